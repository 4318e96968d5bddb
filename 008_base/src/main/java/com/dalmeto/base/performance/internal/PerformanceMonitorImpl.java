package com.dalmeto.base.performance.internal;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.performance.Correlator;
import com.dalmeto.base.performance.PerformanceMonitor;
import com.dalmeto.management.config.client.Configuration;

import java.io.Serializable;

/**
 * A monitor covers one start/stop pair and cannot be reused. Nesting comes from the control's
 * monitor stack, not from this object.
 */
public final class PerformanceMonitorImpl implements PerformanceMonitor, Serializable {

	private static final String ABANDONED_MONITOR_NOTE = "Stop never called";

	public static final String copyright = "Licensed Materials -- Property of Northwind Software\n"
				+ "(c) Copyright Northwind Software 2003, 2006\n"
				+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
				+ "GSA ADP Schedule Contract with Northwind Software.";

	private static final IDWLLogger logger = DWLLoggerManager.getLogger(PerformanceMonitorImpl.class);

	private static final String PERFORMANCE_TRACKING_LEVEL                 = "/DWLCommonServices/PerformanceTracking/level";
	private static final String ARM40_TRANSACTION_FACTORY_CLASS_NAME       = "/DWLCommonServices/PerformanceTracking/ARM40TransactionFactory/className";
	static final String NO_TRANSACTION_FACTORY_CLASS_DEFINED        = "None";

	// The monitor's level
	private int levelToMonitorAt;

	// The performance tracking level.
	private int configuredPerformanceTrackingLevel;

	// Used to decide monitoring when the configured level is -1.
	private boolean enabledOnOverride;

	private DWLControl control;

	private PerformanceLogger performanceLogger;
	private boolean isArm40Monitoring = false;

	private boolean started = false;
	private boolean stopped = false;

	private Correlator correlator;

        
	/**
	 * Constructs a performance monitor at the given level and with the given enabled setting as provided.
	 * This monitor will be capable of monitoring a block of code using the start and stop methods.
	 * 
	 * @param trans_level an int
	 * @param enabledOnOverride boolean enabled setting.
	 */
	public PerformanceMonitorImpl(int trans_level, boolean enabledOnOverride) {                
	// Every construction reads the tracking level and the ARM 4.0 factory class name from
	// configuration again. A change therefore affects only monitors built afterwards.
	levelToMonitorAt = trans_level;
        this.enabledOnOverride = enabledOnOverride;

		// Initialize the level we are configured to monitor at
		initConfiguredLevel();

		// ARM 4.0 logging is used only when a factory class other than "None" is configured and
		// the ARM logger reports it can log. Every other case falls back to file-based logging.
		if(!getTransactionFactoryClassName().equals(PerformanceMonitorImpl.NO_TRANSACTION_FACTORY_CLASS_DEFINED)) {

			Arm40PerformanceLogger armPerformanceLogger = new Arm40PerformanceLogger();

			if(armPerformanceLogger.isConfiguredToLog()) {
				isArm40Monitoring = true;
				performanceLogger = armPerformanceLogger;
			} else {
				logger.warn("Problem with Arm 4.0 configuration, defaulting to file based performance logging.");
				isArm40Monitoring = false;
				performanceLogger = new FileBasedPerformanceLogger();
			}

		} else {
			isArm40Monitoring = false;
			performanceLogger = new FileBasedPerformanceLogger();
		}

	}

	private void initConfiguredLevel() {
		// The fallback is 0. Every level assigned by the factory is 1 or more, so a failed read
		// turns off all factory-built monitors.
		int performanceTrackingLevel = 0;

		try {
			performanceTrackingLevel =
				Configuration.getConfiguration().getItem(PERFORMANCE_TRACKING_LEVEL).getIntValue();

		} catch (Exception ex) {

			// Problem with the configured value, default the tracking level to 0

			StringBuffer err = new StringBuffer();

			err.append("Problem reading configuration item: "+PERFORMANCE_TRACKING_LEVEL+"\n");
			err.append(" due to: " + ex.getClass().getName() +" "+ ex.getLocalizedMessage()+"\n");
			err.append(" defaulting to " + performanceTrackingLevel);

			logger.warn(err);

		}

		// Keep the configured performance tracking level.
	                configuredPerformanceTrackingLevel = performanceTrackingLevel;

	}

	public void start(DWLControl control, String transactionName, Class context) {

		start(control, constructTransactionName(transactionName, context));
	}

	/**
	 * Starts monitoring of a block of code for the given transaction name.
	 *
	 * @see com.dalmeto.base.performance.PerformanceMonitor#start(DWLControl, String)
	 */
	public void start(DWLControl control, String transactionName) {
		// Every failure is logged and swallowed, so monitoring can never break the monitored call.
		try {

			// Cannot start if the monitor is not enabled.
			if(!isMonitoringEnabled()){
				return;
			}

			// Cannot reuse a monitor (not thread safe)
			// Note: the performance tracking logger will not get started.
			if (this.control != null) {
				logger.error("Attempted reuse of a monitor");
				return;
			}

			if (control != null) {

				// Keep a reference to the control.
				this.control = control;

				String requestName = extractRequestName(control);
				long requestID = extractRequestId(control);

				// The monitor currently on the control's stack becomes the parent. Its correlator
				// links this transaction to the parent's.
				PerformanceMonitorImpl parentMonitor = (PerformanceMonitorImpl) control.getCurrentMonitor();

				Correlator parentCorrelator = (parentMonitor == null) ? null : parentMonitor.getCorrelator();

				if(isArm40Monitoring()) {

					correlator = getPerformanceLogger().start(
										transactionName,
										requestName,
										requestID,
										parentCorrelator);
				} else {

					// Need to keep track of the parent for building the hierarchy of
					// file based transactions
					FileBasedPerformanceLogger fileLogger = (FileBasedPerformanceLogger) getPerformanceLogger();

					// Without a parent this file logger is marked top level. Otherwise it is
					// attached to the parent's logger as a child, which builds the hierarchy.
					if (parentMonitor == null) {
						fileLogger.setTopLevel(true);
					} else {
						((FileBasedPerformanceLogger)parentMonitor.getPerformanceLogger()).addChildLogger(fileLogger);
					}

					correlator = fileLogger.start(
										transactionName,
										requestName,
										requestID,
										parentCorrelator);
				}

				// Associate this monitor with the control
				control.pushMonitorToStack(this);

				// This is set only after the push. A start that failed or was skipped never
				// reaches it, and stop then refuses to pop.
				started = true;

			} else {
				logger.error("Attempted use of monitor without a DWLControl");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			logger.error("Problem starting the performance monitor: "+ex.getLocalizedMessage());
		}
	}

	private String extractRequestName(DWLControl control) {

		String reqName = (String)control.get("request_name");

		// For robustness' sake, always return a non-null string
		return reqName == null ? "" : reqName;
	}

	private long extractRequestId(DWLControl control) {

		Long reqID = (Long)control.get("request_id");

		// A missing request id is reported as 0.
		return reqID == null ? 0 : reqID.longValue();
	}


	/**
	 * Stops monitoring a block of code. Monitors started after this one and still on
	 * the control's stack are stopped first as failed.
	 *
	 * @see com.dalmeto.base.performance.PerformanceMonitor#stop(String note, int status)
	 */
	public void stop(String note, int status) {
		try {
			// Cannot stop if the monitor is not enabled.
			if(!isMonitoringEnabled()){
				return;
			}

			// A monitor that never started cannot be stopped.
			if(!started) {
				logger.error("Attempted to stop monitor that never started");
				return;
			}

			// Prevent Illegal Behaviour:
			// Do not allow the monitor to be stopped twice.
			if(!stopped) {

				// stop any monitors on top of this
				PerformanceMonitorImpl monitorToStop = null;

				// Pops until this monitor comes off the stack. Monitors above it that were never
				// stopped are closed with status 1 and the abandoned note. For example, with A, B
				// and C pushed in order, A's stop closes C and B as failed, then A with the
				// caller's status and note.
				do {
					String thisNote = note;
					int thisStatus = status;

					monitorToStop = (PerformanceMonitorImpl) control.popMonitorFromStack();

					// Not our monitor, didn't stop them as they should have
					if (monitorToStop != this) {
						thisNote = ABANDONED_MONITOR_NOTE;
						thisStatus = 1;
					}

					monitorToStop.stopped = true;
					monitorToStop.getPerformanceLogger().stop(thisStatus, thisNote);

				} while (monitorToStop != this);

			} else {

				// the stop was already called by  its owner.
				logger.error("Attempted to stop already stopped monitor");
			}

		} catch (Exception ex) {
			// The finally block still marks this monitor stopped, so a stop that threw is not
			// retried.
			ex.printStackTrace();
			logger.error("Problem stopping the performance monitor: "+ex.getLocalizedMessage());

		} finally {

			// Set "stopped" to true, so a second stop is rejected
			stopped = true;

		}
	}

	/**
	 * Probe for whether monitoring is enabled for the context of this <code>PerformanceMonitor</code>.
	 *
	 * @return the resulting boolean
	 *
	 * note: Monitoring is enabled if its level is less than or equal to the configured level,
	 *       or, when the configured level is -1, if the override is enabled.
	 */
	public boolean isMonitoringEnabled() {
	    // If the configured performance tracking level is -1,
	    // use the enabledOnOverride attribute to determine if monitoring is enabled,
	    // otherwise compare the monitor's assigned tracking level to the configured level.
		boolean monitorTypeEnabled;		
		// -1 is override mode: the per-layer enabled flag decides. For any other value, the levels
		// are compared. For example, a configured level of 3 enables a level 2 monitor and
		// disables a level 4 one.
		if (configuredPerformanceTrackingLevel == -1)
                {
                    monitorTypeEnabled = enabledOnOverride;                    
                }
		else
		{
                    monitorTypeEnabled = (configuredPerformanceTrackingLevel >= levelToMonitorAt);
                }	
		
		return monitorTypeEnabled;
	}

	/**
	 * Stops monitoring a block of code for the given transaction name.
	 *
	 * @see com.dalmeto.base.performance.PerformanceMonitor#stop(boolean success)
	 */
	public void stop(boolean success) {
		// The note is null and the status is 0 on success, 1 on failure.
		this.stop(null, success);
	}

	/**
	 * Stops monitoring a block of code for the given transaction name.
	 *
	 * @see com.dalmeto.base.performance.PerformanceMonitor#stop(String note, boolean success)
	 */
	public void stop(String note, boolean success) {
		stop(note, success ? 0 : 1);
	}


	/**
	 * Appends the simple class name. For example, "addParty" with com.x.PartyComponent gives
	 * "addParty @ PartyComponent". A nested class keeps its Outer$Inner form, because only the
	 * text after the last dot is dropped.
	 */
	private String constructTransactionName(String baseName, Class context) {

		String transactionName = null;


		if (context == null) {
			transactionName = baseName;
		} else {
			StringBuffer buf = new StringBuffer(baseName);
			buf.append(" @ ");

			String className = context.getName();
			int lastDot = className.lastIndexOf('.');
			buf.append(className.substring(lastDot+1));

			transactionName = buf.toString();
		}

		return transactionName;

	}

	/**
	 * Tells whether monitoring is self hosted.
	 *
	 * @return the resulting boolean
	 */
	private boolean isSelfMonitoring() {
		return !isArm40Monitoring;
	}

	/**
	 * Tells whether Arm 4.0 monitoring is in use.
	 *
	 * @return the resulting boolean
	 */
	private boolean isArm40Monitoring() {
		return  isArm40Monitoring;
	}

	/**
	 * Returns "None" when the item cannot be read. The constructor treats "None" as "no ARM 4.0",
	 * so a read failure means file-based logging.
	 */
	public static String getTransactionFactoryClassName() {

		String returnedClassName = NO_TRANSACTION_FACTORY_CLASS_DEFINED;

		try {
			returnedClassName =
				Configuration.getConfiguration().getItem(ARM40_TRANSACTION_FACTORY_CLASS_NAME).getValue();
		} catch (Exception e) {
			// Problem obtaining the configuration item: class name of the ARM 4.0 Transaction Factory
			StringBuffer err = new StringBuffer();

			err.append("Problem reading configuration item: "+ARM40_TRANSACTION_FACTORY_CLASS_NAME+"\n");
			err.append(" due to: " + e.getClass().getName() +" "+ e.getLocalizedMessage()+"\n");
			err.append("Arm 4.0 performance monitor remains disabled.");

			logger.warn(err);
		}

		return returnedClassName;
	}

	public Correlator getCorrelator() {
		return correlator;
	}

	private PerformanceLogger getPerformanceLogger() {
		return performanceLogger;
	}

	// Takes care of monitors left on the stack
	public static void flushMonitors(DWLControl control) {

		PerformanceMonitorImpl monitorToStop;

		while((monitorToStop = (PerformanceMonitorImpl) control.popMonitorFromStack()) != null) {
			monitorToStop.stopped = true;
			monitorToStop.getPerformanceLogger().stop(1, ABANDONED_MONITOR_NOTE);
		}
	}

}
