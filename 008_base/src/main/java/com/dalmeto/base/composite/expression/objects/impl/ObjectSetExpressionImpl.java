/*
 * Holds a parsed object-set expression: either a compound key or a variable name, optionally
 * followed by an object-name path. The nested handler fills these fields from parse events in a
 * fixed order: a start event, then the key or variable, then the object name. evaluateValue and
 * evaluateCollection require a source and exactly one of key or variable name, then hand off to
 * the matching evaluate method, which is not defined in this class.
 */
package com.dalmeto.base.composite.expression.objects.impl;

import com.dalmeto.base.composite.expression.ExpressionParserException;
import com.dalmeto.base.composite.expression.objects.AttributeName;
import com.dalmeto.base.composite.expression.objects.CompoundKey;
import com.dalmeto.base.composite.expression.objects.ObjectSetExpression;
import com.dalmeto.base.composite.expression.objects.VariableName;
import com.dalmeto.base.composite.expression.parser.helper.Context;
import com.dalmeto.base.composite.expression.parser.helper.EventHandler;
import com.dalmeto.base.composite.expression.parser.helper.Handler;
import com.dalmeto.base.composite.expression.parser.helper.impl.DefaultEventHandler;
import com.dalmeto.base.composite.objects.VariableSource;
import com.dalmeto.base.composite.source.CompositeSource;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import java.util.Collection;

/**
 * object set
 */
public class ObjectSetExpressionImpl extends DefaultObjectSet implements
		ObjectSetExpression, Handler {

	private final static String EXCEPTION_REQ_RESP_NEED_PASS_IN = "Exception_SharedComposite_ReqRespMissing";

	private final static String EXCEPTION_MISSING_KEY = "Exception_SharedComposite_MissingCompondKey";

	/**
	 * createEventHandler
	 * 
	 * @param ctx
	 * @return EventHandler
	 */
	public EventHandler createEventHandler(Context ctx) {
		return new EventHandlerImpl(ctx);
	}

	/**
	 * Not evaluated directly; always returns null.
	 * 
	 * @return Object
	 */
	public Object evaluate() {
		return null;
	}

	/**
	 * evaluateCollection
	 * 
	 * @param vars
	 * @param src
	 * @return Collection
	 */
	public Collection evaluateCollection(VariableSource vars,
			CompositeSource src) {
		if (src == null)
			throw new ExpressionParserException(
					ResourceBundleHelper
							.resolve(
									"com.dalmeto.base.nl.CommonServicesCompositeStrings",
									EXCEPTION_REQ_RESP_NEED_PASS_IN));
		
		// Having both key and variableName set throws the same missing-key error as having
		// neither.
		if( key == null && variableName != null )
			return evaluateCollectionWithVariable(vars, src);
		else if( variableName == null && key != null )
			return evaluateCollectionWithoutVariable(src);
		else 
			throw new ExpressionParserException(
					ResourceBundleHelper
							.resolve(
									"com.dalmeto.base.nl.CommonServicesCompositeStrings",
									EXCEPTION_MISSING_KEY));
	}
	
	public Object evaluateValue(VariableSource vars, CompositeSource src) {
		if (src == null)
			throw new ExpressionParserException(
					ResourceBundleHelper
							.resolve(
									"com.dalmeto.base.nl.CommonServicesCompositeStrings",
									EXCEPTION_REQ_RESP_NEED_PASS_IN));
		
		// Same selection rule as evaluateCollection, using the value-returning variants.
		if( key == null && variableName != null )
			return evaluateValueWithVariable(vars, src);
		else if( variableName == null && key != null )
			return evaluateValueWithoutVariable(src);
		else 
			throw new ExpressionParserException(
					ResourceBundleHelper
							.resolve(
									"com.dalmeto.base.nl.CommonServicesCompositeStrings",
									EXCEPTION_MISSING_KEY));
	}

	/**
	 * to string
	 * 
	 * @return String
	 */
	public String toString() {
		// Examples: key K with object name o gives K.o; key K alone gives K, no object name;
		// variable v alone gives just v without that suffix; with neither set, the text starts
		// with no key and variable-name.
		String objName = ", no object name";
		if(objectName != null)
			objName = new StringBuffer().append('.').append(objectName.toString()).toString();
		if(key != null)
			return new StringBuffer().append(key.toString()).append(objName).toString();
		else if(variableName != null){
			if(objectName == null)
				return variableName.toString();
			else
				return new StringBuffer().append(variableName.toString()).append(objName).toString();
		}
		else
			return new StringBuffer().append("no key and variable-name").append(objName).toString();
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

		/**
		 * enterEvent
		 * 
		 * @param name
		 * @param type
		 */
		public void enterEvent(String name, int type) {
			switch (state) {
			// Nothing is accepted until a type 1048576 event arrives.
			case 0: {
				if(type == 1048576)
					state = 1;
				break;
			}
			// The next event moves to state 2 whatever its type; a type other than 1 or 8388608
			// sets neither field, which evaluation later reports as a missing key.
			case 1: {
				// either a compound key or a variable name
				switch(type){
					case 1:
							ObjectSetExpressionImpl.this.key = (CompoundKey) spawnChild(
									"CompoundKey", name, type);
							break;
					case 8388608:
							ObjectSetExpressionImpl.this.variableName = (VariableName) spawnChild(
									"VariableName", name, type);
							break;
				}
				state = 2;
				break;
			}
			case 2: {
				// Only a type 2 event attaches the object name; state 3 then records that a path
				// exists.
				if (type == 2) {
					ObjectSetExpressionImpl.this.objectName = (AttributeName) spawnChild(
							"ObjectName", name, type);
					state = 3;
				}
				break;
			}

			default: {
			}
			}
		}

		/**
		 * leaveEvent
		 * 
		 * @param type
		 */
		public void leaveEvent(int type) {
			switch (state) {
			// Leaving in state 2 returns control without forwarding the event, whereas state 3
			// also replays it on the handler now current, and skips that when there is none.
			case 2: {
				revertToParent();
				break;
			}

			case 3: {
				revertToParent();
				EventHandler h = ctx.getCurrentHandler();
				if (h != null) {
					h.leaveEvent(type);
				}

				break;
			}
			default:
				break;
			}
		}

		public Object owner() {
			return ObjectSetExpressionImpl.this;
		}
	}

}
