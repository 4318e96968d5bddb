/*
 * Base for Operand implementations. It keeps the variable and composite sources given to
 * setSource, and both evaluate overloads fail by default with a localized
 * ExpressionParserException. Subclasses override the evaluate forms they support and read the
 * stored fields. AttributeName.evaluate(Object) passes them to retrieveValue, so setSource has to
 * run before such calls, or the fields are still null.
 */
package com.dalmeto.base.composite.expression.objects;

import com.dalmeto.base.composite.expression.ExpressionParserException;
import com.dalmeto.base.composite.objects.VariableSource;
import com.dalmeto.base.composite.source.CompositeSource;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

public abstract class DefaultOperand
    implements Operand {

  public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
      + "(c) Copyright Example Vendor 2005, 2006\n"
      + "US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted by GSA ADP"
      + " Schedule Contract with Example Vendor.";

  private final static String EXCEPTION_UNSUPPORT_OPERATE =
      "Exception_Shared_Method";

  /**
   * Both are null until setSource assigns them.
   */
  protected CompositeSource source;
  protected VariableSource variables;

  private static final long serialVersionUID = -2428971398597016475L;

  public Object evaluate() {
    // The message arguments are the method signature and the concrete subclass name.
    throw new ExpressionParserException(ResourceBundleHelper.resolve(
        "com.dalmeto.base.nl.CommonServicesStrings",
        EXCEPTION_UNSUPPORT_OPERATE,
        new Object[] { "evaluate()", getClass().getName() }));
  }

  public Object evaluate(Object parent) {
    throw new ExpressionParserException(ResourceBundleHelper.resolve(
        "com.dalmeto.base.nl.CommonServicesStrings",
        EXCEPTION_UNSUPPORT_OPERATE,
        new Object[] { "evaluate(Object)", getClass().getName() }));
  }

  public void setSource(VariableSource variables, CompositeSource source) {
    this.variables = variables;
    this.source = source;
  }
}
