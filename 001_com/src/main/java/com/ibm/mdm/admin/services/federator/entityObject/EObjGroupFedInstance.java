package com.ibm.mdm.admin.services.federator.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;
import com.ibm.pdq.annotation.Column;
import com.ibm.pdq.annotation.Id;
import com.ibm.pdq.annotation.Table;

/**
 Associates a group profile with a federated instance.
 */
@Table(name = "GROUPFEDINSTANCE")
public class EObjGroupFedInstance extends DWLAdminEObjCommon  {
public static final String  copyright = "Licensed Materials -- Property of IBM\n" +
        "(c) Copyright IBM Corp. 2004, 2014\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Key of the association row itself, separate from both the group profile id and the federated
     * instance id it links.
     */
    @Id
    @Column(name = "GROUP_PROF_INST_ID")
    protected Long groupProfileInstanceId;
    @Column(name = "GROUP_PROFILE_ID")
    protected Long groupProfileId;
    /**
     * Holds the same column name as the key of FEDERATEDINSTANCE, tying each row to one federated
     * instance.
     */
    @Column(name = "FED_INSTANCE_ID")
    protected Long fedInstanceId;

    /**
    * Getter for object attribute fedInstanceId
    */
    public Long getFedInstanceId () {
        return fedInstanceId;
    }
    /**
    * Setter for object attribute fedInstanceId
    */
    public void setFedInstanceId (Long fedInstanceId) {
        this.fedInstanceId = fedInstanceId;

    
    }
    /**
     * Getter for object attribute groupProfileId
     */
    public Long getGroupProfileId () {
         return groupProfileId;
    }
    /**
     * Setter for object attribute groupProfileId
     */
    public void setGroupProfileId (Long groupProfileId) {
        this.groupProfileId = groupProfileId;

    }

    /**
     * Getter for object attribute groupProfileInstanceId
     */
    public Long getGroupProfileInstanceId () {
         return groupProfileInstanceId;
    }
    /**
     * Setter for object attribute groupProfileInstanceId
     */
    public void setGroupProfileInstanceId (Long groupProfileInstanceId) {
        this.groupProfileInstanceId = groupProfileInstanceId;

    }
    /**
     * Sets the unique Id for the primary key (assuming the primary key is a single field)
     */
    public void setPrimaryKey(Object aUniqueId) {
    		// The argument must be a Long or null; any other type throws ClassCastException.
    		setGroupProfileInstanceId((Long) aUniqueId);
    }
    /**
     * Returns the value of the unique Id for the primary key (assuming the primary key is a single field)
     */
    public Object getPrimaryKey() {
    	// Returns the association row key, or null when unset.
    	return getGroupProfileInstanceId();
    }

}
