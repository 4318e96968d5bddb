package com.ibm.imc.phonetics;

/**
 * Stand-in for the phonetics engine's exception of the same name: the configured key generator
 * extension could not be found or created.
 */
public class UnableToInstantiateExtension extends Exception {

    public UnableToInstantiateExtension(String message) {
        super(message);
    }
}
