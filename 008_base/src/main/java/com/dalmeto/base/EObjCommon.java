package com.dalmeto.base;

/**
 * Base of the entity objects of the admin metadata and access token tables; it carries the same
 * fields as DWLEObjCommon.
 */
public class EObjCommon extends DWLEObjCommon {
}
