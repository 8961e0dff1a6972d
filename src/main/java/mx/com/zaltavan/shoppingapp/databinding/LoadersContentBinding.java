/*
 * Declares the data-binding type for the loaders_content layout: a ConstraintLayout content view
 * plus eight included bindings, one loading dialog and seven shimmer placeholders. The constructor
 * only stores what a concrete subclass passes in. The two inflate methods create an instance from
 * the layout resource, and the shorter one supplies the default binding component.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Subclasses supply the views and included bindings through the protected constructor; this class
 * only exposes them as final fields.
 */
public abstract class LoadersContentBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout content;
    @NonNull
    public final mx.com.zaltavan.shoppingapp.databinding.DialogLoadingBinding loader;
    @NonNull
    public final mx.com.zaltavan.shoppingapp.databinding.ShimmerShoppingBagBinding shimmerBag;
    @NonNull
    public final mx.com.zaltavan.shoppingapp.databinding.ShimmerBlpBinding shimmerBlp;
    @NonNull
    public final mx.com.zaltavan.shoppingapp.databinding.ShimmerClpBinding shimmerClp;
    @NonNull
    public final mx.com.zaltavan.shoppingapp.databinding.ShimmerHomeBinding shimmerHome;
    @NonNull
    public final mx.com.zaltavan.shoppingapp.databinding.ShimmerPdpBinding shimmerPdp;
    @NonNull
    public final mx.com.zaltavan.shoppingapp.databinding.ShimmerPlpBinding shimmerPlp;
    @NonNull
    public final mx.com.zaltavan.shoppingapp.databinding.ShimmerServicesBinding shimmerServices;

    /**
     * _localFieldCount is passed through to ViewDataBinding and gives the number of observed local
     * fields the subclass can register.
     */
    protected LoadersContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout content
        , mx.com.zaltavan.shoppingapp.databinding.DialogLoadingBinding loader
        , mx.com.zaltavan.shoppingapp.databinding.ShimmerShoppingBagBinding shimmerBag
        , mx.com.zaltavan.shoppingapp.databinding.ShimmerBlpBinding shimmerBlp
        , mx.com.zaltavan.shoppingapp.databinding.ShimmerClpBinding shimmerClp
        , mx.com.zaltavan.shoppingapp.databinding.ShimmerHomeBinding shimmerHome
        , mx.com.zaltavan.shoppingapp.databinding.ShimmerPdpBinding shimmerPdp
        , mx.com.zaltavan.shoppingapp.databinding.ShimmerPlpBinding shimmerPlp
        , mx.com.zaltavan.shoppingapp.databinding.ShimmerServicesBinding shimmerServices
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.loader = loader;
        this.shimmerBag = shimmerBag;
        this.shimmerBlp = shimmerBlp;
        this.shimmerClp = shimmerClp;
        this.shimmerHome = shimmerHome;
        this.shimmerPdp = shimmerPdp;
        this.shimmerPlp = shimmerPlp;
        this.shimmerServices = shimmerServices;
    }
    @NonNull
    public static LoadersContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Equivalent to the four-argument form called with DataBindingUtil.getDefaultComponent(),
        // which may be null if no default was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LoadersContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Relies on the binding registered for R.layout.loaders_content being of this type; root
        // and attachToRoot are handled by the inflater as usual.
        return (LoadersContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loaders_content, root, attachToRoot, bindingComponent);
    }
}
