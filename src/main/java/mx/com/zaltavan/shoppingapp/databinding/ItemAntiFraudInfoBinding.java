/*
 * Gives typed access to the item_anti_fraud_info layout: a ConstraintLayout root with an icon
 * ImageView and an info TextView. inflate inflates the layout and calls bind. bind resolves the
 * icon first and then the text, and builds the binding only when both are present.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class ItemAntiFraudInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFraudInfoIcon;

  @NonNull
  public final TextView tvFraudInfo;

  private ItemAntiFraudInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFraudInfoIcon, @NonNull TextView tvFraudInfo) {
    this.rootView = rootView;
    this.ivFraudInfoIcon = ivFraudInfoIcon;
    this.tvFraudInfo = tvFraudInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAntiFraudInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false borrows the parent's layout params without attaching. The addView below
    // runs only when attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_anti_fraud_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAntiFraudInfoBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_fraud_info_icon;
      ImageView ivFraudInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFraudInfoIcon == null) {
        break missingId;
      }

      // This step is reached only after the icon was found. If the icon is missing, the error
      // names iv_fraud_info_icon even when tv_fraud_info is also absent.
      id = R.id.tv_fraud_info;
      TextView tvFraudInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFraudInfo == null) {
        break missingId;
      }

      return new ItemAntiFraudInfoBinding((ConstraintLayout) rootView, ivFraudInfoIcon,
          tvFraudInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
