package com.dalmeto.base.extensionFramework;

/**
 * Base of the Java classes an extension set names: the class is created with its no-argument
 * constructor and given the parameters of the request; it reports errors in their extension set
 * status.
 */
public abstract class ClientJavaExtensionSet {

	public ClientJavaExtensionSet() {
	}

	public abstract void execute(ExtensionParameters parms);
}
