/*
 * Groups KeyBObj entries into one primary key, validates them together and copies each of them on
 * clone.
 */
package com.dalmeto.base.pluggablePK;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.error.DWLStatus;

import java.util.Vector;

public class PrimaryKeyBObj extends DWLCommon implements Cloneable  {
           Vector vecKeyBObj = new Vector();

    public PrimaryKeyBObj() {
    }
    public Vector getItemsKeyBObj() {
        return this.vecKeyBObj;
    }

    /**
     * Appends rather than replaces, so calling it twice keeps two keys.
     */
    public void setKeyBObj(KeyBObj kBObj) {
        vecKeyBObj.addElement(kBObj);
    }

    public DWLStatus validateAdd(int level, DWLStatus vStatus) throws Exception {

        // Every key writes into the same status, so errors from all keys accumulate.
        for (int idx = 0; idx < vecKeyBObj.size(); idx++) {
            KeyBObj bObjKey = (KeyBObj)vecKeyBObj.elementAt(idx);
            bObjKey.validateAdd(level, vStatus);
        }

        return vStatus;
    }

    public Object clone() throws CloneNotSupportedException {
        PrimaryKeyBObj primaryKey = (PrimaryKeyBObj) super.clone();
        // The cloned vector is emptied and refilled with clones of each key, so the copy shares no
        // KeyBObj with the original.
        primaryKey.vecKeyBObj = (Vector) vecKeyBObj.clone();
        primaryKey.vecKeyBObj.clear();
        for (int i = 0; i < vecKeyBObj.size(); i++) {
            KeyBObj key = (KeyBObj) vecKeyBObj.get(i);
            primaryKey.vecKeyBObj.add(key.clone());
        }
        return primaryKey;
    }
}
