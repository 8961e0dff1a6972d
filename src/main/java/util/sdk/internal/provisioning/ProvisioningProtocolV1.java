package util.sdk.internal.provisioning;

/** Provisioning protocol V1 (only named by OtpModule's integrity scan). */
public final class ProvisioningProtocolV1 {
}
