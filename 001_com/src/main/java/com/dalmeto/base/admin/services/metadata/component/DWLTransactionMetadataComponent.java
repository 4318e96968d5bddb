/*
 * Reads and writes the transaction metadata tables: business transaction types in CDBUSINESSTXTP,
 * their links to internal transaction types in BUSINTERNALTXN, and the request and response
 * parameter rows kept together in BUSINESSTXREQRESP. Each public method runs its work inside a
 * preExecute/postExecute cycle on a new DWLPrePostObject, and that cycle may skip the work and
 * supply the result itself. Reads query the current tables, or the H_ history tables when the
 * control carries an inquire_as_of_date. They then refresh names from the code-type helper and,
 * depending on the inquiry level, nest further public reads. Writes assign a supplied or generated
 * key, insert or update under a last-update timestamp check, and cascade to child objects.
 */
package com.dalmeto.base.admin.services.metadata.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.metadata.interfaces.IDWLAdminMetadataComponent;
import com.dalmeto.base.admin.services.metadata.interfaces.IDWLTransactionMetadataComponent;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.Query;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLDuplicateKeyException;
import com.dalmeto.base.exception.DWLInsertException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.tail.component.TAILAdminServicesComponent;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.DWLIDFactory;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;
import com.ibm.mdm.admin.codetype.interfaces.CodeTypeAdminComponent;
import com.ibm.mdm.common.codetype.cache.CacheClassFactory;
import com.ibm.mdm.common.codetype.cache.CacheManager;
import com.ibm.mdm.common.codetype.component.CodeTypeCollection;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;
import com.ibm.mdm.common.codetype.obj.BusinessTransactionTypeBObj;
import com.ibm.mdm.common.codetype.obj.CodeTypeAdminBObj;
import com.ibm.mdm.common.codetype.obj.CodeTypeBObj;
import com.ibm.mdm.common.codetype.obj.InternalTransactionTypeBObj;
import com.ibm.mdm.common.codetype.obj.TransactionParameterTypeBObj;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * This class implements the IDWLTransactionMetadataComponent interface. This is the main component class that contains the
 * appropriate data access methods.
 */
public class DWLTransactionMetadataComponent extends DWLAdminCommonComponent implements IDWLTransactionMetadataComponent {
    public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor 2005, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Resource-bundle key used by buildDupThrowableMessage. Every duplicate-key message built by
     * the four add methods is resolved from this one entry, with the values of the failing object
     * filled into its placeholders.
     */
    private static final String EXCEPTION_DUPLICATE_KEY = "Exception_Common_DuplicateKey";

    /**
     * Code-type cache manager held by this component instance. addBusinessTransaction and
     * updateBusinessTransaction call invalidateCache on it with the lower-cased name
     * "cdbusinesstxtp" after their writes. No read in this class uses it directly, because reads
     * get code-type data through the code-type component helper.
     */
    protected CacheManager<CodeTypeCollection> cacheManager = (CacheManager) CacheClassFactory.instantiateCodeTypeCacheManager();

    /**
     * @param BusinessTxTpCd
     * @param inquiryLevel
     * @param theDWLControl
     * @return Vector of DWLInternalTxnBObj.
     * @throws DWLBaseException
     */
    @Override
    public Vector getAllBusinessInternalTxns(String BusinessTxTpCd, String filter, String inquiryLevel, DWLControl theDWLControl)
            throws DWLBaseException {
        // Returns the links from one business transaction type to its internal transaction types.
        // The links are read either as they stand now, with an optional expiry filter on the
        // internal type, or as they stood at the control's as-of date. Both inquiry-level bounds
        // are 0, so only "0" passes validation and the level has no other effect. On the normal
        // path the local vector is returned. On the skip and empty paths the pre/post object's
        // current object is returned.
        Vector vecInternalTxn = null;
        // One status per call collects the validation errors below. The same object then goes to
        // the pre/post object and to every error report in the catch blocks, so all errors from
        // this call end up in it.
        DWLStatus status = new DWLStatus();
        Query query = null;
        // input validation
        // if the businessTxTpCd paramater is blank or empty
        if (isEmpty(BusinessTxTpCd)) {

            // The message and its single parameter both carry the raw input. StringBuffer.append
            // writes a null String as "null", so a missing code shows as "BusinessTxTpCd: null",
            // and an all-blank code keeps its spaces.
            StringBuffer err = new StringBuffer("BusinessTxTpCd: ").append(BusinessTxTpCd);
            // Reason 10202 is only recorded here, not thrown. The throw happens after the level
            // check below, so one exception can report a blank code and a bad level together.
            DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "READERR", "10202", theDWLControl,
                    new String[]{err.toString()}, err.toString(), errHandler);
        }

        // validate the inquiry level
        validateInquiryLevel(inquiryLevel, Integer.valueOf("0"), Integer.valueOf("0"), theDWLControl, status, "4002",
                null);

        // Both conditions must hold: at least one error in the group, and status 9. The checks
        // above pass 9L whenever they add an error. With valid input nothing is added, the test is
        // false, and execution goes on to preExecute.
        if (status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9L) { // validation error
            DWLReadException readEx = new DWLReadException(); // throw error
            // The exception carries the whole status, so the caller receives every validation
            // error at once instead of only the first.
            readEx.setStatus(status);
            throw readEx;
        }

        // A new pre/post object for each call holds that call's inputs, status and result. Nested
        // reads started from other methods build their own, so nothing leaks between levels.
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        try {

            // call preExecute
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getAllBusinessInternalTxns_COMPONENT");
            theDWLPrePostObject.setDWLControl(theDWLControl);
            theDWLPrePostObject.setProcessLevel("Component");
            // Validation is switched off for this read. The add and update methods set it to true
            // instead, since they hand a business object to preExecute.
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            // A read has no business object to pass on, so the arguments reach the hooks as this
            // string array, in argument order: code, filter, level.
            theDWLPrePostObject.setInquiryParams(new String[]{BusinessTxTpCd, filter, inquiryLevel});
            // preExecute may set the skip flag and put a ready result into the current object. The
            // check that follows honours both.
            preExecute(theDWLPrePostObject);

            // return if skip execut flag is true
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                // On skip, postExecute still runs so the cycle is always closed. The result is
                // whatever preExecute left in the current object, because this method has not set
                // one at this point.
                postExecute(theDWLPrePostObject);
                return (Vector) theDWLPrePostObject.getCurrentObject();
            }

            // get the as of date if it's provided in the DWLControl
            String sql = null;
            ResultSet rs = null;
            Object[] input = null;
            Timestamp tsAsOfDate = null;
            // The as-of date is read from the control as text. Any non-blank value switches to the
            // history tables H_BUSINTERNALTXN and H_CDINTERNALTXNTP, adds a date window on all
            // three joined tables, and leaves the filter argument unused.
            String asOfDate = (String) theDWLControl.get("inquire_as_of_date");
            if (StringUtils.isNonBlank(asOfDate)) {
                // getPITHistoryDate turns the text into the Timestamp that is bound to every date
                // placeholder of the history query. This call's status and control are passed
                // along.
                tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, theDWLControl);
                // Each table is matched at the as-of time T. A row qualifies when T lies between
                // its LAST_UPDATE_DT and H_END_DT (or EXPIRY_DT for table C), or when T is on or
                // after LAST_UPDATE_DT and the end column is null. For example, a row updated at
                // 10 and ended at 20 matches T = 15 but not T = 25. The _1 and _2 aliases keep the
                // history columns of the two history tables apart.
                sql = "SELECT " + "A.H_BUS_INTERN_TXN_I AS HIST_ID_PK_1, " + "A.H_ACTION_CODE AS H_ACTION_CODE_1, "
                        + "A.H_CREATED_BY AS H_CREATED_BY_1, " + "A.H_CREATE_DT AS H_CREATE_DT_1, " + "A.H_END_DT AS H_END_DT_1,"
                        + "B.H_INTERNAL_BUS_TX_ AS HIST_ID_PK_2, " + "B.H_ACTION_CODE AS H_ACTION_CODE_2, " + "B.H_CREATED_BY AS H_CREATED_BY_2, "
                        + "B.H_CREATE_DT AS H_CREATE_DT_2, " + "B.H_END_DT AS H_END_DT_2," + "a.BUS_INTERN_TXN_ID , " + "a.BUSINESS_TX_TP_CD,  " + "a.INTERNAL_BUS_TX_TP, "
                        + "a. INT_TX_LOG_IND,  " + "a.LAST_UPDATE_DT AS BUS_LAST_UPDATE_DT, " + "b.NAME AS INTERNAL_TX_VALUE, " + "b.DESCRIPTION AS INT_TX_DESCRIPTION, "
                        + "b.COMPONENT_TYPE_ID AS COMPONENT_TYPE_ID , " + "b.PARENT_INTERNAL_BUS_TX_TP, " + "b.EXPIRY_DT, " + "b.LAST_UPDATE_DT AS INT_LAST_UPDATE_DT, "
                        + "c.NAME AS BUSINESS_TX_VALUE " + "FROM H_BUSINTERNALTXN a, H_CDINTERNALTXNTP B, CDBUSINESSTXTP C " + "WHERE a.BUSINESS_TX_TP_CD = ? "
                        + "AND a.INTERNAL_BUS_TX_TP = b.INTERNAL_BUS_TX_TP " + "AND a.BUSINESS_TX_TP_CD = c.BUSINESS_TX_TP_CD "
                        + "AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL)) "
                        + "AND (? BETWEEN B.LAST_UPDATE_DT AND B.H_END_DT OR (? >= B.LAST_UPDATE_DT AND B.H_END_DT IS NULL)) "
                        + "AND (? BETWEEN C.LAST_UPDATE_DT AND C.EXPIRY_DT OR (? >= C.LAST_UPDATE_DT AND C.EXPIRY_DT IS NULL))";
                // There are seven values for seven placeholders, in text order: the code first,
                // then the as-of timestamp six times, two for each table window. Adding or moving
                // a window in the SQL means resizing and reordering this array to match.
                input = new Object[7];
                input[0] = BusinessTxTpCd;
                input[1] = tsAsOfDate;
                input[2] = tsAsOfDate;
                input[3] = tsAsOfDate;
                input[4] = tsAsOfDate;
                input[5] = tsAsOfDate;
                input[6] = tsAsOfDate;
            } else {// end of if time travel is inquried
                // Without an as-of date, the filter chooses the expiry condition on the internal
                // type b.EXPIRY_DT. "ACTIVE" keeps types that expire after now or never expire.
                // "INACTIVE" keeps types that expired before now. Any other value falls to the
                // last branch, which applies no expiry condition.
                if (filter.equals("ACTIVE")) {
                    sql = "SELECT " + "a.BUS_INTERN_TXN_ID , " + "a.BUSINESS_TX_TP_CD,  " + "a.INTERNAL_BUS_TX_TP, " + "a. INT_TX_LOG_IND,  "
                            + "a.LAST_UPDATE_DT AS BUS_LAST_UPDATE_DT, " + "b.NAME AS INTERNAL_TX_VALUE, " + "b.DESCRIPTION AS INT_TX_DESCRIPTION, "
                            + "b.COMPONENT_TYPE_ID AS COMPONENT_TYPE_ID , " + "b.PARENT_INTERNAL_BUS_TX_TP, " + "b.EXPIRY_DT, "
                            + "b.LAST_UPDATE_DT AS INT_LAST_UPDATE_DT, " + "c.NAME AS BUSINESS_TX_VALUE " + "FROM BUSINTERNALTXN a, CDINTERNALTXNTP B, CDBUSINESSTXTP C "
                            + "WHERE a.BUSINESS_TX_TP_CD = ? " + "AND a.INTERNAL_BUS_TX_TP = b.INTERNAL_BUS_TX_TP "
                            + "AND a.BUSINESS_TX_TP_CD = c.BUSINESS_TX_TP_CD " + "AND (b.EXPIRY_DT > ? OR b.EXPIRY_DT IS NULL)";
                    input = new Object[2];
                    input[0] = BusinessTxTpCd;
                    // Now is read once from the system clock. A type whose expiry equals this
                    // instant matches neither ACTIVE, which needs a strictly later expiry, nor
                    // INACTIVE, which needs a strictly earlier one.
                    input[1] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
                } else if (filter.equals("INACTIVE")) {
                    sql = "SELECT " + "a.BUS_INTERN_TXN_ID , " + "a.BUSINESS_TX_TP_CD,  " + "a.INTERNAL_BUS_TX_TP, " + "a. INT_TX_LOG_IND,  "
                            + "a.LAST_UPDATE_DT AS BUS_LAST_UPDATE_DT, " + "b.NAME AS INTERNAL_TX_VALUE, " + "b.DESCRIPTION AS INT_TX_DESCRIPTION, "
                            + "b.COMPONENT_TYPE_ID AS COMPONENT_TYPE_ID , " + "b.PARENT_INTERNAL_BUS_TX_TP, " + "b.EXPIRY_DT, "
                            + "b.LAST_UPDATE_DT AS INT_LAST_UPDATE_DT, " + "c.NAME AS BUSINESS_TX_VALUE " + "FROM BUSINTERNALTXN a, CDINTERNALTXNTP B, CDBUSINESSTXTP C "
                            + "WHERE a.BUSINESS_TX_TP_CD = ? " + "AND a.INTERNAL_BUS_TX_TP = b.INTERNAL_BUS_TX_TP "
                            + "AND a.BUSINESS_TX_TP_CD = c.BUSINESS_TX_TP_CD " + "AND b.EXPIRY_DT < ?";
                    input = new Object[2];
                    input[0] = BusinessTxTpCd;
                    input[1] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
                } else {
                    sql = "SELECT " + "a.BUS_INTERN_TXN_ID , " + "a.BUSINESS_TX_TP_CD,  " + "a.INTERNAL_BUS_TX_TP, " + "a. INT_TX_LOG_IND,  "
                            + "a.LAST_UPDATE_DT AS BUS_LAST_UPDATE_DT, " + "b.NAME AS INTERNAL_TX_VALUE, " + "b.DESCRIPTION AS INT_TX_DESCRIPTION, "
                            + "b.COMPONENT_TYPE_ID AS COMPONENT_TYPE_ID , " + "b.PARENT_INTERNAL_BUS_TX_TP, " + "b.EXPIRY_DT, "
                            + "b.LAST_UPDATE_DT AS INT_LAST_UPDATE_DT, " + "c.NAME AS BUSINESS_TX_VALUE " + "FROM BUSINTERNALTXN a, CDINTERNALTXNTP B, CDBUSINESSTXTP C "
                            + "WHERE a.BUSINESS_TX_TP_CD = ? " + "AND a.INTERNAL_BUS_TX_TP = b.INTERNAL_BUS_TX_TP "
                            + "AND a.BUSINESS_TX_TP_CD = c.BUSINESS_TX_TP_CD";
                    // In the unfiltered branch every linked internal transaction is returned,
                    // expired or not, so only the business type code is bound.
                    input = new Object[1];
                    input[0] = BusinessTxTpCd;
                }

            } // if time travel is NOT inquried

            QueryConnection conn = null;
            try {
                // A connection is taken for this query and closed in the finally block even when
                // the query or the processor throws. An exception from close itself is swallowed
                // there, so it cannot replace the exception already in flight.
                conn = DataManager.getInstance().getQueryConnection();
                rs = conn.queryResults(sql, input); // use connection
                DWLInternalTxnResultSetProcessor processor = new DWLInternalTxnResultSetProcessor();
                // The processor maps each row to a DWLInternalTxnBObj. The result set is read
                // here, while the connection is still open, before finally closes it.
                vecInternalTxn = processor.getObjectFromResultSet(rs);
            } finally {
                try {
                    if (conn != null) {
                        conn.close();
                    }
                } catch (Exception ignoreException) {
                    // ignoring the exception as this is occuring in the finally block.
                }
            }
            // No rows is not an error. The hooks still run, and the caller gets the pre/post
            // object's current object, which this method has not set, so it holds whatever
            // preExecute or postExecute placed there.
            if (vecInternalTxn.size() == 0) {
                // return if internalTxn is not found
                postExecute(theDWLPrePostObject);
                return (Vector) theDWLPrePostObject.getCurrentObject();
            }

            if (vecInternalTxn != null) {
                DWLInternalTxnBObj aDWLInternalTxnBObj = null;
                // For each row, the names read by SQL are replaced by the code-type helper's
                // values in the requester's language. When a lookup returns null, the columns from
                // the query stay as they are.
                for (int i = 0; i < vecInternalTxn.size(); i++) {
                    aDWLInternalTxnBObj = (DWLInternalTxnBObj) vecInternalTxn.elementAt(i);
                    InternalTransactionTypeBObj eObjInternalTxnTp = null;

                    CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();

                    if (aDWLInternalTxnBObj != null && aDWLInternalTxnBObj.getInternalTxType() != null) {
                        // The lookup uses the row's internal type code in the CdInternalTxnTp code
                        // table. Its name, description, expiry, last update, component type and
                        // parent type are copied onto the row below.
                        eObjInternalTxnTp = (InternalTransactionTypeBObj) codeTypeCompHelper.getCodeTypeByCode("CdInternalTxnTp",
                                theDWLControl.getRequesterLanguage(), aDWLInternalTxnBObj.getInternalTxType(), theDWLControl);
                    }
                    if (eObjInternalTxnTp != null) {
                        aDWLInternalTxnBObj.setInternalTxValue(eObjInternalTxnTp.getname());
                        aDWLInternalTxnBObj.setInternalTxDescription(eObjInternalTxnTp.getdescription());
                        aDWLInternalTxnBObj.setExpiryDate(eObjInternalTxnTp.getexpiry_dt());
                        aDWLInternalTxnBObj.setInternalTxLastUpdateDate(eObjInternalTxnTp.getlast_update_dt());
                        aDWLInternalTxnBObj.setComponentTypeId(eObjInternalTxnTp.getcomponent_tp_cd());
                        aDWLInternalTxnBObj.setParentInternalTxType(eObjInternalTxnTp.getparent_internal_bus_tx_tp());
                    }

                    BusinessTransactionTypeBObj businessTransactionTypeBObj = null;
                    if (aDWLInternalTxnBObj != null && aDWLInternalTxnBObj.getBusinessTxType() != null) {
                        // The business type name is looked up separately in CdBusinessTxTp and
                        // overwrites the c.NAME column that the SQL returned as BUSINESS_TX_VALUE.
                        businessTransactionTypeBObj = (BusinessTransactionTypeBObj) codeTypeCompHelper.getCodeTypeByCode("CdBusinessTxTp",
                                theDWLControl.getRequesterLanguage(), aDWLInternalTxnBObj.getBusinessTxType(), theDWLControl);
                    }
                    if (businessTransactionTypeBObj != null) {
                        aDWLInternalTxnBObj.setBusinessTxValue(businessTransactionTypeBObj.getname());
                    }
                }
            }
            // set the currentObject to be Vector of DWLInternalTxnBObj
            theDWLPrePostObject.setCurrentObject(vecInternalTxn);
            postExecute(theDWLPrePostObject);
        } catch (DWLBaseException baseEx) {
            // Exceptions already of the framework type, including those from nested hooks, are
            // logged and rethrown unchanged. Any other failure, such as an SQLException from the
            // query, is wrapped by the next catch as a DWLReadException with reason 15601.
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "READERR", "15601", theDWLControl, new String[]{}, "", errHandler);
        } finally {
            if (query != null) {
                query.close();
            }

        }
        return vecInternalTxn;
    }

    /**
     * @param application
     * @param inquiryLevel
     * @param theDWLControl
     * @return Vector of DWLBusinessTxnBObj
     * @throws DWLBaseException
     */
    @Override
    public Vector getAllBusinessTransactions(String application, String filter, String inquiryLevel, DWLControl theDWLControl)
            throws DWLBaseException {
        // Lists the business transaction types of one application, matched on
        // CDDWLPRODUCTTP.DWL_PROD_NAME, and nests children by inquiry level 0 to 2. Level 1 adds
        // each type's request and response rows, and level 2 also adds its active internal
        // transactions. Every nested read is a full public call with its own validation and
        // pre/post cycle. A list of n types at level 2 therefore runs 1 + 3n top-level queries,
        // for example 16 for five types, plus the code-type and group lookups inside them.
        Vector vecBusinessTxn = null;
        DWLStatus status = new DWLStatus();
        // input validation
        // if the application paramater is blank or empty
        if (isEmpty(application)) {

            StringBuffer err = new StringBuffer("Application: ").append(application);
            DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "READERR", "10202", theDWLControl,
                    new String[]{err.toString()}, err.toString(), errHandler);
        }

        // validate the Inquiry level
        validateInquiryLevel(inquiryLevel, Integer.valueOf("0"), Integer.valueOf("2"), theDWLControl, status, "4002",
                null);

        // Either a blank application or a level outside 0 to 2 stops the call here. For example,
        // level "3" adds reason 10801 through validateInquiryLevel and the read never reaches
        // preExecute.
        if (status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9L) { // validation error
            DWLReadException readEx = new DWLReadException(); // throw error
            readEx.setStatus(status);
            throw readEx;
        }

        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        try {

            // call preExecute
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getAllBusinessTransactions_COMPONENT");
            theDWLPrePostObject.setDWLControl(theDWLControl);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            theDWLPrePostObject.setInquiryParams(new String[]{application, filter, inquiryLevel});
            // The hooks see the application, filter and level in argument order, and may skip the
            // read by setting the skip flag.
            preExecute(theDWLPrePostObject);

            // return if skip execute flag is true
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                return (Vector) theDWLPrePostObject.getCurrentObject();
            }

            // get the as of date if it's provided in the DWLControl
            String sql = null;
            ResultSet rs = null;
            Object[] input = null;
            Timestamp tsAsOfDate = null;

            // A non-blank as-of date replaces the filter with a history query. Only the business
            // type table is read from history (H_CDBUSINESSTXTP); the product table is required to
            // have been last updated on or before the date.
            String asOfDate = (String) theDWLControl.get("inquire_as_of_date");
            if (StringUtils.isNonBlank(asOfDate)) {

                // get the inquiry date
                tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, theDWLControl);

                // There are four placeholders in text order: the product name, then the as-of
                // timestamp for the two halves of the history window, and once more for the
                // product table's LAST_UPDATE_DT bound. The array below follows that order.
                sql = "SELECT " + "A.H_BUSINESS_TX_TP_C AS HIST_ID_PK, " + "A.H_ACTION_CODE AS H_ACTION_CODE, " + "A.H_CREATED_BY AS H_CREATED_BY, "
                        + "A.H_CREATE_DT AS H_CREATE_DT, " + "A.H_END_DT AS H_END_DT," + "a.BUSINESS_TX_TP_CD, " + "NAME, " + "a.DESCRIPTION, " + "a.TX_LOG_IND, "
                        + "a.TX_OBJECT_TP, " + "a.PARENT_BUSINESS_TX_TP_CD, " + "a.DEPRECATED_SINCE, " + "a.EXPIRY_DT, " + "a.LAST_UPDATE_DT, " + "b.DWL_PROD_TP_CD, "
                        + "b.DWL_PROD_NAME " + "FROM H_CDBUSINESSTXTP a, CDDWLPRODUCTTP b " + "WHERE b.DWL_PROD_NAME = ? "
                        + "AND a.DWL_PROD_TP_CD = b.DWL_PROD_TP_CD "
                        + "AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL)) " + "AND ? >= B.LAST_UPDATE_DT";
                input = new Object[4];
                input[0] = application;
                input[1] = tsAsOfDate;
                input[2] = tsAsOfDate;
                input[3] = tsAsOfDate;
            }// end of if time travel is inquried
            else {// if time travel is NOT inquried
                // Here the expiry filter applies to the business type itself (a.EXPIRY_DT). It
                // uses the same strict after/before comparison with the current time as
                // getAllBusinessInternalTxns, so a type expiring exactly now is left out by both
                // filters.
                if (filter.equals("ACTIVE")) {
                    sql = "SELECT " + "a.BUSINESS_TX_TP_CD, " + "NAME, " + "a.DESCRIPTION, " + "a.TX_LOG_IND, " + "a.TX_OBJECT_TP, "
                            + "a.PARENT_BUSINESS_TX_TP_CD, " + "a.DEPRECATED_SINCE, " + "a.EXPIRY_DT, " + "a.LAST_UPDATE_DT, " + "b.DWL_PROD_TP_CD, " + "b.DWL_PROD_NAME  "
                            + "FROM CDBUSINESSTXTP a, CDDWLPRODUCTTP b " + "WHERE b.DWL_PROD_NAME =? " + "AND (a.EXPIRY_DT >?  OR a.EXPIRY_DT IS NULL) "
                            + "AND a.DWL_PROD_TP_CD = b.DWL_PROD_TP_CD";
                    input = new Object[2];
                    input[0] = application;
                    input[1] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
                } else if (filter.equals("INACTIVE")) {
                    sql = "SELECT " + "a.BUSINESS_TX_TP_CD, " + "NAME, " + "a.DESCRIPTION, " + "a.TX_LOG_IND, " + "a.TX_OBJECT_TP, "
                            + "a.PARENT_BUSINESS_TX_TP_CD, " + "a.DEPRECATED_SINCE, " + "a.EXPIRY_DT, " + "a.LAST_UPDATE_DT, " + "b.DWL_PROD_TP_CD, " + "b.DWL_PROD_NAME  "
                            + "FROM CDBUSINESSTXTP a, CDDWLPRODUCTTP b " + "WHERE b.DWL_PROD_NAME = ? " + "AND a.EXPIRY_DT < ? "
                            + "AND a.DWL_PROD_TP_CD = b.DWL_PROD_TP_CD";
                    input = new Object[2];
                    input[0] = application;
                    input[1] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
                } else {
                    // Any filter other than ACTIVE or INACTIVE returns every type of the
                    // application, expired or not.
                    sql = "SELECT " + "a.BUSINESS_TX_TP_CD, " + "NAME, " + "a.DESCRIPTION, " + "a.TX_LOG_IND, " + "a.TX_OBJECT_TP, "
                            + "a.PARENT_BUSINESS_TX_TP_CD, " + "a.DEPRECATED_SINCE, " + "a.EXPIRY_DT, " + "a.LAST_UPDATE_DT, " + "b.DWL_PROD_TP_CD, " + "b.DWL_PROD_NAME  "
                            + "FROM CDBUSINESSTXTP a, CDDWLPRODUCTTP b " + " WHERE b.DWL_PROD_NAME = ? " + "AND a.DWL_PROD_TP_CD = b.DWL_PROD_TP_CD";
                    input = new Object[1];
                    input[0] = application;
                }
            }// end of time travel is NOT inquired

            QueryConnection conn = null;
            try {
                // The connection is closed in finally whether or not the processor succeeds, and a
                // failure to close is ignored.
                conn = DataManager.getInstance().getQueryConnection();
                rs = conn.queryResults(sql, input); // use connection
                // The processor turns each row into a DWLBusinessTxnBObj whose request, response
                // and internal lists start out as returned by the processor. The nesting below
                // only appends to them.
                DWLBusinessTxnResultSetProcessor processor = new DWLBusinessTxnResultSetProcessor();
                vecBusinessTxn = processor.getObjectFromResultSet(rs);
            } finally {
                try {
                    if (conn != null) {
                        conn.close();
                    }
                } catch (Exception ignoreException) {
                    // ignoring the exception as this is occuring in the finally block.
                }
            }
            // With an empty list the nesting below is skipped, and the hooks' current object is
            // returned instead of the empty vector.
            if (vecBusinessTxn.size() == 0) {
                // return if businessTxn is not found
                postExecute(theDWLPrePostObject);
                return (Vector) theDWLPrePostObject.getCurrentObject();
            }

            // Parsing cannot fail here, because validateInquiryLevel already rejected any text
            // that is not an int from 0 to 2.
            int iLevel = Integer.parseInt(inquiryLevel);
            // based on input inquiryLevel, add DWLBusinessTxnRequest, Response and internal Transaction Bobjs
            if (iLevel > 0) {
                if (vecBusinessTxn != null && vecBusinessTxn.size() > 0) {
                    for (int i = 0; i < vecBusinessTxn.size(); i++) {
                        // Children are fetched by this type's code. The nested calls get the same
                        // control, so an as-of date set by the caller applies to them too.
                        DWLBusinessTxnBObj aDWLBusinessTxnBObj = (DWLBusinessTxnBObj) vecBusinessTxn.elementAt(i);
                        // get BusinessTxnRequest members
                        Vector vecDWLBusinessTxnRequestBObj = getAllBusinessTxnRequests(aDWLBusinessTxnBObj.getBusinessTxType(), "0", // only need to get
                                // businessTxnRequest,
                                // no nested
                                // children
                                theDWLControl);
                        // A null from a nested read is ignored; the skip and empty paths there can
                        // return an unset current object. Otherwise every element is appended to
                        // this type's request list.
                        if (vecDWLBusinessTxnRequestBObj != null) {
                            aDWLBusinessTxnBObj.getItemsDWLBusinessTxnRequestBObj().addAll(vecDWLBusinessTxnRequestBObj); // add
                            // the
                            // entire
                            // vector
                        }
                        // get Business Response members
                        Vector vecDWLBusinessTxnResponseBObj = getAllBusinessTxnResponses(aDWLBusinessTxnBObj.getBusinessTxType(), "0", // only need to get
                                // businessTxnResponse,
                                // no nested children
                                theDWLControl);
                        if (vecDWLBusinessTxnResponseBObj != null) {
                            aDWLBusinessTxnBObj.getItemsDWLBusinessTxnResponseBObj().addAll(vecDWLBusinessTxnResponseBObj); // add
                            // the
                            // entire vector
                        }

                        // get getItemsDWLInternalTxnBObj, if needed
                        if (iLevel > 1) {
                            // Level 2 asks only for "ACTIVE" internal transactions, with level
                            // "0", the only level getAllBusinessInternalTxns accepts.
                            // getBusinessTransaction passes no filter instead, so the two reads
                            // can return different internal lists for the same type.
                            Vector vecDWLInternalTxnBObj = getAllBusinessInternalTxns(aDWLBusinessTxnBObj.getBusinessTxType(), "ACTIVE", // only get
                                    // internalTxn
                                    // which is not expired
                                    "0", // only need to get businessInternalTxn
                                    theDWLControl);
                            if (vecDWLInternalTxnBObj != null) {
                                aDWLBusinessTxnBObj.getItemsDWLInternalTxnBObj().addAll(vecDWLInternalTxnBObj); // add
                                // the
                                // entire
                                // Vector
                            }
                        } // end of if iLevel is larger than 1

                    } // for each DWLBusinessTxnBObj
                }
            }

            // set the currentObject to be Vector of DWLBusinessTxnBObj
            theDWLPrePostObject.setCurrentObject(vecBusinessTxn);
            // postExecute receives the fully nested vector. As in getAllBusinessInternalTxns, the
            // local vector is returned afterwards, not the current object.
            postExecute(theDWLPrePostObject); // postexecute calls

        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            // A non-framework failure, including one raised inside a nested read before it was
            // wrapped, becomes a DWLReadException with reason 16001.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "READERR", "16001", theDWLControl, new String[]{}, "", errHandler);
        }

        return vecBusinessTxn;
    }

    /**
     * @param businessTxTpCd
     * @param groupInquiryLevel
     * @param theDWLControl
     * @return Vector of DWLBusinessTxnRequestBObj
     * @throws DWLBaseException
     */
    @Override
    public Vector getAllBusinessTxnRequests(String businessTxTpCd, String groupInquiryLevel, DWLControl theDWLControl)
            throws DWLBaseException {
        // Returns the request rows of one business type, those with REQ_RESP_IND 'I' in
        // BUSINESSTXREQRESP. Each row gets names from the code tables and, when it names an
        // application and a group, its metadata group. groupInquiryLevel must be 0 to 3 and is
        // passed unchanged to getMetaGroup, so it sets the depth of the attached group, not of
        // this list.
        Vector vecDWLBusinessTxnRequestBObj = null;
        DWLStatus status = new DWLStatus();
        // input validation
        // if the businessTxTpCd is empty, return exceptions
        if (isEmpty(businessTxTpCd)) {

            StringBuffer err = new StringBuffer("BusinessTxTpCd: ").append(businessTxTpCd);
            DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "10202",
                    theDWLControl, new String[]{err.toString()}, err.toString(), errHandler);
        }

        // validate the metaGroup inquiry level
        validateInquiryLevel(groupInquiryLevel, Integer.valueOf("0"), Integer.valueOf("3"), theDWLControl, status, "1078",
                null);

        // A blank code or a group level outside 0 to 3 ends the call here, before any hook runs.
        if (status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9L) { // validation error
            DWLReadException readEx = new DWLReadException(); // throw error
            readEx.setStatus(status);
            throw readEx;
        }

        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        try {
            // call preExecute()
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getAllBusinessTxnRequests_COMPONENT");
            theDWLPrePostObject.setDWLControl(theDWLControl);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            theDWLPrePostObject.setInquiryParams(new String[]{businessTxTpCd, groupInquiryLevel});
            // The hooks receive the code and group level, in argument order.
            preExecute(theDWLPrePostObject);

            // return if skip flag is true
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                return (Vector) theDWLPrePostObject.getCurrentObject();
            }

            // get the as of date if it's provided in the DWLControl
            String sql = null;
            ResultSet rs = null;
            Object[] input = null;
            Timestamp tsAsOfDate = null;
            String asOfDate = (String) theDWLControl.get("inquire_as_of_date");
            if (StringUtils.isNonBlank(asOfDate)) {

                // get the inquiry date
                tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, theDWLControl);

                // The placeholder order differs from the other history reads. The two timestamps
                // of the LEFT OUTER JOIN's ON clause appear before the WHERE clause, so the array
                // starts with two timestamps, then the code, then four more timestamps. The outer
                // join keeps a request row even when no parameter type matches at the as-of date;
                // PARAM_VALUE is then null.
                sql = "SELECT " + "A.H_BUSTX_REQRESP_ID AS HIST_ID_PK, " + "A.H_ACTION_CODE AS H_ACTION_CODE, " + "A.H_CREATED_BY AS H_CREATED_BY, "
                        + "A.H_CREATE_DT AS H_CREATE_DT, " + "A.H_END_DT AS H_END_DT," + "a. BUSTX_REQRESP_ID, " + "a.BUSINESS_TX_TP_CD, "
                        + "b.NAME AS BUSINESS_TX_VALUE, " + "a.APPLICATION, " + "a.GROUP_NAME, " + "a.REQ_RESP_IND, " + "a.TX_PARAM_TP_CD, " + "c.NAME AS PARAM_VALUE, "
                        + "a.PARAM_NAME, " + "a.PARAM_ORDER, " + "a.LAST_UPDATE_USER, " + "a.LAST_UPDATE_DT "
                        + "FROM H_CDBUSINESSTXTP b, H_BUSINESSTXREQRES a  " + "LEFT OUTER JOIN CDTXPARAMTP c ON a.TX_PARAM_TP_CD = c.TX_PARAM_TP_CD "
                        + "AND (? BETWEEN C.LAST_UPDATE_DT AND C.EXPIRY_DT OR (? >= C.LAST_UPDATE_DT AND C.EXPIRY_DT IS NULL)) "
                        + "WHERE a.BUSINESS_TX_TP_CD = ? " + "AND REQ_RESP_IND = 'I' " + "AND a.BUSINESS_TX_TP_CD = b.BUSINESS_TX_TP_CD "
                        + "AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL)) "
                        + "AND (? BETWEEN B.LAST_UPDATE_DT AND B.EXPIRY_DT OR (? >= B.LAST_UPDATE_DT AND B.EXPIRY_DT IS NULL))";
                input = new Object[7];
                input[0] = tsAsOfDate;
                input[1] = tsAsOfDate;
                input[2] = businessTxTpCd;
                input[3] = tsAsOfDate;
                input[4] = tsAsOfDate;
                input[5] = tsAsOfDate;
                input[6] = tsAsOfDate;
            }// end of if time travel is inquried
            else {// if time travel is NOT inquried
                // In the current query the outer join keeps requests without a parameter type.
                // REQ_RESP_IND = 'I' separates requests from the response rows stored in the same
                // table.
                sql = "SELECT " + "a. BUSTX_REQRESP_ID, " + "a.BUSINESS_TX_TP_CD, " + "b.NAME AS BUSINESS_TX_VALUE, " + "a.APPLICATION, " + "a.GROUP_NAME, "
                        + "a.REQ_RESP_IND, " + "a.TX_PARAM_TP_CD, " + "c.NAME AS PARAM_VALUE, " + "a.PARAM_NAME, " + "a.PARAM_ORDER, " + "a.LAST_UPDATE_USER, "
                        + "a.LAST_UPDATE_DT " + "FROM CDBUSINESSTXTP b, BUSINESSTXREQRESP a  " + "LEFT OUTER JOIN CDTXPARAMTP c ON a.TX_PARAM_TP_CD = c.TX_PARAM_TP_CD  "
                        + "WHERE a.BUSINESS_TX_TP_CD = ? " + "AND REQ_RESP_IND = 'I' " + "AND a.BUSINESS_TX_TP_CD = b.BUSINESS_TX_TP_CD";
                input = new Object[1];
                input[0] = businessTxTpCd;
            }// end of if time travel is NOT inquried

            QueryConnection conn = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                rs = conn.queryResults(sql, input); // use connection
                DWLBusinessTxnRequestResultSetProcessor processor = new DWLBusinessTxnRequestResultSetProcessor();
                // The request processor maps each row to a DWLBusinessTxnRequestBObj, including
                // parameter name and order.
                vecDWLBusinessTxnRequestBObj = processor.getObjectFromResultSet(rs);
            } finally {
                try {
                    if (conn != null) {
                        conn.close();
                    }
                } catch (Exception ignoreException) {
                    // ignoring the exception as this is occuring in the finally block.
                }
            }
            // No request rows means no code-type or group lookups; the hooks' current object is
            // returned.
            if (vecDWLBusinessTxnRequestBObj.size() == 0) {
                // return if businessTxnRequest is not found
                postExecute(theDWLPrePostObject);
                return (Vector) theDWLPrePostObject.getCurrentObject();
            }

            // The helper is fetched once here and used for every row below.
            CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();

            if (vecDWLBusinessTxnRequestBObj != null) {
                DWLBusinessTxnRequestBObj aDWLBusinessTxnRequestBObj = null;
                for (int i = 0; i < vecDWLBusinessTxnRequestBObj.size(); i++) {
                    aDWLBusinessTxnRequestBObj = (DWLBusinessTxnRequestBObj) vecDWLBusinessTxnRequestBObj.elementAt(i);
                    BusinessTransactionTypeBObj eObjBusinesstxtp = null;

                    if (aDWLBusinessTxnRequestBObj != null && aDWLBusinessTxnRequestBObj.getBusinessTxType() != null) {
                        // Both the business type name and the parameter type name are refreshed
                        // from the code tables in the requester's language. A null lookup leaves
                        // the SQL columns BUSINESS_TX_VALUE and PARAM_VALUE in place.
                        eObjBusinesstxtp = (BusinessTransactionTypeBObj) codeTypeCompHelper.getCodeTypeByCode("CdBusinessTxTp",
                                theDWLControl.getRequesterLanguage(), aDWLBusinessTxnRequestBObj.getBusinessTxType(), theDWLControl);
                    }
                    if (eObjBusinesstxtp != null) {
                        aDWLBusinessTxnRequestBObj.setBusinessTxValue(eObjBusinesstxtp.getname());
                    }

                    TransactionParameterTypeBObj transactionParameterTypeBObj = null;
                    if (aDWLBusinessTxnRequestBObj != null && aDWLBusinessTxnRequestBObj.getParameterType() != null) {
                        transactionParameterTypeBObj = (TransactionParameterTypeBObj) codeTypeCompHelper.getCodeTypeByCode("CdTxParamTp",
                                theDWLControl.getRequesterLanguage(), aDWLBusinessTxnRequestBObj.getParameterType(), theDWLControl);
                    }
                    if (transactionParameterTypeBObj != null) {
                        aDWLBusinessTxnRequestBObj.setParameterValue(transactionParameterTypeBObj.getname());
                    }

                }
            }

            // After validation the level is 0 to 3, so the iLevel >= 0 test below always holds.
            // Group lookups therefore run at every level, including "0".
            int iLevel = Integer.parseInt(groupInquiryLevel);
            // The admin metadata component is obtained by name through the admin class factory,
            // once per call, before the loop.
            IDWLAdminMetadataComponent dwlAdminMatadataComponent = (IDWLAdminMetadataComponent) DWLAdminClassFactory
                    .getDWLAdminComponent("admin_metadata_component");

            if (iLevel >= 0) {
                if (vecDWLBusinessTxnRequestBObj != null && vecDWLBusinessTxnRequestBObj.size() > 0) {
                    for (int i = 0; i < vecDWLBusinessTxnRequestBObj.size(); i++) {
                        DWLBusinessTxnRequestBObj aDWLBusinessTxnRequestBObj = (DWLBusinessTxnRequestBObj) vecDWLBusinessTxnRequestBObj
                                .elementAt(i);

                        // Only rows that name both an application and a group get a group; the
                        // others keep none. getMetaGroup is asked for the "ACTIVE" group at the
                        // caller's level, for example "0" when called from
                        // getAllBusinessTransactions.
                        if (StringUtils.isNonBlank(aDWLBusinessTxnRequestBObj.getApplication())
                                && StringUtils.isNonBlank(aDWLBusinessTxnRequestBObj.getGroupName())) {
                            // go and get the group by app name and group name,
                            DWLVGroupBObj aDWLVGroupBObj = dwlAdminMatadataComponent.getMetaGroup(aDWLBusinessTxnRequestBObj.getApplication(),
                                    aDWLBusinessTxnRequestBObj.getGroupName(), "ACTIVE", groupInquiryLevel, theDWLControl);
                            // and add it to the return object,
                            if (aDWLVGroupBObj != null) {
                                // A null from getMetaGroup leaves the request without a group
                                // instead of failing the read.
                                aDWLBusinessTxnRequestBObj.setVGroupBObj(aDWLVGroupBObj);
                            }
                        }
                    } // for each DWLBusinessTxnRequestBObj
                }
            }

            // set the currentObject to be Vector of DWLBusinessTxnRequestBObj
            theDWLPrePostObject.setCurrentObject(vecDWLBusinessTxnRequestBObj);
            postExecute(theDWLPrePostObject); // postexecute calls

        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            // Non-framework failures become read errors with reason 10246, the same reason used by
            // getAllBusinessTxnResponses.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "10246", theDWLControl, new String[]{}, "",
                    errHandler);
        }

        return vecDWLBusinessTxnRequestBObj;
    }

    /**
     * @param businessTxTpCd
     * @param groupInquiryLevel
     * @param theDWLControl
     * @return Vector of DWLBusinessTxnResponseBObj
     * @throws DWLBaseException
     */
    @Override
    public Vector getAllBusinessTxnResponses(String businessTxTpCd, String groupInquiryLevel, DWLControl theDWLControl)
            throws DWLBaseException {
        // Response counterpart of getAllBusinessTxnRequests. It returns rows with REQ_RESP_IND
        // 'O', which carry COLLECTION_IND and no parameter columns, so only the business type name
        // is refreshed before groups are attached at groupInquiryLevel 0 to 3.
        Vector vecDWLBusinessTxnResponseBObj = null;
        DWLStatus status = new DWLStatus();
        // input validation
        // if the businessTxTpCd is empty, return exceptions
        if (isEmpty(businessTxTpCd)) {

            StringBuffer err = new StringBuffer("BusinessTxTpCd: ").append(businessTxTpCd);
            DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "10202",
                    theDWLControl, new String[]{err.toString()}, err.toString(), errHandler);
        }

        // validate the metaGroup inquiry level
        validateInquiryLevel(groupInquiryLevel, Integer.valueOf("0"), Integer.valueOf("3"), theDWLControl, status, "1078",
                null);

        // A blank code or a group level outside 0 to 3 throws here with all collected errors.
        if (status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9L) { // validation error
            DWLReadException readEx = new DWLReadException(); // throw error
            readEx.setStatus(status);
            throw readEx;
        }

        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        try {
            // call preExecute()
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getAllBusinessTxnResponses_COMPONENT");
            theDWLPrePostObject.setDWLControl(theDWLControl);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            theDWLPrePostObject.setInquiryParams(new String[]{businessTxTpCd, groupInquiryLevel});
            preExecute(theDWLPrePostObject);

            // return if skip execution flag is set
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                return (Vector) theDWLPrePostObject.getCurrentObject();
            }

            // get the as of date if it's provided in the DWLControl
            String sql = null;
            ResultSet rs = null;
            Object[] input = null;
            Timestamp tsAsOfDate = null;
            String asOfDate = (String) theDWLControl.get("inquire_as_of_date");
            if (StringUtils.isNonBlank(asOfDate)) {

                // The history query here has no parameter join. The code comes first and four
                // timestamps follow, two for each window on H_BUSINESSTXREQRES and
                // H_CDBUSINESSTXTP.
                tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, theDWLControl);
                // time travel is inquired
                sql = "SELECT " + "A.H_BUSTX_REQRESP_ID AS HIST_ID_PK, " + "A.H_ACTION_CODE AS H_ACTION_CODE, " + "A.H_CREATED_BY AS H_CREATED_BY, "
                        + "A.H_CREATE_DT AS H_CREATE_DT, " + "A.H_END_DT AS H_END_DT," + "a. BUSTX_REQRESP_ID, " + "a.BUSINESS_TX_TP_CD, "
                        + "b.NAME AS BUSINESS_TX_VALUE, " + "a.APPLICATION, " + "a.GROUP_NAME, " + "a.REQ_RESP_IND, " + "a.LAST_UPDATE_USER, " + "a.LAST_UPDATE_DT, "
                        + "a.COLLECTION_IND " + "FROM H_BUSINESSTXREQRES a, H_CDBUSINESSTXTP b " + "WHERE a.BUSINESS_TX_TP_CD = ? " + "AND A.REQ_RESP_IND = 'O' "
                        + "AND a.BUSINESS_TX_TP_CD = b.BUSINESS_TX_TP_CD "
                        + "AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL)) "
                        + "AND (? BETWEEN B.LAST_UPDATE_DT AND B.EXPIRY_DT OR (? >= B.LAST_UPDATE_DT AND B.EXPIRY_DT IS NULL))";
                input = new Object[5];
                input[0] = businessTxTpCd;
                input[1] = tsAsOfDate;
                input[2] = tsAsOfDate;
                input[3] = tsAsOfDate;
                input[4] = tsAsOfDate;
            }// end of if time travel is inquried
            else {// if time travel is NOT inquried
                // Responses share BUSINESSTXREQRESP with requests, and the 'O' indicator keeps the
                // request rows out of this list.
                sql = "SELECT " + "a. BUSTX_REQRESP_ID, " + "a.BUSINESS_TX_TP_CD, " + "b.NAME AS BUSINESS_TX_VALUE, " + "a.APPLICATION, " + "a.GROUP_NAME, "
                        + "a.REQ_RESP_IND, " + "a.LAST_UPDATE_USER, " + "a.LAST_UPDATE_DT, " + "a.COLLECTION_IND " + "FROM BUSINESSTXREQRESP a, CDBUSINESSTXTP b "
                        + "WHERE a.BUSINESS_TX_TP_CD = ? " + "AND REQ_RESP_IND = 'O' " + "AND a.BUSINESS_TX_TP_CD = b.BUSINESS_TX_TP_CD";
                input = new Object[1];
                input[0] = businessTxTpCd;
            }// end of if time travel is NOT inquried

            QueryConnection conn = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                rs = conn.queryResults(sql, input); // use connection
                DWLBusinessTxnResponseResultSetProcessor processor = new DWLBusinessTxnResponseResultSetProcessor();
                // The response processor maps each row to a DWLBusinessTxnResponseBObj, including
                // its collection indicator.
                vecDWLBusinessTxnResponseBObj = processor.getObjectFromResultSet(rs);
            } finally {
                try {
                    if (conn != null) {
                        conn.close();
                    }
                } catch (Exception ignoreException) {
                    // ignoring the exception as this is occuring in the finally block.
                }
            }
            if (vecDWLBusinessTxnResponseBObj.size() == 0) {
                // return if businessTxnResponse is not found
                postExecute(theDWLPrePostObject);
                return (Vector) theDWLPrePostObject.getCurrentObject();
            }

            CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();

            if (vecDWLBusinessTxnResponseBObj != null) {
                DWLBusinessTxnResponseBObj aDWLBusinessTxnResponseBObj = null;
                for (int i = 0; i < vecDWLBusinessTxnResponseBObj.size(); i++) {
                    aDWLBusinessTxnResponseBObj = (DWLBusinessTxnResponseBObj) vecDWLBusinessTxnResponseBObj.elementAt(i);
                    BusinessTransactionTypeBObj businessTransactionTypeBObj = null;
                    // Only the business type name is localized here, since response rows have no
                    // parameter type to look up.
                    if (aDWLBusinessTxnResponseBObj != null && aDWLBusinessTxnResponseBObj.getBusinessTxType() != null) {
                        businessTransactionTypeBObj = (BusinessTransactionTypeBObj) codeTypeCompHelper.getCodeTypeByCode("CdBusinessTxTp",
                                theDWLControl.getRequesterLanguage(), aDWLBusinessTxnResponseBObj.getBusinessTxType(), theDWLControl);
                    }
                    if (businessTransactionTypeBObj != null) {
                        aDWLBusinessTxnResponseBObj.setBusinessTxValue(businessTransactionTypeBObj.getname());
                    }
                }
            }

            // This is the same group attachment as for requests: the level is 0 to 3 after
            // validation, so the branch always runs.
            int iLevel = Integer.parseInt(groupInquiryLevel);
            IDWLAdminMetadataComponent dwlAdminMatadataComponent = (IDWLAdminMetadataComponent) DWLAdminClassFactory
                    .getDWLAdminComponent("admin_metadata_component");

            if (iLevel >= 0) {
                if (vecDWLBusinessTxnResponseBObj != null && vecDWLBusinessTxnResponseBObj.size() > 0) {
                    for (int i = 0; i < vecDWLBusinessTxnResponseBObj.size(); i++) {
                        DWLBusinessTxnResponseBObj aDWLBusinessTxnResponseBObj = (DWLBusinessTxnResponseBObj) vecDWLBusinessTxnResponseBObj
                                .elementAt(i);

                        // A blank application or group skips the lookup, and the response is
                        // returned without a group.
                        if (StringUtils.isNonBlank(aDWLBusinessTxnResponseBObj.getApplication())
                                && StringUtils.isNonBlank(aDWLBusinessTxnResponseBObj.getGroupName())) {
                            // go and get the group by app name and group name,
                            DWLVGroupBObj aDWLVGroupBObj = dwlAdminMatadataComponent.getMetaGroup(aDWLBusinessTxnResponseBObj.getApplication(),
                                    aDWLBusinessTxnResponseBObj.getGroupName(), "ACTIVE", groupInquiryLevel, theDWLControl);
                            // and add it to the return object,
                            if (aDWLVGroupBObj != null) {
                                aDWLBusinessTxnResponseBObj.setVGroupBObj(aDWLVGroupBObj);
                            }
                        }
                    } // for each DWLBusinessTxnResponseBObj
                }
            }

            // set the currentObject to be Vector of DWLBusinessTxnResponseBObj
            theDWLPrePostObject.setCurrentObject(vecDWLBusinessTxnResponseBObj);
            postExecute(theDWLPrePostObject); // postexecute calls

        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "10246", theDWLControl, new String[]{}, "",
                    errHandler);
        }

        return vecDWLBusinessTxnResponseBObj;
    }

    /**
     * @param businessInternalTxnIdPK
     * @param theDWLControl
     * @return DWLInternalTxnBObj
     * @throws DWLBaseException
     */
    @Override
    public DWLInternalTxnBObj getBusinessInternalTxn(String businessInternalTxnIdPK, DWLControl theDWLControl)
            throws DWLBaseException {
        // Reads one internal transaction link by its BUS_INTERN_TXN_ID, now or at the control's
        // as-of date, and refreshes its names from the code tables. There is no inquiry level, so
        // only the id is validated. The result is read back from the pre/post object after
        // postExecute, so a hook that replaces the current object changes what is returned.
        // updateBusinessInternalTransaction calls this method to read the stored row before it
        // writes.
        Vector vecDWLInternalTxnBObj = null;
        DWLStatus status = new DWLStatus();
        // input validation
        // if the businessInternalTxnIdPK parameter is blank or empty
        if (isEmpty(businessInternalTxnIdPK)) {

            StringBuffer err = new StringBuffer("BusinessTxnIdPK: ").append(businessInternalTxnIdPK);
            DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "READERR", "10202",
                    theDWLControl, new String[]{err.toString()}, err.toString(), errHandler);
        }

        // Only a blank id can fail validation here, and it throws before any hook runs.
        if (status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9L) { // validation error
            DWLReadException readEx = new DWLReadException(); // throw error
            readEx.setStatus(status);
            throw readEx;
        }

        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        try {
            // call preExecute
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getBusinessInternalTxn_COMPONENT");
            theDWLPrePostObject.setDWLControl(theDWLControl);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            theDWLPrePostObject.setInquiryParams(new String[]{businessInternalTxnIdPK});
            // The hooks receive only the id.
            preExecute(theDWLPrePostObject);

            // return if skip execute flag is true
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                return (DWLInternalTxnBObj) theDWLPrePostObject.getCurrentObject();
            }

            // get the as of date if it's provided in the DWLControl
            String sql = null;
            ResultSet rs = null;
            Object[] input = null;
            Timestamp tsAsOfDate = null;
            String asOfDate = (String) theDWLControl.get("inquire_as_of_date");
            if (StringUtils.isNonBlank(asOfDate)) {

                tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, theDWLControl);
                // This is the same three-table history query as in getAllBusinessInternalTxns,
                // keyed on the link id instead of the business type code: one id value followed by
                // six as-of timestamps.
                sql = "SELECT " + "A.H_BUS_INTERN_TXN_I AS HIST_ID_PK_1, " + "A.H_ACTION_CODE AS H_ACTION_CODE_1, " + "A.H_CREATED_BY AS H_CREATED_BY_1, "
                        + "A.H_CREATE_DT AS H_CREATE_DT_1, " + "A.H_END_DT AS H_END_DT_1," + "B.H_INTERNAL_BUS_TX_ AS HIST_ID_PK_2, "
                        + "B.H_ACTION_CODE AS H_ACTION_CODE_2, " + "B.H_CREATED_BY AS H_CREATED_BY_2, " + "B.H_CREATE_DT AS H_CREATE_DT_2, "
                        + "B.H_END_DT AS H_END_DT_2," + "a.BUS_INTERN_TXN_ID , " + "a.BUSINESS_TX_TP_CD,  " + "a.INTERNAL_BUS_TX_TP, " + "a. INT_TX_LOG_IND,  "
                        + "a.LAST_UPDATE_DT AS BUS_LAST_UPDATE_DT, " + "b.NAME AS INTERNAL_TX_VALUE, " + "b.DESCRIPTION AS INT_TX_DESCRIPTION, "
                        + "b.COMPONENT_TYPE_ID AS COMPONENT_TYPE_ID , " + "b.PARENT_INTERNAL_BUS_TX_TP, " + "b.EXPIRY_DT, "
                        + "b.LAST_UPDATE_DT AS INT_LAST_UPDATE_DT, " + "c.NAME AS BUSINESS_TX_VALUE " + "FROM H_BUSINTERNALTXN a, H_CDINTERNALTXNTP B, CDBUSINESSTXTP C "
                        + "WHERE a.BUS_INTERN_TXN_ID = ? " + "AND a.INTERNAL_BUS_TX_TP = b.INTERNAL_BUS_TX_TP "
                        + "AND a.BUSINESS_TX_TP_CD = c.BUSINESS_TX_TP_CD "
                        + "AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL)) "
                        + "AND (? BETWEEN B.LAST_UPDATE_DT AND B.H_END_DT OR (? >= B.LAST_UPDATE_DT AND B.H_END_DT IS NULL)) "
                        + "AND (? BETWEEN C.LAST_UPDATE_DT AND C.EXPIRY_DT OR (? >= C.LAST_UPDATE_DT AND C.EXPIRY_DT IS NULL))";
                input = new Object[7];
                input[0] = businessInternalTxnIdPK;
                input[1] = tsAsOfDate;
                input[2] = tsAsOfDate;
                input[3] = tsAsOfDate;
                input[4] = tsAsOfDate;
                input[5] = tsAsOfDate;
                input[6] = tsAsOfDate;
            } // end of if time travel is inquried
            else {// if time travel is NOT inquried
                input = new Object[1];
                input[0] = businessInternalTxnIdPK;
                // The current-table query has no expiry filter, so a link is returned even when
                // its internal type has expired.
                sql = "SELECT " + "a.BUS_INTERN_TXN_ID , " + "a.BUSINESS_TX_TP_CD,  " + "a.INTERNAL_BUS_TX_TP, " + "a. INT_TX_LOG_IND,  "
                        + "a.LAST_UPDATE_DT AS BUS_LAST_UPDATE_DT, " + "b.NAME AS INTERNAL_TX_VALUE, " + "b.DESCRIPTION AS INT_TX_DESCRIPTION, "
                        + "b.COMPONENT_TYPE_ID AS COMPONENT_TYPE_ID , " + "b.PARENT_INTERNAL_BUS_TX_TP , " + "b.EXPIRY_DT, "
                        + "b.LAST_UPDATE_DT AS INT_LAST_UPDATE_DT, " + "c.NAME AS BUSINESS_TX_VALUE " + "FROM BUSINTERNALTXN a, CDINTERNALTXNTP B, CDBUSINESSTXTP C "
                        + "WHERE a.BUS_INTERN_TXN_ID = ? " + "AND a.INTERNAL_BUS_TX_TP = b.INTERNAL_BUS_TX_TP "
                        + "AND a.BUSINESS_TX_TP_CD = c.BUSINESS_TX_TP_CD";
            } // end of if time travel is NOT inquried

            QueryConnection conn = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                rs = conn.queryResults(sql, input); // use connection
                DWLInternalTxnResultSetProcessor processor = new DWLInternalTxnResultSetProcessor();
                vecDWLInternalTxnBObj = processor.getObjectFromResultSet(rs);
            } finally {
                try {
                    if (conn != null) {
                        conn.close();
                    }
                } catch (Exception ignoreException) {
                    // ignoring the exception as this is occuring in the finally block.
                }
            }
            // An id with no row is not an error. The caller gets the pre/post object's current
            // object, which this method has not set at this point.
            if (vecDWLInternalTxnBObj.size() == 0) {
                // return if internalTxn is not found
                postExecute(theDWLPrePostObject);
                return (DWLInternalTxnBObj) theDWLPrePostObject.getCurrentObject();
            }

            // Only the first row is used, even if the query returned more.
            DWLInternalTxnBObj aDWLInternalTxnBObj = (DWLInternalTxnBObj) vecDWLInternalTxnBObj.elementAt(0);
            InternalTransactionTypeBObj eObjInternalTxnTp = null;

            CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();
            // The internal type fields are refreshed from CdInternalTxnTp, and a null lookup
            // leaves the values read by SQL.
            if (aDWLInternalTxnBObj != null && aDWLInternalTxnBObj.getInternalTxType() != null) {
                eObjInternalTxnTp = (InternalTransactionTypeBObj) codeTypeCompHelper.getCodeTypeByCode("CdInternalTxnTp",
                        theDWLControl.getRequesterLanguage(), aDWLInternalTxnBObj.getInternalTxType(), theDWLControl);
            }

            if (eObjInternalTxnTp != null) {
                aDWLInternalTxnBObj.setInternalTxValue(eObjInternalTxnTp.getname());
                aDWLInternalTxnBObj.setInternalTxDescription(eObjInternalTxnTp.getdescription());
                aDWLInternalTxnBObj.setExpiryDate(eObjInternalTxnTp.getexpiry_dt());
                aDWLInternalTxnBObj.setInternalTxLastUpdateDate(eObjInternalTxnTp.getlast_update_dt());
                aDWLInternalTxnBObj.setComponentTypeId(eObjInternalTxnTp.getcomponent_tp_cd());
                aDWLInternalTxnBObj.setParentInternalTxType(eObjInternalTxnTp.getparent_internal_bus_tx_tp());
            }

            BusinessTransactionTypeBObj businessTransactionTypeBObj = null;
            if (aDWLInternalTxnBObj != null && aDWLInternalTxnBObj.getBusinessTxType() != null) {
                businessTransactionTypeBObj = (BusinessTransactionTypeBObj) codeTypeCompHelper.getCodeTypeByCode("CdBusinessTxTp",
                        theDWLControl.getRequesterLanguage(), aDWLInternalTxnBObj.getBusinessTxType(), theDWLControl);
            }
            if (businessTransactionTypeBObj != null) {
                aDWLInternalTxnBObj.setBusinessTxValue(businessTransactionTypeBObj.getname());
            }

            // set the currentObject to be DWLInternalTxnBObj
            theDWLPrePostObject.setCurrentObject((DWLInternalTxnBObj) vecDWLInternalTxnBObj.elementAt(0));
            postExecute(theDWLPrePostObject);
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "READERR", "10235", theDWLControl, new String[]{}, "",
                    errHandler);
        }

        // The result is read from the pre/post object rather than from the local row. If
        // postExecute replaced the current object, the caller receives that replacement.
        return (DWLInternalTxnBObj) theDWLPrePostObject.getCurrentObject();
    }

    /**
     * @param businessTxnIdPK
     * @param inquiryLevel
     * @param theDWLControl
     * @return DWLBusinessTxnBObj
     * @throws DWLBaseException
     */
    @Override
    public DWLBusinessTxnBObj getBusinessTransaction(String businessTxnIdPK, String inquiryLevel, DWLControl theDWLControl)
            throws DWLBaseException {
        // Reads one business transaction type by its code, BUSINESS_TX_TP_CD, which serves as the
        // key, and nests children by inquiry level 0 to 2. Level 1 adds requests and responses;
        // level 2 also adds all internal transactions, expired or not. As with the other single
        // reads, the result comes back through the pre/post object.
        Vector vecDWLBusinessTxnBObj = null;
        DWLStatus status = new DWLStatus();
        // input validation
        // if the businessTxnIdPK or inquiryLevel is blank or empty
        if (isEmpty(businessTxnIdPK) || isEmpty(inquiryLevel)) {

            // The code and level are both checked for blank here, and the level is checked again
            // by validateInquiryLevel. A blank level therefore adds two errors, reasons 10202 and
            // 10801, to the same status.
            StringBuffer err = new StringBuffer("BusinessTxnIdPK: ").append(businessTxnIdPK).append(", InquiryLevel: ").append(inquiryLevel);
            DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "READERR", "10202",
                    theDWLControl, new String[]{err.toString()}, err.toString(), errHandler);
        }

        // validate the inquiry level
        validateInquiryLevel(inquiryLevel, Integer.valueOf("0"), Integer.valueOf("2"), theDWLControl, status, "4002",
                null);

        // Any of those errors stops the read here with the full status attached.
        if (status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9L) { // validation error
            DWLReadException readEx = new DWLReadException(); // throw error
            readEx.setStatus(status);
            throw readEx;
        }
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        try {
            // call preExecute()
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getBusinessTransaction_COMPONENT");
            theDWLPrePostObject.setDWLControl(theDWLControl);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            theDWLPrePostObject.setInquiryParams(new String[]{businessTxnIdPK, inquiryLevel});
            preExecute(theDWLPrePostObject);

            // return if skip execut flag in PrePostObject is true
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                return (DWLBusinessTxnBObj) theDWLPrePostObject.getCurrentObject();
            }

            // get the as of date if it's provided in the DWLControl
            String sql = null;
            ResultSet rs = null;
            Object[] input = null;
            Timestamp tsAsOfDate = null;
            String asOfDate = (String) theDWLControl.get("inquire_as_of_date");
            if (StringUtils.isNonBlank(asOfDate)) {

                // get the inquiry date
                tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, theDWLControl);
                // time travel is inquired
                sql = "SELECT " + "A.H_BUSINESS_TX_TP_C AS HIST_ID_PK, " + "A.H_ACTION_CODE AS H_ACTION_CODE, " + "A.H_CREATED_BY AS H_CREATED_BY, "
                        + "A.H_CREATE_DT AS H_CREATE_DT, " + "A.H_END_DT AS H_END_DT," + "a.BUSINESS_TX_TP_CD, " + "NAME, " + "a.DESCRIPTION, " + "a.TX_LOG_IND, "
                        + "a.TX_OBJECT_TP, " + "a.PARENT_BUSINESS_TX_TP_CD, " + "a.DEPRECATED_SINCE, " + "a.EXPIRY_DT, " + "a.LAST_UPDATE_DT, "
                        + "b.DWL_PROD_TP_CD, " + "b.DWL_PROD_NAME " + "FROM H_CDBUSINESSTXTP a, CDDWLPRODUCTTP b " + "WHERE A.BUSINESS_TX_TP_CD = ? "
                        + "AND a.DWL_PROD_TP_CD = b.DWL_PROD_TP_CD "
                        + "AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL)) " + "AND ? >= B.LAST_UPDATE_DT ";
                // There are four values: the code, then the as-of timestamp for both halves of the
                // history window and for the product table, which is read from its current table
                // and only bounded by LAST_UPDATE_DT.
                input = new Object[4];
                input[0] = businessTxnIdPK;
                input[1] = tsAsOfDate;
                input[2] = tsAsOfDate;
                input[3] = tsAsOfDate;
            }// end of if time travel is inquried
            else {
                // if time travel is NOT inquried
                input = new Object[1];
                input[0] = businessTxnIdPK;
                // The current query has no expiry filter, so expired types are returned as well.
                sql = "SELECT " + "a.BUSINESS_TX_TP_CD, " + "NAME, " + "a.DESCRIPTION, " + "a.TX_LOG_IND, " + "a.TX_OBJECT_TP, "
                        + "a.PARENT_BUSINESS_TX_TP_CD, " + "a.DEPRECATED_SINCE, " + "a.EXPIRY_DT, " + "a.LAST_UPDATE_DT, " + "b.DWL_PROD_TP_CD, " + "b.DWL_PROD_NAME "
                        + "FROM CDBUSINESSTXTP a, CDDWLPRODUCTTP b " + "WHERE BUSINESS_TX_TP_CD = ? " + "AND a.DWL_PROD_TP_CD = b.DWL_PROD_TP_CD";
            }// end of time travel is NOT inquried
            QueryConnection conn = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                rs = conn.queryResults(sql, input); // use connection
                DWLBusinessTxnResultSetProcessor processor = new DWLBusinessTxnResultSetProcessor();
                vecDWLBusinessTxnBObj = processor.getObjectFromResultSet(rs);
            } finally {
                try {
                    if (conn != null) {
                        conn.close();
                    }
                } catch (Exception ignoreException) {
                    // ignoring the exception as this is occuring in the finally block.
                }
            }
            // With no row, the nested reads are skipped and the hooks' current object is returned.
            if (vecDWLBusinessTxnBObj.size() == 0) {
                // return if businessTxn is not found
                postExecute(theDWLPrePostObject);
                return (DWLBusinessTxnBObj) theDWLPrePostObject.getCurrentObject();
            }

            DWLBusinessTxnBObj aDWLBusinessTxnBObj = (DWLBusinessTxnBObj) vecDWLBusinessTxnBObj.elementAt(0);

            // The parsed level is 0, 1 or 2 after validation.
            int iLevel = Integer.parseInt(inquiryLevel);
            // based on input inquiryLevel, add DWLBusinessTxnRequest, Response and internal Transaction Bobjs
            if (iLevel > 0) {
                // get BusinessTxnRequest members
                Vector vecDWLBusinessTxnRequestBObj = getAllBusinessTxnRequests(aDWLBusinessTxnBObj.getBusinessTxType(), "0", // only need to get businessTxnRequest,
                        // no nested children
                        theDWLControl);
                // Empty vectors are skipped here as well as nulls; in either case nothing would be
                // appended.
                if (vecDWLBusinessTxnRequestBObj != null && vecDWLBusinessTxnRequestBObj.size() > 0) {
                    aDWLBusinessTxnBObj.getItemsDWLBusinessTxnRequestBObj().addAll(vecDWLBusinessTxnRequestBObj); // add
                    // the
                    // entire
                    // vector
                }
                // get Business Response members
                Vector vecDWLBusinessTxnResponseBObj = getAllBusinessTxnResponses(aDWLBusinessTxnBObj.getBusinessTxType(), "0", // only need to get businessTxnResponse,
                        // no nested children
                        theDWLControl);
                if (vecDWLBusinessTxnResponseBObj != null && vecDWLBusinessTxnResponseBObj.size() > 0) {
                    aDWLBusinessTxnBObj.getItemsDWLBusinessTxnResponseBObj().addAll(vecDWLBusinessTxnResponseBObj); // add
                    // the
                    // entire
                    // vector
                }

                // get getItemsDWLInternalTxnBObj, if needed
                if (iLevel > 1) {
                    // The level passed down is iLevel - 2, which is always "0" because iLevel is
                    // at most 2 here: level 2 gives String.valueOf(0), the only level
                    // getAllBusinessInternalTxns accepts. The empty filter matches neither
                    // "ACTIVE" nor "INACTIVE", so all links are returned.
                    Vector vecDWLInternalTxnBObj = getAllBusinessInternalTxns(aDWLBusinessTxnBObj.getBusinessTxType(), "", // get all
                            // getAllBusinessInternalTxns,
                            // no filter
                            String.valueOf(iLevel - 2), // only need to get businessInternalTxn, by
                            // reducing the inquiry level by 2.
                            theDWLControl);
                    if (vecDWLInternalTxnBObj != null && vecDWLInternalTxnBObj.size() > 0) {
                        aDWLBusinessTxnBObj.getItemsDWLInternalTxnBObj().addAll(vecDWLInternalTxnBObj); // add
                        // the
                        // entire
                        // Vector
                    }
                } // end of if iLevel is larger than 1
            }

            // set the currentObject to be DWLBusinessTxnBObj
            theDWLPrePostObject.setCurrentObject((DWLBusinessTxnBObj) vecDWLBusinessTxnBObj.elementAt(0));
            postExecute(theDWLPrePostObject); // postexecute calls

        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "READERR", "10235", theDWLControl, new String[]{}, "",
                    errHandler);
        }

        // The caller receives the current object as left by postExecute.
        return (DWLBusinessTxnBObj) theDWLPrePostObject.getCurrentObject();
    }

    /**
     * Get BusinessTxnBObj by Name.
     * 
     * @param application
     * @param businessTxnName
     * @param inquiryLevel
     * @param theDWLControl
     * @return DWLBusinessTxnBObj
     * @throws DWLBaseException
     */
    @Override
    public DWLBusinessTxnBObj getBusinessTransactionByName(String application, String businessTxnName, String inquiryLevel, DWLControl theDWLControl)
            throws DWLBaseException {
        // Reads one business transaction type by its NAME within an application. The application
        // name is first turned into its product type code through the CdDWLProductTp code table,
        // and the query then matches both name and product code. Nesting by level 0 to 2 works as
        // in getBusinessTransaction.
        Vector vecDWLBusinessTxnBObj = null;
        DWLStatus status = new DWLStatus();
        // input validation
        // if the application, businessTxnName or inquiryLevel is blank or empty
        if (isEmpty(application) || isEmpty(businessTxnName) || isEmpty(inquiryLevel)) {

            StringBuffer err = new StringBuffer("Application: ").append(application).append("BusinessTxnName").append(businessTxnName).append(", InquiryLevel: ")
                    .append(inquiryLevel);
            DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "READERR", "10202",
                    theDWLControl, new String[]{err.toString()}, err.toString(), errHandler);
        }

        // validate the inquiry level
        validateInquiryLevel(inquiryLevel, Integer.valueOf("0"), Integer.valueOf("2"), theDWLControl, status, "4002",
                null);

        // A blank application, a blank name, or a bad level ends the call before preExecute.
        if (status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9L) { // validation error
            DWLReadException readEx = new DWLReadException(); // throw error
            readEx.setStatus(status);
            throw readEx;
        }
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        try {
            // call preExecute()
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getBusinessTransactionByName_COMPONENT");
            theDWLPrePostObject.setDWLControl(theDWLControl);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            theDWLPrePostObject.setInquiryParams(new String[]{application, businessTxnName, inquiryLevel});
            preExecute(theDWLPrePostObject);

            // return if skip execut flag in PrePostObject is true
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                return (DWLBusinessTxnBObj) theDWLPrePostObject.getCurrentObject();
            }

            // The product code is resolved with the as-of date cleared (getTpCdByName does this),
            // so the current code-table entry is used even for a time-travel read.
            String dwlProdTpCd = getTpCdByName(application, "CdDWLProductTp", theDWLControl);

            // An unknown application adds error 16101 to the status but does not throw here. The
            // query below still runs with whatever getTpCdByName returned, null when nothing
            // matched. A null bound to "= ?" matches no row under SQL comparison rules, so the
            // method then ends on the empty-result path.
            if (isEmpty(dwlProdTpCd)) {
                StringBuffer err = new StringBuffer("Application: ").append(application);
                DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "READERR", "16101",
                        theDWLControl, new String[]{err.toString()}, err.toString(), errHandler);
            }
            // get the as of date if it's provided in the DWLControl
            String sql = null;
            ResultSet rs = null;
            Object[] input = null;
            Timestamp tsAsOfDate = null;
            String asOfDate = (String) theDWLControl.get("inquire_as_of_date");
            if (StringUtils.isNonBlank(asOfDate)) {
                // get the inqury date
                tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, theDWLControl);
                // time travel is inquired
                sql = "SELECT " + "A.H_BUSINESS_TX_TP_C AS HIST_ID_PK, " + "A.H_ACTION_CODE AS H_ACTION_CODE, " + "A.H_CREATED_BY AS H_CREATED_BY, "
                        + "A.H_CREATE_DT AS H_CREATE_DT, " + "A.H_END_DT AS H_END_DT," + "a.BUSINESS_TX_TP_CD, " + "NAME, " + "a.DESCRIPTION, " + "a.TX_LOG_IND, "
                        + "a.TX_OBJECT_TP, " + "a.PARENT_BUSINESS_TX_TP_CD, " + "a.DEPRECATED_SINCE, " + "a.EXPIRY_DT, " + "a.LAST_UPDATE_DT, "
                        + "b.DWL_PROD_TP_CD, " + "b.DWL_PROD_NAME " + "FROM H_CDBUSINESSTXTP a, CDDWLPRODUCTTP b " + "WHERE a.Name = ? " + "AND a.DWL_PROD_TP_CD = ? "
                        + "AND a.DWL_PROD_TP_CD = b.DWL_PROD_TP_CD "
                        + "AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL)) " + "AND ? >= B.LAST_UPDATE_DT";
                // There are five values in text order: name, product code, then the as-of
                // timestamp for the two halves of the history window and for the product table's
                // update bound.
                input = new Object[5];
                input[0] = businessTxnName;
                input[1] = dwlProdTpCd;
                input[2] = tsAsOfDate;
                input[3] = tsAsOfDate;
                input[4] = tsAsOfDate;
            }// end of if time travel is inquried
            else {
                // if time travel is NOT inquried
                input = new Object[2];
                input[0] = businessTxnName;
                // The current query binds only the name and the product code; there is no expiry
                // condition.
                input[1] = dwlProdTpCd;

                sql = "SELECT " + "a.BUSINESS_TX_TP_CD, " + "NAME, " + "a.DESCRIPTION, " + "a.TX_LOG_IND, " + "a.TX_OBJECT_TP, "
                        + "a.PARENT_BUSINESS_TX_TP_CD, " + "a.DEPRECATED_SINCE, " + "a.EXPIRY_DT, " + "a.LAST_UPDATE_DT, " + "b.DWL_PROD_TP_CD, " + "b.DWL_PROD_NAME "
                        + "FROM CDBUSINESSTXTP a, CDDWLPRODUCTTP b " + "WHERE a.Name = ? " + "AND a.DWL_PROD_TP_CD = ? " + "AND a.DWL_PROD_TP_CD = b.DWL_PROD_TP_CD";
            }// end of time travel is NOT inquried

            QueryConnection conn = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                rs = conn.queryResults(sql, input); // use connection
                DWLBusinessTxnResultSetProcessor processor = new DWLBusinessTxnResultSetProcessor();
                vecDWLBusinessTxnBObj = processor.getObjectFromResultSet(rs);
            } finally {
                try {
                    if (conn != null) {
                        conn.close();
                    }
                } catch (Exception ignoreException) {
                    // ignoring the exception as this is occuring in the finally block.
                }
            }
            // No matching name for that product returns the hooks' current object.
            if (vecDWLBusinessTxnBObj.size() == 0) {
                // return if businessTxn is not found
                postExecute(theDWLPrePostObject);
                return (DWLBusinessTxnBObj) theDWLPrePostObject.getCurrentObject();
            }

            DWLBusinessTxnBObj aDWLBusinessTxnBObj = (DWLBusinessTxnBObj) vecDWLBusinessTxnBObj.elementAt(0);
            // The level is 0 to 2 after validation.
            int iLevel = Integer.parseInt(inquiryLevel);

            // based on input inquiryLevel, add DWLBusinessTxnRequest, Response and internal Transaction Bobjs
            if (iLevel > 0) {
                // get BusinessTxnRequest members
                Vector vecDWLBusinessTxnRequestBObj = getAllBusinessTxnRequests(aDWLBusinessTxnBObj.getBusinessTxType(), "0", // only need to get businessTxnRequest,
                        // no nested children
                        theDWLControl);
                if (vecDWLBusinessTxnRequestBObj != null && vecDWLBusinessTxnRequestBObj.size() > 0) {
                    aDWLBusinessTxnBObj.getItemsDWLBusinessTxnRequestBObj().addAll(vecDWLBusinessTxnRequestBObj); // add
                    // the
                    // entire
                    // vector
                }
                // get Business Response members
                Vector vecDWLBusinessTxnResponseBObj = getAllBusinessTxnResponses(aDWLBusinessTxnBObj.getBusinessTxType(), "0", // only need to get businessTxnResponse,
                        // no nested children
                        theDWLControl);
                if (vecDWLBusinessTxnResponseBObj != null && vecDWLBusinessTxnResponseBObj.size() > 0) {
                    aDWLBusinessTxnBObj.getItemsDWLBusinessTxnResponseBObj().addAll(vecDWLBusinessTxnResponseBObj); // add
                    // the
                    // entire
                    // vector
                }

                // get getItemsDWLInternalTxnBObj, if needed
                if (iLevel > 1) {
                    // The level arithmetic is the same as in getBusinessTransaction: level 2
                    // passes "0" with no filter, so expired internal transactions are included.
                    Vector vecDWLInternalTxnBObj = getAllBusinessInternalTxns(aDWLBusinessTxnBObj.getBusinessTxType(), "", // get all
                            // getAllBusinessInternalTxns,
                            // no filter
                            String.valueOf(iLevel - 2), // only need to get businessInternalTxn, by
                            // reducing the inquiry level by 2.
                            theDWLControl);
                    if (vecDWLInternalTxnBObj != null && vecDWLInternalTxnBObj.size() > 0) {
                        aDWLBusinessTxnBObj.getItemsDWLInternalTxnBObj().addAll(vecDWLInternalTxnBObj); // add
                        // the
                        // entire
                        // Vector
                    }
                } // end of if iLevel is larger than 1
            }

            // set the currentObject to be DWLBusinessTxnBObj
            theDWLPrePostObject.setCurrentObject((DWLBusinessTxnBObj) vecDWLBusinessTxnBObj.elementAt(0));
            postExecute(theDWLPrePostObject); // postexecute calls

        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "READERR", "10235", theDWLControl, new String[]{}, "",
                    errHandler);
        }

        return (DWLBusinessTxnBObj) theDWLPrePostObject.getCurrentObject();
    }

    /**
     * @param businessTxnReqIdPK
     * @param groupInquiryLevel
     * @param theDWLControl
     * @return DWLBusinessTxnRequestBObj
     * @throws DWLBaseException
     */
    @Override
    public DWLBusinessTxnRequestBObj getBusinessTxnRequest(String businessTxnReqIdPK, String groupInquiryLevel, DWLControl theDWLControl)
            throws DWLBaseException {
        // Reads one row of BUSINESSTXREQRESP by BUSTX_REQRESP_ID, with its parameter type. When
        // the row names an application and a group, it also gets its metadata group at
        // groupInquiryLevel 0 to 3. The query has no REQ_RESP_IND condition, so only the id
        // selects the row.
        Vector vecDWLBusinessTxnRequestBObj = null;
        DWLStatus status = new DWLStatus();
        // input validation
        // businessTxnReqIdPK and groupInquiryLevel should not be blank or empty
        if (isEmpty(businessTxnReqIdPK) || isEmpty(groupInquiryLevel)) {

            StringBuffer err = new StringBuffer("BusinessTxnReqIdPK: ").append(businessTxnReqIdPK).append(", GroupInquiryLevel: ").append(groupInquiryLevel);
            DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "READERR", "10202",
                    theDWLControl, new String[]{err.toString()}, err.toString(), errHandler);
        }

        // validate the groupInquiry level
        validateInquiryLevel(groupInquiryLevel, Integer.valueOf("0"), Integer.valueOf("3"), theDWLControl, status, "4002",
                null);

        // A blank id or a group level outside 0 to 3 throws here.
        if (status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9L) { // validation error
            DWLReadException readEx = new DWLReadException(); // throw error
            readEx.setStatus(status);
            throw readEx;
        }

        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        try {
            // call preExecute
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getBusinessTxnRequest_COMPONENT");
            theDWLPrePostObject.setDWLControl(theDWLControl);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            theDWLPrePostObject.setInquiryParams(new String[]{businessTxnReqIdPK, groupInquiryLevel});
            preExecute(theDWLPrePostObject);

            // return if skip execution flag is true
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                return (DWLBusinessTxnRequestBObj) theDWLPrePostObject.getCurrentObject();
            }

            // get the as of date if it's provided in the DWLControl
            String sql = null;
            ResultSet rs = null;
            Object[] input = null;
            Timestamp tsAsOfDate = null;
            String asOfDate = (String) theDWLControl.get("inquire_as_of_date");
            if (StringUtils.isNonBlank(asOfDate)) {

                // get the inquiry date
                tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, theDWLControl);
                // The id condition sits in the INNER JOIN's ON clause instead of a WHERE clause;
                // for an inner join this selects the same rows. The placeholders in text order
                // are: the id, four timestamps for the two windows inside the inner join, and two
                // for the parameter table in the LEFT JOIN, seven in all.
                sql = "SELECT " + "A.H_BUSTX_REQRESP_ID AS HIST_ID_PK, " + "A.H_ACTION_CODE AS H_ACTION_CODE, " + "A.H_CREATED_BY AS H_CREATED_BY, "
                        + "A.H_CREATE_DT AS H_CREATE_DT, " + "A.H_END_DT AS H_END_DT," + "a. BUSTX_REQRESP_ID, " + "a.BUSINESS_TX_TP_CD, "
                        + "b.NAME AS BUSINESS_TX_VALUE, " + "a.APPLICATION, " + "a.GROUP_NAME, " + "a.REQ_RESP_IND, " + "a.TX_PARAM_TP_CD, " + "c.NAME AS PARAM_VALUE, "
                        + "a.PARAM_NAME, " + "a.PARAM_ORDER, " + "a.LAST_UPDATE_USER, " + "a.LAST_UPDATE_DT " + "FROM H_BUSINESSTXREQRES a "
                        + "INNER JOIN CDBUSINESSTXTP b " + "ON a.BUSTX_REQRESP_ID = ? " + "AND a.BUSINESS_TX_TP_CD = b.BUSINESS_TX_TP_CD "
                        + "AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL)) "
                        + "AND (? BETWEEN B.LAST_UPDATE_DT AND B.EXPIRY_DT OR (? >= B.LAST_UPDATE_DT AND B.EXPIRY_DT IS NULL)) " + " LEFT JOIN  "
                        + "CDTXPARAMTP c ON a.TX_PARAM_TP_CD = c.TX_PARAM_TP_CD "
                        + "AND (? BETWEEN C.LAST_UPDATE_DT AND C.EXPIRY_DT OR (? >= C.LAST_UPDATE_DT AND C.EXPIRY_DT IS NULL))";
                input = new Object[7];
                input[0] = businessTxnReqIdPK;
                input[1] = tsAsOfDate;
                input[2] = tsAsOfDate;
                input[3] = tsAsOfDate;
                input[4] = tsAsOfDate;
                input[5] = tsAsOfDate;
                input[6] = tsAsOfDate;
            } // end of if time travel is inquried
            else {// if time travel is NOT inquried
                input = new Object[1];
                input[0] = businessTxnReqIdPK;
                // In the current query, the inner join requires a business type row and the left
                // join keeps a request that has no parameter type.
                sql = "SELECT " + "a.BUSTX_REQRESP_ID, " + "a.BUSINESS_TX_TP_CD, " + "b.NAME AS BUSINESS_TX_VALUE, " + "a.APPLICATION, " + "a.GROUP_NAME, "
                        + "a.REQ_RESP_IND, " + "a.TX_PARAM_TP_CD, " + "c.NAME AS PARAM_VALUE, " + "a.PARAM_NAME, " + "a.PARAM_ORDER, " + "a.LAST_UPDATE_USER, "
                        + "a.LAST_UPDATE_DT " + "FROM BUSINESSTXREQRESP a " + "INNER JOIN CDBUSINESSTXTP b ON  a.BUSTX_REQRESP_ID = ? "
                        + "AND  a.BUSINESS_TX_TP_CD = b.BUSINESS_TX_TP_CD " + "LEFT JOIN CDTXPARAMTP c on a.TX_PARAM_TP_CD = c.TX_PARAM_TP_CD";
            } // end of if time travel is NOT inquried

            QueryConnection conn = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                rs = conn.queryResults(sql, input); // use connection
                DWLBusinessTxnRequestResultSetProcessor processor = new DWLBusinessTxnRequestResultSetProcessor();
                vecDWLBusinessTxnRequestBObj = processor.getObjectFromResultSet(rs);
            } finally {
                try {
                    if (conn != null) {
                        conn.close();
                    }
                } catch (Exception ignoreException) {
                    // ignoring the exception as this is occuring in the finally block.
                }
            }
            if (vecDWLBusinessTxnRequestBObj.size() == 0) {
                // return if businessTxnRequest is not found
                postExecute(theDWLPrePostObject);
                return (DWLBusinessTxnRequestBObj) theDWLPrePostObject.getCurrentObject();
            }

            // Only the first row is used.
            DWLBusinessTxnRequestBObj aDWLBusinessTxnRequestBObj = (DWLBusinessTxnRequestBObj) vecDWLBusinessTxnRequestBObj.elementAt(0);

            CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();

            BusinessTransactionTypeBObj eObjBusinesstxtp = null;
            if (aDWLBusinessTxnRequestBObj != null && aDWLBusinessTxnRequestBObj.getBusinessTxType() != null) {
                eObjBusinesstxtp = (BusinessTransactionTypeBObj) codeTypeCompHelper.getCodeTypeByCode("CdBusinessTxTp",
                        theDWLControl.getRequesterLanguage(), aDWLBusinessTxnRequestBObj.getBusinessTxType(), theDWLControl);
            }
            // The business type name from the code table replaces BUSINESS_TX_VALUE when a lookup
            // result exists.
            if (eObjBusinesstxtp != null) {
                aDWLBusinessTxnRequestBObj.setBusinessTxValue(eObjBusinesstxtp.getname());
            }

            TransactionParameterTypeBObj eObjTxParamTp = null;
            if (aDWLBusinessTxnRequestBObj != null && aDWLBusinessTxnRequestBObj.getParameterType() != null) {
                eObjTxParamTp = (TransactionParameterTypeBObj) codeTypeCompHelper.getCodeTypeByCode("CdTxParamTp",
                        theDWLControl.getRequesterLanguage(), aDWLBusinessTxnRequestBObj.getParameterType(), theDWLControl);
            }
            // The parameter type name is refreshed the same way, and a null lookup keeps
            // PARAM_VALUE from the query.
            if (eObjTxParamTp != null) {
                aDWLBusinessTxnRequestBObj.setParameterValue(eObjTxParamTp.getname());
            }

            // After validation the level is 0 to 3, so a group is attached at every level when the
            // application and group are non-blank. The admin metadata component is looked up only
            // on this path.
            int iLevel = Integer.parseInt(groupInquiryLevel);
            if (iLevel >= 0 && aDWLBusinessTxnRequestBObj != null) {
                IDWLAdminMetadataComponent dwlAdminMatadataComponent = (IDWLAdminMetadataComponent) DWLAdminClassFactory
                        .getDWLAdminComponent("admin_metadata_component");
                // if the application is not null and group name is not null
                if (StringUtils.isNonBlank(aDWLBusinessTxnRequestBObj.getApplication())
                        && StringUtils.isNonBlank(aDWLBusinessTxnRequestBObj.getGroupName())) {
                    // go and get the group by app name and group name,
                    DWLVGroupBObj aDWLVGroupBObj = dwlAdminMatadataComponent.getMetaGroup(aDWLBusinessTxnRequestBObj.getApplication(),
                            aDWLBusinessTxnRequestBObj.getGroupName(), "ACTIVE", groupInquiryLevel, theDWLControl);
                    // and add it to the return object,
                    if (aDWLVGroupBObj != null) {
                        aDWLBusinessTxnRequestBObj.setVGroupBObj(aDWLVGroupBObj);
                    }
                }
            }

            // set the currentObject to be DWLBusinessTxnRequestBObj
            theDWLPrePostObject.setCurrentObject((DWLBusinessTxnRequestBObj) vecDWLBusinessTxnRequestBObj.elementAt(0));
            postExecute(theDWLPrePostObject);
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "READERR", "10235", theDWLControl, new String[]{}, "",
                    errHandler);
        }

        // The caller gets the current object as left by postExecute.
        return (DWLBusinessTxnRequestBObj) theDWLPrePostObject.getCurrentObject();
    }

    /**
     * @param businessTxRespIdPK
     * @param groupInquiryLevel
     * @param theDWLControl
     * @return DWLBusinessTxnResponseBObj
     * @throws DWLBaseException
     */
    @Override
    public DWLBusinessTxnResponseBObj getBusinessTxnResponse(String businessTxRespIdPK, String groupInquiryLevel, DWLControl theDWLControl)
            throws DWLBaseException {
        // Reads one row of BUSINESSTXREQRESP by id as a response: the business type name from the
        // code table, the collection indicator from the row, and the metadata group when the
        // application and group are set. The history query pairs H_BUSINESSTXREQRES with the
        // current CDBUSINESSTXTP table, which is bounded by its EXPIRY_DT.
        Vector vecDWLBusinessTxnResponseBObj = null;
        DWLStatus status = new DWLStatus();
        // input validation
        // businessTxRespIdPK and groupInquiryLevel should not be empty or blank
        if (isEmpty(businessTxRespIdPK) || isEmpty(groupInquiryLevel)) {

            StringBuffer err = new StringBuffer("BusinessTxRespIdPK: ").append(businessTxRespIdPK).append(", GroupInquiryLevel: ").append(groupInquiryLevel);
            DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "READERR", "10202",
                    theDWLControl, new String[]{err.toString()}, err.toString(), errHandler);
        }

        // validate the group inquiry level
        validateInquiryLevel(groupInquiryLevel, Integer.valueOf("0"), Integer.valueOf("3"), theDWLControl, status, "4002",
                null);

        // A blank id or a group level outside 0 to 3 throws before the hooks run.
        if (status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9L) { // validation error
            DWLReadException readEx = new DWLReadException(); // throw error
            readEx.setStatus(status);
            throw readEx;
        }

        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        try {
            // initialize the DWLPrePostObject
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getBusinessTxnResponse_COMPONENT");
            theDWLPrePostObject.setDWLControl(theDWLControl);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            theDWLPrePostObject.setInquiryParams(new String[]{businessTxRespIdPK, groupInquiryLevel});
            // call preExecute
            preExecute(theDWLPrePostObject);

            // return if the skip execution flag is set to true
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                return (DWLBusinessTxnResponseBObj) theDWLPrePostObject.getCurrentObject();
            }

            // get the as of date if it's provided in the DWLControl
            String sql = null;
            ResultSet rs = null;
            Object[] input = null;
            Timestamp tsAsOfDate = null;
            String asOfDate = (String) theDWLControl.get("inquire_as_of_date");
            if (StringUtils.isNonBlank(asOfDate)) {

                // get the inquiry date
                tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, theDWLControl);
                // There are five placeholders: the id, then four timestamps, two for each window.
                sql = "SELECT " + "A.H_BUSTX_REQRESP_ID AS HIST_ID_PK, " + "A.H_ACTION_CODE AS H_ACTION_CODE, " + "A.H_CREATED_BY AS H_CREATED_BY, "
                        + "A.H_CREATE_DT AS H_CREATE_DT, " + "A.H_END_DT AS H_END_DT," + "a. BUSTX_REQRESP_ID, " + "a.BUSINESS_TX_TP_CD, "
                        + "b.NAME AS BUSINESS_TX_VALUE, " + "a.APPLICATION, " + "a.GROUP_NAME, " + "a.REQ_RESP_IND, " + "a.LAST_UPDATE_USER, " + "a.LAST_UPDATE_DT, "
                        + "a.COLLECTION_IND " + "FROM H_BUSINESSTXREQRES a, CDBUSINESSTXTP b " + "WHERE a.BUSTX_REQRESP_ID = ? " + "AND a.BUSINESS_TX_TP_CD = b.BUSINESS_TX_TP_CD "
                        + "AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL)) "
                        + "AND (? BETWEEN B.LAST_UPDATE_DT AND B.EXPIRY_DT OR (? >= B.LAST_UPDATE_DT AND B.EXPIRY_DT IS NULL))";
                input = new Object[5];
                input[0] = businessTxRespIdPK;
                input[1] = tsAsOfDate;
                input[2] = tsAsOfDate;
                input[3] = tsAsOfDate;
                input[4] = tsAsOfDate;
            }// end of if time travel is inquried
            else {// if time travel is NOT inquried
                input = new Object[1];
                input[0] = businessTxRespIdPK;
                // The current query has no REQ_RESP_IND condition, so the id alone selects the
                // row.
                sql = "SELECT " + "a. BUSTX_REQRESP_ID, " + "a.BUSINESS_TX_TP_CD, " + "b.NAME AS BUSINESS_TX_VALUE, " + "a.APPLICATION, " + "a.GROUP_NAME, "
                        + "a.REQ_RESP_IND, " + "a.LAST_UPDATE_USER, " + "a.LAST_UPDATE_DT, " + "a.COLLECTION_IND " + "FROM BUSINESSTXREQRESP a, CDBUSINESSTXTP b "
                        + "WHERE a.BUSTX_REQRESP_ID = ? " + "AND a.BUSINESS_TX_TP_CD = b.BUSINESS_TX_TP_CD";
            }// end of if time travel is NOT inquried

            QueryConnection conn = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                rs = conn.queryResults(sql, input); // use connection
                DWLBusinessTxnResponseResultSetProcessor processor = new DWLBusinessTxnResponseResultSetProcessor();
                vecDWLBusinessTxnResponseBObj = processor.getObjectFromResultSet(rs);
            } finally {
                try {
                    if (conn != null) {
                        conn.close();
                    }
                } catch (Exception ignoreException) {
                    // ignoring the exception as this is occuring in the finally block.
                }
            }
            // An unknown id returns the hooks' current object.
            if (vecDWLBusinessTxnResponseBObj.size() == 0) {
                // return if businessTxnResponse is not found
                postExecute(theDWLPrePostObject);
                return (DWLBusinessTxnResponseBObj) theDWLPrePostObject.getCurrentObject();
            }

            DWLBusinessTxnResponseBObj aDWLBusinessTxnResponseBObj = (DWLBusinessTxnResponseBObj) vecDWLBusinessTxnResponseBObj.elementAt(0);

            CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();

            BusinessTransactionTypeBObj eObjBusinesstxtp = null;
            if (aDWLBusinessTxnResponseBObj != null && aDWLBusinessTxnResponseBObj.getBusinessTxType() != null) {
                eObjBusinesstxtp = (BusinessTransactionTypeBObj) codeTypeCompHelper.getCodeTypeByCode("CdBusinessTxTp",
                        theDWLControl.getRequesterLanguage(), aDWLBusinessTxnResponseBObj.getBusinessTxType(), theDWLControl);
            }
            if (eObjBusinesstxtp != null) {
                aDWLBusinessTxnResponseBObj.setBusinessTxValue(eObjBusinesstxtp.getname());
            }

            // The level is 0 to 3 after validation, so the group branch below always runs.
            int iLevel = Integer.parseInt(groupInquiryLevel);
            // if the inquiry level is not negative
            if (iLevel >= 0 && aDWLBusinessTxnResponseBObj != null) {
                IDWLAdminMetadataComponent dwlAdminMatadataComponent = (IDWLAdminMetadataComponent) DWLAdminClassFactory
                        .getDWLAdminComponent("admin_metadata_component");
                // if the application is not blank and group name is not blank
                if (StringUtils.isNonBlank(aDWLBusinessTxnResponseBObj.getApplication())
                        && StringUtils.isNonBlank(aDWLBusinessTxnResponseBObj.getGroupName())) {
                    // go and get the group by app name and group name,
                    DWLVGroupBObj aDWLVGroupBObj = dwlAdminMatadataComponent.getMetaGroup(aDWLBusinessTxnResponseBObj.getApplication(),
                            aDWLBusinessTxnResponseBObj.getGroupName(), "ACTIVE", groupInquiryLevel, theDWLControl);
                    // and add it to the return object,
                    if (aDWLVGroupBObj != null) {
                        aDWLBusinessTxnResponseBObj.setVGroupBObj(aDWLVGroupBObj);
                    }
                }
            }

            // set the currentObject to be DWLBusinessTxnResponseBObj
            theDWLPrePostObject.setCurrentObject((DWLBusinessTxnResponseBObj) vecDWLBusinessTxnResponseBObj.elementAt(0));
            postExecute(theDWLPrePostObject);
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "READERR", "10235", theDWLControl, new String[]{}, "",
                    errHandler);
        }

        return (DWLBusinessTxnResponseBObj) theDWLPrePostObject.getCurrentObject();
    }

    /**
     * @param theDWLInternalTxnBObj
     * @return DWLInternalTxnBObj
     * @throws DWLBaseException
     */
    @Override
    public DWLInternalTxnBObj addBusinessInternalTransaction(DWLInternalTxnBObj theDWLInternalTxnBObj)
            throws DWLBaseException {
        // Inserts one link between a business transaction type and an internal transaction type
        // into BUSINTERNALTXN. The internal type is first added to the CdInternalTxnTp code table
        // when no entry has its code. The status already on the object is reused when present, so
        // errors from this add join the ones it already carries.
        DWLStatus status = theDWLInternalTxnBObj.getStatus();
        if (status == null) {
            status = new DWLStatus();
        }

        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        // The control comes from the object, not from a parameter. Code-type lookups and id
        // generation both read it, so the object must carry one.
        DWLControl control = theDWLInternalTxnBObj.getControl();
        String strPluggableID = null;

        try {
            // initialize the DWLPrePostObject
            theDWLPrePostObject.setActionCategoryString("add");
            theDWLPrePostObject.setCurrentObject(theDWLInternalTxnBObj);
            theDWLPrePostObject.setCurrentTransactionName("addBusinessInternalTransaction_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);

            // The code-table check runs before preExecute. The object preExecute sees therefore
            // already has its InternalTransactionTypeBObj and internal value filled from any code
            // or value match.
            boolean isExist = false;

            // check whether the internal transaction type already exists in CdInternalTxnTp
            isExist = isCdInternalTxnTpExist(theDWLInternalTxnBObj);

            // call preExecute
            preExecute(theDWLPrePostObject);

            // return if the skip execution flag is set to true
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                // On skip nothing is written, yet addRecord and setStatus still run, as on the
                // normal path.
                theDWLInternalTxnBObj.addRecord(); // register the DWLInternalTxnBObj with prePostObject
                theDWLInternalTxnBObj.setStatus(status);
                return theDWLInternalTxnBObj;
            }

            // check propertise to see if Id generation plugin is enabled for DWLInternalTxnId during add
            strPluggableID = getSuppliedIdPKFromBObj(theDWLInternalTxnBObj);
            // A non-empty supplied id wins. Otherwise DWLIDFactory generates a Long from the
            // control, and its decimal text becomes the id, for example 123456789 becomes
            // "123456789".
            if ((strPluggableID != null) && (strPluggableID.length() > 0)) {
                theDWLInternalTxnBObj.setBusInternalTxnId(strPluggableID);
            } else {
                // if we get here, then we need to generate the Id using DWLIDFactory
                DWLIDFactory idFactory = new DWLIDFactory();
                Long busInternalTxnId = (Long) idFactory.generateID(theDWLInternalTxnBObj.getControl());
                theDWLInternalTxnBObj.setBusInternalTxnId(busInternalTxnId.toString());
                strPluggableID = null;
            }

            // set last update date
            Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
            // The timestamp is kept on the object and converted back from its string form for the
            // insert. The stored LAST_UPDATE_DT is therefore the value a later update has to
            // present in its WHERE clause.
            theDWLInternalTxnBObj.setBusinessInternalTxLastUpdateDate(now);

            // The code-table row is written first, so the INTERNAL_BUS_TX_TP inserted below refers
            // to an entry that exists in CdInternalTxnTp.
            if (!isExist) {
                // only needed if the PK doesn't already exist in CdInternalTxnTp
                addCdInternalTxnTp(theDWLInternalTxnBObj);
            }
            // There are five values in the column order of the INSERT below.
            Object[] input = new Object[5];
            input[0] = theDWLInternalTxnBObj.getBusInternalTxnId();
            input[1] = theDWLInternalTxnBObj.getBusinessTxType();
            input[2] = theDWLInternalTxnBObj.getInternalTxType();
            input[3] = theDWLInternalTxnBObj.getBusinessInternalTxLogIndicator();
            input[4] = DWLFunctionUtils.getTimestampFromTimestampString(theDWLInternalTxnBObj.getBusinessInternalTxLastUpdateDate());
            String sql = "INSERT INTO BUSINTERNALTXN (" + "BUS_INTERN_TXN_ID, " + "BUSINESS_TX_TP_CD, " + "INTERNAL_BUS_TX_TP, " + "INT_TX_LOG_IND, " + "LAST_UPDATE_DT"
                    + ") VALUES (?, ?, ?, ?, ?)";
            QueryConnection conn = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                // update runs the INSERT. A duplicate key surfaces as an SQLException, handled by
                // the first catch.
                conn.update(sql, input); // use connection
            } finally {
                try {
                    if (conn != null) {
                        conn.close();
                    }
                } catch (Exception ignoreException) {
                    // ignoring the exception as this is occuring in the finally block.
                }
            }
            // Success order: postExecute, then addRecord, then setStatus. If postExecute throws,
            // the last two do not run.
            postExecute(theDWLPrePostObject);
            theDWLInternalTxnBObj.addRecord(); // register the DWLInternalTxnBObj with prePostObject
            theDWLInternalTxnBObj.setStatus(status);
        } catch (SQLException sqlEx) {
            // isDuplicateKeyException chooses between a duplicate-key error (DKERR, reason 12) and
            // a general insert error (INSERR, reason 15301).
            if (isDuplicateKeyException(sqlEx)) {
                // There are two message parameters. The first joins id, business type code,
                // business type name and log indicator with ", ". The second is ", " followed by
                // the class name. Both go into the Exception_Common_DuplicateKey text.
                String[] errParams = {new StringBuilder(String.valueOf(theDWLInternalTxnBObj.getBusInternalTxnId())).append(", ").append(theDWLInternalTxnBObj.getBusinessTxType()).append(", ").append(theDWLInternalTxnBObj.getBusinessTxValue()).append(", ").append(theDWLInternalTxnBObj.getBusinessInternalTxLogIndicator()).toString(), new StringBuilder(", ")
                        .append(theDWLInternalTxnBObj.getClass().getName()).toString()};
                DWLExceptionUtils.throwDWLDuplicateKeyException(new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)), status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "DKERR", "12", theDWLInternalTxnBObj.getControl(),
                        errHandler);
            } else
                DWLExceptionUtils.throwDWLBaseException(sqlEx, new DWLInsertException(sqlEx.toString()), status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "INSERR", "15301",
                        theDWLInternalTxnBObj.getControl(), new String[]{}, sqlEx.toString(), errHandler);
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            // Any other failure, including one from the code-table add or from id generation,
            // becomes an insert error with reason 15301.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(ex.toString()), status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "INSERR", "15301", theDWLInternalTxnBObj.getControl(),
                    new String[]{}, ex.toString(), errHandler);
        }
        return theDWLInternalTxnBObj;
    }

    /**
     * @param theDWLBusinessTxnBObj
     * @return DWLBusinessTxnBObj
     * @throws DWLBaseException
     */
    @Override
    public DWLBusinessTxnBObj addBusinessTransaction(DWLBusinessTxnBObj theDWLBusinessTxnBObj)
            throws DWLBaseException {
        // Inserts a business transaction type row into CDBUSINESSTXTP, then adds every child
        // internal transaction, request and response under the new code. BUSINESS_TX_TP_CD is the
        // key, so the supplied or generated id becomes the type code that the children are
        // attached to.
        DWLStatus status = theDWLBusinessTxnBObj.getStatus();
        if (status == null) {
            status = new DWLStatus();
        }

        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        DWLControl control = theDWLBusinessTxnBObj.getControl();
        String strPluggableID = null;

        try {
            // initialize the DWLPrePostObject
            theDWLPrePostObject.setActionCategoryString("add");
            theDWLPrePostObject.setCurrentObject(theDWLBusinessTxnBObj);
            theDWLPrePostObject.setCurrentTransactionName("addBusinessTransaction_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);

            // call preExecute
            preExecute(theDWLPrePostObject);

            // return if the skip execution flag is set to true
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                // On skip, neither the row nor any child is written, and the cache is not
                // invalidated.
                postExecute(theDWLPrePostObject);
                theDWLBusinessTxnBObj.addRecord(); // register the DWLBusinessTxnBObj with prePostObject
                theDWLBusinessTxnBObj.setStatus(status);
                return theDWLBusinessTxnBObj;
            }

            // check propertise to see if Id generation plugin is enabled for DWLBusinessTxnId during add
            strPluggableID = getSuppliedIdPKFromBObj(theDWLBusinessTxnBObj);
            if ((strPluggableID != null) && (strPluggableID.length() > 0)) {
                // The supplied or generated id is stored as the business type code. Any code set
                // earlier on the object is replaced by this value.
                theDWLBusinessTxnBObj.setBusinessTxType(strPluggableID);
            } else {
                DWLIDFactory idFactory = new DWLIDFactory();
                Long busInternalTxnId = (Long) idFactory.generateID(theDWLBusinessTxnBObj.getControl());
                theDWLBusinessTxnBObj.setBusinessTxType(busInternalTxnId.toString());
                strPluggableID = null;
            }

            // set last update date
            Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
            theDWLBusinessTxnBObj.setBusinessTxnLastUpdateDate(now);

            // There are ten values in INSERT column order. Expiry and last update are converted
            // from the object's string form to Timestamps; the other values are passed as the
            // object holds them.
            Object[] input = new Object[10];
            input[0] = theDWLBusinessTxnBObj.getBusinessTxType();
            input[1] = theDWLBusinessTxnBObj.getBusinessTxValue();
            input[2] = theDWLBusinessTxnBObj.getDescription();
            input[3] = theDWLBusinessTxnBObj.getTxnLogIndicator();
            input[4] = theDWLBusinessTxnBObj.getTxnObjectType();
            input[5] = theDWLBusinessTxnBObj.getDeprecatedSince();
            input[6] = DWLFunctionUtils.getTimestampFromTimestampString(theDWLBusinessTxnBObj.getExpiryDate());
            input[7] = DWLFunctionUtils.getTimestampFromTimestampString(theDWLBusinessTxnBObj.getBusinessTxnLastUpdateDate());
            input[8] = theDWLBusinessTxnBObj.getDWLProductType();
            input[9] = theDWLBusinessTxnBObj.getParentBusinessTxType();

            String sql = "INSERT INTO CDBUSINESSTXTP (" + "BUSINESS_TX_TP_CD, " + "NAME, " + "DESCRIPTION, " + "TX_LOG_IND, " + "TX_OBJECT_TP, "
                    + "DEPRECATED_SINCE, " + "EXPIRY_DT, " + "LAST_UPDATE_DT, " + "DWL_PROD_TP_CD, " + "PARENT_BUSINESS_TX_TP_CD" + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
            QueryConnection conn = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                conn.update(sql, input); // use connection
            } finally {
                try {
                    if (conn != null) {
                        conn.close();
                    }
                } catch (Exception ignoreException) {
                    // ignoring the exception as this is occuring in the finally block.
                }
            }
            // The first invalidation comes before the children are added, and a second follows
            // postExecute. The entry keyed "cdbusinesstxtp" ("CdBusinessTxTp" lower-cased) is
            // therefore invalidated on both sides of the child writes.
            cacheManager.invalidateCache("CdBusinessTxTp".toLowerCase());
            // iterate through the child Bobjs and call the corresponding create method
            addChildBObjs(theDWLBusinessTxnBObj);
            // postExecute runs only after every child add has succeeded. A failure in any child
            // propagates out of addChildBObjs, and this parent's postExecute, addRecord and final
            // invalidation do not run.
            postExecute(theDWLPrePostObject);
            theDWLBusinessTxnBObj.addRecord();// / register the DWLBusinessTxnBObj with prePostObject
            theDWLBusinessTxnBObj.setStatus(status);
            cacheManager.invalidateCache("CdBusinessTxTp".toLowerCase());

        } catch (SQLException sqlEx) {
            if (isDuplicateKeyException(sqlEx)) {
                // For a duplicate key the first parameter is "code, name, description" and the
                // second is the class name.
                String[] errParams = {new StringBuilder(String.valueOf(theDWLBusinessTxnBObj.getBusinessTxType())).append(", ").append(theDWLBusinessTxnBObj.getBusinessTxValue()).append(", ").append(theDWLBusinessTxnBObj.getDescription()).toString(), theDWLBusinessTxnBObj.getClass().getName()};
                DWLExceptionUtils.throwDWLDuplicateKeyException(new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)), status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "DKERR", "12", theDWLBusinessTxnBObj.getControl(),
                        errHandler);
            } else
                DWLExceptionUtils.throwDWLBaseException(sqlEx, new DWLInsertException(sqlEx.toString()), status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "INSERR", "15701",
                        theDWLBusinessTxnBObj.getControl(), new String[]{}, sqlEx.toString(), errHandler);
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            // Other failures become insert errors with reason 15701.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(ex.toString()), status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "INSERR", "15701", theDWLBusinessTxnBObj.getControl(),
                    new String[]{}, ex.toString(), errHandler);
        }
        return theDWLBusinessTxnBObj;
    }

    /**
     * @param theDWLBusinessTxnRequestBObj
     * @return DWLBusinessTxnRequestBObj
     * @throws DWLBaseException
     */
    @Override
    public DWLBusinessTxnRequestBObj addBusinessTxnRequest(DWLBusinessTxnRequestBObj theDWLBusinessTxnRequestBObj)
            throws DWLBaseException {
        // Inserts one request row into BUSINESSTXREQRESP with its parameter type, name and order.
        // The indicator comes from retrieveRequestResponseIndicator. The read methods select
        // requests by REQ_RESP_IND 'I' and responses by 'O', so this value decides which list
        // reads return the row.
        DWLStatus status = theDWLBusinessTxnRequestBObj.getStatus();
        if (status == null) {
            status = new DWLStatus();
        }

        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        DWLControl control = theDWLBusinessTxnRequestBObj.getControl();
        String strPluggableID = null;

        try {
            // initialize the DWLPrePostObject
            theDWLPrePostObject.setActionCategoryString("add");
            theDWLPrePostObject.setCurrentObject(theDWLBusinessTxnRequestBObj);
            theDWLPrePostObject.setCurrentTransactionName("addBusinessTxnRequest_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);

            // call preExecute
            preExecute(theDWLPrePostObject);

            // return if the skip execution flag is set to true
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                theDWLBusinessTxnRequestBObj.addRecord(); // register the DWLBusinessTxnRequestBObj with prePostObject
                theDWLBusinessTxnRequestBObj.setStatus(status);
                return theDWLBusinessTxnRequestBObj;
            }

            // check propertise to see if Id generation plugin is enabled for the request Id during add
            strPluggableID = getSuppliedIdPKFromBObj(theDWLBusinessTxnRequestBObj);
            if ((strPluggableID != null) && (strPluggableID.length() > 0)) {
                // A supplied id wins; otherwise a generated Long in decimal text becomes the row's
                // BUSTX_REQRESP_ID.
                theDWLBusinessTxnRequestBObj.setBusinessTxReqIdPK(strPluggableID);
            } else {
                // if we get here, then we need to generate the Id using DWLIDFactory
                DWLIDFactory idFactory = new DWLIDFactory();
                Long txReqIdPK = (Long) idFactory.generateID(theDWLBusinessTxnRequestBObj.getControl());
                theDWLBusinessTxnRequestBObj.setBusinessTxReqIdPK(txReqIdPK.toString());
                strPluggableID = null;
            }

            // set last update date
            Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
            // The last-update time is set on the object before the insert, and the insert reads it
            // back from there.
            theDWLBusinessTxnRequestBObj.setBusinessRequestLastUpdateDate(now);

            // set the lastUpdateUser
            String user = theDWLBusinessTxnRequestBObj.getBusinessRequestLastUpdateUser();
            // A blank last-update user defaults to the requester name from the control; a
            // non-blank value from the caller is kept.
            if (!StringUtils.isNonBlank(user)) {
                theDWLBusinessTxnRequestBObj.setBusinessRequestLastUpdateUser(control.getRequesterName());
            }
            // The column order follows the INSERT: id, type, application, group, indicator,
            // parameter type, name and order, user, date.
            Object[] input = new Object[10];
            input[0] = theDWLBusinessTxnRequestBObj.getBusinessTxReqIdPK();
            input[1] = theDWLBusinessTxnRequestBObj.getBusinessTxType();
            input[2] = theDWLBusinessTxnRequestBObj.getApplication();
            input[3] = theDWLBusinessTxnRequestBObj.getGroupName();
            input[4] = theDWLBusinessTxnRequestBObj.retrieveRequestResponseIndicator();
            input[5] = theDWLBusinessTxnRequestBObj.getParameterType();
            input[6] = theDWLBusinessTxnRequestBObj.getParameterName();
            input[7] = theDWLBusinessTxnRequestBObj.getParameterOrder();
            input[8] = theDWLBusinessTxnRequestBObj.getBusinessRequestLastUpdateUser();
            input[9] = DWLFunctionUtils.getTimestampFromTimestampString(theDWLBusinessTxnRequestBObj.getBusinessRequestLastUpdateDate());
            String sql = "INSERT INTO BUSINESSTXREQRESP (" + "BUSTX_REQRESP_ID, " + "BUSINESS_TX_TP_CD, " + "APPLICATION, " + "GROUP_NAME, " + "REQ_RESP_IND, "
                    + "TX_PARAM_TP_CD, " + "PARAM_NAME, " + "PARAM_ORDER, " + "LAST_UPDATE_USER, " + "LAST_UPDATE_DT" + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

            QueryConnection conn = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                conn.update(sql, input); // use connection
            } finally {
                try {
                    if (conn != null) {
                        conn.close();
                    }
                } catch (Exception ignoreException) {
                    // ignoring the exception as this is occuring in the finally block.
                }
            }
            postExecute(theDWLPrePostObject);
            theDWLBusinessTxnRequestBObj.addRecord(); // register the DWLBusinessTxnRequestBObj with prePostObject
            theDWLBusinessTxnRequestBObj.setStatus(status);
        } catch (SQLException sqlEx) {
            if (isDuplicateKeyException(sqlEx)) {
                // Duplicate-key parameter: one string with the id, type, indicator, application,
                // group and class name.
                String[] errParams = {new StringBuilder(String.valueOf(theDWLBusinessTxnRequestBObj.getBusinessTxReqIdPK())).append(", ").append(theDWLBusinessTxnRequestBObj.getBusinessTxType()).append(", ").append(theDWLBusinessTxnRequestBObj.retrieveRequestResponseIndicator()).append(", ").append(theDWLBusinessTxnRequestBObj.getApplication()).append(", ").append(theDWLBusinessTxnRequestBObj.getGroupName()).append(", ").append(
                        theDWLBusinessTxnRequestBObj.getClass().getName()).toString() };
                DWLExceptionUtils.throwDWLDuplicateKeyException(new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)), status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "DKERR", "12",
                        theDWLBusinessTxnRequestBObj.getControl(), errHandler);
            } else
                DWLExceptionUtils.throwDWLBaseException(sqlEx, new DWLInsertException(sqlEx.toString()), status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "INSERR", "16201",
                        theDWLBusinessTxnRequestBObj.getControl(), new String[]{}, sqlEx.toString(), errHandler);
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            // Other failures become insert errors with reason 16201.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(ex.toString()), status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "INSERR", "16201",
                    theDWLBusinessTxnRequestBObj.getControl(), new String[]{}, ex.toString(), errHandler);
        }
        return theDWLBusinessTxnRequestBObj;
    }

    /**
     * @param theDWLBusinessTxnResponseBObj
     * @return DWLBusinessTxnResponseBObj
     * @throws DWLBaseException
     */
    @Override
    public DWLBusinessTxnResponseBObj addBusinessTxnResponse(DWLBusinessTxnResponseBObj theDWLBusinessTxnResponseBObj)
            throws DWLBaseException {
        // Inserts one response row into the same BUSINESSTXREQRESP table as requests.
        // COLLECTION_IND takes the place of the parameter columns, which this INSERT leaves out.
        DWLStatus status = theDWLBusinessTxnResponseBObj.getStatus();
        if (status == null) {
            status = new DWLStatus();
        }

        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        DWLControl control = theDWLBusinessTxnResponseBObj.getControl();
        String strPluggableID = null;

        try {
            // initialize the DWLPrePostObject
            theDWLPrePostObject.setActionCategoryString("add");
            theDWLPrePostObject.setCurrentObject(theDWLBusinessTxnResponseBObj);
            theDWLPrePostObject.setCurrentTransactionName("addBusinessTxnResponse_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);

            // call preExecute
            preExecute(theDWLPrePostObject);

            // return if the skip execution flag is set to true
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                theDWLBusinessTxnResponseBObj.addRecord(); // register the DWLBusinessTxnResponseBObj with prePostObject
                theDWLBusinessTxnResponseBObj.setStatus(status);
                return theDWLBusinessTxnResponseBObj;
            }

            // check propertise to see if Id generation plugin is enabled for the response Id during add
            strPluggableID = getSuppliedIdPKFromBObj(theDWLBusinessTxnResponseBObj);
            if ((strPluggableID != null) && (strPluggableID.length() > 0)) {
                // The id is chosen as for requests: a non-empty supplied id, or else a generated
                // Long in decimal text.
                theDWLBusinessTxnResponseBObj.setBusinessTxRespIdPK(strPluggableID);
            } else {
                // if we get here, then we need to generate the Id using DWLIDFactory
                DWLIDFactory idFactory = new DWLIDFactory();
                Long txReqIdPK = (Long) idFactory.generateID(theDWLBusinessTxnResponseBObj.getControl());
                theDWLBusinessTxnResponseBObj.setBusinessTxRespIdPK(txReqIdPK.toString());
                strPluggableID = null;
            }

            // set last update date
            Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
            theDWLBusinessTxnResponseBObj.setBusinessResponseLastUpdateDate(now);

            // set the lastUpdateUser
            String user = theDWLBusinessTxnResponseBObj.getBusinessResponseLastUpdateUser();
            // As for requests, a blank last-update user takes the control's requester name.
            if (!StringUtils.isNonBlank(user)) {
                theDWLBusinessTxnResponseBObj.setBusinessResponseLastUpdateUser(control.getRequesterName());
            }
            // There are eight values for the eight columns of the INSERT, in the same order.
            Object[] input = new Object[8];
            input[0] = theDWLBusinessTxnResponseBObj.getBusinessTxRespIdPK();
            input[1] = theDWLBusinessTxnResponseBObj.getBusinessTxType();
            input[2] = theDWLBusinessTxnResponseBObj.getApplication();
            input[3] = theDWLBusinessTxnResponseBObj.getGroupName();
            input[4] = theDWLBusinessTxnResponseBObj.retrieveRequestResponseIndicator();
            input[5] = theDWLBusinessTxnResponseBObj.getCollectionIndicator();
            input[6] = theDWLBusinessTxnResponseBObj.getBusinessResponseLastUpdateUser();
            input[7] = DWLFunctionUtils.getTimestampFromTimestampString(theDWLBusinessTxnResponseBObj.getBusinessResponseLastUpdateDate());
            String sql = "INSERT INTO BUSINESSTXREQRESP (" + "BUSTX_REQRESP_ID, " + "BUSINESS_TX_TP_CD, " + "APPLICATION, " + "GROUP_NAME, " + "REQ_RESP_IND, "
                    + "COLLECTION_IND, " + "LAST_UPDATE_USER, " + "LAST_UPDATE_DT" + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?)";

            QueryConnection conn = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                conn.update(sql, input); // use connection
            } finally {
                try {
                    if (conn != null) {
                        conn.close();
                    }
                } catch (Exception ignoreException) {
                    // ignoring the exception as this is occuring in the finally block.
                }
            }
            postExecute(theDWLPrePostObject);
            theDWLBusinessTxnResponseBObj.addRecord(); // register the DWLBusinessTxnResponseBObj with prePostObject
            theDWLBusinessTxnResponseBObj.setStatus(status);
        } catch (SQLException sqlEx) {
            if (isDuplicateKeyException(sqlEx)) {
                // The duplicate-key parameter lists the id, type, indicator, application, group
                // and class name.
                String[] errParams = {new StringBuilder(String.valueOf(theDWLBusinessTxnResponseBObj.getBusinessTxRespIdPK())).append(", ").append(theDWLBusinessTxnResponseBObj.getBusinessTxType()).append(", ").append(theDWLBusinessTxnResponseBObj.retrieveRequestResponseIndicator()).append(", ").append(theDWLBusinessTxnResponseBObj.getApplication()).append(", ").append(theDWLBusinessTxnResponseBObj.getGroupName()).append(", ").append(
                        theDWLBusinessTxnResponseBObj.getClass().getName()).toString() };
                DWLExceptionUtils.throwDWLDuplicateKeyException(new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)), status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "DKERR", "12",
                        theDWLBusinessTxnResponseBObj.getControl(), errHandler);
            } else
                DWLExceptionUtils.throwDWLBaseException(sqlEx, new DWLInsertException(sqlEx.toString()), status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "INSERR", "16601",
                        theDWLBusinessTxnResponseBObj.getControl(), new String[]{}, sqlEx.toString(), errHandler);
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            // Other failures become insert errors with reason 16601.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(ex.toString()), status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "INSERR", "16601",
                    theDWLBusinessTxnResponseBObj.getControl(), new String[]{}, ex.toString(), errHandler);
        }
        return theDWLBusinessTxnResponseBObj;
    }

    /**
     * @param theDWLBusinessTxnRequestBObj
     * @return DWLBusinessTxnRequestBObj
     * @throws DWLBaseException
     */
    @Override
    public DWLBusinessTxnRequestBObj updateBusinessTxnRequest(DWLBusinessTxnRequestBObj theDWLBusinessTxnRequestBObj)
            throws DWLBaseException {
        // Updates one request row under optimistic locking. A before image with a different
        // last-update time fails with 13700. The UPDATE only matches while LAST_UPDATE_DT still
        // equals the object's timestamp, and fails with 13514 otherwise. On success the object
        // gets the new timestamp, which the next update must present.
        DWLStatus status = theDWLBusinessTxnRequestBObj.getStatus();
        if (status == null) {
            status = new DWLStatus();
        }

        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        DWLControl control = theDWLBusinessTxnRequestBObj.getControl();

        try {
            // initialize the preExecuteObject
            theDWLPrePostObject.setActionCategoryString("update");
            theDWLPrePostObject.setCurrentObject(theDWLBusinessTxnRequestBObj);
            theDWLPrePostObject.setCurrentTransactionName("updateBusinessTxnRequest_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);

            // call preExecute
            preExecute(theDWLPrePostObject);

            // return if redundant or skip execution flag is set to true
            if (theDWLPrePostObject.isSkipExecutionFlag() || theDWLPrePostObject.isRedundantObject()) {
                // A redundant object, as judged by preExecute, is not written. Like a skipped one,
                // it still goes through postExecute and updateRecord.
                postExecute(theDWLPrePostObject);
                theDWLBusinessTxnRequestBObj.updateRecord(); // register the DWLBusinessTxnRequestBObj with prePostObject
                theDWLBusinessTxnRequestBObj.setStatus(status);
                return theDWLBusinessTxnRequestBObj;
            }

            // Timestamps are compared with Timestamp.equals, which includes nanoseconds, so any
            // difference at all counts as a change.
            if (theDWLBusinessTxnRequestBObj.BeforeImage() != null) { // if there's an oldObject
                Timestamp oldTimestamp = ((DWLBusinessTxnRequestBObj) theDWLBusinessTxnRequestBObj.BeforeImage()).getEObjBusinessTxReqRes().getLastUpdateDt();
                Timestamp currentTimestamp = theDWLBusinessTxnRequestBObj.getEObjBusinessTxReqRes().getLastUpdateDt();
                // A mismatch raises 13700 before any SQL runs.
                if (!oldTimestamp.equals(currentTimestamp)) {
                    // add error to status and throw DWLUpdateException
                    DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "UPDERR", "13700", control, new String[]{},
                            "", errHandler);
                }
            }

            // update last updated date
            Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());

            // set the lastUpdateUser
            String user = theDWLBusinessTxnRequestBObj.getBusinessRequestLastUpdateUser();
            if (!StringUtils.isNonBlank(user)) {
                theDWLBusinessTxnRequestBObj.setBusinessRequestLastUpdateUser(control.getRequesterName());
            }

            // There are twelve values: ten for the SET list, in SET order, then the id and the
            // object's current timestamp for the WHERE clause. input[0] and input[10] hold the
            // same id, so the key column is rewritten with its own value.
            Object[] input = new Object[12];
            input[0] = theDWLBusinessTxnRequestBObj.getBusinessTxReqIdPK();
            input[1] = theDWLBusinessTxnRequestBObj.getBusinessTxType();
            input[2] = theDWLBusinessTxnRequestBObj.retrieveRequestResponseIndicator();
            input[3] = theDWLBusinessTxnRequestBObj.getApplication();
            input[4] = theDWLBusinessTxnRequestBObj.getGroupName();
            input[5] = theDWLBusinessTxnRequestBObj.getParameterType();
            input[6] = theDWLBusinessTxnRequestBObj.getParameterName();
            input[7] = theDWLBusinessTxnRequestBObj.getParameterOrder();
            input[8] = theDWLBusinessTxnRequestBObj.getBusinessRequestLastUpdateUser();
            input[9] = now;
            input[10] = theDWLBusinessTxnRequestBObj.getBusinessTxReqIdPK();
            // This is the timestamp the object was read with. If another writer changed the row
            // since, the WHERE clause finds nothing. For example, the object holds T1 and another
            // update stored T2, so LAST_UPDATE_DT = T1 matches 0 rows.
            input[11] = DWLFunctionUtils.getTimestampFromTimestampString(theDWLBusinessTxnRequestBObj.getBusinessRequestLastUpdateDate()); 

            String sql = "UPDATE BUSINESSTXREQRESP SET " + "BUSTX_REQRESP_ID = ?, " + "BUSINESS_TX_TP_CD = ?, " + "REQ_RESP_IND = ?, " + "APPLICATION = ?, "
                    + "GROUP_NAME = ?, " + "TX_PARAM_TP_CD = ?, " + "PARAM_NAME = ?, " + "PARAM_ORDER = ?, " + "LAST_UPDATE_USER = ?, "
                    + "LAST_UPDATE_DT = ? " + "WHERE BUSTX_REQRESP_ID = ? " + "AND LAST_UPDATE_DT = ?";

            int updateInt;
            QueryConnection conn = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                // update returns the affected row count, which is tested below.
                updateInt = conn.update(sql, input); // for update statements
            } finally {
                try {
                    if (conn != null) {
                        conn.close();
                    }
                } catch (Exception ignoreException) {
                    // ignoring the exception as this is occuring in the finally block.
                }
            }
            // With 0 rows, the hooks still run and updateRecord is called before error 13514 is
            // raised, so the post step sees this attempt even though nothing changed.
            if (updateInt == 0) {
                // nothing got updated
                postExecute(theDWLPrePostObject);
                theDWLBusinessTxnRequestBObj.updateRecord(); // register the DWLBusinessTxnRequestBObj with prePostObject
                // need to throw an exception indicating record has been updated by somebody else
                DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "UPDERR", "13514", control, new String[]{},
                        "", errHandler);
            }
            // The object gets the new timestamp only after a successful write, which keeps it in
            // step with the stored row for the next update.
            theDWLBusinessTxnRequestBObj.setBusinessRequestLastUpdateDate(now);
            postExecute(theDWLPrePostObject);
            theDWLBusinessTxnRequestBObj.updateRecord(); // register the DWLBusinessTxnRequestBObj with prePostObject
            theDWLBusinessTxnRequestBObj.setStatus(status);
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            // Other failures become update errors with reason 16301.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(ex.toString()), status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "UPDERR", "16301",
                    theDWLBusinessTxnRequestBObj.getControl(), new String[]{}, ex.toString(), errHandler);
        }
        return theDWLBusinessTxnRequestBObj;
    }

    /**
     * @param theDWLInternalTxnBObj
     * @return DWLInternalTxnBObj
     * @throws DWLBaseException
     */
    @Override
    public DWLInternalTxnBObj updateBusinessInternalTransaction(DWLInternalTxnBObj theDWLInternalTxnBObj)
            throws DWLBaseException {

        // Updates one BUSINTERNALTXN link with the same timestamp checks as the other updates. It
        // then updates the link's internal transaction code type and resets the cached
        // business-to-internal map for the affected business types. The stored row is read first,
        // so that a change of business type can also reset the map for the old type.
        DWLStatus status = theDWLInternalTxnBObj.getStatus();
        if (status == null) {
            status = new DWLStatus();
        }

        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        DWLControl control = theDWLInternalTxnBObj.getControl();

        try {
            theDWLPrePostObject.setActionCategoryString("update");
            theDWLPrePostObject.setCurrentObject(theDWLInternalTxnBObj);
            theDWLPrePostObject.setCurrentTransactionName("updateBusinessInternalTransaction_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);

            // call preExecute
            preExecute(theDWLPrePostObject);

            // return if redundant or skip execution flag is set to true
            if (theDWLPrePostObject.isSkipExecutionFlag() || theDWLPrePostObject.isRedundantObject()) {
                // Redundant or skipped updates leave both the link and the code table unchanged
                // and reset no map.
                postExecute(theDWLPrePostObject);
                theDWLInternalTxnBObj.updateRecord();
                theDWLInternalTxnBObj.setStatus(status);
                return theDWLInternalTxnBObj;
            }

            // A changed before-image timestamp raises 13700 before the stored row is read or
            // written.
            if (theDWLInternalTxnBObj.BeforeImage() != null) { // if there's an oldObject
                Timestamp oldTimestamp = ((DWLInternalTxnBObj) theDWLInternalTxnBObj.BeforeImage()).getEObjBusInternalTxn().getLastUpdateDt();
                Timestamp currentTimestamp = theDWLInternalTxnBObj.getEObjBusInternalTxn().getLastUpdateDt();
                if (!oldTimestamp.equals(currentTimestamp)) {
                    // add error to status and throw DWLUpdateException
                    DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "UPDERR", "13700", control, new String[]{},
                            "", errHandler);
                }
            }

            // This reads the stored row before the update with the same control, so an as-of date
            // in the control also applies to this read.
            DWLInternalTxnBObj oldInternalTxn = getBusinessInternalTxn(theDWLInternalTxnBObj.getBusInternalTxnId(), theDWLInternalTxnBObj.getControl());

            // update last updated date
            Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
            // There are seven values: the four SET columns and the new timestamp, then the id and
            // the object's timestamp for the WHERE clause.
            Object[] input = new Object[7];
            input[0] = theDWLInternalTxnBObj.getBusInternalTxnId();
            input[1] = theDWLInternalTxnBObj.getBusinessTxType();
            input[2] = theDWLInternalTxnBObj.getInternalTxType();
            input[3] = theDWLInternalTxnBObj.getBusinessInternalTxLogIndicator();
            input[4] = now;
            input[5] = theDWLInternalTxnBObj.getBusInternalTxnId();
            input[6] = DWLFunctionUtils.getTimestampFromTimestampString(theDWLInternalTxnBObj.getBusinessInternalTxLastUpdateDate());

            // The WHERE clause pairs the id with the old LAST_UPDATE_DT, and BUS_INTERN_TXN_ID is
            // set to its own value.
            String sql = "UPDATE BUSINTERNALTXN SET " + "BUS_INTERN_TXN_ID = ?, " + "BUSINESS_TX_TP_CD = ?, " + "INTERNAL_BUS_TX_TP = ?, " + "INT_TX_LOG_IND = ?, "
                    + "LAST_UPDATE_DT = ? " + "WHERE BUS_INTERN_TXN_ID = ? " + "AND LAST_UPDATE_DT = ?";

            int updateInt;
            QueryConnection conn = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                updateInt = conn.update(sql, input); // for update statements
            } finally {
                try {
                    if (conn != null) {
                        conn.close();
                    }
                } catch (Exception ignoreException) {
                    // ignoring the exception as this is occuring in the finally block.
                }
            }
            // With 0 rows, the hooks and updateRecord run before error 13514, and the code table
            // is not touched.
            if (updateInt == 0) {
                // nothing got updated
                postExecute(theDWLPrePostObject);
                theDWLInternalTxnBObj.updateRecord(); // register the DWLInternalTxnBObj with prePostObject
                // need to throw an exception indicating record has been updated by somebody else
                DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "UPDERR", "13514", control, new String[]{},
                        "", errHandler);
            }
            // The new timestamp is stored on the object once the row write has succeeded.
            theDWLInternalTxnBObj.setBusinessInternalTxLastUpdateDate(now);

            // update CdInternalTxnTp
            CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();
            InternalTransactionTypeBObj internalTxnTpBeforeImage = null;
            // The code type's current entry is found by code when the object has one, and by value
            // otherwise. When neither yields an entry, the object's before image is left as it
            // was.
            if (theDWLInternalTxnBObj.getInternalTxType() != null) {
                internalTxnTpBeforeImage = (InternalTransactionTypeBObj) codeTypeCompHelper.getCodeTypeByCode("CdInternalTxnTp",
                        theDWLInternalTxnBObj.getControl().getRequesterLanguage(), theDWLInternalTxnBObj.getInternalTxType(), theDWLInternalTxnBObj.getControl());
            } else if (theDWLInternalTxnBObj.getInternalTxValue() != null) {
                internalTxnTpBeforeImage = (InternalTransactionTypeBObj) codeTypeCompHelper.getCodeTypeByValue("CdInternalTxnTp",
                        theDWLInternalTxnBObj.getControl().getRequesterLanguage(), theDWLInternalTxnBObj.getInternalTxValue(), theDWLInternalTxnBObj.getControl());
            }

            if (internalTxnTpBeforeImage != null) {
                theDWLInternalTxnBObj.setBeforeImage(internalTxnTpBeforeImage);
                theDWLInternalTxnBObj.setControl(theDWLInternalTxnBObj.getControl());
            }

            // updateAdminCodeType receives the code type held by this link, with the link's
            // control. It runs after the row update, so a failure there surfaces after the link
            // row is written, reported as 15401 unless it is already a framework exception.
            InternalTransactionTypeBObj internalTxnTp = (InternalTransactionTypeBObj) theDWLInternalTxnBObj.getInternalTransactionTypeBObj();
            internalTxnTp.setControl(theDWLInternalTxnBObj.getControl());
            // update the internal transaction code type
            updateAdminCodeType(internalTxnTp);

            String businessTxType = theDWLInternalTxnBObj.getBusinessTxType();
            // The cached map is reset for the row's business type and, when it differs, also for
            // the type the previously stored row carried.
            TAILAdminServicesComponent.resetBusInternalBusTxMap(businessTxType);
            if (oldInternalTxn != null) {
                String imageBusTxType = oldInternalTxn.getBusinessTxType();
                // For example, moving a link from type "10" to "20" resets "20" above and "10"
                // here. When the types are equal, only one reset runs.
                if (!businessTxType.equals(imageBusTxType)) {
                    TAILAdminServicesComponent.resetBusInternalBusTxMap(imageBusTxType);
                }
            }
            postExecute(theDWLPrePostObject);
            theDWLInternalTxnBObj.updateRecord(); // register the DWLInternalTxnBObj with prePostObject
            theDWLInternalTxnBObj.setStatus(status);
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            // Other failures become update errors with reason 15401.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(ex.toString()), status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "UPDERR", "15401",
                    theDWLInternalTxnBObj.getControl(), new String[]{}, ex.toString(), errHandler);
        }
        return theDWLInternalTxnBObj;
    }

    /**
     * @param theDWLBusinessTxnBObj
     * @return DWLBusinessTxnBObj
     * @throws DWLBaseException
     */
    @Override
    public DWLBusinessTxnBObj updateBusinessTransaction(DWLBusinessTxnBObj theDWLBusinessTxnBObj)
            throws DWLBaseException {
        // Updates a business type row, then processes its children. Each internal transaction,
        // request and response with a non-empty id is updated; the others are added under this
        // type. Unlike the other updates, a redundant parent only skips its own row write, and its
        // children are still processed.
        DWLStatus status = theDWLBusinessTxnBObj.getStatus();
        if (status == null) {
            status = new DWLStatus();
        }
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        DWLControl control = theDWLBusinessTxnBObj.getControl();
        Vector vecDWLInternalTxnBObj;

        try {
            theDWLPrePostObject.setActionCategoryString("update");
            theDWLPrePostObject.setCurrentObject(theDWLBusinessTxnBObj);
            theDWLPrePostObject.setCurrentTransactionName("updateBusinessTransaction_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);

            // call preExecute
            preExecute(theDWLPrePostObject);

            // return if skip execution flag is set to true
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                // On skip, neither the row nor any child is written, and no map reset or cache
                // invalidation happens.
                postExecute(theDWLPrePostObject);
                theDWLBusinessTxnBObj.updateRecord();
                theDWLBusinessTxnBObj.setStatus(status);
                return theDWLBusinessTxnBObj;
            }

            // A changed before-image timestamp raises 13700 before the row or any child is
            // touched.
            if (theDWLBusinessTxnBObj.BeforeImage() != null) { // if there's an oldObject
                Timestamp oldTimestamp = ((DWLBusinessTxnBObj) theDWLBusinessTxnBObj.BeforeImage()).getEObjBusinessTxn().getLastUpdateDt();
                Timestamp currentTimestamp = theDWLBusinessTxnBObj.getEObjBusinessTxn().getLastUpdateDt();
                if (!oldTimestamp.equals(currentTimestamp)) {
                    // add error to status and throw DWLUpdateException
                    DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "UPDERR", "13700", control, new String[]{},
                            "", errHandler);
                }
            }

            // A redundant parent skips the row write and keeps the timestamp it was given; the
            // child loops below still run.
            if (!theDWLPrePostObject.isRedundantObject()) {
                // update last updated date
                Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());

                // There are twelve values. The SET order here puts DWL_PROD_TP_CD before
                // EXPIRY_DT, unlike the INSERT in addBusinessTransaction, so this array follows
                // the UPDATE text, not that method's array.
                Object[] input = new Object[12];
                input[0] = theDWLBusinessTxnBObj.getBusinessTxType();
                input[1] = theDWLBusinessTxnBObj.getBusinessTxValue();
                input[2] = theDWLBusinessTxnBObj.getDescription();
                input[3] = theDWLBusinessTxnBObj.getTxnLogIndicator();
                input[4] = theDWLBusinessTxnBObj.getTxnObjectType();
                input[5] = theDWLBusinessTxnBObj.getDeprecatedSince();
                input[6] = theDWLBusinessTxnBObj.getDWLProductType();
                input[7] = DWLFunctionUtils.getTimestampFromTimestampString(theDWLBusinessTxnBObj.getExpiryDate());
                input[8] = now;
                input[9] = theDWLBusinessTxnBObj.getParentBusinessTxType();
                input[10] = theDWLBusinessTxnBObj.getBusinessTxType();
                input[11] = DWLFunctionUtils.getTimestampFromTimestampString(theDWLBusinessTxnBObj.getBusinessTxnLastUpdateDate());

                // The WHERE clause checks the code and the old LAST_UPDATE_DT, and the code column
                // is set to its own value.
                String sql = "UPDATE CDBUSINESSTXTP SET " + "BUSINESS_TX_TP_CD = ?, " + "NAME = ?, " + "DESCRIPTION = ?, " + "TX_LOG_IND = ?, " + "TX_OBJECT_TP = ?, "
                        + "DEPRECATED_SINCE = ?, " + "DWL_PROD_TP_CD = ?, " + "EXPIRY_DT = ?, " + "LAST_UPDATE_DT = ?, "
                        + "PARENT_BUSINESS_TX_TP_CD = ? " + " WHERE BUSINESS_TX_TP_CD = ? " + "AND LAST_UPDATE_DT = ?";
                QueryConnection conn = null;
                int updateInt;
                try {
                    conn = DataManager.getInstance().getQueryConnection();
                    updateInt = conn.update(sql, input); // for update statements
                } finally {
                    try {
                        if (conn != null) {
                            conn.close();
                        }
                    } catch (Exception ignoreException) {
                        // ignoring the exception as this is occuring in the finally block.
                    }
                }
                // With 0 rows, postExecute and updateRecord run and then 13514 is raised; no child
                // is processed.
                if (updateInt == 0) {
                    // nothing got updated
                    postExecute(theDWLPrePostObject);
                    theDWLBusinessTxnBObj.updateRecord();
                    // need to throw an exception indicating record has been updated by somebody else
                    DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "UPDERR", "13514", control,
                            new String[]{}, "", errHandler);

                }
                // update the theDWLBusinessTxnBObj with new update timestamp
                theDWLBusinessTxnBObj.setBusinessTxnLastUpdateDate(now);
            }
            // Children are handled after the parent row. A child without an id is added with the
            // parent's code and name copied in, so a new request with no id becomes a request of
            // this type.
            vecDWLInternalTxnBObj = theDWLBusinessTxnBObj.getItemsDWLInternalTxnBObj();
            DWLInternalTxnBObj aDWLInternalTxnBObj = null;
            if (vecDWLInternalTxnBObj != null && vecDWLInternalTxnBObj.size() > 0) {
                // Iterate through the vector and update or add each entry
                for (int i = 0; i < vecDWLInternalTxnBObj.size(); i++) {
                    aDWLInternalTxnBObj = (DWLInternalTxnBObj) vecDWLInternalTxnBObj.elementAt(i);
                    // An id of null or exactly "" means the child is new. An id made of blanks
                    // counts as existing and is sent to the update.
                    if (aDWLInternalTxnBObj.getBusInternalTxnId() != null
                            && !aDWLInternalTxnBObj.getBusInternalTxnId().equals("")) {
                        updateBusinessInternalTransaction(aDWLInternalTxnBObj);
                    } else {
                        aDWLInternalTxnBObj.setBusinessTxType(theDWLBusinessTxnBObj.getBusinessTxType());
                        aDWLInternalTxnBObj.setBusinessTxValue(theDWLBusinessTxnBObj.getBusinessTxValue());
                        addBusinessInternalTransaction(aDWLInternalTxnBObj);
                    }
                }
            }

            // Requests follow the same rule: an existing id means update, otherwise the request is
            // added under this type.
            Vector vecDWLBusinessTxnRequestBObj = theDWLBusinessTxnBObj.getItemsDWLBusinessTxnRequestBObj();
            // update or add each entry
            DWLBusinessTxnRequestBObj aDWLBusinessTxnRequestBObj = null;
            if (vecDWLBusinessTxnRequestBObj != null && vecDWLBusinessTxnRequestBObj.size() > 0) {
                for (int i = 0; i < vecDWLBusinessTxnRequestBObj.size(); i++) {
                    aDWLBusinessTxnRequestBObj = (DWLBusinessTxnRequestBObj) vecDWLBusinessTxnRequestBObj.elementAt(i);
                    if (aDWLBusinessTxnRequestBObj.getBusinessTxReqIdPK() != null
                            && !aDWLBusinessTxnRequestBObj.getBusinessTxReqIdPK().equals("")) {
                        updateBusinessTxnRequest(aDWLBusinessTxnRequestBObj);
                    } else {
                        aDWLBusinessTxnRequestBObj.setBusinessTxType(theDWLBusinessTxnBObj.getBusinessTxType());
                        aDWLBusinessTxnRequestBObj.setBusinessTxValue(theDWLBusinessTxnBObj.getBusinessTxValue());
                        addBusinessTxnRequest(aDWLBusinessTxnRequestBObj);
                    }
                }
            }

            // Responses follow the same rule, after all requests.
            Vector vecDWLBusinessTxnResponseBObj = theDWLBusinessTxnBObj.getItemsDWLBusinessTxnResponseBObj();
            DWLBusinessTxnResponseBObj aDWLBusinessTxnResponseBObj = null;
            // Iterate through the vector and update or add each entry
            if (vecDWLBusinessTxnResponseBObj != null && vecDWLBusinessTxnResponseBObj.size() > 0) {
                for (int i = 0; i < vecDWLBusinessTxnResponseBObj.size(); i++) {
                    aDWLBusinessTxnResponseBObj = (DWLBusinessTxnResponseBObj) vecDWLBusinessTxnResponseBObj.elementAt(i);
                    if (aDWLBusinessTxnResponseBObj.getBusinessTxRespIdPK() != null
                            && !aDWLBusinessTxnResponseBObj.getBusinessTxRespIdPK().equals("")) {
                        updateBusinessTxnResponse(aDWLBusinessTxnResponseBObj);
                    } else {
                        aDWLBusinessTxnResponseBObj.setBusinessTxType(theDWLBusinessTxnBObj.getBusinessTxType());
                        aDWLBusinessTxnResponseBObj.setBusinessTxValue(theDWLBusinessTxnBObj.getBusinessTxValue());
                        addBusinessTxnResponse(aDWLBusinessTxnResponseBObj);
                    }
                }
            }
            // The business-to-internal map is reset for this type even when no child was given.
            TAILAdminServicesComponent.resetBusInternalBusTxMap(theDWLBusinessTxnBObj.getBusinessTxType());
            postExecute(theDWLPrePostObject); // postexecute calls
            theDWLBusinessTxnBObj.updateRecord(); // register the DWLBusinessTxnBObj with prePostObject
            theDWLBusinessTxnBObj.setStatus(status);
            // The cache is invalidated only here, after all children. A failure earlier leaves the
            // cache untouched by this call.
            cacheManager.invalidateCache("CdBusinessTxTp".toLowerCase());
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            // Other failures, including non-framework ones from child writes, become update errors
            // with reason 15801.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(ex.toString()), status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "UPDERR", "15801",
                    theDWLBusinessTxnBObj.getControl(), new String[]{}, ex.toString(), errHandler);
        }
        return theDWLBusinessTxnBObj;
    }

    /**
     * @param theDWLBusinessTxnResponseBObj
     * @return DWLBusinessTxnResponseBObj
     * @throws DWLBaseException
     */
    @Override
    public DWLBusinessTxnResponseBObj updateBusinessTxnResponse(DWLBusinessTxnResponseBObj theDWLBusinessTxnResponseBObj)
            throws DWLBaseException {
        // Response counterpart of updateBusinessTxnRequest. Locking and timestamp handling are the
        // same, with COLLECTION_IND in place of the parameter columns.
        DWLStatus status = theDWLBusinessTxnResponseBObj.getStatus();
        if (status == null) {
            status = new DWLStatus();
        }

        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        DWLControl control = theDWLBusinessTxnResponseBObj.getControl();

        try {
            // initialize the preExecuteObject
            theDWLPrePostObject.setActionCategoryString("update");
            theDWLPrePostObject.setCurrentObject(theDWLBusinessTxnResponseBObj);
            theDWLPrePostObject.setCurrentTransactionName("updateBusinessTxnResponse_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);

            // call preExecute
            preExecute(theDWLPrePostObject);

            // return if redundant or skip execution flag is set to true
            if (theDWLPrePostObject.isSkipExecutionFlag() || theDWLPrePostObject.isRedundantObject()) {
                // Redundant or skipped responses are not written but still pass through
                // postExecute and updateRecord.
                postExecute(theDWLPrePostObject);
                theDWLBusinessTxnResponseBObj.updateRecord(); // register the DWLBusinessTxnResponseBObj with prePostObject
                theDWLBusinessTxnResponseBObj.setStatus(status);
                return theDWLBusinessTxnResponseBObj;
            }

            // A changed before-image timestamp raises 13700 before any SQL runs.
            if (theDWLBusinessTxnResponseBObj.BeforeImage() != null) { // if there's an oldObject
                Timestamp oldTimestamp = ((DWLBusinessTxnResponseBObj) theDWLBusinessTxnResponseBObj.BeforeImage()).getEObjBusinessTxReqRes().getLastUpdateDt();
                Timestamp currentTimestamp = theDWLBusinessTxnResponseBObj.getEObjBusinessTxReqRes().getLastUpdateDt();
                if (!oldTimestamp.equals(currentTimestamp)) {
                    // add error to status and throw DWLUpdateException
                    DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "UPDERR", "13700", control, new String[]{},
                            "", errHandler);
                }
            }

            // update last updated date
            Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());

            // set the lastUpdateUser
            String user = theDWLBusinessTxnResponseBObj.getBusinessResponseLastUpdateUser();
            if (!StringUtils.isNonBlank(user)) {
                theDWLBusinessTxnResponseBObj.setBusinessResponseLastUpdateUser(control.getRequesterName());
            }

            // There are ten values: eight SET columns, then the id and the object's timestamp for
            // the WHERE clause.
            Object[] input = new Object[10];
            input[0] = theDWLBusinessTxnResponseBObj.getBusinessTxRespIdPK();
            input[1] = theDWLBusinessTxnResponseBObj.getBusinessTxType();
            input[2] = theDWLBusinessTxnResponseBObj.retrieveRequestResponseIndicator();
            input[3] = theDWLBusinessTxnResponseBObj.getApplication();
            input[4] = theDWLBusinessTxnResponseBObj.getGroupName();
            input[5] = theDWLBusinessTxnResponseBObj.getCollectionIndicator();
            input[6] = theDWLBusinessTxnResponseBObj.getBusinessResponseLastUpdateUser();
            input[7] = now;
            input[8] = theDWLBusinessTxnResponseBObj.getBusinessTxRespIdPK();
            input[9] = DWLFunctionUtils.getTimestampFromTimestampString(theDWLBusinessTxnResponseBObj.getBusinessResponseLastUpdateDate()); 

            String sql = "UPDATE BUSINESSTXREQRESP SET " + "BUSTX_REQRESP_ID = ?, " + "BUSINESS_TX_TP_CD = ?, " + "REQ_RESP_IND = ?, " + "APPLICATION = ?, "
                    + "GROUP_NAME = ?, " + "COLLECTION_IND = ?, " + "LAST_UPDATE_USER = ?, " + "LAST_UPDATE_DT = ? " + "WHERE BUSTX_REQRESP_ID = ? "
                    + "AND LAST_UPDATE_DT = ?";
            int updateInt;
            QueryConnection conn = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                updateInt = conn.update(sql, input); // for update statements
            } finally {
                try {
                    if (conn != null) {
                        conn.close();
                    }
                } catch (Exception ignoreException) {
                    // ignoring the exception as this is occuring in the finally block.
                }
            }
            // 0 rows means the stored timestamp differs from the object's. The hooks run, then
            // 13514 is raised.
            if (updateInt == 0) {
                // nothing got updated
                postExecute(theDWLPrePostObject);
                theDWLBusinessTxnResponseBObj.updateRecord(); // register the DWLBusinessTxnResponseBObj with prePostObject
                // need to throw an exception indicating record has been updated by somebody else
                DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "UPDERR", "13514", control, new String[]{},
                        "", errHandler);
            }
            // The new timestamp is stored on the object only after a successful write.
            theDWLBusinessTxnResponseBObj.setBusinessResponseLastUpdateDate(now);
            postExecute(theDWLPrePostObject);
            theDWLBusinessTxnResponseBObj.updateRecord(); // register the DWLBusinessTxnResponseBObj with prePostObject
            theDWLBusinessTxnResponseBObj.setStatus(status);
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            // Other failures become update errors with reason 16701.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(ex.toString()), status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "UPDERR", "16701",
                    theDWLBusinessTxnResponseBObj.getControl(), new String[]{}, ex.toString(), errHandler);
        }
        return theDWLBusinessTxnResponseBObj;
    }


    /**
     * This method attempts to determine whether or not the input string is empty.
     * 
     * @param sValue the String value to be checked.
     * @return boolean.
     */
    private boolean isEmpty(String sValue) {
        // Null, the empty string, and text of blanks only all count as empty. For example, "   "
        // gives true and " a " gives false.
        if ((sValue == null) || (sValue.trim().equals(""))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * This method looks up the type code for the given code type value, ignoring any as of date in the control.
     */

    private String getTpCdByName(String name, String ctName, DWLControl control)
            throws Exception {
        // Looks up a code-type entry by its value (name) in the requester's language and returns
        // its type code, or null when nothing matches.
        CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();
        String asOfDate = (String) control.get("inquire_as_of_date");

        // The control's as-of date is cleared for the lookup and restored right after, so the code
        // comes from the current code table. The caller's control is this same object and holds
        // the date again once this returns.
        if (StringUtils.isNonBlank(asOfDate)) {
            control.setInquireAsOfDate("");
        }

        CodeTypeBObj codeTypeBObj = codeTypeCompHelper.getCodeTypeByValue(ctName, control.getRequesterLanguage(), name, control);

        if (StringUtils.isNonBlank(asOfDate)) {
            control.setInquireAsOfDate(asOfDate);
        }

        // A null entry gives a null code, which callers test with isEmpty.
        if (codeTypeBObj != null) {
            return codeTypeBObj.gettp_cd();
        } else {
            return null;
        }
    }

    /**
     * This method adds to the child items.
     * 
     * @throws DWLBaseException
     */
    private void addChildBObjs(DWLBusinessTxnBObj theDWLBusinessTxnBObj)
            throws DWLBaseException {
        // Adds every child of a new business type through the public add methods, in the order
        // internal transactions, requests, responses. Each child is first stamped with the
        // parent's code and name. A null or empty list is skipped, and the first failing child
        // stops the remaining adds.
        Vector vecChileBObj = theDWLBusinessTxnBObj.getItemsDWLInternalTxnBObj();
        int i;
        DWLInternalTxnBObj aDWLInternalTxnBObj;

        if (vecChileBObj != null && vecChileBObj.size() > 0) {
            // Iterate through the vector and add each entry
            for (i = 0; i < vecChileBObj.size(); i++) {
                aDWLInternalTxnBObj = (DWLInternalTxnBObj) vecChileBObj.elementAt(i);
                aDWLInternalTxnBObj.setBusinessTxType(theDWLBusinessTxnBObj.getBusinessTxType());
                aDWLInternalTxnBObj.setBusinessTxValue(theDWLBusinessTxnBObj.getBusinessTxValue());
                addBusinessInternalTransaction(aDWLInternalTxnBObj);
            }
        }
        // Requests are stamped with the parent code, then added with their own id handling.
        vecChileBObj = theDWLBusinessTxnBObj.getItemsDWLBusinessTxnRequestBObj();
        DWLBusinessTxnRequestBObj aDWLBusinessTxnRequestBObj;
        // Add each entry
        if (vecChileBObj != null && vecChileBObj.size() > 0) {
            for (i = 0; i < vecChileBObj.size(); i++) {
                aDWLBusinessTxnRequestBObj = (DWLBusinessTxnRequestBObj) vecChileBObj.elementAt(i);
                aDWLBusinessTxnRequestBObj.setBusinessTxType(theDWLBusinessTxnBObj.getBusinessTxType());
                aDWLBusinessTxnRequestBObj.setBusinessTxValue(theDWLBusinessTxnBObj.getBusinessTxValue());
                addBusinessTxnRequest(aDWLBusinessTxnRequestBObj);
            }
        }
        // Responses come last and use the same stamping.
        vecChileBObj = theDWLBusinessTxnBObj.getItemsDWLBusinessTxnResponseBObj();
        DWLBusinessTxnResponseBObj aDWLBusinessTxnResponseBObj;
        // Iterate through the vector and add each entry
        if (vecChileBObj != null && vecChileBObj.size() > 0) {
            for (i = 0; i < vecChileBObj.size(); i++) {
                aDWLBusinessTxnResponseBObj = (DWLBusinessTxnResponseBObj) vecChileBObj.elementAt(i);
                aDWLBusinessTxnResponseBObj.setBusinessTxType(theDWLBusinessTxnBObj.getBusinessTxType());
                aDWLBusinessTxnResponseBObj.setBusinessTxValue(theDWLBusinessTxnBObj.getBusinessTxValue());
                addBusinessTxnResponse(aDWLBusinessTxnResponseBObj);
            }
        }
    }

    /**
     * This gets the values from CdInternalTxnTp and checks if the internalTxnType is given as input.
     * 
     * @throws Exception
     */
    private boolean isCdInternalTxnTpExist(DWLInternalTxnBObj aDWLInternalTxnBObj)
            throws Exception {

        // Returns true only when CdInternalTxnTp has an entry for the object's internal type code.
        // A blank code gives false without any lookup. Both a code lookup and a value lookup are
        // made, and whichever matches, code first, is copied onto the object. A match by value
        // alone therefore fills the object but still returns false.
        boolean isExist = false;

        // With a blank internal type code no lookup is made, and addBusinessInternalTransaction
        // will then try to add the code type.
        if (StringUtils.isNonBlank(aDWLInternalTxnBObj.getInternalTxType())) {

            DWLStatus status = aDWLInternalTxnBObj.getStatus();
            if (status == null) {
                status = new DWLStatus();
            }

            aDWLInternalTxnBObj.getInternalTxValue();

            CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();
            InternalTransactionTypeBObj internalTxnTpByCode = (InternalTransactionTypeBObj) codeTypeCompHelper.getCodeTypeByCode("CdInternalTxnTp",
                    aDWLInternalTxnBObj.getControl().getRequesterLanguage(), aDWLInternalTxnBObj.getInternalTxType(), aDWLInternalTxnBObj.getControl());
            InternalTransactionTypeBObj internalTxnTpByName = (InternalTransactionTypeBObj) codeTypeCompHelper.getCodeTypeByValue("CdInternalTxnTp",
                    aDWLInternalTxnBObj.getControl().getRequesterLanguage(), aDWLInternalTxnBObj.getInternalTxValue(), aDWLInternalTxnBObj.getControl());

            // if nothing gets returned back from CdInternalTxnTp with the fetch on code and a fetch on value
            // then the InternalTxType is to be considered as a new record and will be added to CdInternalTxnTp
            // else if result is found using code fetch, use these values to create the foreign key constraint in
            // the BusinessInternalTxn table
            if (internalTxnTpByCode != null) {
                // set the code type BObj
                aDWLInternalTxnBObj.setInternalTransactionTypeBObj(internalTxnTpByCode);
                // set the value of the code in the BObj
                aDWLInternalTxnBObj.setInternalTxValue(internalTxnTpByCode.getname());
                // Only a match by code makes the caller skip adding the code type.
                isExist = true;
            } else {
                // A match by value alone copies that entry's name and object onto the link while
                // the method still returns false.
                if (internalTxnTpByName != null) {
                    aDWLInternalTxnBObj.setInternalTransactionTypeBObj(internalTxnTpByName);
                    aDWLInternalTxnBObj.setInternalTxValue(internalTxnTpByName.getname());
                }
            }
        }
        return isExist;
    }

    /**
     * This adds the InternalTxn Type BObj which is not in CdInternalTxnTp to the CdInternalTxnTp table
     * 
     * @throws Exception
     */
    private void addCdInternalTxnTp(DWLInternalTxnBObj aDWLInternalTxnBObj)
            throws Exception {
        // Repeats both lookups. It adds the object's own code type to CdInternalTxnTp when the
        // code is unknown, or when the code is known but the value is not. When both are found, it
        // copies the code match onto the object and adds nothing. It only runs after
        // isCdInternalTxnTpExist found no code match, so the first branch is taken unless the
        // table changed between the two lookups.
        DWLStatus status = aDWLInternalTxnBObj.getStatus();
        if (status == null) {
            status = new DWLStatus();
        }
        CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();
        InternalTransactionTypeBObj internalTxnTpByCode = (InternalTransactionTypeBObj) codeTypeCompHelper.getCodeTypeByCode("CdInternalTxnTp",
                aDWLInternalTxnBObj.getControl().getRequesterLanguage(), aDWLInternalTxnBObj.getInternalTxType(), aDWLInternalTxnBObj.getControl());
        InternalTransactionTypeBObj internalTxnTpByName = (InternalTransactionTypeBObj) codeTypeCompHelper.getCodeTypeByValue("CdInternalTxnTp",
                aDWLInternalTxnBObj.getControl().getRequesterLanguage(), aDWLInternalTxnBObj.getInternalTxValue(), aDWLInternalTxnBObj.getControl());

        // if nothing gets returned back from CdInternalTxnTp with the fetch on code or on value
        // then add the code type
        if (internalTxnTpByCode == null) {
            // The object's own code type gets the link's control and is added through the code
            // type admin component.
            internalTxnTpByCode = (InternalTransactionTypeBObj) aDWLInternalTxnBObj.getInternalTransactionTypeBObj();
            internalTxnTpByCode.setControl(aDWLInternalTxnBObj.getControl());
            addAdminCodeType(internalTxnTpByCode);
        } else {
            // When the code exists but its value does not, the object's code type is added as
            // well.
            if (internalTxnTpByName == null) {
                internalTxnTpByName = (InternalTransactionTypeBObj) aDWLInternalTxnBObj.getInternalTransactionTypeBObj();
                internalTxnTpByName.setControl(aDWLInternalTxnBObj.getControl());
                addAdminCodeType(internalTxnTpByName);
            } else {
                // When both lookups match, the code match is copied onto the link and nothing is
                // added.
                aDWLInternalTxnBObj.setInternalTransactionTypeBObj(internalTxnTpByCode);
                aDWLInternalTxnBObj.setInternalTxValue(internalTxnTpByCode.getname());
            }
        }
    } // end of method addCdInternalTxnTp

    private String buildDupThrowableMessage(String[] errParams) {
        // Resolves the duplicate-key text from the AdminServices section of the
        // CommonUtilitiesStrings bundle, with errParams filling its placeholders.
        String msg = ResourceBundleHelper.resolve("com.ibm.common.globalization.nl.CommonUtilitiesStrings", "AdminServices",
                EXCEPTION_DUPLICATE_KEY, errParams);
        return msg;
    }

    private void validateInquiryLevel(String inquiryLevel, int minLevel, int maxLevel, DWLControl theDWLControl,
            DWLStatus status, String componentId, String errorReasonCode)
            throws DWLReadException {
        // Every failure adds an error with reason errorReasonCode, which becomes 10801 when the
        // caller passes null, as every caller here does. The status is only filled here; the
        // caller decides whether to throw.
        if (errorReasonCode == null) {
            errorReasonCode = "10801";
        }
        // A null or blank level is one error. The caller may also have added its own blank-input
        // error, as getBusinessTransaction does.
        if (inquiryLevel == null || inquiryLevel.trim().equals("")) {
            DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "READERR",
                    errorReasonCode, theDWLControl, new String[]{}, "", errHandler);

        } else {
            try {
                // The text is parsed as an int. Surrounding blanks therefore fail (" 1" is not a
                // number), and so does a value past the int range, such as "4294967296".
                int inquiryValue = Integer.parseInt(inquiryLevel);

                // Both bounds are inclusive. For getAllBusinessTransactions (0 to 2), "2" passes
                // while "3" and "-1" each add one error.
                if (inquiryValue > maxLevel || inquiryValue < minLevel) {
                    DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "READERR",
                            errorReasonCode, theDWLControl, new String[]{}, "", errHandler);
                }
            } catch (NumberFormatException e) {
                // A non-numeric level is logged and reported the same way as an out-of-range one.
                DWLExceptionUtils.log(e);
                DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT, "READERR",
                        errorReasonCode, theDWLControl, new String[]{}, "", errHandler);
            }
        }
    }
    /**
     * Call the respective AddCodeType method of the CodeTypeAdminComponent Class
     */
    private void addAdminCodeType(final CodeTypeAdminBObj codeTypeBObj)
            throws Exception {
        // The code type admin component is fetched by name on each call.
        final CodeTypeAdminComponent codeTypeAdminComp = (CodeTypeAdminComponent) DWLAdminClassFactory.getDWLAdminComponent("codetype_admin_component");
        codeTypeAdminComp.addCodeType(codeTypeBObj);

    } // end of the method addAdminCodeType()

    /**
     * Call the respective UpdateCodeType method of the CodeTypeAdminComponent Class
     */
    private void updateAdminCodeType(final CodeTypeAdminBObj codeTypeBObj)
            throws Exception {
        // The same component lookup as addAdminCodeType, but updateCodeType is called on the given
        // code type object instead of addCodeType.
        final CodeTypeAdminComponent codeTypeAdminComp = (CodeTypeAdminComponent) DWLAdminClassFactory.getDWLAdminComponent("codetype_admin_component");

        codeTypeAdminComp.updateCodeType(codeTypeBObj);

    } // end of the method updateAdminCodeType()
}
