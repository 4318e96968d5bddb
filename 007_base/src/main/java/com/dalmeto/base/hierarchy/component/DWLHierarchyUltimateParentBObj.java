/*
 * Carries one record that marks a hierarchy node as a root, between the request and its stored
 * entity object. Each string setter keeps the raw value in metaDataMap and a converted value in
 * the entity object, and the getters convert back from the entity object. validateAdd and
 * validateUpdate run the parent class checks and then the private validate. Level 1 checks only
 * the values held here. Level 2 asks the hierarchy component whether the node exists, whether it
 * is the child of some relationship, and whether other root records are listed on it. On update,
 * level 1 first requires the key and then merges the stored values.
 */
package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.hierarchy.entityObject.EObjHierarchyUltimateParent;
import com.dalmeto.base.hierarchy.interfaces.IDWLHierarchy;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateFormatter;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.codetable.helper.DWLCodeTableHelper;

import java.util.Vector;

/**
 * An ultimate parent of a hierarchy: a node that is a root of it.
 */
public class DWLHierarchyUltimateParentBObj extends DWLCommon {

	/**
	 * Holds every value of the record, because each getter reads from this object and never from
	 * metaDataMap.
	 */
	private EObjHierarchyUltimateParent eEObjHierarchyUltimateParent = new EObjHierarchyUltimateParent();

	/**
	 * Seeds the element map with each element name bound to null, and refreshMap later fills
	 * exactly these keys.
	 */
	public DWLHierarchyUltimateParentBObj() {
		super();
		metaDataMap.put("HierarchyUltimateParentId", null);
		metaDataMap.put("HierarchyNodeId", null);
		metaDataMap.put("Description", null);
		metaDataMap.put("StartDate", null);
		metaDataMap.put("EndDate", null);
		metaDataMap.put("HierarchyUltimateParentLastUpdateDate", null);
		metaDataMap.put("HierarchyUltimateParentLastUpdateUser", null);
		metaDataMap.put("HierarchyUltimateParentLastUpdateTxId", null);
	}

	public EObjHierarchyUltimateParent getEObjHierarchyUltimateParent() {
		// Marks the map stale because the caller receives the live entity object and can change it
		// without going through the setters.
		bRequireMapRefresh = true;
		return eEObjHierarchyUltimateParent;
	}

	public void setEObjHierarchyUltimateParent(EObjHierarchyUltimateParent eObj) {
		bRequireMapRefresh = true;
		eEObjHierarchyUltimateParent = eObj;
		// Hands the current control to the new entity object at once, and setControl keeps the two
		// in step after that.
		eObj.setControl(getControl());
	}

	/** The control goes to the entity object too, whose writes record its user and transaction. */
	public void setControl(DWLControl control) {
		super.setControl(control);
		eEObjHierarchyUltimateParent.setControl(control);
	}

	public String getHierarchyUltimateParentId() {
		return DWLFunctionUtils.getStringFromLong(eEObjHierarchyUltimateParent.getHierarchyUltimateParentIdPK());
	}

	public void setHierarchyUltimateParentId(String newHierarchyUltimateParentId) {
		metaDataMap.put("HierarchyUltimateParentId", newHierarchyUltimateParentId);
		eEObjHierarchyUltimateParent.setHierarchyUltimateParentIdPK(DWLFunctionUtils.getLongFromString(newHierarchyUltimateParentId));
	}

	public String getHierarchyNodeId() {
		return DWLFunctionUtils.getStringFromLong(eEObjHierarchyUltimateParent.getHierarchyNodeId());
	}

	public void setHierarchyNodeId(String newHierarchyNodeId) {
		metaDataMap.put("HierarchyNodeId", newHierarchyNodeId);
		// Stores the raw string in the map and the converted Long in the entity object, so
		// getHierarchyNodeId returns the converted value turned back into a string.
		eEObjHierarchyUltimateParent.setHierarchyNodeId(DWLFunctionUtils.getLongFromString(newHierarchyNodeId));
	}

	public String getDescription() {
		return eEObjHierarchyUltimateParent.getDescription();
	}

	public void setDescription(String newDescription) {
		metaDataMap.put("Description", newDescription);
		eEObjHierarchyUltimateParent.setDescription(newDescription);
	}

	public String getStartDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eEObjHierarchyUltimateParent.getStartDt());
	}

	public void setStartDate(String newStartDate) {
		metaDataMap.put("StartDate", newStartDate);
		eEObjHierarchyUltimateParent.setStartDt(DWLDateFormatter.getStartDateTimestamp(newStartDate));
	}

	public String getEndDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eEObjHierarchyUltimateParent.getEndDt());
	}

	public void setEndDate(String newEndDate) {
		metaDataMap.put("EndDate", newEndDate);
		eEObjHierarchyUltimateParent.setEndDt(DWLDateFormatter.getEndDateTimestamp(newEndDate));
	}

	public String getHierarchyUltimateParentLastUpdateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eEObjHierarchyUltimateParent.getLastUpdateDt());
	}

	public void setHierarchyUltimateParentLastUpdateDate(String newHierarchyUltimateParentLastUpdateDate) {
		metaDataMap.put("HierarchyUltimateParentLastUpdateDate", newHierarchyUltimateParentLastUpdateDate);
		// The last update date is parsed as a full timestamp string, not through DWLDateFormatter
		// as the start and end dates are.
		eEObjHierarchyUltimateParent.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(newHierarchyUltimateParentLastUpdateDate));
	}

	public String getHierarchyUltimateParentLastUpdateUser() {
		return eEObjHierarchyUltimateParent.getLastUpdateUser();
	}

	public void setHierarchyUltimateParentLastUpdateUser(String newHierarchyUltimateParentLastUpdateUser) {
		metaDataMap.put("HierarchyUltimateParentLastUpdateUser", newHierarchyUltimateParentLastUpdateUser);
		eEObjHierarchyUltimateParent.setLastUpdateUser(newHierarchyUltimateParentLastUpdateUser);
	}

	public String getHierarchyUltimateParentLastUpdateTxId() {
		return DWLFunctionUtils.getStringFromLong(eEObjHierarchyUltimateParent.getLastUpdateTxId());
	}

	public void setHierarchyUltimateParentLastUpdateTxId(String newHierarchyUltimateParentLastUpdateTxId) {
		metaDataMap.put("HierarchyUltimateParentLastUpdateTxId", newHierarchyUltimateParentLastUpdateTxId);
		eEObjHierarchyUltimateParent.setLastUpdateTxId(DWLFunctionUtils.getLongFromString(newHierarchyUltimateParentLastUpdateTxId));
	}

	/** Rebuilds the element map from the values held. */
	public void refreshMap() {
		metaDataMap.put("HierarchyUltimateParentId", getHierarchyUltimateParentId());
		metaDataMap.put("HierarchyNodeId", getHierarchyNodeId());
		metaDataMap.put("Description", getDescription());
		metaDataMap.put("StartDate", getStartDate());
		metaDataMap.put("EndDate", getEndDate());
		metaDataMap.put("HierarchyUltimateParentLastUpdateDate", getHierarchyUltimateParentLastUpdateDate());
		metaDataMap.put("HierarchyUltimateParentLastUpdateUser", getHierarchyUltimateParentLastUpdateUser());
		metaDataMap.put("HierarchyUltimateParentLastUpdateTxId", getHierarchyUltimateParentLastUpdateTxId());
		// Marks the map as matching the entity object until getEObjHierarchyUltimateParent hands
		// that object out again.
		bRequireMapRefresh = false;
	}

	/** Loads the stored copy of this object, by its key, as its before image. */
	public void populateBeforeImage() throws DWLBaseException {
		try {
			getHierarchyComponent().populateHierarchyUltimateParentBeforeImage(this);
		} catch (Exception ex) {
			// Any failure of the lookup, whatever its type, is rethrown as a DWLUpdateException
			// with reason 11948 against this object's status.
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(ex.getMessage()), getStatus(), 9L,
					"1045", "UPDERR", "11948", getControl(), DWLClassFactory.getErrorHandler());
		}
	}

	/**
	 * The key is required (11931); the elements the request left out take the stored values
	 * before the checks of an add are made.
	 */
	public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
		status = super.validateUpdate(level, status);
		// For an update, a missing key adds 11931 and returns at once, so none of validate's
		// errors are added for a request that names no record.
		if (level == 1) {
			if (DWLFunctionUtils.isEmpty(getHierarchyUltimateParentId())) {
				addError(status, "DIERR", "11931");
				return status;
			}
			// Runs before validate so that a node or date left out of the update is checked with
			// its stored value instead of being reported missing.
			assignBeforeImageValues(metaDataMap);
		}
		validate(level, status);
		return status;
	}

	public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
		status = super.validateAdd(level, status);
		// An add runs the same checks without needing a key or a merge.
		validate(level, status);
		return status;
	}

	/** An end date before the start date (11912). */
	protected void validateDates(DWLStatus status) {
		// Applies only when both dates are set; since before is strict, equal timestamps pass.
		if (eEObjHierarchyUltimateParent.getStartDt() != null && eEObjHierarchyUltimateParent.getEndDt() != null
				&& eEObjHierarchyUltimateParent.getEndDt().before(eEObjHierarchyUltimateParent.getStartDt())) {
			addError(status, "FVERR", "11912");
		}
	}

	/** True when the code is one of the given code type in the requester's language. */
	protected boolean isValidCode(Long code, String codeType) throws Exception {
		// The requester language string is converted to a Long to pick which language's codes are
		// valid.
		return new DWLCodeTableHelper().isValidCode(code, codeType,
				DWLFunctionUtils.getLongFromString(getControl().getRequesterLanguage()));
	}

	/**
	 * Level 1: a node (11932), the dates in order. Level 2: the node exists (11913), is the child of
	 * no active relationship (11941) and has no other active ultimate parent record (11942).
	 */
	private void validate(int level, DWLStatus status) throws Exception {
		// Level 1 makes no lookups, and it returns so the level 2 work never runs in the same
		// call.
		if (level == 1) {
			if (eEObjHierarchyUltimateParent.getHierarchyNodeId() == null) {
				addError(status, "DIERR", "11932");
			}
			validateDates(status);
			return;
		}
		if (level != 2) {
			return;
		}
		IDWLHierarchy component = getHierarchyComponent();
		DWLHierarchyNodeBObj node = component.getHierarchyNode(getHierarchyNodeId(), getControl());
		// Returns early because the remaining checks read the node and its relationships.
		if (node == null) {
			addError(status, "DIERR", "11913");
			return;
		}
		// Any active relationship that names this node as its child means the node has a parent; a
		// null result and an empty one both pass.
		Vector parents = component.getAllHierarchyRelationshipsByChildNodeId(getHierarchyNodeId(), "ACTIVE", getControl());
		if (parents != null && parents.size() > 0) {
			addError(status, "DIERR", "11941");
		}
		// The records listed on the node are compared by key. On update, the record being changed
		// carries this key and is skipped, so only a record with another key adds 11942, and the
		// break adds it at most once.
		Vector ultimateParents = node.getItemsDWLHierarchyUltimateParentBObj();
		for (int i = 0; i < ultimateParents.size(); i++) {
			String id = ((DWLHierarchyUltimateParentBObj) ultimateParents.elementAt(i)).getHierarchyUltimateParentId();
			if (!id.equals(getHierarchyUltimateParentId())) {
				addError(status, "DIERR", "11942");
				break;
			}
		}
	}

	protected static IDWLHierarchy getHierarchyComponent() throws Exception {
		// Looks the component up by the name hierarchy_component on every call.
		return (IDWLHierarchy) DWLClassFactory.getDWLComponent("hierarchy_component");
	}

	protected void addError(DWLStatus status, String errorType, String reasonCode) {
		// Every validation error this class adds passes through here with the same component
		// identifiers, and only the type and reason vary.
		DWLExceptionUtils.addErrorToStatus(status, 9L, "1045", errorType, reasonCode, getControl(),
				DWLClassFactory.getErrorHandler());
	}
}
