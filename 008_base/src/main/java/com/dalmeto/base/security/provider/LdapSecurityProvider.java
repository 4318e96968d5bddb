/*
 * Answers user and group authorization questions by searching an LDAP directory, treating any
 * entry returned as a grant. The first constructed instance loads a resource bundle and splits the
 * user and group filter templates into five pieces around their %u/%g and %t tags. It also opens
 * one directory context, kept in static fields that every instance then shares. Each check
 * rebuilds a filter by substituting the escaped member and transaction values into those pieces,
 * runs a subtree search, logs what it finds, and returns whether anything matched.
 */
package com.dalmeto.base.security.provider;

import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.security.ISecurityProvider;
import com.dalmeto.base.security.SecurityProviderException;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class LdapSecurityProvider implements ISecurityProvider {

	/**
	 * Construction is serialized on the class so only the first successful init opens the context;
	 * if init throws, dirCtx stays null and the next construction tries again.
	 */
	public LdapSecurityProvider() {
		synchronized (LdapSecurityProvider.class) {
			if (dirCtx == null) {
				init();
			}
		}
	}

	public boolean authenticate(String userId, String password, String resourceName, Object properties)
			throws SecurityProviderException {
		return false;
	}

	/**
	 * Searches once per group in order and stops at the first group with any hit; an empty vector
	 * yields false without a search.
	 */
	public boolean authorizeGroup(Vector groups, String resourceName, Object properties)
			throws SecurityProviderException {
		for (int i = 0; i < groups.size(); i++) {
			if (search(resourceName, (String)groups.elementAt(i), GROUP))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * A single search with the user filter; true when at least one directory entry matches.
	 */
	public boolean authorizeUser(String userId, String resourceName, Object properties)
			throws SecurityProviderException {
		return search(resourceName, userId, USER);
	}

	/**
	 * Pieces come from init's five-way split, so a piece that begins with a tag stands for that
	 * tag and is replaced whole; %u and %g both take the member value, and any other piece passes
	 * through unchanged.
	 */
	private String replaceTag(String template, String txTp, String member) {
		if (template.startsWith(USER_TAG) || template.startsWith(GROUP_TAG)) {
			return member;
		} else if (template.startsWith(TXTP_TAG)) {
			return txTp;
		} else {
			return template;
		}
	}

	// Escapes LDAP search filter special characters (RFC 4515)
	private static String escapeFilterValue(String value) {
		// Null passes through as null. Example: "a*b" becomes "a\2ab" and "(x)" becomes "\28x\29",
		// so the directory reads those characters literally instead of as wildcard or grouping.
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
				case '\0':
					sb.append("\\00");
					break;
				default:
					sb.append(c);
			}
		}
		return sb.toString();
	}

	private boolean search(String txTp, String member, int memberType) {
		try {
			
		    StringBuffer searchBaseBuffer = new StringBuffer();
		    // The base is a single piece, so it is used as configured unless it starts with a tag,
		    // in which case the whole base becomes that value.
		    for (int i = 0; i < searchBaseArray.length; i++) {
				searchBaseBuffer.append(replaceTag(searchBaseArray[i], txTp, member));
			}
			
		    String searchBase = searchBaseBuffer.toString();
			
		    StringBuffer searchFilterBuffer = new StringBuffer();
			String [] searchFilterArray;
			// Any type other than GROUP, including unknown codes, uses the user filter pieces.
			switch (memberType) {
				case GROUP: 
					searchFilterArray = searchFilterGroupArray;
					break;
				case USER:
				default: 
					searchFilterArray = searchFilterUserArray;
			}
		    for (int i = 0; i < searchFilterArray.length; i++) {
				// With pieces "(&(uid=", "%u", ")(tx=", "%t", "))", member "a*b" and transaction
				// "X" build "(&(uid=a\2ab)(tx=X))".
				searchFilterBuffer.append(replaceTag(searchFilterArray[i], escapeFilterValue(txTp), escapeFilterValue(member)));
			}
		    
		    String searchFilter = searchFilterBuffer.toString();

			if (logger.isInfoEnabled()) {
				logger.info("Searching at base [" + searchBase + "] for ["
						+ searchFilter + "]");
			}

			//  Search for objects using filter

			NamingEnumeration results = dirCtx.search(searchBase, searchFilter,
					searchConstraints);

			//  Iterate through results
			if (!results.hasMore()) {
				if (logger.isInfoEnabled()) {
					logger.info("No results found.");
				}
				return false;
			} else {
				if (logger.isInfoEnabled()) {
					logger.info("Results:");
				}
				// This loop only logs each entry's name and attribute values; the result is
				// already decided, since reaching here means at least one entry matched.
				while (results.hasMore()) {
					SearchResult sr = (SearchResult) results.next();
					if (logger.isInfoEnabled()) {
						logger.info(sr.getName());
					}
					Attributes attrs = sr.getAttributes();
					if (attrs == null) {
						if (logger.isInfoEnabled()) {
							logger.info("No attribute found");
						}
					} else {
						//  Log each attribute
						NamingEnumeration ae = attrs.getAll();
						while (ae.hasMore()) {
							Attribute attr = (Attribute) ae.next();
							String id = attr.getID();
							if (logger.isInfoEnabled()) {
								for (Enumeration vals = attr.getAll(); vals
										.hasMoreElements();) {
									logger.info(" " + id + ": "
											+ vals.nextElement());
								}
							}
						}
					}
				}
				return true;
			}
		} catch (NamingException e) {
			logger.error(e.getLocalizedMessage());
			// Directory failures become an unchecked RuntimeException carrying only the message,
			// not a SecurityProviderException.
			throw new RuntimeException(e.getLocalizedMessage());
		}
	}

	/** Initialize LDAP from CONFIG_FILE: splits the search filter templates
	 * at their tags and passes every key starting with CTX_PREFIX
	 * (prefix removed) as environment to the directory context.
	 */
	private void init() {
		// getBundle and getString throw MissingResourceException, which this catch does not
		// handle, when the bundle or a required key is absent.
		try {

			if (logger.isConfigEnabled()) {
				logger.config("Loading LDAP configuration from "
						+ CONFIG_FILE);
			}
			ResourceBundle ldapprop = ResourceBundle.getBundle(CONFIG_FILE);
			 //  Set up the search parameters...
			 String searchBase = ldapprop.getString("dwl.ldap.search.base").trim();  

			 String searchFilterUserTemplate = ldapprop.getString("dwl.ldap.search.filter.user").trim();
			 String searchFilterGroupTemplate = ldapprop.getString("dwl.ldap.search.filter.group").trim();
		
			 searchBaseArray = new String [1];
			 searchBaseArray[0] = searchBase;
			 
			 //Break apart the filter for %u and %t	(handle each in either order)
			 
			 int indexUserUserTag = searchFilterUserTemplate.indexOf(USER_TAG);
			 int indexUserTxTpTag = searchFilterUserTemplate.indexOf(TXTP_TAG);
			 
			 // Both tags must be present; otherwise init logs the error and stops with a
			 // message-less RuntimeException, leaving dirCtx null.
			 if (indexUserUserTag < 0 || indexUserTxTpTag < 0) {
						logger.error(ResourceBundleHelper.resolve(
								"com.dalmeto.base.nl.CommonServicesStrings",
								"Error_LdapSecurityProvider_InvalidProperty",
									new Object[] {"dwl.ldap.search.filter.user", USER_TAG, TXTP_TAG}));	
						throw new RuntimeException();
			 }
			 
			 // Split for "(&(uid=%u)(tx=%t))": %u at 7 and %t at 14 give "(&(uid=", "%u", ")(tx=",
			 // "%t", "))"; the +2 offsets skip the two-character tags.
			 searchFilterUserArray = new String[5]; 
			 // The order of the two tags decides which branch fills the slots; either way slots 1
			 // and 3 hold the tags.
			 if (indexUserTxTpTag < indexUserUserTag) {
				 searchFilterUserArray[0] = searchFilterUserTemplate.substring(0,indexUserTxTpTag);
				 searchFilterUserArray[1] = TXTP_TAG;
				 searchFilterUserArray[2] = searchFilterUserTemplate.substring(indexUserTxTpTag+2,indexUserUserTag);
				 searchFilterUserArray[3] = USER_TAG;
				 searchFilterUserArray[4] = searchFilterUserTemplate.substring(indexUserUserTag+2);
			 } else {
				 searchFilterUserArray[0] = searchFilterUserTemplate.substring(0,indexUserUserTag);
				 searchFilterUserArray[1] = USER_TAG;
				 searchFilterUserArray[2] = searchFilterUserTemplate.substring(indexUserUserTag+2,indexUserTxTpTag);
				 searchFilterUserArray[3] = TXTP_TAG;
				 searchFilterUserArray[4] = searchFilterUserTemplate.substring(indexUserTxTpTag+2);
			 }

			 //Handle searchFilterGroupTemplate
			 
			 int indexGroupGroupTag = searchFilterGroupTemplate.indexOf(GROUP_TAG);
			 int indexGroupTxTpTag = searchFilterGroupTemplate.indexOf(TXTP_TAG);
			 
			 if (indexGroupGroupTag < 0 || indexGroupTxTpTag < 0) {
						logger.error(ResourceBundleHelper.resolve(
								"com.dalmeto.base.nl.CommonServicesStrings","Error_LdapSecurityProvider_InvalidProperty",
									new Object[] {"dwl.ldap.search.filter.group", GROUP_TAG, TXTP_TAG}));
						throw new RuntimeException();
			 }
			 
			 searchFilterGroupArray = new String[5]; 
			 // Same split as the user template, with %g in place of %u.
			 if (indexGroupTxTpTag < indexGroupGroupTag) {
				 searchFilterGroupArray[0] = searchFilterGroupTemplate.substring(0,indexGroupTxTpTag);
				 searchFilterGroupArray[1] = TXTP_TAG;
				 searchFilterGroupArray[2] = searchFilterGroupTemplate.substring(indexGroupTxTpTag+2,indexGroupGroupTag);
				 searchFilterGroupArray[3] = GROUP_TAG;
				 searchFilterGroupArray[4] = searchFilterGroupTemplate.substring(indexGroupGroupTag+2);
			 } else {
				 searchFilterGroupArray[0] = searchFilterGroupTemplate.substring(0,indexGroupGroupTag);
				 searchFilterGroupArray[1] = GROUP_TAG;
				 searchFilterGroupArray[2] = searchFilterGroupTemplate.substring(indexGroupGroupTag+2,indexGroupTxTpTag);
				 searchFilterGroupArray[3] = TXTP_TAG;
				 searchFilterGroupArray[4] = searchFilterGroupTemplate.substring(indexGroupTxTpTag+2);
			 }
			 

			Properties props = new Properties();
			Enumeration propertyKeys = ldapprop.getKeys();
			while (propertyKeys.hasMoreElements()) {
				String key = (String) propertyKeys.nextElement();
				// Example: key "dwl.ldap.search.ctx.java.naming.provider.url" enters the
				// environment as "java.naming.provider.url", with its value trimmed.
				if (key.startsWith(CTX_PREFIX)) {
					String value = ldapprop.getString(key).trim();
					props.put(key.substring(CTX_PREFIX.length()), value);
				}
			}
			//connect to the directory
			if (logger.isInfoEnabled()) {
				logger.info("Connecting to LDAP Provider");
			}			
			// Assigned only after all filter pieces are built, so a non-null dirCtx means they are
			// set; the controls below then use subtree scope so each search covers the base entry
			// and everything beneath it.
			dirCtx = new InitialDirContext(props);
	
			//Create the search controls		
			searchConstraints = new SearchControls();
	
			//Specify the search scope
			searchConstraints.setSearchScope(SearchControls.SUBTREE_SCOPE);
	
	
		} catch (NamingException e) {
			logger.error(e.getLocalizedMessage());
			throw new RuntimeException(e.getLocalizedMessage());
		}
	}
	
	public static final String copyright = "Licensed Materials -- Property of Example Corp\n" + 
       "(c) Copyright Example Corp. 2003, 2006\n" + 
       "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String ERROR_INVALID_PROPERTY = "Error_LdapSecurityProvider_InvalidProperty";

	private static final String ERROR_LDAP_INIT_PROBLEM = "Error_LdapSecurityProvider_LDAPSecurityInitProblem";

	/**
	 * Shared by all instances; info level governs the per-search logging, config level the load
	 * message.
	 */
	private static final IDWLLogger logger = DWLLoggerManager
			.getLogger(com.dalmeto.base.security.provider.LdapSecurityProvider.class);

	private static final String CONFIG_FILE = "LdapSecurityProvider";

	private static final String CTX_PREFIX = "dwl.ldap.search.ctx.";
	private static final String USER_TAG = "%u";
	private static final String GROUP_TAG = "%g";
	private static final String TXTP_TAG = "%t";

	/**
	 * Codes passed to search to pick the user or group filter pieces.
	 */
	private static final int USER = 0;
	private static final int GROUP = 1;
	
	/**
	 * Static and set by init; every instance searches through this single context and its
	 * controls.
	 */
	private static DirContext dirCtx; 
	private static SearchControls searchConstraints; 
	
	/**
	 * Template pieces built by init; the two filter arrays have five slots with tags at indexes 1
	 * and 3.
	 */
	private static String [] searchBaseArray;
	private static String [] searchFilterUserArray;
	private static String [] searchFilterGroupArray;
}
