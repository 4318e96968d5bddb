/*
 * Turns a product-type query result into a vector of DWLProductBObj, one per row, in cursor order.
 * For each row it first fills a ProdTypeBObj from the base columns, then has the superclass create
 * the DWLProductBObj and attaches the ProdTypeBObj to it. When the query's first column is
 * H_PROD_TP_CD, the row is a history row, and the history fields are also copied onto the business
 * object.
 */
package com.dalmeto.base.admin.services.product.component;

import com.dalmeto.base.admin.common.DWLAdminResultSetProcessor;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.ibm.mdm.domains.codetype.obj.ProdTypeBObj;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Vector;

public class DWLProductResultSetProcessor extends DWLAdminResultSetProcessor {

    public static final String copyright = "Licensed Materials -- Property of Acme\n" +
            "(c) Copyright Acme Corp. 2007, 2014\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

   /**
    * This is a generic method to convert a ResultSet into a list of
    * Product objects.
    *
    * @param rs java.sql.ResutSet
    * @return v Vector List of product records
    */
    @Override
    public Vector getObjectFromResultSet(ResultSet rs) throws Exception {
        Vector v = new Vector();
        ProdTypeBObj eObj = null;
        Long lProdTpCd=null;
        Long lLangTpCd=null;

        while (rs.next()) {
            eObj = new ProdTypeBObj();
            // ResultSet.getLong returns 0 for SQL NULL, so a null PROD_TP_CD reaches tp_cd as "0",
            // not null; LANG_TP_CD behaves the same way.
            lProdTpCd = new Long (rs.getLong("PROD_TP_CD"));
            eObj.settp_cd(String.valueOf(lProdTpCd));
            lLangTpCd = new Long (rs.getLong("LANG_TP_CD"));
            eObj.setlang_tp_cd(String.valueOf(lLangTpCd));
            eObj.setname(rs.getString("NAME"));
            String description = rs.getString("DESCRIPTION");

            // wasNull reports on the column read last, so this check must come straight after the
            // DESCRIPTION read, before any other column is read.
            if (rs.wasNull()) {
                eObj.setdescription(null);
            }
            else {
                eObj.setdescription(description);
            }
            Timestamp expiryDt = rs.getTimestamp("EXPIRY_DT");
            if (rs.wasNull()) {
                expiryDt = null;
            }

            eObj.setexpiry_dt(DWLFunctionUtils.getStringFromTimestamp(expiryDt));
            String prodSource = rs.getString("PROD_SOURCE");

            if (rs.wasNull()) {
                prodSource = null;
            }
            eObj.setprod_source(prodSource);
            eObj.setlast_update_dt(DWLFunctionUtils.getStringFromTimestamp(rs.getTimestamp("LAST_UPDATE_DT")));
         
            // The superclass builds the instance from the class given here, so the cast holds only
            // while DWLProductBObj.class is the class passed in.
            DWLProductBObj bObjExt = (DWLProductBObj) super.createBObj(DWLProductBObj.class);
            bObjExt.setProdTypeBObj(eObj);

            // history rows carry the history columns first
            if (rs.getMetaData().getColumnName(1).equalsIgnoreCase("H_PROD_TP_CD"))
            {
                // These history codes also go through getLong, so a null H_LANG_TP_CD or
                // H_PROD_TP_CD becomes "0".
                bObjExt.setHistLanguageType(String.valueOf(new Long (rs.getLong("H_LANG_TP_CD"))));
                bObjExt.setHistProductTypeCode(String.valueOf(new Long (rs.getLong("H_PROD_TP_CD"))));
                bObjExt.setProductHistActionCode(rs.getString("h_action_code"));
                bObjExt.setProductHistCreatedBy(rs.getString("h_created_by"));
                bObjExt.setProductHistCreateDate(DWLFunctionUtils.getStringFromTimestamp(rs.getTimestamp("h_create_dt")));
                bObjExt.setProductHistEndDate(DWLFunctionUtils.getStringFromTimestamp(rs.getTimestamp("h_end_dt")));
            }

            // An empty result set skips the loop and returns an empty vector, not null.
            v.add(bObjExt);
        }
        return v;
    }
}
