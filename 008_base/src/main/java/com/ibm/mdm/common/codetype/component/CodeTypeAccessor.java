/*
 * Turns code type metadata into SQL for one code table and runs it on a query connection from the
 * DataManager. Reads select every metadata column, add one bound equality condition per template
 * column value, and apply the ACTIVE or INACTIVE filter in Java after reading. The helper calls
 * getCodeTypeRecords both for direct lookups and to load a whole code type into the cache. Inserts
 * and updates share write, which turns a duplicate key, any other failure, or a write that changed
 * no row into a DWLBaseException.
 */
package com.ibm.mdm.common.codetype.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.Query;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLDuplicateKeyException;
import com.dalmeto.base.exception.DWLInsertException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.ibm.mdm.common.codetype.obj.CodeTypeAdminBObj;
import com.ibm.mdm.common.codetype.obj.CodeTypeBObj;
import com.ibm.mdm.common.codetype.obj.CodeTypeEObj;
import com.ibm.mdm.common.codetype.obj.CodeTypeMetadataBaseBObj;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Reads and writes the rows of code tables, with SQL built from the code type metadata.
 */
public class CodeTypeAccessor {

    /**
     * Component code passed with every error raised here; the helper raises its read error with
     * the same literal.
     */
    private static final String COMPONENT = "4";

    /**
     * @param template the code type to read and the column values the rows must have
     * @param filter ACTIVE, INACTIVE or ALL (null is ALL), applied to the expiry date
     * @return the matching rows, ordered by code
     */
    public List<CodeTypeBObj> getCodeTypeRecords(CodeTypeEObj template, String filter, DWLControl control)
            throws DWLBaseException {
        CodeTypeMetadataBaseBObj metadata = template.getCodeTypeMetadataBaseBObj();
        String[] columns = metadata.getColumnNames();
        StringBuffer sql = new StringBuffer("SELECT ");
        for (int i = 0; i < columns.length; i++) {
            // Example: columns A, B, C give "SELECT A, B, C"; the empty separator on the first
            // pass keeps a leading comma out.
            sql.append(i == 0 ? "" : ", ").append(columns[i]);
        }
        sql.append(" FROM ").append(metadata.getTableName());
        Vector params = new Vector();
        String separator = " WHERE ";
        // Each template column value adds one bound condition, the first after WHERE and the rest
        // after AND, so a template with no values reads the whole table. Example: values {B=100}
        // give " WHERE B = ?" with parameters [100].
        for (Iterator it = template.getColumnValues().entrySet().iterator(); it.hasNext();) {
            Map.Entry condition = (Map.Entry) it.next();
            sql.append(separator).append(condition.getKey()).append(" = ?");
            params.add(condition.getValue());
            separator = " AND ";
        }
        // Rows come back in code order, so the first-row lookups here and in the helper take the
        // first code in database order.
        sql.append(" ORDER BY ").append(metadata.getCodeColumnName());

        Vector<CodeTypeBObj> result = new Vector<CodeTypeBObj>();
        QueryConnection conn = null;
        try {
            conn = DataManager.getInstance().getQueryConnection();
            ResultSet rs = conn.queryResults(sql.toString(), params.toArray());
            // One timestamp is used for the whole read, so the filter judges every row against the
            // same instant.
            Timestamp now = new Timestamp(System.currentTimeMillis());
            while (rs.next()) {
                CodeTypeBObj bObj = CodeTypeFactory.instantiateCodeTypeBObj(metadata.getCodeTypeName());
                for (int i = 0; i < columns.length; i++) {
                    // JDBC columns count from 1 and follow the select list, so result column i + 1
                    // holds metadata column i.
                    bObj.getCodeTypeEObj().setColumnValue(columns[i], rs.getString(i + 1));
                }
                if (CodeTypeCollection.accepts(filter, bObj, now)) {
                    bObj.setControl(control);
                    result.add(bObj);
                }
            }
        } catch (Exception e) {
            // Any failure becomes a read error naming the code type, including SQL errors and a
            // business object class that cannot be created.
            DWLExceptionUtils.throwDWLBaseException(e, new DWLReadException(e.getMessage()), new DWLStatus(), 9L,
                    COMPONENT, "READERR", "2", control, new String[] {metadata.getCodeTypeName()},
                    DWLClassFactory.getErrorHandler());
        } finally {
            close(conn);
        }
        return result;
    }

    /**
     * @return the first row matching the template, whether expired or not, or null
     */
    public CodeTypeBObj getCodeTypeRecord(CodeTypeEObj template, DWLControl control) throws DWLBaseException {
        // Reads with the ALL filter, so expired rows count; when several rows match, the first in
        // code order wins.
        List<CodeTypeBObj> records = getCodeTypeRecords(template, "ALL", control);
        return records.isEmpty() ? null : records.get(0);
    }

    /** Inserts the row of the business object: every column that holds a value. */
    public void addCodeType(CodeTypeAdminBObj codeType) throws DWLBaseException {
        CodeTypeEObj eObj = codeType.getCodeTypeEObj();
        StringBuffer sql = new StringBuffer("INSERT INTO ").append(eObj.getCodeTypeMetadataBaseBObj().getTableName());
        StringBuffer marks = new StringBuffer();
        Vector params = new Vector();
        for (Iterator it = eObj.getColumnValues().entrySet().iterator(); it.hasNext();) {
            Map.Entry column = (Map.Entry) it.next();
            // The parameter list doubles as the first-column test: while it is empty, no column
            // has been written yet. Example: values {A=1, B=x}, in the order the map yields them,
            // give "INSERT INTO T (A, B) VALUES (?, ?)".
            sql.append(params.isEmpty() ? " (" : ", ").append(column.getKey());
            marks.append(params.isEmpty() ? "?" : ", ?");
            params.add(column.getValue());
        }
        sql.append(") VALUES (").append(marks).append(")");
        write(sql.toString(), params, codeType, new DWLInsertException(), "INSERR", "13600");
    }

    /**
     * Updates the row of the business object, found by its code (and language for a code table
     * with languages), to the values it holds.
     */
    public void updateCodeType(CodeTypeAdminBObj codeType) throws DWLBaseException {
        CodeTypeEObj eObj = codeType.getCodeTypeEObj();
        CodeTypeMetadataBaseBObj metadata = eObj.getCodeTypeMetadataBaseBObj();
        String[] columns = metadata.getColumnNames();
        StringBuffer sql = new StringBuffer("UPDATE ").append(metadata.getTableName()).append(" SET ");
        Vector params = new Vector();
        for (int i = 0; i < columns.length; i++) {
            sql.append(i == 0 ? "" : ", ").append(columns[i]).append(" = ?");
            params.add(eObj.getColumnValue(columns[i]));
        }
        // Every metadata column is set, the code column included. Example: columns A (the code)
        // and B give "UPDATE T SET A = ?, B = ? WHERE A = ?" with parameters [a, b, a].
        sql.append(" WHERE ").append(metadata.getCodeColumnName()).append(" = ?");
        params.add(eObj.getColumnValue(metadata.getCodeColumnName()));
        // Tables with languages hold one row per code and language, so this condition limits the
        // update to the row in the object's language.
        if (metadata.isNLS()) {
            sql.append(" AND ").append(metadata.getLanguageColumnName()).append(" = ?");
            params.add(eObj.getColumnValue(metadata.getLanguageColumnName()));
        }
        write(sql.toString(), params, codeType, new DWLUpdateException(), "UPDERR", "13604");
    }

    /**
     * Runs one INSERT or UPDATE and reports failure through the status and control of the business
     * object; failure, errorType and reasonCode are defaults that a duplicate key replaces.
     */
    private void write(String sql, Vector params, CodeTypeAdminBObj codeType, DWLBaseException failure,
            String errorType, String reasonCode) throws DWLBaseException {
        QueryConnection conn = null;
        int rows = 0;
        Exception cause = null;
        try {
            conn = DataManager.getInstance().getQueryConnection();
            rows = conn.update(sql, params.toArray());
        } catch (SQLException e) {
            // Either test marks a duplicate key and swaps in a duplicate key exception with its
            // own error type and reason code; other SQL errors keep the caller's.
            if (Query.isDuplicateKeyException(e) || "23505".equals(e.getSQLState())) {
                failure = new DWLDuplicateKeyException(e.getMessage());
                errorType = "DKERR";
                reasonCode = "12";
            }
            cause = e;
        } catch (Exception e) {
            cause = e;
        } finally {
            close(conn);
        }
        // A write that changed no row also fails, with a null cause; for an update, this means no
        // row had that code, and language where one applies.
        if (cause != null || rows == 0) {
            DWLExceptionUtils.throwDWLBaseException(cause, failure, codeType.getStatus(), 9L, COMPONENT, errorType,
                    reasonCode, codeType.getControl(),
                    new String[] {codeType.getCodeTypeEObj().getCodeTypeMetadataBaseBObj().getCodeTypeName()},
                    DWLClassFactory.getErrorHandler());
        }
    }

    /**
     * A close error is only logged, so it cannot hide the result or error of the statement;
     * closing in finally releases the connection before any error is raised.
     */
    private static void close(QueryConnection conn) {
        try {
            if (conn != null) {
                conn.close();
            }
        } catch (SQLException e) {
            DWLExceptionUtils.log(e);
        }
    }
}
