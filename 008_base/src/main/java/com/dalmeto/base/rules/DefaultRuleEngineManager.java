package com.dalmeto.base.rules;

import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;

/**
 * The DefaultRuleEngineManager provides a default implementation of the RuleEngineManager
 * interface.
 *  
 */
public class DefaultRuleEngineManager implements RuleEngineManager {
	
  public static final String	copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor 2002, 2006\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
   
  /** Error loading engine. */ 
  private final static String EXCEPTION_LOADING_ENGINE_ERROR =  
        "Exception_DefaultRuleEngineManager_LoadingEngineError"; 
  
/**
 *  This returns an instance of a RuleEngine.  The class must provide
 *  a one-argument (Hashtable) constructor.
 *
 *  @param spec the rules specification (which normally includes an engine class property).
 *  @return engine an instance of a RuleEngine
 *  @exception RuleEngineException
 */
  public RuleEngine getEngine( Hashtable spec )
            throws RuleEngineException {
    try {
      // spec must map "RuleEngine" to a fully qualified class name. A missing key gives null,
      // which Class.forName rejects and the general catch reports.
      String ruleEngineClass = (String)spec.get("RuleEngine");		// get the rule engine name
      Class  engineClass = Class.forName(ruleEngineClass);					// get the class object for the engine
      
      // The engine class needs a constructor taking exactly one Hashtable.
      Constructor constructor = engineClass.getDeclaredConstructor(new Class[] 		// constructor w/ spec only
            { Hashtable.class });

      // The same spec table is handed to the engine, so the engine sees any later changes made to
      // it.
      RuleEngine engine = (RuleEngine)constructor.newInstance(spec);		// create the rule engine object
      return engine;	
    } catch( InvocationTargetException e ) {
      throw new RuleEngineException(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesRulesStrings", EXCEPTION_LOADING_ENGINE_ERROR, new Object[] {e.getTargetException()}));
      
    } catch( Exception e ) {
      throw new RuleEngineException(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesRulesStrings", EXCEPTION_LOADING_ENGINE_ERROR, new Object[] {e}));
    }
  }
}
