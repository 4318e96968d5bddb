/*
 * Runs the misc value component, looked up by the name value_component from the class factory,
 * through adds, an update, a delete and inquiries. Some inquiries ask as of an earlier time set in
 * the control. The helpers build values for entity ACCOUNT and a control for requester tester in
 * language 100. Each test uses its own instance key (8811 to 8814), so their records do not mix.
 * Error paths are checked by the reason codes collected from the DWLBaseException the call throws.
 */
package com.dalmeto.base.values.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.values.interfaces.IValue;
import com.dalmeto.base.webservices.Main;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/**
 * The misc value job through the component the program joins it by, as
 * examples/values/RunValues.java calls it, then its inquiry branches and error paths.
 */
public class DWLValueComponentTest {

    @Test
    public void miscValueJob() throws Exception {
        // component() prepares the database on every call before looking up the component.
        IValue values = component();
        DWLValueBObj first = values.addValue(value("8811", "1", "Evenings", null));
        DWLValueBObj second = values.addValue(value("8811", "3", "A note", null));
        assertEquals("Preferred contact time", first.getMiscValueTpValue());
        assertEquals("Preferences", first.getCategoryValue());
        assertEquals("Day", first.getAttribute0Value());
        // The sleep puts the update and the delete at least 20 ms after the between timestamp, so
        // an as-of inquiry at between sees the values before both changes.
        Timestamp between = new Timestamp(System.currentTimeMillis());
        Thread.sleep(20);
        first.setValueString("Mornings");
        values.updateValue(first);
        values.deleteValue(second);

        // These are current reads: the updated string, null for the deleted value, and one
        // remaining value for the account.
        assertEquals("Mornings", values.getValueByIdPK(first.getMiscValueIdPK(), control(null)).getValueString());
        assertNull(values.getValueByIdPK(second.getMiscValueIdPK(), control(null)));
        assertEquals(1, values.getValuesByEntity("ACCOUNT", "8811", "ALL", control(null)).size());
        // as of a time before the update and delete: both, as they were
        Vector then = values.getValuesByEntity("ACCOUNT", "8811", "ALL", control(between.toString()));
        // strings sorts its result, so the order in which the component returns values does not
        // matter.
        assertEquals(list("A note", "Evenings"), strings(then));
        assertEquals("Evenings", values.getValueByIdPK(first.getMiscValueIdPK(), control(between.toString())).getValueString());
        // Category 1 holds type 1 here, so the as-of read gives the first value's old string and
        // not the note of type 3.
        assertEquals(list("Evenings"), strings(values.getValuesByCategory("ACCOUNT", "8811", "1", "ALL", control(between.toString()))));
    }

    @Test
    public void filtersAndCategories() throws Exception {
        IValue values = component();
        values.addValue(value("8812", "1", "Current", null));
        // Its end date is in the past, so only the INACTIVE filter returns it; Current has no end
        // date, so only ACTIVE returns that one.
        DWLValueBObj ended = value("8812", "3", "Ended", "2023-12-31");
        ended.setStartDate("2023-01-01");
        values.addValue(ended);
        assertEquals(list("Current"), strings(values.getValuesByEntity("ACCOUNT", "8812", "ACTIVE", control(null))));
        assertEquals(list("Ended"), strings(values.getValuesByEntity("ACCOUNT", "8812", "INACTIVE", control(null))));
        // any other filter reads all
        assertEquals(2, values.getValuesByEntity("ACCOUNT", "8812", "active", control(null)).size());
        // Type 3 falls in category 2, so the ended value is found under ALL but not under ACTIVE.
        assertEquals(list("Ended"), strings(values.getValuesByCategory("ACCOUNT", "8812", "2", "ALL", control(null))));
        assertEquals(0, values.getValuesByCategory("ACCOUNT", "8812", "2", "ACTIVE", control(null)).size());
        // An unknown category 9 is an error with reason 11847, not an empty result.
        assertEquals(list("11847"), reasons(() -> values.getValuesByCategory("ACCOUNT", "8812", "9", "ALL", control(null))));
    }

    @Test
    public void mistakesAreRejected() throws Exception {
        IValue values = component();
        // the component validates what no controller has validated, and stores nothing it rejects
        assertEquals(list("11815"), reasons(() -> values.addValue(value("8813", null, "No type", null))));
        assertEquals(list("11816"), reasons(() -> values.addValue(value("8813", "99", "Unknown type", null))));
        DWLValueBObj added = values.addValue(value("8813", "2", "EMAIL", null));
        // Exactly one value for 8813 shows that neither rejected add was stored.
        assertEquals(1, values.getValuesByEntity("ACCOUNT", "8813", "ALL", control(null)).size());
        // read through another entity's name
        assertEquals(list("113"), reasons(() -> values.getValue(added.getMiscValueIdPK(), "CONTRACT", control(null))));
        // An empty id gives 1, and a non-numeric id gives 11810.
        assertEquals(list("1"), reasons(() -> values.getValueByIdPK("", control(null))));
        assertEquals(list("11810"), reasons(() -> values.getValueByIdPK("x1", control(null))));
        // an update carrying an old last update date
        added.setMiscValueLastUpdateDate("2000-01-01 00:00:00.0");
        // The stale last update date makes the update fail with 11801.
        assertEquals(list("11801"), reasons(() -> values.updateValue(added)));
    }

    @Test
    public void aValueItsControllerValidatedIsNotValidatedAgain() throws Exception {
        // Collects each level validateAdd is called with, in call order.
        final List levels = new ArrayList();
        DWLValueBObj value = value(new DWLValueBObj() {
            public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
                levels.add(level);
                return super.validateAdd(level, status);
            }
        }, "8814", "1", "Evenings", null);
        // the pre step of a controller that validates, in the value's transaction (its control)
        DWLPrePostObject pre = new DWLPrePostObject();
        pre.setActionCategoryString("add");
        pre.setCurrentObject(value);
        pre.setDWLControl(value.getControl());
        pre.setProcessLevel("Controller");
        pre.setValidationFlag(true);
        new DWLCommonComponent().preExecute(pre);
        // The add that follows is expected not to validate again, which the recorded levels check.
        component().addValue(value);
        // levels 1 and 2 once each, by the controller
        assertEquals(Arrays.asList(1, 2), levels);
        assertEquals(1, component().getValuesByEntity("ACCOUNT", "8814", "ALL", control(null)).size());
    }

    /**
     * Lets the lambdas passed to reasons throw checked exceptions.
     */
    interface Call {
        Object run() throws Exception;
    }

    /**
     * Runs the call and returns the reason codes of the thrown DWLBaseException's error group as
     * strings, in group order. If nothing is thrown, the test fails; any other exception type
     * passes through uncaught. The final return is there only because the compiler cannot see that
     * fail always throws.
     */
    private static List reasons(Call call) throws Exception {
        try {
            call.run();
        } catch (DWLBaseException e) {
            List reasons = new ArrayList();
            for (int i = 0; i < e.getStatus().getDwlErrorGroup().size(); i++) {
                reasons.add(String.valueOf(((DWLError) e.getStatus().getDwlErrorGroup().get(i)).getReasonCode()));
            }
            return reasons;
        }
        fail("no error");
        return null;
    }

    private static IValue component() throws Exception {
        Main.prepareDatabase();
        return (IValue) DWLClassFactory.getDWLComponent("value_component");
    }

    /**
     * Fills a plain DWLValueBObj through the overload below.
     */
    private static DWLValueBObj value(String instancePK, String type, String valueString, String end) throws Exception {
        return value(new DWLValueBObj(), instancePK, type, valueString, end);
    }

    /**
     * Takes the object as an argument so that a subclass, like the recording one above, gets the
     * same fields. The end date is set only when given; otherwise the value is left open-ended.
     * Each value carries a fresh control with no as-of date.
     */
    private static DWLValueBObj value(DWLValueBObj value, String instancePK, String type, String valueString, String end)
            throws Exception {
        value.setControl(control(null));
        value.setEntityName("ACCOUNT");
        value.setInstancePK(instancePK);
        value.setMiscValueTpCd(type);
        value.setValueString(valueString);
        value.setAttribute0Type("1");
        value.setStartDate("2024-01-01");
        if (end != null) value.setEndDate(end);
        return value;
    }

    /**
     * Every control gets requester tester and language 100. An asOf string, here a
     * Timestamp.toString value, goes under the inquire_as_of_date key; without it the inquiries
     * read current data.
     */
    private static DWLControl control(String asOf) {
        DWLControl control = new DWLControl();
        control.setRequesterName("tester");
        control.setRequesterLanguage("100");
        if (asOf != null) control.put("inquire_as_of_date", asOf);
        return control;
    }

    /** The value strings, sorted. */
    private static List strings(List bObjs) {
        List result = new ArrayList();
        for (int i = 0; i < bObjs.size(); i++) result.add(((DWLValueBObj) bObjs.get(i)).getValueString());
        java.util.Collections.sort(result);
        return result;
    }

    private static List list(String... items) {
        List list = new ArrayList();
        for (int i = 0; i < items.length; i++) list.add(items[i]);
        return list;
    }
}
