/*
 * Runs admin-database checks for the admin ROV services. Each method takes an accessor from
 * DWLAdminClassFactory, runs one query with bound DWLAdminSQLInput parameters, scans the ResultSet
 * and closes the connection in finally. The boolean checks report whether a matching row exists,
 * while the canUpdate methods return the status with an FVERR duplicate error added when a row
 * belongs to a different id. Any exception is logged and turned into a READERR DWLError with a
 * method-specific component and reason code. That error goes on a status set to 9, which is
 * attached to a thrown DWLReadException. No state is kept between calls.
 */
package com.dalmeto.base.admin.services.rov.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminDBAccessor;
import com.dalmeto.base.admin.common.DWLAdminSQLInput;
import com.dalmeto.base.admin.services.rov.constant.DWLAdminROVComponentID;
import com.dalmeto.base.admin.services.rov.constant.DWLAdminROVErrorReasonCode;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;

import java.sql.ResultSet;
import java.sql.Types;

/**
 * Purpose: Database backed validation helpers for the admin ROV services.
 */
public class DWLAdminValidatorROV {

	 public final static String copyright =
			  "Licensed Materials -- Property of Sample Vendor\n" +
              "(c) Copyright Sample Vendor 2007, 2014\n" +
              "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	 
	 /* 
     * Method:isValid
     * Purpose: Runs the given query with param as a BIGINT parameter and checks
     * 		whether a returned row has column colName equal to param
     * Parameters: 
     * 		String param
     * 		String SQL
     * 		String colName
     * 		DWLStatus status 
     * 		DWLControl control
	 * @throws DWLReadException 
     */
    public static boolean isValid(String param, String SQL, String colName, DWLStatus status, DWLControl control) throws DWLReadException{

        // Starts false, so an empty result set or rows whose column never matches yield false;
        // once set to true, later rows cannot reset it.
        boolean valid = false;//To check if record already exists.
        DWLAdminDBAccessor dbAccessor = null;
        try {
	    	dbAccessor = (DWLAdminDBAccessor)DWLAdminClassFactory.getAdminDBAccessor();
	    	DWLAdminSQLInput [] input = new DWLAdminSQLInput[1];
	    	// The parameter is bound at position 1 as a BIGINT, so a null or non-numeric param
	    	// makes new Long throw NumberFormatException. The catch below turns that into a
	    	// DWLReadException rather than a false result.
	    	input[0] = new DWLAdminSQLInput(1, new Long(param), Types.BIGINT);
	    	String sql = SQL;
	    	ResultSet rs = dbAccessor.executeQuery(sql, input);
	    	while(rs.next()){
	    		// Compares text, not numbers: the long read back is rendered by getStringFromLong
	    		// and must equal param exactly. A param such as "007" binds as 7 but matches only
	    		// if that rendering is also "007". getLong gives 0 for an SQL NULL column.
	    		if(param.equals(DWLFunctionUtils.getStringFromLong(new Long(rs.getLong(colName)))))	    	      		
	    	      	valid = true;
	    	} 
		} catch (Exception ex) {
	        DWLExceptionUtils.log(ex);
	        IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();
	        DWLReadException readEx = new DWLReadException(ex.getMessage());            
	        // Every failure in this method, whether parsing, connection or SQL, is reported with
	        // reason code PARAM_TYPE_CODE_NULL under the rule component.
	        DWLError error = errHandler.getErrorMessage(DWLAdminROVComponentID.ADMIN_ROV_RULE_COMPONENT,
                                                     "READERR",
                                                     DWLAdminROVErrorReasonCode.PARAM_TYPE_CODE_NULL,control, new String[0]);
	        error.setThrowable(ex);
	        // Here the caller's own status object receives the error and status 9.
	        status.addError(error);		        
	        status.setStatus(9L);
	        readEx.setStatus(status);
	        throw readEx;            
	    } finally {
	        // dbAccessor is null only if getAdminDBAccessor failed. Otherwise the connection is
	        // closed on both the normal and the exception path.
	        if (dbAccessor != null) {
	            dbAccessor.closeConnection();
	        }
	    }        
    	return valid;
    }
    
    /* 
     * Method:isValidGroup
     * Purpose: Checks against all the elements that constitute a unique record  
     * Parameters: 
     * 		String application
     * 		String groupName
     * 		String elementName
     * 		DWLStatus status 
     * 		DWLControl control
	 * @throws DWLReadException 
     */
    public static boolean isValidGroup(String application, String groupName, String elementName, DWLStatus status, DWLControl control) throws DWLReadException{

        boolean validGroup = false;//To check if record already exists.
        DWLAdminDBAccessor dbAccessor = null;
        try {
	    	dbAccessor = (DWLAdminDBAccessor)DWLAdminClassFactory.getAdminDBAccessor();
	    	// Positions 1 to 3 must follow the order of the three placeholders in the WHERE clause
	    	// below; swapping them would compare each value against the wrong column.
	    	DWLAdminSQLInput [] input = new DWLAdminSQLInput[3];
	    	input[0] = new DWLAdminSQLInput(1, application, Types.VARCHAR);
	    	input[1] = new DWLAdminSQLInput(2, groupName, Types.VARCHAR);
	    	input[2] = new DWLAdminSQLInput(3, elementName, Types.VARCHAR);
	    	String sql = "SELECT "+
	    				"APPLICATION, GROUP_NAME, ELEMENT_NAME "+
	    				"FROM V_ELEMENT "+
	    				"WHERE APPLICATION = ? AND GROUP_NAME=? AND ELEMENT_NAME=?";
	    	ResultSet rs = dbAccessor.executeQuery(sql, input);
	    	while(rs.next()){
	    		// Each row is rechecked in Java with case-sensitive String.equals, so a row the
	    		// database returns under a looser collation still does not count. A null column
	    		// value makes the test false for that row.
	    		if(application.equals(rs.getString("APPLICATION")) && 
	    	        groupName.equals(rs.getString("GROUP_NAME")) && 
	    	        elementName.equals(rs.getString("ELEMENT_NAME"))){
	    			validGroup = true;
	    	    } 
	    	} 
		} catch (Exception ex) {
	        DWLExceptionUtils.log(ex);
	        DWLReadException readEx = new DWLReadException(ex.getMessage());            
	        IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();
	        DWLError error = errHandler.getErrorMessage(DWLAdminROVComponentID.ADMIN_ROV_RULE_COMPONENT,
                                                     "READERR",
                                                     DWLAdminROVErrorReasonCode.VALIDATE_APPLICATION_GROUP_NAME_ELEMENT_NAME_FAILED,control, new String[0]);
	        error.setThrowable(ex);
	        status.addError(error);		        
	        status.setStatus(9L);
	        readEx.setStatus(status);
	        throw readEx;            
	    } finally {
	        if (dbAccessor != null) {
	            dbAccessor.closeConnection();
	        }
	    }        
    	return validGroup;
    }

	/**
	 * Returns true when the caller's query yields at least one row; only the first row is fetched,
	 * and its content is not examined. An empty result returns false without touching aStatus. Any
	 * exception is reported with the GENERAL component and reason NO_RECORD_FOUND.
	 */
	public static boolean isRecordExist(DWLStatus aStatus, String sql, DWLAdminSQLInput[] input, DWLControl control) throws DWLReadException {
		boolean isExist = false;
		DWLAdminDBAccessor dbAccessor = null;

		try {
			dbAccessor = (DWLAdminDBAccessor) DWLAdminClassFactory.getAdminDBAccessor();
			ResultSet rs = dbAccessor.executeQuery(sql, input);

			if (rs.next()) {
				isExist = true;
			}
		} catch (Exception ex) {
			DWLExceptionUtils.log(ex);
			DWLReadException readEx = new DWLReadException(ex.getMessage());
			IDWLErrorMessage errH = DWLClassFactory.getErrorHandler();			
			DWLError err = errH.getErrorMessage(DWLAdminROVComponentID.GENERAL,
												   						"READERR",
												   						DWLAdminROVErrorReasonCode.NO_RECORD_FOUND,control, new String[0]);
			err.setThrowable(ex);
			aStatus.addError(err);
			aStatus.setStatus(9L);
			readEx.setStatus(aStatus);
			throw readEx;
		} finally {
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}

		return isExist ;
	}
	
	/**
	 * Adds a duplicate error to the status when the query returns a data
	 * association whose id differs from the given id.
	 */
	@Deprecated
	public static DWLStatus canUpdateDataAssociation(DWLStatus status, String sql, DWLAdminSQLInput[] input, String id, DWLControl control) throws DWLReadException {
		 
	        DWLAdminDBAccessor dbAccessor = null;
	        try {
		    	dbAccessor = (DWLAdminDBAccessor)DWLAdminClassFactory.getAdminDBAccessor();
		    	ResultSet rs = dbAccessor.executeQuery(sql, input);
		    	
		    	while(rs.next()){
		    		// Each row's data_assoc_id is rendered as text and compared with id; the first
		    		// row that differs adds the error and returns. For id "5" and rows 5 then 8,
		    		// the second row triggers it. A null id never equals, so any row at all
		    		// triggers it.
		    		if(!DWLFunctionUtils.getStringFromLong(new Long(rs.getLong("data_assoc_id"))).equals(id))
		    		{
		    			// Built directly rather than through the error handler, so it carries only
		    			// component, reason and FVERR type. new Long needs both constants to stay
		    			// numeric strings.
		    			DWLError error = new DWLError();
				        error.setComponentType(new Long(DWLAdminROVComponentID.ADMIN_ROV_DATA_COMPONENT));
				        error.setReasonCode(new Long(DWLAdminROVErrorReasonCode.DUPLICATE_DATAASSOCIATION_UPDATE));							                        
				        error.setErrorType("FVERR");
				        status.addError(error);
		    			return status; 
		    		}
		    	} 
			} catch (Exception ex) {
		        DWLExceptionUtils.log(ex);
		        // On failure the caller's status is replaced by a fresh one, so the READERR error
		        // travels only in the exception's status and the passed-in object keeps its
		        // contents.
		        status = new DWLStatus();
		        DWLReadException readEx = new DWLReadException(ex.getMessage());
		        IDWLErrorMessage errH = DWLClassFactory.getErrorHandler();			
		        DWLError error = errH.getErrorMessage(DWLAdminROVComponentID.ADMIN_ROV_DATA_COMPONENT,
											   		  				"READERR",
											   		  				DWLAdminROVErrorReasonCode.READ_DATAASSOCIATION_FAILED,control, new String[0]);
		        error.setThrowable(ex);
		        status.addError(error);
		        status.setStatus(9L);
		        readEx.setStatus(status);
		        throw readEx;
		    } finally {
		        if (dbAccessor != null) {
		            dbAccessor.closeConnection();
		        }
		    }
			
	    	return status;
	}
	
	/**
	 * Adds a duplicate error to the status when the query returns an associated
	 * object whose id differs from the given id and no expiry date is given.
	 */
	public static DWLStatus canUpdateAssociatedObject(DWLStatus status, String sql, DWLAdminSQLInput[] input, 
			String expiry_dt, String id, DWLControl control) throws DWLReadException {
		 
	        DWLAdminDBAccessor dbAccessor = null;
	        try {
		    	dbAccessor = (DWLAdminDBAccessor)DWLAdminClassFactory.getAdminDBAccessor();
		    	ResultSet rs = dbAccessor.executeQuery(sql, input);
		    	
		    	while(rs.next()){
					// A non-null expiry_dt disables the check, so rows are read but no error is
					// added. With a null expiry_dt, the first row whose assoc_obj_id text differs
					// from id adds DUPLICATE_ASSOCIATED_OBJECT_UPDATE and returns.
					if (!DWLFunctionUtils.getStringFromLong(new Long(rs.getLong("assoc_obj_id"))).equals(id)
							&& expiry_dt == null) {
						DWLError error = new DWLError();
						error.setComponentType(new Long(DWLAdminROVComponentID.ADMIN_ROV_DATA_COMPONENT));
						error.setReasonCode(new Long(DWLAdminROVErrorReasonCode.DUPLICATE_ASSOCIATED_OBJECT_UPDATE));
						error.setErrorType("FVERR");
						status.addError(error);
						return status;
					}
		    	} 
			} catch (Exception ex) {
		        DWLExceptionUtils.log(ex);
		        status = new DWLStatus();
		        DWLReadException readEx = new DWLReadException(ex.getMessage());
		        IDWLErrorMessage errH = DWLClassFactory.getErrorHandler();			
		        DWLError error = errH.getErrorMessage(DWLAdminROVComponentID.ADMIN_ROV_DATA_COMPONENT,
											   		  				"READERR",
											   		  				DWLAdminROVErrorReasonCode.READ_ASSOCIATEDOBJECT_FAILED,control, new String[0]);
		        error.setThrowable(ex);
		        status.addError(error);
		        status.setStatus(9L);
		        readEx.setStatus(status);
		        throw readEx;
		    } finally {
		        if (dbAccessor != null) {
		            dbAccessor.closeConnection();
		        }
		    }
			
	    	return status;
	}

}
