/*
 * Concrete data binding for the item_shopping_holder layout. The public constructor calls
 * mapBindings to walk the root and fill a 20-slot array. Slot 0 is the CardView root, slot 1 an
 * untagged ConstraintLayout, and slots 2 to 19 the views listed in sViewsWithIds. The private
 * constructor casts each slot into the matching base-class field, clears the two bound views' tags
 * and marks the binding dirty. No variables or observable fields are declared, so executeBindings
 * only clears mDirtyFlags and nothing is written to the views.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mx.com.zaltavan.shoppingapp.R;

public class ItemShoppingHolderBindingImpl extends ItemShoppingHolderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The slot numbers must match the
        // indexes read in the private constructor; for example, R.id.barrier7 maps to 13, and
        // bindings[13] is cast to Barrier.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toast, 2);
        sViewsWithIds.put(R.id.imgShopping, 3);
        sViewsWithIds.put(R.id.txtStatus, 4);
        sViewsWithIds.put(R.id.imgStage, 5);
        sViewsWithIds.put(R.id.label, 6);
        sViewsWithIds.put(R.id.txtDate, 7);
        sViewsWithIds.put(R.id.imgGift, 8);
        sViewsWithIds.put(R.id.eventName, 9);
        sViewsWithIds.put(R.id.imgLocation, 10);
        sViewsWithIds.put(R.id.typeDelivery, 11);
        sViewsWithIds.put(R.id.txtDelivery, 12);
        sViewsWithIds.put(R.id.barrier7, 13);
        sViewsWithIds.put(R.id.groupDate, 14);
        sViewsWithIds.put(R.id.groupLocation, 15);
        sViewsWithIds.put(R.id.textViewProtection, 16);
        sViewsWithIds.put(R.id.imgProtection, 17);
        sViewsWithIds.put(R.id.groupProtection, 18);
        sViewsWithIds.put(R.id.txtDescription, 19);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * Starts with every bit set, so the binding counts as pending from construction. invalidateAll
     * then narrows this to the single bit 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemShoppingHolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array size, covering slots 0 to 19. sIncludes is null because no included
        // layouts are declared here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemShoppingHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed as the local field count means there are no observed fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (bindings[2] != null) ? mx.com.zaltavan.shoppingapp.databinding.ToastCustomBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        // Slots 0 and 1 have no public field, so they are kept privately. Clearing their tags
        // removes markers on the views that are not needed once the views are mapped.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes to mDirtyFlags are synchronized on this, matching hasPendingBindings and
        // executeBindings, so a rebind request on one thread is seen by another.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is outstanding. After executeBindings has cleared the
            // flags, this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any variableId is accepted without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears all dirty bits. There are no expressions to evaluate, so the views keep whatever
        // the layout or the caller set on them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
