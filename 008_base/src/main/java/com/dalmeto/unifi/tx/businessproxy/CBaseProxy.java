package com.dalmeto.unifi.tx.businessproxy;

/**
 * Base class of the business proxies; each subclass supplies execute.
 */
public abstract class CBaseProxy implements IBusProxy {
}
