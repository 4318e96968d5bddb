package com.dalmeto.base.admin.services.ef.interfaces;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.IDWLAdminController;
import com.dalmeto.base.admin.services.ef.obj.DWLExtSetCondValBObj;
import com.dalmeto.base.admin.services.ef.obj.DWLExtensionSetBObj;
import com.dalmeto.base.exception.DWLCreateException;
import com.dalmeto.base.exception.DWLUpdateException;

/**
 * Transaction-level add and update operations that return a DWLResponse. Adds declare only
 * DWLCreateException and updates only DWLUpdateException, so an implementation has to wrap any
 * other checked failure in one of these.
 */
public interface IDWLAdminEFTxn
    extends
        IDWLAdminController {
	
    /**
     * Interface constant inherited by every implementing class.
     */
    public static final String copyright = "Licensed Materials -- Property of IBM\n" +
                                    		"(c) Copyright IBM Corp. 2007, 2014\n" +
                                    		"US Government Users Restricted Rights - " +
                                    		"Use, duplication or disclosure restricted by " +
                                    		"GSA ADP Schedule Contract with IBM Corp.";
    
    /**
	 * Adds a DWLExtensionSetBObj object 
	 * @param pDWLExtensionSetBObj DWLExtensionSetBObj
	 * @return a DWLResponse
	 * @throws DWLCreateException 
	 * 
	 */
    public DWLResponse addExtensionSet(DWLExtensionSetBObj pDWLExtensionSetBObj) throws DWLCreateException;
    
   /**
	 * Updates a DWLExtensionSetBObj object 
	 * @param pDWLExtensionSetBObj DWLExtensionSetBObj
	 * @return a DWLResponse
	 * @throws DWLUpdateException 
	 * 
	 */
    public DWLResponse updateExtensionSet(DWLExtensionSetBObj pDWLExtensionSetBObj) throws DWLUpdateException;
    
    /**
	 * Adds a DWLExtSetCondValBObj object 
	 * @param pDWLExtSetCondValBObj DWLExtSetCondValBObj
	 * @return a DWLResponse
	 * @throws DWLCreateException 
	 * 
	 */
    public DWLResponse addExtensionSetConditionValue(DWLExtSetCondValBObj pDWLExtSetCondValBObj) throws DWLCreateException;
    
    /**
	 * Updates a DWLExtSetCondValBObj object 
	 * @param pDWLExtSetCondValBObj DWLExtSetCondValBObj
	 * @return a DWLResponse
	 * @throws DWLUpdateException 
	 * 
	 */
    public DWLResponse updateExtensionSetConditionValue(DWLExtSetCondValBObj pDWLExtSetCondValBObj) throws DWLUpdateException;

}
