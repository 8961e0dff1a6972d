/*
 * Binds the method-of-payment layout. The static table gives each view that has an id a slot, the
 * public constructor has mapBindings fill a twelve-slot array from the root, and the private
 * constructor hands those slots to the parent class. The layout has no variables or observed
 * fields, so mDirtyFlags only records whether a rebind is owed: invalidateAll sets 0x1 and
 * requests a rebind, hasPendingBindings reports any set bit, and executeBindings clears the flags
 * without touching any view.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mx.com.zaltavan.shoppingapp.R;

public class LayoutMethodPaymentBindingImpl extends LayoutMethodPaymentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 4 to 11 of the bindings array; slot 0 is the root and slots 1 to
        // 3 have no entry in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentPayment, 4);
        sViewsWithIds.put(R.id.image_payment, 5);
        sViewsWithIds.put(R.id.tv_payment_subtitle, 6);
        sViewsWithIds.put(R.id.cardNumber, 7);
        sViewsWithIds.put(R.id.changeCardEnganche, 8);
        sViewsWithIds.put(R.id.guideline, 9);
        sViewsWithIds.put(R.id.barrier3, 10);
        sViewsWithIds.put(R.id.guideline20, 11);
    }
    /**
     * All bits stay set until the constructor calls invalidateAll, which narrows them to 0x1; zero
     * means nothing is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final mx.com.zaltavan.shoppingapp.databinding.TagCardVirtualBinding mboundView1;

    public LayoutMethodPaymentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 must cover the highest slot index used below, which is 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutMethodPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from its slot. Slot 4 holds an included layout, so it is wrapped
        // with ContentPaymentSelectedBinding.bind when the view is present and passed as null when
        // it is absent.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , bindings[4] != null ? ContentPaymentSelectedBinding.bind((View) bindings[4]) : null
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Views taken from slots 1 to 3 and the root have their tags cleared once they have been
        // picked up.
        this.contentPaymentLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 3 may be empty, in which case this field stays null.
        this.mboundView1 = bindings[3] != null
            ? mx.com.zaltavan.shoppingapp.databinding.TagCardVirtualBinding.bind((View) bindings[3]) : null;
        this.tagVirtual.setTag(null);
        setRootTag(root);
        // Leaves one pending rebind, so the first binding pass runs after construction.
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
            // Nothing is bound from data here, so a pass only resets the flags to zero.
            mDirtyFlags = 0;
        }
    }
}
