package com.dalmeto.base;

import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.pluggablePK.PrimaryKeyBObj;
import com.dalmeto.base.util.DWLDateFormatter;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.xml.DWLXMLBuilder;
import com.ibm.mdm.common.validator.BusinessKeyValidationContext;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Base of every business object: its control, status, before image and the map of its element
 * values by element name.
 */
public class DWLCommon implements Serializable, Cloneable {

	protected DWLControl aDWLControl;
	protected DWLStatus status;
	/** Element name to the value last set through the element's setter. */
	public Map metaDataMap = new HashMap();
	/** Set when the entity object was replaced, so refreshMap must rebuild metaDataMap. */
	protected boolean bRequireMapRefresh = false;
	protected DWLCommon beforeImage;
	protected transient DWLXMLBuilder xmlBuilder;
	protected transient IDWLErrorMessage errHandler;
	protected PrimaryKeyBObj primaryKeyBObj;
	protected String objectReferenceId;
	protected String componentID;
	/** Which of addRecord/updateRecord last ran on this object, or null. */
	protected String recordAction;

	public DWLControl getControl() {
		return aDWLControl;
	}

	public void setControl(DWLControl control) {
		aDWLControl = control;
	}

	public DWLStatus getStatus() {
		return status;
	}

	public void setStatus(DWLStatus newStatus) {
		status = newStatus;
	}

	public Map getMetaDataMap() {
		return metaDataMap;
	}

	public PrimaryKeyBObj getPrimaryKeyBObj() {
		return primaryKeyBObj;
	}

	public void setPrimaryKeyBObj(PrimaryKeyBObj newPrimaryKeyBObj) {
		primaryKeyBObj = newPrimaryKeyBObj;
	}

	public String getObjectReferenceId() {
		return objectReferenceId;
	}

	public void setObjectReferenceId(String newObjectReferenceId) {
		objectReferenceId = newObjectReferenceId;
	}

	public String getComponentID() {
		return componentID;
	}

	public void setComponentID(String newComponentID) {
		componentID = newComponentID;
	}

	/**
	 * Rebuilds metaDataMap from the entity object; subclasses that hold entity objects override it.
	 */
	public void refreshMap() {
		bRequireMapRefresh = false;
	}

	/**
	 * Validates the object for an add at the given level (1: fields, 2: against stored data). The
	 * base checks the supplied primary key, if any.
	 */
	public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
		if (status == null) {
			status = new DWLStatus();
		}
		if (primaryKeyBObj != null && level == 1) {
			primaryKeyBObj.setControl(getControl());
			primaryKeyBObj.validateAdd(level, status);
		}
		return status;
	}

	/**
	 * Validates the object for an update at the given level. Subclasses add their checks.
	 */
	public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
		if (status == null) {
			status = new DWLStatus();
		}
		return status;
	}

	/**
	 * Validates the object for an inquiry at the given level. Subclasses add their checks.
	 */
	public DWLStatus validateView(int level, DWLStatus status) throws Exception {
		if (status == null) {
			status = new DWLStatus();
		}
		return status;
	}

	/**
	 * Checks the business key of this object. No business key is declared at this level, so the
	 * context's status comes back unchanged; subclasses compare their keys.
	 */
	public DWLStatus validateBusinessKey(BusinessKeyValidationContext validationContext)
			throws DWLBaseException, Exception {
		return validationContext.getStatus();
	}

	/**
	 * True when the other object's element values equal this object's, ignoring the last update
	 * and history elements and elements neither object has a value for.
	 */
	public boolean isBusinessKeySame(DWLCommon other) {
		if (other == null || other.getClass() != getClass()) {
			return false;
		}
		return !differs(other);
	}

	/**
	 * On an update, the stored record must exist: loads the before image when it is missing and,
	 * when no stored record is found, adds an FVERR error with the given component type and reason
	 * code to the status. No business key elements are declared at this level, so the element
	 * values themselves are left to the subclass.
	 */
	public void preUpdateBusinessKeyValidation(DWLCommon bObj, String bObjTypeId, String componentType,
			String reasonCode, DWLStatus status) throws Exception {
		if (bObj.BeforeImage() == null) {
			bObj.populateBeforeImage();
		}
		if (bObj.BeforeImage() == null) {
			com.dalmeto.base.error.DWLError error = new com.dalmeto.base.error.DWLError();
			error.setComponentType(Long.parseLong(componentType));
			error.setReasonCode(Long.parseLong(reasonCode));
			error.setErrorType("FVERR");
			// the object type id tells which kind of object failed
			error.setDetail(bObjTypeId);
			status.addError(error);
		}
	}

	public DWLCommon BeforeImage() {
		return beforeImage;
	}

	public void setBeforeImage(DWLCommon newBeforeImage) {
		beforeImage = newBeforeImage;
	}

	/**
	 * Loads the stored copy of this object as its before image; business objects that can be
	 * updated override it.
	 */
	public void populateBeforeImage() throws DWLBaseException {
	}

	/**
	 * Elements the request left out (null in the given map) take the before image's value, through
	 * this object's set&lt;Element&gt;(String) method.
	 */
	public void assignBeforeImageValues(Map theMetaDataMap) throws DWLBaseException {
		if (beforeImage == null || theMetaDataMap == null) {
			return;
		}
		beforeImage.refreshMap();
		Object[] keys = theMetaDataMap.keySet().toArray();
		for (int i = 0; i < keys.length; i++) {
			String key = (String) keys[i];
			Object value = beforeImage.metaDataMap.get(key);
			if (theMetaDataMap.get(key) != null || value == null) {
				continue;
			}
			try {
				Method setter = getClass().getMethod("set" + key, new Class[] { String.class });
				setter.invoke(this, new Object[] { value.toString() });
			} catch (NoSuchMethodException e) {
				// an element without a String setter keeps its value
			} catch (Exception e) {
				DWLExceptionUtils.log(e);
			}
		}
	}

	/**
	 * True when an element value differs from the before image's one, ignoring the last update and
	 * history elements. Without a before image the object counts as changed.
	 */
	public boolean compareCurrentWithBeforeImage() throws DWLBaseException {
		if (beforeImage == null) {
			return true;
		}
		return differs(beforeImage);
	}

	/**
	 * An update is redundant when the object equals its before image.
	 */
	public boolean isRedundantUpdate() throws DWLBaseException {
		return beforeImage != null && !compareCurrentWithBeforeImage();
	}

	private boolean differs(DWLCommon other) {
		refreshMap();
		other.refreshMap();
		for (Iterator it = metaDataMap.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			String key = (String) entry.getKey();
			String upper = key.toUpperCase();
			if (upper.indexOf("LASTUPDATE") >= 0 || upper.indexOf("HIST") >= 0) {
				continue;
			}
			Object mine = entry.getValue();
			Object theirs = other.metaDataMap.get(key);
			String a = mine == null ? "" : mine.toString().trim();
			String b = theirs == null ? "" : theirs.toString().trim();
			if (!a.equals(b)) {
				return true;
			}
		}
		return false;
	}

	/** Marks the object as added by its component. */
	public void addRecord() {
		recordAction = "add";
	}

	/** Marks the object as updated by its component. */
	public void updateRecord() {
		recordAction = "update";
	}

	/**
	 * Start date used when the request gives none: the current system time as a timestamp string.
	 */
	public String setInitilizeStartDate() {
		return DWLDateTimeUtilities.getCurrentSystemTime();
	}

	/**
	 * Turns an end or expiry date given without a time into the timestamp at the end of that day.
	 */
	public Timestamp setFormattedExpiryOrEndDate(String date) {
		return DWLDateFormatter.getEndDateTimestamp(date);
	}

	/**
	 * A copy with its own element map; the control, status and before image are shared.
	 */
	public Object clone() throws CloneNotSupportedException {
		DWLCommon copy = (DWLCommon) super.clone();
		copy.metaDataMap = new HashMap(metaDataMap);
		return copy;
	}
}
