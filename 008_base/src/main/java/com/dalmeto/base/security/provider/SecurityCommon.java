package com.dalmeto.base.security.provider;

import java.io.Serializable;
import java.util.Vector;

/**
 * Subclasses inherit Serializable, so whatever is put into the Vectors must be serializable for
 * the object to serialize.
 */
public class SecurityCommon implements Serializable{

	/**
	 * Status codes rank from FAIL (0) up to SUCCESS (2). Status starts at 0, so an object never
	 * given a status reads as FAIL.
	 */
	public static final int SUCCESS = 2;
	public static final int INCOMPLETE_DATA = 1;
	public static final int FAIL = 0;
	private int status;
	private Vector messages = new Vector();
	private Vector data = new Vector();
	/**
	 * Getter Method for data
	 * @return Vector
	 */

	public Vector getData() {
		return data;
	}

	/**
	 * Getter Method for messages
	 * @return Vector
	 */

	public Vector getMessages() {
		return messages;
	}

	/**
	 * Getter Method for status
	 * @return int
	 */

	public int getStatus() {
		return status;
	}

	/**
	 * Setter Method for data
	 * @param newData
	 */

	public void setData(Vector newData) {
		data = newData;
	}

	/**
	 * Setter Method for messages
	 * @param newMessages
	 */

	public void setMessages(Vector newMessages) {
		messages = newMessages;
	}

	/**
	 * Setter Method for status
	 * @param newStatus
	 */

	public void setStatus(int newStatus) {
		status = newStatus;
	}
}
