/*
 * Declares the misc value component's operations. Add, update and delete each take a DWLValueBObj
 * and return one. The inquiries take identifiers and names as strings together with a DWLControl,
 * and the list inquiries return a Vector.
 */
package com.dalmeto.base.values.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.IDWLComponent;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.values.component.DWLValueBObj;

import java.util.Vector;

/**
 * The misc value component: adds, updates, deletes and inquiries of the misc values of an entity
 * instance.
 */
public interface IValue extends IDWLComponent {

	DWLValueBObj addValue(DWLValueBObj theDWLValueBObj) throws DWLBaseException;

	DWLValueBObj updateValue(DWLValueBObj theDWLValueBObj) throws DWLBaseException;

	DWLValueBObj deleteValue(DWLValueBObj theDWLValueBObj) throws DWLBaseException;

	DWLValueBObj getValueByIdPK(String valueId, DWLControl control) throws DWLBaseException;

	DWLValueBObj getValue(String theValueIdPK, String entityName, DWLControl theControl) throws DWLBaseException;

	/**
	 * Both list inquiries take a filter string in addition to the entity name and instance key.
	 */
	Vector getValuesByEntity(String entityName, String instancePK, String filter, DWLControl control)
			throws DWLBaseException;

	Vector getValuesByCategory(String entityName, String instancePK, String categoryType, String filter,
			DWLControl theDWLControl) throws DWLBaseException;
}
