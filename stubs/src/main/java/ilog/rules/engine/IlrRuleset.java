// Stand-in for the rule engine's ruleset (ilog.rules.engine.IlrRuleset), called members only. The
// stand-in's ruleset text has one rule a line, "ruleId=class name"; '#' starts a comment line.
package ilog.rules.engine;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;

public class IlrRuleset {

    private Map rules = new LinkedHashMap();

    /** Reads the rules; false when a line is not of the form ruleId=class name. */
    public boolean parseStream(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.length() == 0 || line.startsWith("#")) {
                continue;
            }
            int eq = line.indexOf('=');
            if (eq <= 0 || eq == line.length() - 1) {
                return false;
            }
            rules.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
        }
        return true;
    }

    /** The class name of the action the rule with this id runs, or null. */
    public String getAction(String ruleId) {
        return (String) rules.get(ruleId);
    }
}
