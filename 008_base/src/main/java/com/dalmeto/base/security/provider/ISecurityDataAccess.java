package com.dalmeto.base.security.provider;

/**
 * Reads the active access lists of a resource (a business transaction, by its name).
 */
public interface ISecurityDataAccess {

    public Resource getAllActiveGroupAccessByResourceName(String resourceName) throws Exception;

    public Resource getAllActiveUserAccessByResourceName(String resourceName) throws Exception;
}
