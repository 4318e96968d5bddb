/*
 * Hands out one cached SQL-metadata object per group name from an eagerly built singleton. Person,
 * Organization, ProductBObj and Contract map to built-in classes. Any other name is resolved
 * through the property optimized.sql.metadata.<groupName>, and that class is created reflectively
 * through its no-argument constructor.
 */
package com.ibm.mdm.admin.ots.sql.metadata;

import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLCommonProperties;

import java.util.HashMap;

public final class SQLGenMetadataFactory {

	public static final String copyright = "Licensed Materials -- Property of Example Corp\n(c) Copyright Example Corp. 2009, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private HashMap<String, AbstractSQLMetadata> sqlMetadataMap = new HashMap<String, AbstractSQLMetadata>();

	private static SQLGenMetadataFactory _thisInstance =new SQLGenMetadataFactory();
	
	private final static IDWLLogger logger = DWLLoggerManager.getLogger(SQLGenMetadataFactory.class);

	private SQLGenMetadataFactory() {
	}

	public static SQLGenMetadataFactory getInstance() {
		return _thisInstance;
	}

	/**
	 * Gets the cached sql-metadata object for the given group. For groups
	 * without a built-in implementation, the class named by the property
	 * "optimized.sql.metadata.&lt;groupName&gt;" is loaded.
	 * 
	 * @param groupName the group name
	 * @return the sql-metadata object, or null if none could be loaded
	 */
	public synchronized AbstractSQLMetadata getSQLMetadata(String groupName) {

		// A group's object is built only on its first request. After that the cached instance is
		// returned, so all callers share it.
		if (sqlMetadataMap.get(groupName) == null) {
			synchronized (sqlMetadataMap) {

				if (sqlMetadataMap.get(groupName) == null) {

					if ("Person".equals(groupName)) {
						sqlMetadataMap.put(groupName, new PersonSQLMetadata());

					} else if ("Organization".equals(groupName)) {
						sqlMetadataMap.put(groupName, new OrgSQLMetadata());

					} else if ("ProductBObj".equals(groupName)) {
						sqlMetadataMap.put(groupName, new ProductSQLMetadata());

					} else if ("Contract".equals(groupName)) {
						sqlMetadataMap.put(groupName, new ContractSQLMetadata());

					} else {

						// Any failure, such as a class that cannot be found or is not an
						// AbstractSQLMetadata, is logged and nothing is cached. This call then
						// returns null, and the next request for that group tries again.
						try {
							String implClass = DWLCommonProperties.getProperty("optimized.sql.metadata." + groupName);
							AbstractSQLMetadata sqlMetadataObj = (AbstractSQLMetadata) Class.forName(implClass)
									.newInstance();
							sqlMetadataMap.put(groupName, sqlMetadataObj);
						} catch (Exception e) {
							logger.error("Class coudnot be loaded for group: "+groupName);
						}
					}
				}
			}
		}
		return sqlMetadataMap.get(groupName);
	}
}
