/*
 * Picks the SQL builder for a group name. Person, organization and product use CommonSQLBuilder,
 * contract uses ContractSQLBuilder, and any other group uses a class named by a configured prefix
 * plus the group name.
 */
package com.ibm.mdm.admin.ots.sql;

import com.dalmeto.base.util.DWLCommonProperties;
import com.ibm.mdm.admin.ots.sql.constants.OTSConstants;

public class OTSSQLBuilderHelper {
	
	public static final String copyright = 
	"Licensed Materials -- Property of Examplesoft\n" +
	"(c) Copyright Examplesoft 2009, 2014\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
		
	public static OTSSQLBuilder getSQLBuilder(String groupName) {
		//these groups always use the common sql builder
		if (groupName.equals(OTSConstants.PERSON) || 
				groupName.equals(OTSConstants.ORGANIZATION) ||
				groupName.equals(OTSConstants.PRODUCT)) {
			
			return new CommonSQLBuilder();
		}
		if (groupName.equals(OTSConstants.CONTRACT)) {
			return new ContractSQLBuilder();
		}
		
		try {
			//class name is the configured prefix followed by the group name
			String clazz = DWLCommonProperties.getProperty("optimized.sql.sqlbuilder.")
					+ groupName;
			// Needs a public no-argument constructor. Any failure to load, instantiate or cast the
			// class falls back to CommonSQLBuilder.
			OTSSQLBuilder aBuilder = (OTSSQLBuilder) Class.forName(clazz).newInstance();
			if (aBuilder != null)
				return  aBuilder;
			else
				return new CommonSQLBuilder();
		}

		catch (Exception e) {
			return new CommonSQLBuilder(); // use default
		}
	}
}
