package com.dalmeto.unifi.tx.businessproxy;

import com.dalmeto.unifi.tx.exception.BusinessProxyException;

/**
 * A business proxy runs one transaction object and returns its response.
 */
public interface IBusProxy {

    public Object execute(Object theObj) throws BusinessProxyException;
}
