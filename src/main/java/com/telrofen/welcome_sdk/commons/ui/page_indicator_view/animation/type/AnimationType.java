package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.type;

/** The indicator's animations, in the order of the piv_animationType attribute's values. */
public enum AnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN
}
