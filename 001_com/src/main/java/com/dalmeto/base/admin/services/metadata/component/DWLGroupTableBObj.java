/*
 * Business object for the Group Table metadata, which links an application and group name to a DWL
 * table type. Each setter writes the raw input into metaDataMap and a blank-to-null,
 * type-converted copy into the DWLEObjGroupTable entity. Swapping or exposing the entity marks the
 * map stale, and refreshMap then rebuilds every key from the entity. Validation runs in two
 * levels: level 1 resolves and checks the table type code/value pair, and level 2 checks the
 * business key and that the application and group name match an existing metadata group.
 * populateBeforeImage loads the stored record by id as the before image for updates.
 */
package com.dalmeto.base.admin.services.metadata.component;

import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.metadata.entityObject.DWLEObjGroupTable;
import com.dalmeto.base.admin.services.metadata.interfaces.IDWLAdminMetadataComponent;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.annotations.BusinessKeyValidationErrorReasonCodes;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;
import com.ibm.mdm.common.codetype.obj.DWLTableTypeBObj;
import com.ibm.mdm.common.validator.BusinessKeyValidationContext;
import com.ibm.mdm.common.validator.BusinessKeyValidationType;

import java.sql.Timestamp;

/**
 * DWLGroupTableBObj is the business object class for the Group Table Metadata component
 */

@BusinessKeyValidationErrorReasonCodes(
		AddValidation = 2732L, 
		UpdateValidation = 2735L)

public class DWLGroupTableBObj extends DWLAdminCommon {

    /**
     * Constant defining the copyright
     */
    public static final String copyright = "Licensed Materials -- Property of Example Corp.\n(c) Copyright Example Corp. 2007, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Code-table name passed to the code type helper for every table type lookup and check.
     */
    public static final String CDDWLTABLETP = 	"CdDWLTableTp";

    /**
     * eObjGroupTable which has the values of the table attributes of the Group Table Metadata
     */
     protected DWLEObjGroupTable eObjGroupTable;
      
     private boolean isValidExpiryDate = true;

     private boolean useNullExpiryDateValidation  = false;
      /**
       * Default Constructor
       */
      public DWLGroupTableBObj(){
	      // The entity must exist before init, because later setters and getters dereference it.
	      eObjGroupTable = new DWLEObjGroupTable();
	      init();
      }

    public void setApplication(String application){
		// The map keeps the caller's raw text, including blanks, while the entity receives null
		// for a blank value; the other String setters follow the same pattern.
		metaDataMap.put("Application", application);
		if(StringUtils.isNonBlank(application) == false)
			application = null;
		eObjGroupTable.setApplication(application);
    }

     public String getApplication(){
		return eObjGroupTable.getApplication();
    }


	public void setDWLTableType(String dwlTableType){
		metaDataMap.put("DWLTableType", dwlTableType);
		if(StringUtils.isNonBlank(dwlTableType) == false)
			dwlTableType = null;
		// The table type is held as a Long on the entity, so the text is converted here and turned
		// back into a String by the getter.
		eObjGroupTable.setDwlTableType(DWLFunctionUtils.getLongFromString(dwlTableType)); 
	}
	
	public String getDWLTableType(){
		return DWLFunctionUtils.getStringFromLong(eObjGroupTable.getDwlTableType());
	}
	
	public void setDWLTableValue(String dwlTableValue){
		metaDataMap.put("DWLTableValue", dwlTableValue);
		if(StringUtils.isNonBlank(dwlTableValue) == false)
			dwlTableValue = null;
		eObjGroupTable.setDwlTableValue(dwlTableValue); 
    }

     public String getDWLTableValue(){
		return eObjGroupTable.getDwlTableValue();
    }

     /**
      * Sets the EObjGroupTable on the business object.
      * @param eObj
      */
      public void setEObjGroupTable(DWLEObjGroupTable eObj) {
        // Flagging a refresh makes the next refreshMap rebuild the map from the new entity instead
        // of keeping stale setter values.
        bRequireMapRefresh = true;
        eObjGroupTable = eObj;
      }
      
     /**
      * Returns the Group Table entity object
      * @return DWLEObjGroupTable
      */
     public DWLEObjGroupTable getEObjGroupTable() {
        // The getter also flags a refresh, because a caller may change the returned entity
        // directly.
        bRequireMapRefresh = true;
        return eObjGroupTable; 
      }
    
      /**
       * Sets the group name for group table
       * @param groupName
       */
      public void setGroupName(String groupName){
		metaDataMap.put("GroupName", groupName);
		if(StringUtils.isNonBlank(groupName) == false)
			groupName = null;
		eObjGroupTable.setGroupName(groupName); 
      }

      public String getGroupName(){
    	return eObjGroupTable.getGroupName();
      }
      
    
      /**
       * Sets the group table id for group table
       * @param groupTableIdPK
       */
      public void setGroupTableId(String groupTableIdPK){
		metaDataMap.put("GroupTableId", groupTableIdPK);
		if(StringUtils.isNonBlank(groupTableIdPK) == false)
			groupTableIdPK = null;
		// The id is held as a Long on the entity, and a blank id becomes null before conversion.
		eObjGroupTable.setGroupDWLTableId(DWLFunctionUtils.getLongFromString(groupTableIdPK));
      }

      public String getGroupTableId(){
		 // A null id is returned as null rather than the string "null".
		 return (eObjGroupTable.getGroupDWLTableId() == null) ? null : eObjGroupTable.getGroupDWLTableId().toString();
      }
      
      
      /**
       * Sets the group table last update date for group table
       * @param lastUpdateDate
       */
      public void setGroupTableLastUpdateDate(Timestamp lastUpdateDate){
		// The map stores the formatted string form of the timestamp, so both overloads leave a
		// String under the same key.
		metaDataMap.put("GroupTableLastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(lastUpdateDate));
		eObjGroupTable.setLastUpdateDt(lastUpdateDate);
      }

      public void setGroupTableLastUpdateDate(String lastUpdateDate) throws Exception{
		metaDataMap.put("GroupTableLastUpdateDate", lastUpdateDate);
        if(StringUtils.isNonBlank(lastUpdateDate) == false) lastUpdateDate = null;
		// The string is parsed into a Timestamp and may throw when the text is not a valid
		// timestamp.
		eObjGroupTable.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(lastUpdateDate));
      }

      public String getGroupTableLastUpdateDate(){
	return DWLFunctionUtils.getStringFromTimestamp(eObjGroupTable.getLastUpdateDt());
      }

      /**
       * Sets the group table last update user for group table
       * @param groupTableLastUpdateUser
       */
      public void setGroupTableLastUpdateUser(String groupTableLastUpdateUser){
		metaDataMap.put("GroupTableLastUpdateUser", groupTableLastUpdateUser);
		if(StringUtils.isNonBlank(groupTableLastUpdateUser) == false)
			groupTableLastUpdateUser = null;
		eObjGroupTable.setLastUpdateUser(groupTableLastUpdateUser); 
      }

      public String getGroupTableLastUpdateUser(){
		return eObjGroupTable.getLastUpdateUser();
      }
      
	/**
	 * Completely Populates a map with the java bean property names(as string) for it's keys
	 * and their current values as the map entries values
	 */
	public void refreshMap(){ 
		// The rebuild runs only when the entity was replaced or handed out, and it clears the flag
		// afterwards. The key set matches init.
		if(bRequireMapRefresh){	 
			metaDataMap.put("Application", getApplication());
			metaDataMap.put("GroupName", getGroupName());
			metaDataMap.put("GroupTableId", getGroupTableId());
			metaDataMap.put("DWLTableType", getDWLTableType());
			metaDataMap.put("DWLTableValue", getDWLTableValue());
			metaDataMap.put("GroupTableLastUpdateUser", getGroupTableLastUpdateUser());
			metaDataMap.put("GroupTableLastUpdateDate", getGroupTableLastUpdateDate());
			
			metaDataMap.put("GroupTableHistActionCode", getGroupTableHistActionCode());
			metaDataMap.put("GroupTableHistCreateDate", getGroupTableHistCreateDate());
			metaDataMap.put("GroupTableHistCreatedBy", getGroupTableHistCreatedBy());
			metaDataMap.put("GroupTableHistEndDate", getGroupTableHistEndDate());
			metaDataMap.put("GroupTableHistoryIdPK", getGroupTableHistoryIdPK());
			bRequireMapRefresh = false;
		}					
	}	

      /**
       * Level 1 runs the superclass checks and then the table type checks. Level 2 adds a
       * business-key check before the application and group checks. Any other level returns the
       * status unchanged.
       */
      public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
			if (level ==1) {
				status = super.validateAdd(level,status);
				status = getValidationStatus(level, status);
			}

        	if (level == 2){
				status = super.validateAdd(level,status);				
				status = (DWLStatus) validateBusinessKey(new BusinessKeyValidationContext(this, status, 
						BusinessKeyValidationType.ADD));				
				status = getValidationStatus(level, status);
		}
			return status;
    }

    public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
      DWLError error = null;
      // Unlike validateAdd, the superclass update checks run once for every level before the
      // level-specific checks.
      status = super.validateUpdate(level, status);
            
		  if (level == 1) {
			    // An update needs the primary key of the row to change.
			    if (eObjGroupTable.getGroupDWLTableId() == null) {
			      	error = new DWLError();
	            	error.setComponentType(new Long("4007"));
	            	error.setReasonCode(new Long("17901"));
	            	error.setErrorType("FVERR");
	            	status.addError(error);		      	
			    }

			    // The date is checked through its string form, so a null timestamp counts as
			    // blank.
			    if (!StringUtils.isNonBlank(getGroupTableLastUpdateDate())) {
					error = new DWLError();
                	error.setComponentType(new Long("4007"));
                	error.setReasonCode(new Long("20"));
                	error.setErrorType("FVERR");
                	status.addError(error);
			}

				status = getValidationStatus(level, status);
		}
	
		if (level == 2){
			status = (DWLStatus) validateBusinessKey(new BusinessKeyValidationContext(this, status, 
					BusinessKeyValidationType.UPDATE));
			
			status = getValidationStatus(level, status);
		}        	
		return status;
	}



	/**
	 * Both helpers are looked up on every call, even at a level that uses only one of them.
	 */
	private DWLStatus getValidationStatus(int level, DWLStatus status) throws Exception {
		DWLError error = null;
		
		IDWLAdminMetadataComponent dwlAdminMatadataComponent = 
			(IDWLAdminMetadataComponent) DWLAdminClassFactory.getDWLAdminComponent(
					"admin_metadata_component");

		CodeTypeComponentHelper codeTypeCompHelper = 
			(CodeTypeComponentHelper) DWLClassFactory.getCodeTypeComponentHelper();

		if (level ==1) {

			// Assign security context user name to last update user 
			setGroupTableLastUpdateUser((String) getControl().get("userName"));

			// Four cases are chosen from whether the type code and the type value are present. If
			// neither is given, an error is added.
			if(eObjGroupTable.getDwlTableType() == null && !StringUtils.isNonBlank(getDWLTableValue())) {
				error = new DWLError();
				error.setComponentType(new Long("4007"));
				error.setReasonCode(new Long("19401"));
				error.setErrorType("FVERR");
				status.addError(error);
			}

			else if(eObjGroupTable.getDwlTableType() != null && !StringUtils.isNonBlank(getDWLTableValue())) {
				// Only the code is given. It must be an ACTIVE entry of CdDWLTableTp, and a code
				// of 3 is sent as the string "3".
				if(!codeTypeCompHelper.isCodeValid(CDDWLTABLETP, null , "" + eObjGroupTable.getDwlTableType(),"ACTIVE", getControl())) {
					error = new DWLError();
					error.setComponentType(new Long("4007"));
					error.setReasonCode(new Long("19501"));
					error.setErrorType("FVERR");
					status.addError(error); 
				}

				else {
					// A valid code fills in the missing value from the code table's name. A null
					// lookup result leaves the value blank without an error.
					DWLTableTypeBObj cdDWLTableTypeEObj = (DWLTableTypeBObj) codeTypeCompHelper.getCodeTypeByCode(
							CDDWLTABLETP, null, "" + eObjGroupTable.getDwlTableType(), getControl());
					if(cdDWLTableTypeEObj != null)
						setDWLTableValue(cdDWLTableTypeEObj.getname());
				}
			}

			else if(eObjGroupTable.getDwlTableType() == null && StringUtils.isNonBlank(getDWLTableValue())) {
				// Only the value is given. It is looked up by value, and the match's tp_cd becomes
				// the type code. No match adds an error.
				DWLTableTypeBObj cdDWLTableTypeEObj = (DWLTableTypeBObj) codeTypeCompHelper.getCodeTypeByValue(
						CDDWLTABLETP, null, getDWLTableValue(), getControl());
				if(cdDWLTableTypeEObj != null)
					setDWLTableType(cdDWLTableTypeEObj.gettp_cd());

				else {
					error = new DWLError();
					error.setComponentType(new Long("4007"));
					error.setReasonCode(new Long("19501"));
					error.setErrorType("FVERR");
					status.addError(error);
				}
			}

			else if(eObjGroupTable.getDwlTableType() != null && StringUtils.isNonBlank(getDWLTableValue())) {
				// Both are given. They must form an ACTIVE matching pair, so code 3 with a value
				// belonging to another code adds an error.
				if(!codeTypeCompHelper.isCodeValuePairValid(CDDWLTABLETP, null , eObjGroupTable.getDwlTableType()+"",
						new String[] {getDWLTableValue()}, "ACTIVE", getControl()))
				{
					error = new DWLError();
					error.setComponentType(new Long("4007"));
					error.setReasonCode(new Long("19501"));
					error.setErrorType("FVERR");
					status.addError(error);
				}
			}
		}

		if (level == 2){
			// Blank or whitespace-only applications and group names are rejected. These checks do
			// not stop the group lookup below, which still runs with the same values.
			if ((getApplication() == null) || (getApplication().trim().equals(""))) {
				error = new DWLError();
				error.setComponentType(new Long("4007"));
				error.setReasonCode(new Long("13807"));
				error.setErrorType("FVERR");
				status.addError(error);
			}


			if((getGroupName() == null) || getGroupName().trim().equals("")) {
		      	error = new DWLError();
            	error.setComponentType(new Long("4007"));
            	error.setReasonCode(new Long("13805"));
            	error.setErrorType("FVERR");
            	status.addError(error);		      
			}

			// The application and group name must identify an existing metadata group
			DWLVGroupBObj aDWLVGroup = dwlAdminMatadataComponent.getMetaGroup(getApplication(),getGroupName(), 
					"ALL", "0", getControl());	
			
			// No metadata group was found for this application and group name, so the group table
			// would point to a nonexistent group.
			if (aDWLVGroup == null)
			    {
                	error = new DWLError();
                	error.setComponentType(new Long("4007"));
                	error.setReasonCode(new Long("13806"));
                	error.setErrorType("FVERR");
                	status.addError(error);
                }	
		}
		return status;
    }

      /**
       * Initialize the metadatamap
       */
      private void init(){
        // Every property key is seeded with null so the map lists all properties before any setter
        // runs. It uses the same key set as refreshMap.
        metaDataMap.put("Application", null);
        metaDataMap.put("GroupName", null);
		metaDataMap.put("GroupTableId", null);
		metaDataMap.put("DWLTableType", null);
		metaDataMap.put("DWLTableValue", null);
		metaDataMap.put("GroupTableLastUpdateUser", null);
		metaDataMap.put("GroupTableLastUpdateDate", null);
		
		metaDataMap.put("GroupTableHistActionCode", null);
		metaDataMap.put("GroupTableHistCreateDate", null);
		metaDataMap.put("GroupTableHistCreatedBy", null);
		metaDataMap.put("GroupTableHistEndDate", null);
		metaDataMap.put("GroupTableHistoryIdPK", null);		
      }

      /**
       * Populates the before image state of this object inside itself.
       * @exception DWLBaseException
       */
      public void populateBeforeImage() throws DWLBaseException {
    		// The component lookup is done inside a try block so that a failure is logged and kept
    		// for reporting instead of escaping directly.
    		IDWLAdminMetadataComponent comp = null;
    		Exception ex = null;

    		try {
    			comp = (IDWLAdminMetadataComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_metadata_component");
    		} catch (Exception e) {
    			DWLExceptionUtils.log(e);
    			ex = e;
    		}

    		// The before image is fetched only when the component was obtained, so comp is never
    		// used while null.
    		if (ex == null)
                // Pass in before update image
                setBeforeImage(comp.getGroupTable(getGroupTableId(), getControl()));

    		// Either a failed lookup or a missing stored row for this id leads to an update
    		// exception, carrying the original message when there was a cause.
    		if (ex != null || BeforeImage() == null) {
    			DWLUpdateException dwlEx = null;
                if ( ex != null) {
        		    dwlEx = new DWLUpdateException(ex.getMessage());
                } else {
                    dwlEx = new DWLUpdateException();
                }
                // The exception, the object's status and the control go to
                // DWLExceptionUtils.throwDWLBaseException with error type UPDERR and reason code
                // 10201.
                DWLExceptionUtils.throwDWLBaseException(ex, dwlEx, getStatus(),
                      9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "UPDERR", "10201", getControl());        
    		}
    	}
    
      
  	/**
  	 * The history getters are read-only views of the entity that refreshMap copies into the map.
  	 * Dates and the history id are turned into strings.
  	 */
  	public String getGroupTableHistActionCode(){
  		return eObjGroupTable.getHistActionCode();
  	}
  	
	public String getGroupTableHistCreateDate(){
		return DWLFunctionUtils.getStringFromTimestamp(eObjGroupTable.getHistCreateDt());
	}
			
	public String getGroupTableHistCreatedBy(){
		return eObjGroupTable.getHistCreatedBy();
	}
		
	public String getGroupTableHistEndDate(){
		return DWLFunctionUtils.getStringFromTimestamp(eObjGroupTable.getHistEndDt());
	}
				
	public String getGroupTableHistoryIdPK(){
		return DWLFunctionUtils.getStringFromLong(eObjGroupTable.getHistoryIdPK());
	}
	
	public void setGroupTableHistActionCode(String histActionCode){
		metaDataMap.put("GroupTableHistActionCode", histActionCode);
		// Only null or "" count as empty here, so a whitespace-only history value is kept, unlike
		// the isNonBlank setters.
		if (histActionCode == null || histActionCode.equals(""))
			histActionCode = null;
		eObjGroupTable.setHistActionCode(histActionCode);
	}
	
	public void setGroupTableHistCreateDate(String histCreateDate){
		metaDataMap.put("GroupTableHistCreateDate", histCreateDate);
		if (histCreateDate == null || histCreateDate.equals(""))
			histCreateDate = null;
		// The text is parsed into a Timestamp before it is stored on the entity.
		eObjGroupTable.setHistCreateDt(DWLFunctionUtils.getTimestampFromTimestampString(histCreateDate));
	}

	public void setGroupTableHistCreatedBy(String histCreatedBy){
		metaDataMap.put("GroupTableHistCreatedBy", histCreatedBy);
		if (histCreatedBy == null || histCreatedBy.equals(""))
			histCreatedBy = null;
		eObjGroupTable.setHistCreatedBy(histCreatedBy);
	}
	
	public void setGroupTableHistEndDate(String histEndDate){
		metaDataMap.put("GroupTableHistEndDate", histEndDate);
		if (histEndDate == null || histEndDate.equals(""))
			histEndDate = null;
		eObjGroupTable.setHistEndDt(DWLFunctionUtils.getTimestampFromTimestampString(histEndDate));
	}

	public void setGroupTableHistoryIdPK(String historyId){
		metaDataMap.put("GroupTableHistoryIdPK", historyId);
		if (historyId == null || historyId.equals(""))
			historyId = null;
		// The history id text is converted to a Long, and an empty value becomes null.
		eObjGroupTable.setHistoryIdPK(DWLFunctionUtils.getLongFromString(historyId));
	}
}
