/*
 * Holds one grouping record as public fields with matching getters and setters: a key, a type
 * code, a name, an entity name, a description and a start and end timestamp. Only the key setter
 * does more than assign a field.
 */
package com.dalmeto.base.grouping.entityObject;

import com.dalmeto.base.DWLEObjCommon;

import java.sql.Timestamp;

/**
 *
 * This class is the entity object class which maps to the Grouping persistent table
 *
 */
public class EObjGrouping extends DWLEObjCommon {

    /**
     * Long rather than long, so the key and type code can be null while unset.
     */
    public Long groupingIdPK;
    public Long groupingTpCd;
    public String name;
    public String entityName;
    public String description;
    public Timestamp startDt;
    public Timestamp endDt;


    public Long getGroupingIdPK() {
        return this.groupingIdPK;
    }

    /**
     * Also hands the key to the inherited setIdPK, so the value is kept in two places; writing the
     * public groupingIdPK field directly updates only the first of them.
     */
    public void setGroupingIdPK(Long aGroupingIdPK) {
        this.groupingIdPK = aGroupingIdPK;
		super.setIdPK(aGroupingIdPK);

    }

  

    public String getName() {
        return this.name;
    }

    public void setName(String aName) {
        this.name = aName;
    }


    public Long getGroupingTpCd() {
        return this.groupingTpCd;
    }

    public void setGroupingTpCd(Long aGroupingTpCd) {
        this.groupingTpCd = aGroupingTpCd;
    }


    public String getEntityName() {
        return this.entityName;
    }

    public void setEntityName(String anEntityName) {
        this.entityName = anEntityName;
    }

	public String getDescription() {
		return description;
	}

	public void setDescription(String aDescription) {
		this.description = aDescription;
	}

	public Timestamp getStartDt() {
        return this.startDt;
    }

    public void setStartDt(Timestamp aStartDt) {
        this.startDt = aStartDt;
    }


    public Timestamp getEndDt() {
        return this.endDt;
    }

    public void setEndDt(Timestamp aEndDt) {
        this.endDt = aEndDt;
    }

    

}
