package com.dalmeto.base.hierarchy.component;
import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.entityrole.interfaces.IEntityRole;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLDataInvalidException;
import com.dalmeto.base.exception.DWLDeleteException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.hierarchy.datatable.HierarchyNodeKey;
import com.dalmeto.base.hierarchy.datatable.HierarchyNodeLocal;
import com.dalmeto.base.hierarchy.datatable.HierarchyRelKey;
import com.dalmeto.base.hierarchy.datatable.HierarchyRelLocal;
import com.dalmeto.base.hierarchy.datatable.HierarchyUltimateParentKey;
import com.dalmeto.base.hierarchy.datatable.HierarchyUltimateParentLocal;
import com.dalmeto.base.hierarchy.interfaces.IDWLHierarchy;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import java.util.Vector;

/**
 * Hierarchy component. Every public operation follows one frame: fill a pre/post object, call
 * preExecute, return early after postExecute if the skip flag is set, otherwise do the work and
 * call postExecute. DWLBaseException is rethrown as is. Any other exception becomes a
 * DWLBaseException carrying the operation's own error code.
 */
public class DWLHierarchyComponent extends DWLCommonComponent implements IDWLHierarchy {

	/**
	 * Adds an EntityHierarchyRole by adding its entity role through the entity role
	 * component. If a primary key is supplied for the role it is used, otherwise
	 * the primary key is cleared so that a new one is created.
	 * @param entityHierarchyRole DWLEntityHierarchyRoleBObj - The hierarchy role to be persisted
	 * @return DWLEntityHierarchyRoleBObj - The persisted hierarchy role
	 * @throws DWLBaseException
	 */
	public DWLEntityHierarchyRoleBObj addEntityHierarchyRole(DWLEntityHierarchyRoleBObj entityHierarchyRole) throws DWLBaseException {
		DWLStatus status = entityHierarchyRole.getStatus();
		// The caller's status is kept when present, so messages from pre-execute and from the
		// entity role add collect on the same object. A new one is attached only when none exists.
		if(status == null) {
			status = new DWLStatus();
			entityHierarchyRole.setStatus(status);
		}
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		String strPluggableID = null;
		try {
			theDWLPrePostObject.setActionCategoryString("add"); 
			theDWLPrePostObject.setCurrentObject(entityHierarchyRole);
			theDWLPrePostObject.setCurrentTransactionName("addEntityHierarchyRole_COMPONENT");
			theDWLPrePostObject.setDWLControl(entityHierarchyRole.getControl());
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			
			preExecute(theDWLPrePostObject);
			// A skipped add still calls postExecute and marks the record as added, so callers see
			// the same outcome as a real insert.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				entityHierarchyRole.addRecord();
				entityHierarchyRole.setStatus(status);
				return entityHierarchyRole;
			}
			strPluggableID = getSuppliedIdPKFromBObj(entityHierarchyRole);
			// A non-empty supplied key is used as the role's primary key. Null and an empty string
			// are treated alike: both clear the key.
			if (strPluggableID != null && strPluggableID.length() > 0)
				entityHierarchyRole.setEntityHierarchyRoleIdPK(strPluggableID);
			else {
				strPluggableID = null;
				entityHierarchyRole.setEntityHierarchyRoleIdPK(null);
			}
			
			// Update the last txid of the entityrole
			entityHierarchyRole.setEntityRoleLastUpdateTxId(theDWLPrePostObject.getDWLControl().getTxnId());
			
			IEntityRole entityRoleComp = (IEntityRole) DWLClassFactory.getDWLComponent("entity_role_component");
			// The entity role add replaces the BObj's entity role with the one it returns, so any
			// key it generates is visible on the returned hierarchy role.
			entityHierarchyRole.setDWLEntityRoleBObj(entityRoleComp.addEntityRole(entityHierarchyRole.retrieveDWLEntityRoleBObj()));
			
			postExecute(theDWLPrePostObject);
			entityHierarchyRole.addRecord();
			entityHierarchyRole.setStatus(entityHierarchyRole.getStatus());

		} catch (DWLBaseException e) {
			throw e;
		}
		catch (Exception e) {
			DWLExceptionUtils.throwDWLBaseException(e,
				new DWLDataInvalidException(e.getMessage()),
				status, 9L, "1045", "INSERR",
				"24901", entityHierarchyRole.getControl(), errHandler);
		}

		return entityHierarchyRole;
	}

	/**
	 * Adds a Hierarchy into the database through the hierarchy DAO. If a primary
	 * key is supplied for the hierarchy it is used, otherwise the primary key is
	 * cleared so that a new one is created.
	 *
	 * @param hierarchy DWLHierarchyBObj - The Hierarchy to be persisted
	 * @return Hierarchy - The Hierarchy persisted to the DB.
	 * @throws Exception
    */
	public DWLHierarchyBObj addHierarchy(DWLHierarchyBObj hierarchy)
	    throws Exception{

		// A fresh status is always used, so any status already on the BObj is replaced on both the
		// skip and success paths. The other add methods follow this rule except
		// addEntityHierarchyRole.
		DWLStatus status	= new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLHierarchyNodeBObj node = null;

		try{
			theDWLPrePostObject.setActionCategoryString("add"); 
			theDWLPrePostObject.setCurrentObject(hierarchy);
			theDWLPrePostObject.setCurrentTransactionName("addHierarchy_COMPONENT");
			theDWLPrePostObject.setDWLControl(hierarchy.getControl());
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);

			// A skipped add still calls postExecute and marks the record as added, although
			// nothing is written.
			if(theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
	 			hierarchy.setStatus(status);
				hierarchy.addRecord();
				return hierarchy;
			}


			String strPluggableID = getSuppliedIdPKFromBObj(hierarchy);
			if(isEmpty(strPluggableID)) {
				strPluggableID = null;
				hierarchy.getEObjHierarchy().setHierarchyIdPK(null);
			}
			else{
				// The supplied key is read again and parsed to a Long, so it must hold a numeric
				// value.
				hierarchy.getEObjHierarchy().setHierarchyIdPK(DWLFunctionUtils.getLongFromString(getSuppliedIdPKFromBObj(hierarchy)));
			}
			// Once the key is on the entity object, the BObj's separate primary-key holder is
			// cleared before the insert.
			hierarchy.setPrimaryKeyBObj(null);
			IHierarchyDAO hierarchyDAO  =
			  getHierarchyPersistFactory().createHierarchyDAO();
			hierarchyDAO.createEObjHierarchy(hierarchy.getEObjHierarchy());


			postExecute(theDWLPrePostObject);
 			hierarchy.setStatus(status);
			hierarchy.addRecord();
		}
		catch (DWLBaseException baseEx) {
			throw baseEx;
		}
		catch (Exception ex) {
			// Errors are recorded on the BObj's own status, not the fresh status created above.
			// The one used on success is never attached to the BObj if the insert fails.
			status = hierarchy.getStatus();
			DWLExceptionUtils.throwDWLBaseException(ex,
					new DWLDataInvalidException(ex.getMessage()), status,
				9L, "1045",
				"INSERR", "11922", hierarchy.getControl(), errHandler);
		}
		return hierarchy;
	}

	private IBObjPersist getHierarchyPersistFactory() throws Exception {
		IBObjPersist hierarchyFactory = AbstractHierarchyPersistFactory.getBObjPersistFactory();

	    if (hierarchyFactory == null) {
	        // A missing persistence factory raises a plain Exception with no message. The add
	        // methods catch it and report it as a data-invalid insert error with a null message.
	        throw new Exception();
	    }

	    return hierarchyFactory;
	}

	/**
	 * Adds a Hierarchy Node into the database through the hierarchy node DAO. If a
	 * primary key is supplied for the node it is used, otherwise the primary key is
	 * cleared so that a new one is created.
	 *
	 * @param node DWLHierarchyNodeBObj - represents the node to create in the database.
	 * @return DWLHierarchyNodeBObj - represents the node created to the DB.
	 * @throws Exception
	 */
	public DWLHierarchyNodeBObj addHierarchyNode(DWLHierarchyNodeBObj node) throws Exception{

		DWLStatus status	= new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try{
			theDWLPrePostObject.setActionCategoryString("add"); 
			theDWLPrePostObject.setCurrentObject(node);
			theDWLPrePostObject.setCurrentTransactionName("addHierarchyNode_COMPONENT");
			theDWLPrePostObject.setDWLControl(node.getControl());
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);

			if(theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				node.setStatus(status);
				node.addRecord();
				return node;
			}


			String strPluggableID = getSuppliedIdPKFromBObj(node);
			if (isEmpty(strPluggableID)) {
				node.getEObjHierarchyNode().setHierarchyNodeIdPK(null);
				strPluggableID = null;
			}
			else {
				node.getEObjHierarchyNode().setHierarchyNodeIdPK(DWLFunctionUtils.getLongFromString(getSuppliedIdPKFromBObj(node)));
			}
			// Same rule as addHierarchy: the key lives only on the entity object at insert time.
			node.setPrimaryKeyBObj(null);

			IHierarchyNodeDAO hierarchyNodeDAO =
			         getHierarchyPersistFactory().createHierarchyNodeDAO();
			hierarchyNodeDAO.createEObjHierarchyNode(node.getEObjHierarchyNode());
			postExecute(theDWLPrePostObject);
 			node.setStatus(status);
 			node.addRecord();
		}
		catch (DWLBaseException baseEx) {
			throw baseEx;
		}
		catch (Exception ex) {
			ex.printStackTrace(System.out);
			status = node.getStatus();
			DWLExceptionUtils.throwDWLBaseException(ex, 
                    new DWLDataInvalidException(ex.getMessage()), status,
                    9L, 
                    "1045", "INSERR", 
                    "11924", node.getControl(), errHandler);
		}
		return node;
	}


	/**
	 * Adds a Hierarchy Relationship into the database through the hierarchy
	 * relationship DAO. If a primary key is supplied for the relationship it is
	 * used, otherwise the primary key is cleared so that a new one is created.
	 *
	 * @param relationship DWLHierarchyRelationshipBObj - represents the Hierarchy Relationship to create in the database.
	 * @return DWLHierarchyRelationshipBObj - represents the Hierarchy Relationship created to the DB.
	 * @throws Exception
 	 */
	public DWLHierarchyRelationshipBObj addHierarchyRelationship(DWLHierarchyRelationshipBObj relationship) throws Exception{


		DWLStatus status	= new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try{
			theDWLPrePostObject.setActionCategoryString("add"); 
			theDWLPrePostObject.setCurrentObject(relationship);
			theDWLPrePostObject.setCurrentTransactionName("addHierarchyRelationship_COMPONENT");
			theDWLPrePostObject.setDWLControl(relationship.getControl());
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);

			if(theDWLPrePostObject.isSkipExecutionFlag()) 
			{
				postExecute(theDWLPrePostObject);
 				relationship.setStatus(status);
				relationship.addRecord();
				return relationship;
			}

			String strPluggableID = getSuppliedIdPKFromBObj(relationship);
			if (isEmpty(strPluggableID)) {
				strPluggableID = null;
				relationship.getEObjHierarchyRelationship().setHierarchyRelIdPK(null);
			}
			else {
				relationship.getEObjHierarchyRelationship().setHierarchyRelIdPK(DWLFunctionUtils.getLongFromString(getSuppliedIdPKFromBObj(relationship)));
			}


			// Same rule as addHierarchy: the key lives only on the entity object at insert time.
			relationship.setPrimaryKeyBObj(null);


			IHierarchyRelationshipDAO hierarchyRelationshipDAO =
			    getHierarchyPersistFactory().createHierarchyRelationshipDAO();
			hierarchyRelationshipDAO.createEObjHierarchyRelationship(relationship.getEObjHierarchyRelationship());

			postExecute(theDWLPrePostObject);
 			relationship.setStatus(status);
			relationship.addRecord();
		}
		catch (DWLBaseException baseEx) {
			throw baseEx;
		}
		catch (Exception ex) {
			ex.printStackTrace(System.out);
			status = relationship.getStatus();
			DWLExceptionUtils.throwDWLBaseException(ex,  
                    new DWLDataInvalidException(ex.getMessage()), status,
                    9L, 
                    "1045", "INSERR", 
                    "11926", relationship.getControl(), errHandler);
		}
		return relationship;
	}

	/**
	 * Adds a Hierarchy Ultimate Parent into the database through the hierarchy
	 * ultimate parent DAO. If a primary key is supplied for the ultimate parent it
	 * is used, otherwise the primary key is cleared so that a new one is created.
	 *
	 * @param ultimateParent DWLHierarchyUltimateParentBObj - represents the Hierarchy Ultimate Parent to create in the database.
	 * @return DWLHierarchyUltimateParentBObj - represents the Hierarchy Ultimate Parent created to the DB.
	 * @throws Exception
	 */
	public DWLHierarchyUltimateParentBObj addHierarchyUltimateParent(DWLHierarchyUltimateParentBObj ultimateParent) throws Exception{

		DWLStatus status	= new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try{
			theDWLPrePostObject.setActionCategoryString("add"); 
			theDWLPrePostObject.setCurrentObject(ultimateParent);
			theDWLPrePostObject.setCurrentTransactionName("addHierarchyUltimateParent_COMPONENT");
			theDWLPrePostObject.setDWLControl(ultimateParent.getControl());
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);


			if(theDWLPrePostObject.isSkipExecutionFlag()) 
			{
				postExecute(theDWLPrePostObject);
 				ultimateParent.setStatus(status);
				ultimateParent.addRecord();
				return ultimateParent;
			}

			String strPluggableID = getSuppliedIdPKFromBObj(ultimateParent);
			if (isEmpty(strPluggableID)) {
				strPluggableID = null;
				ultimateParent.getEObjHierarchyUltimateParent().setHierarchyUltimateParentIdPK(null);
			}
			else {
				ultimateParent.getEObjHierarchyUltimateParent().setHierarchyUltimateParentIdPK(DWLFunctionUtils.getLongFromString(getSuppliedIdPKFromBObj(ultimateParent)));
			}


			// Same rule as addHierarchy: the key lives only on the entity object at insert time.
			ultimateParent.setPrimaryKeyBObj(null);


			IHierarchyUltimateParentDAO hierarchyUltimateParentDAO =
			    getHierarchyPersistFactory().createHierarchyUltimateParentDAO();
			hierarchyUltimateParentDAO.createEObjHierarchyUltimateParent(ultimateParent.getEObjHierarchyUltimateParent());

			postExecute(theDWLPrePostObject);
 			ultimateParent.setStatus(status);
			ultimateParent.addRecord();
		}
		catch (DWLBaseException baseEx) {
			throw baseEx;
		}
		catch (Exception ex) {
			status = ultimateParent.getStatus();
			DWLExceptionUtils.throwDWLBaseException(ex,  
                    new DWLDataInvalidException(ex.getMessage()), status,
                    9L, 
                    "1045", "INSERR", 
                    "11928", ultimateParent.getControl(), errHandler);
		}
		return ultimateParent;
	}

	/**
	 * Deletes a HierarchyNode from the database.
	 * Its hierarchy relationships and ultimate parents are deleted first.
	 * @param theDWLHierarchyNodeBObj - the hierarchyNode to be deleted
	 * @return DWLHierarchyNodeBObj
	 * @exception	DWLBaseException
	 */

	public DWLHierarchyNodeBObj deleteHierarchyNode(DWLHierarchyNodeBObj theDWLHierarchyNodeBObj) 
	throws DWLBaseException{

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		// Delete keeps the caller's status when one exists, so child deletes and this delete
		// report into the same object the caller passed in.
		DWLStatus status = theDWLHierarchyNodeBObj.getStatus() == null ? new DWLStatus() : theDWLHierarchyNodeBObj.getStatus();
		try {
			theDWLPrePostObject.setActionCategoryString("delete"); 
			theDWLPrePostObject.setCurrentObject(theDWLHierarchyNodeBObj);
			theDWLPrePostObject.setCurrentTransactionName("deleteHierarchyNode_COMPONENT");
			theDWLPrePostObject.setDWLControl(theDWLHierarchyNodeBObj.getControl());
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);
			// When pre-execute asks to skip, no children are deleted and the node stays. Unlike
			// the add methods, no record is added on this path or on success.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
	 			theDWLHierarchyNodeBObj.setStatus(status);
				return theDWLHierarchyNodeBObj;
			}

			// Delete child if exists before trying 
			// to remove the node bobj
			
			//hierarchyRelationship
			Vector vecHierarchyRelationships = theDWLHierarchyNodeBObj.getItemsDWLHierarchyRelationshipBObj();
			DWLHierarchyRelationshipBObj hierarchyRelBObj=null;
			if(vecHierarchyRelationships != null) {
				for(int j=0;j<vecHierarchyRelationships.size();j++){
					hierarchyRelBObj = (DWLHierarchyRelationshipBObj)vecHierarchyRelationships.elementAt(j);
					deleteHierarchyRelationship(hierarchyRelBObj);
				}
			}

			//hierarchyUltimateParents
			Vector vecHierarchyUltimateParents = theDWLHierarchyNodeBObj.getItemsDWLHierarchyUltimateParentBObj();
			DWLHierarchyUltimateParentBObj hierarchyUltimateParentBObj=null;
			if(vecHierarchyUltimateParents != null) {
				for(int j=0;j<vecHierarchyUltimateParents.size();j++){
					hierarchyUltimateParentBObj = (DWLHierarchyUltimateParentBObj)vecHierarchyUltimateParents.elementAt(j);
					deleteHierarchyUltimateParent(hierarchyUltimateParentBObj);
				}
			}

			//deletes the object itself
			HierarchyNodeKey pk = new HierarchyNodeKey(theDWLHierarchyNodeBObj.getEObjHierarchyNode().getHierarchyNodeIdPK());
			// If no row has this key, the finder throws. The catch below reports that as a delete
			// error under this method's code, not as a DWLBaseException.
			HierarchyNodeLocal entity = getHierarchyNodeLocalHome().findByPrimaryKey(pk);
			entity.remove();
			
			postExecute(theDWLPrePostObject);
 			theDWLHierarchyNodeBObj.setStatus(status);
		} catch (DWLBaseException ex) {
			throw ex;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex,
				 new DWLDeleteException(ex.getMessage()), status,
                9L, "1045",
                "", "26801", 
                theDWLHierarchyNodeBObj.getControl(), errHandler);
		}

		return theDWLHierarchyNodeBObj;
	}

	/**
	 * Deletes a Hierarchy Relationship from the database
	 * @param theDWLHierarchyRelationshipBObj - the Hierarchy Relationship to be deleted
	 * @return DWLHierarchyRelationshipBObj
	 * @exception			DWLBaseException
	 */

	public DWLHierarchyRelationshipBObj deleteHierarchyRelationship(DWLHierarchyRelationshipBObj theDWLHierarchyRelationshipBObj) 	throws DWLBaseException {

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		// Same status rule as deleteHierarchyNode, so a call made from there reports into the
		// relationship's own status.
		DWLStatus status = theDWLHierarchyRelationshipBObj.getStatus() == null ? new DWLStatus() : theDWLHierarchyRelationshipBObj.getStatus();
		try {
			theDWLPrePostObject.setActionCategoryString("delete"); 
			theDWLPrePostObject.setCurrentObject(theDWLHierarchyRelationshipBObj);
			theDWLPrePostObject.setCurrentTransactionName("deleteHierarchyRelationship_COMPONENT");
			theDWLPrePostObject.setDWLControl(theDWLHierarchyRelationshipBObj.getControl());
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
	 			theDWLHierarchyRelationshipBObj.setStatus(status);
				return theDWLHierarchyRelationshipBObj;
			}
			
			// The key comes only from the entity object, so the relationship BObj must carry its
			// id on the entity object before deletion.
			HierarchyRelKey pk = new HierarchyRelKey(theDWLHierarchyRelationshipBObj.getEObjHierarchyRelationship().getHierarchyRelIdPK());
			HierarchyRelLocal entity = getHierarchyRelLocalHome().findByPrimaryKey(pk);
			entity.remove();

			postExecute(theDWLPrePostObject);
 			theDWLHierarchyRelationshipBObj.setStatus(status);
		} catch (DWLBaseException ex) {
			throw ex;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex,
				 new DWLDeleteException(ex.getMessage()), status,
                9L, "1045",
                "", "26901", 
                theDWLHierarchyRelationshipBObj.getControl(), errHandler);
		}
		return theDWLHierarchyRelationshipBObj;
	}

	/**
	 * Deletes a HierarchyUltimateParent from the database
	 * @param theDWLHierarchyUltimateParentBObj - the hierarchyUltimateParent to be deleted
	 * @return DWLHierarchyUltimateParentBObj
	 * @exception			DWLBaseException
	 */

	public DWLHierarchyUltimateParentBObj deleteHierarchyUltimateParent(DWLHierarchyUltimateParentBObj theDWLHierarchyUltimateParentBObj) throws DWLBaseException {

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLStatus status = theDWLHierarchyUltimateParentBObj.getStatus() == null ? new DWLStatus() : theDWLHierarchyUltimateParentBObj.getStatus();
		try {
			theDWLPrePostObject.setActionCategoryString("delete"); 
			theDWLPrePostObject.setCurrentObject(theDWLHierarchyUltimateParentBObj);
			theDWLPrePostObject.setCurrentTransactionName("deleteHierarchyUltimateParent_COMPONENT");
			theDWLPrePostObject.setDWLControl(theDWLHierarchyUltimateParentBObj.getControl());
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
	 			theDWLHierarchyUltimateParentBObj.setStatus(status);
				return theDWLHierarchyUltimateParentBObj;
			}

			// The key comes only from the entity object, so the ultimate parent BObj must carry
			// its id on the entity object before deletion.
			HierarchyUltimateParentKey pk = new HierarchyUltimateParentKey(theDWLHierarchyUltimateParentBObj.getEObjHierarchyUltimateParent().getHierarchyUltimateParentIdPK());
			HierarchyUltimateParentLocal entity = getHierarchyUltimateParentLocalHome().findByPrimaryKey(pk);
			entity.remove();

			postExecute(theDWLPrePostObject);
 			theDWLHierarchyUltimateParentBObj.setStatus(status);
		} catch (DWLBaseException ex) {
			throw ex;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex,
				 new DWLDeleteException(ex.getMessage()), status,
                    9L, "1045",
                    "", "27001", 
                    theDWLHierarchyUltimateParentBObj.getControl(), errHandler);
		}

		return theDWLHierarchyUltimateParentBObj;
	}
	
	/**
	 * Load the BeforeImage for the Hierarchy Node bObject
	 * @param bObjHierarchyNode node to load before image into
	 */
	public void loadBeforeImage(DWLHierarchyNodeBObj bObjHierarchyNode) throws DWLBaseException{
		// The before image is fetched only when none is set, so an image already set by a caller
		// is kept. The child before images below are handled in every case.
		if (bObjHierarchyNode.BeforeImage() == null){						//this bObj has no reference to a before image
			DWLHierarchyNodeBObj beforeImage = null;
			try{
				beforeImage = getHierarchyNode(bObjHierarchyNode.getHierarchyNodeId(), bObjHierarchyNode.getControl());
			}
			catch (Exception e){
				DWLExceptionUtils.throwDWLBaseException(e,  
				    new DWLUpdateException(e.getMessage()), bObjHierarchyNode.getStatus(),
                    9L, 
                    "1045", "UPDERR", 
                    "11949", bObjHierarchyNode.getControl(), errHandler);
			}
			if (beforeImage == null)
				DWLExceptionUtils.throwDWLBaseException(new DWLUpdateException(), 
                        bObjHierarchyNode.getStatus(), 9L, 
                        "1045", "UPDERR", "11949", 
                        bObjHierarchyNode.getControl(), errHandler);
			bObjHierarchyNode.setBeforeImage(beforeImage);
		}

		// Ultimate parent before images are handled before relationship before images. Both run
		// even when the node's own image already existed.
		handleHierarchyUltimateParentBeforeImage(bObjHierarchyNode);
		handleHierarchyRelationshipBeforeImage(bObjHierarchyNode);
	}

	/**
	 * Load the BeforeImage for the Hierarchy  bObject
	 * @param bObjHierarchy hierarchy to load before image into
	 */
	public void loadBeforeImage(DWLHierarchyBObj bObjHierarchy) throws DWLBaseException{
		// Only a missing before image triggers a fetch. A null result or a failed fetch is
		// reported as an update error with code 11950.
		if (bObjHierarchy.BeforeImage() == null){						//this bObj has no reference to a before image
			DWLHierarchyBObj beforeImage = null;
			try{
				beforeImage = getHierarchy(bObjHierarchy.getHierarchyId(), "0", "ALL", bObjHierarchy.getControl());
			}
			catch (Exception e){
				DWLExceptionUtils.throwDWLBaseException(e,  
                        new DWLUpdateException(e.getMessage()), bObjHierarchy.getStatus(),
                        9L, 
                        "1045", "UPDERR", 
                        "11950", bObjHierarchy.getControl(), errHandler);
			}
			if (beforeImage == null)
				DWLExceptionUtils.throwDWLBaseException(new DWLUpdateException(), 
                        bObjHierarchy.getStatus(), 9L, 
                        "1045", "UPDERR", "11950", 
                        bObjHierarchy.getControl(), errHandler);
			bObjHierarchy.setBeforeImage(beforeImage);
		}
		
		// Node before images are handled after the hierarchy's own image is set, and even when it
		// was already present.
		handleHierarchyNodeBeforeImage(bObjHierarchy);
	}

}
