/*
 * Abstract data-binding base for the item_shopping_holder layout, exposing its image, text, group,
 * barrier and nested toast views as public final fields. The subclass fills these fields by
 * passing views it has already looked up into this constructor. The ViewDataBinding superclass
 * keeps the binding component, the root view and the count of observed local fields.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

/**
 * Holds only view references. Binding state and the rebind logic live in
 * ItemShoppingHolderBindingImpl.
 */
public abstract class ItemShoppingHolderBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier7;

  @NonNull
  public final AppCompatTextView eventName;

  @NonNull
  public final Group groupDate;

  @NonNull
  public final Group groupLocation;

  @NonNull
  public final Group groupProtection;

  @NonNull
  public final AppCompatImageView imgGift;

  @NonNull
  public final AppCompatImageView imgLocation;

  @NonNull
  public final AppCompatImageView imgProtection;

  @NonNull
  public final AppCompatImageView imgShopping;

  @NonNull
  public final AppCompatImageView imgStage;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatTextView textViewProtection;

  /**
   * A nested binding for the toast view rather than a plain view, so its children are reached
   * through this object's own fields.
   */
  @NonNull
  public final ToastCustomBinding toast;

  @NonNull
  public final AppCompatTextView txtDate;

  @NonNull
  public final AppCompatTextView txtDelivery;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final AppCompatTextView txtStatus;

  @NonNull
  public final AppCompatTextView typeDelivery;

  /**
   * Protected and abstract-class only, so instances come from a subclass that has already resolved
   * each view. _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected ItemShoppingHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier7, AppCompatTextView eventName, Group groupDate, Group groupLocation,
      Group groupProtection, AppCompatImageView imgGift, AppCompatImageView imgLocation,
      AppCompatImageView imgProtection, AppCompatImageView imgShopping, AppCompatImageView imgStage,
      AppCompatTextView label, AppCompatTextView textViewProtection, ToastCustomBinding toast,
      AppCompatTextView txtDate, AppCompatTextView txtDelivery, TextView txtDescription,
      AppCompatTextView txtStatus, AppCompatTextView typeDelivery) {
    // Must run first so that ViewDataBinding records the component, the root and the field count
    // before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier7 = barrier7;
    this.eventName = eventName;
    this.groupDate = groupDate;
    this.groupLocation = groupLocation;
    this.groupProtection = groupProtection;
    this.imgGift = imgGift;
    this.imgLocation = imgLocation;
    this.imgProtection = imgProtection;
    this.imgShopping = imgShopping;
    this.imgStage = imgStage;
    this.label = label;
    this.textViewProtection = textViewProtection;
    this.toast = toast;
    this.txtDate = txtDate;
    this.txtDelivery = txtDelivery;
    this.txtDescription = txtDescription;
    this.txtStatus = txtStatus;
    this.typeDelivery = typeDelivery;
  }
}
