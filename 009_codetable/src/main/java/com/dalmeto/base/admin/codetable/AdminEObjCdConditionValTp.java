package com.dalmeto.base.admin.codetable;

import com.dalmeto.base.util.DWLFunctionUtils;

/** A row of the CdConditionValTp code table, in one language: a value of a condition type (condition_tp_cd). */
public class AdminEObjCdConditionValTp extends AdminEObjCodeTableLanguage {

	public AdminEObjCdConditionValTp() {
		super("CdConditionValTp", "cond_val_tp_cd");
		addColumn("condition_tp_cd", "condition_tp_cd", false);
	}

	public String getcondition_tp_cd() {
		return getValue("condition_tp_cd");
	}

	public void setcondition_tp_cd(String conditionTpCd) {
		setValue("condition_tp_cd", conditionTpCd);
	}

	public Long retrievecondition_tp_cd() {
		return DWLFunctionUtils.getLongFromString(getcondition_tp_cd());
	}
}
