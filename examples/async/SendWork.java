/*
 * Runs three stages in order over one JMS session. First it sends AsynchronousWorkBObj object
 * messages and one text message to the asynchronous work queue. Next it caches QueuedWorkItems and
 * sends their ids to the queued work queue, then reads the replies from the completed work queue
 * and takes each reported item out of the cache. Last it sends notifications through the
 * notification bean and drains the notification queue. Each reading loop stops only when no
 * message arrives within its timeout.
 */
import com.dalmeto.base.notification.CommonNotification;
import com.dalmeto.base.notification.NotificationException;
import com.dalmeto.base.notification.bean.NotificationLocal;
import com.dalmeto.base.notification.bean.NotificationLocalHome;
import com.dalmeto.base.util.ServiceLocator;
import com.dalmeto.base.webservices.Main;
import com.dalmeto.base.webservices.WsDWLServiceControllerAdapter;
import com.dalmeto.base.work.WorkBase;
import com.dalmeto.base.work.queued.QueuedWorkItem;
import com.dalmeto.base.work.queued.WorkItemsCache;
import com.ibm.mdm.async.AsynchronousWorkBObj;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.HashMap;

import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.QueueConnection;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.jms.TextMessage;

/**
 * Doing the part of the callers the program lacks: puts two requests on the asynchronous
 * work queue (and one text message, which the bean does not handle), queues two work items that
 * read them back, sends notifications through the notification bean and reads them off the queue.
 * Run after the build:  java -cp "target/classes:target/lib/*" examples/async/SendWork.java
 */
public class SendWork {

    /** Queued work: hands a request to the web services adapter and keeps the response. */
    static class RequestWork extends WorkBase {
        /**
         * response ends up holding either the adapter's reply or the text of the exception it
         * threw, so every completed item has something to print.
         */
        String request, response;
        RequestWork(String request) { super(null); this.request = request; }
        public void run() {
            try { response = new WsDWLServiceControllerAdapter().process(request, null, null, null, null, null, null); }
            catch (Exception e) { response = e.toString(); }
        }
    }

    public static void main(String[] args) throws Exception {
        Main.prepareDatabase();
        ServiceLocator locator = ServiceLocator.getInstance();
        QueueConnection conn = locator.getQueueConnectionFactory("jms/QueueConnectionFactory").createQueueConnection();
        // The connection must be started before the receivers below can get messages; otherwise
        // each receive waits out its timeout.
        conn.start();
        // Not transacted and auto-acknowledged, so each send goes out at once and each received
        // message is acknowledged when it is received.
        QueueSession session = conn.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);

        System.out.println("== asynchronous work: two requests and a text message");
        for (int i = 1; i <= 2; i++) {
            // Each work object gets a new context map, so the two messages share no state.
            HashMap context = new HashMap();
            context.put("TargetApplication", "DWLAdminService");
            context.put("RequestType", "standard");
            context.put("ResponseType", "standard");
            // For i = 1 the body is read from examples/async/01-add-error-reason.xml, and for i =
            // 2 from 02-add-error-reason.xml.
            session.createSender(locator.getQueue("jms/AsynchronousWorkQueue")).send(session.createObjectMessage(
                new AsynchronousWorkBObj(context, read("examples/async/0" + i + "-add-error-reason.xml"))));
        }
        session.createSender(locator.getQueue("jms/AsynchronousWorkQueue")).send(session.createTextMessage("not a work object"));

        System.out.println("== queued work: two items reading the records back, and an unknown id");
        for (int i = 3; i <= 4; i++) {
            // Waits two seconds before each read-back, giving the asynchronous adds time to run
            // first.
            Thread.sleep(2000);
            QueuedWorkItem item = new QueuedWorkItem();
            item.setWork(new RequestWork(read("examples/async/0" + i + "-get-error-reason.xml")), "work-" + i, 1);
            // The item is cached before its id is sent, because the message carries only the id in
            // WORK_ITEM_ID.
            WorkItemsCache.getInstance().put(item);
            send(session, "work-" + i);
        }
        // No item is cached under this id.
        send(session, "work-unknown");
        // The selector passes only messages whose SenderIdentity property is 'SendWork'.
        QueueReceiver replies = session.createReceiver(locator.getQueue("jms/CompletedWorkQueue"), "SenderIdentity = 'SendWork'");
        // receive returns null after five seconds with no reply, which ends the loop.
        for (Message reply; (reply = replies.receive(5000)) != null;) {
            QueuedWorkItem item = (QueuedWorkItem) WorkItemsCache.getInstance().remove(reply.getStringProperty("WORK_ITEM_ID"));
            System.out.println("completed " + item.getWorkId() + ", status " + item.getStatus() + ":\n" + ((RequestWork) item.getResult()).response);
        }

        System.out.println("== notifications: an XML message, two common notifications, one without a type");
        NotificationLocal notifier = ((NotificationLocalHome) locator.getLocalHome("ejb/com/dalmeto/base/notification/Notification")).create();
        HashMap properties = new HashMap();
        properties.put("TxnType", "addErrorReason");
        notifier.notify("<ErrorReasonAdded><ErrorReasonTypeCode>98101</ErrorReasonTypeCode></ErrorReasonAdded>", properties);
        for (int i = 1; i <= 3; i++) {
            CommonNotification n = new CommonNotification();
            // i = 1 gives type nt1, i = 2 gives nt2, and i = 3 gives no type at all; the messages
            // read "error reason 98101 added" through 98103.
            n.setNotificationType(i < 3 ? "nt" + i : null);
            n.setTxnType("addErrorReason");
            n.setMessage("error reason 9810" + i + " added");
            // Each rejection is caught on its own, so one rejected notification does not stop the
            // rest.
            try {
                notifier.notify(n);
            } catch (NotificationException e) {
                System.out.println("rejected: " + e.getMessage());
            }
        }
        QueueReceiver notifications = session.createReceiver(locator.getQueue("jms/NotificationQueue"));
        // Drains the queue until two seconds pass with no message; each line lists every string
        // property, then the body.
        for (Message m; (m = notifications.receive(2000)) != null;) {
            StringBuffer line = new StringBuffer("notification");
            for (Enumeration e = m.getPropertyNames(); e.hasMoreElements();) {
                String name = (String) e.nextElement();
                line.append(" " + name + "=" + m.getStringProperty(name));
            }
            if (m instanceof TextMessage) line.append(": " + ((TextMessage) m).getText());
            // An object body is cast to CommonNotification, so any other object type would throw
            // ClassCastException here.
            if (m instanceof ObjectMessage) line.append(": " + ((CommonNotification) ((ObjectMessage) m).getObject()).getMessage());
            System.out.println(line);
        }
        conn.close();
        // Exits outright, so threads still running cannot keep the program alive.
        System.exit(0);
    }

    /**
     * Sends a message with no body, only the work id and the sender identity that the reply
     * selector matches.
     */
    static void send(QueueSession session, String workId) throws Exception {
        Message msg = session.createMessage();
        msg.setStringProperty("WORK_ITEM_ID", workId);
        msg.setStringProperty("SenderIdentity", "SendWork");
        session.createSender(ServiceLocator.getInstance().getQueue("jms/QueuedWorkQueue")).send(msg);
    }

    static String read(String file) throws Exception {
        // Reads the whole file and decodes it as UTF-8.
        return new String(Files.readAllBytes(Paths.get(file)), "UTF-8");
    }
}
