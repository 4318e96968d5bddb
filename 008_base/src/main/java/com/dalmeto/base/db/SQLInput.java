/*
 * Holds one prepared-statement parameter: its JDBC position (1-based, passed straight to setNull
 * or setObject), its value, and the java.sql.Types code Query uses to bind nulls and TIMESTAMP
 * strings.
 */
package com.dalmeto.base.db;

public class SQLInput{
	private int order;
	private Object value;
	private int type;
	/**
	 * Type stays 0 here, so a null value is bound with setNull using type 0.
	 */
	public SQLInput(int order, Object value){
		this.order = order;this.value = value;
	}
	public SQLInput(int order, Object value, int type){
		this.order = order;this.value = value;
		this.type = type;
	}
	public int getOrder() {return order;}
	public Object getValue() {return value;}
	public void setOrder(int newOrder) {
		this.order = newOrder;
	}
	public void setValue(Object newValue) {
		this.value = newValue;
	}
	public void setType(int newType) {
		this.type = newType;
	}
	public int getType() {
		return this.type;
	}
}
