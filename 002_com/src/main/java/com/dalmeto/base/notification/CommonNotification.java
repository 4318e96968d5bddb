package com.dalmeto.base.notification;

import java.util.HashMap;
import java.util.Map;

/**
 * A notification of the common notification service: its type, the transaction it tells of and
 * its text. Its type and transaction go with it as message properties, so a reader can select them.
 */
public class CommonNotification implements INotificationObject {

    public static final String NOTIFICATION_TYPE = "NotificationType";

    public static final String TXN_TYPE = "TxnType";

    private String notificationType;

    private String txnType;

    private String message;

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public String getTxnType() {
        return txnType;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** The message properties: the notification type and, where set, the transaction type. */
    public Map getProperties() {
        Map properties = new HashMap();
        properties.put(NOTIFICATION_TYPE, notificationType);
        if (txnType != null) {
            properties.put(TXN_TYPE, txnType);
        }
        return properties;
    }
}
