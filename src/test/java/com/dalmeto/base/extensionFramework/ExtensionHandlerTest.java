/*
 * Writes condition values and extension sets straight into CDCONDITIONVALTP, EXTENSIONSET and
 * EXTSETCONDVAL once for the class. The tests then check which sets ExtensionHandler runs for
 * given parameters, and in what order. Each set class writes its name into the shared static fired
 * list, which is emptied before every test, so each assertion sees only what that test's call ran.
 * The tests show that a set runs only when all its condition values are met, inactive sets are
 * skipped, lower priority numbers run first with 0 last, and status 9 stops the rest. Other tests
 * go through Main.handle request files, with sets tied to a transaction name and a pre or post
 * trigger.
 */
package com.dalmeto.base.extensionFramework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.admin.services.errorhandling.component.DWLErrorReasonBObj;
import com.dalmeto.base.admin.services.errorhandling.controller.DWLErrorHandlingTxnBean;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.webservices.Main;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The extension runtime: an extension set running in the steps of a transaction through the start,
 * then the handler's rules on extension sets stored in the database (keys 85xx, values 88xx).
 */
public class ExtensionHandlerTest {

    /**
     * Static, so every instance of the set classes writes to the one list the tests read.
     */
    static final List<String> fired = new ArrayList<String>();

    public static class First extends ClientJavaExtensionSet {
        public void execute(ExtensionParameters parms) {
            // Writes "First" each time the set runs.
            fired.add("First");
        }
    }

    public static class Second extends ClientJavaExtensionSet {
        public void execute(ExtensionParameters parms) {
            // Writes "Second" each time the set runs.
            fired.add("Second");
        }
    }

    public static class Stopping extends ClientJavaExtensionSet {
        public void execute(ExtensionParameters parms) {
            fired.add("Stopping");
            // Status 9 keeps any set after this one from running, as
            // statusNineStopsTheLowerPrioritySets shows.
            parms.getExtensionSetStatus().setStatus(9L);
        }
    }

    @BeforeClass
    public static void storeExtensionSets() throws Exception {
        // Runs once for the class; the rows are never removed, so every test sees all of them.
        Main.prepareDatabase();
        QueryConnection conn = DataManager.getInstance().getQueryConnection();
        try {
            // condition values: Company TestCo, StopCo, OtherCo; Line Of Business all
            value(conn, 8801, "TestCo", 8);
            value(conn, 8802, "all", 7);
            value(conn, 8803, "OtherCo", 8);
            value(conn, 8804, "StopCo", 8);
            set(conn, 8501, First.class, "N", 2, new long[] {8801});
            set(conn, 8502, Second.class, "N", 1, new long[] {8801, 8802});
            set(conn, 8503, Second.class, "Y", 1, new long[] {8801});
            set(conn, 8504, Second.class, "N", 1, new long[] {8803});
            set(conn, 8505, Stopping.class, "N", 1, new long[] {8804});
            set(conn, 8506, First.class, "N", 2, new long[] {8804});
            // transaction type getErrorReason (seed 103), trigger post (seed 302)
            set(conn, 8507, First.class, "N", 1, new long[] {103, 302});
            // transaction type: the name a component's @TxMetadata gives its step; trigger pre (seed 301)
            value(conn, 8805, "getFederatedProfile_COMPONENT", 3);
            set(conn, 8508, Second.class, "N", 1, new long[] {8805, 301});
            // the component step of updateErrorReason, trigger pre
            value(conn, 8806, "updateErrorReason_COMPONENT", 3);
            set(conn, 8509, First.class, "N", 1, new long[] {8806, 301});
            // Company ZeroCo: a set of priority 0 and one of priority 4
            value(conn, 8807, "ZeroCo", 8);
            set(conn, 8510, Second.class, "N", 4, new long[] {8807});
            set(conn, 8511, First.class, "N", 0, new long[] {8807});
        } finally {
            // Closed in finally so the connection is released even when an insert fails.
            conn.close();
        }
    }

    private static void value(QueryConnection conn, long code, String name, long type) throws Exception {
        // Inserts a condition value in language 100 with the given condition type.
        conn.update("INSERT INTO CDCONDITIONVALTP (COND_VAL_TP_CD, LANG_TP_CD, NAME, CONDITION_TP_CD, LAST_UPDATE_DT) "
                + "VALUES (?, 100, ?, ?, CURRENT_TIMESTAMP)", new Object[] {new Long(code), name, new Long(type)});
    }

    private static void set(QueryConnection conn, long id, Class javaClass, String inactive, int priority,
            long[] condValues) throws Exception {
        // Each set gets ASSERT_RULE_TP_CD 1 and the name "set" plus its id; inactive is "Y" or
        // "N".
        conn.update("INSERT INTO EXTENSIONSET (EXTENSION_SET_ID, EXT_SET_NAME, JAVA_CLASS_NAME, ASSERT_RULE_TP_CD, "
                + "INACTIVE_IND, PRIORITY, LAST_UPDATE_DT) VALUES (?, ?, ?, 1, ?, ?, CURRENT_TIMESTAMP)",
                new Object[] {new Long(id), "set" + id, javaClass.getName(), inactive, new Integer(priority)});
        for (int i = 0; i < condValues.length; i++) {
            // Link keys are id*10+i, so set 8502 gets 85020 and 85021; keys stay distinct while a
            // set has fewer than ten values.
            conn.update("INSERT INTO EXTSETCONDVAL (EXTSET_CONDVAL_ID, EXTENSION_SET_ID, COND_VAL_TP_CD, LAST_UPDATE_DT) "
                    + "VALUES (?, ?, ?, CURRENT_TIMESTAMP)", new Object[] {new Long(id * 10 + i), new Long(id), new Long(condValues[i])});
        }
    }

    @Test
    public void extensionSetRunsInTheStepsOfATransaction() throws Exception {
        String added = Main.handle("examples/ef/10-add-extension-set-on-get-error-reason.xml");
        assertTrue(added, added.contains("<ResultCode>SUCCESS</ResultCode>"));
        // the access token enabler runs before the read and refuses a request without requester
        String refused = Main.handle("examples/ef/11-get-error-reason-without-requester.xml");
        assertTrue(refused, refused.contains("<ReasonCode>36602</ReasonCode>"));
        // Marking the set inactive lets the same request through, and it answers with error reason
        // 4928.
        Main.handle("examples/ef/12-update-extension-set-inactive.xml");
        String answered = Main.handle("examples/ef/11-get-error-reason-without-requester.xml");
        assertTrue(answered, answered.contains("<ErrorReasonTypeCode>4928</ErrorReasonTypeCode>"));
        // a set on the name the component gives its step runs at that step
        assertTrue(Main.handle("examples/ef/13-add-extension-set-on-get-error-reason-component.xml").contains("<ResultCode>SUCCESS</ResultCode>"));
        String refusedAtComponent = Main.handle("examples/ef/14-get-error-reason-component-step.xml");
        assertTrue(refusedAtComponent, refusedAtComponent.contains("<ReasonCode>36602</ReasonCode>"));
        // Leaves the component-step set inactive again.
        Main.handle("examples/ef/15-update-component-step-set-inactive.xml");
    }

    @Test
    public void aSetOnTheRequestsTransactionRunsOnceInIt() throws Exception {
        // 8507, on getErrorReason after the step: the controller's step, not the component's
        String answered = Main.handle("examples/ef/11-get-error-reason-without-requester.xml");
        assertTrue(answered, answered.contains("<ErrorReasonTypeCode>4928</ErrorReasonTypeCode>"));
        // Exactly one "First": set 8507 ran once in the request.
        assertEquals(Arrays.asList("First"), fired);
    }

    @Test
    public void aComponentStepRunThroughItsMetadataHasItsOwnName() throws Exception {
        // Set 8508, pre trigger on getFederatedProfile_COMPONENT, writes the only entry, "Second".
        Main.handle("examples/federator/12-get-federated-profile-all-regions.xml");
        assertEquals(Arrays.asList("Second"), fired);
    }

    @Test
    public void aSetOnTheComponentStepOfAnUpdateRunsAtThatStep() throws Exception {
        // Names error reason 4928 and requester exttest, with a last update date the test expects
        // to be stale.
        DWLErrorReasonBObj reason = new DWLErrorReasonBObj();
        DWLControl control = new DWLControl();
        control.setRequesterName("exttest");
        reason.setControl(control);
        reason.setErrorReasonTypeCode("4928");
        reason.setComponentType("1076");
        reason.setErrorType("READERR");
        reason.setErrorMessageType("4928");
        reason.setErrorReasonLastUpdateDate("2001-01-01 00:00:00.0");
        // stale, so the row stays as it is; the component step's pre hooks run before that check
        new DWLErrorHandlingTxnBean().updateErrorReason(reason);
        // "First" comes from set 8509 on updateErrorReason_COMPONENT, though the update itself
        // changes nothing.
        assertEquals(Arrays.asList("First"), fired);
    }

    @Before
    public void clear() {
        fired.clear();
    }

    /**
     * Company always, Line Of Business only when given, plus a fresh DWLStatus the sets can
     * change.
     */
    private static ExtensionParameters params(String company, String lineOfBusiness) {
        Map map = new HashMap();
        map.put("Company", company);
        if (lineOfBusiness != null) {
            map.put("Line Of Business", lineOfBusiness);
        }
        ExtensionParameters parms = new ExtensionParameters();
        parms.setParameters(map);
        parms.setExtensionSetStatus(new DWLStatus());
        return parms;
    }

    @Test
    public void runsEveryQualifiedActiveSetInPriorityOrder() throws Exception {
        new ExtensionHandler().executeExtension(params("TestCo", "Retail"));
        // 8502 (priority 1: TestCo and any line of business) before 8501 (priority 2); 8503 is
        // inactive, 8504 wants another company
        assertEquals(Arrays.asList("Second", "First"), fired);
    }

    @Test
    public void setQualifiesOnlyWhenAllItsConditionsAreMet() throws Exception {
        // without a line of business 8502 meets one of its two conditions
        new ExtensionHandler().executeExtension(params("TestCo", null));
        assertEquals(Arrays.asList("First"), fired);

        fired.clear();
        // No condition value is NoSuchCo, so no set qualifies and fired stays empty.
        new ExtensionHandler().executeExtension(params("NoSuchCo", "Retail"));
        assertEquals(new ArrayList<String>(), fired);
    }

    @Test
    public void namedFieldsFormTheInputWhenNoMapIsGiven() throws Exception {
        // No map and no status are set; only the named company field holds a value.
        ExtensionParameters parms = new ExtensionParameters();
        parms.setCompany("TestCo");
        // the line of business is present with no value, which "all" still matches
        new ExtensionHandler().executeExtension(parms);
        // Same order as with a map of TestCo and Retail.
        assertEquals(Arrays.asList("Second", "First"), fired);
    }

    @Test
    public void aSetOfPriorityZeroRunsAfterTheOthers() throws Exception {
        // Set 8510 has priority 4 and set 8511 has priority 0; Second before First shows that 0
        // sorts after 4.
        new ExtensionHandler().executeExtension(params("ZeroCo", null));
        assertEquals(Arrays.asList("Second", "First"), fired);
    }

    @Test
    public void statusNineStopsTheLowerPrioritySets() throws Exception {
        ExtensionParameters parms = params("StopCo", null);
        // Set 8505 (priority 1) writes status 9, so set 8506 (priority 2, same company) never
        // runs.
        new ExtensionHandler().executeExtension(parms);
        assertEquals(Arrays.asList("Stopping"), fired);
        // The status the set wrote stays on the caller's parameters.
        assertEquals(9L, parms.getExtensionSetStatus().getStatus());
    }
}
