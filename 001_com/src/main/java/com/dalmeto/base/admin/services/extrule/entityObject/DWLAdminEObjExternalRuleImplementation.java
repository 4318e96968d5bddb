package com.dalmeto.base.admin.services.extrule.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

/**
 * Holds ruleId, extRuleTypeCode, extRuleImplId, an in-force indicator and an order. Every field
 * starts null and accepts any value.
 */
public class DWLAdminEObjExternalRuleImplementation extends DWLAdminEObjCommon {
	
	public static final String copyright = "Licensed Materials -- Property of Example Corp\n"
			+ "(c) Copyright Example Corp. 2007, 2014\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected Long extRuleImplId;

	protected String extRuleTypeCode;

	protected String ruleInForceInd;

	/**
	 * implOrder is an Integer and may be null, so code that sorts by it or unboxes it must handle
	 * null first.
	 */
	protected Integer implOrder;

	protected String ruleId;


	/**
	 * @return Returns the extRuleImplId.
	 */
	public Long getExtRuleImplId() {
		return extRuleImplId;
	}

	/**
	 * @return Returns the extRuleTypeCode.
	 */
	public String getExtRuleTypeCode() {
		return extRuleTypeCode;
	}

	/**
	 * @return Returns the implOrder.
	 */
	public Integer getImplOrder() {
		return implOrder;
	}

	/**
	 * @return Returns the ruleId.
	 */
	public String getRuleId() {
		return ruleId;
	}

	/**
	 * @return Returns the ruleInForceInd.
	 */
	public String getRuleInForceInd() {
		return ruleInForceInd;
	}

	/**
	 * @param extRuleImplId
	 *            The extRuleImplId to set.
	 */
	public void setExtRuleImplId(Long extRuleImplId) {
		this.extRuleImplId = extRuleImplId;
	}

	/**
	 * @param extRuleTypeCode
	 *            The extRuleTypeCode to set.
	 */
	public void setExtRuleTypeCode(String extRuleTypeCode) {
		this.extRuleTypeCode = extRuleTypeCode;
	}

	/**
	 * @param implOrder
	 *            The implOrder to set.
	 */
	public void setImplOrder(Integer implOrder) {
		this.implOrder = implOrder;
	}

	/**
	 * @param ruleId
	 *            The ruleId to set.
	 */
	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	/**
	 * @param ruleInForceInd
	 *            The ruleInForceInd to set.
	 */
	public void setRuleInForceInd(String ruleInForceInd) {
		this.ruleInForceInd = ruleInForceInd;
	}
}
