/*
 * Resolves an object-set path to a single value or to a collection. The path starts either from a
 * named variable or from objects in the composite request or response that a compound key picks
 * out. The key, variable name and attribute name fields are never assigned here, so a subclass
 * must set whichever fields its chosen method reads. AttributeName walks the path from the
 * starting object, and it receives true for variables and status objects and false for response
 * data and request objects.
 */
package com.dalmeto.base.composite.expression.objects.impl;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.composite.expression.ExpressionParserException;
import com.dalmeto.base.composite.expression.objects.AttributeName;
import com.dalmeto.base.composite.expression.objects.CompoundKey;
import com.dalmeto.base.composite.expression.objects.Variable;
import com.dalmeto.base.composite.expression.objects.VariableName;
import com.dalmeto.base.composite.objects.VariableSource;
import com.dalmeto.base.composite.source.CompositeSource;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

public class DefaultObjectSet implements Serializable {
	
	private static final String EXCEPTION_VARIABLE_CANNOT_BE_EMPTY = "Exception_DefaultObjectSet_VariableNameCannotBeNullOrEmpty";

	private static final String EXCEPTION_CANNOT_FIND_MATCHED_VARIABLE = "Exception_DefaultObjectSet_CannotFindMatchedVariable";

	/**
	 * Read only by the two methods that take no variable: its id picks the objects, and its
	 * response and status flags pick where to look.
	 */
	protected CompoundKey key;

	/**
	 * Read only by the two methods that take a variable.
	 */
	protected VariableName variableName;

	protected AttributeName objectName;
	

	/**
	 * Looks the name up in the variable source, takes that variable's value for the same name, and
	 * walks the attribute path from it. A null or empty name throws. A missing variable or a null
	 * value also throws, with the name in the message.
	 */
	protected Object evaluateValueWithVariable(VariableSource vars, CompositeSource source) {
		
		String varName = variableName.getName();
		if(varName == null || varName.length() == 0) {
			throw new ExpressionParserException(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesCompositeStrings", EXCEPTION_VARIABLE_CANNOT_BE_EMPTY));
		}
		Variable v = vars.lookup(varName);
		Object parent = null;
		if(v != null) {
			parent = v.getValue(varName);
		}
		if(parent != null) {
			return objectName.retrieveValue(parent, true, vars, source);
		}
		
		throw new ExpressionParserException(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesCompositeStrings", EXCEPTION_CANNOT_FIND_MATCHED_VARIABLE, new Object[]{varName}));
	}
	
	/**
	 * Uses the same lookup and the same errors as evaluateValueWithVariable, but asks the
	 * attribute path for a collection.
	 */
	protected Collection evaluateCollectionWithVariable(VariableSource vars, CompositeSource source) {
		
		String varName = variableName.getName();
		if(varName == null || varName.length() == 0) {
			throw new ExpressionParserException(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesCompositeStrings", EXCEPTION_VARIABLE_CANNOT_BE_EMPTY));
		}
		Variable v = vars.lookup(varName);
		Object parent = null;
		if(v != null) {
			parent = v.getValue(varName);
		}
		if(parent != null) {
			return objectName.retrieveCollection(parent, true, vars, source);
		}
		
		throw new ExpressionParserException(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesCompositeStrings", EXCEPTION_CANNOT_FIND_MATCHED_VARIABLE, new Object[]{varName}));

	}

	/**
	 * Only the first response with the id is used, and when none matches the result is null. On
	 * the request side the single object with the id is taken, and it is cast to DWLTransaction
	 * when the status is wanted.
	 */
	protected Object evaluateValueWithoutVariable(CompositeSource source) {

		String id = key.getId();
		Object obj = null;
		if(key.isResponse()) {
			Collection objs = source.getCompositeResponse().retrieveObjectsById(id);
			Iterator it = objs.iterator();
			if(it.hasNext()) {
				obj = it.next();
				Object tar = null;
				if(key.isStatus()) {
					tar = ((DWLResponse) obj).getStatus();
					return objectName.retrieveValue(tar, true, null, source);
				} else {
					
					tar = ((DWLResponse) obj).getData();
					return objectName.retrieveValue(tar, false, null, source);
				}
			} else {
				return null;
			}
		} else {
			obj = source.getCompositeRequest().retrieveObjectById(id);
			if(key.isStatus()) {
				Object tar = ((DWLTransaction) obj).getStatus();
				return objectName.retrieveValue(tar, true, null, source);
			} else {
				return objectName.retrieveValue(obj, false, null, source);
			}
		}
	}

	/**
	 * Every response with the id contributes, appended in order to a new list, and a response
	 * whose status or data is null is skipped. For example, two responses that each yield three
	 * items give a list of six, and no matching response gives an empty list.
	 */
	protected Collection evaluateCollectionWithoutVariable(CompositeSource source) {

		String id = key.getId();
		Object obj = null;
		if(key.isResponse()) {
			Collection objs = source.getCompositeResponse().retrieveObjectsById(id);
			Iterator it = objs.iterator();
			Collection results = new LinkedList();
			while(it.hasNext()) {
				obj = it.next();
				Object tar = null;
				if(key.isStatus()) {
					tar = ((DWLResponse) obj).getStatus();
					if(tar != null) {
						results.addAll(objectName.retrieveCollection(tar, true, null, source));
					}
				} else {
					
					tar = ((DWLResponse) obj).getData();
					if(tar != null) {
						results.addAll(objectName.retrieveCollection(tar, false, null, source));
					}
				}
			} 
			return results;
		} else {
			obj = source.getCompositeRequest().retrieveObjectById(id);
			if(key.isStatus()) {
				Object tar = ((DWLTransaction) obj).getStatus();
				return objectName.retrieveCollection(tar, true, null, source);
			} else {
				return objectName.retrieveCollection(obj, false, null, source);
			}
		}
	}

	private static final long serialVersionUID = -7146885937018046621L;

}
