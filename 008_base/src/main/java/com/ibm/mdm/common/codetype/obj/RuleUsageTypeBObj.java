package com.ibm.mdm.common.codetype.obj;

/** A row of the CdRuleUsageTp code type. */
public class RuleUsageTypeBObj extends NLSCodeTypeAdminBObj {

    public RuleUsageTypeBObj() {
        super("CdRuleUsageTp");
    }

    public String getrule_usage_tp_cd() {
        return gettp_cd();
    }
}
