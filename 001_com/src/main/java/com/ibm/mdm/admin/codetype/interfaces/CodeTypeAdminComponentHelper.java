/*
 * Declares the business-object level code type operations: adding and updating a CodeTypeAdminBObj
 * and reading code type metadata. Each call returns the business objects themselves, not a
 * DWLResponse wrapper. Implementers also take on every member of CodeTypeComponentHelper.
 */
package com.ibm.mdm.admin.codetype.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.exception.DWLBaseException;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;
import com.ibm.mdm.common.codetype.obj.CodeTypeAdminBObj;
import com.ibm.mdm.common.codetype.obj.CodeTypeMetadataBObj;

import java.util.List;

/**
 * Helper interface for CodeTypeComponent.
 * 
 */
public interface CodeTypeAdminComponentHelper extends CodeTypeComponentHelper {
	
	public static final String copyright = "Licensed Materials -- Property of Northwind\n"
		+ "(c) Copyright Northwind Ltd. 2007, 2014\n" 
		+ "US Government Users Restricted Rights - " 
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule " 
		+ "Contract with Northwind Ltd.";

	public CodeTypeAdminBObj addCodeType(CodeTypeAdminBObj theCodeTypeBObj) throws DWLBaseException;
	
	public CodeTypeAdminBObj updateCodeType(CodeTypeAdminBObj theCodeTypeBObj) throws DWLBaseException;
	
	/**
	 * Unlike getCodeTypeMetadata below, this takes a locale and yields a list of metadata objects
	 * rather than a single one.
	 */
	public List<CodeTypeMetadataBObj> getAllCodeTypeMetadata(String codeTypeName, String locale, DWLControl control) throws DWLBaseException;
	
	public CodeTypeMetadataBObj getCodeTypeMetadata(String codeType, DWLControl control) throws DWLBaseException;		
}
