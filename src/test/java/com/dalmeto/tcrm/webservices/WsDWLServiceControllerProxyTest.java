/*
 * Sends the web services example requests through WsDWLServiceControllerProxy.testRequest, then
 * checks how the proxy reports and changes its configuration. The requests run in order: two adds,
 * an update of the second record, and two reads, one of them marked Parse in the last argument. A
 * failed configureHandler leaves the proxy unconfigured. After that, getConfiguration and
 * testRequest both return the same fixed message until a working configuration is set.
 */
package com.dalmeto.tcrm.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalmeto.base.webservices.Main;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/** Requests through the web services proxy, then its configuration handling. */
public class WsDWLServiceControllerProxyTest {

    /**
     * The two spaces before Use are part of the expected text.
     */
    private static final String NOT_CONFIGURED =
        "Web Services are not configured.  Use configureHandler to set configuration parameters";

    @Test
    public void proxyAddsUpdatesAndReadsBack() throws Exception {
        Main.prepareDatabase();
        WsDWLServiceControllerProxy proxy = new WsDWLServiceControllerProxy();
        assertSuccess(proxy.testRequest(read("01-add-error-reason.xml"), null, null, null, null, null, null));
        assertSuccess(proxy.testRequest(read("02-add-error-reason.xml"), null, null, null, null, null, null));
        String updated = proxy.testRequest(read("03-update-error-reason.xml"), null, null, null, null, null, null);
        assertTrue(updated, updated.indexOf("<HelpId>HANDLER-TWO-UPDATED</HelpId>") > 0);
        // Empty strings in place of the nulls give the same result.
        assertTrue(proxy.testRequest(read("04-get-error-reason.xml"), "", "", "", "", "", "").indexOf("<HelpId>HANDLER-ONE</HelpId>") > 0);
        // parsed first, then the parsed transaction processed
        String parsed = proxy.testRequest(read("05-get-error-reason.xml"), null, null, null, null, null, "Parse");
        assertTrue(parsed, parsed.indexOf("<HelpId>HANDLER-TWO-UPDATED</HelpId>") > 0);
        // An empty request gives this error text rather than an exception.
        assertEquals("Error: No DWL Customer request found", proxy.testRequest("", null, null, null, null, null, null));
    }

    @Test
    public void configurationFromTheBundleAndByConfigureHandler() throws Exception {
        WsDWLServiceControllerProxy proxy = new WsDWLServiceControllerProxy();
        // the bundle's prefix gets its closing slash
        assertEquals("Web Services are enabled:   ProviderURL=  JNDIPrefix=ejb/  CacheEJB=true", proxy.getConfiguration());
        // No such name is found under java:comp/env, so configuration fails with a
        // NameNotFoundException message.
        String failed = proxy.configureHandler("", "java:comp/env");
        assertTrue(failed, failed.startsWith("Error configuring handler: javax.naming.NameNotFoundException"));
        assertEquals(NOT_CONFIGURED, proxy.getConfiguration());
        assertEquals(NOT_CONFIGURED, proxy.testRequest(read("04-get-error-reason.xml"), null, null, null, null, null, null));
        // Setting the ejb/ prefix again restores the proxy.
        assertEquals("Web Services are enabled", proxy.configureHandler("", "ejb/"));
        assertTrue(proxy.getConfiguration().indexOf("JNDIPrefix=ejb/  ") > 0);
    }

    private static void assertSuccess(String response) {
        assertTrue(response, response.indexOf("<ResultCode>SUCCESS</ResultCode>") > 0);
    }

    /**
     * The path is relative to the working directory.
     */
    private static String read(String file) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/webservices/" + file)), "UTF-8");
    }
}
