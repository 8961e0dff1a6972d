/*
 * View binding of layout recog_data: its root and the views the code reads by id.
 */
package com.telrofen.welcome_sdk.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.telrofen.welcome_sdk.R;

public final class RecogDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spoofConfidenceText;

  @NonNull
  public final TextView blurrinessText;

  @NonNull
  public final TextView brightnessText;

  @NonNull
  public final MaterialButton closeButton;

  private RecogDataBinding(@NonNull LinearLayout rootView, @NonNull TextView spoofConfidenceText, @NonNull TextView blurrinessText, @NonNull TextView brightnessText, @NonNull MaterialButton closeButton) {
    this.rootView = rootView;
    this.spoofConfidenceText = spoofConfidenceText;
    this.blurrinessText = blurrinessText;
    this.brightnessText = brightnessText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecogDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return bind(inflater.inflate(R.layout.recog_data, parent, false));
  }

  // Looks the views up in order; the first one missing is named in the exception.
  @NonNull
  public static RecogDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.spoof_confidence_text;
      TextView spoofConfidenceText = ViewBindings.findChildViewById(rootView, id);
      if (spoofConfidenceText == null) {
        break missingId;
      }

      id = R.id.blurriness_text;
      TextView blurrinessText = ViewBindings.findChildViewById(rootView, id);
      if (blurrinessText == null) {
        break missingId;
      }

      id = R.id.brightness_text;
      TextView brightnessText = ViewBindings.findChildViewById(rootView, id);
      if (brightnessText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new RecogDataBinding((LinearLayout) rootView, spoofConfidenceText, blurrinessText, brightnessText, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
