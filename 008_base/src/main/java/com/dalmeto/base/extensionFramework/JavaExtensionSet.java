package com.dalmeto.base.extensionFramework;

/**
 * Extension set run by its Java class, a ClientJavaExtensionSet.
 */
public class JavaExtensionSet implements IExtensionSet {

	private ExtensionSetDescriptionObject description;

	private JavaExtensionSet(ExtensionSetDescriptionObject description) {
		this.description = description;
	}

	public static IExtensionSet create(ExtensionSetDescriptionObject description) {
		return new JavaExtensionSet(description);
	}

	/**
	 * Creates the named class and hands it the parameters.
	 */
	public void invoke(ExtensionParameters extensionParameters) throws Exception {
		ClientJavaExtensionSet extension = (ClientJavaExtensionSet) Class.forName(
				description.getJavaName().trim(), true,
				Thread.currentThread().getContextClassLoader()).newInstance();
		extension.execute(extensionParameters);
	}
}
