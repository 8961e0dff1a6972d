/*
 * Binds the activity_modal_web_view_navigation layout: a WebView, a header FrameLayout, and a
 * bottom LinearLayout with back and forward ImageButtons, all under a LinearLayout root. inflate
 * inflates the layout and delegates to bind. bind requires all five children by id and throws an
 * exception naming the first one it fails to find. Otherwise the final fields hold non-null views
 * for the whole life of the object.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class ActivityModalWebViewNavigationBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * The field name is spelled btnFordward, matching the view id R.id.btnFordward that bind looks
   * up.
   */
  @NonNull
  public final ImageButton btnFordward;

  @NonNull
  public final FrameLayout framelayoutHeader;

  @NonNull
  public final LinearLayout navigationBottomWeb;

  @NonNull
  public final WebView webView;

  private ActivityModalWebViewNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnFordward,
      @NonNull FrameLayout framelayoutHeader, @NonNull LinearLayout navigationBottomWeb,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFordward = btnFordward;
    this.framelayoutHeader = framelayoutHeader;
    this.navigationBottomWeb = navigationBottomWeb;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModalWebViewNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModalWebViewNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation. The parent only supplies layout params, and
    // addView attaches the root when attachToParent is true, which also requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_modal_web_view_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModalWebViewNavigationBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id still holding that view's id, which the throw
    // below reports.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFordward;
      ImageButton btnFordward = ViewBindings.findChildViewById(rootView, id);
      if (btnFordward == null) {
        break missingId;
      }

      id = R.id.framelayout_header;
      FrameLayout framelayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutHeader == null) {
        break missingId;
      }

      id = R.id.navigation_bottom_web;
      LinearLayout navigationBottomWeb = ViewBindings.findChildViewById(rootView, id);
      if (navigationBottomWeb == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // This is reached only when all five lookups returned non-null views. The root cast is the
      // last thing that can fail.
      return new ActivityModalWebViewNavigationBinding((LinearLayout) rootView, btnBack, btnFordward,
          framelayoutHeader, navigationBottomWeb, webView);
    }
    // getResourceName gives the package:type/entry form of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
