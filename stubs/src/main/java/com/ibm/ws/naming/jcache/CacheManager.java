package com.ibm.ws.naming.jcache;

/**
 * Stands in for the application server's JNDI naming cache manager (com.ibm.ws.naming.jcache).
 * The embedded EJB container that hosts the beans keeps no such naming cache, so clearing all
 * caches has nothing to remove.
 */
public class CacheManager {

    public static void clearAllCaches() {
    }
}
