/*
 * Binds the shopping bag shimmer layout to ShimmerShoppingBagBinding and wraps four included
 * layouts in their own binding classes. mapBindings fills a 10-slot array from the root, with
 * slots 2 to 9 taken from the id table. The private constructor then casts or wraps each slot into
 * a parent field. A single dirty-flag long, guarded by this binding's monitor, tracks pending
 * work, and no data variables are involved.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;

import mx.com.zaltavan.shoppingapp.R;

public class ShimmerShoppingBagBindingImpl extends ShimmerShoppingBagBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 5 are included roots and slots 6 to 9 are plain views. Slots 0 and 1 have no id
     * entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include3, 2);
        sViewsWithIds.put(R.id.include, 3);
        sViewsWithIds.put(R.id.include2, 4);
        sViewsWithIds.put(R.id.include4, 5);
        sViewsWithIds.put(R.id.background, 6);
        sViewsWithIds.put(R.id.shimmer_layout, 7);
        sViewsWithIds.put(R.id.appCompatImageView3, 8);
        sViewsWithIds.put(R.id.appCompatImageView2, 9);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ShimmerShoppingBagBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 10 slots cover slots 0 and 1 plus the eight ids, up to index 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ShimmerShoppingBagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order: appCompatImageView2 takes slot 9 and
        // appCompatImageView3 takes slot 8. include3 takes slot 2 even though it comes after
        // include and include2.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , bindings[3] != null ? mx.com.zaltavan.shoppingapp.databinding.ItemSkeletonShoppingBinding.bind((android.view.View) bindings[3]) : null
            , bindings[4] != null ? mx.com.zaltavan.shoppingapp.databinding.ItemSkeletonShoppingBinding.bind((android.view.View) bindings[4]) : null
            , bindings[2] != null ? mx.com.zaltavan.shoppingapp.databinding.ItemSkeletonLocationBinding.bind((android.view.View) bindings[2]) : null
            , bindings[5] != null ? mx.com.zaltavan.shoppingapp.databinding.ItemSkeletonShoppingBuyNowBinding.bind((android.view.View) bindings[5]) : null
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[7]
            );
        // Sets the plain tag "BAG", which is separate from the keyed tag that setRootTag sets.
        this.content.setTag("BAG");
        // Slot 1 has no public field, and its plain tag is cleared after mapping.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Requests the first rebind only after fields and tags are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and setting it replaces the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value, including the all-ones start, means a bind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Every variable id is accepted and its value ignored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
