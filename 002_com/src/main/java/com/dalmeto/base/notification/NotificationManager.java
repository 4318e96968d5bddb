/*
 * Sends notifications over JMS to one queue. The constructor looks up the connection factory and
 * the queue once, through the service locator, and keeps them for every later send. Each notify
 * method checks its input and then calls send. send opens a new connection for each message, sets
 * every property as a string property and closes the connection whether the send worked or not. A
 * JMS failure is logged and rethrown as a NotificationException whose text comes from the resource
 * bundle.
 */
package com.dalmeto.base.notification;

import com.dalmeto.base.exception.ServiceLocatorException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.ServiceLocator;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;

/**
 * Sends notifications to the notification queue: an XML message as a text message, a notification
 * object as an object message, each with its properties as string properties.
 */
public class NotificationManager implements INotification {

    private static final IDWLLogger logger = DWLLoggerManager.getLogger(NotificationManager.class);

    private static final String BUNDLE = "com.dalmeto.base.nl.CommonServicesNotificationStrings";

    private static final String EXCEPTION_NO_MESSAGE = "Exception_NotificationManager_NoMessage";

    private static final String EXCEPTION_NO_NOTIFICATION_TYPE = "Exception_NotificationManager_NoNotificationType";

    private static final String EXCEPTION_SEND_FAILED = "Exception_NotificationManager_SendFailed";

    private QueueConnectionFactory factory;

    private Queue queue;

    /**
     * If either lookup fails, no manager is built, and the locator's message is carried in the
     * NotificationException.
     */
    public NotificationManager() throws NotificationException {
        try {
            ServiceLocator serviceLocator = ServiceLocator.getInstance();
            factory = serviceLocator.getQueueConnectionFactory("jms/QueueConnectionFactory");
            queue = serviceLocator.getQueue("jms/NotificationQueue");
        } catch (ServiceLocatorException e) {
            throw new NotificationException(e.getMessage());
        }
    }

    public void notify(String xmlMessage, Map properties) throws NotificationException {
        // A null, empty or blank message is refused before any connection is opened; after trim, a
        // message of "   " has length 0 and is refused.
        if (xmlMessage == null || xmlMessage.trim().length() == 0) {
            throw new NotificationException(ResourceBundleHelper.resolve(BUNDLE, EXCEPTION_NO_MESSAGE));
        }
        send(xmlMessage, properties);
    }

    public void notify(INotificationObject message, Map properties) throws NotificationException {
        // Only a null object is refused here, and it gets the same no-message error as an empty
        // XML text.
        if (message == null) {
            throw new NotificationException(ResourceBundleHelper.resolve(BUNDLE, EXCEPTION_NO_MESSAGE));
        }
        send(message, properties);
    }

    /** A common notification must name its type, which readers select it by. */
    public void notify(CommonNotification theNotification) throws NotificationException {
        // The null test comes first, so getNotificationType is never called on null; both cases
        // give the same no-notification-type error.
        if (theNotification == null || theNotification.getNotificationType() == null) {
            throw new NotificationException(ResourceBundleHelper.resolve(BUNDLE, EXCEPTION_NO_NOTIFICATION_TYPE));
        }
        // The properties come from the notification itself, so TxnType is set on the message only
        // when the notification has one.
        send(theNotification, theNotification.getProperties());
    }

    private void send(Object body, Map properties) throws NotificationException {
        QueueConnection conn = null;
        try {
            conn = factory.createQueueConnection();
            // The session is not transacted and acknowledges automatically, so the send takes
            // effect without a commit.
            QueueSession session = conn.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
            // Only a String or an INotificationObject reaches this point from the notify methods,
            // and INotificationObject extends Serializable, so the cast holds.
            Message msg = (body instanceof String) ? (Message) session.createTextMessage((String) body)
                : session.createObjectMessage((Serializable) body);
            if (properties != null) {
                for (Iterator it = properties.entrySet().iterator(); it.hasNext();) {
                    Map.Entry entry = (Map.Entry) it.next();
                    // String.valueOf turns a null key or value into the text "null", so a property
                    // is never set to null.
                    msg.setStringProperty(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
            session.createSender(queue).send(msg);
        } catch (JMSException e) {
            // e.toString() fills the bundle text's argument, so the logged and thrown text both
            // name the JMS exception and its message.
            String text = ResourceBundleHelper.resolve(BUNDLE, EXCEPTION_SEND_FAILED, new Object[] { e.toString() });
            if (logger.isErrorEnabled())
                logger.error(text);
            throw new NotificationException(text);
        } finally {
            // A failure to close is only logged, so it cannot replace the send's outcome or the
            // NotificationException already thrown.
            try {
                if (conn != null)
                    conn.close();
            } catch (JMSException je) {
                if (logger.isErrorEnabled())
                    logger.error(je.toString());
            }
        }
    }
}
