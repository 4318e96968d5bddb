package com.dalmeto.base.composite.expression.parser.helper.impl;

import com.dalmeto.base.composite.expression.parser.helper.Context;
import com.dalmeto.base.composite.expression.parser.helper.EventHandler;
import com.dalmeto.base.composite.expression.parser.helper.Handler;

/**
 * Base of the event handlers: a state starting at 0, the parse context, and the handler to return
 * to when this object is complete.
 */
public abstract class DefaultEventHandler implements EventHandler {

	protected int state = 0;

	protected Context ctx;

	protected EventHandler parent;

	public DefaultEventHandler(Context ctx) {
		this.ctx = ctx;
		parent = ctx.getCurrentHandler();
	}

	public void enterEvent(String name, int type) {
	}

	public void leaveEvent(int type) {
	}

	public EventHandler getParent() {
		return parent;
	}

	public void setParent(EventHandler parent) {
		this.parent = parent;
	}

	/**
	 * Makes a child object of the kind, hands it the event that opened it and lets it take the
	 * events that follow; returns the child.
	 */
	protected Object spawnChild(String kind, String name, int type) {
		Handler child = ctx.create(kind);
		EventHandler h = child.createEventHandler(ctx);
		h.setParent(this);
		ctx.setCurrentHandler(h);
		h.enterEvent(name, type);
		return child;
	}

	/**
	 * The events that follow go to the handler this one was spawned by.
	 */
	protected void revertToParent() {
		ctx.setCurrentHandler(parent);
	}
}
