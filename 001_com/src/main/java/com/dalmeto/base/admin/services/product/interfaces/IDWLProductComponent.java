/*
 * Declares the product admin operations: reading a product, adding and updating products singly or
 * several at once, adding and updating relationships, and loading before images. Each add and
 * update call takes a business object and returns one of the same type. Failures surface as
 * DWLBaseException.
 */
package com.dalmeto.base.admin.services.product.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.admin.common.IDWLAdminComponent;
import com.dalmeto.base.admin.services.product.component.DWLMultipleProductBObj;
import com.dalmeto.base.admin.services.product.component.DWLProductBObj;
import com.dalmeto.base.admin.services.product.component.DWLProductRelationshipBObj;
import com.dalmeto.base.exception.DWLBaseException;

/**
 * The product admin component (admin_component_product): products (rows of the CdProdTp code
 * table), several products at once, and the relationships between products.
 */
public interface IDWLProductComponent extends IDWLAdminComponent {

	/**
	 * Unlike the other operations, this one takes its codes as Strings plus an explicit
	 * DWLControl.
	 */
	public DWLProductBObj getProduct(String sProductTpCd, String sInquiryLevel,
			DWLControl theDWLControl) throws DWLBaseException;

	public DWLMultipleProductBObj addMultipleProducts(
			DWLMultipleProductBObj bObjMultipleProduct) throws DWLBaseException;

	public DWLProductBObj addProduct(DWLProductBObj bObjProduct)
			throws DWLBaseException;

	public DWLProductRelationshipBObj addProductRelationship(
			DWLProductRelationshipBObj bObjProductRelationship)
			throws DWLBaseException;

	public DWLMultipleProductBObj updateMultipleProducts(
			DWLMultipleProductBObj bObjMultipleProduct) throws DWLBaseException;

	public DWLProductBObj updateProduct(DWLProductBObj bObjProduct)
			throws DWLBaseException;

	public DWLProductRelationshipBObj updateProductRelationship(
			DWLProductRelationshipBObj bObjProductRelationship)
			throws DWLBaseException;

	/**
	 * These methods return void, so whatever they load is not handed back as a result.
	 */
	public void getMultipleProductBeforeImage(DWLMultipleProductBObj bObj)
			throws DWLBaseException;

	public void getProductBeforeImage(DWLProductBObj bObj)
			throws DWLBaseException;

	public void getProductRelationshipBeforeImage(
			DWLProductRelationshipBObj bObj) throws DWLBaseException;

	/**
	 * Overloaded on the argument type, so the compile-time type of bObj picks which version runs.
	 */
	public void loadBeforeImage(DWLMultipleProductBObj bObj)
			throws DWLBaseException;

	public void loadBeforeImage(DWLProductBObj bObj) throws DWLBaseException;
}
