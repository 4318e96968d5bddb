/*
 * Calls the transaction audit log administration component directly against the prepared database.
 * It checks the results both through the component and by reading the code tables with plain SQL.
 * The business transaction tests switch TX_LOG_IND on types 1 and 2 and expect the name-only form
 * to have its type filled in. The rejection test expects a DWLUpdateException whose message names
 * the reason. The internal transaction test switches two links of business transaction 1, reads
 * them back from BUSINTERNALTXN, then resets the component's static map for that business
 * transaction before reading the indicators again.
 */
package com.dalmeto.base.tail.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalmeto.base.db.DBProperties;
import com.dalmeto.base.db.Query;
import com.dalmeto.base.db.SQLInput;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.webservices.Main;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The transaction audit log administration: no request of the program reaches it except the cache
 * reset the transaction metadata updates make, so it is called directly, on the seeded business
 * transactions 1 and 2 and their internal transactions 9001 to 9003.
 */
public class TAILAdminServicesComponentTest {

    @BeforeClass
    public static void prepare() throws Exception {
        // Runs once for the whole class, so all three tests share one database and any update one
        // of them makes is visible to the others.
        Main.prepareDatabase();
    }

    @Test
    public void switchesTheBusinessTransactionIndicatorsByTypeOrByName() throws Exception {
        TAILAdminServicesComponent tail = new TAILAdminServicesComponent();
        // Type 1 is the seeded addErrorReason; the object read back is changed and then sent to
        // the update as it is.
        TAILBusinessTxnBObj first = tail.getBusExternalTxnOnlyByBusTxnType(new Long(1));
        assertEquals("addErrorReason", first.getBusinessTxnValue());
        first.setTransactionLogIndicator("Y");
        tail.updateBusExternalTxnIndicator(first);

        // by its name alone: the type is looked up and set on the object
        TAILBusinessTxnBObj second = new TAILBusinessTxnBObj();
        second.setBusinessTxnValue("getErrorReason");
        second.setTransactionLogIndicator("Y");
        tail.updateBusExternalTxnIndicator(second);
        assertEquals("2", second.getBusinessTxnType());

        // Read straight from the table with SQL, so the check sees what was stored and not a value
        // the component might hold in memory.
        assertEquals("Y", read("SELECT TX_LOG_IND FROM CDBUSINESSTXTP WHERE BUSINESS_TX_TP_CD = ?", 1));
        assertEquals("Y", read("SELECT TX_LOG_IND FROM CDBUSINESSTXTP WHERE BUSINESS_TX_TP_CD = ?", 2));
        // Only membership of types 1 and 2 is checked, not the size, so other seeded types do not
        // break the test.
        List codes = new ArrayList();
        Vector all = tail.getAllBusExternalTxns();
        for (int i = 0; i < all.size(); i++) {
            codes.add(((TAILBusinessTxnBObj) all.elementAt(i)).getBusinessTxnType());
        }
        assertTrue(codes.contains("1") && codes.contains("2"));
        assertEquals("getErrorReason", tail.getBusExternalTxnOnlyByBusTxnName("getErrorReason").getBusinessTxnValue());
        // An unknown type gives null rather than an exception.
        assertNull(tail.getBusExternalTxnOnlyByBusTxnType(new Long(99999)));
    }

    @Test
    public void rejectsABadIndicatorAnUnknownTypeAndATypeWithAnotherName() throws Exception {
        TAILAdminServicesComponent tail = new TAILAdminServicesComponent();
        // The indicator must be Y or N, and null is rejected too. The type must exist in the code
        // table whether it is given by number or by name. A type given together with a name must
        // belong to that name, which type 1 with getErrorReason does not.
        assertRejected(tail, "1", null, "X", "must be Y or N");
        assertRejected(tail, "1", null, null, "must be Y or N");
        assertRejected(tail, "99999", null, "Y", "is not in the code table");
        assertRejected(tail, null, "noSuchTransaction", "N", "is not in the code table");
        assertRejected(tail, "1", "getErrorReason", "N", "do not match");
    }

    @Test
    public void switchesTheInternalTransactionIndicatorsAndReadsThemBackAfterTheCacheReset() throws Exception {
        TAILAdminServicesComponent tail = new TAILAdminServicesComponent();
        // The arguments are the business type, then the internal type; 501 and 502 are linked to
        // business type 1 as records 9001 and 9002.
        TAILBusInternalTxnBObj add = tail.getBusInternalTxn("1", "501");
        TAILBusInternalTxnBObj get = tail.getBusInternalTxn("1", "502");
        assertEquals("9001", add.getBusInternalTxnIdPK());
        assertEquals("addErrorReason_COMPONENT", add.getInternalTxnValue());
        assertEquals("9002", get.getBusInternalTxnIdPK());
        add.setInternalTransactionLogInd("Y");
        get.setInternalTransactionLogInd("Y");
        tail.updateBusInternalTxnIndicator(add);
        tail.updateBusInternalTxnIndicator(get);
        assertEquals("Y", read("SELECT INT_TX_LOG_IND FROM BUSINTERNALTXN WHERE BUS_INTERN_TXN_ID = ?", 9001));
        assertEquals("Y", read("SELECT INT_TX_LOG_IND FROM BUSINTERNALTXN WHERE BUS_INTERN_TXN_ID = ?", 9002));

        // the other business transaction's link to 502 is its own record
        assertEquals("9003", tail.getBusInternalTxn("2", "502").getBusInternalTxnIdPK());
        // Record 9003 keeps N, because only records 9001 and 9002 were updated.
        assertEquals("N", tail.getBusInternalTxn("2", "502").getInternalTransactionLogInd());
        // A pair with no link, or with an unknown business type, gives null.
        assertNull(tail.getBusInternalTxn("2", "501"));
        assertNull(tail.getBusInternalTxn("99999", "501"));

        // This call is static, so it clears the component's map for business type 1 for every
        // instance; the reads after it expect the updated Y values.
        TAILAdminServicesComponent.resetBusInternalBusTxMap("1");
        assertEquals("Y", tail.getBusInternalTxn("1", "501").getInternalTransactionLogInd());
        assertEquals("Y", tail.getBusInternalTxn("1", "502").getInternalTransactionLogInd());
        // Internal types and names convert both ways: getErrorReason_COMPONENT is 502, and 501 is
        // addErrorReason_COMPONENT.
        assertEquals(new Long(502), tail.getInternalTxnTypeByInternalTxnName("getErrorReason_COMPONENT"));
        assertEquals("addErrorReason_COMPONENT", tail.getInternalTxnNameByInternalTxnType(new Long(501)));
    }

    /**
     * Builds an object from the given type, name and indicator and expects its update to throw a
     * DWLUpdateException whose message contains the given text. The fail call sits inside the try,
     * but it throws an AssertionError that the catch does not take, so an accepted update still
     * fails the test.
     */
    private static void assertRejected(TAILAdminServicesComponent tail, String type, String name, String indicator,
            String message) throws Exception {
        TAILBusinessTxnBObj txn = new TAILBusinessTxnBObj();
        txn.setBusinessTxnType(type);
        txn.setBusinessTxnValue(name);
        txn.setTransactionLogIndicator(indicator);
        try {
            tail.updateBusExternalTxnIndicator(txn);
            fail("accepted " + type + "/" + name + "/" + indicator);
        } catch (DWLUpdateException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }

    /**
     * Opens a query on its own connection, binds the key as a Long to the first parameter, and
     * returns the first column of the first row, or null when there is no row. The finally closes
     * the connection even when the query throws.
     */
    private static String read(String sql, long key) throws Exception {
        Query query = new Query(new DBProperties());
        try {
            ResultSet rs = query.executeQuery(sql, new SQLInput[] {new SQLInput(1, new Long(key))});
            return rs.next() ? rs.getString(1) : null;
        } finally {
            query.closeConnection();
        }
    }
}
