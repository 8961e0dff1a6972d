package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.item_credit_section_cards, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class ItemCreditSectionCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnLandingHideCards;

  @NonNull
  public final ComposeView cvCreditAddRequestCard;

  @NonNull
  public final ComposeView cvCreditResumeRequestCard;

  @NonNull
  public final ComposeView cvFakeCardsWhenHidden;

  @NonNull
  public final ImageView imgCreditItemResumeRequestCard;

  @NonNull
  public final ConstraintLayout lyCardsData;

  @NonNull
  public final ConstraintLayout lyCardsOffline;

  @NonNull
  public final RecyclerView rvListCreditCards;

  @NonNull
  public final ShimmerFrameLayout shimmerLyCards;

  @NonNull
  public final TextView tvCardsSectionTitle;

  @NonNull
  public final TextView tvCreditItemResumeRequestCard;

  @NonNull
  public final TextView tvCreditRequestCardDescription;

  @NonNull
  public final TextView tvCreditRequestCardTitle;

  private ItemCreditSectionCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnLandingHideCards, @NonNull ComposeView cvCreditAddRequestCard,
      @NonNull ComposeView cvCreditResumeRequestCard, @NonNull ComposeView cvFakeCardsWhenHidden,
      @NonNull ImageView imgCreditItemResumeRequestCard, @NonNull ConstraintLayout lyCardsData,
      @NonNull ConstraintLayout lyCardsOffline, @NonNull RecyclerView rvListCreditCards,
      @NonNull ShimmerFrameLayout shimmerLyCards, @NonNull TextView tvCardsSectionTitle,
      @NonNull TextView tvCreditItemResumeRequestCard,
      @NonNull TextView tvCreditRequestCardDescription,
      @NonNull TextView tvCreditRequestCardTitle) {
    this.rootView = rootView;
    this.btnLandingHideCards = btnLandingHideCards;
    this.cvCreditAddRequestCard = cvCreditAddRequestCard;
    this.cvCreditResumeRequestCard = cvCreditResumeRequestCard;
    this.cvFakeCardsWhenHidden = cvFakeCardsWhenHidden;
    this.imgCreditItemResumeRequestCard = imgCreditItemResumeRequestCard;
    this.lyCardsData = lyCardsData;
    this.lyCardsOffline = lyCardsOffline;
    this.rvListCreditCards = rvListCreditCards;
    this.shimmerLyCards = shimmerLyCards;
    this.tvCardsSectionTitle = tvCardsSectionTitle;
    this.tvCreditItemResumeRequestCard = tvCreditItemResumeRequestCard;
    this.tvCreditRequestCardDescription = tvCreditRequestCardDescription;
    this.tvCreditRequestCardTitle = tvCreditRequestCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreditSectionCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreditSectionCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_credit_section_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreditSectionCardsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.btn_landing_hide_cards;
      MaterialButton btnLandingHideCards = ViewBindings.findChildViewById(rootView, id);
      if (btnLandingHideCards == null) {
        break missingId;
      }

      id = R.id.cv_credit_add_request_card;
      ComposeView cvCreditAddRequestCard = ViewBindings.findChildViewById(rootView, id);
      if (cvCreditAddRequestCard == null) {
        break missingId;
      }

      id = R.id.cv_credit_resume_request_card;
      ComposeView cvCreditResumeRequestCard = ViewBindings.findChildViewById(rootView, id);
      if (cvCreditResumeRequestCard == null) {
        break missingId;
      }

      id = R.id.cv_fake_cards_when_hidden;
      ComposeView cvFakeCardsWhenHidden = ViewBindings.findChildViewById(rootView, id);
      if (cvFakeCardsWhenHidden == null) {
        break missingId;
      }

      id = R.id.img_credit_item_resume_request_card;
      ImageView imgCreditItemResumeRequestCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCreditItemResumeRequestCard == null) {
        break missingId;
      }

      id = R.id.ly_cards_data;
      ConstraintLayout lyCardsData = ViewBindings.findChildViewById(rootView, id);
      if (lyCardsData == null) {
        break missingId;
      }

      id = R.id.ly_cards_offline;
      ConstraintLayout lyCardsOffline = ViewBindings.findChildViewById(rootView, id);
      if (lyCardsOffline == null) {
        break missingId;
      }

      id = R.id.rv_list_credit_cards;
      RecyclerView rvListCreditCards = ViewBindings.findChildViewById(rootView, id);
      if (rvListCreditCards == null) {
        break missingId;
      }

      id = R.id.shimmer_ly_cards;
      ShimmerFrameLayout shimmerLyCards = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLyCards == null) {
        break missingId;
      }

      id = R.id.tv_cards_section_title;
      TextView tvCardsSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardsSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_credit_item_resume_request_card;
      TextView tvCreditItemResumeRequestCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditItemResumeRequestCard == null) {
        break missingId;
      }

      id = R.id.tv_credit_request_card_description;
      TextView tvCreditRequestCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditRequestCardDescription == null) {
        break missingId;
      }

      id = R.id.tv_credit_request_card_title;
      TextView tvCreditRequestCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditRequestCardTitle == null) {
        break missingId;
      }

      return new ItemCreditSectionCardsBinding((ConstraintLayout) rootView, btnLandingHideCards,
          cvCreditAddRequestCard, cvCreditResumeRequestCard, cvFakeCardsWhenHidden,
          imgCreditItemResumeRequestCard, lyCardsData, lyCardsOffline, rvListCreditCards,
          shimmerLyCards, tvCardsSectionTitle, tvCreditItemResumeRequestCard,
          tvCreditRequestCardDescription, tvCreditRequestCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
