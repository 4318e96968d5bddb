package com.ibm.mdm.common.codetype.obj;

/**
 * A code type business object as the code type administration adds and updates it.
 */
public class CodeTypeAdminBObj extends CodeTypeBObj {

    public CodeTypeAdminBObj() {
    }

    protected CodeTypeAdminBObj(String codeTypeName) {
        super(codeTypeName);
    }

    public String getlast_update_user() {
        return codeTypeEObj.getValueByDesignation(CodeTypeMetadataBaseBObj.DESIGNATION_LAST_UPDATE_USER);
    }

    public void setlast_update_user(String lastUpdateUser) {
        codeTypeEObj.setValueByDesignation(CodeTypeMetadataBaseBObj.DESIGNATION_LAST_UPDATE_USER, lastUpdateUser);
    }
}
