// Stand-in for the ARM 4.0 Java API (The Open Group, org.opengroup.arm40.transaction), called members only; an ARM agent supplies the implementation.
package org.opengroup.arm40.transaction;

public interface ArmTransaction extends ArmInterface {

    public int setContextValue(int index, String value);

    public int setUser(ArmUser user);

    public int start();

    public int start(ArmCorrelator parentCorr);

    public int stop(int status, String diagnosticDetail);

    public ArmCorrelator getCorrelator();
}
