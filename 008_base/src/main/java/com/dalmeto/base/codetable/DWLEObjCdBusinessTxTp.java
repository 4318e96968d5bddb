package com.dalmeto.base.codetable;

/** A row of the CdBusinessTxTp code table. */
public class DWLEObjCdBusinessTxTp extends DWLEObjCodeTableCommon {
}
