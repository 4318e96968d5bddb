package com.dalmeto.base.composite.expression.parser.helper;

/**
 * An expression object that the parser builds through the events fed to its event handler.
 */
public interface Handler {

	public EventHandler createEventHandler(Context ctx);
}
