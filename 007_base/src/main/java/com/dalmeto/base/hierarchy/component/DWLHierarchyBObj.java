/*
 * Holds one hierarchy for requests. Name, type, dates and audit columns live in an EObjHierarchy
 * entity object: each setter converts the request string to Long or Timestamp there, and each
 * getter converts back. Every setter also records the raw string in metaDataMap, and refreshMap
 * rewrites that map from the getters. The three value and category fields live only on this
 * object. Node objects collect in a Vector, and the retrieve methods gather their ultimate parents
 * and relationships. Add and update share the level-1 checks in validate. Update first requires
 * the key and merges the stored values.
 */
package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.hierarchy.entityObject.EObjHierarchy;
import com.dalmeto.base.hierarchy.interfaces.IDWLHierarchy;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateFormatter;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.codetable.helper.DWLCodeTableHelper;

import java.util.Vector;

/**
 * A hierarchy: its name, type and time frame, with the nodes it holds.
 */
public class DWLHierarchyBObj extends DWLCommon {

	/**
	 * Holds the persisted columns; setEObjHierarchy replaces it and setControl forwards to
	 * whichever one is current.
	 */
	private EObjHierarchy eEObjHierarchy = new EObjHierarchy();
	/**
	 * These three fields are not in eEObjHierarchy, so refreshMap reads them from here and the
	 * entity object never carries them.
	 */
	private String hierarchyValue;
	private String hierarchyCatType;
	private String hierarchyCatValue;
	/**
	 * Each setDWLHierarchyNodeBObj call appends one node; nothing checks for duplicates.
	 */
	private Vector vecDWLHierarchyNodeBObj = new Vector();

	public DWLHierarchyBObj() {
		super();
		// Every element name starts as a null entry so the map lists all twelve before any is set;
		// setters and refreshMap overwrite these entries.
		metaDataMap.put("HierarchyId", null);
		metaDataMap.put("Name", null);
		metaDataMap.put("HierarchyType", null);
		metaDataMap.put("Description", null);
		metaDataMap.put("StartDate", null);
		metaDataMap.put("EndDate", null);
		metaDataMap.put("HierarchyLastUpdateDate", null);
		metaDataMap.put("HierarchyLastUpdateUser", null);
		metaDataMap.put("HierarchyLastUpdateTxId", null);
		metaDataMap.put("HierarchyValue", null);
		metaDataMap.put("HierarchyCatType", null);
		metaDataMap.put("HierarchyCatValue", null);
	}

	public EObjHierarchy getEObjHierarchy() {
		// The caller may change the entity object directly and leave the map stale, so handing it
		// out marks the map for refresh; refreshMap clears the flag.
		bRequireMapRefresh = true;
		return eEObjHierarchy;
	}

	public void setEObjHierarchy(EObjHierarchy eObj) {
		bRequireMapRefresh = true;
		eEObjHierarchy = eObj;
		// The new entity object gets this object's current control; a later setControl forwards
		// again.
		eObj.setControl(getControl());
	}

	/** The control goes to the entity object too, whose writes record its user and transaction. */
	public void setControl(DWLControl control) {
		super.setControl(control);
		eEObjHierarchy.setControl(control);
	}

	public String getHierarchyId() {
		return DWLFunctionUtils.getStringFromLong(eEObjHierarchy.getHierarchyIdPK());
	}

	public void setHierarchyId(String newHierarchyId) {
		// The map keeps the string as given, while the entity object holds the converted Long that
		// getHierarchyId reads back.
		metaDataMap.put("HierarchyId", newHierarchyId);
		eEObjHierarchy.setHierarchyIdPK(DWLFunctionUtils.getLongFromString(newHierarchyId));
	}

	public String getName() {
		return eEObjHierarchy.getName();
	}

	public void setName(String newName) {
		metaDataMap.put("Name", newName);
		eEObjHierarchy.setName(newName);
	}

	public String getHierarchyType() {
		return DWLFunctionUtils.getStringFromLong(eEObjHierarchy.getHierarchyTpCd());
	}

	public void setHierarchyType(String newHierarchyType) {
		metaDataMap.put("HierarchyType", newHierarchyType);
		eEObjHierarchy.setHierarchyTpCd(DWLFunctionUtils.getLongFromString(newHierarchyType));
	}

	public String getDescription() {
		return eEObjHierarchy.getDescription();
	}

	public void setDescription(String newDescription) {
		metaDataMap.put("Description", newDescription);
		eEObjHierarchy.setDescription(newDescription);
	}

	public String getStartDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eEObjHierarchy.getStartDt());
	}

	public void setStartDate(String newStartDate) {
		metaDataMap.put("StartDate", newStartDate);
		// Start and end dates go through separate start and end converters, while the last update
		// date below is parsed as a full timestamp string.
		eEObjHierarchy.setStartDt(DWLDateFormatter.getStartDateTimestamp(newStartDate));
	}

	public String getEndDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eEObjHierarchy.getEndDt());
	}

	public void setEndDate(String newEndDate) {
		metaDataMap.put("EndDate", newEndDate);
		eEObjHierarchy.setEndDt(DWLDateFormatter.getEndDateTimestamp(newEndDate));
	}

	public String getHierarchyLastUpdateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eEObjHierarchy.getLastUpdateDt());
	}

	public void setHierarchyLastUpdateDate(String newHierarchyLastUpdateDate) {
		metaDataMap.put("HierarchyLastUpdateDate", newHierarchyLastUpdateDate);
		eEObjHierarchy.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(newHierarchyLastUpdateDate));
	}

	public String getHierarchyLastUpdateUser() {
		return eEObjHierarchy.getLastUpdateUser();
	}

	public void setHierarchyLastUpdateUser(String newHierarchyLastUpdateUser) {
		metaDataMap.put("HierarchyLastUpdateUser", newHierarchyLastUpdateUser);
		eEObjHierarchy.setLastUpdateUser(newHierarchyLastUpdateUser);
	}

	public String getHierarchyLastUpdateTxId() {
		return DWLFunctionUtils.getStringFromLong(eEObjHierarchy.getLastUpdateTxId());
	}

	public void setHierarchyLastUpdateTxId(String newHierarchyLastUpdateTxId) {
		metaDataMap.put("HierarchyLastUpdateTxId", newHierarchyLastUpdateTxId);
		eEObjHierarchy.setLastUpdateTxId(DWLFunctionUtils.getLongFromString(newHierarchyLastUpdateTxId));
	}

	public String getHierarchyValue() {
		return hierarchyValue;
	}

	public void setHierarchyValue(String newHierarchyValue) {
		metaDataMap.put("HierarchyValue", newHierarchyValue);
		hierarchyValue = newHierarchyValue;
	}

	public String getHierarchyCatType() {
		return hierarchyCatType;
	}

	public void setHierarchyCatType(String newHierarchyCatType) {
		metaDataMap.put("HierarchyCatType", newHierarchyCatType);
		hierarchyCatType = newHierarchyCatType;
	}

	public String getHierarchyCatValue() {
		return hierarchyCatValue;
	}

	public void setHierarchyCatValue(String newHierarchyCatValue) {
		metaDataMap.put("HierarchyCatValue", newHierarchyCatValue);
		hierarchyCatValue = newHierarchyCatValue;
	}

	/**
	 * Returns the held Vector itself, so a caller's changes alter this hierarchy's node list.
	 */
	public Vector getItemsDWLHierarchyNodeBObj() {
		return vecDWLHierarchyNodeBObj;
	}

	/** Adds one to those this object holds. */
	public void setDWLHierarchyNodeBObj(DWLHierarchyNodeBObj newDWLHierarchyNodeBObj) {
		vecDWLHierarchyNodeBObj.addElement(newDWLHierarchyNodeBObj);
	}

	/** The ultimate parents held by the nodes of this hierarchy. */
	public Vector retrieveAllUltimateParents() {
		// Nodes are visited in insertion order and their ultimate parents are appended as they
		// are; unlike relationships, duplicates are kept.
		Vector result = new Vector();
		for (int i = 0; i < vecDWLHierarchyNodeBObj.size(); i++) {
			result.addAll(((DWLHierarchyNodeBObj) vecDWLHierarchyNodeBObj.elementAt(i))
					.getItemsDWLHierarchyUltimateParentBObj());
		}
		return result;
	}

	/** The relationships held by the nodes of this hierarchy, each once though held by both its nodes. */
	public Vector retrieveAllNodeRelationships() {
		Vector result = new Vector();
		for (int i = 0; i < vecDWLHierarchyNodeBObj.size(); i++) {
			Vector rels = ((DWLHierarchyNodeBObj) vecDWLHierarchyNodeBObj.elementAt(i))
					.getItemsDWLHierarchyRelationshipBObj();
			for (int j = 0; j < rels.size(); j++) {
				// contains compares with equals. For example, if nodes A and B both hold
				// relationship R, R is added while visiting A and skipped at B, so it appears
				// once; each check scans the result so far.
				if (!result.contains(rels.elementAt(j))) {
					result.addElement(rels.elementAt(j));
				}
			}
		}
		return result;
	}

	/** Rebuilds the element map from the values held. */
	public void refreshMap() {
		metaDataMap.put("HierarchyId", getHierarchyId());
		metaDataMap.put("Name", getName());
		metaDataMap.put("HierarchyType", getHierarchyType());
		metaDataMap.put("Description", getDescription());
		metaDataMap.put("StartDate", getStartDate());
		metaDataMap.put("EndDate", getEndDate());
		metaDataMap.put("HierarchyLastUpdateDate", getHierarchyLastUpdateDate());
		metaDataMap.put("HierarchyLastUpdateUser", getHierarchyLastUpdateUser());
		metaDataMap.put("HierarchyLastUpdateTxId", getHierarchyLastUpdateTxId());
		metaDataMap.put("HierarchyValue", getHierarchyValue());
		metaDataMap.put("HierarchyCatType", getHierarchyCatType());
		metaDataMap.put("HierarchyCatValue", getHierarchyCatValue());
		// The flag is cleared only after all twelve entries are rewritten.
		bRequireMapRefresh = false;
	}

	/** Loads the stored copy of this object, by its key, as its before image. */
	public void populateBeforeImage() throws DWLBaseException {
		try {
			// The component is looked up by name on each call.
			getHierarchyComponent().populateHierarchyBeforeImage(this);
		} catch (Exception ex) {
			// Any failure, checked or not, is rethrown as a DWLUpdateException with reason 11950
			// recorded in this object's status.
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(ex.getMessage()), getStatus(), 9L,
					"1045", "UPDERR", "11950", getControl(), DWLClassFactory.getErrorHandler());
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
			// With no key the method returns at once, skipping the merge and every other check, so
			// only 11931 is added here.
			if (DWLFunctionUtils.isEmpty(getHierarchyId())) {
				addError(status, "DIERR", "11931");
				return status;
			}
			assignBeforeImageValues(metaDataMap);
		}
		// The merged values face the same rules as an add, so an update cannot leave a required
		// element empty.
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
		if (eEObjHierarchy.getStartDt() != null && eEObjHierarchy.getEndDt() != null
				&& eEObjHierarchy.getEndDt().before(eEObjHierarchy.getStartDt())) {
			addError(status, "FVERR", "11912");
		}
	}

	/** True when the code is one of the given code type in the requester's language. */
	protected boolean isValidCode(Long code, String codeType) throws Exception {
		// The requester language from the control is converted to a Long for the code lookup.
		return new DWLCodeTableHelper().isValidCode(code, codeType,
				DWLFunctionUtils.getLongFromString(getControl().getRequesterLanguage()));
	}

	/** Level 1: a name (11908), a hierarchy type (11906) of CdHierarchyTp (11907), the dates in order. */
	private void validate(int level, DWLStatus status) throws Exception {
		// Only level 1 has checks here; any other level adds nothing.
		if (level != 1) {
			return;
		}
		if (DWLFunctionUtils.isEmpty(getName())) {
			addError(status, "FVERR", "11908");
		}
		// A missing type adds 11906 and a present but unknown type adds 11907; the else-if means
		// at most one of these two is added.
		if (eEObjHierarchy.getHierarchyTpCd() == null) {
			addError(status, "FVERR", "11906");
		} else if (!isValidCode(eEObjHierarchy.getHierarchyTpCd(), "CdHierarchyTp")) {
			addError(status, "DIERR", "11907");
		}
		validateDates(status);
	}

	protected static IDWLHierarchy getHierarchyComponent() throws Exception {
		return (IDWLHierarchy) DWLClassFactory.getDWLComponent("hierarchy_component");
	}

	protected void addError(DWLStatus status, String errorType, String reasonCode) {
		// Every error from this class uses the same fixed severity and component arguments; only
		// the type and reason vary.
		DWLExceptionUtils.addErrorToStatus(status, 9L, "1045", errorType, reasonCode, getControl(),
				DWLClassFactory.getErrorHandler());
	}
}
