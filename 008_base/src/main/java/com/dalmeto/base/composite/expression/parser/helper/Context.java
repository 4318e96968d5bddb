package com.dalmeto.base.composite.expression.parser.helper;

import com.dalmeto.base.composite.expression.ExpressionParserException;

/**
 * The state of one parse: the handler that takes the next event, and the expression objects made
 * by kind ("ObjectName", "ObjectSetExpression", ...).
 */
public class Context {

	private static final String OBJECTS_PACKAGE = "com.dalmeto.base.composite.expression.objects.";

	private EventHandler currentHandler;

	private Object root;

	/**
	 * Starts a parse with the object of the kind as root; the first event goes to it.
	 */
	public Object start(String kind, String name, int type) {
		Handler h = create(kind);
		root = h;
		EventHandler eh = h.createEventHandler(this);
		currentHandler = eh;
		eh.enterEvent(name, type);
		return root;
	}

	/**
	 * A new expression object of the kind: class <kind>Impl in the objects.impl package, else class
	 * <kind> in the objects package.
	 */
	public Handler create(String kind) {
		String[] names = {OBJECTS_PACKAGE + "impl." + kind + "Impl", OBJECTS_PACKAGE + kind};
		for (int i = 0; i < names.length; i++) {
			try {
				return (Handler) Class.forName(names[i]).newInstance();
			} catch (ClassNotFoundException e) {
				// try the next name
			} catch (Exception e) {
				throw new ExpressionParserException(e);
			}
		}
		throw new ExpressionParserException("No expression object of kind " + kind);
	}

	public void enterEvent(String name, int type) {
		if (currentHandler != null) {
			currentHandler.enterEvent(name, type);
		}
	}

	public void leaveEvent(int type) {
		if (currentHandler != null) {
			currentHandler.leaveEvent(type);
		}
	}

	public EventHandler getCurrentHandler() {
		return currentHandler;
	}

	public void setCurrentHandler(EventHandler handler) {
		currentHandler = handler;
	}

	public Object getRoot() {
		return root;
	}
}
