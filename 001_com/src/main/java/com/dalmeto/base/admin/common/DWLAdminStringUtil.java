package com.dalmeto.base.admin.common;

/**
 * General String utilities
 */
public class DWLAdminStringUtil {

    public static final String copyright="Licensed Materials -- Property of IBM\n"+
	"(c) Copyright IBM Corp. 2007, 2014\n"+
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Utility method to generate an indented string
     * of the passed indent level.
     * @param indentLevel indent level
     * @return a string representing the indentation level
     */
    public static String getIndentString(int indentLevel) {

        StringBuffer sb = new StringBuffer();

        // The loop starts at 1, so level 3 gives two tabs, and level 1 or less gives an empty
        // string.
        for (int i = 1; i < indentLevel; ++i) {
            sb.append("\t");
        }

        return sb.toString();
    }

}
