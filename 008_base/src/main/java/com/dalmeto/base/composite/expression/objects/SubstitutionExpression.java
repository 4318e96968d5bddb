package com.dalmeto.base.composite.expression.objects;

import com.dalmeto.base.composite.expression.ExpressionParserException;
import com.dalmeto.base.composite.source.CompositeSource;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedList;

/**
 * The path of a substitution (object name, then attribute) evaluated on the data of a request or
 * response.
 */
public class SubstitutionExpression implements Serializable {

  private ObjectRetriever path;

  public SubstitutionExpression(ObjectRetriever path) {
    this.path = path;
  }

  /**
   * The non-null values the path names in the data, as Strings; data that does not hold the
   * path's object gives none.
   */
  public Collection retrieveValues(Object data, CompositeSource src) {
    Collection values = new LinkedList();
    if (data == null) {
      return values;
    }
    Collection found;
    try {
      found = path.retrieveCollection(data, false, null, src);
    } catch (ExpressionParserException e) {
      return values;
    }
    java.util.Iterator it = found.iterator();
    while (it.hasNext()) {
      Object value = it.next();
      if (value != null) {
        values.add(value.toString());
      }
    }
    return values;
  }

  public String toString() {
    return path.toString();
  }
}
