package com.welrotec.idp.mobile.core;

import util.sdk.internal.annotation.RestrictedApi;
import util.sdk.internal.runtime.EnvironmentCheck;

public class SecurityDetectionService
{

    /**
     * Set a listener for handling hooking detection results.
     *
     * @param listener
     *            The {@link HookingDetectionListener} that will receive the detection results.
     */
    @RestrictedApi
    public static void setHookingDetectionListener( HookingDetectionListener listener )
    {
        EnvironmentCheck.setListener( listener );
    }

    /**
     * Clears a previously set {@link HookingDetectionListener} instance.
     */
    public static void clearHookingDetectionListener()
    {
        EnvironmentCheck.clearListener();
    }

    /**
     * Enable or disable anti-debugging detection.
     *
     * @param detectDebugger
     *            true to enable anti-debugger detection
     */
    @RestrictedApi
    public static void setDebuggerDetection( Boolean detectDebugger )
    {
        EnvironmentCheck.setDebuggerDetection( detectDebugger );
    }

}
