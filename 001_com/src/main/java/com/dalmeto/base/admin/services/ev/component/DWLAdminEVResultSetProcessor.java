package com.dalmeto.base.admin.services.ev.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLControl;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads the group and element validation rows of the "get all" inquiries into business objects that
 * carry the request's control.
 */
public class DWLAdminEVResultSetProcessor {

    public static Vector getDWLVGroupValBObj(ResultSet rs, DWLControl control) throws Exception {
        return withControl(new DWLVGroupValidationResultSetProcessor().getObjectFromResultSet(rs), control);
    }

    public static Vector getDWLVElementValBObj(ResultSet rs, DWLControl control) throws Exception {
        return withControl(new DWLVElementValidationResultSetProcessor().getObjectFromResultSet(rs), control);
    }

    private static Vector withControl(Vector vec, DWLControl control) {
        for (int i = 0; i < vec.size(); i++) {
            ((DWLCommon) vec.elementAt(i)).setControl(control);
        }
        return vec;
    }
}
