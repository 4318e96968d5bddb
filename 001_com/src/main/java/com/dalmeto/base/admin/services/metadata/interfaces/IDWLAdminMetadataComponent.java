package com.dalmeto.base.admin.services.metadata.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.admin.common.IDWLAdminComponent;
import com.dalmeto.base.admin.services.metadata.component.DWLGroupTableBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLInqLevelBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLInqLevelGroupBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLVElementAttributeBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLVElementBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLVGroupBObj;
import com.dalmeto.base.admin.services.metadata.component.InqLevelQueryBObj;
import com.dalmeto.base.exception.DWLBaseException;

import java.util.Vector;

/**
 * Component-level methods hand back business objects or Vectors directly, while the finder and txn
 * interfaces wrap results in DWLResponse. Most list methods return a raw Vector, so callers must
 * cast each element to the type named in that method's comment. Only getAllInqLevelQueries is
 * typed as Vector<InqLevelQueryBObj>. getAllInqLevelGroups is overloaded with three and five
 * arguments. Because every argument before the control is a String, changing either parameter list
 * can make a call bind to the other overload. getInqLevelQuery takes the query id as a String,
 * while EObjInqLevelQuery keeps it as a Long, so callers convert between the two. The add and
 * update methods take only the business object and no separate DWLControl. All methods declare
 * DWLBaseException.
 */
public interface IDWLAdminMetadataComponent extends IDWLAdminComponent {

    public final static String copyright    = "Licensed Materials -- Property of IBM\n" +
                                              "(c) Copyright IBM Corp. 2007, 2014\n" + 
                                              "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * This method is used to <get all the Maintenance Objects
     * data> from a data store such as a database. 
     *  
     * @param metaObjName - Meta Object Name, used as search criteria. Optional.
     * @param elementName - Element Name, used as search criteria. Optional.
     * @param language - Language, used as a search criteria. Optional.
     * @param control control Control.
     * @return Vector of DWLVGroupBObj object with the details of those existing maintenance objects in the data store source.
     * @throws DWLBaseException The exception to throw.
     */
    public Vector getAllMetaGroups(String metaObjName, String elementName, String language, DWLControl control) throws DWLBaseException;

    /**
     * This method is used to <get Maintenance Object data>
     * from a data store such as a database. 
     *  
     * @param objectName - The Maintenance Object Name.
     * @param element    - Maintenance Object Element Belongs To. Optional.
     * @param auth       - Authority used to retrieve the group
     * @param language   - Language, used as a search criteria. Optional.
     * @param control    - Control.
     * @return DWLVGroupBObj - The Maintenance Object Business Object with the details of the Maintenance Object 
     * from the data store source. 
     * @throws DWLBaseException The exception to throw.
     */
    public DWLVGroupBObj getMetaGroup(String objectName, String element, String auth , String language, 
    		DWLControl control) throws DWLBaseException;

    /**
     * This method is used to <get all Maintenance Object Elements
     * data> from a data store such as a database. 
     *  
     * @param metaObjName - The Maintenance Object Name, used as a search criteria. Optional.
     * @param elementName - The Element Name, used as a search criteria. Optional.
     * @param searchCriteria - Search criteria. Optional.
     * @param language   - Language, used as a search criteria. Optional.
     * @param control - Control.
     * @return Vector of DWLVElementBObj object with the details of those existing maintenance elements in the data store source.
     * @throws DWLBaseException Any exception from the component layer.
     */
    public Vector getAllMetaElements(String metaObjName, String elementName, String searchCriteria, String language, DWLControl control) throws DWLBaseException;

    /**
     * This method is used to <get Maintenance Object Element data>
     * from a data store such as a database. 
     *  
     * @param elementName - The Maintenance Object Element Name.
     * @param metaGroupName    - The Maintenance Object Name to which the element belongs. Optional.
     * @param attr   - The Maintenace Element Attribute. Optional.
     * @param language   - Language, used as a search criteria. Optional.
     * @param elementType  - The element type. Optional.
     * @param control    - Control.
     * @return DWLVElementBObj - The Maintenance Object Element Business Object with the details of the Maintenance Object Element 
     * from the data store source. 
     * @throws DWLBaseException The exception to throw.
     */
    public DWLVElementBObj getMetaElement(String elementName, String metaGroupName, String attr,String language, String elementType,DWLControl control) throws DWLBaseException;
    
    /**
     * This method is used to <add the Maintenance Object>
     * into a data source such as a database. 
     *  
     * @param vGroupDTO - The Maintenace Object Data transfer object to add.
     * @return DWLVGroupBObj The Maintenace Object business object with the details of the added group.
     * @exception DWLBaseException 
     */
    public DWLVGroupBObj addMetaGroup(DWLVGroupBObj vGroupDTO) throws DWLBaseException;

    /**
     * This method is used to <get all Maintenance Object Element Attributes
     * data> from a data store such as a database. 
     *  
     * @param metaObjName  - The Maintenance Object Name, used as a search criteria. Optional.
     * @param elementName  - The Maintenance Element Name, used as a search criteria. Optional.
     * @param attributeName - The Maintenance Element Attribute, used as a search criteria. Optional.
     * @param language   - Language, used as a search criteria. Optional.
     * @param control    - Control.
     * @return Vector of DWLVElementAttributeBObj object with the details of those existing maintenance element attributes in the data store source.
     * @throws DWLBaseException The exception to throw.
     */
    public Vector getAllMetaElementAttributes(String metaObjName, String elementName, String attributeName,
                                              String language, DWLControl control) throws DWLBaseException;
  
  /**
   * This method is used to <get group table for an element>
   * from a data store such as a database. 
   *  
   * @param metaObjName  - The Maintenance Object Name. Optional.
   * @param control   - Control.
   * @return DWLGroupTableBObj - The DWL group table element Business Object 
     * from the data store source. 
     * @throws DWLBaseException The exception to throw.
     */
    public DWLGroupTableBObj getGroupTable(String metaObjName, DWLControl control) throws DWLBaseException;

  /**
 * This method is used to <get all group tables for update lock
 * from a data store such as a database. 
 *  
 * @param elementName  - The Maintenance Element Name. Optional.
 * @param language  - The Language, used as a search criteria. Optional.
 * @param control   - Control.
 * @return Vector of DWLGroupTableBObj - The element business object with details of the group tables that have update locks set,
 * from the data store source. 
 * @throws DWLBaseException The exception to throw.
 */
public Vector getAllGroupTables(String elementName, String language, DWLControl control) throws DWLBaseException;

  /**
     * This method get all the inquiry levels.
     * 
     * @param  metaGroupName The group name.
     * @param  filterCategoryName The filter category name.
     * @param  filterElementName The filter element name.
     * @param  control DWL control object used to pass control parameters into the transaction.
     * @return inqLevels Vector of <code>DWLInqLevelBObj</code> objects
     * @exception DWLBaseException Any exception from component layer
     */
    public Vector getAllInqLevels(String metaGroupName, String filterCategoryName, String filterElementName,
            DWLControl control) throws DWLBaseException;

    /**
     * This method get a particular inquiry level.
     * 
     * @param  elementName element name.
     * @param  control DWL control object used to pass control parameters into the transaction.
     * @return objInqLevelBObj <code>DWLInqLevelBObj</code> object
     * @exception DWLBaseException Any exception from component layer
     */
    public DWLInqLevelBObj getInqLevel(String elementName, DWLControl control) throws DWLBaseException;

    /**
     * This method get all the specific inquiry levels group.
     * 
     * @param  metaGroupName The group name.
     * @param  elementName The inquiry level name.
     * @param  control DWL control object used to pass control parameters into the transaction.
     * @return inqLevels Vector of <code>DWLInqLevelGroupBObj</code> objects
     * @exception DWLBaseException Any exception from component layer
     */
    public Vector getAllInqLevelGroups(String metaGroupName, String elementName, DWLControl control)
            throws DWLBaseException;

    /**
     * This method get a particular inquiry level group.
     * 
     * @param  inqLvlGroupName - The inquiry level group name.
     * @param  control - The DWL control object used to pass control parameters into the transaction.
     * @return objInqLevelGroupBObj 
     * @exception DWLBaseException Any exception from component layer
     */
    public DWLInqLevelGroupBObj getInqLevelGroup(String inqLvlGroupName, DWLControl control) throws DWLBaseException;

    /**
     * This method is used to get all meta element attributes by attribute type
     * from a data store such as a database. 
     *  
     * @param metaGroupName  - The Maintenance Object Name to which the elements belong. Optional.
     * @param elementName    - The Element Name, used as a search criteria. Optional.
     * @param attributeType  - The Attribute Type, used as a search criteria. Optional.
     * @param language       - Language, used as a search criteria. Optional.
     * @param control        - Control.
     * @return Vector of DWLVElementAttributeBObj The element attribute business object with the details of the requested meta element attributes from the data store source.
     * @throws DWLBaseException The exception to throw.
     */
    public Vector getAllMetaElementAttributesByAttributeType(String metaGroupName, String elementName, String attributeType,
            String language, DWLControl control) throws DWLBaseException;

    /**
     * This method is used to get a particular meta element attribute
     * from a data store such as a database. 
     *  
     * @param attributeName  - The Attribute Name, used as a search criteria.
     * @param elementName    - The Element Name, used as a search criteria. Optional.
     * @param control        - Control.
     * @return DWLVElementAttributeBObj  The element attribute business object with the details of the requested meta element attribute from the data store source.
     * @throws DWLBaseException The exception to throw.
     */
    public DWLVElementAttributeBObj getMetaElementAttribute(String attributeName, String elementName, DWLControl control) throws DWLBaseException;

    /**
     * This method is used to <add the Maintenance Object Element>
     * into a data source such as a database. 
     *  
     * @param vElementDTO The Maintenace Object Element Data transfer object to add.
     * @return DWLVElementBObj The Maintenace Object Element business object with the details of the added element.
     * @exception DWLBaseException 
     */
    public DWLVElementBObj addMetaElement(DWLVElementBObj vElementDTO) throws DWLBaseException;

    /**
     * This method is used to <add the Maintenance Object Element Attribute>
     * into a data source such as a database. 
     *  
     * @param vElementAttributeDTO The Maintenace Object Element Attribute Data transfer object to add.
     * @return DWLVElementAttributeBObj The Maintenace Object Element Attribute business object with the details of the added attribute.
     * @exception DWLBaseException 
     */
    public DWLVElementAttributeBObj addMetaElementAttribute(DWLVElementAttributeBObj vElementAttributeDTO)  throws DWLBaseException;

    /**
     * This method is used to <add the DWL Inquiry Level>
     * into a data source such as a database. 
     *  
     * @param inqLevelDTO The Inquiry Level Data transfer object to add.
     * @return DWLInqLevelBObj The Inquiry Level business object with the details of the added inquiry level.
     * @exception DWLBaseException 
     */
    public DWLInqLevelBObj addInqLevel(DWLInqLevelBObj inqLevelDTO)  throws DWLBaseException;

    /**
     * This method is used to <add the DWL Inquiry Level Group>
     * into a data source such as a database. 
     *  
     * @param inqLvlGroup - The Inquiry Level Group Data transfer object to add.
     * @return DWLInqLevelGroupBObj The Inquiry Level Group business object with the details of the added group.
     * @exception DWLBaseException 
     */
    public DWLInqLevelGroupBObj addInqLevelGroup(DWLInqLevelGroupBObj inqLvlGroup) throws DWLBaseException;
    
    /**
     * This method is used to <update the Maintenance Object>
     * into a data source such as a database. 
     *  
     * @param vGroupDTO - The Maintenace Object Data transfer object to update.
     * @return DWLVGroupBObj The Maintenace Object business object with the details of the updated group.
     * @exception DWLBaseException 
     */
    public DWLVGroupBObj updateMetaGroup(DWLVGroupBObj vGroupDTO) throws DWLBaseException;

    /**
     * This method is used to <update the Maintenance Object Element>
     * into a data source such as a database. 
     *  
     * @param vElementDTO - The Maintenace Object Element Data transfer object to update.
     * @return DWLVElementBObj The Maintenace Object Element business object with the details of the updated element.
     * @exception DWLBaseException 
     */
    public DWLVElementBObj updateMetaElement(DWLVElementBObj vElementDTO) throws DWLBaseException;

    /**
     * This method is used to <update the Maintenance Object Element Attribute>
     * into a data source such as a database. 
     *  
     * @param vElementAttributeDTO - The Maintenace Object Element Attribute Data transfer object to update.
     * @return DWLVElementAttributeBObj The Maintenace Object Element Attribute business object with the details of the updated attribute.
     * @exception DWLBaseException 
     */
    public DWLVElementAttributeBObj updateMetaElementAttribute(DWLVElementAttributeBObj vElementAttributeDTO) throws DWLBaseException;

    /**
     * This method is used to <update the DWL Inquiry Level>
     * into a data source such as a database. 
     *  
     * @param inqLevelDTO - The Inquiry Level Data transfer object to update.
     * @return DWLInqLevelBObj The Inquiry Level business object with the details of the updated inquiry level.
     * @exception DWLBaseException 
     */
    public DWLInqLevelBObj updateInqLevel(DWLInqLevelBObj inqLevelDTO) throws DWLBaseException;

    /**
     * This method is used to <update the DWL Inquiry Level Group>
     * into a data source such as a database. 
     *  
     * @param inqLvlGroup - The Inquiry Level Group Data transfer object to update.
     * @return DWLInqLevelGroupBObj The Inquiry Level Group business object with the details of the updated group.
     * @exception DWLBaseException 
     */
    public DWLInqLevelGroupBObj updateInqLevelGroup(DWLInqLevelGroupBObj inqLvlGroup) throws DWLBaseException;
    
  /**
   * This method gets all the errors.
   * 
   * @param  errorGroupName Name of error group.
   * @param  langId         Language identifier.
   * @param  control        DWL control object used to pass control parameters into the transaction.
   * @return A vector of DWLErrorBObj.
   * @exception DWLBaseException Any exception from component layer.
   */
  public Vector getAllErrorsByGroup(String errorGroupName, String langId, DWLControl control) throws DWLBaseException;
  
    /**
     * This method is used to add an inquiry level query.
     * 
     * @param inqLevelQueryDTO - The inquiry level query Data transfer object to add.
     * @return InqLevelQueryBObj - The inquiry level query business object with the details of the added query.
     * @exception DWLBaseException 
     */
    public InqLevelQueryBObj addInqLevelQuery(InqLevelQueryBObj inqLevelQueryDTO) throws DWLBaseException;

    /**
     * This method is used to update an inquiry level query.
     * 
     * @param inqLevelQueryDTO - The inquiry level query Data transfer object to update.
     * @return InqLevelQueryBObj - The inquiry level query business object with the details of the updated query.
     * @exception DWLBaseException 
     */
    public InqLevelQueryBObj updateInqLevelQuery(InqLevelQueryBObj inqLevelQueryDTO) throws DWLBaseException;

    /**
     * This method is used to return an inquiry level query.
     * 
     * @param inqLevelQueryId - The inquiry level query id.
     * @param control - The dwl control.
     * @return InqLevelQueryBObj - The inquiry level query business object with the details of the returned query.
     * @exception DWLBaseException 
     */
    public InqLevelQueryBObj getInqLevelQuery(String inqLevelQueryId, DWLControl control) throws DWLBaseException;

    /**
     * This method is used to return an inquiry level query by inquiry level.
     * 
     * @param  elementName The inquiry level id.
     * @param  metaObjectName The meta object name.
     * @param  objectName The object name.
     * @param  indicator The indicator.
     * @param  control The dwl control.
     * @return InqLevelQueryBObj - The inquiry level query business object with the details of the returned query.
     * @exception DWLBaseException 
     */
    public InqLevelQueryBObj getInqLevelQueryByInqLevel(String elementName, String metaObjectName, String objectName,
            String indicator, DWLControl control)
            throws DWLBaseException;

  /**
   * This method get all the specific inquiry levels group.
   * 
   * @param  objectName Object name.
   * @param  elementName Element name.
   * @param  groupName Inquiry level group name.
   * @param  language Language code
   * @param  control DWL control object used to pass control parameters into the transaction.
   * @return inqLevels Vector of <code>DWLInqLevelGroupBObj</code> objects
   * @exception DWLBaseException Any exception from component layer
   */
  public Vector getAllInqLevelGroups(String objectName, String elementName, String groupName, String language, DWLControl control)
      throws DWLBaseException;

    /**
     * This method is used to get all of the inquiry level queries.
     * 
     * @param  objectName The object name.
     * @param  elementName The element name.
     * @param  control The dwl control.
     * @return Vector of InqLevelQueryBObj The inquiry level query business objects with the details of the retrieved queries.
     * @exception DWLBaseException 
     */
    public Vector<InqLevelQueryBObj> getAllInqLevelQueries(String objectName, String elementName,
            DWLControl control)
            throws DWLBaseException;
}
