package com.ibm.mdm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the error reason codes reported when the business key of a business object fails
 * validation on add and on update.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BusinessKeyValidationErrorReasonCodes {

	/** Reason code for a duplicate business key on add. */
	long AddValidation();

	/** Reason code for a duplicate business key on update. */
	long UpdateValidation();
}
