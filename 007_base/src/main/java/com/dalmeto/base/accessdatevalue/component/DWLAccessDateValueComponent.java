/*
 * Stores and reads access-date-value records. Adds, updates and deletes go through an EJB local
 * home found via ServiceLocator, and reads go through business-object queries from a lazily loaded
 * factory. The add, update, delete and both get methods share one pattern: they fill a
 * DWLPrePostObject and call preExecute. If that sets the skip flag they call postExecute and
 * return without touching storage; otherwise the work runs and postExecute follows. Failures other
 * than DWLBaseException are rethrown through DWLExceptionUtils with component "4024" and a reason
 * code per operation. Reads choose a current or history query from dates in the DWLControl, and
 * loadBeforeImage reuses getAccessDateValue.
 */
package com.dalmeto.base.accessdatevalue.component;

import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLEObjCommon;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.accessdatevalue.datatable.AccessDateValKey;
import com.dalmeto.base.accessdatevalue.datatable.AccessDateValLocal;
import com.dalmeto.base.accessdatevalue.datatable.AccessDateValLocalHome;
import com.dalmeto.base.accessdatevalue.entityObject.EObjAccessDateValue;
import com.dalmeto.base.accessdatevalue.interfaces.DWLAccessDateValue;
import com.dalmeto.base.bobj.query.DWLBusinessServicesModuleBObjQueryFactory;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLDuplicateKeyException;
import com.dalmeto.base.exception.DWLInsertException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLCommonProperties;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.ServiceLocator;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.bobj.query.BObjQuery;
import com.dalmeto.bobj.query.BObjQueryException;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import java.sql.Timestamp;
import java.util.Vector;

import javax.ejb.DuplicateKeyException;

public class DWLAccessDateValueComponent extends DWLCommonComponent implements
		DWLAccessDateValue {
	public static final String copyright = "Licensed Materials -- Property of Acme\n"
			+ "(c) Copyright Acme Corp. 2005, 2006\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * Key into the common business-services resource bundle; buildDupThrowableMessage fills its
	 * text with the record PK and the BObj class name.
	 */
	private static final String EXCEPTION_DUPLICATE_KEY = "Exception_Shared_DuplicateKey";

	/**
	 * Filled once by getBObjQueryFactory and then shared. Being volatile, a thread that reads it
	 * as non-null also sees a fully built factory, which the double-checked locking below relies
	 * on.
	 */
	volatile DWLBusinessServicesModuleBObjQueryFactory bObjQueryFactory;

	/**
	 * Stamps the entity object with the control's transaction id, applies a caller-supplied PK if
	 * there is one, and creates the row through the local home. It then swaps in the entity object
	 * the EJB returns, so the caller sees values set during creation.
	 */
	public DWLAccessDateValueBObj addAccessDateValue(
			DWLAccessDateValueBObj dateValue) throws DWLBaseException {

		DWLStatus status = dateValue.getStatus();

		// The status is attached to the BObj so the extensions, the error helpers and the caller
		// all work on the same instance.
		if (status == null) {
			status = new DWLStatus();
			dateValue.setStatus(status);
		}

		String strPluggableID = null;
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(dateValue);
			theDWLPrePostObject
					.setCurrentTransactionName("addAccessDateValue_COMPONENT");
			theDWLPrePostObject.setDWLControl(dateValue.getControl());
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			preExecute(theDWLPrePostObject);

			// Even when an extension skips the insert, addRecord and setStatus still run, so the
			// BObj is handled as if it were stored.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				dateValue.addRecord();
				dateValue.setStatus(status);
				return dateValue;
			}

			((DWLEObjCommon) dateValue.getEObjAccessDateValue())
					.setLastUpdateTxId(new Long(theDWLPrePostObject
							.getDWLControl().getTxnId()));

			// An empty supplied id counts the same as none, so only a non-empty value is copied
			// into the BObj.
			strPluggableID = getSuppliedIdPKFromBObj(dateValue);

			if (strPluggableID != null && strPluggableID.length() > 0) {
				dateValue.setAccessDateValIdPK(strPluggableID);
			} else {
				// reset the pluggable id in case of duplicate key exception
				strPluggableID = null;
				dateValue.setAccessDateValIdPK(null);
			}

			AccessDateValLocal entity = getAccessDateValueLocalHome().create(
					dateValue.getEObjAccessDateValue());
			// The stored object replaces the one that was passed in, so the returned BObj reflects
			// what create produced.
			dateValue.setEObjAccessDateValue((EObjAccessDateValue) entity
					.getEObj());

			postExecute(theDWLPrePostObject);

			dateValue.addRecord();
			dateValue.setStatus(status);
		} catch (DuplicateKeyException dke) {

			/*
			 * Retry the add if the duplicate key retry check allows it,
			 * otherwise report the duplicate key.
			 */

			if (DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID,
					dateValue.getControl())) {
				// The retry reruns the whole method, including preExecute and a new transaction-id
				// stamp, on the same BObj. Its PK was already cleared above when no id was
				// supplied, and dateValue takes the retry's result.
				dateValue = addAccessDateValue(dateValue);
			} else {
				// Parameter order matters: PK first, class name second, matching the placeholders
				// that buildDupThrowableMessage resolves.
				String[] errParams = new String[] {
						dateValue.getAccessDateValIdPK(),
						dateValue.getClass().getName() };
				DWLExceptionUtils
						.throwDWLDuplicateKeyException(new DWLDuplicateKeyException(
								buildDupThrowableMessage(errParams)), status,
								9L, "4024",
								"DKERR", "12",
								dateValue.getControl(), errHandler);
			}

		} catch (DWLBaseException ex) {
			// Rethrown unchanged so errors already built by extensions or helpers keep their codes
			// instead of being rewrapped as insert errors with reason 34801.
			throw ex;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(
					ex.getMessage()), status, 9L, "4024",
					"INSERR", "34801", dateValue.getControl(), errHandler);
		}

		return dateValue;
	}

	/**
	 * Looks the home up through ServiceLocator on every call; being protected, a subclass can
	 * supply another home.
	 */
	protected AccessDateValLocalHome getAccessDateValueLocalHome()
			throws Exception {
		ServiceLocator serviceLocator = ServiceLocator.getInstance();
		AccessDateValLocalHome home = (AccessDateValLocalHome) serviceLocator
				.getLocalHome("ejb/com/dalmeto/base/accessdatevalue/datatable/AccessDateVal");

		return home;
	}

	/**
	 * Loads the entity by the id held in the entity object, applies the new values, and copies the
	 * returned last-update timestamp back into the BObj as a string. Lookup or update failures
	 * become update errors with reason 34802.
	 */
	public DWLAccessDateValueBObj updateAccessDateValue(
			DWLAccessDateValueBObj dateValue) throws DWLBaseException {

		Timestamp aTimestamp = null;
		DWLStatus status = dateValue.getStatus();

		if (status == null) {
			status = new DWLStatus();
			dateValue.setStatus(status);
		}

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {
			theDWLPrePostObject
					.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(dateValue);
			theDWLPrePostObject
					.setCurrentTransactionName("updateAccessDateValue_COMPONENT");
			theDWLPrePostObject.setDWLControl(dateValue.getControl());
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			preExecute(theDWLPrePostObject);

			// A BObj that preExecute marks as redundant is treated like a skip: nothing is
			// written, but updateRecord and setStatus still run.
			if (theDWLPrePostObject.isSkipExecutionFlag() ||
					theDWLPrePostObject.isRedundantObject() ) {
				postExecute(theDWLPrePostObject);
				dateValue.updateRecord();
				dateValue.setStatus(status);
				return dateValue;
			}

			AccessDateValLocal entity = getAccessDateValueLocalHome()
					.findByPrimaryKey(
							new AccessDateValKey(dateValue
									.getEObjAccessDateValue().getAccDateValId()));
			aTimestamp = entity.update(dateValue.getEObjAccessDateValue());

			dateValue.setAccessDateValueLastUpdateDate(DWLFunctionUtils
					.getStringFromTimestamp(aTimestamp));

			postExecute(theDWLPrePostObject);

			dateValue.updateRecord();
			dateValue.setStatus(status);
		} catch (DWLBaseException ex) {
			throw ex;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(ex
					.getMessage()), status, 9L, "4024",
					"UPDERR", "34802", dateValue.getControl(), errHandler);
		}
		return dateValue;
	}

	/**
	 * Returns the current row or, when the control carries inquire_as_of_date, the row as of that
	 * date. The result comes from the pre/post object, so extensions may replace it.
	 */
	public DWLAccessDateValueBObj getAccessDateValue(String dateAccessValId,
			DWLControl theDWLControl) throws DWLBaseException {

		DWLStatus status = new DWLStatus();
		Vector vector = null;
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		// A null, empty or blank id is rejected before any extension runs, with component "99" and
		// reason "1". A non-blank id that is not numeric gets past this check, fails at new Long
		// below, and is reported as read error 34804.
		if (dateAccessValId == null || dateAccessValId.trim().equals("")) {
			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(),
					status, 9L, "99", "READERR",
					"1", theDWLControl, errHandler);
		}

		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject
					.setCurrentTransactionName("getAccessDateValue_COMPONENT");
			theDWLPrePostObject.setDWLControl(theDWLControl);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { dateAccessValId });

			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				// On skip, the result is whatever the pre extension stored as current object.
				// Nothing else set one beforehand, so it may be null.
				return (DWLAccessDateValueBObj) theDWLPrePostObject
						.getCurrentObject();
			}

			String asOfDate = (String) theDWLControl
					.get("inquire_as_of_date");

			Timestamp tsAsOfDate = null;
			BObjQuery bObjQuery = null;

			// Point-in-time branch: the as-of string is parsed by getPITHistoryDate, and the same
			// timestamp is bound to parameters 1 and 2 of the history query.
			if (StringUtils.isNonBlank(asOfDate)) {

				tsAsOfDate = getPITHistoryDate(asOfDate, "4024",
						"12513", status, theDWLControl);

				bObjQuery = getBObjQueryFactory()
						.createAccessDateValueBObjQuery(
								"ACCESS_DATE_VALUE_HISTORY_QUERY",
								theDWLControl);
				bObjQuery.setParameter(0, new Long(dateAccessValId));
				bObjQuery.setParameter(1, tsAsOfDate);
				bObjQuery.setParameter(2, tsAsOfDate);

			} else {

				bObjQuery = getBObjQueryFactory()
						.createAccessDateValueBObjQuery("ACCESS_DATE_VALUE_QUERY",
								theDWLControl);
				bObjQuery.setParameter(0, new Long(dateAccessValId));

			}

			// getSingleResult may yield null when no row matches; loadBeforeImage checks for that
			// case.
			DWLAccessDateValueBObj accDtValBObj = (DWLAccessDateValueBObj) bObjQuery
					.getSingleResult();
			// Stored here and returned from the pre/post object at the end, so a post extension
			// can swap the result.
			theDWLPrePostObject.setCurrentObject(accDtValBObj);

			postExecute(theDWLPrePostObject);

		} catch (DWLBaseException ex) {
			throw ex;
		} catch (Exception ex) {
			// A fresh status replaces the one given to the extensions, so anything they recorded
			// is not carried into the thrown error.
			status = new DWLStatus();
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex
					.getMessage()), status, 9L, "4024",
					"READERR", "34804", theDWLControl, new String[] {},
					ex.getMessage(), errHandler);
		}

		return (DWLAccessDateValueBObj) theDWLPrePostObject.getCurrentObject();

	}

	/**
	 * Returns every access-date value for one entity instance as a Vector, using one of three
	 * queries. Inputs are checked the same way as in getAccessDateValue, but failures use reason
	 * 34805.
	 */
	public Vector getAllAccessDateValuesByEntity(String entityName,
			String instancePK, DWLControl theDWLControl) throws DWLBaseException {

		DWLStatus status = new DWLStatus();
		Vector vector = null;
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		if (entityName == null || entityName.trim().equals("")
				|| instancePK == null || instancePK.trim().equals("")) {
			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(),
					status, 9L, "99", "READERR",
					"1", theDWLControl, errHandler);
		}

		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject
					.setCurrentTransactionName("getAllAccessDateValuesByEntity_COMPONENT");
			theDWLPrePostObject.setDWLControl(theDWLControl);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { entityName,
					instancePK });

			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			String asOfDate = (String) theDWLControl
					.get("inquire_as_of_date");

			Timestamp tsAsOfDate = null;
			BObjQuery bObjQuery = null;

			// The from/to range is used only when both ends are non-blank, and it wins over an
			// as-of date. For example, with a from date but no to date, the code falls through to
			// the as-of query, or to the current query if there is no as-of date either.
			if (StringUtils
					.isNonBlank(theDWLControl.getInquireFromDate())
					&& StringUtils
							.isNonBlank(theDWLControl.getInquireToDate())) {

				Timestamp inquireFromDate = DWLFunctionUtils
						.getTimestampFromTimestampString((String) theDWLControl
								.get("inquire_from_date"));

				Timestamp inquireToDate = DWLFunctionUtils
						.getTimestampFromTimestampString((String) theDWLControl
								.get("inquire_to_date"));

				bObjQuery = getBObjQueryFactory()
						.createAccessDateValueBObjQuery(
								"ACCESS_DATE_VALUE_BY_ENTITY_LIGHT_IMAGES_QUERY",
								theDWLControl);
				bObjQuery.setParameter(0, entityName);
				bObjQuery.setParameter(1, instancePK);
				bObjQuery.setParameter(2, inquireFromDate);
				bObjQuery.setParameter(3, inquireToDate);
			} else if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "4024",
						"12513", status, theDWLControl);

				bObjQuery = getBObjQueryFactory()
						.createAccessDateValueBObjQuery(
								"ACCESS_DATE_VALUES_HISTORY_BY_ATTRIB_QUERY",
								theDWLControl);
				bObjQuery.setParameter(0, entityName);
				// new Long fails for a non-numeric instancePK, and the outer catch turns that into
				// a read error.
				bObjQuery.setParameter(1, new Long(instancePK));
				bObjQuery.setParameter(2, tsAsOfDate);
				bObjQuery.setParameter(3, tsAsOfDate);
			} else {

				bObjQuery = getBObjQueryFactory()
						.createAccessDateValueBObjQuery(
								"ACCESS_DATE_VALUES_BY_ATTRIB_QUERY",
								theDWLControl);
				bObjQuery.setParameter(0, entityName);
				bObjQuery.setParameter(1, new Long(instancePK));
			}
			// The result cast assumes the query returns a Vector.
			vector = (Vector) bObjQuery.getResults();
			theDWLPrePostObject.setCurrentObject(vector);

			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException ex) {
			throw ex;
		} catch (Exception ex) {
			status = new DWLStatus();
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex
					.getMessage()), status, 9L, "4024",
					"READERR", "34805", theDWLControl, new String[] {},
					ex.getMessage(), errHandler);
		}
		return (Vector) theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * Resolves the duplicate-key text from the common strings bundle, filling it with the given
	 * parameters.
	 */
	private String buildDupThrowableMessage(String[] errParams) {
		return ResourceBundleHelper.resolve(
				"com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings",
				EXCEPTION_DUPLICATE_KEY, errParams);
	}

	/**
	 * Loads the factory class named by the DWLBusinessServices.BObjQueryFactory property and
	 * creates it through its no-arg constructor, locking on the class so only one instance is
	 * made. A missing property, a missing class or a failed construction is wrapped in
	 * BObjQueryException. In that case the field stays null and the next call tries again.
	 */
	protected DWLBusinessServicesModuleBObjQueryFactory getBObjQueryFactory()
			throws BObjQueryException {
		if (bObjQueryFactory == null) {
				synchronized (DWLAccessDateValueComponent.class) {
					if (bObjQueryFactory == null) {
						try {
							String className = DWLCommonProperties.getProperty("DWLBusinessServices.BObjQueryFactory");
							Class factoryClass = Class.forName(className);
							bObjQueryFactory = (DWLBusinessServicesModuleBObjQueryFactory) factoryClass
									.newInstance();
						} catch (Exception e) {
							throw new BObjQueryException(e);
						}

					}
				}
		}

		return bObjQueryFactory;
	}

	public boolean attribsAreValid(String entityName, String instancePK,
			String columnName) {

		DWLControl theDWLControl = new DWLControl();
		BObjQuery bObjQuery = null;

		try {
			bObjQuery = getBObjQueryFactory()
					.createAccessDateValueBObjQuery(
							"ACCESS_DATE_VALUES_BY_ATTRIB_QUERY",
							theDWLControl);
			bObjQuery.setParameter(0, entityName);
			bObjQuery.setParameter(1, new Long(instancePK));
			bObjQuery.setParameter(2, columnName);

			Vector vector = (Vector) bObjQuery.getResults();
			return false;

		} catch (BObjQueryException ex) {
			return false;
		}
	}

	/**
	 * Finds the entity by the id in the entity object and removes it; extensions see the BObj
	 * before and after. Lookup or remove failures are rethrown with component "4024" and reason
	 * 9999.
	 */
	public DWLAccessDateValueBObj deleteAccessDateValue(
			DWLAccessDateValueBObj dateValue) throws DWLBaseException {
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
			
		// Unlike add and update, the status is not put on the BObj until the method finishes.
		DWLStatus status = (dateValue.getStatus()== null)?
				new DWLStatus():dateValue.getStatus();

		try {
			theDWLPrePostObject
					.setActionCategoryString("delete");
			theDWLPrePostObject.setCurrentObject(dateValue);
			theDWLPrePostObject
					.setCurrentTransactionName("deleteAccessDateValue_COMPONENT");
			theDWLPrePostObject.setDWLControl(dateValue.getControl());
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				dateValue.setStatus(status);
				return dateValue;
			}

			AccessDateValLocal accessDateValLocal = getAccessDateValueLocalHome()
					.findByPrimaryKey(
							new AccessDateValKey(dateValue
									.getEObjAccessDateValue().getAccDateValId()));
			accessDateValLocal.remove();

			
			postExecute(theDWLPrePostObject);
			
			dateValue.setStatus(status);

		} catch (DWLBaseException ex) {
			throw ex;
		} catch (Exception ex) {
			DWLExceptionUtils
					.throwDWLBaseException(ex, new DWLReadException(ex
							.getMessage()), status, 9L,
							"4024", "", "9999", dateValue
									.getControl(), new String[] {},
							ex.getMessage(), errHandler);
		}
		return dateValue;
	}

	/**
	 * Fills the before image only if none is set yet, by reading the record by PK under the BObj's
	 * own control. An inquire_as_of_date in that control would therefore select the history query.
	 */
	public void loadBeforeImage(DWLAccessDateValueBObj dateValue)
			throws DWLBaseException {
		if (dateValue.BeforeImage() == null) {
			DWLAccessDateValueBObj beforeImage = getAccessDateValue(dateValue
					.getAccessDateValIdPK(), dateValue.getControl());
			// A missing record is raised as an update error with component "4025" and reason
			// 34806, using the BObj's own status.
			if (beforeImage == null) {
				DWLExceptionUtils.throwDWLBaseException(
						new DWLUpdateException(), dateValue.getStatus(),
						9L, "4025", "UPDERR",
						"34806", dateValue
								.getControl(), errHandler);
			}
			dateValue.setBeforeImage(beforeImage);
		}
	}//loadBeforeImage

	/**
	 * Turns an as-of date string into a Timestamp. If DWLDateTimeUtilities returns null, it raises
	 * a read error with the caller's component and reason codes; both get methods pass "4024" and
	 * "12513".
	 */
	protected Timestamp getPITHistoryDate(String asOfDate, String compId,
			String errReasonCode, DWLStatus status, DWLControl dwlControl)
			throws Exception {
		Timestamp tsAsOfDate = null;
		tsAsOfDate = DWLDateTimeUtilities.setInquireAsOfOrToDate(asOfDate);
		if (tsAsOfDate == null) {
			DWLExceptionUtils.throwDWLBaseException(null,
					new DWLReadException(), status, 9L,
					compId, "READERR", errReasonCode,
					dwlControl, errHandler);
		}

		return tsAsOfDate;
	}
}
