package com.dalmeto.base.values.database;

import com.dalmeto.base.values.entityObject.EObjMiscValue;

/**
 * Local home of the misc value entity bean.
 */
public interface MiscValueLocalHome extends javax.ejb.EJBLocalHome {

	MiscValueLocal create(EObjMiscValue eObj) throws javax.ejb.CreateException;

	MiscValueLocal findByPrimaryKey(MiscValueKey key) throws javax.ejb.FinderException;
}
