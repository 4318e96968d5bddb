/*
 * Each public inquiry packs its arguments, the control aside, into a Vector in parameter order and
 * runs it through executeTx as a DWLTransactionInquiry of its own name; the handle method of that
 * name takes the same parameters and calls the spec or spec format component. Components are
 * fetched by key on every call. Every handler passes the component's response to found with the
 * reason code that its public method's TxMetadata also declares, and the response, data included,
 * is returned whether or not an error was added.
 */
package com.ibm.mdm.admin.services.spec.controller;

import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.DWLTransactionInquiry;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.ibm.mdm.admin.services.spec.interfaces.SpecFinder;
import com.ibm.mdm.annotations.Controller;
import com.ibm.mdm.annotations.TxMetadata;
import com.ibm.mdm.common.spec.interfaces.SpecComponent;
import com.ibm.mdm.common.spec.interfaces.SpecFormatComponent;

import java.util.Vector;

/**
 * The spec inquiries, each run as the transaction named as its method, its parameters in the
 * method's order, through the spec and spec format components. A spec carries its formats of the
 * version, status and filter asked for. The status is the spec component's (ACTIVE: in effect now,
 * INACTIVE: not) and the filter the spec use finder's (ACTIVE: not ended, INACTIVE: ended); ALL or
 * none selects every format. Specs and formats hold no text of a language: the language selects
 * translations only. The specs of a metadata package are those declared in that name space, the
 * one package the spec tables record. Nothing found adds a READERR to the status.
 */
@Controller(errorComponentID = "4098")
public class SpecFinderImpl extends DWLCommonComponent implements SpecFinder {

	@Override
	@TxMetadata(actionCategory = "view", txErrorCode = "READERR", txErrorReasonCode = "41407")
	public DWLResponse getSpecByName(String name, String nameSpace, String language, String version, String status,
			DWLControl control) throws DWLBaseException {
		// The order of adds must match the handle method's parameters: name, nameSpace, language,
		// version, status; the control travels in the inquiry, not in this list.
		Vector<String> params = new Vector<String>();
		params.add(name);
		params.add(nameSpace);
		params.add(language);
		params.add(version);
		params.add(status);
		return executeTx(new DWLTransactionInquiry("getSpecByName", params, control));
	}

	public DWLResponse handleGetSpecByName(String name, String nameSpace, String language, String version, String status,
			DWLControl control) throws Exception {
		// The language is not passed on: the component's third argument is the literal "1" here
		// and in handleGetSpecById, while version and status go through unchanged.
		DWLResponse response = specs().getSpecByName(name, nameSpace, "1", version, status, control);
		// An error message gets name and nameSpace as its parameters, in that order.
		return found(response, "41407", new String[] { name, nameSpace }, control);
	}

	@Override
	@TxMetadata(actionCategory = "view", txErrorCode = "READERR", txErrorReasonCode = "41407")
	public DWLResponse getSpecById(String id, String language, String version, String status, DWLControl control)
			throws DWLBaseException {
		Vector<String> params = new Vector<String>();
		params.add(id);
		params.add(language);
		params.add(version);
		params.add(status);
		return executeTx(new DWLTransactionInquiry("getSpecById", params, control));
	}

	public DWLResponse handleGetSpecById(String id, String language, String version, String status, DWLControl control)
			throws Exception {
		DWLResponse response = specs().getSpecById(id, "1", version, status, control);
		// Same pattern as by name, but only the id fills the error message.
		return found(response, "41407", new String[] { id }, control);
	}

	@Override
	@TxMetadata(actionCategory = "view", txErrorCode = "READERR", txErrorReasonCode = "41407")
	public DWLResponse getAllSpecs(String language, String status, String filter, DWLControl control) throws DWLBaseException {
		Vector<String> params = new Vector<String>();
		params.add(language);
		params.add(status);
		params.add(filter);
		return executeTx(new DWLTransactionInquiry("getAllSpecs", params, control));
	}

	public DWLResponse handleGetAllSpecs(String language, String status, String filter, DWLControl control) throws Exception {
		// getAllSpecs serves this inquiry and the metadata package one: here its first argument is
		// null, there the package name. With no message parameters the error gets an empty array,
		// not null.
		DWLResponse response = specs().getAllSpecs(null, status, filter, control);
		return found(response, "41407", new String[0], control);
	}

	@Override
	@TxMetadata(actionCategory = "view", txErrorCode = "READERR", txErrorReasonCode = "41407")
	public DWLResponse getSpecsByMetadataPackage(String metadataPackage, String language, String status, String filter,
			DWLControl control) throws DWLBaseException {
		Vector<String> params = new Vector<String>();
		params.add(metadataPackage);
		params.add(language);
		params.add(status);
		params.add(filter);
		return executeTx(new DWLTransactionInquiry("getSpecsByMetadataPackage", params, control));
	}

	public DWLResponse handleGetSpecsByMetadataPackage(String metadataPackage, String language, String status, String filter,
			DWLControl control) throws Exception {
		DWLResponse response = specs().getAllSpecs(metadataPackage, status, filter, control);
		// The package name is the only message parameter, so an empty package reports which
		// package was asked for.
		return found(response, "41407", new String[] { metadataPackage }, control);
	}

	@Override
	@TxMetadata(actionCategory = "view", txErrorCode = "READERR", txErrorReasonCode = "41415")
	public DWLResponse getSpecFormatById(String nameSpaceId, String language, String status, String filter,
			DWLControl control) throws DWLBaseException {
		Vector<String> params = new Vector<String>();
		params.add(nameSpaceId);
		params.add(language);
		params.add(status);
		params.add(filter);
		return executeTx(new DWLTransactionInquiry("getSpecFormatById", params, control));
	}

	public DWLResponse handleGetSpecFormatById(String nameSpaceId, String language, String status, String filter,
			DWLControl control) throws Exception {
		// nameSpaceId goes to getSpecFormat as it is, with status and filter; the language is
		// dropped, and an empty result is reported under reason 41415, the format code.
		DWLResponse response = formats().getSpecFormat(nameSpaceId, status, filter, control);
		return found(response, "41415", new String[] { nameSpaceId }, control);
	}

	@Override
	@TxMetadata(actionCategory = "view", txErrorCode = "READERR", txErrorReasonCode = "41415")
	public DWLResponse getSpecFormatByNamespace(String nameSpace, String language, String status, String filter,
			DWLControl control) throws DWLBaseException {
		Vector<String> params = new Vector<String>();
		params.add(nameSpace);
		params.add(language);
		params.add(status);
		params.add(filter);
		return executeTx(new DWLTransactionInquiry("getSpecFormatByNamespace", params, control));
	}

	public DWLResponse handleGetSpecFormatByNamespace(String nameSpace, String language, String status, String filter,
			DWLControl control) throws Exception {
		// Same as by id but looked up by name space; filter and status pass through unchanged.
		DWLResponse response = formats().getSpecFormatByNamespace(nameSpace, status, filter, control);
		return found(response, "41415", new String[] { nameSpace }, control);
	}

	@Override
	@TxMetadata(actionCategory = "view", txErrorCode = "READERR", txErrorReasonCode = "41415")
	public DWLResponse getSpecFormatsForSpec(String specId, String nameSpace, String language, String status, String filter,
			DWLControl control) throws DWLBaseException {
		Vector<String> params = new Vector<String>();
		params.add(specId);
		params.add(nameSpace);
		params.add(language);
		params.add(status);
		params.add(filter);
		return executeTx(new DWLTransactionInquiry("getSpecFormatsForSpec", params, control));
	}

	public DWLResponse handleGetSpecFormatsForSpec(String specId, String nameSpace, String language, String status,
			String filter, DWLControl control) throws Exception {
		// Both specId and nameSpace go to the component and into the error message, in that order.
		DWLResponse response = formats().getSpecFormatsForSpec(specId, nameSpace, status, filter, control);
		return found(response, "41415", new String[] { specId, nameSpace }, control);
	}

	@Override
	@TxMetadata(actionCategory = "view", txErrorCode = "READERR", txErrorReasonCode = "41418")
	public DWLResponse getSpecFormatTranslationsForSpecFormat(String nameSpaceId, String language, DWLControl control)
			throws DWLBaseException {
		Vector<String> params = new Vector<String>();
		params.add(nameSpaceId);
		params.add(language);
		return executeTx(new DWLTransactionInquiry("getSpecFormatTranslationsForSpecFormat", params, control));
	}

	public DWLResponse handleGetSpecFormatTranslationsForSpecFormat(String nameSpaceId, String language, DWLControl control)
			throws Exception {
		// The only handler that passes the language onward; it is also the second message
		// parameter after nameSpaceId.
		DWLResponse response = formats().getSpecFormatTranslationsForSpecFormat(nameSpaceId, language, control);
		return found(response, "41418", new String[] { nameSpaceId, language }, control);
	}

	@Override
	@TxMetadata(actionCategory = "view", txErrorCode = "READERR", txErrorReasonCode = "41418")
	public DWLResponse getSpecFormatTranslationById(String id, DWLControl control) throws DWLBaseException {
		Vector<String> params = new Vector<String>();
		params.add(id);
		return executeTx(new DWLTransactionInquiry("getSpecFormatTranslationById", params, control));
	}

	public DWLResponse handleGetSpecFormatTranslationById(String id, DWLControl control) throws Exception {
		// No status or filter here: the translation is fetched by id alone, under reason 41418.
		DWLResponse response = formats().getSpecFormatTranslation(id, control);
		return found(response, "41418", new String[] { id }, control);
	}

	/**
	 * Looks the spec component up by its key on every call, with no field holding it; the cast
	 * throws ClassCastException if the key names a component of another type.
	 */
	private static SpecComponent specs() throws Exception {
		return (SpecComponent) DWLClassFactory.getDWLComponent("spec_component");
	}

	/**
	 * Same lookup as specs, for the spec format component.
	 */
	private static SpecFormatComponent formats() throws Exception {
		return (SpecFormatComponent) DWLClassFactory.getDWLComponent("specformat_component");
	}

	/** Adds the READERR of the reason to the status when the response holds no record or an empty list. */
	private DWLResponse found(DWLResponse response, String reasonCode, String[] params, DWLControl control) {
		// Example: a single spec object is non-null and not a Vector, so it passes; a null and a
		// Vector of size 0 both add the error. A non-empty Vector passes however many elements it
		// holds.
		Object data = response.getData();
		if (data == null || (data instanceof Vector && ((Vector) data).isEmpty())) {
			// Component 4098 matches the class's @Controller errorComponentID; the error goes into
			// the response's own status rather than being thrown, and params fill the reason's
			// message in the order the caller gives them.
			DWLExceptionUtils.addErrorToStatus(response.getStatus(), 9L, "4098", "READERR", reasonCode, control, params,
					errHandler);
		}
		return response;
	}
}
