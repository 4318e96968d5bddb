/*
 * Declares the read and update operations on the transaction audit log setup: business
 * transactions found by type code or by name, an internal transaction within a business
 * transaction, the keys of an internal transaction's group, and updates to the indicators of
 * business and internal transactions.
 */
package com.dalmeto.base.tail.interfaces;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.tail.component.TAILBusInternalTxnBObj;
import com.dalmeto.base.tail.component.TAILBusinessTxnBObj;

import java.util.Vector;

/**
 * The administration of the transaction audit log: which business and internal transactions are
 * logged, and the element keys their log records carry.
 */
public interface ITAILServices {

	public Vector getAllBusExternalTxns() throws DWLReadException;

	public TAILBusinessTxnBObj getBusExternalTxnOnlyByBusTxnType(Long busTxType) throws DWLReadException;

	public TAILBusinessTxnBObj getBusExternalTxnOnlyByBusTxnName(String busTxTypeName) throws DWLReadException;

	/**
	 * Unlike the lookups by type or name, this method and the key lookup declare plain Exception,
	 * so callers must catch broadly.
	 */
	public TAILBusInternalTxnBObj getBusInternalTxn(String busTxType, String busInternalTxType) throws Exception;

	public Vector getInternalTxnKeys(String groupKey, String internalBusTxnType) throws Exception;

	public DWLCommon updateBusExternalTxnIndicator(TAILBusinessTxnBObj curValueObj) throws DWLUpdateException;

	public DWLCommon updateBusInternalTxnIndicator(TAILBusInternalTxnBObj busTxObj) throws DWLUpdateException;
}
