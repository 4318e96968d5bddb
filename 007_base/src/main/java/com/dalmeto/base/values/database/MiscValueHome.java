package com.dalmeto.base.values.database;

/**
 * Remote home of the misc value entity bean; the component only looks it up (the bean has a local
 * view alone).
 */
public interface MiscValueHome extends javax.ejb.EJBHome {
}
