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
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Component that writes V_GROUP and V_ELEMENT metadata rows. Each operation runs the pre/post
 * processors around the SQL and maps failures to DWLBaseException subtypes.
 */
public class DWLAdminMetadataComponent extends DWLAdminCommonComponent
		implements IDWLAdminMetadataComponent {
    public static final String copyright = "Licensed Materials -- Property of Northwind Labs\n"
        + "(c) Copyright Northwind Labs 2004, 2014\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";

    private static final String EXCEPTION_DUPLICATE_KEY = "Exception_Common_DuplicateKey";	
    CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();
    
	/**
	 * Add a V_Group record to the metadata
	 * 
	 * @param aDWLVGroupBObj
	 * @return DWLVGroupBObj
	 * @exception DWLBaseException
	 */
	@Override
	public DWLVGroupBObj addMetaGroup(DWLVGroupBObj aDWLVGroupBObj)
			throws DWLBaseException {
		DWLStatus status = aDWLVGroupBObj.getStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject(); // object to pass in and out of pre and post processors
		QueryConnection connection = null;
		DWLControl control = aDWLVGroupBObj.getControl();

		try {
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(aDWLVGroupBObj);
			theDWLPrePostObject.setCurrentTransactionName("addMetaGroup_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject); // do prePostProcessing
			// When a pre-processor sets the skip flag, no SQL runs. postExecute still runs and the
			// object is still marked as added.
			if (theDWLPrePostObject.isSkipExecutionFlag() == true) {
				postExecute(theDWLPrePostObject);
				aDWLVGroupBObj.addRecord();
				aDWLVGroupBObj.setStatus(status);
				return aDWLVGroupBObj;
			}
			connection = DataManager.getInstance().getQueryConnection();
			String sql;
			Object[] input;
			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
					.getCurrentSystemTime());
			// The new time is set before the input array is built. LAST_UPDATE_DT is therefore
			// read back from the object as now, and the caller gets the stored value.
			aDWLVGroupBObj.setLastUpdateDate(now);
			
			// The order must match the column list of the INSERT below.
			input = new Object[] { aDWLVGroupBObj.getApplication(),
					aDWLVGroupBObj.getGroupName(),
					aDWLVGroupBObj.getObjectName(),
					aDWLVGroupBObj.getTableName(),
					aDWLVGroupBObj.getFormName(),
					aDWLVGroupBObj.getXmlTagName(),					
					DWLFunctionUtils.getTimestampFromTimestampString(aDWLVGroupBObj.getExpiryDate()),
					DWLFunctionUtils.getTimestampFromTimestampString(aDWLVGroupBObj.getLastUpdateDate()),
					aDWLVGroupBObj.getSortBy(),
					aDWLVGroupBObj.getCodeTypeIndicator(),
					aDWLVGroupBObj.getAliasName(),
					aDWLVGroupBObj.getParentGroupName()};
			sql = "INSERT INTO V_GROUP (APPLICATION, GROUP_NAME, OBJECT_NAME, TABLE_NAME, FORM_NAME, XML_TAG_NAME, EXPIRY_DT, LAST_UPDATE_DT, " +
					"SORTBY, CODE_TYPE_IND, ALIAS_NAME, PARENT_GRP_NAME) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
			connection.update(sql, input);
            // Children are written after the parent row exists.
            addVGroupChildBObj(aDWLVGroupBObj);
            postExecute(theDWLPrePostObject);
            aDWLVGroupBObj.addRecord();
            aDWLVGroupBObj.setStatus(status);
            
		} catch (SQLException sqle) {
			if (isDuplicateKeyException(sqle)){
				// The duplicate message names the composite key, for example "APP1, GRP1",
				// followed by the business object's class name.
				String[] errParams = 
					new String[] {aDWLVGroupBObj.getApplication() +", " + aDWLVGroupBObj.getGroupName() , aDWLVGroupBObj.getClass().getName() };				
				DWLExceptionUtils.throwDWLDuplicateKeyException(
					new DWLDuplicateKeyException(
						buildDupThrowableMessage(errParams)), 
					status,
					9L,
					"1078",
					"DKERR",
					"12",
					aDWLVGroupBObj.getControl(),
					errHandler);	
					} else {
						DWLExceptionUtils.throwDWLBaseException(
							sqle,
							new DWLInsertException(sqle.toString()),
							new DWLStatus(),
							9L,
							"1078",
							"INSERR",
							"10213",
							aDWLVGroupBObj.getControl(),
							new String[] {}, //default to no parameters
							sqle.toString(),
							errHandler);
					} 
		} catch (DWLBaseException dwle) {
            DWLExceptionUtils.log(dwle);
            throw dwle;
      
		} catch (Exception e) {
			// Non-SQL exceptions are also checked for a duplicate key, so they map to DKERR rather
			// than INSERR.
			if (isDuplicateKeyException(e)) {
				String[] errParams =
					new String[] { aDWLVGroupBObj.getApplication() +", " + aDWLVGroupBObj.getGroupName() , aDWLVGroupBObj.getClass().getName()};
				DWLExceptionUtils.throwDWLDuplicateKeyException(
					new DWLDuplicateKeyException(
						buildDupThrowableMessage(errParams)),
					status,
					9L,
					"1078",
					"DKERR",
					"12",
					aDWLVGroupBObj.getControl(),
					errHandler);
			} else {
				DWLExceptionUtils.throwDWLBaseException(
					e,
					new DWLInsertException(e.toString()),
					status,
					9L,
					"1078",
					"INSERR",
					"10213",
					aDWLVGroupBObj.getControl(),
					new String[] {}, //default to no parameters
					e.toString(),
					errHandler);
			}
		}	finally {
			// A close failure is swallowed so it cannot hide the original exception or the result.
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) { // suppress exception
			}
		}
		return aDWLVGroupBObj;
	}
	
	/**
	 * Update a V_Group record if optimistic locking passes
	 * 
	 * @param aDWLVGroupBObj
	 * @return DWLVGroupBObj
	 * @exception DWLBaseException
	 */
	@Override
	public DWLVGroupBObj updateMetaGroup(DWLVGroupBObj aDWLVGroupBObj)
			throws DWLBaseException {
		DWLStatus status = aDWLVGroupBObj.getStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		QueryConnection connection = null;
		DWLControl control = aDWLVGroupBObj.getControl();

		try {
			theDWLPrePostObject.setActionCategoryString("update"); // set pp object action category
			theDWLPrePostObject.setCurrentObject(aDWLVGroupBObj); // set pp object
			theDWLPrePostObject.setCurrentTransactionName("updateMetaGroup_COMPONENT"); // set pp object transaction name
			theDWLPrePostObject.setDWLControl(aDWLVGroupBObj.getControl());
			theDWLPrePostObject.setProcessLevel("Component"); // set pp object process level
			theDWLPrePostObject.setValidationFlag(true); // do validation if necessary
			theDWLPrePostObject.setStatus(status); // set DWLstatus
			preExecute(theDWLPrePostObject); // do prePostProcessing

			// When a pre-processor sets the skip flag, no SQL runs. postExecute still runs and the
			// object is still marked as updated.
			if (theDWLPrePostObject.isSkipExecutionFlag() == true) {
				postExecute(theDWLPrePostObject);
				aDWLVGroupBObj.updateRecord();
				aDWLVGroupBObj.setStatus(status);
				return aDWLVGroupBObj;
			}
			if ( aDWLVGroupBObj.BeforeImage() != null) { // Check optimistic lock
				Timestamp oldTimestamp = ((DWLVGroupBObj)aDWLVGroupBObj.BeforeImage()).getEObjVGroup().getLastUpdateDt();
				Timestamp currentDate = aDWLVGroupBObj.getEObjVGroup().getLastUpdateDt();
				// The caller's timestamp must match the one on the before image. A mismatch means
				// the record was changed since it was read, so the update stops before any SQL
				// runs.
				if(!oldTimestamp.equals(currentDate)){
					DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), 
							status, 9L, "1078", "UPDERR",  "13700",
							control, new String[]{}, "", errHandler);
				}
			}
			// A redundant object skips only the SQL. Child objects are still updated and
			// postExecute still runs.
			if(!theDWLPrePostObject.isRedundantObject()){
				connection = DataManager.getInstance().getQueryConnection();
				String sql;
				Object[] input;
				Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
						.getCurrentSystemTime());
				// The first twelve values fill the SET placeholders in column order. The last
				// three fill the WHERE clause: the key pair, then the old LAST_UPDATE_DT rather
				// than now.
				input = new Object[] { aDWLVGroupBObj.getApplication(),
						aDWLVGroupBObj.getGroupName(),
						aDWLVGroupBObj.getObjectName(),
						aDWLVGroupBObj.getTableName(),
						aDWLVGroupBObj.getFormName(),
						aDWLVGroupBObj.getXmlTagName(),					
						DWLFunctionUtils.getTimestampFromTimestampString(aDWLVGroupBObj.getExpiryDate()),
						now,
						aDWLVGroupBObj.getSortBy(),
						aDWLVGroupBObj.getCodeTypeIndicator(),
						aDWLVGroupBObj.getAliasName(),
						aDWLVGroupBObj.getParentGroupName(),
						aDWLVGroupBObj.getApplication(),
						aDWLVGroupBObj.getGroupName(),
						DWLFunctionUtils.getTimestampFromTimestampString(aDWLVGroupBObj.getLastUpdateDate())};
				// The WHERE clause repeats the lock in the database. LAST_UPDATE_DT is matched
				// against the caller's old value, so a row changed concurrently after the
				// before-image check matches nothing.
				sql = "UPDATE V_GROUP SET APPLICATION = ?, GROUP_NAME = ?,"+
						" OBJECT_NAME = ?, TABLE_NAME = ?, FORM_NAME = ?,"+
						" XML_TAG_NAME = ?, EXPIRY_DT = ?, LAST_UPDATE_DT = ?, SORTBY = ? ," +
						" CODE_TYPE_IND = ? ," +
						" ALIAS_NAME= ?, PARENT_GRP_NAME = ?" +
						" WHERE APPLICATION = ? AND GROUP_NAME = ?" +
						" AND LAST_UPDATE_DT = ?";
				int updateInt = connection.update(sql, input);
				// Zero rows means the key is missing or the timestamp moved on. postExecute and
				// updateRecord still run before the UPDERR is thrown.
				if (updateInt == 0) {
					postExecute(theDWLPrePostObject);
					aDWLVGroupBObj.updateRecord();
					DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), 
						status, 9L, "1078", "UPDERR",  "13514",
						aDWLVGroupBObj.getControl(), new String[]{}, "", errHandler);
				}
				// The new timestamp is stored on the object only after a successful update, so the
				// WHERE clause above still sees the old value.
				aDWLVGroupBObj.setLastUpdateDate(now);
			}

			updateVGroupChildBObj(aDWLVGroupBObj);
			postExecute(theDWLPrePostObject);
			aDWLVGroupBObj.updateRecord();
			aDWLVGroupBObj.setStatus(status);
		} catch (DWLBaseException dwle) {
            DWLExceptionUtils.log(dwle);
            throw dwle;
                
		} catch (Exception e) {
			DWLExceptionUtils.throwDWLBaseException(e,
					new DWLUpdateException(e.toString()), status, 9L, "1078", 
					"UPDERR",
					"10224", aDWLVGroupBObj.getControl(), new String[] {},
					e.toString(), errHandler);
		} finally {
			// A close failure is swallowed so it cannot hide the original exception or the result.
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) { // suppress exception
			}
		}
		return aDWLVGroupBObj;
	}
	
	/**
	 * Add a V_Element record to the metadata
	 * 
	 * @param aDWLVElementBObj
	 * @return DWLVElementBObj
	 * @exception DWLBaseException
	 */
	@Override
	public DWLVElementBObj addMetaElement(DWLVElementBObj aDWLVElementBObj)
			throws DWLBaseException {
		DWLStatus status = aDWLVElementBObj.getStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject(); // object to pass in and out of pre and post processors
		QueryConnection connection = null;
		DWLControl control = aDWLVElementBObj.getControl();

		try {
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(aDWLVElementBObj);
			theDWLPrePostObject.setCurrentTransactionName("addMetaElement_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject); // do prePostProcessing
			// When a pre-processor sets the skip flag, no SQL runs. postExecute still runs and the
			// object is still marked as added.
			if (theDWLPrePostObject.isSkipExecutionFlag() == true) {
				postExecute(theDWLPrePostObject);
				aDWLVElementBObj.addRecord();
				aDWLVElementBObj.setStatus(status);
				return aDWLVElementBObj;
			}
			connection = DataManager.getInstance().getQueryConnection();
			String sql;
			Object[] input;
			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
					.getCurrentSystemTime());
			// The new time is set before the input array is built. LAST_UPDATE_DT is therefore
			// read back from the object as now, and the caller gets the stored value.
			aDWLVElementBObj.setLastUpdateDate(now);
			
			// The order must match the column list of the INSERT below, which has fourteen
			// columns.
			input = new Object[] { aDWLVElementBObj.getApplication(),
					aDWLVElementBObj.getGroupName(),
					aDWLVElementBObj.getElementName(),
					aDWLVElementBObj.getAttributeName(),
					aDWLVElementBObj.getColumnName(),
					aDWLVElementBObj.getFieldName(),
					aDWLVElementBObj.getXmlTagName(),					
					DWLFunctionUtils.getTimestampFromTimestampString(aDWLVElementBObj.getExpiryDate()),
					DWLFunctionUtils.getTimestampFromTimestampString(aDWLVElementBObj.getLastUpdateDate()),
					((aDWLVElementBObj.getResponseOrder() != null ? Short.decode(aDWLVElementBObj.getResponseOrder()) : aDWLVElementBObj.getResponseOrder())),
					aDWLVElementBObj.getElementAppName(),
					aDWLVElementBObj.getElementGroupName(),
					(aDWLVElementBObj.getDWLColumnType() != null ? new Long(aDWLVElementBObj.getDWLColumnType()) : aDWLVElementBObj.getDWLColumnType()),
				    (aDWLVElementBObj.getCardinalityType() != null ? new Long(aDWLVElementBObj.getCardinalityType()) : aDWLVElementBObj.getCardinalityType())};
			sql = "INSERT INTO V_ELEMENT (APPLICATION, GROUP_NAME, ELEMENT_NAME, ATTRIBUTE_NAME, COLUMN_NAME, FIELD_NAME, " +
				"XML_TAG_NAME, EXPIRY_DT, LAST_UPDATE_DT, RESPONSE_ORDER, ELEMENTAPPNAME, ELEMENTGROUPNAME, " +
				"DWLCOLUMN_TP_CD, CARDINALITY_TP_CD) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
			connection.update(sql, input);
			// Add the VElementAttribute 
			Vector vecDWLVElementAttrBObj = aDWLVElementBObj.getItemsDWLVElementAttrBObj();
			if (vecDWLVElementAttrBObj != null) {
				if (vecDWLVElementAttrBObj.size() > 0) {
					for (int i=0; i<vecDWLVElementAttrBObj.size(); i++) {
						// Each attribute takes the parent's key and status, so it is inserted
						// under the element that was just written. A null or empty vector adds no
						// attributes.
						DWLVElementAttributeBObj aDWLVElementAttrBObj = (DWLVElementAttributeBObj) vecDWLVElementAttrBObj.elementAt(i);
						aDWLVElementAttrBObj.setApplication(aDWLVElementBObj.getApplication());
						aDWLVElementAttrBObj.setGroupName(aDWLVElementBObj.getGroupName());
						aDWLVElementAttrBObj.setElementName(aDWLVElementBObj.getElementName());
						aDWLVElementAttrBObj.setStatus(aDWLVElementBObj.getStatus());
						addMetaElementAttribute(aDWLVElementAttrBObj);
					}
				}
			}
            postExecute(theDWLPrePostObject);
            aDWLVElementBObj.addRecord();
            aDWLVElementBObj.setStatus(status);
            
		} catch (SQLException sqle) {
			if (isDuplicateKeyException(sqle)){
				// The duplicate message names the three-part key, for example "APP1, GRP1, ELEM1",
				// followed by the business object's class name.
				String[] errParams = 
					new String[] {aDWLVElementBObj.getApplication() +", " + aDWLVElementBObj.getGroupName() + ", " +
						aDWLVElementBObj.getElementName() , aDWLVElementBObj.getClass().getName() };				
				DWLExceptionUtils.throwDWLDuplicateKeyException(
					new DWLDuplicateKeyException(
						buildDupThrowableMessage(errParams)), 
					status,
					9L,
					"1078",
					"DKERR",
					"12",
					aDWLVElementBObj.getControl(),
					errHandler);	
					} else {
						DWLExceptionUtils.throwDWLBaseException(
							sqle,
							new DWLInsertException(sqle.toString()),
							new DWLStatus(),
							9L,
							"1078",
							"INSERR",
							"10214",
							aDWLVElementBObj.getControl(),
							new String[] {}, //default to no parameters
							sqle.toString(),
							errHandler);
					} 
		} catch (DWLBaseException dwle) {
            DWLExceptionUtils.log(dwle);
            throw dwle;
      
		} catch (Exception e) {
			DWLExceptionUtils.throwDWLBaseException(
				e,
				new DWLInsertException(e.toString()),
				status,
				9L,
				"1078",
				"INSERR",
				"10214",
				aDWLVElementBObj.getControl(),
				new String[] {}, //default to no parameters
				e.toString(),
				errHandler);
		}	finally {
			// A close failure is swallowed so it cannot hide the original exception or the result.
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) { // suppress exception
			}
		}
		return aDWLVElementBObj;
	}

}
