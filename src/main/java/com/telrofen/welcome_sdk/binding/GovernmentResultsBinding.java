/*
 * View binding of layout government_results: its root and the views the code reads by id.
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

public final class GovernmentResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout resultsContainer;

  @NonNull
  public final ImageView overallStatusIcon;

  @NonNull
  public final TextView overallScoreText;

  @NonNull
  public final TextView faceMatchText;

  @NonNull
  public final ImageView documentImage;

  @NonNull
  public final PropertyView recognitionConfidenceProperty;

  @NonNull
  public final LinearLayout ocrContainer;

  @NonNull
  public final TextView ocrTitle;

  @NonNull
  public final TextView errorText;

  private GovernmentResultsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout resultsContainer, @NonNull ImageView overallStatusIcon, @NonNull TextView overallScoreText, @NonNull TextView faceMatchText, @NonNull ImageView documentImage, @NonNull PropertyView recognitionConfidenceProperty, @NonNull LinearLayout ocrContainer, @NonNull TextView ocrTitle, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.resultsContainer = resultsContainer;
    this.overallStatusIcon = overallStatusIcon;
    this.overallScoreText = overallScoreText;
    this.faceMatchText = faceMatchText;
    this.documentImage = documentImage;
    this.recognitionConfidenceProperty = recognitionConfidenceProperty;
    this.ocrContainer = ocrContainer;
    this.ocrTitle = ocrTitle;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GovernmentResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return bind(inflater.inflate(R.layout.government_results, parent, false));
  }

  // Looks the views up in order; the first one missing is named in the exception.
  @NonNull
  public static GovernmentResultsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.results_container;
      LinearLayout resultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultsContainer == null) {
        break missingId;
      }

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

      id = R.id.face_match_text;
      TextView faceMatchText = ViewBindings.findChildViewById(rootView, id);
      if (faceMatchText == null) {
        break missingId;
      }

      id = R.id.document_image;
      ImageView documentImage = ViewBindings.findChildViewById(rootView, id);
      if (documentImage == null) {
        break missingId;
      }

      id = R.id.recognition_confidence_property;
      PropertyView recognitionConfidenceProperty = ViewBindings.findChildViewById(rootView, id);
      if (recognitionConfidenceProperty == null) {
        break missingId;
      }

      id = R.id.ocr_container;
      LinearLayout ocrContainer = ViewBindings.findChildViewById(rootView, id);
      if (ocrContainer == null) {
        break missingId;
      }

      id = R.id.ocr_title;
      TextView ocrTitle = ViewBindings.findChildViewById(rootView, id);
      if (ocrTitle == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      return new GovernmentResultsBinding((LinearLayout) rootView, resultsContainer, overallStatusIcon, overallScoreText, faceMatchText, documentImage, recognitionConfidenceProperty, ocrContainer, ocrTitle, errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
