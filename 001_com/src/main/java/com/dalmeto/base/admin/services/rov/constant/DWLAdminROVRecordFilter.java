package com.dalmeto.base.admin.services.rov.constant;

/**
 * Record filter and entity name constants for the admin ROV components.
 */
public class DWLAdminROVRecordFilter {

	

	/**
	 * The notice is a compile-time constant made of three lines joined by newline characters. Like
	 * every constant here, its value is copied into each class that refers to it, so a changed
	 * value reaches those classes only after they are recompiled.
	 */
	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n" +
		"(c) Copyright Sample Vendor 2007, 2014\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; 	
	
	/**  ACTIVE string value */
	public static final String ACTIVE ="ACTIVE";
	
	/**  INACTIVE string value */
	public static final String INACTIVE ="INACTIVE";
	
	/**  ALL string value */
	public static final String ALL ="ALL";
	
	/**  Record filter value for the ROV rule admin component.  */
	public static final String ADMIN_COMPONENT_ROV_RULE = "admin_component_rov_rule";
	
	/**  Record filter value for the ROV data admin component.  */
	public static final String ADMIN_COMPONENT_ROV_DATA = "admin_component_rov_data";
	
	/**  Record filter value for the ROV user admin component.  */
	public static final String ADMIN_COMPONENT_ROV_USER = "admin_component_rov_user";
	
	/**  Constant for the entity type for dataAssociation.  */
	public static final String ENTITY_DATAASSOCIATION = "DATAASSOCIATION";
	
	/**  Constant for the entity type for associatedObject.  */
	public static final String ENTITY_ASSOCIATEDOBJECT = "ASSOCIATEDOBJECT";
	
	/**  Constant for the entity type for associatedAttribute.  */
	public static final String ENTITY_ASSOCIATEDATTRIB = "ASSOCIATEDATTRIB";
	
	/** Constant string for association data indicator D. */
	public static final String ASSOC_DATA_IND_D = "D";

	/** Constant string for association data indicator O. */
	public static final String ASSOC_DATA_IND_O = "O";
	
	/** Constant string for association data indicator A. */
	public static final String ASSOC_DATA_IND_A = "A";

	
}
