/*
 * Binds the dialog_gift_by_amount_container layout: a LinearLayout root holding a fragment
 * container, a close button, a title text and a toolbar. There is only the three-argument inflate,
 * so callers must always say whether the view goes into a parent. Both inflate and bind resolve
 * every child, and bind throws, naming the first missing one.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class DialogGiftByAmountContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView giftFragment;

  @NonNull
  public final ImageButton modalClose;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private DialogGiftByAmountContainerBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView giftFragment, @NonNull ImageButton modalClose,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.giftFragment = giftFragment;
    this.modalClose = modalClose;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftByAmountContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here makes the inflater return the root itself; the attach step below adds it to the
    // parent by hand.
    View root = inflater.inflate(R.layout.dialog_gift_by_amount_container, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftByAmountContainerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports the id that was not found.
    int id;
    // The four lookups run in order and the first null breaks out with id still set to that view's
    // id.
    missingId: {
      id = R.id.gift_fragment;
      FragmentContainerView giftFragment = ViewBindings.findChildViewById(rootView, id);
      if (giftFragment == null) {
        break missingId;
      }

      id = R.id.modal_close;
      ImageButton modalClose = ViewBindings.findChildViewById(rootView, id);
      if (modalClose == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view given to bind is a LinearLayout.
      return new DialogGiftByAmountContainerBinding((LinearLayout) rootView, giftFragment,
          modalClose, title, toolbar);
    }
    // Resolves the id to a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
