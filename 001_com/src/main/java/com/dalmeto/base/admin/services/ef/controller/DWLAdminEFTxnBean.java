/*
 * Runs the controller-level transactions that add and update extension sets and extension set
 * condition values. Each method makes sure the business object has a status, then fills a
 * DWLPrePostObject with the action, transaction name, control, "Controller" level and that status.
 * It calls preExecute, hands the object to the component looked up under "admin_component_ef",
 * runs postExecute on the component's result, and copies status and data into a DWLResponse.
 * Exceptions go to DWLExceptionUtils handlers together with the response. Only the condition-value
 * update reads the stored record first, to attach it as a before image.
 */
package com.dalmeto.base.admin.services.ef.controller;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.ef.interfaces.IDWLAdminEFComponent;
import com.dalmeto.base.admin.services.ef.interfaces.IDWLAdminEFTxn;
import com.dalmeto.base.admin.services.ef.obj.DWLExtSetCondValBObj;
import com.dalmeto.base.admin.services.ef.obj.DWLExtensionSetBObj;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLCreateException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLExceptionUtils;

/**
 * Extended Field services Controller transactions.
 *
 */

public class DWLAdminEFTxnBean extends DWLAdminCommonComponent implements IDWLAdminEFTxn {

    public static final String copyright = "Licensed Materials -- Property of Example Corp\n(c) Copyright Example Corp. 2004, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

 /**
  * Handed to the DWLExceptionUtils handlers in every catch block below.
  */
 private static final IDWLLogger logger =
   DWLLoggerManager.getLogger(DWLAdminEFTxnBean.class);

 /**
  * This method adds an extension set condition value within the system.
  *
  * @param bObj
  *            The DWLExtSetCondValBObj containing extension set condition
  *            information to be added and configuration settings
  * @return a DWLResponse object which contains completion status and
  *         transaction ID
  * @throws DWLCreateException
  */

 @Override
 public DWLResponse addExtensionSetConditionValue(DWLExtSetCondValBObj bObj)
       throws DWLCreateException {

      // The caller's status object is reused, so the pre/post object, bObj and the error handlers
      // all record onto the same status instance.
      DWLStatus status = bObj.getStatus();

       // A missing status is replaced and attached to bObj, so the handlers always have a non-null
       // status to write to.
       if (status == null) {
          status = new DWLStatus();
        bObj.setStatus(status);
    }
       DWLResponse response = new DWLResponse();
    // Carries the current object and status between preExecute, the component call and
    // postExecute.
    DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

       try {
       theDWLPrePostObject.setActionCategoryString("add");
       theDWLPrePostObject.setCurrentObject(bObj);
       theDWLPrePostObject.setCurrentTransactionName("addExtSetCondVal_CONTROLLER");
       theDWLPrePostObject.setDWLControl(bObj.getControl());
       theDWLPrePostObject.setProcessLevel("Controller");
       theDWLPrePostObject.setValidationFlag(true);
       theDWLPrePostObject.setStatus(status);
           // preExecute runs before the component lookup, so if it throws, the add never reaches
           // the component.
           preExecute(theDWLPrePostObject);
           IDWLAdminEFComponent dwlAdminComponentEF = (IDWLAdminEFComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_ef");
           bObj = dwlAdminComponentEF.addExtensionSetConditionValue(bObj);
           // The component returns the object to use from here on. Storing it back means
           // postExecute and the response see the result rather than the input.
           theDWLPrePostObject.setCurrentObject(bObj);
           postExecute(theDWLPrePostObject);
           // Status and data are read from the pre/post object after postExecute, so they are
           // whatever it holds at that point.
           response.setStatus(theDWLPrePostObject.getStatus());
           response.setData(theDWLPrePostObject.getCurrentObject());
       } catch (DWLBaseException baseEx) {
           // DWLBaseException, which includes errors raised by preExecute or the component, is
           // handled apart from other exceptions, which get their own error type and reason code.
           DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
       } catch (Exception ex) {
           // This reports "INSERR" with reason "10270". It reads the control from bObj, which by
           // now may be the object the component returned.
           DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminComponentID.ADMIN_EF_COMPONENT, "INSERR",
              "10270", bObj.getControl(), logger, 200, errHandler);
       }
       return response;
  }

 /**
  * This method updates an extension set condition value within the system.
  *
  * @param bObj
  *            The DWLExtSetCondValBObj containing
  *            Extension set condition information to be updated
  * @return a DWLResponse object which contains completion status and
  *         transaction ID
  * @throws DWLUpdateException
  */

 @Override
 public DWLResponse updateExtensionSetConditionValue(DWLExtSetCondValBObj bObj)
       throws DWLUpdateException {
      DWLStatus status = bObj.getStatus();

       if (status == null) {
           status = new DWLStatus();
        bObj.setStatus(status);
    }
       DWLResponse response = new DWLResponse();
    // The control is captured once and used for the lookup, for the before image and for the
    // not-found error.
    DWLControl control = bObj.getControl();
    DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

       try {
           IDWLAdminEFComponent dwlAdminComponentEF = (IDWLAdminEFComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_ef");
           // Loads the stored record by the primary key of the incoming object, so that key must
           // be set before calling.
           DWLExtSetCondValBObj oldExtSetCondValBObj = dwlAdminComponentEF.getExtensionSetConditionValue(bObj.getExtSetCondValIdPK(),control);
           if(oldExtSetCondValBObj != null){
             // The stored copy gets the caller's control so that the before image carries the same
             // transaction context as bObj.
             oldExtSetCondValBObj.setControl(control);
             bObj.setBeforeImage(oldExtSetCondValBObj);
           }
           else{
           // No stored record builds an "UPDERR" / "10201" error on the shared status. When the
           // helper throws, the DWLBaseException catch below handles it, and preExecute and the
           // update are skipped.
           DWLExceptionUtils.throwDWLBaseException(null, new DWLBaseException(), status, 9L, DWLAdminComponentID.ADMIN_EF_COMPONENT,
           "UPDERR", "10201", control,
           new String[] {}, "", errHandler);
           }
        // The pre/post object is filled only after the before image is attached, so preExecute
        // sees bObj with its before image.
        theDWLPrePostObject.setActionCategoryString("update");
        theDWLPrePostObject.setCurrentObject(bObj);
           theDWLPrePostObject.setCurrentTransactionName("updateExtSetCondVal_CONTROLLER");
           theDWLPrePostObject.setDWLControl(bObj.getControl());
        theDWLPrePostObject.setProcessLevel("Controller");
        theDWLPrePostObject.setValidationFlag(true);
           theDWLPrePostObject.setStatus(status);
           preExecute(theDWLPrePostObject);
           // The same component instance used for the lookup performs the update.
           bObj = dwlAdminComponentEF.updateExtensionSetConditionValue(bObj);
           theDWLPrePostObject.setCurrentObject(bObj);
           postExecute(theDWLPrePostObject);
           response.setStatus(theDWLPrePostObject.getStatus());
           response.setData(theDWLPrePostObject.getCurrentObject());
       } catch (DWLBaseException baseEx) {
         DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
       } catch (Exception ex) {
         // Unexpected exceptions during lookup or update are reported as "UPDERR" with reason
         // "10276".
         DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminComponentID.ADMIN_EF_COMPONENT, "UPDERR",
              "10276", bObj.getControl(), logger, 200, errHandler);
       }
       return response;
  }

 /**
    * This method adds an extension set within the system.
    *
    * @param bObj
    *            The DWLExtensionSetBObj containing extension set information to be added
    *            and configuration settings
    * @return a DWLResponse object which contains completion status and
    *         transaction ID
    * @throws DWLCreateException
    */

 @Override
 public DWLResponse addExtensionSet(DWLExtensionSetBObj bObj)
       throws DWLCreateException {

      DWLStatus status = bObj.getStatus();

       if (status == null) {
          status = new DWLStatus();
        bObj.setStatus(status);
    }
       DWLResponse response = new DWLResponse();
    DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

       try {
       theDWLPrePostObject.setActionCategoryString("add");
       theDWLPrePostObject.setCurrentObject(bObj);
       theDWLPrePostObject.setCurrentTransactionName("addExtensionSet_CONTROLLER");
       theDWLPrePostObject.setDWLControl(bObj.getControl());
       theDWLPrePostObject.setProcessLevel("Controller");
       theDWLPrePostObject.setValidationFlag(true);
       theDWLPrePostObject.setStatus(status);
           preExecute(theDWLPrePostObject);
           // The component is looked up only after preExecute succeeds, as in the condition-value
           // add.
           IDWLAdminEFComponent dwlAdminComponentEF = (IDWLAdminEFComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_ef");
           // The component's returned instance replaces bObj for postExecute and the response.
           bObj = dwlAdminComponentEF.addExtensionSet(bObj);
           theDWLPrePostObject.setCurrentObject(bObj);
           postExecute(theDWLPrePostObject);
           response.setStatus(theDWLPrePostObject.getStatus());
           response.setData(theDWLPrePostObject.getCurrentObject());
       } catch (DWLBaseException baseEx) {
           DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
       } catch (Exception ex) {
           // Unexpected failures of the extension set add use reason "10212" rather than the
           // condition-value add's "10270".
           DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminComponentID.ADMIN_EF_COMPONENT, "INSERR",
              "10212", bObj.getControl(), logger, 200, errHandler);
       }
       return response;
  }

 /**
    * This method updates an extension set within the system.
    *
    * @param bObj
    *            The DWLExtensionSetBObj containing
    *            extension set information to be updated
    * @return a DWLResponse object which contains completion status and
    *         transaction ID
    * @throws DWLUpdateException
    */

 @Override
 public DWLResponse updateExtensionSet(DWLExtensionSetBObj bObj)
       throws DWLUpdateException {
      DWLStatus status = bObj.getStatus();

       if (status == null) {
           status = new DWLStatus();
        bObj.setStatus(status);
    }
       DWLResponse response = new DWLResponse();
    DWLControl control = bObj.getControl();
    DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

       try {
           // Unlike the condition-value update, no stored record is read here, so preExecute and
           // the component receive bObj without a before image from this method.
           IDWLAdminEFComponent dwlAdminComponentEF = (IDWLAdminEFComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_ef");
        theDWLPrePostObject.setActionCategoryString("update");
        theDWLPrePostObject.setCurrentObject(bObj);
           theDWLPrePostObject.setCurrentTransactionName("updateExtensionSet_CONTROLLER");
           theDWLPrePostObject.setDWLControl(bObj.getControl());
        theDWLPrePostObject.setProcessLevel("Controller");
        theDWLPrePostObject.setValidationFlag(true);
           theDWLPrePostObject.setStatus(status);
           preExecute(theDWLPrePostObject);
           // The result replaces bObj so that postExecute and the response use the updated object.
           bObj = dwlAdminComponentEF.updateExtensionSet(bObj);
           theDWLPrePostObject.setCurrentObject(bObj);
           postExecute(theDWLPrePostObject);
           response.setStatus(theDWLPrePostObject.getStatus());
           response.setData(theDWLPrePostObject.getCurrentObject());
       } catch (DWLBaseException baseEx) {
         DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
       } catch (Exception ex) {
         // Unexpected failures are reported as "UPDERR" with reason "10223".
         DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminComponentID.ADMIN_EF_COMPONENT, "UPDERR",
              "10223", bObj.getControl(), logger, 200, errHandler);
       }
       return response;
  }

}
