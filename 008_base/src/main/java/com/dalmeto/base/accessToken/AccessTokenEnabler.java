package com.dalmeto.base.accessToken;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.extensionFramework.ClientJavaExtensionSet;
import com.dalmeto.base.extensionFramework.ExtensionParameters;
import com.dalmeto.base.extensionFramework.IObjectNavigator;
import com.dalmeto.base.extensionFramework.PropertyFileObjectNavigator;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;

import java.lang.reflect.Method;
import java.util.Vector;

/**
 * This extension enables access token usage for the 
 * application.
 * 
 */
public class AccessTokenEnabler extends ClientJavaExtensionSet {
    
    public static final String copyright = "Licensed Materials -- Property of Acme Software\n"
            + "(c) Copyright Acme Software Corp. 2006\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Corp.";
    
    private static final IDWLLogger logger = DWLLoggerManager
            .getLogger(AccessTokenEnabler.class);

    // Object navigator for determining associations between parent objects
    // and their lower-level objects
    private static IObjectNavigator objectNavigator;

    static{
        // The second navigator is constructed around the first, so associations are looked up
        // using both property sets. Both are built once per class load.
        synchronized(AccessTokenEnabler.class){
            objectNavigator = new PropertyFileObjectNavigator("TCRM");
            objectNavigator = new PropertyFileObjectNavigator(objectNavigator,
                    "tcrm_extension");
        }
    }
    
    protected IDWLErrorMessage errHandler = null;

    /**
     * Constructor.
     */
    public AccessTokenEnabler() {
        super();
        // Obtained once per extension instance.
        errHandler = DWLClassFactory.getErrorHandler();
    }

    /**
     * This method enforces access token usage in the application. In addition
     * to enforcing usage of access tokens, this method adds the access token
     * collection as specified in the AccessTokenAccessor implementation to the
     * parent object control and its child's control.
     */
    public void execute(ExtensionParameters parms) {
        // Obtain the control from the working parent or child object
        DWLControl thisControl = parms.getControl();
        // Enforce access token usage
        thisControl.enforceAccessToken(true);
        // Get the current status from the extension set
        DWLStatus thisStatus = parms.getExtensionSetStatus();
        // Enforcement is switched on for both controls before the early return below. Both stay
        // enforced even when a collection is already present.
        DWLControl secondControl = null;
        // The secondary control should be set to enforce usage of access tokens
        try {
            secondControl = findSecondControl(parms);
            if (secondControl != null)
                secondControl.enforceAccessToken(true);
        } catch (Exception e) {
            // Failing to find the child control reports 36601 and sets no tokens.
            DWLExceptionUtils.addErrorToStatus(e, thisStatus, 9L, "4043",
                    "READERR", "36601", thisControl,
                    new String[0], e.getLocalizedMessage(), errHandler);
            return;
        }
        // Don't attempt further configuration if the access token is already
        // set
        if (thisControl.getAccessTokenCollection() != null)
            return;

        // Obtain the object containing access tokens
        AccessTokenAccessor accessor = null;
        AccessTokenCollection atc = null;
        try {
            // The factory creates a new accessor on every execution.
            accessor = AccessTokenAccessorFactory.getAccessTokenAccessor();
            // Only DWLBaseException is caught here; any other exception from the accessor
            // propagates out of execute.
            atc = accessor.getAccessTokens(thisControl);
        } catch (DWLBaseException e) {
            DWLExceptionUtils.addErrorToStatus(e, thisStatus, 9L, "4043",
                    "READERR", "36602", thisControl,
                    new String[0], e.getLocalizedMessage(), errHandler);
            return;
        }
        // Nothing to set when the accessor returns no collection
        if (atc == null)
            return;
        // Set the access tokens in the main control
        thisControl.setAccessTokenCollection(atc);
        // Set the access tokens in the secondary control when present
        if (secondControl != null)
            secondControl.setAccessTokenCollection(atc);

    }

    /**
     * Find the control of a child of the working object in the parameters,
     * so that the access token collection can be set on both the parent and
     * the child control.
     * 
     * @param aParms parameters of work in progress
     * @return second control, of child object of parameter object
     * @throws Exception exception determining controls
     */
    private DWLControl findSecondControl(ExtensionParameters aParms)
            throws Exception {
        // Returns the control of the last association whose result is non-null and non-empty, so
        // earlier matches are overwritten. Returns null when there is no working object or no
        // association yields a child.
        DWLControl returnedControl = null;
        String methodName = null;
        /*
         * Obtain the working object in parms
         */
        Object parentObj = aParms.getWorkingObjectHierarchy();
        if (parentObj == null) {
            return returnedControl;
        }
        /*
         * Get the class of the object passed in and find out which objects it
         * contains that are associated with this object
         */
        String className = parentObj.getClass().getName();
        Vector methodNames = objectNavigator.getAssociations(className);
        /* retrieve each child object using the method of the name */
        for (int k = 0; k < methodNames.size(); k++) {
            methodName = (String) methodNames.get(k);
            boolean dontGetControl = false;
            Object childBObj = null;
            childBObj = invokeMethod(parentObj, methodName);
            // An empty Vector is treated the same as null.
            if (childBObj instanceof Vector) {
                if (((Vector) childBObj).size() == 0)
                    dontGetControl = true;
            } else if (childBObj == null) {
                dontGetControl = true;
            }
            if (!dontGetControl) {
                DWLCommon child = null;
                if (childBObj instanceof Vector) {
                    // For a Vector, only the first element's control is used, and that element
                    // must be a DWLCommon.
                    child = (DWLCommon) ((Vector) childBObj).get(0);
                } else {
                    child = (DWLCommon) childBObj;
                }
                returnedControl = child.getControl();
            }
        }
        return returnedControl;
    }

    /**
     * Invoke a method with a given name and no arguments.
     * 
     * @param aTarget object on which to invoke the method
     * @param aMethodName name of the method to invoke
     * @return object returned by invoked method
     * @throws Exception exception invoking method
     */
    private Object invokeMethod(Object aTarget, String aMethodName)
            throws Exception {
        Method method = null;
        // A null parameter type array selects the public no-argument method, inherited ones
        // included.
        method = aTarget.getClass().getMethod(aMethodName, null);
        if (method == null) {
            return null;
        }
        // Exceptions thrown by the invoked method arrive wrapped in InvocationTargetException, and
        // execute reports them as 36601.
        return method.invoke(aTarget, null);
    }
}
