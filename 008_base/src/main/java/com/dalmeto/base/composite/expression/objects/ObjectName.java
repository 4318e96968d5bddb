package com.dalmeto.base.composite.expression.objects;

/**
 * An object name of a path: a business object, possibly indexed or filtered, and the name after it.
 */
public interface ObjectName extends ObjectRetriever {

  public AttributeName getChild();
}
