package com.dalmeto.base.composite.expression.objects;

/**
 * Holds what the parser read of a function call and builds the function from it.
 */
public interface FunctionHolder {

  public Function createFunction();
}
