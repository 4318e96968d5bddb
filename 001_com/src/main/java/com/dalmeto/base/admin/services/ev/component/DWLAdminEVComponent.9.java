package com.dalmeto.base.admin.services.ev.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent;
import com.dalmeto.base.admin.services.ev.obj.DWLVFunctionBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVTransactionBObj;
import com.dalmeto.base.admin.services.ev.obj.ValParameterBObj;
import com.dalmeto.base.admin.services.ev.obj.ValidationBObj;
import com.dalmeto.base.admin.services.ev.obj.ValidationsWrapperBObj;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLDuplicateKeyException;
import com.dalmeto.base.exception.DWLInsertException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.DWLTransactionPersistent;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.DWLIDFactory;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;
import com.ibm.mdm.annotations.Component;
import com.ibm.mdm.annotations.TxMetadata;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Maintains the V_FUNCTION, V_TRANSACTION, V_VAL and V_PARAM rows with direct SQL. Each statement
 * uses its own query connection, which is closed in a finally block. Every error raised here uses
 * component id "116".
 */
@Component(errorComponentID = "116")
public class DWLAdminEVComponent extends DWLAdminCommonComponent implements IDWLAdminEVComponent {
   
   /**
    * Shared by every error raised here and by the error-message lookup in handleAddValidation.
    */
   private IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();
   
   /**
    * Updates a DWLVFunctionBObj business object.
    *
    * @param aDWLVFunctionBObj The object containing the data to update.
    * @return The updated DWLVFunctionBObj object.
    * @exception DWLBaseException
    */
   @Override
   public DWLVFunctionBObj updateVFunction(DWLVFunctionBObj aDWLVFunctionBObj) throws DWLBaseException {
      DWLStatus status = aDWLVFunctionBObj.getStatus();
      DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
      DWLControl control = aDWLVFunctionBObj.getControl();
      try {
         theDWLPrePostObject.setActionCategoryString("update");
         theDWLPrePostObject.setCurrentObject(aDWLVFunctionBObj);
         theDWLPrePostObject.setCurrentTransactionName("updateVFunction_COMPONENT");
         theDWLPrePostObject.setDWLControl(control);
         theDWLPrePostObject.setProcessLevel("Component");
         theDWLPrePostObject.setValidationFlag(true);
         theDWLPrePostObject.setStatus(status);
         preExecute(theDWLPrePostObject);
         // A skipped or redundant update sends no SQL. The post step and updateRecord still run,
         // and the original status is restored.
         if (theDWLPrePostObject.isSkipExecutionFlag() || theDWLPrePostObject.isRedundantObject()) {
            postExecute(theDWLPrePostObject);
            aDWLVFunctionBObj.updateRecord();
            aDWLVFunctionBObj.setStatus(status);
            return aDWLVFunctionBObj;
         }
         // compare lastupdate date to ensure that the data record has not been
         // updated by anyone else since it was initially read
         if (aDWLVFunctionBObj.BeforeImage() != null) {
            java.sql.Timestamp oldTimestamp = ((DWLVFunctionBObj) aDWLVFunctionBObj.BeforeImage()).getEObjVFunction().getLastUpdateDt();
            java.sql.Timestamp currentTimestamp = aDWLVFunctionBObj.getEObjVFunction().getLastUpdateDt();
            // A before image with a different stamp fails with 13700 before any SQL is sent.
            if (!oldTimestamp.equals(currentTimestamp)) {
               DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(),
                     status, 9L, "116", "UPDERR", "13700", control, new String[0], "", errHandler);
            }
         }
         java.sql.Timestamp now = java.sql.Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
         Object[] input = new Object[9];
         input[0] = aDWLVFunctionBObj.getJavaClass();
         input[1] = aDWLVFunctionBObj.getRuleFunction();
         input[2] = aDWLVFunctionBObj.getJsFunction();
         input[3] = aDWLVFunctionBObj.getXlsFunction();
         input[4] = aDWLVFunctionBObj.getDbFunction();
         input[5] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLVFunctionBObj.getExpiryDate());
         input[6] = now;
         input[7] = aDWLVFunctionBObj.getFunctionName();
         input[8] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLVFunctionBObj.getLastUpdateDate());
         // Optimistic lock: the WHERE clause matches only while LAST_UPDATE_DT still equals the
         // caller's stamp (input[8]). If another writer changed the row first, nothing matches and
         // updateInt is 0. The nine values follow the placeholders: seven SET columns, then
         // FUNCTION_NAME and the expected stamp.
         String sql = "UPDATE V_FUNCTION SET JAVA_CLASS = ?, RULE_FUNCTION = ?, JS_FUNCTION = ?, XLS_FUNCTION = ?, DB_FUNCTION = ?, EXPIRY_DT = ?, LAST_UPDATE_DT = ? WHERE FUNCTION_NAME = ? AND LAST_UPDATE_DT = ?";
         QueryConnection conn = null;
         int updateInt;
         try {
            conn = DataManager.getInstance().getQueryConnection();
            updateInt = conn.update(sql, input);
         } finally {
            try {
               if (conn != null) {
                  conn.close();
               }
            } catch (Exception ex) {
            }
         }
         // Zero rows means the row is gone or its stamp moved since it was read. postExecute and
         // updateRecord still run before reason 13514 is raised, so the post step sees the failed
         // attempt too.
         if (updateInt == 0) {
            postExecute(theDWLPrePostObject);
            aDWLVFunctionBObj.updateRecord();
            DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(),
                  status, 9L, "116", "UPDERR", "13514", control, new String[0], "", errHandler);
         }
         // The object takes the new stamp only after the row was really updated. A later update
         // then sends this value as its expected LAST_UPDATE_DT.
         aDWLVFunctionBObj.setLastUpdateDate(now);
         postExecute(theDWLPrePostObject);
         aDWLVFunctionBObj.updateRecord();
         aDWLVFunctionBObj.setStatus(status);
      } catch (DWLBaseException bex) {
         // This catch comes before the generic one, so the specific reasons 13700 and 13514 reach
         // the caller unchanged. Without it they would be rewrapped as 10288.
         DWLExceptionUtils.log(bex);
         throw bex;
      } catch (Exception ex) {
         DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(
               ex.getMessage()), status, 9L, "116", "UPDERR", "10288", control, new String[0], "", errHandler);
      }
      return aDWLVFunctionBObj;
   }
   
   /**
    * Create a new DWLVTransactionBObj and add to DB.
    *
    * @param aDWLVTransactionBObj The object containing the data.
    * @return The created DWLVTransactionBObj object.
    * @exception DWLBaseException
    */
   @Override
   public DWLVTransactionBObj addVTransaction(DWLVTransactionBObj aDWLVTransactionBObj) throws DWLBaseException {
      DWLStatus status = aDWLVTransactionBObj.getStatus();
      DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
      DWLControl control = aDWLVTransactionBObj.getControl();
      try {
         theDWLPrePostObject.setActionCategoryString("add");
         theDWLPrePostObject.setCurrentObject(aDWLVTransactionBObj);
         theDWLPrePostObject.setCurrentTransactionName("addVTransaction_COMPONENT");
         theDWLPrePostObject.setDWLControl(control);
         theDWLPrePostObject.setProcessLevel("Component");
         theDWLPrePostObject.setValidationFlag(true);
         theDWLPrePostObject.setStatus(status);
         preExecute(theDWLPrePostObject);
         // When the pre step asks to skip, no row is inserted, yet the object is still marked as
         // added.
         if (theDWLPrePostObject.isSkipExecutionFlag()) {
            postExecute(theDWLPrePostObject);
            aDWLVTransactionBObj.addRecord();
            aDWLVTransactionBObj.setStatus(status);
            return aDWLVTransactionBObj;
         }
         java.sql.Timestamp now = java.sql.Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
         // The same `now` is stored in the object and bound as LAST_UPDATE_DT, so the object's
         // stamp matches the new row.
         aDWLVTransactionBObj.setLastUpdateDate(now);
         Object[] input = new Object[5];
         input[0] = aDWLVTransactionBObj.getTransactionType();
         input[1] = aDWLVTransactionBObj.getApplication();
         input[2] = aDWLVTransactionBObj.getTransactionDesc();
         input[3] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLVTransactionBObj.getExpiryDate());
         input[4] = now;
         String sql = "INSERT INTO V_TRANSACTION (TRANSACTION_TYPE, APPLICATION, TRANSACTION_DESC, EXPIRY_DT, LAST_UPDATE_DT) VALUES (?, ?, ?, ?, ?)";
         QueryConnection conn = null;
         try {
            conn = DataManager.getInstance().getQueryConnection();
            conn.update(sql, input);
         } finally {
            try {
               if (conn != null) {
                  conn.close();
               }
            } catch (Exception ex) {
            }
         }
         postExecute(theDWLPrePostObject);
         aDWLVTransactionBObj.addRecord();
         aDWLVTransactionBObj.setStatus(status);
      } catch (SQLException sex) {
         if (isDuplicateKeyException(sex)) {
            String[] errParams = new String[2];
            errParams[0] = aDWLVTransactionBObj.getTransactionType() + ", " + aDWLVTransactionBObj.getApplication();
            errParams[1] = aDWLVTransactionBObj.getClass().getName();
            String sThrowableMessage = buildDupThrowableMessage(errParams);
            DWLExceptionUtils.throwDWLDuplicateKeyException(new DWLDuplicateKeyException(sThrowableMessage),
                  status, 9L, "116", "DKERR", "12", aDWLVTransactionBObj.getControl(), errHandler);
         } else {
            DWLExceptionUtils.throwDWLBaseException(sex, new DWLInsertException(
                  sex.toString()), new DWLStatus(), 9L, "116", "INSERR", "10289", aDWLVTransactionBObj.getControl(),
                  new String[0], sex.toString(), errHandler);
         }
      } catch (DWLBaseException bex) {
         DWLExceptionUtils.log(bex);
         throw bex;
      } catch (Exception ex) {
         DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(
               ex.toString()), status, 9L, "116", "INSERR", "10289", aDWLVTransactionBObj.getControl(),
               new String[0], ex.toString(), errHandler);
      }
      return aDWLVTransactionBObj;
   }
   
   /**
    * Adds a ValParameter object
    *
    * @param obj The ValParameterBObj to add
    * @return The created record in DWLResponse object
    * @exception DWLBaseException
    */
   @Override
   @TxMetadata(actionCategory = "add", txErrorCode = "INSERR", txErrorReasonCode = "43901")
   public DWLResponse addValParameter(ValParameterBObj obj) throws DWLBaseException {
      DWLTransaction txObj = new DWLTransactionPersistent("addValParameter", obj, obj.getControl());
      return executeTx(txObj);
   }
   
   /**
    * Adds a ValParameter object to data store
    *
    * @param theBObj The given bObj parameter
    * @return The created record in DWLResponse object
    * @exception Exception
    */
   public DWLResponse handleAddValParameter(ValParameterBObj theBObj) throws Exception {
      DWLStatus status = theBObj.getStatus();
      // A missing status is created and attached, so the response and any errors share one status
      // object.
      if (status == null) {
         status = new DWLStatus();
         theBObj.setStatus(status);
      }
      try {
         // create a record
         java.sql.Timestamp now = java.sql.Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
         // The stamp is set first because input[5] reads it back from the object. The stored row
         // and the object therefore agree.
         theBObj.setLastUpdateDate(now);
         Object[] input = new Object[6];
         // The validation code must be a numeric string. A NumberFormatException from this line is
         // rethrown unchanged by the catch below.
         input[0] = new Long(theBObj.getValidationCode());
         input[1] = theBObj.getParameterType();
         input[2] = theBObj.getParameterValue();
         input[3] = theBObj.getDescription();
         input[4] = DWLFunctionUtils.getTimestampFromTimestampString(theBObj.getExpiryDate());
         input[5] = DWLFunctionUtils.getTimestampFromTimestampString(theBObj.getLastUpdateDate());
         String sql = "INSERT INTO V_PARAM (VALIDATION_CODE, PARAM_TYPE, PARAM_VALUE, DESCRIPTION, EXPIRY_DT, LAST_UPDATE_DT) VALUES (?, ?, ?, ?, ?, ?)";
         QueryConnection conn = null;
         try {
            conn = DataManager.getInstance().getQueryConnection();
            conn.update(sql, input);
         } finally {
            try {
               if (conn != null) {
                  conn.close();
               }
            } catch (Exception ex) {
            }
         }
         DWLResponse response = createDWLResponse();
         response.setData(theBObj);
         response.setStatus(status);
         return response;
                  
      } catch (Exception sex) {
         if (isDuplicateKeyException(sex)) {
            String[] errParams = new String[2];
            errParams[0] = "Valcode=" + theBObj.getValidationCode() + ", paramTp=" + theBObj.getParameterType() + ", paramVal="
                  + theBObj.getParameterValue();
            errParams[1] = theBObj.getClass().getName();
            String sThrowableMessage = buildDupThrowableMessage(errParams);
            DWLExceptionUtils.throwDWLDuplicateKeyException(new DWLDuplicateKeyException(sThrowableMessage),
                  status, 9L, "116", "DKERR", "12", theBObj.getControl(), errHandler);
         }
         throw sex;
      }
   }
   
   /**
    * Adds a set of ValidationBObj objects
    *
    * @param obj The given ValidationsWrapperBObj parameter
    * @return The created record in DWLResponse object
    * @exception DWLBaseException
    */
   @Override
   @TxMetadata(actionCategory = "add", txErrorCode = "INSERR", txErrorReasonCode = "10297")
   public DWLResponse addValidations(ValidationsWrapperBObj obj) throws DWLBaseException {
      DWLTransaction txObj = new DWLTransactionPersistent("addValidations", obj, obj.getControl());
      return executeTx(txObj);
   }
   
   /**
    * Add a set of ValidationBObj to data store
    *
    * @param theBObj The given ValidationsWrapperBObj
    * @return The created record in DWLResponse object
    * @exception Exception
    */
   public DWLResponse handleAddValidations(ValidationsWrapperBObj theBObj) throws Exception {
      DWLStatus status = theBObj.getStatus();
      if (status == null) {
         status = new DWLStatus();
         theBObj.setStatus(status);
      }
      // A null or empty vector adds nothing but still returns a response. Every child shares the
      // wrapper's status, so their outcomes collect in one place.
      Vector vecVal = theBObj.getItemsValidationBObj();
      if (vecVal != null && vecVal.size() > 0) {
         for (int i = 0; i < vecVal.size(); i++) {
            ValidationBObj aValidationBObj = (ValidationBObj) vecVal.elementAt(i);
            // pass the wrapper's target id on to each child validation
            if (!isEmpty(theBObj.getTargetId())) {
               aValidationBObj.setTargetId(theBObj.getTargetId());
            }
            // The shared status is set before addValidation so that a child's errors land in the
            // wrapper's status.
            aValidationBObj.setStatus(status);
            addValidation(aValidationBObj);
         }
      }
      DWLResponse response = createDWLResponse();
      response.setData(theBObj);
      response.setStatus(status);
      return response;
   }
   
   /**
    * Adds a ValidationBObj object
    *
    * @param obj The given ValidationBObj parameter
    * @return The created record in DWLResponse object
    * @exception DWLBaseException
    */
   @Override
   @TxMetadata(actionCategory = "add", txErrorCode = "INSERR", txErrorReasonCode = "44001")
   public DWLResponse addValidation(ValidationBObj obj) throws DWLBaseException {
      DWLTransaction txObj = new DWLTransactionPersistent("addValidation", obj, obj.getControl());
      return executeTx(txObj);
   }
   
   /**
    * Add a ValidationBObj to data store
    *
    * @param theBObj The given ValidationBObj parameter
    * @return The created record in DWLResponse object
    * @exception Exception
    */
   public DWLResponse handleAddValidation(ValidationBObj theBObj) throws Exception {
      DWLStatus status = theBObj.getStatus();
      if (status == null) {
         status = new DWLStatus();
         theBObj.setStatus(status);
      }
      // create a record
      java.sql.Timestamp now = java.sql.Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
      theBObj.setLastUpdateDate(now);
      // A caller-supplied key wins. Otherwise a generated Long becomes the validation code.
      String strPluggableID = getSuppliedIdPKFromBObj(theBObj);
      if (strPluggableID != null && strPluggableID.length() > 0) {
         theBObj.setValidationCode(strPluggableID);
      } else {
         // An empty supplied id is normalised to null. The duplicate-key retry decision at the
         // catch below therefore sees the same value whether no id or a blank id was given.
         strPluggableID = null;
         DWLIDFactory idFactory = new DWLIDFactory();
         // setting the Primary Key
         Long validationCode = (Long) idFactory.generateID(theBObj.getControl());
         theBObj.setValidationCode(validationCode.toString());
      }
      try {
         Object[] input = new Object[11];
         input[0] = new Long(theBObj.getValidationCode());
         input[1] = theBObj.getTargetId();
         // use 'short.decode()' to get priority value because
         // 'theBObj.getPriority()' is a String.
         if (theBObj.getPriority() != null) {
            // Short.decode also accepts hex and octal forms: "0x10" gives 16 and "010" gives 8,
            // not 10. Text that is not numeric, or a value above 32767, throws
            // NumberFormatException. That exception is not a SQLException, so it passes the catch
            // below.
            input[2] = Short.decode(theBObj.getPriority());
         } else {
            input[2] = theBObj.getPriority();
         }
         input[3] = theBObj.getApplication();
         input[4] = theBObj.getTransactionType();
         input[5] = theBObj.getErrorCode();
         input[6] = DWLFunctionUtils.getTimestampFromTimestampString(theBObj.getEffectiveDate());
         input[7] = theBObj.getFunctionName();
         input[8] = DWLFunctionUtils.getTimestampFromTimestampString(theBObj.getExpiryDate());
         input[9] = DWLFunctionUtils.getTimestampFromTimestampString(theBObj.getLastUpdateDate());
         input[10] = theBObj.getRuleId();
         String sql = "INSERT INTO V_VAL (VALIDATION_CODE, TARGET_ID, PRIORITY, APPLICATION, TRANSACTION_TYPE, ERROR_CODE, EFFECTIVE_DT, FUNCTION_NAME, EXPIRY_DT, LAST_UPDATE_DT, RULE_ID) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
         QueryConnection conn = null;
         try {
            conn = DataManager.getInstance().getQueryConnection();
            conn.update(sql, input);
         } finally {
            try {
               if (conn != null) {
                  conn.close();
               }
            } catch (Exception ex) {
            }
         }
         // This lookup runs after the insert has succeeded. The error code and langId must both
         // parse as longs, or the NumberFormatException escapes past the SQLException handler.
         String langIDStr = (String) theBObj.getControl().get("langId");
         if (StringUtils.isNonBlank(theBObj.getErrorCode())) {
            DWLError error = errHandler.getErrorMessage(Long.parseLong(theBObj.getErrorCode()), Long.parseLong(langIDStr));
            theBObj.setErrorMsg(error.getErrorMessage());
         }
         // add validation parameter(s) for this validation entry
         Vector vecValParam = theBObj.getItemsValParameterBObj();
         // Children are added only after the validation code is fixed, so each parameter row
         // carries this validation's code. Each child is added through its own addValParameter
         // transaction and shares this status.
         if (vecValParam != null) {
            for (int i = 0; i < vecValParam.size(); i++) {
               ValParameterBObj aValParameterBObj = (ValParameterBObj) vecValParam.elementAt(i);
               aValParameterBObj.setStatus(status);
               aValParameterBObj.setValidationCode(theBObj.getValidationCode());
               addValParameter(aValParameterBObj);
            }
         }
      } catch (SQLException sex) {
         // The order matters here. A duplicate key with retry allowed re-runs the add; a duplicate
         // key without retry becomes DKERR 12 naming the validation code; any other SQLException
         // is rethrown as is.
         if (isDuplicateKeyException(sex) && DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, theBObj.getControl())) {
            // Retry
            DWLResponse resInM = handleAddValidation(theBObj);
            theBObj = (ValidationBObj) resInM.getData();
         } else if (isDuplicateKeyException(sex)) {
            DWLExceptionUtils.log(sex);
            String[] errParams = new String[2];
            errParams[0] = theBObj.getValidationCode();
            errParams[1] = theBObj.getClass().getName();
            String sThrowableMessage = buildDupThrowableMessage(errParams);
            DWLExceptionUtils.throwDWLDuplicateKeyException(new DWLDuplicateKeyException(sThrowableMessage),
                  status, 9L, "116", "DKERR", "12", theBObj.getControl(), errHandler);
         } else {
            throw sex;
         }
      }
      DWLResponse response = createDWLResponse();
      response.setData(theBObj);
      response.setStatus(status);
      return response;
   }
   
   /* builds the throwable message given a set of parameters */
   private String buildDupThrowableMessage(String[] errParams) {
      // errParams[0] describes the duplicate key and errParams[1] names the business object class.
      // Both are inserted into the localized duplicate-key text.
      return ResourceBundleHelper.resolve("com.ibm.common.globalization.nl.CommonUtilitiesStrings", "AdminServices",
            "Exception_Common_DuplicateKey", errParams);
   }
   
   /**
    * Update a single DWLVTransactionBObj object.
    *
    * @param aDWLVTransactionBObj The object containing the data to update.
    * @return The updated DWLVTransactionBObj object.
    * @exception DWLBaseException
    */
   @Override
   public DWLVTransactionBObj updateVTransaction(DWLVTransactionBObj aDWLVTransactionBObj) throws DWLBaseException {
      DWLStatus status = aDWLVTransactionBObj.getStatus();
      DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
      DWLControl control = aDWLVTransactionBObj.getControl();
      try {
         theDWLPrePostObject.setActionCategoryString("update");
         theDWLPrePostObject.setCurrentObject(aDWLVTransactionBObj);
         theDWLPrePostObject.setCurrentTransactionName("updateVTransaction_COMPONENT");
         theDWLPrePostObject.setDWLControl(control);
         theDWLPrePostObject.setProcessLevel("Component");
         theDWLPrePostObject.setValidationFlag(true);
         theDWLPrePostObject.setStatus(status);
         preExecute(theDWLPrePostObject);
         // Skipped or redundant: no SQL is sent, but postExecute and updateRecord still run.
         if (theDWLPrePostObject.isSkipExecutionFlag() || theDWLPrePostObject.isRedundantObject()) {
            postExecute(theDWLPrePostObject);
            aDWLVTransactionBObj.updateRecord();
            aDWLVTransactionBObj.setStatus(status);
            return aDWLVTransactionBObj;
         }
         // compare lastupdate date to ensure that the data record has not been
         // updated by anyone else since it was initially read
         if (aDWLVTransactionBObj.BeforeImage() != null) {
            java.sql.Timestamp oldTimestamp = ((DWLVTransactionBObj) aDWLVTransactionBObj.BeforeImage()).getEObjVTransaction()
                  .getLastUpdateDt();
            java.sql.Timestamp currentTimestamp = aDWLVTransactionBObj.getEObjVTransaction().getLastUpdateDt();
            if (!oldTimestamp.equals(currentTimestamp)) {
               DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(),
                     status, 9L, "116", "UPDERR", "13700", control, new String[0], "", errHandler);
            }
         }
         java.sql.Timestamp now = java.sql.Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
         Object[] input = new Object[6];
         input[0] = aDWLVTransactionBObj.getTransactionDesc();
         input[1] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLVTransactionBObj.getExpiryDate());
         input[2] = now;
         input[3] = aDWLVTransactionBObj.getTransactionType();
         input[4] = aDWLVTransactionBObj.getApplication();
         input[5] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLVTransactionBObj.getLastUpdateDate());
         // Same optimistic lock as V_FUNCTION: the row is keyed by TRANSACTION_TYPE plus
         // APPLICATION, and it matches only while LAST_UPDATE_DT equals the caller's stamp. The
         // input order must stay SET values first (desc, expiry, now), then the WHERE values.
         String sql = "UPDATE V_TRANSACTION SET TRANSACTION_DESC = ?, EXPIRY_DT = ?, LAST_UPDATE_DT = ? WHERE TRANSACTION_TYPE = ? AND APPLICATION = ? AND LAST_UPDATE_DT = ?";
         QueryConnection conn = null;
         int updateInt;
         try {
            conn = DataManager.getInstance().getQueryConnection();
            updateInt = conn.update(sql, input);
         } finally {
            try {
               if (conn != null) {
                  conn.close();
               }
            } catch (Exception ex) {
            }
         }
         // Zero rows means the record was missing or changed by someone else. The post step still
         // runs before reason 13514 is thrown.
         if (updateInt == 0) {
            postExecute(theDWLPrePostObject);
            aDWLVTransactionBObj.updateRecord();
            DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(),
                  status, 9L, "116", "UPDERR", "13514", control, new String[0], "", errHandler);
         }
         // Copied only after success, so the next update's WHERE clause expects the stamp now held
         // in the row.
         aDWLVTransactionBObj.setLastUpdateDate(now);
         postExecute(theDWLPrePostObject);
         aDWLVTransactionBObj.updateRecord();
         aDWLVTransactionBObj.setStatus(status);
      } catch (DWLBaseException bex) {
         DWLExceptionUtils.log(bex);
         throw bex;
      } catch (Exception ex) {
         DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(
               ex.getMessage()), status, 9L, "116", "UPDERR", "10290", control, new String[0], "", errHandler);
      }
      return aDWLVTransactionBObj;
   }
   
}
