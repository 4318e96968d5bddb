/*
 * Serializable key around a nullable Long id: two HierarchyNodeKeys are equal when both ids are
 * null or equal, and a null id hashes to 0.
 */
package com.dalmeto.base.hierarchy.datatable;

/**
 * Primary key of the hierarchy node entity bean.
 */
public class HierarchyNodeKey implements java.io.Serializable {

	public Long id;

	public HierarchyNodeKey() {
	}

	public HierarchyNodeKey(Long id) {
		this.id = id;
	}

	public boolean equals(Object other) {
		return (other instanceof HierarchyNodeKey) && (id == null ? ((HierarchyNodeKey) other).id == null : id.equals(((HierarchyNodeKey) other).id));
	}

	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}
