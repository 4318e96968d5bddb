package com.dalmeto.base;

/**
 * Marks the components that controllers call (looked up through DWLClassFactory.getDWLComponent).
 */
public interface IDWLComponent {
}
