/*
 * Declares the batch job component's operations, which the business objects fetch at run time
 * under the name batchjob_component. Adds and updates take the business object itself. Purges and
 * inquiries take a request object carrying an id, a category or a status, and an inquiry level.
 */
package com.ibm.mdm.batch.management.interfaces;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLComponent;
import com.ibm.mdm.batch.management.component.JobDefinitionBObj;
import com.ibm.mdm.batch.management.component.JobDefinitionRequestBObj;
import com.ibm.mdm.batch.management.component.JobInstanceBObj;
import com.ibm.mdm.batch.management.component.JobInstanceRequestBObj;

/**
 * The batch job component: job definitions, job instances, their parameters and execution
 * details. An inquiry that finds nothing returns a response without data.
 */
public interface BatchJob extends IDWLComponent {

	DWLResponse addJobDefinition(JobDefinitionBObj theBObj) throws Exception;

	DWLResponse updateJobDefinition(JobDefinitionBObj theBObj) throws Exception;

	DWLResponse purgeJobDefinition(JobDefinitionRequestBObj theBObj) throws Exception;

	DWLResponse addJobInstance(JobInstanceBObj theBObj) throws Exception;

	DWLResponse updateJobInstance(JobInstanceBObj theBObj) throws Exception;

	DWLResponse purgeJobInstance(JobInstanceRequestBObj theBObj) throws Exception;

	/**
	 * Also serves as an existence check. JobDefinitionBObj loads its before image with it, and
	 * JobInstanceBObj treats a response without data as an unknown definition.
	 */
	DWLResponse getJobDefinition(JobDefinitionRequestBObj theRequestBObj) throws Exception;

	DWLResponse getAllJobDefinitionByJobCategory(JobDefinitionRequestBObj theRequestBObj) throws Exception;

	/**
	 * JobInstanceBObj loads its before image from this, setting only the instance id and control
	 * on the request.
	 */
	DWLResponse getJobInstance(JobInstanceRequestBObj theRequestBObj) throws Exception;

	DWLResponse getAllJobInstanceByStatus(JobInstanceRequestBObj theRequestBObj) throws Exception;

	DWLResponse getAllJobInstanceParamsByInstanceId(JobInstanceRequestBObj theRequestBObj) throws Exception;

	DWLResponse getProgressReportForJobInstanceId(JobInstanceRequestBObj theRequestBObj) throws Exception;

	DWLResponse getAllJobExeDetailsByInstanceId(JobInstanceRequestBObj theRequestBObj) throws Exception;

	DWLResponse getErrorRecordsForRestart(JobInstanceRequestBObj theRequestBObj) throws Exception;

	DWLResponse getUnProcessedRecordsForRestart(JobInstanceRequestBObj theRequestBObj) throws Exception;
}
