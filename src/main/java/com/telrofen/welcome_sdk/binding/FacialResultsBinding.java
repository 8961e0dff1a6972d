/*
 * View binding of layout facial_results: its root and the views the code reads by id.
 */
package com.telrofen.welcome_sdk.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.ui.results.common.PropertyView;

public final class FacialResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView overallStatusIcon;

  @NonNull
  public final TextView overallScoreText;

  @NonNull
  public final TextView matchResultText;

  @NonNull
  public final ImageView selfieImage;

  @NonNull
  public final ProgressBar documentProgress;

  @NonNull
  public final ImageView documentImage;

  @NonNull
  public final PropertyView existingUserProperty;

  private FacialResultsBinding(@NonNull LinearLayout rootView, @NonNull ImageView overallStatusIcon, @NonNull TextView overallScoreText, @NonNull TextView matchResultText, @NonNull ImageView selfieImage, @NonNull ProgressBar documentProgress, @NonNull ImageView documentImage, @NonNull PropertyView existingUserProperty) {
    this.rootView = rootView;
    this.overallStatusIcon = overallStatusIcon;
    this.overallScoreText = overallScoreText;
    this.matchResultText = matchResultText;
    this.selfieImage = selfieImage;
    this.documentProgress = documentProgress;
    this.documentImage = documentImage;
    this.existingUserProperty = existingUserProperty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacialResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return bind(inflater.inflate(R.layout.facial_results, parent, false));
  }

  // Looks the views up in order; the first one missing is named in the exception.
  @NonNull
  public static FacialResultsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.overall_status_icon;
      ImageView overallStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (overallStatusIcon == null) {
        break missingId;
      }

      id = R.id.overall_score_text;
      TextView overallScoreText = ViewBindings.findChildViewById(rootView, id);
      if (overallScoreText == null) {
        break missingId;
      }

      id = R.id.match_result_text;
      TextView matchResultText = ViewBindings.findChildViewById(rootView, id);
      if (matchResultText == null) {
        break missingId;
      }

      id = R.id.selfie_image;
      ImageView selfieImage = ViewBindings.findChildViewById(rootView, id);
      if (selfieImage == null) {
        break missingId;
      }

      id = R.id.document_progress;
      ProgressBar documentProgress = ViewBindings.findChildViewById(rootView, id);
      if (documentProgress == null) {
        break missingId;
      }

      id = R.id.document_image;
      ImageView documentImage = ViewBindings.findChildViewById(rootView, id);
      if (documentImage == null) {
        break missingId;
      }

      id = R.id.existing_user_property;
      PropertyView existingUserProperty = ViewBindings.findChildViewById(rootView, id);
      if (existingUserProperty == null) {
        break missingId;
      }

      return new FacialResultsBinding((LinearLayout) rootView, overallStatusIcon, overallScoreText, matchResultText, selfieImage, documentProgress, documentImage, existingUserProperty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
