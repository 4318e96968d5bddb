/*
 * Tests DefaultRuleEngineManager and FileMonitor, both driven by a Hashtable spec that holds the
 * engine class under RuleEngine and the location under RuleLocation. The manager builds the named
 * engine and rewrites the location in the spec; failures come back as RuleEngineException with a
 * fixed message prefix. The FileMonitor tests change temporary files and directories between calls
 * to hasChanged. They expect true only on the first call after a change.
 */
package com.dalmeto.base.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalmeto.base.externalrule.ExternalRuleFact;
import com.dalmeto.base.rules.engine.JRuleEngine;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

/** The engine manager loading engines from a spec, and the file monitor watching rule files. */
public class RuleEngineTest {

    /**
     * Leaves RuleEngine out when engine is null, because Hashtable rejects null values; the
     * location is always put, so callers must not pass null for it.
     */
    private static Hashtable spec(String engine, String location) {
        Hashtable spec = new Hashtable();
        if (engine != null) {
            spec.put("RuleEngine", engine);
        }
        spec.put("RuleLocation", location);
        return spec;
    }

    @Test
    public void engineManagerBuildsTheEngineTheSpecNames() throws Exception {
        Hashtable spec = spec(JRuleEngine.class.getName(), "rules/extrule-test.ilr");
        // The manager gets this very spec object and changes its location in place.
        RuleEngine engine = new DefaultRuleEngineManager().getEngine(spec);
        assertTrue(engine instanceof JRuleEngine);
        // the location is resolved from the classpath root and written back
        assertEquals("/rules/extrule-test.ilr", spec.get("RuleLocation"));

        // The fact names rule 9102 and starts with an empty input vector; after firing, its output
        // is 1 and first has been added to the input.
        ExternalRuleFact fact = new ExternalRuleFact();
        fact.setRuleId("9102");
        Vector input = new Vector();
        fact.setInput(input);
        engine.assertFact(fact);
        engine.fireRules();
        // Facts are cleared after firing, yet the fact object keeps the output and the input
        // vector it was given.
        engine.clearFacts();
        assertEquals(new Integer(1), fact.getOutput());
        assertEquals("first", input.get(0));
    }

    @Test
    public void engineManagerReportsEnginesItCannotBuild() {
        String[][] bad = {
            {null, "rules/extrule-test.ilr"},                      // no engine class
            {"java.lang.String", "rules/extrule-test.ilr"},        // no (Hashtable) constructor
            {JRuleEngine.class.getName(), "rules/no-such.ilr"}};   // no ruleset
        // Each bad spec gets its own manager; the index selects which message ending is expected.
        for (int i = 0; i < bad.length; i++) {
            try {
                new DefaultRuleEngineManager().getEngine(spec(bad[i][0], bad[i][1]));
                fail("engine built for " + bad[i][0] + " at " + bad[i][1]);
            } catch (RuleEngineException expected) {
                // reported in words, a missing ruleset by its name
                String message = expected.getMessage();
                assertTrue(message, message.startsWith("The rule engine could not be loaded: "));
                // Comparing two booleans checks both ways: only the third case, i equal to 2, ends
                // with the ruleset sentence, and the other two do not.
                assertEquals(message, i == 2, message.endsWith("The ruleset /rules/no-such.ilr could not be read."));
            }
        }
    }

    @Test
    public void fileMonitorReportsAChangedFileOnce() throws Exception {
        // createTempFile creates an empty file, so the file exists before the first call.
        File file = File.createTempFile("rules", ".ilr");
        FileMonitor monitor = new FileMonitor();
        Hashtable spec = spec(null, file.getPath());
        assertFalse(monitor.hasChanged(spec));    // first sight is recorded only
        assertFalse(monitor.hasChanged(spec));
        // The modification time moves back by 10000 milliseconds, and an earlier time counts as a
        // change.
        file.setLastModified(file.lastModified() - 10000);
        assertTrue(monitor.hasChanged(spec));
        assertFalse(monitor.hasChanged(spec));
        // A deleted file has no modification time left to read, and the monitor reports it as
        // changed.
        file.delete();
        assertTrue(monitor.hasChanged(spec));     // a deleted file counts as changed
    }

    @Test
    public void fileMonitorWatchesTheFilesOfADirectory() throws Exception {
        // The spec names the directory, so the monitor tracks the files inside it.
        File dir = Files.createTempDirectory("rules").toFile();
        File a = new File(dir, "a.ilr");
        a.createNewFile();
        FileMonitor monitor = new FileMonitor();
        Hashtable spec = spec(null, dir.getPath());
        // The first call only records the directory's single file, a.ilr.
        assertFalse(monitor.hasChanged(spec));
        File b = new File(dir, "b.ilr");
        b.createNewFile();
        assertTrue(monitor.hasChanged(spec));     // a new file is a change
        assertFalse(monitor.hasChanged(spec));
        b.setLastModified(b.lastModified() - 10000);
        assertTrue(monitor.hasChanged(spec));
        a.delete();
        assertTrue(monitor.hasChanged(spec));     // so is a removed one
        // File.delete fails on a directory that is not empty, so b is deleted before the
        // directory.
        b.delete();
        dir.delete();
    }
}
