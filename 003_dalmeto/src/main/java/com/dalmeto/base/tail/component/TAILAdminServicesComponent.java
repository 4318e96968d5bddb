/*
 * Reads and updates business-transaction and internal-transaction administration data. Type names
 * come from code tables through the code table helper, and row data comes from SQL fetched from
 * TAILSQLConstant by numeric id. Internal transactions per business type and internal transaction
 * keys are held in three static synchronized maps shared by every instance; a lookup reads its map
 * first and, on a miss, calls a cache method that rechecks under the class lock before querying.
 * Loading a key by its id also loads every key of the same application, group and internal
 * transaction type, filling both key maps at once. Updates validate or stamp the value object, run
 * one SQL update and close the connection in a finally block.
 */
package com.dalmeto.base.tail.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.codetable.DWLEObjCdBusinessTxTp;
import com.dalmeto.base.codetable.DWLEObjCdInternalTxnTp;
import com.dalmeto.base.codetable.helper.DWLCodeTableNames;
import com.dalmeto.base.codetable.helper.IDWLCodeTableHelper;
import com.dalmeto.base.db.DBProperties;
import com.dalmeto.base.db.Query;
import com.dalmeto.base.db.SQLInput;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.groupelement.engine.Group;
import com.dalmeto.base.groupelement.engine.GroupElementServiceHelper;
import com.dalmeto.base.groupelement.engine.IGroupElementService;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.tail.interfaces.ITAILServices;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class TAILAdminServicesComponent extends DWLCommonComponent implements
		ITAILServices {
	public static final String copyright = "Licensed Materials -- Property of Acme Software\n(c) Copyright Acme Software Corp. 2003, 2006\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Corp.";
	/**
	 * These message keys are resolved against the CommonServicesTailStrings bundle when validation
	 * fails; the data-error key is used when an internal transaction carries no type.
	 */
	private static final String EXCEPTION_DATA_ERROR = "Exception_TAILAdminServicesComponent_DataError";
	private static final String EXCEPTION_INVALID_TYPE = "Exception_TAILAdminServicesComponent_InvalidCodeTableType";
	private static final String EXCEPTION_TYPE_VALUE_NOT_MATCH = "Exception_TAILAdminServicesComponent_TypeValuePairNotMatch";
	private static final String EXCEPTION_INVALID_VALUE = "Exception_TAILAdminServicesComponent_InvalidValue";
	private static final String EXCEPTION_INVALID_LOG_IND_VALUE = "Exception_TAILAdminServicesComponent_InvalidLogIndValue";

	/**
	 * Resolved against the CommonServicesStrings bundle with "IDWLCodeTableHelper" as its argument
	 * when the constructor cannot obtain its helpers.
	 */
	private static final String WARN_GET_CODE_TABLE_HELPER_FAILED  = "Error_Shared_NoClassFound";
	
	/**
	 * If the factory call in the constructor throws, this field and tailSQL both stay null and the
	 * constructor only logs a warning, so later lookups fail.
	 */
	IDWLCodeTableHelper dwlCtHelper;
	IDWLErrorMessage errHandler;
	TAILSQLConstant tailSQL;
	private static final IDWLLogger logger = DWLLoggerManager.getLogger(TAILAdminServicesComponent.class);
	/**
	 * Maps a business transaction type string to a HashMap of internal transaction type string to
	 * TAILBusInternalTxnBObj; filled by cacheBusInternalTxn and emptied per type by
	 * resetBusInternalBusTxMap.
	 */
	private static Map busInternalBusTxMap = Collections.synchronizedMap(new HashMap());
    /**
     * Maps a Long internal transaction key id to its TAILInternalTxnKeyBObj; filled only by
     * buildInternalTxnKeyMap.
     */
    private static Map internalTxKeyIdPKMap = Collections.synchronizedMap(new HashMap());
    /**
     * Maps the application_group_type string from constructInternalTxKeyTxGrpAppMapKey to the
     * Vector of keys for that combination.
     */
    private static Map internalTxKeyTxGrpAppMap = Collections.synchronizedMap(new HashMap()); 
	private static final String TAIL_CACHEKEY_SEPARATOR = "_";
	
	public TAILAdminServicesComponent() {
		try {
			// The helper is fetched before tailSQL is built, so a failure here also leaves tailSQL
			// unset.
			dwlCtHelper = DWLClassFactory.getCodeTableHelper();
			tailSQL = new TAILSQLConstant();
		} catch (Exception ex) {
			logger.warn(ResourceBundleHelper.resolve(
					"com.dalmeto.base.nl.CommonServicesStrings",
					WARN_GET_CODE_TABLE_HELPER_FAILED,
					new Object[] { "IDWLCodeTableHelper" }));
		}
	}

	/**
	 * This method get a list of all busExternalTxn value objects. (without
	 * corresponding internal transaction from this busExternalTxn)
	 * 
	 * @throws com.dalmeto.base.exception.DWLReadException
	 * 
	 */
	public Vector getAllBusExternalTxns()
			throws com.dalmeto.base.exception.DWLReadException {
		DWLStatus status = new DWLStatus();
		Vector vector = new Vector();
		try {
			// The code table is read with LangId for both language arguments; each record becomes
			// one business transaction object with no internal transactions attached.
			Vector codeTableVector = dwlCtHelper
					.getAllCodeTableRecords("CdBusinessTxTp",
							DWLCodeTableNames.LangId, DWLCodeTableNames.LangId);
			// A null result from the helper gives an empty Vector rather than null.
			if (codeTableVector != null) {
				for (int i = 0; i < codeTableVector.size(); i++) {
					TAILBusinessTxnBObj busTxnExternal = new TAILBusinessTxnBObj();
					busTxnExternal
							.setEObjCdBusinessTxTp((DWLEObjCdBusinessTxTp) codeTableVector.elementAt(i));
					vector.add(busTxnExternal);
				}
			}
		} catch (Exception ex) {
			throw new DWLReadException(ex.getLocalizedMessage());
		}
		return vector;
	}

	
	/**
	 * To get attribute name for a internalTxnKeyId
	 */
	
	public String getAttributeNameByInternalTxKeyIdPK(String internalTxKeyIdPK) throws DWLReadException, Exception{
		DWLStatus status = new DWLStatus();
		String attributeName = null;
		TAILInternalTxnKeyBObj txnKey = new TAILInternalTxnKeyBObj();
		GroupElementServiceHelper helper = new GroupElementServiceHelper();
		// The group element service is obtained outside the try, so a failure here propagates
		// unwrapped instead of as DWLReadException.
		IGroupElementService grpSvc = helper.getGroupElementService();
		
		try {
			// The string id is parsed to Long and read through the key cache; the element is then
			// resolved by the key's application, group and element name. If no key is found, the
			// null key causes an exception that is wrapped as DWLReadException.
			txnKey = getInternalTxnKeyRecordByIdPK(DWLFunctionUtils
					.getLongFromString(internalTxKeyIdPK));
			attributeName = grpSvc.getElement(txnKey.getApplication(), txnKey.getGroupName(), txnKey.getElementName())
					.getAttributeName();
		} catch (Exception ex) {
			throw new DWLReadException(ex.getLocalizedMessage());
		}
		return attributeName;
	}
	
	
	
	
	/**
	 * This method gets a business external transaction information without the
	 * internal transaction only by a given business external transaction type
	 * 
	 * @param busTxType
	 * @throws com.dalmeto.base.exception.DWLReadException
	 * 
	 */
	public TAILBusinessTxnBObj getBusExternalTxnOnlyByBusTxnType(
			Long busTxType) throws com.dalmeto.base.exception.DWLReadException {
		TAILBusinessTxnBObj businessTxnExternal = null;
		try {
			DWLEObjCdBusinessTxTp busTxnTypeCT = (DWLEObjCdBusinessTxTp) dwlCtHelper
					.getCodeTableRecord(busTxType,
							"CdBusinessTxTp",
							DWLCodeTableNames.LangId,
							DWLCodeTableNames.LangId);
			// A type with no code-table record returns null rather than throwing.
			if (busTxnTypeCT != null) {
				businessTxnExternal = new TAILBusinessTxnBObj();
				businessTxnExternal
						.setEObjCdBusinessTxTp(busTxnTypeCT);
			}
		} catch (Exception ex) {
			throw new DWLReadException(ex.getLocalizedMessage());
		}
		return businessTxnExternal;
	}

	/**
	 * This method gets a business internal transaction information only by a
	 * given business external type and internal transaction.
	 * 
	 * @param busTxType
	 * @param busInternalTxType
	 * @throws com.dalmeto.base.exception.DWLReadException
	 * 
	 */

	
	public TAILBusInternalTxnBObj getBusInternalTxn(String busTxType,
			String busInternalTxType) throws com.dalmeto.base.exception.DWLReadException, Exception {
		
		// On a cache miss, cacheBusInternalTxn loads every internal transaction for the business
		// type. For example, with an empty cache, a call with ("12", "5") queries type 12, caches
		// its map, and then returns the entry stored under "5", or null. The business type must
		// parse as a Long, or the load fails with DWLReadException.
		HashMap busInternal = (HashMap)busInternalBusTxMap.get(busTxType);
		
		if (busInternal == null) {
			busInternal = cacheBusInternalTxn(busTxType);
		}
		TAILBusInternalTxnBObj businessTxnInternal = null;
		if (busInternal != null) {
			businessTxnInternal = (TAILBusInternalTxnBObj)busInternal.get(busInternalTxType);
		}
		return businessTxnInternal;
	}

	public TAILBusinessTxnBObj getBusExternalTxnOnlyByBusTxnName(
			 String busTxTypeName)
			throws com.dalmeto.base.exception.DWLReadException {
		TAILBusinessTxnBObj businessTxnExternal = null;
		try {
			// Same as the lookup by type, but passes the name string to the String form of
			// getCodeTableRecord; an unknown name returns null.
			DWLEObjCdBusinessTxTp busTxnTypeCT = (DWLEObjCdBusinessTxTp) dwlCtHelper
					.getCodeTableRecord(busTxTypeName,
							"CdBusinessTxTp",
							DWLCodeTableNames.LangId,
							DWLCodeTableNames.LangId);
			if (busTxnTypeCT != null) {
				businessTxnExternal = new TAILBusinessTxnBObj();
				businessTxnExternal
						.setEObjCdBusinessTxTp(busTxnTypeCT);
			}
		} catch (Exception ex) {
			throw new DWLReadException(ex.getLocalizedMessage());
		}
		return businessTxnExternal;
	}

	
	/**
	 * This method gets a list of all tail business internal value objects
	 * for a given business external transaction type.
	 * 
	 * @param busTxType
	 *  
	 */
	private Vector getALLBusInternalTxnsByBusExternalTxnType(String busTxType)
			throws Exception{
		
		// Shares the cache path of getBusInternalTxn; the values are copied into a new Vector, so
		// the caller's Vector is separate from the cached map, and its order follows HashMap
		// iteration.
		HashMap busInternal = (HashMap)busInternalBusTxMap.get(busTxType);
		Vector resultVec = null;
		if (busInternal == null) {
			busInternal = cacheBusInternalTxn(busTxType);
		}
		TAILBusInternalTxnBObj internalTxn = null;
		if (busInternal != null) {
			resultVec = new Vector(busInternal.values());
		} else {
			resultVec = new Vector();
		}
		return resultVec;
	}

	/**
	 * This method populates all values for a given tail business internal
	 * transaction value object.
	 * 
	 * @param internalTxnObj
	 * @throws com.dalmeto.base.exception.DWLReadException
	 * 
	 */
	private TAILBusInternalTxnBObj populateInternalBusTxnCodeTableValue(
			TAILBusInternalTxnBObj internalTxnObj) throws Exception{
		// An internal transaction without a type is rejected with the data-error message before
		// any code-table lookup.
		if (internalTxnObj.getInternalTxnType() == null) {
			throw new DWLReadException(ResourceBundleHelper.resolve(
					"com.dalmeto.base.nl.CommonServicesTailStrings",
					EXCEPTION_DATA_ERROR));
		} else {

			// The type string is parsed to Long and its CdInternalTxnTp name becomes the value; a
			// type missing from the code table leaves txnTypeCT null, so the next line throws.
			DWLEObjCdInternalTxnTp txnTypeCT = (DWLEObjCdInternalTxnTp) dwlCtHelper
					.getCodeTableRecord(DWLFunctionUtils
							.getLongFromString(internalTxnObj
									.getInternalTxnType()),
							"CdInternalTxnTp",
							DWLCodeTableNames.LangId,
							DWLCodeTableNames.LangId);
			
			internalTxnObj.setInternalTxnValue(txnTypeCT.getname());
		}

		return internalTxnObj;
	}

	public Long getInternalTxnTypeByInternalTxnName(
			String internalTxnName) throws DWLReadException {
		Long internalTxnTypeId = null;
		try {
			// Returns the tp_cd of the CdInternalTxnTp record with this name, or null when none
			// matches.
			DWLEObjCdInternalTxnTp DWLEObjCdInternalTxnTp = (DWLEObjCdInternalTxnTp) dwlCtHelper
					.getCodeTableRecord(internalTxnName,
							"CdInternalTxnTp",
							DWLCodeTableNames.LangId,
							DWLCodeTableNames.LangId);
			if (DWLEObjCdInternalTxnTp != null) {
				internalTxnTypeId = DWLEObjCdInternalTxnTp.gettp_cd();				
			}
		} catch (Exception ex) {
			throw new DWLReadException(ex.getLocalizedMessage());
		}
		return internalTxnTypeId;
	}

	public String getInternalTxnNameByInternalTxnType(Long internalTxnType)
			throws DWLReadException {
		String internalTxnName = null;
		try {
			// Reverse of getInternalTxnTypeByInternalTxnName: returns the code's name, or null
			// when the code is unknown.
			DWLEObjCdInternalTxnTp DWLEObjCdInternalTxnTp = (DWLEObjCdInternalTxnTp) dwlCtHelper
					.getCodeTableRecord(internalTxnType,
							"CdInternalTxnTp",
							DWLCodeTableNames.LangId,
							DWLCodeTableNames.LangId);
			if (DWLEObjCdInternalTxnTp != null) {
				internalTxnName = DWLEObjCdInternalTxnTp.getname();				
			}
		} catch (Exception ex) {
			throw new DWLReadException(ex.getLocalizedMessage());
		}
		return internalTxnName;
	}

	private TAILInternalTxnKeyBObj getInternalTxnKeyRecordByIdPK( Long internalTxnKeyIdPK) throws DWLReadException, Exception {
		
		// Reads the id cache first; on a miss the load may still return null when the database has
		// no row for the id.
		TAILInternalTxnKeyBObj internalTxKey = (TAILInternalTxnKeyBObj)internalTxKeyIdPKMap.get(internalTxnKeyIdPK); 
		if(internalTxKey == null){
			internalTxKey = cacheInternalTxnKeybyIdPk(internalTxnKeyIdPK);
		}
		return internalTxKey;

	}
	
	public Vector getInternalTxnKeys(String groupKey, String internalBusTxnType)throws Exception {
		
		TAILInternalTxnKeyBObj txnKey = new TAILInternalTxnKeyBObj();
		GroupElementServiceHelper helper = new GroupElementServiceHelper();
		IGroupElementService grpSvc = helper.getGroupElementService();
		// The group key is resolved to its application and group name, which together with the
		// internal transaction type form the cache key.
		Group group = grpSvc.getGroup(groupKey);
		String application = group.getAppName();
		String groupName = group.getGroupName();
		// The Vector returned is the instance held in the cache, so callers must not modify it.
		Vector txnKeys =  (Vector)internalTxKeyTxGrpAppMap.get(constructInternalTxKeyTxGrpAppMapKey(application, groupName, internalBusTxnType));
		if(txnKeys == null){
			txnKeys = cacheInternalTxnKeybyTxBObjName(application, groupName, internalBusTxnType);
		}
		return txnKeys;
	}

	private DWLCommon updateBusExternalTxn(
			TAILBusinessTxnBObj curValueObj)
			throws com.dalmeto.base.exception.DWLUpdateException {

	

		Query query = null;
		String sql = null;

		// The timestamp is stored on the object before binding, so the returned object carries the
		// same last-update date that was written.
		Timestamp updateTs = new Timestamp(System.currentTimeMillis());

		try {
			curValueObj.setBusinessTxnLastUpdateDate(DWLFunctionUtils
					.getStringFromTimestamp(updateTs));

			SQLInput[] sqlInputs = new SQLInput[7];
			// Seven parameters go to statement 1001; the business type string is parsed to Long
			// and bound at both the first and the seventh positions.
			sqlInputs[0] = new SQLInput(1, new Long(curValueObj
					.getBusinessTxnType()));
			sqlInputs[1] = new SQLInput(2, curValueObj.getBusinessTxnValue());
			sqlInputs[2] = new SQLInput(3, curValueObj
					.getBusinessTxnDescription(), Types.VARCHAR);
			sqlInputs[3] = new SQLInput(4, curValueObj
					.getBusinessTxnExpiryDate(), Types.TIMESTAMP);
			sqlInputs[4] = new SQLInput(5, curValueObj
					.getBusinessTxnLastUpdateDate());
			sqlInputs[5] = new SQLInput(6, curValueObj
					.getTransactionLogIndicator(), Types.VARCHAR);
			sqlInputs[6] = new SQLInput(7, new Long(curValueObj
					.getBusinessTxnType()));

			sql = tailSQL
					.getSQL(1001);
			query = new Query(new DBProperties());
			query.executeUpdate(sql, sqlInputs);

		} catch (Exception e) {
			// The new message is the class name followed directly by the caught exception's
			// toString.
			throw new DWLUpdateException(this.getClass().getName() + e);
		} finally {
			try {
				if (query != null) {
					query.closeConnection();
				}
			} catch (Exception e) {
				throw new DWLUpdateException(this.getClass().getName()
						+ "  " + e);
			}
		}
		return curValueObj;

	}

	public DWLCommon updateBusExternalTxnIndicator(
   TAILBusinessTxnBObj curValueObj)
			throws com.dalmeto.base.exception.DWLUpdateException {

		
		Query query = null;
		String sql = null;	
		Timestamp updateTs = new Timestamp(System.currentTimeMillis());

		try {
			
			// With a type given, it must exist in CdBusinessTxTp and, if a value is also given,
			// the value must equal the code's name. For example, type "3" whose code name is "Y"
			// with value "X" is rejected as a mismatch.
			if (curValueObj.getBusinessTxnType() != null) {
				Long busType = DWLFunctionUtils.getLongFromString(curValueObj.getBusinessTxnType());
				DWLEObjCdBusinessTxTp busCodeTable = 
					(DWLEObjCdBusinessTxTp)
					        dwlCtHelper.getCodeTableRecord(busType, "CdBusinessTxTp", DWLCodeTableNames.LangId, DWLCodeTableNames.LangId);
				
				if (busCodeTable == null) {
					throw new DWLUpdateException(ResourceBundleHelper.resolve(
							"com.dalmeto.base.nl.CommonServicesTailStrings",
							EXCEPTION_INVALID_TYPE));
					
				}

				if (curValueObj.getBusinessTxnValue() != null
						&& !busCodeTable
								.getname().equals(
										curValueObj
												.getBusinessTxnValue())) {
					throw new DWLUpdateException(ResourceBundleHelper.resolve(
							"com.dalmeto.base.nl.CommonServicesTailStrings",
							EXCEPTION_TYPE_VALUE_NOT_MATCH));
				}
			} else {
				// With only a value given, the value is looked up as a name and its tp_cd fills
				// the missing type; with neither given, the type stays null and the Long
				// conversion below fails.
				if (curValueObj.getBusinessTxnValue() != null) {
					DWLEObjCdBusinessTxTp busCodeTable = (DWLEObjCdBusinessTxTp) dwlCtHelper
							.getCodeTableRecord(curValueObj
									.getBusinessTxnValue(),
									"CdBusinessTxTp",
									DWLCodeTableNames.LangId,
									DWLCodeTableNames.LangId);
					if (busCodeTable == null) {
						throw new DWLUpdateException(
								ResourceBundleHelper
										.resolve(
												"com.dalmeto.base.nl.CommonServicesTailStrings",
												EXCEPTION_INVALID_VALUE));
					}
					curValueObj
							.setBusinessTxnType(DWLFunctionUtils
									.getStringFromLong(busCodeTable.gettp_cd()));
				}

			}
			
		
			// The log indicator must equal TAIL_NO or TAIL_YES exactly; null or any other string
			// is rejected.
			if (curValueObj.getTransactionLogIndicator() == null
					|| (!curValueObj.getTransactionLogIndicator().equals(
							TAILConstants.TAIL_NO) && !curValueObj
							.getTransactionLogIndicator().equals(
									TAILConstants.TAIL_YES))) {
				throw new DWLUpdateException(ResourceBundleHelper.resolve(
						"com.dalmeto.base.nl.CommonServicesTailStrings",
						EXCEPTION_INVALID_LOG_IND_VALUE));
			}
			
			curValueObj.setBusinessTxnLastUpdateDate(DWLFunctionUtils
					.getStringFromTimestamp(updateTs));

			// Statement 1006 receives the last-update date, the indicator and the business type as
			// Long, in that order.
			SQLInput[] sqlInputs = new SQLInput[3];
			sqlInputs[0] = new SQLInput(1, curValueObj
					.getBusinessTxnLastUpdateDate());
			sqlInputs[1] = new SQLInput(2, curValueObj
					.getTransactionLogIndicator(), Types.VARCHAR);
			sqlInputs[2] = new SQLInput(3, new Long(curValueObj
					.getBusinessTxnType()));			

			sql = tailSQL.getSQL(1006);
			query = new Query(new DBProperties());
			query.executeUpdate(sql, sqlInputs);

		} catch (Exception e) {
			// Validation exceptions thrown inside the try are also caught here and rewrapped, so
			// their message gains the class-name prefix.
			throw new DWLUpdateException(this.getClass().getName() + e);
		} finally {
			try {
				if (query != null) {
					query.closeConnection();
				}
			} catch (Exception e) {
				throw new DWLUpdateException(this.getClass().getName()
						+ "  " + e);
			}
		}
		return curValueObj;

	}

	/**
	 * No validation is done, and the cached internal transactions are not updated; a changed
	 * indicator shows in getBusInternalTxn only after resetBusInternalBusTxMap and a reload.
	 */
	public DWLCommon updateBusInternalTxnIndicator(TAILBusInternalTxnBObj busTxObj)
	throws com.dalmeto.base.exception.DWLUpdateException {
		Query query = null;
		String sql = null;	
		Timestamp updateTs = new Timestamp(System.currentTimeMillis());

		try {
			busTxObj.setBusInternalTxnLastUpdateDate(DWLFunctionUtils
					.getStringFromTimestamp(updateTs));

			SQLInput[] sqlInputs = new SQLInput[4];
			sqlInputs[0] = new SQLInput(1, busTxObj.getInternalTransactionLogInd(), Types.VARCHAR);			
			sqlInputs[1] = new SQLInput(2, busTxObj.
					getBusInternalTxnLastUpdateUser(),Types.VARCHAR);
			sqlInputs[2] = new SQLInput(3, busTxObj
					.getBusInternalTxnLastUpdateDate());
			// Statement 1002 binds indicator, user, date and then the internal transaction id
			// parsed as Long; a non-numeric id fails here and becomes DWLUpdateException.
			sqlInputs[3] = new SQLInput(4,
					new Long(busTxObj.getBusInternalTxnIdPK()));

			sql = tailSQL.getSQL(1002);
			query = new Query(new DBProperties());
			query.executeUpdate(sql, sqlInputs);

		} catch (Exception e) {
			throw new DWLUpdateException(this.getClass().getName()
					+ "  " + e);
		} finally {
			try {
				if (query != null) {
					query.closeConnection();
				}
			} catch (Exception e) {
				throw new DWLUpdateException(this.getClass().getName()
						+ "  " + e);
			}
		}
		return busTxObj;	
	}
	
	private HashMap cacheBusInternalTxn(String busTxType) throws Exception{

		Query query = null;
		ResultSet rsResult = null;
		Vector busInternalVec = null;
		HashMap busInternal = null;
		SQLInput[] sqlInputs = null;
		String sql = null;	
		
		
		// The class lock serializes every cache load in this class, so the map is rechecked to
		// avoid a second query by a thread that waited.
		synchronized (TAILAdminServicesComponent.class) {
			busInternal = (HashMap)busInternalBusTxMap.get(busTxType);
			if(busInternal != null){
				return busInternal;
			}
			HashMap busInternalMap = new HashMap();
			try {
				
				sqlInputs = new SQLInput[1];
				sqlInputs[0] = new SQLInput(1, new Long(busTxType));
				query = new Query(new DBProperties());
				// Statement 3005 selects rows by the business type as Long, and the result set
				// processor turns them into internal transaction objects.
				sql = tailSQL.getSQL(3005);
				rsResult = query.executeQuery(sql, sqlInputs);
				busInternalVec = new TAILBusInternalTxnResultSetProcessor().getObjectFromResultSet(rsResult);
			} catch (Exception e) {
				throw new DWLReadException(e.getLocalizedMessage());
			} finally {
				if (query != null) {
					query.closeConnection();
				}
			}		
			// Names are filled after the connection is closed, because
			// populateInternalBusTxnCodeTableValue uses only the code table helper. Rows sharing
			// an internal type overwrite earlier ones, and a failure here leaves nothing cached
			// for the type.
			for (int i = 0; i < busInternalVec.size(); i++) {
				TAILBusInternalTxnBObj internalTxn = (TAILBusInternalTxnBObj) busInternalVec
						.elementAt(i);		
	
				populateInternalBusTxnCodeTableValue(internalTxn);
				
				busInternalMap.put(internalTxn.getInternalTxnType(), internalTxn); 
			}		
			// The map is stored even when empty, so a business type with no rows is not queried
			// again until reset.
			busInternalBusTxMap.put(busTxType, busInternalMap);
			return busInternalMap;
		}
		
	}

	private TAILInternalTxnKeyBObj cacheInternalTxnKeybyIdPk(Long internalTxnKeyIdPK) throws Exception {
		
		// The id cache is rechecked under the class lock before statement 5001 is run.
		synchronized (TAILAdminServicesComponent.class) {
			TAILInternalTxnKeyBObj txnKey = (TAILInternalTxnKeyBObj)internalTxKeyIdPKMap.get(internalTxnKeyIdPK); 
			if (txnKey == null) {
				TAILInternalTxnKeyResultSetProcessor internalTxnKeyProc = new TAILInternalTxnKeyResultSetProcessor();
				ResultSet rsResult = null;
				SQLInput[] sqlInputs = null;
				Vector internalTxnKeyVec = null;
				Query query = null;

				try {
					TAILSQLConstant loginHelper = new TAILSQLConstant();
					sqlInputs = new SQLInput[1];
					sqlInputs[0] = new SQLInput(1, internalTxnKeyIdPK);
					query = new Query(new DBProperties());
					String sql = loginHelper
							.getSQL(5001);
					rsResult = query.executeQuery(sql, sqlInputs);
					internalTxnKeyVec = internalTxnKeyProc
							.getObjectFromResultSet(rsResult);
				} catch (Exception ex) {
					throw new DWLReadException(ex.getLocalizedMessage());
				} finally {
					if (query != null) {
						query.closeConnection();
					}
				}
				// Only the first row is used; an empty Vector makes firstElement throw, and a null
				// one returns null without caching anything.
				if (internalTxnKeyVec != null) {
					txnKey = (TAILInternalTxnKeyBObj) internalTxnKeyVec.firstElement();
					
					// Caches every key of the same application, group and transaction type
					buildInternalTxnKeyMap(txnKey.getApplication(), txnKey.getGroupName(), txnKey.getInternalBusTxnType());
				}
			}

			return txnKey;
		}
		
	}
	
	/**
	 * Called only while the class lock is held, from the id and name cache paths; statement 5000
	 * selects by application, group and the type parsed as Long.
	 */
	private Vector buildInternalTxnKeyMap(String application, String groupName, String internalBusTxnType)throws Exception{
		
		TAILInternalTxnKeyResultSetProcessor internalTxnKeyProc = new TAILInternalTxnKeyResultSetProcessor();
		ResultSet rsResult = null;
		SQLInput[] sqlInputs = null;
		Vector internalTxnKeyVec = null;
		Query query = null;
		try {
			TAILSQLConstant loginHelper = new TAILSQLConstant();
			sqlInputs = new SQLInput[3];
			sqlInputs[0] = new SQLInput(1, application);
			sqlInputs[1] = new SQLInput(2, groupName);
			sqlInputs[2] = new SQLInput(3, DWLFunctionUtils
					.getLongFromString(internalBusTxnType));
			query = new Query(new DBProperties());
			
			String sql = loginHelper.getSQL(5000);
			rsResult = query.executeQuery(sql, sqlInputs);
			
			internalTxnKeyVec = internalTxnKeyProc.getObjectFromResultSet(rsResult);
			
		} catch (Exception ex) {
			throw new DWLReadException(ex.getLocalizedMessage());
		} finally {
			if (query != null) {
				query.closeConnection();
			}
		}
		
		// A null result is replaced by an empty Vector, so a combination with no keys is still
		// cached and not queried again.
		if(internalTxnKeyVec == null){
			internalTxnKeyVec = new Vector();
		}
		
		Long idPK = null;		
		HashMap txnKeyTxGrpMap = null;
		TAILInternalTxnKeyBObj txnKey = null;
		for (int i = 0; i < internalTxnKeyVec.size(); i++) {
			txnKey = (TAILInternalTxnKeyBObj)internalTxnKeyVec.elementAt(i);
			// The id is wrapped as a Long so it matches the Long keys used by
			// getInternalTxnKeyRecordByIdPK; a repeated id keeps the last row.
			idPK = new Long(txnKey.getInternalTxnKeyIdPK());
			internalTxKeyIdPKMap.put(idPK, txnKey);			
		}
		
		internalTxKeyTxGrpAppMap.put(constructInternalTxKeyTxGrpAppMapKey(application, groupName, internalBusTxnType), internalTxnKeyVec);
		
		return internalTxnKeyVec;
	}
	
	private Vector cacheInternalTxnKeybyTxBObjName(String application, String groupName, String internalBusTxnType)throws Exception {
		
		synchronized (TAILAdminServicesComponent.class) {

			// Rechecks under the class lock, so threads that missed together run statement 5000
			// only once.
			Vector internalTxnKeys =  (Vector)internalTxKeyTxGrpAppMap.get(constructInternalTxKeyTxGrpAppMapKey(application, groupName, internalBusTxnType));
			if(internalTxnKeys == null){
				internalTxnKeys = buildInternalTxnKeyMap(application, groupName, internalBusTxnType);
			}
			return internalTxnKeys;
		}
		
	}	
	
	/**
	 * Joins the three parts with the separator; for example, "app", "grp" and "7" give
	 * "app_grp_7", and a null part is appended as "null".
	 */
	private String constructInternalTxKeyTxGrpAppMapKey(String application, String groupName, String internalBusTxnType){
		StringBuffer key = new StringBuffer();
		key.append(application);
		key.append(TAIL_CACHEKEY_SEPARATOR);
		key.append(groupName);
		key.append(TAIL_CACHEKEY_SEPARATOR);
		key.append(internalBusTxnType);
		return key.toString();
	}
	
	/**
	 * Drops only the internal-transaction map for one business type, so the next lookup for it
	 * queries the database again; the key caches are not affected.
	 */
	public static void resetBusInternalBusTxMap(String busTxType) {
		busInternalBusTxMap.remove(busTxType);
	}
}
