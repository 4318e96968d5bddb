package com.dalmeto.base.requestHandler.composite;

import com.dalmeto.base.composite.objects.Statement;
import com.dalmeto.base.requestHandler.DWLTransaction;

/**
 * A request holding several transactions: a list of requests linked by getNext, run statement by
 * statement.
 */
public class DWLCompositeRequestBObj extends DWLRequestBObj {

	private DWLRequestBObj first;

	private DWLRequestBObj last;

	private Statement currentStatement;

	/**
	 * Adds the request at the end of the list and of the current statement.
	 */
	public void addRequest(DWLRequestBObj request) {
		if (first == null) {
			first = request;
		} else {
			last.setNext(request);
		}
		last = request;
		if (currentStatement == null) {
			currentStatement = new Statement();
		}
		currentStatement.addRequest(request);
	}

	public Statement getCurrentStatement() {
		return currentStatement;
	}

	public void setCurrentStatement(Statement statement) {
		currentStatement = statement;
	}

	/**
	 * The first request of the list.
	 */
	public IDWLRequestBObj getCurrent() {
		return first;
	}

	public IDWLRequestBObj getNext() {
		return first;
	}

	/**
	 * The transaction of the first request, which the parser checks was built.
	 */
	public DWLTransaction getDefaultTransaction() {
		return (first == null) ? null : first.getTransaction();
	}

	public DWLTransaction getTransaction() {
		return getDefaultTransaction();
	}

	public boolean validate() {
		for (DWLRequestBObj r = first; r != null; r = r.next) {
			if (!r.validate()) {
				return false;
			}
		}
		return first != null;
	}

	public boolean hasError() {
		for (DWLRequestBObj r = first; r != null; r = r.next) {
			if (r.hasError()) {
				return true;
			}
		}
		return false;
	}

	public Object retrieveObjectById(String objectId) {
		return (first == null) ? null : first.retrieveObjectById(objectId);
	}

	public boolean checkTransactionId(String transactionID) {
		return retrieveObjectById(transactionID) != null;
	}
}
