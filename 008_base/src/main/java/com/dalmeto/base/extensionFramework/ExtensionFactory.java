/*
 * Loads active extension sets and their trigger conditions from the database when the factory is
 * built, then answers which sets apply to a map of condition type to value. The load fills three
 * layers in order: condition type names, then set descriptions keyed by the string form of their
 * id, then per set an index from type and value to the ids of the sets that need it, plus each
 * set's condition count. getQualifiedExtensions counts how many of each set's conditions an input
 * hits, keeps only sets whose count equals their condition count, and orders them by priority.
 */
package com.dalmeto.base.extensionFramework;

import com.dalmeto.base.db.DBProperties;
import com.dalmeto.base.db.Query;
import com.dalmeto.base.db.SQLInput;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class ExtensionFactory implements IExtensionFactory {

	public final static String copyright =
		"Licensed Materials -- Property of Example Corp\n"
			+ "(c) Copyright Example Corp. 2002, 2006\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Condition type name to a map of condition value to a Vector of extension set id strings; the
	 * literal value all is an ordinary key here and acts as a wildcard only through the second
	 * lookup in getQualifiedExtensions.
	 */
	Map txnTypeMap = new HashMap();	
	/**
	 * Extension set id, as the string form of its Long key, to its description object; holds only
	 * rows whose inactive flag is N in either case.
	 */
	Map extensionSetMap = new HashMap();
	DBProperties dbProperties;
	
	private static final IDWLLogger logger =
		DWLLoggerManager.getLogger(ExtensionFactory.class);

	/**
	 * The database is read here, so a load failure is thrown from the constructor and no factory
	 * is returned to the caller.
	 */
	public ExtensionFactory() throws Exception {
		loadExtensions();
	}

	public ExtensionFactory(DBProperties theDBProperties) throws Exception {
		try{
			dbProperties = theDBProperties;
			loadExtensions();
		}
		catch(Exception ex){
			throw(ex);
		}

	}
	/**
	 * JDBC reads a SQL NULL in the id, assert-rule or priority column as 0. A NULL priority
	 * therefore becomes 0, which sortedInsert treats as lowest. A later row with the same id
	 * replaces the earlier one in the map.
	 */
	private void buildExtensionSetMap() throws Exception {
		Query query = null;
		ResultSet rs;
		try {
			query = new Query();
			rs =
				query.executeQuery(
					"SELECT EXTENSIONSET.EXTENSION_SET_ID EXTENSION_SET_ID, EXTENSIONSET.EXT_SET_NAME EXT_SET_NAME, EXTENSIONSET.JAVA_CLASS_NAME JAVA_CLASS_NAME,EXTENSIONSET.RULE_SET_NAME RULE_SET_NAME,EXTENSIONSET.ASSERT_RULE_TP_CD ASSERT_RULE_TP_CD , EXTENSIONSET.PRIORITY PRIORITY FROM EXTENSIONSET WHERE ((INACTIVE_IND = 'N') OR (INACTIVE_IND = 'n'))");
			while (rs.next()) {
				ExtensionSetDescriptionObject theExtensionSetDescriptionObject =
					new ExtensionSetDescriptionObject();
					
				theExtensionSetDescriptionObject.setExtensionSetIdPK(
					new Long(rs.getLong("EXTENSION_SET_ID")));
				theExtensionSetDescriptionObject.setJavaName(
					rs.getString("JAVA_CLASS_NAME"));
				theExtensionSetDescriptionObject.setRuleSetName(
					rs.getString("RULE_SET_NAME"));
				theExtensionSetDescriptionObject.setExtensionSetName(rs.getString("EXT_SET_NAME")); 
				theExtensionSetDescriptionObject.setAssertRuleTpCd(
					 new Long(rs.getLong("ASSERT_RULE_TP_CD")));
				theExtensionSetDescriptionObject.setPriority(rs.getInt("PRIORITY"));	
				// The key is stored as a String so buildTxnValueMaps can turn it back into a Long
				// for its bind parameter.
				String extensionSetId =
					theExtensionSetDescriptionObject.getExtensionSetIdPK().toString();
				extensionSetMap.put(extensionSetId, theExtensionSetDescriptionObject);	
						
			}
		} catch (Exception ex) {
			throw (ex);
		} finally {
			try{
				query.closeConnection();
			}
			catch(SQLException sqlex){
				throw sqlex;
			}
		}
	}
	/**
	 * Registers each condition type name with an empty value map; populateTxnValueMap expects
	 * every type it meets to already be a key here.
	 */
	private void buildTxnTypeMap() throws Exception {
		Query query = null;
		ResultSet rs;
		try {
			query = new Query();
			rs = query.executeQuery("SELECT NAME FROM CDCONDITIONTP");
			while (rs.next()) {
				String txnTypeName = rs.getString("name");
				Map valueMap = new HashMap();
				txnTypeMap.put(txnTypeName, valueMap);
			}
		} catch (Exception ex) {
			throw (ex);
		} finally {
			try {
				query.closeConnection();
			} catch (SQLException sqlex) {
				throw (sqlex);
			}
		}
	}
	/**
	 * Runs one parameterised query per active set, so load cost grows with the number of sets. It
	 * must run after both other builders, because it writes into value maps made by
	 * buildTxnTypeMap and scores descriptions made by buildExtensionSetMap.
	 */
	private void buildTxnValueMaps() throws Exception {
		Set extensionSetIdSet = extensionSetMap.keySet();
		Object[] extensionSetIdArray = extensionSetIdSet.toArray();
		for (int i = 0; i < extensionSetIdArray.length; i++) {
			Query query = null;
			
			try {
				query = new Query();
				String sql = "SELECT CDCONDITIONVALTP.NAME COND_VAL, CDCONDITIONTP.NAME COND_TYPE FROM EXTSETCONDVAL,CDCONDITIONVALTP,CDCONDITIONTP WHERE ((CDCONDITIONVALTP.COND_VAL_TP_CD = EXTSETCONDVAL.COND_VAL_TP_CD AND CDCONDITIONTP.CONDITION_TP_CD = CDCONDITIONVALTP.CONDITION_TP_CD)AND ( EXTSETCONDVAL.EXTENSION_SET_ID = ? ))";
				SQLInput[] sqlin = new SQLInput[1];
				String extSetId = (String) extensionSetIdArray[i];
				// Parses the string key back into a Long for bind position 1.
				sqlin[0] = new SQLInput(1, new Long(extSetId));
				ResultSet rs = query.executeQuery(sql, sqlin);
				Vector vecTypeValuePair = new Vector();
				while (rs.next()) {
					String condType = rs.getString("COND_TYPE");
					String condValue = rs.getString("COND_VAL");
					vecTypeValuePair.addElement(new ConditionTypeValuePair(condType, condValue));

				}
				query.closeConnection();				
				populateTxnValueMap(vecTypeValuePair,extSetId);
				// The score is the number of condition rows returned for the set; for example, a
				// set tied to Action Type=add and Company=all scores 2.
				setExtensionScore(extSetId, vecTypeValuePair.size());

			} catch (Exception ex) {
				throw (ex);
			} finally {
				try {
					query.closeConnection();
				} catch (SQLException sqlex) {
					throw (sqlex);
				}

			}
		}
	}
	/**
	 * Returns the description only when the input's hit count equals the set's condition count,
	 * meaning each of its conditions matched; otherwise returns null. A set with no conditions
	 * never enters the hit map, so getQualifiedExtensions never returns it.
	 */
	private ExtensionSetDescriptionObject getExtSetDescObj(String extId, int score) {		
		ExtensionSetDescriptionObject theExtensionSetDescriptionObject =
			(ExtensionSetDescriptionObject) extensionSetMap.get(extId);
		if(theExtensionSetDescriptionObject.getExtSetParamScore()==score){	
			return theExtensionSetDescriptionObject;						
		}
		else
			return null;	
	}
	/**
	 * Returns the Vector stored inside txnTypeMap itself, or null when the type is unknown or no
	 * set registered this value for it.
	 */
	private Vector getPossibleExtIds(ConditionTypeValuePair theConditionTypeValuePair) {		
		Vector vecExtIds=null;	
		String condType = theConditionTypeValuePair.getTxnType();
		String condValue = theConditionTypeValuePair.getTxnValue();
		Map condValuesMap = (Map) txnTypeMap.get(condType);
		if(condValuesMap!=null){
				vecExtIds = (Vector) condValuesMap.get(condValue);
			}		
		
		return vecExtIds;
	}
	/**
	 * @param paramMap	
	 * @return a list of all qualified <code>ExtensionSetDescriptionObject</code> based on the input parameters
	 *
	 */	
	public Vector getQualifiedExtensions(Map paramMap) {
		// Extension set id to the number of its conditions that this input matched.
		Map extIdScoreForInputMap = new HashMap();
		Vector vecExtensionSetDescriptionObject = new Vector(); 
		
		// Each entry is probed twice: once with its own value, skipped when that value is null,
		// and once with the literal value all. A set bound to all for a type therefore matches
		// whenever that type is present as a key, even with a null value. Example: for the set
		// above, {Action Type=add, Company=X} gets one hit from add and one from Company=all, a
		// total of 2, so it qualifies; without a Company key the total is 1 and it is dropped.
		for (Iterator i = paramMap.entrySet().iterator(); i.hasNext();) {
			Object l_temp = null;
			String condType = null;
			String condValue = null;
			Map.Entry e = (Map.Entry) i.next();
			l_temp = e.getKey();
			if (l_temp != null) {
				condType = l_temp.toString();
			}
			l_temp = e.getValue();
			if (l_temp != null) {
				condValue = l_temp.toString();
			}
			if(condValue!=null){			
				ConditionTypeValuePair theConditionTypeValuePair =
					new ConditionTypeValuePair(condType, condValue);
				Vector vecPossibleExtIds = getPossibleExtIds(theConditionTypeValuePair);
				if(vecPossibleExtIds!=null && vecPossibleExtIds.size()!=0){
					populateExtIdScoreMap(vecPossibleExtIds, extIdScoreForInputMap);	
				}
			}
			condValue = "all";
			ConditionTypeValuePair theConditionTypeValuePair =
				new ConditionTypeValuePair(condType, condValue);
			Vector vecPossibleExtIdsForAll = getPossibleExtIds(theConditionTypeValuePair);
			if(vecPossibleExtIdsForAll!=null && vecPossibleExtIdsForAll.size()!=0)
			{
				populateExtIdScoreMap(vecPossibleExtIdsForAll, extIdScoreForInputMap);		
			}			
						
		}
		// Keeps only the fully matched sets and inserts each one in priority order.
		for (Iterator i = extIdScoreForInputMap.entrySet().iterator(); i.hasNext();) {
			Map.Entry e = (Map.Entry) i.next();
			String extId = (String)e.getKey();
			int score = ((Integer)e.getValue()).intValue();			
			ExtensionSetDescriptionObject extSetObj=getExtSetDescObj(extId, score);	
			if(extSetObj!=null){
				sortedInsert(vecExtensionSetDescriptionObject,extSetObj);
							
			}		
			
		}		
		return vecExtensionSetDescriptionObject;
	}

	/**
	 * @see IExtensionFactory#loadExtensions()
	 */
	public void loadExtensions() throws Exception {
		// The maps are not cleared first, so a second call adds to whatever earlier loads put
		// there.
		try {			
			// The order matters: type names first, then sets, then per-set conditions, which
			// depend on both.
			buildTxnTypeMap();
			buildExtensionSetMap();			
			buildTxnValueMaps();
			if(logger.isInfoEnabled()){
				logger.info("Extensions Loaded properly ");
				logger.info(txnTypeMap.toString());
			}
			printExtensionSets();
		} catch (Exception ex) {
			throw (ex);
		}
	}
	/**
	 * Adds one to each id's hit count, starting at 1 for an id not yet in the map; an id listed
	 * twice in the vector is counted twice.
	 */
	private void populateExtIdScoreMap(Vector vecPossibleExtIds, Map extIdScoreForInputMap) {
		for(int i=0;i<vecPossibleExtIds.size();i++){
			int score=1;
			String extId =(String)vecPossibleExtIds.elementAt(i);
			if(extIdScoreForInputMap.containsKey(extId)){			
				score = ((Integer)extIdScoreForInputMap.get(extId)).intValue();
				extIdScoreForInputMap.remove(extId);
				score++;
				
			}
			extIdScoreForInputMap.put(extId,new Integer(score));	
									
		}
		
	}

	/**
	 * Appends extSetId to the id list under its type and value, creating the list on first use.
	 * The type must already be a key of txnTypeMap, or the lookup yields null and the containsKey
	 * call throws.
	 */
	public void populateTxnValueMap(Vector vecTypeValuePair, String extSetId) {
		for (int i = 0; i < vecTypeValuePair.size(); i++) {
			ConditionTypeValuePair theConditionTypeValuePair =
				(ConditionTypeValuePair) vecTypeValuePair.elementAt(i);
			String condType = theConditionTypeValuePair.getTxnType();
			String condValue = theConditionTypeValuePair.getTxnValue();
			Map condValueMap = (Map) txnTypeMap.get(condType);
			if (condValueMap.containsKey(condValue)) {
				Vector vecExtSetId = (Vector) condValueMap.get(condValue);
				vecExtSetId.addElement(extSetId);
			} else {
				Vector vecExtSetId = new Vector();
				vecExtSetId.add(extSetId);				
				condValueMap.put(condValue, vecExtSetId);
			}
		}
	}

	/**
	 * Logs each loaded set with its name and condition count at info level; nothing is written
	 * when info logging is off.
	 */
	public void printExtensionSets() {
		for (Iterator i = extensionSetMap.entrySet().iterator();
			i.hasNext();
			) {
			Map.Entry e = (Map.Entry) i.next();
		
			ExtensionSetDescriptionObject theExtensionSetDescriptionObject =
				(ExtensionSetDescriptionObject) e.getValue();
			if(logger.isInfoEnabled()){
				logger.info("ext_set_id = " +e.getKey()+" Name  = "+theExtensionSetDescriptionObject.getExtensionSetName()+" ParamScore = "+theExtensionSetDescriptionObject.getExtSetParamScore());
			}
			
		}

	}

	/**
	 * extId must be a key of extensionSetMap; otherwise the lookup yields null and the setter call
	 * throws.
	 */
	public void setExtensionScore(String extId, int extScore) {		
		ExtensionSetDescriptionObject theExtensionSetDescriptionObject =
			(ExtensionSetDescriptionObject) extensionSetMap.get(extId);		
				theExtensionSetDescriptionObject.setExtSetParamScore(extScore);
				
		
	}
	
	/**
	 * Looks up a set by id without any score check, returning null for an unknown id.
	 */
	public ExtensionSetDescriptionObject getExtSetDescObj(String extId) {
		return (ExtensionSetDescriptionObject) extensionSetMap.get(extId);
	}
	
	/**
	 * Keeps the vector in ascending priority, with priority 0 ranked lowest and kept at the end.
	 * Equal priorities stay in arrival order, which comes from HashMap iteration and so is
	 * unspecified. For example, inserting priority 2 into [1,3,0] stops at index 1, giving
	 * [1,2,3,0]; inserting 3 passes the existing 3 and lands before the 0, giving [1,3,3,0].
	 */
	private void sortedInsert(Vector vecExtensionSetDescriptionObject,
		ExtensionSetDescriptionObject extSetObj) {
		int size = vecExtensionSetDescriptionObject.size();
		int priority = extSetObj.getPriority();
		if((size==0) || (priority==0)){
			vecExtensionSetDescriptionObject.addElement(extSetObj);
		}
		else{
			for(int i=0;i<size;i++){
				ExtensionSetDescriptionObject tempExtSetObj = 
					(ExtensionSetDescriptionObject)vecExtensionSetDescriptionObject.elementAt(i);
				// Inserting ahead of a priority-0 element keeps every nonzero priority in front of
				// the zero ones.
				if((priority<tempExtSetObj.getPriority()) || (tempExtSetObj.getPriority()==0)){
					vecExtensionSetDescriptionObject.add(i,extSetObj);
					break;
				}
				else if(i==(size-1)){
					vecExtensionSetDescriptionObject.addElement(extSetObj);
					break;
				}
			}
		}
		
		
	}

}
