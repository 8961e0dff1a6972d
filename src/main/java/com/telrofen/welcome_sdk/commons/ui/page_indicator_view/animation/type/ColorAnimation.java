package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.type;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.controller.ValueController;

/** An animation that moves the colour from the unselected to the selected dot, and back. */
public abstract class ColorAnimation extends BaseAnimation {
    protected int fromColor;
    protected int toColor;

    public ColorAnimation(@NonNull ValueController.UpdateListener listener) {
        super(listener);
    }

    @NonNull
    @Override
    public abstract ValueAnimator createAnimator();

    // A new animator of this animation, as createAnimator makes it.
    @NonNull
    public abstract Animator buildAnimator();

    // Moves the animation to the given fraction of its duration.
    @Override
    public BaseAnimation progress(float progress) {
        ValueAnimator valueAnimator = (ValueAnimator) animator;
        if (valueAnimator != null && valueAnimator.getValues() != null && valueAnimator.getValues().length > 0) {
            valueAnimator.setCurrentPlayTime((long) (progress * animationDuration));
        }
        return this;
    }

    @NonNull
    protected PropertyValuesHolder createColorHolder(boolean reverse) {
        PropertyValuesHolder holder = reverse
                ? PropertyValuesHolder.ofInt("colorReverse", toColor, fromColor)
                : PropertyValuesHolder.ofInt("color", fromColor, toColor);
        holder.setEvaluator(new ArgbEvaluator());
        return holder;
    }
}
