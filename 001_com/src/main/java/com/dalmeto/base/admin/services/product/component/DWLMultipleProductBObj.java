/*
 * Collects product business objects so they can be validated and before-image loaded as one group.
 * setDWLProductBObj appends to a shared vector and getItemsDWLProductBObj exposes that live
 * vector. Each validation passes a single status object through the superclass check and then
 * through each product in insertion order, so errors from all products build up in one status.
 */
package com.dalmeto.base.admin.services.product.component;

import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.product.interfaces.IDWLProductComponent;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;

import java.util.Vector;

public class DWLMultipleProductBObj extends DWLAdminCommon {

	public static final String copyright = "Licensed Materials -- Property of Acme Vendor\n"
		+ "(c) Copyright Acme Vendor 2007, 2014\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Acme Vendor.";
	
	/**
	 * Items are appended and never removed, so adding the same product twice makes it get
	 * validated twice.
	 */
	private Vector vecProductBObj = new Vector();
	
	public void setDWLProductBObj(DWLProductBObj newProductBObj) {
		vecProductBObj.addElement(newProductBObj);
	}
	
	public Vector getItemsDWLProductBObj() {
		return vecProductBObj;
	}

	@Override
	public DWLStatus validateAdd(int level, DWLStatus vStatus) throws Exception {
		// The status is reset to 0 only when no errors are recorded yet, so a status that already
		// carries errors keeps them and its code.
		if (vStatus.getDwlErrorGroup().size() == 0) {
			vStatus.setStatus(0L);
		}
		
		vStatus = super.validateAdd(level, vStatus);
		
		int idx1;
		// Each product's returned status is fed into the next one, so the last product's result
		// holds every product's errors.
		for(idx1=0; idx1 < vecProductBObj.size(); idx1++) {
			vStatus = ((DWLProductBObj)vecProductBObj.elementAt(idx1)).validateAdd(level, vStatus);
		}

		return vStatus;
	}
	
	@Override
	public DWLStatus validateUpdate(int level, DWLStatus vStatus)
	throws Exception {
		if (vStatus.getDwlErrorGroup().size() == 0) {
			vStatus.setStatus(0L);
		}
		
		vStatus = super.validateUpdate(level, vStatus);

		int idx1;
		for(idx1=0; idx1 < vecProductBObj.size(); idx1++) {
			vStatus = ((DWLProductBObj)vecProductBObj.elementAt(idx1)).validateUpdate(level, vStatus);
		}
		
		return vStatus;
	}


	/**
	 * Looks up the product component by name and passes the whole group to it. A lookup failure is
	 * converted into an update exception carrying this object's control.
	 */
	public void populateBeforeImage() throws DWLBaseException {
		IDWLProductComponent dwlProductComponent = null;
		try {
			dwlProductComponent = (IDWLProductComponent)DWLClassFactory.getDWLComponent("admin_component_product");
		}
		catch (Exception e) {
			DWLExceptionUtils.throwDWLBaseException(e, new DWLUpdateException(e.getMessage()), getStatus(),
	           9L, DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT, "UPDERR", "9999",this.getControl());
		}
		
		dwlProductComponent.loadBeforeImage(this);		
	}


}
