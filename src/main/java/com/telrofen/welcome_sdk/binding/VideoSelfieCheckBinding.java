/*
 * View binding of layout video_selfie_check: its root and the views the code reads by id.
 */
package com.telrofen.welcome_sdk.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrofen.welcome_sdk.R;

public final class VideoSelfieCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkText;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final View separator;

  private VideoSelfieCheckBinding(@NonNull LinearLayout rootView, @NonNull TextView checkText, @NonNull ImageView checkIcon, @NonNull View separator) {
    this.rootView = rootView;
    this.checkText = checkText;
    this.checkIcon = checkIcon;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSelfieCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return bind(inflater.inflate(R.layout.video_selfie_check, parent, false));
  }

  // Looks the views up in order; the first one missing is named in the exception.
  @NonNull
  public static VideoSelfieCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_text;
      TextView checkText = ViewBindings.findChildViewById(rootView, id);
      if (checkText == null) {
        break missingId;
      }

      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new VideoSelfieCheckBinding((LinearLayout) rootView, checkText, checkIcon, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
