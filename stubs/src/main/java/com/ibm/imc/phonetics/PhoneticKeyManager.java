package com.ibm.imc.phonetics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the phonetics engine's PhoneticKeyManager: hands out one generator per extension
 * id and extension element id; the element id names the generator class (an IPhoneticKeyGenerator
 * with a no-argument constructor).
 */
public class PhoneticKeyManager {

    private static final PhoneticKeyManager manager = new PhoneticKeyManager();

    private Map generators = new HashMap();

    public static PhoneticKeyManager instance() {
        return manager;
    }

    public synchronized IPhoneticKeyGenerator getPhoneticKeyGenerator(String extensionId, String extensionElementId)
            throws UnableToInstantiateExtension {
        String key = extensionId + "/" + extensionElementId;
        IPhoneticKeyGenerator generator = (IPhoneticKeyGenerator) generators.get(key);
        if (generator == null) {
            try {
                generator = (IPhoneticKeyGenerator) Class.forName(extensionElementId).getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new UnableToInstantiateExtension("Extension " + key + " cannot be instantiated: " + e);
            }
            generators.put(key, generator);
        }
        return generator;
    }
}
