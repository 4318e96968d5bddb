package com.ibm.mdm.admin.codetype.controller;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.exception.DWLBaseException;
import com.ibm.mdm.common.codetype.obj.CodeTypeAdminBObj;

import javax.ejb.EJBLocalObject;

/**
 * This is the local interface that is used by clients for Code Type
 * tasks. It provides methods that deal with the Code Type entities like
 * Insert New Code Type and updating the Code Types.
 */

public interface CodeTypeAdminTxnLocal extends EJBLocalObject {
	/**
	 * This is a local EJB view, so calls through it declare no RemoteException. addCodeType and
	 * updateCodeType are overloaded for CodeTypeAdminBObj and for DWLCommon. Java picks the
	 * overload at compile time from the argument's static type, so an object passed through a
	 * DWLCommon reference reaches the generic method.
	 */
	public static final String copyright = "Licensed Materials -- Property of Northwind\n"
		+ "(c) Copyright Northwind Ltd. 2007, 2014\n"
		+ "US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with Northwind Ltd.";

	/**
	 * Adds a Code Type entity
	 * 
	 * @param codeType
	 *            the Code Type BObj
	 * @return DWLResponse - Standard response object.
	 * @throws DWLBaseException
	 */
	public DWLResponse addCodeType(CodeTypeAdminBObj codeType) throws DWLBaseException;

	/**
	 * Updates a Code Type entity
	 * 
	 * @param codeType
	 *            the Code Type BObj
	 * @return DWLResponse - Standard response object.
	 * @throws DWLBaseException
	 */

	public DWLResponse updateCodeType(CodeTypeAdminBObj codeType) throws DWLBaseException;

	/**
	 * Adds a Code Type entity through generic interface
	 * 
	 * @param codeType
	 *            the Code Type BObj
	 * @return DWLResponse - Standard response object.
	 * @throws DWLBaseException
	 */

	public DWLResponse addCodeType(DWLCommon codeType) throws DWLBaseException;

	/**
	 * Updates a Code Type entity through generic interface
	 * 
	 * @param codeType
	 *            the Code Type BObj
	 * @return DWLResponse - Standard response object.
	 * @throws DWLBaseException
	 */
	public DWLResponse updateCodeType(DWLCommon codeType) throws DWLBaseException;

	/**
	 * This method adds or insert a CodeType into the application
	 * 
	 * @param codeType(CodeTypeAdminBObj)
	 * @return DWLResponse - Standard response object.
	 */
	public DWLResponse addAdminCodeType(CodeTypeAdminBObj codeType) throws DWLBaseException;
	
	/**
	 * This method updates a CodeType with the changes in the given object.
	 *
	 * @return DWLResponse - Standard response object.
	 */
	public DWLResponse updateAdminCodeType(CodeTypeAdminBObj codeType) throws  DWLBaseException ;
}
