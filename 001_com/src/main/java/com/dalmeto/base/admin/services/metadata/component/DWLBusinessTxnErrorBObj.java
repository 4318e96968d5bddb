package com.dalmeto.base.admin.services.metadata.component;

import com.dalmeto.base.admin.common.DWLAdminCommon;

/**
 * An error of a business transaction, held in the DWLBusinessTxnErrorBObj collection of
 * DWLBusinessTxnBObj; no caller reads or writes its elements.
 */
public class DWLBusinessTxnErrorBObj extends DWLAdminCommon {
}
