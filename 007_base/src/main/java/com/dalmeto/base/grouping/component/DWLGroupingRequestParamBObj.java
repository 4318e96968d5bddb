package com.dalmeto.base.grouping.component;

import com.dalmeto.base.DWLCommon;

/**
 * A grouping type that narrows a grouping inquiry to the groupings of that type.
 */
public class DWLGroupingRequestParamBObj extends DWLCommon {

	private String groupingType;

	public DWLGroupingRequestParamBObj() {
		super();
		metaDataMap.put("GroupingType", null);
	}

	public String getGroupingType() {
		return groupingType;
	}

	public void setGroupingType(String newGroupingType) {
		metaDataMap.put("GroupingType", newGroupingType);
		groupingType = newGroupingType;
	}
}
