/*
 * Holds one product type relationship row as private plain fields: from and to product type codes,
 * a relationship type code, a description and a start and end timestamp.
 */
package com.dalmeto.base.admin.services.product.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

import java.sql.Timestamp;

/**
 * Entity object of a row of the PRODTPREL table (a relationship between two product types).
 */
public class DWLEObjProdTpRel extends DWLAdminEObjCommon {

	private Long prodTpRelId;
	private Long fromProdTpCd;
	private Long toProdTpCd;
	private Long prodRelTpCd;
	private String relDesc;
	/**
	 * Both timestamps are stored as given, with no check that startDt comes before endDt.
	 */
	private Timestamp startDt;
	private Timestamp endDt;

	public Long getProdTpRelId() {
		return prodTpRelId;
	}

	/**
	 * Only stores the id; unlike the metadata entities, nothing is passed to setIdPK here.
	 */
	public void setProdTpRelId(Long newProdTpRelId) {
		prodTpRelId = newProdTpRelId;
	}

	public Long getFromProdTpCd() {
		return fromProdTpCd;
	}

	public void setFromProdTpCd(Long newFromProdTpCd) {
		fromProdTpCd = newFromProdTpCd;
	}

	public Long getToProdTpCd() {
		return toProdTpCd;
	}

	public void setToProdTpCd(Long newToProdTpCd) {
		toProdTpCd = newToProdTpCd;
	}

	public Long getProdRelTpCd() {
		return prodRelTpCd;
	}

	public void setProdRelTpCd(Long newProdRelTpCd) {
		prodRelTpCd = newProdRelTpCd;
	}

	public String getRelDesc() {
		return relDesc;
	}

	public void setRelDesc(String newRelDesc) {
		relDesc = newRelDesc;
	}

	public Timestamp getStartDt() {
		return startDt;
	}

	public void setStartDt(Timestamp newStartDt) {
		startDt = newStartDt;
	}

	public Timestamp getEndDt() {
		return endDt;
	}

	public void setEndDt(Timestamp newEndDt) {
		endDt = newEndDt;
	}
}
