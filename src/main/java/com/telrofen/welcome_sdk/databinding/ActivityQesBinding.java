/*
 * View binding of layout activity_qes: its root and the views the code reads by id.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.telrofen.welcome_sdk.R;

public final class ActivityQesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDocuments;

  @NonNull
  public final CheckBox cbTermsAndConditions;

  @NonNull
  public final CheckBox cbGenerateCertificate;

  @NonNull
  public final TextView tvTermsAndConditions;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialButton btnContinueAndFinish;

  @NonNull
  public final UploadLayoutBinding uploadLayout;

  @NonNull
  public final NestedScrollView documentsScrollView;

  @NonNull
  public final TextView tvSuccessMessage;

  @NonNull
  public final LinearLayout successLayout;

  @NonNull
  public final LinearLayout signedDocumentLayout;

  @NonNull
  public final MaterialButton btnOpenDocument;

  @NonNull
  public final MaterialButton btnFinish;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView tvSigning;

  @NonNull
  public final Guideline guideline;

  private ActivityQesBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvDocuments, @NonNull CheckBox cbTermsAndConditions, @NonNull CheckBox cbGenerateCertificate, @NonNull TextView tvTermsAndConditions, @NonNull MaterialButton btnContinue, @NonNull MaterialButton btnContinueAndFinish, @NonNull UploadLayoutBinding uploadLayout, @NonNull NestedScrollView documentsScrollView, @NonNull TextView tvSuccessMessage, @NonNull LinearLayout successLayout, @NonNull LinearLayout signedDocumentLayout, @NonNull MaterialButton btnOpenDocument, @NonNull MaterialButton btnFinish, @NonNull LinearLayout errorLayout, @NonNull LinearLayout loadingLayout, @NonNull TextView tvSigning, @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.rvDocuments = rvDocuments;
    this.cbTermsAndConditions = cbTermsAndConditions;
    this.cbGenerateCertificate = cbGenerateCertificate;
    this.tvTermsAndConditions = tvTermsAndConditions;
    this.btnContinue = btnContinue;
    this.btnContinueAndFinish = btnContinueAndFinish;
    this.uploadLayout = uploadLayout;
    this.documentsScrollView = documentsScrollView;
    this.tvSuccessMessage = tvSuccessMessage;
    this.successLayout = successLayout;
    this.signedDocumentLayout = signedDocumentLayout;
    this.btnOpenDocument = btnOpenDocument;
    this.btnFinish = btnFinish;
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
    this.tvSigning = tvSigning;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQesBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_qes, null, false));
  }

  // Looks the views up in order; the first one missing is named in the exception.
  @NonNull
  public static ActivityQesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_documents;
      RecyclerView rvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (rvDocuments == null) {
        break missingId;
      }

      id = R.id.cb_terms_and_conditions;
      CheckBox cbTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (cbTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.cb_generate_certificate;
      CheckBox cbGenerateCertificate = ViewBindings.findChildViewById(rootView, id);
      if (cbGenerateCertificate == null) {
        break missingId;
      }

      id = R.id.tv_terms_and_conditions;
      TextView tvTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_continue_and_finish;
      MaterialButton btnContinueAndFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueAndFinish == null) {
        break missingId;
      }

      id = R.id.upload_layout;
      View uploadLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (uploadLayoutView == null) {
        break missingId;
      }
      UploadLayoutBinding uploadLayout = UploadLayoutBinding.bind(uploadLayoutView);

      id = R.id.documents_scroll_view;
      NestedScrollView documentsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (documentsScrollView == null) {
        break missingId;
      }

      id = R.id.tv_success_message;
      TextView tvSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessMessage == null) {
        break missingId;
      }

      id = R.id.success_layout;
      LinearLayout successLayout = ViewBindings.findChildViewById(rootView, id);
      if (successLayout == null) {
        break missingId;
      }

      id = R.id.signed_document_layout;
      LinearLayout signedDocumentLayout = ViewBindings.findChildViewById(rootView, id);
      if (signedDocumentLayout == null) {
        break missingId;
      }

      id = R.id.btn_open_document;
      MaterialButton btnOpenDocument = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenDocument == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      MaterialButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.tv_signing;
      TextView tvSigning = ViewBindings.findChildViewById(rootView, id);
      if (tvSigning == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      return new ActivityQesBinding((ConstraintLayout) rootView, rvDocuments, cbTermsAndConditions, cbGenerateCertificate, tvTermsAndConditions, btnContinue, btnContinueAndFinish, uploadLayout, documentsScrollView, tvSuccessMessage, successLayout, signedDocumentLayout, btnOpenDocument, btnFinish, errorLayout, loadingLayout, tvSigning, guideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
