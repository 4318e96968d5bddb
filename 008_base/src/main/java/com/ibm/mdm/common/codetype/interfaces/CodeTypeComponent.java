package com.ibm.mdm.common.codetype.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.exception.DWLBaseException;

/**
 * The code type inquiries as transactions: each response holds the rows found (see
 * CodeTypeComponentHelper for the arguments).
 */
public interface CodeTypeComponent {

    public DWLResponse getAllCodeTypes(String codeTypeName, String filter, DWLControl control)
        throws DWLBaseException;

    public DWLResponse getAllCodeTypes(String codeTypeName, String languageCode, String filter, DWLControl control)
        throws DWLBaseException;

    public DWLResponse getCodeTypeByCode(String codeTypeName, String languageCode, String code, DWLControl control)
        throws DWLBaseException;

    public DWLResponse getCodeTypeByValue(String codeTypeName, String languageCode, String value, DWLControl control)
        throws DWLBaseException;
}
