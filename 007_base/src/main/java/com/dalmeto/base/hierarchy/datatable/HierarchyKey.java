/*
 * Serializable key around a nullable Long id: two HierarchyKeys are equal when both ids are null
 * or equal, and a null id hashes to 0.
 */
package com.dalmeto.base.hierarchy.datatable;

/**
 * Primary key of the hierarchy entity bean.
 */
public class HierarchyKey implements java.io.Serializable {

	public Long id;

	public HierarchyKey() {
	}

	public HierarchyKey(Long id) {
		this.id = id;
	}

	public boolean equals(Object other) {
		return (other instanceof HierarchyKey) && (id == null ? ((HierarchyKey) other).id == null : id.equals(((HierarchyKey) other).id));
	}

	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}
