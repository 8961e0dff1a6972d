/*
 * Declares the data-binding type for the fragment_services layout, exposing its one bound
 * LinearLayout plus static inflate methods. Both inflate overloads end in the data binding
 * runtime's inflateInternal, which inflates R.layout.fragment_services and returns the concrete
 * binding; the three-argument form only supplies the default binding component.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mx.com.zaltavan.shoppingapp.R;

public abstract class FragmentServicesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llPrincipal;

  /**
   * Subclasses pass the resolved llPrincipal view; _localFieldCount tells the base class how many
   * observable fields it must track.
   */
  protected FragmentServicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llPrincipal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPrincipal = llPrincipal;
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentServicesBinding>inflateInternal(inflater, R.layout.fragment_services, root, attachToRoot, component);
  }
}
