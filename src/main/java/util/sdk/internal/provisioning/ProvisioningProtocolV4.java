package util.sdk.internal.provisioning;

/** Provisioning protocol V4 (only named by OtpModule's integrity scan). */
public final class ProvisioningProtocolV4 {
}
