/*
 * Describes one group's access entry for a resource, holding every value as a string with plain
 * getters and setters. These are its ids, transaction type code, active indicator, last-update
 * user and date, group name and resource name. Each field starts as an empty string, so a freshly
 * built entry reports "" rather than null.
 */
package com.dalmeto.base.security.provider;

public class GroupAccess extends SecurityCommon{
    private String groupAccessId = new String("");
    private String groupProfileId = new String("");
    private String businessTxTpCd = new String("");
    /**
     * Kept as free text; nothing in this class interprets or checks it.
     */
    private String activeInd = new String("");
    private String lastUpdateUser = new String("");
    /**
     * The authorization providers compare this value case-insensitively against the caller's role
     * names, so its case does not affect matching.
     */
    private String groupName = new String("");
    private String resourceName = new String("");
    /**
     * Stored as text; no date parsing or format check happens here.
     */
    private String lastUpdateDt = new String("");
   
  public GroupAccess() {

  }

  public String getActiveInd() {
    return this.activeInd;
    
  }

  public String getBusinessTxTpCd() {
    
    return this.businessTxTpCd;
  }

  public String getGroupAccessId() {
    
    return this.groupAccessId;
  }

  public String getGroupName() {
    
    return this.groupName;
  }

  public String getGroupProfileId() {
    
    return this.groupProfileId;
  }

  public String getLastUpdateDt() {
    return this.lastUpdateDt;
  }

  public String getLastUpdateUser() {
    return this.lastUpdateUser;
  }

    
  public String getResourceName() {
    return this.resourceName;
  }

  public void setActiveInd(String newActiveInd) {
    this.activeInd = newActiveInd;
  }

  public void setBusinessTxTpCd(String newBusinessTxTpCd) {
    this.businessTxTpCd = newBusinessTxTpCd;
  }

  public void setGroupAccessId(String newGroupAccessId) {
    this.groupAccessId = newGroupAccessId;
  }

  public void setGroupName(String newGroupName) {
    this.groupName = newGroupName;
  }

  public void setGroupProfileId(String newGroupProfileId) {
    this.groupProfileId = newGroupProfileId;
  }

  public void setLastUpdateDt(String newLastUpdateDt) {
    this.lastUpdateDt = newLastUpdateDt;
  }

  public void setLastUpdateUser(String newLastUpdateUser) {
    this.lastUpdateUser = newLastUpdateUser;
  }

  public void setResourceName(String newResourceName) {
    this.resourceName = newResourceName;
  }

}
