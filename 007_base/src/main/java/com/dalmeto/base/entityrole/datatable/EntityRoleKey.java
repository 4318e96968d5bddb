/*
 * Primary key of an entity role row, compared by its id alone.
 */
package com.dalmeto.base.entityrole.datatable;

/**
 * Primary key of the entity role entity bean.
 */
public class EntityRoleKey implements java.io.Serializable {

	public Long id;

	public EntityRoleKey() {
	}

	public EntityRoleKey(Long id) {
		this.id = id;
	}

	/**
	 * Two keys with null ids are equal, and hashCode gives 0 for them, which matches equals.
	 */
	public boolean equals(Object other) {
		return (other instanceof EntityRoleKey) && (id == null ? ((EntityRoleKey) other).id == null : id.equals(((EntityRoleKey) other).id));
	}

	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}
