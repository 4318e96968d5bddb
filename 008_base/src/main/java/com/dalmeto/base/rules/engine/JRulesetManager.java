package com.dalmeto.base.rules.engine;

import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.rules.RuleEngineException;
import com.dalmeto.base.util.DWLCommonProperties;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import ilog.rules.engine.IlrRuleset;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * This class provides support for IlrRulesets.
 * Serves as a manager for Jrules Rulesets. Provides access to a JRules ruleset, 
 * to be used in creating a context for rules execution.
 * <p> 
 * Parsed rulesets are cached so that the rules can be loaded once 
 * and retrieved to support rule-based processing during runtime.
 * <p>
 * Support is provided for ruleset auto reloading: when the ruleset resource
 *   named by the RuleLocation property has a last modified date different from
 *   the previously parsed data, the ruleset is parsed again.
 *   This is disabled by default.
 * <p>
 * JRulesetManager maintains two Hashmaps:
 *  compiledILRs: a cache of parsed ilr files.
 *  parsedDates: with auto reload, the last modified dates the files were parsed at.
 *  'RuleLocation' configuration property is used as a key into both.
 * 
 * @see com.dalmeto.base.util.DWLCommonProperties
 */
public class JRulesetManager {

  public static final String	copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor 2003, 2006\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  
  private static final String EXCEPTION_CANNOT_PARSE_RULESET = "Exception_JRulesetManager_CannotParseRuleset"; 

  private final static IDWLLogger logger = DWLLoggerManager.getLogger(JRulesetManager.class);
  
 
  /** Singleton instance of the JRulesetManager */
  private static JRulesetManager instance = null;
  
  /** Collection of currently compiled rulesets */
  private HashMap compiledILRs = null; 
  
  /** Last modified dates of the ruleset resources when they were parsed, by the same keys */
  private HashMap parsedDates = new HashMap();
  
  /** reload rulesets from file if they have changed since they were last parsed */
  private static boolean rulesetAutoReload = false;
  
  /**
   * Returns the singleton instance of the JRulesetManager
   * 
   * @return JRulesetManager singleton instance
   */
  public static synchronized JRulesetManager getInstance() {
    // The method is synchronized, so concurrent first calls still create only one manager.
    if(instance == null) {
      instance = new JRulesetManager();
    }
    return instance;
  }

  /**
   * Private constructor used to initialize the singleton instance.
   */
  private JRulesetManager() {
    // Keys are "RuleLocation" values after a leading "/" has been added.
    compiledILRs = new HashMap ();

    // Any failure reading the property leaves auto reload off.
    try {
      //default action: do not autoreload.
      rulesetAutoReload = "true".equals(
          DWLCommonProperties.getProperty("ruleset_auto_reload"));
    } catch (Exception ex) {
      if (logger.isFineEnabled())
        logger.fine("Can not find entry in DWLCommon.properties :ruleset_auto_reload, defaulted to false.");
    }
  }
	
  /**
   * Returns the requested Ruleset.  If the "ruleset_auto_reload" property is "true", the
   * last modified date of the ruleset resource is compared to the one it was parsed at,
   * and the cached ruleset is expired and parsed again if it changed; otherwise the cached
   * copy is returned.
   * In the absence of the ruleset_auto_reload property, the logic defaults to non-auto-reloading behavior.
   * 
   * @param spec: properties containing the jrules required properties. 
   *  "RuleLocation" is the only required property and maps to 
   *  actual rule file resource.
   * @return the IlrRuleset for the rule file.
   * @exception RuleEngineException.
   */
  public IlrRuleset getRuleset(Hashtable spec) throws RuleEngineException {
    // load ruleset data (locating in compiledILRs collection)
    String ruleFileName = (String) spec.get("RuleLocation");
    // A leading "/" makes Class.getResource resolve from the classpath root instead of this
    // class's package. For example, "rules/a.ilr" becomes "/rules/a.ilr". The normalized path is
    // written back into the caller's spec.
    if (!ruleFileName.startsWith("/"))
        {
        ruleFileName = new StringBuffer().append("/").append(ruleFileName).toString ();
        spec.put("RuleLocation", ruleFileName);
        }
    Long ilrLastModifiedDate = null;
    // Without auto reload the resource time is never read, and the date stays null.
    if (rulesetAutoReload) {
        try 
            {
            ilrLastModifiedDate = new Long(getRulesetLastModifiedDate(ruleFileName));
            // The previous date is the one loadRuleset kept when it parsed the ruleset, whichever
            // spec asked for it.
            Long prevLastModifiedDate;
            synchronized(compiledILRs)
                {
                prevLastModifiedDate = (Long) parsedDates.get(ruleFileName);
                }
            if (prevLastModifiedDate != null 
                && !prevLastModifiedDate.equals(ilrLastModifiedDate) )
                {
                if (logger.isInfoEnabled())
                    logger.info(new StringBuffer()
                    .append("Ruleset has changed, attempt to reload:")
                    .append(ruleFileName)
                    .append(" modified @ ")
                    .append(new Date(ilrLastModifiedDate.longValue()).toString())
                    .toString ());
                // Removing the entry makes the lookup below miss, so the ruleset is parsed again.
                expireRuleset(ruleFileName);
                }
            } 
        catch (IOException e) 
            {
            throw new RuleEngineException(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesRulesStrings", 
            EXCEPTION_CANNOT_PARSE_RULESET, new Object[] {ruleFileName}));
            }
    }
        
    // The first lookup holds the lock only for the read. loadRuleset checks again under the lock.
    IlrRuleset ruleset;
    synchronized(compiledILRs)
        {
        ruleset = (IlrRuleset)compiledILRs.get(ruleFileName);
        }
    if (ruleset == null)
        {
        ruleset = loadRuleset(ruleFileName, ilrLastModifiedDate, spec);
        if (logger.isInfoEnabled())
            logger.info(new StringBuffer()
            .append("Ruleset loaded successfully:")
            .append(ruleFileName)
            .toString ());
        }
    return ruleset;
  }
  
  /**
   * Expiring a ruleset will cause subsequent callers to reload it
   */
  private void expireRuleset(String ruleFileName)
     {
     synchronized(compiledILRs) 
         {
         compiledILRs.remove(ruleFileName);
         }
     }
  
  /**
   * Cache compiled rules (by rulesetFile and related last modified date)
   */
  private IlrRuleset loadRuleset(String ruleFileName, Long ilrLastModifiedDate, Hashtable spec) throws RuleEngineException
      {
      IlrRuleset ruleset = null;
      synchronized(compiledILRs) 
           {
           // Another thread may have loaded the ruleset between the first lookup and taking the
           // lock.
           ruleset = (IlrRuleset)compiledILRs.get(ruleFileName);
           if (ruleset == null)
               {
               ruleset = parseRuleset(ruleFileName);
               compiledILRs.put(ruleFileName, ruleset);
               if (rulesetAutoReload)
                   {
                   // The date is the one read before parsing, not after.
                   parsedDates.put(ruleFileName, ilrLastModifiedDate);
                   }
               }
           }
       return ruleset;
       }    
  
  /**
   * Parse ruleset upon request (by rulesetFile)
   */
  private IlrRuleset parseRuleset(String ruleFileName) throws RuleEngineException
      {
      IlrRuleset ruleset = new IlrRuleset();
      URL ilrURL = getRulesetURL(ruleFileName);
      // A missing resource gives no URL; it is reported like a ruleset that cannot be parsed.
      if (ilrURL == null)
          throw new RuleEngineException(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesRulesStrings", 
            EXCEPTION_CANNOT_PARSE_RULESET, new Object[] {ruleFileName}));
      boolean successful = false; 
      InputStream ilrIS = null;
      try{
          ilrIS = ilrURL.openConnection().getInputStream();
          // parseStream reports failure through its return value; the check below turns false into
          // an exception.
          successful = ruleset.parseStream(ilrIS);
      } catch(IOException e) {
          throw new RuleEngineException(e.getLocalizedMessage());
      } finally {
          try{ 
            if (ilrIS != null) 
              ilrIS.close();
          } catch (IOException e){throw new RuleEngineException(e.getLocalizedMessage());}
      }
      
      if (!successful) 
          throw new RuleEngineException(ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesRulesStrings", 
            EXCEPTION_CANNOT_PARSE_RULESET, new Object[] {ruleFileName}));
         
      return ruleset; 
      }
  
  /**
   * Get the LastModifiedDate of the resource (file).
   * @return millisecond Last Modified Date of the resource
   */
  private long getRulesetLastModifiedDate(String ruleFileName) throws IOException  {
      URL ilrURL = getRulesetURL(ruleFileName);       
      if (ilrURL == null)
          throw new FileNotFoundException(ruleFileName);
      URLConnection urlCon = ilrURL.openConnection();
      // URLConnection returns 0 when the time is unknown. A constant 0 always compares equal, so
      // such resources are never reloaded.
      long lastModified = urlCon.getLastModified();
      urlCon.getInputStream().close();
      return lastModified;
  }

  /**
   * Lookup the URL for the file path.
   */
  private URL getRulesetURL(String ruleFileName)
      {
      // this.getClass() is always JRulesetManager, so lookup uses its class loader.
      Class objClass = this.getClass();
      return objClass.getResource(ruleFileName);
      }
}
