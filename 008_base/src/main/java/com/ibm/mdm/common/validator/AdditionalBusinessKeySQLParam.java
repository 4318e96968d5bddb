package com.ibm.mdm.common.validator;

/**
 * One value bound into an additional business key condition, with its SQL type name (e.g. CHAR).
 */
public class AdditionalBusinessKeySQLParam {

	private Object value;
	private String type;

	public AdditionalBusinessKeySQLParam(Object value, String type) {
		this.value = value;
		this.type = type;
	}

	public Object getValue() {
		return value;
	}

	public String getType() {
		return type;
	}
}
