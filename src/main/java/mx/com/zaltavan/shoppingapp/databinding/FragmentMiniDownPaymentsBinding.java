/*
 * Declares the typed view fields of the mini down payments data-binding layout, including
 * cardSeleted, the nested binding of an included layout, and a bindable mCvvEditText variable. The
 * static inflate methods route through ViewDataBinding.inflateInternal with
 * R.layout.fragment_mini_down_payments. That call creates the concrete binding for the layout and
 * returns it as this abstract type.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import mx.com.zaltavan.shoppingapp.R;

public abstract class FragmentMiniDownPaymentsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat addCard;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  @NonNull
  public final MaterialCardView cardEnganche;

  /**
   * Nested binding rather than a View, so the included layout's views are reached through this
   * object.
   */
  @NonNull
  public final LayoutMethodPaymentBinding cardSeleted;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final LinearLayoutCompat contentCardEnganche;

  @NonNull
  public final AppCompatTextView downpaymentAmount;

  @Bindable
  protected TextInputEditText mCvvEditText;

  @NonNull
  public final AppCompatTextView titleButton;

  @NonNull
  public final View view35;

  /**
   * _localFieldCount goes to ViewDataBinding for tracking observed fields, while the view
   * arguments come from the concrete subclass.
   */
  protected FragmentMiniDownPaymentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat addCard, AppCompatTextView appCompatTextView,
      AppCompatTextView appCompatTextView2, MaterialCardView cardEnganche,
      LayoutMethodPaymentBinding cardSeleted, CardView cardView3,
      LinearLayoutCompat contentCardEnganche, AppCompatTextView downpaymentAmount,
      AppCompatTextView titleButton, View view35) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCard = addCard;
    this.appCompatTextView = appCompatTextView;
    this.appCompatTextView2 = appCompatTextView2;
    this.cardEnganche = cardEnganche;
    this.cardSeleted = cardSeleted;
    this.cardView3 = cardView3;
    this.contentCardEnganche = contentCardEnganche;
    this.downpaymentAmount = downpaymentAmount;
    this.titleButton = titleButton;
    this.view35 = view35;
  }

  @NonNull
  public static FragmentMiniDownPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, which is null unless one has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload that takes an explicit component; when attachToRoot is true, the inflated root is
   * attached to root.
   */
  @Deprecated
  @NonNull
  public static FragmentMiniDownPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMiniDownPaymentsBinding>inflateInternal(inflater, R.layout.fragment_mini_down_payments, root, attachToRoot, component);
  }
}
