package com.dalmeto.base.composite.expression.objects;

import java.io.Serializable;

/**
 * A comparison operator; its type is one of 1 (=), 2 (!=), 4 (<), 8 (<=), 16 (>), 32 (>=).
 */
public class Operator implements Serializable {

  private static final String[] SYMBOLS = { "=", "!=", "<", "<=", ">", ">=" };

  private int type;

  public Operator(int type) {
    this.type = type;
  }

  /**
   * The operator written as the symbol, or null when the symbol is no operator.
   */
  public static Operator fromSymbol(String symbol) {
    for (int i = 0; i < SYMBOLS.length; i++) {
      if (SYMBOLS[i].equals(symbol.trim())) {
        return new Operator(1 << i);
      }
    }
    return null;
  }

  public int getType() {
    return type;
  }

  public String toString() {
    for (int i = 0; i < SYMBOLS.length; i++) {
      if ((1 << i) == type) {
        return SYMBOLS[i];
      }
    }
    return "?";
  }
}
