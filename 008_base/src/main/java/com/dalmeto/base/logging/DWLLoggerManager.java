package com.dalmeto.base.logging;

import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Hands out IDWLLogger objects over java.util.logging loggers named after the class. On first use
 * the handlers configured in LoggingConfigReader's resource (JDKLog.properties) are attached.
 */
public class DWLLoggerManager {

    //Message keys of the com.dalmeto.base.nl.CommonServicesStrings resource bundle:
    private static final String WARN_CONFIG_FAILED = "Warn_DWLLoggerManager_ConfigReadFailed";

    /**
     * LogManager holds its loggers weakly; these references keep each logger, with the handlers
     * attached to it, for the life of the class.
     */
    private static final Map loggers = new HashMap();

    static {
        configure();
    }

    public static synchronized IDWLLogger getLogger(Class clazz) {
        return getLogger(clazz.getName());
    }

    private static synchronized IDWLLogger getLogger(String name) {
        IDWLLogger logger = (IDWLLogger) loggers.get(name);
        if (logger == null) {
            logger = new JDKLogger(Logger.getLogger(name));
            loggers.put(name, logger);
        }
        return logger;
    }

    /**
     * The loggers named by the ".handlers" keys are created and kept here first, so the handlers
     * LoggingConfigReader attaches to them stay. A missing resource leaves the JDK defaults.
     */
    private static void configure() {
        String resource = LoggingConfigReader.defaultJDKLoggingConfig;
        InputStream in = DWLLoggerManager.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            return;
        }
        try {
            Properties props = new Properties();
            try {
                props.load(in);
            } finally {
                in.close();
            }
            for (Iterator it = props.stringPropertyNames().iterator(); it.hasNext();) {
                String key = (String) it.next();
                if (key.endsWith(".handlers")) {
                    getLogger(key.substring(0, key.indexOf(".handlers")));
                }
            }
            new LoggingConfigReader().readLoggingConfiguration(resource);
        } catch (Exception e) {
            Logger.getLogger(DWLLoggerManager.class.getName()).log(Level.WARNING,
                    ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesStrings",
                            WARN_CONFIG_FAILED, new Object[] {resource, e.toString()}));
        }
    }

    /**
     * error and warn map to SEVERE and WARNING, the other levels to the JDK levels of the same name.
     */
    private static class JDKLogger implements IDWLLogger {

        private final Logger logger;

        JDKLogger(Logger logger) {
            this.logger = logger;
        }

        private void log(Level level, Object message) {
            if (!logger.isLoggable(level)) {
                return;
            }
            if (message instanceof Throwable) {
                logger.logp(level, logger.getName(), null, message.toString(), (Throwable) message);
            } else {
                logger.logp(level, logger.getName(), null, String.valueOf(message));
            }
        }

        public void error(Object message) {
            log(Level.SEVERE, message);
        }

        public void warn(Object message) {
            log(Level.WARNING, message);
        }

        public void info(Object message) {
            log(Level.INFO, message);
        }

        public void config(Object message) {
            log(Level.CONFIG, message);
        }

        public void fine(Object message) {
            log(Level.FINE, message);
        }

        public void finer(Object message) {
            log(Level.FINER, message);
        }

        public void finest(Object message) {
            log(Level.FINEST, message);
        }

        public boolean isErrorEnabled() {
            return logger.isLoggable(Level.SEVERE);
        }

        public boolean isWarnEnabled() {
            return logger.isLoggable(Level.WARNING);
        }

        public boolean isInfoEnabled() {
            return logger.isLoggable(Level.INFO);
        }

        public boolean isConfigEnabled() {
            return logger.isLoggable(Level.CONFIG);
        }

        public boolean isFineEnabled() {
            return logger.isLoggable(Level.FINE);
        }

        public boolean isFinerEnabled() {
            return logger.isLoggable(Level.FINER);
        }

        public boolean isFinestEnabled() {
            return logger.isLoggable(Level.FINEST);
        }
    }
}
