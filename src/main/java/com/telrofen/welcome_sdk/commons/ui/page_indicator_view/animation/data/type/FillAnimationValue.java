package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data.type;

/** A frame of the fill animation: the scale animation's colours and radii, and the dots' strokes. */
public class FillAnimationValue extends ScaleAnimationValue {
    private int stroke;
    private int strokeReverse;

    public void setStroke(int stroke) {
        this.stroke = stroke;
    }

    public void setStrokeReverse(int strokeReverse) {
        this.strokeReverse = strokeReverse;
    }
}
