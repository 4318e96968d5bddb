package com.dalmeto.base.grouping.controller;

import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.constant.DWLBusinessServicesTransactionName;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.grouping.component.DWLGroupingRequestParamBObj;
import com.dalmeto.base.grouping.interfaces.IGrouping;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLBusinessClassFactory;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Finder of the grouping inquiry transactions: hands each to the grouping component.
 */
public class DWLGroupingFinder extends DWLCommonComponent {

	private static final IDWLLogger logger = DWLLoggerManager.getLogger(DWLGroupingFinder.class);

	/** The association list inquiry has no name among the transaction name constants. */
	static final String GET_ALL_GROUPING_ASSOCIATIONS_CONTROLLER = "getAllGroupingAssociationsByGroupingId_CONTROLLER";

	/** A grouping by its key, with the filter ACTIVE, INACTIVE or ALL. */
	public DWLResponse getGroupingByGroupId(String groupingId, String filter, DWLControl control) {
		return find(DWLBusinessServicesTransactionName.GET_GROUPING_BY_GROUP_ID_CONTROLLER,
				new String[] { groupingId, filter }, null, control);
	}

	/** The groupings an instance of the entity is in, with the filter ACTIVE, INACTIVE or ALL. */
	public DWLResponse getAllGroupingsByEntityId(String entityName, String instancePK, String filter,
			DWLControl control) {
		return find(DWLBusinessServicesTransactionName.GET_ALL_GROUPINGS_BY_ENTITY_ID_CONTROLLER,
				new String[] { entityName, instancePK, filter }, null, control);
	}

	/** As above, only the groupings of the given types (codes separated by commas). */
	public DWLResponse getAllGroupingsByEntityId(String entityName, String instancePK, String filter,
			String groupingTypes, DWLControl control) {
		Vector types = new Vector();
		for (StringTokenizer st = new StringTokenizer(groupingTypes, ","); st.hasMoreTokens();) {
			DWLGroupingRequestParamBObj param = new DWLGroupingRequestParamBObj();
			param.setGroupingType(st.nextToken().trim());
			types.addElement(param);
		}
		return find(DWLBusinessServicesTransactionName.GET_ALL_GROUPINGS_BY_ENTITY_ID_CONTROLLER,
				new String[] { entityName, instancePK, filter, groupingTypes }, types, control);
	}

	public DWLResponse getGroupingAssociation(String groupingAssociationId, DWLControl control) {
		return find(DWLBusinessServicesTransactionName.GET_GROUPING_ASSOCIATION_CONTROLLER,
				new String[] { groupingAssociationId }, null, control);
	}

	/** The associations of a grouping, with the filter ACTIVE, INACTIVE or ALL. */
	public DWLResponse getAllGroupingAssociationsByGroupingId(String groupingId, String filter, DWLControl control) {
		return find(GET_ALL_GROUPING_ASSOCIATIONS_CONTROLLER, new String[] { groupingId, filter }, null, control);
	}

	/**
	 * Runs one inquiry: the pre step, the component method of the same name, the post step.
	 * Failures go into the response's status.
	 */
	private DWLResponse find(String txnName, String[] params, Vector groupingTypes, DWLControl control) {
		DWLResponse response = new DWLResponse();
		DWLStatus status = new DWLStatus();
		DWLPrePostObject thePrePostObject = new DWLPrePostObject();
		try {
			thePrePostObject.setActionCategoryString("view");
			thePrePostObject.setCurrentTransactionName(txnName);
			thePrePostObject.setDWLControl(control);
			thePrePostObject.setProcessLevel("Controller");
			thePrePostObject.setValidationFlag(false);
			thePrePostObject.setStatus(status);
			thePrePostObject.setInquiryParams(params);
			preExecute(thePrePostObject);
			if (!thePrePostObject.isSkipExecutionFlag()) {
				IGrouping component = DWLBusinessClassFactory.getGenericGroupingComponent();
				Object result;
				if (txnName.equals(DWLBusinessServicesTransactionName.GET_GROUPING_BY_GROUP_ID_CONTROLLER)) {
					result = component.getGrouping(params[0], params[1], control);
				} else if (txnName.equals(DWLBusinessServicesTransactionName.GET_ALL_GROUPINGS_BY_ENTITY_ID_CONTROLLER)) {
					result = component.getAllGroupingBObjsByInstancePKAndGroupingFilter(params[1], groupingTypes,
							params[0], params[2], control);
				} else if (txnName.equals(DWLBusinessServicesTransactionName.GET_GROUPING_ASSOCIATION_CONTROLLER)) {
					result = component.getGroupingAssociation(params[0], control);
				} else {
					result = component.getAllGroupingAssociationsByGroupingId(params[0], params[1], control);
				}
				thePrePostObject.setCurrentObject(result);
			}
			postExecute(thePrePostObject);
			response.setStatus(thePrePostObject.getStatus());
			response.setData(thePrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response, 9L, "123", "READERR", "5254", control,
					logger, 200, DWLClassFactory.getErrorHandler());
		}
		return response;
	}
}
