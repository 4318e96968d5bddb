package com.dalmeto.base.composite.expression.objects;

import com.dalmeto.base.composite.objects.VariableSource;
import com.dalmeto.base.composite.source.CompositeSource;

import java.util.Collection;

/**
 * Finds the object, or the objects, an expression path names within a parent object.
 */
public interface ObjectRetriever {

  public Object retrieveValue(Object parent, boolean hasParent, VariableSource vars, CompositeSource src);

  public Collection retrieveCollection(Object parent, boolean hasParent, VariableSource vars, CompositeSource src);
}
