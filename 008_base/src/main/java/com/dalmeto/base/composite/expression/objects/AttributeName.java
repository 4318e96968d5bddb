package com.dalmeto.base.composite.expression.objects;

import com.dalmeto.base.composite.expression.ExpressionParserException;
import com.dalmeto.base.composite.impl.CallByName;
import com.dalmeto.base.composite.objects.VariableSource;
import com.dalmeto.base.composite.source.CompositeSource;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import java.util.Collection;

/**
 * One name step in an expression path. It can only be resolved against a parent object, never on
 * its own.
 */
public class AttributeName
    extends LeftOperand
    implements ObjectRetriever {

  public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
      + "(c) Copyright Example Vendor 2005, 2006\n"
      + "US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted by GSA ADP"
      + " Schedule Contract with Example Vendor.";

  private final static String EXCEPTION_CANNOT_RETRIEVE_BY_NAME =
      "Exception_AttributeName_CannotRetrieveByName";
  private final static String EXCEPTION_CANNOT_RETRIEVE_COLLECTION_BY_NAME =
      "Exception_AttributeName_CannotRetrieveCollectionByName";

  protected String name;

  public AttributeName() {
  }

  public AttributeName(String name) {
    this.name = name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  /**
   * This can be an object root name, e.g. Transaction, or an attribute
   * name of a parent object, which is the NEXT(right) Operand.
   * <p>
   * This method finds out how to retrieve the associated shared object
   * within parent (transientObjectRoot).
   *
   * @param transientObjectRoot Object
   * @param required boolean
   * @param vars VariableSource
   * @param src CompositeSource
   * @throws ExpressionParserException if cannot retrieve the object
   * @return Object, non-null
   */
  public Object retrieveValue(Object transientObjectRoot, boolean required,
                              VariableSource vars, CompositeSource src) {

    Object object = retrieveObjectByName(transientObjectRoot, name);
    // This throws regardless of the required flag: a null result from every lookup form counts as
    // not found.
    if (object != null) {
      return object;
    }
    else {
      throw new ExpressionParserException(ResourceBundleHelper.resolve(
          "com.dalmeto.base.nl.CommonServicesCompositeStrings",
          EXCEPTION_CANNOT_RETRIEVE_BY_NAME,
          new Object[] { name }));
    }
  }

  /**
   * Retrieve collection from parent object. TransientObjectRoot is
   * the parent object to which the attributeName(this) is applied to.
   *
   * @param transientObjectRoot Object
   * @param required boolean
   * @param vars VariableSource
   * @param src CompositeSource
   * @throws ExpressionParserException always
   * @return Collection
   */

  public java.util.Collection retrieveCollection(Object transientObjectRoot,
                                                 boolean required,
                                                 VariableSource vars,
                                                 CompositeSource src) {

    // No way to retrieve collection from single object.
    throw new ExpressionParserException(ResourceBundleHelper.resolve(
        "com.dalmeto.base.nl.CommonServicesCompositeStrings",
        EXCEPTION_CANNOT_RETRIEVE_COLLECTION_BY_NAME,
        new Object[] { name }));
  }

  /**
   * Lookups are tried in order get, getItems, then retrieve, each prefixed to the name as given.
   * For "Address" that is getAddress, getItemsAddress, then retrieveAddress, and the first
   * non-null result wins.
   */
  protected Object retrieveObjectByName(Object transientObjectRoot,
                                        String name) {
    String GET = "get";
    String RETRIEVE = "retrieve";
    String GET_ITEMS = "getItems";

    Object object = CallByName.retrieveObjectBy(transientObjectRoot, GET + name);
    // if not found, try to retrieve collection
    if (object == null) {
      object = CallByName.retrieveObjectBy(transientObjectRoot, GET_ITEMS + name);
    }

    if (object == null) {
      object = CallByName.retrieveObjectBy(transientObjectRoot, RETRIEVE + name);
    }

    return object;
  }

  /**
   * @return name
   */
  public String toString() {
    return name;
  }

  /**
   * Uses the variables and source set through setSource(); both are null until that call.
   */
  public Object evaluate(Object parent) {
    return retrieveValue(parent, true, variables, source);
  }

  /**
   * A name alone has no object to read from, so the parameterless form always throws.
   */
  public Object evaluate() {
    throw new ExpressionParserException(
        "Cannot evaluate attribute name without parent object");
  }

  /**
   * Pairs with getRequiredTypesDes() below; change the two together when the accepted types
   * change.
   */
  public int getRequiredTypes() {
    return 62;
  }

  public String getRequiredTypesDes() {
    return "string, object set, function, constant, or digits";
  }
}
