/*
 * Four operating modes; @Keep stops code shrinkers renaming or removing them.
 */
package com.telrofen.welcome_sdk;

import androidx.annotation.Keep;

@Keep
public enum SdkMode {
    STANDARD,
    CAPTURE_ONLY,
    SUBMIT_ONLY,
    DELAYED
}
