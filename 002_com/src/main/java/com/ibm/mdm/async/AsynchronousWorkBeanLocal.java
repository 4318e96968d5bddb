package com.ibm.mdm.async;

import javax.ejb.EJBLocalObject;

/**
 * Local interface of the asynchronous work service.
 */
public interface AsynchronousWorkBeanLocal extends EJBLocalObject {

    public void doWork(AsynchronousWorkBObj work) throws Exception;
}
