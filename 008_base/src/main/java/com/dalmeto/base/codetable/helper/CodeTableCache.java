package com.dalmeto.base.codetable.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * The cached rows of one code table. Without languages: rows by code and lists of rows by name.
 * With languages: for each language, rows by code and by name, falling back to English.
 */
public class CodeTableCache {

    private boolean languageExist = false;
    private Map codeMap = new HashMap();
    private Map valueMap = new HashMap();
    private Map fallbackCodeMap = new HashMap();
    private Map fallbackValueMap = new HashMap();

    public boolean isLanguageExist() {
        return languageExist;
    }

    public void setLanguageExist(boolean languageExist) {
        this.languageExist = languageExist;
    }

    public Map getCodeMap() {
        return codeMap;
    }

    public Map getValueMap() {
        return valueMap;
    }

    /** @return for each language id, its map of rows by code */
    public Map getFallbackCodeMap() {
        return fallbackCodeMap;
    }

    /** @return for each language id, its map of rows by name */
    public Map getFallbackValueMap() {
        return fallbackValueMap;
    }
}
