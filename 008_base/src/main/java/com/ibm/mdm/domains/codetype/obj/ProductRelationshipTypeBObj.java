/*
 * A CdProdRelTp code type row with two columns beyond the inherited code type ones, FROM_TO_NAME
 * and TO_FROM_NAME, each read and written as a plain string through getColumn and setColumn.
 */
package com.ibm.mdm.domains.codetype.obj;

import com.ibm.mdm.common.codetype.obj.NLSCodeTypeAdminBObj;

/** A row of the CdProdRelTp code type. */
public class ProductRelationshipTypeBObj extends NLSCodeTypeAdminBObj {

    public ProductRelationshipTypeBObj() {
        super("CdProdRelTp");
    }

    public String getfrom_to_name() {
        return getColumn("FROM_TO_NAME");
    }

    public void setfrom_to_name(String value) {
        setColumn("FROM_TO_NAME", value);
    }

    public String getto_from_name() {
        return getColumn("TO_FROM_NAME");
    }

    public void setto_from_name(String value) {
        setColumn("TO_FROM_NAME", value);
    }
}
