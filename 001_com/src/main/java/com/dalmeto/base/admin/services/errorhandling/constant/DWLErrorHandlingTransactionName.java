/*
 * Names that the controllers hand to DWLPrePostObject as transaction names, plus the key used to
 * fetch the admin component from DWLAdminClassFactory.
 */
package com.dalmeto.base.admin.services.errorhandling.constant;

/**
 * List of transaction and component names.
 */
public class DWLErrorHandlingTransactionName {
	public static final String copyright = "Licensed Materials -- Property of Example Corp.\n(c) Copyright Example Corp. 2007, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public static final String GENERAL="111";

	/**
	 * Key for DWLAdminClassFactory.getDWLAdminComponent. The result is cast to
	 * IDWLAdminErrorHandling, so whatever this key resolves to must implement that interface.
	 */
	public static final String ADMIN_COMPONENT_ERROR_HANDLING="admin_component_error_handling";

	public static final String ADD_ERROR_REASON_CONTROLLER="addErrorReason_CONTROLLER";

	public static final String ADD_ERROR_REASON_COMPONENT="addErrorReason_COMPONENT";

	public static final String UPDATE_ERROR_REASON_CONTROLLER="updateErrorReason_CONTROLLER";

	public static final String UPDATE_ERROR_REASON_COMPONENT="updateErrorReason_COMPONENT";

	/**
	 * All three finder methods use this controller name, so pre/post handlers see the same
	 * transaction for each and can tell them apart only by the inquiry parameters.
	 */
	public static final String GET_ERROR_REASON_CONTROLLER="getErrorReason_CONTROLLER";

	public static final String GET_ERROR_REASON_COMPONENT="getErrorReason_COMPONENT";

}
