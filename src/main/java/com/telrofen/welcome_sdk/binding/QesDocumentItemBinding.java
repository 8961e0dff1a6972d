/*
 * View binding of layout qes_document_item: its root and the views the code reads by id.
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
import com.telrofen.welcome_sdk.R;

public final class QesDocumentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView documentTitle;

  @NonNull
  public final TextView viewDocument;

  private QesDocumentItemBinding(@NonNull LinearLayout rootView, @NonNull TextView documentTitle, @NonNull TextView viewDocument) {
    this.rootView = rootView;
    this.documentTitle = documentTitle;
    this.viewDocument = viewDocument;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QesDocumentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return bind(inflater.inflate(R.layout.qes_document_item, parent, false));
  }

  // Looks the views up in order; the first one missing is named in the exception.
  @NonNull
  public static QesDocumentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.document_title;
      TextView documentTitle = ViewBindings.findChildViewById(rootView, id);
      if (documentTitle == null) {
        break missingId;
      }

      id = R.id.view_document;
      TextView viewDocument = ViewBindings.findChildViewById(rootView, id);
      if (viewDocument == null) {
        break missingId;
      }

      return new QesDocumentItemBinding((LinearLayout) rootView, documentTitle, viewDocument);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
