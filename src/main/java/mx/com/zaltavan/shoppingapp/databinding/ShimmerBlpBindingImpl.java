/*
 * Fills the ShimmerBlpBinding superclass with the views of a loading placeholder screen that has
 * no bound variables. The constructor uses mapBindings to collect the root and thirteen child
 * views into an array, and passes each slot to the superclass. It then tags the content view and
 * marks the binding dirty. Rebinding only clears the dirty flag, because no variable or observable
 * field affects any view.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import mx.com.zaltavan.shoppingapp.R;

public class ShimmerBlpBindingImpl extends ShimmerBlpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view ID to its slot in the bindings array. Slot 0 is left for the root,
        // so slots 1 to 13 are children, 14 in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.shimmer_layout, 2);
        sViewsWithIds.put(R.id.blp_header, 3);
        sViewsWithIds.put(R.id.view9, 4);
        sViewsWithIds.put(R.id.view10, 5);
        sViewsWithIds.put(R.id.view1, 6);
        sViewsWithIds.put(R.id.view2, 7);
        sViewsWithIds.put(R.id.view3, 8);
        sViewsWithIds.put(R.id.view4, 9);
        sViewsWithIds.put(R.id.view5, 10);
        sViewsWithIds.put(R.id.view6, 11);
        sViewsWithIds.put(R.id.view7, 12);
        sViewsWithIds.put(R.id.view8, 13);
    }

    public ShimmerBlpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 must equal the number of slots: the root plus the thirteen IDs registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ShimmerBlpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot by the index mapped above. For example, slot 2 is the
        // shimmer_layout ShimmerFrameLayout and slot 0 is the root ConstraintLayout. The 0 is the
        // count of local observable fields, since none are tracked.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (CardView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (ShimmerFrameLayout) bindings[2]
            , (View) bindings[6]
            , (ImageView) bindings[5]
            , (View) bindings[7]
            , (View) bindings[8]
            , (View) bindings[9]
            , (View) bindings[10]
            , (View) bindings[11]
            , (View) bindings[12]
            , (View) bindings[13]
            , (View) bindings[4]
            );
        // content is a superclass field, set from the arguments above, so this can only run after
        // super returns.
        this.content.setTag("BLP");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 marks the single binding pass as pending before requestRebind
                // schedules it. The lock is shared with hasPendingBindings and executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind has been requested but executeBindings has not yet
            // cleared it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId without storing the value, since no views depend on a
        // variable.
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
            // Clears the pending flag under the same lock. This binding has no view properties to
            // update.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set, and the constructor's invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
