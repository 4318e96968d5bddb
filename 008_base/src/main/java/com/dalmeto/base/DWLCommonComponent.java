package com.dalmeto.base;

import com.dalmeto.base.db.Query;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLDataInvalidException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.extensionFramework.ExtensionHandler;
import com.dalmeto.base.extensionFramework.ExtensionParameters;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.pluggablePK.KeyBObj;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.DWLTransactionInquiry;
import com.dalmeto.base.requestHandler.DWLTransactionPersistent;
import com.dalmeto.base.requestHandler.DWLTransactionSearch;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.ibm.mdm.annotations.Component;
import com.ibm.mdm.annotations.Controller;
import com.ibm.mdm.annotations.TxMetadata;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Base of the controllers, finders and business components: the pre- and post-execution of each
 * step (before image, validation, redundant update check) and the running of a transaction
 * object through the matching handle method.
 */
public class DWLCommonComponent implements IDWLCommonComponent {

	private final static IDWLLogger logger = DWLLoggerManager.getLogger(DWLCommonComponent.class);

	/** Entry of the control set when a controller step of its transaction validates. */
	private final static String CONTROLLER_VALIDATED = "controller_validated";

	protected IDWLErrorMessage errHandler;

	public DWLCommonComponent() {
		errHandler = DWLClassFactory.getErrorHandler();
	}

	/**
	 * Runs before a step. For an update the before image of each business object is loaded when it
	 * is missing, the elements it leaves out take the before image's values, and
	 * a change-free object is marked redundant. With the validation flag set, each object is
	 * validated for its action category at level 1 and, when that passes, level 2: at controller
	 * level always, at component level only when no controller has validated in the transaction
	 * (its control), so a controller's objects are not validated twice. Then the extension sets of
	 * the "pre" trigger run. Errors are thrown as a DWLDataInvalidException carrying the status.
	 */
	public void preExecute(DWLPrePostObject thePrePostObject) throws Exception {
		DWLStatus status = thePrePostObject.getStatus();
		if (status == null) {
			status = new DWLStatus();
			thePrePostObject.setStatus(status);
		}
		Vector bObjs = businessObjectsOf(thePrePostObject.getCurrentObject());
		String category = thePrePostObject.getActionCategoryString();
		boolean isUpdate = "update".equalsIgnoreCase(category);
		DWLControl control = thePrePostObject.getDWLControl();
		boolean controllerLevel = "Controller".equalsIgnoreCase(thePrePostObject.getProcessLevel());
		boolean validate = thePrePostObject.isValidationFlag()
				&& (controllerLevel || control == null || !control.containsKey(CONTROLLER_VALIDATED));
		boolean allRedundant = isUpdate && bObjs.size() > 0;
		// the control carries the category of the transaction its controller runs, and whether
		// that controller validates its objects
		if (controllerLevel && control != null) {
			control.setTransactionCategory(category);
			if (validate) {
				control.put(CONTROLLER_VALIDATED, Boolean.TRUE);
			}
		}

		for (int i = 0; i < bObjs.size(); i++) {
			DWLCommon bObj = (DWLCommon) bObjs.elementAt(i);
			if (bObj.getControl() == null) {
				bObj.setControl(thePrePostObject.getDWLControl());
			}
			if (isUpdate && bObj.BeforeImage() == null) {
				bObj.populateBeforeImage();
			}
			// an update takes the stored values of the elements it leaves out, before it is validated
			if (isUpdate) {
				bObj.assignBeforeImageValues(bObj.metaDataMap);
			}
			if (validate) {
				validate(bObj, category, status);
			}
			if (isUpdate && !bObj.isRedundantUpdate()) {
				allRedundant = false;
			}
		}
		if (status.getDwlErrorGroup().size() == 0) {
			executeExtensions(thePrePostObject, "pre");
		}
		if (status.getDwlErrorGroup().size() > 0) {
			status.setStatus(9L);
			DWLDataInvalidException ex = new DWLDataInvalidException();
			ex.setStatus(status);
			throw ex;
		}
		thePrePostObject.setRedundantObject(allRedundant);
	}

	/**
	 * Hands the step to the extension sets whose conditions it meets; they share the step's
	 * status. The transaction type is the step's own: the request's transaction at controller
	 * level, the name the component gives its step (e.g. "getErrorReason_COMPONENT") at component
	 * level.
	 */
	protected void executeExtensions(DWLPrePostObject thePrePostObject, String triggerType) throws Exception {
		DWLControl control = thePrePostObject.getDWLControl();
		ExtensionParameters parameters = new ExtensionParameters();
		parameters.setActionCategoryType(thePrePostObject.getActionCategoryString());
		if ("Controller".equalsIgnoreCase(thePrePostObject.getProcessLevel())) {
			parameters.setTransactionType(control == null ? null : control.getRequestName());
		} else {
			parameters.setTransactionType(thePrePostObject.getCurrentTransactionName());
		}
		parameters.setTransactionCategoryType(control == null ? null : control.getTransactionCategory());
		parameters.setTriggerCategoryType(triggerType);
		parameters.setWorkingObjectHierarchy(thePrePostObject.getCurrentObject());
		parameters.setControl(control);
		parameters.setExtensionSetStatus(thePrePostObject.getStatus());
		new ExtensionHandler().executeExtension(parameters);
	}

	/**
	 * Runs after a step: the extension sets of the "post" trigger run, then business objects the step
	 * returned without a status get the step's one.
	 */
	public void postExecute(DWLPrePostObject thePrePostObject) throws Exception {
		executeExtensions(thePrePostObject, "post");
		Vector bObjs = businessObjectsOf(thePrePostObject.getCurrentObject());
		for (int i = 0; i < bObjs.size(); i++) {
			DWLCommon bObj = (DWLCommon) bObjs.elementAt(i);
			if (bObj.getStatus() == null) {
				bObj.setStatus(thePrePostObject.getStatus());
			}
		}
	}

	private void validate(DWLCommon bObj, String category, DWLStatus status) throws Exception {
		for (int level = 1; level <= 2 && status.getDwlErrorGroup().size() == 0; level++) {
			if ("add".equalsIgnoreCase(category)) {
				bObj.validateAdd(level, status);
			} else if ("update".equalsIgnoreCase(category)) {
				bObj.validateUpdate(level, status);
			} else if ("view".equalsIgnoreCase(category)) {
				bObj.validateView(level, status);
			}
		}
	}

	private static Vector businessObjectsOf(Object current) {
		Vector result = new Vector();
		if (current instanceof DWLCommon) {
			result.add(current);
		} else if (current instanceof Vector) {
			Vector items = (Vector) current;
			for (int i = 0; i < items.size(); i++) {
				if (items.elementAt(i) instanceof DWLCommon) {
					result.add(items.elementAt(i));
				}
			}
		}
		return result;
	}

	/**
	 * Runs a transaction through this object's handle&lt;TxnType&gt; method: an inquiry passes its
	 * top-level object, or its string parameters and the control; a persistent or search
	 * transaction passes its top-level object. The @TxMetadata of the method named as the
	 * transaction gives the action category, the validation flag, the step's transaction name, a
	 * method run first with the transaction, and the error codes reported when the transaction
	 * fails, under the errorComponentID of the class's @Controller or @Component, which also gives
	 * the step's process level.
	 */
	public DWLResponse executeTx(DWLTransaction txObj) throws DWLBaseException {
		String txnName = txObj.getTxnType();
		DWLControl control = txObj.getTxnControl();
		DWLStatus status = txObj.getStatus() == null ? new DWLStatus() : txObj.getStatus();
		TxMetadata metadata = findTxMetadata(txnName);

		Object topLevelObject = null;
		Vector args = new Vector();
		String[] inquiryParams = null;
		if (txObj instanceof DWLTransactionInquiry) {
			DWLTransactionInquiry inquiry = (DWLTransactionInquiry) txObj;
			topLevelObject = inquiry.getTxnTopLevelObject();
			if (topLevelObject != null) {
				args.add(topLevelObject);
			} else {
				Vector params = inquiry.getStringParameters();
				if (params != null) {
					args.addAll(params);
					inquiryParams = (String[]) params.toArray(new String[params.size()]);
				}
				args.add(control);
			}
		} else if (txObj instanceof DWLTransactionPersistent) {
			topLevelObject = ((DWLTransactionPersistent) txObj).getTxnTopLevelObject();
			args.add(topLevelObject);
		} else if (txObj instanceof DWLTransactionSearch) {
			topLevelObject = ((DWLTransactionSearch) txObj).getTxnTopLevelObject();
			args.add(topLevelObject);
		}

		try {
			String handlerName = "handle" + Character.toUpperCase(txnName.charAt(0)) + txnName.substring(1);
			Method handler = findMethod(handlerName, args.toArray());
			if (handler == null) {
				throw new NoSuchMethodException(getClass().getName() + "." + handlerName);
			}
			if (metadata != null && metadata.beforePreExecuteMethod().length() > 0) {
				getClass().getMethod(metadata.beforePreExecuteMethod(), new Class[] { DWLTransaction.class })
						.invoke(this, new Object[] { txObj });
			}

			DWLPrePostObject thePrePostObject = new DWLPrePostObject();
			thePrePostObject.setActionCategoryString(metadata != null ? metadata.actionCategory()
					: (txObj instanceof DWLTransactionPersistent ? "update" : "view"));
			thePrePostObject.setCurrentObject(topLevelObject);
			thePrePostObject.setCurrentTransactionName(metadata != null && metadata.txName().length() > 0
					? metadata.txName() : txnName);
			thePrePostObject.setDWLControl(control);
			thePrePostObject.setProcessLevel(findProcessLevel());
			thePrePostObject.setValidationFlag(metadata == null || !"false".equalsIgnoreCase(metadata.validationFlag()));
			thePrePostObject.setStatus(status);
			thePrePostObject.setInquiryParams(inquiryParams);
			preExecute(thePrePostObject);

			DWLResponse response;
			if (thePrePostObject.isSkipExecutionFlag()) {
				response = createDWLResponse();
				response.setData(thePrePostObject.getCurrentObject());
				response.setStatus(thePrePostObject.getStatus());
			} else {
				response = (DWLResponse) handler.invoke(this, args.toArray());
			}
			// a handler that leaves the response's status unset reports the transaction's status
			if (response != null && response.getStatus() == null) response.setStatus(status);
			if (response != null) {
				thePrePostObject.setCurrentObject(response.getData());
			}
			postExecute(thePrePostObject);
			return response;
		} catch (Exception e) {
			Throwable cause = e instanceof InvocationTargetException ? ((InvocationTargetException) e).getCause() : e;
			if (cause instanceof DWLBaseException) {
				throw (DWLBaseException) cause;
			}
			DWLExceptionUtils.log(cause);
			String componentId = findErrorComponentID();
			if (metadata == null || componentId == null) {
				DWLBaseException ex = new DWLBaseException(cause);
				ex.setStatus(status);
				throw ex;
			}
			DWLExceptionUtils.throwDWLBaseException(cause, new DWLBaseException(cause.getMessage()), status, 9L,
					componentId, metadata.txErrorCode(), metadata.txErrorReasonCode(), control, errHandler);
			return null;
		}
	}

	private TxMetadata findTxMetadata(String methodName) {
		Method[] methods = getClass().getMethods();
		for (int i = 0; i < methods.length; i++) {
			if (methods[i].getName().equals(methodName) && methods[i].getAnnotation(TxMetadata.class) != null) {
				return methods[i].getAnnotation(TxMetadata.class);
			}
		}
		return null;
	}

	private String findErrorComponentID() {
		for (Class c = getClass(); c != null; c = c.getSuperclass()) {
			Controller controller = (Controller) c.getAnnotation(Controller.class);
			if (controller != null) {
				return controller.errorComponentID();
			}
			Component component = (Component) c.getAnnotation(Component.class);
			if (component != null) {
				return component.errorComponentID();
			}
		}
		return null;
	}

	/**
	 * "Component" for a class marked @Component, "Controller" otherwise.
	 */
	private String findProcessLevel() {
		for (Class c = getClass(); c != null; c = c.getSuperclass()) {
			if (c.getAnnotation(Controller.class) != null) {
				return "Controller";
			}
			if (c.getAnnotation(Component.class) != null) {
				return "Component";
			}
		}
		return "Controller";
	}

	/**
	 * The public method of this class with the given name whose parameters take the arguments.
	 */
	private Method findMethod(String name, Object[] args) {
		Method[] methods = getClass().getMethods();
		for (int i = 0; i < methods.length; i++) {
			Class[] types = methods[i].getParameterTypes();
			if (!methods[i].getName().equals(name) || types.length != args.length) {
				continue;
			}
			boolean fits = true;
			for (int j = 0; j < types.length && fits; j++) {
				fits = args[j] == null ? !types[j].isPrimitive() : types[j].isInstance(args[j]);
			}
			if (fits) {
				return methods[i];
			}
		}
		return null;
	}

	/**
	 * The arguments of an inquiry transaction: its string parameters, as an Object[].
	 */
	public Object[] getInquiryArgumentType(DWLTransactionInquiry transaction) {
		Vector params = transaction.getStringParameters();
		return params == null ? new Object[0] : params.toArray();
	}

	public DWLResponse createDWLResponse() {
		return new DWLResponse();
	}

	public boolean isDuplicateKeyException(SQLException ex) {
		return Query.isDuplicateKeyException(ex);
	}

	/**
	 * True when the exception, or one of its causes, is a duplicate key SQLException.
	 */
	public boolean isDuplicateKeyException(Exception ex) {
		for (Throwable t = ex; t != null; t = t.getCause()) {
			if (t instanceof SQLException && Query.isDuplicateKeyException((SQLException) t)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The primary key the request supplied for the business object (the value of the first key of
	 * its PrimaryKeyBObj), or null when the key is to be generated.
	 */
	public String getSuppliedIdPKFromBObj(DWLCommon bObj) {
		if (bObj == null || bObj.getPrimaryKeyBObj() == null) {
			return null;
		}
		Vector keys = bObj.getPrimaryKeyBObj().getItemsKeyBObj();
		if (keys == null || keys.size() == 0) {
			return null;
		}
		String value = ((KeyBObj) keys.elementAt(0)).getKeyValue();
		if (logger.isFinestEnabled()) {
			logger.finest("Supplied primary key for " + bObj.getClass().getName() + ": " + value);
		}
		return (value == null || value.trim().length() == 0) ? null : value.trim();
	}

	/**
	 * The point in time of a history inquiry; a date that cannot be read is reported as READERR
	 * with the given component and reason code.
	 */
	protected Timestamp getPITHistoryDate(String asOfDate, String compId, String errReasonCode, DWLStatus status,
			DWLControl dwlControl) throws Exception {
		Timestamp tsAsOfDate = DWLDateTimeUtilities.setInquireAsOfOrToDate(asOfDate);
		if (tsAsOfDate == null) {
			DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(), status, 9L, compId, "READERR",
					errReasonCode, dwlControl, errHandler);
		}
		return tsAsOfDate;
	}
}
