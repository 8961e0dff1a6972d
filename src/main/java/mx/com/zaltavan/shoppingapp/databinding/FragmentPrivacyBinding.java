/*
 * Gives typed access to the views of the fragment_privacy layout: a FrameLayout root, a divider
 * and two TextViews. Instances come only from bind, called either directly or through inflate,
 * which inflates the layout without attaching it and then optionally adds it to parent. Because
 * the constructor is private and bind checks each lookup, all fields hold non-null views.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentPrivacyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a plain View, so a view of any class carrying the divider_1 id satisfies the lookup.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final TextView txtCancelAccount;

  @NonNull
  public final TextView txtPrivacy;

  private FragmentPrivacyBinding(@NonNull FrameLayout rootView, @NonNull View divider1,
      @NonNull TextView txtCancelAccount, @NonNull TextView txtPrivacy) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.txtCancelAccount = txtCancelAccount;
    this.txtPrivacy = txtPrivacy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.txt_cancel_account;
      TextView txtCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtCancelAccount == null) {
        break missingId;
      }

      id = R.id.txtPrivacy;
      TextView txtPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacy == null) {
        break missingId;
      }

      return new FragmentPrivacyBinding((FrameLayout) rootView, divider1, txtCancelAccount,
          txtPrivacy);
    }
    // For example, if txt_cancel_account is absent, id still holds R.id.txt_cancel_account,
    // txtPrivacy is never searched, and getResourceName turns that id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
