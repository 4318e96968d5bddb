package com.dalmeto.base.notification.bean;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home of the notification bean.
 */
public interface NotificationLocalHome extends EJBLocalHome {

    public NotificationLocal create() throws CreateException;
}
