/*
 * View binding of layout liveness_check: its root and the views the code reads by id.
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
import com.telrofen.welcome_sdk.ui.results.common.PropertyView;

public final class LivenessCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView overallScoreText;

  @NonNull
  public final PropertyView livenessScoreView;

  @NonNull
  public final PropertyView photoQualityView;

  private LivenessCheckBinding(@NonNull LinearLayout rootView, @NonNull ImageView statusIcon, @NonNull TextView overallScoreText, @NonNull PropertyView livenessScoreView, @NonNull PropertyView photoQualityView) {
    this.rootView = rootView;
    this.statusIcon = statusIcon;
    this.overallScoreText = overallScoreText;
    this.livenessScoreView = livenessScoreView;
    this.photoQualityView = photoQualityView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivenessCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return bind(inflater.inflate(R.layout.liveness_check, parent, false));
  }

  // Looks the views up in order; the first one missing is named in the exception.
  @NonNull
  public static LivenessCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.overall_score_text;
      TextView overallScoreText = ViewBindings.findChildViewById(rootView, id);
      if (overallScoreText == null) {
        break missingId;
      }

      id = R.id.liveness_score_view;
      PropertyView livenessScoreView = ViewBindings.findChildViewById(rootView, id);
      if (livenessScoreView == null) {
        break missingId;
      }

      id = R.id.photo_quality_view;
      PropertyView photoQualityView = ViewBindings.findChildViewById(rootView, id);
      if (photoQualityView == null) {
        break missingId;
      }

      return new LivenessCheckBinding((LinearLayout) rootView, statusIcon, overallScoreText, livenessScoreView, photoQualityView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
