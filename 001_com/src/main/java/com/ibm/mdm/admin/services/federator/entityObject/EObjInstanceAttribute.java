/*
 * Maps one INSTANCEATTRIBUTE row, a name and value pair keyed by INSTANCE_ATTR_ID, onto fields
 * through the table and column annotations. The accessors store and return values without checks,
 * so nothing here stops two attributes of one instance from sharing a name or holding a null
 * value.
 */
package com.ibm.mdm.admin.services.federator.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;
import com.ibm.pdq.annotation.Column;
import com.ibm.pdq.annotation.Id;
import com.ibm.pdq.annotation.Table;

/**
 * One name/value attribute of a federated instance (INSTANCEATTRIBUTE row).
 */
@Table(name = "INSTANCEATTRIBUTE")
public class EObjInstanceAttribute extends DWLAdminEObjCommon {

    @Id
    @Column(name = "INSTANCE_ATTR_ID")
    protected Long instanceAttributeId;
    /**
     * Holds the owning instance's key only as a column value, with no reference to an instance
     * object, so the link is kept by whatever writes the row.
     */
    @Column(name = "FED_INSTANCE_ID")
    protected Long fedInstanceId;
    @Column(name = "NAME")
    protected String name;
    @Column(name = "VALUE")
    protected String value;

    public Long getInstanceAttributeId() {
        return instanceAttributeId;
    }

    public void setInstanceAttributeId(Long instanceAttributeId) {
        this.instanceAttributeId = instanceAttributeId;
    }

    public Long getFedInstanceId() {
        return fedInstanceId;
    }

    public void setFedInstanceId(Long fedInstanceId) {
        this.fedInstanceId = fedInstanceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
