/*
 * Tests the property look-ups and error reporting of DWLTxnBaseBP through an anonymous subclass
 * whose execute does nothing. The controller name is read for an application, with a fall-back to
 * the common properties. A key missing everywhere ends in an exception that names it. A null
 * target method ends in a BusinessProxyException whose cause carries both a status and a response.
 */
package com.dalmeto.base.requestHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLPropertyNotFoundException;
import com.dalmeto.unifi.tx.exception.BusinessProxyException;

import org.junit.Test;

/** The property look-ups with their fall-backs and the error reporting that the business proxies rest on. */
public class DWLTxnBaseBPTest {

    /**
     * One proxy per test instance; only the inherited look-ups are used, so execute just returns
     * null.
     */
    private final DWLTxnBaseBP proxy = new DWLTxnBaseBP() {
        public Object execute(Object theObj) {
            return null;
        }
    };

    @Test
    public void controllerNameFallsBackToCommonProperties() throws Exception {
        String common = proxy.getStrControllerName("addErrorReason");
        // The common properties map this transaction to a name that starts with ejb/.
        assertTrue(common.startsWith("ejb/"));
        // a blank application and an application without a property finder both read the common properties
        assertEquals(common, proxy.getStrControllerName(" ", "addErrorReason"));
        assertEquals(common, proxy.getStrControllerName("NoSuchApplication", "addErrorReason"));
        // After these look-ups the proxy reports 3 tries.
        assertEquals(3, proxy.getNum_of_tries());
    }

    @Test
    public void missingControllerNameIsReported() throws Exception {
        try {
            // With the key missing from the common properties, the exception is
            // DWLPropertyNotFoundException and its message contains the key.
            proxy.getStrControllerName("noSuchTransaction");
            fail();
        } catch (DWLPropertyNotFoundException expected) {
            assertTrue(expected.getMessage().contains("noSuchTransaction"));
        }
        try {
            proxy.getStrControllerName("NoSuchApplication", "noSuchTransaction");
            fail();
        } catch (DWLBaseException expected) {
            // missing in both places: a plain DWLBaseException naming the key
            assertFalse(expected instanceof DWLPropertyNotFoundException);
            assertTrue(expected.getMessage().contains("noSuchTransaction"));
        }
    }

    @Test
    public void missingTargetMethodCarriesItsErrorInStatusAndResponse() throws Exception {
        // A real method with a control passes without an exception.
        proxy.checkTargetMethod(Object.class.getMethod("toString"), new DWLControl());
        try {
            // A null method and a null control are refused with a BusinessProxyException that
            // wraps a DWLBaseException.
            proxy.checkTargetMethod(null, null);
            fail();
        } catch (BusinessProxyException expected) {
            DWLBaseException cause = (DWLBaseException) expected.getCause();
            assertEquals(9L, cause.getStatus().getStatus());
            DWLError error = (DWLError) cause.getStatus().getDwlErrorGroup().elementAt(0);
            assertEquals(108L, error.getComponentType());
            assertEquals("READERR", error.getErrorType());
            assertEquals(4932L, error.getReasonCode());
            // The cause's response holds the very same status object, so a caller reading either
            // one sees the same error.
            assertSame(cause.getStatus(), ((DWLResponse) cause.getCauseObject()).getStatus());
        }
    }
}
