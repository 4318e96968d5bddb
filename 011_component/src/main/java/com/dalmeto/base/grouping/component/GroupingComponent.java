/*
 * Provides create, update, delete and read operations for groupings and grouping associations,
 * running each one through the inherited pre- and post-processing hooks. Every operation fills a
 * DWLPrePostObject, calls preExecute, honours its skip flag, does the entity-bean or query work,
 * then calls postExecute. Read methods return whatever the hook object holds as its current
 * object, so post-processing can replace the result. Writes find their local entity homes by JNDI
 * name through ServiceLocator. Reads pick a named BObjQuery from a lazily created, class-wide
 * factory: a point-in-time history query when the control carries an inquire_as_of_date, otherwise
 * a query keyed by the ACTIVE, INACTIVE or ALL filter. Grouping reads also fill in type and
 * category values from the CdGroupingTp code table.
 */
package com.dalmeto.base.grouping.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLEObjCommon;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.bobj.query.DWLBusinessServicesModuleBObjQueryFactory;
import com.dalmeto.base.codetable.DWLEObjCdGroupingTp;
import com.dalmeto.base.codetable.helper.DWLCodeTableHelper;
import com.dalmeto.base.db.Query;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLDeleteException;
import com.dalmeto.base.exception.DWLDuplicateKeyException;
import com.dalmeto.base.exception.DWLInsertException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.externalrule.ExternalRuleComponent;
import com.dalmeto.base.externalrule.ExternalRuleException;
import com.dalmeto.base.externalrule.ExternalRuleFact;
import com.dalmeto.base.grouping.datatable.GroupingAssociationHome;
import com.dalmeto.base.grouping.datatable.GroupingAssociationKey;
import com.dalmeto.base.grouping.datatable.GroupingAssociationLocal;
import com.dalmeto.base.grouping.datatable.GroupingAssociationLocalHome;
import com.dalmeto.base.grouping.datatable.GroupingHome;
import com.dalmeto.base.grouping.datatable.GroupingKey;
import com.dalmeto.base.grouping.datatable.GroupingLocal;
import com.dalmeto.base.grouping.datatable.GroupingLocalHome;
import com.dalmeto.base.grouping.entityObject.EObjGrouping;
import com.dalmeto.base.grouping.entityObject.EObjGroupingAssociation;
import com.dalmeto.base.grouping.interfaces.IGrouping;
import com.dalmeto.base.hierarchy.component.DWLHierarchyComponent;
import com.dalmeto.base.util.DWLCommonProperties;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLExtRuleHelper;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.ServiceLocator;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.bobj.query.BObjQuery;
import com.dalmeto.bobj.query.BObjQueryException;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import java.sql.Timestamp;
import java.util.Vector;

import javax.ejb.DuplicateKeyException;

/**
 * This is the Grouping  component.
 */
public class GroupingComponent extends DWLCommonComponent implements IGrouping {
    /**
     * This static attribute holds the copyright for the specification. 
     */
    public static final String copyright = "Licensed Materials -- Property of Example Vendor"
        + "\n(c) Copyright Example Vendor Corp. 2005, 2006"
        + "\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";


    /**
     * The EXCEPTION_DUPLICATE_KEY string, part of the implementation of internationalizable message
     */
    private static final String EXCEPTION_DUPLICATE_KEY = "Exception_Shared_DuplicateKey";

    /**
     * Filter values for the read methods. They are compared with String.equals, so matching is
     * exact and case-sensitive. In every method that takes a filter, any other non-blank value,
     * such as "active" in lower case, falls through to the ALL query unless an as-of date is
     * present.
     */
    public static final String ACTIVE = "ACTIVE";
    public static final String INACTIVE = "INACTIVE";
    /**
     * ALL is compared directly only in the two-filter read, after unrecognised values have been
     * normalised to it. In the other reads the ALL query is simply the final else branch.
     */
    public static final String ALL = "ALL";
    
    /**
     * Properties file name.
     */
    private final static String PROPERTIES_FILE = "DWLCommon";
    
    /**
     * These are the levels used for validation
     */
    public static final int COMPONENT_LEVEL_VALIDATION = 1;

    /**
     * The strategy to create BObjQuery instances.
     */
    protected static volatile DWLBusinessServicesModuleBObjQueryFactory bObjQueryFactory = null;
    
    /**
    * This constructor is empty.
    */
    public GroupingComponent() {
        // Nothing is prepared here. The query factory is created on first use by
        // getBObjQueryFactory, and the entity homes are looked up again on each call.
        super();
    }


    /**
     * This method adds a Grouping.
     * 
     * @param theDWLGroupingBObj  - the Grouping information
     * @return DWLGroupingBObj - the Grouping information
     * @throws DWLBaseException  Exception occurred
     */ 
    public DWLGroupingBObj addGrouping(DWLGroupingBObj theDWLGroupingBObj)
        throws DWLBaseException {

    	// A fresh status, starting at 0L, is shared with the hook object. On both the normal path
    	// and the skip path it is attached to the returned BObj.
    	DWLStatus status = new DWLStatus();
    	status.setStatus(0L);

        // create prePostProcessing object and set all parameters
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        // Declared outside the try so the duplicate-key handler can pass the key from
        // getSuppliedIdPKFromBObj to the retry check. It is null when no key was supplied.
        String strPluggableID = null;
                
        try {
            // populate theDWLPrePostObject parameters
            theDWLPrePostObject.setActionCategoryString("add");
            // The BObj is registered as the current object before preExecute, so hooks see, and
            // may change, the data that is about to be persisted.
            theDWLPrePostObject.setCurrentObject(theDWLGroupingBObj);
            theDWLPrePostObject.setCurrentTransactionName("addGrouping_COMPONENT");
            theDWLPrePostObject.setDWLControl(theDWLGroupingBObj.getControl());
            theDWLPrePostObject.setProcessLevel("Component");
            // Writes set the validation flag to true, and every read method in this class sets it
            // to false.
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);

            // call the Preprocessing method
            preExecute(theDWLPrePostObject);

            // When a pre-processing hook asks to skip, no entity is created. postExecute still
            // runs, and the BObj still gets addRecord and the status, so callers receive a result
            // of the same shape as a real insert.
            if (theDWLPrePostObject.isSkipExecutionFlag()) // check skip execution
                                                           // flag
            {
                // skip execution
                postExecute(theDWLPrePostObject);
                
                theDWLGroupingBObj.addRecord();
                theDWLGroupingBObj.setStatus(status);
                return theDWLGroupingBObj;

            }

            ((DWLEObjCommon)theDWLGroupingBObj.getEObjGrouping()).setLastUpdateTxId(new Long(theDWLPrePostObject.getDWLControl().getTxnId()));

            // The transaction id from the control has just been stamped on the entity object. A
            // non-empty supplied key is converted with DWLFunctionUtils and set as the primary
            // key, so "1001" is stored as the Long key for that value. A null or empty key leaves
            // the primary key null for the create call.
            strPluggableID = getSuppliedIdPKFromBObj(theDWLGroupingBObj);
            if ((strPluggableID != null) && (strPluggableID.length() > 0)) {
            	theDWLGroupingBObj.getEObjGrouping().setGroupingIdPK(
                    DWLFunctionUtils.getLongFromString(getSuppliedIdPKFromBObj(theDWLGroupingBObj)));
            }
            else
            {
                // An empty string is turned into null, so the duplicate-key retry check receives
                // the same value whether the key was empty or absent.
                strPluggableID = null;
            	theDWLGroupingBObj.getEObjGrouping().setGroupingIdPK(null);
            } 

            // get the home and call its Create method
            GroupingLocal entity = getGroupingLocalHome().create(theDWLGroupingBObj.getEObjGrouping());
            // The EObj held by the created entity replaces the one passed in, so the returned BObj
            // carries the values that the entity now holds.
            theDWLGroupingBObj.setEObjGrouping((EObjGrouping)entity.getEObj());

            // Post-processing runs only after the create succeeded. The BObj is then marked with
            // addRecord and given the status.
            postExecute(theDWLPrePostObject);
            theDWLGroupingBObj.addRecord();
            theDWLGroupingBObj.setStatus(status);
        }
        catch (DuplicateKeyException dke)   {
			// retry with a new key
        	if (DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, theDWLGroupingBObj.getControl()) )
	        {
				// This handler comes before the generic Exception catch, because
				// DuplicateKeyException is a checked Exception subtype and would otherwise be
				// reported as an insert error. When doDuplicatedKeyRetry allows it, the whole add
				// runs again recursively with a new hook object, a new status and a new key
				// choice, and its result replaces the parameter.
				theDWLGroupingBObj = this.addGrouping(theDWLGroupingBObj);
	        } else {
				// The message placeholders are filled, in order, with the BObj's key and its class
				// name.
				String[] errParams = new String[2];
				errParams[0] = theDWLGroupingBObj.getGroupingIdPK();
				errParams[1] = theDWLGroupingBObj.getClass().getName();
				DWLExceptionUtils.throwDWLDuplicateKeyException(
				    new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)),
				    status, 9L, "123", "DKERR", "12", theDWLGroupingBObj.getControl(),errHandler );
    		}
    	}
        catch (DWLBaseException ex) {
            // A DWLBaseException coming from hooks or from nested calls is rethrown unchanged, so
            // its status and codes are kept. Only other exceptions are wrapped below.
            throw ex;
        }
        catch (Exception ex) {
            // Any other failure, such as a failed home lookup or create, is wrapped in a new
            // DWLBaseException with the codes below, the local status and the BObj's control.
            DWLExceptionUtils.throwDWLBaseException(
                ex,
                new DWLBaseException(ex.getMessage()),
                status,
                9L,
                "123",
                "INSERR",
                "5240",
                theDWLGroupingBObj.getControl(),errHandler);

        }

        // Reached after a normal add or after a retried add. In the retry case the returned object
        // is the one produced by the recursive call.
        return theDWLGroupingBObj;

    }

    
    /**
     * Thin, stateless, delegate method that obtains the home
     * for the BObj's entity data bean.
     * It can be subclassed to change the home for a given BObj's
     * component.
     */
    protected GroupingHome getGroupingHome()
        throws Exception {

        // Remote-home variant that subclasses may override. The add and update methods in this
        // class go through the final local-home lookup instead.
        ServiceLocator serviceLocator = ServiceLocator.getInstance();

        GroupingHome home = (GroupingHome) serviceLocator.getRemoteHome(
            "ejb/com/dalmeto/base/grouping/datatable/Grouping",
            GroupingHome.class);

        return home;

    }
    
    /**
     * Thin, stateless, delegate method that obtains the local home
     * for the BObj's entity data bean.
     */
    protected final GroupingLocalHome getGroupingLocalHome()
    throws Exception  {

        // Final, so subclasses cannot redirect it. Every grouping write in this class finds its
        // entity home here, by JNDI name, on each call.
        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        GroupingLocalHome home = (GroupingLocalHome) serviceLocator.getLocalHome(
            "ejb/com/dalmeto/base/grouping/datatable/Grouping");

        return home;
    }

    /**
     * This method updates Grouping with Grouping Id Pk.
     * @param theDWLGroupingBObj - the Grouping information
     * @return DWLGroupingBObj - the Grouping information
     * @throws DWLBaseException  Exception occurred
     * 
     */  

    public DWLGroupingBObj updateGrouping(DWLGroupingBObj theDWLGroupingBObj)
        throws DWLBaseException {       
		
		// Receives the new last-update time that the entity's update returns.
		Timestamp aTimestamp = null;
        DWLStatus status = new DWLStatus();

        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        try {
            theDWLPrePostObject.setActionCategoryString("update");
            theDWLPrePostObject.setCurrentObject(theDWLGroupingBObj);
            theDWLPrePostObject.setCurrentTransactionName("updateGrouping_COMPONENT");
            theDWLPrePostObject.setDWLControl(theDWLGroupingBObj.getControl());
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);

            // Pre-processing may set the skip flag or the redundant flag checked next.
            preExecute(theDWLPrePostObject);

            // Besides the skip flag, an update also stops early when pre-processing marks the
            // object redundant. No row is touched in that case, but postExecute, updateRecord and
            // the status are still applied.
            if (theDWLPrePostObject.isSkipExecutionFlag()
                || theDWLPrePostObject.isRedundantObject())
            {
                postExecute(theDWLPrePostObject);
                theDWLGroupingBObj.updateRecord();
                theDWLGroupingBObj.setStatus(status); 
                return theDWLGroupingBObj;
            }
            
            ((DWLEObjCommon)theDWLGroupingBObj.getEObjGrouping()).setLastUpdateTxId(new Long(theDWLPrePostObject.getDWLControl().getTxnId()));
			// The entity is found by the BObj's primary key. If no row has that key, the finder
			// fails and the generic handler reports the failure with the update codes.
			GroupingLocal entity = getGroupingLocalHome().findByPrimaryKey(new GroupingKey(theDWLGroupingBObj.getEObjGrouping().getGroupingIdPK()));
            aTimestamp = entity.update(theDWLGroupingBObj.getEObjGrouping());
            // Writing the returned timestamp back keeps the BObj's last-update date equal to the
            // value the entity now holds, so later work with the same BObj starts from the current
            // value.
            theDWLGroupingBObj.getEObjGrouping().setLastUpdateDt(aTimestamp);
                        
            postExecute(theDWLPrePostObject);
            theDWLGroupingBObj.updateRecord();
            theDWLGroupingBObj.setStatus(status);
        }
        catch (DWLBaseException ex) {
            throw ex;
        }
        catch (Exception ex) {
            // Any non-DWLBaseException failure, including a failed finder, is wrapped with the
            // update codes below.
            DWLExceptionUtils.throwDWLBaseException(
                ex,
                new DWLBaseException(ex.getMessage()),
                status,
                9L,
                "123",
                "UPDERR",
                "5241",
                theDWLGroupingBObj.getControl(),errHandler);
        }
        // The same BObj instance is returned, now carrying the refreshed last-update date.
        return theDWLGroupingBObj;

    }

    /**
     * This method adds a Grouping Association .
     * 
     * @param theDWLGroupingAssociationBObj  - the Grouping Associationinformation
     * @return DWLGroupingAssociationBObj - the Grouping Association  information
     * @throws DWLBaseException  Exception occurred
     */ 
     
    public DWLGroupingAssociationBObj addGroupingAssociation(DWLGroupingAssociationBObj theDWLGroupingAssociationBObj)
        throws DWLBaseException {

        // Follows the same steps as addGrouping for association records, with its own transaction
        // name and error codes. Here the status is not preset to 0L.
        DWLStatus status = new DWLStatus();

        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        // Holds the supplied key for the retry check, as in addGrouping.
        String strPluggableID = null;
                
        try {
            // populate theDWLPrePostObject parameters
            theDWLPrePostObject.setActionCategoryString("add");
            theDWLPrePostObject.setCurrentObject(theDWLGroupingAssociationBObj);
            theDWLPrePostObject.setCurrentTransactionName("addGroupingAssociation_COMPONENT");
            theDWLPrePostObject.setDWLControl(theDWLGroupingAssociationBObj.getControl());
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);

            // call the Preprocessing method
            preExecute(theDWLPrePostObject);

            // On skip, nothing is created, but post-processing, addRecord and the status are still
            // applied.
            if (theDWLPrePostObject.isSkipExecutionFlag()) // check skip execution
                                                           // flag
            {
                // skip execution
                postExecute(theDWLPrePostObject);
                
                theDWLGroupingAssociationBObj.addRecord();
                theDWLGroupingAssociationBObj.setStatus(status);
                return theDWLGroupingAssociationBObj;

            }

            ((DWLEObjCommon)theDWLGroupingAssociationBObj.getEObjGroupingAssociation()).setLastUpdateTxId(new Long(theDWLPrePostObject.getDWLControl().getTxnId()));

            // A non-empty supplied key becomes the association's Long primary key, and a null or
            // empty one leaves the key null for the create call.
            strPluggableID = getSuppliedIdPKFromBObj(theDWLGroupingAssociationBObj);
            if ((strPluggableID != null) && (strPluggableID.length() > 0)) {
            	theDWLGroupingAssociationBObj.getEObjGroupingAssociation().setGroupingAssociationIdPK(
                    DWLFunctionUtils.getLongFromString(getSuppliedIdPKFromBObj(theDWLGroupingAssociationBObj)));
            }
            else
            {
                // An empty key is normalised to null so the retry check sees the same value for
                // empty and absent keys.
                strPluggableID = null;
            	theDWLGroupingAssociationBObj.getEObjGroupingAssociation().setGroupingAssociationIdPK(null);
            } 

            // get the home and call its Create method
            GroupingAssociationLocal entity = getGroupingAssociationLocalHome().create(theDWLGroupingAssociationBObj.getEObjGroupingAssociation());
            // The EObj held by the entity replaces the input one, so the returned BObj reflects
            // what the entity now holds.
            theDWLGroupingAssociationBObj.setEObjGroupingAssociation((EObjGroupingAssociation)entity.getEObj());

            postExecute(theDWLPrePostObject);
            theDWLGroupingAssociationBObj.addRecord();
            theDWLGroupingAssociationBObj.setStatus(status);
        }
        catch (DuplicateKeyException dke)   {
			// retry with a new key
        	if (DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, theDWLGroupingAssociationBObj.getControl()) )
	        {
				// Retries the whole add recursively when doDuplicatedKeyRetry allows it. Otherwise
				// a duplicate-key error is raised below.
				theDWLGroupingAssociationBObj = this.addGroupingAssociation(theDWLGroupingAssociationBObj);
	        } else {
				String[] errParams = new String[2];
				// The message arguments are the association's key and its class name.
				errParams[0] = theDWLGroupingAssociationBObj.getGroupingAssociationIdPK();
				errParams[1] = theDWLGroupingAssociationBObj.getClass().getName();
	        	DWLExceptionUtils.throwDWLDuplicateKeyException(
				    new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)),
				    status, 9L, "123", "DKERR", "12", theDWLGroupingAssociationBObj.getControl(),errHandler );
	        }
    	}
        catch (DWLBaseException ex) {
            // A DWLBaseException is passed through unchanged.
            throw ex;
        }
        catch (Exception ex) {
            // A new status is built for the wrapped error, so anything the hooks wrote into the
            // earlier status object is not carried into it.
            status = new DWLStatus();

            // The failure is wrapped as a DWLInsertException, where addGrouping uses a plain
            // DWLBaseException.
            DWLExceptionUtils.throwDWLBaseException(
                ex,
                new DWLInsertException(ex.getMessage()),
                status,
                9L,
                "123",
                "INSERR",
                "5250",
                theDWLGroupingAssociationBObj.getControl(),errHandler);
        }
        // Returns either the input BObj or the result of a retried add.
        return theDWLGroupingAssociationBObj;

    }
    /**
     * Resolves the localized duplicate-key text from the common business-services resource bundle.
     * The placeholders are filled from errParams in order: the key first, then the class name.
     */
    private String buildDupThrowableMessage(String[] errParams) {

	      return ResourceBundleHelper.resolve(
	      	"com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings",
	      	EXCEPTION_DUPLICATE_KEY,
	      	errParams);
	}

    
    /**
     * Thin, stateless, delegate method that obtains the home
     * for the BObj's entity data bean.
     * It can be subclassed to change the home for a given BObj's
     * component.
     */
    protected GroupingAssociationHome getGroupingAssociationHome()
        throws Exception {

        // Remote-home variant for associations that subclasses may override. The association
        // writes in this class use the final local-home lookup instead.
        ServiceLocator serviceLocator = ServiceLocator.getInstance();

        GroupingAssociationHome home = (GroupingAssociationHome) serviceLocator.getRemoteHome(
            "ejb/com/dalmeto/base/grouping/datatable/GroupingAssociation",
            GroupingAssociationHome.class);

        return home;

    }
    
    /**
     * Thin, stateless, delegate method that obtains the local home
     * for the BObj's entity data bean.
     */
    protected final GroupingAssociationLocalHome getGroupingAssociationLocalHome()
    throws Exception  {

        // Final lookup of the association local home by JNDI name, repeated on each call. The add,
        // update and delete association methods all use it.
        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        GroupingAssociationLocalHome home = (GroupingAssociationLocalHome) serviceLocator.getLocalHome(
            "ejb/com/dalmeto/base/grouping/datatable/GroupingAssociation");

        return home;
    }

    /**
     * This method updates Grouping Association with Grouping Association Id Pk.
     * @param theDWLGroupingAssociationBObj - the Grouping Association information
     * @return DWLGroupingAssociationBObj - the Grouping Association information
     * @throws DWLBaseException  Exception occurred
     * 
     */  

    public DWLGroupingAssociationBObj updateGroupingAssociation(DWLGroupingAssociationBObj theDWLGroupingAssociationBObj)
        throws DWLBaseException {       
		
		// Receives the new last-update time returned by the association entity's update.
		Timestamp aTimestamp = null;
        DWLStatus status = new DWLStatus();

        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        try {
            theDWLPrePostObject.setActionCategoryString("update");
            theDWLPrePostObject.setCurrentObject(theDWLGroupingAssociationBObj);
            theDWLPrePostObject.setCurrentTransactionName("updateGroupingAssociation_COMPONENT");
            theDWLPrePostObject.setDWLControl(theDWLGroupingAssociationBObj.getControl());
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);

            preExecute(theDWLPrePostObject);

            // An association update is skipped both on the skip flag and when pre-processing marks
            // the object redundant. Post-processing, updateRecord and the status are still
            // applied.
            if (theDWLPrePostObject.isSkipExecutionFlag()
                || theDWLPrePostObject.isRedundantObject())
            {
                postExecute(theDWLPrePostObject);
                theDWLGroupingAssociationBObj.updateRecord();
                theDWLGroupingAssociationBObj.setStatus(status); 
                return theDWLGroupingAssociationBObj;
            }
            
            ((DWLEObjCommon)theDWLGroupingAssociationBObj.getEObjGroupingAssociation()).setLastUpdateTxId(new Long(theDWLPrePostObject.getDWLControl().getTxnId()));
			// Finds the association by its primary key. A missing row makes the finder fail, and
			// the generic handler then reports it with the update codes.
			GroupingAssociationLocal entity = getGroupingAssociationLocalHome().findByPrimaryKey(new GroupingAssociationKey(theDWLGroupingAssociationBObj.getEObjGroupingAssociation().getGroupingAssociationIdPK()));
            aTimestamp = entity.update(theDWLGroupingAssociationBObj.getEObjGroupingAssociation());
            // Writes the stored update time back onto the BObj's EObj so it matches the entity.
            theDWLGroupingAssociationBObj.getEObjGroupingAssociation().setLastUpdateDt(aTimestamp);
                        
            postExecute(theDWLPrePostObject);
            theDWLGroupingAssociationBObj.updateRecord();
            theDWLGroupingAssociationBObj.setStatus(status);
        }
        catch (DWLBaseException ex) {
            throw ex;
        }
        catch (Exception ex) {
            // A new status is used for the wrapped update error.
            status = new DWLStatus();
            DWLExceptionUtils.throwDWLBaseException(
                ex,
                new DWLBaseException(ex.getMessage()),
                status,
                9L,
                "123",
                "UPDERR",
                "5253",
                theDWLGroupingAssociationBObj.getControl(),errHandler);
        }
        // Returns the same BObj, updated in place.
        return theDWLGroupingAssociationBObj;

    }

    /**
     * Reads one grouping by key with a status filter. The branches are checked in this order: an
     * as-of date wins over the filter; then ACTIVE; then INACTIVE; then everything else. For
     * example, filter "INACTIVE" with no as-of date selects the inactive query, with the current
     * time as its reference.
     */
    public DWLGroupingBObj getGrouping(String groupingId, String groupingFilter, DWLControl theDWLControl)
    throws DWLBaseException {

        // Used to decorate the result with its type's name and category from the CdGroupingTp code
        // table.
        DWLCodeTableHelper ctHelper = new DWLCodeTableHelper();
        DWLStatus status = new DWLStatus();
        DWLGroupingBObj groupingBobj = null;

        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        // Both arguments are checked with trim, so a value made only of spaces is rejected just
        // like null or empty.
        if (groupingId == null
            || groupingId.trim().equals("")
            || groupingFilter == null
            || groupingFilter.trim().equals("")){

            // The validation error is raised before the try block, so it does not pass through the
            // generic handler, and it carries its own codes.
            DWLExceptionUtils.throwDWLBaseException(
                                    new DWLReadException(),
                                    status,
                                    9L,
                                    "99",
                                    "READERR",
                                    "1",
                                    theDWLControl,errHandler);
        }

        try {

            // populate prepostobject
            theDWLPrePostObject.setActionCategoryString("view");
            // This transaction name is shared with the other grouping reads, so hooks keyed on the
            // name see all of them.
            theDWLPrePostObject.setCurrentTransactionName("getGrouping_COMPONENT");
            theDWLPrePostObject.setDWLControl(theDWLControl);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            // Hooks receive the raw arguments in call order: key, then filter.
            theDWLPrePostObject.setInquiryParams(new String[] { groupingId, groupingFilter });

            // call preprocessing
            preExecute(theDWLPrePostObject);
            
            // On skip, no current object has been set by this method, so the result is whatever
            // the hooks placed in the hook object.
            if (theDWLPrePostObject.isSkipExecutionFlag()) 
            {
                postExecute(theDWLPrePostObject);

                return (DWLGroupingBObj) theDWLPrePostObject.getCurrentObject();
            }

            BObjQuery bObjQuery = null;

            // A non-blank inquire_as_of_date in the control switches to the history query, and the
            // filter is then ignored.
            String asOfDate =
                (String) theDWLControl.get("inquire_as_of_date");

            Timestamp tsAsOfDate = null;
            
            if (StringUtils.isNonBlank(asOfDate)) {
                // The inherited getPITHistoryDate turns the as-of string into a Timestamp. The
                // same value fills both timestamp parameters of the history query.
                tsAsOfDate = getPITHistoryDate(asOfDate, "123", "600", status, theDWLControl);
                bObjQuery = getBObjQueryFactory().createGroupingBObjQuery("GROUPING_HISTORY_BY_GROUPING_ID_QUERY_SQL", theDWLControl);
                // The key is parsed with new Long. A non-numeric key such as "12a" throws
                // NumberFormatException, which ends in the generic read error.
                bObjQuery.setParameter(0, new Long(groupingId)); 
                bObjQuery.setParameter(1, tsAsOfDate);
                bObjQuery.setParameter(2, tsAsOfDate);
                            
            }
            else if (groupingFilter.equals(this.ACTIVE))
            {
            	// The active query binds the key and the current time.
            	bObjQuery = getBObjQueryFactory().createGroupingBObjQuery("GROUPING_BY_GROUPING_ID_ACTIVE_QUERY", theDWLControl);
            	bObjQuery.setParameter(0, new Long(groupingId)); 
            	bObjQuery.setParameter(1, new Timestamp(System.currentTimeMillis()));
                
            }
            else if (groupingFilter.equals(this.INACTIVE))
            {
            	// The inactive query also compares against the current time, taken when the query
            	// is built.
            	bObjQuery = getBObjQueryFactory().createGroupingBObjQuery("GROUPING_BY_GROUPING_ID_INACTIVE_QUERY_SQL", theDWLControl);
            	bObjQuery.setParameter(0, new Long(groupingId)); 
            	bObjQuery.setParameter(1, new Timestamp(System.currentTimeMillis()));
                
            }
            else
            {
            	// Reached for "ALL" and for any other filter text. Only the key is bound.
            	bObjQuery = getBObjQueryFactory().createGroupingBObjQuery("GROUPING_BY_GROUPING_ID_ALL_QUERY", theDWLControl);
            	bObjQuery.setParameter(0, new Long(groupingId)); 
            	
            }
            
        	// getSingleResult can yield null when nothing matches. A null result skips decoration
        	// and is still handed to the hooks and returned.
        	groupingBobj = (DWLGroupingBObj)bObjQuery.getSingleResult();
           
            if(groupingBobj != null) {
            	// Only a non-blank type is looked up. Both the type and the control's langId are
            	// parsed as Long, so a missing or non-numeric langId throws NumberFormatException
            	// and ends in the generic read error.
            	String groupingTp = groupingBobj.getGroupingType();
            	DWLEObjCdGroupingTp anGroupingCT = null;
            	if (groupingTp != null && !groupingTp.trim().equals("")) {
        			anGroupingCT = (DWLEObjCdGroupingTp) ctHelper.getCodeTableRecord(
        					new Long(groupingTp), "CdGroupingTp",
        					new Long((String)theDWLControl.get("langId")),
        					null);

            		if (anGroupingCT != null) {
            		// The type name is copied whenever a code row exists. The category type and
            		// category value are copied only when that row has a category code.
            		groupingBobj.setGroupingValue(anGroupingCT
            				.getname());
            		if (anGroupingCT.getgroup_cat_tp_cd() != null) {
            			groupingBobj.setGroupingCatType(anGroupingCT.getgroup_cat_tp_cd().toString());
            			groupingBobj.setGroupingCatValue(anGroupingCT.getgroup_cat_value());
            		}
            		}
                }
            }

           

            // The decorated result becomes the hook's current object, so postExecute can inspect
            // or replace it.
            theDWLPrePostObject.setCurrentObject(groupingBobj);

            //call Postprocessing
            postExecute(theDWLPrePostObject);

        }
        catch (DWLBaseException ex) {
            throw ex;
        }
        catch (Exception ex) {
            status = new DWLStatus();

            // This reader passes an empty detail string, while the other readers pass the
            // exception message.
            DWLExceptionUtils.throwDWLBaseException(
                ex,
                new DWLReadException(ex.getMessage()),
                status,
                9L,
                "123",
                "READERR",
                "5242",
                theDWLControl,
                new String[0],
                "",errHandler);
        }

        // Returns the hook object's current object rather than the local result, so a replacement
        // made in postExecute is what the caller receives.
        return (DWLGroupingBObj) theDWLPrePostObject.getCurrentObject();
    }


    /**
     * This method returns the Grouping information for the input Grouping Id PK,.
     * @param groupingId -  the Grouping Id PK of the Grouping Entity
     * @return DWLGroupingBObj -  the Grouping information
     * @throws DWLBaseException  Exception occurred
     * 
     */     
      
    public DWLGroupingBObj getGrouping(String groupingId, DWLControl theDWLControl)
    throws DWLBaseException {

        // Unfiltered single-grouping read. There is no ACTIVE or INACTIVE branching, and the
        // validation error uses codes that differ from those of the filtered variant.
        DWLCodeTableHelper ctHelper = new DWLCodeTableHelper();
        DWLStatus status = new DWLStatus();

        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        if (groupingId == null
            || groupingId.trim().equals("")) {

            // A null or blank key is rejected before any hook runs.
            DWLExceptionUtils.throwDWLBaseException(
                                  new DWLReadException(),
                                  status,
                                  9L,
                                  "123",
                                  "READERR",
                                  "5252",
                                  theDWLControl,errHandler);
        }

        try {

            // populate prepostobject
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getGrouping_COMPONENT");
            theDWLPrePostObject.setDWLControl(theDWLControl);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            // Hooks receive only the key as an inquiry parameter.
            theDWLPrePostObject.setInquiryParams(new String[] { groupingId });

            // call preprocessing
            preExecute(theDWLPrePostObject);

            if (theDWLPrePostObject.isSkipExecutionFlag()) 
            {
                postExecute(theDWLPrePostObject);

                return (DWLGroupingBObj) theDWLPrePostObject.getCurrentObject();
            }

			BObjQuery bObjQuery = null;

			String asOfDate =
			(String) theDWLControl.get("inquire_as_of_date");

			Timestamp tsAsOfDate = null;
            
			// An as-of date selects the history query. Its two timestamp parameters both receive
			// the parsed as-of value.
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "123", "600", status, theDWLControl);
				bObjQuery = getBObjQueryFactory().createGroupingBObjQuery("GROUPING_HISTORY_BY_GROUPING_ID_QUERY_SQL", theDWLControl);
				bObjQuery.setParameter(0, new Long(groupingId)); 
				bObjQuery.setParameter(1, tsAsOfDate);
				bObjQuery.setParameter(2, tsAsOfDate);
                            
			}
			else 
			{
				// Without an as-of date, the plain by-id query is used with only the key bound. It
				// is a different query name from the ALL query of the filtered variant.
				bObjQuery = getBObjQueryFactory().createGroupingBObjQuery("GROUPING_BY_GROUPING_ID_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(groupingId)); 
            	
			}
            
        	// Null when no row matches; the null is passed on to the hooks unchanged.
        	DWLGroupingBObj groupingBobj = (DWLGroupingBObj)bObjQuery.getSingleResult();
           
            if(groupingBobj != null) {
            	String groupingTp = groupingBobj.getGroupingType();
            	DWLEObjCdGroupingTp anGroupingCT = null;
            	if (groupingTp != null && !groupingTp.trim().equals("")) {
        			// Looks up the type's code row for the control's language. Both ids are parsed
        			// with new Long.
        			anGroupingCT = (DWLEObjCdGroupingTp) ctHelper.getCodeTableRecord(
        					new Long(groupingTp), "CdGroupingTp",
        					new Long((String)theDWLControl.get("langId")),
        					null);
        			// Name is copied when the code row exists, and category fields only when that
        			// row has a category code.
        			if (anGroupingCT != null) {
	            		groupingBobj.setGroupingValue(anGroupingCT
	            				.getname());
	            		if (anGroupingCT.getgroup_cat_tp_cd() != null) {
	            			groupingBobj.setGroupingCatType(anGroupingCT.getgroup_cat_tp_cd().toString());
	            			groupingBobj.setGroupingCatValue(anGroupingCT.getgroup_cat_value());
	            		}
        			}
                }
            }
                        
            // Hands the possibly decorated grouping to post-processing.
            theDWLPrePostObject.setCurrentObject(groupingBobj);

            //call Postprocessing
            postExecute(theDWLPrePostObject);


        }
        catch (DWLBaseException ex) {
            throw ex;
        }
        catch (Exception ex) {
            status = new DWLStatus();

            // Non-DWLBaseException failures, such as a bad numeric key, are wrapped as a read
            // error with the exception message as detail.
            DWLExceptionUtils.throwDWLBaseException(
                ex,
                new DWLReadException(ex.getMessage()),
                status,
                9L,
                "123",
                "READERR",
                "5254",
                theDWLControl,
                new String[0],
                ex.getMessage(),errHandler);
        }

        // The caller receives the hook object's current object, which postExecute may have
        // replaced.
        return (DWLGroupingBObj) theDWLPrePostObject.getCurrentObject();
    }


    /**
     * This method returns the Grouping Association information for the input Grouping Association Id PK,.
     * @param groupingAssociationId -  the Grouping Association Id PK of the Grouping Association Entity
     * @return DWLGroupingAssociationBObj -  the Grouping Association information
     * @throws DWLBaseException  Exception occurred
     * 
     */     
      
    public DWLGroupingAssociationBObj getGroupingAssociation(String groupingAssociationId, DWLControl theDWLControl)
    throws DWLBaseException {

        // Reads one association by key, using the history query when an as-of date is set. Unlike
        // the grouping reads, no code-table values are filled in.
        DWLCodeTableHelper ctHelper = new DWLCodeTableHelper();
        DWLStatus status = new DWLStatus();
        Query query = null;
        Vector vector = null;

        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        // A null or blank key is rejected before any hook runs.
        if (groupingAssociationId == null
            || groupingAssociationId.trim().equals("")) {

            DWLExceptionUtils.throwDWLBaseException(
                                  new DWLReadException(),
                                  status,
                                  9L,
                                  "99",
                                  "READERR",
                                  "1",
                                  theDWLControl,errHandler);
        }

        try {

            // populate prepostobject
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getGroupingAssociation_COMPONENT");
            theDWLPrePostObject.setDWLControl(theDWLControl);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            // Hooks receive the association key as the only inquiry parameter.
            theDWLPrePostObject.setInquiryParams(new String[] { groupingAssociationId });

            // call preprocessing
            preExecute(theDWLPrePostObject);

            if (theDWLPrePostObject.isSkipExecutionFlag()) 
            {
                postExecute(theDWLPrePostObject);

                return (DWLGroupingAssociationBObj) theDWLPrePostObject.getCurrentObject();
            }

			BObjQuery bObjQuery = null;

			String asOfDate =
			(String) theDWLControl.get("inquire_as_of_date");

			Timestamp tsAsOfDate = null;
            
			// An as-of date selects the association history query, binding the key and the parsed
			// timestamp twice.
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "123", "600", status, theDWLControl);
				bObjQuery = getBObjQueryFactory().createGroupingAssociationBObjQuery("GROUPING_ASSOCIATION_HISTORY_BY_ID_PK_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(groupingAssociationId)); 
				bObjQuery.setParameter(1, tsAsOfDate);
				bObjQuery.setParameter(2, tsAsOfDate);
                            
			}
			else 
			{
				// Without an as-of date, only the key is bound.
				bObjQuery = getBObjQueryFactory().createGroupingAssociationBObjQuery("GROUPING_ASSOCIATION_BY_ID_PK_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(groupingAssociationId)); 
            	
			}
            
        	// Null when nothing matches, and passed on as is.
        	DWLGroupingAssociationBObj dwlGroupingAssociation = (DWLGroupingAssociationBObj)bObjQuery.getSingleResult();
           
            // The query result becomes the hook's current object for postExecute.
            theDWLPrePostObject.setCurrentObject(dwlGroupingAssociation);

            //call Postprocessing
            postExecute(theDWLPrePostObject);


        }
        catch (DWLBaseException ex) {
            throw ex;
        }
        catch (Exception ex) {
             status = new DWLStatus();

            // This read-error code is shared by several readers in this class.
            DWLExceptionUtils.throwDWLBaseException(
                ex,
                new DWLReadException(ex.getMessage()),
                status,
                9L,
                "123",
                "READERR",
                "5254",
                theDWLControl,
                new String[0],
                ex.getMessage(),errHandler);
        }

        // Returns the hook object's current object, which postExecute may have replaced.
        return (DWLGroupingAssociationBObj) theDWLPrePostObject.getCurrentObject();
    }

    /**
     * Asks the external rule engine for the business object an association points to. Other
     * exceptions are reported as a read error recorded on the association.
     */
    public DWLCommon getGroupingAssociatedBusinessObject(DWLGroupingAssociationBObj assocBObj, 
    		String entityName, DWLControl theDWLControl) throws DWLBaseException, ExternalRuleException {

    	Vector vecOutput = new Vector();
    	Vector vecInput = new Vector();
    	
    	ExternalRuleFact aExternalRuleFact = null;

    	try {
    		//Invoke the External Rule for the BObj-Entity mapping to obtain the correct BObj.
    		ExternalRuleComponent aExternalRuleComponent = DWLExtRuleHelper
					.getExternalRuleComponent();

    		aExternalRuleFact = new ExternalRuleFact();

    		// The rule input vector holds, in order, the association, the entity name and the
    		// control.
    		vecInput.addElement(assocBObj);
    		vecInput.addElement(entityName);
    		vecInput.addElement(theDWLControl);

    		// The rule is selected by this id alone; the fact object carries both the input and,
    		// after execution, the output.
    		aExternalRuleFact.setRuleId("28");
    		aExternalRuleFact.setInput(vecInput);

    		aExternalRuleComponent.executeRule(aExternalRuleFact);

    		Object tempObj = aExternalRuleFact.getOutput();

    		// A null output and an output equal to the empty string both yield null. Any other
    		// output is cast to DWLCommon, so an output of another type throws ClassCastException,
    		// which the generic handler reports as a read error.
    		if (tempObj == null || tempObj.equals("")) {
    			return null;
    		}
    		else {
    			return (DWLCommon) tempObj;
    		}

    	}
    	catch (ExternalRuleException ex) {
    		// ExternalRuleException is declared by this method and passed through unchanged.
    		throw ex;
    	}
    	catch (Exception ex) {
    		// Reuses the association's own status when it has one, so the error is recorded on
    		// that status. A new status is used only when it is null.
    		DWLStatus status = assocBObj.getStatus();
            if (status == null) {
                status = new DWLStatus();
            }
    		DWLExceptionUtils.throwDWLBaseException(ex,
    				new DWLReadException(ex.getMessage()),
    				status,
        			9L,
    				"123",
    				"READERR",
    				"5255",
    				assocBObj.getControl(),
    				new String[0],
    				ex.getMessage(),errHandler);

    		// Reached only if the helper returns instead of throwing; the method still has to
    		// return a value on this path.
    		return null;
    	}

    }
    
    
    /**
     * This method returns all the Grouping Associations for the input Grouping.
     * @param groupingId   the Grouping Id
     * @return Vector -  the Grouping Association information
     * @throws DWLBaseException throws Exception
     */
    
    public Vector getAllGroupingAssociationsByGroupingId(String groupingId, String groupingFilter, DWLControl theDWLControl)
    throws DWLBaseException {

        // Lists the associations of one grouping as the raw Vector from the query, without
        // code-table decoration. Both the grouping key and the filter must be non-blank.
        DWLStatus status = new DWLStatus();
        Vector vector = null;
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        if (groupingId == null
            || groupingId.trim().equals("")
            || groupingFilter == null
            || groupingFilter.trim().equals("")) {

            DWLExceptionUtils.throwDWLBaseException(
                                  new DWLReadException(),
                                  status,
                                  9L,
                                  "99",
                                  "READERR",
                                  "1",
                                  theDWLControl,errHandler);
        }

        try {

            // populate prepostobject
            theDWLPrePostObject.setActionCategoryString("view");
            // Uses the same transaction name as the single-association read, so hooks cannot tell
            // the two apart by name alone.
            theDWLPrePostObject.setCurrentTransactionName("getGroupingAssociation_COMPONENT");
            theDWLPrePostObject.setDWLControl(theDWLControl);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            theDWLPrePostObject.setInquiryParams(new String[] { groupingId, groupingFilter });

            // call preprocessing
            preExecute(theDWLPrePostObject);

            if (theDWLPrePostObject.isSkipExecutionFlag()) 
            {
                postExecute(theDWLPrePostObject);

                // On skip, the hooks' current object is cast to Vector and returned.
                return (Vector) theDWLPrePostObject.getCurrentObject();
            }

            BObjQuery bObjQuery = null;

            String asOfDate =
                (String) theDWLControl.get("inquire_as_of_date");

            Timestamp tsAsOfDate = null;
            
            // An as-of date overrides the filter and selects the association history query.
            if (StringUtils.isNonBlank(asOfDate)) {
                tsAsOfDate = getPITHistoryDate(asOfDate, "123", "600", status, theDWLControl);
                bObjQuery = getBObjQueryFactory().createGroupingAssociationBObjQuery("GROUPING_ASSOCIATIONS_HISTORY_BY_GROUPING_ID_QUERY", theDWLControl);
                bObjQuery.setParameter(0, new Long(groupingId)); 
                bObjQuery.setParameter(1, tsAsOfDate);
                bObjQuery.setParameter(2, tsAsOfDate);
                            
            }
            else if (groupingFilter.equals(this.ACTIVE)) {
            	// ACTIVE and INACTIVE both bind the grouping key and the current time.
            	bObjQuery = getBObjQueryFactory().createGroupingAssociationBObjQuery("GROUPING_ASSOCIATIONS_BY_GROUPING_ID_ACTIVE_QUERY", theDWLControl);
                bObjQuery.setParameter(0, new Long(groupingId));
            	bObjQuery.setParameter(1, new Timestamp(System.currentTimeMillis()));
            }
            else if (groupingFilter.equals(this.INACTIVE)) {
            	bObjQuery = getBObjQueryFactory().createGroupingAssociationBObjQuery("GROUPING_ASSOCIATIONS_BY_GROUPING_ID_INACTIVE_QUERY", theDWLControl);
                bObjQuery.setParameter(0, new Long(groupingId));
            	bObjQuery.setParameter(1, new Timestamp(System.currentTimeMillis()));
            }
            else {
            	// Any other filter selects the ALL query, which binds only the key.
            	bObjQuery = getBObjQueryFactory().createGroupingAssociationBObjQuery("GROUPING_ASSOCIATIONS_BY_GROUPING_ID_ALL_QUERY", theDWLControl);
            	bObjQuery.setParameter(0, new Long(groupingId));
            }
            
            // getResults supplies the list, which is cast to Vector.
            vector = (Vector)bObjQuery.getResults();  
          
            // The list is handed to postExecute, which may replace it.
            theDWLPrePostObject.setCurrentObject(vector);

            //call Postprocessing
            postExecute(theDWLPrePostObject);


        }
        catch (DWLBaseException ex) {
            throw ex;
        }
        catch (Exception ex) {
        	status = new DWLStatus();

            DWLExceptionUtils.throwDWLBaseException(
                ex,
                new DWLReadException(ex.getMessage()),
                status,
                9L,
                "123",
                "READERR",
                "5254",
                theDWLControl,
                new String[0],
                ex.getMessage(),errHandler);
        }

        // Returns the hook object's current object rather than the local vector.
        return (Vector) theDWLPrePostObject.getCurrentObject();

    }
    
    /**
     * This method returns all the Grouping Associations for the input Grouping Id and Instance PK.
     * @param groupingId   the Grouping Id
     * @param instancePK  the Instance PK
     * @return Vector     theGrouping Association information
     * @throws DWLBaseException throws Exception
     */
	public Vector getAllGroupingAssociationsByGroupingIdAndInstancePK(
		String groupingId,
		String instancePK,
		String groupingFilter,
		DWLControl theDWLControl)
		throws DWLBaseException {

		// All three inputs must be non-blank. Both the grouping key and instancePK are parsed as
		// Long, so non-numeric text ends in the generic read error.
		DWLStatus status = new DWLStatus();
		Vector vector = null;
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		if (groupingId == null
			|| groupingId.trim().equals("")
			|| instancePK == null
			|| instancePK.trim().equals("")
			|| groupingFilter == null
			|| groupingFilter.trim().equals("")) {

			DWLExceptionUtils.throwDWLBaseException(
				new DWLReadException(),
				status,
				9L,
				"99",
				"READERR",
				"1",
				theDWLControl,errHandler);
		}

		try {

			// populate prepostobject
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName(
				"getGroupingAssociation_COMPONENT");
			theDWLPrePostObject.setDWLControl(theDWLControl);
			theDWLPrePostObject.setProcessLevel(
				"Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			// Hooks receive grouping key, instance key and filter, in that order.
			theDWLPrePostObject.setInquiryParams(
				new String[] { groupingId, instancePK, groupingFilter });

			// call preprocessing
			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);

				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			BObjQuery bObjQuery = null;

			String asOfDate =
				(String) theDWLControl.get("inquire_as_of_date");

			Timestamp tsAsOfDate = null;

			// The history query binds grouping key, instance key, then the as-of timestamp twice.
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate =
					getPITHistoryDate(
						asOfDate,
						"123",
						"600",
						status,
						theDWLControl);
				bObjQuery =
					getBObjQueryFactory()
						.createGroupingAssociationBObjQuery(
						"GROUPING_ASSOCIATIONS_HISTORY_BY_GROUPING_ID_AND_INSTANCE_PK_QUERY",
						theDWLControl);
				// Here the grouping key comes first, matching the order used by every branch of
				// this method.
				bObjQuery.setParameter(0, new Long(groupingId));
				bObjQuery.setParameter(1, new Long(instancePK));
				bObjQuery.setParameter(2, tsAsOfDate);
				bObjQuery.setParameter(3, tsAsOfDate);

			} else if (groupingFilter.equals(this.ACTIVE)) {
				bObjQuery =
					getBObjQueryFactory()
						.createGroupingAssociationBObjQuery(
						"GROUPING_ASSOCIATIONS_BY_GROUPING_ID_AND_INSTANCE_PK_ACTIVE_QUERY",
						theDWLControl);
				bObjQuery.setParameter(0, new Long(groupingId));
				bObjQuery.setParameter(1, new Long(instancePK));
				bObjQuery.setParameter(
					2,
					new Timestamp(System.currentTimeMillis()));
			} else if (groupingFilter.equals(this.INACTIVE)) {
				bObjQuery =
					getBObjQueryFactory()
						.createGroupingAssociationBObjQuery(
						"GROUPING_ASSOCIATIONS_BY_GROUPING_ID_AND_INSTANCE_PK_INACTIVE_QUERY",
						theDWLControl);
				bObjQuery.setParameter(0, new Long(groupingId));
				bObjQuery.setParameter(1, new Long(instancePK));
				bObjQuery.setParameter(
					2,
					new Timestamp(System.currentTimeMillis()));
			} else {
				bObjQuery =
					getBObjQueryFactory()
						.createGroupingAssociationBObjQuery(
						"GROUPING_ASSOCIATIONS_BY_GROUPING_ID_AND_INSTANCE_PK_ALL_QUERY",
						theDWLControl);
				bObjQuery.setParameter(0, new Long(groupingId));
				bObjQuery.setParameter(1, new Long(instancePK));
			}

			// The list from getResults is cast to Vector and then handed to post-processing.
			vector = (Vector) bObjQuery.getResults();

			theDWLPrePostObject.setCurrentObject(vector);

			//call Postprocessing
			postExecute(theDWLPrePostObject);

		} catch (DWLBaseException ex) {
			throw ex;
		} catch (Exception ex) {
			status = new DWLStatus();

			DWLExceptionUtils.throwDWLBaseException(
				ex,
				new DWLReadException(ex.getMessage()),
				status,
				9L,
				"123",
				"READERR",
				"5254",
				theDWLControl,
				new String[0],
				ex.getMessage(),errHandler);
		}

		return (Vector) theDWLPrePostObject.getCurrentObject();

	}

	/**
	 * This method retrieves all the Groupings of an Entity for the input Instance PK and Grouping Filter.
	 * 
	 * @param instancePK - The Instance PK of the Entity
	 * @param vecDWLGroupingRequestParamBObj - The grouping request parameters
	 * @param entityName - The entityName for the DWLGroupingAssociationBObj
	 * @param groupingFilter - allowed values are "ALL" or "ACTIVE" or "INACTIVE"
	 * @param theDWLControl
	 * @return Vector - Groupings information
	 * @throws DWLBaseException 
	 */
    public Vector getAllGroupingBObjsByInstancePKAndGroupingFilter(String instancePK,
                                                      Vector vecDWLGroupingRequestParamBObj,
                                                      String entityName,
                                                      String groupingFilter,
                                                      DWLControl theDWLControl)
    throws DWLBaseException {

        // Lists the groupings linked to one entity instance. Instance key, entity name and filter
        // must all be non-blank, while the request-parameter vector is not checked.
        DWLCodeTableHelper ctHelper = new DWLCodeTableHelper();
        DWLStatus status = new DWLStatus();
        Vector vector = null;
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        
        if (instancePK == null
            || instancePK.trim().equals("")
            || entityName == null
            || entityName.trim().equals("") 
            || groupingFilter == null
            || groupingFilter.trim().equals("")){

            DWLExceptionUtils.throwDWLBaseException(
                                    new DWLReadException(),
                                    status,
                                    9L,
                                    "99",
                                    "READERR",
                                    "1",
                                    theDWLControl,errHandler);
        }

        try {

            // populate prepostobject
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getGrouping_COMPONENT");
            theDWLPrePostObject.setDWLControl(theDWLControl);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            // Hooks receive instance key, entity name and filter, in that order.
            theDWLPrePostObject.setInquiryParams(new String[] { instancePK, entityName, groupingFilter });

            // call preprocessing
            preExecute(theDWLPrePostObject);
            
            if (theDWLPrePostObject.isSkipExecutionFlag()) 
            {
                postExecute(theDWLPrePostObject);

                return (Vector) theDWLPrePostObject.getCurrentObject();
            }

            BObjQuery bObjQuery = null;
            
                   
            String asOfDate =
                (String) theDWLControl.get("inquire_as_of_date");

            Timestamp tsAsOfDate = null;

            if (StringUtils.isNonBlank(asOfDate)) {
            	tsAsOfDate = getPITHistoryDate(asOfDate, "123", "600", status, theDWLControl);
                bObjQuery = getBObjQueryFactory().createGroupingBObjQuery("GROUPINGS_HISTORY_BY_INSTANCE_PK_QUERY", theDWLControl);
                // Parameter order differs by branch. The history query takes the entity name first
                // and the key second, while the filtered queries take the key first.
                bObjQuery.setParameter(0, entityName); 
                bObjQuery.setParameter(1, new Long(instancePK));
                bObjQuery.setParameter(2, tsAsOfDate);
                bObjQuery.setParameter(3, tsAsOfDate);
                            
            }
            else if (groupingFilter.equals(this.ACTIVE))
            {
            	bObjQuery = getBObjQueryFactory().createGroupingBObjQuery("GROUPINGS_BY_INSTANCE_PK_ACTIVE_QUERY", theDWLControl);
                // Besides the positional parameters, the request-parameter vector is attached
                // under the query's own name. The history branch does not attach it.
                bObjQuery.setParameter("GROUPINGS_BY_INSTANCE_PK_ACTIVE_QUERY", vecDWLGroupingRequestParamBObj);
            	bObjQuery.setParameter(0, new Long(instancePK));
             	bObjQuery.setParameter(1, entityName);
            	// ACTIVE binds four parameters, two of them the current time; INACTIVE binds one
            	// current time; ALL binds only key and entity name.
            	bObjQuery.setParameter(2, new Timestamp(System.currentTimeMillis()));
    			bObjQuery.setParameter(3, new Timestamp(System.currentTimeMillis()));

            }
            else if (groupingFilter.equals(this.INACTIVE))
            {
            	bObjQuery = getBObjQueryFactory().createGroupingBObjQuery("GROUPINGS_BY_INSTANCE_PK_INACTIVE_QUERY", theDWLControl);
                bObjQuery.setParameter("GROUPINGS_BY_INSTANCE_PK_INACTIVE_QUERY", vecDWLGroupingRequestParamBObj);
            	bObjQuery.setParameter(0, new Long(instancePK));
             	bObjQuery.setParameter(1, entityName);
            	bObjQuery.setParameter(2, new Timestamp(System.currentTimeMillis()));

            }
            else
            {
            	bObjQuery = getBObjQueryFactory().createGroupingBObjQuery("GROUPINGS_BY_INSTANCE_PK_ALL_QUERY", theDWLControl);
                bObjQuery.setParameter("GROUPINGS_BY_INSTANCE_PK_ALL_QUERY", vecDWLGroupingRequestParamBObj);
            	bObjQuery.setParameter(0, new Long(instancePK));
             	bObjQuery.setParameter(1, entityName);

            }
                    
        	// The list of groupings is decorated in place below before being handed to the hooks.
        	vector = (Vector)bObjQuery.getResults(); 
           
            if (vector != null) {
	            // Each grouping with a non-blank type gets one code-table lookup. For example,
	            // three results with non-blank types cause three lookups, and a result with a
	            // blank type keeps its values unchanged.
	            for (int k = 0; vector != null && k < vector.size(); k++) {
	
	            	DWLGroupingBObj groupingBobj = (DWLGroupingBObj) vector.elementAt(k);
	            	String groupingTp = groupingBobj.getGroupingType();
	            	DWLEObjCdGroupingTp anGroupingCT = null;
	            	if (groupingTp != null && !groupingTp.trim().equals("")) {
	        			anGroupingCT = (DWLEObjCdGroupingTp) ctHelper.getCodeTableRecord(
	        					new Long(groupingTp), "CdGroupingTp",
	        					new Long((String)theDWLControl.get("langId")),
	        					null);

	            		// The name is always copied from a found code row; category fields are
	            		// copied only when the row has a category code.
	            		if (anGroupingCT != null) {
	            		groupingBobj.setGroupingValue(anGroupingCT
	            				.getname());
	            		if (anGroupingCT.getgroup_cat_tp_cd() != null) {
	            			groupingBobj.setGroupingCatType(anGroupingCT.getgroup_cat_tp_cd().toString());
	            			groupingBobj.setGroupingCatValue(anGroupingCT.getgroup_cat_value());
	            		}
	            		}
	                }
	            }
            }

            // The decorated list goes to postExecute, which may replace it.
            theDWLPrePostObject.setCurrentObject(vector);

            //call Postprocessing
            postExecute(theDWLPrePostObject);

        }
        catch (DWLBaseException ex) {
            throw ex;
        }
        catch (Exception ex) {
            status = new DWLStatus();
            DWLExceptionUtils.throwDWLBaseException(
                ex,
                new DWLReadException(ex.getMessage()),
                status,
                9L,
                "123",
                "READERR",
                "5242",
                theDWLControl,
                new String[0],
                ex.getMessage(),errHandler);
        }

        // Returns the hook object's current object.
        return (Vector) theDWLPrePostObject.getCurrentObject();
    }
	
    /**
     * This method retrieves all the Groupings for the input name and Grouping Type and Filter Type.
     * 
     * @param name - the name of the Grouping Entity
     * @param type - the type of the Grouping Entity
     * @param groupingFilter - allowed values are "ALL" or "ACTIVE" or "INACTIVE"
     * @param theDWLControl
     * @return Vector - Groupings information
     * @throws DWLBaseException Exception occurred
     * 
     */
    public Vector getAllGroupingBObjsByNameAndType(String name,
                                                      String type,
                                                      String groupingFilter,
                                                      DWLControl theDWLControl)
    throws DWLBaseException {

        // Lists groupings by name and type. All three inputs must be non-blank. The type is parsed
        // as Long, while the name is bound as text.
        DWLCodeTableHelper ctHelper = new DWLCodeTableHelper();
        DWLStatus status = new DWLStatus();
        Vector vector = null;
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        if (name == null
            || name.trim().equals("")
            || type == null
            || type.trim().equals("")
            || groupingFilter == null
            || groupingFilter.trim().equals("")){

            DWLExceptionUtils.throwDWLBaseException(
                                    new DWLReadException(),
                                    status,
                                    9L,
                                    "99",
                                    "READERR",
                                    "1",
                                    theDWLControl,errHandler);
        }

        try {

            // populate prepostobject
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getGrouping_COMPONENT");
            theDWLPrePostObject.setDWLControl(theDWLControl);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            // Hooks receive name, type and filter, in that order.
            theDWLPrePostObject.setInquiryParams(new String[] { name, type, groupingFilter });

            // call preprocessing
            preExecute(theDWLPrePostObject);

            if (theDWLPrePostObject.isSkipExecutionFlag()) 
            {
                postExecute(theDWLPrePostObject);

                return (Vector) theDWLPrePostObject.getCurrentObject();
            }

			BObjQuery bObjQuery = null;

			String asOfDate =
			(String) theDWLControl.get("inquire_as_of_date");

			Timestamp tsAsOfDate = null;

			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "123", "600", status, theDWLControl);
				// The history query binds name, numeric type and the as-of timestamp twice.
				bObjQuery = getBObjQueryFactory().createGroupingBObjQuery("GROUPINGS_HISTORY_BY_NAME_AND_TYPE_QUERY", theDWLControl);
				bObjQuery.setParameter(0, name); 
				bObjQuery.setParameter(1, new Long(type));
				bObjQuery.setParameter(2, tsAsOfDate);
				bObjQuery.setParameter(3, tsAsOfDate);
                            
			}
			else if (groupingFilter.equals(this.ACTIVE))
            {
            	// ACTIVE and INACTIVE bind name, type and the current time.
            	bObjQuery = getBObjQueryFactory().createGroupingBObjQuery("GROUPINGS_BY_NAME_AND_TYPE_ACTIVE_QUERY", theDWLControl);
            	bObjQuery.setParameter(0, name);
            	bObjQuery.setParameter(1,  new Long(type));
            	bObjQuery.setParameter(2, new Timestamp(System.currentTimeMillis()));
               
            }
            else if (groupingFilter.equals(this.INACTIVE))
            {
            	bObjQuery = getBObjQueryFactory().createGroupingBObjQuery("GROUPINGS_BY_NAME_AND_TYPE_INACTIVE_QUERY", theDWLControl);
            	bObjQuery.setParameter(0, name);
            	bObjQuery.setParameter(1,  new Long(type));
            	bObjQuery.setParameter(2, new Timestamp(System.currentTimeMillis()));
                
            }
            else
            {
            	// Any other filter selects the ALL query, which binds only name and type.
            	bObjQuery = getBObjQueryFactory().createGroupingBObjQuery("GROUPINGS_BY_NAME_AND_TYPE_ALL_QUERY_SQL", theDWLControl);
            	bObjQuery.setParameter(0, name);
            	bObjQuery.setParameter(1,  new Long(type)); 
            	
            }
            
        	vector = (Vector)bObjQuery.getResults(); 
             
            if (vector != null) {
	            // Each grouping with a non-blank type is decorated in place from the code table,
	            // using the control's langId.
	            for (int k = 0; vector != null && k < vector.size(); k++) {
	
	            	DWLGroupingBObj groupingBobj = (DWLGroupingBObj) vector.elementAt(k);
	            	
	            	String groupingTp = groupingBobj.getGroupingType();
	            	DWLEObjCdGroupingTp anGroupingCT = null;
	            	if (groupingTp != null && !groupingTp.trim().equals("")) {
	        			anGroupingCT = (DWLEObjCdGroupingTp) ctHelper.getCodeTableRecord(
	        					new Long(groupingTp), "CdGroupingTp",
	        					new Long((String)theDWLControl.get("langId")),
	        					null);

	            		if (anGroupingCT != null) {
	            		groupingBobj.setGroupingValue(anGroupingCT
	            				.getname());
	            		if (anGroupingCT.getgroup_cat_tp_cd() != null) {
	            			groupingBobj.setGroupingCatType(anGroupingCT.getgroup_cat_tp_cd().toString());
	            			groupingBobj.setGroupingCatValue(anGroupingCT.getgroup_cat_value());
	            		}
	            		}
	                }
	            }
            }

            // The decorated list is handed to post-processing.
            theDWLPrePostObject.setCurrentObject(vector);

            //call Postprocessing
            postExecute(theDWLPrePostObject);

        }
        catch (DWLBaseException ex) {
            throw ex;
        }
        catch (Exception ex) {
            status = new DWLStatus();
            DWLExceptionUtils.throwDWLBaseException(
                ex,
                new DWLReadException(ex.getMessage()),
                status,
                9L,
                "123",
                "READERR",
                "5242",
                theDWLControl,
                new String[0],
                ex.getMessage(),errHandler);
        }

        // Returns the hook object's current object, which postExecute may have replaced.
        return (Vector) theDWLPrePostObject.getCurrentObject();
    }
    
    /**
     * This method deletes Grouping Association information.
     * @param theDWLGroupingAssociationBObj the Grouping Association information
     * @return DWLGroupingAssociationBObj - the Grouping Association information
     * @throws DWLBaseException Exception occurred
     * 
     */
    public DWLGroupingAssociationBObj deleteGroupingAssociation(DWLGroupingAssociationBObj theDWLGroupingAssociationBObj)
        throws DWLBaseException {

        // Starts from the BObj's own status when it has one, so entries already on it are kept
        // through the delete. Only a null status is replaced.
        DWLStatus status = theDWLGroupingAssociationBObj.getStatus();

        if (status == null)
            status = new DWLStatus();
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        try {
            // populate prepostobject
            theDWLPrePostObject.setActionCategoryString("delete");
            theDWLPrePostObject.setCurrentObject(theDWLGroupingAssociationBObj);
            theDWLPrePostObject.setCurrentTransactionName("deleteGroupingAssociation_COMPONENT");
            theDWLPrePostObject.setDWLControl(theDWLGroupingAssociationBObj.getControl());
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);

            // call preprocessing
            preExecute(theDWLPrePostObject);

            // On skip, nothing is removed. Only the status is set, with no record-marking call as
            // in add and update.
            if (theDWLPrePostObject.isSkipExecutionFlag())
            {
                postExecute(theDWLPrePostObject);
                theDWLGroupingAssociationBObj.setStatus(status);

                return theDWLGroupingAssociationBObj;
            }

            // get the home and remove the bean
            
            GroupingAssociationLocal entity = getGroupingAssociationLocalHome().findByPrimaryKey(new GroupingAssociationKey(theDWLGroupingAssociationBObj.getEObjGroupingAssociation().getGroupingAssociationIdPK()));
            // Removal goes through the entity found by key. A missing row makes the finder fail,
            // and the generic handler reports that as a delete error.
            entity.remove();
            
            //call Postprocessing
            postExecute(theDWLPrePostObject);
            theDWLGroupingAssociationBObj.setStatus(status);
        }
        catch (DWLBaseException ex) {
            throw ex;
        }
        catch (Exception ex) {
        	// The wrapped delete error gets a new status rather than the BObj's status.
        	status = new DWLStatus();

            // The error-type argument is empty here, unlike the other write methods.
            DWLExceptionUtils.throwDWLBaseException(
				ex,
				new DWLDeleteException(ex.getMessage()),
				status,
				9L,
				"123",
				"",
				"26401",
				theDWLGroupingAssociationBObj.getControl(),errHandler);

        }

        return theDWLGroupingAssociationBObj;
    }
    
    /**
     * This method returns all the Grouping Associations for an Entity for the input Instance PK and filter.
     * @param entityName - The entityName for the DWLGroupingAssociationBObj
     * @param instancePK - The Instance PK of the Entity
     * @param filter - allowed values are "ALL" or "ACTIVE" or "INACTIVE"
     * @param theDWLControl
     * @return Vector - The Groupings information
     */
public Vector getAllGroupingAssociationsByParty(String entityName, 
                                        String instancePK, 
                                        String filter, 
                                        DWLControl theDWLControl)
                                        throws DWLBaseException {
                                        
    // Lists associations for one entity instance. Entity name and instance key are validated here.
    DWLCodeTableHelper ctHelper = new DWLCodeTableHelper();
    DWLStatus status = new DWLStatus();
    Vector vector = null;
    DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
    if (entityName == null
        || entityName.trim().equals("")
        || instancePK == null
        || instancePK.trim().equals("")) {

        DWLExceptionUtils.throwDWLBaseException(
                              new DWLReadException(),
                              status,
                              9L,
                              "99",
                              "READERR",
                              "1",
                              theDWLControl,errHandler);
    }
    try {

        // populate prepostobject
        theDWLPrePostObject.setActionCategoryString("view");
        theDWLPrePostObject.setCurrentTransactionName("getAllGroupingAssociation_COMPONENT");
        theDWLPrePostObject.setDWLControl(theDWLControl);
        theDWLPrePostObject.setProcessLevel("Component");
        theDWLPrePostObject.setValidationFlag(false);
        theDWLPrePostObject.setStatus(status);
        // Hooks receive only entity name and instance key as inquiry parameters, not the filter.
        theDWLPrePostObject.setInquiryParams(new String[] { entityName , instancePK});

        // call preprocessing
        preExecute(theDWLPrePostObject);
        
        if (theDWLPrePostObject.isSkipExecutionFlag()) 
        {
            postExecute(theDWLPrePostObject);

            return (Vector) theDWLPrePostObject.getCurrentObject();
        }

        BObjQuery bObjQuery = null;
               
        String asOfDate =
            (String) theDWLControl.get("inquire_as_of_date");

        Timestamp tsAsOfDate = null;

        // An as-of date selects the history query, binding entity name, instance key and the
        // timestamp twice.
        if (StringUtils.isNonBlank(asOfDate)) {
        	tsAsOfDate = getPITHistoryDate(asOfDate, "123", "600", status, theDWLControl);
            bObjQuery = getBObjQueryFactory().createGroupingAssociationBObjQuery("GROUPING_ASSOCIATIONS_HISTORY_BY_ENTITY_AND_INSTANCE_PK_QUERY", theDWLControl);
            bObjQuery.setParameter(0, entityName); 
            bObjQuery.setParameter(1, new Long(instancePK));
            bObjQuery.setParameter(2, tsAsOfDate);
            bObjQuery.setParameter(3, tsAsOfDate);
                        
        }
        else if (filter.equals(this.ACTIVE))
        {
        	// ACTIVE and INACTIVE bind entity name, instance key and the current time.
        	bObjQuery = getBObjQueryFactory().createGroupingAssociationBObjQuery("GROUPING_ASSOCIATIONS_BY_ENTITY_AND_INSTANCE_PK_ACTIVE_QUERY", theDWLControl);
        	bObjQuery.setParameter(0, entityName);
        	bObjQuery.setParameter(1,  new Long(instancePK));
        	bObjQuery.setParameter(2, new Timestamp(System.currentTimeMillis()));
           
        }
        else if (filter.equals(this.INACTIVE))
        {
        	bObjQuery = getBObjQueryFactory().createGroupingAssociationBObjQuery("GROUPING_ASSOCIATIONS_BY_ENTITY_AND_INSTANCE_PK_INACTIVE_QUERY", theDWLControl);
        	bObjQuery.setParameter(0, entityName);
        	bObjQuery.setParameter(1,  new Long(instancePK));
        	bObjQuery.setParameter(2, new Timestamp(System.currentTimeMillis()));
            
        }
        else
        {
        	// Any other filter value selects the ALL query.
        	bObjQuery = getBObjQueryFactory().createGroupingAssociationBObjQuery("GROUPING_ASSOCIATIONS_BY_ENTITY_AND_INSTANCE_PK_ALL_QUERY", theDWLControl);
        	bObjQuery.setParameter(0, entityName);
        	bObjQuery.setParameter(1,  new Long(instancePK));
        	
        }
        // The raw association list from the query is returned without code-table decoration.
        vector = (Vector)bObjQuery.getResults();
        
        
        theDWLPrePostObject.setCurrentObject(vector);

        //call Postprocessing
        postExecute(theDWLPrePostObject);

    }
    catch (DWLBaseException ex) {
        throw ex;
    }
    catch (Exception ex) {
        status = new DWLStatus();
        // Wrapped as a read error carrying its own reason code and the exception message.
        DWLExceptionUtils.throwDWLBaseException(
            ex,
            new DWLReadException(ex.getMessage()),
            status,
            9L,
            "123",
            "READERR",
            "26601",
            theDWLControl,
            new String[0],
            ex.getMessage(),errHandler);
    }

    // Returns the hook object's current object.
    return (Vector) theDWLPrePostObject.getCurrentObject();
       
     
    
}

    /**
     * This method is used to load the before image of the Grouping.
     * 
     * @param bObjGrouping - The Grouping business object for which before image needs to be loaded.
     * @throws DWLBaseException Exception occurred
     * 
     */
    public void loadGroupingBeforeImage(DWLGroupingBObj bObjGrouping) throws DWLBaseException {
        // Fetches only when no before image is set. The ALL filter is used so an inactive grouping
        // is still found. Because getGrouping checks the control's as-of date first, the image
        // comes from history when that date is set.
        if (bObjGrouping.BeforeImage() == null) {
            DWLGroupingBObj beforeImage = getGrouping(bObjGrouping.getGroupingIdPK(), "ALL",bObjGrouping.getControl());
            if (beforeImage == null) {
                // A missing stored grouping is reported as an update error on the BObj's own
                // status.
                DWLExceptionUtils
                        .throwDWLBaseException(
                                new DWLBaseException(),
                                bObjGrouping.getStatus(),
                                9L,
                                "123",
                                "UPDERR",
                                "5263",
                                bObjGrouping.getControl(),errHandler);
            }

            // Association before images are handled next, even when the grouping's own image was
            // already present.
            bObjGrouping.setBeforeImage(beforeImage);
        }
        //Handler Grouping Association's before images
        handleGroupingAssociationBeforeImage(bObjGrouping);
        
    }
    
    /**
     * This method is used to load the before image of the GroupingAssociation.
     * 
     * @param bObjGroupingAssociation - The Grouping Association business object for which before image needs to be loaded.
     * @throws DWLBaseException Exception occurred
     * 
     */
    public void loadGroupingAssociationBeforeImage(DWLGroupingAssociationBObj bObjGroupingAssociation) throws DWLBaseException {
        // Loads the association's stored copy only when no before image is set yet, through
        // getGroupingAssociation with the BObj's control.
        if (bObjGroupingAssociation.BeforeImage() == null) {
            DWLGroupingAssociationBObj beforeImage = getGroupingAssociation(bObjGroupingAssociation.getGroupingAssociationIdPK(),bObjGroupingAssociation.getControl());
            // No stored row is reported as an update error on the association's own status.
            if (beforeImage == null) {
                DWLExceptionUtils
                        .throwDWLBaseException(
                                new DWLBaseException(),
                                bObjGroupingAssociation.getStatus(),
                                9L,
                                "123",
                                "UPDERR",
                                "26602",
                                bObjGroupingAssociation.getControl(),errHandler);
            }

            bObjGroupingAssociation.setBeforeImage(beforeImage);
        }
    }
    
    /**
     * Loads before images for the grouping's child associations. Only children with a non-blank
     * key are loaded: given one child with key "77" and one new child without a key, only the
     * first gets a before image.
     */
    private void handleGroupingAssociationBeforeImage(DWLGroupingBObj bObjGrouping) throws DWLBaseException {
        String groupingIdPK = null;
        DWLControl aDWLControl = null;
        DWLGroupingAssociationBObj groupingAssociationBObj;
        String updGroupingAssociationPK;
        
        groupingIdPK = bObjGrouping.getGroupingIdPK();
        aDWLControl = bObjGrouping.getControl();

        Vector vecGroupingAssociation = bObjGrouping
                .getItemsDWLGroupingAssociationBObj();
        // A null child list means there is nothing to load.
        if (vecGroupingAssociation != null) {
	        for (int i = 0; i < vecGroupingAssociation.size(); i++) {
	            groupingAssociationBObj = (DWLGroupingAssociationBObj) vecGroupingAssociation
	                    .elementAt(i);
	           
	            
                updGroupingAssociationPK = groupingAssociationBObj
                        .getGroupingAssociationIdPK();
                if (StringUtils.isNonBlank(updGroupingAssociationPK)) {
                    loadGroupingAssociationBeforeImage(groupingAssociationBObj);
                }
	            
	        }
        }
    }
    
    /**
     * Creates the query factory once and shares it through a static field, including with
     * subclasses. The volatile field plus the second null check under the lock ensure one instance
     * is created even when threads race, and later calls return it without locking.
     */
    protected DWLBusinessServicesModuleBObjQueryFactory getBObjQueryFactory() throws BObjQueryException {

        if (bObjQueryFactory == null) {
        	synchronized (DWLHierarchyComponent.class) {
        		if (bObjQueryFactory == null) {

        			try {
        			    
						// The factory class name is read from the
						// DWLBusinessServices.BObjQueryFactory property and instantiated by
						// reflection with its no-argument constructor.
						String className =
						DWLCommonProperties
						.getProperty("DWLBusinessServices.BObjQueryFactory");
	        			Class bObjQueryFactoryClass = null;
        				bObjQueryFactoryClass = Class.forName(className);
        			    bObjQueryFactory = (DWLBusinessServicesModuleBObjQueryFactory)bObjQueryFactoryClass.newInstance();
        			    
        			} catch (Exception e) {
        			    // Any failure is wrapped in BObjQueryException. The field then stays null,
        			    // so the next call tries again.
        			    throw new BObjQueryException(e);
        			}
        		}
        	}
        }
        return bObjQueryFactory;
    }
    
    /**
     * This method returns all the Groupings of an Entity for the input Instance PK, Grouping Filter, Grouping Association Filter.
     * 
     * @param instancePK - The Instance PK of the Entity
     * @param vecDWLGroupingRequestParamBObj - The grouping request parameters
     * @param entityName - The entityName for the DWLGroupingAssociationBObj
     * @param groupingFilter - allowed values are "ALL" or "ACTIVE" or "INACTIVE"
     * @param groupingAssocFilter - allowed values are "ALL" or "ACTIVE" or "INACTIVE"
     * @param theDWLControl
     * @return Vector - Groupings information
     * @throws DWLBaseException
     */
    public Vector getAllGroupingBObjsByInstancePKAndGroupingFilterAndAssocFilter(String instancePK,
            Vector vecDWLGroupingRequestParamBObj,
            String entityName,
            String groupingFilter,
            String groupingAssocFilter,
            DWLControl theDWLControl)
	throws DWLBaseException {

		// Lists an entity instance's groupings, filtering groupings and their associations
		// separately. After normalisation each filter is ACTIVE, INACTIVE or ALL, and the branches
		// cover all nine pairs, so without an as-of date a query is always chosen.
		DWLCodeTableHelper ctHelper = new DWLCodeTableHelper();
		DWLStatus status = new DWLStatus();
		Vector vector = null;
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		
		// All four text inputs must be non-blank; the request-parameter vector is not checked.
		if (! StringUtils.isNonBlank(instancePK) ||
				! StringUtils.isNonBlank(entityName) ||
				! StringUtils.isNonBlank(groupingFilter) ||
				! StringUtils.isNonBlank(groupingAssocFilter)){
			
			DWLExceptionUtils.throwDWLBaseException(
			new DWLReadException(),
			status,
			9L,
			"99",
			"READERR",
			"1",
			theDWLControl,errHandler);
		}
		
		// Unrecognised values become ALL, so "active" in lower case, or "PENDING", selects the ALL
		// branches.
		if (!groupingFilter.equals(ACTIVE) && !groupingFilter.equals(INACTIVE)) {
			groupingFilter = ALL;
		}
		
		if (!groupingAssocFilter.equals(ACTIVE) && !groupingAssocFilter.equals(INACTIVE)) {
			groupingAssocFilter = ALL;
		}
		
		try {
			
			// populate prepostobject
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getGrouping_COMPONENT");
			theDWLPrePostObject.setDWLControl(theDWLControl);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			// Hooks receive the normalised filters, not the raw arguments.
			theDWLPrePostObject.setInquiryParams(new String[] { instancePK, entityName, groupingFilter, groupingAssocFilter });
			
			// call preprocessing
			preExecute(theDWLPrePostObject);
			
			if (theDWLPrePostObject.isSkipExecutionFlag()) 
			{
				postExecute(theDWLPrePostObject);
				
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}
			
			BObjQuery bObjQuery = null;
			
			String asOfDate =
				(String) theDWLControl.get("inquire_as_of_date");
			
			Timestamp tsAsOfDate = null;
			
			// An as-of date ignores both filters and the request-parameter vector, binding entity
			// name, instance key and the timestamp twice.
			if (StringUtils.isNonBlank(asOfDate)) {
	            tsAsOfDate = getPITHistoryDate(asOfDate, "123", "600", status, theDWLControl);
	            bObjQuery = getBObjQueryFactory().createGroupingBObjQuery("GROUPINGS_HISTORY_BY_INSTANCE_PK_QUERY", theDWLControl);
	            bObjQuery.setParameter(0, entityName); 
	            bObjQuery.setParameter(1, new Long(instancePK));
	            bObjQuery.setParameter(2, tsAsOfDate);
	            bObjQuery.setParameter(3, tsAsOfDate);
	            
			}
			else 
				if (groupingFilter.equals(this.ACTIVE) 
						&& groupingAssocFilter.equals(this.ACTIVE))
				{
					// ACTIVE with ACTIVE reuses the single-filter ACTIVE query, but binds one
					// timestamp value to both time parameters.
					bObjQuery = getBObjQueryFactory().createGroupingBObjQuery("GROUPINGS_BY_INSTANCE_PK_ACTIVE_QUERY", theDWLControl);
					bObjQuery.setParameter("GROUPINGS_BY_INSTANCE_PK_ACTIVE_QUERY", vecDWLGroupingRequestParamBObj);
					bObjQuery.setParameter(0, new Long(instancePK));
					bObjQuery.setParameter(1, entityName);
					Timestamp ts = new Timestamp(System.currentTimeMillis());
					bObjQuery.setParameter(2, ts);
					bObjQuery.setParameter(3, ts);
					
				}
			else if (groupingFilter.equals(this.INACTIVE) 
					&& groupingAssocFilter.equals(this.INACTIVE))
						{
                	// INACTIVE with INACTIVE has its own query, binding one timestamp to both time
                	// parameters.
                	bObjQuery = getBObjQueryFactory().createGroupingBObjQuery("GROUPINGS_BY_INSTANCE_PK_INACTIVE_INACTIVE_QUERY", theDWLControl);
                	bObjQuery.setParameter("GROUPINGS_BY_INSTANCE_PK_INACTIVE_INACTIVE_QUERY", vecDWLGroupingRequestParamBObj);
					bObjQuery.setParameter(0, new Long(instancePK));
					bObjQuery.setParameter(1, entityName);
					Timestamp ts = new Timestamp(System.currentTimeMillis());
					bObjQuery.setParameter(2, ts);
					bObjQuery.setParameter(3, ts);
					
				}
			    else if (groupingFilter.equals(this.ALL) 
				    && groupingAssocFilter.equals(this.ALL))
			    {
				    // ALL with ALL reuses the single-filter ALL query and binds only key and
				    // entity name.
				    bObjQuery = getBObjQueryFactory().createGroupingBObjQuery("GROUPINGS_BY_INSTANCE_PK_ALL_QUERY", theDWLControl);
				    bObjQuery.setParameter("GROUPINGS_BY_INSTANCE_PK_ALL_QUERY", vecDWLGroupingRequestParamBObj);
				    bObjQuery.setParameter(0, new Long(instancePK));
				    bObjQuery.setParameter(1, entityName);
				    
			    }
			else if (groupingFilter.equals(this.ACTIVE) 
						&& groupingAssocFilter.equals(this.INACTIVE))
					{
						// ACTIVE groupings with INACTIVE associations bind the same timestamp
						// twice.
						bObjQuery = getBObjQueryFactory().createGroupingBObjQuery("GROUPINGS_BY_INSTANCE_PK_ACTIVE_INACTIVE_QUERY", theDWLControl);
						bObjQuery.setParameter("GROUPINGS_BY_INSTANCE_PK_ACTIVE_INACTIVE_QUERY", vecDWLGroupingRequestParamBObj);
						bObjQuery.setParameter(0, new Long(instancePK));
						bObjQuery.setParameter(1, entityName);
						Timestamp ts = new Timestamp(System.currentTimeMillis());
						bObjQuery.setParameter(2, ts);
						bObjQuery.setParameter(3, ts);
						
					}
			else if (groupingFilter.equals(this.ACTIVE) 
					&& groupingAssocFilter.equals(this.ALL))
				{
						// ACTIVE groupings with ALL associations bind a single timestamp.
						bObjQuery = getBObjQueryFactory().createGroupingBObjQuery("GROUPINGS_BY_INSTANCE_PK_ACTIVE_ALL_QUERY", theDWLControl);
						bObjQuery.setParameter("GROUPINGS_BY_INSTANCE_PK_ACTIVE_ALL_QUERY", vecDWLGroupingRequestParamBObj);
						bObjQuery.setParameter(0, new Long(instancePK));
						bObjQuery.setParameter(1, entityName);
						Timestamp ts = new Timestamp(System.currentTimeMillis());
						bObjQuery.setParameter(2, ts);
						
					}
			else if (groupingFilter.equals(this.INACTIVE) 
					&& groupingAssocFilter.equals(this.ACTIVE))
						{
							// INACTIVE groupings with ACTIVE associations bind the same timestamp
							// twice.
							bObjQuery = getBObjQueryFactory().createGroupingBObjQuery("GROUPINGS_BY_INSTANCE_PK_INACTIVE_ACTIVE_QUERY", theDWLControl);
							bObjQuery.setParameter("GROUPINGS_BY_INSTANCE_PK_INACTIVE_ACTIVE_QUERY", vecDWLGroupingRequestParamBObj);
							bObjQuery.setParameter(0, new Long(instancePK));
							bObjQuery.setParameter(1, entityName);
							Timestamp ts = new Timestamp(System.currentTimeMillis());
							bObjQuery.setParameter(2, ts);
							bObjQuery.setParameter(3, ts);
							
						}
			else if (groupingFilter.equals(this.INACTIVE) 
					&& groupingAssocFilter.equals(this.ALL))
						{
							// INACTIVE groupings with ALL associations reuse the single-filter
							// INACTIVE query with one timestamp.
							bObjQuery = getBObjQueryFactory().createGroupingBObjQuery("GROUPINGS_BY_INSTANCE_PK_INACTIVE_QUERY", theDWLControl);
							bObjQuery.setParameter("GROUPINGS_BY_INSTANCE_PK_INACTIVE_QUERY", vecDWLGroupingRequestParamBObj);
							bObjQuery.setParameter(0, new Long(instancePK));
							bObjQuery.setParameter(1, entityName);
							Timestamp ts = new Timestamp(System.currentTimeMillis());
							bObjQuery.setParameter(2, ts);
							
						}
			else if (groupingFilter.equals(this.ALL) 
					&& groupingAssocFilter.equals(this.ACTIVE))
						{
							// ALL groupings with ACTIVE associations bind one timestamp.
							bObjQuery = getBObjQueryFactory().createGroupingBObjQuery("GROUPINGS_BY_INSTANCE_PK_ALL_ACTIVE_QUERY", theDWLControl);
							bObjQuery.setParameter("GROUPINGS_BY_INSTANCE_PK_ALL_ACTIVE_QUERY", vecDWLGroupingRequestParamBObj);
							bObjQuery.setParameter(0, new Long(instancePK));
							bObjQuery.setParameter(1, entityName);
							Timestamp ts = new Timestamp(System.currentTimeMillis());
							bObjQuery.setParameter(2, ts);
							
						}
			else if (groupingFilter.equals(this.ALL) 
					&& groupingAssocFilter.equals(this.INACTIVE))
						{
							// ALL groupings with INACTIVE associations bind one timestamp.
							bObjQuery = getBObjQueryFactory().createGroupingBObjQuery("GROUPINGS_BY_INSTANCE_PK_ALL_INACTIVE_QUERY", theDWLControl);
							bObjQuery.setParameter("GROUPINGS_BY_INSTANCE_PK_ALL_INACTIVE_QUERY", vecDWLGroupingRequestParamBObj);
							bObjQuery.setParameter(0, new Long(instancePK));
							bObjQuery.setParameter(1, entityName);
							Timestamp ts = new Timestamp(System.currentTimeMillis());
							bObjQuery.setParameter(2, ts);
							
						}
			
			vector = (Vector)bObjQuery.getResults(); 
			
			if (vector != null) {
				for (int k = 0; vector != null && k < vector.size(); k++) {
					
					// Each grouping with a non-blank type is decorated in place with its type name
					// and, when the code row has one, its category.
					DWLGroupingBObj groupingBobj = (DWLGroupingBObj) vector.elementAt(k);
					String groupingTp = groupingBobj.getGroupingType();
					DWLEObjCdGroupingTp anGroupingCT = null;
					if (groupingTp != null && !groupingTp.trim().equals("")) {
						anGroupingCT = (DWLEObjCdGroupingTp) ctHelper.getCodeTableRecord(
								new Long(groupingTp), "CdGroupingTp",
								new Long((String)theDWLControl.get("langId")),
								null);
						
						if (anGroupingCT != null) {
						groupingBobj.setGroupingValue(anGroupingCT
								.getname());
						if (anGroupingCT.getgroup_cat_tp_cd() != null) {
							groupingBobj.setGroupingCatType(anGroupingCT.getgroup_cat_tp_cd().toString());
							groupingBobj.setGroupingCatValue(anGroupingCT.getgroup_cat_value());
						}
						}
					}
				}
			}
			
			// The decorated list is handed to post-processing.
			theDWLPrePostObject.setCurrentObject(vector);
			
			//call Postprocessing
			postExecute(theDWLPrePostObject);
			
		}
		catch (DWLBaseException ex) {
			throw ex;
		}
		catch (Exception ex) {
			status = new DWLStatus();
			DWLExceptionUtils.throwDWLBaseException(
					ex,
					new DWLReadException(ex.getMessage()),
					status,
					9L,
					"123",
					"READERR",
					"5242",
					theDWLControl,
					new String[0],
					ex.getMessage(),errHandler);
		}
		
		// Returns the hook object's current object, which postExecute may have replaced.
		return (Vector) theDWLPrePostObject.getCurrentObject();
	}
}
