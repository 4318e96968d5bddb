package com.dalmeto.base.admin.services.ef.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

/**
 * Entity holding one extension set condition value record. Setters store values as given, with no
 * checks.
 */
public class DWLEObjExtSetCondVal extends DWLAdminEObjCommon {
  public static final String copyright =
    ("Licensed Materials -- Property of Example Corp\n"
      + "(c) Copyright Example Corp. 2007, 2014\n"
      + "US Government Users Restricted Rights - Use, duplication "
      + "or disclosure restricted by GSA ADP Schedule"
      + " Contract with Example Corp.");

  /**
   * The ids are Long, so null is a possible value distinct from zero.
   */
  private Long extSetCondValIdPK;
  private Long conditionValType;
  private Long extensionSetId;
  /**
   * Method to set the extension set condition value id
   * @param extSetCondValIdPK - extension set condition value id
   */
  public void setExtSetCondValIdPK(Long extSetCondValIdPK) {
    this.extSetCondValIdPK = extSetCondValIdPK;
  }

  /**
   * Method to get the extension set condition value id
   */
  public Long getExtSetCondValIdPK() {
    return extSetCondValIdPK;
  }

 
  /**
   * Method to set the condition value type
   * @param conditionValType - condition value type
   */
  public void setConditionValType(Long conditionValType) {
    this.conditionValType = conditionValType;
  }

  /**
   * Method to get the condition value type
   */
  public Long getConditionValType() {
    return conditionValType;
  }

  /**
   * Method to set extension set id
   * @param extensionSetId - extension set id
   */
  public void setExtensionSetId(Long extensionSetId) {
    this.extensionSetId = extensionSetId;
  }

  /**
   * Method to get extension set id
   */
  public Long getExtensionSetId() {
    return extensionSetId;
  }

  /**
   * Method to set last update user upon instantiating and executing
   * @param lastUpdateUser - the last user to update the system
   */
  @Override
  public void setLastUpdateUser(String lastUpdateUser) {
    // lastUpdateUser is not declared in this class, so these accessors use the field inherited
    // from DWLAdminEObjCommon.
    this.lastUpdateUser = lastUpdateUser;
  }

  /**
   * Method to get last update user
   */
  @Override
  public String getLastUpdateUser() {
    return lastUpdateUser;
  }

}
