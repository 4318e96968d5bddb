package com.dalmeto.base.composite.objects;

import com.dalmeto.base.requestHandler.composite.DWLRequestBObj;
import com.dalmeto.base.requestHandler.composite.DWLResponseBObj;

import java.io.Serializable;
import java.util.Vector;

/**
 * The requests of a composite request, handed out one at a time in their order.
 */
public class Statement implements Serializable {

	private Vector requests = new Vector();

	private int position = 0;

	public void addRequest(DWLRequestBObj request) {
		requests.addElement(request);
	}

	public int size() {
		return requests.size();
	}

	/**
	 * The next request, or null when all were handed out or the response of the previous one
	 * (null before the first) says it failed (status 9).
	 */
	public DWLRequestBObj next(Object previousResponse) {
		if (previousResponse instanceof DWLResponseBObj) {
			DWLResponseBObj res = (DWLResponseBObj) previousResponse;
			if (res.getResponse() != null && res.getResponse().getStatus() != null
				&& res.getResponse().getStatus().getStatus() == 9L) {
				return null;
			}
		}
		if (position >= requests.size()) {
			return null;
		}
		return (DWLRequestBObj) requests.elementAt(position++);
	}
}
