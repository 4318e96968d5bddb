/*
 * Loads every rule description once when constructed, then runs rules by id against a
 * caller-supplied fact. During construction, each enforced RuleEngineImpl is replaced by a
 * Hashtable engine spec, and every implementation at the same rule location shares one spec.
 * executeRule looks up the RuleDescription and walks its implementation map by keys 1..n. A
 * JavaImpl is run by reflection, and a Hashtable spec goes to the engine from ruleEngineManager.
 * Every call is timed by a performance monitor, and an engine exception that wraps a
 * DWLBaseException is unwrapped before being rethrown.
 */
package com.dalmeto.base.externalrule;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLPropertyNotFoundException;
import com.dalmeto.base.performance.PerformanceMonitor;
import com.dalmeto.base.performance.PerformanceMonitorConfig;
import com.dalmeto.base.performance.PerformanceMonitorFactory;
import com.dalmeto.base.rules.DefaultRuleEngineManager;
import com.dalmeto.base.rules.RuleEngine;
import com.dalmeto.base.rules.RuleEngineManager;
import com.dalmeto.base.util.DWLCommonProperties;

import ilog.rules.engine.IlrRuntimeException;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * This class is a component used to delegate to an external engine or call local Java business rule.
 */

public class ExternalRuleComponent implements IExternalRule {

    public static final String copyright = "Licensed Materials -- Property of Sample Corp\n(c) Copyright Sample Corp. 2002, 2006\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Corp.";

    /**
     * Maps rule id to RuleDescription. It is replaced by RuleFinder's result in initialize, and
     * the implementation maps inside it are rewritten in place there.
     */
    Map map = new HashMap();

    /**
     * When true, executeRule skips the rule lookup and calls executeRuleEngImpl with a null spec,
     * which also fires an extra TEST fact.
     */
    boolean testing = false;

    /**
     * Turns a Hashtable spec holding "RuleEngine" and "RuleLocation" entries into a RuleEngine.
     */
    private RuleEngineManager ruleEngineManager = new DefaultRuleEngineManager();

    public static final String FILE_MONITOR = "com.dalmeto.base.rules.FileMonitor";

    /**
     * ExternalRuleComponent constructor
     * @param: Hashtable
     */
    public ExternalRuleComponent(Hashtable dbProps) throws Exception {
        // Any failure from RuleFinder or the spec rewrite propagates out of the constructor.
        initialize();
    }

    /**
     * ExternalRuleComponent constructor
     */
    public ExternalRuleComponent() throws Exception {
        initialize();
    }

    /**
     * This method will execute the Java implementation of the business rule.
     * @param: JavaImpl
     * @param: ExternalRuleFact
     */
    private void executeJavaImpl(JavaImpl ji, ExternalRuleFact fact) throws Exception {
    	try
        {
            // The rule class is loaded and instantiated through its no-argument constructor on
            // every call, so ruleId set on one instance never carries over between executions.
            Class ruleCls = Class.forName(ji.getClassName());
            Rule rule = (Rule)ruleCls.newInstance();
            rule.setRuleId(fact.getRuleId());
            // If a rule has several Java implementations, each one overwrites the output of the
            // previous one.
            fact.setOutput(rule.execute(fact.getInput(), fact.getComponentObject()));
        }
        catch (Exception ex)
        {
            // Exception is rethrown to the caller.
            throw ex;
        }        
    }    
        
    /**
     * This method will execute the external business rule.
     * @param: ExternalRuleFact
     */
    public void executeRule(ExternalRuleFact fact) throws Exception {
        // Monitor performance of this method
        PerformanceMonitorFactory monitorFactory = 
            PerformanceMonitorConfig.getInstance().getPerformanceMonitorFactory();
        PerformanceMonitor monitor = monitorFactory.newExternalBusinessRuleMonitor();
        DWLControl control = null;
        // The input is searched for a control only when monitoring is enabled; otherwise start
        // receives null.
        if (monitor.isMonitoringEnabled()) {
            control = new DWLControlFinder().findInFact(fact);
        }
        monitor.start(control, new StringBuffer().append(
                "executeRule # ").append(fact.getRuleId()).toString(), fact.getClass());
        // This stays false on any exception, so the finally block reports monitor.stop(false).
        boolean success = false;
        try {
            // look up rule from Map using passed in fact's rule id
            int m_size;
            Map rule_map;
            Object obj;
            if (testing) {
                RuleDescription rei = (RuleDescription)map.get(fact.getRuleId());
                executeRuleEngImpl(null, fact);
            } else {        	 
                obj = map.get(fact.getRuleId());
                if (obj != null) {
                    // run each implementation of the rule in order
                    RuleDescription rd = (RuleDescription)obj;
                    rule_map = rd.getImplementation();
                    m_size = rule_map.size();
                    // Keys are read as Integers 1..size. With keys {1,2,4} and size 3, this runs 1
                    // and 2, finds nothing for 3, and never reaches 4. An entry that is neither
                    // JavaImpl nor Hashtable, such as a non-enforced RuleEngineImpl, is skipped.
                    for(int i=0; i<m_size; i++){
                        Integer i_obj = new Integer(i + 1);
                        Object obj_impl = rule_map.get(i_obj);
                        if (obj_impl instanceof JavaImpl) {
                            // Java
                            JavaImpl ji = (JavaImpl)obj_impl;              		
                            executeJavaImpl(ji, fact);
                        }
                        if (obj_impl instanceof Hashtable){
                            // ILOG JRules
                            Hashtable hs = (Hashtable)obj_impl;
                            executeRuleEngImpl(hs, fact);
                        }
                    }
                }        	 
            }
            success = true;
        } catch (Exception ex) {
           // The IlrRuntimeException check runs unless the jrulesall_jar_included property trims
           // to "false", compared case-insensitively; a missing property counts as true.
           boolean iLogJarIncludedFlag = true;
           try{
        	   String iLogJarIncluded = DWLCommonProperties.getProperty("jrulesall_jar_included");
        	   if(iLogJarIncluded!=null && iLogJarIncluded.trim().equalsIgnoreCase("false")){
        		   iLogJarIncludedFlag = false;
        	   }
           }catch (DWLPropertyNotFoundException e) {
        	   // Property not set: default is true
        	   iLogJarIncludedFlag = true;
		   }
           
           if(iLogJarIncludedFlag && ex instanceof IlrRuntimeException){
        	   // If the engine wrapped a DWLBaseException, the inner exception is thrown so the
        	   // caller sees that exception rather than the engine's wrapper.
        	   Throwable thr =  ((IlrRuntimeException)ex).getTargetException();
        	   if(thr != null && thr instanceof DWLBaseException) {
        		   throw (DWLBaseException)thr;
        	   } else {
        		   throw ex;  
        	   }
           } else {
        	 throw ex;  
           }
          
        } finally {
            monitor.stop(success);
        }
    }    	       
    
    
    /**
     * This method will execute the business rule implementation.
     * @param: ExternalRuleFact
     */
    private void executeRuleEngImpl(Hashtable spec, ExternalRuleFact fact)
            throws Exception {
        RuleEngine re = null;

        try {
        	
            // In testing mode spec is null, and the manager decides what engine that yields.
            re = ruleEngineManager.getEngine(spec);
            re.assertFact(fact);
            re.fireRules();
            re.clearFacts();
            // Setting re to null after a successful clear stops the finally block from clearing
            // twice. If assertFact or fireRules throws, the finally block clears the facts,
            // swallows any error from clearing, and lets the original exception propagate.
            re = null;         
            // Rules report failure by storing an exception on the fact; it is thrown only after
            // the engine's facts are cleared.
            if (fact.getException() != null) {
                throw fact.getException();
            }
        } finally {
            if (re != null) {
                try {
                    re.clearFacts();
                } catch (Exception ignore) {
                }
            }
        }
        // Builds a separate JRuleEngine spec from the rule_engine_test property and fires a fresh
        // fact with rule id TEST, using the same clear-then-null pattern.
        if (testing) {
            RuleEngine re_test = null;
            try {
                Hashtable hash_test = new Hashtable();
                hash_test.put("RuleEngine",
                        "com.dalmeto.base.rules.engine.JRuleEngine");
                hash_test.put("RuleLocation", DWLCommonProperties
                        .getProperty("rule_engine_test"));
                DefaultRuleEngineManager drem_test = new DefaultRuleEngineManager();
                re_test = drem_test.getEngine(hash_test);
                ExternalRuleFact fact_test = new ExternalRuleFact();
                fact_test.setRuleId("TEST");
                re_test.assertFact(fact_test);
                re_test.fireRules();
                re_test.clearFacts();
                re_test = null;
            } finally {
                if (re_test != null) {
                    try {
                        re_test.clearFacts();
                    } catch (Exception ignore) {
                    }
                }
            }
        }
    }

    /**
     * This method will initialize the map class variable with all rules found by RuleFinder.
     * Enforced rule engine implementations are replaced by an engine spec shared per rule location.
     */
    private void initialize() throws Exception {
        Map temp_map;
        try {
            RuleFinder ruleFinder = new RuleFinder();
            map = ruleFinder.findAllRules();
            // Snapshots the descriptions. The loop below changes only their inner implementation
            // maps, not this map.
            Object[] arr_obj = map.values().toArray();
            temp_map = new HashMap();
            for(int i=0; i<arr_obj.length; i++){
                Integer obj = new Integer(i + 1);
                RuleDescription rd = (RuleDescription)arr_obj[i];
                Map rule_map = rd.getImplementation();
                int rm_size = rule_map.size();
                for(int j=0; j<rm_size; j++){
                    Integer int_obj = new Integer(j + 1);
                    RuleImplementation ri = (RuleImplementation)rule_map.get(int_obj);
                    // Rules at the same location share one Hashtable, so the engine type of the
                    // first enforced implementation seen wins. For example, two rules at location
                    // L with types A and B both get a spec with type A.
                    if (ri.isInforced() && ri instanceof RuleEngineImpl){
                        RuleEngineImpl rei = (RuleEngineImpl)ri;
                        String rule_loc = new String();
                        rule_loc = rei.getRuleLocation();
                        Hashtable hash = (Hashtable)temp_map.get(rule_loc);
                        if (hash == null) {
                            // no spec for this location yet, create one
                        	hash = new Hashtable();
                            hash.put("RuleEngine",
                            		rei.getRuleEngineType());
                            hash.put("RuleLocation", rule_loc);
                            temp_map.put(rule_loc, hash);
                        }
                        // Replacing under the same key keeps the map size unchanged, so the loop
                        // bound rm_size stays valid. This changes the RuleDescription objects held
                        // in map.
                        rule_map.remove(int_obj);
                        rule_map.put(int_obj, hash);
                    }
                }
            }           
        } catch (Exception ex) {
            throw ex;
        }
        // Specs stay reachable through the rule maps after this local index is released.
        temp_map = null;
    }    
}
