/*
 * Carries out one piece of asynchronous work. doWork looks up the remote home of the service
 * controller, creates a controller and passes it the work's context and request. The lifecycle
 * methods are empty because the bean keeps no state between calls.
 */
package com.ibm.mdm.async;

import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.requestHandler.beans.DWLServiceController;
import com.dalmeto.base.requestHandler.beans.DWLServiceControllerHome;
import com.dalmeto.base.util.ServiceLocator;

import java.io.Serializable;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * The asynchronous work service: hands the work's request to the service controller.
 */
public class AsynchronousWorkBean implements SessionBean {

    private static final IDWLLogger logger = DWLLoggerManager.getLogger(AsynchronousWorkBean.class);

    private static final String SERVICE_CONTROLLER = "ejb/com/dalmeto/base/requestHandler/beans/DWLServiceController";

    /** A failure to reach the controller is thrown, so the caller may try again. */
    public void doWork(AsynchronousWorkBObj work) throws Exception {
        // The lookup and create run again for each work item; any failure leaves doWork before the
        // request is processed.
        DWLServiceController controller = ((DWLServiceControllerHome) ServiceLocator.getInstance()
            .getRemoteHome(SERVICE_CONTROLLER, DWLServiceControllerHome.class)).create();
        // The response is only logged at fine level and never returned, so the caller sees success
        // only as the absence of an exception.
        Serializable response = controller.processRequest(work.getContext(), work.getRequest());
        if (logger.isFineEnabled())
            logger.fine("Asynchronous work done: " + response);
    }

    public void ejbCreate() {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void ejbRemove() {
    }

    public void setSessionContext(SessionContext ctx) {
    }
}
