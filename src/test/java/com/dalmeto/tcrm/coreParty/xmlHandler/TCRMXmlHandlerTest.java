/*
 * Looks up the XML handler bean's remote home through JNDI, creates a handler, and sends it
 * example request files from the web services examples. Each file has its key 98201 replaced by
 * 97401, so this test's record uses a key of its own. A second add of the same key is expected to
 * come back as a FATAL response string, and an empty request as a fixed error text.
 */
package com.dalmeto.tcrm.coreParty.xmlHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalmeto.base.webservices.Main;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.junit.Test;

/** Requests sent through the XML handler bean, looked up by its remote home. */
public class TCRMXmlHandlerTest {

    @Test
    public void handlerAddsAndReadsThroughTheServiceController() throws Exception {
        Main.prepareDatabase();
        // PortableRemoteObject.narrow casts the looked-up remote reference to the home type before
        // create is called.
        TCRMXmlHandler handler = ((TCRMXmlHandlerHome) PortableRemoteObject.narrow(new InitialContext()
            .lookup("ejb/com/dalmeto/tcrm/coreParty/xmlHandler/TCRMXmlHandler"), TCRMXmlHandlerHome.class)).create();
        String added = handler.sendXmlRequest(read("01-add-error-reason.xml").replace("98201", "97401"));
        assertTrue(added, added.indexOf("<ResultCode>SUCCESS</ResultCode>") > 0);
        String read = handler.sendXmlRequest(read("04-get-error-reason.xml").replace("98201", "97401"));
        assertTrue(read, read.indexOf("<HelpId>HANDLER-ONE</HelpId>") > 0);
        // the same key again: the service controller's error response comes back, not an exception
        String again = handler.sendXmlRequest(read("01-add-error-reason.xml").replace("98201", "97401"));
        assertTrue(again, again.indexOf("<ResultCode>FATAL</ResultCode>") > 0);
        assertEquals("Error: No request found", handler.sendXmlRequest(""));
    }

    private static String read(String file) throws Exception {
        // The path is relative to the working directory, so the test must run from the directory
        // that holds examples.
        return new String(Files.readAllBytes(Paths.get("examples/webservices/" + file)), "UTF-8");
    }
}
