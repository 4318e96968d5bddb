package com.ibm.mdm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a transaction method of a controller or component: its action category and the
 * error code and reason code reported when it fails.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TxMetadata {

	/** The action category: "add", "update" or "view". */
	String actionCategory();

	/** The error type code reported on failure, e.g. "READERR". */
	String txErrorCode();

	/** The error reason code reported on failure. */
	String txErrorReasonCode();

	/** The transaction name; empty when the method name is used. */
	String txName() default "";

	/** Name of a method of the same class to run before the pre-execution. */
	String beforePreExecuteMethod() default "";

	/** "false" to skip the validation of the business object. */
	String validationFlag() default "true";

	/** "true" when the method checks redundant updates itself. */
	String manuallyHandleRedundantUpdateCheck() default "false";
}
