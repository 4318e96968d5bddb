/*
 * Routes a transaction object given to processTx to a processor and returns that processor's
 * response. Request business objects take the IDWLRequestBObj path: one DWLRequestBObj is chosen
 * and run by a single TxnProcessor into a new DWLCompositeResponseBObj. For a composite request
 * that is the next request of its current statement, or else its current request. DWLTransaction
 * objects go to an overload for that type, and any other object raises ITxRxException.
 * processTransaction2 instead has a CompositeBuilder build a processor tree through
 * ProcessorConstructor, runs the whole tree into one response object and unwraps the result by its
 * count.
 */
package com.dalmeto.base.composite.txn;

import com.dalmeto.base.composite.objects.Statement;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.composite.DWLCompositeRequestBObj;
import com.dalmeto.base.requestHandler.composite.DWLCompositeResponseBObj;
import com.dalmeto.base.requestHandler.composite.DWLRequestBObj;
import com.dalmeto.base.requestHandler.composite.IDWLRequestBObj;
import com.dalmeto.base.requestHandler.composite.IDWLResponseBObj;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;
import com.dalmeto.unifi.tx.exception.ITxRxException;
import com.dalmeto.unifi.tx.manager.CTxBaseHandler;

public class CompositeHandlerImpl extends CTxBaseHandler {
    public static final String copyright = "Licensed Materials -- Property of Examplesoft\n(c) Copyright Examplesoft Corp. 2004, 2006\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

    private static final String EXCEPTION_REQ_OBJ_NOT_SUPPORTED  = "Exception_CompositeHandlerImpl_ReqObjNotSupported";
    private static final String EXCEPTION_CONTAIN_CIRCULAR_DEPENDENCY = "Exception_CompositeHandlerImpl_ContainCircularDependency";	

	
	private static final IDWLLogger 
            logger = DWLLoggerManager.getLogger(CompositeHandlerImpl.class);  
	
	/**
	 * strToken is not used; the elapsed time is logged in the finally block, so it is reported at
	 * info level whether processing returns or throws.
	 */
	public final Object processTx(String strToken, Object txnObjIn) throws ITxRxException{
		long start = System.currentTimeMillis();
		try {
		    return processTransaction(txnObjIn);	
		} finally{
			if (logger.isInfoEnabled()) {
			    logger.info("DWLTxnProcessor : processTx : total time in milliseconds " + (System.currentTimeMillis() - start));
			}
		}
	}

    protected IDWLResponseBObj processTransaction(Object txnObjIn) throws ITxRxException {
        if (txnObjIn instanceof IDWLRequestBObj) {
            return processTransaction((IDWLRequestBObj) txnObjIn);
        } 
        if (txnObjIn instanceof DWLTransaction) {
            return processTransaction((DWLTransaction) txnObjIn);
        }
        
        // The localized message names the class of the rejected object and the concrete handler
        // class, so a subclass reports its own name.
        throw new ITxRxException(ResourceBundleHelper.resolve(
        		"com.dalmeto.base.nl.CommonServicesCompositeStrings", EXCEPTION_REQ_OBJ_NOT_SUPPORTED, 
				new Object[] {txnObjIn.getClass().getName(), this.getClass().getName()}));		
    }

	/**
	 * A null request yields null rather than an empty response; otherwise exactly one request is
	 * run and its response is collected in a fresh composite response.
	 */
	protected IDWLResponseBObj processTransaction(IDWLRequestBObj reqObj) throws ITxRxException {
		if (reqObj == null) {
			return null;
		}
		
		DWLCompositeResponseBObj resObj = new DWLCompositeResponseBObj();
		DWLRequestBObj req = null;
		
		if (reqObj instanceof DWLCompositeRequestBObj) {
		    //
		    // Take the next request of the current statement if there is one, else the current request.
		    //
		    Statement statement = ((DWLCompositeRequestBObj) reqObj).getCurrentStatement();
			if (statement != null ) {
			    req = statement.next(null);
			} else {
			    // Without a current statement the current element is used, and the cast needs it
			    // to be a DWLRequestBObj or a ClassCastException is thrown.
			    req = (DWLRequestBObj) reqObj.getCurrent();
			}
			    
		} else {
			req = (DWLRequestBObj) reqObj;
		}
			
		// If req is null, TxnProcessor.processTransaction returns at once, so the caller gets an
		// empty composite response rather than null.
		new TxnProcessor(req).processTransaction(resObj);
			
		return resObj;
	}

    //
    // Builds a processor tree from the request and runs it.
    //
	protected IDWLResponseBObj processTransaction2(IDWLRequestBObj reqObj) throws ITxRxException {
	    if (reqObj == null) {
	        return null;
	    }
	    IBuilder builder = new CompositeBuilder();
	    ProcessorConstructor constructor = new ProcessorConstructor(builder);
	    constructor.construct(reqObj);
	    
	    IProcessor processor = constructor.getResult();
	    // A null result from the builder is reported as a circular dependency among the requests,
	    // and nothing runs.
	    if (processor == null) {
	        throw new ITxRxException(ResourceBundleHelper.resolve(
	                "com.dalmeto.base.nl.CommonServicesCompositeStrings", 
	                EXCEPTION_CONTAIN_CIRCULAR_DEPENDENCY));	        
	    }
	    
	    DWLCompositeResponseBObj resObj = new DWLCompositeResponseBObj();
	    processor.processTransaction(resObj);
	    
	    // The composite wrapper is returned only for two or more responses: with none the caller
	    // gets null, and with exactly one, as for a single request, it gets that response object
	    // itself.
	    switch (resObj.getCount()) {
	    case 0:
		    return null;
	    
	    case 1:
	        return resObj.getResponse(0);
	        
	   default:
		    return resObj;
	    }
	}
}
