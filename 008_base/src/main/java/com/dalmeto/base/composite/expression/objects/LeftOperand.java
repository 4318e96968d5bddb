/*
 * Abstract operand base that re-declares evaluate() abstract, so each concrete subclass must
 * supply its own. It never matches in compareTo, rejects isProper with a localized
 * ExpressionParserException, and leaves required-type reporting to subclasses.
 */
package com.dalmeto.base.composite.expression.objects;

import com.dalmeto.base.composite.expression.ExpressionParserException;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

public abstract class LeftOperand
    extends DefaultOperand {

  public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
      + "(c) Copyright Example Vendor 2005, 2006\n"
      + "US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted by GSA ADP"
      + " Schedule Contract with Example Vendor.";

  private final static String EXCEPTION_NOT_SUPPORT = "Exception_Shared_Method";

  public abstract Object evaluate();

  /**
   * Always false unless overridden.
   */
  public boolean compareTo(Object operand, Operator operator) {
    return false;
  }

  public boolean isProper(int types) {
    throw new ExpressionParserException(ResourceBundleHelper.resolve(
        "com.dalmeto.base.nl.CommonServicesStrings",
        EXCEPTION_NOT_SUPPORT,
        new Object[] { "isProper(int)", new Long(types) }));
  }

  public abstract int getRequiredTypes();

  public abstract String getRequiredTypesDes();
}
