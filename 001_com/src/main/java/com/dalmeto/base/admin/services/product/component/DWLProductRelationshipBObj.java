package com.dalmeto.base.admin.services.product.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.product.entityObject.DWLEObjProdTpRel;
import com.dalmeto.base.admin.services.product.interfaces.IDWLProductComponent;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateFormatter;
import com.dalmeto.base.util.DWLDateValidator;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;
import com.ibm.mdm.domains.codetype.obj.ProductRelationshipTypeBObj;

import java.util.Vector;

/**
 * Business object for one product relationship. It is backed by two objects. DWLEObjProdTpRel
 * holds the ids, codes, dates, description and history fields. ProductRelationshipTypeBObj holds
 * the from and to names. Setters write the raw string into metaDataMap and the converted value
 * into the backing object. Getters read only from the backing object.
 */
public class DWLProductRelationshipBObj extends DWLAdminCommon {

    public static final String copyright = "Licensed Materials -- Property of Acme\n" +
            "(c) Copyright Acme Corp. 2007, 2014\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
   private transient CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();

    private ProductRelationshipTypeBObj eObjCdProdRelTp;

    private DWLEObjProdTpRel eObjProdTpRel;

    private IDWLErrorMessage errHandler = null;

    /**
     * init runs first so every key exists in metaDataMap before any setter. Both backing objects
     * start empty, so getters can be called before anything is set.
     */
    public DWLProductRelationshipBObj() throws Exception {
        init();
        eObjProdTpRel = new DWLEObjProdTpRel();
        eObjCdProdRelTp = new ProductRelationshipTypeBObj();
    }

    /**
     * Fill the Hashmap with the attribute names as keys and value as null.
     *
     */

    private void init() {
        metaDataMap.put("ProductRelationshipIdPK", null);
        metaDataMap.put("FromProductTypeCode", null);
        metaDataMap.put("ToProductTypeCode", null);
        metaDataMap.put("ProductRelationshipType", null);
        metaDataMap.put("ProductRelationshipFromValue", null);
        metaDataMap.put("ProductRelationshipToValue", null);
        metaDataMap.put("ProductRelationshipDescription", null);
        metaDataMap.put("StartDate", null);
        metaDataMap.put("EndDate", null);
        metaDataMap.put("ProductRelationshipLastUpdateDate", null);
        metaDataMap.put("ProductRelationshipLastUpdateUser", null);
        metaDataMap.put("ProductRelationshipLastUpdateTxId", null);
        metaDataMap.put("ProductRelationshipHistActionCode", null);
        metaDataMap.put("ProductRelationshipHistCreateDate", null);
        metaDataMap.put("ProductRelationshipHistCreatedBy", null);
        metaDataMap.put("ProductRelationshipHistEndDate", null);
        metaDataMap.put("ProductRelationshipHistoryIdPK", null);
    } 

    private void initErrHandler() {
        if (errHandler == null) {
            errHandler = DWLClassFactory.getErrorHandler();
        }
    } 

    /**
     * Set the specified value for Product Relationship Id PK (metaDataMap).
     *
     * @param productRelationshipIdPK
     *            (java.lang.String)
     */
    public void setProductRelationshipIdPK(String productRelationshipIdPK) {
        metaDataMap.put("ProductRelationshipIdPK", productRelationshipIdPK);
        eObjProdTpRel.setProdTpRelId(DWLFunctionUtils
                .getLongFromString(productRelationshipIdPK));
    }

    /**
     * Return the value associated with the column: ProductRelationshipIdPK
     *
     * @return java.lang.String
     */
    public String getProductRelationshipIdPK() {
        return DWLFunctionUtils.getStringFromLong(eObjProdTpRel.getProdTpRelId());
    }

    /**
     * Set the specified value to From Product Type Code (metaDataMap)
     *
     * @param fromProductTypeCode
     *            (java.lang.String)
     */
    public void setFromProductTypeCode(String fromProductTypeCode) {
        metaDataMap.put("FromProductTypeCode", fromProductTypeCode);
        eObjProdTpRel.setFromProdTpCd(DWLFunctionUtils
                .getLongFromString(fromProductTypeCode));
    }

    /**
     * Return the value of the column: FromProductTypeCode
     *
     * @return java.lang.String
     */
    public String getFromProductTypeCode() {
        return DWLFunctionUtils.getStringFromLong(eObjProdTpRel.getFromProdTpCd());
    }

    /**
     * Set the specified value to To Product Type Code (metaDataMap)
     *
     * @param toProductTypeCode
     *            (java.lang.String)
     */
    public void setToProductTypeCode(String toProductTypeCode) {
        metaDataMap.put("ToProductTypeCode", toProductTypeCode);
        eObjProdTpRel.setToProdTpCd(DWLFunctionUtils
                .getLongFromString(toProductTypeCode));
    }

    /**
     * Return the value of the column: ToProductTypeCode
     *
     * @return java.lang.String
     */
    public String getToProductTypeCode() {
        return DWLFunctionUtils.getStringFromLong(eObjProdTpRel.getToProdTpCd());
    }

    /**
     * Set the specified value for Product Relationship Type (metaDataMap)
     *
     * @param productRelationshipType
     *            (java.lang.String)
     */
    public void setProductRelationshipType(String productRelationshipType) {
        metaDataMap.put("ProductRelationshipType", productRelationshipType);
        eObjProdTpRel.setProdRelTpCd(DWLFunctionUtils
                .getLongFromString(productRelationshipType));
    }

    /**
     * Return the value done with the column: productRelationshipType
     *
     * @return java.lang.String
     */
    public String getProductRelationshipType() {
        return DWLFunctionUtils.getStringFromLong(eObjProdTpRel.getProdRelTpCd());
    }

    /**
     * Set the specified value for ProductRelationshipFromValue (metaDataMap)
     *
     * @param newProductRelationshipFromValue
     *            (java.lang.String)
     */
    public void setProductRelationshipFromValue(String newProductRelationshipFromValue) {
        metaDataMap.put("ProductRelationshipFromValue", newProductRelationshipFromValue);
        eObjCdProdRelTp.setfrom_to_name(newProductRelationshipFromValue);
    }

    /**
     * Return the value for the column ProductRelationshipFromValue
     *
     * @return java.lang.String
     */
    public String getProductRelationshipFromValue() {
        return eObjCdProdRelTp.getfrom_to_name();
    }

    /**
     * Set the specified value for ProductRelationshipToValue (metaDataMap)
     *
     * @param productRelationshipToValue
     *            (java.lang.String)
     */
    public void setProductRelationshipToValue(String productRelationshipToValue) {
        metaDataMap.put("ProductRelationshipToValue", productRelationshipToValue);
        eObjCdProdRelTp.setto_from_name(productRelationshipToValue);
    }

    /**
     * Return the value done with the column ProductRelationshipToValue
     *
     * @return java.lang.String
     */
    public String getProductRelationshipToValue() {
        return eObjCdProdRelTp.getto_from_name();
    }

    /**
     * Set the specified value for ProductRelationshipDescription (metaDataMap)
     *
     * @param productRelationshipDescription
     *            (java.lang.String)
     */
    public void setProductRelationshipDescription(String productRelationshipDescription) {
        metaDataMap.put("ProductRelationshipDescription", productRelationshipDescription);
        eObjProdTpRel.setRelDesc(productRelationshipDescription);
    }

    /**
     * Return the value done with the column ProductRelationshipDescription
     *
     * @return java.lang.String
     */
    public String getProductRelationshipDescription() {
        return eObjProdTpRel.getRelDesc();
    }

    /**
     * Set the specified value for Start Date (metaDataMap)
     *
     * @param startDate
     *            (java.lang.String)
     */
    public void setStartDate(String startDate) throws Exception {
        metaDataMap.put("StartDate", startDate);
        // A null or empty string clears the start date. A non-empty string that DWLDateValidator
        // rejects leaves the stored timestamp unchanged, and only metaDataMap holds the new text.
        if (startDate != null && !startDate.equals("")) {
			if (DWLDateValidator.validates(startDate)) {
				// A full timestamp string is parsed first. A date-only string makes that parse
				// throw, and it is then stored as the start of that day.
				try {
					eObjProdTpRel.setStartDt(DWLFunctionUtils.getTimestampFromTimestampString(startDate));
				} catch (Exception e) {
					//This is the beginning of the day for the specified date
					eObjProdTpRel.setStartDt(DWLDateFormatter.getStartDateTimestamp(startDate));
				}
			}
		} else
			eObjProdTpRel.setStartDt(null);
    }

    /**
     * Return the date indicating the Start Date
     *
     * @return java.lang.String
     */
    public String getStartDate() {
        return DWLDateFormatter.getDateString(eObjProdTpRel.getStartDt());
    }

    /**
     * Set the specified value for End Date (metaDataMap)
     *
     * @param endDate
     *            (java.lang.String)
     */
    public void setEndDate(String endDate) throws Exception {
        metaDataMap.put("EndDate", endDate);
		// Same rules as setStartDate. The date-only fallback here goes to the end of the day
		// instead of the start.
		if (endDate != null && !endDate.equals("")) {
			if (DWLDateValidator.validates(endDate)) {
				try {
					eObjProdTpRel.setEndDt(DWLFunctionUtils.getTimestampFromTimestampString(endDate));
				} catch (Exception e) {
					//Extend the end date to the end of the day.
					eObjProdTpRel.setEndDt(super.setFormattedExpiryOrEndDate(endDate));
				}
			}
		} else
			eObjProdTpRel.setEndDt(null);
    }

    /**
     * Return the date indicating the End Date
     *
     * @return java.lang.String
     */
    public String getEndDate() {
        return DWLDateFormatter.getDateString(eObjProdTpRel.getEndDt());
    }

    /**
     * Set the specified value for ProductRelationshipLastUpdateDate
     * (metaDataMap)
     *
     * @param productRelationshipLastUpdateDate
     *            (java.lang.String)
     */
    public void setProductRelationshipLastUpdateDate(String productRelationshipLastUpdateDate)
            throws Exception {
        metaDataMap.put("ProductRelationshipLastUpdateDate", productRelationshipLastUpdateDate);
        eObjProdTpRel.setLastUpdateDt(DWLFunctionUtils
                .getTimestampFromTimestampString(productRelationshipLastUpdateDate));
    }

    /**
     * Return the date done with the column ProductRelationshipLastUpdateDate
     *
     * @return java.lang.String
     */
    public String getProductRelationshipLastUpdateDate() {
        return DWLFunctionUtils.getStringFromTimestamp(eObjProdTpRel.getLastUpdateDt());
    }

    /**
     * Set the specified value for ProductRelationshipLastUpdateUser
     * (metaDataMap)
     *
     * @param productRelationshipLastUpdateUser
     *            (java.lang.String)
     */
    public void setProductRelationshipLastUpdateUser(String productRelationshipLastUpdateUser) {
        metaDataMap.put("ProductRelationshipLastUpdateUser", productRelationshipLastUpdateUser);
        eObjProdTpRel.setLastUpdateUser(productRelationshipLastUpdateUser);
    }

    /**
     * Return the value done with the column
     * ProductRelationshipLastUpdateUser
     *
     * @return java.lang.String
     */
    public String getProductRelationshipLastUpdateUser() {
        return eObjProdTpRel.getLastUpdateUser();
    }

    /**
     * Set the specified value for ProductRelationshipLastUpdateTxId
     * (metaDataMap)
     *
     * @param productRelationshipLastUpdateTxId
     *            (java.lang.String)
     */
    public void setProductRelationshipLastUpdateTxId(String productRelationshipLastUpdateTxId) {
        metaDataMap.put("ProductRelationshipLastUpdateTxId", productRelationshipLastUpdateTxId);
        eObjProdTpRel.setLastUpdateTxId(DWLFunctionUtils
                .getLongFromString(productRelationshipLastUpdateTxId));
    }

    /**
     * Return the value done with the column
     * ProductRelationshipLastUpdateTxId
     *
     * @return java.lang.String
     */

    public String getProductRelationshipLastUpdateTxId() {
        return DWLFunctionUtils.getStringFromLong(eObjProdTpRel.getLastUpdateTxId());
    }

    /**
     * Set the specified ProductRelationshipTypeBObj
     *
     * @param newEObjCdProdRelTp
     */
    public void setProductRelationshipTypeBObj(ProductRelationshipTypeBObj newEObjCdProdRelTp) {
        // Handing a backing object in or out lets callers change fields without the setters that
        // keep metaDataMap in step. Flagging a refresh makes refreshMap rebuild the map from the
        // objects.
        bRequireMapRefresh = true;
        eObjCdProdRelTp = newEObjCdProdRelTp;
    }

    /**
     * Return ProductRelationshipTypeBObj object
     */
    public ProductRelationshipTypeBObj getProductRelationshipTypeBObj() {
        bRequireMapRefresh = true;
        return eObjCdProdRelTp;
    }

    /**
     * Set the specified DWLEObjProdTpRel object
     *
     * @param newEObjProdTpRel
     */
    public void setEObjProdTpRel(DWLEObjProdTpRel newEObjProdTpRel) {
        bRequireMapRefresh = true;
        eObjProdTpRel = newEObjProdTpRel;
    }

    /**
     * Return DWLEObjProdTpRel object
     */
    public DWLEObjProdTpRel getEObjProdTpRel() {
        bRequireMapRefresh = true;
        return eObjProdTpRel;
    }

    /**
     * check if specified token is empty to validate mandatory field
     *
     * @param str
     * @return boolean
     **/
    private boolean isEmpty(String str) {
        // check for null pointer
        if ((str == null) || (str.trim().equals(""))) {
            // A string of only whitespace counts as empty, so it fails mandatory checks just like
            // null.
            return true;
        }
        return false;
    }

    /**
     * This method performs the business validations specifc to the product
     * record based on the validation level passed.
     *
     * @param level
     * @param vStatus - DWLStatus
     * @return DWLStatus
     * @throws DWLBaseException
     */

    private DWLStatus getValidationStatus(int level, DWLStatus vStatus) throws DWLBaseException {
        // All checks here run only at validation level 2. Each failed check adds its own error and
        // sets status 9. Checking continues afterwards, so one call can report several errors.
        if (level == 2) {
            //Validate start date is not null
            if (isEmpty(getStartDate())) {
                initErrHandler();
                DWLError err = errHandler.getErrorMessage(DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT, "FVERR", "10414", getControl(), new String[0]);
                vStatus.addError(err);
                vStatus.setStatus(9L);
            }

            //Validate the relationship type has a valid value
            if ((!isEmpty(getProductRelationshipType()))
            		|| (!isEmpty(getProductRelationshipToValue()))
            		|| (!isEmpty(getProductRelationshipFromValue()))) {
                Vector vecAllEObjCdTp = (Vector)codeTypeCompHelper.getAllCodeTypes("CdProdRelTp", null, "ALL", getControl());
                Long lTpCd = getEObjProdTpRel().getProdRelTpCd();
                String sFromName = getProductRelationshipFromValue();
                String sToName = getProductRelationshipToValue();
                boolean bFound = false;
                String sEObjFromName = null;
                String sEObjToName = null;
                ProductRelationshipTypeBObj eObj;

                // The first code type that matches by type code, or by both names, decides the
                // result, and the loop stops there. The order of the list therefore matters. An
                // entry whose names match but whose code differs gives 10417 if it comes before
                // the entry carrying the requested code. If nothing matches, error 13611 is
                // raised.
                for (int j = 0; j < vecAllEObjCdTp.size(); j++) {
                    eObj = (ProductRelationshipTypeBObj) vecAllEObjCdTp.elementAt(j);
                    sEObjFromName = eObj.getfrom_to_name();
                    sEObjToName = eObj.getto_from_name();
                    // the code type with the given type code must carry the given names
                    if (lTpCd != null && eObj.gettp_cd().equals(lTpCd.toString())) {
                        bFound = true;
                        // A name missing from the request, or null on the code type, is not
                        // checked. For example, code 5 with from name "A" against an entry with
                        // tp_cd "5" and from name "B" gives 10417. Code 5 with no names passes.
                        if ((sEObjFromName != null && !sEObjFromName.equals(sFromName) && !isEmpty(sFromName))
                                || (sEObjToName != null && !sEObjToName.equals(sToName) && !isEmpty(sToName))) {
                            initErrHandler();
                            DWLError err = errHandler.getErrorMessage(DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT, "FVERR",
                                    "10417", getControl(), new String[0]);
                            vStatus.addError(err);
                            vStatus.setStatus(9L);
                        }
                        break;
                    }
                    // a code type carrying both names must have the given type code
                    if (((sEObjFromName != null && sEObjFromName.equals(sFromName))
                            || (isEmpty(sEObjFromName) && isEmpty(sFromName)))
                            && ((sEObjToName != null && sEObjToName.equals(sToName))
                            || (isEmpty(sEObjToName) && isEmpty(sToName)))) {
                        bFound = true;
                        // With no type code in the request, matching both names is enough to pass.
                        if (lTpCd != null && !eObj.gettp_cd().equals(lTpCd.toString())) {
                            initErrHandler();
                            DWLError err = errHandler.getErrorMessage(DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT, "FVERR",
                                    "10417", getControl(), new String[0]);
                            vStatus.addError(err);
                            vStatus.setStatus(9L);
                        }
                        break;
                    }
                }
                if (!bFound) {
                    initErrHandler();
                    DWLError err = errHandler.getErrorMessage(DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT, "FVERR",
                            "13611", getControl(), new String[0]);
                    vStatus.addError(err);
                    vStatus.setStatus(9L);
                }

            } else {
                initErrHandler();
                DWLError err = errHandler.getErrorMessage(DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT, "FVERR", "10415", getControl(), new String[0]);
                vStatus.addError(err);
                vStatus.setStatus(9L);
            }

            // Validate the End Date is later than Start Date
            if ((getEObjProdTpRel().getEndDt() != null) &&
					(getEObjProdTpRel().getStartDt() != null) &&
					(!getEObjProdTpRel().getStartDt().before(getEObjProdTpRel().getEndDt()))) {

                initErrHandler();
                DWLError err = errHandler.getErrorMessage(DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT, "FVERR", "10416", getControl(), new String[0]);
                vStatus.addError(err);
                vStatus.setStatus(9L);
            }

            //	validate to and from product type are not
            //	the same

            if (!isEmpty(getFromProductTypeCode()) && !isEmpty(getToProductTypeCode())
            		&& (getFromProductTypeCode().equals(getToProductTypeCode()))) {
                initErrHandler();
                DWLError err = errHandler.getErrorMessage(DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT, "FVERR", "10418", getControl(), new String[0]);
                vStatus.addError(err);
                vStatus.setStatus(9L);
            }
        }
        return vStatus;
    }

    /**
     * This method overrides the validateAdd method of the super class to
     * perform product specific validations. These validations are performed
     * based on the level of validation specified.
     *
     * @param level
     * @param vStatus - DWLStatus
     * @return DWLStatus
     * @throws Exception
     */

    @Override
    public DWLStatus validateAdd(int level, DWLStatus vStatus) throws Exception {

        // Status is reset to 0 only when no earlier errors exist. A status of 9 left by prior
        // errors is kept through this call.
        if (vStatus.getDwlErrorGroup().size() == 0) {
            vStatus.setStatus(0L);
        }
        // The superclass checks run first. The relationship checks then add to the same status.
        vStatus = super.validateAdd(level, vStatus);
        vStatus = getValidationStatus(level, vStatus);

        return vStatus;
    }

    /**
     * This method overrides the validateUpdate method of the super class to
     * perform product specific validations. These validations are performed
     * based on the level of validation specified.
     *
     * @param level
     * @param vStatus - DWLStatus
     * @return DWLStatus
     * @throws Exception
     */
    @Override
    public DWLStatus validateUpdate(int level, DWLStatus vStatus) throws Exception {

        if (vStatus.getDwlErrorGroup().size() == 0) {
            vStatus.setStatus(0L);
        }
        vStatus = super.validateUpdate(level, vStatus);

        vStatus = getValidationStatus(level, vStatus);

        //Fieldlevel validations
        //Validate start date is not null
        if (level == 1) {
            if (isEmpty(getStartDate())) {
                initErrHandler();
                DWLError err = errHandler.getErrorMessage(DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT, "FVERR", "10413", getControl(), new String[0]);
                vStatus.addError(err);
                vStatus.setStatus(9L);
            }
        }

        return vStatus;

    }

    /** Method to set the DWLControl for the super class and its product
     * related subclasses.
     */
    @Override
    public void setControl(DWLControl newDWLControl) {
        // The control is pushed to both backing objects. Each is null-checked because the setters
        // accept null.
        super.setControl(newDWLControl);
        if (eObjCdProdRelTp != null) eObjCdProdRelTp.setControl(newDWLControl);
        if (eObjProdTpRel != null) eObjProdTpRel.setControl(newDWLControl);
    }

    /**
     * Refresh the metadata Hashmap with the corresponding object's
     * attributes.
     */
    @Override
    public void refreshMap() {
        // The rebuilt map holds the values as the getters format them. Raw setter input, such as a
        // date-only string, is replaced by that formatted form.
        if (bRequireMapRefresh) {
            metaDataMap.put("ProductRelationshipIdPK", getProductRelationshipIdPK());
            metaDataMap.put("FromProductTypeCode", getFromProductTypeCode());
            metaDataMap.put("ToProductTypeCode", getToProductTypeCode());
            metaDataMap.put("ProductRelationshipType", getProductRelationshipType());
            metaDataMap.put("ProductRelationshipFromValue", getProductRelationshipFromValue());
            metaDataMap.put("ProductRelationshipToValue", getProductRelationshipToValue());
            metaDataMap.put("ProductRelationshipDescription", getProductRelationshipDescription());
            metaDataMap.put("StartDate", getStartDate());
            metaDataMap.put("EndDate", getEndDate());
            metaDataMap.put("ProductRelationshipLastUpdateDate", getProductRelationshipLastUpdateDate());
            metaDataMap.put("ProductRelationshipLastUpdateUser", getProductRelationshipLastUpdateUser());
            metaDataMap.put("ProductRelationshipLastUpdateTxId", getProductRelationshipLastUpdateTxId());
            metaDataMap.put("ProductRelationshipHistActionCode", getProductRelationshipHistActionCode());
            metaDataMap.put("ProductRelationshipHistCreateDate", getProductRelationshipHistCreateDate());
            metaDataMap.put("ProductRelationshipHistCreatedBy", getProductRelationshipHistCreatedBy());
            metaDataMap.put("ProductRelationshipHistEndDate", getProductRelationshipHistEndDate());
            metaDataMap.put("ProductRelationshipHistoryIdPK", getProductRelationshipHistoryIdPK());
            bRequireMapRefresh = false;
        }
    }

    /**
     * Get beforeimage for the ProductRelationship BObj.
     */
    public void populateBeforeImage() throws DWLBaseException
    {
        // A failure to look up the product component is logged and kept, not thrown straight away.
        IDWLProductComponent comp = null;
        Exception ex = null;

        try {
            comp = (IDWLProductComponent)DWLClassFactory.
                    getDWLComponent("admin_component_product");
        }
        catch (Exception e) {
            DWLExceptionUtils.log(e);
            ex = e;
        }
        if (ex == null) {
            comp.getProductRelationshipBeforeImage(this);
        }
        // Error 40624 is raised when the lookup failed, carrying its message. It is also raised
        // when the component ran but left no before image.
        if (ex != null || BeforeImage() == null) {
            DWLUpdateException dwlEx = null;
            if (ex != null) {
                dwlEx = new DWLUpdateException(ex.getMessage());
            }
            else
                dwlEx = new DWLUpdateException();
            DWLExceptionUtils.throwDWLBaseException(ex, dwlEx, getStatus(), 9L,
                    DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT, "UPDERR",
                    "40624", getControl());
        }
    }

    /**
         * Return the value of the column: HistActionCode
         *
         * @return java.lang.String
         */
        public String getProductRelationshipHistActionCode() {
        	return eObjProdTpRel.getHistActionCode();
        }

        /**
         * Return the date indicating the HistCreateDt
         *
         * @return java.lang.String
         */
        public String getProductRelationshipHistCreateDate() {
        	return DWLFunctionUtils.getStringFromTimestamp(eObjProdTpRel.getHistCreateDt());
        }

        /**
         * Return the value of the column: HistCreatedBy
         *
         * @return java.lang.String
         */
        public String getProductRelationshipHistCreatedBy() {
        	return eObjProdTpRel.getHistCreatedBy();
        }

        /**
         * Return the date indicating the HistEndDt
         *
         * @return java.lang.String
         */
        public String getProductRelationshipHistEndDate() {
        	return DWLFunctionUtils.getStringFromTimestamp(eObjProdTpRel.getHistEndDt());
        }

        /**
         * Return the value associated with the column: HistoryIdPK
         *
         * @return java.lang.String
         */
        public String getProductRelationshipHistoryIdPK() {
            return DWLFunctionUtils.getStringFromLong(eObjProdTpRel.getHistoryIdPK());
        }

/**
 * Set the specified value for product relationship HistActionCode (metaDataMap).
 * @param histActionCode
 *           (java.lang.String)
 */
public void setProductRelationshipHistActionCode(String histActionCode) {
	// metaDataMap keeps the value exactly as passed, including "". Only the backing object
	// receives null for an empty string.
	metaDataMap.put("ProductRelationshipHistActionCode", histActionCode);
	if ((histActionCode == null) ||
		(histActionCode.equals(""))){
		histActionCode = null;
	}
	eObjProdTpRel.setHistActionCode(histActionCode);
}

/**
 * Set the specified value for product relationship HistCreateDate (metaDataMap).
 * @param histCreateDate
 *           (java.lang.String)
 */
public void setProductRelationshipHistCreateDate(String histCreateDate) {
	// An empty string becomes null before the timestamp conversion, so "" clears the date.
	metaDataMap.put("ProductRelationshipHistCreateDate", histCreateDate);
	if ((histCreateDate == null) ||
		(histCreateDate.equals(""))){
		histCreateDate = null;
	}
	eObjProdTpRel.setHistCreateDt(DWLFunctionUtils.getTimestampFromTimestampString(histCreateDate));
}

/**
 * Set the specified value for product relationship HistCreatedBy (metaDataMap).
 * @param histCreatedBy
 *           (java.lang.String)
 */
public void setProductRelationshipHistCreatedBy(String histCreatedBy) {
	metaDataMap.put("ProductRelationshipHistCreatedBy", histCreatedBy);
	if ((histCreatedBy == null) ||
		(histCreatedBy.equals(""))){
		histCreatedBy = null;
	}
	eObjProdTpRel.setHistCreatedBy(histCreatedBy);
}

/**
 * Set the specified value for product relationship HistEndDate (metaDataMap).
 * @param histEndDate
 *           (java.lang.String)
 */
public void setProductRelationshipHistEndDate(String histEndDate) {
	// An empty string becomes null before the timestamp conversion, so "" clears the end date.
	metaDataMap.put("ProductRelationshipHistEndDate", histEndDate);
	if ((histEndDate == null) ||
		(histEndDate.equals(""))){
		histEndDate = null;
	}
	eObjProdTpRel.setHistEndDt(DWLFunctionUtils.getTimestampFromTimestampString(histEndDate));
}

/**
 * Set the specified value for product relationship HistoryId (metaDataMap).
 * @param historyId
 *           (java.lang.String)
 */
public void setProductRelationshipHistoryIdPK(String historyId) {
	// An empty string becomes null before the long conversion, so "" clears the history id.
	metaDataMap.put("ProductRelationshipHistoryIdPK", historyId);
	if ((historyId == null) ||
		(historyId.equals(""))){
		historyId = null;
	}
	eObjProdTpRel.setHistoryIdPK(DWLFunctionUtils.getLongFromString(historyId));
}

}
