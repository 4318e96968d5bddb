package com.ibm.mdm.admin.services.federator.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;
import com.ibm.pdq.annotation.Column;
import com.ibm.pdq.annotation.Id;
import com.ibm.pdq.annotation.Table;

/**
 Associates a user profile with a federated instance.
 */
@Table(name = "USERFEDINSTANCE")
public class EObjUserFedInstance extends DWLAdminEObjCommon  {
public static final String  copyright = "Licensed Materials -- Property of IBM\n" +
        "(c) Copyright IBM Corp. 2004, 2014\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Key of the association row itself, separate from both the user profile id and the federated
     * instance id it links.
     */
    @Id
    @Column(name = "USER_PROF_INST_ID")
    protected Long userProfileInstanceId;
    @Column(name = "USER_PROFILE_ID")
    protected Long userProfileId;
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
     * Getter for object attribute userProfileId
     */
    public Long getUserProfileId () {
         return userProfileId;
    }
    /**
     * Setter for object attribute userProfileId
     */
    public void setUserProfileId (Long userProfileId) {
        this.userProfileId = userProfileId;

    }

    /**
     * Getter for object attribute userProfileInstanceId
     */
    public Long getUserProfileInstanceId () {
         return userProfileInstanceId;
    }
    /**
     * Setter for object attribute userProfileInstanceId
     */
    public void setUserProfileInstanceId (Long userProfileInstanceId) {
        this.userProfileInstanceId = userProfileInstanceId;

    }
    /**
     * Sets the unique Id for the primary key (assuming the primary key is a single field)
     */
    public void setPrimaryKey(Object aUniqueId) {
    		// The argument must be a Long or null; any other type throws ClassCastException.
    		setUserProfileInstanceId((Long) aUniqueId);
    }
    /**
     * Returns the value of the unique Id for the primary key (assuming the primary key is a single field)
     */
    public Object getPrimaryKey() {
    	// Returns the association row key, or null when unset.
    	return getUserProfileInstanceId();
    }

}
