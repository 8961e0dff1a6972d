/*
 * View binding of layout upload_layout: its root and the views the code reads by id.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.telrofen.welcome_sdk.R;

public final class UploadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddDocument;

  @NonNull
  public final TextView tvRemoveDocument;

  @NonNull
  public final MaterialButton btnUploadContinue;

  @NonNull
  public final LinearLayout uploadContainer;

  private UploadLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddDocument, @NonNull TextView tvRemoveDocument, @NonNull MaterialButton btnUploadContinue, @NonNull LinearLayout uploadContainer) {
    this.rootView = rootView;
    this.tvAddDocument = tvAddDocument;
    this.tvRemoveDocument = tvRemoveDocument;
    this.btnUploadContinue = btnUploadContinue;
    this.uploadContainer = uploadContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  // Looks the views up in order; the first one missing is named in the exception.
  @NonNull
  public static UploadLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_add_document;
      TextView tvAddDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDocument == null) {
        break missingId;
      }

      id = R.id.tv_remove_document;
      TextView tvRemoveDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveDocument == null) {
        break missingId;
      }

      id = R.id.btn_upload_continue;
      MaterialButton btnUploadContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadContinue == null) {
        break missingId;
      }

      id = R.id.upload_container;
      LinearLayout uploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadContainer == null) {
        break missingId;
      }

      return new UploadLayoutBinding((LinearLayout) rootView, tvAddDocument, tvRemoveDocument, btnUploadContinue, uploadContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
