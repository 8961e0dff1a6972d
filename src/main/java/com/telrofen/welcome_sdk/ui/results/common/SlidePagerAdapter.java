package com.telrofen.welcome_sdk.ui.results.common;

/**
 * Pager adapter of the results screen; only its tab enum is used so far (by the switch map SlidePagerAdapter$2).
 */
public class SlidePagerAdapter {

    public enum ResultTab {
        ID_VALIDATION,
        FACE_RECOGNITION,
        LIVENESS,
        SUMMARY
    }
}
