package com.dalmeto.base.admin.services.rov.constant;

/**
 * Transaction name constants for the admin ROV services.
 */
public class DWLAdminROVTransactionNames {
	
	

	/**
	 * The notice is a compile-time constant made of three lines joined by newline characters, and
	 * it is copied into each class that refers to it.
	 */
	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n" +
		"(c) Copyright Sample Vendor 2007, 2014\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; 	
	
	/**  dataAssociation add transaction type information  */
	public static final String ADD_DATAASSOCIATION_CONTROLLER ="addDataAssociation_CONTROLLER";
			
	/**  dataAssociation update transaction type information  */
	public static final String UPDATE_DATAASSOCIATION_CONTROLLER ="updateDataAssociation_CONTROLLER";
	
	/**  dataAssociation get by key transaction type information  */
	public static final String GET_DATAASSOCIATION_CONTROLLER ="getDataAssociation_CONTROLLER";
	
	/**  dataAssociation get all transaction type information  */
	public static final String GETALL_DATAASSOCIATION_CONTROLLER ="getAllDataAssociations_CONTROLLER";
	
		
	/**  dataAssociation add transaction type information  */
	public static final String ADD_DATAASSOCIATION_COMPONENT ="addDataAssociation_COMPONENT";
			
	/**  dataAssociation update transaction type information  */
	public static final String UPDATE_DATAASSOCIATION_COMPONENT ="updateDataAssociation_COMPONENT";
	
	/**  dataAssociation get by key transaction type information  */
	public static final String GET_DATAASSOCIATION_COMPONENT ="getDataAssociation_COMPONENT";
	
	/**  dataAssociation get all transaction type information  */
	public static final String GETALL_DATAASSOCIATION_COMPONENT ="getAllDataAssociations_COMPONENT";
	
	/**  associatedObject add transaction type information  */
	public static final String ADD_ASSOCIATEDOBJECT_CONTROLLER ="addAssociatedObject_CONTROLLER";
			
	/**  associatedObject update transaction type information  */
	public static final String UPDATE_ASSOCIATEDOBJECT_CONTROLLER ="updateAssociatedObject_CONTROLLER";
	
	/**  associatedObject get by key transaction type information  */
	public static final String GET_ASSOCIATEDOBJECT_CONTROLLER ="getAssociatedObject_CONTROLLER";
	
	/**  associatedObject get all transaction type information  */
	public static final String GETALL_ASSOCIATEDOBJECT_CONTROLLER ="getAllAssociatedObjects_CONTROLLER";		
	
	/**  associatedObject add transaction type information  */
	public static final String ADD_ASSOCIATEDOBJECT_COMPONENT ="addAssociatedObject_COMPONENT";
			
	/**  associatedObject update transaction type information  */
	public static final String UPDATE_ASSOCIATEDOBJECT_COMPONENT ="updateAssociatedObject_COMPONENT";
	
	/**  associatedObject get by key transaction type information  */
	public static final String GET_ASSOCIATEDOBJECT_COMPONENT ="getAssociatedObject_COMPONENT";
	
	/**  associatedObject get all transaction type information  */
	public static final String GETALL_ASSOCIATEDOBJECT_COMPONENT ="getAllAssociatedObjects_COMPONENT";	
	
	/**  associatedAttribute add transaction type information  */
	public static final String ADD_ASSOCIATEDATTRIBUTE_CONTROLLER ="addAssociatedAttribute_CONTROLLER";
			
	/**  associatedAttribute update transaction type information  */
	public static final String UPDATE_ASSOCIATEDATTRIBUTE_CONTROLLER ="updateAssociatedAttribute_CONTROLLER";
	
	/**  associatedAttribute get by key transaction type information  */
	public static final String GET_ASSOCIATEDATTRIBUTE_CONTROLLER ="getAssociatedAttributet_CONTROLLER";
	
	/**  associatedAttribute get all transaction type information  */
	public static final String GETALL_ASSOCIATEDATTRIBUTE_CONTROLLER ="getAllAssociatedAttributes_CONTROLLER";
	
	/**  associatedAttribute add transaction type information  */
	public static final String ADD_ASSOCIATEDATTRIBUTE_COMPONENT ="addAssociatedAttribute_COMPONENT";
			
	/**  associatedAttribute update transaction type information  */
	public static final String UPDATE_ASSOCIATEDATTRIBUTE_COMPONENT ="updateAssociatedAttribute_COMPONENT";
	
	/**  associatedAttribute get by key transaction type information  */
	public static final String GET_ASSOCIATEDATTRIBUTE_COMPONENT ="getAssociatedAttribute_COMPONENT";
	
	/**  associatedAttribute get all transaction type information  */
	public static final String GETALL_ASSOCIATEDATTRIBUTE_COMPONENT ="getAllAssociatedAttributes_COMPONENT";	
	
	/**  entitlement add transaction type information  */
	public static final String ADD_ENTITLEMENT_CONTROLLER ="addEntitlement_CONTROLLER";
			
	/**  entitlement update transaction type information  */
	public static final String UPDATE_ENTITLEMENT_CONTROLLER ="updateEntitlement_CONTROLLER";
	
	/**  entitlement get by key transaction type information  */
	public static final String GET_ENTITLEMENT_CONTROLLER ="getEntitlement_CONTROLLER";
	
	/**  entitlement get all transaction type information  */
	public static final String GETALL_ENTITLEMENT_CONTROLLER ="getAllEntitlements_CONTROLLER";
	
	/**  entitlement add transaction type information  */
	public static final String ADD_ENTITLEMENT_COMPONENT ="addEntitlement_COMPONENT";
			
	/**  entitlement update transaction type information  */
	public static final String UPDATE_ENTITLEMENT_COMPONENT ="updateEntitlement_COMPONENT";
	
	/**  entitlement get by key transaction type information  */
	public static final String GET_ENTITLEMENT_COMPONENT ="getEntitlement_COMPONENT";
	
	/**  entitlement get all transaction type information  */
	public static final String GETALL_ENTITLEMENT_COMPONENT ="getAllEntitlements_COMPONENT";
	
	/**  entitlementData add transaction type information  */
	public static final String ADD_ENTITLEMENTDATA_CONTROLLER ="addEntitlementData_CONTROLLER";
			
	/**  entitlementData update transaction type information  */
	public static final String UPDATE_ENTITLEMENTDATA_CONTROLLER ="updateEntitlementData_CONTROLLER";
	
	/**  entitlementData get by key transaction type information  */
	public static final String GET_ENTITLEMENTDATA_CONTROLLER ="getEntitlementData_CONTROLLER";
	
	/**  entitlementData get all transaction type information  */
	public static final String GETALL_ENTITLEMENTDATA_CONTROLLER ="getAllEntitlementDatas_CONTROLLER";
	
		
	/**  entitlementData add transaction type information  */
	public static final String ADD_ENTITLEMENTDATA_COMPONENT ="addEntitlementData_COMPONENT";
			
	/**  entitlementData update transaction type information  */
	public static final String UPDATE_ENTITLEMENTDATA_COMPONENT ="updateEntitlementData_COMPONENT";
	
	/**  entitlementData get by key transaction type information  */
	public static final String GET_ENTITLEMENTDATA_COMPONENT ="getEntitlementData_COMPONENT";
	
	/**  entitlementData get all transaction type information  */
	public static final String GETALL_ENTITLEMENTDATA_COMPONENT ="getAllEntitlementDatas_COMPONENT";
	
	/**  entitlementConstraint add transaction type information  */
	public static final String ADD_ENTITLEMENTCONSTRAINT_CONTROLLER ="addEntitlementConstraint_CONTROLLER";
			
	/**  entitlementConstraint update transaction type information  */
	public static final String UPDATE_ENTITLEMENTCONSTRAINT_CONTROLLER ="updateEntitlementConstraint_CONTROLLER";
	
	/**  entitlementConstraint get by key transaction type information  */
	public static final String GET_ENTITLEMENTCONSTRAINT_CONTROLLER ="getEntitlementConstraint_CONTROLLER";
	
	/**  entitlementConstraint get all transaction type information  */
	public static final String GETALL_ENTITLEMENTCONSTRAINT_CONTROLLER ="getAllEntitlementConstraints_CONTROLLER";
	
		
	/**  entitlementConstraint add transaction type information  */
	public static final String ADD_ENTITLEMENTCONSTRAINT_COMPONENT ="addEntitlementConstraint_COMPONENT";
			
	/**  entitlementConstraint update transaction type information  */
	public static final String UPDATE_ENTITLEMENTCONSTRAINT_COMPONENT ="updateEntitlementConstraint_COMPONENT";
	
	/**  entitlementConstraint get by key transaction type information  */
	public static final String GET_ENTITLEMENTCONSTRAINT_COMPONENT ="getEntitlementConstraint_COMPONENT";
	
	/**  entitlementConstraint get all transaction type information  */
	public static final String GETALL_ENTITLEMENTCONSTRAINT_COMPONENT ="getAllEntitlementConstraints_COMPONENT";
	
	
	/**  constraintParameter add transaction type information  */
	public static final String ADD_CONSTRAINTPARAMETER_CONTROLLER ="addConstraintParameter_CONTROLLER";
			
	/**  constraintParameter update transaction type information  */
	public static final String UPDATE_CONSTRAINTPARAMETER_CONTROLLER ="updateConstraintParameter_CONTROLLER";
	
	/**  constraintParameter get by key transaction type information  */
	public static final String GET_CONSTRAINTPARAMETER_CONTROLLER ="getConstraintParameter_CONTROLLER";
	
	/**  constraintParameter get all transaction type information  */
	public static final String GETALL_CONSTRAINTPARAMETER_CONTROLLER ="getAllConstraintParameters_CONTROLLER";
	
	
	
	/**  constraintParameter add transaction type information  */
	public static final String ADD_CONSTRAINTPARAMETER_COMPONENT ="addConstraintParameter_COMPONENT";
			
	/**  constraintParameter update transaction type information  */
	public static final String UPDATE_CONSTRAINTPARAMETER_COMPONENT ="updateConstraintParameter_COMPONENT";
	
	/**  constraintParameter get by key transaction type information  */
	public static final String GET_CONSTRAINTPARAMETER_COMPONENT ="getConstraintParameter_COMPONENT";
	
	/**  constraintParameter get all transaction type information  */
	public static final String GETALL_CONSTRAINTPARAMETER_COMPONENT ="getAllConstraintParameters_COMPONENT";
	
	/**  accessorEntitlement add transaction type information  */
	public static final String ADD_ACCESSORENTITLEMENT_CONTROLLER ="addAccessorEntitlement_CONTROLLER";
			
	/**  accessorEntitlement update transaction type information  */
	public static final String UPDATE_ACCESSORENTITLEMENT_CONTROLLER ="updateAccessorEntitlement_CONTROLLER";
	
	/**  accessorEntitlement get transaction type information  */
	public static final String GET_ACCESSORENTITLEMENT_CONTROLLER ="getAccessorEntitlement_CONTROLLER";
	
	/**  accessorEntitlement get all by rule transaction type information  */
	public static final String GETALL_ACCESSORENTITLEMENT_BYRULE_CONTROLLER ="getAllAccessorEntitlementsByRule_CONTROLLER";
	
	/**  accessorEntitlement get all by accessor transaction type information  */
	public static final String GETALL_ACCESSORENTITLEMENT_BYACCESSOR_CONTROLLER ="getAllAccessorEntitlementsByAccessor_CONTROLLER";
	
		
	/**  accessorEntitlement add transaction type information  */
	public static final String ADD_ACCESSORENTITLEMENT_COMPONENT ="addAccessorEntitlement_COMPONENT";
			
	/**  accessorEntitlement update transaction type information  */
	public static final String UPDATE_ACCESSORENTITLEMENT_COMPONENT ="updateAccessorEntitlement_COMPONENT";
	
	/**  accessorEntitlement get transaction type information  */
	public static final String GET_ACCESSORENTITLEMENT_COMPONENT ="getAccessorEntitlement_COMPONENT";
	
	/**  accessorEntitlement get all by rule transaction type information  */
	public static final String GETALL_ACCESSORENTITLEMENT_BYRULE_COMPONENT ="getAllAccessorEntitlementsByRule_COMPONENT";
	
	/**  accessorEntitlement get all by accessor transaction type information  */
	public static final String GETALL_ACCESSORENTITLEMENT_BYACCESSOR_COMPONENT ="getAllAccessorEntitlementsByAccessor_COMPONENT";
	
	
	/**  entititlementExtensionSet add transaction type information  */
	public static final String ADD_EXTENSIONSET_CONTROLLER ="addExtensionSet_CONTROLLER";
			
	/**  entititlementExtensionSet update transaction type information  */
	public static final String UPDATE_EXTENSIONSET_CONTROLLER ="updateExtensionSet_CONTROLLER";
	
	/**  entititlementExtensionSet get by key transaction type information  */
	public static final String GET_EXTENSIONSET_CONTROLLER ="getExtensionSet_CONTROLLER";
	
	/**  entititlementExtensionSet get all transaction type information  */
	public static final String GETALL_EXTENSIONSET_CONTROLLER ="getAllExtensionSets_CONTROLLER";
	
	/**  entititlementExtensionSet add transaction type information  */
	public static final String ADD_EXTENSIONSET_COMPONENT ="addExtensionSet_COMPONENT";
			
	/**  entititlementExtensionSet update transaction type information  */
	public static final String UPDATE_EXTENSIONSET_COMPONENT ="updateExtensionSet_COMPONENT";
	
	/**  entititlementExtensionSet get by key transaction type information  */
	public static final String GET_EXTENSIONSET_COMPONENT ="getExtensionSet_COMPONENT";
	
	/**  entititlementExtensionSet get all transaction type information  */
	public static final String GETALL_EXTENSIONSET_COMPONENT ="getAllExtensionSets_COMPONENT";
	
	
	/**  vGroup add transaction type information  */
	public static final String ADD_VGROUP_CONTROLLER ="addVGroup_CONTROLLER";
			
	/**  vGroup update transaction type information  */
	public static final String UPDATE_VGROUP_CONTROLLER ="updateVGroup_CONTROLLER";
	
	/**  vGroup get by key transaction type information  */
	public static final String GET_VGROUP_CONTROLLER ="getVGroup_CONTROLLER";
	
	/**  vGroup get all transaction type information  */
	public static final String GETALL_VGROUP_CONTROLLER ="getAllVGroups_CONTROLLER";
	
	
	/**  vGroup add transaction type information  */
	public static final String ADD_VGROUP_COMPONENT ="addVGroup_COMPONENT";
			
	/**  vGroup update transaction type information  */
	public static final String UPDATE_VGROUP_COMPONENT ="updateVGroupt_COMPONENT";
	
	/**  vGroup get by key transaction type information  */
	public static final String GET_VGROUP_COMPONENT ="getVGroup_COMPONENT";
	
	/**  vGroup get all transaction type information  */
	public static final String GETALL_VGROUP_COMPONENT ="getAllVGroups_COMPONENT";
	
	
	/**  vElement add transaction type information  */
	public static final String ADD_VELEMENT_CONTROLLER ="addVElement_CONTROLLER";
			
	/**  vElement update transaction type information  */
	public static final String UPDATE_VELEMENT_CONTROLLER ="updateVElement_CONTROLLER";
	
	/**  vElement get by key transaction type information  */
	public static final String GET_VELEMENT_CONTROLLER ="getVElement_CONTROLLER";
	
	/**  vElement get all transaction type information  */
	public static final String GETALL_VELEMENT_CONTROLLER ="getAllVElements_CONTROLLER";
	
	/**  vElement add transaction type information  */
	public static final String ADD_VELEMENT_COMPONENT ="addVElement_COMPONENT";
			
	/**  vElement update transaction type information  */
	public static final String UPDATE_VELEMENT_COMPONENT ="updateVElement_COMPONENT";

	/**  vElement get by key transaction type information  */
	public static final String GET_VELEMENT_COMPONENT ="getVElement_COMPONENT";

	/**  vElement get all transaction type information  */
	public static final String GETALL_VELEMENT_COMPONENT ="getAllVElements_COMPONENT";
			
}
