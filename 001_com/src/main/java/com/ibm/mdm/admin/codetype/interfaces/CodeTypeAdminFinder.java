package com.ibm.mdm.admin.codetype.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.IDWLAdminController;
import com.dalmeto.base.exception.DWLBaseException;

/**
 * This interface defines methods for all the operations that can be performed
 * on a Code Type and are enquiry-related.
 * 
 */
public interface CodeTypeAdminFinder extends IDWLAdminController {

	/**
	 * These are inquiry operations only, and every result is wrapped in DWLResponse.
	 * getAllAdminCodeTypesByLangId and getAllAdminCodeTypesByLocale take identical parameter
	 * lists, so the compiler cannot catch a call to the wrong one. locale and defLocale are both
	 * Strings and are easy to swap at the call site.
	 */
	public static final String copyright = "Licensed Materials -- Property of Northwind\n"
		+ "(c) Copyright Northwind Ltd. 2007, 2014\n" 
		+ "US Government Users Restricted Rights - " 
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule " 
		+ "Contract with Northwind Ltd.";

	/**
	 * Gets a Code Type including its type, language, and values.
	 * @param codeType - the Code Type to retrieve
	 * @param codelist - the code list
	 * @param locale - the Locale of the Code Type
	 * @param control  - DWL Control.
	 * @return DWLResponse -  Standard response object returned after the 
	 * operation is complete.
	 * @throws DWLBaseException
	 */
	public DWLResponse getAdminCodeType(String codeType, String codelist, String locale, DWLControl control)
			throws DWLBaseException;

	/**
	 * Gets all Code Types including their types, values and language.
	 * 
	 * @param locale - the locale of the Code Type
	 * @param defLocale - the default locale
	 * @param control  - DWL Control.
	 * @return DWLResponse -  Standard response object returned after the 
	 * operation is complete.
	 * @throws DWLBaseException
	 */
	public DWLResponse getAllAdminCodeTypes(String locale, String defLocale, DWLControl control) throws DWLBaseException;

	/**
	 * Gets all Code Types including their types, values and language.
	 * 
	 * @param codeType - the Code Type
	 * @param locale - the locale of the Code Type
	 * @param defLocale - the default locale
	 * @param control  - DWL Control.
	 * @return DWLResponse -  Standard response object returned after the 
	 * operation is complete.
	 * @throws DWLBaseException
	 */
	public DWLResponse getAllAdminCodeTypesByLangId(String codeType, String locale, String defLocale, DWLControl control)
			throws DWLBaseException;

	/**
	 * Gets all Code Types including their types, values and language.
	 * 
	 * @param codeType - the Code Type
	 * @param locale - the locale of the Code Type
	 * @param defLocale - the default locale
	 * @param control  - DWL Control.
	 * @return DWLResponse -  Standard response object returned after the 
	 * operation is complete.
	 * @throws DWLBaseException
	 */
	public DWLResponse getAllAdminCodeTypesByLocale(String codeType, String locale, String defLocale, DWLControl control)
			throws DWLBaseException;

	/**
	 * Get CodeType Metadata object
	 * @param codeType 
	 *            - DWL Code Type.
	 * @param control - DWL Control.
	 * @return DWLResponse response object
	 * @throws DWLBaseException
	 */
	public DWLResponse getCodeTypeMetadata(String codeType, DWLControl control) throws DWLBaseException;		
	
	/**
	 * Like getCodeTypeMetadata, but it also takes a locale. The argument order (code type, locale,
	 * control) matches CodeTypeAdminComponent.getAllCodeTypeMetadata.
	 */
	public DWLResponse getAllCodeTypeMetadata(String codetype, String locale, DWLControl theControl)throws DWLBaseException;
}
