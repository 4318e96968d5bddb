package com.dalmeto.base.admin.codetable;

/** A row of the CdAssertRuleTp code table, in one language. */
public class AdminEObjCdAssertRuleTp extends AdminEObjCodeTableLanguage {

	public AdminEObjCdAssertRuleTp() {
		super("CdAssertRuleTp", "assert_rule_tp_cd");
	}
}
