/*
 * Gives typed, final references to the views of the fragment_credit_add_debit_card layout, whose
 * root is a ConstraintLayout. inflate inflates the layout and passes the new tree to bind, while
 * bind alone serves a tree that already exists. bind checks twenty-two child ids one after
 * another, throws on the first that is absent, and otherwise hands them with the root to the
 * private constructor, which alone sets the fields. Besides inputs, buttons and a list, the layout
 * holds a ShimmerFrameLayout and several views typed only as View, which bind accepts whatever
 * their concrete class.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentCreditAddDebitCardBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout, so any other root class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is the view found under the id whose snake_case name matches it, as
   * btn_add_debit_card_scan for btnAddDebitCardScan and iv_info_eWallet_skeleton2 for
   * ivInfoEWalletSkeleton2, where the capital W in the id yields EWallet; none is null once bind
   * has built the binding.
   */
  @NonNull
  public final AppCompatButton btnAddDebitCardScan;

  @NonNull
  public final MaterialButton btnConfirmAddDebitCard;

  @NonNull
  public final CheckBox cbxUseAccountName;

  @NonNull
  public final ConstraintLayout clSkeleton;

  @NonNull
  public final ConstraintLayout clSkeleton1;

  @NonNull
  public final CardView cvConfirmAddDebitCard;

  @NonNull
  public final TextInputEditText edtAddDebitCardCardNumber;

  @NonNull
  public final TextInputEditText edtAddDebitCardUserName;

  /**
   * Declared as plain View, so the lookup under this id succeeds whatever class the layout gives
   * it; only its presence is checked.
   */
  @NonNull
  public final View ivInfoEWalletSkeleton2;

  @NonNull
  public final ScrollView lyAddDebitCard;

  /**
   * Exposed as the concrete RecyclerView; bind only finds it and sets no adapter or layout
   * manager, so that is left to the caller.
   */
  @NonNull
  public final RecyclerView rvAddDebitCardAddressess;

  /**
   * Exposed as ShimmerFrameLayout, the class from the shimmer library, so callers can use its own
   * methods without a cast.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLyAddDebitCard;

  @NonNull
  public final TextInputLayout tilAddDebitCardCardNumber;

  @NonNull
  public final TextInputLayout tilAddDebitCardUserName;

  @NonNull
  public final TextView tvAddDebitCardInputFieldUnderHint;

  @NonNull
  public final TextView tvDebitCardAddNewAddress;

  @NonNull
  public final TextView tvDebitCardAddressesTitle;

  @NonNull
  public final TextView tvDebitCardDataInfoFields;

  @NonNull
  public final TextView tvDebitCardDataTitle;

  /**
   * Like ivInfoEWalletSkeleton2, these three are plain View fields, so bind checks only that a
   * view exists under each id.
   */
  @NonNull
  public final View tvEWalletSkeleton;

  @NonNull
  public final View tvEWalletSkeleton1;

  @NonNull
  public final View tvEWalletSkeleton2;

  /**
   * Private so that every instance comes from bind with all twenty-two views already checked; it
   * stores the references without further lookups.
   */
  private FragmentCreditAddDebitCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddDebitCardScan,
      @NonNull MaterialButton btnConfirmAddDebitCard, @NonNull CheckBox cbxUseAccountName,
      @NonNull ConstraintLayout clSkeleton, @NonNull ConstraintLayout clSkeleton1,
      @NonNull CardView cvConfirmAddDebitCard, @NonNull TextInputEditText edtAddDebitCardCardNumber,
      @NonNull TextInputEditText edtAddDebitCardUserName, @NonNull View ivInfoEWalletSkeleton2,
      @NonNull ScrollView lyAddDebitCard, @NonNull RecyclerView rvAddDebitCardAddressess,
      @NonNull ShimmerFrameLayout shimmerLyAddDebitCard,
      @NonNull TextInputLayout tilAddDebitCardCardNumber,
      @NonNull TextInputLayout tilAddDebitCardUserName,
      @NonNull TextView tvAddDebitCardInputFieldUnderHint,
      @NonNull TextView tvDebitCardAddNewAddress, @NonNull TextView tvDebitCardAddressesTitle,
      @NonNull TextView tvDebitCardDataInfoFields, @NonNull TextView tvDebitCardDataTitle,
      @NonNull View tvEWalletSkeleton, @NonNull View tvEWalletSkeleton1,
      @NonNull View tvEWalletSkeleton2) {
    this.rootView = rootView;
    this.btnAddDebitCardScan = btnAddDebitCardScan;
    this.btnConfirmAddDebitCard = btnConfirmAddDebitCard;
    this.cbxUseAccountName = cbxUseAccountName;
    this.clSkeleton = clSkeleton;
    this.clSkeleton1 = clSkeleton1;
    this.cvConfirmAddDebitCard = cvConfirmAddDebitCard;
    this.edtAddDebitCardCardNumber = edtAddDebitCardCardNumber;
    this.edtAddDebitCardUserName = edtAddDebitCardUserName;
    this.ivInfoEWalletSkeleton2 = ivInfoEWalletSkeleton2;
    this.lyAddDebitCard = lyAddDebitCard;
    this.rvAddDebitCardAddressess = rvAddDebitCardAddressess;
    this.shimmerLyAddDebitCard = shimmerLyAddDebitCard;
    this.tilAddDebitCardCardNumber = tilAddDebitCardCardNumber;
    this.tilAddDebitCardUserName = tilAddDebitCardUserName;
    this.tvAddDebitCardInputFieldUnderHint = tvAddDebitCardInputFieldUnderHint;
    this.tvDebitCardAddNewAddress = tvDebitCardAddNewAddress;
    this.tvDebitCardAddressesTitle = tvDebitCardAddressesTitle;
    this.tvDebitCardDataInfoFields = tvDebitCardDataInfoFields;
    this.tvDebitCardDataTitle = tvDebitCardDataTitle;
    this.tvEWalletSkeleton = tvEWalletSkeleton;
    this.tvEWalletSkeleton1 = tvEWalletSkeleton1;
    this.tvEWalletSkeleton2 = tvEWalletSkeleton2;
  }

  /**
   * Narrows getRoot to ConstraintLayout, returning the exact view given to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with false, so the parent only lends layout parameters to the root, and adds the root
   * itself when attachToParent is true; parent must then be non-null because addView is called on
   * it. The tree is then handed to bind, so a missing or mistyped view fails before the method
   * returns.
   */
  @NonNull
  public static FragmentCreditAddDebitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_add_debit_card, parent, false);
    // Adding after inflation places the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A labeled block makes each failed lookup jump past the constructor to the throw, with id still
   * holding the id just tried; only the first absent view is reported, in the order below.
   */
  @NonNull
  public static FragmentCreditAddDebitCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_add_debit_card_scan;
      // The type argument of findChildViewById is taken from this variable, so a view of another
      // class under btn_add_debit_card_scan throws ClassCastException instead of reaching the
      // missing-view message.
      AppCompatButton btnAddDebitCardScan = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDebitCardScan == null) {
        break missingId;
      }

      id = R.id.btn_confirm_add_debit_card;
      MaterialButton btnConfirmAddDebitCard = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmAddDebitCard == null) {
        break missingId;
      }

      id = R.id.cbx_use_account_name;
      CheckBox cbxUseAccountName = ViewBindings.findChildViewById(rootView, id);
      if (cbxUseAccountName == null) {
        break missingId;
      }

      id = R.id.cl_skeleton;
      ConstraintLayout clSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (clSkeleton == null) {
        break missingId;
      }

      id = R.id.cl_skeleton1;
      ConstraintLayout clSkeleton1 = ViewBindings.findChildViewById(rootView, id);
      if (clSkeleton1 == null) {
        break missingId;
      }

      id = R.id.cv_confirm_add_debit_card;
      CardView cvConfirmAddDebitCard = ViewBindings.findChildViewById(rootView, id);
      if (cvConfirmAddDebitCard == null) {
        break missingId;
      }

      id = R.id.edt_add_debit_card_card_number;
      TextInputEditText edtAddDebitCardCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtAddDebitCardCardNumber == null) {
        break missingId;
      }

      id = R.id.edt_add_debit_card_user_name;
      TextInputEditText edtAddDebitCardUserName = ViewBindings.findChildViewById(rootView, id);
      if (edtAddDebitCardUserName == null) {
        break missingId;
      }

      id = R.id.iv_info_eWallet_skeleton2;
      View ivInfoEWalletSkeleton2 = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoEWalletSkeleton2 == null) {
        break missingId;
      }

      id = R.id.ly_add_debit_card;
      ScrollView lyAddDebitCard = ViewBindings.findChildViewById(rootView, id);
      if (lyAddDebitCard == null) {
        break missingId;
      }

      id = R.id.rv_add_debit_card_addressess;
      RecyclerView rvAddDebitCardAddressess = ViewBindings.findChildViewById(rootView, id);
      if (rvAddDebitCardAddressess == null) {
        break missingId;
      }

      id = R.id.shimmer_ly_add_debit_card;
      // Here the target type is ShimmerFrameLayout, so the layout must use that class or a
      // subclass under shimmer_ly_add_debit_card.
      ShimmerFrameLayout shimmerLyAddDebitCard = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLyAddDebitCard == null) {
        break missingId;
      }

      id = R.id.til_add_debit_card_card_number;
      TextInputLayout tilAddDebitCardCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilAddDebitCardCardNumber == null) {
        break missingId;
      }

      id = R.id.til_add_debit_card_user_name;
      TextInputLayout tilAddDebitCardUserName = ViewBindings.findChildViewById(rootView, id);
      if (tilAddDebitCardUserName == null) {
        break missingId;
      }

      id = R.id.tv_add_debit_card_input_field_under_hint;
      TextView tvAddDebitCardInputFieldUnderHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDebitCardInputFieldUnderHint == null) {
        break missingId;
      }

      id = R.id.tv_debit_card_add_new_address;
      TextView tvDebitCardAddNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDebitCardAddNewAddress == null) {
        break missingId;
      }

      id = R.id.tv_debit_card_addresses_title;
      TextView tvDebitCardAddressesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDebitCardAddressesTitle == null) {
        break missingId;
      }

      id = R.id.tv_debit_card_data_info_fields;
      TextView tvDebitCardDataInfoFields = ViewBindings.findChildViewById(rootView, id);
      if (tvDebitCardDataInfoFields == null) {
        break missingId;
      }

      id = R.id.tv_debit_card_data_title;
      TextView tvDebitCardDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDebitCardDataTitle == null) {
        break missingId;
      }

      id = R.id.tv_eWallet_skeleton;
      View tvEWalletSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (tvEWalletSkeleton == null) {
        break missingId;
      }

      id = R.id.tv_eWallet_skeleton1;
      View tvEWalletSkeleton1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEWalletSkeleton1 == null) {
        break missingId;
      }

      id = R.id.tv_eWallet_skeleton2;
      View tvEWalletSkeleton2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEWalletSkeleton2 == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups found their view; the single cast of rootView
      // here decides whether the root class matches.
      return new FragmentCreditAddDebitCardBinding((ConstraintLayout) rootView, btnAddDebitCardScan,
          btnConfirmAddDebitCard, cbxUseAccountName, clSkeleton, clSkeleton1, cvConfirmAddDebitCard,
          edtAddDebitCardCardNumber, edtAddDebitCardUserName, ivInfoEWalletSkeleton2, lyAddDebitCard,
          rvAddDebitCardAddressess, shimmerLyAddDebitCard, tilAddDebitCardCardNumber,
          tilAddDebitCardUserName, tvAddDebitCardInputFieldUnderHint, tvDebitCardAddNewAddress,
          tvDebitCardAddressesTitle, tvDebitCardDataInfoFields, tvDebitCardDataTitle,
          tvEWalletSkeleton, tvEWalletSkeleton1, tvEWalletSkeleton2);
    }
    // Turns the numeric id back into its full name, package:id/entry; if cl_skeleton1 were absent
    // while the four ids checked before it exist, the message would end with id/cl_skeleton1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
