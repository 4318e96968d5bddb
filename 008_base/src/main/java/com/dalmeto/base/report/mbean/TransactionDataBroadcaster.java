/*
 * Wraps a TransactionData value in a JMX notification and sends it to the listeners registered
 * with this broadcaster, which inherits listener handling from NotificationBroadcasterSupport.
 */
package com.dalmeto.base.report.mbean;

import com.dalmeto.base.report.TransactionData;

import javax.management.NotificationBroadcasterSupport;

public class TransactionDataBroadcaster
    extends NotificationBroadcasterSupport
    implements TransactionDataBroadcasterMBean
{
    
	public static final String copyright = "Licensed Materials -- Property of Example\n"
    	+ "(c) Copyright Example Corp. 2006\n"
    	+ "US Government Users Restricted Rights - Use, duplication or disclosure " 
    	+ "restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private static final String REPORT_ENABLEMENT_NOTIFICATION_MESSAGE = "Report Enablement Notification";
    
    public void broadcast(TransactionData txData)
    {
        // The notification type is the MBean interface's fully qualified name, the sequence number
        // is 0 on every send, and the timestamp is the current wall-clock time.
        TransactionDataNotification notification = 
            new TransactionDataNotification(TransactionDataBroadcasterMBean.class.getName(), 
                    this, 0, 
                    System.currentTimeMillis(),
                    REPORT_ENABLEMENT_NOTIFICATION_MESSAGE);
        
        notification.setTransactionData(txData);

        sendNotification(notification);
    }
}
