/*
 * A business object carrying one key name and value, whose add validation reports an error when
 * the value is missing.
 */
package com.dalmeto.base.pluggablePK;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.util.DWLClassFactory;

public class KeyBObj extends DWLCommon implements Cloneable  {
    private String keyName;
    private String keyValue;

    /**
     * Created on first need by initErrHandler.
     */
    private IDWLErrorMessage errHandler = null;


    public KeyBObj() {
    }
    public String getKeyName() {
        return keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyName(String newKeyName) {
        keyName = newKeyName;
    }

    public void setKeyValue(String newKeyValue) {
        keyValue = newKeyValue;
    }
    /**
     * Null, empty and whitespace-only text all count as empty; for example "  " trims to "".
     */
    private boolean isEmpty(String value) {
        return (value == null || value.trim().equals(""));
    }
    private void initErrHandler() {
        if (errHandler == null)
            errHandler = DWLClassFactory.getErrorHandler();
    }

    /**
     * Only keyValue is checked and level is unused. On failure, an error built from fixed ids is
     * added to the caller's status object, that object's status is set to 9, and the same object
     * is returned.
     */
    public DWLStatus validateAdd(int level, DWLStatus vStatus) throws Exception {

        if (isEmpty(keyValue)) {
            initErrHandler();
            DWLError err = errHandler.getErrorMessage("117",
                    "FVERR",
                    "5112",
                    getControl(), new String[0]);
            vStatus.addError(err);
            vStatus.setStatus(9L);
        }

        return vStatus;
    }

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }


}
