/*
 * Exception raised when parsing a composite XML request fails; each constructor only passes its
 * message and cause on to ChainedException.
 */
package com.dalmeto.base.requestHandler.composite;

import com.dalmeto.unifi.base.ChainedException;

public class XMLCompositeParserException extends ChainedException {

  public XMLCompositeParserException() {
    super();
  }

  public XMLCompositeParserException(String message) {
    super(message);
  }

  public XMLCompositeParserException(String message, Throwable cause) {
    super(message, cause);
  }

  /**
   * A cause whose static type is Exception binds to this overload rather than the Throwable one,
   * because it is more specific.
   */
  public XMLCompositeParserException(String message, Exception cause) {
    super(message, cause);
  }

  public XMLCompositeParserException(Throwable cause) {
    super(cause);
  }

}
