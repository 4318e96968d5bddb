package com.dalmeto.base.admin.services.ev.obj;

import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent;
import com.dalmeto.base.admin.services.metadata.component.DWLVGroupBObj;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import java.util.Vector;

/**
 * Wrapper holding the group validations of one metadata group, with the group itself when it is to be added first.
 */
public class DWLVGroupValidationsWrapperBObj extends DWLAdminCommon {

    private Vector vecDWLVGroupValidationBObj = new Vector();
    private DWLVGroupBObj aDWLVGroupBObj;

    public DWLVGroupBObj getDWLVGroupBObj() {
        return aDWLVGroupBObj;
    }

    public void setDWLVGroupBObj(DWLVGroupBObj aBObj) {
        this.aDWLVGroupBObj = aBObj;
    }

    public Vector getItemsDWLVGroupValidationBObj() {
        return vecDWLVGroupValidationBObj;
    }

    public void setDWLVGroupValidationBObj(DWLVGroupValidationBObj aBObj) {
        vecDWLVGroupValidationBObj.addElement(aBObj);
    }

    /**
     * Validates the group (when given) and each validation; the group's keys go to each validation
     * first, as the component does when adding.
     */
    public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
        status = super.validateAdd(level, status);
        if (aDWLVGroupBObj != null) {
            aDWLVGroupBObj.setControl(getControl());
            aDWLVGroupBObj.validateAdd(level, status);
        }
        for (int i = 0; i < vecDWLVGroupValidationBObj.size(); i++) {
            DWLVGroupValidationBObj aBObj = (DWLVGroupValidationBObj) vecDWLVGroupValidationBObj.elementAt(i);
            aBObj.setControl(getControl());
            if (aDWLVGroupBObj != null) {
                aBObj.setApplication(aDWLVGroupBObj.getApplication());
                aBObj.setGroupName(aDWLVGroupBObj.getGroupName());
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
        for (int i = 0; i < vecDWLVGroupValidationBObj.size(); i++) {
            DWLVGroupValidationBObj aBObj = (DWLVGroupValidationBObj) vecDWLVGroupValidationBObj.elementAt(i);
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
