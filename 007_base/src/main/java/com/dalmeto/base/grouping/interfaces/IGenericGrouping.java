package com.dalmeto.base.grouping.interfaces;

/**
 * The grouping services for groupings of any entity.
 */
public interface IGenericGrouping extends IGrouping {
}
