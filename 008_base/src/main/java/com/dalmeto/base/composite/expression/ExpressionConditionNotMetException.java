/*
 * Unchecked exception (it extends RuntimeException), so callers need not declare it. Constructors
 * pass message and cause straight to the superclass.
 */
package com.dalmeto.base.composite.expression;

public class ExpressionConditionNotMetException
    extends RuntimeException {

  public ExpressionConditionNotMetException() {
  }

  public ExpressionConditionNotMetException(String message) {
    super(message);
  }

  public ExpressionConditionNotMetException(String message, Throwable cause) {
    super(message, cause);
  }

  public ExpressionConditionNotMetException(Throwable cause) {
    super(cause);
  }
}
