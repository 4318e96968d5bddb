/*
 * Loads every group-name/alias pair for application "TCRM" and data owner "MDM-OTS" once, at class
 * initialisation, into two static tables, one for each direction. getAlias and getRealName look
 * names up in those tables and return their input when no non-blank mapping exists. If the load
 * fails, it logs and keeps whatever rows were read, so lookups for the missing pairs return their
 * input unchanged.
 */
package com.ibm.mdm.admin.ots.sql.util;

import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.StringUtils;

import java.sql.ResultSet;
import java.util.Hashtable;

public class OTSGroupAlias {

  /**
   * Hashtable rejects null keys and values, so a row with a null name or alias throws in put and
   * ends the load at that row.
   */
  private static Hashtable<String, String> groupNameAliasTable = new Hashtable<String, String>();
  private static Hashtable<String, String> groupAliasNameTable = new Hashtable<String, String>();
  private static final IDWLLogger logger = DWLLoggerManager
		.getLogger(OTSGroupAlias.class);

  /**
   * The data owner id comes from a subquery on the owner's name.
   */
  private static final String GET_ALL_GROUP_ALIAS = "select a.group_name, a.group_alias_name from groupalias a "
      + "where a.application = ? and a.data_owner_id = "
      + "(select data_owner_id from dataowner where data_owner_name = ?) ";

  static {

    QueryConnection connection = null;
    try {
      connection = DataManager.getInstance()
				.getQueryConnection();
      Object[] parameters = null;
      parameters = new Object[2];
      parameters[0] = "TCRM";
      parameters[1] = "MDM-OTS";
      ResultSet rs = null;
      rs = connection.queryResults(GET_ALL_GROUP_ALIAS, parameters);

      while (rs.next()) {
        String realName = rs.getString("group_name");
        String aliasName = rs.getString("group_alias_name");

        groupNameAliasTable.put(realName, aliasName);
        // If two rows share an alias, the later row wins in the reverse table.
        groupAliasNameTable.put(aliasName, realName);
      }
    } catch (Exception ex) {
    	if (logger.isErrorEnabled())
			logger.error("Group Aliasases not loaded");
    } finally {
    	try {
			// If getQueryConnection threw, connection is null here, and the failing close only
			// logs a warning.
			connection.close();
		} catch (Exception ee) {
			if (logger.isWarnEnabled())
				logger.warn("Connection closing threw exception");
		}
    }
  }

  public static String getAlias(String groupName) {

    String alias = null;

    try {
      // A null groupName makes Hashtable.get throw a NullPointerException, which is caught here;
      // the fallback then returns the null input.
      alias = (String) groupNameAliasTable.get(groupName);
    } catch (Exception ex) {
    	if (logger.isWarnEnabled())
			logger.warn("Error in retrieving alias for group: "
					+ groupName);
    }

    // A missing or blank alias falls back to the group name itself.
    if (!StringUtils.isNonBlank(alias)) {
      alias = groupName;
    }

    return alias;
  }

  public static String getRealName(String alias) {

    String name = null;

    try {
      // The same null-key handling and fallback apply here as in getAlias, with the input alias
      // returned when no real name is stored.
      name = (String) groupAliasNameTable.get(alias);
    } catch (Exception ex) {
    	if (logger.isWarnEnabled())
			logger.warn("Error in retrieving real name for alias: "
					+ alias);
    }

    if (!StringUtils.isNonBlank(name)) {
      name = alias;
    }

    return name;
  }

  public static final String copyright = "Licensed Materials -- Property of Acme Software\n" +
      "(c) Copyright Acme Software 2009, 2014\n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

}
