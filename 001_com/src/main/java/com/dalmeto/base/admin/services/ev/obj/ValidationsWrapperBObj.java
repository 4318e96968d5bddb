/*
 * Groups the validations of one target so they can be added or updated together, passing its own
 * control, and its target id when set, down to each item before that item validates. Add runs
 * every item through add checks; update picks add or update checks by whether the item carries a
 * validation code. Blank target ids are kept as null, and populateBeforeImage hands the whole
 * wrapper to the validation component.
 */
package com.dalmeto.base.admin.services.ev.obj;

import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommon;
import com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.util.StringUtils;
import java.util.Vector;

/**
 * Wrapper holding the validations of one target; NewTargetId moves them all to another target on update.
 */
public class ValidationsWrapperBObj extends DWLAdminCommon {

    private Vector vecValidationBObj = new Vector();
    private String targetId;
    private String newTargetId;

    public String getTargetId() {
        return targetId;
    }

    /**
     * Blank text is stored as null, which is what the validate methods test to decide whether to
     * pass the id down.
     */
    public void setTargetId(String aTargetId) {
        this.targetId = StringUtils.isNonBlank(aTargetId) ? aTargetId : null;
    }

    public String getNewTargetId() {
        return newTargetId;
    }

    public void setNewTargetId(String aNewTargetId) {
        this.newTargetId = StringUtils.isNonBlank(aNewTargetId) ? aNewTargetId : null;
    }

    public Vector getItemsValidationBObj() {
        return vecValidationBObj;
    }

    public void setValidationBObj(ValidationBObj aBObj) {
        vecValidationBObj.addElement(aBObj);
    }

    /**
     * Validates each validation, with the wrapper's target id passed on as the component does.
     */
    public DWLStatus validateAdd(int level, DWLStatus status) throws Exception {
        status = super.validateAdd(level, status);
        for (int i = 0; i < vecValidationBObj.size(); i++) {
            ValidationBObj aBObj = (ValidationBObj) vecValidationBObj.elementAt(i);
            aBObj.setControl(getControl());
            // A non-null wrapper id overwrites each item's own target id, and the item keeps that
            // value after validation.
            if (targetId != null) {
                aBObj.setTargetId(targetId);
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
        for (int i = 0; i < vecValidationBObj.size(); i++) {
            ValidationBObj aBObj = (ValidationBObj) vecValidationBObj.elementAt(i);
            aBObj.setControl(getControl());
            // An item with no validation code is checked as an add and, like in validateAdd, first
            // gets the wrapper's target id when one is set.
            if (aBObj.getValidationCode() == null) {
                if (targetId != null) {
                    aBObj.setTargetId(targetId);
                }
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
        // The component receives the wrapper itself rather than each validation in turn.
        comp.loadBeforeImage(this);
    }
}
