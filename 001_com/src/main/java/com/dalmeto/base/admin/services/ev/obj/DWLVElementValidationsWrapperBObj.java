package com.dalmeto.base.admin.services.ev.obj;

import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent;
import com.dalmeto.base.admin.services.metadata.component.DWLVElementBObj;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import java.util.Vector;

/**
 * Wrapper holding the element validations of one metadata element, with the element itself when it is to be added first.
 */
public class DWLVElementValidationsWrapperBObj extends DWLAdminCommon {

    private Vector vecDWLVElementValidationBObj = new Vector();
    private DWLVElementBObj aDWLVElementBObj;

    public DWLVElementBObj getDWLVElementBObj() {
        return aDWLVElementBObj;
    }

    public void setDWLVElementBObj(DWLVElementBObj aBObj) {
        this.aDWLVElementBObj = aBObj;
    }

    public Vector getItemsDWLVElementValidationBObj() {
        return vecDWLVElementValidationBObj;
    }

    public void setDWLVElementValidationBObj(DWLVElementValidationBObj aBObj) {
        vecDWLVElementValidationBObj.addElement(aBObj);
    }

    /**
     * Validates the element (when given) and each validation; the element's keys go to each validation
     * first, as the component does when adding.
     */
    public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
        status = super.validateAdd(level, status);
        if (aDWLVElementBObj != null) {
            aDWLVElementBObj.setControl(getControl());
            aDWLVElementBObj.validateAdd(level, status);
        }
        for (int i = 0; i < vecDWLVElementValidationBObj.size(); i++) {
            DWLVElementValidationBObj aBObj = (DWLVElementValidationBObj) vecDWLVElementValidationBObj.elementAt(i);
            aBObj.setControl(getControl());
            if (aDWLVElementBObj != null) {
                aBObj.setApplication(aDWLVElementBObj.getApplication());
                aBObj.setGroupName(aDWLVElementBObj.getGroupName());
                aBObj.setElementName(aDWLVElementBObj.getElementName());
            }
            aBObj.validateAdd(level, status);
        }
        return status;
    }

    /**
     * Validates each validation: items with a validation code as updates, the others as adds.
     */
    public DWLStatus validateUpdate(int level, DWLStatus status) throws Exception {
        status = super.validateUpdate(level, status);
        for (int i = 0; i < vecDWLVElementValidationBObj.size(); i++) {
            DWLVElementValidationBObj aBObj = (DWLVElementValidationBObj) vecDWLVElementValidationBObj.elementAt(i);
            aBObj.setControl(getControl());
            if (aBObj.getValidationCode() == null) {
                aBObj.validateAdd(level, status);
            } else {
                aBObj.validateUpdate(level, status);
            }
        }
        return status;
    }

    /**
     * Loads the stored copies of the validations through the validation component.
     */
    public void populateBeforeImage() throws DWLBaseException {
        IDWLAdminEVComponent comp = null;
        try {
            comp = (IDWLAdminEVComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
        } catch (Exception e) {
            throw new DWLBaseException(e.getMessage());
        }
        comp.loadBeforeImage(this);
    }
}
