package com.dalmeto.base.admin.services.metadata.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.services.metadata.interfaces.IDWLAdminMetadataComponent;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLDuplicateKeyException;
import com.dalmeto.base.exception.DWLInsertException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLDateTimeUtilities;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.DWLIDFactory;
import com.dalmeto.base.util.StringUtils;
import com.ibm.mdm.common.codetype.interfaces.CodeTypeComponentHelper;
import com.ibm.mdm.common.codetype.obj.AttributeTypeBObj;
import com.ibm.mdm.common.codetype.obj.CardinalityTypeBObj;
import com.ibm.mdm.common.codetype.obj.CodeTypeBObj;
import com.ibm.mdm.common.codetype.obj.DWLColumnTypeBObj;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class DWLAdminMetadataComponent extends DWLAdminCommonComponent
  implements IDWLAdminMetadataComponent
{
  /**
   * The code-type helper is obtained once per component instance and shared by all lookups.
   */
  CodeTypeComponentHelper codeTypeCompHelper 
    = DWLClassFactory.getCodeTypeComponentHelper();

  private DWLGroupTableBObj addGroupTable(DWLGroupTableBObj aDWLGroupTableBObj)
    throws DWLBaseException
  {
    DWLStatus status = aDWLGroupTableBObj.getStatus();
    if (status == null) {
      status = new DWLStatus();
    }
    DWLPrePostObject theDWLPrePostObject =
      new DWLPrePostObject();

    QueryConnection query = null;
    DWLControl control = aDWLGroupTableBObj.getControl();

    String strPluggableID = null;
    try {
      theDWLPrePostObject.setActionCategoryString("add");
      theDWLPrePostObject.setCurrentObject(aDWLGroupTableBObj);
      theDWLPrePostObject.setCurrentTransactionName("addGroupTable_COMPONENT");
      theDWLPrePostObject.setDWLControl(control);
      theDWLPrePostObject.setProcessLevel("Component");
      theDWLPrePostObject.setValidationFlag(true);
      theDWLPrePostObject.setStatus(status);
      preExecute(theDWLPrePostObject);
      // When pre-execution asks to skip, no row is inserted, but post-processing and addRecord
      // still run as for a real insert.
      if (theDWLPrePostObject.isSkipExecutionFlag()) {
        postExecute(theDWLPrePostObject);
        aDWLGroupTableBObj.addRecord();
        aDWLGroupTableBObj.setStatus(status);
        return aDWLGroupTableBObj;
      }
      query = DataManager.getInstance().getQueryConnection();

      // The current system time becomes the last-update date. It is converted back to a Timestamp
      // for the insert.
      Timestamp tmpTimestamp = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());

      aDWLGroupTableBObj.setGroupTableLastUpdateDate(tmpTimestamp);

      // use a caller-supplied primary key if present, otherwise generate one
      strPluggableID = getSuppliedIdPKFromBObj(aDWLGroupTableBObj);
      if ((strPluggableID == null) || (strPluggableID.length() <= 0))
      {
        DWLIDFactory idFactory = new DWLIDFactory();
        DWLControl tempCtl = aDWLGroupTableBObj.getControl();
        Long groupTableId = (Long)idFactory.generateID(tempCtl);
        aDWLGroupTableBObj.setGroupTableId(groupTableId.toString());
        // An empty supplied key is reset to null. This lets the duplicate-key retry check tell a
        // generated key from a caller-supplied one.
        strPluggableID = null;
      }
      else
      {
        aDWLGroupTableBObj.setGroupTableId(strPluggableID);
      }

      Object[] input = new Object[6];
      // A non-numeric group table ID fails here and is reported as an insert error by the generic
      // handler.
      input[0] = new Long(aDWLGroupTableBObj.getGroupTableId());
      input[1] = aDWLGroupTableBObj.getApplication();
      input[2] = aDWLGroupTableBObj.getGroupName();
      input[3] = new Long(aDWLGroupTableBObj.getDWLTableType());
      input[4] = aDWLGroupTableBObj.getGroupTableLastUpdateUser();
      input[5] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLGroupTableBObj
        .getGroupTableLastUpdateDate());
      String sql = "INSERT INTO GROUPDWLTABLE (GROUP_DWLTABLE_ID, APPLICATION, GROUP_NAME, DWLTABLE_TP_CD, LAST_UPDATE_USER, LAST_UPDATE_DT) VALUES (?, ?, ?, ?, ?, ?)";
      query.update(sql, input);
      postExecute(theDWLPrePostObject);
      aDWLGroupTableBObj.addRecord();
      aDWLGroupTableBObj.setStatus(status);
    }
    catch (SQLException sqlEx)
    {
      // on a duplicate key, retry the insert if allowed
      if ((isDuplicateKeyException(sqlEx)) && 
        (DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, aDWLGroupTableBObj.getControl()))) {
        // The retry repeats the whole add, including preExecute and the key lookup. When the
        // lookup again yields no supplied key, a fresh ID is generated for the new attempt.
        aDWLGroupTableBObj = addGroupTable(aDWLGroupTableBObj);
        return aDWLGroupTableBObj;
      }if (isDuplicateKeyException(sqlEx)) {
        DWLExceptionUtils.log(sqlEx);
        String[] errParams = { aDWLGroupTableBObj.getGroupTableId(), 
          aDWLGroupTableBObj
          .getClass().getName() };
        DWLExceptionUtils.throwDWLDuplicateKeyException(
          new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)), status, 
          9L, "1078", "DKERR", "12", 
          aDWLGroupTableBObj.getControl(), this.errHandler);
      }
      else {
        // Any SQL failure other than a duplicate key is reported as an insert error.
        DWLExceptionUtils.throwDWLBaseException(sqlEx, 
          new DWLInsertException(sqlEx.toString()), status, 9L, 
          "1078", "INSERR", "77778", aDWLGroupTableBObj.getControl(), new String[0], 
          sqlEx.toString(), this.errHandler);
      }
    } catch (DWLBaseException baseEx) {
      DWLExceptionUtils.log(baseEx);
      throw baseEx;
    } catch (Exception ex) {
      DWLExceptionUtils.throwDWLBaseException(ex, new DWLInsertException(
        ex.toString()), status, 9L, "1078", "INSERR", "77778", 
        aDWLGroupTableBObj.getControl(), new String[0], ex.toString(), this.errHandler);
    }
    finally {
      // Errors while closing the connection are ignored so they cannot replace the result or
      // exception already produced.
      try {
        if (query != null)
          query.close();
      }
      catch (Exception localException2)
      {
      }
    }
    return aDWLGroupTableBObj;
  }

  /**
   * Adds the child elements, then the inquiry levels, then the group tables. Each child first
   * takes the group's application, group name and status, so all children report into the group's
   * status object.
   */
  private void addVGroupChildBObj(DWLVGroupBObj aDWLVGroupBObj)
    throws DWLBaseException
  {
    Vector vctBObj = aDWLVGroupBObj
      .getItemsDWLVElementBObj();
    if ((vctBObj != null) && (vctBObj.size() > 0)) {
      for (int i = 0; i < vctBObj.size(); i++) {
        DWLVElementBObj aDWLVElementBObj = (DWLVElementBObj)vctBObj.elementAt(i);
        aDWLVElementBObj.setApplication(aDWLVGroupBObj.getApplication());
        aDWLVElementBObj.setGroupName(aDWLVGroupBObj.getGroupName());
        aDWLVElementBObj.setStatus(aDWLVGroupBObj.getStatus());
        addMetaElement(aDWLVElementBObj);
      }
    }
    vctBObj = aDWLVGroupBObj
      .getItemsDWLInqLevelBObj();
    if ((vctBObj != null) && (vctBObj.size() > 0)) {
      for (int i = 0; i < vctBObj.size(); i++) {
        DWLInqLevelBObj aDWLInqLevelBObj = (DWLInqLevelBObj)vctBObj.elementAt(i);
        aDWLInqLevelBObj.setApplication(aDWLVGroupBObj.getApplication());
        aDWLInqLevelBObj.setGroupName(aDWLVGroupBObj.getGroupName());
        aDWLInqLevelBObj.setStatus(aDWLVGroupBObj.getStatus());
        addInqLevel(aDWLInqLevelBObj);
      }
    }
    vctBObj = aDWLVGroupBObj
      .getItemsDWLGroupTableBObj();
    if ((vctBObj != null) && (vctBObj.size() > 0))
      for (int i = 0; i < vctBObj.size(); i++) {
        DWLGroupTableBObj aDWLGroupTableBObj = (DWLGroupTableBObj)vctBObj.elementAt(i);
        aDWLGroupTableBObj.setApplication(aDWLVGroupBObj.getApplication());
        aDWLGroupTableBObj.setGroupName(aDWLVGroupBObj.getGroupName());
        aDWLGroupTableBObj.setStatus(aDWLVGroupBObj.getStatus());
        addGroupTable(aDWLGroupTableBObj);
      }
  }

  private void updateVGroupChildBObj(DWLVGroupBObj aDWLVGroupBObj)
    throws DWLBaseException
  {
    aDWLVGroupBObj.getStatus();
    Vector vctBObj = aDWLVGroupBObj
      .getItemsDWLVElementBObj();
    if ((vctBObj != null) && (vctBObj.size() > 0)) {
      String application = null;
      String groupName = null;
      for (int i = 0; i < vctBObj.size(); i++) {
        DWLVElementBObj aDWLVElementBObj = (DWLVElementBObj)vctBObj.elementAt(i);
        application = aDWLVElementBObj.getApplication();
        groupName = aDWLVElementBObj.getGroupName();
        aDWLVElementBObj.setStatus(aDWLVGroupBObj.getStatus());
        // elements without a key or before image are new; existing ones are updated only if they belong to this group
        if ((application == null) || (application.trim().equals("")) || (groupName == null) || 
          (groupName.trim().equals("")) || (aDWLVElementBObj.BeforeImage() == null)) {
          aDWLVElementBObj.setApplication(aDWLVGroupBObj.getApplication());
          aDWLVElementBObj.setGroupName(aDWLVGroupBObj.getGroupName());
          addMetaElement(aDWLVElementBObj);
        } else if (application.equals(aDWLVGroupBObj.getApplication()))
        {
          if (groupName.equals(aDWLVGroupBObj.getGroupName())) {
            updateMetaElement(aDWLVElementBObj);
          }
        }
      }
    }
    vctBObj = aDWLVGroupBObj
      .getItemsDWLInqLevelBObj();
    if ((vctBObj != null) && (vctBObj.size() > 0)) {
      for (int i = 0; i < vctBObj.size(); i++) {
        DWLInqLevelBObj aDWLInqLevelBObj = (DWLInqLevelBObj)vctBObj.elementAt(i);

        // An inquiry level without an ID is treated as new and bound to this group. One with an ID
        // is updated with its own application and group name.
        if (aDWLInqLevelBObj.getInquiryLevelId() == null) {
          aDWLInqLevelBObj.setApplication(aDWLVGroupBObj
            .getApplication());
          aDWLInqLevelBObj.setGroupName(aDWLVGroupBObj.getGroupName());
          addInqLevel(aDWLInqLevelBObj);
        } else {
          updateInqLevel(aDWLInqLevelBObj);
        }
      }
    }

    vctBObj = aDWLVGroupBObj
      .getItemsDWLGroupTableBObj();
    if ((vctBObj != null) && (vctBObj.size() > 0))
      for (int i = 0; i < vctBObj.size(); i++) {
        DWLGroupTableBObj aDWLGroupTableBObj = (DWLGroupTableBObj)vctBObj.elementAt(i);

        // The same rule applies to group tables: a null ID means add under this group, otherwise
        // update. Unlike elements, these children keep their own status.
        if (aDWLGroupTableBObj.getGroupTableId() == null) {
          aDWLGroupTableBObj.setApplication(aDWLVGroupBObj.getApplication());
          aDWLGroupTableBObj.setGroupName(aDWLVGroupBObj.getGroupName());
          addGroupTable(aDWLGroupTableBObj);
        } else {
          updateGroupTable(aDWLGroupTableBObj);
        }
      }
  }

  private DWLGroupTableBObj updateGroupTable(DWLGroupTableBObj aDWLGroupTableBObj)
    throws DWLBaseException
  {
    DWLStatus status = aDWLGroupTableBObj.getStatus();
    if (status == null) {
      status = new DWLStatus();
    }
    DWLPrePostObject theDWLPrePostObject =
      new DWLPrePostObject();

    QueryConnection query = null;
    DWLControl control = aDWLGroupTableBObj.getControl();
    try
    {
      theDWLPrePostObject.setActionCategoryString("update");
      theDWLPrePostObject.setCurrentObject(aDWLGroupTableBObj);
      theDWLPrePostObject.setCurrentTransactionName("updateGroupTable_COMPONENT");
      theDWLPrePostObject.setDWLControl(control);
      theDWLPrePostObject.setProcessLevel("Component");
      theDWLPrePostObject.setValidationFlag(true);
      theDWLPrePostObject.setStatus(status);
      preExecute(theDWLPrePostObject);
      // Skipped or redundant updates bypass the database but still run postExecute and
      // updateRecord, so callers see a normal result.
      if ((theDWLPrePostObject.isSkipExecutionFlag()) || 
        (theDWLPrePostObject.isRedundantObject())) {
        postExecute(theDWLPrePostObject);
        aDWLGroupTableBObj.updateRecord();
        aDWLGroupTableBObj.setStatus(status);
        return aDWLGroupTableBObj;
      }

      // optimistic locking: the record must not have changed since it was read
      if (aDWLGroupTableBObj.BeforeImage() != null) {
        Timestamp oldTimestamp = ((DWLGroupTableBObj)aDWLGroupTableBObj
          .BeforeImage())
          .getEObjGroupTable().getLastUpdateDt();

        Timestamp currentTimestamp = aDWLGroupTableBObj
          .getEObjGroupTable().getLastUpdateDt();

        // The before image and the incoming object must carry the same last-update timestamp.
        // Otherwise the update is refused before any SQL runs.
        if (!oldTimestamp.equals(currentTimestamp)) {
          DWLExceptionUtils.throwDWLBaseException(null, 
            new DWLUpdateException(), status, 9L, "1078", "UPDERR", "13700", 
            control, new String[0], "", this.errHandler);
        }
      }

      query = DataManager.getInstance().getQueryConnection();

      Timestamp tmpTimestamp = Timestamp.valueOf(DWLDateTimeUtilities.getCurrentSystemTime());

      Object[] input = new Object[8];
      input[0] = new Long(aDWLGroupTableBObj.getGroupTableId());
      input[1] = aDWLGroupTableBObj.getApplication();
      input[2] = aDWLGroupTableBObj.getGroupName();
      input[3] = new Long(aDWLGroupTableBObj.getDWLTableType());
      input[4] = aDWLGroupTableBObj.getGroupTableLastUpdateUser();
      input[5] = tmpTimestamp;

      // This is the same ID as input[0], so the key column is rewritten to its own value.
      input[6] = new Long(aDWLGroupTableBObj.getGroupTableId());
      // The WHERE clause uses the timestamp carried on the object, not the new one in input[5].
      // This is what makes the statement fail on a concurrent change.
      input[7] = DWLFunctionUtils.getTimestampFromTimestampString(aDWLGroupTableBObj
        .getGroupTableLastUpdateDate());
      String sql = "UPDATE GROUPDWLTABLE SET GROUP_DWLTABLE_ID = ?, APPLICATION = ?, GROUP_NAME = ?, DWLTABLE_TP_CD = ?, LAST_UPDATE_USER = ?, LAST_UPDATE_DT = ? WHERE GROUP_DWLTABLE_ID = ? AND LAST_UPDATE_DT = ?";
      int updateInt = query.update(sql, input);

      // Zero rows updated means no row matched both the ID and the timestamp last read, so it was
      // changed or removed meanwhile. postExecute and updateRecord still run before the error is
      // thrown.
      if (updateInt == 0) {
        postExecute(theDWLPrePostObject);
        aDWLGroupTableBObj.updateRecord();
        DWLExceptionUtils.throwDWLBaseException(null, 
          new DWLUpdateException(), status, 9L, "1078", "UPDERR", "13514", 
          aDWLGroupTableBObj.getControl(), new String[0], 
          "", this.errHandler);
      }
      // The new timestamp is stored on the object only after the row was written. A failed update
      // leaves the object with the timestamp it was read with.
      aDWLGroupTableBObj.setGroupTableLastUpdateDate(tmpTimestamp);
      postExecute(theDWLPrePostObject);
      aDWLGroupTableBObj.updateRecord();
      aDWLGroupTableBObj.setStatus(status);
    } catch (DWLBaseException baseEx) {
      DWLExceptionUtils.log(baseEx);
      throw baseEx;
    } catch (Exception ex) {
      DWLExceptionUtils.throwDWLBaseException(ex, new DWLUpdateException(
        ex.getMessage()), status, 9L, "1078", "UPDERR", 
        "77779", control, new String[0], "", this.errHandler);
    } finally {
      try {
        if (query != null)
          query.close();
      }
      catch (Exception localException2)
      {
      }
    }
    return aDWLGroupTableBObj;
  }

  /**
   * Returns the type code for a code-table name in the requester's language, or null when no entry
   * matches.
   */
  private String getTpCdByName(String name, String ctName, DWLControl control)
    throws Exception
  {
    CodeTypeBObj coeTypeBObj = codeTypeCompHelper.getCodeTypeByValue(
      ctName, control.getRequesterLanguage(), name, control);
    if (coeTypeBObj != null) {
      return coeTypeBObj.gettp_cd();
    }
    return null;
  }

  /**
   * Returns the first non-null COMPONENT_TYPE_ID for the product type and group name. It returns
   * an empty string when no row matches or every matching ID is null.
   */
  private String getComponentTypeCd(String productType, String groupName)
    throws Exception
  {
    // The connection is opened before the try block, and the finally block always closes it, even
    // when the query fails.
    QueryConnection query = DataManager.getInstance().getQueryConnection();
    String typeCd = "";
    String sql = null;

    ResultSet rs = null;
    Object[] input = null;
    input = new Object[2];
    input[0] = productType;
    input[1] = groupName;
    sql = "SELECT COMPONENT_TYPE_ID FROM COMPONENTTYPE WHERE DWL_PROD_TP_CD = ? AND COMPON_TYPE_VALUE = ?";
    try {
      rs = query.queryResults(sql, input);
      long tp_cd;
      while (rs.next()) {
        tp_cd = rs.getLong("COMPONENT_TYPE_ID");
        if (!rs.wasNull()) {
          typeCd = new Long(tp_cd).toString();
          break;
        }

        // A null ID keeps the result empty and moves on to the next row.
        typeCd = "";
      }
    } finally {
      try {
        if (query != null)
          query.close();
      }
      catch (Exception localException2)
      {
      }
    }

    return typeCd;
  }

  /**
   * Resolves the column-type and cardinality codes to their display names in the requester's
   * language. Blank codes are skipped. A code with no entry leaves the existing value unchanged.
   */
  private void setVElementTypeValue(DWLVElementBObj vElementBObj, DWLControl control) throws Exception {
    String type = vElementBObj.getDWLColumnType();
    DWLColumnTypeBObj aDWLColumnCT = null;
    if ((type != null) && (!type.trim().equals(""))) {
      aDWLColumnCT = (DWLColumnTypeBObj)codeTypeCompHelper
        .getCodeTypeByCode("CdDWLColumnTp", 
        control.getRequesterLanguage(), 
        type, control);
      if (aDWLColumnCT != null) {
        vElementBObj.setDWLColumnValue(aDWLColumnCT.getname());
      }
    }
    type = vElementBObj.getCardinalityType();
    CardinalityTypeBObj aCardinalityCT = null;
    if ((type != null) && (!type.trim().equals(""))) {
      aCardinalityCT = (CardinalityTypeBObj)codeTypeCompHelper
        .getCodeTypeByCode("CdCardinalityTp", 
        control.getRequesterLanguage(), 
        type, control);
      if (aCardinalityCT != null)
        vElementBObj.setCardinalityValue(aCardinalityCT.getname());
    }
  }

  /**
   * The attribute type name is looked up only when both the type code and the requester language
   * are non-blank. Otherwise the attribute value is left as it was.
   */
  private void setVElementAttributeTypeValue(DWLVElementAttributeBObj vElementAttributeBObj, DWLControl control) throws Exception
  {
    String type = vElementAttributeBObj.getAttributeType();
    String langId = control.getRequesterLanguage();
    AttributeTypeBObj attributeTp = null;

    if ((StringUtils.isNonBlank(type)) && (StringUtils.isNonBlank(langId))) {
      attributeTp = (AttributeTypeBObj)codeTypeCompHelper.getCodeTypeByCode("CdAttributeTp", 
        langId, type, control);

      if (attributeTp != null)
        vElementAttributeBObj.setAttributeValue(attributeTp.getname());
    }
  }
}
