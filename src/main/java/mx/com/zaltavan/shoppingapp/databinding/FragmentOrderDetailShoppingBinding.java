/*
 * Turns the order-detail layout resource into one object that holds typed references to its views,
 * so callers reach each view without repeated lookups. Both inflate overloads end in bind, which
 * is the only path to the private constructor. bind finds each required child by id under the
 * root, and it either builds the object or throws, so a constructed instance never holds a null
 * view. The root is cast to NestedScrollView, and that same object is stored as both rootView and
 * nestedScroll. Every field is final and set once, so each newly inflated layout needs a new
 * binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Implementing ViewBinding lets generic code call getRoot, and the covariant return type gives the
 * NestedScrollView without a cast.
 */
public final class FragmentOrderDetailShoppingBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind passes the same cast root here and to
   * nestedScroll, so the two always refer to one instance.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * These public final references are fixed for the binding's lifetime, so keeping the binding
   * after its views are discarded also keeps every one of these views reachable.
   */
  @NonNull
  public final ConstraintLayout buttonDownloadOpenPayTicket;

  @NonNull
  public final TextView buttonInfoPayment;

  @NonNull
  public final ConstraintLayout buttonRefundedDownload;

  @NonNull
  public final ConstraintLayout buttonTicketDownload;

  @NonNull
  public final TextView buttonWhatsappHelp;

  @NonNull
  public final CardView cardAddress;

  @NonNull
  public final CardView cardGiftRegistry;

  @NonNull
  public final CardView cardHelp;

  @NonNull
  public final CardView cardOrderInfo;

  @NonNull
  public final CardView cardPayment;

  @NonNull
  public final CardView cardShoppingStore;

  @NonNull
  public final LinearLayout containerBonusAmount;

  @NonNull
  public final LinearLayout containerOpenPay;

  /**
   * Typed ConstraintLayout unlike the LinearLayout containers around it; the element in the layout
   * must have this type or the assignment in bind fails.
   */
  @NonNull
  public final ConstraintLayout containerOpenPayPending;

  @NonNull
  public final LinearLayout containerPaymentReference;

  @NonNull
  public final LinearLayout containerPaymentStatus;

  @NonNull
  public final ImageView iconDelivery;

  @NonNull
  public final ImageView imageGift;

  @NonNull
  public final ImageView imageStoreBuy;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it duplicates rootView rather
   * than naming a nested child.
   */
  @NonNull
  public final NestedScrollView nestedScroll;

  /**
   * Only the view is bound here; nothing in this class sets an adapter or layout manager on either
   * RecyclerView, so the caller must attach them before any items appear.
   */
  @NonNull
  public final RecyclerView recyclerPayment;

  @NonNull
  public final RecyclerView recyclerShippingGroup;

  @NonNull
  public final TextView textBonusAmount;

  @NonNull
  public final TextView textBonusMessage;

  @NonNull
  public final TextView textDateLimitPaymentCash;

  @NonNull
  public final TextView textDateOrder;

  @NonNull
  public final TextView textDescriptionAddress;

  @NonNull
  public final TextView textNameAddress;

  @NonNull
  public final TextView textNameGiftRegistry;

  @NonNull
  public final TextView textNameStore;

  @NonNull
  public final TextView textNumberGiftRegistry;

  @NonNull
  public final TextView textNumberOrder;

  @NonNull
  public final TextView textPaymentReference;

  @NonNull
  public final TextView textPaymentStatus;

  @NonNull
  public final TextView textTotalOrder;

  @NonNull
  public final TextView titleAddress;

  @NonNull
  public final TextView titleButtonDownload;

  @NonNull
  public final TextView titleDateLimitPaymentCash;

  @NonNull
  public final TextView titleDateOrder;

  @NonNull
  public final TextView titleGiftRegistry;

  @NonNull
  public final TextView titleHelpSection;

  @NonNull
  public final TextView titleNumberGiftRegistry;

  @NonNull
  public final TextView titleNumberOrder;

  @NonNull
  public final TextView titlePayment;

  @NonNull
  public final TextView titleStoreBuy;

  @NonNull
  public final TextView titleTotalOrder;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor only stores references and does no lookup or validation.
   */
  private FragmentOrderDetailShoppingBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout buttonDownloadOpenPayTicket, @NonNull TextView buttonInfoPayment,
      @NonNull ConstraintLayout buttonRefundedDownload, @NonNull ConstraintLayout buttonTicketDownload,
      @NonNull TextView buttonWhatsappHelp, @NonNull CardView cardAddress,
      @NonNull CardView cardGiftRegistry, @NonNull CardView cardHelp, @NonNull CardView cardOrderInfo,
      @NonNull CardView cardPayment, @NonNull CardView cardShoppingStore,
      @NonNull LinearLayout containerBonusAmount, @NonNull LinearLayout containerOpenPay,
      @NonNull ConstraintLayout containerOpenPayPending,
      @NonNull LinearLayout containerPaymentReference,
      @NonNull LinearLayout containerPaymentStatus, @NonNull ImageView iconDelivery,
      @NonNull ImageView imageGift, @NonNull ImageView imageStoreBuy,
      @NonNull NestedScrollView nestedScroll, @NonNull RecyclerView recyclerPayment,
      @NonNull RecyclerView recyclerShippingGroup, @NonNull TextView textBonusAmount,
      @NonNull TextView textBonusMessage, @NonNull TextView textDateLimitPaymentCash,
      @NonNull TextView textDateOrder, @NonNull TextView textDescriptionAddress,
      @NonNull TextView textNameAddress, @NonNull TextView textNameGiftRegistry,
      @NonNull TextView textNameStore, @NonNull TextView textNumberGiftRegistry,
      @NonNull TextView textNumberOrder, @NonNull TextView textPaymentReference,
      @NonNull TextView textPaymentStatus, @NonNull TextView textTotalOrder,
      @NonNull TextView titleAddress, @NonNull TextView titleButtonDownload,
      @NonNull TextView titleDateLimitPaymentCash, @NonNull TextView titleDateOrder,
      @NonNull TextView titleGiftRegistry, @NonNull TextView titleHelpSection,
      @NonNull TextView titleNumberGiftRegistry, @NonNull TextView titleNumberOrder,
      @NonNull TextView titlePayment, @NonNull TextView titleStoreBuy,
      @NonNull TextView titleTotalOrder) {
    this.rootView = rootView;
    // Parameters are positional and many share the TextView type, so swapping two of them in the
    // call from bind would still compile but wire the wrong views to these fields.
    this.buttonDownloadOpenPayTicket = buttonDownloadOpenPayTicket;
    this.buttonInfoPayment = buttonInfoPayment;
    this.buttonRefundedDownload = buttonRefundedDownload;
    this.buttonTicketDownload = buttonTicketDownload;
    this.buttonWhatsappHelp = buttonWhatsappHelp;
    this.cardAddress = cardAddress;
    this.cardGiftRegistry = cardGiftRegistry;
    this.cardHelp = cardHelp;
    this.cardOrderInfo = cardOrderInfo;
    this.cardPayment = cardPayment;
    this.cardShoppingStore = cardShoppingStore;
    this.containerBonusAmount = containerBonusAmount;
    this.containerOpenPay = containerOpenPay;
    this.containerOpenPayPending = containerOpenPayPending;
    this.containerPaymentReference = containerPaymentReference;
    this.containerPaymentStatus = containerPaymentStatus;
    this.iconDelivery = iconDelivery;
    this.imageGift = imageGift;
    this.imageStoreBuy = imageStoreBuy;
    this.nestedScroll = nestedScroll;
    this.recyclerPayment = recyclerPayment;
    this.recyclerShippingGroup = recyclerShippingGroup;
    this.textBonusAmount = textBonusAmount;
    this.textBonusMessage = textBonusMessage;
    this.textDateLimitPaymentCash = textDateLimitPaymentCash;
    this.textDateOrder = textDateOrder;
    this.textDescriptionAddress = textDescriptionAddress;
    this.textNameAddress = textNameAddress;
    this.textNameGiftRegistry = textNameGiftRegistry;
    this.textNameStore = textNameStore;
    this.textNumberGiftRegistry = textNumberGiftRegistry;
    this.textNumberOrder = textNumberOrder;
    this.textPaymentReference = textPaymentReference;
    this.textPaymentStatus = textPaymentStatus;
    this.textTotalOrder = textTotalOrder;
    this.titleAddress = titleAddress;
    this.titleButtonDownload = titleButtonDownload;
    this.titleDateLimitPaymentCash = titleDateLimitPaymentCash;
    this.titleDateOrder = titleDateOrder;
    this.titleGiftRegistry = titleGiftRegistry;
    this.titleHelpSection = titleHelpSection;
    this.titleNumberGiftRegistry = titleNumberGiftRegistry;
    this.titleNumberOrder = titleNumberOrder;
    this.titlePayment = titlePayment;
    this.titleStoreBuy = titleStoreBuy;
    this.titleTotalOrder = titleTotalOrder;
  }

  /**
   * Returns the NestedScrollView passed to the constructor, typed narrower than View so callers
   * need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
   * against any container; use the three-argument form when a parent is available.
   */
  @NonNull
  public static FragmentOrderDetailShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches afterwards by hand, so the inflater returns
    // the layout root rather than the parent, while a non-null parent is still used to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_order_detail_shopping, parent, false);
    // If attachToParent is true, parent must be non-null despite the @Nullable annotation, because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a required view is missing the exception is thrown
    // with root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated view: it must be a NestedScrollView, and every required id must
   * appear in the subtrees of its children, because ViewBindings.findChildViewById searches each
   * child's subtree in order and never matches the root itself.
   */
  @NonNull
  public static FragmentOrderDetailShoppingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each failed check leaves this labelled block by break with id still holding the failing
    // lookup, skipping the return at its end; for example, if textNameStore is absent, every
    // earlier lookup succeeds, id becomes R.id.textNameStore, control jumps to the getResourceName
    // call, and the message names that id.
    missingId: {
      // Lookups run in the fixed order below and stop at the first miss, so if several views are
      // absent only the first one in this order is reported.
      id = R.id.buttonDownloadOpenPayTicket;
      // findChildViewById is generic, so the assignment to a typed local casts the found view; an
      // element of another type in the layout throws ClassCastException here instead of the
      // missing-view NullPointerException.
      ConstraintLayout buttonDownloadOpenPayTicket = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownloadOpenPayTicket == null) {
        break missingId;
      }

      id = R.id.buttonInfoPayment;
      TextView buttonInfoPayment = ViewBindings.findChildViewById(rootView, id);
      if (buttonInfoPayment == null) {
        break missingId;
      }

      id = R.id.buttonRefundedDownload;
      ConstraintLayout buttonRefundedDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefundedDownload == null) {
        break missingId;
      }

      id = R.id.buttonTicketDownload;
      ConstraintLayout buttonTicketDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonTicketDownload == null) {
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

      // A card is required even when the screen may hide it at run time; hiding is done on the
      // bound view, so removing the element from the layout makes every bind fail.
      id = R.id.cardGiftRegistry;
      CardView cardGiftRegistry = ViewBindings.findChildViewById(rootView, id);
      if (cardGiftRegistry == null) {
        break missingId;
      }

      id = R.id.cardHelp;
      CardView cardHelp = ViewBindings.findChildViewById(rootView, id);
      if (cardHelp == null) {
        break missingId;
      }

      id = R.id.cardOrderInfo;
      CardView cardOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardOrderInfo == null) {
        break missingId;
      }

      id = R.id.cardPayment;
      CardView cardPayment = ViewBindings.findChildViewById(rootView, id);
      if (cardPayment == null) {
        break missingId;
      }

      id = R.id.cardShoppingStore;
      CardView cardShoppingStore = ViewBindings.findChildViewById(rootView, id);
      if (cardShoppingStore == null) {
        break missingId;
      }

      id = R.id.containerBonusAmount;
      LinearLayout containerBonusAmount = ViewBindings.findChildViewById(rootView, id);
      if (containerBonusAmount == null) {
        break missingId;
      }

      id = R.id.containerOpenPay;
      LinearLayout containerOpenPay = ViewBindings.findChildViewById(rootView, id);
      if (containerOpenPay == null) {
        break missingId;
      }

      // Looked up as ConstraintLayout while the neighbouring containers are LinearLayout, so
      // changing this element's type in the layout means changing the field, the local and the
      // constructor parameter together.
      id = R.id.containerOpenPayPending;
      ConstraintLayout containerOpenPayPending = ViewBindings.findChildViewById(rootView, id);
      if (containerOpenPayPending == null) {
        break missingId;
      }

      id = R.id.containerPaymentReference;
      LinearLayout containerPaymentReference = ViewBindings.findChildViewById(rootView, id);
      if (containerPaymentReference == null) {
        break missingId;
      }

      id = R.id.containerPaymentStatus;
      LinearLayout containerPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (containerPaymentStatus == null) {
        break missingId;
      }

      id = R.id.iconDelivery;
      ImageView iconDelivery = ViewBindings.findChildViewById(rootView, id);
      if (iconDelivery == null) {
        break missingId;
      }

      id = R.id.imageGift;
      ImageView imageGift = ViewBindings.findChildViewById(rootView, id);
      if (imageGift == null) {
        break missingId;
      }

      id = R.id.imageStoreBuy;
      ImageView imageStoreBuy = ViewBindings.findChildViewById(rootView, id);
      if (imageStoreBuy == null) {
        break missingId;
      }

      // No lookup or null check here: the root is cast directly, so a layout whose root is another
      // type fails with ClassCastException at this point rather than reaching the missing-view
      // path.
      NestedScrollView nestedScroll = (NestedScrollView) rootView;

      id = R.id.recyclerPayment;
      RecyclerView recyclerPayment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPayment == null) {
        break missingId;
      }

      id = R.id.recyclerShippingGroup;
      RecyclerView recyclerShippingGroup = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShippingGroup == null) {
        break missingId;
      }

      // Because each child subtree is searched in order, an id used twice under the root resolves
      // to the first match found, and the later duplicate is never bound.
      id = R.id.textBonusAmount;
      TextView textBonusAmount = ViewBindings.findChildViewById(rootView, id);
      if (textBonusAmount == null) {
        break missingId;
      }

      id = R.id.textBonusMessage;
      TextView textBonusMessage = ViewBindings.findChildViewById(rootView, id);
      if (textBonusMessage == null) {
        break missingId;
      }

      id = R.id.textDateLimitPaymentCash;
      TextView textDateLimitPaymentCash = ViewBindings.findChildViewById(rootView, id);
      if (textDateLimitPaymentCash == null) {
        break missingId;
      }

      id = R.id.textDateOrder;
      TextView textDateOrder = ViewBindings.findChildViewById(rootView, id);
      if (textDateOrder == null) {
        break missingId;
      }

      id = R.id.textDescriptionAddress;
      TextView textDescriptionAddress = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionAddress == null) {
        break missingId;
      }

      id = R.id.textNameAddress;
      TextView textNameAddress = ViewBindings.findChildViewById(rootView, id);
      if (textNameAddress == null) {
        break missingId;
      }

      id = R.id.textNameGiftRegistry;
      TextView textNameGiftRegistry = ViewBindings.findChildViewById(rootView, id);
      if (textNameGiftRegistry == null) {
        break missingId;
      }

      id = R.id.textNameStore;
      TextView textNameStore = ViewBindings.findChildViewById(rootView, id);
      if (textNameStore == null) {
        break missingId;
      }

      id = R.id.textNumberGiftRegistry;
      TextView textNumberGiftRegistry = ViewBindings.findChildViewById(rootView, id);
      if (textNumberGiftRegistry == null) {
        break missingId;
      }

      id = R.id.textNumberOrder;
      TextView textNumberOrder = ViewBindings.findChildViewById(rootView, id);
      if (textNumberOrder == null) {
        break missingId;
      }

      id = R.id.textPaymentReference;
      TextView textPaymentReference = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentReference == null) {
        break missingId;
      }

      id = R.id.textPaymentStatus;
      TextView textPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentStatus == null) {
        break missingId;
      }

      id = R.id.textTotalOrder;
      TextView textTotalOrder = ViewBindings.findChildViewById(rootView, id);
      if (textTotalOrder == null) {
        break missingId;
      }

      // Title views are required just like the text views they label, so a layout that drops one,
      // even one the screen never updates, makes bind throw.
      id = R.id.titleAddress;
      TextView titleAddress = ViewBindings.findChildViewById(rootView, id);
      if (titleAddress == null) {
        break missingId;
      }

      id = R.id.titleButtonDownload;
      TextView titleButtonDownload = ViewBindings.findChildViewById(rootView, id);
      if (titleButtonDownload == null) {
        break missingId;
      }

      id = R.id.titleDateLimitPaymentCash;
      TextView titleDateLimitPaymentCash = ViewBindings.findChildViewById(rootView, id);
      if (titleDateLimitPaymentCash == null) {
        break missingId;
      }

      id = R.id.titleDateOrder;
      TextView titleDateOrder = ViewBindings.findChildViewById(rootView, id);
      if (titleDateOrder == null) {
        break missingId;
      }

      id = R.id.titleGiftRegistry;
      TextView titleGiftRegistry = ViewBindings.findChildViewById(rootView, id);
      if (titleGiftRegistry == null) {
        break missingId;
      }

      id = R.id.titleHelpSection;
      TextView titleHelpSection = ViewBindings.findChildViewById(rootView, id);
      if (titleHelpSection == null) {
        break missingId;
      }

      id = R.id.titleNumberGiftRegistry;
      TextView titleNumberGiftRegistry = ViewBindings.findChildViewById(rootView, id);
      if (titleNumberGiftRegistry == null) {
        break missingId;
      }

      id = R.id.titleNumberOrder;
      TextView titleNumberOrder = ViewBindings.findChildViewById(rootView, id);
      if (titleNumberOrder == null) {
        break missingId;
      }

      id = R.id.titlePayment;
      TextView titlePayment = ViewBindings.findChildViewById(rootView, id);
      if (titlePayment == null) {
        break missingId;
      }

      id = R.id.titleStoreBuy;
      TextView titleStoreBuy = ViewBindings.findChildViewById(rootView, id);
      if (titleStoreBuy == null) {
        break missingId;
      }

      // Last check; reaching the return below means every lookup found a view, so the constructor
      // receives no nulls.
      id = R.id.titleTotalOrder;
      TextView titleTotalOrder = ViewBindings.findChildViewById(rootView, id);
      if (titleTotalOrder == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; nestedScroll holds the same reference,
      // so getRoot and the nestedScroll field always return one object.
      return new FragmentOrderDetailShoppingBinding((NestedScrollView) rootView,
          buttonDownloadOpenPayTicket, buttonInfoPayment, buttonRefundedDownload,
          buttonTicketDownload, buttonWhatsappHelp, cardAddress, cardGiftRegistry, cardHelp,
          cardOrderInfo, cardPayment, cardShoppingStore, containerBonusAmount, containerOpenPay,
          containerOpenPayPending, containerPaymentReference, containerPaymentStatus, iconDelivery,
          imageGift, imageStoreBuy, nestedScroll, recyclerPayment, recyclerShippingGroup,
          textBonusAmount, textBonusMessage, textDateLimitPaymentCash, textDateOrder,
          textDescriptionAddress, textNameAddress, textNameGiftRegistry, textNameStore,
          textNumberGiftRegistry, textNumberOrder, textPaymentReference, textPaymentStatus,
          textTotalOrder, titleAddress, titleButtonDownload, titleDateLimitPaymentCash,
          titleDateOrder, titleGiftRegistry, titleHelpSection, titleNumberGiftRegistry,
          titleNumberOrder, titlePayment, titleStoreBuy, titleTotalOrder);
    }
    // getResourceName converts the numeric id into its full resource name for the message; if the
    // id were unknown to these resources it would throw Resources.NotFoundException instead of the
    // exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null means callers of bind or either inflate
    // overload receive either a complete binding or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
