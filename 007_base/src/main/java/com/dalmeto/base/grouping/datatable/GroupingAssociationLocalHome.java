/*
 * Local home used to create a grouping association row from an entity object or to find one by its
 * key; findByPrimaryKey fails when no row has that key.
 */
package com.dalmeto.base.grouping.datatable;

import com.dalmeto.base.grouping.entityObject.EObjGroupingAssociation;

/**
 * Local home of the grouping association entity bean.
 */
public interface GroupingAssociationLocalHome extends javax.ejb.EJBLocalHome {

	GroupingAssociationLocal create(EObjGroupingAssociation eObj) throws javax.ejb.CreateException;

	GroupingAssociationLocal findByPrimaryKey(GroupingAssociationKey key) throws javax.ejb.FinderException;
}
