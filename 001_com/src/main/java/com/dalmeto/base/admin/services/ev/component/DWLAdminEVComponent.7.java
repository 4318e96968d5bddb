package com.dalmeto.base.admin.services.ev.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent;
import com.dalmeto.base.admin.services.ev.obj.DWLVElementParameterBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVElementValidationBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVGroupParameterBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVGroupValidationBObj;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLDuplicateKeyException;
import com.dalmeto.base.exception.DWLInsertException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.DWLIDFactory;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.annotations.Component;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * "116" is the component ID passed with every error raised in this class.
 */
@Component(errorComponentID = "116")
public class DWLAdminEVComponent extends DWLAdminCommonComponent implements IDWLAdminEVComponent {
	
/**
 * Used both to raise errors and to resolve an error code into message text for the entity.
 */
private IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();

	

	
	/** 
	 * The method handles the update of the VGroupValidation in the table V_GROUP_VAL.
	 * Its group parameters are updated when they have a before image and added otherwise.
	 * The pre and post exit points are called.
	 */
    @Override
    public DWLVGroupValidationBObj updateVGroupValidation(DWLVGroupValidationBObj aDWLVGroupValBObj) throws DWLBaseException{

            DWLStatus status = aDWLVGroupValBObj.getStatus();

            DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
            DWLControl control = aDWLVGroupValBObj.getControl();

            try{
                
                theDWLPrePostObject.setActionCategoryString("update");
                theDWLPrePostObject.setCurrentObject(aDWLVGroupValBObj);
                theDWLPrePostObject.setCurrentTransactionName("updateVGroupValidation_COMPONENT");
                theDWLPrePostObject.setDWLControl(control);
                theDWLPrePostObject.setProcessLevel("Component");
                theDWLPrePostObject.setValidationFlag(true);
                theDWLPrePostObject.setStatus(status);

                // call the pre exit points
                preExecute(theDWLPrePostObject);

                //if pre update system function says to skip the business class'
                //update method, then return the calling object
                if(theDWLPrePostObject.isSkipExecutionFlag()){
                    // The skip flag bypasses all writes, but the post exits still run and the
                    // object is still marked updated.
                    postExecute(theDWLPrePostObject);
                    aDWLVGroupValBObj.updateRecord();
                    aDWLVGroupValBObj.setStatus(status);
                    return aDWLVGroupValBObj;
                }
                
                // The before image and the current object must carry the same last update date, or
                // error 13700 is raised before anything is written. A null date in the before
                // image throws a NullPointerException, which the generic handler turns into update
                // error 10266.
                if(aDWLVGroupValBObj.BeforeImage()!=null){
                	Timestamp oldTimestamp = ((DWLVGroupValidationBObj)aDWLVGroupValBObj.BeforeImage()).getEObjVGroupValidation().getLastUpdateDt();
                	Timestamp currentTimestamp =((DWLVGroupValidationBObj)aDWLVGroupValBObj).getEObjVGroupValidation().getLastUpdateDt();
                	if (oldTimestamp.equals(currentTimestamp) == false){
		                DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 9L, "116", "UPDERR", "13700", control, new String[]{}, "" , errHandler);
                	}      
                }

                Vector vecVGroupParameter = aDWLVGroupValBObj.getItemsDWLVGroupParameterBObj();
                DWLVGroupParameterBObj bObjVGroupParameter = null;
                // A parameter with a before image is updated, and any other parameter is added.
                // The list is walked from the end and must not be null. In this method the
                // parameters are written before the group row.
                for(int idx = vecVGroupParameter.size() -1; idx >= 0 ; idx--){
                        bObjVGroupParameter = (DWLVGroupParameterBObj)vecVGroupParameter.elementAt(idx);
                        if(bObjVGroupParameter.BeforeImage() != null){
                                updateVGroupParameter(bObjVGroupParameter);
                        }else{
                                addVGroupParameter(bObjVGroupParameter);
                        }
                }

                // A redundant object skips the row update. Its parameters have already been
                // written above.
                if(!theDWLPrePostObject.isRedundantObject()){
                    //the object is not redundant, so update the database
                    //row from the fields of this object
                    Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());

                    // Base Table Updates
                    Object [] input = new Object[12];
                    // The order must match the placeholders. The last two entries bind the WHERE
                    // clause: the validation code and the last update date the caller read.
                    input[0] = aDWLVGroupValBObj.getApplication();
                    input[1] = aDWLVGroupValBObj.getTransactionType();
                    input[2] = aDWLVGroupValBObj.getGroupName();
                    input[3] = aDWLVGroupValBObj.getFunctionName();
                    // Short.decode reads decimal, hex and octal: "10" gives 10, "0x10" gives 16,
                    // "010" gives 8. A value outside -32768..32767 or a non-number throws
                    // NumberFormatException, which ends as an update error. A null priority is
                    // bound as null.
                    if(aDWLVGroupValBObj.getPriority() != null){
                    	input[4] = Short.decode(aDWLVGroupValBObj.getPriority());
                    }else{
                    	input[4] = aDWLVGroupValBObj.getPriority();
                    }
                    input[5] = aDWLVGroupValBObj.getErrorCode();
                    input[6] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLVGroupValBObj.getEffectiveDate());
                    input[7] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLVGroupValBObj.getExpiryDate());
                    input[8] = now;
                    input[9] = aDWLVGroupValBObj.getRuleId();
                    // The validation code must be numeric, or new Long throws
                    // NumberFormatException.
                    input[10] = new Long(aDWLVGroupValBObj.getValidationCode());
                    input[11] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLVGroupValBObj.getLastUpdateDate());

                    // Optimistic locking: the row is changed only if LAST_UPDATE_DT still equals
                    // the date the caller read. LAST_UPDATE_DT is then moved to the current time,
                    // so a second writer holding the old date matches no row.
                    String sql = "UPDATE V_GROUP_VAL SET " +
                                    "APPLICATION = ?, TRANSACTION_TYPE = ?, GROUP_NAME = ?, FUNCTION_NAME = ?, " +
                                    "PRIORITY = ?, ERROR_CODE = ?, EFFECTIVE_DT = ?, EXPIRY_DT  = ?, LAST_UPDATE_DT = ?, RULE_ID = ? " +
                                    "WHERE VALIDATION_CODE = ? AND LAST_UPDATE_DT = ?";                                

			    		QueryConnection conn = null;
						int updateInt;

						try{
							conn = DataManager.getInstance().getQueryConnection();
							updateInt = conn.update(sql,input);
						}finally {
                            try
							{
								// Close errors are swallowed so they cannot replace the outcome of
								// the update. The connection is closed whether or not the update
								// threw.
								if(conn!=null) conn.close();
							}catch(Exception e){/*no error handling if closing errors*/}
						}
						// Zero rows means no row has this validation code, or another update moved
						// LAST_UPDATE_DT after the caller read it. The post exits still run and
						// the record is marked updated before error 10266 is raised.
						if(updateInt == 0){
                            postExecute(theDWLPrePostObject);
                            aDWLVGroupValBObj.updateRecord();
                            DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 9L, "116", "UPDERR", "10266", control, new String[]{}, "" , errHandler);			            	   
			            }				
                    // Keeps the object in step with the row, so its next update matches the new
                    // LAST_UPDATE_DT. This is skipped for redundant objects, whose date stays as
                    // it was.
                    aDWLVGroupValBObj.setLastUpdateDate(now);
                }

                // resolve the error message text into the entity
                String langIDStr = (String)control.get("langId");
                // A blank error code skips the lookup. A non-blank code and the control's langId
                // must both parse as long, or the call ends in the generic error handler.
                if(StringUtils.isNonBlank(aDWLVGroupValBObj.getErrorCode())){
                	DWLError error = errHandler.getErrorMessage(Long.parseLong(aDWLVGroupValBObj.getErrorCode()), Long.parseLong(langIDStr));
                	aDWLVGroupValBObj.setErrorMsg(error.getErrorMessage());
                }
                postExecute(theDWLPrePostObject);
                aDWLVGroupValBObj.updateRecord();
                aDWLVGroupValBObj.setStatus(status);

                return(aDWLVGroupValBObj);            

            }catch(DWLBaseException baseEx){
                    DWLExceptionUtils.log(baseEx);
                    throw baseEx;
            }catch(Exception ex){
                    // Any other failure, such as a number that cannot be parsed, becomes update
                    // error 10266 and keeps the original exception as its cause.
                    DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(ex.getMessage()), status, 9L, "116", "UPDERR", "10266", control, new String[]{}, "" , errHandler);
            }
            // Reached only if the error helper returns instead of throwing.
            return aDWLVGroupValBObj;
    }
    
    
	/** 
	 * The method handles the addition of the VElementValidation to the table V_ELEMENT_VAL
	 * and adds its associated element parameters.
	 * The pre and post exit points are called. A supplied primary key is used when present,
	 * otherwise a new validation code is generated.
	 */
	@Override
	public DWLVElementValidationBObj addVElementValidation(DWLVElementValidationBObj aDWLVElementValBObj) throws DWLBaseException
	{	
        DWLStatus status = aDWLVElementValBObj.getStatus();

        // The add path creates a status when none is given. The update paths use the object's
        // status as it is.
        if(status == null){
            status = new DWLStatus();
        }

        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        DWLControl control = aDWLVElementValBObj.getControl();
        String strPluggableID = null;

        try{
            
            theDWLPrePostObject.setActionCategoryString("add");
            theDWLPrePostObject.setCurrentObject(aDWLVElementValBObj);
            theDWLPrePostObject.setCurrentTransactionName("addVElementValidation_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);

            //pre insert
            preExecute(theDWLPrePostObject);

            //if pre insert system function says to skip the business class'
            //insert method, then return the calling object
            if(theDWLPrePostObject.isSkipExecutionFlag()){
                postExecute(theDWLPrePostObject);
                aDWLVElementValBObj.addRecord();
                aDWLVElementValBObj.setStatus(status);
                return aDWLVElementValBObj;
            }

        	// The same timestamp becomes LAST_UPDATE_DT of the new row. A later update must
        	// present it to match the row.
        	Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());

            aDWLVElementValBObj.setLastUpdateDate(now);

            // A supplied key is used as given, and an empty string counts as absent.
            // strPluggableID is left null when the key is generated, so the duplicate-key retry
            // can tell the two cases apart.
            strPluggableID = getSuppliedIdPKFromBObj(aDWLVElementValBObj);
            if (strPluggableID != null && strPluggableID.length() > 0){
              aDWLVElementValBObj.setValidationCode(strPluggableID);
            }else{ 
            	strPluggableID = null;

	            DWLIDFactory idFactory = new DWLIDFactory();
	            // The ID factory result is cast to Long. It is stored on the object as a string
	            // and parsed back for the insert.
	            Long validationCode = (Long) idFactory.generateID(aDWLVElementValBObj.getControl());
	            aDWLVElementValBObj.setValidationCode(validationCode.toString());
            }

           
    		// The order must match the column list of the INSERT.
    		Object [] input = new Object[12];
            input[0] = new Long(aDWLVElementValBObj.getValidationCode());
            input[1] = aDWLVElementValBObj.getApplication();
    		input[2] = aDWLVElementValBObj.getTransactionType();
            input[3] = aDWLVElementValBObj.getGroupName();
            input[4] = aDWLVElementValBObj.getElementName();
            input[5] = aDWLVElementValBObj.getFunctionName();
            if(aDWLVElementValBObj.getPriority() != null){
            	input[6] = Short.decode(aDWLVElementValBObj.getPriority());	
            }else{
            	input[6] = aDWLVElementValBObj.getPriority();	
            }					
            input[7] = aDWLVElementValBObj.getErrorCode();
			input[8] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLVElementValBObj.getEffectiveDate());
			input[9] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLVElementValBObj.getExpiryDate());
			input[10] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLVElementValBObj.getLastUpdateDate());
			input[11] = aDWLVElementValBObj.getRuleId();

            String sql = "INSERT INTO V_ELEMENT_VAL (VALIDATION_CODE, APPLICATION, TRANSACTION_TYPE, GROUP_NAME, ELEMENT_NAME, FUNCTION_NAME, PRIORITY, ERROR_CODE, EFFECTIVE_DT, EXPIRY_DT, " +
            			"LAST_UPDATE_DT, RULE_ID) " +
            			"VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";  

    		QueryConnection conn = null;
    		try{
                conn = DataManager.getInstance().getQueryConnection();
                conn.update(sql,input);
            }finally {
                try
            	{
            		if(conn!=null) conn.close();
            	}catch(Exception e){/*no error handling if closing errors*/}
            }
    		// resolve the error message text into the entity
            String langIDStr = (String)control.get("langId");
            if(StringUtils.isNonBlank(aDWLVElementValBObj.getErrorCode())){
	           	DWLError error = errHandler.getErrorMessage(Long.parseLong(aDWLVElementValBObj.getErrorCode()), Long.parseLong(langIDStr));
            	aDWLVElementValBObj.setErrorMsg(error.getErrorMessage());
            }
            // Parameters are added only after the row insert succeeds, and each one takes the new
            // validation code and the shared status. A null list adds none.
            Vector vecVElementParam = aDWLVElementValBObj.getItemsDWLVElementParameterBObj();
            if(vecVElementParam != null){
	            for(int i=0; i < vecVElementParam.size(); i++){
	                    DWLVElementParameterBObj aDWLVElementParamBObj = (DWLVElementParameterBObj)vecVElementParam.elementAt(i);
	                    aDWLVElementParamBObj.setStatus(status);
	                    aDWLVElementParamBObj.setValidationCode(aDWLVElementValBObj.getValidationCode());
	                    addVElementParameter(aDWLVElementParamBObj);
	            }
            }

            postExecute(theDWLPrePostObject);
            aDWLVElementValBObj.addRecord();
            aDWLVElementValBObj.setStatus(status);

        }catch(SQLException sqlEx){

            //on a duplicate key, retry the insert if a retry is still allowed,
            //otherwise log it and throw a duplicate key exception
            if ((isDuplicateKeyException(sqlEx)) && (DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, aDWLVElementValBObj.getControl()))){
                
            	aDWLVElementValBObj = addVElementValidation(aDWLVElementValBObj);

            }else{
                if (isDuplicateKeyException(sqlEx)){
                    DWLExceptionUtils.log(sqlEx);
                    String[] errParams = new String[]{aDWLVElementValBObj.getValidationCode(), aDWLVElementValBObj.getClass().getName()};
                    DWLExceptionUtils.throwDWLDuplicateKeyException(new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)), status, 9L, "116", "DKERR", "12", aDWLVElementValBObj.getControl(), errHandler);

                }else{

                    // A non-duplicate SQL failure is reported with a fresh DWLStatus, not the
                    // caller's status.
                    DWLExceptionUtils.throwDWLBaseException(sqlEx, new DWLInsertException(sqlEx.toString()), new DWLStatus(), 9L, "116", "INSERR", "10267", aDWLVElementValBObj.getControl(), new String[]{}, sqlEx.toString(), errHandler);
                }
            }

        }catch(DWLBaseException baseEx){
            DWLExceptionUtils.log(baseEx);
            throw baseEx;

        }catch(Exception ex){
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(ex.toString()), status, 9L, "116", "INSERR", "10267", aDWLVElementValBObj.getControl(), new String[]{}, ex.toString() , errHandler);
        }

        return(aDWLVElementValBObj);
	}


	/** 
	 * The method handles the update of the VElementValidation in the table V_ELEMENT_VAL.
	 * Its element parameters are updated when they have a before image and added otherwise.
	 * The pre and post exit points are called.
	 */
    @Override
    public DWLVElementValidationBObj updateVElementValidation(DWLVElementValidationBObj aDWLVElementValBObj) throws DWLBaseException{

            DWLStatus status = aDWLVElementValBObj.getStatus();

            DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
            DWLControl control = aDWLVElementValBObj.getControl();

            try{
                
                theDWLPrePostObject.setActionCategoryString("update");
                theDWLPrePostObject.setCurrentObject(aDWLVElementValBObj);
                theDWLPrePostObject.setCurrentTransactionName("updateVElementValidation_COMPONENT");
                theDWLPrePostObject.setDWLControl(control);
                theDWLPrePostObject.setProcessLevel("Component");
                theDWLPrePostObject.setValidationFlag(true);
                theDWLPrePostObject.setStatus(status);

                //pre update
                preExecute(theDWLPrePostObject);

                //if pre update system function says to skip the business class'
                //update method, then return the calling object
                if(theDWLPrePostObject.isSkipExecutionFlag()){
                    postExecute(theDWLPrePostObject);
                    aDWLVElementValBObj.updateRecord();
                    aDWLVElementValBObj.setStatus(status);
                    return aDWLVElementValBObj;
                }
                
                // Same before-image date check as the group update: a mismatch raises 13700, and a
                // null old date ends as update error 10268.
                if(aDWLVElementValBObj.BeforeImage()!=null){
                	Timestamp oldTimestamp = ((DWLVElementValidationBObj)aDWLVElementValBObj.BeforeImage()).getEObjVElementValidation().getLastUpdateDt();
                	Timestamp currentTimestamp =((DWLVElementValidationBObj)aDWLVElementValBObj).getEObjVElementValidation().getLastUpdateDt();
                	if (oldTimestamp.equals(currentTimestamp) == false){
		                DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 9L, "116", "UPDERR", "13700", control, new String[]{}, "" , errHandler);
                	}      
                }
                
                // A redundant object skips the row update, but its parameters are still processed
                // below.
                if(!theDWLPrePostObject.isRedundantObject()){
                    //the object is not redundant, so update the database
                    //row from the fields of this object
                    Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());

                    // Base Table Updates
                    Object [] input = new Object[13];
                    // Thirteen values: eleven SET columns, then the validation code and the old
                    // last update date for the WHERE clause.
                    input[0] = aDWLVElementValBObj.getApplication();
                    input[1] = aDWLVElementValBObj.getTransactionType();
                    input[2] = aDWLVElementValBObj.getGroupName();
                    input[3] = aDWLVElementValBObj.getElementName();
                    input[4] = aDWLVElementValBObj.getFunctionName();
                    if(aDWLVElementValBObj.getPriority() != null){
                    	input[5] = Short.decode(aDWLVElementValBObj.getPriority());
                    }else{
                    	input[5] = aDWLVElementValBObj.getPriority();
                    }
                    input[6] = aDWLVElementValBObj.getErrorCode();
                    input[7] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLVElementValBObj.getEffectiveDate());
                    input[8] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLVElementValBObj.getExpiryDate());
                    input[9] = now;
        			input[10] = aDWLVElementValBObj.getRuleId();
                    input[11] = new Long(aDWLVElementValBObj.getValidationCode());
                    input[12] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLVElementValBObj.getLastUpdateDate());

                    // Optimistic locking as in the group update: the WHERE clause needs the
                    // caller's last update date, and LAST_UPDATE_DT is set to the current time.
                    String sql = "UPDATE V_ELEMENT_VAL SET " +
                                    "APPLICATION = ?, TRANSACTION_TYPE = ?, GROUP_NAME = ?, ELEMENT_NAME = ?, FUNCTION_NAME = ?, " +
                                    "PRIORITY = ?, ERROR_CODE = ?, EFFECTIVE_DT = ?, EXPIRY_DT  = ?, LAST_UPDATE_DT = ?, RULE_ID = ? " +
                                    "WHERE VALIDATION_CODE = ? AND LAST_UPDATE_DT = ?";                                

					QueryConnection conn = null;
					int updateInt;

					try{
						conn = DataManager.getInstance().getQueryConnection();
						updateInt = conn.update(sql,input);
					}finally {
	                    try
						{
							if(conn!=null) conn.close();
						}catch(Exception e){/*no error handling if closing errors*/}
					}
					// Zero rows means the validation code is unknown or the row changed after it
					// was read. Post exits run before error 13514 is raised.
					if(updateInt == 0){
                        postExecute(theDWLPrePostObject);
                        aDWLVElementValBObj.updateRecord();
                        DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 9L, "116", "UPDERR", "13514", control, new String[]{}, "" , errHandler);			            	   
		            }				
                    // The new date must be written back, or the next update from this object finds
                    // no row.
                    aDWLVElementValBObj.setLastUpdateDate(now);
                }

                // ========= Element Parameter BOB =============  
    			Vector vecVElementParameter = aDWLVElementValBObj.getItemsDWLVElementParameterBObj();
    			DWLVElementParameterBObj bObjVElementParameter = null;

                // The element parameters are written after the element row, using the same
                // before-image rule as the group update.
                for(int idx = vecVElementParameter.size() -1; idx >= 0 ; idx--){
                	bObjVElementParameter = (DWLVElementParameterBObj)vecVElementParameter.elementAt(idx);
                	if(bObjVElementParameter.BeforeImage() != null){
                		updateVElementParameter(bObjVElementParameter);
                	}else{
                		addVElementParameter(bObjVElementParameter); 
                	}
                }
                	
                // resolve the error message text into the entity
                String langIDStr = (String)control.get("langId");
                if(StringUtils.isNonBlank(aDWLVElementValBObj.getErrorCode())){
                	DWLError error = errHandler.getErrorMessage(Long.parseLong(aDWLVElementValBObj.getErrorCode()), Long.parseLong(langIDStr));
                	aDWLVElementValBObj.setErrorMsg(error.getErrorMessage());
                }
                postExecute(theDWLPrePostObject);
                aDWLVElementValBObj.updateRecord();
                aDWLVElementValBObj.setStatus(status);

                return(aDWLVElementValBObj);            

            }catch(DWLBaseException baseEx){
                    DWLExceptionUtils.log(baseEx);
                    throw baseEx;
            }catch(Exception ex){
                    DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(ex.getMessage()), status, 9L, "116", "UPDERR", "10268", control, new String[]{}, "" , errHandler);
            }
            return aDWLVElementValBObj;
    }
    
}
