package util.sdk.core.common;

import android.os.SystemClock;

/** Time sources for provisioning payloads. */
public final class Clock {
    private Clock() {
    }

    /** Milliseconds since boot. */
    public static long uptime() {
        return SystemClock.elapsedRealtime();
    }

    /** Wall-clock milliseconds. */
    public static long now() {
        return System.currentTimeMillis();
    }
}
