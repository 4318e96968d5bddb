package com.dalmeto.base.admin.services.product.controller;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.services.product.component.DWLMultipleProductBObj;
import com.dalmeto.base.admin.services.product.component.DWLProductBObj;
import com.dalmeto.base.admin.services.product.component.DWLProductRelationshipBObj;

import javax.ejb.EJBLocalObject;

/**
 * Local EJB view of the product transaction controller. It offers the same add and update
 * operations as DWLProductTxnBean, and each returns a DWLResponse carrying the status of the call.
 */
public interface DWLProductTxnLocal extends EJBLocalObject {

  public static final String copyright = "Licensed Materials -- Property of Example Corp\n" + "(c) Copyright Example Corp. 2007, 2014\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * 		Adds a new set of products (of type DWLMultipleProductBObj).
   *
   * @param   bObjMultipleProduct
   * 		This is DWLMultipleProductBObj that represents the package of products
   *		being added.
   *
   * @return  DWLResponse
   * 		This DWLResponse object holds an status object.
   *
   * @throws Exception
   */
  public DWLResponse addMultipleProducts(
    DWLMultipleProductBObj bObjMultipleProduct)
    throws Exception;

  /**
   *		Adds a new product (of type DWLProductBObj).
   *
   * @param   bObjProduct
   *		This is DWLProductBObj represents the product being added.
   *
   * @return  DWLResponse
   *		This DWLResponse object holds an status object and this data object holds
   *		DWLProductBObj which is a container for all the information about the 
   *            added product.
   *
   * @throws Exception
   */
  public DWLResponse addProduct(
    DWLProductBObj bObjProduct)
    throws Exception;

  /**
   * 		Adds a new relationship (of type DWLProductRelationshipBObj).
   *
   * @param   bObjProductRelationship
   * 		This is DWLProductRelationshipBObj represents the relationship being 
   *		added
   *
   * @return  DWLResponse
   * 		This DWLResponse object holds an status object and  
   * 		DWLProductRelationshipBObj which is a container for all the information
   *		about the added relationship.
   *
   * @throws Exception
   */
  public DWLResponse addProductRelationship(
    DWLProductRelationshipBObj bObjProductRelationship)
    throws Exception;

  /**
   * 		Updates a set of products (as a DWLMultipleProductBObj) that already
   * 		exist.
   *
   * @param   bObjMultipleProduct
   * 		This represents the package of product being updated.
   *
   * @return  DWLResponse
   * 		This DWLResponse object holds an status object.
   *
   * @throws Exception
   */
  public DWLResponse updateMultipleProducts(
    DWLMultipleProductBObj bObjMultipleProduct)
    throws Exception;

  /**
   * 		Updates a Product (as a DWLProductBObj) that already exists.
   *
   * @param   bObjProduct
   * 		This represents the product being updated.
   *
   * @return  DWLResponse
   * 		This DWLResponse object holds an status object.
   *
   * @throws Exception
   */
  public DWLResponse updateProduct(
    DWLProductBObj bObjProduct)
    throws Exception;

  /**
   * 		Updates a Product Relationship (as a DWLProductRelationshipBObj) that
   * 		already exists.
   *
   * @param   bObjProductRelationship
   * 		This represents the product Relationship being updated.
   *
   * @return  DWLResponse
   * 		This DWLResponse object holds an status object.
   *
   * @throws Exception
   */
  public DWLResponse updateProductRelationship(
    DWLProductRelationshipBObj bObjProductRelationship)
    throws Exception;

}
