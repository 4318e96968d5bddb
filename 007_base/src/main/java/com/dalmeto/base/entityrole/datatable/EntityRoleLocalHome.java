package com.dalmeto.base.entityrole.datatable;

import com.dalmeto.base.entityrole.entityObject.EObjEntityRole;

/**
 * Local home of the entity role entity bean.
 */
public interface EntityRoleLocalHome extends javax.ejb.EJBLocalHome {

	EntityRoleLocal create(EObjEntityRole eObj) throws javax.ejb.CreateException;

	EntityRoleLocal findByPrimaryKey(EntityRoleKey key) throws javax.ejb.FinderException;
}
