// Stand-in for the ARM 4.0 Java API (The Open Group, org.opengroup.arm40.transaction), called members only; an ARM agent supplies the implementation.
package org.opengroup.arm40.transaction;

public interface ArmTransactionFactory extends ArmInterface {

    public boolean setErrorCallback(ArmErrorCallback errorCallback);

    public ArmApplicationDefinition newArmApplicationDefinition(String name, ArmIdentityProperties identityProperties, ArmID id);

    public ArmApplication newArmApplication(ArmApplicationDefinition definition, String group, String instance, String[] contextValues);

    public ArmIdentityPropertiesTransaction newArmIdentityPropertiesTransaction(String[] identityNames, String[] identityValues, String[] contextNames, String uriValue);

    public ArmTransactionDefinition newArmTransactionDefinition(ArmApplicationDefinition app, String name, ArmIdentityProperties identityProperties, ArmID id);

    public ArmTransaction newArmTransaction(ArmApplication app, ArmTransactionDefinition definition);

    public ArmUser newArmUser(String name, ArmID id);
}
