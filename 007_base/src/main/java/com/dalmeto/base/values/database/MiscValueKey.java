/*
 * Key of a misc value entity: equality and hash code rest on id alone, and a null id equals only
 * another null id.
 */
package com.dalmeto.base.values.database;

/**
 * Primary key of the misc value entity bean.
 */
public class MiscValueKey implements java.io.Serializable {

	public Long id;

	public MiscValueKey() {
	}

	public MiscValueKey(Long id) {
		this.id = id;
	}

	public boolean equals(Object other) {
		return (other instanceof MiscValueKey) && (id == null ? ((MiscValueKey) other).id == null : id.equals(((MiscValueKey) other).id));
	}

	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}
