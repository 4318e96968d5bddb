/*
 * Serializable primary key of one ACCESSDATEVAL row, wrapping a Long id.
 */
package com.dalmeto.base.accessdatevalue.datatable;

/**
 * Primary key of the access date value entity bean.
 */
public class AccessDateValKey implements java.io.Serializable {

	public Long id;

	public AccessDateValKey() {
	}

	public AccessDateValKey(Long id) {
		this.id = id;
	}

	public boolean equals(Object other) {
		// Two keys are equal when their ids are equal, and two null ids count as equal.
		return (other instanceof AccessDateValKey) && (id == null ? ((AccessDateValKey) other).id == null : id.equals(((AccessDateValKey) other).id));
	}

	public int hashCode() {
		// Returns 0 for a null id, which stays consistent with equals.
		return id == null ? 0 : id.hashCode();
	}
}
