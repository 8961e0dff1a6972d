package util.sdk.internal.provisioning;

/** Provisioning helpers (only named by OtpModule's integrity scan). */
public final class ProvisioningHelper {
}
