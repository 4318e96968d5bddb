package com.dalmeto.base.notification;

import java.io.Serializable;

/**
 * A notification message as an object; it is sent to the notification queue as it is.
 */
public interface INotificationObject extends Serializable {
}
