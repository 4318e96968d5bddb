package com.dalmeto.base.tail.interfaces;

/**
 * The transaction audit information log as the admin services obtain it.
 */
public interface ITAIL {
}
