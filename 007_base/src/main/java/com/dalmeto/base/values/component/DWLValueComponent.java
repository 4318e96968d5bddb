/*
 * Stores, changes, deletes and reads dynamic value records, each of which can carry up to ten
 * typed attributes, a value type, a source identifier type and a priority. Every public operation
 * follows the same path: it fills a DWLPrePostObject, calls preExecute, returns early if a hook
 * set the skip flag, does the entity or query work, then calls postExecute. Writes go through a
 * local entity home found by the ServiceLocator, and reads go through BObjQuery objects from a
 * query factory that is created lazily and shared. Each result then passes through
 * populateCodeValues, which turns code numbers into names for the control's language, and failures
 * become DWLBaseException through DWLExceptionUtils with the shared error handler.
 */
package com.dalmeto.base.values.component;

import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.bobj.query.DWLBusinessServicesModuleBObjQueryFactory;
import com.dalmeto.base.codetable.DWLEObjCdMiscValueTp;
import com.dalmeto.base.codetable.DWLEObjCodeTableCommon;
import com.dalmeto.base.codetable.helper.DWLCodeTableHelper;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLDeleteException;
import com.dalmeto.base.exception.DWLDuplicateKeyException;
import com.dalmeto.base.exception.DWLInsertException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLCommonProperties;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.ServiceLocator;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.base.values.database.MiscValueHome;
import com.dalmeto.base.values.database.MiscValueKey;
import com.dalmeto.base.values.database.MiscValueLocal;
import com.dalmeto.base.values.database.MiscValueLocalHome;
import com.dalmeto.base.values.entityObject.EObjMiscValue;
import com.dalmeto.base.values.interfaces.IValue;
import com.dalmeto.bobj.query.BObjQuery;
import com.dalmeto.bobj.query.BObjQueryException;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;

import java.sql.Timestamp;
import java.util.Vector;

import javax.ejb.DuplicateKeyException;

/**
 * The DWLValueComponent handles spawning of the adds, updates and 
 * inquiries of Value  information in the Dynamic Value component.
 */
public class DWLValueComponent extends DWLCommonComponent implements IValue {

    public static final String copyright =  
    "Licensed Materials -- Property of Example Vendor\n" + 
    "(c) Copyright Example Vendor 2004, 2006\n" + 
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final String EXCEPTION_DUPLICATE_KEY = "Exception_Shared_DuplicateKey";

	/**
	 * Error handler passed to every DWLExceptionUtils throw call in this class; set once in the
	 * constructor.
	 */
	private IDWLErrorMessage errHandler;

	/**
	 * Created on first use by getBObjQueryFactory under a class-level lock; volatile so a thread
	 * that sees it non-null also sees the fully constructed factory, as double-checked locking
	 * needs.
	 */
	protected volatile DWLBusinessServicesModuleBObjQueryFactory bObjQueryFactory = null;

  	/**
     * Constructor.
     *
     */     
    public DWLValueComponent() {
        errHandler = DWLClassFactory.getErrorHandler();
    }
    
    /**
     * Method to insert a Dynamic Value into the database 
     *
     * @param theDWLValueBObj DWLValueBObj
     * @return DWLValueBObj The inserted DWLValueBObj
     */
    public DWLValueBObj addValue(DWLValueBObj theDWLValueBObj)
    throws DWLBaseException {

        // Reuses the caller's status so messages collect on the same object; a missing status is
        // created and attached before any hook runs.
        DWLStatus status = theDWLValueBObj.getStatus();
        
        if (status == null) {
            status = new DWLStatus();
            theDWLValueBObj.setStatus(status);
        }

        // Carries the action, object, control and status to the pre and post hooks; the same
        // instance is given to both so post hooks see what pre hooks set.
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        String strPluggableID = null;

        try {
            theDWLPrePostObject.setActionCategoryString("add");
            theDWLPrePostObject.setCurrentObject(theDWLValueBObj);
            theDWLPrePostObject.setCurrentTransactionName("addValue_COMPONENT"); 
            theDWLPrePostObject.setDWLControl(theDWLValueBObj.getControl());
            theDWLPrePostObject.setProcessLevel("Component"); 
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);

            /*
             * PROCESSING BEFORE COMPONENT ADD
             */
            preExecute(theDWLPrePostObject);

            // A pre hook can take over the insert; the entity is then never created, but
            // postExecute and addRecord still run so the caller gets the same shaped result.
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                theDWLValueBObj.addRecord();
                theDWLValueBObj.setStatus(status);
                return theDWLValueBObj;
            }

            // PluggableID check and creation of MiscValue
            strPluggableID = getSuppliedIdPKFromBObj(theDWLValueBObj);

            // A supplied key such as "1234" becomes primary key 1234L; null or an empty string
            // leaves the key null for create, and the empty string is turned into null so the
            // duplicate-key retry below gets null rather than "".
            if (strPluggableID != null && strPluggableID.length() > 0) {
                (theDWLValueBObj.getEObjMiscValue()).setMiscValueIdPK(
                    DWLFunctionUtils.getLongFromString(strPluggableID));
            } else {
                strPluggableID = null;
                (theDWLValueBObj.getEObjMiscValue()).setMiscValueIdPK(null);
            }

			// Entity creation can raise the container's DuplicateKeyException, which is handled by
			// the first catch below rather than wrapped as an insert error.
			MiscValueLocal entity = getMiscValueLocalHome().create(
				theDWLValueBObj.getEObjMiscValue());

			// need to synch up the entity object attached to the BObj with 
			// the current state of the EJB
			theDWLValueBObj.setEObjMiscValue((EObjMiscValue) entity.getEObj());

			// Fills the readable names for the code fields after the insert, using the language id
			// from the BObj's control.
			theDWLValueBObj = populateCodeValues(theDWLValueBObj);

            /*
             * PROCESSING AFTER COMPONENT ADD
             */
            postExecute(theDWLPrePostObject);

            // addRecord runs only after postExecute, so post hooks work on the BObj before it is
            // marked as added.
            theDWLValueBObj.addRecord();
            theDWLValueBObj.setStatus(status);
        } catch (DuplicateKeyException dke) {
			// DWLExceptionUtils decides from the supplied key and control whether to try again; a
			// retry calls addValue recursively, so the pre hooks run again and the supplied key is
			// read from the BObj again.
			if (DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, theDWLValueBObj.getControl()))
				theDWLValueBObj = addValue(theDWLValueBObj);
			else {
				// The message parameters are the key that clashed and the BObj class name,
				// resolved by buildDupThrowableMessage into the localized duplicate-key text.
				String errParams[] = {theDWLValueBObj.getMiscValueIdPK(),
					theDWLValueBObj.getClass().getName()};
				DWLExceptionUtils.throwDWLDuplicateKeyException(new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)), 
				status, 9L,
				"1037", "DKERR",
				"12",
				theDWLValueBObj.getControl(), errHandler);
			}
		} catch (DWLBaseException ex) {
			// Errors already of this type, for example from the hooks, are rethrown as they are so
			// their own reason codes are kept instead of becoming insert error 11800.
			throw ex;
        } catch (Exception ex) {
            // Any other failure, such as a failed home lookup or a non-numeric supplied key, is
            // wrapped as a DWLInsertException with reason 11800.
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(ex.getMessage()), 
                    status, 9L, 
                    "1037",
                    "INSERR", 
                    "11800", 
                    theDWLValueBObj.getControl(), errHandler);
        }

        return theDWLValueBObj;
    }

    /**
     * Looks up the shared duplicate-key message in the resource bundle and fills its placeholders
     * from errParams in order.
     */
    private String buildDupThrowableMessage(String[] errParams) {
        return ResourceBundleHelper.resolve("com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings", 
                                            "Exception_Shared_DuplicateKey", errParams);
    }

    /**
     * Method to update Dynamic Value information in the database
     *
     * @param theDWLValueBObj DWLValueBObj
     * @return DWLValueBObj The updated DWLValueBObj
     */
    public DWLValueBObj updateValue(DWLValueBObj theDWLValueBObj)
    throws DWLBaseException {
        
        // Receives the last update timestamp that the entity returns from update.
        Timestamp aTimestamp = null;
        DWLStatus status = theDWLValueBObj.getStatus();
        
        if (status == null) {
            status = new DWLStatus();
            theDWLValueBObj.setStatus(status);
        }

        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        try {
            theDWLPrePostObject.setActionCategoryString("update");
            theDWLPrePostObject.setCurrentObject(theDWLValueBObj);
            theDWLPrePostObject.setCurrentTransactionName("updateValue_COMPONENT");    
            theDWLPrePostObject.setDWLControl(theDWLValueBObj.getControl());
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(true);
            theDWLPrePostObject.setStatus(status);

            /*
             * PROCESSING BEFORE COMPONENT UPDATE
             */            
            preExecute(theDWLPrePostObject);

            // Besides the skip flag, a hook can mark the object as redundant; either way no entity
            // is touched, but postExecute and updateRecord still run.
            if (theDWLPrePostObject.isSkipExecutionFlag()
                 || theDWLPrePostObject.isRedundantObject()) {
                postExecute(theDWLPrePostObject);
                theDWLValueBObj.updateRecord();
                theDWLValueBObj.setStatus(status);
                return theDWLValueBObj;
            }

			// Finds the existing row by the key held in the BObj's entity object; the finder fails
			// when the key matches no row, which is wrapped below as update error 11801.
			MiscValueLocal entity = getMiscValueLocalHome().findByPrimaryKey(
				new MiscValueKey(theDWLValueBObj.getEObjMiscValue().getMiscValueIdPK()));
			// The timestamp returned by update is copied back into the entity object so a
			// following update from this BObj carries the current value.
			aTimestamp = entity.update(theDWLValueBObj.getEObjMiscValue());

            // get the newly assigned Last Update date from the db
            (theDWLValueBObj.getEObjMiscValue()).setLastUpdateDt(aTimestamp);

			theDWLValueBObj = populateCodeValues(theDWLValueBObj);

            /*
             * PROCESSING AFTER COMPONENT UPDATE
             */  
            postExecute(theDWLPrePostObject);

            theDWLValueBObj.updateRecord();
            theDWLValueBObj.setStatus(status);
        } catch (DWLBaseException ex) {
            throw ex;
        } catch (Exception ex) {
            // Non-DWL failures become a DWLUpdateException with reason 11801.
            DWLExceptionUtils.throwDWLBaseException(ex, 
                    new DWLUpdateException(ex.getMessage()), status, 
                    9L,
                    "1037",
                    "UPDERR", 
                    "11801", 
                    theDWLValueBObj.getControl(), errHandler);
        }

        return theDWLValueBObj;
    }

    /**
     * Finds the DWLValueBObj object corresponding to a value Id object. 
     * If one was found, its ValueBObj  is returned; otherwise 
     * a null value is returned.
     *
     * @param valueId
     * @param control
     * @return DWLValueBObj
     */
    public DWLValueBObj getValueByIdPK(String valueId, DWLControl control)
    throws DWLBaseException {
        // Reads build a fresh status rather than taking one from a business object.
        DWLStatus status = new DWLStatus();
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        // A null or blank id, including "   ", is rejected before any hook runs, under component
        // 99 with reason 1.
        if (valueId == null || valueId.trim().equals("")) {
            DWLExceptionUtils.throwDWLBaseException(new DWLReadException(), status, 
                9L, 
                "99",
                "READERR", 
                "1", 
                control, errHandler);
        }

        try {
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject.setCurrentTransactionName("getValueByIdPK_COMPONENT");   
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);

            // The id is handed to the hooks as a one-element inquiry parameter array.
            String [] theArray = {valueId};
            theDWLPrePostObject.setInquiryParams(theArray);

           /*
             * PROCESSING BEFORE COMPONENT GETVALUEBYIDPK
             */ 
            preExecute(theDWLPrePostObject);

            // On skip the hooks supply the result through the current object, which may be null.
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                return (DWLValueBObj)theDWLPrePostObject.getCurrentObject();
            }
           
			Timestamp tsAsOfDate = null;
            BObjQuery bObjQuery = null;
			// An as-of date in the control selects the history query; when it is blank the current
			// query is used.
			String asOfDate = (String)control.get("inquire_as_of_date");
			// getPITHistoryDate checks the date string and reports a bad one under component 1037
			// with reason 600.
			if (StringUtils.isNonBlank(asOfDate)) {   
				// validate input
				tsAsOfDate = getPITHistoryDate(asOfDate,
					 "1037", 
					 "600",
					 status, control);
				// set up variables for VALUE_HISTORY_QUERY
				bObjQuery = getBObjQueryFactory().createValueBObjQuery("VALUE_HISTORY_QUERY", control);
				// The history query takes the id as a string, while the current query below takes
				// it as a Long.
				bObjQuery.setParameter(0, valueId);
				// The same as-of timestamp fills parameters 1 and 2.
				bObjQuery.setParameter(1, tsAsOfDate);
				bObjQuery.setParameter(2, tsAsOfDate);
			} else { // non-pit
				bObjQuery = getBObjQueryFactory().createValueBObjQuery("VALUE_QUERY", control);
				// new Long on an id such as "abc" throws NumberFormatException, which reaches the
				// generic catch and becomes read error 11810.
				bObjQuery.setParameter(0, new Long(valueId));
			}

			// getSingleResult yields null when nothing matches; null is passed to the post hooks
			// and returned as it is.
			DWLValueBObj valueBObj = (DWLValueBObj) bObjQuery.getSingleResult();
			
			if (valueBObj != null) {
				// The control must be set before populateCodeValues, which reads the language id
				// from the BObj's control.
				valueBObj.setControl(control);
				valueBObj = populateCodeValues(valueBObj);
			}

            // The result is stored on the pre/post object so post hooks can replace it; the method
            // returns whatever it holds afterwards.
            theDWLPrePostObject.setCurrentObject(valueBObj);

            /*
             * PROCESSING AFTER COMPONENT GETVALUEBYIDPK
             */ 
            postExecute(theDWLPrePostObject);
        } catch (DWLBaseException ex) {
            throw ex;
        } catch (Exception ex) {
            DWLExceptionUtils.throwDWLBaseException(ex, 
                    new DWLReadException(ex.getMessage()), status, 
                    9L,
                    "1037",
                    "READERR", 
                    "11810", 
                    control, errHandler);
        }

        return (DWLValueBObj)theDWLPrePostObject.getCurrentObject();
    }
    
	/**
	 * Finds the DWLValueBObj objects corresponding to an entityName and instancePK.
	 * If filter is defined, it will return all the values or alternatively, all the active
	 * or inactive values for the instance.
	 * If both inquire from and to dates are provided, the values in that date range are returned.
	 * Otherwise, if an as of date is provided, historical values are returned.
	 * If no date is provided then this method defaults to non pit processing.
	 *
	 * @param entityName  referenced entity name e.g. CIAddress 
	 * @param instancePK  value of an existing instance of the referenced entity
	 * @param filter use to request type of values e.g ALL or ACTIVE or INACTIVE 
	 * @param control
	 * @return Vector of DWLValueBObj
	 */
	public Vector getValuesByEntity(String entityName, String instancePK, String filter, 
        DWLControl control) throws DWLBaseException {  

	    // Fresh status for this inquiry; vecValues stays null until the query runs.
	    DWLStatus status = new DWLStatus();
        Vector vecValues = null;
    
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        // validate input parameters
        if (entityName == null || entityName.trim().equals("") || 
            instancePK == null || instancePK.trim().equals("") ||
            filter == null) {
            // Only a null filter is rejected here; any other filter string is accepted and, unless
            // it equals "ACTIVE" or "INACTIVE", handled as ALL.
            DWLExceptionUtils.throwDWLBaseException(new DWLReadException(), status, 
                9L, 
                "99",
                "READERR",
                "1", 
                control, errHandler);
        }

        try {
            theDWLPrePostObject.setActionCategoryString("view");        
            theDWLPrePostObject.setCurrentTransactionName("getValuesByEntity_COMPONENT");  
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject.setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);

            // Inquiry parameters reach the hooks in the order entity name, instance key, filter.
            String [] theArray = {entityName, instancePK, filter};
            theDWLPrePostObject.setInquiryParams(theArray);

           /*
             * PROCESSING BEFORE COMPONENT GETVALUESBYENTITY
             */ 
            preExecute(theDWLPrePostObject);

            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                return (Vector)theDWLPrePostObject.getCurrentObject();
            }
           
            BObjQuery bObjQuery = null;
            Timestamp tsAsOfDate = null;
            String asOfDate = (String)control.get("inquire_as_of_date");

			// Branches are tried in order: a from and to date pair, then an as-of date, then the
			// filter; the filter only matters when no dates are given.
			if (StringUtils.isNonBlank(control.getInquireFromDate()) &&
				StringUtils.isNonBlank(control.getInquireToDate())) {   
				// inquire from and to date should be validated in the BObj

				Timestamp inquireFromDate = DWLFunctionUtils
					.getTimestampFromTimestampString(
					(String) control.get("inquire_from_date"));
				// Both range bounds are parsed from the control's timestamp strings with
				// getTimestampFromTimestampString.
				Timestamp inquireToDate = DWLFunctionUtils
					.getTimestampFromTimestampString(
					(String) control.get("inquire_to_date"));

				// The range query takes the instance key as a string, while every other branch
				// converts it to a Long.
				bObjQuery = getBObjQueryFactory().createValueBObjQuery(
					"VALUES_BY_ENTITY_NAME_AND_INSTANCE_PK_LIGHT_IMAGES_QUERY", control);
				bObjQuery.setParameter(0, entityName);
				bObjQuery.setParameter(1, instancePK);
				bObjQuery.setParameter(2, inquireFromDate);
				bObjQuery.setParameter(3, inquireToDate);

			} else if (StringUtils.isNonBlank(asOfDate)) {   
				// parameter validation will check for date format and date range
				tsAsOfDate = getPITHistoryDate(asOfDate,
					 "1037", 
					 "600",
					 status, control);

				// the filter is ignored for as of date and from/to date inquiries

				// set up variables for VALUES_HISTORY_BY_ENTITY_NAME_AND_INSTANCE_PK_QUERY
				bObjQuery = getBObjQueryFactory().createValueBObjQuery(
					"VALUES_HISTORY_BY_ENTITY_NAME_AND_INSTANCE_PK_QUERY", control);
				bObjQuery.setParameter(0, entityName);
				// new Long on a non-numeric instance key throws NumberFormatException, wrapped
				// below as read error 11812.
				bObjQuery.setParameter(1, new Long(instancePK));
				bObjQuery.setParameter(2, tsAsOfDate);
				bObjQuery.setParameter(3, tsAsOfDate);
			
			} else if (filter.equals("ACTIVE")) {
				// set up variables for VALUES_BY_ENTITY_NAME_AND_INSTANCE_PK_ACTIVE_QUERY
				bObjQuery = getBObjQueryFactory().createValueBObjQuery(
					"VALUES_BY_ENTITY_NAME_AND_INSTANCE_PK_ACTIVE_QUERY", control);
				bObjQuery.setParameter(0, entityName);
				bObjQuery.setParameter(1, new Long(instancePK));
				// ACTIVE and INACTIVE are judged against the time of the call, taken from the
				// system clock.
				bObjQuery.setParameter(2, new Timestamp(System.currentTimeMillis()));
			} 
			else if (filter.equals("INACTIVE")) {
				// set up variables for VALUES_BY_ENTITY_NAME_AND_INSTANCE_PK_INACTIVE_QUERY
				bObjQuery = getBObjQueryFactory().createValueBObjQuery(
					"VALUES_BY_ENTITY_NAME_AND_INSTANCE_PK_INACTIVE_QUERY", control);
				bObjQuery.setParameter(0, entityName);
				bObjQuery.setParameter(1, new Long(instancePK));
				bObjQuery.setParameter(2, new Timestamp(System.currentTimeMillis()));
			}
			else { //assume filter ALL
				// set up variables for VALUES_BY_ENTITY_NAME_AND_INSTANCE_PK_ALL_QUERY
				bObjQuery = getBObjQueryFactory().createValueBObjQuery(
					"VALUES_BY_ENTITY_NAME_AND_INSTANCE_PK_ALL_QUERY", control);
				bObjQuery.setParameter(0, entityName);
				bObjQuery.setParameter(1, new Long(instancePK));
			}

			DWLValueBObj valueBObj;
			// The query result is used as a Vector of DWLValueBObj.
			vecValues = (Vector)bObjQuery.getResults(); 	
			
			if (vecValues != null ) {
				// The loop walks from the last element to the first; with three results it fills
				// indices 2, 1 and 0. populateCodeValues returns the same object, so each entry is
				// updated in place.
				int size = vecValues.size();
				while (vecValues != null && size > 0) {
					valueBObj = (DWLValueBObj)vecValues.elementAt(size-1) ;
					valueBObj.setControl(control);
					valueBObj = populateCodeValues(valueBObj);
					size--;
				}
			}
            theDWLPrePostObject.setCurrentObject(vecValues);

            /*
             * PROCESSING AFTER COMPONENT GETVALUESBYENTITY
             */ 
            postExecute(theDWLPrePostObject);
        } catch (DWLBaseException ex) {
            throw ex;
        } catch (Exception ex) {
            DWLExceptionUtils.throwDWLBaseException(ex, 
                    new DWLReadException(ex.getMessage()), status, 
                    9L,
                    "1037",
                    "READERR", 
                    "11812", 
                    control, errHandler);
        }

        // Returns what the post hooks left as the current object, which may be null when the query
        // found nothing.
        return (Vector)theDWLPrePostObject.getCurrentObject();
	
	} 

	/**
	 * home lookup
	 */

	protected MiscValueHome getMiscValueHome() throws Exception {
		// Looks up the remote home; the home interface class is loaded once through loadClass and
		// kept in the static miscValueHomeClass.
		ServiceLocator serviceLocator = ServiceLocator.getInstance();
		MiscValueHome home =
			(MiscValueHome) serviceLocator.getRemoteHome(
				"ejb/com/dalmeto/base/values/database/MiscValue",
				miscValueHomeClass == null
					? (miscValueHomeClass =
						loadClass(
							"com.dalmeto.base.values.database.MiscValueHome"))
					: miscValueHomeClass);
		return home;
	}
    
    /**
     * local home lookup
     */
    protected final MiscValueLocalHome getMiscValueLocalHome() throws Exception {
    ServiceLocator serviceLocator = ServiceLocator.getInstance();
    // Looked up again on each call; add, update and delete all create or find their entities
    // through this home.
    MiscValueLocalHome home = (MiscValueLocalHome) serviceLocator.getLocalHome("ejb/com/dalmeto/base/values/database/MiscValue");
    return home;
    }        	    
	
	/**
	 * code type population
	 */
	protected DWLValueBObj populateCodeValues(DWLValueBObj valueBObj)
		throws Exception {
		// The language id comes from the BObj's control; when it is blank each lookup returns
		// null, so every name written below is set to null.
		String langId = (String)valueBObj.getControl().get("langId");
			// All ten attribute slots, 0 to 9, resolve their type codes against the same table
			// CdMiscValueAttrTp; a slot with a blank type keeps its current name.
			if (StringUtils.isNonBlank(valueBObj.getAttribute0Type())) {
				valueBObj.setAttribute0Value(getTypeValue(
					valueBObj.getAttribute0Type(),
					"CdMiscValueAttrTp", 
					langId));
			}
		if (StringUtils.isNonBlank(valueBObj.getAttribute1Type())) {
			valueBObj.setAttribute1Value(getTypeValue(
					valueBObj.getAttribute1Type(),
					"CdMiscValueAttrTp", 
					langId));
		}
   		if (StringUtils.isNonBlank(valueBObj.getAttribute2Type())) {
   			valueBObj.setAttribute2Value(getTypeValue(
					valueBObj.getAttribute2Type(),
					"CdMiscValueAttrTp", 
					langId));
   		}
	    if (StringUtils.isNonBlank(valueBObj.getAttribute3Type())) {
	    	valueBObj.setAttribute3Value(getTypeValue(
					valueBObj.getAttribute3Type(),
					"CdMiscValueAttrTp", 
					langId));
	    }
   		if (StringUtils.isNonBlank(valueBObj.getAttribute4Type())) {
   			valueBObj.setAttribute4Value(getTypeValue(
					valueBObj.getAttribute4Type(),
					"CdMiscValueAttrTp", 
					langId));
   		}
  		if (StringUtils.isNonBlank(valueBObj.getAttribute5Type())) {
 			valueBObj.setAttribute5Value(getTypeValue(
					valueBObj.getAttribute5Type(),
					"CdMiscValueAttrTp", 
					langId));
   		}
  		if (StringUtils.isNonBlank(valueBObj.getAttribute6Type())) {
 			valueBObj.setAttribute6Value(getTypeValue(
					valueBObj.getAttribute6Type(),
					"CdMiscValueAttrTp", 
					langId));
   		}
  		if (StringUtils.isNonBlank(valueBObj.getAttribute7Type())) {
 			valueBObj.setAttribute7Value(getTypeValue(
					valueBObj.getAttribute7Type(),
					"CdMiscValueAttrTp", 
					langId));
   		}
  		if (StringUtils.isNonBlank(valueBObj.getAttribute8Type())) {
 			valueBObj.setAttribute8Value(getTypeValue(
					valueBObj.getAttribute8Type(),
					"CdMiscValueAttrTp", 
					langId));
   		}
 		if (StringUtils.isNonBlank(valueBObj.getAttribute9Type())) {
 			valueBObj.setAttribute9Value(getTypeValue(
					valueBObj.getAttribute9Type(),
					"CdMiscValueAttrTp", 
					langId));
    	}
		// The value type is resolved twice: its name from CdMiscValueTp, then its category code
		// from the same row, whose name is then read from CdMiscValueCat.
		if (StringUtils.isNonBlank(valueBObj.getMiscValueTpCd())) {
   			valueBObj.setMiscValueTpValue(getTypeValue(
					valueBObj.getMiscValueTpCd(),
					"CdMiscValueTp", 
					langId));
			String categoryType = getCategoryType(valueBObj.getMiscValueTpCd(),
													"CdMiscValueTp", langId);
			// Category fields are set only when the type row gives a category code, so a value
			// type with no category leaves them as they were.
			if (categoryType != null){
				valueBObj.setCategoryType(categoryType);
				valueBObj.setCategoryValue(getTypeValue(categoryType, 	
												"CdMiscValueCat",
												langId));
                                }
		}							 
		// Source identifier and priority types each use their own code table in the same way.
		if (StringUtils.isNonBlank(valueBObj.getSourceIdentType())) {
			valueBObj.setSourceIdentValue(getTypeValue(valueBObj.getSourceIdentType(),
						 "CdSourceIdentTp", 
						 langId));
		}
		if (StringUtils.isNonBlank(valueBObj.getPriorityType())) {
			valueBObj.setPriorityValue(getTypeValue(valueBObj.getPriorityType(),
						 "CdPriorityTp", 
						 langId));
		}
		return valueBObj;
	}

	/**
	 * Reads the value type row and returns its category code, or null when the language id is
	 * blank or no row is found; a non-numeric type or language id throws NumberFormatException to
	 * the caller.
	 */
	private String getCategoryType(String type, String codeTableName, String langId) throws Exception {
		DWLCodeTableHelper ctHelper = new DWLCodeTableHelper();
		if (StringUtils.isNonBlank(langId)) {
			DWLEObjCdMiscValueTp eObj = (DWLEObjCdMiscValueTp)ctHelper.getCodeTableRecord(
					new Long(type), codeTableName, 
					new Long(langId), null);
			if (eObj != null)
				return eObj.getmiscvalue_cat_cd();
		}
		return null;
	}

	/**
	 * Returns the name column of the code row for the type and language, or null when the language
	 * id is blank or the row is missing; type and language id must parse as Long.
	 */
	private String getTypeValue(String type, String codeTableName, String langId) throws Exception {
		DWLCodeTableHelper ctHelper = new DWLCodeTableHelper();
		if (StringUtils.isNonBlank(langId)) {
			DWLEObjCodeTableCommon eObj = ctHelper.getCodeTableRecord(
							new Long(type), codeTableName, 
										new Long(langId), null);
			if (eObj != null)
				return eObj.getname();
		}
		return null;
	}
	/**
	 * Reads the values of one entity instance that belong to a category, by as-of date or by the
	 * ACTIVE, INACTIVE or ALL filter; the category is checked against the category code table
	 * first. Each result is filled with its code names before the post hooks run.
	 */
	public Vector getValuesByCategory(String entityName, String instancePK,
				String categoryType, String filter, DWLControl theDWLControl) throws DWLBaseException {  

		DWLCodeTableHelper ctHelper = new DWLCodeTableHelper();
	    DWLStatus status = new DWLStatus();
		Vector vecValues = null;
    
	   	String asOfDate = (String)theDWLControl.get("inquire_as_of_date");
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		// validate input parameters
		if (!StringUtils.isNonBlank(instancePK) || !StringUtils.isNonBlank(entityName) ||
			(filter == null) || !StringUtils.isNonBlank(categoryType)) {
			// Blank instance key, entity name or category, or a null filter, fails under component
			// 99 with reason 1.
			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(),
				status, 9L, 
				"99",
				"READERR", "1", 
				theDWLControl, errHandler);
		}

			// validate input category type
			if (StringUtils.isNonBlank(categoryType) && !ctHelper.isValidCode(
					new Long(categoryType),
					"CdMiscValueCat",
					new Long((String)theDWLControl.get("langId")))) {
				// The category check runs before the try block, so an unknown category fails with
				// reason 11847, and errors from the lookup itself are not wrapped as 11846.
				DWLExceptionUtils.throwDWLBaseException(
					new DWLReadException(),
					status, 9L,
					"1037",
					"READERR", "11847",
					theDWLControl, errHandler);		
			 }
		try {

			theDWLPrePostObject.setActionCategoryString("view");        
			theDWLPrePostObject.setCurrentTransactionName("getValuesByCategory_COMPONENT");  
			theDWLPrePostObject.setDWLControl(theDWLControl);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);

			// Here the instance key comes first in the inquiry parameters, unlike in
			// getValuesByEntity.
			String [] theArray = {instancePK, entityName, filter, categoryType};
			theDWLPrePostObject.setInquiryParams(theArray);

		   /*
			 * PROCESSING BEFORE COMPONENT GETVALUESBYCATEGORY
			 */ 
			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (Vector)theDWLPrePostObject.getCurrentObject();
			}
           
			BObjQuery bObjQuery = null;
			Timestamp tsAsOfDate = null;

			// Only the as-of date is considered here; there is no from and to date branch in this
			// method.
			if (StringUtils.isNonBlank(asOfDate)) {   
				tsAsOfDate = getPITHistoryDate(asOfDate,
				"1037", "600",
						status, theDWLControl);
			
				// the filter is ignored for as of date inquiries

				String langId = theDWLControl.getRequesterLanguage();

				// The history query binds the as-of timestamp twice and adds the requester
				// language as a Long in position 5; the filter is ignored.
				bObjQuery = getBObjQueryFactory().createValueBObjQuery(
						"VALUES_HISTORY_BY_CATEGORY_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(instancePK));
				bObjQuery.setParameter(1, entityName);
				bObjQuery.setParameter(2, categoryType);
				bObjQuery.setParameter(3, tsAsOfDate);
				bObjQuery.setParameter(4, tsAsOfDate);
				bObjQuery.setParameter(5, new Long(langId));
			
			} else if (filter.equals("ACTIVE")) {
				// set up variables for values by category active query
				bObjQuery = getBObjQueryFactory().createValueBObjQuery(
						"VALUES_BY_CATEGORY_ACTIVE_QUERY", theDWLControl);
				// Parameter order differs between the category queries: ACTIVE and INACTIVE put
				// the current time at index 2 and the category at 3, while ALL puts the category
				// at 2.
				bObjQuery.setParameter(0, new Long(instancePK));
				bObjQuery.setParameter(1, entityName);
				bObjQuery.setParameter(2, new Timestamp(System.currentTimeMillis()));
				bObjQuery.setParameter(3, categoryType);
				bObjQuery.setParameter(4, new Long(theDWLControl.getRequesterLanguage()));
			} 
			else if (filter.equals("INACTIVE")) {
				// set up variables for values by category inactive query
				bObjQuery = getBObjQueryFactory().createValueBObjQuery(
						"VALUES_BY_CATEGORY_INACTIVE_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(instancePK));
				bObjQuery.setParameter(1, entityName);
				bObjQuery.setParameter(2, new Timestamp(System.currentTimeMillis()));
				bObjQuery.setParameter(3, categoryType);
				bObjQuery.setParameter(4, new Long(theDWLControl.getRequesterLanguage()));		
			}
			else { //assume filter ALL
			// set up variables for ALL values by category query
				bObjQuery = getBObjQueryFactory().createValueBObjQuery(
						"VALUES_BY_CATEGORY_ALL_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(instancePK));
				bObjQuery.setParameter(1, entityName);
				bObjQuery.setParameter(2, categoryType);
				bObjQuery.setParameter(3, new Long(theDWLControl.getRequesterLanguage()));
			}
		
			DWLValueBObj valueBObj;
			vecValues = (Vector)bObjQuery.getResults(); 	
			
			if (vecValues != null ) {
				// Fills code names from the last element to the first, in place, as in
				// getValuesByEntity.
				int size = vecValues.size();
				while (vecValues != null && size > 0) {
					valueBObj = (DWLValueBObj)vecValues.elementAt(size-1) ;
					valueBObj.setControl(theDWLControl);
					valueBObj = populateCodeValues(valueBObj);
					size--;
				}
			}
			theDWLPrePostObject.setCurrentObject(vecValues);

			/*
			 * PROCESSING AFTER COMPONENT GETVALUESBYCATEGORY
			 */ 
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException ex) {
			throw ex;
		} catch (Exception ex) {
			// Any other failure, including a non-numeric instance key or requester language,
			// becomes read error 11846.
			DWLExceptionUtils.throwDWLBaseException(ex, 
				new DWLReadException(ex.getMessage()), status, 
						9L,
						"1037",
						"READERR", 
						"11846", 
				theDWLControl, errHandler);
		}

		return (Vector)theDWLPrePostObject.getCurrentObject();
	
	} 

	/**
	 * Reads by id through getValueByIdPK, then checks that the value belongs to the named entity,
	 * ignoring case: "CIAddress" matches "ciaddress".
	 */
	public DWLValueBObj getValue(String theValueIdPK, String entityName, DWLControl theControl)throws DWLBaseException{
		DWLValueBObj theValue = getValueByIdPK(theValueIdPK, theControl);
		String existingEntityName = null; 
		if (theValue != null) existingEntityName = theValue.getEntityName();
			
		// A missing value or one with no stored entity name passes the check; only a differing
		// name fails, with reason 113.
		if (existingEntityName != null && !existingEntityName.equalsIgnoreCase(entityName)) {
			DWLStatus status = new DWLStatus();
			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(), status, 
			9L, 
			"99",
			"READERR",
			"113",
			theControl, errHandler);
		}	
		return theValue;
	}

	/**
	 * Double-checked creation: the unlocked test avoids the lock once the factory exists, and the
	 * test inside the lock stops two threads from both creating it.
	 */
	protected DWLBusinessServicesModuleBObjQueryFactory getBObjQueryFactory() throws BObjQueryException {
		try{
		if (bObjQueryFactory == null) 
		synchronized (DWLValueComponent.class) {
			if (bObjQueryFactory == null) {
				String className = null;
				Class bObjQueryFactoryClass = null;
				// The class name comes from the DWLBusinessServices.BObjQueryFactory property; a
				// missing property, an unknown class or a failed construction all end in
				// BObjQueryException.
				className = DWLCommonProperties.getProperty("DWLBusinessServices.BObjQueryFactory");
				bObjQueryFactoryClass = Class.forName(className);
				// Construct the factory
				bObjQueryFactory = (DWLBusinessServicesModuleBObjQueryFactory)bObjQueryFactoryClass.newInstance();
			}
		}
        }
		catch (Exception e) {
		    throw new BObjQueryException (e);
		}
		return bObjQueryFactory;	
	}
    
	/**
	 * Deletes a DWLValueBObj. The deletion will be permanent and the record will no longer
 	 * be visible to the user.
 	 *
 	 * @param theDWLValueBObj 
 	 * @return DWLValueBObj The deleted DWLValueBObj
 	 */

    public DWLValueBObj deleteValue(DWLValueBObj theDWLValueBObj)
    throws DWLBaseException {
        
    // The status is set on the BObj whether it was already there or newly created.
    DWLStatus status = theDWLValueBObj.getStatus();
 
  	if ( status == null ) {
  		status = new DWLStatus();
  	}
  	theDWLValueBObj.setStatus(status);
  
 	DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

 	try {
		theDWLPrePostObject.setActionCategoryString(
		"delete");
		theDWLPrePostObject.setCurrentObject(theDWLValueBObj);
		theDWLPrePostObject.setCurrentTransactionName(
		"deleteValue_COMPONENT");
		theDWLPrePostObject.setDWLControl(theDWLValueBObj.getControl());
		theDWLPrePostObject.setProcessLevel(
		"Component");
		theDWLPrePostObject.setValidationFlag(true);
		theDWLPrePostObject.setStatus(status);
  
    /*
    * PROCESSING BEFORE COMPONENT DELETE
    */
		preExecute(theDWLPrePostObject);

		// On skip nothing is removed; post hooks still run and the BObj is returned unchanged.
		if (theDWLPrePostObject.isSkipExecutionFlag()) {
			postExecute(theDWLPrePostObject);
			theDWLValueBObj.setStatus(status);
			return theDWLValueBObj;
    	}

		// Finds the row by the key in the BObj's entity object and removes it; this removal is
		// permanent.
		MiscValueLocal miscValueEntity = getMiscValueLocalHome().findByPrimaryKey(			
			new MiscValueKey((theDWLValueBObj.getEObjMiscValue()).getMiscValueIdPK()));
			miscValueEntity.remove();
							
    /*
    * PROCESSING AFTER COMPONENT DELETE
    */
	    postExecute(theDWLPrePostObject);
	    theDWLValueBObj.setStatus(status);
	
    } catch (DWLBaseException ex) {
    throw ex;
    }   	catch (Exception ex) {
    // Failures from the finder or from remove become a DWLDeleteException with reason 33401 and an
    // empty error type.
    DWLExceptionUtils.throwDWLBaseException(ex, 
        new DWLDeleteException(ex.getMessage()), status, 
        9L,
        "1037",
        "", 
        "33401", 
        theDWLValueBObj.getControl(), errHandler);


		}

		return theDWLValueBObj;
	}
/**
 * Turns the checked ClassNotFoundException into a NoClassDefFoundError that keeps the cause, so
 * callers such as getMiscValueHome can use it inline in an expression.
 */
static Class loadClass(String className) {
	try {
		return Class.forName(className);
	} catch (java.lang.ClassNotFoundException e) {
		throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(e);
	}
}
 
// Class Reference Variables
	static java.lang.Class miscValueHomeClass;
}
