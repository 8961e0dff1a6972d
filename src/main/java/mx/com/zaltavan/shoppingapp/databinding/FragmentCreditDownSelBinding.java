/*
 * Binds the views of the fragment_credit_down_sel layout, whose root is a ScrollView, to eight
 * typed final fields. inflate builds the hierarchy and passes its root to bind; bind resolves each
 * id in a fixed order and either builds the object through the private constructor or throws
 * naming the first missing id.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentCreditDownSelBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnAcceptCard;

  @NonNull
  public final MaterialButton btnRejectCard;

  @NonNull
  public final ImageView ivCardDownSell;

  @NonNull
  public final LinearLayout llContentBenefits;

  @NonNull
  public final RecyclerView rvDownSell;

  @NonNull
  public final TextView tvDescriptionDownSell;

  @NonNull
  public final TextView tvDownSellNewAmount;

  @NonNull
  public final TextView tvTitleDownSell;

  private FragmentCreditDownSelBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnAcceptCard, @NonNull MaterialButton btnRejectCard,
      @NonNull ImageView ivCardDownSell, @NonNull LinearLayout llContentBenefits,
      @NonNull RecyclerView rvDownSell, @NonNull TextView tvDescriptionDownSell,
      @NonNull TextView tvDownSellNewAmount, @NonNull TextView tvTitleDownSell) {
    this.rootView = rootView;
    this.btnAcceptCard = btnAcceptCard;
    this.btnRejectCard = btnRejectCard;
    this.ivCardDownSell = ivCardDownSell;
    this.llContentBenefits = llContentBenefits;
    this.rvDownSell = rvDownSell;
    this.tvDescriptionDownSell = tvDescriptionDownSell;
    this.tvDownSellNewAmount = tvDownSellNewAmount;
    this.tvTitleDownSell = tvTitleDownSell;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent: the root is inflated without layout parameters from a
   * parent and never attached, which also avoids addView on a null parent.
   */
  @NonNull
  public static FragmentCreditDownSelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditDownSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind needs; attaching
    // is done manually on the next lines, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_credit_down_sel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each id in the order below. A missing view, or a view of another type under an
   * expected id, stops the binding before the constructor runs.
   */
  @NonNull
  public static FragmentCreditDownSelBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // The break jumps past the return, and id keeps the last value set, so the error names the
    // first missing view in this order.
    missingId: {
      id = R.id.btn_accept_card;
      MaterialButton btnAcceptCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptCard == null) {
        break missingId;
      }

      id = R.id.btn_reject_card;
      MaterialButton btnRejectCard = ViewBindings.findChildViewById(rootView, id);
      if (btnRejectCard == null) {
        break missingId;
      }

      id = R.id.iv_card_down_sell;
      ImageView ivCardDownSell = ViewBindings.findChildViewById(rootView, id);
      if (ivCardDownSell == null) {
        break missingId;
      }

      id = R.id.ll_content_benefits;
      LinearLayout llContentBenefits = ViewBindings.findChildViewById(rootView, id);
      if (llContentBenefits == null) {
        break missingId;
      }

      id = R.id.rv_down_sell;
      // The RecyclerView is bound without an adapter or layout manager; callers must set those
      // before it shows any items.
      RecyclerView rvDownSell = ViewBindings.findChildViewById(rootView, id);
      if (rvDownSell == null) {
        break missingId;
      }

      id = R.id.tv_description_down_sell;
      TextView tvDescriptionDownSell = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionDownSell == null) {
        break missingId;
      }

      id = R.id.tv_down_sell_new_amount;
      TextView tvDownSellNewAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDownSellNewAmount == null) {
        break missingId;
      }

      id = R.id.tv_title_down_sell;
      TextView tvTitleDownSell = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDownSell == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeeded; the ScrollView cast comes last, so a
      // missing id wins over a wrong root type.
      return new FragmentCreditDownSelBinding((ScrollView) rootView, btnAcceptCard, btnRejectCard,
          ivCardDownSell, llContentBenefits, rvDownSell, tvDescriptionDownSell, tvDownSellNewAmount,
          tvTitleDownSell);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
