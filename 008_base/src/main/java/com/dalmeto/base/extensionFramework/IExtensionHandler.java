package com.dalmeto.base.extensionFramework;

/**
 * Runs the extension sets whose conditions the parameters of a request meet.
 */
public interface IExtensionHandler {

	public void executeExtension(ExtensionParameters extensionParameters) throws Exception;
}
