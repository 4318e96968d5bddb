package com.dalmeto.base.requestHandler;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.composite.Substitutions;
import com.dalmeto.base.error.DWLStatus;

import java.io.Serializable;

/**
 * The base class for all transaction classes in the 
 * request package
 */
public class DWLTransaction implements Serializable, Cloneable {

	protected String txnType;
	protected DWLControl txnControl;
	private Substitutions _substitutes;
	protected DWLStatus status;

	/**
	 * Changing this value stops previously serialized transactions from deserializing.
	 */
	private static final long serialVersionUID = -2480212526493591269L;

	public DWLTransaction() {
		super();
	}

	/**
	 * @return java.lang.String
	 */
	public String getTxnType() {
		return txnType;
	}
	/**
	 * @return com.dalmeto.base.DWLControl
	 */
	public DWLControl getTxnControl() {
		return txnControl;
	}
	/**
	 * @param aTxnType java.lang.String
	 */
	public void setTxnType(String aTxnType) {
		txnType = aTxnType;
	}
	/**
	 * @param aTxnControl com.dalmeto.base.DWLControl
	 */
	public void setTxnControl(DWLControl aTxnControl) {
		txnControl = aTxnControl;
	}

	public void setSubstitutions(Substitutions s)
	{
		_substitutes = s;
	}
	
	public Substitutions getSubstitutions()
	{
		return _substitutes;
	}

	/**
	 * returns the status object
	 * @return DWLStatus
	 */
	public DWLStatus getStatus() {
		return status;
	}

	/**
	 * Sets the status object
	 * @param status
	 */
	public void setStatus(DWLStatus status) {
		this.status = status;
	}
	
	/**
	 * Object.clone copies fields shallowly; only status is deep-copied here, so the clone shares
	 * txnControl and substitutions with the original.
	 */
	public Object clone() throws CloneNotSupportedException {
		DWLTransaction txn = (DWLTransaction) super.clone();
		if (status != null) {
			txn.status = (DWLStatus) status.clone();
		}
		return txn;
	}
}
