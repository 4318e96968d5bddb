/*
 * Carries a TransactionData payload on a JMX Notification; the typed accessors and the generic
 * user-data accessors read and write the same field, so a listener can use either pair.
 */
package com.dalmeto.base.report.mbean;

import com.dalmeto.base.report.TransactionData;

import javax.management.Notification;

public class TransactionDataNotification extends Notification
{
    
	public TransactionDataNotification(String type, Object source,
		long sequenceNumber, long timeStamp, String message)
	{
		super(type, source, sequenceNumber, timeStamp, message);
	}

	public static final String copyright = "Licensed Materials -- Property of Example\n"
    	+ "(c) Copyright Example Corp. 2006\n"
    	+ "US Government Users Restricted Rights - Use, duplication or disclosure "
    	+ "restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private TransactionData txData;
    
    public TransactionData getTransactionData()
    {
        return txData;
    }
    
    public void setTransactionData(TransactionData txData)
    {
        this.txData = txData;
    }

    /**
     * The cast makes any non-null argument that is not a TransactionData throw ClassCastException
     * instead of being stored.
     */
    public void setUserData(Object txData)
    {
        setTransactionData((TransactionData) txData);
    }

    /**
     * Returns the same field as getTransactionData, not user data held by the Notification
     * superclass.
     */
    public Object getUserData()
    {
        return txData;
    }

}
