package com.dalmeto.base.notification;

import java.util.Map;

/**
 * Relays notifications to the common notification service; the properties go with the message.
 */
public interface INotification {

    public void notify(String xmlMessage, Map properties) throws NotificationException;

    public void notify(INotificationObject message, Map properties) throws NotificationException;

    public void notify(CommonNotification theNotification) throws NotificationException;
}
