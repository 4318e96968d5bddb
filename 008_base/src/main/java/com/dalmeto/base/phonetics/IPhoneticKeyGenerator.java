package com.dalmeto.base.phonetics;

import com.dalmeto.base.DWLCommon;

/**
 * This is distinct from the library interface com.ibm.imc.phonetics.IPhoneticKeyGenerator used by
 * ElementPhoneticKey.
 */
public interface IPhoneticKeyGenerator {

	/**
	 * Generate phonetic keys for appropriate elements in the input data
	 * 
	 * @param newElement the input data
	 * @return the data with generated keys
	 */
	public DWLCommon generateKeys(DWLCommon newElement) 
	throws PhoneticKeyGenerationException;

}
