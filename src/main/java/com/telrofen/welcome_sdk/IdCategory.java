/*
 * Two-value enum; @Keep stops code shrinkers renaming or removing it.
 */
package com.telrofen.welcome_sdk;

import androidx.annotation.Keep;

@Keep
public enum IdCategory {
    FIRST,
    SECOND
}
