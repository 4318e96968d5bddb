/*
 * Checks the rules of entity spec uses by sending requests through the shared request helpers,
 * against two specs, 94001 and 94002, added once before the tests. Each add, update and inquiry is
 * read back as response text. Tests assert on the result code, a reason code, or the list of use
 * ids returned. Rejected adds reuse ids such as 94103, which works only because a refused request
 * stores nothing.
 */
package com.ibm.mdm.admin.services.specuse.controller;

import static com.ibm.mdm.admin.services.AdminServiceRequests.inquiry;
import static com.ibm.mdm.admin.services.AdminServiceRequests.key;
import static com.ibm.mdm.admin.services.AdminServiceRequests.params;
import static com.ibm.mdm.admin.services.AdminServiceRequests.tx;
import static com.ibm.mdm.admin.services.AdminServiceRequests.value;
import static com.ibm.mdm.admin.services.AdminServiceRequests.values;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules of entity spec uses: one active use of a spec per instance, dates, and the inquiry filters. */
public class SpecUseTest {

    @BeforeClass
    public static void addSpecs() throws Exception {
        tx("addSpec", "SpecBObj", key("SpecId", "94001") + "<SpecName>Use spec</SpecName><NameSpace>urn:use</NameSpace>");
        tx("addSpec", "SpecBObj", key("SpecId", "94002") + "<SpecName>Other spec</SpecName><NameSpace>urn:other</NameSpace>");
    }

    @Test
    public void anInstanceUsesASpecOnceAtATime() throws Exception {
        assertEquals("SUCCESS", value(addUse("94101", "ACCOUNT", "A-1", "94001", null, null), "ResultCode"));
        // A second use of 94001 by ACCOUNT A-1 is refused with 42913 while the first use has no
        // end date.
        assertEquals("42913", value(addUse("94102", "ACCOUNT", "A-1", "94001", null, null), "ReasonCode"));
        // once the first use has ended the spec may be used again
        assertEquals("SUCCESS", value(tx("updateEntitySpecUse", "EntitySpecUseBObj",
                "<EntitySpecUseId>94101</EntitySpecUseId><StartDate>2000-01-01</StartDate><EndDate>2001-01-01</EndDate>"), "ResultCode"));
        assertEquals("SUCCESS", value(addUse("94102", "ACCOUNT", "A-1", "94001", null, null), "ResultCode"));
        // An unknown spec gives 42911, a missing instance key 42910, an end before the start
        // 42912, and an update of an id never added 42915.
        assertEquals("42911", value(addUse("94103", "ACCOUNT", "A-1", "94999", null, null), "ReasonCode"));
        assertEquals("42910", value(addUse("94103", "ACCOUNT", null, "94001", null, null), "ReasonCode"));
        assertEquals("42912", value(addUse("94103", "ACCOUNT", "A-2", "94001", "2020-01-01", "2019-01-01"), "ReasonCode"));
        assertEquals("42915", value(tx("updateEntitySpecUse", "EntitySpecUseBObj", "<EntitySpecUseId>94199</EntitySpecUseId>"
                + "<EntityName>ACCOUNT</EntityName><InstancePK>A-1</InstancePK><SpecId>94001</SpecId>"), "ReasonCode"));
    }

    @Test
    public void inquiriesFilterByEndDate() throws Exception {
        // B-1 has an ended use of 94001 and a use of 94002 that ends in 2999; B-2 has an open use
        // of 94002. A use counts as active until it ends, so 94202 is active.
        addUse("94201", "BRANCH", "B-1", "94001", "2000-01-01", "2001-01-01");
        addUse("94202", "BRANCH", "B-1", "94002", null, "2999-12-31");
        addUse("94203", "BRANCH", "B-2", "94002", null, null);
        assertEquals(Arrays.asList("94201", "94202"), values(params("getAllEntitySpecUsesByEntityId", "BRANCH", "B-1", "ALL"), "EntitySpecUseId"));
        // The filter is matched without regard to case, so "active" works like "ACTIVE"; an
        // unknown filter such as SOME gives 42916.
        assertEquals(Arrays.asList("94202"), values(params("getAllEntitySpecUsesByEntityId", "BRANCH", "B-1", "active"), "EntitySpecUseId"));
        assertEquals(Arrays.asList("94201"), values(params("getAllEntitySpecUsesByEntityId", "BRANCH", "B-1", "INACTIVE"), "EntitySpecUseId"));
        assertEquals(Arrays.asList("94202", "94203"), values(params("getAllEntitySpecUsesBySpecId", "94002", "ACTIVE"), "EntitySpecUseId"));
        assertEquals("42916", value(params("getAllEntitySpecUsesBySpecId", "94002", "SOME"), "ReasonCode"));
        // An instance with no uses gives 42909 and an unknown use id gives 42903, both as reasons
        // in the response.
        assertEquals("42909", value(params("getAllEntitySpecUsesByEntityId", "BRANCH", "B-9", "ALL"), "ReasonCode"));
        assertEquals("42903", value(params("getEntitySpecUse", "94299"), "ReasonCode"));

        // the inquiry object: an instance, narrowed to a spec when one is given, or a spec alone
        assertEquals(Arrays.asList("94202"), values(inquiry("getAllEntitySpecUses", "EntitySpecUseInquiryBObj",
                "<EntityName>BRANCH</EntityName><InstancePK>B-1</InstancePK><SpecId>94002</SpecId>"), "EntitySpecUseId"));
        assertEquals(Arrays.asList("94202", "94203"), values(inquiry("getAllEntitySpecUses", "EntitySpecUseInquiryBObj",
                "<SpecId>94002</SpecId>"), "EntitySpecUseId"));
        // The inquiry object's filter is checked the same way as the parameter form.
        assertEquals("42916", value(inquiry("getAllEntitySpecUses", "EntitySpecUseInquiryBObj",
                "<SpecId>94002</SpecId><Filter>SOME</Filter>"), "ReasonCode"));
    }

    private static String addUse(String id, String entity, String instance, String specId, String start, String end) throws Exception {
        // A null instance, start or end omits that element, which is how the missing-instance and
        // open-ended cases are sent.
        return tx("addEntitySpecUse", "EntitySpecUseBObj", key("EntitySpecUseId", id) + "<EntityName>" + entity + "</EntityName>"
                + (instance == null ? "" : "<InstancePK>" + instance + "</InstancePK>") + "<SpecId>" + specId + "</SpecId>"
                + (start == null ? "" : "<StartDate>" + start + "</StartDate>") + (end == null ? "" : "<EndDate>" + end + "</EndDate>"));
    }
}
