package com.dalmeto.base.admin.codetable;

/** A row of the CdOperandTp code table, in one language. */
public class AdminEObjCdOperandTp extends AdminEObjCodeTableLanguage {

	public AdminEObjCdOperandTp() {
		super("CdOperandTp", "operand_tp_cd");
	}
}
