/*
 * Runs each request file under examples/federator through the web-services entry point once, then
 * checks the federation job's responses. It also uses a shared DWLAdminFedProfileComponent to test
 * validation, duplicate keys, concurrency and inquiries directly. The class setup fills a map from
 * each file's two-character prefix to its response text. It also adds instance 18851 FedTestNorth,
 * which the profile, duplicate and update tests depend on. Builders make instance and profile
 * business objects, each with a fresh control, and the reasons helpers flatten a status's errors
 * into reason codes, so tests assert on codes rather than on messages.
 */
package com.ibm.mdm.admin.services.federator.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.services.sec.component.DWLGroupProfileBObj;
import com.dalmeto.base.admin.services.sec.component.DWLUserProfileBObj;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.pluggablePK.KeyBObj;
import com.dalmeto.base.pluggablePK.PrimaryKeyBObj;
import com.dalmeto.base.webservices.Main;
import com.ibm.mdm.admin.services.federator.obj.DWLFederatedInstanceBObj;
import com.ibm.mdm.admin.services.federator.obj.DWLFederatedProfileBObj;
import com.ibm.mdm.admin.services.federator.obj.DWLInstanceAttributeBObj;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Federation through the start, then the rules it rests on: the instance, attribute and
 * profile checks of the objects (DWLAdminValidatorFederation lookups), duplicate keys, optimistic
 * concurrency and the inquiries' errors. Keys of the direct calls are 188xx.
 */
public class FederationTest {

    /**
     * Response text of each example file, keyed by the first two characters of its name, so a file
     * whose name begins "04" is stored under "04". It is filled once before any test and only read
     * afterwards.
     */
    private static final Map responses = new HashMap();

    /**
     * Component shared by all tests, so records it adds stay visible to later ones; the
     * duplicate-key test relies on 18851 added in setup, so keys and names must not be reused
     * casually.
     */
    private static DWLAdminFedProfileComponent comp;

    @BeforeClass
    public static void runExamples() throws Exception {
        // Sorting by name runs the files in their numbered order, so later requests see records
        // that earlier ones created. File.list returns null when the directory is absent, and the
        // sort would then throw.
        String[] files = new File("examples/federator").list();
        Arrays.sort(files);
        for (int i = 0; i < files.length; i++) {
            // Two files sharing a prefix would leave only the later one's response in the map.
            responses.put(files[i].substring(0, 2), Main.handle("examples/federator/" + files[i]));
        }
        comp = new DWLAdminFedProfileComponent();
        // Instance 18851 with protocol 1 and user fjones is the stored record the profile,
        // duplicate-key and stale-update tests look up. If this add throws, every test in the
        // class fails before running.
        comp.addFederatedInstance(instance("18851", "FedTestNorth", "1", null, "fjones", null));
    }

    /**
     * Returns null for a number with no file, so a caller that calls contains on the result would
     * throw a NullPointerException.
     */
    private static String response(String number) {
        return (String) responses.get(number);
    }

    /**
     * A new control for each object, naming the requester and language 100; the component's calls
     * receive it through the business object.
     */
    private static DWLControl control() {
        DWLControl control = new DWLControl();
        control.setRequesterName("fedtest");
        control.setRequesterLanguage("100");
        return control;
    }

    /**
     * Sets only the optional parts that are given: a null key leaves no primary key object, and a
     * null user id or group name adds no profile link. Protocol and local indicator are set as
     * passed, null included, so validation sees them unchanged.
     */
    private static DWLFederatedInstanceBObj instance(String key, String name, String protocol, String isLocal,
            String userId, String groupName) {
        DWLFederatedInstanceBObj bObj = new DWLFederatedInstanceBObj();
        bObj.setControl(control());
        if (key != null) {
            PrimaryKeyBObj pk = new PrimaryKeyBObj();
            KeyBObj k = new KeyBObj();
            k.setKeyValue(key);
            pk.setKeyBObj(k);
            bObj.setPrimaryKeyBObj(pk);
        }
        bObj.setInstanceName(name);
        bObj.setProtocolType(protocol);
        bObj.setIsLocal(isLocal);
        if (userId != null) {
            DWLUserProfileBObj user = new DWLUserProfileBObj();
            user.setUserId(userId);
            bObj.setDWLUserProfileBObj(user);
        }
        if (groupName != null) {
            DWLGroupProfileBObj group = new DWLGroupProfileBObj();
            group.setGroupProfileName(groupName);
            bObj.setDWLGroupProfileBObj(group);
        }
        return bObj;
    }

    /**
     * Each name becomes an instance object carrying only that name, which validation must resolve
     * to a stored instance. An empty array yields a profile with no instances, and an empty string
     * yields an instance with a blank name.
     */
    private static DWLFederatedProfileBObj profile(String name, String[] instanceNames) {
        DWLFederatedProfileBObj bObj = new DWLFederatedProfileBObj();
        bObj.setControl(control());
        bObj.setProfileName(name);
        for (int i = 0; i < instanceNames.length; i++) {
            DWLFederatedInstanceBObj inst = new DWLFederatedInstanceBObj();
            inst.setInstanceName(instanceNames[i]);
            bObj.setDWLFederatedInstanceBObj(inst);
        }
        return bObj;
    }

    /**
     * Collects the reason code of each error in the status's error group, in order. A status with
     * no errors gives an empty vector, which the tests read as a passed validation.
     */
    private static Vector reasons(DWLStatus status) {
        Vector codes = new Vector();
        for (int i = 0; i < status.getDwlErrorGroup().size(); i++) {
            codes.add(((DWLError) status.getDwlErrorGroup().get(i)).getReasonCode());
        }
        return codes;
    }

    private static Vector addReasons(DWLFederatedInstanceBObj bObj) throws Exception {
        // Validates for add at level 1 into a new status. Validation also fills fields on the
        // object itself, such as the local indicator and the adapter class, which some tests then
        // read.
        return reasons(bObj.validateAdd(1, new DWLStatus()));
    }

    private static Vector failure(DWLBaseException e) {
        return reasons(e.getStatus());
    }

    @Test
    public void federationJobThroughTheStart() {
        // Files 04 to 13 must each succeed. n pads single digits, so 4 becomes "04" to match the
        // map keys; files 01 to 03 are run but not checked here.
        for (int i = 4; i <= 13; i++) {
            String n = (i < 10 ? "0" : "") + i;
            assertTrue(n, response(n).contains("<ResultCode>SUCCESS</ResultCode>"));
        }
        // East read back with its protocol, both attributes and the linked user and group
        String east = response("10");
        assertTrue(east.contains("<InstanceName>EAST</InstanceName>"));
        assertTrue(east.contains("<IsLocal>Y</IsLocal>"));
        assertTrue(east.contains("<AdapterClass>RMIFederationAdapter</AdapterClass>"));
        assertTrue(east.contains("<ProtocolValue>RMI</ProtocolValue>"));
        assertTrue(east.contains("<Value>east.example.org</Value>") && east.contains("<Value>2809</Value>"));
        assertTrue(east.contains("<UserId>FJONES</UserId>"));
        assertTrue(east.contains("<GroupProfileName>FEDERATORS</GroupProfileName>"));
        // West as updated: its attribute replaced by two, the group link added
        String west = response("11");
        assertTrue(west.contains("<Description>Western data centre, moved</Description>"));
        assertTrue(west.contains("<Value>https://west2.example.org/services</Value>"));
        // The old URL must be gone, which shows the update replaced the attribute rather than
        // keeping it alongside the new ones.
        assertFalse(west.contains("https://west.example.org/services"));
        assertTrue(west.contains("<Name>timeout</Name>"));
        assertTrue(west.contains("<GroupProfileName>FEDERATORS</GroupProfileName>"));
        // a profile with a supplied key holds both instances; the updated one now holds West too
        assertTrue(response("12").contains("<FederatedProfileId>18401</FederatedProfileId>"));
        assertTrue(response("12").contains("<InstanceName>EAST</InstanceName>")
                && response("12").contains("<InstanceName>WEST</InstanceName>"));
        assertTrue(response("13").contains("<Description>East, with West as its fallback</Description>"));
        assertTrue(response("13").contains("<InstanceName>WEST</InstanceName>"));
        // the nameless instance is rejected by its own validation
        assertTrue(response("14").contains("<ReasonCode>39301</ReasonCode>"));
        assertFalse(response("14").contains("<ResultCode>SUCCESS</ResultCode>"));
    }

    @Test
    public void protocolTypeAndLocalIndicatorRules() throws Exception {
        // Each case changes one field of an otherwise valid instance: no protocol gives 39303, an
        // expired or unknown protocol gives 39304, and an indicator of "x" gives 39306.
        assertTrue(addReasons(instance(null, "FedTestA", null, null, "fjones", null)).contains(Long.valueOf(39303)));
        // protocol 3 has expired; 99 does not exist
        assertTrue(addReasons(instance(null, "FedTestA", "3", null, "fjones", null)).contains(Long.valueOf(39304)));
        assertTrue(addReasons(instance(null, "FedTestA", "99", null, "fjones", null)).contains(Long.valueOf(39304)));
        assertTrue(addReasons(instance(null, "FedTestA", "1", "x", "fjones", null)).contains(Long.valueOf(39306)));

        // Lower-case "y" passes and is stored as "Y", while a null indicator is set to "N" during
        // validation.
        DWLFederatedInstanceBObj lower = instance(null, "FedTestA", "2", "y", "fjones", null);
        assertEquals(0, addReasons(lower).size());
        assertEquals("Y", lower.getIsLocal());
        // the adapter class and protocol value come from the protocol's code row
        assertEquals("WebServicesFederationAdapter", lower.getAdapterClass());
        assertEquals("Web services", lower.getProtocolValue());
        DWLFederatedInstanceBObj blank = instance(null, "FedTestA", "1", null, "fjones", null);
        addReasons(blank);
        assertEquals("N", blank.getIsLocal());
    }

    @Test
    public void profileLinkAndAttributeRules() throws Exception {
        // An unknown user gives 39307, an unknown group 39308, and no link of either kind 39309.
        assertTrue(addReasons(instance(null, "FedTestB", "1", null, "nosuchuser", null)).contains(Long.valueOf(39307)));
        assertTrue(addReasons(instance(null, "FedTestB", "1", null, null, "nosuchgroup")).contains(Long.valueOf(39308)));
        assertTrue(addReasons(instance(null, "FedTestB", "1", null, null, null)).contains(Long.valueOf(39309)));
        // one resolved user is enough, and it takes the stored profile's id
        DWLFederatedInstanceBObj mixed = instance(null, "FedTestB", "1", null, "fjones", "nosuchgroup");
        assertEquals(0, addReasons(mixed).size());
        assertEquals("18101", ((DWLUserProfileBObj) mixed.getItemsDWLUserProfileBObj().get(0)).getUserProfileId());

        // An attribute with nothing set draws 39402 and 39403 together, so attribute checks do not
        // stop at the first failure.
        DWLFederatedInstanceBObj attrs = instance(null, "FedTestB", "1", null, "fjones", null);
        DWLInstanceAttributeBObj empty = new DWLInstanceAttributeBObj();
        empty.setControl(control());
        attrs.setDWLInstanceAttributeBObj(empty);
        Vector codes = addReasons(attrs);
        assertTrue(codes.contains(Long.valueOf(39402)) && codes.contains(Long.valueOf(39403)));
    }

    @Test
    public void profileRules() throws Exception {
        // No instances gives 40103. An unknown name and a blank name in one profile give 39305 and
        // 39301 together, and a null profile name gives 40102.
        assertTrue(reasons(profile("FedTestP", new String[0]).validateAdd(1, new DWLStatus())).contains(Long.valueOf(40103)));
        Vector codes = reasons(profile("FedTestP", new String[] {"NoSuchInstance", ""}).validateAdd(1, new DWLStatus()));
        assertTrue(codes.contains(Long.valueOf(39305)) && codes.contains(Long.valueOf(39301)));
        assertTrue(reasons(profile(null, new String[] {"East"}).validateAdd(1, new DWLStatus())).contains(Long.valueOf(40102)));
        // an instance named in any case is found, and takes its stored id
        DWLFederatedProfileBObj ok = profile("FedTestP", new String[] {"fedtestnorth"});
        assertEquals(0, reasons(ok.validateAdd(1, new DWLStatus())).size());
        assertEquals("18851", ((DWLFederatedInstanceBObj) ok.getItemsDWLFederatedInstanceBObj().get(0)).getFederatedInstanceId());
    }

    @Test
    public void suppliedKeyInUseIsADuplicate() throws Exception {
        try {
            // 18851 is held by the setup instance, so adding another record under it fails with
            // reason 12. The lookup afterwards shows nothing was stored under the new name
            // FedTestDup.
            comp.addFederatedInstance(instance("18851", "FedTestDup", "1", null, "fjones", null));
            fail("the key is taken");
        } catch (DWLBaseException e) {
            assertTrue(failure(e).contains(Long.valueOf(12)));
        }
        assertEquals(0, ((Vector) comp.getFederatedInstanceByName("FedTestDup", control()).getData()).size());
    }

    @Test
    public void updatesNeedTheStoredRecordAndItsDate() throws Exception {
        // The date sent does not match the stored FedTestNorth record, so the update is refused
        // with 39208. An unknown instance gives 39305 and an unknown profile gives 39207; each
        // arrives as a thrown exception.
        DWLFederatedInstanceBObj stale = instance(null, "FedTestNorth", "1", null, "fjones", null);
        stale.setFederatedInstanceLastUpdateDate("2001-01-01 00:00:00.0");
        try {
            comp.updateFederatedInstance(stale);
            fail("stale last update date");
        } catch (DWLBaseException e) {
            assertTrue(failure(e).contains(Long.valueOf(39208)));
        }
        try {
            comp.updateFederatedInstance(instance(null, "FedTestNowhere", "1", null, "fjones", null));
            fail("no such instance");
        } catch (DWLBaseException e) {
            assertTrue(failure(e).contains(Long.valueOf(39305)));
        }
        try {
            comp.updateFederatedProfile(profile("FedTestNoProfile", new String[] {"East"}));
            fail("no such profile");
        } catch (DWLBaseException e) {
            assertTrue(failure(e).contains(Long.valueOf(39207)));
        }
    }

    @Test
    public void inquiriesRejectBlankNamesAndReportMissingRecords() throws Exception {
        try {
            // Blank names are thrown as errors, and a single space counts as blank. A name with no
            // record returns normally instead: status 9 with reason 39203 for an instance, and
            // 39207 with an empty data vector for a profile.
            comp.getFederatedInstanceByName(" ", control());
            fail("blank instance name");
        } catch (DWLBaseException e) {
            assertTrue(failure(e).contains(Long.valueOf(39301)));
        }
        try {
            comp.getFederatedProfile("", control());
            fail("blank profile name");
        } catch (DWLBaseException e) {
            assertTrue(failure(e).contains(Long.valueOf(40102)));
        }
        DWLResponse none = comp.getFederatedInstanceByName("FedTestNowhere", control());
        assertEquals(9L, none.getStatus().getStatus());
        assertTrue(reasons(none.getStatus()).contains(Long.valueOf(39203)));
        none = comp.getFederatedProfile("FedTestNoProfile", control());
        assertTrue(reasons(none.getStatus()).contains(Long.valueOf(39207)));
        assertEquals(0, ((Vector) none.getData()).size());
    }

    @Test
    public void linksWithNoUserOrGroupProfileRowAreLeftOut() throws Exception {
        // South is added with one user link and one group link, then one more link of each kind is
        // added under 18852 directly. The read-back still expects one of each, so the inquiry must
        // leave the extra links out.
        comp.addFederatedInstance(instance("18852", "FedTestSouth", "1", null, "fjones", "Federators"));
        comp.addUserFederatedInstance("18899", "18852", "fedtest");
        comp.addGroupFederatedInstance("18898", "18852", "fedtest");
        DWLFederatedInstanceBObj south = (DWLFederatedInstanceBObj)
                ((Vector) comp.getFederatedInstanceByName("FedTestSouth", control()).getData()).get(0);
        assertEquals(1, south.getItemsDWLUserProfileBObj().size());
        assertEquals(1, south.getItemsDWLGroupProfileBObj().size());
    }
}
