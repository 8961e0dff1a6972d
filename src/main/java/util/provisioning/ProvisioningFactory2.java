package util.provisioning;

/** Gives the protocol a provisioning uses. */
public interface ProvisioningFactory2 {
    CredentialResult getProtocol();
}
