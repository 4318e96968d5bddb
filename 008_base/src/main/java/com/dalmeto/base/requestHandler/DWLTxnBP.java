package com.dalmeto.base.requestHandler;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.unifi.tx.exception.BusinessProxyException;
import com.ibm.mdm.common.brokers.ControllerBroker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * Business proxy for a DWLTransaction: calls the method named after the transaction type on the
 * controller that ControllerBroker gives for that type. Subclasses may override
 * processTransactionObject or execute.
 */
public class DWLTxnBP extends DWLTxnBaseBP {

	public Object execute(Object theObj) throws BusinessProxyException {
		return processTransactionObject((DWLTransaction) theObj);
	}

	/**
	 * Persistent and search transactions pass their top level object; inquiries pass their
	 * string parameters followed by the control, or their top level object, or the control alone.
	 */
	public DWLResponse processTransactionObject(DWLTransaction theTxnObj) throws BusinessProxyException {
		String txnType = theTxnObj.getTxnType();
		DWLControl theControl = theTxnObj.getTxnControl();
		Vector types = new Vector();
		Vector args = new Vector();
		Object topLevel = null;
		if (theTxnObj instanceof DWLTransactionPersistent) {
			topLevel = ((DWLTransactionPersistent) theTxnObj).getTxnTopLevelObject();
		} else if (theTxnObj instanceof DWLTransactionSearch) {
			topLevel = ((DWLTransactionSearch) theTxnObj).getTxnTopLevelObject();
		} else if (theTxnObj instanceof DWLTransactionInquiry) {
			DWLTransactionInquiry inquiry = (DWLTransactionInquiry) theTxnObj;
			Vector params = inquiry.getStringParameters();
			if (params != null && params.size() != 0) {
				for (int i = 0; i < params.size(); i++) {
					types.addElement(String.class);
					args.addElement(params.elementAt(i));
				}
			} else {
				topLevel = inquiry.getTxnTopLevelObject();
			}
		}
		if (topLevel != null) {
			types.addElement(topLevel.getClass());
			args.addElement(topLevel);
		} else if (!(theTxnObj instanceof DWLTransactionPersistent) && !(theTxnObj instanceof DWLTransactionSearch)) {
			types.addElement(DWLControl.class);
			args.addElement(theControl);
		}
		try {
			Object controller = ControllerBroker.getController(txnType);
			Class[] parameterType = (Class[]) types.toArray(new Class[types.size()]);
			Method targetMethod = null;
			// Walks up the class of the first parameter until the controller has a matching method.
			while (targetMethod == null && parameterType.length > 0 && parameterType[0] != null) {
				try {
					targetMethod = getTargetMethod(controller.getClass(), txnType, parameterType);
				} catch (NoSuchMethodException e) {
					parameterType[0] = parameterType[0].getSuperclass();
				}
			}
			checkTargetMethod(targetMethod, theControl);
			return (DWLResponse) targetMethod.invoke(controller, args.toArray());
		} catch (BusinessProxyException ex) {
			throw ex;
		} catch (InvocationTargetException ex) {
			DWLExceptionUtils.log(ex);
			Throwable target = ex.getTargetException();
			throw new BusinessProxyException(target.getLocalizedMessage(), target);
		} catch (Exception ex) {
			DWLExceptionUtils.log(ex);
			throw new BusinessProxyException(ex.getLocalizedMessage(), ex);
		}
	}

	/**
	 * The public method of the class with this name and these parameter types.
	 */
	protected Method getTargetMethod(Class targetClass, String methodName, Class[] parameterTypes)
		throws NoSuchMethodException {
		return targetClass.getMethod(methodName, parameterTypes);
	}
}
