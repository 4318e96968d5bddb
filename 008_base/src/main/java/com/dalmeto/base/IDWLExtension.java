package com.dalmeto.base;

/**
 * Marks a business object that extends another one; its superclass is the object it extends.
 */
public interface IDWLExtension {
}
