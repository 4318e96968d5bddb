/*
 * Declares the EJB local client view of the transaction metadata controller. It offers the same
 * eight add and update operations, with the same parameter, return and exception types, that
 * DWLTransactionMetadataTxnBean implements.
 */
package com.dalmeto.base.admin.services.metadata.controller;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.services.metadata.component.DWLBusinessTxnBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLBusinessTxnRequestBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLBusinessTxnResponseBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLInternalTxnBObj;
import com.dalmeto.base.exception.DWLCreateException;
import com.dalmeto.base.exception.DWLUpdateException;

import javax.ejb.EJBLocalObject;

/**
 * Extending EJBLocalObject makes this an in-JVM view, so arguments and results pass by reference
 * rather than being serialized.
 */
public interface DWLTransactionMetadataTxnLocal extends EJBLocalObject{
	
	public static final String copyright =
        "Licensed Materials -- Property of Example Vendor\n" +
        "(c) Copyright Example Vendor Inc. 2007, 2014\n" +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with " +
        "Example Vendor Inc.";


	/**
	 * The four add operations declare DWLCreateException and each returns a DWLResponse whose
	 * status and data describe the outcome.
	 */
	public DWLResponse addBusinessInternalTransaction( DWLInternalTxnBObj theDWLInternalTxnBObj ) throws DWLCreateException;

	public DWLResponse addBusinessTransaction( DWLBusinessTxnBObj theDWLBusinessTxnBObj ) throws DWLCreateException;

	public DWLResponse addBusinessTxnRequest( DWLBusinessTxnRequestBObj theDWLBusinessTxnRequestBObj ) throws DWLCreateException;

	public DWLResponse addBusinessTxnResponse( DWLBusinessTxnResponseBObj theDWLBusinessTxnResponseBObj ) throws DWLCreateException;

	/**
	 * The four update operations declare DWLUpdateException; each takes the full business object,
	 * whose key the bean uses to find the stored record.
	 */
	public DWLResponse updateBusinessTxnRequest( DWLBusinessTxnRequestBObj theDWLBusinessTxnRequestBObj ) throws DWLUpdateException;

	public DWLResponse updateBusinessInternalTransaction( DWLInternalTxnBObj theDWLInternalTxnBObj ) throws DWLUpdateException;

	public DWLResponse updateBusinessTransaction( DWLBusinessTxnBObj theDWLBusinessTxnBObj ) throws DWLUpdateException;

	public DWLResponse updateBusinessTxnResponse( DWLBusinessTxnResponseBObj theDWLBusinessTxnResponseBObj ) throws DWLUpdateException;

}
