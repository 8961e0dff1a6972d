/*
 * Binds the PLP shimmer layout, which has no data variables, to the typed view fields of
 * ShimmerPlpBinding. The public constructor has mapBindings fill a 20-slot array from the root.
 * The private constructor then casts each slot into a parent field and wraps four included item
 * views with ShimmerItemPlpBinding.bind. The only state is one dirty-flag long, guarded by this
 * binding's monitor: invalidateAll sets it, executeBindings clears it and hasPendingBindings tests
 * it.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;

import mx.com.zaltavan.shoppingapp.R;

public class ShimmerPlpBindingImpl extends ShimmerPlpBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 and 1 have no entry here and
     * are filled by mapBindings without an id lookup.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 5 hold the four included item roots, which the private constructor wraps
        // rather than casts.
        sViewsWithIds.put(R.id.view1, 2);
        sViewsWithIds.put(R.id.view2, 3);
        sViewsWithIds.put(R.id.view3, 4);
        sViewsWithIds.put(R.id.view4, 5);
        sViewsWithIds.put(R.id.background, 6);
        sViewsWithIds.put(R.id.shimmer_layout, 7);
        sViewsWithIds.put(R.id.header, 8);
        sViewsWithIds.put(R.id.view9, 9);
        sViewsWithIds.put(R.id.view10, 10);
        sViewsWithIds.put(R.id.tools, 11);
        sViewsWithIds.put(R.id.flash_layout, 12);
        sViewsWithIds.put(R.id.text_sort_plp, 13);
        sViewsWithIds.put(R.id.div1, 14);
        sViewsWithIds.put(R.id.switch_express, 15);
        sViewsWithIds.put(R.id.img1, 16);
        sViewsWithIds.put(R.id.txt1, 17);
        sViewsWithIds.put(R.id.div2, 18);
        sViewsWithIds.put(R.id.text_filter_plp, 19);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ShimmerPlpBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 20 is the slot count, one past the highest index 19 in the table. sIncludes is null, so
        // included layouts reach the parent only through the bind calls below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ShimmerPlpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are tracked. Arguments follow the parent's
        // parameter order, not slot order: slot 6 goes first and slot 0 second. An included view
        // that was not found becomes null.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[18]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , bindings[2] != null ? mx.com.zaltavan.shoppingapp.databinding.ShimmerItemPlpBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.ImageView) bindings[10]
            , bindings[3] != null ? mx.com.zaltavan.shoppingapp.databinding.ShimmerItemPlpBinding.bind((android.view.View) bindings[3]) : null
            , bindings[4] != null ? mx.com.zaltavan.shoppingapp.databinding.ShimmerItemPlpBinding.bind((android.view.View) bindings[4]) : null
            , bindings[5] != null ? mx.com.zaltavan.shoppingapp.databinding.ShimmerItemPlpBinding.bind((android.view.View) bindings[5]) : null
            , (android.view.View) bindings[9]
            );
        // This is the plain view tag, separate from the keyed tag that setRootTag sets.
        this.content.setTag("PLP");
        // Slot 1 has no public field, and its plain tag is reset to null after mapping.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to root only after every field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used, and setting it replaces the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variable ids are matched, so the value is ignored and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to write to views, so clearing the flags is the whole bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
