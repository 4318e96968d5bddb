/*
 * Base type for function arguments. Both evaluate overloads throw ExpressionParserException with
 * this argument's toString in the message, so a subclass must override whichever form its callers
 * use.
 */
package com.dalmeto.base.composite.expression.objects;

import com.dalmeto.base.composite.expression.ExpressionParserException;
import com.dalmeto.base.composite.objects.VariableSource;
import com.dalmeto.base.composite.source.CompositeSource;

import java.io.Serializable;

public abstract class Argument implements Serializable {
  private static final long serialVersionUID = 1667082639741870984L;

  public Object evaluate() {
    throw new ExpressionParserException(
        "Unsupported evaluate() for this argument, " + this.toString());
  }

  public Object evaluate(VariableSource vars, CompositeSource src) {
    throw new ExpressionParserException(
        "Unsupported evaluate() for this argument, " + this.toString());
  }
}
