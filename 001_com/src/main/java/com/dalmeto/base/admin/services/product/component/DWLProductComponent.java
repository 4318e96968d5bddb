/*
 * Reads, adds and updates product types and the relationships between them. A read takes a product
 * type from its code table, or from the history table when the control carries an
 * inquire_as_of_date, and can attach its relationships. Every public operation runs pre/post
 * execution hooks and an external business-key rule. It then checks code-table values and looks
 * for duplicate or conflicting products and relationships. Product types are written through the
 * code type admin component and relationships through direct SQL. Value errors collect in a shared
 * DWLStatus and become an exception only after the consistency check.
 */
package com.dalmeto.base.admin.services.product.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.IDWLIDFactory;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.common.DWLAdminDBAccessor;
import com.dalmeto.base.admin.common.DWLAdminSQLInput;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.product.entityObject.DWLEObjProdTpRel;
import com.dalmeto.base.admin.services.product.interfaces.IDWLProductComponent;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLDataInvalidException;
import com.dalmeto.base.exception.DWLDuplicateKeyException;
import com.dalmeto.base.exception.DWLInsertException;
import com.dalmeto.base.exception.DWLInvalidCodeTableException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.externalrule.ExternalRuleComponent;
import com.dalmeto.base.externalrule.ExternalRuleFact;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLExtRuleHelper;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;
import com.ibm.mdm.admin.codetype.interfaces.CodeTypeAdminComponent;
import com.ibm.mdm.admin.codetype.interfaces.CodeTypeAdminComponentHelper;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;
import com.ibm.mdm.common.codetype.obj.CodeTypeAdminBObj;
import com.ibm.mdm.common.codetype.obj.CodeTypeBObj;
import com.ibm.mdm.common.codetype.obj.LanguageTypeBObj;
import com.ibm.mdm.domains.codetype.obj.ProdTypeBObj;
import com.ibm.mdm.domains.codetype.obj.ProductRelationshipTypeBObj;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/**
 * Component class for Product module.
 */
public class DWLProductComponent extends DWLAdminCommonComponent implements
		IDWLProductComponent {

	/**
	 * Code type reader for the language, relationship type and validation lookups, and for the
	 * product type search in handleProductOnly that decides between adding and updating.
	 */
	private CodeTypeComponentHelper codeTypeCompHelper = (CodeTypeComponentHelper) DWLClassFactory
			.getCodeTypeComponentHelper();

	/**
	 * Admin code type reader; only getProduct and the private product before-image lookup read the
	 * product type table through it.
	 */
	private CodeTypeAdminComponentHelper codeTypeAdminCompHelper = (CodeTypeAdminComponentHelper) DWLAdminClassFactory
			.getCodeTypeAdminComponentHelper();

	public static final String copyright = "Licensed Materials -- Property of IBM\n"
			+ "(c) Copyright IBM Corp. 2003, 2014\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Code table of relationship types; each entry supplies a code plus from-to and to-from names,
	 * which applyProdRelTpCdVal checks against the relationship's values.
	 */
	private static final String CD_PROD_REL_TP_TABLE_NAME = "CdProdRelTp";

	/**
	 * Results of comparing two products in calcSimilarityScore. PRODUCTS_INCONSISTENT_CHILD_BOBJ
	 * also serves as bit 1 of the level mask in validateProductConsistency, so its value must stay
	 * 1.
	 */
	private static final int PRODUCTS_CONSISTENT = 0;
	private static final int PRODUCTS_INCONSISTENT_CHILD_BOBJ = 1;
	private static final int PRODUCTS_INCONSISTENT_NON_KEY_FIELDS = 2;
	private static final int PRODUCTS_DIFFERENT = 3;

	/**
	 * Results of comparing two relationships. The three inconsistent values must stay contiguous
	 * from 1 to 3, because the product comparison treats any score in that range as a conflicting
	 * child. DIFFERENT must stay outside that range.
	 */
	private static final int PRODUCT_RELATIONSHIPS_CONSISTENT = 0;
	private static final int PRODUCT_RELATIONSHIPS_INCONSISTENT_NON_KEY_FIELDS = 1;
	private static final int PRODUCT_RELATIONSHIPS_INCONSISTENT_LOGICAL_KEY_FIELDS = 2;
	private static final int PRODUCT_RELATIONSHIPS_INCONSISTENT_PHYSICAL_KEY_FIELDS = 3;
	private static final int PRODUCT_RELATIONSHIPS_DIFFERENT = 4;

	/**
	 * Shared by all the SQL methods. Each sets it to null before use, init() creates it on demand,
	 * and cleanUp() or a finally block closes it.
	 */
	private DWLAdminDBAccessor dbAccessor = null;

	private IDWLErrorMessage errHandler;

	/**
	 * Created on first use by init() or handleProductOnly; supplies generated codes for new
	 * product types and keys for new relationships.
	 */
	private IDWLIDFactory idFactory = null;

	// define constants for messages
	private static final String EXCEPTION_VALIDATION_ERROR = "Exception_DWLProductComponent_ValidationError";

	private static final String EXCEPTION_INCONSISTENT_LANGTP = "Exception_DWLProductComponent_InconsistentLangTp";

	private static final String EXCEPTION_NO_LANGTP = "Exception_DWLProductComponent_NoLangTp";

	private static final String EXCEPTION_INCONSISTENT_PRODRELTP = "Exception_DWLProductComponent_Exception_DWLProductComponent_InconsistentProdRelTp";

	private static final String EXCEPTION_NO_PRODRELTP = "Exception_DWLProductComponent_NoProdRelTpCd";

	private static final String EXCEPTION_DUPLICATE_KEY = "Exception_Common_DuplicateKey";

	private static final String EXCEPTION_VALID_ERROR = "Exception_DWLProductComponent_ValidError";

	private static final String EXCEPTION_EXIST_PT = "Exception_DWLProductComponent_ExistPT";

	private static final String EXCEPTION_CHANGED_DATE = "Exception_DWLProductComponent_ChangedDate";

	private static final String EXCEPTION_NO_PRODUCTTPCD = "Exception_DWLProductComponent_NoProductTpCd";

	private static final String EXCEPTION_NO_PRODUCTTP = "Exception_DWLProductComponent_NoProduct";

	private static final String EXCEPTION_SAME_PT = "Exception_DWLProductComponent_SamePT";

	private static final String EXCEPTION_NO_PRODUCTRSID = "Exception_DWLProductComponent_NoProductRSID";

	/**
	 * Resource keys resolved from the product strings bundle. validateProductConsistency attaches
	 * these two messages to reason 10406 for conflicting products.
	 */
	private static final String EXCEPTION_INCONSISTENT_PRODBOBJ = "Exception_DWLProductComponent_InconsistentDWLProductBObj";

	private static final String EXCEPTION_DIFF_PRODRELTPBOBJ = "Exception_DWLProductComponent_DiffDWLProductRelationshipBObj";

	private static final String EXCEPTION_INCONSISTENT_NONKEY = "Exception_DWLProductComponent_InconsistentNonKey";

	private static final String EXCEPTION_INCONSISTENT_LOCALKEY = "Exception_DWLProductComponent_InconsistentLocalKey";

	private static final String EXCEPTION_INCONSISTENT_PHSICALKEY = "Exception_DWLProductComponent_InconsistentPhysicalKey";

	/**
	 * Default constructor.
	 * 
	 * @throws Exception
	 */
	public DWLProductComponent() throws Exception {
		// The error handler fetched here is passed to every error report and exception this
		// component raises.
		errHandler = DWLClassFactory.getErrorHandler();
	}

	@Override
	public DWLProductBObj getProduct(String sProductTpCd, String sInquiryLevel,
			DWLControl theDWLControl) throws DWLBaseException {
		// The public read passes the ALL filter to the product type lookup, not ACTIVE.
		return getProduct(sProductTpCd, sInquiryLevel,
				"ALL", theDWLControl);
	}

	/**
	 * Reads one product type. Level "0" returns the code table entry, or its history row for an
	 * as-of date, together with its language name. Level "1" also attaches every relationship in
	 * which the product is the from or the to side. The result passes through the pre/post hooks,
	 * so the value returned is whatever the hook object holds at the end.
	 */
	private DWLProductBObj getProduct(String sProductTpCd,
			String sInquiryLevel, String sFilter, DWLControl theDWLControl)
			throws DWLBaseException {
		DWLStatus status = new DWLStatus();
		boolean bWrongInquiryLevel = false;

		// Because && binds tighter than ||, the level is wrong when it is empty or is neither "0"
		// nor "1". Emptiness is tested first, so equals is never called on null.
		if (isEmpty(sInquiryLevel)
				|| (!sInquiryLevel
						.equals("0"))
				&& !sInquiryLevel
						.equals("1")) {
			bWrongInquiryLevel = true;
		}

		// An empty code or a wrong level fails with read error 10202 before any lookup.
		if (isEmpty(sProductTpCd) || (bWrongInquiryLevel)) {
			DWLExceptionUtils
					.throwDWLBaseException(new DWLReadException(),
							status,
							9L,
							DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
							"READERR",
							"10202",
							theDWLControl, errHandler);
		}

		DWLProductBObj bObjProduct = null;
		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
		try {
			// theTCRMPrePostObject useful fields initialization.
			theTCRMPrePostObject
					.setActionCategoryString("view");
			theTCRMPrePostObject
					.setCurrentTransactionName("getProduct_COMPONENT");
			theTCRMPrePostObject.setDWLControl(theDWLControl);
			theTCRMPrePostObject
					.setProcessLevel("Component");
			theTCRMPrePostObject.setValidationFlag(false);
			theTCRMPrePostObject.setStatus(status);
			theTCRMPrePostObject.setInquiryParams(new String[] {sProductTpCd,
					sInquiryLevel});

			preExecute(theTCRMPrePostObject);
			// When an extension sets the skip flag it supplies the result itself, and none of the
			// lookups below run.
			if (theTCRMPrePostObject.isSkipExecutionFlag()) {
				postExecute(theTCRMPrePostObject);
				return (DWLProductBObj) theTCRMPrePostObject.getCurrentObject();
			}

			String strLang = theDWLControl.getRequesterLanguage();
			// Numeric form of the requester language; only the history query binds it.
			Long lLang = DWLFunctionUtils.getLongFromString(strLang);

			// Do the operation according to the input
			if (sInquiryLevel.equals("0")
					|| sInquiryLevel
							.equals("1")) {
				String asOfDate = (String) theDWLControl
						.get("inquire_as_of_date");
				// Without an as-of date the current code table is scanned in Java and the first
				// entry with a matching code is taken. When no entry matches, the product type
				// stays null and the read fails below with reason 10405.
				if (!StringUtils.isNonBlank(asOfDate)) {
					bObjProduct = new DWLProductBObj();
					String lProductTpCd = sProductTpCd;
					Vector vecAllEObjCdProdTp = (Vector) codeTypeAdminCompHelper
							.getAllCodeTypes(
									"CdProdTp",
									strLang, sFilter, theDWLControl);
					ProdTypeBObj eObj = null;
					bObjProduct.setProdTypeBObj(null);
					for (int idx1 = 0; idx1 < vecAllEObjCdProdTp.size(); idx1++) {
						eObj = (ProdTypeBObj) vecAllEObjCdProdTp
								.elementAt(idx1);
						if (eObj.gettp_cd().equals(lProductTpCd)) {
							bObjProduct.setProdTypeBObj(eObj);
							break;
						}
					}
				} else {
					// With an as-of date, the date string is turned into a timestamp and the
					// history table is queried instead of the code table.
					Timestamp tsAsOfDate = getPITHistoryDate(asOfDate,
							"120",
							"600", status, theDWLControl);
					// The last two conditions pick the history row whose validity window covers
					// the as-of time. Either the time falls between the row's last update and its
					// end, or it is after the last update of a row that has no end yet. Example: a
					// row updated at time 10 and ended at time 20 matches an as-of time of 15.
					String sql = "SELECT H_PROD_TP_CD AS H_PROD_TP_CD,"
							+ "A.H_LANG_TP_CD AS H_LANG_TP_CD, "
							+ "A.H_ACTION_CODE AS H_ACTION_CODE, "
							+ "A.H_CREATED_BY AS H_CREATED_BY, "
							+ "A.H_CREATE_DT AS H_CREATE_DT, "
							+ "A.H_END_DT AS H_END_DT,"
							+ "A.LANG_TP_CD,"
							+ "A.PROD_TP_CD,"
							+ "A.NAME,"
							+ "A.DESCRIPTION,"
							+ "A.EXPIRY_DT,"
							+ "A.LAST_UPDATE_DT,"
							+ "A.PROD_SOURCE "
							+ "FROM H_CDPRODTP A "
							+ "WHERE A.LANG_TP_CD = ? AND "
							+ "PROD_TP_CD=? AND "
							+ "(? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR "
							+ "(? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL)"
							+ ")";
					// Bind order follows the placeholders: language, product code, then the as-of
					// timestamp twice.
					Object[] input = new Object[4];
					input[0] = lLang;
					input[1] = sProductTpCd;
					input[2] = tsAsOfDate;
					input[3] = tsAsOfDate;
					QueryConnection conn = null;
					Vector vecProduct;
					try {
						conn = DataManager.getInstance()
								.getQueryConnection();
						ResultSet rs = conn.queryResults(sql, input);
						DWLProductResultSetProcessor processor = new DWLProductResultSetProcessor();
						vecProduct = processor.getObjectFromResultSet(rs);
					} finally {
						// Close failures are ignored so that they cannot replace the query result
						// or an exception raised by the query.
						try {
							if (conn != null) {
								conn.close();
							}
						} catch (Exception e) {
						}
					}
					// No history row means no product existed at that time. The method then
					// returns the hook object's current object, which this call has not set,
					// instead of raising 10405.
					if (vecProduct.size() == 0) {
						postExecute(theTCRMPrePostObject);
						return (DWLProductBObj) theTCRMPrePostObject
								.getCurrentObject();
					}
					// Only the first returned row is used when several history windows match.
					bObjProduct = (DWLProductBObj) vecProduct.elementAt(0);
				}
				if (bObjProduct.getProdTypeBObj() == null) {
					status = new DWLStatus();
					DWLExceptionUtils.throwDWLBaseException(
							null,
							new DWLReadException(),
							status,
							9L,
							DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
							"READERR",
							"10405",
							theDWLControl, new String[0], "", errHandler);
				}

				// resolve the language name of the product's language code
				LanguageTypeBObj eObjLang = null;
				// The language list is read in the requester language with the ACTIVE filter. If
				// no entry matches, the language value is left unset.
				Vector vecAllEObjCdLangTp = (Vector) codeTypeCompHelper
						.getAllCodeTypes("CdLangTp",
								strLang, "ACTIVE",
								theDWLControl);
				for (int idx1 = 0; idx1 < vecAllEObjCdLangTp.size(); idx1++) {
					eObjLang = (LanguageTypeBObj) vecAllEObjCdLangTp
							.elementAt(idx1);
					if (bObjProduct.getProdTypeBObj().getlang_tp_cd() != null
							&& eObjLang.gettp_cd().equals(
									bObjProduct.getProdTypeBObj()
											.getlang_tp_cd())) {
						bObjProduct.setLanguageValue(eObjLang.getname());
						break;
					}
				}

				// Level 1 adds relationships that match the product on either side. Each one gets
				// its type names resolved, and any empty from or to code defaults to this
				// product's code. Errors from applyProdRelTpCdVal go into the local status, which
				// this read does not check afterwards.
				if (sInquiryLevel
						.equals("1")) {
					Vector vecTmpProducts = new Vector();
					vecTmpProducts.addElement(sProductTpCd);
					Vector vecProductRelationships = getAllProductRelationships(
							vecTmpProducts, "ALL",
							theDWLControl);
					for (int idx2 = 0; idx2 < vecProductRelationships.size(); idx2++) {
						DWLProductRelationshipBObj bObjProductRelationship = (DWLProductRelationshipBObj) vecProductRelationships
								.elementAt(idx2);
						bObjProductRelationship.setControl(theDWLControl);
						applyProdRelTpCdVal(bObjProductRelationship, status);

						if (isEmpty(bObjProductRelationship
								.getFromProductTypeCode())) {
							bObjProductRelationship
									.setFromProductTypeCode(bObjProduct
											.getProductTypeCode());
						}
						if (isEmpty(bObjProductRelationship
								.getToProductTypeCode())) {
							bObjProductRelationship
									.setToProductTypeCode(bObjProduct
											.getProductTypeCode());
						}
					}
					// The relationships are appended to the product's own list, so the caller
					// receives them inside the same object.
					bObjProduct.getItemsDWLProductRelationshipBObj().addAll(
							vecProductRelationships);
				}
			}
			theTCRMPrePostObject.setCurrentObject(bObjProduct);
			postExecute(theTCRMPrePostObject);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
					ex.getMessage()), status,
					9L,
					DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
					"READERR",
					"10404",
					theDWLControl, new String[0], "", errHandler);
		}
		return (DWLProductBObj) theTCRMPrePostObject.getCurrentObject();
	}

	/**
	 * Adds a batch of products. Values are resolved for every product and relationship first. The
	 * batch then passes the hooks, the business-key rule and a product-level duplicate check.
	 * Products are written one by one without their relationships, and the relationships of the
	 * whole batch are checked and written together at the end.
	 */
	@Override
	public DWLMultipleProductBObj addMultipleProducts(
			DWLMultipleProductBObj bObjMultipleProduct) throws DWLBaseException {
		DWLStatus status = bObjMultipleProduct.getStatus();
		if (status == null) {
			status = new DWLStatus();
			bObjMultipleProduct.setStatus(status);
		}
		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
		// Each product's control takes the wrapper's transaction category, so isAddTxn gives the
		// same answer inside the per-product calls.
		String transactionCategory = bObjMultipleProduct.getControl()
				.getTransactionCategory();
		try {
			Vector vecProducts = bObjMultipleProduct.getItemsDWLProductBObj();
			for (int idx0 = 0; idx0 < vecProducts.size(); idx0++) {
				DWLProductBObj bObjProduct = (DWLProductBObj) vecProducts
						.elementAt(idx0);
				bObjProduct.getControl().setTransactionCategory(
						transactionCategory);

				// Value errors here only go into the shared status. They surface together with the
				// consistency errors at the check below.
				applyLangTpCdVal(bObjProduct, status);
				Vector vecProductRelationships = bObjProduct
						.getItemsDWLProductRelationshipBObj();
				for (int idx1 = 0; idx1 < vecProductRelationships.size(); idx1++) {
					DWLProductRelationshipBObj bObjProductRelationship = (DWLProductRelationshipBObj) vecProductRelationships
							.elementAt(idx1);

					applyProdRelTpCdVal(bObjProductRelationship, status);

					if (isEmpty(bObjProductRelationship
							.getFromProductTypeCode())) {
						bObjProductRelationship.setFromProductTypeCode(bObjProduct.getProductTypeCode());
					}
					if (isEmpty(bObjProductRelationship
							.getToProductTypeCode())) {
						bObjProductRelationship.setToProductTypeCode(bObjProduct.getProductTypeCode());
					}
				}
			}
			theTCRMPrePostObject.setActionCategoryString("add");
			theTCRMPrePostObject.setCurrentObject(bObjMultipleProduct);
			theTCRMPrePostObject
					.setCurrentTransactionName("addMultipleProducts_COMPONENT");
			theTCRMPrePostObject.setDWLControl(bObjMultipleProduct
					.getControl());
			theTCRMPrePostObject
					.setProcessLevel("Component");
			theTCRMPrePostObject.setValidationFlag(true);
			theTCRMPrePostObject.setStatus(status);

			preExecute(theTCRMPrePostObject);

			// A skipped or redundant request still has its record marked and its status attached,
			// but nothing is written.
			if (theTCRMPrePostObject.isSkipExecutionFlag()
					|| theTCRMPrePostObject.isRedundantObject()) {
				postExecute(theTCRMPrePostObject);
				bObjMultipleProduct.addRecord();
				bObjMultipleProduct.setStatus(status);
				return bObjMultipleProduct;
			}

			callRuleForBusinessKeyValidation(bObjMultipleProduct);

			for (int idx = 0; idx < vecProducts.size(); idx++) {
				DWLProductBObj bObjProduct = (DWLProductBObj) vecProducts
						.elementAt(idx);
				bObjProduct.validateParentChildIds(status);
			}

			// Level 1 compares products only. Identical duplicates are removed from the wrapper's
			// own product list, so the loops below write each distinct product once.
			validateProductConsistency(vecProducts, bObjMultipleProduct
					.getControl(), status, PRODUCTS_INCONSISTENT_CHILD_BOBJ);

			// Errors count only when the error group is non-empty and the overall status is
			// non-zero. The exception carries the status, so callers see every collected error.
			if ((status.getDwlErrorGroup().size() > 0)
					&& (status.getStatus() != 0L)) {
				DWLDataInvalidException ex = new DWLDataInvalidException(
						ResourceBundleHelper
								.resolve(
										"com.dalmeto.base.admin.nl.AdminServicesProductStrings",
										EXCEPTION_VALIDATION_ERROR,
										new Object[] {"validateProductConsistency"}));
				ex.setStatus(status);
				throw ex;
			}

			for (int idx = 0; idx < vecProducts.size(); idx++) {
				DWLProductBObj prod = (DWLProductBObj) vecProducts
						.elementAt(idx);
				// Passing false stops addProduct from adding the children; the batch-wide step
				// that follows adds them after the cross-product check.
				addProduct(prod, false);
			}

			// handle product relationships
			handleProductRelationshipsOnly(vecProducts, bObjMultipleProduct
					.getControl(), status);

			theTCRMPrePostObject.setCurrentObject(bObjMultipleProduct);
			postExecute(theTCRMPrePostObject);

			bObjMultipleProduct.addRecord();
			bObjMultipleProduct.setStatus(status);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			// Failures other than component exceptions become insert error 10400.
			DWLExceptionUtils.throwDWLBaseException(ex,
					new DWLInsertException(ex.getMessage()), status,
					9L,
					DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
					"INSERR",
					"10400",
					bObjMultipleProduct.getControl(), errHandler);
		}
		return (DWLMultipleProductBObj) theTCRMPrePostObject
				.getCurrentObject();
	}

	/**
	 * The public add also writes each of the product's relationships.
	 */
	@Override
	public DWLProductBObj addProduct(DWLProductBObj bObjProduct)
			throws DWLBaseException {
		return addProduct(bObjProduct, true);
	}

	/**
	 * Adds one product type and, when bAddChildBObj is true, each of its relationships through
	 * addProductRelationship. It follows the same order as the batch: resolve values, run the
	 * hooks and the business-key rule, check consistency, then write. On the batch path, called
	 * with false, the hooks and the rule still run again for this single product.
	 */
	private DWLProductBObj addProduct(DWLProductBObj bObjProduct,
			boolean bAddChildBObj) throws DWLBaseException {
		DWLStatus status = bObjProduct.getStatus();
		if (status == null) {
			status = new DWLStatus();
			bObjProduct.setStatus(status);
		}
		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
		try {
			applyLangTpCdVal(bObjProduct, status);

			Vector vecProductRelationships = bObjProduct
					.getItemsDWLProductRelationshipBObj();
			for (int idx1 = 0; idx1 < vecProductRelationships.size(); idx1++) {
				DWLProductRelationshipBObj bObjProductRelationship = (DWLProductRelationshipBObj) vecProductRelationships
						.elementAt(idx1);

				applyProdRelTpCdVal(bObjProductRelationship, status);

				if (isEmpty(bObjProductRelationship.getFromProductTypeCode())) {
					bObjProductRelationship.setFromProductTypeCode(bObjProduct
							.getProductTypeCode());
				}
				if (isEmpty(bObjProductRelationship.getToProductTypeCode())) {
					bObjProductRelationship.setToProductTypeCode(bObjProduct
							.getProductTypeCode());
				}
			}

			theTCRMPrePostObject.setActionCategoryString("add");
			theTCRMPrePostObject.setCurrentObject(bObjProduct);
			theTCRMPrePostObject
					.setCurrentTransactionName("addProduct_COMPONENT");
			theTCRMPrePostObject.setDWLControl(bObjProduct.getControl());
			theTCRMPrePostObject
					.setProcessLevel("Component");
			theTCRMPrePostObject.setValidationFlag(true);
			theTCRMPrePostObject.setStatus(status);

			preExecute(theTCRMPrePostObject);

			if (theTCRMPrePostObject.isSkipExecutionFlag()
					|| theTCRMPrePostObject.isRedundantObject()) {
				postExecute(theTCRMPrePostObject);
				bObjProduct.addRecord();
				bObjProduct.setStatus(status);
				return bObjProduct;
			}

			callRuleForBusinessKeyValidation(bObjProduct);

			bObjProduct.validateParentChildIds(status);

			// wrap the single product in a vector for the consistency check
			Vector vecProductBObj = new Vector();
			vecProductBObj.addElement(bObjProduct);

			validateProductConsistency(vecProductBObj, bObjProduct.getControl(),
					status, PRODUCTS_INCONSISTENT_CHILD_BOBJ);

			// This uses the same error gate as the batch. A single product can still fail here
			// through its own relationships, because the child comparison also checks pairs within
			// one product's list.
			if ((status.getDwlErrorGroup().size() > 0)
					&& (status.getStatus() != 0L)) {
				DWLDataInvalidException ex = new DWLDataInvalidException(
						ResourceBundleHelper
								.resolve(
										"com.dalmeto.base.admin.nl.AdminServicesProductStrings",
										EXCEPTION_VALIDATION_ERROR,
										new Object[] {"validateProductConsistency"}));
				ex.setStatus(status);
				throw ex;
			}

			// Writes the product type itself; handleProductOnly decides between adding and
			// updating the code table entry.
			handleProductOnly(bObjProduct);

			if (bAddChildBObj == true) {
				Vector vecProdRel = bObjProduct
						.getItemsDWLProductRelationshipBObj();
				for (int idx = 0; idx < vecProdRel.size(); idx++) {
					DWLProductRelationshipBObj bObjProductRel = (DWLProductRelationshipBObj) vecProdRel
							.elementAt(idx);
					// Each relationship is added on its own, with its own hooks, rule call and
					// insert.
					addProductRelationship(bObjProductRel);
				}
			}

			theTCRMPrePostObject.setCurrentObject(bObjProduct);
			postExecute(theTCRMPrePostObject);

			bObjProduct.addRecord();
			bObjProduct.setStatus(status);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex,
					new DWLInsertException(ex.getMessage()), status,
					9L,
					DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
					"INSERR",
					"10400",
					bObjProduct.getControl(), errHandler);
		}
		return (DWLProductBObj) theTCRMPrePostObject.getCurrentObject();
	}

	/**
	 * Adds one relationship row. The type value is resolved, and the hooks and the business-key
	 * rule run. insertProductRelationship then checks both product codes and inserts the row.
	 * cleanUp in the finally block closes the accessor whatever the outcome.
	 */
	@Override
	public DWLProductRelationshipBObj addProductRelationship(
			DWLProductRelationshipBObj bObjProductRelationship)
			throws DWLBaseException {
		DWLStatus status = bObjProductRelationship.getStatus();
		if (status == null) {
			status = new DWLStatus();
			bObjProductRelationship.setStatus(status);
		}
		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
		try {
			applyProdRelTpCdVal(bObjProductRelationship, status);

			theTCRMPrePostObject.setActionCategoryString("add");
			theTCRMPrePostObject.setCurrentObject(bObjProductRelationship);
			theTCRMPrePostObject
					.setCurrentTransactionName("addProductRelationship_COMPONENT");
			theTCRMPrePostObject.setDWLControl(bObjProductRelationship
					.getControl());
			theTCRMPrePostObject
					.setProcessLevel("Component");
			theTCRMPrePostObject.setValidationFlag(true);
			theTCRMPrePostObject.setStatus(status);
			preExecute(theTCRMPrePostObject);

			if (theTCRMPrePostObject.isSkipExecutionFlag()
					|| theTCRMPrePostObject.isRedundantObject()) {
				postExecute(theTCRMPrePostObject);
				bObjProductRelationship.addRecord();
				bObjProductRelationship.setStatus(status);
				return bObjProductRelationship;
			}

			callRuleForBusinessKeyValidation(bObjProductRelationship);

			// init runs before the insert so that idFactory exists when insertProductRelationship
			// generates a key; that method does not create the factory itself.
			init();
			insertProductRelationship(bObjProductRelationship,
					bObjProductRelationship.getControl());

			theTCRMPrePostObject.setCurrentObject(bObjProductRelationship);
			postExecute(theTCRMPrePostObject);

			bObjProductRelationship.addRecord();
			bObjProductRelationship.setStatus(status);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex,
					new DWLInsertException(ex.getMessage()), status,
					9L,
					DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
					"INSERR",
					"10401",
					bObjProductRelationship.getControl(), errHandler);
		} finally {
			cleanUp();
		}
		return (DWLProductRelationshipBObj) theTCRMPrePostObject
				.getCurrentObject();
	}

	/**
	 * Updates a batch of products, adding those that have no type code. It follows
	 * addMultipleProducts except for the error gate and the choice between add and update for each
	 * product.
	 */
	@Override
	public DWLMultipleProductBObj updateMultipleProducts(
			DWLMultipleProductBObj bObjMultipleProduct) throws DWLBaseException {
		DWLStatus status = bObjMultipleProduct.getStatus();
		if (status == null) {
			status = new DWLStatus();
			bObjMultipleProduct.setStatus(status);
		}
		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
		String transactionCategory = bObjMultipleProduct.getControl()
				.getTransactionCategory();
		try {
			Vector vecProducts = bObjMultipleProduct.getItemsDWLProductBObj();
			for (int idx0 = 0; idx0 < vecProducts.size(); idx0++) {
				DWLProductBObj bObjProduct = (DWLProductBObj) vecProducts
						.elementAt(idx0);
				bObjProduct.getControl().setTransactionCategory(
						transactionCategory);

				applyLangTpCdVal(bObjProduct, status);
				Vector vecProductRelationships = bObjProduct
						.getItemsDWLProductRelationshipBObj();
				for (int idx1 = 0; idx1 < vecProductRelationships.size(); idx1++) {
					DWLProductRelationshipBObj bObjProductRelationship = (DWLProductRelationshipBObj) vecProductRelationships
							.elementAt(idx1);

					applyProdRelTpCdVal(bObjProductRelationship, status);

					if (isEmpty(bObjProductRelationship
							.getFromProductTypeCode())) {
						bObjProductRelationship
								.setFromProductTypeCode(bObjProduct
										.getProductTypeCode());
					}
					if (isEmpty(bObjProductRelationship.getToProductTypeCode())) {
						bObjProductRelationship
								.setToProductTypeCode(bObjProduct
										.getProductTypeCode());
					}
				}
			}
			theTCRMPrePostObject
					.setActionCategoryString("update");
			theTCRMPrePostObject.setCurrentObject(bObjMultipleProduct);
			theTCRMPrePostObject
					.setCurrentTransactionName("updateMultipleProducts_COMPONENT");
			theTCRMPrePostObject.setDWLControl(bObjMultipleProduct
					.getControl());
			theTCRMPrePostObject
					.setProcessLevel("Component");
			theTCRMPrePostObject.setValidationFlag(true);
			theTCRMPrePostObject.setStatus(status);
			preExecute(theTCRMPrePostObject);

			if (theTCRMPrePostObject.isSkipExecutionFlag()
					|| theTCRMPrePostObject.isRedundantObject()) {
				postExecute(theTCRMPrePostObject);
				bObjMultipleProduct.updateRecord();
				bObjMultipleProduct.setStatus(status);
				return bObjMultipleProduct;
			}

			callRuleForBusinessKeyValidation(bObjMultipleProduct);

			for (int idx = 0; idx < vecProducts.size(); idx++) {
				DWLProductBObj bObjProduct = (DWLProductBObj) vecProducts
						.elementAt(idx);
				bObjProduct.validateParentChildIds(status);
			}

			validateProductConsistency(vecProducts, bObjMultipleProduct
					.getControl(), status, PRODUCTS_INCONSISTENT_CHILD_BOBJ);

			// Unlike the add path, this gate only tests for status value 9, whatever the size of
			// the error group, and the exception carries no message of its own.
			if (status != null && status.getStatus() == 9L) {
				DWLDataInvalidException ex = new DWLDataInvalidException();
				ex.setStatus(status);
				throw ex;
			}

			for (int idx = 0; idx < vecProducts.size(); idx++) {
				DWLProductBObj prod = (DWLProductBObj) vecProducts
						.elementAt(idx);
				// An empty type code marks a new product. It is added, and handleProductOnly gives
				// it a generated code because the request is a multiple-product one.
				if (isEmpty(prod.getProductTypeCode())) {
					addProduct(prod, false);
				} else {
					updateProduct(prod, false);
				}
			}

			// handle product relationships

			handleProductRelationshipsOnly(vecProducts, bObjMultipleProduct
					.getControl(), status);

			theTCRMPrePostObject.setCurrentObject(bObjMultipleProduct);
			postExecute(theTCRMPrePostObject);
			bObjMultipleProduct.updateRecord();
			bObjMultipleProduct.setStatus(status);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			// Failures other than component exceptions become update error 10402.
			DWLExceptionUtils.throwDWLBaseException(ex,
					new DWLUpdateException(ex.getMessage()), status,
					9L,
					DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
					"UPDERR",
					"10402",
					bObjMultipleProduct.getControl(), errHandler);
		}
		return (DWLMultipleProductBObj) theTCRMPrePostObject
				.getCurrentObject();
	}

	/**
	 * The public update also adds or updates each of the product's relationships.
	 */
	@Override
	public DWLProductBObj updateProduct(DWLProductBObj bObjProduct)
			throws DWLBaseException {
		return updateProduct(bObjProduct, true);
	}

	/**
	 * Updates one product type. When bAddUpdateChildBObj is true it also handles the
	 * relationships: those without a primary key are added and the rest are updated. The steps
	 * match addProduct except for the error gate and the record marking.
	 */
	private DWLProductBObj updateProduct(DWLProductBObj bObjProduct,
			boolean bAddUpdateChildBObj) throws DWLBaseException {
		DWLStatus status = bObjProduct.getStatus();
		if (status == null) {
			status = new DWLStatus();
			bObjProduct.setStatus(status);
		}
		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
		try {
			applyLangTpCdVal(bObjProduct, status);
			Vector vecProductRelationships = bObjProduct
					.getItemsDWLProductRelationshipBObj();
			for (int idx1 = 0; idx1 < vecProductRelationships.size(); idx1++) {
				DWLProductRelationshipBObj bObjProductRelationship = (DWLProductRelationshipBObj) vecProductRelationships
						.elementAt(idx1);

				applyProdRelTpCdVal(bObjProductRelationship, status);

				if (isEmpty(bObjProductRelationship.getFromProductTypeCode())) {
					bObjProductRelationship.setFromProductTypeCode(bObjProduct
							.getProductTypeCode());
				}
				if (isEmpty(bObjProductRelationship.getToProductTypeCode())) {
					bObjProductRelationship.setToProductTypeCode(bObjProduct
							.getProductTypeCode());
				}
			}
			theTCRMPrePostObject
					.setActionCategoryString("update");
			theTCRMPrePostObject.setCurrentObject(bObjProduct);
			theTCRMPrePostObject
					.setCurrentTransactionName("updateProduct_COMPONENT");
			theTCRMPrePostObject.setDWLControl(bObjProduct.getControl());
			theTCRMPrePostObject
					.setProcessLevel("Component");
			theTCRMPrePostObject.setValidationFlag(true);
			theTCRMPrePostObject.setStatus(status);
			preExecute(theTCRMPrePostObject);

			if (theTCRMPrePostObject.isSkipExecutionFlag()
					|| theTCRMPrePostObject.isRedundantObject()) {
				postExecute(theTCRMPrePostObject);
				bObjProduct.updateRecord();
				bObjProduct.setStatus(status);
				return bObjProduct;
			}

			callRuleForBusinessKeyValidation(bObjProduct);

			bObjProduct.validateParentChildIds(status);
			Vector vecProductBObj = new Vector();
			vecProductBObj.addElement(bObjProduct);

			validateProductConsistency(vecProductBObj, bObjProduct.getControl(),
					status, PRODUCTS_INCONSISTENT_CHILD_BOBJ);

			if (status != null && status.getStatus() == 9L) {
				DWLDataInvalidException ex = new DWLDataInvalidException();
				ex.setStatus(status);
				throw ex;
			}

			handleProductOnly(bObjProduct);

			if (bAddUpdateChildBObj == true) {
				Vector vecProdRel = bObjProduct
						.getItemsDWLProductRelationshipBObj();
				for (int idx = 0; idx < vecProdRel.size(); idx++) {
					DWLProductRelationshipBObj bObjProductRel = (DWLProductRelationshipBObj) vecProdRel
							.elementAt(idx);
					if (isEmpty(bObjProductRel.getProductRelationshipIdPK())) {
						addProductRelationship(bObjProductRel);
					} else {
						updateProductRelationship(bObjProductRel);
					}
				}
			}

			theTCRMPrePostObject.setCurrentObject(bObjProduct);
			postExecute(theTCRMPrePostObject);
			bObjProduct.updateRecord();
			bObjProduct.setStatus(status);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex,
					new DWLUpdateException(ex.getMessage()), status,
					9L,
					DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
					"UPDERR",
					"10402",
					bObjProduct.getControl(), errHandler);
		}
		return (DWLProductBObj) theTCRMPrePostObject.getCurrentObject();
	}

	/**
	 * Updates one relationship row through updtProductRelationship. That method checks the product
	 * codes, confirms the row exists, and updates it only when its last-update date is unchanged.
	 */
	@Override
	public DWLProductRelationshipBObj updateProductRelationship(
			DWLProductRelationshipBObj bObjProductRelationship)
			throws DWLBaseException {
		DWLStatus status = bObjProductRelationship.getStatus();
		if (status == null) {
			status = new DWLStatus();
			bObjProductRelationship.setStatus(status);
		}
		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
		try {
			applyProdRelTpCdVal(bObjProductRelationship, status);

			theTCRMPrePostObject
					.setActionCategoryString("update");
			theTCRMPrePostObject.setCurrentObject(bObjProductRelationship);
			theTCRMPrePostObject
					.setCurrentTransactionName("updateProductRelationship_COMPONENT");
			theTCRMPrePostObject.setDWLControl(bObjProductRelationship
					.getControl());
			theTCRMPrePostObject
					.setProcessLevel("Component");
			theTCRMPrePostObject.setValidationFlag(true);
			theTCRMPrePostObject.setStatus(status);
			preExecute(theTCRMPrePostObject);
			if (theTCRMPrePostObject.isSkipExecutionFlag()
					|| theTCRMPrePostObject.isRedundantObject()) {
				postExecute(theTCRMPrePostObject);
				bObjProductRelationship.updateRecord();
				bObjProductRelationship.setStatus(status);
				return bObjProductRelationship;
			}

			callRuleForBusinessKeyValidation(bObjProductRelationship);

			// As in the add path, the accessor is created here and closed by cleanUp in the
			// finally block.
			init();

			updtProductRelationship(bObjProductRelationship,
					bObjProductRelationship.getControl());

			theTCRMPrePostObject.setCurrentObject(bObjProductRelationship);
			postExecute(theTCRMPrePostObject);

			bObjProductRelationship.updateRecord();
			bObjProductRelationship.setStatus(status);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex,
					new DWLUpdateException(ex.getMessage()), status,
					9L,
					DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
					"UPDERR",
					"10403",
					bObjProductRelationship.getControl(), errHandler);
		} finally {
			cleanUp();
		}
		return (DWLProductRelationshipBObj) theTCRMPrePostObject
				.getCurrentObject();
	}

	/**
	 * Returns every relationship whose from or to product code is in the given list. It reads the
	 * history table when the control carries an inquire_as_of_date, and otherwise the current
	 * table filtered by ACTIVE, INACTIVE or ALL. Each row becomes a relationship object with its
	 * type entry attached.
	 */
	public Vector getAllProductRelationships(Vector vecProductTpCd,
			String sFilter, DWLControl theDWLControl) throws DWLBaseException {

		DWLStatus status = new DWLStatus();
		Vector vecRet = new Vector();

		// Reset so that init() creates a fresh accessor for this read.
		dbAccessor = null;

		try {
			boolean bWrongInquiryLevel = false;
			ResultSet rs = null;
			// Any filter other than the three accepted values, or an empty code list, fails with
			// read error 10202.
			if (isEmpty(sFilter)
					|| (!sFilter.equals("ACTIVE")
							&& !sFilter
									.equals("INACTIVE") && !sFilter
							.equals("ALL"))) {
				bWrongInquiryLevel = true;
			}

			if ((vecProductTpCd.size() == 0) || (bWrongInquiryLevel)) {
				DWLExceptionUtils
						.throwDWLBaseException(
								new DWLReadException(),
								status,
								9L,
								DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
								"READERR",
								"10202",
								theDWLControl, errHandler);
			}

			DWLAdminSQLInput[] input = null;
			Timestamp tsAsOfDate = null;
			String asOfDate = (String) theDWLControl
					.get("inquire_as_of_date");
			// product type codes are bound as parameters; the list appears twice in the condition
			StringBuffer strProdTpCd = new StringBuffer();
			Vector vecProdTpCdValues = new Vector();
			// Codes are collected from last to first, with one placeholder per code and commas
			// between all but the last. Each code is trimmed and parsed as a long, so a
			// non-numeric code ends in the generic read error 10404.
			for (int idx0 = vecProductTpCd.size() - 1; idx0 >= 0; idx0--) {
				String strCode = (String) vecProductTpCd.elementAt(idx0);
				vecProdTpCdValues.addElement(strCode == null ? null : Long.valueOf(strCode.trim()));
				strProdTpCd.append("?");
				strProdTpCd.append(idx0 > 0 ? "," : "");
			}
			// The same placeholder list is used in both IN clauses, so each code is bound twice.
			// Example: codes "5" and "7" give values [7, 5], the condition "(From_Prod_Tp_Cd in
			// (?,?) or To_Prod_Tp_Cd in (?,?))", and four code parameters.
			int iNumCodeInputs = vecProdTpCdValues.size() * 2;
			String conditionStr = "(From_Prod_Tp_Cd in ("
					+ strProdTpCd.toString() + ") or To_Prod_Tp_Cd in ("
					+ strProdTpCd.toString() + "))";
			StringBuffer strBufSql = new StringBuffer();
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(
						asOfDate,
						"120",
						"600", status,
						theDWLControl);
				strBufSql
						.append("SELECT A.H_Prod_Tp_Rel_Id AS HIST_ID_PK,"
								+ " A.H_ACTION_CODE AS H_ACTION_CODE,"
								+ " A.H_CREATED_BY AS H_CREATED_BY,"
								+ " A.H_CREATE_DT AS H_CREATE_DT,"
								+ " A.H_END_DT AS H_END_DT,"
								+ "Prod_Tp_Rel_Id,From_Prod_Tp_Cd,To_Prod_Tp_Cd,ProdRel_Tp_Cd,Rel_Desc,Start_Dt,End_Dt,Last_Update_User,Last_Update_Dt,Last_Update_Txn_Id FROM H_ProdTpRel A WHERE");
				strBufSql.append(conditionStr);
				strBufSql
						.append(" AND (? BETWEEN A.LAST_UPDATE_DT AND A.H_END_DT OR"
								+ " (? >= A.LAST_UPDATE_DT AND A.H_END_DT IS NULL))");
				// Code parameters take slots 1 to 2n. The as-of timestamp fills the two slots
				// after them, matching the two placeholders of the history window.
				input = new DWLAdminSQLInput[iNumCodeInputs + 2];
				input[iNumCodeInputs] = new DWLAdminSQLInput(iNumCodeInputs + 1, tsAsOfDate, Types.TIMESTAMP);
				input[iNumCodeInputs + 1] = new DWLAdminSQLInput(iNumCodeInputs + 2, tsAsOfDate, Types.TIMESTAMP);
			} else {
				strBufSql
						.append("SELECT Prod_Tp_Rel_Id,From_Prod_Tp_Cd,To_Prod_Tp_Cd,ProdRel_Tp_Cd,Rel_Desc,Start_Dt,End_Dt,Last_Update_User,Last_Update_Dt,Last_Update_Txn_Id FROM ProdTpRel WHERE ");
				strBufSql.append(conditionStr);
				// ACTIVE and INACTIVE each add two timestamp slots; ALL adds no date condition and
				// no slots.
				int iNumInputs = 2;

				// INACTIVE means a start date after now, or an end date before now.
				// Both slots get the same current timestamp.
				if (sFilter.equals("INACTIVE")) {
					strBufSql.append(" AND (Start_Dt>? OR End_Dt<?)");
				} else if (sFilter.equals("ACTIVE")) {
					// ACTIVE means started at or before now, and either open-ended or ending at or
					// after now.
					strBufSql
							.append(" AND Start_Dt<=? AND (End_Dt IS NULL OR End_Dt>=?)");
				} else {
					iNumInputs = 0;
				}
				input = new DWLAdminSQLInput[iNumCodeInputs + iNumInputs];
				if (iNumInputs == 2) {
					Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
							.getCurrentSystemTime());
					input[iNumCodeInputs] = new DWLAdminSQLInput(iNumCodeInputs + 1, now, Types.TIMESTAMP);
					input[iNumCodeInputs + 1] = new DWLAdminSQLInput(iNumCodeInputs + 2, now, Types.TIMESTAMP);
				}
			}
			// Slot i takes code i modulo n. With values [7, 5], slots 1 to 4 receive 7, 5, 7, 5,
			// which fills the first IN list and then the second in the same order.
			for (int idx0 = 0; idx0 < iNumCodeInputs; idx0++) {
				input[idx0] = new DWLAdminSQLInput(idx0 + 1,
						vecProdTpCdValues.elementAt(idx0 % vecProdTpCdValues.size()), Types.BIGINT);
			}
			String strSql = strBufSql.toString();

			// requester language for resolving the relationship type codes
			String strLang = theDWLControl.getRequesterLanguage();
			Long lLang = DWLFunctionUtils.getLongFromString(strLang);
			init();
			rs = dbAccessor.executeQuery(strSql, input);
			vecRet.addAll(convertProdRelRecordSet2BObj(rs, lLang, theDWLControl));
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(
					ex,
					new DWLReadException(ex.getMessage()),
					status,
					9L,
					DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
					"READERR",
					"10404",
					theDWLControl, new String[0], "", errHandler);
		} finally {
			// The connection is closed on every path; by then the result set has already been read
			// into objects.
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}
		return vecRet;
	}

	/**
	 * Reads current relationship rows by primary key in one IN query. An empty key list returns an
	 * empty vector without touching the database.
	 */
	private Vector getProductRelationships(Vector vecProductRelationshipIdPKs,
			DWLControl theDWLControl) throws DWLBaseException {

		DWLStatus status = new DWLStatus();
		Vector vecRet = new Vector();

		ResultSet rs = null;
		dbAccessor = null;

		if (vecProductRelationshipIdPKs.size() > 0) {
			try {
				StringBuffer strSql = new StringBuffer(
						"SELECT Prod_Tp_Rel_Id,From_Prod_Tp_Cd,To_Prod_Tp_Cd,ProdRel_Tp_Cd,Rel_Desc,Start_Dt,End_Dt,Last_Update_User,Last_Update_Dt,Last_Update_Txn_Id FROM ProdTpRel WHERE ");
				strSql.append("Prod_Tp_Rel_Id in (");
				// the ids are bound as parameters
				DWLAdminSQLInput[] input = new DWLAdminSQLInput[vecProductRelationshipIdPKs.size()];
				int iParam = 0;
				// Keys are walked from last to first while parameters are numbered from 1 upward,
				// and the closing parenthesis follows the key at index 0. Example: keys "3" and
				// "9" give "in (?,?)", with parameter 1 bound to 9 and parameter 2 bound to 3.
				// Each key is trimmed and parsed as a long.
				for (int idx0 = vecProductRelationshipIdPKs.size() - 1; idx0 >= 0; idx0--) {
					Object objIdPK = vecProductRelationshipIdPKs.elementAt(idx0);
					input[iParam] = new DWLAdminSQLInput(iParam + 1,
							objIdPK == null ? null : Long.valueOf(objIdPK.toString().trim()), Types.BIGINT);
					iParam++;
					strSql.append("?");
					strSql.append(idx0 == 0 ? ")" : ",");
				}
				// requester language for resolving the relationship type codes
				String strLang = theDWLControl.getRequesterLanguage();
				Long lLang = DWLFunctionUtils.getLongFromString(strLang);

				init();
				rs = dbAccessor.executeQuery(strSql.toString(), input);
				vecRet.addAll(convertProdRelRecordSet2BObj(rs, lLang,
						theDWLControl));
			} catch (DWLBaseException baseEx) {
				DWLExceptionUtils.log(baseEx);
				throw baseEx;
			} catch (Exception ex) {
				DWLExceptionUtils.throwDWLBaseException(
						ex,
						new DWLReadException(ex.getMessage()),
						status,
						9L,
						DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
						"READERR",
						"10404",
						theDWLControl, errHandler);
			} finally {
				if (dbAccessor != null) {
					dbAccessor.closeConnection();
				}
			}
		}
		return vecRet;
	}

	/**
	 * Gathers the relationships of every product in the batch so that their before images are read
	 * in a single query. It also reads the product before images from the product type table.
	 */
	@Override
	public void getMultipleProductBeforeImage(DWLMultipleProductBObj bObj)
			throws DWLBaseException {
		Vector vecAllProductRelationships = new Vector();
		Vector vecTmp = bObj.getItemsDWLProductBObj();
		for (int idx0 = 0; idx0 < vecTmp.size(); idx0++) {
			vecAllProductRelationships
					.addAll(((DWLProductBObj) vecTmp.elementAt(idx0))
							.getItemsDWLProductRelationshipBObj());
		}
		getProductBeforeImage(vecTmp, bObj.getControl());
		getProductRelationshipBeforeImage(vecAllProductRelationships, bObj
				.getControl());
	}

	/**
	 * Single-product form of the batch method: the product and then its relationships.
	 */
	@Override
	public void getProductBeforeImage(DWLProductBObj bObj)
			throws DWLBaseException {
		Vector vecAllProducts = new Vector();
		vecAllProducts.addElement(bObj);
		getProductBeforeImage(vecAllProducts, bObj.getControl());

		Vector vecAllProductRelationships = new Vector();
		vecAllProductRelationships.addAll(bObj
				.getItemsDWLProductRelationshipBObj());
		getProductRelationshipBeforeImage(vecAllProductRelationships, bObj
				.getControl());
	}

	@Override
	public void getProductRelationshipBeforeImage(
			DWLProductRelationshipBObj bObj) throws DWLBaseException {
		Vector vecAllProductRelationships = new Vector();
		vecAllProductRelationships.addElement(bObj);
		getProductRelationshipBeforeImage(vecAllProductRelationships, bObj
				.getControl());
	}

	/**
	 * Sets a before image on each product that has none and has a type code. The image comes from
	 * the ACTIVE entries of the code table named by the first product's code type metadata. The
	 * inner loop does not stop at a match, so when several entries share the code, the last one
	 * becomes the before image.
	 */
	private void getProductBeforeImage(Vector vecAllProducts,
			DWLControl theDWLControl) throws DWLBaseException {
		Vector vecAllEObjCdProdTp = null;
		if (vecAllProducts.size() > 0) {
			// Every product in the list is looked up in the first product's code table.
			String strCodeTable = ((DWLProductBObj) vecAllProducts
					.elementAt(0)).getProdTypeBObj().getCodeTypeEObj()
					.getCodeTypeMetadataBaseBObj().getCodeTypeName();
			String strLang = theDWLControl.getRequesterLanguage();
			vecAllEObjCdProdTp = (Vector) codeTypeAdminCompHelper
					.getAllCodeTypes(strCodeTable, strLang,
							"ACTIVE", theDWLControl);
		}
		ProdTypeBObj eObj = null;
		for (int idx0 = 0; idx0 < vecAllProducts.size(); idx0++) {
			DWLProductBObj bObjProduct = (DWLProductBObj) vecAllProducts
					.elementAt(idx0);
			if (bObjProduct.BeforeImage() == null
					&& !isEmpty(bObjProduct.getProductTypeCode())) {
				for (int idx1 = 0; idx1 < vecAllEObjCdProdTp.size(); idx1++) {
					eObj = (ProdTypeBObj) vecAllEObjCdProdTp.elementAt(idx1);

					if (eObj.gettp_cd().equals(
							bObjProduct.getProdTypeBObj().gettp_cd())) {
						DWLProductBObj bObjOld = new DWLProductBObj();
						bObjOld.setProdTypeBObj(eObj);
						bObjProduct.setBeforeImage(bObjOld);
					}
				}
			}
		}
	}

	/**
	 * Collects the keys of relationships without a before image, reads those rows in one query,
	 * and gives each row to the relationship with the same key.
	 */
	private void getProductRelationshipBeforeImage(
			Vector vecAllProductRelationships, DWLControl theDWLControl)
			throws DWLBaseException {
		Vector vecAllIdPks = new Vector();
		for (int idx0 = 0; idx0 < vecAllProductRelationships.size(); idx0++) {
			DWLProductRelationshipBObj bObjProductRel = (DWLProductRelationshipBObj) vecAllProductRelationships
					.elementAt(idx0);
			if (bObjProductRel.BeforeImage() == null
					&& !isEmpty(bObjProductRel.getProductRelationshipIdPK())) {
				vecAllIdPks.addElement(bObjProductRel
						.getProductRelationshipIdPK());
			}
		}
		Vector vecOldProductRelationships = getProductRelationships(vecAllIdPks,
				theDWLControl);
		for (int idx0 = 0; idx0 < vecAllProductRelationships.size(); idx0++) {
			DWLProductRelationshipBObj bObjNew = (DWLProductRelationshipBObj) vecAllProductRelationships
					.elementAt(idx0);
			for (int idx1 = 0; idx1 < vecOldProductRelationships.size(); idx1++) {
				DWLProductRelationshipBObj bObjOld = (DWLProductRelationshipBObj) vecOldProductRelationships
						.elementAt(idx1);
				// Keys are compared with equals, without trimming or case folding.
				if (bObjOld.getProductRelationshipIdPK().equals(
						bObjNew.getProductRelationshipIdPK())) {
					bObjNew.setBeforeImage(bObjOld);
					break;
				}
			}
		}
	}

	/**
	 * Creates the ID factory and the database accessor only when they are missing, so a caller
	 * that resets dbAccessor to null gets a new accessor on the next call.
	 */
	private void init() throws Exception {
		if (idFactory == null) {
			idFactory = (IDWLIDFactory) DWLClassFactory.getIDFactory();
		}
		if (dbAccessor == null) {
			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
		}
	}

	/**
	 * Null and whitespace-only strings both count as empty.
	 */
	private boolean isEmpty(String value) {
		if ((value == null) || value.trim().equals("")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True when any entry of the named code table, read with the ALL filter in the given language,
	 * has exactly this code. A null code never matches, since String.equals returns false for
	 * null.
	 */
	private boolean isValidTypeCode(String strCodeTable, String strTpCd,
			String strLang, DWLControl dwlControl)
			throws DWLInvalidCodeTableException, DWLBaseException {
		boolean bRet = false;
		Vector vecAllEObjCdTp = (Vector) codeTypeCompHelper.getAllCodeTypes(
				strCodeTable, strLang, "ALL",
				dwlControl);
		for (int idx0 = 0; idx0 < vecAllEObjCdTp.size(); idx0++) {
			CodeTypeBObj eObj = (CodeTypeAdminBObj) vecAllEObjCdTp
					.elementAt(idx0);
			if (eObj.gettp_cd().equals(strTpCd)) {
				bRet = true;
				break;
			}
		}
		return bRet;
	}

	/**
	 * True only when the control's transaction category is exactly "add". An update batch that
	 * adds new products still counts as an update here.
	 */
	private boolean isAddTxn(DWLControl theDWLControl) {
		return theDWLControl.getTransactionCategory().equals(
				"add");
	}

	/**
	 * Example: category "update" with request name "updateMultipleProducts" gives true, while
	 * "updateProduct" gives false.
	 */
	private boolean isMultipleProduct(DWLControl theDWLControl) {
		return theDWLControl.getRequestName().startsWith(
				theDWLControl.getTransactionCategory() + "Multiple");
	}

	/**
	 * Two nulls are equal to each other and to nothing else. Other values are compared after
	 * trimming both sides, so " A" and "A " are identical.
	 */
	private boolean areIdenticalStrings(String first, String second) {
		if (first == null) {
			if (second == null) {
				return true;
			} else {
				return false;
			}
		} else if (second == null) {
			return false;
		}
		return second.trim().equals(first.trim());
	}

	/**
	 * Setting the field to null makes the next init() create a new accessor instead of reusing the
	 * closed one.
	 */
	private void cleanUp() {
		if (dbAccessor != null) {
			dbAccessor.closeConnection();
			dbAccessor = null;
		}
	}

	/**
	 * Builds one relationship object per result row. It attaches the ACTIVE relationship type
	 * entry, in the given language, whose code equals the row's type code. A row whose type has no
	 * ACTIVE entry gets no type object.
	 */
	private Vector convertProdRelRecordSet2BObj(ResultSet rs, Long lLang,
			DWLControl theDWLControl) throws Exception {
		Vector vecRet = new Vector();
		ProductRelationshipTypeBObj eObjProdRelTp = null;
		Vector vecAllEObjCdProdRelTp = (Vector) codeTypeCompHelper
				.getAllCodeTypes(CD_PROD_REL_TP_TABLE_NAME, String
						.valueOf(lLang), "ACTIVE",
						theDWLControl);
		DWLEObjProdTpRel eObj = null;
		while (rs.next()) {
			DWLProductRelationshipBObj bObjProductRelationship = new DWLProductRelationshipBObj();
			eObj = bObjProductRelationship.getEObjProdTpRel();
			// getLong returns 0 for SQL NULL, so a missing numeric column becomes 0 rather than
			// null.
			eObj.setProdTpRelId(new Long(rs.getLong("Prod_Tp_Rel_Id")));
			eObj.setFromProdTpCd(new Long(rs.getLong("From_Prod_Tp_Cd")));
			eObj.setToProdTpCd(new Long(rs.getLong("To_Prod_Tp_Cd")));
			eObj.setProdRelTpCd(new Long(rs.getLong("ProdRel_Tp_Cd")));
			eObj.setRelDesc(rs.getString("Rel_Desc"));
			eObj.setStartDt(rs.getTimestamp("Start_Dt"));
			eObj.setEndDt(rs.getTimestamp("End_Dt"));
			eObj.setLastUpdateUser(rs.getString("Last_Update_User"));
			eObj.setLastUpdateDt(rs.getTimestamp("Last_Update_Dt"));
			eObj.setLastUpdateTxId(new Long(rs.getLong("Last_Update_Txn_Id")));

			// The history query aliases its first column as HIST_ID_PK. That is how rows from it
			// are recognised and their history columns read.
			if (rs.getMetaData().getColumnName(1).equalsIgnoreCase(
					"HIST_ID_PK")) {
				eObj.setHistoryIdPK(new Long(rs.getLong("HIST_ID_PK")));
				eObj.setHistActionCode(rs.getString("h_action_code"));
				eObj.setHistCreatedBy(rs.getString("h_created_by"));
				eObj.setHistCreateDt(rs.getTimestamp("h_create_dt"));
				eObj.setHistEndDt(rs.getTimestamp("h_end_dt"));
			}

			for (int idx1 = 0; idx1 < vecAllEObjCdProdRelTp.size(); idx1++) {
				eObjProdRelTp = (ProductRelationshipTypeBObj) vecAllEObjCdProdRelTp
						.elementAt(idx1);

				if (eObjProdRelTp.gettp_cd().equals(
						String.valueOf(eObj.getProdRelTpCd()))) {
					bObjProductRelationship.setProductRelationshipTypeBObj(eObjProdRelTp);
					break;
				}
			}
			vecRet.addElement(bObjProductRelationship);
		}
		return vecRet;
	}

	/**
	 * Reconciles a product's language code with its language name against the language table. A
	 * code fills in a missing name, or raises DIERR 10421 when the given name differs. A name
	 * alone, with no language type, sets the code from the entry with that name. No match raises
	 * DIERR 10422. Errors are only added to the status.
	 */
	private void applyLangTpCdVal(DWLProductBObj bObProduct, DWLStatus status)
			throws DWLBaseException {
		// There is nothing to reconcile when neither a code nor a name was given.
		if (isEmpty(bObProduct.getLanguageType())
				&& isEmpty(bObProduct.getLanguageValue())) {
			return;
		}
		// The lookup passes a null language argument with the ALL filter.
		Vector vecAllEObjCdLangTp = (Vector) codeTypeCompHelper
				.getAllCodeTypes("CdLangTp", null,
						"ALL", bObProduct.getControl());
		boolean bFound = false;
		for (int idx = 0; idx < vecAllEObjCdLangTp.size(); idx++) {
			LanguageTypeBObj eObj = (LanguageTypeBObj) vecAllEObjCdLangTp
					.elementAt(idx);
			// The code test comes first, so when both a code and a name are supplied, the name is
			// only compared and never used to find the entry.
			if (eObj.gettp_cd().equals(bObProduct.getProdTypeBObj().getlang_tp_cd())) {
				if (isEmpty(bObProduct.getLanguageValue())) {
					bObProduct.setLanguageValue(eObj.getname());
				} else if (!bObProduct.getLanguageValue()
						.equals(eObj.getname())) {
					DWLExceptionUtils
							.addErrorToStatus(
									status,
									9L,
									DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
									"DIERR",
									"10421",
									bObProduct.getControl(),
									ResourceBundleHelper
											.resolve(
													"com.dalmeto.base.admin.nl.AdminServicesProductStrings",
													EXCEPTION_INCONSISTENT_LANGTP),
									errHandler);
				}
				bFound = true;
				break;
			} else if (isEmpty(bObProduct.getLanguageType())
					&& eObj.getname() != null
					&& eObj.getname()
							.equals(bObProduct.getLanguageValue())) {
				// can enter code table value directly
				bObProduct.getProdTypeBObj().setlang_tp_cd(eObj.gettp_cd());
				bFound = true;
				break;
			}
		}
		if (!bFound) {
			DWLExceptionUtils.addErrorToStatus(status,
					9L,
					DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
					"DIERR",
					"10422", bObProduct.getControl(), ResourceBundleHelper
							.resolve("com.dalmeto.base.admin.nl.AdminServicesProductStrings",
									EXCEPTION_NO_LANGTP), errHandler);
		}
	}

	/**
	 * Reconciles a relationship's type code with its from-to and to-from names from the
	 * relationship type table. With a code, the matching entry fills in missing names, or raises
	 * DIERR 10417 when a given name differs. Without a type, an entry is matched by its names and
	 * supplies the code and both names. No match raises FVERR 10420. Errors only go into the
	 * status.
	 */
	private void applyProdRelTpCdVal(
			DWLProductRelationshipBObj bObjProductRelationship, DWLStatus status)
			throws DWLBaseException {
		Vector vecAllEObjCdProdRelTp = (Vector) codeTypeCompHelper
				.getAllCodeTypes(CD_PROD_REL_TP_TABLE_NAME, null,
						"ALL",
						bObjProductRelationship.getControl());
		boolean bFound = false;
		int idx = 0;
		while (idx < vecAllEObjCdProdRelTp.size()) {
			ProductRelationshipTypeBObj eObj = (ProductRelationshipTypeBObj) vecAllEObjCdProdRelTp
					.elementAt(idx);

			// The code test needs a non-null type code on the entity, which is compared as a
			// string with each entry's code.
			if (bObjProductRelationship.getEObjProdTpRel().getProdRelTpCd() != null
					&& eObj
							.gettp_cd()
							.equals(
									bObjProductRelationship.getEObjProdTpRel()
											.getProdRelTpCd().toString())) {
				bFound = true;
				if (isEmpty(bObjProductRelationship
						.getProductRelationshipFromValue())) {
					bObjProductRelationship
							.setProductRelationshipFromValue(eObj
									.getfrom_to_name());
				} else if (!bObjProductRelationship
						.getProductRelationshipFromValue().equals(
								eObj.getfrom_to_name())) {
					DWLExceptionUtils.addErrorToStatus(
							status,
							9L,
							DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
							"DIERR",
							"10417", bObjProductRelationship
									.getControl(), ResourceBundleHelper
									.resolve("com.dalmeto.base.admin.nl.AdminServicesProductStrings",
											EXCEPTION_INCONSISTENT_PRODRELTP),
							errHandler);
				}
				if (isEmpty(bObjProductRelationship
						.getProductRelationshipToValue())) {
					bObjProductRelationship
							.setProductRelationshipToValue(eObj
									.getto_from_name());
				} else if (!bObjProductRelationship
						.getProductRelationshipToValue().equals(
								eObj.getto_from_name())) {
					DWLExceptionUtils.addErrorToStatus(
							status,
							9L,
							DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
							"DIERR",
							"10417", bObjProductRelationship
									.getControl(), ResourceBundleHelper
									.resolve("com.dalmeto.base.admin.nl.AdminServicesProductStrings",
											EXCEPTION_NO_PRODRELTP), errHandler);
				}
				break;
			} else if (isEmpty(bObjProductRelationship
					.getProductRelationshipType())) {
				// without a type code, match the code table entry by its from/to names
				if ((eObj.getfrom_to_name() != null
						&& eObj.getfrom_to_name().equals(
								bObjProductRelationship
										.getProductRelationshipFromValue()) && (isEmpty(bObjProductRelationship
						.getProductRelationshipToValue()) || eObj
						.getto_from_name().equals(
								bObjProductRelationship
										.getProductRelationshipToValue())))
						|| (eObj.getto_from_name() != null
								&& eObj
										.getto_from_name()
										.equals(
												bObjProductRelationship
														.getProductRelationshipToValue()) && (isEmpty(bObjProductRelationship
								.getProductRelationshipFromValue()) || eObj
								.getfrom_to_name()
								.equals(
										bObjProductRelationship
												.getProductRelationshipFromValue())))) {
					// Matching by names works from either side. Example: an entry with from-to
					// name "parent of" and to-from name "child of" is chosen when the from value
					// is "parent of" and the to value is empty or "child of". It is also chosen
					// when the to value is "child of" and the from value is empty or "parent of".
					bObjProductRelationship.getEObjProdTpRel().setProdRelTpCd(
							Long.valueOf(eObj.gettp_cd()));
					bObjProductRelationship.setProductRelationshipFromValue(eObj
							.getfrom_to_name());
					bObjProductRelationship.setProductRelationshipToValue(eObj
							.getto_from_name());
					bFound = true;
					break;
				}
			}
			idx++;
		}
		if (!bFound) {
			DWLExceptionUtils.addErrorToStatus(status,
					9L,
					DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
					"FVERR",
					"10420", bObjProductRelationship
							.getControl(), new String[]{"No ProdRelTpCd/Value in the code table"},
					errHandler);
		}
	}

	/**
	 * Scores two products. The same object is consistent, and different type codes are different.
	 * Equal codes with any differing name, description, language type or expiry date give
	 * INCONSISTENT_NON_KEY_FIELDS. When all of these are equal, the first product's relationships
	 * decide. Two of its own relationships that are not fully different, or one that conflicts
	 * with any relationship of the second product, give INCONSISTENT_CHILD_BOBJ. Otherwise the
	 * products are consistent.
	 */
	private int calcSimilarityScore(DWLProductBObj bObjFirst,
			DWLProductBObj bObjSecond, boolean isAddTxn, boolean isMultipleProduct) {
		int iRet = PRODUCTS_DIFFERENT;
		if (bObjFirst == bObjSecond) {
			iRet = PRODUCTS_CONSISTENT;
			return iRet;
		}
		// Two products that both lack a code count as having the same code. So new products with
		// equal fields score as consistent, and the caller drops the later one.
		if (areIdenticalStrings(bObjFirst.getProductTypeCode(),
				bObjSecond.getProductTypeCode())) {
			if (areIdenticalStrings(bObjFirst.getProductName(), bObjSecond
					.getProductName())
					&& areIdenticalStrings(bObjFirst.getProductDescription(),
							bObjSecond.getProductDescription())
					&& areIdenticalStrings(bObjFirst.getLanguageType(),
							bObjSecond.getLanguageType())
					&& areIdenticalStrings(bObjFirst.getExpiryDate(),
							bObjSecond.getExpiryDate())) {
				Vector vecFirst = bObjFirst.getItemsDWLProductRelationshipBObj();
				Vector vecSecond = bObjSecond
						.getItemsDWLProductRelationshipBObj();
				for (int idx1 = 0; idx1 < vecFirst.size(); idx1++) {
					boolean bInconsistent = false;
					// Pairs within the first product's own list. Any score other than DIFFERENT
					// flags the product, including an identical copy. A relationship without a
					// primary key always scores DIFFERENT, so only keyed relationships are caught
					// here.
					for (int idx2 = idx1 + 1; idx2 < vecFirst.size(); idx2++) {
						int iScore = calcSimilarityScore(
								(DWLProductRelationshipBObj) vecFirst
										.elementAt(idx1),
								(DWLProductRelationshipBObj) vecFirst
										.elementAt(idx2), isAddTxn, isMultipleProduct);
						if (iScore != PRODUCT_RELATIONSHIPS_DIFFERENT) {
							bInconsistent = true;
							break;
						}
					}
					if (bInconsistent) {
						iRet = PRODUCTS_INCONSISTENT_CHILD_BOBJ;
						return iRet;
					}
					bInconsistent = false;
					for (int idx2 = 0; idx2 < vecSecond.size(); idx2++) {
						int iScore = calcSimilarityScore(
								(DWLProductRelationshipBObj) vecFirst
										.elementAt(idx1),
								(DWLProductRelationshipBObj) vecSecond
										.elementAt(idx2), isAddTxn, isMultipleProduct);
						// Scores 1 to 3 are conflicts; a consistent or fully different
						// relationship in the second product is accepted.
						if (iScore >= PRODUCT_RELATIONSHIPS_INCONSISTENT_NON_KEY_FIELDS
								&& iScore <= PRODUCT_RELATIONSHIPS_INCONSISTENT_PHYSICAL_KEY_FIELDS) {
							bInconsistent = true;
							break;
						}
					}
					if (bInconsistent) {
						iRet = PRODUCTS_INCONSISTENT_CHILD_BOBJ;
						return iRet;
					}
				}
				iRet = PRODUCTS_CONSISTENT;
			} else {
				iRet = PRODUCTS_INCONSISTENT_NON_KEY_FIELDS;
			}
		}
		return iRet;
	}

	/**
	 * Scores two relationships. A first relationship without a primary key always counts as
	 * different. With equal keys, the logical key of from code, to code and type is compared. If
	 * it matches, end date, description and start date decide between CONSISTENT and
	 * NON_KEY_FIELDS; if it differs, the result is LOGICAL_KEY_FIELDS. Different keys with an
	 * equal logical key give PHYSICAL_KEY_FIELDS, and anything else is DIFFERENT.
	 */
	private int calcSimilarityScore(
			DWLProductRelationshipBObj bObjFirst,
			DWLProductRelationshipBObj bObjSecond, boolean isAddTxn, boolean isMultipleProduct) {
		int iRet = PRODUCT_RELATIONSHIPS_DIFFERENT;
		if (bObjFirst == bObjSecond) {
			iRet = PRODUCT_RELATIONSHIPS_CONSISTENT;
			return iRet;
		}
		if (!isEmpty(bObjFirst.getProductRelationshipIdPK())) {
			if (areIdenticalStrings(bObjFirst.getProductRelationshipIdPK(),
					bObjSecond.getProductRelationshipIdPK())) {
				if (areIdenticalStrings(bObjFirst.getFromProductTypeCode(),
						bObjSecond.getFromProductTypeCode())
						&& areIdenticalStrings(bObjFirst
								.getToProductTypeCode(), bObjSecond
								.getToProductTypeCode())
						&& areIdenticalStrings(bObjFirst
								.getProductRelationshipType(), bObjSecond
								.getProductRelationshipType())) {
					if (areIdenticalStrings(bObjFirst.getEndDate(),
							bObjSecond.getEndDate())
							&& areIdenticalStrings(bObjFirst
									.getProductRelationshipDescription(),
									bObjSecond
											.getProductRelationshipDescription())
							&& areIdenticalStrings(bObjFirst.getStartDate(),
									bObjSecond.getStartDate())) {
						iRet = PRODUCT_RELATIONSHIPS_CONSISTENT;
					} else {
						iRet = PRODUCT_RELATIONSHIPS_INCONSISTENT_NON_KEY_FIELDS;
					}
				} else {
					iRet = PRODUCT_RELATIONSHIPS_INCONSISTENT_LOGICAL_KEY_FIELDS;
				}
			} else {
				// Example: keys "1" and "2" that both link product 5 to product 7 with type 3
				// score PHYSICAL_KEY_FIELDS. The same keys with different types score DIFFERENT.
				if (areIdenticalStrings(bObjFirst.getFromProductTypeCode(),
							bObjSecond.getFromProductTypeCode())
							&& areIdenticalStrings(bObjFirst
									.getToProductTypeCode(), bObjSecond
									.getToProductTypeCode())
							&& areIdenticalStrings(bObjFirst
									.getProductRelationshipType(), bObjSecond
									.getProductRelationshipType())) {
						iRet = PRODUCT_RELATIONSHIPS_INCONSISTENT_PHYSICAL_KEY_FIELDS;
				}
			}
		}
		return iRet;
	}

	/**
	 * Writes all the relationships of a product batch after the products themselves. It fills
	 * empty from and to codes with the owning product's code, then runs the level 2 relationship
	 * check and throws if that found errors. Each relationship object is gathered once, and any
	 * that links a product to itself is rejected. Every remaining relationship is then updated or
	 * added. cleanUp in the finally block closes the accessor.
	 */
	private void handleProductRelationshipsOnly(Vector vecProductBObj,
			DWLControl theDWLControl, DWLStatus status) throws DWLBaseException {
		DWLProductBObj bObjProduct = null;
		DWLProductRelationshipBObj bObjProductRelationship = null;
		boolean isAddTxn = isAddTxn(theDWLControl);
		isMultipleProduct(theDWLControl);

		try {
			for (int idx1 = 0; idx1 < vecProductBObj.size(); idx1++) {
				bObjProduct = (DWLProductBObj) vecProductBObj.elementAt(idx1);
				Vector vecProductRelationships = bObjProduct
						.getItemsDWLProductRelationshipBObj();
				for (int idx2 = 0; idx2 < vecProductRelationships.size(); idx2++) {
					bObjProductRelationship = (DWLProductRelationshipBObj) vecProductRelationships
							.elementAt(idx2);
					// Defaults are filled here so that the check below can compare from and to
					// codes.
					if (isEmpty(bObjProductRelationship
							.getFromProductTypeCode())) {
						bObjProductRelationship
								.setFromProductTypeCode(bObjProduct
										.getProductTypeCode());
					}
					if (isEmpty(bObjProductRelationship.getToProductTypeCode())) {
						bObjProductRelationship
								.setToProductTypeCode(bObjProduct
										.getProductTypeCode());
					}
				}
			}

			// level 2: check the relationships only
			validateProductConsistency(vecProductBObj, theDWLControl, status,
					2);

			if ((status.getDwlErrorGroup().size() > 0)
					&& (status.getStatus() != 0L)) {
				DWLDataInvalidException ex = new DWLDataInvalidException(
						ResourceBundleHelper
								.resolve(
										"com.dalmeto.base.admin.nl.AdminServicesProductStrings",
										EXCEPTION_VALIDATION_ERROR,
										new Object[] {"validateProductConsistency"}));
				ex.setStatus(status);
				throw ex;
			}

			Vector vecAllProductRelationships = new Vector();
			for (int idx1 = 0; idx1 < vecProductBObj.size(); idx1++) {
				bObjProduct = (DWLProductBObj) vecProductBObj.elementAt(idx1);
				Vector vecProductRelationships = bObjProduct
						.getItemsDWLProductRelationshipBObj();
				for (int idx2 = 0; idx2 < vecProductRelationships.size(); idx2++) {
					bObjProductRelationship = (DWLProductRelationshipBObj) vecProductRelationships
							.elementAt(idx2);
					// The level 2 check replaces a relationship identical to an earlier one with
					// that earlier object. contains() then finds the same object again when it
					// appears under a second product, so it is written once.
					if (!vecAllProductRelationships
							.contains(bObjProductRelationship)) {
						vecAllProductRelationships
								.addElement(bObjProductRelationship);
					}
				}
			}

			for (int idx1 = 0; idx1 < vecAllProductRelationships.size(); idx1++) {
				bObjProductRelationship = (DWLProductRelationshipBObj) vecAllProductRelationships
						.elementAt(idx1);
				// A relationship whose from and to codes are equal is rejected with reason 10418,
				// reported as an insert or an update error according to the transaction type.
				if (!isEmpty(bObjProductRelationship.getFromProductTypeCode())
						&& !isEmpty(bObjProductRelationship
								.getToProductTypeCode())
						&& bObjProductRelationship.getFromProductTypeCode()
								.equals(
										bObjProductRelationship
												.getToProductTypeCode())) {
					String errTypeCode = isAddTxn ? "INSERR"
							: "UPDERR";
					DWLExceptionUtils.throwDWLBaseException(
							new DWLDataInvalidException(ResourceBundleHelper
									.resolve("com.dalmeto.base.admin.nl.AdminServicesProductStrings",
											EXCEPTION_SAME_PT)),
							status,
							9L,
							"120",
							errTypeCode,
							"10418",
							theDWLControl, errHandler);
				}
				// Outside add transactions, a relationship with a primary key is updated. Every
				// other relationship is added, including all relationships in an add transaction.
				if (!isAddTxn
						&& (!isEmpty(bObjProductRelationship
								.getProductRelationshipIdPK()) || isAddTxn)) {
					updateProductRelationship(bObjProductRelationship);
				} else {
					addProductRelationship(bObjProductRelationship);
				}
			}
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			// Other failures are wrapped as an update exception, with insert or update codes
			// chosen by transaction type. The control comes from the relationship being processed
			// when the failure occurred.
			String errCode = isAddTxn ? "INSERR"
					: "UPDERR";
			String errReasonCode = isAddTxn ? "10401" : "10403";
			DWLExceptionUtils.throwDWLBaseException(ex,
					new DWLUpdateException(ex.getMessage()), status,
					9L,
					"120", errCode,
					errReasonCode, bObjProductRelationship
							.getControl(), new String[0], "", errHandler);
		} finally {
			cleanUp();
		}
	}

	/**
	 * Looked up by name each time it is needed; a lookup failure is wrapped in a DWLBaseException.
	 */
	private CodeTypeAdminComponent getCodeTypeAdminComponent()
			throws DWLBaseException {
		try {
			return (CodeTypeAdminComponent) DWLAdminClassFactory
					.getDWLAdminComponent("codetype_admin_component");
		} catch (Exception e) {
			throw new DWLBaseException(e);
		}

	}

	/**
	 * Adds or updates the product type entry in its code table. A single update must find an
	 * existing entry. An add, or a product in a multiple-product request, gets a generated code
	 * when it has none, and is added when no entry exists. Updates use the entry's last-update
	 * date as an optimistic check: a mismatch fails with UPDERR 20 when no date was sent, and with
	 * 109 otherwise.
	 */
	private void handleProductOnly(DWLProductBObj bObjProduct)
			throws DWLBaseException {
		DWLControl theDWLControl = bObjProduct.getControl();
		boolean isAddTxn = isAddTxn(theDWLControl);
		boolean isMultipleProduct = isMultipleProduct(theDWLControl);

		String strLang = theDWLControl.getRequesterLanguage();
		DWLFunctionUtils.getLongFromString(strLang);
		ProdTypeBObj eObjProd = null;
		Vector vecAllEObjCdProdTp = null;
		// The table name comes from the product's code type metadata, and entries are read in all
		// languages with the ALL filter.
		String strCodeTable = bObjProduct.getProdTypeBObj().getCodeTypeEObj()
				.getCodeTypeMetadataBaseBObj().getCodeTypeName();
		vecAllEObjCdProdTp = (Vector) codeTypeCompHelper.getAllCodeTypes(
				strCodeTable, null, "ALL",
				theDWLControl);

		int idx2;
		boolean bAnyProductUpdated = false;
		// Single-product update: an existing entry is required.
		if (!isAddTxn && !isMultipleProduct) {
			for (idx2 = 0; idx2 < vecAllEObjCdProdTp.size(); idx2++) {
				eObjProd = (ProdTypeBObj) vecAllEObjCdProdTp
						.elementAt(idx2);
				// need both code+lang_cd or name+lang_cd
				if ((eObjProd.gettp_cd().equals(bObjProduct.getProdTypeBObj().gettp_cd()) && eObjProd
						.getlang_tp_cd().equals(
								bObjProduct.getProdTypeBObj().getlang_tp_cd()))
						|| (eObjProd.getname().equals(bObjProduct.getProdTypeBObj().getname()) && eObjProd
								.getlang_tp_cd().equals(
										bObjProduct.getProdTypeBObj().getlang_tp_cd()))) {
					break;
				}
			}
			// An entry matches on code and language, or on name and language. After the break,
			// idx2 and eObjProd still point at that entry; idx2 equal to the size means no entry
			// matched.
			if (idx2 < vecAllEObjCdProdTp.size()) {
				String strNewLastUpdateDt = bObjProduct.getProdTypeBObj()
						.getlast_update_dt();
				String strOldLastUpdateDt = eObjProd.getlast_update_dt();
				// Stored and sent last-update dates are compared as strings, so the sent value
				// must equal the stored one exactly.
				if (strOldLastUpdateDt.equals(strNewLastUpdateDt)) {
					// A null name or description is filled in from the stored entry before the
					// entry is written.
					if (bObjProduct.getProductDescription() == null) {
						bObjProduct.setProductDescription(eObjProd.getdescription());
					}
					if (bObjProduct.getProductName() == null) {
						bObjProduct.setProductName(eObjProd.getname());
					}
					getCodeTypeAdminComponent().updateCodeType(bObjProduct.getProdTypeBObj());
					bAnyProductUpdated = true;
				} else {
					DWLStatus status = new DWLStatus();
					DWLUpdateException ex = new DWLUpdateException(
							ResourceBundleHelper
									.resolve(
											"com.dalmeto.base.admin.nl.AdminServicesProductStrings",
											EXCEPTION_CHANGED_DATE));
					DWLExceptionUtils
							.throwDWLBaseException(
									null,
									ex,
									status,
									9L,
									DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
									"UPDERR",
									isEmpty(strNewLastUpdateDt) ? "20"
											: "109",
									theDWLControl, new String[0], "", errHandler);
				}
			} else {
				DWLStatus status = new DWLStatus();
				DWLUpdateException ex = new DWLUpdateException(
						ResourceBundleHelper.resolve(
								"com.dalmeto.base.admin.nl.AdminServicesProductStrings",
								EXCEPTION_NO_PRODUCTTPCD));
				DWLExceptionUtils.throwDWLBaseException(null, ex, status,
						9L,
						DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
						"UPDERR",
						"10405", theDWLControl, new String[0], "",
						errHandler);
			}
		} else {
			// A product without a code gets a generated one. The search below can then still match
			// an existing entry by name and language.
			if (isEmpty(bObjProduct.getProductTypeCode())) {
				if (idFactory == null) {
					try {
						idFactory = (IDWLIDFactory) DWLClassFactory.getIDFactory();
					} catch (Exception e) {
						throw new DWLBaseException(e);
					}
				}
				Long aUniqueId = (Long) idFactory
						.generateID(bObjProduct.getControl());
				bObjProduct.getProdTypeBObj().settp_cd(String.valueOf(aUniqueId));
			}

			for (idx2 = 0; idx2 < vecAllEObjCdProdTp.size(); idx2++) {
				eObjProd = (ProdTypeBObj) vecAllEObjCdProdTp
						.elementAt(idx2);
				// need both code+lang_cd or name+lang_cd
				if ((eObjProd.gettp_cd().equals(bObjProduct.getProdTypeBObj().gettp_cd()) && eObjProd
						.getlang_tp_cd().equals(
								bObjProduct.getProdTypeBObj().getlang_tp_cd()))
						|| (eObjProd.getname().equals(bObjProduct.getProdTypeBObj().getname()) && eObjProd
								.getlang_tp_cd().equals(
										bObjProduct.getProdTypeBObj().getlang_tp_cd()))) {
					break;
				}
			}
			// In an add transaction an existing entry fails with INSERR 10419, even one matched
			// only by name and language. In an update the same date check as above applies.
			if (idx2 < vecAllEObjCdProdTp.size()) {
				if (isAddTxn) {
					DWLStatus status = new DWLStatus();
					DWLDataInvalidException ex = new DWLDataInvalidException(
							ResourceBundleHelper.resolve(
									"com.dalmeto.base.admin.nl.AdminServicesProductStrings",
									EXCEPTION_EXIST_PT));
					DWLExceptionUtils.throwDWLBaseException(ex, status,
							9L,
							DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
							"INSERR",
							"10419", theDWLControl, errHandler);
				} else {
					String strNewLastUpdateDt = bObjProduct.getProdTypeBObj()
							.getlast_update_dt();
					String strOldLastUpdateDt = eObjProd.getlast_update_dt();
					if (strOldLastUpdateDt.equals(strNewLastUpdateDt)) {
						if (bObjProduct.getProductDescription() == null) {
							bObjProduct.setProductDescription(eObjProd.getdescription());
						}
						if (bObjProduct.getProductName() == null) {
							bObjProduct.setProductName(eObjProd.getname());
						}
						getCodeTypeAdminComponent().updateCodeType(bObjProduct.getProdTypeBObj());
						bAnyProductUpdated = true;
					} else {
						DWLStatus status = new DWLStatus();
						DWLUpdateException ex = new DWLUpdateException(
								ResourceBundleHelper
										.resolve(
												"com.dalmeto.base.admin.nl.AdminServicesProductStrings",
												EXCEPTION_CHANGED_DATE));
						DWLExceptionUtils
								.throwDWLBaseException(
										null,
										ex,
										status,
										9L,
										DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
										"UPDERR",
										isEmpty(strNewLastUpdateDt) ? "20"
												: "109",
										theDWLControl, new String[0], "", errHandler);
					}
				}
			} else {

				// When no entry is found, the product type is added, even within an update
				// request.
				getCodeTypeAdminComponent().addCodeType(bObjProduct.getProdTypeBObj());
				bAnyProductUpdated = true;
			}
		}

		// Every non-add transaction must have updated or added an entry by this point. Otherwise
		// it fails with UPDERR 10405.
		if (!bAnyProductUpdated && !isAddTxn) {
			DWLStatus status = new DWLStatus();
			DWLUpdateException ex = new DWLUpdateException(
					ResourceBundleHelper.resolve("com.dalmeto.base.admin.nl.AdminServicesProductStrings",
							EXCEPTION_NO_PRODUCTTP));
			DWLExceptionUtils.throwDWLBaseException(null, ex, status,
					9L,
					DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
					"UPDERR",
					"10405", theDWLControl, new String[0], "",
					errHandler);
		}
	}

	/**
	 * Inserts one relationship row. Both product codes must exist in the product type table. The
	 * row then gets a supplied or generated key and fresh update metadata, and is inserted. On a
	 * duplicate-key failure the method calls itself again when the retry helper allows it, and
	 * otherwise raises DKERR 12. Other SQL failures raise INSERR 10401.
	 */
	private void insertProductRelationship(
			DWLProductRelationshipBObj bObjProductRelationship,
			DWLControl theDWLControl) throws DWLBaseException {
		String strPluggableID = null;
		DWLStatus status = bObjProductRelationship.getStatus();
		if (status == null) {
			status = new DWLStatus();
		}
		dbAccessor = null;
		try {
			int iError = 0;
			if (!isValidTypeCode("CdProdTp",
					bObjProductRelationship.getFromProductTypeCode(),
					theDWLControl.getRequesterLanguage(), theDWLControl)) {
				iError = 1;
			}
			if (!isValidTypeCode("CdProdTp",
					bObjProductRelationship.getToProductTypeCode(),
					theDWLControl.getRequesterLanguage(), theDWLControl)) {
				// When both codes are invalid the later test wins, so the To error 10424 is
				// reported.
				iError = 2;
			}
			if (iError != 0) {
				status = new DWLStatus();
				String reasonCode = iError == 1 ? "10423"
						: "10424";
				DWLExceptionUtils
						.throwDWLBaseException(
								new DWLUpdateException(
										(iError == 1 ? "From"
												: "To")
												+ ResourceBundleHelper
														.resolve(
																"com.dalmeto.base.admin.nl.AdminServicesProductStrings",
																EXCEPTION_NO_PRODUCTTPCD)),
								status,
								9L,
								DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
								"UPDERR",
								reasonCode,
								bObjProductRelationship
										.getControl(), errHandler);
			}
			final String strSql = "INSERT INTO ProdTpRel(Prod_Tp_Rel_Id,From_Prod_Tp_Cd,To_Prod_Tp_Cd,ProdRel_Tp_Cd,Rel_Desc,Start_Dt,End_Dt,Last_Update_User,Last_Update_Dt,Last_Update_Txn_Id) Values (?,?,?,?,?,?,?,?,?,?)";

			DWLEObjProdTpRel eObj = bObjProductRelationship
					.getEObjProdTpRel();
			// A key supplied on the object is used as it is. Otherwise one is generated, which
			// needs idFactory to have been set by an earlier init() call.
			strPluggableID = getSuppliedIdPKFromBObj(bObjProductRelationship);
			if (isEmpty(strPluggableID)) {
				// use uids for ids
				Long aUniqueId = (Long) idFactory
						.generateID(bObjProductRelationship.getControl());
				bObjProductRelationship.setProductRelationshipIdPK(aUniqueId
						.toString());
				// A null value here marks a generated key for the duplicate-key retry check below.
				strPluggableID = null;
			} else {
				bObjProductRelationship.setProductRelationshipIdPK(strPluggableID);
			}
			Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
					.getCurrentSystemTime());

			bObjProductRelationship.getEObjProdTpRel().setLastUpdateDt(now);
			bObjProductRelationship
					.setProductRelationshipLastUpdateUser(theDWLControl
							.getRequesterName());
			bObjProductRelationship
					.setProductRelationshipLastUpdateTxId(theDWLControl
							.getTxnId());

			// The ten parameters follow the column list of the INSERT in order.
			DWLAdminSQLInput[] input = new DWLAdminSQLInput[10];
			input[0] = new DWLAdminSQLInput(1, eObj.getProdTpRelId(),
					Types.BIGINT);
			input[1] = new DWLAdminSQLInput(2, eObj.getFromProdTpCd(),
					Types.BIGINT);
			input[2] = new DWLAdminSQLInput(3, eObj.getToProdTpCd(),
					Types.BIGINT);
			input[3] = new DWLAdminSQLInput(4, eObj.getProdRelTpCd(),
					Types.BIGINT);
			input[4] = new DWLAdminSQLInput(5, eObj.getRelDesc(), Types.VARCHAR);
			input[5] = new DWLAdminSQLInput(6, eObj.getStartDt(),
					Types.TIMESTAMP);
			input[6] = new DWLAdminSQLInput(7, eObj.getEndDt(), Types.TIMESTAMP);
			input[7] = new DWLAdminSQLInput(8, eObj.getLastUpdateUser(), Types.VARCHAR);
			input[8] = new DWLAdminSQLInput(9, eObj.getLastUpdateDt(), Types.TIMESTAMP);
			input[9] = new DWLAdminSQLInput(10, eObj.getLastUpdateTxId(), Types.BIGINT);

			init();
			dbAccessor.executeUpdate(strSql, input);
			dbAccessor.closeConnection();
		} catch (SQLException sqlEx) {
			// Each retry runs the whole method again, including the code checks.
			if (isDuplicateKeyException(sqlEx)
					&& (DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID,
							bObjProductRelationship.getControl()))) {
				insertProductRelationship(bObjProductRelationship,
						theDWLControl);
			} else if (isDuplicateKeyException(sqlEx)) {
				DWLExceptionUtils.log(sqlEx);
				String[] errParams = {
						bObjProductRelationship.getProductRelationshipIdPK(),
						bObjProductRelationship.getClass().getName()};
				DWLExceptionUtils
						.throwDWLDuplicateKeyException(
								new DWLDuplicateKeyException(
										buildDupThrowableMessage(errParams)),
								status,
								9L,
								DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
								"DKERR",
								"12",
								bObjProductRelationship
										.getControl(), errHandler);
			} else {
				DWLExceptionUtils
						.throwDWLBaseException(
								sqlEx,
								new DWLInsertException(sqlEx.toString()),
								new DWLStatus(),
								9L,
								DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
								"INSERR",
								"10401",
								bObjProductRelationship.getControl(),
								new String[0], sqlEx.toString(), errHandler);
			}
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex,
					new DWLInsertException(ex.getMessage()), status,
					9L,
					DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
					"INSERR",
					"10401",
					bObjProductRelationship.getControl(), new String[0],
					"", errHandler);
		} finally {
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}
	}

	/**
	 * Resolves the shared duplicate-key message from the common utilities bundle, with the key and
	 * the class name as parameters.
	 */
	private String buildDupThrowableMessage(String[] errParams) {
		return ResourceBundleHelper.resolve(
				"com.ibm.common.globalization.nl.CommonUtilitiesStrings",
				"AdminServices",
				EXCEPTION_DUPLICATE_KEY, errParams);
	}

	/**
	 * Updates one relationship row with an optimistic check. After the code checks it confirms
	 * that the row exists and sets new update metadata. It then runs an UPDATE whose WHERE clause
	 * also requires the last-update date the caller sent, so zero updated rows means the stored
	 * date no longer matches.
	 */
	private void updtProductRelationship(
			DWLProductRelationshipBObj bObjProductRelationship,
			DWLControl theDWLControl) throws DWLBaseException {
		ResultSet rs = null;
		dbAccessor = null;
		try {
			int iError = 0;
			if (!isValidTypeCode("CdProdTp",
					bObjProductRelationship.getFromProductTypeCode(),
					theDWLControl.getRequesterLanguage(), theDWLControl)) {
				iError = 1;
			}
			if (!isValidTypeCode("CdProdTp",
					bObjProductRelationship.getToProductTypeCode(),
					theDWLControl.getRequesterLanguage(), theDWLControl)) {
				iError = 2;
			}
			if (iError != 0) {
				DWLStatus status = new DWLStatus();
				String reasonCode = iError == 1 ? "10423"
						: "10424";
				DWLExceptionUtils
						.throwDWLBaseException(
								new DWLUpdateException(
										(iError == 1 ? "From"
												: "To")
												+ ResourceBundleHelper
														.resolve(
																"com.dalmeto.base.admin.nl.AdminServicesProductStrings",
																EXCEPTION_NO_PRODUCTTPCD)),
								status,
								9L,
								DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
								"UPDERR",
								reasonCode, theDWLControl, errHandler);
			}
			final DWLEObjProdTpRel eObj = bObjProductRelationship
					.getEObjProdTpRel();

			final Timestamp now = Timestamp.valueOf(DWLDateTimeUtilities
					.getCurrentSystemTime());

			// The sent last-update date is captured before it is overwritten below, after a string
			// round trip through the helper methods. It is the value matched in the WHERE clause.
			final Timestamp oldUpdateDt = DWLFunctionUtils
					.getTimestampFromTimestampString(DWLFunctionUtils
							.getStringFromTimestamp(bObjProductRelationship
									.getEObjProdTpRel().getLastUpdateDt()));
			String strSql = "SELECT Prod_Tp_Rel_Id,From_Prod_Tp_Cd,To_Prod_Tp_Cd,ProdRel_Tp_Cd,Rel_Desc,Start_Dt,End_Dt,Last_Update_User,Last_Update_Dt,Last_Update_Txn_Id FROM ProdTpRel WHERE Prod_Tp_Rel_Id=?";

			DWLAdminSQLInput[] inputQuery = new DWLAdminSQLInput[1];
			inputQuery[0] = new DWLAdminSQLInput(1, eObj.getProdTpRelId(),
					Types.BIGINT);
			init();
			rs = dbAccessor.executeQuery(strSql, inputQuery);
			// When no row has this key, the method fails with UPDERR 10201 before any update.
			if (!rs.next()) {
				DWLStatus status = new DWLStatus();
				DWLExceptionUtils.throwDWLBaseException(
						null,
						new DWLUpdateException(ResourceBundleHelper.resolve(
								"com.dalmeto.base.admin.nl.AdminServicesProductStrings",
								EXCEPTION_NO_PRODUCTRSID)), status,
						9L,
						DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
						"UPDERR",
						"10201", theDWLControl, new String[0], "", errHandler);
			}
			strSql = "UPDATE ProdTpRel SET From_Prod_Tp_Cd=?,To_Prod_Tp_Cd=?,ProdRel_Tp_Cd=?,Rel_Desc=?,Start_Dt=?,End_Dt=?,Last_Update_User=?,Last_Update_Dt=?,Last_Update_Txn_Id=? WHERE Prod_Tp_Rel_Id=? AND Last_Update_Dt=?";

			// The new metadata must be set after oldUpdateDt is captured, because the entity's
			// date is replaced here.
			bObjProductRelationship.getEObjProdTpRel().setLastUpdateDt(now);
			bObjProductRelationship
					.setProductRelationshipLastUpdateUser(theDWLControl
							.getRequesterName());
			bObjProductRelationship
					.setProductRelationshipLastUpdateTxId(theDWLControl
							.getTxnId());

			DWLAdminSQLInput[] input = new DWLAdminSQLInput[11];
			input[0] = new DWLAdminSQLInput(1, eObj.getFromProdTpCd(),
					Types.BIGINT);
			input[1] = new DWLAdminSQLInput(2, eObj.getToProdTpCd(),
					Types.BIGINT);
			input[2] = new DWLAdminSQLInput(3, eObj.getProdRelTpCd(),
					Types.BIGINT);
			input[3] = new DWLAdminSQLInput(4, eObj.getRelDesc(), Types.VARCHAR);
			input[4] = new DWLAdminSQLInput(5, eObj.getStartDt(),
					Types.TIMESTAMP);
			input[5] = new DWLAdminSQLInput(6, eObj.getEndDt(), Types.TIMESTAMP);
			input[6] = new DWLAdminSQLInput(7, eObj.getLastUpdateUser(), Types.VARCHAR);
			input[7] = new DWLAdminSQLInput(8, eObj.getLastUpdateDt(), Types.TIMESTAMP);
			input[8] = new DWLAdminSQLInput(9, eObj.getLastUpdateTxId(), Types.BIGINT);
			input[9] = new DWLAdminSQLInput(10, eObj.getProdTpRelId(), Types.BIGINT);
			// Parameter 11 is the captured date, so the update matches only a row whose stored
			// date still equals it.
			input[10] = new DWLAdminSQLInput(11, oldUpdateDt, Types.TIMESTAMP);
			int iNum = dbAccessor.executeUpdate(strSql, input);
			if (iNum == 0) {
				// stale data
				DWLStatus status = new DWLStatus();
				DWLExceptionUtils.throwDWLBaseException(null,
						new DWLUpdateException(ResourceBundleHelper.resolve(
								"com.dalmeto.base.admin.nl.AdminServicesProductStrings",
								EXCEPTION_CHANGED_DATE)), status,
						9L,
						DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
						"UPDERR",
						eObj.getLastUpdateDt() == null ? "20"
								: "109",
						theDWLControl, new String[0], "",
						errHandler);
			}
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.log(baseEx);
			throw baseEx;
		} catch (Exception ex) {
			DWLStatus status = new DWLStatus();
			DWLExceptionUtils.throwDWLBaseException(ex,
					new DWLUpdateException(ex.getMessage()), status,
					9L,
					DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
					"UPDERR",
					"10403", theDWLControl, new String[0], "", errHandler);
		} finally {
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}
	}

	/**
	 * Runs external rule "21" with the object, its status and this component as input. A DWLStatus
	 * returned by the rule replaces the object's status. When the resulting status has errors and
	 * a non-zero value, a DWLDataInvalidException carrying that status is thrown.
	 */
	private void callRuleForBusinessKeyValidation(DWLCommon bObj)
			throws Exception {
		String sProdRelBusinessValidationKeyRuleId = "21";
		Vector input = new Vector();
		ExternalRuleFact aExternalRuleFact = null;
		ExternalRuleComponent aExternalRuleComponent = DWLExtRuleHelper
				.getExternalRuleComponent();
		aExternalRuleFact = new ExternalRuleFact();
		DWLStatus status = bObj.getStatus();
		input.addElement(bObj);
		input.addElement(status);
		input.addElement(this);
		aExternalRuleFact.setRuleId(sProdRelBusinessValidationKeyRuleId);
		aExternalRuleFact.setInput(input);
		aExternalRuleComponent.executeRule(aExternalRuleFact);
		if (aExternalRuleFact.getOutput() instanceof DWLStatus) {
			bObj.setStatus((DWLStatus) aExternalRuleFact.getOutput());
		}
		status = bObj.getStatus();
		if ((status.getDwlErrorGroup().size() > 0)
				&& (status.getStatus() != 0L)) {
			DWLDataInvalidException ex = new DWLDataInvalidException(
					ResourceBundleHelper
							.resolve(
									"com.dalmeto.base.admin.nl.AdminServicesProductStrings",
									EXCEPTION_VALID_ERROR,
									new Object[] {sProdRelBusinessValidationKeyRuleId}));
			ex.setStatus(status);
			throw ex;
		}
	}

	/**
	 * Checks a list of products for duplicates and conflicts according to the bits of iLevel. Bit
	 * 1 compares products pairwise; bit 2 compares every relationship with all relationships seen
	 * before it across the list. Conflicts are added to the status as errors, and identical
	 * duplicates are merged by changing the caller's vectors.
	 */
	private void validateProductConsistency(Vector vecProductBObj,
			DWLControl theDWLControl, DWLStatus status, int iLevel) {
		int iScore;
		boolean isAddTxn = isAddTxn(theDWLControl);
		boolean isMultipleProduct = isMultipleProduct(theDWLControl);

		Vector vecAllProductRelationships = null;
		String strMessage = null;
		for (int idx1 = 0; idx1 < vecProductBObj.size(); idx1++) {
			DWLProductBObj bObjProduct = (DWLProductBObj) vecProductBObj
					.elementAt(idx1);
			if ((iLevel & PRODUCTS_INCONSISTENT_CHILD_BOBJ) == PRODUCTS_INCONSISTENT_CHILD_BOBJ) {
				for (int idx2 = idx1 + 1; idx2 < vecProductBObj.size(); idx2++) {
					DWLProductBObj bObjProductTmp = (DWLProductBObj) vecProductBObj
							.elementAt(idx2);
					iScore = calcSimilarityScore(bObjProduct, bObjProductTmp, isAddTxn, isMultipleProduct);

					// Score 3, different products, matches no case and is left alone.
					switch (iScore) {
					case PRODUCTS_CONSISTENT:
						// The later duplicate is removed and idx2 is stepped back, so the element
						// that moved into its place is compared next.
						vecProductBObj.removeElementAt(idx2--);
						break;
					case PRODUCTS_INCONSISTENT_CHILD_BOBJ:
					case PRODUCTS_INCONSISTENT_NON_KEY_FIELDS:
						if (iScore == PRODUCTS_INCONSISTENT_CHILD_BOBJ) {
							strMessage = ResourceBundleHelper
									.resolve(
											"com.dalmeto.base.admin.nl.AdminServicesProductStrings",
											EXCEPTION_INCONSISTENT_PRODBOBJ);
						} else {
							strMessage = ResourceBundleHelper
									.resolve(
											"com.dalmeto.base.admin.nl.AdminServicesProductStrings",
											EXCEPTION_DIFF_PRODRELTPBOBJ);
						}
						DWLExceptionUtils
								.addErrorToStatus(
										status,
										9L,
										DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
										"FVERR",
										"10406",
										theDWLControl,
										new String[]{strMessage},
										errHandler);
					}
				}
			}
			// level bit 2: relationship consistency
			if ((iLevel & 2) == 2) {
				if (vecAllProductRelationships == null) {
					vecAllProductRelationships = new Vector();
				}
				// Parent-child ids are checked again for each product at this level.
				bObjProduct.validateParentChildIds(status);
				Vector vecProductRelationships = bObjProduct
						.getItemsDWLProductRelationshipBObj();
				for (int idx2 = 0; idx2 < vecProductRelationships.size(); idx2++) {
					DWLProductRelationshipBObj bObjProductRelationship = (DWLProductRelationshipBObj) vecProductRelationships
							.elementAt(idx2);
					// Each relationship is compared with those from earlier products and with
					// those earlier in its own list.
					for (int idx3 = 0; idx3 < vecAllProductRelationships.size(); idx3++) {
						DWLProductRelationshipBObj bObjProductRelationshipTmp = (DWLProductRelationshipBObj) vecAllProductRelationships
								.elementAt(idx3);
						iScore = calcSimilarityScore(
								bObjProductRelationship,
								bObjProductRelationshipTmp, isAddTxn, isMultipleProduct);
						switch (iScore) {
						case PRODUCT_RELATIONSHIPS_CONSISTENT:
							// An identical relationship is replaced in this product's list by the
							// earlier object, so both products then hold one shared object.
							vecProductRelationships.setElementAt(
									bObjProductRelationshipTmp, idx2);
							break;
						case PRODUCT_RELATIONSHIPS_INCONSISTENT_NON_KEY_FIELDS:
						case PRODUCT_RELATIONSHIPS_INCONSISTENT_LOGICAL_KEY_FIELDS:
						case PRODUCT_RELATIONSHIPS_INCONSISTENT_PHYSICAL_KEY_FIELDS:
							switch (iScore) {
							case PRODUCT_RELATIONSHIPS_INCONSISTENT_NON_KEY_FIELDS:
								strMessage = ResourceBundleHelper
										.resolve(
												"com.dalmeto.base.admin.nl.AdminServicesProductStrings",
												EXCEPTION_INCONSISTENT_NONKEY);
								break;
							case PRODUCT_RELATIONSHIPS_INCONSISTENT_LOGICAL_KEY_FIELDS:
								strMessage = ResourceBundleHelper
										.resolve(
												"com.dalmeto.base.admin.nl.AdminServicesProductStrings",
												EXCEPTION_INCONSISTENT_LOCALKEY);
								break;
							case PRODUCT_RELATIONSHIPS_INCONSISTENT_PHYSICAL_KEY_FIELDS:
								strMessage = ResourceBundleHelper
										.resolve(
												"com.dalmeto.base.admin.nl.AdminServicesProductStrings",
												EXCEPTION_INCONSISTENT_PHSICALKEY);
								break;
							}
							DWLExceptionUtils
									.addErrorToStatus(
											status,
											9L,
											DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
											"DIERR",
											"10407",
											theDWLControl,
											new String[]{strMessage},
											errHandler);
						}
					}
					// The relationship read from the list before any replacement is recorded for
					// later comparisons.
					vecAllProductRelationships.addElement(bObjProductRelationship);
				}
			}
		}
	}
	// LOAD BEFORE IMAGE
	/**
	 * Populates the before image of every product in the wrapping object.
	 * 
	 * @param bObj
	 *            the wrapping object
	 * @throws DWLBaseException
	 */
	@Override
	public void loadBeforeImage(DWLMultipleProductBObj bObj)
			throws DWLBaseException {
		// Products are handled in list order; the shown code sets no before image on the wrapper
		// itself.
		Vector vecProductBObjs = bObj.getItemsDWLProductBObj();
		for (int i = 0; i < vecProductBObjs.size(); i++) {
			DWLProductBObj productBobj = (DWLProductBObj) vecProductBObjs
					.elementAt(i);
			productBobj.populateBeforeImage();
		}
	}
	

	/**
	 * Loads the product from the database as before image when none is set,
	 * then loads the before images of its relationships.
	 * 
	 * @param bObj
	 *            the product object
	 * @throws DWLBaseException
	 */
	@Override
	public void loadBeforeImage(DWLProductBObj bObj) throws DWLBaseException {
		// An existing before image is kept, and only the relationship before images are loaded.
		if (bObj.BeforeImage() == null) {
			// Level "0" with the ALL filter reads the product type without relationships; an
			// inquire_as_of_date on the control makes it read the history row instead.
			DWLProductBObj beforeImage = getProduct(bObj
					.getProductTypeCode(), "0",
					"ALL", bObj.getControl());
			// When no product is found, the method fails with UPDERR 40623.
			if (beforeImage == null) {
				DWLExceptionUtils
						.throwDWLBaseException(
								new DWLBaseException(),
								bObj.getStatus(),
								9L,
								DWLAdminComponentID.ADMIN_PRODUCT_COMPONENT,
								"UPDERR",
								"40623",
								bObj.getControl(), errHandler);
			}
			bObj.setBeforeImage(beforeImage);
		}
		handleProductRelBeforeImage(bObj);
	}

	/**
	 * Loads the relationship before images into DWLProductBObj.
	 * 
	 * @param productBobj
	 *            the product whose relationships are updated
	 * @throws DWLBaseException
	 */
	private void handleProductRelBeforeImage(DWLProductBObj productBobj)
			throws DWLBaseException {
		DWLControl control = productBobj.getControl();
		Vector updProductRelList = new Vector();
		Vector updProductRelIDList = new Vector();

		Vector vecProductRel = productBobj
				.getItemsDWLProductRelationshipBObj();
		for (int idx0 = 0; idx0 < vecProductRel.size(); idx0++) {
			DWLProductRelationshipBObj productRelationshipBObj = (DWLProductRelationshipBObj) vecProductRel
					.elementAt(idx0);
			String productRelPK = productRelationshipBObj
					.getProductRelationshipIdPK();
			// Only relationships with a non-blank key can have a stored row; new ones are skipped.
			if (StringUtils.isNonBlank(productRelPK)) {
				updProductRelIDList.add(productRelPK);
				updProductRelList.add(productRelationshipBObj);
			}
		}
	
		// All stored rows are read by key in one query.
		Vector listAllChildrenBeforeImage = getProductRelationships(updProductRelIDList,control);
		for (int idx = 0; idx < updProductRelList.size(); idx++) {
			DWLProductRelationshipBObj bobjUpdate = (DWLProductRelationshipBObj) updProductRelList.elementAt(idx);
			String idPKUpdate = bobjUpdate.getProductRelationshipIdPK();
			int idxBeforeImage = 0;
			while (idxBeforeImage < listAllChildrenBeforeImage.size()) {
				DWLProductRelationshipBObj bobjBeforeImage = (DWLProductRelationshipBObj) listAllChildrenBeforeImage
						.elementAt(idxBeforeImage);
				String idBeforeImage = bobjBeforeImage
						.getProductRelationshipIdPK();
				// Keys are matched ignoring case. The stored row takes the updating object's
				// control before it becomes the before image.
				if (idPKUpdate.equalsIgnoreCase(idBeforeImage)) {
					bobjBeforeImage.setControl(bobjUpdate.getControl());
					bobjUpdate.setBeforeImage(bobjBeforeImage);
					((DWLProductRelationshipBObj) bobjUpdate.BeforeImage())
							.setEObjProdTpRel(bobjBeforeImage.getEObjProdTpRel());
					((DWLProductRelationshipBObj) bobjUpdate.BeforeImage())
							.setProductRelationshipTypeBObj(bobjBeforeImage
									.getProductRelationshipTypeBObj());
					break;
				}
				idxBeforeImage = idxBeforeImage + 1;
			}
		}
	}
}
