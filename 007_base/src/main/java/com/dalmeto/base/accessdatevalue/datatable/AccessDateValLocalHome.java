package com.dalmeto.base.accessdatevalue.datatable;

import com.dalmeto.base.accessdatevalue.entityObject.EObjAccessDateValue;

/**
 * Local home of the access date value entity bean.
 */
public interface AccessDateValLocalHome extends javax.ejb.EJBLocalHome {

	AccessDateValLocal create(EObjAccessDateValue eObj) throws javax.ejb.CreateException;

	AccessDateValLocal findByPrimaryKey(AccessDateValKey key) throws javax.ejb.FinderException;
}
