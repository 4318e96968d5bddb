package com.dalmeto.base.extensionFramework;

/**
 * One extension set that qualified for a request: runs its Java class or its rule set.
 */
public interface IExtensionSet {

	public void invoke(ExtensionParameters extensionParameters) throws Exception;
}
