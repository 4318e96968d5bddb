package com.dalmeto.base.admin.codetable;

/** A row of the CdPermissionTp code table, in one language. */
public class AdminEObjCdPermissionTp extends AdminEObjCodeTableLanguage {

	public AdminEObjCdPermissionTp() {
		super("CdPermissionTp", "permission_tp_cd");
	}
}
