/*
 * Resolves one segment of a dotted object path against a runtime object graph and passes the
 * result on to the next segment. During parsing, an event handler fills the node: the first name
 * event sets the name and a single-object type, and later events may swap in an index or condition
 * type or attach a child segment. At evaluation, the retrieve methods either check the given
 * object's class name against this segment (top level) or look the segment up on the parent. They
 * then apply the type to the found object and give the result to the child as its parent.
 */
package com.dalmeto.base.composite.expression.objects.impl;

import com.dalmeto.base.composite.expression.ExpressionParserException;
import com.dalmeto.base.composite.expression.objects.AttributeName;
import com.dalmeto.base.composite.expression.objects.ObjectName;
import com.dalmeto.base.composite.expression.objects.ObjectNameType;
import com.dalmeto.base.composite.expression.parser.helper.Context;
import com.dalmeto.base.composite.expression.parser.helper.EventHandler;
import com.dalmeto.base.composite.expression.parser.helper.Handler;
import com.dalmeto.base.composite.expression.parser.helper.impl.DefaultEventHandler;
import com.dalmeto.base.composite.objects.VariableSource;
import com.dalmeto.base.composite.source.CompositeSource;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * This class represents object-name in composite expression.
 */
public class ObjectNameImpl extends AttributeName implements ObjectName,
		Handler {

	private final static String EXCEPTION_CANNOT_GET_MATCHED_OBJECT = "Exception_ObjectNameImpl_CannotGetMatchedObject";

	private final static String EXCEPTION_PARENT_OBJECT_CANNOT_BE_NULL = "Exception_ObjectNameImpl_ParentObjectCannotBeNull";

	private final static String EXCEPTION_CANNOT_GET_CHILD_OBJECT = "Exception_ObjectNameImpl_CannotGetChildObject";

	private final static String EXCEPTION_CANNOT_RETRIEVE_CHILD_OBJECT = "Exception_ObjectNameImpl_CannotRetrieveChildObject";

	private final static String EXCEPTION_CANNOT_MATCH_WITH_PARENT = "Exception_ObjectNameImpl_CannotMatchWithParent";

	/**
	 * Next segment of the path; when null, this segment is the last and the retrieve methods
	 * return the evaluated object itself.
	 */
	private AttributeName child;

	/**
	 * object type
	 */

	private ObjectNameType objType;

	/**
	 * getChild
	 * 
	 * @return AttributeName
	 */
	public AttributeName getChild() {
		return child;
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

	/**
	 * retrieve a collection
	 * 
	 * @param parent
	 * @param hasParent
	 * @param vars
	 * @param src
	 * @return Collection
	 */
	public Collection retrieveCollection(Object parent, boolean hasParent,
			VariableSource vars, CompositeSource src) {

		// A non-matching segment or a failed lookup returns this list empty, so callers see no
		// match as an empty collection rather than an error.
		List objs = new LinkedList();
		Object obj = null;
		// At top level the given object is itself the candidate: for a vector the whole vector is
		// kept for evaluation, while its first element stands in for the class-name check.
		if (!hasParent) {
			if (parent instanceof Vector) {
				Vector v = (Vector) parent;
				if (v.size() == 0) {
					throw new ExpressionParserException(
							ResourceBundleHelper
									.resolve("com.dalmeto.base.nl.CommonServicesCompositeStrings",
											EXCEPTION_CANNOT_GET_MATCHED_OBJECT,
											new Object[] { name }));
				}
				obj = parent;
				parent = v.get(0);
			} else
				obj = parent;
			// The match is a suffix test on the fully qualified class name, so name Order matches
			// com.x.Order and also com.x.PurchaseOrder.
			if (!parent.getClass().getName().endsWith(getName()))
				return objs;
		} else { //parent is not the matched object
			// Each element of a vector or list is retried with hasParent true, so a list of
			// parents yields the concatenated matches of every element.
			if (parent instanceof Vector)
				return retrieveCollection((Vector) parent, vars, src);
			else if (parent instanceof List)
				return retrieveCollection((List) parent, vars, src);
			else {
				obj = retrieveObjectByName(parent, getName());
				if (null == obj)
					return objs;
			}
		}
		// The rethrown message is the segment name followed directly by the cause's message, with
		// no separator.
		try {
			obj = objType.evaluateCollection(obj, vars, src);
		} catch (RuntimeException e) {
			throw new ExpressionParserException(
					new StringBuffer().append(name)
							.append(e.getLocalizedMessage()).toString());
		}
		// With a child, matching continues one level down from the evaluated object; otherwise a
		// vector result is flattened into the list and anything else is added as one element.
		if (child != null) {
			objs.addAll(child.retrieveCollection(obj, true, vars, src));
		} else {
			if (obj instanceof Vector)
				objs.addAll((Vector) obj);
			else
				objs.add(obj);
		}
		return objs;
	}

	private Collection retrieveCollection(Vector v, VariableSource vars,
			CompositeSource src) {
		List objs = new LinkedList();

		for (int i = 0; i < v.size(); ++i) {
			Object obj = v.get(i);
			objs.addAll(retrieveCollection(obj, true, vars, src));
		}
		return objs;
	}

	private Collection retrieveCollection(List l, VariableSource vars,
			CompositeSource src) {
		List objs = new LinkedList();

		for (int i = 0; i < l.size(); ++i) {
			Object obj = l.get(i);
			objs.addAll(retrieveCollection(obj, true, vars, src));
		}
		return objs;
	}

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
		// Unlike retrieveCollection, a null parent is rejected up front, and a failed class-name
		// match throws instead of giving an empty result.
		if (parent == null)
			throw new ExpressionParserException(
					ResourceBundleHelper
							.resolve(
									"com.dalmeto.base.nl.CommonServicesCompositeStrings",
									EXCEPTION_PARENT_OBJECT_CANNOT_BE_NULL,
									new Object[] { name }));
		Object obj = null;
		if (!hasParent) {
			if (parent instanceof Vector) {
				Vector v = (Vector) parent;
				if (v.size() == 0) {
					throw new ExpressionParserException(
							ResourceBundleHelper
									.resolve(
											"com.dalmeto.base.nl.CommonServicesCompositeStrings",
											EXCEPTION_CANNOT_GET_CHILD_OBJECT,
											new Object[] { parent.getClass()
													.getName() }));
				}
				obj = parent;
				parent = v.get(0);
			} else
				obj = parent;
			if (!parent.getClass().getName().endsWith(getName())) {
				throw new ExpressionParserException(
						ResourceBundleHelper
								.resolve(
										"com.dalmeto.base.nl.CommonServicesCompositeStrings",
										EXCEPTION_CANNOT_MATCH_WITH_PARENT,
										new Object[] { name }));
			}
		} else { //parent is not the matched object
			obj = retrieveObjectByName(parent, getName());
			// A missing object is an error only when a child still needs it as parent; for a last
			// segment the null goes on to the type, and a SingleType returns it unchanged.
			if (null == obj && child != null) {
				throw new ExpressionParserException(
						ResourceBundleHelper
								.resolve(
										"com.dalmeto.base.nl.CommonServicesCompositeStrings",
										EXCEPTION_CANNOT_RETRIEVE_CHILD_OBJECT,
										new Object[] { name }));

			}
		}
		try {
			obj = objType.evaluateValue(obj, vars, src);
		} catch (RuntimeException e) {
			throw new ExpressionParserException(
					new StringBuffer().append("").append(name).append(
							e.getLocalizedMessage()).toString());
		}
		if (child != null) {
			return child.retrieveValue(obj, true, vars, src);
		} else {
			return obj;
		}
	}

	/**
	 * to string
	 * 
	 * @return String
	 */
	public String toString() {
		// objType is set only by the parse handler, so this method and the retrieve methods expect
		// parsing to have run; with a SingleType, which prints nothing, segment order with a child
		// printing id gives order.id.
		String n = new StringBuffer().append(name).append(objType.toString())
				.toString();
		if (child == null)
			return n;
		n = n + '.' + child.toString();
		return n;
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
		 * owner
		 * 
		 * @return Object
		 */
		public Object owner() {
			return ObjectNameImpl.this;
		}

		/**
		 * enterEvent
		 * 
		 * @param name
		 * @param type
		 */
		public void enterEvent(String name, int type) {
			switch (state) {
			// Events before the first type 2 name event are ignored; that event installs
			// SingleType as the default type.
			case 0: {
				// the object name itself
				if (type == 2) {
					ObjectNameImpl.this.setName(name);
					ObjectNameImpl.this.objType = new SingleType();
					state = 1;
				}
				return;
			}

			// Index and condition events replace objType but stay in state 1, so more events can
			// follow; a child or attribute moves to state 2, where enter events are ignored. A
			// non-numeric index makes Integer.parseInt throw NumberFormatException.
			case 1: {
				switch (type) {
				case 1:
					// collection index
					int index = Integer.parseInt(name);
					ObjectNameImpl.this.objType = new CollectionType(index);
					break;
				case 2:
					// nested object name
					ObjectNameImpl.this.child = (ObjectNameImpl) spawnChild(
							"ObjectName", name, type);
					state = 2;
					break;
				case 32:
					// condition on the collection
					ObjectNameImpl.this.objType = new ConditionType(
							(BooleanExpressionImpl) spawnChild(
									"BooleanExpression",
									name, type));
					break;
				case 4194304:
					// plain attribute name
					ObjectNameImpl.this.child = new AttributeName(name);
					state = 2;
					break;
				}
				return;

			}
			default: {
				return;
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
			// In state 1 only a leave of type 1048576 ends this segment; after revertToParent the
			// same event is replayed on the handler now current, so the enclosing construct also
			// closes.
			case 1: {
				switch (type) {
				case 1048576: {
					revertToParent();
					ctx.getCurrentHandler().leaveEvent(type);
				}
					return;
				default:
					return;
				}

			}
			// Once a child is attached, any leave event ends this segment and is forwarded the
			// same way.
			case 2: {
				revertToParent();
				ctx.getCurrentHandler().leaveEvent(type);
				return;
			}

			default: {
				return;
			}
			}

		}
	}
}
