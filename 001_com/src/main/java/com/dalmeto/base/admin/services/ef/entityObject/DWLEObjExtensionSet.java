package com.dalmeto.base.admin.services.ef.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

/* The Entity Object for an extension set.
 * Entity Objects are defined to work directly with database tables.
 */

public class DWLEObjExtensionSet extends DWLAdminEObjCommon {

  public static final String copyright = "Licensed Materials -- Property of Example Corp\n"
          + "(c) Copyright Example Corp. 2007, 2014\n"
          + "US Government Users Restricted Rights - "
          + "Use, duplication or disclosure restricted by GSA ADP "
          + "Schedule Contract with Example Corp.";

  /**
   * Every value is stored exactly as passed in; nothing in this class checks for null, length or
   * range. Numeric fields are Long, so null is distinct from zero.
   */
  private Long extensionSetId;

  private String extensionSetName;

  private String extensionSetDescription;

  private String javaClassName;

  private String ruleSetName;

  private Long dwlProductType;

  /**
   * The indicators are kept as plain strings, and this class places no restriction on their
   * values.
   */
  private String dwlExtensionIndicator;

  private Long assertRuleType;

  private String inactiveIndicator;

  private Long priority;

  /**
   * This field hides the lastUpdateUser inherited from DWLAdminEObjCommon. The overrides below
   * read and write this copy. Superclass code that uses its own field directly will not see a
   * value set through setLastUpdateUser here, and the two fields can hold different values.
   */
  private String lastUpdateUser;

  /**
   * This method sets extensionSetId
   *
   * @param extensionSetId
   *            set extension set id of a record
   */
  public void setExtensionSetId(Long extensionSetId) {
    this.extensionSetId = extensionSetId;
  }

  /**
   * This method returns extension set id
   *
   * @return extensionSetId
   *           The extension set id of a record.
   */
  public Long getExtensionSetId() {
    return extensionSetId;
  }

  /**
   * This method sets extension set name
   *
   * @param extensionSetName
   *            set extension set name of a record
   */
  public void setExtensionSetName(String extensionSetName) {
    this.extensionSetName = extensionSetName;
  }

  /**
   * This method returns extension set name
   *
   * @return extensionSetName
   *           The extension set name of a record.
   */
  public String getExtensionSetName() {
    return extensionSetName;
  }

  /**
   * This method sets extension set description
   *
   * @param extensionSetDescription
   *            set extension set description of a record
   */
  public void setExtensionSetDescription(String extensionSetDescription) {
    this.extensionSetDescription = extensionSetDescription;
  }

  /**
   * This method returns extension set description
   *
   * @return extensionSetDescription
   *           The extension set description of a record.
   */
  public String getExtensionSetDescription() {
    return extensionSetDescription;
  }

  /**
   * This method sets java class name
   *
   * @param javaClassName
   *            set java class name of a record
   */
  public void setJavaClassName(String javaClassName) {
    this.javaClassName = javaClassName;
  }

  /**
   * This method returns java class name
   *
   * @return javaClassName
   *           The java class name of a record.
   */
  public String getJavaClassName() {
    return javaClassName;
  }

  /**
   * This method sets rule set name
   *
   * @param ruleSetName
   *            set rule set name of a record
   */
  public void setRuleSetName(String ruleSetName) {
    this.ruleSetName = ruleSetName;
  }

  /**
   * This method returns rule set name
   *
   * @return ruleSetName
   *           The rule set name of a record.
   */
  public String getRuleSetName() {
    return ruleSetName;
  }

  /**
   * This method sets dwlProductType
   *
   * @param dwlProductType
   *            set dwlProductType of a record
   */
  public void setDwlProductType(Long dwlProductType) {
    this.dwlProductType = dwlProductType;
  }

  /**
   * This method returns dwlProductType
   *
   * @return dwlProductType
   *           The dwlProductType of a record.
   */
  public Long getDwlProductType() {
    return dwlProductType;
  }

  /**
   * This method sets dwl extension indicator
   *
   * @param dwlExtensionIndicator
   *            set dwlExtensionIndicator of a record
   */
  public void setDwlExtensionIndicator(String dwlExtensionIndicator) {
    this.dwlExtensionIndicator = dwlExtensionIndicator;
  }

  /**
   * This method returns dwl extension indicator
   *
   * @return dwlExtensionIndicator
   *           The dwlExtensionIndicator of a record.
   */
  public String getDwlExtensionIndicator() {
    return dwlExtensionIndicator;
  }

  /**
   * This method sets assert rule type
   *
   * @param assertRuleType
   *            set assertRuleType of a record
   */
  public void setAssertRuleType(Long assertRuleType) {
    this.assertRuleType = assertRuleType;
  }

  /**
   * This method returns assert rule type
   *
   * @return assertRuleType
   *           The assertRuleType of a record.
   */
  public Long getAssertRuleType() {
    return assertRuleType;
  }

  /**
   * This method sets inactive indicator
   *
   * @param inactiveIndicator
   *            set inactiveIndicator of a record
   */
  public void setInactiveIndicator(String inactiveIndicator) {
    this.inactiveIndicator = inactiveIndicator;
  }

  /**
   * This method returns inactive indicator
   *
   * @return inactiveIndicator
   *           The inactiveIndicator of a record.
   */
  public String getInactiveIndicator() {
    return inactiveIndicator;
  }

  /**
   * This method sets priority
   *
   * @param priority
   *            set priority of a record
   */
  public void setPriority(Long priority) {
    this.priority = priority;
  }

  /**
   * This method returns priority
   *
   * @return priority
   *           The priority of a record.
   */
  public Long getPriority() {
    return priority;
  }

  /**
   * Method to set last update user upon instantiating and executing
   *
   * @param lastUpdateUser
   *            - the last user to update the system
   */
  @Override
  public void setLastUpdateUser(String lastUpdateUser) {
    // This writes this class's own field, not the inherited one. DWLEObjExtSetCondVal, by
    // contrast, uses the inherited field, so the two entities store this value in different
    // places.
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
