package util.sdk.internal.integrity;

/** Integrity probe (only named by OtpModule's integrity scan). */
public final class IntegrityProbe {
}
