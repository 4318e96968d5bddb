package com.dalmeto.base;

/**
 * Base of the result set processors that also build a business object from a queue of entity
 * objects (createObject).
 */
public abstract class GenericResultSetProcessor extends DWLResultSetProcessor {

	/**
	 * Builds one business object from the entity objects at the head of the given queue.
	 */
	public abstract Object createObject(Object eObjs) throws Exception;
}
