/*
 * A business object that wraps an EObjProcessControl record. It also holds an entity name and a
 * list of ProcessActionBObj children. Each setter records the raw input in metaDataMap, turns
 * blank input into null and stores the result on the wrapped record, while refreshMap rebuilds the
 * map from the record when bRequireMapRefresh is set. Field validation for adds runs only at level
 * 1: the children receive this object's instance PK and entity name and are validated first, and
 * getValidationStatus then checks the required fields. That check looks up PRODENTITY by name,
 * which also fills ProdEntityId, and then checks the entity's existence and duplicates. The flags
 * isValidNextProcessDate, isValidInstancePK and isValidEntityName are per-object state: setters
 * and validation only ever clear them in this class, so they keep their value across later calls.
 */
package com.dalmeto.base.admin.services.em.obj;

import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.services.em.entityObject.EObjProcessControl;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.util.DWLDateFormatter;
import com.dalmeto.base.util.DWLDateValidator;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.common.commonfeatures.ValidatorImpl;
import com.ibm.mdm.common.validator.BusinessKeyValidationContext;
import com.ibm.mdm.common.validator.BusinessKeyValidationType;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class ProcessControlBObj extends DWLAdminCommon {

	/**
	 * @return the entityName
	 */
	public String getEntityName() {
		return entityName;
	}

	/**
	 * @param entityName the entityName to set
	 */
	public void setEntityName(String entityName) {
		// The raw value goes into the map before blank-to-null conversion, so the map can hold ""
		// while the field holds null. The name lives on this object rather than on
		// eObjProcessControl, so replacing the record keeps it.
		metaDataMap.put("EntityName", entityName);
		if (!StringUtils.isNonBlank(entityName)){
			entityName = null;
		}
		this.entityName = entityName;
	}

	/**
	 * The JNDI data source name used by both lookup queries in this class.
	 */
	private static final String EM_DATASOURCE_NAME =
        "jdbc/DWLCustomer";
    protected EObjProcessControl eObjProcessControl = null;
    protected Vector vecProcessActionBObj;
    /**
     * Cleared by setNextProcessDate when a non-blank date fails validation, and read in
     * getValidationStatus to report reason 17.
     */
    private boolean isValidNextProcessDate = true;
    private String entityName;    
    /**
     * Int flags where 1 means valid and 0 means invalid; both must be 1 for the existence and
     * duplicate checks to run.
     */
    private int isValidInstancePK = 1;
    private int isValidEntityName = 1;
    
    public ProcessControlBObj() {
        eObjProcessControl = new EObjProcessControl();
        vecProcessActionBObj = new Vector();
        // Seeds every map key with null so the property service sees all attributes before any
        // setter is called.
        init();
    }

    /**
     * Initializes the metaDataMap to add required attributes to support property service.
     */
    private void init() {
        metaDataMap.put("ProcessControlId", null);
        metaDataMap.put("InstancePK", null);
        metaDataMap.put("ProdEntityId", null);
        metaDataMap.put("EntityName", null);
        metaDataMap.put("NextProcessDate", null);
        metaDataMap.put("ProcessControlLastUpdateDate", null);
        metaDataMap.put("ProcessControlLastUpdateUser", null);
    }

    /**
     * Refreshes the metaDataMap from the current attribute values.
     */
    public void refreshMap() {
        // The map is rebuilt only after setEObjProcessControl raises the flag, and the values come
        // from the getters, so ids and dates appear in their string form.
        if (bRequireMapRefresh) {
            super.refreshMap();
            metaDataMap.put("ProcessControlId", getProcessControlId());
            metaDataMap.put("InstancePK", getInstancePK());
            metaDataMap.put("ProdEntityId", getProdEntityId());
            metaDataMap.put("EntityName", getEntityName());
            metaDataMap.put("NextProcessDate", getNextProcessDate());
            metaDataMap.put(
                "ProcessControlLastUpdateDate",
                getProcessControlLastUpdateDate());
            metaDataMap.put(
                "ProcessControlLastUpdateUser",
                getProcessControlLastUpdateUser());
            // Cleared so that repeated calls do no work until the record is replaced again.
            bRequireMapRefresh = false;
        }
    }

    public String getInstancePK() {
        return eObjProcessControl.getInstancePK();
    }

    public void setInstancePK(String instancePK) {
        metaDataMap.put("InstancePK", instancePK);
        if (!StringUtils.isNonBlank(instancePK)) {
            instancePK = null;
        }
        eObjProcessControl.setInstancePK(instancePK);

    }

    public String getNextProcessDate() {
        return DWLDateFormatter.getDateString(eObjProcessControl.getNextProcessDate());
    }
    
    /**
     * Unlike the other setters, blank input leaves the stored date untouched because there is no
     * else branch for it.
     */
    public void setNextProcessDate(String nextProcessDate) throws Exception{
        metaDataMap.put("NextProcessDate", nextProcessDate);
        if (StringUtils.isNonBlank(nextProcessDate)) {
            if (DWLDateValidator.validates(nextProcessDate)) {
            	eObjProcessControl.setNextProcessDate(DWLDateFormatter.getTimestamp(nextProcessDate));
            } else {
                // The raw value was just stored and is non-blank, so this replaces it with "". For
                // example, "not-a-date" leaves the map entry "", the record date null and the flag
                // false, and validation later reports reason 17.
                if (metaDataMap.get("NextProcessDate") != null){
                	metaDataMap.put("NextProcessDate", "");
                }
                isValidNextProcessDate = false;
                eObjProcessControl.setNextProcessDate(null);
            } 
        }
    }

    public String getProcessControlId() {
        return DWLFunctionUtils.getStringFromLong(
                eObjProcessControl.getProcessControlId());
    }

    /**
     * Blank ids are turned into null before DWLFunctionUtils.getLongFromString converts them.
     */
    public void setProcessControlId(String processControlId) {
        metaDataMap.put("ProcessControlId", processControlId);
        if (!StringUtils.isNonBlank(processControlId)) {
        	processControlId = null;
        }
        eObjProcessControl.setProcessControlId(
                DWLFunctionUtils.getLongFromString(processControlId));
    }

    public String getProcessControlLastUpdateDate() {
        return DWLFunctionUtils.getStringFromTimestamp(
                eObjProcessControl.getLastUpdateDt());
    }

    /**
     * The String overload converts through DWLDateFormatter.getTimestamp and may throw; the
     * Timestamp overload below stores its value directly with no blank handling.
     */
    public void setProcessControlLastUpdateDate(
            String processControlLastUpdateDate) throws Exception {
        metaDataMap.put(
                "ProcessControlLastUpdateDate",
                processControlLastUpdateDate);
        if (!StringUtils.isNonBlank(processControlLastUpdateDate)) {
            processControlLastUpdateDate = null;
        }
        eObjProcessControl.setLastUpdateDt(
                DWLDateFormatter.getTimestamp(processControlLastUpdateDate));
    }
    
    public void setProcessControlLastUpdateDate(
            Timestamp processControlLastUpdateDate) {
        metaDataMap.put("ProcessControlLastUpdateDate", processControlLastUpdateDate);
        eObjProcessControl.setLastUpdateDt(processControlLastUpdateDate);
    }

    public String getProcessControlLastUpdateUser() {
        return eObjProcessControl.getLastUpdateUser();
    }

    public void setProcessControlLastUpdateUser(
            String processControlLastUpdateUser) {
        metaDataMap.put(
                "ProcessControlLastUpdateUser",
                processControlLastUpdateUser);
        if (!StringUtils.isNonBlank(processControlLastUpdateUser)) {
            processControlLastUpdateUser = null;
        }
        eObjProcessControl.setLastUpdateUser(processControlLastUpdateUser);
    }
    
    public String getProdEntityId() {
        return DWLFunctionUtils.getStringFromLong(
                eObjProcessControl.getProdEntityId());
    }

    public void setProdEntityId(String prodEntityId) {
        metaDataMap.put("ProdEntityId", prodEntityId);
        if (!StringUtils.isNonBlank(prodEntityId)) {
        	prodEntityId = null;
        }
        eObjProcessControl.setProdEntityId(
                DWLFunctionUtils.getLongFromString(prodEntityId));
    }
    
    public Vector getItemsProcessActionBObj() {
        return vecProcessActionBObj;
    }

    /**
     * Appends rather than replaces, so each call adds another child. Children are validated in
     * insertion order.
     */
    public void setProcessActionBObj(ProcessActionBObj newProcessActionBObj) {
        vecProcessActionBObj.addElement(newProcessActionBObj);
    }

    public EObjProcessControl getEObjProcessControl() {
        return eObjProcessControl;
    }

    /**
     * Swaps the backing record but keeps entityName and the child vector, and marks the map for
     * rebuilding on the next refreshMap.
     */
    public void setEObjProcessControl(EObjProcessControl objProcessControl) {
        bRequireMapRefresh = true;
        eObjProcessControl = objProcessControl;
    }

    /**
     * Validates this object and its process actions for an add transaction.
     * @throws Exception 
     */
    public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
        status = super.validateAdd(level, status);

        // Cascading and the business-key check happen only at level 1.
        if (level == 1) {
          // Item Cascade
        	Vector vecProcessActionBObj = this.getItemsProcessActionBObj();
            if (vecProcessActionBObj != null && vecProcessActionBObj.size() > 0){
            	for (int idx = 0; idx < vecProcessActionBObj.size(); idx++){
            		ProcessActionBObj pActionBObj = (ProcessActionBObj)vecProcessActionBObj.elementAt(idx);
            		// The parent's values are copied only when non-blank, so a child keeps its own
            		// instance PK or entity name when the parent has none.
            		if (StringUtils.isNonBlank(this.getInstancePK())){
            			pActionBObj.setInstancePK(this.getInstancePK());
            		}
            		if (StringUtils.isNonBlank(this.getEntityName())){
            			pActionBObj.setEntityName(this.getEntityName());
            		}
            		// The same status object is threaded through every child so that errors
            		// accumulate.
            		status = pActionBObj.validateAdd(level, status);
            	}
            }
            // With the CustomValidation property set, validateBusinessKey returns the status
            // unchanged for ADD.
            status = validateBusinessKey(new BusinessKeyValidationContext(this,status,
                    BusinessKeyValidationType.ADD));
        }
       // Field checks run after the children and business key are validated; getValidationStatus
       // does nothing at other levels.
       return getValidationStatus(level, status);
    }


    /**
     * Validates this object for an update transaction.
     * @throws Exception
     */
    public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
        status = super.validateUpdate(level, status);

        // Updates run only the UPDATE business-key check and none of the field checks from
        // getValidationStatus.
        status = validateBusinessKey(new BusinessKeyValidationContext(this,
                status,BusinessKeyValidationType.UPDATE));
        return status;
    }

    /**
     * This method performs general validations on InstancePK, EntityName and
     * NextProcessDate. Status properties for all the validation errors is set.
     * @param level
     *            the validation level.
     * @param status
     *            an instance of DWLStatus.
     * @return an instance of DWLStatus containing the status information for the
     *         validations executed.
     *
     */

    private DWLStatus getValidationStatus(int level, DWLStatus status) throws Exception {
        // Checks run in a fixed order. A blank PK adds 3502 and a non-numeric PK adds 11912. A
        // blank name adds 3501; otherwise the PRODENTITY lookup runs, which may add 35713 and sets
        // ProdEntityId.
        if (level == 1) {
           if (! StringUtils.isNonBlank(this.getInstancePK())){
        	   status = setError(status, "3502", "FVERR");
        	   isValidInstancePK = 0;
           }else{
        	   if (! isNumeric(getInstancePK())){
            	   status = setError(status, "11912", "FVERR"); 
            	   isValidInstancePK = 0;
            }
           }
           if (! StringUtils.isNonBlank(this.getEntityName())){
        	   status = setError(status, "3501", "FVERR");
        	   isValidEntityName = 0;
           }else{
        	   status = this.validateEntityNameInProdEntity(getEntityName(), status, "4033");
           }
           // If both instance_pk and entity_name has been input and validated validate entity existence.
           if (StringUtils.isNonBlank(this.getInstancePK()) && StringUtils.isNonBlank(this.getEntityName())
        		   && isValidInstancePK == 1 && isValidEntityName == 1){
               try{
                    ValidatorImpl theValidator = new ValidatorImpl();
                    // Any exception here is logged and turned into reason 35716 rather than
                    // propagated.
                    theValidator.checkEntityExistence(this.getEntityName(), this.getInstancePK(), status, this.getControl());
               }catch(Exception ex){
                   DWLExceptionUtils.log(ex);
                   status = setError(status, "35716", "FVERR");  
               }
               // Runs the duplicate check whenever the gate passed, even if the existence check
               // above failed.
               status = validateBusinessKey(new BusinessKeyValidationContext(this,status,
        			   BusinessKeyValidationType.GENERAL));    
           }
           
           // The date error is added last, after the PK and name checks.
           if (!isValidNextProcessDate) {
                   status = setError(status, "17", "FVERR"); 
           }
        }
     	return status;
    }
 
    /**
     * Matches the name case-insensitively by upper-casing both the column and the parameter.
     */
    private DWLStatus validateEntityNameInProdEntity(String entityName, DWLStatus status, String componentId) throws DWLBaseException {
        QueryConnection connection = null;
        try {
            /* look up the product entity id by entity name */
            connection = DataManager.getInstance().getQueryConnection(EM_DATASOURCE_NAME);            
            String sqlProcessControl =
                "SELECT PRODENTITY_ID FROM PRODENTITY " +
                "WHERE UPPER(NAME) = ?";
            
			Object[] parameters = new Object[1];
            parameters[0] = entityName.toUpperCase();
			
            ResultSet rs = connection.queryResults(sqlProcessControl, parameters);

            // No matching row adds 35713 and marks the name invalid, which later blocks the
            // existence and duplicate checks.
            if (!rs.next()) {
                status = setError(status, "35713", "FVERR");
            	isValidEntityName = 0;
            }else{
               // Only the first row is read, and its id overwrites any ProdEntityId the caller
               // supplied.
               setProdEntityId(DWLFunctionUtils.getStringFromLong(new Long(rs.getLong(1))));
            }
        } catch (Exception ex) {
            DWLExceptionUtils.log(ex);
            // Any failure during the lookup is logged and rethrown wrapped in a DWLBaseException.
            throw new DWLBaseException(ex);
        } finally {
            // A SQLException from close is wrapped and rethrown. If the connection was never
            // obtained, close throws a NullPointerException, which the second catch swallows.
            try {
                connection.close();
            } catch (SQLException e) {
                DWLExceptionUtils.log(e);
                throw new DWLBaseException(e);
            } catch (Exception e) {
            }
        }
        return status;
    }
    
    /**
     * Joins PROCESSCONTROL to PRODENTITY, matching the instance PK exactly and the name
     * case-insensitively.
     */
    private DWLStatus validateDuplicatedRecordForBusinessEntity(String instancePK, String entityName, DWLStatus status, String componentId) throws DWLBaseException {
        QueryConnection connection = null;
        try {
            /* look for an existing ProcessControl record for the same business entity */
            connection = DataManager.getInstance().getQueryConnection(EM_DATASOURCE_NAME);            
            String sqlProcessControl =
                "SELECT a.PROCESSCON_ID " +
                "FROM PROCESSCONTROL a, PRODENTITY b " +
                "WHERE a.PRODENTITY_ID = b.PRODENTITY_ID " +
                "AND a.PROCESSCON_INST_PK = ? " +
                "AND UPPER(b.NAME) = ? ";

            Object[] parameters = new Object[2];
            parameters[0] = instancePK;
            parameters[1] = entityName.toUpperCase();
			
            ResultSet rs = connection.queryResults(sqlProcessControl, parameters);

            // Any matching row adds 35715. Because setError adds to the status object passed in,
            // the caller sees the error even though it ignores the return value.
            if (rs.next()) {
                status = setError(status, "35715", "FVERR");
            }
        } catch (Exception ex) {
            DWLExceptionUtils.log(ex);
            throw new DWLBaseException(ex);
        } finally {
            try {
                connection.close();
            } catch (SQLException e) {
                DWLExceptionUtils.log(e);
                throw new DWLBaseException(e);
            } catch (Exception e) {
            }
        }
        return status;    	
    }
    
    /**
     * Every error gets component type 4033 and overall status 9. The reason string is parsed into
     * a Long, so callers must pass digits.
     */
    private DWLStatus setError(DWLStatus status,
                String errReason, String errType) {
        DWLError error = new DWLError();
        // Builds each error on a new DWLError and returns the same status object so that callers
        // can reassign it in a chain.
        error.setComponentType(new Long("4033"));
        error.setReasonCode(new Long(errReason));
        error.setErrorType(errType);
        status.addError(error);
        status.setStatus(9L);
        return status;
    }  
        
    /**
     * Determine if the string is a numeric value or not.
     * @param number
     *            a string.
     * @return true if the string represents a long number, false otherwise.
     */
   private boolean isNumeric(String number) {
        // Parses the string as a Long. For example, "123" is numeric, while "12.5" and a 20-digit
        // value that overflows are not.
        try {
            new Long(number);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
   
    /**
     * With custom validation, a GENERAL validation checks that no other
     * ProcessControl record exists for the same business entity.
     */
    public DWLStatus validateBusinessKey(
        	BusinessKeyValidationContext validationContext) throws DWLBaseException, Exception {
  
        // The result of the superclass check is not used; the status is read back from the
        // context.
        super.validateBusinessKey(validationContext);
    	// Only when CustomValidation is set does GENERAL run the duplicate-record query. ADD,
    	// UPDATE and other types return the status unchanged.
    	if (validationContext.getProperty("CustomValidation")!= null){
            switch (validationContext.getValidationType()) {
            	case ADD:
                    return validationContext.getStatus(); 
            	case UPDATE:
            		return validationContext.getStatus();
            	case GENERAL:
            		validateDuplicatedRecordForBusinessEntity(getInstancePK(), getEntityName(), validationContext.getStatus(), "4033");
            		return validationContext.getStatus();
            	default:
            		return validationContext.getStatus(); 
            }
    	}
    	return validationContext.getStatus();
    }

}
