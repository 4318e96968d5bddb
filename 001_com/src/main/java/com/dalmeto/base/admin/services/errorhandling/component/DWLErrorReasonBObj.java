package com.dalmeto.base.admin.services.errorhandling.component;

import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.errorhandling.entityObjects.DWLEObjErrorReason;
import com.dalmeto.base.admin.services.errorhandling.interfaces.IDWLAdminErrorHandling;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.annotations.BusinessKeyValidationErrorReasonCodes;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;
import com.ibm.mdm.common.codetype.obj.ComponentTypeBObj;
import com.ibm.mdm.common.validator.BusinessKeyValidationContext;
import com.ibm.mdm.common.validator.BusinessKeyValidationType;
import com.ibm.mdm.domains.codetype.obj.ErrorMessageTypeBObj;
import com.ibm.mdm.domains.codetype.obj.ErrorSeverityTypeBObj;

import java.sql.Timestamp;

/**
 * This BObj class represents an Error Reason.
 * It holds the error reason data, validates it for add and update, and
 * loads its before image through the admin error handling component.
 */
@BusinessKeyValidationErrorReasonCodes(AddValidation = 2541, UpdateValidation = 2563)
public class DWLErrorReasonBObj extends DWLAdminCommon {
  public static final String copyright = "Licensed Materials -- Property of IBM\n"
      + "(c) Copyright IBM Corp. 2007, 2014\n"
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
   * Created at construction so the entity-backed getters and setters work on a new object.
   * Replacing it through setEObjDWLErrorReason changes where every entity-backed property is
   * stored.
   */
  private DWLEObjErrorReason eObjDWLErrorReason = new DWLEObjErrorReason();
  //Value of the error message type.
  private String errorMessageValue;
  //Value of the error severity type.
  private String errorSeverityValue;
  /**
   * The component, error message and severity values are kept only on this object, not in the
   * entity. Level 1 validation fills them in from their codes or uses them to look the codes up.
   */
  private String componentValue;

  /**
   * Constructor
   */
  public DWLErrorReasonBObj() {
    super();
    // init fills the inherited metaDataMap, so it runs after super().
    init();
  }

  // Getter Methods
  /**
   * This method will return the value of ErrorReasonTypeCode.
   * @return java.lang.String
   */
  public String getErrorReasonTypeCode() {
    {
      return DWLFunctionUtils.getStringFromLong(eObjDWLErrorReason
          .getErroReasonTpCd());
    }
  }

  /**
   * This method will return the value of ComponentType.
   * @return java.lang.String
   */
  public String getComponentType() {

    {
      return DWLFunctionUtils.getStringFromLong(eObjDWLErrorReason
          .getComponentTypeId());
    }
  }

  /**
   * This method will return the value of componentValue.
   * @return java.lang.String
   */
  public String getComponentValue() {
    return componentValue;
  }

  /**
   * This method will return the value of ErrorType.
   * @return java.lang.String
   */
  public String getErrorType() {
    {
      return eObjDWLErrorReason.getErrTypeCd();
    }
  }

  /**
   * This method will return the value of ErrorMessageType.
   * @return java.lang.String
   */
  public String getErrorMessageType() {
    {
      return DWLFunctionUtils.getStringFromLong(eObjDWLErrorReason
          .getErrMessageTpCd());
    }
  }

  /**
   * This method will return the value of errorMessageValue.
   * @return java.lang.String
   */
  public String getErrorMessageValue() {
    return errorMessageValue;
  }

  /**
   * This method will return the value of ErrorSeverityType.
   * @return java.lang.String
   */
  public String getErrorSeverityType() {
    {
      return DWLFunctionUtils.getStringFromLong(eObjDWLErrorReason
          .getErrSeverityTpCd());
    }
  }

  /**
   * This method will return the value of errorSeverityValue.
   * @return java.lang.String
   */
  public String getErrorSeverityValue() {
    return errorSeverityValue;
  }

  /**
   * This method will return the value of HelpId.
   * @return java.lang.String
   */
  public String getHelpId() {
    {
      return eObjDWLErrorReason.getHelpId();
    }
  }

  /**
   * This method will return the value of ErrorReasonLastUpdateDate.
   * @return java.lang.String
   */
  public String getErrorReasonLastUpdateDate() {
    {
      return DWLFunctionUtils.getStringFromTimestamp(eObjDWLErrorReason
          .getLastUpdateDt());
    }
  }

  /**
   * This method will return the value of ErrorReasonHistActionCode.
   * @return java.lang.String
   */
  public String getErrorReasonHistActionCode() {
    return eObjDWLErrorReason.getHistActionCode();
  }

  /**
   * This method will return the value of ErrorReasonHistCreateDate.
   * @return java.lang.String
   */
  public String getErrorReasonHistCreateDate() {
    return DWLFunctionUtils.getStringFromTimestamp(eObjDWLErrorReason
        .getHistCreateDt());
  }

  /**
   * This method will return the value of ErrorReasonHistCreatedBy.
   * @return java.lang.String
   */
  public String getErrorReasonHistCreatedBy() {
    return eObjDWLErrorReason.getHistCreatedBy();
  }

  /**
   * This method will return the value of ErrorReasonHistEndDate.
   * @return java.lang.String
   */
  public String getErrorReasonHistEndDate() {
    return DWLFunctionUtils.getStringFromTimestamp(eObjDWLErrorReason
        .getHistEndDt());
  }

  /**
   * This method will return the value of ErrorReasonHistoryIdPK.
   * @return java.lang.String
   */
  public String getErrorReasonHistoryIdPK() {
    return DWLFunctionUtils.getStringFromLong(eObjDWLErrorReason
        .getHistoryIdPK());
  }

  // other methods
  /**
   * This method performs initialization for the business object. It puts the
   * property key names and default values into the metadata map that is used
   * for downloading.
   */
  private void init() {

    // Every key starts as null. These key names must match the ones written by refreshMap and the
    // setters, or downloads will show stale or missing entries.
    metaDataMap.put("ComponentType", null);
    metaDataMap.put("ComponentValue", null);
    metaDataMap.put("ErrorMessageType", null);
    metaDataMap.put("ErrorMessageValue", null);
    metaDataMap.put("ErrorReasonLastUpdateDate", null);
    metaDataMap.put("ErrorReasonTypeCode", null);
    metaDataMap.put("ErrorSeverityType", null);
    metaDataMap.put("ErrorSeverityValue", null);
    metaDataMap.put("ErrorType", null);
    metaDataMap.put("HelpId", null);
    metaDataMap.put("ErrorReasonHistActionCode", null);
    metaDataMap.put("ErrorReasonHistCreateDate", null);
    metaDataMap.put("ErrorReasonHistCreatedBy", null);
    metaDataMap.put("ErrorReasonHistEndDate", null);
    metaDataMap.put("ErrorReasonHistoryIdPK", null);
  }

  /**
   * This method refreshes the downloaded properties of the metadata map from
   * the current property values when a refresh is required.
   */
  @Override
  public void refreshMap() {
    // Rebuilds the map only after the entity may have changed, then clears the flag so later calls
    // do nothing until it is set again.
    if (bRequireMapRefresh) {
      metaDataMap.put("ComponentType",
          getComponentType());
      metaDataMap.put("ComponentValue",
          getComponentValue());
      metaDataMap.put("ErrorMessageType",
          getErrorMessageType());
      metaDataMap.put("ErrorMessageValue",
          getErrorMessageValue());
      metaDataMap.put("ErrorReasonLastUpdateDate",
          getErrorReasonLastUpdateDate());
      metaDataMap.put("ErrorReasonTypeCode",
          getErrorReasonTypeCode());
      metaDataMap.put("ErrorSeverityType",
          getErrorSeverityType());
      metaDataMap.put("ErrorSeverityValue",
          getErrorSeverityValue());
      metaDataMap.put("ErrorType", getErrorType());
      metaDataMap.put("HelpId", getHelpId());
      metaDataMap.put("ErrorReasonHistActionCode",
          getErrorReasonHistActionCode());
      metaDataMap.put("ErrorReasonHistCreateDate",
          getErrorReasonHistCreateDate());
      metaDataMap.put("ErrorReasonHistCreatedBy",
          getErrorReasonHistCreatedBy());
      metaDataMap.put("ErrorReasonHistEndDate",
          getErrorReasonHistEndDate());
      metaDataMap.put("ErrorReasonHistoryIdPK",
          getErrorReasonHistoryIdPK());
      bRequireMapRefresh = false;
    }
  }

  // get and set entity object
  /**
   * This method will return the value of the attribute DWLEObjErrorReason.
   * @return com.dalmeto.base.admin.services.errorhandling.entityObjects.DWLEObjErrorReason
   */
  public DWLEObjErrorReason getEObjDWLErrorReason() {
    // A caller can change the returned entity directly, so the map is marked for refresh before
    // handing it out.
    bRequireMapRefresh = true;
    return eObjDWLErrorReason;
  }

  /**
   * This method will set the eObjDWLErrorReason attribute
   * @param eObjDWLErrorReason
   */
  public void setEObjDWLErrorReason(DWLEObjErrorReason eObjDWLErrorReason) {
    // The new entity's values differ from what the map holds, so the map must be rebuilt on the
    // next refreshMap.
    bRequireMapRefresh = true;
    this.eObjDWLErrorReason = eObjDWLErrorReason;
  }

  // setter methods
  /**
   * This method will set the value for ComponentType
   * @param aComponentType
   */
  public void setComponentType(String aComponentType) {
    // The map keeps the raw argument, including "" or whitespace. The entity gets null for blank
    // input, so the two can differ until refreshMap runs.
    metaDataMap.put("ComponentType", aComponentType);
    if (!StringUtils.isNonBlank(aComponentType)) {
      aComponentType = null;
    }
    eObjDWLErrorReason.setComponentTypeId(DWLFunctionUtils
        .getLongFromString(aComponentType));
  }

  /**
   * This method will set the value for ErrorMessageType
   * @param aErrorMessageType
   */
  public void setErrorMessageType(String aErrorMessageType) {
    metaDataMap.put("ErrorMessageType", aErrorMessageType);
    if (!StringUtils.isNonBlank(aErrorMessageType)) {
      aErrorMessageType = null;
    }
    eObjDWLErrorReason.setErrMessageTpCd(DWLFunctionUtils
        .getLongFromString(aErrorMessageType));
  }

  /**
   * This method will set the value for ErrorMessageValue
   * @param aErrorMessageValue
   */
  public void setErrorMessageValue(String aErrorMessageValue) {
    metaDataMap.put("ErrorMessageValue", aErrorMessageValue);
    if (!StringUtils.isNonBlank(aErrorMessageValue)) {
      aErrorMessageValue = null;
    }
    this.errorMessageValue = aErrorMessageValue;
  }

  /**
   * This method will set the value for ErrorReasonLastUpdateDate
   * @param anErrorReasonLastUpdateDt
   * @exception java.lang.Exception
   */
  public void setErrorReasonLastUpdateDate(String anErrorReasonLastUpdateDt)
      throws Exception {
    metaDataMap.put("ErrorReasonLastUpdateDate",
        anErrorReasonLastUpdateDt);
    if (!StringUtils.isNonBlank(anErrorReasonLastUpdateDt)) {
      anErrorReasonLastUpdateDt = null;
    }
    eObjDWLErrorReason
        .setLastUpdateDt(DWLFunctionUtils
            .getTimestampFromTimestampString(anErrorReasonLastUpdateDt));
  }

  /**
   * This method will set the value for ErrorReasonLastUpdateDate
   * @param anErrorReasonLastUpdateDt
   */
  public void setErrorReasonLastUpdateDate(Timestamp anErrorReasonLastUpdateDt) {
    // The map gets the string form of the timestamp so it matches what the getter and the String
    // setter produce.
    metaDataMap.put("ErrorReasonLastUpdateDate",
        DWLFunctionUtils.getStringFromTimestamp(anErrorReasonLastUpdateDt));
    eObjDWLErrorReason.setLastUpdateDt(anErrorReasonLastUpdateDt);
  }

  /**
   * This method will set the value for ErrorReasonTypeCode
   * @param anErroReasonTpCd
   */
  public void setErrorReasonTypeCode(String anErroReasonTpCd) {
    metaDataMap.put("ErrorReasonTypeCode", anErroReasonTpCd);
    if (!StringUtils.isNonBlank(anErroReasonTpCd)) {
      anErroReasonTpCd = null;
    }
    eObjDWLErrorReason.setErrorReasonTpCd(DWLFunctionUtils
        .getLongFromString(anErroReasonTpCd));
  }

  /**
   * This method will set the value for ErrorSeverityType
   * @param anErrorSeverityType
   */
  public void setErrorSeverityType(String anErrorSeverityType) {
    metaDataMap.put("ErrorSeverityType", anErrorSeverityType);
    if (!StringUtils.isNonBlank(anErrorSeverityType)) {
      anErrorSeverityType = null;
    }
    eObjDWLErrorReason.setErrSeverityTpCd(DWLFunctionUtils
        .getLongFromString(anErrorSeverityType));
  }

  /**
   * This method will set the value for ErrorType
   * @param anErrorType
   */
  public void setErrorType(String anErrorType) {
    metaDataMap.put("ErrorType", anErrorType);
    if (!StringUtils.isNonBlank(anErrorType)) {
      anErrorType = null;
    }
    eObjDWLErrorReason.setErrTypeCd(anErrorType);
  }

  /**
   * This method will set the value for HelpId
   * @param anHelpId
   */
  public void setHelpId(String anHelpId) {
    metaDataMap.put("HelpId", anHelpId);
    if (!StringUtils.isNonBlank(anHelpId)) {
      anHelpId = null;
    }
    eObjDWLErrorReason.setHelpId(anHelpId);
  }

  /**
   * This method will set the value for ErrorSeverityValue
   * @param aErrorSeverityValue
   */
  public void setErrorSeverityValue(String aErrorSeverityValue) {
    metaDataMap.put("ErrorSeverityValue", aErrorSeverityValue);
    if (!StringUtils.isNonBlank(aErrorSeverityValue)) {
      aErrorSeverityValue = null;
    }
    this.errorSeverityValue = aErrorSeverityValue;
  }

  /**
   * This method will set the value for ErrorReasonHistActionCode
   * @param anActionCode
   */
  public void setErrorReasonHistActionCode(String anActionCode) {
    metaDataMap.put("ErrorReasonHistActionCode", anActionCode);
    // The history setters treat only null and "" as empty. Whitespace-only input is passed on to
    // the entity unchanged.
    if ((anActionCode == null) || anActionCode.equals("")) {
      anActionCode = null;
    }
    eObjDWLErrorReason.setHistActionCode(anActionCode);
  }

  /**
   * This method will set the value for ErrorReasonHistCreateDate
   * @param aCreateDate
   * @exception java.lang.Exception
   */
  public void setErrorReasonHistCreateDate(String aCreateDate)
      throws Exception {
    metaDataMap.put("ErrorReasonHistCreateDate", aCreateDate);
    if ((aCreateDate == null) || aCreateDate.equals("")) {
      aCreateDate = null;
    }
    // A non-empty string is parsed into a Timestamp, which is why this setter declares Exception.
    eObjDWLErrorReason.setHistCreateDt(DWLFunctionUtils
        .getTimestampFromTimestampString(aCreateDate));
  }

  /**
   * This method will set the value for ErrorReasonHistCreatedBy
   * @param aCreatedBy
   */
  public void setErrorReasonHistCreatedBy(String aCreatedBy) {
    metaDataMap.put("ErrorReasonHistCreatedBy", aCreatedBy);
    if ((aCreatedBy == null) || aCreatedBy.equals("")) {
      aCreatedBy = null;
    }
    eObjDWLErrorReason.setHistCreatedBy(aCreatedBy);
  }

  /**
   * This method will set the value for ErrorReasonHistEndDate
   * @param anEndDate
   * @exception java.lang.Exception
   */
  public void setErrorReasonHistEndDate(String anEndDate) throws Exception {
    metaDataMap.put("ErrorReasonHistEndDate", anEndDate);
    if ((anEndDate == null) || anEndDate.equals("")) {
      anEndDate = null;
    }
    eObjDWLErrorReason.setHistEndDt(DWLFunctionUtils
        .getTimestampFromTimestampString(anEndDate));
  }

  /**
   * This method will set the value for ErrorReasonHistoryIdPK
   * @param aHistoryId
   */
  public void setErrorReasonHistoryIdPK(String aHistoryId) {
    metaDataMap.put("ErrorReasonHistoryIdPK", aHistoryId);
    if ((aHistoryId == null) || aHistoryId.equals("")) {
      aHistoryId = null;
    }
    eObjDWLErrorReason.setHistoryIdPK(DWLFunctionUtils
        .getLongFromString(aHistoryId));
  }

  /**
   * This method validates the data object for add. It includes
   * 1 - First level field validation
   * 2 - Field Value Derivation
   * 3 - Code value validations
   * 4 - Business key validation
   * @param level validation level
   * @param status DWLStatus object to add the errors and warnings
   * @exception java.lang.Exception
   */
  @Override
  public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
    if (level == 1) {
      // Level 1 runs the superclass checks first, then code and value checks with derivation.
      status = super.validateAdd(level, status);

      status = getValidationStatus(level, status);


    }
    if (level == 2) {
      /* call the super class validate so the required attribute validation
       * is invoked */
      status = super.validateAdd(level, status);
      // Level 2 checks the business key after the superclass's required-attribute checks. The
      // getValidationStatus call that follows returns the status unchanged at this level.
      status = this.validateBusinessKey(new BusinessKeyValidationContext(this,
          status, BusinessKeyValidationType.ADD));

      status = getValidationStatus(level, status);
    }
    return status;
  }


  /**
   * This method validates the data object for update. It includes
   * 1 - First level field validation
   * 2 - Field Value Derivation
   * 3 - Code value validations
   * 4 - Business key validation
   * @param level
   * @param status
   * @return status for update
   * @exception java.lang.Exception
   */
  @Override
  public DWLStatus validateUpdate(int level, DWLStatus status)
      throws Exception {
    // This runs before the superclass validation on every level. It is passed metaDataMap, which
    // holds the raw strings given to the setters.
    assignBeforeImageValues(metaDataMap);
    status = super.validateUpdate(level, status);

    if (level == 1) {
      // The error reason type code and the last update date are required.
      if (eObjDWLErrorReason.getErroReasonTpCd() == null) {

        DWLError dwlError = new DWLError();
        dwlError.setComponentType(new Long("1076"));
        dwlError.setReasonCode(new Long("13507"));
        dwlError.setErrorType("FVERR");
        status.addError(dwlError);


      }
      // The check uses the string form of the date, so any missing timestamp fails here with
      // reason 20.
      if (!StringUtils.isNonBlank(this.getErrorReasonLastUpdateDate())) {

        DWLError dwlError = new DWLError();
        dwlError.setComponentType(new Long("1076"));
        dwlError.setReasonCode(new Long("20"));
        dwlError.setErrorType("FVERR");
        status.addError(dwlError);
      }
      // The same code and value derivation as add also runs on update, after the two
      // required-field checks.
      status = getValidationStatus(level, status);

    }
    if (level == 2) {
      // Level 2 of update runs the business key check only. The superclass validation was already
      // called above for every level.
      status = this.validateBusinessKey(new BusinessKeyValidationContext(this,
          status, BusinessKeyValidationType.UPDATE));

      status = getValidationStatus(level, status);
    }

    return status;
  }


  /**
   * This method is the util method called from validateAdd and validateUpdate.
   * At level 1 it validates the component, error, message and severity type
   * codes and derives a missing code or value from the other.
   * @param level,status
   * @return status
   * @throws java.lang.Exception
   */
  private DWLStatus getValidationStatus(int level, DWLStatus status)
      throws Exception {
    // Only level 1 does any work. Any other level returns the status unchanged.
    if (level == 1) {

      CodeTypeComponentHelper codeTypeCompHelper = DWLClassFactory.getCodeTypeComponentHelper();
      // The language comes from the control under "langId". Error type, message and severity
      // lookups use it; component lookups pass null instead.
      String aLanguage = (String) getControl().get("langId");
    /*
     * Verifying the Component Type Code and Value: a missing value is
     * derived from the code, a missing code from the value, and when both
     * are given they must match.
     */
      if ((eObjDWLErrorReason.getComponentTypeId() != null)
          && !StringUtils.isNonBlank(this.getComponentValue())) {
        // The code is given but the value is blank. The code must be active before its name is
        // copied into componentValue.
        if (!codeTypeCompHelper.isCodeValid(
            "ComponentType",
            null,
            this.getComponentType(),
            "ACTIVE",
            getControl())) {

          DWLError dwlError = new DWLError();
          dwlError.setComponentType(new Long("1076"));
          dwlError.setReasonCode(new Long("13503"));
          dwlError.setErrorType("FVERR");
          status.addError(dwlError);

        } else {
          // The code is looked up again here to read its name. A null result leaves componentValue
          // blank without adding an error.
          ComponentTypeBObj componentTypeEObj
          = (ComponentTypeBObj) codeTypeCompHelper
          .getCodeTypeByCode(
              "ComponentType",
              null,
              String.valueOf(eObjDWLErrorReason
              .getComponentTypeId()),
              getControl());
          if (componentTypeEObj != null) {
            // This goes through the setter, so metaDataMap is updated together with the field.
            setComponentValue(componentTypeEObj.
                getname());
          }
        }
      } else if ((eObjDWLErrorReason.getComponentTypeId() == null)
          && StringUtils.isNonBlank(this.getComponentValue())) {
        // Only a value is given, so the code is looked up by value. An unknown value gets the same
        // reason 13503 as an inactive code.
        ComponentTypeBObj componentTypeEObj
        = (ComponentTypeBObj) codeTypeCompHelper
        .getCodeTypeByValue(
            "ComponentType",
            null,
            this.getComponentValue(),
            getControl());
        if (componentTypeEObj != null) {
          // The string tp_cd goes through setComponentType, which parses it into the entity's Long
          // id.
          setComponentType(componentTypeEObj.gettp_cd());
        } else {

          DWLError dwlError = new DWLError();
          dwlError.setComponentType(new Long("1076"));
          dwlError.setReasonCode(new Long("13503"));
          dwlError.setErrorType("FVERR");
          status.addError(dwlError);

        }
      } else if ((eObjDWLErrorReason.getComponentTypeId() != null)
          && StringUtils.isNonBlank(this.getComponentValue())) {
        // When both the code and the value are given, they must form an active pair. If neither is
        // given, no component error is added.
        if (!codeTypeCompHelper.isCodeValuePairValid(
            "ComponentType",
            null,
            this.getComponentType(),
            new String[] {this.getComponentValue()},
            "ACTIVE",
            getControl())) {

          DWLError dwlError = new DWLError();
          dwlError.setComponentType(new Long("1076"));
          dwlError.setReasonCode(new Long("13516"));
          dwlError.setErrorType("FVERR");
          status.addError(dwlError);


        }
      }
      // Verifying the Error type value.
      if ((eObjDWLErrorReason.getErrTypeCd() != null)
          && (codeTypeCompHelper.getCodeTypeByCode(
              "CdErrTypeTp",
              aLanguage,
              this.getErrorType(),
              getControl()) == null)) {

        DWLError dwlError = new DWLError();
        dwlError.setComponentType(new Long("1076"));
        dwlError.setReasonCode(new Long("13504"));
        dwlError.setErrorType("FVERR");
        status.addError(dwlError);


      }

      // Verifying the Error Message Type Code and Value.

      if ((eObjDWLErrorReason.getErrMessageTpCd() == null)
          && !StringUtils.isNonBlank(this.getErrorMessageValue())) {

        DWLError dwlError = new DWLError();
        dwlError.setComponentType(new Long("1076"));
        dwlError.setReasonCode(new Long("13508"));
        dwlError.setErrorType("FVERR");
        status.addError(dwlError);


      } else if ((eObjDWLErrorReason.getErrMessageTpCd() != null)
          && !StringUtils.isNonBlank(this.getErrorMessageValue())) {

        if (!codeTypeCompHelper.isCodeValid(
            "CdErrMessageTp",
            aLanguage,
            this.getErrorMessageType(),
            "ACTIVE",
            getControl())) {

          DWLError dwlError = new DWLError();
          dwlError.setComponentType(new Long("1076"));
          dwlError.setReasonCode(new Long("13505"));
          dwlError.setErrorType("FVERR");
          status.addError(dwlError);


        } else {
          // The message value is taken from getvalue(). The component and severity values come
          // from getname().
          ErrorMessageTypeBObj cdErrMsgEObj
          = (ErrorMessageTypeBObj) codeTypeCompHelper
          .getCodeTypeByCode(
              "CdErrMessageTp",
              aLanguage,
              this.getErrorMessageType(),
              getControl());
          if (cdErrMsgEObj != null) {
            setErrorMessageValue(cdErrMsgEObj.
                getvalue());
          }
        }
      } else if ((eObjDWLErrorReason.getErrMessageTpCd() == null)
          && StringUtils.isNonBlank(this.getErrorMessageValue())) {
        ErrorMessageTypeBObj cdErrMsgEObj
        = (ErrorMessageTypeBObj) codeTypeCompHelper
        .getCodeTypeByValue(
            "CdErrMessageTp",
            aLanguage,
            this.getErrorMessageValue(),
            getControl());
        if (cdErrMsgEObj != null) {
          // The looked-up code goes through setErrorMessageType, which parses it into a Long and
          // updates metaDataMap.
          this.setErrorMessageType(cdErrMsgEObj.gettp_cd());
        } else {

          DWLError dwlError = new DWLError();
          dwlError.setComponentType(new Long("1076"));
          dwlError.setReasonCode(new Long("13505"));
          dwlError.setErrorType("FVERR");
          status.addError(dwlError);

        }
      } else if ((eObjDWLErrorReason.getErrMessageTpCd() != null)
          && StringUtils.isNonBlank(this.getErrorMessageValue())) {
        // A code and value that were both given must belong to the same active entry, or reason
        // 13517 is added.
        if (!codeTypeCompHelper.isCodeValuePairValid(
            "CdErrMessageTp",
            aLanguage,
            this.getErrorMessageType(),
            new String[] {this.getErrorMessageValue()},
            "ACTIVE",
            getControl())) {

          DWLError dwlError = new DWLError();
          dwlError.setComponentType(new Long("1076"));
          dwlError.setReasonCode(new Long("13517"));
          dwlError.setErrorType("FVERR");
          status.addError(dwlError);

        }
      }

      // Verifying the Severity Type Code and Value.
      if ((eObjDWLErrorReason.getErrSeverityTpCd() != null)
          && !StringUtils.isNonBlank(this.getErrorSeverityValue())) {
        if (!codeTypeCompHelper.isCodeValid(
            "CdErrSeverityTp",
            aLanguage,
            this.getErrorSeverityType(),
            "ACTIVE",
            getControl())) {

          DWLError dwlError = new DWLError();
          dwlError.setComponentType(new Long("1076"));
          dwlError.setReasonCode(new Long("13506"));
          dwlError.setErrorType("FVERR");
          status.addError(dwlError);


        } else {
          // Valid code with a blank value: the severity value is filled in from the entry's name.
          // A null lookup leaves it blank.
          ErrorSeverityTypeBObj cdErrSeverityEObj
          = (ErrorSeverityTypeBObj) codeTypeCompHelper
          .getCodeTypeByCode(
              "CdErrSeverityTp",
              aLanguage,
              this.getErrorSeverityType(),
              getControl());
          if (cdErrSeverityEObj != null) {
            this.setErrorSeverityValue(cdErrSeverityEObj.getname());
          }
        }
      } else if ((eObjDWLErrorReason.getErrSeverityTpCd() == null)
          && StringUtils.isNonBlank(this.getErrorSeverityValue())) {
        // Only a value is given. An unknown value adds reason 13506, the same as an inactive code.
        ErrorSeverityTypeBObj cdErrSeverityEObj
        = (ErrorSeverityTypeBObj) codeTypeCompHelper
        .getCodeTypeByValue(
            "CdErrSeverityTp",
            aLanguage,
            this.getErrorSeverityValue(),
            getControl());
        if (cdErrSeverityEObj != null) {
          this.setErrorSeverityType(cdErrSeverityEObj.gettp_cd());
        } else {

          DWLError dwlError = new DWLError();
          dwlError.setComponentType(new Long("1076"));
          dwlError.setReasonCode(new Long("13506"));
          dwlError.setErrorType("FVERR");
          status.addError(dwlError);

        }
      } else if ((eObjDWLErrorReason.getErrSeverityTpCd() != null)
          && StringUtils.isNonBlank(this.getErrorSeverityValue())) {
        // A severity code and value that were both given must match as an active pair, or reason
        // 13518 is added.
        if (!codeTypeCompHelper.isCodeValuePairValid(
            "CdErrSeverityTp",
            aLanguage,
            this.getErrorSeverityType(),
            new String[] {this.getErrorSeverityValue()},
            "ACTIVE",
            getControl())) {

          DWLError dwlError = new DWLError();
          dwlError.setComponentType(new Long("1076"));
          dwlError.setReasonCode(new Long("13518"));
          dwlError.setErrorType("FVERR");
          status.addError(dwlError);

        }
      }
    }
    return status;
  }

  /**
   * This method will set the value for ComponentValue
   * @param aComponentValue
   */
  public void setComponentValue(String aComponentValue) {
    // Blank input becomes null in the field, but metaDataMap still keeps the raw argument.
    metaDataMap.put("ComponentValue", aComponentValue);
    if (!StringUtils.isNonBlank(aComponentValue)) {
      aComponentValue = null;
    }
    this.componentValue = aComponentValue;
  }


/**
	 *  This method populates the existing error reason entity from the 
	 *  database for before image.
	 */

	public void populateBeforeImage() throws DWLBaseException {
		// The component and any lookup failure are held apart, so the error handling below covers
		// both a failed lookup and a missing record.
		IDWLAdminErrorHandling comp = null;
		Exception e = null;
		try {
            comp = (IDWLAdminErrorHandling) DWLAdminClassFactory.getDWLAdminComponent("admin_component_error_handling");
		} catch (Exception ex) {
			// A failure to get the component is logged and remembered rather than thrown at once.
			// This lets one path below raise the update exception.
			DWLExceptionUtils.log(ex);
			e = ex;		
		}
		
		// The error reason is read by type code only when the component was found, so comp is
		// never used while null.
		if (e == null)
			this.setBeforeImage(comp.getErrorReason(getErrorReasonTypeCode(), getControl()));
		
		// A missing before image is treated the same as a failed lookup. Both end in an update
		// exception.
		if (e != null || this.BeforeImage() == null) {
			DWLUpdateException ex = null;
			
			// Keeps the lookup failure's message when there is one; otherwise the exception has no
			// message.
			if (e != null)
				ex = new DWLUpdateException(e.getMessage());
			else
				ex = new DWLUpdateException();
				
		    // Any original exception is passed along with the update exception and the status,
		    // using reason 13709 and error type UPDERR.
		    DWLExceptionUtils.throwDWLBaseException(e, ex, getStatus(), 9L,
	                DWLAdminComponentID.ADMIN_ERROR_HANDLING_COMPONENT, "UPDERR",
	                "13709", getControl());
		}
	}



}
