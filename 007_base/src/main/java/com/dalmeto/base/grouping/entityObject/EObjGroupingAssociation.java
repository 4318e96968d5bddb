/*
 * Holds one grouping association record: its own key, the key of the associated instance, the key
 * of the grouping it belongs to, effective start and end timestamps and a description. Fields are
 * public with plain getters and setters, and only the key setter does more than assign.
 */
package com.dalmeto.base.grouping.entityObject;

import com.dalmeto.base.DWLEObjCommon;

import java.sql.Timestamp;

/**
 *
 * This class is the entity object class which maps to the GroupingAssociation persistent table
 *
 */
public class EObjGroupingAssociation extends DWLEObjCommon {

    public Long groupingAssocIdPK;
    public Long instancePK;
    public Long groupingId;
    public Timestamp effectStartDt;
    public Timestamp effectEndDt;
    public String description;


    public Long getGroupingAssociationIdPK() {
        return this.groupingAssocIdPK;
    }

    /**
     * The accessor name spells out Association while the field is groupingAssocIdPK. This setter
     * also passes the key to the inherited setIdPK, which a direct write to the public field
     * skips.
     */
    public void setGroupingAssociationIdPK(Long aGroupingAssocIdPK) {
        this.groupingAssocIdPK = aGroupingAssocIdPK;
		super.setIdPK(aGroupingAssocIdPK);
    }



    public Long getInstancePK() {
        return this.instancePK;
    }

    public void setInstancePK(Long aInstancePK) {
        this.instancePK = aInstancePK;
    }

    public Long getGroupingId() {
        return this.groupingId;
    }
	public String getDescription() {
		return description;
	}

	public void setDescription(String aDescription) {
		this.description = aDescription;
	}

	public void setGroupingId(Long aGroupingId) {
        this.groupingId = aGroupingId;
    }

    public Timestamp getEffectStartDt() {
        return this.effectStartDt;
    }

    public void setEffectStartDt(Timestamp aStartDt) {
        this.effectStartDt = aStartDt;
    }


    public Timestamp getEffectEndDt() {
        return this.effectEndDt;
    }

    public void setEffectEndDt(Timestamp aEndDt) {
        this.effectEndDt = aEndDt;
    }

    

}
