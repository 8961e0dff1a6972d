/*
 * Concrete data binding for item_banner. The public constructor maps tagged views into a five-slot
 * array, hands them to the superclass, ties the binding to the root and schedules a first rebind.
 * Slot 0 is the root container and slots 1 to 4 come from sViewsWithIds. With no variables and no
 * observed fields, a rebind only clears mDirtyFlags, and hasPendingBindings reports whether any
 * flag is still set.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mx.com.zaltavan.shoppingapp.R;

public class ItemBannerBindingImpl extends ItemBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These numbers are the array indices read in the private constructor. For example,
        // R.id.title maps to 4, and bindings[4] is cast to TextView. Changing a number here means
        // changing the matching index and cast there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtNameService, 1);
        sViewsWithIds.put(R.id.cardView8, 2);
        sViewsWithIds.put(R.id.imgBannerServices, 3);
        sViewsWithIds.put(R.id.title, 4);
    }

    public ItemBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, matching an onFieldChange that watches nothing.
        super(bindingComponent, root, 0
            , (CardView) bindings[2]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        // The container's tag is cleared before setRootTag records this binding on the root view.
        this.lnContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initializer sets all bits after the superclass constructor returns.
                // invalidateAll in the constructor body then narrows the flags to 0x1. Any
                // non-zero value counts as a pending rebind.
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
        // Reports every variable id as set and stores no value.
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
            // Clearing the flags under the lock ends the pending state. There is nothing else to
            // apply to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
