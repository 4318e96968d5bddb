/*
 * Wraps one EObjInstanceAttribute entity (a name and value pair tied to a federated instance, plus
 * last-update and history fields) and exposes every field as a String. Setters write the raw
 * string into metaDataMap, turn an empty string into null, and store the converted Long, Timestamp
 * or String on the entity. Getters convert back from the entity. refreshMap rebuilds the map from
 * the getters only while bRequireMapRefresh is set. Handing out or replacing the entity sets that
 * flag, because the entity can then change without the map seeing it. validateAdd and
 * validateUpdate run the business-key check at level 2 and the name and value checks at every
 * level.
 */
package com.ibm.mdm.admin.services.federator.obj;

import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.admin.services.federator.entityObject.EObjInstanceAttribute;
import com.ibm.mdm.common.validator.BusinessKeyValidationContext;
import com.ibm.mdm.common.validator.BusinessKeyValidationType;

public class DWLInstanceAttributeBObj extends DWLAdminCommon {

    public static final String copyright = "Licensed Materials -- Property of Acme Ltd\n(c) Copyright Acme Ltd 2004, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

    /******************************************************************
     * DECLARING VARIABLES THAT WILL BE USED FOR THIS BOBJ. ALL THE
     * EOBJS ASSOCIATED WITH THE COMPONENT
     *******************************************************************/
    protected EObjInstanceAttribute eObjInstanceAttribute;

    /**
     * Default constructor.
     */
    public DWLInstanceAttributeBObj() {
	// Seeds all eleven map keys with null, so the map lists every attribute name even before any
	// setter or refreshMap runs.
	initialize();
	// A fresh entity lets getters and setters run straight away, since none of them checks the
	// entity for null.
	eObjInstanceAttribute = new EObjInstanceAttribute();

    }

    /**
     * These keys must match the ones used by refreshMap and the setters; a key spelled differently
     * here would leave a stray null entry beside the real one.
     */
    private void initialize() {

	metaDataMap.put("InstanceAttributeId", null);
	metaDataMap.put("FederatedInstanceId", null);
	metaDataMap.put("Name", null);
	metaDataMap.put("Value", null);
	metaDataMap.put("InstanceAttributeLastUpdateDate", null);
	metaDataMap.put("InstanceAttributeLastUpdateUser", null);
	metaDataMap.put("InstanceAttributeHistActionCode", null);
	metaDataMap.put("InstanceAttributeHistCreateDate", null);
	metaDataMap.put("InstanceAttributeHistCreatedBy", null);
	metaDataMap.put("InstanceAttributeHistEndDate", null);
	metaDataMap.put("InstanceAttributeHistoryIdPK", null);
    }

    @Override
    public void refreshMap() {

	// In this class only getEObjInstanceAttribute and setEObjInstanceAttribute raise the flag; the
	// setters keep the map current themselves, so no rebuild is needed after them.
	if (bRequireMapRefresh) {

	    metaDataMap.put("InstanceAttributeId", getInstanceAttributeId());
	    metaDataMap.put("FederatedInstanceId", getFederatedInstanceId());
	    metaDataMap.put("Name", getName());
	    metaDataMap.put("Value", getValue());
	    metaDataMap.put("InstanceAttributeLastUpdateDate",
		    getInstanceAttributeLastUpdateDate());
	    metaDataMap.put("InstanceAttributeLastUpdateUser",
		    getInstanceAttributeLastUpdateUser());
	    metaDataMap.put("InstanceAttributeHistActionCode",
		    getInstanceAttributeHistActionCode());
	    metaDataMap.put("InstanceAttributeHistCreateDate",
		    getInstanceAttributeHistCreateDate());
	    metaDataMap.put("InstanceAttributeHistCreatedBy",
		    getInstanceAttributeHistCreatedBy());
	    metaDataMap.put("InstanceAttributeHistEndDate",
		    getInstanceAttributeHistEndDate());
	    metaDataMap.put("InstanceAttributeHistoryIdPK",
		    getInstanceAttributeHistoryIdPK());

	    /*****************************************************
	     * After attributes are inserted in to map set the
	     * RequireMapRefresh back to false
	     *****************************************************/
	    bRequireMapRefresh = false;
	}
    }

    public String getFederatedInstanceId() {
	return DWLFunctionUtils.getStringFromLong(eObjInstanceAttribute
		.getFedInstanceId());
    }

    /**
     * Example: "42" is recorded as "42" in the map and reaches the entity as the Long parsed from
     * it. "" is recorded as "" in the map but reaches the entity as null, so map and entity differ
     * for empty input.
     */
    public void setFederatedInstanceId(String FederatedInstanceId) {
	metaDataMap.put("FederatedInstanceId", FederatedInstanceId);

	// An empty string is treated like null, so getLongFromString is handed null rather than an
	// empty string.
	if (FederatedInstanceId == null || FederatedInstanceId.equals("")) {
	    FederatedInstanceId = null;
	}
	eObjInstanceAttribute.setFedInstanceId(DWLFunctionUtils
		.getLongFromString(FederatedInstanceId));
    }

    public String getInstanceAttributeId() {
	return DWLFunctionUtils.getStringFromLong(eObjInstanceAttribute
		.getInstanceAttributeId());
    }

    /**
     * Same pattern as setFederatedInstanceId: raw string to the map, empty string to null, parsed
     * Long to the entity.
     */
    public void setInstanceAttributeId(String instanceAttributeId) {
	metaDataMap.put("InstanceAttributeId", instanceAttributeId);

	if (instanceAttributeId == null || instanceAttributeId.equals("")) {
	    instanceAttributeId = null;
	}
	eObjInstanceAttribute.setInstanceAttributeId(DWLFunctionUtils
	        .getLongFromString(instanceAttributeId));
    }

    public String getName() {
	return eObjInstanceAttribute.getName();
    }

    /**
     * An empty name becomes null on the entity, which getValidationStatus then reports as a
     * missing name.
     */
    public void setName(String name) {
	metaDataMap.put("Name", name);

	if (name == null || name.equals("")) {
	    name = null;
	}
	eObjInstanceAttribute.setName(name);
    }
    
    public String getValue() {
	return eObjInstanceAttribute.getValue();
    }

    /**
     * An empty value becomes null on the entity, which getValidationStatus then reports as a
     * missing value.
     */
    public void setValue(String value) {
	metaDataMap.put("Value", value);

	if (value == null || value.equals("")) {
	    value = null;
	}
	eObjInstanceAttribute.setValue(value);
    }
    
    /**
     * Raises the refresh flag because the caller receives the live entity and may change it
     * directly, which the map would not otherwise reflect.
     */
    public EObjInstanceAttribute getEObjInstanceAttribute() {

	bRequireMapRefresh = true;

	return eObjInstanceAttribute;
    }

    /**
     * Replaces the whole entity; the flag makes the next refreshMap copy the new values over the
     * old ones still in the map. Passing null would break every getter.
     */
    public void setEObjInstanceAttribute(EObjInstanceAttribute objInstanceAttribute) {
	bRequireMapRefresh = true;
	eObjInstanceAttribute = objInstanceAttribute;
    }
    
    public String getInstanceAttributeLastUpdateDate() {
	return DWLFunctionUtils.getStringFromTimestamp(eObjInstanceAttribute
		.getLastUpdateDt());
    }

/**
 * Records the timestamp text in the map and puts the Timestamp parsed by
 * getTimestampFromTimestampString on the entity; empty text is turned into null first.
 */
public void setInstanceAttributeLastUpdateDate(String lastUpdateDt) {
	metaDataMap.put("InstanceAttributeLastUpdateDate", lastUpdateDt);

	if (lastUpdateDt == null || lastUpdateDt.equals("")) {
	    lastUpdateDt = null;
	}
	eObjInstanceAttribute.setLastUpdateDt(DWLFunctionUtils
		.getTimestampFromTimestampString(lastUpdateDt));
    }

    public String getInstanceAttributeHistActionCode() {
	return eObjInstanceAttribute.getHistActionCode();
    }

    public void setInstanceAttributeHistActionCode(
	    String instanceAttributeHistActionCode) {
	metaDataMap.put("InstanceAttributeHistActionCode",
		instanceAttributeHistActionCode);

	if (instanceAttributeHistActionCode == null
		|| instanceAttributeHistActionCode.equals("")) {
	    instanceAttributeHistActionCode = null;
	}
	eObjInstanceAttribute
		.setHistActionCode(instanceAttributeHistActionCode);
    }

    public String getInstanceAttributeHistCreateDate() {
	return DWLFunctionUtils.getStringFromTimestamp(eObjInstanceAttribute
		.getHistCreateDt());
    }

    /**
     * Same timestamp handling as setInstanceAttributeLastUpdateDate, applied to the history create
     * date.
     */
    public void setInstanceAttributeHistCreateDate(
	    String instanceAttributeHistCreateDate) {
	metaDataMap.put("InstanceAttributeHistCreateDate",
		instanceAttributeHistCreateDate);

	if (instanceAttributeHistCreateDate == null
		|| instanceAttributeHistCreateDate.equals("")) {
	    instanceAttributeHistCreateDate = null;
	}
	eObjInstanceAttribute.setHistCreateDt(DWLFunctionUtils
		.getTimestampFromTimestampString(instanceAttributeHistCreateDate));
    }

    public String getInstanceAttributeHistCreatedBy() {
	return eObjInstanceAttribute.getHistCreatedBy();
    }

    public void setInstanceAttributeHistCreatedBy(
	    String instanceAttributeHistCreatedBy) {
	metaDataMap.put("InstanceAttributeHistCreatedBy",
		instanceAttributeHistCreatedBy);

	if (instanceAttributeHistCreatedBy == null
		|| instanceAttributeHistCreatedBy.equals("")) {
	    instanceAttributeHistCreatedBy = null;
	}
	eObjInstanceAttribute
		.setHistCreatedBy(instanceAttributeHistCreatedBy);
    }

    public String getInstanceAttributeHistEndDate() {
	return DWLFunctionUtils.getStringFromTimestamp(eObjInstanceAttribute
		.getHistEndDt());
    }

    public void setInstanceAttributeHistEndDate(
	    String instanceAttributeHistEndDate) {
	metaDataMap.put("InstanceAttributeHistEndDate",
		instanceAttributeHistEndDate);

	if (instanceAttributeHistEndDate == null
		|| instanceAttributeHistEndDate.equals("")) {
	    instanceAttributeHistEndDate = null;
	}
	eObjInstanceAttribute.setHistEndDt(DWLFunctionUtils
		.getTimestampFromTimestampString(instanceAttributeHistEndDate));
    }

    public String getInstanceAttributeHistoryIdPK() {
	return DWLFunctionUtils.getStringFromLong(eObjInstanceAttribute
		.getHistoryIdPK());
    }

    /**
     * The history key is parsed to a Long like the other id setters; empty text reaches the entity
     * as null.
     */
    public void setInstanceAttributeHistoryIdPK(
	    String instanceAttributeHistoryIdPK) {
	metaDataMap.put("InstanceAttributeHistoryIdPK",
		instanceAttributeHistoryIdPK);

	if (instanceAttributeHistoryIdPK == null
		|| instanceAttributeHistoryIdPK.equals("")) {
	    instanceAttributeHistoryIdPK = null;
	}
	eObjInstanceAttribute.setHistoryIdPK(DWLFunctionUtils
		.getLongFromString(instanceAttributeHistoryIdPK));
    }

    public String getInstanceAttributeLastUpdateUser() {
	return eObjInstanceAttribute.getLastUpdateUser();
    }

    public void setInstanceAttributeLastUpdateUser(
	    String instanceAttributeLastUpdateUser) {
	metaDataMap.put("InstanceAttributeLastUpdateUser",
		instanceAttributeLastUpdateUser);

	if (instanceAttributeLastUpdateUser == null
		|| instanceAttributeLastUpdateUser.equals("")) {
	    instanceAttributeLastUpdateUser = null;
	}
	eObjInstanceAttribute
		.setLastUpdateUser(instanceAttributeLastUpdateUser);
    }
    
    /**
     * At level 2 the business-key check returns the status that the name and value checks then add
     * to. Those checks run whatever the level.
     */
    @Override
    public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
	// level 2: component-level validation
	if (level == 2) {
	    status=this.validateBusinessKey(new BusinessKeyValidationContext(this, status,
		BusinessKeyValidationType.ADD));
	}
	    status = getValidationStatus(level, status);

	return status;
    }

    /**
     * Identical to validateAdd except that the business-key context is built with the UPDATE type.
     */
    @Override
    public DWLStatus validateUpdate(int level, DWLStatus status)
	    throws Exception {
	// level 2: component-level validation
	if (level == 2) {
	    status=this.validateBusinessKey(new BusinessKeyValidationContext(this, status,
		BusinessKeyValidationType.UPDATE));
	}
	    status = getValidationStatus(level, status);

	return status;
    }

	    /**
	     * For each failed check, adds one FVERR error with component type 4071 to the given status
	     * and returns that same object. Reason 39402 marks a blank name and 39403 a blank value.
	     * Example: name null and value "x" yields exactly one error, with reason 39402.
	     */
	    private DWLStatus getValidationStatus(int level, DWLStatus status) throws Exception {
    	if (!(StringUtils.isNonBlank(getName()))) {
    	    DWLError error = new DWLError();
    	    error.setComponentType(new Long("4071"));
    	    error.setReasonCode(new Long("39402"));
    	    error.setErrorType("FVERR");
    	    status.addError(error);
    	}

    	if (!(StringUtils.isNonBlank(getValue()))) {
    	    DWLError error = new DWLError();
    	    error.setComponentType(new Long("4071"));
    	    error.setReasonCode(new Long("39403"));
    	    error.setErrorType("FVERR");
    	    status.addError(error);
    	}


        	return status;
	    }

}
