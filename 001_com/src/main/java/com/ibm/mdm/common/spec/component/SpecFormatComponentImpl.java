/*
 * Reads and writes spec formats and their translations. Each write keeps LAST_UPDATE_DT as a
 * version stamp. An update matches its row only while that stamp still equals the one in the
 * request, and the new stamp is put back on the object for the caller's next update. Format reads
 * go through formats, which runs one query ordered by id and then drops, in Java, the rows that
 * fail isSelected for the status and filter. An updated format's dates can change which format is
 * in effect, so updateSpecFormat hands the spec back to the spec component to choose its active
 * format again.
 */
package com.ibm.mdm.common.spec.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.annotations.Component;
import com.ibm.mdm.common.spec.interfaces.SpecComponent;
import com.ibm.mdm.common.spec.interfaces.SpecFormatComponent;

import java.sql.Timestamp;
import java.util.Vector;

/**
 * The spec format component (key specformat_component): reads and writes SPECFORMAT and
 * SPECFORMATTRANSLATION.
 */
@Component(errorComponentID = SpecCommonBObj.SPEC_COMPONENT)
public class SpecFormatComponentImpl extends SpecCommonComponent implements SpecFormatComponent {

	/**
	 * Package-visible because SpecComponentImpl reads a spec's formats with it. Its columns must
	 * match the column names in SpecFormatBObj.
	 */
	static final String FORMATS = "SELECT SPEC_FORMAT_ID, SPEC_ID, FORMAT_VERSION, START_DT, END_DT, LAST_UPDATE_DT FROM SPECFORMAT";
	/**
	 * Its columns must match the column names in SpecFormatTranslationBObj.
	 */
	private static final String TRANSLATIONS = "SELECT SPEC_FORMAT_TRANS_ID, SPEC_FORMAT_ID, LANG_TP_CD, TRANSLATION, LAST_UPDATE_DT FROM SPECFORMATTRANSLATION";

	/** A format given no start date is in effect from now. */
	public DWLResponse addSpecFormat(SpecFormatBObj theBObj) throws Exception {
		// The key is set before the insert so that the row and the returned object carry the same
		// id.
		theBObj.setSpecFormatId(newId(theBObj));
		Timestamp now = now();
		// Only a missing start is filled in. put has already turned a blank start into null.
		if (theBObj.getStartDate() == null) {
			theBObj.setStartDate(now.toString());
		}
		// LAST_UPDATE_DT gets the same now that goes back on the object, so the caller's next
		// update matches this row.
		SpecCommonBObj.write("INSERT INTO SPECFORMAT (SPEC_FORMAT_ID, SPEC_ID, FORMAT_VERSION, START_DT, END_DT, LAST_UPDATE_DT) VALUES (?, ?, ?, ?, ?, ?)",
				new Object[] { toLong(theBObj.getSpecFormatId()), toLong(theBObj.getSpecId()), theBObj.getFormatVersion(),
						toTimestamp(theBObj.getStartDate()), toEndTimestamp(theBObj.getEndDate()), now });
		theBObj.setSpecFormatLastUpdateDate(now.toString());
		return response(theBObj);
	}

	/**
	 * The update holds only while the format still has the last update date the request gives;
	 * its spec's active format is then chosen again, as the dates may have changed.
	 */
	public DWLResponse updateSpecFormat(SpecFormatBObj theBObj) throws Exception {
		Timestamp now = now();
		// SPEC_ID is part of the match as well. A request that names another spec for the format
		// changes no row and is refused like a stale one.
		int rows = SpecCommonBObj.write("UPDATE SPECFORMAT SET FORMAT_VERSION = ?, START_DT = ?, END_DT = ?, LAST_UPDATE_DT = ? WHERE SPEC_FORMAT_ID = ? AND SPEC_ID = ? AND LAST_UPDATE_DT = ?",
				new Object[] { theBObj.getFormatVersion(), toTimestamp(theBObj.getStartDate()), toEndTimestamp(theBObj.getEndDate()), now,
						toLong(theBObj.getSpecFormatId()), toLong(theBObj.getSpecId()), toTimestamp(theBObj.getSpecFormatLastUpdateDate()) });
		// No row changed: the id, the spec id or the last update date does not match a stored
		// format.
		if (rows == 0) {
			reject(SpecCommonBObj.SPEC_COMPONENT, "UPDERR", "41408", theBObj.getControl());
		}
		theBObj.setSpecFormatLastUpdateDate(now.toString());
		// The spec is read at inquiry level 0, without formats. If it is gone, no active format is
		// chosen. updateSpecActiveFormat writes only ACTIVE_FORMAT_ID, so the spec's own last
		// update date is unchanged.
		SpecComponent specs = (SpecComponent) DWLClassFactory.getDWLComponent("spec_component");
		SpecBObj spec = (SpecBObj) specs.getSpecById(theBObj.getSpecId(), "0", "ALL", "ALL", theBObj.getControl()).getData();
		if (spec != null) {
			specs.updateSpecActiveFormat(spec);
		}
		return response(theBObj);
	}

	public DWLResponse addSpecFormatTranslation(SpecFormatTranslationBObj theBObj) throws Exception {
		theBObj.setSpecFormatTranslationId(newId(theBObj));
		Timestamp now = now();
		// The language goes through toLong because LANG_TP_CD is stored as a number.
		SpecCommonBObj.write("INSERT INTO SPECFORMATTRANSLATION (SPEC_FORMAT_TRANS_ID, SPEC_FORMAT_ID, LANG_TP_CD, TRANSLATION, LAST_UPDATE_DT) VALUES (?, ?, ?, ?, ?)",
				new Object[] { toLong(theBObj.getSpecFormatTranslationId()), toLong(theBObj.getSpecFormatId()),
						toLong(theBObj.getLanguageType()), theBObj.getTranslation(), now });
		theBObj.setSpecFormatTranslationLastUpdateDate(now.toString());
		return response(theBObj);
	}

	/** The update holds only while the translation still has the last update date the request gives. */
	public DWLResponse updateSpecFormatTranslation(SpecFormatTranslationBObj theBObj) throws Exception {
		Timestamp now = now();
		int rows = SpecCommonBObj.write("UPDATE SPECFORMATTRANSLATION SET LANG_TP_CD = ?, TRANSLATION = ?, LAST_UPDATE_DT = ? WHERE SPEC_FORMAT_TRANS_ID = ? AND SPEC_FORMAT_ID = ? AND LAST_UPDATE_DT = ?",
				new Object[] { toLong(theBObj.getLanguageType()), theBObj.getTranslation(), now, toLong(theBObj.getSpecFormatTranslationId()),
						toLong(theBObj.getSpecFormatId()), toTimestamp(theBObj.getSpecFormatTranslationLastUpdateDate()) });
		// No row changed: the id, the format id or the last update date does not match a stored
		// translation.
		if (rows == 0) {
			reject(SpecCommonBObj.SPEC_COMPONENT, "UPDERR", "41408", theBObj.getControl());
		}
		theBObj.setSpecFormatTranslationLastUpdateDate(now.toString());
		return response(theBObj);
	}

	public DWLResponse getSpecFormat(String specFormatId, DWLControl control) throws Exception {
		// With no status and no filter, isSelected passes every format.
		return getSpecFormat(specFormatId, null, null, control);
	}

	public DWLResponse getSpecFormat(String specFormatId, String status, String filter, DWLControl control) throws Exception {
		Vector v = formats(" WHERE SPEC_FORMAT_ID = ?", new Object[] { toLong(specFormatId) }, status, filter, control);
		return response(v.isEmpty() ? null : v.firstElement());
	}

	public DWLResponse getSpecFormatsForSpec(String specId, String nameSpace, String status, String filter, DWLControl control)
			throws Exception {
		// The conditions are built together with their parameters, in the same order. For example,
		// spec "7" with name space "ns" gives " WHERE SPEC_ID = ? AND SPEC_ID IN (...)" with
		// parameters 7 and "ns". With neither given there is no WHERE, and every format is read.
		Vector params = new Vector();
		String where = "";
		if (StringUtils.isNonBlank(specId)) {
			where = " WHERE SPEC_ID = ?";
			params.add(toLong(specId));
		}
		if (StringUtils.isNonBlank(nameSpace)) {
			where += (where.length() == 0 ? " WHERE" : " AND") + " SPEC_ID IN (SELECT SPEC_ID FROM SPEC WHERE NAMESPACE = ?)";
			params.add(nameSpace);
		}
		return response(formats(where, params.toArray(), status, filter, control));
	}

	/**
	 * Of the formats of the name space's specs that pass the status and filter, the one that
	 * started last (the higher id of two that started together), as a spec's active format is
	 * chosen.
	 */
	public DWLResponse getSpecFormatByNamespace(String nameSpace, String status, String filter, DWLControl control) throws Exception {
		// No spec id is passed, so the name space alone selects the specs.
		Vector formats = (Vector) getSpecFormatsForSpec(null, nameSpace, status, filter, control).getData();
		SpecFormatBObj latest = null;
		for (int i = 0; i < formats.size(); i++) {
			SpecFormatBObj format = (SpecFormatBObj) formats.elementAt(i);
			// The list is in id order and a tie does not count as "before", so a later id replaces
			// an earlier one. For example, ids 3 and 5 with the same start give 5. An empty list
			// leaves null, and the response has no data.
			if (latest == null || !toTimestamp(format.getStartDate()).before(toTimestamp(latest.getStartDate()))) {
				latest = format;
			}
		}
		return response(latest);
	}

	public DWLResponse getSpecFormatTranslationsForSpecFormat(String specFormatId, String language, DWLControl control)
			throws Exception {
		// A blank language drops the language condition, and every translation of the format is
		// returned.
		boolean all = !StringUtils.isNonBlank(language);
		return response(SpecCommonBObj.read(SpecFormatTranslationBObj.class, TRANSLATIONS + " WHERE SPEC_FORMAT_ID = ?"
				+ (all ? "" : " AND LANG_TP_CD = ?") + " ORDER BY SPEC_FORMAT_TRANS_ID",
				all ? new Object[] { toLong(specFormatId) } : new Object[] { toLong(specFormatId), toLong(language) }, control));
	}

	/** The formats the query's condition selects that pass the status and filter, in the order of their ids. */
	private Vector formats(String where, Object[] params, String status, String filter, DWLControl control) throws Exception {
		Vector formats = SpecCommonBObj.read(SpecFormatBObj.class, FORMATS + where + " ORDER BY SPEC_FORMAT_ID", params, control);
		Timestamp now = now();
		// The loop runs from the end so that removing an element does not shift the ones still to
		// be checked.
		for (int i = formats.size() - 1; i >= 0; i--) {
			SpecFormatBObj format = (SpecFormatBObj) formats.elementAt(i);
			if (!SpecCommonBObj.isSelected(format.getStartDate(), format.getEndDate(), status, filter, now)) {
				formats.removeElementAt(i);
			}
		}
		return formats;
	}

	public DWLResponse getSpecFormatTranslation(String translationId, DWLControl control) throws Exception {
		Vector v = SpecCommonBObj.read(SpecFormatTranslationBObj.class, TRANSLATIONS + " WHERE SPEC_FORMAT_TRANS_ID = ?",
				new Object[] { toLong(translationId) }, control);
		return response(v.isEmpty() ? null : v.firstElement());
	}
}
