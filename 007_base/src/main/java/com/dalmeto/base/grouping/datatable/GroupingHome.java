package com.dalmeto.base.grouping.datatable;

/**
 * Remote home of the grouping entity bean; the component's writes go through the local home.
 */
public interface GroupingHome extends javax.ejb.EJBHome {
}
