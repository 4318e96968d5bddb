/*
 * Resolves DWLAdminService configuration values by key and serves them to static callers and,
 * through the PropertyFileObject methods, to instance callers. The static initializer loads the
 * DWLAdminService bundle and the optional DWLAdminService_extension bundle into two maps, then
 * fills the table of keys that are redirected to the configuration repository. Every lookup tries
 * sources in a fixed order: the repository for redirected keys, then the extension map, then the
 * base map. Named getters and findProperty go through the same lookups, and getPropertyGroup
 * builds per-group maps from both files and caches them.
 */
package com.dalmeto.base.admin.common;

import com.dalmeto.base.exception.DWLPropertyNotFoundException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLCommonProperties;
import com.dalmeto.management.ManagementException;
import com.dalmeto.management.config.client.Configuration;
import com.dalmeto.management.config.repository.ElementNotFoundException;
import com.ibm.mdm.common.util.PropertyFileObject;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Utility class for managing DWLAdminService properties.
 */

public class DWLAdminServiceProperties extends DWLCommonProperties implements PropertyFileObject {

    public static final String copyright="Licensed Materials -- Property of IBM\n"+
    "(c) Copyright IBM Corp. 2007, 2014\n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";



    public static final String APPLICATION = "Application";

    /**
     * Extra source consulted only by getCommonProperty, after both file maps miss; it is not
     * assigned anywhere in this class, so it stays null unless the inherited class sets it.
     */
    private static Properties DWLBASEDBPROPERTIES;

    /**
     * DWLAdminService properties file name. 
     */
    private static final String bundle = "DWLAdminService";

    /**
     * DWLAdminService extension properties file name
     */
    private static final String extBundle = "DWLAdminService_extension";

    public static final String PROPERTIES_FILE_VERSION = "property_file_version";
    public static final String DB_NAME = "db_name";
    public static final String DB_DRIVER = "db_driver";
    public static final String DB_USER = "db_user";
    public static final String DB_PASSWORD = "db_password";
    public static final String DATASOURCE_NAME = "datasource_name";
    public static final String DATASOURCE_HOST = "datasource_host";
    public static final String USE_DATASOURCE = "use_datasource";
    public static final String DATABASE_TYPE = "database_type";
    public static final String TRACE_MODE = "trace_mode";
    public static final String LOG_MODE = "log_mode";
    public static final String CONTEXT_FACTORY = "context_factory";
    public static final String ID_FACTORY = "id_factory";
    public static final String LOCALE_LANG_ID = "locale_lang_id";
    public static final String CODETABLE_CACHING = "codetable_caching";
    public static final String ERROR_HANDLER = "error_handler";
    public static final String LAST_UPDATE_USER_TYPE = "last_update_user_type";
    public static final String MAX_SEARCH_RESULT_LIMIT = "max_search_result_limit";
    public static final String INSTANCE_NAME = "instance_name";
	public static final String TARGET_APPLICATION = "TargetApplication";

    public static final String PROPERTIES_FILE = "DWLAdminService";

    // Key that stores the default tp_cd value
    public static final String TP_CD = "tp_cd";
    
    public static final String TRANSACTION_SYNC_TIME_FLAG = "sync_subtrans_time";
    
    /**
     * Entries of the base bundle; volatile and assigned only after the temporary map is fully
     * filled, so the unsynchronized null checks in the lookups see either null or a complete map.
     */
    private static volatile HashMap hash = null;
    /**
     * Entries of the extension bundle, checked before the base map so an extension value overrides
     * a base value for the same key; becomes an empty map when the extension bundle cannot be
     * loaded.
     */
    private static volatile HashMap extHash = null;
    /**
     * Maps a legacy property key to a configuration repository element path; a key found here is
     * read only from the repository and never from either file.
     */
    private static HashMap<String, String> backwardCompatibleNamesMap =
        new HashMap<String, String>(300);

    public static final String GROUP_VALIDATOR_SQL = "group_validator_sql";
    public static final String ELEMENT_VALIDATOR_SQL = "element_validator_sql";
    public static final String VALIDATION_ENGINE = "validation_engine";
    public static final String CONDITION_EVALUATOR = "condition_evaluator";

    public static final String DWL_ID_FACTORY =
    "com.dalmeto.base.util.DWLIDFactory";
    public static final String UNDERSCORE = "_";

    public static final String CODETABLE_CACHE_ENABLED =
            "codetable_cache_enabled";

	// Logger
    private static final IDWLLogger logger =
        DWLLoggerManager.getLogger(DWLAdminServiceProperties.class);

    /**
     * Cache of property groups keyed by group name joined with the separator; read and written
     * only inside the synchronized getPropertyGroup.
     */
    private static HashMap<String, HashMap> groupHash = null;

	static {

		// Runs before the legacy key table is filled; if the base bundle is missing, getBundle
		// throws a MissingResourceException and class initialization fails.
		DWLAdminServiceProperties.loadProperties();
		loadBackwardCompatibleNamesMap();
	}
    

    /**
     * These getters use the private lookup, which unlike getCommonProperty has no
     * DWLBASEDBPROPERTIES branch and logs at config level when instance_name is missing.
     */
    public static String getDBDriver() throws Exception {
        return DWLAdminServiceProperties.getDWLAdminServiceProperty(DB_DRIVER);
    }

    public static String getDBName() throws Exception {
        return DWLAdminServiceProperties.getDWLAdminServiceProperty(DB_NAME);
    }

    public static String getDBPassword() throws Exception {
        return DWLAdminServiceProperties.getDWLAdminServiceProperty(DB_PASSWORD);
    }

    public static String getDBUser() throws Exception {
        return DWLAdminServiceProperties.getDWLAdminServiceProperty(DB_USER);
    }

    /**
     * Returns a property value requested by key. 
     * 
     * @param akey proper key name to look for.
     *
     * @return property value
     */
    private static String getDWLAdminServiceProperty(String akey)
    	throws Exception {

        String property_value = "";
        String configElementKey = "";

        // Check whether the properties were read 
        // from properties file or not

        if (extHash == null || hash == null)
            DWLAdminServiceProperties.loadProperties();

        // First check for backward compatibility
        if (backwardCompatibleNamesMap.containsKey(akey)) {
            // get the corresponding key
            configElementKey = backwardCompatibleNamesMap.get(akey);
            // A redirected key takes its value from the repository only; a missing element or a
            // repository failure becomes DWLPropertyNotFoundException instead of falling back to
            // the files.
            try {
            	property_value = Configuration.getConfiguration().getConfigItem(configElementKey).getValue();
            }
            catch (ElementNotFoundException e) {
                if (logger.isFineEnabled())
                		logger.fine(new StringBuilder(akey).append(" property is not in the configuration respository").toString());
                    throw new DWLPropertyNotFoundException(akey);
            }
            catch (ManagementException e){
            	if (logger.isFineEnabled())
            		logger.fine(new StringBuilder(akey).append(" property cannot be accessed the configuration respository").toString());
            	throw new DWLPropertyNotFoundException(akey);
            }

        } else if (extHash.containsKey(akey)) {
            property_value = (String) extHash.get(akey);
        } else if (hash.containsKey(akey)) {
            property_value = (String) hash.get(akey);
        } else if (akey.equals("instance_name")) {
            property_value = "";
            if (logger.isConfigEnabled())
                logger.config("DWLAdminServiceProperties: No instance name specified in the properties file.");
        } else {
            throw new DWLPropertyNotFoundException(akey);
        }

        // Return the property
        return property_value.trim();
    }

    /**
     * Gets the logging mode: standardout/Error log/both being the options.
     * @return The log mode property value, or throws DWLPropertyNotFoundException
     * @throws DWLPropertyNotFoundException if the property cannot be found
     */
    public static String getLogMode() throws Exception {
        // Goes through getCommonProperty, so the DWLBASEDBPROPERTIES fallback also applies here.
        return getCommonProperty(LOG_MODE);
    }

    /**
     * @see com.dalmeto.base.util.DWLCommonProperties#getProperty(java.lang.String)
     */
    public static String getProperty(java.lang.String key) throws DWLPropertyNotFoundException {
        // Same result as getCommonProperty; findProperty reaches this method.
        return getCommonProperty(key);
    }

    /**
     * @see com.dalmeto.base.util.DWLCommonProperties#getProperty(java.lang.String)
     */
    public static String getCommonProperty(java.lang.String akey) throws DWLPropertyNotFoundException {
        String property_value = "";
        String configElementKey = "";

        // check whether the properties were already loaded
        if (extHash == null || hash == null)
            loadProperties();

        // First check for backward compatibility
        if (backwardCompatibleNamesMap.containsKey(akey)) {
            // get the corresponding key
            configElementKey = backwardCompatibleNamesMap.get(akey);
            // Same rule as the private lookup: the repository value wins and any failure throws
            // instead of reading the files.
            try {
            	property_value = Configuration.getConfiguration().getConfigItem(configElementKey).getValue();
            }
            catch (ElementNotFoundException e) {
                if (logger.isFineEnabled())
              		logger.fine(new StringBuilder(akey).append(" property is not in the configuration respository").toString());
                  throw new DWLPropertyNotFoundException(akey);
            }
            catch (ManagementException e){
            	if (logger.isFineEnabled())
            		logger.fine(new StringBuilder(akey).append(" property cannot be accessed by the configuration respository").toString());
            	throw new DWLPropertyNotFoundException(akey);
            }

        } else if (extHash.containsKey(akey)) {
            property_value = (String) extHash.get(akey);
        } else if (hash.containsKey(akey)) {
            property_value = (String) hash.get(akey);
        } else if (DWLBASEDBPROPERTIES != null && DWLBASEDBPROPERTIES.containsKey(akey)) {
            // Copies every entry of the extra source into the base map, not just the requested
            // one; for example, asking for db_user when that source holds db_user and db_name also
            // adds db_name, so the next db_name lookup is answered by the base map branch. Entries
            // with a key that is already in the base map replace its value.
            Enumeration dbkeys = DWLBASEDBPROPERTIES.keys();
            while (dbkeys.hasMoreElements()) {
                String key = (String)dbkeys.nextElement();
                String value = DWLBASEDBPROPERTIES.getProperty(key);
                hash.put(key, value);
            }
            property_value = (String) hash.get(akey);            
        } else if (akey.equals(INSTANCE_NAME)) {
            property_value = "";
        } else {
            throw new DWLPropertyNotFoundException(akey);
        }

        // Return the property
        return property_value.trim();
    }

    /**
     * Gets the trace mode of the application.
     * @return The trace mode property value, or throws DWLPropertyNotFoundException
     * @throws DWLPropertyNotFoundException if the property cannot be found
     */
    public static String getTraceMode() throws Exception {
        return getCommonProperty(TRACE_MODE);
    }

    /**
     * Method loads the properties contained in properties file into 
     * a hashmap. The hashmap is then used to read/retrieve the properties values.
     */
    private static synchronized void loadProperties() {
        // Each map is loaded only while it is still null, so repeated calls after the first load
        // do nothing; being synchronized keeps two threads from loading the same bundle at once.
        String key, value;

        // Extension properties file
        if (extHash == null) {
            // Any failure while reading the extension bundle is caught, so a missing extension
            // file never stops the base file from loading.
            try{
                HashMap tempHash = new HashMap();
                ResourceBundle properties = ResourceBundle.getBundle(extBundle);
                Enumeration propertyKeys = properties.getKeys();

                while (propertyKeys.hasMoreElements()) {
                    key = (String) propertyKeys.nextElement();
                    value = properties.getString(key);
                    tempHash.put(key, value);
                }
                // Published only after the loop finishes, so no reader sees a partly filled map.
                extHash = tempHash;

                if (logger.isConfigEnabled())
                    logger.config("DWLAdminService Extension Properties File Version: " + tempHash.get(PROPERTIES_FILE_VERSION));
            }
            catch(Exception ex){
                // An empty map rather than null keeps the containsKey calls in the lookups from
                // failing and stops the extension load from being retried.
                extHash = new HashMap();
                if (logger.isConfigEnabled())
                    logger.config("DWLAdminService Extension Properties File loading process is skipped due to: " + ex.toString());
            }
        }

        // Base properties file
        if (hash == null) {
            // No catch here: a missing base bundle propagates to the caller of loadProperties.
            HashMap tempHash = new HashMap();
            ResourceBundle properties = ResourceBundle.getBundle(bundle);
            Enumeration propertyKeys = properties.getKeys();

            while (propertyKeys.hasMoreElements()) {
                key = (String) propertyKeys.nextElement();
                value = properties.getString(key);
                tempHash.put(key, value);
            }
            hash = tempHash;      
            
            // Register the property file version
            if (logger.isConfigEnabled())
                logger.config("DWLAdminService Properties File Version: " + tempHash.get(PROPERTIES_FILE_VERSION));

        }
    }

    /**
     * Method prepare the backwardCompatibleNamesMap to get the configuration name set for the given key.
     */
    private static void loadBackwardCompatibleNamesMap() {
        
        // Maps the property key to its element path in the configuration repository
        backwardCompatibleNamesMap.put("internal_validation", "/DWLAdminServices/InternalValidation/enabled");
         
    }

    /**
     * Retrieves a property using a string key. 
     * @param key - key string 
     * @return Returns property value or throws DWLPropertyNotFoundException 
     * @throws DWLPropertyNotFoundException if the property cannot be found
     */
    public String findProperty(String key) throws Exception {
        // Resolves through getProperty, so a missing key throws DWLPropertyNotFoundException
        // rather than returning null.
        return getProperty(key);
    }

    /**
     * Overridden method from PropertyFileObject
     * @see com.ibm.mdm.common.util.PropertyFileObject#getExtMap()
     */
    public HashMap getExtMap() {
        // Returns the map the lookups read, not a copy, so changes made through it are seen by
        // every later lookup.
        return extHash;
    }

    /**
     * Overridden method from PropertyFileObject
     * @see com.ibm.mdm.common.util.PropertyFileObject#getExtendedExtMap()
     */
    public HashMap getExtendedExtMap() {
        // There is no further extension level, so this is null on every call.
        return null;
    }

    /**
     * Overridden method from PropertyFileObject
     * @see com.ibm.mdm.common.util.PropertyFileObject#getMap()
     */
    public HashMap getMap() {
        return hash;
    }

    /**
     * Overridden method from PropertyFileObject
     * @see com.ibm.mdm.common.util.PropertyFileObject#getName()
     */
    public String getName() {
        return bundle;
    }

    /**
     * Overridden method from PropertyFileObject
     * @see com.ibm.mdm.common.util.PropertyFileObject#findPropertyGroup(java.lang.String, java.lang.String)
     */
    public Map findPropertyGroup(String groupName, String separator) {
        // Delegates to the static cache, so all instances share the same group maps.
        return getPropertyGroup(groupName, separator);
    }

    /**
     * Overridden method from PropertyFileObject
     * @see com.ibm.mdm.common.util.PropertyFileObject#findOptionalProperty(java.lang.String)
     */
    public String findOptionalProperty(String key) {
        
        // Starting from null lets each source be tried in turn and gives a null result, not an
        // exception, when no source has the key.
        String property_value = null;
        String configElementKey = "";

        // Check whether the properties were read 
        // from properties file or not   
        if (extHash == null || hash == null)
            DWLAdminServiceProperties.loadProperties();
        // First check for backward compatibility
        if (backwardCompatibleNamesMap.containsKey(key)) {
            // get the corresponding key
            configElementKey = backwardCompatibleNamesMap.get(key);
            try {
            	property_value = Configuration.getConfiguration().getConfigItem(configElementKey).getValue();
            }
            catch (ManagementException e){
            	if (logger.isFineEnabled())
            		logger.fine(new StringBuilder(key).append(" property cannot be accessed by the configuration respository").toString());
            }
        }
        // Also reached when the repository returns null for a redirected key, or when the key is
        // not redirected at all.
        if (property_value == null)
            property_value = (String) extHash.get(key);
        if (property_value == null)
            property_value = (String) hash.get(key);

        if (property_value != null)
            property_value = property_value.trim();

        return property_value;
        
    }

    /**
     * Returns a map of the entries that filterMap selects for the group; for example, groupName
     * "mail" with separator "." is cached under "mail.". The same map object goes to every later
     * caller of that group, and later changes to the file maps are not reflected in it.
     */
    public static synchronized Map getPropertyGroup(String groupName, String separator) {
        Map resultMap = null;

        if (groupHash != null) 
            resultMap =  (HashMap) groupHash.get(groupName + separator);

        // A cached group is returned as is; a map is built only when the cache does not exist yet
        // or holds no entry for this group.
        if (groupHash == null || resultMap == null) {
            // A null or empty group name builds nothing and is never cached, so the method returns
            // null.
            if (groupName != null && groupName.length() > 0) {               
                resultMap = filterMap(hash, groupName, separator);
                // Extension entries are added after the base entries, so they replace base values
                // with the same key.
                resultMap.putAll(filterMap(extHash, groupName, separator));

                if (groupHash == null)
                    groupHash =  new HashMap();

                groupHash.put(groupName + separator, (HashMap) resultMap);
            }
        }

        return resultMap;
    }
}
