/*
 * Gives typed access to the item_authorization_bank layout: a LinearLayout root with two
 * TextViews, one for the number and one for the title. inflate builds the tree and passes it to
 * bind, which looks up the number first and then the title. If either is missing, bind throws a
 * NullPointerException with the resource name of the first missing id.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class ItemAuthorizationBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView numberAuthorizationBank;

  @NonNull
  public final TextView titleAuthorizationBank;

  private ItemAuthorizationBankBinding(@NonNull LinearLayout rootView,
      @NonNull TextView numberAuthorizationBank, @NonNull TextView titleAuthorizationBank) {
    this.rootView = rootView;
    this.numberAuthorizationBank = numberAuthorizationBank;
    this.titleAuthorizationBank = titleAuthorizationBank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthorizationBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets the parent supply layout params. Attaching is done separately
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_authorization_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthorizationBankBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.numberAuthorizationBank;
      TextView numberAuthorizationBank = ViewBindings.findChildViewById(rootView, id);
      if (numberAuthorizationBank == null) {
        break missingId;
      }

      id = R.id.titleAuthorizationBank;
      TextView titleAuthorizationBank = ViewBindings.findChildViewById(rootView, id);
      if (titleAuthorizationBank == null) {
        break missingId;
      }

      // Both fields are TextViews, so swapping the two arguments would still compile. The argument
      // order must match the constructor's parameter order: number first, then title.
      return new ItemAuthorizationBankBinding((LinearLayout) rootView, numberAuthorizationBank,
          titleAuthorizationBank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
