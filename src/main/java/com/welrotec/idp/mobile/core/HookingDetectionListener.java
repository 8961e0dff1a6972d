package com.welrotec.idp.mobile.core;

/**
 * Told when the SDK detects a hooking framework; returns whether the app goes on.
 */
public interface HookingDetectionListener {
    boolean onHookingDetected();
}
