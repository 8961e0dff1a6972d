/*
 * Holds typed references to the child views of the layout R.layout.fragment_credit_detail_cards,
 * whose root must be a CoordinatorLayout, so callers reach each child through a field instead of
 * looking it up by id. Control enters through inflate, which inflates the layout without attaching
 * it, adds it to the given parent if asked, and hands the new root to bind. Callers that already
 * have the inflated tree call bind directly. bind searches the root for every required id in a
 * fixed order and only if all are found passes them to the private constructor, which stores each
 * in a public final field. The first id that cannot be found stops the search and ends in a
 * NullPointerException naming that id. Instances share no state; each one holds references to a
 * single inflated tree, and getRoot returns its top view.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Implements ViewBinding, whose only method is getRoot. Because the constructor is private,
 * instances come only from bind or inflate. Every instance has therefore passed the full lookup,
 * and none of its fields is null. The object keeps a strong reference to every bound view, so
 * holding the binding keeps the whole view tree reachable for as long as the binding lives.
 */
public final class FragmentCreditDetailCardsBinding implements ViewBinding {

    /**
     * The top of the bound tree, kept private and exposed only through getRoot. Unlike every other
     * field it is not found by id. bind receives it as an argument and casts it to
     * CoordinatorLayout, so it is exactly the view the caller passed in. If that view is some
     * other type, bind throws ClassCastException, but only after all the child lookups have
     * succeeded.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Bound from R.id.btn_cash_advance, the first id bind searches for. If the layout lacks it,
     * the exception names this id before any other lookup runs. The declared MaterialButton type
     * must match the view found under that id; otherwise the assignment in bind throws
     * ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final MaterialButton btnCashAdvance;

    /**
     * Bound from R.id.btn_copy_clabe. It is separate from btnCopyClabeCat9, which comes from
     * R.id.btn_copy_clabe_cat_9. Both ids are required, so a layout that defines only one of them
     * fails bind.
     */
    @NonNull
    public final MaterialButton btnCopyClabe;

    @NonNull
    public final MaterialButton btnCopyClabeCat9;

    @NonNull
    public final MaterialButton btnCreditPayCard;

    /**
     * Bound from R.id.btn_credit_use_in_store. ExtendedFloatingActionButton extends
     * MaterialButton, so this field can go into code that handles the other buttons through the
     * MaterialButton type. Its own calls, such as extend and shrink, need the declared type kept
     * here.
     */
    @NonNull
    public final ExtendedFloatingActionButton btnCreditUseInStore;

    @NonNull
    public final MaterialButton btnErrorScreenGoBack;

    /**
     * Bound from R.id.btn_error_screen_reload_detail_card. bind attaches no click listener to this
     * or any other button. Every handler has to be set by the caller after binding.
     */
    @NonNull
    public final MaterialButton btnErrorScreenReloadDetailCard;

    @NonNull
    public final MaterialButton btnOpenDigitalCard;

    /**
     * Bound from R.id.cl_background_tooltip_box. It is the first of a run of ConstraintLayout
     * fields, ending at clSkeleton, whose ids all start with cl_. The lookup accepts any
     * ConstraintLayout or subclass under each id.
     */
    @NonNull
    public final ConstraintLayout clBackgroundTooltipBox;

    /**
     * Bound from R.id.cl_eWallet. The resource id keeps the mixed-case eWallet spelling, so a
     * search of the layout for a snake-case form of the field name finds nothing. The same applies
     * to clEWalletMed, ivInfoEWallet, tvEWallet and the other EWallet fields, whose ids all
     * contain eWallet.
     */
    @NonNull
    public final ConstraintLayout clEWallet;

    @NonNull
    public final ConstraintLayout clEWalletMed;

    @NonNull
    public final ConstraintLayout clFlexPayments;

    @NonNull
    public final ConstraintLayout clHeaderContent;

    @NonNull
    public final ConstraintLayout clPif;

    /**
     * Bound from R.id.cl_skeleton. bind changes no view's visibility, including this one, the
     * shimmer layouts and the content sections. Which of them shows first after inflation is
     * therefore set by the layout's own attributes until a caller changes it.
     */
    @NonNull
    public final ConstraintLayout clSkeleton;

    /**
     * Bound from R.id.cv_card_details as a CardView. The cv-prefixed fields do not all share this
     * type. Only the declared type of each field decides which calls compile.
     */
    @NonNull
    public final CardView cvCardDetails;

    /**
     * Bound from R.id.cv_detail_card_blocked_cat1 and declared as LinearLayout. The three fields
     * that follow, for Cat2, Cat4 and Cat9, are also LinearLayout and come from the matching
     * _cat2, _cat4 and _cat9 ids. A CardView placed under any of these ids would make bind throw
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout cvDetailCardBlockedCat1;

    @NonNull
    public final LinearLayout cvDetailCardBlockedCat2;

    @NonNull
    public final LinearLayout cvDetailCardBlockedCat4;

    @NonNull
    public final LinearLayout cvDetailCardBlockedCat9;

    @NonNull
    public final CardView cvDetailCardLogo;

    @NonNull
    public final CardView cvIvPifLogoDetailCard;

    /**
     * Bound from R.id.cv_just_me as a CardView. It is looked up in the middle of bind, while the
     * three JustMe fields declared just after it are looked up last.
     */
    @NonNull
    public final CardView cvJustMe;

    /**
     * Declared next to cvJustMe, but bind searches for R.id.cl_just_me only after vTooltipBox, and
     * the constructor takes it among its last three parameters. The position of a field
     * declaration has no effect on binding; only the order of arguments in the constructor call
     * matters.
     */
    @NonNull
    public final ConstraintLayout clJustMe;

    /**
     * Bound from R.id.iv_arrow_down_just_me. It is the second-to-last lookup in bind and the
     * second-to-last constructor parameter. ivArrowUpJustMe, bound from R.id.iv_arrow_up_just_me,
     * is the last in both.
     */
    @NonNull
    public final ImageView ivArrowDownJustMe;

    @NonNull
    public final ImageView ivArrowUpJustMe;

    @NonNull
    public final CardView cvPifDetail;

    /**
     * Bound from R.id.img_pif_logo_detail_card. It is the only ImageView field whose id starts
     * with img_ rather than iv_, so a search for iv_ ids in the layout will not find it.
     */
    @NonNull
    public final ImageView imgPifLogoDetailCard;

    /**
     * Bound from R.id.iv_card_blocked_logo_byd_cat9. The field name follows the id word for word,
     * apart from moving to camel case.
     */
    @NonNull
    public final ImageView ivCardBlockedLogoBydCat9;

    @NonNull
    public final ImageView ivCreditHeaderDetailCard;

    @NonNull
    public final ImageView ivCreditHeaderDetailMed;

    /**
     * Bound from R.id.iv_credit_header_detail_skeleton as an ImageView. It is distinct from the
     * plain-View skeleton fields further down, which accept any view type.
     */
    @NonNull
    public final ImageView ivCreditHeaderDetailSkeleton;

    @NonNull
    public final ImageView ivDetailCardLogo;

    @NonNull
    public final ImageView ivDetailCardStatusExpired;

    @NonNull
    public final ImageView ivDetailCardStatusIcon;

    @NonNull
    public final ImageView ivDetailCardStatusIconInfo;

    @NonNull
    public final ImageView ivDetailMedLogo;

    @NonNull
    public final ImageView ivDetailVirtualCard;

    @NonNull
    public final ImageView ivHelperPaperlessStatus2;

    /**
     * Bound from R.id.iv_hired_membership_active_tooltip_close. It is the first of four ImageView
     * fields for the active and inactive tooltip close and info images. Each has its own id and
     * all four are required.
     */
    @NonNull
    public final ImageView ivHiredMembershipActiveTooltipClose;

    @NonNull
    public final ImageView ivHiredMembershipActiveTooltipInfo;

    @NonNull
    public final ImageView ivHiredMembershipInactiveTooltipClose;

    @NonNull
    public final ImageView ivHiredMembershipInactiveTooltipInfo;

    @NonNull
    public final ImageView ivInfoCardBenefits;

    @NonNull
    public final ImageView ivInfoEWallet;

    @NonNull
    public final ImageView ivInfoEWalletMed;

    /**
     * Bound from R.id.iv_info_eWallet_skeleton2 and declared as plain View, unlike the ImageView
     * fields around it. Any view type under that id passes the lookup. Only View methods compile
     * on this field, and an image call would need a cast that holds only if the layout places an
     * ImageView there.
     */
    @NonNull
    public final View ivInfoEWalletSkeleton2;

    @NonNull
    public final ImageView ivInfoFlexPayments;

    @NonNull
    public final ImageView ivJustMe;

    @NonNull
    public final ImageView ivTooltipTriangle;

    /**
     * Bound from R.id.linear_sr_blocked. It is the only LinearLayout field whose id starts with
     * linear_ rather than ly_ or ll_.
     */
    @NonNull
    public final LinearLayout linearSrBlocked;

    @NonNull
    public final LinearLayout llDetailCardStatusExpired;

    /**
     * Bound from R.id.lottie_error_screen. bind does not load, start or stop any animation on it,
     * so playback follows the view's own XML attributes until a caller changes them.
     */
    @NonNull
    public final LottieAnimationView lottieErrorScreen;

    /**
     * Bound from R.id.ly_card_details. Most ly-prefixed fields are LinearLayout, but two of them
     * below are ConstraintLayout. Code that handles them together must use a common supertype such
     * as ViewGroup.
     */
    @NonNull
    public final LinearLayout lyCardDetails;

    @NonNull
    public final LinearLayout lyCardPaperlessStatus2;

    @NonNull
    public final LinearLayout lyCreateFlexPayment;

    /**
     * Bound from R.id.ly_deferred_payments_membership_tooltip_active. It and the inactive field
     * that follows are declared ConstraintLayout, unlike the other ly-prefixed fields, which are
     * LinearLayout.
     */
    @NonNull
    public final ConstraintLayout lyDeferredPaymentsMembershipTooltipActive;

    @NonNull
    public final ConstraintLayout lyDeferredPaymentsMembershipTooltipInactive;

    @NonNull
    public final LinearLayout lyFlexPaymentCreated;

    /**
     * Bound from R.id.ly_flex_payment_wait_status_3. The trailing 3 in the field name is the _3
     * suffix of the id.
     */
    @NonNull
    public final LinearLayout lyFlexPaymentWaitStatus3;

    @NonNull
    public final LinearLayout lyPifLabels;

    /**
     * Bound from R.id.opportunities_slider_view as a RecyclerView. bind sets no adapter or
     * LayoutManager here, and a RecyclerView lays out no items until it has a LayoutManager. The
     * caller must supply both before any content appears. The same holds for
     * rvDetailCardActionButtons.
     */
    @NonNull
    public final RecyclerView opportunitiesSliderView;

    @NonNull
    public final RecyclerView rvDetailCardActionButtons;

    /**
     * Bound from R.id.section_2nd_part_card_block_cat_9 as a CardView. In the field name the
     * _2nd_part_ part of the id becomes 2ndPart.
     */
    @NonNull
    public final CardView section2ndPartCardBlockCat9;

    @NonNull
    public final LinearLayout sectionEWallet;

    @NonNull
    public final ConstraintLayout sectionOpportunitiesConstraintLayout;

    /**
     * Bound from R.id.shimmer_e_wallet. The id uses e_wallet here, not the eWallet spelling found
     * in other ids. bind neither starts nor stops the shimmer, so its animation state follows the
     * layout attributes until startShimmer or stopShimmer is called.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerEWallet;

    @NonNull
    public final ShimmerFrameLayout shimmerLyDetailCard;

    /**
     * Bound from R.id.sv_card_details as a NestedScrollView. svDetailCardErrorScreen and
     * svMedDetails are plain ScrollView. Both classes extend FrameLayout, which is the closest
     * common type for code that switches between these containers.
     */
    @NonNull
    public final NestedScrollView svCardDetails;

    @NonNull
    public final ScrollView svDetailCardErrorScreen;

    @NonNull
    public final ScrollView svMedDetails;

    /**
     * Bound from R.id.switch_credit_detail_card. bind attaches no checked-change listener, so the
     * switch starts in its inflated state. Any listener the caller adds fires only on later
     * changes.
     */
    @NonNull
    public final SwitchCompat switchCreditDetailCard;

    /**
     * Bound from R.id.text_view_sr_message. It is the only TextView field whose id starts with
     * text_view_ rather than tv_.
     */
    @NonNull
    public final TextView textViewSrMessage;

    /**
     * This is the first of nine fields, toolTipOverlay1 through toolTipOverlay9, bound from
     * R.id.toolTip_overlay_1 through R.id.toolTip_overlay_9. Those ids have a capital T. All nine
     * are plain View, so any view type satisfies each lookup, but every one of them must exist or
     * bind fails.
     */
    @NonNull
    public final View toolTipOverlay1;

    @NonNull
    public final View toolTipOverlay2;

    @NonNull
    public final View toolTipOverlay3;

    @NonNull
    public final View toolTipOverlay4;

    @NonNull
    public final View toolTipOverlay5;

    @NonNull
    public final View toolTipOverlay6;

    @NonNull
    public final View toolTipOverlay7;

    @NonNull
    public final View toolTipOverlay8;

    @NonNull
    public final View toolTipOverlay9;

    /**
     * Bound from R.id.tooltip_opportunities_text_view. Its id spells tooltip in lower case, unlike
     * the toolTip_overlay ids.
     */
    @NonNull
    public final TextView tooltipOpportunitiesTextView;

    @NonNull
    public final TextView tvCardActualBalance;

    @NonNull
    public final TextView tvCardAvailableCreditBalance;

    @NonNull
    public final TextView tvCardBenefits;

    /**
     * Bound from R.id.tv_card_blocked_clabe_number. Its counterpart tvCardBlockedClabeNumberCat9
     * comes from R.id.tv_card_blocked_clabe_number_cat_9, which has an underscore before the 9
     * that most cat9 ids lack.
     */
    @NonNull
    public final TextView tvCardBlockedClabeNumber;

    @NonNull
    public final TextView tvCardBlockedClabeNumberCat9;

    @NonNull
    public final TextView tvCardBlockedCreditAvailableCat4;

    /**
     * Bound from R.id.tv_card_blocked_description2_cat1. In these ids the digit is joined to the
     * word description, as in description2 and description3, with no underscore between them.
     */
    @NonNull
    public final TextView tvCardBlockedDescription2Cat1;

    @NonNull
    public final TextView tvCardBlockedDescription2Cat4;

    @NonNull
    public final TextView tvCardBlockedDescription3Cat1;

    @NonNull
    public final TextView tvCardBlockedDescription3Cat9;

    @NonNull
    public final TextView tvCardBlockedDescriptionCat1;

    @NonNull
    public final TextView tvCardBlockedDescriptionCat2;

    @NonNull
    public final TextView tvCardBlockedDescriptionCat4;

    @NonNull
    public final TextView tvCardBlockedDescriptionCat9;

    /**
     * Bound from R.id.tv_card_blocked_description_cat9_2. The 92 at the end of the field name
     * joins the cat9 and _2 parts of the id. Search for cat9_2 when looking for this view in the
     * layout.
     */
    @NonNull
    public final TextView tvCardBlockedDescriptionCat92;

    @NonNull
    public final TextView tvCardBlockedFooterCat9;

    /**
     * Bound from R.id.tv_card_blocked_title_2_cat9. This id does put an underscore before the
     * digit, unlike the description2 and description3 ids.
     */
    @NonNull
    public final TextView tvCardBlockedTitle2Cat9;

    @NonNull
    public final TextView tvCardBlockedTitleCat1;

    @NonNull
    public final TextView tvCardBlockedTitleCat2;

    @NonNull
    public final TextView tvCardBlockedTitleCat4;

    @NonNull
    public final TextView tvCardBlockedTitleCat9;

    /**
     * Bound from R.id.tv_card_logo_number. Like every TextView here it is handed over with
     * whatever text the layout gives it. bind writes no text into any view.
     */
    @NonNull
    public final TextView tvCardLogoNumber;

    @NonNull
    public final TextView tvCardLogoUserName;

    @NonNull
    public final TextView tvCardMinPaymentBalance;

    @NonNull
    public final TextView tvCardMonthlyPaymentBalance;

    @NonNull
    public final TextView tvCardNoInterestPaymentBalance;

    @NonNull
    public final TextView tvCardPaymentDateLimit;

    @NonNull
    public final TextView tvCreditCardAmountLeft;

    @NonNull
    public final TextView tvCreditCardAmountToUseCard;

    @NonNull
    public final TextView tvCreditCardAmountToUseCardFinal;

    @NonNull
    public final TextView tvCreditCardEWalletBalance;

    @NonNull
    public final TextView tvCreditCardFlexPaymentsStatus;

    /**
     * Bound from R.id.tv_credit_card_flexpayments_mini_footer. The id spells flexpayments as one
     * lower-case word, while the neighboring ids use flex_payments.
     */
    @NonNull
    public final TextView tvCreditCardFlexpaymentsMiniFooter;

    @NonNull
    public final TextView tvCreditCardTransferToEWallet;

    @NonNull
    public final TextView tvCreditGenerateFlexPayments;

    @NonNull
    public final TextView tvCreditMedEWalletBalance;

    @NonNull
    public final TextView tvCreditMedTransferToEWallet;

    @NonNull
    public final TextView tvEWallet;

    @NonNull
    public final TextView tvEWalletMed;

    /**
     * Bound from R.id.tv_eWallet_skeleton and declared as plain View despite the tv prefix. It and
     * the two fields after it accept any view type, and TextView calls on them do not compile
     * without a cast.
     */
    @NonNull
    public final View tvEWalletSkeleton;

    @NonNull
    public final View tvEWalletSkeleton2;

    /**
     * Bound from R.id.tv_eWallet_skeleton2_2. The 22 at the end of the field name joins the
     * skeleton2 and _2 parts of the id.
     */
    @NonNull
    public final View tvEWalletSkeleton22;

    @NonNull
    public final TextView tvErrorScreenDescription;

    @NonNull
    public final TextView tvErrorScreenNeedHelp;

    @NonNull
    public final TextView tvErrorScreenNeedHelpPhone;

    @NonNull
    public final TextView tvErrorScreenSubtitle;

    @NonNull
    public final TextView tvErrorScreenTitle;

    @NonNull
    public final TextView tvFlexPayments;

    /**
     * Bound from R.id.tv_flex_payments_description_status3_1. The next field comes from status3_2.
     * In each name, 31 and 32 join the status3 part with the trailing _1 or _2.
     */
    @NonNull
    public final TextView tvFlexPaymentsDescriptionStatus31;

    @NonNull
    public final TextView tvFlexPaymentsDescriptionStatus32;

    @NonNull
    public final TextView tvHiredMembershipStatusActive;

    @NonNull
    public final TextView tvHiredMembershipStatusInactive;

    @NonNull
    public final TextView tvItemCreditCardNumber;

    @NonNull
    public final TextView tvJustMe;

    @NonNull
    public final TextView tvMedNumber;

    @NonNull
    public final TextView tvPifName;

    @NonNull
    public final TextView tvPifStatus;

    @NonNull
    public final TextView tvSuggestionStatusCard;

    @NonNull
    public final TextView tvViewAlertPaperlessStatus2;

    /**
     * Bound from R.id.v_tooltip_box as a LinearLayout. It is last in field order, but bind looks
     * it up before the three JustMe views.
     */
    @NonNull
    public final LinearLayout vTooltipBox;

    private FragmentCreditDetailCardsBinding(@NonNull CoordinatorLayout rootView,
                                             @NonNull MaterialButton btnCashAdvance,
                                             @NonNull MaterialButton btnCopyClabe,
                                             @NonNull MaterialButton btnCopyClabeCat9,
                                             @NonNull MaterialButton btnCreditPayCard,
                                             @NonNull ExtendedFloatingActionButton btnCreditUseInStore,
                                             @NonNull MaterialButton btnErrorScreenGoBack,
                                             @NonNull MaterialButton btnErrorScreenReloadDetailCard,
                                             @NonNull MaterialButton btnOpenDigitalCard,
                                             @NonNull ConstraintLayout clBackgroundTooltipBox,
                                             @NonNull ConstraintLayout clEWallet,
                                             @NonNull ConstraintLayout clEWalletMed,
                                             @NonNull ConstraintLayout clFlexPayments,
                                             @NonNull ConstraintLayout clHeaderContent,
                                             @NonNull ConstraintLayout clPif,
                                             @NonNull ConstraintLayout clSkeleton,
                                             @NonNull CardView cvCardDetails,
                                             @NonNull LinearLayout cvDetailCardBlockedCat1,
                                             @NonNull LinearLayout cvDetailCardBlockedCat2,
                                             @NonNull LinearLayout cvDetailCardBlockedCat4,
                                             @NonNull LinearLayout cvDetailCardBlockedCat9,
                                             @NonNull CardView cvDetailCardLogo,
                                             @NonNull CardView cvIvPifLogoDetailCard,
                                             @NonNull CardView cvJustMe,
                                             @NonNull CardView cvPifDetail,
                                             @NonNull ImageView imgPifLogoDetailCard,
                                             @NonNull ImageView ivCardBlockedLogoBydCat9,
                                             @NonNull ImageView ivCreditHeaderDetailCard,
                                             @NonNull ImageView ivCreditHeaderDetailMed,
                                             @NonNull ImageView ivCreditHeaderDetailSkeleton,
                                             @NonNull ImageView ivDetailCardLogo,
                                             @NonNull ImageView ivDetailCardStatusExpired,
                                             @NonNull ImageView ivDetailCardStatusIcon,
                                             @NonNull ImageView ivDetailCardStatusIconInfo,
                                             @NonNull ImageView ivDetailMedLogo,
                                             @NonNull ImageView ivDetailVirtualCard,
                                             @NonNull ImageView ivHelperPaperlessStatus2,
                                             @NonNull ImageView ivHiredMembershipActiveTooltipClose,
                                             @NonNull ImageView ivHiredMembershipActiveTooltipInfo,
                                             @NonNull ImageView ivHiredMembershipInactiveTooltipClose,
                                             @NonNull ImageView ivHiredMembershipInactiveTooltipInfo,
                                             @NonNull ImageView ivInfoCardBenefits,
                                             @NonNull ImageView ivInfoEWallet,
                                             @NonNull ImageView ivInfoEWalletMed,
                                             @NonNull View ivInfoEWalletSkeleton2,
                                             @NonNull ImageView ivInfoFlexPayments,
                                             @NonNull ImageView ivJustMe,
                                             @NonNull ImageView ivTooltipTriangle,
                                             @NonNull LinearLayout linearSrBlocked,
                                             @NonNull LinearLayout llDetailCardStatusExpired,
                                             @NonNull LottieAnimationView lottieErrorScreen,
                                             @NonNull LinearLayout lyCardDetails,
                                             @NonNull LinearLayout lyCardPaperlessStatus2,
                                             @NonNull LinearLayout lyCreateFlexPayment,
                                             @NonNull ConstraintLayout lyDeferredPaymentsMembershipTooltipActive,
                                             @NonNull ConstraintLayout lyDeferredPaymentsMembershipTooltipInactive,
                                             @NonNull LinearLayout lyFlexPaymentCreated,
                                             @NonNull LinearLayout lyFlexPaymentWaitStatus3,
                                             @NonNull LinearLayout lyPifLabels,
                                             @NonNull RecyclerView opportunitiesSliderView,
                                             @NonNull RecyclerView rvDetailCardActionButtons,
                                             @NonNull CardView section2ndPartCardBlockCat9,
                                             @NonNull LinearLayout sectionEWallet,
                                             @NonNull ConstraintLayout sectionOpportunitiesConstraintLayout,
                                             @NonNull ShimmerFrameLayout shimmerEWallet,
                                             @NonNull ShimmerFrameLayout shimmerLyDetailCard,
                                             @NonNull NestedScrollView svCardDetails,
                                             @NonNull ScrollView svDetailCardErrorScreen,
                                             @NonNull ScrollView svMedDetails,
                                             @NonNull SwitchCompat switchCreditDetailCard,
                                             @NonNull TextView textViewSrMessage,
                                             @NonNull View toolTipOverlay1,
                                             @NonNull View toolTipOverlay2,
                                             @NonNull View toolTipOverlay3,
                                             @NonNull View toolTipOverlay4,
                                             @NonNull View toolTipOverlay5,
                                             @NonNull View toolTipOverlay6,
                                             @NonNull View toolTipOverlay7,
                                             @NonNull View toolTipOverlay8,
                                             @NonNull View toolTipOverlay9,
                                             @NonNull TextView tooltipOpportunitiesTextView,
                                             @NonNull TextView tvCardActualBalance,
                                             @NonNull TextView tvCardAvailableCreditBalance,
                                             @NonNull TextView tvCardBenefits,
                                             @NonNull TextView tvCardBlockedClabeNumber,
                                             @NonNull TextView tvCardBlockedClabeNumberCat9,
                                             @NonNull TextView tvCardBlockedCreditAvailableCat4,
                                             @NonNull TextView tvCardBlockedDescription2Cat1,
                                             @NonNull TextView tvCardBlockedDescription2Cat4,
                                             @NonNull TextView tvCardBlockedDescription3Cat1,
                                             @NonNull TextView tvCardBlockedDescription3Cat9,
                                             @NonNull TextView tvCardBlockedDescriptionCat1,
                                             @NonNull TextView tvCardBlockedDescriptionCat2,
                                             @NonNull TextView tvCardBlockedDescriptionCat4,
                                             @NonNull TextView tvCardBlockedDescriptionCat9,
                                             @NonNull TextView tvCardBlockedDescriptionCat92,
                                             @NonNull TextView tvCardBlockedFooterCat9,
                                             @NonNull TextView tvCardBlockedTitle2Cat9,
                                             @NonNull TextView tvCardBlockedTitleCat1,
                                             @NonNull TextView tvCardBlockedTitleCat2,
                                             @NonNull TextView tvCardBlockedTitleCat4,
                                             @NonNull TextView tvCardBlockedTitleCat9,
                                             @NonNull TextView tvCardLogoNumber,
                                             @NonNull TextView tvCardLogoUserName,
                                             @NonNull TextView tvCardMinPaymentBalance,
                                             @NonNull TextView tvCardMonthlyPaymentBalance,
                                             @NonNull TextView tvCardNoInterestPaymentBalance,
                                             @NonNull TextView tvCardPaymentDateLimit,
                                             @NonNull TextView tvCreditCardAmountLeft,
                                             @NonNull TextView tvCreditCardAmountToUseCard,
                                             @NonNull TextView tvCreditCardAmountToUseCardFinal,
                                             @NonNull TextView tvCreditCardEWalletBalance,
                                             @NonNull TextView tvCreditCardFlexPaymentsStatus,
                                             @NonNull TextView tvCreditCardFlexpaymentsMiniFooter,
                                             @NonNull TextView tvCreditCardTransferToEWallet,
                                             @NonNull TextView tvCreditGenerateFlexPayments,
                                             @NonNull TextView tvCreditMedEWalletBalance,
                                             @NonNull TextView tvCreditMedTransferToEWallet,
                                             @NonNull TextView tvEWallet,
                                             @NonNull TextView tvEWalletMed,
                                             @NonNull View tvEWalletSkeleton,
                                             @NonNull View tvEWalletSkeleton2,
                                             @NonNull View tvEWalletSkeleton22,
                                             @NonNull TextView tvErrorScreenDescription,
                                             @NonNull TextView tvErrorScreenNeedHelp,
                                             @NonNull TextView tvErrorScreenNeedHelpPhone,
                                             @NonNull TextView tvErrorScreenSubtitle,
                                             @NonNull TextView tvErrorScreenTitle,
                                             @NonNull TextView tvFlexPayments,
                                             @NonNull TextView tvFlexPaymentsDescriptionStatus31,
                                             @NonNull TextView tvFlexPaymentsDescriptionStatus32,
                                             @NonNull TextView tvHiredMembershipStatusActive,
                                             @NonNull TextView tvHiredMembershipStatusInactive,
                                             @NonNull TextView tvItemCreditCardNumber,
                                             @NonNull TextView tvJustMe,
                                             @NonNull TextView tvMedNumber,
                                             @NonNull TextView tvPifName,
                                             @NonNull TextView tvPifStatus,
                                             @NonNull TextView tvSuggestionStatusCard,
                                             @NonNull TextView tvViewAlertPaperlessStatus2,
                                             @NonNull LinearLayout vTooltipBox,
                                             @NonNull ConstraintLayout clJustMe,
                                             @NonNull ImageView ivArrowDownJustMe,
                                             @NonNull ImageView ivArrowUpJustMe) {
        // The root is stored first, but no assignment reads another field, so the order of the
        // assignments that follow has no effect.
        this.rootView = rootView;
        // These three fields are assigned before the rest even though their parameters come last.
        // That is harmless, because each assignment only copies its own parameter.
        this.clJustMe = clJustMe;
        this.ivArrowDownJustMe = ivArrowDownJustMe;
        this.ivArrowUpJustMe = ivArrowUpJustMe;
        this.btnCashAdvance = btnCashAdvance;
        this.btnCopyClabe = btnCopyClabe;
        this.btnCopyClabeCat9 = btnCopyClabeCat9;
        this.btnCreditPayCard = btnCreditPayCard;
        this.btnCreditUseInStore = btnCreditUseInStore;
        this.btnErrorScreenGoBack = btnErrorScreenGoBack;
        this.btnErrorScreenReloadDetailCard = btnErrorScreenReloadDetailCard;
        this.btnOpenDigitalCard = btnOpenDigitalCard;
        this.clBackgroundTooltipBox = clBackgroundTooltipBox;
        this.clEWallet = clEWallet;
        this.clEWalletMed = clEWalletMed;
        this.clFlexPayments = clFlexPayments;
        this.clHeaderContent = clHeaderContent;
        this.clPif = clPif;
        this.clSkeleton = clSkeleton;
        this.cvCardDetails = cvCardDetails;
        this.cvDetailCardBlockedCat1 = cvDetailCardBlockedCat1;
        this.cvDetailCardBlockedCat2 = cvDetailCardBlockedCat2;
        this.cvDetailCardBlockedCat4 = cvDetailCardBlockedCat4;
        this.cvDetailCardBlockedCat9 = cvDetailCardBlockedCat9;
        this.cvDetailCardLogo = cvDetailCardLogo;
        this.cvIvPifLogoDetailCard = cvIvPifLogoDetailCard;
        this.cvJustMe = cvJustMe;
        this.cvPifDetail = cvPifDetail;
        this.imgPifLogoDetailCard = imgPifLogoDetailCard;
        this.ivCardBlockedLogoBydCat9 = ivCardBlockedLogoBydCat9;
        this.ivCreditHeaderDetailCard = ivCreditHeaderDetailCard;
        this.ivCreditHeaderDetailMed = ivCreditHeaderDetailMed;
        this.ivCreditHeaderDetailSkeleton = ivCreditHeaderDetailSkeleton;
        this.ivDetailCardLogo = ivDetailCardLogo;
        this.ivDetailCardStatusExpired = ivDetailCardStatusExpired;
        this.ivDetailCardStatusIcon = ivDetailCardStatusIcon;
        this.ivDetailCardStatusIconInfo = ivDetailCardStatusIconInfo;
        this.ivDetailMedLogo = ivDetailMedLogo;
        this.ivDetailVirtualCard = ivDetailVirtualCard;
        this.ivHelperPaperlessStatus2 = ivHelperPaperlessStatus2;
        this.ivHiredMembershipActiveTooltipClose = ivHiredMembershipActiveTooltipClose;
        this.ivHiredMembershipActiveTooltipInfo = ivHiredMembershipActiveTooltipInfo;
        this.ivHiredMembershipInactiveTooltipClose = ivHiredMembershipInactiveTooltipClose;
        this.ivHiredMembershipInactiveTooltipInfo = ivHiredMembershipInactiveTooltipInfo;
        this.ivInfoCardBenefits = ivInfoCardBenefits;
        this.ivInfoEWallet = ivInfoEWallet;
        this.ivInfoEWalletMed = ivInfoEWalletMed;
        this.ivInfoEWalletSkeleton2 = ivInfoEWalletSkeleton2;
        this.ivInfoFlexPayments = ivInfoFlexPayments;
        this.ivJustMe = ivJustMe;
        this.ivTooltipTriangle = ivTooltipTriangle;
        this.linearSrBlocked = linearSrBlocked;
        this.llDetailCardStatusExpired = llDetailCardStatusExpired;
        this.lottieErrorScreen = lottieErrorScreen;
        this.lyCardDetails = lyCardDetails;
        this.lyCardPaperlessStatus2 = lyCardPaperlessStatus2;
        this.lyCreateFlexPayment = lyCreateFlexPayment;
        this.lyDeferredPaymentsMembershipTooltipActive = lyDeferredPaymentsMembershipTooltipActive;
        this.lyDeferredPaymentsMembershipTooltipInactive = lyDeferredPaymentsMembershipTooltipInactive;
        this.lyFlexPaymentCreated = lyFlexPaymentCreated;
        this.lyFlexPaymentWaitStatus3 = lyFlexPaymentWaitStatus3;
        this.lyPifLabels = lyPifLabels;
        this.opportunitiesSliderView = opportunitiesSliderView;
        this.rvDetailCardActionButtons = rvDetailCardActionButtons;
        this.section2ndPartCardBlockCat9 = section2ndPartCardBlockCat9;
        this.sectionEWallet = sectionEWallet;
        this.sectionOpportunitiesConstraintLayout = sectionOpportunitiesConstraintLayout;
        this.shimmerEWallet = shimmerEWallet;
        this.shimmerLyDetailCard = shimmerLyDetailCard;
        this.svCardDetails = svCardDetails;
        this.svDetailCardErrorScreen = svDetailCardErrorScreen;
        this.svMedDetails = svMedDetails;
        this.switchCreditDetailCard = switchCreditDetailCard;
        this.textViewSrMessage = textViewSrMessage;
        this.toolTipOverlay1 = toolTipOverlay1;
        this.toolTipOverlay2 = toolTipOverlay2;
        this.toolTipOverlay3 = toolTipOverlay3;
        this.toolTipOverlay4 = toolTipOverlay4;
        this.toolTipOverlay5 = toolTipOverlay5;
        this.toolTipOverlay6 = toolTipOverlay6;
        this.toolTipOverlay7 = toolTipOverlay7;
        this.toolTipOverlay8 = toolTipOverlay8;
        this.toolTipOverlay9 = toolTipOverlay9;
        this.tooltipOpportunitiesTextView = tooltipOpportunitiesTextView;
        this.tvCardActualBalance = tvCardActualBalance;
        this.tvCardAvailableCreditBalance = tvCardAvailableCreditBalance;
        this.tvCardBenefits = tvCardBenefits;
        this.tvCardBlockedClabeNumber = tvCardBlockedClabeNumber;
        this.tvCardBlockedClabeNumberCat9 = tvCardBlockedClabeNumberCat9;
        this.tvCardBlockedCreditAvailableCat4 = tvCardBlockedCreditAvailableCat4;
        this.tvCardBlockedDescription2Cat1 = tvCardBlockedDescription2Cat1;
        this.tvCardBlockedDescription2Cat4 = tvCardBlockedDescription2Cat4;
        this.tvCardBlockedDescription3Cat1 = tvCardBlockedDescription3Cat1;
        this.tvCardBlockedDescription3Cat9 = tvCardBlockedDescription3Cat9;
        this.tvCardBlockedDescriptionCat1 = tvCardBlockedDescriptionCat1;
        this.tvCardBlockedDescriptionCat2 = tvCardBlockedDescriptionCat2;
        this.tvCardBlockedDescriptionCat4 = tvCardBlockedDescriptionCat4;
        this.tvCardBlockedDescriptionCat9 = tvCardBlockedDescriptionCat9;
        this.tvCardBlockedDescriptionCat92 = tvCardBlockedDescriptionCat92;
        this.tvCardBlockedFooterCat9 = tvCardBlockedFooterCat9;
        this.tvCardBlockedTitle2Cat9 = tvCardBlockedTitle2Cat9;
        this.tvCardBlockedTitleCat1 = tvCardBlockedTitleCat1;
        this.tvCardBlockedTitleCat2 = tvCardBlockedTitleCat2;
        this.tvCardBlockedTitleCat4 = tvCardBlockedTitleCat4;
        this.tvCardBlockedTitleCat9 = tvCardBlockedTitleCat9;
        this.tvCardLogoNumber = tvCardLogoNumber;
        this.tvCardLogoUserName = tvCardLogoUserName;
        this.tvCardMinPaymentBalance = tvCardMinPaymentBalance;
        this.tvCardMonthlyPaymentBalance = tvCardMonthlyPaymentBalance;
        this.tvCardNoInterestPaymentBalance = tvCardNoInterestPaymentBalance;
        this.tvCardPaymentDateLimit = tvCardPaymentDateLimit;
        this.tvCreditCardAmountLeft = tvCreditCardAmountLeft;
        this.tvCreditCardAmountToUseCard = tvCreditCardAmountToUseCard;
        this.tvCreditCardAmountToUseCardFinal = tvCreditCardAmountToUseCardFinal;
        this.tvCreditCardEWalletBalance = tvCreditCardEWalletBalance;
        this.tvCreditCardFlexPaymentsStatus = tvCreditCardFlexPaymentsStatus;
        this.tvCreditCardFlexpaymentsMiniFooter = tvCreditCardFlexpaymentsMiniFooter;
        this.tvCreditCardTransferToEWallet = tvCreditCardTransferToEWallet;
        this.tvCreditGenerateFlexPayments = tvCreditGenerateFlexPayments;
        this.tvCreditMedEWalletBalance = tvCreditMedEWalletBalance;
        this.tvCreditMedTransferToEWallet = tvCreditMedTransferToEWallet;
        this.tvEWallet = tvEWallet;
        this.tvEWalletMed = tvEWalletMed;
        this.tvEWalletSkeleton = tvEWalletSkeleton;
        this.tvEWalletSkeleton2 = tvEWalletSkeleton2;
        this.tvEWalletSkeleton22 = tvEWalletSkeleton22;
        this.tvErrorScreenDescription = tvErrorScreenDescription;
        this.tvErrorScreenNeedHelp = tvErrorScreenNeedHelp;
        this.tvErrorScreenNeedHelpPhone = tvErrorScreenNeedHelpPhone;
        this.tvErrorScreenSubtitle = tvErrorScreenSubtitle;
        this.tvErrorScreenTitle = tvErrorScreenTitle;
        this.tvFlexPayments = tvFlexPayments;
        this.tvFlexPaymentsDescriptionStatus31 = tvFlexPaymentsDescriptionStatus31;
        this.tvFlexPaymentsDescriptionStatus32 = tvFlexPaymentsDescriptionStatus32;
        this.tvHiredMembershipStatusActive = tvHiredMembershipStatusActive;
        this.tvHiredMembershipStatusInactive = tvHiredMembershipStatusInactive;
        this.tvItemCreditCardNumber = tvItemCreditCardNumber;
        this.tvJustMe = tvJustMe;
        this.tvMedNumber = tvMedNumber;
        this.tvPifName = tvPifName;
        this.tvPifStatus = tvPifStatus;
        this.tvSuggestionStatusCard = tvSuggestionStatusCard;
        this.tvViewAlertPaperlessStatus2 = tvViewAlertPaperlessStatus2;
        // Every field is final, so Java rejects the constructor if any field is left unassigned. A
        // view added as a field without an assignment here fails to compile rather than staying
        // null at run time.
        this.vTooltipBox = vTooltipBox;
    }

    /**
     * Returns the same CoordinatorLayout on every call, the one given to bind. This is the view to
     * hand to the host as its content.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and binds it in one step. parent may be null only when attachToParent is
     * false. With attachToParent true and parent null, the addView call throws
     * NullPointerException after the layout has already been inflated.
     */
    @NonNull
    public static FragmentCreditDetailCardsBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Passes false as attachToRoot so that inflate returns the new layout root instead of the
        // parent. A non-null parent still gives the root layout parameters generated by that
        // parent, based on the root's layout attributes.
        View root = inflater.inflate(R.layout.fragment_credit_detail_cards, parent, false);
        // Attaching happens here rather than inside the inflater, so the local root always refers
        // to the inflated tree, whichever way the flag is set.
        if (attachToParent) {
            // Adds the root as the parent's last child, using the layout parameters set during
            // inflation. If parent already has a parent of its own, nothing here checks for that.
            parent.addView(root);
        }
        // Binds the inflated root, not the parent. When attached, the lookups still search only
        // the new tree, so ids in the parent's other children cannot be picked up by mistake.
        return bind(root);
    }

    /**
     * Binds an already-inflated tree by searching rootView's descendants for each required id in
     * turn. The method either returns a fully populated instance or throws. It never returns a
     * partial binding. Each lookup walks the tree again, so the cost grows with ids times views;
     * bind once per inflated tree and keep the result.
     */
    @NonNull
    public static FragmentCreditDetailCardsBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so it keeps the last id tried after a break. The
        // error path below then names exactly the view that was not found.
        int id;
        // The label gives every failed lookup one shared exit that jumps past the return
        // statement. Labels and local variables live in separate Java namespaces, so the String
        // also named missingId below does not clash with this label.
        missingId:
        {
            // The order of lookups fixes which id an error reports. If several views are missing,
            // only the first one in this sequence is named. The views found before it are dropped,
            // and the exception propagates.
            id = R.id.btn_cash_advance;
            // findChildViewById searches only under rootView, through each direct child's subtree
            // in child order, and returns null when rootView is not a ViewGroup. In that case this
            // first lookup fails and the error names btn_cash_advance. The generic return is cast
            // to the declared type at this assignment, so a view of the wrong class here throws
            // ClassCastException.
            MaterialButton btnCashAdvance = ViewBindings.findChildViewById(rootView, id);
            // A null result means no descendant carries this id. The root view itself is not
            // checked, so giving the root one of these ids does not satisfy the lookup.
            if (btnCashAdvance == null) {
                // Leaves the whole block, skipping every remaining lookup and the constructor
                // call, and continues at the error path with id still set to
                // R.id.btn_cash_advance.
                break missingId;
            }

            id = R.id.btn_copy_clabe;
            MaterialButton btnCopyClabe = ViewBindings.findChildViewById(rootView, id);
            if (btnCopyClabe == null) {
                break missingId;
            }

            id = R.id.btn_copy_clabe_cat_9;
            MaterialButton btnCopyClabeCat9 = ViewBindings.findChildViewById(rootView, id);
            if (btnCopyClabeCat9 == null) {
                break missingId;
            }

            id = R.id.btn_credit_pay_card;
            MaterialButton btnCreditPayCard = ViewBindings.findChildViewById(rootView, id);
            if (btnCreditPayCard == null) {
                break missingId;
            }

            id = R.id.btn_credit_use_in_store;
            ExtendedFloatingActionButton btnCreditUseInStore = ViewBindings.findChildViewById(rootView, id);
            if (btnCreditUseInStore == null) {
                break missingId;
            }

            id = R.id.btn_error_screen_go_back;
            MaterialButton btnErrorScreenGoBack = ViewBindings.findChildViewById(rootView, id);
            if (btnErrorScreenGoBack == null) {
                break missingId;
            }

            id = R.id.btn_error_screen_reload_detail_card;
            MaterialButton btnErrorScreenReloadDetailCard = ViewBindings.findChildViewById(rootView, id);
            if (btnErrorScreenReloadDetailCard == null) {
                break missingId;
            }

            id = R.id.btn_open_digital_card;
            MaterialButton btnOpenDigitalCard = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenDigitalCard == null) {
                break missingId;
            }

            id = R.id.cl_background_tooltip_box;
            ConstraintLayout clBackgroundTooltipBox = ViewBindings.findChildViewById(rootView, id);
            if (clBackgroundTooltipBox == null) {
                break missingId;
            }

            // The id spells eWallet in mixed case. Resource ids are matched exactly, so a layout
            // using ewallet or e_wallet here fails this lookup.
            id = R.id.cl_eWallet;
            ConstraintLayout clEWallet = ViewBindings.findChildViewById(rootView, id);
            if (clEWallet == null) {
                break missingId;
            }

            id = R.id.cl_eWallet_med;
            ConstraintLayout clEWalletMed = ViewBindings.findChildViewById(rootView, id);
            if (clEWalletMed == null) {
                break missingId;
            }

            id = R.id.cl_flex_payments;
            ConstraintLayout clFlexPayments = ViewBindings.findChildViewById(rootView, id);
            if (clFlexPayments == null) {
                break missingId;
            }

            id = R.id.cl_header_content;
            ConstraintLayout clHeaderContent = ViewBindings.findChildViewById(rootView, id);
            if (clHeaderContent == null) {
                break missingId;
            }

            id = R.id.cl_pif;
            ConstraintLayout clPif = ViewBindings.findChildViewById(rootView, id);
            if (clPif == null) {
                break missingId;
            }

            id = R.id.cl_skeleton;
            ConstraintLayout clSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (clSkeleton == null) {
                break missingId;
            }

            // If two views in the tree share an id, the first one found in child order is bound.
            // Any later duplicate is ignored without any warning.
            id = R.id.cv_card_details;
            CardView cvCardDetails = ViewBindings.findChildViewById(rootView, id);
            if (cvCardDetails == null) {
                break missingId;
            }

            // Looked up with the declared type LinearLayout. The cv_ prefix in the id does not
            // matter; the layout must place a LinearLayout or subclass under it.
            id = R.id.cv_detail_card_blocked_cat1;
            LinearLayout cvDetailCardBlockedCat1 = ViewBindings.findChildViewById(rootView, id);
            if (cvDetailCardBlockedCat1 == null) {
                break missingId;
            }

            id = R.id.cv_detail_card_blocked_cat2;
            LinearLayout cvDetailCardBlockedCat2 = ViewBindings.findChildViewById(rootView, id);
            if (cvDetailCardBlockedCat2 == null) {
                break missingId;
            }

            id = R.id.cv_detail_card_blocked_cat4;
            LinearLayout cvDetailCardBlockedCat4 = ViewBindings.findChildViewById(rootView, id);
            if (cvDetailCardBlockedCat4 == null) {
                break missingId;
            }

            id = R.id.cv_detail_card_blocked_cat9;
            LinearLayout cvDetailCardBlockedCat9 = ViewBindings.findChildViewById(rootView, id);
            if (cvDetailCardBlockedCat9 == null) {
                break missingId;
            }

            id = R.id.cv_detail_card_logo;
            CardView cvDetailCardLogo = ViewBindings.findChildViewById(rootView, id);
            if (cvDetailCardLogo == null) {
                break missingId;
            }

            id = R.id.cv_iv_pif_logo_detail_card;
            CardView cvIvPifLogoDetailCard = ViewBindings.findChildViewById(rootView, id);
            if (cvIvPifLogoDetailCard == null) {
                break missingId;
            }

            id = R.id.cv_just_me;
            CardView cvJustMe = ViewBindings.findChildViewById(rootView, id);
            if (cvJustMe == null) {
                break missingId;
            }

            id = R.id.cv_pif_detail;
            CardView cvPifDetail = ViewBindings.findChildViewById(rootView, id);
            if (cvPifDetail == null) {
                break missingId;
            }

            id = R.id.img_pif_logo_detail_card;
            ImageView imgPifLogoDetailCard = ViewBindings.findChildViewById(rootView, id);
            if (imgPifLogoDetailCard == null) {
                break missingId;
            }

            // Each lookup follows the same three steps: set id, search, break on null. A new view
            // has to follow this pattern, and also be passed to the constructor in its parameter
            // position.
            id = R.id.iv_card_blocked_logo_byd_cat9;
            ImageView ivCardBlockedLogoBydCat9 = ViewBindings.findChildViewById(rootView, id);
            if (ivCardBlockedLogoBydCat9 == null) {
                break missingId;
            }

            id = R.id.iv_credit_header_detail_card;
            ImageView ivCreditHeaderDetailCard = ViewBindings.findChildViewById(rootView, id);
            if (ivCreditHeaderDetailCard == null) {
                break missingId;
            }

            id = R.id.iv_credit_header_detail_med;
            ImageView ivCreditHeaderDetailMed = ViewBindings.findChildViewById(rootView, id);
            if (ivCreditHeaderDetailMed == null) {
                break missingId;
            }

            id = R.id.iv_credit_header_detail_skeleton;
            ImageView ivCreditHeaderDetailSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (ivCreditHeaderDetailSkeleton == null) {
                break missingId;
            }

            id = R.id.iv_detail_card_logo;
            ImageView ivDetailCardLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivDetailCardLogo == null) {
                break missingId;
            }

            id = R.id.iv_detail_card_status_expired;
            ImageView ivDetailCardStatusExpired = ViewBindings.findChildViewById(rootView, id);
            if (ivDetailCardStatusExpired == null) {
                break missingId;
            }

            id = R.id.iv_detail_card_status_icon;
            ImageView ivDetailCardStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDetailCardStatusIcon == null) {
                break missingId;
            }

            id = R.id.iv_detail_card_status_icon_info;
            ImageView ivDetailCardStatusIconInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivDetailCardStatusIconInfo == null) {
                break missingId;
            }

            id = R.id.iv_detail_med_logo;
            ImageView ivDetailMedLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivDetailMedLogo == null) {
                break missingId;
            }

            id = R.id.iv_detail_virtual_card;
            ImageView ivDetailVirtualCard = ViewBindings.findChildViewById(rootView, id);
            if (ivDetailVirtualCard == null) {
                break missingId;
            }

            id = R.id.iv_helper_paperless_status_2;
            ImageView ivHelperPaperlessStatus2 = ViewBindings.findChildViewById(rootView, id);
            if (ivHelperPaperlessStatus2 == null) {
                break missingId;
            }

            id = R.id.iv_hired_membership_active_tooltip_close;
            ImageView ivHiredMembershipActiveTooltipClose = ViewBindings.findChildViewById(rootView, id);
            if (ivHiredMembershipActiveTooltipClose == null) {
                break missingId;
            }

            id = R.id.iv_hired_membership_active_tooltip_info;
            ImageView ivHiredMembershipActiveTooltipInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivHiredMembershipActiveTooltipInfo == null) {
                break missingId;
            }

            id = R.id.iv_hired_membership_inactive_tooltip_close;
            ImageView ivHiredMembershipInactiveTooltipClose = ViewBindings.findChildViewById(rootView, id);
            if (ivHiredMembershipInactiveTooltipClose == null) {
                break missingId;
            }

            id = R.id.iv_hired_membership_inactive_tooltip_info;
            ImageView ivHiredMembershipInactiveTooltipInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivHiredMembershipInactiveTooltipInfo == null) {
                break missingId;
            }

            id = R.id.iv_info_card_benefits;
            ImageView ivInfoCardBenefits = ViewBindings.findChildViewById(rootView, id);
            if (ivInfoCardBenefits == null) {
                break missingId;
            }

            id = R.id.iv_info_eWallet;
            ImageView ivInfoEWallet = ViewBindings.findChildViewById(rootView, id);
            if (ivInfoEWallet == null) {
                break missingId;
            }

            id = R.id.iv_info_eWallet_med;
            ImageView ivInfoEWalletMed = ViewBindings.findChildViewById(rootView, id);
            if (ivInfoEWalletMed == null) {
                break missingId;
            }

            // The local is typed View, so any view class under this id passes. A missing view
            // still aborts binding, just as with the typed lookups.
            id = R.id.iv_info_eWallet_skeleton2;
            View ivInfoEWalletSkeleton2 = ViewBindings.findChildViewById(rootView, id);
            if (ivInfoEWalletSkeleton2 == null) {
                break missingId;
            }

            id = R.id.iv_info_flex_payments;
            ImageView ivInfoFlexPayments = ViewBindings.findChildViewById(rootView, id);
            if (ivInfoFlexPayments == null) {
                break missingId;
            }

            id = R.id.iv_just_me;
            ImageView ivJustMe = ViewBindings.findChildViewById(rootView, id);
            if (ivJustMe == null) {
                break missingId;
            }

            id = R.id.iv_tooltip_triangle;
            ImageView ivTooltipTriangle = ViewBindings.findChildViewById(rootView, id);
            if (ivTooltipTriangle == null) {
                break missingId;
            }

            id = R.id.linear_sr_blocked;
            LinearLayout linearSrBlocked = ViewBindings.findChildViewById(rootView, id);
            if (linearSrBlocked == null) {
                break missingId;
            }

            id = R.id.ll_detail_card_status_expired;
            LinearLayout llDetailCardStatusExpired = ViewBindings.findChildViewById(rootView, id);
            if (llDetailCardStatusExpired == null) {
                break missingId;
            }

            // The Lottie view is only found here. Animation setup is left entirely to the caller.
            id = R.id.lottie_error_screen;
            LottieAnimationView lottieErrorScreen = ViewBindings.findChildViewById(rootView, id);
            if (lottieErrorScreen == null) {
                break missingId;
            }

            id = R.id.ly_card_details;
            LinearLayout lyCardDetails = ViewBindings.findChildViewById(rootView, id);
            if (lyCardDetails == null) {
                break missingId;
            }

            id = R.id.ly_card_paperless_status_2;
            LinearLayout lyCardPaperlessStatus2 = ViewBindings.findChildViewById(rootView, id);
            if (lyCardPaperlessStatus2 == null) {
                break missingId;
            }

            id = R.id.ly_create_flex_payment;
            LinearLayout lyCreateFlexPayment = ViewBindings.findChildViewById(rootView, id);
            if (lyCreateFlexPayment == null) {
                break missingId;
            }

            id = R.id.ly_deferred_payments_membership_tooltip_active;
            ConstraintLayout lyDeferredPaymentsMembershipTooltipActive = ViewBindings.findChildViewById(rootView, id);
            if (lyDeferredPaymentsMembershipTooltipActive == null) {
                break missingId;
            }

            id = R.id.ly_deferred_payments_membership_tooltip_inactive;
            ConstraintLayout lyDeferredPaymentsMembershipTooltipInactive = ViewBindings.findChildViewById(rootView, id);
            if (lyDeferredPaymentsMembershipTooltipInactive == null) {
                break missingId;
            }

            id = R.id.ly_flex_payment_created;
            LinearLayout lyFlexPaymentCreated = ViewBindings.findChildViewById(rootView, id);
            if (lyFlexPaymentCreated == null) {
                break missingId;
            }

            id = R.id.ly_flex_payment_wait_status_3;
            LinearLayout lyFlexPaymentWaitStatus3 = ViewBindings.findChildViewById(rootView, id);
            if (lyFlexPaymentWaitStatus3 == null) {
                break missingId;
            }

            id = R.id.ly_pif_labels;
            LinearLayout lyPifLabels = ViewBindings.findChildViewById(rootView, id);
            if (lyPifLabels == null) {
                break missingId;
            }

            // The two RecyclerView lookups come one after the other. Neither gets an adapter or
            // LayoutManager during binding.
            id = R.id.opportunities_slider_view;
            RecyclerView opportunitiesSliderView = ViewBindings.findChildViewById(rootView, id);
            if (opportunitiesSliderView == null) {
                break missingId;
            }

            id = R.id.rv_detail_card_action_buttons;
            RecyclerView rvDetailCardActionButtons = ViewBindings.findChildViewById(rootView, id);
            if (rvDetailCardActionButtons == null) {
                break missingId;
            }

            id = R.id.section_2nd_part_card_block_cat_9;
            CardView section2ndPartCardBlockCat9 = ViewBindings.findChildViewById(rootView, id);
            if (section2ndPartCardBlockCat9 == null) {
                break missingId;
            }

            id = R.id.section_e_wallet;
            LinearLayout sectionEWallet = ViewBindings.findChildViewById(rootView, id);
            if (sectionEWallet == null) {
                break missingId;
            }

            id = R.id.section_opportunities_constraint_layout;
            ConstraintLayout sectionOpportunitiesConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (sectionOpportunitiesConstraintLayout == null) {
                break missingId;
            }

            // The id here uses e_wallet, not the eWallet spelling of the cl_, iv_info_ and tv_ ids
            // above. A rename must keep each spelling exactly as the layout defines it.
            id = R.id.shimmer_e_wallet;
            ShimmerFrameLayout shimmerEWallet = ViewBindings.findChildViewById(rootView, id);
            if (shimmerEWallet == null) {
                break missingId;
            }

            id = R.id.shimmer_ly_detail_card;
            ShimmerFrameLayout shimmerLyDetailCard = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLyDetailCard == null) {
                break missingId;
            }

            // The local type must match the container class in the layout. A ScrollView under
            // sv_card_details would throw ClassCastException here, not the missing-view error.
            id = R.id.sv_card_details;
            NestedScrollView svCardDetails = ViewBindings.findChildViewById(rootView, id);
            if (svCardDetails == null) {
                break missingId;
            }

            id = R.id.sv_detail_card_error_screen;
            ScrollView svDetailCardErrorScreen = ViewBindings.findChildViewById(rootView, id);
            if (svDetailCardErrorScreen == null) {
                break missingId;
            }

            id = R.id.sv_med_details;
            ScrollView svMedDetails = ViewBindings.findChildViewById(rootView, id);
            if (svMedDetails == null) {
                break missingId;
            }

            // Found as a SwitchCompat. A plain platform Switch under this id is not a SwitchCompat
            // and would fail the cast at this assignment.
            id = R.id.switch_credit_detail_card;
            SwitchCompat switchCreditDetailCard = ViewBindings.findChildViewById(rootView, id);
            if (switchCreditDetailCard == null) {
                break missingId;
            }

            id = R.id.text_view_sr_message;
            TextView textViewSrMessage = ViewBindings.findChildViewById(rootView, id);
            if (textViewSrMessage == null) {
                break missingId;
            }

            // The first of nine consecutive overlay lookups, toolTip_overlay_1 through
            // toolTip_overlay_9, all typed View. If an overlay in the middle is missing, the error
            // names it and the later overlays are never searched.
            id = R.id.toolTip_overlay_1;
            View toolTipOverlay1 = ViewBindings.findChildViewById(rootView, id);
            if (toolTipOverlay1 == null) {
                break missingId;
            }

            id = R.id.toolTip_overlay_2;
            View toolTipOverlay2 = ViewBindings.findChildViewById(rootView, id);
            if (toolTipOverlay2 == null) {
                break missingId;
            }

            id = R.id.toolTip_overlay_3;
            View toolTipOverlay3 = ViewBindings.findChildViewById(rootView, id);
            if (toolTipOverlay3 == null) {
                break missingId;
            }

            id = R.id.toolTip_overlay_4;
            View toolTipOverlay4 = ViewBindings.findChildViewById(rootView, id);
            if (toolTipOverlay4 == null) {
                break missingId;
            }

            id = R.id.toolTip_overlay_5;
            View toolTipOverlay5 = ViewBindings.findChildViewById(rootView, id);
            if (toolTipOverlay5 == null) {
                break missingId;
            }

            id = R.id.toolTip_overlay_6;
            View toolTipOverlay6 = ViewBindings.findChildViewById(rootView, id);
            if (toolTipOverlay6 == null) {
                break missingId;
            }

            id = R.id.toolTip_overlay_7;
            View toolTipOverlay7 = ViewBindings.findChildViewById(rootView, id);
            if (toolTipOverlay7 == null) {
                break missingId;
            }

            id = R.id.toolTip_overlay_8;
            View toolTipOverlay8 = ViewBindings.findChildViewById(rootView, id);
            if (toolTipOverlay8 == null) {
                break missingId;
            }

            // The last overlay lookup. After it the search returns to TextView ids, starting with
            // tooltip_opportunities_text_view.
            id = R.id.toolTip_overlay_9;
            View toolTipOverlay9 = ViewBindings.findChildViewById(rootView, id);
            if (toolTipOverlay9 == null) {
                break missingId;
            }

            id = R.id.tooltip_opportunities_text_view;
            TextView tooltipOpportunitiesTextView = ViewBindings.findChildViewById(rootView, id);
            if (tooltipOpportunitiesTextView == null) {
                break missingId;
            }

            id = R.id.tv_card_actual_balance;
            TextView tvCardActualBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvCardActualBalance == null) {
                break missingId;
            }

            id = R.id.tv_card_available_credit_balance;
            TextView tvCardAvailableCreditBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvCardAvailableCreditBalance == null) {
                break missingId;
            }

            id = R.id.tv_card_benefits;
            TextView tvCardBenefits = ViewBindings.findChildViewById(rootView, id);
            if (tvCardBenefits == null) {
                break missingId;
            }

            id = R.id.tv_card_blocked_clabe_number;
            TextView tvCardBlockedClabeNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCardBlockedClabeNumber == null) {
                break missingId;
            }

            id = R.id.tv_card_blocked_clabe_number_cat_9;
            TextView tvCardBlockedClabeNumberCat9 = ViewBindings.findChildViewById(rootView, id);
            if (tvCardBlockedClabeNumberCat9 == null) {
                break missingId;
            }

            // The cat4-suffixed ids are searched inside the run of tv_card_blocked_ lookups. The
            // category suffix plays no part in lookup order, which follows the sequence written
            // here.
            id = R.id.tv_card_blocked_credit_available_cat4;
            TextView tvCardBlockedCreditAvailableCat4 = ViewBindings.findChildViewById(rootView, id);
            if (tvCardBlockedCreditAvailableCat4 == null) {
                break missingId;
            }

            id = R.id.tv_card_blocked_description2_cat1;
            TextView tvCardBlockedDescription2Cat1 = ViewBindings.findChildViewById(rootView, id);
            if (tvCardBlockedDescription2Cat1 == null) {
                break missingId;
            }

            id = R.id.tv_card_blocked_description2_cat4;
            TextView tvCardBlockedDescription2Cat4 = ViewBindings.findChildViewById(rootView, id);
            if (tvCardBlockedDescription2Cat4 == null) {
                break missingId;
            }

            id = R.id.tv_card_blocked_description3_cat1;
            TextView tvCardBlockedDescription3Cat1 = ViewBindings.findChildViewById(rootView, id);
            if (tvCardBlockedDescription3Cat1 == null) {
                break missingId;
            }

            id = R.id.tv_card_blocked_description3_cat9;
            TextView tvCardBlockedDescription3Cat9 = ViewBindings.findChildViewById(rootView, id);
            if (tvCardBlockedDescription3Cat9 == null) {
                break missingId;
            }

            id = R.id.tv_card_blocked_description_cat1;
            TextView tvCardBlockedDescriptionCat1 = ViewBindings.findChildViewById(rootView, id);
            if (tvCardBlockedDescriptionCat1 == null) {
                break missingId;
            }

            id = R.id.tv_card_blocked_description_cat2;
            TextView tvCardBlockedDescriptionCat2 = ViewBindings.findChildViewById(rootView, id);
            if (tvCardBlockedDescriptionCat2 == null) {
                break missingId;
            }

            id = R.id.tv_card_blocked_description_cat4;
            TextView tvCardBlockedDescriptionCat4 = ViewBindings.findChildViewById(rootView, id);
            if (tvCardBlockedDescriptionCat4 == null) {
                break missingId;
            }

            id = R.id.tv_card_blocked_description_cat9;
            TextView tvCardBlockedDescriptionCat9 = ViewBindings.findChildViewById(rootView, id);
            if (tvCardBlockedDescriptionCat9 == null) {
                break missingId;
            }

            // The id ends in cat9_2, and the local drops the underscore as Cat92. Keep the id and
            // the local as they are when editing.
            id = R.id.tv_card_blocked_description_cat9_2;
            TextView tvCardBlockedDescriptionCat92 = ViewBindings.findChildViewById(rootView, id);
            if (tvCardBlockedDescriptionCat92 == null) {
                break missingId;
            }

            id = R.id.tv_card_blocked_footer_cat9;
            TextView tvCardBlockedFooterCat9 = ViewBindings.findChildViewById(rootView, id);
            if (tvCardBlockedFooterCat9 == null) {
                break missingId;
            }

            id = R.id.tv_card_blocked_title_2_cat9;
            TextView tvCardBlockedTitle2Cat9 = ViewBindings.findChildViewById(rootView, id);
            if (tvCardBlockedTitle2Cat9 == null) {
                break missingId;
            }

            id = R.id.tv_card_blocked_title_cat1;
            TextView tvCardBlockedTitleCat1 = ViewBindings.findChildViewById(rootView, id);
            if (tvCardBlockedTitleCat1 == null) {
                break missingId;
            }

            id = R.id.tv_card_blocked_title_cat2;
            TextView tvCardBlockedTitleCat2 = ViewBindings.findChildViewById(rootView, id);
            if (tvCardBlockedTitleCat2 == null) {
                break missingId;
            }

            id = R.id.tv_card_blocked_title_cat4;
            TextView tvCardBlockedTitleCat4 = ViewBindings.findChildViewById(rootView, id);
            if (tvCardBlockedTitleCat4 == null) {
                break missingId;
            }

            id = R.id.tv_card_blocked_title_cat9;
            TextView tvCardBlockedTitleCat9 = ViewBindings.findChildViewById(rootView, id);
            if (tvCardBlockedTitleCat9 == null) {
                break missingId;
            }

            id = R.id.tv_card_logo_number;
            TextView tvCardLogoNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCardLogoNumber == null) {
                break missingId;
            }

            id = R.id.tv_card_logo_user_name;
            TextView tvCardLogoUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvCardLogoUserName == null) {
                break missingId;
            }

            id = R.id.tv_card_min_payment_balance;
            TextView tvCardMinPaymentBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvCardMinPaymentBalance == null) {
                break missingId;
            }

            id = R.id.tv_card_monthly_payment_balance;
            TextView tvCardMonthlyPaymentBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvCardMonthlyPaymentBalance == null) {
                break missingId;
            }

            id = R.id.tv_card_no_interest_payment_balance;
            TextView tvCardNoInterestPaymentBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvCardNoInterestPaymentBalance == null) {
                break missingId;
            }

            id = R.id.tv_card_payment_date_limit;
            TextView tvCardPaymentDateLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvCardPaymentDateLimit == null) {
                break missingId;
            }

            id = R.id.tv_credit_card_amount_left;
            TextView tvCreditCardAmountLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditCardAmountLeft == null) {
                break missingId;
            }

            id = R.id.tv_credit_card_amount_to_use_card;
            TextView tvCreditCardAmountToUseCard = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditCardAmountToUseCard == null) {
                break missingId;
            }

            id = R.id.tv_credit_card_amount_to_use_card_final;
            TextView tvCreditCardAmountToUseCardFinal = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditCardAmountToUseCardFinal == null) {
                break missingId;
            }

            // The id keeps the eWallet spelling, matching tvCreditCardEWalletBalance only after
            // case conversion.
            id = R.id.tv_credit_card_eWallet_balance;
            TextView tvCreditCardEWalletBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditCardEWalletBalance == null) {
                break missingId;
            }

            id = R.id.tv_credit_card_flex_payments_status;
            TextView tvCreditCardFlexPaymentsStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditCardFlexPaymentsStatus == null) {
                break missingId;
            }

            id = R.id.tv_credit_card_flexpayments_mini_footer;
            TextView tvCreditCardFlexpaymentsMiniFooter = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditCardFlexpaymentsMiniFooter == null) {
                break missingId;
            }

            id = R.id.tv_credit_card_transfer_to_eWallet;
            TextView tvCreditCardTransferToEWallet = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditCardTransferToEWallet == null) {
                break missingId;
            }

            id = R.id.tv_credit_generate_flex_payments;
            TextView tvCreditGenerateFlexPayments = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditGenerateFlexPayments == null) {
                break missingId;
            }

            id = R.id.tv_credit_med_eWallet_balance;
            TextView tvCreditMedEWalletBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditMedEWalletBalance == null) {
                break missingId;
            }

            id = R.id.tv_credit_med_transfer_to_eWallet;
            TextView tvCreditMedTransferToEWallet = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditMedTransferToEWallet == null) {
                break missingId;
            }

            id = R.id.tv_eWallet;
            TextView tvEWallet = ViewBindings.findChildViewById(rootView, id);
            if (tvEWallet == null) {
                break missingId;
            }

            id = R.id.tv_eWallet_med;
            TextView tvEWalletMed = ViewBindings.findChildViewById(rootView, id);
            if (tvEWalletMed == null) {
                break missingId;
            }

            id = R.id.tv_eWallet_skeleton;
            View tvEWalletSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (tvEWalletSkeleton == null) {
                break missingId;
            }

            id = R.id.tv_eWallet_skeleton2;
            View tvEWalletSkeleton2 = ViewBindings.findChildViewById(rootView, id);
            if (tvEWalletSkeleton2 == null) {
                break missingId;
            }

            // The id tv_eWallet_skeleton2_2 maps to the local tvEWalletSkeleton22. This is the
            // third of three consecutive plain-View skeleton lookups.
            id = R.id.tv_eWallet_skeleton2_2;
            View tvEWalletSkeleton22 = ViewBindings.findChildViewById(rootView, id);
            if (tvEWalletSkeleton22 == null) {
                break missingId;
            }

            id = R.id.tv_error_screen_description;
            TextView tvErrorScreenDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorScreenDescription == null) {
                break missingId;
            }

            id = R.id.tv_error_screen_need_help;
            TextView tvErrorScreenNeedHelp = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorScreenNeedHelp == null) {
                break missingId;
            }

            id = R.id.tv_error_screen_need_help_phone;
            TextView tvErrorScreenNeedHelpPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorScreenNeedHelpPhone == null) {
                break missingId;
            }

            id = R.id.tv_error_screen_subtitle;
            TextView tvErrorScreenSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorScreenSubtitle == null) {
                break missingId;
            }

            // The error-screen text views are found like the rest. Showing or hiding the error
            // screen against the card details is left to the caller.
            id = R.id.tv_error_screen_title;
            TextView tvErrorScreenTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorScreenTitle == null) {
                break missingId;
            }

            id = R.id.tv_flex_payments;
            TextView tvFlexPayments = ViewBindings.findChildViewById(rootView, id);
            if (tvFlexPayments == null) {
                break missingId;
            }

            id = R.id.tv_flex_payments_description_status3_1;
            TextView tvFlexPaymentsDescriptionStatus31 = ViewBindings.findChildViewById(rootView, id);
            if (tvFlexPaymentsDescriptionStatus31 == null) {
                break missingId;
            }

            id = R.id.tv_flex_payments_description_status3_2;
            TextView tvFlexPaymentsDescriptionStatus32 = ViewBindings.findChildViewById(rootView, id);
            if (tvFlexPaymentsDescriptionStatus32 == null) {
                break missingId;
            }

            id = R.id.tv_hired_membership_status_active;
            TextView tvHiredMembershipStatusActive = ViewBindings.findChildViewById(rootView, id);
            if (tvHiredMembershipStatusActive == null) {
                break missingId;
            }

            id = R.id.tv_hired_membership_status_inactive;
            TextView tvHiredMembershipStatusInactive = ViewBindings.findChildViewById(rootView, id);
            if (tvHiredMembershipStatusInactive == null) {
                break missingId;
            }

            id = R.id.tv_item_credit_card_number;
            TextView tvItemCreditCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvItemCreditCardNumber == null) {
                break missingId;
            }

            id = R.id.tv_just_me;
            TextView tvJustMe = ViewBindings.findChildViewById(rootView, id);
            if (tvJustMe == null) {
                break missingId;
            }

            id = R.id.tv_med_number;
            TextView tvMedNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvMedNumber == null) {
                break missingId;
            }

            id = R.id.tv_pif_name;
            TextView tvPifName = ViewBindings.findChildViewById(rootView, id);
            if (tvPifName == null) {
                break missingId;
            }

            id = R.id.tv_pif_status;
            TextView tvPifStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvPifStatus == null) {
                break missingId;
            }

            id = R.id.tv_suggestion_status_card;
            TextView tvSuggestionStatusCard = ViewBindings.findChildViewById(rootView, id);
            if (tvSuggestionStatusCard == null) {
                break missingId;
            }

            // The id ends in status_2, and the local ends in Status2.
            id = R.id.tv_view_alert_paperless_status_2;
            TextView tvViewAlertPaperlessStatus2 = ViewBindings.findChildViewById(rootView, id);
            if (tvViewAlertPaperlessStatus2 == null) {
                break missingId;
            }

            // vTooltipBox is the last lookup in alphabetical id order. The three lookups after it
            // were placed at the end of the sequence rather than merged into that order.
            id = R.id.v_tooltip_box;
            LinearLayout vTooltipBox = ViewBindings.findChildViewById(rootView, id);
            if (vTooltipBox == null) {
                break missingId;
            }

            // cl_just_me is searched here, near the end, so a layout missing it reports this id
            // only when every earlier id was found.
            id = R.id.cl_just_me;
            ConstraintLayout clJustMe = ViewBindings.findChildViewById(rootView, id);
            if (clJustMe == null) {
                break missingId;
            }

            // The second-to-last lookup. It feeds the second-to-last constructor argument.
            id = R.id.iv_arrow_down_just_me;
            ImageView ivArrowDownJustMe = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowDownJustMe == null) {
                break missingId;
            }

            // The last lookup. If it succeeds, every required view has been found and execution
            // reaches the return below.
            id = R.id.iv_arrow_up_just_me;
            ImageView ivArrowUpJustMe = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowUpJustMe == null) {
                break missingId;
            }

            // The cast of rootView to CoordinatorLayout happens only after every lookup has
            // succeeded, so a root of another type passes all the id checks and then throws
            // ClassCastException here. The arguments must follow the constructor's parameter
            // order, ending with clJustMe, ivArrowDownJustMe and ivArrowUpJustMe.
            return new FragmentCreditDetailCardsBinding((CoordinatorLayout) rootView, btnCashAdvance,
                    btnCopyClabe, btnCopyClabeCat9, btnCreditPayCard, btnCreditUseInStore,
                    btnErrorScreenGoBack, btnErrorScreenReloadDetailCard, btnOpenDigitalCard,
                    clBackgroundTooltipBox, clEWallet, clEWalletMed, clFlexPayments,
                    clHeaderContent, clPif, clSkeleton, cvCardDetails, cvDetailCardBlockedCat1,
                    cvDetailCardBlockedCat2, cvDetailCardBlockedCat4, cvDetailCardBlockedCat9,
                    cvDetailCardLogo, cvIvPifLogoDetailCard, cvJustMe, cvPifDetail,
                    imgPifLogoDetailCard, ivCardBlockedLogoBydCat9, ivCreditHeaderDetailCard,
                    ivCreditHeaderDetailMed, ivCreditHeaderDetailSkeleton, ivDetailCardLogo,
                    ivDetailCardStatusExpired, ivDetailCardStatusIcon, ivDetailCardStatusIconInfo,
                    ivDetailMedLogo, ivDetailVirtualCard, ivHelperPaperlessStatus2,
                    ivHiredMembershipActiveTooltipClose, ivHiredMembershipActiveTooltipInfo,
                    ivHiredMembershipInactiveTooltipClose, ivHiredMembershipInactiveTooltipInfo,
                    ivInfoCardBenefits, ivInfoEWallet, ivInfoEWalletMed, ivInfoEWalletSkeleton2,
                    ivInfoFlexPayments, ivJustMe, ivTooltipTriangle, linearSrBlocked,
                    llDetailCardStatusExpired, lottieErrorScreen, lyCardDetails,
                    lyCardPaperlessStatus2, lyCreateFlexPayment,
                    lyDeferredPaymentsMembershipTooltipActive,
                    lyDeferredPaymentsMembershipTooltipInactive, lyFlexPaymentCreated,
                    lyFlexPaymentWaitStatus3, lyPifLabels, opportunitiesSliderView,
                    rvDetailCardActionButtons, section2ndPartCardBlockCat9, sectionEWallet,
                    sectionOpportunitiesConstraintLayout, shimmerEWallet, shimmerLyDetailCard,
                    svCardDetails, svDetailCardErrorScreen, svMedDetails, switchCreditDetailCard,
                    textViewSrMessage, toolTipOverlay1, toolTipOverlay2, toolTipOverlay3,
                    toolTipOverlay4, toolTipOverlay5, toolTipOverlay6, toolTipOverlay7,
                    toolTipOverlay8, toolTipOverlay9, tooltipOpportunitiesTextView,
                    tvCardActualBalance, tvCardAvailableCreditBalance, tvCardBenefits,
                    tvCardBlockedClabeNumber, tvCardBlockedClabeNumberCat9,
                    tvCardBlockedCreditAvailableCat4, tvCardBlockedDescription2Cat1,
                    tvCardBlockedDescription2Cat4, tvCardBlockedDescription3Cat1,
                    tvCardBlockedDescription3Cat9, tvCardBlockedDescriptionCat1,
                    tvCardBlockedDescriptionCat2, tvCardBlockedDescriptionCat4,
                    tvCardBlockedDescriptionCat9, tvCardBlockedDescriptionCat92,
                    tvCardBlockedFooterCat9, tvCardBlockedTitle2Cat9, tvCardBlockedTitleCat1,
                    tvCardBlockedTitleCat2, tvCardBlockedTitleCat4, tvCardBlockedTitleCat9,
                    tvCardLogoNumber, tvCardLogoUserName, tvCardMinPaymentBalance,
                    tvCardMonthlyPaymentBalance, tvCardNoInterestPaymentBalance,
                    tvCardPaymentDateLimit, tvCreditCardAmountLeft, tvCreditCardAmountToUseCard,
                    tvCreditCardAmountToUseCardFinal, tvCreditCardEWalletBalance,
                    tvCreditCardFlexPaymentsStatus, tvCreditCardFlexpaymentsMiniFooter,
                    tvCreditCardTransferToEWallet, tvCreditGenerateFlexPayments,
                    tvCreditMedEWalletBalance, tvCreditMedTransferToEWallet, tvEWallet,
                    tvEWalletMed, tvEWalletSkeleton, tvEWalletSkeleton2, tvEWalletSkeleton22,
                    tvErrorScreenDescription, tvErrorScreenNeedHelp, tvErrorScreenNeedHelpPhone,
                    tvErrorScreenSubtitle, tvErrorScreenTitle, tvFlexPayments,
                    tvFlexPaymentsDescriptionStatus31, tvFlexPaymentsDescriptionStatus32,
                    tvHiredMembershipStatusActive, tvHiredMembershipStatusInactive,
                    tvItemCreditCardNumber, tvJustMe, tvMedNumber, tvPifName, tvPifStatus,
                    tvSuggestionStatusCard, tvViewAlertPaperlessStatus2, vTooltipBox, clJustMe, ivArrowDownJustMe, ivArrowUpJustMe);
        }
        // Reached only through a break, with id holding the failed lookup's id. getResourceName
        // returns a package:type/entry form, so a missing cl_pif appears as the app package
        // followed by :id/cl_pif. If the id were not in the resources, this call would itself
        // throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is the exception type for a missing view. The message is the fixed
        // prefix joined to the resource name from the line above, for example "Missing required
        // view with ID: " followed by the package and :id/cl_pif.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
