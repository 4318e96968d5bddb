/*
 * Manages extension sets and their condition values: it reads them from live or point-in-time
 * history tables, inserts them, and updates them under optimistic locking through SQL against
 * EXTENSIONSET and EXTSETCONDVAL. Each add, update and get method wraps its work in a
 * DWLPrePostObject that goes through preExecute and postExecute; a hook can set a skip flag that
 * bypasses the database work. Reads map rows with result-set processors, then fill in display
 * names from code tables through a code type helper shared in a field. Adding or updating an
 * extension set cascades to its condition values. loadBeforeImage stores the before images that
 * the update methods compare timestamps against; without them that check is skipped and only the
 * timestamp in each UPDATE's WHERE clause guards the row.
 */
package com.dalmeto.base.admin.services.ef.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.common.DWLAdminDBAccessor;
import com.dalmeto.base.admin.common.DWLAdminSQLInput;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.ef.interfaces.IDWLAdminEFComponent;
import com.dalmeto.base.admin.services.ef.obj.DWLExtSetCondValBObj;
import com.dalmeto.base.admin.services.ef.obj.DWLExtensionSetBObj;
import com.dalmeto.base.admin.services.product.interfaces.IDWLProductComponent;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.Query;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLDuplicateKeyException;
import com.dalmeto.base.exception.DWLInsertException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.DWLIDFactory;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;
import com.ibm.mdm.common.codetype.obj.AssertRuleTypeBObj;
import com.ibm.mdm.common.codetype.obj.ConditionValueTypeBObj;
import com.ibm.mdm.common.codetype.obj.DWLProductTypeBObj;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class DWLAdminEFComponent extends DWLAdminCommonComponent implements IDWLAdminEFComponent {

	public static final String copyright = "Licensed Materials -- Property of Sample Vendor Corp.\n(c) Copyright Sample Vendor Corp. 2004, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

	/**
	 * Error handler taken from the class factory in the constructor and passed to every
	 * error-building call in this component, so all messages are resolved through the same
	 * handler.
	 */
	private IDWLErrorMessage errHandler;
	/**
	 * Code table helper that the read methods use to turn type codes into display names. The
	 * constructor sets it, and getExtensionSetConditionValue and getAllExtensionSets reassign it
	 * before use. getExtensionSet, getAllExtensionSetConditionValues and the private by-parent
	 * lookup use whatever it holds, which stays null if the constructor's lookup threw.
	 */
	private CodeTypeComponentHelper codeTypeCompHelper = null;

	/**
	 * Message key that buildDupThrowableMessage looks up when an insert collides with an existing
	 * key.
	 */
	private static final String EXCEPTION_DUPLICATE_KEY = "Exception_Common_DuplicateKey";

	/**
	 * This is a method used to get a single extension set condition value for the given id
	 * 
	 * @param extSetCondValId
	 * @param control
	 * @return Extension Set Condition Value BObject
	 * @throws DWLBaseException
	 */
	@Override
	public DWLExtSetCondValBObj getExtensionSetConditionValue(String extSetCondValId, DWLControl control)
			throws DWLBaseException {
		// Result path: check the id, run the pre hooks, query either the live or the history table
		// depending on the control's as-of date, map the rows, fill in the condition value names,
		// then store the first row as the current object for postExecute and return that current
		// object.
		Vector vecExtSetCondVal = null;
		// init status
		DWLStatus status = new DWLStatus();
		// First lets validate to make sure the value of the input parameter
		// does not equal null or blank

		if (extSetCondValId == null || extSetCondValId.trim().equals("")) {
			// A null or blank id is rejected before any hook runs. A non-blank but non-numeric id
			// such as "abc" passes here, fails later at new Long, and is reported through the
			// generic catch with reason 10274 instead of 10202.
			DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(), status,
					9L,
					DWLAdminComponentID.ADMIN_EF_COMPONENT,
					"READERR", 
					"10202", control,
					new String[0], "", errHandler);
		}
		DWLAdminDBAccessor dbAccessor = null;

		// Carries the transaction name, control, status and inquiry parameters to the pre and post
		// hooks. Its current object is also what this method finally returns.
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getExtensionSetConditionValue_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { extSetCondValId });
			// preExecute may set the skip flag. The accessor is fetched before that flag is
			// checked, so even a skipped call acquires it and relies on the finally block to close
			// it.
			this.preExecute(theDWLPrePostObject);

			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();

			// To skip executing this method
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				// On skip, postExecute still runs, and whatever current object the hooks left is
				// returned without any query.
				this.postExecute(theDWLPrePostObject);
				return (DWLExtSetCondValBObj) theDWLPrePostObject.getCurrentObject();
			}
			DWLAdminSQLInput[] input = null;

			Timestamp tsAsOfDate = null;
			String sql = null;

			// A non-blank inquire_as_of_date in the control switches this read, like every read in
			// this component, to the history tables.
			String asOfDate = (String) control.get("inquire_as_of_date");
			if (StringUtils.isNonBlank(asOfDate)) {
				// Converts the as-of string to a timestamp through the inherited helper, which
				// receives the status and control so it can report a bad date.
				tsAsOfDate = this.getPITHistoryDate(asOfDate,
						"115",
						"600",
						status, control);

				// A history row qualifies when the as-of time lies in its inclusive window from
				// LAST_UPDATE_DT to H_END_DT, or when the row is still open (H_END_DT null) and
				// began at or before the as-of time. With one row valid from t1 to t2 and an open
				// row from t2, an as-of time between t1 and t2 selects the first, a later one
				// selects the second, and exactly t2 matches both.
				sql = "SELECT A.H_EXTSET_CONDVAL_I AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.EXTSET_CONDVAL_ID, A.COND_VAL_TP_CD, A.EXTENSION_SET_ID,A.LAST_UPDATE_DT, A.LAST_UPDATE_USER FROM H_EXTSETCONDVAL A WHERE A.EXTSET_CONDVAL_ID = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";

				// Three binds in placeholder order: the id as BIGINT, then the same as-of
				// timestamp twice, once for the closed window and once for the open-row test.
				input = new DWLAdminSQLInput[3];
				input[0] = new DWLAdminSQLInput(1, new Long(extSetCondValId),java.sql.Types.BIGINT);
				input[1] = new DWLAdminSQLInput(2, tsAsOfDate, java.sql.Types.TIMESTAMP);
				// also do 'current' rows
				input[2] = new DWLAdminSQLInput(3, tsAsOfDate, java.sql.Types.TIMESTAMP);
			} else
			{
				input = new DWLAdminSQLInput[1];
				input[0] = new DWLAdminSQLInput(1, new Long(extSetCondValId),
						java.sql.Types.BIGINT);

				sql = "SELECT EXTSET_CONDVAL_ID, COND_VAL_TP_CD, EXTENSION_SET_ID,LAST_UPDATE_DT, LAST_UPDATE_USER FROM EXTSETCONDVAL WHERE EXTSET_CONDVAL_ID = ?";
			}

			// The rows come from the admin accessor, whose connection the finally block releases,
			// so they must be mapped before the try is left.
			ResultSet rs = dbAccessor.executeQuery(sql, input);

			DWLExtSetCondValResultSetProcessor processor = new DWLExtSetCondValResultSetProcessor();
			vecExtSetCondVal = processor.getObjectFromResultSet(rs);
			if (vecExtSetCondVal != null) {
				// Refreshes the shared helper field before the name lookups below.
				codeTypeCompHelper = (CodeTypeComponentHelper) DWLClassFactory.getCodeTypeComponentHelper();
				for (int i = 0; i < vecExtSetCondVal.size(); i++) {
					// Resolve the condition value type name
					DWLExtSetCondValBObj aDWLExtSetCondValBObj = (DWLExtSetCondValBObj) vecExtSetCondVal.elementAt(i);
					// Looks up the CdConditionValTp code table by the row's type code. When no
					// entry is found, the display value keeps whatever the processor set.
					ConditionValueTypeBObj codeObj = (ConditionValueTypeBObj) codeTypeCompHelper
							.getCodeTypeByCode("CdConditionValTp", null, aDWLExtSetCondValBObj
									.getConditionValType(), control);
					if (codeObj != null) {
						aDWLExtSetCondValBObj.setConditionValValue(codeObj.getname());
					}
				}
			}

			// No matching row: postExecute runs, but this method sets no current object on this
			// path, so the caller gets only what a hook may have stored.
			if (vecExtSetCondVal.size() == 0) {
				this.postExecute(theDWLPrePostObject);
				return (DWLExtSetCondValBObj) theDWLPrePostObject.getCurrentObject();
			}

			DWLExtSetCondValBObj obj = ((DWLExtSetCondValBObj) vecExtSetCondVal.elementAt(0));

			// Only the first mapped row becomes the result. The history query has no ORDER BY, and
			// at a boundary instant two rows can qualify, so the row picked then follows the
			// database's order.
			theDWLPrePostObject.setCurrentObject((DWLExtSetCondValBObj) vecExtSetCondVal.elementAt(0));
			this.postExecute(theDWLPrePostObject);
		} catch (com.dalmeto.base.exception.DWLBaseException baseEx) {
			// Framework exceptions, including those raised inside hooks, are logged and rethrown
			// unchanged. Anything else is wrapped below as a read error with reason 10274.
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex
					.toString()), status,
					9L,
					DWLAdminComponentID.ADMIN_EF_COMPONENT,
					"READERR", 
					"10274",
					control, new String[0], "", errHandler);
		} finally {
			if (dbAccessor != null) {
				// The accessor is closed on the normal, skip, empty and failure paths alike.
				dbAccessor.closeConnection();
			}
		}
		// Reached after postExecute, so a post hook that replaces the current object changes what
		// the caller receives.
		return (DWLExtSetCondValBObj) theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * Fetches the error handler and the code table helper once per instance. A failure to obtain
	 * the helper is swallowed, leaving the field null until a read that refreshes it runs.
	 */
	public DWLAdminEFComponent() {
		super();
		this.errHandler = DWLClassFactory.getErrorHandler();
		try {

			this.codeTypeCompHelper = (CodeTypeComponentHelper) DWLClassFactory.getCodeTypeComponentHelper();
		} catch (Exception e) {
		}
	}

	/**
	 * This is a method used to get all the extension sets
	 * 
	 * @return Returns a list of all Extension Set business objects
	 * @param inquiryLevel
	 *            - 0: top level only, 1: all levels deep
	 * @param filter
	 *            - filter records on activity field: ACTIVE, INACTIVE, anything else for all
	 * @param control
	 * @return vector of Extension Set business object
	 * @throws DWLBaseException
	 */
	@Override
	public Vector getAllExtensionSets(String filter, String inquiryLevel, DWLControl control)
			throws DWLBaseException {
		Vector vecExtSet = null;
		// init status
		DWLStatus status = new DWLStatus();
		Query query = null;

		// The level is checked against the inclusive range 0..1 before any hook runs. Errors are
		// only collected in status here and are turned into an exception by the check below.
		validateInquiryLevel(inquiryLevel, Integer.valueOf("0"),
				Integer.valueOf("1"), control,
				status, "115",
				null);

		// throw if validation produced a terminal error
		if (status.getDwlErrorGroup().size() > 0
				&& status.getStatus() == 9L) {
			// Thrown only when errors were collected and the overall status is at level 9, the
			// level at which every error in this component is added. The exception carries the
			// whole status, so callers see every collected error.
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {

			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllExtensionSets_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			// Only the filter is given to the hooks as an inquiry parameter. The inquiry level is
			// not.
			theDWLPrePostObject.setInquiryParams(new String[] { filter });
			this.preExecute(theDWLPrePostObject);

			// To skip executing this method
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				this.postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			query = new Query();

			ResultSet rs = null;
			String sql = null;
			Object[] input = null;

			Timestamp tsAsOfDate = null;

			String asOfDate = (String) control.get("inquire_as_of_date");
			// In as-of mode the filter plays no part: the history query returns every extension
			// set whose window contains the as-of time, active or not.
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = this.getPITHistoryDate(asOfDate, "115",
						"600",
						status, control);

				sql = "SELECT A.H_EXTENSION_SET_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.EXTENSION_SET_ID, A.EXT_SET_NAME, A.EXT_SET_DESC, A.JAVA_CLASS_NAME, A.RULE_SET_NAME, A.DWL_PROD_TP_CD, A.DWL_EXTENSION_IND, A.ASSERT_RULE_TP_CD, A.INACTIVE_IND, A.PRIORITY, A.LAST_UPDATE_DT, A.LAST_UPDATE_USER FROM H_EXTENSIONSET A WHERE ? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL)";

				input = new Object[2];
				input[0] = tsAsOfDate;
				input[1] = tsAsOfDate;
			} else {
				// Filter matching is exact and case-sensitive. "ACTIVE" and "INACTIVE" select
				// INACTIVE_IND 'N' and 'Y', while "active", "ALL" or any other text returns every
				// row.
				if (filter.equals("ACTIVE")) {
					sql = "SELECT EXTENSION_SET_ID, EXT_SET_NAME, EXT_SET_DESC, JAVA_CLASS_NAME, RULE_SET_NAME, DWL_PROD_TP_CD, DWL_EXTENSION_IND, ASSERT_RULE_TP_CD, INACTIVE_IND, PRIORITY, LAST_UPDATE_DT, LAST_UPDATE_USER FROM EXTENSIONSET WHERE INACTIVE_IND = 'N'";
				} else if (filter.equals("INACTIVE")) {
					sql = "SELECT EXTENSION_SET_ID, EXT_SET_NAME, EXT_SET_DESC, JAVA_CLASS_NAME, RULE_SET_NAME, DWL_PROD_TP_CD, DWL_EXTENSION_IND, ASSERT_RULE_TP_CD, INACTIVE_IND, PRIORITY, LAST_UPDATE_DT, LAST_UPDATE_USER FROM EXTENSIONSET WHERE INACTIVE_IND = 'Y'";
				} else {
					sql = "SELECT EXTENSION_SET_ID, EXT_SET_NAME, EXT_SET_DESC, JAVA_CLASS_NAME, RULE_SET_NAME, DWL_PROD_TP_CD, DWL_EXTENSION_IND, ASSERT_RULE_TP_CD, INACTIVE_IND, PRIORITY, LAST_UPDATE_DT, LAST_UPDATE_USER FROM EXTENSIONSET";
				}
			}

			QueryConnection conn = null;
			try {
				// The connection is closed in the inner finally right after mapping. A failure
				// while closing is discarded, so it cannot replace the query's result or its
				// original exception.
				conn = DataManager.getInstance().getQueryConnection();
				rs = conn.queryResults(sql, input);
				DWLExtensionSetResultSetProcessor processor = new DWLExtensionSetResultSetProcessor();
				vecExtSet = processor.getObjectFromResultSet(rs);
			} finally {
				try {
					if (conn != null) {
						conn.close();
					}
				} catch (Exception e) {
				}
			}
			IDWLProductComponent dwlComponent = (IDWLProductComponent) DWLClassFactory.getDWLComponent("admin_component_product");
			if (vecExtSet != null) {
				codeTypeCompHelper = (CodeTypeComponentHelper) DWLClassFactory
						.getCodeTypeComponentHelper();
				for (int i = 0; i < vecExtSet.size(); i++) {
					// Getting the Code Type Description
					DWLExtensionSetBObj aDWLExtensionSetBObj = (DWLExtensionSetBObj) vecExtSet.elementAt(i);
					// Each set gets two name lookups: the assert rule type from CdAssertRuleTp and
					// the product type from CdDWLProductTp. A code with no entry leaves that name
					// unset.
					String codeType = aDWLExtensionSetBObj.getAssertRuleType();
					AssertRuleTypeBObj codeObj = (AssertRuleTypeBObj) codeTypeCompHelper
							.getCodeTypeByCode("CdAssertRuleTp", null, codeType, control);
					if (codeObj != null) {
						aDWLExtensionSetBObj.setAssertRuleValue(codeObj.getname());
					}
				
					// The product lookup gets a helper from the same factory call on every
					// iteration, instead of using the field refreshed above.
					CodeTypeComponentHelper productCodeTypeHelper = (CodeTypeComponentHelper) DWLClassFactory
							.getCodeTypeComponentHelper();

					DWLProductTypeBObj cdProduct = (DWLProductTypeBObj) productCodeTypeHelper.getCodeTypeByCode("CdDWLProductTp",
							null, aDWLExtensionSetBObj.getDWLProductType(), control);
					if (cdProduct != null) {
						aDWLExtensionSetBObj.setDWLProductValue(cdProduct.getname());
					}
				}
			}

			// An empty result returns the hooks' current object, whereas the normal path below
			// returns vecExtSet itself.
			if (vecExtSet.size() == 0) {
				this.postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			// Child loading keys on the exact string "1". Validation parses the level as an int,
			// so "01" passes validation as 1 yet fails this test and yields top-level data only.
			if (inquiryLevel.equals("1")) {
				// child inquiry level: load the condition values of each extension set
				for (int i = 0; i < vecExtSet.size(); i++) {
					DWLExtensionSetBObj aDWLExtensionsetBObj = (DWLExtensionSetBObj) vecExtSet.elementAt(i);
					// get the dependent/child objects here.
					Vector vecExtSetCondVal = getAllExtensiontSetConditionValuesByExtensionSetId(aDWLExtensionsetBObj
							.getExtensionSetId(), control);
					// Each set costs one more query through the private by-parent lookup. A null
					// vector from it leaves the set's condition value list untouched.
					if (vecExtSetCondVal != null) {
						aDWLExtensionsetBObj.setVecDWLExtSetCondValBObj(vecExtSetCondVal);
					}
				}
			}

			// The list is set as the current object for the post hook only. The method returns
			// vecExtSet at its end whatever postExecute does to the current object.
			theDWLPrePostObject.setCurrentObject(vecExtSet);
			this.postExecute(theDWLPrePostObject);
		} catch (com.dalmeto.base.exception.DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex
					.toString()), status,
					9L,
					DWLAdminComponentID.ADMIN_EF_COMPONENT,
					"READERR", 
					"10245",
					control, new String[0], "",
					errHandler);
		} finally {
			if (query != null) {
				query.close();
			}
		}
		return vecExtSet;
	}

	/**
	 * This is a method used to get a single extension set for the given id
	 * 
	 * @param extensionSetId
	 * @param inquiryLevel
	 *            - 0: top level only, 1: all levels deep
	 * @param control
	 * @return Extension Set BObject
	 * @throws DWLBaseException
	 */
	@Override
	public DWLExtensionSetBObj getExtensionSet(String extensionSetId,
			String inquiryLevel, DWLControl control) throws DWLBaseException {

		Vector vecExtSet = null;

		// init status
		DWLStatus status = new DWLStatus();
		// First lets validate to make sure the value of the input parameter
		// does not equal null or blank

		Query query = null;
		// A blank id is not thrown at once. Its error, with the id text as a parameter, is added
		// to status, so the single check below reports it together with any inquiry-level error.
		if (isEmpty(extensionSetId) || isEmpty(extensionSetId)) {
			StringBuffer err = (new StringBuffer()).append("ExtensionSetId: ")
					.append(extensionSetId);
			DWLExceptionUtils.addErrorToStatus(status, 9L,
					DWLAdminComponentID.ADMIN_EF_COMPONENT,
					"READERR",
					"10202", control,
							new String[] { err.toString()}, errHandler);
		}

		validateInquiryLevel(inquiryLevel, Integer.valueOf("0"),
				Integer.valueOf("1"), control,
				status, "115",
				null);

		// throw if validation produced a terminal error
		if (status.getDwlErrorGroup().size() > 0
				&& status.getStatus() == 9L) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}


		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {

			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getExtensionSet_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			// Both the id and the level are handed to the hooks as inquiry parameters.
			theDWLPrePostObject.setInquiryParams(new String[] { extensionSetId, inquiryLevel });
			this.preExecute(theDWLPrePostObject);
			// To skip executing this method
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				this.postExecute(theDWLPrePostObject);
				return (DWLExtensionSetBObj) theDWLPrePostObject.getCurrentObject();
			}

			query = new Query();

			String sql = null;
			Object[] input = null;

			Timestamp tsAsOfDate = null;

			String asOfDate = (String) control.get("inquire_as_of_date");
			if (StringUtils.isNonBlank(asOfDate)) {
				// Same point-in-time window rule as the other readers, restricted here to a single
				// extension set id.
				tsAsOfDate = this.getPITHistoryDate(asOfDate, "115",
						"600",
						status, control);

				sql = "SELECT A.H_EXTENSION_SET_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.EXTENSION_SET_ID, A.EXT_SET_NAME, A.EXT_SET_DESC, A.JAVA_CLASS_NAME, A.RULE_SET_NAME, A.DWL_PROD_TP_CD, A.DWL_EXTENSION_IND, A.ASSERT_RULE_TP_CD, A.INACTIVE_IND, A.PRIORITY, A.LAST_UPDATE_DT, A.LAST_UPDATE_USER FROM H_EXTENSIONSET A WHERE A.EXTENSION_SET_ID = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";

				input = new Object[3];
				// The id must parse as a long. A non-numeric id surfaces as a
				// NumberFormatException that the generic catch reports with reason 10234.
				input[0] = new Long(extensionSetId);
				input[1] = tsAsOfDate;
				input[2] = tsAsOfDate;
			} else {
				input = new Object[1];
				input[0] = new Long(extensionSetId);

				sql = "SELECT EXTENSION_SET_ID, EXT_SET_NAME, EXT_SET_DESC, JAVA_CLASS_NAME, RULE_SET_NAME, DWL_PROD_TP_CD, DWL_EXTENSION_IND, ASSERT_RULE_TP_CD, INACTIVE_IND, PRIORITY, LAST_UPDATE_DT, LAST_UPDATE_USER FROM EXTENSIONSET WHERE EXTENSION_SET_ID = ?";
			}

			QueryConnection conn = null;
			ResultSet rs = null;
			try {
				conn = DataManager.getInstance().getQueryConnection();
				rs = conn.queryResults(sql, input);
				DWLExtensionSetResultSetProcessor processor = new DWLExtensionSetResultSetProcessor();
				vecExtSet = processor.getObjectFromResultSet(rs);
			} finally {
				try {
					if (conn != null) {
						conn.close();
					}
				} catch (Exception e) {
				}
			}

			// Name resolution uses the helper field as it stands. Unlike getAllExtensionSets, this
			// method does not refresh it first.
			if (vecExtSet != null) {
				for (int i = 0; i < vecExtSet.size(); i++) {
					DWLExtensionSetBObj aDWLExtensionSetBObj = (DWLExtensionSetBObj) vecExtSet.elementAt(i);
					String codeType = aDWLExtensionSetBObj.getAssertRuleType();
					AssertRuleTypeBObj codeObj = (AssertRuleTypeBObj) codeTypeCompHelper.
							getCodeTypeByCode("CdAssertRuleTp", null, codeType, control);
					if (codeObj != null) {
						aDWLExtensionSetBObj.setAssertRuleValue(codeObj.getname());
					}
					CodeTypeComponentHelper productCodeTypeHelper = (CodeTypeComponentHelper)
							DWLClassFactory.getCodeTypeComponentHelper();
					DWLProductTypeBObj cdProduct=(DWLProductTypeBObj)productCodeTypeHelper
					.getCodeTypeByCode("CdDWLProductTp",
					null, aDWLExtensionSetBObj.getDWLProductType(), control);
					if(cdProduct!=null){
						aDWLExtensionSetBObj.setDWLProductValue(cdProduct.getname());
					}
				}
			}

			if (vecExtSet.size() == 0) {
				this.postExecute(theDWLPrePostObject);
				return (DWLExtensionSetBObj) theDWLPrePostObject.getCurrentObject();
			}

			// Only the first mapped row is kept. Any further rows, such as two history rows
			// meeting at a boundary instant, are dropped.
			DWLExtensionSetBObj aDWLExtensionsetBObj = ((DWLExtensionSetBObj) vecExtSet.elementAt(0));

			// Same exact-string test as getAllExtensionSets. Level "0", or any other spelling of 1
			// that passed validation, returns the set without its condition values.
			if (inquiryLevel.equals("1")) {
				// child inquiry level: load the condition values as well
				Vector vecExtSetCondVal = getAllExtensiontSetConditionValuesByExtensionSetId(aDWLExtensionsetBObj
						.getExtensionSetId(), control);
				if (vecExtSetCondVal != null) {
					aDWLExtensionsetBObj.setVecDWLExtSetCondValBObj(vecExtSetCondVal);
				}
			}

			// The set becomes the current object before postExecute, so a post hook can still
			// replace what is returned.
			theDWLPrePostObject.setCurrentObject(aDWLExtensionsetBObj);
			this.postExecute(theDWLPrePostObject);
		} catch (com.dalmeto.base.exception.DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(
					ex, new DWLReadException(ex.toString()), status,
					9L,
					DWLAdminComponentID.ADMIN_EF_COMPONENT,
					"READERR", 
					"10234",
					control, new String[0], "",
					errHandler);
		} finally {
			if (query != null) {
				query.close();
			}
		}
		// Returns the hooks' current object. loadBeforeImage treats a null result here as a
		// missing row.
		return (DWLExtensionSetBObj) theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * This is a method used to get all the extension set condition values
	 * 
	 * @param control
	 * @return vector of extension set condition value business objects
	 * @throws DWLBaseException
	 */
	@Override
	public Vector getAllExtensionSetConditionValues(DWLControl control)
			throws DWLBaseException {
		Vector vecExtSetCondVal = null;
		// init status
		DWLStatus status = new DWLStatus();

		DWLAdminDBAccessor dbAccessor = null;

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {

			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject
					.setCurrentTransactionName("getAllExtensionSetConditionValue_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			// No inquiry parameters are set, since the method takes none.
			this.preExecute(theDWLPrePostObject);

			// To skip executing this method
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				this.postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			// Unlike getExtensionSetConditionValue, the accessor is obtained only after the skip
			// check, so a skipped call never acquires one.
			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();

			String sql = null;
			DWLAdminSQLInput[] input = null;

			Timestamp tsAsOfDate = null;

			String asOfDate = (String) control.get("inquire_as_of_date");
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = this.getPITHistoryDate(asOfDate,
						"115",
						"600",
						status, control);

				sql = "SELECT A.H_EXTSET_CONDVAL_I AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.EXTSET_CONDVAL_ID, A.COND_VAL_TP_CD, A.EXTENSION_SET_ID,A.LAST_UPDATE_DT, A.LAST_UPDATE_USER FROM H_EXTSETCONDVAL A WHERE ? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL)";
				input = new DWLAdminSQLInput[2];
				input[0] = new DWLAdminSQLInput(1, tsAsOfDate,
						java.sql.Types.TIMESTAMP);
				// also do 'current' rows
				input[1] = new DWLAdminSQLInput(2, tsAsOfDate,
						java.sql.Types.TIMESTAMP);
			} else {
				// The live query has no placeholders, so input stays null and nothing is bound.
				sql = "SELECT EXTSET_CONDVAL_ID, COND_VAL_TP_CD, EXTENSION_SET_ID,LAST_UPDATE_DT, LAST_UPDATE_USER FROM EXTSETCONDVAL";
			}

			ResultSet rs = dbAccessor.executeQuery(sql, input);

			DWLExtSetCondValResultSetProcessor processor = new DWLExtSetCondValResultSetProcessor();
			vecExtSetCondVal = processor.getObjectFromResultSet(rs);

			if (vecExtSetCondVal != null) {
				for (int i = 0; i < vecExtSetCondVal.size(); i++) {
					// Resolve the condition value type name
					DWLExtSetCondValBObj aDWLExtSetCondValBObj = (DWLExtSetCondValBObj) vecExtSetCondVal
							.elementAt(i);
					String codeType = aDWLExtSetCondValBObj.getConditionValType();
					// Uses the shared helper field as the constructor or an earlier refreshing
					// read left it.
					ConditionValueTypeBObj codeObj = (ConditionValueTypeBObj) codeTypeCompHelper
							.getCodeTypeByCode("CdConditionValTp", null,
									codeType, control);
					if (codeObj != null) {
						aDWLExtSetCondValBObj.setConditionValValue(codeObj.getname());
					}
				}
			}

			if (vecExtSetCondVal.size() == 0) {
				this.postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			DWLExtSetCondValBObj obj = ((DWLExtSetCondValBObj) vecExtSetCondVal
					.elementAt(0));

			// The whole list is the current object for the post hook, but the method still returns
			// its local vector rather than what postExecute leaves.
			theDWLPrePostObject.setCurrentObject(vecExtSetCondVal);
			this.postExecute(theDWLPrePostObject);
		} catch (com.dalmeto.base.exception.DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils
					.throwDWLBaseException(ex, new DWLReadException(ex
							.toString()), status,
							9L,
							DWLAdminComponentID.ADMIN_EF_COMPONENT,
							"READERR", 
							"10271",
							control, new String[0], "",
							errHandler);
		} finally {
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}

		return vecExtSetCondVal;
	}

	/**
	 * Add Extension Set Condition Value to the database.
	 * 
	 * @param bObj
	 * @return DWLExtSetCondValBObj
	 * @throws DWLBaseException
	 */
	@Override
	public DWLExtSetCondValBObj addExtensionSetConditionValue(
			DWLExtSetCondValBObj bObj) throws DWLBaseException {
		// Status starts fresh here and is set on the object at the end, replacing any status the
		// caller attached. addExtensionSet instead starts from the object's own status.
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		// The control comes from the business object, so one must be attached before adding. It
		// feeds the hooks, the id generator and the user lookup.
		DWLControl control = bObj.getControl();

		// Holds the caller-supplied key, or null when a key is generated. The duplicate-key
		// handlers pass it to the retry decision.
		String strPluggableID = null;
		try {
			// setup and execute
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(bObj);
			theDWLPrePostObject
					.setCurrentTransactionName("addExtensionSetConditionValue_COMPONENT");
			theDWLPrePostObject.setDWLControl(bObj.getControl());
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			this.preExecute(theDWLPrePostObject);

			// To skip executing this method
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				// On skip, the object is still marked as added and given the status, without any
				// SQL.
				this.postExecute(theDWLPrePostObject);
				bObj.addRecord();
				bObj.setStatus(status);
				return bObj;
			}

			// The insert time is stamped on the object first and read back below as the
			// LAST_UPDATE_DT bind, so the stored row and the returned object carry the same value.
			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
					.getCurrentSystemTime());
			bObj.setLastUpdateDate(DWLFunctionUtils.getStringFromTimestamp(now));

			// A key supplied through the inherited lookup takes precedence. Otherwise a new long
			// id is generated from the control and stored on the object.
			strPluggableID = getSuppliedIdPKFromBObj(bObj);
			if (strPluggableID != null && strPluggableID.length() > 0) {
				bObj.setExtSetCondValIdPK(strPluggableID);
			} else {
				DWLIDFactory idFactory = new DWLIDFactory();
				Long extSetCondValId = (Long) idFactory.generateID(bObj.getControl());
				bObj.setExtSetCondValIdPK(extSetCondValId.toString());
				strPluggableID = null;
			}


			// Resolves the user through the inherited helper from the control and the object's
			// current user. The result is written back, so the returned object shows the stored
			// user.
			bObj.setLastUpdateUser(retrieveLastUpdateUser(control, bObj
					.getLastUpdateUser(), true));
			Object[] input = new Object[5];
			// The id, extension set id and condition type must all parse as longs. A type of "x",
			// for example, throws NumberFormatException, which the generic catch reports as an
			// insert error.
			input[0] = new Long(bObj.getExtSetCondValIdPK());
			input[1] = new Long(bObj.getExtensionSetId());
			input[2] = new Long(bObj.getConditionValType());
			input[3] = DWLFunctionUtils.getTimestampFromTimestampString(bObj
					.getLastUpdateDate());
			// user id resolved from DWLControl
			input[4] = bObj.getLastUpdateUser(); 

			String sql = "INSERT INTO EXTSETCONDVAL (EXTSET_CONDVAL_ID, EXTENSION_SET_ID, COND_VAL_TP_CD, LAST_UPDATE_DT, LAST_UPDATE_USER) VALUES (?, ?, ?, ?, ?)";

			QueryConnection conn = null;
			try {
				conn = DataManager.getInstance().getQueryConnection();
				// SQL failures propagate from here to the SQLException handler below, after the
				// inner finally has closed the connection.
				conn.update(sql, input);
			} finally {
				try {
					if (conn != null) {
						conn.close();
					}
				} catch (Exception e) {
				}
			}

			// postExecute runs only after a successful insert, and then the object is marked as
			// added.
			this.postExecute(theDWLPrePostObject);
			bObj.addRecord();
			bObj.setStatus(status);

		} catch (SQLException sqlEx) {
			// Duplicate key with retry allowed: the retry helper decides from strPluggableID and
			// the control. The whole method then runs again through preExecute and key selection,
			// and the object it returns replaces bObj.
			if (isDuplicateKeyException(sqlEx)
					&& DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID,
							bObj.getControl())) {
				bObj =  addExtensionSetConditionValue(bObj);
			}
			else if (isDuplicateKeyException(sqlEx)) {
				DWLExceptionUtils.log(sqlEx);
				// Duplicate key without retry: the message names the clashing key and the business
				// object's class, and the error uses this method's status.
				String[] errParams = {
						bObj.getExtSetCondValIdPK(),
						bObj.getClass().getName() };
				DWLExceptionUtils
				.throwDWLDuplicateKeyException(
						(new DWLDuplicateKeyException(buildDupThrowableMessage(errParams))),
						status,
						9L,
						DWLAdminComponentID.ADMIN_EF_COMPONENT,
						"DKERR", 
						"12",
						bObj.getControl(), errHandler);
			} else {
				// Any other SQL failure becomes an insert error built on a new status, so entries
				// collected in this method's status are not carried into it.
				DWLExceptionUtils.throwDWLBaseException(sqlEx,
						new DWLInsertException(sqlEx.toString()), new DWLStatus(),
						9L,
						DWLAdminComponentID.ADMIN_EF_COMPONENT,
						"INSERR", 
						"10270",
						bObj.getControl(), new String[0], sqlEx
								.toString(), errHandler);
			}
		}catch (com.dalmeto.base.exception.DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {

			// The same duplicate-key test and retry apply to other exception types that reach this
			// branch after the SQLException and framework handlers.
			if (isDuplicateKeyException(ex)
					&& DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID,
							bObj.getControl())) {
				bObj =  addExtensionSetConditionValue(bObj);
			}
			else if (isDuplicateKeyException(ex)) {
				DWLExceptionUtils.log(ex);
				String[] errParams = {
						bObj.getExtSetCondValIdPK(),
						bObj.getClass().getName() };
				DWLExceptionUtils
				.throwDWLDuplicateKeyException(
						(new DWLDuplicateKeyException(buildDupThrowableMessage(errParams))),
						status,
						9L,
						DWLAdminComponentID.ADMIN_EF_COMPONENT,
						"DKERR", 
						"12",
						bObj.getControl(), errHandler);
			}
			else{
			// Remaining failures, such as the number parsing above, are reported as insert errors
			// on this method's status with the exception text attached.
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(
					ex.toString()), status,
					9L,
					DWLAdminComponentID.ADMIN_EF_COMPONENT,
					"INSERR", 
					"10270",
					bObj.getControl(), new String[0],
					ex.toString(), errHandler);
			}
		} 

		// Returns either the inserted object or, after a retry, the object returned by the nested
		// call.
		return bObj;
	}

	/**
	 * Update Extension Set Condition Value in the database, using the last update date
	 * for optimistic locking
	 * 
	 * @param bObj
	 * @return DWLExtSetCondValBObj
	 * @throws DWLBaseException
	 */
	@Override
	public DWLExtSetCondValBObj updateExtensionSetConditionValue(
			DWLExtSetCondValBObj bObj) throws DWLBaseException {

		// Each update builds its own status, which replaces the object's status when the update
		// completes.
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLControl control = bObj.getControl();

		try {
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(bObj);
			theDWLPrePostObject
					.setCurrentTransactionName("updateExtensionSetConditionValue_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			this.preExecute(theDWLPrePostObject);

			// To skip executing this method
			if (theDWLPrePostObject.isSkipExecutionFlag() || theDWLPrePostObject.isRedundantObject()) {
				// Skipped and redundant objects both end here: no SQL runs, yet the object is
				// marked as updated and given the status.
				this.postExecute(theDWLPrePostObject);
				bObj.updateRecord();
				bObj.setStatus(status);
				return bObj;
			}
			
			// check optimistic lock
			if(bObj.BeforeImage()!=null) {
				// First lock check: compares the LAST_UPDATE_DT of the before image with the one
				// on this object's entity. Any difference stops the update with reason 13700. When
				// no before image was loaded, this check is skipped.
				Timestamp oldTimestamp = ((DWLExtSetCondValBObj)bObj.BeforeImage())
				.getEObjExtSetCondVal().getLastUpdateDt();
				Timestamp currentTimestamp =
						bObj.getEObjExtSetCondVal().getLastUpdateDt();
				if(!oldTimestamp.equals(currentTimestamp)) {
					DWLExceptionUtils.throwDWLBaseException(null,
							new DWLUpdateException(),
							status,9L, 
							DWLAdminComponentID.ADMIN_EF_COMPONENT, 
							"UPDERR", 
							"13700", control, new String[0], "",
							errHandler);
				}
			}

	        // New timestamp for the row. The object keeps its old date until the update succeeds,
	        // because that old date is the WHERE guard below.
	        Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());

			bObj.setLastUpdateUser(retrieveLastUpdateUser(control, bObj
					.getLastUpdateUser(), true));
			// Seven binds: five SET values, then the key and the old timestamp for the WHERE
			// clause. The id is written back onto itself in the SET list.
			Object[] input = new Object[7];
			input[0] = new Long(bObj.getExtSetCondValIdPK());
			input[1] = new Long(bObj.getExtensionSetId());
			input[2] = new Long(bObj.getConditionValType());
			input[3] = now;
			input[4] = bObj.getLastUpdateUser();
			input[5] = new Long(bObj.getExtSetCondValIdPK());
			// Second lock check: the row only matches while its stored LAST_UPDATE_DT still equals
			// the date the caller read, so an update by someone else in between leaves zero rows
			// changed.
			input[6] = DWLFunctionUtils.getTimestampFromTimestampString(bObj
					.getLastUpdateDate());	
			String sql = "UPDATE EXTSETCONDVAL SET EXTSET_CONDVAL_ID = ?, EXTENSION_SET_ID = ?, COND_VAL_TP_CD = ?, LAST_UPDATE_DT = ?, LAST_UPDATE_USER = ? WHERE EXTSET_CONDVAL_ID = ? AND LAST_UPDATE_DT = ?";

			int updateInt;
			QueryConnection conn = null;
			try {
				conn = DataManager.getInstance().getQueryConnection();
				updateInt = conn.update(sql, input);
			} finally {
				try {
					if (conn != null) {
						conn.close();
					}
				} catch (Exception e) {
				}
			}

			// Zero rows means the key is absent or the timestamp has moved on. The plain exception
			// thrown here is turned by the generic catch into an update error with reason 10276.
			if (updateInt == 0) {
				// no row matched the key and old timestamp
				throw new Exception("No record has been updated");
			}
			// Only now does the object get the new timestamp, so a later update from the same
			// object uses the value now stored.
			bObj.setLastUpdateDate(DWLFunctionUtils.getStringFromTimestamp(now));			
			this.postExecute(theDWLPrePostObject);
			bObj.updateRecord();
			bObj.setStatus(status);
		} catch (com.dalmeto.base.exception.DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils
					.throwDWLBaseException(ex, new DWLUpdateException(ex
							.getMessage()), status,
							9L,
							DWLAdminComponentID.ADMIN_EF_COMPONENT,
							"UPDERR", 
							"10276",
							bObj.getControl(), new String[0],
							"", errHandler);
		} 
		return bObj;
	}

	/**
	 * Add Extension Set to the database
	 * 
	 * @param bObj
	 * @return DWLExtensionSetBObj
	 * @throws DWLBaseException
	 */
	@Override
	public DWLExtensionSetBObj addExtensionSet(DWLExtensionSetBObj bObj)
			throws DWLBaseException {

		// Starts from the object's existing status rather than a new one. The hooks, the skip path
		// and the final setStatus all use it.
		DWLStatus status = bObj.getStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		String strPluggableID = null;
		DWLControl control = bObj.getControl();

		try {
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(bObj);
			theDWLPrePostObject.setCurrentTransactionName("addExtensionSet_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			this.preExecute(theDWLPrePostObject);

			// To skip executing this method
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				this.postExecute(theDWLPrePostObject);
				bObj.addRecord();
				bObj.setStatus(status);
				return bObj;
			}

			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
					.getCurrentSystemTime());
			bObj.setLastUpdateDate(DWLFunctionUtils.getStringFromTimestamp(now));

			// check to see if extensionset pluggable ID exists 
			strPluggableID = getSuppliedIdPKFromBObj(bObj);
			// A supplied key takes precedence. Otherwise a generated long id becomes the extension
			// set id, and strPluggableID stays null for the retry decision.
			if (strPluggableID != null && strPluggableID.length() > 0) {
				bObj.setExtensionSetId(strPluggableID);
			} else {
				// create the generic ID value
				DWLIDFactory idFactory = new DWLIDFactory();
				Long extensionSetId = (Long) idFactory.generateID(bObj.getControl());
				bObj.setExtensionSetId(extensionSetId.toString());
				strPluggableID = null;
			}

			bObj.setLastUpdateUser(retrieveLastUpdateUser(control, bObj
					.getLastUpdateUser(), true));
			
			// Twelve binds in the column order of the INSERT below.
			Object[] input = new Object[12];
			input[0] = new Long(bObj.getExtensionSetId());
			input[1] = bObj.getExtensionSetName();		
			input[2] = bObj.getExtensionSetDescription();
			input[3] = bObj.getJavaClassName();
			input[4] = bObj.getRuleSetName();
			// Product type and priority are optional: null is bound as SQL null and any other
			// value is parsed. The assert rule type is always parsed as a long.
			if (bObj.getDWLProductType() != null) {
				input[5] = new Long(bObj.getDWLProductType());
			} else {
				input[5] = bObj.getDWLProductType();
			}
			input[6] = bObj.getDWLExtensionIndicator();
			input[7] = new Long(bObj.getAssertRuleType());
			input[8] = bObj.getInactiveIndicator();
			if (bObj.getPriority() != null) {
				// Short.decode accepts decimal, hex with 0x or #, and octal with a leading zero,
				// so "12" becomes 12 while "012" becomes 10. Values outside the short range throw
				// NumberFormatException, which is reported as an insert error.
				input[9] = Short.decode(bObj.getPriority());
			} else {
				input[9] = bObj.getPriority();
			}
			input[10] = DWLFunctionUtils.getTimestampFromTimestampString(bObj
					.getLastUpdateDate());
			input[11] = bObj.getLastUpdateUser();

			String sql = "INSERT INTO EXTENSIONSET (EXTENSION_SET_ID, EXT_SET_NAME, EXT_SET_DESC, JAVA_CLASS_NAME, RULE_SET_NAME, DWL_PROD_TP_CD, DWL_EXTENSION_IND, ASSERT_RULE_TP_CD, INACTIVE_IND, PRIORITY, LAST_UPDATE_DT, LAST_UPDATE_USER) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

			QueryConnection conn = null;
			try {
				conn = DataManager.getInstance().getQueryConnection();
				conn.update(sql, input);
			} finally {
				try {
					if (conn != null) {
						conn.close();
					}
				} catch (Exception e) {
				}
			}

			// Children are inserted only after the parent's statement has run, each linked to the
			// parent's final id, so a generated parent id reaches them. Each child add runs its
			// own hooks and connection, and a failing child propagates its exception from here.
			Vector vecDWLExtCondValBObj = bObj.getItemsDWLExtSetCondValBObj();
			for (int i = 0; i < vecDWLExtCondValBObj.size(); i++) {
				DWLExtSetCondValBObj obj = (DWLExtSetCondValBObj) vecDWLExtCondValBObj
						.elementAt(i);
				// link each child condition value to the new extension set
				obj.setExtensionSetId(bObj.getExtensionSetId());
				// The parent's status is handed to the child, but addExtensionSetConditionValue
				// builds its own status and sets it on the child at the end, so on success this
				// assignment is replaced.
				obj.setStatus(bObj.getStatus());
				addExtensionSetConditionValue(obj);
			}

			// postExecute for the parent follows all of the child inserts.
			this.postExecute(theDWLPrePostObject);
			bObj.addRecord();
			bObj.setStatus(status);

			// The success path returns from inside the try. The return at the end serves only the
			// error paths.
			return bObj;

		} catch (SQLException sqlEx) {
			// A retried duplicate reruns the whole add, including its hooks and every child
			// insert.
			if (isDuplicateKeyException(sqlEx)
					&& DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID,
							bObj.getControl())) {
				bObj =  addExtensionSet(bObj);
			}
			else if (isDuplicateKeyException(sqlEx)) {
				DWLExceptionUtils.log(sqlEx);
				String[] errParams = {
						bObj.getExtensionSetId(),
						bObj.getClass().getName() };
				DWLExceptionUtils
				.throwDWLDuplicateKeyException(
						(new DWLDuplicateKeyException(buildDupThrowableMessage(errParams))),
						status,
						9L,
						DWLAdminComponentID.ADMIN_EF_COMPONENT,
						"DKERR", 
						"12",
						bObj.getControl(), errHandler);
			} else {
				// Non-duplicate SQL failures use reason 10212 on a new status, so entries in the
				// object's status are not carried into this error.
				DWLExceptionUtils.throwDWLBaseException(sqlEx,
						new DWLInsertException(sqlEx.toString()), new DWLStatus(),
						9L,
						DWLAdminComponentID.ADMIN_EF_COMPONENT,
						"INSERR", 
						"10212",
						bObj.getControl(), new String[0], sqlEx
								.toString(), errHandler);
			}
		} catch (com.dalmeto.base.exception.DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			if (isDuplicateKeyException(ex)
					&& DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID,
							bObj.getControl())) {
				bObj =  addExtensionSet(bObj);
			}
			else if (isDuplicateKeyException(ex)) {
				DWLExceptionUtils.log(ex);
				String[] errParams = {
						bObj.getExtensionSetId(),
						bObj.getClass().getName() };
				DWLExceptionUtils
				.throwDWLDuplicateKeyException(
						(new DWLDuplicateKeyException(buildDupThrowableMessage(errParams))),
						status,
						9L,
						DWLAdminComponentID.ADMIN_EF_COMPONENT,
						"DKERR", 
						"12",
						bObj.getControl(), errHandler);
			}
			else{
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(
					ex.toString()), status,
					9L,
					DWLAdminComponentID.ADMIN_EF_COMPONENT,
					"INSERR", 
					"10212",
					bObj.getControl(), new String[0],
					ex.toString(), errHandler);
}
		} 
		return bObj;
	}

	/**
	 * Build the return exception error message.
	 *
	 * @param errParams
	 * @return String
	 */
	private String buildDupThrowableMessage(String[] errParams) {
		// Resolves the localized duplicate-key text from the common utilities bundle under the
		// admin services component. The key and class name from errParams fill the message's
		// parameters.
		return ResourceBundleHelper.resolve(
				"com.ibm.common.globalization.nl.CommonUtilitiesStrings", 
				"AdminServices", 
				EXCEPTION_DUPLICATE_KEY, 
				errParams);
	}

	/**
	 * Update Extension Set in the database, using the last update date for optimistic
	 * locking, then add or update its condition values
	 * 
	 * @param bObj
	 * @return DWLExtensionSetBObj
	 * @throws DWLBaseException
	 */
	@Override
	public DWLExtensionSetBObj updateExtensionSet(DWLExtensionSetBObj bObj)
			throws DWLBaseException {

		// A fresh status is used for the parent update and is set on the object when it completes.
		DWLStatus status = new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLControl control = bObj.getControl();

		try {
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(bObj);
			theDWLPrePostObject
					.setCurrentTransactionName("updateExtensionSet_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			this.preExecute(theDWLPrePostObject);

			// To skip executing this method
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				this.postExecute(theDWLPrePostObject);
				bObj.updateRecord();
				bObj.setStatus(status);
				return bObj;
			}

				// A redundant parent skips its own lock check and UPDATE but still falls through
				// to the child loop. Unlike updateExtensionSetConditionValue, where redundancy
				// ends the call, its children are added or updated either way.
				if (!theDWLPrePostObject.isRedundantObject()) {

					if (bObj.BeforeImage() != null) {

						// Same before-image timestamp comparison as for condition values, raising
						// reason 13700 on a mismatch.
						Timestamp oldTimestamp = ((DWLExtensionSetBObj) bObj
								.BeforeImage()).getEObjExtensionSet().getLastUpdateDt();
						Timestamp currentTimestamp = bObj.getEObjExtensionSet()
								.getLastUpdateDt();
						if (!oldTimestamp.equals(currentTimestamp)) {
							DWLExceptionUtils.throwDWLBaseException(null,
									new DWLUpdateException(), status,
									9L,
									DWLAdminComponentID.ADMIN_EF_COMPONENT, 
									"UPDERR", 
									"13700",
									control, new String[0], "",  errHandler);
						}
					}
					Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
	
					bObj.setLastUpdateUser(retrieveLastUpdateUser(control, bObj
							.getLastUpdateUser(), true));
					// Fourteen binds: twelve SET values, then the key and the caller's old
					// LAST_UPDATE_DT for the WHERE guard.
					Object[] input = new Object[14];
					input[0] = new Long(bObj.getExtensionSetId());
					input[1] = bObj.getExtensionSetName();
					input[2] = bObj.getExtensionSetDescription();
					input[3] = bObj.getJavaClassName();
					input[4] = bObj.getRuleSetName();
					if (bObj.getDWLProductType() != null) {
						input[5] = new Long(bObj.getDWLProductType());
					} else {
						input[5] = bObj.getDWLProductType();
					}
					input[6] = bObj.getDWLExtensionIndicator();
					input[7] = new Long(bObj.getAssertRuleType());
					input[8] = bObj.getInactiveIndicator();
					if (bObj.getPriority() != null) {
						// Same Short.decode parsing as in addExtensionSet, so "012" is stored as
						// 10.
						input[9] = Short.decode(bObj.getPriority());
					} else {
						input[9] = bObj.getPriority();
					}
					input[10] = now;
					input[11] = bObj.getLastUpdateUser();
					// target primary key
					input[12] = new Long(bObj.getExtensionSetId());
					// old (before update) timestamp is required for optimistic locking 
					input[13] = DWLFunctionUtils.getTimestampFromTimestampString(bObj.getLastUpdateDate());
	
					String sql = "UPDATE EXTENSIONSET SET EXTENSION_SET_ID = ?, EXT_SET_NAME = ?, EXT_SET_DESC = ?, JAVA_CLASS_NAME = ?, RULE_SET_NAME = ?, DWL_PROD_TP_CD = ?, DWL_EXTENSION_IND = ?, ASSERT_RULE_TP_CD = ?, INACTIVE_IND = ?, PRIORITY = ?, LAST_UPDATE_DT = ?, LAST_UPDATE_USER = ? WHERE EXTENSION_SET_ID = ? AND LAST_UPDATE_DT = ?";
	
					int updateInt;
					QueryConnection conn = null;
					try {
						conn = DataManager.getInstance().getQueryConnection();
						updateInt = conn.update(sql, input);
					} finally {
						try {
							if (conn != null) {
								conn.close();
							}
						} catch (Exception e) {
						}
					}
	
					// When no row matched, postExecute and updateRecord run before the update
					// error is raised with reason 13514, so post hooks see the attempt even though
					// it failed.
					if (updateInt == 0) {
						// no row matched the key and old timestamp: run postExecute,
						// then report the failed update
						this.postExecute(theDWLPrePostObject);
						bObj.updateRecord();
						DWLExceptionUtils.throwDWLBaseException(null,
							new DWLUpdateException(), status,
								9L,
								DWLAdminComponentID.ADMIN_EF_COMPONENT, 
								"UPDERR", 
								"13514",
								control, new String[0], "",  errHandler);
					}
					// The parent object gets the new timestamp only after its row has been
					// changed.
					bObj.setLastUpdateDate(DWLFunctionUtils.getStringFromTimestamp(now));			}
			//update exts set condition values
			Vector vecDWLExtCondValBObj = bObj.getItemsDWLExtSetCondValBObj();
			// Children with a blank key are new: they receive the parent id and are inserted.
			// Keyed children are updated as they stand, keeping whatever extension set id they
			// carry, and their lock checks use the before images set by loadBeforeImage.
			for (int i = 0; i < vecDWLExtCondValBObj.size(); i++) {
				DWLExtSetCondValBObj extSetCondValBObj = (DWLExtSetCondValBObj) vecDWLExtCondValBObj
						.elementAt(i);
				if (isEmpty(extSetCondValBObj.getExtSetCondValIdPK())) {
					extSetCondValBObj.setExtensionSetId(bObj.getExtensionSetId());
					// add
					addExtensionSetConditionValue(extSetCondValBObj);
				} else {
					updateExtensionSetConditionValue(extSetCondValBObj);
				}
			}
			// The final postExecute runs after every child. A child failure stops the loop and
			// skips it.
			this.postExecute(theDWLPrePostObject);
			bObj.updateRecord();
			bObj.setStatus(status);

		} catch (com.dalmeto.base.exception.DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils
					.throwDWLBaseException(ex, new DWLUpdateException(ex
							.getMessage()), status,
							9L,
							DWLAdminComponentID.ADMIN_EF_COMPONENT,
							"UPDERR", 
							"10223",
							control, new String[0],
							"", errHandler);
		} 
		return bObj;
	}

	/**
	 * This is a method used to get all the extension set condition values for the given
	 * extension set id
	 * 
	 * @param extensionSetId -
	 *            extension set primary key
	 * @param control
	 * @return Vector of extension set condition value business object
	 * @throws DWLBaseException
	 */
	private Vector getAllExtensiontSetConditionValuesByExtensionSetId(
			String extensionSetId, DWLControl control)
			throws DWLBaseException {
		// Internal read with no pre or post hooks. The two getters use it for level 1, and
		// before-image loading uses it when several children are keyed.
		Vector vector = null;
		// init status
		DWLStatus status = new DWLStatus();

		// First lets validate to make sure the value of the input parameter
		if (extensionSetId == null || extensionSetId.trim().equals("")) {
			// Raised before the try, so this error is not rewrapped by the catch below.
			DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(),
					status, 9L,
					DWLAdminComponentID.ADMIN_EF_COMPONENT,
					"READERR", 
					"10202", control,
					new String[0], "", errHandler);
		}
		DWLAdminDBAccessor dbAccessor = null;

		try {
			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();

			String sql = null;
			DWLAdminSQLInput[] input = null;

			Timestamp tsAsOfDate = null;

			// Honours the as-of date like the public readers, so before images loaded with an
			// as-of date in the control come from the history table.
			String asOfDate = (String) control.get("inquire_as_of_date");
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = this.getPITHistoryDate(asOfDate,
						"115",
						"600",
						status, control);

				sql = "SELECT A.H_EXTSET_CONDVAL_I AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.EXTSET_CONDVAL_ID, A.COND_VAL_TP_CD, A.EXTENSION_SET_ID,A.LAST_UPDATE_DT, A.LAST_UPDATE_USER FROM H_EXTSETCONDVAL A WHERE A.EXTENSION_SET_ID=? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";

				input = new DWLAdminSQLInput[3];
				input[0] = new DWLAdminSQLInput(1, new Long(extensionSetId),java.sql.Types.BIGINT);
				input[1] = new DWLAdminSQLInput(2, tsAsOfDate, java.sql.Types.TIMESTAMP);
				// also do 'current' rows
				input[2] = new DWLAdminSQLInput(3, tsAsOfDate, java.sql.Types.TIMESTAMP);
			} else
			{
				input = new DWLAdminSQLInput[1];
				input[0] = new DWLAdminSQLInput(1, new Long(extensionSetId),java.sql.Types.BIGINT);

				sql = "SELECT EXTSET_CONDVAL_ID, COND_VAL_TP_CD, EXTENSION_SET_ID,LAST_UPDATE_DT, LAST_UPDATE_USER FROM EXTSETCONDVAL WHERE EXTENSION_SET_ID = ?";
			}

			ResultSet rs = dbAccessor.executeQuery(sql, input);

			DWLExtSetCondValResultSetProcessor processor = new DWLExtSetCondValResultSetProcessor();
			vector = processor.getObjectFromResultSet(rs);

			if (vector != null) {
				for (int i = 0; i < vector.size(); i++) {
					// Resolve the condition value type name
					DWLExtSetCondValBObj aDWLExtSetCondValBObj = (DWLExtSetCondValBObj) vector
							.elementAt(i);
					String codeType = aDWLExtSetCondValBObj.getConditionValType();
					ConditionValueTypeBObj codeObj = (ConditionValueTypeBObj) codeTypeCompHelper
							.getCodeTypeByCode("CdConditionValTp", null,
									codeType, control);
					if (codeObj != null) {
						aDWLExtSetCondValBObj.setConditionValValue(codeObj.getname());
					}
				}
				// Returns from inside the try. The final return is reached only when the processor
				// gave null or an error was reported without being thrown.
				return vector;
			}
		} catch (Exception ex) {
			// Catches every exception, framework ones included, and reports each as a read error
			// with reason 10271 on a fresh status. Any entries added to the earlier status are
			// dropped.
			status = new DWLStatus();
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex
					.getMessage()), status,
					9L,
					DWLAdminComponentID.ADMIN_EF_COMPONENT,
					"READERR", 
					"10271",
					control, new String[0], "",
					errHandler);
		} finally {
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}
		return vector;
	}

	/**
	 * Validates the passed inquiryLevel
	 * 
	 * @param inquiryLevel
	 * @param minLevel
	 * @param maxLevel
	 * @param status
	 */
	private void validateInquiryLevel(String inquiryLevel, int minLevel,
			int maxLevel, DWLControl control, DWLStatus status,
			String componentId, String errorReasonCode) throws DWLReadException {
		// Both callers in this component pass null, so the default reason code always applies.
		if (errorReasonCode == null) {
			errorReasonCode = "10801";	
		}
		// Null, empty or whitespace-only levels add an error without parsing. Errors go to status
		// only, and the caller decides whether to throw.
		if (inquiryLevel == null || inquiryLevel.trim().equals("")) {
			DWLExceptionUtils.addErrorToStatus(status, 9L,
					componentId, 
					"READERR",
					errorReasonCode, control, errHandler);
		} else {
			try {
				// The level is parsed as an int, and the string is not trimmed first. So " 1" passes
				// the blank check but fails parsing and adds an error, while "2" parses but is out
				// of range.
				int inquiryValue = Integer.parseInt(inquiryLevel);
				// The range is inclusive: with 0..1, "0" and "1" pass, while "2" or "-1" add an
				// error.
				if (inquiryValue > maxLevel || inquiryValue < minLevel) {
					DWLExceptionUtils.addErrorToStatus(status, 9L,
							componentId, 
							"READERR",
							errorReasonCode, control, errHandler);
				}
			} catch (NumberFormatException e) {
				DWLExceptionUtils.log(e);
				// the number format exception is included in the error object
				DWLExceptionUtils.addErrorToStatus(e, status, 9L,
						componentId, 
						"READERR",
						errorReasonCode, control, errHandler);
			}
		}
	}

	/**
	 * Checks the string passed as either being null or empty
	 * 
	 * @param sValue
	 * @return true if the value is null or blank
	 */
	private boolean isEmpty(String sValue) {
		// Whitespace-only input counts as empty, so "  " returns true.
		if (sValue == null || sValue.trim().equals("")) {
			return true;
		}
		return false;
	}

	/**
	 * Load the before image for the extension set business object if one hasn't been
	 * retrieved, so that updates can be checked against the values stored before the
	 * transaction started
	 * 
	 * @param bObjExtensionSet
	 * @throws DWLBaseException
	 */
	@Override
	public void loadBeforeImage(DWLExtensionSetBObj bObjExtensionSet)
			throws DWLBaseException {
		// An existing before image is kept, so repeated calls read the parent only once. The
		// condition values are reconciled on every call regardless.
		if (bObjExtensionSet.BeforeImage() == null) {
			// Reads at level "0", so the before image holds only the parent row, without its
			// condition values. This goes through getExtensionSet, so the read hooks run too.
			DWLExtensionSetBObj beforeImage = (DWLExtensionSetBObj) getExtensionSet(
					bObjExtensionSet.getExtensionSetId(),
					"0", bObjExtensionSet
							.getControl());
			// A null read means no row has that id, or the hooks returned nothing. The update
			// error with reason 13708 goes onto the object's own status.
			if (beforeImage == null) {
				DWLExceptionUtils.throwDWLBaseException(new DWLBaseException(),
						bObjExtensionSet.getStatus(),
						9L, 
					DWLAdminComponentID.ADMIN_EF_COMPONENT,
					"UPDERR", 
					"13708",
				bObjExtensionSet.getControl(), errHandler);
			}
			bObjExtensionSet.setBeforeImage(beforeImage);
		}
		handleExtSetConfValueBeforeImage(bObjExtensionSet);
	}

	/**
	 * Handles the before image for the list of extension set condition values
	 * 
	 * @param bObjExtensionSet
	 * @throws DWLBaseException
	 */
	private void handleExtSetConfValueBeforeImage(DWLExtensionSetBObj bObjExtensionSet)
			throws DWLBaseException {
		// get the parent pk
		String extensionSetId = bObjExtensionSet.getExtensionSetId();
		DWLControl control = bObjExtensionSet.getControl();

		// get the list of condition values from the BObj
		Vector updExtensionSetMiscValueList = new Vector();
		// Children without a key are new and need no before image, so only keyed children are
		// collected below.
		Vector vecExtensionSetMiscValues = bObjExtensionSet.getItemsDWLExtSetCondValBObj();
		for (int idx0 = 0; vecExtensionSetMiscValues != null
				&& idx0 < vecExtensionSetMiscValues.size(); idx0++) {
			// get a holding bObj to examine
			DWLExtSetCondValBObj ExtensionSetMiscValueBObj = (DWLExtSetCondValBObj) vecExtensionSetMiscValues
					.elementAt(idx0);
			String ExtensionSetMiscValuePK = ExtensionSetMiscValueBObj
					.getExtSetCondValIdPK();
			// If there is a ID pk then we assume it is for an update operation
			if (StringUtils.isNonBlank(ExtensionSetMiscValuePK)) {
				updExtensionSetMiscValueList.add(ExtensionSetMiscValueBObj);
			}
		}

		// reconcile the before image of each condition value being updated
		if (updExtensionSetMiscValueList.size() > 1) {
			// fetch all children once and match them by primary key
			Vector listAllChildrenBeforeImage = getAllExtensiontSetConditionValuesByExtensionSetId(
					extensionSetId, control);
			// With two or more keyed children, a single query fetches every child of the parent,
			// and each keyed child is matched by a case-insensitive key comparison; three keyed
			// children cost one query instead of three. A keyed child with no matching stored row
			// is left unchanged and raises no error here.
			for (int idx = 0; updExtensionSetMiscValueList != null
					&& idx < updExtensionSetMiscValueList.size(); idx++) {
				// get a bobj to reconcile
				DWLExtSetCondValBObj bobjUpdate = (DWLExtSetCondValBObj) updExtensionSetMiscValueList
						.elementAt(idx);
				// get the pk
				String idPKUpdate = bobjUpdate.getExtSetCondValIdPK();
				for (int idxBeforeImage = 0; listAllChildrenBeforeImage != null
						&& idxBeforeImage < listAllChildrenBeforeImage.size(); idxBeforeImage++) {
					// get a bobj to reconcile
					DWLExtSetCondValBObj bobjBeforeImage = (DWLExtSetCondValBObj) listAllChildrenBeforeImage
							.elementAt(idxBeforeImage);
					// get the pk
					String idBeforeImage = bobjBeforeImage.getExtSetCondValIdPK();
					// if the pk's are the same lets put the beforeimage back in the
					// source
					if (idPKUpdate.equalsIgnoreCase(idBeforeImage)) {
						// lets put it back and get out
						bobjUpdate.setBeforeImage(bobjBeforeImage);
						break;
					}
				}
			}
		}
		// a single condition value is read on its own
		else if (updExtensionSetMiscValueList.size() == 1) {
			// Exactly one keyed child is read directly by its own key through the public getter,
			// hooks included. An update error with reason 13707 is raised on the parent's status
			// if no row exists.
			DWLExtSetCondValBObj updBobj = (DWLExtSetCondValBObj) updExtensionSetMiscValueList
					.elementAt(0);
			DWLExtSetCondValBObj beforeImageBobj = (DWLExtSetCondValBObj) getExtensionSetConditionValue(
					updBobj.getExtSetCondValIdPK(),
					updBobj.getControl());
			if (beforeImageBobj == null) {
				DWLExceptionUtils.throwDWLBaseException(new DWLBaseException(),
						bObjExtensionSet.getStatus(), 9L,
						DWLAdminComponentID.ADMIN_EF_COMPONENT,
						"UPDERR",
						"13707",
						bObjExtensionSet.getControl(), errHandler);
			}
			updBobj.setBeforeImage(beforeImageBobj);
		}
	}
}
