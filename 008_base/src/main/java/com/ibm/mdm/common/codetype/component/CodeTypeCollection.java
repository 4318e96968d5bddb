package com.ibm.mdm.common.codetype.component;

import com.ibm.mdm.common.codetype.obj.CodeTypeBObj;
import com.ibm.mdm.common.codetype.obj.CodeTypeEObj;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * All rows of one code type, as the cache holds them, with the lookups the helper makes on them.
 */
public class CodeTypeCollection implements Serializable {

    private Vector codeTypes;

    public CodeTypeCollection(Vector codeTypes) {
        this.codeTypes = codeTypes;
    }

    /**
     * @param template the columns that must match (case matters, except for the value columns)
     * @param filter ACTIVE, INACTIVE or ALL (null is ALL)
     * @return the matching rows, in table order
     */
    public Vector find(CodeTypeEObj template, String filter) {
        Vector result = new Vector();
        Timestamp now = new Timestamp(System.currentTimeMillis());
        for (int i = 0; i < codeTypes.size(); i++) {
            CodeTypeBObj bObj = (CodeTypeBObj) codeTypes.get(i);
            if (matches(bObj.getCodeTypeEObj(), template) && accepts(filter, bObj, now)) {
                result.add(bObj);
            }
        }
        return result;
    }

    /**
     * @param filter ACTIVE (not expired at the time given), INACTIVE (expired), anything else all
     */
    public static boolean accepts(String filter, CodeTypeBObj bObj, Timestamp now) {
        if ("ACTIVE".equalsIgnoreCase(filter)) {
            return bObj.isActive(now);
        }
        if ("INACTIVE".equalsIgnoreCase(filter)) {
            return !bObj.isActive(now);
        }
        return true;
    }

    private static boolean matches(CodeTypeEObj row, CodeTypeEObj template) {
        for (Iterator it = template.getColumnValues().entrySet().iterator(); it.hasNext();) {
            Map.Entry condition = (Map.Entry) it.next();
            String column = (String) condition.getKey();
            String value = row.getColumnValue(column);
            if (value == null || !value.equals(condition.getValue())) {
                return false;
            }
        }
        return true;
    }
}
