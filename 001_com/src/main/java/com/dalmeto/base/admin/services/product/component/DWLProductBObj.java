/*
 * Wraps a ProdTypeBObj so that product fields can be read and written under names of their own,
 * with a metaDataMap that mirrors them. Each setter writes both the map entry and the wrapped
 * object, while each getter reads only from the wrapped object. Replacing or fetching the wrapped
 * object marks the map stale, and refreshMap then rebuilds it from the getters. Validation threads
 * one DWLStatus through the superclass check, this object's field rules and then each held product
 * relationship. validateParentChildIds checks that each relationship points at this product's type
 * code.
 */
package com.dalmeto.base.admin.services.product.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.product.interfaces.IDWLProductComponent;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateValidator;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.ibm.mdm.domains.codetype.obj.ProdTypeBObj;

import java.util.Vector;

/**
 * Holds a ProdTypeBObj and its product relationships.
 */
public class DWLProductBObj extends DWLAdminCommon {

	public static final String copyright = "Licensed Materials -- Property of Acme Vendor\n"
		+ "(c) Copyright Acme Vendor 2007, 2014\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Acme Vendor.";
	
	/**
	 * Holds every product field. The getters read only from this object, never from metaDataMap.
	 */
	private ProdTypeBObj prodTypeBObj;
	private Vector vecProductRelationshipBObj;
	/**
	 * Created lazily by initErrHandler and then reused for every error this object raises.
	 */
	private IDWLErrorMessage errHandler = null;

	public DWLProductBObj() throws DWLBaseException {
		super();
		// init runs after super() so that the inherited metaDataMap already exists when the keys
		// are registered with null values.
		init();
		vecProductRelationshipBObj = new Vector();
		prodTypeBObj = new ProdTypeBObj();
	}

	/**
	 * Loads the metaDataMap with the existing keys.
	 */
	private void init(){

		metaDataMap.put("ProductTypeCode", null);
		metaDataMap.put("LanguageType", null);
		metaDataMap.put("LanguageValue", null);
		metaDataMap.put("ProductName", null);
		metaDataMap.put("ProductDescription", null);
		metaDataMap.put("ExpiryDate", null);
		metaDataMap.put("ProductLastUpdateDate", null);
		metaDataMap.put("ProductSource", null);
		
		// history attributes
		metaDataMap.put("ProductHistActionCode", null);
		metaDataMap.put("ProductHistCreateDate", null);
		metaDataMap.put("ProductHistCreatedBy", null);
		metaDataMap.put("ProductHistEndDate", null);
		metaDataMap.put("HistProductTypeCode", null);
		metaDataMap.put("HistLanguageType", null);
		
	}	

	/**
	 * Initializes the error handler.
	 */
	private void initErrHandler() {
		// The factory is asked only once per object. Later calls reuse the handler already stored.
		if (errHandler == null) {
			errHandler =
				DWLClassFactory
					.getErrorHandler();
		}
	}
	
	public void setProductTypeCode(String productTypeCode) {
		metaDataMap.put("ProductTypeCode", productTypeCode);
		prodTypeBObj.settp_cd(productTypeCode);
	}

	public String getProductTypeCode() {
		return prodTypeBObj.gettp_cd();
	}
	
	public void setLanguageType(String languageType) {
		metaDataMap.put("LanguageType", languageType);
		prodTypeBObj.setlang_tp_cd(languageType);
	}
	
	public String getLanguageType() {
		return prodTypeBObj.getlang_tp_cd();
	}
	
	public void setLanguageValue(String languageValue) {
		metaDataMap.put("LanguageValue", languageValue);
		prodTypeBObj.setlang_tp_value(languageValue);
	}
	
	public String getLanguageValue() {
		return prodTypeBObj.getlang_tp_value();
	}
	
	public void setProductName(String productName) {
		metaDataMap.put("ProductName", productName);
		prodTypeBObj.setname(productName);
	}
	
	public String getProductName() {
		return prodTypeBObj.getname();
	}
	
	public void setProductDescription(String productDescription) {
		metaDataMap.put("ProductDescription", productDescription);
		prodTypeBObj.setdescription(productDescription);
	}
	
	public String getProductDescription() {
		return prodTypeBObj.getdescription();
	}
	
	/**
	 * Null or empty input keeps the raw value in the map but stores "" on the wrapped object.
	 * Input that fails DWLDateValidator is blanked to "" in both places, so a value such as
	 * "notadate" is never kept.
	 */
	public void setExpiryDate(String expiryDate) throws Exception {
	      metaDataMap.put("ExpiryDate", expiryDate);
	      if(expiryDate != null && !expiryDate.equals("")) {
            if (DWLDateValidator.validates(expiryDate)) {	    
  	          try{
  		        prodTypeBObj.setexpiry_dt(expiryDate);
  	          }catch(Exception e) {
  		        prodTypeBObj.setexpiry_dt(expiryDate);
  	          }
            }else {
        	   metaDataMap.put("ExpiryDate", "");
 	           prodTypeBObj.setexpiry_dt("");
            }
	      }else {
	    	  prodTypeBObj.setexpiry_dt("");
	      }
	}
	
	public String getExpiryDate() {
		return prodTypeBObj.getexpiry_dt();
	}

	public void setProductLastUpdateDate(String productLastUpdateDate) throws Exception {
		metaDataMap.put("ProductLastUpdateDate", productLastUpdateDate);
		prodTypeBObj.setlast_update_dt(productLastUpdateDate);	      
	}
	
	public String getProductLastUpdateDate() {
		return prodTypeBObj.getlast_update_dt();
	}
	
	public String getProductSource(){
		return prodTypeBObj.getprod_source();
	}
	
	public void setProductSource(String productSource){
		metaDataMap.put("ProductSource", productSource);
		prodTypeBObj.setprod_source(productSource);
	}

	public Vector getItemsDWLProductRelationshipBObj() {
		return vecProductRelationshipBObj;
	}

	public void setDWLProductRelationshipBObj(DWLProductRelationshipBObj newProductRelationshipBObj) {
		vecProductRelationshipBObj.addElement(newProductRelationshipBObj);
	}

	public void setProdTypeBObj(ProdTypeBObj newProdTypeBObj) {
		// Marks the map stale because the map entries still describe the previous wrapped object
		// until refreshMap runs.
		bRequireMapRefresh = true;
		this.prodTypeBObj = newProdTypeBObj;
	}

	public ProdTypeBObj getProdTypeBObj() {
		// The caller can change the returned object directly, so the map is marked stale even on a
		// read.
		bRequireMapRefresh = true;
		return prodTypeBObj;
	}
	
	/**
	 * Treats whitespace as empty, so "  " counts as missing just like null.
	 */
	private boolean isEmpty(String value){
		if( value == null || value.trim().equals(""))
			return true;
		else
			return false;
	}

	/**
	 * Applies field rules only at level 2 and returns the status unchanged at any other level.
	 * Each failed rule adds its own error, so both rules can report at once.
	 */
	private DWLStatus getValidationStatus(int level, DWLStatus vStatus) throws DWLBaseException{
		
		if( level == 2 ) {
			
			if(getProductName() == null || getProductName().trim().equals("")) {
					initErrHandler();
					DWLError err =
						errHandler
						.getErrorMessage(
						DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
						"FVERR",
						"10410",
						getControl(),
						new String[] {});
				
				vStatus.addError(err);
				vStatus.setStatus(9L);					
			}
			
			// The language error fires only when both the type and the value are blank. Either one
			// alone satisfies the rule.
			if( isEmpty(getLanguageType()) && isEmpty(getLanguageValue())){
					initErrHandler();
					DWLError err =
						errHandler
						.getErrorMessage(
						DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
						"FVERR",
						"10411",
						getControl(),
						new String[] {});
				
				vStatus.addError(err);
				vStatus.setStatus(9L);					
				
			}			
		}
		
		return vStatus;
	}
	
	@Override
	public DWLStatus validateAdd(int level, DWLStatus vStatus) throws Exception {
		// The status is reset to 0 only when no errors are recorded yet, which keeps errors passed
		// in from an enclosing validation.
		if (vStatus.getDwlErrorGroup().size() == 0) {
			vStatus.setStatus(0L);
		}
		
		vStatus = super.validateAdd(level, vStatus);
		vStatus = getValidationStatus(level, vStatus);
		
		// Each relationship validates against the same status in insertion order, so all their
		// errors collect together.
		for(int idx1=0; idx1<vecProductRelationshipBObj.size(); idx1++) {
			vStatus = ((DWLProductRelationshipBObj)vecProductRelationshipBObj.elementAt(idx1)).validateAdd(level, vStatus);
		}
		
		return vStatus;
	}
		
	@Override
	public DWLStatus validateUpdate(int level, DWLStatus vStatus) throws Exception {
		if (vStatus.getDwlErrorGroup().size() == 0) {
			vStatus.setStatus(0L);
		}

		vStatus = super.validateUpdate(level, vStatus);
		vStatus = getValidationStatus(level, vStatus);
		
		// Only update validation at level 1 requires a type code. Add validation has no such
		// check.
		if( level == 1 ) {
		    if(isEmpty(getProductTypeCode())) {
		    initErrHandler();
			    DWLError err =
			    errHandler
				.getErrorMessage(
				DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
				"FVERR",
				"10412",
				getControl(),
				new String[] {});

	            vStatus.addError(err);
	            vStatus.setStatus(9L);					
		    }
		}
		
		for(int idx1=0; idx1<vecProductRelationshipBObj.size(); idx1++) {
			vStatus = ((DWLProductRelationshipBObj)vecProductRelationshipBObj.elementAt(idx1)).validateUpdate(level, vStatus);
		}
		
		return vStatus;
	}


	/**
	 * Adds one error per relationship whose ends do not match this product's type code. The rule
	 * is worked through in the next two steps.
	 */
	public void validateParentChildIds(DWLStatus status){
		
		Vector vecProductRelationships = getItemsDWLProductRelationshipBObj();

		for (int idx2 = 0; idx2 < vecProductRelationships.size(); idx2++) {
			DWLProductRelationshipBObj bObjProductRelationship = (DWLProductRelationshipBObj) vecProductRelationships.elementAt(idx2);

			boolean bParentChildConsistent = false;

			// A blank or null "from" code counts as consistent straight away, so the "to" code is
			// then not examined.
			if (bObjProductRelationship.getFromProductTypeCode() != null && !bObjProductRelationship.getFromProductTypeCode().equals("")) {

				if (bObjProductRelationship.getFromProductTypeCode().equals(getProductTypeCode())) {
					bParentChildConsistent = true;
				} 
			} else {
				bParentChildConsistent = true;
			}

			if (bParentChildConsistent == false) {
				// Reached only when a non-blank "from" code differs from this product's code. For
				// product "A", a relationship from "B" to "A" passes here, and one from "B" to "C"
				// fails.
				if (bObjProductRelationship.getToProductTypeCode() != null && !bObjProductRelationship.getToProductTypeCode().equals("")) {

					if (bObjProductRelationship.getToProductTypeCode().equals(getProductTypeCode())) {
						bParentChildConsistent = true;
					} 
				} else {
					bParentChildConsistent = true;
				}
			}

			if (bParentChildConsistent == false) {

				// The DWLError built here is replaced by the handler's result on the next line.
				DWLError error = new DWLError();
				initErrHandler();
				error = errHandler.getErrorMessage(DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT, "DIERR", "10409",getControl(), new String[] {});
				status.addError(error);
				status.setStatus(9L);
			}
		}
	}
	
	@Override
	public void setControl(DWLControl newDWLControl){
		super.setControl(newDWLControl);
		// Pushes the control down to the wrapped object, skipping it while no wrapped object is
		// set.
		if( prodTypeBObj != null )
			prodTypeBObj.setControl(newDWLControl);
	}
	
	@Override
	public void refreshMap(){
		// Rebuilds every one of the 14 registered keys from the getters, then clears the flag so
		// repeated calls do no work until the map is marked stale again.
		if( bRequireMapRefresh ) {
		    metaDataMap.put("ProductTypeCode", getProductTypeCode());
			metaDataMap.put("LanguageType", getLanguageType());
			metaDataMap.put("LanguageValue", getLanguageValue());
			metaDataMap.put("ProductName", getProductName());
			metaDataMap.put("ProductDescription", getProductDescription());
			metaDataMap.put("ExpiryDate", getExpiryDate());
			metaDataMap.put("ProductLastUpdateDate", getProductLastUpdateDate());
			metaDataMap.put("ProductSource", getProductSource());
			
			metaDataMap.put("ProductHistActionCode", getProductHistActionCode());
			metaDataMap.put("ProductHistCreateDate", getProductHistCreateDate());
			metaDataMap.put("ProductHistCreatedBy", getProductHistCreatedBy());
			metaDataMap.put("ProductHistEndDate", getProductHistEndDate());
			metaDataMap.put("HistProductTypeCode", getHistProductTypeCode());
			metaDataMap.put("HistLanguageType", getHistLanguageType());

			bRequireMapRefresh = false;
		}
	}

	/**
	 * Same lookup as the group version, but a failure is reported with a different error code. The
	 * component then loads the before image into this single product.
	 */
	public void populateBeforeImage() throws DWLBaseException {
		IDWLProductComponent dwlProductComponent = null;
		try {
			dwlProductComponent = (IDWLProductComponent)DWLClassFactory.getDWLComponent("admin_component_product");
		}
		catch (Exception e) {
			DWLExceptionUtils.throwDWLBaseException(e, new DWLUpdateException(e.getMessage()), getStatus(),
	           9L, DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT, "UPDERR", "40623",this.getControl());
		}
		
		dwlProductComponent.loadBeforeImage(this);		
	}

	public String getProductHistActionCode()
	{
		return prodTypeBObj.getHistActionCode();
	}

	public String getProductHistCreateDate()
	{
		return prodTypeBObj.getHistCreateDate();
	}

	public String getProductHistCreatedBy()
	{
		return prodTypeBObj.getHistCreatedBy();
	}

	public String getProductHistEndDate()
	{
		return prodTypeBObj.getHistEndDate();
	}


	public String getHistProductTypeCode()
	{
		return prodTypeBObj.getHistTypeCode(); 
	}

	public String getHistLanguageType() {
		// Reads the same literal column name that setHistLanguageType writes.
		return prodTypeBObj.getCodeTypeEObj().getColumnStringValue("HistLanguageType");
	}

	/**
	 * Sets the history action code; an empty value is stored as null.
	 *
	 * @param histActionCode
	 */  
	public void setProductHistActionCode(String histActionCode)
	{
		// The map keeps the raw input, including "", while the wrapped object receives null for an
		// empty value. The column name comes from the code type metadata.
		metaDataMap.put("ProductHistActionCode", histActionCode);

		if(histActionCode == null || histActionCode.equals("") )
			histActionCode = null;

		prodTypeBObj.getCodeTypeEObj().setHistColumnValue(
			prodTypeBObj.getCodeTypeEObj().getCodeTypeMetadataBaseBObj().getHistActionCodeColumnName(), histActionCode);
	}

	/**
	 * Sets the history create date; an empty value is stored as null.
	 *
	 * @param histCreateDate
	 */  
	public void setProductHistCreateDate(String histCreateDate)
	{
		// The map holds the raw value, while the wrapped object stores null for "".
		metaDataMap.put("ProductHistCreateDate", histCreateDate);

		if(histCreateDate == null || histCreateDate.equals("") )
			histCreateDate = null;

		prodTypeBObj.getCodeTypeEObj().setHistColumnValue(
			prodTypeBObj.getCodeTypeEObj().getCodeTypeMetadataBaseBObj().getHistCreateDateColumnName(), histCreateDate);
	}

	/**
	 * Sets the history creator; an empty value is stored as null.
	 *
	 * @param histCreatedBy
	 */  
	public void setProductHistCreatedBy(String histCreatedBy)
	{
		// The map holds the raw value, while the wrapped object stores null for "".
		metaDataMap.put("ProductHistCreatedBy", histCreatedBy);

		if(histCreatedBy == null || histCreatedBy.equals("") )
			histCreatedBy = null;

		prodTypeBObj.getCodeTypeEObj().setHistColumnValue(
			prodTypeBObj.getCodeTypeEObj().getCodeTypeMetadataBaseBObj().getHistCreatedByColumnName(), histCreatedBy);
	}

	/**
	 * Sets the history end date; an empty value is stored as null.
	 *
	 * @param histEndDate
	 */  
	public void setProductHistEndDate(String histEndDate)
	{
		// The map holds the raw value, while the wrapped object stores null for "".
		metaDataMap.put("ProductHistEndDate", histEndDate);

		if(histEndDate == null || histEndDate.equals("") )
			histEndDate = null;

		prodTypeBObj.getCodeTypeEObj().setHistColumnValue(
			prodTypeBObj.getCodeTypeEObj().getCodeTypeMetadataBaseBObj().getHistEndDateColumnName(), histEndDate);
	}


	/**
	 * Sets the history id; an empty value is stored as null.
	 *
	 * @param historyId
	 */  
	public void setHistProductTypeCode(String historyId)
	{
		// Written to the history primary key column named by the metadata. As with the other
		// history setters, "" becomes null on the wrapped object.
		metaDataMap.put("HistProductTypeCode", historyId);

		if(historyId == null || historyId.equals("") )
			historyId = null;

		prodTypeBObj.getCodeTypeEObj().setHistColumnValue(
			prodTypeBObj.getCodeTypeEObj().getCodeTypeMetadataBaseBObj().getHistoryIdPKColumnName(), historyId);
	}

	/**
	 * Sets the history language type; an empty value is stored as null.
	 *
	 * @param histLangTp
	 */
	public void setHistLanguageType(String histLangTp) {
		metaDataMap.put("HistLanguageType", histLangTp);

		if (histLangTp == null || histLangTp.equals("")) {
			histLangTp = null;
		}
		// Unlike the other history setters, the column name is a fixed literal instead of one
		// looked up from the metadata.
		prodTypeBObj.getCodeTypeEObj().setHistColumnValue("HistLanguageType", histLangTp);
	}

}
