/*
 * Looks up a phonetic key generator from the phonetic key manager, chosen by two configuration
 * items: an extension id and an extension element id. It then either sets that generator's maximum
 * key length or asks it for the key of a word. Both methods read the items through the context
 * held by the caller's control on every call, so the class keeps no state beyond its constants and
 * logger. Configuration and extension failures are rethrown as the package's checked exceptions,
 * carrying only the localized message of the original.
 */
package com.dalmeto.base.phonetics;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;
import com.dalmeto.management.ManagementException;
import com.dalmeto.management.config.client.Configuration;
import com.dalmeto.management.config.repository.ConfigurationRepositoryException;
import com.ibm.imc.phonetics.PhoneticKeyManager;
import com.ibm.imc.phonetics.UnableToInstantiateExtension;

/**
 * Class for generating phonetic keys
 **/

public class ElementPhoneticKey {

    public static final String copyright =
            "Licensed Materials -- Property of IBM\n" +
                    "(c) Copyright IBM Corp. 2006\n" +
                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Configuration path of the extension element id, which is paired with the extension id to
     * pick the generator.
     */
    private final static String EXTENSIONELEMENTID = "/DWLCommonServices/PhoneticSearch/extensionElementId";

    private final static String EXTENSIONID = "/DWLCommonServices/PhoneticSearch/extensionId";

    /**
     * Localized text resolved once, when the class initializes, from the common services string
     * bundle; it is protected so subclasses can reach it.
     */
    protected static final String EXCEPTION_INVALID_PHONETIC_KEY = ResourceBundleHelper.resolve(
            "com.dalmeto.base.nl.CommonServicesStrings", "Exception_ElementPhoneticKey_InvalidPhoneticKeyType"
    );

    /**
     * Get the logger for the class
     */
    private final static IDWLLogger logger = DWLLoggerManager.getLogger(ElementPhoneticKey.class);

    /**
     * Sets the length of the phonetic key to be generated
     * @param configSettingName configuration item holding the maximum key length
     * @throws PhoneticKeyConfigurationException
     */
    public static void setConfiguredKeyLength(String configSettingName, DWLControl dwlControl)
            throws PhoneticKeyConfigurationException {
        try {

            // The length is read first, so if reading it throws, no generator is looked up.
            int keyLength =
                    Configuration.getConfiguration().getItem(configSettingName, dwlControl.retrieveConfigContext()).getIntValue();

            String generatorExtensionId =
                    Configuration.getConfiguration().getItem(EXTENSIONID, dwlControl.retrieveConfigContext()).getValue();

            String generatorExtensionElementId =
                    Configuration.getConfiguration().getItem(EXTENSIONELEMENTID, dwlControl.retrieveConfigContext()).getValue();

            PhoneticKeyManager pkManager = PhoneticKeyManager.instance();
            com.ibm.imc.phonetics.IPhoneticKeyGenerator generator =
                    pkManager.getPhoneticKeyGenerator(generatorExtensionId, generatorExtensionElementId);
            // The length is applied to the generator instance the manager returns here; it reaches
            // createPhoneticKey only when the manager hands back that same instance for the same
            // ids.
            generator.setMaximumKeyLength(keyLength);
        }
        catch (ConfigurationRepositoryException e) {
            throw new PhoneticKeyConfigurationException(e.getLocalizedMessage());
        }
        catch (ManagementException e) {
            throw new PhoneticKeyConfigurationException(e.getLocalizedMessage());
        }
        catch (UnableToInstantiateExtension e) {
            throw new PhoneticKeyConfigurationException(e.getLocalizedMessage());
        }

    }

    /**
     * Creates a phonetic key using the configured phonetic key generator.
     * A null or blank input is returned unchanged.
     *
     * @param word the word to compute the key for
     * @return Phonetic Key
     * @throws PhoneticKeyGenerationException
     */
    public static String createPhoneticKey(String word, DWLControl dwlControl) throws PhoneticKeyGenerationException,
            PhoneticKeyConfigurationException {

        // Inputs rejected by isNonBlank go back as they came, before any configuration is read, so
        // they never raise either exception.
        if (!StringUtils.isNonBlank(word)) {
            return word;
        }

        String result = null;

        try {
            String generatorExtensionId =
                    Configuration.getConfiguration().getItem(EXTENSIONID, dwlControl.retrieveConfigContext()).getValue();

            String generatorExtensionElementId =
                    Configuration.getConfiguration().getItem(EXTENSIONELEMENTID, dwlControl.retrieveConfigContext()).getValue();

            PhoneticKeyManager pkManager = PhoneticKeyManager.instance();
            com.ibm.imc.phonetics.IPhoneticKeyGenerator generator =
                    pkManager.getPhoneticKeyGenerator(generatorExtensionId, generatorExtensionElementId);
            result = generator.createPhoneticKey(word);

            // The guard skips building the concatenated message unless finer logging is on.
            if (logger.isFinerEnabled()) {
                logger.finer("Phonetic key of " + word + " is " + result);
            }
        }
        catch (ConfigurationRepositoryException e) {
            throw new PhoneticKeyConfigurationException(e.getLocalizedMessage());
        }
        catch (ManagementException e) {
            throw new PhoneticKeyConfigurationException(e.getLocalizedMessage());
        }
        catch (UnableToInstantiateExtension e) {
            // Here an instantiation failure becomes a generation exception, while
            // setConfiguredKeyLength reports the same failure as a configuration exception.
            throw new PhoneticKeyGenerationException(e.getLocalizedMessage());
        }

        return result;
    }
}
