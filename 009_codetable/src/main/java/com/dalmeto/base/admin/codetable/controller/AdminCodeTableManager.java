/*
 * Serves code table requests as a controller, splitting each call on the table name. Names in a
 * fixed list of 25 admin tables are handled locally: each request runs preExecute, calls the
 * helper component registered as "admin_component_codetable", then runs postExecute and fills a
 * DWLResponse. Every other name is passed to an IDWLCodeTableManager, which is created on first
 * use and kept in a field. Admin reads that find nothing get a READERR status and no data.
 * Exceptions do not escape: they are turned into the response status through DWLExceptionUtils and
 * the shared error handler.
 */
package com.dalmeto.base.admin.codetable.controller;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.codetable.AdminEObjCodeTableCommon;
import com.dalmeto.base.admin.codetable.IAdminEObjCodeTableLanguageSupport;
import com.dalmeto.base.admin.codetable.component.IAdminCodeTableHelper;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.common.DWLAdminServiceProperties;
import com.dalmeto.base.codetable.DWLEObjCodeTableCommon;
import com.dalmeto.base.codetable.helper.DWLCodeTableManager;
import com.dalmeto.base.codetable.helper.IDWLCodeTableManager;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLCommonProperties;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.LocaleHelper;
import com.dalmeto.base.util.StringUtils;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

public class AdminCodeTableManager extends DWLAdminCommonComponent implements IAdminCodeTableManager {
	/**
	 * Set up in the constructor and used by every error path to look up the message text for the
	 * status codes added below.
	 */
	IDWLErrorMessage errHandler = null;
	private static final IDWLLogger logger = DWLLoggerManager.getLogger(AdminCodeTableManager.class);
	/**
	 * Created by initDWLCodeTableManager on the first delegated call and reused after that. The
	 * class it holds is decided by the property of whichever delegating method runs first.
	 */
	private IDWLCodeTableManager dwlCodeTableManager = null;

	/**
	 * The error handler gets the database properties here, so it can resolve error messages before
	 * any method reports a failure.
	 */
	public AdminCodeTableManager() {
		errHandler = DWLClassFactory.getErrorHandler();
		errHandler.setDBProperties(DWLClassFactory.getDBProperties());
	}

	/*
	 * Runs the pre-execution hooks, calls the corresponding method on the code
	 * table component obtained from the class factory and then runs the
	 * post-execution hooks.
	 */
	public DWLResponse addCodeType(AdminEObjCodeTableCommon codeTableRecord) {

		// The status is shared with preData. Hooks that change it also change what is returned,
		// and a hook failure leaves it non-zero.
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject preData = new DWLPrePostObject();
		try {

			// Call Pre-Data
			preData.setActionCategoryString("add");
			// Until the helper returns, the current object is the incoming record. That is the
			// object the pre hooks see and may validate.
			preData.setCurrentObject(codeTableRecord);
			preData.setCurrentTransactionName("addCodeType_CONTROLLER");
			preData.setDWLControl(codeTableRecord.getControl());
			preData.setProcessLevel("Controller");
			preData.setValidationFlag(true);

			preData.setStatus(status);
			// Only records that carry a language code are checked. An unknown or null code makes
			// checkIsLanguageExist throw DWLBaseException, which the first catch turns into the
			// response before any hook or insert runs.
			if (codeTableRecord instanceof IAdminEObjCodeTableLanguageSupport) {
				checkIsLanguageExist(((IAdminEObjCodeTableLanguageSupport) codeTableRecord).retrievelang_tp_cd(), null,
						codeTableRecord.getControl());
			}

			preExecute(preData);
			IAdminCodeTableHelper helper = (IAdminCodeTableHelper) DWLAdminClassFactory
					.getDWLAdminComponent("admin_component_codetable");
			// The helper returns the stored record. It replaces the input so the post hooks and
			// the response see the saved state.
			codeTableRecord = helper.addCodeTableRecord(codeTableRecord);
			preData.setCurrentObject(codeTableRecord);
			// Call Post Data
			postExecute(preData);
			// The status is set to 0 only after postExecute returns. An exception from the post
			// hooks therefore leaves it unset and is handled by a catch instead.
			status.setStatus(0L);
			response.setStatus(status);
			// The data is read back from preData rather than from the local variable, so a post
			// hook that swaps the current object changes what the caller receives.
			response.setData(preData.getCurrentObject());
		} catch (DWLBaseException e) {
			DWLExceptionUtils.handleDWLBaseException(e, response, logger);
		} catch (Exception e) {
			// Any failure other than DWLBaseException becomes a severity 9 INSERR status under
			// message 13600, reported with the record's control.
			DWLExceptionUtils.handleException(e, status, response, 9L,
					"1077", "INSERR",
					"13600", codeTableRecord.getControl(), logger
							, 200, errHandler);
		}
		return response;
	}
	
	public DWLResponse addCodeType(DWLEObjCodeTableCommon codeTableRecord) {

		// This overload skips the hooks and the status handling. The delegate's response is
		// returned as is.
		initDWLCodeTableManager("addCodeType");

		return dwlCodeTableManager.addCodeType(codeTableRecord);
	}

	/*
	 * Runs the pre-execution hooks, calls the corresponding method on the code
	 * table component obtained from the class factory and then runs the
	 * post-execution hooks.
	 */
	public DWLResponse updateCodeType(AdminEObjCodeTableCommon codeTableRecord) {

		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		IAdminCodeTableHelper helper = null;
		DWLPrePostObject preData = new DWLPrePostObject();
		try {
			// Unlike addCodeType, the helper is looked up before the hooks run, and no language
			// check is made.
			helper = (IAdminCodeTableHelper) DWLAdminClassFactory
					.getDWLAdminComponent("admin_component_codetable");
			// Call Pre-Data
			preData.setActionCategoryString("update");
			preData.setCurrentObject(codeTableRecord);
			preData.setCurrentTransactionName("updateCodeType_CONTROLLER");
			preData.setDWLControl(codeTableRecord.getControl());
			preData.setProcessLevel("Controller");
			preData.setValidationFlag(true);

			preData.setStatus(status);

			preExecute(preData);
			codeTableRecord = helper.updateCodeType(codeTableRecord);

			preData.setCurrentObject(codeTableRecord);
			// Call Post Data
			postExecute(preData);
			status.setStatus(0L);
			// The status comes from preData. A hook that replaced the status object decides what
			// is returned, and the 0 set just above may then not reach the caller.
			response.setStatus(preData.getStatus());
			response.setData(preData.getCurrentObject());
		} catch (DWLBaseException e) {
			DWLExceptionUtils.handleDWLBaseException(e, response, logger);
		} catch (Exception e) {
			// Same handling as the add path, but with UPDERR and message 13601.
			DWLExceptionUtils.handleException(e, status, response, 9L,
					"1077", "UPDERR",
					"13601", codeTableRecord.getControl(), logger
							, 200, errHandler);
		}
		return response;

	}
	
	public DWLResponse updateCodeType(DWLEObjCodeTableCommon codeTableRecord) {

		initDWLCodeTableManager("updateCodeType");

		return dwlCodeTableManager.updateCodeType(codeTableRecord);

	}

	/*
	 * Admin code tables are read through the code table component; all other
	 * code tables are delegated to the configured code table manager.
	 */
	public DWLResponse getAllCodeTypes(String codeTableName, DWLControl control) {

		DWLResponse response = null;

		// The test ignores case. A null name throws NullPointerException before either branch
		// runs.
		if (isAdminCodeTable(codeTableName)) {
			// The name is normalized to the letter case of the entity class. For example,
			// "cdprodtp" becomes "CdProdTp", so the helper and any class lookup see the exact
			// spelling.
			codeTableName = adminCodeTableClassName(codeTableName);
			DWLStatus status = new DWLStatus();
			response = new DWLResponse();
			IAdminCodeTableHelper helper = null;
			DWLPrePostObject preData = new DWLPrePostObject();
			try {
				// Call Pre-Data
				preData.setActionCategoryString("view");
				preData.setCurrentTransactionName("getAllCodeTypes_CONTROLLER");
				preData.setDWLControl(control);
				preData.setProcessLevel("Controller");
				preData.setValidationFlag(false);

				preData.setStatus(status);
				// Read requests carry no current object. The table name is passed to the hooks as
				// an inquiry parameter instead, and validation is off.
				preData.setInquiryParams(new String[] { codeTableName });

				preExecute(preData);
				helper = (IAdminCodeTableHelper) DWLAdminClassFactory
						.getDWLAdminComponent("admin_component_codetable");
				Vector codeTypes = helper.getAllCodeTableRecords(codeTableName, control);
				// For an empty or missing result, error 10201 is added and postExecute is skipped.
				// The response then has a status but no data.
				if (codeTypes == null || codeTypes.isEmpty() || codeTypes.size() == 0) {
					DWLExceptionUtils.addErrorToStatus(status, 9L,
							"111", "READERR",
							"10201",
							control, errHandler);
				} else {
					preData.setCurrentObject(codeTypes);
					// Call Post Data
					postExecute(preData);
					status.setStatus(0L);
					response.setData(preData.getCurrentObject());
				}
				response.setStatus(status);

			} catch (DWLBaseException e) {
				DWLExceptionUtils.handleDWLBaseException(e, response, logger);
			} catch (Exception e) {
				DWLExceptionUtils.handleException(e, status, response, 9L,
						"1077", "READERR",
						"13606", control, logger
								, 200, errHandler);
			}
		} else {
			// The property looked up is the one named after this method. If the manager already
			// exists, the lookup is skipped.
			initDWLCodeTableManager("getAllCodeTypes");

			response = dwlCodeTableManager.getAllCodeTypes(codeTableName, control);
		}

		return response;
	}

	/*
	 * Admin code tables are read through the code table component; all other
	 * code tables are delegated to the configured code table manager, using the
	 * language of the control when no language id is given.
	 */
	public DWLResponse getAllCodeTypesByLangId(String codeTableName, String langId, DWLControl control) {
		DWLResponse response = null;
		DWLStatus status = new DWLStatus();
		if (isAdminCodeTable(codeTableName)) {
			codeTableName = adminCodeTableClassName(codeTableName);

			response = new DWLResponse();
			IAdminCodeTableHelper helper = null;
			DWLPrePostObject preData = new DWLPrePostObject();
			try {
				// Call Pre-Data
				preData.setActionCategoryString("view");
				preData.setCurrentTransactionName("getAllCodeTypesByLandId_CONTROLLER");
				preData.setDWLControl(control);
				preData.setProcessLevel("Controller");
				preData.setValidationFlag(false);

				preData.setStatus(status);
				// langId is passed to the hooks as the raw string. The helper below receives it
				// converted by DWLFunctionUtils.getLongFromString.
				preData.setInquiryParams(new String[] { codeTableName, langId });

				preExecute(preData);
				helper = (IAdminCodeTableHelper) DWLAdminClassFactory
						.getDWLAdminComponent("admin_component_codetable");
				Vector codeTypes = helper.getAllCodeTypesByLangId(codeTableName,
						DWLFunctionUtils.getLongFromString(langId), control);
				if (codeTypes == null || codeTypes.size() == 0) {
					DWLExceptionUtils.addErrorToStatus(status, 9L,
							"111", "READERR",
							"10201",
							control, errHandler);
				} else {
					preData.setCurrentObject(codeTypes);
					// Call Post Data
					postExecute(preData);
					status.setStatus(0L);

					response.setData(preData.getCurrentObject());
				}
				response.setStatus(status);

			} catch (DWLBaseException e) {
				DWLExceptionUtils.handleDWLBaseException(e, response, logger);
			} catch (Exception e) {
				DWLExceptionUtils.handleException(e, status, response, 9L,
						"1077", "READERR",
						"13606", control, logger
								, 200, errHandler);
			}
		} else {
			// On the delegated path only, a blank or null langId falls back to the "langId" entry
			// of the control.
			if (!StringUtils.isNonBlank(langId)) {
				langId = (String) control.get("langId");
			}
			initDWLCodeTableManager("getAllCodeTypesByLangId");

			response = dwlCodeTableManager.getAllCodeTypesByLangId(codeTableName, langId, control);
		}

		return response;

	}

	/*
	 * Runs the pre-execution hooks, calls the corresponding method on the code
	 * table component obtained from the class factory and then runs the
	 * post-execution hooks.
	 */
	public DWLResponse getAllCodeTableRecordsByCriteria(AdminEObjCodeTableCommon criteria) {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		IAdminCodeTableHelper helper = null;
		DWLPrePostObject preData = new DWLPrePostObject();
		try {
			// Call Pre-Data
			preData.setActionCategoryString("view");
			preData.setCurrentTransactionName("getAllCodeTableRecordsByCriteria_CONTROLLER");
			preData.setDWLControl(criteria.getControl());
			preData.setProcessLevel("Controller");
			preData.setValidationFlag(true);

			preData.setStatus(status);
			// The pre hooks get the criteria object itself. Once the search returns, it is
			// replaced by the result vector.
			preData.setCurrentObject(criteria);

			preExecute(preData);
			helper = (IAdminCodeTableHelper) DWLAdminClassFactory
					.getDWLAdminComponent("admin_component_codetable");
			// Unlike the by-name reads, this search runs with validation on, so the pre hooks may
			// reject the criteria.
			Vector codeTypes = helper.getAllCodeTableRecordsByCriteria(criteria);
			if (codeTypes == null || codeTypes.isEmpty() || codeTypes.size() == 0) {
				DWLExceptionUtils.addErrorToStatus(status, 9L,
						"111", "READERR",
						"10201",
						criteria.getControl(), errHandler);
			} else {
				preData.setCurrentObject(codeTypes);
				// Call Post Data
				postExecute(preData);
				status.setStatus(0L);
				response.setData(preData.getCurrentObject());
			}
			response.setStatus(status);

		} catch (DWLBaseException e) {
			DWLExceptionUtils.handleDWLBaseException(e, response, logger);
		} catch (Exception e) {
			DWLExceptionUtils.handleException(e, status, response, 9L,
					"1077", "READERR",
					"13606", criteria.getControl(), logger
							, 200, errHandler);
		}
		return response;

	}

	public DWLResponse getCodeType(String codeTableName, String tp_cd, String lang_id, DWLControl control) {

		DWLResponse response = null;

		if (isAdminCodeTable(codeTableName)) {
			codeTableName = adminCodeTableClassName(codeTableName);

			DWLStatus status = new DWLStatus();
			response = new DWLResponse();
			IAdminCodeTableHelper helper = null;
			DWLPrePostObject preData = new DWLPrePostObject();
			try {
				// Call Pre-Data
				preData.setActionCategoryString("view");
				preData.setCurrentTransactionName("getCodeType_CONTROLLER");
				preData.setDWLControl(control);
				preData.setProcessLevel("Controller");
				preData.setValidationFlag(false);

				preData.setStatus(status);
				preData.setInquiryParams(new String[] { codeTableName, tp_cd, lang_id });

				preExecute(preData);
				helper = (IAdminCodeTableHelper) DWLAdminClassFactory
						.getDWLAdminComponent("admin_component_codetable");
				AdminEObjCodeTableCommon codeType = null;

				// Instantiate the entity class to find out whether its key column is numeric (tp_cd)
				StringBuffer str = new StringBuffer("AdminEObj").append(codeTableName);
				String strEntityModulePath = DWLAdminServiceProperties.getProperty(str.toString());
				str.insert(0, strEntityModulePath + ".");
				// A fresh instance is created only to read allColumnsMap. A missing property or
				// class surfaces as an exception handled by the generic catch with message 13606.
				Map map = ((AdminEObjCodeTableCommon) Class.forName(str.toString()).newInstance()).allColumnsMap();
				// Tables with a "tp_cd" column are looked up by a numeric key parsed from tp_cd.
				// The others are looked up by the string as given.
				if (map.containsKey("tp_cd")) {
					codeType = helper.getCodeTableRecord(codeTableName, DWLFunctionUtils.getLongFromString(tp_cd),
							DWLFunctionUtils.getLongFromString(lang_id), control);
				} else {
					codeType = helper.getCodeTableRecord(codeTableName, tp_cd,
							DWLFunctionUtils.getLongFromString(lang_id), control);
				}

				// When no record matches, the same empty-result path is taken as for the list
				// reads: error 10201, no post hooks and no data.
				if (codeType == null) {
					DWLExceptionUtils.addErrorToStatus(status, 9L,
							"111", "READERR",
							"10201",
							control, errHandler);
				} else {
					preData.setCurrentObject(codeType);
					// Call Post Data
					postExecute(preData);
					status.setStatus(0L);

					response.setData(preData.getCurrentObject());
				}
				response.setStatus(status);
			} catch (DWLBaseException e) {
				DWLExceptionUtils.handleDWLBaseException(e, response, logger);
			} catch (Exception e) {
				DWLExceptionUtils.handleException(e, status, response, 9L,
						"1077", "READERR",
						"13606", control, logger
								, 200, errHandler);
			}
		} else {
			initDWLCodeTableManager("getCodeType");

			response = dwlCodeTableManager.getCodeType(codeTableName, tp_cd, lang_id, control);
		}

		return response;
	}

	/**
	 * Returns true for the 25 admin names, matched without regard to case. This list and the one
	 * in adminCodeTableClassName hold the same names, so any name accepted here is found there.
	 */
	private boolean isAdminCodeTable(String codeTableName) {

		return (codeTableName.equalsIgnoreCase("CdAccessorTp") || codeTableName.equalsIgnoreCase("CdProdTp")
				|| codeTableName.equalsIgnoreCase("CdAccessorKeyTp")
				|| codeTableName.equalsIgnoreCase("CdAttributeTp")
				|| codeTableName.equalsIgnoreCase("CdAssertRuleTp") || codeTableName.equalsIgnoreCase("CdBusinessTxTp")
				|| codeTableName.equalsIgnoreCase("CdConditionTp") || codeTableName.equalsIgnoreCase("CdConditionValTp")
				|| codeTableName.equalsIgnoreCase("CdDWLProductTp")
				|| codeTableName.equalsIgnoreCase("CdErrMessageTp") || codeTableName.equalsIgnoreCase("CdErrSeverityTp")
				|| codeTableName.equalsIgnoreCase("CdErrTypeTp") || codeTableName.equalsIgnoreCase("CdFailActionTp")
				|| codeTableName.equalsIgnoreCase("CdPermissionTp") || codeTableName.equalsIgnoreCase("CdSuspectTp")
				|| codeTableName.equalsIgnoreCase("CdOperatorTp") || codeTableName.equalsIgnoreCase("CdOperandTp")
				|| codeTableName.equalsIgnoreCase("CdConstraintTp") || codeTableName.equalsIgnoreCase("CdDataActionTp")
				|| codeTableName.equalsIgnoreCase("ComponentType") 
				|| codeTableName.equalsIgnoreCase("CdDWLTableTp") || codeTableName.equalsIgnoreCase("CdDWLColumnTp")
				|| codeTableName.equalsIgnoreCase("CdTxParamTp") || codeTableName.equalsIgnoreCase("CdCardinalityTp")
				|| codeTableName.equalsIgnoreCase("CdInternalTxnTp"));

	}

	/**
	 * Returns the admin code table name in the letter case of its entity class, or the given name
	 * when it is not in the admin list.
	 */
	private static String adminCodeTableClassName(String codeTableName) {
		// Class.forName in getCodeType is case sensitive, so names are mapped back to this
		// spelling. A name added to isAdminCodeTable must also be added here.
		String[] names = { "CdAccessorTp", "CdProdTp", "CdAccessorKeyTp", "CdAttributeTp", "CdAssertRuleTp",
				"CdBusinessTxTp", "CdConditionTp", "CdConditionValTp", "CdDWLProductTp", "CdErrMessageTp",
				"CdErrSeverityTp", "CdErrTypeTp", "CdFailActionTp", "CdPermissionTp", "CdSuspectTp", "CdOperatorTp",
				"CdOperandTp", "CdConstraintTp", "CdDataActionTp", "ComponentType", "CdDWLTableTp", "CdDWLColumnTp",
				"CdTxParamTp", "CdCardinalityTp", "CdInternalTxnTp" };
		for (int i = 0; i < names.length; i++) {
			if (names[i].equalsIgnoreCase(codeTableName)) {
				return names[i];
			}
		}
		// This is reached only for names outside the list. Callers in this class call it only
		// after isAdminCodeTable has matched.
		return codeTableName;
	}

	/**
	 * The argument is a method name used as a property key, not a table name. Each delegating
	 * method passes its own name.
	 */
	private void initDWLCodeTableManager(String codeTableName) {

		try {
			// The property is read only while the field is null. Later calls with other keys reuse
			// the first instance.
			if (null == dwlCodeTableManager) {
				dwlCodeTableManager = (IDWLCodeTableManager) Class
						.forName(DWLCommonProperties.getProperty(codeTableName)).newInstance();
			}
		} catch (Exception e) {
			// A missing or bad property, or a class that fails to load or instantiate, falls back
			// to the default DWLCodeTableManager.
			dwlCodeTableManager = new DWLCodeTableManager();
		}

	}
	
	public DWLResponse getAllCodeTypesByLocale(String codeTableName, String locale, DWLControl control) {

		DWLResponse response = null;
		DWLStatus status = new DWLStatus();
		if (isAdminCodeTable(codeTableName)) {
			codeTableName = adminCodeTableClassName(codeTableName);

			response = new DWLResponse();
			IAdminCodeTableHelper helper = null;
			DWLPrePostObject preData = new DWLPrePostObject();
			try {
				// Call Pre-Data
				preData.setActionCategoryString("view");
				preData.setCurrentTransactionName("getAllCodeTypesByLandId_CONTROLLER");
				preData.setDWLControl(control);
				preData.setProcessLevel("Controller");
				preData.setValidationFlag(false);

				preData.setStatus(status);
				preData.setInquiryParams(new String[] { codeTableName, locale });

				preExecute(preData);
				helper = (IAdminCodeTableHelper) DWLAdminClassFactory
						.getDWLAdminComponent("admin_component_codetable");
				// Records are read by the locale string through the helper. Empty results get the
				// same READERR status as the other reads.
				Vector codeTypes = helper.getAllCodeTableRecords(codeTableName, locale, control);
				if (codeTypes == null || codeTypes.size() == 0) {
					DWLExceptionUtils.addErrorToStatus(status, 9L,
							"111", "READERR",
							"10201",
							control, errHandler);
				} else {
					preData.setCurrentObject(codeTypes);
					// Call Post Data
					postExecute(preData);
					status.setStatus(0L);
					response.setData(preData.getCurrentObject());
				}
				response.setStatus(status);

			} catch (DWLBaseException e) {
				DWLExceptionUtils.handleDWLBaseException(e, response, logger);
			} catch (Exception e) {
				DWLExceptionUtils.handleException(e, status, response, 9L,
						"1077", "READERR",
						"13606", control, logger
								, 200, errHandler);
			}
		} else {
			initDWLCodeTableManager("getAllCodeTypesByLocale");

			response = dwlCodeTableManager.getAllCodeTypesByLocale(codeTableName, locale, control);
		}

		return response;
	}

	/**
	 * Reloads the given code table for the language of the control and returns
	 * its records. Non-admin code tables are delegated to the configured code
	 * table manager.
	 */
	public DWLResponse reloadAllCodeTypes(String codeTableName, DWLControl control) {
		DWLResponse response = null;
		// The language is read from the control before the branch. The delegated path does not use
		// it, because the delegate gets the control itself.
		String langId = (String) control.get("langId");
		if (isAdminCodeTable(codeTableName)) {
			codeTableName = adminCodeTableClassName(codeTableName);

			DWLStatus status = new DWLStatus();
			response = new DWLResponse();
			IAdminCodeTableHelper helper = null;
			DWLPrePostObject preData = new DWLPrePostObject();
			try {
				// Call Pre-Data
				preData.setActionCategoryString("view");
				preData.setCurrentTransactionName("reloadAllCodeTypes_CONTROLLER");
				preData.setDWLControl(control);
				preData.setProcessLevel("Controller");
				preData.setValidationFlag(false);

				preData.setStatus(status);
				preData.setInquiryParams(new String[] { codeTableName });

				preExecute(preData);
				helper = (IAdminCodeTableHelper) DWLAdminClassFactory
						.getDWLAdminComponent("admin_component_codetable");
				// The cache for the table is reloaded in the control's language. A null or
				// non-numeric langId makes new Long throw, which the generic catch handles.
				helper.reloadAllCodeTypes(codeTableName, new Long(langId));
				// After the reload, the records are read back with the control, not with langId.
				// The response reflects what the helper now returns for that control.
				Vector codeTypes = helper.getAllCodeTableRecords(codeTableName, control);
				if (codeTypes == null || codeTypes.isEmpty() || codeTypes.size() == 0) {
					DWLExceptionUtils.addErrorToStatus(status, 9L,
							"111", "READERR",
							"10201",
							control, errHandler);
				} else {
					preData.setCurrentObject(codeTypes);
					// Call Post Data
					postExecute(preData);
					status.setStatus(0L);
					response.setData(preData.getCurrentObject());
				}
				response.setStatus(status);

			} catch (DWLBaseException e) {
				DWLExceptionUtils.handleDWLBaseException(e, response, logger);
			} catch (Exception e) {
				// This catch differs from the other methods. It adds error 12200 with type 4 and
				// the exception's localized message, then sets the status itself.
				DWLExceptionUtils.addErrorToStatus(e, status, 9L,
						"4",
						"READERR", "12200",
						control, new String[0], e.getLocalizedMessage(), errHandler);

				response.setStatus(status);
			}
		} else {
			initDWLCodeTableManager("reloadAllCodeTypes");

			response = dwlCodeTableManager.reloadAllCodeTypes(codeTableName, control);
		}

		return response;
	}

	/**
	 * Passes when langTpCd is one of the keys of the language hierarchy. The keys are compared as
	 * strings, for example 100L is checked as "100".
	 */
	private void checkIsLanguageExist(Long langTpCd, Long langId, DWLControl control) throws DWLBaseException {
		if (langTpCd == null || !(LocaleHelper.getLanguageHierarchy().keySet().contains(langTpCd.toString()))) {
			DWLStatus status = new DWLStatus();
			DWLBaseException baseExp = new DWLBaseException();
			Hashtable hashList = new Hashtable();
			Long ServerLangId = null;
			// The only caller in this class passes null for langId. The server locale's language
			// is therefore what fills the "langId" parameter of message 4936.
			if (langId == null) {
				ServerLangId = LocaleHelper.getLanguage(LocaleHelper.resolveLocale(LocaleHelper.getServerLocale()));
			}
			hashList.put("langId", ServerLangId.toString());
			// The message is resolved with component "1077", type FVERR and code 4936. The
			// hashtable supplies its "langId" substitution.
			DWLError error = errHandler.getErrorMessage("1077",
					"FVERR",
					"4936", hashList, new String[] {});
			status.setStatus(9L);
			status.addError(error);
			baseExp.setStatus(status);
			// The exception carries a severity 9 status holding this one error. In addCodeType the
			// DWLBaseException catch copies it into the response.
			throw baseExp;
		}
	}

}
