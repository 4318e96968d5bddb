/*
 * Primary key that wraps one nullable Long id: two keys are equal when both ids are null or the
 * ids are equal, and a null id hashes to 0.
 */
package com.dalmeto.base.grouping.datatable;

/**
 * Primary key of the grouping entity bean.
 */
public class GroupingKey implements java.io.Serializable {

	public Long id;

	public GroupingKey() {
	}

	public GroupingKey(Long id) {
		this.id = id;
	}

	public boolean equals(Object other) {
		return (other instanceof GroupingKey) && (id == null ? ((GroupingKey) other).id == null : id.equals(((GroupingKey) other).id));
	}

	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}
