/*
 * Carries one parent-over-child link between two hierarchy nodes between the request and the
 * entity object that is stored. Each string setter keeps the raw value in metaDataMap and a
 * converted value in the entity object, and the getters convert back from the entity object.
 * validateAdd and validateUpdate run the parent class checks and then the private validate. Level
 * 1 checks only the values held here, and level 2 loads both nodes through the hierarchy component
 * and walks up from the parent to find a cycle. On update, level 1 first requires the key and then
 * merges the stored values in through assignBeforeImageValues.
 */
package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.hierarchy.entityObject.EObjHierarchyRelationship;
import com.dalmeto.base.hierarchy.interfaces.IDWLHierarchy;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateFormatter;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.bobj.query.DWLBusinessServicesModuleBObjQueryFactory;
import com.dalmeto.base.bobj.query.DWLHierarchyValidationQuery;
import com.dalmeto.base.codetable.helper.DWLCodeTableHelper;
import com.dalmeto.base.util.DWLCommonProperties;
import com.dalmeto.bobj.query.BObjQuery;

import java.sql.Timestamp;

import java.util.Vector;

/**
 * A relationship of a hierarchy: a parent node over a child node.
 */
public class DWLHierarchyRelationshipBObj extends DWLCommon {

	/**
	 * Holds every value of the relationship, because each getter reads from this object and never
	 * from metaDataMap.
	 */
	private EObjHierarchyRelationship eEObjHierarchyRelationship = new EObjHierarchyRelationship();

	/**
	 * Seeds the element map with each element name bound to null, and refreshMap later fills
	 * exactly these keys.
	 */
	public DWLHierarchyRelationshipBObj() {
		super();
		metaDataMap.put("HierarchyRelationshipId", null);
		metaDataMap.put("ParentNodeId", null);
		metaDataMap.put("ChildNodeId", null);
		metaDataMap.put("Description", null);
		metaDataMap.put("StartDate", null);
		metaDataMap.put("EndDate", null);
		metaDataMap.put("HierarchyRelationshipLastUpdateDate", null);
		metaDataMap.put("HierarchyRelationshipLastUpdateUser", null);
		metaDataMap.put("HierarchyRelationshipLastUpdateTxId", null);
	}

	public EObjHierarchyRelationship getEObjHierarchyRelationship() {
		// Marks the map stale because the caller receives the live entity object and can change it
		// without going through the setters that update the map.
		bRequireMapRefresh = true;
		return eEObjHierarchyRelationship;
	}

	public void setEObjHierarchyRelationship(EObjHierarchyRelationship eObj) {
		bRequireMapRefresh = true;
		eEObjHierarchyRelationship = eObj;
		// Hands the current control to the new entity object at once, and setControl keeps the two
		// in step after that.
		eObj.setControl(getControl());
	}

	/** The control goes to the entity object too, whose writes record its user and transaction. */
	public void setControl(DWLControl control) {
		super.setControl(control);
		eEObjHierarchyRelationship.setControl(control);
	}

	public String getHierarchyRelationshipId() {
		return DWLFunctionUtils.getStringFromLong(eEObjHierarchyRelationship.getHierarchyRelIdPK());
	}

	public void setHierarchyRelationshipId(String newHierarchyRelationshipId) {
		metaDataMap.put("HierarchyRelationshipId", newHierarchyRelationshipId);
		// Each setter stores the raw string in the map and the converted value in the entity
		// object, so a getter returns the converted value turned back into a string, not the
		// string that was set.
		eEObjHierarchyRelationship.setHierarchyRelIdPK(DWLFunctionUtils.getLongFromString(newHierarchyRelationshipId));
	}

	public String getParentNodeId() {
		return DWLFunctionUtils.getStringFromLong(eEObjHierarchyRelationship.getParentNodeId());
	}

	public void setParentNodeId(String newParentNodeId) {
		metaDataMap.put("ParentNodeId", newParentNodeId);
		eEObjHierarchyRelationship.setParentNodeId(DWLFunctionUtils.getLongFromString(newParentNodeId));
	}

	public String getChildNodeId() {
		return DWLFunctionUtils.getStringFromLong(eEObjHierarchyRelationship.getChildNodeId());
	}

	public void setChildNodeId(String newChildNodeId) {
		metaDataMap.put("ChildNodeId", newChildNodeId);
		eEObjHierarchyRelationship.setChildNodeId(DWLFunctionUtils.getLongFromString(newChildNodeId));
	}

	public String getDescription() {
		return eEObjHierarchyRelationship.getDescription();
	}

	public void setDescription(String newDescription) {
		metaDataMap.put("Description", newDescription);
		eEObjHierarchyRelationship.setDescription(newDescription);
	}

	public String getStartDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eEObjHierarchyRelationship.getStartDt());
	}

	public void setStartDate(String newStartDate) {
		metaDataMap.put("StartDate", newStartDate);
		// validateDates compares this converted timestamp with the end timestamp, not the strings
		// kept in the map.
		eEObjHierarchyRelationship.setStartDt(DWLDateFormatter.getStartDateTimestamp(newStartDate));
	}

	public String getEndDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eEObjHierarchyRelationship.getEndDt());
	}

	public void setEndDate(String newEndDate) {
		metaDataMap.put("EndDate", newEndDate);
		eEObjHierarchyRelationship.setEndDt(DWLDateFormatter.getEndDateTimestamp(newEndDate));
	}

	public String getHierarchyRelationshipLastUpdateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eEObjHierarchyRelationship.getLastUpdateDt());
	}

	public void setHierarchyRelationshipLastUpdateDate(String newHierarchyRelationshipLastUpdateDate) {
		metaDataMap.put("HierarchyRelationshipLastUpdateDate", newHierarchyRelationshipLastUpdateDate);
		// The last update date is parsed as a full timestamp string, not through DWLDateFormatter
		// as the start and end dates are.
		eEObjHierarchyRelationship.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(newHierarchyRelationshipLastUpdateDate));
	}

	public String getHierarchyRelationshipLastUpdateUser() {
		return eEObjHierarchyRelationship.getLastUpdateUser();
	}

	public void setHierarchyRelationshipLastUpdateUser(String newHierarchyRelationshipLastUpdateUser) {
		metaDataMap.put("HierarchyRelationshipLastUpdateUser", newHierarchyRelationshipLastUpdateUser);
		eEObjHierarchyRelationship.setLastUpdateUser(newHierarchyRelationshipLastUpdateUser);
	}

	public String getHierarchyRelationshipLastUpdateTxId() {
		return DWLFunctionUtils.getStringFromLong(eEObjHierarchyRelationship.getLastUpdateTxId());
	}

	public void setHierarchyRelationshipLastUpdateTxId(String newHierarchyRelationshipLastUpdateTxId) {
		metaDataMap.put("HierarchyRelationshipLastUpdateTxId", newHierarchyRelationshipLastUpdateTxId);
		eEObjHierarchyRelationship.setLastUpdateTxId(DWLFunctionUtils.getLongFromString(newHierarchyRelationshipLastUpdateTxId));
	}

	/** Rebuilds the element map from the values held. */
	public void refreshMap() {
		metaDataMap.put("HierarchyRelationshipId", getHierarchyRelationshipId());
		metaDataMap.put("ParentNodeId", getParentNodeId());
		metaDataMap.put("ChildNodeId", getChildNodeId());
		metaDataMap.put("Description", getDescription());
		metaDataMap.put("StartDate", getStartDate());
		metaDataMap.put("EndDate", getEndDate());
		metaDataMap.put("HierarchyRelationshipLastUpdateDate", getHierarchyRelationshipLastUpdateDate());
		metaDataMap.put("HierarchyRelationshipLastUpdateUser", getHierarchyRelationshipLastUpdateUser());
		metaDataMap.put("HierarchyRelationshipLastUpdateTxId", getHierarchyRelationshipLastUpdateTxId());
		// Marks the map as matching the entity object until getEObjHierarchyRelationship hands
		// that object out again.
		bRequireMapRefresh = false;
	}

	/** Loads the stored copy of this object, by its key, as its before image. */
	public void populateBeforeImage() throws DWLBaseException {
		try {
			getHierarchyComponent().populateHierarchyRelationshipBeforeImage(this);
		} catch (Exception ex) {
			// Any failure of the lookup, whatever its type, is rethrown as a DWLUpdateException
			// with reason 11947 against this object's status.
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(ex.getMessage()), getStatus(), 9L,
					"1045", "UPDERR", "11947", getControl(), DWLClassFactory.getErrorHandler());
		}
	}

	/**
	 * The key is required (11931); the elements the request left out take the stored values
	 * before the checks of an add are made.
	 */
	public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
		status = super.validateUpdate(level, status);
		// For an update, a missing key adds 11931 and returns at once, so none of validate's
		// presence or date errors are added for a request that names no record.
		if (level == 1) {
			if (DWLFunctionUtils.isEmpty(getHierarchyRelationshipId())) {
				addError(status, "DIERR", "11931");
				return status;
			}
			// Runs before validate so that a parent, child or date left out of the update is
			// checked with its stored value instead of being reported missing.
			assignBeforeImageValues(metaDataMap);
		}
		// Levels other than 1 go straight to validate, which does the level 2 lookups and ignores
		// any other level.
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
		// Applies only when both dates are set; since before is strict, a start and end on the
		// same timestamp add no error.
		if (eEObjHierarchyRelationship.getStartDt() != null && eEObjHierarchyRelationship.getEndDt() != null
				&& eEObjHierarchyRelationship.getEndDt().before(eEObjHierarchyRelationship.getStartDt())) {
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
	 * Level 1: a parent (11935) and a child node (11936) that differ (11916), the dates in order.
	 * Level 2: both nodes exist (11933, 11934) in the same hierarchy (11939), and the child is not
	 * already an ancestor of the parent, which would close a cycle (11940).
	 */
	private void validate(int level, DWLStatus status) throws Exception {
		// Level 1 makes no lookups, and it returns so the level 2 work never runs in the same
		// call.
		if (level == 1) {
			if (eEObjHierarchyRelationship.getParentNodeId() == null) {
				addError(status, "DIERR", "11935");
			}
			if (eEObjHierarchyRelationship.getChildNodeId() == null) {
				addError(status, "DIERR", "11936");
			}
			// The null guard keeps equals off a null parent; when both ids are null, only 11935
			// and 11936 are added.
			if (eEObjHierarchyRelationship.getParentNodeId() != null
					&& eEObjHierarchyRelationship.getParentNodeId().equals(eEObjHierarchyRelationship.getChildNodeId())) {
				addError(status, "FVERR", "11916");
			}
			validateDates(status);
			return;
		}
		if (level != 2) {
			return;
		}
		IDWLHierarchy component = getHierarchyComponent();
		// The getters turn the stored Long ids back into strings for the component lookup.
		DWLHierarchyNodeBObj parent = component.getHierarchyNode(getParentNodeId(), getControl());
		DWLHierarchyNodeBObj child = component.getHierarchyNode(getChildNodeId(), getControl());
		if (parent == null) {
			addError(status, "DIERR", "11933");
		}
		if (child == null) {
			addError(status, "DIERR", "11934");
		}
		// Both missing nodes are reported before returning, because the hierarchy and cycle checks
		// need both nodes.
		if (parent == null || child == null) {
			return;
		}
		// The cycle check runs only when both nodes share a hierarchy, so a link across
		// hierarchies gets 11939 alone.
		if (!parent.getHierarchyId().equals(child.getHierarchyId())) {
			addError(status, "DIERR", "11939");
		} else if (isAncestor(getChildNodeId(), getParentNodeId())) {
			addError(status, "DIERR", "11940");
		}
	}

	/**
	 * True when the first node is reached walking up from the second through the active
	 * relationships.
	 */
	private boolean isAncestor(String ancestorId, String nodeId) throws Exception {
		// The query factory class is named by the DWLBusinessServices.BObjQueryFactory property
		// and is created by reflection on every call.
		DWLBusinessServicesModuleBObjQueryFactory factory = (DWLBusinessServicesModuleBObjQueryFactory) Class
				.forName(DWLCommonProperties.getProperty("DWLBusinessServices.BObjQueryFactory")).newInstance();
		// Breadth-first walk, where toVisit is a queue taken from the front and visited stops a
		// node from being queried again when paths meet or loop.
		Vector toVisit = new Vector();
		Vector visited = new Vector();
		toVisit.addElement(nodeId);
		while (!toVisit.isEmpty()) {
			String id = (String) toVisit.remove(0);
			if (id.equals(ancestorId)) {
				return true;
			}
			if (visited.contains(id)) {
				continue;
			}
			visited.addElement(id);
			// One query runs per distinct node reached, so the cost grows with the number of
			// ancestors.
			BObjQuery query = factory.createHierarchyValidationQuery(
					DWLHierarchyValidationQuery.HIERARCHY_PARENT_NODES_QUERY, getControl());
			query.setParameter(0, new Long(id));
			// The current time is the second parameter, so the parents are those as of the moment
			// of the call.
			query.setParameter(1, new Timestamp(System.currentTimeMillis()));
			Vector parents = (Vector) query.getResults();
			for (int i = 0; i < parents.size(); i++) {
				// Only the parent id of each result is used, and a node with several parents
				// queues all of them.
				toVisit.addElement(((DWLHierarchyRelationshipBObj) parents.elementAt(i)).getParentNodeId());
			}
		}
		return false;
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
