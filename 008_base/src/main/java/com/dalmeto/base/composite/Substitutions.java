package com.dalmeto.base.composite;

import java.util.Vector;

/**
 * The SubstituteItems of a transaction: values it takes from the responses of earlier
 * transactions of the same request.
 */
public class Substitutions extends Vector {
}
