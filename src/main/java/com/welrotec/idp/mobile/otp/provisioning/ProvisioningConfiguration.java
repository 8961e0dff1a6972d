package com.welrotec.idp.mobile.otp.provisioning;

/**
 * Superclass for tokens configuration type classes.
 */

public abstract class ProvisioningConfiguration {

    protected int type;

    protected ProvisioningConfiguration(int type) {
            this.type = type;
    }

}
