/*
 * Wraps the item_personal_terms layout, whose root is itself a single TextView, so the binding
 * holds that one view twice: as the root and as txtTerm. inflate creates the view and passes it to
 * bind, which does no id lookups.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mx.com.zaltavan.shoppingapp.R;

/**
 * DataBinding util class for the layout file <I>res/layout/item_personal_terms.xml</I>.
 */
@SuppressWarnings("javadoc")
public final class ItemPersonalTermsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtTerm;

  private ItemPersonalTermsBinding(@NonNull TextView rootView, @NonNull TextView txtTerm) {
    this.rootView = rootView;
    this.txtTerm = txtTerm;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_personal_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalTermsBinding bind(@NonNull View rootView) {
    // A null root is reported here with the message rootView, since the casts below would let null
    // through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView txtTerm = (TextView) rootView;

    return new ItemPersonalTermsBinding((TextView) rootView, txtTerm);
  }
}
