package com.dalmeto.base.hierarchy.component;
import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLDataInvalidException;
import com.dalmeto.base.exception.DWLDuplicateKeyException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.hierarchy.datatable.HierarchyKey;
import com.dalmeto.base.hierarchy.datatable.HierarchyLocal;
import com.dalmeto.base.hierarchy.datatable.HierarchyLocalHome;
import com.dalmeto.base.hierarchy.datatable.HierarchyNodeKey;
import com.dalmeto.base.hierarchy.datatable.HierarchyNodeLocal;
import com.dalmeto.base.hierarchy.datatable.HierarchyNodeLocalHome;
import com.dalmeto.base.hierarchy.datatable.HierarchyRelLocalHome;
import com.dalmeto.base.hierarchy.datatable.HierarchyUltimateParentLocalHome;
import com.dalmeto.base.hierarchy.entityObject.EObjHierarchy;
import com.dalmeto.base.hierarchy.entityObject.EObjHierarchyNode;
import com.dalmeto.base.hierarchy.interfaces.IDWLHierarchy;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.ServiceLocator;

import java.sql.Timestamp;
import java.util.Vector;

import javax.ejb.DuplicateKeyException;
import javax.ejb.EJBLocalHome;

/**
 * Hierarchy component that saves hierarchies, nodes and relationships through local entity homes
 * and attaches relationships and ultimate parents to nodes. Raw Vectors are read by casting each
 * element, which is why the unchecked and rawtypes warnings are suppressed.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class DWLHierarchyComponent extends DWLCommonComponent implements IDWLHierarchy {

	// Each home stays null until its first lookup and is then cached for the life of this
	// component instance.
	private HierarchyLocalHome hierHome = null;
	private HierarchyNodeLocalHome nodeHome = null;
	private HierarchyRelLocalHome relHome = null;
	private HierarchyUltimateParentLocalHome upHome = null;

	private void initHierarchyNodeLocalHome()
		throws Exception {
        // The lookup runs only once. Later calls reuse the cached nodeHome, which
        // saveHierarchyNodeOnly reads directly.
        if (nodeHome == null) { //init the home
            ServiceLocator serviceLocator = ServiceLocator.getInstance();
            EJBLocalHome home = serviceLocator.getLocalHome("ejb/com/dalmeto/base/hierarchy/datatable/HierarchyNode");
            nodeHome = (HierarchyNodeLocalHome) home;
        }
    }
	
	// This does the same lazy lookup as initHierarchyNodeLocalHome but returns the home, so
	// callers need no separate init call.
	protected HierarchyNodeLocalHome getHierarchyNodeLocalHome() throws Exception{
		
		 if (nodeHome == null) { //init the home
	            ServiceLocator serviceLocator = ServiceLocator.getInstance();
	            EJBLocalHome home = serviceLocator.getLocalHome("ejb/com/dalmeto/base/hierarchy/datatable/HierarchyNode");
	            nodeHome = (HierarchyNodeLocalHome) home;
	        }
		return nodeHome;
	}
	
	private void initHierarchyRelLocalHome()
		throws Exception {
	        if (relHome == null) { //init the home
	            ServiceLocator serviceLocator = ServiceLocator.getInstance();
	            EJBLocalHome home = serviceLocator.getLocalHome("ejb/com/dalmeto/base/hierarchy/datatable/HierarchyRel");
	            relHome = (HierarchyRelLocalHome) home;
	        }
	    }
	
	private HierarchyRelLocalHome getHierarchyRelLocalHome() throws Exception{
		
		 if (relHome == null) { //init the home
	            ServiceLocator serviceLocator = ServiceLocator.getInstance();
	            EJBLocalHome home = serviceLocator.getLocalHome("ejb/com/dalmeto/base/hierarchy/datatable/HierarchyRel");
	            relHome = (HierarchyRelLocalHome) home;
	        }
		return relHome;
	}
	
	private void initHierarchyUltimateParentLocalHome()
		throws Exception {
        if (upHome == null) { //init the home
            ServiceLocator serviceLocator = ServiceLocator.getInstance();
            EJBLocalHome home =
                serviceLocator.getLocalHome("ejb/com/dalmeto/base/hierarchy/datatable/HierarchyUltimateParent");
            upHome = (HierarchyUltimateParentLocalHome) home;
        }
    }
	
	protected HierarchyUltimateParentLocalHome getHierarchyUltimateParentLocalHome() throws Exception{
		
		 if (upHome == null) { //init the home
	            ServiceLocator serviceLocator = ServiceLocator.getInstance();
	            EJBLocalHome home =
	                serviceLocator.getLocalHome("ejb/com/dalmeto/base/hierarchy/datatable/HierarchyUltimateParent");
	            upHome = (HierarchyUltimateParentLocalHome) home;
	        }
		return upHome;
	}
	
	/**
     * This method is to populate before-images of the children objects under the <code> HierarchyNodeBObj </code>
     * @param node <code> HierarchyNodeBObj </code>
     * @param beforeImage <code> HierarchyNodeBObj </code>
     */
    private void populateNodeBeforeImage(DWLHierarchyNodeBObj node, DWLHierarchyNodeBObj beforeImage) {
        //Sets the beforeImage on the Node
        node.setBeforeImage(beforeImage);
        Vector vecTmps;
        Vector vecTmpsBeforeImage;
        int idx, idx1;

        //Iterate thru the rel to populate their before images
        vecTmps = node.getItemsDWLHierarchyRelationshipBObj();
        vecTmpsBeforeImage = beforeImage.getItemsDWLHierarchyRelationshipBObj();

        for (idx = 0; idx < vecTmps.size(); idx++) {
            DWLHierarchyRelationshipBObj rel = (DWLHierarchyRelationshipBObj) vecTmps.elementAt(idx);
            String strId = rel.getHierarchyRelationshipId();

            if (!isEmpty(strId)) {
                for (idx1 = 0; idx1 < vecTmpsBeforeImage.size(); idx1++) {
                    DWLHierarchyRelationshipBObj relBeforeImage =
                        (DWLHierarchyRelationshipBObj) vecTmpsBeforeImage.elementAt(idx1);
                    String strIdBeforeImage = relBeforeImage.getHierarchyRelationshipId();

                    // The inner loop does not stop at the first match. If the before-image holds
                    // two children with the same id, the last one wins.
                    if (strId.equals(strIdBeforeImage)) {
                        rel.setBeforeImage(relBeforeImage);
                    }
                }
            }
        }

        //Iterate thru the UltimateParents to populate their before images
        vecTmps = node.getItemsDWLHierarchyUltimateParentBObj();
        vecTmpsBeforeImage = beforeImage.getItemsDWLHierarchyUltimateParentBObj();

        for (idx = 0; idx < vecTmps.size(); idx++) {
            DWLHierarchyUltimateParentBObj up = (DWLHierarchyUltimateParentBObj) vecTmps.elementAt(idx);
            String strId = up.getHierarchyUltimateParentId();

            if (!isEmpty(strId)) {
                for (idx1 = 0; idx1 < vecTmpsBeforeImage.size(); idx1++) {
                    DWLHierarchyUltimateParentBObj upBeforeImage =
                        (DWLHierarchyUltimateParentBObj) vecTmpsBeforeImage.elementAt(idx1);
                    String strIdBeforeImage = upBeforeImage.getHierarchyUltimateParentId();

                    if (strId.equals(strIdBeforeImage)) {
                        up.setBeforeImage(upBeforeImage);
                    }
                }
            }
        }
    }
    
    /**
     * This method is to populate Relationships and Ultimate Parent to the
     * <code> HierarchyNodeBObj </code>using the Vectors passed in
     *
     * @param theNodeBObj <code> HierarchyNodeBObj </code>
     * @param vecRels <code> Vector </code>
     * @param vecUltPars <code> Vector </code>
     * @return DWLHierarchyNodeBObj <code> HierarchyNodeBObj </code>
     */
    private com.dalmeto.base.hierarchy.component.DWLHierarchyNodeBObj populateRelationshipsAndUltimateParent(
        com.dalmeto.base.hierarchy.component.DWLHierarchyNodeBObj theNodeBObj,
        Vector vecRels,
        Vector vecUltPars)
        throws Exception {

        // Both passes below compare ids with compareTo, which is exact and case-sensitive. The
        // blank check trims, but the comparison does not. If nodeId is null, compareTo throws, and
        // the exception is rethrown as READERR with reason 11903.
        String nodeId;
        String theParentNodeId = "";
        String theChildNodeId = "";

        DWLControl theDWLControl = theNodeBObj.getControl();
        DWLStatus status = new DWLStatus();

        try {
		    nodeId = theNodeBObj.getHierarchyNodeId();
		
		    // Get relationships for this node
		    if (vecRels != null) {
		        //Is this a parent or child
		        // Parents will have this node id as the parent, child will have node id as child.
		        DWLHierarchyRelationshipBObj theRel;
		        // Populate the relationships in this node if this node is a parent
		        for (int i = 0; i < vecRels.size(); i++) {
		            // Parent-side relationships are added in this pass and child-side ones in the
		            // next, so they end up in that order. A relationship whose parent and child
		            // are both this node is added twice.
		            theRel = (DWLHierarchyRelationshipBObj) vecRels.elementAt(i);
		            theParentNodeId = theRel.getParentNodeId();
		            if ((theParentNodeId != null)
		                && (!theParentNodeId.trim().equalsIgnoreCase(""))
		                && (theParentNodeId.compareTo(nodeId) == 0)) {
		                theNodeBObj.setDWLHierarchyRelationshipBObj(theRel);
		            }
		        }
		        // Populate the relationships in this node if this relationship is a child
		        for (int i = 0; i < vecRels.size(); i++) {
		            theRel = (DWLHierarchyRelationshipBObj) vecRels.elementAt(i);
		            theChildNodeId = theRel.getChildNodeId();
		            if ((theChildNodeId != null)
		                && (!theChildNodeId.trim().equalsIgnoreCase(""))
		                && (theChildNodeId.compareTo(nodeId) == 0)) {
		                theNodeBObj.setDWLHierarchyRelationshipBObj(theRel);
		            }
		        }
		    }
		
		    // Get Ultimate parents for this node
		    if (vecUltPars != null) {
		        DWLHierarchyUltimateParentBObj theUltPar = null;
		        String theUltParNodeId;
		        // Populate the ultimate parent in this node if the node id matches
		        for (int i = 0; i < vecUltPars.size(); i++) {
		            // Every matching ultimate parent is attached, so duplicates in vecUltPars
		            // produce duplicates on the node.
		            theUltPar = (DWLHierarchyUltimateParentBObj)vecUltPars.elementAt(i);
		            theUltParNodeId = theUltPar.getHierarchyNodeId();
		            if ((theUltParNodeId != null)
		                && (!theUltParNodeId.trim().equalsIgnoreCase(""))
		                && (theUltParNodeId.compareTo(nodeId) == 0)) {
						theNodeBObj.setDWLHierarchyUltimateParentBObj(theUltPar);
		            }
		        }
		    }
        }catch (Exception ex) {
	        // Any failure while populating, including a ClassCastException from a wrong element
	        // type, is rethrown as a read error.
	        DWLExceptionUtils.throwDWLBaseException(ex,
	                                       new DWLReadException(ex.getMessage()),
	                                       status,
	                                       9L,
	                                       "1045",
	                                       "READERR",
	                                       "11903",
	                                       theDWLControl, errHandler);
	   }

        return theNodeBObj;
    }

    /**
     * This method is to populate the Ultimate Parent to the
     * <code> HierarchyNodeBObj </code> using the Vector passed in, and to add
     * the node to the <code> HierarchyBObj </code> when a match is found
     *
     * @param theNodeBObj <code> HierarchyNodeBObj </code>
     * @param theDWLHierarchyBObj <code> HierarchyBObj </code>
     * @param vecUltPars <code> Vector </code>
     */
    private void populateUltimateParent(com.dalmeto.base.hierarchy.component.DWLHierarchyNodeBObj theNodeBObj,
        com.dalmeto.base.hierarchy.component.DWLHierarchyBObj theDWLHierarchyBObj,
        Vector vecUltPars)
        throws Exception {

        String nodeId;
        DWLControl theDWLControl = theNodeBObj.getControl();
        DWLStatus status = new DWLStatus();
        String theUltParNodeId = "";

        try {
		    nodeId = theNodeBObj.getHierarchyNodeId();
		
		    // Get Ultimate parents for this node
		    if ((vecUltPars != null) ) {
		        DWLHierarchyUltimateParentBObj theUltPar = null;
		        // Populate the ultimate parent in this node if the node id matches
		        for (int i = 0; i < vecUltPars.size(); i++) {
		            theUltPar = (DWLHierarchyUltimateParentBObj)vecUltPars.elementAt(i);
		            theUltParNodeId = theUltPar.getHierarchyNodeId();
		            if ((theUltParNodeId != null)
		                && (!theUltParNodeId.trim().equalsIgnoreCase(""))
		                && (theUltParNodeId.compareTo(nodeId) == 0)) {
		                theNodeBObj.setDWLHierarchyUltimateParentBObj(theUltPar);
						// This runs once per match, so a node with two matching ultimate parents
						// is added to the hierarchy twice.
						theDWLHierarchyBObj.setDWLHierarchyNodeBObj(theNodeBObj);
		            }
		        }
		    }
        } catch (Exception ex) {
            DWLExceptionUtils.throwDWLBaseException(ex,
                                       new DWLReadException(ex.getMessage()),
                                       status,
                                       9L,
                                       "1045",
                                       "READERR",
                                       "11903",
                                       theDWLControl, errHandler);
        }
    }
    
    /**
     * This method does some additional pre- and post-processing before saving the <code> HierarchyBObj </code> to the database
     * @param hier <code> HierarchyBObj </code>
     * @param sTxnName 
     * @param bDoPrePost 
     * @return DWLHierarchyBObj <code> HierarchyBObj </code>
     * @throws DWLBaseException
     */
    private DWLHierarchyBObj saveHierarchy(DWLHierarchyBObj hier, String sTxnName, boolean bDoPrePost)
		throws DWLBaseException {
		DWLStatus status = getInitStatus(hier); //init the status

		// The transaction is an add only when there is no before-image. Callers mark an update by
		// setting the before-image first.
		boolean bAddTxn = hier.BeforeImage() == null; //determine add or update transaction
		
        try {
            //Perform prexecute
            DWLPrePostObject theDWLPrePostObject = null;
            if (bDoPrePost) {
                //Call preExecute for HierarchyBObj
                theDWLPrePostObject = new DWLPrePostObject();
                theDWLPrePostObject.setActionCategoryString((bAddTxn ? "add" : "update"));
                theDWLPrePostObject.setCurrentObject(hier);
                theDWLPrePostObject.setCurrentTransactionName((bAddTxn ? "addHierarchy_COMPONENT" : "updateHierarchy_COMPONENT"));
                theDWLPrePostObject.setDWLControl(hier.getControl());
                theDWLPrePostObject.setProcessLevel("Component");
                theDWLPrePostObject.setValidationFlag(true);
                theDWLPrePostObject.setStatus(status);
            
                preExecute(theDWLPrePostObject);
                //If skip execution flag or (update txn and redundant) return right away
               if ( theDWLPrePostObject.isSkipExecutionFlag() || (!bAddTxn && theDWLPrePostObject.isRedundantObject()) ) {
                    // Even on the early return, postExecute and addRecord or updateRecord still
                    // run, so post-processing matches a real save. Only this path copies the init
                    // status onto the object.
                    postExecute(theDWLPrePostObject);
                    if (bAddTxn) {
						hier.addRecord();
                    } else {
						hier.updateRecord();
                    }
					hier.setStatus(status);
					return hier;
				}
			}
            
            //Perform DAO calls
            saveHierarchyOnly(hier, bAddTxn);

            if(bDoPrePost)
            {
    		    postExecute(theDWLPrePostObject);
                
                //Call postExecute for Primary Object
                if (bAddTxn) {
					hier.addRecord();
                } else {
					hier.updateRecord();
                }
				// The returned object is whatever postExecute left as the current object, which
				// may differ from the one passed in.
				hier = (DWLHierarchyBObj) theDWLPrePostObject.getCurrentObject();
			}
		} catch (DWLBaseException baseEx) {
		    // Base exceptions, such as the DKERR duplicate-key error from saveHierarchyOnly, pass
		    // through unchanged so their codes survive. Only other exceptions are wrapped below.
		    throw baseEx;
		} catch (Exception ex) {
		    // The status comes from the object rather than the init status, so anything preExecute
		    // recorded on it is kept in the error.
		    status = hier.getStatus();
		    
		    String errCode = bAddTxn ? "INSERR" : "UPDERR";
		    // Reason codes are kept per object type and action. This method uses 11922 and 11923,
		    // nodes use 11924 and 11925, and relationships use 11926 and 11927.
		    String reasonCode = bAddTxn ? "11922" : "11923";
		    DWLExceptionUtils.throwDWLBaseException(ex, new DWLDataInvalidException(ex.getMessage()), status, 9L, "1045", errCode,
		                                   reasonCode, hier.getControl(), errHandler);
		}

		return hier;
	}
    
    /**
     * This method does some additional pre- and post-processing before saving the <code> HierarchyNodeBObj </code> to the database
     * @param node <code> HierarchyNodeBObj </code>
     * @param sTxnName 
     * @param bDoPrePost 
     * @return DWLHierarchyNodeBObj <code> HierarchyNodeBObj </code>
     * @throws Exception
     */
    private DWLHierarchyNodeBObj saveHierarchyNode(DWLHierarchyNodeBObj node, String sTxnName, boolean bDoPrePost)
		throws Exception {
		DWLStatus status = getInitStatus(node); //init the status

		// As with hierarchies, a missing before-image means an add.
		boolean bAddTxn = node.BeforeImage() == null; //determine add or update transaction
		
		try {
		    //Perform prexecute
		    DWLPrePostObject theDWLPrePostObject = null;
		    if (bDoPrePost) {
		        //Call preExecute for HierarchyNodeBObj
		        theDWLPrePostObject = new DWLPrePostObject();
		        theDWLPrePostObject.setActionCategoryString((bAddTxn ? "add" : "update"));
		        theDWLPrePostObject.setCurrentObject(node);
		        theDWLPrePostObject.setCurrentTransactionName((bAddTxn ? "addHierarchyNode_COMPONENT" : "updateHierarchyNode_COMPONENT"));
		        theDWLPrePostObject.setDWLControl(node.getControl());
		        theDWLPrePostObject.setProcessLevel("Component");
		        theDWLPrePostObject.setValidationFlag(true);
		        theDWLPrePostObject.setStatus(status);
		    
		        preExecute(theDWLPrePostObject);
		        //If skip execution flag or (update txn and redundant) return right away
		       if ( theDWLPrePostObject.isSkipExecutionFlag() || (!bAddTxn && theDWLPrePostObject.isRedundantObject()) ) {
		            postExecute(theDWLPrePostObject);
		            if (bAddTxn) {
						node.addRecord();
		            } else {
						node.updateRecord();
		            }
					node.setStatus(status);
					return node;
		        }
		    }
		    
		    //Perform DAO calls
		    saveHierarchyNodeOnly(node, bAddTxn);

            if (bDoPrePost) {
            	postExecute(theDWLPrePostObject);
        	
            	//Call postExecute for Primary Object
            	if (bAddTxn) {
					node.addRecord();
            	} else {
					node.updateRecord();
            	}
				// The caller gets the current object from the pre/post object, not necessarily the
				// same instance that was passed in.
				node = (DWLHierarchyNodeBObj) theDWLPrePostObject.getCurrentObject();
            }
        } catch (DWLBaseException baseEx) {
            throw baseEx;
        } catch (Exception ex) {
            status = node.getStatus();
            
            String errCode = bAddTxn ? "INSERR" : "UPDERR";
            String reasonCode = bAddTxn ? "11924" : "11925";
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLDataInvalidException(ex.getMessage()), status, 9L, "1045", errCode,
                                           reasonCode, node.getControl(), errHandler);
        }

        return node;
    }
    
    /** 
     * This method saves the <code> HierarchyNodeBObj </code> to the database
	 * @param node <code> HierarchyNodeBObj </code>
     * @param bAddTxn
     * @throws Exception
	 */
	private void saveHierarchyNodeOnly(DWLHierarchyNodeBObj node, boolean bAddTxn) throws Exception {
		HierarchyNodeLocal entity = null;

		// nodeHome is used directly below rather than through its getter, so this call must come
		// first or create and findByPrimaryKey would hit a null home.
		initHierarchyNodeLocalHome();

		// Set the update user and update tx id fields
		node.getEObjHierarchyNode().setLastUpdateTxId(new Long(node.getControl().getTxnId()));
		node.getEObjHierarchyNode().setLastUpdateUser(node.getControl().getRequesterName());

		//Create and populate the entity
		if (bAddTxn) {
			String strPluggableID = null;
			try {
				//Add Txn
				//use the supplied id from the business object as the primary key, if there is one
				strPluggableID = getSuppliedIdPKFromBObj(node);
				// An empty supplied id is normalised to null, so the key field is left unset and
				// doDuplicatedKeyRetry receives null rather than an empty string.
				if (isEmpty(strPluggableID)) {
					node.getEObjHierarchyNode().setHierarchyNodeIdPK(null);
					strPluggableID = null;
				} else {
					node.getEObjHierarchyNode().setHierarchyNodeIdPK(DWLFunctionUtils.getLongFromString(getSuppliedIdPKFromBObj(node)));
				}
				node.setPrimaryKeyBObj(null);
				entity = nodeHome.create(node.getEObjHierarchyNode());
				// The entity's own EObj replaces the node's, so keys and values assigned on create
				// are visible to the caller.
				node.setEObjHierarchyNode((EObjHierarchyNode) entity.getEObj());
			} catch (DuplicateKeyException dke) {
				// If there is a DuplicateKeyException, check if retry is necessary
				if (DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, node.getControl())) {
					// A retry re-enters the whole add path, which reads the supplied id again and
					// calls create again. Only doDuplicatedKeyRetry decides when the retries stop.
					saveHierarchyNodeOnly(node, true);
				} else {
					// When no retry is made, the duplicate is reported as DKERR with a fresh
					// status, not the node's status.
					String[] errParams = { node.getHierarchyNodeId(), node.getClass().getName() };
					DWLExceptionUtils.throwDWLDuplicateKeyException(new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)),
							new DWLStatus(), 9L,
							"1045", 
							"DKERR",
							"12", 
							node.getControl(), errHandler);
				}
			}
		} else {
			//Update Txn
			entity =
				nodeHome.findByPrimaryKey(
					new HierarchyNodeKey(node.getEObjHierarchyNode().getHierarchyNodeIdPK()));
			// The timestamp returned by the update is copied back so that a later update of the
			// same object carries the current last-update date.
			Timestamp aTimestamp = entity.update(node.getEObjHierarchyNode());
			node.getEObjHierarchyNode().setLastUpdateDt(aTimestamp);
		}
	}

    /** 
     * This method saves the <code> HierarchyBObj </code> to the database
     * @param hierarchyBObj <code> HierarchyBObj </code>
     * @param bAddTxn
     * @throws Exception
     */
    private void saveHierarchyOnly(DWLHierarchyBObj hierarchyBObj, boolean bAddTxn) throws Exception {
        HierarchyLocal entity = null;
        
        // hierHome is used directly below, so this call has to stay ahead of create and
        // findByPrimaryKey.
        initHierarchyLocalHome();
        
        // Set the update user and update tx id fields
        hierarchyBObj.getEObjHierarchy().setLastUpdateTxId(new Long(hierarchyBObj.getControl().getTxnId()));
        hierarchyBObj.getEObjHierarchy().setLastUpdateUser(hierarchyBObj.getControl().getRequesterName());

        //Create and populate the entity
        if (bAddTxn) {
            String strPluggableID = null;
            try {
                //Add Txn
                //use the supplied id from the business object as the primary key, if there is one
            	strPluggableID = getSuppliedIdPKFromBObj(hierarchyBObj);
            	// An empty supplied id becomes null, which leaves the key unset and passes null to
            	// the retry check.
            	if (isEmpty(strPluggableID)) {
            		strPluggableID = null;
                    hierarchyBObj.getEObjHierarchy().setHierarchyIdPK(null);
                } else {
                    hierarchyBObj.getEObjHierarchy().setHierarchyIdPK(DWLFunctionUtils.getLongFromString(getSuppliedIdPKFromBObj(hierarchyBObj)));
                }
                hierarchyBObj.setPrimaryKeyBObj(null);
                entity = hierHome.create(hierarchyBObj.getEObjHierarchy());
                hierarchyBObj.setEObjHierarchy((EObjHierarchy) entity.getEObj());
            } catch (DuplicateKeyException dke) {
                // If there is a DuplicateKeyException, check if retry is necessary
                if (DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, hierarchyBObj.getControl())) {
                    // The retry re-runs the full add path, including key selection and the audit
                    // fields, with no limit in this method.
                    saveHierarchyOnly(hierarchyBObj, true);
                } else {
				    String[] errParams = {hierarchyBObj.getHierarchyId(), hierarchyBObj.getClass().getName()};
                    DWLExceptionUtils.throwDWLDuplicateKeyException(new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)),
                    	new DWLStatus(), 
                    	9L,
                        "1045", 
                        "DKERR",
                        "12", 
                        hierarchyBObj.getControl(), errHandler);
                }
            }
        } else {
            //Update Txn
            entity = hierHome.findByPrimaryKey(new HierarchyKey(hierarchyBObj.getEObjHierarchy().getHierarchyIdPK()));
            // Updates find the row by the key already held in the EObj. An add must have set that
            // key beforehand.
            Timestamp aTimestamp = entity.update(hierarchyBObj.getEObjHierarchy());
            hierarchyBObj.getEObjHierarchy().setLastUpdateDt(aTimestamp);
        }
    }

    /**
     * This method does some additional pre- and post-processing before saving the <code> HierarchyRelationshipBObj </code> to the database
     * @param rel <code> HierarchyRelationshipBObj </code>
     * @param sTxnName 
     * @param bDoPrePost 
     * @return DWLHierarchyRelationshipBObj <code> HierarchyRelationshipBObj </code>
     * @throws Exception
     */
    private DWLHierarchyRelationshipBObj saveHierarchyRelationship(DWLHierarchyRelationshipBObj rel, String sTxnName, boolean bDoPrePost)
		throws Exception {
		DWLStatus status = getInitStatus(rel); //init the status
		
		// The before-image set by populateNodeBeforeImage is what turns this save into an update.
		boolean bAddTxn = (rel.BeforeImage() == null); //determine add or update transaction
		
        try {
            //Perform prexecute
            DWLPrePostObject theDWLPrePostObject = null;
            if (bDoPrePost) {
                //Call preExecute for HierarchyRelationshipBObj
                theDWLPrePostObject = new DWLPrePostObject();
                theDWLPrePostObject.setActionCategoryString((bAddTxn ? "add" : "update"));
                theDWLPrePostObject.setCurrentObject(rel);
                theDWLPrePostObject.setCurrentTransactionName((bAddTxn ? "addHierarchyRelationship_COMPONENT" : "updateHierarchyRelationship_COMPONENT"));
                theDWLPrePostObject.setDWLControl(rel.getControl());
                theDWLPrePostObject.setProcessLevel("Component");
                theDWLPrePostObject.setValidationFlag(true);
                theDWLPrePostObject.setStatus(status);
            
                preExecute(theDWLPrePostObject);
                //If skip execution flag or (update txn and redundant) return right away
               if ( theDWLPrePostObject.isSkipExecutionFlag() || (!bAddTxn && theDWLPrePostObject.isRedundantObject()) ) {
                    postExecute(theDWLPrePostObject);
                    if (bAddTxn) {
						rel.addRecord();
                    } else {
						rel.updateRecord();
                    }
					rel.setStatus(status);
					return rel;
				}
			}
            
            //Perform DAO calls
            saveHierarchyRelationshipOnly(rel, bAddTxn);

            if (bDoPrePost) {        		
            	postExecute(theDWLPrePostObject);

            	//Call postExecute for Primary Object
            	if (bAddTxn) {
					rel.addRecord();
            	} else {
					rel.updateRecord();
            	}
				// The returned relationship is the pre/post object's current object.
				rel = (DWLHierarchyRelationshipBObj) theDWLPrePostObject.getCurrentObject();
            }
        } catch (DWLBaseException baseEx) {
            throw baseEx;
        } catch (Exception ex) {
            // Non-base exceptions are wrapped with the relationship's own status and reason 11926
            // or 11927.
            status = rel.getStatus();
            
            String errCode = bAddTxn ? "INSERR" : "UPDERR";
            String reasonCode = bAddTxn ? "11926" : "11927";
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLDataInvalidException(ex.getMessage()), status, 9L, "1045", errCode,
            				reasonCode, rel.getControl(), errHandler);
        }

        return rel;
    }

}
