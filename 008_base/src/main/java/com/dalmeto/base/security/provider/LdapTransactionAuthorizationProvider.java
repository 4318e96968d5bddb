package com.dalmeto.base.security.provider;

import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.security.AuthenticationData;
import com.dalmeto.base.security.AuthorizationProvider;
import com.dalmeto.base.security.SecurityProviderException;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * LdapTransactionAuthorizationProvider is an AuthorizationProvider that 
 * uses LDAP to decide whether a user, or one of the user's roles, may 
 * perform a business transaction type.
 * 
 * The configuration is read from the LdapSecurityProvider resource bundle:
 * dwl.ldap.search.base             the search base
 * dwl.ldap.search.filter.user      filter containing %u and %t
 * dwl.ldap.search.filter.group     filter containing %g and %t
 * dwl.ldap.search.ctx.*            properties for the InitialDirContext
 */
public class LdapTransactionAuthorizationProvider implements
		AuthorizationProvider {

	final static public String copyright =
		"Licensed Materials -- Property of Sample Vendor\n"
			+ "(c) Copyright Sample Vendor 2003, 2006\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/*
	 * Message keys in the com.dalmeto.base.nl.CommonServicesStrings bundle.
	 */
	final private static String ERROR_INVALID_PROPERTY = "Error_LdapSecurityProvider_InvalidProperty";
	final private static String ERROR_LDAP_INIT_PROBLEM = "Error_LdapSecurityProvider_LDAPSecurityInitProblem";

    private static final IDWLLogger logger = DWLLoggerManager.getLogger(LdapTransactionAuthorizationProvider.class);

	/*
	 * Name of the resource bundle holding the LDAP client configuration.
	 */
    private static final String CONFIG_FILE = "LdapSecurityProvider";

	/*
	 * The prefix for all DirContext properties used in a java.util.Properties 
	 * object created from the CONFIG_FILE for use when creating 
	 * an InitialDirContext to connect to LDAP. 
	 */
    private static final String CTX_PREFIX = "dwl.ldap.search.ctx.";
	
	/*
	 * Placeholders in the search filters:
	 * USER_TAG  will be replaced with the user's login userId. 
	 * GROUP_TAG  will be replaced with the user's group name. 
	 * TXTP_TAG will be replaced with the business transaction type.
	 */
    private static final String USER_TAG = "%u";
    private static final String GROUP_TAG = "%g";
    private static final String TXTP_TAG = "%t";

	private static final int USER = 0;
	private static final int GROUP = 1;

	private static DirContext dirCtx;
	private static SearchControls searchConstraints;

	/*
	 * Search base and filters split by init() into literal parts and 
	 * tag parts, so the tags can be replaced on every search.
	 */
    private static String[] searchBaseArray;
    private static String[] searchFilterUserArray;
    private static String[] searchFilterGroupArray;

    /**
     * Initializes the shared LDAP context on first use.
     */
    public LdapTransactionAuthorizationProvider() {
		synchronized (LdapTransactionAuthorizationProvider.class) {
			if (dirCtx == null) {
				init();
			}
		}
    }

	/**
	 * This method reads the search base and filters specified in the 
	 * CONFIG_FILE and connects to LDAP.
	 */
    private void init() {

 		try {

			if(logger.isConfigEnabled())	
				logger.config("Loading LDAP configuration from " 
					+ CONFIG_FILE);

			ResourceBundle ldapprop = ResourceBundle.getBundle(CONFIG_FILE);

			String searchBase = ldapprop.getString("dwl.ldap.search.base").trim();

			String searchFilterUserTemplate = ldapprop.getString("dwl.ldap.search.filter.user").trim();

			String searchFilterGroupTemplate = ldapprop.getString("dwl.ldap.search.filter.group").trim();

		/*
		 * The search base is kept as a single part.
		 */

		searchBaseArray  = new String[1];

		searchBaseArray[0] = searchBase;

		/*
		 * Split the searchFilterUserTemplate String into five parts 
		 * around the user and transaction type tags, so no substring() 
		 * is needed on every search.
		 */

		int indexUserUserTag = searchFilterUserTemplate.indexOf(USER_TAG);
		int indexUserTxTpTag = searchFilterUserTemplate.indexOf(TXTP_TAG);
		if (indexUserUserTag < 0 || indexUserTxTpTag < 0)	{
			logger.error(ResourceBundleHelper.resolve(
				"com.dalmeto.base.nl.CommonServicesStrings",
				ERROR_INVALID_PROPERTY,
				new Object[] {
					"dwl.ldap.search.filter.user",
					USER_TAG,
					TXTP_TAG }));
			throw new RuntimeException();
		}
		searchFilterUserArray  = new String[5];
		if (indexUserTxTpTag < indexUserUserTag) {
			searchFilterUserArray[0] = searchFilterUserTemplate.substring(0, indexUserTxTpTag);
			searchFilterUserArray[1] = TXTP_TAG;
			searchFilterUserArray[2] = searchFilterUserTemplate.substring(indexUserTxTpTag+2, indexUserUserTag);
			searchFilterUserArray[3] = USER_TAG;
			searchFilterUserArray[4] = searchFilterUserTemplate.substring(indexUserUserTag+2);
		} else {
			searchFilterUserArray[0] = searchFilterUserTemplate.substring(0, indexUserUserTag);
			searchFilterUserArray[1] = USER_TAG;
			searchFilterUserArray[2] = searchFilterUserTemplate.substring(indexUserUserTag+2, indexUserTxTpTag);
			searchFilterUserArray[3] = TXTP_TAG;
			searchFilterUserArray[4] = searchFilterUserTemplate.substring(indexUserTxTpTag+2);
		}

		/*
		 * Split the searchFilterGroupTemplate String the same way 
		 * around the group and transaction type tags.
		 */

		int indexGroupGroupTag = searchFilterGroupTemplate.indexOf(GROUP_TAG);
		int indexGroupTxTpTag = searchFilterGroupTemplate.indexOf(TXTP_TAG);
		if (indexGroupGroupTag < 0 || indexGroupTxTpTag < 0)	{
			logger.error(ResourceBundleHelper.resolve(
				"com.dalmeto.base.nl.CommonServicesStrings",
				ERROR_INVALID_PROPERTY,
				new Object[] {
					"dwl.ldap.search.filter.group",
					GROUP_TAG,
					TXTP_TAG }));
			throw new RuntimeException();
		}
		searchFilterGroupArray  = new String[5];
		if (indexGroupTxTpTag < indexGroupGroupTag) {
			searchFilterGroupArray[0] = searchFilterGroupTemplate.substring(0, indexGroupTxTpTag);
			searchFilterGroupArray[1] = TXTP_TAG;
			searchFilterGroupArray[2] = searchFilterGroupTemplate.substring(indexGroupTxTpTag+2, indexGroupGroupTag);
			searchFilterGroupArray[3] = GROUP_TAG;
			searchFilterGroupArray[4] = searchFilterGroupTemplate.substring(indexGroupGroupTag+2);
		} else {
			searchFilterGroupArray[0] = searchFilterGroupTemplate.substring(0, indexGroupGroupTag);
			searchFilterGroupArray[1] = GROUP_TAG;
			searchFilterGroupArray[2] = searchFilterGroupTemplate.substring(indexGroupGroupTag+2, indexGroupTxTpTag);
			searchFilterGroupArray[3] = TXTP_TAG;
			searchFilterGroupArray[4] = searchFilterGroupTemplate.substring(indexGroupTxTpTag+2);
		}

		/*
		 * Collect the directory context properties, stripping 
		 * CTX_PREFIX from their keys.
		 */
			
		Properties props = new Properties();
		Enumeration propertyKeys = ldapprop.getKeys();
		while(propertyKeys.hasMoreElements()) {
			String key = (String)propertyKeys.nextElement();
			if(key.startsWith(CTX_PREFIX)) {
				String value = ldapprop.getString(key).trim();
				props.put(key.substring(CTX_PREFIX.length()),value);
			}
		}

		if(logger.isInfoEnabled())
			logger.info("Connecting to LDAP Provider");

		dirCtx = new InitialDirContext(props);
		searchConstraints = new SearchControls();
		searchConstraints.setSearchScope(SearchControls.SUBTREE_SCOPE);

		} catch (NamingException e) {
			logger.error(e.getLocalizedMessage());
			throw new RuntimeException(e.getLocalizedMessage());
		}

    }

	/**
	 * This method first searches for the user id of the AuthenticationData 
	 * and then for each of its roles, until one search finds an entry.
	 * @param authData the authenticated user
	 * @param txTp Business Transaction Type
	 * @return boolean true if the user or one of its roles is authorized
	 */
    public boolean authorize(AuthenticationData authData, String txTp)
		throws SecurityProviderException {

        try {
            String userId = authData.getUserId();
            if(userId != null && userId.length() > 0) {
                if (search(txTp, userId, USER)) {
                    return true;
                }
            }
            Collection userRoles = authData.getUserRoles();
            if (userRoles != null && userRoles.size() > 0) {
                Iterator ite = userRoles.iterator();
                String iteRole;
                while(ite.hasNext()) {
                    iteRole = (String)ite.next();
            		if (search(txTp, iteRole, GROUP)) {
            			return true;
            		}
                }
                return false;
            }
            else {
				return false;
            }
        } catch (Exception ex) {
			throw new SecurityProviderException(ex.getLocalizedMessage());
        }
	}

	/**
	 * This method returns the member for a part starting with the user 
	 * or group tag, the transaction type for a part starting with the 
	 * transaction type tag, and the part itself otherwise.
	 * @param template one part of a split search base or filter
	 * @param txTp Business Transaction Type
	 * @param member user id or group name
	 * @return String the part with its tag replaced
	 */
    private String replaceTag(String template, String txTp, String member) {

		if(template.startsWith(USER_TAG) || template.startsWith(GROUP_TAG)) {
			return member;
        } else if(template.startsWith(TXTP_TAG)) {
            return txTp;
        } else {
            return template;
        }
    }

	/**
	 * Escapes the characters that have a special meaning in an LDAP 
	 * search filter value.
	 * @param value the value to escape, may be null
	 * @return String the escaped value, or null for null
	 */
    private static String escapeFilterValue(String value) {
		if (value == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '\\':
					sb.append("\\5c");
					break;
				case '*':
					sb.append("\\2a");
					break;
				case '(':
					sb.append("\\28");
					break;
				case ')':
					sb.append("\\29");
					break;
				case '\u0000':
					sb.append("\\00");
					break;
				default:
					sb.append(c);
			}
		}
		return sb.toString();
    }

	/**
	 * This method builds the search base and the user or group filter for 
	 * the given member and transaction type and searches LDAP with them.
	 * @param txTp Business Transaction Type
	 * @param member user id or group name to search for
	 * @param memberType USER or GROUP
	 * @return boolean true if at least one entry was found, false 
	 * 	otherwise.
	 */
    private boolean search(String txTp, String member, int memberType) {
	    try {

			StringBuffer searchBaseBuffer = new StringBuffer();
			for (int i=0; i<searchBaseArray.length; i++)	{
				searchBaseBuffer.append(replaceTag(searchBaseArray[i], txTp, member));
			}
			String searchBase = searchBaseBuffer.toString();

			StringBuffer searchFilterBuffer = new StringBuffer();
			String[] searchFilterArray;
			switch (memberType)	{
				case GROUP:
					searchFilterArray = searchFilterGroupArray;
					break;
				case USER:
				default:
					searchFilterArray = searchFilterUserArray;
					break;
			}
			String filterTxTp = escapeFilterValue(txTp);
			String filterMember = escapeFilterValue(member);
			for (int i=0; i<searchFilterArray.length; i++)	{
				searchFilterBuffer.append(replaceTag(searchFilterArray[i], filterTxTp, filterMember));
			}
			String	searchFilter = searchFilterBuffer.toString();

            if(logger.isInfoEnabled())
			    logger.info("Searching at base [" + searchBase + "] for [" + searchFilter + "]");
			NamingEnumeration results = dirCtx.search(searchBase, searchFilter, searchConstraints);
			if (!results.hasMore()) {
				if(logger.isInfoEnabled()) 
					logger.info("No results found.");
				return false;
			}
			if(logger.isInfoEnabled())
				logger.info("Results:");

			while (results.hasMore()) {

				SearchResult sr = (SearchResult) results.next();
				if(logger.isInfoEnabled())
					logger.info(sr.getName());
				Attributes attrs = sr.getAttributes();

				if (attrs == null) {
					if(logger.isInfoEnabled())
						logger.info("No attribute found");
					continue;
				}

				// Log each attribute value
				for (NamingEnumeration ae = attrs.getAll();
					 ae.hasMore();) {
					Attribute attr = (Attribute)ae.next();
					String id = attr.getID();
					if(logger.isInfoEnabled()) {
						for (Enumeration vals = attr.getAll(); 
							  vals.hasMoreElements();)
							logger.info(" " + id + ": " + vals.nextElement());
					}
				}
			}

        	return true;
		} catch (NamingException e) {
			logger.error(e.getLocalizedMessage());
			throw new RuntimeException(e.getLocalizedMessage());
		}
	}

}
