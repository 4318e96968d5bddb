package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLDataInvalidException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.hierarchy.interfaces.IDWLHierarchy;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import java.sql.Timestamp;
import java.util.Vector;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DWLHierarchyComponent extends DWLCommonComponent implements
		IDWLHierarchy {

	// Flags a piece that has no id with error 11931. A piece of any other type is never flagged.
	private void ValidateIfPieceHasNoUpdate(DWLCommon hierPiece) {
        boolean bSetStatus = false;
        if (hierPiece instanceof DWLHierarchyBObj) {
            bSetStatus = isEmpty(((DWLHierarchyBObj) hierPiece).getHierarchyId());
        } else if (hierPiece instanceof DWLHierarchyNodeBObj) {
            bSetStatus = isEmpty(((DWLHierarchyNodeBObj) hierPiece).getHierarchyNodeId());
        } else if (hierPiece instanceof DWLHierarchyUltimateParentBObj) {
            bSetStatus = isEmpty(((DWLHierarchyUltimateParentBObj) hierPiece).getHierarchyUltimateParentId());
        } else if (hierPiece instanceof DWLHierarchyRelationshipBObj) {
            bSetStatus = isEmpty(((DWLHierarchyRelationshipBObj) hierPiece).getHierarchyRelationshipId());
        }
        if (bSetStatus) {
            DWLExceptionUtils.addErrorToStatus(hierPiece.getStatus(),
                    9L, "1045", "DIERR", "11931",
                    hierPiece.getControl(), this.errHandler);
        }
    }

	// Overwrites the scalar fields of dest with those of src, then merges the nodes. A node with
	// an empty id is appended as new; one with an id must already be in dest. An unknown id adds
	// 11913 to src's status and the loop goes on rather than stopping.
	private void applyChanges2Hierarchy(DWLHierarchyBObj dest,
			DWLHierarchyBObj src) throws Exception {
		dest.setComponentID(src.getComponentID());
		dest.setHierarchyId(src.getHierarchyId());
		dest.setName(src.getName());
		dest.setStartDate(src.getStartDate());
		dest.setEndDate(src.getEndDate());
		Vector vecNodesRqst = src.getItemsDWLHierarchyNodeBObj();
		for (int idx1 = 0; idx1 < vecNodesRqst.size(); idx1++) {
			DWLHierarchyNodeBObj nodeRqst = (DWLHierarchyNodeBObj) vecNodesRqst
					.elementAt(idx1);
			String strId = nodeRqst.getHierarchyNodeId();
			if (isEmpty(strId)) {
				dest.setDWLHierarchyNodeBObj(nodeRqst);
			} else {
				DWLHierarchyNodeBObj nodeWhole = findNodeInHierarchy(dest,
						strId);
				if (nodeWhole == null) {
					DWLExceptionUtils.addErrorToStatus(src.getStatus(),
							9L, "1045", "DIERR", "11913",
							src.getControl(), getHierarchyPieceIdentifier(
									nodeRqst, true), this.errHandler);
				} else {
					applyChanges2HierarchyNode(nodeWhole, nodeRqst);
				}
			}
		}
	}

	// Same merge rule one level down: unknown ultimate parent ids add 11917 and unknown
	// relationship ids add 11918. Both are recorded on the request node's status.
	private void applyChanges2HierarchyNode(DWLHierarchyNodeBObj dest,
			DWLHierarchyNodeBObj src) throws Exception {
		dest.setComponentID(src.getComponentID());
		dest.setHierarchyNodeId(src.getHierarchyNodeId());
		dest.setHierarchyId(src.getHierarchyId());
		dest.setEntityName(src.getEntityName());
		dest.setInstancePK(src.getInstancePK());
		dest.setDescription(src.getDescription());
		dest.setStartDate(src.getStartDate());
		dest.setEndDate(src.getEndDate());
		Vector vecUPsRqst = src.getItemsDWLHierarchyUltimateParentBObj();
		int idx1;
		for (idx1 = 0; idx1 < vecUPsRqst.size(); idx1++) {
			DWLHierarchyUltimateParentBObj upRqst = (DWLHierarchyUltimateParentBObj) vecUPsRqst
					.elementAt(idx1);
			String strId = upRqst.getHierarchyUltimateParentId();
			if (isEmpty(strId)) {
				dest.setDWLHierarchyUltimateParentBObj(upRqst);
			} else {
				DWLHierarchyUltimateParentBObj upWhole = findUltimateParentInHierarchyNode(
						dest, strId);
				if (upWhole == null) {
					DWLExceptionUtils.addErrorToStatus(src.getStatus(),
							9L, "1045", "DIERR", "11917",
							src.getControl(), getHierarchyPieceIdentifier(
									upRqst, true), this.errHandler);
				} else {
					applyChanges2HierarchyUltimateParent(upWhole, upRqst);
				}
			}
		}
		Vector vecRelsRqst = src.getItemsDWLHierarchyRelationshipBObj();
		for (idx1 = 0; idx1 < vecRelsRqst.size(); idx1++) {
			DWLHierarchyRelationshipBObj relRqst = (DWLHierarchyRelationshipBObj) vecRelsRqst
					.elementAt(idx1);
			String strId = relRqst.getHierarchyRelationshipId();
			if (isEmpty(strId)) {
				dest.setDWLHierarchyRelationshipBObj(relRqst);
			} else {
				DWLHierarchyRelationshipBObj relWhole = findRelationshipInHierarchyNode(
						dest, strId);
				if (relWhole == null) {
					DWLExceptionUtils.addErrorToStatus(src.getStatus(),
							9L, "1045", "DIERR", "11918",
							src.getControl(), getHierarchyPieceIdentifier(
									relRqst, true), this.errHandler);
				} else {
					applyChanges2HierarchyRelationship(relWhole, relRqst);
				}
			}
		}
	}

	private void applyChanges2HierarchyRelationship(
			DWLHierarchyRelationshipBObj dest, DWLHierarchyRelationshipBObj src)
			throws Exception {
		dest.setComponentID(src.getComponentID());
		dest.setHierarchyRelationshipId(src.getHierarchyRelationshipId());
		dest.setParentNodeId(src.getParentNodeId());
		dest.setChildNodeId(src.getChildNodeId());
		dest.setDescription(src.getDescription());
		dest.setStartDate(src.getStartDate());
		dest.setEndDate(src.getEndDate());
	}

	private void applyChanges2HierarchyUltimateParent(
			DWLHierarchyUltimateParentBObj dest,
			DWLHierarchyUltimateParentBObj src) throws Exception {
		dest.setComponentID(src.getComponentID());
		dest.setHierarchyUltimateParentId(src.getHierarchyUltimateParentId());
		dest.setHierarchyNodeId(src.getHierarchyNodeId());
		dest.setDescription(src.getDescription());
		dest.setStartDate(src.getStartDate());
		dest.setEndDate(src.getEndDate());
	}

	// Stamps a start date only on pieces being added (empty id) that have no start date yet.
	// Pieces with an id are never touched.
	private void applyDefaultBehaviors(DWLCommon hierPiece)
			throws Exception {
		boolean bAddTxn = false;
		// One timestamp is taken up front so every piece added in this request gets the same start
		// date.
		String sCurrentTime = DWLFunctionUtils
				.getStringFromTimestamp(new Timestamp(System
						.currentTimeMillis()));
		Vector vecNodes = null;
		Vector vecUPs = null;
		Vector vecRels = null;
		if (hierPiece instanceof DWLHierarchyBObj) {
			bAddTxn = isEmpty(((DWLHierarchyBObj) hierPiece).getHierarchyId());
			if (bAddTxn) {
				if (((DWLHierarchyBObj) hierPiece).getEObjHierarchy()
						.getStartDt() == null) {
					((DWLHierarchyBObj) hierPiece)
							.setStartDate(sCurrentTime);
				}
			}
			vecNodes = ((DWLHierarchyBObj) hierPiece)
					.getItemsDWLHierarchyNodeBObj();
		} else if (hierPiece instanceof DWLHierarchyNodeBObj) {
			vecNodes = new Vector();
			vecNodes.addElement(hierPiece);
		} else if (hierPiece instanceof DWLHierarchyRelationshipBObj) {
			vecRels = new Vector();
			vecRels.addElement(hierPiece);
		} else if (hierPiece instanceof DWLHierarchyUltimateParentBObj) {
			vecUPs = new Vector();
			vecUPs.addElement(hierPiece);
		}
		// For a hierarchy or a single node, the relationships and ultimate parents of every node
		// are gathered so they get the same defaulting. A lone relationship or ultimate parent is
		// defaulted by itself.
		if (vecNodes != null) {
			vecRels = new Vector();
			vecUPs = new Vector();
			DWLHierarchyNodeBObj node = null;
			for (int idx0 = 0; idx0 < vecNodes.size(); idx0++) {
				node = (DWLHierarchyNodeBObj) vecNodes.elementAt(idx0);
				bAddTxn = isEmpty(node.getHierarchyNodeId());
				if (bAddTxn) {
					if (node.getEObjHierarchyNode().getStartDt() == null) {
						node.setStartDate(sCurrentTime);
					}
				}
				vecRels.addAll(node.getItemsDWLHierarchyRelationshipBObj());
				vecUPs.addAll(node
						.getItemsDWLHierarchyUltimateParentBObj());
			}
		}
		if (vecRels != null) {
			DWLHierarchyRelationshipBObj rel = null;
			for (int idx0 = 0; idx0 < vecRels.size(); idx0++) {
				rel = (DWLHierarchyRelationshipBObj) vecRels.elementAt(idx0);
				bAddTxn = isEmpty(rel.getHierarchyRelationshipId());
				if (bAddTxn) {
					if (rel.getEObjHierarchyRelationship().getStartDt() == null) {
						rel.setStartDate(sCurrentTime);
					}
				}
			}
		}
		if (vecUPs != null) {
			DWLHierarchyUltimateParentBObj up = null;
			for (int idx0 = 0; idx0 < vecUPs.size(); idx0++) {
				up = (DWLHierarchyUltimateParentBObj) vecUPs.elementAt(idx0);
				bAddTxn = isEmpty(up.getHierarchyUltimateParentId());
				if (bAddTxn) {
					if (up.getEObjHierarchyUltimateParent().getStartDt() == null) {
						up.setStartDate(sCurrentTime);
					}
				}
			}
		}
	}

	// Merges one request piece of any of the four types into the loaded hierarchy. Every lookup
	// failure is recorded on the piece's own status, not thrown.
	private void applyRequestOnWholeHierarchy(
			DWLHierarchyBObj wholeHierarchy, DWLCommon hierPiece)
			throws Exception {
		if (hierPiece instanceof DWLHierarchyBObj) {
			applyChanges2Hierarchy(wholeHierarchy,
					(DWLHierarchyBObj) hierPiece);
			return;
		} else if (hierPiece instanceof DWLHierarchyNodeBObj) {
			DWLHierarchyNodeBObj node = (DWLHierarchyNodeBObj) hierPiece;
			String strId = node.getHierarchyNodeId();
			if (isEmpty(strId)) {
				wholeHierarchy.setDWLHierarchyNodeBObj(node);
			} else {
				DWLHierarchyNodeBObj nodeWhole = findNodeInHierarchy(
						wholeHierarchy, strId);
				if (nodeWhole == null) {
					DWLExceptionUtils.addErrorToStatus(node.getStatus(),
							9L, "1045", "DIERR", "11913",
							node.getControl(), getHierarchyPieceIdentifier(
									node, true), this.errHandler);
				} else {
					applyChanges2HierarchyNode(nodeWhole, node);
				}
			}
			return;
		} else if (hierPiece instanceof DWLHierarchyUltimateParentBObj) {
			DWLHierarchyUltimateParentBObj up = (DWLHierarchyUltimateParentBObj) hierPiece;
			// An ultimate parent is located through its node, so the node id is required (11932)
			// and that node must be in the hierarchy (11913) before the ultimate parent itself is
			// matched.
			String strId = up.getHierarchyNodeId();
			if (isEmpty(strId)) {
				DWLExceptionUtils.addErrorToStatus(up.getStatus(),
						9L, "1045", "DIERR", "11932",
						up.getControl(), getHierarchyPieceIdentifier(up,
								true), this.errHandler);
			} else {
				DWLHierarchyNodeBObj node = findNodeInHierarchy(
						wholeHierarchy, strId);
				if (node == null) {
					DWLExceptionUtils.addErrorToStatus(up.getStatus(),
							9L, "1045", "DIERR", "11913",
							up.getControl(), getHierarchyPieceIdentifier(
									up, true), this.errHandler);
				} else {
					strId = up.getHierarchyUltimateParentId();
					if (isEmpty(strId)) {
						node.setDWLHierarchyUltimateParentBObj(up);
					} else {
						DWLHierarchyUltimateParentBObj upWhole = findUltimateParentInHierarchyNode(
								node, strId);
						if (upWhole == null) {
							DWLExceptionUtils.addErrorToStatus(up
									.getStatus(), 9L,
									"1045", "DIERR", "11917", up
											.getControl(),
									getHierarchyPieceIdentifier(up, true),
									this.errHandler);
						} else {
							applyChanges2HierarchyUltimateParent(upWhole, up);
						}
					}
				}
			}
			return;
		} else if (hierPiece instanceof DWLHierarchyRelationshipBObj) {
			DWLHierarchyRelationshipBObj rel = (DWLHierarchyRelationshipBObj) hierPiece;
			// index 0 is the parent node, index 1 the child node
			String[] aryNodeIds = {rel.getParentNodeId(),
					rel.getChildNodeId()};
			// Both sides are checked even when the parent side has already recorded an error, so
			// one relationship can collect two errors. The parent side reports 11935, 11933 or
			// 11937 and the child side 11936, 11934 or 11938.
			for (int idx = 0; idx < aryNodeIds.length; idx++) {
				String strId = aryNodeIds[idx];
				if (isEmpty(strId)) {
					String errorReason = (idx == 0) ? "11935" : "11936";
					DWLExceptionUtils.addErrorToStatus(rel.getStatus(),
							9L, "1045", "DIERR",
							errorReason, rel.getControl(),
							getHierarchyPieceIdentifier(rel, true),
							this.errHandler);
				} else {
					DWLHierarchyNodeBObj node = findNodeInHierarchy(
							wholeHierarchy, strId);
					if (node == null) {
						String errorReason = (idx == 0) ? "11933" : "11934";
						DWLExceptionUtils.addErrorToStatus(rel.getStatus(),
								9L, "1045", "DIERR",
								errorReason, rel.getControl(),
								getHierarchyPieceIdentifier(rel, true),
								this.errHandler);
					} else {
						// A relationship with an empty id is attached to both its parent node and
						// its child node, so a new relationship from P to C ends up in both P's
						// and C's lists. One with an id must already exist under each of the two
						// nodes.
						strId = rel.getHierarchyRelationshipId();
						if (isEmpty(strId)) {
							node.setDWLHierarchyRelationshipBObj(rel);
						} else {
							DWLHierarchyRelationshipBObj relWhole = findRelationshipInHierarchyNode(
									node, strId);
							if (relWhole == null) {
								String errorReason = (idx == 0) ? "11937"
										: "11938";
								DWLExceptionUtils.addErrorToStatus(rel
										.getStatus(), 9L,
										"1045", "DIERR", errorReason, rel
												.getControl(),
										getHierarchyPieceIdentifier(rel, true),
										this.errHandler);
							} else {
								applyChanges2HierarchyRelationship(relWhole,
										rel);
							}
						}
					}
				}
			}
		}
		return;
	}

	// Builds the shared duplicate-key message with errParams filled into its placeholders.
	private String buildDupThrowableMessage(String[] errParams) {
		return ResourceBundleHelper
				.resolve("com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings",
						"Exception_Shared_DuplicateKey", errParams);
	}

	// Resolves the hierarchy a piece belongs to. A relationship is resolved through its parent
	// node only, and a piece of any other type ends with an empty id and error 11921.
	private String findHierarchyId(DWLCommon hierPiece, boolean bAddTxn)
			throws Exception {
		String strHierarchyId = null;
		// Only an add of a whole hierarchy may lack an id; it then gets null back instead of error
		// 11921.
		boolean bThrowExceptionIfHierarchyNull = true;
		if (hierPiece instanceof DWLHierarchyBObj) {
			strHierarchyId = ((DWLHierarchyBObj) hierPiece).getHierarchyId();
			if (bAddTxn) {
				bThrowExceptionIfHierarchyNull = false;
			}
		} else if (hierPiece instanceof DWLHierarchyNodeBObj) {
			String strNodeId = ((DWLHierarchyNodeBObj) hierPiece)
					.getHierarchyNodeId();
			// A new node carries its hierarchy id itself, while an existing node is resolved from
			// the stored node id.
			if (isEmpty(strNodeId)) {
				strHierarchyId = ((DWLHierarchyNodeBObj) hierPiece)
						.getHierarchyId();
			} else {
				strHierarchyId = getHierarchyIdByNodeId(strNodeId, hierPiece
						.getControl());
			}
		} else if (hierPiece instanceof DWLHierarchyUltimateParentBObj) {
			String strNodeId = ((DWLHierarchyUltimateParentBObj) hierPiece)
					.getHierarchyNodeId();
			if (isEmpty(strNodeId)) {
				// INSERR is used for an add and UPDERR otherwise; the reason code stays the same
				// either way.
				String errCode = bAddTxn ? "INSERR" : "UPDERR";
				String reasonCode = "11920";
				DWLExceptionUtils.throwDWLBaseException(
						null,
						new DWLDataInvalidException(
								ResourceBundleHelper
										.resolve(
												"com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings",
												"Exception_DWLHierarchyComponent_NoHierarchyIdInUltimateParent")),
						hierPiece.getStatus(), 9L, "1045",
						errCode, reasonCode, hierPiece.getControl(),
						new String[0],
						getHierarchyPieceIdentifier(hierPiece, true), this.errHandler);
			}
			strHierarchyId = getHierarchyIdByNodeId(strNodeId, hierPiece
					.getControl());
		} else if (hierPiece instanceof DWLHierarchyRelationshipBObj) {
			String strNodeId = ((DWLHierarchyRelationshipBObj) hierPiece)
					.getParentNodeId();
			if (isEmpty(strNodeId)) {
				String errCode = bAddTxn ? "INSERR" : "UPDERR";
				String reasonCode = "11919";
				DWLExceptionUtils.throwDWLBaseException(
						null,
						new DWLDataInvalidException(
								ResourceBundleHelper
										.resolve(
												"com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings",
												"Exception_DWLHierarchyComponent_MissingParentId")),
						hierPiece.getStatus(), 9L, "1045",
						errCode, reasonCode, hierPiece.getControl(),
						new String[0],
						getHierarchyPieceIdentifier(hierPiece, true), this.errHandler);
			}
			strHierarchyId = getHierarchyIdByNodeId(strNodeId, hierPiece
					.getControl());
		}
		if (isEmpty(strHierarchyId)) {
			if (!bThrowExceptionIfHierarchyNull) {
				return null;
			}
			String errCode = bAddTxn ? "INSERR" : "UPDERR";
			String reasonCode = "11921";
			DWLExceptionUtils
					.throwDWLBaseException(
							new DWLDataInvalidException(
									ResourceBundleHelper
											.resolve(
													"com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings",
													"Exception_DWLHierarchyComponent_HierarchyNotFound")),
							hierPiece.getStatus(), 9L,
							"1045", errCode, reasonCode, hierPiece
									.getControl(), this.errHandler);
		}
		return strHierarchyId;
	}

	// Linear scan returning the first node whose id matches. nodeId must not be null, since equals
	// is called on it; callers pass it only after the isEmpty check.
	private DWLHierarchyNodeBObj findNodeInHierarchy(DWLHierarchyBObj hier,
			String nodeId) {
		boolean bFound = false;
		Vector vecNodes = hier.getItemsDWLHierarchyNodeBObj();
		DWLHierarchyNodeBObj node = null;
		for (int idx2 = 0; idx2 < vecNodes.size(); idx2++) {
			node = (DWLHierarchyNodeBObj) vecNodes.elementAt(idx2);
			if (nodeId.equals(node.getHierarchyNodeId())) {
				bFound = true;
				break;
			}
		}
		// After the loop, node still holds the last element, so the flag is what distinguishes a
		// match from no match.
		return bFound ? node : null;
	}

	// First relationship of the node with a matching id, or null. relId must not be null.
	private DWLHierarchyRelationshipBObj findRelationshipInHierarchyNode(
			DWLHierarchyNodeBObj node, String relId) {
		boolean bFound = false;
		Vector vecTemp = node.getItemsDWLHierarchyRelationshipBObj();
		DWLHierarchyRelationshipBObj rel = null;
		for (int idx2 = 0; idx2 < vecTemp.size(); idx2++) {
			rel = (DWLHierarchyRelationshipBObj) vecTemp.elementAt(idx2);
			if (relId.equals(rel.getHierarchyRelationshipId())) {
				bFound = true;
				break;
			}
		}
		return bFound ? rel : null;
	}

	// First ultimate parent of the node with a matching id, or null. upId must not be null.
	private DWLHierarchyUltimateParentBObj findUltimateParentInHierarchyNode(
			DWLHierarchyNodeBObj node, String upId) {
		boolean bFound = false;
		Vector vecTemp = node.getItemsDWLHierarchyUltimateParentBObj();
		DWLHierarchyUltimateParentBObj up = null;
		for (int idx2 = 0; idx2 < vecTemp.size(); idx2++) {
			up = (DWLHierarchyUltimateParentBObj) vecTemp.elementAt(idx2);
			if (upId.equals(up.getHierarchyUltimateParentId())) {
				bFound = true;
				break;
			}
		}
		return bFound ? up : null;
	}

	// Walks up depth-first and returns each direct parent followed by that parent's own ancestors.
	// There is no visited set, so a node reachable by two paths is listed once per path, and the
	// relationships must form no cycle for the recursion to end.
	private Vector handleAncestor(DWLHierarchyNodeBObj theNodeBObj, Vector vecNodes, Vector vecRels, Vector vecUltPars)
			throws Exception {
		DWLControl theDWLControl = theNodeBObj.getControl();
		DWLStatus status = new DWLStatus();

		DWLHierarchyNodeBObj theNextLevelNodeBObj = null;
		Vector vecParentNodes = new Vector();
		Vector vecAllParentNodes = new Vector();
		try {
			vecParentNodes = handleNextAncestorLevelNodes(theNodeBObj, vecNodes, vecRels, vecUltPars);
			if (vecParentNodes != null) {
				for (int j = 0; j < vecParentNodes.size(); j++) {
					theNextLevelNodeBObj = (DWLHierarchyNodeBObj) vecParentNodes.elementAt(j);
					vecAllParentNodes.addElement(theNextLevelNodeBObj);
					// collect all ancestors of this parent recursively
					vecAllParentNodes.addAll(handleAncestor(theNextLevelNodeBObj, vecNodes, vecRels, vecUltPars));
				}
			}
		} catch (DWLBaseException baseEx) {
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex,
					new DWLReadException(ex.getMessage()), status,
					9L, "1045", "READERR", "11903",
					theDWLControl, new String[0], null, this.errHandler);
		}
		return vecAllParentNodes;
	}

	// Mirror of handleAncestor going downward: each child is followed by all of its descendants,
	// with the same duplicate and no-cycle rules.
	private Vector handleDescendent(DWLHierarchyNodeBObj theNodeBObj, Vector vecNodes, Vector vecRels, Vector vecUltPars)
			throws Exception {
		DWLControl theDWLControl = theNodeBObj.getControl();
		DWLStatus status = new DWLStatus();
		
		DWLHierarchyNodeBObj theNextLevelNodeBObj = null;
		Vector vecChildNodes = new Vector();
		Vector vecAllChildNodes = new Vector();
		try {
			vecChildNodes = handleNextDescendentLevelNodes(theNodeBObj, vecNodes, vecRels, vecUltPars);
			if (vecChildNodes != null) {
				for (int j = 0; j < vecChildNodes.size(); j++) {
					theNextLevelNodeBObj = (DWLHierarchyNodeBObj) vecChildNodes.elementAt(j);
					vecAllChildNodes.addElement(theNextLevelNodeBObj);
					// collect all descendants of this child recursively
					vecAllChildNodes.addAll(handleDescendent(theNextLevelNodeBObj, vecNodes, vecRels, vecUltPars));
				}
			}
		} catch (DWLBaseException baseEx) {
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex,
					new DWLReadException(ex.getMessage()), status,
					9L, "1045", "READERR", "11903",
					theDWLControl, this.errHandler);
		}
		return vecAllChildNodes;
	}
}
