package com.ibm.mdm.admin.ots.sql;

import com.dalmeto.base.admin.services.metadata.component.DWLInqLevelBObj;

/**
 * OTSSQLBuilderHelper loads implementations by class name through newInstance, so they need an
 * accessible no-argument constructor.
 */
public interface OTSSQLBuilder {
	
	public static final String copyright = 
	"Licensed Materials -- Property of Examplesoft\n" +
	"(c) Copyright Examplesoft 2009, 2014\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
		
	/**
	 * Generate OTS query
	 * @return String[], the first element contains SQL for base, the second contains SQL for history
	 */
	public String[] generateQuery(DWLInqLevelBObj inqLevelBObj) throws Exception;
}
