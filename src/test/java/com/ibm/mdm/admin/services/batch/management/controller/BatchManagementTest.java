/*
 * Tests batch job definitions, job instances and batch daemons. It first runs numbered example
 * files in order through Main.handle; later files rely on what earlier ones stored, so the order
 * within each test matters. The other tests build their own requests with AdminServiceRequests,
 * using ids from 95001 up that are apart from the example ids, since all tests share one database.
 * Instance status rules are also checked directly through JobInstanceBObj.isAllowedTransition.
 */
package com.ibm.mdm.admin.services.batch.management.controller;

import static com.ibm.mdm.admin.services.AdminServiceRequests.inquiry;
import static com.ibm.mdm.admin.services.AdminServiceRequests.key;
import static com.ibm.mdm.admin.services.AdminServiceRequests.params;
import static com.ibm.mdm.admin.services.AdminServiceRequests.tx;
import static com.ibm.mdm.admin.services.AdminServiceRequests.value;
import static com.ibm.mdm.admin.services.AdminServiceRequests.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalmeto.base.webservices.Main;
import com.ibm.mdm.batch.management.component.JobInstanceBObj;

import java.util.Arrays;

import org.junit.Test;

/** Batch jobs and daemons through the start, then the job and daemon state rules. */
public class BatchManagementTest {

    /**
     * Example request files, resolved against the working directory.
     */
    private static final String DIR = "examples/batch/";

    @Test
    public void batchJobsThroughTheStart() throws Exception {
        // The first definition added is given id 5001; later examples refer to the records these
        // adds create.
        assertEquals("5001", value(Main.handle(DIR + "01-add-job-definition-import.xml"), "JobDefinitionId"));
        assertEquals("SUCCESS", value(Main.handle(DIR + "02-add-job-definition-export.xml"), "ResultCode"));
        assertEquals("SUCCESS", value(Main.handle(DIR + "03-add-job-definition-address-import.xml"), "ResultCode"));
        assertEquals("1000301", value(Main.handle(DIR + "04-add-job-definition-no-name-rejected.xml"), "ReasonCode"));
        assertEquals("NEW", value(Main.handle(DIR + "05-add-job-instance-import.xml"), "JobStatus"));
        assertEquals("SUCCESS", value(Main.handle(DIR + "06-add-job-instance-export.xml"), "ResultCode"));
        assertEquals("SUCCESS", value(Main.handle(DIR + "07-update-job-definition.xml"), "ResultCode"));
        // Moving to RUNNING sets a StartDate, and FAILED sets an EndDate.
        assertTrue(value(Main.handle(DIR + "08-update-job-instance-running.xml"), "StartDate").length() > 0);
        assertTrue(value(Main.handle(DIR + "09-update-job-instance-failed.xml"), "EndDate").length() > 0);
        // NEW straight to COMPLETED is refused with 1000313, the same code a completed instance
        // gets below.
        assertEquals("1000313", value(Main.handle(DIR + "10-update-job-instance-new-to-completed-rejected.xml"), "ReasonCode"));

        String definition = Main.handle(DIR + "11-get-job-definition-with-instances.xml");
        assertEquals("Loads the parties and their identifiers of the nightly file", value(definition, "Description"));
        assertEquals(Arrays.asList("6001"), values(definition, "JobInstanceId"));
        assertEquals(Arrays.asList("Nightly party import", "Address import"),
                values(Main.handle(DIR + "12-get-all-job-definitions-by-category.xml"), "JobName"));
        assertEquals(Arrays.asList("PROCESSED", "ERROR", "PROCESSED", "UNPROCESSED"),
                values(Main.handle(DIR + "13-get-job-instance.xml"), "RecordStatus"));
        assertEquals(Arrays.asList("6002"), values(Main.handle(DIR + "14-get-all-job-instances-by-status.xml"), "JobInstanceId"));
        assertEquals(Arrays.asList("inputFile", "batchSize"), values(Main.handle(DIR + "15-get-job-instance-params.xml"), "ParamName"));
        String report = Main.handle(DIR + "16-get-progress-report.xml");
        // The progress numbers are 4 records in all: 2 processed, 1 error and 1 unprocessed. 75
        // equals 3 of the 4, matching the record statuses listed in example 13.
        assertEquals("4 2 1 1 75", value(report, "TotalRecords") + " " + value(report, "ProcessedRecords") + " "
                + value(report, "ErrorRecords") + " " + value(report, "UnprocessedRecords") + " " + value(report, "PercentComplete"));
        assertEquals(4, values(Main.handle(DIR + "17-get-job-execution-details.xml"), "RecordKey").size());
        // The restart lists follow those statuses: the error record is PARTY-2 and the unprocessed
        // one is PARTY-4.
        assertEquals(Arrays.asList("PARTY-2"), values(Main.handle(DIR + "18-get-error-records-for-restart.xml"), "RecordKey"));
        assertEquals(Arrays.asList("PARTY-4"), values(Main.handle(DIR + "19-get-unprocessed-records-for-restart.xml"), "RecordKey"));
        // A NEW instance cannot be purged. Example 21 purges one, and reading it back in 22
        // answers 1000080.
        assertEquals("1000317", value(Main.handle(DIR + "20-purge-new-job-instance-rejected.xml"), "ReasonCode"));
        assertEquals("SUCCESS", value(Main.handle(DIR + "21-purge-job-instance.xml"), "ResultCode"));
        assertEquals("1000080", value(Main.handle(DIR + "22-get-purged-job-instance.xml"), "ReasonCode"));
    }

    @Test
    public void batchDaemonsThroughTheStart() throws Exception {
        assertEquals("STARTED", value(Main.handle(DIR + "23-add-batch-daemon-started.xml"), "DaemonStatus"));
        assertEquals("STOPPED", value(Main.handle(DIR + "24-add-batch-daemon-stopped.xml"), "DaemonStatus"));
        assertEquals("batch03.example.test", value(Main.handle(DIR + "25-update-batch-daemon.xml"), "HostName"));
        assertEquals("Import daemon", value(Main.handle(DIR + "26-get-batch-daemon.xml"), "DaemonName"));
        assertTrue(values(Main.handle(DIR + "27-get-all-batch-daemons.xml"), "BatchDaemonId").containsAll(Arrays.asList("8001", "8002")));
        // A started daemon cannot be deleted (2000035); the next example deletes one that is not
        // started.
        assertEquals("2000035", value(Main.handle(DIR + "28-delete-started-batch-daemon-rejected.xml"), "ReasonCode"));
        assertEquals("SUCCESS", value(Main.handle(DIR + "29-delete-batch-daemon.xml"), "ResultCode"));
        // After the deletes, daemon 8002 is looked up by method parameter and answers 2000008.
        assertEquals("2000008", value(params("getBatchDaemon", "8002"), "ReasonCode"));
    }

    @Test
    public void instanceStatusesMoveOnlyForward() {
        // Despite the test name, FAILED may return to RUNNING. Moving back to NEW, and leaving
        // COMPLETED or CANCELLED, are refused.
        assertTrue(JobInstanceBObj.isAllowedTransition("NEW", "RUNNING"));
        assertTrue(JobInstanceBObj.isAllowedTransition("NEW", "CANCELLED"));
        assertTrue(JobInstanceBObj.isAllowedTransition("RUNNING", "FAILED"));
        assertTrue(JobInstanceBObj.isAllowedTransition("FAILED", "RUNNING"));
        assertFalse(JobInstanceBObj.isAllowedTransition("NEW", "FAILED"));
        assertFalse(JobInstanceBObj.isAllowedTransition("RUNNING", "NEW"));
        assertFalse(JobInstanceBObj.isAllowedTransition("COMPLETED", "RUNNING"));
        assertFalse(JobInstanceBObj.isAllowedTransition("CANCELLED", "NEW"));
    }

    @Test
    public void aFailedInstanceRestartsAndACompletedOneStays() throws Exception {
        // Uses its own definition and instance ids so this test does not depend on the examples.
        addDefinition("95001", "TEST-RESTART");
        addInstance("96001", "95001");
        assertEquals("SUCCESS", value(status("96001", "RUNNING"), "ResultCode"));
        String failed = status("96001", "FAILED");
        assertTrue(value(failed, "EndDate").length() > 0);
        // A restart clears EndDate. StartDate must not move back; the strings compare correctly
        // only while both use the same fixed timestamp format.
        String restarted = status("96001", "RUNNING");
        assertNull(value(restarted, "EndDate"));
        assertTrue(value(restarted, "StartDate").compareTo(value(failed, "StartDate")) >= 0);
        assertEquals("COMPLETED", value(status("96001", "COMPLETED"), "JobStatus"));
        // Once COMPLETED, RUNNING is refused with 1000313 and PAUSED with a different code,
        // 1000311.
        assertEquals("1000313", value(status("96001", "RUNNING"), "ReasonCode"));
        assertEquals("1000311", value(status("96001", "PAUSED"), "ReasonCode"));
        // an update naming a last update date that is no longer stored changes nothing
        assertEquals("1000305", value(tx("updateJobInstance", "JobInstanceBObj", "<JobInstanceId>96001</JobInstanceId>"
                + "<JobInstanceLastUpdateDate>2001-01-01 00:00:00.0</JobInstanceLastUpdateDate>"), "ReasonCode"));
    }

    @Test
    public void aDefinitionIsPurgedWithItsInstancesOnlyWhenNoneIsActive() throws Exception {
        // One instance is left RUNNING and one CANCELLED; only the running one blocks the purge,
        // which succeeds once it is COMPLETED.
        addDefinition("95002", "TEST-PURGE");
        addInstance("96002", "95002");
        addInstance("96003", "95002");
        status("96002", "RUNNING");
        status("96003", "CANCELLED");
        String purge = "<JobDefinitionId>95002</JobDefinitionId>";
        assertEquals("1000318", value(tx("purgeJobDefinition", "JobDefinitionRequestBObj", purge), "ReasonCode"));
        status("96002", "COMPLETED");
        assertEquals("SUCCESS", value(tx("purgeJobDefinition", "JobDefinitionRequestBObj", purge), "ResultCode"));
        // After the purge, the definition answers 1000019 and its cancelled instance 1000080. A
        // third purge of the same definition answers 1000319.
        assertEquals("1000019", value(inquiry("getJobDefinition", "JobDefinitionRequestBObj", purge), "ReasonCode"));
        assertEquals("1000080", value(inquiry("getJobInstance", "JobInstanceRequestBObj", "<JobInstanceId>96003</JobInstanceId>"), "ReasonCode"));
        assertEquals("1000319", value(tx("purgeJobDefinition", "JobDefinitionRequestBObj", purge), "ReasonCode"));
    }

    @Test
    public void instancesAndInquiriesAreChecked() throws Exception {
        // Definition 95999 does not exist. With the same unknown definition, a RUNNING status or a
        // SKIPPED record status is reported as the first reason code instead.
        assertEquals("1000310", value(addInstance("96004", "95999"), "ReasonCode"));
        assertEquals("1000312", value(tx("addJobInstance", "JobInstanceBObj", key("JobInstanceId", "96005")
                + "<JobDefinitionId>95999</JobDefinitionId><JobStatus>RUNNING</JobStatus>"), "ReasonCode"));
        assertEquals("1000316", value(tx("addJobInstance", "JobInstanceBObj", key("JobInstanceId", "96006")
                + "<JobDefinitionId>95999</JobDefinitionId><JobExeDetailBObj><RecordKey>R</RecordKey>"
                + "<RecordStatus>SKIPPED</RecordStatus></JobExeDetailBObj>"), "ReasonCode"));
        // 96004 was never stored, because its add was refused; inquiry level 2 on it answers
        // 1000321.
        assertEquals("1000321", value(inquiry("getJobInstance", "JobInstanceRequestBObj",
                "<JobInstanceId>96004</JobInstanceId><JobInstanceInquiryLevel>2</JobInstanceInquiryLevel>"), "ReasonCode"));
        // A category with no definitions answers 1000023 rather than an empty list.
        assertEquals("1000023", value(inquiry("getAllJobDefinitionByJobCategory", "JobDefinitionRequestBObj",
                "<JobCategory>TEST-NONE</JobCategory>"), "ReasonCode"));
    }

    @Test
    public void daemonStatusIsCheckedAndOnlyAStoppedDaemonIsDeleted() throws Exception {
        String id = key("BatchDaemonId", "98001");
        // A PAUSED status is refused (2000032), and so is a missing name (2000031). Lower-case
        // "started" is accepted, so the status compare ignores case.
        assertEquals("2000032", value(tx("addBatchDaemon", "BatchDaemonBObj", id + "<DaemonName>D</DaemonName><DaemonStatus>PAUSED</DaemonStatus>"), "ReasonCode"));
        assertEquals("2000031", value(tx("addBatchDaemon", "BatchDaemonBObj", id + "<DaemonStatus>STARTED</DaemonStatus>"), "ReasonCode"));
        assertEquals("SUCCESS", value(tx("addBatchDaemon", "BatchDaemonBObj", id + "<DaemonName>D</DaemonName><DaemonStatus>started</DaemonStatus>"), "ResultCode"));
        String delete = "<BatchDaemonId>98001</BatchDaemonId>";
        // The started daemon cannot be deleted until it is updated to STOPPED. After the delete,
        // both another delete and an update answer 2000034.
        assertEquals("2000035", value(tx("deleteBatchDaemon", "BatchDaemonBObj", delete), "ReasonCode"));
        assertEquals("STOPPED", value(tx("updateBatchDaemon", "BatchDaemonBObj", delete + "<DaemonStatus>STOPPED</DaemonStatus>"), "DaemonStatus"));
        assertEquals("SUCCESS", value(tx("deleteBatchDaemon", "BatchDaemonBObj", delete), "ResultCode"));
        assertEquals("2000034", value(tx("deleteBatchDaemon", "BatchDaemonBObj", delete), "ReasonCode"));
        assertEquals("2000034", value(tx("updateBatchDaemon", "BatchDaemonBObj", delete + "<DaemonName>D</DaemonName>"), "ReasonCode"));
    }

    private static void addDefinition(String id, String category) throws Exception {
        // Asserts SUCCESS, so the callers' later steps always start from a stored definition.
        assertEquals("SUCCESS", value(tx("addJobDefinition", "JobDefinitionBObj", key("JobDefinitionId", id)
                + "<JobName>Test job</JobName><JobCategory>" + category + "</JobCategory>"), "ResultCode"));
    }

    private static String addInstance(String id, String definitionId) throws Exception {
        // Returns the raw response so a caller can check for a refusal; no status is sent with the
        // add.
        return tx("addJobInstance", "JobInstanceBObj", key("JobInstanceId", id) + "<JobDefinitionId>" + definitionId + "</JobDefinitionId>");
    }

    private static String status(String instanceId, String status) throws Exception {
        // Returns the response unchecked; each caller asserts on the code it expects.
        return tx("updateJobInstance", "JobInstanceBObj", "<JobInstanceId>" + instanceId + "</JobInstanceId><JobStatus>" + status + "</JobStatus>");
    }
}
