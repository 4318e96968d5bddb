package com.dalmeto.base.composite.expression.objects;

/**
 * Defaults are neutral: evaluate returns null, getRequiredTypes returns 0 and its description is
 * null. Subclasses must supply isProper and compareTo.
 */
public abstract class RightOperand
    extends DefaultOperand {

  /**
   * evaluate
   *
   * @return Object
   */
  public Object evaluate() {
    return null;
  }

  /**
   * isProper
   *
   * @param type int
   * @return boolean
   */
  public abstract boolean isProper(int type);

  /**
   * compareTo
   *
   * @param parent Object
   * @param op Operator
   * @return boolean
   */

  public abstract boolean compareTo(Object parent, Operator op);

  /**
   * getRequiredTypes
   *
   * @return int
   */
  public int getRequiredTypes() {
    return 0;
  }

  /**
   * getRequiredTypesDes
   *
   * @return String
   */
  public String getRequiredTypesDes() {
    return null;
  }

  public Object evaluate(Object parent) {
    return null;
  }
}
