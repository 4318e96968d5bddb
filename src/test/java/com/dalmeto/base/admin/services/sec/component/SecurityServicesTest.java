/*
 * Checks the security component in two ways, with tests that share static state. First, every
 * example request under examples/sec is run through Main.handle, and each response text is kept
 * under the first two characters of its file name. Then DWLAdminSecurityComponent is called
 * directly against a small fixture added once before any test: user 9801, group 9811 with an
 * active nested link 9821, and a separately added inactive link 9822. All tests share that
 * component and fixture, so the finder counts for user 9801 hold only while no test adds more
 * links to it. Direct-call failures are checked through the reason codes gathered from the
 * returned or thrown DWLStatus.
 */
package com.dalmeto.base.admin.services.sec.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.pluggablePK.KeyBObj;
import com.dalmeto.base.pluggablePK.PrimaryKeyBObj;
import com.dalmeto.base.webservices.Main;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Security through the start, then the rules it rests on: unique user ids and group
 * names, duplicate keys, the finder's filters and inquiry levels, optimistic concurrency and the
 * objects' field checks. Keys of the direct calls are 98xx.
 */
public class SecurityServicesTest {

    /**
     * Response text of each example request, keyed by the two-character prefix of its file name.
     * If two files shared a prefix, the one sorted later would overwrite the earlier.
     */
    private static final Map responses = new HashMap();

    /**
     * One component instance, shared by every test, holding the fixture added in runExamples.
     */
    private static DWLAdminSecurityComponent comp;

    @BeforeClass
    public static void runExamples() throws Exception {
        // File.list returns null when the directory is missing, so the sort below would then throw
        // and every test would fail in setup.
        String[] files = new File("examples/sec").list();
        // Sorting runs the examples in file-name order, so a request can rely on rows written by
        // those with smaller prefixes, as the checks on response 18 do.
        Arrays.sort(files);
        for (int i = 0; i < files.length; i++) {
            // A file name shorter than two characters would make substring throw
            // StringIndexOutOfBoundsException.
            responses.put(files[i].substring(0, 2), Main.handle("examples/sec/" + files[i]));
        }
        comp = new DWLAdminSecurityComponent();
        // The fixture user; the finder test later reads this user id back as SECTESTUSER.
        comp.addUserProfile(user("9801", "secTestUser"));
        DWLGroupProfileBObj group = group("9811", "secTestGroup");
        // The link is nested in the group rather than naming a group id, and Y marks it active.
        group.setDWLUserGroupProfileBObj(link("9821", null, "9801", "Y"));
        comp.addGroupProfile(group);
        // A second link between the same user and group, added on its own and inactive, so user
        // 9801 has two links in all and one of them active: the counts the finder test expects.
        comp.addUserGroupProfile(link("9822", "9811", "9801", "N"));
    }

    /**
     * Returns null for a prefix no example file had; calling contains on that result then throws
     * NullPointerException instead of failing an assertion.
     */
    private static String response(String number) {
        return (String) responses.get(number);
    }

    /**
     * A fresh control for each call, with only the requester name set. Tests that need more, such
     * as an as-of date, add it to their own copy.
     */
    private static DWLControl control() {
        DWLControl control = new DWLControl();
        control.setRequesterName("sectest");
        return control;
    }

    /**
     * Wraps a supplied key value in a PrimaryKeyBObj, so the test rather than the component picks
     * each object's key.
     */
    private static PrimaryKeyBObj key(String value) {
        PrimaryKeyBObj pk = new PrimaryKeyBObj();
        KeyBObj key = new KeyBObj();
        key.setKeyValue(value);
        pk.setKeyBObj(key);
        return pk;
    }

    private static DWLUserProfileBObj user(String id, String userId) {
        DWLUserProfileBObj user = new DWLUserProfileBObj();
        user.setControl(control());
        user.setPrimaryKeyBObj(key(id));
        user.setUserId(userId);
        return user;
    }

    private static DWLGroupProfileBObj group(String id, String name) {
        DWLGroupProfileBObj group = new DWLGroupProfileBObj();
        group.setControl(control());
        group.setPrimaryKeyBObj(key(id));
        group.setGroupProfileName(name);
        return group;
    }

    /**
     * A null groupId leaves the group id unset. That serves both for a link nested in a group and
     * for provoking the missing-group check.
     */
    private static DWLUserGroupProfileBObj link(String id, String groupId, String userId, String active) {
        DWLUserGroupProfileBObj link = new DWLUserGroupProfileBObj();
        link.setControl(control());
        link.setPrimaryKeyBObj(key(id));
        if (groupId != null) {
            link.setGroupProfileId(groupId);
        }
        link.setUserProfileId(userId);
        link.setUserGroupProfileActiveIndicator(active);
        return link;
    }

    /**
     * Gathers the reason code of each DWLError in the error group as a Long, in order. Tests can
     * then test membership with contains(Long.valueOf(...)) or compare the whole list, and an
     * empty vector means the validation reported nothing.
     */
    private static Vector reasons(DWLStatus status) {
        Vector codes = new Vector();
        for (int i = 0; i < status.getDwlErrorGroup().size(); i++) {
            codes.add(Long.valueOf(((DWLError) status.getDwlErrorGroup().get(i)).getReasonCode()));
        }
        return codes;
    }

    @Test
    public void securityJobRunsFromTheStart() {
        // Either casing of JDOE is accepted.
        assertTrue(response("01").contains("<UserId>JDOE</UserId>") || response("01").contains("<UserId>jdoe</UserId>"));
        assertTrue(response("03").contains("<UserGroupProfileId>9301</UserGroupProfileId>"));
        assertTrue(response("06").contains("<UserProfileId>9103</UserProfileId>"));
        assertTrue(response("10").contains("<PartyId>5002</PartyId>"));
        assertTrue(response("12").contains("<UserGroupProfileActiveIndicator>N</UserGroupProfileActiveIndicator>"));
        // The example run must report the same reason code that the direct duplicate-user-id check
        // below asserts.
        assertTrue(response("14").contains("<ReasonCode>14209</ReasonCode>"));
        assertTrue(response("15").contains("John Doe, night shift"));
        assertTrue(response("16").contains("<UserProfileId>9102</UserProfileId>"));
        assertTrue(response("17").contains("<GroupProfileName>OPERATORS</GroupProfileName>"));
        assertTrue(response("17").contains("<UserId>MJONES</UserId>"));
        // ACTIVE drops the link 9303 deactivated by request 12
        assertTrue(response("18").contains(">9302<") && !response("18").contains(">9303<"));
        assertTrue(response("28").contains("<ResultCode>FATAL</ResultCode>"));
        assertTrue(response("28").contains("<ReasonCode>14201</ReasonCode>"));
    }

    @Test
    public void userIdsAndGroupNamesAreUniqueIgnoringCase() throws Exception {
        // Same user id as the fixture user except for case; validateAdd at level 2 must still
        // report 14209.
        DWLUserProfileBObj again = user("9802", "SECTESTUSER");
        assertTrue(reasons(again.validateAdd(2, new DWLStatus())).contains(Long.valueOf(14209)));
        DWLGroupProfileBObj sameName = group("9812", "SecTestGroup");
        assertTrue(reasons(sameName.validateAdd(2, new DWLStatus())).contains(Long.valueOf(14210)));
        // A distinct user id yields an empty reason list, which shows the checks above are not
        // reported for every add.
        assertEquals(0, reasons(user("9803", "secTestOther").validateAdd(2, new DWLStatus())).size());
        // an update may not rename a group to another group's name; its own name passes
        DWLGroupProfileBObj renamed = group("9811", "Operators");
        renamed.setGroupProfileId("9811");
        assertTrue(reasons(renamed.validateUpdate(2, new DWLStatus())).contains(Long.valueOf(14210)));
        // Setting the group's own current name back must pass, because its own name does not count
        // as a clash.
        renamed.setGroupProfileName("secTestGroup");
        assertEquals(0, reasons(renamed.validateUpdate(2, new DWLStatus())).size());
    }

    @Test
    public void suppliedKeyInUseIsADuplicateKeyError() throws Exception {
        try {
            // Key 9801 already belongs to the fixture user, so the add must throw with reason 12.
            comp.addUserProfile(user("9801", "secTestSecond"));
            fail("duplicate key accepted");
        } catch (DWLBaseException expected) {
            assertTrue(reasons(expected.getStatus()).contains(Long.valueOf(12)));
        }
        // The failed add must leave nothing behind: no profile is stored under the new user id.
        assertNull(comp.getUserProfileByUserId("secTestSecond", control()));
    }

    @Test
    public void finderFiltersLinksByActiveIndicator() throws Exception {
        // ALL returns both fixture links and ACTIVE only the Y link 9821.
        assertEquals(2, comp.getAllUserGroupProfilesByUserProfileId("9801", "ALL", control()).size());
        Vector active = comp.getAllUserGroupProfilesByUserProfileId("9801", "ACTIVE", control());
        assertEquals(1, active.size());
        assertEquals("9821", ((DWLUserGroupProfileBObj) active.elementAt(0)).getUserGroupProfileId());
        // an unknown filter reads as ALL
        assertEquals(2, comp.getAllUserGroupProfilesByUserProfileId("9801", "SOME", control()).size());

        // INACTIVE at inquiry level 2 keeps only link 9822 and attaches its user profile, whose
        // user id comes back in upper case.
        DWLGroupProfileBObj inactive = comp.getGroupProfile("9811", "INACTIVE", "2", control());
        assertEquals(1, inactive.getItemsDWLUserGroupProfileBObj().size());
        DWLUserGroupProfileBObj only = (DWLUserGroupProfileBObj) inactive.getItemsDWLUserGroupProfileBObj().elementAt(0);
        assertEquals("9822", only.getUserGroupProfileId());
        assertEquals("SECTESTUSER", only.getDWLUserProfileBObj().getUserId());
        // level 1 attaches the links without their user profiles, level 0 no links
        DWLGroupProfileBObj level1 = comp.getGroupProfile("9811", "ALL", "1", control());
        assertEquals(2, level1.getItemsDWLUserGroupProfileBObj().size());
        assertNull(((DWLUserGroupProfileBObj) level1.getItemsDWLUserGroupProfileBObj().elementAt(0)).getDWLUserProfileBObj());
        // A lookup by the name in lower case still finds the group.
        assertEquals(0, comp.getGroupProfileByName("sectestgroup", "ALL", "0", control()).getItemsDWLUserGroupProfileBObj().size());
    }

    @Test
    public void filteredAccessInquiriesReadTheCurrentRowsAtAnAsOfDate() throws Exception {
        DWLControl asOf = control();
        // A far-future as-of date lets every current row qualify at that date.
        asOf.put("inquire_as_of_date", "2099-01-01 00:00:00.0");
        // access 9501 of request 09
        Vector active = comp.getAllUserAccessesByUserProfileId("9102", "ACTIVE", asOf);
        // User 9102 from the examples has exactly one active access.
        assertEquals(1, active.size());
        assertEquals("9501", ((DWLUserAccessBObj) active.elementAt(0)).getUserAccessId());
    }

    @Test
    public void finderRejectsBadInquiryLevelAndBlankKey() throws Exception {
        try {
            // Levels above 2 are refused with reason 10801; the finder tests use only 0, 1 and 2.
            comp.getGroupProfile("9811", "ALL", "3", control());
            fail("level 3 accepted");
        } catch (DWLBaseException expected) {
            assertTrue(reasons(expected.getStatus()).contains(Long.valueOf(10801)));
        }
        try {
            // An id made only of a space counts as blank and gives reason 10202.
            comp.getUserProfile(" ", control());
            fail("blank id accepted");
        } catch (DWLBaseException expected) {
            assertTrue(reasons(expected.getStatus()).contains(Long.valueOf(10202)));
        }
    }

    @Test
    public void staleLastUpdateDateIsRejected() throws Exception {
        // The test uses its own user 9804, so its update never touches the shared fixture user.
        comp.addUserProfile(user("9804", "secTestStale"));
        DWLUserProfileBObj update = new DWLUserProfileBObj();
        update.setControl(control());
        update.setUserProfileId("9804");
        update.setUserId("secTestStale");
        update.setUserProfileDescription("changed");
        // A last update date far older than the stored row's, which the optimistic concurrency
        // check must reject with 13700.
        update.setUserProfileLastUpdateDate("2001-01-01 00:00:00.0");
        try {
            comp.updateUserProfile(update);
            fail("stale update accepted");
        } catch (DWLBaseException expected) {
            assertTrue(reasons(expected.getStatus()).contains(Long.valueOf(13700)));
        }
        // The description is still null, showing the rejected update changed nothing.
        assertNull(comp.getUserProfile("9804", control()).getUserProfileDescription());
    }

    @Test
    public void objectsCheckTheirFields() throws Exception {
        // No group id and active indicator X: validateAdd at level 1 must report both 14203 and
        // 14100.
        DWLUserGroupProfileBObj noGroup = link("9823", null, "9801", "X");
        Vector codes = reasons(noGroup.validateAdd(1, new DWLStatus()));
        assertTrue(codes.contains(Long.valueOf(14203)));
        assertTrue(codes.contains(Long.valueOf(14100)));

        // a user profile to add with the link stands in for the user profile id
        DWLUserGroupProfileBObj withUser = link("9824", "9811", null, "Y");
        withUser.setDWLUserProfileBObj(new DWLUserProfileBObj());
        // The whole list is compared, so exactly one reason, 14201, is allowed and no
        // missing-user-id reason may be added.
        assertEquals(Arrays.asList(Long.valueOf(14201)), reasons(withUser.validateAdd(1, new DWLStatus())));

        // A blank name plus a nested link with a null indicator must give both 14204 and 14113.
        DWLGroupProfileBObj unnamed = group("9813", " ");
        unnamed.setDWLUserGroupProfileBObj(link("9825", null, "9801", null));
        codes = reasons(unnamed.validateAdd(1, new DWLStatus()));
        assertTrue(codes.contains(Long.valueOf(14204)));
        assertTrue(codes.contains(Long.valueOf(14113)));

        DWLUserGroupProfileBObj unknownGroup = link("9826", "9899", "9801", "Y");
        // Level 2 is used here, as for the other checks against stored rows above, because 9899
        // names no stored group.
        assertTrue(reasons(unknownGroup.validateAdd(2, new DWLStatus())).contains(Long.valueOf(10201)));
    }
}
