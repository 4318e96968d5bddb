/*
 * Puts work items into the WorkItemsCache singleton, sends their ids on the queued work queue, and
 * reads answers from the completed work queue to see which items the work processor ran. Each test
 * marks its messages with its own SenderIdentity and receives with a selector on it, so answers
 * meant for other senders stay on the queue. The test sets the status numbers: 1 for an item to
 * run and 4 for a completed one, while 3 is what a failed run is expected to leave.
 */
package com.dalmeto.base.work.queued;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.dalmeto.base.util.ServiceLocator;
import com.dalmeto.base.work.Work;

import javax.jms.Message;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;

import org.junit.Test;

/** Queued work is run by the work processor bean, which answers on the completed work queue. */
public class QueuedWorkTest {

    /**
     * Counts its runs, so a test can tell whether the processor ran it and how often.
     */
    static class CountingWork implements Work {
        int runs;
        public void run() { runs++; }
    }

    @Test
    public void scheduledItemsRunOnceAndAreAnswered() throws Exception {
        CountingWork first = new CountingWork(), done = new CountingWork();
        // Item 1 is waiting to run; item 2 already has the completed status 4.
        cache("qw-test-1", first, 1);
        cache("qw-test-2", done, 4);
        ServiceLocator locator = ServiceLocator.getInstance();
        QueueConnection conn = locator.getQueueConnectionFactory("jms/QueueConnectionFactory").createQueueConnection();
        try {
            conn.start();
            QueueSession session = conn.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
            // The first id has no item in the cache.
            String[] ids = { "qw-test-unknown", "qw-test-1", "qw-test-2" };
            for (int i = 0; i < ids.length; i++) {
                Message msg = session.createMessage();
                msg.setStringProperty("WORK_ITEM_ID", ids[i]);
                // The selector on the completed queue matches this property, so only this test's
                // answers are received.
                msg.setStringProperty("SenderIdentity", "QueuedWorkTest");
                session.createSender(locator.getQueue("jms/QueuedWorkQueue")).send(msg);
            }
            javax.jms.QueueReceiver replies = session.createReceiver(locator.getQueue("jms/CompletedWorkQueue"), "SenderIdentity = 'QueuedWorkTest'");
            String answered = "";
            // Keeps receiving until three seconds pass with no answer, so the test always waits at
            // least that long after the last reply.
            for (Message reply; (reply = replies.receive(3000)) != null;) {
                answered += reply.getStringProperty("WORK_ITEM_ID") + " ";
            }
            // the unknown id is not answered; an item already completed is answered but not run again
            assertEquals(2, answered.split(" ").length);
            assertEquals(-1, answered.indexOf("unknown"));
        } finally {
            conn.close();
        }
        assertEquals(1, first.runs);
        assertEquals(4, ((QueuedWorkItem) WorkItemsCache.getInstance().get("qw-test-1")).getStatus());
        assertEquals(0, done.runs);
    }

    @Test
    public void failingWorkIsAnsweredButNotMarkedCompleted() throws Exception {
        // The run throws, but an answer is still expected.
        Work failing = new Work() { public void run() { throw new IllegalStateException("work failed"); } };
        QueuedWorkItem item = cache("qw-test-failing", failing, 1);
        ServiceLocator locator = ServiceLocator.getInstance();
        QueueConnection conn = locator.getQueueConnectionFactory("jms/QueueConnectionFactory").createQueueConnection();
        try {
            conn.start();
            QueueSession session = conn.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
            Message msg = session.createMessage();
            msg.setStringProperty("WORK_ITEM_ID", "qw-test-failing");
            msg.setStringProperty("SenderIdentity", "QueuedWorkTestFailing");
            session.createSender(locator.getQueue("jms/QueuedWorkQueue")).send(msg);
            // receive returns null when no answer comes within five seconds, and the next line
            // then fails the test.
            Message reply = session.createReceiver(locator.getQueue("jms/CompletedWorkQueue"), "SenderIdentity = 'QueuedWorkTestFailing'").receive(5000);
            assertEquals("qw-test-failing", reply.getStringProperty("WORK_ITEM_ID"));
        } finally {
            conn.close();
        }
        // the work did not complete, so its item is not marked completed (4)
        assertEquals(3, item.getStatus());
    }

    @Test
    public void cacheKeepsItemsByIdUntilRemoved() {
        CountingWork work = new CountingWork();
        QueuedWorkItem item = cache("qw-test-cache", work, 1);
        assertSame(item, WorkItemsCache.getInstance().get("qw-test-cache"));
        assertSame(work, item.getResult());
        // A null id is looked up without error and finds nothing.
        assertNull(WorkItemsCache.getInstance().get(null));
        // remove returns the item it took out.
        assertSame(item, WorkItemsCache.getInstance().remove("qw-test-cache"));
        assertNull(WorkItemsCache.getInstance().get("qw-test-cache"));
    }

    /**
     * Registers a new item with the given work, id and status; later lookups in the cache use that
     * id.
     */
    private static QueuedWorkItem cache(String id, Work work, int status) {
        QueuedWorkItem item = new QueuedWorkItem();
        item.setWork(work, id, status);
        WorkItemsCache.getInstance().put(item);
        return item;
    }
}
