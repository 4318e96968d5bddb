package com.dalmeto.base.rules.engine;

import com.dalmeto.base.rules.RuleEngine;
import com.dalmeto.base.rules.RuleEngineException;

import ilog.rules.ejb20.IlrEjbContext;
import ilog.rules.engine.IlrRuleset;

import java.util.Hashtable;

/**
 * This class implements the Rule Engine interface for the JRules
 *  backend. 
 * <p>
 * Provides access to JRules via 
 *  the ilrejb wrapper for the ruleset and context.
 * 
 * @see com.dalmeto.base.rules.RuleEngine
 */
public class JRuleEngine implements RuleEngine {
	
  /** context wrapper for JRules */
  protected IlrEjbContext irlEjbContext;	
    
  /** Ruleset Manager */
  protected static JRulesetManager rulesetManager = JRulesetManager.getInstance();
  
/**
 *  Constructor to load and create IlrEjbContext.
 *
 *  @param spec the rules specification (includes 'RuleLocation' property).
 *  @exception RuleEngineException
 */
  public JRuleEngine(Hashtable spec) throws RuleEngineException 
  {
    // The ruleset comes from the shared cache; each engine wraps it in its own context.
    IlrRuleset ruleset = rulesetManager.getRuleset(spec);
    irlEjbContext = new IlrEjbContext(ruleset);
  }

/** 
 * Assert the Facts.  Assumes that the facts have already been loaded into 
 * the working memory.
 *
 * @param theFact - facts to be asserted
 */	
  public void assertFact(Object theFact) 
      throws RuleEngineException 
  {
    // Asserts only the object itself; JRuleEngTree also walks its children.
    irlEjbContext.assert_(theFact);
  }

  
/**
 * Clear the Working Memory.
 */
  public void clearFacts() 
  {	
    irlEjbContext.retractAll();
    irlEjbContext.end();
  }


/**
 * Fire Rules.
 */
  public void fireRules() 
  {	
    irlEjbContext.fireAllRules();
  }

  /**
   * Rules are already loaded in the constructor through the ruleset manager.
   */
  public void loadRules() 
  {
    return;
  }
}
