/*
 * Holds one metadata group record and validates it for add and update. Each setter writes the raw
 * value into metaDataMap and a typed value into the wrapped entity object, and getters read back
 * from that entity, so the map holds the input form and the entity holds the stored form. Child
 * elements, group tables, inquiry levels and group validations pile up in vectors, and level 1
 * validation passes each of the first three to its own validator. Level 1 also checks the required
 * fields, the expiry date, the code type indicator and the parent chain, which takes a recursive
 * database query. Level 2 checks the business key and the alias name against configured extension
 * classes.
 */
package com.dalmeto.base.admin.services.metadata.component;

import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.services.ev.obj.DWLVGroupValidationBObj;
import com.dalmeto.base.admin.services.metadata.entityObject.DWLEObjVGroupBObj;
import com.dalmeto.base.admin.services.metadata.interfaces.IDWLAdminMetadataComponent;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.util.DWLDateFormatter;
import com.dalmeto.base.util.DWLDateValidator;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.management.config.client.Configuration;
import com.ibm.mdm.annotations.BusinessKeyValidationErrorReasonCodes;
import com.ibm.mdm.common.util.PropertyManager;
import com.ibm.mdm.common.validator.BusinessKeyValidationContext;
import com.ibm.mdm.common.validator.BusinessKeyValidationType;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Map;
import java.util.Vector;

/**
 * Declares the reason codes that business-key validation attaches to its errors: 2480 on add and
 * 2514 on update.
 */
@BusinessKeyValidationErrorReasonCodes(
		AddValidation = 2480L,
		UpdateValidation = 2514L
	)
public class DWLVGroupBObj extends DWLAdminCommon {
	public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright IBM Corp. 2007, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Typed backing store that every getter reads. setEObjVGroup can replace it whole, and the map
	 * then goes stale until refreshMap runs.
	 */
	protected DWLEObjVGroupBObj aDWLEObjVGroupBObj = new DWLEObjVGroupBObj();
	/**
	 * The four child vectors only grow. Each set method appends, and the getItems methods return
	 * the live vector, not a copy.
	 */
	protected Vector vecDWLGroupTableBObj;
	protected Vector vecDWLInqLevelBObj;
	protected Vector vecDWLVElementBObj;
	protected Vector vecDWLVGroupValBObj;
	/**
	 * Cleared only by setExpiryDate(String), when the text fails to parse and internal validation
	 * is enabled. It is never set back to true, and level 1 validation turns it into error 12011.
	 */
	private boolean isValidExpiryDate = true;
	/**
	 * Set to true when setExpiryDate(String) receives null or an empty string.
	 */
	private boolean useNullExpiryDateValidation = false;
public DWLVGroupBObj() {
	vecDWLVElementBObj = new Vector();
	vecDWLVGroupValBObj = new Vector();
	vecDWLGroupTableBObj = new Vector();
	vecDWLInqLevelBObj = new Vector();
	// Vectors are created before init, and init seeds every map key with null, so the map holds
	// its full key set before any setter runs.
	init();
}
/**
 * @param application The application to set.
 */
public void setApplication(String application) {
	this.metaDataMap.put("Application", application);
	this.aDWLEObjVGroupBObj.setApplication(application);
}
/**
 * @return Returns the application.
 */
public String getApplication() {
	return aDWLEObjVGroupBObj.getApplication();
}
/**
 * @param codeTypeIndicator The codeTypeIndicator to set.
 */
public void setCodeTypeIndicator(String codeTypeIndicator) {
	// Upper-cases the indicator so stored values share one case, and lets null pass through
	// unchanged.
	codeTypeIndicator = codeTypeIndicator == null ? codeTypeIndicator : codeTypeIndicator.toUpperCase();
	this.metaDataMap.put("CodeTypeIndicator", codeTypeIndicator);
	// The map keeps a blank value as given, but the entity gets null for it, so the two can differ
	// until refreshMap rewrites the map.
	if (!StringUtils.isNonBlank(codeTypeIndicator)) {
		codeTypeIndicator = null;
	}
	aDWLEObjVGroupBObj.setCodeTypeIndicator(codeTypeIndicator);
}
/**
 * @return Returns the codeTypeIndicator.
 */
public String getCodeTypeIndicator() {
	return aDWLEObjVGroupBObj.getCodeTypeIndicator();
}
/**
 * @param aBObj The aDWLGroupTableBObj to set.
 */
public void setDWLGroupTableBObj(DWLGroupTableBObj aBObj) {
	// Appends rather than replaces, so calling it twice adds two group tables.
	this.vecDWLGroupTableBObj.addElement(aBObj);
}
/**
 * @param aBObj The aDWLInqLevelBObj to set.
 */
public void setDWLInqLevelBObj(DWLInqLevelBObj aBObj) {
	this.vecDWLInqLevelBObj.addElement(aBObj);
}
/**
 * @param aBObj The aDWLVElementBObj to set.
 */
public void setDWLVElementBObj(DWLVElementBObj aBObj) {
	this.vecDWLVElementBObj.addElement(aBObj);
}
/**
 * @param aBObj The aDWLVGroupValidationBObj to set.
 */
public void setDWLVGroupValBObj(DWLVGroupValidationBObj aBObj) {
	this.vecDWLVGroupValBObj.addElement(aBObj);
}
/**
 * @param eObj The DWLEObjVGroupBObj to set.
 */
public void setEObjVGroup(DWLEObjVGroupBObj eObj) {
	// Swapping the entity leaves the map stale, so the flag makes the next refreshMap rebuild
	// every key.
	bRequireMapRefresh = true;
	this.aDWLEObjVGroupBObj = eObj;
}
/**
 * @return Returns DWLEObjVGroupBObj.
 */
public DWLEObjVGroupBObj getEObjVGroup() {
	// The caller may change the returned entity directly, so the map is marked for a rebuild here
	// as well.
	bRequireMapRefresh = true;
	return aDWLEObjVGroupBObj;
}
/**
 * @param expiryDate The expiryDate to set.
 */
public void setExpiryDate(Timestamp expiryDate) {
	// Stores the timestamp's string form in the map and the timestamp itself in the entity.
	this.metaDataMap.put("ExpiryDate", DWLFunctionUtils.getStringFromTimestamp(expiryDate));
	aDWLEObjVGroupBObj.setExpiryDate(expiryDate);
}
/**
 * @param expiryDate The expiryDate to set.
 * @throws Exception 
 */
public void setExpiryDate(String expiryDate) throws Exception {
	// Records the raw text first, so the map still shows the input when validation is off and the
	// entity is left untouched.
	this.metaDataMap.put("ExpiryDate", expiryDate);
	// Null or empty means no expiry date: the entity gets null and the null-expiry flag is raised.
	if (expiryDate == null || expiryDate.equals("")) {
		expiryDate = null;
		aDWLEObjVGroupBObj.setExpiryDate(null);
		useNullExpiryDateValidation = true;
	}
	else {
		if (DWLDateValidator.validates(expiryDate)) {
			aDWLEObjVGroupBObj.setExpiryDate(DWLDateFormatter.getTimestamp(expiryDate));
			// After parsing succeeds, the map entry becomes the entity's timestamp as a formatted
			// string instead of the raw input.
			this.metaDataMap.put("ExpiryDate", getExpiryDate());
		}
		else {
			// Unparseable text is acted on only when internal validation is configured on: the
			// flag is cleared, the map entry is emptied and the entity date is nulled. With
			// validation off, no error is raised and the entity keeps whatever date it had before.
			if (Configuration.getConfiguration().getConfigItem("/IBM/DWLCommonServices/InternalValidation/enabled").getBooleanValue()) {
				isValidExpiryDate = false;
				if (this.metaDataMap.get("ExpiryDate")!= null)
					this.metaDataMap.put("ExpiryDate", "");
				aDWLEObjVGroupBObj.setExpiryDate(null);
			}
		}
	}
}
/**
 * @return Returns the expiryDate.
 */
public String getExpiryDate() {
	return DWLFunctionUtils.getStringFromTimestamp(this.aDWLEObjVGroupBObj.getExpiryDate());
}
/**
 * @param formName The formName to set.
 */
public void setFormName(String formName) {
	this.metaDataMap.put("FormName", formName);
	this.aDWLEObjVGroupBObj.setFormName(formName);
}
/**
 * @return Returns the formName.
 */
public String getFormName() {
	return aDWLEObjVGroupBObj.getFormName();
}
/**
 * @param groupName The groupName to set.
 */
public void setGroupName(String groupName) {
	this.metaDataMap.put("GroupName", groupName);
	this.aDWLEObjVGroupBObj.setGroupName(groupName);
}
/**
 * @return Returns the groupName.
 */
public String getGroupName() {
	return aDWLEObjVGroupBObj.getGroupName();
}
/**
 * @return Returns the vecDWLGroupTableBObj.
 */
public Vector getItemsDWLGroupTableBObj() {
	return vecDWLGroupTableBObj;
}/**
 * @return Returns the vecDWLInqLevelBObj.
 */
public Vector getItemsDWLInqLevelBObj() {
	return vecDWLInqLevelBObj;
}
/**
 * @return Returns the vecDWLVElementBObj.
 */
public Vector getItemsDWLVElementBObj() {
	return vecDWLVElementBObj;
}
/**
 * @return Returns the vecDWLVGroupValBObj.
 */
public Vector getItemsDWLVGroupValBObj() {
	return vecDWLVGroupValBObj;
}
/**
 * @param lastUpdateDate The lastUpdateDate to set.
 */
public void setLastUpdateDate(Timestamp lastUpdateDate) {
	this.metaDataMap.put("LastUpdateDate", DWLFunctionUtils.getStringFromTimestamp(lastUpdateDate));
	aDWLEObjVGroupBObj.setLastUpdateDt(lastUpdateDate);
}
/**
 * @param lastUpdateDate The lastUpdateDate to set.
 * @throws Exception 
 */
public void setLastUpdateDate(String lastUpdateDate) throws Exception {
	this.metaDataMap.put("LastUpdateDate", lastUpdateDate);
	// Blank text becomes null before conversion, so the entity gets a null timestamp while the map
	// keeps the raw text.
	if (!StringUtils.isNonBlank(lastUpdateDate)) {
		lastUpdateDate = null;
	}
	aDWLEObjVGroupBObj.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(lastUpdateDate));
}
/**
 * @return Returns the lastUpdateDate.
 */
public String getLastUpdateDate() {
	return DWLFunctionUtils.getStringFromTimestamp(this.aDWLEObjVGroupBObj.getLastUpdateDt());
}
/**
 * @param objectName The objectName to set.
 */
public void setObjectName(String objectName) {
	this.metaDataMap.put("ObjectName", objectName);
	this.aDWLEObjVGroupBObj.setObjectName(objectName);
}
/**
 * @return Returns the objectName.
 */
public String getObjectName() {
	return aDWLEObjVGroupBObj.getObjectName();
}
/**
 * @param sortBy The sortBy to set.
 */
public void setSortBy(String sortBy) {
	this.metaDataMap.put("SortBy", sortBy);
	this.aDWLEObjVGroupBObj.setSortBy(sortBy);
}
/**
 * @return Returns the sortBy.
 */
public String getSortBy() {
	return aDWLEObjVGroupBObj.getSortBy();
}
/**
 * @param aliasName The aliasName to set.
 */
public void setAliasName(String aliasName) {
	// Alias names are stored upper-cased, although the alias comparisons in this class ignore case
	// in any event.
	if(aliasName != null) {
		aliasName = aliasName.toUpperCase();
	}
	this.metaDataMap.put("AliasName", aliasName);
	this.aDWLEObjVGroupBObj.setAliasName(aliasName);
}
/**
 * @return Returns the aliasName.
 */
public String getAliasName() {
	return aDWLEObjVGroupBObj.getAliasName();
}
/**
 * @param parentGroupName The parentGroupName to set.
 */
public void setParentGroupName(String parentGroupName) {
	this.metaDataMap.put("ParentGroupName", parentGroupName);
	this.aDWLEObjVGroupBObj.setParentGroupName(parentGroupName);
}
/**
 * @return Returns the parentGroupName.
 */
public String getParentGroupName() {
	return aDWLEObjVGroupBObj.getParentGroupName();
}
/**
 * @param tableName The tableName to set.
 */
public void setTableName(String tableName) {
	this.metaDataMap.put("TableName", tableName);
	this.aDWLEObjVGroupBObj.setTableName(tableName);
}
/**
 * @return Returns the tableName.
 */
public String getTableName() {
	return aDWLEObjVGroupBObj.getTableName();
}
/**
 * @param xmlTagName The xmlTagName to set.
 */
public void setXmlTagName(String xmlTagName) {
	this.metaDataMap.put("XmlTagName", xmlTagName);
	this.aDWLEObjVGroupBObj.setXmlTagName(xmlTagName);
}
/**
 * @return Returns the xmlTagName.
 */
public String getXmlTagName() {
	return aDWLEObjVGroupBObj.getXmlTagName();
}

/**
 * Method refreshMap.
 */
public void refreshMap() {
	// Runs only after the entity was swapped or exposed. It rewrites all 18 keys from the entity,
	// so raw inputs such as blank strings become the entity's stored form, then it clears the
	// flag.
	if (bRequireMapRefresh) {
		this.metaDataMap.put("Application", getApplication());
		this.metaDataMap.put("GroupName", getGroupName());
		this.metaDataMap.put("ObjectName", getObjectName());
		this.metaDataMap.put("TableName", getTableName());
		this.metaDataMap.put("FormName", getFormName());
		this.metaDataMap.put("XmlTagName", getXmlTagName());
		this.metaDataMap.put("ExpiryDate", getExpiryDate());
		this.metaDataMap.put("LastUpdateDate", getLastUpdateDate());
		this.metaDataMap.put("SortBy", getSortBy());
		this.metaDataMap.put("CodeTypeIndicator", getCodeTypeIndicator());
		this.metaDataMap.put("AliasName", getAliasName());
		this.metaDataMap.put("ParentGroupName", getParentGroupName());
		this.metaDataMap.put("HistApplication", getHistApplication());
		this.metaDataMap.put("HistGroupName", getHistGroupName());
		this.metaDataMap.put("VGroupHistActionCode",getVGroupHistActionCode());
		this.metaDataMap.put("VGroupHistCreateDate",getVGroupHistCreateDate());
		this.metaDataMap.put("VGroupHistCreatedBy",getVGroupHistCreatedBy());
		this.metaDataMap.put("VGroupHistEndDate",getVGroupHistEndDate());
		bRequireMapRefresh = false;
	}
}

/**
 * @see DWLAdminCommon#validateAdd(int, DWLStatus)
 */
public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
	// Superclass checks run first, then this record's own checks (which act only at level 1), then
	// the children. Children add their errors to the shared status, and their return values are
	// ignored.
	status = super.validateAdd(level, status);
	//new properties validations
	status = getValidationStatus(level, status);
	//other vGroup objects validations
	if (level == 1) {
		Vector vecVElementBObj = getItemsDWLVElementBObj();
		// A null or empty child vector is skipped; each child is validated as an add at the same
		// level.
		if ((vecVElementBObj != null && vecVElementBObj.size() > 0)) {
			for (int i = 0; i < vecVElementBObj.size(); i++) {
				DWLVElementBObj aVElementBObj = (DWLVElementBObj) vecVElementBObj.elementAt(i);
				aVElementBObj.validateAdd(level, status);
			}
		}
		Vector vecDWLGroupTable = getItemsDWLGroupTableBObj();
		if ((vecDWLGroupTable != null && vecDWLGroupTable.size() > 0)) {
			for (int i = 0; i < vecDWLGroupTable.size(); i++) {
				DWLGroupTableBObj aDWLGroupTableBObj = (DWLGroupTableBObj) vecDWLGroupTable.elementAt(i);					
				aDWLGroupTableBObj.validateAdd(level, status);
			}
		}
		Vector vecDWLInqLevel = getItemsDWLInqLevelBObj();
		if ((vecDWLInqLevel != null && vecDWLInqLevel.size() > 0)) {
			for (int i = 0; i < vecDWLInqLevel.size(); i++) {
				DWLInqLevelBObj aDWLInqLevelBObj = (DWLInqLevelBObj) vecDWLInqLevel.elementAt(i);	
				aDWLInqLevelBObj.validateAdd(level, status);
			}
		}
	} 
	// Level 2 checks the business key first, then whether the alias may be reused.
	if (level == 2) {	
		
		// Validate the business key.
    	status = validateBusinessKey
    			(new BusinessKeyValidationContext( this, status, BusinessKeyValidationType.ADD)	);
    		

    	
    	//Check ALIAS_NAME vs EIB class name (configuration) 
		if (this.getAliasName() != null && StringUtils.isNonBlank(this.getAliasName())) {
			// The lookup has three outcomes. An empty string means no active group uses this
			// alias, so there is no error. Null means a group uses it but no extension class is
			// configured for it, giving error 19602. Otherwise the configured class must equal
			// this object name, or the result is 19602. For example, if an existing group with
			// this alias has object name a.b.PartyBObj, the property PartyBObj_Extension is read
			// from tcrm, and this record passes only when its object name equals that property's
			// value.
			String extensionClassName = this.getExtensionClassNameByAliasName(this.getAliasName());
			if (!"".equals(extensionClassName)) { //this alias name is used.
				if (extensionClassName != null) {
					if (!extensionClassName.equals(this.getObjectName())) { //created	
						DWLError error_3 = new DWLError();
						error_3.setComponentType(Long.valueOf("1103"));
						error_3.setReasonCode(Long.valueOf("19602"));
						error_3.setErrorType("DRECERR");
						status.addError(error_3);	
					}					
				}
				else { //new created
					DWLError error_3 = new DWLError();
					error_3.setComponentType(Long.valueOf("1103"));
					error_3.setReasonCode(Long.valueOf("19602"));
					error_3.setErrorType("DRECERR");
					status.addError(error_3);
				}
						
			}
		}

	}
	
	return status;
}
	/**
	 * @see DWLAdminCommon#validateUpdate(int, DWLStatus)
	 */
	public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
		if (level == 1) {
			Vector vecVElementBObj = getItemsDWLVElementBObj();
			if ((vecVElementBObj != null && vecVElementBObj.size()>0)) {
				for (int i = 0; i < vecVElementBObj.size(); i++) {
					DWLVElementBObj aVElementBObj = (DWLVElementBObj) vecVElementBObj.elementAt(i);
					// A child with a non-blank element name counts as existing and is validated as
					// an update; any other child is validated as an add.
					if((aVElementBObj.getElementName()!= null && !aVElementBObj.getElementName().trim().equals(""))){
						aVElementBObj.validateUpdate(level, status);
					}
					else{
						aVElementBObj.validateAdd(level, status);
					}
				}
			}		
			Vector vecDWLGroupTableBObj = getItemsDWLGroupTableBObj();
			if ((vecDWLGroupTableBObj != null && vecDWLGroupTableBObj.size() >0)) {
				for (int i = 0; i < vecDWLGroupTableBObj.size(); i++) {
					DWLGroupTableBObj aDWLGroupTableBObj = (DWLGroupTableBObj) vecDWLGroupTableBObj.elementAt(i);	
					// Uses the same rule, keyed on the group table id.
					if((aDWLGroupTableBObj.getGroupTableId()!= null && !aDWLGroupTableBObj.getGroupTableId().trim().equals(""))){
						aDWLGroupTableBObj.validateUpdate(level, status);
					}
					else{
						aDWLGroupTableBObj.validateAdd(level, status);
					}
				}
			}
			Vector vecDWLInqLevelBObj = getItemsDWLInqLevelBObj();
			if ((vecDWLInqLevelBObj != null && vecDWLInqLevelBObj.size() >0)) {
				for (int i = 0; i < vecDWLInqLevelBObj.size(); i++) {
					DWLInqLevelBObj aDWLInqLevelBObj = (DWLInqLevelBObj) vecDWLInqLevelBObj.elementAt(i);	
					// Uses the same rule, keyed on the inquiry level id.
					if((aDWLInqLevelBObj.getInquiryLevelId()!= null && !aDWLInqLevelBObj.getInquiryLevelId().trim().equals(""))){
						aDWLInqLevelBObj.validateUpdate(level, status);
					}
					else{
						aDWLInqLevelBObj.validateAdd(level, status);
					}
				}
			}
		}
	
		if (level == 2) {
			// Validate the business key.
	    	status = validateBusinessKey
	    			(new BusinessKeyValidationContext( this, status, BusinessKeyValidationType.UPDATE));
	    			
	    	//Check ALIAS_NAME vs EIB class name (configuration) 
			if (this.getAliasName() != null && StringUtils.isNonBlank(this.getAliasName())) {
				// Scans the active groups of this application in order. Meeting this record's own
				// group (same alias and same group name) ends the scan, so groups listed after it
				// are not checked. Every other group with the same alias, ignoring case, before
				// that point is checked and may add its own 19602 error.
				IDWLAdminMetadataComponent dwlAdminMatadataComponent = (IDWLAdminMetadataComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_metadata_component");
				Vector vecExistingVGroups = dwlAdminMatadataComponent.getAllMetaGroups(this.getApplication(), "ACTIVE", "0", this.getControl());	
				 if (vecExistingVGroups != null) {
					for (int i=0; i< vecExistingVGroups.size(); i++) {
						DWLVGroupBObj vGroup = (DWLVGroupBObj) vecExistingVGroups.elementAt(i);
						if (vGroup.getAliasName() != null && vGroup.getAliasName().equalsIgnoreCase(this.getAliasName())) {
							if (vGroup.getGroupName().equals(this.getGroupName())) {
								break; //just modify this extension object
							}
							String extBObjClass = vGroup.getObjectName();
							// Builds the property key from the text after the last dot plus
							// "_Extension", for example "com.x.PartyBObj" gives
							// "PartyBObj_Extension". A name with no dot is used whole, because
							// lastIndexOf returns -1.
							extBObjClass = extBObjClass.substring(extBObjClass.lastIndexOf(".")+1).concat("_Extension");
							String extensionClassName = PropertyManager.getOptionalProperty(extBObjClass, "tcrm");						
							if (extensionClassName != null) {
								// When no object name was sent, the before image's object name is
								// compared instead. An error is raised only if that name is
								// non-null and differs from the configured class.
								if (this.getObjectName() == null || !StringUtils.isNonBlank(this.getObjectName())) {//not set object name
									if (((DWLVGroupBObj) this.BeforeImage()).getObjectName() != null && !extensionClassName.equals(((DWLVGroupBObj) this.BeforeImage()).getObjectName())) { //not updated	
										DWLError error_3 = new DWLError();
										error_3.setComponentType(Long.valueOf("1103"));
										error_3.setReasonCode(Long.valueOf("19602"));
										error_3.setErrorType("DRECERR");
										status.addError(error_3);	
									}
								}			
								else if (!extensionClassName.equals(this.getObjectName())) { //updated with wrong class name	
									DWLError error_3 = new DWLError();
									error_3.setComponentType(Long.valueOf("1103"));
									error_3.setReasonCode(Long.valueOf("19602"));
									error_3.setErrorType("DRECERR");
									status.addError(error_3);	
								}						
							}
							else { //new created
								DWLError error_3 = new DWLError();
								error_3.setComponentType(Long.valueOf("1103"));
								error_3.setReasonCode(Long.valueOf("19602"));
								error_3.setErrorType("DRECERR");
								status.addError(error_3);
							}					
						}
					}
				}
			}
		}	

		

		// Superclass checks and this record's own level 1 field checks run last on update.
		status = super.validateUpdate(level, status);		
		
		status = getValidationStatus(level, status);
		
		return status;
	} 
	
	
	
	/**
	 * Checks if codeTypeInd is valid
	 */
	private boolean isCodeTypeIndValid(){
		// A blank indicator is allowed. Otherwise it must match one of YesOrNoIndValues, ignoring
		// case.
		String codeTypeInd = getCodeTypeIndicator();
		if(codeTypeInd == null || codeTypeInd.trim().equals("")){
			return true;
		}
		for (int i=0; i< DWLVGroupBObj.YesOrNoIndValues.length; i++) {
			if (codeTypeInd.equalsIgnoreCase(DWLVGroupBObj.YesOrNoIndValues[i])) {
				return true;
			}
		}
		return false;
	}//isCodeTypeIndValid
	
	//Result is errorReasonCode: 49111 is invalid parentGroup, 49114 is circular vgroup definition
	private String parentGroupErrorReasonCode() throws Exception{
		String errorReasonCode = null;
		
		// Returns null, meaning no error, when either the parent name or the group name is blank,
		// so a top-level group is never flagged.
		if (!StringUtils.isNonBlank(this.getParentGroupName()) || !StringUtils.isNonBlank(this.getGroupName())) return errorReasonCode;
		
		String groupName = this.getGroupName().trim();		
		String parentGroupName = this.getParentGroupName().trim();
		// A group named as its own parent, compared ignoring case and after trimming, is rejected
		// at once without a database call.
		if (groupName.equalsIgnoreCase(parentGroupName)) {
			errorReasonCode = "49111"; //invalid parent error
			return errorReasonCode;
		}
		IDWLAdminMetadataComponent dwlAdminMatadataComponent = (IDWLAdminMetadataComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_metadata_component");
		
		// Reads groups of every status, not only active ones. The parent must match a trimmed
		// group name exactly, so this check is case-sensitive while the others here ignore case.
		Vector vecExistingVGroups = dwlAdminMatadataComponent.getAllMetaGroups(this.getApplication(), "ALL", "0", this.getControl());
		if (vecExistingVGroups != null) {
			Vector vecGroupNames = new Vector();
			for (int i=0; i< vecExistingVGroups.size(); i++) {
				DWLVGroupBObj vGroup = (DWLVGroupBObj) vecExistingVGroups.elementAt(i);
				vecGroupNames.add(vGroup.getGroupName().trim());
			}
			if (vecGroupNames.contains(parentGroupName)) { //parent group name should be existing in v_group table
				QueryConnection connection = DataManager.getInstance().getQueryConnection();
				// walk up the ancestor chain of the parent group
				Object [] input = new Object[1];
				input[0] = parentGroupName; 
				// The recursive query starts from the parent group's own parent at level 1, then
				// joins each ancestor name back to V_GROUP to climb one level at a time. Rows with
				// a null ancestor, which mark the top of the chain, are dropped. For example,
				// saving A with parent B, where B's parent is C and C's parent is A, returns C and
				// then A, so A is found and 49114 is returned.
				String sql = ("WITH ENTITYSUPERTYPE(ANCESTOR_GROUP_NAME, ALEVEL) AS (SELECT PARENT_GRP_NAME, 1 FROM V_GROUP WHERE (GROUP_NAME = ?) UNION ALL SELECT PARENT_GRP_NAME, ENTITYSUPERTYPE.ALEVEL+1 FROM V_GROUP, ENTITYSUPERTYPE WHERE ENTITYSUPERTYPE.ANCESTOR_GROUP_NAME = V_GROUP.GROUP_NAME) SELECT * FROM ENTITYSUPERTYPE WHERE ANCESTOR_GROUP_NAME IS NOT NULL");
				ResultSet rs = connection.queryResults(sql, input);				
				try {
				 while (rs.next()) {
					String ancestor_group_name  = rs.getString("ANCESTOR_GROUP_NAME");
					 if(groupName.equalsIgnoreCase(ancestor_group_name)){
					 	errorReasonCode = "49114"; //circular vgroup definition error
					 	return errorReasonCode;
					 }
				 }
				} finally {
				rs.close();
				connection.close();
				}
			}
			else {errorReasonCode = "49111"; return errorReasonCode; }//If the defined parent group does not exist in V_Group table
		}
		else {errorReasonCode = "49111"; return errorReasonCode; }//If no existing groups could be read
		return errorReasonCode;
	}//parentGroupErrorReasonCode
	/**
	 * Only level 1 adds errors here: 13807 missing application, 13805 missing group name, 12011
	 * unparseable expiry date, 19601 bad code type indicator, and the parent-group code from
	 * parentGroupErrorReasonCode.
	 */
	private DWLStatus getValidationStatus(int level, DWLStatus status) throws Exception{
		// Acts only at level 1. Each check is independent, so a single call can add several errors
		// at once.
		if (level == 1) {
			if (getApplication() == null || getApplication().trim().equals("")) {
					//
					// Create a DWL Error object.
					//
					DWLError error_1 = new DWLError();
					error_1.setComponentType(Long.valueOf("1103"));
					error_1.setReasonCode(Long.valueOf("13807"));
					error_1.setErrorType("FVERR");
					status.addError(error_1);
					
			}
			if (getGroupName() == null || getGroupName().trim().equals("")) {
				//
				// Create a DWL Error object.
				//
					DWLError error_2 = new DWLError();
					error_2.setComponentType(Long.valueOf("1103"));
					error_2.setReasonCode(Long.valueOf("13805"));
					error_2.setErrorType("FVERR");
					status.addError(error_2);
			}

			// The flag records an expiry date that setExpiryDate could not parse.
			if (!isValidExpiryDate) {
				DWLError error_3 = new DWLError();
				error_3.setComponentType(Long.valueOf("1103"));
				error_3.setReasonCode(Long.valueOf("12011"));
				error_3.setErrorType("FVERR");
				status.addError(error_3);
			}
			//for codeTypeInd
			if (!isCodeTypeIndValid()) {
				DWLError error_2 = new DWLError();
				error_2.setComponentType(Long.valueOf("1103"));
				error_2.setReasonCode(Long.valueOf("19601"));
				error_2.setErrorType("FVERR");
				status.addError(error_2);
			}
			
			//for parent group status
			String errorReasonCode = parentGroupErrorReasonCode();
			if(errorReasonCode != null){
				DWLError error_5 = new DWLError();
				error_5.setComponentType(Long.valueOf("1103"));
				error_5.setReasonCode(Long.valueOf(errorReasonCode));
				error_5.setErrorType("FVERR");
				status.addError(error_5);
			}

		}
		return status;
	}

/**
 * Seeds each map key with null so that its presence does not depend on which setters have run.
 */
private void init() {
	this.metaDataMap.put("Application", null);
	this.metaDataMap.put("GroupName", null);
	this.metaDataMap.put("ObjectName", null);
	this.metaDataMap.put("TableName", null);
	this.metaDataMap.put("FormName", null);
	this.metaDataMap.put("XmlTagName", null);
	this.metaDataMap.put("ExpiryDate", null);
	this.metaDataMap.put("LastUpdateDate", null);
	this.metaDataMap.put("SortBy", null);
	this.metaDataMap.put("CodeTypeIndicator", null);
	this.metaDataMap.put("AliasName", null);
	this.metaDataMap.put("ParentGroupName", null);
	this.metaDataMap.put("HistApplication", null);
	this.metaDataMap.put("HistGroupName", null);
	this.metaDataMap.put("VGroupHistActionCode",null);
	this.metaDataMap.put("VGroupHistCreateDate",null);
	this.metaDataMap.put("VGroupHistCreatedBy",null);
	this.metaDataMap.put("VGroupHistEndDate",null);
}

/**
 * The history getters read from the entity, and the dates are returned as formatted strings.
 */
public String getVGroupHistActionCode() {
	return aDWLEObjVGroupBObj.getHistActionCode();
}
public String getVGroupHistCreateDate() {
	return DWLFunctionUtils.getStringFromTimestamp(this.aDWLEObjVGroupBObj.getHistCreateDt());
}
public String getVGroupHistCreatedBy() {
	return aDWLEObjVGroupBObj.getHistCreatedBy();
}
public String getVGroupHistEndDate(){
	return DWLFunctionUtils.getStringFromTimestamp(this.aDWLEObjVGroupBObj.getHistEndDt());
}
public void setVGroupHistActionCode(String histActionCode) {
	this.metaDataMap.put("VGroupHistActionCode",histActionCode);
	// Only null or exactly empty text becomes null here; whitespace-only text is passed through,
	// unlike the isNonBlank checks used by the other setters.
	if (histActionCode == null || histActionCode.equals("")) {
		histActionCode = null;
	}
	aDWLEObjVGroupBObj.setHistActionCode(histActionCode);
}
public void setVGroupHistCreateDate(String histCreateDate) {
	this.metaDataMap.put("VGroupHistCreateDate", histCreateDate);
	if (histCreateDate == null || histCreateDate.equals("")) {
		histCreateDate = null;
	}
	// Empty text is nulled before conversion, so the entity gets a null timestamp for it.
	aDWLEObjVGroupBObj.setHistCreateDt(DWLFunctionUtils.getTimestampFromTimestampString(histCreateDate));
}
public void setVGroupHistCreatedBy(String histCreatedBy) {
	this.metaDataMap.put("VGroupHistCreatedBy",histCreatedBy);
	if (histCreatedBy == null || histCreatedBy.equals("")) {
		histCreatedBy = null;
	}
	aDWLEObjVGroupBObj.setHistCreatedBy(histCreatedBy);
}
public void setVGroupHistEndDate(String histEndDate) {
	this.metaDataMap.put("VGroupHistEndDate", histEndDate);
	if (histEndDate == null || histEndDate.equals("")) {
		histEndDate = null;
	}
	aDWLEObjVGroupBObj.setHistEndDt(DWLFunctionUtils.getTimestampFromTimestampString(histEndDate));
}

/**
 * @return Returns the histApplication.
 */
public String getHistApplication() {
	return aDWLEObjVGroupBObj.getHistApplication();
}
/**
 * @return Returns the histGroupName.
 */
public String getHistGroupName() {
	return aDWLEObjVGroupBObj.getHistGroupName();
}

/**
 * @param histApplication The histApplication to set.
 */
public void setHistApplication(String histApplication) {
	this.metaDataMap.put("HistApplication", histApplication);
	if (histApplication == null || histApplication.equals("")) {
		histApplication = null;
	}
	aDWLEObjVGroupBObj.setHistApplication(histApplication);
}
/**
 * @param histGroupName The histGroupName to set.
 */
public void setHistGroupName(String histGroupName) {
	this.metaDataMap.put("HistGroupName", histGroupName);
	if (histGroupName == null || histGroupName.equals("")) {
		histGroupName = null;
	}	
	aDWLEObjVGroupBObj.setHistGroupName(histGroupName);
}

// Looks up the configured extension class of the active group using this alias name;
// "" if no such group exists.
private String getExtensionClassNameByAliasName(String aliasName) throws Exception{
	IDWLAdminMetadataComponent dwlAdminMatadataComponent = (IDWLAdminMetadataComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_metadata_component");
	Vector vecExistingVGroups = dwlAdminMatadataComponent.getAllMetaGroups(this.getApplication(), "ACTIVE", "0", this.getControl());
	String extensionClassName = "";
	 if (vecExistingVGroups != null) {
		for (int i=0; i< vecExistingVGroups.size(); i++) {
			DWLVGroupBObj vGroup = (DWLVGroupBObj) vecExistingVGroups.elementAt(i);
			if (vGroup.getAliasName() != null && vGroup.getAliasName().equalsIgnoreCase(this.getAliasName())) {
				String extBObjClass = vGroup.getObjectName();
				extBObjClass = extBObjClass.substring(extBObjClass.lastIndexOf(".")+1).concat("_Extension");
				extensionClassName = PropertyManager.getOptionalProperty(extBObjClass, "tcrm");		
				return extensionClassName;
			}
		}
	}
	return extensionClassName;
}

public void assignBeforeImageValues(Map theMetaDataMap) throws DWLBaseException {
	// Restores the superclass state first, then has each element child restore its before image
	// from its own map. Only the element children are handled here.
	super.assignBeforeImageValues(theMetaDataMap);
	DWLVElementBObj element;
	Vector vecVElementBObj = getItemsDWLVElementBObj();
	for(Object obj : vecVElementBObj){
		element = (DWLVElementBObj)obj;
		element.assignBeforeImageValues(element.metaDataMap);
	}
}
}
