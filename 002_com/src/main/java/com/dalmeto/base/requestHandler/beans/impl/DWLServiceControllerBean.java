package com.dalmeto.base.requestHandler.beans.impl;

import com.dalmeto.base.requestHandler.DWLServiceControllerBase;
import com.ibm.ws.naming.jcache.CacheManager;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;


/**
 * This is the main service controller Bean. This extends on the abstract
 * <code>DWLServiceControllerBase</code> class.
 */


public class DWLServiceControllerBean  extends DWLServiceControllerBase 
    implements SessionBean
{
	 public final static String copyright = 
		 "Licensed Materials -- Property of Example\n(c) Copyright Example Corp. 2003, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

                /**
                 * this field stores the session bean context
                 */
                private SessionContext mySessionCtx;

    /**
     * Constructor
     * 
     */
    public DWLServiceControllerBean()
    {
    }


    /**
     * Getter for the session bean context.
     */
    public SessionContext getSessionContext()
    {
        return mySessionCtx;
    } // public SessionContext getSessionContext



    /**
     * Setter for the initialized session bean context.  <br>
     */
    public void setSessionContext(SessionContext ctx)
    {
        mySessionCtx = ctx; 
    } // public void setSessionContext


  
    public void ejbActivate()
    {
    } // public void ejbActivate

    public void ejbCreate()
    throws CreateException
    {
    } // public void ejbCreate

    public void ejbPassivate()
    {
    } // public void ejbPassivate

    public void ejbRemove()
    {
		// This runs on every instance removal and clears all CacheManager caches, not only those
		// used by this instance.
		CacheManager.clearAllCaches();
    } // public void ejbRemove

    /**
     * Set the transaction to rollback only.
     */
     
    protected void rollbackCurrentTransaction() {
    		
    		// The context is null until the container calls setSessionContext, and then nothing is
    		// marked. Exceptions from setRollbackOnly are ignored so that the caller's own error
    		// handling continues. One example is IllegalStateException when no transaction is
    		// active.
    		if (this.mySessionCtx != null)
    				try {
    					this.mySessionCtx.setRollbackOnly();
    				}
    				catch (Exception e) {}
   		}

}
