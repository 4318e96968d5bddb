/*
 * The first test replays the numbered example requests through Main.handle and reads results out
 * of the response XML. The other tests call the component and the transaction bean directly. They
 * get the component through component(), and build objects and controls with the helpers; a
 * control carrying an as-of entry turns a read into a history read. Markers taken between writes,
 * each followed by a short sleep, let the reads ask for the state before each change.
 */
package com.dalmeto.base.accessdatevalue.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.accessdatevalue.controller.DWLAccessDateValueTxnBean;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.webservices.Main;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The access date value job through the start, then its history inquiries and the checks of its writes. */
public class DWLAccessDateValueTest {

    @Test
    public void accessDateValueJobThroughTheStart() throws Exception {
        String dir = "examples/accessdatevalue/";
        // The example files run in this order because later ones read or update the records the
        // earlier adds created, for example keys 7001 and 7002 listed by the fifth file.
        assertEquals("SUCCESS", value(Main.handle(dir + "01-add-access-date-value.xml"), "ResultCode"));
        assertEquals("SUCCESS", value(Main.handle(dir + "02-add-access-date-value.xml"), "ResultCode"));
        String updated = Main.handle(dir + "03-update-access-date-value.xml");
        // The new last used date comes back in the stored timestamp text form.
        assertEquals("2024-06-01 08:15:00.0", value(updated, "LastUsedDate"));
        // left out of the update: kept from the stored record
        assertEquals("BIRTH_DT", value(updated, "ColumnName"));
        assertEquals("2024-06-01 08:15:00.0", value(Main.handle(dir + "04-get-access-date-value.xml"), "LastVerifiedDate"));
        List ids = values(Main.handle(dir + "05-get-all-access-date-values-by-entity.xml"), "AccessDateValIdPK");
        assertTrue(ids.contains("7001") && ids.contains("7002"));
        // The history lists both an insert action code and an update action code for the records
        // changed above.
        List actions = values(Main.handle(dir + "06-get-all-access-date-values-history.xml"), "AccessDateValueHistActionCode");
        assertTrue(actions.contains("U") && actions.contains("I"));
        String rejected = Main.handle(dir + "07-add-access-date-value-rejected.xml");
        assertEquals("FATAL", value(rejected, "ResultCode"));
        assertEquals("34812", value(rejected, "ReasonCode"));
    }

    @Test
    public void historyInquiriesGiveTheImageOfTheirTime() throws Exception {
        DWLAccessDateValueComponent component = component();
        DWLAccessDateValueBObj added = component.addAccessDateValue(bObj("ACCOUNT", "8801", "OPEN_DT", "first"));
        String id = added.getAccessDateValIdPK();
        // The marker falls between the add and the update, and the sleep keeps the update's time
        // strictly after it.
        Timestamp between = new Timestamp(System.currentTimeMillis());
        Thread.sleep(20);
        added.setDescription("second");
        component.updateAccessDateValue(added);

        assertEquals("second", component.getAccessDateValue(id, control(null)).getDescription());
        // Reading as of the marker returns the image from before the update.
        DWLAccessDateValueBObj before = component.getAccessDateValue(id, control(between.toString()));
        assertEquals("first", before.getDescription());
        Vector images = component.getAllAccessDateValuesByEntity("ACCOUNT", "8801", control(between.toString()));
        // As of the marker, the entity has a single image, the insert.
        assertEquals(1, images.size());
        assertEquals("I", ((DWLAccessDateValueBObj) images.get(0)).getAccessDateValueHistActionCode());
        // An as-of point far in the future returns the latest image.
        assertEquals("second", ((DWLAccessDateValueBObj) component.getAllAccessDateValuesByEntity("ACCOUNT", "8801",
                control("2099-01-01 00:00:00.0")).get(0)).getDescription());
        // a from/to range reads the light images: key and update time of each change in it
        DWLControl range = control(null);
        range.put("inquire_from_date", "2000-01-01 00:00:00.0");
        range.put("inquire_to_date", "2099-01-01 00:00:00.0");
        // The range covers both changes, so two light images come back: the insert and the update.
        assertEquals(2, component.getAllAccessDateValuesByEntity("ACCOUNT", "8801", range).size());

        Timestamp beforeDelete = new Timestamp(System.currentTimeMillis());
        Thread.sleep(20);
        component.deleteAccessDateValue(added);
        // After the delete, a current read finds nothing, while a read as of just before the
        // delete still returns the last image.
        assertEquals(null, component.getAccessDateValue(id, control(null)));
        assertEquals("second", component.getAccessDateValue(id, control(beforeDelete.toString())).getDescription());
    }

    @Test
    public void writesAreChecked() throws Exception {
        // Through the transaction bean, the errors come back on the response status rather than as
        // an exception; with entity, key and column all null, two reason codes arrive in this
        // order.
        DWLResponse response = new DWLAccessDateValueTxnBean().addAccessDateValue(bObj(null, null, null, "nothing"));
        assertEquals(list("34811", "34812"), reasons(response.getStatus()));

        DWLAccessDateValueComponent component = component();
        DWLAccessDateValueBObj added = component.addAccessDateValue(bObj("ACCOUNT", "8802", "CLOSE_DT", "x"));
        // A last update date older than the stored one makes this update a write on a changed
        // record, so the component throws.
        added.setAccessDateValueLastUpdateDate("2000-01-01 00:00:00.0");
        added.setDescription("changed");
        try {
            component.updateAccessDateValue(added);
            fail("an update of a changed record");
        } catch (DWLBaseException e) {
            assertEquals(list("34802"), reasons(e.getStatus()));
        }
        try {
            // A key of one blank throws, unlike the missing key after the delete in the previous
            // test, which read back as null.
            component.getAccessDateValue(" ", control(null));
            fail("a blank key");
        } catch (DWLBaseException e) {
            assertEquals(list("1"), reasons(e.getStatus()));
        }
    }

    /**
     * Prepares the database on every call, so each direct test can also run on its own.
     */
    private static DWLAccessDateValueComponent component() throws Exception {
        Main.prepareDatabase();
        return (DWLAccessDateValueComponent) DWLClassFactory.getDWLComponent("access_date_value_component");
    }

    private static DWLAccessDateValueBObj bObj(String entity, String pk, String column, String description) {
        DWLAccessDateValueBObj bObj = new DWLAccessDateValueBObj();
        bObj.setControl(control(null));
        bObj.setEntityName(entity);
        bObj.setInstancePK(pk);
        bObj.setColumnName(column);
        bObj.setDescription(description);
        return bObj;
    }

    /**
     * A null asOf leaves the entry out, so the control asks for a current read.
     */
    private static DWLControl control(String asOf) {
        DWLControl control = new DWLControl();
        control.setRequesterName("tester");
        control.setRequesterLanguage("100");
        if (asOf != null) control.put("inquire_as_of_date", asOf);
        return control;
    }

    /**
     * Reason codes as strings, in error group order, so the result compares directly with list().
     */
    static List reasons(DWLStatus status) {
        List reasons = new ArrayList();
        for (int i = 0; i < status.getDwlErrorGroup().size(); i++) {
            reasons.add(String.valueOf(((DWLError) status.getDwlErrorGroup().get(i)).getReasonCode()));
        }
        return reasons;
    }

    static List list(String... items) {
        List list = new ArrayList();
        for (int i = 0; i < items.length; i++) list.add(items[i]);
        return list;
    }

    static String value(String xml, String tag) {
        List all = values(xml, tag);
        return all.isEmpty() ? null : (String) all.get(0);
    }

    /**
     * Collects the text of every element named exactly tag that has no nested markup; for example,
     * <ResultCode>SUCCESS</ResultCode> gives SUCCESS, while an opening tag with attributes does
     * not match.
     */
    static List values(String xml, String tag) {
        List result = new ArrayList();
        Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(xml);
        while (m.find()) result.add(m.group(1));
        return result;
    }
}
