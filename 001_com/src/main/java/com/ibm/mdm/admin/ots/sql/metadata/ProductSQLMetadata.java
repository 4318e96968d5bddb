/*
 * Supplies the SQL text fragments for querying a product and its child data, each as a pair: one
 * for the current table and one for the history (H_) table. The constructor fills six maps keyed
 * by group name. getFrom, getJoin and getWhere look up a group and return a two-element array of
 * {current, history}. getFilteredGroupNames asks the group-element service for ProductBObj's child
 * groups at an inquiry level. It keeps only those listed in the static _subGroups, which are the
 * five groups that have join fragments.
 */
package com.ibm.mdm.admin.ots.sql.metadata;

import com.dalmeto.base.groupelement.engine.Group;
import com.dalmeto.base.groupelement.engine.IGroupElementService;
import com.dalmeto.base.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * SQL metadata for the product group: FROM, JOIN and WHERE fragments for the
 * current tables and their history counterparts.
 */
public class ProductSQLMetadata extends AbstractSQLMetadata {

    public static final String copyright = "Licensed Materials -- Property of Example Corp\n(c) Copyright Example Corp. 2009, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Lookup tables in current/history pairs, all keyed by group name. FROM and WHERE entries
     * exist only for ProductBObj, and join entries only for the five child groups.
     */
    private HashMap<String, String> _productFrom = new HashMap<String, String>();
    private HashMap<String, String> _productFromHist = new HashMap<String, String>();
    private HashMap<String, String> _productJoins = new HashMap<String, String>();
    private HashMap<String, String> _productJoinsHist = new HashMap<String, String>();
    private HashMap<String, String> _productWhere = new HashMap<String, String>();
    private HashMap<String, String> _productWhereHist = new HashMap<String, String>();

    /**
     * A one-slot array whose element 0 is filled once by the static initializer and shared by all
     * instances. It is the whitelist that getFilteredGroupNames applies.
     */
    public static List<String>[] _subGroups = new List[1];

    private final String PRODUCT_FROM = " FROM PRODUCT";
    private final String PRODUCT_FROM_HIST = " FROM H_PRODUCT";
    
    /**
     * The product id slot is marked '!' rather than '?', so it is not a JDBC parameter marker.
     * Only the history variant below adds '?' markers.
     */
    private final String PRODUCT_WHERE = " WHERE PRODUCT.PRODUCT_ID = !";
    /**
     * A history row matches when the '?' value lies between H_CREATE_DT and H_END_DT, or is on or
     * after H_CREATE_DT while H_END_DT is null. Each history fragment uses this two-'?' window, so
     * each needs two bindings.
     */
    private final String PRODUCT_WHERE_HIST = " WHERE H_PRODUCT.PRODUCT_ID = ! AND (( ? BETWEEN H_PRODUCT.H_CREATE_DT AND H_PRODUCT.H_END_DT ) OR ( ? >= H_PRODUCT.H_CREATE_DT AND H_PRODUCT.H_END_DT IS NULL ))";

    /**
     * This join has no date condition and adds no '?' marker, while its history form adds two. The
     * admin-sys-key pair below follows the same pattern.
     */
    static final String PRODUCT_PRODUCT_VAL_JOIN = " LEFT JOIN PRODUCTVAL PRODUCTVAL ON (PRODUCTVAL .PRODUCT_ID = PRODUCT.PRODUCT_ID)";
    static final String PRODUCT_PRODUCT_VAL_JOIN_HIST = " LEFT JOIN H_PRODUCTVAL H_PRODUCTVAL  ON (H_PRODUCTVAL .PRODUCT_ID = H_PRODUCT.PRODUCT_ID)" +
            " AND ((? BETWEEN H_PRODUCTVAL .H_CREATE_DT AND H_PRODUCTVAL .H_END_DT ) OR ( ? >= H_PRODUCTVAL .H_CREATE_DT AND H_PRODUCTVAL .H_END_DT IS NULL))";
    /**
     * This join and the relationship and identifier joins keep rows whose END_DT is later than the
     * single '?' value or is null. Each adds one marker, against two for the matching history
     * join.
     */
    static final String PRODUCT_CATG_ASSOC_JOIN = " LEFT JOIN PRODUCTCATEGORYASSOC PRODUCTCATEGORYASSOC ON (PRODUCTCATEGORYASSOC.PRODUCT_ID = PRODUCT.PRODUCT_ID)" +
            " AND ((PRODUCTCATEGORYASSOC.END_DT > ? ) OR (PRODUCTCATEGORYASSOC.END_DT is null ))";
    
    static final String PRODUCT_CATG_ASSOC_JOIN_HIST = " LEFT JOIN H_PRODUCTCATEGORYASSOC H_PRODUCTCATEGORYASSOC ON (H_PRODUCTCATEGORYASSOC.PRODUCT_ID = H_PRODUCT.PRODUCT_ID)" +
            " AND (( ? BETWEEN H_PRODUCTCATEGORYASSOC.H_CREATE_DT AND H_PRODUCTCATEGORYASSOC.H_END_DT ) OR ( ? >= H_PRODUCTCATEGORYASSOC.H_CREATE_DT AND H_PRODUCTCATEGORYASSOC.H_END_DT IS NULL))";

    /**
     * Matches the product as either FROM_PROD_ID or TO_PROD_ID, so relationships on both sides are
     * joined.
     */
    static final String PRODUCT_REL_JOIN = " LEFT JOIN PRODUCTREL PRODUCTREL ON ((PRODUCTREL.FROM_PROD_ID = PRODUCT.PRODUCT_ID)" +
            " OR (PRODUCTREL.TO_PROD_ID = PRODUCT.PRODUCT_ID)) AND ((PRODUCTREL.END_DT > ? ) OR (PRODUCTREL.END_DT is null ))";
    static final String PRODUCT_REL_JOIN_HIST = " LEFT JOIN H_PRODUCTREL H_PRODUCTREL ON ((H_PRODUCTREL.FROM_PROD_ID = H_PRODUCT.PRODUCT_ID)" +
            " OR (H_PRODUCTREL.TO_PROD_ID = H_PRODUCT.PRODUCT_ID)) AND (( ? BETWEEN H_PRODUCTREL.H_CREATE_DT AND H_PRODUCTREL.H_END_DT ) OR ( ? >= H_PRODUCTREL.H_CREATE_DT AND H_PRODUCTREL.H_END_DT IS NULL))";
    
    static final String PRODUCT_IDENTIFIER_JOIN = " LEFT JOIN PRODUCTIDENTIFIER PRODUCTIDENTIFIER ON (PRODUCTIDENTIFIER.PRODUCT_ID = PRODUCT.PRODUCT_ID)" +
            " AND ((PRODUCTIDENTIFIER.END_DT > ? ) OR (PRODUCTIDENTIFIER.END_DT is null ))";
    static final String PRODUCT_IDENTIFIER_JOIN_HIST = " LEFT JOIN H_PRODUCTIDENTIFIER H_PRODUCTIDENTIFIER ON (H_PRODUCTIDENTIFIER.PRODUCT_ID = H_PRODUCT.PRODUCT_ID)" +
            " AND (( ? BETWEEN H_PRODUCTIDENTIFIER.H_CREATE_DT AND H_PRODUCTIDENTIFIER.H_END_DT ) OR ( ? >= H_PRODUCTIDENTIFIER.H_CREATE_DT AND H_PRODUCTIDENTIFIER.H_END_DT IS NULL))";
    
    static final String PRODUCT_ADMINSYSKEY_JOIN = " LEFT JOIN PRODUCTEQUIV PRODUCTEQUIV ON (PRODUCTEQUIV.PRODUCT_ID = PRODUCT.PRODUCT_ID)";
    static final String PRODUCT_ADMINSYSKEY_JOIN_HIST = " LEFT JOIN H_PRODUCTEQUIV H_PRODUCTEQUIV ON (H_PRODUCTEQUIV.PRODUCT_ID = H_PRODUCT.PRODUCT_ID)" +
            " AND (( ? BETWEEN H_PRODUCTEQUIV.H_CREATE_DT AND H_PRODUCTEQUIV.H_END_DT ) OR ( ? >= H_PRODUCTEQUIV.H_CREATE_DT AND H_PRODUCTEQUIV.H_END_DT IS NULL))";

    /**
     * Registers each fragment under its group name. The join keys are the same five names held in
     * _subGroups.
     */
    public ProductSQLMetadata() {
        _productFrom.put("ProductBObj", PRODUCT_FROM);
        _productFromHist.put("ProductBObj", PRODUCT_FROM_HIST);

        _productJoins.put("ProductSpecValueBObj", PRODUCT_PRODUCT_VAL_JOIN);
        _productJoinsHist.put("ProductSpecValueBObj", PRODUCT_PRODUCT_VAL_JOIN_HIST);
        _productJoins.put("ProductCategoryAssociationBObj", PRODUCT_CATG_ASSOC_JOIN);
        _productJoinsHist.put("ProductCategoryAssociationBObj", PRODUCT_CATG_ASSOC_JOIN_HIST);
        _productJoins.put("ProductIdentifierBObj", PRODUCT_IDENTIFIER_JOIN);
        _productJoinsHist.put("ProductIdentifierBObj", PRODUCT_IDENTIFIER_JOIN_HIST);
        _productJoins.put("ProductRelationshipBObj", PRODUCT_REL_JOIN);
        _productJoinsHist.put("ProductRelationshipBObj", PRODUCT_REL_JOIN_HIST);
        _productJoins.put("ProductAdminSysKeyBObj",PRODUCT_ADMINSYSKEY_JOIN);
        _productJoinsHist.put("ProductAdminSysKeyBObj", PRODUCT_ADMINSYSKEY_JOIN_HIST);
        
        _productWhere.put("ProductBObj", PRODUCT_WHERE);
        _productWhereHist.put("ProductBObj", PRODUCT_WHERE_HIST);
    }

    static {
        // Runs once per class load, so constructing more instances never duplicates entries. The
        // order here does not affect filtering, whose output follows the service's order.
        _subGroups[0] = new ArrayList<String>();
        _subGroups[0].add("ProductAdminSysKeyBObj");
        _subGroups[0].add("ProductSpecValueBObj");
        _subGroups[0].add("ProductIdentifierBObj");
        _subGroups[0].add("ProductRelationshipBObj");
        _subGroups[0].add("ProductCategoryAssociationBObj");
    }

    /**
     * No filtering happens here. The given list itself becomes the sole element of a new
     * one-element array, so a change made through either reference is seen through the other.
     */
    public List<String>[] getChildSubGroupNames(List<String> childGroupNames) throws Exception {
        @SuppressWarnings("unchecked")
        List<String>[] filteredSubGroupNames = new ArrayList[1];

        filteredSubGroupNames[0] = childGroupNames;

        return filteredSubGroupNames;
    }

    protected List<String> getNonRecursiveGroups() {
        return null;
    }

    /**
     * Returns, in the service's order, ProductBObj's child groups at inqLevel that appear in
     * _subGroups[0]. A null collection from the service gives an empty list. Example: children
     * [ProductIdentifierBObj, X, ProductRelationshipBObj] give [ProductIdentifierBObj,
     * ProductRelationshipBObj].
     */
    protected List<String> getFilteredGroupNames(String inqLevel, IGroupElementService _groupElementServiceForSQL)
            throws Exception {

        Collection<Group> groups = _groupElementServiceForSQL.getChildGroups("TCRM", "ProductBObj", inqLevel);

        Collection<String> groupNames = new ArrayList<String>();
        Iterator<Group> groupIT;
        Object aGroup;
        if (groups != null) {
            groupIT = groups.iterator();
            while (groupIT.hasNext()) {
                groupNames.add(((Group) groupIT.next()).getGroupName());
            }

        }

        List<String> filteredGroups = new ArrayList<String>();

        if (groupNames == null) {
            return filteredGroups;
        }

        // Duplicates from the service survive, since contains only tests membership in the
        // whitelist.
        for (Iterator<String> groupIT1 = groupNames.iterator(); groupIT1.hasNext();) {
            aGroup = groupIT1.next();

            // Keep only the sub groups this metadata knows how to join
            if (_subGroups[0].contains((String) aGroup)) {
                filteredGroups.add((String) aGroup);
            }
        }

        return filteredGroups;
    }

    /**
     * Example: "ProductBObj" returns {" FROM PRODUCT", " FROM H_PRODUCT"}. A group without an
     * entry gets "" in each slot wherever the StringUtils.isNonBlank test fails.
     */
    public String[] getFrom(String groupName) {
        String from = _productFrom.get(groupName);

        from = StringUtils.isNonBlank(from) ? from : "";
        
        String fromHist = _productFromHist.get(groupName);
        fromHist = StringUtils.isNonBlank(fromHist) ? fromHist : "";
        return new String[] { from, fromHist };

    }
    
    /**
     * Example: ProductIdentifierBObj yields the PRODUCTIDENTIFIER join with one '?' at index 0 and
     * the H_PRODUCTIDENTIFIER join with two at index 1.
     */
    public String[] getJoin(String fromGroupName, String groupName) {
        String join = _productJoins.get(groupName);

        join = StringUtils.isNonBlank(join) ? join : "";
        
        String joinHist = _productJoinsHist.get(groupName);
        joinHist = StringUtils.isNonBlank(joinHist) ? joinHist : "";
        return new String[] { join, joinHist };
    }
    
    /**
     * Only ProductBObj has WHERE fragments, and its history variant adds the two-'?' time window
     * on top of the '!' id slot.
     */
    public String[] getWhere(String groupName) {
        String where = _productWhere.get(groupName);
        where = StringUtils.isNonBlank(where) ? where : "";
        String whereHist = _productWhereHist.get(groupName);
        whereHist = StringUtils.isNonBlank(whereHist) ? whereHist : "";
        return new String[] { where, whereHist };
    }
    
}
