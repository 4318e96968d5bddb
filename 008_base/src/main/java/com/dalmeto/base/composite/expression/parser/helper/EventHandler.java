package com.dalmeto.base.composite.expression.parser.helper;

/**
 * Takes the parser's events for one expression object: enterEvent for each token (its text and
 * type), leaveEvent when a construct closes.
 */
public interface EventHandler {

	public void enterEvent(String name, int type);

	public void leaveEvent(int type);

	/** The expression object this handler builds. */
	public Object owner();

	public EventHandler getParent();

	public void setParent(EventHandler parent);
}
