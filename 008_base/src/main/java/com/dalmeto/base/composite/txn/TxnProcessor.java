/*
 * Wraps one DWLRequestBObj and runs its transaction. processTransaction looks up a business proxy
 * class name in the common properties, creates the proxy by reflection, authorizes the transaction
 * and executes it. It then wraps the DWLResponse, with the time spent in execution, in a
 * DWLResponseBObj that is added to the shared composite response. Successors link dependent
 * requests, and findAcestorBy tests whether this processor holds one of a request's ancestors.
 * substitute, called from preProcess, fills the request from values already present in the
 * composite response, so the responses it draws on must have been added before it runs.
 */
package com.dalmeto.base.composite.txn;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.composite.SubstituteException;
import com.dalmeto.base.composite.SubstituteItem;
import com.dalmeto.base.composite.Substitutions;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.DWLTransactionPersistent;
import com.dalmeto.base.requestHandler.composite.DWLCompositeResponseBObj;
import com.dalmeto.base.requestHandler.composite.DWLRequestBObj;
import com.dalmeto.base.requestHandler.composite.DWLResponseBObj;
import com.dalmeto.base.requestHandler.composite.IDWLResponseBObj;
import com.dalmeto.base.security.TransactionAuthorization;
import com.dalmeto.base.util.DWLCommonProperties;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;
import com.dalmeto.unifi.tx.businessproxy.IBusProxy;
import com.dalmeto.unifi.tx.exception.BusinessProxyException;
import com.dalmeto.unifi.tx.exception.ITxRxException;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public class TxnProcessor extends AbstractProcessor {
	public static final String copyright = "Licensed Materials -- Property of Examplesoft\n(c) Copyright Examplesoft Corp. 2004, 2006\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";
	
	private static final String EXCEPTION_CANNOT_CREATE_PROXY = "Error_Shared_NoClass";
	private static final String EXCEPTION_CANNOT_FIND_PROXY   = "Exception_TxnProcessor_CannotFindProxy";
	private static final String EXCEPTION_RESP_IS_NULL		  = "Exception_TxnProcessor_RespIsNull";
	private static final String EXCEPTION_SHOULD_BE_INSTANCE_OF = "Exception_TxnProcessor_ShouldBeInstanceOf";
	private static final String EXCEPTION_STATUS_FAIL = "Exception_TxnProcessor_Status_Fail";
	private static final String EXCEPTION_NOT_MATCH_RESP = "Exception_TxnProcessor_Cannot_Match_Response";
	private static final String EXCEPTION_FIND_MORE_MATCH = "Exception_TxnProcessor_FindMoreThanOneMatch";
	
	private static final IDWLLogger 
            logger = DWLLoggerManager.getLogger(TxnProcessor.class);
	
	/**
	 * Stays null when the ancestor constructor is used; processTransaction then adds nothing.
	 */
	private DWLRequestBObj _requestBObj;
	
	public TxnProcessor(DWLRequestBObj reqObj) {
		_requestBObj = reqObj;
	}

	public TxnProcessor(IProcessor acestor) {
		super(acestor);
	}
	
	public void addSuccessor(IProcessor successor) {
		_successors.add(successor);
	}
	
	public boolean contains(DWLRequestBObj request) {
		return _requestBObj == request;
	}
	
	/**
	 * Returns false and adds nothing only when the request is this processor's own object; any
	 * other request, even one already added, gets a new successor.
	 */
	public boolean createSuccessor(DWLRequestBObj request) {
		if (request == _requestBObj) {
			return false;
		}
		
		addSuccessor(new TxnProcessor(request));
		return true;
	}

	/**
	 * Returns this on the first ancestor of finding held here, matched by identity; a request with
	 * no ancestors gives null.
	 */
	public IProcessor findAcestorBy(DWLRequestBObj finding) {
		for (int i = 0; i < finding.countOfAncestors(); i++) {
			DWLRequestBObj ancestor = finding.getAncestor(i);
			if (contains(ancestor)) {
				return this;
			}
		}
		return null;
	}

	public void preProcess(DWLCompositeResponseBObj resObj) throws ITxRxException {
		try {
			substitute(resObj);
		} catch (SubstituteException e) {
			throw new ITxRxException(e);
		}
	}
	
	/**
	 * An exception from running the transaction propagates before addResponse, so a failed request
	 * adds no entry to resObj.
	 */
	public void processTransaction(DWLCompositeResponseBObj resObj) throws ITxRxException {
		if (_requestBObj == null) {
			return;
		}
		
		IDWLResponseBObj oneRes = 
			processTransaction(_requestBObj.getTransaction());
			
		resObj.addResponse(oneRes);
	}


	/**
	 * Any failure, such as an unknown class, no public no-argument constructor or a class that is
	 * not an IBusProxy, is logged and rethrown with the cause attached and the proxy name in the
	 * message.
	 */
	protected IBusProxy createProxy(String proxyName) throws ITxRxException {
		try {
			Class proxyClass = Class.forName(proxyName.trim());
			return (IBusProxy) proxyClass.newInstance();
		} catch (Exception e) {
			logger.error(e.getLocalizedMessage());
			throw new ITxRxException(ResourceBundleHelper.resolve(
					"com.dalmeto.base.nl.CommonServicesStrings", 
					EXCEPTION_CANNOT_CREATE_PROXY, 
					new Object[] {proxyName}), e);
		}
	}

    /**
     * Steps run in a fixed order: proxy lookup and creation, request name set, authorization,
     * execution, then checks on the returned object; a null transaction returns null before any of
     * them.
     */
    protected DWLResponseBObj processTransaction(DWLTransaction txnObjIn) throws ITxRxException {
    	if (txnObjIn == null) {
    		return null;
    	}
    	
    	String proxyName = retrieveProxyName(txnObjIn);
    	if(proxyName == null) {
    		throw new ITxRxException(ResourceBundleHelper.resolve(
    				"com.dalmeto.base.nl.CommonServicesCompositeStrings",
    				EXCEPTION_CANNOT_FIND_PROXY,
    				new Object[] {txnObjIn.getClass().getName()}));
    	}
    	
    	IBusProxy proxy = createProxy(proxyName);
    	IDWLResponseBObj resBObj = null;
    	
		try {     
		    // the control names the transaction the request runs (DWLControl.getRequestName)
		    if (txnObjIn.getTxnControl() != null) txnObjIn.getTxnControl().setRequestName(txnObjIn.getTxnType());
		    // a transaction the requester is not authorized for does not run
		    TransactionAuthorization.authorize(txnObjIn);
		    // The timing covers proxy.execute only, not lookup or authorization; this difference
		    // becomes the time stored in the DWLResponseBObj.
		    long stimer = System.currentTimeMillis();
		    
		    Object returnObj = proxy.execute(txnObjIn);
		    
		    long etimer = System.currentTimeMillis();
		    
    		if (returnObj == null) {
    			throw new ITxRxException(ResourceBundleHelper.resolve(
    					"com.dalmeto.base.nl.CommonServicesCompositeStrings", 
    					EXCEPTION_RESP_IS_NULL, 
    					new Object[] {txnObjIn.toString()}));
    		}
    		
    		if (!(returnObj instanceof DWLResponse)) {
    			throw new ITxRxException(ResourceBundleHelper.resolve(
    					"com.dalmeto.base.nl.CommonServicesCompositeStrings", 
    					EXCEPTION_SHOULD_BE_INSTANCE_OF, 
    					new Object[] {returnObj.getClass().getName(), "DWLResponse"}));
    		} 
		    
		    // Check the returnObj has the status value SUCCESS
		    long returnStatus = ((DWLResponse)returnObj).getStatus().getStatus();
			if (logger.isInfoEnabled()) {
			    logger.info("DWLTxnProcessor get Response Object : DWL Status = "+returnStatus);
			}
			
			// The type test is made on the held request's transaction, not on txnObjIn. Only a
			// persistent transaction fails on a status other than 0 or 5: status 9 throws there,
			// while a non-persistent transaction with status 9 is still wrapped and returned.
			if ((_requestBObj.getTransaction() instanceof DWLTransactionPersistent) && 
					(returnStatus != 0L && returnStatus != 5L)) {
				if (logger.isFineEnabled()) {
				   logger.fine("Didn't get a success so creating Application Exception \n");
				}
				String txnType = txnObjIn.getTxnType();
				String errormessage = 
					ResourceBundleHelper.resolve(
							"com.dalmeto.base.nl.CommonServicesCompositeStrings", 
							EXCEPTION_STATUS_FAIL, 
							new Object[] {txnType});				
				// The whole DWLResponse travels inside the DWLBaseException, so a caller can still
				// read its status and errors.
				throw new ITxRxException(errormessage, new DWLBaseException(errormessage, (Serializable) returnObj));
			}
		    
			resBObj = new DWLResponseBObj((DWLResponse) returnObj, txnObjIn, (etimer - stimer));
			
		} catch (BusinessProxyException e) {
			throw new ITxRxException(e);
		} catch (DWLBaseException e) {
			throw new ITxRxException(e.getLocalizedMessage(), e);
		}

        return (DWLResponseBObj) resBObj;
    }
	
	/**
	 * Three keys are tried in order, "BusinessProxy.<appName>.<txnType>", then the transaction's
	 * class name, then "BusinessProxy.Default", and the first set, non-blank value wins. For
	 * application AppA and type TxnB the first key is "BusinessProxy.AppA.TxnB"; null is returned
	 * when all three fail.
	 */
	protected String retrieveProxyName(DWLTransaction txnObjIn) {
		final String BP_PROPERTIES = "BusinessProxy";
		final String DEFAULT_KEY   = BP_PROPERTIES + ".Default";
		
		DWLControl aCtrl = txnObjIn.getTxnControl();
		String txnType = txnObjIn.getTxnType();
		String appName = null;
		if (aCtrl != null) {
			appName = aCtrl.getApplicationName();
		}
		
		// With no control, string concatenation puts "null" in the application part, giving
		// "BusinessProxy.null.<txnType>".
		String keyWithApp = BP_PROPERTIES + '.' + appName + '.' + txnType;
		
		//first trying to retrieve proxy with application using txn type
		try {
			return retrieveProxyName(keyWithApp);
		} catch (Exception ex) {
				//try the name of txnObjIn class
				try {
					return retrieveProxyName(txnObjIn.getClass().getName());
				} catch (Exception ex3) 
				{
					// Finally try using a default
					try {
						return retrieveProxyName(DEFAULT_KEY);
					} catch (Exception ex4) {
						//all try failed
						return null;
					}
				}
		}
	}

	/**
	 * Each substitution item must match exactly one value among the responses collected so far; no
	 * match or several matches throw. Items are cleared only after all are applied, so a repeated
	 * call does nothing, and after an exception the items remain.
	 */
	protected void substitute(DWLCompositeResponseBObj resObj) 
		throws SubstituteException {
		
		DWLTransaction txn = _requestBObj.getTransaction();
		Substitutions subst = txn.getSubstitutions();
		Iterator iter = subst.iterator();
		while (iter.hasNext()) {
			SubstituteItem item = (SubstituteItem) iter.next();
			Collection col = resObj.retrieveValuesBy(item);
			switch (col.size()) {
			case 0:
				throw new SubstituteException(ResourceBundleHelper.resolve(
						"com.dalmeto.base.nl.CommonServicesCompositeStrings", 
						EXCEPTION_NOT_MATCH_RESP, 
						new Object[] {item.toString()}));
			case 1:
				Iterator it = col.iterator();
				// The single matched value is cast to String, so retrieveValuesBy must yield
				// strings here.
				String value = (String) it.next();
				_requestBObj.substituteWith(value, item);
				break;
			default:
				throw new SubstituteException(ResourceBundleHelper.resolve(
						"com.dalmeto.base.nl.CommonServicesCompositeStrings", 
						EXCEPTION_FIND_MORE_MATCH, 
						new Object[] {item.toString()}));
			}
		}
		
		subst.clear();
	}
	
	/**
	 * An unset or blank property raises an exception; otherwise the trimmed value is returned.
	 */
	private String retrieveProxyName(String key) throws Exception {
		String name = DWLCommonProperties.getProperty(key);
		if (name != null) {
			name = name.trim();
			if (name.length() != 0) {
				return name;
			}
		}
		// The message is just the key; callers catch this only to fall back to the next key.
		throw new Exception(key);
	}
}
