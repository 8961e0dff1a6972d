/*
 * Binds the views of the fragment_anti_fraud_info_bottom_sheet layout to typed fields, so callers
 * do not have to look them up again. A caller either calls inflate, which builds the view tree and
 * hands it to bind, or calls bind directly on a tree that is already inflated. bind looks up eight
 * child views by ID in a fixed order and creates the object only when every one is found;
 * otherwise it throws an exception that names the first missing ID. The private constructor sets
 * the root and its children into final fields once, so each binding refers to a single view tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentAntiFraudInfoBottomSheetBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which narrows the return type to ConstraintLayout. bind
   * casts the view it is given to this type, so a layout whose root is any other class fails with
   * a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnEntendido;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTitleIcon;

  @NonNull
  public final RecyclerView rvFraudInfo;

  @NonNull
  public final TextView tvAntiFraudSubTitle;

  @NonNull
  public final TextView tvAntiFraudTitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentAntiFraudInfoBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnEntendido, @NonNull ConstraintLayout clHeader,
      @NonNull ImageView ivClose, @NonNull ImageView ivTitleIcon,
      @NonNull RecyclerView rvFraudInfo, @NonNull TextView tvAntiFraudSubTitle,
      @NonNull TextView tvAntiFraudTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnEntendido = btnEntendido;
    this.clHeader = clHeader;
    this.ivClose = ivClose;
    this.ivTitleIcon = ivTitleIcon;
    this.rvFraudInfo = rvFraudInfo;
    this.tvAntiFraudSubTitle = tvAntiFraudSubTitle;
    this.tvAntiFraudTitle = tvAntiFraudTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAntiFraudInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching is always false here, so the inflater can build
    // the root's layout parameters from it. Attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.fragment_anti_fraud_info_bottom_sheet, parent, false);
    // When attachToParent is true, the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAntiFraudInfoBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup assigns id before it searches. When a lookup fails and the block is left, id
      // still holds the ID that was not found.
      id = R.id.btn_entendido;
      MaterialButton btnEntendido = ViewBindings.findChildViewById(rootView, id);
      if (btnEntendido == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_title_icon;
      ImageView ivTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.rv_fraud_info;
      RecyclerView rvFraudInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvFraudInfo == null) {
        break missingId;
      }

      id = R.id.tv_anti_fraud_sub_title;
      TextView tvAntiFraudSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAntiFraudSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_anti_fraud_title;
      TextView tvAntiFraudTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAntiFraudTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentAntiFraudInfoBottomSheetBinding((ConstraintLayout) rootView, btnEntendido,
          clHeader, ivClose, ivTitleIcon, rvFraudInfo, tvAntiFraudSubTitle, tvAntiFraudTitle,
          tvTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows a
    // readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
