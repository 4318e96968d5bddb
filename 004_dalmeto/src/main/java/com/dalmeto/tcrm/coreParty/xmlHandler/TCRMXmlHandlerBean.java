package com.dalmeto.tcrm.coreParty.xmlHandler;

import com.dalmeto.base.webservices.WsDWLServiceControllerAdapter;
import com.dalmeto.tcrm.exception.TCRMResponseException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * The XML handler: hands the XML request to the service controller through the web services
 * adapter, with the adapter's default context, and returns the response.
 */
public class TCRMXmlHandlerBean implements SessionBean {

	public String sendXmlRequest(String strXMLRequest) throws TCRMResponseException {
		try {
			return new WsDWLServiceControllerAdapter().process(strXMLRequest, null, null, null, null, null, null);
		} catch (Exception e) {
			throw new TCRMResponseException(e.getMessage(), e);
		}
	}

	public void ejbCreate() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	public void setSessionContext(SessionContext ctx) {
	}
}
