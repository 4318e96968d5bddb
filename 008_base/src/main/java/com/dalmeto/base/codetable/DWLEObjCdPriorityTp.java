package com.dalmeto.base.codetable;

/** A row of the CdPriorityTp code table. */
public class DWLEObjCdPriorityTp extends DWLEObjCodeTableCommon {
}
