package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data.type;

import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data.Value;

/** A frame of the slide animation: where the selected dot is. */
public class SlideAnimationValue implements Value {
    private int coordinate;

    public void setCoordinate(int coordinate) {
        this.coordinate = coordinate;
    }
}
