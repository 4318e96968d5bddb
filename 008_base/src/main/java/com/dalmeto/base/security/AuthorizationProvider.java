package com.dalmeto.base.security;

/**
 * Decides whether an authenticated user may run a business transaction.
 */
public interface AuthorizationProvider {

    public boolean authorize(AuthenticationData authData, String transactionName) throws SecurityProviderException;
}
