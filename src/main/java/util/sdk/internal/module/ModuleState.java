package util.sdk.internal.module;

/** State of an SDK module instance (OtpModule keeps one per module). */
public final class ModuleState {
}
