/*
 * Binds the views of the fragment_notification_center_transactional_polymorphic layout to typed
 * final fields, so callers reach each view without searching for it again. An instance comes from
 * one of two routes: inflate builds the layout and then passes its root to bind, or bind is called
 * directly on a view that is already inflated. bind looks up every required child by id in a fixed
 * order. If any child is absent, it throws with the resource name of the first missing id;
 * otherwise it hands all the views to the private constructor. The binding holds nothing but these
 * references, and getRoot returns the top ConstraintLayout.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Implements ViewBinding so code that accepts any binding can ask it for its root. The constructor
 * is private, so every instance is created through bind, either directly or through inflate.
 */
public final class FragmentNotificationCenterTransactionalPolymorphicBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the root to ConstraintLayout, so the
   * layout's top element must be that class or binding fails with a ClassCastException instead of
   * a missing-id message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is non-null for the life of the binding, because bind refuses to build one
   * when any lookup returns null. Callers can therefore use the fields without null checks.
   */
  @NonNull
  public final Button btSubmit;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final ConstraintLayout clLoader;

  @NonNull
  public final CardView cvNotificationsEnableParam;

  @NonNull
  public final ImageView ivNotificationPolymorphicIcon;

  @NonNull
  public final LinearLayout llCardInfoTransaction;

  @NonNull
  public final LinearLayout llFooterTransaction;

  @NonNull
  public final LinearLayout llNotificationInfoTransactions;

  @NonNull
  public final LinearLayout llNotificationParams;

  @NonNull
  public final LinearLayout llNotificationParamsTransactions;

  @NonNull
  public final LinearLayout llNotificationTransactionalPolymorphicContent;

  @NonNull
  public final LinearLayout llSecondInfoTransactions;

  @NonNull
  public final LinearLayout lyHeaderNotifSkeleton;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ImageView polymorphicIcon;

  @NonNull
  public final ShimmerFrameLayout slNotificationMainSkeleton;

  @NonNull
  public final TextView tvAmountTransaction;

  @NonNull
  public final TextView tvDateTransaction;

  @NonNull
  public final TextView tvFirstTitleInfoTransaction;

  @NonNull
  public final TextView tvFirstValueInfoTransaction;

  @NonNull
  public final TextView tvFooterTransactionPhone;

  @NonNull
  public final TextView tvFooterTransactionTitle;

  @NonNull
  public final TextView tvNotificationInfText;

  @NonNull
  public final TextView tvNotificationPolymorphicPushTitle;

  @NonNull
  public final TextView tvNotificationTransactionalUseName;

  @NonNull
  public final TextView tvPreguntasFrecuentes;

  @NonNull
  public final TextView tvSecondTitleInfoTransaction;

  @NonNull
  public final TextView tvSecondValueInfoTransaction;

  @NonNull
  public final TextView tvTitleTransaction;

  /**
   * Typed as a plain View, so only View methods are reachable through it without a cast. The
   * lookup for it accepts any view class found under its id.
   */
  @NonNull
  public final View vBackgroundOpacity;

  /**
   * Performs no checks and only stores what it receives. The non-null guarantee rests entirely on
   * bind having found every view before calling it.
   */
  private FragmentNotificationCenterTransactionalPolymorphicBinding(
      @NonNull ConstraintLayout rootView, @NonNull Button btSubmit, @NonNull ImageView cardIcon,
      @NonNull ConstraintLayout clLoader, @NonNull CardView cvNotificationsEnableParam,
      @NonNull ImageView ivNotificationPolymorphicIcon,
      @NonNull LinearLayout llCardInfoTransaction, @NonNull LinearLayout llFooterTransaction,
      @NonNull LinearLayout llNotificationInfoTransactions,
      @NonNull LinearLayout llNotificationParams,
      @NonNull LinearLayout llNotificationParamsTransactions,
      @NonNull LinearLayout llNotificationTransactionalPolymorphicContent,
      @NonNull LinearLayout llSecondInfoTransactions,
      @NonNull LinearLayout lyHeaderNotifSkeleton, @NonNull ProgressBar pbLoading,
      @NonNull ImageView polymorphicIcon, @NonNull ShimmerFrameLayout slNotificationMainSkeleton,
      @NonNull TextView tvAmountTransaction, @NonNull TextView tvDateTransaction,
      @NonNull TextView tvFirstTitleInfoTransaction,
      @NonNull TextView tvFirstValueInfoTransaction,
      @NonNull TextView tvFooterTransactionPhone, @NonNull TextView tvFooterTransactionTitle,
      @NonNull TextView tvNotificationInfText,
      @NonNull TextView tvNotificationPolymorphicPushTitle,
      @NonNull TextView tvNotificationTransactionalUseName,
      @NonNull TextView tvPreguntasFrecuentes,
      @NonNull TextView tvSecondTitleInfoTransaction,
      @NonNull TextView tvSecondValueInfoTransaction, @NonNull TextView tvTitleTransaction,
      @NonNull View vBackgroundOpacity) {
    // Each assignment stores a reference to a view found in bind, not a copy. Changes made through
    // a field therefore appear directly in the inflated hierarchy under rootView.
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.cardIcon = cardIcon;
    this.clLoader = clLoader;
    this.cvNotificationsEnableParam = cvNotificationsEnableParam;
    this.ivNotificationPolymorphicIcon = ivNotificationPolymorphicIcon;
    this.llCardInfoTransaction = llCardInfoTransaction;
    this.llFooterTransaction = llFooterTransaction;
    this.llNotificationInfoTransactions = llNotificationInfoTransactions;
    this.llNotificationParams = llNotificationParams;
    this.llNotificationParamsTransactions = llNotificationParamsTransactions;
    this.llNotificationTransactionalPolymorphicContent = llNotificationTransactionalPolymorphicContent;
    this.llSecondInfoTransactions = llSecondInfoTransactions;
    this.lyHeaderNotifSkeleton = lyHeaderNotifSkeleton;
    this.pbLoading = pbLoading;
    this.polymorphicIcon = polymorphicIcon;
    this.slNotificationMainSkeleton = slNotificationMainSkeleton;
    this.tvAmountTransaction = tvAmountTransaction;
    this.tvDateTransaction = tvDateTransaction;
    this.tvFirstTitleInfoTransaction = tvFirstTitleInfoTransaction;
    this.tvFirstValueInfoTransaction = tvFirstValueInfoTransaction;
    this.tvFooterTransactionPhone = tvFooterTransactionPhone;
    this.tvFooterTransactionTitle = tvFooterTransactionTitle;
    this.tvNotificationInfText = tvNotificationInfText;
    this.tvNotificationPolymorphicPushTitle = tvNotificationPolymorphicPushTitle;
    this.tvNotificationTransactionalUseName = tvNotificationTransactionalUseName;
    this.tvPreguntasFrecuentes = tvPreguntasFrecuentes;
    this.tvSecondTitleInfoTransaction = tvSecondTitleInfoTransaction;
    this.tvSecondValueInfoTransaction = tvSecondValueInfoTransaction;
    this.tvTitleTransaction = tvTitleTransaction;
    this.vBackgroundOpacity = vBackgroundOpacity;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind. It uses a covariant return type,
   * narrower than the View the interface declares, so callers get layout-specific methods without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. With no parent, the inflater has
   * nothing to build LayoutParams from, so the root's layout attributes are not turned into params
   * until something adds the view to a container.
   */
  @NonNull
  public static FragmentNotificationCenterTransactionalPolymorphicBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationCenterTransactionalPolymorphicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the inflater returns the layout root rather than the parent.
    // The parent still shapes the LayoutParams. Attaching is done by hand below, so bind always
    // receives the inflated root, which it requires.
    View root = inflater.inflate(R.layout.fragment_notification_center_transactional_polymorphic, parent, false);
    // A caller that passes true must also pass a non-null parent. With a null parent,
    // parent.addView throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach. If a required view is then missing, bind throws while the root is
    // already added to the parent.
    return bind(root);
  }

  /**
   * Expects the layout root itself, not a child of it. Each id is searched for under rootView
   * through ViewBindings.findChildViewById, and a null result for any of the 30 ids aborts the
   * whole binding.
   */
  @NonNull
  public static FragmentNotificationCenterTransactionalPolymorphicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block has two exits. A return leaves the method with a finished binding, while
    // any break jumps past the return to the throw below. For example, if bt_submit exists but
    // card_icon does not, id still holds R.id.card_icon at the break, the later lookups never run,
    // and the message names card_icon.
    missingId: {
      // The order of these lookups decides which id is reported when several views are missing;
      // only the first gap is named.
      id = R.id.bt_submit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.cl_loader;
      // findChildViewById is generic, so the declared type of the local drives a cast at this
      // assignment. If the view with this id has a different class, a ClassCastException is thrown
      // here instead of the missing-id message.
      ConstraintLayout clLoader = ViewBindings.findChildViewById(rootView, id);
      if (clLoader == null) {
        break missingId;
      }

      id = R.id.cv_notifications_enable_param;
      CardView cvNotificationsEnableParam = ViewBindings.findChildViewById(rootView, id);
      if (cvNotificationsEnableParam == null) {
        break missingId;
      }

      id = R.id.iv_notification_polymorphic_icon;
      ImageView ivNotificationPolymorphicIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationPolymorphicIcon == null) {
        break missingId;
      }

      // The resource name keeps its capital T. Renaming the id in the layout means changing this R
      // reference to match.
      id = R.id.ll_card_info_Transaction;
      LinearLayout llCardInfoTransaction = ViewBindings.findChildViewById(rootView, id);
      if (llCardInfoTransaction == null) {
        break missingId;
      }

      id = R.id.ll_footer_transaction;
      LinearLayout llFooterTransaction = ViewBindings.findChildViewById(rootView, id);
      if (llFooterTransaction == null) {
        break missingId;
      }

      id = R.id.ll_notification_info_transactions;
      LinearLayout llNotificationInfoTransactions = ViewBindings.findChildViewById(rootView, id);
      if (llNotificationInfoTransactions == null) {
        break missingId;
      }

      id = R.id.ll_notification_params;
      LinearLayout llNotificationParams = ViewBindings.findChildViewById(rootView, id);
      if (llNotificationParams == null) {
        break missingId;
      }

      id = R.id.ll_notification_params_transactions;
      LinearLayout llNotificationParamsTransactions = ViewBindings.findChildViewById(rootView, id);
      if (llNotificationParamsTransactions == null) {
        break missingId;
      }

      id = R.id.ll_notification_transactional_polymorphic_content;
      LinearLayout llNotificationTransactionalPolymorphicContent = ViewBindings.findChildViewById(rootView, id);
      if (llNotificationTransactionalPolymorphicContent == null) {
        break missingId;
      }

      id = R.id.ll_second_info_transactions;
      LinearLayout llSecondInfoTransactions = ViewBindings.findChildViewById(rootView, id);
      if (llSecondInfoTransactions == null) {
        break missingId;
      }

      id = R.id.ly_header_notif_skeleton;
      LinearLayout lyHeaderNotifSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (lyHeaderNotifSkeleton == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.polymorphic_icon;
      ImageView polymorphicIcon = ViewBindings.findChildViewById(rootView, id);
      if (polymorphicIcon == null) {
        break missingId;
      }

      id = R.id.sl_notification_main_skeleton;
      // ShimmerFrameLayout comes from the Facebook shimmer library. It is looked up like the
      // platform views, so the layout element under this id must be that class.
      ShimmerFrameLayout slNotificationMainSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (slNotificationMainSkeleton == null) {
        break missingId;
      }

      id = R.id.tv_amount_transaction;
      TextView tvAmountTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTransaction == null) {
        break missingId;
      }

      id = R.id.tv_date_transaction;
      TextView tvDateTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTransaction == null) {
        break missingId;
      }

      id = R.id.tv_first_title_info_transaction;
      TextView tvFirstTitleInfoTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTitleInfoTransaction == null) {
        break missingId;
      }

      id = R.id.tv_first_value_info_transaction;
      TextView tvFirstValueInfoTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstValueInfoTransaction == null) {
        break missingId;
      }

      id = R.id.tv_footer_transaction_phone;
      TextView tvFooterTransactionPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterTransactionPhone == null) {
        break missingId;
      }

      id = R.id.tv_footer_transaction_title;
      TextView tvFooterTransactionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterTransactionTitle == null) {
        break missingId;
      }

      id = R.id.tv_notification_inf_text;
      TextView tvNotificationInfText = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationInfText == null) {
        break missingId;
      }

      id = R.id.tv_notification_polymorphic_push_title;
      TextView tvNotificationPolymorphicPushTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationPolymorphicPushTitle == null) {
        break missingId;
      }

      id = R.id.tv_notification_transactional_use_name;
      TextView tvNotificationTransactionalUseName = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTransactionalUseName == null) {
        break missingId;
      }

      id = R.id.tv_preguntas_frecuentes;
      TextView tvPreguntasFrecuentes = ViewBindings.findChildViewById(rootView, id);
      if (tvPreguntasFrecuentes == null) {
        break missingId;
      }

      id = R.id.tv_second_title_info_transaction;
      TextView tvSecondTitleInfoTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitleInfoTransaction == null) {
        break missingId;
      }

      id = R.id.tv_second_value_info_transaction;
      TextView tvSecondValueInfoTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondValueInfoTransaction == null) {
        break missingId;
      }

      id = R.id.tv_title_transaction;
      TextView tvTitleTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTransaction == null) {
        break missingId;
      }

      id = R.id.v_background_opacity;
      // Declared as View, so whatever class the layout uses for this id is accepted; only a null
      // lookup fails.
      View vBackgroundOpacity = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundOpacity == null) {
        break missingId;
      }

      // Reached only after all 30 lookups succeed. The cast of rootView is the last step, so a
      // root of the wrong type is detected only after every child has been found.
      return new FragmentNotificationCenterTransactionalPolymorphicBinding((ConstraintLayout) rootView,
          btSubmit, cardIcon, clLoader, cvNotificationsEnableParam, ivNotificationPolymorphicIcon,
          llCardInfoTransaction, llFooterTransaction, llNotificationInfoTransactions,
          llNotificationParams, llNotificationParamsTransactions,
          llNotificationTransactionalPolymorphicContent, llSecondInfoTransactions,
          lyHeaderNotifSkeleton, pbLoading, polymorphicIcon, slNotificationMainSkeleton,
          tvAmountTransaction, tvDateTransaction, tvFirstTitleInfoTransaction,
          tvFirstValueInfoTransaction, tvFooterTransactionPhone, tvFooterTransactionTitle,
          tvNotificationInfText, tvNotificationPolymorphicPushTitle,
          tvNotificationTransactionalUseName, tvPreguntasFrecuentes, tvSecondTitleInfoTransaction,
          tvSecondValueInfoTransaction, tvTitleTransaction, vBackgroundOpacity);
    }
    // Converts the int id into its full resource name, so the message shows a readable name
    // instead of a raw number. If the resources cannot resolve the id, getResourceName itself
    // throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch is reported as a NullPointerException. Code that catches other exception
    // types will not intercept it, and the message carries the name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
