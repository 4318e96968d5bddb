package com.dalmeto.base.tail.component;

/**
 * Values of the transaction audit log indicators (TX_LOG_IND, INT_TX_LOG_IND).
 */
public class TAILConstants {
	public static final String TAIL_YES = "Y";
	public static final String TAIL_NO = "N";
}
