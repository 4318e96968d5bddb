package com.dalmeto.base;

/**
 * Marks the controllers (transaction and finder beans) that business proxies call.
 */
public interface IDWLController {
}
