package com.dalmeto.base.admin.codetable;

/** A row of the CdConstraintTp code table, in one language. */
public class AdminEObjCdConstraintTp extends AdminEObjCodeTableLanguage {

	public AdminEObjCdConstraintTp() {
		super("CdConstraintTp", "constraint_tp_cd");
	}
}
