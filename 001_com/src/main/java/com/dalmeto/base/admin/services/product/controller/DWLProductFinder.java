package com.dalmeto.base.admin.services.product.controller;

import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.services.product.component.DWLProductBObj;
import com.dalmeto.base.admin.services.product.interfaces.IDWLProductComponent;
import com.dalmeto.base.admin.services.product.interfaces.IDWLProductFinder;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;

/**
 * Controller for product reads. It wraps the product component call in controller-level pre and
 * post execution and turns both results and failures into a DWLResponse.
 */
public class DWLProductFinder extends DWLCommonComponent implements IDWLProductFinder {

    public static final String copyright = "Licensed Materials -- Property of Example Corp\n" + "(c) Copyright Example Corp. 2007, 2014\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final IDWLLogger logger = DWLLoggerManager.getLogger(DWLProductFinder.class);

	/**
	 *		Retrieves a particular product record according to the given 
	 *		Product Type.
	 *      This method also runs the controller level pre and post execution.
     * 
	 * @param   productTpCd
	 * 		  the product type code
	 * @param   inquiryLevel
	 *      the inquiry level passed on to the product component
	 * 
	 * @param   control
	 *      the transaction control
	 * 
	 * @return  DWLResponse
	 * 		The DWLResponse Object contains a status object and a data object, 
     *		which will hold a DWLProductBObj, which is a containter for all the 
     *		information about the found product.
	 * 
	 * @throws Exception
	 */
	@Override
	public DWLResponse getProduct(String productTpCd, String inquiryLevel, 
                                  DWLControl control)
		throws Exception
	{
	    DWLStatus status = new DWLStatus();
	    DWLResponse response = new DWLResponse();
	    // The same pre/post object goes to both preExecute and postExecute, so anything set here
	    // is visible to both.
	    DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
        IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();
	    
	    try {
        	theTCRMPrePostObject.setActionCategoryString("view");
        	theTCRMPrePostObject.setCurrentTransactionName("getProduct_CONTROLLER");
        	theTCRMPrePostObject.setDWLControl(control);
        	theTCRMPrePostObject.setProcessLevel("Controller");
        	// Reads run with validation turned off, while the add and update controllers set it to
        	// true.
        	theTCRMPrePostObject.setValidationFlag(false);
        	theTCRMPrePostObject.setStatus(status);
        	// Inquiry params keep the argument order: type code first, then inquiry level.
        	theTCRMPrePostObject.setInquiryParams(new String[] { productTpCd,
        				inquiryLevel });
        	
        	preExecute(theTCRMPrePostObject);
        	
	    	   IDWLProductComponent dwlProductComponent = (IDWLProductComponent) DWLClassFactory
                    .getDWLComponent("admin_component_product");
	    
    		DWLProductBObj bObjProduct = dwlProductComponent.getProduct(productTpCd,
                    inquiryLevel, control);
    
    		// A null result is not treated as an exception. It adds a read error to the status,
    		// with both inquiry values as message parameters, skips postExecute and sets no data.
    		if (bObjProduct == null) {
    		    
    			String[] params = { productTpCd, inquiryLevel };
    			DWLExceptionUtils.addErrorToStatus(status,
                        9L,
                        "111",
                        "READERR",
                        "10201",
                        control,params, errHandler);
    		} else {
    			theTCRMPrePostObject.setCurrentObject(bObjProduct);
    			postExecute(theTCRMPrePostObject);
    			// Status becomes 0 only on this path; on the not-found path it keeps the added
    			// error.
    			status.setStatus(0L);
    			// Data is read back from the pre/post object rather than from bObjProduct, so the
    			// caller receives whatever postExecute leaves as the current object.
    			response.setData(theTCRMPrePostObject.getCurrentObject());
    		}
    		
    		// Only reached when no exception was thrown; otherwise the catch handlers fill the
    		// response.
    		response.setStatus(status);
    		
        } catch (DWLBaseException baseEx) {
            
            DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger); 

        } catch (Exception ex) {
            
            DWLExceptionUtils.handleException(ex, status, response,
                    9L,
                    "112",
                    "READERR",
                    "10226",
                    control, logger,
                    200, errHandler);
        }
		return response;
	}
}
