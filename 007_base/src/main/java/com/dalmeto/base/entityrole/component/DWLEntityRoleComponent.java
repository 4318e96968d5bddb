/*
 * Reads, adds, updates and deletes entity-role records, and returns them as DWLEntityRoleBObj
 * objects whose code-table names are filled in. Each public method first fills a DWLPrePostObject
 * and calls preExecute. If pre-processing sets the skip flag, it returns at once; otherwise it
 * does its work and calls postExecute. The two inquiries build a named BObjQuery from a lazily
 * created factory held in a volatile field. The add, update and delete methods go through the
 * EntityRole local home that the ServiceLocator finds, and every error ends in DWLExceptionUtils
 * with a component id and reason code.
 */
package com.dalmeto.base.entityrole.component;

import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.bobj.query.DWLBusinessServicesModuleBObjQueryFactory;
import com.dalmeto.base.codetable.DWLEObjCdRoleTp;
import com.dalmeto.base.codetable.DWLEObjCodeTableCommon;
import com.dalmeto.base.codetable.helper.DWLCodeTableHelper;
import com.dalmeto.base.entityrole.datatable.EntityRoleKey;
import com.dalmeto.base.entityrole.datatable.EntityRoleLocal;
import com.dalmeto.base.entityrole.datatable.EntityRoleLocalHome;
import com.dalmeto.base.entityrole.entityObject.EObjEntityRole;
import com.dalmeto.base.entityrole.interfaces.IEntityRole;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLDeleteException;
import com.dalmeto.base.exception.DWLDuplicateKeyException;
import com.dalmeto.base.exception.DWLInsertException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLCommonProperties;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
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
 * Implements IEntityRole on top of DWLCommonComponent, which supplies preExecute, postExecute,
 * errHandler and getSuppliedIdPKFromBObj.
 */
public class DWLEntityRoleComponent extends DWLCommonComponent implements
		IEntityRole {

	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
			+ "(c) Copyright Example Vendor Corp. 2005, 2006\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	/**
	 * Message key that buildDupThrowableMessage resolves in the common business-services bundle
	 * when a duplicate-key error can't be retried.
	 */
	private static final String EXCEPTION_DUPLICATE_KEY = "Exception_Shared_DuplicateKey";

	/**
	 * Filter value that getAllEntityRolesByContext compares with equals; any filter other than
	 * ACTIVE or INACTIVE falls through to the unfiltered query.
	 */
	public static final String ACTIVE = "ACTIVE";

	public static final String INACTIVE = "INACTIVE";
    public static final String ALL = "ALL";


	/**
	 * Volatile so the double-checked lazy load in getBObjQueryFactory never hands a half-built
	 * factory to another thread.
	 */
	volatile DWLBusinessServicesModuleBObjQueryFactory bObjQueryFactory;



	/**
	 * @param contextEntityName
	 * @param contextInstancePK
	 * @param rolePlayerEntityName
	 * @param rolePlayerInstancePK
	 * @param filter
	 * @param control
	 * @return all roles by context entity
	 * @throws DWLBaseException
	 *
	 */
	
	public Vector getAllEntityRolesByContext(String contextEntityName, String contextInstancePK, 
            String rolePlayerEntityName, String rolePlayerInstancePK, String filter, DWLControl control) throws DWLBaseException {
		// A fresh status is used here, unlike the write methods, which reuse the status already on
		// the business object.
		DWLStatus status = new DWLStatus();
		Vector vecRoleBObj = null;
		BObjQuery bObjQuery = null;

		// contextEntityName and contextInstancePK are mandatory. 

        
        if(contextEntityName == null || contextEntityName.trim().equals("") 
                || contextInstancePK == null || contextInstancePK.trim().equals("")){

            // A null or blank context name or context PK raises a read error with reason "1"
            // before any pre-processing runs.
            DWLExceptionUtils.throwDWLBaseException(new DWLReadException(), status, 9L, "99", "READERR", "1", control, errHandler);
        
        }
        
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {
			// Begin server logic

			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject
					.setCurrentTransactionName("getAllEntityRolesByContext_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject
					.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] {
					contextEntityName, contextInstancePK, 
                    rolePlayerEntityName, rolePlayerInstancePK});
			// Pre-processing may set the skip flag and place its own result in the current object;
			// that object is then returned after postExecute without running any query.
			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

            // A non-blank as-of date in the control takes priority over the filter. For example,
            // with an as-of date set and filter ACTIVE, the history query runs and the filter is
            // never read. When no as-of date is set, filter is dereferenced, so it must not be
            // null.
            String asOfDate = (String) control.get("inquire_as_of_date");
			
            if (StringUtils.isNonBlank(asOfDate)) {
                
                // An as-of date that can't be parsed raises a read error with component "99" and
                // reason "12513".
                Timestamp tsAsOfDate = getPITHistoryDate(asOfDate, "99", 
                        "12513", status, control);

                // when a role player entity name and instance PK are provided.
                if (StringUtils.isNonBlank(rolePlayerEntityName) && StringUtils.isNonBlank(rolePlayerInstancePK)){
                    
                    bObjQuery = getBObjQueryFactory()
                        .createEntityRoleBObjQuery("ENTITY_ROLES_HISTORY_BY_CONTEXTENTITYNAME_CONTEXTINSTANCEPK_PLAYERENTITYNAME_PLAYERINSTANCEPK_QUERY", control);
                    bObjQuery.setParameter(0, contextEntityName);
                    // Both PKs are parsed as Long, so a non-numeric PK such as "12a" throws
                    // NumberFormatException, which the generic catch below turns into read reason
                    // "25701".
                    bObjQuery.setParameter(1, new Long(contextInstancePK));
                    bObjQuery.setParameter(2, rolePlayerEntityName);
                    bObjQuery.setParameter(3, new Long(rolePlayerInstancePK));
                    // The same point-in-time timestamp fills two placeholders of the history
                    // query.
                    bObjQuery.setParameter(4, tsAsOfDate);
                    bObjQuery.setParameter(5, tsAsOfDate);
                    
                }else{
                    
                    bObjQuery = getBObjQueryFactory()
                        .createEntityRoleBObjQuery("ENTITY_ROLE_HISTORY_BY_CONTEXT_ENTITYNAME_INSTANCEPK_QUERY", control);
                    bObjQuery.setParameter(0, contextEntityName);
                    bObjQuery.setParameter(1, new Long(contextInstancePK));
                    bObjQuery.setParameter(2, tsAsOfDate);
                    bObjQuery.setParameter(3, tsAsOfDate);
                }
                    
            }else if (filter.equals(ACTIVE)) {
                
                if (StringUtils.isNonBlank(rolePlayerEntityName) && StringUtils.isNonBlank(rolePlayerInstancePK)){
                    
                    bObjQuery = getBObjQueryFactory()
                        .createEntityRoleBObjQuery("ENTITY_ROLES_ACTIVE_BY_CONTEXTENTITYNAME_CONTEXTINSTANCEPK_PLAYERENTITYNAME_PLAYERINSTANCEPK_QUERY", control);
                    bObjQuery.setParameter(0, contextEntityName);
                    bObjQuery.setParameter(1, new Long(contextInstancePK));
                    bObjQuery.setParameter(2, rolePlayerEntityName);
                    bObjQuery.setParameter(3, new Long(rolePlayerInstancePK));
                    // Active and inactive are judged against the current time, taken once for this
                    // call.
                    bObjQuery.setParameter(4, new Timestamp(System.currentTimeMillis()));
                    
                }else{
                    
                    bObjQuery = getBObjQueryFactory()
                            .createEntityRoleBObjQuery("ENTITY_ROLES_ACTIVE_BY_CONTEXT_ENTITYNAME_INSTANCEPK_QUERY", control);
                    bObjQuery.setParameter(0, contextEntityName);
                    bObjQuery.setParameter(1, new Long(contextInstancePK));
                    bObjQuery.setParameter(2, new Timestamp(System.currentTimeMillis()));
                }

            }else if (filter.equals(INACTIVE)) {
                
                if (StringUtils.isNonBlank(rolePlayerEntityName) && StringUtils.isNonBlank(rolePlayerInstancePK)){
                    
                    bObjQuery = getBObjQueryFactory()
                        .createEntityRoleBObjQuery("ENTITY_ROLES_INACTIVE_BY_CONTEXTENTITYNAME_CONTEXTINSTANCEPK_PLAYERENTITYNAME_PLAYERINSTANCEPK_QUERY", control);
                    bObjQuery.setParameter(0, contextEntityName);
                    bObjQuery.setParameter(1, new Long(contextInstancePK));
                    bObjQuery.setParameter(2, rolePlayerEntityName);
                    bObjQuery.setParameter(3, new Long(rolePlayerInstancePK));
                    bObjQuery.setParameter(4, new Timestamp(System.currentTimeMillis()));
                    
                }else{
                    
                    bObjQuery = getBObjQueryFactory()
                            .createEntityRoleBObjQuery("ENTITY_ROLES_INACTIVE_BY_CONTEXT_ENTITYNAME_INSTANCEPK_QUERY", control);
                    bObjQuery.setParameter(0, contextEntityName);
                    bObjQuery.setParameter(1, new Long(contextInstancePK));
                    bObjQuery.setParameter(2, new Timestamp(System.currentTimeMillis()));
                }

            }else{
            
                  // no active/inactive filter
                  // when a role player entity name and instance PK are provided.
                  if (StringUtils.isNonBlank(rolePlayerEntityName) && StringUtils.isNonBlank(rolePlayerInstancePK)){
                      
                        bObjQuery = getBObjQueryFactory()
                            .createEntityRoleBObjQuery("ENTITY_ROLES_BY_CONTEXTENTITYNAME_CONTEXTINSTANCEPK_PLAYERENTITYNAME_PLAYERINSTANCEPK_QUERY", control);
                        bObjQuery.setParameter(0, contextEntityName);
                        bObjQuery.setParameter(1, new Long(contextInstancePK));
                        bObjQuery.setParameter(2, rolePlayerEntityName);
                        bObjQuery.setParameter(3, new Long(rolePlayerInstancePK));
                      
                    }else{
                      
                    bObjQuery = getBObjQueryFactory()
                        .createEntityRoleBObjQuery("ENTITY_ROLES_BY_CONTEXT_ENTITYNAME_INSTANCEPK_QUERY", control);
                    bObjQuery.setParameter(0, contextEntityName);
                    bObjQuery.setParameter(1, new Long(contextInstancePK));

                }
            }
            // getResults may return null, and the loop guard allows for that. Each element gets
            // the caller's control before populateCodeValues, because that method reads langId
            // from the object's control.
            vecRoleBObj = (Vector) bObjQuery.getResults();
            for (int i = 0; (vecRoleBObj != null) && (i < vecRoleBObj.size()); i++)
            { 
                DWLEntityRoleBObj roleBObj = (DWLEntityRoleBObj) vecRoleBObj.elementAt(i);
                roleBObj.setControl(control);
                populateCodeValues(roleBObj);
            }
            theDWLPrePostObject.setCurrentObject(vecRoleBObj);
			postExecute(theDWLPrePostObject);
			// End server logic
		} catch (DWLBaseException baseEx) {
			// Errors already in the component's form are passed on unchanged so they aren't
			// wrapped a second time.
			throw baseEx;
		} catch (Exception ex) {
			// Any other failure, including a bad number or a query error, becomes a
			// DWLReadException with reason "25701".
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex
					.getMessage()), status, 9L,
					"4020", "READERR", "25701",
					control, errHandler);
		}
		return (Vector) theDWLPrePostObject.getCurrentObject();
	}

	
	/**
	 * @param entityRoleIdPK
	 * @param control
	 * @return the entity role with the given primary key
	 * @throws DWLBaseException
	 *
	 */
	public DWLEntityRoleBObj getEntityRole(String entityRoleIdPK, DWLControl control)
			throws DWLBaseException {
		// Looks up one role by its PK. With an as-of date it runs the history query; otherwise it
		// runs the current-record query.
		DWLStatus status = new DWLStatus();
		DWLEntityRoleBObj roleBObj = null;
		BObjQuery bObjQuery = null;

		// entityRoleIdPK is mandatory. 
		
		if(entityRoleIdPK == null || entityRoleIdPK.trim().equals("")){

			// A null or blank PK raises a read error with reason "1" before pre-processing.
			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(), status, 9L, "99", "READERR", "1", control, errHandler);
		
		}
		
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {
			// Begin server logic

			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject
					.setCurrentTransactionName("getEntityRole_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject
					.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] {entityRoleIdPK });
			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (DWLEntityRoleBObj) theDWLPrePostObject.getCurrentObject();
			}

			String asOfDate = (String) control.get("inquire_as_of_date");
			
			if (StringUtils.isNonBlank(asOfDate)) {
			
				Timestamp tsAsOfDate = getPITHistoryDate(asOfDate, "99", 
						"12513", status, control);

				bObjQuery = getBObjQueryFactory()
						.createEntityRoleBObjQuery("ENTITY_ROLE_HISTORY_QUERY", control);
				// The PK is parsed as Long, so a non-numeric value ends in read reason "25501"
				// through the generic catch.
				bObjQuery.setParameter(0, new Long(entityRoleIdPK));
				bObjQuery.setParameter(1, tsAsOfDate);
				bObjQuery.setParameter(2, tsAsOfDate);
                
			}else{
				   bObjQuery = getBObjQueryFactory()
						.createEntityRoleBObjQuery("ENTITY_ROLE_QUERY", control);
				   bObjQuery.setParameter(0, new Long(entityRoleIdPK));
			}

			roleBObj = (DWLEntityRoleBObj) bObjQuery.getSingleResult();
			// When no record matches, null is returned straight away; postExecute is not called on
			// this path.
			if (roleBObj == null) {
				return null;
			}  
            roleBObj.setControl(control);
            populateCodeValues(roleBObj);
			theDWLPrePostObject.setCurrentObject(roleBObj);
			postExecute(theDWLPrePostObject);
			// End server logic
		} catch (DWLBaseException baseEx) {
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex
					.getMessage()), status, 9L,
					"4020", "READERR", "25501",
					control, errHandler);
		}
		return (DWLEntityRoleBObj) theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * @param entityRoleBObj
	 * @return the newly added entity role business object
	 * @throws DWLBaseException
	 *             Creates an entityRole BO
	 */
	
	public DWLEntityRoleBObj addEntityRole(DWLEntityRoleBObj entityRoleBObj)
			throws DWLBaseException {
		// The status already on the business object is reused, and created and attached only when
		// missing, so messages from earlier steps stay with the object.
		DWLStatus status = entityRoleBObj.getStatus();
		if (status == null) {
			status = new DWLStatus();
			entityRoleBObj.setStatus(status);
		}

		// needed to determine whether to retry.
		String strPluggableID = null;
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(entityRoleBObj);
			theDWLPrePostObject.setCurrentTransactionName("addEntityRole_COMPONENT");
			theDWLPrePostObject.setDWLControl(entityRoleBObj.getControl());
			theDWLPrePostObject
					.setProcessLevel("Component");
			theDWLPrePostObject
					.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
            
			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				// On the skip path the object is still marked as added and handed back as it is.
				entityRoleBObj.addRecord();
				entityRoleBObj.setStatus(status);

				return entityRoleBObj;
			}

			strPluggableID = getSuppliedIdPKFromBObj(entityRoleBObj);
			if (strPluggableID != null && strPluggableID.length() > 0) {
				entityRoleBObj.setEntityRoleIdPK(strPluggableID);
			} else {
				// An empty supplied PK is normalised to null, so the object's PK is cleared and
				// the retry check sees no supplied PK.
				strPluggableID = null; // it was null or a zero length string.
				entityRoleBObj.setEntityRoleIdPK(null);
			}

			// The EObj is passed to the entity home's create. The EObj that the new entity returns
			// then replaces the one on the business object before code values are filled.
			EntityRoleLocal entity = getEntityRoleLocalHome().create(
					entityRoleBObj.getEObj());
			entityRoleBObj.setEObj(
					(EObjEntityRole) entity.getEObj());
            populateCodeValues(entityRoleBObj);
			postExecute(theDWLPrePostObject);
			entityRoleBObj.addRecord();
			entityRoleBObj.setStatus(status);

		} catch (DuplicateKeyException dke) {
			// When a retry is allowed, the whole method runs again on the same object, including
			// preExecute; the recursion stops once an insert succeeds or doDuplicatedKeyRetry
			// refuses.
			if (DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID,
					entityRoleBObj.getControl())) {
				entityRoleBObj = addEntityRole(entityRoleBObj);
			} else { // throw the exception
				// The message parameters are the PK that was tried and the business object's class
				// name.
				String[] errParams = new String[] {
						entityRoleBObj.getEntityRoleIdPK(),
						entityRoleBObj.getClass().getName() };

				// A refused retry ends as a DWLDuplicateKeyException with type "DKERR" and reason
				// "12".
				DWLExceptionUtils.throwDWLDuplicateKeyException(
						new DWLDuplicateKeyException(
								buildDupThrowableMessage(errParams)), status,
						9L, "4020",
						"DKERR",
						"12",
						entityRoleBObj.getControl(), errHandler);
			}
		} catch (DWLBaseException ex) {
			throw ex;
		} catch (Exception ex) {
			// Other insert failures become a DWLInsertException with reason "25601".
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(
					ex.getMessage()), status, 9L,
					"4020", "INSERR", "25601",
					entityRoleBObj.getControl(), errHandler);
		}
		return entityRoleBObj;
	}

	/**
	 * @param entityRoleBObj
	 * @return the updated entity role business object
	 * @throws DWLBaseException
	 *             Updates an entity role BO
	 */
	
	public DWLEntityRoleBObj updateEntityRole(DWLEntityRoleBObj entityRoleBObj)
			throws DWLBaseException {
		Timestamp aTimestamp = null;
		// The same status handling as addEntityRole: the object's own status is reused and created
		// only when absent.
		DWLStatus status = entityRoleBObj.getStatus();

		if (status == null) {
			status = new DWLStatus();
			entityRoleBObj.setStatus(status);
		}

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(entityRoleBObj);
			theDWLPrePostObject.setCurrentTransactionName("updateEntityRole_COMPONENT");
			theDWLPrePostObject.setDWLControl(entityRoleBObj.getControl());
			theDWLPrePostObject
					.setProcessLevel("Component");
			theDWLPrePostObject
					.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);

			// Besides the skip flag, an object that pre-processing marks as redundant is not
			// written; it is only marked updated and returned.
			if (theDWLPrePostObject.isSkipExecutionFlag()
					|| theDWLPrePostObject.isRedundantObject()) {
				postExecute(theDWLPrePostObject);
				entityRoleBObj.updateRecord();
				entityRoleBObj.setStatus(status);

				return entityRoleBObj;
			}

			// The entity is found by the PK held in the business object's EObj.
			EntityRoleLocal entity = getEntityRoleLocalHome()
					.findByPrimaryKey(
							new EntityRoleKey(
									entityRoleBObj.getEObj()
											.getEntityRoleIdPK()));
			// update returns the new last-update timestamp, which is copied back so the caller has
			// the current value.
			aTimestamp = entity.update(entityRoleBObj.getEObj());
			entityRoleBObj.setEntityRoleLastUpdateDate(aTimestamp);
            populateCodeValues(entityRoleBObj);
			postExecute(theDWLPrePostObject);
			entityRoleBObj.updateRecord();
			entityRoleBObj.setStatus(status);

		}

		catch (DWLBaseException ex) {
			throw ex;
		} catch (Exception ex) {
			// Update failures become a DWLUpdateException with component "1037" and reason
			// "25801".
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(ex
					.getMessage()), status, 9L,
					"1037", "UPDERR", "25801",
					entityRoleBObj.getControl(), errHandler);
		}
		return entityRoleBObj;
	}

	/**
	 * Creates the query factory on first use from the class named by the
	 * DWLBusinessServices.BObjQueryFactory property. It locks on DWLCommonComponent.class and
	 * checks the field again inside the lock, so only one thread builds it. If loading or
	 * instantiating the class fails, a BObjQueryException is thrown and the field stays null, so
	 * the next call tries again.
	 */
	protected DWLBusinessServicesModuleBObjQueryFactory getBObjQueryFactory()
			throws BObjQueryException {
		// lazy load
		if (bObjQueryFactory == null) {
			synchronized (DWLCommonComponent.class) {
				if (bObjQueryFactory == null) {
					try {
						String className = DWLCommonProperties
								.getProperty("DWLBusinessServices.BObjQueryFactory");
						Class factoryClass = Class.forName(className);
						bObjQueryFactory = (DWLBusinessServicesModuleBObjQueryFactory) factoryClass
								.newInstance();
					} catch (Exception e) {
						throw new BObjQueryException(e);
					}
				}
			}
		}
		return bObjQueryFactory;
	}

	/**
	 * Looks up the EntityRole local home through the ServiceLocator on every call; the add, update
	 * and delete paths all use it.
	 */
	protected EntityRoleLocalHome getEntityRoleLocalHome() throws Exception {
		ServiceLocator serviceLocator = ServiceLocator.getInstance();
		EntityRoleLocalHome home = (EntityRoleLocalHome) serviceLocator
				.getLocalHome("ejb/com/dalmeto/base/entityrole/datatable/EntityRole");

		return home;
	}

    
	/**
	 * Converts the inquiry as-of text into a Timestamp. A null result raises a read error using
	 * the caller's component id and reason code; both inquiries pass "99" and "12513".
	 */
	protected Timestamp getPITHistoryDate(String asOfDate, String compId, 
			String errReasonCode, DWLStatus status, DWLControl dwlControl) throws Exception {

		Timestamp tsAsOfDate = null;
		tsAsOfDate = DWLDateTimeUtilities.setInquireAsOfOrToDate(asOfDate);
		if (tsAsOfDate == null) {
			DWLExceptionUtils.throwDWLBaseException(
					null,
					new DWLReadException(),
					status,
					9L,
					compId, "READERR",
					errReasonCode,
					dwlControl,
					errHandler);
		}
		return tsAsOfDate;
	}

	
	/**
	 * Fills display values from code tables in the control's langId. The role type yields the role
	 * name and the category type; the category type then yields the category name, so the category
	 * type has to be set before its name is looked up. The end reason type is resolved on its own.
	 * With a blank langId, every lookup returns null.
	 */
	protected void populateCodeValues(DWLEntityRoleBObj roleBObj) throws Exception
    {
        String langId = (String) roleBObj.getControl().get("langId");
        if (StringUtils.isNonBlank(roleBObj.getRoleType())) {
            roleBObj.setRoleValue(getTypeValue(roleBObj.getRoleType(), "CdRoleTp", langId));
            roleBObj.setRoleCategoryType(getCategoryType(roleBObj.getRoleType(), "CdRoleTp", langId));
            roleBObj.setRoleCategoryValue(getTypeValue(roleBObj.getRoleCategoryType(), "CdRoleCatTp", langId));
        }
        if (StringUtils.isNonBlank(roleBObj.getEndReasonType())) {
        roleBObj.setEndReasonValue(getTypeValue(roleBObj.getEndReasonType(), "CdEndReasonTp", langId));
    }

}
    
	/**
	 * Reads the role-type code row and returns its category code as a string. The type must parse
	 * as Long, and the record is cast to DWLEObjCdRoleTp, so this fits only the CdRoleTp table.
	 */
	private String getCategoryType(String type, String codeTableName, String langId) throws Exception  {

    	DWLCodeTableHelper ctHelper = new DWLCodeTableHelper();
    	DWLEObjCodeTableCommon eObj = null;
		if(StringUtils.isNonBlank(langId)) {
			// langId is passed in both of the last two arguments here, while getTypeValue passes
			// null for the last one.
			eObj = ctHelper.getCodeTableRecord(new Long(type), codeTableName, new Long(langId), new Long(langId));
			if(eObj != null) {
                DWLEObjCdRoleTp eobj2 = (DWLEObjCdRoleTp) eObj; 
                return DWLFunctionUtils.getStringFromLong(eobj2.getrole_cat_cd());
		}
	}
		return null;
	
	}


	/**
	 * Returns the name from the code-table row for the given type and language, or null when
	 * langId is blank or no row is found; a non-numeric type throws NumberFormatException.
	 */
	private String getTypeValue(String type, String codeTableName, String langId) throws Exception  {

		DWLCodeTableHelper ctHelper = new DWLCodeTableHelper();
		DWLEObjCodeTableCommon eObj = null;
		if(StringUtils.isNonBlank(langId)) {
			eObj = ctHelper.getCodeTableRecord(new Long(type), codeTableName, new Long(langId), null);
			if(eObj != null) {
				return eObj.getname();
		}
	}

		return null;
	}

/**
 * Builds the localised duplicate-key text from the PK and class name in errParams.
 */
private String buildDupThrowableMessage(String[] errParams) {
	return ResourceBundleHelper.resolve(
		"com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings", EXCEPTION_DUPLICATE_KEY, errParams);
}

/**
 * Deletes the role whose PK is in the business object's EObj, and returns the same object with its
 * status set.
 */
public DWLEntityRoleBObj deleteEntityRole(DWLEntityRoleBObj entityRoleBObj)
throws DWLBaseException {
	DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
	// A missing status is replaced by a new one, which is attached to the object only after the
	// skip check or the delete.
	DWLStatus status = (entityRoleBObj.getStatus() == null ? new DWLStatus()
			: entityRoleBObj.getStatus());


	try {
		theDWLPrePostObject.setActionCategoryString("delete");
		theDWLPrePostObject.setCurrentObject(entityRoleBObj);
		theDWLPrePostObject.setCurrentTransactionName("deleteEntityRole_COMPONENT");
		theDWLPrePostObject.setDWLControl(entityRoleBObj.getControl());
		theDWLPrePostObject
				.setProcessLevel("Component");
		theDWLPrePostObject
				.setValidationFlag(true);
		theDWLPrePostObject.setStatus(status);
		preExecute(theDWLPrePostObject);
		// On the skip path no entity is looked up or removed.
		if (theDWLPrePostObject.isSkipExecutionFlag()) {
			postExecute(theDWLPrePostObject);
			entityRoleBObj.setStatus(status);
			return entityRoleBObj;
		}
		// get the entity role EJB
		EntityRoleLocal entity = getEntityRoleLocalHome()
				.findByPrimaryKey(
						new EntityRoleKey(entityRoleBObj.getEObj()
								.getEntityRoleIdPK()));

		// Delete the entity role
		entity.remove();

		// postExecute runs only after the remove succeeds; a failure to find or remove goes to the
		// catch below instead.
		postExecute(theDWLPrePostObject);

		entityRoleBObj.setStatus(status);

	} catch (DWLBaseException ex) {
		throw ex;
	} catch (Exception ex) {
		// Delete failures become a DWLDeleteException with an empty error type and reason "26701".
		DWLExceptionUtils.throwDWLBaseException(ex, new DWLDeleteException(ex
				.getMessage()), status, 9L,
				"4020", "",
				"26701",
				entityRoleBObj.getControl(), errHandler);
	}
	return entityRoleBObj;
}

	
}
