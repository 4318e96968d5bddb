package com.ibm.mdm.common.spec.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLComponent;
import com.ibm.mdm.common.spec.component.SpecBObj;

/**
 * The spec component: specs and the choice of each spec's active format.
 */
public interface SpecComponent extends IDWLComponent {

	DWLResponse addSpec(SpecBObj theBObj) throws Exception;

	DWLResponse updateSpec(SpecBObj theBObj) throws Exception;

	/**
	 * The spec of the id, or a response without data. At inquiry level 1 the spec carries its
	 * formats of the given version and status (ALL for any; status ACTIVE or INACTIVE: in effect
	 * now or not).
	 */
	DWLResponse getSpecById(String specId, String inquiryLevel, String version, String status, DWLControl control)
			throws Exception;

	/** The spec of the name and name space, as getSpecById gives it, or a response without data. */
	DWLResponse getSpecByName(String name, String nameSpace, String inquiryLevel, String version, String status,
			DWLControl control) throws Exception;

	/**
	 * The specs (of the name space, when one is given) in the order of their ids, each with its
	 * formats that pass the status and filter (as SpecCommonBObj.isSelected takes them).
	 */
	DWLResponse getAllSpecs(String nameSpace, String status, String filter, DWLControl control) throws Exception;

	/** Makes the latest-starting format of the spec in effect now its active format. */
	SpecBObj updateSpecActiveFormat(SpecBObj theBObj) throws Exception;
}
