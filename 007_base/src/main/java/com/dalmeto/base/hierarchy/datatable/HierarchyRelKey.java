/*
 * Serializable key around a nullable Long id: two HierarchyRelKeys are equal when both ids are
 * null or equal, and a null id hashes to 0.
 */
package com.dalmeto.base.hierarchy.datatable;

/**
 * Primary key of the hierarchy relationship entity bean.
 */
public class HierarchyRelKey implements java.io.Serializable {

	public Long id;

	public HierarchyRelKey() {
	}

	public HierarchyRelKey(Long id) {
		this.id = id;
	}

	public boolean equals(Object other) {
		return (other instanceof HierarchyRelKey) && (id == null ? ((HierarchyRelKey) other).id == null : id.equals(((HierarchyRelKey) other).id));
	}

	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}
