package com.dalmeto.base.composite.expression.objects;

import com.dalmeto.base.composite.expression.parser.helper.Context;
import com.dalmeto.base.composite.expression.parser.helper.EventHandler;
import com.dalmeto.base.composite.expression.parser.helper.Handler;
import com.dalmeto.base.composite.expression.parser.helper.impl.DefaultEventHandler;

import java.io.Serializable;

/**
 * The name of a variable an object set starts from.
 */
public class VariableName implements Handler, Serializable {

  private String name;

  public String getName() {
    return name;
  }

  public String toString() {
    return name;
  }

  public EventHandler createEventHandler(Context ctx) {
    return new DefaultEventHandler(ctx) {
      public Object owner() {
        return VariableName.this;
      }

      // the name is one token: take it and hand the events back
      public void enterEvent(String text, int type) {
        name = text;
        revertToParent();
      }
    };
  }
}
