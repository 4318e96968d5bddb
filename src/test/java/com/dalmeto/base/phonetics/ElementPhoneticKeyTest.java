/*
 * Tests the static methods of ElementPhoneticKey with a fresh DWLControl in each test. They set
 * the key length from a named configuration item, turn names into keys, and check how null, blank
 * and unconfigured input are handled.
 */
package com.dalmeto.base.phonetics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.dalmeto.base.DWLControl;

import org.junit.Test;

/**
 * ElementPhoneticKey creates keys through the generator the configuration names
 * (/DWLCommonServices/PhoneticSearch/..., the engine stand-in's Soundex generator).
 */
public class ElementPhoneticKeyTest {

    @Test
    public void namesGetTheKeysOfTheConfiguredGeneratorAndLength() throws Exception {
        DWLControl control = new DWLControl();
        // The length is read from this configured item; every key expected below has six
        // characters.
        ElementPhoneticKey.setConfiguredKeyLength("/DWLCommonServices/PhoneticSearch/keyLength", control);
        // Different spellings can share one key, as Robert and Rupert do; lower-case input such as
        // tymczak still gives an upper-case first letter.
        assertEquals("R16300", ElementPhoneticKey.createPhoneticKey("Robert", control));
        assertEquals("R16300", ElementPhoneticKey.createPhoneticKey("Rupert", control));
        assertEquals("A26130", ElementPhoneticKey.createPhoneticKey("Ashcraft", control));
        assertEquals("T52200", ElementPhoneticKey.createPhoneticKey("tymczak", control));
    }

    @Test
    public void blankWordsAreReturnedAndMissingSettingsReported() throws Exception {
        DWLControl control = new DWLControl();
        // Null comes back as null, and a blank word comes back unchanged rather than as a key.
        assertNull(ElementPhoneticKey.createPhoneticKey(null, control));
        assertEquals("  ", ElementPhoneticKey.createPhoneticKey("  ", control));
        try {
            // An item missing from the configuration ends in PhoneticKeyConfigurationException
            // instead of a default length.
            ElementPhoneticKey.setConfiguredKeyLength("/DWLCommonServices/PhoneticSearch/noSuchLength", control);
            fail("a key length item that is not configured");
        } catch (PhoneticKeyConfigurationException expected) {
        }
    }
}
