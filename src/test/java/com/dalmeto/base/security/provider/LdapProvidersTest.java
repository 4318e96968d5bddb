/*
 * Starts an UnboundID in-memory LDAP server on the port of the provider URL in the
 * LdapSecurityProvider bundle. It seeds the server with two transactions stored as groupOfNames
 * entries and checks both LDAP providers against it. The server is a static field shared by every
 * test: it is created once before the class and shut down once after it, and the tests only read
 * the directory. Members are user DNs under the people branch or group DNs under the groups
 * branch. The tests expect user ids and role names to be matched against their own branch only.
 */
package com.dalmeto.base.security.provider;

import static com.dalmeto.base.security.provider.DefaultProvidersTest.send;
import static com.dalmeto.base.security.provider.DefaultProvidersTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalmeto.base.security.AuthenticationData;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.net.URI;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * LDAP providers: an in-memory LDAP server on the URL the LdapSecurityProvider settings
 * name holds each transaction as a groupOfNames whose members may run it.
 */
public class LdapProvidersTest {

    /**
     * Parent DNs of the member values written below: users go under PEOPLE and groups under
     * GROUPS.
     */
    private static final String PEOPLE = "ou=people,dc=dalmeto,dc=com";
    private static final String GROUPS = "ou=groups,dc=dalmeto,dc=com";
    private static InMemoryDirectoryServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Only the port of the configured URL is used, so the server listens where the providers
        // will connect; the host part is ignored.
        URI url = new URI(ResourceBundle.getBundle("LdapSecurityProvider")
            .getString("dwl.ldap.search.ctx.java.naming.provider.url"));
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=dalmeto,dc=com");
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", url.getPort()));
        server = new InMemoryDirectoryServer(config);
        // The base entry goes in first, because the in-memory server refuses an entry whose parent
        // is not there yet.
        server.add("dn: dc=dalmeto,dc=com", "objectClass: domain", "dc: dalmeto");
        server.add("dn: ou=transactions,dc=dalmeto,dc=com", "objectClass: organizationalUnit", "ou: transactions");
        // addErrorReason is open to the user mary and to the group admins; getErrorReason is open
        // only to the group clerks.
        server.add("dn: cn=addErrorReason,ou=transactions,dc=dalmeto,dc=com", "objectClass: groupOfNames",
            "cn: addErrorReason", "member: uid=mary," + PEOPLE, "member: cn=admins," + GROUPS);
        server.add("dn: cn=getErrorReason,ou=transactions,dc=dalmeto,dc=com", "objectClass: groupOfNames",
            "cn: getErrorReason", "member: cn=clerks," + GROUPS);
        // Listening starts only after the tree is complete, so no provider can connect to a partly
        // seeded directory.
        server.startListening();
    }

    @AfterClass
    public static void stopServer() {
        server.shutDown(true);
    }

    private static AuthenticationData user(String userId, String[] roles) {
        AuthenticationData authData = new AuthenticationData();
        authData.setUserId(userId);
        // A null role array stays a null list rather than becoming an empty one, so these tests
        // pass the provider no role list at all.
        authData.setUserRoles(roles == null ? null : Arrays.asList(roles));
        return authData;
    }

    @Test
    public void transactionsAreAuthorizedByTheirLdapMembers() throws Exception {
        LdapTransactionAuthorizationProvider provider = new LdapTransactionAuthorizationProvider();
        assertTrue(provider.authorize(user("mary", null), "addErrorReason"));
        // paul is allowed through his clerks role even though visitors comes first and grants
        // nothing.
        assertTrue(provider.authorize(user("paul", new String[] {"visitors", "clerks"}), "getErrorReason"));
        assertFalse(provider.authorize(user("mary", null), "getErrorReason"));
        // A role that belongs to a different transaction grants nothing here.
        assertFalse(provider.authorize(user("paul", new String[] {"clerks"}), "addErrorReason"));
        // A user with neither an id nor roles is refused.
        assertFalse(provider.authorize(user(null, null), "addErrorReason"));
    }

    @Test
    public void usersAndGroupsAreSearchedSeparately() throws Exception {
        LdapSecurityProvider provider = new LdapSecurityProvider();
        assertTrue(provider.authorizeUser("mary", "addErrorReason", null));
        // admins is a group in the directory, but as a user id it is expected not to match
        // cn=admins, because users and groups are looked up separately.
        assertFalse(provider.authorizeUser("admins", "addErrorReason", null));
        Vector groups = new Vector();
        groups.add("visitors");
        // One matching group is enough: visitors alone is refused, and adding admins to the same
        // list grants access.
        assertFalse(provider.authorizeGroup(groups, "addErrorReason", null));
        groups.add("admins");
        assertTrue(provider.authorizeGroup(groups, "addErrorReason", null));
    }

    @Test
    public void theLdapProviderNamedInTheConfigurationDecidesBeforeATransactionRuns() throws Exception {
        // Uses DefaultProvidersTest's setup and its send and value helpers; only the provider
        // class name passed to send differs.
        DefaultProvidersTest.prepare();
        String provider = LdapTransactionAuthorizationProvider.class.getName();
        // MARY as a member of addErrorReason, then by her group CLERKS (the security tables' link)
        assertEquals("SUCCESS", value(send(provider, "01-add-error-reason", "MARY", "33111"), "ResultCode"));
        // MARY reads back the error reason with type code 33111 that she just added.
        assertEquals("33111", value(send(provider, "04-get-error-reason", "MARY", "33111"), "ErrorReasonTypeCode"));
        // PAUL's add of 33112 does not return SUCCESS; its response carries reason code 4933.
        assertEquals("4933", value(send(provider, "02-add-error-reason", "PAUL", "33112"), "ReasonCode"));
        // Reading 33112 afterwards gives reason code 10201 instead of a record, as the test
        // expects the refused add to have left nothing.
        assertEquals("10201", value(send(provider, "04-get-error-reason", "MARY", "33112"), "ReasonCode"));
    }

    @Test
    public void filterCharactersInNamesMatchLiterally() throws Exception {
        LdapTransactionAuthorizationProvider provider = new LdapTransactionAuthorizationProvider();
        // An asterisk is a wildcard in LDAP search filters; these cases expect it to match only
        // literally, so a wildcard user id, a wildcard transaction name or a partial name like m*
        // is refused.
        assertFalse(provider.authorize(user("*", null), "addErrorReason"));
        assertFalse(provider.authorize(user("mary", null), "*"));
        assertFalse(new LdapSecurityProvider().authorizeUser("m*", "addErrorReason", null));
    }
}
