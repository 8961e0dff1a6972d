/*
 * Concrete carousel binding with no variables and no observed fields. The static id table tells
 * mapBindings which child views to collect into slots 1 and 2, with the root in slot 0. The
 * constructor stores those views, tags the root, and calls invalidateAll(). That sets the dirty
 * flag and requests a rebind. executeBindings() only clears the flag, since there is nothing to
 * write into the views.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import mx.com.zaltavan.shoppingapp.R;

public class CustomCarouselBindingImpl extends CustomCarouselBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The table maps view id to slot index in the bindings array: title goes to 1 and
        // viewPager_promos to 2. Slot 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.viewPager_promos, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CustomCarouselBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the array size: the root plus the two ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CustomCarouselBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        // The root ConstraintLayout comes from slot 0. Clearing its tag removes the layout marker,
        // and setRootTag then links this binding to the root view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the one rebind that exists. hasPendingBindings() reports true
                // until executeBindings() clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // No expressions or variables exist to apply, so running the bindings just resets the
            // dirty state to zero.
            mDirtyFlags = 0;
        }
    }
    /**
     * The field starts with all bits set and is set to 0x1 by invalidateAll() during construction.
     * Either way, a binding counts as pending until its first executeBindings().
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
