// Stand-in for the rule engine's working memory (ilog.rules.ejb20.IlrEjbContext), called members
// only. Firing runs, for each asserted fact whose getRuleId() names a rule of the ruleset, a new
// instance of the rule's action class: execute(fact.getInput(), fact.getComponentObject()), its
// result handed to fact.setOutput.
package ilog.rules.ejb20;

import ilog.rules.engine.IlrRuleset;
import ilog.rules.engine.IlrRuntimeException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

public class IlrEjbContext {

    private IlrRuleset ruleset;

    private Vector facts = new Vector();

    public IlrEjbContext(IlrRuleset ruleset) {
        this.ruleset = ruleset;
    }

    public void assert_(Object fact) {
        facts.addElement(fact);
    }

    /** Returns the number of rules fired. */
    public int fireAllRules() {
        int fired = 0;
        for (int i = 0; i < facts.size(); i++) {
            Object fact = facts.elementAt(i);
            try {
                Method getRuleId = fact.getClass().getMethod("getRuleId", new Class[0]);
                String action = ruleset.getAction(String.valueOf(getRuleId.invoke(fact, new Object[0])));
                if (action == null) {
                    continue;
                }
                Object input = fact.getClass().getMethod("getInput", new Class[0]).invoke(fact, new Object[0]);
                Object component = fact.getClass().getMethod("getComponentObject", new Class[0]).invoke(fact, new Object[0]);
                Object rule = Class.forName(action).newInstance();
                Method execute = rule.getClass().getMethod("execute", new Class[] {Object.class, Object.class});
                Object output = execute.invoke(rule, new Object[] {input, component});
                fact.getClass().getMethod("setOutput", new Class[] {Object.class}).invoke(fact, new Object[] {output});
                fired++;
            } catch (NoSuchMethodException e) {
                // not a fact the rules match
            } catch (InvocationTargetException e) {
                throw new IlrRuntimeException("rule action failed", e.getTargetException());
            } catch (Exception e) {
                throw new IlrRuntimeException("rule action failed", e);
            }
        }
        return fired;
    }

    public void retractAll() {
        facts.removeAllElements();
    }

    public void end() {
        facts.removeAllElements();
    }
}
