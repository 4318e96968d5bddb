package com.dalmeto.base.admin.codetable;

/** A row of the ComponentType code table. */
public class AdminEObjComponentType extends AdminEObjCodeTableCommon {

	public AdminEObjComponentType() {
		super("ComponentType", "component_type_id");
		addColumn("name", "compon_type_value", false);
	}
}
