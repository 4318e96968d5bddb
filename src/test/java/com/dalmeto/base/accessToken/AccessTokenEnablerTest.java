/*
 * Stores users, groups, memberships and tokens once for the class. Each enabler test then hands
 * AccessTokenEnabler a control that carries only a requester name and checks the collection the
 * enabler leaves on it. tokenRows feeds a collection into AccessTokenEnabledSQL, so a test can see
 * which of the five stored tokens a restricted query returns. The last test fills a collection by
 * hand with anonymous tokens to check its default and global rules without the database.
 */
package com.dalmeto.base.accessToken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.db.AccessTokenEnabledSQL;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.Query;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.db.SQLInput;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.extensionFramework.ExtensionParameters;
import com.dalmeto.base.webservices.Main;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Access tokens at run time: nothing in the program hands a request to
 * AccessTokenEnabler (it is an extension set class, and no code runs the extension handler), so
 * these run it directly on tokens stored in the tables the administration writes (keys 79xx),
 * then restrict SQL by the collection it leaves on the control.
 */
public class AccessTokenEnablerTest {

    /**
     * The part between << and >> is the clause that carries the token placeholder. With a global
     * token or no collection, all five rows come back, so the clause does not restrict anything
     * then.
     */
    private static final String TOKEN_SQL = "SELECT ACCESS_TOKEN_VALUE FROM ACCESSTOKEN WHERE ACCESS_TOKEN_ID >= ?"
            + " << AND ACCESS_TOKEN_VALUE IN (<ACCESS_TOKEN_COLLECTION>)>> AND ACCESS_TOKEN_ID <= ? ORDER BY ACCESS_TOKEN_VALUE";

    /**
     * Runs once before any test; all four tests read these same rows, and none of them writes to
     * these tables.
     */
    @BeforeClass
    public static void storeTokens() throws Exception {
        Main.prepareDatabase();
        QueryConnection conn = DataManager.getInstance().getQueryConnection();
        try {
            // Three users: one with its own and group tokens, one holding only the global token,
            // and one with no token at all.
            sql(conn, "INSERT INTO USERPROFILE (USER_PROFILE_ID, USER_ID, LAST_UPDATE_DT) VALUES (7901, 'ENABLERUSER', CURRENT_TIMESTAMP),"
                    + " (7902, 'GLOBALUSER', CURRENT_TIMESTAMP), (7903, 'NOTOKENUSER', CURRENT_TIMESTAMP)");
            sql(conn, "INSERT INTO GROUPPROFILE (GROUP_PROFILE_ID, GROUP_NAME, LAST_UPDATE_DT) VALUES (7911, 'ENABLERGROUP', CURRENT_TIMESTAMP),"
                    + " (7912, 'ENABLERFORMER', CURRENT_TIMESTAMP)");
            // a member of 7911; no longer an active member of 7912
            sql(conn, "INSERT INTO USERGROUPPROFILE (USER_GRP_PROF_ID, GROUP_PROFILE_ID, USER_PROFILE_ID, ACTIVE_IND, LAST_UPDATE_DT) VALUES"
                    + " (7921, 7911, 7901, 'Y', CURRENT_TIMESTAMP), (7922, 7912, 7901, 'N', CURRENT_TIMESTAMP)");
            // Of the five tokens, only EN_ENDED has an end date, and it lies in the past; only
            // EN_GLOBAL has GLOBAL_IND Y.
            sql(conn, "INSERT INTO ACCESSTOKEN (ACCESS_TOKEN_ID, ACCESS_TOKEN_VALUE, GLOBAL_IND, END_DT, LAST_UPDATE_DT) VALUES"
                    + " (7931, 'EN_USER', 'N', NULL, CURRENT_TIMESTAMP), (7932, 'EN_GROUP', 'N', NULL, CURRENT_TIMESTAMP),"
                    + " (7933, 'EN_ENDED', 'N', TIMESTAMP '2001-01-01 00:00:00', CURRENT_TIMESTAMP),"
                    + " (7934, 'EN_FORMER', 'N', NULL, CURRENT_TIMESTAMP), (7935, 'EN_GLOBAL', 'Y', NULL, CURRENT_TIMESTAMP)");
            // ENABLERUSER holds EN_USER and the ended EN_ENDED, the latter marked as its default;
            // GLOBALUSER holds only EN_GLOBAL.
            sql(conn, "INSERT INTO USERACCESSTOKEN (USER_ACC_TOKEN_ID, ACCESS_TOKEN_ID, USER_PROFILE_ID, DEFAULT_IND, LAST_UPDATE_DT) VALUES"
                    + " (7941, 7931, 7901, 'N', CURRENT_TIMESTAMP), (7942, 7933, 7901, 'Y', CURRENT_TIMESTAMP),"
                    + " (7943, 7935, 7902, 'N', CURRENT_TIMESTAMP)");
            // EN_GROUP is the default token of the group the user still belongs to; EN_FORMER
            // belongs to the group whose membership is inactive.
            sql(conn, "INSERT INTO GROUPACCESSTOKEN (GROUP_ACC_TOKEN_ID, ACCESS_TOKEN_ID, GROUP_PROFILE_ID, DEFAULT_IND, LAST_UPDATE_DT) VALUES"
                    + " (7951, 7932, 7911, 'Y', CURRENT_TIMESTAMP), (7952, 7934, 7912, 'N', CURRENT_TIMESTAMP)");
        } finally {
            conn.close();
        }
    }

    private static void sql(QueryConnection conn, String sql) throws Exception {
        // An empty parameter array, because every statement here has its values written inline.
        conn.update(sql, new Object[0]);
    }

    /**
     * The requester names are passed in lower case while the stored user ids are upper case, so
     * the first two tests pass only if the enabler's lookup matches them regardless of case. A
     * fresh status is put on the parameters for the enabler to record errors on, which the third
     * test reads.
     */
    private static ExtensionParameters enable(String requester) {
        DWLControl control = new DWLControl();
        control.setRequesterName(requester);
        ExtensionParameters parms = new ExtensionParameters();
        parms.setControl(control);
        parms.setExtensionSetStatus(new DWLStatus());
        // execute works on the parameters in place; callers read the control and status back from
        // the returned object.
        new AccessTokenEnabler().execute(parms);
        return parms;
    }

    /**
     * Runs TOKEN_SQL restricted by the given collection, which may be null, with the key range
     * 7931 to 7935 bound before and after the clause, and returns the token values sorted as the
     * statement orders them.
     */
    private static List<String> tokenRows(AccessTokenCollection tokens) throws Exception {
        Query query = new Query();
        try {
            ResultSet rs = query.executeQuery(new AccessTokenEnabledSQL(TOKEN_SQL, tokens),
                    new SQLInput[] {new SQLInput(1, new Long(7931)), new SQLInput(2, new Long(7935))});
            List<String> values = new ArrayList<String>();
            while (rs.next()) {
                values.add(rs.getString(1));
            }
            return values;
        } finally {
            // Closed in finally, so the query is released even if reading the rows fails.
            query.close();
        }
    }

    /**
     * An anonymous AccessToken whose four answers are fixed by the arguments, used to fill a
     * collection directly.
     */
    private static AccessToken token(final String value, final boolean group, final boolean isDefault, final boolean global) {
        return new AccessToken() {
            public String getAccessTokenValue() { return value; }
            public boolean isGroupAccessToken() { return group; }
            public boolean isDefault() { return isDefault; }
            public boolean isGlobal() { return global; }
        };
    }

    @Test
    public void enablerPutsTheRequestersTokensOnTheControlAndTheyRestrictTheSQL() throws Exception {
        AccessTokenCollection tokens = enable("enableruser").getControl().getAccessTokenCollection();
        // the ended token and the group the user has left are not loaded; the group's default
        // stands since the user's own default token has ended
        List<String> values = new ArrayList<String>(Arrays.asList(tokens.getAllUniqueAccessTokenValues()));
        // Sorted before comparing, so the test does not depend on the order of the value array.
        java.util.Collections.sort(values);
        assertEquals(Arrays.asList("EN_GROUP", "EN_USER"), values);
        assertEquals("EN_GROUP", tokens.getDefaultAccessTokenValue());
        assertFalse(tokens.containsGlobalAccessToken());
        assertFalse(tokens.isExplicit());
        // the inputs before and after the restriction keep their values around the token values
        assertEquals(Arrays.asList("EN_GROUP", "EN_USER"), tokenRows(tokens));
    }

    @Test
    public void globalTokenOrNoCollectionLiftTheRestrictionAndNoTokensLeaveNothing() throws Exception {
        AccessTokenCollection global = enable("globaluser").getControl().getAccessTokenCollection();
        // A global token makes contains true even for a value that no stored token carries.
        assertTrue(global.contains("ANY_VALUE"));
        List<String> all = Arrays.asList("EN_ENDED", "EN_FORMER", "EN_GLOBAL", "EN_GROUP", "EN_USER");
        assertEquals(all, tokenRows(global));
        // A null collection gives the same five rows as the global one.
        assertEquals(all, tokenRows(null));

        AccessTokenCollection none = enable("notokenuser").getControl().getAccessTokenCollection();
        // A requester with no tokens still gets a collection, but its value array is null, and the
        // restricted query returns no rows.
        assertNull(none.getAllUniqueAccessTokenValues());
        assertEquals(new ArrayList<String>(), tokenRows(none));
    }

    @Test
    public void enablerReportsARequestWithoutRequesterAndKeepsACollectionAlreadySet() throws Exception {
        // With no requester name, the enabler sets no collection and records its error on the
        // extension set status instead of throwing.
        ExtensionParameters parms = enable(null);
        assertNull(parms.getControl().getAccessTokenCollection());
        assertEquals(9L, parms.getExtensionSetStatus().getStatus());
        assertEquals(36602L, ((DWLError) parms.getExtensionSetStatus().getDwlErrorGroup().get(0)).getReasonCode());

        ExtensionParameters given = new ExtensionParameters();
        given.setControl(new DWLControl());
        given.getControl().setRequesterName("enableruser");
        // A collection already on the control is kept: after execute, the control holds this very
        // object rather than a newly loaded one.
        AccessTokenCollection explicit = new AccessTokenCollection(true);
        given.getControl().setAccessTokenCollection(explicit);
        given.setExtensionSetStatus(new DWLStatus());
        new AccessTokenEnabler().execute(given);
        assertSame(explicit, given.getControl().getAccessTokenCollection());
    }

    @Test
    public void collectionKeepsTheFirstDefaultUnlessAUserTokenReplacesAGroupOne() {
        // An empty collection answers true for null and false for any real value.
        AccessTokenCollection tokens = new AccessTokenCollection(true);
        assertTrue(tokens.contains(null));
        assertFalse(tokens.contains("G1"));
        tokens.addAccessToken(token("G1", true, true, false));
        tokens.addAccessToken(token("G2", true, true, false));
        // Of two group defaults, the first one added stays.
        assertEquals("G1", tokens.getDefaultAccessTokenValue());
        // A user default replaces the group default; a second user default and a non-default
        // repeat of U1 leave U1 as the default.
        tokens.addAccessToken(token("U1", false, true, false));
        tokens.addAccessToken(token("U2", false, true, false));
        tokens.addAccessToken(token("U1", false, false, false));
        assertEquals("U1", tokens.getDefaultAccessTokenValue());
        // Four distinct values, G1, G2, U1 and U2; the repeated U1 is counted once.
        assertEquals(4, tokens.getAllUniqueAccessTokenValues().length);
        assertTrue(tokens.contains("G2"));
        assertFalse(tokens.contains("OTHER"));
        // Once a global token is added, contains is true for any value.
        tokens.addAccessToken(token("ALL", false, false, true));
        assertTrue(tokens.contains("OTHER"));
    }
}
