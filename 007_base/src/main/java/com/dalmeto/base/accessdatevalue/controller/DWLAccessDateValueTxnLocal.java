/*
 * Local EJB view of the add and update transactions for an access date value. Each method takes
 * the business object and returns a DWLResponse.
 */
package com.dalmeto.base.accessdatevalue.controller;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.accessdatevalue.component.DWLAccessDateValueBObj;

import javax.ejb.EJBLocalObject;

/**
 * The persistent access date value transactions (addAccessDateValue_CONTROLLER,
 * updateAccessDateValue_CONTROLLER).
 */
public interface DWLAccessDateValueTxnLocal extends EJBLocalObject {

	public DWLResponse addAccessDateValue(DWLAccessDateValueBObj bObj);

	public DWLResponse updateAccessDateValue(DWLAccessDateValueBObj bObj);
}
