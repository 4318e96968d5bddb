package com.dalmeto.base.codetable;

/** A row of the CdSourceIdentTp code table. */
public class DWLEObjCdSourceIdentTp extends DWLEObjCodeTableCommon {
}
