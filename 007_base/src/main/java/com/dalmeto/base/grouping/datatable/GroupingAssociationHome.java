package com.dalmeto.base.grouping.datatable;

/**
 * Remote home of the grouping association entity bean; the component's writes go through the local home.
 */
public interface GroupingAssociationHome extends javax.ejb.EJBHome {
}
