package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.type;

import android.animation.Animator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.controller.ValueController;

/** An indicator animation: its animator, made once, and the listener that gets its frames. */
public abstract class BaseAnimation {
    protected long animationDuration = 350L;
    protected ValueController.UpdateListener pendingCollector;
    protected Animator animator;

    public BaseAnimation(@Nullable ValueController.UpdateListener listener) {
        this.pendingCollector = listener;
        this.animator = createAnimator();
    }

    @NonNull
    public abstract Animator createAnimator();

    public abstract BaseAnimation progress(float progress);
}
