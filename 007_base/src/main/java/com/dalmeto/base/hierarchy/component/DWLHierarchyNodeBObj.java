/*
 * Holds one hierarchy node for requests: the hierarchy it belongs to and the entity instance it
 * places. Columns live in an EObjHierarchyNode entity object that each setter fills by converting
 * the request string; the same string is also recorded in metaDataMap, and refreshMap rewrites the
 * map from the getters. The designation value lives only on this object. Relationships and
 * ultimate parents collect in two Vectors that DWLHierarchyBObj reads across its nodes. Level 1
 * checks the required elements, the codes and the date order. Level 2 reads the owning hierarchy
 * through the hierarchy component. Update first requires the node key.
 */
package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.hierarchy.entityObject.EObjHierarchyNode;
import com.dalmeto.base.hierarchy.interfaces.IDWLHierarchy;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateFormatter;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.codetable.helper.DWLCodeTableHelper;

import java.util.Vector;

/**
 * A node of a hierarchy: one entity instance placed in it, with the relationships and ultimate parents read with it.
 */
public class DWLHierarchyNodeBObj extends DWLCommon {

	/**
	 * Holds the persisted node columns; setEObjHierarchyNode replaces it and setControl forwards
	 * to whichever one is current.
	 */
	private EObjHierarchyNode eEObjHierarchyNode = new EObjHierarchyNode();
	/**
	 * Not held by the entity object, so refreshMap reads it from this field.
	 */
	private String nodeDesignationValue;
	/**
	 * Both Vectors grow one element per setter call with no duplicate check; DWLHierarchyBObj
	 * removes repeated relationships when it gathers them across nodes.
	 */
	private Vector vecDWLHierarchyRelationshipBObj = new Vector();
	private Vector vecDWLHierarchyUltimateParentBObj = new Vector();

	public DWLHierarchyNodeBObj() {
		super();
		// Every element name starts as a null entry so the map lists all thirteen before any is
		// set.
		metaDataMap.put("HierarchyNodeId", null);
		metaDataMap.put("HierarchyId", null);
		metaDataMap.put("EntityName", null);
		metaDataMap.put("InstancePK", null);
		metaDataMap.put("Description", null);
		metaDataMap.put("StartDate", null);
		metaDataMap.put("EndDate", null);
		metaDataMap.put("NodeDesignationType", null);
		metaDataMap.put("LocaleDescription", null);
		metaDataMap.put("HierarchyNodeLastUpdateDate", null);
		metaDataMap.put("HierarchyNodeLastUpdateUser", null);
		metaDataMap.put("HierarchyNodeLastUpdateTxId", null);
		metaDataMap.put("NodeDesignationValue", null);
	}

	public EObjHierarchyNode getEObjHierarchyNode() {
		// The caller may change the entity object directly, so handing it out marks the map for
		// refresh; refreshMap clears the flag.
		bRequireMapRefresh = true;
		return eEObjHierarchyNode;
	}

	public void setEObjHierarchyNode(EObjHierarchyNode eObj) {
		bRequireMapRefresh = true;
		eEObjHierarchyNode = eObj;
		// The new entity object gets this object's current control; a later setControl forwards
		// again.
		eObj.setControl(getControl());
	}

	/** The control goes to the entity object too, whose writes record its user and transaction. */
	public void setControl(DWLControl control) {
		super.setControl(control);
		eEObjHierarchyNode.setControl(control);
	}

	public String getHierarchyNodeId() {
		return DWLFunctionUtils.getStringFromLong(eEObjHierarchyNode.getHierarchyNodeIdPK());
	}

	public void setHierarchyNodeId(String newHierarchyNodeId) {
		metaDataMap.put("HierarchyNodeId", newHierarchyNodeId);
		// The map keeps the string as given, while the entity object holds the converted Long.
		eEObjHierarchyNode.setHierarchyNodeIdPK(DWLFunctionUtils.getLongFromString(newHierarchyNodeId));
	}

	public String getHierarchyId() {
		return DWLFunctionUtils.getStringFromLong(eEObjHierarchyNode.getHierarchyId());
	}

	public void setHierarchyId(String newHierarchyId) {
		metaDataMap.put("HierarchyId", newHierarchyId);
		// The owning hierarchy's key, also converted to a Long; level 1 requires it and level 2
		// looks the hierarchy up by it.
		eEObjHierarchyNode.setHierarchyId(DWLFunctionUtils.getLongFromString(newHierarchyId));
	}

	public String getEntityName() {
		return eEObjHierarchyNode.getEntityName();
	}

	public void setEntityName(String newEntityName) {
		metaDataMap.put("EntityName", newEntityName);
		eEObjHierarchyNode.setEntityName(newEntityName);
	}

	public String getInstancePK() {
		return DWLFunctionUtils.getStringFromLong(eEObjHierarchyNode.getInstancePK());
	}

	public void setInstancePK(String newInstancePK) {
		metaDataMap.put("InstancePK", newInstancePK);
		// The instance key is stored as a Long, so the entity name says which entity the number
		// belongs to.
		eEObjHierarchyNode.setInstancePK(DWLFunctionUtils.getLongFromString(newInstancePK));
	}

	public String getDescription() {
		return eEObjHierarchyNode.getDescription();
	}

	public void setDescription(String newDescription) {
		metaDataMap.put("Description", newDescription);
		eEObjHierarchyNode.setDescription(newDescription);
	}

	public String getStartDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eEObjHierarchyNode.getStartDt());
	}

	public void setStartDate(String newStartDate) {
		metaDataMap.put("StartDate", newStartDate);
		// Start and end dates use separate start and end converters; the last update date below is
		// parsed as a full timestamp string.
		eEObjHierarchyNode.setStartDt(DWLDateFormatter.getStartDateTimestamp(newStartDate));
	}

	public String getEndDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eEObjHierarchyNode.getEndDt());
	}

	public void setEndDate(String newEndDate) {
		metaDataMap.put("EndDate", newEndDate);
		eEObjHierarchyNode.setEndDt(DWLDateFormatter.getEndDateTimestamp(newEndDate));
	}

	public String getNodeDesignationType() {
		return DWLFunctionUtils.getStringFromLong(eEObjHierarchyNode.getNodeDesignationType());
	}

	public void setNodeDesignationType(String newNodeDesignationType) {
		metaDataMap.put("NodeDesignationType", newNodeDesignationType);
		// Optional: validate checks this code only when it is present.
		eEObjHierarchyNode.setNodeDesignationType(DWLFunctionUtils.getLongFromString(newNodeDesignationType));
	}

	public String getLocaleDescription() {
		return eEObjHierarchyNode.getLocaleDescription();
	}

	public void setLocaleDescription(String newLocaleDescription) {
		metaDataMap.put("LocaleDescription", newLocaleDescription);
		eEObjHierarchyNode.setLocaleDescription(newLocaleDescription);
	}

	public String getHierarchyNodeLastUpdateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eEObjHierarchyNode.getLastUpdateDt());
	}

	public void setHierarchyNodeLastUpdateDate(String newHierarchyNodeLastUpdateDate) {
		metaDataMap.put("HierarchyNodeLastUpdateDate", newHierarchyNodeLastUpdateDate);
		eEObjHierarchyNode.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(newHierarchyNodeLastUpdateDate));
	}

	public String getHierarchyNodeLastUpdateUser() {
		return eEObjHierarchyNode.getLastUpdateUser();
	}

	public void setHierarchyNodeLastUpdateUser(String newHierarchyNodeLastUpdateUser) {
		metaDataMap.put("HierarchyNodeLastUpdateUser", newHierarchyNodeLastUpdateUser);
		eEObjHierarchyNode.setLastUpdateUser(newHierarchyNodeLastUpdateUser);
	}

	public String getHierarchyNodeLastUpdateTxId() {
		return DWLFunctionUtils.getStringFromLong(eEObjHierarchyNode.getLastUpdateTxId());
	}

	public void setHierarchyNodeLastUpdateTxId(String newHierarchyNodeLastUpdateTxId) {
		metaDataMap.put("HierarchyNodeLastUpdateTxId", newHierarchyNodeLastUpdateTxId);
		eEObjHierarchyNode.setLastUpdateTxId(DWLFunctionUtils.getLongFromString(newHierarchyNodeLastUpdateTxId));
	}

	public String getNodeDesignationValue() {
		return nodeDesignationValue;
	}

	public void setNodeDesignationValue(String newNodeDesignationValue) {
		metaDataMap.put("NodeDesignationValue", newNodeDesignationValue);
		nodeDesignationValue = newNodeDesignationValue;
	}

	/**
	 * Returns the held Vector itself, so a caller's changes alter this node's relationships;
	 * DWLHierarchyBObj reads it this way.
	 */
	public Vector getItemsDWLHierarchyRelationshipBObj() {
		return vecDWLHierarchyRelationshipBObj;
	}

	/** Adds one to those this object holds. */
	public void setDWLHierarchyRelationshipBObj(DWLHierarchyRelationshipBObj newDWLHierarchyRelationshipBObj) {
		vecDWLHierarchyRelationshipBObj.addElement(newDWLHierarchyRelationshipBObj);
	}

	/**
	 * Returns the held Vector itself; DWLHierarchyBObj appends its contents to the list of all
	 * ultimate parents.
	 */
	public Vector getItemsDWLHierarchyUltimateParentBObj() {
		return vecDWLHierarchyUltimateParentBObj;
	}

	/** Adds one to those this object holds. */
	public void setDWLHierarchyUltimateParentBObj(DWLHierarchyUltimateParentBObj newDWLHierarchyUltimateParentBObj) {
		vecDWLHierarchyUltimateParentBObj.addElement(newDWLHierarchyUltimateParentBObj);
	}

	/** Rebuilds the element map from the values held. */
	public void refreshMap() {
		metaDataMap.put("HierarchyNodeId", getHierarchyNodeId());
		metaDataMap.put("HierarchyId", getHierarchyId());
		metaDataMap.put("EntityName", getEntityName());
		metaDataMap.put("InstancePK", getInstancePK());
		metaDataMap.put("Description", getDescription());
		metaDataMap.put("StartDate", getStartDate());
		metaDataMap.put("EndDate", getEndDate());
		metaDataMap.put("NodeDesignationType", getNodeDesignationType());
		metaDataMap.put("LocaleDescription", getLocaleDescription());
		metaDataMap.put("HierarchyNodeLastUpdateDate", getHierarchyNodeLastUpdateDate());
		metaDataMap.put("HierarchyNodeLastUpdateUser", getHierarchyNodeLastUpdateUser());
		metaDataMap.put("HierarchyNodeLastUpdateTxId", getHierarchyNodeLastUpdateTxId());
		metaDataMap.put("NodeDesignationValue", getNodeDesignationValue());
		// The flag is cleared only after all thirteen entries are rewritten.
		bRequireMapRefresh = false;
	}

	/** Loads the stored copy of this object, by its key, as its before image. */
	public void populateBeforeImage() throws DWLBaseException {
		try {
			// The component is looked up by name on each call.
			getHierarchyComponent().populateHierarchyNodeBeforeImage(this);
		} catch (Exception ex) {
			// Any failure is rethrown as a DWLUpdateException with reason 11949 recorded in this
			// object's status.
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(ex.getMessage()), getStatus(), 9L,
					"1045", "UPDERR", "11949", getControl(), DWLClassFactory.getErrorHandler());
		}
	}

	/**
	 * The key is required (11931); the elements the request left out take the stored values
	 * before the checks of an add are made.
	 */
	public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
		// The base checks run first, and their errors stay in the status returned.
		status = super.validateUpdate(level, status);
		if (level == 1) {
			// With no node key the method returns at once, skipping the merge and the other
			// checks. At level 2 this check is skipped and the hierarchy lookup runs.
			if (DWLFunctionUtils.isEmpty(getHierarchyNodeId())) {
				addError(status, "DIERR", "11931");
				return status;
			}
			assignBeforeImageValues(metaDataMap);
		}
		// Merged values face the add rules; at level 2 the hierarchy is read again even on update.
		validate(level, status);
		return status;
	}

	public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
		status = super.validateAdd(level, status);
		validate(level, status);
		return status;
	}

	/** An end date before the start date (11912). */
	protected void validateDates(DWLStatus status) {
		// Both dates must be present; if either is null the order is not checked. An end one day
		// before the start adds 11912, and equal dates pass.
		if (eEObjHierarchyNode.getStartDt() != null && eEObjHierarchyNode.getEndDt() != null
				&& eEObjHierarchyNode.getEndDt().before(eEObjHierarchyNode.getStartDt())) {
			addError(status, "FVERR", "11912");
		}
	}

	/** True when the code is one of the given code type in the requester's language. */
	protected boolean isValidCode(Long code, String codeType) throws Exception {
		// The requester language from the control is converted to a Long for the code lookup.
		return new DWLCodeTableHelper().isValidCode(code, codeType,
				DWLFunctionUtils.getLongFromString(getControl().getRequesterLanguage()));
	}

	/**
	 * Level 1: a hierarchy (11909), an entity name (11910) and instance (11911), a node designation
	 * type of CdNodeDesigTp when given (11914), the dates in order. Level 2: the hierarchy exists
	 * (11915).
	 */
	private void validate(int level, DWLStatus status) throws Exception {
		if (level == 1) {
			// Each required element is tested on its own, so a request missing all three gets
			// 11909, 11910 and 11911 together.
			if (eEObjHierarchyNode.getHierarchyId() == null) {
				addError(status, "FVERR", "11909");
			}
			if (DWLFunctionUtils.isEmpty(getEntityName())) {
				addError(status, "FVERR", "11910");
			}
			if (eEObjHierarchyNode.getInstancePK() == null) {
				addError(status, "FVERR", "11911");
			}
			// A null designation type skips the lookup; only a present code that is not of
			// CdNodeDesigTp adds 11914.
			if (eEObjHierarchyNode.getNodeDesignationType() != null
					&& !isValidCode(eEObjHierarchyNode.getNodeDesignationType(), "CdNodeDesigTp")) {
				addError(status, "DIERR", "11914");
			}
			validateDates(status);
		} else if (level == 2) {
			// A null result from the component means the hierarchy was not found, and adds 11915;
			// this is the only check that reads stored data.
			if (getHierarchyComponent().getHierarchy(getHierarchyId(), "0", "ALL", getControl()) == null) {
				addError(status, "DIERR", "11915");
			}
		}
	}

	protected static IDWLHierarchy getHierarchyComponent() throws Exception {
		// Looked up by component name on each call.
		return (IDWLHierarchy) DWLClassFactory.getDWLComponent("hierarchy_component");
	}

	protected void addError(DWLStatus status, String errorType, String reasonCode) {
		// Every error from this class uses the same fixed severity and component arguments; only
		// the type and reason vary.
		DWLExceptionUtils.addErrorToStatus(status, 9L, "1045", errorType, reasonCode, getControl(),
				DWLClassFactory.getErrorHandler());
	}
}
