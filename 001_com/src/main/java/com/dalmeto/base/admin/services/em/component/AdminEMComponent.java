/*
 * Adds, updates, deletes and reads event manager scheduling rows in the PROCESSCONTROL,
 * PROCESSACTION and EVENT tables, opening each statement on its own DataManager query connection
 * to one data source. Each public operation runs the same cycle. It fills a DWLPrePostObject,
 * calls preExecute and returns early when the skip flag is set. It then runs its SQL on a
 * connection that is closed in finally, calls postExecute, and for adds and updates marks the
 * business object. Adding a process control inserts its row and then adds each nested process
 * action. Deleting one removes events first, then actions, then the control. Reads first validate
 * their inputs, partly against the database, and throw a DWLReadException carrying the status when
 * a level 9 error was recorded; they then build nested objects according to the inquiry level.
 */
package com.dalmeto.base.admin.services.em.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.IDWLIDFactory;
import com.dalmeto.base.IDWLResultSetProcessor;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.em.interfaces.IAdminEMComponent;
import com.dalmeto.base.admin.services.em.obj.EventBObj;
import com.dalmeto.base.admin.services.em.obj.ProcessActionBObj;
import com.dalmeto.base.admin.services.em.obj.ProcessControlBObj;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLDuplicateKeyException;
import com.dalmeto.base.exception.DWLInsertException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Component implementation of the event manager administration services
 * for process controls, process actions and events.
 */
public class AdminEMComponent extends DWLAdminCommonComponent implements IAdminEMComponent {
	/**
	 * Every statement in this class gets its connection through DataManager under this one name:
	 * reads, validation lookups and writes alike. All tables queried here are therefore reached
	 * through it.
	 */
	private static final String EM_DATASOURCE_NAME = "jdbc/DWLCustomer";
    /**
     * Resource key resolved by buildDupThrowableMessage when a duplicate primary key is reported
     * instead of retried.
     */
    private static final String EXCEPTION_DUPLICATE_KEY = "Exception_Common_DuplicateKey";	
    /**
     * Error message factory, fetched once per component instance. setError uses it to build
     * DWLError entries, and it is handed to every DWLExceptionUtils throw helper.
     */
    private IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();
    public static final String copyright = "Licensed Materials -- Property of Northwind Software\n"
			+ "(c) Copyright Northwind Software 2006, 2014\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

   /**
    * Adds a process control record and then its process actions.
    *
    * @param pControlBObj the process control to add
    * @return the added process control
    * @exception DWLBaseException
	*/
    public ProcessControlBObj addProcessControl(ProcessControlBObj pControlBObj)throws DWLBaseException{
        // initialize variables
        DWLStatus status = pControlBObj.getStatus() == null? new DWLStatus():pControlBObj.getStatus();
        // Carries the action category, transaction name, control and status into preExecute and
        // postExecute. Its skip flag is read straight after preExecute, and the same instance is
        // passed to postExecute on every path.
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        // Holds the caller-supplied id when there is one and null when the id was generated. The
        // duplicate key handler below passes this value to doDuplicatedKeyRetry.
        String strPluggableID = null;
        DWLControl control  = pControlBObj.getControl();
        
        try {
            //Compute PluggableID 
            strPluggableID = getSuppliedIdPKFromBObj(pControlBObj);

            // A supplied primary key wins. Only when it is blank does the ID factory produce a new
            // id, which the cast requires to be a Long. Any other return type falls into the
            // generic Exception branch and is reported as an insert error.
            if (StringUtils.isNonBlank(strPluggableID)){
                pControlBObj.setProcessControlId(strPluggableID);
            } else{
                //get an id for the new object
                IDWLIDFactory idFactory = DWLClassFactory.getIDFactory();
                strPluggableID= ((Long)idFactory.generateID(pControlBObj.getControl())).toString();
                pControlBObj.setProcessControlId(strPluggableID);
                // Cleared after generation, so on a duplicate key doDuplicatedKeyRetry receives
                // null for a generated id and the real value only for a supplied one.
                strPluggableID = null;
            }

            //do the object pre processing
            theDWLPrePostObject.setActionCategoryString("add");
            theDWLPrePostObject.setCurrentObject(pControlBObj);
            theDWLPrePostObject.setCurrentTransactionName("addProcessControl_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);
            preExecute(theDWLPrePostObject);

            // When pre-processing asks to skip, no row is written. postExecute still runs, and the
            // object is still marked as added and given the status, so the caller gets the same
            // shape of result as after a real insert.
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                pControlBObj.addRecord();
                pControlBObj.setStatus(status);
                return pControlBObj;
            }

            //compose/retrieve the last updated date and user
            Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
            // The same timestamp is stored on the object and bound as LAST_UPDATE_DT. The object
            // therefore holds exactly the value a later updateProcessAction must match in its
            // WHERE clause.
            pControlBObj.setProcessControlLastUpdateDate(now);
            // Retrieve the last update user from the component
            pControlBObj.setProcessControlLastUpdateUser(retrieveLastUpdateUser(control,
                                                                            pControlBObj.getProcessControlLastUpdateUser(),
                                                                            true));
      
            String sql = "INSERT INTO PROCESSCONTROL (PROCESSCON_ID, PROCESSCON_INST_PK, " +
                "PRODENTITY_ID, NEXT_PROCESS_DT, LAST_UPDATE_DT, LAST_UPDATE_USER) " +
                "VALUES (?, ?, ?, ?, ?, ?)";
    
            // Bind values follow the INSERT column order. The next process date is kept as a
            // string on the object and converted to a Timestamp here.
            Object[] input = new Object[6];
            input[0] = pControlBObj.getProcessControlId();
            input[1] = pControlBObj.getInstancePK();
            input[2] = pControlBObj.getProdEntityId();
            input[3] = DWLFunctionUtils.getTimestampFromTimestampString(pControlBObj.getNextProcessDate());
            input[4] = now;
            input[5] = pControlBObj.getProcessControlLastUpdateUser();

            QueryConnection conn = null;
      
            // The connection is opened for this one statement and closed in finally, whether the
            // update succeeds or throws. A failure while closing is swallowed so it cannot replace
            // the SQLException raised by the update.
            try {
                //Perform operation
                conn = DataManager.getInstance().getQueryConnection(EM_DATASOURCE_NAME);
                conn.update(sql, input);
            } finally {
                try {
                    if (conn != null) {
                        conn.close();
                    }
                } catch (Exception Ex) {//Do nothing
                    ;
                }
            }

        
            // Process actions are inserted only after the control row exists, and each is stamped
            // with the new control id first. The vector is walked from the end, so for actions [A,
            // B, C] the inserts run C, then B, then A. Null entries are skipped.
            Vector vecProcessActionBObj = pControlBObj.getItemsProcessActionBObj();
            if(vecProcessActionBObj.size()>0) {
                  //Start from the last element and insert accordingly
              for (int i=vecProcessActionBObj.size() - 1; i >= 0; i--) {
                    ProcessActionBObj pActionBObj = (ProcessActionBObj) vecProcessActionBObj.elementAt(i);
                    if (pActionBObj != null) {
                        pActionBObj.setProcessControlId(pControlBObj.getProcessControlId());
                        // Each action goes through the full addProcessAction cycle, with its own
                        // id computation, pre/post processing, connection and duplicate key
                        // handling.
                        addProcessAction(pActionBObj);
                   }
            }
        }
            
      	
    	postExecute(theDWLPrePostObject);
    
        // The record is marked as added and the status reattached only after the control and all
        // non-null actions were inserted and postExecute ran.
        pControlBObj.addRecord();
        pControlBObj.setStatus(status);
        
       }
      catch(SQLException sqlEx){
        // A duplicate key on the control insert has two outcomes. If doDuplicatedKeyRetry allows
        // it, this whole method runs again, computing the id afresh. Otherwise it is reported as
        // DKERR reason 12, with the control id and the class name resolved into the message.
        if (isDuplicateKeyException(sqlEx)){
            // need to throw DuplicateKeyException
            if (DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, pControlBObj.getControl())){
                // The result of the rerun replaces the local reference, so it is what the method
                // returns.
                pControlBObj = addProcessControl(pControlBObj);
            }else{
                DWLExceptionUtils.log(sqlEx);

                String[] errParams = new String []{pControlBObj.getProcessControlId(), pControlBObj.getClass().getName()};
                DWLExceptionUtils.throwDWLDuplicateKeyException(
                        new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)),
                        status,
                        9L,
                        DWLAdminComponentID.ADMIN_EM_COMPONENT,
                        "DKERR",
                        "12",
                        pControlBObj.getControl(),
                        errHandler);
              }
        }
        else{
            // Any other SQL failure is reported as an INSERR with reason 35705 and the SQL message
            // attached.
            DWLExceptionUtils.throwDWLBaseException(sqlEx,
                    new DWLInsertException(sqlEx.toString()),
                    status,
                    9L,
                    DWLAdminComponentID.ADMIN_EM_COMPONENT,
                    "INSERR",
                    "35705",
                    pControlBObj.getControl(),
                    new String[0],
                    sqlEx.toString(),
                    errHandler);
        }
      }
      catch(DWLBaseException baseEx){            
        // DWLBaseExceptions, including those thrown by preExecute or by a nested addProcessAction,
        // are logged and rethrown unchanged rather than wrapped again.
        DWLExceptionUtils.log(baseEx);
        throw baseEx;
      }
      catch(Exception ex){
        // Every other exception, such as a runtime failure in the ID factory or the date
        // converter, becomes a DWLInsertException with the same reason 35705 as a non-duplicate
        // SQL failure.
        DWLExceptionUtils.throwDWLBaseException(ex,
                    new DWLInsertException(ex.toString()),
                    status,
                    9L,
                    DWLAdminComponentID.ADMIN_EM_COMPONENT,
                    "INSERR",
                    "35705",
                    pControlBObj.getControl(),
                    new String[0],
                    ex.toString(),
                    errHandler);
      }
        

       
        return pControlBObj;
    }
    

   /**
    * Adds a process action record.
    *
    * @param pActionBObj the process action to add
    * @return the added process action
    * @exception DWLBaseException
	*/
    public ProcessActionBObj addProcessAction(ProcessActionBObj pActionBObj)throws DWLBaseException{
        // initialize variables
        DWLStatus status = pActionBObj.getStatus() == null? new DWLStatus():pActionBObj.getStatus();
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        // Same convention as in addProcessControl: null after an id is generated, the supplied id
        // otherwise, for the duplicate key retry decision.
        String strPluggableID = null;
        DWLControl control  = pActionBObj.getControl();
        
        try{
            //Compute PluggableID 
            strPluggableID = getSuppliedIdPKFromBObj(pActionBObj);

            if (StringUtils.isNonBlank(strPluggableID)){
                pActionBObj.setProcessActionId(strPluggableID);
            } else {
                //get an id for the new object
                IDWLIDFactory idFactory = DWLClassFactory.getIDFactory();
                strPluggableID= ((Long)idFactory.generateID(pActionBObj.getControl())).toString();
                pActionBObj.setProcessActionId(strPluggableID);
                strPluggableID = null;
            }

        //do the object pre processing
            theDWLPrePostObject.setActionCategoryString("add");
            theDWLPrePostObject.setCurrentObject(pActionBObj);
            theDWLPrePostObject.setCurrentTransactionName("addProcessAction_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);

            preExecute(theDWLPrePostObject);

            // On skip no row is inserted, but the action is still marked as added and given the
            // status.
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                pActionBObj.addRecord();
                pActionBObj.setStatus(status);
                return pActionBObj;
            }

            //compose/retrieve the last updated date and user
            Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
            // A blank next process date is filled with the current time, so NEXT_PROCESS_DT
            // receives the same instant as LAST_UPDATE_DT instead of being converted from a blank
            // string.
            if (!StringUtils.isNonBlank(pActionBObj.getNextProcessDate()))
                pActionBObj.setNextProcessDate(now);
            pActionBObj.setProcessActionLastUpdateDate(now);
            // Retrieve the last update user from the component
            pActionBObj.setProcessActionLastUpdateUser(retrieveLastUpdateUser(control,
                                                                            pActionBObj.getProcessActionLastUpdateUser(),
                                                                            true));
      
            String sql = "INSERT INTO PROCESSACTION (PROCESSACTION_ID, PROCESSCON_ID, " +
                "ENTITYEVENTCAT_ID, NEXT_PROCESS_DT, EVENT_STATUS, " +
                "LAST_UPDATE_DT, LAST_UPDATE_USER) " +
                "VALUES (?, ?, ?, ?, ?, ?, ?)";
  
            // Seven bind values in INSERT column order. The process control id must already be on
            // the action; addProcessControl sets it before each call.
            Object[] input = new Object[7];
            input[0] = pActionBObj.getProcessActionId();
            input[1] = pActionBObj.getProcessControlId();
            input[2] = pActionBObj.getEntityEventCatId();
            input[3] = DWLFunctionUtils.getTimestampFromTimestampString(pActionBObj.getNextProcessDate());
            input[4] = pActionBObj.getEventStatus();
            input[5] = now;
            input[6] = pActionBObj.getProcessActionLastUpdateUser();
      
            QueryConnection conn = null;
      
            try {
                //Perform operation
                conn = DataManager.getInstance().getQueryConnection(EM_DATASOURCE_NAME);
                conn.update(sql, input);
            } finally {
                try {
                    if (conn != null) {
                        conn.close();
                    }
                } catch (Exception Ex) {//Do nothing
                    ;
                }
            }
        //do the object post processing
        
      	postExecute(theDWLPrePostObject);
      	
        pActionBObj.addRecord();
        pActionBObj.setStatus(status);
        
    }
      catch(SQLException sqlEx){
        // Duplicate key handling mirrors addProcessControl: the method reruns when a retry is
        // allowed; otherwise a DKERR with reason 12 names the action id and class.
        if (isDuplicateKeyException(sqlEx)){
            // need to throw DuplicateKeyException
            if (DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, pActionBObj.getControl())){
                pActionBObj = addProcessAction(pActionBObj);
            }else{
                DWLExceptionUtils.log(sqlEx);
                String[] errParams = new String []{pActionBObj.getProcessActionId(), pActionBObj.getClass().getName()};
                DWLExceptionUtils.throwDWLDuplicateKeyException(
                        new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)),
                        status,
                        9L,
                        DWLAdminComponentID.ADMIN_EM_COMPONENT,
                        "DKERR",
                        "12",
                        pActionBObj.getControl(),
                        errHandler);
              }
        }
        else{
            // Non-duplicate SQL failures, and all other exceptions below, are reported with reason
            // 35706. This separates failed action inserts from failed control inserts, which use
            // 35705.
            DWLExceptionUtils.throwDWLBaseException(sqlEx,
                    new DWLInsertException(sqlEx.toString()),
                    status,
                    9L,
                    DWLAdminComponentID.ADMIN_EM_COMPONENT,
                    "INSERR",
                    "35706",
                    pActionBObj.getControl(),
                    new String[0],
                    sqlEx.toString(),
                    errHandler);
        }
      }
      catch(DWLBaseException baseEx){                
        DWLExceptionUtils.log(baseEx);
        throw baseEx;
      }
      catch(Exception ex){
        DWLExceptionUtils.throwDWLBaseException(ex,
                    new DWLInsertException(ex.toString()),
                    status,
                    9L,
                    DWLAdminComponentID.ADMIN_EM_COMPONENT,
                    "INSERR",
                    "35706",
                    pActionBObj.getControl(),
                    new String[0],
                    ex.toString(),
                    errHandler);
      }

       

        return pActionBObj;
    }
 
       
   /**
    * Updates the next process date and event status of a process action,
    * checking the last update date for concurrent changes.
    *
    * @param pActionBObj the process action to update
    * @return the updated process action
    * @exception DWLBaseException
	*/
    public ProcessActionBObj updateProcessAction(ProcessActionBObj pActionBObj)throws DWLBaseException{
         // initialize variables
        DWLStatus status = pActionBObj.getStatus() == null? new DWLStatus():pActionBObj.getStatus();
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        DWLControl control  = pActionBObj.getControl();
        
        try {
        //do the pre processing
            theDWLPrePostObject.setActionCategoryString("update");
            theDWLPrePostObject.setCurrentObject(pActionBObj);
            theDWLPrePostObject.setCurrentTransactionName("updateProcessAction_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);

            preExecute(theDWLPrePostObject);

            // Besides the skip flag, an object that pre-processing marks as redundant is not
            // written either. On both paths the action is still marked as updated and given the
            // status.
            if (theDWLPrePostObject.isSkipExecutionFlag() || theDWLPrePostObject.isRedundantObject()) {
                postExecute(theDWLPrePostObject);
                pActionBObj.updateRecord();
                pActionBObj.setStatus(status);
                return pActionBObj;
            }

            //compose/retrieve the last updated date and user
            Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
            // Only the user is refreshed before the statement. The object's last update date is
            // left as read, because it is bound as the concurrency check value in the WHERE
            // clause.
            pActionBObj.setProcessActionLastUpdateUser(retrieveLastUpdateUser(control,
                                                                            pActionBObj.getProcessActionLastUpdateUser(),
                                                                            true));
      
            // The row changes only if LAST_UPDATE_DT still equals the value the caller read.
            // Example: the action was read with date T1 and another update then wrote T2. Binding
            // T1 matches no row, updateInt is 0, and an update error follows.
            String sql = "UPDATE PROCESSACTION SET " +
                "NEXT_PROCESS_DT = ?, EVENT_STATUS = ?, " +
                "LAST_UPDATE_DT = ?, LAST_UPDATE_USER = ? " +
                "WHERE PROCESSACTION_ID = ? AND LAST_UPDATE_DT = ?";
            // input[2] is the new date and input[5] the date read earlier. Binding the new date in
            // the WHERE position would match no row.
            Object[] input = new Object[6];
            input[0] = DWLFunctionUtils.getTimestampFromTimestampString(pActionBObj.getNextProcessDate());
            input[1] = pActionBObj.getEventStatus();
            input[2] = now;
            input[3] = pActionBObj.getProcessActionLastUpdateUser();
            input[4] = pActionBObj.getProcessActionId();
            input[5] = DWLFunctionUtils.getTimestampFromTimestampString(pActionBObj.getProcessActionLastUpdateDate()); 
      
            QueryConnection conn = null;

            int updateInt;
            try {
                //Perform operation
                conn = DataManager.getInstance().getQueryConnection(EM_DATASOURCE_NAME);
                updateInt = conn.update(sql, input);
            } finally {
                try {
                    if (conn != null) {
                        conn.close();
                    }
                } catch (Exception Ex) {//Do nothing
                    ;
                }
            }

            // no row updated: the record is missing or was changed since it was read
            if (updateInt == 0) {
                // postExecute runs before the error is raised. The error uses reason 13514 with no
                // cause attached, and the outcome is the same whether the action id does not exist
                // or its date no longer matches.
                postExecute(theDWLPrePostObject);
                DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), 
                    status, 9L, DWLAdminComponentID.ADMIN_EM_COMPONENT, "UPDERR", 
                    "13514", control, new String[0], "", errHandler); 
            }

            

            // The object takes the new date only after a successful update, so a second update of
            // the same object binds the value now stored in the row.
            pActionBObj.setProcessActionLastUpdateDate(now);
           
        //do the post processing
        postExecute(theDWLPrePostObject);
                
        pActionBObj.updateRecord();
        pActionBObj.setStatus(status);
        
        }
      catch(DWLBaseException baseEx){            
        DWLExceptionUtils.log(baseEx);
        throw baseEx;
      }
      catch(Exception ex){
        // There is no separate SQLException branch in this method, so SQL failures land here with
        // everything else and are reported as UPDERR reason 35707.
        DWLExceptionUtils.throwDWLBaseException(ex,
                    new DWLUpdateException(ex.toString()),
                    status,
                    9L,
                    DWLAdminComponentID.ADMIN_EM_COMPONENT,
                    "UPDERR",
                    "35707",
                    pActionBObj.getControl(),
                    new String[0],
                    ex.getLocalizedMessage(),errHandler);
      }
        

        return pActionBObj;
    }
    
   /**
    * Deletes a process control together with its process actions and their events.
    *
    * @param pControlBObj the process control to delete
    * @return the deleted process control
    * @exception DWLBaseException
	*/
    public ProcessControlBObj deleteProcessControl(ProcessControlBObj pControlBObj)throws DWLBaseException{
        //initialize
        DWLStatus status = pControlBObj.getStatus();

        // A missing status is created and attached to the control up front, so the caller finds
        // any errors recorded during the delete on the object itself.
        if(status == null){
            status = new DWLStatus();
            pControlBObj.setStatus(status);
        }

        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        try {
      
            //Do Pre processing
            theDWLPrePostObject.setActionCategoryString("delete");
            theDWLPrePostObject.setCurrentObject(pControlBObj);
            theDWLPrePostObject.setCurrentTransactionName("deleteProcessControl_COMPONENT");
            theDWLPrePostObject.setDWLControl(pControlBObj.getControl());
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);
                    
            preExecute(theDWLPrePostObject);
                          
            // Skipping leaves every row in place. No path of this method changes the record state
            // of the object, unlike the add and update methods.
            if (theDWLPrePostObject.isSkipExecutionFlag()){
                postExecute(theDWLPrePostObject);
                pControlBObj.setStatus(status);
                return pControlBObj;
              }

         
            //Do Manipulation
            Vector vecProcessActionBObj = pControlBObj.getItemsProcessActionBObj();
            ProcessActionBObj pActionBObj = null;
            
            
        
            // Each listed action is deleted first, its own events before its row, and the control
            // row is deleted last. A null vector deletes no actions, but the control row is still
            // removed.
            for (int i = 0; vecProcessActionBObj != null && i < 
            vecProcessActionBObj.size(); i++) {
                pActionBObj = (ProcessActionBObj) vecProcessActionBObj.elementAt(i);
                deleteProcessAction(pActionBObj);            
            }   
            
                String deleteProcessControlSQL = "DELETE FROM PROCESSCONTROL WHERE PROCESSCON_ID = ?";
                
                Object[] input = new Object[1];
                input[0] = pControlBObj.getProcessControlId();

                QueryConnection conn = null;
                try {
                        //Perform operation
                        conn = DataManager.getInstance().getQueryConnection(EM_DATASOURCE_NAME);
                        // The affected row count is not read, so a control id with no row finishes
                        // without an error from this step.
                        conn.update(deleteProcessControlSQL, input);
                } finally {
                        try {
                                if (conn != null) {
                                        conn.close();
                                }
                        } catch (Exception Ex) {//Do nothing
                                ;
                        }
                }


         //Do Post Processing
            postExecute(theDWLPrePostObject);

    
     }catch (DWLBaseException ex) {
      	DWLExceptionUtils.log(ex);
      	throw ex;
       }
      catch(Exception ex){
        // Exceptions other than DWLBaseException are reported as DELERR reason 35703.
        DWLExceptionUtils.throwDWLBaseException(ex,
                    new DWLInsertException(ex.toString()),
                    status,
                    9L,
                    DWLAdminComponentID.ADMIN_EM_COMPONENT,
                    "DELERR",
                    "35703",
                    pControlBObj.getControl(),
                    new String[0],
                    ex.toString(),
                    errHandler);
       }

    
      
        return pControlBObj;
    }
    
    /**  
    * Deletes a process action together with its events.
    *
    * @param pActionBObj
    * @return ProcessActionBObj
    * @exception DWLBaseException
    */

    private ProcessActionBObj deleteProcessAction(ProcessActionBObj pActionBObj)throws DWLBaseException{
        //initialize
        DWLStatus status = pActionBObj.getStatus();

        if(status == null){
            status = new DWLStatus();
            pActionBObj.setStatus(status);
        }

        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        try {
      
            //Do Pre processing
            theDWLPrePostObject.setActionCategoryString("delete");
            theDWLPrePostObject.setCurrentObject(pActionBObj);
            theDWLPrePostObject.setCurrentTransactionName("deleteProcessAction_COMPONENT");
            theDWLPrePostObject.setDWLControl(pActionBObj.getControl());
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);
                    
            preExecute(theDWLPrePostObject);
                          
            if (theDWLPrePostObject.isSkipExecutionFlag()){
                postExecute(theDWLPrePostObject);
                pActionBObj.setStatus(status);
                return pActionBObj;
              }

         
            //Do Manipulation
            Vector vecEventBObj = pActionBObj.getItemsEventBObj();
            EventBObj eBObj = null;
            // Events listed on the action are passed to deleteEvent one at a time before the
            // action row is deleted. A null event vector goes straight to the action delete.
            for (int i = 0; vecEventBObj != null && i < 
            vecEventBObj.size(); i++) {
                eBObj = (EventBObj) vecEventBObj.elementAt(i);
                deleteEvent(eBObj);            
            }   
            
                String deleteProcessActionSQL = "DELETE FROM PROCESSACTION WHERE PROCESSACTION_ID = ?";
                
                Object[] input = new Object[1];
                input[0] = pActionBObj.getProcessActionId();

                QueryConnection conn = null;
                try {
                        //Perform operation
                        conn = DataManager.getInstance().getQueryConnection(EM_DATASOURCE_NAME);
                        conn.update(deleteProcessActionSQL, input);
                } finally {
                        try {
                                if (conn != null) {
                                        conn.close();
                                }
                        } catch (Exception Ex) {//Do nothing
                                ;
                        }
                }


         //Do Post Processing
            postExecute(theDWLPrePostObject);

    
     }catch (DWLBaseException ex) {
      	DWLExceptionUtils.log(ex);
      	throw ex;
       }
      catch(Exception ex){
        // Exceptions other than DWLBaseException are reported as DELERR reason 35704.
        DWLExceptionUtils.throwDWLBaseException(ex,
                    new DWLInsertException(ex.toString()),
                    status,
                    9L,
                    DWLAdminComponentID.ADMIN_EM_COMPONENT,
                    "DELERR",
                    "35704",
                    pActionBObj.getControl(),
                    new String[0],
                    ex.toString(),
                    errHandler);
       }

    
      
        return pActionBObj;
    }  

/**  
* Deletes the events belonging to the process action of the given event.
*
* @param eventBObj
* @return EventBObj
* @exception DWLBaseException
*/

private EventBObj deleteEvent(EventBObj eventBObj)throws DWLBaseException{
    //initialize
    DWLStatus status = eventBObj.getStatus();

    if(status == null){
        status = new DWLStatus();
        eventBObj.setStatus(status);
    }

    DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

    try {
  
        //Do Pre processing
        theDWLPrePostObject.setActionCategoryString("delete");
        theDWLPrePostObject.setCurrentObject(eventBObj);
        theDWLPrePostObject.setCurrentTransactionName("deleteEvent_COMPONENT");
        theDWLPrePostObject.setDWLControl(eventBObj.getControl());
        theDWLPrePostObject.setProcessLevel("Component");
        theDWLPrePostObject.setValidationFlag(true);
        theDWLPrePostObject.setStatus(status);
                
        preExecute(theDWLPrePostObject);
                      
        if (theDWLPrePostObject.isSkipExecutionFlag()){
            postExecute(theDWLPrePostObject);
            eventBObj.setStatus(status);
            return eventBObj;
          }

     
        //Do Manipulation
        String deleteProcessActionSQL = "DELETE FROM EVENT WHERE PROCESSACTION_ID = ?";
            
            // The bind value is the event's process action id, not an event id, so one call
            // removes every event of that action. With three events listed, the first call deletes
            // all three rows and the next two delete none, each still running its own pre/post
            // cycle.
            Object[] input = new Object[1];
            input[0] = eventBObj.getProcessActionId();

            QueryConnection conn = null;
            try {
                    //Perform operation
                    conn = DataManager.getInstance().getQueryConnection(EM_DATASOURCE_NAME);
                    conn.update(deleteProcessActionSQL, input);
            } finally {
                    try {
                            if (conn != null) {
                                    conn.close();
                            }
                    } catch (Exception Ex) {//Do nothing
                            ;
                    }
            }


     //Do Post Processing
        postExecute(theDWLPrePostObject);


 }catch (DWLBaseException ex) {
  	DWLExceptionUtils.log(ex);
  	throw ex;
   }
  catch(Exception ex){
    // Exceptions other than DWLBaseException are reported as DELERR reason 35726.
    DWLExceptionUtils.throwDWLBaseException(ex,
                new DWLInsertException(ex.toString()),
                status,
                9L,
                DWLAdminComponentID.ADMIN_EM_COMPONENT,
                "DELERR",
                "35726",
                eventBObj.getControl(),
                new String[0],
                ex.toString(),
                errHandler);
   }



  
    return eventBObj;
}  
    
    
    
   /**
    * Retrieves the process control of an entity instance; inquiry level 1 adds
    * its process actions, level 2 also their events.
    *
    * @return the process control, or the pre/post object's current object when none is found
    * @exception DWLBaseException
	*/
    public ProcessControlBObj getProcessControl(String instancePK, String entityName, String inquiryLevel, DWLControl control)throws DWLBaseException{
    		
        // initialize variables
        Vector vecResult = null;
        // Each read starts with a fresh status. Validation errors accumulate on it, and it is the
        // status attached to the thrown DWLReadException.
        DWLStatus status = new DWLStatus();
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        ProcessControlBObj pControlBObj = null;

        // The returned status is ignored. setError adds to the same object it is given, so errors
        // recorded during validation are already on this status.
        validateInputParameters(instancePK, entityName, inquiryLevel, status, control);

        // Both conditions are needed to stop the read. setError always adds an error and sets the
        // status to 9, so any failed check ends the call here, before pre-processing runs.
        if(status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9L){
            DWLReadException readEx = new DWLReadException();
            readEx.setStatus(status);
            throw readEx;
        }


        try {
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getProcessControl_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
                        // The raw inquiry parameters are handed to pre-processing. On skip, the
                        // method returns whatever current object the pre/post object then holds.
                        theDWLPrePostObject.setInquiryParams(new String []{instancePK, entityName, inquiryLevel});
                        preExecute(theDWLPrePostObject);
            
                        if (theDWLPrePostObject.isSkipExecutionFlag()) {
                            postExecute(theDWLPrePostObject);
                            return (ProcessControlBObj)theDWLPrePostObject.getCurrentObject();
                        }
            // Matching uses the instance key plus the entity name, compared in upper case on both
            // sides, so "party" and "Party" find the same row.
            String sqlProcessControl = "SELECT a.PROCESSCON_ID, a.PROCESSCON_INST_PK, a.PRODENTITY_ID, " +
                "a.NEXT_PROCESS_DT, a.LAST_UPDATE_DT, a.LAST_UPDATE_USER " +
                "FROM PROCESSCONTROL a, PRODENTITY b " +
                "WHERE a.PRODENTITY_ID = b.PRODENTITY_ID AND a.PROCESSCON_INST_PK = ? AND " +
                "UPPER(b.NAME) = ?";
      
            Object[] input = new Object[2];
            input[0] = instancePK;
            // entityName is non-blank here, because a blank name records 3501 and the status check
            // above throws.
            input[1] = entityName.toUpperCase();
            
            QueryConnection conn = null;
            
            try {
                //Perform operation
                conn = DataManager.getInstance().getQueryConnection(EM_DATASOURCE_NAME);
                ResultSet rs = conn.queryResults(sqlProcessControl,input);
                // ProcessControlResultSetProcessor converts the rows into a vector whose elements
                // are cast to ProcessControlBObj; only the first element is used below.
                IDWLResultSetProcessor rsProcessor = new ProcessControlResultSetProcessor();
                vecResult = rsProcessor.getObjectFromResultSet(rs);
            } finally {
                try {
                    if (conn != null) {
                        conn.close();
                    }
                } catch (Exception Ex) {//Do nothing
                    ;
                }
            }
            
                        // With no matching row, this method has not set a current object, so the
                        // return is whatever pre- or post-processing left there.
                        if (vecResult.size() == 0) {
                            postExecute(theDWLPrePostObject);
                            return(ProcessControlBObj)theDWLPrePostObject.getCurrentObject();
                        }
                        pControlBObj = (ProcessControlBObj)vecResult.elementAt(0);
            pControlBObj.setEntityName(entityName);

            // Level 0 passes validation but matches neither branch, so the control is returned
            // alone. The comparison is on strings, so "01" also passes the numeric range check and
            // is handled like level 0. Levels 1 and 2 each run getAllProcessActions, which repeats
            // validation and its own pre/post cycle.
            if(inquiryLevel.equals("1")){
            	//retrieve the process action(s)
                setProcessActionToControl(instancePK, entityName, control, pControlBObj);
            } else if(inquiryLevel.equals("2")) {
            	//retrieve the process action(s) and related event(s)
                setProcessActionAndEventToControl(instancePK, entityName, control, pControlBObj);
            } 

            // The assembled control is stored as the current object before postExecute, and the
            // final return reads it back from there.
            theDWLPrePostObject.setCurrentObject(pControlBObj);            
                        postExecute(theDWLPrePostObject);
            
        }
      catch(DWLBaseException baseEx){
            DWLExceptionUtils.log(baseEx);
          throw baseEx;
      }
      catch(Exception ex){
        DWLExceptionUtils.throwDWLBaseException(ex,
                    new DWLReadException(ex.getMessage()),
                    status,
                    9L,
                    DWLAdminComponentID.ADMIN_EM_COMPONENT,
                    "READERR",
                    "35701",
                    control,
                    new String[0],
                    "",
                    errHandler);
      }

        return (ProcessControlBObj)theDWLPrePostObject.getCurrentObject();
    }

   /**
    * Retrieves a process action by its id, including its event category code.
    *
    * @return the process action, or the pre/post object's current object when none is found
    * @exception DWLBaseException
	*/
    public ProcessActionBObj getProcessAction(String processActionId, DWLControl control)throws DWLBaseException{
    		
        // initialize variables
        Vector vecResult = null;
        DWLStatus status = new DWLStatus();
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        ProcessActionBObj pActionBObj = null;

        // Only the format of the id is checked here: a blank id gets 35720 and a non-numeric one
        // gets 10201. Whether the action exists is learned from the query result.
        validateInputActionId(processActionId, status, control);

        if(status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9L){
            DWLReadException readEx = new DWLReadException();
            readEx.setStatus(status);
            throw readEx;
        }
        

        try {
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getProcessAction_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
                        theDWLPrePostObject.setInquiryParams(new String []{processActionId});
                        preExecute(theDWLPrePostObject);
            
                        if (theDWLPrePostObject.isSkipExecutionFlag()) {
                            postExecute(theDWLPrePostObject);
                            return (ProcessActionBObj)theDWLPrePostObject.getCurrentObject();
                        }
            // The inner join with ENTITYEVENTCAT means an action whose category id has no row
            // there returns nothing.
            String sqlProcessControl = "SELECT a.PROCESSACTION_ID, a.PROCESSCON_ID, a.ENTITYEVENTCAT_ID," +
                    " b.EVENT_CAT_CD, a.NEXT_PROCESS_DT, a.EVENT_STATUS, a.LAST_UPDATE_DT, a.LAST_UPDATE_USER " +
                    "FROM PROCESSACTION a, ENTITYEVENTCAT b " +
                    "WHERE a.ENTITYEVENTCAT_ID = b.ENTITYEVENTCAT_ID AND a.PROCESSACTION_ID = ?";
      
            Object[] input = new Object[1];
            input[0] = processActionId;

            QueryConnection conn = null;

            try {
                //Perform operation
                conn = DataManager.getInstance().getQueryConnection(EM_DATASOURCE_NAME);
                ResultSet rs = conn.queryResults(sqlProcessControl,input);
                IDWLResultSetProcessor rsProcessor = new ProcessActionResultSetProcessor();
                vecResult = rsProcessor.getObjectFromResultSet(rs);
            } finally {
                try {
                    if (conn != null) {
                        conn.close();
                    }
                } catch (Exception Ex) {//Do nothing
                    ;
                }
            }
 
            if (vecResult.size() == 0) {
                postExecute(theDWLPrePostObject);
                return(ProcessActionBObj)theDWLPrePostObject.getCurrentObject();
            }
            
            pActionBObj = (ProcessActionBObj)vecResult.elementAt(0);
            pActionBObj.setInstancePKAndEntityName(pActionBObj.getProcessControlId());  

            // The category code is read again from ENTITYEVENTCAT by id, after the query above
            // already joined it. When no row matches, the code already on the object stays.
            if(StringUtils.isNonBlank(pActionBObj.getEntityEventCatId())){
                setEventCatCode(pActionBObj.getEntityEventCatId(), pActionBObj);
            }

            theDWLPrePostObject.setCurrentObject(pActionBObj);            
                        postExecute(theDWLPrePostObject);
            
        }
      catch(DWLBaseException baseEx){
            DWLExceptionUtils.log(baseEx);
          throw baseEx;
      }
      catch(Exception ex){
        DWLExceptionUtils.throwDWLBaseException(ex,
                    new DWLReadException(ex.getMessage()),
                    status,
                    9L,
                    DWLAdminComponentID.ADMIN_EM_COMPONENT,
                    "READERR",
                    "35708",
                    control,
                    new String[0],
                    "",
                    errHandler);
      }

        return (ProcessActionBObj)theDWLPrePostObject.getCurrentObject();
    }
    

   /**
    * Retrieves all process actions of the process control of an entity instance.
    *
    * @return the process actions, or the pre/post object's current object when none are found
    * @exception DWLBaseException
	*/

    public Vector getAllProcessActions(String instancePK, String entityName, DWLControl control)throws DWLBaseException{   		
        // initialize variables
        Vector vecResult = null;
        DWLStatus status = new DWLStatus();
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        ProcessActionBObj pActionBObj = null;
        Vector vecActionBObj = new Vector();

        // Unlike getProcessControl, the instance key is checked for presence and number format but
        // not for existence on its own, and there is no inquiry level.
        validateInstancePKAndEntityName(instancePK, entityName, status, control);

        if(status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9L){
            DWLReadException readEx = new DWLReadException();
            readEx.setStatus(status);
            throw readEx;
        }

        try {
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getAllProcessAction_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            theDWLPrePostObject.setInquiryParams(new String[]{instancePK, entityName});

            preExecute(theDWLPrePostObject);

            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                return (Vector)theDWLPrePostObject.getCurrentObject();
            }
            String sqlProcessAction = null;
            Object[] input = new Object[2];
            input[0] = instancePK;
            input[1] = entityName.toUpperCase();
            // An action is returned only if its control, that control's entity and its event
            // category all match in the inner join. The rows are selected by the instance key and
            // the upper-cased entity name.
            sqlProcessAction = "SELECT a.PROCESSACTION_ID, a.PROCESSCON_ID, a.ENTITYEVENTCAT_ID," +
                " d.EVENT_CAT_CD, a.NEXT_PROCESS_DT, a.EVENT_STATUS, a.LAST_UPDATE_DT, a.LAST_UPDATE_USER " +
                "FROM PROCESSACTION a, PROCESSCONTROL b, PRODENTITY c, ENTITYEVENTCAT d " +
                "WHERE a.PROCESSCON_ID = b.PROCESSCON_ID AND " +
                "b.PRODENTITY_ID = c.PRODENTITY_ID AND " +
                "a.ENTITYEVENTCAT_ID = d.ENTITYEVENTCAT_ID AND " +
                "b.PROCESSCON_INST_PK = ? AND UPPER(c.NAME) = ?";
      
            QueryConnection conn = null;

            try {
                //Perform operation
                conn = DataManager.getInstance().getQueryConnection(EM_DATASOURCE_NAME);
                ResultSet rs = conn.queryResults(sqlProcessAction,input);
                IDWLResultSetProcessor rsProcessor = new ProcessActionResultSetProcessor();
                vecResult = rsProcessor.getObjectFromResultSet(rs);
            } finally {
                try {
                    if (conn != null) {
                        conn.close();
                    }
                } catch (Exception Ex) {//Do nothing
                    ;
                }
            }
      
            // An empty result returns the pre/post current object, which this method has not set,
            // rather than the empty vecActionBObj.
            if (vecResult.size() == 0) {
                postExecute(theDWLPrePostObject);
                return (Vector)theDWLPrePostObject.getCurrentObject();
            }

            if(vecResult != null && vecResult.size() > 0){
            for(int i=0; i < vecResult.size(); i++){
                pActionBObj = (ProcessActionBObj)vecResult.elementAt(i);                     
                // Each action is tagged with the caller's instance key and entity name exactly as
                // passed, not the upper-cased form used in the query.
                pActionBObj.setInstancePK(instancePK);
                pActionBObj.setEntityName(entityName);
                vecActionBObj.add(pActionBObj);
            }
           }

            // The new vector built above is stored, not the vector returned by the result set
            // processor.
            theDWLPrePostObject.setCurrentObject(vecActionBObj);            
                        postExecute(theDWLPrePostObject);
            
        }
      catch(DWLBaseException baseEx){
            DWLExceptionUtils.log(baseEx);
          throw baseEx;
      }
      catch(Exception ex){
        DWLExceptionUtils.throwDWLBaseException(ex,
                    new DWLReadException(ex.getMessage()),
                    status,
                    9L,
                    DWLAdminComponentID.ADMIN_EM_COMPONENT,
                    "READERR",
                    "35710",
                    control,
                    new String[0],
                    "",
                    errHandler);
      }
   
        return (Vector)theDWLPrePostObject.getCurrentObject();
    }

    /**
     * Resolves the localized duplicate key message.
     * @param errParams
     * @return the message
     */
    private String buildDupThrowableMessage(String[] errParams) {
        // errParams carries the colliding id and the business object class name into the message
        // resolution.
        return ResourceBundleHelper.resolve(
                    "com.ibm.common.globalization.nl.CommonUtilitiesStrings",
                    "AdminServices",
                    EXCEPTION_DUPLICATE_KEY,
                    errParams );
    }
    
    /**
     * Adds each action found for the instance and entity to the control, in query order. A null or
     * empty result adds nothing.
     */
    private void setProcessActionToControl(String instancePK, String entityName, DWLControl control, ProcessControlBObj pControl)throws DWLBaseException{
        // initialize variables
        Vector vecResult = getAllProcessActions(instancePK, entityName, control);

        if(vecResult != null && vecResult.size() > 0){
            for(int i=0; i < vecResult.size(); i++){
                pControl.setProcessActionBObj((ProcessActionBObj)vecResult.elementAt(i));
            }
        }
          
        return;
    } 

    /**
     * Builds level 2 results: each action gets its events before it is added to the control, and
     * an action with a blank id is added without events. One event query runs per action.
     */
    private void setProcessActionAndEventToControl(String instancePK, String entityName, DWLControl control, ProcessControlBObj pControl)throws DWLBaseException{    		
        // initialize variables
        ProcessActionBObj pActionBObj = null;
        Vector vecPActions = getAllProcessActions(instancePK, entityName, control); 
   
        Vector vecEvents = null;

        if(vecPActions != null && vecPActions.size() > 0){
            for(int i=0; i < vecPActions.size(); i++){
                pActionBObj = (ProcessActionBObj)vecPActions.elementAt(i);

                if(pActionBObj != null && StringUtils.isNonBlank(pActionBObj.getProcessActionId())){
                    // This also resolves each event's definition name, costing one more query per
                    // event.
                    vecEvents = getAllEventsByProcessActionId(pActionBObj.getProcessActionId(), control);

                    if(vecEvents != null && vecEvents.size() > 0){
                       for(int k=0; k < vecEvents.size(); k++){
                           pActionBObj.setEventBObj((EventBObj)vecEvents.elementAt(k));
                       }
                    }
                }

              pControl.setProcessActionBObj(pActionBObj);
           }
        }
      
        return;
    } 
   
   /**
    * Validates the inquiry parameters of getProcessControl and records
    * the errors found on the status.
	*/ 

    private DWLStatus validateInputParameters(String instancePK, String entityName, String inquiryLevel, DWLStatus status, DWLControl control)throws DWLBaseException{
        // The checks run independently, and all failures accumulate rather than stopping at the
        // first. Example: key "12", a blank entity name and level "3" record any existence error
        // for key 12, then 3501 for the name, then 774 for the level. The combined check is
        // skipped because the name is blank.
        if(!StringUtils.isNonBlank(instancePK)){
            status = setError(status, "3502", "FVERR", control);
        }
        else{
            if(!isNumeric(instancePK)){
                status = setError(status, "11912", "FVERR", control);
            }
            // The existence lookup runs even when the key failed the numeric test, binding the raw
            // string.
            status = validateInstancePKInProcesscontrol(instancePK, status, control);
        }
        
        if(!StringUtils.isNonBlank(entityName)){
            status = setError(status, "3501", "FVERR", control);
        }else{
            status = validateEntityNameInProdEntity(entityName, status, control);
        }

        if(!StringUtils.isNonBlank(inquiryLevel)){
            status = setError(status, "35712", "FVERR", control);
        }else{
            // validate the inquiry level
            status = validateInquiryLevel(inquiryLevel,Integer.valueOf("0"), Integer.valueOf("2"), control, status, "4032");
        }

        // The combined control-and-entity check needs both values, so it is skipped when either is
        // blank.
        if(StringUtils.isNonBlank(instancePK) && StringUtils.isNonBlank(entityName)){
            status = validateInstancePKAndEntityNameInProcessControl(instancePK, entityName, status, control);
        }

        return status;
    }

    /** 
     * Sets an error on the status if the inquiry level is not a number
     * or lies outside the given range.
     * @param inquiryLevel
     * @param minLevel
     * @param maxLevel
     * @param control
     * @param status
     * @param componentId
     * @return the status
     * @throws DWLReadException
     */
    private DWLStatus validateInquiryLevel(String inquiryLevel, int minLevel, int maxLevel,
            DWLControl control, DWLStatus status, String componentId) 
        throws DWLReadException
    {
        // Accepts minLevel to maxLevel inclusive. getProcessControl passes 0 and 2, so "0", "1"
        // and "2" pass, while "3" or "-1" record 774.
        int inquiryValue;

        try
        {
            // A value beyond int range or a decimal such as "1.5" throws and sets 774.
            inquiryValue = Integer.parseInt(inquiryLevel);

            if( inquiryValue > maxLevel || inquiryValue < minLevel)
            {
               status = setError(status, "774", "FVERR", control);
            }
        }
        catch (NumberFormatException e)
        {
            // not a number: set the status to error
            DWLExceptionUtils.log(e);
            status = setError(status, "774", "FVERR", control);
        }

        return status;
    }


  /**
   * Sets an error on the status if no process control exists for the instance PK.
	*/


   private DWLStatus validateInstancePKInProcesscontrol(String instancePK, DWLStatus status, DWLControl control)throws DWLBaseException{
      // Any database failure is logged and rethrown as a DWLBaseException, which ends the
      // enclosing read with that exception rather than with a status error.
      QueryConnection conn = null;
        try {
            String sqlProcessControl = "SELECT PROCESSCON_ID FROM PROCESSCONTROL " +
            "WHERE PROCESSCON_INST_PK = ?";
      
            Object[] input = new Object[1];
            input[0] = instancePK;

            //Perform operation
            conn = DataManager.getInstance().getQueryConnection(EM_DATASOURCE_NAME);
            ResultSet rs = conn.queryResults(sqlProcessControl,input);

            // Only existence matters here; the returned id is not read.
            if(! rs.next() ){
                status = setError(status, "110" , "FVERR", control);                    
            }
        } catch (Exception ex) {
              DWLExceptionUtils.log(ex);
            throw new DWLBaseException(ex);
        } finally {
            try {
                if (conn != null) {
                        conn.close();
                }
            } catch (Exception Ex) {//Do nothing
                ;
            }
        }

        return status;
    }

    /**
     * Runs the same checks as validateInputParameters, minus the key existence query and the
     * inquiry level. A non-numeric key still reaches the combined check, binding the raw string.
     */
    private DWLStatus validateInstancePKAndEntityName(String instancePK, String entityName, DWLStatus status, DWLControl control)throws DWLBaseException{
        if(!StringUtils.isNonBlank(instancePK)){
            status = setError(status, "3502", "FVERR", control);
        }
        else if(!isNumeric(instancePK)){
            status = setError(status, "11912", "FVERR", control);
        }

        if(!StringUtils.isNonBlank(entityName)){
            status = setError(status, "3501", "FVERR", control);
        }else{
            status = validateEntityNameInProdEntity(entityName, status, control);
        }

        if(StringUtils.isNonBlank(instancePK) && StringUtils.isNonBlank(entityName)){
            status = validateInstancePKAndEntityNameInProcessControl(instancePK, entityName, status, control);
        }

        return status;

    }  
    
    /**
     * Reads the events of one action with their definition names resolved. The only caller is the
     * level 2 assembly.
     */
    private Vector getAllEventsByProcessActionId(String processActionId, DWLControl control)throws DWLBaseException{
        // initialize variables
        Vector vecResult = null;
        DWLStatus status = new DWLStatus();
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        EventBObj eventBObj = null;
        Vector vecEventBObj = new Vector();

        validateInputActionId(processActionId, status, control);

        if(status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9L){
            DWLReadException readEx = new DWLReadException();
            readEx.setStatus(status);
            throw readEx;
        }
    		
        try {
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getAllProcessAction_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
                        theDWLPrePostObject.setInquiryParams(new String []{processActionId});
                        preExecute(theDWLPrePostObject);
            
                        if (theDWLPrePostObject.isSkipExecutionFlag()) {
                            postExecute(theDWLPrePostObject);
                            return (Vector)theDWLPrePostObject.getCurrentObject();
                        }
          String sqlProcessAction = "SELECT EVENT_ID, PROCESSACTION_ID, EVENTDEF_TP_CD, " +
                  "DESCRIPTION, NOTIF_EFFECT_DT, EVENT_TRIGGER, CREATED_DT, END_DT, " +
                  "LAST_UPDATE_DT, LAST_UPDATE_USER " +
                  "FROM EVENT WHERE PROCESSACTION_ID = ?";
      
        Object[] input = new Object[1];
        input[0] = processActionId;

        QueryConnection conn = null;

        try {
            //Perform operation
            conn = DataManager.getInstance().getQueryConnection(EM_DATASOURCE_NAME);
            ResultSet rs = conn.queryResults(sqlProcessAction,input);
            IDWLResultSetProcessor rsProcessor = new EventResultSetProcessor();
            vecResult = rsProcessor.getObjectFromResultSet(rs);
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception Ex) {//Do nothing
                ;
            }
        }

        if(vecResult != null && vecResult.size() > 0){
          for(int i=0; i < vecResult.size(); i++){
              eventBObj = (EventBObj)vecResult.elementAt(i);  
                    
              if(eventBObj != null){
                  // The name lookup uses the requester language from the control. When no name row
                  // exists, the value is null and error 35702 is recorded on this method's local
                  // status.
                  eventBObj.setEventDefinitionValue(
                      getEventDefTypeValue(eventBObj.getEventDefinitionType(), status, control));
              }

              vecEventBObj.add(eventBObj);
          }
       }
       theDWLPrePostObject.setCurrentObject(vecEventBObj);            
                   postExecute(theDWLPrePostObject);
       }
      catch(DWLBaseException baseEx){
            DWLExceptionUtils.log(baseEx);
          throw baseEx;
      }
      catch(Exception ex){
        DWLExceptionUtils.throwDWLBaseException(ex,
                    new DWLReadException(ex.getMessage()),
                    status,
                    9L,
                    DWLAdminComponentID.ADMIN_EM_COMPONENT,
                    "READERR",
                    "35709",
                    control,
                    new String[0],
                    "",
                    errHandler);
      }
   
        return (Vector)theDWLPrePostObject.getCurrentObject();
    }

    /**
     * Records format errors on the caller's status object. Nothing is returned, so callers rely on
     * that object being changed in place. A blank id gets only 35720; a non-blank id that is not a
     * whole number gets 10201 with type READERR.
     */
    private void validateInputActionId(String processActionId, DWLStatus status, DWLControl control)throws DWLBaseException{
        if(!StringUtils.isNonBlank(processActionId)){
            status = setError(status, "35720", "FVERR", control);
        }
        if(StringUtils.isNonBlank(processActionId)){
            if(!isNumeric(processActionId)){
                status = setError(status, "10201", "READERR", control);
            }
        }
    }

    /**
     * Checks that the entity name exists, ignoring case, and records 35713 when no PRODENTITY row
     * matches.
     */
    private DWLStatus validateEntityNameInProdEntity(String entityName, DWLStatus status, DWLControl control)throws DWLBaseException{
        QueryConnection conn = null;
        try {
            String sqlProcessControl = "SELECT PRODENTITY_ID FROM PRODENTITY WHERE UPPER(NAME) = ?";
      
            Object[] input = new Object[1];
            input[0] = entityName.toUpperCase();

            //Perform operation
            conn = DataManager.getInstance().getQueryConnection(EM_DATASOURCE_NAME);
            ResultSet rs = conn.queryResults(sqlProcessControl,input);

            if(!rs.next()){
                status = setError(status, "35713", "FVERR", control);               
            }
        } catch (Exception ex) {
            DWLExceptionUtils.log(ex);
            throw new DWLBaseException(ex);
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception Ex) {//Do nothing
                ;
            }
        }
   
        return status;
    }

    /**
     * Confirms that a process control links the instance key to the named entity, using the same
     * join as getProcessControl, and records 35714 when none does.
     */
    private DWLStatus validateInstancePKAndEntityNameInProcessControl(String instancePK, String entityName, DWLStatus status, DWLControl control)throws DWLBaseException{
        QueryConnection conn = null;
        try {
            String sqlProcessControl = "SELECT a.PROCESSCON_ID, a.PROCESSCON_INST_PK, a.PRODENTITY_ID, " +
                    "a.NEXT_PROCESS_DT, a.LAST_UPDATE_DT, a.LAST_UPDATE_USER " +
                    "FROM PROCESSCONTROL a, PRODENTITY b " +
                    "WHERE a.PRODENTITY_ID = b.PRODENTITY_ID AND a.PROCESSCON_INST_PK = ? AND " +
                    "UPPER(b.NAME) = ?";
      
            Object[] input = new Object[2];
            input[0] = instancePK;
            input[1] = entityName.toUpperCase();

            //Perform operation
            conn = DataManager.getInstance().getQueryConnection(EM_DATASOURCE_NAME);
            ResultSet rs = conn.queryResults(sqlProcessControl,input);

            if(! rs.next() ){
                status = setError(status, "35714", "FVERR", control);            
            }
        } catch (Exception ex) {
            DWLExceptionUtils.log(ex);
            throw new DWLBaseException(ex);
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception Ex) {//Do nothing
                ;
            }
        }
   
        return status;
    }

    /**
     * Returns the event name for the code in the requester's language, or null when no row exists,
     * recording 35702 on the status given. A null control fails at getRequesterLanguage and
     * surfaces as a DWLBaseException.
     */
    private String getEventDefTypeValue(String tpCd, DWLStatus status, DWLControl control)throws DWLBaseException{
        // initialize variables
        String langId = null;
        String name = null;
        QueryConnection conn = null;

        try {
            //retrieve the requester language
            langId = control.getRequesterLanguage();

            String sqlProcessControl = "SELECT EVENT_NAME FROM CDEVENTDEFTP " +
                "WHERE LANG_TP_CD = ? AND EVENTDEF_TP_CD = ?"; 
      
            Object[] input = new Object[2];
            input[0] = langId;
            input[1] = tpCd;

            //Perform operation
            conn = DataManager.getInstance().getQueryConnection(EM_DATASOURCE_NAME);
            ResultSet rs = conn.queryResults(sqlProcessControl,input);

            if(!rs.next()){
                status = setError(status, "35702", "FVERR", control);                    
            }else{
                name = rs.getString("EVENT_NAME");
            }
        } catch (Exception ex) {
              DWLExceptionUtils.log(ex);
            throw new DWLBaseException(ex);
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception Ex) {//Do nothing
                ;
            }
        }
   
        return name;
    }

    /**
     * Every error built here uses component id "4032". Setting the status to 9 is what makes the
     * callers' 9L checks throw.
     */
    private DWLStatus setError(DWLStatus status, String errReason, String errType, DWLControl control){
        DWLError error = errHandler.getErrorMessage("4032", errType, errReason, control);
        status.addError(error);
        status.setStatus(9L);
        return status;
    }  

    /**
     * True only for text that Long can parse: "42" and "-7" pass, while "4.2", " 42" and values
     * beyond the long range fail. A null argument also returns false, since the Long constructor
     * throws NumberFormatException for it.
     */
    private boolean isNumeric(String number){
        try{
            new Long(number);
        }catch (NumberFormatException nfe){
            return false;
        }
        return true;
    }

    /**
     * Leaves the category code unchanged when no row has the id. Errors are logged and rethrown as
     * DWLBaseException.
     */
    private void setEventCatCode(String entityCatId, ProcessActionBObj pAction)throws DWLBaseException{
        QueryConnection conn = null;
        try {
            String sqlProcessControl = "SELECT EVENT_CAT_CD FROM ENTITYEVENTCAT " +
                    "WHERE ENTITYEVENTCAT_ID=?";
      
            Object[] input = new Object[1];
            input[0] = entityCatId;

            //Perform operation
            conn = DataManager.getInstance().getQueryConnection(EM_DATASOURCE_NAME);
            ResultSet rs = conn.queryResults(sqlProcessControl,input);

            if (rs.next()) {
                pAction.setEventCatCode(rs.getString("EVENT_CAT_CD"));
            }
        } catch (Exception ex) {
              DWLExceptionUtils.log(ex);
            throw new DWLBaseException(ex);
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception Ex) {//Do nothing
                ;
            }
        }
    }
    
     
}
