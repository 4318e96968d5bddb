package com.ibm.mdm.common.asi;

/**
 * Holds the object a transformation produced, e.g. the transaction a document handler built.
 */
public class TransformationResponse {

    private Object transformedObject;

    public Object getTransformedObject() {
        return transformedObject;
    }

    public void setTransformedObject(Object transformedObject) {
        this.transformedObject = transformedObject;
    }
}
