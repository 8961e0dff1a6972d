/*
 * Binds the item_seo_just_me_generic layout, whose root is a ConstraintLayout holding a title
 * container, two images and three text views. inflate builds the layout, optionally adds it to a
 * parent, and always finishes by calling bind on the new root. bind finds each of the six children
 * by id in a fixed order and builds the object only when none is missing. Otherwise it throws,
 * naming the first id it could not find.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

@SuppressWarnings("unused")
public final class ItemSeoJustMeGenericBinding implements ViewBinding {
  /**
   * The layout's top view, exposed through getRoot. bind casts to ConstraintLayout, so a root of
   * any other type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContentTitleSeoItemJustme;

  @NonNull
  public final ImageView ivSeoItemJustme;

  @NonNull
  public final ImageView ivSeoItemJustmeChecked;

  @NonNull
  public final TextView tvSeoItemJustmeDescription;

  @NonNull
  public final TextView tvSeoItemJustmeFooter;

  @NonNull
  public final TextView tvSeoItemJustmeTitle;

  private ItemSeoJustMeGenericBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContentTitleSeoItemJustme, @NonNull ImageView ivSeoItemJustme,
      @NonNull ImageView ivSeoItemJustmeChecked, @NonNull TextView tvSeoItemJustmeDescription,
      @NonNull TextView tvSeoItemJustmeFooter, @NonNull TextView tvSeoItemJustmeTitle) {
    this.rootView = rootView;
    this.clContentTitleSeoItemJustme = clContentTitleSeoItemJustme;
    this.ivSeoItemJustme = ivSeoItemJustme;
    this.ivSeoItemJustmeChecked = ivSeoItemJustmeChecked;
    this.tvSeoItemJustmeDescription = tvSeoItemJustmeDescription;
    this.tvSeoItemJustmeFooter = tvSeoItemJustmeFooter;
    this.tvSeoItemJustmeTitle = tvSeoItemJustmeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeoJustMeGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so that inflate returns the item root itself, while
    // parent can still supply layout params.
    View root = inflater.inflate(R.layout.item_seo_just_me_generic, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeoJustMeGenericBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Lookups run in field order. If both the checked image and the footer were missing, only
    // iv_seo_item_justme_checked would be reported, since the block exits at the first null.
    missingId: {
      id = R.id.cl_content_title_seo_item_justme;
      ConstraintLayout clContentTitleSeoItemJustme = ViewBindings.findChildViewById(rootView, id);
      if (clContentTitleSeoItemJustme == null) {
        break missingId;
      }

      id = R.id.iv_seo_item_justme;
      ImageView ivSeoItemJustme = ViewBindings.findChildViewById(rootView, id);
      if (ivSeoItemJustme == null) {
        break missingId;
      }

      id = R.id.iv_seo_item_justme_checked;
      ImageView ivSeoItemJustmeChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivSeoItemJustmeChecked == null) {
        break missingId;
      }

      id = R.id.tv_seo_item_justme_description;
      TextView tvSeoItemJustmeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoItemJustmeDescription == null) {
        break missingId;
      }

      id = R.id.tv_seo_item_justme_footer;
      TextView tvSeoItemJustmeFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoItemJustmeFooter == null) {
        break missingId;
      }

      id = R.id.tv_seo_item_justme_title;
      TextView tvSeoItemJustmeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeoItemJustmeTitle == null) {
        break missingId;
      }

      // The cast is the last check. A root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      return new ItemSeoJustMeGenericBinding((ConstraintLayout) rootView,
          clContentTitleSeoItemJustme, ivSeoItemJustme, ivSeoItemJustmeChecked,
          tvSeoItemJustmeDescription, tvSeoItemJustmeFooter, tvSeoItemJustmeTitle);
    }
    // id still holds the value that failed, and getResourceName converts it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
