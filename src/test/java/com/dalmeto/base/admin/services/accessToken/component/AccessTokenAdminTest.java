/*
 * Checks access-token administration two ways: a class setup sends every request file under
 * examples/accessToken through Main.handle once and keeps each response text, and the tests then
 * either assert on those stored responses or call the business objects, the transaction bean, the
 * finder and the component directly. The direct calls share one control builder and read errors
 * back as ordered lists of reason codes, so each assertion fixes both which checks fire and in
 * what order. They rely on records that the example requests stored in the same database, such as
 * token 7403 and group 7201.
 */
package com.dalmeto.base.admin.services.accessToken.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.services.accessToken.controller.AdminAccessTokenFinder;
import com.dalmeto.base.admin.services.accessToken.controller.AdminAccessTokenTxnBean;
import com.dalmeto.base.admin.services.accessToken.obj.AccessTokenBObj;
import com.dalmeto.base.admin.services.accessToken.obj.GroupAccessTokenBObj;
import com.dalmeto.base.admin.services.accessToken.obj.UserAccessTokenBObj;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.pluggablePK.KeyBObj;
import com.dalmeto.base.pluggablePK.PrimaryKeyBObj;
import com.dalmeto.base.webservices.Main;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Access tokens through the start, then the rules it rests on: the link checks, the
 * optimistic lock, the list filters and the token value default. Keys of the direct calls are
 * 78xx; the examples' records (74xx-76xx) are read, not changed.
 */
public class AccessTokenAdminTest {

    /**
     * Filled once by runExamples and only read afterwards; the key is the first two characters of
     * a file name, so a file beginning "15" is stored under "15", and a later file with the same
     * prefix would replace the earlier response.
     */
    private static final Map responses = new HashMap();

    @BeforeClass
    public static void runExamples() throws Exception {
        // File.list gives bare names in no guaranteed order, and returns null if the directory is
        // absent, which would fail the whole class here.
        String[] files = new File("examples/accessToken").list();
        // Sorting runs the requests in file-name order, so later requests meet the records that
        // earlier ones stored.
        Arrays.sort(files);
        for (int i = 0; i < files.length; i++) {
            // The response is stored without any check here, so a failed request shows up only in
            // the test that reads it.
            responses.put(files[i].substring(0, 2), Main.handle("examples/accessToken/" + files[i]));
        }
    }

    /**
     * Returns null for a number with no example file, which makes the caller's contains call throw
     * instead of failing an assertion.
     */
    private static String response(String number) {
        return (String) responses.get(number);
    }

    /**
     * A fresh control per call, carrying only the requester name; every direct call in the class
     * builds its objects with one.
     */
    private static DWLControl control() {
        DWLControl control = new DWLControl();
        control.setRequesterName("tokentest");
        return control;
    }

    /**
     * Reason codes come back as Longs in error-group order, so assertEquals against Arrays.asList
     * checks both the codes and their order; a null error group gives an empty list, which the
     * tests use to assert that no check failed.
     */
    private static List reasons(DWLStatus status) {
        List result = new ArrayList();
        Vector errors = status.getDwlErrorGroup();
        for (int i = 0; errors != null && i < errors.size(); i++) {
            result.add(Long.valueOf(((DWLError) errors.get(i)).getReasonCode()));
        }
        return result;
    }

    /**
     * Wraps a value in a PrimaryKeyBObj with one KeyBObj, which is how the direct adds give their
     * records fixed ids such as 7801.
     */
    private static PrimaryKeyBObj key(String value) {
        PrimaryKeyBObj pk = new PrimaryKeyBObj();
        KeyBObj key = new KeyBObj();
        key.setKeyValue(value);
        pk.setKeyBObj(key);
        return pk;
    }

    /**
     * The arguments go in unchecked, so null ids and indicators such as "X" or "" can be passed to
     * reach each rule of validateAdd.
     */
    private static GroupAccessTokenBObj groupLink(String tokenId, String groupId, String isDefault) {
        GroupAccessTokenBObj link = new GroupAccessTokenBObj();
        link.setControl(control());
        link.setAccessTokenId(tokenId);
        link.setGroupProfileId(groupId);
        link.setDefaultAccessTokenIndicator(isDefault);
        return link;
    }

    @Test
    public void addsUpdatesAndReadsBackUserAndGroupAccessTokens() {
        // Examples 01 to 19 must each succeed; the number is the assertion message, so a failure
        // names its file.
        for (int i = 1; i <= 19; i++) {
            // Pads one-digit numbers to match the file prefixes: 7 becomes "07", 12 stays "12".
            String n = (i < 10 ? "0" : "") + i;
            assertTrue(n, response(n).contains("<ResultCode>SUCCESS</ResultCode>"));
        }
        assertTrue(response("15").contains("<AccessTokenValue>BRANCH_NORTH</AccessTokenValue>"));
        assertTrue(response("15").contains("<EndDate>2099-12-31 00:00:00.0</EndDate>"));
        assertTrue(response("16").contains("<EndDate>2099-12-31 00:00:00.0</EndDate>"));
        assertTrue(response("17").contains("<DefaultAccessTokenIndicator>Y</DefaultAccessTokenIndicator>"));
        // the user's two links, found by the user id in lower case
        assertTrue(response("18").contains("<UserAccessTokenId>7501</UserAccessTokenId>"));
        assertTrue(response("18").contains("<UserAccessTokenId>7502</UserAccessTokenId>"));
        assertTrue(response("19").contains("<GroupAccessTokenId>7601</GroupAccessTokenId>"));
        assertTrue(response("19").contains("<GroupAccessTokenId>7603</GroupAccessTokenId>"));
        // Example 20 stays out of the success loop because it is expected to fail with reason
        // 14205.
        assertTrue(response("20").contains("<ReasonCode>14205</ReasonCode>"));
    }

    @Test
    public void groupLinkNeedsItsIdsAndAYesOrNoDefault() throws Exception {
        // Level 1 reports every field rule in one pass: both missing ids and the indicator X give
        // three reasons, in this order.
        assertEquals(Arrays.asList(Long.valueOf(35903), Long.valueOf(14203), Long.valueOf(35909)),
                reasons(groupLink(null, null, "X").validateAdd(1, new DWLStatus())));
        // With both ids set, an empty indicator gets its own reason, 35902, distinct from the
        // 35909 given for X.
        assertEquals(Arrays.asList(Long.valueOf(35902)),
                reasons(groupLink("7401", "7201", "").validateAdd(1, new DWLStatus())));
    }

    @Test
    public void groupLinkMustReferToStoredRecordsAndNotRepeatAnActiveLinkOrDefault() throws Exception {
        // Level 2 looks the ids up: with neither 7899 stored, the token and the group each give
        // one reason.
        assertEquals(Arrays.asList(Long.valueOf(35901), Long.valueOf(35908)),
                reasons(groupLink("7899", "7899", "N").validateAdd(2, new DWLStatus())));
        // 7403 is already linked to 7201 as its default (example 09)
        assertEquals(Arrays.asList(Long.valueOf(35906), Long.valueOf(35907)),
                reasons(groupLink("7403", "7201", "Y").validateAdd(2, new DWLStatus())));
        // A stored token and group that are not yet linked give an empty list, so level 2 raises
        // nothing for them.
        assertEquals(new ArrayList(), reasons(groupLink("7402", "7202", "N").validateAdd(2, new DWLStatus())));
    }

    @Test
    public void staleUpdateIsRejectedAndATokenWithoutValueTakesItsId() throws Exception {
        AccessTokenBObj stale = new AccessTokenBObj();
        stale.setControl(control());
        stale.setAccessTokenId("7401");
        stale.setGlobalAccessTokenIndicator("Y");
        stale.setAccessTokenLastUpdateDate("2001-01-01 00:00:00.0");
        // Token 7401 comes from the examples; the 2001 last update date is expected to differ from
        // the stored one, so the update must stop with 14322 alone.
        DWLResponse response = new AdminAccessTokenTxnBean().updateAccessToken(stale);
        assertEquals(Arrays.asList(Long.valueOf(14322)), reasons(response.getStatus()));

        AccessTokenBObj noValue = new AccessTokenBObj();
        noValue.setControl(control());
        // No AccessTokenValue is set, so the add must fill it from the key: key 7801 in, value
        // "7801" out.
        noValue.setPrimaryKeyBObj(key("7801"));
        noValue.setGlobalAccessTokenIndicator("N");
        response = new AdminAccessTokenTxnBean().addAccessToken(noValue);
        // Status 0 is asserted before getData is read, so the value check runs only on a completed
        // add.
        assertEquals(0L, response.getStatus().getStatus());
        assertEquals("7801", ((AccessTokenBObj) response.getData()).getAccessTokenValue());
    }

    @Test
    public void listsCheckTheirFilterAndUserIdAndSeparateEndedLinks() throws Exception {
        AdminAccessTokenFinder finder = new AdminAccessTokenFinder();
        // A filter such as SOME yields reason 604 alone.
        assertEquals(Arrays.asList(Long.valueOf(604)),
                reasons(finder.getAllUserAccessTokens("tokenuser", "SOME", control()).getStatus()));
        // An empty user id yields 35810 even with a valid filter.
        assertEquals(Arrays.asList(Long.valueOf(35810)),
                reasons(finder.getAllUserAccessTokens("", "ACTIVE", control()).getStatus()));

        // A link whose start and end dates both lie in 2001 and 2002, stored through the component
        // rather than the transaction bean; its response is not inspected.
        UserAccessTokenBObj ended = new UserAccessTokenBObj();
        ended.setControl(control());
        ended.setPrimaryKeyBObj(key("7811"));
        ended.setAccessTokenId("7403");
        ended.setUserProfileId("7101");
        ended.setDefaultAccessTokenIndicator("N");
        ended.setStartDate("2001-01-01 00:00:00.0");
        ended.setEndDate("2002-01-01 00:00:00.0");
        new AdminAccessTokenComponent().addUserAccessToken(ended);
        // The user id is upper case here while example 18 used lower case, so the lookup must
        // ignore case for these lists to be found.
        Vector inactive = (Vector) finder.getAllUserAccessTokens("TOKENUSER", "INACTIVE", control()).getData();
        // Only the ended link 7811 counts as inactive; the two other links of the user make up the
        // ACTIVE list below.
        assertEquals(1, inactive.size());
        assertEquals("7811", ((UserAccessTokenBObj) inactive.get(0)).getUserAccessTokenId());
        assertEquals(2, ((Vector) finder.getAllUserAccessTokens("TOKENUSER", "ACTIVE", control()).getData()).size());
    }
}
