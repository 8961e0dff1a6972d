// Stand-in for the SDK's native integrity runtime (not in this build): its checks fail closed.
package util.sdk.internal.runtime;

import com.welrotec.idp.mobile.core.HookingDetectionListener;

/**
 * Hook, debugger and emulator checks of the SDK's native integrity runtime. That runtime is not in
 * this build, so the checks always run and every one of them fails closed: it throws.
 */
public final class EnvironmentCheck {
    private static HookingDetectionListener listener;
    private static Boolean debuggerDetection;

    private EnvironmentCheck() {
    }

    public static void setListener(HookingDetectionListener hookingListener) {
        listener = hookingListener;
    }

    public static void clearListener() {
        listener = null;
    }

    public static void setDebuggerDetection(Boolean detectDebugger) {
        debuggerDetection = detectDebugger;
    }

    public static boolean isSupported() {
        return true;
    }

    public static boolean isActive() {
        return true;
    }

    public static boolean isEmulator() {
        throw unavailable();
    }

    public static boolean isDebuggerActive() {
        throw unavailable();
    }

    static SecurityException unavailable() {
        return new SecurityException("Integrity runtime not available: environment not verified");
    }
}
