package com.dalmeto.base.codetable;

/** A row of the CdMiscValueAttrTp code table. */
public class DWLEObjCdMiscValueAttrTp extends DWLEObjCodeTableCommon {
}
