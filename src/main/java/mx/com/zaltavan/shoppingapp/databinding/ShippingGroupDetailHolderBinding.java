/*
 * Binds the shipping group detail layout, whose root is a ScrollView, to typed references for 41
 * child views and two nested layout bindings inside it. Callers either go through inflate, which
 * creates the layout and hands the new root to bind, or pass an existing root straight to bind.
 * bind looks up each child by id in a fixed order and stops at the first one that is absent,
 * throwing NullPointerException with that id's resource name; only when every lookup succeeds does
 * it call the private constructor. The resulting object keeps the root for getRoot and exposes
 * each found view as a final public field, so callers never repeat a lookup.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

/**
 * This class holds all views in the shipping group detail holder
 */
public final class ShippingGroupDetailHolderBinding implements ViewBinding {
    /**
     * Root of the layout as given to bind; it is private and reached only through getRoot, unlike
     * the child views, which are public fields.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Each public field below is final and set once in the constructor, and bind builds an
     * instance only after every lookup has succeeded, so none of these fields is null on a binding
     * that exists.
     */
    @NonNull
    public final ConstraintLayout buttonDownloadOpenPayTicket;

    @NonNull
    public final TextView buttonInfoPayment;

    @NonNull
    public final CardView cardAddress;

    @NonNull
    public final CardView cardGiftRegistry;

    @NonNull
    public final ConstraintLayout cardMethodPayment;

    @NonNull
    public final CardView cardNumberOrder;

    @NonNull
    public final CardView cardPayment;

    @NonNull
    public final ConstraintLayout cardPaymentInfo;

    @NonNull
    public final CardView cardStoreBuy;

    @NonNull
    public final LinearLayout containerBonusAmount;

    /**
     * Holds the binding object built from the view with id containerCodeBar rather than that view
     * itself, so callers work with this section through that binding instead of a raw View.
     */
    @NonNull
    public final LayoutBarcodeSectionBinding containerCodeBar;

    /**
     * Same arrangement as containerCodeBar: this is the binding built from the view with id
     * containerInfoPayment, not the view.
     */
    @NonNull
    public final LayoutInformationPaymentBinding containerInfoPayment;

    @NonNull
    public final LinearLayout containerOpenPay;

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
     * Nothing in this class sets an adapter or layout manager on either recycler; whoever uses the
     * binding has to set them, or the list shows no items.
     */
    @NonNull
    public final RecyclerView recyclerPayment;

    @NonNull
    public final RecyclerView recyclerProduct;

    @NonNull
    public final LinearLayout spacerItems;

    @NonNull
    public final LinearLayout spacerPayment;

    @NonNull
    public final LinearLayout spacerShippingGroup;

    @NonNull
    public final TextView textBonusAmount;

    @NonNull
    public final TextView textBonusMessage;

    @NonNull
    public final TextView textDateOpenPay;

    @NonNull
    public final TextView textDescriptionAddress;

    @NonNull
    public final TextView textNameAddress;

    @NonNull
    public final TextView textNameGiftRegistry;

    @NonNull
    public final TextView textNameStoreBuy;

    @NonNull
    public final TextView textNumberGiftRegistry;

    @NonNull
    public final TextView textNumberOrder;

    @NonNull
    public final TextView textPaymentReference;

    @NonNull
    public final TextView textPaymentStatus;

    @NonNull
    public final TextView titleAddress;

    @NonNull
    public final TextView titleButtonDownload;

    @NonNull
    public final TextView titleDateOpenPay;

    @NonNull
    public final TextView titleGiftRegistry;

    @NonNull
    public final TextView titleNumberGiftRegistry;

    @NonNull
    public final TextView titleNumberOrder;

    @NonNull
    public final TextView titlePayment;

    @NonNull
    public final TextView titleStoreBuy;

    /**
     * Private, so instances come only from bind, which calls it after all lookups succeed. It
     * copies each reference unchanged and checks nothing, so the argument order in bind must match
     * this list exactly; many neighbouring parameters share a type, and a swap would still compile
     * while wiring a field to the wrong view.
     */
    private ShippingGroupDetailHolderBinding(@NonNull ScrollView rootView,
            @NonNull ConstraintLayout buttonDownloadOpenPayTicket,
            @NonNull TextView buttonInfoPayment, @NonNull CardView cardAddress,
            @NonNull CardView cardGiftRegistry, @NonNull ConstraintLayout cardMethodPayment,
            @NonNull CardView cardNumberOrder, @NonNull CardView cardPayment,
            @NonNull ConstraintLayout cardPaymentInfo, @NonNull CardView cardStoreBuy,
            @NonNull LinearLayout containerBonusAmount, @NonNull LayoutBarcodeSectionBinding containerCodeBar,
            @NonNull LayoutInformationPaymentBinding containerInfoPayment,
            @NonNull LinearLayout containerOpenPay, @NonNull ConstraintLayout containerOpenPayPending,
            @NonNull LinearLayout containerPaymentReference, @NonNull LinearLayout containerPaymentStatus,
            @NonNull ImageView iconDelivery, @NonNull ImageView imageGift,
            @NonNull ImageView imageStoreBuy, @NonNull RecyclerView recyclerPayment,
            @NonNull RecyclerView recyclerProduct, @NonNull LinearLayout spacerItems,
            @NonNull LinearLayout spacerPayment, @NonNull LinearLayout spacerShippingGroup,
            @NonNull TextView textBonusAmount, @NonNull TextView textBonusMessage,
            @NonNull TextView textDateOpenPay, @NonNull TextView textDescriptionAddress,
            @NonNull TextView textNameAddress, @NonNull TextView textNameGiftRegistry,
            @NonNull TextView textNameStoreBuy, @NonNull TextView textNumberGiftRegistry,
            @NonNull TextView textNumberOrder, @NonNull TextView textPaymentReference,
            @NonNull TextView textPaymentStatus, @NonNull TextView titleAddress,
            @NonNull TextView titleButtonDownload, @NonNull TextView titleDateOpenPay,
            @NonNull TextView titleGiftRegistry, @NonNull TextView titleNumberGiftRegistry,
            @NonNull TextView titleNumberOrder, @NonNull TextView titlePayment,
            @NonNull TextView titleStoreBuy) {
        this.rootView = rootView;
        this.buttonDownloadOpenPayTicket = buttonDownloadOpenPayTicket;
        this.buttonInfoPayment = buttonInfoPayment;
        this.cardAddress = cardAddress;
        this.cardGiftRegistry = cardGiftRegistry;
        this.cardMethodPayment = cardMethodPayment;
        this.cardNumberOrder = cardNumberOrder;
        this.cardPayment = cardPayment;
        this.cardPaymentInfo = cardPaymentInfo;
        this.cardStoreBuy = cardStoreBuy;
        this.containerBonusAmount = containerBonusAmount;
        this.containerCodeBar = containerCodeBar;
        this.containerInfoPayment = containerInfoPayment;
        this.containerOpenPay = containerOpenPay;
        this.containerOpenPayPending = containerOpenPayPending;
        this.containerPaymentReference = containerPaymentReference;
        this.containerPaymentStatus = containerPaymentStatus;
        this.iconDelivery = iconDelivery;
        this.imageGift = imageGift;
        this.imageStoreBuy = imageStoreBuy;
        this.recyclerPayment = recyclerPayment;
        this.recyclerProduct = recyclerProduct;
        this.spacerItems = spacerItems;
        this.spacerPayment = spacerPayment;
        this.spacerShippingGroup = spacerShippingGroup;
        this.textBonusAmount = textBonusAmount;
        this.textBonusMessage = textBonusMessage;
        this.textDateOpenPay = textDateOpenPay;
        this.textDescriptionAddress = textDescriptionAddress;
        this.textNameAddress = textNameAddress;
        this.textNameGiftRegistry = textNameGiftRegistry;
        this.textNameStoreBuy = textNameStoreBuy;
        this.textNumberGiftRegistry = textNumberGiftRegistry;
        this.textNumberOrder = textNumberOrder;
        this.textPaymentReference = textPaymentReference;
        this.textPaymentStatus = textPaymentStatus;
        this.titleAddress = titleAddress;
        this.titleButtonDownload = titleButtonDownload;
        this.titleDateOpenPay = titleDateOpenPay;
        this.titleGiftRegistry = titleGiftRegistry;
        this.titleNumberGiftRegistry = titleNumberGiftRegistry;
        this.titleNumberOrder = titleNumberOrder;
        this.titlePayment = titlePayment;
        // No view is changed or configured here, so visibility, text and other properties stay as
        // the layout sets them until callers change them.
        this.titleStoreBuy = titleStoreBuy;
    }

    /**
     * Returns the same ScrollView that bind received, narrowing ViewBinding's View return type so
     * callers need no cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and binds it; unlike TabBenefitsPifBinding there is no overload taking
     * only the inflater, so callers always pass a parent, or null, and say whether to attach.
     */
    @NonNull
    public static ShippingGroupDetailHolderBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false still lets the inflater use parent to build layout params for the root,
        // while the call returns the new root itself rather than parent, which is the view bind
        // needs.
        View root = inflater.inflate(R.layout.shipping_group_detail_holder, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a required view is missing the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }

    /**
     * Looks up each required child of rootView by id, in field declaration order, and builds the
     * binding only if all are found. rootView must be this layout's ScrollView root, or the cast
     * at the end throws ClassCastException.
     */
    @NonNull
    public static ShippingGroupDetailHolderBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id of the
        // lookup that failed.
        int id;
        // The labelled block is a single exit for every failed lookup: break missingId skips the
        // rest of the block, including the return, and continues at the error code after it.
        missingId: {
            // Each step sets id before searching, so the reported name always matches the view
            // being looked for. findChildViewById returns null when no view under rootView has
            // that id, and its generic result is cast to the declared type on assignment, so a
            // view of another class with the same id throws ClassCastException instead of
            // breaking.
            id = R.id.buttonDownloadOpenPayTicket;
            ConstraintLayout buttonDownloadOpenPayTicket = ViewBindings.findChildViewById(rootView, id);
            if (buttonDownloadOpenPayTicket == null) {
                break missingId;
            }

            id = R.id.buttonInfoPayment;
            TextView buttonInfoPayment = ViewBindings.findChildViewById(rootView, id);
            if (buttonInfoPayment == null) {
                break missingId;
            }

            id = R.id.cardAddress;
            CardView cardAddress = ViewBindings.findChildViewById(rootView, id);
            if (cardAddress == null) {
                break missingId;
            }

            id = R.id.cardGiftRegistry;
            CardView cardGiftRegistry = ViewBindings.findChildViewById(rootView, id);
            if (cardGiftRegistry == null) {
                break missingId;
            }

            id = R.id.cardMethodPayment;
            ConstraintLayout cardMethodPayment = ViewBindings.findChildViewById(rootView, id);
            if (cardMethodPayment == null) {
                break missingId;
            }

            id = R.id.cardNumberOrder;
            CardView cardNumberOrder = ViewBindings.findChildViewById(rootView, id);
            if (cardNumberOrder == null) {
                break missingId;
            }

            id = R.id.cardPayment;
            CardView cardPayment = ViewBindings.findChildViewById(rootView, id);
            if (cardPayment == null) {
                break missingId;
            }

            id = R.id.cardPaymentInfo;
            ConstraintLayout cardPaymentInfo = ViewBindings.findChildViewById(rootView, id);
            if (cardPaymentInfo == null) {
                break missingId;
            }

            id = R.id.cardStoreBuy;
            CardView cardStoreBuy = ViewBindings.findChildViewById(rootView, id);
            if (cardStoreBuy == null) {
                break missingId;
            }

            id = R.id.containerBonusAmount;
            LinearLayout containerBonusAmount = ViewBindings.findChildViewById(rootView, id);
            if (containerBonusAmount == null) {
                break missingId;
            }

            // Looked up as a plain View because only its wrapping binding is kept; the view is
            // then handed to that layout's own bind.
            id = R.id.containerCodeBar;
            View containerCodeBar = ViewBindings.findChildViewById(rootView, id);
            if (containerCodeBar == null) {
                break missingId;
            }
            // Created only after the null check, so the nested bind is never given null.
            LayoutBarcodeSectionBinding _containerCodeBar = LayoutBarcodeSectionBinding.bind(containerCodeBar);

            id = R.id.containerInfoPayment;
            View containerInfoPayment = ViewBindings.findChildViewById(rootView, id);
            if (containerInfoPayment == null) {
                break missingId;
            }
            // Stored in an underscored local so the raw view variable can keep the field's name;
            // the constructor receives this binding, not the view.
            LayoutInformationPaymentBinding _containerInfoPayment = LayoutInformationPaymentBinding.bind(containerInfoPayment);

            id = R.id.containerOpenPay;
            LinearLayout containerOpenPay = ViewBindings.findChildViewById(rootView, id);
            if (containerOpenPay == null) {
                break missingId;
            }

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

            // Both recyclers are required like every other view: a layout that lacks either one
            // makes bind fail here, before any later id is checked.
            id = R.id.recyclerPayment;
            RecyclerView recyclerPayment = ViewBindings.findChildViewById(rootView, id);
            if (recyclerPayment == null) {
                break missingId;
            }

            id = R.id.recyclerProduct;
            RecyclerView recyclerProduct = ViewBindings.findChildViewById(rootView, id);
            if (recyclerProduct == null) {
                break missingId;
            }

            id = R.id.spacerItems;
            LinearLayout spacerItems = ViewBindings.findChildViewById(rootView, id);
            if (spacerItems == null) {
                break missingId;
            }

            id = R.id.spacerPayment;
            LinearLayout spacerPayment = ViewBindings.findChildViewById(rootView, id);
            if (spacerPayment == null) {
                break missingId;
            }

            id = R.id.spacerShippingGroup;
            LinearLayout spacerShippingGroup = ViewBindings.findChildViewById(rootView, id);
            if (spacerShippingGroup == null) {
                break missingId;
            }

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

            id = R.id.textDateOpenPay;
            TextView textDateOpenPay = ViewBindings.findChildViewById(rootView, id);
            if (textDateOpenPay == null) {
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

            id = R.id.textNameStoreBuy;
            TextView textNameStoreBuy = ViewBindings.findChildViewById(rootView, id);
            if (textNameStoreBuy == null) {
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

            id = R.id.titleDateOpenPay;
            TextView titleDateOpenPay = ViewBindings.findChildViewById(rootView, id);
            if (titleDateOpenPay == null) {
                break missingId;
            }

            id = R.id.titleGiftRegistry;
            TextView titleGiftRegistry = ViewBindings.findChildViewById(rootView, id);
            if (titleGiftRegistry == null) {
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

            // Last lookup; reaching the return below means all 43 references were found.
            id = R.id.titleStoreBuy;
            TextView titleStoreBuy = ViewBindings.findChildViewById(rootView, id);
            if (titleStoreBuy == null) {
                break missingId;
            }

            // rootView is cast to ScrollView only here, after every lookup, so a root of the wrong
            // type surfaces as ClassCastException rather than as the missing-view error.
            return new ShippingGroupDetailHolderBinding((ScrollView) rootView,
                    buttonDownloadOpenPayTicket, buttonInfoPayment, cardAddress, cardGiftRegistry,
                    cardMethodPayment, cardNumberOrder, cardPayment, cardPaymentInfo, cardStoreBuy,
                    containerBonusAmount, _containerCodeBar, _containerInfoPayment, containerOpenPay,
                    containerOpenPayPending, containerPaymentReference, containerPaymentStatus,
                    iconDelivery, imageGift, imageStoreBuy, recyclerPayment, recyclerProduct,
                    spacerItems, spacerPayment, spacerShippingGroup, textBonusAmount,
                    textBonusMessage, textDateOpenPay, textDescriptionAddress, textNameAddress,
                    textNameGiftRegistry, textNameStoreBuy, textNumberGiftRegistry,
                    textNumberOrder, textPaymentReference, textPaymentStatus, titleAddress,
                    titleButtonDownload, titleDateOpenPay, titleGiftRegistry,
                    titleNumberGiftRegistry, titleNumberOrder, titlePayment, titleStoreBuy);
        }
        // Reached only through a break. getResourceName returns the full package:type/entry form,
        // so a missing cardAddress leaves id at R.id.cardAddress and the message ends with
        // <package>:id/cardAddress.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id is reported, because the search stops at the first break; a
        // layout lacking several ids shows them one per call, earliest in lookup order first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
