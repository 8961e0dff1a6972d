/*
 * Binds a ConstraintLayout-rooted layout that hosts one ComposeView, letting callers reach both
 * the Compose host and the root. Only the three-argument inflate is offered here; it inflates
 * R.layout.fragment_invoice_20 and passes the root to bind. bind requires the invoiceLayoutCompose
 * child and throws an exception naming its id if it is absent.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentInvoice20Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ComposeView invoiceLayoutCompose;

  /**
   * Public alias of the root: bind passes the same object as both root and rootView, so this field
   * and getRoot return the identical view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private FragmentInvoice20Binding(@NonNull ConstraintLayout root,
      @NonNull ComposeView invoiceLayoutCompose, @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.invoiceLayoutCompose = invoiceLayoutCompose;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it after
   * inflation.
   */
  @NonNull
  public static FragmentInvoice20Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_invoice_20, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoice20Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.invoiceLayoutCompose;
      ComposeView invoiceLayoutCompose = ViewBindings.findChildViewById(rootView, id);
      if (invoiceLayoutCompose == null) {
        break missingId;
      }

      // The root itself needs no id lookup; casting it here yields the rootView field, and a root
      // that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new FragmentInvoice20Binding((ConstraintLayout) rootView, invoiceLayoutCompose,
          rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
