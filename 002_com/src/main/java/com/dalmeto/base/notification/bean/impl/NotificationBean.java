package com.dalmeto.base.notification.bean.impl;

import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.notification.CommonNotification;
import com.dalmeto.base.notification.INotification;
import com.dalmeto.base.notification.INotificationObject;
import com.dalmeto.base.notification.NotificationException;
import com.dalmeto.base.notification.NotificationManager;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Notification bean used to relay messages to the common notification service.
 */

public class NotificationBean
    implements SessionBean {

	 public final static String copyright = 
		 "Licensed Materials -- Property of Example\n(c) Copyright Example Corp. 2007, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** this field stores the session bean context */
    private SessionContext mySessionCtx;

    /**
     * Getter for the session bean context. 
     */
    public SessionContext getSessionContext() {
        return mySessionCtx;
    }


    /**
     * Setter for the initialized session bean context.  <br>
     */
    public void setSessionContext(SessionContext ctx) {
        mySessionCtx = ctx;
    }

    /**
     * Constructor for EJB Bean creation 
     */
    public NotificationBean() {
    }

    /**
     * Bean creation 
     */
    public void ejbCreate()
    throws CreateException {
    }


    /**
     * Bean activation
     */
    public void ejbActivate() {
    }


    /**
     * Bean passivation
     */
    public void ejbPassivate() {
    }


    /**
     * Bean removal 
     */
    public void ejbRemove() {
    }

	/**
	 * Static, so one manager is shared by every pooled instance of this bean. It is set only by
	 * getNotificationManager.
	 */
	private static volatile INotification theNotificationManager = null;
	private static final IDWLLogger logger = DWLLoggerManager.getLogger(NotificationBean.class);
	private static final String INFO_GOT_NOTIFICATIONMANAGER =  "Info_NotificationBean_GotNotificationManager";
	private static final String INFO_PREPARING_INSTANTIATION_NOTIFICATIONMANAGER = "Info_NotificationBean_PreparingInstantiationNotificationManager";
  
   
	/** pass-through for notify method with a message as xml */
        public void notify(String xmlMessage, Map properties)
        throws NotificationException {        
					// All three overloads delegate to the same shared manager and pass its
					// NotificationException through unchanged.
					getNotificationManager().notify(xmlMessage, properties);
        }

    
	/** pass-through for notify method with a message as a notification object */
    public void notify(INotificationObject message, Map properties)
    throws NotificationException {
    		getNotificationManager().notify(message, properties);
    	}

	/** pass-through for notify method with a CommonNotification object */
    	public void notify(CommonNotification theNotification)
    throws NotificationException {
		getNotificationManager().notify(theNotification);        	
    	}

	/** Lazily creates the shared notification manager. */
	private static INotification getNotificationManager()
		throws NotificationException
	{
		// The first unlocked check lets calls after creation skip the class lock. The second check
		// inside the lock makes sure only one NotificationManager is built when several callers
		// arrive before it exists.
		if (theNotificationManager == null) {
			synchronized(NotificationBean.class) {
				if (theNotificationManager == null) {
					// These two messages bracket the construction. A start message without the
					// matching completion message points at the NotificationManager constructor.
					if (logger.isInfoEnabled())
						logger.info(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesNotificationStrings", INFO_PREPARING_INSTANTIATION_NOTIFICATIONMANAGER));			
					// If this constructor throws, the field stays null and the next call tries to
					// create the manager again. The NotificationException reaches the caller of
					// notify.
					theNotificationManager = new NotificationManager();	
					if (logger.isInfoEnabled())
						logger.info(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesNotificationStrings", INFO_GOT_NOTIFICATIONMANAGER));
				}	
			}							
		}
		return theNotificationManager;
	}

}
