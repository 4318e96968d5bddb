/*
 * Immutable name-value pair. getValue(String) returns the value only when both names are non-null
 * and equal, so a null result can mean a mismatch or a stored null.
 */
package com.dalmeto.base.composite.expression.objects;

import java.io.Serializable;

public class Variable implements Serializable {
  private String name;
  private Object value;
  private static final long serialVersionUID = -5884512776001077342L;

  public Variable(String name, Object value) {
    this.name = name;
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public Object getValue() {
    return value;
  }

  public Object getValue(String varName) {
    if (name != null && varName != null) {
      if (name.equals(varName)) {
        return value;
      }
    }
    return null;
  }

}
