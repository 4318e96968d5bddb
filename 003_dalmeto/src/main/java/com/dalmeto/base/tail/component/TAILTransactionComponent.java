package com.dalmeto.base.tail.component;

import com.dalmeto.base.tail.interfaces.ITAIL;

/**
 * The transaction audit information log component that the admin class factory hands out.
 */
public class TAILTransactionComponent implements ITAIL {
}
