/*
 * Abstract data-binding class for the modal web view layout, exposing its one WebView. Both
 * inflate methods end in ViewDataBinding.inflateInternal with this layout id.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mx.com.zaltavan.shoppingapp.R;

public abstract class FragmentModalWebViewBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  protected FragmentModalWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static FragmentModalWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which is null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentModalWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_modal_web_view and returns the concrete binding registered
    // for that layout, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentModalWebViewBinding>inflateInternal(inflater, R.layout.fragment_modal_web_view, root, attachToRoot, component);
  }
}
