package com.dalmeto.base.composite.txn;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.requestHandler.DWLTransactionInquiry;

/**
 * Asks for the full text of an error by its error id and language id; the message is the text
 * to answer with when there is none. ErrorMessageInquiryBP runs it.
 */
public class ErrorMessageInquiryTransaction extends DWLTransactionInquiry {

	/** The transaction type of the inquiry. */
	public static final String TXN_TYPE = "getErrorMessage";

	private String errorId;

	private String langId;

	private String message;

	public ErrorMessageInquiryTransaction() {
		super();
		txnType = TXN_TYPE;
	}

	public ErrorMessageInquiryTransaction(DWLControl control) {
		this();
		txnControl = control;
	}

	public String getErrorId() {
		return errorId;
	}

	public void setErrorId(String errorId) {
		this.errorId = errorId;
	}

	public String getLangId() {
		return langId;
	}

	public void setLangId(String langId) {
		this.langId = langId;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
