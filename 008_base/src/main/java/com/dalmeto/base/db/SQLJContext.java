/*
 * A SQLJ connection context whose every instance shares one static ProfileGroup, which each
 * constructor passes to ConnectionContextImpl along with a connection, URL settings or another
 * context. A static default context is built lazily from the SQLJ runtime's default connection and
 * can be replaced by the caller. The static profile lookups go through the same shared group, so
 * keys and profiles resolve against it.
 */
package com.dalmeto.base.db;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;
import java.util.Properties;

import sqlj.runtime.ConnectionContext;
import sqlj.runtime.RuntimeContext;
import sqlj.runtime.profile.Loader;
import sqlj.runtime.profile.Profile;
import sqlj.runtime.ref.ConnectionContextImpl;
import sqlj.runtime.ref.ProfileGroup;

public class SQLJContext extends ConnectionContextImpl
implements ConnectionContext {

	public static final String copyright = "Licensed Materials -- Property of Northwind Systems\n(c) Copyright Northwind Systems 2006\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    private static Map m_typeMap = null;

    // Profiles.

    private static final ProfileGroup profiles
        = new ProfileGroup();

    public SQLJContext(Connection conn)
    throws SQLException
    {
        super(profiles, conn);
    }

    public SQLJContext(String url, String user, String password,
                       boolean autoCommit)
    throws SQLException
    {
        super(profiles, url, user, password, autoCommit);
    }

    public SQLJContext(String url, Properties info,
                       boolean autoCommit)
    throws SQLException
    {
        super(profiles, url, info, autoCommit);
    }

    public SQLJContext(String url, boolean autoCommit)
    throws SQLException
    {
        super(profiles, url, autoCommit);
    }

    public SQLJContext(ConnectionContext other)
    throws SQLException
    {
        super(profiles, other);
    }

    // Default context API.

    private static SQLJContext defaultContext = null;

    /**
     * Creation is tried only while no default is cached and the runtime has a default connection;
     * if construction fails, null is returned and a later call tries again.
     */
    public static SQLJContext getDefaultContext()
    {
        if (defaultContext == null){
          RuntimeContext runtime = RuntimeContext.getRuntime();
          Connection conn = runtime.getDefaultConnection();
          if (conn != null)
            try{
                defaultContext = new SQLJContext(conn);
            } catch(SQLException ignore){
                // no default context is available; null is returned
            }
        }
        return defaultContext;
    }

    /**
     * Setting null makes the next getDefaultContext call rebuild the default from the runtime's
     * default connection.
     */
    public static void setDefaultContext(SQLJContext ctx)
    {
        defaultContext = ctx;
    }


    /**
     * A key obtained here is resolved to its profile by getProfile below, since both use the same
     * shared group.
     */
    public static Object getProfileKey(Loader loader,
                                       String profileName)
    throws SQLException
    {
        return profiles.getProfileKey(loader, profileName);
    }

    public static Profile getProfile(Object profileKey)
    {
        return profiles.getProfile(profileKey);
    }

    public Map getTypeMap()
    {
        return m_typeMap;
    }

}
