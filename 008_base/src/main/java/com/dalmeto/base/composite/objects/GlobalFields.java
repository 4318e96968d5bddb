package com.dalmeto.base.composite.objects;

import java.io.Serializable;

/**
 * The fields a composite request shares among its transactions; handed to the document handlers.
 */
public class GlobalFields implements Serializable {
}
