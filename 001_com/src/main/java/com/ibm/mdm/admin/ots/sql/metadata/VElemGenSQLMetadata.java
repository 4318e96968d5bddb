/*
 * Describes one element mapped to a database column and renders it as a select-list item. The
 * constructor resolves the column code through the CdDWLColumnTp code table into upper-cased table
 * and column names. getSelectPart, getSelectPart4Hist and getSelectPart4Union then emit the column
 * for the current table, its H_ history table, or a union branch. Each is aliased as
 * "prefix.columnCode" in double quotes.
 */
package com.ibm.mdm.admin.ots.sql.metadata;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLClassFactory;
import com.ibm.mdm.admin.ots.sql.util.FunctionUtils;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;
import com.ibm.mdm.common.codetype.obj.DWLColumnTypeBObj;

public class VElemGenSQLMetadata {

    public static final String copyright = "Licensed Materials -- Property of Example Corp\n(c) Copyright Example Corp. 2009, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private String elementName;
    private String dwlColumnCode;
    private String tableName;
    private String columnName;

    private static final String xmlSerializeBegin = "/*<XMLSERIALIZE>*/";
    private static final String xmlSerializeEnd = "/*</XMLSERIALIZE>*/";
    
    private static final String VALUE_XML = "VALUE_XML";
    
    private final static IDWLLogger logger = DWLLoggerManager.getLogger(VElemGenSQLMetadata.class);
	
    public VElemGenSQLMetadata(String elementName, String dwlColumnCode, DWLControl control) throws Exception {
        super();
        this.elementName = elementName;
        this.dwlColumnCode = dwlColumnCode;

        DWLColumnTypeBObj aDWLColumnCT = null;
        CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();
        aDWLColumnCT = (DWLColumnTypeBObj) codeTypeCompHelper.getCodeTypeByCode("CdDWLColumnTp",
                control.getRequesterLanguage(), dwlColumnCode, FunctionUtils.copyControl(control, "getCodeTypeByCode"));

        // Upper-casing here means the VALUE_XML substring test in the select builders matches
        // however the code table stores the name.
        this.tableName = aDWLColumnCT.getdwltable_name().toUpperCase();
        this.columnName = aDWLColumnCT.getname().toUpperCase();
    }

    public String getElementName() {
        return elementName;
    }

    public String getSelectPart(String prefix) {
        StringBuilder builder = new StringBuilder();

        // Example: prefix "p" and column code "12" give the alias "p.12". The double quotes
        // appended below keep the dot inside one identifier.
        String columnAlias = prefix + "." + dwlColumnCode;

        boolean isXMLSerialize = false;
        // Columns whose name contains VALUE_XML, or CONTACTDEMOGRAPHICS.VALUE, are wrapped in the
        // XMLSERIALIZE comment markers. The closing marker is added after the alias only when the
        // opening one was.
        if (columnName.indexOf(VALUE_XML) >= 0 || 
        		("CONTACTDEMOGRAPHICS".equalsIgnoreCase(tableName) && "VALUE".equalsIgnoreCase(columnName) )) {
        	builder.append( xmlSerializeBegin );
            isXMLSerialize = true;
        }

        builder.append(" ");
        builder.append(FunctionUtils.getTrimmedTableName(tableName));
        builder.append(".");
        builder.append(columnName);

        builder.append(" ");
        builder.append("\"");
        builder.append(columnAlias);
        builder.append("\"");

        if (isXMLSerialize) {
        	builder.append( " ").append(xmlSerializeEnd );
        }

        return builder.toString();
    }

    public String getTableName() {
        return tableName;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getSelectPart4Hist(String prefix) {
        StringBuilder builder = new StringBuilder();

        String columnAlias = prefix + "." + dwlColumnCode;

        boolean isXMLSerialize = false;
        if (columnName.indexOf(VALUE_XML) >= 0 || 
        		("CONTACTDEMOGRAPHICS".equalsIgnoreCase(tableName) && "VALUE".equalsIgnoreCase(columnName) )) {
        	builder.append( xmlSerializeBegin );
            isXMLSerialize = true;
        }

        // Example: PERSON becomes H_PERSON, while H_PERSON is left unchanged so the prefix is
        // never doubled.
        String histTableName = tableName.startsWith("H_") ? tableName : ("H_" + tableName);

        builder.append(" ");
        builder.append(FunctionUtils.getTrimmedTableName(histTableName));
        builder.append(".");
        builder.append(columnName);

        builder.append(" ");
        builder.append("\"");
        builder.append(columnAlias);
        builder.append("\"");

        if (isXMLSerialize) {
        	builder.append( " ").append(xmlSerializeEnd );
        }

        return builder.toString();
    }

    /**
     * Unlike the other two builders, this one adds no XMLSERIALIZE markers. The column expression
     * comes from FunctionUtils.getNullSelectPart4Union using the context's table metadata, and any
     * exception yields an empty string instead of propagating.
     */
    public String getSelectPart4Union(String prefix, SQLGenContext context) {
    	try {
    		
	        StringBuilder builder = new StringBuilder();
	
	        String columnAlias = prefix + "." + dwlColumnCode;
	
	        builder.append(" ");
	        builder.append(FunctionUtils.getNullSelectPart4Union(tableName, columnName, context.getTableMetadataMap()));
	
	        builder.append(" ");
	        builder.append("\"");
	        builder.append(columnAlias);
	        builder.append("\"");
	
	        return builder.toString();
    	} catch (Exception e) {
    		return "";
    	}
    }

}
