package com.dalmeto.base.admin.services.accessToken.entityObject;

import com.dalmeto.base.EObjCommon;

/**
 * Entity object pairing an id with a name. Both fields are public, so they can be changed without
 * going through these setters.
 */
public class EObjEntity extends EObjCommon {
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
			+ "(c) Copyright Example Vendor 2007, 2014\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public Long entityId;

	public String entityName;

	/**
	 * This is the set method for data element entityId
	 * 
	 * @param id
	 */

	public void setEntityId(Long id) {
		entityId = id;
	}

	/**
	 * This is the get method for data element entityId
	 * 
	 * @return Long
	 */

	public Long getEntityId() {
		return entityId;
	}

	/**
	 * This is the set method for data element entityName
	 * 
	 * @param name
	 */

	public void setEntityName(String name) {
		entityName = name;
	}

	/**
	 * This is the get method for data element entityName
	 * 
	 * @return String
	 */

	public String getEntityName() {
		return entityName;
	}

	/**
	 * Sets the primary key to the value of the parameter.
	 * 
	 * @param aUniqueId
	 */

	public void setPrimaryKey(Object aUniqueId) {
		// Only a Long or null passes this cast; any other type throws ClassCastException. This
		// path sets entityId only and leaves the inherited id PK as it was.
		setEntityId((Long) aUniqueId);
	}

	/**
	 * Returns the primary key of this object.
	 * 
	 * @return the entity id
	 */

	public Object getPrimaryKey() {
		return getEntityId();
	}

	/**
	 * Sets the entity id and the inherited id PK.
	 * 
	 * @param newIdPK
	 */

	public void setSpecAccessTokenIdPK(Long newIdPK) {
		// Setting both keeps entityId and the inherited id PK equal. setEntityId or setPrimaryKey
		// alone would update entityId only.
		entityId = newIdPK;
		super.setIdPK(newIdPK);
	}

}
