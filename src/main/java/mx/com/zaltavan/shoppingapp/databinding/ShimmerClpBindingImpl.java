package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import mx.com.zaltavan.shoppingapp.R;

/**
 * CLP placeholder binding with no variables, so executeBindings only clears the dirty state.
 */
public class ShimmerClpBindingImpl extends ShimmerClpBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids follow in field order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.clp_header, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.middle, 4);
        sViewsWithIds.put(R.id.shimmer_layout, 5);
        sViewsWithIds.put(R.id.view1, 6);
        sViewsWithIds.put(R.id.view10, 7);
        sViewsWithIds.put(R.id.view2, 8);
        sViewsWithIds.put(R.id.view3, 9);
        sViewsWithIds.put(R.id.view4, 10);
        sViewsWithIds.put(R.id.view5, 11);
        sViewsWithIds.put(R.id.view6, 12);
        sViewsWithIds.put(R.id.view7, 13);
        sViewsWithIds.put(R.id.view8, 14);
        sViewsWithIds.put(R.id.view9, 15);
    }

    public ShimmerClpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ShimmerClpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[5]
            , bindings[6] != null ? mx.com.zaltavan.shoppingapp.databinding.ShimmerCardItemBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.ImageView) bindings[7]
            , bindings[8] != null ? mx.com.zaltavan.shoppingapp.databinding.ShimmerCardItemBinding.bind((android.view.View) bindings[8]) : null
            , bindings[9] != null ? mx.com.zaltavan.shoppingapp.databinding.ShimmerCardItemBinding.bind((android.view.View) bindings[9]) : null
            , bindings[10] != null ? mx.com.zaltavan.shoppingapp.databinding.ShimmerCardItemBinding.bind((android.view.View) bindings[10]) : null
            , bindings[11] != null ? mx.com.zaltavan.shoppingapp.databinding.ShimmerCardItemBinding.bind((android.view.View) bindings[11]) : null
            , bindings[12] != null ? mx.com.zaltavan.shoppingapp.databinding.ShimmerCardItemBinding.bind((android.view.View) bindings[12]) : null
            , bindings[13] != null ? mx.com.zaltavan.shoppingapp.databinding.ShimmerCardItemBinding.bind((android.view.View) bindings[13]) : null
            , bindings[14] != null ? mx.com.zaltavan.shoppingapp.databinding.ShimmerCardItemBinding.bind((android.view.View) bindings[14]) : null
            , (android.view.View) bindings[15]
            );
        this.content.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
