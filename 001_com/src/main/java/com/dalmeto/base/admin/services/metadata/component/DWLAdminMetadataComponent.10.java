package com.dalmeto.base.admin.services.metadata.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.services.errorhandling.interfaces.IDWLAdminErrorHandling;
import com.dalmeto.base.admin.services.metadata.interfaces.IDWLAdminMetadataComponent;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.StringUtils;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Admin metadata lookups. Each public read runs the component pre/post hooks around a query and
 * hands back the hook object's current object.
 */
public class DWLAdminMetadataComponent extends DWLAdminCommonComponent implements IDWLAdminMetadataComponent {

    @Override
    public DWLInqLevelBObj getInqLevel(String inqLevelIdPK, DWLControl control) throws DWLBaseException {
        Vector vecInqLevel = null;
        DWLStatus status = new DWLStatus();
        QueryConnection query = null;

        // Only reason code 10202 goes into the status here. The check below turns it into a thrown
        // DWLReadException before any hook or query runs.
        if (isEmpty(inqLevelIdPK)) { // were not successful if any of the Strings are null
            StringBuffer err = new StringBuffer("Inquiry Level IdPK: ").append(inqLevelIdPK);
            DWLExceptionUtils.addErrorToStatus(status, 9L, "1078",
                    "READERR", "10202",
                    control, new String[]{err.toString()}, err.toString(), errHandler);
        }
        // Throws only when the status holds errors and its level is 9, the level used for the
        // validation error above.
        if ((status.getDwlErrorGroup().size() > 0) && (status.getStatus() == 9L)) {
            DWLReadException readEx = new DWLReadException();
            readEx.setStatus(status);
            throw readEx;
        }
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        try {
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getInqLevel_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            theDWLPrePostObject.setInquiryParams(new String[]{inqLevelIdPK});
            preExecute(theDWLPrePostObject);
            // A pre-execute hook can skip the query. The result is then whatever object the hook
            // stored, which may be null.
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                return (DWLInqLevelBObj) theDWLPrePostObject.getCurrentObject();
            }
            query = DataManager.getInstance().getQueryConnection();
            String sql = null;
            ResultSet rs = null;
            Object[] input = null;
            Timestamp tsAsOfDate = null;
            // A non-blank as-of date switches the read from the current INQLVL table to the
            // H_INQLVL history table.
            String asOfDate = (String) control.get("inquire_as_of_date");
            if (StringUtils.isNonBlank(asOfDate)) {
                tsAsOfDate = getPITHistoryDate(asOfDate, "1078",
                        "600", status, control);
                //  H is for history
                sql = "SELECT A.H_INQLVL_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, "
                        + "A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,A.INQLVL_ID, A.APPLICATION, A.GROUP_NAME, A.INQLVL, A.CUMULATIVE_IND, A.DESCRIPTION, A.EXPIRY_DT, A.LAST_UPDATE_DT "
                        + "FROM H_INQLVL A WHERE INQLVL_ID = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
                // The as-of timestamp is bound twice because the history query has two date
                // placeholders. One matches a row whose LAST_UPDATE_DT..H_END_DT range contains
                // the date. The other matches the still-open row with a null H_END_DT that started
                // on or before it.
                input = new Object[3];
                input[0] = inqLevelIdPK;
                input[1] = tsAsOfDate;
                input[2] = tsAsOfDate;
            } else {
                input = new Object[1];
                input[0] = inqLevelIdPK;
                sql = "SELECT INQLVL_ID, APPLICATION, GROUP_NAME, INQLVL, CUMULATIVE_IND, DESCRIPTION, EXPIRY_DT, LAST_UPDATE_DT FROM INQLVL WHERE INQLVL_ID = ?";
            }
            rs = query.queryResults(sql, input);
            DWLInqLevelResultSetProcessor processor = new DWLInqLevelResultSetProcessor();
            vecInqLevel = processor.getObjectFromResultSet(rs);
            // No matching row is not an error. The caller gets the current object after
            // post-execute, which is null unless a hook set one.
            if (vecInqLevel.size() == 0) {
                postExecute(theDWLPrePostObject);
                return (DWLInqLevelBObj) theDWLPrePostObject.getCurrentObject();
            }
            // Only the first row is used, even if the history query returns several.
            DWLInqLevelBObj aDWLInqLevelBObj = (DWLInqLevelBObj) vecInqLevel.elementAt(0);
            // Only groups requested with the "ACTIVE" filter are attached to the inquiry level.
            Vector vecDWLInqLevelGroupBObj = getAllInqLevelGroups(aDWLInqLevelBObj.getInquiryLevelId(),
                    "ACTIVE", control);

            if((vecDWLInqLevelGroupBObj!=null)&&(vecDWLInqLevelGroupBObj.size()>0))
            {
                aDWLInqLevelBObj.getItemsDWLInqLevelGroupBObj().addAll(vecDWLInqLevelGroupBObj);
            }
            // This is the same object as aDWLInqLevelBObj, so the groups added above go out with
            // it.
            theDWLPrePostObject.setCurrentObject((DWLInqLevelBObj) vecInqLevel.elementAt(0));
            postExecute(theDWLPrePostObject);
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status,
                    9L, "1078",
                    "READERR", "49382", control, new String[]{}, "", errHandler);
        } finally {
            // A failure while closing the connection is swallowed, so it cannot replace the result
            // or the exception already in flight.
            try {
                if (query != null) {
                    query.close();
                }
            } catch (Exception e) {
            }
        }
        return (DWLInqLevelBObj) theDWLPrePostObject.getCurrentObject();
    }

    /**
     * This method returns the group table object from the DB
     *
     * @param groupTableIdPK
     * @param control
     * @return DWLGroupTableBObj
     * @throws DWLBaseException
     */
    @Override
    public DWLGroupTableBObj getGroupTable(String groupTableIdPK, DWLControl control)
            throws DWLBaseException {
        Vector vecGroupTable = null;
        DWLStatus status = new DWLStatus();
        QueryConnection query = null;
        if (isEmpty(groupTableIdPK)) { // were not successful if any of the Strings are null
            StringBuffer err = new StringBuffer("Group Table IdPK: ").append(groupTableIdPK);
            DWLExceptionUtils.addErrorToStatus(status, 9L, "1078",
                    "READERR", "10202",
                    control, new String[]{err.toString()}, err.toString(), errHandler);
        }
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        try {
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getGroupTable_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            theDWLPrePostObject.setInquiryParams(new String[]{groupTableIdPK});
            preExecute(theDWLPrePostObject);
            // A pre-execute hook can skip the query. The result is then whatever object the hook
            // stored, which may be null.
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                return (DWLGroupTableBObj) theDWLPrePostObject.getCurrentObject();
            }
            query = DataManager.getInstance().getQueryConnection();
            String sql = null;

            ResultSet rs = null;
            Object[] input = null;
            Timestamp tsAsOfDate = null;
            String asOfDate = (String) control.get("inquire_as_of_date");
            if (StringUtils.isNonBlank(asOfDate)) {
                tsAsOfDate = getPITHistoryDate(asOfDate, "1078",
                        "600", status, control);
                //  H is for history
                sql = "SELECT A.H_BUS_INTERN_TXN_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, "
                        + "A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,a.BUS_INTERN_TXN_ID , a.BUSINESS_TX_TP_CD,  a.INTERNAL_BUS_TX_TP, a. INT_TX_LOG_IND,  a.LAST_UPDATE_DT AS BUS_LAST_UPDATE_DT, "
                        + "b.NAME AS INTERNAL_TX_VALUE, b.DESCRIPTION AS INT_TX_DESCRIPTION, b.COMPONENT_TYPE_ID AS COMPONENT_TYPE_ID , b.EXPIRY_DT, b.LAST_UPDATE_DT AS INT_LAST_UPDATE_DT, "
                        + "c.NAME AS BUSINESS_TX_VALUE "
                        + "FROM H_BUSINTERNALTXN a, CDINTERNALTXNTP B, CDBUSINESSTXTP C "
                        + "WHERE a.BUS_INTERN_TXN_ID = ? AND "
                        + "a.INTERNAL_BUS_TX_TP = b.INTERNAL_BUS_TX_TP AND "
                        + "a.BUSINESS_TX_TP_CD = c.BUSINESS_TX_TP_CD AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";

                // The timestamp fills both date placeholders of the history query: the
                // closed-range test and the open-ended test.
                input = new Object[3];
                input[0] = groupTableIdPK;
                input[1] = tsAsOfDate;
                input[2] = tsAsOfDate;
            } else {
                input = new Object[1];
                input[0] = groupTableIdPK;
                sql = "SELECT GROUP_DWLTABLE_ID, APPLICATION, GROUP_NAME, DWLTABLE_TP_CD, LAST_UPDATE_USER, LAST_UPDATE_DT FROM GROUPDWLTABLE WHERE GROUP_DWLTABLE_ID = ?";
            }
            rs = query.queryResults(sql, input);
            DWLGroupTableResultSetProcessor processor = new DWLGroupTableResultSetProcessor();
            vecGroupTable = processor.getObjectFromResultSet(rs);
            // An empty result returns the hook's current object rather than an error.
            if (vecGroupTable.size() == 0) {
                postExecute(theDWLPrePostObject);
                return (DWLGroupTableBObj) theDWLPrePostObject.getCurrentObject();
            }
            DWLGroupTableBObj obj = (DWLGroupTableBObj)vecGroupTable.elementAt(0);

            theDWLPrePostObject.setCurrentObject((DWLGroupTableBObj) vecGroupTable.elementAt(0));
            postExecute(theDWLPrePostObject);
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (java.lang.Exception ex) {
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status,
                    9L, "1078",
                    "READERR", "77780", control, new String[]{}, "", errHandler);
        } finally {
            // Close errors are ignored so they cannot mask the outcome of the read.
            try {
                if (query != null) {
                    query.close();
                }
            } catch (Exception e) {
            }
        }
        return (DWLGroupTableBObj) theDWLPrePostObject.getCurrentObject();
    }

    @Override
    public Vector getAllErrorsByGroup(String application, String groupName, DWLControl control)
            throws DWLBaseException {
        Vector vecDWLErrorReasonBObj = null;
        DWLStatus status = new DWLStatus();
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        // Both application and groupName must be non-empty. Otherwise reason 10202 is recorded and
        // thrown just below.
        if (isEmpty(application) || isEmpty(groupName)) { // were not successful if any of the Strings are null
            StringBuffer err = new StringBuffer("Application: ").append(application).append(", GroupName: ").append(groupName);
            DWLExceptionUtils.addErrorToStatus(status, 9L, "1078",
                    "READERR", "10202",
                    control, new String[]{err.toString()}, err.toString(), errHandler);
        }
        if ((status.getDwlErrorGroup().size() > 0) && (status.getStatus() == 9L)) {
            DWLReadException readEx = new DWLReadException();
            readEx.setStatus(status);
            throw readEx;
        }
        try {
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getAllErrorsByGroup_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            theDWLPrePostObject.setInquiryParams(new String[]{application, groupName});
            preExecute(theDWLPrePostObject);
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                return (Vector) theDWLPrePostObject.getCurrentObject();
            }

            // get product type from application
            String dwlProdTpCd = getTpCdByName(application, "CdDWLProductTp", control);

            // get metadata group object
            DWLVGroupBObj vGroupBObj = getMetaGroup(application, groupName, "ACTIVE", "0", control);

            // get group name from VGroup object -> object name
            String objectName = ((vGroupBObj == null) ? null : vGroupBObj.getObjectName());
            // A missing metadata group, a group without an object name, or an unknown product type
            // for the application is reported as reason 10201.
            if (isEmpty(objectName) || isEmpty(dwlProdTpCd)) {
                DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(), status, 9L, "1078",
                        "READERR", "10201", control, new String[]{}, "", errHandler);
            } else {
                // This keeps only the simple class name, for example "a.b.Foo" becomes "Foo". With
                // no dot, lastIndexOf gives -1, so substring(0) keeps the whole name.
                objectName = objectName.substring((objectName.lastIndexOf(".") + 1));
            }

            String componentTypeId = getComponentTypeCd(dwlProdTpCd, objectName);
            // Error reasons are looked up through the error-handling admin component for the
            // component type resolved from the product type and class name.
            IDWLAdminErrorHandling dwlAdminErrorHandlingComponent = (IDWLAdminErrorHandling) DWLAdminClassFactory.getDWLAdminComponent("admin_component_error_handling");
            vecDWLErrorReasonBObj = dwlAdminErrorHandlingComponent.getAllErrorReasonsByComponentType(componentTypeId, control);
            // An empty list is not returned as such. The caller gets the hook's current object
            // after post-execute.
            if (vecDWLErrorReasonBObj.size() == 0) {
                postExecute(theDWLPrePostObject);
                return (Vector) theDWLPrePostObject.getCurrentObject();
            }
            theDWLPrePostObject.setCurrentObject(vecDWLErrorReasonBObj);
            postExecute(theDWLPrePostObject);
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (java.lang.Exception ex) {
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.toString()), status, 9L,
                    "1078", "READERR",
                    "17101", control, new String[]{}, ex.toString(), errHandler);
        }
        // This returns the fetched vector itself, not the hook's current object. Replacing the
        // current object in post-execute does not change this return value.
        return vecDWLErrorReasonBObj;
    }

    /**
     * This method is used to fetch the INQLVL_ID based on application, groupname, and inqlvl
     *
     * @return String
     * @throws Exception
     */
    private String getInqLevelId(String application, String groupName, String inqLevel) throws Exception {
        QueryConnection query = DataManager.getInstance().getQueryConnection();
        String inqLvlId = "";
        String sql = null;

        ResultSet rs = null;
        Object[] input = null;
        input = new Object[3];
        input[0] = application;
        input[1] = groupName;
        input[2] = inqLevel;
        sql = "SELECT INQLVL_ID FROM INQLVL WHERE APPLICATION = ? AND GROUP_NAME = ? AND INQLVL = ?";
        rs = query.queryResults(sql, input);
        // The first non-null id ends the loop. A NULL id leaves the result empty and moves on to
        // the next row.
        while (rs.next()) {
            long tp_cd = rs.getLong("INQLVL_ID");
            if (!rs.wasNull()) {
                // The numeric id becomes its decimal text, for example 1005 becomes "1005".
                inqLvlId = new Long(tp_cd).toString();
                break;
            } else {
                inqLvlId = "";
            }
        }
        return inqLvlId;
    }
}
