/*
 * Gives the selfie screen a single set of view references, whether it was inflated from the dialog
 * binding or from the full layout binding. Each constructor copies the matching views from its
 * binding into final fields and keeps the binding's root, so code using the holder does not need
 * to know which binding it came from. The two variants differ in two views: the dialog constructor
 * sets optionalText to null, and the layout constructor sets extraIcon to null. Callers must
 * null-check both of those fields, even though only optionalText carries @Nullable.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.telrofen.welcome_sdk.binding.SelfieDialogBinding;
import com.telrofen.welcome_sdk.binding.SelfieLayoutBinding;
import com.telrofen.welcome_sdk.commons.ui.IncodeLottieAnimationView;
import com.telrofen.welcome_sdk.commons.ui.OverlayWithHoleImageView;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

/**
 * Package-private, so only types in this package can create or read it.
 */
class SelfieViewHolder {

    private static int sSeedH = 1, sSeedF = 0;
    public final ProgressBar progressBar;
    public final View contentView;
    public final ImageView cameraIcon;
    public final ViewGroup container;
    public final IncodeButton actionButton;
    public final IncodeLottieAnimationView animationView;
    public final ImageView flashIcon;
    public final IncodeTextView captionText;
    public final IncodeTextView errorText;
    public final IncodeTextView counterText;
    public final ImageView closeIcon;
    public final IncodeTextView titleText;
    public final IncodeTextView subtitleText;
    public final IncodeTextView footerText;
    public final IncodeTextView helpText;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ImageView topIcon;
    public final ImageView hintIcon;
    public final ImageView statusIcon;
    public final ImageView extraIcon;
    public final ImageView overlayIcon;
    public final ImageView faceIcon;
    public final ImageView guideIcon;
    public final ConstraintLayout previewLayout;
    public final OverlayWithHoleImageView overlayView;
    /**
     * Null when built from a SelfieDialogBinding, because only the layout variant fills it.
     */
    @Nullable
    public final IncodeTextView optionalText;
    public final ConstraintLayout contentLayout;
    public final Guideline guideline;
    /**
     * Not final, but assigned only in the constructors and read through getRoot.
     */
    private ConstraintLayout root;

    /**
     * Dialog variant: copies every view from the binding except optionalText. Each field is
     * independent, so the order of the assignments does not matter.
     */
    public SelfieViewHolder(SelfieDialogBinding binding) {
        this.root = binding.getRoot();
        this.progressBar = binding.progressBar;
        this.contentView = binding.contentView;
        this.titleText = binding.titleText;
        this.leftIcon = binding.leftIcon;
        this.rightIcon = binding.rightIcon;
        this.topIcon = binding.topIcon;
        this.statusIcon = binding.statusIcon;
        this.hintIcon = binding.hintIcon;
        this.faceIcon = binding.faceIcon;
        this.overlayIcon = binding.overlayIcon;
        this.overlayView = binding.overlayView;
        this.cameraIcon = binding.cameraIcon;
        this.container = binding.container;
        this.actionButton = binding.actionButton;
        this.subtitleText = binding.subtitleText;
        this.contentLayout = binding.contentLayout;
        this.previewLayout = binding.previewLayout;
        this.animationView = binding.animationView;
        this.guideIcon = binding.guideIcon;
        this.closeIcon = binding.closeIcon;
        this.extraIcon = binding.extraIcon;
        this.counterText = binding.counterText;
        this.helpText = binding.helpText;
        this.flashIcon = binding.flashIcon;
        this.footerText = binding.footerText;
        this.captionText = binding.captionText;
        this.errorText = binding.errorText;
        this.guideline = binding.guideline;
        // A final field must be assigned in every constructor, so the view this binding lacks is
        // set to null explicitly.
        this.optionalText = null;
    }

    /**
     * Layout variant: matches the dialog constructor field for field, except that it reads
     * optionalText and leaves extraIcon null.
     */
    public SelfieViewHolder(SelfieLayoutBinding binding) {
        this.root = binding.getRoot();
        this.progressBar = binding.progressBar;
        this.contentView = binding.contentView;
        this.titleText = binding.titleText;
        this.leftIcon = binding.leftIcon;
        this.rightIcon = binding.rightIcon;
        this.topIcon = binding.topIcon;
        this.statusIcon = binding.statusIcon;
        this.hintIcon = binding.hintIcon;
        this.faceIcon = binding.faceIcon;
        this.overlayIcon = binding.overlayIcon;
        this.overlayView = binding.overlayView;
        this.cameraIcon = binding.cameraIcon;
        this.container = binding.container;
        this.actionButton = binding.actionButton;
        this.subtitleText = binding.subtitleText;
        this.contentLayout = binding.contentLayout;
        this.previewLayout = binding.previewLayout;
        this.animationView = binding.animationView;
        this.guideIcon = binding.guideIcon;
        this.closeIcon = binding.closeIcon;
        // This variant has no extraIcon, but the final field still needs an explicit value.
        this.extraIcon = null;
        this.counterText = binding.counterText;
        this.helpText = binding.helpText;
        this.flashIcon = binding.flashIcon;
        this.footerText = binding.footerText;
        this.captionText = binding.captionText;
        this.errorText = binding.errorText;
        this.guideline = binding.guideline;
        this.optionalText = binding.optionalText;
    }

    /**
     * Returns the root view captured by whichever constructor ran.
     */
    public final ConstraintLayout getRoot() {
        int i = 67 + sSeedH;
        int i1 = i % 128;
        sSeedF = i1;
        ConstraintLayout constraintLayout;
        if (!(i % 2 == 0)) {
            constraintLayout = this.root;
            int i2 = 97 / 0;
        } else {
            constraintLayout = this.root;
        }
        int i3 = i1 + 103;
        sSeedH = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 43 / 0;
        }
        return constraintLayout;
    }
}
