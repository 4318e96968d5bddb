/*
 * Another FileHandler subclass that only forwards each constructor to FileHandler, giving a
 * separate class name for configuration lookups and duplicate checks.
 */
package com.dalmeto.base.logging.handlers;

import java.io.IOException;
import java.util.logging.FileHandler;

public class TransactionDataListenerFileHandler  extends FileHandler {

public final static String copyright = "Licensed Materials -- Property of Northwind\n" +
		"(c) Copyright Northwind Ltd. 2013, 2014\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";
	
 		
	public TransactionDataListenerFileHandler() throws IOException {
		// Configured entirely from LogManager properties, as FileHandler's no-argument constructor
		// is.
		super();
	}

	public TransactionDataListenerFileHandler(String pattern, boolean append) throws IOException {
		super(pattern, append);
	}

	/**
	 * Matches the constructor LoggingConfigReader calls; append true adds to existing files
	 * instead of truncating them.
	 */
	public TransactionDataListenerFileHandler(String pattern, int limit, int count, boolean append) throws IOException {
		super(pattern, limit, count, append);
	}

	public TransactionDataListenerFileHandler(String pattern, int limit, int count) throws IOException {
		super(pattern, limit, count);
	}

	public TransactionDataListenerFileHandler(String pattern) throws IOException {
		super(pattern);
	}

	
}
