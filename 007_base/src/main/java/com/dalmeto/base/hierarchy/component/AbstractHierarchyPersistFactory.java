/*
 * Supplies one shared IBObjPersist instance, built by reflection on first request from a class
 * name read from the common properties. The volatile field and a lock on the class object let
 * concurrent first callers end up sharing a single instance.
 */
package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.util.DWLCommonProperties;

abstract class AbstractHierarchyPersistFactory implements IBObjPersist {
	private static volatile IBObjPersist bObjPersistFactory = null;

    private static final String HIERARCHY_PERSIST_FACTORY = "hierarchy_persist_factory";
    private static final String DEFAULT_PERSIST_FACTORY = "com.dalmeto.base.hierarchy.component.HierarchyJDBCPersistFactory";

        /**
         * Lazily creates the configured persist factory, falling back to the JDBC one
         * when no factory is configured or the property cannot be read.
         */
        public static IBObjPersist getBObjPersistFactory() throws Exception {
            if(bObjPersistFactory==null) {
                synchronized(AbstractHierarchyPersistFactory.class) {
                    // Checked again inside the lock because another thread may have built the
                    // instance while this one waited.
                    if(bObjPersistFactory==null) {
                        String factoryName = null;
                        try{
	        				factoryName = DWLCommonProperties.getProperty(HIERARCHY_PERSIST_FACTORY); 
	        				if(factoryName==null || "".equals(factoryName)) {
	        					factoryName = DEFAULT_PERSIST_FACTORY;
	        				}
        				} catch (Exception e) {
        					factoryName = DEFAULT_PERSIST_FACTORY;
        				}

                        try {
                        	// The class needs a public no-argument constructor and must implement
                        	// IBObjPersist. A load, construction or cast failure is printed and
                        	// rethrown, leaving the field null so the next call tries again.
                        	Class bObjPersistFactoryClass = Class.forName(factoryName);
        	                bObjPersistFactory = (IBObjPersist) bObjPersistFactoryClass.newInstance();
                        }catch(Exception ex) {
                            ex.printStackTrace(System.out);
                            throw ex;
                        }
                    }
                }
            }
            return bObjPersistFactory;
		}
        
}
