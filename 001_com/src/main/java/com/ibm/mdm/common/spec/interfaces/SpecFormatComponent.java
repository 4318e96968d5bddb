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

	/** The format of the id when it passes the status and filter, or a response without data. */
	DWLResponse getSpecFormat(String specFormatId, String status, String filter, DWLControl control) throws Exception;

	/**
	 * The formats of the spec of the id and of the specs of the name space (each when given) that
	 * pass the status and filter (as SpecCommonBObj.isSelected takes them), in the order of their ids.
	 */
	DWLResponse getSpecFormatsForSpec(String specId, String nameSpace, String status, String filter, DWLControl control)
			throws Exception;

	/** The latest-starting format of the name space's specs that passes the status and filter, or a response without data. */
	DWLResponse getSpecFormatByNamespace(String nameSpace, String status, String filter, DWLControl control) throws Exception;

	/** The translations of the format (in the language, when one is given) in the order of their ids. */
	DWLResponse getSpecFormatTranslationsForSpecFormat(String specFormatId, String language, DWLControl control)
			throws Exception;

	/** The translation of the id, or a response without data. */
	DWLResponse getSpecFormatTranslation(String translationId, DWLControl control) throws Exception;
}
