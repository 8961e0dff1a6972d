/*
 * Gives typed, final references to the views of the fragment_credit_add_card layout, so callers
 * need no lookups of their own. A binding comes from inflate, which inflates the layout and hands
 * the new tree to bind, or from bind alone for a tree that already exists. bind looks up twenty
 * child ids in a fixed order, stops at the first one that is absent and throws, and otherwise
 * passes every view and the root to the private constructor, the only place the fields are set.
 * Nothing is reassigned after construction, so a binding always reflects the tree it was built
 * from.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentCreditAddCardBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot; bind casts the view it
   * receives to CoordinatorLayout, so a layout whose root is another class fails there with
   * ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field holds the view found under the id whose snake_case name matches it, as
   * add_card_back for addCardBack; since bind throws when any of them is missing, none is null in
   * a built binding.
   */
  @NonNull
  public final ConstraintLayout addCardBack;

  @NonNull
  public final ConstraintLayout addCardFront;

  @NonNull
  public final MaterialButton btnAddCardCredit2;

  @NonNull
  public final CardView cvCardAddCard;

  @NonNull
  public final CardView cvCardButton;

  @NonNull
  public final TextInputEditText edtAddCardCvv;

  @NonNull
  public final TextInputEditText edtAddCardExpireDate;

  @NonNull
  public final TextInputEditText edtAddCardNumber;

  @NonNull
  public final ImageView ivAddCardLogo;

  @NonNull
  public final ImageView ivAddCardLogoBack;

  @NonNull
  public final ImageView ivCreditHeaderDetailCard;

  @NonNull
  public final TextInputLayout tilCardCvv;

  @NonNull
  public final TextInputLayout tilCardExpireDate;

  @NonNull
  public final TextInputLayout tilCardNumber;

  @NonNull
  public final TextView tvAddCardTitle;

  @NonNull
  public final TextView tvBenefitsAddCardDescription;

  @NonNull
  public final TextView tvBenefitsAddCardTitle;

  @NonNull
  public final TextView tvCardExpireDateImage;

  @NonNull
  public final TextView tvCardNumberImage;

  @NonNull
  public final TextView tvCvvNumberImageBack;

  /**
   * Private so that instances only come from bind, which has already checked every argument; it
   * only stores references and does no lookup of its own.
   */
  private FragmentCreditAddCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout addCardBack, @NonNull ConstraintLayout addCardFront,
      @NonNull MaterialButton btnAddCardCredit2, @NonNull CardView cvCardAddCard,
      @NonNull CardView cvCardButton, @NonNull TextInputEditText edtAddCardCvv,
      @NonNull TextInputEditText edtAddCardExpireDate,
      @NonNull TextInputEditText edtAddCardNumber, @NonNull ImageView ivAddCardLogo,
      @NonNull ImageView ivAddCardLogoBack, @NonNull ImageView ivCreditHeaderDetailCard,
      @NonNull TextInputLayout tilCardCvv, @NonNull TextInputLayout tilCardExpireDate,
      @NonNull TextInputLayout tilCardNumber, @NonNull TextView tvAddCardTitle,
      @NonNull TextView tvBenefitsAddCardDescription, @NonNull TextView tvBenefitsAddCardTitle,
      @NonNull TextView tvCardExpireDateImage, @NonNull TextView tvCardNumberImage,
      @NonNull TextView tvCvvNumberImageBack) {
    this.rootView = rootView;
    this.addCardBack = addCardBack;
    this.addCardFront = addCardFront;
    this.btnAddCardCredit2 = btnAddCardCredit2;
    this.cvCardAddCard = cvCardAddCard;
    this.cvCardButton = cvCardButton;
    this.edtAddCardCvv = edtAddCardCvv;
    this.edtAddCardExpireDate = edtAddCardExpireDate;
    this.edtAddCardNumber = edtAddCardNumber;
    this.ivAddCardLogo = ivAddCardLogo;
    this.ivAddCardLogoBack = ivAddCardLogoBack;
    this.ivCreditHeaderDetailCard = ivCreditHeaderDetailCard;
    this.tilCardCvv = tilCardCvv;
    this.tilCardExpireDate = tilCardExpireDate;
    this.tilCardNumber = tilCardNumber;
    this.tvAddCardTitle = tvAddCardTitle;
    this.tvBenefitsAddCardDescription = tvBenefitsAddCardDescription;
    this.tvBenefitsAddCardTitle = tvBenefitsAddCardTitle;
    this.tvCardExpireDateImage = tvCardExpireDateImage;
    this.tvCardNumberImage = tvCardNumberImage;
    this.tvCvvNumberImageBack = tvCvvNumberImageBack;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent forced to false, so the parent only supplies layout parameters
   * for the root, then adds the root itself when asked; with true, parent is dereferenced and must
   * be non-null. Either way the result comes from bind, so a missing id fails here too.
   */
  @NonNull
  public static FragmentCreditAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the first absent id ends the labeled block through break, skipping the constructor
   * and leaving id set to that lookup's id for the message below. Only one missing view is
   * reported even if several are absent, and the order of the checks decides which.
   */
  @NonNull
  public static FragmentCreditAddCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.add_card_back;
      // findChildViewById infers its return type from the variable, so a view found under this id
      // but of another class raises ClassCastException rather than the missing-view error.
      ConstraintLayout addCardBack = ViewBindings.findChildViewById(rootView, id);
      if (addCardBack == null) {
        break missingId;
      }

      id = R.id.add_card_front;
      ConstraintLayout addCardFront = ViewBindings.findChildViewById(rootView, id);
      if (addCardFront == null) {
        break missingId;
      }

      // Lookups go strictly in the order of the field list; a later view is searched for only
      // after every earlier one was found.
      id = R.id.btn_add_card_credit2;
      MaterialButton btnAddCardCredit2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCardCredit2 == null) {
        break missingId;
      }

      id = R.id.cv_card_add_card;
      CardView cvCardAddCard = ViewBindings.findChildViewById(rootView, id);
      if (cvCardAddCard == null) {
        break missingId;
      }

      id = R.id.cv_card_button;
      CardView cvCardButton = ViewBindings.findChildViewById(rootView, id);
      if (cvCardButton == null) {
        break missingId;
      }

      id = R.id.edt_add_card_cvv;
      TextInputEditText edtAddCardCvv = ViewBindings.findChildViewById(rootView, id);
      if (edtAddCardCvv == null) {
        break missingId;
      }

      id = R.id.edt_add_card_expire_date;
      TextInputEditText edtAddCardExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (edtAddCardExpireDate == null) {
        break missingId;
      }

      id = R.id.edt_add_card_number;
      TextInputEditText edtAddCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtAddCardNumber == null) {
        break missingId;
      }

      id = R.id.iv_add_card_logo;
      ImageView ivAddCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCardLogo == null) {
        break missingId;
      }

      id = R.id.iv_add_card_logo_back;
      ImageView ivAddCardLogoBack = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCardLogoBack == null) {
        break missingId;
      }

      id = R.id.iv_credit_header_detail_card;
      ImageView ivCreditHeaderDetailCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditHeaderDetailCard == null) {
        break missingId;
      }

      id = R.id.til_card_cvv;
      TextInputLayout tilCardCvv = ViewBindings.findChildViewById(rootView, id);
      if (tilCardCvv == null) {
        break missingId;
      }

      id = R.id.til_card_expire_date;
      TextInputLayout tilCardExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (tilCardExpireDate == null) {
        break missingId;
      }

      id = R.id.til_card_number;
      TextInputLayout tilCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_add_card_title;
      TextView tvAddCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_benefits_add_card_description;
      TextView tvBenefitsAddCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitsAddCardDescription == null) {
        break missingId;
      }

      id = R.id.tv_benefits_add_card_title;
      TextView tvBenefitsAddCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitsAddCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_card_expire_date_image;
      TextView tvCardExpireDateImage = ViewBindings.findChildViewById(rootView, id);
      if (tvCardExpireDateImage == null) {
        break missingId;
      }

      id = R.id.tv_card_number_image;
      TextView tvCardNumberImage = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumberImage == null) {
        break missingId;
      }

      id = R.id.tv_cvv_number_image_back;
      TextView tvCvvNumberImageBack = ViewBindings.findChildViewById(rootView, id);
      if (tvCvvNumberImageBack == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; rootView is cast to CoordinatorLayout
      // here, the one point where the root's class is checked.
      return new FragmentCreditAddCardBinding((CoordinatorLayout) rootView, addCardBack,
          addCardFront, btnAddCardCredit2, cvCardAddCard, cvCardButton, edtAddCardCvv,
          edtAddCardExpireDate, edtAddCardNumber, ivAddCardLogo, ivAddCardLogoBack,
          ivCreditHeaderDetailCard, tilCardCvv, tilCardExpireDate, tilCardNumber, tvAddCardTitle,
          tvBenefitsAddCardDescription, tvBenefitsAddCardTitle, tvCardExpireDateImage,
          tvCardNumberImage, tvCvvNumberImageBack);
    }
    // Converts the int id back to its full resource name, in the form package:id/entry, so if
    // add_card_front is absent while add_card_back is present, the message ends with
    // id/add_card_front.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
