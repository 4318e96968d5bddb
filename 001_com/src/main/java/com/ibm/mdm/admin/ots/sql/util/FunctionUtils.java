/*
 * Static helpers for building SQL, with two flags read once when the class loads: whether
 * union-style SQL is switched on, and whether the database is Oracle. getNullSelectPart4Union
 * builds typed null select columns from column metadata; getColumnMetadata caches that metadata
 * per table in a map the caller supplies, and loadColumnMetaData fills it from SYSIBM.SYSCOLUMNS
 * on the first lookup of each table. Other helpers map group and class names to their extension
 * counterparts, shorten listed table names to 18 characters and derive request controls from an
 * existing one.
 */
package com.ibm.mdm.admin.ots.sql.util;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.IDWLExtension;
import com.dalmeto.base.TransactionContextManager;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.groupelement.engine.Group;
import com.dalmeto.base.groupelement.engine.GroupElementService;
import com.dalmeto.base.groupelement.engine.GroupElementServiceHelper;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLCommonProperties;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.management.config.client.Configuration;
import com.ibm.mdm.common.brokers.BObjBroker;
import com.ibm.mdm.common.util.PropertyManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FunctionUtils {

	public static final String copyright = "Licensed Materials -- Property of Acme Software\n(c) Copyright Acme Software 2009, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	HashMap<String, ColumnMetaData> colMetaData;

	/**
	 * The only bound parameter is the table name, and no schema is given, so every column row
	 * whose TBNAME equals it is returned.
	 */
	private static final String COLTYPESQL =
        "SELECT NAME, TYPENAME, LENGTH FROM SYSIBM.SYSCOLUMNS WHERE TBNAME=?";

	private static final IDWLLogger logger = DWLLoggerManager.getLogger(FunctionUtils.class);

	private static boolean _isUnion = false;
	private static boolean _isOracle;
	/**
	 * An empty value means the list is not loaded yet, so getTrimmedTableName retries the property
	 * read on each call while it stays blank.
	 */
	private static String strTableList = "";
	
    // initialize _isUnion and _isOracle
    static {
        String union = null;
        try {
        	// Any failure reading the optional property is swallowed, which leaves union null and
        	// _isUnion false.
        	union = DWLCommonProperties.getOptionalProperty(
                    "optimized.sql.useunion");
        } catch (Exception ex) {
        	
        }

        // Only the value "true", in any case, turns union mode on; anything else keeps the default
        // false.
        if (StringUtils.isNonBlank(union) && "true".equalsIgnoreCase(union)) {
        	_isUnion = true;
        }
        
        try {
            // If the configuration cannot be read, the error is logged and _isOracle stays false.
            String dbType = Configuration
				.getConfiguration()
				.getConfigItem("/IBM/DWLCommonServices/DataBase/type").getValue();
            if ("oracle".equalsIgnoreCase(dbType)) {
                _isOracle = true;
            }
        } catch (Exception e) {
        	logger.error("Cannot read db type from Configuration");
        }    
        
    }
    
    
    /**
     * This function returns the group element for the given Extension'ed
     * Object name.
     * 
     * @param application the application of the group
     * @param groupName the name of the group
     * @return the extension group name, "" for a blank group name, or null
     *         if no extension group exists
     */
	public static String getExtensionGroup(String application, String groupName)
			throws Exception {
		// A blank group name returns "" before the group element service is looked up.
		if (!StringUtils.isNonBlank(groupName))
			return "";
		GroupElementService groupElementService = (GroupElementService) GroupElementServiceHelper
				.getGroupElementService();

		Group group = groupElementService.getGroup(application, groupName);
		if (group != null) {
			String className = group.getObjectName();
			//to get class name without package
			String bobjName = className.substring(className.lastIndexOf(".") + 1);
			// get class for the bobj
			Class cls = BObjBroker.getBObjClass(bobjName);
			// check if the class is derived from IDWLExtension
			if (IDWLExtension.class.isAssignableFrom(cls)) {
				// get the group element for the extension object.
				Group extendedGroup = groupElementService.getGroup(cls.getName());

				if (extendedGroup != null) {
					groupName = extendedGroup.getGroupName();
					return groupName;
				}
			}
		}

		// Null covers three cases: no group found, a class that is not an IDWLExtension, or no
		// group registered for that class.
		return null;
	}

	/**
	 * This function returns the 'Extension' class for the given Object name.
	 * 
	 * @param className the class name, with or without package
	 * @return the mapped extension class name, or the given class name if
	 *         no mapping exists
	 */
	public static String getExtClassName(String className) throws Exception {
		if (!StringUtils.isNonBlank(className))
			return "";
		String extClassName = "";
		
		//get class name without package
		if(className.indexOf(".")>0) {
			// Only a dot after the first character counts as a package, so "com.a.Party" gives
			// "Party_Extension" while ".Party" goes to the else branch and keeps its dot.
			extClassName = className.substring(className.lastIndexOf(".") + 1).concat("_Extension");
		} else {
			extClassName =  className.concat("_Extension");	
		}
		try{
        	//get class name if a map exists
			extClassName = PropertyManager.getOptionalProperty(extClassName, "tcrm");
			if (!StringUtils.isNonBlank(extClassName)) {
				return className;
			}
		} catch (Exception e){
          return className;
        }
        return extClassName;
	}
	
	public static DWLControl createControl(DWLControl inControl,String requestName) {

        // The new control copies request ID, language, locale and requester name from inControl,
        // but takes the given request name.
        DWLControl control = TransactionContextManager.createControl();

        control.setRequestID(inControl.getRequestID());
        control.setRequesterLanguage(inControl.getRequesterLanguage());
        control.setRequesterLocale(inControl.getRequesterLocale());
        control.setRequestName(requestName);
        control.setRequesterName(inControl.getRequesterName());
        try {
            // A failed resolve is only printed, and the partly resolved control is still returned.
            control.resolve();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return control;
    }
	
	public static DWLControl copyControl(DWLControl control, String requestName) {
		// No copy is made: the caller's own control gets the new request name and is returned.
		control.setRequestName(requestName);
		return control;
	}

	public static boolean isOracle() {
		return _isOracle;
	}
	
    public static boolean isUnion() {
        return _isUnion;
    }

	public static String getNullSelectPart4Union(String tableName,
			String columnName,
			Map<String, List<FunctionUtils.ColumnMetaData>> tableMetadataMap)
			throws Exception {
		// Oracle gives null, which differs from the "" returned when no metadata matches the
		// column.
		if (isOracle())
			return null;

		ColumnMetaData metadata = getColumnMetadata(tableName, columnName,
				tableMetadataMap);
		if (metadata == null)
			return "";
		// Only character types carry a length: VARCHAR of length 20 gives "CAST(null AS
		// VARCHAR(20))", while INTEGER gives "CAST(null AS INTEGER)".
		if (metadata.typeName.equalsIgnoreCase("CHARACTER")
				|| metadata.typeName.equalsIgnoreCase("VARCHAR")) {
			return new StringBuffer().append("CAST(null AS ")
					.append(metadata.typeName).append("(").append(metadata.length)
					.append(")").append(")").toString();
		}

		return new StringBuffer().append("CAST(null AS ")
				.append(metadata.typeName).append(")").toString();
	}

	private static ColumnMetaData getColumnMetadata(String tableName,
			String columnName,
			Map<String, List<ColumnMetaData>> tableMetadataMap) {
		// The map must be non-null and writable because it is filled here. loadColumnMetaData
		// never returns null, so a table whose load failed stays cached as an empty or partial
		// list and is not reloaded for that map.
		if (tableMetadataMap.get(tableName) == null) {
			List<ColumnMetaData> columnMetadataList = loadColumnMetaData(tableName);
			tableMetadataMap.put(tableName, columnMetadataList);
		}

		List<ColumnMetaData> columnMetadataList = tableMetadataMap.get(tableName);
		if (columnMetadataList == null || columnMetadataList.isEmpty())
			return null;
		Iterator iterator = columnMetadataList.iterator();
		while (iterator.hasNext()) {
			ColumnMetaData aMetadata = (ColumnMetaData) iterator.next();
			// Both names must match exactly, case included, as stored in SYSCOLUMNS.
			if (!aMetadata.columnName.equals(columnName)
					|| !aMetadata.tableName.equals(tableName))
				continue;
			return aMetadata;
		}

		return null;
	}
	
    private static List<ColumnMetaData> loadColumnMetaData(String tableName) {
		QueryConnection query = null;
		List<ColumnMetaData> columnMetadataList = new ArrayList<ColumnMetaData>();
		try {
			query = DataManager.getInstance().getQueryConnection();
			ResultSet rs = null;
			Object[] input = new Object[1];
			input[0] = tableName;
			String typeName = "";
			int length = 0;
			String columnName = "";
			rs = query.queryResults(COLTYPESQL, input);
			while (rs.next()) {
				typeName = rs.getString("TYPENAME");
				length = rs.getInt("LENGTH");
				columnName = rs.getString("NAME");

				ColumnMetaData metadata = new ColumnMetaData();
				metadata.typeName = typeName;
				metadata.length = length;
				metadata.columnName = columnName;
				metadata.tableName = tableName;
				columnMetadataList.add(metadata);
			}
		} catch (Exception ex) {
			logger.error(new StringBuilder()
					.append("Failed to load column metadata for table: ")
					.append(tableName).append(" Error:")
					.append(ex.getMessage()).toString());
		} finally {
			try {
				// If getQueryConnection threw, query is null, and the exception from close is
				// absorbed by the empty catch.
				query.close();
			} catch (Exception ee) {
			}
		}
		return columnMetadataList;
	}
    
    public static String getTrimmedTableName(String tableName) {
    	
    	if(!StringUtils.isNonBlank(strTableList)) {
    		try {
    			strTableList = DWLCommonProperties.getProperty("OTS.18chars.tables");

    		} catch (Exception ex) {
                logger.error("Cannot read 'OTS.18chars.tables' from DWLCommon.propeties");
                ex.printStackTrace();
            }
    	}
    	if (tableName == null) {
    		return "";
    	}
    	
    	// The property is matched as a pipe-delimited list, ignoring case, with pipes on both
    	// sides of each name. For example, "|some_long_table_name_x|" matches
    	// "SOME_LONG_TABLE_NAME_X", which returns its first 18 characters. A listed name shorter
    	// than 18 characters makes substring throw.
    	if(strTableList.toLowerCase().indexOf("|" + tableName.toLowerCase() + "|") != -1) {
    		return tableName.substring(0, 18);
    	} else {
    		return tableName;
    	}
    }
 
    /**
     * Holds one SYSCOLUMNS row plus its table name. The fields are package-private and are set by
     * loadColumnMetaData.
     */
    public static class ColumnMetaData {

		String typeName;

		int length;

		String columnName;

		String tableName;

		/**
		 * Equality uses only column and table name; type and length are ignored.
		 */
		public boolean equals(Object obj) {
			boolean isSame = false;
			if ((obj != null) && (obj instanceof ColumnMetaData)
					&& (((ColumnMetaData) obj).columnName.equals(columnName))
					&& (((ColumnMetaData) obj).tableName.equals(tableName))) {
				isSame = true;
			}
			return isSame;
		}
	}
	/**
	 * Removes at most one trailing comma, so "a,b," becomes "a,b", and leaves null, empty or
	 * comma-free builders untouched.
	 */
	public static void stripLastComma(StringBuilder selectStmt) {
		// Deleting the last comma
		if ((selectStmt != null) && (selectStmt.length() > 0)
				&& (selectStmt.charAt(selectStmt.length() - 1) == ','))
			selectStmt.deleteCharAt(selectStmt.length() - 1);
	}
}
