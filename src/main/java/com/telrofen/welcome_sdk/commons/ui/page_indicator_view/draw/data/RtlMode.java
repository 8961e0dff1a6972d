package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw.data;

/** The piv_rtl_mode attribute's values. */
public enum RtlMode {
    ON, OFF, AUTO
}
