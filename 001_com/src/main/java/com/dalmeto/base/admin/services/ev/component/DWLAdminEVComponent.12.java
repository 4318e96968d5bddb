package com.dalmeto.base.admin.services.ev.component;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent;
import com.dalmeto.base.admin.services.ev.obj.DWLVElementParameterBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVElementValidationBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVElementValidationsWrapperBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVGroupParameterBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVGroupValidationBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVGroupValidationsWrapperBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLVElementBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLVGroupBObj;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.DWLTransactionInquiry;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;
import com.ibm.mdm.annotations.Component;
import java.util.Vector;

/**
 * Admin component for element and group validations, registered under error component 116. It
 * attaches before images to update requests and checks the arguments of validation inquiries.
 */
@SuppressWarnings({"rawtypes"})
@Component(errorComponentID = "116")
public class DWLAdminEVComponent extends DWLAdminCommonComponent implements IDWLAdminEVComponent {

	/**
	 * The error handler.
	 */
	private IDWLErrorMessage errHandler = DWLClassFactory
			.getErrorHandler();

	/**
	 * Loads the before image for the validation parameters.
	 * 
	 * @param bObjVElementValidation	The validation.
	 * 
	 * @throws DWLBaseException			If anything goes wrong.
	 */
	private void handleVElementParameterBeforeImage
			(DWLVElementValidationBObj bObjVElementValidation)
				throws DWLBaseException {
		String VElementValidationId = bObjVElementValidation.getValidationCode();
		DWLControl control = bObjVElementValidation.getControl();
		Vector updVElementParameterList =
				bObjVElementValidation.getItemsDWLVElementParameterBObj();
		// With two or more parameters, all current parameters of the validation are read once and
		// matched in memory. With exactly one, a keyed lookup is used instead. An empty list reads
		// nothing.
		if(updVElementParameterList.size() > 1) {
			//get the list of all child elements in their before image state
			Vector listAllChildrenBeforeImage =
					getAllVElementParameters(VElementValidationId,
					"ALL",
					control);
			for(int idx = 0; updVElementParameterList != null &&
					idx < updVElementParameterList.size(); idx++) {
				DWLVElementParameterBObj bobjUpdate =
						(DWLVElementParameterBObj)
						updVElementParameterList.elementAt(idx);
				String typeUpdate =
						bobjUpdate.getParameterType();
				String validationCodeUpdate =
						bobjUpdate.getValidationCode();
				String valueUpdate =
						bobjUpdate.getParameterValue();

				// A parameter with a null type, code or value is skipped and keeps no before
				// image.
				if(typeUpdate != null && validationCodeUpdate != null &&
						valueUpdate != null) {
					for(int idxBeforeImage = 0; listAllChildrenBeforeImage !=
							null && idxBeforeImage <
							listAllChildrenBeforeImage.size();
							idxBeforeImage++) {
						DWLVElementParameterBObj bobjBeforeImage =
								(DWLVElementParameterBObj)
								listAllChildrenBeforeImage
									.elementAt(idxBeforeImage);
						// Type, code and value must all match, ignoring case. The first matching
						// stored row is taken.
						if(typeUpdate.equalsIgnoreCase(
								bobjBeforeImage.getParameterType()) &&
								validationCodeUpdate.equalsIgnoreCase(
								bobjBeforeImage.getValidationCode()) &&
								valueUpdate.equalsIgnoreCase(
								bobjBeforeImage.getParameterValue())) {
							bobjUpdate.setBeforeImage(bobjBeforeImage);
							break;
						}
					}
				}
			}
		}
		else if (updVElementParameterList.size() == 1) {
			DWLVElementParameterBObj updBobj =
					(DWLVElementParameterBObj)
					updVElementParameterList.elementAt(0);
			String typeUpdate =
					updBobj.getParameterType();
			String validationCodeUpdate =
					updBobj.getValidationCode();
			String valueUpdate =
					updBobj.getParameterValue();
			if(typeUpdate != null && validationCodeUpdate != null &&
					valueUpdate != null) {
				DWLVElementParameterBObj beforeImageBobj =
						getVElementParameter(
						validationCodeUpdate,
						typeUpdate,
						valueUpdate,
						"ALL",
						updBobj.getControl());
				updBobj.setBeforeImage(beforeImageBobj);
			}
		}

	}	//	handleVElementParameterBeforeImage

	/**
	 * Loads the before image for the validation group.
	 * 
	 * @param bObjVGroupValidation	The validation group.
	 * 
	 * @throws DWLBaseException		If anything goes wrong.
	 */
	@Override
	public void loadBeforeImage
			(DWLVGroupValidationBObj bObjVGroupValidation)
				throws DWLBaseException {
		// The validation is looked up only when no before image is already set. The parameter
		// matching below runs in both cases.
		if(bObjVGroupValidation.BeforeImage() == null)
		{
			//Get the before image for the input validation group.
			DWLVGroupValidationBObj beforeImage =
					getVGroupValidation(
					bObjVGroupValidation.getValidationCode(),
					"ALL",
					"0",
					bObjVGroupValidation.getControl());

			if(beforeImage == null)
			{
				//If we did not find a before image, throw an exception
				DWLBaseException baseExp = new DWLBaseException();
				DWLExceptionUtils.throwDWLBaseException(baseExp,
					bObjVGroupValidation.getStatus(),
					9L,
					"116",
					"UPDERR",
					"13714",
					bObjVGroupValidation.getControl(), errHandler);
			}

			//If we found a before image, set it.
			bObjVGroupValidation.setBeforeImage(beforeImage);
		}

		handleVGroupParameterBeforeImage(bObjVGroupValidation);

	}	//	loadBeforeImage

	/**
	 * Loads the before image for the group parameters.
	 * 
	 * @param bObjVGroupValidation	The validation group.
	 * 
	 * @throws DWLBaseException		If anything goes wrong.
	 */
	private void handleVGroupParameterBeforeImage
			(DWLVGroupValidationBObj bObjVGroupValidation)
				throws DWLBaseException {
		// Only parameters with a non-blank parameter type take part, and that type alone is the
		// match key. The others never receive a before image.
		String VGroupValidationId = bObjVGroupValidation.getValidationCode();
		DWLControl control = bObjVGroupValidation.getControl();
		Vector updVGroupParameterList = new Vector();
		Vector vecVGroupParameters =
				bObjVGroupValidation.getItemsDWLVGroupParameterBObj();
		//Collect parameters that have a PK
		for(int idx0 = 0; vecVGroupParameters != null &&
				idx0 < vecVGroupParameters.size(); idx0++) {
			DWLVGroupParameterBObj VGroupParameterBObj =
					(DWLVGroupParameterBObj)vecVGroupParameters.elementAt(idx0);
			String VGroupParameterPK =
					VGroupParameterBObj.getParameterType();
			if(StringUtils.isNonBlank(VGroupParameterPK)) {
				//Add parameters with a PK to the collection
				updVGroupParameterList.add(VGroupParameterBObj);
			}
		}

		//If several PK-participating parameters are found
		if(updVGroupParameterList.size() > 1) {
			//get the list of all child elements in their before image state
			Vector listAllChildrenBeforeImage =
					getAllVGroupParameters(VGroupValidationId,
					"ALL", control);
			//iterate through the list of parameters to assign each its
			//before image
			for(int idx = 0; updVGroupParameterList != null &&
					idx < updVGroupParameterList.size(); idx++) {
				DWLVGroupParameterBObj bobjUpdate =
						(DWLVGroupParameterBObj)
						updVGroupParameterList.elementAt(idx);
				String idPKUpdate = bobjUpdate.getParameterType();
				//Find the before image of the same parameter
				for(int idxBeforeImage = 0; listAllChildrenBeforeImage != null
						&& idxBeforeImage <
						listAllChildrenBeforeImage.size();
						idxBeforeImage++) {
					DWLVGroupParameterBObj bobjBeforeImage =
							(DWLVGroupParameterBObj)
							listAllChildrenBeforeImage
								.elementAt(idxBeforeImage);
					String idBeforeImage =
							bobjBeforeImage.getParameterType();
					// idPKUpdate cannot be null here, because only non-blank types were collected.
					// Matching ignores case, and the first match wins.
					if(idPKUpdate.equalsIgnoreCase(idBeforeImage)) {
						bobjUpdate.setBeforeImage(bobjBeforeImage);
						break;
					}
				}
			}	//	outer for loop
		}
		else if (updVGroupParameterList.size() == 1) {
			// With exactly one parameter, a single keyed lookup by code, type and value replaces
			// loading every parameter of the validation. With none, nothing is read.
			DWLVGroupParameterBObj
				updBobj =
					(DWLVGroupParameterBObj)
					updVGroupParameterList.elementAt(0);
			DWLVGroupParameterBObj beforeImageBobj =
						getVGroupParameter(
						updBobj.getValidationCode(),
						updBobj.getParameterType(),
						updBobj.getParameterValue(),
						"ALL",
						updBobj.getControl());
			updBobj.setBeforeImage(beforeImageBobj);
		}
	}	//	handleVGroupParameterBeforeImage

	/**
	 * Loads the before image for the validation element wrapper and its
	 * validations.
	 * 
	 * @param bObjVElementValidationsWrapper	The validation element wrapper.
	 * 
	 * @throws DWLBaseException					If anything goes wrong.
	 */
	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void loadBeforeImage(DWLVElementValidationsWrapperBObj bObjVElementValidationsWrapper)
			throws DWLBaseException {
		String application = null;
		String groupName = null;
		String elementName = null;
		Vector vecUpdate =
				bObjVElementValidationsWrapper
					.getItemsDWLVElementValidationBObj();
		DWLVElementBObj bObjVelement =
				bObjVElementValidationsWrapper.getDWLVElementBObj();
		// The wrapper's element supplies application, group and element name. Without it, only the
		// first validation in the list is consulted.
		if (bObjVelement != null) {
			application = bObjVelement.getApplication();
			groupName = bObjVelement.getGroupName();
			elementName = bObjVelement.getElementName();
		}
		else if(bObjVElementValidationsWrapper
				.getItemsDWLVElementValidationBObj().size() > 0) {
			DWLVElementValidationBObj bObjVGV =
					(DWLVElementValidationBObj) vecUpdate.elementAt(0);
			application = bObjVGV.getApplication();
			groupName = bObjVGV.getGroupName();
			elementName = bObjVGV.getElementName();
		}

		// Both application and element name must be present. Group name may be empty and is passed
		// through as is.
		if(isEmpty(application) || isEmpty(elementName)) {
			DWLExceptionUtils.throwDWLBaseException(new DWLBaseException
				(ResourceBundleHelper
				.resolve("com.dalmeto.base.admin.nl.AdminServicesEvStrings",
				"Exception_DWLAdminEVComponent_Missing",
				new Object[]
					{"Application",
					 "ElementName"})),
				bObjVElementValidationsWrapper.getStatus(),
				9L,
				"116",
				"UPDERR",
				"10282",
				bObjVElementValidationsWrapper.getControl(), errHandler);
		}

		Vector vecBeforeImage = new Vector();
		// Stored validations are read by application and group only. Element name is used solely
		// in the check above.
		vecBeforeImage = getAllVElementValidations(application, groupName,
				"ALL", "0",
				bObjVElementValidationsWrapper.getControl());

		// A null list on either side ends the method without attaching any before image.
		if(vecUpdate == null || vecBeforeImage == null) {
			return;
		}

		for (int idx0 = 0; idx0 < vecUpdate.size(); idx0++) {
			DWLVElementValidationBObj updBobj =
					(DWLVElementValidationBObj) vecUpdate.elementAt(idx0);
			String updId = updBobj.getValidationCode();
			// Validations with a blank code are treated as new and get no before image.
			if (StringUtils.isNonBlank(updId)) {
				for (int idx1 = 0; idx1 < vecBeforeImage.size(); idx1++) {
					DWLVElementValidationBObj beforeBobj =
							(DWLVElementValidationBObj) vecBeforeImage
								.elementAt(idx1);
					String beforeImageId = beforeBobj.getValidationCode();
					// Codes are compared ignoring case, and the first match is used. The matched
					// validation then loads before images for its own children.
					if (updId.equalsIgnoreCase(beforeImageId)) {
						updBobj.setBeforeImage(beforeBobj);
						loadBeforeImage(updBobj);
						break;
					}
				}
			}
		}
	}	//	loadBeforeImage

	/**
	 * Loads the before image for the validation group wrapper and its
	 * validations.
	 * 
	 * @param bObjVGroupValidationsWrapper	The validation group wrapper.
	 * 
	 * @throws DWLBaseException				If anything goes wrong.
	 */
	@Override
	public void loadBeforeImage(DWLVGroupValidationsWrapperBObj
			bObjVGroupValidationsWrapper) throws DWLBaseException {
		String application = null;
		String groupName = null;
		Vector vecUpdate =
				bObjVGroupValidationsWrapper
					.getItemsDWLVGroupValidationBObj();
		DWLVGroupBObj bObjVGroup =
				bObjVGroupValidationsWrapper.getDWLVGroupBObj();
		// The wrapper's group supplies application and group name. Without it, only the first
		// validation in the list is consulted.
		if (bObjVGroup != null) {
			application = bObjVGroup.getApplication();
			groupName = bObjVGroup.getGroupName();
		}
		else if(bObjVGroupValidationsWrapper
				.getItemsDWLVGroupValidationBObj().size() > 0) {
			DWLVGroupValidationBObj bObjVGV =
					(DWLVGroupValidationBObj) vecUpdate.elementAt(0);
			application = bObjVGV.getApplication();
			groupName = bObjVGV.getGroupName();
		}

		// Both application and group name are required before stored validations are read.
		if(isEmpty(application) || isEmpty(groupName)) {
			DWLExceptionUtils.throwDWLBaseException(new DWLBaseException
					(ResourceBundleHelper
					.resolve("com.dalmeto.base.admin.nl.AdminServicesEvStrings",
					"Exception_DWLAdminEVComponent_Missing",
					new Object[]
						{"Application",
						 "GroupName"})),
					 bObjVGroupValidationsWrapper.getStatus(),
					9L,
					"116",
					"UPDERR",
					"10283",
					bObjVGroupValidationsWrapper.getControl(), errHandler);
		}

		Vector vecBeforeImage = new Vector();
		vecBeforeImage = getAllVGroupValidations(application, groupName,
				"ALL", "0",
				bObjVGroupValidationsWrapper.getControl());

		// A null list on either side ends the method without attaching any before image.
		if(vecUpdate == null || vecBeforeImage == null) {
			return;
		}

		for (int idx0 = 0; idx0 < vecUpdate.size(); idx0++) {
			DWLVGroupValidationBObj updBobj =
					(DWLVGroupValidationBObj) vecUpdate.elementAt(idx0);
			String updId = updBobj.getValidationCode();
			// Validations with a blank code are treated as new and get no before image.
			if (StringUtils.isNonBlank(updId)) {
				for (int idx1 = 0; idx1 < vecBeforeImage.size(); idx1++) {
					DWLVGroupValidationBObj beforeBobj =
							(DWLVGroupValidationBObj) vecBeforeImage
								.elementAt(idx1);
					String beforeImageId = beforeBobj.getValidationCode();
					if (updId.equalsIgnoreCase(beforeImageId)) {
						updBobj.setBeforeImage(beforeBobj);
						// The before image is set just before this call, so the group overload
						// skips its own lookup and its "not found" error and only matches the
						// group parameters.
						loadBeforeImage(updBobj);
						break;
					}
				}
			}
		}
	}	//	loadBeforeImage

	/**
	 * Validates the application and inquiry level arguments of a
	 * "get validations" inquiry.
	 * 
	 * @param transaction			The transaction (inquiry).
	 * 
	 * @throws DWLBaseException		If anything goes wrong.
	 */
	public void validateGetValidations(DWLTransaction transaction)
			throws DWLBaseException {
		Object[] arguments =
				getInquiryArgumentType((DWLTransactionInquiry) transaction);
		// The application is expected at argument 0. A shorter argument list skips the check
		// without error.
		if (arguments != null && arguments.length >= 1) {
			String application = (String) arguments[0];
			validate(application, "Application:", transaction.getTxnControl());
		}
		// The inquiry level is expected at argument 3 and is checked against the bounds 0 and 1.
		if (arguments != null && arguments.length >= 4) {
			String inquiryLevel = (String)arguments[3];
			validateInquiryLevel(inquiryLevel, Integer.valueOf("0"), Integer.valueOf("1"),
					transaction.getTxnControl(),
					new DWLStatus(),
					"116", null);
		}
	}	//	validateGetValidations

	/**
	 * Validates the validation code and inquiry level arguments of an
	 * inquiry.
	 * 
	 * @param transaction			The transaction (inquiry).
	 * 
	 * @throws DWLBaseException		If anything goes wrong.
	 */
	public void validateValidationCodeWithInquiryLevel(
			DWLTransaction transaction) throws DWLBaseException {
		Object[] arguments =
				getInquiryArgumentType((DWLTransactionInquiry) transaction);
		// The validation code at argument 0 is checked first, so an empty code fails before the
		// level is looked at.
		validateValidationCode(transaction);
		// In this inquiry the level is at argument 2, not 3.
		if (arguments != null && arguments.length >= 3) {
			String inquiryLevel = (String)arguments[2];
			validateInquiryLevel(inquiryLevel, Integer.valueOf("0"), Integer.valueOf("1"),
					transaction.getTxnControl(),
					new DWLStatus(),
					"116", null);
		}
	}	//	validateValidationCodeWithInquiryLevel

	/**
	 * Validates the validation code argument of an inquiry.
	 * 
	 * @param transaction			The transaction (inquiry).
	 * 
	 * @throws DWLBaseException		If anything goes wrong.
	 */
	public void validateValidationCode(DWLTransaction transaction)
			throws DWLBaseException {
		Object[] arguments =
				getInquiryArgumentType((DWLTransactionInquiry) transaction);
		if (arguments != null && arguments.length >= 1) {
			String validationCode = (String) arguments[0];
			validate(validationCode, "Validation Code:",
					transaction.getTxnControl());
		}
	}

	/**
	 * Validates the validation code, parameter type and parameter value
	 * arguments of an inquiry.
	 * 
	 * @param transaction			The transaction (inquiry).
	 * 
	 * @throws DWLBaseException		If anything goes wrong.
	 */
	public void validateValParameter(DWLTransaction transaction)
			throws DWLBaseException {
		Object[] arguments =
				getInquiryArgumentType((DWLTransactionInquiry) transaction);
		// The validation code at argument 0 is checked first.
		validateValidationCode(transaction);
		// The parameter type is at argument 1 and the parameter value at argument 2. Each check
		// runs only if the list is long enough.
		if (arguments != null && arguments.length >= 2) {
			String parameterType = (String) arguments[1];
			validate(parameterType, " Parameter Type:",
					transaction.getTxnControl());
		}
		if (arguments != null && arguments.length >= 3) {
			String parameterValue = (String) arguments[2];
			validate(parameterValue, " Parameter Value:",
					transaction.getTxnControl());
		}
	}	//	validateValParameter

	/**
	 * Validates a string.
	 * 
	 * @param code					The string value to validate.
	 * @param label					The label of the string (used in error
	 * 								messages).
	 * @param control				The control.
	 * 
	 * @throws DWLBaseException		If anything goes wrong.
	 */
	private void validate(String code, String label, 
		DWLControl control) throws DWLBaseException {
		if (isEmpty(code)) {
			final StringBuffer err = new StringBuffer();
			// The message is the label followed by the value. A null code gives, for example,
			// "Validation Code:null".
			err.append(label).append(code);
			DWLExceptionUtils.throwDWLBaseException (null, new DWLReadException
					(err.toString()),
					new DWLStatus(), 9L,
					"116",
					"READERR",
					"10202",
					control, new String[] {}, "", errHandler);
		}
	}	//	validate

}	//	class DWLAdminEVComponent
