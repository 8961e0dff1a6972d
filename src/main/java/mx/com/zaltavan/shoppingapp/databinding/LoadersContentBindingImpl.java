/*
 * Builds the loaders_content binding from a root view and eight included layouts, and keeps those
 * child bindings in step with it. The static include table tells mapBindings which slot each
 * included layout fills, and the constructor registers the children as contained bindings.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each fan out to all
 * eight children. mDirtyFlags holds one bit per child, set through onFieldChange, plus 0x100 for a
 * full invalidation; executeBindings clears all of them and then runs each child's bindings.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import mx.com.zaltavan.shoppingapp.R;

public class LoadersContentBindingImpl extends LoadersContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all: slot 0 is the root and slots 1 to 8 hold the included layouts.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The three arrays line up by position: shimmer_home goes to slot 1 with
        // R.layout.shimmer_home, and so on up to shimmer_services in slot 8. Every include is a
        // child of slot 0.
        sIncludes.setIncludes(0, 
            new String[] {"shimmer_home", "shimmer_clp", "shimmer_blp", "shimmer_plp", "shimmer_shopping_bag", "dialog_loading", "shimmer_pdp", "shimmer_services"},
            new int[] {1, 2, 3, 4, 5, 6, 7, 8},
            new int[] {R.layout.shimmer_home, R.layout.shimmer_clp, R.layout.shimmer_blp, R.layout.shimmer_plp,
                R.layout.shimmer_shopping_bag, R.layout.dialog_loading, R.layout.shimmer_pdp,
                R.layout.shimmer_services});
        // No view outside the includes is referenced by id, so there is no id table.
        sViewsWithIds = null;
    }
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x100.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LoadersContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LoadersContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local fields, ids 0 to 7, that onFieldChange dispatches; the slot
        // order of the casts below is not the same as that field order.
        super(bindingComponent, root, 8
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (mx.com.zaltavan.shoppingapp.databinding.DialogLoadingBinding) bindings[6]
            , (mx.com.zaltavan.shoppingapp.databinding.ShimmerShoppingBagBinding) bindings[5]
            , (mx.com.zaltavan.shoppingapp.databinding.ShimmerBlpBinding) bindings[3]
            , (mx.com.zaltavan.shoppingapp.databinding.ShimmerClpBinding) bindings[2]
            , (mx.com.zaltavan.shoppingapp.databinding.ShimmerHomeBinding) bindings[1]
            , (mx.com.zaltavan.shoppingapp.databinding.ShimmerPdpBinding) bindings[7]
            , (mx.com.zaltavan.shoppingapp.databinding.ShimmerPlpBinding) bindings[4]
            , (mx.com.zaltavan.shoppingapp.databinding.ShimmerServicesBinding) bindings[8]
            );
        this.content.setTag(null);
        // Each included binding is registered as contained by this one before invalidateAll, which
        // lets the library route the children's rebind requests through this binding.
        setContainedBinding(this.loader);
        setContainedBinding(this.shimmerBag);
        setContainedBinding(this.shimmerBlp);
        setContainedBinding(this.shimmerClp);
        setContainedBinding(this.shimmerHome);
        setContainedBinding(this.shimmerPdp);
        setContainedBinding(this.shimmerPlp);
        setContainedBinding(this.shimmerServices);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x100 sits above the eight per-child bits 0x1 to 0x80, so a full invalidation
            // stays distinct from a change in any one child.
            mDirtyFlags = 0x100L;
        }
        // Children are invalidated in slot order, 1 through 8, before this binding requests its
        // own rebind.
        shimmerHome.invalidateAll();
        shimmerClp.invalidateAll();
        shimmerBlp.invalidateAll();
        shimmerPlp.invalidateAll();
        shimmerBag.invalidateAll();
        loader.invalidateAll();
        shimmerPdp.invalidateAll();
        shimmerServices.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked first, under the lock. Children are then queried
        // outside the lock, and the first child with pending work ends the search.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (shimmerHome.hasPendingBindings()) {
            return true;
        }
        if (shimmerClp.hasPendingBindings()) {
            return true;
        }
        if (shimmerBlp.hasPendingBindings()) {
            return true;
        }
        if (shimmerPlp.hasPendingBindings()) {
            return true;
        }
        if (shimmerBag.hasPendingBindings()) {
            return true;
        }
        if (loader.hasPendingBindings()) {
            return true;
        }
        if (shimmerPdp.hasPendingBindings()) {
            return true;
        }
        if (shimmerServices.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Sets the owner on this binding first, then passes the same owner, including null, to
        // each child.
        super.setLifecycleOwner(lifecycleOwner);
        shimmerHome.setLifecycleOwner(lifecycleOwner);
        shimmerClp.setLifecycleOwner(lifecycleOwner);
        shimmerBlp.setLifecycleOwner(lifecycleOwner);
        shimmerPlp.setLifecycleOwner(lifecycleOwner);
        shimmerBag.setLifecycleOwner(lifecycleOwner);
        loader.setLifecycleOwner(lifecycleOwner);
        shimmerPdp.setLifecycleOwner(lifecycleOwner);
        shimmerServices.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow their own order: 0 services, 1 home, 2 pdp, 3 clp, 4 blp, 5 plp,
        // 6 loader, 7 bag. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeShimmerServices((mx.com.zaltavan.shoppingapp.databinding.ShimmerServicesBinding) object, fieldId);
            case 1 :
                return onChangeShimmerHome((mx.com.zaltavan.shoppingapp.databinding.ShimmerHomeBinding) object, fieldId);
            case 2 :
                return onChangeShimmerPdp((mx.com.zaltavan.shoppingapp.databinding.ShimmerPdpBinding) object, fieldId);
            case 3 :
                return onChangeShimmerClp((mx.com.zaltavan.shoppingapp.databinding.ShimmerClpBinding) object, fieldId);
            case 4 :
                return onChangeShimmerBlp((mx.com.zaltavan.shoppingapp.databinding.ShimmerBlpBinding) object, fieldId);
            case 5 :
                return onChangeShimmerPlp((mx.com.zaltavan.shoppingapp.databinding.ShimmerPlpBinding) object, fieldId);
            case 6 :
                return onChangeLoader((mx.com.zaltavan.shoppingapp.databinding.DialogLoadingBinding) object, fieldId);
            case 7 :
                return onChangeShimmerBag((mx.com.zaltavan.shoppingapp.databinding.ShimmerShoppingBagBinding) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means any property of the included binding changed
    private boolean onChangeShimmerServices(mx.com.zaltavan.shoppingapp.databinding.ShimmerServicesBinding ShimmerServices, int fieldId) {
        // Only fieldId 0 marks the child dirty; any other field id is ignored and the handler
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 belongs to local field 0, and each handler below sets the next bit
                    // up, 0x2 for field 1 through 0x80 for field 7.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShimmerHome(mx.com.zaltavan.shoppingapp.databinding.ShimmerHomeBinding ShimmerHome, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShimmerPdp(mx.com.zaltavan.shoppingapp.databinding.ShimmerPdpBinding ShimmerPdp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShimmerClp(mx.com.zaltavan.shoppingapp.databinding.ShimmerClpBinding ShimmerClp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShimmerBlp(mx.com.zaltavan.shoppingapp.databinding.ShimmerBlpBinding ShimmerBlp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShimmerPlp(mx.com.zaltavan.shoppingapp.databinding.ShimmerPlpBinding ShimmerPlp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoader(mx.com.zaltavan.shoppingapp.databinding.DialogLoadingBinding Loader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // For example, after invalidateAll leaves 0x100, a change reported by the
                    // loader gives 0x100 | 0x40 = 0x140.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShimmerBag(mx.com.zaltavan.shoppingapp.databinding.ShimmerShoppingBagBinding ShimmerBag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the children run, so a change reported while they execute sets
        // a fresh bit for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Every child is executed in the same slot order that invalidateAll uses, whichever dirty
        // bits were set.
        ViewDataBinding.executeBindingsOn(shimmerHome);
        ViewDataBinding.executeBindingsOn(shimmerClp);
        ViewDataBinding.executeBindingsOn(shimmerBlp);
        ViewDataBinding.executeBindingsOn(shimmerPlp);
        ViewDataBinding.executeBindingsOn(shimmerBag);
        ViewDataBinding.executeBindingsOn(loader);
        ViewDataBinding.executeBindingsOn(shimmerPdp);
        ViewDataBinding.executeBindingsOn(shimmerServices);
    }
}
