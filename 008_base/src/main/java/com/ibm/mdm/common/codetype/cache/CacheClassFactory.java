package com.ibm.mdm.common.codetype.cache;

import com.ibm.mdm.common.codetype.component.CodeTypeCollection;

/**
 * Hands out the one code type cache of the server, so a change cleared by one component is seen by
 * all.
 */
public class CacheClassFactory {

    private static final CacheManager<CodeTypeCollection> codeTypeCacheManager = new CacheManager<CodeTypeCollection>();

    public static CacheManager<CodeTypeCollection> instantiateCodeTypeCacheManager() {
        return codeTypeCacheManager;
    }
}
