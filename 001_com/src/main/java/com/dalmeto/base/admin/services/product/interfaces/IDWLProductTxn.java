/*
 * Declares the controller-level product writes. There is an add and an update for a single
 * DWLProductBObj, for a batch carried in one DWLMultipleProductBObj, and for a
 * DWLProductRelationshipBObj. Each answers with a DWLResponse and is declared to throw any
 * Exception.
 */
package com.dalmeto.base.admin.services.product.interfaces;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.services.product.component.DWLMultipleProductBObj;
import com.dalmeto.base.admin.services.product.component.DWLProductBObj;
import com.dalmeto.base.admin.services.product.component.DWLProductRelationshipBObj;

/**
 * The product adds and updates (controller level).
 */
public interface IDWLProductTxn {

	/**
	 * Takes the whole batch as one business object, so a batch arrives as one call and not one
	 * call per product.
	 */
	public DWLResponse addMultipleProducts(DWLMultipleProductBObj bObjMultipleProduct)
			throws Exception;

	public DWLResponse addProduct(DWLProductBObj bObjProduct) throws Exception;

	public DWLResponse addProductRelationship(
			DWLProductRelationshipBObj bObjProductRelationship) throws Exception;

	public DWLResponse updateMultipleProducts(
			DWLMultipleProductBObj bObjMultipleProduct) throws Exception;

	public DWLResponse updateProduct(DWLProductBObj bObjProduct) throws Exception;

	public DWLResponse updateProductRelationship(
			DWLProductRelationshipBObj bObjProductRelationship) throws Exception;
}
