package com.ibm.mdm.common.validator;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.error.DWLStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * What a business key check works on: the business object, the status that collects its errors,
 * the kind of check, and optional settings (an additional SQL condition, whether to check that the
 * key exists before validating it, named properties such as CustomValidation).
 */
public class BusinessKeyValidationContext {

	private DWLCommon bObj;
	private DWLStatus status;
	private BusinessKeyValidationType validationType;
	private AdditionalBusinessKeySQLObject additionalSQLObject;
	private boolean checkBusinessKeyExistence;
	private boolean validateAfterExistenceCheck;
	private Map properties = new HashMap();

	public BusinessKeyValidationContext(DWLCommon bObj, DWLStatus status, BusinessKeyValidationType validationType) {
		this.bObj = bObj;
		// the errors of the check go to this status, so there must be one
		this.status = (status == null) ? new DWLStatus() : status;
		this.validationType = validationType;
	}

	public BusinessKeyValidationContext(DWLCommon bObj, DWLStatus status, BusinessKeyValidationType validationType,
			AdditionalBusinessKeySQLObject additionalSQLObject) {
		this(bObj, status, validationType);
		this.additionalSQLObject = additionalSQLObject;
	}

	public BusinessKeyValidationContext(DWLCommon bObj, DWLStatus status, BusinessKeyValidationType validationType,
			boolean checkBusinessKeyExistence) {
		this(bObj, status, validationType);
		this.checkBusinessKeyExistence = checkBusinessKeyExistence;
	}

	public BusinessKeyValidationContext(DWLCommon bObj, DWLStatus status, BusinessKeyValidationType validationType,
			boolean checkBusinessKeyExistence, boolean validateAfterExistenceCheck) {
		this(bObj, status, validationType, checkBusinessKeyExistence);
		this.validateAfterExistenceCheck = validateAfterExistenceCheck;
	}

	public DWLCommon getBObj() {
		return bObj;
	}

	public DWLStatus getStatus() {
		return status;
	}

	public BusinessKeyValidationType getValidationType() {
		return validationType;
	}

	public AdditionalBusinessKeySQLObject getAdditionalSQLObject() {
		return additionalSQLObject;
	}

	public boolean isCheckBusinessKeyExistence() {
		return checkBusinessKeyExistence;
	}

	public boolean isValidateAfterExistenceCheck() {
		return validateAfterExistenceCheck;
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}
}
