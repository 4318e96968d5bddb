/*
 * Tests the default security providers against security tables that prepare fills once from the
 * examples in examples/security. Some tests call the providers directly with AuthenticationData
 * built by hand or parsed by SAML11Parser from SAML 1.1 assertion text. Others use send to pass
 * error handling examples through Main.handle with the requester and key rewritten and security
 * switched on for that one request. The results are checked through value, which reads the first
 * text of a tag from a response.
 */
package com.dalmeto.base.security.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalmeto.base.SAML11Parser;
import com.dalmeto.base.security.AuthenticationData;
import com.dalmeto.base.security.SecurityProviderException;
import com.dalmeto.base.webservices.Main;
import com.dalmeto.management.config.client.Configuration;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Default providers: the security admin requests of examples/security store users, a
 * group and accesses; DefaultTransactionAuthorizationProvider and DefaultSecurityProvider then
 * decide from those tables, for users named directly or read from a SAML 1.1 assertion.
 */
public class DefaultProvidersTest {

    /**
     * Set only after all examples succeed; being static, it holds across test instances, and
     * prepare's class lock guards it.
     */
    private static boolean prepared;

    /**
     * Configuration item keys that send overrides for one request and then restores.
     */
    private static final String SECURITY_ENABLED = "/DWLCommonServices/Security/enabled";
    private static final String PROVIDER = "/DWLCommonServices/Security/TransactionAuthorizationProvider/className";

    /** Runs the examples once (the database is shared by all tests). */
    static synchronized void prepare() throws Exception {
        // If an example fails, its assertion throws before the flag is set, so the next test runs
        // all six examples again.
        if (!prepared) {
            String[] names = {"01-add-user-profile-mary", "02-add-user-profile-paul", "03-add-group-profile-clerks",
                    "04-add-group-access-clerks", "05-add-user-access-mary", "06-add-user-access-paul-inactive"};
            for (int i = 0; i < names.length; i++) {
                String response = Main.handle("examples/security/" + names[i] + ".xml");
                // Only the first ResultCode in each response is checked, and it must be SUCCESS.
                Matcher m = Pattern.compile("<ResultCode>(\\w+)</ResultCode>").matcher(response);
                assertTrue(names[i], m.find() && m.group(1).equals("SUCCESS"));
            }
            prepared = true;
        }
    }

    /**
     * Sends an error handling example through the start as the requester, its error reason key
     * replaced, with the two security items on and the provider named (as a copy of
     * Configuration.properties first on the class path would set them); the items are reset after.
     */
    static String send(String provider, String example, String requester, String key) throws Exception {
        // Only the first requesterName and the first KeyValue or methodParam made of digits are
        // replaced; the group reference $1 keeps whichever tag name matched.
        String request = new String(Files.readAllBytes(Paths.get("examples/errorhandling/" + example + ".xml")),
            StandardCharsets.UTF_8).replaceFirst("<requesterName>\\w+", "<requesterName>" + requester)
            .replaceFirst("<(KeyValue|methodParam)>\\d+", "<$1>" + key);
        // Main.handle takes a file path, so the rewritten request is written to a temporary file
        // that is deleted when the JVM exits.
        File file = File.createTempFile("securedrequest", ".xml");
        file.deleteOnExit();
        Files.write(file.toPath(), request.getBytes(StandardCharsets.UTF_8));
        // The private items field of the Configuration singleton is reached by reflection and
        // changed in place, so the request handled next reads the overridden values.
        Field field = Configuration.class.getDeclaredField("items");
        field.setAccessible(true);
        Properties items = (Properties) field.get(Configuration.getConfiguration());
        // The shipped values are kept so they can be put back; Properties.setProperty throws on a
        // null value, so both items must already exist in the configuration.
        String shippedEnabled = items.getProperty(SECURITY_ENABLED);
        String shippedProvider = items.getProperty(PROVIDER);
        items.setProperty(SECURITY_ENABLED, "true");
        items.setProperty(PROVIDER, provider);
        // The finally restores both items even when the request throws, so later tests see the
        // shipped settings.
        try {
            return Main.handle(file.getPath());
        } finally {
            items.setProperty(SECURITY_ENABLED, shippedEnabled);
            items.setProperty(PROVIDER, shippedProvider);
        }
    }

    static String value(String response, String tag) {
        // The tag goes into the pattern unquoted, so it must contain no regular-expression
        // characters; only the first element with plain text is read, an empty element gives an
        // empty string, and a missing tag gives null.
        Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(response);
        return m.find() ? m.group(1) : null;
    }

    /**
     * A null roles array gives null roles, not an empty list.
     */
    private static AuthenticationData user(String userId, String[] roles) {
        AuthenticationData authData = new AuthenticationData();
        authData.setUserId(userId);
        authData.setUserRoles(roles == null ? null : Arrays.asList(roles));
        return authData;
    }

    /**
     * Builds a minimal assertion: the user is the name identifier, and the roles argument is raw
     * AttributeValue markup placed in the userRoles attribute of the roles namespace, next to a
     * department attribute in that same namespace.
     */
    private static String assertion(String userId, String roles) {
        return "<saml:Assertion xmlns:saml=\"urn:oasis:names:tc:SAML:1.0:assertion\" MajorVersion=\"1\" MinorVersion=\"1\""
            + " AssertionID=\"a1\" Issuer=\"idp\" IssueInstant=\"2006-01-01T00:00:00Z\">"
            + "<saml:AttributeStatement><saml:Subject><saml:NameIdentifier>" + userId + "</saml:NameIdentifier></saml:Subject>"
            + "<saml:Attribute AttributeName=\"department\" AttributeNamespace=\"urn:dalmeto:security:roles\">"
            + "<saml:AttributeValue>Sales</saml:AttributeValue></saml:Attribute>"
            + "<saml:Attribute AttributeName=\"userRoles\" AttributeNamespace=\"urn:dalmeto:security:roles\">"
            + roles + "</saml:Attribute></saml:AttributeStatement></saml:Assertion>";
    }

    /**
     * The parser reads the raw data and fills the user id and roles on this same
     * AuthenticationData.
     */
    private static AuthenticationData parse(String assertion) throws Exception {
        AuthenticationData authData = new AuthenticationData();
        authData.setRawData(assertion);
        new SAML11Parser().parse(authData);
        return authData;
    }

    @Test
    public void usersAndGroupsOfTheSecurityTablesAreAuthorized() throws Exception {
        prepare();
        DefaultTransactionAuthorizationProvider provider = new DefaultTransactionAuthorizationProvider();
        // MARY is allowed by her own user access; the second case has no user and passes through
        // the clerks role alone, so one matching role among unknown ones is enough.
        assertTrue(provider.authorize(user("MARY", null), "addErrorReason"));
        assertTrue(provider.authorize(user(null, new String[] {"visitors", "clerks"}), "getErrorReason"));
        // an inactive access, a group without access to the transaction, an unknown transaction
        assertFalse(provider.authorize(user("PAUL", null), "addErrorReason"));
        // PAUL with CLERKS is still refused addErrorReason, because the group's access does not
        // cover that transaction.
        assertFalse(provider.authorize(user("PAUL", new String[] {"CLERKS"}), "addErrorReason"));
        assertFalse(provider.authorize(user("MARY", new String[] {"CLERKS"}), "noSuchTransaction"));
    }

    @Test
    public void transactionsRunOnlyForAuthorizedRequesters() throws Exception {
        prepare();
        String provider = DefaultTransactionAuthorizationProvider.class.getName();
        // MARY by her user access, then by her group CLERKS
        assertEquals("SUCCESS", value(send(provider, "01-add-error-reason", "MARY", "33101"), "ResultCode"));
        assertEquals("33101", value(send(provider, "04-get-error-reason", "MARY", "33101"), "ErrorReasonTypeCode"));
        // PAUL has neither: refused, and nothing is stored
        String refused = send(provider, "02-add-error-reason", "PAUL", "33102");
        assertEquals("FATAL", value(refused, "ResultCode"));
        assertEquals("4933", value(refused, "ReasonCode"));
        assertEquals("The requester is not authorized to run the transaction addErrorReason.", value(refused, "ErrorMessage"));
        // Reading key 33102 back as MARY is answered with reason 10201 instead of a record.
        assertEquals("10201", value(send(provider, "04-get-error-reason", "MARY", "33102"), "ReasonCode"));
    }

    @Test
    public void securityProvidersAskUserThenGroupAccessAndFailuresAreRefused() throws Exception {
        prepare();
        String provider = DefaultSecurityProvider.class.getName();
        assertEquals("SUCCESS", value(send(provider, "01-add-error-reason", "MARY", "33103"), "ResultCode"));
        assertEquals("33103", value(send(provider, "04-get-error-reason", "MARY", "33103"), "ErrorReasonTypeCode"));
        // Under this provider PAUL's read is refused with the same reason, 4933, as the refused
        // add above.
        assertEquals("4933", value(send(provider, "04-get-error-reason", "PAUL", "33103"), "ReasonCode"));
        // a provider that cannot be made is answered the same way, with its message
        String failed = send("com.dalmeto.base.security.provider.NoSuchProvider", "04-get-error-reason", "MARY", "33103");
        assertEquals("FATAL", value(failed, "ResultCode"));
        assertEquals("4933", value(failed, "ReasonCode"));
        // The error message of the failure is the name of the class that could not be loaded.
        assertEquals("com.dalmeto.base.security.provider.NoSuchProvider", value(failed, "ErrorMessage"));
    }

    @Test
    public void userIdsMatchExactlyAndGroupNamesIgnoringCase() throws Exception {
        prepare();
        DefaultSecurityProvider provider = new DefaultSecurityProvider();
        // User ids are compared exactly: a different case or an empty id finds no access.
        assertTrue(provider.authorizeUser("MARY", "addErrorReason", null));
        assertFalse(provider.authorizeUser("Mary", "addErrorReason", null));
        assertFalse(provider.authorizeUser("", "addErrorReason", null));
        Vector roles = new Vector();
        roles.add("Clerks");
        // Group names match regardless of case, so Clerks finds the stored group's access to
        // getErrorReason but not to addErrorReason; an empty role list grants nothing.
        assertTrue(provider.authorizeGroup(roles, "getErrorReason", null));
        assertFalse(provider.authorizeGroup(roles, "addErrorReason", null));
        assertFalse(provider.authorizeGroup(new Vector(), "getErrorReason", null));
        // Password authentication answers false even for a user who has access.
        assertFalse(provider.authenticate("MARY", "secret", "addErrorReason", null));
    }

    @Test
    public void badInputEndsInSecurityProviderException() throws Exception {
        prepare();
        Vector roles = new Vector();
        // A Long role is not a String, and the provider reports that with an exception instead of
        // skipping the role.
        roles.add(new Long(9711));
        try {
            new DefaultSecurityProvider().authorizeGroup(roles, "getErrorReason", null);
            fail("a role that is not a String");
        } catch (SecurityProviderException expected) {
        }
        try {
            // Null authentication data is likewise an exception, not a plain refusal.
            new DefaultTransactionAuthorizationProvider().authorize(null, "getErrorReason");
            fail("no authentication data");
        } catch (SecurityProviderException expected) {
        }
    }

    @Test
    public void userAndRolesReadFromASamlAssertionAreAuthorized() throws Exception {
        prepare();
        // PAUL is given three values, Visitors, a blank one and Clerks, so the blank one is
        // expected to be dropped.
        AuthenticationData authData = parse(assertion("PAUL",
            "<saml:AttributeValue>Visitors</saml:AttributeValue><saml:AttributeValue> </saml:AttributeValue>"
            + "<saml:AttributeValue>Clerks</saml:AttributeValue>"));
        assertEquals("PAUL", authData.getUserId());
        // only the configured attribute's non-blank values are roles
        assertEquals(Arrays.asList(new String[] {"Visitors", "Clerks"}), authData.getUserRoles());
        DefaultTransactionAuthorizationProvider provider = new DefaultTransactionAuthorizationProvider();
        // With the roles read from the assertion, PAUL may read but not add, matching the group
        // access used above.
        assertTrue(provider.authorize(authData, "getErrorReason"));
        assertFalse(provider.authorize(authData, "addErrorReason"));
        // MARY's assertion carries no role values, so her own user access decides.
        assertTrue(provider.authorize(parse(assertion("MARY", "")), "addErrorReason"));
    }

    @Test
    public void samlRolesAreTheWholeValuesOfTheConfiguredAttributeOnly() throws Exception {
        // Only the userRoles attribute in the configured namespace counts: the same name in
        // another namespace and the department attribute in the right namespace are both left out.
        AuthenticationData authData = parse("<saml:Assertion xmlns:saml=\"urn:oasis:names:tc:SAML:1.0:assertion\"><saml:AttributeStatement>"
            + "<saml:Attribute AttributeName=\"userRoles\" AttributeNamespace=\"urn:other\"><saml:AttributeValue>Visitors</saml:AttributeValue></saml:Attribute>"
            + "<saml:Attribute AttributeName=\"department\" AttributeNamespace=\"urn:dalmeto:security:roles\"><saml:AttributeValue>Sales</saml:AttributeValue></saml:Attribute>"
            + "<saml:Attribute AttributeName=\"userRoles\" AttributeNamespace=\"urn:dalmeto:security:roles\">"
            + "<saml:AttributeValue>Sales &amp; Marketing</saml:AttributeValue></saml:Attribute></saml:AttributeStatement></saml:Assertion>");
        // The entity is decoded, and a value containing spaces stays a single role.
        assertEquals(Arrays.asList(new String[] {"Sales & Marketing"}), authData.getUserRoles());
    }

    @Test
    public void samlAssertionsWithoutUserOrMalformedAreCaught() throws Exception {
        // An empty name identifier leaves the user id null, not an empty string.
        AuthenticationData noUser = parse(assertion("", "<saml:AttributeValue>Clerks</saml:AttributeValue>"));
        assertEquals(null, noUser.getUserId());
        try {
            // Unclosed elements make the parser throw SAXParseException straight out of parse.
            parse("<saml:Assertion xmlns:saml=\"urn:oasis:names:tc:SAML:1.0:assertion\"><saml:NameIdentifier>MARY");
            fail("a malformed assertion");
        } catch (org.xml.sax.SAXParseException expected) {
        }
    }
}
