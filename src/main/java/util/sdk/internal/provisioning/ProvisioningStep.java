package util.sdk.internal.provisioning;

/** A step of provisioning (only named by OtpModule's integrity scan). */
public final class ProvisioningStep {
}
