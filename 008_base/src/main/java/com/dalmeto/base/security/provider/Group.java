/*
 * Holds one group's name, description, profile id, last-update text and its list of access entries
 * as a plain mutable bean. Every field starts as an empty string or empty Vector, so getters
 * return non-null values until a setter passes null.
 */
package com.dalmeto.base.security.provider;

import java.util.Vector;

public class Group extends SecurityCommon {
    private String groupName = new String("");
    private String description = new String("");
    private Vector groupAccessList = new Vector();
    private String groupProfileId = new String("");
    private String lastUpdateDt = new String("");
     
  public Group() {
    
  }


  public String getDescription() {
    
    return this.description;
  }

  /**
   * Returns the stored Vector itself, so changes made by the caller alter this group's list.
   */
  public Vector getGroupAccessList() {
    
    return this.groupAccessList;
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

  public void setDescription(String newDescription) {
    this.description = newDescription;
  }

  /**
   * Keeps the caller's Vector by reference rather than copying it.
   */
  public void setGroupAccessList(Vector newGroupAccessList) {
    this.groupAccessList = newGroupAccessList;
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


  
}
