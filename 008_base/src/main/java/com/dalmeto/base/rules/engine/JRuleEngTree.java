package com.dalmeto.base.rules.engine;

import com.dalmeto.base.extensionFramework.IObjectNavigator;
import com.dalmeto.base.extensionFramework.PropertyFileObjectNavigator;
import com.dalmeto.base.rules.RuleEngineException;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import ilog.rules.ejb20.IlrEjbContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class provides an implementation of the Rule Engine for the JRules
 *  backend.
 * <p>
 * Provides for the assertion of a graph or tree of objects and their 
 *  children objects.
 * Facts are asserted with individual assert calls on the IlrEjbContext.
 * <p> 
 * Children are identified by getter methods as defined in a 
 *  PropertyFileObjectNavigator. 
 * @see com.dalmeto.base.extensionFramework.PropertyFileObjectNavigator
 */
public class JRuleEngTree extends JRuleEngine {
 
  public static final String	copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor 2004, 2006\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  
  private static final String EXCEPTION_REFLECTION = "Exception_Shared_Reflection";
  private static String PROPERTIES_FILE = "DWLCommon";
  
  /**
   * Shared by all instances and created on first use.
   */
  protected static IObjectNavigator objectNavigator = null;
  
  private IlrEjbContext irlEjbContext;
    
/**
 *  Constructor to load and create IlrEjbContext.
 *
 *  @param spec the rules specification (includes 'RuleLocation' property).
 *  @exception RuleEngineException
 */
  public JRuleEngTree(Hashtable spec) throws RuleEngineException {
	super(spec);
  }

  
   /** 
    * Assert the Facts.  Assumes that the facts have already been loaded into the working memory.
    * Facts are asserted following configured getters for children.
    *
    * @param theFact - facts to be asserted
    */ 
    public void assertFact(Object theFact) 
        throws RuleEngineException 
    {
        assertOneFact(theFact);    
        try{
            assertFactTree(theFact);
        }catch(NoSuchMethodException e){
            throw new RuleEngineException(
                ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesStrings", EXCEPTION_REFLECTION, new Object[] {"assertFact", getClass().getName()}));
        }catch(IllegalAccessException e){
            throw new RuleEngineException(
                ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesStrings", EXCEPTION_REFLECTION, new Object[] {"assertFact", getClass().getName()}));        	            
        }catch(InvocationTargetException e){
            // All three reflection failures give the same message, naming this method and class;
            // the original cause is not kept.
            throw new RuleEngineException(
                ResourceBundleHelper.resolve("com.dalmeto.base.nl.CommonServicesStrings", EXCEPTION_REFLECTION, new Object[] {"assertFact", getClass().getName()}));
        }
    }


  /**
   * Adds a Fact to the rules engine working memory.  
   * Assuming that context has already been loaded.
   *
   * @param theFact the object to be asserted
   */
    public void assertOneFact(Object theFact) {
        // super. is needed because this class declares its own private irlEjbContext, which is
        // never assigned here.
        super.irlEjbContext.assert_(theFact);
    }

/**
 * JRules fact asserter 
 * Assert all facts contained in this facts object
 * 
 *
 * @param topFact to be asserted (recursive Facts Vectors may also be included)
 */
    protected void assertFactTree(Object topFact) 
        throws NoSuchMethodException, IllegalAccessException, InvocationTargetException 
    {
        Object objectChild;
        Method elementMethod;

        // A getter returning null ends that branch.
        if( topFact == null) 
            return;

        // A Vector is asserted as a fact itself, and then each element is walked; elements may be
        // further Vectors, nested to any depth.
        if( topFact instanceof Vector ) {
            assertOneFact(topFact);

            Iterator it = ((Vector)topFact).iterator();
            while( it.hasNext() ) {
                assertFactTree( it.next() );
                }
            } 
        else {
            assertOneFact(topFact);

            if( objectNavigator == null ) {
                objectNavigator = new PropertyFileObjectNavigator(PROPERTIES_FILE);
                }
            // Each class name maps to the getter names listed in the DWLCommon properties.
            Vector getters = objectNavigator.getAssociations(topFact.getClass().getName());
            Iterator it = getters.iterator();
            while( it.hasNext() ) {
                // getMethod finds only public methods. A null parameter list means no arguments,
                // so each getter must be public and take no arguments.
                elementMethod = topFact.getClass().getMethod((String)it.next(),null);
                objectChild = elementMethod.invoke(topFact,null);
                assertFactTree(objectChild);
                }			
            }
        }        
}
