package com.dalmeto.base;

/**
 * Marks the components used in common by the controllers and other components.
 */
public interface IDWLCommonComponent {
}
