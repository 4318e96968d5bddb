package com.dalmeto.base.report.mbean;

import com.dalmeto.base.report.TransactionData;

/**
 * Management interface of TransactionDataBroadcaster: sends the data of one transaction to the
 * registered listeners.
 */
public interface TransactionDataBroadcasterMBean {

    public void broadcast(TransactionData txData);
}
