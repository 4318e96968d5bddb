package com.ibm.mdm.admin.codetype.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.IDWLAdminComponent;
import com.dalmeto.base.exception.DWLBaseException;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponent;
import com.ibm.mdm.common.codetype.obj.CodeTypeAdminBObj;

/**
 * This interface defines methods for operations that can be done on a Code Type:
 * adding and updating Code Types, and retrieving Code Type Metadata.
 * 
 */
public interface CodeTypeAdminComponent extends CodeTypeComponent, IDWLAdminComponent {
	/**
	 * Implementations must also meet the CodeTypeComponent and IDWLAdminComponent contracts.
	 * CodeTypeAdminTxnBean obtains its instance by casting the admin class factory result for
	 * "codetype_admin_component". Whatever class is registered there must therefore implement this
	 * interface. The methods here wrap results in DWLResponse, whereas the helper returns the
	 * business objects directly.
	 */
	public static final String copyright = "Licensed Materials -- Property of Northwind\n" 
		+ "(c) Copyright Northwind Ltd. 2007, 2014\n" 
		+ "US Government Users Restricted Rights - " 
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule " 
		+ "Contract with Northwind Ltd.";

	/**
	 * Add a Code Type
	 * @param codeType 
	 *            - DWL Code Type.
	 * @return DWLResponse response object
	 * @throws DWLBaseException
	 */
	public DWLResponse addCodeType(CodeTypeAdminBObj codeType) throws DWLBaseException;
	
	/**
	 * Updates a Code Type
	 * @param codeType 
	 *            - DWL Code Type.
	 * @return DWLResponse response object
	 * @throws DWLBaseException
	 */
	public DWLResponse updateCodeType(CodeTypeAdminBObj codeType) throws DWLBaseException;
	
	/**
	 * Retrieves the Code Type metadata
	 * @param codeTypeName - CodeType Name
	 * @param control - DWLControl
	 * @return DWLResponse response object
	 * @throws DWLBaseException
	 */
	public DWLResponse getCodeTypeMetadata(String codeTypeName, DWLControl control) throws DWLBaseException;
	
	/**
	 * Retrieves all the Code Type metadata
	 * @param codeType - CodeType Name
	 * @param locale - code locale
	 * @param control - DWLControl
	 * @return DWLResponse response object
	 * @throws DWLBaseException
	 */
	public DWLResponse getAllCodeTypeMetadata(String codeType, String locale, DWLControl control) throws DWLBaseException;	
}
