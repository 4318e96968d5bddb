/*
 * Primary key wrapping a nullable Long id. Two keys are equal when both ids are null or the ids
 * are equal, and hashCode follows the same rule, so equal keys hash alike.
 */
package com.dalmeto.base.grouping.datatable;

/**
 * Primary key of the grouping association entity bean.
 */
public class GroupingAssociationKey implements java.io.Serializable {

	public Long id;

	public GroupingAssociationKey() {
	}

	public GroupingAssociationKey(Long id) {
		this.id = id;
	}

	public boolean equals(Object other) {
		return (other instanceof GroupingAssociationKey) && (id == null ? ((GroupingAssociationKey) other).id == null : id.equals(((GroupingAssociationKey) other).id));
	}

	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}
