/*
 * Serves code table rows for administration: reads come from a static cache built per table, and
 * adds and updates go to the database through an inner accessor that builds SQL by reflection over
 * the table's EObj class. Public methods validate their arguments, wrap the work in
 * preExecute/postExecute with a DWLPrePostObject, and turn other failures into DWLBaseException
 * through DWLExceptionUtils. A read goes getCache, then cacheCodeTable, then the accessor query,
 * then buildCodeValueMap or buildFallBackCodeValueMap. A write goes through the accessor and then
 * resetGroup drops that table's cache entry, so the next read reloads it. Each table's EObj class
 * name is the package from admin service properties plus ".AdminEObj" plus the table name.
 */
package com.dalmeto.base.admin.codetable.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.IDWLComponent;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.codetable.AdminEObjCdDWLColumnTp;
import com.dalmeto.base.admin.codetable.AdminEObjCdDWLTableTp;
import com.dalmeto.base.admin.codetable.AdminEObjCodeTableCommon;
import com.dalmeto.base.admin.codetable.IAdminEObjCodeTableLanguageSupport;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.common.DWLAdminServiceProperties;
import com.dalmeto.base.codetable.helper.CodeTableCache;
import com.dalmeto.base.db.DBProperties;
import com.dalmeto.base.db.Query;
import com.dalmeto.base.db.SQLInput;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLDataInvalidException;
import com.dalmeto.base.exception.DWLDuplicateKeyException;
import com.dalmeto.base.exception.DWLInsertException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateFormatter;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.LocaleHelper;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * preExecute, postExecute and errHandler are used here without being declared in this class, so
 * they come from DWLAdminCommonComponent. The instance state is the packageNames memo. The cache
 * and the accessor are static and shared by every instance.
 */
public class AdminCodeTableHelper extends DWLAdminCommonComponent implements IAdminCodeTableHelper {

	/**
	 * Shared code table accessor, created on first use.
	 */
	private static IAdminCodeTableAccessor ctAccessor = null;
	/**
	 * AdminCodeTableAccessor is a non-static inner class, so it needs an enclosing instance. The
	 * static getDWLAdminAccessor uses this instance for that, and the accessor then reaches
	 * getPackageName, packageNames and throwFatalError through it.
	 */
	private static AdminCodeTableHelper adminCodeTableHelper = new AdminCodeTableHelper();
	/**
	 * Not read by getPackageName, which keeps the package of each table in packageNames.
	 */
	private String packageName = "";
	/**
	 * Package of each code table read so far: the key is the code table name, the value is its
	 * package name.
	 */
	private Map packageNames = Collections.synchronizedMap(new HashMap());

	/**
	 * Cached code tables: the key is the code table name, the value is its
	 * CodeTableCache.
	 */
	private static Hashtable codeTablesGroup;

	private static final IDWLLogger logger = DWLLoggerManager.getLogger(AdminCodeTableHelper.class);
	/**
	 * These bundles are passed to ResourceBundleHelper.resolve along with the message keys below
	 * to build localized error text. The keys name resource entries and are not the messages
	 * themselves.
	 */
	private static final String ADMIN_SERVICES_CODETABLE_BUNDLE = "com.dalmeto.base.admin.nl.AdminServicesCodeTableStrings";
	private static final String ADMIN_SERVICES_BUNDLE = "com.dalmeto.base.admin.nl.AdminServicesStrings";
	private static final String EXCEPTION_EOBJ_NOTSET = "Exception_AdminCodeTableHelper_EobjNotSet";
	private static final String EXCEPTION_NULL_NAME = "Exception_AdminCodeTableHelper_CodeNameIsNUll";
	private static final String EXCEPTION_NULL_TYPE = "Exception_AdminCodeTableHelper_CodeTypeIsNUll";
	private static final String EXCEPTION_NULL_CODETABLENAME = "Exception_AdminCodeTableHelper_CodeTableNameIsNUll";
	private static final String EXCEPTION_VALID_CODETABLENAME = "Exception_AdminCodeTableHelper_CodeTableNameIsValid";
	private static final String EXCEPTION_NULL_LANGTYPEWITHID = "Exception_AdminCodeTableHelper_LangTypeIsNullWithId";
	private static final String EXCEPTION_NULL_LANGTYPEWITHOUTID = "Exception_AdminCodeTableHelper_LangTypeIsNullWithoutId";
	private static final String EXCEPTION_DUPLICATE_KEY = "Exception_Shared_DuplicateKey";
	private static final String EXCEPTION_NO_UPRECORD = "Exception_Shared_NoUpdate";
	private static final String EXCEPTION_CANNOT_HANDLE = "Exception_AdminCodeTableHelper_CanNotHandle";
	private static final String EXCEPTION_REFLECTION = "Exception_Shared_Reflection";

	/**
	 * This function is called to fetch all code table rows.
	 * 
	 * @param codeTableName
	 * @param control
	 * @return Vector, which contains all code types
	 */
	public Vector getAllCodeTableRecords(String codeTableName, DWLControl control)
			throws DWLBaseException {
		// The result starts as an empty Vector, so a path that ends without a lookup still returns
		// an empty Vector and not null.
		Vector codeTableRecords = new Vector();
		DWLStatus status = new DWLStatus();
		DWLPrePostObject pp = new DWLPrePostObject();
		try {
			// The name check runs inside the try. A DWLBaseException thrown by checkCodeTableName
			// is therefore caught by the generic handler below and rewrapped as a read error,
			// unlike the single-record getters, which rethrow it unchanged.
			checkCodeTableName(codeTableName, control);
			// This sets up the pre/post context: "view" category, a component-level transaction
			// name, validation off, and the table name as the only inquiry parameter that pre and
			// post steps can inspect.
			pp.setActionCategoryString("view");
			pp
					.setCurrentTransactionName("getAllCodeTableRecords" + "_COMPONENT");
			pp.setDWLControl(control);
			pp.setProcessLevel("Component");
			pp.setValidationFlag(false);
			pp.setStatus(status);
			pp.setInquiryParams(new String[] { codeTableName });
			preExecute(pp);
			// preExecute may set the skip flag and place its own result in pp. In that case
			// postExecute still runs, and that object is returned instead of the cached rows.
			if (pp.isSkipExecutionFlag()) {
				postExecute(pp);
				return (Vector) pp.getCurrentObject();
			}
			// The rows come from the shared cache, which is loaded on first use. They are stored
			// in pp so postExecute works on the real result.
			codeTableRecords = handleGetAllCodeTableRecords(codeTableName, control);
			pp.setCurrentObject(codeTableRecords);
			postExecute(pp);
		} catch (Exception e) {
			// Any failure is reported as a DWLReadException carrying the original exception text,
			// through the component's errHandler.
			DWLExceptionUtils.throwDWLBaseException(e, new DWLReadException(e
					.getMessage()), status, 9L,
					"1077", "READERR",
					"13606", control,
					new String[0], e.toString(),
					errHandler);
		}
		return codeTableRecords;
	}

	/**
	 * Retrieve code table rows meeting a search criteria, built from the
	 * non-empty meta data fields of the given object.
	 * 
	 * @param codeTableCommon
	 *            code table object holding the search criteria
	 * @return Vector
	 */
	public Vector getAllCodeTableRecordsByCriteria(AdminEObjCodeTableCommon codeTableCommon)
			throws DWLBaseException {
		Vector codeTypes = new Vector();
		DWLStatus status = new DWLStatus();
		DWLPrePostObject pp = new DWLPrePostObject();

		// This check sits outside the try, so an all-empty criteria object raises its own error
		// directly and is not rewrapped by the read handler below.
		checkCriteriaEObj(codeTableCommon);
		try {
			pp.setActionCategoryString("view");
			pp.setCurrentTransactionName("getAllCodeTableRecordsByCriteria"
					+ "_COMPONENT");
			pp.setDWLControl(codeTableCommon.getControl());
			pp.setProcessLevel("Component");
			// Unlike the plain getters, this one turns validation on for the pre/post steps and
			// passes the criteria object itself instead of inquiry parameters.
			pp.setValidationFlag(true);
			pp.setStatus(status);
			pp.setCurrentObject(codeTableCommon);
			preExecute(pp);
			if (pp.isSkipExecutionFlag()) {
				postExecute(pp);
				return (Vector) pp.getCurrentObject();
			}
			// The accessor is created lazily. This assignment stores the same shared instance that
			// getDWLAdminAccessor keeps.
			ctAccessor = getDWLAdminAccessor();

			// Only non-empty criteria are kept. For example, metaDataMap {name:"Active", tp_cd:""}
			// becomes {name:"Active"}, so the generated WHERE clause has one "a.<name column>=?"
			// condition bound to "Active".
			Map metaCopy = new HashMap();
			String key = "";
			String value = "";
			String method = "";

			Iterator metaIte = codeTableCommon.metaDataMap.keySet().iterator();
			while (metaIte.hasNext()) {
				key = (String) metaIte.next();
				value = (String) codeTableCommon.metaDataMap.get(key);
				if (!DWLFunctionUtils.isEmpty(value))
					metaCopy.put(key, value);
			}

			// This goes straight to the database through the accessor. It bypasses the code table
			// cache, so rows changed outside this component are seen here at once.
			codeTypes = ctAccessor.getCodeTableRecordsWithCriteria(codeTableCommon
					.retrieveCodeTableName(), metaCopy, codeTableCommon.getControl());

			pp.setCurrentObject(codeTypes);
			postExecute(pp);
		} catch (Exception e) {
			// The error detail names the table being searched, because the criteria object carries
			// the table name and not the caller.
			DWLExceptionUtils.throwDWLBaseException(e, new DWLReadException(e
					.getMessage()), status, 9L,
					"1077", "READERR",
					"13606", codeTableCommon.getControl(),
					new String[0], new StringBuffer(
							"table name:").append(codeTableCommon.retrieveCodeTableName())
							.toString(), errHandler);
		}
		return codeTypes;

	}

	/**
	 * Returns every record for one language of a language-aware table, or all records of a table
	 * without language support. checkLangTP requires a language value for the first kind and
	 * rejects one for the second.
	 */
	public Vector getAllCodeTypesByLangId(String codeTableName,
			Long langTypeCodeValue, DWLControl control) throws DWLBaseException {
		Vector codeTableRecords = new Vector();
		DWLStatus status = new DWLStatus();
		DWLPrePostObject pp = new DWLPrePostObject();
		try {
			// Table name checks run before the language check, because checkLangTP loads the
			// table's EObj class and needs a resolvable name.
			checkCodeTableName(codeTableName, control);
			checkLangTP(codeTableName, langTypeCodeValue, control);

			pp.setActionCategoryString("view");
			pp
					.setCurrentTransactionName("getAllCodeTypesByLangId" + "_COMPONENT");
			pp.setDWLControl(control);
			pp.setProcessLevel("Component");
			pp.setValidationFlag(false);
			pp.setStatus(status);
			// The language id is passed to the pre/post steps as a string, next to the table name.
			pp.setInquiryParams(new String[] { codeTableName,
					DWLFunctionUtils.getStringFromLong(langTypeCodeValue) });
			preExecute(pp);
			if (pp.isSkipExecutionFlag()) {
				postExecute(pp);
				return (Vector) pp.getCurrentObject();
			}
			codeTableRecords = handleGetAllCodeTableRecordsByLangId(codeTableName,
					langTypeCodeValue, control);
			pp.setCurrentObject(codeTableRecords);
			postExecute(pp);
		} catch (Exception e) {
			DWLExceptionUtils.throwDWLBaseException(e, new DWLReadException(e
					.getMessage()), status, 9L,
					"1077", "READERR",
					"13606", control,
					new String[0], e.toString(),
					errHandler);
		}
		return codeTableRecords;
	}

	/**
	 * This function takes codeTableName, codeCodeValue, langTypeCodeValue,
	 * returns corresponding code record.
	 * 
	 * @param codeTableName
	 * @param codeCodeValue
	 * @param langTypeCodeValue
	 * @param control
	 */
	public AdminEObjCodeTableCommon getCodeTableRecord(String codeTableName,
			Long codeCodeValue, Long langTypeCodeValue, DWLControl control)
			throws DWLBaseException {
		AdminEObjCodeTableCommon codeTableObj = null;
		DWLStatus status = new DWLStatus();
		DWLPrePostObject pp = new DWLPrePostObject();
		try {
			// Three checks in order: table name, non-null code value, then language rules for this
			// table. Each throws DWLBaseException on failure.
			checkCodeTableName(codeTableName, control);
			checkCodeTP(codeCodeValue, control);
			checkLangTP(codeTableName, langTypeCodeValue, control);

			pp.setActionCategoryString("view");
			pp.setCurrentTransactionName("getCodeTableRecord" + "_COMPONENT");
			pp.setDWLControl(control);
			pp.setProcessLevel("Component");
			pp.setValidationFlag(false);
			pp.setStatus(status);
			pp.setInquiryParams(new String[] { codeTableName,
					DWLFunctionUtils.getStringFromLong(codeCodeValue),
					DWLFunctionUtils.getStringFromLong(langTypeCodeValue) });
			preExecute(pp);
			if (pp.isSkipExecutionFlag()) {
				postExecute(pp);
				return (AdminEObjCodeTableCommon) pp.getCurrentObject();
			}
			// The lookup is by code value in the cache. It returns null when the value is not
			// present for that language.
			codeTableObj = handleGetCodeTableRecord(codeTableName, codeCodeValue,
					langTypeCodeValue, control);
			pp.setCurrentObject(codeTableObj);
			postExecute(pp);
		} catch (DWLBaseException dwlbe) {
			throw dwlbe;
		} catch (Exception e) {
			DWLExceptionUtils.throwDWLBaseException(e, new DWLReadException(e
					.getMessage()), status, 9L,
					"1077", "READERR",
					"13606", control,
					new String[0], e.toString(),
					errHandler);
		}
		return codeTableObj;
	}

	/**
	 * This function takes codeTableName, codeTXName, langTypeCodeValue, return
	 * corresponding code record.
	 * 
	 * @param codeTableName
	 * @param codeTXName
	 * @param langTypeCodeValue
	 * @param control
	 * @return AdminEObjCodeTableCommon
	 */
	public AdminEObjCodeTableCommon getCodeTableRecord(String codeTableName,
			String codeTXName, Long langTypeCodeValue, DWLControl control)
			throws DWLBaseException {
		AdminEObjCodeTableCommon codeTableObj = null;
		DWLStatus status = new DWLStatus();
		DWLPrePostObject pp = new DWLPrePostObject();
		try {
			checkCodeTableName(codeTableName, control);
			// checkCodeName rejects null and whitespace-only names before any cache access.
			checkCodeName(codeTXName, control);
			checkLangTP(codeTableName, langTypeCodeValue, control);

			pp.setActionCategoryString("view");
			pp.setCurrentTransactionName("getCodeTableRecord" + "_COMPONENT");
			pp.setDWLControl(control);
			pp.setProcessLevel("Component");
			pp.setValidationFlag(false);
			pp.setStatus(status);
			pp.setInquiryParams(new String[] { codeTableName, codeTXName,
					DWLFunctionUtils.getStringFromLong(langTypeCodeValue) });
			preExecute(pp);
			if (pp.isSkipExecutionFlag()) {
				postExecute(pp);
				return (AdminEObjCodeTableCommon) pp.getCurrentObject();
			}
			// Several records can share a name. The name lookup returns the first one cached under
			// that name.
			codeTableObj = handleGetCodeTableRecord(codeTableName, codeTXName,
					langTypeCodeValue, control);

			pp.setCurrentObject(codeTableObj);
			postExecute(pp);
		} catch (DWLBaseException dwlbe) {
			throw dwlbe;
		} catch (Exception e) {
			DWLExceptionUtils.throwDWLBaseException(e, new DWLReadException(e
					.getMessage()), status, 9L,
					"1077", "READERR",
					"13606", control,
					new String[0], e.toString(),
					errHandler);
		}
		return codeTableObj;
	}

	/**
	 * This function takes codeTableName, codeTXCodeValue, codeTXName,
	 * langTypeCodeValue, check whether (codeTXCodeValue, codeTXName) is a valid
	 * pair of code.
	 */
	public boolean isMatchingCodeIDandName(String codeTableName,
			Long codeTPCodeValue, String codeName, Long langTypeCodeValue,
			DWLControl control) throws DWLBaseException {
		boolean isValidRes = false;
		try {
			checkCodeTableName(codeTableName, control);
			checkCodeTP(codeTPCodeValue, control);
			checkCodeName(codeName, control);
			checkLangTP(codeTableName, langTypeCodeValue, control);
			// No pre/post processing is done here. The record is read straight from the cache by
			// code value, and the name is compared afterwards.
			AdminEObjCodeTableCommon codeObj = handleGetCodeTableRecord(codeTableName,
					codeTPCodeValue, langTypeCodeValue, control);

			// The name match ignores case, so "Active" matches a cached name "ACTIVE". A missing
			// record counts as no match.
			if (codeObj != null && codeName.equalsIgnoreCase(codeObj.getname())) {
				// When the record has an expiry_dt entry, it stays valid only if that value is
				// blank or lies after the current time. For example, an expiry one hour in the
				// past gives false, and one hour ahead gives true.
				if (codeObj.metaDataMap().containsKey("expiry_dt")) {
					String expDate = (String) codeObj.metaDataMap().get("expiry_dt");
					Timestamp expTimestamp = DWLDateFormatter.getTimestamp(expDate);
					if (!StringUtils.isNonBlank(expDate)
							|| expTimestamp.after(new Timestamp(System
									.currentTimeMillis()))) {
						isValidRes = true;
					} else
						isValidRes = false;
				} else
					isValidRes = true;
			} else
				isValidRes = false;
		} catch (DWLBaseException dwlbe) {
			throw dwlbe;
		} catch (Exception e) {
			DWLExceptionUtils.throwDWLBaseException(e, new DWLReadException(e
					.getMessage()), new DWLStatus(), 9L,
					"1077", "READERR",
					"13606", control,
					new String[0], e.toString(),
					errHandler);
		}
		return isValidRes;
	}

	/**
	 * This function takes codeTableName, codeValue and langTypeCodeValue, then
	 * check whether (codeValue, langTypeCodeValue) is valid.
	 */
	public boolean isValidCode(String codeTableName, Long codeTPCodeValue,
			Long langTypeCodeValue, DWLControl control) throws DWLBaseException {
		boolean isValidRes = false;
		try {
			checkCodeTableName(codeTableName, control);
			checkCodeTP(codeTPCodeValue, control);
			checkLangTP(codeTableName, langTypeCodeValue, control);

			// Like isMatchingCodeIDandName this skips pre/post processing. Validity depends only
			// on the cached record and its expiry date.
			AdminEObjCodeTableCommon codeObj = handleGetCodeTableRecord(codeTableName,
					codeTPCodeValue, langTypeCodeValue, control);

			// A code value absent from the cache for this language is invalid. A record with no
			// expiry_dt key never expires.
			if (codeObj == null) {
				isValidRes = false;
			} else if (codeObj.metaDataMap().containsKey("expiry_dt")) {
				String expDate = (String) codeObj.metaDataMap().get("expiry_dt");
				Timestamp expTimestamp = DWLDateFormatter.getTimestamp(expDate);
				// A blank expiry value makes the code valid. Otherwise the parsed timestamp must
				// be after now, as in isMatchingCodeIDandName.
				if (!StringUtils.isNonBlank(expDate)
						|| expTimestamp.after(new Timestamp(System.currentTimeMillis()))) {
					isValidRes = true;
				} else
					isValidRes = false;
			} else
				isValidRes = true;

		} catch (DWLBaseException dwlbe) {
			throw dwlbe;
		} catch (Exception e) {
			DWLExceptionUtils.throwDWLBaseException(e, new DWLReadException(e
					.getMessage()), new DWLStatus(), 9L,
					"1077", "READERR",
					"13606", control,
					new String[0], e.toString(),
					errHandler);
		}
		return isValidRes;
	}

	/**
	 * Adds one code table record and resets the cached code table.
	 * 
	 * @param codeRecMetadata
	 * @throws DWLBaseException
	 * @return the added record
	 */
	public AdminEObjCodeTableCommon addCodeTableRecord(AdminEObjCodeTableCommon codeRecMetadata)
			throws DWLBaseException {
		DWLStatus status = new DWLStatus();
		DWLPrePostObject pp = new DWLPrePostObject();

		try {

			pp.setActionCategoryString("add");
			pp.setCurrentObject(codeRecMetadata);
			pp.setCurrentTransactionName("addCodeTableRecord" + "_COMPONENT");
			// The control used for pre/post processing and errors comes from the record itself.
			// The record must therefore carry a DWLControl before this call.
			pp.setDWLControl(codeRecMetadata.getControl());
			pp.setProcessLevel("Component");
			pp.setValidationFlag(true);
			pp.setStatus(status);
			preExecute(pp);
			// When pre processing skips the insert, the record is returned as given with the
			// status attached. Nothing is written and the cache is left untouched.
			if (pp.isSkipExecutionFlag()) {
				postExecute(pp);
				codeRecMetadata.setStatus(status);
				return codeRecMetadata;
			}

			// When PK's values are provided through client call, they should
			// be honoured. When they are not supplied, the accessor generates them.
			String suppliedIdPK = getSuppliedIdPKFromBObj(codeRecMetadata);
			if (suppliedIdPK != null && !suppliedIdPK.trim().equals("")) {
				if (codeRecMetadata.primaryKeys().contains("name")) {
					codeRecMetadata.setname(suppliedIdPK);
				} else
					codeRecMetadata.settp_cd(suppliedIdPK);
			}

			ctAccessor = getDWLAdminAccessor();

			// The accessor fills primary keys that are still null, stamps last_update_dt and
			// inserts. It returns the object that holds the generated keys.
			codeRecMetadata = ctAccessor.addCodeTableRecord(codeRecMetadata);
			pp.setCurrentObject(codeRecMetadata);
			postExecute(pp);
			// addRecord and the status are applied only after postExecute has seen the inserted
			// object.
			codeRecMetadata.addRecord();
			codeRecMetadata.setStatus(status);
			// reset cached CodeTable
			resetGroup(codeRecMetadata.retrieveCodeTableName());
		} catch (DWLDuplicateKeyException dke) {
			throw dke;
		} catch (DWLBaseException dwlbe) {
			throw dwlbe;
		} catch (Exception e) {
			// Unexpected failures become DWLInsertException. The detail holds the table name
			// followed by the original exception text.
			DWLExceptionUtils.throwDWLBaseException(e, new DWLInsertException(),
					status, 9L, "1077",
					"INSERR", "13600",
					codeRecMetadata.getControl(), new String[0],
					new StringBuffer("table name: ").append(
							codeRecMetadata.retrieveCodeTableName()).append(", ").append(
							e.toString()).toString(), errHandler);
		}
		return codeRecMetadata;
	}

	/**
	 * Updates one code table record through the accessor. The accessor first checks that the
	 * record's last_update_dt still matches its before image.
	 */
	public AdminEObjCodeTableCommon updateCodeType(AdminEObjCodeTableCommon codeRecMetadata)
			throws DWLBaseException {
		DWLStatus status = new DWLStatus();
		DWLPrePostObject pp = new DWLPrePostObject();
		try {
			pp.setActionCategoryString("update");
			pp.setCurrentObject(codeRecMetadata);
			pp.setCurrentTransactionName("updateCodeTableRecord" + "_COMPONENT");
			pp.setDWLControl(codeRecMetadata.getControl());
			pp.setProcessLevel("Component");
			pp.setValidationFlag(true);
			pp.setStatus(status);
			preExecute(pp);
			// A redundant object, as flagged by pre processing, is treated like a skip.
			// updateRecord and the status are still applied, but the database and the cache are
			// not touched.
			if (pp.isSkipExecutionFlag() || pp.isRedundantObject()) {
				postExecute(pp);
				codeRecMetadata.updateRecord();
				codeRecMetadata.setStatus(status);
				return codeRecMetadata;
			}

			// Invoke AdminAccessor method
			ctAccessor = getDWLAdminAccessor();

			// The accessor writes every non-key column, with the primary keys in the WHERE clause.
			// It throws when the timestamps differ or no row matches.
			codeRecMetadata = ctAccessor.updateCodeTableRecord(codeRecMetadata);

			pp.setCurrentObject(codeRecMetadata);
			postExecute(pp);

			codeRecMetadata.updateRecord();
			codeRecMetadata.setStatus(status);
			// reset cached CodeTable
			resetGroup(codeRecMetadata.retrieveCodeTableName());
		} catch (DWLBaseException dwlbe) {
			throw dwlbe;
		} catch (Exception e) {
			// Other failures become a DWLBaseException with the update error type and the table
			// name in the detail.
			DWLExceptionUtils.throwDWLBaseException(e, new DWLBaseException(e
					.getMessage()), status, 9L,
					"1077", "UPDERR",
					"13601", codeRecMetadata.getControl(),
					new String[0], new StringBuffer(
							"table name: ").append(codeRecMetadata.retrieveCodeTableName())
							.append(", ").append(e.toString()).toString(), errHandler);
		}
		return codeRecMetadata;
	}

	/**
	 * Get the code table accessor instance, creating it on first use.
	 */
	private static IAdminCodeTableAccessor getDWLAdminAccessor() {
		// The accessor is created once and then reused. It holds a Query and the SQL state of the
		// statement being built.
		if (ctAccessor == null) {
			ctAccessor = adminCodeTableHelper.new AdminCodeTableAccessor();
		}
		return ctAccessor;
	}

	/**
	 * Get package name to create EObj object
	 */
	private String getPackageName(String tableName, DWLControl control)
			throws DWLBaseException {

		// A package already read for this table name is reused.
		String packageName = (String) packageNames.get(tableName);
		if (!DWLFunctionUtils.isEmpty(packageName))
			return packageName;

		try {
			// The property key is "AdminEObj" plus the table name. For a table named CdXTp the key
			// is "AdminEObjCdXTp", and the class loaded later is that package plus
			// ".AdminEObjCdXTp".
			packageName = DWLAdminServiceProperties.getProperty(new StringBuffer(
					"AdminEObj").append(tableName).toString());
			if (!DWLFunctionUtils.isEmpty(packageName))
				packageNames.put(tableName, packageName);

		} catch (Exception e) {
			// A failing property lookup is reported as a read error whose message names the table,
			// using the EObj-not-set text.
			DWLExceptionUtils.throwDWLBaseException(e, new DWLReadException(e
					.getMessage()), new DWLStatus(), 9L,
					"1077", "READERR",
					"13603", control,
					new String[0], ResourceBundleHelper
							.resolve(ADMIN_SERVICES_CODETABLE_BUNDLE,
									EXCEPTION_EOBJ_NOTSET, new Object[] { tableName }),
					errHandler);
		}

		return packageName;
	}

	/**
	 * Check name field is null..
	 */
	private void checkCodeName(String codeName, DWLControl control)
			throws DWLBaseException {
		// Blank names are rejected as well as null, because the code trims before comparing.
		if (codeName == null || codeName.trim().equals("")) {
			DWLExceptionUtils
					.throwDWLBaseException(
							new Exception(ResourceBundleHelper.resolve(
									ADMIN_SERVICES_CODETABLE_BUNDLE,
									EXCEPTION_NULL_NAME)),
							new DWLReadException(
									ResourceBundleHelper.resolve(
											ADMIN_SERVICES_CODETABLE_BUNDLE,
											EXCEPTION_NULL_NAME)),
							new DWLStatus(), 9L,
							"1077",
							"READERR", "10202", control,
							new String[0],
							ResourceBundleHelper.resolve(
									ADMIN_SERVICES_CODETABLE_BUNDLE,
									EXCEPTION_NULL_NAME), errHandler);
		}
	}

	/**
	 * Check codeTP is null.
	 */
	private void checkCodeTP(Long codeTPCodeValue, DWLControl control)
			throws Exception {
		// Only null is rejected. Any Long value, including zero or a negative one, passes and may
		// simply not be found in the cache.
		if (codeTPCodeValue == null) {
			DWLExceptionUtils
					.throwDWLBaseException(
							new Exception(ResourceBundleHelper.resolve(
									ADMIN_SERVICES_CODETABLE_BUNDLE,
									EXCEPTION_NULL_TYPE)),
							new DWLReadException(
									ResourceBundleHelper.resolve(
											ADMIN_SERVICES_CODETABLE_BUNDLE,
											EXCEPTION_NULL_TYPE)),
							new DWLStatus(), 9L,
							"1077",
							"READERR", "10202", control,
							new String[0],
							ResourceBundleHelper.resolve(
									ADMIN_SERVICES_CODETABLE_BUNDLE,
									EXCEPTION_NULL_TYPE), errHandler);
		}
	}

	/**
	 * Check tablename is null and existing. All code table class names are
	 * prefixed with "AdminEObj".
	 */
	private void checkCodeTableName(String codeTableName, DWLControl control)
			throws DWLBaseException {
		// A blank table name is rejected before any class lookup with a field validation error
		// type.
		if (codeTableName == null || codeTableName.trim().equals("")) {
			DWLExceptionUtils.throwDWLBaseException(new Exception(ResourceBundleHelper
					.resolve(ADMIN_SERVICES_CODETABLE_BUNDLE,
							EXCEPTION_NULL_CODETABLENAME)), new DWLReadException(
					ResourceBundleHelper.resolve(ADMIN_SERVICES_CODETABLE_BUNDLE,
							EXCEPTION_NULL_CODETABLENAME)), new DWLStatus(),
					9L, "1077",
					"FVERR", "10202", control,
					new String[0], ResourceBundleHelper.resolve(
							ADMIN_SERVICES_CODETABLE_BUNDLE,
							EXCEPTION_NULL_CODETABLENAME), errHandler);
		}
		try {
			// The table counts as known when its EObj class can be loaded. Only
			// ClassNotFoundException is mapped to the invalid-name error. Errors from
			// getPackageName propagate as they were thrown.
			Class.forName(new StringBuffer().append(getPackageName(codeTableName, control))
					.append(".AdminEObj").append(codeTableName).toString());
		} catch (ClassNotFoundException ce) {
			DWLExceptionUtils.throwDWLBaseException(ce, new DWLReadException(
					ResourceBundleHelper.resolve(ADMIN_SERVICES_CODETABLE_BUNDLE,
							EXCEPTION_VALID_CODETABLENAME)), new DWLStatus(),
					9L, "1077",
					"FVERR", "13610",
					control, new String[0], ce.toString(),
					errHandler);
		}
	}

	/**
	 * Check if all meta data fields provided by searching criteria are empty.
	 */
	private void checkCriteriaEObj(AdminEObjCodeTableCommon codeTableCommon)
			throws DWLBaseException {
		// Only values are inspected, so a map whose keys all have empty values is treated as
		// empty.
		Iterator metaIte = codeTableCommon.metaDataMap.keySet().iterator();
		String key = "";
		String value = "";
		// Use flag to check if the map is empty. If any one element is not
		// empty, it'll jump out. It's not possible to use length of the map
		// since meta data map may contain element of which the value is empty.
		boolean isEmpty = true;
		while (metaIte.hasNext()) {
			key = (String) metaIte.next();
			value = (String) codeTableCommon.metaDataMap.get(key);
			if (!DWLFunctionUtils.isEmpty(value)) {
				isEmpty = false;
				break;
			}
		}
		if (isEmpty) {
			// No underlying exception exists here, so null is passed as the cause. The detail
			// names the table.
			DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(
					ResourceBundleHelper.resolve(ADMIN_SERVICES_CODETABLE_BUNDLE,
							EXCEPTION_VALID_CODETABLENAME)), new DWLStatus(),
					9L, "1077",
					"DIERR",
					"13605", codeTableCommon.getControl(),
					new String[0], new StringBuffer(
							"table name:").append(codeTableCommon.retrieveCodeTableName())
							.toString(), errHandler);
		}
	}

	/**
	 * Check langTP is required and null.
	 */
	private void checkLangTP(String codeTableName, Long langTypeCodeValue,
			DWLControl control) throws Exception {
		// An EObj instance is created with its no-argument constructor only to find out whether
		// the table supports languages.
		AdminEObjCodeTableCommon codeTable = (AdminEObjCodeTableCommon) Class.forName(
				new StringBuffer().append(getPackageName(codeTableName, control)).append(
						".AdminEObj").append(codeTableName).toString()).newInstance();
		// check whether this code table need language type field and code value is
		// valid.
		if (codeTable instanceof IAdminEObjCodeTableLanguageSupport) {
			if (langTypeCodeValue == null) {
				throwFatalError(new DWLStatus(), control,
						"1077", "FVERR",
						"10202", ResourceBundleHelper.resolve(
								ADMIN_SERVICES_CODETABLE_BUNDLE,
								EXCEPTION_NULL_LANGTYPEWITHID), new DWLBaseException(
								ResourceBundleHelper.resolve(
										ADMIN_SERVICES_CODETABLE_BUNDLE,
										EXCEPTION_NULL_LANGTYPEWITHID)), new Exception(
								ResourceBundleHelper.resolve(
										ADMIN_SERVICES_CODETABLE_BUNDLE,
										EXCEPTION_NULL_LANGTYPEWITHID)));
			}
			// The requester's language from the control is used only as a parameter of the error
			// message if the value is unknown.
			checkIsLanguageExist(langTypeCodeValue, new Long(control
					.getRequesterLanguage()), control);
		} else {
			// A table without language support must not receive a language value. Any non-null
			// value is an error.
			if (langTypeCodeValue != null) {
				throwFatalError(new DWLStatus(), control,
						"1077",
						"FVERR", "13609",
						ResourceBundleHelper.resolve(
								ADMIN_SERVICES_CODETABLE_BUNDLE,
								EXCEPTION_NULL_LANGTYPEWITHOUTID), new DWLBaseException(
								ResourceBundleHelper.resolve(
										ADMIN_SERVICES_CODETABLE_BUNDLE,
										EXCEPTION_NULL_LANGTYPEWITHOUTID)), new Exception(
								ResourceBundleHelper.resolve(
										ADMIN_SERVICES_CODETABLE_BUNDLE,
										EXCEPTION_NULL_LANGTYPEWITHOUTID)));
			}
		}
	}

	/**
	 * Returns all cached records of the code table; for language tables, each
	 * language's own records.
	 * 
	 * @param codeTableName
	 * @param control
	 */
	private Vector handleGetAllCodeTableRecords(String codeTableName,
			DWLControl control) throws Exception {
		Vector result = new Vector();
		Hashtable codeTableGroup = new Hashtable();
		try {
			// getCache returns the shared table map. This table's entry is loaded first if
			// missing, so the cast entry below is present.
			codeTableGroup = getCache(codeTableName, control);
			CodeTableCache cache = (CodeTableCache) codeTableGroup.get(codeTableName);

			// Tables without languages return every record in the code map, keyed by tp_cd.
			if (cache.isLanguageExist() == false) {
				// multi-langs are not supported
				Map codeMap = cache.getCodeMap();
				if (!codeMap.isEmpty()) {
					Iterator codeIterator = codeMap.values().iterator();
					AdminEObjCodeTableCommon codeObj = null;
					while (codeIterator.hasNext()) {
						codeObj = (AdminEObjCodeTableCommon) codeIterator.next();
						// removeEObjEntitlement empties the entitlement list of the cached record
						// it is given before the record is added to the result.
						result.add(removeEObjEntitlement(codeObj));
					}
				}
			} else {
				// For language tables, each language's fallback map also holds records borrowed
				// from other languages. A record is kept only when its lang_tp_cd equals the
				// language it is filed under. So a row filed under a second language but taken
				// from English is skipped there and returned once under English.
				Map fallbackMap = cache.getFallbackCodeMap();
				Iterator keyIterator = null;
				Iterator codeIterator = null;
				IAdminEObjCodeTableLanguageSupport codeLangObj = null;
				AdminEObjCodeTableCommon codeObj = null;

				if (!fallbackMap.isEmpty()) {
					keyIterator = fallbackMap.keySet().iterator();
					Map codeMap = null;
					Long langTypeTpCd = null;
					while (keyIterator.hasNext()) {
						langTypeTpCd = (Long) keyIterator.next();
						codeMap = (Map) fallbackMap.get(langTypeTpCd);
						codeIterator = codeMap.values().iterator();
						while (codeIterator.hasNext()) {
							codeLangObj = (IAdminEObjCodeTableLanguageSupport) codeIterator
									.next();
							codeObj = (AdminEObjCodeTableCommon) codeLangObj;
							if (codeLangObj.getlang_tp_cd()
									.equals(langTypeTpCd.toString())) {
								result.add(removeEObjEntitlement(codeObj));
							}
						}
					}
				}
			}
		} catch (Exception e) {
			throw e;
		}
		return result;
	}

	/**
	 * Returns all cached records of the code table for the given language.
	 * 
	 * @param codeTableName
	 * @param langType
	 * @param control
	 */
	private Vector handleGetAllCodeTableRecordsByLangId(String codeTableName,
			Long langType, DWLControl control) throws Exception {
		Vector result = new Vector();
		Hashtable codeTableGroup = new Hashtable();
		AdminEObjCodeTableCommon codeObj = null;
		Iterator codeIterator = null;

		// This uses the same shared cache as handleGetAllCodeTableRecords and loads the table if
		// needed.
		codeTableGroup = getCache(codeTableName, control);
		CodeTableCache cache = (CodeTableCache) codeTableGroup.get(codeTableName);
		if (cache.isLanguageExist() == false) {
			// multi-langs are not supported
			Map codeMap = cache.getCodeMap();
			if (!codeMap.isEmpty()) {
				codeIterator = codeMap.values().iterator();
				while (codeIterator.hasNext()) {
					codeObj = (AdminEObjCodeTableCommon) codeIterator.next();
					result.add(removeEObjEntitlement(codeObj));
				}
			}
		} else {
			// Unlike the all-languages read, this returns the whole map for the requested
			// language, including records filled in by fallback from other languages. An empty
			// fallback map gives an empty result.
			Map fallbackMap = cache.getFallbackCodeMap();
			if (!fallbackMap.isEmpty()) {
				Map codeMap = (Map) fallbackMap.get(langType);
				codeIterator = codeMap.values().iterator();
				while (codeIterator.hasNext()) {
					codeObj = (AdminEObjCodeTableCommon) codeIterator.next();
					result.add(removeEObjEntitlement(codeObj));
				}
			}
		}
		return result;
	}

	/**
	 * Returns the first cached record with the given name, or null.
	 * 
	 * @param codeTableName
	 * @param codeTXName
	 * @param langType
	 * @param control
	 */
	private AdminEObjCodeTableCommon handleGetCodeTableRecord(String codeTableName,
			String codeTXName, Long langType, DWLControl control) throws Exception {
		Vector result = new Vector();
		Hashtable codeTableGroup = new Hashtable();

		try {
			// A blank name returns null without touching the cache.
			if (StringUtils.isNonBlank(codeTXName)) {
				codeTableGroup = getCache(codeTableName, control);
				CodeTableCache cache = (CodeTableCache) codeTableGroup
						.get(codeTableName);
				Vector record = null;

				if (cache.isLanguageExist() == false) {
					// multi-langs are not supported
					Map valueMap = cache.getValueMap();

					// The value map groups records by name in load order. Only the first record of
					// the group is returned.
					if (!valueMap.isEmpty() && valueMap.get(codeTXName) != null) {
						record = (Vector) valueMap.get(codeTXName);
						result.addAll(record);
					}
				} else {
					// Language tables keep a separate name map per language id. A language with no
					// named records has no entry, and the checks here then fall through to null.
					Map fallbackValueMap = cache.getFallbackValueMap();

					if (!fallbackValueMap.isEmpty()
							&& fallbackValueMap.get(langType) != null
							&& ((Map) fallbackValueMap.get(langType)).get(codeTXName) != null) {
						record = (Vector) ((Map) fallbackValueMap.get(langType))
								.get(codeTXName);
						result.addAll(record);
					}
				}
			}
		} catch (Exception e) {
			throw e;
		}
		// The entitlement list of the returned record is cleared. A missing name gives null.
		return result.isEmpty() ? null : removeEObjEntitlement((AdminEObjCodeTableCommon) result.get(0));
	}

	/**
	 * Returns the cached record with the given code value, or null.
	 * 
	 * @param codeTableName
	 * @param codeTPCodeValue
	 * @param langType
	 * @param control
	 */
	private AdminEObjCodeTableCommon handleGetCodeTableRecord(String codeTableName,
			Long codeTPCodeValue, Long langType, DWLControl control) throws Exception {
		AdminEObjCodeTableCommon result = null;
		Hashtable codeTableGroup = new Hashtable();

		try {
			// A null code value returns null before the cache is read.
			if (codeTPCodeValue == null)
				return result;
			codeTableGroup = getCache(codeTableName, control);
			CodeTableCache cache = (CodeTableCache) codeTableGroup.get(codeTableName);

			if (cache.isLanguageExist() == false) {
				// multi-langs are not supported
				if (cache.getCodeMap().get(String.valueOf(codeTPCodeValue)) != null)
					result = (AdminEObjCodeTableCommon) cache.getCodeMap().get(
							String.valueOf(codeTPCodeValue));
			} else {
				// For language tables the lookup goes through the fallback map of the requested
				// language. The record found may belong to a fallback language.
				Map fallbackMap = cache.getFallbackCodeMap();
				if (((Map) fallbackMap.get(langType)).get(String.valueOf(codeTPCodeValue)) != null) {
					result = (AdminEObjCodeTableCommon) ((Map) fallbackMap
							.get(langType)).get(String.valueOf(codeTPCodeValue));
				}
			}
		} catch (Exception e) {
			throw e;
		}
		return removeEObjEntitlement(result);
	}

	/**
	 * Shared helper for errors raised inside this class and the accessor. It always passes
	 * severity 9L, no message parameters and the component's errHandler.
	 */
	private void throwFatalError(DWLStatus stat, DWLControl control, String compId,
			String errorType, String errorId, String errorMsg, DWLBaseException dwlbe,
			Exception e) throws DWLBaseException {
		DWLExceptionUtils.throwDWLBaseException(e, dwlbe, stat,
				9L, compId, errorType,
				errorId, control, new String[0], errorMsg,
				errHandler);
	}

	/**
	 * Returns the cached code tables, loading the given code table first if it
	 * is not cached yet.
	 * 
	 * @param codeTableName
	 * @throws DWLBaseException
	 */
	public static synchronized Hashtable getCache(String codeTableName,
			DWLControl control) throws DWLBaseException {
		// The method is synchronized on the class, so loading and removal of table entries do not
		// interleave. The whole group is returned, and callers pick their own table.
		if (codeTablesGroup == null) {
			codeTablesGroup = new Hashtable();
			cacheCodeTable(codeTableName, control);
		} else if (codeTablesGroup.get(codeTableName) == null) {
			// An entry removed by resetGroup is missing here, so the next read loads the table
			// again.
			cacheCodeTable(codeTableName, control);// cache or cache again
		}
		return codeTablesGroup;
	}

	private static void cacheCodeTable(String codeTableName, DWLControl control)
			throws DWLBaseException {

		// Null criteria make the accessor select every row of the table.
		Vector codeTableRecords = getDWLAdminAccessor()
				.getCodeTableRecordsWithCriteria(codeTableName, null, control);
		// multiple types are got and cached.
		CodeTableCache cache = new CodeTableCache();

		// An empty table leaves a fresh CodeTableCache stored without setting its language flag.
		if (!codeTableRecords.isEmpty()) {
			// The table kind is judged from the first record. Every record of one table is an
			// instance of the same EObj class.
			if (codeTableRecords.get(0) instanceof IAdminEObjCodeTableLanguageSupport) {
				buildFallBackCodeValueMap(cache, codeTableRecords);
				cache.setLanguageExist(true);
			} else {
				buildCodeValueMap(cache, codeTableRecords);
				cache.setLanguageExist(false);
			}
		}
		// The entry is stored even when empty, so an empty table is not queried again until
		// resetGroup drops it.
		codeTablesGroup.put(codeTableName, cache);
	}

	/**
	 * Fills the code map (tp_cd to record) and the value map (name to a Vector of records) for
	 * tables without language support.
	 */
	private static void buildCodeValueMap(CodeTableCache cache, Vector codeTableRecords) {
		String codeName = null;
		AdminEObjCodeTableCommon eObjCodeTb = null;
		Vector recordList = null;
		for (int i = 0; i < codeTableRecords.size(); i++) {
			eObjCodeTb = (AdminEObjCodeTableCommon) codeTableRecords.get(i);
			// A later record with the same tp_cd replaces the earlier one in the code map.
			cache.getCodeMap().put(eObjCodeTb.gettp_cd(), eObjCodeTb);
			codeName = eObjCodeTb.getname();
			// Records with blank names are left out of the value map but stay in the code map.
			if (StringUtils.isNonBlank(codeName)) {
				recordList = null;
				if (cache.getValueMap().containsKey(codeName)) {
					recordList = (Vector) cache.getValueMap().get(codeName);
				} else {
					recordList = new Vector();
				}
				recordList.add(eObjCodeTb);
				cache.getValueMap().put(codeName, recordList);
			}
		}
	}

	/**
	 * Builds, for every language in the hierarchy, a map from code key to record. Languages
	 * missing a row borrow one through getFallBackEObj. Afterwards a name index is built per
	 * language.
	 */
	private static void buildFallBackCodeValueMap(CodeTableCache cache,
			Vector codeTableRecords) {
		Map primaryCodeMap = new HashMap();
		Map currentCodeMap = null;
		Map secondaryCodeMap = new HashMap(1000);
		Collection codeValues = null;
		String key = null;
		IAdminEObjCodeTableLanguageSupport codeObj = null;
		AdminEObjCodeTableCommon eObjCodeTb = null;

		for (int i = 0; i < codeTableRecords.size(); i++) {
			codeObj = (IAdminEObjCodeTableLanguageSupport) codeTableRecords.get(i);
			eObjCodeTb = (AdminEObjCodeTableCommon) codeObj;
			key = null;
			// The code key is name when name is a primary key and tp_cd otherwise. This matches
			// how addCodeTableRecord places a supplied key.
			if (eObjCodeTb.primaryKeys().contains("name")) {
				key = eObjCodeTb.getname();
			} else {
				key = eObjCodeTb.gettp_cd();
			}
			// English rows form the primary map. Only codes present in English are carried into
			// the other languages.
			if (codeObj.getlang_tp_cd().equals(
					LocaleHelper.getEnglishLangID().toString())) {
				primaryCodeMap.put(key, eObjCodeTb);
			}
			// All rows, English included, go into one map keyed by language and code key. For
			// example, language "2" and key "5" give "2_5".
			secondaryCodeMap.put(new StringBuffer().append(codeObj.getlang_tp_cd()).append("_")
					.append(key).toString(), eObjCodeTb);
		}

		// Without English rows, both fallback maps stay empty, so lookups on this table find
		// nothing.
		if (primaryCodeMap.isEmpty()) {
			return;
		}

		// Initialize primary map
		cache.getFallbackCodeMap().put(LocaleHelper.getEnglishLangID(), primaryCodeMap);
		HashMap tempMap = null;
		Iterator languageIte = null;
		Long localeId = null;
		String language = null;
		languageIte = LocaleHelper.getLanguageHierarchy().keySet().iterator();

		while (languageIte.hasNext()) {
			language = (String) languageIte.next();
			// English is skipped here because its map was stored just above under
			// getEnglishLangID.
			if (language.equals(LocaleHelper.getEnglishLangID().toString()))
				continue;
			currentCodeMap = new HashMap();

			// Fill the corresponding language fallback map
			Iterator codeMapIte = primaryCodeMap.keySet().iterator();
			String subKey = null;
			while (codeMapIte.hasNext()) {
				key = (String) codeMapIte.next();

				subKey = new StringBuffer(language).append("_").append(key).toString();
				// Each English key gets the language's own row when one exists, and otherwise the
				// first match down that language's hierarchy.
				if (secondaryCodeMap.containsKey(subKey)) {
					currentCodeMap.put(key, secondaryCodeMap.get(subKey));
				} else// find the corresponding record by fallback
				{
					currentCodeMap.put(key, getFallBackEObj(language, key,
							secondaryCodeMap));
				}
			}
			// Hierarchy keys are strings, but fallback maps are keyed by Long, so the language
			// string is parsed. This matches the Long ids the lookups use.
			localeId = new Long(language);

			cache.getFallbackCodeMap().put(localeId, currentCodeMap);
		}
		// The combined map is only needed while the per-language maps are filled, so it is emptied
		// here.
		secondaryCodeMap.clear();

		Map mapValue = null;
		Iterator aKey = null;
		Collection eObjList = null;
		Iterator iter = null;
		Map nameMap = null;

		Iterator it = null;
		// Second pass: for each language map, records with non-blank names are grouped into
		// name-to-Vector maps. Languages without any named record get no entry.
		aKey = cache.getFallbackCodeMap().keySet().iterator();
		while (aKey.hasNext()) {
			localeId = (Long) aKey.next();
			mapValue = (Map) cache.getFallbackCodeMap().get(localeId);
			eObjList = mapValue.values();
			iter = eObjList.iterator();
			nameMap = new HashMap();
			Vector recordList = null;
			String codeName = null;
			while (iter.hasNext()) {
				eObjCodeTb = (AdminEObjCodeTableCommon) iter.next();
				codeName = eObjCodeTb.getname();
				if (StringUtils.isNonBlank(codeName)) {
					recordList = null;
					if (nameMap.containsKey(codeName)) {
						recordList = (Vector) nameMap.get(codeName);
					} else {
						recordList = new Vector();
					}
					recordList.add(eObjCodeTb);
					nameMap.put(codeName, recordList);
				}
			}
			if (!nameMap.isEmpty())
				cache.getFallbackValueMap().put(localeId, nameMap);
		}
	}

	private static Object getFallBackEObj(String lang, String key, Map secondaryCodeMap) {

		// The hierarchy for the language is an ordered Vector of language ids tried in turn. For
		// hierarchy ["4","1"] and key "7", "4_7" is tried before "1_7".
		Vector languageHierarchy = (Vector) LocaleHelper.getLanguageHierarchy().get(
				lang);
		String subKey = null;
		for (int i = 0; i < languageHierarchy.size(); i++) {
			subKey = new StringBuffer().append(languageHierarchy.elementAt(i)).append(
					"_").append(key).toString();
			if (secondaryCodeMap.containsKey(subKey)) {
				return secondaryCodeMap.get(subKey);
			} else
				continue;
		}
		// null is returned when no language in the hierarchy has a row for the key.
		return null;
	}

	public static synchronized void resetGroup(String codeTableName) {
		// Does nothing before the cache has been built or when the table was never loaded.
		if (codeTablesGroup != null) {
			if (codeTablesGroup.get(codeTableName) != null)
				codeTablesGroup.remove(codeTableName);
		}
	}

	public void reloadAllCodeTypes(String codeTableName, Long langTypeCodeValue)
			throws DWLBaseException {
		// The language argument plays no part. The whole table is dropped and reloaded lazily on
		// the next read.
		resetGroup(codeTableName);
	}

	/**
	 * Throws a field validation error unless the language type is a known
	 * language.
	 */
	private void checkIsLanguageExist(Long langTypeCodeValue, Long requesterLanguage,
			DWLControl control) throws DWLBaseException {
		// A language is known when its id string is a key of the language hierarchy. null always
		// counts as unknown.
		if (langTypeCodeValue != null
				&& LocaleHelper.getLanguageHierarchy().keySet().contains(
						langTypeCodeValue.toString())) {
			return;
		}
		DWLStatus status = new DWLStatus();
		DWLBaseException dwlbe = new DWLBaseException();
		Hashtable params = new Hashtable();
		// The message parameter is the requester's language taken from the control, not the value
		// being checked.
		params.put("langId", requesterLanguage.toString());
		DWLError error = errHandler.getErrorMessage("1077", "FVERR", "4936", params,
				new String[0]);
		// The status carries severity 9L and the resolved error. The exception is thrown directly,
		// not through DWLExceptionUtils.
		status.setStatus(9L);
		status.addError(error);
		dwlbe.setStatus(status);
		throw dwlbe;
	}

	/**
	 * Fetches all code table rows for the language of the given locale.
	 * 
	 * @param codeTableName
	 * @param locale
	 * @param control
	 * @return Vector, which contains all code types
	 */
	public Vector getAllCodeTableRecords(String codeTableName, String locale,
			DWLControl control) throws DWLBaseException {
		Vector codeTableRecords = new Vector();
		DWLStatus status = new DWLStatus();
		DWLPrePostObject pp = new DWLPrePostObject();
		try {
			// A blank locale or table name raises a read error before the name check and pre
			// processing. Because that error is a DWLBaseException, the rethrow branch below
			// passes it through unchanged.
			if (!StringUtils.isNonBlank(locale) || !StringUtils.isNonBlank(codeTableName)) {
				DWLExceptionUtils.throwDWLBaseException(new DWLReadException(), status,
						9L, "99", "READERR", "1", control, errHandler);
			}
			checkCodeTableName(codeTableName, control);
			pp.setActionCategoryString("view");
			pp
					.setCurrentTransactionName("getAllCodeTableRecords" + "_COMPONENT");
			pp.setDWLControl(control);
			pp.setProcessLevel("Component");
			pp.setValidationFlag(false);
			pp.setStatus(status);
			// Both the table name and the raw locale string are given to the pre/post steps.
			pp.setInquiryParams(new String[] { codeTableName, locale });
			preExecute(pp);
			if (pp.isSkipExecutionFlag()) {
				postExecute(pp);
				return (Vector) pp.getCurrentObject();
			}
			// A locale that LocaleHelper cannot map to a language is first replaced through
			// resolveLocale, and then converted to a language id.
			if (!isLocaleExist(locale)) {
				locale = LocaleHelper.resolveLocale(locale);
			}
			// The per-language read is used, so the result includes records borrowed from fallback
			// languages.
			codeTableRecords = handleGetAllCodeTableRecordsByLangId(codeTableName,
					LocaleHelper.getLanguage(locale), control);
			pp.setCurrentObject(codeTableRecords);
			postExecute(pp);
		} catch (DWLBaseException dwlbe) {
			throw dwlbe;
		} catch (Exception e) {
			DWLExceptionUtils.throwDWLBaseException(e, new DWLReadException(e
					.getMessage()), status, 9L,
					"1077", "READERR",
					"13606", control,
					new String[0], e.toString(),
					errHandler);
		}
		return codeTableRecords;
	}

	private boolean isLocaleExist(String locale) {
		boolean exists = true;
		try {
			// Existence is tested by whether getLanguage throws DWLDataInvalidException. Other
			// exceptions from it propagate to the caller.
			LocaleHelper.getLanguage(locale);
		} catch (DWLDataInvalidException e) {
			exists = false;
		}
		return exists;
	}

	/**
	 * Database access for code table records.
	 */
	private interface IAdminCodeTableAccessor extends IDWLComponent {

		/**
		 * The implementation passes this argument on as the code table name, with no criteria.
		 */
		Vector getAllCodeTableRecords(String localeName, DWLControl control)
				throws DWLBaseException;

		Vector getCodeTableRecordsWithCriteria(String tableName, Map codeTypeMap,
				DWLControl control) throws DWLBaseException;

		AdminEObjCodeTableCommon addCodeTableRecord(AdminEObjCodeTableCommon eobj)
				throws DWLBaseException;

		AdminEObjCodeTableCommon updateCodeTableRecord(AdminEObjCodeTableCommon eobj)
				throws DWLBaseException;

	}

	/**
	 * Performs the database reads and writes for code table records. The SQL is
	 * built from the column maps of the code table EObj and its values are
	 * bound as parameters.
	 */
	private class AdminCodeTableAccessor implements IAdminCodeTableAccessor {
		/**
		 * One Query is kept per accessor, and its connection is closed at the end of each read,
		 * insert and update.
		 */
		private Query query = null;
		private static final String EXCEPTION_NOTEMPTY_COLUMNMAP = "Exception_AdminCodeTableAccessor_NotEmptyColumnMap";
		/**
		 * Error calls written in this class use this handler. throwFatalError belongs to the
		 * enclosing component and uses that component's errHandler.
		 */
		private IDWLErrorMessage errHandler;
		/**
		 * constructedSQL and input are filled by a construct*SQL method and read right afterwards
		 * by the query call. The methods that use them are synchronized, so one call's statement
		 * cannot be replaced midway by another call on this accessor.
		 */
		private StringBuffer constructedSQL = new StringBuffer("");
		private SQLInput[] input = null;

		private final String INSERT_INTO = "INSERT INTO ";
		private final String DELETE = "DELETE ";
		private final String UPDATE = "UPDATE ";
		private final String SELECT = "SELECT ";
		private final String FROM = " FROM ";
		private final String WHERE = " WHERE ";
		private final String ORDER_BY = " ORDER BY ";
		private final String AND = " AND ";
		private final String SET = " SET ";
		private final String VALUES = " VALUES ";
		private final String EQUAL_SIGN = "=";
		private final String LEFT_BRACKET = "(";
		private final String RIGHT_BRACKET = ")";
		private final String COMMA = ",";
		/**
		 * Column keys are turned into reflective method names: key "name" becomes retrievename and
		 * setname.
		 */
		private final String GET_PREFIX = "retrieve";
		private final String SET_PREFIX = "set";
		private final String SPACE = " ";
		private final String QUESTION_MARK = "?";

		public AdminCodeTableAccessor() {
			errHandler = DWLAdminClassFactory.getErrorHandler();
			errHandler.setDBProperties(DWLAdminClassFactory.getDBProperties());
			// Queries run with the database properties of the "DWLAdminService" component.
			query = new Query(new DBProperties("DWLAdminService"));
		}

		public Vector getAllCodeTableRecords(String localName, DWLControl control)
				throws DWLBaseException {
			return getCodeTableRecordsWithCriteria(localName, null, control);
		}

		public synchronized Vector getCodeTableRecordsWithCriteria(String codeTableName,
				Map metaDataMap, DWLControl control) throws DWLBaseException {
			Vector results = new Vector();
			Class eObjCodeTableClass = null;
			AdminEObjCodeTableCommon eObj = null;
			try {
				eObjCodeTableClass = Class.forName(new StringBuffer().append(getPackageName(
						codeTableName, control)).append(".AdminEObj").append(codeTableName)
						.toString());
				// An empty EObj gives the column map and the table name used to build the SELECT.
				eObj = (AdminEObjCodeTableCommon) eObjCodeTableClass.newInstance();
				constructSelectSQL(eObj, control, eObj.allColumnsMap(), metaDataMap);

				// Criteria values are bound through input as parameters and not concatenated into
				// the SQL text.
				ResultSet rs = query.executeQuery(constructedSQL.toString(), input);

				// The result set is turned into EObjs inside the try, before the finally block
				// closes the connection.
				results = constructRSToEObjCodeTable(rs, eObjCodeTableClass, control);
			} catch (DWLBaseException dwlbe) {
				throw dwlbe;
			} catch (Exception e) {
				throwFatalError(new DWLStatus(), eObj.getControl(),
						"1077", "READERR",
						"13602", new StringBuffer(
								"table name: ").append(eObj.retrieveCodeTableName()).append(
								", ").append(e.toString()).toString(), new DWLBaseException(),
						e);
			} finally {
				try {
					// The connection is closed after every read, whether it succeeded or failed. A
					// close failure is reported as a read error.
					if (query != null)
						query.closeConnection();
				} catch (SQLException e) {
					throwFatalError(new DWLStatus(), eObj.getControl(),
							"1077", "READERR",
							"13602", e.toString(),
							new DWLBaseException(), e);
				}
			}
			return results;
		}

		/**
		 * Performs the add activity for the given code table entry.
		 * 
		 * @param eobj
		 *            code table object to be added
		 * @return AdminEObjCodeTableCommon
		 *            object that was added to the database
		 * @throws DWLBaseException
		 *             ; DWLDuplicateKeyException
		 */
		public synchronized AdminEObjCodeTableCommon addCodeTableRecord(AdminEObjCodeTableCommon eobj)
				throws DWLBaseException {
			boolean exceptionThrown = false;
			String name = null;
			// Keys still null before generation are recorded first, so a retry clears only
			// generated keys and keeps the ones the caller supplied.
			Vector generatedKeys = retrieveUnsetPrimaryKeys(eobj);
			setPrimaryKeys(eobj);
			try {
				// The insert writes the current time as last_update_dt. A later update compares
				// against this value.
				eobj.setlast_update_dt(new Timestamp(System.currentTimeMillis()));
				constructInsertSQL(eobj, eobj.allColumnsMap());
				query.executeUpdate(constructedSQL.toString(), input);
			} catch (SQLException sqle) {
				exceptionThrown = true;
				// On a duplicate key the whole add runs again by recursion whenever
				// doDuplicatedKeyRetry allows it. The generated keys are cleared first, so
				// setPrimaryKeys generates new ones.
				if (isDuplicateKeyException(sqle)) {
					// On a duplicate key, the whole add is attempted again by recursion when
					// doDuplicatedKeyRetry allows it. The keys generated for this attempt are
					// cleared first, so setPrimaryKeys generates new ones.
					if (DWLExceptionUtils.doDuplicatedKeyRetry(name, eobj.getControl())) {
						clearPrimaryKeys(eobj, generatedKeys);
						eobj = addCodeTableRecord(eobj);
					} else {
						if (isDuplicateKeyException(sqle)) {
							// The duplicate-key message is given the record's tp_cd and its EObj
							// class name.
							String[] temp = new String[2];
							temp[0] = eobj.gettp_cd();
							temp[1] = eobj.getClass().getName();

							DWLExceptionUtils
									.throwDWLDuplicateKeyException(new DWLDuplicateKeyException(
											buildDupThrowableMessage(temp)), new DWLStatus(),
											9L,
											"1077", "DKERR",
											"12", eobj.getControl(),
											errHandler);
						}
					}
				} else {
					// Other SQL errors become DWLInsertException on the record's own status.
					DWLExceptionUtils.throwDWLBaseException(sqle, new DWLInsertException(),
							eobj.getStatus(), 9L, "1077", "INSERR", "13600",
							eobj.getControl(), new String[0], sqle.toString(), errHandler);
				}
			} catch (DWLBaseException dwlbe) {
				exceptionThrown = true;
				throw dwlbe;
			} catch (Exception e) {
				exceptionThrown = true;
				DWLStatus status = eobj.getStatus();
				DWLExceptionUtils.throwDWLBaseException(e, new DWLBaseException(),
						status, 9L, "1077",
						"INSERR", "13600",
						eobj.getControl(), new String[0],
						e.toString(), errHandler);
			} finally {
				try {
					if (query != null)
						query.closeConnection();
				} catch (SQLException sqle) {
					// A failed close is reported only if no earlier error was thrown, so it never
					// hides the original failure.
					if (!exceptionThrown) {
						DWLStatus status = eobj.getStatus();
						DWLExceptionUtils.throwDWLBaseException(sqle, new DWLInsertException(),
								status, 9L,
								"1077", "INSERR",
								"13600", eobj.getControl(),
								new String[0], sqle.toString(),
								errHandler);
					}
				}
			}
			return eobj;
		}

		private String buildDupThrowableMessage(String[] nlParams) {
			return ResourceBundleHelper.resolve(ADMIN_SERVICES_BUNDLE,
					EXCEPTION_DUPLICATE_KEY, nlParams);
		}

		private Vector retrieveUnsetPrimaryKeys(AdminEObjCodeTableCommon eobj)
				throws DWLBaseException {
			// A key is unset when its retrieve getter returns null.
			Vector unset = new Vector();
			Enumeration en = eobj.primaryKeys().elements();
			while (en.hasMoreElements()) {
				String key = (String) en.nextElement();
				if (invokeMethod(eobj, eobj.getControl(), new StringBuffer(GET_PREFIX)
						.append(key).toString(), null, null) == null)
					unset.add(key);
			}
			return unset;
		}

		private void clearPrimaryKeys(AdminEObjCodeTableCommon eobj, Vector keys)
				throws DWLBaseException {
			for (int i = 0; i < keys.size(); i++) {
				String key = (String) keys.get(i);
				Class[] parameters = new Class[1];
				try {
					// The setter is looked up with the getter's return type as its parameter type.
					// For example, retrievetp_cd returning String selects settp_cd(String), which
					// is then called with null.
					parameters[0] = eobj.getClass().getMethod(
							new StringBuffer(GET_PREFIX).append(key).toString(),
							new Class[] {}).getReturnType();
				} catch (NoSuchMethodException nsme) {
					throwFatalError(new DWLStatus(), eobj.getControl(), "1077", "READERR",
							"13603", nsme.toString(), new DWLBaseException(), nsme);
				}
				invokeMethod(eobj, eobj.getControl(), new StringBuffer(SET_PREFIX).append(key)
						.toString(), parameters, new Object[] { null });
			}
		}

		/**
		 * Performs the update activity to the database
		 * 
		 * @param eobj
		 *            code table object to update
		 * @return AdminEObjCodeTableCommon
		 *            code table object which was updated in the database
		 * @throws DWLBaseException
		 */
		public synchronized AdminEObjCodeTableCommon updateCodeTableRecord(AdminEObjCodeTableCommon eobj)
				throws DWLBaseException {
			try {
				// Verify update timestamp is equal to before image update timestamp.
				if (
						DWLFunctionUtils.getTimestampFromTimestampString(((AdminEObjCodeTableCommon) eobj
								.BeforeImage()).getlast_update_dt()).equals(
								DWLFunctionUtils.getTimestampFromTimestampString(eobj
										.getlast_update_dt()))) {
					// The new timestamp is set before the SQL is built, so it is written as part
					// of the SET list.
					eobj.setlast_update_dt(new Timestamp(System.currentTimeMillis()));
					Map useMap = new HashMap();
					String key = "";
					String value = "";
					String method = "";
					// Copy all columns, then drop the primary keys
					Iterator allColumnsIte = eobj.allColumnsMap().keySet().iterator();
					while (allColumnsIte.hasNext()) {
						key = (String) allColumnsIte.next();
						value = (String) eobj.allColumnsMap().get(key);
						useMap.put(key, value);
					}
					Enumeration en = eobj.primaryKeys().elements();
					while (en.hasMoreElements()) {
						key = (String) en.nextElement();
						if (eobj.allColumnsMap().containsKey(key)) {
							useMap.remove(key);
						}
					}
					constructUpdateSQL(eobj, useMap, eobj.getControl());
					int resultSetNum = 0;
					resultSetNum = query.executeUpdate(constructedSQL.toString(), input);

					// Zero affected rows means no record matched the keys. This is reported with
					// the no-update message followed by the table name.
					if (resultSetNum == 0) {
						// No result to update.
						throwFatalError(new DWLStatus(), eobj.getControl(),
								"1077", "UPDERR",
								"10201", new StringBuffer().append(
										ResourceBundleHelper.resolve(
												ADMIN_SERVICES_BUNDLE, EXCEPTION_NO_UPRECORD))
										.append(eobj.retrieveCodeTableName()).toString(),
								new DWLBaseException(), null);
					}
				} else
					throwFatalError(new DWLStatus(), eobj.getControl(),
							"1077", "UPDERR",
							"13700", "", new DWLBaseException(), null);
			} catch (DWLBaseException dwlbe) {
				// Errors raised inside the try by throwFatalError keep their code here, instead of
				// being rewrapped as the generic update failure below.
				throw dwlbe;
			} catch (Exception e) {
				throwFatalError(new DWLStatus(), eobj.getControl(),
						"1077", "UPDERR",
						"13601", new StringBuffer(
								"table name: ").append(eobj.retrieveCodeTableName()).append(
								", ").append(e.toString()).toString(), new DWLBaseException(),
						e);
			} finally {
				try {
					if (query != null)
						query.closeConnection();
				} catch (SQLException e) {
					throwFatalError(new DWLStatus(), eobj.getControl(),
							"1077", "UPDERR",
							"13601", e.toString(),
							new DWLBaseException(), e);
				}
			}
			return eobj;
		}

		private Integer getAttributeDataType(AdminEObjCodeTableCommon eobj,
				DWLControl control, String columnName) throws DWLBaseException {
			Integer temp = null;
			Class returnType = null;

			// The JDBC type of a column follows the return type of its retrieve getter. For
			// example, a getter returning Timestamp binds as Types.TIMESTAMP, and one returning
			// Long binds as BIGINT.
			try {
				returnType = eobj.getClass().getMethod(
						new StringBuffer(GET_PREFIX).append(columnName).toString(),
						new Class[] {}).getReturnType();
			} catch (NoSuchMethodException e) {
				throwFatalError(new DWLStatus(), control, "1077",
						"READERR", "13603",
						e.toString(), new DWLBaseException(), e);
			}

			if (returnType.equals(String.class)) {
				temp = new Integer(Types.VARCHAR);
			} else if (returnType.equals(Integer.class)) {
				temp = new Integer(Types.INTEGER);
			} else if (returnType.equals(Double.class)) {
				temp = new Integer(Types.DOUBLE);
			} else if (returnType.equals(Timestamp.class)) {
				temp = new Integer(Types.TIMESTAMP);
			} else if (returnType.equals(Long.class)) {
				temp = new Integer(Types.BIGINT);
			} else if (returnType.equals(Float.class)) {
				temp = new Integer(Types.FLOAT);
			} else if (returnType.equals(java.math.BigDecimal.class)) {
				// BigDecimal values are bound as BIGINT, the same as Long.
				temp = new Integer(Types.BIGINT);
			}

			// Any other return type is an error naming the type and the column as table.column.
			if (temp == null) {
				// unsupported return type
				throwFatalError(new DWLStatus(), control, "1077",
						"READERR", "13603",
						new StringBuffer().append(ResourceBundleHelper.resolve(
								ADMIN_SERVICES_CODETABLE_BUNDLE, EXCEPTION_CANNOT_HANDLE,
								new Object[] { returnType.toString() })).append(
								eobj.retrieveCodeTableName()).append(".").append(columnName)
								.toString(), new DWLBaseException(), null);
			}
			return temp;
		}

		/**
		 * Generates values for the primary keys that are not set yet, using the
		 * IDFactory. eobj - AdminEObjCodeTableCommon, should be non-null return :
		 * void
		 */
		private void setPrimaryKeys(AdminEObjCodeTableCommon eobj)
				throws DWLBaseException {
			String key = "";
			Class[] parameters = new Class[1];
			Object[] argument = new Object[1];
			Enumeration en = eobj.primaryKeys().elements();
			while (en.hasMoreElements()) {
				key = (String) en.nextElement();
				try {
					// The setter's parameter type is taken from the getter's return type, as in
					// clearPrimaryKeys.
					parameters[0] = eobj.getClass().getMethod(
							new StringBuffer(GET_PREFIX).append(key).toString(),
							new Class[] {}).getReturnType();
				} catch (NoSuchMethodException nsme) {
					throwFatalError(new DWLStatus(), eobj.getControl(),
							"1077", "READERR",
							"13603", nsme.toString(),
							new DWLBaseException(), nsme);
				}
				argument[0] = invokeMethod(eobj, eobj.getControl(), new StringBuffer(
						GET_PREFIX).append(key).toString(), null, null);
				// Only keys that are still null get an ID factory value. Keys already set, such as
				// a supplied name or tp_cd, are kept.
				if (argument[0] == null) {
					argument[0] = (Long) DWLClassFactory.getIDFactory().generateID(
							new Object());
					invokeMethod(eobj, eobj.getControl(), new StringBuffer(SET_PREFIX)
							.append(key).toString(), parameters, argument);
				}
			}
		}

		private void constructInsertSQL(AdminEObjCodeTableCommon eobj, Map qualifiers)
				throws DWLBaseException {
			StringBuffer columns = new StringBuffer("");
			StringBuffer values = new StringBuffer("");
			String key = "";
			String value = "";
			int index = 0;
			Integer dataType = null;
			// The shared input and SQL are reset on every build, so leftovers from an earlier
			// statement are not bound.
			input = null;
			constructedSQL = new StringBuffer("");
			// Columns and placeholders come from the same iteration, so they stay aligned whatever
			// the map order is. For example, keys {tp_cd, name} give "INSERT INTO T (c1,c2) VALUES
			// (?,?)" with inputs 1 and 2 bound from retrievetp_cd and retrievename.
			if (qualifiers != null && qualifiers.size() > 0) {
				input = new SQLInput[qualifiers.size()];
				// Construct Mapping sql
				Iterator keysIte = qualifiers.keySet().iterator();
				if (keysIte.hasNext()) {
					values.append(VALUES).append(LEFT_BRACKET);
					while (true) {
						key = (String) keysIte.next();
						value = (String) eobj.allColumnsMap().get(key);
						columns.append(value);
						values.append(QUESTION_MARK);
						dataType = getAttributeDataType(eobj, eobj.getControl(), key);
						input[index] = new SQLInput(
								index + 1,
								invokeMethod(eobj, eobj.getControl(), new StringBuffer(
										GET_PREFIX).append(key).toString(), null, null),
								dataType.intValue());
						index++;
						if (keysIte.hasNext()) {
							columns.append(COMMA);
							values.append(COMMA);
							continue;
						}
						break;
					}
				}
				values.append(RIGHT_BRACKET);
			} else {
				// An empty column map cannot form an INSERT and is reported with the
				// not-empty-column-map message.
				throwFatalError(new DWLStatus(), eobj.getControl(),
						"1077", "INSERR",
						"13604", ResourceBundleHelper.resolve(
								ADMIN_SERVICES_CODETABLE_BUNDLE, EXCEPTION_NOTEMPTY_COLUMNMAP),
						new DWLBaseException(), null);
			}
			constructedSQL.append(INSERT_INTO).append(eobj.retrieveCodeTableName())
					.append(SPACE).append(LEFT_BRACKET).append(columns.toString()).append(
							RIGHT_BRACKET).append(SPACE).append(values.toString());
		}

		private Vector constructRSToEObjCodeTable(ResultSet rs, Class tpClass,
				DWLControl control) throws DWLBaseException {
			Vector temp = new Vector();
			String key = "";
			String value = "";
			String method = "";
			Object[] argument = new Object[1];
			AdminEObjCodeTableCommon eObjCodeTable = null;
			Class[] parameters = new Class[1];
			try {
				while (rs.next()) {
					// A new EObj is created for each row through its no-argument constructor.
					eObjCodeTable = (AdminEObjCodeTableCommon) tpClass.newInstance();
					// Alias columns produced by the joins in constructSelectSQL are added to the
					// column map, so they are read from the row and set like real columns.
					if (eObjCodeTable instanceof IAdminEObjCodeTableLanguageSupport) {
						eObjCodeTable.allColumnsMap().put("lang_type", "lang_type");
					}
					if (eObjCodeTable instanceof AdminEObjCdDWLTableTp) {
						eObjCodeTable.allColumnsMap().put("dwl_prod_name", "dwl_prod_name");
					}
					if (eObjCodeTable instanceof AdminEObjCdDWLColumnTp) {
						eObjCodeTable.allColumnsMap().put("dwltable_name", "dwltable_name");
					}
					Iterator keysIte = eObjCodeTable.allColumnsMap().keySet().iterator();
					while (keysIte.hasNext()) {
						key = (String) keysIte.next();
						value = (String) eObjCodeTable.allColumnsMap().get(key);
						// The getter's return type decides the conversion: Timestamp columns are
						// read with getTimestamp. Every other value is turned into a string and
						// passed to a String setter, so a BIGINT 12 becomes "12".
						parameters[0] = eObjCodeTable.getClass().getMethod(
								new StringBuffer(GET_PREFIX).append(key).toString(),
								new Class[] {}).getReturnType();
						// Timestamps are set as read; all other values are passed to
						// the setter as strings.
						argument[0] = rs.getObject(value);
						if (!parameters[0].equals(Timestamp.class)) {
							if (argument[0] != null)
								argument[0] = argument[0].toString();
							parameters[0] = String.class;
						} else
							argument[0] = rs.getTimestamp(value);

						invokeMethod(eObjCodeTable, control, new StringBuffer(SET_PREFIX)
								.append(key).toString(), parameters, argument);
					}
					temp.addElement(eObjCodeTable);
				}
			}
			// catch to handle get/set operations
			catch (DWLBaseException dwlbe) {
				throw dwlbe;
			} catch (NoSuchMethodException nsme) {
				// A column whose getter is missing stops the whole read with a reflection error.
				throwFatalError(new DWLStatus(), control, "1077",
						"READERR", "13603",
						nsme.toString(), new DWLBaseException(), nsme);
			} catch (Exception e) {
				throwFatalError(new DWLStatus(), control, "1077",
						"READERR", "13602", e
								.getMessage(), new DWLBaseException(), e);
			}
			return temp;
		}

		private void constructSelectSQL(AdminEObjCodeTableCommon eobj,
				DWLControl control, Map columns, Map qualifiers)
				throws DWLBaseException {
			constructedSQL = new StringBuffer("");
			StringBuffer selectColumns = new StringBuffer("");
			StringBuffer values = new StringBuffer();
			String key = "";
			String value = "";
			int index = 0;
			input = null;

			// Each mapped column is selected with the "a." prefix. The join aliases appended after
			// them match the extra keys that constructRSToEObjCodeTable reads.
			if (columns != null && columns.size() > 0) {
				Iterator iter = columns.keySet().iterator();
				if (iter.hasNext()) {
					while (true) {
						key = (String) iter.next();
						value = (String) eobj.allColumnsMap().get(key);
						selectColumns.append("a.");
						selectColumns.append(value);
						if (iter.hasNext()) {
							selectColumns.append(COMMA);
						} else
							break;
					}
				}
				if (eobj instanceof IAdminEObjCodeTableLanguageSupport) {
					selectColumns.append(COMMA);
					selectColumns.append("b.name as lang_type");
				}
				if (eobj instanceof AdminEObjCdDWLColumnTp) {
					selectColumns.append(COMMA);
					selectColumns.append("b.table_name as dwltable_name");
				}
				if (eobj instanceof AdminEObjCdDWLTableTp) {
					selectColumns.append(COMMA);
					selectColumns.append("b.dwl_prod_name as dwl_prod_name");
				}
			} else {
				throwFatalError(new DWLStatus(), control, "1077",
						"READERR", "13604",
						ResourceBundleHelper.resolve(
								ADMIN_SERVICES_CODETABLE_BUNDLE, EXCEPTION_NOTEMPTY_COLUMNMAP),
						new DWLBaseException(), null);
			}
			// Each criterion becomes "a.<column>=?" and is joined with AND. Inputs are numbered in
			// the same order, starting at 1.
			if (qualifiers != null) {
				input = new SQLInput[qualifiers.keySet().size()];
				Iterator qualifiersIte = qualifiers.keySet().iterator();
				if (qualifiersIte.hasNext()) {
					values.append(WHERE);
					while (true) {
						key = (String) qualifiersIte.next();
						value = (String) eobj.allColumnsMap().get(key);
						input[index] = new SQLInput(index + 1, qualifiers.get(key));
						index++;
						values.append("a.").append(value).append(EQUAL_SIGN).append(
								QUESTION_MARK);
						if (qualifiersIte.hasNext())
							values.append(AND);
						else
							break;
					}
				}
			}
			// With criteria, the language join condition is added after them with AND. Without
			// criteria, it opens the WHERE clause. For example: "SELECT a.c1,a.c2,b.name as
			// lang_type FROM CdLangTp b, T a  WHERE a.c1=? AND b.lang_tp_cd = a.lang_tp_cd  ORDER
			// BY c1".
			if (qualifiers != null) {
				constructedSQL.append(SELECT).append(selectColumns.toString()).append(
						FROM);
				if (eobj instanceof IAdminEObjCodeTableLanguageSupport) {
					constructedSQL.append("CdLangTp b, ");
					values.append(AND);
					values.append("b.lang_tp_cd = a.lang_tp_cd");
				}
				constructedSQL.append(eobj.retrieveCodeTableName()).append(" a").append(
						SPACE);
				// Column-type and table-type tables use a left outer join to their parent table,
				// so rows without a parent are still returned.
				if (eobj instanceof AdminEObjCdDWLColumnTp)
					constructedSQL
							.append(
									" LEFT OUTER JOIN cddwltabletp b ON a.dwltable_tp_cd = b.dwltable_tp_cd ");
				if (eobj instanceof AdminEObjCdDWLTableTp)
					constructedSQL
							.append(
									" LEFT OUTER JOIN cddwlproducttp b ON a.dwl_prod_tp_cd = b.dwl_prod_tp_cd ");
				constructedSQL.append(values.toString()).append(SPACE).append(
						orderBy(eobj));
			} else {
				constructedSQL.append(SELECT).append(selectColumns.toString()).append(
						FROM);
				if (eobj instanceof IAdminEObjCodeTableLanguageSupport) {
					constructedSQL.append("CdLangTp b, ");
					values.append(WHERE);
					values.append("b.lang_tp_cd = a.lang_tp_cd");
				}
				constructedSQL.append(eobj.retrieveCodeTableName()).append(" a").append(
						SPACE);
				if (eobj instanceof AdminEObjCdDWLColumnTp)
					constructedSQL
							.append(
									" LEFT OUTER JOIN cddwltabletp b ON a.dwltable_tp_cd = b.dwltable_tp_cd ");
				if (eobj instanceof AdminEObjCdDWLTableTp)
					constructedSQL
							.append(
									" LEFT OUTER JOIN cddwlproducttp b ON a.dwl_prod_tp_cd = b.dwl_prod_tp_cd ");
				constructedSQL.append(values.toString()).append(SPACE).append(
						orderBy(eobj));
			}
		}

		/**
		 * Builds the UPDATE statement and its inputs: the given columns are set
		 * and the primary keys form the WHERE clause.
		 * 
		 * @param eobj
		 *            AdminEObjCodeTableCommon
		 * @throws DWLBaseException
		 */
		private void constructUpdateSQL(AdminEObjCodeTableCommon eobj, Map qualifiers,
				DWLControl control) throws DWLBaseException {
			constructedSQL = new StringBuffer("");
			StringBuffer values = new StringBuffer();
			StringBuffer setString = new StringBuffer();
			String key = "";
			String value = "";
			int index = 0;
			input = null;
			Integer dataType = null;
			if (qualifiers != null && qualifiers.size() > 0) {
				// The input array is sized for the SET columns plus the primary keys, which are
				// bound after them.
				if (eobj.primaryKeys() != null)
					input = new SQLInput[qualifiers.size() + eobj.primaryKeys().size()];
				else
					input = new SQLInput[qualifiers.size()];
				Iterator qualifiersIte = qualifiers.keySet().iterator();
				if (qualifiersIte.hasNext()) {
					setString.append(SET);
					while (true) {
						key = (String) qualifiersIte.next();
						value = (String) eobj.allColumnsMap().get(key);
						dataType = getAttributeDataType(eobj, control, key);
						// SET values are bound with the JDBC type taken from each getter.
						input[index] = new SQLInput(index + 1, invokeMethod(eobj, control,
								new StringBuffer(GET_PREFIX).append(key).toString(), null,
								null), dataType.intValue());
						index++;
						setString.append(value).append(EQUAL_SIGN).append(QUESTION_MARK);
						if (qualifiersIte.hasNext())
							setString.append(COMMA);
						else
							break;
					}
				}
			} else {
				throwFatalError(new DWLStatus(), control, "1077",
						"UPDERR", "13604",
						ResourceBundleHelper.resolve(
								ADMIN_SERVICES_CODETABLE_BUNDLE, EXCEPTION_NOTEMPTY_COLUMNMAP),
						new DWLBaseException(), null);
			}
			// Each primary key adds "<column>=? " to the WHERE clause, joined by AND. For example:
			// "UPDATE T  SET c2=?,c3=? WHERE c1=? ".
			if (eobj.primaryKeys() != null && eobj.primaryKeys().size() > 0) {
				Iterator qualifiersIte = eobj.primaryKeys().iterator();
				if (qualifiersIte.hasNext())
					values.append(WHERE);
				while (qualifiersIte.hasNext()) {
					key = (String) qualifiersIte.next();
					value = (String) eobj.allColumnsMap().get(key);
					values.append(value).append(EQUAL_SIGN).append(QUESTION_MARK).append(
							SPACE);
					// Key values are bound without an explicit JDBC type.
					input[index] = new SQLInput(index + 1, invokeMethod(eobj, control,
							new StringBuffer(GET_PREFIX).append(key)
									.toString(), null, null));
					index++;
					if (qualifiersIte.hasNext())
						values.append(AND);
					else
						break;
				}
			}
			constructedSQL.append(UPDATE).append(eobj.retrieveCodeTableName()).append(
					SPACE).append(setString.toString()).append(SPACE)
					.append(values.toString());
		}

		private Object invokeMethod(AdminEObjCodeTableCommon eobj,
				DWLControl control, String methodName, Class[] parameterTypes,
				Object[] arguments) throws DWLBaseException {
			Object temp = null;
			Class currentClass = eobj.getClass();
			try {
				// invoke method on either parent/child class
				temp = currentClass.getMethod(methodName, parameterTypes).invoke(
						eobj, arguments);
			} catch (NoSuchMethodException nsme) {
				throwFatalError(new DWLStatus(), control, "1077",
						"READERR", "13603", nsme
								.toString(), new DWLBaseException(), nsme);
			} catch (Exception e) {
				// Failures other than a missing method, such as an exception thrown inside the
				// getter or setter, are reported with the method and class name.
				throwFatalError(new DWLStatus(), control, "1077",
						"READERR", "13603",
						ResourceBundleHelper.resolve(ADMIN_SERVICES_BUNDLE,
								EXCEPTION_REFLECTION, new Object[] { methodName,
										eobj.getClass().getName() }), new DWLBaseException(), e);
			}
			return temp;
		}

		private String orderBy(AdminEObjCodeTableCommon eobj) {
			StringBuffer temp = new StringBuffer();
			String key = "";
			String value = "";
			// Rows are ordered by the primary key columns, without the table alias, in the primary
			// key order.
			if (eobj.primaryKeys() != null) {
				Iterator qualifiersIte = eobj.primaryKeys().iterator();
				if (qualifiersIte.hasNext()) {
					temp.append(ORDER_BY);
					while (true) {
						key = (String) qualifiersIte.next();
						value = (String) eobj.allColumnsMap().get(key);
						temp.append(value);
						if (qualifiersIte.hasNext())
							temp.append(COMMA);
						else
							break;
					}
				}
			}
			return temp.toString();
		}

	}

	private AdminEObjCodeTableCommon removeEObjEntitlement(AdminEObjCodeTableCommon codeObj) {
		// The entitlement list of the record passed in is emptied in place, and the same object is
		// returned. null passes through unchanged.
		if (codeObj != null) {
			if (codeObj.retrieveEntitlementInstanceList() != null && !codeObj.retrieveEntitlementInstanceList().isEmpty()) {
				codeObj.retrieveEntitlementInstanceList().removeAllElements();
			}
		}
		
		return codeObj;
	}
}
