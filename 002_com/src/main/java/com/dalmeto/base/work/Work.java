package com.dalmeto.base.work;

/**
 * A unit of work that a work processor runs.
 */
public interface Work extends Runnable {
}
