package com.dalmeto.base.notification;

import com.dalmeto.base.exception.DWLBaseException;

/**
 * Raised when a notification cannot be built or sent.
 */
public class NotificationException extends DWLBaseException {

    public NotificationException(String message) {
        super(message);
    }
}
