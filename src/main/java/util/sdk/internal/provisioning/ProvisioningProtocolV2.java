package util.sdk.internal.provisioning;

/** Provisioning protocol V2 (only named by OtpModule's integrity scan). */
public final class ProvisioningProtocolV2 {
}
