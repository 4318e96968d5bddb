/*
 * Declares the access date value component's operations: add, update, delete, lookup by key,
 * lookup by entity name and instance, and loading a before image. The controllers and the business
 * object find it by the name "access_date_value_component".
 */
package com.dalmeto.base.accessdatevalue.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.IDWLComponent;
import com.dalmeto.base.accessdatevalue.component.DWLAccessDateValueBObj;
import com.dalmeto.base.exception.DWLBaseException;

import java.util.Vector;

/**
 * The access date value component: when the columns of entity instances were last used and
 * verified.
 */
public interface DWLAccessDateValue extends IDWLComponent {

	DWLAccessDateValueBObj addAccessDateValue(DWLAccessDateValueBObj dateValue) throws DWLBaseException;

	DWLAccessDateValueBObj updateAccessDateValue(DWLAccessDateValueBObj dateValue) throws DWLBaseException;

	DWLAccessDateValueBObj deleteAccessDateValue(DWLAccessDateValueBObj dateValue) throws DWLBaseException;

	DWLAccessDateValueBObj getAccessDateValue(String dateAccessValId, DWLControl theDWLControl)
			throws DWLBaseException;

	Vector getAllAccessDateValuesByEntity(String entityName, String instancePK, DWLControl theDWLControl)
			throws DWLBaseException;

	/**
	 * Called by the business object's populateBeforeImage, which wraps any failure that is not a
	 * DWLBaseException as an update error.
	 */
	void loadBeforeImage(DWLAccessDateValueBObj dateValue) throws DWLBaseException;
}
