package com.dalmeto.base.admin.services.product.controller;

import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.product.component.DWLMultipleProductBObj;
import com.dalmeto.base.admin.services.product.component.DWLProductBObj;
import com.dalmeto.base.admin.services.product.component.DWLProductRelationshipBObj;
import com.dalmeto.base.admin.services.product.interfaces.IDWLProductComponent;
import com.dalmeto.base.admin.services.product.interfaces.IDWLProductTxn;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;

/**
 * Transaction controller for product adds and updates. Every method follows the same order: build
 * the pre/post object, run preExecute, delegate to the product component, put the returned object
 * back, run postExecute, then copy status and data from the pre/post object into the response.
 */
public class DWLProductTxnBean extends DWLAdminCommonComponent implements IDWLProductTxn {

    public static final String copyright = "Licensed Materials -- Property of Example Corp\n" + "(c) Copyright Example Corp. 2007, 2014\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final IDWLLogger logger = DWLLoggerManager.getLogger(DWLProductTxnBean.class);

	/**
	 * 		Adds a new set of products (of type DWLMultipleProductBObj). 
	 * 		This method also runs the controller level pre and post execution.  
	 * 
	 * @param bObjMultipleProduct 
     * 		This is DWLMultipleProductBObj that represents the package of 
     * 		products being added.
	 * @return DWLResponse 
     * 		This DWLResponse object holds a status object and the added products.
	 * 
	 * @throws Exception
	 */	
	@Override
	public DWLResponse addMultipleProducts(DWLMultipleProductBObj
		bObjMultipleProduct)
		throws Exception
	{
	    DWLStatus status = new DWLStatus();
    	// Status starts at 0, so a run where nothing adds an error returns it unchanged.
    	status.setStatus(0L);
	    DWLResponse response = new DWLResponse();
	    DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
	    
	    try {
        	theTCRMPrePostObject
        	.setActionCategoryString("add");
        	theTCRMPrePostObject.setCurrentObject(bObjMultipleProduct);
        	theTCRMPrePostObject
        	.setCurrentTransactionName("addMultipleProducts_CONTROLLER");
        	theTCRMPrePostObject.setDWLControl(bObjMultipleProduct.getControl());
        	theTCRMPrePostObject
        	.setProcessLevel("Controller");
        	// Adds and updates run with validation on, unlike the read in DWLProductFinder.
        	theTCRMPrePostObject.setValidationFlag(true);
        	theTCRMPrePostObject.setStatus(status);
        	
        	preExecute(theTCRMPrePostObject);
        	
            IDWLProductComponent dwlProductComponent = (IDWLProductComponent) DWLClassFactory
                    .getDWLComponent("admin_component_product");

            // The component's return value replaces the argument, so the object given to
            // postExecute and returned is the one the component produced.
            bObjMultipleProduct = dwlProductComponent
                    .addMultipleProducts(bObjMultipleProduct);
            
        	// Without this, postExecute would still see the object passed in rather than the
        	// component's result.
        	theTCRMPrePostObject.setCurrentObject(bObjMultipleProduct);
        	postExecute(theTCRMPrePostObject);
        	// Status and data come from the pre/post object, not from the locals, so replacements
        	// made during preExecute or postExecute reach the caller.
        	response.setStatus(theTCRMPrePostObject.getStatus());
        	response.setData(theTCRMPrePostObject.getCurrentObject());

	    } catch (DWLBaseException baseEx) {
	        
            // Base exceptions go into the response as they are, without the error codes supplied
            // for other exceptions.
            DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);

        } catch (Exception ex) {

            // Any other exception is recorded through the handler as an insert error with message
            // code 10400, and the response is still returned.
            DWLExceptionUtils.handleException(ex, status, response,
                    9L,
                    DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
                    "INSERR",
                    "10400",
                    bObjMultipleProduct.getControl(), logger,
                    200, errHandler);
        }
	    return response;
	}

	/**
	 *		Adds a new product (of type DWLProductBObj). This method 
     *		also runs the controller level pre and post execution.  
     * 
	 * @param   bObjProduct
	 *		This is DWLProductBObj represents the product being added.
     * 
	 * @return  DWLResponse
	 *		This DWLResponse object holds an status object and this data object 
     *		holds DWLProductBObj which is a container for all the information 
     *		about the added product.
     * 
	 * @throws Exception
	 */
	@Override
	public DWLResponse addProduct(DWLProductBObj
		bObjProduct)
		throws Exception
	{
	    DWLStatus status = new DWLStatus();
    	status.setStatus(0L);
	    DWLResponse response = new DWLResponse();
	    DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
	    
	    try {
        	theTCRMPrePostObject
        	.setActionCategoryString("add");
        	theTCRMPrePostObject.setCurrentObject(bObjProduct);
        	theTCRMPrePostObject
        	.setCurrentTransactionName("addProduct_CONTROLLER");
        	theTCRMPrePostObject.setDWLControl(bObjProduct.getControl());
        	theTCRMPrePostObject
        	.setProcessLevel("Controller");
        	theTCRMPrePostObject.setValidationFlag(true);
        	theTCRMPrePostObject.setStatus(status);
        	
        	preExecute(theTCRMPrePostObject);
        	
            IDWLProductComponent dwlProductComponent = (IDWLProductComponent) DWLClassFactory
                    .getDWLComponent("admin_component_product");

            bObjProduct = dwlProductComponent.addProduct(bObjProduct);
            
        	theTCRMPrePostObject.setCurrentObject(bObjProduct);
        	postExecute(theTCRMPrePostObject);
        	response.setStatus(theTCRMPrePostObject.getStatus());
        	response.setData(theTCRMPrePostObject.getCurrentObject());

	    } catch (DWLBaseException baseEx) {
	        
            DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);

        } catch (Exception ex) {

            // Single-product adds share message code 10400 with addMultipleProducts.
            DWLExceptionUtils.handleException(ex, status, response,
                    9L,
                    DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
                    "INSERR",
                    "10400", bObjProduct.getControl(),
                    logger, 200, errHandler);
        }
	    return response;
	}
	
	/**
	 * 		Adds a new relationship (of type DWLProductRelationshipBObj). 
	 *		This method also runs the controller level pre and post execution.  
     * 
	 * @param bObjProductRelationship 
     * 		This is DWLProductRelationshipBObj represents relationship being added
     * 
	 * @return DWLResponse 
     * 		This DWLResponse object holds an status object and 
     * 		DWLProductRelationshipBObj which is a container for all the 
     *		information about the added relationship.
     * 
	 * @throws Exception
	 */
	@Override
	public DWLResponse addProductRelationship(
		DWLProductRelationshipBObj bObjProductRelationship)
		throws Exception
	{
	    DWLStatus status = new DWLStatus();
    	status.setStatus(0L);
	    DWLResponse response = new DWLResponse();
	    DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();

	    try {
        	theTCRMPrePostObject
        	.setActionCategoryString("add");
        	theTCRMPrePostObject.setCurrentObject(bObjProductRelationship);
        	theTCRMPrePostObject
        	.setCurrentTransactionName("addProductRelationship_CONTROLLER");
        	theTCRMPrePostObject.setDWLControl(bObjProductRelationship.getControl());
        	theTCRMPrePostObject
        	.setProcessLevel("Controller");
        	theTCRMPrePostObject.setValidationFlag(true);
        	theTCRMPrePostObject.setStatus(status);
        	
        	preExecute(theTCRMPrePostObject);
        	
            IDWLProductComponent dwlProductComponent = (IDWLProductComponent) DWLClassFactory
                    .getDWLComponent("admin_component_product");

            bObjProductRelationship = dwlProductComponent
                    .addProductRelationship(bObjProductRelationship);
            
        	theTCRMPrePostObject.setCurrentObject(bObjProductRelationship);
        	postExecute(theTCRMPrePostObject);
        	response.setStatus(theTCRMPrePostObject.getStatus());
        	response.setData(theTCRMPrePostObject.getCurrentObject());

	    } catch (DWLBaseException baseEx) {
	        
            DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);

        } catch (Exception ex) {

            // Relationship add failures use their own message code, 10401.
            DWLExceptionUtils.handleException(ex, status, response,
                    9L,
                    DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
                    "INSERR",
                    "10401",
                    bObjProductRelationship.getControl(), logger,
                    200, errHandler);
	    }
	    return response;
	}

	/**
	 *		Updates a set of products (as a DWLMultipleProductBObj) that already 
     * 		exist. This method also runs the controller level pre and post 
     * 		execution.  
     * 
	 * @param   bObjMultipleProduct
     * 		This represents the package of product being updated.
     * 
	 * @return  DWLResponse
     *		This DWLResponse object holds a status object and the updated products.
     * 
	 * @throws Exception
	 */	
	@Override
	public DWLResponse updateMultipleProducts(
		DWLMultipleProductBObj bObjMultipleProduct)
		throws Exception
	{
	    DWLStatus status = new DWLStatus();
    	status.setStatus(0L);
        DWLResponse response = new DWLResponse();
        DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
	    
	    try {
	        // In the update methods the component is looked up before the pre/post object is
	        // built, so a lookup failure happens before preExecute runs; in the add methods it
	        // happens after.
	        IDWLProductComponent dwlProductComponent = (IDWLProductComponent) DWLClassFactory
            .getDWLComponent("admin_component_product");
        	
	    	theTCRMPrePostObject
        	.setActionCategoryString("update");
        	theTCRMPrePostObject.setCurrentObject(bObjMultipleProduct);
        	theTCRMPrePostObject
        	.setCurrentTransactionName("updateMultipleProducts_CONTROLLER");
        	theTCRMPrePostObject.setDWLControl(bObjMultipleProduct.getControl());
        	theTCRMPrePostObject
        	.setProcessLevel("Controller");
        	theTCRMPrePostObject.setValidationFlag(true);
        	theTCRMPrePostObject.setStatus(status);
        	
        	preExecute(theTCRMPrePostObject);
        	
            bObjMultipleProduct = dwlProductComponent
                    .updateMultipleProducts(bObjMultipleProduct);
            
        	theTCRMPrePostObject.setCurrentObject(bObjMultipleProduct);
        	postExecute(theTCRMPrePostObject);
        	response.setStatus(theTCRMPrePostObject.getStatus());
        	response.setData(theTCRMPrePostObject.getCurrentObject());

	    } catch (DWLBaseException baseEx) {
            
	        DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);

        }catch (Exception ex) {

            // Updates of single and multiple products both report message code 10402, with error
            // type UPDERR instead of INSERR.
            DWLExceptionUtils.handleException(ex, status, response,
                    9L,
                    DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
                    "UPDERR",
                    "10402",
                    bObjMultipleProduct.getControl(), logger,
                    200, errHandler);
        }
	    return response;
	}
	
	/**
	 * 		Updates a Product (as a DWLProductBObj) that already exists. 
	 * 		This method also runs the controller level pre and post execution.  
     * 
	 * @param   bObjProduct
     * 		This represents the product being updated.
     * 
	 * @return  DWLResponse
     * 		This DWLResponse object holds a status object and the updated product.
     * 
	 * @throws Exception
	 */	
	@Override
	public DWLResponse updateProduct(DWLProductBObj
		bObjProduct)
		throws Exception
	{
	    DWLStatus status = new DWLStatus();
    	status.setStatus(0L);
        DWLResponse response = new DWLResponse();
        DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();

	    try {
	        // As in updateMultipleProducts, the lookup comes before preExecute.
	        IDWLProductComponent dwlProductComponent = (IDWLProductComponent) DWLClassFactory
            .getDWLComponent("admin_component_product");
        	
	    	theTCRMPrePostObject
        	.setActionCategoryString("update");
        	theTCRMPrePostObject.setCurrentObject(bObjProduct);
        	theTCRMPrePostObject
        	.setCurrentTransactionName("updateProduct_CONTROLLER");
        	theTCRMPrePostObject.setDWLControl(bObjProduct.getControl());
        	theTCRMPrePostObject
        	.setProcessLevel("Controller");
        	theTCRMPrePostObject.setValidationFlag(true);
        	theTCRMPrePostObject.setStatus(status);
        	
        	preExecute(theTCRMPrePostObject);
        	
            bObjProduct = dwlProductComponent.updateProduct(bObjProduct);
            
        	theTCRMPrePostObject.setCurrentObject(bObjProduct);
        	postExecute(theTCRMPrePostObject);
        	response.setStatus(theTCRMPrePostObject.getStatus());
        	response.setData(theTCRMPrePostObject.getCurrentObject());

	    }catch (DWLBaseException baseEx) {
	        
	        DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
	        
        } catch (Exception ex) {

            DWLExceptionUtils.handleException(ex, status, response,
                    9L,
                    DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
                    "UPDERR",
                    "10402",
                    bObjProduct.getControl(), logger,
                    200, errHandler);
        }
	    return response;
	}

	/**
	 * 		Updates a Product Relationship (as a DWLProductRelationshipBObj) 
	 * 		that already exists. This method also runs the controller level 
	 * 		pre and post execution.  
     * 
	 * @param bObjProductRelationship
     * 		This represents the product Relationship being updated.
     * 
	 * @return  DWLResponse
     * 		This DWLResponse object holds a status object and the updated relationship.
     * 
	 * @throws Exception
	 */	
	@Override
	public DWLResponse updateProductRelationship(
		DWLProductRelationshipBObj bObjProductRelationship)
		throws Exception
	{
	    DWLStatus status = new DWLStatus();
    	status.setStatus(0L);
        DWLResponse response = new DWLResponse();
        DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
	    
	    try {
            IDWLProductComponent dwlProductComponent = (IDWLProductComponent) DWLClassFactory
            .getDWLComponent("admin_component_product");
	        
	        theTCRMPrePostObject
        	.setActionCategoryString("update");
        	theTCRMPrePostObject.setCurrentObject(bObjProductRelationship);
        	theTCRMPrePostObject
        	.setCurrentTransactionName("updateProductRelationship_CONTROLLER");
        	theTCRMPrePostObject.setDWLControl(bObjProductRelationship.getControl());
        	theTCRMPrePostObject
        	.setProcessLevel("Controller");
        	theTCRMPrePostObject.setValidationFlag(true);
        	theTCRMPrePostObject.setStatus(status);
        	
        	preExecute(theTCRMPrePostObject);
        	
            bObjProductRelationship = dwlProductComponent
                    .updateProductRelationship(bObjProductRelationship);
            
        	theTCRMPrePostObject.setCurrentObject(bObjProductRelationship);
        	postExecute(theTCRMPrePostObject);
        	response.setStatus(theTCRMPrePostObject.getStatus());
        	response.setData(theTCRMPrePostObject.getCurrentObject());

        } catch (DWLBaseException baseEx) {
            
            DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);

	    }catch (Exception ex) {

            // Relationship update failures use message code 10403.
            DWLExceptionUtils.handleException(ex, status, response,
                    9L,
                    DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
                    "UPDERR",
                    "10403",
                    bObjProductRelationship.getControl(), logger,
                    200, errHandler);
        }
	    return response;
	}
}
