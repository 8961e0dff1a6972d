package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data;

/** A frame of an indicator animation: the values its listener draws. */
public interface Value {
}
