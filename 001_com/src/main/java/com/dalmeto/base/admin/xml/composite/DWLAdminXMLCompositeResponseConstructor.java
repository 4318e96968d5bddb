package com.dalmeto.base.admin.xml.composite;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.xml.DWLAdminXMLResponseConstructor;
import com.dalmeto.base.requestHandler.composite.DWLCompositeResponseBObj;
import com.dalmeto.base.requestHandler.composite.DWLRequestBObj;
import com.dalmeto.base.requestHandler.composite.DWLResponseBObj;
import com.dalmeto.base.requestHandler.exception.ResponseConstructorException;
import com.dalmeto.base.requestHandler.interfaces.IResponseConstructor;

import java.util.HashMap;

/**
 * The response to a composite admin request: a DWLCompositeResponse holding, for each transaction
 * run, a TxnResponse (with the transaction's id) around the admin response to it. A failure of the
 * whole request gives one admin response holding its errors.
 */
public class DWLAdminXMLCompositeResponseConstructor implements IResponseConstructor {

	private static final String XML_DECLARATION_END = "?>";

	public Object constructResponse(HashMap context, Object request, Object response)
			throws ResponseConstructorException {
		StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<DWLCompositeResponse>\n");
		if (response instanceof DWLResponseBObj) {
			// the composite handler hands the response of a single transaction back alone
			DWLCompositeResponseBObj composite = new DWLCompositeResponseBObj();
			composite.addResponse((DWLResponseBObj) response);
			response = composite;
		}
		if (response instanceof DWLCompositeResponseBObj) {
			DWLCompositeResponseBObj composite = (DWLCompositeResponseBObj) response;
			for (int i = 0; i < composite.getCount(); i++) {
				DWLResponseBObj one = (DWLResponseBObj) composite.getResponse(i);
				xml.append("<TxnResponse id=\"")
					.append(DWLRequestBObj.getTransactionId(one.getTransaction())).append("\">\n")
					.append(body(context, request, one.getResponse()))
					.append("</TxnResponse>\n");
			}
		} else {
			xml.append(body(context, request, (DWLResponse) response));
		}
		return xml.append("</DWLCompositeResponse>\n").toString();
	}

	/**
	 * The admin response to one transaction, without its XML declaration.
	 */
	private String body(HashMap context, Object request, DWLResponse response) throws ResponseConstructorException {
		String xml = (String) new DWLAdminXMLResponseConstructor().constructResponse(context, request, response);
		int end = xml.indexOf(XML_DECLARATION_END);
		return (xml.startsWith("<?xml") && end != -1) ? xml.substring(end + XML_DECLARATION_END.length()).trim() + "\n" : xml;
	}
}
