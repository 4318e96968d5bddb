package com.ibm.mdm.common.codetype.obj;

/**
 * A code type business object of a code table that holds one row per code and language.
 */
public class NLSCodeTypeAdminBObj extends CodeTypeAdminBObj {

    public NLSCodeTypeAdminBObj() {
    }

    protected NLSCodeTypeAdminBObj(String codeTypeName) {
        super(codeTypeName);
    }

    public String getlang_tp_cd() {
        return codeTypeEObj.getValueByDesignation(CodeTypeMetadataBaseBObj.DESIGNATION_LANGUAGE);
    }

    public void setlang_tp_cd(String langTpCd) {
        codeTypeEObj.setValueByDesignation(CodeTypeMetadataBaseBObj.DESIGNATION_LANGUAGE, langTpCd);
    }
}
