/*
 * Binds the tracking screen's layout to typed view references so callers can reach each view
 * without repeated lookups. Callers obtain an instance either through inflate, which builds the
 * view tree from R.layout.fragment_tracking_shopping_new and then delegates to bind, or by calling
 * bind directly on a tree that already exists. bind looks up every required child by id in a fixed
 * order, stops at the first one that is absent, and reports it by resource name. If all are
 * present, it passes them positionally to the private constructor, which stores them in final
 * fields. The object holds no other state, and getRoot hands back the scroll view at the top of
 * the tree.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Every reference is final and set once in the private constructor, so instances only come from
 * bind, either directly or through inflate, and are fully populated or not created at all.
 */
public final class FragmentTrackingShoppingNewBinding implements ViewBinding {
  /**
   * Same object as trackingFragment: both are the root passed to bind, cast to NestedScrollView.
   * This one backs getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A MaterialButton, unlike buttonBuyAgain, which is typed as a plain Button.
   */
  @NonNull
  public final MaterialButton buttonAppointment;

  @NonNull
  public final Button buttonBuyAgain;

  /**
   * Despite its name this is a CardView, so only CardView and View methods are available on it,
   * not Button ones.
   */
  @NonNull
  public final CardView buttonCancel;

  /**
   * A TextView, not a button type. Click handling, if any, is attached to the text view itself.
   */
  @NonNull
  public final TextView buttonCancelHelp;

  /**
   * Typed as a CardView, like buttonCancel and buttonInstall.
   */
  @NonNull
  public final CardView buttonConnection;

  @NonNull
  public final CardView buttonInstall;

  @NonNull
  public final MaterialButton buttonOrderDetail;

  /**
   * A TextView, like buttonCancelHelp.
   */
  @NonNull
  public final TextView buttonWhatsappHelp;

  @NonNull
  public final CardView cardAddress;

  @NonNull
  public final CardView cardBarCode;

  /**
   * The only card typed as MaterialCardView. The other cards are plain CardView, so
   * MaterialCardView-specific calls work only on this one.
   */
  @NonNull
  public final MaterialCardView cardDeliveryChange;

  @NonNull
  public final CardView cardGiftEvent;

  @NonNull
  public final CardView cardHelp;

  /**
   * Bound from the id card_order_info. The field uses the camel-case form of that id.
   */
  @NonNull
  public final CardView cardOrderInfo;

  @NonNull
  public final CardView cardRateSeller;

  @NonNull
  public final CardView cardResumeProduct;

  /**
   * Bound from the id card_tracing_info.
   */
  @NonNull
  public final CardView cardTracingInfo;

  /**
   * Bound from the id card_warranty.
   */
  @NonNull
  public final CardView cardWarranty;

  /**
   * Date/state TextView pairs exist for confirm, preparing, sent and delivered. Each half of a
   * pair is bound and set independently of the other.
   */
  @NonNull
  public final TextView confirmDate;

  @NonNull
  public final TextView confirmState;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout containerAppointment;

  @NonNull
  public final ConstraintLayout containerNumberGuide;

  /**
   * A LinearLayout, while the other containers are ConstraintLayouts.
   */
  @NonNull
  public final LinearLayout containerProtect;

  @NonNull
  public final ConstraintLayout containerTracing;

  @NonNull
  public final TextView deliveredDate;

  @NonNull
  public final TextView deliveredState;

  @NonNull
  public final TextView faqs;

  @NonNull
  public final ImageView iconCancel;

  @NonNull
  public final ImageView iconCopyGuide;

  @NonNull
  public final ImageView iconDirection;

  @NonNull
  public final ImageView iconGift;

  @NonNull
  public final ImageView iconGoClickAndCollect;

  @NonNull
  public final ImageView imageBarCode;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final ImageView imageProduct;

  /**
   * Typed as AppCompatImageView, unlike the other images, which are plain ImageViews.
   */
  @NonNull
  public final AppCompatImageView imageProtection;

  /**
   * line1, line2 and line3 are bound from the ids line_1, line_2 and line_3.
   */
  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final LinearLayout line3;

  @NonNull
  public final LinearLayout linearLayout6;

  /**
   * messageAppointment and titleAppointment are AppCompatTextViews, unlike the other text fields,
   * which are plain TextViews.
   */
  @NonNull
  public final AppCompatTextView messageAppointment;

  @NonNull
  public final TextView preparingDate;

  @NonNull
  public final TextView preparingState;

  @NonNull
  public final TextView sentDate;

  @NonNull
  public final TextView sentState;

  /**
   * Declared as a plain View, so any view class in the layout under this id satisfies bind, and
   * only View methods are available here.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView termsAndConditions;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textAddressDescription;

  @NonNull
  public final TextView textAddressTitle;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textDateOrder;

  @NonNull
  public final TextView textDeliveryChangeStatus;

  @NonNull
  public final TextView textDeliveryDate;

  @NonNull
  public final TextView textEventName;

  @NonNull
  public final TextView textInstall;

  @NonNull
  public final TextView textNumberGuide;

  @NonNull
  public final TextView textNumberOrder;

  @NonNull
  public final TextView textProductExtras;

  @NonNull
  public final TextView textProductName;

  @NonNull
  public final TextView textProductPrice;

  @NonNull
  public final TextView textProductProtect;

  @NonNull
  public final TextView textProductQuantity;

  @NonNull
  public final TextView textProductSeller;

  @NonNull
  public final TextView textRate;

  @NonNull
  public final TextView textService;

  @NonNull
  public final TextView textTitleGift;

  @NonNull
  public final AppCompatTextView titleAppointment;

  @NonNull
  public final TextView titleDateOrder;

  @NonNull
  public final TextView titleHelpSection;

  @NonNull
  public final TextView titleNumberOrder;

  @NonNull
  public final TextView titleOrderResume;

  /**
   * tracing1 to tracing4 come from the ids tracing_1 to tracing_4.
   */
  @NonNull
  public final ImageView tracing1;

  @NonNull
  public final ImageView tracing2;

  @NonNull
  public final ImageView tracing3;

  @NonNull
  public final ImageView tracing4;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is the same instance as rootView
   * and getRoot().
   */
  @NonNull
  public final NestedScrollView trackingFragment;

  /**
   * Private, so only bind can create instances. The parameters are positional and many share a
   * type. Swapping two TextView arguments at the call in bind would still compile but would wire
   * fields to the wrong views. Keep this list and that call in the same order.
   */
  private FragmentTrackingShoppingNewBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton buttonAppointment, @NonNull Button buttonBuyAgain,
      @NonNull CardView buttonCancel, @NonNull TextView buttonCancelHelp,
      @NonNull CardView buttonConnection, @NonNull CardView buttonInstall,
      @NonNull MaterialButton buttonOrderDetail, @NonNull TextView buttonWhatsappHelp,
      @NonNull CardView cardAddress, @NonNull CardView cardBarCode,
      @NonNull MaterialCardView cardDeliveryChange, @NonNull CardView cardGiftEvent,
      @NonNull CardView cardHelp, @NonNull CardView cardOrderInfo, @NonNull CardView cardRateSeller,
      @NonNull CardView cardResumeProduct, @NonNull CardView cardTracingInfo,
      @NonNull CardView cardWarranty, @NonNull TextView confirmDate, @NonNull TextView confirmState,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout containerAppointment,
      @NonNull ConstraintLayout containerNumberGuide, @NonNull LinearLayout containerProtect,
      @NonNull ConstraintLayout containerTracing, @NonNull TextView deliveredDate,
      @NonNull TextView deliveredState, @NonNull TextView faqs, @NonNull ImageView iconCancel,
      @NonNull ImageView iconCopyGuide, @NonNull ImageView iconDirection,
      @NonNull ImageView iconGift, @NonNull ImageView iconGoClickAndCollect,
      @NonNull ImageView imageBarCode, @NonNull ImageView imageInfo, @NonNull ImageView imageProduct,
      @NonNull AppCompatImageView imageProtection, @NonNull LinearLayout line1,
      @NonNull LinearLayout line2, @NonNull LinearLayout line3, @NonNull LinearLayout linearLayout6,
      @NonNull AppCompatTextView messageAppointment, @NonNull TextView preparingDate,
      @NonNull TextView preparingState, @NonNull TextView sentDate, @NonNull TextView sentState,
      @NonNull View separator, @NonNull TextView termsAndConditions, @NonNull TextView textAddress,
      @NonNull TextView textAddressDescription, @NonNull TextView textAddressTitle,
      @NonNull TextView textCancel, @NonNull TextView textDateOrder,
      @NonNull TextView textDeliveryChangeStatus, @NonNull TextView textDeliveryDate,
      @NonNull TextView textEventName, @NonNull TextView textInstall,
      @NonNull TextView textNumberGuide, @NonNull TextView textNumberOrder,
      @NonNull TextView textProductExtras, @NonNull TextView textProductName,
      @NonNull TextView textProductPrice, @NonNull TextView textProductProtect,
      @NonNull TextView textProductQuantity, @NonNull TextView textProductSeller,
      @NonNull TextView textRate, @NonNull TextView textService, @NonNull TextView textTitleGift,
      @NonNull AppCompatTextView titleAppointment, @NonNull TextView titleDateOrder,
      @NonNull TextView titleHelpSection, @NonNull TextView titleNumberOrder,
      @NonNull TextView titleOrderResume, @NonNull ImageView tracing1, @NonNull ImageView tracing2,
      @NonNull ImageView tracing3, @NonNull ImageView tracing4,
      @NonNull NestedScrollView trackingFragment) {
    // rootView and trackingFragment are assigned separately here, but bind always passes the same
    // object for both.
    this.rootView = rootView;
    this.buttonAppointment = buttonAppointment;
    this.buttonBuyAgain = buttonBuyAgain;
    this.buttonCancel = buttonCancel;
    this.buttonCancelHelp = buttonCancelHelp;
    this.buttonConnection = buttonConnection;
    this.buttonInstall = buttonInstall;
    this.buttonOrderDetail = buttonOrderDetail;
    this.buttonWhatsappHelp = buttonWhatsappHelp;
    this.cardAddress = cardAddress;
    this.cardBarCode = cardBarCode;
    this.cardDeliveryChange = cardDeliveryChange;
    this.cardGiftEvent = cardGiftEvent;
    this.cardHelp = cardHelp;
    this.cardOrderInfo = cardOrderInfo;
    this.cardRateSeller = cardRateSeller;
    this.cardResumeProduct = cardResumeProduct;
    this.cardTracingInfo = cardTracingInfo;
    this.cardWarranty = cardWarranty;
    this.confirmDate = confirmDate;
    this.confirmState = confirmState;
    this.constraintLayout = constraintLayout;
    this.containerAppointment = containerAppointment;
    this.containerNumberGuide = containerNumberGuide;
    this.containerProtect = containerProtect;
    this.containerTracing = containerTracing;
    this.deliveredDate = deliveredDate;
    this.deliveredState = deliveredState;
    this.faqs = faqs;
    this.iconCancel = iconCancel;
    this.iconCopyGuide = iconCopyGuide;
    this.iconDirection = iconDirection;
    this.iconGift = iconGift;
    this.iconGoClickAndCollect = iconGoClickAndCollect;
    this.imageBarCode = imageBarCode;
    this.imageInfo = imageInfo;
    this.imageProduct = imageProduct;
    this.imageProtection = imageProtection;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.linearLayout6 = linearLayout6;
    this.messageAppointment = messageAppointment;
    this.preparingDate = preparingDate;
    this.preparingState = preparingState;
    this.sentDate = sentDate;
    this.sentState = sentState;
    this.separator = separator;
    this.termsAndConditions = termsAndConditions;
    this.textAddress = textAddress;
    this.textAddressDescription = textAddressDescription;
    this.textAddressTitle = textAddressTitle;
    this.textCancel = textCancel;
    this.textDateOrder = textDateOrder;
    this.textDeliveryChangeStatus = textDeliveryChangeStatus;
    this.textDeliveryDate = textDeliveryDate;
    this.textEventName = textEventName;
    this.textInstall = textInstall;
    this.textNumberGuide = textNumberGuide;
    this.textNumberOrder = textNumberOrder;
    this.textProductExtras = textProductExtras;
    this.textProductName = textProductName;
    this.textProductPrice = textProductPrice;
    this.textProductProtect = textProductProtect;
    this.textProductQuantity = textProductQuantity;
    this.textProductSeller = textProductSeller;
    this.textRate = textRate;
    this.textService = textService;
    this.textTitleGift = textTitleGift;
    this.titleAppointment = titleAppointment;
    this.titleDateOrder = titleDateOrder;
    this.titleHelpSection = titleHelpSection;
    this.titleNumberOrder = titleNumberOrder;
    this.titleOrderResume = titleOrderResume;
    this.tracing1 = tracing1;
    this.tracing2 = tracing2;
    this.tracing3 = tracing3;
    this.tracing4 = tracing4;
    this.trackingFragment = trackingFragment;
  }

  /**
   * Narrows ViewBinding's View return type to NestedScrollView, so callers get scroll-view methods
   * without a cast. The result is typically what a fragment returns from onCreateView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params derived from a container, and it is
   * left detached. The caller must add it to a hierarchy or return it as a fragment's view.
   */
  @NonNull
  public static FragmentTrackingShoppingNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because that path calls parent.addView.
   * Any missing required view surfaces here as the exception thrown by bind.
   */
  @NonNull
  public static FragmentTrackingShoppingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater.inflate with attachToRoot true returns the parent rather than the inflated
    // view. Passing false keeps root pointing at the inflated NestedScrollView that bind needs. A
    // non-null parent still supplies matching layout params for the root.
    View root = inflater.inflate(R.layout.fragment_tracking_shopping_new, parent, false);
    // Attaching is done by hand after inflating, so the attached view is the same root that is
    // then bound.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so on a missing view the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView that contains every required id below it. The method
   * either returns a binding with all fields set or throws; it never yields a partial binding.
   */
  @NonNull
  public static FragmentTrackingShoppingNewBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the return to the reporting code at its
    // end. id always holds the last id tried, which is the one that was missing.
    missingId: {
      // Lookups run in this fixed order. For example, if buttonAppointment is found but
      // buttonBuyAgain is absent, the break happens with id = R.id.buttonBuyAgain, and no later id
      // is checked.
      id = R.id.buttonAppointment;
      // findChildViewById searches the views beneath rootView, not rootView itself. Its result
      // takes the type of the variable it is assigned to, so a view of another class under this id
      // ends in ClassCastException rather than in the missing-view message.
      MaterialButton buttonAppointment = ViewBindings.findChildViewById(rootView, id);
      if (buttonAppointment == null) {
        break missingId;
      }

      id = R.id.buttonBuyAgain;
      // Declared as Button, so a MaterialButton or any other Button subclass in the layout is also
      // accepted here.
      Button buttonBuyAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuyAgain == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      // A view with this id must be a CardView or a subclass of it for the assignment to succeed.
      CardView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonCancelHelp;
      TextView buttonCancelHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelHelp == null) {
        break missingId;
      }

      id = R.id.buttonConnection;
      CardView buttonConnection = ViewBindings.findChildViewById(rootView, id);
      if (buttonConnection == null) {
        break missingId;
      }

      id = R.id.buttonInstall;
      CardView buttonInstall = ViewBindings.findChildViewById(rootView, id);
      if (buttonInstall == null) {
        break missingId;
      }

      id = R.id.buttonOrderDetail;
      MaterialButton buttonOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonOrderDetail == null) {
        break missingId;
      }

      id = R.id.buttonWhatsappHelp;
      TextView buttonWhatsappHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonWhatsappHelp == null) {
        break missingId;
      }

      id = R.id.cardAddress;
      CardView cardAddress = ViewBindings.findChildViewById(rootView, id);
      if (cardAddress == null) {
        break missingId;
      }

      id = R.id.cardBarCode;
      CardView cardBarCode = ViewBindings.findChildViewById(rootView, id);
      if (cardBarCode == null) {
        break missingId;
      }

      id = R.id.cardDeliveryChange;
      // Requires a MaterialCardView specifically; a plain CardView under this id would not satisfy
      // this assignment.
      MaterialCardView cardDeliveryChange = ViewBindings.findChildViewById(rootView, id);
      if (cardDeliveryChange == null) {
        break missingId;
      }

      id = R.id.cardGiftEvent;
      CardView cardGiftEvent = ViewBindings.findChildViewById(rootView, id);
      if (cardGiftEvent == null) {
        break missingId;
      }

      id = R.id.cardHelp;
      CardView cardHelp = ViewBindings.findChildViewById(rootView, id);
      if (cardHelp == null) {
        break missingId;
      }

      // The id is card_order_info. A failure here is reported under that resource name, not as
      // cardOrderInfo.
      id = R.id.card_order_info;
      CardView cardOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardOrderInfo == null) {
        break missingId;
      }

      id = R.id.cardRateSeller;
      CardView cardRateSeller = ViewBindings.findChildViewById(rootView, id);
      if (cardRateSeller == null) {
        break missingId;
      }

      id = R.id.cardResumeProduct;
      CardView cardResumeProduct = ViewBindings.findChildViewById(rootView, id);
      if (cardResumeProduct == null) {
        break missingId;
      }

      // Looked up by the id card_tracing_info.
      id = R.id.card_tracing_info;
      CardView cardTracingInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardTracingInfo == null) {
        break missingId;
      }

      // Looked up by the id card_warranty.
      id = R.id.card_warranty;
      CardView cardWarranty = ViewBindings.findChildViewById(rootView, id);
      if (cardWarranty == null) {
        break missingId;
      }

      id = R.id.confirmDate;
      TextView confirmDate = ViewBindings.findChildViewById(rootView, id);
      if (confirmDate == null) {
        break missingId;
      }

      id = R.id.confirmState;
      TextView confirmState = ViewBindings.findChildViewById(rootView, id);
      if (confirmState == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      // This is the view whose id is constraintLayout. It is not necessarily the first
      // ConstraintLayout in the tree.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.containerAppointment;
      ConstraintLayout containerAppointment = ViewBindings.findChildViewById(rootView, id);
      if (containerAppointment == null) {
        break missingId;
      }

      id = R.id.containerNumberGuide;
      ConstraintLayout containerNumberGuide = ViewBindings.findChildViewById(rootView, id);
      if (containerNumberGuide == null) {
        break missingId;
      }

      id = R.id.containerProtect;
      // Must be a LinearLayout (or subclass). A ConstraintLayout under this id would not fit the
      // declared type.
      LinearLayout containerProtect = ViewBindings.findChildViewById(rootView, id);
      if (containerProtect == null) {
        break missingId;
      }

      id = R.id.containerTracing;
      ConstraintLayout containerTracing = ViewBindings.findChildViewById(rootView, id);
      if (containerTracing == null) {
        break missingId;
      }

      id = R.id.deliveredDate;
      TextView deliveredDate = ViewBindings.findChildViewById(rootView, id);
      if (deliveredDate == null) {
        break missingId;
      }

      id = R.id.deliveredState;
      TextView deliveredState = ViewBindings.findChildViewById(rootView, id);
      if (deliveredState == null) {
        break missingId;
      }

      id = R.id.faqs;
      TextView faqs = ViewBindings.findChildViewById(rootView, id);
      if (faqs == null) {
        break missingId;
      }

      id = R.id.iconCancel;
      ImageView iconCancel = ViewBindings.findChildViewById(rootView, id);
      if (iconCancel == null) {
        break missingId;
      }

      id = R.id.iconCopyGuide;
      ImageView iconCopyGuide = ViewBindings.findChildViewById(rootView, id);
      if (iconCopyGuide == null) {
        break missingId;
      }

      id = R.id.iconDirection;
      ImageView iconDirection = ViewBindings.findChildViewById(rootView, id);
      if (iconDirection == null) {
        break missingId;
      }

      id = R.id.iconGift;
      ImageView iconGift = ViewBindings.findChildViewById(rootView, id);
      if (iconGift == null) {
        break missingId;
      }

      id = R.id.iconGoClickAndCollect;
      ImageView iconGoClickAndCollect = ViewBindings.findChildViewById(rootView, id);
      if (iconGoClickAndCollect == null) {
        break missingId;
      }

      id = R.id.imageBarCode;
      ImageView imageBarCode = ViewBindings.findChildViewById(rootView, id);
      if (imageBarCode == null) {
        break missingId;
      }

      // Looked up by the id image_info.
      id = R.id.image_info;
      ImageView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.imageProduct;
      ImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.imageProtection;
      // Requires an AppCompatImageView, a narrower type than the ImageView used for the other
      // images.
      AppCompatImageView imageProtection = ViewBindings.findChildViewById(rootView, id);
      if (imageProtection == null) {
        break missingId;
      }

      // The ids line_1, line_2 and line_3 map to the fields line1, line2 and line3.
      id = R.id.line_1;
      LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      LinearLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_3;
      LinearLayout line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.messageAppointment;
      // Requires an AppCompatTextView under this id, a narrower type than the TextView used
      // elsewhere.
      AppCompatTextView messageAppointment = ViewBindings.findChildViewById(rootView, id);
      if (messageAppointment == null) {
        break missingId;
      }

      id = R.id.preparingDate;
      TextView preparingDate = ViewBindings.findChildViewById(rootView, id);
      if (preparingDate == null) {
        break missingId;
      }

      id = R.id.preparingState;
      TextView preparingState = ViewBindings.findChildViewById(rootView, id);
      if (preparingState == null) {
        break missingId;
      }

      id = R.id.sentDate;
      TextView sentDate = ViewBindings.findChildViewById(rootView, id);
      if (sentDate == null) {
        break missingId;
      }

      id = R.id.sentState;
      TextView sentState = ViewBindings.findChildViewById(rootView, id);
      if (sentState == null) {
        break missingId;
      }

      id = R.id.separator;
      // Declared as View, so this lookup fails only when no view with the id exists, never because
      // of the view's class.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Looked up by the id terms_and_conditions.
      id = R.id.terms_and_conditions;
      TextView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.textAddress;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.textAddressDescription;
      TextView textAddressDescription = ViewBindings.findChildViewById(rootView, id);
      if (textAddressDescription == null) {
        break missingId;
      }

      id = R.id.textAddressTitle;
      TextView textAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAddressTitle == null) {
        break missingId;
      }

      id = R.id.textCancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      // Looked up by the id text_date_order.
      id = R.id.text_date_order;
      TextView textDateOrder = ViewBindings.findChildViewById(rootView, id);
      if (textDateOrder == null) {
        break missingId;
      }

      id = R.id.textDeliveryChangeStatus;
      TextView textDeliveryChangeStatus = ViewBindings.findChildViewById(rootView, id);
      if (textDeliveryChangeStatus == null) {
        break missingId;
      }

      id = R.id.textDeliveryDate;
      TextView textDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (textDeliveryDate == null) {
        break missingId;
      }

      id = R.id.textEventName;
      TextView textEventName = ViewBindings.findChildViewById(rootView, id);
      if (textEventName == null) {
        break missingId;
      }

      id = R.id.textInstall;
      TextView textInstall = ViewBindings.findChildViewById(rootView, id);
      if (textInstall == null) {
        break missingId;
      }

      id = R.id.textNumberGuide;
      TextView textNumberGuide = ViewBindings.findChildViewById(rootView, id);
      if (textNumberGuide == null) {
        break missingId;
      }

      // Looked up by the id text_number_order.
      id = R.id.text_number_order;
      TextView textNumberOrder = ViewBindings.findChildViewById(rootView, id);
      if (textNumberOrder == null) {
        break missingId;
      }

      id = R.id.textProductExtras;
      TextView textProductExtras = ViewBindings.findChildViewById(rootView, id);
      if (textProductExtras == null) {
        break missingId;
      }

      id = R.id.textProductName;
      TextView textProductName = ViewBindings.findChildViewById(rootView, id);
      if (textProductName == null) {
        break missingId;
      }

      id = R.id.textProductPrice;
      TextView textProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (textProductPrice == null) {
        break missingId;
      }

      id = R.id.textProductProtect;
      TextView textProductProtect = ViewBindings.findChildViewById(rootView, id);
      if (textProductProtect == null) {
        break missingId;
      }

      id = R.id.textProductQuantity;
      TextView textProductQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textProductQuantity == null) {
        break missingId;
      }

      id = R.id.textProductSeller;
      TextView textProductSeller = ViewBindings.findChildViewById(rootView, id);
      if (textProductSeller == null) {
        break missingId;
      }

      // Looked up by the id text_rate.
      id = R.id.text_rate;
      TextView textRate = ViewBindings.findChildViewById(rootView, id);
      if (textRate == null) {
        break missingId;
      }

      id = R.id.textService;
      TextView textService = ViewBindings.findChildViewById(rootView, id);
      if (textService == null) {
        break missingId;
      }

      id = R.id.textTitleGift;
      TextView textTitleGift = ViewBindings.findChildViewById(rootView, id);
      if (textTitleGift == null) {
        break missingId;
      }

      id = R.id.titleAppointment;
      AppCompatTextView titleAppointment = ViewBindings.findChildViewById(rootView, id);
      if (titleAppointment == null) {
        break missingId;
      }

      // The title_* ids are in snake case, while their fields are camel case.
      id = R.id.title_date_order;
      TextView titleDateOrder = ViewBindings.findChildViewById(rootView, id);
      if (titleDateOrder == null) {
        break missingId;
      }

      id = R.id.titleHelpSection;
      TextView titleHelpSection = ViewBindings.findChildViewById(rootView, id);
      if (titleHelpSection == null) {
        break missingId;
      }

      id = R.id.title_number_order;
      TextView titleNumberOrder = ViewBindings.findChildViewById(rootView, id);
      if (titleNumberOrder == null) {
        break missingId;
      }

      id = R.id.title_order_resume;
      TextView titleOrderResume = ViewBindings.findChildViewById(rootView, id);
      if (titleOrderResume == null) {
        break missingId;
      }

      // The tracing_1 to tracing_4 lookups run last. A layout missing several views reports
      // whichever missing one comes earliest in this sequence.
      id = R.id.tracing_1;
      ImageView tracing1 = ViewBindings.findChildViewById(rootView, id);
      if (tracing1 == null) {
        break missingId;
      }

      id = R.id.tracing_2;
      ImageView tracing2 = ViewBindings.findChildViewById(rootView, id);
      if (tracing2 == null) {
        break missingId;
      }

      id = R.id.tracing_3;
      ImageView tracing3 = ViewBindings.findChildViewById(rootView, id);
      if (tracing3 == null) {
        break missingId;
      }

      id = R.id.tracing_4;
      ImageView tracing4 = ViewBindings.findChildViewById(rootView, id);
      if (tracing4 == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. The cast throws ClassCastException if the
      // root is not a NestedScrollView, and that exception is not routed through the missing-view
      // message.
      NestedScrollView trackingFragment = (NestedScrollView) rootView;

      // The root is cast again for the first argument, so rootView and trackingFragment hold the
      // same object. The remaining arguments must follow the constructor's parameter order
      // exactly.
      return new FragmentTrackingShoppingNewBinding((NestedScrollView) rootView, buttonAppointment,
          buttonBuyAgain, buttonCancel, buttonCancelHelp, buttonConnection, buttonInstall,
          buttonOrderDetail, buttonWhatsappHelp, cardAddress, cardBarCode, cardDeliveryChange,
          cardGiftEvent, cardHelp, cardOrderInfo, cardRateSeller, cardResumeProduct,
          cardTracingInfo, cardWarranty, confirmDate, confirmState, constraintLayout,
          containerAppointment, containerNumberGuide, containerProtect, containerTracing,
          deliveredDate, deliveredState, faqs, iconCancel, iconCopyGuide, iconDirection, iconGift,
          iconGoClickAndCollect, imageBarCode, imageInfo, imageProduct, imageProtection, line1,
          line2, line3, linearLayout6, messageAppointment, preparingDate, preparingState, sentDate,
          sentState, separator, termsAndConditions, textAddress, textAddressDescription,
          textAddressTitle, textCancel, textDateOrder, textDeliveryChangeStatus, textDeliveryDate,
          textEventName, textInstall, textNumberGuide, textNumberOrder, textProductExtras,
          textProductName, textProductPrice, textProductProtect, textProductQuantity,
          textProductSeller, textRate, textService, textTitleGift, titleAppointment,
          titleDateOrder, titleHelpSection, titleNumberOrder, titleOrderResume, tracing1, tracing2,
          tracing3, tracing4, trackingFragment);
    }
    // getResourceName returns the full package:type/entry form, for example
    // mx.com.zaltavan.shoppingapp:id/buttonBuyAgain for the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so neither bind nor inflate declares it. The message carries only
    // the first missing id, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
