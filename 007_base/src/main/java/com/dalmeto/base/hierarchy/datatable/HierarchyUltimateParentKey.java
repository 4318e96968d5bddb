/*
 * Serializable key around a nullable Long id: keys are equal when both ids are null or equal, and
 * a null id hashes to 0. A key of an unrelated class is never equal, even with the same id.
 */
package com.dalmeto.base.hierarchy.datatable;

/**
 * Primary key of the hierarchy ultimate parent entity bean.
 */
public class HierarchyUltimateParentKey implements java.io.Serializable {

	public Long id;

	public HierarchyUltimateParentKey() {
	}

	public HierarchyUltimateParentKey(Long id) {
		this.id = id;
	}

	public boolean equals(Object other) {
		return (other instanceof HierarchyUltimateParentKey) && (id == null ? ((HierarchyUltimateParentKey) other).id == null : id.equals(((HierarchyUltimateParentKey) other).id));
	}

	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}
