package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.item_credit_section_actinver, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class ItemCreditSectionActinverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCreditActivaMoreInfo;

  @NonNull
  public final CardView cardItemActivaCredit;

  @NonNull
  public final ImageView imgActivaLogoCredit;

  @NonNull
  public final ConstraintLayout lyActivaData;

  @NonNull
  public final ConstraintLayout lyActivaOffline;

  @NonNull
  public final ShimmerFrameLayout shimmerLyActiva;

  @NonNull
  public final TextView tvItemSavingInvestmentUserNameCredit;

  @NonNull
  public final TextView tvItemSavingNumberCredit;

  private ItemCreditSectionActinverBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCreditActivaMoreInfo, @NonNull CardView cardItemActivaCredit, @NonNull ImageView imgActivaLogoCredit,
      @NonNull ConstraintLayout lyActivaData, @NonNull ConstraintLayout lyActivaOffline,
      @NonNull ShimmerFrameLayout shimmerLyActiva,
      @NonNull TextView tvItemSavingInvestmentUserNameCredit,
      @NonNull TextView tvItemSavingNumberCredit) {
    this.rootView = rootView;
    this.btnCreditActivaMoreInfo = btnCreditActivaMoreInfo;
    this.cardItemActivaCredit = cardItemActivaCredit;
    this.imgActivaLogoCredit = imgActivaLogoCredit;
    this.lyActivaData = lyActivaData;
    this.lyActivaOffline = lyActivaOffline;
    this.shimmerLyActiva = shimmerLyActiva;
    this.tvItemSavingInvestmentUserNameCredit = tvItemSavingInvestmentUserNameCredit;
    this.tvItemSavingNumberCredit = tvItemSavingNumberCredit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreditSectionActinverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreditSectionActinverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_credit_section_actinver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreditSectionActinverBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.btn_credit_activa_more_info;
      Button btnCreditActivaMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnCreditActivaMoreInfo == null) {
        break missingId;
      }

      id = R.id.card_item_activa_credit;
      CardView cardItemActivaCredit = ViewBindings.findChildViewById(rootView, id);
      if (cardItemActivaCredit == null) {
        break missingId;
      }

      id = R.id.img_activa_logo_credit;
      ImageView imgActivaLogoCredit = ViewBindings.findChildViewById(rootView, id);
      if (imgActivaLogoCredit == null) {
        break missingId;
      }

      id = R.id.ly_activa_data;
      ConstraintLayout lyActivaData = ViewBindings.findChildViewById(rootView, id);
      if (lyActivaData == null) {
        break missingId;
      }

      id = R.id.ly_activa_offline;
      ConstraintLayout lyActivaOffline = ViewBindings.findChildViewById(rootView, id);
      if (lyActivaOffline == null) {
        break missingId;
      }

      id = R.id.shimmer_ly_activa;
      ShimmerFrameLayout shimmerLyActiva = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLyActiva == null) {
        break missingId;
      }

      id = R.id.tv_item_saving_investment_user_name_credit;
      TextView tvItemSavingInvestmentUserNameCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSavingInvestmentUserNameCredit == null) {
        break missingId;
      }

      id = R.id.tv_item_saving_number_credit;
      TextView tvItemSavingNumberCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSavingNumberCredit == null) {
        break missingId;
      }

      return new ItemCreditSectionActinverBinding((ConstraintLayout) rootView, btnCreditActivaMoreInfo, cardItemActivaCredit,
          imgActivaLogoCredit, lyActivaData, lyActivaOffline, shimmerLyActiva,
          tvItemSavingInvestmentUserNameCredit, tvItemSavingNumberCredit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
