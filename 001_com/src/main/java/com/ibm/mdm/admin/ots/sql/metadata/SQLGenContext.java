/*
 * Carries state through one SQL generation. It holds a list of group names already processed and a
 * table-metadata map whose live reference is handed out for callers to fill and read.
 */
package com.ibm.mdm.admin.ots.sql.metadata;

import com.ibm.mdm.admin.ots.sql.util.FunctionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SQLGenContext {

    public static final String copyright = "Licensed Materials -- Property of Example Corp\n(c) Copyright Example Corp. 2009, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private List<String> groupList = new ArrayList<String>();
    private Map<String, List<FunctionUtils.ColumnMetaData>> tableMetadataMap = new HashMap<String, List<FunctionUtils.ColumnMetaData>>();

    public SQLGenContext() {
    }

    /**
     * There is no duplicate check, so the same name can be added twice.
     */
    public void addGroup( String groupName) {
        groupList.add(groupName);
    }

    public boolean hasGroup(String groupName) {
        return groupList.contains(groupName);
    }

    public Map<String, List<FunctionUtils.ColumnMetaData>> getTableMetadataMap() {
        return tableMetadataMap;
    }

    /**
     * Clears only the processed groups; the table metadata gathered so far is kept.
     */
    public void emptyProcessedGroups() {
        groupList.clear();
    }

}
