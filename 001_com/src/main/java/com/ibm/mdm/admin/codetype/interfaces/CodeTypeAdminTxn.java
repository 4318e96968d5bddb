package com.ibm.mdm.admin.codetype.interfaces;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.IDWLAdminController;
import com.dalmeto.base.exception.DWLBaseException;
import com.ibm.mdm.common.codetype.obj.CodeTypeAdminBObj;

import java.rmi.RemoteException;

/**
 * This interface defines methods for all the operations that can be performed
 * on a Code Type and are updation-related.
 * 
 */
public interface CodeTypeAdminTxn extends IDWLAdminController {
	/**
	 * Both methods declare RemoteException. CodeTypeAdminTxnBean's updateAdminCodeType narrows its
	 * throws clause to DWLBaseException, which Java allows for an override.
	 */
	public static final String copyright = "Licensed Materials -- Property of Northwind\n" 
		+ "(c) Copyright Northwind Ltd. 2007, 2014\n" 
		+ "US Government Users Restricted Rights - " 
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule " 
		+ "Contract with Northwind Ltd.";

	/**
	 * This method adds or insert a CodeType into the application
	 * @param codeType(CodeTypeAdminBObj)
	 * @return DWLResponse - Standard response object.
	 * @throws DWLBaseException,RemoteException
	 */
	public DWLResponse addAdminCodeType(CodeTypeAdminBObj codeType) throws DWLBaseException, RemoteException ;	

	/**
	 * This method updates a CodeType in the application
	 * @param codeType(CodeTypeAdminBObj)
	 * @return DWLResponse - Standard response object.
	 * @throws DWLBaseException,RemoteException
	 */	
	public DWLResponse updateAdminCodeType(CodeTypeAdminBObj codeType) throws DWLBaseException, RemoteException ;	
}
