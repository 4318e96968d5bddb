/*
 * Collects a function name and one argument from parser events, then builds the matching Function.
 * The inner handler is a state machine fed by enterEvent and leaveEvent, and it stores its results
 * in the outer fields. createFunction relies on the name having been read first.
 */
package com.dalmeto.base.composite.expression.objects.impl;

import com.dalmeto.base.composite.expression.ExpressionParserException;
import com.dalmeto.base.composite.expression.objects.Argument;
import com.dalmeto.base.composite.expression.objects.Function;
import com.dalmeto.base.composite.expression.objects.FunctionHolder;
import com.dalmeto.base.composite.expression.objects.ObjectSetExpression;
import com.dalmeto.base.composite.expression.parser.helper.Context;
import com.dalmeto.base.composite.expression.parser.helper.EventHandler;
import com.dalmeto.base.composite.expression.parser.helper.Handler;
import com.dalmeto.base.composite.expression.parser.helper.impl.DefaultEventHandler;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

public class FunctionImpl implements FunctionHolder, Handler {
	
	private static final String EXCEPTION_CANNOT_FIND_IMPL = "Exception_FunctionImpl_CannotFindImplementation";
	
	private Argument argument;
	private String functionName;

	/**
	 * Only the names count and date are known; any other name throws with the name in the message.
	 */
	public Function createFunction() {
		
		if(functionName.equals("count")) {
			return new FunctionCount(argument);
		} else if(functionName.equals("date")) {
			return new FunctionDate(argument);
		} else {
			throw new ExpressionParserException(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesCompositeStrings", EXCEPTION_CANNOT_FIND_IMPL, new Object[]{functionName}));
		}
	}
	
	public EventHandler createEventHandler(Context ctx) {
		return new EventHandlerImpl(ctx);
	}
	
	public class EventHandlerImpl extends DefaultEventHandler {

		public EventHandlerImpl(Context ctx) {
			super(ctx);
		}

		// states: 0 start, 1 function seen, 2 name read, 3 bracket opened, 4 argument read
		public void enterEvent(String name, int type) {
			// Each state advances only on its expected event type, so other events are ignored
			// until that type arrives.
			switch(state) {
			case 0:
				if(type == 4 || type == 33554432) {
					state = 1;
				}
				break;
			case 1:
				if(type == 8) {
					functionName = name;
					state = 2;
				}
				break;
			case 2:
				if(type == 16 || type == 67108864) {
					state = 3;
				}
				break;
			case 3:
				// An object-set event wraps the ObjectSetExpression returned by spawnChild, and a
				// string event wraps the raw text. Any other type leaves the argument unchanged
				// but still moves to state 4.
				switch(type) {
				case 1048576:
					argument = new ArgumentObjectSet(
							(ObjectSetExpression) spawnChild("ObjectSetExpression", name, type));
					break;
				case 2097152:
					argument = new ArgumentString(name);
					break;
				}
				state = 4;
				break;
			}
		}

		public void leaveEvent(int type) {
			switch(state) {
			case 4:
				if(type == 4 || type == 33554432) {
					// Control goes back to the parent first, and the same leave event is then
					// handed to the context's current handler so it is also processed there.
					revertToParent();
					ctx.getCurrentHandler().leaveEvent(type);
				}
				break;
			}
		}

		public Object owner() {
			return FunctionImpl.this;
		}
	}

	private static final long serialVersionUID = -4973737919662927636L;

}
