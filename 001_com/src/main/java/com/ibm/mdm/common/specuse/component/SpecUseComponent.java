package com.ibm.mdm.common.specuse.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.ibm.mdm.annotations.Component;
import com.ibm.mdm.common.spec.component.SpecCommonBObj;
import com.ibm.mdm.common.spec.component.SpecCommonComponent;
import com.ibm.mdm.common.specuse.interfaces.SpecUse;

import java.sql.Timestamp;
import java.util.Vector;

/**
 * The spec use component (key specuse_component): reads and writes ENTITYSPECUSE. A use is ACTIVE
 * while it has no end date or its end date is still to come, INACTIVE after; list inquiries give
 * an empty list when nothing matches.
 */
@Component(errorComponentID = SpecCommonBObj.SPEC_USE_COMPONENT)
public class SpecUseComponent extends SpecCommonComponent implements SpecUse {

	public static final String ACTIVE = "ACTIVE";
	public static final String INACTIVE = "INACTIVE";
	public static final String ALL = "ALL";

	private static final String USES = "SELECT ENTITY_SPEC_USE_ID, ENTITY_NAME, INSTANCE_PK, SPEC_ID, START_DT, END_DT, LAST_UPDATE_DT FROM ENTITYSPECUSE";

	/** True for ACTIVE, INACTIVE, ALL in any case, or no filter. */
	public static boolean isKnownFilter(String filter) {
		return filter == null || ACTIVE.equalsIgnoreCase(filter) || INACTIVE.equalsIgnoreCase(filter) || ALL.equalsIgnoreCase(filter);
	}

	/** A use given no start date starts now. */
	public DWLResponse addEntitySpecUse(EntitySpecUseBObj theBObj) throws Exception {
		theBObj.setEntitySpecUseId(newId(theBObj));
		Timestamp now = now();
		if (theBObj.getStartDate() == null) {
			theBObj.setStartDate(now.toString());
		}
		SpecCommonBObj.write("INSERT INTO ENTITYSPECUSE (ENTITY_SPEC_USE_ID, ENTITY_NAME, INSTANCE_PK, SPEC_ID, START_DT, END_DT, LAST_UPDATE_DT) VALUES (?, ?, ?, ?, ?, ?, ?)",
				new Object[] { toLong(theBObj.getEntitySpecUseId()), theBObj.getEntityName(), theBObj.getInstancePK(),
						toLong(theBObj.getSpecId()), toTimestamp(theBObj.getStartDate()), toEndTimestamp(theBObj.getEndDate()), now });
		theBObj.setEntitySpecUseLastUpdateDate(now.toString());
		return response(theBObj);
	}

	/** The update holds only while the use still has the last update date the request gives. */
	public DWLResponse updateEntitySpecUse(EntitySpecUseBObj theBObj) throws Exception {
		Timestamp now = now();
		int rows = SpecCommonBObj.write("UPDATE ENTITYSPECUSE SET ENTITY_NAME = ?, INSTANCE_PK = ?, SPEC_ID = ?, START_DT = ?, END_DT = ?, LAST_UPDATE_DT = ? WHERE ENTITY_SPEC_USE_ID = ? AND LAST_UPDATE_DT = ?",
				new Object[] { theBObj.getEntityName(), theBObj.getInstancePK(), toLong(theBObj.getSpecId()),
						toTimestamp(theBObj.getStartDate()), toEndTimestamp(theBObj.getEndDate()), now,
						toLong(theBObj.getEntitySpecUseId()), toTimestamp(theBObj.getEntitySpecUseLastUpdateDate()) });
		if (rows == 0) {
			reject(SpecCommonBObj.SPEC_USE_COMPONENT, "UPDERR", "42918", theBObj.getControl());
		}
		theBObj.setEntitySpecUseLastUpdateDate(now.toString());
		return response(theBObj);
	}

	/** The use of the id, or a response without data. */
	public DWLResponse getEntitySpecUse(String entitySpecUseId, DWLControl control) throws Exception {
		Vector v = SpecCommonBObj.read(EntitySpecUseBObj.class, USES + " WHERE ENTITY_SPEC_USE_ID = ?",
				new Object[] { toLong(entitySpecUseId) }, control);
		return response(v.isEmpty() ? null : v.firstElement());
	}

	/** The uses of an entity instance, of one spec when specId is given, that pass the filter. */
	public DWLResponse getAllEntitySpecUsesByEntityId(String entityName, String instancePK, String specId, String filter,
			DWLControl control) throws Exception {
		Vector params = new Vector();
		params.add(entityName);
		params.add(instancePK);
		String where = " WHERE ENTITY_NAME = ? AND INSTANCE_PK = ?";
		if (specId != null) {
			where += " AND SPEC_ID = ?";
			params.add(toLong(specId));
		}
		return response(uses(where, params, filter, control));
	}

	/** The uses of a spec that pass the filter. */
	public DWLResponse getAllEntitySpecUsesBySpecId(String specId, String filter, DWLControl control) throws Exception {
		Vector params = new Vector();
		params.add(toLong(specId));
		return response(uses(" WHERE SPEC_ID = ?", params, filter, control));
	}

	/** The uses of the inquiry's entity instance (and spec, when given), or else of its spec. */
	public DWLResponse getAllEntitySpecUses(EntitySpecUseInquiryBObj inquiryBObj) throws Exception {
		if (inquiryBObj.getEntityName() != null && inquiryBObj.getInstancePK() != null) {
			return getAllEntitySpecUsesByEntityId(inquiryBObj.getEntityName(), inquiryBObj.getInstancePK(),
					inquiryBObj.getSpecId(), inquiryBObj.getFilter(), inquiryBObj.getControl());
		}
		return getAllEntitySpecUsesBySpecId(inquiryBObj.getSpecId(), inquiryBObj.getFilter(), inquiryBObj.getControl());
	}

	private Vector uses(String where, Vector params, String filter, DWLControl control) throws Exception {
		if (filter != null && filter.trim().length() == 0) {
			filter = null;
		}
		if (!isKnownFilter(filter)) {
			reject(SpecCommonBObj.SPEC_USE_COMPONENT, "FVERR", "42916", control);
		}
		if (ACTIVE.equalsIgnoreCase(filter)) {
			where += " AND (END_DT IS NULL OR END_DT > ?)";
			params.add(now());
		} else if (INACTIVE.equalsIgnoreCase(filter)) {
			where += " AND END_DT <= ?";
			params.add(now());
		}
		return SpecCommonBObj.read(EntitySpecUseBObj.class, USES + where + " ORDER BY ENTITY_SPEC_USE_ID", params.toArray(), control);
	}
}
