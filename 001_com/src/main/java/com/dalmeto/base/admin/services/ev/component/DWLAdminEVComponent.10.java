package com.dalmeto.base.admin.services.ev.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent;
import com.dalmeto.base.admin.services.ev.obj.DWLVElementValidationBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVElementValidationsWrapperBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVFunctionBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVGroupValidationBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVGroupValidationsWrapperBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVTransactionBObj;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;
import com.ibm.mdm.annotations.Component;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Admin component for element and group validation metadata. Every error it raises uses component
 * ID 116.
 */
@Component(errorComponentID = "116")
public class DWLAdminEVComponent 
        extends DWLAdminCommonComponent
        implements IDWLAdminEVComponent {
    
    //- Error handle instance
    private IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();
    
    /**
     * To retrive the list of Elementvalidation objects with it's child objects
     * depending on the filter & inquiryLevel.
     *
     * PARAM:
     * application - The application code. The system will retrieve the list of
     * component validations defined to a specific application.
     * groupName - The group code. The system will retrieve the list of
     * component validations defined to a specific group.
     * elementName - The Element code. The system will retrieve the list of 
     * component validations defined to a specific Element.
     * filter -<ul>
     * <li> ACTIVE - Fetches only active records.
     * <li> INACTIVE - Fetches only inactive records.
     * <li> ALL - Fetches all the records.
     * </ul>
     * inquiryLevel - <ul>
     * <li> "0" - Fetches only parent object & his child object only
     * <li> "1" - Also fetches Function and Transaction related information.
     * </ul>
     * control - configurable control object
     *
     * RETURN:
     * DWLVElementValidationsWrapperBObj - Wrapper class to hold list of 
     * ElementValidation object with its child object.
     */
    @Override
    public DWLVElementValidationsWrapperBObj getVElementValidations(
            String application, String groupName, String elementName, 
            String filter, String inquiryLevel, DWLControl control)
    throws DWLBaseException {
        
        DWLPrePostObject theDWLPrePostObject;
        DWLStatus status = new DWLStatus();
        theDWLPrePostObject = new DWLPrePostObject();
        
        // All three keys are required. The thrown message carries the values received so the empty
        // one can be seen.
        if (this.isEmpty(application) || this.isEmpty(groupName) ||
                this.isEmpty(elementName)) {
            StringBuffer err = new StringBuffer("Application:")
                                	.append(application).append(" Group:")
            						.append(groupName).append(" Element:")
            						.append(elementName);
            DWLExceptionUtils.throwDWLBaseException
            (null, new DWLReadException(err.toString()), status, 
                    9L, "116", 
                    "READERR", 
                    "10202",
                    control, new String[0], "", this.errHandler);
        }
        
        // Only inquiry levels 0 to 1 are accepted. Problems are recorded in status rather than
        // thrown here.
        validateInquiryLevel(inquiryLevel, Integer.valueOf("0"), Integer.valueOf("1"), 
                control, status, "116", null);
        
        // Throws only when validation recorded errors and the overall status is 9.
        if (status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9L) {
            DWLExceptionUtils.throwDWLBaseException(null, 
                    new DWLReadException(), status, 
                    9L, "116", "UPDERR", 
                    "13514",
                    control, new String[0], "", this.errHandler);
        } 
        
        try{
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getVElementValidations_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            
            this.preExecute(theDWLPrePostObject);
            
            // An extension may supply the result in preExecute. In that case no query runs, and
            // its current object is returned after postExecute.
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                this.postExecute(theDWLPrePostObject);
                return (DWLVElementValidationsWrapperBObj) theDWLPrePostObject.getCurrentObject();
            }
            
            String sql = null;
            ResultSet rs = null;
            Object [] input = null;
            Timestamp tsAsOfDate = null;
            String asOfDate = (String)control.get("inquire_as_of_date");
            // A non-blank as-of date takes precedence over the filter. The top-level query then
            // reads history rows and ignores the filter, but the filter is still passed to the
            // child lookups below.
            if(StringUtils.isNonBlank(asOfDate)){
                tsAsOfDate = getPITHistoryDate(asOfDate, "116", "600",
                        status, control);
                // Picks the history row that was current at the as-of time. A row last updated at
                // T1 and ended at T2 matches any as-of time from T1 to T2 inclusive. A row whose
                // H_END_DT is null is still open, so it matches any as-of time at or after T1.
                sql = "SELECT A.H_VALIDATION_CODE AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.APPLICATION, A.PRIORITY, A.VALIDATION_CODE, A.TRANSACTION_TYPE, A.GROUP_NAME, A.ELEMENT_NAME, A.ERROR_CODE, A.EFFECTIVE_DT, A.FUNCTION_NAME, A.EXPIRY_DT, A.LAST_UPDATE_DT, A.RULE_ID  FROM H_V_ELEMENT_VAL A WHERE APPLICATION = ? AND GROUP_NAME = ? AND ELEMENT_NAME = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
                input = new Object[5];
                input[0] = application;
                input[1] = groupName;
                input[2] = elementName;
                // The history query has two placeholders for the as-of time, one for each branch
                // of the OR, so the same timestamp is bound twice.
                input[3] = tsAsOfDate;
                input[4] = tsAsOfDate;
                
            } else if (filter.equals("ACTIVE")) {
                input = new Object[4];
                input[0] = application;
                input[1] = groupName;
                input[2] = elementName;
                input[3] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
                // Active means the expiry is later than the current system time or there is no
                // expiry at all.
                sql = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, GROUP_NAME, ELEMENT_NAME, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_ELEMENT_VAL WHERE APPLICATION = ? AND GROUP_NAME = ? AND ELEMENT_NAME = ? AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)";
            } else if (filter.equals("INACTIVE")) {        
                input = new Object[4];
                input[0] = application;
                input[1] = groupName;
                input[2] = elementName;
                input[3] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
                // Inactive means the expiry is strictly before the current time. A row expiring
                // exactly at the current time is neither active nor inactive, and a null expiry is
                // never inactive.
                sql = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, GROUP_NAME, ELEMENT_NAME, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_ELEMENT_VAL WHERE APPLICATION = ? AND GROUP_NAME = ? AND ELEMENT_NAME = ? AND EXPIRY_DT < ?";
            } else {
                // Any other filter value, including ALL, applies no date condition. A null filter
                // fails on the equals calls above and is reported through the generic catch.
                input = new Object[3];
                input[0] = application;
                input[1] = groupName;
                input[2] = elementName;
                sql = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, GROUP_NAME, ELEMENT_NAME, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_ELEMENT_VAL WHERE APPLICATION = ? AND GROUP_NAME = ? AND ELEMENT_NAME = ?";
            }
            
            QueryConnection conn = null;
            Vector vecResult;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                rs = conn.queryResults(sql, input);
                DWLVElementValidationResultSetProcessor
            	rsProcessor = new DWLVElementValidationResultSetProcessor();
                vecResult = rsProcessor.getObjectFromResultSet(rs);
            } finally {
                // The connection is closed before the result vector is used. By then the processor
                // has already read the result set into objects. Errors from close are swallowed so
                // they cannot replace the query's own result or exception.
                try{
                    if(conn!=null)
                        conn.close();
                }catch(Exception e){
                }
            }
            
            // No rows means no wrapper is built. The caller gets whatever the pre/post object
            // holds, which this method has not set.
            if (vecResult.size() == 0) {
                this.postExecute(theDWLPrePostObject);
                return (DWLVElementValidationsWrapperBObj) theDWLPrePostObject.getCurrentObject();
            }
            
            DWLVElementValidationsWrapperBObj aDWLVElementValidationsBObj = 
                new DWLVElementValidationsWrapperBObj();
            // The wrapper holds the same BObj instances as vecResult, so the parameters and
            // lookups attached in the loop below show up in the returned wrapper.
            aDWLVElementValidationsBObj.getItemsDWLVElementValidationBObj().addAll(vecResult);			
            
            DWLVElementValidationBObj bObjVElementValidation = null;
            Vector vecDWLVElementParamBObj = null;
            
            //- For each Vector ElementValidation object fetch it's child objects 
            for (int i = 0;i < vecResult.size(); i++) {
                bObjVElementValidation = (DWLVElementValidationBObj) vecResult.elementAt(i);
                vecDWLVElementParamBObj = this.getAllVElementParameters(bObjVElementValidation.
                        getValidationCode(), filter, control);
                // A null parameter list means none are attached; the validation is still returned.
                if (vecDWLVElementParamBObj != null) {
                    bObjVElementValidation.getItemsDWLVElementParameterBObj().
                    addAll(vecDWLVElementParamBObj);
                }
                
                // A non-blank error code is resolved to message text in the requester's language.
                // A blank or null code leaves the message unset.
                if (bObjVElementValidation.getErrorCode() != null && 
                        !bObjVElementValidation.getErrorCode().equals("")) {
                    DWLError err = this.errHandler.getErrorMessage(DWLFunctionUtils.getLongFromString(bObjVElementValidation.getErrorCode()).longValue(),
                        DWLFunctionUtils.getLongFromString(control.getRequesterLanguage()).longValue());
                    // The message is set only when the lookup returns text; otherwise the error
                    // message stays unset and no status entry is added.
                    if (err != null && err.getErrorMessage() != null)
                    	bObjVElementValidation.setErrorMsg(err.getErrorMessage());
                }
                
                // Level "1" adds the function and transaction for each row, looked up with the
                // same filter. The earlier check limits the level to 0 or 1.
                if (inquiryLevel.equalsIgnoreCase("1")){
                    
                    DWLVFunctionBObj aDWLVFunctionBObj = null;
                    
                    DWLVTransactionBObj bObjDWLVTransaction = null;
                    
                    bObjVElementValidation = (DWLVElementValidationBObj)vecResult.elementAt(i);
                    
                    aDWLVFunctionBObj = this.getVFunction(bObjVElementValidation.getFunctionName(),
                            filter, control);
                    bObjVElementValidation.setDWLVFunctionBObj(aDWLVFunctionBObj);
                    
                    bObjDWLVTransaction = this.getVTransaction(
                            bObjVElementValidation.getApplication(), 
                            bObjVElementValidation.getTransactionType(), filter, control);
                    bObjVElementValidation.setDWLVTransactionBObj(bObjDWLVTransaction);
                }
            }
            
            theDWLPrePostObject.setCurrentObject(aDWLVElementValidationsBObj);
            this.postExecute(theDWLPrePostObject);
        } catch (DWLBaseException baseEx) {
            // Base exceptions are logged and rethrown unchanged so their status and codes reach
            // the caller. Any other exception is wrapped with reason code 10285.
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        }catch (Exception ex) {
            DWLExceptionUtils.throwDWLBaseException (ex, new DWLUpdateException(ex.getMessage ())
            , status, 9L, "116",
                    "READERR", "10285", control, 
                    new String [0], "", this.errHandler);
        }
        // Holds the wrapper set just before postExecute, or whatever an extension replaced it
        // with.
        return (DWLVElementValidationsWrapperBObj) theDWLPrePostObject.getCurrentObject();
    }
    
    /**
     * To add or update the list of GroupValidation objects with it's child
     * objects. This method will call the addVGroupValidation or 
     * updateVGroupValidation for each item, which will add or update the
     * GroupValidation object and its corresponding child objects.
     *
     * PARAM:
     * aDWLVGroupValidationsBObj - Wrapper class to hold list of DWLVGroupValidationBObj
     * object which holds individual GroupValidation object with its child objects.
     *
     * RETURN:
     * DWLVGroupValidationsWrapperBObj - Wrapper class to hold list of DWLVGroupValidationBObj
     */
    @Override
    public DWLVGroupValidationsWrapperBObj updateVGroupValidations
    		(DWLVGroupValidationsWrapperBObj aDWLVGroupValsBObj)
                throws DWLBaseException {
        
        DWLPrePostObject theDWLPrePostObject;
        // Status and control come from the incoming wrapper. Errors from every item are gathered
        // in this one status.
        DWLStatus status = aDWLVGroupValsBObj.getStatus();
        theDWLPrePostObject = new DWLPrePostObject();
        DWLControl control = aDWLVGroupValsBObj.getControl();
        Vector vecDWLVGroupVal = null;
        
        try{
            theDWLPrePostObject.setActionCategoryString("update");
            theDWLPrePostObject.setCurrentObject(aDWLVGroupValsBObj);
            theDWLPrePostObject.setCurrentTransactionName("updateVGroupValidations_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            // Validation is on for this update path; the read methods turn it off.
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);
            
            this.preExecute(theDWLPrePostObject);
            // Even when execution is skipped, the wrapper is still marked updated and given the
            // status, as on the normal path.
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                this.postExecute(theDWLPrePostObject);
                aDWLVGroupValsBObj.updateRecord();
                aDWLVGroupValsBObj.setStatus(status);
                return aDWLVGroupValsBObj;
            }
            
            vecDWLVGroupVal = aDWLVGroupValsBObj.getItemsDWLVGroupValidationBObj();
            
            DWLVGroupValidationBObj aDWLVGroupValBObj = null;
            // A null or empty item list updates nothing but still runs postExecute.
            if (vecDWLVGroupVal != null && vecDWLVGroupVal.size() > 0) {
                for (int i = 0; i < vecDWLVGroupVal.size(); i++) {
                    aDWLVGroupValBObj = (DWLVGroupValidationBObj) vecDWLVGroupVal.elementAt(i);
                    // Every item shares the wrapper's status object, so errors from each add or
                    // update collect in one place.
                    aDWLVGroupValBObj.setStatus(aDWLVGroupValsBObj.getStatus());
                    // An empty validation code marks a new record to insert; otherwise the
                    // existing record is updated. Items are processed in list order. An exception
                    // stops the remaining items and propagates through the catches below.
                    if (this.isEmpty(aDWLVGroupValBObj.getValidationCode()))
                        //Inserting to the DB
                        this.addVGroupValidation(aDWLVGroupValBObj);
                    else
                        //Updating the DB
                        this.updateVGroupValidation(aDWLVGroupValBObj);
                }
            }
            
            this.postExecute(theDWLPrePostObject);
            // Marked updated only after postExecute, so extensions run before the record is
            // flagged.
            aDWLVGroupValsBObj.updateRecord();
            aDWLVGroupValsBObj.setStatus(status);
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        }catch (Exception ex) {
            DWLExceptionUtils.throwDWLBaseException (ex, new DWLReadException(ex.getMessage()), 
                    status, 9L, "116", 
                    "UPDERR", "10283", 
                    control, new String [0], "", this.errHandler);
        }		
        return aDWLVGroupValsBObj;
    }
    
    /**
     * To retrive the list of GroupValidation objects with it's child objects 
     * depending on the filter & inquiryLevel.
     *
     * PARAM:
     * application - The application code. The system will retrieve the list of
     * component validations defined to a specific application.
     * groupName - The group code. The system will retrieve the list of
     * component validations defined to a specific group.
     * filter -<ul>
     * <li> ACTIVE - Fetches only active records.
     * <li> INACTIVE - Fetches only inactive records.
     * <li> ALL - Fetches all the records.
     * </ul>
     * inquiryLevel - <ul>
     * <li> "0" - Fetches only parent object & his child object only
     * <li> "1" - Also fetches Function and Transaction related information.
     * </ul>
     * control - configurable control object
     *
     * RETURN:
     * DWLVGroupValidationsWrapperBObj - Wrapper class to hold list of 
     * DWLVGroupValidationBObj object.
     */
    @Override
    public DWLVGroupValidationsWrapperBObj getVGroupValidations(String application, 
            String groupName, String filter, String inquiryLevel, DWLControl control)
    throws DWLBaseException {
        
        DWLPrePostObject theDWLPrePostObject;
        DWLStatus status = new DWLStatus();
        theDWLPrePostObject = new DWLPrePostObject();
        
        // Both application and group are required. The thrown message carries the values received.
        if (this.isEmpty(application) || this.isEmpty(groupName)) {
            
            StringBuffer err = new StringBuffer("Application:")
            .append(application).append(" Group:")
            .append(groupName);
            
            DWLExceptionUtils.throwDWLBaseException
            (null, new DWLReadException(err.toString()), status, 
                    9L, "116", 
                    "READERR", 
                    "10202",
                    control, new String[0], "", this.errHandler);
        }
        
        validateInquiryLevel(inquiryLevel, Integer.valueOf("0"), Integer.valueOf("1"), 
                control, status, "116", null);
        
        if (status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9L) {
            DWLReadException readEx = new DWLReadException();
            readEx.setStatus(status);
        }
        
        try {
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getVGroupValidations_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            // The request arguments are passed to pre/post processing so extensions can see what
            // was asked for.
            theDWLPrePostObject.setInquiryParams(new String[] {application, groupName, filter, inquiryLevel});
            
            this.preExecute(theDWLPrePostObject);
            
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                this.postExecute(theDWLPrePostObject);
                return (DWLVGroupValidationsWrapperBObj) theDWLPrePostObject.getCurrentObject();
            }
            
            String sql = null;
            Object [] input = null;
            Timestamp tsAsOfDate = null;
            String asOfDate = (String)control.get("inquire_as_of_date");
            
            ResultSet rs = null;
            
            // As in the element query, a non-blank as-of date overrides the filter for the
            // top-level read.
            if(StringUtils.isNonBlank(asOfDate)){
                tsAsOfDate = getPITHistoryDate(asOfDate, "116", "600",
                        status, control);
                // Matches the group history row whose validity window covers the as-of time, with
                // an open-ended row (null H_END_DT) matching any later time.
                sql = "SELECT A.H_VALIDATION_CODE AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.APPLICATION, A.PRIORITY, A.VALIDATION_CODE, A.TRANSACTION_TYPE, A.GROUP_NAME, A.ERROR_CODE, A.EFFECTIVE_DT, A.FUNCTION_NAME, A.EXPIRY_DT, A.LAST_UPDATE_DT, A.RULE_ID FROM H_V_GROUP_VAL A WHERE APPLICATION = ? AND GROUP_NAME = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
                
                input = new Object[4];
                input[0] = application;
                input[1] = groupName;
                input[2] = tsAsOfDate;
                input[3] = tsAsOfDate;
                
            } else if (filter.equals("ACTIVE")) {
                input = new Object[3];
                input[0] = application;
                input[1] = groupName;
                input[2] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
                
                sql = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, GROUP_NAME, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_GROUP_VAL WHERE APPLICATION = ? AND GROUP_NAME = ? AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)";
                
            } else if (filter.equals("INACTIVE")) {
                input = new Object[3];
                input[0] = application;
                input[1] = groupName;
                input[2] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
                
                sql = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, GROUP_NAME, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_GROUP_VAL WHERE APPLICATION = ? AND GROUP_NAME = ? AND EXPIRY_DT < ?";
                
            } else {
                // Any filter other than ACTIVE or INACTIVE returns every row for the application
                // and group.
                input = new Object[2];
                input[0] = application;
                input[1] = groupName;
                
                sql = "SELECT APPLICATION, PRIORITY, VALIDATION_CODE, TRANSACTION_TYPE, GROUP_NAME, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID FROM V_GROUP_VAL WHERE APPLICATION = ? AND GROUP_NAME = ?";
            }
            
            QueryConnection conn = null;
            Vector vecResult = null;
            try {
                conn = DataManager.getInstance().getQueryConnection();
                rs = conn.queryResults(sql, input);
                DWLVGroupValidationResultSetProcessor
            	rsProcessor = new DWLVGroupValidationResultSetProcessor();
                vecResult = rsProcessor.getObjectFromResultSet(rs);
            } finally {
                try{
                    if(conn!=null)
                        conn.close();
                }catch(Exception e){
                }
            }
            
            // No rows means no wrapper is built. The caller gets whatever the pre/post object
            // holds.
            if (vecResult.size() == 0) {
                this.postExecute(theDWLPrePostObject);
                return (DWLVGroupValidationsWrapperBObj) theDWLPrePostObject.getCurrentObject();
            }
            
            DWLVGroupValidationsWrapperBObj aDWLVGroupValidationsBObj = 
                new DWLVGroupValidationsWrapperBObj();
            // Same instances as vecResult, so the child data attached below appears in the
            // returned wrapper.
            aDWLVGroupValidationsBObj.getItemsDWLVGroupValidationBObj().addAll(vecResult);
            
            //For each Vector VGroupValidation object fetch it's child objects
            DWLVGroupValidationBObj bObjVGroupValidation = null;
            Vector vecDWLVGroupParamBObj = null;
            
            for (int i = 0; i < vecResult.size(); i++) {
                bObjVGroupValidation = (DWLVGroupValidationBObj) vecResult.elementAt(i);
                vecDWLVGroupParamBObj = this.getAllVGroupParameters(bObjVGroupValidation.
                        getValidationCode(), filter, control);
                if (vecDWLVGroupParamBObj != null) {
                    bObjVGroupValidation.getItemsDWLVGroupParameterBObj().
                    addAll(vecDWLVGroupParamBObj);
                }
                
                if (bObjVGroupValidation.getErrorCode() != null && 
                        !bObjVGroupValidation.getErrorCode().equals("")) {
                    DWLError err = this.errHandler.getErrorMessage(DWLFunctionUtils.getLongFromString(bObjVGroupValidation.getErrorCode()).longValue(), 
                        DWLFunctionUtils.getLongFromString(control.getRequesterLanguage()).longValue());
                    // When the lookup returns an entry, its text is set even if that text is null.
                    if (err != null) {
                    	String errMsg = err.getErrorMessage();
                    	bObjVGroupValidation.setErrorMsg(errMsg);
                    } else {
                    	String errorDetails = ResourceBundleHelper.resolve(
                    			"com.dalmeto.base.admin.nl.AdminServicesEvStrings", 
                    			"Warning_DWLAdminEVComponent_Missing_Error_Code", 
                    			new Object[] {bObjVGroupValidation.getErrorCode()});
                    	errorDetails = "";
                    	// A code with no stored message adds an entry at level 5 to status instead
                    	// of throwing. The read continues and the remaining rows are still
                    	// returned.
                    	DWLExceptionUtils.addErrorToStatus(status, 
                                5L, "116", 
                                "DIERR",
                                "10291", 
                                control, errorDetails, this.errHandler);
                    }
                }
                
                if (inquiryLevel.equalsIgnoreCase("1")){
                    
                    DWLVFunctionBObj aDWLVFunctionBObj = null;
                    
                    DWLVTransactionBObj bObjDWLVTransaction = null;
                    
                    bObjVGroupValidation = (DWLVGroupValidationBObj)vecResult.elementAt(i);
                    
                    aDWLVFunctionBObj = this.getVFunction(bObjVGroupValidation.getFunctionName(), filter, control);
                    bObjVGroupValidation.setDWLVFunctionBObj(aDWLVFunctionBObj);
                    
                    bObjDWLVTransaction = this.getVTransaction(
                            bObjVGroupValidation.getApplication(),
                            bObjVGroupValidation.getTransactionType(), filter, control);
                    bObjVGroupValidation.setDWLVTransactionBObj(bObjDWLVTransaction);
                }
            }
            // The status, including any level 5 entries from missing error codes, travels back on
            // the wrapper.
            aDWLVGroupValidationsBObj.setStatus(status);
            theDWLPrePostObject.setCurrentObject(aDWLVGroupValidationsBObj);
            
            this.postExecute(theDWLPrePostObject);
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        }catch (Exception ex) {
            // Non-base exceptions are wrapped with reason code 10286; base exceptions were
            // rethrown unchanged above.
            DWLExceptionUtils.throwDWLBaseException (ex, new DWLReadException(ex.getMessage()), 
                    status, 9L, "116", 
                    "READERR", "10286", control, 
                    new String [0], "", this.errHandler);
        }		
        
        return (DWLVGroupValidationsWrapperBObj) theDWLPrePostObject.getCurrentObject();
    }
}
