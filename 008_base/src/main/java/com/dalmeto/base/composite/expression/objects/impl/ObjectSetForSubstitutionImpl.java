/*
 * Wraps one object-name path that is parsed after a type 268435456 event, and delegates value
 * retrieval to it. The handler assigns objName only once that event is followed by a type 2 name
 * event. retrieveValue and toString therefore depend on parsing having reached that point.
 */
package com.dalmeto.base.composite.expression.objects.impl;

import com.dalmeto.base.composite.expression.objects.AttributeName;
import com.dalmeto.base.composite.expression.parser.helper.Context;
import com.dalmeto.base.composite.expression.parser.helper.EventHandler;
import com.dalmeto.base.composite.expression.parser.helper.Handler;
import com.dalmeto.base.composite.expression.parser.helper.impl.DefaultEventHandler;
import com.dalmeto.base.composite.objects.VariableSource;
import com.dalmeto.base.composite.source.CompositeSource;

/**
 * Object set substitution
 */
public class ObjectSetForSubstitutionImpl extends AttributeName implements
		Handler {

	private AttributeName objName;

	/**
	 * retrieve a value
	 * 
	 * @param parent
	 * @param hasParent
	 * @param vars
	 * @param src
	 * @return Object
	 */
	public Object retrieveValue(Object parent, boolean hasParent,
			VariableSource vars, CompositeSource src) {
		// Parent, hasParent and both sources pass through unchanged, so the wrapped path does all
		// matching and error reporting.
		return objName.retrieveValue(parent, hasParent, vars, src);
	}

	/**
	 * to string
	 * 
	 * @return String
	 */
	public String toString() {
		// Prints a leading dot before the path, e.g. .order.id for a path printing order.id.
		return new StringBuffer().append('.').append(objName.toString())
				.toString();
	}

	/**
	 * createEventHandler
	 * 
	 * @param ctx
	 * @return EventHandler
	 */
	public EventHandler createEventHandler(Context ctx) {
		return new EventHandlerImpl(ctx);
	}

	public class EventHandlerImpl extends DefaultEventHandler {
		/**
		 * EventHandlerImpl
		 * 
		 * @param ctx
		 */
		public EventHandlerImpl(Context ctx) {
			super(ctx);
		}

		public Object owner() {
			return ObjectSetForSubstitutionImpl.this;
		}

		/**
		 * enterEvent
		 * 
		 * @param name
		 * @param type
		 */
		public void enterEvent(String name, int type) {
			switch (state) {
			case 0:
				if (type == 268435456)
					state = 1;
				break;

			// While waiting for the name, events other than type 2 are ignored; after it, state 2
			// ignores further enter events.
			case 1:
				switch (type) {
				case 2: {
					ObjectSetForSubstitutionImpl.this.objName = (ObjectNameImpl) spawnChild(
							"ObjectName", name, type);
					state = 2;
					return;
				}

				default:
					return;
				}
			default:
				break;
			}
		}

		/**
		 * leaveEvent
		 * 
		 * @param type
		 */
		public void leaveEvent(int type) {
			switch (state) {
			// Any leave in state 2 returns control and replays the event on the handler now
			// current.
			case 2: {
				revertToParent();
				ctx.getCurrentHandler().leaveEvent(type);
				break;
			}

			default: {
				break;
			}
			}
		}
	}
}
