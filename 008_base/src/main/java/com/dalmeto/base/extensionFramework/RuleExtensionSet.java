package com.dalmeto.base.extensionFramework;

import com.dalmeto.base.rules.DefaultRuleEngineManager;
import com.dalmeto.base.rules.RuleEngine;

import java.util.Hashtable;

/**
 * Extension set run by its rule set: the parameters, with the objects they hold, are asserted as
 * facts in a rule engine loaded from the rule set's location, and the rules are fired.
 */
public class RuleExtensionSet implements IExtensionSet {

	private static final String RULE_ENGINE = "com.dalmeto.base.rules.engine.JRuleEngTree";

	private ExtensionSetDescriptionObject description;

	private RuleExtensionSet(ExtensionSetDescriptionObject description) {
		this.description = description;
	}

	public static IExtensionSet create(ExtensionSetDescriptionObject description) {
		return new RuleExtensionSet(description);
	}

	public void invoke(ExtensionParameters extensionParameters) throws Exception {
		Hashtable spec = new Hashtable();
		spec.put("RuleEngine", RULE_ENGINE);
		spec.put("RuleLocation", description.getRuleSetName().trim());
		RuleEngine engine = new DefaultRuleEngineManager().getEngine(spec);
		try {
			engine.assertFact(extensionParameters);
			engine.fireRules();
		} finally {
			engine.clearFacts();
		}
	}
}
