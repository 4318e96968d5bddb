/*
 * Declares the read transactions for job definitions and job instances. Each takes a single
 * request business object carrying its search values and returns a DWLResponse or throws
 * DWLBaseException.
 */
package com.ibm.mdm.admin.services.batch.management.interfaces;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLController;
import com.dalmeto.base.exception.DWLBaseException;
import com.ibm.mdm.batch.management.component.JobDefinitionRequestBObj;
import com.ibm.mdm.batch.management.component.JobInstanceRequestBObj;

/**
 * Inquiries on batch job definitions and job instances, implemented by BatchJobFinderImpl.
 */
public interface BatchJobFinder extends IDWLController {

	/**
	 * Definition reads take a JobDefinitionRequestBObj, while every instance read below takes a
	 * JobInstanceRequestBObj, so all inquiries share the same one-argument shape.
	 */
	DWLResponse getJobDefinition(JobDefinitionRequestBObj theRequestBObj) throws DWLBaseException;

	DWLResponse getAllJobDefinitionByJobCategory(JobDefinitionRequestBObj theRequestBObj) throws DWLBaseException;

	DWLResponse getJobInstance(JobInstanceRequestBObj theRequestBObj) throws DWLBaseException;

	DWLResponse getAllJobInstanceByStatus(JobInstanceRequestBObj theRequestBObj) throws DWLBaseException;

	DWLResponse getAllJobInstanceParamsByInstanceId(JobInstanceRequestBObj theRequestBObj) throws DWLBaseException;

	DWLResponse getProgressReportForJobInstanceId(JobInstanceRequestBObj theRequestBObj) throws DWLBaseException;

	DWLResponse getAllJobExeDetailsByInstanceId(JobInstanceRequestBObj theRequestBObj) throws DWLBaseException;

	/**
	 * Both restart inquiries take the same instance request object as the other instance reads.
	 */
	DWLResponse getErrorRecordsForRestart(JobInstanceRequestBObj theRequestBObj) throws DWLBaseException;

	DWLResponse getUnProcessedRecordsForRestart(JobInstanceRequestBObj theRequestBObj) throws DWLBaseException;
}
