/*
 * Deep-copies a business object by serializing it into an in-memory byte array and reading it
 * back, so every object it reaches must be serializable.
 */
package com.dalmeto.base.util;

import com.dalmeto.base.DWLCommon;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Deep copies of business objects, made by serializing them.
 */
public class CloningUtils {

    public static DWLCommon cloneBusinessObject(DWLCommon obj) throws Exception {
        if (obj == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(obj);
        // Closing flushes the buffered serialized data into the byte array, which must happen
        // before toByteArray reads it.
        out.close();
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        try {
            return (DWLCommon) in.readObject();
        } finally {
            in.close();
        }
    }
}
