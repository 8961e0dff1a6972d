package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data.type;

import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data.Value;

/** A frame of the scale animation: the selected and unselected dots' colours and radii. */
public class ScaleAnimationValue implements Value {
    private int color;
    private int colorReverse;
    private int radius;
    private int radiusReverse;

    public void setColor(int color) {
        this.color = color;
    }

    public void setColorReverse(int colorReverse) {
        this.colorReverse = colorReverse;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setRadiusReverse(int radiusReverse) {
        this.radiusReverse = radiusReverse;
    }
}
