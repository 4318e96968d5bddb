package com.dalmeto.base.util;

import com.dalmeto.base.IDWLComponent;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.IDWLIDFactory;
import com.dalmeto.base.codetable.helper.IDWLCodeTableHelper;
import com.dalmeto.base.db.DBProperties;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.requestHandler.interfaces.IRequestParser;
import com.dalmeto.base.requestHandler.interfaces.IResponseConstructor;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;

/**
 * Responsible for getting new instances of the classes used by the services. The implementation
 * class of each is named in the common properties under its key.
 */
public class DWLClassFactory {

    private final static IDWLLogger logger = DWLLoggerManager.getLogger(DWLClassFactory.class);

    public static final String ERROR_HANDLER = "error_handler";
    public static final String ID_FACTORY = "id_factory";
    public static final String CODETABLE_HELPER = "codetable_helper";
    public static final String CODETYPE_COMPONENT_HELPER = "codetype_component_helper";
    public static final String DATASOURCE_NAME = "datasource_name";
    public static final String DATABASE_TYPE = "database_type";

    /**
     * @return instance of an implementation of IDWLErrorMessage, or null if it cannot be created
     */
    public static IDWLErrorMessage getErrorHandler() {
        return (IDWLErrorMessage) getInstanceOrNull(ERROR_HANDLER);
    }

    /**
     * @return instance of an implementation of IDWLIDFactory, or null if it cannot be created
     */
    public static IDWLIDFactory getIDFactory() {
        return (IDWLIDFactory) getInstanceOrNull(ID_FACTORY);
    }

    /**
     * @param factoryName key of the ID factory of one kind of object; the default ID factory
     *        serves when the key is not configured
     * @return instance of an implementation of IDWLIDFactory, or null if it cannot be created
     */
    public static IDWLIDFactory getIDFactory(String factoryName) {
        if (DWLCommonProperties.getOptionalProperty(factoryName) == null) {
            return getIDFactory();
        }
        return (IDWLIDFactory) getInstanceOrNull(factoryName);
    }

    /**
     * @param compName key of the component in the common properties
     * @throws Exception if the key is not configured or the class cannot be loaded
     */
    public static IDWLComponent getDWLComponent(String compName) throws Exception {
        return (IDWLComponent) getInstance(compName);
    }

    /**
     * @return instance of an implementation of CodeTypeComponentHelper, or null if it cannot be
     *         created
     */
    public static CodeTypeComponentHelper getCodeTypeComponentHelper() {
        return (CodeTypeComponentHelper) getInstanceOrNull(CODETYPE_COMPONENT_HELPER);
    }

    /**
     * @return instance of an implementation of IDWLCodeTableHelper, or null if it cannot be created
     */
    public static IDWLCodeTableHelper getCodeTableHelper() {
        return (IDWLCodeTableHelper) getInstanceOrNull(CODETABLE_HELPER);
    }

    /**
     * Loads the parser class by name; it needs a public no-argument constructor.
     */
    public static IRequestParser getRequestParser(String className) throws Exception {
        return (IRequestParser) newInstance(className);
    }

    /**
     * Loads the response constructor class by name; it needs a public no-argument constructor.
     */
    public static IResponseConstructor getResponseConstructor(String className) throws Exception {
        return (IResponseConstructor) newInstance(className);
    }

    /** A new business object of the given class (it needs a public no-argument constructor). */
    public static Object createBObj(Class bObjClass) throws Exception {
        return bObjClass.newInstance();
    }

    /**
     * @return the database settings, with the data source of the common property datasource_name
     */
    public static DBProperties getDBProperties() {
        DBProperties dbProperties = new DBProperties();
        String dataSourceName = DWLCommonProperties.getOptionalProperty(DATASOURCE_NAME);
        if (dataSourceName != null) {
            dbProperties.setDataSourceName(dataSourceName);
        }
        return dbProperties;
    }

    private static Object getInstance(String key) throws Exception {
        return newInstance(DWLCommonProperties.getProperty(key));
    }

    private static Object getInstanceOrNull(String key) {
        try {
            return getInstance(key);
        } catch (Exception ex) {
            if (logger.isErrorEnabled()) {
                logger.error(ex.toString());
            }
            return null;
        }
    }

    private static Object newInstance(String className) throws Exception {
        try {
            return Class.forName(className.trim()).newInstance();
        } catch (Exception ex) {
            DWLExceptionUtils.log(ex);
            throw ex;
        }
    }
}
