package com.dalmeto.base.accessToken;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.exception.DWLBaseException;

/**
 * Retrieves the access tokens of the requester of a control from a back-end system. The
 * implementation is named by the configuration (AccessTokenAccessorFactory).
 */
public interface AccessTokenAccessor {

    /**
     * @param control control of the request, naming its requester
     * @return the requester's access tokens, or null when there are none to apply
     * @throws DWLBaseException when the tokens cannot be retrieved
     */
    public AccessTokenCollection getAccessTokens(DWLControl control) throws DWLBaseException;
}
