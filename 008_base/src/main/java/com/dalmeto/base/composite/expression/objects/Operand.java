/*
 * A comparison side evaluates alone or against a parent object, reading the variables and
 * composite source that setSource hands it.
 */
package com.dalmeto.base.composite.expression.objects;

import com.dalmeto.base.composite.objects.VariableSource;
import com.dalmeto.base.composite.source.CompositeSource;

import java.io.Serializable;

/**
 * A side of a comparison in an expression.
 */
public interface Operand extends Serializable {

  public Object evaluate();

  public Object evaluate(Object parent);

  public void setSource(VariableSource variables, CompositeSource source);
}
