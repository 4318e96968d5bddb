package com.dalmeto.base.requestHandler.composite;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.requestHandler.DWLTransaction;

import java.io.Serializable;

/**
 * The response of one transaction, with the transaction and the time the business proxy took.
 */
public class DWLResponseBObj implements IDWLResponseBObj, Serializable {

	private DWLResponse response;
	private DWLTransaction transaction;
	private long elapsedTime;

	public DWLResponseBObj(DWLResponse response, DWLTransaction transaction, long elapsedTime) {
		this.response = response;
		this.transaction = transaction;
		this.elapsedTime = elapsedTime;
	}

	public DWLResponse getResponse() {
		return response;
	}

	public DWLTransaction getTransaction() {
		return transaction;
	}

	public long getElapsedTime() {
		return elapsedTime;
	}
}
