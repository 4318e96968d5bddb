package com.dalmeto.base.security;

import java.io.Serializable;
import java.util.Collection;

/**
 * The authenticated requester: the raw security data a parser reads (e.g. a SAML assertion), and
 * the user id and roles it found there.
 */
public class AuthenticationData implements Serializable {

    private String rawData;
    private String userId;
    private Collection userRoles;

    public String getRawData() {
        return rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Collection getUserRoles() {
        return userRoles;
    }

    public void setUserRoles(Collection userRoles) {
        this.userRoles = userRoles;
    }
}
