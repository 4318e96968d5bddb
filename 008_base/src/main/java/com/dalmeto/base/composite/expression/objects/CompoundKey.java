package com.dalmeto.base.composite.expression.objects;

import com.dalmeto.base.composite.expression.ExpressionParserException;
import com.dalmeto.base.composite.expression.parser.helper.Context;
import com.dalmeto.base.composite.expression.parser.helper.EventHandler;
import com.dalmeto.base.composite.expression.parser.helper.Handler;
import com.dalmeto.base.composite.expression.parser.helper.impl.DefaultEventHandler;

import java.io.Serializable;

/**
 * The key of an object set: "request.<id>" or "response.<id>", optionally followed by ".status"
 * to read the status instead of the object.
 */
public class CompoundKey implements Handler, Serializable {

  private String id;

  private boolean response;

  private boolean status;

  public String getId() {
    return id;
  }

  public boolean isResponse() {
    return response;
  }

  public boolean isStatus() {
    return status;
  }

  /**
   * Reads the key text; anything but request or response first, or no id, is refused.
   */
  public void parse(String text) {
    String[] parts = text.trim().split("\\.");
    if (parts.length < 2 || parts.length > 3 || parts[1].length() == 0
        || !(parts[0].equals("request") || parts[0].equals("response"))
        || (parts.length == 3 && !parts[2].equals("status"))) {
      throw new ExpressionParserException("Invalid compound key " + text);
    }
    response = parts[0].equals("response");
    id = parts[1];
    status = parts.length == 3;
  }

  public String toString() {
    return (response ? "response." : "request.") + id + (status ? ".status" : "");
  }

  public EventHandler createEventHandler(Context ctx) {
    return new DefaultEventHandler(ctx) {
      public Object owner() {
        return CompoundKey.this;
      }

      // the key is one token: read it and hand the events back
      public void enterEvent(String name, int type) {
        parse(name);
        revertToParent();
      }
    };
  }
}
