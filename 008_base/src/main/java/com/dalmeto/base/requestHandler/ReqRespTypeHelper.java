package com.dalmeto.base.requestHandler;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.TransactionContextManager;

import java.util.Map;

/**
 * Reads the request and response settings (target application, parser, constructor) from the
 * context a request comes with.
 */
public class ReqRespTypeHelper {

	public static final String TARGET_APPLICATION = "TargetApplication";
	public static final String REQUEST_TYPE = "RequestType";
	public static final String PARSER = "Parser";
	public static final String RESPONSE_TYPE = "ResponseType";
	public static final String CONSTRUCTOR = "Constructor";
	public static final String OPERATION_TYPE = "OperationType";

	public ReqRespTypeHelper() {
		super();
	}

	/**
	 * A control for reporting errors found before the request's own control is known.
	 */
	public static DWLControl getControl() {
		return TransactionContextManager.createControl();
	}

	/**
	 * The trimmed value of the key, or "" when the context has none.
	 */
	public String getFromContext(String key, Map context) {
		Object value = (context == null) ? null : context.get(key);
		return (value == null) ? "" : value.toString().trim();
	}

	/**
	 * The target application, or null when the context names none.
	 */
	public String getTargetApplication(Map context) {
		String app = getFromContext(TARGET_APPLICATION, context);
		return (app.length() == 0) ? null : app;
	}

	/**
	 * The "Parser" entry, or the "RequestType" entry when no parser is named.
	 */
	public String getContextParser(Map context) {
		String parser = getFromContext(PARSER, context);
		return (parser.length() == 0) ? getFromContext(REQUEST_TYPE, context) : parser;
	}

	/**
	 * The "Constructor" entry, or the "ResponseType" entry when no constructor is named.
	 */
	public String getContextConstructor(Map context) {
		String constructor = getFromContext(CONSTRUCTOR, context);
		return (constructor.length() == 0) ? getFromContext(RESPONSE_TYPE, context) : constructor;
	}
}
