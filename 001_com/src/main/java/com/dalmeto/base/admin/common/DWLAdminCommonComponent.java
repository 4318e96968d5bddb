package com.dalmeto.base.admin.common;

import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLCodeTableException;
import com.dalmeto.base.exception.DWLDataInvalidException;
import com.dalmeto.base.exception.DWLDuplicateKeyException;
import com.dalmeto.base.exception.DWLExtensionException;
import com.dalmeto.base.exception.DWLInsertException;
import com.dalmeto.base.exception.DWLInvalidCodeTableException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.exception.DWLValidationException;
import com.dalmeto.base.extensionFramework.IObjectNavigator;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.management.config.client.Configuration;
import com.ibm.mdm.common.util.PropertyManager;

import java.sql.Timestamp;

/**
 * DWLAdminCommonComponent is the base class for Admin Services Business Component classes. It
 * provides default implementations for the various component methods. Client component classes
 * can override any of these methods.
 * 
 */
public class DWLAdminCommonComponent extends DWLCommonComponent implements
		IDWLAdminCommonComponent {

	public static final String copyright = "Licensed Materials -- Property of Example Corp.\n(c) Copyright Example Corp. 2004, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static IObjectNavigator dwlObjectNavigator = null;
	private static final String adminServiceApplicationName = "DWLAdminService";

    private final static IDWLLogger logger = DWLLoggerManager.getLogger(DWLAdminCommonComponent.class);
    
	/**
	 * The navigator is fetched once and shared by all instances. The lock is taken only while the
	 * field is unset, and the second check keeps two threads from both loading it.
	 */
	public IObjectNavigator retrieveCurrentObjectNavigator() {
		if (dwlObjectNavigator == null) {
			synchronized (DWLAdminCommonComponent.class) {
				if (dwlObjectNavigator == null) {
					dwlObjectNavigator = PropertyManager.getObjectNavigator();
				}
			}
		}
		return dwlObjectNavigator;
	}

    protected String retrieveCurrentApplicationName() {
        return adminServiceApplicationName;
    }

    /**
     * @return true if MultiTimeZone support has been enabled
     * @throws Exception
     */
    private boolean isMultiTimeZoneEnabled() throws Exception {
        return Configuration.getConfiguration().getConfigItem("/IBM/DWLCommonServices/MultiTimeZoneDeployment/enabled").getBooleanValue();
    }
    
	public DWLAdminCommonComponent() {
	}

	/**
	 * Exceptions from the base post-processing are logged here and then rethrown. A
	 * DWLBaseException passes through constructDWLBaseException; other exceptions leave as they
	 * came.
	 */
	public void postExecute(DWLPrePostObject theDWLPrePostObject)
			throws Exception {
		try {
			super.postExecute(theDWLPrePostObject);
			theDWLPrePostObject.getCurrentObject();

		} catch (DWLBaseException dwlEx) {
			// Log the exception
			DWLExceptionUtils.log(dwlEx);
			throw constructDWLBaseException(dwlEx);
		} catch (Exception ex) {
			DWLExceptionUtils.log(ex);
			throw ex;
		}
	}

	/**
	 * Same error handling as postExecute.
	 */
	public void preExecute(DWLPrePostObject theDWLPrePostObject)
			throws Exception {
		try {
			super.preExecute(theDWLPrePostObject);
		} catch (DWLBaseException dwlEx) {
			// Log the exception
			DWLExceptionUtils.log(dwlEx);
			throw constructDWLBaseException(dwlEx);
		} catch (Exception ex) {
			DWLExceptionUtils.log(ex);
			throw ex;
		}
	}

	/**
	 * Constructs and returns an instance of DWLBaseException
	 */
	private static DWLBaseException constructDWLBaseException(
			DWLBaseException dwlEx) {

		if (dwlEx instanceof DWLBaseException) {
			return dwlEx;
		}

		Object newExcep = null;
		if ((Object) dwlEx instanceof DWLCodeTableException) {
			newExcep = new DWLBaseException(dwlEx);
		} else if (dwlEx instanceof DWLDataInvalidException) {
			newExcep = new DWLDataInvalidException(dwlEx);
		} else if (dwlEx instanceof DWLDuplicateKeyException) {
			newExcep = new DWLDuplicateKeyException(dwlEx);
		} else if ((Object) dwlEx instanceof DWLExtensionException) {
			newExcep = new DWLExtensionException(dwlEx);
		} else if (dwlEx instanceof DWLInsertException) {
			newExcep = new DWLInsertException(dwlEx);
		} else if ((Object) dwlEx instanceof DWLInvalidCodeTableException) {
			newExcep = new DWLBaseException(dwlEx);
		} else if (dwlEx instanceof DWLReadException) {
			newExcep = new DWLReadException(dwlEx);
		} else if (dwlEx instanceof DWLUpdateException) {
			newExcep = new DWLBaseException(dwlEx);
		} else if ((Object) dwlEx instanceof DWLValidationException) {
			newExcep = new DWLBaseException(dwlEx);
        } else {
			newExcep = new DWLBaseException(dwlEx);
		}

		((DWLBaseException) newExcep).setStatus(((DWLBaseException) newExcep).getStatus());
		return (DWLBaseException) newExcep;
	}

	/**
	 * Converts the given date string into a timestamp using
	 * DWLDateTimeUtilities.setInquireAsOfOrToDate. Returns null if the
	 * conversion fails.
	 * 
	 * @param strDate of type String
	 * @return newtimestamp
	 * @throws Exception
	 */
	public static Timestamp setAsOfOrFromDate(String strDate) throws Exception {

		// Any conversion exception is swallowed, so a null result is the only sign of a date that
		// could not be converted.
		Timestamp result = null;
		try {
			result = DWLDateTimeUtilities.setInquireAsOfOrToDate(strDate);
		} catch (Exception e) {
			result = null;
		}
		return result;
	}
    /**
     * Returns the last update user. If bControlRequesterHasPriority is true, the requester name
     * from the DWLControl is preferred and the given string is used when it is empty; otherwise
     * the given string is preferred and the requester name is used when it is empty.
     * 
     */
    public String retrieveLastUpdateUser(DWLControl control, String strLastUpdateUser, boolean bControlRequesterHasPriority) {
         // The control must not be null. Example: with priority set, an empty requester name and
         // "batch" passed in give "batch"; without priority, "batch" wins outright. If both are
         // empty, the fallback value is returned as it is.
         String strTemp = control.getRequesterName();
        String strLUU = bControlRequesterHasPriority ? strTemp : strLastUpdateUser;
        
        if (DWLFunctionUtils.isEmpty(strLUU)) {
            strLUU = bControlRequesterHasPriority ? strLastUpdateUser : strTemp;
        }
        return strLUU;
    }

	/**
	 * Returns the last update transaction id. If bControlRequesterHasPriority is true, the
	 * transaction id from the DWLControl is preferred and the given string is used when it is
	 * empty; otherwise the given string is preferred and the control's transaction id is used
	 * when it is empty.
	 * 
	 */
	public String retrieveLastUpdateTxId(DWLControl control, String strLastUpdateTxId, boolean bControlRequesterHasPriority) {
		 // Same precedence rule as retrieveLastUpdateUser, applied to the transaction id.
		 String strTemp = control.getTxnId();
		String strLUTxId = bControlRequesterHasPriority ? strTemp : strLastUpdateTxId;
		
		if (DWLFunctionUtils.isEmpty(strLUTxId)) {
			strLUTxId = bControlRequesterHasPriority ? strLastUpdateTxId : strTemp;
		}
		return strLUTxId;
	}

   /**
	 * This method validates the inquiryLevel input field. The allowable inquiry
	 * level range is between the min and max levels. In case of error, it
	 * adds a READERR error to the given status.
	 * 
	 * @param inquiryLevel
	 *            level retrieved from the request
	 * @param theDWLControl
	 * @throws DWLReadException
	 */
	protected void checkInquiryLevel(String inquiryLevel, int minLevel, int maxLevel,
			DWLControl theDWLControl, DWLStatus status, String componentId,
			String errorReasonCode) throws DWLReadException {		
		// A null reason code falls back to 10801, and all three error paths report the same code.
		if (errorReasonCode == null) {
			errorReasonCode = "10801";
		}
		
		// Errors are added to status rather than thrown, so callers must inspect status after this
		// call.
		if (inquiryLevel == null || inquiryLevel.trim().equals("")) {
			DWLExceptionUtils.addErrorToStatus(status,
					9L, componentId,
					"READERR",
					errorReasonCode, theDWLControl, new String[0], "",
					errHandler);
		} else {
			try {
				// Parsing is done as an int, so a value past the int range fails to parse and is
				// reported. Surrounding spaces are not trimmed here, so " 2 "
				// fails to parse.
				int inquiryValue = Integer.parseInt(inquiryLevel);				
				// Both bounds are inclusive: with 0 and 4, levels 0 to 4 pass and 5 fails.
				if (inquiryValue > maxLevel || inquiryValue < minLevel) {
					DWLExceptionUtils.addErrorToStatus(status,
							9L, componentId,
							"READERR",
							errorReasonCode, theDWLControl, new String[0], "",
							errHandler);
				}
			} catch (java.lang.NumberFormatException e) {
				DWLExceptionUtils.log(e);
				DWLExceptionUtils.addErrorToStatus(status,
						9L,
						componentId, "READERR",
						errorReasonCode, theDWLControl, new String[0],
						"", errHandler);
			}
		}
	}
	/**
	 * Adds a READERR error (reason 10802) to the given status when the inquiry filter is not
	 * ACTIVE, INACTIVE or ALL.
	 */
	protected void dwlValidateFilter(String filter, DWLControl theDWLControl, DWLStatus status,
			String componentId) {
		if (filter == null || !(filter.equals("ACTIVE") || filter.equals("INACTIVE") || filter.equals("ALL"))) {
			DWLExceptionUtils.addErrorToStatus(status, 9L, componentId, "READERR", "10802",
					theDWLControl, new String[0], "", errHandler);
		}
	}
}
