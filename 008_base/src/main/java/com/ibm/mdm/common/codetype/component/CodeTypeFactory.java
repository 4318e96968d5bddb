package com.ibm.mdm.common.codetype.component;

import com.ibm.mdm.common.codetype.obj.CodeTypeBObj;
import com.ibm.mdm.common.codetype.obj.CodeTypeEObj;
import com.ibm.mdm.common.codetype.obj.CodeTypeMetadataBaseBObj;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
 * Builds the metadata and the business objects of the code types named in
 * com/ibm/mdm/common/codetype/CodeTypeMetadata.properties. Code type names are matched ignoring
 * case.
 */
public class CodeTypeFactory {

    private static final String METADATA_RESOURCE = "com/ibm/mdm/common/codetype/CodeTypeMetadata.properties";
    private static final String CATEGORY_SUFFIX = ".category";
    private static final String CATEGORY_TYPE_SUFFIX = ".categoryType";

    /** Metadata by lower case code type name, sorted by name. */
    private static Map metadataByName = null;

    /**
     * @return the metadata of the code type, or null when the code type is not known
     */
    public static CodeTypeMetadataBaseBObj instantiateCodeTypeMetadata(String codeTypeName) {
        return codeTypeName == null ? null : (CodeTypeMetadataBaseBObj) getMetadata().get(codeTypeName.toLowerCase());
    }

    /**
     * @return a new business object of the code type with an empty row
     * @throws Exception when the code type is not known or its class cannot be created
     */
    public static CodeTypeBObj instantiateCodeTypeBObj(String codeTypeName) throws Exception {
        CodeTypeMetadataBaseBObj metadata = instantiateCodeTypeMetadata(codeTypeName);
        if (metadata == null) {
            throw new IllegalArgumentException("Unknown code type: " + codeTypeName);
        }
        CodeTypeBObj bObj = (CodeTypeBObj) Class.forName(metadata.getClassName()).getDeclaredConstructor().newInstance();
        bObj.setCodeTypeEObj(new CodeTypeEObj(metadata));
        return bObj;
    }

    /** @return the names of all code types, sorted ignoring case */
    public static String[] getCodeTypeNames() {
        Map metadata = getMetadata();
        String[] names = new String[metadata.size()];
        int i = 0;
        for (java.util.Iterator it = metadata.values().iterator(); it.hasNext();) {
            names[i++] = ((CodeTypeMetadataBaseBObj) it.next()).getCodeTypeName();
        }
        return names;
    }

    /**
     * Reads the resource once. Each entry is "name=TABLE class COLUMN:designation ...", with an
     * optional "name.category=category" and "name.categoryType=code type of the category column".
     */
    private static synchronized Map getMetadata() {
        if (metadataByName == null) {
            Properties props = new Properties();
            try {
                InputStream in = CodeTypeFactory.class.getClassLoader().getResourceAsStream(METADATA_RESOURCE);
                try {
                    props.load(in);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read " + METADATA_RESOURCE + ": " + e);
            }
            Map result = new TreeMap();
            for (Enumeration names = props.propertyNames(); names.hasMoreElements();) {
                String name = (String) names.nextElement();
                if (name.endsWith(CATEGORY_SUFFIX) || name.endsWith(CATEGORY_TYPE_SUFFIX)) {
                    continue;
                }
                StringTokenizer tokens = new StringTokenizer(props.getProperty(name));
                CodeTypeMetadataBaseBObj metadata = new CodeTypeMetadataBaseBObj(name, tokens.nextToken(),
                        tokens.nextToken(), props.getProperty(name + CATEGORY_SUFFIX));
                while (tokens.hasMoreTokens()) {
                    String column = tokens.nextToken();
                    int colon = column.indexOf(':');
                    metadata.addColumn(column.substring(0, colon), Integer.parseInt(column.substring(colon + 1)));
                }
                metadata.setCategoryCodeTypeName(props.getProperty(name + CATEGORY_TYPE_SUFFIX));
                result.put(name.toLowerCase(), metadata);
            }
            metadataByName = result;
        }
        return metadataByName;
    }
}
