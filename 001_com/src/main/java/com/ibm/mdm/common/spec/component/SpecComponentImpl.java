package com.ibm.mdm.common.spec.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.annotations.Component;
import com.ibm.mdm.common.spec.interfaces.SpecComponent;

import java.sql.Timestamp;
import java.util.Vector;

/**
 * The spec component (key spec_component): reads and writes SPEC.
 */
@Component(errorComponentID = SpecCommonBObj.SPEC_COMPONENT)
public class SpecComponentImpl extends SpecCommonComponent implements SpecComponent {

	static final String SPECS = "SELECT SPEC_ID, SPEC_NAME, NAMESPACE, DESCRIPTION, ACTIVE_FORMAT_ID, LAST_UPDATE_DT FROM SPEC";

	public DWLResponse addSpec(SpecBObj theBObj) throws Exception {
		theBObj.setSpecId(newId(theBObj));
		theBObj.setActiveSpecFormatId(null);
		Timestamp now = now();
		SpecCommonBObj.write("INSERT INTO SPEC (SPEC_ID, SPEC_NAME, NAMESPACE, DESCRIPTION, ACTIVE_FORMAT_ID, LAST_UPDATE_DT) VALUES (?, ?, ?, ?, ?, ?)",
				new Object[] { toLong(theBObj.getSpecId()), theBObj.getSpecName(), theBObj.getNameSpace(), theBObj.getDescription(),
						null, now });
		theBObj.setSpecLastUpdateDate(now.toString());
		return response(theBObj);
	}

	/**
	 * The update holds only while the spec still has the last update date the request gives. The
	 * active format is chosen from the spec's formats, not taken from the request.
	 */
	public DWLResponse updateSpec(SpecBObj theBObj) throws Exception {
		Timestamp now = now();
		int rows = SpecCommonBObj.write("UPDATE SPEC SET SPEC_NAME = ?, NAMESPACE = ?, DESCRIPTION = ?, LAST_UPDATE_DT = ? WHERE SPEC_ID = ? AND LAST_UPDATE_DT = ?",
				new Object[] { theBObj.getSpecName(), theBObj.getNameSpace(), theBObj.getDescription(), now,
						toLong(theBObj.getSpecId()), toTimestamp(theBObj.getSpecLastUpdateDate()) });
		if (rows == 0) {
			reject(SpecCommonBObj.SPEC_COMPONENT, "UPDERR", "41408", theBObj.getControl());
		}
		theBObj.setSpecLastUpdateDate(now.toString());
		return response(updateSpecActiveFormat(theBObj));
	}

	public DWLResponse getSpecById(String specId, String inquiryLevel, String version, String status, DWLControl control)
			throws Exception {
		Vector specs = SpecCommonBObj.read(SpecBObj.class, SPECS + " WHERE SPEC_ID = ?", new Object[] { toLong(specId) }, control);
		if (specs.isEmpty()) {
			return response(null);
		}
		SpecBObj spec = (SpecBObj) specs.firstElement();
		if ("1".equals(inquiryLevel)) {
			addFormats(spec, version, status, null, control);
		}
		return response(spec);
	}

	/** The spec of the name and name space, as getSpecById gives it, or a response without data. */
	public DWLResponse getSpecByName(String name, String nameSpace, String inquiryLevel, String version, String status,
			DWLControl control) throws Exception {
		SpecBObj spec = (SpecBObj) SpecCommonBObj.readOne(SpecBObj.class, SPECS + " WHERE SPEC_NAME = ? AND NAMESPACE = ?",
				new Object[] { name, nameSpace }, control);
		return spec == null ? response(null) : getSpecById(spec.getSpecId(), inquiryLevel, version, status, control);
	}

	public DWLResponse getAllSpecs(String nameSpace, String status, String filter, DWLControl control) throws Exception {
		boolean all = !StringUtils.isNonBlank(nameSpace);
		Vector specs = SpecCommonBObj.read(SpecBObj.class, SPECS + (all ? "" : " WHERE NAMESPACE = ?") + " ORDER BY SPEC_ID",
				all ? new Object[0] : new Object[] { nameSpace }, control);
		for (int i = 0; i < specs.size(); i++) {
			addFormats((SpecBObj) specs.elementAt(i), null, status, filter, control);
		}
		return response(specs);
	}

	/** Gives the spec its formats of the version (ALL for any) that pass the status and filter. */
	private void addFormats(SpecBObj spec, String version, String status, String filter, DWLControl control) throws Exception {
		Vector formats = formatsOf(spec.getSpecId(), control);
		Timestamp now = now();
		for (int i = 0; i < formats.size(); i++) {
			SpecFormatBObj format = (SpecFormatBObj) formats.elementAt(i);
			if ((SpecCommonBObj.isAll(version) || version.equals(format.getFormatVersion()))
					&& SpecCommonBObj.isSelected(format.getStartDate(), format.getEndDate(), status, filter, now)) {
				spec.setSpecFormatBObj(format);
			}
		}
	}

	/**
	 * Of the spec's formats in effect now, the one that started last (the higher id of two that
	 * started together) becomes the active format; with none in effect the spec has none. The
	 * spec's last update date stays as it is.
	 */
	public SpecBObj updateSpecActiveFormat(SpecBObj theBObj) throws Exception {
		Vector formats = formatsOf(theBObj.getSpecId(), theBObj.getControl());
		Timestamp now = now();
		SpecFormatBObj active = null;
		for (int i = 0; i < formats.size(); i++) {
			SpecFormatBObj format = (SpecFormatBObj) formats.elementAt(i);
			if (SpecCommonBObj.isInEffect(format.getStartDate(), format.getEndDate(), now)
					&& (active == null || !toTimestamp(format.getStartDate()).before(toTimestamp(active.getStartDate())))) {
				active = format;
			}
		}
		theBObj.setActiveSpecFormatId(active == null ? null : active.getSpecFormatId());
		SpecCommonBObj.write("UPDATE SPEC SET ACTIVE_FORMAT_ID = ? WHERE SPEC_ID = ?",
				new Object[] { toLong(theBObj.getActiveSpecFormatId()), toLong(theBObj.getSpecId()) });
		return theBObj;
	}

	/** The spec's formats in the order of their ids. */
	private Vector formatsOf(String specId, DWLControl control) throws Exception {
		return SpecCommonBObj.read(SpecFormatBObj.class, SpecFormatComponentImpl.FORMATS + " WHERE SPEC_ID = ? ORDER BY SPEC_FORMAT_ID",
				new Object[] { toLong(specId) }, control);
	}
}
