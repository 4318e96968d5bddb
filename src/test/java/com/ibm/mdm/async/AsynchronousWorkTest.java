/*
 * Sends work to the asynchronous work queue and checks that it gets run. After the database is
 * prepared, a plain text message goes first, then two object messages that each wrap an
 * add-error-reason request. A read request is then polled until the second entry appears, and the
 * first entry is checked last.
 */
package com.ibm.mdm.async;

import static org.junit.Assert.assertTrue;

import com.dalmeto.base.util.ServiceLocator;
import com.dalmeto.base.webservices.Main;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;

import javax.jms.QueueConnection;
import javax.jms.QueueSession;

import org.junit.Test;

/** Asynchronous work put on its queue is run by the message-driven bean. */
public class AsynchronousWorkTest {

    @Test
    public void queuedRequestsAreProcessed() throws Exception {
        Main.prepareDatabase();
        ServiceLocator locator = ServiceLocator.getInstance();
        QueueConnection conn = locator.getQueueConnectionFactory("jms/QueueConnectionFactory").createQueueConnection();
        try {
            QueueSession session = conn.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
            HashMap context = new HashMap();
            context.put("TargetApplication", "DWLAdminService");
            context.put("RequestType", "standard");
            context.put("ResponseType", "standard");
            // a message the bean does not handle first: it is logged and the next ones still run
            session.createSender(locator.getQueue("jms/AsynchronousWorkQueue")).send(session.createTextMessage("not work"));
            for (int i = 1; i <= 2; i++) {
                // i is 1 then 2, so the requests in 01- and 02-add-error-reason.xml are sent in
                // that order.
                String request = new String(Files.readAllBytes(Paths.get("examples/async/0" + i + "-add-error-reason.xml")), "UTF-8");
                session.createSender(locator.getQueue("jms/AsynchronousWorkQueue"))
                    .send(session.createObjectMessage(new AsynchronousWorkBObj(context, request)));
            }
        } finally {
            conn.close();
        }
        String second = "";
        // At most 50 tries 200 ms apart, about 10 seconds; the loop stops as soon as ASYNC-TWO
        // appears.
        for (int i = 0; i < 50 && second.indexOf("ASYNC-TWO") < 0; i++) {
            Thread.sleep(200);
            second = Main.handle("examples/async/04-get-error-reason.xml");
        }
        assertTrue(second, second.indexOf("<HelpId>ASYNC-TWO</HelpId>") > 0);
        // The first entry gets no wait of its own and is checked only after the second has shown
        // up.
        assertTrue(Main.handle("examples/async/03-get-error-reason.xml").indexOf("<HelpId>ASYNC-ONE</HelpId>") > 0);
    }
}
