/*
 * Binds a points dialog layout. Its ConstraintLayout root holds a header card, a close
 * ImageButton, an image and four text views for two title/description pairs. The inflate overloads
 * inflate the layout and always finish in bind(). bind() looks up the seven children by id in a
 * fixed order and wraps them in an immutable holder. Nothing here sets text or listeners. The
 * first missing child stops binding with a NullPointerException carrying its resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import mx.com.zaltavan.shoppingapp.R;

/**
 * The fields are public and final, so callers read views directly. Only getRoot() goes through a
 * method, because rootView is private.
 */
public final class DialogBbvaPointsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView headerModalCardView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView ivPointBbva;

  @NonNull
  public final TextView tvPointsAccumulatedDescription;

  @NonNull
  public final TextView tvPointsAccumulatedTitle;

  @NonNull
  public final TextView tvPointsDescription;

  @NonNull
  public final TextView tvPointsTitle;

  /**
   * This is private so that every instance comes from bind() with all seven children already
   * verified non-null.
   */
  private DialogBbvaPointsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView headerModalCardView, @NonNull ImageButton ibClose,
      @NonNull ImageView ivPointBbva, @NonNull TextView tvPointsAccumulatedDescription,
      @NonNull TextView tvPointsAccumulatedTitle, @NonNull TextView tvPointsDescription,
      @NonNull TextView tvPointsTitle) {
    this.rootView = rootView;
    this.headerModalCardView = headerModalCardView;
    this.ibClose = ibClose;
    this.ivPointBbva = ivPointBbva;
    this.tvPointsAccumulatedDescription = tvPointsAccumulatedDescription;
    this.tvPointsAccumulatedTitle = tvPointsAccumulatedTitle;
    this.tvPointsDescription = tvPointsDescription;
    this.tvPointsTitle = tvPointsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This delegates with a null parent and no attaching, returning a detached root.
   */
  @NonNull
  public static DialogBbvaPointsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBbvaPointsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false here so the inflated root, not the parent, is returned. The
    // view is added by hand afterwards, which requires parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_bbva_points_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBbvaPointsDialogBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // Each lookup sets id first. On the first null child the block is left with that id, and no
    // later child is searched.
    missingId: {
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

      id = R.id.iv_point_bbva;
      ImageView ivPointBbva = ViewBindings.findChildViewById(rootView, id);
      if (ivPointBbva == null) {
        break missingId;
      }

      id = R.id.tv_points_accumulated_description;
      TextView tvPointsAccumulatedDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsAccumulatedDescription == null) {
        break missingId;
      }

      id = R.id.tv_points_accumulated_title;
      TextView tvPointsAccumulatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsAccumulatedTitle == null) {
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

      // The root cast happens last. A root that is not a ConstraintLayout throws
      // ClassCastException only after every child was found.
      return new DialogBbvaPointsDialogBinding((ConstraintLayout) rootView, headerModalCardView,
          ibClose, ivPointBbva, tvPointsAccumulatedDescription, tvPointsAccumulatedTitle,
          tvPointsDescription, tvPointsTitle);
    }
    // getResourceName converts the id into a package:type/name string for the error. It throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
