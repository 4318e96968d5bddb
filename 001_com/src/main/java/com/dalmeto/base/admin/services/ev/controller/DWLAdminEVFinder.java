/*
 * Provides read-only lookups of validation configuration: group and element validations, their
 * parameters, functions and transactions. Every lookup goes to the admin EV component, which is
 * fetched from DWLAdminClassFactory under the key "admin_component_ev". The pre/post get methods
 * build a DWLPrePostObject and call preExecute before querying. On a hit they call postExecute and
 * return whatever current object it leaves, with status 0; a null or empty result adds a READERR
 * error with reason 10201 instead. The four @TxMetadata methods package their arguments into a
 * DWLTransactionInquiry for executeTx, and the matching public handle methods call the component
 * and add the same 10201 error when the response carries no data.
 */
package com.dalmeto.base.admin.services.ev.controller;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent;
import com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVFinder;
import com.dalmeto.base.admin.services.ev.obj.DWLVElementParameterBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVElementValidationBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVElementValidationsWrapperBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVFunctionBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVGroupParameterBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVGroupValidationBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVGroupValidationsWrapperBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVTransactionBObj;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.DWLTransactionInquiry;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.ibm.mdm.annotations.Controller;
import com.ibm.mdm.annotations.TxMetadata;

import java.util.Vector;

/**
 * The annotation declares error component ID 116, while the catch blocks below report under
 * DWLAdminComponentID.ADMIN_EV_COMPONENT, so both identifiers can appear for errors from this
 * controller.
 */
@Controller(
   errorComponentID = "116"
)
public class DWLAdminEVFinder extends DWLAdminCommonComponent implements IDWLAdminEVFinder {
   /**
    * Error handler used by most methods to build status messages; it is set once in the
    * constructor. getVElementValidation, getAllVFunctions and getVTransaction fetch their own
    * local handler from the factory instead.
    */
   private IDWLErrorMessage errHandler = null;
   /**
    * Static, so one logger serves every instance; it is only ever passed into the
    * DWLExceptionUtils handlers, never written to directly.
    */
   private static final IDWLLogger logger = DWLLoggerManager.getLogger(DWLAdminEVFinder.class);

   /**
    * Resolves the error handler at construction so it is in place before any lookup method runs.
    */
   public DWLAdminEVFinder() {
      this.errHandler = DWLClassFactory.getErrorHandler();
   }

   /**
    * Looks up one group validation by validation code, filter and inquiry level. Example: if the
    * component returns null, the response gets a READERR/10201 error on its status and no data. If
    * it returns an object, the status is 0 and the data is whatever postExecute leaves as the
    * current object.
    */
   @Override
   public DWLResponse getVGroupValidation(String validationCode, String filter, String inquiryLevel, DWLControl control) throws DWLBaseException {
      // The same status object is given to the pre/post object and later to the response, so
      // anything recorded on it during the call, including the not-found error below, reaches the
      // caller.
      DWLStatus status = new DWLStatus();
      DWLResponse response = new DWLResponse();
      // Carries the action category, transaction name, process level, control and inquiry
      // parameters into preExecute, and later the fetched object into postExecute.
      DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

      try {
         theDWLPrePostObject.setActionCategoryString("view");
         theDWLPrePostObject.setCurrentTransactionName("getVGroupValidation_CONTROLLER");
         theDWLPrePostObject.setDWLControl(control);
         theDWLPrePostObject.setProcessLevel("Controller");
         theDWLPrePostObject.setValidationFlag(false);
         theDWLPrePostObject.setStatus(status);
         // Inquiry parameters are recorded in the same order as the method arguments.
         theDWLPrePostObject.setInquiryParams(new String[]{validationCode, filter, inquiryLevel});
         // preExecute runs before the component is resolved, so at that point no current object
         // has been set on the pre/post object.
         this.preExecute(theDWLPrePostObject);
         // The component is resolved by key on every call rather than cached in a field. If the
         // object under that key is not an IDWLAdminEVComponent, the cast fails and the generic
         // Exception handler reports it with reason 10255.
         IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
         DWLVGroupValidationBObj aDWLVGroupValBObj = dwlAdminComponentEV.getVGroupValidation(validationCode, filter, inquiryLevel, control);
         // Null means nothing matched: the error goes onto the status and postExecute is skipped,
         // so the response data stays unset.
         if (aDWLVGroupValBObj == null) {
            String[] params = new String[]{validationCode, filter, inquiryLevel};
            // The three request arguments are passed as message parameters for the not-found
            // error.
            DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10201", control, params, this.errHandler);
         } else {
            theDWLPrePostObject.setCurrentObject(aDWLVGroupValBObj);
            // postExecute runs only on a hit, after the fetched object has been set as current.
            this.postExecute(theDWLPrePostObject);
            status.setStatus(0L);
            // Data is read back from the pre/post object rather than the local variable, so any
            // replacement made by postExecute is what the caller receives.
            response.setData(theDWLPrePostObject.getCurrentObject());
         }

         // Reached on both branches. If an exception is thrown earlier, this line is skipped and
         // attaching a status to the response is left to the exception utilities.
         response.setStatus(status);
      } catch (DWLBaseException baseEx) {
         // Base exceptions, including any raised by preExecute or postExecute, are handed to
         // DWLExceptionUtils together with the response.
         DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
      } catch (Exception ex) {
         // Any other exception is reported as READERR with reason 10255, which is specific to this
         // method; 10201 stays reserved for the not-found case.
         DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10255", control, logger, 200, this.errHandler);
      }

      return response;
   }

   /**
    * Same flow as getVGroupValidation but for a single element validation. Non-base exceptions
    * report reason 10253.
    */
   @Override
   public DWLResponse getVElementValidation(String validationCode, String filter, String inquiryLevel, DWLControl control) throws DWLBaseException {
      DWLStatus status = new DWLStatus();
      DWLResponse response = new DWLResponse();
      // A fresh handler from DWLClassFactory.getErrorHandler is used here instead of the field;
      // the field is filled by the same call.
      IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();
      DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

      try {
         theDWLPrePostObject.setActionCategoryString("view");
         theDWLPrePostObject.setCurrentTransactionName("getVElementValidation_CONTROLLER");
         theDWLPrePostObject.setDWLControl(control);
         theDWLPrePostObject.setProcessLevel("Controller");
         theDWLPrePostObject.setValidationFlag(false);
         theDWLPrePostObject.setStatus(status);
         theDWLPrePostObject.setInquiryParams(new String[]{validationCode, filter, inquiryLevel});
         this.preExecute(theDWLPrePostObject);
         IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
         DWLVElementValidationBObj aDWLVElementValBObj = dwlAdminComponentEV.getVElementValidation(validationCode, filter, inquiryLevel, control);
         // A null result gives the shared not-found reason 10201, so a caller cannot tell a group
         // miss from an element miss by reason code alone.
         if (aDWLVElementValBObj == null) {
            String[] params = new String[]{validationCode, filter, inquiryLevel};
            DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10201", control, params, errHandler);
         } else {
            theDWLPrePostObject.setCurrentObject(aDWLVElementValBObj);
            this.postExecute(theDWLPrePostObject);
            status.setStatus(0L);
            response.setData(theDWLPrePostObject.getCurrentObject());
         }

         response.setStatus(status);
      } catch (DWLBaseException baseEx) {
         DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
      } catch (Exception ex) {
         DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10253", control, logger, 200, errHandler);
      }

      return response;
   }

   /**
    * Finds one group parameter by validation code, parameter type and parameter value under a
    * filter. The same four values serve as inquiry parameters and as not-found message parameters,
    * in argument order. Unexpected exceptions report reason 10259.
    */
   @Override
   public DWLResponse getVGroupParameter(String validationCode, String parameterType, String parameterValue, String filter, DWLControl control) throws DWLBaseException {
      DWLStatus status = new DWLStatus();
      DWLResponse response = new DWLResponse();
      DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

      try {
         theDWLPrePostObject.setActionCategoryString("view");
         theDWLPrePostObject.setCurrentTransactionName("getVGroupParameter_CONTROLLER");
         theDWLPrePostObject.setDWLControl(control);
         theDWLPrePostObject.setProcessLevel("Controller");
         theDWLPrePostObject.setValidationFlag(false);
         theDWLPrePostObject.setStatus(status);
         theDWLPrePostObject.setInquiryParams(new String[]{validationCode, parameterType, parameterValue, filter});
         this.preExecute(theDWLPrePostObject);
         IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
         // The component receives the arguments in the order the method declares them; swapping
         // type and value here would still compile, because both are Strings.
         DWLVGroupParameterBObj aDWLVGroupParamBObj = dwlAdminComponentEV.getVGroupParameter(validationCode, parameterType, parameterValue, filter, control);
         if (aDWLVGroupParamBObj == null) {
            String[] params = new String[]{validationCode, parameterType, parameterValue, filter};
            DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10201", control, params, this.errHandler);
         } else {
            theDWLPrePostObject.setCurrentObject(aDWLVGroupParamBObj);
            this.postExecute(theDWLPrePostObject);
            status.setStatus(0L);
            response.setData(theDWLPrePostObject.getCurrentObject());
         }

         response.setStatus(status);
      } catch (DWLBaseException baseEx) {
         DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
      } catch (Exception ex) {
         DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10259", control, logger, 200, this.errHandler);
      }

      return response;
   }

   /**
    * Returns all group parameters for a validation code as a Vector. Unlike the single-object
    * lookups, an empty result counts as not found: a component returning an empty Vector yields
    * the 10201 error and no data, just as null does. Unexpected exceptions report reason 10260.
    */
   @Override
   public DWLResponse getAllVGroupParameters(String validationCode, String filter, DWLControl control) throws DWLBaseException {
      DWLStatus status = new DWLStatus();
      DWLResponse response = new DWLResponse();
      DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

      try {
         theDWLPrePostObject.setActionCategoryString("view");
         theDWLPrePostObject.setCurrentTransactionName("getAllVGroupParameters_CONTROLLER");
         theDWLPrePostObject.setDWLControl(control);
         theDWLPrePostObject.setProcessLevel("Controller");
         theDWLPrePostObject.setValidationFlag(false);
         theDWLPrePostObject.setStatus(status);
         // Only the filter is recorded as an inquiry parameter; validationCode reaches the
         // component but is not among the values given to preExecute.
         theDWLPrePostObject.setInquiryParams(new String[]{filter});
         this.preExecute(theDWLPrePostObject);
         IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
         Vector vecDWLVGroupParamBObj = dwlAdminComponentEV.getAllVGroupParameters(validationCode, filter, control);
         // The null test has to come first, so that the later emptiness checks are never evaluated
         // on a null vector.
         if (vecDWLVGroupParamBObj != null && !vecDWLVGroupParamBObj.isEmpty() && vecDWLVGroupParamBObj.size() != 0) {
            // The whole vector becomes the current object, so postExecute works on the collection
            // rather than on its individual elements.
            theDWLPrePostObject.setCurrentObject(vecDWLVGroupParamBObj);
            this.postExecute(theDWLPrePostObject);
            status.setStatus(0L);
            response.setData(theDWLPrePostObject.getCurrentObject());
         } else {
            // Only the filter is supplied as a message parameter for the not-found error.
            String[] params = new String[]{filter};
            DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10201", control, params, this.errHandler);
         }

         response.setStatus(status);
      } catch (DWLBaseException baseEx) {
         DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
      } catch (Exception ex) {
         DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10260", control, logger, 200, this.errHandler);
      }

      return response;
   }

   /**
    * Element-level counterpart of getVGroupParameter: it looks up one element parameter by
    * validation code, parameter type, parameter value and filter. A null result gives 10201, and
    * unexpected exceptions report reason 10257.
    */
   @Override
   public DWLResponse getVElementParameter(String validationCode, String parameterType, String parameterValue, String filter, DWLControl control) throws DWLBaseException {
      DWLStatus status = new DWLStatus();
      DWLResponse response = new DWLResponse();
      DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

      try {
         theDWLPrePostObject.setActionCategoryString("view");
         theDWLPrePostObject.setCurrentTransactionName("getVElementParameter_CONTROLLER");
         theDWLPrePostObject.setDWLControl(control);
         theDWLPrePostObject.setProcessLevel("Controller");
         theDWLPrePostObject.setValidationFlag(false);
         theDWLPrePostObject.setStatus(status);
         // Four inquiry parameters are recorded in argument order, the same four used for the
         // not-found message below.
         theDWLPrePostObject.setInquiryParams(new String[]{validationCode, parameterType, parameterValue, filter});
         this.preExecute(theDWLPrePostObject);
         IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
         DWLVElementParameterBObj aDWLVElementParamBObj = dwlAdminComponentEV.getVElementParameter(validationCode, parameterType, parameterValue, filter, control);
         if (aDWLVElementParamBObj == null) {
            String[] params = new String[]{validationCode, parameterType, parameterValue, filter};
            DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10201", control, params, this.errHandler);
         } else {
            theDWLPrePostObject.setCurrentObject(aDWLVElementParamBObj);
            this.postExecute(theDWLPrePostObject);
            status.setStatus(0L);
            response.setData(theDWLPrePostObject.getCurrentObject());
         }

         response.setStatus(status);
      } catch (DWLBaseException baseEx) {
         DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
      } catch (Exception ex) {
         DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10257", control, logger, 200, this.errHandler);
      }

      return response;
   }

   /**
    * Returns all element parameters for a validation code as a Vector. Null and empty both take
    * the not-found branch, and unexpected exceptions report reason 10258.
    */
   @Override
   public DWLResponse getAllVElementParameters(String validationCode, String filter, DWLControl control) throws DWLBaseException {
      DWLStatus status = new DWLStatus();
      DWLResponse response = new DWLResponse();
      DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

      try {
         theDWLPrePostObject.setActionCategoryString("view");
         theDWLPrePostObject.setCurrentTransactionName("getAllVElementParameters_CONTROLLER");
         theDWLPrePostObject.setDWLControl(control);
         theDWLPrePostObject.setProcessLevel("Controller");
         theDWLPrePostObject.setValidationFlag(false);
         theDWLPrePostObject.setStatus(status);
         // As in getAllVGroupParameters, only the filter is recorded here and in the not-found
         // message parameters.
         theDWLPrePostObject.setInquiryParams(new String[]{filter});
         this.preExecute(theDWLPrePostObject);
         IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
         Vector vecDWLVElementParamBObj = dwlAdminComponentEV.getAllVElementParameters(validationCode, filter, control);
         if (vecDWLVElementParamBObj != null && !vecDWLVElementParamBObj.isEmpty() && vecDWLVElementParamBObj.size() != 0) {
            theDWLPrePostObject.setCurrentObject(vecDWLVElementParamBObj);
            this.postExecute(theDWLPrePostObject);
            status.setStatus(0L);
            response.setData(theDWLPrePostObject.getCurrentObject());
         } else {
            String[] params = new String[]{filter};
            DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10201", control, params, this.errHandler);
         }

         response.setStatus(status);
      } catch (DWLBaseException baseEx) {
         DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
      } catch (Exception ex) {
         DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10258", control, logger, 200, this.errHandler);
      }

      return response;
   }

   /**
    * Looks up one validation function by its function name and filter. A null result adds the
    * 10201 error, and unexpected exceptions report reason 10251.
    */
   @Override
   public DWLResponse getVFunction(String functionName, String filter, DWLControl control) throws DWLBaseException {
      DWLStatus status = new DWLStatus();
      DWLResponse response = new DWLResponse();
      DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

      try {
         theDWLPrePostObject.setActionCategoryString("view");
         theDWLPrePostObject.setCurrentTransactionName("getVFunction_CONTROLLER");
         theDWLPrePostObject.setDWLControl(control);
         theDWLPrePostObject.setProcessLevel("Controller");
         theDWLPrePostObject.setValidationFlag(false);
         theDWLPrePostObject.setStatus(status);
         // Two inquiry parameters, name then filter, which match the not-found message parameters
         // below.
         theDWLPrePostObject.setInquiryParams(new String[]{functionName, filter});
         this.preExecute(theDWLPrePostObject);
         IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
         DWLVFunctionBObj aDWLVFunctionBObj = dwlAdminComponentEV.getVFunction(functionName, filter, control);
         if (aDWLVFunctionBObj == null) {
            String[] params = new String[]{functionName, filter};
            DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10201", control, params, this.errHandler);
         } else {
            theDWLPrePostObject.setCurrentObject(aDWLVFunctionBObj);
            this.postExecute(theDWLPrePostObject);
            status.setStatus(0L);
            response.setData(theDWLPrePostObject.getCurrentObject());
         }

         response.setStatus(status);
      } catch (DWLBaseException baseEx) {
         DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
      } catch (Exception ex) {
         DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10251", control, logger, 200, this.errHandler);
      }

      return response;
   }

   /**
    * Lists every validation function matching the filter; no key argument is involved, so the
    * filter is the only inquiry and message parameter. An empty or null Vector gives 10201, and
    * unexpected exceptions report reason 10252.
    */
   @Override
   public DWLResponse getAllVFunctions(String filter, DWLControl control) throws DWLBaseException {
      DWLStatus status = new DWLStatus();
      DWLResponse response = new DWLResponse();
      // The not-found and exception paths of this method use this local handler, not the field.
      IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();
      DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

      try {
         theDWLPrePostObject.setActionCategoryString("view");
         theDWLPrePostObject.setCurrentTransactionName("getAllVFunctions_CONTROLLER");
         theDWLPrePostObject.setDWLControl(control);
         theDWLPrePostObject.setProcessLevel("Controller");
         theDWLPrePostObject.setValidationFlag(false);
         theDWLPrePostObject.setStatus(status);
         theDWLPrePostObject.setInquiryParams(new String[]{filter});
         this.preExecute(theDWLPrePostObject);
         IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
         Vector vecDWLVFunctionBObj = dwlAdminComponentEV.getAllVFunctions(filter, control);
         if (vecDWLVFunctionBObj != null && !vecDWLVFunctionBObj.isEmpty() && vecDWLVFunctionBObj.size() != 0) {
            theDWLPrePostObject.setCurrentObject(vecDWLVFunctionBObj);
            this.postExecute(theDWLPrePostObject);
            status.setStatus(0L);
            response.setData(theDWLPrePostObject.getCurrentObject());
         } else {
            String[] params = new String[]{filter};
            DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10201", control, params, errHandler);
         }

         response.setStatus(status);
      } catch (DWLBaseException baseEx) {
         DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
      } catch (Exception ex) {
         DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10252", control, logger, 200, errHandler);
      }

      return response;
   }

   /**
    * Looks up one validation transaction by application and transaction type under a filter. A
    * null result adds 10201 with all three arguments as message parameters, and unexpected
    * exceptions report reason 10249.
    */
   @Override
   public DWLResponse getVTransaction(String application, String transactionType, String filter, DWLControl control) throws DWLBaseException {
      DWLStatus status = new DWLStatus();
      DWLResponse response = new DWLResponse();
      IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();
      DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

      try {
         theDWLPrePostObject.setActionCategoryString("view");
         theDWLPrePostObject.setCurrentTransactionName("getVTransaction_CONTROLLER");
         theDWLPrePostObject.setDWLControl(control);
         theDWLPrePostObject.setProcessLevel("Controller");
         theDWLPrePostObject.setValidationFlag(false);
         theDWLPrePostObject.setStatus(status);
         theDWLPrePostObject.setInquiryParams(new String[]{application, transactionType, filter});
         this.preExecute(theDWLPrePostObject);
         IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
         // The application and transaction type are passed through unchanged; this controller does
         // not check whether either is null or empty.
         DWLVTransactionBObj aDWLVTransactionBObj = dwlAdminComponentEV.getVTransaction(application, transactionType, filter, control);
         if (aDWLVTransactionBObj == null) {
            String[] params = new String[]{application, transactionType, filter};
            DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10201", control, params, errHandler);
         } else {
            theDWLPrePostObject.setCurrentObject(aDWLVTransactionBObj);
            this.postExecute(theDWLPrePostObject);
            status.setStatus(0L);
            response.setData(theDWLPrePostObject.getCurrentObject());
         }

         response.setStatus(status);
      } catch (DWLBaseException baseEx) {
         DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
      } catch (Exception ex) {
         DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10249", control, logger, 200, errHandler);
      }

      return response;
   }

   /**
    * Lists validation transactions for an application as a Vector. The application and filter are
    * both recorded for preExecute, but only the filter goes into the not-found message. Unexpected
    * exceptions report reason 10250.
    */
   @Override
   public DWLResponse getAllVTransactions(String application, String filter, DWLControl control) throws DWLBaseException {
      DWLStatus status = new DWLStatus();
      DWLResponse response = new DWLResponse();
      DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

      try {
         theDWLPrePostObject.setActionCategoryString("view");
         theDWLPrePostObject.setCurrentTransactionName("getAllVTransaction_CONTROLLER");
         theDWLPrePostObject.setDWLControl(control);
         theDWLPrePostObject.setProcessLevel("Controller");
         theDWLPrePostObject.setValidationFlag(false);
         theDWLPrePostObject.setStatus(status);
         theDWLPrePostObject.setInquiryParams(new String[]{application, filter});
         this.preExecute(theDWLPrePostObject);
         IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
         Vector vecDWLVTransactionBObj = dwlAdminComponentEV.getAllVTransactions(application, filter, control);
         // An empty Vector counts as not found here, the same as null, so a successful response
         // always carries at least one element.
         if (vecDWLVTransactionBObj != null && !vecDWLVTransactionBObj.isEmpty() && vecDWLVTransactionBObj.size() != 0) {
            theDWLPrePostObject.setCurrentObject(vecDWLVTransactionBObj);
            this.postExecute(theDWLPrePostObject);
            status.setStatus(0L);
            response.setData(theDWLPrePostObject.getCurrentObject());
         } else {
            String[] params = new String[]{filter};
            DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10201", control, params, this.errHandler);
         }

         response.setStatus(status);
      } catch (DWLBaseException baseEx) {
         DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
      } catch (Exception ex) {
         DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10250", control, logger, 200, this.errHandler);
      }

      return response;
   }

   /**
    * Returns the element validations for an application, group and element, wrapped in a single
    * DWLVElementValidationsWrapperBObj. Because the result is one wrapper object, only a null
    * wrapper counts as not found; an empty wrapper is returned with status 0. Unexpected
    * exceptions report reason 10285.
    */
   @Override
   public DWLResponse getVElementValidations(String application, String groupName, String elementName, String filter, String inquiryLevel, DWLControl control) throws DWLBaseException {
      DWLStatus status = new DWLStatus();
      DWLResponse response = new DWLResponse();
      DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

      try {
         theDWLPrePostObject.setActionCategoryString("view");
         theDWLPrePostObject.setCurrentTransactionName("getAllVElementValidations_CONTROLLER");
         theDWLPrePostObject.setDWLControl(control);
         theDWLPrePostObject.setProcessLevel("Controller");
         theDWLPrePostObject.setValidationFlag(false);
         theDWLPrePostObject.setStatus(status);
         // All five request values are recorded for preExecute, while the not-found message below
         // uses only the filter and inquiry level.
         theDWLPrePostObject.setInquiryParams(new String[]{application, groupName, elementName, filter, inquiryLevel});
         this.preExecute(theDWLPrePostObject);
         IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
         DWLVElementValidationsWrapperBObj aDWLVElementValidationsBObj = dwlAdminComponentEV.getVElementValidations(application, groupName, elementName, filter, inquiryLevel, control);
         if (aDWLVElementValidationsBObj == null) {
            String[] params = new String[]{filter, inquiryLevel};
            DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10201", control, params, this.errHandler);
         } else {
            theDWLPrePostObject.setCurrentObject(aDWLVElementValidationsBObj);
            this.postExecute(theDWLPrePostObject);
            status.setStatus(0L);
            response.setData(theDWLPrePostObject.getCurrentObject());
         }

         response.setStatus(status);
      } catch (DWLBaseException baseEx) {
         DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
      } catch (Exception ex) {
         DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10285", control, logger, 200, this.errHandler);
      }

      return response;
   }

   /**
    * Group-level counterpart of getVElementValidations: it returns a
    * DWLVGroupValidationsWrapperBObj for an application and group. Only a null wrapper triggers
    * 10201, and unexpected exceptions report reason 10286.
    */
   @Override
   public DWLResponse getVGroupValidations(String application, String groupName, String filter, String inquiryLevel, DWLControl control) throws DWLBaseException {
      DWLStatus status = new DWLStatus();
      DWLResponse response = new DWLResponse();
      DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

      try {
         theDWLPrePostObject.setActionCategoryString("view");
         theDWLPrePostObject.setCurrentTransactionName("getVGroupValidations_CONTROLLER");
         theDWLPrePostObject.setDWLControl(control);
         theDWLPrePostObject.setProcessLevel("Controller");
         theDWLPrePostObject.setValidationFlag(false);
         theDWLPrePostObject.setStatus(status);
         theDWLPrePostObject.setInquiryParams(new String[]{application, groupName, filter, inquiryLevel});
         this.preExecute(theDWLPrePostObject);
         IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
         DWLVGroupValidationsWrapperBObj aDWLVGroupValidationsBObj = dwlAdminComponentEV.getVGroupValidations(application, groupName, filter, inquiryLevel, control);
         if (aDWLVGroupValidationsBObj == null) {
            // As in the element variant, the not-found message parameters are only the filter and
            // inquiry level, not the application or group name.
            String[] params = new String[]{filter, inquiryLevel};
            DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10201", control, params, this.errHandler);
         } else {
            theDWLPrePostObject.setCurrentObject(aDWLVGroupValidationsBObj);
            this.postExecute(theDWLPrePostObject);
            status.setStatus(0L);
            response.setData(theDWLPrePostObject.getCurrentObject());
         }

         response.setStatus(status);
      } catch (DWLBaseException baseEx) {
         DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
      } catch (Exception ex) {
         DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10286", control, logger, 200, this.errHandler);
      }

      return response;
   }

   /**
    * Routes the lookup through the transaction framework instead of the pre/post pattern. The
    * arguments go into a Vector under the transaction name getValParameter, and executeTx runs it.
    * The annotation supplies the READERR error code with reason 10292 for this transaction.
    */
   @Override
   @TxMetadata(
      actionCategory = "view",
      txErrorCode = "READERR",
      txErrorReasonCode = "10292"
   )
   public DWLResponse getValParameter(String validationCode, String parameterType, String parameterValue, DWLControl control) throws DWLBaseException {
      // The order in which values are added matches the parameter order of handleGetValParameter:
      // validationCode, parameterType, parameterValue.
      Vector<String> params = new Vector<>();
      params.add(validationCode);
      params.add(parameterType);
      params.add(parameterValue);
      // An inquiry transaction object; no DWLPrePostObject or status is built in this method, so
      // all status handling happens further along.
      DWLTransaction txObj = new DWLTransactionInquiry("getValParameter", params, control);
      return this.executeTx(txObj);
   }

   /**
    * Makes the actual component call for getValParameter. The component already returns a
    * DWLResponse, so its status and data pass through unchanged, except that missing data adds the
    * 10201 error to that existing status. Status is never set to 0 here, and the method declares
    * throws Exception, so failures leave it uncaught.
    */
   public DWLResponse handleGetValParameter(String validationCode, String parameterType, String parameterValue, DWLControl control) throws Exception {
      IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
      DWLResponse response = dwlAdminComponentEV.getValParameter(validationCode, parameterType, parameterValue, control);
      // Only null data counts as a miss; for example, an empty collection placed in the data would
      // be returned without any error.
      if (response.getData() == null) {
         String[] params = new String[]{validationCode, parameterType, parameterValue};
         // The error is added to the status already held by the component's response rather than
         // to a new status, so the caller keeps anything the component recorded there.
         DWLExceptionUtils.addErrorToStatus(response.getStatus(), 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10201", control, params, this.errHandler);
      }

      return response;
   }

   /**
    * Transaction-based lookup of all parameters for a validation code under a filter. The inquiry
    * is named getAllValParameters, and the annotation gives READERR with reason 10293.
    */
   @Override
   @TxMetadata(
      actionCategory = "view",
      txErrorCode = "READERR",
      txErrorReasonCode = "10293"
   )
   public DWLResponse getAllValParameters(String validationCode, String filter, DWLControl control) throws DWLBaseException {
      // Two values in declaration order, validationCode then filter, matching
      // handleGetAllValParameters.
      Vector<String> params = new Vector<>();
      params.add(validationCode);
      params.add(filter);
      DWLTransaction txObj = new DWLTransactionInquiry("getAllValParameters", params, control);
      return this.executeTx(txObj);
   }

   /**
    * Calls the component for all parameters of a validation code and adds 10201 to the returned
    * status when the response data is null. In that case both arguments become the message
    * parameters.
    */
   public DWLResponse handleGetAllValParameters(String validationCode, String filter, DWLControl control) throws Exception {
      IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
      DWLResponse response = dwlAdminComponentEV.getAllValParameters(validationCode, filter, control);
      if (response.getData() == null) {
         String[] params = new String[]{validationCode, filter};
         DWLExceptionUtils.addErrorToStatus(response.getStatus(), 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10201", control, params, this.errHandler);
      }

      return response;
   }

   /**
    * Transaction-based lookup of one validation by code, filter and inquiry level. The inquiry is
    * named getValidation, and the annotation gives READERR with reason 10294.
    */
   @Override
   @TxMetadata(
      actionCategory = "view",
      txErrorCode = "READERR",
      txErrorReasonCode = "10294"
   )
   public DWLResponse getValidation(String validationCode, String filter, String inquiryLevel, DWLControl control) throws DWLBaseException {
      // Values are added in the same order as the handleGetValidation parameters: validationCode,
      // filter, inquiryLevel.
      Vector<String> params = new Vector<>();
      params.add(validationCode);
      params.add(filter);
      params.add(inquiryLevel);
      DWLTransaction txObj = new DWLTransactionInquiry("getValidation", params, control);
      return this.executeTx(txObj);
   }

   /**
    * Calls the component's getValidation and returns its response. Null data adds 10201, with the
    * code, filter and inquiry level as message parameters.
    */
   public DWLResponse handleGetValidation(String validationCode, String filter, String inquiryLevel, DWLControl control) throws Exception {
      IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
      DWLResponse response = dwlAdminComponentEV.getValidation(validationCode, filter, inquiryLevel, control);
      if (response.getData() == null) {
         String[] params = new String[]{validationCode, filter, inquiryLevel};
         DWLExceptionUtils.addErrorToStatus(response.getStatus(), 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10201", control, params, this.errHandler);
      }

      return response;
   }

   /**
    * Transaction-based lookup of the validations for an application and target id. The inquiry is
    * named getValidations, and the annotation gives READERR with reason 10295.
    */
   @Override
   @TxMetadata(
      actionCategory = "view",
      txErrorCode = "READERR",
      txErrorReasonCode = "10295"
   )
   public DWLResponse getValidations(String application, String targetId, String filter, String inquiryLevel, DWLControl control) throws DWLBaseException {
      // Four values in declaration order, application, targetId, filter, inquiryLevel, matching
      // handleGetValidations.
      Vector<String> params = new Vector<>();
      params.add(application);
      params.add(targetId);
      params.add(filter);
      params.add(inquiryLevel);
      DWLTransaction txObj = new DWLTransactionInquiry("getValidations", params, control);
      return this.executeTx(txObj);
   }

   /**
    * Calls the component's getValidations and returns its response unchanged. Null data adds
    * 10201, with all four request values as message parameters, to that response's existing
    * status.
    */
   public DWLResponse handleGetValidations(String application, String targetId, String filter, String inquiryLevel, DWLControl control) throws Exception {
      IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
      DWLResponse response = dwlAdminComponentEV.getValidations(application, targetId, filter, inquiryLevel, control);
      if (response.getData() == null) {
         String[] params = new String[]{application, targetId, filter, inquiryLevel};
         DWLExceptionUtils.addErrorToStatus(response.getStatus(), 9L, DWLAdminComponentID.ADMIN_EV_COMPONENT, "READERR", "10201", control, params, this.errHandler);
      }

      return response;
   }
}
