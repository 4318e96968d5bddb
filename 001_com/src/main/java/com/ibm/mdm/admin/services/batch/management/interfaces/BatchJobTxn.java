/*
 * Declares the write transactions for job definitions and job instances. Add and update take the
 * full business object and return a DWLResponse or throw DWLBaseException.
 */
package com.ibm.mdm.admin.services.batch.management.interfaces;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLController;
import com.dalmeto.base.exception.DWLBaseException;
import com.ibm.mdm.batch.management.component.JobDefinitionBObj;
import com.ibm.mdm.batch.management.component.JobDefinitionRequestBObj;
import com.ibm.mdm.batch.management.component.JobInstanceBObj;
import com.ibm.mdm.batch.management.component.JobInstanceRequestBObj;

/**
 * Business view of the batch job maintenance transactions, implemented by BatchJobTxnBean.
 */
public interface BatchJobTxn extends IDWLController {

	DWLResponse addJobDefinition(JobDefinitionBObj theBObj) throws DWLBaseException;

	DWLResponse updateJobDefinition(JobDefinitionBObj theBObj) throws DWLBaseException;

	DWLResponse addJobInstance(JobInstanceBObj theBObj) throws DWLBaseException;

	DWLResponse updateJobInstance(JobInstanceBObj theBObj) throws DWLBaseException;

	/**
	 * Purges take only request objects: JobInstanceRequestBObj for an instance,
	 * JobDefinitionRequestBObj for a definition.
	 */
	DWLResponse purgeJobInstance(JobInstanceRequestBObj theBObj) throws DWLBaseException;

	DWLResponse purgeJobDefinition(JobDefinitionRequestBObj theBObj) throws DWLBaseException;
}
