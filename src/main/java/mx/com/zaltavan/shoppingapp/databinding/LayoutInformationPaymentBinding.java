/*
 * Binds the payment-information layout by finding each required child view by id under a root
 * ConstraintLayout and keeping the results in final public fields. The constructor is private, so
 * bind is the only way to get an instance. bind checks the views in a fixed order and stops at the
 * first one it cannot find, throwing NullPointerException with that view's resource name. getRoot
 * hands back the same root object that was passed to bind.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds references only and creates no views; each field is assigned once in the constructor and
 * never changes afterward.
 */
public final class LayoutInformationPaymentBinding implements ViewBinding {
  /**
   * The same View object given to bind, cast to ConstraintLayout, and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonInvoice;

  @NonNull
  public final LinearLayout containerPaymentAuthorizationBank;

  @NonNull
  public final LinearLayout containerPaymentBill;

  @NonNull
  public final LinearLayout containerPaymentId;

  @NonNull
  public final LinearLayout containerPaymentPaypal;

  @NonNull
  public final LinearLayout containerPaymentStore;

  @NonNull
  public final LinearLayout containerPaymentTerminal;

  @NonNull
  public final LinearLayout containerPaymentTicket;

  @NonNull
  public final LinearLayout linearLayout7;

  /**
   * Only the RecyclerView reference is captured here; no adapter or layout manager is set, so
   * callers must attach both before it shows items.
   */
  @NonNull
  public final RecyclerView recyclerAuthorizationBank;

  @NonNull
  public final TextView textPaymentBill;

  @NonNull
  public final TextView textPaymentId;

  @NonNull
  public final TextView textPaymentPayPal;

  @NonNull
  public final TextView textPaymentStore;

  @NonNull
  public final TextView textPaymentTerminal;

  @NonNull
  public final TextView textPaymentTicket;

  @NonNull
  public final TextView titleInfoPayment;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling it.
   */
  private LayoutInformationPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonInvoice, @NonNull LinearLayout containerPaymentAuthorizationBank,
      @NonNull LinearLayout containerPaymentBill, @NonNull LinearLayout containerPaymentId,
      @NonNull LinearLayout containerPaymentPaypal, @NonNull LinearLayout containerPaymentStore,
      @NonNull LinearLayout containerPaymentTerminal, @NonNull LinearLayout containerPaymentTicket,
      @NonNull LinearLayout linearLayout7, @NonNull RecyclerView recyclerAuthorizationBank,
      @NonNull TextView textPaymentBill, @NonNull TextView textPaymentId,
      @NonNull TextView textPaymentPayPal, @NonNull TextView textPaymentStore,
      @NonNull TextView textPaymentTerminal, @NonNull TextView textPaymentTicket,
      @NonNull TextView titleInfoPayment) {
    this.rootView = rootView;
    this.buttonInvoice = buttonInvoice;
    this.containerPaymentAuthorizationBank = containerPaymentAuthorizationBank;
    this.containerPaymentBill = containerPaymentBill;
    this.containerPaymentId = containerPaymentId;
    this.containerPaymentPaypal = containerPaymentPaypal;
    this.containerPaymentStore = containerPaymentStore;
    this.containerPaymentTerminal = containerPaymentTerminal;
    this.containerPaymentTicket = containerPaymentTicket;
    this.linearLayout7 = linearLayout7;
    this.recyclerAuthorizationBank = recyclerAuthorizationBank;
    this.textPaymentBill = textPaymentBill;
    this.textPaymentId = textPaymentId;
    this.textPaymentPayPal = textPaymentPayPal;
    this.textPaymentStore = textPaymentStore;
    this.textPaymentTerminal = textPaymentTerminal;
    this.textPaymentTicket = textPaymentTicket;
    this.titleInfoPayment = titleInfoPayment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // No lookup or check happens here; the object was already cast and stored by bind.
    return rootView;
  }

  /**
   * Looks up all seventeen required descendants of rootView, and any one of them being absent
   * makes the whole bind fail. For example, if containerPaymentBill is missing, the buttonInvoice
   * and containerPaymentAuthorizationBank lookups succeed, the third lookup returns null, and the
   * exception names containerPaymentBill. The fourteen lookups after it are never run.
   */
  @NonNull
  public static LayoutInformationPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id.
    int id;
    // id is assigned just before each lookup, so after any break it still holds the id of the
    // lookup that failed.
    missingId: {
      id = R.id.buttonInvoice;
      // If a view with this id exists but is not a TextView, assigning it to the typed local
      // throws ClassCastException instead of taking the missing-id path.
      TextView buttonInvoice = ViewBindings.findChildViewById(rootView, id);
      if (buttonInvoice == null) {
        break missingId;
      }

      id = R.id.containerPaymentAuthorizationBank;
      LinearLayout containerPaymentAuthorizationBank = ViewBindings.findChildViewById(rootView, id);
      if (containerPaymentAuthorizationBank == null) {
        break missingId;
      }

      id = R.id.containerPaymentBill;
      LinearLayout containerPaymentBill = ViewBindings.findChildViewById(rootView, id);
      if (containerPaymentBill == null) {
        break missingId;
      }

      id = R.id.containerPaymentId;
      LinearLayout containerPaymentId = ViewBindings.findChildViewById(rootView, id);
      if (containerPaymentId == null) {
        break missingId;
      }

      id = R.id.containerPaymentPaypal;
      LinearLayout containerPaymentPaypal = ViewBindings.findChildViewById(rootView, id);
      if (containerPaymentPaypal == null) {
        break missingId;
      }

      id = R.id.containerPaymentStore;
      LinearLayout containerPaymentStore = ViewBindings.findChildViewById(rootView, id);
      if (containerPaymentStore == null) {
        break missingId;
      }

      id = R.id.containerPaymentTerminal;
      LinearLayout containerPaymentTerminal = ViewBindings.findChildViewById(rootView, id);
      if (containerPaymentTerminal == null) {
        break missingId;
      }

      id = R.id.containerPaymentTicket;
      LinearLayout containerPaymentTicket = ViewBindings.findChildViewById(rootView, id);
      if (containerPaymentTicket == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.recyclerAuthorizationBank;
      // The same typed-assignment rule applies here: the found view must be a RecyclerView, or the
      // assignment throws ClassCastException.
      RecyclerView recyclerAuthorizationBank = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAuthorizationBank == null) {
        break missingId;
      }

      id = R.id.textPaymentBill;
      TextView textPaymentBill = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentBill == null) {
        break missingId;
      }

      id = R.id.textPaymentId;
      TextView textPaymentId = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentId == null) {
        break missingId;
      }

      id = R.id.textPaymentPayPal;
      TextView textPaymentPayPal = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentPayPal == null) {
        break missingId;
      }

      id = R.id.textPaymentStore;
      TextView textPaymentStore = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentStore == null) {
        break missingId;
      }

      id = R.id.textPaymentTerminal;
      TextView textPaymentTerminal = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentTerminal == null) {
        break missingId;
      }

      id = R.id.textPaymentTicket;
      TextView textPaymentTicket = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentTicket == null) {
        break missingId;
      }

      id = R.id.titleInfoPayment;
      TextView titleInfoPayment = ViewBindings.findChildViewById(rootView, id);
      if (titleInfoPayment == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups are non-null. The cast requires rootView itself to
      // be a ConstraintLayout; any other root type throws ClassCastException here, even though
      // every child was found.
      return new LayoutInformationPaymentBinding((ConstraintLayout) rootView, buttonInvoice,
          containerPaymentAuthorizationBank, containerPaymentBill, containerPaymentId,
          containerPaymentPaypal, containerPaymentStore, containerPaymentTerminal,
          containerPaymentTicket, linearLayout7, recyclerAuthorizationBank, textPaymentBill,
          textPaymentId, textPaymentPayPal, textPaymentStore, textPaymentTerminal,
          textPaymentTicket, titleInfoPayment);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, and it throws Resources.NotFoundException if rootView's resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no throws clause, and bind never returns a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
