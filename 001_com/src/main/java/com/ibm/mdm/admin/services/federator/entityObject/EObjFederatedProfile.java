/*
 * Maps one FEDERATEDPROFILE row onto fields through the @Table, @Id and @Column annotations, with
 * FED_PROFILE_ID as its key and NAME and DESCRIPTION as plain columns. The accessors only store
 * and return values, with no checks, so a null, blank or repeated name is kept as given.
 */
package com.ibm.mdm.admin.services.federator.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;
import com.ibm.pdq.annotation.Column;
import com.ibm.pdq.annotation.Id;
import com.ibm.pdq.annotation.Table;

/**
 * A federated profile: a named collection of federated instances (FEDERATEDPROFILE row).
 */
@Table(name = "FEDERATEDPROFILE")
public class EObjFederatedProfile extends DWLAdminEObjCommon {

    /**
     * A boxed Long, so the key can stay null until it is set.
     */
    @Id
    @Column(name = "FED_PROFILE_ID")
    protected Long federatedProfileId;
    @Column(name = "NAME")
    protected String profileName;
    @Column(name = "DESCRIPTION")
    protected String description;

    public Long getFederatedProfileId() {
        return federatedProfileId;
    }

    public void setFederatedProfileId(Long federatedProfileId) {
        this.federatedProfileId = federatedProfileId;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
