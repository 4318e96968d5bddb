package com.ibm.mdm.common.codetype.obj;

/** A row of the CdLangTp code type. */
public class LanguageTypeBObj extends CodeTypeAdminBObj {

    public LanguageTypeBObj() {
        super("CdLangTp");
    }
}
