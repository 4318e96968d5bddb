package com.dalmeto.base.requestHandler.composite;

import com.dalmeto.unifi.base.ChainedException;

/**
 * A business object of a composite request is not authorized.
 */
public class CompositeSecurityException extends ChainedException {

  public CompositeSecurityException(String message) {
    super(message);
  }

  public CompositeSecurityException(Throwable cause) {
    super(cause);
  }
}
