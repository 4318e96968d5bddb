package com.dalmeto.base.security;

import java.util.Vector;

/**
 * Authenticates users and authorizes users or their groups for a resource (a transaction name).
 */
public interface ISecurityProvider {

    public boolean authenticate(String userId, String password, String resourceName, Object properties)
            throws SecurityProviderException;

    public boolean authorizeGroup(Vector userRoles, String resourceName, Object properties)
            throws SecurityProviderException;

    public boolean authorizeUser(String userId, String resourceName, Object properties)
            throws SecurityProviderException;
}
