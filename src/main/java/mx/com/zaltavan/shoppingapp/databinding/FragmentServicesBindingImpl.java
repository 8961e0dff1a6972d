/*
 * Implements the fragment_services binding, whose root is a ScrollView holding the LinearLayout
 * llPrincipal. The public constructor maps the inflated views into a two-slot array, passes slot 1
 * up to the base class and keeps slot 0 as the root. Since nothing is bound, the invalidateAll,
 * requestRebind and executeBindings cycle only sets and clears a dirty flag.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mx.com.zaltavan.shoppingapp.R;

public class FragmentServicesBindingImpl extends FragmentServicesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 holds the root view and ll_principal is put in slot 1, which is why mapBindings is
    // asked for two slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_principal, 1);
  }
  // views
  @NonNull
  private final android.widget.ScrollView mboundView0;

  public FragmentServicesBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentServicesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    // Removes the tag the layout carries on the root once mapBindings has used it.
    this.mboundView0.setTag(null);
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
        // Nonzero while a rebind is pending; it is reset to zero only by executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports any variable id as set while storing nothing, since this binding holds no variables.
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
      // With nothing to bind, finishing a batch only clears the flag, after which
      // hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
    // batch finished
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
