/*
 * Runs asynchronous work delivered as JMS object messages. onMessage accepts only an ObjectMessage
 * whose payload is an AsynchronousWorkBObj and passes it to processWork. processWork calls the
 * AsynchronousWorkService obtained from CommonServicesBroker. On failure it retries itself up to
 * the configured maximum, then logs an error. When the rollback flag is set, it also throws an
 * EJBException out of onMessage. Both settings are reread from Configuration on each use and
 * default to 0 and false when reading fails.
 */
package com.ibm.mdm.async.mdb;

import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;
import com.dalmeto.management.config.client.Configuration;
import com.ibm.mdm.async.AsynchronousWorkBObj;
import com.ibm.mdm.async.AsynchronousWorkBeanLocal;
import com.ibm.mdm.common.brokers.CommonServicesBroker;

import javax.ejb.EJBException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class AsynchronousWorkMDB implements MessageListener, MessageDrivenBean {
	public static final String copyright = "Licensed Materials -- Property of Example\n(c) Copyright Example Corp. 2011, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private final static IDWLLogger logger = DWLLoggerManager.getLogger(AsynchronousWorkMDB.class);
	
	private final static String ASYNC_WORK_SERVICE = "AsynchronousWorkService";

	private final static String WARN_MESSAGE_TYPE_WRONG = "Warn_AsynchronousWorkMDB_MessageTypeWrong";
	
	private final static String WARN_ONLY_ASYNC_WORK_SUPPORTED = "Warn_AsynchronousWorkMDB_OnlyAsyncWorkSupported";
	
	private final static String ERROR_ASYNC_WORK_FAILED = "Error_AsynchronousWorkMDB_WorkExecutionFailed";
	
	/**
	 * The lookup result is discarded; it only checks at construction that the service is bound. A
	 * NamingException is logged and does not stop construction.
	 */
	public AsynchronousWorkMDB(){
		try {
	        InitialContext.doLookup("blueprint:comp/AsynchronousWorkService"); 
	        logger.info("AsynchronousWorkMDB done init. Found AsynchronousWorkService.");
	    } catch (NamingException e) {
	        logger.error(e);
	    }
	}

	public void ejbRemove() {
	}

	public void setMessageDrivenContext(MessageDrivenContext messageDrivenContext) {
	}

	/**
	 * Runs outside of a transaction context.
	 */
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public void onMessage(Message message) {
		// A null message or any other message type falls to the else branch. It only draws a
		// warning naming its class, or null.
		if (message != null && message instanceof ObjectMessage) {
			ObjectMessage workMsg = (ObjectMessage) message;
			try {
				String msgId = message.getJMSMessageID();
				Object obj = workMsg.getObject();
				if (obj instanceof AsynchronousWorkBObj) {
					AsynchronousWorkBObj aw = (AsynchronousWorkBObj) obj;
					// Counting starts at 1, so timesTried equals the number of attempts made when
					// it is compared with the retry limit.
					int timesTried = 1;
					processWork(msgId, aw, timesTried);					
				}
				else {
					if (logger.isWarnEnabled()) {
						String objectType = (obj == null) ? null : obj.getClass().getName();
						logger.warn(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesStrings", WARN_ONLY_ASYNC_WORK_SUPPORTED, new Object[]{objectType}));
					}
				}				
			} catch (JMSException e) {
				// A JMSException while reading the message ID or payload is logged and swallowed.
				// The work is then not run, and no exception leaves onMessage.
				DWLExceptionUtils.log(e);
			}	
		}
		else {
			String messageType = null;
			if (message != null) 
				messageType = message.getClass().getName();
			if(logger.isWarnEnabled()) {
				logger.warn(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesStrings", WARN_MESSAGE_TYPE_WRONG, new Object[]{messageType}));
			}
		}
	}
	
	/**
	 * Returns the maximum configured number of tries upon a failure
	 * 
	 * @return int - the max number of tries, 0 by default
	 */
	private int getMaxRetryLimit() {
		try {		
			return Configuration.getConfiguration()
			.getConfigItem("/IBM/DWLCommonServices/AsynchronousWork/maxRetryLimit")
			.getIntValue();
		} catch (Exception e) {
			DWLExceptionUtils.log(e);
			// A missing or unreadable setting yields 0, which means the work is tried only once.
			return 0;
		}				
	}	
	
	/**
	 * Returns the RollbackMessageOnFailure enabled flag; if the async work
	 * execution fails and the flag is enabled, an exception is thrown
	 * from onMessage
	 * 
	 * @return boolean - default false 
	 */
	private boolean isRollbackMessageOnFailure(){
		try {		
			return Configuration.getConfiguration()
			.getConfigItem("/IBM/DWLCommonServices/AsynchronousWork/RollbackMessageOnFailure/enabled")
			.getBooleanValue();
		} catch (Exception e) {
			DWLExceptionUtils.log(e);
			return false;
		}				
	}
	
	private void processWork(String msgId, AsynchronousWorkBObj aw, int timesTried) {
		try {
			if(logger.isFinestEnabled()) logger.finest("Start processing message "+msgId+" at try #"+timesTried);
			AsynchronousWorkBeanLocal workSB  = (AsynchronousWorkBeanLocal)CommonServicesBroker.getService(ASYNC_WORK_SERVICE);
			workSB.doWork(aw);
			if(logger.isFinestEnabled()) logger.finest("Succeed processing message "+msgId+" at try #"+timesTried);
		} catch (Exception e) {
			DWLExceptionUtils.log(e);	
			if(logger.isFinestEnabled()) logger.finest("Failed processing message "+msgId+" at try #"+timesTried);				
			// Retries are immediate recursive calls. For example, with a limit of 3, tries 1 and 2
			// recurse, and try 3 stops since 3 < 3 is false, so the error reports 3. A limit of 0
			// or 1 gives a single try.
			if (timesTried < getMaxRetryLimit()) {				
				processWork(msgId, aw, timesTried+1);
			}	
			else {
				if (logger.isErrorEnabled()) {
					logger.error(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesStrings", ERROR_ASYNC_WORK_FAILED, new Object[]{Integer.valueOf(timesTried)}));
				}
				// An EJBException thrown at the last try unwinds through every recursive call,
				// since each sits in its caller's catch block rather than its try, and so leaves
				// onMessage. Without the flag, the failure ends after logging.
				if(isRollbackMessageOnFailure()){
					//Mark the message as rollback and throw EJBException
					throw new EJBException(e);
				}
			}	
		}
	}
}
