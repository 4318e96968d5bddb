package com.dalmeto.base.codetable;

/** A row of the CdNodeDesigTp code table. */
public class DWLEObjCdNodeDesigTp extends DWLEObjCodeTableCommon {
}
