package com.dalmeto.base.accessToken;

import com.dalmeto.base.xml.IToXml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Data object encapsulating a collection of user and group information 
 * including user access tokens and group access tokens which restrict
 * access to TCRM data.
 * 
 */
public class AccessTokenCollection implements Serializable, IToXml {
    public static final String copyright = "Licensed Materials -- Property of Acme Software\n"
            + "(c) Copyright Acme Software Corp. 2006\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Corp.";
    
    private static final char NEW_LINE = '\n';
    private static final char INDENT = '\t';
    private static final char LT = '<';
    private static final char GT = '>';
    private static final char SLASH = '/';
    private static final char YES = 'Y';
    // XML tags
    private static final String ACCESS_TOKEN_COLLECTION_TAG = "accessTokenCollection";
    private static final String USER_ACCESS_TOKEN_TAG = "userAccessToken";
    private static final String GROUP_ACCESS_TOKEN_TAG = "groupAccessToken";
    private static final String ACCESS_TOKEN_VALUE_TAG = "accessTokenValue";
    private static final String DEFAULT_INDICATOR_TAG = "defaultIndicator";
    private static final String GLOBAL_INDICATOR_TAG = "globalIndicator";

    // Indicates whether this collection holds explicitly provided access tokens
    private Boolean explicitCollection;
    // Indicates whether the default access token is a user access token or a
    // group access token
    private Boolean defaultTokenIsGroup = null;
    // if the default token is a user access token,
    //  this is its index in the user access token list
    // else if the default is a group access token,
    //  this is its index in the group access token list
    private Integer defaultTokenIndex = null;
    // Indicates whether this collection contains a global access token
    private Boolean globalTokenIndicator = new Boolean(false);
    // List of access tokens associated with the user
    private ArrayList userAccessTokens = null;
    // List of access tokens associated with the user's groups
    private ArrayList groupAccessTokens = null;
    // Set of unique access token values
    private HashSet uniqueAccessTokenValues = null;

    /**
     * Constructor.
     * @param explicitCollection whether this collection represents only
     * explicitly provided access tokens
     */
    public AccessTokenCollection(boolean explicitCollection) {
        // Fixed at construction, since no setter exists.
        this.explicitCollection = new Boolean(explicitCollection);
    }

    /**
     * 
     * @param aAccessToken AccessToken to add to this collection
     */
    public void addAccessToken(AccessToken aAccessToken) {
        // Add the token to the corresponding list
        boolean isGroup = aAccessToken.isGroupAccessToken();
        // Set of access token string values
        if (uniqueAccessTokenValues == null)
            uniqueAccessTokenValues = new HashSet();
        // Add to the list of tokens
        if (isGroup) {// Group access tokens
            // Lists are created lazily. A collection that never receives a group token keeps
            // groupAccessTokens null, and the same holds for user tokens.
            if (groupAccessTokens == null)
                groupAccessTokens = new ArrayList();
        } else {// User access tokens
            if (userAccessTokens == null)
                userAccessTokens = new ArrayList();
        }
        // The token must be appended before storeDefault runs, because storeDefault takes size() -
        // 1 as the new token's index.
        if (!isGroup) // Add to the list
            userAccessTokens.add(aAccessToken);
        else
            // Add to the list
            groupAccessTokens.add(aAccessToken);
        // Add access token value to the set if it is not already present
        String token = aAccessToken.getAccessTokenValue();
        // Duplicate values stay in the lists but appear only once in the set.
        if (uniqueAccessTokenValues.isEmpty()
                || !uniqueAccessTokenValues.contains(token)) {
            uniqueAccessTokenValues.add(token);
        }
        // Store as default if the access token is so
        storeDefault(aAccessToken);
        // Store if the access token is global
        storeGlobal(aAccessToken);

    }

    /**
     * This method stores whether the access token is global or not.
     * @param aAccessToken access token to be stored
     */
    private void storeGlobal(AccessToken aAccessToken) {
        // Once any global token has been added, the indicator stays true, because nothing resets
        // it.
        if(globalTokenIndicator.booleanValue() == false){
            if(aAccessToken.isGlobal())
                globalTokenIndicator = new Boolean(true);
        }
    }

    /**
     * This method stores the default access token.
     * @param aAccessToken AccessToken to store
     */
    private void storeDefault(AccessToken aAccessToken) {
        // The first default wins, except that a later user default replaces a group default. For
        // example, adding group G (default), then user U1 (default), then user U2 (default) leaves
        // U1 as the default at user index 0.
        boolean isDefault = aAccessToken.isDefault();
        if (!isDefault)
            return;
        // If no default token has been stored yet then just set the default
        // token to the one provided
        if (defaultTokenIsGroup == null) {
            defaultTokenIsGroup = new Boolean(aAccessToken
                    .isGroupAccessToken());
            // The token was just appended, so it sits at the last index of its list.
            if (aAccessToken.isGroupAccessToken())
                defaultTokenIndex = new Integer(groupAccessTokens.size() - 1);
            else
                defaultTokenIndex = new Integer(userAccessTokens.size() - 1);
            return;
        }
        // A group access token never replaces an existing default,
        // and a user access token does not replace a user default
        if (aAccessToken.isGroupAccessToken())
            return;
        if (!defaultTokenIsGroup.booleanValue())
            return;
        // Else we have a user access token replacing a group as the default
        defaultTokenIsGroup = new Boolean(aAccessToken.isGroupAccessToken());
        defaultTokenIndex = new Integer(userAccessTokens.size() - 1);
    }

    /**
     * 
     * @return a list of all access token values in this collection
     */
    public String[] getAllUniqueAccessTokenValues() {
        // Returns null, not an empty array, when nothing has been added. The order follows the
        // HashSet and is unspecified.
        if (uniqueAccessTokenValues == null || uniqueAccessTokenValues.isEmpty())
            return null;
        return (String[]) uniqueAccessTokenValues
                .toArray(new String[uniqueAccessTokenValues.size()]);
    }

    /**
     * 
     * @return whether this collection contains global access token
     */
    public boolean containsGlobalAccessToken() {
        return globalTokenIndicator.booleanValue();
    }

    /**
     * 
     * @return the value of the default access token
     */
    public String getDefaultAccessTokenValue() {
        // The index and defaultTokenIsGroup are always set together, so a non-null index means the
        // flag is non-null too.
        if (defaultTokenIndex == null)
            return null;
        if (defaultTokenIsGroup.booleanValue())
            return ((AccessToken)groupAccessTokens.get(defaultTokenIndex))
                                    .getAccessTokenValue();
        return ((AccessToken)userAccessTokens.get(defaultTokenIndex))
                                    .getAccessTokenValue();
    }

    /**
     * 
     * @param token token to check if present in the collection
     * @return whether this collection contains the token passed in or not
     */
    public boolean contains(String token) {
        // A null token is always allowed
        if (token == null)
            return true;
        // No tokens have been added to match against
        if (uniqueAccessTokenValues == null)
            return false;
        // A global token bypasses other tokens
        if (containsGlobalAccessToken())
            return true;
        // The checks run in order. A null token passes even on an empty collection, and a global
        // token lets any value pass once at least one token has been added.
        return uniqueAccessTokenValues.contains(token);
    }

    /**
     * This method indicates whether this collection holds explicitly
     * provided access tokens.
     * @return true if the access tokens were explicitly provided
     */
    public boolean isExplicit() {
        return explicitCollection.booleanValue();
    }

    public String toXML() throws Exception {
        // No indentation is applied.
        return toXML(null, null, 0, null, false);
    }

    /**
     * Only iIndentionCount is used. A collection with no tokens yields an empty string, not an
     * empty element. At indent 1 the output is "\t<accessTokenCollection>\n", with each token
     * element at 2 tabs and its children at 3.
     */
    public String toXML(String appName, String dtdName, int iIndentionCount,
            Map newMethodToXmlMap, boolean bUseMap) throws Exception {
        
        StringBuffer sb = new StringBuffer(300);
        if (uniqueAccessTokenValues == null)
            return sb.toString();
        // Add tabs
        for (int i = 0; i < iIndentionCount; i++)
            sb.append(INDENT);
        sb.append(LT).append(ACCESS_TOKEN_COLLECTION_TAG).append(GT)
                .append(NEW_LINE);
        // User tokens are always written before group tokens, each in the order they were added.
        addAccessTokens(sb, userAccessTokens, USER_ACCESS_TOKEN_TAG,
                iIndentionCount);
        addAccessTokens(sb, groupAccessTokens, GROUP_ACCESS_TOKEN_TAG,
                iIndentionCount);
        // Add tabs
        for (int i = 0; i < iIndentionCount; i++)
            sb.append(INDENT);
        sb.append(LT).append(SLASH).append(ACCESS_TOKEN_COLLECTION_TAG)
                .append(GT).append(NEW_LINE);
        return sb.toString();
    }

    /**
     * 
     * @param sb StringBuffer
     * @param tokens list to add
     * @param tag tag to add for each token in the list
     * @param iIndentionCount indentation level
     */
    private void addAccessTokens(StringBuffer sb, ArrayList tokens, String tag,
            int iIndentionCount) {
        // A null list writes nothing. Default and global indicators are written only when true,
        // and their value is Y.
        Iterator it = null;
        AccessToken accessToken = null;
        if (tokens != null) {
            it = tokens.iterator();
            while (it.hasNext()) {
                accessToken = (AccessToken) it.next();
                for (int i = 0; i < iIndentionCount; i++)
                    sb.append(INDENT);
                sb.append(INDENT).append(LT).append(tag).append(GT).append(
                        NEW_LINE);
                for (int i = 0; i < iIndentionCount; i++)
                    sb.append(INDENT);
                sb.append(INDENT).append(INDENT).append(LT).append(
                        ACCESS_TOKEN_VALUE_TAG).append(GT).append(
                        accessToken.getAccessTokenValue()).append(LT).append(
                        SLASH).append(ACCESS_TOKEN_VALUE_TAG).append(GT)
                        .append(NEW_LINE);
                if (accessToken.isDefault()) {
                    for (int i = 0; i < iIndentionCount; i++)
                        sb.append(INDENT);
                    sb.append(INDENT).append(INDENT).append(LT).append(
                            DEFAULT_INDICATOR_TAG).append(GT).append(YES)
                            .append(LT).append(SLASH).append(
                                    DEFAULT_INDICATOR_TAG).append(GT).append(
                                    NEW_LINE);
                }
                if (accessToken.isGlobal()) {
                    for (int i = 0; i < iIndentionCount; i++)
                        sb.append(INDENT);
                    sb.append(INDENT).append(INDENT).append(LT).append(
                            GLOBAL_INDICATOR_TAG).append(GT).append(YES).append(
                            LT).append(SLASH).append(GLOBAL_INDICATOR_TAG)
                            .append(GT).append(NEW_LINE);
                }
                for (int i = 0; i < iIndentionCount; i++)
                    sb.append(INDENT);
                sb.append(INDENT).append(LT).append(SLASH).append(tag).append(
                        GT).append(NEW_LINE);
            }
        }
    }

    public Map metaDataMap() {
        return null;
    }

    public void refreshMap() {
        
    }
}
