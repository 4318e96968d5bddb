package com.dalmeto.base.admin.services.ef.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.admin.common.IDWLAdminComponent;
import com.dalmeto.base.admin.services.ef.obj.DWLExtSetCondValBObj;
import com.dalmeto.base.admin.services.ef.obj.DWLExtensionSetBObj;
import com.dalmeto.base.exception.DWLBaseException;

import java.util.Vector;

/**
 * Business-object level operations for extension sets and their condition values. These methods
 * return business objects or Vectors directly and throw DWLBaseException, unlike IDWLAdminEFFinder
 * and IDWLAdminEFTxn, which wrap results in a DWLResponse. DWLExtSetCondValBObj gets an
 * implementation from DWLAdminClassFactory under the key "admin_component_ef". In that class, a
 * null result from getExtensionSet counts as "extension set not found", and a null from
 * getExtensionSetConditionValue counts as "no before image", which makes an update fail.
 */
public interface IDWLAdminEFComponent
    extends
        IDWLAdminComponent {
	
    /**
     * Interface constant, so every implementing class inherits it. Keep the text unchanged.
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
     * @return DWLExtSetCondValBObj corresponding to extSetCondValIdPK being passed.
     * @exception DWLBaseException
     */
    public DWLExtSetCondValBObj getExtensionSetConditionValue(String extSetCondValIdPK, DWLControl pControl) throws DWLBaseException;

    /**
     * Returns all extension sets based on the arguments passed in extensionSetKey and 
     * extensionSetType 
     *  
     * @param String extensionSetKey
     * @param String extensionSetType
     * @param DWLControl control block
     * @return Vector of DWLExtensionSetBObj
     * @exception DWLBaseException
     */
    public Vector getAllExtensionSets(String extensionSetKey, String extensionSetType, DWLControl pControl) throws DWLBaseException;
    
    /**
     * Returns the extension set based on the arguments passed in extensionSetId and 
     * extensionSetType 
     *  
     * @param String extensionSetId
     * @param String extensionSetType
     * @param DWLControl control block
     * @return DWLExtensionSetBObj
     * @exception DWLBaseException
     */
    public DWLExtensionSetBObj getExtensionSet(String extensionSetId, String extensionSetType, DWLControl pControl) throws DWLBaseException;
    
    /**
     * Finds all extension set condition values.
     * @param DWLControl
     * @return Vector of DWLExtSetCondValBObj
     * @exception DWLBaseException
     */
    public Vector getAllExtensionSetConditionValues(DWLControl pControl) throws DWLBaseException;
    
    /**
	 * Adds a DWLExtensionSetBObj object 
	 * @param DWLExtensionSetBObj
	 * @return a DWLExtensionSetBObj
	 * @exception DWLBaseException
	 * 
	 */
    public DWLExtensionSetBObj addExtensionSet(DWLExtensionSetBObj pDWLExtensionSetBObj) throws DWLBaseException;
    
    /**
	 * Updates a DWLExtensionSetBObj object 
	 * @param DWLExtensionSetBObj
	 * @return a DWLExtensionSetBObj
	 * @exception DWLBaseException
	 * 
	 */
    public DWLExtensionSetBObj updateExtensionSet(DWLExtensionSetBObj pDWLExtensionSetBObj) throws DWLBaseException;
    
    /**
	 * Adds a DWLExtSetCondValBObj object 
	 * @param DWLExtSetCondValBObj
	 * @return a DWLExtSetCondValBObj
	 * @exception DWLBaseException
	 * 
	 */
    public DWLExtSetCondValBObj addExtensionSetConditionValue(DWLExtSetCondValBObj pDWLExtSetCondValBObj) throws DWLBaseException;
    
    /**
	 * Updates a DWLExtSetCondValBObj object 
	 * @param DWLExtSetCondValBObj
	 * @return a DWLExtSetCondValBObj
	 * @exception DWLBaseException
	 * 
	 */
    public DWLExtSetCondValBObj updateExtensionSetConditionValue(DWLExtSetCondValBObj pDWLExtSetCondValBObj) throws DWLBaseException;
    
    /**
	 * Loads the before image for the given extension set object. 
	 *  
	 * @param pDWLExtensionSetBObj - extension set object. 
	 * @return void 
	 * @exception DWLBaseException 
	 */  
	public void loadBeforeImage(DWLExtensionSetBObj pDWLExtensionSetBObj)
	        throws DWLBaseException;

}
