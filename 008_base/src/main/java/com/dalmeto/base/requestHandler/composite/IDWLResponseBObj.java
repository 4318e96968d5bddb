package com.dalmeto.base.requestHandler.composite;

/**
 * The answer to a request business object: one response, or a composite of several.
 */
public interface IDWLResponseBObj {
}
