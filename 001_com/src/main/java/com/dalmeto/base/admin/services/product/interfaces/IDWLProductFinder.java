/*
 * Declares one controller-level product inquiry that takes productTpCd, an inquiry level and the
 * caller's DWLControl, and answers with a DWLResponse.
 */
package com.dalmeto.base.admin.services.product.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;

/**
 * The product inquiries (controller level).
 */
public interface IDWLProductFinder {

	public DWLResponse getProduct(String productTpCd, String inquiryLevel,
			DWLControl control) throws Exception;
}
