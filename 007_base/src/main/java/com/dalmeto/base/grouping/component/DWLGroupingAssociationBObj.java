/*
 * Carries one grouping association. The string setters record each value in metaDataMap and
 * convert it into EObjGroupingAssociation, the getters convert back, and refreshMap rebuilds the
 * map from the entity object. Validation has two levels: level 1 checks the fields held here, and
 * level 2 asks the generic grouping component whether the grouping exists and whether the same
 * instance already has another active association in it. populateBeforeImage also goes through
 * that component, so both depend on DWLBusinessClassFactory.
 */
package com.dalmeto.base.grouping.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.grouping.entityObject.EObjGroupingAssociation;
import com.dalmeto.base.grouping.interfaces.IGrouping;
import com.dalmeto.base.util.DWLBusinessClassFactory;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateFormatter;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;

import java.util.Vector;

/**
 * A grouping association: an instance of the grouping's entity in the grouping, for a time.
 */
public class DWLGroupingAssociationBObj extends DWLCommon {

	/**
	 * Holds every persisted value; setEObjGroupingAssociation replaces it and hands it this
	 * object's control.
	 */
	private EObjGroupingAssociation eObjGroupingAssociation = new EObjGroupingAssociation();

	/**
	 * Puts every element name in the map with a null value; the names must match those in the
	 * setters and in refreshMap.
	 */
	public DWLGroupingAssociationBObj() {
		super();
		metaDataMap.put("GroupingAssociationIdPK", null);
		metaDataMap.put("GroupingId", null);
		metaDataMap.put("InstancePK", null);
		metaDataMap.put("Description", null);
		metaDataMap.put("EffectStartDate", null);
		metaDataMap.put("EffectEndDate", null);
		metaDataMap.put("GroupingAssociationLastUpdateDate", null);
		metaDataMap.put("GroupingAssociationLastUpdateUser", null);
		metaDataMap.put("GroupingAssociationLastUpdateTxId", null);
	}

	/**
	 * Returns the live entity object, so the flag marks the map as possibly stale after the caller
	 * changes it directly.
	 */
	public EObjGroupingAssociation getEObjGroupingAssociation() {
		bRequireMapRefresh = true;
		return eObjGroupingAssociation;
	}

	/**
	 * The argument must not be null, since its control is set at once.
	 */
	public void setEObjGroupingAssociation(EObjGroupingAssociation eObj) {
		bRequireMapRefresh = true;
		eObjGroupingAssociation = eObj;
		eObj.setControl(getControl());
	}

	/** The control goes to the entity object too, whose writes record its user and transaction. */
	public void setControl(DWLControl control) {
		super.setControl(control);
		eObjGroupingAssociation.setControl(control);
	}

	public String getGroupingAssociationIdPK() {
		return DWLFunctionUtils.getStringFromLong(eObjGroupingAssociation.getGroupingAssociationIdPK());
	}

	/**
	 * The map keeps the string as given; the entity object keeps its Long conversion, which the
	 * getter turns back into a string.
	 */
	public void setGroupingAssociationIdPK(String newId) {
		metaDataMap.put("GroupingAssociationIdPK", newId);
		eObjGroupingAssociation.setGroupingAssociationIdPK(DWLFunctionUtils.getLongFromString(newId));
	}

	public String getGroupingId() {
		return DWLFunctionUtils.getStringFromLong(eObjGroupingAssociation.getGroupingId());
	}

	public void setGroupingId(String newGroupingId) {
		metaDataMap.put("GroupingId", newGroupingId);
		eObjGroupingAssociation.setGroupingId(DWLFunctionUtils.getLongFromString(newGroupingId));
	}

	public String getInstancePK() {
		return DWLFunctionUtils.getStringFromLong(eObjGroupingAssociation.getInstancePK());
	}

	public void setInstancePK(String newInstancePK) {
		metaDataMap.put("InstancePK", newInstancePK);
		eObjGroupingAssociation.setInstancePK(DWLFunctionUtils.getLongFromString(newInstancePK));
	}

	public String getDescription() {
		return eObjGroupingAssociation.getDescription();
	}

	public void setDescription(String newDescription) {
		metaDataMap.put("Description", newDescription);
		eObjGroupingAssociation.setDescription(newDescription);
	}

	public String getEffectStartDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjGroupingAssociation.getEffectStartDt());
	}

	/**
	 * Start and end take different DWLDateFormatter converters, and the map keeps the raw input.
	 */
	public void setEffectStartDate(String newDate) {
		metaDataMap.put("EffectStartDate", newDate);
		eObjGroupingAssociation.setEffectStartDt(DWLDateFormatter.getStartDateTimestamp(newDate));
	}

	public String getEffectEndDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjGroupingAssociation.getEffectEndDt());
	}

	public void setEffectEndDate(String newDate) {
		metaDataMap.put("EffectEndDate", newDate);
		eObjGroupingAssociation.setEffectEndDt(DWLDateFormatter.getEndDateTimestamp(newDate));
	}

	public String getGroupingAssociationLastUpdateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjGroupingAssociation.getLastUpdateDt());
	}

	public void setGroupingAssociationLastUpdateDate(String newDate) {
		metaDataMap.put("GroupingAssociationLastUpdateDate", newDate);
		eObjGroupingAssociation.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(newDate));
	}

	public String getGroupingAssociationLastUpdateUser() {
		return eObjGroupingAssociation.getLastUpdateUser();
	}

	public void setGroupingAssociationLastUpdateUser(String newUser) {
		metaDataMap.put("GroupingAssociationLastUpdateUser", newUser);
		eObjGroupingAssociation.setLastUpdateUser(newUser);
	}

	public String getGroupingAssociationLastUpdateTxId() {
		return DWLFunctionUtils.getStringFromLong(eObjGroupingAssociation.getLastUpdateTxId());
	}

	public void setGroupingAssociationLastUpdateTxId(String newTxId) {
		metaDataMap.put("GroupingAssociationLastUpdateTxId", newTxId);
		eObjGroupingAssociation.setLastUpdateTxId(DWLFunctionUtils.getLongFromString(newTxId));
	}

	/** Rebuilds the element map from the values held. */
	public void refreshMap() {
		// Each value comes back through its getter, so afterwards the map shows converted values
		// instead of the strings passed to the setters.
		metaDataMap.put("GroupingAssociationIdPK", getGroupingAssociationIdPK());
		metaDataMap.put("GroupingId", getGroupingId());
		metaDataMap.put("InstancePK", getInstancePK());
		metaDataMap.put("Description", getDescription());
		metaDataMap.put("EffectStartDate", getEffectStartDate());
		metaDataMap.put("EffectEndDate", getEffectEndDate());
		metaDataMap.put("GroupingAssociationLastUpdateDate", getGroupingAssociationLastUpdateDate());
		metaDataMap.put("GroupingAssociationLastUpdateUser", getGroupingAssociationLastUpdateUser());
		metaDataMap.put("GroupingAssociationLastUpdateTxId", getGroupingAssociationLastUpdateTxId());
		bRequireMapRefresh = false;
	}

	/** Loads the stored copy of this association, by its key, as its before image (none without a key). */
	public void populateBeforeImage() throws DWLBaseException {
		// With no key there is no stored copy to read, so no before image is loaded and the
		// component is not called.
		if (!DWLFunctionUtils.isEmpty(getGroupingAssociationIdPK())) {
			DWLBusinessClassFactory.getGenericGroupingComponent().loadGroupingAssociationBeforeImage(this);
		}
	}

	/** The key is required (5275); then the checks of an add. */
	public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
		status = super.validateUpdate(level, status);
		// At level 1 a missing key returns at once, so none of the field errors of validate are
		// added alongside 5275.
		if (level == 1 && DWLFunctionUtils.isEmpty(getGroupingAssociationIdPK())) {
			addError(status, "DIERR", "5275");
			return status;
		}
		validate(level, status);
		return status;
	}

	public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
		status = super.validateAdd(level, status);
		validate(level, status);
		return status;
	}

	/**
	 * Level 1: a grouping (5276), an instance (5277), the end date not before the start date
	 * (5274). Level 2: the grouping exists (5278) and holds no other active association of the
	 * same instance (5279).
	 */
	private void validate(int level, DWLStatus status) throws Exception {
		if (level == 1) {
			// Each level-1 check adds its own error, so one call can report 5276, 5277 and 5274
			// together.
			if (eObjGroupingAssociation.getGroupingId() == null) {
				addError(status, "FVERR", "5276");
			}
			if (eObjGroupingAssociation.getInstancePK() == null) {
				addError(status, "FVERR", "5277");
			}
			// Runs only when both dates are set; before is strict, so equal dates pass.
			if (eObjGroupingAssociation.getEffectStartDt() != null && eObjGroupingAssociation.getEffectEndDt() != null
					&& eObjGroupingAssociation.getEffectEndDt().before(eObjGroupingAssociation.getEffectStartDt())) {
				addError(status, "FVERR", "5274");
			}
		} else if (level == 2) {
			IGrouping component = DWLBusinessClassFactory.getGenericGroupingComponent();
			// A missing grouping returns at once, so no association lookup is made and only 5278
			// is added.
			if (component.getGrouping(getGroupingId(), getControl()) == null) {
				addError(status, "DIERR", "5278");
				return;
			}
			// Asks for the associations of this grouping and instance under the filter ACTIVE; a
			// null result counts as none.
			Vector active = component.getAllGroupingAssociationsByGroupingIdAndInstancePK(getGroupingId(),
					getInstancePK(), "ACTIVE", getControl());
			for (int i = 0; active != null && i < active.size(); i++) {
				String otherId = ((DWLGroupingAssociationBObj) active.elementAt(i)).getGroupingAssociationIdPK();
				// This association itself is skipped by key, so an update does not clash with its
				// own stored row; without a key, any active association found counts as another.
				// Example: updating association 5 while 5 and 8 are active adds 5279 once, for 8.
				if (!otherId.equals(getGroupingAssociationIdPK())) {
					addError(status, "DIERR", "5279");
					// One conflict is enough; the loop stops after the first error.
					return;
				}
			}
		}
	}

	/**
	 * Adds to the status instead of throwing, so checks go on after a failure unless validate
	 * returns.
	 */
	private void addError(DWLStatus status, String errorType, String reasonCode) {
		DWLExceptionUtils.addErrorToStatus(status, 9L, "123", errorType, reasonCode, getControl(),
				DWLClassFactory.getErrorHandler());
	}
}
