// Stand-in for the ARM 4.0 Java API (The Open Group, org.opengroup.arm40.transaction), called members only; an ARM agent supplies the implementation.
package org.opengroup.arm40.transaction;

public interface ArmCorrelator extends ArmInterface {
}
