package com.dalmeto.base;

import com.dalmeto.base.security.AuthenticationData;

/**
 * Reads the user id and roles from the raw security data of an AuthenticationData into it.
 */
public interface ISecurityDataParser {

    public void parse(AuthenticationData authData) throws Exception;
}
