/*
 * Holds one business transaction parameter row as plain fields. The setters store values
 * unchanged, and only setTxnReqResId also passes its value to the inherited setIdPK.
 */
package com.dalmeto.base.admin.services.metadata.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

/**
 * Entity object of a BUSINESSTXREQRESP row: a request ('I') or response ('O') of a business transaction.
 */
public class DWLEObjBusinessTxReqRes extends DWLAdminEObjCommon {

	protected Long txnReqResId;
	/**
	 * businessTxType, application and groupName are separate fields, and no link between them is
	 * enforced here.
	 */
	protected Long businessTxType;
	protected String application;
	protected String groupName;
	/**
	 * Kept as a raw String; nothing here limits it to the two indicator values.
	 */
	protected String requestResponseIndicator;
	protected Long txParameterType;
	protected String parameterName;
	/**
	 * Integer rather than int, so an unset order stays null instead of defaulting to 0.
	 */
	protected Integer parameterOrder;
	/**
	 * Also a raw String, stored without validation.
	 */
	protected String collectionIndicator;

	public Long getTxnReqResId() {
		return txnReqResId;
	}

	/**
	 * Keeps the field and the inherited key in step by giving setIdPK the same id.
	 */
	public void setTxnReqResId(Long txnReqResId) {
		this.txnReqResId = txnReqResId;
		super.setIdPK(txnReqResId);
	}

	public Long getBusinessTxType() {
		return businessTxType;
	}

	public void setBusinessTxType(Long businessTxType) {
		this.businessTxType = businessTxType;
	}

	public String getApplication() {
		return application;
	}

	public void setApplication(String application) {
		this.application = application;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getRequestResponseIndicator() {
		return requestResponseIndicator;
	}

	public void setRequestResponseIndicator(String requestResponseIndicator) {
		this.requestResponseIndicator = requestResponseIndicator;
	}

	public Long getTxParameterType() {
		return txParameterType;
	}

	public void setTxParameterType(Long txParameterType) {
		this.txParameterType = txParameterType;
	}

	public String getParameterName() {
		return parameterName;
	}

	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}

	public Integer getParameterOrder() {
		return parameterOrder;
	}

	public void setParameterOrder(Integer parameterOrder) {
		this.parameterOrder = parameterOrder;
	}

	public String getCollectionIndicator() {
		return collectionIndicator;
	}

	public void setCollectionIndicator(String collectionIndicator) {
		this.collectionIndicator = collectionIndicator;
	}
}
