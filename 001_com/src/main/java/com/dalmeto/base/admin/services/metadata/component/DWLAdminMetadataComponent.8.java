package com.dalmeto.base.admin.services.metadata.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.services.metadata.interfaces.IDWLAdminMetadataComponent;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLDuplicateKeyException;
import com.dalmeto.base.exception.DWLInsertException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.DWLIDFactory;
import com.dalmeto.base.util.StringUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Implementation class for the methods of the metadata extension module.
 */

public class DWLAdminMetadataComponent extends DWLAdminCommonComponent implements IDWLAdminMetadataComponent
{
	/**
	 * Add an inquiry level group.  This API will validate the object prior to adding it to the database
	 *
	 * @param   theDWLInqLevelGroupBObj  DWLInqLevelGroupBObj
	 * @return  DWLInqLevelGroupBObj
	 */
	@Override
	public DWLInqLevelGroupBObj addInqLevelGroup(DWLInqLevelGroupBObj theDWLInqLevelGroupBObj) throws DWLBaseException
	{
		DWLStatus status = theDWLInqLevelGroupBObj.getStatus();
		if (status == null)
		{
			status = new DWLStatus();
		}

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		QueryConnection query = null;
		DWLControl control = theDWLInqLevelGroupBObj.getControl();
		String strPluggableID = null;


		try//BEGIN Pre-Exit Section
		{
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(theDWLInqLevelGroupBObj);
			theDWLPrePostObject.setCurrentTransactionName("addInqLevelGroup_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			preExecute(theDWLPrePostObject);

			// A pre-exit may handle the request itself. The database is then skipped, but the
			// post-exit and record bookkeeping still run.
			if (theDWLPrePostObject.isSkipExecutionFlag())
			{
				postExecute(theDWLPrePostObject);
				theDWLInqLevelGroupBObj.addRecord();
				theDWLInqLevelGroupBObj.setStatus(status);

				return theDWLInqLevelGroupBObj;
			}

			query = DataManager.getInstance().getQueryConnection();

			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());

			// Set before the insert input is built, so input[5] carries this same timestamp.
			theDWLInqLevelGroupBObj.setInquiryLevelGroupLastUpdateDate(now);

			strPluggableID = getSuppliedIdPKFromBObj(theDWLInqLevelGroupBObj);

			if ((strPluggableID != null) && (strPluggableID.length() > 0))
			{
				theDWLInqLevelGroupBObj.setInquiryLevelGroupId(strPluggableID);
			}
			else
			{
				DWLIDFactory idFactory = new DWLIDFactory();
				Long inqLvlGroupId = (Long) idFactory.generateID(theDWLInqLevelGroupBObj.getControl());

				theDWLInqLevelGroupBObj.setInquiryLevelGroupId(inqLvlGroupId.toString());

				// Cleared so the retry check below sees null for a generated key and the supplied
				// value otherwise.
				strPluggableID = null;
			}

			Object[] input = new Object[6];

			// The ID is stored as a string. A non-numeric supplied ID fails here and is reported
			// as an insert error by the generic handler.
			input[0] = new Long(theDWLInqLevelGroupBObj.getInquiryLevelGroupId());
			input[1] = theDWLInqLevelGroupBObj.getApplication();
			input[2] = theDWLInqLevelGroupBObj.getGroupName();
			input[3] = theDWLInqLevelGroupBObj.getInquiryLevelId();
			input[4] = DWLFunctionUtils.getTimestampFromTimestampString(theDWLInqLevelGroupBObj.getExpiryDate());
			input[5] = DWLFunctionUtils.getTimestampFromTimestampString(theDWLInqLevelGroupBObj.getInquiryLevelGroupLastUpdateDate());

			String sql = "INSERT INTO INQLVLGRP (INQLVLGRP_ID, APPLICATION, GROUP_NAME, INQLVL_ID, EXPIRY_DT, LAST_UPDATE_DT) VALUES (?, ?, ?, ?, ?, ?)";
			query.update(sql, input);

			postExecute(theDWLPrePostObject);
			theDWLInqLevelGroupBObj.addRecord();
			theDWLInqLevelGroupBObj.setStatus(status);

			return theDWLInqLevelGroupBObj;
		}
		catch (SQLException sqlEx)
		{
			if (isDuplicateKeyException(sqlEx))
			{
				if (DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, theDWLInqLevelGroupBObj.getControl()))
				{
					// The retry reruns the whole add, including the pre-exit. When no ID was
					// supplied, it draws a fresh generated ID.
					return addInqLevelGroup(theDWLInqLevelGroupBObj);
				}
				else
				{
					DWLExceptionUtils.log(sqlEx);
					String[] errParams =
					{
						theDWLInqLevelGroupBObj.getInquiryLevelGroupId(),	theDWLInqLevelGroupBObj.getClass().getName()

					};

					DWLExceptionUtils.throwDWLDuplicateKeyException(
						new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)),
						status,
						9L,
						"1078",
						"DKERR",
						"12",
						theDWLInqLevelGroupBObj.getControl(),
						errHandler);
				}
			}
			else
			{
				DWLExceptionUtils.throwDWLBaseException(
					sqlEx,
					new DWLInsertException(sqlEx.toString()),
					status,
					9L,
					"1078",
					"INSERR",
					"77770",
					theDWLInqLevelGroupBObj.getControl(),
					new String[]{},
					sqlEx.toString(),
					errHandler);
			}
		}
		catch (DWLBaseException dex)
		{
			DWLExceptionUtils.log(dex);
			throw (dex);
		}
		catch (Exception ex)
		{
			DWLExceptionUtils.throwDWLBaseException(
				ex,
				new DWLInsertException(ex.toString()),
				status,
				9L,
				"1078",
				"INSERR",
				"77770",
				theDWLInqLevelGroupBObj.getControl(),
				new String[]{},
				ex.toString(),
				errHandler);
		}
		finally
		{
			// Close failures are ignored so they cannot replace the method's result or its
			// original exception.
			try
			{
				if (query != null)
				{
					query.close();
				}
			}
			catch (Exception err)
			{
			}
		}

		// Reached only if the error helper returns instead of throwing.
		return theDWLInqLevelGroupBObj;
	}

	@Override
	public DWLInqLevelGroupBObj updateInqLevelGroup(DWLInqLevelGroupBObj theDWLInqLevelGroupBObj) throws DWLBaseException
	{

		DWLStatus status = theDWLInqLevelGroupBObj.getStatus();
		if (status == null)
		{
			status = new DWLStatus();
		}

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		QueryConnection query = null;
		DWLControl control = theDWLInqLevelGroupBObj.getControl();

		try//BEGIN Pre-Exit Section
		{

			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(theDWLInqLevelGroupBObj);
			theDWLPrePostObject.setCurrentTransactionName("updateInqLevelGroup_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			preExecute(theDWLPrePostObject);

			// A redundant object, one that changes nothing, also skips the database write.
			if (theDWLPrePostObject.isSkipExecutionFlag() || theDWLPrePostObject.isRedundantObject())
			{
				postExecute(theDWLPrePostObject);
				theDWLInqLevelGroupBObj.updateRecord();
				theDWLInqLevelGroupBObj.setStatus(status);

				return theDWLInqLevelGroupBObj;
			}
			// When a before image exists, a differing last-update timestamp is rejected here,
			// before any connection is opened.
			if (theDWLInqLevelGroupBObj.BeforeImage() != null)
			{
				Timestamp oldTimestamp =
					((DWLInqLevelGroupBObj) theDWLInqLevelGroupBObj
						.BeforeImage())
						.getEObjInqLevelGroup()
						.getLastUpdateDt();
				Timestamp currentTimestamp =
					theDWLInqLevelGroupBObj
						.getEObjInqLevelGroup()
						.getLastUpdateDt();
				if (!oldTimestamp.equals(currentTimestamp))
				{
					DWLExceptionUtils.throwDWLBaseException(
						null,
						new DWLUpdateException(),
						status,
						9L,
						"1078",
						"UPDERR",
						"13700",
						control,
						new String[]{},
						"",
						errHandler);
				}
			}

			query = DataManager.getInstance().getQueryConnection();

			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());

			Object[] input = new Object[8];
			input[0] = new Long(theDWLInqLevelGroupBObj.getInquiryLevelGroupId());
			input[1] = theDWLInqLevelGroupBObj.getApplication();
			input[2] = theDWLInqLevelGroupBObj.getGroupName();
			input[3] = theDWLInqLevelGroupBObj.getInquiryLevelId();
			input[4] = DWLFunctionUtils.getTimestampFromTimestampString(theDWLInqLevelGroupBObj.getExpiryDate());
			input[5] = now;
			input[6] = new Long(theDWLInqLevelGroupBObj.getInquiryLevelGroupId());
			input[7] = DWLFunctionUtils.getTimestampFromTimestampString(theDWLInqLevelGroupBObj.getInquiryLevelGroupLastUpdateDate());

			// Optimistic lock: the row is changed only if LAST_UPDATE_DT still equals the caller's
			// timestamp (input[7]), and it is then stamped with now (input[5]). input[0] and
			// input[6] hold the same ID, so the key is rewritten with its own value.
			String sql = "UPDATE INQLVLGRP SET INQLVLGRP_ID = ?, APPLICATION = ?, GROUP_NAME = ?, INQLVL_ID = ?, EXPIRY_DT = ?, LAST_UPDATE_DT = ? WHERE INQLVLGRP_ID = ? AND LAST_UPDATE_DT = ?";
			int updateInt = query.update(sql, input);

			// Zero rows means the ID is missing or someone updated the row since the caller read
			// it. The post-exit and updateRecord still run before the error is thrown.
			if (updateInt == 0)
			{
				postExecute(theDWLPrePostObject);
				theDWLInqLevelGroupBObj.updateRecord();
				DWLExceptionUtils.throwDWLBaseException(
					null,
					new DWLUpdateException(),
					status,
					9L,
					"1078",
					"UPDERR",
					"13514",
					theDWLInqLevelGroupBObj.getControl(),
					new String[]{},
					"",
					errHandler);
			}

			// The new timestamp is copied back only after a successful update, so the caller's
			// object can be used for the next update without a stale-timestamp failure.
			theDWLInqLevelGroupBObj.setInquiryLevelGroupLastUpdateDate(now);

			postExecute(theDWLPrePostObject);
			theDWLInqLevelGroupBObj.updateRecord();
			theDWLInqLevelGroupBObj.setStatus(status);

			return theDWLInqLevelGroupBObj;
		}
		catch (DWLBaseException dex)
		{
			DWLExceptionUtils.log(dex);
			throw (dex);
		}
		catch (Exception ex)
		{
			DWLExceptionUtils.throwDWLBaseException(
					ex,
					new DWLUpdateException(ex.getMessage()),
					status,
					9L,
					"1078",
					"UPDERR",
					"77771",
					control,
					new String[]{},
					"",
					errHandler);
		}
		finally
		{
			try
			{
				if (query != null)
				{
					query.close();
				}
			}
			catch (Exception err)
			{
			}
		}
		return theDWLInqLevelGroupBObj;
	}

	@Override
	public Vector getAllInqLevels(String application, String groupName, String filter, DWLControl control) throws DWLBaseException
	{

		Vector vecInqLevel = null;
		DWLStatus status = new DWLStatus();
		QueryConnection query = null;

		// The problem is only recorded on the status. Nothing is thrown, so the query below still
		// runs.
		if (isEmpty(application) ||	isEmpty(groupName))
		{
			StringBuffer err = new StringBuffer();
			err.append("Application: ").append(application).append(", GroupName: ").append(groupName).append(", Filter: ").append(filter);
			DWLExceptionUtils.addErrorToStatus(status,
				9L,
				"1078",
				"READERR",
				"10202",
				control,
				new String[]{err.toString()},
				err.toString(),
				errHandler);
		}

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try//BEGIN Pre-Exit Section
		{
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllInqLevels_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[]{application, groupName, filter});

			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag())
			{
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			query = DataManager.getInstance().getQueryConnection();

			String sql = null;

			ResultSet rs = null;

			Object[] input = null;

			Timestamp tsAsOfDate = null;

			String asOfDate = (String) control.get("inquire_as_of_date");

			if (StringUtils.isNonBlank(asOfDate))
			{
				// In the as-of path, the filter is not applied to the levels themselves. It is
				// still passed on when their groups are loaded.
				tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, control);

				// A history row matches if the as-of date lies within its LAST_UPDATE_DT to
				// H_END_DT span, or if the row is still open (null H_END_DT) and began on or
				// before that date. The date is therefore bound twice.
				sql =
					"SELECT" +
					" A.H_INQLVL_ID" +
					" AS HIST_ID_PK," +
					" A.H_ACTION_CODE" +
					" AS H_ACTION_CODE," +
					" A.H_CREATED_BY" +
					" AS H_CREATED_BY," +
					" A.H_CREATE_DT" +
					" AS H_CREATE_DT," +
					" A.H_END_DT" +
					" AS H_END_DT," +
					"A.INQLVL_ID, A.APPLICATION, A.GROUP_NAME, A.INQLVL, A.CUMULATIVE_IND, A.DESCRIPTION, A.EXPIRY_DT, A.LAST_UPDATE_DT" +
					" FROM H_INQLVL A" +
					" WHERE A.APPLICATION = ? AND A.GROUP_NAME = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";

				input = new Object[4];

				input[0] = application;
				input[1] = groupName;
				input[2] = tsAsOfDate;
				input[3] = tsAsOfDate;
			}

			else
			{
				sql = "SELECT INQLVL_ID, APPLICATION, GROUP_NAME, INQLVL, CUMULATIVE_IND, DESCRIPTION, EXPIRY_DT, LAST_UPDATE_DT FROM INQLVL WHERE APPLICATION = ? AND GROUP_NAME = ?";

				// ACTIVE keeps rows that never expire or expire after now. INACTIVE keeps only
				// rows whose expiry is strictly before now, so a null expiry is never inactive.
				// Any other filter value returns every row.
				if (filter.equals("ACTIVE"))
				{
					sql = "SELECT INQLVL_ID, APPLICATION, GROUP_NAME, INQLVL, CUMULATIVE_IND, DESCRIPTION, EXPIRY_DT, LAST_UPDATE_DT FROM INQLVL WHERE APPLICATION = ? AND GROUP_NAME = ? AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)";

					input = new Object[3];

					input[0] = application;
					input[1] = groupName;
					input[2] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
				}

				else if (filter.equals("INACTIVE"))
				{
					sql = "SELECT INQLVL_ID, APPLICATION, GROUP_NAME, INQLVL, CUMULATIVE_IND, DESCRIPTION, EXPIRY_DT, LAST_UPDATE_DT FROM INQLVL WHERE APPLICATION = ? AND GROUP_NAME = ? AND EXPIRY_DT < ?";

					input = new Object[3];

					input[0] = application;
					input[1] = groupName;
					input[2] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
				}

				else
				{
					sql = "SELECT INQLVL_ID, APPLICATION, GROUP_NAME, INQLVL, CUMULATIVE_IND, DESCRIPTION, EXPIRY_DT, LAST_UPDATE_DT FROM INQLVL WHERE APPLICATION = ? AND GROUP_NAME = ?";

					input = new Object[2];

					input[0] = application;
					input[1] = groupName;
				}
			}

			rs = query.queryResults(sql, input);

			DWLInqLevelResultSetProcessor processor = new DWLInqLevelResultSetProcessor();
			vecInqLevel = processor.getObjectFromResultSet(rs);

			// No rows returns whatever the pre-post object holds, not the empty vector.
			if (vecInqLevel.size() == 0)
			{
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			else
			{
				// attach the groups of each inquiry level
				for (int i = 0; i < vecInqLevel.size(); i++)
				{
					DWLInqLevelBObj aDWLInqLevelBObj = (DWLInqLevelBObj) vecInqLevel.elementAt(i);

					// Each level's groups are loaded with the same filter and control as the
					// levels.
					Vector vecDWLInqLevelGroupBObj = getAllInqLevelGroups(aDWLInqLevelBObj.getInquiryLevelId(), filter, control);

					if (vecDWLInqLevelGroupBObj != null && vecDWLInqLevelGroupBObj.size() > 0)
					{
						((DWLInqLevelBObj) vecInqLevel.elementAt(i)).getItemsDWLInqLevelGroupBObj().addAll(vecDWLInqLevelGroupBObj);
					}

				}

				theDWLPrePostObject.setCurrentObject(vecInqLevel);
				postExecute(theDWLPrePostObject);

				return vecInqLevel;
			}

		}
		catch (DWLBaseException dex)
		{
			DWLExceptionUtils.log(dex);
			throw (dex);
		}
		catch (Exception ex)
		{
			DWLExceptionUtils.throwDWLBaseException(
				ex,
				new DWLReadException(ex.getMessage()),
				status,
				9L,
				"1078",
				"READERR",
				"77777",
				control,
				new String[]{},
				"",
				errHandler);
		}
		finally
		{
			try
			{
				if (query != null)
				{
					query.close();
				}
			}
			catch (Exception err)
			{
			}
		}
		return vecInqLevel;
	}
}
