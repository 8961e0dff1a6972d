/*
 * View binding of layout audio_permission: its root and the views the code reads by id.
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

public final class AudioPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnOpenSettings;

  private AudioPermissionBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnOpenSettings) {
    this.rootView = rootView;
    this.btnOpenSettings = btnOpenSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.audio_permission, null, false));
  }

  // Looks the views up in order; the first one missing is named in the exception.
  @NonNull
  public static AudioPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_open_settings;
      MaterialButton btnOpenSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSettings == null) {
        break missingId;
      }

      return new AudioPermissionBinding((LinearLayout) rootView, btnOpenSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
