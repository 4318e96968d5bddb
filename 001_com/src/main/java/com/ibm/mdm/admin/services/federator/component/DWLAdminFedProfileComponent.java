/*
 * Handles admin transactions that add, update and read federated instances and federated profiles,
 * together with their child rows: instance attributes, user and group links, and
 * profile-to-instance links. Each public entry method packages its arguments in a transaction
 * object named after the operation and returns the result of executeTx. The handle-prefixed method
 * with the matching name does the SQL work. Add handlers insert the parent row first and then the
 * child rows. Update handlers check a timestamp, delete and re-insert the child rows, then update
 * the parent row. Read handlers look up a row by its upper-cased name, reading the history tables
 * instead when the control carries an "inquire_as_of_date" entry, and then attach the children.
 * Helper methods open their own QueryConnection and close it when done.
 */
package com.ibm.mdm.admin.services.federator.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLIDFactory;
import com.dalmeto.base.IDWLResultSetProcessor;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.common.DWLAdminDBAccessor;
import com.dalmeto.base.admin.common.DWLAdminSQLInput;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.sec.component.DWLGroupProfileBObj;
import com.dalmeto.base.admin.services.sec.component.DWLUserProfileBObj;
import com.dalmeto.base.admin.services.sec.interfaces.IDWLAdminSecurity;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.Query;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLDuplicateKeyException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.DWLTransactionInquiry;
import com.dalmeto.base.requestHandler.DWLTransactionPersistent;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;
import com.ibm.mdm.admin.services.federator.interfaces.IDWLAdminFedProfile;
import com.ibm.mdm.admin.services.federator.obj.DWLFederatedInstanceBObj;
import com.ibm.mdm.admin.services.federator.obj.DWLFederatedProfileBObj;
import com.ibm.mdm.admin.services.federator.obj.DWLInstanceAttributeBObj;
import com.ibm.mdm.annotations.Component;
import com.ibm.mdm.annotations.TxMetadata;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/**
 * Builds on the common admin component, which supplies executeTx, getSuppliedIdPKFromBObj,
 * isDuplicateKeyException and getPITHistoryDate. The errHandler set in the constructor is passed
 * to each error helper call in this class.
 */
@Component(errorComponentID = "4069")
public class DWLAdminFedProfileComponent extends DWLAdminCommonComponent
	implements IDWLAdminFedProfile {

    public DWLAdminFedProfileComponent() {

	// The error handler has to be in place before any handler raises an error, because every
	// throwDWLBaseException, throwDWLDuplicateKeyException and addErrorToStatus call here passes
	// it along.
	errHandler = DWLClassFactory.getErrorHandler();
    }
	
    @Override
    @TxMetadata(txName="addFederatedInstance_COMPONENT", actionCategory="add", txErrorCode="INSERR", txErrorReasonCode="39201")
    public DWLResponse addFederatedInstance(
	    DWLFederatedInstanceBObj theDWLFederatedInstanceBObj)
	    throws DWLBaseException {
	
	// Runs no SQL itself. It wraps the instance and its control in a persistent transaction named
	// "addFederatedInstance" and returns whatever executeTx produces.
	DWLTransaction txObj = new DWLTransactionPersistent(
		"addFederatedInstance", theDWLFederatedInstanceBObj,
		theDWLFederatedInstanceBObj.getControl());

	DWLResponse retObj = null;
	retObj = executeTx(txObj);
	return retObj;

    }

    @SuppressWarnings("unchecked")
	public DWLResponse handleAddFederatedInstance(
	    DWLFederatedInstanceBObj theDWLFederatedInstanceBObj)
	    throws Exception {

	DWLResponse response = null;
	String strPluggableID = null;
	// Errors collect on the object's own status when it has one. Otherwise a new status is used,
	// and that status is not attached to the object.
	DWLStatus status = theDWLFederatedInstanceBObj.getStatus() == null ? new DWLStatus()
		: theDWLFederatedInstanceBObj.getStatus();
	try { // Trying the insert
	    // A key supplied by the caller takes priority and leaves strPluggableID non-null. A
	    // generated key is set on the object and strPluggableID is then reset to null, so the
	    // catch block passes doDuplicatedKeyRetry the supplied key or null.
	    strPluggableID = getSuppliedIdPKFromBObj(theDWLFederatedInstanceBObj);
	    if (strPluggableID != null && strPluggableID.length() > 0) {
	    	theDWLFederatedInstanceBObj.setFederatedInstanceId(strPluggableID);
	    } else {
		IDWLIDFactory idFactory = DWLClassFactory.getIDFactory();
		// The generated Long is kept as a decimal string on the object. It is parsed back with new
		// Long when the row is built, so 1234L becomes "1234" and then 1234 again.
		strPluggableID = ((Long) idFactory
			.generateID(theDWLFederatedInstanceBObj.getControl()))
			.toString();
		theDWLFederatedInstanceBObj.setFederatedInstanceId(strPluggableID);
		strPluggableID = null;
	    }

	    // One timestamp is stored on the object and also written to LAST_UPDATE_DT. The response
	    // therefore carries the value that handleUpdateFederatedInstance later compares against
	    // the before image.
	    Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
		    .getCurrentSystemTime());
	    theDWLFederatedInstanceBObj.setFederatedInstanceLastUpdateDate(now);
	    // The eight values follow the column order of the INSERT below: id, name, protocol type,
	    // local flag, description, date, user and transaction id.
	    Object[] input = new Object[8];
	    input[0] = new Long(theDWLFederatedInstanceBObj.getFederatedInstanceId());
	    // Names are stored upper-cased, and the by-name read upper-cases its argument too. Because
	    // of this, "inst1" and "INST1" find the same row.
	    input[1] = theDWLFederatedInstanceBObj.getInstanceName().toUpperCase();
	    input[2] = new Long(theDWLFederatedInstanceBObj.getProtocolType());
	    input[3] = theDWLFederatedInstanceBObj.getIsLocal();
	    input[4] = theDWLFederatedInstanceBObj.getDescription();
	    input[5] = now;
	    input[6] = theDWLFederatedInstanceBObj.getControl().getRequesterName();
	    
	    input[7] = new Long(theDWLFederatedInstanceBObj.getControl().getTxnId());
	    // The audit user and transaction id are copied onto the object, so the returned object
	    // matches the stored row.
	    theDWLFederatedInstanceBObj.setFederatedInstanceLastUpdateUser(theDWLFederatedInstanceBObj.getControl()
                .getRequesterName());
        theDWLFederatedInstanceBObj.setFederatedInstanceLastUpdateTxId(theDWLFederatedInstanceBObj.getControl().getTxnId());
	    String sql = "INSERT INTO FEDERATEDINSTANCE(FED_INSTANCE_ID, NAME, PROTOCOL_TYPE, IS_LOCAL, DESCRIPTION, LAST_UPDATE_DT, LAST_UPDATE_USER, LAST_UPDATE_TX_ID) VALUES(?,?,?,?,?,?,?,?)";
	    QueryConnection connection = null;
	    // The connection is closed in the finally block, and any error from close is ignored. If
	    // getQueryConnection throws, connection is still null, and the resulting
	    // NullPointerException from close is caught by the same empty catch.
	    try {
		connection = DataManager.getInstance().getQueryConnection();
		connection.update(sql, input);
	    } finally {
		try {
			connection.close();
		} catch (Exception e) {
		}
	    }
	    
	    // Child rows are inserted only after the parent row exists. Each attribute is stamped with
	    // the parent's id first, because the attribute row stores FED_INSTANCE_ID.
	    DWLInstanceAttributeBObj theDWLInstanceAttributeBObj = null;
	    Vector vecAddInstanceAttr = theDWLFederatedInstanceBObj.getItemsDWLInstanceAttributeBObj();
	    for (int i = 0; i < vecAddInstanceAttr.size(); i++) {
	    	theDWLInstanceAttributeBObj = (DWLInstanceAttributeBObj) vecAddInstanceAttr.get(i); 
	    	theDWLInstanceAttributeBObj.setFederatedInstanceId(theDWLFederatedInstanceBObj.getFederatedInstanceId());
	    	addInstanceAttribute(theDWLInstanceAttributeBObj);
	    }
	    
	    // A user link is inserted only for a non-blank profile id; blank entries are skipped
	    // without an error. Each link insert opens and closes its own connection.
	    Vector vecUserProfileBObj = theDWLFederatedInstanceBObj.getItemsDWLUserProfileBObj();
	    for (int i = 0; i < vecUserProfileBObj.size(); i++) {
	    	DWLUserProfileBObj theDWLUserProfileBObj = (DWLUserProfileBObj) vecUserProfileBObj.get(i);
	    	String userProfileId = theDWLUserProfileBObj.getUserProfileId();
	    	String fedInstanceId = theDWLFederatedInstanceBObj.getFederatedInstanceId();
	    	String lastUpdateUser = theDWLFederatedInstanceBObj.getControl().getRequesterName();
	    	
	    	if (StringUtils.isNonBlank(userProfileId)) {
	    		addUserFederatedInstance(userProfileId, fedInstanceId, lastUpdateUser);
	    	}
	    }
	    
	    // Group links follow the same rule: only non-blank group profile ids become
	    // GROUPFEDINSTANCE rows.
	    Vector vecGroupProfileBObj = theDWLFederatedInstanceBObj.getItemsDWLGroupProfileBObj();
	    for (int i = 0; i < vecGroupProfileBObj.size(); i++) {
	    	DWLGroupProfileBObj theDWLGroupProfileBObj = (DWLGroupProfileBObj) vecGroupProfileBObj.get(i);
	    	String groupProfileId = theDWLGroupProfileBObj.getGroupProfileId();
	    	String fedInstanceId = theDWLFederatedInstanceBObj.getFederatedInstanceId();
	    	String lastUpdateUser = theDWLFederatedInstanceBObj.getControl().getRequesterName();
	    	if (StringUtils.isNonBlank(groupProfileId)) {
	    		addGroupFederatedInstance(groupProfileId, fedInstanceId, lastUpdateUser);
	    	}
	     }
	} catch (Exception ex) {
	    // Any exception from the parent or child inserts lands here. On a duplicate key,
	    // doDuplicatedKeyRetry decides whether the whole method runs again on the same object. The
	    // recursive call's response is discarded, and this call then returns its own response
	    // wrapping that same object.
	    if (isDuplicateKeyException(ex)) {
		if (DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID,
			theDWLFederatedInstanceBObj.getControl())) {
		    handleAddFederatedInstance(theDWLFederatedInstanceBObj); // Recursive
									     // re-tries
		} else {
		    // When no retry is allowed, the exception is logged and replaced by a duplicate key
		    // exception. Its message is built from the instance id and the object's class name.
		    DWLExceptionUtils.log(ex);
		    String[] errParams = {
			    theDWLFederatedInstanceBObj.getFederatedInstanceId(),
			    theDWLFederatedInstanceBObj.getClass().getName() };
		    DWLExceptionUtils.throwDWLDuplicateKeyException(
			    new DWLDuplicateKeyException(
				    buildDupThrowableMessage(errParams)),
			    status, 9L, DWLAdminComponentID.ADMIN_FEDPROFILE_COMPONENT, "DKERR", "12",
			    theDWLFederatedInstanceBObj.getControl(), errHandler);
		}
	    } else { // Re-throw anything that we can't handle
		// Any exception that is not a duplicate key propagates unchanged to the transaction layer.
		throw ex;
	    }
	}
	response = new DWLResponse();
	response.setData(theDWLFederatedInstanceBObj);
	return response;
    }
    
    /**
     * Uses the same supplied-or-generated key rule as the instance add. There is no duplicate
     * retry here; a failure propagates to the caller, which for handleAddFederatedInstance is its
     * catch block.
     */
    public DWLResponse addInstanceAttribute(
		    DWLInstanceAttributeBObj theDWLInstanceAttributeBObj)
		    throws DWLBaseException, SQLException {

	DWLResponse response = null;
	String strPluggableID = null;
	
	strPluggableID = getSuppliedIdPKFromBObj(theDWLInstanceAttributeBObj);
	if (strPluggableID != null && strPluggableID.length() > 0) {
	    theDWLInstanceAttributeBObj.setInstanceAttributeId(strPluggableID);
	    
	} else {
	    IDWLIDFactory idFactory = DWLClassFactory.getIDFactory();
	    strPluggableID = ((Long) idFactory.generateID(theDWLInstanceAttributeBObj.getControl()))
		    .toString();
	    theDWLInstanceAttributeBObj.setInstanceAttributeId(strPluggableID);
	    strPluggableID = null;
	}

	Timestamp.valueOf(DWLDateTimeUtilities
	    .getCurrentSystemTime());
	// The five values follow the INSERT column order. Both ids go through new Long, so a null or
	// non-numeric id throws NumberFormatException before any SQL runs.
	Object[] input = new Object[5];
	input[0] = new Long(theDWLInstanceAttributeBObj.getInstanceAttributeId());
	input[1] = new Long(theDWLInstanceAttributeBObj.getFederatedInstanceId());
	input[2] = theDWLInstanceAttributeBObj.getName();
	input[3] = theDWLInstanceAttributeBObj.getValue();
	input[4] = theDWLInstanceAttributeBObj.getControl().getRequesterName();

	// LAST_UPDATE_DT is not in the column list. Only the requester name is recorded for audit on
	// attribute rows.
	String sql = "INSERT INTO INSTANCEATTRIBUTE(INSTANCE_ATTR_ID, FED_INSTANCE_ID, NAME, VALUE, LAST_UPDATE_USER) VALUES(?,?,?,?,?)";
	QueryConnection connection = DataManager.getInstance()
		.getQueryConnection();

	connection.update(sql, input);

	try {
		connection.close();
	} catch (Exception e) {
	}

	response = new DWLResponse();
	response.setData(theDWLInstanceAttributeBObj);
	return response;
    }

    public void addUserFederatedInstance(
		    String userProfileId, String fedInstanceId, String lastUpdateUser)
		    throws DWLBaseException, SQLException {
	    
	// The link key is always generated, never supplied, and generateID receives null instead of a
	// control.
	String userProfileInstId = null;
	IDWLIDFactory idFactory = DWLClassFactory.getIDFactory();
	userProfileInstId = ((Long) idFactory.generateID(null)).toString();
	  
	Timestamp.valueOf(DWLDateTimeUtilities
			.getCurrentSystemTime());
	// Profile and instance ids arrive as decimal strings and are parsed to Long. For example, "42"
	// and "1234" become 42 and 1234 in the USERFEDINSTANCE row.
	Object[] input = new Object[4];
	input[0] = new Long(userProfileInstId);
	input[1] = new Long(userProfileId);
	input[2] = new Long(fedInstanceId);
	input[3] = lastUpdateUser;
	
	String sql = "INSERT INTO USERFEDINSTANCE(USER_PROF_INST_ID, USER_PROFILE_ID, FED_INSTANCE_ID, LAST_UPDATE_USER) VALUES(?,?,?,?)";
	QueryConnection connection = DataManager.getInstance()
			.getQueryConnection();
	
	connection.update(sql, input);
	
	try {
		connection.close();
	} catch (Exception e) {
	}
	
    }
    
    public void addGroupFederatedInstance(
		    String groupProfileId, String fedInstanceId, String lastUpdateUser)
		    throws DWLBaseException, SQLException {
	    
	// Mirrors addUserFederatedInstance for groups: a generated link key, the group profile id and
	// instance id parsed to Long, and the requester as LAST_UPDATE_USER.
	String groupProfileInstId = null;
	IDWLIDFactory idFactory = DWLClassFactory.getIDFactory();
	groupProfileInstId = ((Long) idFactory.generateID(null)).toString();
	  
	Timestamp.valueOf(DWLDateTimeUtilities
			.getCurrentSystemTime());
	Object[] input = new Object[4];
	input[0] = new Long(groupProfileInstId);
	input[1] = new Long(groupProfileId);
	input[2] = new Long(fedInstanceId);
	input[3] = lastUpdateUser;
	
	String sql = "INSERT INTO GROUPFEDINSTANCE(GROUP_PROF_INST_ID, GROUP_PROFILE_ID, FED_INSTANCE_ID, LAST_UPDATE_USER) VALUES(?,?,?,?)";
	QueryConnection connection = DataManager.getInstance()
			.getQueryConnection();
	
	connection.update(sql, input);
	
	try {
		connection.close();
	} catch (Exception e) {
	}
	
    }
    
    @Override
    @TxMetadata(txName="updateFederatedInstance_COMPONENT", manuallyHandleRedundantUpdateCheck="true", actionCategory="update", txErrorCode="UPDERR", txErrorReasonCode="39202")
	public DWLResponse updateFederatedInstance(
	    DWLFederatedInstanceBObj theDWLFederatedInstanceBObj)
	    throws DWLBaseException {
	// The annotation above sets manuallyHandleRedundantUpdateCheck, so redundancy is checked
	// inside the handler through isRedundantUpdate.
	DWLTransaction txObj = new DWLTransactionPersistent(
		"updateFederatedInstance", theDWLFederatedInstanceBObj,
		theDWLFederatedInstanceBObj.getControl());
	DWLResponse retObj = null;
	retObj = executeTx(txObj);
	return retObj;
    }

    @SuppressWarnings("unchecked")
	public DWLResponse handleUpdateFederatedInstance(
	    DWLFederatedInstanceBObj theDWLFederatedInstanceBObj)
	    throws Exception {

	DWLResponse response = null;
	// A missing status is created and attached to the object, so errors raised below are recorded
	// on the object the caller holds.
	DWLStatus status = theDWLFederatedInstanceBObj.getStatus();
	DWLControl control = theDWLFederatedInstanceBObj.getControl();

	if (status == null) {
	    status = new DWLStatus();
	    theDWLFederatedInstanceBObj.setStatus(status);
	}

	// Optimistic check: the LAST_UPDATE_DT held in the before image must equal the one the caller
	// sent back. If one is 10:05:00.0 and the other is 10:00:00.0, the update fails here before
	// any table is touched.
	Timestamp oldTimestamp = ((DWLFederatedInstanceBObj) theDWLFederatedInstanceBObj
		.BeforeImage()).getEObjFederatedInstance().getLastUpdateDt();

	Timestamp currentTimestamp = theDWLFederatedInstanceBObj
		.getEObjFederatedInstance().getLastUpdateDt();
	if (!oldTimestamp.equals(currentTimestamp)) {
	    DWLExceptionUtils.throwDWLBaseException(null,
		    new DWLUpdateException(), status, 9L, DWLAdminComponentID.ADMIN_FEDPROFILE_COMPONENT, "UPDERR",
		    "39208", control, new String[] {}, "", errHandler);	
	}

	// A redundant update writes nothing and returns the object as it came in.
	if (!theDWLFederatedInstanceBObj.isRedundantUpdate()) {
		
		// Links are replaced, not merged: every USERFEDINSTANCE row for the instance is deleted,
		// then the request's list is inserted again. A request with an empty user list therefore
		// removes all user links.
		Vector vecUserProfileBObj = theDWLFederatedInstanceBObj.getItemsDWLUserProfileBObj();
		deleteUserFederatedInstance(theDWLFederatedInstanceBObj.getFederatedInstanceId());
	    for (int i = 0; i < vecUserProfileBObj.size(); i++) {
		    DWLUserProfileBObj theDWLUserProfileBObj = (DWLUserProfileBObj) vecUserProfileBObj.get(i);
		    String userProfileId = theDWLUserProfileBObj.getUserProfileId();
		    String fedInstanceId = theDWLFederatedInstanceBObj.getFederatedInstanceId();
		    String lastUpdateUser = theDWLFederatedInstanceBObj.getControl().getRequesterName();
		    
		    if (StringUtils.isNonBlank(userProfileId)) {
		    	addUserFederatedInstance(userProfileId, fedInstanceId, lastUpdateUser);
		    }
		}
	    // Group links are replaced the same way. Old rows are deleted first, then the non-blank
	    // ids in the request are inserted.
	    deleteGroupFederatedInstance(theDWLFederatedInstanceBObj.getFederatedInstanceId());
	    Vector vecGroupProfileBObj = theDWLFederatedInstanceBObj.getItemsDWLGroupProfileBObj();
	    for (int i = 0; i < vecGroupProfileBObj.size(); i++) {
	    	DWLGroupProfileBObj theDWLGroupProfileBObj = (DWLGroupProfileBObj) vecGroupProfileBObj.get(i);
	    	String groupProfileId = theDWLGroupProfileBObj.getGroupProfileId();
	    	String fedInstanceId = theDWLFederatedInstanceBObj.getFederatedInstanceId();
	    	String lastUpdateUser = theDWLFederatedInstanceBObj.getControl().getRequesterName();
	    	if (StringUtils.isNonBlank(groupProfileId)) {
	    		addGroupFederatedInstance(groupProfileId, fedInstanceId, lastUpdateUser);
	    	}
		}
	    
	    DWLInstanceAttributeBObj theDWLInstanceAttributeBObj = null;
	    Vector vecAddInstanceAttr = theDWLFederatedInstanceBObj.getItemsDWLInstanceAttributeBObj();
	    // Attributes are also deleted and re-inserted. Re-inserted attributes get newly generated
	    // keys unless the caller supplied them.
	    deleteInstanceAttributeByFedInsatnceId(theDWLFederatedInstanceBObj.getFederatedInstanceId());
	    for (int i = 0; i < vecAddInstanceAttr.size(); i++) {
	    	theDWLInstanceAttributeBObj = (DWLInstanceAttributeBObj) vecAddInstanceAttr.get(i); 
	    	theDWLInstanceAttributeBObj.setFederatedInstanceId(theDWLFederatedInstanceBObj.getFederatedInstanceId());
	    	addInstanceAttribute(theDWLInstanceAttributeBObj);
	    }
	    
		// The parent row is updated last. By the time the row count is checked, the child tables
		// have already been rewritten in this call.
		String sql = "UPDATE FEDERATEDINSTANCE set NAME = ? , PROTOCOL_TYPE= ?, IS_LOCAL = ?, DESCRIPTION =  ? , LAST_UPDATE_DT = ? , LAST_UPDATE_USER = ?, LAST_UPDATE_TX_ID = ? where FED_INSTANCE_ID = ?";

		// A fresh timestamp is set on the object, so the response carries the stored
		// LAST_UPDATE_DT that the next update must send back.
		Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
		theDWLFederatedInstanceBObj.setFederatedInstanceLastUpdateDate(now);

		// Each DWLAdminSQLInput pairs a placeholder position from 1 to 8 with a JDBC type. The id
		// is bound last because it fills the WHERE clause.
		DWLAdminSQLInput[] input = new DWLAdminSQLInput[8];
		input[0] = new DWLAdminSQLInput(1, theDWLFederatedInstanceBObj.getInstanceName().toUpperCase(), Types.VARCHAR);
		input[1] = new DWLAdminSQLInput(2, theDWLFederatedInstanceBObj.getProtocolType(), Types.BIGINT);
		input[2] = new DWLAdminSQLInput(3, theDWLFederatedInstanceBObj.getIsLocal(), Types.CHAR);
		input[3] = new DWLAdminSQLInput(4, theDWLFederatedInstanceBObj.getDescription(), Types.VARCHAR);
		input[4] = new DWLAdminSQLInput(5, now, Types.TIMESTAMP);
		input[5] = new DWLAdminSQLInput(6, theDWLFederatedInstanceBObj.getControl().getRequesterName(), Types.VARCHAR);
		input[6] = new DWLAdminSQLInput(7, theDWLFederatedInstanceBObj.getControl().getTxnId(), Types.BIGINT);
		input[7] = new DWLAdminSQLInput(8, theDWLFederatedInstanceBObj.getFederatedInstanceId(), Types.BIGINT);

		theDWLFederatedInstanceBObj.setFederatedInstanceLastUpdateUser(theDWLFederatedInstanceBObj.getControl().getRequesterName());
        theDWLFederatedInstanceBObj.setFederatedInstanceLastUpdateTxId(theDWLFederatedInstanceBObj.getControl().getTxnId());
		DWLAdminDBAccessor dbAccessor = null;
		int updateInt = 0;
		try {
			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
			updateInt = dbAccessor.executeUpdate(sql, input);
		} finally {
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}
		// Zero updated rows means no FEDERATEDINSTANCE row has this id, and this is reported as an
		// update error.
		if (updateInt == 0) {
			DWLExceptionUtils.throwDWLBaseException(null,
				new DWLUpdateException(), status, 9L, DWLAdminComponentID.ADMIN_FEDPROFILE_COMPONENT,
				"UPDERR", "13514",
				theDWLFederatedInstanceBObj.getControl(), new String[] {}, "",
				errHandler);
	    }

	}

	response = new DWLResponse();
	response.setData(theDWLFederatedInstanceBObj);
	return response;
    }
    
    /**
     * Returns the number of rows deleted. Zero is not treated as an error, so an instance with no
     * attributes passes through the update unchanged.
     */
    public int deleteInstanceAttributeByFedInsatnceId(
    		String fedInstanceId)
    		throws DWLBaseException, SQLException {

        Object[] input = new Object[1];
        input[0] = new Long(fedInstanceId);
        String sql = "DELETE FROM INSTANCEATTRIBUTE WHERE FED_INSTANCE_ID=?";
        QueryConnection connection = DataManager.getInstance()
        	.getQueryConnection();
        int updateInt = connection.update(sql, input);
        
        try {
            connection.close();
        } catch (Exception e) {
        }
        return updateInt;
    }

    /**
     * Returns how many USERFEDINSTANCE rows for the instance were removed. The id string must
     * parse as a Long.
     */
    public int deleteUserFederatedInstance(
    		String fedInstanceId)
    		throws DWLBaseException, SQLException {

        Object[] input = new Object[1];
        input[0] = new Long(fedInstanceId);
        String sql = "DELETE FROM USERFEDINSTANCE WHERE FED_INSTANCE_ID=?";
        QueryConnection connection = DataManager.getInstance()
        	.getQueryConnection();
        int updateInt = connection.update(sql, input);
        
        try {
            connection.close();
        } catch (Exception e) {
        }
        return updateInt;
    }    

    /**
     * Returns how many GROUPFEDINSTANCE rows for the instance were removed. The id string must
     * parse as a Long.
     */
    public int deleteGroupFederatedInstance(
    		String fedInstanceId)
    		throws DWLBaseException, SQLException {

        Object[] input = new Object[1];
        input[0] = new Long(fedInstanceId);
        String sql = "DELETE FROM GROUPFEDINSTANCE WHERE FED_INSTANCE_ID=?";
        QueryConnection connection = DataManager.getInstance()
        	.getQueryConnection();
        int updateInt = connection.update(sql, input);
        
        try {
            connection.close();
        } catch (Exception e) {
        }
        return updateInt;
    }    
 
    @Override
    @TxMetadata(txName="getFederatedInstanceByName_COMPONENT", validationFlag="false", actionCategory="view", txErrorCode="READERR", txErrorReasonCode="39203")
    public DWLResponse getFederatedInstanceByName(String instanceName, DWLControl control)
	    throws DWLBaseException {
	// The inquiry receives the name as a one-element parameter vector together with the caller's
	// control.
	Vector<String> params = new Vector<String>();
	params.add(instanceName);
	DWLTransaction txObj = new DWLTransactionInquiry(
		"getFederatedInstanceByName", params, control);

	DWLResponse retObj = null;
	retObj = executeTx(txObj);
	return retObj;
    }

    @SuppressWarnings("unchecked")
	public DWLResponse handleGetFederatedInstanceByName(
	    String instanceName, DWLControl theControl)
	    throws Exception {

	DWLStatus status = new DWLStatus();
	DWLResponse response = null;
	Vector vector = null;

	// A null or blank name is rejected before any connection is opened.
	if (!StringUtils.isNonBlank(instanceName)) {
	    DWLExceptionUtils.throwDWLBaseException(null,
		    new DWLReadException(), status, 9L, "4070", "FVERR",
		    "39301", theControl, new String[] {},
		    "", errHandler);
	}
	// This single connection serves every query in the read and is closed in the finally block at
	// the end.
	response = new DWLResponse();
	String sql = null;
	QueryConnection connection = null;
	try {
	connection = DataManager.getInstance().getQueryConnection();
	Object[] parameters = null;
    
    // When the control carries "inquire_as_of_date", the read switches to the history table. The
    // date string is parsed and converted to UTC when that is enabled.
    String asOfDate = (String) theControl.get("inquire_as_of_date");
    if (StringUtils.isNonBlank(asOfDate)) {
    	Timestamp t = DWLFunctionUtils.getTimestampFromTimestampString(asOfDate);
    	t = DWLDateTimeUtilities.convertToUTCIfEnabled(t, theControl.getDefaultTimeZone());
        // Selects the history version whose interval contains the as-of time. Take versions from
        // 10:00 to 11:00 and from 11:00 with no end: 10:30 matches the first and 11:30 the second.
        // At exactly 11:00 both match, because BETWEEN includes its end points.
        sql = "SELECT H_FED_INSTANCE_ID, H_ACTION_CODE, H_CREATED_BY, H_CREATE_DT, H_END_DT, FED_INSTANCE_ID, " +
        		"NAME, PROTOCOL_TYPE, IS_LOCAL, DESCRIPTION, LAST_UPDATE_DT, LAST_UPDATE_USER, LAST_UPDATE_TX_ID " +
        		"FROM H_FEDERATEDINSTANC " +
        		"WHERE NAME =? AND (( ? BETWEEN LAST_UPDATE_DT AND H_END_DT ) OR ( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL ))";
        parameters = new Object[3];
	    parameters[0] = instanceName.toUpperCase();
	    parameters[1] = t;
	    parameters[2] =	t;
	    
    
    } else   {
    	// The current-table read upper-cases the name so it matches the stored form.
    	parameters = new Object[1];
	    parameters[0] = instanceName.toUpperCase();
	    sql = "SELECT FED_INSTANCE_ID, NAME, PROTOCOL_TYPE, IS_LOCAL, DESCRIPTION, LAST_UPDATE_DT, LAST_UPDATE_USER, LAST_UPDATE_TX_ID " +
	    		"FROM FEDERATEDINSTANCE " +
	    		"WHERE NAME = ?";
    }
    ResultSet rs = null;

    try {
    	rs = connection.queryResults(sql, parameters);
    }
	
	catch (Exception e) {
	}

	// getting the data
	IDWLResultSetProcessor processor = new DWLFederatedResultSetProcessor();
	processor = new DWLFederatedResultSetProcessor();
	// The processor turns the rows into instance objects. Only element 0 is enriched below.
	vector = processor.getObjectFromResultSet(rs);
	
	DWLFederatedInstanceBObj parentBObj = null;
	String fedId = null;
	long userProfileId = 0;
	long groupProfileId = 0;
	String userId = null;
	String groupName = null;
	
	if (!vector.isEmpty() && vector.get(0) != null) {
		
		parentBObj = (DWLFederatedInstanceBObj) vector.get(0);
		
		// The protocol name and adapter class come from the code table by protocol type. With no
		// matching row both fields stay unchanged, and a SQL NULL sets the field to null.
		sql = "SELECT NAME, ADAPTER_CLASS " +
				"FROM CDPROTOCOLTP where PROTOCOL_TP_CD = ?";
			parameters = new Object[1];
			parameters[0] = new Long(parentBObj.getProtocolType());
			rs = connection.queryResults(sql, parameters);

			if(rs.next()) {
				String value = rs.getString("NAME");
				if(rs.wasNull()) {
					parentBObj.setProtocolValue(null);
				} else {
					parentBObj.setProtocolValue(value);
				}	
			
				value = rs.getString("ADAPTER_CLASS");
				if(rs.wasNull()) {
					parentBObj.setAdapterClass(null);
				} else {
					parentBObj.setAdapterClass(value);
				}	
			}
		
		// The instance id is bound as a String in the child queries that follow, not as a Long.
		fedId = parentBObj.getFederatedInstanceId();
		parameters = new Object[1];
		parameters[0] = fedId;
		
		asOfDate = (String) theControl.get("inquire_as_of_date");
        if (StringUtils.isNonBlank(asOfDate)) {
        	Timestamp t = DWLFunctionUtils.getTimestampFromTimestampString(asOfDate);
        	// In this branch the converted as-of time is turned back into a string before binding,
        	// unlike the instance query above, which binds the Timestamp.
        	asOfDate = DWLDateTimeUtilities.convertToUTCIfEnabled(t, theControl.getDefaultTimeZone()).toString();
            sql = "SELECT H_INSTANCE_ATTR_ID, H_ACTION_CODE, H_CREATED_BY, H_CREATE_DT, H_END_DT, " +
            		"INSTANCE_ATTR_ID, FED_INSTANCE_ID, NAME, VALUE, " +
            		"LAST_UPDATE_DT, LAST_UPDATE_USER " +
            		"FROM H_INSTANCEATTRIBUT " +
            		"WHERE FED_INSTANCE_ID = ? " +
            		"AND (( ? BETWEEN LAST_UPDATE_DT AND H_END_DT ) OR ( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL ))";
            parameters = new Object[3];
    	    parameters[0] = fedId;
    	    parameters[1] = asOfDate;
    	    parameters[2] =	asOfDate;
        } else   {
        	parameters = new Object[1];
    	    parameters[0] = fedId;
    	    sql = "SELECT INSTANCE_ATTR_ID, NAME, VALUE, LAST_UPDATE_DT, LAST_UPDATE_USER " +
    	    		"FROM INSTANCEATTRIBUTE " +
    	    		"WHERE FED_INSTANCE_ID = ?";
        }
        
        rs = connection.queryResults(sql, parameters);
		DWLInstanceAttributeBObj theDWLInstanceAttributeBObj = null;
	    Vector vecInstAttr = null;

	    // Attributes are added to the instance one at a time, in result-set order.
	    processor = new DWLFedInstAttrResultSetProcessor();
	            	
		vecInstAttr = processor.getObjectFromResultSet(rs);
	    
		for (int i = 0; i < vecInstAttr.size(); i++) {
			theDWLInstanceAttributeBObj = (DWLInstanceAttributeBObj) vecInstAttr.get(i); 
			parentBObj.setDWLInstanceAttributeBObj(theDWLInstanceAttributeBObj);
		}
	    
		// The security component registered as "admin_component_sec" resolves the linked user and
		// group profiles into full objects.
		com.dalmeto.base.admin.services.sec.interfaces.IDWLAdminSecurity dwlAdminComponentUserGroupProfile = 
			(IDWLAdminSecurity) DWLAdminClassFactory.getDWLAdminComponent(
					"admin_component_sec");

		parameters = new Object[1];
		parameters[0] = fedId;
		// Each linked user profile id is resolved in two steps: first its USER_ID from
		// USERPROFILE, then the full profile through the security component. Ids with no USERPROFILE
		// row, and profiles that come back null, are left out.
		sql = "SELECT USER_PROFILE_ID " +
				"FROM USERFEDINSTANCE " +
				"WHERE FED_INSTANCE_ID = ?";
		rs = connection.queryResults(sql, parameters);

		while(rs.next()) {
			// getLong returns 0 for a SQL NULL, so wasNull distinguishes a real id from a NULL
			// column.
			userProfileId = rs.getLong("USER_PROFILE_ID");
			if(!rs.wasNull()) {

				parameters = new Object[1];
				parameters[0] =	userProfileId;
				sql =	"SELECT USER_ID " +
						"FROM USERPROFILE " +
				        "WHERE USER_PROFILE_ID = ?";	
				ResultSet rs1 = connection.queryResults(sql, parameters);

				// If several USERPROFILE rows matched, the last USER_ID read wins. An empty string
				// stands for "no usable user id".
				userId = "";
				while(rs1.next()) {
					userId = rs1.getString("USER_ID");
					if(rs1.wasNull()) {
						userId = ""; 
					}	
				}
				
				if(!userId.equals("")) {
					DWLUserProfileBObj aDWLUserProfileBObj = 
						dwlAdminComponentUserGroupProfile.getUserProfileByUserId(
								userId, theControl);
					if (aDWLUserProfileBObj != null) {
						parentBObj.setDWLUserProfileBObj(aDWLUserProfileBObj);
					}
				}				
			}
		}
		
		parameters = new Object[1];
		parameters[0] =	fedId;
		sql = "SELECT GROUP_PROFILE_ID " +
				"FROM GROUPFEDINSTANCE " +
				"WHERE FED_INSTANCE_ID = ?";	
		rs = connection.queryResults(sql, parameters);
		
		while(rs.next()) {
			// Group ids use the same NULL check as user ids before their profile is looked up.
			groupProfileId = rs.getLong("GROUP_PROFILE_ID");
			if(!rs.wasNull()) {

				parameters = new Object[1];
				parameters[0] =	groupProfileId;
				sql =	"SELECT GROUP_NAME " +
						"FROM GROUPPROFILE " +
						"WHERE GROUP_PROFILE_ID = ?";
				ResultSet rs1 = connection.queryResults(sql, parameters);

				// If several GROUPPROFILE rows matched, the last GROUP_NAME read wins.
				groupName = "";
				while(rs1.next()) {
					groupName = rs1.getString("GROUP_NAME");
					// A NULL GROUP_NAME, like a missing row, becomes an empty string so the check below
					// skips it.
					if(rs1.wasNull()) {
						groupName = "";
					}
				}
				
				if(!groupName.equals("")) {
					// The security component is fetched again for each group that has a name.
					dwlAdminComponentUserGroupProfile = 
						(IDWLAdminSecurity) DWLAdminClassFactory.getDWLAdminComponent(
								"admin_component_sec");
					// Each group profile is looked up by name with the fixed arguments "ACTIVE"
					// and "0". A null result leaves that group off the instance.
					DWLGroupProfileBObj aDWLGroupProfileBObj =  
						dwlAdminComponentUserGroupProfile.getGroupProfileByName(
							groupName, "ACTIVE", "0", theControl);
					if (aDWLGroupProfileBObj != null) {
						parentBObj.setDWLGroupProfileBObj(aDWLGroupProfileBObj);
					}
				}
			}
		}
		
	    // Puts the enriched object back at position 0. It is the same reference that was taken
	    // out.
	    vector.set(0, parentBObj);
	} else {
	    String[] params = {};
	    // When no row matches, nothing is thrown. The error goes on a status that is set on the
	    // response, and the response data is the empty vector from the processor.
	    DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_FEDPROFILE_COMPONENT,
		    "READERR", "39203", theControl, params, errHandler);
	    status.setStatus(9L);
	    response.setStatus(status);
	}
	} finally {
		try {
			connection.close();
		} catch (Exception e) {
		}
	}
	// The response data is the processor's vector whether or not a row matched.
	response.setData(vector);
	return response;
    }
    
    @Override
    @TxMetadata(txName="addFederatedProfile_COMPONENT", actionCategory="add", txErrorCode="INSERR", txErrorReasonCode="39204")
    public DWLResponse addFederatedProfile(
	    DWLFederatedProfileBObj theDWLFederatedProfileBObj)
	    throws DWLBaseException {
	// Like the instance add, this wraps the profile in a persistent transaction named
	// "addFederatedProfile" and returns the executeTx result.
	DWLTransaction txObj = new DWLTransactionPersistent(
	    "addFederatedProfile", theDWLFederatedProfileBObj,
		theDWLFederatedProfileBObj.getControl());

	DWLResponse retObj = null;
	retObj = executeTx(txObj);
	return retObj;

    }

    @SuppressWarnings("unchecked")
	public DWLResponse handleAddFederatedProfile(
	    DWLFederatedProfileBObj theDWLFederatedProfileBObj)
	    throws Exception {

	DWLResponse response = null;
	String strPluggableID = null;
	// The object's status is reused when present. Otherwise a new, unattached status collects
	// errors.
	DWLStatus status = theDWLFederatedProfileBObj.getStatus() == null ? new DWLStatus()
		: theDWLFederatedProfileBObj.getStatus();
	try { // Trying the insert
	    // A supplied key leaves strPluggableID set; a generated key resets it to null before the
	    // catch block can use it for doDuplicatedKeyRetry.
	    strPluggableID = getSuppliedIdPKFromBObj(theDWLFederatedProfileBObj);
	    if (strPluggableID != null && strPluggableID.length() > 0) {
	    	theDWLFederatedProfileBObj.setFederatedProfileId(strPluggableID);
	    } else {
		IDWLIDFactory idFactory = DWLClassFactory.getIDFactory();
		strPluggableID = ((Long) idFactory
			.generateID(theDWLFederatedProfileBObj.getControl()))
			.toString();
		theDWLFederatedProfileBObj.setFederatedProfileId(strPluggableID);
		strPluggableID = null;
	    }

	    Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
		    .getCurrentSystemTime());
	    theDWLFederatedProfileBObj.setFederatedProfileLastUpdateDate(now);
	    // The six values follow this INSERT's column order, which puts LAST_UPDATE_DT last, after
	    // the user and the transaction id.
	    Object[] input = new Object[6];
	    input[0] = new Long(theDWLFederatedProfileBObj.getFederatedProfileId());
	    // Profile names are upper-cased here, and the profile read upper-cases its argument to
	    // match.
	    input[1] = theDWLFederatedProfileBObj.getProfileName().toUpperCase();
	    input[2] = theDWLFederatedProfileBObj.getDescription();
	    input[3] = theDWLFederatedProfileBObj.getControl().getRequesterName();
	    input[4] = new Long(theDWLFederatedProfileBObj.getControl().getTxnId());
	    input[5] = now;
	    theDWLFederatedProfileBObj.setFederatedProfileLastUpdateTxId(theDWLFederatedProfileBObj.getControl()
                .getTxnId());
        theDWLFederatedProfileBObj.setFederatedProfileLastUpdateUser(theDWLFederatedProfileBObj.getControl().getRequesterName());
        String sql = "INSERT INTO FEDERATEDPROFILE(FED_PROFILE_ID, NAME, DESCRIPTION, LAST_UPDATE_USER, LAST_UPDATE_TX_ID, LAST_UPDATE_DT) VALUES(?,?,?,?,?,?)";
	    QueryConnection connection = DataManager.getInstance()
		    .getQueryConnection();

	    try {
		connection.update(sql, input);
	    } finally {
	    try {
			connection.close();
		} catch (Exception e) {
		}	    
	    }
	    
	    DWLFederatedInstanceBObj theDWLFederatedInstanceBObj = null;
	    // Only the id of each listed instance is used, and each id becomes one FEDERATEDPROFINST
	    // row. The instance itself is not read or checked here.
	    Vector vecInstanceObj = theDWLFederatedProfileBObj.getItemsDWLFederatedInstanceBObj();
	    for (int i = 0; i < vecInstanceObj.size(); i++) {
	    	theDWLFederatedInstanceBObj = (DWLFederatedInstanceBObj) vecInstanceObj.get(i); 
	    	addFedProfileInstance(theDWLFederatedProfileBObj, theDWLFederatedInstanceBObj.getFederatedInstanceId());
	    }
	} catch (Exception ex) {
	    // On a duplicate key, doDuplicatedKeyRetry decides whether to re-run the whole add on the
	    // same object. Otherwise a duplicate key exception is thrown, built from the profile id
	    // and class name.
	    if (isDuplicateKeyException(ex)) {
		if (DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID,
			theDWLFederatedProfileBObj.getControl())) {
		    handleAddFederatedProfile(theDWLFederatedProfileBObj); // Recursive
									     // re-tries
		} else {
		    DWLExceptionUtils.log(ex);
		    String[] errParams = {
			    theDWLFederatedProfileBObj.getFederatedProfileId(),
			    theDWLFederatedProfileBObj.getClass().getName() };
		    DWLExceptionUtils.throwDWLDuplicateKeyException(
			    new DWLDuplicateKeyException(
				    buildDupThrowableMessage(errParams)),
			    status, 9L, DWLAdminComponentID.ADMIN_FEDPROFILE_COMPONENT, "DKERR", "12",
			    theDWLFederatedProfileBObj.getControl(), errHandler);
		}
	    } else { // Re-throw anything that we can't handle
		// Any exception that is not a duplicate key propagates unchanged.
		throw ex;
	    }
	}
	response = new DWLResponse();
	response.setData(theDWLFederatedProfileBObj);
	return response;
    }
    
    
    public void addFedProfileInstance(
	    DWLFederatedProfileBObj theDWLFederatedProfileBObj, String instanceId)
	    throws DWLBaseException, SQLException {
	
	String strPluggableID = null;
	// Each link row gets a new key from the ID factory: the profile's supplied key is the profile
	// row's own, and one profile has several links.
	IDWLIDFactory idFactory = DWLClassFactory.getIDFactory();
	strPluggableID = ((Long) idFactory
		.generateID(theDWLFederatedProfileBObj.getControl()))
		.toString();
	
	// The profile id and the instance id are both parsed as Long, so a null or non-numeric
	// instance id throws before the insert.
	Object[] input = new Object[4];
	input[0] = new Long(strPluggableID);
	input[1] = new Long(theDWLFederatedProfileBObj.getFederatedProfileId());
	input[2] = new Long(instanceId);
	input[3] = theDWLFederatedProfileBObj.getControl().getRequesterName();

	String sql = "INSERT INTO FEDERATEDPROFINST(FED_PROFIL_INST_ID, FED_PROFILE_ID, FED_INSTANCE_ID, LAST_UPDATE_USER) VALUES(?,?,?,?)";
	QueryConnection connection = DataManager.getInstance()
		.getQueryConnection();

	connection.update(sql, input);

	try {
		connection.close();
	} catch (Exception e) {
	}
    }
    
    @Override
    @TxMetadata(txName="updateFederatedProfile_COMPONENT", actionCategory="update", txErrorCode="UPDERR", txErrorReasonCode="39205")
    public DWLResponse updateFederatedProfile(
	    DWLFederatedProfileBObj theDWLFederatedProfileBObj)
	    throws DWLBaseException {
	// Unlike the instance update, the annotation above has no manual redundant-update flag, and
	// the handler writes without calling isRedundantUpdate.
	DWLTransaction txObj = new DWLTransactionPersistent(
		"updateFederatedProfile", theDWLFederatedProfileBObj,
		theDWLFederatedProfileBObj.getControl());
	DWLResponse retObj = null;
	retObj = executeTx(txObj);
	return retObj;
    }

    @SuppressWarnings("unchecked")
	public DWLResponse handleUpdateFederatedProfile(
	    DWLFederatedProfileBObj theDWLFederatedProfileBObj)
	    throws Exception {

	DWLResponse response = null;
	DWLStatus status = theDWLFederatedProfileBObj.getStatus();
	DWLControl control = theDWLFederatedProfileBObj.getControl();

	// A missing status is created and attached to the profile, so errors raised below are recorded
	// on it.
	if (status == null) {
	    status = new DWLStatus();
	    theDWLFederatedProfileBObj.setStatus(status);
	}

	// The same optimistic check as the instance update: a timestamp that differs from the before
	// image stops the update before any table is touched.
	Timestamp oldTimestamp = ((DWLFederatedProfileBObj) theDWLFederatedProfileBObj
		.BeforeImage()).getEObjFederatedProfile().getLastUpdateDt();

	Timestamp currentTimestamp = theDWLFederatedProfileBObj
		.getEObjFederatedProfile().getLastUpdateDt();
	if (!oldTimestamp.equals(currentTimestamp)) {
	    DWLExceptionUtils.throwDWLBaseException(null,
		    new DWLUpdateException(), status, 9L, DWLAdminComponentID.ADMIN_FEDPROFILE_COMPONENT, "UPDERR",
		    "39208", control, new String[] {}, "", errHandler);	
	}

	deleteFedProfileInstance(theDWLFederatedProfileBObj.getFederatedProfileId());//deletes the instances of this federated profile id from table FEDERATEDPROFINST
	
	DWLFederatedInstanceBObj theDWLFederatedInstanceBObj = null;
    // Every listed instance id is linked again after the old links are removed. An empty list
    // leaves the profile with no instance links.
    Vector vecInstanceObj = theDWLFederatedProfileBObj.getItemsDWLFederatedInstanceBObj();
    for (int i = 0; i < vecInstanceObj.size(); i++) {
    	theDWLFederatedInstanceBObj = (DWLFederatedInstanceBObj) vecInstanceObj.get(i);
    	addFedProfileInstance(theDWLFederatedProfileBObj, theDWLFederatedInstanceBObj.getFederatedInstanceId());
    }

	String sql = "UPDATE FEDERATEDPROFILE SET " +
			"NAME = ? , DESCRIPTION =  ? , " +
			"LAST_UPDATE_DT = ? , LAST_UPDATE_USER = ?, LAST_UPDATE_TX_ID = ? " +
			"WHERE FED_PROFILE_ID = ?";

	// The same timestamp is used for LAST_UPDATE_DT and for the profile object. It is also set on
	// the last instance in the list when that list is non-empty.
	Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
	if (theDWLFederatedInstanceBObj != null) {
		theDWLFederatedInstanceBObj.setFederatedInstanceLastUpdateDate(now);
	}

	// The six inputs are bound by position, with the profile id sixth for the WHERE clause.
	DWLAdminSQLInput[] input = new DWLAdminSQLInput[6];
	input[0] = new DWLAdminSQLInput(1, theDWLFederatedProfileBObj.getProfileName().toUpperCase(), Types.VARCHAR);
	input[1] = new DWLAdminSQLInput(2, theDWLFederatedProfileBObj.getDescription(), Types.VARCHAR);
	input[2] = new DWLAdminSQLInput(3, now, Types.TIMESTAMP);
	input[3] = new DWLAdminSQLInput(4, theDWLFederatedProfileBObj.getControl().getRequesterName(), Types.VARCHAR);
	input[4] = new DWLAdminSQLInput(5, theDWLFederatedProfileBObj.getControl().getTxnId(), Types.BIGINT);
	input[5] = new DWLAdminSQLInput(6, theDWLFederatedProfileBObj.getFederatedProfileId(), Types.BIGINT);

	theDWLFederatedProfileBObj.setFederatedProfileLastUpdateDate(now);
    theDWLFederatedProfileBObj.setFederatedProfileLastUpdateTxId(theDWLFederatedProfileBObj.getControl().getTxnId());
    theDWLFederatedProfileBObj.setFederatedProfileLastUpdateUser(theDWLFederatedProfileBObj.getControl().getRequesterName());
	DWLAdminDBAccessor dbAccessor = null;
	int updateInt = 0;
	try {
		dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
		updateInt = dbAccessor.executeUpdate(sql, input);
	} finally {
		if (dbAccessor != null) {
			dbAccessor.closeConnection();
		}
	}
	// Zero updated rows means no FEDERATEDPROFILE row has this id. The link rows have already been
	// rewritten by this point.
	if (updateInt == 0) {
		DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), 
				status, 9L, DWLAdminComponentID.ADMIN_FEDPROFILE_COMPONENT, "UPDERR", "13514", theDWLFederatedProfileBObj.getControl(), 
				new String[] {}, "", errHandler);
    }


	response = new DWLResponse();
	response.setData(theDWLFederatedProfileBObj);
	return response;
    }

    /**
     * Returns how many link rows the profile had. Zero is not treated as an error.
     */
    public int deleteFedProfileInstance(
    		String fedProfileId)
    		throws DWLBaseException, SQLException {

    	Object[] input = new Object[1];
        input[0] = new Long(fedProfileId);
        String sql = "DELETE FROM FEDERATEDPROFINST WHERE FED_PROFILE_ID = ?";
        QueryConnection connection = DataManager.getInstance()
        	.getQueryConnection();
        int updateInt = connection.update(sql, input);
        
        try {
            connection.close();
        } catch (Exception e) {
        }
        return updateInt;
    }
    
    @Override
    @TxMetadata(txName="getFederatedProfile_COMPONENT", validationFlag="false", actionCategory="view", txErrorCode="READERR", txErrorReasonCode="39206")
    public DWLResponse getFederatedProfile(String profileName, DWLControl control)
	    throws DWLBaseException {
	// The inquiry receives the profile name as a one-element parameter vector with the caller's
	// control.
	Vector<String> params = new Vector<String>();
	params.add(profileName);
	DWLTransaction txObj = new DWLTransactionInquiry(
		"getFederatedProfile", params, control);

	DWLResponse retObj = null;
	retObj = executeTx(txObj);
	return retObj;
    }

    @SuppressWarnings("unchecked")
	public DWLResponse handleGetFederatedProfile(
	    String profileName, DWLControl theControl)
	    throws Exception {

	DWLStatus status = new DWLStatus();
	DWLResponse response = null;
	Vector vector = null;

	// A null or blank profile name is rejected before any connection is opened.
	if (!StringUtils.isNonBlank(profileName)) {
	    DWLExceptionUtils.throwDWLBaseException(null,
		    new DWLReadException(), status, 9L, "4079", "FVERR",
		    "40102", theControl, new String[] {},
		    "", errHandler);
	}
	response = new DWLResponse();
	String sql = null;
	QueryConnection connection = null;
	try {
	connection = DataManager.getInstance().getQueryConnection();
	Object[] parameters = null;

	String asOfDate = (String) theControl
			.get("inquire_as_of_date");
	// Here the as-of date is parsed by the inherited getPITHistoryDate, which receives this
	// handler's error codes and status. The instance read parses it with DWLFunctionUtils instead.
	if (StringUtils.isNonBlank(asOfDate)) {
		Timestamp tsAsOfDate = 
		getPITHistoryDate(asOfDate, "4079", "39705", status, theControl);
		sql = "SELECT H_FED_PROFILE_ID, H_ACTION_CODE, H_CREATED_BY, H_CREATE_DT, H_END_DT, " +
				"FED_PROFILE_ID, NAME, DESCRIPTION, " +
				"LAST_UPDATE_DT, LAST_UPDATE_USER, LAST_UPDATE_TX_ID " +
				"FROM H_FEDERATEDPROFILE " +
				"WHERE NAME =? AND (( ? BETWEEN LAST_UPDATE_DT AND H_END_DT ) " +
				"OR ( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL ))";

		parameters = new Object[3];
		parameters[0] = profileName.toUpperCase();
		parameters[1] = tsAsOfDate;
		parameters[2] = tsAsOfDate;

	} else {
		parameters = new Object[1];
		parameters[0] = profileName.toUpperCase();
		sql = "SELECT FED_PROFILE_ID, NAME, DESCRIPTION, LAST_UPDATE_DT, LAST_UPDATE_USER, LAST_UPDATE_TX_ID " +
				"FROM FEDERATEDPROFILE " +
				"WHERE NAME = ?";
	}
	ResultSet rs = null;

	// In this read, an error from the main query propagates. The instance read swallows its
	// main-query error instead.
	rs = connection.queryResults(sql, parameters);
    // getting the data
	IDWLResultSetProcessor processor = new DWLFederatedProfileResultSetProcessor();
	vector = processor.getObjectFromResultSet(rs);
	
	DWLFederatedProfileBObj parentBObj = null;
	String fedId = null;
	
	if (!vector.isEmpty() && vector.get(0) != null) {
		
		DWLFederatedInstanceBObj theDWLFederatedInstanceBObj = null;
		DWLInstanceAttributeBObj theDWLInstanceAttributeBObj = null;
		
		parentBObj = (DWLFederatedProfileBObj) vector.get(0);
		fedId = parentBObj.getFederatedProfileId();
		parameters = new Object[1];
		parameters[0] = fedId;
		// Collects the ids of the linked instances. A failure is rethrown as a read exception
		// carrying the original message.
		sql = "SELECT FED_INSTANCE_ID " +
				"FROM FEDERATEDPROFINST " +
				"WHERE FED_PROFILE_ID = ?";	
		try {
			rs = connection.queryResults(sql, parameters);
	    }
		
		catch (Exception e) {
			DWLExceptionUtils.throwDWLBaseException(e, new DWLReadException(e.getMessage()), status, 9L, DWLAdminComponentID.ADMIN_FEDPROFILE_COMPONENT, "READERR", "39206", theControl, new String[] {}, "", errHandler);
		}
		
		// This processor yields each linked instance id as a String, and each id is then loaded in
		// full.
		processor = new DWLFederatedInstanceIdResultSetProcessor();
		Vector vecInstance = new Vector();
		vecInstance = processor.getObjectFromResultSet(rs);
		Vector vecInstanceDetails = null;
		String fedInstanceId = null;
		Vector vecInstanceAttribute = null;
	    for (int i = 0; i < vecInstance.size(); i++) {
	    	vecInstanceDetails = new Vector();
	    	fedInstanceId = (String) vecInstance.get(i);
	    	// The as-of entry is read again for each instance, so every instance is taken from the
	    	// same table choice as the profile.
	    	asOfDate = (String) theControl
			.get("inquire_as_of_date");
			if (StringUtils.isNonBlank(asOfDate)) {
				Timestamp tsAsOfDate = 
				getPITHistoryDate(asOfDate, "4079", "39705", status, theControl);
				sql = "SELECT H_FED_INSTANCE_ID, H_ACTION_CODE, H_CREATED_BY, H_CREATE_DT, H_END_DT, " +
						"FED_INSTANCE_ID, NAME, PROTOCOL_TYPE, IS_LOCAL, DESCRIPTION, " +
						"LAST_UPDATE_DT, LAST_UPDATE_USER, LAST_UPDATE_TX_ID " +
						"FROM H_FEDERATEDINSTANC " +
						"WHERE FED_INSTANCE_ID = ? " +
						"AND (( ? BETWEEN LAST_UPDATE_DT AND H_END_DT ) OR ( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL ))";

				parameters = new Object[3];
				parameters[0] = fedInstanceId;
				parameters[1] = tsAsOfDate;
				parameters[2] = tsAsOfDate;

			} else {
				parameters = new Object[1];
				parameters[0] = fedInstanceId;
				sql = "SELECT FED_INSTANCE_ID, NAME, PROTOCOL_TYPE, IS_LOCAL, DESCRIPTION, " +
	    		"LAST_UPDATE_DT, LAST_UPDATE_USER, LAST_UPDATE_TX_ID " +
	    		"FROM FEDERATEDINSTANCE " +
	    		"WHERE FED_INSTANCE_ID = ?";
			}
			
	    	processor = new DWLFederatedResultSetProcessor();
			rs = connection.queryResults(sql, parameters);
			vecInstanceDetails = processor.getObjectFromResultSet(rs);
			
			// A linked id with no matching instance row, current or historical, is skipped without
			// an error.
			if (vecInstanceDetails.size() != 0 && vecInstanceDetails.get(0) != null) {
				theDWLFederatedInstanceBObj = (DWLFederatedInstanceBObj) vecInstanceDetails.get(0); 
			    
				DWLAdminSQLInput[] input = new DWLAdminSQLInput[2];
				input[0] = new DWLAdminSQLInput(1, theDWLFederatedInstanceBObj.getProtocolType(), Types.BIGINT);
				input[1] = new DWLAdminSQLInput(2, Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()), 
					Types.TIMESTAMP);
		
				// The protocol record is fetched through DWLAdminValidatorFederation with the
				// protocol type as the only parameter. A null result leaves both fields unset.
				input = new DWLAdminSQLInput[1];
				input[0] = new DWLAdminSQLInput(1, theDWLFederatedInstanceBObj.getProtocolType(), Types.BIGINT);
				String res[] = DWLAdminValidatorFederation.getProtocolTableRecord("SELECT NAME, ADAPTER_CLASS " +
						"FROM CDPROTOCOLTP where PROTOCOL_TP_CD = ?", 
						input);
				if (res != null) {
					theDWLFederatedInstanceBObj.setAdapterClass(res[0]);
					theDWLFederatedInstanceBObj.setProtocolValue(res[1]);
				}
				
				asOfDate = (String) theControl
				.get("inquire_as_of_date");
				// Attributes are read from the history table or the current table by the same rule
				// as the instance itself.
				if (StringUtils.isNonBlank(asOfDate)) {
					Timestamp tsAsOfDate =
					getPITHistoryDate(asOfDate, "4079", "39705", status, theControl);
					sql = "SELECT H_INSTANCE_ATTR_ID, H_ACTION_CODE, H_CREATED_BY, H_CREATE_DT, H_END_DT, " +
							"INSTANCE_ATTR_ID, FED_INSTANCE_ID, NAME, VALUE, " +
							"LAST_UPDATE_DT, LAST_UPDATE_USER " +
							"FROM H_INSTANCEATTRIBUT " +
							"WHERE FED_INSTANCE_ID = ? AND (( ? BETWEEN LAST_UPDATE_DT AND H_END_DT ) " +
							"OR ( ? >= LAST_UPDATE_DT AND H_END_DT IS NULL ))";
					parameters = new Object[3];
					parameters[0] = fedInstanceId;
					parameters[1] = tsAsOfDate;
					parameters[2] = tsAsOfDate;
				} else {
					parameters = new Object[1];
					parameters[0] = fedInstanceId;
					sql = "SELECT INSTANCE_ATTR_ID, NAME, VALUE, LAST_UPDATE_DT, LAST_UPDATE_USER " +
							"FROM INSTANCEATTRIBUTE " +
							"WHERE FED_INSTANCE_ID = ?";
				}
		    	rs = connection.queryResults(sql, parameters);
		    	processor = new DWLFedInstAttrResultSetProcessor();
				vecInstanceAttribute = new Vector();
				vecInstanceAttribute = processor.getObjectFromResultSet(rs);
			    
				for (int j = 0; j < vecInstanceAttribute.size(); j++) {
					theDWLInstanceAttributeBObj = (DWLInstanceAttributeBObj) vecInstanceAttribute.get(j); 
					theDWLFederatedInstanceBObj.setDWLInstanceAttributeBObj(theDWLInstanceAttributeBObj);
				}
				// Only instances that were found are attached to the profile, in FEDERATEDPROFINST
				// result order.
				parentBObj.setDWLFederatedInstanceBObj(theDWLFederatedInstanceBObj);
			}
			
		}
		
		
	    vector.set(0, parentBObj);
	} else {
	    String[] params = {};
	    // When no profile matches, the error is recorded on a status set on the response rather
	    // than thrown. The data is the processor's empty vector.
	    DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_FEDPROFILE_COMPONENT,
		    "FVERR", "39207", theControl, params, errHandler);
	    status.setStatus(9L);
	    response.setStatus(status);
	}
	} finally {
		try {
			connection.close();
		} catch (Exception e) {
		}
	}
	response.setData(vector);
	return response;
    }
    
    
	/**
     * build exception message for duplicate key
     * 
     * This is a common service throwable method to build exception message  
     *
     * @param errParams -  the parameters of the message
     * @return message -  error message
     */	
    private String buildDupThrowableMessage(String[] errParams){
		  // The add handlers pass errParams as the record's id followed by its class name, and
		  // these fill the duplicate-key message from the bundle.
		  String message = ResourceBundleHelper.resolve(
			  "com.ibm.common.globalization.nl.CommonUtilitiesStrings",
			  "AdminServices",
			  EXCEPTION_DUPLICATE_KEY,errParams);
		  return message;			  
	}

    /**
     * The constant to store the exception duplicate key string
     */
    private static final String EXCEPTION_DUPLICATE_KEY = "Exception_Common_DuplicateKey";
    
    private static final String stringTrue = "true";
    
}
