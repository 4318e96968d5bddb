package com.ibm.mdm.admin.services.federator.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;
import com.ibm.pdq.annotation.Column;
import com.ibm.pdq.annotation.Id;
import com.ibm.pdq.annotation.Table;

/**
 A federated instance is an instance of an external system which has records that can participate in the master view.
 */
@Table(name = "FEDERATEDINSTANCE")
public class EObjFederatedInstance extends DWLAdminEObjCommon  {
public static final String  copyright = "Licensed Materials -- Property of IBM\n" +
        "(c) Copyright IBM Corp. 2004, 2014\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * This is the single primary-key field, which setPrimaryKey and getPrimaryKey read and write.
     */
    @Id
    @Column(name = "FED_INSTANCE_ID")
    protected Long federatedInstanceId;
    @Column(name = "NAME")
    protected String instanceName;
    @Column(name = "PROTOCOL_TYPE")
    protected Long protocolType;
    /**
     * Kept as a String matching the IS_LOCAL column; nothing in this class converts or checks its
     * value.
     */
    @Column(name = "IS_LOCAL")
    protected String isLocal;
    @Column(name = "DESCRIPTION")
    protected String description;


    public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
    /**
     * Getter for object attribute federatedInstanceId
     */
    public Long getFederatedInstanceId () {
         return federatedInstanceId;
    }
    /**
     * Setter for object attribute federatedInstanceId
     */
    public void setFederatedInstanceId (Long federatedInstanceId) {
        this.federatedInstanceId = federatedInstanceId;

    }
    /**
     * Getter for object attribute instanceName
     */
    public String getInstanceName () {
         return instanceName;
    }
    /**
     * Setter for object attribute instanceName
     */
    public void setInstanceName (String instanceName) {
        this.instanceName = instanceName;

    }
    /**
     * Getter for object attribute isLocal
     */
    public String getIsLocal () {
         return isLocal;
    }
    /**
     * Setter for object attribute isLocal
     */
    public void setIsLocal (String isLocal) {
        this.isLocal = isLocal;

    }

    /**
     * Getter for object attribute protocolType
     */
    public Long getProtocolType () {
         return protocolType;
    }
    /**
     * Setter for object attribute protocolType
     */
    public void setProtocolType (Long protocolType) {
        this.protocolType = protocolType;

    }
    /**
     * Sets the unique Id for the primary key (assuming the primary key is a single field)
     */
    public void setPrimaryKey(Object aUniqueId) {
    		// The argument must be a Long or null; any other type throws ClassCastException.
    		setFederatedInstanceId((Long) aUniqueId);
    }
    /**
     * Returns the value of the unique Id for the primary key (assuming the primary key is a single field)
     */
    public Object getPrimaryKey() {
    	// Returns the boxed key, or null before an id has been assigned.
    	return getFederatedInstanceId();
    }

}
