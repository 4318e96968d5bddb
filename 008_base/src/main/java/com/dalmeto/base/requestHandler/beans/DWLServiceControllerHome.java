package com.dalmeto.base.requestHandler.beans;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote home of the service controller bean.
 */
public interface DWLServiceControllerHome extends EJBHome {

	public DWLServiceController create() throws CreateException, RemoteException;
}
