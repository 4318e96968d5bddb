package com.ibm.mdm.domains.codetype.obj;

import com.ibm.mdm.common.codetype.obj.NLSCodeTypeAdminBObj;

/** A row of the CdProdTp code type. */
public class ProdTypeBObj extends NLSCodeTypeAdminBObj {

    public ProdTypeBObj() {
        super("CdProdTp");
    }

    public String getprod_source() {
        return getColumn("PROD_SOURCE");
    }

    public void setprod_source(String value) {
        setColumn("PROD_SOURCE", value);
    }

    /** The name of the language of the row, as the caller fills it. */
    private String lang_tp_value;

    public String getlang_tp_value() {
        return lang_tp_value;
    }

    public void setlang_tp_value(String value) {
        this.lang_tp_value = value;
    }
}
