/*
 * Splits a path string of the form target[...] into a target prefix plus either a bracketed
 * integer index or a list of where-conditions. All parsing happens once, in the constructor. The
 * getters then expose the stored results.
 */
package com.dalmeto.base.composite;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class ValueFrom implements Serializable {
	
	private static final char START = '[';
	private static final char END = ']';
	
	/**
	 * ValueCondition entries, in the order they appear in the source.
	 */
	private List conditions;
	private String target;
	/**
	 * Stays -1 unless the bracket holds an integer.
	 */
	private int index = -1;
	
	public ValueFrom(String src) {
		conditions = new LinkedList();
		parse(src);
	}
	
	public Collection getConditions() {
		return conditions;
	}
	
	public int getIndex() {
		return index;
	}
	
	public String getTarget() {
		return target;
	}
	
	/**
	 * Searches for ']' only after the first '['. "a[1]" gives true, while "a]", "a[" and null or
	 * blank input give false.
	 */
	public static boolean containsConditions(String src) {
		if (src == null || src.trim().length() == 0) {
			return false;
		}
		
		int start = src.indexOf(START);
		if (start != -1) {
			int end = src.indexOf(END, start);
			if (end != -1 && end > start) {
				return true;	
			}
		}
		
		return false;
	}
	
	private void parse(String src) {
		if (src == null) {
			return;
		}
		
		int start = src.indexOf(START);
		int end = src.indexOf(END);
		// With no brackets (both -1), only a '[', or a ']' before '[', the whole source is the
		// target and nothing else is set.
		if (start >= end) {
			target = src;
			return;
		}
		
		// Trace for "Item[where id = 5 AND where type = x]": the target is "Item" and the
		// conditions are (id, "5", true) and (type, "x", true). The last condition always gets
		// true.
		target = src.substring(0, start);
		
		String WHERE = "where";
		char EQUALS = '=';
		String AND = "AND";
		String OR = "OR";
		
		while (true) {
			int where = src.indexOf(WHERE, start);
			int equals = src.indexOf(EQUALS, start);
			int and = src.indexOf(AND, start);
			int or = src.indexOf(OR, start);
			// Each condition needs its own "where" before its '='. Whichever of AND or OR comes
			// first picks the value's end and the connector flag.
			if (where != -1 && equals != -1 && where < equals) {
				String name = src.substring(where + WHERE.length(), equals).trim();
				String value = null;
				if (and != -1 && (or == -1 || and < or)) {
					value = src.substring(equals + 1, and).trim();
					conditions.add(new ValueCondition(name, value, true));
					start = and + AND.length();					
				} else if (or != -1) {
					value = src.substring(equals + 1, or).trim();
					conditions.add(new ValueCondition(name, value, false));
					start = or + OR.length();
				} else {
					value = src.substring(equals + 1, end).trim();
					conditions.add(new ValueCondition(name, value, true));
					break;
				}
			} else {
				try {
					// On the first pass start sits on '[', so "Item[3]" yields "3" and index 3.
					// Non-numeric text leaves the index at -1.
					String indexStr = src.substring(start + 1, end).trim();
					index = Integer.parseInt(indexStr);
				} catch (NumberFormatException e) {
					// not an index; index stays -1
				} finally {				
					break;
				}
			}
		}
	}
	
	/**
	 * Inner class holding one condition's trimmed name and value. The flag is false only when OR
	 * follows the value.
	 */
	public class ValueCondition implements Serializable {
		
		private String name;
		private String value;
		private boolean and;
		
		public ValueCondition(String name, String value, boolean and) {
			this.name = name;
			this.value = value;
			this.and = and;
		}
		
		public boolean isAnd() {
			return and;
		}
		
		public String getName() {
			return name;
		}
		
		public String getValue() {
			return value;
		}
	}
}
