/*
 * Holds typed references to the views of the item_credit_section_med layout, so callers can reach
 * them without repeating id lookups. The static bind method takes a root view that has already
 * been inflated and finds each required child by its R.id. It then either returns a binding whose
 * final fields point at those views, or throws a NullPointerException naming the first id it could
 * not find. The root view also serves as the lySectionMed field, and getRoot returns that same
 * object.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import mx.com.zaltavan.shoppingapp.R;

/**
 * DataBinding util class for the layout file <I>res/layout/item_credit_section_med.xml</I>.
 */
@SuppressWarnings("javadoc")
public final class ItemCreditSectionMedBinding implements ViewBinding {
  /**
   * The top view handed to bind, kept private and exposed through getRoot; it is the same object
   * as lySectionMed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCreditMedMoreInfo;

  @NonNull
  public final CardView cardItemMedCredit;

  @NonNull
  public final ImageView imgMedLogoCredit;

  @NonNull
  public final LinearLayout lyMedData;

  @NonNull
  public final ConstraintLayout lyMedLabelsCredit;

  @NonNull
  public final LinearLayout lySectionMed;

  @NonNull
  public final ShimmerFrameLayout shimmerLyMed;

  @NonNull
  public final TextView tvItemMedNumberCredit;

  @NonNull
  public final TextView tvItemMedUserNameCredit;

  @NonNull
  public final TextView tvMedSectionTitle;

  /**
   * Private, so the only way to get an instance is bind, which has already confirmed that every
   * argument was found and is non-null.
   */
  private ItemCreditSectionMedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCreditMedMoreInfo, @NonNull CardView cardItemMedCredit,
      @NonNull ImageView imgMedLogoCredit, @NonNull LinearLayout lyMedData,
      @NonNull ConstraintLayout lyMedLabelsCredit, @NonNull LinearLayout lySectionMed,
      @NonNull ShimmerFrameLayout shimmerLyMed, @NonNull TextView tvItemMedNumberCredit,
      @NonNull TextView tvItemMedUserNameCredit, @NonNull TextView tvMedSectionTitle) {
    this.rootView = rootView;
    this.btnCreditMedMoreInfo = btnCreditMedMoreInfo;
    this.cardItemMedCredit = cardItemMedCredit;
    this.imgMedLogoCredit = imgMedLogoCredit;
    this.lyMedData = lyMedData;
    this.lyMedLabelsCredit = lyMedLabelsCredit;
    this.lySectionMed = lySectionMed;
    this.shimmerLyMed = shimmerLyMed;
    this.tvItemMedNumberCredit = tvItemMedNumberCredit;
    this.tvItemMedUserNameCredit = tvItemMedUserNameCredit;
    this.tvMedSectionTitle = tvMedSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order and stop at the first missing child, so when several views are
   * absent the exception names only the earliest in this sequence. A root that is not a
   * LinearLayout fails with ClassCastException at the cast below, not with the missing-view
   * message.
   */
  @NonNull
  public static ItemCreditSectionMedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving this labeled block by break skips the return and falls through to the error path,
    // with id still set to the value assigned just before the failed lookup.
    missingId: {
      id = R.id.btn_credit_med_more_info;
      ImageView btnCreditMedMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnCreditMedMoreInfo == null) {
        break missingId;
      }

      id = R.id.card_item_med_credit;
      CardView cardItemMedCredit = ViewBindings.findChildViewById(rootView, id);
      if (cardItemMedCredit == null) {
        break missingId;
      }

      id = R.id.img_med_logo_credit;
      ImageView imgMedLogoCredit = ViewBindings.findChildViewById(rootView, id);
      if (imgMedLogoCredit == null) {
        break missingId;
      }

      id = R.id.ly_med_data;
      LinearLayout lyMedData = ViewBindings.findChildViewById(rootView, id);
      if (lyMedData == null) {
        break missingId;
      }

      id = R.id.ly_med_labels_credit;
      ConstraintLayout lyMedLabelsCredit = ViewBindings.findChildViewById(rootView, id);
      if (lyMedLabelsCredit == null) {
        break missingId;
      }

      // The root is not searched for by id; the view passed in is itself the section container, so
      // this field and getRoot refer to one object.
      LinearLayout lySectionMed = (LinearLayout) rootView;

      id = R.id.shimmer_ly_med;
      ShimmerFrameLayout shimmerLyMed = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLyMed == null) {
        break missingId;
      }

      id = R.id.tv_item_med_number_credit;
      TextView tvItemMedNumberCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMedNumberCredit == null) {
        break missingId;
      }

      id = R.id.tv_item_med_user_name_credit;
      TextView tvItemMedUserNameCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMedUserNameCredit == null) {
        break missingId;
      }

      id = R.id.tv_med_section_title;
      TextView tvMedSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMedSectionTitle == null) {
        break missingId;
      }

      return new ItemCreditSectionMedBinding((LinearLayout) rootView, btnCreditMedMoreInfo,
          cardItemMedCredit, imgMedLogoCredit, lyMedData, lyMedLabelsCredit, lySectionMed,
          shimmerLyMed, tvItemMedNumberCredit, tvItemMedUserNameCredit, tvMedSectionTitle);
    }
    // getResourceName turns the numeric id into its full resource name, for example
    // mx.com.zaltavan.shoppingapp:id/ly_med_data, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
