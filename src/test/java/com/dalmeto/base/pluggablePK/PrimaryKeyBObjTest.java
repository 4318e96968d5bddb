/*
 * Tests supplied primary keys in two ways. End to end, it sends the keys examples through
 * Main.handle and searches the response XML. Directly, it validates and clones a PrimaryKeyBObj
 * that holds three KeyBObj items.
 */
package com.dalmeto.base.pluggablePK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.webservices.Main;

import org.junit.Test;

/**
 * An add takes the key its PrimaryKeyBObj supplies, and the key validation rejects a
 * blank key value (examples/keys).
 */
public class PrimaryKeyBObjTest {

    /**
     * Builds a KeyBObj with only its key value set; the value may be blank or null.
     */
    private static KeyBObj key(String value) {
        KeyBObj key = new KeyBObj();
        key.setKeyValue(value);
        return key;
    }

    @Test
    public void addsTakeTheSuppliedKeyAndRejectABlankOne() throws Exception {
        String added = Main.handle("examples/keys/01-add-error-reason-with-key.xml");
        // The added error reason carries the supplied key as its type code, 97901.
        assertTrue(added, added.contains("<ResultCode>SUCCESS</ResultCode>") && added.contains("<ErrorReasonTypeCode>97901<"));
        String rejected = Main.handle("examples/keys/02-add-error-reason-blank-key.xml");
        assertTrue(rejected, rejected.contains("<ResultCode>FATAL</ResultCode>") && rejected.contains("<ReasonCode>5112</ReasonCode>"));
    }

    @Test
    public void everyBlankKeyIsReportedAndClonesShareNoKey() throws Exception {
        // This test runs no request through Main.handle, so it prepares the database itself before
        // validation.
        Main.prepareDatabase();
        PrimaryKeyBObj pk = new PrimaryKeyBObj();
        DWLControl control = new DWLControl();
        control.setRequesterLanguage("100");
        pk.setControl(control);
        pk.setKeyBObj(key("97903"));
        pk.setKeyBObj(key(" "));
        pk.setKeyBObj(key(null));
        // Each key item gets the same control as its owner before validateAdd runs.
        for (int i = 0; i < pk.getItemsKeyBObj().size(); i++)
            ((KeyBObj) pk.getItemsKeyBObj().elementAt(i)).setControl(control);
        // Of the three keys, the blank one and the null one each add an error, giving two errors;
        // the first has reason 5112 and the status becomes 9.
        DWLStatus status = pk.validateAdd(1, new DWLStatus());
        assertEquals(2, status.getDwlErrorGroup().size());
        assertEquals("5112", ((DWLError) status.getDwlErrorGroup().elementAt(0)).getReasonCode() + "");
        assertEquals(9L, status.getStatus());

        // The clone keeps all three items but as separate objects, and they still hold the same
        // key values.
        PrimaryKeyBObj copy = (PrimaryKeyBObj) pk.clone();
        assertEquals(3, copy.getItemsKeyBObj().size());
        assertNotSame(pk.getItemsKeyBObj().elementAt(0), copy.getItemsKeyBObj().elementAt(0));
        assertEquals("97903", ((KeyBObj) copy.getItemsKeyBObj().elementAt(0)).getKeyValue());
    }
}
