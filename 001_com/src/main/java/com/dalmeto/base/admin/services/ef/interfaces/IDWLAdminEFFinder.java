package com.dalmeto.base.admin.services.ef.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.IDWLAdminController;

/**
 * Read-only counterpart of the get methods in IDWLAdminEFComponent. The arguments are the same,
 * but results come back wrapped in a DWLResponse. Implementations may throw any Exception, so
 * callers cannot rely on a DWLBaseException subtype.
 */
public interface IDWLAdminEFFinder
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
     * Returns the extension set condition value which corresponds to the
     * extSetCondValIdPK being passed.
     *
     * @param String extSetCondValIdPK
     * @param DWLControl the control block
     * @return DWLResponse corresponding to extSetCondValIdPK being passed.
     * @exception Exception
     */
    public DWLResponse getExtensionSetConditionValue(String extSetCondValIdPK, DWLControl pControl) throws Exception;

    /**
     * Returns an extension set based on the arguments passed in extensionSetId and extensionSetType 
     *  
     * @param String extensionSetId
     * @param String extensionSetType
     * @param DWLControl control block
     * @return DWLResponse extension set
     * @exception Exception
     */
    public DWLResponse getExtensionSet(String extensionSetId, String extensionSetType, DWLControl pControl) throws Exception;
    
    /**
     * Returns all extension sets based on the arguments passed in extensionSetKey and 
     * extensionSetType 
     *  
     * @param String extensionSetKey
     * @param String extensionSetType
     * @param DWLControl control block
     * @return DWLResponse all extension sets
     * @exception Exception
     */
    public DWLResponse getAllExtensionSets(String extensionSetKey, String extensionSetType, DWLControl pControl) throws Exception;
    
    /**
     * Returns all extension set condition values.
     * @param DWLControl
     * @return DWLResponse all extension set condition values
     * @exception Exception
     */
    public DWLResponse getAllExtensionSetConditionValues(DWLControl pControl) throws Exception;

}
