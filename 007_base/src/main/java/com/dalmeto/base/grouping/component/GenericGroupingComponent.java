package com.dalmeto.base.grouping.component;

import com.dalmeto.base.grouping.interfaces.IGenericGrouping;

/**
 * The grouping component for groupings of any entity, as the business class factory gives it.
 */
public class GenericGroupingComponent extends GroupingComponent implements IGenericGrouping {

	public GenericGroupingComponent() {
		super();
	}
}
