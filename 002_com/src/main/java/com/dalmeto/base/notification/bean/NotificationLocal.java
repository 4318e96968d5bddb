/*
 * Local EJB view of the notification bean, with the same three notify operations as INotification:
 * an XML text with properties, a notification object with properties, or a common notification
 * that supplies its own properties.
 */
package com.dalmeto.base.notification.bean;

import com.dalmeto.base.notification.CommonNotification;
import com.dalmeto.base.notification.INotificationObject;
import com.dalmeto.base.notification.NotificationException;

import java.util.Map;

import javax.ejb.EJBLocalObject;

/**
 * Local interface of the notification bean.
 */
public interface NotificationLocal extends EJBLocalObject {

    public void notify(String xmlMessage, Map properties) throws NotificationException;

    public void notify(INotificationObject message, Map properties) throws NotificationException;

    public void notify(CommonNotification theNotification) throws NotificationException;
}
