/*
 * Gives typed access to the views of the fragment_digital_card layout, so screen code can use them
 * without looking each one up by id. A caller either uses one of the inflate methods, which
 * inflate the layout and pass its root to bind, or calls bind on a root view that was inflated
 * elsewhere. bind finds each child view by resource id in a fixed order, stops at the first id it
 * cannot find and throws, and otherwise builds one instance holding every view it found. Each
 * instance is immutable: all fields are final and are set once by the private constructor, which
 * only bind calls.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbedex.pieprogress.PieProgress;
import com.facebook.shimmer.ShimmerFrameLayout;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentDigitalCardBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot; bind casts it to
   * ConstraintLayout, so a layout whose root element is another type fails in bind with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and, because bind throws before construction when any lookup
   * returns null, is never null on a built instance; a view that is hidden at runtime is still
   * present here.
   */
  @NonNull
  public final Button btCreateNewDigitalCard;

  @NonNull
  public final ConstraintLayout clCardBlocked;

  @NonNull
  public final ConstraintLayout clCardUserNameLiv;

  @NonNull
  public final ConstraintLayout clCardUserNameSub;

  @NonNull
  public final ConstraintLayout clLegendCardBlocked;

  @NonNull
  public final ConstraintLayout clMaskCvv;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final CardView cvDigitalCard;

  @NonNull
  public final CardView cvWarning;

  /**
   * The Guideline fields hold ConstraintLayout guidelines, which draw nothing and serve only as
   * anchors that other views in the same ConstraintLayout are positioned against; moving them at
   * runtime means changing their layout params, not their visibility.
   */
  @NonNull
  public final Guideline glCardMiddleLiv;

  @NonNull
  public final Guideline glCardMiddleSub;

  @NonNull
  public final Guideline glContainerEnd;

  @NonNull
  public final Guideline glContainerStart;

  @NonNull
  public final Guideline glDigitalCardDivider;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final Guideline glTop;

  @NonNull
  public final ImageView ivDetailCardLogo;

  @NonNull
  public final ImageView ivDigitalCardBlocked;

  @NonNull
  public final ImageView ivIcCardOff;

  @NonNull
  public final ImageView ivVirtualCardAdvise;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final ImageView ivWarningCardLocked;

  @NonNull
  public final LinearLayout llCountDown;

  /**
   * Declared as ConstraintLayout despite its prefix; bind assigns the view found under
   * R.id.ll_message_card_off to this type, so changing that element's type in the layout without
   * changing this declaration makes bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llMessageCardOff;

  @NonNull
  public final PieProgress pbCountDownTimer;

  /**
   * Wraps a child that shows a shimmer placeholder effect; the effect runs only while the layout
   * is told to animate, and starting or stopping it is left to the code that holds this binding.
   */
  @NonNull
  public final ShimmerFrameLayout slDetailCardLogo;

  /**
   * The switch's on or off state is read and set through isChecked and setChecked; a listener set
   * on it also fires when code calls setChecked, not only on user taps.
   */
  @NonNull
  public final SwitchCompat swDigitalCardStatus;

  @NonNull
  public final TextView tvCardOff;

  @NonNull
  public final TextView tvContainerAction;

  @NonNull
  public final TextView tvContainerActionTitle;

  @NonNull
  public final TextView tvContainerCardCvv;

  @NonNull
  public final TextView tvContainerCardCvvInstructions;

  @NonNull
  public final TextView tvContainerCardCvvTitle;

  @NonNull
  public final TextView tvContainerCardExpiration;

  @NonNull
  public final TextView tvContainerCardExpirationTitle;

  @NonNull
  public final TextView tvContainerCardNumber;

  @NonNull
  public final TextView tvContainerCardNumberTitle;

  @NonNull
  public final TextView tvContainerCopyAction;

  @NonNull
  public final TextView tvContainerShowCvvAction;

  @NonNull
  public final TextView tvCountDownTimer;

  @NonNull
  public final TextView tvDigitalCardBlocked;

  @NonNull
  public final TextView tvDigitalCardInstruction;

  @NonNull
  public final TextView tvDigitalCardNameLiv;

  @NonNull
  public final TextView tvDigitalCardNameSub;

  @NonNull
  public final TextView tvDigitalCardStatus;

  @NonNull
  public final TextView tvMaskCvv;

  @NonNull
  public final TextView tvWarning;

  @NonNull
  public final TextView tvWarningCardBlocked;

  @NonNull
  public final TextView tvWarningCardBlockedTitle;

  @NonNull
  public final TextView tvWarningTitle;

  /**
   * The fields typed plain View accept any element in the layout, so bind never fails with a
   * ClassCastException on these, only on a missing id.
   */
  @NonNull
  public final View vBackgroundOpacity;

  @NonNull
  public final View vContainerBlockedCardDivider;

  @NonNull
  public final View vContainerDivider;

  @NonNull
  public final View vDigitalCardBlockedBackground;

  @NonNull
  public final View vHeaderBackground;

  /**
   * Parameters follow the same order as the fields and as the arguments at the single call in
   * bind; many share a type, so swapping two TextView or Guideline arguments still compiles but
   * wires each field to the wrong view.
   */
  private FragmentDigitalCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCreateNewDigitalCard, @NonNull ConstraintLayout clCardBlocked,
      @NonNull ConstraintLayout clCardUserNameLiv, @NonNull ConstraintLayout clCardUserNameSub,
      @NonNull ConstraintLayout clLegendCardBlocked, @NonNull ConstraintLayout clMaskCvv,
      @NonNull CardView cvContainer, @NonNull CardView cvDigitalCard, @NonNull CardView cvWarning,
      @NonNull Guideline glCardMiddleLiv, @NonNull Guideline glCardMiddleSub,
      @NonNull Guideline glContainerEnd, @NonNull Guideline glContainerStart,
      @NonNull Guideline glDigitalCardDivider, @NonNull Guideline glEnd, @NonNull Guideline glStart,
      @NonNull Guideline glTop, @NonNull ImageView ivDetailCardLogo,
      @NonNull ImageView ivDigitalCardBlocked, @NonNull ImageView ivIcCardOff,
      @NonNull ImageView ivVirtualCardAdvise, @NonNull ImageView ivWarning,
      @NonNull ImageView ivWarningCardLocked, @NonNull LinearLayout llCountDown,
      @NonNull ConstraintLayout llMessageCardOff, @NonNull PieProgress pbCountDownTimer,
      @NonNull ShimmerFrameLayout slDetailCardLogo, @NonNull SwitchCompat swDigitalCardStatus,
      @NonNull TextView tvCardOff, @NonNull TextView tvContainerAction,
      @NonNull TextView tvContainerActionTitle, @NonNull TextView tvContainerCardCvv,
      @NonNull TextView tvContainerCardCvvInstructions, @NonNull TextView tvContainerCardCvvTitle,
      @NonNull TextView tvContainerCardExpiration,
      @NonNull TextView tvContainerCardExpirationTitle, @NonNull TextView tvContainerCardNumber,
      @NonNull TextView tvContainerCardNumberTitle, @NonNull TextView tvContainerCopyAction,
      @NonNull TextView tvContainerShowCvvAction, @NonNull TextView tvCountDownTimer,
      @NonNull TextView tvDigitalCardBlocked, @NonNull TextView tvDigitalCardInstruction,
      @NonNull TextView tvDigitalCardNameLiv, @NonNull TextView tvDigitalCardNameSub,
      @NonNull TextView tvDigitalCardStatus, @NonNull TextView tvMaskCvv,
      @NonNull TextView tvWarning, @NonNull TextView tvWarningCardBlocked,
      @NonNull TextView tvWarningCardBlockedTitle, @NonNull TextView tvWarningTitle,
      @NonNull View vBackgroundOpacity, @NonNull View vContainerBlockedCardDivider,
      @NonNull View vContainerDivider, @NonNull View vDigitalCardBlockedBackground,
      @NonNull View vHeaderBackground) {
    // Pure field assignment with no checks; the null checks happen in bind before this constructor
    // runs, which is why the constructor is private.
    this.rootView = rootView;
    this.btCreateNewDigitalCard = btCreateNewDigitalCard;
    this.clCardBlocked = clCardBlocked;
    this.clCardUserNameLiv = clCardUserNameLiv;
    this.clCardUserNameSub = clCardUserNameSub;
    this.clLegendCardBlocked = clLegendCardBlocked;
    this.clMaskCvv = clMaskCvv;
    this.cvContainer = cvContainer;
    this.cvDigitalCard = cvDigitalCard;
    this.cvWarning = cvWarning;
    this.glCardMiddleLiv = glCardMiddleLiv;
    this.glCardMiddleSub = glCardMiddleSub;
    this.glContainerEnd = glContainerEnd;
    this.glContainerStart = glContainerStart;
    this.glDigitalCardDivider = glDigitalCardDivider;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.glTop = glTop;
    this.ivDetailCardLogo = ivDetailCardLogo;
    this.ivDigitalCardBlocked = ivDigitalCardBlocked;
    this.ivIcCardOff = ivIcCardOff;
    this.ivVirtualCardAdvise = ivVirtualCardAdvise;
    this.ivWarning = ivWarning;
    this.ivWarningCardLocked = ivWarningCardLocked;
    this.llCountDown = llCountDown;
    this.llMessageCardOff = llMessageCardOff;
    this.pbCountDownTimer = pbCountDownTimer;
    this.slDetailCardLogo = slDetailCardLogo;
    this.swDigitalCardStatus = swDigitalCardStatus;
    this.tvCardOff = tvCardOff;
    this.tvContainerAction = tvContainerAction;
    this.tvContainerActionTitle = tvContainerActionTitle;
    this.tvContainerCardCvv = tvContainerCardCvv;
    this.tvContainerCardCvvInstructions = tvContainerCardCvvInstructions;
    this.tvContainerCardCvvTitle = tvContainerCardCvvTitle;
    this.tvContainerCardExpiration = tvContainerCardExpiration;
    this.tvContainerCardExpirationTitle = tvContainerCardExpirationTitle;
    this.tvContainerCardNumber = tvContainerCardNumber;
    this.tvContainerCardNumberTitle = tvContainerCardNumberTitle;
    this.tvContainerCopyAction = tvContainerCopyAction;
    this.tvContainerShowCvvAction = tvContainerShowCvvAction;
    this.tvCountDownTimer = tvCountDownTimer;
    this.tvDigitalCardBlocked = tvDigitalCardBlocked;
    this.tvDigitalCardInstruction = tvDigitalCardInstruction;
    this.tvDigitalCardNameLiv = tvDigitalCardNameLiv;
    this.tvDigitalCardNameSub = tvDigitalCardNameSub;
    this.tvDigitalCardStatus = tvDigitalCardStatus;
    this.tvMaskCvv = tvMaskCvv;
    this.tvWarning = tvWarning;
    this.tvWarningCardBlocked = tvWarningCardBlocked;
    this.tvWarningCardBlockedTitle = tvWarningCardBlockedTitle;
    this.tvWarningTitle = tvWarningTitle;
    this.vBackgroundOpacity = vBackgroundOpacity;
    this.vContainerBlockedCardDivider = vContainerBlockedCardDivider;
    this.vContainerDivider = vContainerDivider;
    this.vDigitalCardBlockedBackground = vDigitalCardBlockedBackground;
    this.vHeaderBackground = vHeaderBackground;
  }

  /**
   * Returns the same view object that was passed to bind, so adding it to a container or returning
   * it as a fragment's content shows exactly the views these fields point to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_width, layout_height and other layout_ attributes on
   * the layout's root element are ignored by LayoutInflater and the caller must supply layout
   * params when adding the root somewhere.
   */
  @NonNull
  public static FragmentDigitalCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets LayoutInflater build layout params for the root from the layout's
   * layout_ attributes; attachToParent true requires a non-null parent, otherwise addView at the
   * next step throws NullPointerException.
   */
  @NonNull
  public static FragmentDigitalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when the caller asks to attach, because
    // LayoutInflater would then return the parent instead of the layout's own root, and bind needs
    // the layout root to find its children.
    View root = inflater.inflate(R.layout.fragment_digital_card, parent, false);
    if (attachToParent) {
      // Attaching only after a successful inflate adds the root as the parent's last child, using
      // the layout params built during inflation.
      parent.addView(root);
    }
    // Any missing view surfaces from bind as an exception after the root has already been added to
    // the parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // The labelled block lets every failed lookup jump straight past the return to the throw
    // below, carrying in id the resource id that was just tried; falling out of the block any
    // other way is impossible because its last statement returns.
    missingId: {
      // findChildViewById searches beneath rootView and returns null when no descendant has the
      // id; its result is cast to the declared type without a check, so an element of the wrong
      // type throws ClassCastException here rather than reaching the null check.
      id = R.id.bt_create_new_digital_card;
      Button btCreateNewDigitalCard = ViewBindings.findChildViewById(rootView, id);
      if (btCreateNewDigitalCard == null) {
        break missingId;
      }

      id = R.id.cl_card_blocked;
      ConstraintLayout clCardBlocked = ViewBindings.findChildViewById(rootView, id);
      if (clCardBlocked == null) {
        break missingId;
      }

      id = R.id.cl_card_user_name_liv;
      ConstraintLayout clCardUserNameLiv = ViewBindings.findChildViewById(rootView, id);
      if (clCardUserNameLiv == null) {
        break missingId;
      }

      id = R.id.cl_card_user_name_sub;
      ConstraintLayout clCardUserNameSub = ViewBindings.findChildViewById(rootView, id);
      if (clCardUserNameSub == null) {
        break missingId;
      }

      id = R.id.cl_legend_card_blocked;
      ConstraintLayout clLegendCardBlocked = ViewBindings.findChildViewById(rootView, id);
      if (clLegendCardBlocked == null) {
        break missingId;
      }

      id = R.id.cl_mask_cvv;
      ConstraintLayout clMaskCvv = ViewBindings.findChildViewById(rootView, id);
      if (clMaskCvv == null) {
        break missingId;
      }

      id = R.id.cv_container;
      CardView cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      id = R.id.cv_digital_card;
      CardView cvDigitalCard = ViewBindings.findChildViewById(rootView, id);
      if (cvDigitalCard == null) {
        break missingId;
      }

      id = R.id.cv_warning;
      CardView cvWarning = ViewBindings.findChildViewById(rootView, id);
      if (cvWarning == null) {
        break missingId;
      }

      // Guidelines are looked up like any other view; if one is removed from the layout, bind
      // fails at this point even though the guideline draws nothing.
      id = R.id.gl_card_middle_liv;
      Guideline glCardMiddleLiv = ViewBindings.findChildViewById(rootView, id);
      if (glCardMiddleLiv == null) {
        break missingId;
      }

      id = R.id.gl_card_middle_sub;
      Guideline glCardMiddleSub = ViewBindings.findChildViewById(rootView, id);
      if (glCardMiddleSub == null) {
        break missingId;
      }

      id = R.id.gl_container_end;
      Guideline glContainerEnd = ViewBindings.findChildViewById(rootView, id);
      if (glContainerEnd == null) {
        break missingId;
      }

      id = R.id.gl_container_start;
      Guideline glContainerStart = ViewBindings.findChildViewById(rootView, id);
      if (glContainerStart == null) {
        break missingId;
      }

      id = R.id.gl_digital_card_divider;
      Guideline glDigitalCardDivider = ViewBindings.findChildViewById(rootView, id);
      if (glDigitalCardDivider == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.gl_top;
      Guideline glTop = ViewBindings.findChildViewById(rootView, id);
      if (glTop == null) {
        break missingId;
      }

      id = R.id.iv_detail_card_logo;
      ImageView ivDetailCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailCardLogo == null) {
        break missingId;
      }

      id = R.id.iv_digital_card_blocked;
      ImageView ivDigitalCardBlocked = ViewBindings.findChildViewById(rootView, id);
      if (ivDigitalCardBlocked == null) {
        break missingId;
      }

      id = R.id.iv_ic_card_off;
      ImageView ivIcCardOff = ViewBindings.findChildViewById(rootView, id);
      if (ivIcCardOff == null) {
        break missingId;
      }

      id = R.id.iv_virtual_card_advise;
      ImageView ivVirtualCardAdvise = ViewBindings.findChildViewById(rootView, id);
      if (ivVirtualCardAdvise == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.iv_warning_card_locked;
      ImageView ivWarningCardLocked = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningCardLocked == null) {
        break missingId;
      }

      // Lookups run in the order of the field list, so if both ll_count_down and a later id such
      // as tv_warning were missing, the exception would name ll_count_down only and the later ids
      // would never be tried.
      id = R.id.ll_count_down;
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      // The found view is assigned to a ConstraintLayout variable; the element with this id must
      // be a ConstraintLayout or a subclass of it, whatever its id prefix suggests.
      id = R.id.ll_message_card_off;
      ConstraintLayout llMessageCardOff = ViewBindings.findChildViewById(rootView, id);
      if (llMessageCardOff == null) {
        break missingId;
      }

      // Its declared type comes from an external library, so the element under this id must be
      // exactly that class or a subclass for the unchecked cast to hold.
      id = R.id.pb_count_down_timer;
      PieProgress pbCountDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (pbCountDownTimer == null) {
        break missingId;
      }

      id = R.id.sl_detail_card_logo;
      ShimmerFrameLayout slDetailCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (slDetailCardLogo == null) {
        break missingId;
      }

      // An element under this id that is a plain platform Switch rather than SwitchCompat fails
      // the cast here.
      id = R.id.sw_digital_card_status;
      SwitchCompat swDigitalCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (swDigitalCardStatus == null) {
        break missingId;
      }

      id = R.id.tv_card_off;
      TextView tvCardOff = ViewBindings.findChildViewById(rootView, id);
      if (tvCardOff == null) {
        break missingId;
      }

      id = R.id.tv_container_action;
      TextView tvContainerAction = ViewBindings.findChildViewById(rootView, id);
      if (tvContainerAction == null) {
        break missingId;
      }

      id = R.id.tv_container_action_title;
      TextView tvContainerActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContainerActionTitle == null) {
        break missingId;
      }

      // Each id is searched for separately in the whole tree under rootView, so two elements
      // sharing one id would give the field whichever one the search reaches first.
      id = R.id.tv_container_card_cvv;
      TextView tvContainerCardCvv = ViewBindings.findChildViewById(rootView, id);
      if (tvContainerCardCvv == null) {
        break missingId;
      }

      id = R.id.tv_container_card_cvv_instructions;
      TextView tvContainerCardCvvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvContainerCardCvvInstructions == null) {
        break missingId;
      }

      id = R.id.tv_container_card_cvv_title;
      TextView tvContainerCardCvvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContainerCardCvvTitle == null) {
        break missingId;
      }

      id = R.id.tv_container_card_expiration;
      TextView tvContainerCardExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvContainerCardExpiration == null) {
        break missingId;
      }

      id = R.id.tv_container_card_expiration_title;
      TextView tvContainerCardExpirationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContainerCardExpirationTitle == null) {
        break missingId;
      }

      id = R.id.tv_container_card_number;
      TextView tvContainerCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvContainerCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_container_card_number_title;
      TextView tvContainerCardNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContainerCardNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_container_copy_action;
      TextView tvContainerCopyAction = ViewBindings.findChildViewById(rootView, id);
      if (tvContainerCopyAction == null) {
        break missingId;
      }

      id = R.id.tv_container_show_cvv_action;
      TextView tvContainerShowCvvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvContainerShowCvvAction == null) {
        break missingId;
      }

      id = R.id.tv_count_down_timer;
      TextView tvCountDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTimer == null) {
        break missingId;
      }

      id = R.id.tv_digital_card_blocked;
      TextView tvDigitalCardBlocked = ViewBindings.findChildViewById(rootView, id);
      if (tvDigitalCardBlocked == null) {
        break missingId;
      }

      id = R.id.tv_digital_card_instruction;
      TextView tvDigitalCardInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvDigitalCardInstruction == null) {
        break missingId;
      }

      id = R.id.tv_digital_card_name_liv;
      TextView tvDigitalCardNameLiv = ViewBindings.findChildViewById(rootView, id);
      if (tvDigitalCardNameLiv == null) {
        break missingId;
      }

      id = R.id.tv_digital_card_name_sub;
      TextView tvDigitalCardNameSub = ViewBindings.findChildViewById(rootView, id);
      if (tvDigitalCardNameSub == null) {
        break missingId;
      }

      id = R.id.tv_digital_card_status;
      TextView tvDigitalCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDigitalCardStatus == null) {
        break missingId;
      }

      // The lookup order here has no effect on the built binding; it only decides which id is
      // named when more than one is missing.
      id = R.id.tv_mask_cvv;
      TextView tvMaskCvv = ViewBindings.findChildViewById(rootView, id);
      if (tvMaskCvv == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      id = R.id.tv_warning_card_blocked;
      TextView tvWarningCardBlocked = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningCardBlocked == null) {
        break missingId;
      }

      id = R.id.tv_warning_card_blocked_title;
      TextView tvWarningCardBlockedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningCardBlockedTitle == null) {
        break missingId;
      }

      id = R.id.tv_warning_title;
      TextView tvWarningTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningTitle == null) {
        break missingId;
      }

      // Plain View variables accept any element with this id, so the only failure possible for
      // this lookup is a missing id.
      id = R.id.v_background_opacity;
      View vBackgroundOpacity = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundOpacity == null) {
        break missingId;
      }

      id = R.id.v_container_blocked_card_divider;
      View vContainerBlockedCardDivider = ViewBindings.findChildViewById(rootView, id);
      if (vContainerBlockedCardDivider == null) {
        break missingId;
      }

      id = R.id.v_container_divider;
      View vContainerDivider = ViewBindings.findChildViewById(rootView, id);
      if (vContainerDivider == null) {
        break missingId;
      }

      id = R.id.v_digital_card_blocked_background;
      View vDigitalCardBlockedBackground = ViewBindings.findChildViewById(rootView, id);
      if (vDigitalCardBlockedBackground == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means every id was found, so no field of the
      // new binding can be null.
      id = R.id.v_header_background;
      View vHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderBackground == null) {
        break missingId;
      }

      // The cast of rootView is the only unchecked step left at this point; a root that is not a
      // ConstraintLayout throws ClassCastException here after all children were found.
      return new FragmentDigitalCardBinding((ConstraintLayout) rootView, btCreateNewDigitalCard,
          clCardBlocked, clCardUserNameLiv, clCardUserNameSub, clLegendCardBlocked, clMaskCvv,
          cvContainer, cvDigitalCard, cvWarning, glCardMiddleLiv, glCardMiddleSub, glContainerEnd,
          glContainerStart, glDigitalCardDivider, glEnd, glStart, glTop, ivDetailCardLogo,
          ivDigitalCardBlocked, ivIcCardOff, ivVirtualCardAdvise, ivWarning, ivWarningCardLocked,
          llCountDown, llMessageCardOff, pbCountDownTimer, slDetailCardLogo, swDigitalCardStatus,
          tvCardOff, tvContainerAction, tvContainerActionTitle, tvContainerCardCvv,
          tvContainerCardCvvInstructions, tvContainerCardCvvTitle, tvContainerCardExpiration,
          tvContainerCardExpirationTitle, tvContainerCardNumber, tvContainerCardNumberTitle,
          tvContainerCopyAction, tvContainerShowCvvAction, tvCountDownTimer, tvDigitalCardBlocked,
          tvDigitalCardInstruction, tvDigitalCardNameLiv, tvDigitalCardNameSub, tvDigitalCardStatus,
          tvMaskCvv, tvWarning, tvWarningCardBlocked, tvWarningCardBlockedTitle, tvWarningTitle,
          vBackgroundOpacity, vContainerBlockedCardDivider, vContainerDivider,
          vDigitalCardBlockedBackground, vHeaderBackground);
    }
    // Reached only through a break, so id holds the resource id of the first lookup that returned
    // null, and getResourceName turns it into the full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // half-filled binding and need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
