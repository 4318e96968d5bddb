package com.ibm.mdm.common.validator;

import java.util.List;

/**
 * An extra condition (SQL text with ? markers and the values bound to them) that narrows the rows
 * a business key check compares with.
 */
public class AdditionalBusinessKeySQLObject {

	private String sql;
	private List<AdditionalBusinessKeySQLParam> params;

	public AdditionalBusinessKeySQLObject(String sql, List<AdditionalBusinessKeySQLParam> params) {
		this.sql = sql;
		this.params = params;
	}

	public String getSql() {
		return sql;
	}

	public List<AdditionalBusinessKeySQLParam> getParams() {
		return params;
	}
}
