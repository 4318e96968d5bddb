package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLDataInvalidException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.hierarchy.datatable.HierarchyLocalHome;
import com.dalmeto.base.hierarchy.interfaces.IDWLHierarchy;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.ServiceLocator;
import com.dalmeto.base.util.StringUtils;
import java.util.Vector;
import javax.ejb.EJBLocalHome;

/**
 * The Hierarchy Component encapsulates component layer operations related to hierarchies,
 * hierarchy nodes, hierarchy relationships, and hierarchy ultimate parents.
 */
public class DWLHierarchyComponent
    extends DWLCommonComponent
    implements IDWLHierarchy {

    /**
     * Cached local home, looked up on first use by initHierarchyLocalHome and reused after that.
     */
    private HierarchyLocalHome hierHome = null;

    /**
     * This method handle hierarchy node before image.
     *
     * @param bObjHierarchy DWLHierarchyBObj
     * @throws DWLBaseException
     */
    private void handleHierarchyNodeBeforeImage(DWLHierarchyBObj
                                                bObjHierarchy) throws DWLBaseException {

        String hierarchyId = bObjHierarchy.getHierarchyId();
        DWLControl control = bObjHierarchy.getControl();
        //create a list to populate only those bobjs that have an
        //assigned primary key (i.e. are being updated)
        Vector updDWLHierarchyNodeList = new Vector();

        Vector vecDWLHierarchyNode = bObjHierarchy.getItemsDWLHierarchyNodeBObj();
        for (int i = 0; i < vecDWLHierarchyNode.size(); i++) {
            DWLHierarchyNodeBObj nodeBObj = (DWLHierarchyNodeBObj)
                vecDWLHierarchyNode.elementAt(i);
            String nodePK = nodeBObj.getHierarchyNodeId();
            if (StringUtils.isNonBlank(nodePK)) {
                updDWLHierarchyNodeList.add(nodeBObj);
            }
        }

        try {
            // With two or more updated nodes, all stored nodes of the hierarchy are read once and
            // matched in memory, rather than read one by one. With exactly one, loadBeforeImage
            // alone supplies its image. With none, nothing is read.
            if (updDWLHierarchyNodeList.size() > 1) {

                Vector listAllChildrenBeforeImage = getAllHierarchyNodesByHierarchyId(
                    hierarchyId, "ALL", control);

                //match each node with the corresponding entry in the before image list
                //and populate it if found
                for (int idx = 0; idx < updDWLHierarchyNodeList.size(); idx++) {

                    DWLHierarchyNodeBObj bobjUpdate = (DWLHierarchyNodeBObj)
                        updDWLHierarchyNodeList.elementAt(idx);
                    String idPKUpdate = bobjUpdate.getHierarchyNodeId();

                    for (int idxBeforeImage = 0;
                         idxBeforeImage < listAllChildrenBeforeImage.size();
                         idxBeforeImage++) {

                        DWLHierarchyNodeBObj bobjBeforeImage = (DWLHierarchyNodeBObj)
                            listAllChildrenBeforeImage.elementAt(idxBeforeImage);
                        String idBeforeImage = bobjBeforeImage.getHierarchyNodeId();

                        // The match ignores case. An updated node whose id is not in the stored
                        // list is left without a before image, and no error is raised here.
                        if (idPKUpdate.equalsIgnoreCase(idBeforeImage)) {
                            bobjUpdate.setBeforeImage(bobjBeforeImage);
                            // The before image is set before loadBeforeImage runs, so
                            // loadBeforeImage sees the matched image for each node.
                            loadBeforeImage(bobjUpdate);
                            break;
                        }
                    }
                }
            } else if (updDWLHierarchyNodeList.size() == 1) {
                DWLHierarchyNodeBObj updBobj = (DWLHierarchyNodeBObj)
                    updDWLHierarchyNodeList.elementAt(0);
                loadBeforeImage(updBobj);
            }
        } catch (DWLBaseException e) {
            throw e;
        } catch (Exception e) {
           DWLExceptionUtils.throwDWLBaseException(e,
               new DWLUpdateException(e.getMessage()),
               bObjHierarchy.getStatus(),
               9L,
               "1045",
               "UPDERR",
               "11949",
               bObjHierarchy.getControl(),
               errHandler );

        }
    }

    /**
     * This method handle hierarchy relationship before image.
     *
     * @param bObjHierarchyNode DWLHierarchyNodeBObj
     * @throws DWLBaseException
     */
     private void handleHierarchyRelationshipBeforeImage(
        DWLHierarchyNodeBObj bObjHierarchyNode) throws DWLBaseException {

        String hierarchyNodeId = bObjHierarchyNode.getHierarchyNodeId();
        DWLControl control = bObjHierarchyNode.getControl();
        //create a list to populate only those bobjs that have an
        //assigned primary key (i.e. are being updated)
        Vector updDWLHierarchyUltimateParentList = new Vector();

        Vector vecDWLHierarchyRelationship = bObjHierarchyNode.getItemsDWLHierarchyRelationshipBObj();
        for (int i = 0; i < vecDWLHierarchyRelationship.size(); i++) {
            DWLHierarchyRelationshipBObj relBObj = (DWLHierarchyRelationshipBObj)
                vecDWLHierarchyRelationship.elementAt(i);
            String upPK = relBObj.getHierarchyRelationshipId();
            if (StringUtils.isNonBlank(upPK)) {
                updDWLHierarchyUltimateParentList.add(relBObj);
            }
        }

        try {
            // Two or more updates are matched against one read of all relationships of this node.
            // A single update is read by its own id.
            if (updDWLHierarchyUltimateParentList.size() > 1) {

                Vector listAllChildrenBeforeImage = getAllHierarchyRelationshipsByNodeId(
                    hierarchyNodeId, "ALL", control);

                //match each relationship with the corresponding entry in the before image list
                //and populate it if found
                for (int idx = 0; idx < updDWLHierarchyUltimateParentList.size(); idx++) {

                    DWLHierarchyRelationshipBObj bobjUpdate = (DWLHierarchyRelationshipBObj)
                        updDWLHierarchyUltimateParentList.elementAt(idx);
                    String idPKUpdate = bobjUpdate.getHierarchyRelationshipId();

                    for (int idxBeforeImage = 0;
                         idxBeforeImage < listAllChildrenBeforeImage.size();
                         idxBeforeImage++) {

                        DWLHierarchyRelationshipBObj bobjBeforeImage = (DWLHierarchyRelationshipBObj)
                            listAllChildrenBeforeImage.elementAt(idxBeforeImage);
                        String idBeforeImage = bobjBeforeImage.getHierarchyRelationshipId();

                        if (idPKUpdate.equalsIgnoreCase(idBeforeImage)) {
                            bobjUpdate.setBeforeImage(bobjBeforeImage);
                            break;
                        }
                    }
                }
            } else if (updDWLHierarchyUltimateParentList.size() == 1) {
                DWLHierarchyRelationshipBObj updBobj = (DWLHierarchyRelationshipBObj)
                    updDWLHierarchyUltimateParentList.elementAt(0);
                DWLHierarchyRelationshipBObj beforeImageBobj =
                    getHierarchyRelationship(
                    updBobj.getHierarchyRelationshipId(), control);
                // Only the single-update path treats a missing stored relationship as an error
                // (reason 11947). In the bulk path an unmatched relationship is simply left
                // without a before image.
                if(beforeImageBobj == null) {
                    DWLExceptionUtils.throwDWLBaseException(
                        new DWLUpdateException(),
                        updBobj.getStatus(),
                        9L,
                        "1045",
                        "UPDERR",
                        "11947",
                        updBobj.getControl(),
                        errHandler);
                }
                updBobj.setBeforeImage(beforeImageBobj);
            }

        } catch (DWLBaseException e) {
            throw e;
        } catch (Exception e) {
            DWLExceptionUtils.throwDWLBaseException(e,
                new DWLUpdateException(e.getMessage()),
                bObjHierarchyNode.getStatus(),
                9L,
                "1045",
                "UPDERR",
                "11947",
                bObjHierarchyNode.getControl(),
                errHandler );
        }
    }

    /**
     * This method handle hierarchy ultimate parent beforeImage.
     *
     * @param bObjHierarchyNode DWLHierarchyNodeBObj
     * @throws DWLBaseException
     */
    private void handleHierarchyUltimateParentBeforeImage(
        DWLHierarchyNodeBObj bObjHierarchyNode) throws DWLBaseException {

        String hierarchyNodeId = bObjHierarchyNode.getHierarchyNodeId();
        DWLControl control = bObjHierarchyNode.getControl();
        //create a list to populate only those bobjs that have an
        //assigned primary key (i.e. are being updated)
        Vector updDWLHierarchyUltimateParentList = new Vector();

        Vector vecDWLHierarchyUltimateParents = bObjHierarchyNode.getItemsDWLHierarchyUltimateParentBObj();
        for (int i = 0; i < vecDWLHierarchyUltimateParents.size(); i++) {
            DWLHierarchyUltimateParentBObj upBObj = (DWLHierarchyUltimateParentBObj)
                vecDWLHierarchyUltimateParents.elementAt(i);
            String upPK = upBObj.getHierarchyUltimateParentId();
            if (StringUtils.isNonBlank(upPK)) {
                updDWLHierarchyUltimateParentList.add(upBObj);
            }
        }

        try {
            // Two or more updates are matched against one read of all ultimate parents of this
            // node. A single update is read by its own id.
            if (updDWLHierarchyUltimateParentList.size() > 1) {

                Vector listAllChildrenBeforeImage = getAllHierarchyUltimateParentsByNodeId(
                    hierarchyNodeId, "ALL", control);

                //match each ultimate parent with the corresponding entry in the before image list
                //and populate it if found
                for (int idx = 0; idx < updDWLHierarchyUltimateParentList.size(); idx++) {

                    DWLHierarchyUltimateParentBObj bobjUpdate = (DWLHierarchyUltimateParentBObj)
                        updDWLHierarchyUltimateParentList.elementAt(idx);
                    String idPKUpdate = bobjUpdate.getHierarchyUltimateParentId();

                    for (int idxBeforeImage = 0;
                         idxBeforeImage < listAllChildrenBeforeImage.size();
                         idxBeforeImage++) {

                        DWLHierarchyUltimateParentBObj bobjBeforeImage = (DWLHierarchyUltimateParentBObj)
                            listAllChildrenBeforeImage.elementAt(idxBeforeImage);
                        String idBeforeImage = bobjBeforeImage.getHierarchyUltimateParentId();

                        if (idPKUpdate.equalsIgnoreCase(idBeforeImage)) {
                            bobjUpdate.setBeforeImage(bobjBeforeImage);
                            break;
                        }
                    }
                }
            } else if (updDWLHierarchyUltimateParentList.size() == 1) {
                DWLHierarchyUltimateParentBObj updBobj = (DWLHierarchyUltimateParentBObj)
                    updDWLHierarchyUltimateParentList.elementAt(0);
                DWLHierarchyUltimateParentBObj beforeImageBobj =
                    getHierarchyUltimateParent(updBobj.getHierarchyUltimateParentId(),
                                               control);
                // As with relationships, only the single-update path fails on a missing stored
                // ultimate parent, here with reason 11948.
                if(beforeImageBobj == null) {
                    DWLExceptionUtils.throwDWLBaseException(
                          new DWLUpdateException(),
                          updBobj.getStatus(),
                          9L,
                          "1045",
                          "UPDERR",
                          "11948",
                          updBobj.getControl(),
                          errHandler);
                }
                updBobj.setBeforeImage(beforeImageBobj);
            }

        } catch (DWLBaseException e) {
            throw e;
        } catch (Exception e) {
            DWLExceptionUtils.throwDWLBaseException(e,
                new DWLUpdateException(e.getMessage()),
                bObjHierarchyNode.getStatus(),
                9L,
                "1045",
                "UPDERR",
                "11948",
                bObjHierarchyNode.getControl(),
                errHandler );
        }
    }

    /**
     * This method handle next ancestor level nodes.
     *
     * @param theNodeBObj hierarchy node object
     * @param vecNodes a vector of hierarchy node object
     * @param vecRels a vector of hierarchy relationship object
     * @param vecUltPars a vector of hierarchy ultimate parent object
     * @return a vector of next ancestor level nodes
     * @exception Exception
     * @exception DWLBaseException
     */
    private Vector handleNextAncestorLevelNodes(
        DWLHierarchyNodeBObj theNodeBObj, Vector vecNodes,
        Vector vecRels, Vector vecUltPars) throws Exception {
        DWLControl theDWLControl = theNodeBObj.getControl();
        // A fresh status is used for the error report rather than the node's own status, so a read
        // failure here does not mark the node's status.
        DWLStatus status = new DWLStatus();
        Vector vecNextLevelNodes = new Vector();
        try {
            String nodeId = theNodeBObj.getHierarchyNodeId();

            // A null relationship list yields an empty result. A null node list makes every
            // relationship skip the inner search.
            if (vecRels != null) {
                for (int i = 0; i < vecRels.size(); i++) {
                    DWLHierarchyRelationshipBObj theRel = (
                        DWLHierarchyRelationshipBObj) vecRels.elementAt(
                        i);
                    String theParentNodeId = theRel.getParentNodeId();
                    String theChildNodeId = theRel.getChildNodeId();
                    //Only nodes with a child node ID that matches the supplied node's ID
                    //can possibly be an ancestor of the supplied node
                    if (theChildNodeId != null &&
                        !theChildNodeId.trim().equalsIgnoreCase("") &&
                        theChildNodeId.compareTo(nodeId) == 0
                        && vecNodes != null) {
                        for (int j = 0; j < vecNodes.size(); j++) {
                            DWLHierarchyNodeBObj theNode = (
                                DWLHierarchyNodeBObj) vecNodes.
                                elementAt(j);
                            String tempNodeId = theNode.
                                getHierarchyNodeId();
                            if (tempNodeId != null &&
                                !tempNodeId.trim().equalsIgnoreCase("")
                                &&
                                tempNodeId.compareTo(theParentNodeId) ==
                                0) {
                                // Each matched parent gets its own relationships and ultimate
                                // parents filled in before it is added, so the caller can keep
                                // climbing from it.
                                populateRelationshipsAndUltimateParent(
                                    theNode, vecRels, vecUltPars);
                                // One entry is added per matching relationship. A parent reached
                                // through two relationships appears twice.
                                vecNextLevelNodes.addElement(theNode);
                                break;
                            }
                        }
                    }

                }
            }
        } catch (DWLBaseException baseEx) {

            throw baseEx;

        } catch (Exception ex) {

            DWLExceptionUtils.throwDWLBaseException(ex,
                new DWLReadException(ex.getMessage()), status,
                9L,
                "1045",
                "READERR",
                "11903",
                theDWLControl,
                errHandler);

        }
        return vecNextLevelNodes;
    }

    /**
     * This method handle next descendent level nodes.
     *
     * @param theNodeBObj hierarchy node object
     * @param vecNodes a vector of hierarchy node object
     * @param vecRels a vector of hierarchy relationship object
     * @param vecUltPars a vector of hierarchy ultimate parent object
     * @return a vector of next descendent level nodes
     * @exception Exception
     * @exception DWLBaseException
     */


    private Vector handleNextDescendentLevelNodes(
        DWLHierarchyNodeBObj theNodeBObj, Vector vecNodes,
        Vector vecRels, Vector vecUltPars) throws Exception {
        DWLControl theDWLControl = theNodeBObj.getControl();
        DWLStatus status = new DWLStatus();
        Vector vecNextLevelNodes = new Vector();
        try {
            String nodeId = theNodeBObj.getHierarchyNodeId();

            if (vecRels != null) {
                for (int i = 0; i < vecRels.size(); i++) {
                    DWLHierarchyRelationshipBObj theRel = (
                        DWLHierarchyRelationshipBObj) vecRels.elementAt(
                        i);
                    String theParentNodeId = theRel.getParentNodeId();
                    String theChildNodeId = theRel.getChildNodeId();
                    //Only nodes with a parent node ID that matches the supplied node's ID
                    //can possibly be a descendant of the supplied node
                    if (theParentNodeId != null &&
                        !theParentNodeId.trim().equalsIgnoreCase("") &&
                        theParentNodeId.compareTo(nodeId) == 0
                        && vecNodes != null) {
                        for (int j = 0; j < vecNodes.size(); j++) {
                            DWLHierarchyNodeBObj theNode = (
                                DWLHierarchyNodeBObj) vecNodes.
                                elementAt(j);
                            String tempNodeId = theNode.
                                getHierarchyNodeId();
                            if (tempNodeId != null &&
                                !tempNodeId.trim().equalsIgnoreCase("")
                                &&
                                tempNodeId.compareTo(theChildNodeId) ==
                                0) {
                                populateRelationshipsAndUltimateParent(
                                    theNode, vecRels, vecUltPars);
                                vecNextLevelNodes.addElement(theNode);
                                break;
                            }
                        }
                    }

                }
            }
        } catch (DWLBaseException baseEx) {

            throw baseEx;

        } catch (Exception ex) {

            DWLExceptionUtils.throwDWLBaseException(ex,
                new DWLReadException(ex.getMessage()), status,
                9L,
                "1045",
                "READERR",
                "11903",
                theDWLControl,
                errHandler);

        }
        return vecNextLevelNodes;
    }

    /**
     * This method handle a piece of a hierarchy.
     *
     * @param hierPiece piece of a hierarchy
     * @param sTxnName custom hierarchy service name
     * @param bAddTxn whether is add operation
     * @return the piece of a hierarchy
     * @exception DWLBaseException
     */


    private DWLCommon handlePiece(DWLCommon hierPiece, String sTxnName,
                                  boolean bAddTxn) throws DWLBaseException {

        try {
            DWLStatus status = getInitStatus(hierPiece);
            status.setStatus(0L);

            // Edits are checked for carrying no change before any lookup. Adds skip this check.
            if(bAddTxn == false)
                ValidateIfPieceHasNoUpdate(hierPiece);

            //Find the hierarchy id this piece belongs to
            String sHierarchyId = findHierarchyId(hierPiece, bAddTxn);

            //Get the whole hierarchy object
            DWLHierarchyBObj wholeHierarchy = null;
            // Adding a whole hierarchy starts from an empty shell holding only its ids, since
            // nothing is stored for it yet. Every other request reads the stored hierarchy so the
            // change can be applied to it and validated in full.
            if (hierPiece instanceof DWLHierarchyBObj && bAddTxn) {
                wholeHierarchy = new DWLHierarchyBObj();
                wholeHierarchy.setObjectReferenceId(
                    ( (DWLHierarchyBObj) hierPiece).getObjectReferenceId());
                wholeHierarchy.setHierarchyId(
                    ( (DWLHierarchyBObj) hierPiece).getHierarchyId());
            } else {
                wholeHierarchy = getHierarchy(sHierarchyId,
                                              "1",
                                              "ALL",
                                              hierPiece.getControl());
            }

            //apply default settings
            applyDefaultBehaviors(hierPiece);

            //Apply add txn or edit txn on the whole hierarchy
            applyRequestOnWholeHierarchy(wholeHierarchy, hierPiece);

            //Validate whole hierarchyBObj
            validateWholeHierarchy(wholeHierarchy, hierPiece);

            //If status says there is error, throw it and exit
            status = hierPiece.getStatus();
            // Status 9 marks an error collected by the validation above. Throwing here stops the
            // request before any save is attempted.
            if (status.getStatus() == 9L) {
                DWLDataInvalidException ex =
                    new DWLDataInvalidException();
                ex.setStatus(status);
                throw ex;
            }

            // Always true here, so every save below runs its pre and post steps.
            boolean bDoPrePost = true;
            if (hierPiece instanceof DWLHierarchyBObj) {
                saveHierarchy( (DWLHierarchyBObj) hierPiece, sTxnName,
                              bDoPrePost);
            }

            //Call save for every Node (and Child Nodes if Txn is Hierarchy)
            if (hierPiece instanceof DWLHierarchyBObj ||
                hierPiece instanceof DWLHierarchyNodeBObj) {
                Vector vecNodes = null;
                if (hierPiece instanceof DWLHierarchyBObj) {
                    vecNodes = ( (DWLHierarchyBObj) hierPiece).
                        getItemsDWLHierarchyNodeBObj();
                } //End if Txn is Hierarchy
                else {
                    // A node request saves just that node, wrapped in a one-element list so the
                    // same loop serves both cases.
                    vecNodes = new Vector();
                    vecNodes.addElement(hierPiece);
                }
                for (int idx = 0; idx < vecNodes.size(); idx++) {
                    DWLHierarchyNodeBObj bObj = (DWLHierarchyNodeBObj)
                        vecNodes.elementAt(idx);
                    //populate hierarchy id
                    if (hierPiece instanceof DWLHierarchyBObj) {
                        String strId = bObj.getHierarchyId();
                        // A node whose hierarchy id is empty, or equal to the hierarchy's object
                        // reference id, is pointed at the hierarchy's real id. Any other value is
                        // kept.
                        if (isEmpty(strId) ||
                            strId.equals(((DWLHierarchyBObj) hierPiece).
                                         getObjectReferenceId())) {
                            bObj.setHierarchyId( ( (DWLHierarchyBObj) hierPiece).
                                                getHierarchyId());
                        }
                    }

                    saveHierarchyNode(bObj, sTxnName, bDoPrePost);
                }
            }

            //Call save for every UP (and Child Nodes' UP if Txn is Hierarchy)
            if (hierPiece instanceof DWLHierarchyBObj ||
                hierPiece instanceof DWLHierarchyNodeBObj ||
                hierPiece instanceof DWLHierarchyUltimateParentBObj) {
                Vector vecUPs = null;
                if (hierPiece instanceof DWLHierarchyBObj) {
                    // For a hierarchy request this collects the ultimate parents held across its
                    // nodes.
                    vecUPs = ( (DWLHierarchyBObj) hierPiece).
                        retrieveAllUltimateParents();
                } //End if Txn is Hierarchy
                else if (hierPiece instanceof DWLHierarchyNodeBObj) {
                    vecUPs = ( (DWLHierarchyNodeBObj) hierPiece).
                        getItemsDWLHierarchyUltimateParentBObj();
                } //End if Txn is Node
                else {
                    vecUPs = new Vector();
                    vecUPs.addElement(hierPiece);
                }
                for (int idx = 0; idx < vecUPs.size(); idx++) {
                    DWLHierarchyUltimateParentBObj bObj = (
                        DWLHierarchyUltimateParentBObj) vecUPs.elementAt(idx);

                    //populate hierarchy node Id
                    if (hierPiece instanceof DWLHierarchyNodeBObj) {
                        String strId = bObj.getHierarchyNodeId();
                        // Only a node request fills in the ultimate parent's node id. For a
                        // whole-hierarchy request the ids held on each ultimate parent are used as
                        // they are.
                        if (isEmpty(strId) ||
                            strId.equals(((DWLHierarchyNodeBObj) hierPiece).
                                         getObjectReferenceId())) {
                            bObj.setHierarchyNodeId( ( (DWLHierarchyNodeBObj)
                                hierPiece).getHierarchyNodeId());
                        }
                    }
                    saveHierarchyUltimateParent(bObj, sTxnName, bDoPrePost);
                }
            }

            //Call save for every Relationship (and Child Nodes' Rels if Txn is Hierarchy)
            if (hierPiece instanceof DWLHierarchyBObj ||
                hierPiece instanceof DWLHierarchyNodeBObj ||
                hierPiece instanceof DWLHierarchyRelationshipBObj) {
                Vector vecRels = null;
                if (hierPiece instanceof DWLHierarchyBObj) {
                    // For a hierarchy request this collects the relationships held across its
                    // nodes.
                    vecRels = ( (DWLHierarchyBObj) hierPiece).
                        retrieveAllNodeRelationships();

                    /*populate related node ids: a relationship that refers to
                        a node by its object reference id gets that node's
                        hierarchy node id */
                    Vector vecNodes = ( (DWLHierarchyBObj) hierPiece).
                        getItemsDWLHierarchyNodeBObj();
                    for (int i = 0; i < vecRels.size(); i++) {
                        DWLHierarchyRelationshipBObj rel = (
                            DWLHierarchyRelationshipBObj) vecRels.
                            elementAt(i);
                        String strId = rel.getParentNodeId();
                        if (!isEmpty(strId)) { //populate only if parent id available
                            for (int idx = 0; idx < vecNodes.size();
                                 idx++) {
                                DWLHierarchyNodeBObj bObj = (
                                    DWLHierarchyNodeBObj) vecNodes.
                                    elementAt(idx);
                                if (strId.equals(bObj.
                                    getObjectReferenceId())) {
                                    rel.setParentNodeId(bObj.
                                        getHierarchyNodeId());
                                    break;
                                }
                            }

                        }
                        //set child id
                        strId = rel.getChildNodeId();
                        if (!isEmpty(strId)) { //populate only if child id available
                            for (int idx = 0; idx < vecNodes.size();
                                 idx++) {
                                DWLHierarchyNodeBObj bObj = (
                                    DWLHierarchyNodeBObj) vecNodes.
                                    elementAt(idx);
                                if (strId.equals(bObj.
                                    getObjectReferenceId())) {
                                    rel.setChildNodeId(bObj.
                                        getHierarchyNodeId());
                                    break;
                                }
                            }
                        }
                    }
                } //End if Txn is Hierarchy
                else if (hierPiece instanceof DWLHierarchyNodeBObj) {
                    vecRels = ( (DWLHierarchyNodeBObj) hierPiece).
                        getItemsDWLHierarchyRelationshipBObj();
                }
                //End if Txn is Node
                else {
                    vecRels = new Vector();
                    vecRels.addElement(hierPiece);
                }
                for (int idx = 0; idx < vecRels.size(); idx++) {
                    DWLHierarchyRelationshipBObj bObj = (
                        DWLHierarchyRelationshipBObj) vecRels.elementAt(idx);
                    // For a node request, an empty end or an end equal to the node's object
                    // reference id becomes this node's id. A relationship with both ends empty
                    // therefore links the node to itself.
                    if (hierPiece instanceof DWLHierarchyNodeBObj) {
                        String strId = bObj.getChildNodeId();
                        if (isEmpty(strId) ||
                            strId.equals(((DWLHierarchyNodeBObj) hierPiece).
                                         getObjectReferenceId())) {
                            bObj.setChildNodeId( ( (DWLHierarchyNodeBObj)
                                hierPiece).getHierarchyNodeId());
                        }
                        strId = bObj.getParentNodeId();
                        if (isEmpty(strId) ||
                            strId.equals(((DWLHierarchyNodeBObj) hierPiece).
                                         getObjectReferenceId())) {
                            bObj.setParentNodeId( ( (DWLHierarchyNodeBObj)
                                hierPiece).getHierarchyNodeId());
                        }
                    }
                    saveHierarchyRelationship(bObj, sTxnName, bDoPrePost);
                }
            }

        }
        catch (DWLBaseException baseEx) {
            throw baseEx;
        } catch (Exception ex) {
              {
                DWLStatus status = hierPiece.getStatus();
                // Errors not already of the base type are reported as INSERR with reason 13 for
                // adds and as UPDERR with reason 14 for edits.
                String errCode = bAddTxn? "INSERR":"UPDERR";
                String reasonCode = bAddTxn?"13":"14";

                DWLExceptionUtils.throwDWLBaseException(ex,
                        new DWLBaseException(ex.getMessage()),
                        status,
                        9L,
                        "1045",
                        errCode,
                        reasonCode,
                        hierPiece.getControl(),
                        errHandler);

            }
        }
        // The same object that was passed in is returned, carrying any ids and values set during
        // the saves.
        return hierPiece;
    }

     /**
     * This method looks up the hierarchy local home if it has not been obtained yet.
     *
     * @exception Exception
     */
    private void initHierarchyLocalHome() throws Exception {
        //Get the Home interface if it does not exist.
        if (hierHome == null) {
            ServiceLocator serviceLocator = ServiceLocator.getInstance();
            EJBLocalHome home =
                serviceLocator.getLocalHome(
                "ejb/com/dalmeto/base/hierarchy/datatable/Hierarchy");
            hierHome = (HierarchyLocalHome) home;
        }
    }
}
