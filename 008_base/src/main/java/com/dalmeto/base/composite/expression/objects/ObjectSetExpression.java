package com.dalmeto.base.composite.expression.objects;

import com.dalmeto.base.composite.objects.VariableSource;
import com.dalmeto.base.composite.source.CompositeSource;

import java.io.Serializable;
import java.util.Collection;

/**
 * An object set: the objects a path names in a request, a response or a variable.
 */
public interface ObjectSetExpression extends Serializable {

  public Object evaluateValue(VariableSource vars, CompositeSource src);

  public Collection evaluateCollection(VariableSource vars, CompositeSource src);
}
