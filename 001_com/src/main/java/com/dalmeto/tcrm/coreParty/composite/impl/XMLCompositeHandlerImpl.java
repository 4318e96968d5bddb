package com.dalmeto.tcrm.coreParty.composite.impl;

import com.dalmeto.base.composite.SubstituteItem;
import com.dalmeto.base.composite.Substitutions;
import com.dalmeto.base.composite.impl.SubstituteUnit;
import com.dalmeto.base.composite.txn.ErrorMessageInquiryTransaction;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.composite.DWLCompositeRequestBObj;
import com.dalmeto.base.requestHandler.composite.DWLRequestBObj;
import com.dalmeto.base.requestHandler.composite.IDWLRequestBObj;
import com.dalmeto.base.requestHandler.composite.RequestParserAdapter;
import com.dalmeto.base.requestHandler.composite.XMLCompositeParserHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The content handler of a composite XML request: each section under the adapter's tag is handed
 * to the adapter's document handler as a document of its own, each ErrorMessageInquiry section
 * (ErrorId, LangId, Message) is read here; every section becomes one request of the composite
 * request, its id taken from the section's "id" attribute or, without one, its position (1, 2, ...).
 */
public class XMLCompositeHandlerImpl extends DefaultHandler implements XMLCompositeParserHandler {

	private static final String ERROR_MESSAGE_INQUIRY = "ErrorMessageInquiry";
	private static final String ID = "id";

	private RequestParserAdapter adapter;

	private DWLCompositeRequestBObj requestBObj;

	/** The handler of the section being read (the adapter's, or this one for an inquiry), else null. */
	private DefaultHandler target;

	private int depth;

	private String sectionId;

	private ErrorMessageInquiryTransaction inquiry;

	private StringBuffer text = new StringBuffer();

	public void setAdapter(RequestParserAdapter adapter) {
		this.adapter = adapter;
	}

	public IDWLRequestBObj getRequestBObj() {
		return requestBObj;
	}

	public void startDocument() throws SAXException {
		requestBObj = new DWLCompositeRequestBObj();
		target = null;
		depth = 0;
	}

	public void startElement(String uri, String localName, String qName, Attributes attrs) throws SAXException {
		String tag = (qName != null && qName.length() > 0) ? qName : localName;
		if (target == null) {
			if (ERROR_MESSAGE_INQUIRY.equals(tag)) {
				inquiry = new ErrorMessageInquiryTransaction();
				inquiry.setSubstitutions(new Substitutions());
				target = this;
			} else if (adapter != null && tag.equals(adapter.getAdaptedTag())) {
				target = adapter.getTargetHandler();
				target.startDocument();
			} else {
				return;
			}
			sectionId = attrs.getValue(ID);
			depth = 0;
		}
		depth++;
		text.setLength(0);
		if (target != this) {
			target.startElement(uri, localName, qName, attrs);
		}
	}

	public void characters(char[] ch, int start, int length) throws SAXException {
		if (target == this) {
			text.append(ch, start, length);
		} else if (target != null) {
			target.characters(ch, start, length);
		}
	}

	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (target == null) {
			return;
		}
		String tag = (qName != null && qName.length() > 0) ? qName : localName;
		depth--;
		if (target == this) {
			if (depth > 0) {
				setInquiryValue(tag, text.toString().trim());
			}
		} else {
			target.endElement(uri, localName, qName);
		}
		text.setLength(0);
		if (depth == 0) {
			endSection();
		}
	}

	/**
	 * Sets ErrorId, LangId or Message of the inquiry; a substitution is kept to be made when the
	 * inquiry runs.
	 */
	private void setInquiryValue(String tag, String value) throws SAXException {
		if (!tag.equals("ErrorId") && !tag.equals("LangId") && !tag.equals("Message")) {
			return;
		}
		if (SubstituteUnit.check(value)) {
			SubstituteItem item = new SubstituteItem(inquiry, value, tag);
			try {
				item.createSubstituable();
			} catch (Exception e) {
				throw new SAXException(e.getMessage(), e);
			}
			inquiry.getSubstitutions().add(item);
		} else if (tag.equals("ErrorId")) {
			inquiry.setErrorId(value);
		} else if (tag.equals("LangId")) {
			inquiry.setLangId(value);
		} else {
			inquiry.setMessage(value);
		}
	}

	private void endSection() throws SAXException {
		DWLTransaction txn;
		if (target == this) {
			txn = inquiry;
		} else {
			target.endDocument();
			txn = adapter.getDWLTransaction();
		}
		target = null;
		if (txn == null) {
			throw new SAXException("A section of the composite request gave no transaction");
		}
		DWLRequestBObj request = new DWLRequestBObj(txn);
		String id = (sectionId == null || sectionId.trim().length() == 0)
				? String.valueOf(count() + 1) : sectionId.trim();
		if (requestBObj.retrieveObjectById(id) != null) {
			throw new SAXException("Two transactions of the composite request have the id " + id);
		}
		request.setRequestId(id);
		requestBObj.addRequest(request);
	}

	private int count() {
		int n = 0;
		for (IDWLRequestBObj r = requestBObj.getNext(); r != null; r = r.getNext()) {
			n++;
		}
		return n;
	}
}
