/*
 * Maps JDBC result sets from the rules of visibility tables onto business objects. Each public
 * method first asks isHistory whether the result set's columns include HIST_ID_PK. It then walks
 * the remaining rows in order, copies the named columns into a new object through its setters, and
 * passes the object to add with a prefix naming that object's history setters. Nullable numeric
 * columns go through getLong, so SQL NULL stays null instead of becoming 0. add sets the control
 * and, for history rows, calls the history setters by reflection before appending, so the returned
 * Vector follows row order.
 */
package com.dalmeto.base.admin.services.rov.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.admin.services.rov.obj.DWLAccessorEntitlementBObj;
import com.dalmeto.base.admin.services.rov.obj.DWLAssociatedAttributeBObj;
import com.dalmeto.base.admin.services.rov.obj.DWLAssociatedObjectBObj;
import com.dalmeto.base.admin.services.rov.obj.DWLConstraintParameterBObj;
import com.dalmeto.base.admin.services.rov.obj.DWLDataAssociationBObj;
import com.dalmeto.base.admin.services.rov.obj.DWLEntitlementBObj;
import com.dalmeto.base.admin.services.rov.obj.DWLEntitlementConstraintBObj;
import com.dalmeto.base.admin.services.rov.obj.DWLEntitlementDataBObj;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Turns the rows of the rules of visibility queries into business objects, one per row, each
 * carrying the caller's control. Rows of a history query (HIST_ID_PK and the H_ columns) also fill
 * the object's history elements.
 */
public class DWLAdminRSParserROV {

	/**
	 * Reads from the cursor's current position to the end and leaves the result set after its last
	 * row without closing it. No rows give an empty Vector, never null.
	 */
	public static Vector getDWLDataAssociationBObj(ResultSet rs, DWLControl control) throws Exception {
		Vector result = new Vector();
		// Checked once from the metadata before the loop, so every row of one result set is
		// treated the same way.
		boolean history = isHistory(rs);
		while (rs.next()) {
			DWLDataAssociationBObj bObj = new DWLDataAssociationBObj();
			// getLong keeps a NULL id as null, where rs.getLong alone would give 0.
			bObj.setDataAssociationId(getLong(rs, "DATA_ASSOC_ID"));
			bObj.setName(rs.getString("NAME"));
			bObj.setDescription(rs.getString("DESCRIPTION"));
			bObj.setLastUpdateDate(rs.getTimestamp("LAST_UPDATE_DT"));
			bObj.setExpiryDate(rs.getTimestamp("EXPIRY_DT"));
			// The prefix must match the setter names: "DataAssociation" leads add to
			// setDataAssociationHistActionCode and the four other history setters.
			add(result, bObj, rs, history, "DataAssociation", control);
		}
		return result;
	}

	/**
	 * Associated object rows carry both their own id and the DATA_ASSOC_ID of their data
	 * association, and either may come back null.
	 */
	public static Vector getDWLAssociatedObjectBObj(ResultSet rs, DWLControl control) throws Exception {
		Vector result = new Vector();
		boolean history = isHistory(rs);
		while (rs.next()) {
			DWLAssociatedObjectBObj bObj = new DWLAssociatedObjectBObj();
			bObj.setAssociatedObjectId(getLong(rs, "ASSOC_OBJ_ID"));
			bObj.setDataAssociationId(getLong(rs, "DATA_ASSOC_ID"));
			bObj.setApplication(rs.getString("APPLICATION"));
			bObj.setGroupName(rs.getString("GROUP_NAME"));
			bObj.setLastUpdateUser(rs.getString("LAST_UPDATE_USER"));
			bObj.setLastUpdateDate(rs.getTimestamp("LAST_UPDATE_DT"));
			bObj.setExpiryDate(rs.getTimestamp("EXPIRY_DT"));
			add(result, bObj, rs, history, "AssociatedObject", control);
		}
		return result;
	}

	/**
	 * Same row walk for associated attributes; INSTANCE_VALUE, GROUP_NAME and ELEMENT_NAME are
	 * copied as strings without checks.
	 */
	public static Vector getDWLAssociatedAttributeBObj(ResultSet rs, DWLControl control) throws Exception {
		Vector result = new Vector();
		boolean history = isHistory(rs);
		while (rs.next()) {
			DWLAssociatedAttributeBObj bObj = new DWLAssociatedAttributeBObj();
			bObj.setAssociatedAttributeId(getLong(rs, "ASSOC_ATTRIB_ID"));
			bObj.setAssociatedObjectId(getLong(rs, "ASSOC_OBJ_ID"));
			bObj.setInstanceValue(rs.getString("INSTANCE_VALUE"));
			bObj.setApplication(rs.getString("APPLICATION"));
			bObj.setGroupName(rs.getString("GROUP_NAME"));
			bObj.setElementName(rs.getString("ELEMENT_NAME"));
			bObj.setLastUpdateUser(rs.getString("LAST_UPDATE_USER"));
			bObj.setLastUpdateDate(rs.getTimestamp("LAST_UPDATE_DT"));
			bObj.setExpiryDate(rs.getTimestamp("EXPIRY_DT"));
			add(result, bObj, rs, history, "AssociatedAttribute", control);
		}
		return result;
	}

	/**
	 * Entitlement rows are read through START_DT and END_DT and have no EXPIRY_DT. Every column
	 * named in a mapping must be in the select list, since reading a missing label throws
	 * SQLException.
	 */
	public static Vector getDWLEntitlementBObj(ResultSet rs, DWLControl control) throws Exception {
		Vector result = new Vector();
		boolean history = isHistory(rs);
		while (rs.next()) {
			DWLEntitlementBObj bObj = new DWLEntitlementBObj();
			bObj.setEntitlementId(getLong(rs, "ENTITLEMENT_ID"));
			bObj.setRuleName(rs.getString("ENTITLE_RULE_NAME"));
			bObj.setRuleDescription(rs.getString("ENTITLE_RULE_DESC"));
			bObj.setStartDate(rs.getTimestamp("START_DT"));
			bObj.setEndDate(rs.getTimestamp("END_DT"));
			bObj.setLastUpdateUser(rs.getString("LAST_UPDATE_USER"));
			bObj.setLastUpdateDate(rs.getTimestamp("LAST_UPDATE_DT"));
			add(result, bObj, rs, history, "Entitlement", control);
		}
		return result;
	}

	public static Vector getDWLEntitlementDataBObj(ResultSet rs, DWLControl control) throws Exception {
		Vector result = new Vector();
		boolean history = isHistory(rs);
		while (rs.next()) {
			DWLEntitlementDataBObj bObj = new DWLEntitlementDataBObj();
			bObj.setEntitlementDataId(getLong(rs, "DATA_ACCESS_ID"));
			bObj.setEntitlementId(getLong(rs, "ENTITLEMENT_ID"));
			bObj.setAssociatedDataType(rs.getString("ASSOC_DATA_IND"));
			// ASSOC_DATA_KEY is read as a nullable number, while ASSOC_DATA_IND beside it stays a
			// string.
			bObj.setAssociatedDataKey(getLong(rs, "ASSOC_DATA_KEY"));
			bObj.setPermissionType(getLong(rs, "PERMISSION_TP_CD"));
			bObj.setDataActionType(getLong(rs, "DATA_ACTION_TP_CD"));
			bObj.setStartDate(rs.getTimestamp("START_DT"));
			bObj.setEndDate(rs.getTimestamp("END_DT"));
			bObj.setLastUpdateUser(rs.getString("LAST_UPDATE_USER"));
			bObj.setLastUpdateDate(rs.getTimestamp("LAST_UPDATE_DT"));
			add(result, bObj, rs, history, "EntitlementData", control);
		}
		return result;
	}

	/**
	 * The widest mapping here: constraint rows carry seventeen columns, and the operator, operand,
	 * fail action, extension set and constraint type codes are all nullable through getLong.
	 */
	public static Vector getDWLEntitlementConstraintBObj(ResultSet rs, DWLControl control) throws Exception {
		Vector result = new Vector();
		boolean history = isHistory(rs);
		while (rs.next()) {
			DWLEntitlementConstraintBObj bObj = new DWLEntitlementConstraintBObj();
			bObj.setConstraintId(getLong(rs, "ENTITLE_CONSTR_ID"));
			bObj.setEntitlementId(getLong(rs, "ENTITLEMENT_ID"));
			bObj.setConstraintName(rs.getString("CONSTRAINT_NAME"));
			bObj.setConstraintDescription(rs.getString("DESCRIPTION"));
			bObj.setOperatorType(getLong(rs, "OPERATOR_TP_CD"));
			bObj.setRHSOperandType(getLong(rs, "RHS_OPERAND_TP_CD"));
			// The indicator columns NEGATE_RESULT_IND and ACTIVE_IND are passed through as strings
			// with no conversion to boolean.
			bObj.setNegateResultIndicator(rs.getString("NEGATE_RESULT_IND"));
			bObj.setFailActionType(getLong(rs, "FAIL_ACTION_TP_CD"));
			bObj.setErrorMessageId(rs.getString("ERR_MESSAGE_ID"));
			bObj.setActiveIndicator(rs.getString("ACTIVE_IND"));
			bObj.setApplication(rs.getString("APPLICATION"));
			bObj.setGroupName(rs.getString("GROUP_NAME"));
			bObj.setElementName(rs.getString("ELEMENT_NAME"));
			bObj.setLastUpdateUser(rs.getString("LAST_UPDATE_USER"));
			bObj.setLastUpdateDate(rs.getTimestamp("LAST_UPDATE_DT"));
			bObj.setExtensionSetId(getLong(rs, "EXTENSION_SET_ID"));
			bObj.setConstraintType(getLong(rs, "CONSTRAINT_TP_CD"));
			add(result, bObj, rs, history, "EntitlementConstraint", control);
		}
		return result;
	}

	/**
	 * A parameter row points at its constraint through ENTITLE_CONSTR_ID, the same column the
	 * constraint mapping reads as its own id.
	 */
	public static Vector getDWLConstraintParameterBObj(ResultSet rs, DWLControl control) throws Exception {
		Vector result = new Vector();
		boolean history = isHistory(rs);
		while (rs.next()) {
			DWLConstraintParameterBObj bObj = new DWLConstraintParameterBObj();
			bObj.setConstraintParameterId(getLong(rs, "CONSTR_PARAM_ID"));
			bObj.setConstraintId(getLong(rs, "ENTITLE_CONSTR_ID"));
			bObj.setParameterType(getLong(rs, "PARAM_TP_CD"));
			bObj.setValue(rs.getString("PARAM_VALUE"));
			bObj.setLastUpdateUser(rs.getString("LAST_UPDATE_USER"));
			bObj.setLastUpdateDate(rs.getTimestamp("LAST_UPDATE_DT"));
			bObj.setExpiryDate(rs.getTimestamp("EXPIRY_DT"));
			add(result, bObj, rs, history, "ConstraintParameter", control);
		}
		return result;
	}

	/**
	 * Its history prefix is "AccessorEntitle", so history rows need DWLAccessorEntitlementBObj
	 * setters named setAccessorEntitleHistActionCode and so on.
	 */
	public static Vector getDWLAccessorEntitleBObj(ResultSet rs, DWLControl control) throws Exception {
		Vector result = new Vector();
		boolean history = isHistory(rs);
		while (rs.next()) {
			DWLAccessorEntitlementBObj bObj = new DWLAccessorEntitlementBObj();
			bObj.setAccessorEntitlementId(getLong(rs, "ACCESSOR_ENT_ID"));
			bObj.setAccessorType(getLong(rs, "ACCESSOR_TP_CD"));
			bObj.setEntitlementId(getLong(rs, "ENTITLEMENT_ID"));
			bObj.setAccessorKeyType(getLong(rs, "ACCESSOR_KEY_TP_CD"));
			bObj.setAccessorKey(rs.getString("ACCESSOR_KEY"));
			bObj.setAccessorDescription(rs.getString("ACCESSOR_DESC"));
			bObj.setExpiryDate(rs.getTimestamp("EXPIRY_DT"));
			bObj.setLastUpdateUser(rs.getString("LAST_UPDATE_USER"));
			bObj.setLastUpdateDate(rs.getTimestamp("LAST_UPDATE_DT"));
			add(result, bObj, rs, history, "AccessorEntitle", control);
		}
		return result;
	}

	/**
	 * Sets the control, and for a history row the elements set&lt;prefix&gt;HistActionCode,
	 * HistCreatedBy, HistCreateDate, HistEndDate and HistoryIdPK, then adds the object.
	 */
	private static void add(Vector result, DWLCommon bObj, ResultSet rs, boolean history, String prefix,
			DWLControl control) throws Exception {
		// Set before the history check, so every object carries the caller's control whether or
		// not the row is history.
		bObj.setControl(control);
		if (history) {
			// getMethod finds only public methods whose parameter types match exactly. A missing
			// setter throws NoSuchMethodException, which ends the whole parse, and the rows
			// already read are never returned.
			Class c = bObj.getClass();
			c.getMethod("set" + prefix + "HistActionCode", new Class[] { String.class }).invoke(bObj,
					new Object[] { rs.getString("H_ACTION_CODE") });
			c.getMethod("set" + prefix + "HistCreatedBy", new Class[] { String.class }).invoke(bObj,
					new Object[] { rs.getString("H_CREATED_BY") });
			c.getMethod("set" + prefix + "HistCreateDate", new Class[] { Timestamp.class }).invoke(bObj,
					new Object[] { rs.getTimestamp("H_CREATE_DT") });
			c.getMethod("set" + prefix + "HistEndDate", new Class[] { Timestamp.class }).invoke(bObj,
					new Object[] { rs.getTimestamp("H_END_DT") });
			// Looked up with Long, not long, so the null that getLong gives for a NULL HIST_ID_PK
			// can be passed to the setter.
			c.getMethod("set" + prefix + "HistoryIdPK", new Class[] { Long.class }).invoke(bObj,
					new Object[] { getLong(rs, "HIST_ID_PK") });
		}
		// Appends only after all history setters succeed, so an object whose setter call failed
		// never reaches the Vector.
		result.addElement(bObj);
	}

	/**
	 * Scans column labels from 1 to the column count, as JDBC numbers them, and matches
	 * case-insensitively, so an alias hist_id_pk also counts. A result set without such a column
	 * gives false.
	 */
	private static boolean isHistory(ResultSet rs) throws SQLException {
		ResultSetMetaData meta = rs.getMetaData();
		for (int i = 1; i <= meta.getColumnCount(); i++) {
			if ("HIST_ID_PK".equalsIgnoreCase(meta.getColumnLabel(i))) {
				return true;
			}
		}
		return false;
	}

	private static Long getLong(ResultSet rs, String column) throws SQLException {
		// rs.getLong gives 0 for SQL NULL, so wasNull must be asked right after this read and
		// before any other column is read. For NULL the result is null; for 42 it is a Long
		// holding 42.
		long value = rs.getLong(column);
		return rs.wasNull() ? null : new Long(value);
	}
}
