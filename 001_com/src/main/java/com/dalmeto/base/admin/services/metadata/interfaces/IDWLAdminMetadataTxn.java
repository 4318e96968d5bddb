package com.dalmeto.base.admin.services.metadata.interfaces;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.IDWLAdminController;
import com.dalmeto.base.admin.services.metadata.component.DWLInqLevelBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLInqLevelGroupBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLVElementAttributeBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLVElementBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLVGroupBObj;
import com.dalmeto.base.admin.services.metadata.component.InqLevelQueryBObj;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLCreateException;
import com.dalmeto.base.exception.DWLUpdateException;

/**
 * Admin Meta data maintenance Txn
 * 
 *  
 */

public interface IDWLAdminMetadataTxn extends IDWLAdminController {

    public final static String copyright    = "Licensed Materials -- Property of IBM\n" +
                                              "(c) Copyright IBM Corp. 2007, 2014\n" + 
                                              "US Government Users Restricted Rights - " + 
                                              "Use, duplication or disclosure restricted by " + 
                                              "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * This method is used to <add the Maintenance Object>
     * into a data source such as a database. 
     *  
     * @param vGroupDTO The Maintenace Object Data transfer object to add.
     * @return The Maintenace Object business object with the details of the added group.
     * @throws DWLCreateException - Any exception from the add transaction
     */
    public DWLResponse addMetaGroup(DWLVGroupBObj vGroupDTO) throws DWLCreateException;
    
    /**
     * This method is used to <update the Maintenance Object>
     * into a data source such as a database. 
     *  
     * @param vGroupDTO The Maintenace Object Data transfer object to update.
     * @return The Maintenace Object business object with the details of the updated group.
     * @throws DWLUpdateException -Any exception from the update transaction
     */
    public DWLResponse updateMetaGroup(DWLVGroupBObj vGroupDTO) throws DWLUpdateException;

    /**
     * This method is used to <add the maintenance object element>
     * into a data source such as a database. 
     *  
     * @param vElementDTO The maintenance object element Data transfer object to add.
     * @return The maintenance object element business object with the details of the added element.
     * @throws DWLCreateException - Any exception from the add transaction
     */
    public DWLResponse addMetaElement(DWLVElementBObj vElementDTO) throws DWLCreateException;

    /**
     * This method is used to <Update the maintenance object element>
     * into a data source such as a database. 
     *  
     * @param vElementDTO The maintenance object element Data transfer object to update.
     * @return The maintenance object element business object with the details of the updated element.
     * @throws DWLUpdateException - Any exception from the update transaction
     */
    public DWLResponse updateMetaElement(DWLVElementBObj vElementDTO) throws DWLUpdateException;
    
    /**
     * This method is used to add a Maintenance object element attribute into a data source such as a database.
     *  
     * @param vElementAttributeDTO The Meta object Element Attribute Data transfer object to add.
     * @return The Maintenace Object Element Attribute business object with the details of the added attribute.
     * @throws DWLCreateException - Any exception from the add transaction
     */
    public DWLResponse addMetaElementAttribute(DWLVElementAttributeBObj vElementAttributeDTO) throws DWLCreateException;
    
    /**
     * This method is used to update a Maintenance object element attribute, into a data source such as a database.
     *  
     * @param vElementAttributeDTO The maintenance object element attribute Data transfer object to update.
     * @return The maintenance object element attribute business object with the details of the updated attribute.
     * @throws DWLUpdateException - Any exception from the update transaction.
     */
    public DWLResponse updateMetaElementAttribute(DWLVElementAttributeBObj vElementAttributeDTO) throws DWLUpdateException;
    
    /**
     * The method is used to add the DWL Inquiry Level information into the data store.
     * This method can add single level inquiry level into the data store.
     *
     * @param objInqLevelBObj - Is the DWLInqLevelBObj object which contains the information of the inquiry level which needs to be added into the dataStore.
     * @return Returns DWLResponse which stores the information of the Inquiry Level being added.
     * @throws DWLCreateException throws DWLCreateException to the Event Layer
     */
    public DWLResponse addInqLevel(DWLInqLevelBObj objInqLevelBObj) throws DWLCreateException;
    
    /**
     * This method is used to update the DWL Inquiry Level information into data store.
     * This method can be used to update a single level inquiry level into the dataStore
     *
     * @param objInqLevelBObj - Is the DWLInqLevelBObj object which contains information for the inquiry level to be updated in the dataStore
     * @return Returns DWLResponse which contains the information of the Inquiry Level being updated.
     * @throws DWLUpdateException throws DWLUpdateException to the Event Layer
     */
    public DWLResponse updateInqLevel(DWLInqLevelBObj objInqLevelBObj) throws DWLUpdateException;
    
    /**
     * The method is used to add the DWL Inquiry Level Group information into the data store.
     * This method can add a set of inquiry levels grouped together into the data store.
     *
     * @param objInqLevelGroupBObj - Is the DWLInqLevelGroupBObj object which contains information of the inquiry level group which needs to be added.
     * @return Returns DWLResponse which contains the information of the inquiry level group which is being added.
     * @throws DWLCreateException throws DWLCreateException to the Event Layer
     */
    public DWLResponse addInqLevelGroup(DWLInqLevelGroupBObj objInqLevelGroupBObj) throws DWLCreateException;
    
    /**
     * This method is used to update the DWL Inquiry Level Group information into data store.
     * This method can be used to update a set of inquiry levels grouped together in the dataStore
     *
     * @param objInqLevelGroupBObj - Is the DWLInqLevelGroupBObj object which contains information for the inquiry level group to be updated in the dataStore.
     * @return Returns DWLResponse which contains the information of the inquiry level group being updated.
     * @throws DWLUpdateException throws DWLUpdateException to the Event Layer.
     */
    public DWLResponse updateInqLevelGroup(DWLInqLevelGroupBObj objInqLevelGroupBObj) throws DWLUpdateException;
    
    /**
     * This method is used to add an inquiry level query.
     * 
     * @param inqLevelQueryDTO - The inquiry level query Data transfer object to add.
     * @return DWLResponse - Contains the inquiry level query business object with the details of the added query.
     * @exception DWLBaseException 
     */
    public DWLResponse addInqLevelQuery(InqLevelQueryBObj inqLevelQueryDTO) throws DWLBaseException;

    /**
     * This method is used to update an inquiry level query.
     * 
     * @param inqLevelQueryDTO - The inquiry level query Data transfer object to update.
     * @return DWLResponse - Contains the inquiry level query business object with the details of the updated query.
     * @exception DWLBaseException 
     */
    public DWLResponse updateInqLevelQuery(InqLevelQueryBObj inqLevelQueryDTO) throws DWLBaseException;

}
