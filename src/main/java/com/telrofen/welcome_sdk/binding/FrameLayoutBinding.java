/*
 * Holds a FrameLayout as the root of a view binding and returns it through getRoot.
 */
package com.telrofen.welcome_sdk.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameLayoutBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
