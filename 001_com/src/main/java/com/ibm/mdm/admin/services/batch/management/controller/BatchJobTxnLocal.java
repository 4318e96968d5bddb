/*
 * Local EJB component interface through which in-process callers reach the batch-job transaction
 * bean. It declares the same six operations as the bean's public transaction methods, each
 * returning DWLResponse and throwing DWLBaseException.
 */
package com.ibm.mdm.admin.services.batch.management.controller;

import javax.ejb.EJBLocalObject;

public interface BatchJobTxnLocal extends EJBLocalObject {

	public static final java.lang.String copyright = "" +
			"Licensed Materials -- Property of Sample Vendor\n" +
			"(c) Copyright Sample Vendor Inc. 2010, 2014\n" +
			"US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule " +
			"Contract with Sample Vendor Inc.";

	/**
	 * Fully qualified type names are used instead of imports; each signature matches the bean
	 * operation of the same name.
	 */
	public com.dalmeto.base.DWLResponse addJobDefinition(
			com.ibm.mdm.batch.management.component.JobDefinitionBObj theBObj)
			throws com.dalmeto.base.exception.DWLBaseException;

	public com.dalmeto.base.DWLResponse updateJobDefinition(
			com.ibm.mdm.batch.management.component.JobDefinitionBObj theBObj)
			throws com.dalmeto.base.exception.DWLBaseException;

	public com.dalmeto.base.DWLResponse addJobInstance(
			com.ibm.mdm.batch.management.component.JobInstanceBObj theBObj)
			throws com.dalmeto.base.exception.DWLBaseException;

	public com.dalmeto.base.DWLResponse updateJobInstance(
			com.ibm.mdm.batch.management.component.JobInstanceBObj theBObj)
			throws com.dalmeto.base.exception.DWLBaseException;
	
	/**
	 * Both purge operations take request objects rather than the definition or instance business
	 * objects.
	 */
	public com.dalmeto.base.DWLResponse purgeJobInstance(
			com.ibm.mdm.batch.management.component.JobInstanceRequestBObj theBObj)
			throws com.dalmeto.base.exception.DWLBaseException;
	public com.dalmeto.base.DWLResponse purgeJobDefinition(
			com.ibm.mdm.batch.management.component.JobDefinitionRequestBObj theBObj)
			throws com.dalmeto.base.exception.DWLBaseException;
}
