/*
 * Gives typed, final references to the root and child views of the layout_item_shipping_group
 * layout, so a screen or adapter can fill them without repeated findViewById calls. inflate
 * creates the view tree from that layout, adds it to the parent only when asked, and hands the
 * root to bind. bind looks up each required child by id in a fixed order. It calls the private
 * constructor only when every lookup succeeds; otherwise it throws a NullPointerException naming
 * the first id it could not find. getRoot returns the LinearLayout root the instance was built
 * from.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Instances come only from inflate or bind, because the constructor is private. Every field is
 * final and set once, so a binding stays tied to the single view tree it was built from; to work
 * with another tree, call bind again on that tree's root.
 */
public final class LayoutItemShippingGroupBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it receives to LinearLayout, so
   * the layout's root element must be a LinearLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a ConstraintLayout, not a button class. Each field's type has to match the class
   * of the view under its id, because bind assigns the lookup result straight to a variable of
   * this type, and a view of another class fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout buttonDownloadWarranty;

  @NonNull
  public final LinearLayout buttonGoRefund;

  /**
   * Only the reference is held. No listener is set on this or on the other button fields in this
   * class, so any click handling has to be attached by the caller.
   */
  @NonNull
  public final TextView buttonRateSeller;

  @NonNull
  public final CardView cardAlertBigTicket;

  @NonNull
  public final CardView cardAlertInternationalSeller;

  @NonNull
  public final CardView cardDownload;

  @NonNull
  public final CardView cardDownloadAlert;

  @NonNull
  public final CardView cardGiftProduct;

  @NonNull
  public final CardView cardProduct;

  @NonNull
  public final LinearLayout containerColor;

  @NonNull
  public final LinearLayout containerDateStatus;

  @NonNull
  public final LinearLayout containerDownloadCode;

  @NonNull
  public final LinearLayout containerExpanded;

  @NonNull
  public final LinearLayout containerInfoProduct;

  @NonNull
  public final LinearLayout containerQuantity;

  @NonNull
  public final LinearLayout containerSeller;

  @NonNull
  public final LinearLayout containerSellerExpanded;

  @NonNull
  public final LinearLayout containerSizeProduct;

  @NonNull
  public final ImageView imageAlertBigTicket;

  @NonNull
  public final ImageView imageAlertInternationalSeller;

  @NonNull
  public final ImageView imageExpand;

  @NonNull
  public final ImageView imageHelp;

  @NonNull
  public final ImageView imageProduct;

  @NonNull
  public final TextView textAlert;

  @NonNull
  public final TextView textAlertBigTicket;

  @NonNull
  public final TextView textAlertInternationalSeller;

  @NonNull
  public final TextView textCode;

  @NonNull
  public final TextView textColorProduct;

  @NonNull
  public final TextView textDateProduct;

  @NonNull
  public final TextView textDiscountProduct;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textNameProduct;

  @NonNull
  public final TextView textPriceProduct;

  @NonNull
  public final TextView textPromotionProduct;

  @NonNull
  public final TextView textQuantityProduct;

  @NonNull
  public final TextView textSellerBy;

  @NonNull
  public final TextView textSizeProduct;

  @NonNull
  public final TextView textSkuProduct;

  @NonNull
  public final TextView textStatusProduct;

  @NonNull
  public final TextView textTitleGift;

  @NonNull
  public final TextView titleDateStatus;

  @NonNull
  public final TextView titleEmail;

  @NonNull
  public final TextView titleLabelCode;

  @NonNull
  public final TextView titlePerProduct;

  /**
   * Stores views that bind has already resolved. The argument list at the call in bind must stay
   * in the same order as these parameters: many of them share a type, mostly TextView, so swapping
   * two would still compile but would wire a field to the wrong view.
   */
  private LayoutItemShippingGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout buttonDownloadWarranty, @NonNull LinearLayout buttonGoRefund,
      @NonNull TextView buttonRateSeller, @NonNull CardView cardAlertBigTicket,
      @NonNull CardView cardAlertInternationalSeller, @NonNull CardView cardDownload,
      @NonNull CardView cardDownloadAlert, @NonNull CardView cardGiftProduct,
      @NonNull CardView cardProduct, @NonNull LinearLayout containerColor,
      @NonNull LinearLayout containerDateStatus, @NonNull LinearLayout containerDownloadCode,
      @NonNull LinearLayout containerExpanded, @NonNull LinearLayout containerInfoProduct,
      @NonNull LinearLayout containerQuantity, @NonNull LinearLayout containerSeller,
      @NonNull LinearLayout containerSellerExpanded, @NonNull LinearLayout containerSizeProduct,
      @NonNull ImageView imageAlertBigTicket, @NonNull ImageView imageAlertInternationalSeller,
      @NonNull ImageView imageExpand, @NonNull ImageView imageHelp, @NonNull ImageView imageProduct,
      @NonNull TextView textAlert, @NonNull TextView textAlertBigTicket,
      @NonNull TextView textAlertInternationalSeller, @NonNull TextView textCode,
      @NonNull TextView textColorProduct, @NonNull TextView textDateProduct,
      @NonNull TextView textDiscountProduct, @NonNull TextView textEmail,
      @NonNull TextView textNameProduct, @NonNull TextView textPriceProduct,
      @NonNull TextView textPromotionProduct, @NonNull TextView textQuantityProduct,
      @NonNull TextView textSellerBy, @NonNull TextView textSizeProduct,
      @NonNull TextView textSkuProduct, @NonNull TextView textStatusProduct,
      @NonNull TextView textTitleGift, @NonNull TextView titleDateStatus,
      @NonNull TextView titleEmail, @NonNull TextView titleLabelCode,
      @NonNull TextView titlePerProduct) {
    // No null checks are needed here, since bind only reaches this constructor after every lookup
    // returned a non-null view, which is what the @NonNull annotations promise.
    this.rootView = rootView;
    this.buttonDownloadWarranty = buttonDownloadWarranty;
    this.buttonGoRefund = buttonGoRefund;
    this.buttonRateSeller = buttonRateSeller;
    this.cardAlertBigTicket = cardAlertBigTicket;
    this.cardAlertInternationalSeller = cardAlertInternationalSeller;
    this.cardDownload = cardDownload;
    this.cardDownloadAlert = cardDownloadAlert;
    this.cardGiftProduct = cardGiftProduct;
    this.cardProduct = cardProduct;
    this.containerColor = containerColor;
    this.containerDateStatus = containerDateStatus;
    this.containerDownloadCode = containerDownloadCode;
    this.containerExpanded = containerExpanded;
    this.containerInfoProduct = containerInfoProduct;
    this.containerQuantity = containerQuantity;
    this.containerSeller = containerSeller;
    this.containerSellerExpanded = containerSellerExpanded;
    this.containerSizeProduct = containerSizeProduct;
    this.imageAlertBigTicket = imageAlertBigTicket;
    this.imageAlertInternationalSeller = imageAlertInternationalSeller;
    this.imageExpand = imageExpand;
    this.imageHelp = imageHelp;
    this.imageProduct = imageProduct;
    this.textAlert = textAlert;
    this.textAlertBigTicket = textAlertBigTicket;
    this.textAlertInternationalSeller = textAlertInternationalSeller;
    this.textCode = textCode;
    this.textColorProduct = textColorProduct;
    this.textDateProduct = textDateProduct;
    this.textDiscountProduct = textDiscountProduct;
    this.textEmail = textEmail;
    this.textNameProduct = textNameProduct;
    this.textPriceProduct = textPriceProduct;
    this.textPromotionProduct = textPromotionProduct;
    this.textQuantityProduct = textQuantityProduct;
    this.textSellerBy = textSellerBy;
    this.textSizeProduct = textSizeProduct;
    this.textSkuProduct = textSkuProduct;
    this.textStatusProduct = textStatusProduct;
    this.textTitleGift = textTitleGift;
    this.titleDateStatus = titleDateStatus;
    this.titleEmail = titleEmail;
    this.titleLabelCode = titleLabelCode;
    this.titlePerProduct = titlePerProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, the addView call below throws a NullPointerException before any binding happens.
   */
  @NonNull
  public static LayoutItemShippingGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when the caller wants attachment. A non-null parent still
    // lets the inflater build the root's layout params from it, and the actual attachment then
    // happens once, through addView below.
    View root = inflater.inflate(R.layout.layout_item_shipping_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. So when attachToParent is true and a required child is missing, the
    // root is already inside parent by the time the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout, for example a recycled list item.
   * Lookups go through ViewBindings.findChildViewById, which searches the children of rootView and
   * their descendants, so rootView itself is never matched by id.
   */
  @NonNull
  public static LayoutItemShippingGroupBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the lookup with its id.
    int id;
    // The labeled block lets break missingId skip the return and fall through to the error code
    // below, with id still holding the id that just failed. The view variables are declared inside
    // the block, so they go out of scope there and only id remains. For example, if cardProduct is
    // absent, id equals R.id.cardProduct on exit and the views found before it are dropped.
    missingId: {
      // id is set before each lookup because the error path reads it. The order of these lookups
      // decides which id is reported when several are missing: if both imageHelp and textEmail are
      // absent, the message names imageHelp, because it is checked first.
      id = R.id.buttonDownloadWarranty;
      // findChildViewById is generic, so the view it returns is cast to ConstraintLayout on
      // assignment. A null result means only that no descendant carries this id.
      ConstraintLayout buttonDownloadWarranty = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownloadWarranty == null) {
        break missingId;
      }

      id = R.id.buttonGoRefund;
      LinearLayout buttonGoRefund = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoRefund == null) {
        break missingId;
      }

      id = R.id.buttonRateSeller;
      TextView buttonRateSeller = ViewBindings.findChildViewById(rootView, id);
      if (buttonRateSeller == null) {
        break missingId;
      }

      id = R.id.cardAlertBigTicket;
      CardView cardAlertBigTicket = ViewBindings.findChildViewById(rootView, id);
      if (cardAlertBigTicket == null) {
        break missingId;
      }

      id = R.id.cardAlertInternationalSeller;
      CardView cardAlertInternationalSeller = ViewBindings.findChildViewById(rootView, id);
      if (cardAlertInternationalSeller == null) {
        break missingId;
      }

      id = R.id.cardDownload;
      CardView cardDownload = ViewBindings.findChildViewById(rootView, id);
      if (cardDownload == null) {
        break missingId;
      }

      id = R.id.cardDownloadAlert;
      CardView cardDownloadAlert = ViewBindings.findChildViewById(rootView, id);
      if (cardDownloadAlert == null) {
        break missingId;
      }

      id = R.id.cardGiftProduct;
      CardView cardGiftProduct = ViewBindings.findChildViewById(rootView, id);
      if (cardGiftProduct == null) {
        break missingId;
      }

      id = R.id.cardProduct;
      CardView cardProduct = ViewBindings.findChildViewById(rootView, id);
      if (cardProduct == null) {
        break missingId;
      }

      id = R.id.containerColor;
      LinearLayout containerColor = ViewBindings.findChildViewById(rootView, id);
      if (containerColor == null) {
        break missingId;
      }

      id = R.id.containerDateStatus;
      LinearLayout containerDateStatus = ViewBindings.findChildViewById(rootView, id);
      if (containerDateStatus == null) {
        break missingId;
      }

      id = R.id.containerDownloadCode;
      LinearLayout containerDownloadCode = ViewBindings.findChildViewById(rootView, id);
      if (containerDownloadCode == null) {
        break missingId;
      }

      id = R.id.containerExpanded;
      LinearLayout containerExpanded = ViewBindings.findChildViewById(rootView, id);
      if (containerExpanded == null) {
        break missingId;
      }

      id = R.id.containerInfoProduct;
      LinearLayout containerInfoProduct = ViewBindings.findChildViewById(rootView, id);
      if (containerInfoProduct == null) {
        break missingId;
      }

      id = R.id.containerQuantity;
      LinearLayout containerQuantity = ViewBindings.findChildViewById(rootView, id);
      if (containerQuantity == null) {
        break missingId;
      }

      id = R.id.containerSeller;
      LinearLayout containerSeller = ViewBindings.findChildViewById(rootView, id);
      if (containerSeller == null) {
        break missingId;
      }

      id = R.id.containerSellerExpanded;
      LinearLayout containerSellerExpanded = ViewBindings.findChildViewById(rootView, id);
      if (containerSellerExpanded == null) {
        break missingId;
      }

      id = R.id.containerSizeProduct;
      LinearLayout containerSizeProduct = ViewBindings.findChildViewById(rootView, id);
      if (containerSizeProduct == null) {
        break missingId;
      }

      id = R.id.imageAlertBigTicket;
      ImageView imageAlertBigTicket = ViewBindings.findChildViewById(rootView, id);
      if (imageAlertBigTicket == null) {
        break missingId;
      }

      id = R.id.imageAlertInternationalSeller;
      ImageView imageAlertInternationalSeller = ViewBindings.findChildViewById(rootView, id);
      if (imageAlertInternationalSeller == null) {
        break missingId;
      }

      id = R.id.imageExpand;
      ImageView imageExpand = ViewBindings.findChildViewById(rootView, id);
      if (imageExpand == null) {
        break missingId;
      }

      id = R.id.imageHelp;
      ImageView imageHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageHelp == null) {
        break missingId;
      }

      id = R.id.imageProduct;
      ImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.textAlert;
      TextView textAlert = ViewBindings.findChildViewById(rootView, id);
      if (textAlert == null) {
        break missingId;
      }

      id = R.id.textAlertBigTicket;
      TextView textAlertBigTicket = ViewBindings.findChildViewById(rootView, id);
      if (textAlertBigTicket == null) {
        break missingId;
      }

      id = R.id.textAlertInternationalSeller;
      TextView textAlertInternationalSeller = ViewBindings.findChildViewById(rootView, id);
      if (textAlertInternationalSeller == null) {
        break missingId;
      }

      id = R.id.textCode;
      TextView textCode = ViewBindings.findChildViewById(rootView, id);
      if (textCode == null) {
        break missingId;
      }

      id = R.id.textColorProduct;
      TextView textColorProduct = ViewBindings.findChildViewById(rootView, id);
      if (textColorProduct == null) {
        break missingId;
      }

      id = R.id.textDateProduct;
      TextView textDateProduct = ViewBindings.findChildViewById(rootView, id);
      if (textDateProduct == null) {
        break missingId;
      }

      id = R.id.textDiscountProduct;
      TextView textDiscountProduct = ViewBindings.findChildViewById(rootView, id);
      if (textDiscountProduct == null) {
        break missingId;
      }

      id = R.id.textEmail;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.textNameProduct;
      TextView textNameProduct = ViewBindings.findChildViewById(rootView, id);
      if (textNameProduct == null) {
        break missingId;
      }

      id = R.id.textPriceProduct;
      TextView textPriceProduct = ViewBindings.findChildViewById(rootView, id);
      if (textPriceProduct == null) {
        break missingId;
      }

      id = R.id.textPromotionProduct;
      TextView textPromotionProduct = ViewBindings.findChildViewById(rootView, id);
      if (textPromotionProduct == null) {
        break missingId;
      }

      id = R.id.textQuantityProduct;
      TextView textQuantityProduct = ViewBindings.findChildViewById(rootView, id);
      if (textQuantityProduct == null) {
        break missingId;
      }

      id = R.id.textSellerBy;
      TextView textSellerBy = ViewBindings.findChildViewById(rootView, id);
      if (textSellerBy == null) {
        break missingId;
      }

      id = R.id.textSizeProduct;
      TextView textSizeProduct = ViewBindings.findChildViewById(rootView, id);
      if (textSizeProduct == null) {
        break missingId;
      }

      id = R.id.textSkuProduct;
      TextView textSkuProduct = ViewBindings.findChildViewById(rootView, id);
      if (textSkuProduct == null) {
        break missingId;
      }

      id = R.id.textStatusProduct;
      TextView textStatusProduct = ViewBindings.findChildViewById(rootView, id);
      if (textStatusProduct == null) {
        break missingId;
      }

      id = R.id.textTitleGift;
      TextView textTitleGift = ViewBindings.findChildViewById(rootView, id);
      if (textTitleGift == null) {
        break missingId;
      }

      id = R.id.titleDateStatus;
      TextView titleDateStatus = ViewBindings.findChildViewById(rootView, id);
      if (titleDateStatus == null) {
        break missingId;
      }

      id = R.id.titleEmail;
      TextView titleEmail = ViewBindings.findChildViewById(rootView, id);
      if (titleEmail == null) {
        break missingId;
      }

      id = R.id.titleLabelCode;
      TextView titleLabelCode = ViewBindings.findChildViewById(rootView, id);
      if (titleLabelCode == null) {
        break missingId;
      }

      // Last lookup in the sequence. A new required view needs its own id assignment, lookup and
      // null check inside this block, plus a matching field and constructor parameter in the same
      // position.
      id = R.id.titlePerProduct;
      TextView titlePerProduct = ViewBindings.findChildViewById(rootView, id);
      if (titlePerProduct == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child was found. A root of another
      // class therefore fails with a ClassCastException rather than the missing-id message.
      return new LayoutItemShippingGroupBinding((LinearLayout) rootView, buttonDownloadWarranty,
          buttonGoRefund, buttonRateSeller, cardAlertBigTicket, cardAlertInternationalSeller,
          cardDownload, cardDownloadAlert, cardGiftProduct, cardProduct, containerColor,
          containerDateStatus, containerDownloadCode, containerExpanded, containerInfoProduct,
          containerQuantity, containerSeller, containerSellerExpanded, containerSizeProduct,
          imageAlertBigTicket, imageAlertInternationalSeller, imageExpand, imageHelp, imageProduct,
          textAlert, textAlertBigTicket, textAlertInternationalSeller, textCode, textColorProduct,
          textDateProduct, textDiscountProduct, textEmail, textNameProduct, textPriceProduct,
          textPromotionProduct, textQuantityProduct, textSellerBy, textSizeProduct, textSkuProduct,
          textStatusProduct, textTitleGift, titleDateStatus, titleEmail, titleLabelCode,
          titlePerProduct);
    }
    // getResourceName turns the numeric id into its "package:type/entry" form, for example
    // "mx.com.zaltavan.shoppingapp:id/cardProduct". This makes the message point at the layout
    // entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind and inflate are not forced to handle it. It
    // is reached only through a break from the block above, meaning the given tree lacks one of
    // the ids this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
