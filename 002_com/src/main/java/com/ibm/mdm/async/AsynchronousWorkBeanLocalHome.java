package com.ibm.mdm.async;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home of the asynchronous work service.
 */
public interface AsynchronousWorkBeanLocalHome extends EJBLocalHome {

    public AsynchronousWorkBeanLocal create() throws CreateException;
}
