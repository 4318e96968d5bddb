package com.ibm.imc.phonetics;

/**
 * Stand-in for the phonetics engine's key generator interface.
 */
public interface IPhoneticKeyGenerator {

    public String createPhoneticKey(String word);

    public void setMaximumKeyLength(int length);
}
