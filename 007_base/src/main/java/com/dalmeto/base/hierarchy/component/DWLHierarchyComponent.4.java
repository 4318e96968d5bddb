package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.codetable.DWLEObjCdHierarchyTp;
import com.dalmeto.base.codetable.helper.DWLCodeTableHelper;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.hierarchy.interfaces.IDWLHierarchy;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.bobj.query.BObjQuery;

import java.sql.Timestamp;
import java.util.Vector;

public class DWLHierarchyComponent extends DWLCommonComponent implements IDWLHierarchy {

	/**
	 * One code-table helper per component instance, used to resolve the hierarchy type name and
	 * category.
	 */
	private DWLCodeTableHelper ctHelper = new DWLCodeTableHelper();

	public DWLHierarchyBObj getHierarchy(String hierarchyIdPk, String inquiryLevel, String filter, DWLControl theDWLControl) throws Exception {
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLStatus status = new DWLStatus();

		// All three parameters are required; blank or whitespace-only values are rejected with the
		// generic missing-parameter error before any pre-processing runs.
		if (hierarchyIdPk == null || hierarchyIdPk.trim().equals("") || inquiryLevel == null || inquiryLevel.trim().equals("") || filter == null || filter.trim().equals("")) {

			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(), status, 9L, "99", "READERR",
					"1", theDWLControl, errHandler);

		}
		// only inquiry levels 0 and 1 are supported
		if (Integer.parseInt(inquiryLevel) < 0 || Integer.parseInt(inquiryLevel) > 1)
		{

			// A non-numeric inquiryLevel makes the parseInt call above throw NumberFormatException
			// before the try block, so it is not converted into a read error the way later
			// failures are.
			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(), status, 9L, "1045", "READERR",
					"894", theDWLControl, errHandler);

		}

		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getHierarchy_COMPONENT");
			theDWLPrePostObject.setDWLControl(theDWLControl);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { hierarchyIdPk, inquiryLevel, filter });

			// Calling Pre processing
			preExecute(theDWLPrePostObject);

			// When pre-processing sets the skip flag, the query is never run, but post-processing
			// still runs and whatever object pre-processing stored is returned, which may be null.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {

				// Calling Post processing (if any)
				postExecute(theDWLPrePostObject);
				return (DWLHierarchyBObj) theDWLPrePostObject.getCurrentObject();
			}

			DWLHierarchyBObj theDWLHierarchyBObj;
			new DWLHierarchyResultSetProcessor();
			BObjQuery bObjQuery = null;
			// If historical data needs to be retrieved.
			String asOfDate = (String) theDWLControl.get("inquire_as_of_date");
			Timestamp tsAsOfDate = null;
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "1045", "600", status, theDWLControl);
				bObjQuery = getBObjQueryFactory().createHierarchyBObjQuery("HIERARCHY_HISTORY_QUERY", theDWLControl);
				// A non-numeric ID throws NumberFormatException here; the catch below wraps it as
				// read error 11901.
				bObjQuery.setParameter(0, new Long(hierarchyIdPk));
				// The history query takes the same as-of timestamp at both positions 1 and 2.
				bObjQuery.setParameter(1, tsAsOfDate);
				bObjQuery.setParameter(2, tsAsOfDate);
			}
			else {
				bObjQuery = getBObjQueryFactory().createHierarchyBObjQuery("HIERARCHY_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(hierarchyIdPk));
			}

			// No matching row leaves the result null; null is stored and returned without raising
			// an error.
			theDWLHierarchyBObj = (DWLHierarchyBObj) bObjQuery.getSingleResult();

			if (theDWLHierarchyBObj != null) {
				String hierarchyType = theDWLHierarchyBObj.getHierarchyType();
				if (hierarchyType != null && !hierarchyType.trim().equals("")) {
					DWLEObjCdHierarchyTp aHierarchyValue;
					// The language ID in the control must be a numeric string. If it is missing or
					// not a number, Long construction throws and the whole inquiry fails as read
					// error 11901.
					aHierarchyValue = (DWLEObjCdHierarchyTp) ctHelper.getCodeTableRecord(new Long(hierarchyType), "CdHierarchyTp", new Long((String) theDWLControl.get("langId")), null);
					if (aHierarchyValue != null) {
						theDWLHierarchyBObj.setHierarchyValue(aHierarchyValue.getname());
						// The category code may be absent, so it is copied only when present,
						// while the category value is copied even if null.
						if (aHierarchyValue.gethier_cat_tp_cd() != null) {
							theDWLHierarchyBObj.setHierarchyCatType(aHierarchyValue.gethier_cat_tp_cd().toString());
						}
						theDWLHierarchyBObj.setHierarchyCatValue(aHierarchyValue.gethier_cat_value());
					}
				}

				Vector vecNodes = null;
				Vector vecRels = null;
				// Fetch all relationships in the hierarchy
				if (Integer.parseInt(inquiryLevel.trim()) >= 1) {
					vecRels = getAllHierarchyRelationshipsByHierarchyId(theDWLHierarchyBObj.getHierarchyId(), filter, theDWLControl);
				}
				// Fetch all nodes in the hierarchy
				vecNodes = getAllHierarchyNodesByHierarchyId(theDWLHierarchyBObj.getHierarchyId(), filter, theDWLControl);
				// Fetch all ultimate parents in the hierarchy
				Vector vecUltPars = getAllHierarchyUltimateParentsByHierarchyId(theDWLHierarchyBObj.getHierarchyId(), filter, theDWLControl);

				// the hierarchy is populated with all the parents always
				//
				// if the Node list is not null, retrieve additional information
				// about the node.
				if (vecNodes != null) {
					DWLHierarchyNodeBObj hierNodeBObj = null;
					for (int i = 0; i < vecNodes.size(); i++) {
						hierNodeBObj = (DWLHierarchyNodeBObj) vecNodes.elementAt(i);
						if (Integer.parseInt(inquiryLevel.trim()) >= 1) {
							// At level 1 each node gets its relationships and ultimate parents and
							// is attached to the hierarchy. At level 0 nodes are not attached
							// here; only populateUltimateParent is called with the hierarchy.
							populateRelationshipsAndUltimateParent(hierNodeBObj, vecRels, vecUltPars);
							// assign all the nodes into the hierarchy
							theDWLHierarchyBObj.setDWLHierarchyNodeBObj((DWLHierarchyNodeBObj) vecNodes.elementAt(i));
						}
						else {
							populateUltimateParent(hierNodeBObj, theDWLHierarchyBObj, vecUltPars);
						}
					}
				}
			}

			theDWLPrePostObject.setCurrentObject(theDWLHierarchyBObj);

			// Call post processing (if any)
			postExecute(theDWLPrePostObject);

		}
		catch (DWLBaseException baseEx) {
			// Base exceptions from pre/post processing or helper lookups pass through unchanged,
			// so their own error codes are kept rather than being rewrapped as read error 11901.
			throw baseEx;
		}
		catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9L, "1045",
					"READERR", "11901", theDWLControl, errHandler);

		}
		// The result is read back after postExecute, so post-processing can replace the object
		// built above.
		return (DWLHierarchyBObj) theDWLPrePostObject.getCurrentObject();
	}

	public DWLHierarchyBObj getHierarchyByNodeId(String nodeIdPk, DWLControl theDWLControl) throws Exception {
		DWLStatus status = new DWLStatus();
		String strHierarchyId = getHierarchyIdByNodeId(nodeIdPk, theDWLControl);
		// A node with no hierarchy ID fails with 11921; the detail names the node as
		// "HierarchyNode:Id:<nodeIdPk>".
		if (strHierarchyId == null) {
			DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(), status, 9L, "1045", "READERR",
					"11921", theDWLControl, new String[0], "HierarchyNode:Id:" + nodeIdPk, errHandler);
		}
		// Always inquires at full level 1 with the "ALL" filter, whatever the caller would use for
		// getHierarchy.
		return getHierarchy(strHierarchyId, "1", "ALL", theDWLControl);
	}

	public DWLHierarchyNodeBObj getHierarchyNode(String nodeIdPk, DWLControl theDWLControl) throws Exception {
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLStatus status = new DWLStatus();

		if (nodeIdPk == null || nodeIdPk.trim().equals("")) {

			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(), status, 9L, "99", "READERR",
					"1", theDWLControl, errHandler);

		}

		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getHierarchyNode_COMPONENT");
			theDWLPrePostObject.setDWLControl(theDWLControl);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { nodeIdPk });

			// Calling Pre processing
			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {

				// Calling Post processing (if any)
				postExecute(theDWLPrePostObject);
				return (DWLHierarchyNodeBObj) theDWLPrePostObject.getCurrentObject();
			}

			DWLHierarchyNodeBObj theDWLHierarchyNodeBObj;
			BObjQuery bObjQuery = null;
			// If historical data needs to be retrieved.
			String asOfDate = (String) theDWLControl.get("inquire_as_of_date");
			Timestamp tsAsOfDate = null;
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "1045", "600", status, theDWLControl);
				bObjQuery = getBObjQueryFactory().createHierarchyNodeBObjQuery("HIERARCHY_HISTORY_NODE_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(nodeIdPk));
				bObjQuery.setParameter(1, tsAsOfDate);
				bObjQuery.setParameter(2, tsAsOfDate);
			}
			else {
				bObjQuery = getBObjQueryFactory().createHierarchyNodeBObjQuery("HIERARCHY_NODE_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(nodeIdPk));
			}
			// As with the hierarchy lookup, a missing node yields null and skips all relationship
			// and ultimate-parent loading.
			theDWLHierarchyNodeBObj = (DWLHierarchyNodeBObj) bObjQuery.getSingleResult();

			if (theDWLHierarchyNodeBObj != null) {
				// Also populate designation value
				setNodeDesignationValue(theDWLHierarchyNodeBObj, theDWLControl);

				// Relationships are always filtered to "ACTIVE" here, even when an as-of date
				// selected a historical node.
				Vector vecRels1 = getAllHierarchyRelationshipsByParentNodeId(theDWLHierarchyNodeBObj.getHierarchyNodeId(), "ACTIVE", theDWLControl);
				if (vecRels1 != null) {
					for (int j = 0; j < vecRels1.size(); j++) {
						theDWLHierarchyNodeBObj.setDWLHierarchyRelationshipBObj((DWLHierarchyRelationshipBObj) vecRels1.elementAt(j));
					}
				}

				// Relationships where the node is the parent and where it is the child go into the
				// same list on the node, parent-side first.
				Vector vecRels2 = getAllHierarchyRelationshipsByChildNodeId(theDWLHierarchyNodeBObj.getHierarchyNodeId(), "ACTIVE", theDWLControl);
				if (vecRels2 != null) {
					for (int j = 0; j < vecRels2.size(); j++) {
						theDWLHierarchyNodeBObj.setDWLHierarchyRelationshipBObj((DWLHierarchyRelationshipBObj) vecRels2.elementAt(j));
					}
				}

				Vector vecUltPars = getAllHierarchyUltimateParentsByNodeId(theDWLHierarchyNodeBObj.getHierarchyNodeId(), "ACTIVE", theDWLControl);
				if (vecUltPars != null) {
					for (int k = 0; k < vecUltPars.size(); k++) {
						theDWLHierarchyNodeBObj.setDWLHierarchyUltimateParentBObj((DWLHierarchyUltimateParentBObj) vecUltPars.elementAt(k));
					}
				}
			}
			theDWLPrePostObject.setCurrentObject(theDWLHierarchyNodeBObj);

			// Call post processing (if any)
			postExecute(theDWLPrePostObject);

		}
		catch (DWLBaseException baseEx) {
			throw baseEx;
		}
		catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9L, "1045",
					"READERR", "11903", theDWLControl, errHandler);

		}

		return (DWLHierarchyNodeBObj) theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * Builds a label from the first non-empty of Id, ObjectReferenceId and Description, in that
	 * order. For example, a node with ID 12 and the name flag set gives
	 * "DWLHierarchyNodeBObj:Id:12". If all three are empty, only the prefix is returned, or ""
	 * without the flag.
	 */
	static String getHierarchyPieceIdentifier(DWLCommon hierPiece, boolean bPrintObjectName) {
		StringBuffer strBuf = new StringBuffer();
		String sIdPk = null;

		if (bPrintObjectName) {
			// The simple class name is taken after the last dot; for a class without a package,
			// lastIndexOf returns -1 and the whole name is kept.
			String strTemp = hierPiece.getClass().getName();
			strBuf.append(strTemp.substring(strTemp.lastIndexOf(".") + 1)).append(":");
		}

		if (hierPiece instanceof DWLHierarchyBObj) {
			sIdPk = ((DWLHierarchyBObj) hierPiece).getHierarchyId();
		}
		else if (hierPiece instanceof DWLHierarchyNodeBObj) {
			sIdPk = ((DWLHierarchyNodeBObj) hierPiece).getHierarchyNodeId();
		}
		else if (hierPiece instanceof DWLHierarchyUltimateParentBObj) {
			sIdPk = ((DWLHierarchyUltimateParentBObj) hierPiece).getHierarchyUltimateParentId();
		}
		else if (hierPiece instanceof DWLHierarchyRelationshipBObj) {
			sIdPk = ((DWLHierarchyRelationshipBObj) hierPiece).getHierarchyRelationshipId();
		}
		if (!isEmpty(sIdPk)) {
			strBuf.append("Id:").append(sIdPk);
		}
		else {

			// For a type not matched above, sIdPk is still null, so the label falls through to the
			// object reference ID.
			sIdPk = hierPiece.getObjectReferenceId();
			if (!isEmpty(sIdPk)) {
				strBuf.append("ObjectReferenceId:").append(sIdPk);
			}
			else {

				if (hierPiece instanceof DWLHierarchyBObj) {
					sIdPk = ((DWLHierarchyBObj) hierPiece).getDescription();
				}
				else if (hierPiece instanceof DWLHierarchyNodeBObj) {
					sIdPk = ((DWLHierarchyNodeBObj) hierPiece).getDescription();
				}
				else if (hierPiece instanceof DWLHierarchyUltimateParentBObj) {
					sIdPk = ((DWLHierarchyUltimateParentBObj) hierPiece).getDescription();
				}
				else if (hierPiece instanceof DWLHierarchyRelationshipBObj) {
					sIdPk = ((DWLHierarchyRelationshipBObj) hierPiece).getDescription();
				}
				if (!isEmpty(sIdPk)) {
					strBuf.append("Description:").append(sIdPk);
				}
			}
		}
		return strBuf.toString();
	}

	public DWLHierarchyRelationshipBObj getHierarchyRelationship(String relationshipIdPk, DWLControl theDWLControl) throws Exception {
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLStatus status = new DWLStatus();

		if (relationshipIdPk == null || relationshipIdPk.trim().equals("")) {
			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(), status, 9L, "99", "READERR",
					"1", theDWLControl, errHandler);
		}

		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getHierarchyRelationship_COMPONENT");
			theDWLPrePostObject.setDWLControl(theDWLControl);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { relationshipIdPk });

			// Calling Pre processing
			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {

				// Calling Post processing (if any)
				postExecute(theDWLPrePostObject);
				return (DWLHierarchyRelationshipBObj) theDWLPrePostObject.getCurrentObject();
			}

			DWLHierarchyRelationshipBObj theDWLHierarchyRelationshipBObj;
			BObjQuery bObjQuery = null;
			// If historical data needs to be retrieved.
			String asOfDate = (String) theDWLControl.get("inquire_as_of_date");
			Timestamp tsAsOfDate = null;
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "1045", "600", status, theDWLControl);
				bObjQuery = getBObjQueryFactory().createHierarchyRelationshipBObjQuery("HIERARCHY_RELATIONSHIP_HISTORY_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(relationshipIdPk));
				bObjQuery.setParameter(1, tsAsOfDate);
				bObjQuery.setParameter(2, tsAsOfDate);
			}
			else {
				bObjQuery = getBObjQueryFactory().createHierarchyRelationshipBObjQuery("HIERARCHY_RELATIONSHIP_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(relationshipIdPk));
			}

			theDWLHierarchyRelationshipBObj = (DWLHierarchyRelationshipBObj) bObjQuery.getSingleResult();
			// No child objects are loaded for a relationship; the single query result is returned
			// as is.
			theDWLPrePostObject.setCurrentObject(theDWLHierarchyRelationshipBObj);

			// Call post processing (if any)
			postExecute(theDWLPrePostObject);

		}
		catch (DWLBaseException baseEx) {
			throw baseEx;
		}
		catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9L, "1045",
					"READERR", "11904", theDWLControl, errHandler);

		}

		return (DWLHierarchyRelationshipBObj) theDWLPrePostObject.getCurrentObject();
	}

	public DWLHierarchyUltimateParentBObj getHierarchyUltimateParent(String hierarchyUltParId, DWLControl theDWLControl) throws Exception {
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLStatus status = new DWLStatus();

		if (hierarchyUltParId == null || hierarchyUltParId.trim().equals("")) {

			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(), status, 9L, "99", "READERR",
					"1", theDWLControl, errHandler);

		}

		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getHierarchyUltimateParent_COMPONENT");
			theDWLPrePostObject.setDWLControl(theDWLControl);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { hierarchyUltParId });

			// Calling Pre processing
			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {

				// Calling Post processing (if any)
				postExecute(theDWLPrePostObject);
				return (DWLHierarchyUltimateParentBObj) theDWLPrePostObject.getCurrentObject();
			}

			DWLHierarchyUltimateParentBObj theDWLHierarchyUltimateParentBObj;
			BObjQuery bObjQuery = null;
			// If historical data needs to be retrieved.
			String asOfDate = (String) theDWLControl.get("inquire_as_of_date");
			Timestamp tsAsOfDate = null;
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "1045", "600", status, theDWLControl);
				bObjQuery = getBObjQueryFactory().createHierarchyUltimateParentBObjQuery("HIERARCHY_ULTIMATE_PARENT_HISTORY_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(hierarchyUltParId));
				bObjQuery.setParameter(1, tsAsOfDate);
				bObjQuery.setParameter(2, tsAsOfDate);
			}
			else {
				bObjQuery = getBObjQueryFactory().createHierarchyUltimateParentBObjQuery("HIERARCHY_ULTIMATE_PARENT_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(hierarchyUltParId));
			}

			theDWLHierarchyUltimateParentBObj = (DWLHierarchyUltimateParentBObj) bObjQuery.getSingleResult();
			theDWLPrePostObject.setCurrentObject(theDWLHierarchyUltimateParentBObj);

			// Call post processing (if any)
			postExecute(theDWLPrePostObject);

		}
		catch (DWLBaseException baseEx) {
			throw baseEx;
		}
		catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9L, "1045",
					"READERR", "11905", theDWLControl, errHandler);

		}

		return (DWLHierarchyUltimateParentBObj) theDWLPrePostObject.getCurrentObject();
	}

	static void addError(DWLStatus status, DWLControl theControl, IDWLErrorMessage myErrHandler, String sErrorReasonCode, DWLCommon hierPiece) {
		addError(status, theControl, myErrHandler, sErrorReasonCode, null, new DWLCommon[] { hierPiece });
	}

	/**
	 * Null entries are skipped, and the remaining labels are joined with " - ". For example, node
	 * 5 and relationship 7 give "DWLHierarchyNodeBObj:Id:5 - DWLHierarchyRelationshipBObj:Id:7".
	 */
	static void addError(DWLStatus status, DWLControl theControl, IDWLErrorMessage myErrHandler, String sErrorReasonCode, String sPreText, DWLCommon[] aryHierPieces) {
		StringBuffer strBuf = new StringBuffer();
		for (int idx = 0; idx < aryHierPieces.length; idx++) {
			DWLCommon hierPiece = aryHierPieces[idx];
			if (hierPiece != null) {
				if (strBuf.length() > 0) {
					strBuf.append(" - ");
				}
				strBuf.append(DWLHierarchyComponent.getHierarchyPieceIdentifier(hierPiece, true));
			}
		}
		if (sPreText != null)
			strBuf.insert(0, sPreText);
		addError(status, theControl, myErrHandler, sErrorReasonCode, strBuf.toString());
	}

	/**
	 * Adds the error to the status and sets the status to 9, even if errors were already present.
	 */
	static void addError(DWLStatus status, DWLControl theControl, IDWLErrorMessage myErrHandler, String sErrorReasonCode, String sDetail) {
		DWLError error = myErrHandler.getErrorMessage("1045", "DIERR", sErrorReasonCode, theControl, new String[0]);
		error.setDetail(sDetail);
		status.addError(error);
		status.setStatus(9L);
	}

}
