package com.dalmeto.base.composite.txn;

import com.dalmeto.base.composite.Substituable;
import com.dalmeto.base.composite.SubstituteItem;
import com.dalmeto.base.composite.Substitutions;
import com.dalmeto.base.requestHandler.composite.DWLCompositeRequestBObj;
import com.dalmeto.base.requestHandler.composite.DWLRequestBObj;
import com.dalmeto.base.requestHandler.composite.IDWLRequestBObj;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Builds the processors of a request. A request takes values from its ancestors: the request
 * whose id a substitution names, or the request just before it for a substitution naming no id.
 * Each request runs beneath the processor of an ancestor, so after all it depends on; requests
 * with no ancestor run at the top level in their order. A substitution naming the request itself or
 * a later one is a circular dependency: no processor is built.
 */
public class CompositeBuilder implements IBuilder {

	public IProcessor buildProcessor(IDWLRequestBObj reqObj) {
		CompositeTxnProcessor root = new CompositeTxnProcessor();
		Map placed = new HashMap();
		Map all = new HashMap();
		for (IDWLRequestBObj r = first(reqObj); r != null; r = r.getNext()) {
			String id = ((DWLRequestBObj) r).getRequestId();
			if (id != null) {
				all.put(id, r);
			}
		}
		DWLRequestBObj previous = null;
		for (IDWLRequestBObj r = first(reqObj); r != null; r = r.getNext()) {
			DWLRequestBObj request = (DWLRequestBObj) r;
			if (!findAncestors(request, previous, placed, all)) {
				return null;
			}
			if (!root.createSuccessor(request)) {
				root.addProcessor(new TxnProcessor(request));
			}
			if (request.getRequestId() != null) {
				placed.put(request.getRequestId(), request);
			}
			previous = request;
		}
		return root;
	}

	private static IDWLRequestBObj first(IDWLRequestBObj reqObj) {
		return (reqObj instanceof DWLCompositeRequestBObj) ? reqObj.getNext() : reqObj;
	}

	/**
	 * Adds the ancestors the substitutions of the request name; false when one names a request not
	 * placed before it (itself or a later one). An id no request has adds none: its substitution
	 * then finds no value when it runs.
	 */
	private static boolean findAncestors(DWLRequestBObj request, DWLRequestBObj previous, Map placed, Map all) {
		Substitutions subst = (request.getTransaction() == null) ? null : request.getTransaction().getSubstitutions();
		if (subst == null) {
			return true;
		}
		Iterator it = subst.iterator();
		while (it.hasNext()) {
			Substituable unit = ((SubstituteItem) it.next()).getUnit();
			String id = (unit == null) ? null : unit.getId();
			DWLRequestBObj ancestor = null;
			if (id == null) {
				ancestor = previous;
			} else if (placed.containsKey(id)) {
				ancestor = (DWLRequestBObj) placed.get(id);
			} else if (all.containsKey(id)) {
				return false;
			}
			if (ancestor != null && !hasAncestor(request, ancestor)) {
				request.addAncestor(ancestor);
			}
		}
		return true;
	}

	private static boolean hasAncestor(DWLRequestBObj request, DWLRequestBObj ancestor) {
		for (int i = 0; i < request.countOfAncestors(); i++) {
			if (request.getAncestor(i) == ancestor) {
				return true;
			}
		}
		return false;
	}
}
