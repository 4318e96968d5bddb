package com.dalmeto.base.admin.services.metadata.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.IDWLAdminController;
import com.dalmeto.base.exception.DWLBaseException;

/**
 * Admin Meta Data Finder Interface which defines controller methods
 * used for getting the metadata information.
 *  
 */

public interface IDWLAdminMetadataFinder extends IDWLAdminController {

    public final static String copyright    = "Licensed Materials -- Property of IBM\n" +
                                              "(c) Copyright IBM Corp. 2004, 2014\n" + 
                                              "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * This method is used to <get Maintenance Object data>
     * from a data store such as a database. 
     *  
     * @param objectName - The Maintenance Object Description.
     * @param element - Maintenance Object Elements Belongs To. Optional.
     * @param auditable - is Auditable. Optional.
     * @param language - Language, used as a search criteria. Optional.
     * @param transactionControl    - Control.
     * @return The Maintenance Object business object with the details of the Maintenance Object 
     * from the data store source. 
     * @throws DWLBaseException throws DWLBaseException to the Event Layer
     */
    public DWLResponse getMetaGroup(String objectName, String element, String auditable,
                                            String language, DWLControl transactionControl) throws DWLBaseException;

    /**
     * This method is used to <get all Maintenance Object
     * data> from a data store such as a database. 
     *  
     * @param objectName - Meta Object Name, used as search criteria. Optional.
     * @param elementName - Element Name, used as search criteria. Optional.
     * @param language - Language, used as a search criteria. Optional.
     * @param control    - Control.
     * @return The Maintenance Object business objects with the details of the Maintenance Objects 
     * from the data store source. 
     * @throws DWLBaseException The exception to throw.
     */
    public DWLResponse getAllMetaGroups(String objectName,String elementName, String language, DWLControl control) throws DWLBaseException;

    /**
     * This method is used to <get Maintenance Object Element data>
     * from a data store such as a database. 
     *  
     * @param elementName - The Maintenance Object Element Name.
     * @param metaGroupDescription    - The Maintenance Object Description to which the element belongs. Optional.
     * @param searchCriteria_attr   - The Maintenace Element Attribute. Optional.
     * @param searchCriteria   - Language, used as a search criteria. Optional.
     * @param elementType - Element Type. Optional
     * @param transactionControl    - Control.
     * @return The Maintenance Object Element Business Object with the details of the Maintenance Object Element 
     * from the data store source. 
     * @throws DWLBaseException The exception to throw.
     */
    public DWLResponse getMetaElement(String elementName, String metaGroupDescription, String searchCriteria_attr,
                                              String searchCriteria, String elementType, DWLControl transactionControl) throws DWLBaseException;

    /**
     * This method is used to <get all Maintenance Object Element Data>
     * from a data store such as a database. 
     *  
     * @param metaGroupName - The Maintenance Object Description, used as a search criteria. Optional.
     * @param elementName - The Element Description, used as a search criteria. Optional.
     * @param searchCriteria - SearchCriteria, used as a search criteria. Optional.
     * @param searchCriteria_Lang   - Language, used as a search criteria. Optional.
     * @param transactionControl    - Control.
     * @return Returns DWLResponse object containing vector of DWLVElementBObj object with the details of those existing maintenance elements in the data store source.
     * @throws DWLBaseException Any exception from the component layer.
     */
    public DWLResponse getAllMetaElements(String metaGroupName, String elementName,String searchCriteria, String searchCriteria_Lang,
                                                DWLControl transactionControl) throws DWLBaseException;

    /**
     * This method is used to <get all Maintenance Object Element Attributes
     * data> from a data store such as a database. 
     *  
     * @param objectName  - The Maintenance Object Name, used as a search criteria. Optional.
     * @param element  - The Maintenance Element Name, used as a search criteria. Optional.
     * @param attribute - The Maintenance Element Attribute, used as a search criteria. Optional.
     * @param language   - Language, used as a search criteria. Optional.
     * @param control    - Control.
     * @return DWLResponse object containing a Vector of DWLVElementAttributeBObj object with the details of those existing maintenance element attributes in the data store source.
     * @throws DWLBaseException The exception to throw.
     */
    public DWLResponse getAllMetaElementAttributes(String objectName,String element, String attribute,
                                                           String language, DWLControl control)throws DWLBaseException;

    /**
     * This method is used to get all meta element attributes by attribute type
     * from a data store such as a database. 
     *  
     * @param metaGroupName  - The Maintenance Object Name to which the elements belong. Optional.
     * @param elementName    - The Element Name, used as a search criteria. Optional.
     * @param attributeType  - The Attribute Type, used as a search criteria. Optional.
     * @param language       - Language, used as a search criteria. Optional.
     * @param control        - Control.
     * @return DWLResponse object containing the requested meta element attributes.
     * @throws DWLBaseException The exception to throw.
     */
    public DWLResponse getAllMetaElementAttributesByAttributeType(String metaGroupName, String elementName, String attributeType,
                                                           String language, DWLControl control) throws DWLBaseException;

    /**
     * This method is used to <get Maintenance Object Element Attribute data>
     * from a data store such as a database. 
     *  
     * @param attributeName - Maintenance Element Attribute name.
     * @param elementName      -Maintenance Element Name. Optional.
     * @param control       - Control.
     * @return DWLResponse object containing the Maintenance Object Element Attribute Business Object with the details of the Maintenance Object Element Attribute from the data store source.
     * @throws DWLBaseException The exception to throw.
     */
    public DWLResponse getMetaElementAttribute(String attributeName, String elementName, DWLControl control) throws DWLBaseException;

    /**
     * This method get all the inquiry levels.
     * 
     * @param  metaGroupName          The group name.
     * @param  filterCategoryName     The filter category name.
     * @param  filterElementName      The filter element name.
     * @param  transactionControl DWL control object used to pass control parameters into the transaction.
     * @return DWLResponse containing <code>DWLInqLevelBObj</code> objects
     * @exception DWLBaseException Any exception from component layer
     */
    public DWLResponse getAllInqLevels(String metaGroupName, String filterCategoryName, String filterElementName,
                                               DWLControl transactionControl) throws DWLBaseException;

    /**
     * This method get a particular inquiry level.
     * 
     * @param  elementName a name of the element by which this inquiry level can be distinguished.
     * @param  transactionControl DWL control object used to pass control parameters into the transaction.
     * @return DWLResponse containing a <code>DWLInqLevelBObj</code> object
     * @exception DWLBaseException Any exception from component layer
     */
    public DWLResponse getInqLevel(String elementName, DWLControl transactionControl) throws DWLBaseException;

    /**
     * This method get a particular inquiry level group.
     * 
     * @param  inqLvlGroupName - The inquiry level group name.
     * @param  transactionControl - The DWL control object used to pass control parameters into the transaction.
     * @return DWLResponse containing the inquiry level group
     * @exception DWLBaseException Any exception from component layer
     */
    public DWLResponse getInqLevelGroup(String inqLvlGroupName, DWLControl transactionControl) throws DWLBaseException;

    /**
     * This method get all the specific inquiry levels group.
     * 
     * @param  objectName             Object name.
     * @param  elementName            Element name.
     * @param  groupName              Inquiry level group name.
     * @param  searchCriteria                Language code
     * @param  transactionControl DWL control object used to pass control parameters into the transaction.
     * @return DWLResponse containing <code>DWLInqLevelGroupBObj</code> objects
     * @exception DWLBaseException Any exception from component layer
     */
    public DWLResponse getAllInqLevelGroups(String objectName, String elementName, String groupName, String searchCriteria,
                                                    DWLControl transactionControl) throws DWLBaseException;

  /**
   * This method gets all the errors.
   * 
   * @param  errorGroupName Name of error group.
   * @param  langId         Language identifier.
   * @param  control        DWL control object used to pass control parameters into the transaction.
   * @return DWLResponse containing DWLErrorBObj objects.
   * @exception DWLBaseException Any exception from component layer.
   */
  public DWLResponse getAllErrorsByGroup(String errorGroupName, String langId, DWLControl control) throws DWLBaseException;
  
    /**
     * This method is used to get an inquiry level query by inquiry level.
     * 
     * @param  elementName            The inquiry level id.
     * @param  metaObjectName           The meta object name.
     * @param  objectName       The meta object description.
     * @param  indicator               The indicator.
     * @param  control      The dwl control.
     * @return DWLResponse The inquiry level query details of the retrieved query.
     * @exception DWLBaseException 
     */
    public DWLResponse getInqLevelQueryByInqLevel(String elementName, String metaObjectName, String objectName, String indicator,
                                                          DWLControl control) throws DWLBaseException;

    /**
     * This method is used to return an inquiry level query.
     * 
     * @param inqLevelQueryId - The inquiry level query id.
     * @param control - The dwl control.
     * @return DWLResponse The inquiry level query business object with the details of the returned query.
     * @exception DWLBaseException 
     */
    public DWLResponse getInqLevelQuery(String inqLevelQueryId, DWLControl control) throws DWLBaseException;
}
