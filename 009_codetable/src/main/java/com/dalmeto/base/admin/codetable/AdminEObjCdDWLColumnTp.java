package com.dalmeto.base.admin.codetable;

import com.dalmeto.base.util.DWLFunctionUtils;

/**
 * A row of the CdDWLColumnTp code table: a column of a table (dwltable_tp_cd); dwltable_name is the
 * name of that table, read with the row. The manager reads the table without languages, as it joins
 * the table of tables to it.
 */
public class AdminEObjCdDWLColumnTp extends AdminEObjCodeTableCommon {

	public AdminEObjCdDWLColumnTp() {
		super("CdDWLColumnTp", "dwlcolumn_tp_cd");
		addColumn("lang_tp_cd", "lang_tp_cd", false);
		addColumn("dwltable_tp_cd", "dwltable_tp_cd", false);
	}

	public String getdwltable_tp_cd() {
		return getValue("dwltable_tp_cd");
	}

	public void setdwltable_tp_cd(String dwltableTpCd) {
		setValue("dwltable_tp_cd", dwltableTpCd);
	}

	public Long retrievedwltable_tp_cd() {
		return DWLFunctionUtils.getLongFromString(getdwltable_tp_cd());
	}

	public String getdwltable_name() {
		return getValue("dwltable_name");
	}

	public void setdwltable_name(String dwltableName) {
		setValue("dwltable_name", dwltableName);
	}

	public String retrievedwltable_name() {
		return getdwltable_name();
	}
}
