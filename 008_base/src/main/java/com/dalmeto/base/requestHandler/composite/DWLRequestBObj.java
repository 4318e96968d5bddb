package com.dalmeto.base.requestHandler.composite;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.composite.SubstituteItem;
import com.dalmeto.base.composite.expression.objects.SubstitutionExpression;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.DWLTransactionInquiry;
import com.dalmeto.base.requestHandler.DWLTransactionPersistent;
import com.dalmeto.base.requestHandler.DWLTransactionSearch;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

/**
 * One transaction of a request, with the requests it takes values from (its ancestors) and the
 * next request of the same composite request. Its id, given by the composite request, is kept in
 * the transaction's control, so a response can be traced back to it.
 */
public class DWLRequestBObj implements IDWLRequestBObj, Serializable {

	/** The control entry holding the id of the transaction within its composite request. */
	public static final String TXN_ID_KEY = "CompositeTxnId";

	protected DWLTransaction transaction;
	protected Vector ancestors = new Vector();
	protected DWLRequestBObj next;

	public DWLRequestBObj() {
		super();
	}

	public DWLRequestBObj(DWLTransaction transaction) {
		this.transaction = transaction;
	}

	public DWLTransaction getTransaction() {
		return transaction;
	}

	public void setTransaction(DWLTransaction transaction) {
		this.transaction = transaction;
	}

	/**
	 * The id of the transaction of the request, from its control; null when it has none.
	 */
	public static String getTransactionId(DWLTransaction txn) {
		if (txn == null || txn.getTxnControl() == null) {
			return null;
		}
		Object id = txn.getTxnControl().get(TXN_ID_KEY);
		return (id == null) ? null : id.toString();
	}

	public String getRequestId() {
		return getTransactionId(transaction);
	}

	/**
	 * Gives the transaction its id; a transaction without control gets one.
	 */
	public void setRequestId(String id) {
		if (transaction.getTxnControl() == null) {
			transaction.setTxnControl(new DWLControl());
		}
		transaction.getTxnControl().put(TXN_ID_KEY, id);
	}

	public void addAncestor(DWLRequestBObj ancestor) {
		ancestors.addElement(ancestor);
	}

	public int countOfAncestors() {
		return ancestors.size();
	}

	public DWLRequestBObj getAncestor(int i) {
		return (DWLRequestBObj) ancestors.elementAt(i);
	}

	public void setNext(DWLRequestBObj next) {
		this.next = next;
	}

	/**
	 * Sets the value into the item's target: a list element by the item's name as index, or an
	 * object's attribute through the setter of the item's name.
	 */
	public void substituteWith(String value, SubstituteItem item) {
		Object target = item.getTargetObj();
		try {
			if (target instanceof List) {
				((List) target).set(Integer.parseInt(item.getName()), value);
				return;
			}
			Method setter = target.getClass().getMethod("set" + item.getName(), new Class[] {String.class});
			setter.invoke(target, new Object[] {value});
		} catch (Exception ex) {
			throw new IllegalArgumentException(item.getName() + ": " + ex.toString(), ex);
		}
	}

	public DWLStatus getStatus() {
		return (transaction == null) ? null : transaction.getStatus();
	}

	public DWLTransaction getDefaultTransaction() {
		return transaction;
	}

	public boolean validate() {
		return transaction != null && transaction.getTxnType() != null;
	}

	/**
	 * True when the status of the transaction is fatal (9).
	 */
	public boolean hasError() {
		DWLStatus status = getStatus();
		return status != null && status.getStatus() == 9L;
	}

	/**
	 * A DWLControl becomes the control of the transaction; other controls are not used here.
	 */
	public void setControl(Object control, String controlType) {
		if (transaction != null && control instanceof DWLControl) {
			transaction.setTxnControl((DWLControl) control);
		}
	}

	public void setDefaultApplicationName(String applicationName) {
		if (transaction != null && transaction.getTxnControl() != null) {
			transaction.getTxnControl().setApplicationName(applicationName);
		}
	}

	/**
	 * A plain request has no security of its own; its transaction is authorized when it runs.
	 */
	public boolean checkSecurity() throws CompositeSecurityException {
		return true;
	}

	public boolean checkTxnCorrelatorId() {
		return getTxnCorrelatorId() != null;
	}

	/**
	 * The request's id correlates it with the requests that take values from it.
	 */
	public String getTxnCorrelatorId() {
		return getRequestId();
	}

	/**
	 * The ancestors are found by the builder from the substitutions; nothing to correlate here.
	 */
	public void correlate() {
	}

	public boolean sortByTxnSequence() {
		return false;
	}

	public IDWLRequestBObj getNext() {
		return next;
	}

	public IDWLRequestBObj getCurrent() {
		return this;
	}

	/**
	 * Adds to the list the values the expression names in the business object of the transaction.
	 */
	public void retrieveValues(Collection objectList, SubstitutionExpression substitutionExpression) {
		objectList.addAll(substitutionExpression.retrieveValues(topLevelObject(transaction), null));
	}

	/**
	 * The transaction of this request or a later one with the id, or null.
	 */
	public Object retrieveObjectById(String objectId) {
		for (DWLRequestBObj r = this; r != null; r = r.next) {
			if (r.checkTransactionId(objectId)) {
				return r.getTransaction();
			}
		}
		return null;
	}

	public boolean checkTransactionId(String transactionID) {
		return transactionID != null && transactionID.equals(getRequestId());
	}

	private static Object topLevelObject(DWLTransaction txn) {
		if (txn instanceof DWLTransactionPersistent) {
			return ((DWLTransactionPersistent) txn).getTxnTopLevelObject();
		}
		if (txn instanceof DWLTransactionSearch) {
			return ((DWLTransactionSearch) txn).getTxnTopLevelObject();
		}
		if (txn instanceof DWLTransactionInquiry) {
			return ((DWLTransactionInquiry) txn).getTxnTopLevelObject();
		}
		return null;
	}
}
