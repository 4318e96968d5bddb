/*
 * Runs queued work items announced over JMS. Each message names an item by its WORK_ITEM_ID
 * property. The item is fetched from the shared WorkItemsCache and run once if it is still
 * scheduled. A reply carrying the same id and SenderIdentity then goes to the completed-work
 * queue. ejbCreate fills the static connection factory and reply queue shared by all instances,
 * and onMessage relies on them. startPerformanceMonitor wraps each run of the work.
 */
package com.dalmeto.base.work.queued.beans.impl;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.exception.ServiceLocatorException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.performance.PerformanceMonitor;
import com.dalmeto.base.performance.PerformanceMonitorConfig;
import com.dalmeto.base.performance.PerformanceMonitorFactory;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.ServiceLocator;
import com.dalmeto.base.work.Work;
import com.dalmeto.base.work.WorkBase;
import com.dalmeto.base.work.queued.QueuedWorkItem;
import com.dalmeto.base.work.queued.WorkItemsCache;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import javax.ejb.EJBException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.TextMessage;

/**
 * 
 * Message-Driven bean to handle queued work. Look up for the work in the cache and execute it.
 *
*/
public class QueuedWorkProcessorBean
    implements MessageListener, MessageDrivenBean
{
	 public final static String copyright = "Licensed Materials -- Property of Example\n(c) Copyright Example Corp. 2004, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Resource key for a message without sender identity
     */
    private static final String EXCEPTION_UNKNOW_MESSAGE =  "Exception_QueuedWorkProcessorBean_UnknownMessage";

    /**
     * Connection factory used to create connection for reply
     */
    private static volatile QueueConnectionFactory ccf = null;

    /**
     * The reply queue for the completed work
     */
    private static Queue replyQueue = null;

    private MessageDrivenContext messageDrivenContext;

    private static final IDWLLogger logger = DWLLoggerManager.getLogger(QueuedWorkProcessorBean.class);

    public QueuedWorkProcessorBean()
    {
    }

    /**
     * Processing of all the messages received by this Message-Driven bean.
     * 
     * @param message -
     *            the message received
     */
    public void onMessage(Message message)
    {
        // The session and connection are declared outside the try so the finally block can close
        // them. They stay null when no reply is built, and the finally block then skips them.
        QueueSession qsession =  null;
        if (message == null) {
            if (logger.isFineEnabled())
                logger.fine("Message is null.");
            return;
        }

        QueueConnection qconn =  null;
        try {
            if (logger.isFineEnabled())
                logger.fine("Entering onMessage()...");

            String workId = message.getStringProperty("WORK_ITEM_ID");
            String senderIdentity = message.getStringProperty("SenderIdentity");
            // The reply must carry SenderIdentity back, so a message without it is rejected. The
            // EJBException is not a JMSException, so it passes the catch below and leaves
            // onMessage after the finally block.
            if (senderIdentity == null) {
                // The message doesn't have the sender identity property
                if (logger.isErrorEnabled())
                    logger.error(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesStrings", EXCEPTION_UNKNOW_MESSAGE));
                throw new EJBException(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesStrings", EXCEPTION_UNKNOW_MESSAGE));
            }

            // When the cache has no item for this id, neither the work nor the reply happens, and
            // the else branch only traces the id.
            QueuedWorkItem workItem = (QueuedWorkItem) WorkItemsCache.getInstance().get(workId);
            if (workItem != null) {
                Work work = workItem.getResult();

                // status 1: scheduled, 3: running, 4: completed; a work that fails stays at 3
                if (workItem.getStatus() == 1) {
                    // Marking the item running (3) before run() means a later message for the same
                    // id finds status 3 and skips the work, but still gets a reply.
                    workItem.setWork(work, workId, 3);

                    PerformanceMonitor perfMonitor = null;
                    try {
                        //start CEI subscription
                        perfMonitor =
                            startPerformanceMonitor(work, "CEI");

                        work.run();
                        workItem.setWork(work, workId, 4);

                        perfMonitor.stop("Completed", true);
                    }
                    catch (Throwable e) {
                        // Any Throwable from starting the monitor or running the work is absorbed
                        // here, so control still reaches the reply. The monitor is stopped with a
                        // false outcome only if it was started.
                        if (perfMonitor != null) {
                            perfMonitor.stop("Completed", false);
                        }
                    }
                }

                // A reply is sent whenever the item exists, whatever its status: right after the
                // run for a scheduled item, at once for a running or completed one. The session is
                // non-transacted with auto acknowledgement.
                qconn = ccf.createQueueConnection();
                qsession = qconn.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
                QueueSender qsender = qsession.createSender(replyQueue);

                TextMessage replyMsg = qsession.createTextMessage();
                replyMsg.setStringProperty("WORK_ITEM_ID", workId);
                replyMsg.setStringProperty("SenderIdentity", senderIdentity);

                qsender.send(replyMsg);

            }
            else {
                logger.fine("WorkItem is not processed. Id# " + workId);
            }

        }
        catch (JMSException e) {
            // JMS failures from reading properties or sending the reply are logged, then rethrown
            // inside an EJBException once the finally block has closed what was opened.
            DWLExceptionUtils.log(e);
			if (logger.isErrorEnabled())
				logger.error(e.toString());
            throw new javax.ejb.EJBException(e);
        }
        finally {
			// The session is closed before its connection, each in its own try, so a failure
			// closing one still lets the other close.
			if(qsession != null) { 
				try{
					qsession.close();
				} catch(JMSException je) {
					if (logger.isErrorEnabled())
						logger.error(je.toString());
				}
			}
			
			try {
				if (qconn != null)
					qconn.close();
			} catch (JMSException je) {
			if (logger.isErrorEnabled())
				    logger.error(je.toString());
			} 
		}

        if (logger.isFineEnabled())
            logger.fine("onMessage() completed successfully");
    }

    /**
     *Subscribes and starts the work.
     *@param work the work that has to be subscribed.
     *@param transactionName the name of the transaction that has to be monitored. 
     *@return the performance monitor object.
     */
    private PerformanceMonitor startPerformanceMonitor(final Work work, String transactionName)
    {
        DWLControl perfControl = null;
        // A WorkBase supplies its own DWLControl. Any other Work, or a WorkBase whose control is
        // null, gets a fresh one below.
        if (work instanceof WorkBase) {
            perfControl = ((WorkBase) work).getControl();
        }

        if (perfControl == null) {
            perfControl = new DWLControl();
            // The fresh control gets a generated request id and the simple class name. For
            // example, com.x.MyWork gives pos 5 and the name MyWork, while a name without a dot
            // gives pos -1 and is kept whole.
            perfControl.put("request_id", DWLClassFactory.getIDFactory().generateID(null));
            String name = work.getClass().getName();
            int pos = name.lastIndexOf(".");
            if (pos >= 0) {
                name = name.substring(pos + 1);
            }
            perfControl.put("request_name", name);
        }

        PerformanceMonitorFactory perfMonitorFactory =
            PerformanceMonitorConfig.getInstance().getPerformanceMonitorFactory();
        // The monitor is started with the control, the given transaction name ("CEI" from
        // onMessage) and this bean's class. The caller must stop it.
        PerformanceMonitor perfMonitor =
            perfMonitorFactory.newControllerLayerMonitor();

        perfMonitor.start(perfControl, transactionName, this.getClass());

        return perfMonitor;
    }

    public void ejbCreate()
    {
        if (ccf == null) {
            synchronized (QueuedWorkProcessorBean.class) {
                if (ccf == null) {                
                    try {
                        ServiceLocator serviceLocator = ServiceLocator.getInstance();
                        QueueConnectionFactory factory = serviceLocator.getQueueConnectionFactory("jms/QueueConnectionFactory");

                        // replyQueue is assigned before the volatile ccf, so any thread that sees
                        // a non-null ccf also sees the queue. If a lookup fails, ccf stays null
                        // and the next ejbCreate tries again.
                        replyQueue =
                            serviceLocator.getQueue("jms/CompletedWorkQueue");
                        ccf = factory;

                    }
                    catch (ServiceLocatorException e) {
                        DWLExceptionUtils.log(e);
						if (logger.isErrorEnabled())
							logger.error(e.toString());
                        throw new EJBException(e);
                    }
                }

            }
        }
    }

    public void ejbRemove()
    {
    }

    public void setMessageDrivenContext(MessageDrivenContext messageDrivenContext)
    {
        this.messageDrivenContext = messageDrivenContext;
    }
}
