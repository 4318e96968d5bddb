package com.dalmeto.base.requestHandler.composite;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.composite.SubstituteItem;
import com.dalmeto.base.composite.Substituable;
import com.dalmeto.base.composite.source.CompositeSource;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Vector;

/**
 * The responses of the transactions of a request, in the order they ran.
 */
public class DWLCompositeResponseBObj implements IDWLResponseBObj, Serializable {

	private Vector responses = new Vector();

	public void addResponse(IDWLResponseBObj response) {
		responses.addElement(response);
	}

	public int getCount() {
		return responses.size();
	}

	public IDWLResponseBObj getResponse(int i) {
		return (IDWLResponseBObj) responses.elementAt(i);
	}

	/**
	 * The responses (DWLResponse) of the transactions with the id, in the order they ran.
	 */
	public Collection retrieveObjectsById(String id) {
		Collection found = new LinkedList();
		for (int i = 0; i < responses.size(); i++) {
			if (responses.elementAt(i) instanceof DWLResponseBObj) {
				DWLResponseBObj res = (DWLResponseBObj) responses.elementAt(i);
				if (id != null && id.equals(DWLRequestBObj.getTransactionId(res.getTransaction()))
						&& res.getResponse() != null) {
					found.add(res.getResponse());
				}
			}
		}
		return found;
	}

	/**
	 * The values that the item's substitution names in the responses so far (those of the
	 * transaction with the unit's id when it has one): in the data of each response, and in the
	 * errors of its status.
	 */
	public Collection retrieveValuesBy(SubstituteItem item) {
		Collection values = new LinkedList();
		Substituable unit = item.getUnit();
		if (unit == null || unit.getSubstitutionExpression() == null) {
			return values;
		}
		CompositeSource src = new CompositeSource(null, this);
		for (int i = 0; i < responses.size(); i++) {
			if (!(responses.elementAt(i) instanceof DWLResponseBObj)) {
				continue;
			}
			DWLResponseBObj res = (DWLResponseBObj) responses.elementAt(i);
			DWLResponse response = res.getResponse();
			if (response == null || (unit.getId() != null
					&& !unit.getId().equals(DWLRequestBObj.getTransactionId(res.getTransaction())))) {
				continue;
			}
			values.addAll(unit.getSubstitutionExpression().retrieveValues(response.getData(), src));
			if (response.getStatus() != null) {
				values.addAll(unit.getSubstitutionExpression().retrieveValues(
						response.getStatus().getDwlErrorGroup(), src));
			}
		}
		return values;
	}
}
