package com.ibm.mdm.common.codetype.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.exception.DWLBaseException;
import com.ibm.mdm.common.codetype.obj.CodeTypeBObj;

import java.util.List;

/**
 * Looks up code types: the rows of the code tables by code or value, in a language, and checks
 * codes and values against them. A filter is ACTIVE (not expired), INACTIVE (expired) or ALL.
 */
public interface CodeTypeComponentHelper {

    /** @return the row of the code, expired or not, or null when there is none */
    public CodeTypeBObj getCodeTypeByCode(String codeTypeName, String languageCode, String code, DWLControl control)
        throws DWLBaseException;

    /** @return the row of the code that passes the filter, or null when there is none */
    public CodeTypeBObj getCodeTypeByCode(String codeTypeName, String languageCode, String code, String filter,
        DWLControl control) throws DWLBaseException;

    /** @return the row whose value is the given one, expired or not, or null when there is none */
    public CodeTypeBObj getCodeTypeByValue(String codeTypeName, String languageCode, String value, DWLControl control)
        throws DWLBaseException;

    /** @return the rows of the code type in the language that pass the filter */
    public List<CodeTypeBObj> getAllCodeTypes(String codeTypeName, String languageCode, String filter,
        DWLControl control) throws DWLBaseException;

    /** @return the rows of the code type in every language that pass the filter */
    public List<CodeTypeBObj> getAllCodeTypes(String codeTypeName, String filter, DWLControl control)
        throws DWLBaseException;

    public boolean isCodeValid(String codeTypeName, String languageCode, String code, String filter,
        DWLControl control) throws DWLBaseException;

    /** @return true when a row that passes the filter has the given values in its value columns */
    public boolean isValueValid(String codeTypeName, String languageCode, String[] values, String filter,
        DWLControl control) throws DWLBaseException;

    /** @return true when the row of the code passes the filter and has the given values */
    public boolean isCodeValuePairValid(String codeTypeName, String languageCode, String code, String[] values,
        String filter, DWLControl control) throws DWLBaseException;
}
