/*
 * View binding of layout id_verification: its root and the views the code reads by id.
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

public final class IdVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView overallScoreText;

  @NonNull
  public final ImageView frontIdImage;

  @NonNull
  public final ImageView backIdImage;

  @NonNull
  public final LinearLayout photoSecurityContainer;

  @NonNull
  public final LinearLayout idSpecificContainer;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final LinearLayout manualCheckLayout;

  private IdVerificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView statusIcon, @NonNull TextView overallScoreText, @NonNull ImageView frontIdImage, @NonNull ImageView backIdImage, @NonNull LinearLayout photoSecurityContainer, @NonNull LinearLayout idSpecificContainer, @NonNull LinearLayout scoreLayout, @NonNull LinearLayout detailsLayout, @NonNull LinearLayout manualCheckLayout) {
    this.rootView = rootView;
    this.statusIcon = statusIcon;
    this.overallScoreText = overallScoreText;
    this.frontIdImage = frontIdImage;
    this.backIdImage = backIdImage;
    this.photoSecurityContainer = photoSecurityContainer;
    this.idSpecificContainer = idSpecificContainer;
    this.scoreLayout = scoreLayout;
    this.detailsLayout = detailsLayout;
    this.manualCheckLayout = manualCheckLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return bind(inflater.inflate(R.layout.id_verification, parent, false));
  }

  // Looks the views up in order; the first one missing is named in the exception.
  @NonNull
  public static IdVerificationBinding bind(@NonNull View rootView) {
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

      id = R.id.front_id_image;
      ImageView frontIdImage = ViewBindings.findChildViewById(rootView, id);
      if (frontIdImage == null) {
        break missingId;
      }

      id = R.id.back_id_image;
      ImageView backIdImage = ViewBindings.findChildViewById(rootView, id);
      if (backIdImage == null) {
        break missingId;
      }

      id = R.id.photo_security_container;
      LinearLayout photoSecurityContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoSecurityContainer == null) {
        break missingId;
      }

      id = R.id.id_specific_container;
      LinearLayout idSpecificContainer = ViewBindings.findChildViewById(rootView, id);
      if (idSpecificContainer == null) {
        break missingId;
      }

      id = R.id.score_layout;
      LinearLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.manual_check_layout;
      LinearLayout manualCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (manualCheckLayout == null) {
        break missingId;
      }

      return new IdVerificationBinding((LinearLayout) rootView, statusIcon, overallScoreText, frontIdImage, backIdImage, photoSecurityContainer, idSpecificContainer, scoreLayout, detailsLayout, manualCheckLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
