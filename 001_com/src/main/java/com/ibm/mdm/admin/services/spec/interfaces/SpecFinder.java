package com.ibm.mdm.admin.services.spec.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLController;
import com.dalmeto.base.exception.DWLBaseException;

/**
 * This interface provide business API for Spec inquiries.<br>
 * Initiative: Spec
 * 
 * 
 */
public interface SpecFinder extends IDWLController {
    /**
     * Every inquiry here takes a DWLControl as its last argument and returns a DWLResponse. The
     * filter parameters do not match across methods. getSpecByName and getSpecById take version
     * and status but no filter. getSpecFormatTranslationsForSpecFormat takes only a language.
     * getSpecFormatTranslationById takes no language, status or filter at all. getSpecByName takes
     * name before nameSpace. getSpecFormatsForSpec takes both a specId and a nameSpace. Because
     * several parameters are adjacent Strings, the compiler cannot catch a swapped argument, so
     * check the order against these signatures when calling or implementing them.
     */
    public static final String copyright = "Licensed Materials -- Property of Example Holdings\n" +
            "(c) Copyright Example Holdings 2007, 2014\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Holdings.";

    /**
     * This method can be used to get specification details based on the Specification name and Specification name space.
     * @param name
     * @param nameSpace
     * @param language
     * @param version
     * @param status
     * @param control
     * @return DWLResponse
     * @throws DWLBaseException for all system errors
     */
    DWLResponse getSpecByName(String name, String nameSpace, String language, String version, String status, DWLControl control) throws DWLBaseException;
    
    /**
     * This method can be used to get specification details based on the Specification Id.
     * @param id
     * @param language
     * @param version
     * @param status
     * @param control
     * @return DWLResponse
     * @throws DWLBaseException for all system errors
     */
    DWLResponse getSpecById(String id, String language, String version, String status, DWLControl control) throws DWLBaseException;

    /**
     * This method can be used to get all the specifications.
     * @param language
     * @param status
     * @param filter
     * @param control
     * @return DWLResponse
     * @throws DWLBaseException for all system errors
     */
    DWLResponse getAllSpecs(String language, String status, String filter, DWLControl control) throws DWLBaseException;
    
    /**
     * This method can be used to get all the specifications under a metadata package.
     * @param metadataPackage
     * @param language
     * @param status
     * @param filter
     * @param control
     * @return DWLResponse
     * @throws DWLBaseException for all system errors
     */   
    DWLResponse getSpecsByMetadataPackage(String metadataPackage, String language, String status, String filter, DWLControl control) throws DWLBaseException;
    
    /**
     * This method can be used to get a specific specification format by its id.
     * @param nameSpaceId
     * @param language
     * @param status
     * @param filter
     * @param control
     * @return DWLResponse
     * @throws DWLBaseException for all system errors
     */     
    DWLResponse getSpecFormatById(String nameSpaceId, String language, String status, String filter, DWLControl control) throws DWLBaseException;

    /**
     * This method can be used to get a specific specification format by its name space.
     * @param nameSpace
     * @param language
     * @param status
     * @param filter
     * @param control
     * @return DWLResponse
     * @throws DWLBaseException for all system errors
     */     
    DWLResponse getSpecFormatByNamespace(String nameSpace, String language, String status, String filter, DWLControl control) throws DWLBaseException;
    
    /**
     * Will return all the specification formats for a given specification.
     * @param specId
     * @param nameSpace
     * @param language
     * @param status
     * @param filter
     * @param control
     * @return DWLResponse
     * @throws DWLBaseException for all system errors
     */     
    DWLResponse getSpecFormatsForSpec(String specId, String nameSpace, String language, String status, String filter, DWLControl control) throws DWLBaseException;
    
    /**
     * This method can be used to get all the translations for a particular specification format
     * @param nameSpaceId
     * @param language
     * @param control
     * @return DWLResponse
     * @throws DWLBaseException for all system errors
     */     
    DWLResponse getSpecFormatTranslationsForSpecFormat(String nameSpaceId, String language, DWLControl control) throws DWLBaseException;
    
   /**
    * This method can be used to get a translation for a specification format by primary key
    * @param id
   * @param control
     * @return DWLResponse
     * @throws DWLBaseException for all system errors
     */     
   DWLResponse getSpecFormatTranslationById(String id, DWLControl control) throws DWLBaseException;   
	
}
