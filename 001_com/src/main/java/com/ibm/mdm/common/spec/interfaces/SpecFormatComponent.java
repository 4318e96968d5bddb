package com.ibm.mdm.common.spec.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLComponent;
import com.ibm.mdm.common.spec.component.SpecFormatBObj;
import com.ibm.mdm.common.spec.component.SpecFormatTranslationBObj;

/**
 * The spec format component: the formats (versions) of specs and their translations.
 */
public interface SpecFormatComponent extends IDWLComponent {

	DWLResponse addSpecFormat(SpecFormatBObj theBObj) throws Exception;

	DWLResponse updateSpecFormat(SpecFormatBObj theBObj) throws Exception;

	DWLResponse addSpecFormatTranslation(SpecFormatTranslationBObj theBObj) throws Exception;

	DWLResponse updateSpecFormatTranslation(SpecFormatTranslationBObj theBObj) throws Exception;

	/** The format of the id, or a response without data. */
	DWLResponse getSpecFormat(String specFormatId, DWLControl control) throws Exception;

	/** The translation of the id, or a response without data. */
	DWLResponse getSpecFormatTranslation(String translationId, DWLControl control) throws Exception;
}
