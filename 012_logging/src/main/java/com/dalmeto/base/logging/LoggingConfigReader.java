package com.dalmeto.base.logging;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * 
 * This class will read a logging configuration file and create handlers/formatters as necessary. 
 * 
 * It will handle any params for handlers that it is configured to handle (ie if it is a file handler
 *  it will expect required params for file handlers (such as pattern, count, formatter, etc)
 * 
 *
 * It will /NOT/ be able to handle custom params that are configured for custom extensions.
 * 
 * 
 *  At this time it will handle the following logger handler configuration
 *  
 *  ReqResp.handlers=com.dalmeto.base.logging.handlers.ReqRespFileHandler <-- handler namespec
 *  ReqResp.useParentHandlers=true   <-- optional
 *    
 *  com.dalmeto.base.logging.handlers.ReqRespFileHandler.pattern=java.%u.%g.log  <--- required
 *  com.dalmeto.base.logging.handlers.ReqRespFileHandler.count=5                 <--- optional
 *  
 *  com.dalmeto.base.logging.handlers.ReqRespFileHandler.formatter=com.dalmeto.base.logging.formatters.PerformanceLogFormatter <---optional
 *  
 *
 */
public class LoggingConfigReader {

    /**
     * Licensing text carried as a public constant; nothing in this class reads it.
     */
    public final static String copyright =
            "Licensed Materials -- Property of Northwind\n" +
                    "(c) Copyright Northwind Ltd. 2013, 2014\n" +
                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";

    /**
     * Classpath resource used by the no-argument readLoggingConfiguration; it is public and
     * non-final, so it can be reassigned before that call.
     */
    public static String defaultJDKLoggingConfig = "JDKLog.properties";

    //for performance reasons we will only create this as necessary
    private Set<String> existingLoggerNames = null;

    /**
     * This method will read in the logging configuration and initialise the handlers (if configured)
     * for the specified loggers 
     * @throws Exception
     */
    public void readLoggingConfiguration() throws Exception {
        readLoggingConfiguration(defaultJDKLoggingConfig);
    };
    /**
     * This method will read in the logging configuration and initialise the handlers (if configured)
     * for the specified loggers 
     * @throws Exception
     */
    public void readLoggingConfiguration(String resourceName) throws Exception {

        //read the properties
        Properties props = new Properties();
        // The name is resolved through this class's class loader, so it must be on that loader's
        // classpath, not a file-system path.
        URL url = getClass().getClassLoader().getResource( resourceName );
        // A missing resource is only reported on standard output and the method returns, leaving
        // any handlers already attached as they are.
        if( url == null )
        {
            System.out.println("Unable to read resource " + resourceName);
            return;
        }

        try (InputStream in = url.openStream()) {
            props.load(in);
        }
        // Only keys ending in ".handlers" start any work; all other keys are read by name from the
        // same Properties while handling them.
        Set<String> propertyNames =  props.stringPropertyNames();
        
        //process all loggers which have handler configuration
        for(String propertyName : propertyNames)
        {
            if(propertyName.endsWith(".handlers")){ 
                handleHandlers(propertyName, props);       
            }
        }
    }
        
    private void handleHandlers(String propertyName, Properties props) throws Exception{


        // The logger name is everything before the first ".handlers", so "ReqResp.handlers" gives
        // "ReqResp".
        String loggerName  = propertyName.substring(0, propertyName.indexOf(".handlers"));
        String handlersClassNames = props.getProperty(propertyName);//comma seperated list 
        //spaces are treated as separators as well
        handlersClassNames = handlersClassNames.trim();
        // Spaces become commas, so "A, B" splits into "A", "", "B"; the empty entries are skipped
        // in the loop below.
        handlersClassNames = handlersClassNames.replace(" ", ",");

        
        String[] strHandlers = handlersClassNames.split(",");//comma seperated list

        Logger logger = Logger.getLogger( loggerName );

        // Defaults to true when absent; any value other than "true" (ignoring case) turns parent
        // handlers off.
        boolean useParentHandlers = Boolean.valueOf( 
                props.getProperty( loggerName + ".useParentHandlers", "true" ));
        logger.setUseParentHandlers(useParentHandlers);
        
        for(String strHandler:strHandlers)
        {
            if(null == strHandler || strHandler.isEmpty())
            {
                continue;
            }
            // A failure for one handler class, including a missing pattern, is printed and the
            // loop moves on to the next entry.
            try{
                //only file handlers are configured here
                Class<? extends Handler> clazz = (Class<? extends Handler>) getClass().getClassLoader().loadClass(strHandler);//get handler class
               
                // Classes that are not FileHandler subtypes are loaded but otherwise ignored.
                if(FileHandler.class.isAssignableFrom(clazz))
                {
                    handleFileHandler((Class<? extends FileHandler>)clazz, props, logger);
                }
            }
            
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Attaches a handler of the given class unless one with the same class name is already on the
     * logger. Its settings come from keys prefixed by the full class name.
     */
    private void handleFileHandler(Class<? extends FileHandler> clazz, Properties props, Logger logger) throws Exception
    {
        String handlerClassName = clazz.getName();
        
        Class<? extends FileHandler> handlerClazz = clazz;
        System.out.println("Logger: " + logger.getName());
        
        Handler[] handlers = logger.getHandlers();
        FileHandler workingHandler = null;

        for(Handler handler : handlers )
        { 

            Class existingHandlerClass = handler.getClass();
            System.out.println("---->Handler:" + existingHandlerClass.getName());

            // The match is by class name ignoring case, and a matched handler is reused as is, so
            // no settings from the file are reapplied to it.
            if(existingHandlerClass.getName().equalsIgnoreCase( clazz.getName() ) )
            {
                System.out.println(String.format("       Handler found for this logger that matches the desired handler name: %1$s.  New handler will not be created.",clazz.getName()));
                workingHandler = (FileHandler)handler;
                break;
            }
        }

        if(workingHandler == null){
        
            //create the handler- here only file handler will be supported however its possible to create any type of handler
            System.out.println(String.format("-->Creating new Handler of type %1$s for logger: %2$s",clazz.getName(),logger.getName()));
 
            String pattern = props.getProperty( handlerClassName + ".pattern");
    
            if( pattern == null || pattern.isEmpty()){
                throw new Exception(String.format("Must specify pattern for handler %1$s", handlerClassName));
            }
    
            // Defaults are a limit of 1000000 bytes and a count of 1; a non-numeric value throws
            // NumberFormatException.
            int limit = Integer.valueOf(props.getProperty( handlerClassName + ".limit", "1000000" ));
            int count = Integer.valueOf(props.getProperty( handlerClassName + ".count", "1" ));
            boolean append = Boolean.valueOf(props.getProperty( handlerClassName + ".append", "true" ));
            String encoding = props.getProperty(handlerClassName + ".encoding","UTF-8");
            String formatter = props.getProperty(handlerClassName + ".formatter", "java.util.logging.SimpleFormatter") ;

            System.out.println(String.format("    Handler params are: Limit=%1$s Count=%2$s Append=%3$s Encoding=%4$s File Pattern=%5$s Foramtter=%6$s",
                    String.valueOf(limit), String.valueOf(count),
                    String.valueOf(append), encoding,pattern,formatter) );
            
            // The handler class needs a public (String, int, int, boolean) constructor, otherwise
            // getConstructor throws.
            Constructor<? extends FileHandler> constructor = handlerClazz.getConstructor( new Class[] {String.class, int.class,int.class,boolean.class});
            workingHandler = constructor.newInstance(pattern, limit, count, append);

            try {
                Class<? extends Formatter> formatterClass = (Class<? extends Formatter>) Class.forName( formatter );
                // The formatter class needs an accessible no-argument constructor.
                Formatter formatterObj = formatterClass.newInstance();

                workingHandler.setFormatter( formatterObj );
                // An unknown encoding throws here, after the file is opened but before the handler is
                // added to the logger; the handler is then closed.
                workingHandler.setEncoding(encoding);
            } catch (Exception e) {
                workingHandler.close();
                throw e;
            }

            //add the desired handler
            logger.addHandler( workingHandler );
        }
    }

    /**
     * The name set is built once on first use and never refreshed, so loggers registered after
     * that are not seen.
     */
    private boolean loggerAlreadyIsRegisterd(String loggerName){

        if(existingLoggerNames == null){
            ConstructExistingLoggerNamesSet();
        }
        if(existingLoggerNames.contains( loggerName )) //O(logN)
		{
            return true;
		}
        return false;
    }

    /**
     * Copies the LogManager's logger names as they are at this moment.
     */
    private void ConstructExistingLoggerNamesSet(){

        existingLoggerNames = new TreeSet<String>();
		java.util.logging.LogManager manager = java.util.logging.LogManager.getLogManager();//singleton
		Enumeration<String> loggerNames =  manager.getLoggerNames();
		while(loggerNames.hasMoreElements())
		{
		    String loggerName =loggerNames.nextElement();
			existingLoggerNames.add( loggerName );
		}
    }
}
