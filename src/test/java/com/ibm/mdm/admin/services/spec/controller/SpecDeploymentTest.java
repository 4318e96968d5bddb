/*
 * Drives the spec and entity spec use services end to end through numbered request files. It then
 * builds its own specs, formats and translations with the shared request helpers. Those check how
 * the active format is chosen, how formats and translations are validated, and how spec inquiries
 * select by status, filter, version and language. Each test works in its own key range (93xxx or
 * 95xxx), so records left by one test are kept apart from another's. The start test depends on its
 * files running in number order, because later requests read and update records made by earlier
 * ones.
 */
package com.ibm.mdm.admin.services.spec.controller;

import static com.ibm.mdm.admin.services.AdminServiceRequests.key;
import static com.ibm.mdm.admin.services.AdminServiceRequests.params;
import static com.ibm.mdm.admin.services.AdminServiceRequests.tx;
import static com.ibm.mdm.admin.services.AdminServiceRequests.value;
import static com.ibm.mdm.admin.services.AdminServiceRequests.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.webservices.Main;
import com.ibm.mdm.common.spec.component.SpecBObj;
import com.ibm.mdm.common.spec.component.SpecFormatBObj;
import com.ibm.mdm.common.spec.interfaces.SpecComponent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/** Specs and their use through the start, then the choice of a spec's active format, the format checks and the spec inquiries. */
public class SpecDeploymentTest {

    /**
     * Request file directory, relative to the working directory; file() lists it to find a file by
     * its number.
     */
    private static final String DIR = "examples/spec/";

    @Test
    public void specsAndTheirUseThroughTheStart() throws Exception {
        // The files must run strictly in order. File 10 reports 3102 as active, 11 ends that
        // format, and 13 then reports 3101, so reordering them would break the active-format
        // checks.
        assertEquals("3001", value(Main.handle(DIR + "01-add-spec-address.xml"), "SpecId"));
        assertEquals("SUCCESS", value(Main.handle(DIR + "02-add-spec-contact.xml"), "ResultCode"));
        assertEquals("41401", value(Main.handle(DIR + "03-add-spec-no-name-rejected.xml"), "ReasonCode"));
        // Files 04 to 09 only need to succeed; their full names are found by number prefix.
        for (int i = 4; i <= 9; i++) {
            assertEquals("SUCCESS", value(Main.handle(DIR + file(i)), "ResultCode"));
        }
        assertEquals("3102", value(Main.handle(DIR + "10-update-spec.xml"), "ActiveSpecFormatId"));
        assertEquals("SUCCESS", value(Main.handle(DIR + "11-update-spec-format-end-v2.xml"), "ResultCode"));
        assertEquals("Postal address, version 2 (ended)", value(Main.handle(DIR + "12-update-spec-format-translation.xml"), "Translation"));
        assertEquals("3101", value(Main.handle(DIR + "13-update-spec-after-format-ended.xml"), "ActiveSpecFormatId"));

        for (int i = 14; i <= 16; i++) {
            assertEquals("SUCCESS", value(Main.handle(DIR + file(i)), "ResultCode"));
        }
        assertEquals("42913", value(Main.handle(DIR + "17-add-entity-spec-use-twice-rejected.xml"), "ReasonCode"));
        assertEquals("2021-12-31", value(Main.handle(DIR + "18-update-entity-spec-use-ended.xml"), "EndDate"));
        assertEquals("3001", value(Main.handle(DIR + "19-get-entity-spec-use.xml"), "SpecId"));
        assertEquals(Arrays.asList("3301", "3302"), values(Main.handle(DIR + "20-get-all-entity-spec-uses-by-entity.xml"), "EntitySpecUseId"));
        assertEquals(Arrays.asList("3301"), values(Main.handle(DIR + "21-get-active-entity-spec-uses-by-entity.xml"), "EntitySpecUseId"));
        assertEquals(Arrays.asList("3301", "3303"), values(Main.handle(DIR + "22-get-all-entity-spec-uses-by-spec.xml"), "EntitySpecUseId"));
        assertEquals(Arrays.asList("3302"), values(Main.handle(DIR + "23-get-all-entity-spec-uses-inactive.xml"), "EntitySpecUseId"));
        assertEquals("42917", value(Main.handle(DIR + "24-get-all-entity-spec-uses-no-entity-rejected.xml"), "ReasonCode"));

        String byName = Main.handle(DIR + "25-get-spec-by-name.xml");
        assertEquals("3001", value(byName, "SpecId"));
        assertEquals(Arrays.asList("3101"), values(byName, "SpecFormatId"));
        String byId = Main.handle(DIR + "26-get-spec-by-id.xml");
        assertEquals("3002", value(byId, "SpecId"));
        assertEquals(Arrays.asList("3104"), values(byId, "SpecFormatId"));
        assertTrue(values(Main.handle(DIR + "27-get-all-specs.xml"), "SpecName").containsAll(Arrays.asList("Postal address", "Contact preferences")));
        assertEquals(Arrays.asList("Contact preferences"), values(Main.handle(DIR + "28-get-specs-by-metadata-package.xml"), "SpecName"));
        assertEquals(Arrays.asList("3101", "3102", "3103"), values(Main.handle(DIR + "29-get-spec-formats-for-spec.xml"), "SpecFormatId"));
        assertEquals("2.0", value(Main.handle(DIR + "30-get-spec-format-by-id.xml"), "FormatVersion"));
        assertEquals(Arrays.asList("3101"), values(Main.handle(DIR + "31-get-spec-format-by-namespace.xml"), "SpecFormatId"));
        assertEquals(Arrays.asList("3201"), values(Main.handle(DIR + "32-get-spec-format-translations-for-spec-format.xml"), "SpecFormatTranslationId"));
        assertEquals("Contact preferences", value(Main.handle(DIR + "33-get-spec-format-translation-by-id.xml"), "Translation"));
        // An unknown spec id is reported as reason 41407 in the response, not thrown.
        assertEquals("41407", value(Main.handle(DIR + "34-get-spec-unknown-id-no-record.xml"), "ReasonCode"));
    }

    @Test
    public void specInquiriesSelectByStatusFilterVersionAndLanguage() throws Exception {
        tx("addSpec", "SpecBObj", key("SpecId", "95001") + "<SpecName>Inquiry spec</SpecName><NameSpace>urn:inquiry</NameSpace>");
        // Three formats of 95001: 95101 ended in 2001, 95102 has been in effect since 2010, and
        // 95103 does not start until 2099. Format 95102 also gets translations in languages 100
        // and 200.
        addFormat("95101", "95001", "1.0", "2000-01-01", "2001-01-01");
        addFormat("95102", "95001", "2.0", "2010-01-01", null);
        addFormat("95103", "95001", "3.0", "2099-01-01", null);
        addTranslation("95201", "95102", "Text");
        tx("addSpecFormatTranslation", "SpecFormatTranslationBObj", key("SpecFormatTranslationId", "95202")
                + "<SpecFormatId>95102</SpecFormatId><LanguageType>200</LanguageType><Translation>Texte</Translation>");

        // the status asks whether a format is in effect now, the filter whether it has ended
        assertEquals(Arrays.asList("95102"), values(params("getSpecFormatsForSpec", "95001", "", "100", "ACTIVE", "ALL"), "SpecFormatId"));
        // 95103 is not in effect now but has no end date, so the INACTIVE status with the ACTIVE
        // filter returns it alone. With an empty status, the INACTIVE filter keeps only the ended
        // 95101.
        assertEquals(Arrays.asList("95103"), values(params("getSpecFormatsForSpec", "95001", "", "100", "INACTIVE", "ACTIVE"), "SpecFormatId"));
        assertEquals(Arrays.asList("95101"), values(params("getSpecFormatsForSpec", "95001", "", "100", "", "INACTIVE"), "SpecFormatId"));
        // Version 2.0 narrows the spec's formats to 95102.
        assertEquals(Arrays.asList("95102"), values(params("getSpecById", "95001", "100", "2.0", "ALL"), "SpecFormatId"));
        // of a name space's formats the latest started that passes
        assertEquals("95103", value(params("getSpecFormatByNamespace", "urn:inquiry", "100", "ALL", "ALL"), "SpecFormatId"));
        // Under ACTIVE, 95103 (starting 2099) fails the status, so 95102 is the latest-started
        // format that passes.
        assertEquals("95102", value(params("getSpecFormatByNamespace", "urn:inquiry", "100", "ACTIVE", "ALL"), "SpecFormatId"));
        assertEquals(Arrays.asList("95202"), values(params("getSpecFormatTranslationsForSpecFormat", "95102", "200"), "SpecFormatTranslationId"));
        // An empty language returns the translations of both languages, in id order.
        assertEquals(Arrays.asList("95201", "95202"), values(params("getSpecFormatTranslationsForSpecFormat", "95102", ""), "SpecFormatTranslationId"));

        // nothing found is a record not found, not a failure
        assertEquals("41415", value(params("getSpecFormatById", "95101", "100", "ACTIVE", "ALL"), "ReasonCode"));
        assertEquals("41415", value(params("getSpecFormatsForSpec", "95999", "", "100", "ALL", "ALL"), "ReasonCode"));
        // The name matches, but the name space urn:test does not, so no spec is found.
        assertEquals("41407", value(params("getSpecByName", "Inquiry spec", "urn:test", "100", "ALL", "ALL"), "ReasonCode"));
        assertEquals("41418", value(params("getSpecFormatTranslationById", "95999"), "ReasonCode"));
    }

    @Test
    public void theActiveFormatIsTheLatestStartedOneInEffect() throws Exception {
        // Format starts: 93101 in 2000 and open, 93102 in 2010 and ended in 2011, 93103 in 2099.
        // The active format is the latest-started one in effect today, so it is 93101 until 93105
        // (June 2010, open) is added.
        addSpec("93001");
        addFormat("93101", "93001", "1.0", "2000-01-01", null);
        addFormat("93102", "93001", "2.0", "2010-01-01", "2011-01-01");
        addFormat("93103", "93001", "3.0", "2099-01-01", null);
        assertEquals("93101", activeFormat("93001"));
        addFormat("93105", "93001", "2.1", "2010-06-01", null);
        assertEquals("93105", activeFormat("93001"));
        // of two that start together the later added (higher id) is taken
        addFormat("93106", "93001", "2.2", "2010-06-01", null);
        assertEquals("93106", activeFormat("93001"));
        // ending the active format hands over to the one before it
        tx("updateSpecFormat", "SpecFormatBObj", "<SpecFormatId>93106</SpecFormatId><SpecId>93001</SpecId><EndDate>2012-01-01</EndDate>");
        tx("updateSpecFormat", "SpecFormatBObj", "<SpecFormatId>93105</SpecFormatId><SpecId>93001</SpecId><EndDate>2012-01-01</EndDate>");
        // With both June 2010 formats ended, 93101 is the only one in effect, so it becomes active
        // again.
        assertEquals("93101", activeFormat("93001"));

        // The component is called directly here. With version and status ALL, all five formats
        // come back in id order. ACTIVE keeps the one in effect now, and INACTIVE keeps the ended
        // ones plus the future 93103.
        DWLControl control = new DWLControl();
        SpecComponent specs = (SpecComponent) DWLClassFactory.getDWLComponent("spec_component");
        assertEquals(Arrays.asList("93101", "93102", "93103", "93105", "93106"), formatIds(specs, "ALL", "ALL", control));
        assertEquals(Arrays.asList("93101"), formatIds(specs, "ALL", "ACTIVE", control));
        assertEquals(Arrays.asList("93102", "93103", "93105", "93106"), formatIds(specs, "ALL", "INACTIVE", control));
        assertEquals(Arrays.asList("93103"), formatIds(specs, "3.0", "ALL", control));
        // Passing "0" instead of "1" as the second argument returns the spec with no formats.
        assertEquals(0, ((SpecBObj) specs.getSpecById("93001", "0", "ALL", "ALL", control).getData()).getItemsSpecFormatBObj().size());
    }

    @Test
    public void formatsAndTranslationsAreChecked() throws Exception {
        addSpec("93002");
        // An end before the start and an unparseable start date both give 41412. The rejected adds
        // reuse key 93201, and the later success under it shows they stored nothing.
        assertEquals("41412", value(addFormat("93201", "93002", "1.0", "2020-01-01", "2019-01-01"), "ReasonCode"));
        assertEquals("41412", value(addFormat("93201", "93002", "1.0", "the first of May", null), "ReasonCode"));
        // A format of a spec that does not exist gives 41410.
        assertEquals("41410", value(addFormat("93201", "93999", "1.0", "2020-01-01", null), "ReasonCode"));
        assertEquals("SUCCESS", value(addFormat("93201", "93002", "1.0", "2020-01-01", null), "ResultCode"));
        // A translation needs an existing format (41420) and a text (41421).
        assertEquals("41420", value(addTranslation("93301", "93999", "Text"), "ReasonCode"));
        assertEquals("41421", value(addTranslation("93301", "93201", null), "ReasonCode"));
        assertEquals("SUCCESS", value(addTranslation("93301", "93201", "Text"), "ResultCode"));
        // a stale update is reported, not swallowed
        assertEquals("41408", value(tx("updateSpecFormatTranslation", "SpecFormatTranslationBObj",
                "<SpecFormatTranslationId>93301</SpecFormatTranslationId><SpecFormatId>93201</SpecFormatId><Translation>New</Translation>"
                + "<SpecFormatTranslationLastUpdateDate>2001-01-01 00:00:00.0</SpecFormatTranslationLastUpdateDate>"), "ReasonCode"));
        // Updating a translation id that was never added gives 41423.
        assertEquals("41423", value(tx("updateSpecFormatTranslation", "SpecFormatTranslationBObj",
                "<SpecFormatTranslationId>93399</SpecFormatTranslationId><SpecFormatId>93201</SpecFormatId><LanguageType>100</LanguageType>"
                + "<Translation>New</Translation>"), "ReasonCode"));
    }

    private static List formatIds(SpecComponent specs, String version, String status, DWLControl control) throws Exception {
        // Reads the format ids of spec 93001 only, in the order the component returns them; with
        // "1" as the second argument formats are included, unlike "0".
        Vector formats = ((SpecBObj) specs.getSpecById("93001", "1", version, status, control).getData()).getItemsSpecFormatBObj();
        List ids = new ArrayList();
        for (int i = 0; i < formats.size(); i++) {
            ids.add(((SpecFormatBObj) formats.elementAt(i)).getSpecFormatId());
        }
        return ids;
    }

    private static String file(int n) {
        // Finds a request file by number; for example, 4 looks for a name starting "04-". With no
        // match the [0] index throws, and with several matches the first listed is used; File.list
        // gives no set order.
        String prefix = (n < 10 ? "0" : "") + n + "-";
        return new File(DIR).list((d, name) -> name.startsWith(prefix))[0];
    }

    private static void addSpec(String id) throws Exception {
        // Asserts success, so a failed setup stops the test at once. Each spec made this way has
        // the name Test spec and the name space urn:test, which the by-name inquiry relies on.
        assertEquals("SUCCESS", value(tx("addSpec", "SpecBObj", key("SpecId", id) + "<SpecName>Test spec</SpecName><NameSpace>urn:test</NameSpace>"), "ResultCode"));
    }

    private static String addFormat(String id, String specId, String version, String start, String end) throws Exception {
        // Returns the raw response so callers can assert either success or a reason code. A null
        // end omits the EndDate element, leaving the format open.
        return tx("addSpecFormat", "SpecFormatBObj", key("SpecFormatId", id) + "<SpecId>" + specId + "</SpecId><FormatVersion>" + version
                + "</FormatVersion><StartDate>" + start + "</StartDate>" + (end == null ? "" : "<EndDate>" + end + "</EndDate>"));
    }

    private static String addTranslation(String id, String formatId, String text) throws Exception {
        // Language 100 is fixed. A null text omits the Translation element, which is how the
        // missing-translation case is sent.
        return tx("addSpecFormatTranslation", "SpecFormatTranslationBObj", key("SpecFormatTranslationId", id) + "<SpecFormatId>"
                + formatId + "</SpecFormatId><LanguageType>100</LanguageType>" + (text == null ? "" : "<Translation>" + text + "</Translation>"));
    }

    /** The active format of the spec, as an update of the spec reports it. */
    private static String activeFormat(String specId) throws Exception {
        // System.nanoTime gives the description a new value on every call, so each update changes
        // the spec; the response carries the active format id.
        String updated = tx("updateSpec", "SpecBObj", "<SpecId>" + specId + "</SpecId><Description>" + System.nanoTime() + "</Description>");
        // A reason code would mean the update failed, and the active id read below would not
        // reflect the formats.
        assertNull(value(updated, "ReasonCode"));
        return value(updated, "ActiveSpecFormatId");
    }
}
