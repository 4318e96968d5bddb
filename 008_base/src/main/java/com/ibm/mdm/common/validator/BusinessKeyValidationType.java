package com.ibm.mdm.common.validator;

/**
 * The kind of business key check a business object runs: on add, on update, or a general check.
 */
public enum BusinessKeyValidationType {
	ADD, UPDATE, GENERAL
}
