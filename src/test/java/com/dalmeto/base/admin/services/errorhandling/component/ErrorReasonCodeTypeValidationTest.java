/*
 * Calls validateAdd directly on DWLErrorReasonBObj objects and checks two things: the reason codes
 * in the returned status, and the fields the validation fills in. addTestRows prepares the
 * database through Main and inserts an expired component type 90001 and a severity row in language
 * 90200. It then clears the two code type caches so that validation sees the new rows. Each test
 * builds an object with reason, which sets only the requester language, and collects the codes
 * with reasonCodes.
 */
package com.dalmeto.base.admin.services.errorhandling.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.webservices.Main;
import com.ibm.mdm.common.codetype.cache.CacheClassFactory;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The code type checks of an error reason (component, error type, severity) through the shared
 * code type helper: codes and values fill each other, expired codes and mismatched pairs are
 * rejected, and the requester's language picks the rows.
 */
public class ErrorReasonCodeTypeValidationTest {

    /**
     * The only language given to the severity row inserted in addTestRows, so lookups in it see
     * that row and none of the language 100 names.
     */
    private static final String TEST_LANG = "90200";

    @BeforeClass
    public static void addTestRows() throws Exception {
        Main.prepareDatabase();
        QueryConnection conn = DataManager.getInstance().getQueryConnection();
        try {
            // Deleting first lets the insert run again on a database that already holds the row,
            // without a duplicate key.
            conn.update("DELETE FROM COMPONENTTYPE WHERE COMPONENT_TYPE_ID = 90001", null);
            // The expiry date lies in the past, so the row exists but counts as expired.
            conn.update("INSERT INTO COMPONENTTYPE (COMPONENT_TYPE_ID, COMPON_TYPE_VALUE, EXPIRY_DT, LAST_UPDATE_DT) "
                    + "VALUES (90001, 'ExpiredTestComponent', TIMESTAMP '2001-01-01 00:00:00', CURRENT_TIMESTAMP)", null);
            // Clears every severity row of the test language, so exactly one row, code 9, exists
            // for it after the insert.
            conn.update("DELETE FROM CDERRSEVERITYTP WHERE LANG_TP_CD = ?", new Object[] {TEST_LANG});
            conn.update("INSERT INTO CDERRSEVERITYTP (ERR_SEVERITY_TP_CD, LANG_TP_CD, NAME, LAST_UPDATE_DT) "
                    + "VALUES (9, ?, 'Fehler', CURRENT_TIMESTAMP)", new Object[] {TEST_LANG});
        } finally {
            // Closing in finally releases the connection even when an insert fails.
            conn.close();
        }
        // rows added behind the helper's back: drop what it has cached
        CacheClassFactory.instantiateCodeTypeCacheManager().invalidateCache("componenttype");
        CacheClassFactory.instantiateCodeTypeCacheManager().invalidateCache("cderrseveritytp");
    }

    /**
     * Only the requester language is set on the control; the code type lookups use it to choose
     * rows.
     */
    private static DWLErrorReasonBObj reason(String langId) {
        DWLErrorReasonBObj bObj = new DWLErrorReasonBObj();
        DWLControl control = new DWLControl();
        control.setRequesterLanguage(langId);
        bObj.setControl(control);
        return bObj;
    }

    private static Vector reasonCodes(DWLErrorReasonBObj bObj) throws Exception {
        // The returned status holds the errors. Their reason codes are collected as they come, as
        // Long values, which is why the tests look them up with Long.valueOf.
        DWLStatus status = bObj.validateAdd(1, new DWLStatus());
        Vector codes = new Vector();
        for (int i = 0; i < status.getDwlErrorGroup().size(); i++) {
            codes.add(((DWLError) status.getDwlErrorGroup().get(i)).getReasonCode());
        }
        return codes;
    }

    @Test
    public void codeAndValueFillEachOther() throws Exception {
        // Codes alone, in language 100: validation writes the matching values into the object and
        // raises none of the lookup reasons.
        DWLErrorReasonBObj byCode = reason("100");
        byCode.setComponentType("1076");
        byCode.setErrorType("FVERR");
        byCode.setErrorSeverityType("9");
        Vector codes = reasonCodes(byCode);
        assertEquals("DWLErrorHandlingComponent", byCode.getComponentValue());
        assertEquals("Error", byCode.getErrorSeverityValue());
        assertFalse(codes.contains(Long.valueOf(13503)));
        assertFalse(codes.contains(Long.valueOf(13504)));
        assertFalse(codes.contains(Long.valueOf(13506)));

        // Values alone: validation fills in code 4 for the component and code 1 for the severity.
        DWLErrorReasonBObj byValue = reason("100");
        byValue.setComponentValue("CodeTypeComponent");
        byValue.setErrorSeverityValue("Warning");
        codes = reasonCodes(byValue);
        assertEquals("4", byValue.getComponentType());
        assertEquals("1", byValue.getErrorSeverityType());
        assertFalse(codes.contains(Long.valueOf(13503)));
        assertFalse(codes.contains(Long.valueOf(13506)));
    }

    @Test
    public void expiredUnknownAndMismatchedCodesAreRejected() throws Exception {
        // An expired component code, an unknown error type and an unknown severity value each
        // raise their own reason.
        DWLErrorReasonBObj expired = reason("100");
        expired.setComponentType("90001"); // in the table, but expired
        expired.setErrorType("NOSUCHERR");
        expired.setErrorSeverityValue("NoSuchSeverity");
        Vector codes = reasonCodes(expired);
        assertTrue(codes.contains(Long.valueOf(13503)));
        assertTrue(codes.contains(Long.valueOf(13504)));
        assertTrue(codes.contains(Long.valueOf(13506)));
        // The expired code is not resolved, so no component value is filled in.
        assertEquals(null, expired.getComponentValue());

        // Each pair holds a code and the value of another code, which raises 13516 for the
        // component and 13518 for the severity.
        DWLErrorReasonBObj mismatched = reason("100");
        mismatched.setComponentType("1076");
        mismatched.setComponentValue("CodeTypeComponent"); // the value of code 4
        mismatched.setErrorSeverityType("9");
        mismatched.setErrorSeverityValue("Warning"); // the value of code 1
        codes = reasonCodes(mismatched);
        assertTrue(codes.contains(Long.valueOf(13516)));
        assertTrue(codes.contains(Long.valueOf(13518)));
    }

    @Test
    public void requesterLanguageChoosesTheRows() throws Exception {
        // Severity 9 in language 90200 resolves to the row inserted in addTestRows.
        DWLErrorReasonBObj other = reason(TEST_LANG);
        other.setErrorSeverityType("9");
        reasonCodes(other);
        assertEquals("Fehler", other.getErrorSeverityValue());

        // the English name is no value in the other language; a row of it is found only in English
        DWLErrorReasonBObj wrongLanguage = reason(TEST_LANG);
        wrongLanguage.setErrorSeverityValue("Warning");
        assertTrue(reasonCodes(wrongLanguage).contains(Long.valueOf(13506)));
        // the error type has no rows in the other language at all
        DWLErrorReasonBObj noRows = reason(TEST_LANG);
        noRows.setErrorType("FVERR");
        assertTrue(reasonCodes(noRows).contains(Long.valueOf(13504)));
    }
}
