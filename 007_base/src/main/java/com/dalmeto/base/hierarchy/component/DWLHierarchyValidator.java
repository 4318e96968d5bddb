/*
 * Checks a whole hierarchy in memory without further lookups. It collects the node ids, then
 * builds a map from each child id to its distinct parent ids out of the relationships held by
 * every node. It then runs a depth-first search up that map from each node. Errors go to the
 * status of the request piece, and validation stops at the first one.
 */
package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.util.DWLExceptionUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Checks a whole hierarchy after a request piece was applied to it: every relationship joins
 * nodes of the hierarchy, and no node is its own ancestor.
 */
public class DWLHierarchyValidator {

	/** Errors go to the status of the piece of the request. */
	public void validateWholeHierarchy(DWLHierarchyBObj wholeHierarchy, DWLCommon hierPiece,
			IDWLErrorMessage errHandler) {
		Map parentsByChild = new HashMap();
		Vector nodes = wholeHierarchy.getItemsDWLHierarchyNodeBObj();
		Vector nodeIds = new Vector();
		for (int i = 0; i < nodes.size(); i++) {
			nodeIds.addElement(((DWLHierarchyNodeBObj) nodes.elementAt(i)).getHierarchyNodeId());
		}
		for (int i = 0; i < nodes.size(); i++) {
			Vector rels = ((DWLHierarchyNodeBObj) nodes.elementAt(i)).getItemsDWLHierarchyRelationshipBObj();
			for (int j = 0; j < rels.size(); j++) {
				DWLHierarchyRelationshipBObj rel = (DWLHierarchyRelationshipBObj) rels.elementAt(j);
				// The first relationship with either end outside the node list adds 11939 and
				// returns, so no cycle check runs.
				if (!nodeIds.contains(rel.getParentNodeId()) || !nodeIds.contains(rel.getChildNodeId())) {
					addError(hierPiece, "11939", errHandler);
					return;
				}
				Vector parents = (Vector) parentsByChild.get(rel.getChildNodeId());
				if (parents == null) {
					parents = new Vector();
					parentsByChild.put(rel.getChildNodeId(), parents);
				}
				// A relationship listed under more than one node adds its parent only once.
				if (!parents.contains(rel.getParentNodeId())) {
					parents.addElement(rel.getParentNodeId());
				}
			}
		}
		for (int i = 0; i < nodeIds.size(); i++) {
			// Each node is tested for reaching itself with a fresh visited list. For example, with
			// A over B and B over A, the map is B to A and A to B, so the walk from A goes to B,
			// whose parent A matches and adds 11940.
			if (reaches(parentsByChild, (String) nodeIds.elementAt(i), (String) nodeIds.elementAt(i), new Vector())) {
				addError(hierPiece, "11940", errHandler);
				return;
			}
		}
	}

	/** True when target is an ancestor of node. */
	private boolean reaches(Map parentsByChild, String node, String target, Vector visited) {
		Vector parents = (Vector) parentsByChild.get(node);
		for (int i = 0; parents != null && i < parents.size(); i++) {
			String parent = (String) parents.elementAt(i);
			if (parent.equals(target)) {
				return true;
			}
			// A visited list shared across the recursion stops endless descent into loops that do
			// not pass through the target.
			if (!visited.contains(parent)) {
				visited.addElement(parent);
				if (reaches(parentsByChild, parent, target, visited)) {
					return true;
				}
			}
		}
		return false;
	}

	private void addError(DWLCommon hierPiece, String reasonCode, IDWLErrorMessage errHandler) {
		DWLExceptionUtils.addErrorToStatus(hierPiece.getStatus(), 9L, "1045", "DIERR", reasonCode,
				hierPiece.getControl(), errHandler);
	}
}
