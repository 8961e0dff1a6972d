/*
 * Binds the services shimmer layout, which has no data variables, to the fields of
 * ShimmerServicesBinding. The public constructor lets mapBindings fill a 20-slot array from the
 * root: slots 1 to 19 are found through the id table, and slot 0 holds content. The private
 * constructor then casts each slot into a parent field. Dirty state is one long guarded by this
 * binding's monitor: invalidateAll sets it, executeBindings clears it and hasPendingBindings tests
 * it.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;

import mx.com.zaltavan.shoppingapp.R;

public class ShimmerServicesBindingImpl extends ShimmerServicesBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to a distinct slot from 1 to 19. Slot 0 has no entry and is filled by
     * mapBindings without an id lookup.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.shimmer_layout, 2);
        sViewsWithIds.put(R.id.view2_normal, 3);
        sViewsWithIds.put(R.id.fourth_horizontal, 4);
        sViewsWithIds.put(R.id.view0_fh, 5);
        sViewsWithIds.put(R.id.view1_fh, 6);
        sViewsWithIds.put(R.id.view2_fh, 7);
        sViewsWithIds.put(R.id.view3_normal, 8);
        sViewsWithIds.put(R.id.view4_normal, 9);
        sViewsWithIds.put(R.id.view5_normal, 10);
        sViewsWithIds.put(R.id.view6_normal, 11);
        sViewsWithIds.put(R.id.fifth_horizontal, 12);
        sViewsWithIds.put(R.id.view0_fifh, 13);
        sViewsWithIds.put(R.id.view1_fifh, 14);
        sViewsWithIds.put(R.id.sixth_horizontal, 15);
        sViewsWithIds.put(R.id.view0_sixth, 16);
        sViewsWithIds.put(R.id.view2_sixth, 17);
        sViewsWithIds.put(R.id.view7_normal, 18);
        sViewsWithIds.put(R.id.view8_normal, 19);
    }

    public ShimmerServicesBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 20 slots cover index 0 plus the 19 ids. sIncludes is null because no included layouts
        // are bound here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ShimmerServicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, view0Fh gets
        // slot 5 and view0Fifh gets slot 13, matching R.id.view0_fh and R.id.view0_fifh in the
        // table.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            );
        // Sets the plain tag of content to "SERVICES". setRootTag uses a separate keyed tag, so
        // neither overwrites the other.
        this.content.setTag("SERVICES");
        setRootTag(root);
        // Raises the dirty flag last, so exactly one rebind is scheduled once the fields are
        // ready.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so a new binding reports true until its first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variable ids exist, so every call reports success and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no observable can trigger a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags completes the bind, since there is nothing to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
