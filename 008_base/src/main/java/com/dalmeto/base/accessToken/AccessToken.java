package com.dalmeto.base.accessToken;

/**
 * One access token of a requester: its value, whether it is a group's, and whether it is the
 * requester's default or a global token.
 */
public interface AccessToken {

    public String getAccessTokenValue();

    public boolean isGroupAccessToken();

    public boolean isDefault();

    public boolean isGlobal();
}
