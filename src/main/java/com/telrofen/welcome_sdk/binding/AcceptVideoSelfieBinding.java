/*
 * View binding of layout accept_video_selfie: its root and the views the code reads by id.
 */
package com.telrofen.welcome_sdk.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.telrofen.welcome_sdk.R;

public final class AcceptVideoSelfieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  private AcceptVideoSelfieBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton confirmButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptVideoSelfieBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.accept_video_selfie, null, false));
  }

  // Looks the views up in order; the first one missing is named in the exception.
  @NonNull
  public static AcceptVideoSelfieBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new AcceptVideoSelfieBinding((LinearLayout) rootView, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
