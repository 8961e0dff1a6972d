/*
 * Connects a data-binding layout to its views and tracks when it must be rebound. The constructor
 * fills a 12-slot array from the static include and id tables, passes the typed slots to the
 * superclass, and marks everything dirty. The included payment-method binding, cardSeleted, is the
 * one observed field. Its field-0 changes set a dirty bit through onFieldChange, and
 * executeBindings clears the flags and rebinds that child. Variable id 1 is kept in mCvvEditText.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

public class FragmentMiniDownPaymentsBindingImpl extends FragmentMiniDownPaymentsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // Under the view in slot 2, the layout_method_payment include lands in slot 4, which the
        // constructor turns into cardSeleted.
        sIncludes.setIncludes(2, 
            new String[] {"layout_method_payment"},
            new int[] {4},
            new int[] {mx.com.zaltavan.shoppingapp.R.layout.layout_method_payment});
        // Views known only by id take slots 5 to 11. The casts in the private constructor rely on
        // these exact indices, so a renumbering must change both.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(mx.com.zaltavan.shoppingapp.R.id.cardEnganche, 5);
        sViewsWithIds.put(mx.com.zaltavan.shoppingapp.R.id.appCompatTextView, 6);
        sViewsWithIds.put(mx.com.zaltavan.shoppingapp.R.id.cardView3, 7);
        sViewsWithIds.put(mx.com.zaltavan.shoppingapp.R.id.appCompatTextView2, 8);
        sViewsWithIds.put(mx.com.zaltavan.shoppingapp.R.id.downpaymentAmount, 9);
        sViewsWithIds.put(mx.com.zaltavan.shoppingapp.R.id.view35, 10);
        sViewsWithIds.put(mx.com.zaltavan.shoppingapp.R.id.titleButton, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final mx.com.zaltavan.shoppingapp.databinding.SectionButtonGeneralBinding mboundView1;

    public FragmentMiniDownPaymentsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMiniDownPaymentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; its index 0 is cardSeleted, matching case
        // 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (LinearLayoutCompat) bindings[1]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[8]
            , (MaterialCardView) bindings[5]
            , (LayoutMethodPaymentBinding) bindings[4]
            , (CardView) bindings[7]
            , (LinearLayoutCompat) bindings[2]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[11]
            , (View) bindings[10]
            );
        this.addCard.setTag(null);
        setContainedBinding(this.cardSeleted);
        this.contentCardEnganche.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 3 appears in neither table, so it can be null; the section-button binding is
        // created only when that view exists.
        this.mboundView1 = (bindings[3] != null) ? SectionButtonGeneralBinding.bind((View) bindings[3]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true; 0x4 is separate from the 0x1
                // bit that onChangeCardSeleted sets.
                mDirtyFlags = 0x4L;
        }
        cardSeleted.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts here even when this binding's own flags are
        // zero.
        if (cardSeleted.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted, and any other id returns false so the caller knows nothing was
        // set. A wrong object type for id 1 throws ClassCastException.
        if (1 == variableId) {
            setCvvEditText((com.google.android.material.textfield.TextInputEditText) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCvvEditText(@Nullable com.google.android.material.textfield.TextInputEditText CvvEditText) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mCvvEditText = CvvEditText;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cardSeleted.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCardSeleted((mx.com.zaltavan.shoppingapp.databinding.LayoutMethodPaymentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardSeleted(mx.com.zaltavan.shoppingapp.databinding.LayoutMethodPaymentBinding CardSeleted, int fieldId) {
        // Only fieldId 0 from the child marks this binding dirty and asks for a rebind; other ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the child is rebound, so a change arriving
            // meanwhile sets a new bit instead of being wiped.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(cardSeleted);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
