/*
 * Named function over one Argument. Subclasses declare their accepted operand types as an int code
 * plus a description, and override whichever of evaluate() and the other two methods they support.
 * By default evaluate(), evaluate(VariableSource, CompositeSource) and compareTo each throw a
 * localized ExpressionParserException naming the method and this function's name. toString renders
 * the call as name(argument).
 */
package com.dalmeto.base.composite.expression.objects;

import com.dalmeto.base.composite.expression.ExpressionParserException;
import com.dalmeto.base.composite.objects.VariableSource;
import com.dalmeto.base.composite.source.CompositeSource;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import java.io.Serializable;

public abstract class Function
    implements Serializable {

  public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
      + "(c) Copyright Example Vendor 2005, 2006\n"
      + "US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted by GSA ADP"
      + " Schedule Contract with Example Vendor.";

  /**
   * The same bundle key that DefaultOperand and LeftOperand use, resolved from
   * CommonServicesStrings.
   */
  public final static String EXCEPTION_UNSUPPORT_METHOD =
      "Exception_Shared_Method";

  protected Argument argument;

  private String name;

  private static final long serialVersionUID = -8293505277656613591L;

  /**
   * The name appears only in error messages and toString.
   */
  public Function(String name, Argument argument) {
    this.name = name;
    this.argument = argument;
  }

  public abstract int getOperandTypes();

  public abstract String getOperandTypesDes();

  public Object evaluate() {
    throw new ExpressionParserException(ResourceBundleHelper.resolve(
        "com.dalmeto.base.nl.CommonServicesStrings",
        EXCEPTION_UNSUPPORT_METHOD,
        new Object[] { "evaluate()", name }));
  }
  
  /**
   * @return Object
   * @param vars VariableSource
   * @param src CompositeSource
   */
  public Object evaluate(VariableSource vars, CompositeSource src) {
    throw new ExpressionParserException(ResourceBundleHelper.resolve(
        "com.dalmeto.base.nl.CommonServicesStrings",
        EXCEPTION_UNSUPPORT_METHOD,
        new Object[] { "evaluate(VariableSource, CompositeSource)", name }));
  }

  /**
   * @return int
   * @param obj java.lang.Object
   */
  public int compareTo(Object obj) {
    throw new ExpressionParserException(ResourceBundleHelper.resolve(
        "com.dalmeto.base.nl.CommonServicesStrings",
        EXCEPTION_UNSUPPORT_METHOD,
        new Object[] { "compareTo(Object)", name }));
  }

  /**
   * @return java.lang.String
   */
  public String toString() {
    // A function named "len" whose argument prints "x" gives "len(x)". A null argument makes this
    // throw NullPointerException.
    return name + '(' + argument.toString() + ')';
  }
}
