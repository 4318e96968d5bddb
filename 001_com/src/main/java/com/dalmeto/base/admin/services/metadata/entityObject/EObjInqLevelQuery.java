package com.dalmeto.base.admin.services.metadata.entityObject;

import com.dalmeto.base.EObjCommon;

/**
 * This is an Entity Object class for the Inquiry Level Query. 
 */
public class EObjInqLevelQuery extends EObjCommon {

    /**
     * The value is a static final String built only from literals, so it is a compile-time
     * constant. Classes that read it get the text copied in when they compile, and they must be
     * rebuilt to see a change.
     */
    public final static String copyright    = "Licensed Materials -- Property of IBM\n" +
            "(c) Copyright IBM Corp. 2009, 2014\n" + 
            "US Government Users Restricted Rights - " + 
            "Use, duplication or disclosure restricted by " + 
            "GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * The primary key of the Inquiry Level Query
	 */
	public Long inqLevelQueryId;

	/**
	 * The sql statement of the Inquiry Level Query
	 */
	public String sqlStatement;

	/**
	 * The Inquiry Level Id of the Inquiry Level Query
	 */
	public Long inquiryLevelId;

	/**
	 * The Inquiry Level Query Type code of the Inquiry Level Query
	 */
	public Long inqLevelQueryTpCd;

	/**
	 * The Business Transaction Type code of the Inquiry Level Query
	 */
	public Long businessTxTpCd;

	/**
	 * The Start Date of the Inquiry Level Query
	 */
	public java.sql.Timestamp startDate;

	/**
	 * The End Date of the Inquiry Level Query
	 */
	public java.sql.Timestamp endDate;

	
	/**
	 *  getInqLevelQueryId() method is used to get the value of the attribute inqLevelQueryId.
	 *   
	 *  @return The value of the attribute inqLevelQueryId   
	 */
	public Long getInqLevelQueryId() {
		return inqLevelQueryId;
	}

	/**
	 *  setInqLevelQueryId() method is used to set the value of the attribute inqLevelQueryId
	 *  and of the primary key id.
	 *   
	 *  @param inqLevelQueryId The value of the attribute inqLevelQueryId  
	 */
	public void setInqLevelQueryId(Long inqLevelQueryId) {
		// Keep the field and the inherited key in step by going through this setter. A direct
		// assignment to the public field does not reach setIdPK, so the superclass keeps whatever
		// key it held before.
		this.inqLevelQueryId = inqLevelQueryId;
		// A null id is passed on to setIdPK unchanged, the same as any other value.
		super.setIdPK(inqLevelQueryId);
	}

	/**
	 *  getSqlStatement() method is used to get the value of the attribute sqlStatement.
	 *   
	 *  @return The value of the attribute sqlStatement   
	 */
	public String getSqlStatement() {
		return sqlStatement;
	}

	/**
	 *  setSqlStatement() method is used to set the value of the attribute sqlStatement.
	 *   
	 *  @param sqlStatement The value of the attribute sqlStatement  
	 */
	public void setSqlStatement(String sqlStatement) {
		// The statement text is stored as given, with no check for null, empty or well-formed SQL.
		this.sqlStatement = sqlStatement;
	}

	/**
	 *  getInquiryLevelId() method is used to get the value of the attribute inquiryLevelId.
	 *   
	 *  @return The value of the attribute inquiryLevelId   
	 */
	public Long getInquiryLevelId() {
		return inquiryLevelId;
	}

	/**
	 *  setInquiryLevelId() method is used to set the value of the attribute inquiryLevelId.
	 *   
	 *  @param inquiryLevelId The value of the attribute inquiryLevelId  
	 */
	public void setInquiryLevelId(Long inquiryLevelId) {
		// No check ties this id to an existing inquiry level; any Long, including null, is kept.
		this.inquiryLevelId = inquiryLevelId;
	}
		
	/**
	 *  getInqLevelQueryTpCd() method is used to get the value of the attribute inqLevelQueryTpCd.
	 *   
	 *  @return The value of the attribute inqLevelQueryTpCd   
	 */
	public Long getInqLevelQueryTpCd() {
		return inqLevelQueryTpCd;
	}

	/**
	 *  setInqLevelQueryTpCd() method is used to set the value of the attribute inqLevelQueryTpCd.
	 *   
	 *  @param inqLevelQueryTpCd The value of the attribute inqLevelQueryTpCd  
	 */
	public void setInqLevelQueryTpCd(Long inqLevelQueryTpCd) {
		this.inqLevelQueryTpCd = inqLevelQueryTpCd;
	}
		
	/**
	 *  getBusinessTxTpCd() method is used to get the value of the attribute businessTxTpCd.
	 *   
	 *  @return The value of the attribute businessTxTpCd   
	 */
	public Long getBusinessTxTpCd() {
		return businessTxTpCd;
	}

	/**
	 *  setBusinessTxTpCd() method is used to set the value of the attribute businessTxTpCd.
	 *   
	 *  @param businessTxTpCd The value of the attribute businessTxTpCd  
	 */
	public void setBusinessTxTpCd(Long businessTxTpCd) {
		this.businessTxTpCd = businessTxTpCd;
	}
		
	/**
	 *  getStartDate() method is used to get the value of the attribute startDate.
	 *   
	 *  @return The value of the attribute startDate   
	 */
	public java.sql.Timestamp getStartDate() {
		return startDate;
	}

	/**
	 *  setStartDate() method is used to set the value of the attribute startDate.
	 *   
	 *  @param startDate The value of the attribute startDate  
	 */
	public void setStartDate(java.sql.Timestamp startDate) {
		// The Timestamp reference is kept as given, not copied, so later changes the caller makes
		// to that object show through here. The same holds for endDate, and nothing here makes
		// startDate fall before endDate.
		this.startDate = startDate;
	}
		
	/**
	 *  getEndDate() method is used to get the value of the attribute endDate.
	 *   
	 *  @return The value of the attribute endDate   
	 */
	public java.sql.Timestamp getEndDate() {
		return endDate;
	}

	/**
	 *  setEndDate() method is used to set the value of the attribute endDate.
	 *   
	 *  @param endDate The value of the attribute endDate  
	 */
	public void setEndDate(java.sql.Timestamp endDate) {
		this.endDate = endDate;
	}
		
	/**
	 *  setPrimaryKey The setPrimaryKey() method is used to set the value of the primary key
	 *  
	 *  @param aUniqueId The primary key value, expected to be a Long
	 */
	public void setPrimaryKey(Object aUniqueId) {
		// The cast needs a Long. An Integer, a String or any other type throws ClassCastException
		// before anything is set. Null passes the cast and sets the id, and through it the
		// superclass key, to null.
		setInqLevelQueryId((Long)aUniqueId);
	}

	/**
	 *  getPrimaryKey() method is used to get the value of the primary key
	 *  
	 *  @return The value of the primary key as an Object
	 */
	public Object getPrimaryKey() {
		// This returns the field, not the value held by the superclass, so it reflects a direct
		// assignment to the public field even when setIdPK was never called.
		return getInqLevelQueryId();
	}

}
