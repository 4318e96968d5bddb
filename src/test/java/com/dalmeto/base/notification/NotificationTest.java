/*
 * Sends notifications through the local notification bean found by ServiceLocator, then reads them
 * back off the notification queue with a JMS receiver. It checks the text and object message
 * forms, the NotificationType property and the exceptions thrown for an empty message or a missing
 * type. A second test checks the property map that a CommonNotification builds.
 */
package com.dalmeto.base.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.dalmeto.base.notification.bean.NotificationLocal;
import com.dalmeto.base.notification.bean.NotificationLocalHome;
import com.dalmeto.base.util.ServiceLocator;

import java.util.HashMap;
import java.util.Map;

import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.QueueConnection;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.jms.TextMessage;

import org.junit.Test;

/** Notifications sent through the notification bean and read off the notification queue. */
public class NotificationTest {

    @Test
    public void notificationsReachTheQueueWithTheirProperties() throws Exception {
        ServiceLocator locator = ServiceLocator.getInstance();
        NotificationLocal bean = ((NotificationLocalHome) locator.getLocalHome("ejb/com/dalmeto/base/notification/Notification")).create();
        Map properties = new HashMap();
        properties.put("TxnType", "notificationTest");
        // TxnType in the properties is what the receiver's selector filters on; the notification
        // builder sets the same value for the object message.
        bean.notify("<Added>1</Added>", properties);
        bean.notify(notification("ntTest", "second"));
        // Both a null message and one of blanks only are rejected with the same exception text.
        expectRejected(bean, null);
        expectRejected(bean, "  ");
        try {
            bean.notify(notification(null, "no type"));
            fail("a common notification without a type was sent");
        } catch (NotificationException e) {
            assertEquals("The notification has no notification type.", e.getMessage());
        }
        QueueConnection conn = locator.getQueueConnectionFactory("jms/QueueConnectionFactory").createQueueConnection();
        try {
            // JMS delivers nothing to a receiver until its connection is started.
            conn.start();
            QueueSession session = conn.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
            // The selector keeps messages from other senders out of this test; messages arrive in
            // sending order, text first.
            QueueReceiver receiver = session.createReceiver(locator.getQueue("jms/NotificationQueue"), "TxnType = 'notificationTest'");
            Message text = receiver.receive(3000);
            assertEquals("<Added>1</Added>", ((TextMessage) text).getText());
            Message object = receiver.receive(3000);
            assertEquals("ntTest", object.getStringProperty("NotificationType"));
            assertEquals("second", ((CommonNotification) ((ObjectMessage) object).getObject()).getMessage());
            // A short wait must time out with null, so none of the rejected notifications reached
            // the queue.
            assertEquals(null, receiver.receive(500));
        } finally {
            conn.close();
        }
    }

    @Test
    public void commonNotificationPropertiesLeaveOutAMissingTransaction() {
        CommonNotification n = notification("nt1", "text");
        // A null TxnType leaves the key out of the map instead of mapping it to null.
        n.setTxnType(null);
        assertEquals("nt1", n.getProperties().get("NotificationType"));
        assertFalse(n.getProperties().containsKey("TxnType"));
    }

    private static CommonNotification notification(String type, String message) {
        CommonNotification n = new CommonNotification();
        n.setNotificationType(type);
        n.setTxnType("notificationTest");
        n.setMessage(message);
        return n;
    }

    private static void expectRejected(NotificationLocal bean, String xml) {
        try {
            bean.notify(xml, null);
            fail("an empty notification was sent");
        } catch (NotificationException e) {
            assertEquals("The notification has no message.", e.getMessage());
        }
    }
}
