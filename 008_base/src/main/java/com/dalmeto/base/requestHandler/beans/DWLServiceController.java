/*
 * Remote EJB view of the service controller: a client passes a context map and a serializable
 * request, and gets back a serializable response or a DWLResponseException.
 */
package com.dalmeto.base.requestHandler.beans;

import com.dalmeto.base.exception.DWLResponseException;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.ejb.EJBObject;

/**
 * Remote interface of the service controller bean.
 */
public interface DWLServiceController extends EJBObject {

	public Serializable processRequest(HashMap context, Serializable request)
		throws DWLResponseException, RemoteException;
}
