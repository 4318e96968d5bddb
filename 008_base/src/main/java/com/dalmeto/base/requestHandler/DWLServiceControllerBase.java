package com.dalmeto.base.requestHandler;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.TransactionContextManager;
import com.dalmeto.base.composite.txn.CompositeHandlerImpl;
import com.dalmeto.base.composite.txn.TxnProcessor;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLResponseException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.requestHandler.composite.DWLCompositeResponseBObj;
import com.dalmeto.base.requestHandler.composite.DWLRequestBObj;
import com.dalmeto.base.requestHandler.composite.DWLResponseBObj;
import com.dalmeto.base.requestHandler.composite.IDWLRequestBObj;
import com.dalmeto.base.requestHandler.composite.IDWLResponseBObj;
import com.dalmeto.base.requestHandler.composite.XMLCompositeParser;
import com.dalmeto.base.requestHandler.composite.XMLCompositeParserHandler;
import com.dalmeto.base.requestHandler.interfaces.IResponseConstructor;
import com.dalmeto.base.report.RequestRecord;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.unifi.tx.exception.ITxRxException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The work of the service controller: parses a request into a transaction, runs it through the
 * business proxy that TxnProcessor chooses and builds the response. A failure gives the error
 * response built by the same constructor.
 */
public abstract class DWLServiceControllerBase {

	private static final IDWLLogger logger = DWLLoggerManager.getLogger(DWLServiceControllerBase.class);

	/** OperationType "Parse" returns the parsed transaction; a later call may pass it in to process. */
	private static final String OPERATION_PARSE = "Parse";

	private static final String COMPOSITE_TXN = "CompositeTxn";

	private static final String COMPOSITE_ROOT = "DWLCompositeRequest";

	/** The first element's name (declarations and comments do not match). */
	private static final Pattern ROOT_ELEMENT = Pattern.compile("<([A-Za-z_][\\w.:-]*)");

	private ReqRespTypeHelper theHelper = new ReqRespTypeHelper();

	public Serializable processRequest(HashMap context, Serializable request) throws DWLResponseException {
		long beginTime = System.currentTimeMillis();
		if (context == null) {
			context = new HashMap();
		}
		Object response = null;
		RequestRecord record = new RequestRecord(request);
		try {
			DWLTransaction txn = null;
			if (!(request instanceof DWLTransaction) && isCompositeRequest(context, request)) {
				response = processCompositeRequest(context, request, record);
			} else {
				if (request instanceof DWLTransaction) {
					txn = (DWLTransaction) request;
				} else {
					txn = new DWLParserFactory().getRequestParser(context).parseRequest(context, request);
				}
				if (OPERATION_PARSE.equalsIgnoreCase(theHelper.getFromContext(ReqRespTypeHelper.OPERATION_TYPE, context))) {
					return txn;
				}
				record.started(txn);
				response = processTransaction(txn);
			}
		} catch (Exception ex) {
			DWLExceptionUtils.log(ex);
			rollbackCurrentTransaction();
			response = getErrorResponse(ex);
		}
		try {
			return record.finished(constructResponse(context, request, response), response);
		} catch (Exception ex) {
			DWLExceptionUtils.log(ex);
			rollbackCurrentTransaction();
			try {
				DWLResponse errorResponse = getErrorResponse(ex);
				return record.finished(constructResponse(context, request, errorResponse), errorResponse);
			} catch (Exception ex2) {
				DWLExceptionUtils.log(ex2);
				throw new DWLResponseException(getErrorText(ex2));
			}
		} finally {
			if (logger.isFineEnabled()) {
				logger.fine("DWLServiceControllerBase : processRequest : total time in milliseconds "
					+ (System.currentTimeMillis() - beginTime));
			}
		}
	}

	/**
	 * Runs the transaction through the business proxy TxnProcessor chooses for it.
	 */
	protected DWLResponse processTransaction(DWLTransaction txn) throws Exception {
		DWLCompositeResponseBObj resObj = new DWLCompositeResponseBObj();
		new TxnProcessor(new DWLRequestBObj(txn)).processTransaction(resObj);
		return ((DWLResponseBObj) resObj.getResponse(0)).getResponse();
	}

	/**
	 * A composite request is one the context marks (CompositeTxn=yes) or whose root element is
	 * DWLCompositeRequest; the context is then marked, so the composite parser and constructor
	 * are chosen.
	 */
	protected boolean isCompositeRequest(HashMap context, Object request) {
		if (!"yes".equalsIgnoreCase(theHelper.getFromContext(COMPOSITE_TXN, context))) {
			Matcher root = ROOT_ELEMENT.matcher((request == null) ? "" : request.toString());
			if (!root.find() || !COMPOSITE_ROOT.equals(root.group(1))) {
				return false;
			}
			context.put(COMPOSITE_TXN, "yes");
		}
		return true;
	}

	/**
	 * Parses the composite request with the composite parser, then runs it, recorded as one
	 * CompositeTxn on the control of the request context, through the first commit's composite
	 * handler: its processor tree runs the transactions, a later one taking values from the
	 * responses of earlier ones.
	 */
	protected Object processCompositeRequest(HashMap context, Serializable request, RequestRecord record) throws Exception {
		XMLCompositeParser parser = (XMLCompositeParser) new DWLParserFactory().getRequestParser(context);
		XMLCompositeParserHandler handler = parser.createHandler(context, request);
		parser.setHandler(handler);
		parser.setErrorHandler(parser.createErrorHandler());
		parser.parse(request);
		record.started(TransactionContextManager.getControlFromContext(context), COMPOSITE_TXN);
		return new CompositeHandler().processTx(COMPOSITE_TXN, handler.getRequestBObj());
	}

	/**
	 * The composite handler that runs the whole request with processTransaction2 (the processor
	 * tree), not one request a call.
	 */
	private static class CompositeHandler extends CompositeHandlerImpl {
		protected IDWLResponseBObj processTransaction(IDWLRequestBObj reqObj) throws ITxRxException {
			return processTransaction2(reqObj);
		}
	}

	protected Serializable constructResponse(HashMap context, Object request, Object response) throws Exception {
		IResponseConstructor constructor = new DWLConstructorFactory().getResponseConstructor(context, request);
		return (Serializable) constructor.constructResponse(context, request, response);
	}

	/**
	 * The response carried by the failure (as the cause object of a DWLBaseException in its
	 * chain), else a response with the status the failure carries, else a response with a
	 * status holding the failure's message.
	 */
	protected DWLResponse getErrorResponse(Throwable failure) {
		DWLStatus status = null;
		for (Throwable t = failure; t != null; t = t.getCause()) {
			if (t instanceof DWLBaseException) {
				DWLBaseException baseEx = (DWLBaseException) t;
				if (baseEx.getCauseObject() instanceof DWLResponse) {
					return (DWLResponse) baseEx.getCauseObject();
				}
				if (status == null && baseEx.getStatus() != null) {
					status = baseEx.getStatus();
				}
			}
		}
		if (status == null) {
			status = new DWLStatus();
			DWLError error = new DWLError();
			error.setErrorMessage(getMessage(failure));
			status.addError(error);
		}
		status.setStatus(9L);
		DWLResponse response = new DWLResponse();
		response.setStatus(status);
		return response;
	}

	/**
	 * The text of the first error of the failure's error response (read from the error tables
	 * for a failure that carries its status), else the failure's message.
	 */
	protected String getErrorText(Throwable failure) {
		DWLStatus status = getErrorResponse(failure).getStatus();
		Vector errors = (status == null) ? null : status.getDwlErrorGroup();
		String text = (errors == null || errors.isEmpty()) ? null : ((DWLError) errors.elementAt(0)).getErrorMessage();
		return (text == null) ? getMessage(failure) : text;
	}

	/**
	 * The message of the failure, else the first message down its chain of causes (a wrapper
	 * such as XMLCompositeParserException may carry none of its own).
	 */
	protected String getMessage(Throwable failure) {
		for (Throwable t = failure; t != null; t = t.getCause()) {
			if (t.getLocalizedMessage() != null && t.getLocalizedMessage().length() > 0) {
				return t.getLocalizedMessage();
			}
		}
		return null;
	}

	/**
	 * Marks the current transaction for rollback; the bean does it through its session context.
	 */
	protected void rollbackCurrentTransaction() {
	}
}
