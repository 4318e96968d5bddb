package com.dalmeto.base.admin.common;

/**
 * Holds one input parameter for the internal DWLAdmin statement usage:
 * its position in the statement, its value and its SQL data type.
 */
public class DWLAdminSQLInput {
	
	public static final String copyright="Licensed Materials -- Property of IBM\n"+
	"(c) Copyright IBM Corp. 2007, 2014\n"+
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private int sequence;
    private Object value;
    private int dataType;

    /**
     * No value is checked: the sequence, the value (which may be null) and the data type are
     * stored exactly as given.
     */
    public DWLAdminSQLInput(int sequence, Object value, int dataType) {
        this.sequence = sequence;
        this.value = value;
        this.dataType = dataType;
    }

    public void setSequence(int sequence) { this.sequence = sequence; }
    public void setValue(Object value) { this.value = value; }
    public void setDataType(int dataType) { this.dataType = dataType; }
    
    public int getSequence() { return sequence; }
    public Object getValue() { return value; }
    public int getDataType() { return dataType; }
}
