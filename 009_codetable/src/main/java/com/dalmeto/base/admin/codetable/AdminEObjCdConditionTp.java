package com.dalmeto.base.admin.codetable;

/** A row of the CdConditionTp code table. */
public class AdminEObjCdConditionTp extends AdminEObjCodeTableCommon {

	public AdminEObjCdConditionTp() {
		super("CdConditionTp", "condition_tp_cd");
	}
}
