package com.dalmeto.base.composite.expression.objects;

import com.dalmeto.base.composite.objects.VariableSource;
import com.dalmeto.base.composite.source.CompositeSource;

import java.io.Serializable;

/**
 * How an object name picks from what it found: the object itself, one element by index, or the
 * elements meeting a condition.
 */
public interface ObjectNameType extends Serializable {

  public int getType();

  public Object evaluateValue(Object parent, VariableSource vars, CompositeSource src);

  public Object evaluateCollection(Object parent, VariableSource vars, CompositeSource src);
}
