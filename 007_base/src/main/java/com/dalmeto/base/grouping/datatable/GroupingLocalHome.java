package com.dalmeto.base.grouping.datatable;

import com.dalmeto.base.grouping.entityObject.EObjGrouping;

/**
 * Local home of the grouping entity bean.
 */
public interface GroupingLocalHome extends javax.ejb.EJBLocalHome {

	GroupingLocal create(EObjGrouping eObj) throws javax.ejb.CreateException;

	GroupingLocal findByPrimaryKey(GroupingKey key) throws javax.ejb.FinderException;
}
