package com.dalmeto.base.db;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.h2.api.Trigger;

/**
 * The database's history trigger (db/schema.sql names it, AFTER INSERT, UPDATE, DELETE, FOR EACH
 * ROW, on each table that has a history table): keeps in H_&lt;table&gt; (cut to 18 characters) an
 * image of the row at each change, so that the as-of inquiries find the image in force at their
 * time ({@code ? BETWEEN LAST_UPDATE_DT AND H_END_DT OR (? >= LAST_UPDATE_DT AND H_END_DT IS NULL)}).
 * <p>
 * An image holds the row's values; its H_ key columns hold the row's key; H_ACTION_CODE is I, U or
 * D; H_CREATED_BY the row's LAST_UPDATE_USER (the database user where there is none); H_CREATE_DT
 * the time of the change: the row's LAST_UPDATE_DT, or now where the row has none and for a delete.
 * An update or a delete ends the open image of the row one microsecond before that time. The image
 * of a delete carries the delete's time as LAST_UPDATE_DT and H_END_DT: read as of any later time,
 * the row is gone.
 */
public class HistoryTrigger implements Trigger {

	private static final int ACTION = -1, CREATED_BY = -2, TIME = -3, END = -4;

	private String insert;
	private String end;
	/** For each column of the history table: the index of its value in the row, or one of the codes above. */
	private int[] sources;
	/** The indexes in the row of the key columns. */
	private int[] keys;
	private int lastUpdateDt = -1;
	private int lastUpdateUser = -1;
	private int createdBySize = 20;

	public void init(Connection conn, String schema, String trigger, String table, boolean before, int type)
			throws SQLException {
		DatabaseMetaData meta = conn.getMetaData();
		List columns = columns(meta, schema, table, null);
		lastUpdateDt = columns.indexOf("LAST_UPDATE_DT");
		lastUpdateUser = columns.indexOf("LAST_UPDATE_USER");
		List key = new ArrayList();
		ResultSet rs = meta.getPrimaryKeys(null, schema, table);
		while (rs.next()) {
			key.add(rs.getString("COLUMN_NAME"));
		}
		rs.close();
		if (key.isEmpty()) {
			throw new SQLException("The history trigger " + trigger + " needs a primary key on " + table);
		}
		String history = ("H_" + table).length() > 18 ? ("H_" + table).substring(0, 18) : "H_" + table;
		List sizes = new ArrayList();
		List historyColumns = columns(meta, schema, history, sizes);
		if (historyColumns.isEmpty()) {
			throw new SQLException("The history trigger " + trigger + " finds no table " + history);
		}
		sources = new int[historyColumns.size()];
		StringBuffer names = new StringBuffer();
		StringBuffer marks = new StringBuffer();
		for (int i = 0; i < sources.length; i++) {
			String column = (String) historyColumns.get(i);
			sources[i] = source(column, columns, key, table);
			if (sources[i] == CREATED_BY) {
				createdBySize = ((Integer) sizes.get(i)).intValue();
			}
			names.append(i == 0 ? "" : ", ").append(column);
			marks.append(i == 0 ? "?" : ", ?");
		}
		insert = "INSERT INTO " + history + " (" + names + ") VALUES (" + marks + ")";
		keys = new int[key.size()];
		StringBuffer where = new StringBuffer();
		for (int i = 0; i < keys.length; i++) {
			keys[i] = columns.indexOf(key.get(i));
			where.append(key.get(i)).append(" = ? AND ");
		}
		end = "UPDATE " + history + " SET H_END_DT = ? WHERE " + where + "H_END_DT IS NULL";
	}

	/** Where the value of a history column comes from. */
	private static int source(String column, List columns, List key, String table) throws SQLException {
		if (column.equals("H_ACTION_CODE")) return ACTION;
		if (column.equals("H_CREATED_BY")) return CREATED_BY;
		if (column.equals("H_CREATE_DT")) return TIME;
		if (column.equals("H_END_DT")) return END;
		if (column.equals("LAST_UPDATE_DT")) return TIME;
		if (columns.contains(column)) return columns.indexOf(column);
		// an H_ key column: H_ and the key column's name, cut as the table's name is
		for (int k = 0; column.startsWith("H_") && k < key.size(); k++) {
			if (((String) key.get(k)).startsWith(column.substring(2))) {
				return columns.indexOf(key.get(k));
			}
		}
		throw new SQLException("The history column " + column + " has no column in " + table);
	}

	private static List columns(DatabaseMetaData meta, String schema, String table, List sizes) throws SQLException {
		List names = new ArrayList();
		ResultSet rs = meta.getColumns(null, schema, table, null);
		while (rs.next()) {
			names.add(rs.getString("COLUMN_NAME"));
			if (sizes != null) sizes.add(Integer.valueOf(rs.getInt("COLUMN_SIZE")));
		}
		rs.close();
		return names;
	}

	public void fire(Connection conn, Object[] oldRow, Object[] newRow) throws SQLException {
		Timestamp now = new Timestamp(System.currentTimeMillis());
		Object[] row = newRow != null ? newRow : oldRow;
		Timestamp at = newRow != null && lastUpdateDt >= 0 ? time(newRow[lastUpdateDt]) : null;
		if (at == null) at = now;
		if (oldRow != null) {
			PreparedStatement ps = conn.prepareStatement(end);
			try {
				ps.setTimestamp(1, Timestamp.valueOf(at.toLocalDateTime().minusNanos(1000)));
				for (int i = 0; i < keys.length; i++) {
					ps.setObject(i + 2, oldRow[keys[i]]);
				}
				ps.executeUpdate();
			} finally {
				ps.close();
			}
		}
		String user = lastUpdateUser >= 0 ? (String) row[lastUpdateUser] : null;
		if (user == null) user = conn.getMetaData().getUserName();
		if (user.length() > createdBySize) user = user.substring(0, createdBySize);
		PreparedStatement ps = conn.prepareStatement(insert);
		try {
			for (int i = 0; i < sources.length; i++) {
				Object value;
				switch (sources[i]) {
				case ACTION: value = oldRow == null ? "I" : newRow == null ? "D" : "U"; break;
				case CREATED_BY: value = user; break;
				case TIME: value = at; break;
				case END: value = newRow == null ? at : null; break;
				default: value = row[sources[i]];
				}
				ps.setObject(i + 1, value);
			}
			ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	private static Timestamp time(Object value) {
		return value instanceof LocalDateTime ? Timestamp.valueOf((LocalDateTime) value) : (Timestamp) value;
	}

	public void close() {
	}

	public void remove() {
	}
}
