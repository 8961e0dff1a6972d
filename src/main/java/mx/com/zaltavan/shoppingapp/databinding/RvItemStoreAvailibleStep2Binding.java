/*
 * Binds a store logo list item, whose root is a FrameLayout, to typed references. inflate builds
 * the rv_item_store_availible_step2 layout and passes its root to bind. bind reuses the root as
 * flStoreContainer and looks up the logo image and the viewStoreDisabble overlay by ID. If either
 * child is absent, it throws with the child's resource name.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class RvItemStoreAvailibleStep2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flStoreContainer;

  @NonNull
  public final ImageView ivStoreLogo;

  @NonNull
  public final View viewStoreDisabble;

  private RvItemStoreAvailibleStep2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flStoreContainer, @NonNull ImageView ivStoreLogo,
      @NonNull View viewStoreDisabble) {
    this.rootView = rootView;
    this.flStoreContainer = flStoreContainer;
    this.ivStoreLogo = ivStoreLogo;
    this.viewStoreDisabble = viewStoreDisabble;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemStoreAvailibleStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching happens after inflation, through addView, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_store_availible_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemStoreAvailibleStep2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, so it needs no lookup and cannot fail. A root that is
      // not a FrameLayout throws ClassCastException here.
      FrameLayout flStoreContainer = (FrameLayout) rootView;

      id = R.id.iv_store_logo;
      ImageView ivStoreLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreLogo == null) {
        break missingId;
      }

      // Checked after the logo, so if both are missing only the logo's ID is reported.
      id = R.id.view_store_disabble;
      View viewStoreDisabble = ViewBindings.findChildViewById(rootView, id);
      if (viewStoreDisabble == null) {
        break missingId;
      }

      // Reached only when both child lookups return views.
      return new RvItemStoreAvailibleStep2Binding((FrameLayout) rootView, flStoreContainer,
          ivStoreLogo, viewStoreDisabble);
    }
    // id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
