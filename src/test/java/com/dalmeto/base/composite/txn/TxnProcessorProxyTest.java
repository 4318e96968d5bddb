package com.dalmeto.base.composite.txn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.admin.xml.DWLAdminTransactionInquiry;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.DWLTransactionSearch;
import com.dalmeto.base.requestHandler.composite.DWLRequestBObj;

import java.util.Vector;

import org.junit.Test;

/** The business proxy of a transaction: by application and type, then by transaction class, then the default. */
public class TxnProcessorProxyTest {

    private static String proxyOf(DWLTransaction txn) throws Exception {
        return new TxnProcessor(new DWLRequestBObj(txn)).retrieveProxyName(txn);
    }

    @Test
    public void proxyFallsBackFromApplicationKeyToTransactionClass() throws Exception {
        DWLControl control = new DWLControl();
        control.setApplicationName("DWLAdminService");
        Vector args = new Vector();
        args.add("4928");
        assertEquals("com.dalmeto.base.admin.xml.DWLAdminTxnBP",
                proxyOf(new DWLAdminTransactionInquiry("getErrorReason", args, control)));
        // a transaction class no key names, and no default proxy: none
        assertNull(proxyOf(new DWLTransactionSearch("searchSomething", null, control)));
    }
}
