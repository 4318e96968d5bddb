/*
 * Reads and writes the admin metadata tables (V_GROUP, V_ELEMENT, V_ELEMENTATTRIBUTE,
 * GROUPDWLTABLE, INQLVL, INQLVLGRP, INQLVLQUERY) with parameterised SQL, each call on its own
 * QueryConnection that is closed in finally. Each public method fills a DWLPrePostObject and calls
 * preExecute, which can skip the database work, and calls postExecute before each normal return.
 * Inserts stamp LAST_UPDATE_DT with the current time. Updates use that stamp as an optimistic
 * lock: they compare it with the before image and match the old value in the WHERE clause. Group
 * writes cascade to elements, inquiry levels and group tables, element writes cascade to
 * attributes, and inquiry level writes cascade to level groups and generated queries. Most reads
 * switch to the H_ history tables when the control holds inquire_as_of_date.
 */
package com.dalmeto.base.admin.services.metadata.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.errorhandling.interfaces.IDWLAdminErrorHandling;
import com.dalmeto.base.admin.services.metadata.interfaces.IDWLAdminMetadataComponent;
import com.dalmeto.base.db.DataManager;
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
import com.ibm.mdm.admin.ots.sql.OTSSQLBuilder;
import com.ibm.mdm.admin.ots.sql.OTSSQLBuilderHelper;
import com.ibm.mdm.admin.ots.sql.SQLGenException;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;
import com.ibm.mdm.common.codetype.obj.AttributeTypeBObj;
import com.ibm.mdm.common.codetype.obj.BusinessTransactionTypeBObj;
import com.ibm.mdm.common.codetype.obj.CardinalityTypeBObj;
import com.ibm.mdm.common.codetype.obj.CodeTypeBObj;
import com.ibm.mdm.common.codetype.obj.DWLColumnTypeBObj;
import com.ibm.mdm.common.codetype.obj.DWLTableTypeBObj;
import com.ibm.mdm.common.codetype.obj.InqLevelQueryTypeBObj;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.Vector;

public class DWLAdminMetadataComponent extends DWLAdminCommonComponent
		implements IDWLAdminMetadataComponent {
    public static final String copyright = "Licensed Materials -- Property of Northwind Labs\n"
        + "(c) Copyright Northwind Labs 2004, 2014\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";

    /**
     * Resource key of the duplicate-key message text that buildDupThrowableMessage resolves; that
     * method passes the same key as a string literal.
     */
    private static final String EXCEPTION_DUPLICATE_KEY = "Exception_Common_DuplicateKey";
  /**
   * Code-type lookup helper, fetched once per component instance from DWLClassFactory. It turns
   * stored type codes into display names (table, column, cardinality, attribute, business
   * transaction and inquiry-level query types) and maps an application name to its product type
   * code in getTpCdByName.
   */
  CodeTypeComponentHelper codeTypeCompHelper 
    = DWLClassFactory.getCodeTypeComponentHelper();
    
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
		// The status belongs to the caller's object. It is shared with pre- and post-processing
		// and set back on the object at the end, so errors recorded during the call return with
		// the object.
		DWLStatus status = aDWLVGroupBObj.getStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject(); // object to pass in and out of pre and post processors
		QueryConnection connection = null;
		DWLControl control = aDWLVGroupBObj.getControl();

		try {
			// Action category, transaction name and process level tell the pre- and
			// post-processing hooks which operation this is. The validation flag is true for every
			// write in this component and false for every read.
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(aDWLVGroupBObj);
			theDWLPrePostObject.setCurrentTransactionName("addMetaGroup_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject); // do prePostProcessing
			// If pre-processing asks to skip execution, no V_GROUP row is written and no children
			// are added. The object is still passed to postExecute and marked as added, so the
			// caller gets the same shape of result on both paths.
			if (theDWLPrePostObject.isSkipExecutionFlag() == true) {
				postExecute(theDWLPrePostObject);
				aDWLVGroupBObj.addRecord();
				aDWLVGroupBObj.setStatus(status);
				return aDWLVGroupBObj;
			}
			// The connection is taken only after the skip check, so the skip path never opens one
			// and the finally block sees null.
			connection = DataManager.getInstance().getQueryConnection();
			String sql;
			Object[] input;
			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
					.getCurrentSystemTime());
			// The insert time is stored on the object first and then read back through
			// getLastUpdateDate for the LAST_UPDATE_DT parameter. The row and the returned object
			// therefore carry the same stamp, which a later updateMetaGroup must match in its
			// WHERE clause.
			aDWLVGroupBObj.setLastUpdateDate(now);
			
			// The twelve values must follow the column list of the INSERT below one for one. The
			// expiry and last-update strings held on the object are turned back into Timestamps by
			// DWLFunctionUtils before binding.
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
			// The affected-row count is not checked on insert. A key clash shows up as an
			// exception and is handled in the catch blocks below.
			connection.update(sql, input);
            // Children are added only after the V_GROUP row is written, and each child first takes
            // this group's application and group name. A failure in any child stops the remaining
            // children and propagates out of this method.
            addVGroupChildBObj(aDWLVGroupBObj);
            postExecute(theDWLPrePostObject);
            // addRecord runs after postExecute on both the normal path and the skip path.
            aDWLVGroupBObj.addRecord();
            aDWLVGroupBObj.setStatus(status);
            
		} catch (SQLException sqle) {
			// A duplicate key, as judged by the inherited isDuplicateKeyException, is reported
			// with reason 12. Its message names "application, groupName" and the object's class.
			// Any other SQL failure is reported as an insert error with reason 10213 and the SQL
			// exception text.
			if (isDuplicateKeyException(sqle)){
				String[] errParams = 
					new String[] {aDWLVGroupBObj.getApplication() +", " + aDWLVGroupBObj.getGroupName() , aDWLVGroupBObj.getClass().getName() };				
				DWLExceptionUtils.throwDWLDuplicateKeyException(
					new DWLDuplicateKeyException(
						buildDupThrowableMessage(errParams)), 
					status,
					9L,
					DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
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
							DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
							"INSERR",
							"10213",
							aDWLVGroupBObj.getControl(),
							new String[] {}, //default to no parameters
							sqle.toString(),
							errHandler);
					} 
		} catch (DWLBaseException dwle) {
            // Errors already in the component's exception type, including those from the child
            // adds, are logged and rethrown unchanged rather than wrapped a second time.
            DWLExceptionUtils.log(dwle);
            throw dwle;
      
		} catch (Exception e) {
			// Non-SQL exceptions go through the same duplicate-key test and map to reason 12 or
			// insert reason 10213, as in the SQL branch.
			if (isDuplicateKeyException(e)) {
				String[] errParams =
					new String[] { aDWLVGroupBObj.getApplication() +", " + aDWLVGroupBObj.getGroupName() , aDWLVGroupBObj.getClass().getName()};
				DWLExceptionUtils.throwDWLDuplicateKeyException(
					new DWLDuplicateKeyException(
						buildDupThrowableMessage(errParams)),
					status,
					9L,
					DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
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
					DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
					"INSERR",
					"10213",
					aDWLVGroupBObj.getControl(),
					new String[] {}, //default to no parameters
					e.toString(),
					errHandler);
			}
		}	finally {
			// Errors from close are swallowed so they cannot replace the result or the exception
			// of the try block.
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) { // suppress exception
			}
		}
		// The success path falls through to here once finally has closed the connection, and
		// returns the object it was given, now marked as added.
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

			// A skip request bypasses the lock check, the database update and the child updates.
			// Only postExecute and updateRecord run.
			if (theDWLPrePostObject.isSkipExecutionFlag() == true) {
				postExecute(theDWLPrePostObject);
				aDWLVGroupBObj.updateRecord();
				aDWLVGroupBObj.setStatus(status);
				return aDWLVGroupBObj;
			}
			// Optimistic lock. When a before image was loaded, its LAST_UPDATE_DT must equal the
			// one on the incoming object. For example, a before image stamped 10:00:00.0 against
			// an incoming 10:00:00.5 fails with reason 13700 before any SQL runs. Without a before
			// image only the WHERE clause below guards the row.
			if ( aDWLVGroupBObj.BeforeImage() != null) { // Check optimistic lock
				Timestamp oldTimestamp = ((DWLVGroupBObj)aDWLVGroupBObj.BeforeImage()).getEObjVGroup().getLastUpdateDt();
				Timestamp currentDate = aDWLVGroupBObj.getEObjVGroup().getLastUpdateDt();
				if(!oldTimestamp.equals(currentDate)){
					DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), 
							status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "UPDERR",  "13700",
							control, new String[]{}, "", errHandler);
				}
			}
			// When pre-processing flags the object as redundant, the V_GROUP update is skipped,
			// but the children are still processed below.
			if(!theDWLPrePostObject.isRedundantObject()){
				connection = DataManager.getInstance().getQueryConnection();
				String sql;
				Object[] input;
				Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
						.getCurrentSystemTime());
				// The first twelve values feed the SET list and the last three feed the WHERE
				// clause. LAST_UPDATE_DT is set to now, while the match uses the stamp the caller
				// read, so a row changed by someone else since it was read matches nothing.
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
				// The key columns APPLICATION and GROUP_NAME appear in the SET list too. They
				// receive the same values the WHERE clause matches on, so the row keeps its key.
				sql = "UPDATE V_GROUP SET APPLICATION = ?, GROUP_NAME = ?,"+
						" OBJECT_NAME = ?, TABLE_NAME = ?, FORM_NAME = ?,"+
						" XML_TAG_NAME = ?, EXPIRY_DT = ?, LAST_UPDATE_DT = ?, SORTBY = ? ," +
						" CODE_TYPE_IND = ? ," +
						" ALIAS_NAME= ?, PARENT_GRP_NAME = ?" +
						" WHERE APPLICATION = ? AND GROUP_NAME = ?" +
						" AND LAST_UPDATE_DT = ?";
				// Zero rows means either the key or the stored timestamp did not match.
				// Post-processing still runs and the object is marked updated before the failure
				// is reported with reason 13514.
				int updateInt = connection.update(sql, input);
				if (updateInt == 0) {
					postExecute(theDWLPrePostObject);
					aDWLVGroupBObj.updateRecord();
					DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(), 
						status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "UPDERR",  "13514",
						aDWLVGroupBObj.getControl(), new String[]{}, "", errHandler);
				}
				// The new stamp is copied to the object only after a successful update, so the
				// returned object can serve as the lock value for a following update.
				aDWLVGroupBObj.setLastUpdateDate(now);
			}

			// Child elements, inquiry levels and group tables are added or updated even when the
			// group row itself was redundant.
			updateVGroupChildBObj(aDWLVGroupBObj);
			postExecute(theDWLPrePostObject);
			aDWLVGroupBObj.updateRecord();
			aDWLVGroupBObj.setStatus(status);
		} catch (DWLBaseException dwle) {
            DWLExceptionUtils.log(dwle);
            throw dwle;
                
		} catch (Exception e) {
			// Any exception that is not already a DWLBaseException becomes an update error with
			// reason 10224. There is no separate SQLException branch here, so duplicate keys on
			// update get the same reason as any other failure.
			DWLExceptionUtils.throwDWLBaseException(e,
					new DWLUpdateException(e.toString()), status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, 
					"UPDERR",
					"10224", aDWLVGroupBObj.getControl(), new String[] {},
					e.toString(), errHandler);
		} finally {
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
			// As in addMetaGroup, a skip request writes nothing and adds no attributes, yet still
			// marks the object as added.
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
			// The stamp is set on the object and read back for the insert, so the row and the
			// object agree on the lock value.
			aDWLVElementBObj.setLastUpdateDate(now);
			
			// RESPONSE_ORDER is decoded with Short.decode and the two type codes are parsed as
			// Long; each is left null when absent. A value such as "0x10" decodes to 16, while a
			// non-numeric or out-of-range string (above 32767 for Short) throws
			// NumberFormatException. That exception ends in the generic insert error 10214.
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
			// The fourteen placeholders line up with the fourteen values bound in input.
			sql = "INSERT INTO V_ELEMENT (APPLICATION, GROUP_NAME, ELEMENT_NAME, ATTRIBUTE_NAME, COLUMN_NAME, FIELD_NAME, " +
				"XML_TAG_NAME, EXPIRY_DT, LAST_UPDATE_DT, RESPONSE_ORDER, ELEMENTAPPNAME, ELEMENTGROUPNAME, " +
				"DWLCOLUMN_TP_CD, CARDINALITY_TP_CD) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
			connection.update(sql, input);
			// Add the VElementAttribute 
			Vector vecDWLVElementAttrBObj = aDWLVElementBObj.getItemsDWLVElementAttrBObj();
			// Each attribute item inherits this element's full key and status before it is
			// inserted, so callers need not fill in application, group or element name on the
			// items.
			if (vecDWLVElementAttrBObj != null) {
				if (vecDWLVElementAttrBObj.size() > 0) {
					for (int i=0; i<vecDWLVElementAttrBObj.size(); i++) {
						DWLVElementAttributeBObj aDWLVElementAttrBObj = (DWLVElementAttributeBObj) vecDWLVElementAttrBObj.elementAt(i);
						aDWLVElementAttrBObj.setApplication(aDWLVElementBObj.getApplication());
						aDWLVElementAttrBObj.setGroupName(aDWLVElementBObj.getGroupName());
						aDWLVElementAttrBObj.setElementName(aDWLVElementBObj.getElementName());
						aDWLVElementAttrBObj.setStatus(aDWLVElementBObj.getStatus());
						// Each attribute insert opens and closes its own connection. Its
						// duplicate-key handling, including any retry, happens inside
						// addMetaElementAttribute.
						addMetaElementAttribute(aDWLVElementAttrBObj);
					}
				}
			}
            postExecute(theDWLPrePostObject);
            aDWLVElementBObj.addRecord();
            aDWLVElementBObj.setStatus(status);
            
		} catch (SQLException sqle) {
			// The duplicate message names the full element key "application, groupName,
			// elementName" and the class.
			if (isDuplicateKeyException(sqle)){
				String[] errParams = 
					new String[] {aDWLVElementBObj.getApplication() +", " + aDWLVElementBObj.getGroupName() + ", " +
						aDWLVElementBObj.getElementName() , aDWLVElementBObj.getClass().getName() };				
				DWLExceptionUtils.throwDWLDuplicateKeyException(
					new DWLDuplicateKeyException(
						buildDupThrowableMessage(errParams)), 
					status,
					9L,
					DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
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
							DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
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
			// A non-SQL exception is not tested for a duplicate key here. It always maps to insert
			// reason 10214.
			DWLExceptionUtils.throwDWLBaseException(
				e,
				new DWLInsertException(e.toString()),
				status,
				9L,
				DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
				"INSERR",
				"10214",
				aDWLVElementBObj.getControl(),
				new String[] {}, //default to no parameters
				e.toString(),
				errHandler);
		}	finally {
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) { // suppress exception
			}
		}
		return aDWLVElementBObj;
	}

	/**
	 * The updateMetaElement method updates a Metadata element.
	 * 
	 * @return DWLVElementBObj - The business object object used to update the
	 *         fields
	 */
	@Override
	public DWLVElementBObj updateMetaElement(DWLVElementBObj aDWLVElementBObj) throws DWLBaseException {
		// Status, control and the pre/post object follow the same setup as the other writes. The
		// status comes from the incoming element and returns on it.
		DWLStatus status = aDWLVElementBObj.getStatus();

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		QueryConnection connection = null;
		DWLControl control = aDWLVElementBObj.getControl();
		try {
		
			//Set the DWLPrePostObject values
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(aDWLVElementBObj);
			theDWLPrePostObject.setCurrentTransactionName("updateMetaElement_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			//Call the preExecute method
			preExecute(theDWLPrePostObject);
			
			// A skip request bypasses the lock check, the V_ELEMENT update and all attribute
			// processing.
			if(theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				aDWLVElementBObj.updateRecord();
				aDWLVElementBObj.setStatus(status);
				return aDWLVElementBObj;
			}
            
            //***************Optimistic Locking**************
            //Reconcile the timestamps for optimistic locking
            if(aDWLVElementBObj.BeforeImage() != null) {
                // Optimistic lock against the before image, as in updateMetaGroup. A stamp
                // mismatch is reported with reason 13700 before any connection is opened.
                Timestamp oldTimestamp = ((DWLVElementBObj) aDWLVElementBObj.BeforeImage()).getEObjVElement().getLastUpdateDt();
                Timestamp currentTimestamp = aDWLVElementBObj.getEObjVElement().getLastUpdateDt();
                
                if( ! oldTimestamp.equals(currentTimestamp)) {
                    //Throw an exception 
                    //The record was obsolete
                    DWLExceptionUtils.throwDWLBaseException(null,
                                                            new DWLUpdateException(),
                                                            status,
                                                            9L,
                                                            DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
                                                            "UPDERR",
                                                            "13700",
                                                            control,
                                                            new String[]{},
                                                            "",
                                                            errHandler);
                }
            }
            //***************Optimistic Locking**************

			if (!theDWLPrePostObject.isRedundantObject()){//redundancy
				// Only a non-redundant element opens a connection and updates V_ELEMENT. A
				// redundant one goes straight to attribute reconciliation.
				connection = DataManager.getInstance().getQueryConnection();
				Timestamp tsNow = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());

				// There are eighteen values: fourteen for the SET list, then application, group
				// name, element name and the caller's old stamp for the WHERE clause. Response
				// order and the two type codes are decoded with the same rules as in
				// addMetaElement.
				Object[] inputs = {aDWLVElementBObj.getApplication(),
								   aDWLVElementBObj.getGroupName(),
								   aDWLVElementBObj.getElementName(),
								   aDWLVElementBObj.getAttributeName(),
								   aDWLVElementBObj.getColumnName(),
								   aDWLVElementBObj.getFieldName(),
								   aDWLVElementBObj.getXmlTagName(),
								   DWLFunctionUtils.getTimestampFromTimestampString(aDWLVElementBObj.getExpiryDate()),
				                   tsNow,
				                   (aDWLVElementBObj.getResponseOrder() != null)
	                                ? Short.decode(aDWLVElementBObj.getResponseOrder())
    	                            : aDWLVElementBObj.getResponseOrder(),
				                   aDWLVElementBObj.getElementAppName(),
				                   aDWLVElementBObj.getElementGroupName(),
				                   
                                   (aDWLVElementBObj.getDWLColumnType() != null)
                                    ? new Long(aDWLVElementBObj.getDWLColumnType())
                                    : aDWLVElementBObj.getDWLColumnType(),
                                   
                                   (aDWLVElementBObj.getCardinalityType() != null)
                                    ? new Long(aDWLVElementBObj.getCardinalityType())
                                    : aDWLVElementBObj.getCardinalityType(),

								   aDWLVElementBObj.getApplication(),
								   aDWLVElementBObj.getGroupName(),
								   aDWLVElementBObj.getElementName(),
								   
								    DWLFunctionUtils.getTimestampFromTimestampString(aDWLVElementBObj.getLastUpdateDate())
                                 };

				// The key columns are also set, to the same values the WHERE clause matches, so an
				// element cannot be renamed through this update.
				String theSQLString = "UPDATE V_ELEMENT "
										+ "SET APPLICATION = ?, "
										+ "GROUP_NAME = ?, "
										+ "ELEMENT_NAME = ?, "
										+ "ATTRIBUTE_NAME = ?, "
										+ "COLUMN_NAME = ?, "
										+ "FIELD_NAME = ?, "
										+ "XML_TAG_NAME = ?, "
										+ "EXPIRY_DT = ?, "
										+ "LAST_UPDATE_DT = ?, "
										+ "RESPONSE_ORDER = ? "
										+ ", "
										+ "ELEMENTAPPNAME = ?, "
										+ "ELEMENTGROUPNAME = ?, "
										+ "DWLCOLUMN_TP_CD = ?, "
										+ "CARDINALITY_TP_CD = ? "
										+ "WHERE "
										+ "APPLICATION = ? AND "
										+ "GROUP_NAME = ? AND "
										+ "ELEMENT_NAME = ? AND "
										+ "LAST_UPDATE_DT = ?";

				int updateInt = connection.update(theSQLString, inputs);
				// No row matched the key and the old stamp. postExecute and updateRecord still run
				// before the failure is reported with reason 13514.
				if (updateInt == 0){
					postExecute(theDWLPrePostObject);
					
					aDWLVElementBObj.updateRecord();
					DWLExceptionUtils.throwDWLBaseException(null,
															new DWLUpdateException(),
															status,
													  		9L,
													  		DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
													  		"UPDERR",
													  		"13514",
													  		control,
															new String[]{},
															"",
															errHandler);
				}
				// The new stamp is stored on the object only after the update succeeded.
				aDWLVElementBObj.setLastUpdateDate(tsNow);
			}//redundancy

			// Attribute items are reconciled one by one. Each gets the element's status, and its
			// own key and id decide whether it is inserted, updated or rejected.
			Vector vecDWLVElementAttrBObj = aDWLVElementBObj.getItemsDWLVElementAttrBObj();
			if (vecDWLVElementAttrBObj != null && vecDWLVElementAttrBObj.size() > 0){
				for (int i=0;i<vecDWLVElementAttrBObj.size();++i){
					DWLVElementAttributeBObj aDWLVElementAttrBObj = (DWLVElementAttributeBObj)vecDWLVElementAttrBObj.elementAt(i);
					String id = aDWLVElementAttrBObj.getVElementAttrId();
					String application = aDWLVElementAttrBObj.getApplication();
					String groupName = aDWLVElementAttrBObj.getGroupName();
					String elementName = aDWLVElementAttrBObj.getElementName();
					aDWLVElementAttrBObj.setStatus ( aDWLVElementBObj.getStatus() );

					// An item that already names a full key is accepted only if that key equals
					// this element's key. It is then updated when it has a non-blank id and
					// inserted otherwise. For example, element (APP, GRP, E1) with an item keyed
					// (APP, GRP, E2) is rejected with reason 10225.
					if (application != null && ! application.trim().equals("")
						&& groupName != null && ! groupName.trim().equals("")
						&& elementName != null && ! elementName.trim().equals("")){
						//check if related to the same element
						if ( application.equals(aDWLVElementBObj.getApplication()) && groupName.equals(aDWLVElementBObj.getGroupName()) && elementName.equals(aDWLVElementBObj.getElementName()) ){
							if (id != null && ! id.trim().equals("")){
								updateMetaElementAttribute(aDWLVElementAttrBObj);
							}
							else{
								addMetaElementAttribute(aDWLVElementAttrBObj);
							}
						}
						else{
							//the attribute belongs to a different element
							DWLExceptionUtils.throwDWLBaseException(null,
																	new DWLUpdateException(),
																	status,
															  		9L,
															  		DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
															  		"UPDERR",
															  		"10225",
															  		control,
																	new String[]{},
																	"",
																	errHandler);
						}
					}
					else{
						// An item with any part of its key blank is adopted. It takes this
						// element's key, then it is updated if it has a non-blank id and inserted
						// if not.
						aDWLVElementAttrBObj.setApplication(aDWLVElementBObj.getApplication());
						aDWLVElementAttrBObj.setGroupName(aDWLVElementBObj.getGroupName());
						aDWLVElementAttrBObj.setElementName(aDWLVElementBObj.getElementName());
						if (id != null && ! id.trim().equals("")){
							//update Related Attribute
							updateMetaElementAttribute(aDWLVElementAttrBObj);
						}
						else{
							//add Related Attribute
							addMetaElementAttribute(aDWLVElementAttrBObj);
						}
					}
				}
			}


            //Call the postExecute method
            postExecute(theDWLPrePostObject);
            aDWLVElementBObj.updateRecord();
			//set the status object and return the object
			aDWLVElementBObj.setStatus(status);
			// Unlike the group methods, the success path returns from inside the try block.
			return aDWLVElementBObj;
		}//End Try
		catch (DWLBaseException dwlBEx){
			DWLExceptionUtils.log(dwlBEx);
			throw dwlBEx;
		}
		catch (Exception ex){
			// Errors that are not DWLBaseException map to update reason 10225, the same reason
			// used for an attribute that belongs to another element.
			DWLExceptionUtils.throwDWLBaseException(ex,
				new DWLUpdateException(ex.toString()),
				status,
				9L,
				DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
				"UPDERR",
				"10225",
				aDWLVElementBObj.getControl(),
				new String[] {},
				ex.toString(),
				errHandler);
		} finally {
			try {
				if (connection != null) {
					connection.close();
				}
			} catch(Exception e) {

			}
		}
		return aDWLVElementBObj;
	}

	
	/**
	* This method is used to add metadata for an element
	* @param aDWLVElementAttributeBObj 
	* @return aDWLVElementAttributeBObj
	*/
	@Override
	public DWLVElementAttributeBObj addMetaElementAttribute(DWLVElementAttributeBObj aDWLVElementAttributeBObj) throws DWLBaseException{
		DWLStatus status = aDWLVElementAttributeBObj.getStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		QueryConnection connection = null;
        DWLControl control = aDWLVElementAttributeBObj.getControl();
        String strPluggableID = null; // supplied ID, consulted by the duplicate-key retry
        
		try{
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(aDWLVElementAttributeBObj);
			theDWLPrePostObject.setCurrentTransactionName("addMetaElementAttribute_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);
			// A skip request returns without an id being chosen or any row written.
			if(theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				aDWLVElementAttributeBObj.addRecord();
				aDWLVElementAttributeBObj.setStatus(status);
				return aDWLVElementAttributeBObj;
			}						
			
			connection = DataManager.getInstance().getQueryConnection();
			Timestamp tsNow = Timestamp.valueOf (DWLDateTimeUtilities.getCurrentSystemTime());

			// The stamp is stored on the object and read back as the LAST_UPDATE_DT parameter.
			aDWLVElementAttributeBObj.setLastUpdateDate( tsNow );
		
			//use the supplied ID if there is one, otherwise generate a new one
			strPluggableID = getSuppliedIdPKFromBObj(aDWLVElementAttributeBObj);
			// A caller-supplied primary key wins; otherwise DWLIDFactory generates a Long id.
			// strPluggableID stays null in the generated case, so the duplicate-key handler below
			// can tell a generated id from a supplied one.
			if(strPluggableID != null && strPluggableID.length() > 0){
				aDWLVElementAttributeBObj.setVElementAttrId(strPluggableID);
			} else {				
				DWLIDFactory idFactory = new DWLIDFactory();
				Long lId = (Long) idFactory.generateID(aDWLVElementAttributeBObj.getControl());
				aDWLVElementAttributeBObj.setVElementAttrId(lId.toString());
				strPluggableID = null;   													
			}

			// Both the id and ATTRIBUTE_TP_CD are parsed as Long. A missing or non-numeric
			// attribute type throws NumberFormatException before the insert and ends as insert
			// error 13701.
			Object[] inputs = {new Long(aDWLVElementAttributeBObj.getVElementAttrId()),
																   new Long(aDWLVElementAttributeBObj.getAttributeType()),
																   aDWLVElementAttributeBObj.getApplication(),
																   aDWLVElementAttributeBObj.getGroupName(),
																   aDWLVElementAttributeBObj.getElementName(),
																   DWLFunctionUtils.getTimestampFromTimestampString(aDWLVElementAttributeBObj.getExpiryDate()),
																   DWLFunctionUtils.getTimestampFromTimestampString(aDWLVElementAttributeBObj.getLastUpdateDate())
                                                                  };

			String theSQLString = "INSERT INTO V_ELEMENTATTRIBUTE ("
								  + "V_ELEMENT_ATTRB_ID, "
								  + "ATTRIBUTE_TP_CD, "
								  + "APPLICATION, "
								  + "GROUP_NAME, "
								  + "ELEMENT_NAME, "
								  + "EXPIRY_DT, "
								  + "LAST_UPDATE_DT"
								  + ") VALUES (?, ?, ?, ?, ?, ?, ?)";

		    // The affected-row count is not checked. A clash is left to the SQLException branch.
		    connection.update(theSQLString, inputs);
			
			//Call the postExecute method
			postExecute(theDWLPrePostObject);
			aDWLVElementAttributeBObj.addRecord();
			aDWLVElementAttributeBObj.setStatus(status);
			return aDWLVElementAttributeBObj;
		}//End Try
        catch (SQLException sqlEx) {
			// On a duplicate key, doDuplicatedKeyRetry decides from strPluggableID and the control
			// whether to try again. The retry is a recursive call that runs the whole add again,
			// including pre-processing and the choice of id, and its result replaces the object
			// returned below.
			if (isDuplicateKeyException(sqlEx) && DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, aDWLVElementAttributeBObj.getControl())){
				aDWLVElementAttributeBObj = addMetaElementAttribute(aDWLVElementAttributeBObj);
			} else {
				if (isDuplicateKeyException(sqlEx)) {
					DWLExceptionUtils.log(sqlEx);
					// When no retry is made, the duplicate is logged and the message names the
					// attribute id and the class.
					String[] keys = {aDWLVElementAttributeBObj.getVElementAttrId(), aDWLVElementAttributeBObj.getClass().getName()};
					DWLExceptionUtils.throwDWLDuplicateKeyException(
		        			new DWLDuplicateKeyException(buildDupThrowableMessage(keys)),
		        			status,
		        			9L,
		        			DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
		        			"DKERR",
		        			"12",
							aDWLVElementAttributeBObj.getControl(),
							errHandler);
				} else {
					// Other SQL failures are reported with a fresh status as insert reason 13701.
					DWLExceptionUtils.throwDWLBaseException(sqlEx,
						new DWLInsertException(sqlEx.toString()),
						new DWLStatus(),
						9L,
						DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
						"INSERR",
						"13701", 
						aDWLVElementAttributeBObj.getControl(),
						new String[]{},
						sqlEx.toString(),
						errHandler);
				}
			}
		}	//End SQL Exception
		catch (DWLBaseException dwlBEx){
			DWLExceptionUtils.log(dwlBEx);
			throw dwlBEx;
		}
		catch (Exception ex){
			// Non-SQL exceptions also map to insert reason 13701, but they keep the caller's
			// status.
			DWLExceptionUtils.throwDWLBaseException(ex,
			new DWLInsertException(ex.toString()),
			status,
			9L,
			DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
			"INSERR",
			"13701",
			aDWLVElementAttributeBObj.getControl(),
			new String[] {}, //String array to hold error parameters
			ex.toString(),
			errHandler); 	 //ErrorHandler object for exception chaining
		}
		finally{
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) {
			}
		}
		// After a successful retry in the SQLException branch, this returns the object produced by
		// the recursive call.
		return aDWLVElementAttributeBObj;
	}
	
    /**
     * Resolves the localized duplicate-key text from the common utilities bundle under the
     * AdminServices group, filling its placeholders from s. Every caller passes a key description
     * followed by the class name.
     */
    private String buildDupThrowableMessage(String[] s) {    	
        return ResourceBundleHelper.resolve("com.ibm.common.globalization.nl.CommonUtilitiesStrings",
        		                            "AdminServices",
        		                            "Exception_Common_DuplicateKey",
        		                            s);
    }

	/**
	 * This method updates a metadata element attribute
	 * 
	 * @param aDWLVElementAttributeBObj
	 * @return aDWLVElementAttributeBObj
	 */
	@Override
	public DWLVElementAttributeBObj updateMetaElementAttribute(DWLVElementAttributeBObj aDWLVElementAttributeBObj) throws DWLBaseException{
		DWLStatus status = aDWLVElementAttributeBObj.getStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		QueryConnection query = null;
        DWLControl control = aDWLVElementAttributeBObj.getControl();
        
		try{
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(aDWLVElementAttributeBObj);
			theDWLPrePostObject.setCurrentTransactionName("updateMetaElement_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);

			// Here a redundant attribute returns at once, with no lock check and no update. The
			// group and element updates handle redundancy differently: they skip only their own
			// row.
			if(theDWLPrePostObject.isSkipExecutionFlag() || theDWLPrePostObject.isRedundantObject()) {
				postExecute(theDWLPrePostObject);
				aDWLVElementAttributeBObj.updateRecord();
				aDWLVElementAttributeBObj.setStatus(status);
				return aDWLVElementAttributeBObj;
			}						
			
            //***************Optimistic Locking**************
            //Reconcile the timestamps for optimistic locking
            if(aDWLVElementAttributeBObj.BeforeImage() != null) {
                // Optimistic lock against the before image. A mismatch is reported with reason
                // 13700 before a connection is opened.
                Timestamp oldTimestamp = ((DWLVElementAttributeBObj) aDWLVElementAttributeBObj.BeforeImage()).getEObjVElementAttribute().getLastUpdateDt();
                Timestamp currentTimestamp = aDWLVElementAttributeBObj.getEObjVElementAttribute().getLastUpdateDt();
                
                if( ! oldTimestamp.equals(currentTimestamp)) {
                    //Throw an exception 
                    //The record was obsolete
                    DWLExceptionUtils.throwDWLBaseException(null,
                                                            new DWLUpdateException(),
                                                            status,
                                                            9L,
                                                            DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
                                                            "UPDERR",
                                                            "13700",
                                                            control,
                                                            new String[]{},
                                                            "",
                                                            errHandler);
                }
            }
            //***************Optimistic Locking**************

			query = DataManager.getInstance().getQueryConnection();
			Timestamp tsNow = Timestamp.valueOf (DWLDateTimeUtilities.getCurrentSystemTime());

			// There are nine values: seven for the SET list, then the id and the caller's old
			// stamp for the WHERE clause. The id is parsed with new Long, so a blank or
			// non-numeric id fails here before any SQL runs.
			Object[] inputs = {
								   new Long(aDWLVElementAttributeBObj.getVElementAttrId()),
								   new Long(aDWLVElementAttributeBObj.getAttributeType()),
								   aDWLVElementAttributeBObj.getApplication(),
																   aDWLVElementAttributeBObj.getGroupName(),
																   aDWLVElementAttributeBObj.getElementName(),
																   DWLFunctionUtils.getTimestampFromTimestampString(aDWLVElementAttributeBObj.getExpiryDate()),
																   tsNow,
																   new Long(aDWLVElementAttributeBObj.getVElementAttrId()),
																   DWLFunctionUtils.getTimestampFromTimestampString(aDWLVElementAttributeBObj.getLastUpdateDate())
                                                                  };

			// V_ELEMENT_ATTRB_ID is set to the value it is matched on, so the row keeps its id.
			String theSQLString = "UPDATE V_ELEMENTATTRIBUTE SET "
									+ "V_ELEMENT_ATTRB_ID = ?, "
									+ "ATTRIBUTE_TP_CD = ?, "
									+ "APPLICATION = ?, "
									+ "GROUP_NAME = ?, "
									+ "ELEMENT_NAME = ?, "
									+ "EXPIRY_DT = ?, "
									+ "LAST_UPDATE_DT = ? "
									+ "WHERE "
									+ "V_ELEMENT_ATTRB_ID = ? "
									+ "AND "
									+ "LAST_UPDATE_DT = ?";

			int updateInt = query.update(theSQLString, inputs);
		
			// Zero rows means the id is unknown or the row changed since it was read. postExecute
			// and updateRecord run before reason 13514 is reported.
			if (updateInt == 0){
				//Call the postExecute method
				postExecute(theDWLPrePostObject);
				aDWLVElementAttributeBObj.updateRecord();
				DWLExceptionUtils.throwDWLBaseException(null,
														new DWLUpdateException(),
														status,
												  		9L,
												  		DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
												  		"UPDERR",
												  		"13514",
												  		aDWLVElementAttributeBObj.getControl(),
														new String[]{},
														"",
														errHandler);
			}
			// The new stamp is stored only after a successful update, so the returned object is
			// ready for the next lock check.
			aDWLVElementAttributeBObj.setLastUpdateDate( tsNow );			
			//Call the postExecute method
			postExecute(theDWLPrePostObject);			
			aDWLVElementAttributeBObj.updateRecord();
			aDWLVElementAttributeBObj.setStatus ( status );

			return aDWLVElementAttributeBObj;
		}//End Try
		catch (DWLBaseException dwlBEx){
			DWLExceptionUtils.log(dwlBEx);
			throw dwlBEx;
		}
		catch (Exception ex){
			
			// Other failures become update reason 13703. Only the exception message is carried
			// into the new exception, and the detail text passed on is empty.
			DWLExceptionUtils.throwDWLBaseException(ex,
				new DWLUpdateException(ex.getMessage()),
				status,
				9L,
				DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
				"UPDERR",
				"13703", 
				control,
				new String[]{},
				"",
				errHandler);
		}finally{
			try {
				if (query != null) {
					query.close();
				}
			} catch (Exception ex) {
			}

		}
		return aDWLVElementAttributeBObj;
	}

	

	
	/**
	 * This method retrieves the Metadata for the groupName passed in.
	 * 
	 * @param application
	 * @param groupName
	 * @param filter
	 * @param inquiryLevel
	 * @param control
	 * @return DWLVGroupBObj
	 * @throws DWLBaseException basic DWL Exception object 
	 */
	public DWLVGroupBObj getMetaGroup(String application, String groupName, String filter, String inquiryLevel, DWLControl control)
		throws DWLBaseException {

		Vector vecVGroup = null;
		DWLStatus status = new DWLStatus();
		QueryConnection query = null;

		// Perform all validation that requires only input DTO
		if (isEmpty(application) || isEmpty(groupName)) {
			StringBuffer err = new StringBuffer();
			err.append("Application: ").append(application).append(", GroupName: ").append(groupName);
			// Can't read without an input, Fatal exception and no recovery
			DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "10202", control, new String[] { err.toString()},
				err.toString(), errHandler);
		}

		// Sanity check on inqLevel
		validateInquiryLevel(inquiryLevel, Integer.valueOf("0"), Integer.valueOf("3"), control, status, "1078", null);

		// If validation failed, throw immediately with status object
		if (status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9L) {
			// The read exception is thrown only when the status holds errors and its status value
			// is 9. The status is attached so the caller sees every collected reason. Inquiry
			// levels 0 to 3 are accepted here.
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		
		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getVGroup_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			// Pre-processing receives the inquiry parameters in the order group name, application,
			// filter, inquiry level.
			theDWLPrePostObject.setInquiryParams(new String[] {groupName, application, filter, inquiryLevel});
			
			preExecute(theDWLPrePostObject);
			
			// On skip, the method returns whatever object pre-processing placed in the
			// DWLPrePostObject, which may be null.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (DWLVGroupBObj)theDWLPrePostObject.getCurrentObject();
			}
			query = DataManager.getInstance().getQueryConnection();
			String sql = null;
			ResultSet rs = null;
			Object[] input = null;

			Timestamp tsAsOfDate = null;
			// A non-blank inquire_as_of_date in the control switches the query to the H_V_GROUP
			// history table and ignores the filter. Otherwise the filter chooses among current
			// V_GROUP rows.
			String asOfDate = (String) control.get("inquire_as_of_date");
			if (StringUtils.isNonBlank(asOfDate)) {
				// The as-of string is converted to a Timestamp by the inherited getPITHistoryDate,
				// which is handed the status and control.
				tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, control);
				sql = "SELECT A.H_APPLICATION AS H_APPLICATION," 
					+"A.H_GROUP_NAME AS H_GROUP_NAME, " 
					+"A.H_ACTION_CODE AS H_ACTION_CODE, "
					+"A.H_CREATED_BY AS H_CREATED_BY, "
					+"A.H_CREATE_DT AS H_CREATE_DT, "
					+"A.H_END_DT AS H_END_DT,"
					+"A.GROUP_NAME, " 
					+"A.APPLICATION, "
					+"A.OBJECT_NAME, "
					+"A.TABLE_NAME, " 
					+ "A.FORM_NAME, " 
					+ "A.XML_TAG_NAME, " 
					+ "A.EXPIRY_DT, " 
					+ "A.LAST_UPDATE_DT, " 
					+ "A.SORTBY, " 
					+ "A.CODE_TYPE_IND, "
					+ "A.ALIAS_NAME, " 
					+ "A.PARENT_GRP_NAME " 
					+ "FROM H_V_GROUP A " 
					+ "WHERE A.GROUP_NAME = ? " 
					+ "AND A.APPLICATION = ? "
					+ "AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT " 
					+ "OR (? >= A.LAST_UPDATE_DT " + "AND A.H_END_DT IS NULL))";
				// The as-of time is bound twice. It must fall between LAST_UPDATE_DT and H_END_DT
				// of a closed history row, or lie on or after LAST_UPDATE_DT of the open row whose
				// H_END_DT is null. For example, with rows valid 01:00 to 05:00 and from 05:00
				// open, as-of 03:00 picks the first row and 07:00 the second. Exactly 05:00
				// matches both, and only the first row returned is used.
				input = new Object[4];
				input[0] = groupName;
				input[1] = application;
				input[2] = tsAsOfDate;
				input[3] = tsAsOfDate;
			} else if (filter.equals("ACTIVE")) {
				// ACTIVE keeps rows whose expiry is later than now or unset. The filter must not
				// be null whenever no as-of date is given, since equals is called on it.
				input = new Object[3];
				input[0] = groupName;
				input[1] = application;
				input[2] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
				sql = "SELECT GROUP_NAME, APPLICATION, OBJECT_NAME, TABLE_NAME, "
					+ "FORM_NAME, XML_TAG_NAME, EXPIRY_DT, LAST_UPDATE_DT, "
					+ "SORTBY, CODE_TYPE_IND, ALIAS_NAME, PARENT_GRP_NAME "
					+ "FROM V_GROUP WHERE GROUP_NAME = ? " 
					+ "AND APPLICATION = ? "
					+ "AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)";
			} else if (filter.equals("INACTIVE")) {
				// INACTIVE keeps only rows already expired. A row expiring exactly at the bound
				// time is in neither the ACTIVE nor the INACTIVE result.
				input = new Object[3];
				input[0] = groupName;
				input[1] = application;
				input[2] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
				sql = "SELECT GROUP_NAME, APPLICATION, OBJECT_NAME, TABLE_NAME, " 
					+ "FORM_NAME, XML_TAG_NAME, EXPIRY_DT, LAST_UPDATE_DT, "
					+ "SORTBY, CODE_TYPE_IND, ALIAS_NAME, PARENT_GRP_NAME "
					+ "FROM V_GROUP WHERE GROUP_NAME = ? " 
					+ "AND APPLICATION = ? "
					+ "AND EXPIRY_DT < ?";
			} else {
				// Any other filter value, such as ALL, applies no expiry test.
				input = new Object[2];
				input[0] = groupName;
				input[1] = application;
				sql = "SELECT GROUP_NAME, APPLICATION, OBJECT_NAME, TABLE_NAME, "
					+ "FORM_NAME, XML_TAG_NAME, EXPIRY_DT, LAST_UPDATE_DT, "
					+ "SORTBY, CODE_TYPE_IND, ALIAS_NAME, PARENT_GRP_NAME "
					+ "FROM V_GROUP WHERE GROUP_NAME = ? " 
					+ "AND APPLICATION = ?";
			}
			rs = query.queryResults(sql, input);
			DWLVGroupResultSetProcessor processor = new DWLVGroupResultSetProcessor();
			vecVGroup = processor.getObjectFromResultSet(rs);
			// With no matching row, the method runs postExecute and returns the object, if any,
			// that the DWLPrePostObject then holds.
			if (vecVGroup.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (DWLVGroupBObj)theDWLPrePostObject.getCurrentObject();
			}
			//retrieve group table type information.
			DWLVGroupBObj aDWLVGroupBObj = (DWLVGroupBObj) vecVGroup.elementAt(0);
			// Only the first returned row is enriched. Group tables are attached at every level,
			// including 0.
			int iLevel = Integer.parseInt(inquiryLevel);
			Vector vecGroupTable = getAllGroupTables(aDWLVGroupBObj.getApplication(),aDWLVGroupBObj.getGroupName(),control);
			if (vecGroupTable != null) {
				aDWLVGroupBObj.getItemsDWLGroupTableBObj().addAll(vecGroupTable);
			}
			//retrieve the metadata element information.
			if (iLevel > 0) {
				int elementInquiryLevel;
				// Elements are read one level shallower, capped at 1. Group level 1 gives elements
				// at level 0; levels 2 and 3 both give level 1, which also loads the elements'
				// attributes.
				if (iLevel <= 2) {
					elementInquiryLevel = iLevel - 1;
				} else {
					elementInquiryLevel = 1;
				}
				Vector vecDWLVElementBObj = getAllMetaElements(aDWLVGroupBObj.getApplication(), aDWLVGroupBObj.getGroupName(),
					filter, new StringBuilder(String.valueOf(elementInquiryLevel)).toString(), control);
				if (vecDWLVElementBObj != null && vecDWLVElementBObj.size()> 0) {
					aDWLVGroupBObj.getItemsDWLVElementBObj().addAll(vecDWLVElementBObj);
				}
			
			//retrieve inquiry level information.
			if (iLevel >= 3) {
				// Inquiry levels, each with its level groups, are attached only at group level 3.
				Vector vecDWLInqLevelBObj = getAllInqLevels(aDWLVGroupBObj.getApplication(), aDWLVGroupBObj.getGroupName(), filter,
					control);
				if (vecDWLInqLevelBObj != null) {
					aDWLVGroupBObj.getItemsDWLInqLevelBObj().addAll(vecDWLInqLevelBObj);
				}
				}
			}

			// The first row becomes the current object so postExecute can inspect or replace it.
			// The method then returns whatever the DWLPrePostObject holds.
			theDWLPrePostObject.setCurrentObject((DWLVGroupBObj)vecVGroup.elementAt(0));
			postExecute(theDWLPrePostObject);
			
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;

		} catch (Exception ex) {
			// Failures that are not already DWLBaseException are reported as read reason 10235
			// with the exception message.
			DWLExceptionUtils.throwDWLBaseException(
				ex,
				new DWLReadException(ex.getMessage()),
				status,
				9L,
				DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
				"READERR",
				"10235",
				control,
				new String[] {},
				"",
				errHandler);

		} finally {
			try {
				if (query != null) {
					query.close();
				}
			} catch (Exception doNothing) {
			}
		}
		return (DWLVGroupBObj)theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * This method retrieves all the group table information.
	 * 
	 * @param application
	 * @param groupName
	 * @param control
	 * @return Vector of the group tables
	 * @throws DWLBaseException, basic DWL Exception object 
	 */
	public Vector getAllGroupTables(String application, String groupName, DWLControl control) throws DWLBaseException {
		Vector vecGroupTable = null;
		DWLStatus status = new DWLStatus();
		QueryConnection query = null;

		// Perform all validation that requires only input DTO
		if (isEmpty(application) || isEmpty(groupName)) {
			StringBuffer err = new StringBuffer();
			err.append("Application: ").append(application).append(" groupName:").append(groupName);
			// Can't read without an input, Fatal exception and no recovery
			DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "10202",control, new String[] {
				err.toString() }, err.toString(), errHandler);
		}

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllGroupTables_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { application, groupName });
			
			preExecute(theDWLPrePostObject);
			
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}
				query = DataManager.getInstance().getQueryConnection();
				
				String sql = null;
				ResultSet rs = null;
				Object[] input = null;
				Timestamp tsAsOfDate = null;
				// With an as-of date the H_GROUPDWLTABLE history rows valid at that time are read.
				// Otherwise every current row for the group is returned, since this read has no
				// filter.
				String asOfDate = (String) control.get("inquire_as_of_date");
				if (StringUtils.isNonBlank(asOfDate)) {
					tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, control);
					sql = "SELECT A.H_GROUP_DWLTABLE_I AS HIST_ID_PK, "
						 + "A.H_ACTION_CODE AS H_ACTION_CODE, "
						 + "A.H_CREATED_BY AS H_CREATED_BY, "
						 + "A.H_CREATE_DT AS H_CREATE_DT, "
						 + "A.H_END_DT AS H_END_DT,"
						 + "A.GROUP_DWLTABLE_ID, " 
						 + "A.APPLICATION, "
						 + "A.GROUP_NAME, "
						 + "A.DWLTABLE_TP_CD, " 
						 + "A.LAST_UPDATE_USER, " 
						 + "A.LAST_UPDATE_DT " 
						 + "FROM H_GROUPDWLTABLE A " 
						 + "WHERE A.APPLICATION = ? "
						 + "AND A.GROUP_NAME = ? " 
						 + "AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT "
						 + "OR (? >= A.LAST_UPDATE_DT "
						 + "AND A.H_END_DT IS NULL))";
					input = new Object[4];
					input[0] = application;
					input[1] = groupName;
					input[2] = tsAsOfDate;
					input[3] = tsAsOfDate;
				} else {
					sql = "SELECT GROUP_DWLTABLE_ID, APPLICATION, GROUP_NAME, "
						+ "DWLTABLE_TP_CD, LAST_UPDATE_USER, LAST_UPDATE_DT "
						+ "FROM GROUPDWLTABLE " 
						+ "WHERE APPLICATION = ? "
						+ "AND GROUP_NAME = ?";
					input = new Object[2];
					input[0] = application;
					input[1] = groupName;
				}
				rs = query.queryResults(sql, input);
				DWLGroupTableResultSetProcessor processor = new DWLGroupTableResultSetProcessor();
				vecGroupTable = processor.getObjectFromResultSet(rs);
				if (vecGroupTable != null) {
					// For each row whose DWLTABLE_TP_CD is set, the CdDWLTableTp name in the
					// requester's language is stored as the table value. An unknown code leaves
					// the value unset.
					for (int i = 0; i < vecGroupTable.size(); i++) {
						DWLGroupTableBObj aDWLGroupTableBObj = (DWLGroupTableBObj) vecGroupTable
								.elementAt(i);
						String aDWLTableType = aDWLGroupTableBObj.getDWLTableType();
						DWLTableTypeBObj aDWLTableCT = null;
						if (aDWLTableType != null && !aDWLTableType.trim().equals("")) {
							aDWLTableCT = (DWLTableTypeBObj) codeTypeCompHelper.getCodeTypeByCode("CdDWLTableTp", control.getRequesterLanguage(), aDWLTableType, control);
							if (aDWLTableCT != null) {
								aDWLGroupTableBObj.setDWLTableValue(aDWLTableCT.getname());
							}
						}
					}
				}
				// Unlike the other list reads, the result is stored even when it is empty, so
				// postExecute always sees the Vector.
				theDWLPrePostObject.setCurrentObject(vecGroupTable);
				postExecute(theDWLPrePostObject);
				
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;

		} catch (Exception ex) {
			// Failures that are not already DWLBaseException become read reason 77781 with the
			// exception text.
			DWLExceptionUtils.throwDWLBaseException(
				ex,
				new DWLReadException(ex.toString()),
				status,
				9L,
				DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
				"READERR",
				"77781",
				control,
				new String[] {},
				ex.toString(),
				errHandler);

		} finally {
			try {
				if (query != null) {
					query.close();
				}
			} catch (Exception doNothing) {
			}
		}
		return vecGroupTable;
	}

  /**
   * Returns the V_GROUP rows of one application, or the history rows valid at the control's as-of
   * date. Each group is enriched according to the inquiry level: 0 gives bare groups, 1 adds group
   * tables and elements, 2 adds the elements' attributes, and 3 adds inquiry levels. An empty
   * result returns the DWLPrePostObject's current object instead of the empty Vector.
   */
  public Vector getAllMetaGroups(String application, String filter, String inquiryLevel, DWLControl control) throws DWLBaseException {
  	Vector vecVGroup = null;
	
  	DWLStatus status = new DWLStatus();
  	QueryConnection query = null;
  	
	
	// Only the application is required; there is no group name in this query.
	if( isEmpty(application) ) {
		StringBuffer err = new StringBuffer( "Application: " ).append( application );
		DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "10202", control, new String[]{err.toString()}, err.toString(), errHandler );
	}
	
	// Levels 0 to 3 are accepted. A missing level adds reason 17104, and an out-of-range or
	// non-numeric one adds 10801.
	validateInquiryLevel( inquiryLevel, Integer.valueOf("0"), Integer.valueOf("3"), control, status, "1078", null );


	if (status.getDwlErrorGroup().size() > 0 && status.getStatus()==9L)
	{
		DWLReadException readEx = new DWLReadException();
		readEx.setStatus(status);
		throw readEx;
	}

  	//Generating PreExecute object and calling PreExecute
  	DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
	
  	try{
  		theDWLPrePostObject.setActionCategoryString("view");
  		theDWLPrePostObject.setCurrentTransactionName("getAllVGroups_COMPONENT");
  		theDWLPrePostObject.setDWLControl(control);
  		theDWLPrePostObject.setProcessLevel("Component");
  		theDWLPrePostObject.setValidationFlag(false);
  		theDWLPrePostObject.setStatus(status);
		String[] inquiryParam = new String[]{application, filter, inquiryLevel};
  		theDWLPrePostObject.setInquiryParams(inquiryParam);
  		preExecute(theDWLPrePostObject);
		
  		if (theDWLPrePostObject.isSkipExecutionFlag())
  		{
  			postExecute(theDWLPrePostObject);
  			return (Vector) theDWLPrePostObject.getCurrentObject();
  		}
		
  		query = DataManager.getInstance().getQueryConnection();
  		String selectStr = null;
  		ResultSet rs= null;
		
		Object inValuesArr[] = null;
		String asOfDate = (java.lang.String) control.get("inquire_as_of_date");
		java.sql.Timestamp tsAsOfDate = null;
		if( StringUtils.isNonBlank( asOfDate ) )
		{
			tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, control);
			
			// The as-of time is bound twice to pick the history row valid at that moment, as in
			// getMetaGroup.
			selectStr = "SELECT A.H_APPLICATION AS H_APPLICATION,A.H_GROUP_NAME AS H_GROUP_NAME, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,A.GROUP_NAME, A.APPLICATION, A.OBJECT_NAME, A.TABLE_NAME, A.FORM_NAME, A.XML_TAG_NAME, A.EXPIRY_DT, A.LAST_UPDATE_DT, A.SORTBY, A.CODE_TYPE_IND, A.ALIAS_NAME, A.PARENT_GRP_NAME FROM H_V_GROUP A WHERE APPLICATION = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";

			inValuesArr = new Object[3];
			inValuesArr[0] = application;
			inValuesArr[1] = tsAsOfDate;
			inValuesArr[2] = tsAsOfDate;
		}
		else if (filter.equals("ACTIVE"))
  		{
  			// ACTIVE means an expiry later than now or unset; INACTIVE, below, means already
  			// expired.
  			selectStr = "SELECT GROUP_NAME, APPLICATION, OBJECT_NAME, TABLE_NAME, FORM_NAME, XML_TAG_NAME, EXPIRY_DT, LAST_UPDATE_DT, SORTBY, CODE_TYPE_IND, ALIAS_NAME, PARENT_GRP_NAME FROM V_GROUP WHERE APPLICATION = ? AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)";
			inValuesArr = new Object[2];
			inValuesArr[0] = application;
			inValuesArr[1] = java.sql.Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());			
  		}
  		else if (filter.equals("INACTIVE"))
  		{
  			selectStr = "SELECT GROUP_NAME, APPLICATION, OBJECT_NAME, TABLE_NAME, FORM_NAME, XML_TAG_NAME, EXPIRY_DT, LAST_UPDATE_DT, SORTBY, CODE_TYPE_IND, ALIAS_NAME, PARENT_GRP_NAME FROM V_GROUP WHERE APPLICATION = ? AND EXPIRY_DT < ?";
			inValuesArr = new Object[2];
			inValuesArr[0] = application;
			inValuesArr[1] = java.sql.Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());			
  		}
		else
		{
			selectStr = "SELECT GROUP_NAME, APPLICATION, OBJECT_NAME, TABLE_NAME, FORM_NAME, XML_TAG_NAME, EXPIRY_DT, LAST_UPDATE_DT, SORTBY, CODE_TYPE_IND, ALIAS_NAME, PARENT_GRP_NAME FROM V_GROUP WHERE APPLICATION = ?";
			inValuesArr = new Object[1];
			inValuesArr[0] = application;
		}
			
		rs = query.queryResults(selectStr, inValuesArr);
		
  		DWLVGroupResultSetProcessor vgroupResultProcess = new DWLVGroupResultSetProcessor();
  		vecVGroup = vgroupResultProcess.getObjectFromResultSet(rs);
		
  		if(vecVGroup.size()==0){
  			postExecute(theDWLPrePostObject);
  			return (Vector) theDWLPrePostObject.getCurrentObject();
  		}
  		// The level string already passed validation, so parseInt succeeds here.
  		int iLevel = Integer.parseInt(inquiryLevel);
  		if (iLevel > 0) {
  			// Each group triggers separate reads for its tables, its elements and, at level 3, its
  			// inquiry levels, each on its own connection. With n groups at level 3 that is at
  			// least 3n further reads, plus one attribute read per element and one level-group read
  			// per inquiry level.
  			for ( int i=0; i<vecVGroup.size();i++) {
  				DWLVGroupBObj aDWLVGroupBObj = (DWLVGroupBObj) vecVGroup.elementAt(i);
  				Vector vecGroupTable = getAllGroupTables(aDWLVGroupBObj.getApplication(), aDWLVGroupBObj.getGroupName(), control);
  				if (vecGroupTable != null) {
  					aDWLVGroupBObj.getItemsDWLGroupTableBObj().addAll(vecGroupTable);
  				}				
  				// If this level is passed as 2 then at the Element Object level inquire with level as 1
  				int iElementLevel = 1;
  				// Level 3 keeps the default element level of 1.
  				if (iLevel <= 2) {
  					iElementLevel = iLevel - 1 ; 
  				}
				Vector vecDWLVElementBObj = getAllMetaElements(aDWLVGroupBObj.getApplication(), aDWLVGroupBObj.getGroupName(), filter, String.valueOf(iElementLevel), control);
				if (vecDWLVElementBObj != null && vecDWLVElementBObj.size() > 0) {
					aDWLVGroupBObj.getItemsDWLVElementBObj().addAll(vecDWLVElementBObj);
				}
  				// Inquiry Levels to be inquired at group level only if iLevel >= 3
				if (iLevel >= 3 ) {
					Vector vecDWLInqLevelBObj = getAllInqLevels(aDWLVGroupBObj.getApplication(), aDWLVGroupBObj.getGroupName(), filter, control);
					if (vecDWLInqLevelBObj != null) {
						aDWLVGroupBObj.getItemsDWLInqLevelBObj().addAll(vecDWLInqLevelBObj);
					}	
				}
  			}
  		}
  		// The enriched list becomes the current object for postExecute. The local Vector is
  		// returned at the end regardless of what postExecute sets.
  		theDWLPrePostObject.setCurrentObject(vecVGroup);
  		postExecute(theDWLPrePostObject);
		
  	} catch (DWLBaseException baseEx) {
  		DWLExceptionUtils.log(baseEx); 
  		throw baseEx;  		
		
  	} catch (Exception e) {
  		// Failures that are not already DWLBaseException become read reason 10246.
  		DWLExceptionUtils.throwDWLBaseException(e, new DWLReadException(e.getMessage()), status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "10246", control, new String[]{}, "", errHandler );
  	} finally {
  		try {
  			if( query != null )
  				query.close();
  		} catch ( Exception e1 ) {
  			//Do Nothing
  		}
  	}
  	return vecVGroup;

  }

//  -----------------------------------------------------------------------------------------------Element------------------------------------------------------------------------------
   public DWLVElementBObj getMetaElement(String application, String groupName, String elementName, String filter, String inquiryLevel, DWLControl control) throws DWLBaseException
   {
		Vector vecVElement = null;
		DWLVElementBObj aDWLVElementBObj = null;

		DWLStatus status = new DWLStatus();
		QueryConnection query = null;
		
		
		// All three key parts are required; any blank one adds reason 10202.
		if( isEmpty(application) || isEmpty(groupName) || isEmpty(elementName) ) {
			StringBuffer err = new StringBuffer( "Application: " ).append( application ).append( ", GroupName: " ).append( groupName );
			err.append( "ElementName: " ).append( elementName );
			DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "10202", control, new String[]{err.toString()}, err.toString(), errHandler );
		}
		
		// Element inquiry levels are limited to 0 or 1.
		validateInquiryLevel( inquiryLevel, Integer.valueOf("0"), Integer.valueOf("1"), control, status, "1078", null );
		
	
		if (status.getDwlErrorGroup().size() > 0 && status.getStatus()==9L)
		{
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}
		//Generating PreExecute object and calling PreExecute
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		
		try
		{
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getVElement_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			// Only group name and application are passed as inquiry parameters; the element name
			// and filter are not.
			String[] inquiryParam = new String[]{groupName, application};
			theDWLPrePostObject.setInquiryParams(inquiryParam);
			preExecute(theDWLPrePostObject);
			
			if (theDWLPrePostObject.isSkipExecutionFlag())
			{
				postExecute(theDWLPrePostObject);
				return (DWLVElementBObj)theDWLPrePostObject.getCurrentObject();
			}
			
			
			query = DataManager.getInstance().getQueryConnection();
			String selectStr = null;
			ResultSet rs= null;
			
			Object inValuesArr[] = null; 
			String asOfDate = (java.lang.String) control.get("inquire_as_of_date");
			java.sql.Timestamp tsAsOfDate = null;
			// With an as-of date the history row of this element valid at that time is read. The
			// five values are the element key followed by the as-of time twice.
			if( StringUtils.isNonBlank( asOfDate ) )
			{
				tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, control);
				
				selectStr = "SELECT A.H_APPLICATION AS H_APPLICATION,A.H_GROUP_NAME AS H_GROUP_NAME,A.H_ELEMENT_NAME AS H_ELEMENT_NAME, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,A.ELEMENT_NAME, A.APPLICATION, A.GROUP_NAME, A.ATTRIBUTE_NAME, A.COLUMN_NAME, A.FIELD_NAME, A.XML_TAG_NAME, A.EXPIRY_DT, A.LAST_UPDATE_DT, A.RESPONSE_ORDER, A.ELEMENTAPPNAME, A.ELEMENTGROUPNAME, A.DWLCOLUMN_TP_CD, A.CARDINALITY_TP_CD FROM H_V_ELEMENT A WHERE ELEMENT_NAME = ? AND APPLICATION = ? AND GROUP_NAME = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";			

				inValuesArr = new Object[5];
				inValuesArr[0] = elementName;
				inValuesArr[1] = application;
				inValuesArr[2] = groupName;
				inValuesArr[3] = tsAsOfDate;
				inValuesArr[4] = tsAsOfDate;
			}
			else if (filter.equals("ACTIVE"))
			{
				// The value order is element name, application, group name, which matches the
				// WHERE clause rather than the column order.
				inValuesArr = new Object[4];
				inValuesArr[0] = elementName;
				inValuesArr[1] = application;
				inValuesArr[2] = groupName;
				inValuesArr[3] = java.sql.Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());			
			
				selectStr = "SELECT ELEMENT_NAME, APPLICATION, GROUP_NAME, ATTRIBUTE_NAME, COLUMN_NAME, FIELD_NAME, XML_TAG_NAME, EXPIRY_DT, LAST_UPDATE_DT, RESPONSE_ORDER, ELEMENTAPPNAME, ELEMENTGROUPNAME, DWLCOLUMN_TP_CD, CARDINALITY_TP_CD FROM V_ELEMENT WHERE ELEMENT_NAME = ? AND APPLICATION = ? AND GROUP_NAME = ? AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)";
			} else if (filter.equals("INACTIVE")) 
			{
				inValuesArr = new Object[4];
				inValuesArr[0] = elementName;
				inValuesArr[1] = application;
				inValuesArr[2] = groupName;
				inValuesArr[3] = java.sql.Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());			
				selectStr = "SELECT ELEMENT_NAME, APPLICATION, GROUP_NAME, ATTRIBUTE_NAME, COLUMN_NAME, FIELD_NAME, XML_TAG_NAME, EXPIRY_DT, LAST_UPDATE_DT, RESPONSE_ORDER, ELEMENTAPPNAME, ELEMENTGROUPNAME, DWLCOLUMN_TP_CD, CARDINALITY_TP_CD FROM V_ELEMENT WHERE ELEMENT_NAME = ? AND APPLICATION = ? AND GROUP_NAME = ? AND EXPIRY_DT < ?";			
			} else 
			{
				inValuesArr = new Object[3];
				inValuesArr[0] = elementName;
				inValuesArr[1] = application;
				inValuesArr[2] = groupName;
				selectStr = "SELECT ELEMENT_NAME, APPLICATION, GROUP_NAME, ATTRIBUTE_NAME, COLUMN_NAME, FIELD_NAME, XML_TAG_NAME, EXPIRY_DT, LAST_UPDATE_DT, RESPONSE_ORDER, ELEMENTAPPNAME, ELEMENTGROUPNAME, DWLCOLUMN_TP_CD, CARDINALITY_TP_CD FROM V_ELEMENT WHERE ELEMENT_NAME = ? AND APPLICATION = ? AND GROUP_NAME = " +
				"?" ;
			}
			rs = query.queryResults(selectStr, inValuesArr);			
			
			DWLVElementResultSetProcessor elementResultProcess = new DWLVElementResultSetProcessor();
			vecVElement = elementResultProcess.getObjectFromResultSet(rs);
			
			// No matching element returns the DWLPrePostObject's current object after postExecute.
			if(vecVElement.size()==0){
				postExecute(theDWLPrePostObject);
				return (DWLVElementBObj) theDWLPrePostObject.getCurrentObject();
			}
			aDWLVElementBObj = (DWLVElementBObj) vecVElement.elementAt(0);
			// Level 1 attaches the element's attribute rows, read with the same filter and the
			// same as-of handling.
			if (inquiryLevel.equalsIgnoreCase("1")) {
				Vector vecDWLVElementAttrBObj = getAllMetaElementAttributes(aDWLVElementBObj.getApplication(), aDWLVElementBObj.getGroupName(), aDWLVElementBObj.getElementName(), filter, control);
				if (vecDWLVElementAttrBObj != null && vecDWLVElementAttrBObj.size() > 0) {
					aDWLVElementBObj.getItemsDWLVElementAttrBObj().addAll(vecDWLVElementAttrBObj);
				}
			}
			// Column and cardinality type names are filled in at both levels, after any attributes
			// were attached.
			setVElementTypeValue(aDWLVElementBObj, control);
			theDWLPrePostObject.setCurrentObject((DWLVElementBObj) vecVElement.elementAt(0));
			postExecute(theDWLPrePostObject);
			return (DWLVElementBObj) theDWLPrePostObject.getCurrentObject();
			
		}catch (DWLBaseException baseEx){
			DWLExceptionUtils.log(baseEx); 
			throw baseEx;  
		}catch (Exception e) {
			// Failures that are not already DWLBaseException become read reason 10236.
			DWLExceptionUtils.throwDWLBaseException(e, new DWLReadException(e.getMessage()), status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "10236", control, new String[]{}, "", errHandler );
		}finally
		{
			try
			{
				if( query != null )
					query.close();
			}catch ( Exception e1 ) {
				//Do Nothing
			}
		}
		return (DWLVElementBObj) theDWLPrePostObject.getCurrentObject();
   }

	/**
	 * Reads all elements of one group and resolves the type names of each. At level 1 it also
	 * attaches each element's attributes. getMetaGroup and getAllMetaGroups call it with a level
	 * derived from the group level.
	 */
	@Override
	public Vector getAllMetaElements(String application, String groupName, String filter, String inquiryLevel, DWLControl control)
        throws DWLBaseException {
		Vector vecVElement = null;
		DWLStatus status = new DWLStatus();
		QueryConnection query = null;
		if (isEmpty(application) || isEmpty(groupName)) {
			StringBuffer err = new StringBuffer("Application: ").append(application).append(", GroupName: ").append(groupName);
			DWLExceptionUtils.addErrorToStatus(
				status,
				9L,
				DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
				"READERR",
				"10202",
				control,
				new String[] { err.toString()},
				err.toString(),
				errHandler);
		}
		// Only levels 0 and 1 are valid here, so the level mapping in the group reads never passes
		// more than 1.
		validateInquiryLevel(
				inquiryLevel,
				Integer.valueOf("0"),
				Integer.valueOf("1"),
				control,
				status,
				"1078",
				null);
		// Throw if validation recorded a failure
		if (status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9L) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllVElements_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { application, groupName, filter, inquiryLevel });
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
			String asOfDate = (String)control.get("inquire_as_of_date");
			// With an as-of date the history rows valid then are returned, and the filter is
			// ignored.
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, control);
				sql = "SELECT A.H_APPLICATION AS H_APPLICATION,A.H_GROUP_NAME AS H_GROUP_NAME,A.H_ELEMENT_NAME AS H_ELEMENT_NAME, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT," + 
			    		"A.ELEMENT_NAME, A.APPLICATION, A.GROUP_NAME, A.ATTRIBUTE_NAME, A.COLUMN_NAME, A.FIELD_NAME, A.XML_TAG_NAME, A.EXPIRY_DT, A.LAST_UPDATE_DT, A.RESPONSE_ORDER, A.ELEMENTAPPNAME, A.ELEMENTGROUPNAME, A.DWLCOLUMN_TP_CD, A.CARDINALITY_TP_CD " +
			    		"FROM H_V_ELEMENT A WHERE A.APPLICATION = ? AND A.GROUP_NAME = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))"; 
				input = new Object[] {application, groupName, tsAsOfDate, tsAsOfDate};

			} else if (filter.equals("ACTIVE")) {
				sql = "SELECT ELEMENT_NAME, APPLICATION, GROUP_NAME, ATTRIBUTE_NAME, COLUMN_NAME, FIELD_NAME, XML_TAG_NAME, EXPIRY_DT, LAST_UPDATE_DT, RESPONSE_ORDER, ELEMENTAPPNAME, ELEMENTGROUPNAME, DWLCOLUMN_TP_CD, CARDINALITY_TP_CD FROM V_ELEMENT WHERE APPLICATION = ? AND GROUP_NAME = ? AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)";
				input = new Object[] {application, groupName, Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime())};
			} else if (filter.equals("INACTIVE")) {
				sql = "SELECT ELEMENT_NAME, APPLICATION, GROUP_NAME, ATTRIBUTE_NAME, COLUMN_NAME, FIELD_NAME, XML_TAG_NAME, EXPIRY_DT, LAST_UPDATE_DT, RESPONSE_ORDER, ELEMENTAPPNAME, ELEMENTGROUPNAME, DWLCOLUMN_TP_CD, CARDINALITY_TP_CD FROM V_ELEMENT WHERE APPLICATION = ? AND GROUP_NAME = ? AND EXPIRY_DT < ?";
				input = new Object[] {application, groupName, Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime())};
			} else {
				sql = "SELECT ELEMENT_NAME, APPLICATION, GROUP_NAME, ATTRIBUTE_NAME, COLUMN_NAME, FIELD_NAME, XML_TAG_NAME, EXPIRY_DT, LAST_UPDATE_DT, RESPONSE_ORDER, ELEMENTAPPNAME, ELEMENTGROUPNAME, DWLCOLUMN_TP_CD, CARDINALITY_TP_CD FROM V_ELEMENT WHERE APPLICATION = ? AND GROUP_NAME = ?";
				input = new Object[] {application, groupName};
			}
			rs = query.queryResults(sql, input);
			DWLVElementResultSetProcessor processor = new DWLVElementResultSetProcessor();
			vecVElement = processor.getObjectFromResultSet(rs);
			if (vecVElement.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}
			// Type names are resolved for every element before any attribute reads, at both
			// levels.
			for (int i = 0; i < vecVElement.size(); i++) {
				DWLVElementBObj vElementBObj = (DWLVElementBObj) vecVElement.elementAt(i);
				// Resolve the element's type codes to their values
				setVElementTypeValue(vElementBObj, control);
			}
			// Fetch the attribute items of each element
			if (inquiryLevel.equalsIgnoreCase("1"))
			{
				// Level 1 costs one extra attribute read, with its own connection, per element.
				for (int i = 0; i < vecVElement.size(); i++)
				{
                    DWLVElementBObj aDWLVElementBObj = (DWLVElementBObj) vecVElement.elementAt(i);
					Vector vecDWLVElementAttrBObj =  getAllMetaElementAttributes(aDWLVElementBObj.getApplication(), aDWLVElementBObj.getGroupName(), aDWLVElementBObj.getElementName(), filter, control);
					if (vecDWLVElementAttrBObj != null && vecDWLVElementAttrBObj.size() > 0) {
                        ((DWLVElementBObj) vecVElement.elementAt(i)).getItemsDWLVElementAttrBObj().addAll(vecDWLVElementAttrBObj);
                    }
				}
		    }
			theDWLPrePostObject.setCurrentObject(vecVElement);
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException ex) {
			DWLExceptionUtils.log(ex);
			throw ex;
		} catch (Exception ex) {
			// Failures that are not already DWLBaseException become read reason 10247.
			DWLExceptionUtils.throwDWLBaseException(
				ex,
				new DWLReadException(ex.getMessage()),
				status,
				9L,
				DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
				"READERR",
				"10247",
				control,
				new String[] {},
				"",
				errHandler);
        } finally {
			try {
				if (query != null)
					query.close();
			} catch (Exception e) {
			}
		}
		return vecVElement;

	}
	
	/**
	 * Reads one V_ELEMENTATTRIBUTE row by its numeric id, or its history version at the as-of
	 * date, and fills in the attribute type name.
	 */
	@Override
	public DWLVElementAttributeBObj getMetaElementAttribute(String elementAttributeId, String filter, DWLControl control)
	throws DWLBaseException {
DWLVElementAttributeBObj aDWLVElementAttributeBObj = null;
Vector vecElementAttr = null;
DWLStatus status = new DWLStatus();
QueryConnection query = null;
DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
// Only the id is validated; this read takes no inquiry level.
if (isEmpty(elementAttributeId)) {
	StringBuffer err = new StringBuffer("Element Attribute id:").append(elementAttributeId);
	DWLExceptionUtils.addErrorToStatus(
		status,
		9L,
		DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
		"READERR",
		"10202",
		control,
		new String[] { err.toString()},
		err.toString(),
		errHandler);
}
// Throw if validation recorded a failure
if (status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9L) {
	DWLReadException readEx = new DWLReadException();
	readEx.setStatus(status);
	throw readEx;
}
try {
	theDWLPrePostObject.setActionCategoryString("view");
	theDWLPrePostObject.setCurrentTransactionName("getVElementAttribute_COMPONENT");
	theDWLPrePostObject.setDWLControl(control);
	theDWLPrePostObject.setProcessLevel("Component");
	theDWLPrePostObject.setValidationFlag(false);
	theDWLPrePostObject.setStatus(status);
	theDWLPrePostObject.setInquiryParams(new String[] { elementAttributeId });
	preExecute(theDWLPrePostObject);
	if (theDWLPrePostObject.isSkipExecutionFlag())
	{
		postExecute(theDWLPrePostObject);
		return (DWLVElementAttributeBObj) theDWLPrePostObject.getCurrentObject();
	}
	// The connection is opened after pre-processing, so the skip path does not open one.
	query = DataManager.getInstance().getQueryConnection();
	String sql = null;
	ResultSet rs = null;
	Object[] input = null;
	Timestamp tsAsOfDate = null;
	String asOfDate = (String) control.get("inquire_as_of_date");
	if (StringUtils.isNonBlank(asOfDate)) {
		tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, control);
		sql = "SELECT A.H_V_ELEMENT_ATTRB_ AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT," + 
				"A.V_ELEMENT_ATTRB_ID, A.ATTRIBUTE_TP_CD, A.APPLICATION, A.GROUP_NAME, A.ELEMENT_NAME, A.EXPIRY_DT, A.LAST_UPDATE_DT " +
				"FROM H_V_ELEMENTATTRIBU A WHERE V_ELEMENT_ATTRB_ID = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))"; 
		// The id is bound as a Long. A non-numeric id such as "abc" throws NumberFormatException
		// here and is reported as read error 13706.
		input = new Object[] {new Long(elementAttributeId), tsAsOfDate, tsAsOfDate};

	} else if (filter.equals("ACTIVE")) {
		sql = "SELECT V_ELEMENT_ATTRB_ID, ATTRIBUTE_TP_CD, APPLICATION, GROUP_NAME, ELEMENT_NAME, EXPIRY_DT, LAST_UPDATE_DT FROM V_ELEMENTATTRIBUTE WHERE V_ELEMENT_ATTRB_ID = ? AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)";
		input = new Object[] {new Long(elementAttributeId), Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime())};
	} else if (filter.equals("INACTIVE")) {
		sql = "SELECT V_ELEMENT_ATTRB_ID, ATTRIBUTE_TP_CD, APPLICATION, GROUP_NAME, ELEMENT_NAME, EXPIRY_DT, LAST_UPDATE_DT FROM V_ELEMENTATTRIBUTE WHERE V_ELEMENT_ATTRB_ID = ? AND EXPIRY_DT < ?";
		input = new Object[] {new Long(elementAttributeId), Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime())};
	} else {
		sql = "SELECT V_ELEMENT_ATTRB_ID, ATTRIBUTE_TP_CD, APPLICATION, GROUP_NAME, ELEMENT_NAME, EXPIRY_DT, LAST_UPDATE_DT FROM V_ELEMENTATTRIBUTE WHERE V_ELEMENT_ATTRB_ID = ?";
		input = new Object[] {new Long(elementAttributeId)};
	}
	rs = query.queryResults(sql, input);
	DWLVElementAttributeResultSetProcessor processor = new DWLVElementAttributeResultSetProcessor();
	vecElementAttr = processor.getObjectFromResultSet(rs);
	// No match returns the DWLPrePostObject's current object after postExecute.
	if (vecElementAttr.size() == 0) {
		postExecute(theDWLPrePostObject);
		return (DWLVElementAttributeBObj) theDWLPrePostObject.getCurrentObject();
	}
	// Only the first row is used; the attribute type name is filled in before postExecute sees the
	// object.
	aDWLVElementAttributeBObj = (DWLVElementAttributeBObj) vecElementAttr.elementAt(0);
	// Resolve the attribute's type code to its value
	setVElementAttributeTypeValue(aDWLVElementAttributeBObj, control);
	theDWLPrePostObject.setCurrentObject((DWLVElementAttributeBObj) vecElementAttr.elementAt(0));
	postExecute(theDWLPrePostObject);
} catch (DWLBaseException ex) {
	DWLExceptionUtils.log(ex);
	throw ex;
} catch (Exception ex) {
	// Failures that are not already DWLBaseException become read reason 13706 with the exception
	// text.
	DWLExceptionUtils.throwDWLBaseException(
		ex,
		new DWLReadException(ex.toString()),
		status,
		9L,
		DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
		"READERR",
		"13706",
		control,
		new String[] {},
		ex.toString(),
		errHandler);
} finally {
	try {
		if (query != null)
			query.close();
	} catch (Exception e) {
	}
}
return (DWLVElementAttributeBObj) theDWLPrePostObject.getCurrentObject();
}

	/**
	 * This method would return a set of Metadata DWLVElementAttributeBObj objects based on the input. 
	 * If an as-of date is set in the control, it will select the history records valid at that date.
	 * If filter is 'ACTIVE', it will select records from V_ELEMENTATTRIBUTE where the expiryDt>currentTime or is not set.
	 * If filter is 'INACTIVE', it will select records from V_ELEMENTATTRIBUTE where the expiryDt<currentTime.
	 * Otherwise, it will return everything from V_ELEMENTATTRIBUTE.
	 * 
	 * @param application
	 * @param groupName
	 * @param elementName
	 * @param filter
	 * @param control
	 * @return The Vector of DWLVElementAttributeBObj object matches with the filter.
	 * @throws DWLBaseException
     * 
	 */
	 @Override
	 public Vector getAllMetaElementAttributes(String application, String groupName, String elementName,
			 String filter, DWLControl control) throws DWLBaseException {

		Vector vecVElementAttr = null;
		DWLStatus status = new DWLStatus();
		QueryConnection query = null;

		//Begin Validations
		if (isEmpty(application) 
			|| isEmpty(groupName) 
			|| isEmpty(elementName)) {
			
			StringBuffer err = new StringBuffer();
			err.append("Application: ").append(application)
				.append(", GroupName: ").append(groupName)
				.append("ElementName: ").append(elementName);
				// Any blank part of the element key adds reason 10202, and the read stops below.
				DWLExceptionUtils.addErrorToStatus(status, 9, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "10202", control, new String[] {err.toString()}, err.toString(), errHandler);
		}
		if ((status.getDwlErrorGroup().size() > 0) && (status.getStatus() == 9)) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		} //End Validations

        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		
        // The connection is opened before pre-processing, so it is held, and closed in finally,
        // even when the skip flag returns early.
        try {
        	//Get a query connection for a query
        	query = DataManager.getInstance().getQueryConnection();
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getVElementAttribute_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			// No inquiry parameters are set for pre-processing in this read.
			this.preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			String sql = null;
			ResultSet rs = null;
			Object[] input = null;
			Timestamp tsAsOfDate = null;

			//If an as-of date is given, query the history table instead
			String asOfDate = (String)control.get("inquire_as_of_date");

			// With an as-of date the history rows valid at that time are read and the filter is
			// ignored.
			if(StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, control);
			
				sql = "SELECT A.H_V_ELEMENT_ATTRB_ AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, " +
						"A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT," +
						"A.V_ELEMENT_ATTRB_ID, A.ATTRIBUTE_TP_CD, A.APPLICATION, A.GROUP_NAME, A.ELEMENT_NAME, " +
						"A.EXPIRY_DT, A.LAST_UPDATE_DT " +
						"FROM H_V_ELEMENTATTRIBU A " +
						"WHERE APPLICATION = ? AND GROUP_NAME = ? AND ELEMENT_NAME = ? AND " +
						"(? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";	
						
				input = new Object[5];
				input[0] = application;
				input[1] = groupName;
				input[2] = elementName;
				input[3] = tsAsOfDate;
				input[4] = tsAsOfDate;
			} else {
			
				// ACTIVE means an expiry later than now or unset, INACTIVE means already expired,
				// and any other filter returns every row of the element.
				if (filter.equals("ACTIVE")) {
					sql = "SELECT V_ELEMENT_ATTRB_ID, ATTRIBUTE_TP_CD, APPLICATION, GROUP_NAME, ELEMENT_NAME, " +
							"EXPIRY_DT, LAST_UPDATE_DT FROM V_ELEMENTATTRIBUTE WHERE APPLICATION = ? AND GROUP_NAME = ? " +
							"AND ELEMENT_NAME = ? AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)"; 
					input = new Object[4];
					input[0] = application;
					input[1] = groupName;
					input[2] = elementName;
					input[3] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
				} else if (filter.equals("INACTIVE")) {
					sql = "SELECT V_ELEMENT_ATTRB_ID, ATTRIBUTE_TP_CD, APPLICATION, GROUP_NAME, ELEMENT_NAME, " +
							"EXPIRY_DT, LAST_UPDATE_DT FROM V_ELEMENTATTRIBUTE WHERE APPLICATION = ? AND GROUP_NAME = ? " +
							"AND ELEMENT_NAME = ? AND EXPIRY_DT < ?"; 
					input = new Object[4];
					input[0] = application;
					input[1] = groupName;
					input[2] = elementName;
					input[3] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
				} else {
					sql = "SELECT V_ELEMENT_ATTRB_ID, ATTRIBUTE_TP_CD, APPLICATION, GROUP_NAME, ELEMENT_NAME, " +
						  "EXPIRY_DT, LAST_UPDATE_DT FROM V_ELEMENTATTRIBUTE WHERE APPLICATION = ? AND GROUP_NAME = ? " +
						  "AND ELEMENT_NAME = ?";
				    input = new Object[3];
					input [0] = application;
				    input [1] = groupName;
				    input [2] = elementName;
				}
			}

			rs = query.queryResults(sql, input); 
			DWLVElementAttributeResultSetProcessor processor = new DWLVElementAttributeResultSetProcessor();
			vecVElementAttr = processor.getObjectFromResultSet(rs);

			// An empty result returns the DWLPrePostObject's current object rather than the empty
			// Vector.
			if (vecVElementAttr.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			//For each of the attributes in the Vector, populate the attributeTypeValue field
			for(int i = 0; i < vecVElementAttr.size(); i++) {
				// The attribute type name is looked up per row; a blank type or requester language
				// leaves it unset.
				DWLVElementAttributeBObj vElementAttributeBObj = (DWLVElementAttributeBObj)vecVElementAttr.elementAt(i);
				setVElementAttributeTypeValue(vElementAttributeBObj, control);
			}

			theDWLPrePostObject.setCurrentObject(vecVElementAttr);
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {

			// Failures that are not already DWLBaseException become read reason 13702.
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.toString()), status, 
				9, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "13702", control, new String[] {}, ex.toString(), 
				errHandler);
		} finally {
			try {
				if (query != null) {
					query.close();
				}
			} catch (Exception e) {
			}
		}
		return vecVElementAttr;

	}

	/**
	 * This method would return a set of Metadata DWLVElementAttributeBObj objects based on the input. 
	 * If an as-of date is set in the control, it will select the history records valid at that date.
	 * If filter is 'ACTIVE', it will select records from V_ELEMENTATTRIBUTE where the expiryDt>currentTime or is not set.
	 * If filter is 'INACTIVE', it will select records from V_ELEMENTATTRIBUTE where the expiryDt<currentTime.
	 * Otherwise, it will return everything from V_ELEMENTATTRIBUTE.
	 * 
	 * @param application
	 * @param groupName
	 * @param attributeType
	 * @param filter
	 * @param control
	 * @return Vector of DWLVElementAttributeBObj matching with the filter string
	 * @throws DWLBaseException
	 */
	@Override
	public Vector getAllMetaElementAttributesByAttributeType(String application, String groupName, 
			String attributeType, String filter, DWLControl control) throws DWLBaseException {
		
		Vector vecVElementAttr = null;
		DWLStatus status = new DWLStatus();
		QueryConnection query = null;
        DWLPrePostObject theDWLPrePostObject = null;
        
		//Begin Validations
		if (isEmpty(application) 
			|| isEmpty(groupName) 
			|| isEmpty(attributeType)) {
			
			// The attribute type is required along with application and group. It is matched
			// against ATTRIBUTE_TP_CD as a bound String.
			StringBuffer err = new StringBuffer();
			err.append("Application: ").append(application)
				.append(", GroupName: ").append(groupName)
				.append("AttributeType: ").append(attributeType);
				DWLExceptionUtils.addErrorToStatus(status, 9, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "10202", control, new String[] {err.toString()}, err.toString(), errHandler);
		}
		if ((status.getDwlErrorGroup().size() > 0) && (status.getStatus() == 9)) {

			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);

			throw readEx;
		} //End Validations

        theDWLPrePostObject = new DWLPrePostObject();
		
        // As in getAllMetaElementAttributes, the connection opens before pre-processing and is
        // closed in finally on every path.
        try {
        	//Get a query connection for a query
        	query = DataManager.getInstance().getQueryConnection();
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getVElementAttribute_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			// Only the attribute type is passed to pre-processing as an inquiry parameter.
			String[] inquiryParams = new String[1];
			inquiryParams[0] = attributeType;
			theDWLPrePostObject.setInquiryParams(inquiryParams);
			this.preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}
			
			String sql = null;
			ResultSet rs = null;
			Object[] input = null;
			Timestamp tsAsOfDate = null;
			
			//If an as-of date is given, query the history table instead
			String asOfDate = (String)control.get("inquire_as_of_date");

			// With an as-of date the history rows valid then are read, matched by application,
			// group and attribute type.
			if(StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, control);
			
				sql = "SELECT A.H_V_ELEMENT_ATTRB_ AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, " +
						"A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT," + 
						"A.V_ELEMENT_ATTRB_ID, A.ATTRIBUTE_TP_CD, A.APPLICATION, A.GROUP_NAME, A.ELEMENT_NAME, " +
						"A.EXPIRY_DT, A.LAST_UPDATE_DT " + 
						"FROM H_V_ELEMENTATTRIBU A " + 
						"WHERE A.APPLICATION = ? AND A.GROUP_NAME = ? AND A.ATTRIBUTE_TP_CD = ? AND " +
						"(? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";	
			
				input = new Object[5];
				input[0] = application;
				input[1] = groupName;
				input[2] = attributeType;
				input[3] = tsAsOfDate;
				input[4] = tsAsOfDate;
			} else {
				
				// ACTIVE keeps unexpired or never-expiring rows, INACTIVE only expired ones, and
				// any other filter returns all matches.
				if (filter.equals("ACTIVE")) {
					sql = "SELECT V_ELEMENT_ATTRB_ID, ATTRIBUTE_TP_CD, APPLICATION, GROUP_NAME, ELEMENT_NAME, " +
							"EXPIRY_DT, LAST_UPDATE_DT FROM V_ELEMENTATTRIBUTE WHERE APPLICATION = ? AND GROUP_NAME = ? " +
							"AND ATTRIBUTE_TP_CD = ? AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)"; 
					input = new Object[4];							
					input[0] = application;
					input[1] = groupName;
					input[2] = attributeType;
					input[3] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
				} else if (filter.equals("INACTIVE")) {
					sql = "SELECT V_ELEMENT_ATTRB_ID, ATTRIBUTE_TP_CD, APPLICATION, GROUP_NAME, ELEMENT_NAME, " +
							"EXPIRY_DT, LAST_UPDATE_DT FROM V_ELEMENTATTRIBUTE WHERE APPLICATION = ? AND GROUP_NAME = ? " +
							"AND ATTRIBUTE_TP_CD = ? AND EXPIRY_DT < ?"; 
					input = new Object[4];							
					input[0] = application;
					input[1] = groupName;
					input[2] = attributeType;
					input[3] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
				} else {
					sql = "SELECT V_ELEMENT_ATTRB_ID, ATTRIBUTE_TP_CD, APPLICATION, GROUP_NAME, ELEMENT_NAME, " +
						  "EXPIRY_DT, LAST_UPDATE_DT FROM V_ELEMENTATTRIBUTE WHERE APPLICATION = ? AND GROUP_NAME = ? " +
						  "AND ATTRIBUTE_TP_CD = ?";
					input = new Object[3];
					input[0] = application;
					input[1] = groupName;
					input[2] = attributeType;
				}
			}

			rs = query.queryResults(sql, input); 
			DWLVElementAttributeResultSetProcessor processor = new DWLVElementAttributeResultSetProcessor();
			vecVElementAttr = processor.getObjectFromResultSet(rs);

			// An empty result returns the DWLPrePostObject's current object after postExecute.
			if (vecVElementAttr.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			//For each of the attributes in the Vector, populate the attributeTypeValue field
			for(int i = 0; i < vecVElementAttr.size(); i++) {
				DWLVElementAttributeBObj vElementAttributeBObj = (DWLVElementAttributeBObj)vecVElementAttr.elementAt(i);
				setVElementAttributeTypeValue(vElementAttributeBObj, control);
			}
			
			theDWLPrePostObject.setCurrentObject(vecVElementAttr);
			postExecute(theDWLPrePostObject);
			
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {

			// Failures map to read reason 13702, the same reason as the per-element attribute
			// read.
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.toString()), status, 
				9, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "13702", control, new String[] {}, ex.toString(), 
				errHandler);
		} finally {
			try {
				if (query != null) {
					query.close();
				}
			} catch (Exception e) {
			}
		}
		return vecVElementAttr;
	}
	
	/**
	 * Validates that the inquiry level is a number between minLevel and maxLevel,
	 * adding an error to the status otherwise.
	 * 
	 * @param inquiryLevel
	 * @param minLevel
	 * @param maxLevel
	 * @param theDWLControl
	 * @param status
	 * @throws DWLReadException
	 */
	private void validateInquiryLevel(String inquiryLevel, int minLevel, int maxLevel, DWLControl theDWLControl,DWLStatus status, 
			String componentId, String errorReasonCode) throws DWLReadException {
			// Every caller in this class passes null, so range and format errors carry reason
			// 10801.
			if(errorReasonCode == null) { errorReasonCode = "10801"; }
			// A null or blank level is reported with reason 17104, whatever errorReasonCode is.
			if ((inquiryLevel != null) && ( !inquiryLevel.trim().equals("") ) ) {
			try {
				// The value is parsed as an int, so a value beyond the int range, such as
				// "4294967297", fails to parse and is reported.
				int inquiryValue = Integer.parseInt(inquiryLevel);
				// Both ends are inclusive: with 0 and 3, "3" passes while "4" or "-1" adds an
				// error. Surrounding spaces make parseInt fail, so " 2" is reported as invalid
				// even though the blank check trimmed it.
				if ((inquiryValue > maxLevel) || (inquiryValue < minLevel)) {
					DWLExceptionUtils.addErrorToStatus(status, 9, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", errorReasonCode, theDWLControl, new String[] {}, "", errHandler);
				}
			} catch (NumberFormatException e) {
				// A non-numeric level is logged and recorded on the status rather than thrown, so
				// the caller's status check decides.
				DWLExceptionUtils.log(e);
				DWLExceptionUtils.addErrorToStatus(status, 9, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", errorReasonCode, theDWLControl, new String[] {}, "", errHandler);
			}
		} 
		else {
			DWLExceptionUtils.addErrorToStatus(status, 9, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR", "17104", theDWLControl, new String[] {}, "", errHandler);
		}
	}
	
	/**
	 * True for null or for a string that is empty after trim.
	 */
	private boolean isEmpty (String sValue) {
		if(sValue == null || sValue.trim().equals("")) return true;
		return false;
	}
	/**
	 * Method addInqLevel
	 * @param theDWLInqLevelBObj
	 * @return DWLInqLevelBObj
	 * @throws DWLBaseException
	 */
	@Override
	public DWLInqLevelBObj addInqLevel(DWLInqLevelBObj theDWLInqLevelBObj)
		throws DWLBaseException {
		// Retrieve the status class attached to the BObj, if any
		DWLStatus status = theDWLInqLevelBObj.getStatus();
		// A missing status on the incoming object is replaced with a new one, which is set back on
		// the object at the end.
		if (status == null) {
			status = new DWLStatus();
		}
		// Declare the pre-/postProcessor object to be used by this component
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		QueryConnection query = null;//connection
		DWLControl control = null;
        control = theDWLInqLevelBObj.getControl();
        String strPluggableID = null;
		try {
			/*
			 * Prepare and run the PREPROCESSOR
			 */
			theDWLPrePostObject.setActionCategoryString(
				"add");
			theDWLPrePostObject.setCurrentObject(theDWLInqLevelBObj);
			theDWLPrePostObject.setCurrentTransactionName(
				"addInqLevel_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel(
				"Component");
			theDWLPrePostObject.setValidationFlag(true);
			// Let the PrePostProcessor know about the status
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);
            // A skip request writes no INQLVL row, no level groups and no generated queries.
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
	            theDWLInqLevelBObj.addRecord();
	            theDWLInqLevelBObj.setStatus(status);
				return theDWLInqLevelBObj;
			}        
			//Get connection
			query = DataManager.getInstance().getQueryConnection();
			// This one stamp is the row's LAST_UPDATE_DT and also the start date of any query
			// generated below.
			Timestamp theTimestampToday = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
			theDWLInqLevelBObj.setInquiryLevelLastUpdateDate(
				theTimestampToday);
            // A supplied id wins. Otherwise a generated Long id is used, and strPluggableID is
            // left null.
            strPluggableID = getSuppliedIdPKFromBObj(theDWLInqLevelBObj);
            if (strPluggableID == null || strPluggableID.length() <= 0){
                // No supplied primary key, so generate one
                DWLIDFactory theIDFactory = new DWLIDFactory();
                Long theInquiryLevelId =
                    (Long)theIDFactory.generateID(theDWLInqLevelBObj.getControl());
                theDWLInqLevelBObj.setInquiryLevelId(
                    theInquiryLevelId.toString());
                strPluggableID = null;
            } else {
                theDWLInqLevelBObj.setInquiryLevelId(strPluggableID.toString());
            }
			// INQLVL_ID is bound as the String held on the object, unlike the attribute and
			// group-table inserts, which bind a Long.
			Object theArray[] = new Object[8];
			theArray[0] = theDWLInqLevelBObj.getInquiryLevelId();
			theArray[1] = theDWLInqLevelBObj.getApplication();
			theArray[2] = theDWLInqLevelBObj.getGroupName();
			theArray[3] = theDWLInqLevelBObj.getInquiryLevel();
			theArray[4] = theDWLInqLevelBObj.getCumulativeIndicator();
			theArray[5] = theDWLInqLevelBObj.getDescription();
			theArray[6] = DWLFunctionUtils.getTimestampFromTimestampString(
				theDWLInqLevelBObj.getExpiryDate());
			theArray[7] = DWLFunctionUtils.getTimestampFromTimestampString(
				theDWLInqLevelBObj.getInquiryLevelLastUpdateDate());
			StringBuffer theSQLStatement = new StringBuffer(
				"INSERT INTO INQLVL" +
				" (INQLVL_ID, APPLICATION, GROUP_NAME, INQLVL," +
				" CUMULATIVE_IND, DESCRIPTION, EXPIRY_DT, LAST_UPDATE_DT)" +
				" VALUES (?, ?, ?, ?, ?, ?, ?, ?)");
			// The affected-row count is not checked; a key clash goes to the SQLException branch.
			query.update(
				theSQLStatement.toString(),
				theArray);
            // Each level group takes the new level's id before insert. Its application and group
            // name stay as the caller set them.
            Vector vecDWLInqLevelGroupBObj = theDWLInqLevelBObj.getItemsDWLInqLevelGroupBObj();
            if(vecDWLInqLevelGroupBObj!=null&&vecDWLInqLevelGroupBObj.size()>0){
                for(int i=0;i<vecDWLInqLevelGroupBObj.size();i++){
                    DWLInqLevelGroupBObj aDWLInqLevelGroupBObj =
                        (DWLInqLevelGroupBObj)vecDWLInqLevelGroupBObj.elementAt(i);
                    aDWLInqLevelGroupBObj.setInquiryLevelId(theDWLInqLevelBObj.getInquiryLevelId());
                    addInqLevelGroup(aDWLInqLevelGroupBObj);
                }
            }
            // Query generation runs only when generateQuery is "Y" in any letter case. A blank
            // business transaction type is then reported with reason 8802.
            if (StringUtils.isNonBlank(theDWLInqLevelBObj.getGenerateQuery()) 
                && theDWLInqLevelBObj.getGenerateQuery().equalsIgnoreCase("Y")) {
			if (!StringUtils.isNonBlank(theDWLInqLevelBObj.getBusinessTxType())) {			
				DWLExceptionUtils.throwDWLBaseException(null,
                new DWLInsertException(), status,
                9L,
    			DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
                "FVERR",
                "8802",
				theDWLInqLevelBObj.getControl(), new String[0], null, errHandler);
            }
            // The SQL builder is chosen by group name and returns an array of statements. Each
            // statement becomes an INQLVLQUERY row whose query type is its 1-based position, so
            // the first is type 1 and the second type 2. Each row starts now and ends at the
            // level's expiry date.
            OTSSQLBuilder otsSQLBuilder = OTSSQLBuilderHelper.getSQLBuilder(theDWLInqLevelBObj.getGroupName());
            String[] sqlStmts = null;
            sqlStmts = otsSQLBuilder.generateQuery(theDWLInqLevelBObj);
            if (sqlStmts != null) {
              	for (int i=0; i < sqlStmts.length; i++) {
                InqLevelQueryBObj theInqLevelQueryBObj = new InqLevelQueryBObj();
                theInqLevelQueryBObj.setInquiryLevelId(theDWLInqLevelBObj.getInquiryLevelId());
                theInqLevelQueryBObj.setBusinessTxType(theDWLInqLevelBObj.getBusinessTxType());
                theInqLevelQueryBObj.setStartDate(DWLFunctionUtils.getStringFromTimestamp(theTimestampToday));
                theInqLevelQueryBObj.setEndDate(theDWLInqLevelBObj.getExpiryDate());
                theInqLevelQueryBObj.setInqLevelQueryType(Integer.toString(i+1));
                theInqLevelQueryBObj.setSqlStatement(sqlStmts[i]);
                theInqLevelQueryBObj.setControl(theDWLInqLevelBObj.getControl());
                // addInqLevelQuery checks the referenced level through getInqLevel and rejects a
                // query type that already has a query in effect for that level.
                addInqLevelQuery(theInqLevelQueryBObj);
                }
            }
            }
			/*
			 * Prepare and run the POSTPROCESSOR
			 */
            postExecute(theDWLPrePostObject);
			theDWLInqLevelBObj.addRecord();
			theDWLInqLevelBObj.setStatus(status);
		} catch (SQLException sqlException) {
            // The duplicate message names "application, groupName, inquiryLevel" and the class.
            if (isDuplicateKeyException(sqlException)) {
				String[] errParams = {
					theDWLInqLevelBObj.getApplication() +
					", " + theDWLInqLevelBObj.getGroupName() +
					", " + theDWLInqLevelBObj.getInquiryLevel(),
					theDWLInqLevelBObj.getClass().getName() 
				};
				DWLExceptionUtils.throwDWLDuplicateKeyException(
						new DWLDuplicateKeyException(
						buildDupThrowableMessage(errParams)),
	                    status, 9L,
	                    DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
	                    "DKERR",
	                    "12",
	                    theDWLInqLevelBObj.getControl(),
	                    errHandler);
			} else {
				// Other SQL failures become insert reason 49380 with the caller's status.
				DWLExceptionUtils.throwDWLBaseException(
						sqlException,
	                    new DWLInsertException(sqlException.toString()),
	                    status,
	                    9L,
	                    DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
	                    "INSERR",
	                    "49380",
						theDWLInqLevelBObj.getControl(), new String[0], sqlException.toString(), errHandler);
			}
		} catch (DWLBaseException theDWLBaseException) {
            DWLExceptionUtils.log(theDWLBaseException);
			throw theDWLBaseException;
		} catch (Exception generalException){
			// Generic failures default to insert reason 49380. An SQLGenException from the SQL
			// builder picks a reason by its code, 1 to 4, and supplies its reference data as the
			// single message parameter; any other code keeps the default.
			String errCode = "49380";
			String errReason = "INSERR";
			String param = "";
			if(generalException instanceof SQLGenException ){
				param = ((SQLGenException)generalException).getReferenceData();
				switch(((SQLGenException)generalException).getCode()){
					case 1 : 
					{
						errCode = "8804";
						errReason = "DIERR";
						break;
					}
					case 2 :
					{
						errCode = "4929";
						errReason = "FVERR";
						break;
					}
					case 3 : 
					{
						errCode = "17111";
						errReason = "DIERR";
						break;
					}
					case 4 : 
					{
						errCode = "13806";
						errReason = "DIERR";
						break;
					}
				}
			}
			// This call passes component id "1078" literally instead of the
			// ADMIN_METADATA_COMPONENT constant.
			DWLExceptionUtils.throwDWLBaseException(generalException,
				new DWLInsertException(generalException.toString()), status, 9L,
				"1078", errReason,
				errCode,
				theDWLInqLevelBObj.getControl(), new String[]{param}, generalException.toString(),
				errHandler);
		} finally {
			try {
				/*
				 * Close the connection
				 */
				if (query != null) {
					query.close();
				}
			} catch (Exception generalException) {
				// no op for this one
			}
		}
		/*
		 * Return the newly created BObj
		 */
		return theDWLInqLevelBObj;
	}

	/**
	 * Method updateInqLevel
	 * @param theDWLInqLevelBObj
	 * @return DWLInqLevelBObj
	 * @throws DWLBaseException
	 */
	@Override
	public DWLInqLevelBObj updateInqLevel(DWLInqLevelBObj theDWLInqLevelBObj)
		throws DWLBaseException {
		// A missing status is replaced with a new one, as in addInqLevel.
		DWLStatus status = theDWLInqLevelBObj.getStatus();
		if (status == null) {
			status = new DWLStatus();
		}
		// Declare the pre-/postProcessor object to be used by this component
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		QueryConnection query = null;
		DWLControl control = null;
        control = theDWLInqLevelBObj.getControl();
		try {
			/*
			 * Prepare and run the PREPROCESSOR
			 */
			theDWLPrePostObject.setActionCategoryString(
				"update");
			theDWLPrePostObject.setCurrentObject(theDWLInqLevelBObj);
			theDWLPrePostObject.setCurrentTransactionName(
				"updateInqLevel_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel(
				"Component");
			theDWLPrePostObject.setValidationFlag(true);
			// Let the PrePostProcessor know about the status
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);
            // A skip request bypasses the lock check, the INQLVL update, the level groups and
            // query regeneration.
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				theDWLInqLevelBObj.updateRecord();
				theDWLInqLevelBObj.setStatus(status);
				return theDWLInqLevelBObj;
			}
			// One timestamp serves as the new LAST_UPDATE_DT, the start date of any newly
			// generated query and the end date applied when generation is switched off.
			Timestamp theTimestampToday = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
            // Optimistic lock against the before image. A mismatch is reported with reason 13700
            // before any write.
            if (theDWLInqLevelBObj.BeforeImage() != null) {
				Timestamp timestampDatabase =
					  ((DWLInqLevelBObj) theDWLInqLevelBObj.BeforeImage()).getEObjInqLevel().getLastUpdateDt();									
				Timestamp timestampInBObj =
					  theDWLInqLevelBObj.getEObjInqLevel().getLastUpdateDt();
				if (!timestampDatabase.equals(timestampInBObj)){
					DWLExceptionUtils.throwDWLBaseException(null, new DWLUpdateException(),
						status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
						"UPDERR", "13700",
						control, new String[0], "", errHandler);
				}
            }
            // A redundant level skips only the INQLVL update. Level groups and generated queries
            // are still processed.
            if(!theDWLPrePostObject.isRedundantObject()){
                //Get connection
                query = DataManager.getInstance().getQueryConnection();
                // There are ten values: eight for the SET list, then the id and the caller's old
                // stamp for the WHERE clause.
                Object theArray[] = new Object[10];
                theArray[0] = theDWLInqLevelBObj.getInquiryLevelId();
                theArray[1] = theDWLInqLevelBObj.getApplication();
                theArray[2] = theDWLInqLevelBObj.getGroupName();
                theArray[3] = theDWLInqLevelBObj.getInquiryLevel();
                theArray[4] = theDWLInqLevelBObj.getCumulativeIndicator();
                theArray[5] = theDWLInqLevelBObj.getDescription();
                theArray[6] = DWLFunctionUtils.getTimestampFromTimestampString(
                    theDWLInqLevelBObj.getExpiryDate());
                theArray[7] = theTimestampToday;
                theArray[8] = theDWLInqLevelBObj.getInquiryLevelId();
                theArray[9] = DWLFunctionUtils.getTimestampFromTimestampString(
                    theDWLInqLevelBObj.getInquiryLevelLastUpdateDate());
                StringBuffer theSQLStatement = new StringBuffer(
                    "UPDATE INQLVL SET" +
                    " INQLVL_ID = ?,"+
                    "APPLICATION = ?, GROUP_NAME = ?, INQLVL = ?,"+
                    " CUMULATIVE_IND = ?, DESCRIPTION = ?, " +
                    "EXPIRY_DT = ?, LAST_UPDATE_DT = ?" +
                    " WHERE INQLVL_ID = ?" +
                    " AND LAST_UPDATE_DT = ?");
                int returnCode =
                    query.update(theSQLStatement.toString(), theArray);
					// No row matched the id and old stamp. postExecute and updateRecord run before
					// reason 13514 is reported.
					if (returnCode == 0) {
						postExecute(theDWLPrePostObject);
						theDWLInqLevelBObj.updateRecord();
						DWLExceptionUtils.throwDWLBaseException(null,
							new DWLUpdateException(),
							status, 9L,
							DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
							"UPDERR",
							"13514",
							control, new String[0], "", errHandler);
					}
                // The object takes the new stamp only after the update succeeded.
                theDWLInqLevelBObj.setInquiryLevelLastUpdateDate(
                    theTimestampToday);
            }
            // Level groups with a non-empty id are updated as given. Those with a null or empty id
            // are inserted under this level's id.
            Vector vecDWLInqLevelGroupBObj = theDWLInqLevelBObj.getItemsDWLInqLevelGroupBObj();
            if(vecDWLInqLevelGroupBObj!=null&&vecDWLInqLevelGroupBObj.size()>0){
                for(int i=0;i<vecDWLInqLevelGroupBObj.size();i++){
                    DWLInqLevelGroupBObj aDWLInqLevelGroupBObj =
                        (DWLInqLevelGroupBObj)vecDWLInqLevelGroupBObj.elementAt(i);
                    if( aDWLInqLevelGroupBObj.getInquiryLevelGroupId()!=null && 
                                    !(aDWLInqLevelGroupBObj.getInquiryLevelGroupId().equals(""))){
                        updateInqLevelGroup(aDWLInqLevelGroupBObj);
                    }else{
                        aDWLInqLevelGroupBObj.setInquiryLevelId(theDWLInqLevelBObj.getInquiryLevelId());
                        addInqLevelGroup(aDWLInqLevelGroupBObj);
                
                    }
                    
                }
            }
            // Regeneration runs only for generateQuery "Y", and it requires a business transaction
            // type (reason 8802).
            if (StringUtils.isNonBlank(theDWLInqLevelBObj.getGenerateQuery()) 
                && theDWLInqLevelBObj.getGenerateQuery().equalsIgnoreCase("Y")) {
            	if (!StringUtils.isNonBlank(theDWLInqLevelBObj.getBusinessTxType())) {			
            		DWLExceptionUtils.throwDWLBaseException(null,
                      new DWLInsertException(), status,
                      9L,
          			DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
                      "FVERR",
                      "8802",
          				theDWLInqLevelBObj.getControl(), new String[0], null, errHandler);
                }
                DWLInqLevelBObj aDWLInqLevelBObj = new DWLInqLevelBObj();
                aDWLInqLevelBObj.setApplication(theDWLInqLevelBObj.getApplication());
                aDWLInqLevelBObj.setGroupName(theDWLInqLevelBObj.getGroupName());
                aDWLInqLevelBObj.setBusinessTxType(theDWLInqLevelBObj.getBusinessTxType());
                aDWLInqLevelBObj.setGenerateQuery(theDWLInqLevelBObj.getGenerateQuery());
                aDWLInqLevelBObj.setControl(theDWLInqLevelBObj.getControl());
                // The builder is chosen by group name and generates from the incoming level
                // object.
                OTSSQLBuilder otsSQLBuilder = OTSSQLBuilderHelper.getSQLBuilder(theDWLInqLevelBObj.getGroupName());
                String[] sqlStmts = null;
                sqlStmts = otsSQLBuilder.generateQuery(theDWLInqLevelBObj);                
                // Existing query rows of every status are fetched with filter ALL. If there are
                // none, fresh rows are created as in addInqLevel; otherwise each existing row is
                // rewritten in place.
                Vector<InqLevelQueryBObj> inqLevelQueries = getAllInqLevelQueries(theDWLInqLevelBObj.getInquiryLevelId(), "ALL",
                    theDWLInqLevelBObj.getControl());
                if (sqlStmts != null) {
                	if (inqLevelQueries != null && !inqLevelQueries.isEmpty()) {
                		Iterator iterator = inqLevelQueries.iterator();
                		while (iterator.hasNext()) {
                			InqLevelQueryBObj anInqLevelQuery = (InqLevelQueryBObj)iterator.next();
            				// A type 1 row takes the first generated statement and a type 2 row
            				// the second. Rows of other types keep their SQL but still get the
            				// level's id, transaction type and end date.
            				if (anInqLevelQuery.getInqLevelQueryType().equals(Integer.toString(1))) {
                            	anInqLevelQuery.setSqlStatement(sqlStmts[0]);					
            				} else if (anInqLevelQuery.getInqLevelQueryType().equals(Integer.toString(2))) {
                            	anInqLevelQuery.setSqlStatement(sqlStmts[1]);					
            				}
                            anInqLevelQuery.setInquiryLevelId(theDWLInqLevelBObj.getInquiryLevelId());
                            anInqLevelQuery.setBusinessTxType(theDWLInqLevelBObj.getBusinessTxType());
                            anInqLevelQuery.setEndDate(theDWLInqLevelBObj.getExpiryDate());
                            anInqLevelQuery.setControl(theDWLInqLevelBObj.getControl());
                            updateInqLevelQuery(anInqLevelQuery);				
						}
                    } else {
                      	for (int i=0; i < sqlStmts.length; i++) {
                        InqLevelQueryBObj anInqLevelQuery = new InqLevelQueryBObj();
                        anInqLevelQuery.setInquiryLevelId(theDWLInqLevelBObj.getInquiryLevelId());
                        anInqLevelQuery.setBusinessTxType(theDWLInqLevelBObj.getBusinessTxType());
                        anInqLevelQuery.setStartDate(DWLFunctionUtils.getStringFromTimestamp(theTimestampToday));
                        anInqLevelQuery.setEndDate(theDWLInqLevelBObj.getExpiryDate());
                        anInqLevelQuery.setSqlStatement(sqlStmts[i]);
                        anInqLevelQuery.setControl(theDWLInqLevelBObj.getControl());
                        // Query types are assigned by position: index 0 becomes type 1 and index 1
                        // becomes type 2.
                        if (i==0) {
                          anInqLevelQuery.setInqLevelQueryType(Integer.toString(1));
                        } else if (i==1) {
                          anInqLevelQuery.setInqLevelQueryType(Integer.toString(2));
                        }
                        addInqLevelQuery(anInqLevelQuery);
                        }
                    }
                }
            }
            // Setting generateQuery to "N" ends the type 1 and type 2 queries currently in effect
            // by setting their end date to now. The lookup goes by level number, application and
            // group name, not by level id.
            if (StringUtils.isNonBlank(theDWLInqLevelBObj.getGenerateQuery())
            	&& theDWLInqLevelBObj.getGenerateQuery().equalsIgnoreCase("N")) {
            	InqLevelQueryBObj baseInqLevelQuery = getInqLevelQueryByInqLevel(theDWLInqLevelBObj.getInquiryLevel(), theDWLInqLevelBObj.getApplication(), theDWLInqLevelBObj.getGroupName(),
			      Integer.toString(1), control);
                if (baseInqLevelQuery != null) {
                  baseInqLevelQuery.setEndDate(theTimestampToday);
                  updateInqLevelQuery(baseInqLevelQuery);		
                  }
                InqLevelQueryBObj histInqLevelQuery = getInqLevelQueryByInqLevel(theDWLInqLevelBObj.getInquiryLevel(), theDWLInqLevelBObj.getApplication(), theDWLInqLevelBObj.getGroupName(),
				  Integer.toString(2), control);
                if (histInqLevelQuery != null) {
                  histInqLevelQuery.setEndDate(theTimestampToday);
                  updateInqLevelQuery(histInqLevelQuery);		
                  }              
            }
			/*
			 * Prepare and run the POSTPROCESSOR
			 */
            postExecute(theDWLPrePostObject);
			theDWLInqLevelBObj.updateRecord();
			theDWLInqLevelBObj.setStatus(status);
		} catch (DWLBaseException theDWLBaseException) {
            DWLExceptionUtils.log(theDWLBaseException);
			throw theDWLBaseException;
		} catch (Exception generalException){
			// Generic failures default to update reason 49381. SQLGenException codes 1 to 4
			// override it exactly as in addInqLevel.
			String errCode = "49381";
			String errReason = "UPDERR";
			String param = "";
			if(generalException instanceof SQLGenException ){
				param = ((SQLGenException)generalException).getReferenceData();
				switch(((SQLGenException)generalException).getCode()){
					case 1 : 
					{
						errCode = "8804";
						errReason = "DIERR";
						break;
					}
					case 2 :
					{
						errCode = "4929";
						errReason = "FVERR";
						break;
					}
					case 3 : 
					{
						errCode = "17111";
						errReason = "DIERR";
						break;
					}
					case 4 : 
					{
						errCode = "13806";
						errReason = "DIERR";
						break;
					}
				}
			}
			DWLExceptionUtils.throwDWLBaseException(generalException,
				new DWLInsertException(generalException.toString()), status, 9L,
				"1078", errReason,
				errCode,
				theDWLInqLevelBObj.getControl(), new String[]{param}, generalException.toString(),
				errHandler);
		} finally {
			try {
				/*
				 * Close the connection
				 */
				if (query != null) {
					query.close();
				}
			} catch (Exception generalException) {
                // no op for this one
            }
		}
		/*
		 * Return the updated BObj
		 */
		return theDWLInqLevelBObj;
	}
	/**
	 * Add an inquiry level group.  This API will validate the object prior to adding it to the database
	 *
	 * @param   theDWLInqLevelGroupBObj  DWLInqLevelGroupBObj
	 * @return  DWLInqLevelGroupBObj
	 */
	@Override
	public DWLInqLevelGroupBObj addInqLevelGroup(DWLInqLevelGroupBObj theDWLInqLevelGroupBObj) throws DWLBaseException
	{
		// A missing status is replaced with a new one that is set back on the object.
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

			// A skip request returns without choosing an id or writing a row.
			if (theDWLPrePostObject.isSkipExecutionFlag())
			{
				postExecute(theDWLPrePostObject);
				theDWLInqLevelGroupBObj.addRecord();
				theDWLInqLevelGroupBObj.setStatus(status);

				return theDWLInqLevelGroupBObj;
			}

			query = DataManager.getInstance().getQueryConnection();

			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());

			// The stamp is stored first and read back for LAST_UPDATE_DT, so the row and the
			// object agree.
			theDWLInqLevelGroupBObj.setInquiryLevelGroupLastUpdateDate(now);

			// A supplied id wins; otherwise a generated Long id is used and strPluggableID stays
			// null for the retry decision below.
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

				strPluggableID = null;
			}

			// There are six values. The id is bound as a Long, while INQLVL_ID goes in as the
			// String held on the object.
			Object[] input = new Object[6];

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
			// On a duplicate key the whole add is retried recursively when doDuplicatedKeyRetry
			// allows it for this id origin. Otherwise the duplicate is logged and reported with
			// reason 12; other SQL errors map to 77770.
			if (isDuplicateKeyException(sqlEx))
			{
				if (DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, theDWLInqLevelGroupBObj.getControl()))
				{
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
						DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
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
					DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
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
			// Non-SQL failures also map to insert reason 77770.
			DWLExceptionUtils.throwDWLBaseException(
				ex,
				new DWLInsertException(ex.toString()),
				status,
				9L,
				DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
				"INSERR",
				"77770",
				theDWLInqLevelGroupBObj.getControl(),
				new String[]{},
				ex.toString(),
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

			// A skip request or a redundant object returns at once without the lock check or the
			// update.
			if (theDWLPrePostObject.isSkipExecutionFlag() || theDWLPrePostObject.isRedundantObject())
			{
				postExecute(theDWLPrePostObject);
				theDWLInqLevelGroupBObj.updateRecord();
				theDWLInqLevelGroupBObj.setStatus(status);

				return theDWLInqLevelGroupBObj;
			}
			if (theDWLInqLevelGroupBObj.BeforeImage() != null)
			{
				// Optimistic lock against the before image. A mismatch is reported with reason
				// 13700 before a connection is opened.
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
						DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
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

			// There are eight values: six for the SET list, then the id and the caller's old stamp
			// for the WHERE clause. The id is parsed twice as a Long, so a non-numeric id fails
			// here.
			Object[] input = new Object[8];
			input[0] = new Long(theDWLInqLevelGroupBObj.getInquiryLevelGroupId());
			input[1] = theDWLInqLevelGroupBObj.getApplication();
			input[2] = theDWLInqLevelGroupBObj.getGroupName();
			input[3] = theDWLInqLevelGroupBObj.getInquiryLevelId();
			input[4] = DWLFunctionUtils.getTimestampFromTimestampString(theDWLInqLevelGroupBObj.getExpiryDate());
			input[5] = now;
			input[6] = new Long(theDWLInqLevelGroupBObj.getInquiryLevelGroupId());
			input[7] = DWLFunctionUtils.getTimestampFromTimestampString(theDWLInqLevelGroupBObj.getInquiryLevelGroupLastUpdateDate());

			String sql = "UPDATE INQLVLGRP SET INQLVLGRP_ID = ?, APPLICATION = ?, GROUP_NAME = ?, INQLVL_ID = ?, EXPIRY_DT = ?, LAST_UPDATE_DT = ? WHERE INQLVLGRP_ID = ? AND LAST_UPDATE_DT = ?";
			int updateInt = query.update(sql, input);

			// Zero rows means an unknown id or a stale stamp. postExecute and updateRecord run
			// before reason 13514 is reported.
			if (updateInt == 0)
			{
				postExecute(theDWLPrePostObject);
				theDWLInqLevelGroupBObj.updateRecord();
				DWLExceptionUtils.throwDWLBaseException(
					null,
					new DWLUpdateException(),
					status,
					9L,
					DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
					"UPDERR",
					"13514",
					theDWLInqLevelGroupBObj.getControl(),
					new String[]{},
					"",
					errHandler);
			}

			// The object takes the new stamp only after a successful update.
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
			// Failures that are not already DWLBaseException become update reason 77771.
			DWLExceptionUtils.throwDWLBaseException(
					ex,
					new DWLUpdateException(ex.getMessage()),
					status,
					9L,
					DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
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

	/**
	 * Reads the inquiry levels of one group, current or as of the control's date, and attaches the
	 * level groups of each using the same filter.
	 */
	@Override
	public Vector getAllInqLevels(String application, String groupName, String filter, DWLControl control) throws DWLBaseException
	{

		Vector vecInqLevel = null;
		DWLStatus status = new DWLStatus();
		QueryConnection query = null;

		// A blank key is recorded on the status but not thrown; the status then goes to
		// pre-processing and the query runs.
		if (isEmpty(application) ||	isEmpty(groupName))
		{
			StringBuffer err = new StringBuffer();
			err.append("Application: ").append(application).append(", GroupName: ").append(groupName).append(", Filter: ").append(filter);
			DWLExceptionUtils.addErrorToStatus(status,
				9L,
				DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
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

			// With an as-of date the H_INQLVL rows valid at that time are read and the filter is
			// ignored.
			if (StringUtils.isNonBlank(asOfDate))
			{
				tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, control);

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

				// ACTIVE means an expiry later than now or unset, INACTIVE means already expired,
				// and any other filter returns every level of the group.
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
					// Level groups are read by level id through the three-argument
					// getAllInqLevelGroups, each on its own connection. With the as-of date still
					// in the control, they also come from history.
					DWLInqLevelBObj aDWLInqLevelBObj = (DWLInqLevelBObj) vecInqLevel.elementAt(i);

					Vector vecDWLInqLevelGroupBObj = getAllInqLevelGroups(aDWLInqLevelBObj.getInquiryLevelId(), filter, control);

					if (vecDWLInqLevelGroupBObj != null && vecDWLInqLevelGroupBObj.size() > 0)
					{
						((DWLInqLevelBObj) vecInqLevel.elementAt(i)).getItemsDWLInqLevelGroupBObj().addAll(vecDWLInqLevelGroupBObj);
					}

				}

				theDWLPrePostObject.setCurrentObject(vecInqLevel);
				postExecute(theDWLPrePostObject);

				// The local Vector is returned, so a different object set by postExecute is not
				// passed back.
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
			// Failures that are not already DWLBaseException become read reason 77777.
			DWLExceptionUtils.throwDWLBaseException(
				ex,
				new DWLReadException(ex.getMessage()),
				status,
				9L,
				DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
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

	/**
	 * Finds the level groups of the inquiry level named by application, group and level number.
	 * The level id is first looked up in INQLVL by getInqLevelId, then the groups are read by that
	 * id.
	 */
	@Override
	public Vector getAllInqLevelGroups(String application, String groupName, String inqLevel, String filter, DWLControl control) throws DWLBaseException {
		Vector vecInqLevelGroup = null;
		DWLStatus status = new DWLStatus();
		QueryConnection query = null;
		
		if (isEmpty(application) || isEmpty(groupName) || isEmpty(inqLevel)) {
			StringBuffer err = new StringBuffer("Application: ").append(application).append(", GroupName: ").append(groupName).append("InquiryLevel: ")
					.append(inqLevel).append("Filter: ").append(filter);
			DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR",
					"10202", control, new String[] { err.toString() }, err.toString(), errHandler);
		}
		// Any blank part of the key adds reason 10202, and the read stops here.
		if (status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9L) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			// The connection is opened before pre-processing and is closed in finally even on the
			// skip path.
			query = DataManager.getInstance().getQueryConnection();

			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllInqLevelGroups_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { application, groupName, inqLevel });
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			String sql = null;
			ResultSet rs = null;
			Object[] input = null;
			Timestamp tsAsOfDate = null;
			String asOfDate = (String) control.get("inquire_as_of_date");
			// getInqLevelId uses a second connection of its own and returns an empty string when
			// no level matches.
			String inqLvlId = getInqLevelId(application, groupName, inqLevel);
			/*
			 * Either current (when run time parameter doesn't exist) or
			 * historical (when run time parameter exists) record will be
			 * returned based on the run time parameter "inquire_as_of_date" sent
			 * in the DWLControl
			 */
			if (StringUtils.isNonBlank(asOfDate)) {
				// On the as-of path the id is parsed without the empty check made below, so an
				// unknown level makes new Long fail, and that is reported as read error 77773.
				tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, control);
				sql = "SELECT A.H_INQLVLGRP_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,A.INQLVLGRP_ID, A.APPLICATION, A.GROUP_NAME, A.INQLVL_ID, A.EXPIRY_DT, A.LAST_UPDATE_DT FROM H_INQLVLGRP A WHERE A.INQLVL_ID = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
				input = new Object[] {
					new Long(inqLvlId), tsAsOfDate, tsAsOfDate
				};
			} else {
				sql = "SELECT INQLVLGRP_ID, APPLICATION, GROUP_NAME, INQLVL_ID, EXPIRY_DT, LAST_UPDATE_DT FROM INQLVLGRP WHERE INQLVL_ID = ?";
				// An empty id means there is no such level. It is reported as read error 10201
				// instead of running a query.
				if (!isEmpty(inqLvlId)) {
					if (filter.equals("ACTIVE")) {
						sql = "SELECT INQLVLGRP_ID, APPLICATION, GROUP_NAME, INQLVL_ID, EXPIRY_DT, LAST_UPDATE_DT FROM INQLVLGRP WHERE INQLVL_ID = ? AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)";
						input = new Object[] { new Long(inqLvlId), Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()) };
					} else if (filter.equals("INACTIVE")) {
						sql = "SELECT INQLVLGRP_ID, APPLICATION, GROUP_NAME, INQLVL_ID, EXPIRY_DT, LAST_UPDATE_DT FROM INQLVLGRP WHERE INQLVL_ID = ? AND EXPIRY_DT < ?";
						input = new Object[] { new Long(inqLvlId), Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()) };
					} else {
						sql = "SELECT INQLVLGRP_ID, APPLICATION, GROUP_NAME, INQLVL_ID, EXPIRY_DT, LAST_UPDATE_DT FROM INQLVLGRP WHERE INQLVL_ID = ?";
						input = new Object[] { new Long(inqLvlId) };
					}
				} else {
					DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(), status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
							"READERR", "10201", control, new String[] {}, "", errHandler);
				}
			}
			rs = query.queryResults(sql, input);

			DWLInqLevelGroupResultSetProcessor processor = new DWLInqLevelGroupResultSetProcessor();
			vecInqLevelGroup = processor.getObjectFromResultSet(rs);

			// An empty result returns the DWLPrePostObject's current object after postExecute.
			if (vecInqLevelGroup.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			theDWLPrePostObject.setCurrentObject(vecInqLevelGroup);
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			// Failures that are not already DWLBaseException become read reason 77773 with the
			// exception text.
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.toString()), status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
					"READERR", "77773", control, new String[] {}, ex.toString(), errHandler);
		} finally {
			try {
				if (query != null)
					query.close();
			} catch (Exception e) {
			}
		}
		return vecInqLevelGroup;
	}

	/**
	 * Reads level groups directly by inquiry level id; getAllInqLevels and getInqLevel use this
	 * form.
	 */
	@Override
	public Vector getAllInqLevelGroups(String inqLevelId, String filter, DWLControl control) throws DWLBaseException {
		Vector vecInqLevelGroup = null;
		DWLStatus status = new DWLStatus();
		QueryConnection query = null;
		
		// A blank id adds reason 10202 and is thrown at once below, so the empty branch further
		// down is not reached through this path.
		if (isEmpty(inqLevelId)) {
			StringBuffer err = new StringBuffer().append("InquiryLevelId: ").append(inqLevelId).append("Filter: ").append(filter);
			DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR",
					"10202", control, new String[] { err.toString() }, err.toString(), errHandler);
		}
		if (status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9L) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			// The connection opens before pre-processing, as in the other level-group read.
			query = DataManager.getInstance().getQueryConnection();
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllInqLevelGroups_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { inqLevelId });
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			String sql = null;
			ResultSet rs = null;
			Object[] input = null;
			Timestamp tsAsOfDate = null;
			String asOfDate = (String) control.get("inquire_as_of_date");
			/*
			 * Either current (when run time parameter doesn't exist) or
			 * historical (when run time parameter exists) record will be
			 * returned based on the run time parameter "inquire_as_of_date" sent
			 * in the DWLControl
			 */
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, control);
				sql = "SELECT A.H_INQLVLGRP_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,A.INQLVLGRP_ID, A.APPLICATION, A.GROUP_NAME, A.INQLVL_ID, A.EXPIRY_DT, A.LAST_UPDATE_DT FROM H_INQLVLGRP A WHERE A.INQLVL_ID = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
				// The id is bound as a Long, so a non-numeric id throws NumberFormatException and
				// ends as read reason 77773.
				input = new Object[] {
					new Long(inqLevelId), tsAsOfDate, tsAsOfDate
				};
			} else if (!isEmpty(inqLevelId)) {
				// ACTIVE means an expiry later than now or unset, INACTIVE means already expired,
				// and any other filter returns all groups of the level.
				if (filter.equals("ACTIVE")) {
					sql = "SELECT INQLVLGRP_ID, APPLICATION, GROUP_NAME, INQLVL_ID, EXPIRY_DT, LAST_UPDATE_DT FROM INQLVLGRP WHERE INQLVL_ID = ? AND (EXPIRY_DT > ? OR EXPIRY_DT IS NULL)";
					input = new Object[] { new Long(inqLevelId), Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()) };
				} else if (filter.equals("INACTIVE")) {
					sql = "SELECT INQLVLGRP_ID, APPLICATION, GROUP_NAME, INQLVL_ID, EXPIRY_DT, LAST_UPDATE_DT FROM INQLVLGRP WHERE INQLVL_ID = ? AND EXPIRY_DT < ?";
					input = new Object[] { new Long(inqLevelId), Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()) };
				} else {
					sql = "SELECT INQLVLGRP_ID, APPLICATION, GROUP_NAME, INQLVL_ID, EXPIRY_DT, LAST_UPDATE_DT FROM INQLVLGRP WHERE INQLVL_ID = ?";
					input = new Object[] { new Long(inqLevelId) };
				}
			} else {
				DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(), status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
						"READERR", "10201", control, new String[] {}, "", errHandler);
			}

			rs = query.queryResults(sql, input);

			DWLInqLevelGroupResultSetProcessor processor = new DWLInqLevelGroupResultSetProcessor();
			vecInqLevelGroup = processor.getObjectFromResultSet(rs);

			if (vecInqLevelGroup.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			theDWLPrePostObject.setCurrentObject(vecInqLevelGroup);
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.toString()), status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
					"READERR", "77773", control, new String[] {}, ex.toString(), errHandler);
		} finally {
			try {
				if (query != null)
					query.close();
			} catch (Exception e) {
			}
		}
		return vecInqLevelGroup;
	}

	@Override
	public DWLInqLevelGroupBObj getInqLevelGroup(String InqLevelGroupIdPK, DWLControl control) throws DWLBaseException {
		Vector vecInqLevelGroup = null;
		DWLStatus status = new DWLStatus();
		QueryConnection query = null;
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		
		// A blank id adds reason 10202 and is thrown below.
		if (isEmpty(InqLevelGroupIdPK)) {
			StringBuffer err = new StringBuffer("Inquiry level group id:").append(InqLevelGroupIdPK);
			DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR",
					"10202", control, new String[] { err.toString() }, err.toString(), errHandler);
		}
		if (status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9L) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}

		try {

			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getInqLevelGroup_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { InqLevelGroupIdPK });
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (DWLInqLevelGroupBObj) theDWLPrePostObject.getCurrentObject();
			}

			// The connection opens only after the skip check.
			query = DataManager.getInstance().getQueryConnection();
			String sql = null;
			ResultSet rs = null;
			Object[] input = null;
			Timestamp tsAsOfDate = null;
			String asOfDate = (String) control.get("inquire_as_of_date");
			/*
			 * Either current (when run time parameter doesn't exist) or
			 * historical (when run time parameter exists) record will be
			 * returned based on the run time parameter "inquire_as_of_date" sent
			 * in the DWLControl
			 */
			if (StringUtils.isNonBlank(asOfDate)) {

				tsAsOfDate = getPITHistoryDate(asOfDate, "1078", "600", status, control);
				sql = "SELECT A.H_INQLVLGRP_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,A.INQLVLGRP_ID, A.APPLICATION, A.GROUP_NAME, A.INQLVL_ID, A.EXPIRY_DT, A.LAST_UPDATE_DT FROM H_INQLVLGRP A WHERE A.INQLVLGRP_ID = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
				input = new Object[] {
					new Long(InqLevelGroupIdPK), tsAsOfDate, tsAsOfDate
				};

			} else {
				sql = "SELECT INQLVLGRP_ID, APPLICATION, GROUP_NAME, INQLVL_ID, EXPIRY_DT, LAST_UPDATE_DT FROM INQLVLGRP WHERE INQLVLGRP_ID = ?";
				// The id is bound as a Long; a non-numeric id fails with NumberFormatException and
				// is reported as read reason 77772.
				input = new Object[] { new Long(InqLevelGroupIdPK) };
			}

			rs = query.queryResults(sql, input);
			DWLInqLevelGroupResultSetProcessor processor = new DWLInqLevelGroupResultSetProcessor();
			vecInqLevelGroup = processor.getObjectFromResultSet(rs);

			if (vecInqLevelGroup.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (DWLInqLevelGroupBObj) theDWLPrePostObject.getCurrentObject();
			}

			DWLInqLevelGroupBObj obj = (DWLInqLevelGroupBObj) vecInqLevelGroup.elementAt(0);
			// Only the first row is used; it becomes the object returned after postExecute.
			theDWLPrePostObject.setCurrentObject((DWLInqLevelGroupBObj) vecInqLevelGroup.elementAt(0));
			postExecute(theDWLPrePostObject);

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.toString()), status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
					"READERR", "77772", control, new String[] {}, ex.toString(), errHandler);
		} finally {
			try {
				if (query != null)
					query.close();
			} catch (Exception e) {
			}
		}
		return (DWLInqLevelGroupBObj) theDWLPrePostObject.getCurrentObject();
	}

    @Override
    public DWLInqLevelBObj getInqLevel(String inqLevelIdPK, DWLControl control) throws DWLBaseException {
        Vector vecInqLevel = null;
        DWLStatus status = new DWLStatus();
        QueryConnection query = null;

        // A blank id adds reason 10202 and is thrown below.
        if (isEmpty(inqLevelIdPK)) { // were not successful if any of the Strings are null
            StringBuffer err = new StringBuffer("Inquiry Level IdPK: ").append(inqLevelIdPK);
            DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
                    "READERR", "10202",
                    control, new String[]{err.toString()}, err.toString(), errHandler);
        }
        if ((status.getDwlErrorGroup().size() > 0) && (status.getStatus() == 9L)) {
            DWLReadException readEx = new DWLReadException();
            readEx.setStatus(status);
            throw readEx;
        }
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        try {
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getInqLevel_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            theDWLPrePostObject.setInquiryParams(new String[]{inqLevelIdPK});
            preExecute(theDWLPrePostObject);
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                return (DWLInqLevelBObj) theDWLPrePostObject.getCurrentObject();
            }
            query = DataManager.getInstance().getQueryConnection();
            String sql = null;
            ResultSet rs = null;
            Object[] input = null;
            Timestamp tsAsOfDate = null;
            String asOfDate = (String) control.get("inquire_as_of_date");
            if (StringUtils.isNonBlank(asOfDate)) {
                tsAsOfDate = getPITHistoryDate(asOfDate, "1078",
                        "600", status, control);
                //  H is for history
                sql = "SELECT A.H_INQLVL_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, "
                        + "A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,A.INQLVL_ID, A.APPLICATION, A.GROUP_NAME, A.INQLVL, A.CUMULATIVE_IND, A.DESCRIPTION, A.EXPIRY_DT, A.LAST_UPDATE_DT "
                        + "FROM H_INQLVL A WHERE INQLVL_ID = ? AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";
                input = new Object[3];
                // The id is bound as the String given, not parsed to Long as in the level-group
                // reads.
                input[0] = inqLevelIdPK;
                input[1] = tsAsOfDate;
                input[2] = tsAsOfDate;
            } else {
                input = new Object[1];
                input[0] = inqLevelIdPK;
                sql = "SELECT INQLVL_ID, APPLICATION, GROUP_NAME, INQLVL, CUMULATIVE_IND, DESCRIPTION, EXPIRY_DT, LAST_UPDATE_DT FROM INQLVL WHERE INQLVL_ID = ?";
            }
            rs = query.queryResults(sql, input);
            DWLInqLevelResultSetProcessor processor = new DWLInqLevelResultSetProcessor();
            vecInqLevel = processor.getObjectFromResultSet(rs);
            // No matching level returns the DWLPrePostObject's current object, which
            // addInqLevelQuery and updateInqLevelQuery test for null.
            if (vecInqLevel.size() == 0) {
                postExecute(theDWLPrePostObject);
                return (DWLInqLevelBObj) theDWLPrePostObject.getCurrentObject();
            }
            DWLInqLevelBObj aDWLInqLevelBObj = (DWLInqLevelBObj) vecInqLevel.elementAt(0);
            // Level groups are always read with the ACTIVE filter, or from history when the
            // control has an as-of date.
            Vector vecDWLInqLevelGroupBObj = getAllInqLevelGroups(aDWLInqLevelBObj.getInquiryLevelId(),
                    "ACTIVE", control);

            if((vecDWLInqLevelGroupBObj!=null)&&(vecDWLInqLevelGroupBObj.size()>0))
            {
                aDWLInqLevelBObj.getItemsDWLInqLevelGroupBObj().addAll(vecDWLInqLevelGroupBObj);
            }
            theDWLPrePostObject.setCurrentObject((DWLInqLevelBObj) vecInqLevel.elementAt(0));
            postExecute(theDWLPrePostObject);
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (Exception ex) {
            // Failures that are not already DWLBaseException become read reason 49382.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status,
                    9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
                    "READERR", "49382", control, new String[]{}, "", errHandler);
        } finally {
            try {
                if (query != null) {
                    query.close();
                }
            } catch (Exception e) {
            }
        }
        return (DWLInqLevelBObj) theDWLPrePostObject.getCurrentObject();
    }

    /**
     * This method returns the group table object from the DB
     *
     * @param groupTableIdPK
     * @param control
     * @return DWLGroupTableBObj
     * @throws DWLBaseException
     */
    @Override
    public DWLGroupTableBObj getGroupTable(String groupTableIdPK, DWLControl control)
            throws DWLBaseException {
        Vector vecGroupTable = null;
        DWLStatus status = new DWLStatus();
        QueryConnection query = null;
        // A blank id is recorded on the status but not thrown; the read continues with the status
        // passed to pre-processing.
        if (isEmpty(groupTableIdPK)) { // were not successful if any of the Strings are null
            StringBuffer err = new StringBuffer("Group Table IdPK: ").append(groupTableIdPK);
            DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
                    "READERR", "10202",
                    control, new String[]{err.toString()}, err.toString(), errHandler);
        }
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        try {
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getGroupTable_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            theDWLPrePostObject.setInquiryParams(new String[]{groupTableIdPK});
            preExecute(theDWLPrePostObject);
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                return (DWLGroupTableBObj) theDWLPrePostObject.getCurrentObject();
            }
            query = DataManager.getInstance().getQueryConnection();
            String sql = null;

            ResultSet rs = null;
            Object[] input = null;
            Timestamp tsAsOfDate = null;
            String asOfDate = (String) control.get("inquire_as_of_date");
            // With an as-of date a separate three-table history query is used. Its three values
            // are the id and the as-of time twice.
            if (StringUtils.isNonBlank(asOfDate)) {
                tsAsOfDate = getPITHistoryDate(asOfDate, "1078",
                        "600", status, control);
                //  H is for history
                sql = "SELECT A.H_BUS_INTERN_TXN_ID AS HIST_ID_PK, A.H_ACTION_CODE AS H_ACTION_CODE, A.H_CREATED_BY AS H_CREATED_BY, "
                        + "A.H_CREATE_DT AS H_CREATE_DT, A.H_END_DT AS H_END_DT,a.BUS_INTERN_TXN_ID , a.BUSINESS_TX_TP_CD,  a.INTERNAL_BUS_TX_TP, a. INT_TX_LOG_IND,  a.LAST_UPDATE_DT AS BUS_LAST_UPDATE_DT, "
                        + "b.NAME AS INTERNAL_TX_VALUE, b.DESCRIPTION AS INT_TX_DESCRIPTION, b.COMPONENT_TYPE_ID AS COMPONENT_TYPE_ID , b.EXPIRY_DT, b.LAST_UPDATE_DT AS INT_LAST_UPDATE_DT, "
                        + "c.NAME AS BUSINESS_TX_VALUE "
                        + "FROM H_BUSINTERNALTXN a, CDINTERNALTXNTP B, CDBUSINESSTXTP C "
                        + "WHERE a.BUS_INTERN_TXN_ID = ? AND "
                        + "a.INTERNAL_BUS_TX_TP = b.INTERNAL_BUS_TX_TP AND "
                        + "a.BUSINESS_TX_TP_CD = c.BUSINESS_TX_TP_CD AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";

                input = new Object[3];
                input[0] = groupTableIdPK;
                input[1] = tsAsOfDate;
                input[2] = tsAsOfDate;
            } else {
                input = new Object[1];
                input[0] = groupTableIdPK;
                // The current row is matched by GROUP_DWLTABLE_ID, with the id bound as the String
                // given.
                sql = "SELECT GROUP_DWLTABLE_ID, APPLICATION, GROUP_NAME, DWLTABLE_TP_CD, LAST_UPDATE_USER, LAST_UPDATE_DT FROM GROUPDWLTABLE WHERE GROUP_DWLTABLE_ID = ?";
            }
            rs = query.queryResults(sql, input);
            DWLGroupTableResultSetProcessor processor = new DWLGroupTableResultSetProcessor();
            vecGroupTable = processor.getObjectFromResultSet(rs);
            // No match returns the DWLPrePostObject's current object after postExecute.
            if (vecGroupTable.size() == 0) {
                postExecute(theDWLPrePostObject);
                return (DWLGroupTableBObj) theDWLPrePostObject.getCurrentObject();
            }
            DWLGroupTableBObj obj = (DWLGroupTableBObj)vecGroupTable.elementAt(0);

            theDWLPrePostObject.setCurrentObject((DWLGroupTableBObj) vecGroupTable.elementAt(0));
            postExecute(theDWLPrePostObject);
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (java.lang.Exception ex) {
            // Failures that are not already DWLBaseException become read reason 77780.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status,
                    9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
                    "READERR", "77780", control, new String[]{}, "", errHandler);
        } finally {
            try {
                if (query != null) {
                    query.close();
                }
            } catch (Exception e) {
            }
        }
        return (DWLGroupTableBObj) theDWLPrePostObject.getCurrentObject();
    }

    /**
     * Finds the error reasons of the component behind a metadata group. The application name is
     * mapped to a product type code and the group's OBJECT_NAME is reduced to its simple name.
     * Together they select a COMPONENTTYPE row, whose id is passed to the error-handling admin
     * component.
     */
    @Override
    public Vector getAllErrorsByGroup(String application, String groupName, DWLControl control)
            throws DWLBaseException {
        Vector vecDWLErrorReasonBObj = null;
        DWLStatus status = new DWLStatus();
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        // A blank application or group adds reason 10202 and is thrown below.
        if (isEmpty(application) || isEmpty(groupName)) { // were not successful if any of the Strings are null
            StringBuffer err = new StringBuffer("Application: ").append(application).append(", GroupName: ").append(groupName);
            DWLExceptionUtils.addErrorToStatus(status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
                    "READERR", "10202",
                    control, new String[]{err.toString()}, err.toString(), errHandler);
        }
        if ((status.getDwlErrorGroup().size() > 0) && (status.getStatus() == 9L)) {
            DWLReadException readEx = new DWLReadException();
            readEx.setStatus(status);
            throw readEx;
        }
        try {
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getAllErrorsByGroup_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            theDWLPrePostObject.setInquiryParams(new String[]{application, groupName});
            preExecute(theDWLPrePostObject);
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                return (Vector) theDWLPrePostObject.getCurrentObject();
            }

            // get product type from application
            String dwlProdTpCd = getTpCdByName(application, "CdDWLProductTp", control);

            // get metadata group object
            DWLVGroupBObj vGroupBObj = getMetaGroup(application, groupName, "ACTIVE", "0", control);

            // get group name from VGroup object -> object name
            String objectName = ((vGroupBObj == null) ? null : vGroupBObj.getObjectName());
            // A group that is not found, has no object name, or an application with no product
            // type code, ends in read error 10201.
            if (isEmpty(objectName) || isEmpty(dwlProdTpCd)) {
                DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(), status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
                        "READERR", "10201", control, new String[]{}, "", errHandler);
            } else {
                // Keeps the text after the last dot, so "com.example.party.PartyComponent" becomes
                // "PartyComponent". A name without a dot is kept whole, because lastIndexOf gives
                // -1 and the substring starts at 0.
                objectName = objectName.substring((objectName.lastIndexOf(".") + 1));
            }

            // getComponentTypeCd returns an empty string when no COMPONENTTYPE row matches; that
            // string is passed on as the component type id.
            String componentTypeId = getComponentTypeCd(dwlProdTpCd, objectName);
            // The error-handling component is obtained from DWLAdminClassFactory under the key
            // admin_component_error_handling.
            IDWLAdminErrorHandling dwlAdminErrorHandlingComponent = (IDWLAdminErrorHandling) DWLAdminClassFactory.getDWLAdminComponent("admin_component_error_handling");
            vecDWLErrorReasonBObj = dwlAdminErrorHandlingComponent.getAllErrorReasonsByComponentType(componentTypeId, control);
            if (vecDWLErrorReasonBObj.size() == 0) {
                postExecute(theDWLPrePostObject);
                return (Vector) theDWLPrePostObject.getCurrentObject();
            }
            // The reasons become the current object for postExecute, and the local Vector is
            // returned at the end.
            theDWLPrePostObject.setCurrentObject(vecDWLErrorReasonBObj);
            postExecute(theDWLPrePostObject);
        } catch (DWLBaseException baseEx) {
            DWLExceptionUtils.log(baseEx);
            throw baseEx;
        } catch (java.lang.Exception ex) {
            // Failures that are not already DWLBaseException become read reason 17101. This method
            // opens no connection of its own, so there is no finally block.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.toString()), status, 9L,
                    DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "READERR",
                    "17101", control, new String[]{}, ex.toString(), errHandler);
        }
        return vecDWLErrorReasonBObj;
    }

    /**
     * This method is used to fetch the INQLVL_ID based on application, groupname, and inqlvl
     *
     * @return String
     * @throws Exception
     */
    private String getInqLevelId(String application, String groupName, String inqLevel) throws Exception {
        // Opens its own connection, which is closed in finally. Query exceptions propagate to the
        // caller unwrapped.
        QueryConnection query = DataManager.getInstance().getQueryConnection();
        String inqLvlId = "";
        String sql = null;

        ResultSet rs = null;
        Object[] input = null;
        input = new Object[3];
        input[0] = application;
        input[1] = groupName;
        input[2] = inqLevel;
        sql = "SELECT INQLVL_ID FROM INQLVL WHERE APPLICATION = ? AND GROUP_NAME = ? AND INQLVL = ?";
        try {
        rs = query.queryResults(sql, input);
        // Returns the first non-null INQLVL_ID as a decimal string, or an empty string when there
        // is no row. A NULL id leaves the result empty and moves on to the next row.
        while (rs.next()) {
            long tp_cd = rs.getLong("INQLVL_ID");
            if (!rs.wasNull()) {
                inqLvlId = new Long(tp_cd).toString();
                break;
            } else {
                inqLvlId = "";
            }
        }
        } finally {
            try {
                if (query != null)
                    query.close();
            } catch (Exception e) {
            }
        }
        return inqLvlId;
    }

  /**
   * Inserts one GROUPDWLTABLE row linking a group to a table type code. It is reached only through
   * addVGroupChildBObj and updateVGroupChildBObj.
   */
  private DWLGroupTableBObj addGroupTable(DWLGroupTableBObj aDWLGroupTableBObj)
    throws DWLBaseException
  {
    DWLStatus status = aDWLGroupTableBObj.getStatus();
    if (status == null) {
      status = new DWLStatus();
    }
    DWLPrePostObject theDWLPrePostObject =
      new DWLPrePostObject();

    QueryConnection query = null;
    DWLControl control = aDWLGroupTableBObj.getControl();

    String strPluggableID = null;
    try {
      theDWLPrePostObject.setActionCategoryString("add");
      theDWLPrePostObject.setCurrentObject(aDWLGroupTableBObj);
      theDWLPrePostObject.setCurrentTransactionName("addGroupTable_COMPONENT");
      theDWLPrePostObject.setDWLControl(control);
      theDWLPrePostObject.setProcessLevel("Component");
      theDWLPrePostObject.setValidationFlag(true);
      theDWLPrePostObject.setStatus(status);
      preExecute(theDWLPrePostObject);
      // A skip request writes nothing but still marks the object as added.
      if (theDWLPrePostObject.isSkipExecutionFlag()) {
        postExecute(theDWLPrePostObject);
        aDWLGroupTableBObj.addRecord();
        aDWLGroupTableBObj.setStatus(status);
        return aDWLGroupTableBObj;
      }
      query = DataManager.getInstance().getQueryConnection();

      Timestamp tmpTimestamp = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());

      // The stamp is stored on the object and read back for LAST_UPDATE_DT.
      aDWLGroupTableBObj.setGroupTableLastUpdateDate(tmpTimestamp);

      // use a caller-supplied primary key if present, otherwise generate one
      strPluggableID = getSuppliedIdPKFromBObj(aDWLGroupTableBObj);
      // With no supplied id, a generated Long id is used and strPluggableID stays null for the
      // retry decision in the catch block.
      if ((strPluggableID == null) || (strPluggableID.length() <= 0))
      {
        DWLIDFactory idFactory = new DWLIDFactory();
        DWLControl tempCtl = aDWLGroupTableBObj.getControl();
        Long groupTableId = (Long)idFactory.generateID(tempCtl);
        aDWLGroupTableBObj.setGroupTableId(groupTableId.toString());
        strPluggableID = null;
      }
      else
      {
        aDWLGroupTableBObj.setGroupTableId(strPluggableID);
      }

      // There are six values. DWLTABLE_TP_CD is parsed as a Long, so a missing or non-numeric
      // table type fails before the insert and ends as insert reason 77778.
      Object[] input = new Object[6];
      input[0] = new Long(aDWLGroupTableBObj.getGroupTableId());
      input[1] = aDWLGroupTableBObj.getApplication();
      input[2] = aDWLGroupTableBObj.getGroupName();
      input[3] = new Long(aDWLGroupTableBObj.getDWLTableType());
      input[4] = aDWLGroupTableBObj.getGroupTableLastUpdateUser();
      input[5] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLGroupTableBObj
        .getGroupTableLastUpdateDate());
      String sql = "INSERT INTO GROUPDWLTABLE (GROUP_DWLTABLE_ID, APPLICATION, GROUP_NAME, DWLTABLE_TP_CD, LAST_UPDATE_USER, LAST_UPDATE_DT) VALUES (?, ?, ?, ?, ?, ?)";
      query.update(sql, input);
      postExecute(theDWLPrePostObject);
      aDWLGroupTableBObj.addRecord();
      aDWLGroupTableBObj.setStatus(status);
    }
    catch (SQLException sqlEx)
    {
      // on a duplicate key, retry the insert if allowed
      if ((isDuplicateKeyException(sqlEx)) && 
        (DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, aDWLGroupTableBObj.getControl()))) {
        aDWLGroupTableBObj = addGroupTable(aDWLGroupTableBObj);
        return aDWLGroupTableBObj;
      }if (isDuplicateKeyException(sqlEx)) {
        DWLExceptionUtils.log(sqlEx);
        String[] errParams = { aDWLGroupTableBObj.getGroupTableId(), 
          aDWLGroupTableBObj
          .getClass().getName() };
        DWLExceptionUtils.throwDWLDuplicateKeyException(
          new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)), status, 
          9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "DKERR", "12", 
          aDWLGroupTableBObj.getControl(), this.errHandler);
      }
      else {
        DWLExceptionUtils.throwDWLBaseException(sqlEx, 
          new DWLInsertException(sqlEx.toString()), status, 9L, 
          DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "INSERR", "77778", aDWLGroupTableBObj.getControl(), new String[0], 
          sqlEx.toString(), this.errHandler);
      }
    } catch (DWLBaseException baseEx) {
      DWLExceptionUtils.log(baseEx);
      throw baseEx;
    } catch (Exception ex) {
      // Non-SQL failures also map to insert reason 77778.
      DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(
        ex.toString()), status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "INSERR", "77778", 
        aDWLGroupTableBObj.getControl(), new String[0], ex.toString(), this.errHandler);
    }
    finally {
      try {
        if (query != null)
          query.close();
      }
      catch (Exception localException2)
      {
      }
    }
    return aDWLGroupTableBObj;
  }

  /**
   * Inserts all children of a new group in a fixed order: elements with their attributes, then
   * inquiry levels with their groups and generated queries, then group tables. Each child first
   * takes the group's application, group name and status, and the first failing child stops the
   * rest.
   */
  private void addVGroupChildBObj(DWLVGroupBObj aDWLVGroupBObj)
    throws DWLBaseException
  {
    Vector vctBObj = aDWLVGroupBObj
      .getItemsDWLVElementBObj();
    if ((vctBObj != null) && (vctBObj.size() > 0)) {
      for (int i = 0; i < vctBObj.size(); i++) {
        DWLVElementBObj aDWLVElementBObj = (DWLVElementBObj)vctBObj.elementAt(i);
        // Overwriting the element key here is what ties each new element to the group just
        // inserted.
        aDWLVElementBObj.setApplication(aDWLVGroupBObj.getApplication());
        aDWLVElementBObj.setGroupName(aDWLVGroupBObj.getGroupName());
        aDWLVElementBObj.setStatus(aDWLVGroupBObj.getStatus());
        addMetaElement(aDWLVElementBObj);
      }
    }
    vctBObj = aDWLVGroupBObj
      .getItemsDWLInqLevelBObj();
    if ((vctBObj != null) && (vctBObj.size() > 0)) {
      for (int i = 0; i < vctBObj.size(); i++) {
        DWLInqLevelBObj aDWLInqLevelBObj = (DWLInqLevelBObj)vctBObj.elementAt(i);
        // Inquiry levels take the group's key before addInqLevel stamps them and chooses their id.
        aDWLInqLevelBObj.setApplication(aDWLVGroupBObj.getApplication());
        aDWLInqLevelBObj.setGroupName(aDWLVGroupBObj.getGroupName());
        aDWLInqLevelBObj.setStatus(aDWLVGroupBObj.getStatus());
        addInqLevel(aDWLInqLevelBObj);
      }
    }
    vctBObj = aDWLVGroupBObj
      .getItemsDWLGroupTableBObj();
    if ((vctBObj != null) && (vctBObj.size() > 0))
      for (int i = 0; i < vctBObj.size(); i++) {
        DWLGroupTableBObj aDWLGroupTableBObj = (DWLGroupTableBObj)vctBObj.elementAt(i);
        // Group tables take the group's key before addGroupTable chooses their id.
        aDWLGroupTableBObj.setApplication(aDWLVGroupBObj.getApplication());
        aDWLGroupTableBObj.setGroupName(aDWLVGroupBObj.getGroupName());
        aDWLGroupTableBObj.setStatus(aDWLVGroupBObj.getStatus());
        addGroupTable(aDWLGroupTableBObj);
      }
  }

  /**
   * Reconciles the children of an updated group. For each child kind, a missing key or id decides
   * between insert and update, in the same order as addVGroupChildBObj.
   */
  private void updateVGroupChildBObj(DWLVGroupBObj aDWLVGroupBObj)
    throws DWLBaseException
  {
    aDWLVGroupBObj.getStatus();
    Vector vctBObj = aDWLVGroupBObj
      .getItemsDWLVElementBObj();
    if ((vctBObj != null) && (vctBObj.size() > 0)) {
      String application = null;
      String groupName = null;
      for (int i = 0; i < vctBObj.size(); i++) {
        DWLVElementBObj aDWLVElementBObj = (DWLVElementBObj)vctBObj.elementAt(i);
        application = aDWLVElementBObj.getApplication();
        groupName = aDWLVElementBObj.getGroupName();
        aDWLVElementBObj.setStatus(aDWLVGroupBObj.getStatus());
        // elements without a key or before image are new; existing ones are updated only if they belong to this group
        if ((application == null) || (application.trim().equals("")) || (groupName == null) || 
          (groupName.trim().equals("")) || (aDWLVElementBObj.BeforeImage() == null)) {
          // A new element is added under this group's application and group name.
          aDWLVElementBObj.setApplication(aDWLVGroupBObj.getApplication());
          aDWLVElementBObj.setGroupName(aDWLVGroupBObj.getGroupName());
          addMetaElement(aDWLVElementBObj);
        } else if (application.equals(aDWLVGroupBObj.getApplication()))
        {
          // An element with a before image whose key names another application or group is skipped
          // silently, neither added nor updated.
          if (groupName.equals(aDWLVGroupBObj.getGroupName())) {
            updateMetaElement(aDWLVElementBObj);
          }
        }
      }
    }
    vctBObj = aDWLVGroupBObj
      .getItemsDWLInqLevelBObj();
    if ((vctBObj != null) && (vctBObj.size() > 0)) {
      for (int i = 0; i < vctBObj.size(); i++) {
        DWLInqLevelBObj aDWLInqLevelBObj = (DWLInqLevelBObj)vctBObj.elementAt(i);

        // Inquiry levels are split only on a null id. A null id means insert under this group; any
        // other value, even an empty string, means update, and the update keeps the level's own
        // application and group.
        if (aDWLInqLevelBObj.getInquiryLevelId() == null) {
          aDWLInqLevelBObj.setApplication(aDWLVGroupBObj
            .getApplication());
          aDWLInqLevelBObj.setGroupName(aDWLVGroupBObj.getGroupName());
          addInqLevel(aDWLInqLevelBObj);
        } else {
          updateInqLevel(aDWLInqLevelBObj);
        }
      }
    }

    vctBObj = aDWLVGroupBObj
      .getItemsDWLGroupTableBObj();
    if ((vctBObj != null) && (vctBObj.size() > 0))
      for (int i = 0; i < vctBObj.size(); i++) {
        DWLGroupTableBObj aDWLGroupTableBObj = (DWLGroupTableBObj)vctBObj.elementAt(i);

        // Group tables follow the same rule: a null id means insert under this group, any other id
        // means update.
        if (aDWLGroupTableBObj.getGroupTableId() == null) {
          aDWLGroupTableBObj.setApplication(aDWLVGroupBObj.getApplication());
          aDWLGroupTableBObj.setGroupName(aDWLVGroupBObj.getGroupName());
          addGroupTable(aDWLGroupTableBObj);
        } else {
          updateGroupTable(aDWLGroupTableBObj);
        }
      }
  }

  /**
   * Updates one GROUPDWLTABLE row with an optimistic lock on LAST_UPDATE_DT. It is reached only
   * from updateVGroupChildBObj.
   */
  private DWLGroupTableBObj updateGroupTable(DWLGroupTableBObj aDWLGroupTableBObj)
    throws DWLBaseException
  {
    DWLStatus status = aDWLGroupTableBObj.getStatus();
    if (status == null) {
      status = new DWLStatus();
    }
    DWLPrePostObject theDWLPrePostObject =
      new DWLPrePostObject();

    QueryConnection query = null;
    DWLControl control = aDWLGroupTableBObj.getControl();
    try
    {
      theDWLPrePostObject.setActionCategoryString("update");
      theDWLPrePostObject.setCurrentObject(aDWLGroupTableBObj);
      theDWLPrePostObject.setCurrentTransactionName("updateGroupTable_COMPONENT");
      theDWLPrePostObject.setDWLControl(control);
      theDWLPrePostObject.setProcessLevel("Component");
      theDWLPrePostObject.setValidationFlag(true);
      theDWLPrePostObject.setStatus(status);
      preExecute(theDWLPrePostObject);
      // A skip request or a redundant object returns without the lock check or the update.
      if ((theDWLPrePostObject.isSkipExecutionFlag()) || 
        (theDWLPrePostObject.isRedundantObject())) {
        postExecute(theDWLPrePostObject);
        aDWLGroupTableBObj.updateRecord();
        aDWLGroupTableBObj.setStatus(status);
        return aDWLGroupTableBObj;
      }

      // optimistic locking: the record must not have changed since it was read
      if (aDWLGroupTableBObj.BeforeImage() != null) {
        // Optimistic lock against the before image. A mismatch is reported with reason 13700
        // before a connection is opened.
        Timestamp oldTimestamp = ((DWLGroupTableBObj)aDWLGroupTableBObj
          .BeforeImage())
          .getEObjGroupTable().getLastUpdateDt();

        Timestamp currentTimestamp = aDWLGroupTableBObj
          .getEObjGroupTable().getLastUpdateDt();

        if (!oldTimestamp.equals(currentTimestamp)) {
          DWLExceptionUtils.throwDWLBaseException(null, 
            new DWLUpdateException(), status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "UPDERR", "13700", 
            control, new String[0], "", this.errHandler);
        }
      }

      query = DataManager.getInstance().getQueryConnection();

      Timestamp tmpTimestamp = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());

      // There are eight values: six for the SET list, then the id and the caller's old stamp. The
      // id and table type are parsed as Long, so non-numeric values fail before any SQL runs.
      Object[] input = new Object[8];
      input[0] = new Long(aDWLGroupTableBObj.getGroupTableId());
      input[1] = aDWLGroupTableBObj.getApplication();
      input[2] = aDWLGroupTableBObj.getGroupName();
      input[3] = new Long(aDWLGroupTableBObj.getDWLTableType());
      input[4] = aDWLGroupTableBObj.getGroupTableLastUpdateUser();
      input[5] = tmpTimestamp;

      input[6] = new Long(aDWLGroupTableBObj.getGroupTableId());
      input[7] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLGroupTableBObj
        .getGroupTableLastUpdateDate());
      String sql = "UPDATE GROUPDWLTABLE SET GROUP_DWLTABLE_ID = ?, APPLICATION = ?, GROUP_NAME = ?, DWLTABLE_TP_CD = ?, LAST_UPDATE_USER = ?, LAST_UPDATE_DT = ? WHERE GROUP_DWLTABLE_ID = ? AND LAST_UPDATE_DT = ?";
      int updateInt = query.update(sql, input);

      // Zero rows means an unknown id or a stale stamp. postExecute and updateRecord run before
      // reason 13514 is reported.
      if (updateInt == 0) {
        postExecute(theDWLPrePostObject);
        aDWLGroupTableBObj.updateRecord();
        DWLExceptionUtils.throwDWLBaseException(null, 
          new DWLUpdateException(), status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "UPDERR", "13514", 
          aDWLGroupTableBObj.getControl(), new String[0], 
          "", this.errHandler);
      }
      // The object takes the new stamp only after a successful update.
      aDWLGroupTableBObj.setGroupTableLastUpdateDate(tmpTimestamp);
      postExecute(theDWLPrePostObject);
      aDWLGroupTableBObj.updateRecord();
      aDWLGroupTableBObj.setStatus(status);
    } catch (DWLBaseException baseEx) {
      DWLExceptionUtils.log(baseEx);
      throw baseEx;
    } catch (Exception ex) {
      // Failures that are not already DWLBaseException become update reason 77779.
      DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(
        ex.getMessage()), status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "UPDERR", 
        "77779", control, new String[0], "", this.errHandler);
    } finally {
      try {
        if (query != null)
          query.close();
      }
      catch (Exception localException2)
      {
      }
    }
    return aDWLGroupTableBObj;
  }

  /**
   * Looks up a code-type row by its display value in the requester's language and returns its type
   * code, or null when the value is unknown. getAllErrorsByGroup uses it to turn an application
   * name into a CdDWLProductTp code.
   */
  private String getTpCdByName(String name, String ctName, DWLControl control)
    throws Exception
  {
    CodeTypeBObj codeTypeBObj = codeTypeCompHelper.getCodeTypeByValue(
      ctName, control.getRequesterLanguage(), name, control);
    if (codeTypeBObj != null) {
      return codeTypeBObj.gettp_cd();
    }
    return null;
  }

  /**
   * Returns the first non-null COMPONENT_TYPE_ID for a product type code and component value, or
   * an empty string when none matches. The groupName parameter receives the simple object name
   * built by getAllErrorsByGroup.
   */
  private String getComponentTypeCd(String productType, String groupName)
    throws Exception
  {
    QueryConnection query = DataManager.getInstance().getQueryConnection();
    String typeCd = "";
    String sql = null;

    ResultSet rs = null;
    Object[] input = null;
    input = new Object[2];
    input[0] = productType;
    input[1] = groupName;
    sql = "SELECT COMPONENT_TYPE_ID FROM COMPONENTTYPE WHERE DWL_PROD_TP_CD = ? AND COMPON_TYPE_VALUE = ?";
    try {
      rs = query.queryResults(sql, input);
      long tp_cd;
      // Rows with a NULL id reset the result to empty and the loop moves on to the next row; the
      // first non-null id ends the loop.
      while (rs.next()) {
        tp_cd = rs.getLong("COMPONENT_TYPE_ID");
        if (!rs.wasNull()) {
          typeCd = new Long(tp_cd).toString();
          break;
        }

        typeCd = "";
      }
    } finally {
      try {
        if (query != null)
          query.close();
      }
      catch (Exception localException2)
      {
      }
    }

    return typeCd;
  }

  /**
   * Fills in display names for an element's column type and cardinality type from CdDWLColumnTp
   * and CdCardinalityTp. A blank or unknown code leaves that value unset, and the two lookups are
   * independent of each other.
   */
  private void setVElementTypeValue(DWLVElementBObj vElementBObj, DWLControl control) throws Exception {
    String type = vElementBObj.getDWLColumnType();
    DWLColumnTypeBObj aDWLColumnCT = null;
    if ((type != null) && (!type.trim().equals(""))) {
      aDWLColumnCT = (DWLColumnTypeBObj)codeTypeCompHelper
        .getCodeTypeByCode("CdDWLColumnTp", 
        control.getRequesterLanguage(), 
        type, control);
      if (aDWLColumnCT != null) {
        vElementBObj.setDWLColumnValue(aDWLColumnCT.getname());
      }
    }
    type = vElementBObj.getCardinalityType();
    CardinalityTypeBObj aCardinalityCT = null;
    if ((type != null) && (!type.trim().equals(""))) {
      aCardinalityCT = (CardinalityTypeBObj)codeTypeCompHelper
        .getCodeTypeByCode("CdCardinalityTp", 
        control.getRequesterLanguage(), 
        type, control);
      if (aCardinalityCT != null)
        vElementBObj.setCardinalityValue(aCardinalityCT.getname());
    }
  }

  /**
   * Fills in the attribute type name from CdAttributeTp. Unlike setVElementTypeValue, it also
   * requires a non-blank requester language and otherwise leaves the value unset.
   */
  private void setVElementAttributeTypeValue(DWLVElementAttributeBObj vElementAttributeBObj, DWLControl control) throws Exception
  {
    String type = vElementAttributeBObj.getAttributeType();
    String langId = control.getRequesterLanguage();
    AttributeTypeBObj attributeTp = null;

    if ((StringUtils.isNonBlank(type)) && (StringUtils.isNonBlank(langId))) {
      attributeTp = (AttributeTypeBObj)codeTypeCompHelper.getCodeTypeByCode("CdAttributeTp", 
        langId, type, control);

      if (attributeTp != null)
        vElementAttributeBObj.setAttributeValue(attributeTp.getname());
    }
  }
 
	/**
	 * This method persists an instance of InqLevelQueryBObj.
	 */
	@Override
	public InqLevelQueryBObj addInqLevelQuery (InqLevelQueryBObj theInqLevelQueryBObj) throws DWLBaseException {
		DWLStatus status = theInqLevelQueryBObj.getStatus();
		if (status == null) {
			status = new DWLStatus();
		}
		
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		QueryConnection query = null;
		DWLControl control = theInqLevelQueryBObj.getControl();
		String strPluggableID = null;
		// The last update user is taken from the control's requester name before pre-processing,
		// so it is on the object even on the skip path.
		theInqLevelQueryBObj.getEObjInqLevelQuery().setLastUpdateUser(theInqLevelQueryBObj.getControl().getRequesterName());
		try {
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(theInqLevelQueryBObj);
			theDWLPrePostObject.setCurrentTransactionName("addInqLevelQuery_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				theInqLevelQueryBObj.addRecord();
				theInqLevelQueryBObj.setStatus(status);
				return theInqLevelQueryBObj;
			}
			
			// validation to check if the InqLevel type exists as per the metatdata
			DWLInqLevelBObj inqLevelBObj = getInqLevel(theInqLevelQueryBObj.getInquiryLevelId(), control);
			// The referenced inquiry level must exist. getInqLevel yields null when no INQLVL row
			// has that id, and the insert is then reported with reason 10801.
			if (inqLevelBObj == null) {
				DWLExceptionUtils.throwDWLBaseException(new DWLInsertException(), status, 9l, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, 
						"READERR", "10801", 
						theInqLevelQueryBObj.getControl(), errHandler);
			}
			
			// Date rule: a level with an expiry date needs a query end date no later than that
			// expiry. With level expiry T, an end date a day after T fails, a day before T passes,
			// and no end date fails. A level without expiry accepts any end date.
			boolean okDt = true;
			if(StringUtils.isNonBlank(inqLevelBObj.getExpiryDate()) && !StringUtils.isNonBlank(theInqLevelQueryBObj.getEndDate())){
				okDt = false;
			}
			else if(StringUtils.isNonBlank(inqLevelBObj.getExpiryDate()) && StringUtils.isNonBlank(theInqLevelQueryBObj.getEndDate())){
                // before is strict, so an end date exactly equal to the level's expiry passes.
                if(inqLevelBObj.getEObjInqLevel().getExpiryDate().before(theInqLevelQueryBObj.getEObjInqLevelQuery().getEndDate())){
				  okDt = false;
                }
			}
			if(!okDt){
				DWLExceptionUtils.throwDWLBaseException(new DWLInsertException(), status, 
						9L,
						DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
						"FVERR",
						"13727",
						theInqLevelQueryBObj.getControl(), errHandler);
			}

			// validation for duplication of Inquiry Level
			InqLevelQueryBObj existingInqLevelQuery = getInqLevelQueryByInqLevel(inqLevelBObj.getInquiryLevel(), inqLevelBObj.getApplication(),
					inqLevelBObj.getGroupName(), theInqLevelQueryBObj.getInqLevelQueryType(),  control);
			// Only one query in effect per level number, application, group and query type is
			// allowed; an existing one is reported with reason 13728. That lookup also validates
			// the group and query type, so an unknown group or type fails there before any insert.
			if (existingInqLevelQuery != null) {
				DWLExceptionUtils.throwDWLBaseException(new DWLInsertException(), status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
						"DIERR", "13728", theInqLevelQueryBObj.getControl(), errHandler);
			}
			
			query = DataManager.getInstance().getQueryConnection();
			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
			theInqLevelQueryBObj.setInqLevelQueryLastUpdateDate(now);

			// A supplied id wins; otherwise a generated Long id is used.
			strPluggableID = getSuppliedIdPKFromBObj(theInqLevelQueryBObj);
			if (strPluggableID != null && strPluggableID.length() > 0) {
				theInqLevelQueryBObj.setInqLevelQueryId(strPluggableID);
			} else {
				// Generate a unique ID for the main entity
				DWLIDFactory idFactory = new DWLIDFactory();
				Long inqLevelQueryId = (Long) idFactory.generateID(theInqLevelQueryBObj.getControl());
				theInqLevelQueryBObj.setInqLevelQueryId(inqLevelQueryId.toString());
				strPluggableID = null;
			}
			
			// There are nine values. The ids and type codes are bound as the Strings held on the
			// object, and LAST_UPDATE_USER comes from the control rather than the object.
			Object[] input = new Object[9];
			input[0] = theInqLevelQueryBObj.getInqLevelQueryId();
			input[1] = theInqLevelQueryBObj.getInquiryLevelId();
			input[2] = theInqLevelQueryBObj.getInqLevelQueryType();
			input[3] = theInqLevelQueryBObj.getBusinessTxType();
			input[4] = theInqLevelQueryBObj.getSqlStatement();
			input[5] = DWLFunctionUtils.getTimestampFromTimestampString(theInqLevelQueryBObj.getStartDate());
			input[6] = DWLFunctionUtils.getTimestampFromTimestampString(theInqLevelQueryBObj.getEndDate());
			input[7] = DWLFunctionUtils.getTimestampFromTimestampString(theInqLevelQueryBObj.getInqLevelQueryLastUpdateDate());
			input[8] = control.getRequesterName();

			String sql = "INSERT INTO INQLVLQUERY (INQLVLQUERY_ID, INQLVL_ID, INQLVLQUERY_TP_CD,BUSINESS_TX_TP_CD,SQL_STATEMENT, START_DT, END_DT, LAST_UPDATE_DT, LAST_UPDATE_USER) "
					+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
		    query.update(sql, input);
		    postExecute(theDWLPrePostObject);
			theInqLevelQueryBObj.addRecord();
			theInqLevelQueryBObj.setStatus(status);
			
		} catch (SQLException sqlEx) {
			// The duplicate message joins the SQL statement, level id, query type and transaction
			// type, followed by the class.
			if (isDuplicateKeyException(sqlEx)) {
				String[] errParams = {
						theInqLevelQueryBObj.getSqlStatement()+", "+theInqLevelQueryBObj.getInquiryLevelId()+", "+theInqLevelQueryBObj.getInqLevelQueryType()+", "+theInqLevelQueryBObj.getBusinessTxType(),
						theInqLevelQueryBObj.getClass().getName()};
					DWLExceptionUtils.throwDWLDuplicateKeyException(new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)), status, 9L,
						DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "DKERR", "12", theInqLevelQueryBObj.getControl(),
						errHandler);
			} else {
				// Other SQL failures, like non-SQL ones below, map to insert reason 17106.
				DWLExceptionUtils.throwDWLBaseException(sqlEx, new DWLInsertException(sqlEx.toString()), status, 9L,
						DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "INSERR", 
						"17106",
						theInqLevelQueryBObj.getControl(), new String[0], sqlEx.toString(), errHandler);
			}
		} catch (DWLBaseException dwlEx) {
			DWLExceptionUtils.log(dwlEx);
			throw dwlEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(ex.toString()), status, 9L,
					DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "INSERR",
					"17106",
					theInqLevelQueryBObj.getControl(), new String[0], ex.toString(), errHandler);
		} finally {
			try {
				if (query != null) {
					query.close();
				}
			} catch (Exception e) {
			}
		}
		return theInqLevelQueryBObj;
	}

	/**
	 * This method updates an InqLevelQueryBObj.
	 */
	@Override
	public InqLevelQueryBObj updateInqLevelQuery(InqLevelQueryBObj theInqLevelQueryBObj) throws DWLBaseException {
		DWLStatus status = theInqLevelQueryBObj.getStatus();
		if (status == null) {
			status = new DWLStatus();
		}

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		QueryConnection query = null;
		DWLControl control = theInqLevelQueryBObj.getControl();
		// As in addInqLevelQuery, the last update user comes from the control before any other
		// step.
		theInqLevelQueryBObj.getEObjInqLevelQuery().setLastUpdateUser(theInqLevelQueryBObj.getControl().getRequesterName());
		try {
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(theInqLevelQueryBObj);
			theDWLPrePostObject.setCurrentTransactionName("updateInqLevelQuery_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				theInqLevelQueryBObj.updateRecord();
				theInqLevelQueryBObj.setStatus(status);
				return theInqLevelQueryBObj;
			}

			//Perform lock check
			if (theInqLevelQueryBObj.BeforeImage() != null) {
				// Optimistic lock against the before image. A mismatch is reported with reason
				// 13700 before any validation or write.
				Timestamp oldTimestamp = ((InqLevelQueryBObj) theInqLevelQueryBObj.BeforeImage()).getEObjInqLevelQuery().getLastUpdateDt();
				Timestamp currentTimestamp = theInqLevelQueryBObj.getEObjInqLevelQuery().getLastUpdateDt();

				if (!oldTimestamp.equals(currentTimestamp)) {
					DWLExceptionUtils.throwDWLBaseException((Throwable) null, new DWLUpdateException(),
							status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "UPDERR",
							"13700", control, new String[0], "", errHandler);
				}
			}


			// A redundant update skips the level checks and the UPDATE, but still runs postExecute
			// and is marked updated.
			if (!theDWLPrePostObject.isRedundantObject()) {
				// validation to check if the InqLevel type exists as per the metatdata
				DWLInqLevelBObj inqLevelBObj = getInqLevel(theInqLevelQueryBObj.getInquiryLevelId(), control);
				if (inqLevelBObj == null) {
					DWLExceptionUtils.throwDWLBaseException(new DWLInsertException(), status, 9l, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, 
							"READERR", "10801", 
							theInqLevelQueryBObj.getControl(), errHandler);
				}

				// The same expiry and end-date rule as addInqLevelQuery applies. There is no
				// duplicate-type check on update.
				boolean okDt = true;
				if(StringUtils.isNonBlank(inqLevelBObj.getExpiryDate()) && !StringUtils.isNonBlank(theInqLevelQueryBObj.getEndDate())){
					okDt = false;
				}
				else if(StringUtils.isNonBlank(inqLevelBObj.getExpiryDate()) && StringUtils.isNonBlank(theInqLevelQueryBObj.getEndDate())){
					if(inqLevelBObj.getEObjInqLevel().getExpiryDate().before(theInqLevelQueryBObj.getEObjInqLevelQuery().getEndDate())){
						okDt = false;
					}
				}
				if(!okDt){
					DWLExceptionUtils.throwDWLBaseException(new DWLInsertException(), status, 
							9L,
							DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
							"FVERR",
							"13727",
							theInqLevelQueryBObj.getControl(), errHandler);
				}

				query = DataManager.getInstance().getQueryConnection();
				Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
				// There are eleven values: nine for the SET list, then the id and the caller's old
				// stamp for the WHERE clause.
				Object[] input = new Object[11];
				input[0] = theInqLevelQueryBObj.getInqLevelQueryId();
				input[1] = theInqLevelQueryBObj.getInquiryLevelId();
				input[2] = theInqLevelQueryBObj.getInqLevelQueryType();
				input[3] = theInqLevelQueryBObj.getBusinessTxType();
				input[4] = theInqLevelQueryBObj.getSqlStatement();
				input[5] = DWLFunctionUtils.getTimestampFromTimestampString(theInqLevelQueryBObj.getStartDate());
				input[6] = DWLFunctionUtils.getTimestampFromTimestampString(theInqLevelQueryBObj.getEndDate());
				input[7] = now;
				input[8] = control.getRequesterName();
				input[9] = theInqLevelQueryBObj.getInqLevelQueryId();
				input[10] = DWLFunctionUtils.getTimestampFromTimestampString(theInqLevelQueryBObj.getInqLevelQueryLastUpdateDate());

				String sql = "UPDATE INQLVLQUERY SET INQLVLQUERY_ID = ?, INQLVL_ID = ?, INQLVLQUERY_TP_CD = ?, BUSINESS_TX_TP_CD = ?,"
						+ "SQL_STATEMENT = ?, START_DT = ?, END_DT = ?, LAST_UPDATE_DT = ?, LAST_UPDATE_USER = ? WHERE INQLVLQUERY_ID= ? AND LAST_UPDATE_DT = ?";

				int updateInt = query.update(sql, input);
				// Zero rows means an unknown id or a stale stamp. postExecute and updateRecord run
				// before reason 13514 is reported.
				if (updateInt == 0) {
					postExecute(theDWLPrePostObject);
					theInqLevelQueryBObj.updateRecord();
					DWLExceptionUtils.throwDWLBaseException((Throwable) null, new DWLUpdateException(),
							status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT, "UPDERR",
							"13514", control, new String[0], "", errHandler);
				}
				// The object takes the new stamp only after the update succeeded.
				theInqLevelQueryBObj.setInqLevelQueryLastUpdateDate(now);
			}
			postExecute(theDWLPrePostObject);
			theInqLevelQueryBObj.updateRecord();
			theInqLevelQueryBObj.setStatus(status);
		} catch (DWLBaseException dwlEx) {
			DWLExceptionUtils.log(dwlEx);
			throw dwlEx;
		} catch (Exception ex) {
			// Failures that are not already DWLBaseException become update reason 17107.
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(ex.toString()), status, 9L, DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
					"UPDERR", "17107", theInqLevelQueryBObj.getControl(), new String[0],
					ex.toString(), errHandler);
		} finally {
			try {
				if (query != null) {
					query.close();
				}
			} catch (Exception exc) {
			}
		}
		return theInqLevelQueryBObj;
	}

	 /**
	 * This method retrieves an InqLevelQueryBObj based on a Inquiry Level Query Id.
	 */
	@Override
	public InqLevelQueryBObj getInqLevelQuery(String theInqLevelQueryId,
			DWLControl control) throws DWLBaseException {

		Vector vecInqLevel = null;
		DWLStatus status = new DWLStatus();
		QueryConnection query = null;

		// The id must be present and parse as a non-negative long. A blank id adds reason 17120,
		// while "-5" and "x1" both add 17119.
		if (isEmpty(theInqLevelQueryId)) {
			StringBuffer err = new StringBuffer(
					"Inquiry Level Query IdPK: ").append(theInqLevelQueryId);
			DWLExceptionUtils.addErrorToStatus(status, 9l,
					DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
					"FVERR",
					"17120",
					control, new String[] { err.toString() },
					err.toString(), errHandler);
		} else {
			try {
				// A negative value throws NumberFormatException on purpose so that it takes the
				// same handler as a non-numeric id.
				if (Long.parseLong(theInqLevelQueryId) < 0)
					throw new NumberFormatException();
			} catch (NumberFormatException ex) {
				DWLExceptionUtils.log(ex);
				StringBuffer err = new StringBuffer(
						"Inquiry Level: ").append(theInqLevelQueryId);
				DWLExceptionUtils.addErrorToStatus(status, 9l,
						DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
						"FVERR",
						"17119", 
						control, new String[] { err.toString() },
						err.toString(), errHandler);
			}
		}

		if (status.getDwlErrorGroup().size() > 0 && status.getStatus() == 9l) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {

			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getInqLevelQuery_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { theInqLevelQueryId });
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (InqLevelQueryBObj) theDWLPrePostObject.getCurrentObject();
			}

			String sql = null;
			ResultSet rs = null;

			// The connection opens only after the skip check.
			query = DataManager.getInstance().getQueryConnection();
			Object[] input = null;
			Timestamp tsAsOfDate = null;
			String asOfDate = (String) control.get("inquire_as_of_date");
			if (StringUtils.isNonBlank(asOfDate)) {
				
				tsAsOfDate = getPITHistoryDate(asOfDate, "1078",
						"600",status, control);

				StringBuilder sb = new StringBuilder();
				sb.append("SELECT A.H_INQLVLQUERY_ID HIST_ID_PK, A.H_ACTION_CODE H_ACTION_CODE, A.H_CREATED_BY H_CREATED_BY, A.H_CREATE_DT H_CREATE_DT, ")
						.append("A.H_END_DT H_END_DT,")
						.append("A.INQLVLQUERY_ID, A.SQL_STATEMENT, A.INQLVL_ID, A.INQLVLQUERY_TP_CD, A.BUSINESS_TX_TP_CD, A.START_DT, A.END_DT, ")
						.append("A.LAST_UPDATE_DT ,A.LAST_UPDATE_USER ")
						.append("FROM H_INQLVLQUERY A ")
						.append("WHERE A.INQLVLQUERY_ID = ?  ")
						.append("AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))");
				sql = sb.toString();
				// The id is bound as the String given, followed by the as-of time twice.
				input = new Object[]{
					theInqLevelQueryId,
					tsAsOfDate,
					tsAsOfDate
				};
			} else {
				input = new Object[]{
					theInqLevelQueryId
				};
				sql = "SELECT INQLVLQUERY_ID, INQLVL_ID, INQLVLQUERY_TP_CD, BUSINESS_TX_TP_CD, SQL_STATEMENT, START_DT, END_DT, "
						+ "LAST_UPDATE_DT, LAST_UPDATE_USER  FROM INQLVLQUERY WHERE INQLVLQUERY_ID = ? ";
			}
			rs = query.queryResults(sql, input);
			InqLevelQueryResultSetProcessor processor = new InqLevelQueryResultSetProcessor();
			vecInqLevel = processor.getObjectFromResultSet(rs);

			// No match returns the DWLPrePostObject's current object after postExecute.
			if (vecInqLevel.size() == 0) {
				postExecute(theDWLPrePostObject);
				return (InqLevelQueryBObj) theDWLPrePostObject.getCurrentObject();
			}
			InqLevelQueryBObj inqLvlQueryObj = (InqLevelQueryBObj) vecInqLevel.elementAt(0);
			// Display names for the business transaction type and the query type are filled in
			// before postExecute sees the object.
			populateCodeTypeValuesForInqLvlQuery(control, inqLvlQueryObj);
			theDWLPrePostObject.setCurrentObject(inqLvlQueryObj);
			postExecute(theDWLPrePostObject);

		 } catch (DWLBaseException ex) {
	        	DWLExceptionUtils.log(ex);
	            throw ex;	        	
	     } catch (Exception ex) {
			// Failures that are not already DWLBaseException become read reason 49382.
			DWLExceptionUtils.throwDWLBaseException(ex,
					new DWLReadException(ex.getMessage()), status, 9L,
					DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
					"READERR",
					"49382", control,
					new String[0], "", errHandler);
		} finally {
			try {
				if (query != null) {
					query.close();
				}
			} catch (Exception exe) {
			}
		}

		return (InqLevelQueryBObj) theDWLPrePostObject.getCurrentObject();
	}
	
	/**
	 * @see com.dalmeto.base.admin.services.metadata.interfaces.IDWLAdminMetadataComponent#getInqLevelQueryByInqLevel(java.lang.String, java.lang.String, java.lang.String, java.lang.String, com.dalmeto.base.DWLControl)
	 */
	@Override
	public InqLevelQueryBObj getInqLevelQueryByInqLevel(String theInqLevel,String application, String groupName, String inqLevelType,DWLControl control)
	throws DWLBaseException {		
			
		DWLStatus status = new DWLStatus();
		QueryConnection query = null;
		Timestamp tsAsOfDate = null;
		// The as-of date is captured before validation, because the group check below clears it on
		// the control.
		String asOfDate = (String)control.get("inquire_as_of_date");
		//begin validation
		if (isEmpty(theInqLevel)) {
			// Every problem is added to the status before anything is thrown. The level number
			// must parse as an int (17301 when blank, 10801 when not numeric), the application
			// must be set (13807) and the group name must be set (35811).
			StringBuffer err = new StringBuffer().append("Inquiry Level: ").append(theInqLevel);
			DWLExceptionUtils.addErrorToStatus(status,	
					9L,
					DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
					"FVERR",
					"17301",
					control,null,null,errHandler);			
		} else{
			try{
				Integer.parseInt(theInqLevel);
			} catch (NumberFormatException ex) {
				DWLExceptionUtils.log(ex);					
				StringBuffer err = new StringBuffer().append("Inquiry Level: ").append(theInqLevel);
				DWLExceptionUtils.addErrorToStatus(status,	
						9L,
						DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
						"FVERR","10801",
						control,null,null,errHandler);			
			}
		}
		if (isEmpty(application)) {
			StringBuffer err = new StringBuffer().append("Inquiry Level: ").append(theInqLevel);
			DWLExceptionUtils.addErrorToStatus(status,	
					9L,
					DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
					"FVERR",
					"13807",
					control,null,null,errHandler);			
		}
		if (isEmpty(groupName)) {
			StringBuffer err = new StringBuffer().append("Inquiry Level: ").append(theInqLevel);
			DWLExceptionUtils.addErrorToStatus(status,	
					9L,
					DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
					"FVERR",
					"35811",
					control,null,null,errHandler);			
		}
		if(StringUtils.isNonBlank(groupName) && StringUtils.isNonBlank(application)){
			DWLVGroupBObj aDWLVGroup =null;
			try {
				// The as-of date is cleared so the group existence check reads current V_GROUP
				// rows, and it is restored in finally. A null original is not restored, which
				// leaves the control's value as the empty string.
				control.setInquireAsOfDate("");
				// Filter ALL and level 0 make this a bare existence check that ignores expiry and
				// loads only group tables.
				aDWLVGroup = getMetaGroup(application,groupName,"ALL", "0", control);
			} finally {
				if (asOfDate != null) {
					control.setInquireAsOfDate(asOfDate);
				}
			}
			// A group that does not exist adds reason 17201.
			if(aDWLVGroup == null){
				DWLExceptionUtils.addErrorToStatus(status,	
						9L,
						DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
						"FVERR",
						"17201",
						control,null,null,errHandler);
			}
		}
		if (isEmpty(inqLevelType)) {
			DWLExceptionUtils.addErrorToStatus(status, 9L,
					DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
					"FVERR",
					"19102", control, null,
					null, errHandler);
		} else {
			try {
				// The query type must parse as a long and be a known CdInqLvlQueryTp code; either
				// failure adds reason 13753.
				long lInqLevelType = Long.parseLong(inqLevelType);
				String langId = control.getRequesterLanguage();
				InqLevelQueryTypeBObj inqLvlQueryCdBObj = (InqLevelQueryTypeBObj) codeTypeCompHelper
						.getCodeTypeByCode("CdInqLvlQueryTp", langId,
								inqLevelType, control);
				if (inqLvlQueryCdBObj == null) {
					DWLExceptionUtils.addErrorToStatus(status, 9L,
							DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
							"FVERR",
							"13753", control, null,
							null, errHandler);
				}

			} catch (NumberFormatException ne) {
				DWLExceptionUtils.log(ne);
				DWLExceptionUtils.addErrorToStatus(status, 9L,
						DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
						"FVERR",
						"13753", control, null,
						null, errHandler);
			}		
			
		}
		// All collected errors are thrown together when the status value is 9.
		if ((status.getDwlErrorGroup().size() > 0) && (status.getStatus() == 9L)) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}		
		//end validation
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		// One clock reading serves as both bounds of the effective-date test and as the fourth
		// inquiry parameter.
		Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime()); //Current Time
		
		try {
	
			//Building DWLPrePostObject
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getInqLevelQueryByInqLevel_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			
			theDWLPrePostObject.setInquiryParams(new String[]{theInqLevel,application,groupName,
					DWLFunctionUtils.getStringFromTimestamp(now)});
			//Calling Pre Extension point for Component
			preExecute(theDWLPrePostObject);
		
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				//Calling Post Extension Point for Component
				postExecute(theDWLPrePostObject);
				return (InqLevelQueryBObj)theDWLPrePostObject.getCurrentObject();
			}
			query = DataManager.getInstance().getQueryConnection();			
			String sql = null;
			ResultSet rs = null;
			Object[] input = null;
		
		// With an as-of date the history query and history level tables are joined, and the query
		// row valid at that time is picked.
		if (StringUtils.isNonBlank(asOfDate)) {
			tsAsOfDate =getPITHistoryDate(asOfDate,"1078","600",status,control );	
			sql = "SELECT A.H_INQLVLQUERY_ID HIST_ID_PK, A.H_ACTION_CODE H_ACTION_CODE, "
				+ "A.H_CREATED_BY H_CREATED_BY, A.H_CREATE_DT H_CREATE_DT, A.H_END_DT H_END_DT,A.INQLVLQUERY_ID, A.SQL_STATEMENT, A.INQLVL_ID, A.INQLVLQUERY_TP_CD, "
				+ "A.BUSINESS_TX_TP_CD, A.START_DT, A.END_DT, A.LAST_UPDATE_DT ,A.LAST_UPDATE_USER "				
				+ "FROM H_INQLVLQUERY A, H_INQLVL B WHERE A.INQLVL_ID = B.INQLVL_ID "
				+ "AND B.INQLVL = ? " + "AND B.APPLICATION = ? "+ "AND B.GROUP_NAME = ? "	
				+ "AND A.INQLVLQUERY_TP_CD = ?  AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))";		
			input = new Object[6];
			// The level and type are bound as Integer and Long; both already parsed during
			// validation.
			input[0] = new Integer(theInqLevel);
			input[1] = application;
			input[2] = groupName;
			input[3] = new Long(inqLevelType);
			input[4] = tsAsOfDate;
			input[5] = tsAsOfDate;
		}else{
		 // Current rows must be in effect now: the end date is later than now or unset, and the
		 // start date is set and not after now. So a row starting after now is not returned, even
		 // without an end date.
		 sql = "SELECT A.INQLVLQUERY_ID, A.INQLVL_ID, A.INQLVLQUERY_TP_CD, "+
				"A.BUSINESS_TX_TP_CD, A.SQL_STATEMENT, A.START_DT, A.END_DT, A.LAST_UPDATE_DT, A.LAST_UPDATE_USER " +
				 " FROM INQLVLQUERY A, INQLVL B " +
					"WHERE A.INQLVL_ID = B.INQLVL_ID " +
					"AND B.INQLVL = ? AND B.APPLICATION = ? AND B.GROUP_NAME = ? " +
					"AND A.INQLVLQUERY_TP_CD = ? " +
					"AND (END_DT > ? or END_DT is null) " +
					"AND (START_DT IS NOT NULL AND START_DT <= ?)";
		 input = new Object[6];
		 input[0] = new Integer(theInqLevel);
	     input[1] = application;
		 input[2] = groupName;
		 input[3] = new Long(inqLevelType);
		 input[4] = now;
		 input[5] = now;
		}
		rs = query.queryResults(sql,input);			
		InqLevelQueryResultSetProcessor processor = new InqLevelQueryResultSetProcessor();
		Vector vecInqLevel = (Vector)processor.getObjectFromResultSet(rs);			
		
			if (vecInqLevel.size() == 0) {
				//Calling Post Extension Point for Component
				postExecute(theDWLPrePostObject);
				return (InqLevelQueryBObj)theDWLPrePostObject.getCurrentObject();	
			}
			// Only the first matching row is used, with its type names filled in.
			InqLevelQueryBObj inqLvlQueryObj = (InqLevelQueryBObj)vecInqLevel.elementAt(0);			
			populateCodeTypeValuesForInqLvlQuery(control, inqLvlQueryObj);
			theDWLPrePostObject.setCurrentObject(inqLvlQueryObj);			
			//Calling Post Extension Point for Component
			postExecute(theDWLPrePostObject);
		} catch(DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);			
			throw baseEx;
		}catch (Exception ex) {		
			// Failures that are not already DWLBaseException become read reason 49382.
			DWLExceptionUtils.throwDWLBaseException(ex,new DWLReadException(
					ex.getMessage()),status,9L,DWLAdminComponentID.ADMIN_METADATA_COMPONENT, 
					"READERR","49382",control,
					new String[] {},"",errHandler);
		} finally {
			try {
				if (query != null) {
					query.close();
				}
			} catch (Exception e1) {
				// nothing to do in catch..
			}
		}
		return (InqLevelQueryBObj)theDWLPrePostObject.getCurrentObject();
	}
	
	/**
	 * @see com.dalmeto.base.admin.services.metadata.interfaces.IDWLAdminMetadataComponent#getAllInqLevelQueries(java.lang.String, java.lang.String, com.dalmeto.base.DWLControl)
	 */
	@Override
	public Vector<InqLevelQueryBObj> getAllInqLevelQueries(String inqLevelId,String filter, DWLControl control) 
	throws DWLBaseException {		
		Vector vecInqLevelQuery = null;
		DWLStatus status = new DWLStatus();
		QueryConnection query = null;
		//begin validation
		if (isEmpty(inqLevelId)) {			
			// A blank level id adds reason 10202 and is thrown below.
			StringBuffer err = new StringBuffer().append("InquiryLevelId: ").append(inqLevelId).append("Filter: ").append(filter);
			DWLExceptionUtils.addErrorToStatus(status, 9L,
					DWLAdminComponentID.ADMIN_METADATA_COMPONENT,
					"READERR",
					"10202",
					control,
					new String[] { err.toString()}, err.toString(),errHandler);			
		}
		if ((status.getDwlErrorGroup().size() > 0) && (status.getStatus() == 9L)) {
			DWLReadException readEx = new DWLReadException();
			readEx.setStatus(status);
			throw readEx;
		}		
		//end validation
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		
		try {
			// The connection opens before pre-processing and is closed in finally even on the skip
			// path.
			query = DataManager.getInstance().getQueryConnection();
	
			//Building DWLPrePostObject
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllInqLevelQueries_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			
			theDWLPrePostObject.setInquiryParams(new String[]{inqLevelId});
			//Calling Pre Extension point for Component
			preExecute(theDWLPrePostObject);
		
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				//Calling Post Extension Point for Component
				postExecute(theDWLPrePostObject);
				return (Vector)theDWLPrePostObject.getCurrentObject();
			}
			
			// prepare sql
			String sql = null;
			ResultSet rs = null;
			Object[] input = null;

			if (!isEmpty(inqLevelId)) {
				// ACTIVE uses the same effective window as getInqLevelQueryByInqLevel. The two
				// current times are read separately and can differ slightly.
				if(filter.equals("ACTIVE")) {
					sql = "SELECT INQLVLQUERY_ID, INQLVL_ID, INQLVLQUERY_TP_CD, "+
						"BUSINESS_TX_TP_CD, SQL_STATEMENT, START_DT, END_DT, LAST_UPDATE_DT, LAST_UPDATE_USER " +
						" FROM INQLVLQUERY WHERE INQLVL_ID = ? " +
								"AND (END_DT > ? OR END_DT IS NULL) " +
								"AND (START_DT IS NOT NULL AND START_DT <= ?)";
					
					input = new Object[3];
					input[0] = inqLevelId;					
					input[1] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
					input[2] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());					
				} else if(filter.equals("INACTIVE")) {
					// INACTIVE means already ended, or not yet started or with no start. A row
					// ending exactly at the bound time is in neither the ACTIVE nor the INACTIVE
					// list.
					sql = "SELECT INQLVLQUERY_ID, INQLVL_ID, INQLVLQUERY_TP_CD, "+
							"BUSINESS_TX_TP_CD, SQL_STATEMENT, START_DT, END_DT, LAST_UPDATE_DT, LAST_UPDATE_USER " +
							" FROM INQLVLQUERY WHERE INQLVL_ID = ? " +
								"AND ((END_DT IS NOT NULL AND END_DT < ?) " +
								"OR (START_DT IS NULL OR START_DT > ?))";
					
					input = new Object[3];
					input[0] = inqLevelId;
					input[1] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
					input[2] = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());
				} else {
					// Any other filter, such as the ALL used by updateInqLevel, returns every
					// query of the level.
					sql = "SELECT INQLVLQUERY_ID, INQLVL_ID, INQLVLQUERY_TP_CD, "+
							"BUSINESS_TX_TP_CD, SQL_STATEMENT, START_DT, END_DT, LAST_UPDATE_DT, LAST_UPDATE_USER " +
							" FROM INQLVLQUERY WHERE INQLVL_ID = ?";
					
					input = new Object[1];
					input[0] = inqLevelId;
				}
			} else {
				DWLExceptionUtils.throwDWLBaseException(null,new DWLReadException(), status,
						9L,DWLAdminComponentID.ADMIN_METADATA_COMPONENT, 
						"READERR","10201",control,
						new String[] {},"",errHandler);
			}
			rs = query.queryResults(sql, input);			
			InqLevelQueryResultSetProcessor processor = new InqLevelQueryResultSetProcessor();
			vecInqLevelQuery = (Vector)processor.getObjectFromResultSet(rs);
			// An empty result returns the DWLPrePostObject's current object, which updateInqLevel
			// tests for null or empty.
			if (vecInqLevelQuery.size() == 0) {
				//Calling Post Extension Point for Component
				postExecute(theDWLPrePostObject);
				return (Vector)theDWLPrePostObject.getCurrentObject();
			}
			theDWLPrePostObject.setCurrentObject(vecInqLevelQuery);			
			//Calling Post Extension Point for Component
			postExecute(theDWLPrePostObject);
		} catch(DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);			
			throw baseEx;
		} catch (Exception ex) {
			// Failures that are not already DWLBaseException become read reason 10201, the same
			// reason as a missing id.
			DWLExceptionUtils.throwDWLBaseException(ex,new DWLReadException(
					ex.toString()),status,9L,DWLAdminComponentID.ADMIN_METADATA_COMPONENT, 
					"READERR","10201",control,
					new String[] {},ex.toString(),errHandler);
		} finally {
			try {
				if (query != null) {
					query.close();
				}
			} catch (Exception e1) {
				// nothing to do in catch..
			}
		} 
		return vecInqLevelQuery;
	}
	
	
	
	
	/**
	 * This method gets generic code values of inqLvlQueryCd and busTxCd
	 * populates codeTypeValue of Inquiry Level query type code and Business Transaction type code
	 * 
	 */
	private void populateCodeTypeValuesForInqLvlQuery(DWLControl control,
			InqLevelQueryBObj inqLvlQueryObj)throws DWLBaseException {
		
		// Fills in display names of the business transaction type (CDBUSINESSTXTP) and the query
		// type (CdInqLvlQueryTp). The language comes from the control's langId entry rather than
		// from getRequesterLanguage, which the other lookups use.
		String inqlvlQueryType = inqLvlQueryObj.getInqLevelQueryType();
		String busTxType = inqLvlQueryObj.getBusinessTxType();
		String langId = (String) control.get("langId");
		BusinessTransactionTypeBObj businessTxCdBObj = (BusinessTransactionTypeBObj) codeTypeCompHelper
				.getCodeTypeByCode("CDBUSINESSTXTP", langId, busTxType,
						control);
		
		inqLvlQueryObj.setBusinessTxValue(businessTxCdBObj.getname());
		InqLevelQueryTypeBObj inqLvlQueryCdBObj = (InqLevelQueryTypeBObj) codeTypeCompHelper
		.getCodeTypeByCode("CdInqLvlQueryTp", langId, inqlvlQueryType,
				control);
		inqLvlQueryObj.setInqLevelQueryValue(inqLvlQueryCdBObj.getname());
	}

}
