/*
 * Stores and reads external rules and their Java and rule engine implementations in EXTRULE,
 * EXTRULEIMPLEM, JAVAIMPL and RULEENGINEIMPL, and switches to the H_ history tables when the
 * control carries inquire_as_of_date. Each public operation runs preExecute on a DWLPrePostObject
 * (a skip flag ends it early), then SQL on a QueryConnection from DataManager, then postExecute,
 * and closes the connection in finally. Rule adds and updates walk the children through
 * addExternalRuleImplementation or updateExternalRuleImplementation, which write EXTRULEIMPLEM and
 * dispatch on type code "J" or "R" to the second table. Updates read before images, such as those
 * loadBeforeImage sets, check their timestamps and reuse them in each UPDATE's WHERE clause.
 */
package com.dalmeto.base.admin.services.extrule.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.IDWLIDFactory;
import com.dalmeto.base.IDWLResultSetProcessor;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.extrule.interfaces.IDWLAdminExtRuleComponent;
import com.dalmeto.base.admin.services.extrule.obj.DWLAdminExternalJavaRuleBObj;
import com.dalmeto.base.admin.services.extrule.obj.DWLAdminExternalRuleBObj;
import com.dalmeto.base.admin.services.extrule.obj.DWLAdminExternalRuleEngineBObj;
import com.dalmeto.base.admin.services.extrule.obj.DWLAdminExternalRuleImplementationBObj;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLDuplicateKeyException;
import com.dalmeto.base.exception.DWLInsertException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.pluggablePK.KeyBObj;
import com.dalmeto.base.pluggablePK.PrimaryKeyBObj;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;
import com.ibm.mdm.common.codetype.obj.RuleUsageTypeBObj;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Helpers called here without a definition, such as preExecute, postExecute,
 * getSuppliedIdPKFromBObj, retrieveLastUpdateUser, getPITHistoryDate, isDuplicateKeyException and
 * dwlValidateFilter, come from the supertypes, so their rules are not visible in this class. Each
 * public method that queries or writes opens its own connection and closes it in finally. The
 * private retrieve helpers instead run on the connection their caller passes in and leave closing
 * to that caller.
 */
public class DWLAdminExtRuleComponent extends DWLAdminCommonComponent implements IDWLAdminExtRuleComponent
{
	/**
	 * This static field will contain the copyright statement.
	 */
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor 2004, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Error handler from DWLClassFactory, handed to every DWLExceptionUtils call to build
	 * messages. The read methods that declare a local StringBuffer named err shadow this field,
	 * which is why their calls spell it this.err.
	 */
	private IDWLErrorMessage err = DWLClassFactory.getErrorHandler();

	/**
	 * Message key that buildDupThrowableMessage looks up for duplicate-key errors.
	 */
	private static final String EXCEPTION_DUPLICATE_KEY = "Exception_Common_DuplicateKey";

	/**
	 * Adds an External Rule and an External Rule Implementation attached/related to the external Rule.
	 * 
	 * Business Rule Implemented:
	 * 
	 * Persist DWLAdminExternalRuleBObj into Externalrule DataBase table. 
	 * If Vector of DWLAdminExternalJavaRuleBObj inside DWLAdminExternalRuleBObj has size > 0, 
	 *   iterate through each DWLAdminExternalJavaRuleBObj,
	 * 	 	if(DWLAdminExternalJavaRuleBObj != Null)
	 * 			set ruleID to DWLAdminExternalJavaRuleBObj from DwlAdminExternalRuleBObj.ruleID
	 * 			Invoke addExternalRuleImplementation(DWLAdminExternalJavaRuleBObj)
	 * If Vector of DWLAdminExternalRuleEngineBObj inside DWLAdminExternalRuleBObj has size > 0, 
	 *   iterate through each DWLAdminExternalRuleEngineBObj,
	 * 	 	if(DWLAdminExternalRuleEngineBObj != Null)
	 * 			set ruleID to DWLAdminExternalRuleEngineBObj from DwlAdminExternalRuleBObj.ruleID
	 * 			Invoke addExternalRuleImplementation(DWLAdminExternalRuleEngineBObj)
	 * 
	 * 
	 * Exception Handling:
	 * <b>DWLBaseException </b> for all known business exceptions
	 * 
	 * Transaction processing:
	 * preComponentExecute performed at before child BObjs have been added
	 * postComponentExecute performed after child BObjs have been added
	 * 
	 * @param aExtRuleBObj
	 *            DWLAdminExternalRuleBObj
	 * @return DWLAdminExternalRuleBObj
	 * @throws DWLBaseException
	 */
	@Override
	public DWLAdminExternalRuleBObj addExternalRule(
			DWLAdminExternalRuleBObj aExtRuleBObj) throws DWLBaseException {
		// One DWLPrePostObject serves both preExecute and postExecute, so whatever the pre hooks
		// record on it, such as the skip flag or a replaced current object, is still there when
		// postExecute runs.
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		// Holds the ID supplied through getSuppliedIdPKFromBObj, or null when none was supplied;
		// the catch blocks hand it to doDuplicatedKeyRetry, which decides whether a duplicate key
		// is retried.
		String strPluggableID = null;
		DWLControl control = aExtRuleBObj.getControl();
		QueryConnection connection = null;

		// The BObj's own status is reused, or created and attached when missing, so validation,
		// hook and exception errors are all recorded on the object the caller gets back.
		DWLStatus status = aExtRuleBObj.getStatus();
		if (status == null) 
		{
			status = new DWLStatus();
			aExtRuleBObj.setStatus(status);
		}

		try 
		{
			// The rule ID is settled before preExecute here, unlike in the implementation adds. A
			// supplied ID replaces the one on the BObj. With none supplied, the BObj must already
			// carry a non-blank rule ID, because no ID is generated for a rule. A blank one raises
			// insert error 13616 before any hook or SQL runs.
			strPluggableID = getSuppliedIdPKFromBObj(aExtRuleBObj);
			if (strPluggableID != null && strPluggableID.length() > 0)
				aExtRuleBObj.setRuleIdPK(strPluggableID);
			else if (!StringUtils.isNonBlank(aExtRuleBObj.getRuleIdPK()))
				DWLExceptionUtils.throwDWLBaseException(
						null,
						new DWLInsertException(),
						status,
						9L,
						DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
						"INSERR",
						"13616", control,
						new String[] {}, "", err);

			// Describes the call to the hooks as an add at Component level with validation turned
			// on, sharing the BObj's status.
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(aExtRuleBObj);
			theDWLPrePostObject.setCurrentTransactionName("addExternalRule_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			preExecute(theDWLPrePostObject);

			// When a pre hook asks to skip, the insert and all child adds are bypassed, but
			// postExecute and addRecord still run and the BObj is returned as it stands.
			if (theDWLPrePostObject.isSkipExecutionFlag())
			{
				postExecute(theDWLPrePostObject);

				aExtRuleBObj.addRecord();
				aExtRuleBObj.setStatus(status);
				return aExtRuleBObj;
			}

			// One timestamp is written both to the BObj and to LAST_UPDATE_DT, so the stored row
			// and the returned object agree; a later updateExternalRule compares against exactly
			// this value.
			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
					.getCurrentSystemTime());
			aExtRuleBObj.setExternalRuleLastUpdateDate(now);
			// The last update user is resolved from the control and the value already on the BObj,
			// and stored back before it is bound as LAST_UPDATE_USER.
			aExtRuleBObj.setExternalRuleLastUpdateUser(retrieveLastUpdateUser(
					control, aExtRuleBObj.getExternalRuleLastUpdateUser(), true));

			// The connection is opened only after the hooks pass, so a skipped add never touches
			// the database; the finally block closes it.
			connection = DataManager.getInstance().getQueryConnection();					
			String sql = null;
			Object[] parameters = null;

			// A null usage type leaves RULE_USAGE_TP_CD out of the column list and binds 8 values;
			// any other value adds the column and a 9th parameter. Both arrays bind values in the
			// same order as the columns named in the SQL.
			if (aExtRuleBObj.getRuleUsageType() == null) {
				parameters = new Object[8];
	
				sql = "INSERT INTO EXTRULE (RULE_ID, RULE_DESCRIPTION, INPUT_PARAM_DESC, OUTPUT_PARAM_DESC, COMP_OBJECT_DESC, CREATED_DT, LAST_UPDATE_DT, LAST_UPDATE_USER) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
	
				parameters[0] = aExtRuleBObj.getRuleIdPK();
				parameters[1] = aExtRuleBObj.getRuleDescription();
				parameters[2] = aExtRuleBObj.getInputParamDescription();
				parameters[3] = aExtRuleBObj.getOutputParamDescription();
				parameters[4] = aExtRuleBObj.getComponentObjectDescription();
				// The created date is held as a string on the BObj and converted to a Timestamp
				// here; the last update date binds the fresh now value instead.
				parameters[5] = DWLFunctionUtils.getTimestampFromTimestampString(aExtRuleBObj.getCreatedDate());
				parameters[6] = now;
				parameters[7] = aExtRuleBObj.getExternalRuleLastUpdateUser();
			}
			else {
				parameters = new Object[9];
	
				sql = "INSERT INTO EXTRULE (RULE_ID, RULE_DESCRIPTION, INPUT_PARAM_DESC, OUTPUT_PARAM_DESC, COMP_OBJECT_DESC, CREATED_DT, LAST_UPDATE_DT, LAST_UPDATE_USER, RULE_USAGE_TP_CD) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
				
				parameters[0] = aExtRuleBObj.getRuleIdPK();
				parameters[1] = aExtRuleBObj.getRuleDescription();
				parameters[2] = aExtRuleBObj.getInputParamDescription();
				parameters[3] = aExtRuleBObj.getOutputParamDescription();
				parameters[4] = aExtRuleBObj.getComponentObjectDescription();
				parameters[5] = DWLFunctionUtils.getTimestampFromTimestampString(aExtRuleBObj.getCreatedDate());
				parameters[6] = now;
				parameters[7] = aExtRuleBObj.getExternalRuleLastUpdateUser();
				parameters[8] = aExtRuleBObj.getRuleUsageType();
			}
			// A SQLException here, such as a duplicate RULE_ID, skips the children and goes to the
			// duplicate-key handling below.
			connection.update(sql, parameters);
			// Add rule implementation if exist.
			Vector vecJavaRuleBObj = aExtRuleBObj.getItemsDWLAdminExternalJavaRuleBObj();
			// Java children are added only after the parent insert, each stamped with the parent's
			// rule ID so that its EXTRULEIMPLEM row points at it. The loop runs from the last
			// element to the first, so children are inserted in reverse order, and null entries
			// are skipped.
			if (vecJavaRuleBObj.size() > 0) {
				for (int i = vecJavaRuleBObj.size() - 1; i >= 0; i--) {
					DWLAdminExternalJavaRuleBObj javaRule = (DWLAdminExternalJavaRuleBObj) vecJavaRuleBObj.elementAt(i);
					if (javaRule != null) {
						javaRule.setRuleId(aExtRuleBObj.getRuleIdPK());
						// Each child add runs its own pre and post hooks on its own connection. A
						// failure in it propagates out of this method after the parent's insert
						// was already issued.
						addExternalRuleImplementation(javaRule);
					}
				}
			}
			Vector vecRuleEngineBObj = aExtRuleBObj.getItemsDWLAdminExternalRuleEngineBObj();
			// Rule engine children are handled after the Java children, with the same reverse
			// order, null skipping and parent rule ID stamping.
			if (vecRuleEngineBObj.size() > 0) {
				for (int i = vecRuleEngineBObj.size() - 1; i >= 0; i--) {
					DWLAdminExternalRuleEngineBObj ruleEngine = (DWLAdminExternalRuleEngineBObj) vecRuleEngineBObj.elementAt(i);
					if (ruleEngine != null) {
						ruleEngine.setRuleId(aExtRuleBObj.getRuleIdPK());
						addExternalRuleImplementation(ruleEngine);
					}
				}
			}
			// postExecute runs only after all children are added, so post hooks see the complete
			// rule.
			postExecute(theDWLPrePostObject);

			aExtRuleBObj.addRecord();
			aExtRuleBObj.setStatus(status);
			return aExtRuleBObj;
		} 
		catch (SQLException sqlEx) {
			// A duplicate key is retried by calling addExternalRule again with the same BObj when
			// doDuplicatedKeyRetry allows it. The retry repeats ID resolution, the hooks, the
			// insert and the child adds.
			if (isDuplicateKeyException(sqlEx) && DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, aExtRuleBObj.getControl())) {
				aExtRuleBObj = addExternalRule(aExtRuleBObj);
				return aExtRuleBObj;
			} else if (isDuplicateKeyException(sqlEx)) {
				// A duplicate key that is not retried becomes a DWLDuplicateKeyException whose
				// message names the rule ID and the BObj class, with reason code 12.
				DWLExceptionUtils.log(sqlEx);
				String[] errParams = { aExtRuleBObj.getRuleIdPK(), aExtRuleBObj.getClass().getName() };
				DWLExceptionUtils.throwDWLDuplicateKeyException(
						new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)), 
						status,
						9L,
						DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
						"DKERR", 
						"12", 
						aExtRuleBObj.getControl(),
						err);
			} else {
				// Any other SQL failure becomes an insert error with reason code 14300. This
				// branch records it on a fresh DWLStatus, whereas the general Exception branch
				// below uses the BObj's status.
				DWLExceptionUtils.throwDWLBaseException(
						sqlEx,
						new DWLInsertException(sqlEx.toString()),
						new DWLStatus(),
						9L,
						DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
						"INSERR", 
						"14300", 
						aExtRuleBObj.getControl(),
						new String[]{},
						sqlEx.toString(), err);
			}
		} catch (DWLBaseException baseEx) {
			// Business exceptions, including those raised by child adds and by DWLExceptionUtils
			// inside the try, are logged and rethrown unchanged rather than wrapped again.
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			// isDuplicateKeyException also takes a general Exception, so duplicate keys that are
			// not reported as SQLException get the same retry and duplicate-key handling.
			if (isDuplicateKeyException(ex) && DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, aExtRuleBObj.getControl())) {
				aExtRuleBObj = addExternalRule(aExtRuleBObj);
				return aExtRuleBObj;
			} else if(isDuplicateKeyException(ex)) {
				DWLExceptionUtils.log(ex);
				String[] errParams = { aExtRuleBObj.getRuleIdPK(), aExtRuleBObj.getClass().getName() };
				DWLExceptionUtils.throwDWLDuplicateKeyException(
						new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)), 
						status,
						9L,
						DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
						"DKERR", 
						"12", 
						aExtRuleBObj.getControl(),
						err);
			} else {
				DWLExceptionUtils.throwDWLBaseException(
						ex,
						new DWLInsertException(ex.toString()),
						status,
						9L,
						DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
						"INSERR", 
						"14300", 
						aExtRuleBObj.getControl(),
						new String[]{},
						ex.toString(), err);
			}
		} finally {
			// Close failures are swallowed so they cannot replace the method's result or an
			// exception already in flight.
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) {
			}
		}

		// Reached only when a catch branch finishes without throwing or returning; the BObj is
		// then returned as it stands.
		return aExtRuleBObj;
	}

	/**
	 * Returns a DWLAdminExternalRuleBObj for each ruleID that matches the filter criteria
	 * 
	 * Exception Handling:
	 * <b>DWLBaseException </b> for all known business exceptions
	 * 
	 * inquiryLevel = "0" if get only attributes that are part of the RULE table
	 * inquiryLevel = "1" if also get the external rule implementations
	 * related to each DWLAdminExternalRuleBObj
	 * 
	 * filter:
	 * <br>
	 * "ACTIVE" - returns only the external rule impl that has rule In Force ="Y"
	 * <br>
	 * "INACTIVE" - returns only the external rule impl that has rule In
	 * Force ="N"
	 * <br>
	 * any other value returns all the external rule impls
	 * <br>
	 * Transaction processing:
	 * preExecute performed at the beginning of the method
	 * postExecute performed at the end of the method
	 * 
	 * @param filter
	 * @param inquiryLevel
	 * @return Vector of DWLAdminExternalRuleBObj
	 * @throws DWLBaseException
	 */
	@Override
	public Vector getAllExternalRules(String filter, String inquiryLevel,
			DWLControl control) throws DWLBaseException {
		// Stays null until the result set processor fills it; the value returned is read back from
		// the pre/post object, not from this variable.
		Vector vecExtRules = null;
		DWLStatus status = new DWLStatus();
		QueryConnection connection = null;
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLAdminExternalRuleBObj aDWLAdminExternalRuleBObj = null;;
		// Only the inquiry level is checked here, for the range 0 to 1. Filter values other than
		// ACTIVE and INACTIVE simply reach the unfiltered implementation queries. Errors are
		// collected in status rather than thrown.
		validateInquiryLevel(inquiryLevel, Integer.valueOf("0"), Integer.valueOf("1"), control, status, "1094", null);

		// Validation errors abort the call before any hook or query when status holds errors and
		// its status value is 9L. For example, inquiryLevel "2" is out of range, so an error is
		// added and a DWLReadException carrying the status is thrown.
		if ((status.getDwlErrorGroup().size() > 0)
				&& (status.getStatus() == 9L)) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}

		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllExternalRules_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			// The filter and level are handed to the hooks as inquiry parameters so they can act
			// on the request.
			theDWLPrePostObject.setInquiryParams(new String[] { filter, inquiryLevel });
			preExecute(theDWLPrePostObject);

			// On skip the caller gets whatever the hooks stored as the current object; this method
			// has set nothing there yet.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			connection = DataManager.getInstance().getQueryConnection();
			String sqlExtRule = null;
			Timestamp tsAsOfDate = null;
			Object[] parameters = null;

			// A non-blank inquire_as_of_date in the control switches every query in this call to
			// the history tables, including those in the implementation helpers.
			String asOfDate = (String)control.get("inquire_as_of_date");

			if (StringUtils.isNonBlank(asOfDate)) {

				// getPITHistoryDate turns the as-of string into a Timestamp and reports problems
				// into status under the codes passed here.
				tsAsOfDate = getPITHistoryDate(asOfDate,
						"1094",
						"600", status, control);

				// A history row counts as current at the as-of time T when T lies between its
				// LAST_UPDATE_DT and H_END_DT, or when it has no end date and T is at or after its
				// LAST_UPDATE_DT. For example, a row updated at T1 and ended at T3 matches a T2
				// between them, and a row with a null H_END_DT matches any T from its update on.
				// The same T is bound to both placeholders.
				sqlExtRule = "SELECT A.H_RULE_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,"
					+ "RULE_ID, RULE_DESCRIPTION, INPUT_PARAM_DESC, OUTPUT_PARAM_DESC, COMP_OBJECT_DESC, CREATED_DT, LAST_UPDATE_DT, LAST_UPDATE_USER, RULE_USAGE_TP_CD FROM H_EXTRULE A "
					+"WHERE ? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL)";
				
				parameters = new Object[2];
				parameters[0] = tsAsOfDate;
				parameters[1] = tsAsOfDate;
			} 
			else {
				// Without an as-of date the live table is read whole, and parameters stays null
				// because the statement has no placeholders.
				sqlExtRule = "SELECT RULE_ID, RULE_DESCRIPTION, INPUT_PARAM_DESC, OUTPUT_PARAM_DESC, COMP_OBJECT_DESC, CREATED_DT, LAST_UPDATE_DT, LAST_UPDATE_USER, RULE_USAGE_TP_CD FROM EXTRULE";
			}
			ResultSet rs = null;
			rs = connection.queryResults(sqlExtRule, parameters);
			// DWLExtRuleResultSetProcessor maps each row to a DWLAdminExternalRuleBObj.
			IDWLResultSetProcessor rsProcessor = new DWLExtRuleResultSetProcessor();
			vecExtRules = rsProcessor.getObjectFromResultSet(rs);
			// With no rows, postExecute runs and the method returns the current object, which this
			// method has not set.
			if (vecExtRules.size() == 0) {
                postExecute(theDWLPrePostObject);
                return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			// Each rule gets its usage display value before any children are attached.
			for (int i = 0; i < vecExtRules.size(); i++) {
				aDWLAdminExternalRuleBObj = (DWLAdminExternalRuleBObj) vecExtRules.elementAt(i);
				checkAndSetRuleUsageValue(aDWLAdminExternalRuleBObj, control);
			}

			// Level 1 loads all rule engine and all Java implementations once and matches them to
			// rules in memory by rule ID, rather than querying per rule. The cost grows with rules
			// times implementations: 3 rules and 10 Java implementations give 30 comparisons.
			if (inquiryLevel.equals("1")) {
				String ruleId = null;
				Vector vecJavaRules = null;
				Vector vecRulesEngine = null;
				DWLAdminExternalJavaRuleBObj aDWLJavaRuleBObj = null;
				DWLAdminExternalRuleEngineBObj aDWLRuleEngineBObj = null;
				// Both helpers share this connection and apply the filter to the implementations
				// only; the rules themselves are not filtered by in-force state.
				vecRulesEngine = retrieveAllRulesEngine(filter, connection, control, status);
				vecJavaRules = retrieveAllJavaRules(filter, connection, control, status);

				// Each rule's ID is compared exactly with each implementation's rule ID, and a
				// match is appended to that rule's child vector. An implementation whose rule ID
				// matches no loaded rule is dropped.
				for (int i = 0; i < vecExtRules.size(); i++) {
					aDWLAdminExternalRuleBObj = (DWLAdminExternalRuleBObj) vecExtRules.elementAt(i);
					ruleId = aDWLAdminExternalRuleBObj.getRuleIdPK();
					for (int j = 0; j < vecJavaRules.size(); j++) {
						aDWLJavaRuleBObj = (DWLAdminExternalJavaRuleBObj) vecJavaRules.elementAt(j);
						if (ruleId.equals(aDWLJavaRuleBObj.getRuleId())) {
							aDWLAdminExternalRuleBObj.getItemsDWLAdminExternalJavaRuleBObj().add(vecJavaRules.elementAt(j));
						}
					}
					for (int k = 0; k < vecRulesEngine.size(); k++) {
						aDWLRuleEngineBObj = (DWLAdminExternalRuleEngineBObj) vecRulesEngine.elementAt(k);
						if (ruleId.equals(aDWLRuleEngineBObj.getRuleId())) {
							aDWLAdminExternalRuleBObj.getItemsDWLAdminExternalRuleEngineBObj().add(vecRulesEngine.elementAt(k));
						}
					}
				}
			}

			// The vector becomes the current object before postExecute, and the return below reads
			// it back, so a post hook can replace the result.
			theDWLPrePostObject.setCurrentObject(vecExtRules);
			postExecute(theDWLPrePostObject);

		} 
		catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		}
		catch (Exception ex) {
			// Other failures are wrapped as a DWLReadException with reason code 14312 on the local
			// status.
			DWLExceptionUtils.throwDWLBaseException(
					ex,
					new DWLReadException(ex.getMessage()),
					status,
					9L,
					DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
					"READERR",
					"14312", control, new String[] {}, "", err);
		} finally {
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) {
			}
		}

		return (Vector) theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * Reads the rules of one usage type with the same flow as getAllExternalRules: validation,
	 * hooks, a live or as-of query, usage value lookup and, at level 1, in-memory attachment of
	 * implementations. Unlike that method, it also validates the filter and checks the usage type
	 * against the CdRuleUsageTp code table before any query runs.
	 */
	@Override
	public Vector getAllExternalRulesByUsageType(String usageType, String filter, String inquiryLevel, DWLControl control) throws DWLBaseException {
		Vector vecExtRules = null;
		DWLStatus status = new DWLStatus();
		QueryConnection connection = null;
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLAdminExternalRuleBObj aDWLAdminExternalRuleBObj = null;;
		
		// All three checks add to the same status and none of them throws, so every problem is
		// collected before the single check below decides whether to abort.
		dwlValidateFilter(filter, control, status, "1094");
		validateInquiryLevel(inquiryLevel, Integer.valueOf("0"), Integer.valueOf("1"), control, status, "1094", null);
		validateUsageType(usageType, status, control);

		if ((status.getDwlErrorGroup().size() > 0) && (status.getStatus() == 9L)) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}

		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllExternalRulesByUsageType_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			// The usage type is passed to the hooks as the first inquiry parameter, ahead of the
			// filter and the level.
			theDWLPrePostObject.setInquiryParams(new String[] { usageType, filter, inquiryLevel });
			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			connection = DataManager.getInstance().getQueryConnection();
			String sqlExtRule = null;
			Timestamp tsAsOfDate = null;
			Object[] parameters = null;

			String asOfDate = (String)control.get("inquire_as_of_date");

			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "1094", "600", status, control);

				// The as-of test is wrapped in parentheses so the usage type condition applies to
				// both of its OR branches. The three bound values are the usage type, then the
				// as-of time twice.
				sqlExtRule = "SELECT A.H_RULE_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,"
					+ "RULE_ID, RULE_DESCRIPTION, INPUT_PARAM_DESC, OUTPUT_PARAM_DESC, COMP_OBJECT_DESC, CREATED_DT, LAST_UPDATE_DT, LAST_UPDATE_USER, RULE_USAGE_TP_CD FROM H_EXTRULE A " 
					+"WHERE RULE_USAGE_TP_CD = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
				
				parameters = new Object[3];
				parameters[0] = usageType;
				parameters[1] = tsAsOfDate;
				parameters[2] = tsAsOfDate;
			}
			else {
				// The live query binds the usage type as its only parameter.
				sqlExtRule = "SELECT RULE_ID, RULE_DESCRIPTION, INPUT_PARAM_DESC, OUTPUT_PARAM_DESC, COMP_OBJECT_DESC, CREATED_DT, LAST_UPDATE_DT, LAST_UPDATE_USER, RULE_USAGE_TP_CD FROM EXTRULE WHERE RULE_USAGE_TP_CD = ?";
				parameters = new Object[1];
				parameters[0] = usageType;
			}
			ResultSet rs = null;
			rs = connection.queryResults(sqlExtRule, parameters);
			IDWLResultSetProcessor rsProcessor = new DWLExtRuleResultSetProcessor();
			vecExtRules = rsProcessor.getObjectFromResultSet(rs);
			// An empty result ends the call after postExecute with the unset current object, just
			// as in getAllExternalRules.
			if (vecExtRules.size() == 0) {
                postExecute(theDWLPrePostObject);
                return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			for (int i = 0; i < vecExtRules.size(); i++) {
				aDWLAdminExternalRuleBObj = (DWLAdminExternalRuleBObj) vecExtRules.elementAt(i);
				checkAndSetRuleUsageValue(aDWLAdminExternalRuleBObj, control);
			}

			// Level 1 attaches children as in getAllExternalRules. The implementation queries are
			// not limited to the usage type, so matching by rule ID does the narrowing.
			if (inquiryLevel.equals("1")) {
				String ruleId = null;
				Vector vecJavaRules = null;
				Vector vecRulesEngine = null;
				DWLAdminExternalJavaRuleBObj aDWLJavaRuleBObj = null;
				DWLAdminExternalRuleEngineBObj aDWLRuleEngineBObj = null;
				vecRulesEngine = retrieveAllRulesEngine(filter, connection, control, status);
				vecJavaRules = retrieveAllJavaRules(filter, connection, control, status);

				for (int i = 0; i < vecExtRules.size(); i++) {
					aDWLAdminExternalRuleBObj = (DWLAdminExternalRuleBObj) vecExtRules.elementAt(i);
					ruleId = aDWLAdminExternalRuleBObj.getRuleIdPK();
					for (int j = 0; j < vecJavaRules.size(); j++) {
						aDWLJavaRuleBObj = (DWLAdminExternalJavaRuleBObj) vecJavaRules.elementAt(j);
						if (ruleId.equals(aDWLJavaRuleBObj.getRuleId())) {
							aDWLAdminExternalRuleBObj.getItemsDWLAdminExternalJavaRuleBObj().add(vecJavaRules.elementAt(j));
						}
					}
					for (int k = 0; k < vecRulesEngine.size(); k++) {
						aDWLRuleEngineBObj = (DWLAdminExternalRuleEngineBObj) vecRulesEngine.elementAt(k);
						if (ruleId.equals(aDWLRuleEngineBObj.getRuleId())) {
							aDWLAdminExternalRuleBObj.getItemsDWLAdminExternalRuleEngineBObj().add(vecRulesEngine.elementAt(k));
						}
					}
				}
			}

			// The result vector becomes the current object before postExecute so that post hooks
			// can replace it.
			theDWLPrePostObject.setCurrentObject(vecExtRules);
			postExecute(theDWLPrePostObject);

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			// Non-business failures become read error 14312, the same reason code
			// getAllExternalRules uses.
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9L, DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
					"READERR", "14312", control, new String[] {}, "", err);
		} finally {
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) {
			}
		}

		return (Vector) theDWLPrePostObject.getCurrentObject();
	}
	
	/**
	 * Adds an external Rule Implementation.
	 * 
	 * Exception Handling:
	 * <b>DWLBaseException </b> for all known business exceptions
	 * 
	 * Transaction processing:
	 * preComponentExecute performed at before child BObjs have been added
	 * postComponentExecute performed after child BObjs have been added
	 * 
	 * @param aExtRuleImplBObj
	 *            DWLAdminExternalRuleImplementationBObj
	 * @return DWLAdminExternalRuleImplementationBObj
	 * @throws DWLBaseException
	 */
	@Override
	public DWLAdminExternalRuleImplementationBObj addExternalRuleImplementation(
			DWLAdminExternalRuleImplementationBObj aExtRuleImplBObj) throws DWLBaseException {
		// Unlike addExternalRule, this method resolves the ID after preExecute, so a skipped add
		// leaves the BObj without a new implementation ID.
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		String strPluggableID = null;
		QueryConnection connection = null;
		DWLControl control = aExtRuleImplBObj.getControl();			

		// The BObj's status is reused, or created and attached. The Java or rule engine add below
		// runs on this same object and so records its errors in the same status.
		DWLStatus status = aExtRuleImplBObj.getStatus();
		if (status == null) {
			status = new DWLStatus();
			aExtRuleImplBObj.setStatus(status);
		}

		try {
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(aExtRuleImplBObj);
			theDWLPrePostObject.setCurrentTransactionName("addExternalRuleImplementation_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			preExecute(theDWLPrePostObject);

			// On skip, neither EXTRULEIMPLEM nor the Java or rule engine table is written;
			// postExecute and addRecord still run.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				aExtRuleImplBObj.addRecord();
				aExtRuleImplBObj.setStatus(status);
				return aExtRuleImplBObj;
			}

			// A supplied ID wins. Otherwise a new ID is always generated, even if the BObj already
			// carries one.
			strPluggableID = getSuppliedIdPKFromBObj(aExtRuleImplBObj);
			if (strPluggableID != null && strPluggableID.length() > 0)
				aExtRuleImplBObj.setExtRuleImplIdPK(strPluggableID);
			else {
				IDWLIDFactory idFactory = DWLClassFactory.getIDFactory();
				// generateID returns an Object that must be a Long. It is stored on the BObj as a
				// decimal string and parsed back to a Long when bound below.
				strPluggableID = ((Long) idFactory.generateID(aExtRuleImplBObj.getControl())).toString();
				aExtRuleImplBObj.setExtRuleImplIdPK(strPluggableID);
				// Resetting to null means the catch blocks pass null to doDuplicatedKeyRetry for a
				// generated ID and pass the supplied value otherwise.
				strPluggableID = null;
			}

			// This timestamp is set on the EObj as LAST_UPDATE_DT. addExternalJavaRule and
			// addExternalRuleEngine reuse a non-null EObj timestamp, so the implementation row and
			// its Java or rule engine row share one last update time.
			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
			aExtRuleImplBObj.getEObjExtRuleImplem().setLastUpdateDt(now);
			aExtRuleImplBObj.setLastUpdateUser(retrieveLastUpdateUser(control, aExtRuleImplBObj.getLastUpdateUser(), true));

			connection = DataManager.getInstance().getQueryConnection();	
			// Seven values are bound in column order. The ID is parsed with new Long, so a
			// non-numeric ID throws NumberFormatException, which lands in the general catch below.
			Object[] parameters = new Object[7];
			parameters[0] = new Long(aExtRuleImplBObj.getExtRuleImplIdPK());
			parameters[1] = aExtRuleImplBObj.getRuleId();
			parameters[2] = aExtRuleImplBObj.getExtRuleTypeCode();
			parameters[3] = aExtRuleImplBObj.getRuleInForceIndicator();
			// IMPL_ORDER is parsed with Short.decode, which accepts forms such as "3", "-2",
			// "0x1F" or "#1F". A value outside -32768 to 32767, or a non-number, throws
			// NumberFormatException. A null order is bound as null.
			if (aExtRuleImplBObj.getImplementationOrder() != null) {
				parameters[4] = Short.decode(aExtRuleImplBObj.getImplementationOrder());
			}
			else {
				parameters[4] = aExtRuleImplBObj.getImplementationOrder();
			}
			parameters[5] = now;
			parameters[6] = aExtRuleImplBObj.getEObjExtRuleImplem().getLastUpdateUser();

			String sql = "INSERT INTO EXTRULEIMPLEM (EXT_RULE_IMPL_ID, RULE_ID, EXT_RULE_TP_CODE, RULE_IN_FORCE_IND, IMPL_ORDER, LAST_UPDATE_DT, LAST_UPDATE_USER) VALUES (?, ?, ?, ?, ?, ?, ?)";
			// update returns the affected row count, which is kept in ind to decide whether the
			// second table is written.
			int ind = connection.update(sql, parameters);
			// The type code picks the second table and ignores case, so "j" and "J" both select
			// the Java path. A null type code throws NullPointerException after the insert has
			// been issued, and the general catch below handles it.
			if (aExtRuleImplBObj.getExtRuleTypeCode().equalsIgnoreCase("J")) {
				// Only a single inserted row leads on to the Java add. A primary key object with
				// key name idpk and this implementation ID is attached first. Then
				// addExternalJavaRule runs on the same object cast to the Java subclass, so an
				// object of another class fails the cast.
				if (ind == 1) {
				PrimaryKeyBObj pk = new PrimaryKeyBObj();
				KeyBObj ky = new KeyBObj();
				ky.setKeyName("idpk");
				ky.setKeyValue(aExtRuleImplBObj.getExtRuleImplIdPK());
				pk.getItemsKeyBObj().addElement(ky);
				aExtRuleImplBObj.setPrimaryKeyBObj(pk);
				addExternalJavaRule((DWLAdminExternalJavaRuleBObj)aExtRuleImplBObj);
				}
			}
			else if (aExtRuleImplBObj.getExtRuleTypeCode().equalsIgnoreCase("R")) {
				// The rule engine path builds the same idpk key and passes the same object, cast
				// to the rule engine subclass, to addExternalRuleEngine.
				if (ind == 1) {
				PrimaryKeyBObj pk = new PrimaryKeyBObj();
				KeyBObj ky = new KeyBObj();
				ky.setKeyName("idpk");
				ky.setKeyValue(aExtRuleImplBObj.getExtRuleImplIdPK());
				pk.getItemsKeyBObj().addElement(ky);
				aExtRuleImplBObj.setPrimaryKeyBObj(pk);
				addExternalRuleEngine((DWLAdminExternalRuleEngineBObj) aExtRuleImplBObj);
				}
			}
			else {
				// Any type code other than J or R raises insert error 14313. By then the
				// EXTRULEIMPLEM insert above has already been issued on this connection.
				DWLExceptionUtils.throwDWLBaseException(
						null,
						new DWLInsertException(),
						status,
						9L,
						DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
						"INSERR",
						"14313", control,
						new String[] {}, "", err);
			}

			// postExecute runs after the second table is written, so post hooks see both rows in
			// place.
			postExecute(theDWLPrePostObject);

			aExtRuleImplBObj.addRecord();
			aExtRuleImplBObj.setStatus(status);
			return aExtRuleImplBObj;

		} catch (SQLException sqlEx) {
			// A retried duplicate key calls this method again, which repeats preExecute and
			// resolves the ID afresh; when no ID was supplied, a new one is generated.
			if (isDuplicateKeyException(sqlEx) && DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, aExtRuleImplBObj.getControl())) {
				aExtRuleImplBObj = addExternalRuleImplementation(aExtRuleImplBObj);
				return aExtRuleImplBObj;
			} else if (isDuplicateKeyException(sqlEx)) {
				// A duplicate key that is not retried is reported as reason code 12, with the
				// implementation ID and the BObj class in the message.
				DWLExceptionUtils.log(sqlEx);
				String[] errParams = { aExtRuleImplBObj.getExtRuleImplIdPK(), aExtRuleImplBObj.getClass().getName() };
				DWLExceptionUtils.throwDWLDuplicateKeyException(
						new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)), 
						status,
						9L,
						DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
						"DKERR", "12", aExtRuleImplBObj.getControl(),
						err);
			} else {
				// Other SQL failures become insert error 14303 on a fresh DWLStatus.
				DWLExceptionUtils.throwDWLBaseException(
						sqlEx,
						new DWLInsertException(sqlEx.toString()),
						new DWLStatus(),
						9L,
						DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
						"INSERR", 
						"14303", 
						aExtRuleImplBObj.getControl(),
						new String[]{},
						sqlEx.toString(), err);
			}
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			// Non-SQL exceptions get the same duplicate-key check before falling back to insert
			// error 14303 on the BObj's status.
			if (isDuplicateKeyException(ex) && DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, aExtRuleImplBObj.getControl())) {
				aExtRuleImplBObj = addExternalRuleImplementation(aExtRuleImplBObj);
				return aExtRuleImplBObj;
			} else if (isDuplicateKeyException(ex)) {
				DWLExceptionUtils.log(ex);
				String[] errParams = { aExtRuleImplBObj.getExtRuleImplIdPK(), aExtRuleImplBObj.getClass().getName() };
				DWLExceptionUtils.throwDWLDuplicateKeyException(
						new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)), 
						status,
						9L,
						DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
						"DKERR", "12", aExtRuleImplBObj.getControl(),
						err);
			} else {
				DWLExceptionUtils.throwDWLBaseException(
						ex,
						new DWLInsertException(ex.toString()),
						status,
						9L,
						DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
						"INSERR", 
						"14303", aExtRuleImplBObj.getControl(),
						new String[]{},
						ex.toString(), err);
			}
		} finally {
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) {
			}
		}

		return aExtRuleImplBObj;
	}
	
	/**
	 * Updates an External Rule and the External Rule Implementation for this external rule
	 * 
 	 * Business Rule Implemented:<br>
	 * 
	 * Update DWLAdminExternalRuleBObj into Externalrule DataBase table. 
	 * 	if Vector of DWLAdminExternalJavaRuleBObj inside DWLAdminExternalRuleBObj is not null and size is > 0, 
	 * 		iterate through each DWLAdminExternalJavaRuleBObj,
	 *       if(DWLAdminExternalJavaRuleBObj extImpl id not Null) 
	 *       	invoke updateExternalRuleImplementation(DWLAdminExternalJavaRuleBObj)
	 *       else 
	 *          set ruleID to DWLAdminExternalJavaRuleBObj from DwlAdminExternalRuleBObj.ruleID
	 * 			invoke addExternalRuleImplementation(DWLAdminExternalJavaRuleBObj)
	 * 	if Vector of DWLAdminExternalRuleEngineBObj inside DWLAdminExternalRuleBObj is not null and size is > 0, 
	 * 		iterate through each DWLAdminExternalRuleEngineBObj,
	 *       if(DWLAdminExternalRuleEngineBObj extImpl id not Null) 
	 *       	invoke updateExternalRuleImplementation(DWLAdminExternalRuleEngineBObj)
	 *       else 
	 *          set ruleID to DWLAdminExternalRuleEngineBObj from DwlAdminExternalRuleBObj.ruleID
	 * 			invoke addExternalRuleImplementation(DWLAdminExternalRuleEngineBObj)
	 * 
	 * Exception Handling:
	 * 
	 * FiledError: Catches all exceptions and add into the ststus and throw
	 * DWLUpdateException<br>
	 * 
	 * Transaction processing:
	 * preExecute performed at the beginning of the method<br>
	 * postExecute performed at the end of the method<br>
	 * 
	 * @param aExtRuleBObj
	 *            DWLAdminExternalRuleBObj
	 * @return DWLAdminExternalRuleBObj
	 * @throws DWLBaseException
	 */
	@Override
	public DWLAdminExternalRuleBObj updateExternalRule(
			DWLAdminExternalRuleBObj aExtRuleBObj) throws DWLBaseException {
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		DWLControl control = aExtRuleBObj.getControl();
		QueryConnection connection = null;

		DWLStatus status = aExtRuleBObj.getStatus();
		if (status == null) {
			status = new DWLStatus();
			aExtRuleBObj.setStatus(status);
		}

		try {
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(aExtRuleBObj);
			theDWLPrePostObject.setCurrentTransactionName("updateExternalRule_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			// preExecute runs before the lock check, so its hooks can mark the object redundant or
			// skip it before any timestamp is compared.
			preExecute(theDWLPrePostObject);

			// On skip nothing is written and no child is visited; postExecute and updateRecord
			// still run.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				aExtRuleBObj.updateRecord();
				aExtRuleBObj.setStatus(status);
				return aExtRuleBObj;
			}

			// Make sure the Optimistic Lock is working
			Timestamp oldTimestamp = ((DWLAdminExternalRuleBObj) aExtRuleBObj.BeforeImage()).getEObjExternalRule().getLastUpdateDt();
			Timestamp currentTimestamp = aExtRuleBObj.getEObjExternalRule().getLastUpdateDt();

			// If the caller's timestamp differs from the before image's, update error 13700 is
			// raised before anything is written.
			if (!oldTimestamp.equals(currentTimestamp))
				DWLExceptionUtils.throwDWLBaseException(
						null,
						new DWLUpdateException(),
						status,
						9L,
						DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
						"UPDERR",
						"13700", control,
						new String[] {}, "", err);

			// A redundant object skips only the EXTRULE update; its Java and rule engine children
			// below are still updated or added.
			if (!theDWLPrePostObject.isRedundantObject()) {
				// Time set
				Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
				String sql = null;
				Object[] parameters = null;
				// The resolved user is stored back on the BObj before it is bound, so the returned
				// object shows the user written to the row.
				aExtRuleBObj.setExternalRuleLastUpdateUser(retrieveLastUpdateUser(control, aExtRuleBObj.getExternalRuleLastUpdateUser(), true));
				// As with the insert, a null usage type leaves RULE_USAGE_TP_CD out of the SET
				// list, so the stored usage type is kept rather than cleared. Any other value is
				// converted to a Long and set.
				if (aExtRuleBObj.getRuleUsageType() == null) {
					// RULE_ID is both set and matched. The WHERE clause also requires the old
					// LAST_UPDATE_DT, so a row changed since the caller read it is not matched and
					// the update counts 0 rows.
					sql = "UPDATE EXTRULE SET RULE_ID=?, RULE_DESCRIPTION=?, INPUT_PARAM_DESC=?, OUTPUT_PARAM_DESC=?, COMP_OBJECT_DESC=?, CREATED_DT=?, LAST_UPDATE_DT=?, LAST_UPDATE_USER=?" +
					" WHERE RULE_ID=? AND LAST_UPDATE_DT = ?";
					parameters = new Object[10];
					// parameters
					parameters[0] = aExtRuleBObj.getRuleIdPK();
					parameters[1] = aExtRuleBObj.getRuleDescription();
					parameters[2] = aExtRuleBObj.getInputParamDescription();
					parameters[3] = aExtRuleBObj.getOutputParamDescription();
					parameters[4] = aExtRuleBObj.getComponentObjectDescription();
					parameters[5] = DWLFunctionUtils.getTimestampFromTimestampString(aExtRuleBObj.getCreatedDate());
					parameters[6] = now;
					parameters[7] = aExtRuleBObj.getExternalRuleLastUpdateUser();
					parameters[8] = aExtRuleBObj.getRuleIdPK();
					// The old timestamp for the WHERE clause is parsed from the BObj's string last
					// update date, which is the value read along with the rule.
					parameters[9] = DWLFunctionUtils.getTimestampFromTimestampString(aExtRuleBObj.getExternalRuleLastUpdateDate());
				}
				else {
					sql = "UPDATE EXTRULE SET RULE_ID=?, RULE_DESCRIPTION=?, INPUT_PARAM_DESC=?, OUTPUT_PARAM_DESC=?, COMP_OBJECT_DESC=?, CREATED_DT=?, LAST_UPDATE_DT=?, LAST_UPDATE_USER=?, RULE_USAGE_TP_CD=?" +
					" WHERE RULE_ID=? AND LAST_UPDATE_DT = ?";
					parameters = new Object[11];
					// parameters
					parameters[0] = aExtRuleBObj.getRuleIdPK();
					parameters[1] = aExtRuleBObj.getRuleDescription();
					parameters[2] = aExtRuleBObj.getInputParamDescription();
					parameters[3] = aExtRuleBObj.getOutputParamDescription();
					parameters[4] = aExtRuleBObj.getComponentObjectDescription();
					parameters[5] = DWLFunctionUtils.getTimestampFromTimestampString(aExtRuleBObj.getCreatedDate());
					parameters[6] = now;
					parameters[7] = aExtRuleBObj.getExternalRuleLastUpdateUser();
					parameters[8] = DWLFunctionUtils.getLongFromString(aExtRuleBObj.getRuleUsageType());
					parameters[9] = aExtRuleBObj.getRuleIdPK();
					parameters[10] = DWLFunctionUtils.getTimestampFromTimestampString(aExtRuleBObj.getExternalRuleLastUpdateDate());
				}
				// The connection is opened only on the non-redundant path, so a redundant update
				// leaves it null; child updates open their own connections either way.
				connection = DataManager.getInstance().getQueryConnection();
				int updateInt = connection.update(sql, parameters);
				// Zero rows means the row was gone or its LAST_UPDATE_DT had moved on. postExecute
				// still runs before update error 13514 is raised.
				if (updateInt == 0) {
					postExecute(theDWLPrePostObject);
					DWLExceptionUtils.throwDWLBaseException(
							null, 
							new DWLUpdateException(), 
							status,
							9L,
							DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
							"UPDERR",
							"13514", control, 
							new String[] {}, "", 
							err);
				}
				// Update the timestamps
				aExtRuleBObj.setExternalRuleLastUpdateDate(now);
			}

			// After a successful write the BObj carries the new timestamp. Java children with an
			// implementation ID are updated; the others are stamped with this rule's ID and added.
			// The vector is walked from last to first, null entries are skipped, and a null vector
			// is allowed here.
			Vector vecJavaRuleBObj = aExtRuleBObj.getItemsDWLAdminExternalJavaRuleBObj();

			if (vecJavaRuleBObj != null && vecJavaRuleBObj.size() > 0) {
				for (int i = vecJavaRuleBObj.size() - 1; i >= 0; i--) {
					DWLAdminExternalJavaRuleBObj javaRule = (DWLAdminExternalJavaRuleBObj) vecJavaRuleBObj
							.elementAt(i);
					if (javaRule != null) {
						if (StringUtils.isNonBlank(javaRule.getExtRuleImplIdPK()))
							updateExternalRuleImplementation(javaRule);
						else {
							javaRule.setRuleId(aExtRuleBObj.getRuleIdPK());
							addExternalRuleImplementation(javaRule);
						}
					}
				}
			}
			Vector vecRuleEngineBObj = aExtRuleBObj.getItemsDWLAdminExternalRuleEngineBObj();

			if (vecRuleEngineBObj != null && vecRuleEngineBObj.size() > 0) {
				// Rule engine children with an ID go through updateExternalRuleImplementation, like
				// Java children, so both the EXTRULEIMPLEM and RULEENGINEIMPL rows are updated.
				for (int i = vecRuleEngineBObj.size() - 1; i >= 0; i--) {
					DWLAdminExternalRuleEngineBObj ruleEngine = (DWLAdminExternalRuleEngineBObj) vecRuleEngineBObj
							.elementAt(i);
					if (ruleEngine != null) {
						if (StringUtils.isNonBlank(ruleEngine.getExtRuleImplIdPK()))
							updateExternalRuleImplementation(ruleEngine);
						else {
							ruleEngine.setRuleId(aExtRuleBObj.getRuleIdPK());
							addExternalRuleImplementation(ruleEngine);
						}
					}
				}
			}

			// postExecute runs after all children are handled, so post hooks see the updated rule
			// and its children.
			postExecute(theDWLPrePostObject);

			aExtRuleBObj.updateRecord();
			aExtRuleBObj.setStatus(status);
			return aExtRuleBObj;
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			// Non-business failures become update error 14301 on the BObj's status.
			DWLExceptionUtils.throwDWLBaseException(ex,
					new DWLUpdateException(ex.getMessage()), status,
					9L,
					DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
					"UPDERR", "14301", control,
					new String[] {}, "", err);
		} finally {
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) {
			}
		}
		return aExtRuleBObj;
	}

	
	
	
	/**
	 * Returns the DWLAdminExternalRuleBObj <br>
	 * 
	 * Logic:<br>
	 * Reads the External Rule by its rule id<br>
	 * inquiryLevel = "0" returns only the External Rule.
	 * inquiryLevel = "1" also returns its rule engine and java rule
	 * implementations as children.<br>
	 * 
	 * Exception Handling:<br>
	 * <b>DWLBaseException </b> for all known business exceptions
	 * 
	 * Transaction processing:
	 * preComponentExecute performed at the beginning of the method
	 * postComponentExecute performed at the end of the method
	 * 
	 * @param ruleId
	 * @param filter
	 * @param inquiryLevel
	 *            (0, 1)
	 * @return DWLAdminExternalRuleBObj
	 * @throws DWLBaseException
	 */
	@Override
	public DWLAdminExternalRuleBObj getExternalRule(String ruleId,
			String filter, String inquiryLevel, DWLControl control)	throws DWLBaseException {
		Vector vecResult = null;
		DWLStatus status = new DWLStatus();
		QueryConnection connection = null;
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLAdminExternalRuleBObj aDWLAdminExternalRuleBObj = null;;
		// A null or blank rule ID adds read error 10202, whose parameter text is "Rule Id:"
		// followed by the value. The local StringBuffer named err shadows the field, hence
		// this.err in the call.
		if (isEmpty(ruleId)) {
			StringBuffer err = (new StringBuffer("Rule Id:")).append(ruleId);
			DWLExceptionUtils.addErrorToStatus(status, 9L,
					DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
					"READERR",
					"10202", control, new String[] { err.toString() },
					err.toString(), this.err);
		}

		// The inquiry level is checked after the ID, so both errors can collect in status before
		// the single abort below.
		validateInquiryLevel(inquiryLevel, Integer.valueOf("0"), Integer.valueOf("1"), control, status, "1094", null);

		if ((status.getDwlErrorGroup().size() > 0)
				&& (status.getStatus() == 9L)) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}

		try {
			theDWLPrePostObject
					.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getExternalRule_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			// The rule ID, filter and level are given to the hooks as inquiry parameters.
			theDWLPrePostObject.setInquiryParams(new String[] { ruleId, filter, inquiryLevel });

			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (DWLAdminExternalRuleBObj) theDWLPrePostObject
						.getCurrentObject();
			}

			connection = DataManager.getInstance().getQueryConnection();
			String sqlExtRule = null;
			Object[] parameters = null;

			Timestamp tsAsOfDate = null;

			// A non-blank inquire_as_of_date reads the rule from H_EXTRULE and makes both child
			// helpers read history too.
			String asOfDate = (String)control.get("inquire_as_of_date");

			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate,
						"1094",
						"600", status, control);
				// The rule ID is bound first, then the as-of time twice, matching the placeholders
				// in order. The as-of test is parenthesised so the ID condition applies to both of
				// its branches.
				sqlExtRule = "SELECT A.H_RULE_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT, A.RULE_ID, A.RULE_DESCRIPTION, A.INPUT_PARAM_DESC, A.OUTPUT_PARAM_DESC, A.COMP_OBJECT_DESC, A.CREATED_DT, A.LAST_UPDATE_DT, A.LAST_UPDATE_USER, A.RULE_USAGE_TP_CD FROM H_EXTRULE A " 
				+ "WHERE A.RULE_ID = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
				
				parameters = new Object[3];
				parameters[0] = ruleId;
				parameters[1] = tsAsOfDate;
				parameters[2] = tsAsOfDate;
			} else {
				parameters = new Object[1];
				parameters[0] = ruleId;
				sqlExtRule = "SELECT RULE_ID, RULE_DESCRIPTION, INPUT_PARAM_DESC, OUTPUT_PARAM_DESC, COMP_OBJECT_DESC, CREATED_DT, LAST_UPDATE_DT, LAST_UPDATE_USER, RULE_USAGE_TP_CD FROM EXTRULE WHERE RULE_ID = ?";
			}
			ResultSet rs = connection.queryResults(sqlExtRule, parameters);
			IDWLResultSetProcessor rsProcessor = new DWLExtRuleResultSetProcessor();
			vecResult = rsProcessor.getObjectFromResultSet(rs);
			// No matching row ends the call after postExecute and returns the unset current
			// object.
			if (vecResult.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (DWLAdminExternalRuleBObj) theDWLPrePostObject
						.getCurrentObject();
			}

			// Only the first row is used; with an as-of date, that is the first history row the
			// processor returns if several match.
			aDWLAdminExternalRuleBObj = (DWLAdminExternalRuleBObj) vecResult.elementAt(0);

			// Level 1 attaches rule engine children first and then Java children. Each set is
			// loaded by rule ID on this connection, with the filter applied to live reads.
			if (inquiryLevel.equals("1")) {
				vecResult = retrieveRuleEngineByRuleId(ruleId, filter,
						connection, control, status);
				aDWLAdminExternalRuleBObj.getItemsDWLAdminExternalRuleEngineBObj().addAll(vecResult);
				vecResult = retrieveJavaRuleByRuleId(ruleId, filter,
						connection, control, status);
				aDWLAdminExternalRuleBObj.getItemsDWLAdminExternalJavaRuleBObj().addAll(vecResult);
			}
			// The usage display value is looked up after the children are attached and before the
			// BObj becomes the current object for postExecute.
			checkAndSetRuleUsageValue(aDWLAdminExternalRuleBObj, control);
			theDWLPrePostObject.setCurrentObject(aDWLAdminExternalRuleBObj);
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			// Non-business failures become read error 14302.
			DWLExceptionUtils.throwDWLBaseException(
					ex,
					new DWLReadException(ex.getMessage()),
					status,
					9L,
					DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
					"READERR",
					"14302", control,
					new String[] {}, "", err);
		} finally {
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) {
			}
		}

		return (DWLAdminExternalRuleBObj) theDWLPrePostObject.getCurrentObject();
	}
	
	/**
	 * Fills the rule's usage display value from the CdRuleUsageTp code table in the language named
	 * by the control's langId. langId must be present, since it is trimmed without a null check. A
	 * blank usage code skips the lookup, and a null name from the code table leaves the value
	 * unset.
	 */
	private void checkAndSetRuleUsageValue(DWLAdminExternalRuleBObj adminExternalRuleBObj, DWLControl control) throws DWLBaseException {
		String langId = (String) control.get("langId");
		CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();
		
		if (StringUtils.isNonBlank(adminExternalRuleBObj.getRuleUsageType())) {
			RuleUsageTypeBObj ruleUsageTypeBObj = (RuleUsageTypeBObj) codeTypeCompHelper.getCodeTypeByCode("CdRuleUsageTp", langId.trim(), adminExternalRuleBObj.getRuleUsageType(), control);
			if (ruleUsageTypeBObj.getname() != null)
				adminExternalRuleBObj.setRuleUsageValue(ruleUsageTypeBObj.getname());
		}
	}

	/**
	 * This function inquires the data from database and populates a vector of
	 * DWLAdminExternalRuleEngineBObj for which each BObj contains its external rule implementation with the input of the rule Id.
	 * 
	 *  Logic: join EXTRULEIMPLEM and RULEENGINEIMPL tables with condition (An example):
	 *  A.EXT_RULE_IMPL_ID = B.EXT_RULE_IMPL_ID 
	 *  AND A.RULE_IN_FORCE_IND='Y' 
	 *  AND A.EXT_RULE_TP_CODE = 'R'
	 * 
	 * filter:
	 * <br>
	 * "ACTIVE" : returns only the external rule implementation that has rule In
	 * Force = "Y"
	 * <br>
	 * "INACTIVE" : returns only the external rule implementations
	 * that has rule In Force = "N"
	 * <br>
	 * any other value : returns all records
	 * 
	 * @param ruleId
	 *            , filter
	 * 
	 * @return Vector of DWLAdminExternalRuleEngineBObj
	 */
	private Vector retrieveRuleEngineByRuleId(String ruleId,
			String filter, QueryConnection connection, DWLControl control,
			DWLStatus status) throws Exception {
		// Runs on the caller's open connection and throws any failure back for the caller to wrap;
		// it does not close the connection.
		String sqlExtRuleImpl = null;
		Object[] parameters = null;
		Timestamp tsAsOfDate = null;
		String asOfDate = (String)control.get("inquire_as_of_date");
		// With an as-of date the filter is ignored. The history query returns every rule engine
		// implementation of the rule that was current at that time, whatever its in-force
		// indicator.
		if (StringUtils.isNonBlank(asOfDate)) {
			tsAsOfDate = getPITHistoryDate(asOfDate,
					"1094",
					"600", status, control);
			
			// Both the EXTRULEIMPLEM and the RULEENGINEIMPL history rows must be current at the
			// as-of time. The H_ columns of each table are aliased under distinct names.
			sqlExtRuleImpl = "SELECT A.H_EXT_RULE_IMPL_ID AS HIST_EXT_RULE_ID_PK, "
					+ "A.H_ACTION_CODE AS H_EXT_RULE_ACTION_CODE, "
					+ "A.H_CREATED_BY AS H_EXT_RULE_CREATED_BY, "
					+ "A.H_CREATE_DT AS H_EXT_RULE_CREATE_DT, "
					+ "A.H_END_DT AS H_EXT_RULE_END_DT,"
					+ "B.H_EXT_RULE_IMPL_ID AS HIST_RULEENGINEIMPL_ID_PK, "
					+ "B.H_ACTION_CODE AS H_RULEENGINEIMPL_ACTION_CODE, "
					+ "B.H_CREATED_BY AS H_RULEENGINEIMPL_CREATED_BY, "
					+ "B.H_CREATE_DT AS H_RULEENGINEIMPL_CREATE_DT, "
					+ "B.H_END_DT AS H_RULEENGINEIMPL_END_DT,"
					+ "A.EXT_RULE_IMPL_ID, "
					+ "A.EXT_RULE_TP_CODE, "
					+ "A.RULE_IN_FORCE_IND, "
					+ "A.IMPL_ORDER, "
					+ "A.LAST_UPDATE_DT LUD_IMPLEM, "
					+ "A.LAST_UPDATE_USER LUU_IMPLEM, "
					+ "A.RULE_ID, "
					+ "B.RULE_SET_NAME, B.RULE_LOCATION, B.RULE_ENGINE_TYPE, B.S_RULE_LOCATION, B.LAST_UPDATE_DT LUD_RULE_ENGINE, B.LAST_UPDATE_USER LUU_RULE_ENGINE "
					+ "FROM H_EXTRULEIMPLEM A ,H_RULEENGINEIMPL B "
					+ "WHERE A.EXT_RULE_IMPL_ID = B.EXT_RULE_IMPL_ID "
					+ "AND A.EXT_RULE_TP_CODE = 'R' "
					+ "AND A.RULE_ID=? "
					+ "AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL)) "
					+ "AND (? BETWEEN B.LAST_UPDATE_DT AND B.H_END_DT OR (? >= B.LAST_UPDATE_DT AND B.H_END_DT IS NULL))";
			
			// Five values are bound: the rule ID, then the as-of time once for each of the four
			// time placeholders.
			parameters = new Object[5];
			parameters[0] = ruleId;
			parameters[1] = tsAsOfDate;
			parameters[2] = tsAsOfDate;
			parameters[3] = tsAsOfDate;
			parameters[4] = tsAsOfDate;
		} else {
			parameters = new Object[1];
			parameters[0] = ruleId;
			// The filter is compared case-sensitively and must not be null. "ACTIVE" adds
			// RULE_IN_FORCE_IND = 'Y', "INACTIVE" adds 'N', and any other value, such as "ALL",
			// adds no in-force condition.
			if (filter.equals("ACTIVE")) {
				sqlExtRuleImpl = "SELECT A.EXT_RULE_IMPL_ID, A.EXT_RULE_TP_CODE, A.RULE_IN_FORCE_IND, A.IMPL_ORDER, " +
					"A.LAST_UPDATE_DT LUD_IMPLEM, A.LAST_UPDATE_USER LUU_IMPLEM, " +
					"A.RULE_ID, B.RULE_SET_NAME, B.RULE_LOCATION, B.RULE_ENGINE_TYPE, B.S_RULE_LOCATION, " +
					"B.LAST_UPDATE_DT LUD_RULE_ENGINE, B.LAST_UPDATE_USER LUU_RULE_ENGINE " +
					"FROM EXTRULEIMPLEM A, RULEENGINEIMPL B " +
					"WHERE A.EXT_RULE_IMPL_ID = B.EXT_RULE_IMPL_ID " +
					"AND A.RULE_IN_FORCE_IND = 'Y' " + 
					"AND A.EXT_RULE_TP_CODE = 'R' " + 
					"AND A.RULE_ID=?";
			}
			else if (filter.equals("INACTIVE")) {
				sqlExtRuleImpl = "SELECT A.EXT_RULE_IMPL_ID, A.EXT_RULE_TP_CODE, A.RULE_IN_FORCE_IND, A.IMPL_ORDER, " +
					"A.LAST_UPDATE_DT LUD_IMPLEM, A.LAST_UPDATE_USER LUU_IMPLEM, " + 
					"A.RULE_ID, B.RULE_SET_NAME, B.RULE_LOCATION, B.RULE_ENGINE_TYPE, B.S_RULE_LOCATION, " +
					"B.LAST_UPDATE_DT LUD_RULE_ENGINE, B.LAST_UPDATE_USER LUU_RULE_ENGINE " +
					"FROM EXTRULEIMPLEM A, RULEENGINEIMPL B " +
					"WHERE A.EXT_RULE_IMPL_ID = B.EXT_RULE_IMPL_ID " +
					"AND A.RULE_IN_FORCE_IND = 'N' " + 
					"AND A.EXT_RULE_TP_CODE = 'R' " + 
					"AND A.RULE_ID=?";
			}
			else {
				sqlExtRuleImpl = "SELECT A.EXT_RULE_IMPL_ID, A.EXT_RULE_TP_CODE, A.RULE_IN_FORCE_IND, A.IMPL_ORDER, " +
					"A.LAST_UPDATE_DT LUD_IMPLEM, A.LAST_UPDATE_USER LUU_IMPLEM, " +
					"A.RULE_ID, B.RULE_SET_NAME, B.RULE_LOCATION, B.RULE_ENGINE_TYPE, B.S_RULE_LOCATION, " +
					"B.LAST_UPDATE_DT LUD_RULE_ENGINE, B.LAST_UPDATE_USER LUU_RULE_ENGINE " +
					"FROM EXTRULEIMPLEM A, RULEENGINEIMPL B " +
					"WHERE A.EXT_RULE_IMPL_ID = B.EXT_RULE_IMPL_ID " +
					"AND A.EXT_RULE_TP_CODE = 'R' " + 
					"AND A.RULE_ID=?";
			}
		}
		// DWLExtRuleEngineResultSetProcessor turns each joined row into a
		// DWLAdminExternalRuleEngineBObj.
		ResultSet rs = connection.queryResults(sqlExtRuleImpl, parameters);
		IDWLResultSetProcessor rsProcessor = new DWLExtRuleEngineResultSetProcessor();
		return rsProcessor.getObjectFromResultSet(rs);
	}
	
	/**
	 * This function inquires the data from database and populates a vector of
	 * DWLAdminExternalJavaRuleBObj for which each BObj contains its external rule implementation with the input of a rule Id.
	 * 
	 * Logic: join EXTRULEIMPLEM and JAVAIMPL tables with condition (An example):
	 *  A.EXT_RULE_IMPL_ID = C.EXT_RULE_IMPL_ID 
	 *  AND A.RULE_IN_FORCE_IND='Y' 
	 *  AND A.EXT_RULE_TP_CODE = 'J'
	 *  
	 * filter:
	 * <br>
	 * "ACTIVE" : returns only the external rule implementations that have rule In
	 * Force = "Y"
	 * <br>
	 * "INACTIVE" : returns only the external rule implementations
	 * that have rule In Force = "N"
	 * <br>
	 * any other value : returns all records
	 * 
	 * @param ruleId
	 *            , filter
	 * 
	 * @return Vector of DWLAdminExternalJavaRuleBObj
	 */
	private Vector retrieveJavaRuleByRuleId(String ruleId, String filter, QueryConnection connection,
			DWLControl control, DWLStatus status) throws Exception {
		// Has the same shape as retrieveRuleEngineByRuleId but joins EXTRULEIMPLEM to JAVAIMPL
		// with type code 'J'. It uses the caller's connection and leaves closing and error
		// wrapping to the caller.
		String sqlExtRuleImpl = null;
		Object[] parameters = null;
		Timestamp tsAsOfDate = null;
		String asOfDate = (String)control.get("inquire_as_of_date");
		if (StringUtils.isNonBlank(asOfDate)) {
			tsAsOfDate = getPITHistoryDate(asOfDate,
					"1094",
					"600", status, control);
			
			// In the as-of query, both the EXTRULEIMPLEM and the JAVAIMPL history rows must be
			// current at the as-of time; the filter plays no part.
			sqlExtRuleImpl = "SELECT A.H_EXT_RULE_IMPL_ID AS HIST_EXT_RULE_ID_PK, "
					+ "A.H_ACTION_CODE AS H_EXT_RULE_ACTION_CODE, "
					+ "A.H_CREATED_BY AS H_EXT_RULE_CREATED_BY, "
					+ "A.H_CREATE_DT AS H_EXT_RULE_CREATE_DT, "
					+ "A.H_END_DT AS H_EXT_RULE_END_DT,"
					+ "C.H_EXT_RULE_IMPL_ID AS HIST_JAVAIMPL_ID_PK, "
					+ "C.H_ACTION_CODE AS H_JAVAIMPL_ACTION_CODE, "
					+ "C.H_CREATED_BY AS H_JAVAIMPL_CREATED_BY, "
					+ "C.H_CREATE_DT AS H_JAVAIMPL_CREATE_DT, "
					+ "C.H_END_DT AS H_JAVAIMPL_END_DT,"
					+ "A.EXT_RULE_IMPL_ID, "
					+ "A.EXT_RULE_TP_CODE, "
					+ "A.RULE_IN_FORCE_IND, A.IMPL_ORDER, "
					+ "A.LAST_UPDATE_DT LUD_IMPLEM, "
					+ "A.LAST_UPDATE_USER LUU_IMPLEM, "
					+ "A.RULE_ID, "
					+ "C.JAVA_CLASSNAME, C.LAST_UPDATE_DT LUD_JAVA_RULE, C.LAST_UPDATE_USER LUU_JAVA_RULE "
					+ "FROM H_EXTRULEIMPLEM A ,H_JAVAIMPL C "
					+ "WHERE A.EXT_RULE_IMPL_ID = C.EXT_RULE_IMPL_ID "
					+ "AND A.EXT_RULE_TP_CODE = 'J' "
					+ "AND A.RULE_ID=? "
					+ "AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL)) "
					+ "AND (? BETWEEN C.LAST_UPDATE_DT AND C.H_END_DT OR (? >= C.LAST_UPDATE_DT AND C.H_END_DT IS NULL))";
			
			// Bound in placeholder order: the rule ID, then the as-of time four times.
			parameters = new Object[5];
			parameters[0] = ruleId;
			parameters[1] = tsAsOfDate;
			parameters[2] = tsAsOfDate;
			parameters[3] = tsAsOfDate;
			parameters[4] = tsAsOfDate;
		} 
		else {
			parameters = new Object[1];
			parameters[0] = ruleId;
			// The three live queries differ only in the in-force condition: 'Y' for ACTIVE, 'N'
			// for INACTIVE, and none for any other filter.
			if (filter.equals("ACTIVE")) {
				sqlExtRuleImpl = "SELECT A.EXT_RULE_IMPL_ID, A.EXT_RULE_TP_CODE, A.RULE_IN_FORCE_IND, A.IMPL_ORDER, " +
					"A.LAST_UPDATE_DT LUD_IMPLEM, A.LAST_UPDATE_USER LUU_IMPLEM, " +
					"A.RULE_ID, " +
					"C.JAVA_CLASSNAME, C.LAST_UPDATE_DT LUD_JAVA_RULE, C.LAST_UPDATE_USER LUU_JAVA_RULE " +
					"FROM EXTRULEIMPLEM A, JAVAIMPL C " +
					"WHERE A.EXT_RULE_IMPL_ID = C.EXT_RULE_IMPL_ID " +
					"AND A.RULE_IN_FORCE_IND = 'Y' " + 
					"AND A.EXT_RULE_TP_CODE = 'J' " +
					"AND A.RULE_ID=?";
			}
			else if (filter.equals("INACTIVE")) {
				sqlExtRuleImpl = "SELECT A.EXT_RULE_IMPL_ID, A.EXT_RULE_TP_CODE, A.RULE_IN_FORCE_IND, A.IMPL_ORDER, " +
					"A.LAST_UPDATE_DT LUD_IMPLEM, A.LAST_UPDATE_USER LUU_IMPLEM, " +
					"A.RULE_ID, " +
					"C.JAVA_CLASSNAME, C.LAST_UPDATE_DT LUD_JAVA_RULE, C.LAST_UPDATE_USER LUU_JAVA_RULE " +
					"FROM EXTRULEIMPLEM A, JAVAIMPL C " +
					"WHERE A.EXT_RULE_IMPL_ID = C.EXT_RULE_IMPL_ID " +
					"AND A.RULE_IN_FORCE_IND = 'N' " + 
					"AND A.EXT_RULE_TP_CODE = 'J' " +
					"AND A.RULE_ID=?";
			}
			else {
				sqlExtRuleImpl = "SELECT A.EXT_RULE_IMPL_ID, A.EXT_RULE_TP_CODE, A.RULE_IN_FORCE_IND, A.IMPL_ORDER, " +
					"A.LAST_UPDATE_DT LUD_IMPLEM, A.LAST_UPDATE_USER LUU_IMPLEM, " +
					"A.RULE_ID, " +
					"C.JAVA_CLASSNAME, C.LAST_UPDATE_DT LUD_JAVA_RULE, C.LAST_UPDATE_USER LUU_JAVA_RULE " +
					"FROM EXTRULEIMPLEM A, JAVAIMPL C " +
					"WHERE A.EXT_RULE_IMPL_ID = C.EXT_RULE_IMPL_ID " +
					"AND A.EXT_RULE_TP_CODE = 'J' " +
					"AND A.RULE_ID=?";
			}
		}
		// DWLExtJavaRuleResultSetProcessor maps each row to a DWLAdminExternalJavaRuleBObj.
		ResultSet rs = connection.queryResults(sqlExtRuleImpl, parameters);
		IDWLResultSetProcessor rsProcessor = new DWLExtJavaRuleResultSetProcessor();
		return rsProcessor.getObjectFromResultSet(rs);
	}

	/**
	 * This function inquires the data from database and populates a vector of
	 * DWLAdminExternalRuleEngineBObj for which each BObj contains its external rule implementation with the input of a external Rule Implementation Id.
	 * 
	 * Logic: join EXTRULEIMPLEM and RULEENGINEIMPL tables with condition
	 * A.EXT_RULE_IMPL_ID = B.EXT_RULE_IMPL_ID AND A.EXT_RULE_IMPL_ID='extRuleImplId'
	 * 
	 * filter: <br>
	 * "ACTIVE" : returns only the external rule implementation that has rule In
	 * Force = "Y"
	 * <br>
	 * "INACTIVE" : returns only the external rule implementation
	 * that has rule In Force = "N"
	 * <br>
	 * any other value : returns all records
	 * 
	 * @param extRuleImplId
	 *            , filter
	 * 
	 * @return Vector of DWLAdminExternalRuleEngineBObj
	 */
	private Vector retrieveRuleEngineByExtRuleImplId(String extRuleImplId,
			String filter, QueryConnection connection, DWLControl control,
			DWLStatus status) throws Exception {
		// Looks up one rule engine implementation by its implementation ID instead of by rule ID,
		// on the caller's connection.
		String sqlExtRuleImpl = null;
		Object[] parameters = null;
		Timestamp tsAsOfDate = null;
		String asOfDate = (String)control.get("inquire_as_of_date");
		if (StringUtils.isNonBlank(asOfDate)) {
			tsAsOfDate = getPITHistoryDate(asOfDate,
					"1094",
					"600", status, control);

			// As with the by-rule lookup, the as-of query ignores the filter and needs both
			// history rows to be current at the as-of time.
			sqlExtRuleImpl = "SELECT A.H_EXT_RULE_IMPL_ID AS HIST_EXT_RULE_ID_PK, "
					+ "A.H_ACTION_CODE AS H_EXT_RULE_ACTION_CODE, "
					+ "A.H_CREATED_BY AS H_EXT_RULE_CREATED_BY, "
					+ "A.H_CREATE_DT AS H_EXT_RULE_CREATE_DT, "
					+ "A.H_END_DT AS H_EXT_RULE_END_DT,"
					+ "B.H_EXT_RULE_IMPL_ID AS HIST_RULEENGINEIMPL_ID_PK, "
					+ "B.H_ACTION_CODE AS H_RULEENGINEIMPL_ACTION_CODE, "
					+ "B.H_CREATED_BY AS H_RULEENGINEIMPL_CREATED_BY, "
					+ "B.H_CREATE_DT AS H_RULEENGINEIMPL_CREATE_DT, "
					+ "B.H_END_DT AS H_RULEENGINEIMPL_END_DT, "
					+ "A.EXT_RULE_IMPL_ID, A.EXT_RULE_TP_CODE, A.RULE_IN_FORCE_IND, A.IMPL_ORDER, A.LAST_UPDATE_DT LUD_IMPLEM, A.LAST_UPDATE_USER LUU_IMPLEM, A.RULE_ID, B.RULE_SET_NAME, B.RULE_LOCATION, B.RULE_ENGINE_TYPE, B.S_RULE_LOCATION, B.LAST_UPDATE_DT LUD_RULE_ENGINE, B.LAST_UPDATE_USER LUU_RULE_ENGINE "
					+ "FROM H_EXTRULEIMPLEM A,H_RULEENGINEIMPL B "
					+ "WHERE A.EXT_RULE_IMPL_ID = B.EXT_RULE_IMPL_ID "
					+ "AND A.EXT_RULE_TP_CODE = 'R' "
					+ "AND A.EXT_RULE_IMPL_ID=? "
					+ "AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL)) "
					+ "AND (? BETWEEN B.LAST_UPDATE_DT AND B.H_END_DT OR (? >= B.LAST_UPDATE_DT AND B.H_END_DT IS NULL))";
			
			parameters = new Object[5];
			// The implementation ID is bound as a Long, so a non-numeric ID throws
			// NumberFormatException for the caller to wrap.
			parameters[0] = new Long(extRuleImplId);
			parameters[1] = tsAsOfDate;
			parameters[2] = tsAsOfDate;
			parameters[3] = tsAsOfDate;
			parameters[4] = tsAsOfDate;
		}
		else {
			parameters = new Object[1];
			parameters[0] = new Long(extRuleImplId);
			// Filter handling matches the other helpers: ACTIVE and INACTIVE add the in-force
			// condition, and anything else returns the row whatever its indicator.
			if (filter.equals("ACTIVE")) {
				sqlExtRuleImpl = "SELECT A.EXT_RULE_IMPL_ID, A.EXT_RULE_TP_CODE, A.RULE_IN_FORCE_IND, A.IMPL_ORDER, " +
					"A.LAST_UPDATE_DT LUD_IMPLEM, A.LAST_UPDATE_USER LUU_IMPLEM, " +
					"A.RULE_ID, B.RULE_SET_NAME, B.RULE_LOCATION, B.RULE_ENGINE_TYPE, B.S_RULE_LOCATION, " +
					"B.LAST_UPDATE_DT LUD_RULE_ENGINE, B.LAST_UPDATE_USER LUU_RULE_ENGINE " +
					"FROM EXTRULEIMPLEM A, RULEENGINEIMPL B " +
					"WHERE A.EXT_RULE_IMPL_ID = B.EXT_RULE_IMPL_ID " +
					"AND A.RULE_IN_FORCE_IND = 'Y' " + 
					"AND A.EXT_RULE_TP_CODE = 'R' " + 
					"AND A.EXT_RULE_IMPL_ID=?";
			}
			else if (filter.equals("INACTIVE")) {
				sqlExtRuleImpl = "SELECT A.EXT_RULE_IMPL_ID, A.EXT_RULE_TP_CODE, A.RULE_IN_FORCE_IND, A.IMPL_ORDER, " +
					"A.LAST_UPDATE_DT LUD_IMPLEM, A.LAST_UPDATE_USER LUU_IMPLEM, " + 
					"A.RULE_ID, B.RULE_SET_NAME, B.RULE_LOCATION, B.RULE_ENGINE_TYPE, B.S_RULE_LOCATION, " +
					"B.LAST_UPDATE_DT LUD_RULE_ENGINE, B.LAST_UPDATE_USER LUU_RULE_ENGINE " +
					"FROM EXTRULEIMPLEM A, RULEENGINEIMPL B " +
					"WHERE A.EXT_RULE_IMPL_ID = B.EXT_RULE_IMPL_ID " +
					"AND A.RULE_IN_FORCE_IND = 'N' " + 
					"AND A.EXT_RULE_TP_CODE = 'R' " + 
					"AND A.EXT_RULE_IMPL_ID=?";
			}
			else {
				sqlExtRuleImpl = "SELECT A.EXT_RULE_IMPL_ID, A.EXT_RULE_TP_CODE, A.RULE_IN_FORCE_IND, A.IMPL_ORDER, " +
					"A.LAST_UPDATE_DT LUD_IMPLEM, A.LAST_UPDATE_USER LUU_IMPLEM, " +
					"A.RULE_ID, B.RULE_SET_NAME, B.RULE_LOCATION, B.RULE_ENGINE_TYPE, B.S_RULE_LOCATION, " +
					"B.LAST_UPDATE_DT LUD_RULE_ENGINE, B.LAST_UPDATE_USER LUU_RULE_ENGINE " +
					"FROM EXTRULEIMPLEM A, RULEENGINEIMPL B " +
					"WHERE A.EXT_RULE_IMPL_ID = B.EXT_RULE_IMPL_ID " +
					"AND A.EXT_RULE_TP_CODE = 'R' " + 
					"AND A.EXT_RULE_IMPL_ID=?";
			}
			
		}
		// The processor returns a vector that is empty when no 'R' row has this ID;
		// getExternalRuleImplementation uses that to fall back to the Java lookup.
		ResultSet rs = connection.queryResults(sqlExtRuleImpl, parameters);
		IDWLResultSetProcessor rsProcessor = new DWLExtRuleEngineResultSetProcessor();
		return rsProcessor.getObjectFromResultSet(rs);
	}

	
	/**
	 * This function inquires the data from database and populates a vector of
	 * DWLAdminExternalJavaRuleBObj for which each BObj contains its external rule implementation with the input of a external Rule Implementation Id.
	 * 
	 * Logic: join EXTRULEIMPLEM and JAVAIMPL tables with A.EXT_RULE_IMPL_ID='extRuleImplId'.
	 * 
	 * filter:
	 * <br>
	 * "ACTIVE" : returns only the external rule implementation that has rule In
	 * Force = "Y"
	 * <br>
	 * "INACTIVE" : returns only the external rule implementation
	 * that has rule In Force = "N"
	 * <br>
	 * any other value : returns all records
	 * 
	 * @param extRuleImplId
	 *            , filter
	 * 
	 * @return Vector of DWLAdminExternalJavaRuleBObj
	 */
	private Vector retrieveJavaRuleByExtRuleImplId(String extRuleImplId,
			String filter, QueryConnection connection, DWLControl control,
			DWLStatus status) throws Exception {
		// Java counterpart of retrieveRuleEngineByExtRuleImplId: it joins EXTRULEIMPLEM to
		// JAVAIMPL with type code 'J' and matches one implementation ID.
		String sqlExtRuleImpl = null;
		Object[] parameters = null;
		Timestamp tsAsOfDate = null;
		String asOfDate = (String)control.get("inquire_as_of_date");
		if (StringUtils.isNonBlank(asOfDate)) {
			tsAsOfDate = getPITHistoryDate(asOfDate,
					"1094",
					"600", status, control);

			// The as-of query binds the ID and then the as-of time four times, and it ignores the
			// filter.
			sqlExtRuleImpl = "SELECT A.H_EXT_RULE_IMPL_ID AS HIST_EXT_RULE_ID_PK, "
					+ "A.H_ACTION_CODE AS H_EXT_RULE_ACTION_CODE, "
					+ "A.H_CREATED_BY AS H_EXT_RULE_CREATED_BY, "
					+ "A.H_CREATE_DT AS H_EXT_RULE_CREATE_DT, "
					+ "A.H_END_DT AS H_EXT_RULE_END_DT, "
					+ "C.H_EXT_RULE_IMPL_ID AS HIST_JAVAIMPL_ID_PK, "
					+ "C.H_ACTION_CODE AS H_JAVAIMPL_ACTION_CODE, "
					+ "C.H_CREATED_BY AS H_JAVAIMPL_CREATED_BY, "
					+ "C.H_CREATE_DT AS H_JAVAIMPL_CREATE_DT, "
					+ "C.H_END_DT AS H_JAVAIMPL_END_DT,"
					+ "A.EXT_RULE_IMPL_ID, "
					+ "A.EXT_RULE_TP_CODE, A.RULE_IN_FORCE_IND, "
					+ "A.IMPL_ORDER, A.LAST_UPDATE_DT LUD_IMPLEM, "
					+ "A.LAST_UPDATE_USER LUU_IMPLEM, A.RULE_ID,"
					+ "C.JAVA_CLASSNAME, C.LAST_UPDATE_DT LUD_JAVA_RULE, C.LAST_UPDATE_USER LUU_JAVA_RULE "
					+ "FROM H_EXTRULEIMPLEM A ,H_JAVAIMPL C "
					+ "WHERE A.EXT_RULE_IMPL_ID = C.EXT_RULE_IMPL_ID "
					+ "AND A.EXT_RULE_TP_CODE = 'J' "
					+ "AND A.EXT_RULE_IMPL_ID=? "
					+ "AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL)) "
					+ "AND (? BETWEEN C.LAST_UPDATE_DT AND C.H_END_DT OR (? >= C.LAST_UPDATE_DT AND C.H_END_DT IS NULL))";
			
			parameters = new Object[5];
			parameters[0] = new Long(extRuleImplId);
			parameters[1] = tsAsOfDate;
			parameters[2] = tsAsOfDate;
			parameters[3] = tsAsOfDate;
			parameters[4] = tsAsOfDate;
		}
		else {
			parameters = new Object[1];
			// As in the rule engine lookup, the ID must parse as a Long.
			parameters[0] = new Long(extRuleImplId);
			sqlExtRuleImpl = null;
			// ACTIVE and INACTIVE add the in-force condition; any other non-null filter returns
			// the row regardless of its indicator.
			if (filter.equals("ACTIVE")) {
				sqlExtRuleImpl = "SELECT A.EXT_RULE_IMPL_ID, A.EXT_RULE_TP_CODE, A.RULE_IN_FORCE_IND, A.IMPL_ORDER, " +
					"A.LAST_UPDATE_DT LUD_IMPLEM, A.LAST_UPDATE_USER LUU_IMPLEM, " +
					"A.RULE_ID, " +
					"C.JAVA_CLASSNAME, C.LAST_UPDATE_DT LUD_JAVA_RULE, C.LAST_UPDATE_USER LUU_JAVA_RULE " +
					"FROM EXTRULEIMPLEM A, JAVAIMPL C " +
					"WHERE A.EXT_RULE_IMPL_ID = C.EXT_RULE_IMPL_ID " +
					"AND A.RULE_IN_FORCE_IND = 'Y' " + 
					"AND A.EXT_RULE_TP_CODE = 'J' " +
					"AND A.EXT_RULE_IMPL_ID=?";
			}
			else if (filter.equals("INACTIVE")) {
				sqlExtRuleImpl = "SELECT A.EXT_RULE_IMPL_ID, A.EXT_RULE_TP_CODE, A.RULE_IN_FORCE_IND, A.IMPL_ORDER, " +
					"A.LAST_UPDATE_DT LUD_IMPLEM, A.LAST_UPDATE_USER LUU_IMPLEM, " +
					"A.RULE_ID, " +
					"C.JAVA_CLASSNAME, C.LAST_UPDATE_DT LUD_JAVA_RULE, C.LAST_UPDATE_USER LUU_JAVA_RULE " +
					"FROM EXTRULEIMPLEM A, JAVAIMPL C " +
					"WHERE A.EXT_RULE_IMPL_ID = C.EXT_RULE_IMPL_ID " +
					"AND A.RULE_IN_FORCE_IND = 'N' " + 
					"AND A.EXT_RULE_TP_CODE = 'J' " +
					"AND A.EXT_RULE_IMPL_ID=?";
			}
			else {
				sqlExtRuleImpl = "SELECT A.EXT_RULE_IMPL_ID, A.EXT_RULE_TP_CODE, A.RULE_IN_FORCE_IND, A.IMPL_ORDER, " +
					"A.LAST_UPDATE_DT LUD_IMPLEM, A.LAST_UPDATE_USER LUU_IMPLEM, " +
					"A.RULE_ID, " +
					"C.JAVA_CLASSNAME, C.LAST_UPDATE_DT LUD_JAVA_RULE, C.LAST_UPDATE_USER LUU_JAVA_RULE " +
					"FROM EXTRULEIMPLEM A, JAVAIMPL C " +
					"WHERE A.EXT_RULE_IMPL_ID = C.EXT_RULE_IMPL_ID " +
					"AND A.EXT_RULE_TP_CODE = 'J' " +
					"AND A.EXT_RULE_IMPL_ID=?";
			}
		}
		ResultSet rs = connection.queryResults(sqlExtRuleImpl, parameters);
		IDWLResultSetProcessor rsProcessor = new DWLExtJavaRuleResultSetProcessor();
		return rsProcessor.getObjectFromResultSet(rs);
	}

	/**
	 * This function inquires the data from database and populates a vector of
	 * DWLAdminExternalRuleEngineBObj for which each BObj contains its external rule implementation.
	 * 
	 * Logic: join EXTRULEIMPLEM and RULEENGINEIMPL tables with condition (An example):
	 *  A.EXT_RULE_IMPL_ID = B.EXT_RULE_IMPL_ID 
	 *  AND A.RULE_IN_FORCE_IND='Y' 
	 *  AND A.EXT_RULE_TP_CODE = 'R'
	 * 	
	 * filter:
	 * <br>
	 * "ACTIVE" : returns only the external rule implementation that has rule In
	 * Force = "Y"
	 * <br>
	 * "INACTIVE" : returns only the external rule implementation
	 * that has rule In Force = "N"
	 * <br>
	 * any other value : returns all records
	 * 
	 * @param filter
	 * 
	 * @return Vector of DWLAdminExternalRuleEngineBObj
	 */
	private Vector retrieveAllRulesEngine(String filter,
			QueryConnection connection, DWLControl control, DWLStatus status)
			throws Exception {
		// Loads every rule engine implementation across all rules, for the in-memory matching in
		// the getAll methods. It runs on the caller's connection.
		String sqlExtRuleImpl = null;
		Object[] parameters = null;
		Timestamp tsAsOfDate = null;
		String asOfDate = (String)control.get("inquire_as_of_date");
		if (StringUtils.isNonBlank(asOfDate)) {
			tsAsOfDate = getPITHistoryDate(asOfDate,
					"1094",
					"600", status, control);
			
			// The as-of query has no rule or ID condition. It returns every rule engine
			// implementation whose two history rows were current at that time, and it ignores the
			// filter.
			sqlExtRuleImpl = "SELECT A.H_EXT_RULE_IMPL_ID AS HIST_EXT_RULE_ID_PK, "
					+ "A.H_ACTION_CODE AS H_EXT_RULE_ACTION_CODE, "
					+ "A.H_CREATED_BY AS H_EXT_RULE_CREATED_BY, "
					+ "A.H_CREATE_DT AS H_EXT_RULE_CREATE_DT, "
					+ "A.H_END_DT AS H_EXT_RULE_END_DT,"
					+ "B.H_EXT_RULE_IMPL_ID AS HIST_RULEENGINEIMPL_ID_PK, "
					+ "B.H_ACTION_CODE AS H_RULEENGINEIMPL_ACTION_CODE, "
					+ "B.H_CREATED_BY AS H_RULEENGINEIMPL_CREATED_BY, "
					+ "B.H_CREATE_DT AS H_RULEENGINEIMPL_CREATE_DT, "
					+ "B.H_END_DT AS H_RULEENGINEIMPL_END_DT,"
					+ "A.EXT_RULE_IMPL_ID, A.EXT_RULE_TP_CODE, A.RULE_IN_FORCE_IND, A.IMPL_ORDER, A.LAST_UPDATE_DT LUD_IMPLEM, A.LAST_UPDATE_USER LUU_IMPLEM, A.RULE_ID, B.LAST_UPDATE_DT LUD_RULE_ENGINE, B.LAST_UPDATE_USER LUU_RULE_ENGINE, B.RULE_SET_NAME, B.RULE_LOCATION, B.RULE_ENGINE_TYPE "
					+ "FROM H_EXTRULEIMPLEM A ,H_RULEENGINEIMPL B "
					+ "WHERE A.EXT_RULE_IMPL_ID = B.EXT_RULE_IMPL_ID "
					+ "AND A.EXT_RULE_TP_CODE = 'R' "
					+ "AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL)) "
					+ "AND (? BETWEEN B.LAST_UPDATE_DT AND B.H_END_DT OR (? >= B.LAST_UPDATE_DT AND B.H_END_DT IS NULL))";
			
			// Four values are bound, one per time placeholder, all the same as-of time.
			parameters = new Object[4];
			parameters[0] = tsAsOfDate;
			parameters[1] = tsAsOfDate;
			parameters[2] = tsAsOfDate;
			parameters[3] = tsAsOfDate;
		}
		else {
			// The live queries have no placeholders, so parameters stays null; the filter only
			// decides whether an in-force condition is added.
			if (filter.equals("ACTIVE")) {
				sqlExtRuleImpl = "SELECT A.EXT_RULE_IMPL_ID, A.EXT_RULE_TP_CODE, A.RULE_IN_FORCE_IND, A.IMPL_ORDER, " +
					"A.LAST_UPDATE_DT LUD_IMPLEM, A.LAST_UPDATE_USER LUU_IMPLEM, " +
					"A.RULE_ID, B.RULE_SET_NAME, B.RULE_LOCATION, B.RULE_ENGINE_TYPE, B.S_RULE_LOCATION, " +
					"B.LAST_UPDATE_DT LUD_RULE_ENGINE, B.LAST_UPDATE_USER LUU_RULE_ENGINE " +
					"FROM EXTRULEIMPLEM A, RULEENGINEIMPL B " +
					"WHERE A.EXT_RULE_IMPL_ID = B.EXT_RULE_IMPL_ID " +
					"AND A.RULE_IN_FORCE_IND = 'Y' " + 
					"AND A.EXT_RULE_TP_CODE = 'R'";
			}
			else if (filter.equals("INACTIVE")) {
				sqlExtRuleImpl = "SELECT A.EXT_RULE_IMPL_ID, A.EXT_RULE_TP_CODE, A.RULE_IN_FORCE_IND, A.IMPL_ORDER, " +
					"A.LAST_UPDATE_DT LUD_IMPLEM, A.LAST_UPDATE_USER LUU_IMPLEM, " + 
					"A.RULE_ID, B.RULE_SET_NAME, B.RULE_LOCATION, B.RULE_ENGINE_TYPE, B.S_RULE_LOCATION, " +
					"B.LAST_UPDATE_DT LUD_RULE_ENGINE, B.LAST_UPDATE_USER LUU_RULE_ENGINE " +
					"FROM EXTRULEIMPLEM A, RULEENGINEIMPL B " +
					"WHERE A.EXT_RULE_IMPL_ID = B.EXT_RULE_IMPL_ID " +
					"AND A.RULE_IN_FORCE_IND = 'N' " + 
					"AND A.EXT_RULE_TP_CODE = 'R'";
			}
			else {
				sqlExtRuleImpl = "SELECT A.EXT_RULE_IMPL_ID, A.EXT_RULE_TP_CODE, A.RULE_IN_FORCE_IND, A.IMPL_ORDER, " +
					"A.LAST_UPDATE_DT LUD_IMPLEM, A.LAST_UPDATE_USER LUU_IMPLEM, " +
					"A.RULE_ID, B.RULE_SET_NAME, B.RULE_LOCATION, B.RULE_ENGINE_TYPE, B.S_RULE_LOCATION, " +
					"B.LAST_UPDATE_DT LUD_RULE_ENGINE, B.LAST_UPDATE_USER LUU_RULE_ENGINE " +
					"FROM EXTRULEIMPLEM A, RULEENGINEIMPL B " +
					"WHERE A.EXT_RULE_IMPL_ID = B.EXT_RULE_IMPL_ID " +
					"AND A.EXT_RULE_TP_CODE = 'R'";
			}
		}
		ResultSet rs = null;
		rs = connection.queryResults(sqlExtRuleImpl, parameters);
		IDWLResultSetProcessor rsProcessor = new DWLExtRuleEngineResultSetProcessor();
		return rsProcessor.getObjectFromResultSet(rs);
	}

	/**
	 * This function inquires the data from database and populates a vector of
	 * DWLAdminExternalJavaRuleBObj for which each BObj contains its external rule implementation.
	 * 
	 * Logic: join EXTRULEIMPLEM and JAVAIMPL tables with condition (An example):
	 *  A.EXT_RULE_IMPL_ID = C.EXT_RULE_IMPL_ID 
	 *  AND A.RULE_IN_FORCE_IND='Y' 
	 *  AND A.EXT_RULE_TP_CODE = 'J'
	 * 	
	 * filter: <br>
	 * "ACTIVE" : returns only the external rule implementations that have rule In
	 * Force = "Y"
	 * <br>
	 * "INACTIVE" : returns only the external rule implementations
	 * that have rule In Force = "N"
	 * <br>
	 * any other value : returns all records
	 * 
	 * @param filter
	 * 
	 * @return Vector of DWLAdminExternalJavaRuleBObj
	 */
	private Vector retrieveAllJavaRules(String filter, QueryConnection connection,
			DWLControl control, DWLStatus status) throws Exception {
		// Loads every Java implementation across all rules, for the getAll methods, on the
		// caller's connection.
		String sqlExtRuleImpl = null;
		Object[] parameters = null;
		Timestamp tsAsOfDate = null;
		String asOfDate = (String)control.get("inquire_as_of_date");
		if (StringUtils.isNonBlank(asOfDate)) {
			tsAsOfDate = getPITHistoryDate(asOfDate,
					"1094",
					"600", status, control);
			
			// As with the rule engine list, the as-of query ignores the filter, requires both
			// history rows to be current at the as-of time, and binds the as-of time four times.
			sqlExtRuleImpl = "SELECT A.H_EXT_RULE_IMPL_ID AS HIST_EXT_RULE_ID_PK, "
					+ "A.H_ACTION_CODE AS H_EXT_RULE_ACTION_CODE, "
					+ "A.H_CREATED_BY AS H_EXT_RULE_CREATED_BY, "
					+ "A.H_CREATE_DT AS H_EXT_RULE_CREATE_DT, "
					+ "A.H_END_DT AS H_EXT_RULE_END_DT,"
					+ "C.H_EXT_RULE_IMPL_ID AS HIST_JAVAIMPL_ID_PK, "
					+ "C.H_ACTION_CODE AS H_JAVAIMPL_ACTION_CODE, "
					+ "C.H_CREATED_BY AS H_JAVAIMPL_CREATED_BY, "
					+ "C.H_CREATE_DT AS H_JAVAIMPL_CREATE_DT, "
					+ "C.H_END_DT AS H_JAVAIMPL_END_DT,"
					+ "A.EXT_RULE_IMPL_ID, A.EXT_RULE_TP_CODE, A.RULE_IN_FORCE_IND, A.IMPL_ORDER, A.LAST_UPDATE_DT LUD_IMPLEM, A.LAST_UPDATE_USER LUU_IMPLEM, A.RULE_ID, C.JAVA_CLASSNAME, C.LAST_UPDATE_DT LUD_JAVA_RULE, C.LAST_UPDATE_USER LUU_JAVA_RULE "
					+ "FROM H_EXTRULEIMPLEM A ,H_JAVAIMPL C "
					+ "WHERE A.EXT_RULE_IMPL_ID = C.EXT_RULE_IMPL_ID "
					+ "AND A.EXT_RULE_TP_CODE = 'J' "
					+ "AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))"
					+ "AND (? BETWEEN C.LAST_UPDATE_DT AND C.H_END_DT OR (? >= C.LAST_UPDATE_DT AND C.H_END_DT IS NULL))";
			
			parameters = new Object[4];
			parameters[0] = tsAsOfDate;
			parameters[1] = tsAsOfDate;
			parameters[2] = tsAsOfDate;
			parameters[3] = tsAsOfDate;
		}
		else {
			// The live queries bind nothing. ACTIVE and INACTIVE add RULE_IN_FORCE_IND = 'Y' or
			// 'N'; other filters add no condition.
			if (filter.equals("ACTIVE")) {
				sqlExtRuleImpl = "SELECT A.EXT_RULE_IMPL_ID, A.EXT_RULE_TP_CODE, A.RULE_IN_FORCE_IND, A.IMPL_ORDER, " +
					"A.LAST_UPDATE_DT LUD_IMPLEM, A.LAST_UPDATE_USER LUU_IMPLEM, " +
					"A.RULE_ID, " +
					"C.JAVA_CLASSNAME, C.LAST_UPDATE_DT LUD_JAVA_RULE, C.LAST_UPDATE_USER LUU_JAVA_RULE " +
					"FROM EXTRULEIMPLEM A, JAVAIMPL C " +
					"WHERE A.EXT_RULE_IMPL_ID = C.EXT_RULE_IMPL_ID " +
					"AND A.RULE_IN_FORCE_IND = 'Y' " + 
					"AND A.EXT_RULE_TP_CODE = 'J'";
			}
			else if (filter.equals("INACTIVE")) {
				sqlExtRuleImpl = "SELECT A.EXT_RULE_IMPL_ID, A.EXT_RULE_TP_CODE, A.RULE_IN_FORCE_IND, A.IMPL_ORDER, " +
					"A.LAST_UPDATE_DT LUD_IMPLEM, A.LAST_UPDATE_USER LUU_IMPLEM, " +
					"A.RULE_ID, " +
					"C.JAVA_CLASSNAME, C.LAST_UPDATE_DT LUD_JAVA_RULE, C.LAST_UPDATE_USER LUU_JAVA_RULE " +
					"FROM EXTRULEIMPLEM A, JAVAIMPL C " +
					"WHERE A.EXT_RULE_IMPL_ID = C.EXT_RULE_IMPL_ID " +
					"AND A.RULE_IN_FORCE_IND = 'N' " + 
					"AND A.EXT_RULE_TP_CODE = 'J'";
			}
			else {
				sqlExtRuleImpl = "SELECT A.EXT_RULE_IMPL_ID, A.EXT_RULE_TP_CODE, A.RULE_IN_FORCE_IND, A.IMPL_ORDER, " +
					"A.LAST_UPDATE_DT LUD_IMPLEM, A.LAST_UPDATE_USER LUU_IMPLEM, " +
					"A.RULE_ID, " +
					"C.JAVA_CLASSNAME, C.LAST_UPDATE_DT LUD_JAVA_RULE, C.LAST_UPDATE_USER LUU_JAVA_RULE " +
					"FROM EXTRULEIMPLEM A, JAVAIMPL C " +
					"WHERE A.EXT_RULE_IMPL_ID = C.EXT_RULE_IMPL_ID " +
					"AND A.EXT_RULE_TP_CODE = 'J'";
			}
		}
		ResultSet rs = null;
		rs = connection.queryResults(sqlExtRuleImpl, parameters);
		IDWLResultSetProcessor rsProcessor = new DWLExtJavaRuleResultSetProcessor();
		return rsProcessor.getObjectFromResultSet(rs);
	}

	/**
	 * This method updates the External Rule Implementation record and then,
	 * depending on the implementation type code, the attached java
	 * implementation ("J") or rule engine implementation ("R").
	 * <br>
	 * Exception Handling:<br>
	 * Catches all exceptions and throws custom <b> DWLUpdateException </b>
	 * 
	 * @param aExtRuleImplemBObj
	 * 
	 * @return DWLAdminExternalRuleImplementationBObj
	 */
	@Override
	public DWLAdminExternalRuleImplementationBObj updateExternalRuleImplementation(
			DWLAdminExternalRuleImplementationBObj aExtRuleImplemBObj) throws DWLBaseException {
		// Updates EXTRULEIMPLEM and then the matching Java or rule engine row through
		// updateExternalJavaRule or updateExternalRuleEngine, each of which runs its own hooks and
		// lock check.
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		DWLControl control = aExtRuleImplemBObj.getControl();			

		QueryConnection connection = null;

		DWLStatus status = aExtRuleImplemBObj.getStatus();
		if (status == null) {
			status = new DWLStatus();
			aExtRuleImplemBObj.setStatus(status);
		}

		try {
			theDWLPrePostObject
					.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(aExtRuleImplemBObj);
			theDWLPrePostObject.setCurrentTransactionName("updateExternalRuleImplementation_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			preExecute(theDWLPrePostObject);

			// On skip neither table is written; postExecute and updateRecord still run.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				aExtRuleImplemBObj.updateRecord();
				aExtRuleImplemBObj.setStatus(status);
				return aExtRuleImplemBObj;
			}

			// Make sure the Optimistic Lock is working
			Timestamp oldTimestamp = ((DWLAdminExternalRuleImplementationBObj) aExtRuleImplemBObj.BeforeImage()).getEObjExtRuleImplem().getLastUpdateDt();
			Timestamp currentTimestamp = aExtRuleImplemBObj.getEObjExtRuleImplem().getLastUpdateDt();

			// A timestamp that differs from the before image's raises update error 13700 before
			// any write.
			if (!oldTimestamp.equals(currentTimestamp))
				DWLExceptionUtils.throwDWLBaseException(
						null,
						new DWLUpdateException(),
						status,
						9L,
						DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
						"UPDERR",
						"13700", control,
						new String[] {}, "", err);

			// A redundant object skips only the EXTRULEIMPLEM update; the type dispatch below
			// still updates the Java or rule engine row.
			if (!theDWLPrePostObject.isRedundantObject()) {
				// Time set
				Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
				// Every column, including the ID, is set. The row must still have the
				// LAST_UPDATE_DT the caller read, so a concurrent change leaves 0 rows updated.
				String sql = "UPDATE EXTRULEIMPLEM " +
						"SET EXT_RULE_IMPL_ID=?, RULE_ID=?, EXT_RULE_TP_CODE=?, RULE_IN_FORCE_IND=?, IMPL_ORDER=?, LAST_UPDATE_DT=?, LAST_UPDATE_USER=? " +
						"WHERE EXT_RULE_IMPL_ID=? AND LAST_UPDATE_DT=?";
				aExtRuleImplemBObj.setLastUpdateUser(retrieveLastUpdateUser(control, aExtRuleImplemBObj.getLastUpdateUser(), true));
				Object[] parameters = new Object[9];
				// parameters
				parameters[0] = new Long(aExtRuleImplemBObj.getExtRuleImplIdPK());
				parameters[1] = aExtRuleImplemBObj.getRuleId();
				parameters[2] = aExtRuleImplemBObj.getExtRuleTypeCode();
				parameters[3] = aExtRuleImplemBObj.getRuleInForceIndicator();
				// IMPL_ORDER follows the same Short.decode rule as in
				// addExternalRuleImplementation, and a null order is bound as null.
				if (aExtRuleImplemBObj.getImplementationOrder() != null) {
					parameters[4] = Short.decode(aExtRuleImplemBObj.getImplementationOrder());
				}
				else {
					parameters[4] = aExtRuleImplemBObj.getImplementationOrder();
				}
				parameters[5] = now;
				parameters[6] = aExtRuleImplemBObj.getEObjExtRuleImplem().getLastUpdateUser();
				parameters[7] = new Long(aExtRuleImplemBObj.getExtRuleImplIdPK());
				// The old timestamp bound here is the EObj timestamp just compared with the before
				// image, not a value parsed from a string as in updateExternalRule.
				parameters[8] = currentTimestamp;
				connection = DataManager.getInstance().getQueryConnection();	
				int updateInt = connection.update(sql, parameters);
				// Update the timestamps
				aExtRuleImplemBObj.getEObjExtRuleImplem().setLastUpdateDt(now);

				// The EObj already holds the new timestamp at this point. Zero rows still runs
				// postExecute and then raises update error 13514.
				if (updateInt == 0) 
				{
					postExecute(theDWLPrePostObject);
					DWLExceptionUtils.throwDWLBaseException(
							null, 
							new DWLUpdateException(), 
							status,
							9L,
							DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
							"UPDERR",
							"13514", control, 
							new String[] {}, "", 
							err);
				}
			}
			// The type code, ignoring case, decides which second table is updated. The object is
			// cast to the matching subclass, so a class that does not fit the code fails the cast.
			if (aExtRuleImplemBObj.getExtRuleTypeCode().equalsIgnoreCase("J")) {
				updateExternalJavaRule((DWLAdminExternalJavaRuleBObj)aExtRuleImplemBObj);
			}
			else if (aExtRuleImplemBObj.getExtRuleTypeCode().equalsIgnoreCase("R")) {
				updateExternalRuleEngine((DWLAdminExternalRuleEngineBObj)aExtRuleImplemBObj);
			}
			else {
				// Any other type code raises an insert exception with reason code 14313, the same
				// code addExternalRuleImplementation uses, even though this is an update.
				DWLExceptionUtils.throwDWLBaseException(
						null,
						new DWLInsertException(),
						status,
						9L,
						DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
						"INSERR",
						"14313", control,
						new String[] {}, "", err);
			}

			// postExecute runs after the child row has been updated.
			postExecute(theDWLPrePostObject);

			aExtRuleImplemBObj.updateRecord();
			aExtRuleImplemBObj.setStatus(status);
			return aExtRuleImplemBObj;
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			// Non-business failures become update error 14304.
			DWLExceptionUtils.throwDWLBaseException(ex,
					new DWLUpdateException(ex.getMessage()), status,
					9L,
					DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
					"UPDERR", "14304", control,
					new String[] {}, "", err);
		} finally {
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) {
			}
		}
		return aExtRuleImplemBObj;
	}

	/**
	 * This function retrieves an external rule implementation by its id.
	 * It first looks for a rule engine implementation and, if none is found,
	 * for a java rule implementation.
	 * <br>
	 * Exception Handling:
	 * <br>
	 * <b> DWLBaseException </b> For all known business exceptions
	 * <br>
	 * filter:
	 * <br>
	 * "ACTIVE" : returns only the external rule implementation that has rule In
	 * Force = "Y"
	 * <br>
	 * "INACTIVE" : returns only the external rule implementation that has rule In
	 * Force = "N"
	 * <br>
	 * any other value : returns all records
	 * 
	 * @param extRuleImplementationId
	 * @param filter
	 * 
	 * @return DWLAdminExternalRuleImplementationBObj
	 */
	@Override
	public DWLAdminExternalRuleImplementationBObj getExternalRuleImplementation(String extRuleImplementationId, String filter, DWLControl control) throws DWLBaseException {
		Vector vecResult = null;
		DWLStatus status = new DWLStatus();
		QueryConnection connection = null;
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLAdminExternalRuleImplementationBObj aDWLAdminExternalRuleImplementationBObj = null;;
		// A null or blank ID adds read error 10202 with the text "Ext Rule Implementation Id:" and
		// the value. The check below then throws before any hook runs.
		if (isEmpty(extRuleImplementationId)) {
			StringBuffer err = (new StringBuffer(
					"Ext Rule Implementation Id:")).append(extRuleImplementationId);
			DWLExceptionUtils.addErrorToStatus(status, 9L,
					DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
					"READERR",
					"10202", control, new String[] { err.toString() },
					err.toString(), this.err);
		}

		if ((status.getDwlErrorGroup().size() > 0)
				&& (status.getStatus() == 9L)) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}

		try {
			theDWLPrePostObject
					.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getExternalRuleImplementation_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { extRuleImplementationId, filter });

			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (DWLAdminExternalRuleImplementationBObj) theDWLPrePostObject
						.getCurrentObject();
			}

			// One connection serves both lookups and is closed in the finally block.
			connection = DataManager.getInstance().getQueryConnection();

			// Look for a rule engine implementation first, then for a java implementation
			vecResult = retrieveRuleEngineByExtRuleImplId(extRuleImplementationId, filter, connection, control, status);
			// The rule engine lookup runs first, and only an empty result falls back to the Java
			// lookup. The two queries require type codes 'R' and 'J', so the type code of the
			// stored row decides which one finds it.
			if (vecResult == null || vecResult.size() == 0) {
				vecResult = retrieveJavaRuleByExtRuleImplId(extRuleImplementationId, filter, connection, control, status);
			}
			// The first row found becomes the result.
			if (vecResult != null && vecResult.size() > 0) {
				aDWLAdminExternalRuleImplementationBObj = (DWLAdminExternalRuleImplementationBObj) vecResult.elementAt(0);
			} else {
				// When nothing is found, read error 10201 is added to the local status without
				// throwing, and the call continues to postExecute with a null current object.
				DWLExceptionUtils.addErrorToStatus(status,
						9L,
						DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
						"READERR",
						"10201",
						control,
						err);
			}
			// The found object, or null, becomes the current object so post hooks can see or
			// replace it.
			theDWLPrePostObject.setCurrentObject(aDWLAdminExternalRuleImplementationBObj);
			postExecute(theDWLPrePostObject);
		}
		catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		}
		catch (Exception ex) {
			// Non-business failures, such as a non-numeric ID, become read error 14305.
			DWLExceptionUtils.throwDWLBaseException(
					ex,
					new DWLReadException(ex.getMessage()),
					status,
					9L,
					DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
					"READERR",
					"14305", control,
					new String[] {}, "", err);
		}
		finally {
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) {
			}
		}

		return (DWLAdminExternalRuleImplementationBObj) theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * Adds a new Java Rule implementation.
	 * 
	 * Business Rules:
	 * <br>
	 * Persist DWLAdminExternalJavaRuleBObj into the javaImpl DataBase table.
	 * 
	 * <br>
	 * Exception Handling:
	 * <br>
	 * <b>DWLBaseException </b> for all known business exceptions
	 * 
	 * @param aExternalJavaRuleBObj
	 *            DWLAdminExternalJavaRuleBObj
	 * @return aExternalJavaRuleBObj
	 * @throws DWLBaseException
	 */
	@Override
	public DWLAdminExternalJavaRuleBObj addExternalJavaRule(
			DWLAdminExternalJavaRuleBObj aExternalJavaRuleBObj) throws DWLBaseException {
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		String strPluggableID = null;
		DWLControl control = aExternalJavaRuleBObj.getControl();
		QueryConnection connection = null;

		DWLStatus status = aExternalJavaRuleBObj.getStatus();
		if (status == null) {
			status = new DWLStatus();
			aExternalJavaRuleBObj.setStatus(status);
		}

		try {
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(aExternalJavaRuleBObj);
			theDWLPrePostObject.setCurrentTransactionName("addExternalJavaRule_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			preExecute(theDWLPrePostObject);

			// On skip the JAVAIMPL row is not written and the ID is left unresolved; postExecute
			// and addRecord still run.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				aExternalJavaRuleBObj.addRecord();
				aExternalJavaRuleBObj.setStatus(status);
				return aExternalJavaRuleBObj;
			}

			// A supplied ID wins; otherwise an ID is generated only when the BObj has none. When
			// called from addExternalRuleImplementation, the BObj already carries that method's
			// implementation ID, so the JAVAIMPL row gets the same key as its EXTRULEIMPLEM row.
			strPluggableID = getSuppliedIdPKFromBObj(aExternalJavaRuleBObj);
			if (strPluggableID != null && strPluggableID.length() > 0)
				aExternalJavaRuleBObj.setExtRuleImplIdPK(strPluggableID);
			else if (!StringUtils.isNonBlank(aExternalJavaRuleBObj.getExtRuleImplIdPK())) {
				// A generated ID leaves strPluggableID null, so the catch passes null to
				// doDuplicatedKeyRetry.
				IDWLIDFactory idFactory = DWLClassFactory.getIDFactory();
				strPluggableID = ((Long) idFactory.generateID(aExternalJavaRuleBObj.getControl())).toString();
				aExternalJavaRuleBObj.setExtRuleImplIdPK(strPluggableID);
				strPluggableID = null;
			}
			// A timestamp already on the EObj is reused; this is the one
			// addExternalRuleImplementation set, so both rows share one last update time. A
			// standalone call that has none uses the current time.
			Timestamp now = null;
			if (aExternalJavaRuleBObj.getEObjExtRuleImplem().getLastUpdateDt() != null) {
				now = aExternalJavaRuleBObj.getEObjExtRuleImplem().getLastUpdateDt();
			}
			else {
				now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
			}
			aExternalJavaRuleBObj.setJavaRuleLastUpdateDate(now);
			aExternalJavaRuleBObj.setJavaRuleLastUpdateUser(retrieveLastUpdateUser(control, aExternalJavaRuleBObj.getJavaRuleLastUpdateUser(), true));
			// The resolved Java last update user is also copied to the general last update user.
			aExternalJavaRuleBObj.setLastUpdateUser(aExternalJavaRuleBObj.getJavaRuleLastUpdateUser());

			connection = DataManager.getInstance().getQueryConnection();	

			// JAVAIMPL takes four values: the implementation ID as a Long, the class name, the
			// timestamp and the user.
			String sql = "INSERT INTO JAVAIMPL (EXT_RULE_IMPL_ID, JAVA_CLASSNAME, LAST_UPDATE_DT, LAST_UPDATE_USER) VALUES (?, ?, ?, ?)";

			Object[] parameters = new Object[4];
			// A non-numeric implementation ID throws NumberFormatException here, which the general
			// catch reports as insert error 14306.
			parameters[0] = new Long(aExternalJavaRuleBObj.getExtRuleImplIdPK());
			parameters[1] = aExternalJavaRuleBObj.getJavaClassName();
			parameters[2] = now;
			parameters[3] = aExternalJavaRuleBObj.getJavaRuleLastUpdateUser();

			connection.update(sql, parameters);
			postExecute(theDWLPrePostObject);

			aExternalJavaRuleBObj.addRecord();
			aExternalJavaRuleBObj.setStatus(status);
			return aExternalJavaRuleBObj;

		} catch (SQLException sqlEx) {
			// Duplicate keys raised as SQLException may be retried by calling this method again.
			// Otherwise they become reason code 12, with the ID and class in the message.
			if (isDuplicateKeyException(sqlEx) && DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, aExternalJavaRuleBObj.getControl())) {
				aExternalJavaRuleBObj = addExternalJavaRule(aExternalJavaRuleBObj);
				return aExternalJavaRuleBObj;
			} else if (isDuplicateKeyException(sqlEx)) {
				DWLExceptionUtils.log(sqlEx);
				String[] errParams = { aExternalJavaRuleBObj.getExtRuleImplIdPK(), aExternalJavaRuleBObj.getClass().getName() };
				DWLExceptionUtils.throwDWLDuplicateKeyException(
						new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)), 
						status,
						9L,
						DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
						"DKERR", 
						"12", 
						aExternalJavaRuleBObj.getControl(),
						err);
			} else {
				// Other SQL failures become insert error 14306 on a fresh status.
				DWLExceptionUtils.throwDWLBaseException(
						sqlEx,
						new DWLInsertException(sqlEx.toString()),
						new DWLStatus(),
						9L,
						DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
						"INSERR", 
						"14306", 
						aExternalJavaRuleBObj.getControl(),
						new String[]{},
						sqlEx.toString(), err);
			}
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			// Other exceptions go straight to insert error 14306 on the BObj's status, with no
			// duplicate-key check in this branch.
			DWLExceptionUtils.throwDWLBaseException(
					ex,
					new DWLInsertException(ex.toString()),
					status,
					9L,
					DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
					"INSERR", 
					"14306", 
					aExternalJavaRuleBObj.getControl(),
					new String[]{},
					ex.toString(), err);
		} finally {
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) {
			}
		}

		return aExternalJavaRuleBObj;
	}

	/**
	 * Updates the Java Rule implementation.
	 * <br>
	 * Business Rules:
	 * <br>
	 * Update DWLAdminExternalJavaRuleBObj into the javaImpl DataBase table.
	 * 
	 * <br>
	 * Exception Handling:
	 * <br>
	 * Catches all exceptions and add into the ststus then throw
	 * <br>
	 * custom <b><b>DWLUpdateException</b> </b><br>
	 * 
	 * @param aJavaRuleBobj
	 *            the java rule implementation to update
	 * @return the updated DWLAdminExternalJavaRuleBObj
	 * @throws DWLBaseException
	 */
	@Override
	public DWLAdminExternalJavaRuleBObj updateExternalJavaRule(
			DWLAdminExternalJavaRuleBObj aJavaRuleBobj) throws DWLBaseException {
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		DWLControl control = aJavaRuleBobj.getControl();
		QueryConnection connection = null;

		DWLStatus status = aJavaRuleBobj.getStatus();
		if (status == null) {
			status = new DWLStatus();
			aJavaRuleBobj.setStatus(status);
		}

		try {
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(aJavaRuleBobj);
			theDWLPrePostObject.setCurrentTransactionName("updateExternalJavaRule_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			preExecute(theDWLPrePostObject);

			// Here a redundant object is treated like a skip: there is no lock check and no write,
			// while postExecute and updateRecord still run. updateExternalRuleImplementation calls
			// this method even when its own row was redundant.
			if (theDWLPrePostObject.isSkipExecutionFlag() || theDWLPrePostObject.isRedundantObject()) {
				postExecute(theDWLPrePostObject);
				aJavaRuleBobj.updateRecord();
				aJavaRuleBobj.setStatus(status);

				return aJavaRuleBobj;
			}
	
			// Make sure the Optimistic Lock is working
			Timestamp oldTimestamp = ((DWLAdminExternalJavaRuleBObj) aJavaRuleBobj.BeforeImage()).getEObjExternalJavaRule().getLastUpdateDt();
			Timestamp currentTimestamp = aJavaRuleBobj.getEObjExternalJavaRule().getLastUpdateDt();
	
			// Differing timestamps raise update error 13700 before any write.
			if (!oldTimestamp.equals(currentTimestamp))
				DWLExceptionUtils.throwDWLBaseException(
						null,
						new DWLUpdateException(),
						status,
						9L,
						DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
						"UPDERR",
						"13700", control,
						new String[] {}, "", err);

			// Time set
			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
			// As in the add, the resolved user goes to both the Java and the general last update
			// user fields.
			aJavaRuleBobj.setJavaRuleLastUpdateUser(retrieveLastUpdateUser(control, aJavaRuleBobj.getJavaRuleLastUpdateUser(), true));
			aJavaRuleBobj.setLastUpdateUser(aJavaRuleBobj.getJavaRuleLastUpdateUser());
			// The WHERE clause matches the ID and the old LAST_UPDATE_DT parsed from the BObj's
			// Java last update date, so a row changed in the meantime is not updated.
			String sql = "UPDATE JAVAIMPL SET EXT_RULE_IMPL_ID = ?, JAVA_CLASSNAME = ?, LAST_UPDATE_DT = ?, LAST_UPDATE_USER = ? WHERE  EXT_RULE_IMPL_ID = ? AND LAST_UPDATE_DT = ?";
			Object[] parameters = new Object[6];
			// parameters
			parameters[0] = new Long(aJavaRuleBobj.getExtRuleImplIdPK());
			parameters[1] = aJavaRuleBobj.getJavaClassName();
			parameters[2] = now;
			parameters[3] = aJavaRuleBobj.getJavaRuleLastUpdateUser();
			parameters[4] = new Long(aJavaRuleBobj.getExtRuleImplIdPK());
			parameters[5] = DWLFunctionUtils.getTimestampFromTimestampString(aJavaRuleBobj.getJavaRuleLastUpdateDate());
			connection = DataManager.getInstance().getQueryConnection();
			int updateInt = connection.update(sql, parameters);
			// Zero rows runs postExecute and then raises update error 13514. On success the BObj
			// takes the new timestamp.
			if (updateInt == 0) {
				postExecute(theDWLPrePostObject);
				DWLExceptionUtils.throwDWLBaseException(
						null, 
						new DWLUpdateException(), 
						status,
						9L,
						DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
						"UPDERR",
						"13514", control, 
						new String[] {}, "", 
						err);
			}
			// Update the timestamps
			aJavaRuleBobj.setJavaRuleLastUpdateDate(now);
			
			postExecute(theDWLPrePostObject);

			aJavaRuleBobj.updateRecord();
			aJavaRuleBobj.setStatus(status);
			return aJavaRuleBobj;
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex,
					new DWLUpdateException(ex.getMessage()), status,
					9L,
					DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
					"UPDERR", "14307", control,
					new String[] {}, "", err);
		} finally {
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) {
			}
		}
		return aJavaRuleBobj;
	}

	/**
	 * Adds a new rule Engine implementation
	 * 
	 * Business Rules:
	 * <br>
	 * Persist DWLAdminExternalRuleEngineBObj into the ruleEngineImpl DataBase table.
	 *
	 * <br>
	 * Exception Handling:
	 * <br>
	 * <b>DWLBaseException </b> for all known business exceptions
	 * 
	 * @param aExtRuleEngineBObj
	 *            DWLAdminExternalRuleEngineBObj
	 * @return aExtRuleEngineBObj DWLAdminExternalRuleEngineBObj
	 * @throws DWLBaseException
	 */
	@Override
	public DWLAdminExternalRuleEngineBObj addExternalRuleEngine(
			DWLAdminExternalRuleEngineBObj aExtRuleEngineBObj) throws DWLBaseException {
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		String strPluggableID = null;
		QueryConnection connection = null;
		
		DWLControl control = aExtRuleEngineBObj.getControl();
		DWLStatus status = aExtRuleEngineBObj.getStatus();
		if (status == null) {
			status = new DWLStatus();
			aExtRuleEngineBObj.setStatus(status);
		}

		try {
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(aExtRuleEngineBObj);
			theDWLPrePostObject.setCurrentTransactionName("addExternalRuleEngine_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			preExecute(theDWLPrePostObject);

			// On skip the RULEENGINEIMPL row is not written and no ID is resolved.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				aExtRuleEngineBObj.addRecord();
				aExtRuleEngineBObj.setStatus(status);
				return aExtRuleEngineBObj;
			}

			// ID handling matches addExternalJavaRule: a supplied ID wins, an ID already on the
			// BObj is kept, and an ID is generated only when it is blank.
			strPluggableID = getSuppliedIdPKFromBObj(aExtRuleEngineBObj);
			if (strPluggableID != null && strPluggableID.length() > 0)
				aExtRuleEngineBObj.setExtRuleImplIdPK(strPluggableID);
			else if (!StringUtils.isNonBlank(aExtRuleEngineBObj.getExtRuleImplIdPK())) {
				IDWLIDFactory idFactory = DWLClassFactory.getIDFactory();
				strPluggableID = ((Long) idFactory.generateID(aExtRuleEngineBObj.getControl())).toString();
				aExtRuleEngineBObj.setExtRuleImplIdPK(strPluggableID);
				strPluggableID = null;
			}

			// Reusing the EObj timestamp set by addExternalRuleImplementation gives this row the
			// same last update time as its EXTRULEIMPLEM row; a standalone call uses the current
			// time.
			Timestamp now = null;
			if (aExtRuleEngineBObj.getEObjExtRuleImplem().getLastUpdateDt() != null) {
				now = aExtRuleEngineBObj.getEObjExtRuleImplem().getLastUpdateDt();
			}
			else {
				now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
			}
			aExtRuleEngineBObj.setRuleEngineLastUpdateDate(now);
			// Unlike the Java add, only the rule engine user field is set here; the general last
			// update user is not copied.
			aExtRuleEngineBObj.setRuleEngineLastUpdateUser(retrieveLastUpdateUser(control, aExtRuleEngineBObj.getRuleEngineLastUpdateUser(), true));

			connection = DataManager.getInstance().getQueryConnection();	
			// Seven values are bound in column order. S_RULE_LOCATION is read straight from the
			// EObj rather than through a BObj getter.
			String sql = "INSERT INTO RULEENGINEIMPL (EXT_RULE_IMPL_ID, RULE_SET_NAME, RULE_LOCATION, RULE_ENGINE_TYPE, S_RULE_LOCATION, LAST_UPDATE_DT, LAST_UPDATE_USER) VALUES (?, ?, ?, ?, ?, ?, ?)";

			Object[] parameters = new Object[7];
			parameters[0] = new Long(aExtRuleEngineBObj.getExtRuleImplIdPK());
			parameters[1] = aExtRuleEngineBObj.getRuleSetName();
			parameters[2] = aExtRuleEngineBObj.getRuleLocation();
			parameters[3] = aExtRuleEngineBObj.getRuleEngineType();
			parameters[4] = aExtRuleEngineBObj.getEObjRuleEngine().getSRuleLocation();
			parameters[5] = now;
			parameters[6] = aExtRuleEngineBObj.getRuleEngineLastUpdateUser();

			connection.update(sql, parameters);
			postExecute(theDWLPrePostObject);

			aExtRuleEngineBObj.addRecord();
			aExtRuleEngineBObj.setStatus(status);
			return aExtRuleEngineBObj;

		} catch (SQLException sqlEx) {
			// Duplicate-key handling mirrors addExternalJavaRule, with the rule engine BObj's ID
			// in the message.
			if (isDuplicateKeyException(sqlEx) && DWLExceptionUtils.doDuplicatedKeyRetry(
					strPluggableID, aExtRuleEngineBObj.getControl())) {
				aExtRuleEngineBObj = addExternalRuleEngine(aExtRuleEngineBObj);
				return aExtRuleEngineBObj;
			} else if (isDuplicateKeyException(sqlEx)) {
				DWLExceptionUtils.log(sqlEx);
				String[] errParams = { aExtRuleEngineBObj.getExtRuleImplIdPK(), aExtRuleEngineBObj.getClass().getName() };
				DWLExceptionUtils.throwDWLDuplicateKeyException(
						new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)), 
						status,
						9L,
						DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
						"DKERR", 
						"12", 
						aExtRuleEngineBObj.getControl(),
						err);
			} else {
				// Other SQL failures become insert error 14309 on a fresh status.
				DWLExceptionUtils.throwDWLBaseException(
						sqlEx,
						new DWLInsertException(sqlEx.toString()),
						new DWLStatus(),
						9L,
						DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
						"INSERR", 
						"14309", 
						aExtRuleEngineBObj.getControl(),
						new String[]{},
						sqlEx.toString(), err);
			}
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			// Other exceptions, such as a non-numeric ID, become insert error 14309 on the BObj's
			// status without a duplicate-key check.
			DWLExceptionUtils.throwDWLBaseException(
					ex,
					new DWLInsertException(ex.toString()),
					status,
					9L,
					DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
					"INSERR", 
					"14309", 
					aExtRuleEngineBObj.getControl(),
					new String[]{},
					ex.toString(), err);
		} finally {
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) {
			}
		}

		return aExtRuleEngineBObj;
	}
	
	/**
	 * Resolves the duplicate-key message from the CommonUtilitiesStrings bundle under
	 * AdminServices. Callers pass the record ID and the BObj class name as its two parameters.
	 */
	private String buildDupThrowableMessage(String[] errParams) {
		return ResourceBundleHelper.resolve(
				"com.ibm.common.globalization.nl.CommonUtilitiesStrings",
				"AdminServices", 
				EXCEPTION_DUPLICATE_KEY, 
				errParams);
	}

	/**
	 * Updates a rule Engine implementation
	 * <br>
	 * Business Rules:
	 * <br>
	 * persist DWLAdminExternalRuleEngineBObj into the ruleEngineImpl DataBase
	 * table.
	 * <br>
	 * 
	 * Exception Handling:
	 * <br>
	 * Catches all expceptions and add into the ststus then throw
	 * <br>
	 * custom <b> DWLBaseException </b> For all known business exceptions
	 * 
	 * @param aRuleEngineImplBObj
	 *            DWLAdminExternalRuleEngineBObj
	 * 
	 * @return aRuleEngineImplBObj
	 */
	@Override
	public DWLAdminExternalRuleEngineBObj updateExternalRuleEngine(
			DWLAdminExternalRuleEngineBObj aRuleEngineImplBObj) throws DWLBaseException {
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLControl control =  aRuleEngineImplBObj.getControl();
		QueryConnection connection = null;

		DWLStatus status = aRuleEngineImplBObj.getStatus();
		if (status == null) {
			status = new DWLStatus();
			aRuleEngineImplBObj.setStatus(status);
		}

		try {
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(aRuleEngineImplBObj);
			theDWLPrePostObject.setCurrentTransactionName("updateExternalRuleEngine_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			preExecute(theDWLPrePostObject);

			// A redundant object is treated like a skip, so no lock check and no write happen.
			if (theDWLPrePostObject.isSkipExecutionFlag() || theDWLPrePostObject.isRedundantObject()) {
				postExecute(theDWLPrePostObject);
				aRuleEngineImplBObj.updateRecord();
				aRuleEngineImplBObj.setStatus(status);

				return aRuleEngineImplBObj;
			}
	
			// Make sure the Optimistic Lock is working
			Timestamp oldTimestamp = ((DWLAdminExternalRuleEngineBObj)aRuleEngineImplBObj.BeforeImage()).getEObjRuleEngine().getLastUpdateDt();
			Timestamp currentTimestamp = aRuleEngineImplBObj.getEObjRuleEngine().getLastUpdateDt();
	
			// A mismatch raises update error 13700 before any write.
			if (!oldTimestamp.equals(currentTimestamp)) {
				DWLExceptionUtils.throwDWLBaseException(
						null,
						new DWLUpdateException(),
						status,
						9L,
						DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
						"UPDERR",
						"13700", control,
						new String[] {}, "", err);
			}
	
			// Time set
			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
			aRuleEngineImplBObj.setRuleEngineLastUpdateUser(retrieveLastUpdateUser(control, aRuleEngineImplBObj.getRuleEngineLastUpdateUser(), true));
			// The WHERE clause requires the old LAST_UPDATE_DT parsed from the BObj's rule engine
			// last update date; S_RULE_LOCATION again comes from the EObj.
			String sql = "UPDATE RULEENGINEIMPL SET EXT_RULE_IMPL_ID=?, RULE_SET_NAME=?, RULE_LOCATION=?, RULE_ENGINE_TYPE=?, S_RULE_LOCATION=?, LAST_UPDATE_DT=?, LAST_UPDATE_USER=? " + 
					"WHERE EXT_RULE_IMPL_ID=? AND LAST_UPDATE_DT=?";	
			Object[] parameters = new Object[9];
			parameters[0] = new Long(aRuleEngineImplBObj.getExtRuleImplIdPK());
			parameters[1] = aRuleEngineImplBObj.getRuleSetName();
			parameters[2] = aRuleEngineImplBObj.getRuleLocation();
			parameters[3] = aRuleEngineImplBObj.getRuleEngineType();
			parameters[4] = aRuleEngineImplBObj.getEObjRuleEngine().getSRuleLocation();
			parameters[5] = now;
			parameters[6] = aRuleEngineImplBObj.getRuleEngineLastUpdateUser();
			parameters[7] = new Long(aRuleEngineImplBObj.getExtRuleImplIdPK());
			parameters[8] = DWLFunctionUtils.getTimestampFromTimestampString(aRuleEngineImplBObj.getRuleEngineLastUpdateDate());
			connection = DataManager.getInstance().getQueryConnection();
			int updateInt = connection.update(sql, parameters);
			// Zero rows means the row changed or was gone; postExecute runs and then update error
			// 13514 is raised. On success the BObj takes the new timestamp.
			if (updateInt == 0) {
				postExecute(theDWLPrePostObject);
				DWLExceptionUtils.throwDWLBaseException(
						null, 
						new DWLUpdateException(), 
						status,
						9L,
						DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
						"UPDERR",
						"13514", control, 
						new String[] {}, "", 
						err);
			}
			// Update the timestamps
			aRuleEngineImplBObj.setRuleEngineLastUpdateDate(now);
			
			postExecute(theDWLPrePostObject);

			aRuleEngineImplBObj.updateRecord();
			aRuleEngineImplBObj.setStatus(status);
			return aRuleEngineImplBObj;
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			// Non-business failures become update error 14310.
			DWLExceptionUtils.throwDWLBaseException(ex,
					new DWLUpdateException(ex.getMessage()), status,
					9L,
					DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
					"UPDERR", "14310", control,
					new String[] {}, "", err);
		} finally {
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) {
			}
		}
		return aRuleEngineImplBObj;
	}
	
	/**
	 * This method returns the Java rule to be retrieved from the database.
	 * 
	 * Exception Handling<br>
	 * Throws custom <b><b>DWLReadException</b></b>
	 * <br>
	 * filter:
	 * <br>
	 * "ACTIVE" : returns only the external rule implementation that has rule In
	 * Force = "Y"
	 * <br>
	 * "INACTIVE" : returns only the external rule implementation that has rule
	 * In Force = "N"
	 * <br>
	 * any other value : returns all records
	 * 
	 * @param extRuleImplementationId
	 * @param filter
	 * 
	 * @return DWLAdminExternalJavaRuleBObj
	 */

	@Override
	public DWLAdminExternalJavaRuleBObj getExternalJavaRule(String extRuleImplementationId, String filter, DWLControl control)	throws DWLBaseException {
		Vector vecResult = null;
		DWLStatus status = new DWLStatus();
		QueryConnection connection = null;
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		// A null or blank ID adds read error 10202, and the check below throws before any hook
		// runs.
		if (isEmpty(extRuleImplementationId)) {
			StringBuffer err = (new StringBuffer(
					"Ext Rule Implementation Id:")).append(extRuleImplementationId);
			DWLExceptionUtils.addErrorToStatus(status, 9L,
					DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
					"READERR",
					"10202", control, new String[] { err.toString() },
					err.toString(), this.err);
		}

		if ((status.getDwlErrorGroup().size() > 0)
				&& (status.getStatus() == 9L)) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}

		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getExternalJavaRule_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] {
					extRuleImplementationId, filter });

			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (DWLAdminExternalJavaRuleBObj) theDWLPrePostObject.getCurrentObject();
			}
			
			connection = DataManager.getInstance().getQueryConnection();	
			String sql = null;
			Object[] parameters = null;
			Timestamp tsAsOfDate = null;
			// A non-blank inquire_as_of_date switches to the history join and ignores the filter.
			String asOfDate = (String)control.get("inquire_as_of_date");

			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate,
						"1094",
						"600", status, control);
				// Both history rows must be current at the as-of time. The ID is bound first, then
				// the as-of time four times.
				sql = "SELECT A.H_EXT_RULE_IMPL_ID AS HIST_EXT_RULE_ID_PK, "
						+ "A.H_ACTION_CODE AS H_EXT_RULE_ACTION_CODE, "
						+ "A.H_CREATED_BY AS H_EXT_RULE_CREATED_BY, "
						+ "A.H_CREATE_DT AS H_EXT_RULE_CREATE_DT, "
						+ "A.H_END_DT AS H_EXT_RULE_END_DT, "
						+ "C.H_EXT_RULE_IMPL_ID AS HIST_JAVAIMPL_ID_PK, "
						+ "C.H_ACTION_CODE AS H_JAVAIMPL_ACTION_CODE, "
						+ "C.H_CREATED_BY AS H_JAVAIMPL_CREATED_BY, "
						+ "C.H_CREATE_DT AS H_JAVAIMPL_CREATE_DT, "
						+ "C.H_END_DT AS H_JAVAIMPL_END_DT,"
						+ "A.EXT_RULE_IMPL_ID, "
						+ "A.EXT_RULE_TP_CODE, "
						+ "A.RULE_IN_FORCE_IND, A.IMPL_ORDER, "
						+ "A.LAST_UPDATE_DT LUD_IMPLEM, "
						+ "A.LAST_UPDATE_USER LUU_IMPLEM, "
						+ "A.RULE_ID,"
						+ "C.JAVA_CLASSNAME, C.LAST_UPDATE_DT LUD_JAVA_RULE, C.LAST_UPDATE_USER LUU_JAVA_RULE "
						+ "FROM H_EXTRULEIMPLEM A ,H_JAVAIMPL C "
						+ "WHERE A.EXT_RULE_IMPL_ID = C.EXT_RULE_IMPL_ID "
						+ "AND A.EXT_RULE_TP_CODE = 'J' "
						+ "AND A.EXT_RULE_IMPL_ID=? "
						+ "AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL)) "
						+ "AND (? BETWEEN C.LAST_UPDATE_DT AND C.H_END_DT OR (? >= C.LAST_UPDATE_DT AND C.H_END_DT IS NULL))";
				
				parameters = new Object[5];
				parameters[0] = new Long(extRuleImplementationId);
				parameters[1] = tsAsOfDate;
				parameters[2] = tsAsOfDate;
				parameters[3] = tsAsOfDate;
				parameters[4] = tsAsOfDate;
			}
			else {
				// Each filter branch binds the ID as a Long. ACTIVE and INACTIVE add the in-force
				// condition; any other non-null value does not.
				if (filter.equals("ACTIVE")) {
					parameters = new Object[1];
					parameters[0] = new Long(extRuleImplementationId);
					sql = "SELECT A.EXT_RULE_IMPL_ID, A.EXT_RULE_TP_CODE, A.RULE_IN_FORCE_IND, A.IMPL_ORDER, " +
						"A.LAST_UPDATE_DT LUD_IMPLEM, A.LAST_UPDATE_USER LUU_IMPLEM, " +
						"A.RULE_ID, " +
						"C.JAVA_CLASSNAME, C.LAST_UPDATE_DT LUD_JAVA_RULE, C.LAST_UPDATE_USER LUU_JAVA_RULE " +
						"FROM EXTRULEIMPLEM A, JAVAIMPL C " +
						"WHERE A.EXT_RULE_IMPL_ID = C.EXT_RULE_IMPL_ID " +
						"AND A.RULE_IN_FORCE_IND = 'Y' " + 
						"AND A.EXT_RULE_TP_CODE = 'J' " +
						"AND A.EXT_RULE_IMPL_ID=?";
				}
				else if (filter.equals("INACTIVE")) {
					parameters = new Object[1];
					parameters[0] = new Long(extRuleImplementationId);
					sql = "SELECT A.EXT_RULE_IMPL_ID, A.EXT_RULE_TP_CODE, A.RULE_IN_FORCE_IND, A.IMPL_ORDER, " +
						"A.LAST_UPDATE_DT LUD_IMPLEM, A.LAST_UPDATE_USER LUU_IMPLEM, " +
						"A.RULE_ID, " +
						"C.JAVA_CLASSNAME, C.LAST_UPDATE_DT LUD_JAVA_RULE, C.LAST_UPDATE_USER LUU_JAVA_RULE " +
						"FROM EXTRULEIMPLEM A, JAVAIMPL C " +
						"WHERE A.EXT_RULE_IMPL_ID = C.EXT_RULE_IMPL_ID " +
						"AND A.RULE_IN_FORCE_IND = 'N' " + 
						"AND A.EXT_RULE_TP_CODE = 'J' " +
						"AND A.EXT_RULE_IMPL_ID=?";
				}
				else {
					parameters = new Object[1];
					parameters[0] = new Long(extRuleImplementationId);
					sql = "SELECT A.EXT_RULE_IMPL_ID, A.EXT_RULE_TP_CODE, A.RULE_IN_FORCE_IND, A.IMPL_ORDER, " +
						"A.LAST_UPDATE_DT LUD_IMPLEM, A.LAST_UPDATE_USER LUU_IMPLEM, " +
						"A.RULE_ID, " +
						"C.JAVA_CLASSNAME, C.LAST_UPDATE_DT LUD_JAVA_RULE, C.LAST_UPDATE_USER LUU_JAVA_RULE " +
						"FROM EXTRULEIMPLEM A, JAVAIMPL C " +
						"WHERE A.EXT_RULE_IMPL_ID = C.EXT_RULE_IMPL_ID " +
						"AND A.EXT_RULE_TP_CODE = 'J' " +
						"AND A.EXT_RULE_IMPL_ID=?";
				}
			}
			ResultSet rs = connection.queryResults(sql, parameters);
			DWLExtJavaRuleResultSetProcessor rsProcessor = new DWLExtJavaRuleResultSetProcessor();
			vecResult = rsProcessor.getObjectFromResultSet(rs);

			// No row ends the call after postExecute with the unset current object.
			if (vecResult.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (DWLAdminExternalJavaRuleBObj) theDWLPrePostObject
						.getCurrentObject();
			}

			DWLAdminExternalJavaRuleBObj first = (DWLAdminExternalJavaRuleBObj) vecResult.elementAt(0);

			// The first row becomes the current object before postExecute, and the return reads it
			// back from there.
			theDWLPrePostObject.setCurrentObject((DWLAdminExternalJavaRuleBObj) vecResult.elementAt(0));
			postExecute(theDWLPrePostObject);
		} 
		catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		}
		catch (Exception ex) {
			// Non-business failures, such as a non-numeric ID, become read error 14308.
			DWLExceptionUtils.throwDWLBaseException(
					ex,
					new DWLReadException(ex.getMessage()),
					status,
					9L,
					DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
					"READERR",
					"14308", control,
					new String[] {}, "", err);
		} 
		finally {
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) {
			}
		}

		return (DWLAdminExternalJavaRuleBObj) theDWLPrePostObject.getCurrentObject();
	}
	
	/**
	 * This method returns the rule engine rule to be retrieved from the
	 * database.
	 * 
	 * Exception Handling<br>
	 * Throws <b>DWLReadException</b>
	 * <br>
	 * filter:
	 * <br>
	 * "ACTIVE" : returns only the external rule implementation that has rule In
	 * Force = "Y"
	 * <br>
	 * "INACTIVE" : returns only the external rule implementation that has rule
	 * In Force = "N"
	 * <br>
	 * any other value : returns all records
	 * 
	 * @param extRuleImplementationId
	 * @param filter
	 * 
	 * @return DWLAdminExternalRuleEngineBObj
	 */
	@Override
	public DWLAdminExternalRuleEngineBObj getExternalRuleEngine(String extRuleImplementationId, String filter, DWLControl control)	throws DWLBaseException {
		Vector vecResult = null;
		DWLStatus status = new DWLStatus();
		QueryConnection connection = null;
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		// A null or blank ID is rejected with read error 10202 before any hook or query runs.
		if (isEmpty(extRuleImplementationId)) {
			StringBuffer err = (new StringBuffer(
					"Ext Rule Implementation Id:")).append(extRuleImplementationId);
			DWLExceptionUtils.addErrorToStatus(status, 9L,
					DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
					"READERR",
					"10202", control, new String[] { err.toString() },
					err.toString(), this.err);
		}

		if ((status.getDwlErrorGroup().size() > 0)
				&& (status.getStatus() == 9L)) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}

		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getExternalRuleEngine_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] {	extRuleImplementationId, filter });

			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (DWLAdminExternalRuleEngineBObj) theDWLPrePostObject.getCurrentObject();
			}

			connection = DataManager.getInstance().getQueryConnection();
			String sql = null;
			Object[] parameters = null;
			Timestamp tsAsOfDate = null;
			String asOfDate = (String)control.get("inquire_as_of_date");

			// As in getExternalJavaRule, an as-of date selects the history join, binds the ID plus
			// the as-of time four times, and ignores the filter.
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate,
						"1094",
						"600", status, control);
				
				sql = "SELECT A.H_EXT_RULE_IMPL_ID AS HIST_EXT_RULE_ID_PK, "
					+ "A.H_ACTION_CODE AS H_EXT_RULE_ACTION_CODE, "
					+ "A.H_CREATED_BY AS H_EXT_RULE_CREATED_BY, "
					+ "A.H_CREATE_DT AS H_EXT_RULE_CREATE_DT, "
					+ "A.H_END_DT AS H_EXT_RULE_END_DT,"
					+ "B.H_EXT_RULE_IMPL_ID AS HIST_RULEENGINEIMPL_ID_PK, "
					+ "B.H_ACTION_CODE AS H_RULEENGINEIMPL_ACTION_CODE, "
					+ "B.H_CREATED_BY AS H_RULEENGINEIMPL_CREATED_BY, "
					+ "B.H_CREATE_DT AS H_RULEENGINEIMPL_CREATE_DT, "
					+ "B.H_END_DT AS H_RULEENGINEIMPL_END_DT, "
					+ "A.EXT_RULE_IMPL_ID, A.EXT_RULE_TP_CODE, A.RULE_IN_FORCE_IND, A.IMPL_ORDER, A.LAST_UPDATE_DT LUD_IMPLEM, A.LAST_UPDATE_USER LUU_IMPLEM, A.RULE_ID, B.RULE_SET_NAME, B.RULE_LOCATION, B.RULE_ENGINE_TYPE, B.S_RULE_LOCATION, B.LAST_UPDATE_DT LUD_RULE_ENGINE, B.LAST_UPDATE_USER LUU_RULE_ENGINE "
					+ "FROM H_EXTRULEIMPLEM A,H_RULEENGINEIMPL B "
					+ "WHERE A.EXT_RULE_IMPL_ID = B.EXT_RULE_IMPL_ID "
					+ "AND A.EXT_RULE_TP_CODE = 'R' "
					+ "AND A.EXT_RULE_IMPL_ID=? "
					+ "AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL)) "
					+ "AND (? BETWEEN B.LAST_UPDATE_DT AND B.H_END_DT OR (? >= B.LAST_UPDATE_DT AND B.H_END_DT IS NULL))";
				
				parameters = new Object[5];
				parameters[0] = new Long(extRuleImplementationId);
				parameters[1] = tsAsOfDate;
				parameters[2] = tsAsOfDate;
				parameters[3] = tsAsOfDate;
				parameters[4] = tsAsOfDate;
			}
			else {
				// The live branches differ only in the in-force condition, and the ID must parse
				// as a Long.
				if (filter.equals("ACTIVE")) {
					parameters = new Object[1];
					parameters[0] = new Long(extRuleImplementationId);
					sql = "SELECT A.EXT_RULE_IMPL_ID, A.EXT_RULE_TP_CODE, A.RULE_IN_FORCE_IND, A.IMPL_ORDER, " +
						"A.LAST_UPDATE_DT LUD_IMPLEM, A.LAST_UPDATE_USER LUU_IMPLEM, " +
						"A.RULE_ID, B.RULE_SET_NAME, B.RULE_LOCATION, B.RULE_ENGINE_TYPE, B.S_RULE_LOCATION, " +
						"B.LAST_UPDATE_DT LUD_RULE_ENGINE, B.LAST_UPDATE_USER LUU_RULE_ENGINE " +
						"FROM EXTRULEIMPLEM A, RULEENGINEIMPL B " +
						"WHERE A.EXT_RULE_IMPL_ID = B.EXT_RULE_IMPL_ID " +
						"AND A.RULE_IN_FORCE_IND = 'Y' " + 
						"AND A.EXT_RULE_TP_CODE = 'R' " + 
						"AND A.EXT_RULE_IMPL_ID=?";
				}
				else if (filter.equals("INACTIVE")) {
					parameters = new Object[1];
					parameters[0] = new Long(extRuleImplementationId);
					sql = "SELECT A.EXT_RULE_IMPL_ID, A.EXT_RULE_TP_CODE, A.RULE_IN_FORCE_IND, A.IMPL_ORDER, " +
						"A.LAST_UPDATE_DT LUD_IMPLEM, A.LAST_UPDATE_USER LUU_IMPLEM, " +
						"A.RULE_ID, B.RULE_SET_NAME, B.RULE_LOCATION, B.RULE_ENGINE_TYPE, B.S_RULE_LOCATION, " + 
						"B.LAST_UPDATE_DT LUD_RULE_ENGINE, B.LAST_UPDATE_USER LUU_RULE_ENGINE " +
						"FROM EXTRULEIMPLEM A, RULEENGINEIMPL B " +
						"WHERE A.EXT_RULE_IMPL_ID = B.EXT_RULE_IMPL_ID " +
						"AND A.RULE_IN_FORCE_IND = 'N' " +
						"AND A.EXT_RULE_TP_CODE = 'R' " +
						"AND A.EXT_RULE_IMPL_ID=?";
					}
				else {
					parameters = new Object[1];
					parameters[0] = new Long(extRuleImplementationId);
					sql = "SELECT A.EXT_RULE_IMPL_ID, A.EXT_RULE_TP_CODE, A.RULE_IN_FORCE_IND, A.IMPL_ORDER, " +
						"A.LAST_UPDATE_DT LUD_IMPLEM, A.LAST_UPDATE_USER LUU_IMPLEM, " +
						"A.RULE_ID, B.RULE_SET_NAME, B.RULE_LOCATION, B.RULE_ENGINE_TYPE, B.S_RULE_LOCATION, " +
						"B.LAST_UPDATE_DT LUD_RULE_ENGINE, B.LAST_UPDATE_USER LUU_RULE_ENGINE " + 
						"FROM EXTRULEIMPLEM A, RULEENGINEIMPL B " +
						"WHERE A.EXT_RULE_IMPL_ID = B.EXT_RULE_IMPL_ID " +
						"AND A.EXT_RULE_TP_CODE = 'R' " +	
						"AND A.EXT_RULE_IMPL_ID=?";
				}
			}

			ResultSet rs = connection.queryResults(sql, parameters);
			DWLExtRuleEngineResultSetProcessor rsProcessor = new DWLExtRuleEngineResultSetProcessor();
			vecResult = rsProcessor.getObjectFromResultSet(rs);

			// No row ends the call after postExecute with the unset current object.
			if (vecResult.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (DWLAdminExternalRuleEngineBObj) theDWLPrePostObject
						.getCurrentObject();
			}

			DWLAdminExternalRuleEngineBObj first = (DWLAdminExternalRuleEngineBObj) vecResult.elementAt(0);

			// The first row becomes the current object for postExecute and for the return.
			theDWLPrePostObject.setCurrentObject((DWLAdminExternalRuleEngineBObj) vecResult.elementAt(0));
			postExecute(theDWLPrePostObject);
		} 
		catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		}
		catch (Exception ex) {
			// Non-business failures become read error 14311.
			DWLExceptionUtils.throwDWLBaseException(
					ex,
					new DWLReadException(ex.getMessage()),
					status,
					9L,
					DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
					"READERR",
					"14311", control,
					new String[] {}, "", err);
		} 
		finally {
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) {
			}
		}

		return (DWLAdminExternalRuleEngineBObj) theDWLPrePostObject.getCurrentObject();
	}
	
	/**
	 * This method will validate the codetypecode based on the codetypecode input.
	 * 
	 * @param usageType
	 * @param status
	 * @param theDWLControl
	 * @throws DWLBaseException
	 */
	private void validateUsageType(String usageType, DWLStatus status, DWLControl theDWLControl) throws DWLBaseException {
		// Checks the usage type against the CdRuleUsageTp code table in the control's language.
		// langId must be present, since it is trimmed without a null check.
		CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();
		String langId = (String) theDWLControl.get("langId");
		
		// The code must be valid under the ACTIVE filter of the code type helper.
		boolean isValidCode = codeTypeCompHelper.isCodeValid("CdRuleUsageTp", langId.trim(), usageType, "ACTIVE", theDWLControl);

		if (isValidCode)
			return;
		// An invalid code adds field validation error 14339 under component ID "1095" and returns
		// without throwing, leaving the abort to the caller's status check.
		DWLExceptionUtils.addErrorToStatus(status, 9L,
				"1095",
				"FVERR",
				"14339", 
				theDWLControl, 
				err);
		return;
	}

	/**
	 * Checks if inputstring inquiryLevel is null, integer or character.
	 *  
	 * Adds an error to the status if inquiry level is not of expected value. 
	 * 
	 * @param inquiryLevel (could be null, integer or character)
	 */
	private void validateInquiryLevel(String inquiryLevel,
			int minLevel, int maxLevel, DWLControl theDWLControl,
			DWLStatus status, String componentId, String errorReasonCode)
		throws DWLReadException	{
		// A null reason code falls back to 10801, and every caller in this class passes null, so
		// 10801 is the code used.
		String errCode = errorReasonCode;
		if(errCode == null) 
		{errCode = "10801";}
		// Null or blank levels are errors. Checking this first keeps parseInt from receiving null.
		if ((inquiryLevel == null) || (inquiryLevel.trim().equals("")))
		{
			DWLExceptionUtils.addErrorToStatus(
					status,
					9L,
					DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
					"READERR",
					errCode, 
					theDWLControl, 
					this.err);
		}
		else 
		{
			try 
			{
				// The level is parsed as an int. A padded value such as " 1" throws
				// NumberFormatException because the parsing does not trim, and so does a value past
				// the int range such as "4294967296".
				int inquiryValue = Integer.parseInt(inquiryLevel);
				// Accepts levels from minLevel to maxLevel inclusive. With the callers' range of 0
				// to 1, "0" and "1" pass, while "2" or "-1" add an error.
				if ((inquiryValue > maxLevel) || (inquiryValue < minLevel))
					DWLExceptionUtils.addErrorToStatus(status,
							9L,
							DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
							"READERR",
							errCode, theDWLControl, new String[] {}, "",
							this.err);
			} catch (NumberFormatException e) {
				// A non-number such as "x" is logged and recorded with the same reason code as an
				// out-of-range level; nothing is thrown.
				DWLExceptionUtils.log(e);
				DWLExceptionUtils.addErrorToStatus(status, 9L,
						DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
						"READERR",
						errCode, theDWLControl, new String[] {}, "",
						this.err);
			}
		}
	}

	/**
	 * Checks if inputstring is empty(null or ""), returns boolean True or False
	 * 
	 * @param sValue
	 *            sting
	 * @return Boolean
	 */
	private boolean isEmpty(String sValue) {
		// Whitespace-only strings count as empty, so "  " is rejected just like null.
		if ((sValue == null) || (sValue.trim().equals("")))
			return true;
		return false;
	}
	
	/**
	 * Loads Before Image for the External Rule and its children business objects
	 * @param bObjExternalRule
	 * @throws DWLBaseException
	 */
	
	@Override
	public void loadBeforeImage(DWLAdminExternalRuleBObj bObjExternalRule)
			throws DWLBaseException {

		// Loads the before image only when none is set, by reading the stored rule with filter
		// "ALL" and level "1" so that every Java and rule engine child is included whatever its
		// in-force state. If the control carries inquire_as_of_date, getExternalRule reads history
		// instead.
		if (bObjExternalRule.BeforeImage() == null) {
			DWLAdminExternalRuleBObj beforeImage = getExternalRule(
					bObjExternalRule.getRuleIdPK(), "ALL", "1",
					bObjExternalRule.getControl());

			// A rule that cannot be read raises update error 14314 on the BObj's status.
			if (beforeImage == null)
				DWLExceptionUtils.throwDWLBaseException(
						new DWLBaseException(), bObjExternalRule.getStatus(),
						9L,
						DWLAdminComponentID.ADMIN_EXT_RULE_COMPONENT,
						"UPDERR", "14314",
						bObjExternalRule.getControl(), err);
			bObjExternalRule.setBeforeImage(beforeImage);
		}
		// Child before images are matched on every call, even when the rule's before image was
		// already set, so children placed on the BObj later still get theirs.
		handleExternalRuleJavaBeforeImage(bObjExternalRule);
		handleExternalRuleEngineBeforeImage(bObjExternalRule);
	}

	/**
	 * Sets the before image of each External Rule Java child business object
	 * from the matching child of the External Rule's before image.
	 * 
	 * @param bObjExternalRule
	 * @throws DWLBaseException
	 */

	private void handleExternalRuleJavaBeforeImage(
			DWLAdminExternalRuleBObj bObjExternalRule) throws DWLBaseException {
		Vector vecBeforeImages = new Vector();
		// Gives each incoming Java child the stored child with the same implementation ID as its
		// before image. updateExternalJavaRule and updateExternalRuleImplementation then check
		// their timestamps against it.
		Vector vecUpdate = bObjExternalRule
				.getItemsDWLAdminExternalJavaRuleBObj();
		Vector vecBeforeImage = ((DWLAdminExternalRuleBObj) bObjExternalRule
				.BeforeImage()).getItemsDWLAdminExternalJavaRuleBObj();

		// A null vector on either side means there is nothing to match.
		if (vecUpdate == null || vecBeforeImage == null)
			return;

		// Children without an ID get no before image, which fits updateExternalRule adding them
		// instead of updating them. For example, with incoming IDs "101" and blank against stored
		// "101" and "102", only the first child gets a before image.
		for (int idx0 = 0; idx0 < vecUpdate.size(); idx0++) {
			DWLAdminExternalJavaRuleBObj updBobj = (DWLAdminExternalJavaRuleBObj) vecUpdate.elementAt(idx0);
			String updId = updBobj.getExtRuleImplIdPK();
			if (StringUtils.isNonBlank(updId)) {
				for (int idx1 = 0; idx1 < vecBeforeImage.size(); idx1++) {
					DWLAdminExternalJavaRuleBObj beforeBobj = (DWLAdminExternalJavaRuleBObj) vecBeforeImage.elementAt(idx1);
					String beforeImageId = beforeBobj.getExtRuleImplIdPK();
					// IDs are compared ignoring case, and the first match wins.
					if (updId.equalsIgnoreCase(beforeImageId)) {
						updBobj.setBeforeImage(beforeBobj);
						break;
					}
				}
			}
		}
	}

	/**
	 * Sets the before image of each External Rule Engine child business object
	 * from the matching child of the External Rule's before image.
	 * 
	 * @param bObjExternalRule
	 * @throws DWLBaseException
	 */

	private void handleExternalRuleEngineBeforeImage(
			DWLAdminExternalRuleBObj bObjExternalRule) throws DWLBaseException {
		Vector vecBeforeImages = new Vector();
		// Rule engine counterpart of handleExternalRuleJavaBeforeImage: it pairs incoming rule
		// engine children with stored ones by implementation ID.
		Vector vecUpdate = bObjExternalRule
				.getItemsDWLAdminExternalRuleEngineBObj();
		Vector vecBeforeImage = ((DWLAdminExternalRuleBObj) bObjExternalRule
				.BeforeImage()).getItemsDWLAdminExternalRuleEngineBObj();

		// If either vector is null, there is nothing to pair.
		if (vecUpdate == null || vecBeforeImage == null)
			return;

		// Only children with a non-blank ID are paired; new children are left without a before
		// image.
		for (int idx0 = 0; idx0 < vecUpdate.size(); idx0++) {
			DWLAdminExternalRuleEngineBObj updBobj = (DWLAdminExternalRuleEngineBObj) vecUpdate.elementAt(idx0);
			String updId = updBobj.getExtRuleImplIdPK();
			if (StringUtils.isNonBlank(updId)) {
				for (int idx1 = 0; idx1 < vecBeforeImage.size(); idx1++) {
					DWLAdminExternalRuleEngineBObj beforeBobj = (DWLAdminExternalRuleEngineBObj) vecBeforeImage.elementAt(idx1);
					String beforeImageId = beforeBobj.getExtRuleImplIdPK();
					// The first stored child whose ID equals the incoming one, ignoring case,
					// becomes its before image.
					if (updId.equalsIgnoreCase(beforeImageId)) {
						updBobj.setBeforeImage(beforeBobj);
						break;
					}
				}
			}
		}
	}
}
