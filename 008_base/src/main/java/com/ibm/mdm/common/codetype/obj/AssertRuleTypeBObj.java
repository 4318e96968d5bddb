package com.ibm.mdm.common.codetype.obj;

/** A row of the CdAssertRuleTp code type. */
public class AssertRuleTypeBObj extends NLSCodeTypeAdminBObj {

    public AssertRuleTypeBObj() {
        super("CdAssertRuleTp");
    }
}
