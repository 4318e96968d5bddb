package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.hierarchy.interfaces.IDWLHierarchy;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.bobj.query.BObjQuery;

import java.sql.Timestamp;
import java.util.Vector;

/**
 * Every read in this component follows the same order: check the inputs, fill a DWLPrePostObject,
 * run preExecute, pick a query by as-of date and filter, store the result, and run postExecute.
 * Any exception other than a DWLBaseException is rethrown as a read error.
 */
public class DWLHierarchyComponent extends DWLCommonComponent implements IDWLHierarchy {

	//----------------------------------------------------------------------------------------------
	// METHODS SECTION
	//----------------------------------------------------------------------------------------------
	
	/*
	 * Gets all the node descendents of a specific node
	 *
	 * @param nodeIdPk Input.  The Primary Key (ID) of the node whose descendents will be retrieved.
	 * @param theDWLControl Input. This name-value pair list.
	 * Returns Vector. This is the Vector of Hierarchy Nodes.  In addition, each node in the Vector
	 *                 will have all of its relationships and ultimate parents loaded.
	 */
	public Vector getAllHierarchyNodeDescendents(String nodeIdPk, DWLControl theDWLControl) throws Exception {
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLStatus status = new DWLStatus();
		// This check runs before the pre/post object is set up, so blank input fails without
		// preExecute or postExecute being run. The exception is raised outside the try block and
		// is not rewrapped.
		if ((nodeIdPk == null) || (nodeIdPk.trim().equals("")) ) {
			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(), status,
					9L, "99", "READERR",
					"1", theDWLControl, errHandler);
		}
		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllHierarchyNodeDescendents"+"_COMPONENT");
			theDWLPrePostObject.setDWLControl(theDWLControl);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[]{nodeIdPk});
			preExecute(theDWLPrePostObject);
			// When preExecute sets the skip flag, the query is not run. postExecute still runs,
			// and the caller gets whatever current object the pre/post object holds.
			if(theDWLPrePostObject.isSkipExecutionFlag()){
				postExecute(theDWLPrePostObject);
				return (Vector)theDWLPrePostObject.getCurrentObject();
			}
			
			BObjQuery bObjQuery = null;
						
			// A non-blank inquire_as_of_date in the control switches to the history query. That
			// query binds the converted timestamp to parameters 1 and 2.
			String asOfDate = (String) theDWLControl.get("inquire_as_of_date");
			Timestamp tsAsOfDate = null;
			if (StringUtils.isNonBlank(asOfDate)) {
				// If the date cannot be converted, the DWLBaseException raised here passes through
				// the first catch unchanged.
				tsAsOfDate = getPITHistoryDate(asOfDate, "1045", "600", status, theDWLControl);
				bObjQuery = getBObjQueryFactory().createHierarchyNodeBObjQuery("HIERARCHY_HISTORY_NODE_QUERY", theDWLControl);
				// A non-numeric id makes the Long constructor throw NumberFormatException. The
				// generic catch turns that into a read error.
				bObjQuery.setParameter(0, new Long(nodeIdPk));				
				bObjQuery.setParameter(1, tsAsOfDate);
				bObjQuery.setParameter(2, tsAsOfDate);
			} else {
				bObjQuery = getBObjQueryFactory().createHierarchyNodeBObjQuery("HIERARCHY_NODE_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(nodeIdPk));
			}

			Vector vecHierarchyNodes = (Vector)bObjQuery.getResults();
			// If the query returns no row, elementAt(0) throws, and the generic catch reports it
			// as a read error rather than returning an empty Vector.
			DWLHierarchyNodeBObj hierNodeBObj = (DWLHierarchyNodeBObj)vecHierarchyNodes.elementAt(0);
			
			// Relationships where this node is the parent. Both these and the child-side
			// relationships below go through the same setter, so the node holds both kinds in one
			// set.
			Vector vecRels1 = getAllHierarchyRelationshipsByParentNodeId(hierNodeBObj.getHierarchyNodeId(), "ACTIVE", theDWLControl);
			if (vecRels1 != null) {
				for(int j=0; j<vecRels1.size(); j++)
					hierNodeBObj.setDWLHierarchyRelationshipBObj(((DWLHierarchyRelationshipBObj)vecRels1.elementAt(j)));
			}
			
			// Get the relationships in which this node is the child
			Vector vecRels2 = getAllHierarchyRelationshipsByChildNodeId(hierNodeBObj.getHierarchyNodeId(), "ACTIVE", theDWLControl);
			if (vecRels2 != null) {
				for(int j=0; j<vecRels2.size(); j++)
					hierNodeBObj.setDWLHierarchyRelationshipBObj(((DWLHierarchyRelationshipBObj)vecRels2.elementAt(j)));
			}
			
			
			Vector vecUltPars = getAllHierarchyUltimateParentsByNodeId(hierNodeBObj.getHierarchyNodeId(), "ACTIVE", theDWLControl);
			if (vecUltPars != null) {
				for(int k=0; k<vecUltPars.size(); k++)
					hierNodeBObj.setDWLHierarchyUltimateParentBObj(((DWLHierarchyUltimateParentBObj)vecUltPars.elementAt(k)));
			}
			// The requested node is always the first element, followed by the descendents in the
			// order handleDescendent returns them.
			Vector vecNodes = new Vector();
			vecNodes.addElement(hierNodeBObj);
			// See if there are any children
			if (vecRels1 != null)  {
				Vector vecDescs = new Vector();
				// Get all nodes for this hierarchy
				Vector vecChildNodes = getAllHierarchyNodesByHierarchyId(hierNodeBObj.getHierarchyId(), "ACTIVE", theDWLControl);
				// Get all relationships for this hierarchy
				Vector vecChildRels = getAllHierarchyRelationshipsByHierarchyId(hierNodeBObj.getHierarchyId(), "ACTIVE", theDWLControl);
				// Get all ultimate parents for this hierarchy
				Vector vecChildUltPars = getAllHierarchyUltimateParentsByHierarchyId(hierNodeBObj.getHierarchyId(), "ACTIVE", theDWLControl);
				// Handle the descendents
				vecDescs = handleDescendent(hierNodeBObj, vecChildNodes, vecChildRels, vecChildUltPars);
				if (vecDescs != null)  {
					for (int m=0; m<vecDescs.size(); m++) {
						vecNodes.addElement(vecDescs.elementAt(m));
					}
				}
			}
			
			theDWLPrePostObject.setCurrentObject(vecNodes);
			postExecute(theDWLPrePostObject);
		}
		catch(DWLBaseException baseEx){
			throw baseEx;
		}
		catch(Exception ex){
			// Node reads report reason code "11903" here, and relationship reads report "11904".
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status,
					9L, "1045", "READERR",
					"11903", theDWLControl, errHandler);
		}
		// The result comes from the pre/post object after postExecute has run, not from the local
		// vecNodes.
		return (Vector)theDWLPrePostObject.getCurrentObject();
	}
	
	/*
	 * Gets all hierarchy nodes for the given hierarchy
	 *
	 * @param hierarchyId Input.  The Primary Key (ID) of the hierarchy for which to look up nodes.
	 * @param filter      Input.  The filter flag.  Can be ACTIVE, INACTIVE or ALL.
	 * @param theDWLControl Input .  name-value list.
	 *
	 * Returns Vector. This is the Vector of Hierarchy Nodes
	 */
	public Vector getAllHierarchyNodesByHierarchyId(String hierarchyId, String filter, DWLControl theDWLControl) throws Exception {
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLStatus status = new DWLStatus();
		// The filter is required even though history mode ignores it.
		if (  (hierarchyId == null) || (hierarchyId.trim().equals("")) || (filter == null) || (filter.trim().equals(""))  ) {
			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(), status,
					9L, "99", "READERR",
					"1", theDWLControl, errHandler);
		}
		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllHierarchyNodesByHierarchyId"+"_COMPONENT");
			theDWLPrePostObject.setDWLControl(theDWLControl);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[]{hierarchyId,filter});
			preExecute(theDWLPrePostObject);
			if(theDWLPrePostObject.isSkipExecutionFlag()){
				postExecute(theDWLPrePostObject);
				return (Vector)theDWLPrePostObject.getCurrentObject();
			}
			
			BObjQuery bObjQuery = null;
			
			String asOfDate = (String) theDWLControl.get("inquire_as_of_date");
			Timestamp tsAsOfDate = null;
			// With an as-of date, the history query is used for every filter value, including
			// INACTIVE and ALL.
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "1045", "600", status, theDWLControl);
				bObjQuery = getBObjQueryFactory().createHierarchyNodeBObjQuery("HIERARCHY_NODES_HISTORY_BY_HIERARCHY_ID_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(hierarchyId));
				bObjQuery.setParameter(1, tsAsOfDate);
				bObjQuery.setParameter(2, tsAsOfDate);
			}
			else {
				// The comparison is exact and case-sensitive. Any value other than "ACTIVE" or
				// "INACTIVE", including "all", falls through to the ALL query.
				if (filter.equals("ACTIVE")) {
					bObjQuery = getBObjQueryFactory().createHierarchyNodeBObjQuery("HIERARCHY_NODES_BY_HIERARCHY_ID_ACTIVE_QUERY", theDWLControl);   
					bObjQuery.setParameter(0, new Long(hierarchyId));
					// ACTIVE and INACTIVE bind the current time, taken once per call, as parameter
					// 1. The ALL query binds only the id.
					bObjQuery.setParameter(1, new Timestamp(System.currentTimeMillis()));
				}
				else if (filter.equals("INACTIVE")) {
					bObjQuery = getBObjQueryFactory().createHierarchyNodeBObjQuery("HIERARCHY_NODES_BY_HIERARCHY_ID_INACTIVE_QUERY", theDWLControl); 
					bObjQuery.setParameter(0, new Long(hierarchyId));
					bObjQuery.setParameter(1, new Timestamp(System.currentTimeMillis()));
				}
				else {
					bObjQuery = getBObjQueryFactory().createHierarchyNodeBObjQuery("HIERARCHY_NODES_BY_HIERARCHY_ID_ALL_QUERY", theDWLControl); 
					bObjQuery.setParameter(0, new Long(hierarchyId));
				}
			}
			
			Vector vecHierarchyNodes = (Vector)bObjQuery.getResults();

			// A null result is allowed here. Each node gets its designation value set before
			// postExecute sees the Vector.
			for (int i=0; vecHierarchyNodes != null && i<vecHierarchyNodes.size(); i++) {
				setNodeDesignationValue((DWLHierarchyNodeBObj)vecHierarchyNodes.elementAt(i), theDWLControl);
			}
			theDWLPrePostObject.setCurrentObject(vecHierarchyNodes);
			postExecute(theDWLPrePostObject);
		}
		catch(DWLBaseException baseEx){
			throw baseEx;
		}
		catch(Exception ex){
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status,
					9L, "1045", "READERR",
					"11903", theDWLControl, errHandler);
		}
		return (Vector)theDWLPrePostObject.getCurrentObject();
	}
	
	/*
	 * Gets all hierarchy relationships for which the given node is a child node.
	 *
	 * @param nodeId Input.  The Primary Key (ID) of the node whose relationships will be retrieved.
	 * @param filter Input.  The filter flag.  Can be ACTIVE, INACTIVE or ALL.
	 * Returns Vector. This is the Vector of Hierarchy Relationships.
	 */
	public Vector getAllHierarchyRelationshipsByChildNodeId(String nodeId, String filter, DWLControl theDWLControl) throws Exception {
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLStatus status = new DWLStatus();
		if ((nodeId == null) || (nodeId.trim().equals("")) || (filter == null) || (filter.trim().equals(""))) {
			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(), status,
					9L, "99", "READERR",
					"1", theDWLControl, errHandler);
		}
		try {
			theDWLPrePostObject.setActionCategoryString("view");
			// This method uses the same transaction name as getAllHierarchyRelationshipsByNodeId.
			// Pre/post handling keyed on that name applies to both.
			theDWLPrePostObject.setCurrentTransactionName("getAllHierarchyRelationshipsByNodeId"+"_COMPONENT");
			theDWLPrePostObject.setDWLControl(theDWLControl);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[]{nodeId,filter});
			preExecute(theDWLPrePostObject);
			if(theDWLPrePostObject.isSkipExecutionFlag()){
				postExecute(theDWLPrePostObject);
				return (Vector)theDWLPrePostObject.getCurrentObject();
			}
			
			BObjQuery bObjQuery = null;
			
			String asOfDate = (String) theDWLControl.get("inquire_as_of_date");
			Timestamp tsAsOfDate = null;
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "1045", "600", status, theDWLControl);
				bObjQuery = getBObjQueryFactory().createHierarchyRelationshipBObjQuery("HIERARCHY_RELATIONSHIPS_HISTORY_BY_CHILD_NODE_ID__QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(nodeId));
				bObjQuery.setParameter(1, tsAsOfDate);
				bObjQuery.setParameter(2, tsAsOfDate);
			}
			else {
				if (filter.equals("ACTIVE")) {
					bObjQuery = getBObjQueryFactory().createHierarchyRelationshipBObjQuery("HIERARCHY_RELATIONSHIPS_BY_CHILD_NODE_ID_ACTIVE_QUERY", theDWLControl);
					bObjQuery.setParameter(0, new Long(nodeId));
					bObjQuery.setParameter(1, new Timestamp(System.currentTimeMillis()));

				}
				else if (filter.equals("INACTIVE")) {
					bObjQuery = getBObjQueryFactory().createHierarchyRelationshipBObjQuery("HIERARCHY_RELATIONSHIPS_BY_CHILD_NODE_ID_INACTIVE_QUERY", theDWLControl);
					bObjQuery.setParameter(0, new Long(nodeId));
					bObjQuery.setParameter(1, new Timestamp(System.currentTimeMillis()));

				}
				else {
					bObjQuery = getBObjQueryFactory().createHierarchyRelationshipBObjQuery("HIERARCHY_RELATIONSHIPS_BY_CHILD_NODE_ID_ALL_QUERY", theDWLControl);
					bObjQuery.setParameter(0, new Long(nodeId));
				}
			}
			
			// The Vector is stored without any per-element processing and may be null.
			Vector vecHierarchyRelationships = (Vector)bObjQuery.getResults();
			theDWLPrePostObject.setCurrentObject(vecHierarchyRelationships);
			postExecute(theDWLPrePostObject);
		}
		catch(DWLBaseException baseEx){
			throw baseEx;
		}
		catch(Exception ex){
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status,
					9L, "1045", "READERR",
					"11904", theDWLControl, errHandler);
		}
		return (Vector)theDWLPrePostObject.getCurrentObject();
	}
	
	

	/*
	 * Gets all hierarchy relationships for a given hierarchy
	 *
	 * @param hierarchyId Input.  The Primary Key (ID) of the hierarchy
	 * @param filter Input.  The filter flag.  Can be ACTIVE, INACTIVE or ALL.
	 * @param theDWLControl Input .  name-value list.
	 *
	 * Returns Vector. This is the Vector of Hierarchy Relationships.
	 */
	public Vector getAllHierarchyRelationshipsByHierarchyId(String hierarchyId, String filter, DWLControl theDWLControl) throws Exception {
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLStatus status = new DWLStatus();
		if ((hierarchyId == null) || (hierarchyId.trim().equals("")) || (filter == null) || (filter.trim().equals("")) ) {
			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(), status,
					9L, "99", "READERR",
					"1", theDWLControl, errHandler);
		}
		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllHierarchyRelationshipsByHierarchyId"+"_COMPONENT");
			theDWLPrePostObject.setDWLControl(theDWLControl);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[]{hierarchyId, filter});
			preExecute(theDWLPrePostObject);
			if(theDWLPrePostObject.isSkipExecutionFlag()){
				postExecute(theDWLPrePostObject);
				return (Vector)theDWLPrePostObject.getCurrentObject();
			}
			
			BObjQuery bObjQuery = null;
			
			String asOfDate = (String) theDWLControl.get("inquire_as_of_date");
			Timestamp tsAsOfDate = null;
			// With an as-of date, the filter is not consulted. The history query takes the id plus
			// the same timestamp twice.
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "1045", "600", status, theDWLControl);
				bObjQuery = getBObjQueryFactory().createHierarchyRelationshipBObjQuery("HIERARCHY_RELATIONSHIPS_HISTORY_BY_HIERARCHY_ID_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(hierarchyId));
				bObjQuery.setParameter(1, tsAsOfDate);
				bObjQuery.setParameter(2, tsAsOfDate);
			}
			else {
				if (filter.equals("ACTIVE")) {
					bObjQuery = getBObjQueryFactory().createHierarchyRelationshipBObjQuery("HIERARCHY_RELATIONSHIPS_BY_HIERARCHY_ID_ACTIVE_QUERY", theDWLControl);
					bObjQuery.setParameter(0, new Long(hierarchyId));
					bObjQuery.setParameter(1, new Timestamp(System.currentTimeMillis()));
					

				}
				else if (filter.equals("INACTIVE")) {
					bObjQuery = getBObjQueryFactory().createHierarchyRelationshipBObjQuery("HIERARCHY_RELATIONSHIPS_BY_HIERARCHY_ID_INACTIVE_QUERY", theDWLControl);
					bObjQuery.setParameter(0, new Long(hierarchyId));
					bObjQuery.setParameter(1, new Timestamp(System.currentTimeMillis()));
					
				}
				else {
					bObjQuery = getBObjQueryFactory().createHierarchyRelationshipBObjQuery("HIERARCHY_RELATIONSHIPS_BY_HIERARCHY_ID_ALL_QUERY", theDWLControl);
					bObjQuery.setParameter(0, new Long(hierarchyId));
				}
			}
			
			Vector vecHierarchyRelationships = (Vector)bObjQuery.getResults();
			theDWLPrePostObject.setCurrentObject(vecHierarchyRelationships);
			postExecute(theDWLPrePostObject);
		}
		catch(DWLBaseException baseEx){
			throw baseEx;
		}
		catch(Exception ex){
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status,
					9L, "1045", "READERR",
					"11904", theDWLControl, errHandler);
		}
		return (Vector)theDWLPrePostObject.getCurrentObject();
	}
	
	/*
	 * Gets all hierarchy relationships in which the given node takes part
	 *
	 * @param nodeId Input.  The Primary Key (ID) of the node whose relationships will be retrieved.
	 * @param filter Input.  The filter flag.  Can be ACTIVE, INACTIVE or ALL.
	 * Returns Vector. This is the Vector of Hierarchy Relationships.
	 */
	public Vector getAllHierarchyRelationshipsByNodeId(String nodeId, String filter, DWLControl theDWLControl) throws Exception {
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLStatus status = new DWLStatus();
		
		if ((nodeId == null) || (nodeId.trim().equals("")) || (filter == null) || (filter.trim().equals(""))) {
			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(), status,
					9L, "99", "READERR",
					"1", theDWLControl, errHandler);
		}
		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllHierarchyRelationshipsByNodeId"+"_COMPONENT");
			theDWLPrePostObject.setDWLControl(theDWLControl);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[]{nodeId, filter});
			preExecute(theDWLPrePostObject);
			if(theDWLPrePostObject.isSkipExecutionFlag()){
				postExecute(theDWLPrePostObject);
				return (Vector)theDWLPrePostObject.getCurrentObject();
			}
			
			BObjQuery bObjQuery = null;
			
			String asOfDate = (String) theDWLControl.get("inquire_as_of_date");
			Timestamp tsAsOfDate = null;
			// The history variant binds the node id only once, at parameter 0. The current-state
			// variants bind it twice.
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "1045", "600", status, theDWLControl);
				bObjQuery = getBObjQueryFactory().createHierarchyRelationshipBObjQuery("HIERARCHY_RELATIONSHIPS_HISTORY_BY_NODE_ID_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(nodeId));
				bObjQuery.setParameter(1, tsAsOfDate);
				bObjQuery.setParameter(2, tsAsOfDate);
			}
			else {
			
				if (filter.equals("ACTIVE")) {
					bObjQuery = getBObjQueryFactory().createHierarchyRelationshipBObjQuery("HIERARCHY_RELATIONSHIPS_BY_NODE_ID_ACTIVE_QUERY", theDWLControl);
					// The node id goes into both parameter 0 and parameter 1. This lets the query
					// match relationships where the node is either the parent or the child. The
					// timestamp therefore moves to parameter 2.
					bObjQuery.setParameter(0, new Long(nodeId));
					bObjQuery.setParameter(1, new Long(nodeId));
					bObjQuery.setParameter(2, new Timestamp(System.currentTimeMillis()));

				}
				else if (filter.equals("INACTIVE")) {
					bObjQuery = getBObjQueryFactory().createHierarchyRelationshipBObjQuery("HIERARCHY_RELATIONSHIPS_BY_NODE_ID_INACTIVE_QUERY", theDWLControl);
					bObjQuery.setParameter(0, new Long(nodeId));
					bObjQuery.setParameter(1, new Long(nodeId));
					bObjQuery.setParameter(2, new Timestamp(System.currentTimeMillis()));

				}
				else {
					// The ALL variant still binds the node id twice but takes no timestamp.
					bObjQuery = getBObjQueryFactory().createHierarchyRelationshipBObjQuery("HIERARCHY_RELATIONSHIPS_BY_NODE_ID_ALL_QUERY", theDWLControl);
					bObjQuery.setParameter(0, new Long(nodeId));
					bObjQuery.setParameter(1, new Long(nodeId));
				}
			}
			
			Vector vecHierarchyRelationships = (Vector)bObjQuery.getResults();
			theDWLPrePostObject.setCurrentObject(vecHierarchyRelationships);
			postExecute(theDWLPrePostObject);
		}
		catch(DWLBaseException baseEx){
			throw baseEx;
		}
		catch(Exception ex){
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status,
					9L, "1045", "READERR",
					"11904", theDWLControl, errHandler);
		}
		return (Vector)theDWLPrePostObject.getCurrentObject();
	}

}
