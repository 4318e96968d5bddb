package com.dalmeto.base.codetable;

/** A row of the CdInternalTxnTp code table. */
public class DWLEObjCdInternalTxnTp extends DWLEObjCodeTableCommon {
}
