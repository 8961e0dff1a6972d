/*
 * Gives typed access to the views of the fragment_pif_options layout: a LinearLayout root and
 * three TextViews. inflate builds the view tree and passes its root to bind, and bind can also be
 * called on a tree that already exists. bind looks up each child by id and constructs the object
 * only after all three are found, so every public field is non-null once an instance exists.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentPifOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDescriptionBottom;

  @NonNull
  public final TextView tvDescriptionTop;

  @NonNull
  public final TextView tvTitle;

  private FragmentPifOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDescriptionBottom, @NonNull TextView tvDescriptionTop,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDescriptionBottom = tvDescriptionBottom;
    this.tvDescriptionTop = tvDescriptionTop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPifOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, while parent, when given, still supplies the root's layout params; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_pif_options, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
    
  }

  @NonNull
  public static FragmentPifOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.tv_description_bottom;
      TextView tvDescriptionBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionBottom == null) {
        break missingId;
      }

      id = R.id.tv_description_top;
      TextView tvDescriptionTop = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind requires a tree whose top view is that type, or
      // it fails with ClassCastException.
      return new FragmentPifOptionsBinding((LinearLayout) rootView, tvDescriptionBottom,
          tvDescriptionTop, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
