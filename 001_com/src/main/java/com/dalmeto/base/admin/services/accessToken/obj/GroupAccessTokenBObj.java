/*
 * Holds one link between an access token and a group profile and checks it before it is added or
 * updated. Each setter writes text into metaDataMap and a typed value into the wrapped entity
 * object, and refreshMap rebuilds the map from the entity after setEObjGroupAccessToken. The date
 * setters record refused text in two flags that validation later turns into errors, so dates must
 * be set before validateAdd or validateUpdate runs. Level 2 of an add looks up the token and the
 * group profile through admin components, then queries stored links to refuse duplicates and a
 * second active default.
 */
package com.dalmeto.base.admin.services.accessToken.obj;

import com.dalmeto.base.IDWLResultSetProcessor;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.common.DWLAdminEObjCommon;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.constant.DWLAdminSQLAccessToken;
import com.dalmeto.base.admin.services.accessToken.component.GroupAccessTokenResultSetProcessor;
import com.dalmeto.base.admin.services.accessToken.entityObject.EObjGroupAccessToken;
import com.dalmeto.base.admin.services.accessToken.interfaces.IAdminAccessTokenComponent;
import com.dalmeto.base.admin.services.sec.interfaces.IDWLAdminSecurity;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLDateFormatter;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLDateValidator;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.management.config.client.Configuration;

import java.sql.Timestamp;
import java.util.Vector;

/** A class to manage the GROUPACCESSTOKEN table records: an access token linked to a group profile. */
public class GroupAccessTokenBObj extends DWLAdminCommon {

	/**
	 * The getters read their values from here, not from metaDataMap, so the map can hold raw text
	 * that differs from the stored values.
	 */
	protected EObjGroupAccessToken eObjGroupAccessToken;

	/**
	 * Cleared when refused date text arrives under internal validation; the flag then yields error
	 * 5233 or 5232 and keeps the end-before-start check from parsing that date.
	 */
	protected boolean isValidEndDate = true;
	protected boolean isValidStartDate = true;
	/**
	 * Set when a blank start date was replaced by the initial start date; level 1 validation then
	 * forces isValidStartDate back to true.
	 */
	protected boolean useNullStartDateValidation = false;

	public GroupAccessTokenBObj() {
		init();
		eObjGroupAccessToken = new EObjGroupAccessToken();
	}

	/**
	 * Registers all eight keys with null values, so the map lists every element before any setter
	 * runs.
	 */
	private void init() {
		metaDataMap.put("GroupAccessTokenId", null);
		metaDataMap.put("AccessTokenId", null);
		metaDataMap.put("GroupProfileId", null);
		metaDataMap.put("DefaultAccessTokenIndicator", null);
		metaDataMap.put("StartDate", null);
		metaDataMap.put("EndDate", null);
		metaDataMap.put("GroupAccessTokenLastUpdateDate", null);
		metaDataMap.put("GroupAccessTokenLastUpdateUser", null);
	}

	/**
	 * Only marks the map as stale; refreshMap must run before metaDataMap reflects the new entity.
	 */
	public void setEObjGroupAccessToken(EObjGroupAccessToken aEObjGroupAccessToken) {
		bRequireMapRefresh = true;
		eObjGroupAccessToken = aEObjGroupAccessToken;
	}

	public String getGroupAccessTokenId() {
		return DWLFunctionUtils.getStringFromLong(eObjGroupAccessToken.getGroupAccessTokenId());
	}

	/**
	 * The map keeps the text as given, while an id that isEmpty accepts is replaced by null before
	 * conversion, so blank text never reaches the long parser.
	 */
	public void setGroupAccessTokenId(String aGroupAccessTokenId) {
		metaDataMap.put("GroupAccessTokenId", aGroupAccessTokenId);
		if (DWLFunctionUtils.isEmpty(aGroupAccessTokenId)) {
			aGroupAccessTokenId = null;
		}
		eObjGroupAccessToken.setGroupAccessTokenId(DWLFunctionUtils.getLongFromString(aGroupAccessTokenId));
	}

	public String getAccessTokenId() {
		return DWLFunctionUtils.getStringFromLong(eObjGroupAccessToken.getAccessTokenId());
	}

	public void setAccessTokenId(String aAccessTokenId) {
		metaDataMap.put("AccessTokenId", aAccessTokenId);
		if (DWLFunctionUtils.isEmpty(aAccessTokenId)) {
			aAccessTokenId = null;
		}
		eObjGroupAccessToken.setAccessTokenId(DWLFunctionUtils.getLongFromString(aAccessTokenId));
	}

	public String getGroupProfileId() {
		return DWLFunctionUtils.getStringFromLong(eObjGroupAccessToken.getGroupProfileId());
	}

	public void setGroupProfileId(String aGroupProfileId) {
		metaDataMap.put("GroupProfileId", aGroupProfileId);
		if (DWLFunctionUtils.isEmpty(aGroupProfileId)) {
			aGroupProfileId = null;
		}
		eObjGroupAccessToken.setGroupProfileId(DWLFunctionUtils.getLongFromString(aGroupProfileId));
	}

	public String getDefaultAccessTokenIndicator() {
		return eObjGroupAccessToken.getDefaultAccessTokenIndicator();
	}

	/**
	 * The indicator is stored as given; whether it is Y or N is checked only in
	 * getValidationStatus.
	 */
	public void setDefaultAccessTokenIndicator(String aDefaultAccessTokenIndicator) {
		metaDataMap.put("DefaultAccessTokenIndicator", aDefaultAccessTokenIndicator);
		eObjGroupAccessToken.setDefaultAccessTokenIndicator(aDefaultAccessTokenIndicator);
	}

	public String getStartDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjGroupAccessToken.getStartDate());
	}

	/**
	 * A blank start date takes the initial start date; text the validator refuses is cleared and
	 * reported (5232) when internal validation is enabled.
	 */
	public void setStartDate(String aStartDate) throws Exception {
		// Valid text is first read as a full timestamp string; if that parse throws, the text is
		// handed to DWLDateFormatter.getStartDateTimestamp instead.
		if (aStartDate != null && !aStartDate.equals("")) {
			if (DWLDateValidator.validates(aStartDate)) {
				try {
					eObjGroupAccessToken.setStartDate(DWLFunctionUtils.getTimestampFromTimestampString(aStartDate));
				} catch (Exception e) {
					eObjGroupAccessToken.setStartDate(DWLDateFormatter.getStartDateTimestamp(aStartDate));
				}
			} else if (Configuration.getConfiguration()
					.getConfigItem("/IBM/DWLCommonServices/InternalValidation/enabled").getBooleanValue()) {
				// Reached only when internal validation is enabled; with it off, refused text
				// leaves the stored start date unchanged and raises no error.
				isValidStartDate = false;
				eObjGroupAccessToken.setStartDate(null);
			}
		} else {
			// Blank input recurses with the inherited initial start date and marks the default so
			// that level 1 treats the start date as valid.
			useNullStartDateValidation = true;
			setStartDate(super.setInitilizeStartDate());
		}
		// Unlike the id setters, the map gets the normalized string read back from the entity, not
		// the raw input.
		metaDataMap.put("StartDate", getStartDate());
	}

	public String getEndDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjGroupAccessToken.getEndDate());
	}

	/**
	 * A blank end date means no end; text the validator refuses is cleared and reported (5233)
	 * when internal validation is enabled.
	 */
	public void setEndDate(String aEndDate) throws Exception {
		if (aEndDate != null && !aEndDate.equals("")) {
			if (DWLDateValidator.validates(aEndDate)) {
				try {
					eObjGroupAccessToken.setEndDate(DWLFunctionUtils.getTimestampFromTimestampString(aEndDate));
				} catch (Exception e) {
					// Fallback when the full timestamp parse throws; the inherited formatter
					// builds the end timestamp from the text.
					eObjGroupAccessToken.setEndDate(super.setFormattedExpiryOrEndDate(aEndDate));
				}
			} else if (Configuration.getConfiguration()
					.getConfigItem("/IBM/DWLCommonServices/InternalValidation/enabled").getBooleanValue()) {
				isValidEndDate = false;
				eObjGroupAccessToken.setEndDate(null);
			}
		} else {
			// A blank end date clears any earlier refusal, since there is then no end date left to
			// validate.
			eObjGroupAccessToken.setEndDate(null);
			isValidEndDate = true;
		}
		metaDataMap.put("EndDate", getEndDate());
	}

	/**
	 * Converts the timestamp to text and goes through the string setter, so both overloads share
	 * one parsing path.
	 */
	public void setGroupAccessTokenLastUpdateDate(Timestamp lastUpdateDate) throws Exception {
		setGroupAccessTokenLastUpdateDate(DWLFunctionUtils.getStringFromTimestamp(lastUpdateDate));
	}

	public void setGroupAccessTokenLastUpdateDate(String lastUpdateDate) throws Exception {
		metaDataMap.put("GroupAccessTokenLastUpdateDate", lastUpdateDate);
		// Refused text leaves the entity's last update date unchanged and sets no error flag,
		// unlike the start and end dates.
		if (lastUpdateDate != null && !lastUpdateDate.equals("")) {
			if (DWLDateValidator.validates(lastUpdateDate)) {
				try {
					eObjGroupAccessToken.setLastUpdateDt(DWLFunctionUtils.getTimestampFromTimestampString(lastUpdateDate));
				} catch (Exception e) {
					eObjGroupAccessToken.setLastUpdateDt(DWLDateFormatter.getTimestamp(lastUpdateDate));
				}
			}
		} else {
			eObjGroupAccessToken.setLastUpdateDt(null);
		}
	}

	public String getGroupAccessTokenLastUpdateDate() {
		return DWLFunctionUtils.getStringFromTimestamp(eObjGroupAccessToken.getLastUpdateDt());
	}

	public String getGroupAccessTokenLastUpdateUser() {
		return eObjGroupAccessToken.getLastUpdateUser();
	}

	public void setGroupAccessTokenLastUpdateUser(String lastUpUser) {
		metaDataMap.put("GroupAccessTokenLastUpdateUser", lastUpUser);
		eObjGroupAccessToken.setLastUpdateUser(lastUpUser);
	}

	/**
	 * Does nothing unless setEObjGroupAccessToken marked the map stale; then all eight keys are
	 * rewritten from the entity and the mark is cleared.
	 */
	public void refreshMap() {
		if (bRequireMapRefresh) {
			metaDataMap.put("GroupAccessTokenId", getGroupAccessTokenId());
			metaDataMap.put("AccessTokenId", getAccessTokenId());
			metaDataMap.put("GroupProfileId", getGroupProfileId());
			metaDataMap.put("DefaultAccessTokenIndicator", getDefaultAccessTokenIndicator());
			metaDataMap.put("StartDate", getStartDate());
			metaDataMap.put("EndDate", getEndDate());
			metaDataMap.put("GroupAccessTokenLastUpdateDate", getGroupAccessTokenLastUpdateDate());
			metaDataMap.put("GroupAccessTokenLastUpdateUser", getGroupAccessTokenLastUpdateUser());
			bRequireMapRefresh = false;
		}
	}

	/**
	 * Level 1: access token id (35903) and group profile id (14203) are required, the end date
	 * may not precede the start date (102). Level 2: the access token exists (35901) and has not
	 * ended (35905), the group profile exists (35908), the pair has no active link yet (35906),
	 * and a default link is the group's only active default (35907).
	 */
	public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
		// Inherited checks run first and this method extends their status, so errors from both
		// accumulate in one DWLStatus.
		status = super.validateAdd(level, status);
		if (level == 1) {
			// A start date filled in by default counts as valid, whatever the flag held before.
			if (useNullStartDateValidation)
				isValidStartDate = true;
			if (eObjGroupAccessToken.getAccessTokenId() == null)
				addError(status, "35903");
			if (eObjGroupAccessToken.getGroupProfileId() == null)
				addError(status, "14203");
			// Both dates must be present and accepted before they are parsed; for example an end
			// one day before the start gives 102, while equal dates pass because before is strict.
			if (getEndDate() != null && isValidEndDate && getStartDate() != null && isValidStartDate
					&& DWLFunctionUtils.getTimestampFromTimestampString(getEndDate())
							.before(DWLFunctionUtils.getTimestampFromTimestampString(getStartDate())))
				addError(status, "102");
			status = getValidationStatus(level, status);
		}
		if (level == 2) {
			// One reading of the clock is shared by every activity check below, so all of them
			// judge against the same instant.
			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
			if (eObjGroupAccessToken.getAccessTokenId() != null) {
				IAdminAccessTokenComponent accessTokenComponent = (IAdminAccessTokenComponent) DWLAdminClassFactory
						.getDWLAdminComponent("admin_accessToken_component");
				AccessTokenBObj accessTokenBObj = accessTokenComponent.getAccessToken(
						eObjGroupAccessToken.getAccessTokenId().toString(), getControl());
				if (accessTokenBObj == null) {
					addError(status, "35901");
				} else if (!isActiveRecord(DWLFunctionUtils.getTimestampFromTimestampString(accessTokenBObj.getEndDate()), now)) {
					addError(status, "35905");
				}
			}
			if (eObjGroupAccessToken.getGroupProfileId() != null) {
				IDWLAdminSecurity securityComponent = (IDWLAdminSecurity) DWLAdminClassFactory
						.getDWLAdminComponent("admin_component_sec");
				// The profile is looked up with "ALL" and "0", and only a null result counts as a
				// missing profile.
				if (securityComponent.getGroupProfile(eObjGroupAccessToken.getGroupProfileId().toString(), "ALL", "0",
						getControl()) == null) {
					addError(status, "35908");
				}
			}
			// The new link is not stored yet, so any stored link of the same token and group that
			// has not ended is a duplicate.
			if (eObjGroupAccessToken.getAccessTokenId() != null && eObjGroupAccessToken.getGroupProfileId() != null
					&& hasActiveLink(DWLAdminSQLAccessToken.GET_GROUP_ACCESS_TOKEN_BY_ACCESS_TOKEN_ID_AND_GROUP_PROFILE_ID,
							new Object[] { eObjGroupAccessToken.getAccessTokenId(), eObjGroupAccessToken.getGroupProfileId() }, now)) {
				addError(status, "35906");
			}
			// Only an indicator of Y, in either case, triggers the query, so an N link may sit
			// beside an active default.
			if ("Y".equalsIgnoreCase(eObjGroupAccessToken.getDefaultAccessTokenIndicator())
					&& eObjGroupAccessToken.getGroupProfileId() != null
					&& hasActiveLink(DWLAdminSQLAccessToken.GET_GROUP_ACCESS_TOKEN_BY_DEFAULT_ACCESS_TOKEN_INDICATOR_AND_GROUP_PROFILE_ID,
							new Object[] { "Y", eObjGroupAccessToken.getGroupProfileId() }, now)) {
				addError(status, "35907");
			}
		}
		return status;
	}

	/**
	 * Level 1: the link id is required (36103); dates and the default indicator are checked as for
	 * an add.
	 */
	public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
		// Update checks stop at level 1: the existence, duplicate and default checks of an add are
		// not repeated here.
		status = super.validateUpdate(level, status);
		if (level == 1) {
			if (useNullStartDateValidation)
				isValidStartDate = true;
			if (getGroupAccessTokenId() == null)
				addError(status, "36103");
			if (getEndDate() != null && isValidEndDate && getStartDate() != null && isValidStartDate
					&& DWLFunctionUtils.getTimestampFromTimestampString(getEndDate())
							.before(DWLFunctionUtils.getTimestampFromTimestampString(getStartDate())))
				addError(status, "102");
			status = getValidationStatus(level, status);
		}
		return status;
	}

	/**
	 * Date errors (5232, 5233) and the default indicator, which must be Y or N (35902 when blank,
	 * 35909 otherwise).
	 */
	private DWLStatus getValidationStatus(int level, DWLStatus status) {
		if (!isValidStartDate) {
			addError(status, "5232", "DIERR");
		}
		if (!isValidEndDate) {
			addError(status, "5233", "DIERR");
		}
		String indicator = getDefaultAccessTokenIndicator();
		// Blank and unknown indicators get different codes; y and n pass as well, since the
		// comparison ignores case.
		if (!StringUtils.isNonBlank(indicator)) {
			addError(status, "35902");
		} else if (!indicator.equalsIgnoreCase("Y") && !indicator.equalsIgnoreCase("N")) {
			addError(status, "35909");
		}
		return status;
	}

	/**
	 * Field validation errors are the default type; only the date refusals use DIERR.
	 */
	private void addError(DWLStatus status, String reasonCode) {
		addError(status, reasonCode, "FVERR");
	}

	private void addError(DWLStatus status, String reasonCode, String errorType) {
		DWLError dwlError = new DWLError();
		// Every error raised by this class carries component type 4038.
		dwlError.setComponentType(new Long("4038"));
		dwlError.setReasonCode(new Long(reasonCode));
		dwlError.setErrorType(errorType);
		status.addError(dwlError);
	}

	/**
	 * @return whether the query (its parameters, then the current time) finds a link that has not
	 *         ended
	 */
	private boolean hasActiveLink(String sql, Object[] params, Timestamp now) throws Exception {
		Vector links = null;
		QueryConnection conn = null;
		try {
			conn = DataManager.getInstance().getQueryConnection();
			// The rows are mapped into GroupAccessTokenBObj objects, whose end dates the loop
			// below reads.
			IDWLResultSetProcessor processor = new GroupAccessTokenResultSetProcessor();
			links = processor.getObjectFromResultSet(conn.queryResults(sql, params));
		} finally {
			// The connection is closed even when the query throws; a failure while closing is
			// swallowed so it cannot replace the query's result or exception.
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
			}
		}
		// Returns at the first link that has no end date or ends after now; an empty result means
		// there is no active link.
		for (int i = 0; i < links.size(); i++) {
			GroupAccessTokenBObj link = (GroupAccessTokenBObj) links.elementAt(i);
			if (isActiveRecord(DWLFunctionUtils.getTimestampFromTimestampString(link.getEndDate()), now))
				return true;
		}
		return false;
	}

	/**
	 * Loads the stored link as the before image of an update: 36103 without an id, READERR 10201
	 * when none is stored.
	 */
	public void populateBeforeImage() throws DWLBaseException {
		IAdminAccessTokenComponent accessTokenComponent = null;
		Exception ex = null;
		// A failed component lookup is logged and kept, so it surfaces below as READERR 10201
		// carrying the lookup's message.
		try {
			accessTokenComponent = (IAdminAccessTokenComponent) DWLAdminClassFactory
					.getDWLAdminComponent("admin_accessToken_component");
		} catch (Exception e) {
			DWLExceptionUtils.log(e);
			ex = e;
		}
		if (ex == null) {
			// Without an id there is nothing to load, so the update is refused with UPDERR 36103
			// before the lookup.
			if (getGroupAccessTokenId() == null) {
				DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), status, 9L, DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT, "UPDERR",
						"36103", getControl(), new String[0], "", errHandler);
			}
			setBeforeImage(accessTokenComponent.getGroupAccessToken(getGroupAccessTokenId(), getControl()));
		}
		// Reached both when the component lookup failed and when no stored link matched the id.
		if (ex != null || BeforeImage() == null) {
			DWLUpdateException dwlEx = ex != null ? new DWLUpdateException(ex.getMessage()) : new DWLUpdateException();
			DWLExceptionUtils.throwDWLBaseException(ex, dwlEx, getStatus(), 9L, DWLAdminComponentID.ADMIN_RESOURCE_ACCESSOR_COMPONENT, "READERR", "10201", getControl());
		}
	}

	/** Active means no end date, or an end after now. */
	private boolean isActiveRecord(Timestamp endDate, Timestamp now) {
		// An end date equal to now counts as ended, because after is strict.
		return endDate == null || endDate.after(now);
	}

	/**
	 * Returns the entity object itself, so changes made through it are seen by the getters.
	 */
	public DWLAdminEObjCommon retrieveEObj() {
		return eObjGroupAccessToken;
	}
}
