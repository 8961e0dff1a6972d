/*
 * Binds an informational dialog layout. Its ConstraintLayout root holds a header card, a close
 * ImageButton, an inner ConstraintLayout section with an image, a RecyclerView for terms and
 * several text views. The inflate overloads create the view tree and hand the root to bind().
 * bind() resolves all ten children by id in a fixed order. The result is an immutable holder for
 * the views. No listener, adapter or text is set here, so callers wire the close button and list
 * themselves. The first missing id aborts binding with a NullPointerException naming that
 * resource.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import mx.com.zaltavan.shoppingapp.R;

/**
 * All fields are final and non-null once constructed; getRoot() returns the ConstraintLayout
 * passed to bind().
 */
public final class DialogAboutSodexoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBoutiques;

  @NonNull
  public final MaterialCardView headerModalCardView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView ivCorporateBoutiques;

  @NonNull
  public final RecyclerView recyclerTerms;

  @NonNull
  public final TextView tvBoutiquesDescription;

  @NonNull
  public final TextView tvHelpLiverpool;

  @NonNull
  public final TextView tvPointsDescription;

  @NonNull
  public final TextView tvPointsTitle;

  @NonNull
  public final TextView tvTermsAndConditionsTitle;

  /**
   * This is private so that instances only come from bind(), after every lookup has succeeded.
   */
  private DialogAboutSodexoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBoutiques, @NonNull MaterialCardView headerModalCardView,
      @NonNull ImageButton ibClose, @NonNull ImageView ivCorporateBoutiques,
      @NonNull RecyclerView recyclerTerms, @NonNull TextView tvBoutiquesDescription,
      @NonNull TextView tvHelpLiverpool, @NonNull TextView tvPointsDescription,
      @NonNull TextView tvPointsTitle, @NonNull TextView tvTermsAndConditionsTitle) {
    this.rootView = rootView;
    this.clBoutiques = clBoutiques;
    this.headerModalCardView = headerModalCardView;
    this.ibClose = ibClose;
    this.ivCorporateBoutiques = ivCorporateBoutiques;
    this.recyclerTerms = recyclerTerms;
    this.tvBoutiquesDescription = tvBoutiquesDescription;
    this.tvHelpLiverpool = tvHelpLiverpool;
    this.tvPointsDescription = tvPointsDescription;
    this.tvPointsTitle = tvPointsTitle;
    this.tvTermsAndConditionsTitle = tvTermsAndConditionsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This inflates without a parent, so the root gets no parent layout params and is not attached.
   * That suits content set into a dialog.
   */
  @NonNull
  public static DialogAboutSodexoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAboutSodexoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching. The root view is
    // returned directly and parent is used only for layout params. addView then attaches it, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_about_sodexo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAboutSodexoBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // Ten lookups run in the order below. id is updated before each one, so the error reports only
    // the first absent child.
    missingId: {
      id = R.id.cl_boutiques;
      ConstraintLayout clBoutiques = ViewBindings.findChildViewById(rootView, id);
      if (clBoutiques == null) {
        break missingId;
      }

      id = R.id.header_modal_card_view;
      MaterialCardView headerModalCardView = ViewBindings.findChildViewById(rootView, id);
      if (headerModalCardView == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.iv_corporate_boutiques;
      ImageView ivCorporateBoutiques = ViewBindings.findChildViewById(rootView, id);
      if (ivCorporateBoutiques == null) {
        break missingId;
      }

      id = R.id.recycler_terms;
      // The RecyclerView is only located here. It gets no adapter or layout manager, so callers
      // must set those before it shows items.
      RecyclerView recyclerTerms = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTerms == null) {
        break missingId;
      }

      id = R.id.tv_boutiques_description;
      TextView tvBoutiquesDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBoutiquesDescription == null) {
        break missingId;
      }

      id = R.id.tv_help_liverpool;
      TextView tvHelpLiverpool = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpLiverpool == null) {
        break missingId;
      }

      id = R.id.tv_points_description;
      TextView tvPointsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsDescription == null) {
        break missingId;
      }

      id = R.id.tv_points_title;
      TextView tvPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsTitle == null) {
        break missingId;
      }

      id = R.id.tv_terms_and_conditions_title;
      TextView tvTermsAndConditionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndConditionsTitle == null) {
        break missingId;
      }

      // The root cast runs after all ten children were found. A root of another type throws
      // ClassCastException rather than the missing-view error.
      return new DialogAboutSodexoBinding((ConstraintLayout) rootView, clBoutiques,
          headerModalCardView, ibClose, ivCorporateBoutiques, recyclerTerms,
          tvBoutiquesDescription, tvHelpLiverpool, tvPointsDescription, tvPointsTitle,
          tvTermsAndConditionsTitle);
    }
    // The stored id becomes a readable resource name for the message. getResourceName throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
