package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw.data;

/** The piv_orientation attribute's values. */
public enum Orientation {
    HORIZONTAL, VERTICAL
}
