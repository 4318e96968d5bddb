package com.dalmeto.base.composite.expression;

/**
 * An expression of a composite request cannot be parsed or evaluated. Unchecked, so evaluation
 * methods need not declare it.
 */
public class ExpressionParserException extends RuntimeException {

  public ExpressionParserException(String message) {
    super(message);
  }

  public ExpressionParserException(Throwable cause) {
    super(cause);
  }
}
