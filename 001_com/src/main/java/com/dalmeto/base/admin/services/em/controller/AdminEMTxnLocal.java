package com.dalmeto.base.admin.services.em.controller;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.services.em.obj.ProcessActionBObj;
import com.dalmeto.base.admin.services.em.obj.ProcessControlBObj;
import com.dalmeto.base.exception.DWLCreateException;
import com.dalmeto.base.exception.DWLUpdateException;

import javax.ejb.EJBLocalObject;

/**
 * EJB Local Interface for AdminEM transactions 
 * 
 */

public interface AdminEMTxnLocal extends EJBLocalObject {
	/**
	 * Being declared in an interface, this field is implicitly public static final. The three
	 * methods below have the same signatures as those in AdminEMTxnBean: each returns a
	 * DWLResponse carrying a status and the resulting business object.
	 */
	String copyright = "Licensed Materials -- Property of Sample Vendor Inc.\n" 
		+ "(c) Copyright Sample Vendor Inc. 2007, 2014\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

	/**
     * This is the main interface for creating a process action in the database
     * @param pActionBObj
     * @return DWLResponse this object holds a DWLStatus object and an object
     *             of type ProcessActionBObj
     * @exception DWLCreateException
     */
    public DWLResponse addProcessAction(ProcessActionBObj pActionBObj) throws DWLCreateException;
    /**
     * This is the main interface for updating a process action in the database
     * @param pActionBObj
     * @return DWLResponse this object holds a DWLStatus object and an object
     *             of type ProcessActionBObj
     * @exception DWLUpdateException
     */
    public DWLResponse updateProcessAction(ProcessActionBObj pActionBObj) throws DWLUpdateException;
    /**
     * This is the main interface for creating a process control in the database
     * @param pControlBObj
     * @return DWLResponse this object holds a DWLStatus object and an object
     *             of type ProcessControlBObj
     * @exception DWLCreateException
     */
    public DWLResponse addProcessControl(ProcessControlBObj pControlBObj) throws DWLCreateException;
    
}
