/*
 * Holds typed, non-null references to the views of the fragment_credit_home layout, so callers can
 * reach them without repeated lookups. The static inflate method builds the view tree from that
 * layout and hands its root to bind. bind looks up each required child by id in a fixed order and
 * wraps the header and the three section rows in their own binding objects. Only after all of that
 * does it call the private constructor. If any required id is absent, bind throws a
 * NullPointerException naming the first missing id, so a binding object exists only when every
 * field could be filled.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import mx.com.zaltavan.shoppingapp.R;

/**
 * The class is final and its only constructor is private, so instances come only from bind, either
 * directly or through inflate. Every public field is final and set once, so a reference never
 * changes after construction.
 */
public final class FragmentCreditHomeBinding implements ViewBinding {
  /**
   * Outermost view of the layout, kept private and exposed through getRoot. bind casts the view it
   * receives to ConstraintLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actinverCardImg;

  @NonNull
  public final TableRow activaRow;

  @NonNull
  public final MaterialButton btnErrorScreenKeepBuying;

  @NonNull
  public final MaterialButton btnErrorScreenKeepBuyingTied;

  @NonNull
  public final MaterialButton btnOpenActinver;

  @NonNull
  public final TableRow cardRow;

  @NonNull
  public final CardView cardviewActinverMaintenance;

  @NonNull
  public final ConstraintLayout clProgressBar;

  @NonNull
  public final ImageView creditUpdateModalCloseButton;

  @NonNull
  public final ImageView creditUpdateModalImage;

  @NonNull
  public final ConstraintLayout creditUpdateModalScreen;

  @NonNull
  public final TextView creditUpdateModalText1;

  @NonNull
  public final TextView creditUpdateModalText2;

  @NonNull
  public final TextView creditUpdateModalTitle;

  @NonNull
  public final Button creditUpdateModalUpdateButton;

  /**
   * Not a view but a binding object for a subtree. bind builds it from the view found under
   * R.id.header_credit2, so its own members describe the views below that element.
   */
  @NonNull
  public final FragmentHeaderCreditV2Binding headerCredit2;

  @NonNull
  public final LottieAnimationView lottieErrorScreen;

  @NonNull
  public final LinearLayout lyBtnErrorKeepBuyingTied;

  @NonNull
  public final TableRow medRow;

  @NonNull
  public final RelativeLayout rlyCard;

  /**
   * This field and the next two are binding objects rather than views. Each is built by bind from
   * the view found under its row id, and only the wrapper is kept.
   */
  @NonNull
  public final ItemCreditSectionActinverBinding rowActinverContent;

  @NonNull
  public final ItemCreditSectionCardsBinding rowCardContent;

  @NonNull
  public final ItemCreditSectionMedBinding rowMedContent;

  /**
   * The two scroll containers have different types: the cards area is a NestedScrollView and the
   * error area a plain ScrollView. Code that scrolls or listens to either one must use that type's
   * own API.
   */
  @NonNull
  public final NestedScrollView scrollVHomeCardsCredit;

  @NonNull
  public final ScrollView scrollVHomeErrorCredit;

  @NonNull
  public final TableLayout tablelyCreditSections;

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
  public final TextView tvSubtitleActinver;

  @NonNull
  public final TextView tvTitleActinver;

  /**
   * Declared as a plain View, so only View methods such as visibility or click listeners are
   * available without a cast.
   */
  @NonNull
  public final View viewBackModalUpdate;

  /**
   * Stores each argument without checks; the non-null contract is kept by bind, which tests every
   * lookup before it reaches this call. The argument order must match the call in bind exactly,
   * because many parameters share a type, and a swap would still compile but bind the wrong view.
   */
  private FragmentCreditHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actinverCardImg, @NonNull TableRow activaRow,
      @NonNull MaterialButton btnErrorScreenKeepBuying,
      @NonNull MaterialButton btnErrorScreenKeepBuyingTied,
      @NonNull MaterialButton btnOpenActinver, @NonNull TableRow cardRow,
      @NonNull CardView cardviewActinverMaintenance, @NonNull ConstraintLayout clProgressBar,
      @NonNull ImageView creditUpdateModalCloseButton, @NonNull ImageView creditUpdateModalImage,
      @NonNull ConstraintLayout creditUpdateModalScreen, @NonNull TextView creditUpdateModalText1,
      @NonNull TextView creditUpdateModalText2, @NonNull TextView creditUpdateModalTitle,
      @NonNull Button creditUpdateModalUpdateButton,
      @NonNull FragmentHeaderCreditV2Binding headerCredit2,
      @NonNull LottieAnimationView lottieErrorScreen,
      @NonNull LinearLayout lyBtnErrorKeepBuyingTied, @NonNull TableRow medRow,
      @NonNull RelativeLayout rlyCard, @NonNull ItemCreditSectionActinverBinding rowActinverContent,
      @NonNull ItemCreditSectionCardsBinding rowCardContent,
      @NonNull ItemCreditSectionMedBinding rowMedContent,
      @NonNull NestedScrollView scrollVHomeCardsCredit, @NonNull ScrollView scrollVHomeErrorCredit,
      @NonNull TableLayout tablelyCreditSections, @NonNull TextView tvErrorScreenDescription,
      @NonNull TextView tvErrorScreenNeedHelp, @NonNull TextView tvErrorScreenNeedHelpPhone,
      @NonNull TextView tvErrorScreenSubtitle, @NonNull TextView tvErrorScreenTitle,
      @NonNull TextView tvSubtitleActinver, @NonNull TextView tvTitleActinver,
      @NonNull View viewBackModalUpdate) {
    this.rootView = rootView;
    this.actinverCardImg = actinverCardImg;
    this.activaRow = activaRow;
    this.btnErrorScreenKeepBuying = btnErrorScreenKeepBuying;
    this.btnErrorScreenKeepBuyingTied = btnErrorScreenKeepBuyingTied;
    this.btnOpenActinver = btnOpenActinver;
    this.cardRow = cardRow;
    this.cardviewActinverMaintenance = cardviewActinverMaintenance;
    this.clProgressBar = clProgressBar;
    this.creditUpdateModalCloseButton = creditUpdateModalCloseButton;
    this.creditUpdateModalImage = creditUpdateModalImage;
    this.creditUpdateModalScreen = creditUpdateModalScreen;
    this.creditUpdateModalText1 = creditUpdateModalText1;
    this.creditUpdateModalText2 = creditUpdateModalText2;
    this.creditUpdateModalTitle = creditUpdateModalTitle;
    this.creditUpdateModalUpdateButton = creditUpdateModalUpdateButton;
    this.headerCredit2 = headerCredit2;
    this.lottieErrorScreen = lottieErrorScreen;
    this.lyBtnErrorKeepBuyingTied = lyBtnErrorKeepBuyingTied;
    this.medRow = medRow;
    this.rlyCard = rlyCard;
    this.rowActinverContent = rowActinverContent;
    this.rowCardContent = rowCardContent;
    this.rowMedContent = rowMedContent;
    this.scrollVHomeCardsCredit = scrollVHomeCardsCredit;
    this.scrollVHomeErrorCredit = scrollVHomeErrorCredit;
    this.tablelyCreditSections = tablelyCreditSections;
    this.tvErrorScreenDescription = tvErrorScreenDescription;
    this.tvErrorScreenNeedHelp = tvErrorScreenNeedHelp;
    this.tvErrorScreenNeedHelpPhone = tvErrorScreenNeedHelpPhone;
    this.tvErrorScreenSubtitle = tvErrorScreenSubtitle;
    this.tvErrorScreenTitle = tvErrorScreenTitle;
    this.tvSubtitleActinver = tvSubtitleActinver;
    this.tvTitleActinver = tvTitleActinver;
    this.viewBackModalUpdate = viewBackModalUpdate;
  }

  /**
   * Returns the same ConstraintLayout instance on every call, namely the view that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
   * non-null, because the code calls parent.addView on it directly and a null parent would throw a
   * NullPointerException.
   */
  @NonNull
  public static FragmentCreditHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than the parent, and bind needs that root. Attaching is therefore done by hand on the next
    // lines. parent is still passed so that the root's layout parameters are generated from it.
    View root = inflater.inflate(R.layout.fragment_credit_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so the root is already in the parent's hierarchy when
    // the lookups happen. If a view is missing, bind still throws, and the root stays attached to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view, but every lookup searches the views below rootView, and the final step casts
   * rootView to ConstraintLayout. The argument must therefore be the root of this layout or an
   * equivalent tree. Lookups return null rather than throwing, which is what lets each step test
   * its result and leave the block.
   */
  @NonNull
  public static FragmentCreditHomeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing; its id is reported in the exception.
    int id;
    // Labeled block used as a single failure exit. Each break skips the constructor call and falls
    // through to the exception code after the block, while a complete run returns from inside the
    // block, so that code runs only on failure.
    missingId: {
      // id is assigned before every lookup so that, when a break occurs, it still holds the id
      // that failed. For example, if activaRow is the first absent view, id equals R.id.activaRow
      // when control reaches the exception. When several views are missing, only the first in this
      // order is reported.
      id = R.id.actinver_card_img;
      ImageView actinverCardImg = ViewBindings.findChildViewById(rootView, id);
      if (actinverCardImg == null) {
        break missingId;
      }

      id = R.id.activaRow;
      TableRow activaRow = ViewBindings.findChildViewById(rootView, id);
      if (activaRow == null) {
        break missingId;
      }

      id = R.id.btn_error_screen_keep_buying;
      MaterialButton btnErrorScreenKeepBuying = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorScreenKeepBuying == null) {
        break missingId;
      }

      id = R.id.btn_error_screen_keep_buying_tied;
      MaterialButton btnErrorScreenKeepBuyingTied = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorScreenKeepBuyingTied == null) {
        break missingId;
      }

      id = R.id.btn_open_actinver;
      MaterialButton btnOpenActinver = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenActinver == null) {
        break missingId;
      }

      id = R.id.cardRow;
      TableRow cardRow = ViewBindings.findChildViewById(rootView, id);
      if (cardRow == null) {
        break missingId;
      }

      id = R.id.cardview_actinver_maintenance;
      CardView cardviewActinverMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (cardviewActinverMaintenance == null) {
        break missingId;
      }

      id = R.id.cl_progress_bar;
      ConstraintLayout clProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (clProgressBar == null) {
        break missingId;
      }

      id = R.id.credit_update_modal_close_button;
      ImageView creditUpdateModalCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (creditUpdateModalCloseButton == null) {
        break missingId;
      }

      id = R.id.credit_update_modal_image;
      ImageView creditUpdateModalImage = ViewBindings.findChildViewById(rootView, id);
      if (creditUpdateModalImage == null) {
        break missingId;
      }

      id = R.id.credit_update_modal_screen;
      ConstraintLayout creditUpdateModalScreen = ViewBindings.findChildViewById(rootView, id);
      if (creditUpdateModalScreen == null) {
        break missingId;
      }

      id = R.id.credit_update_modal_text_1;
      TextView creditUpdateModalText1 = ViewBindings.findChildViewById(rootView, id);
      if (creditUpdateModalText1 == null) {
        break missingId;
      }

      id = R.id.credit_update_modal_text_2;
      TextView creditUpdateModalText2 = ViewBindings.findChildViewById(rootView, id);
      if (creditUpdateModalText2 == null) {
        break missingId;
      }

      id = R.id.credit_update_modal_title;
      TextView creditUpdateModalTitle = ViewBindings.findChildViewById(rootView, id);
      if (creditUpdateModalTitle == null) {
        break missingId;
      }

      id = R.id.credit_update_modal_update_button;
      Button creditUpdateModalUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (creditUpdateModalUpdateButton == null) {
        break missingId;
      }

      id = R.id.header_credit2;
      // Looked up as a plain View, because typed access to its contents comes from the
      // FragmentHeaderCreditV2Binding built on the next step.
      View headerCredit2 = ViewBindings.findChildViewById(rootView, id);
      if (headerCredit2 == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, before the remaining lookups
      // run. The constructor receives this binding object, not the raw view.
      FragmentHeaderCreditV2Binding binding_headerCredit2 = FragmentHeaderCreditV2Binding.bind(headerCredit2);

      id = R.id.lottie_error_screen;
      LottieAnimationView lottieErrorScreen = ViewBindings.findChildViewById(rootView, id);
      if (lottieErrorScreen == null) {
        break missingId;
      }

      id = R.id.ly_btn_error_keep_buying_tied;
      LinearLayout lyBtnErrorKeepBuyingTied = ViewBindings.findChildViewById(rootView, id);
      if (lyBtnErrorKeepBuyingTied == null) {
        break missingId;
      }

      id = R.id.medRow;
      TableRow medRow = ViewBindings.findChildViewById(rootView, id);
      if (medRow == null) {
        break missingId;
      }

      id = R.id.rly_card;
      RelativeLayout rlyCard = ViewBindings.findChildViewById(rootView, id);
      if (rlyCard == null) {
        break missingId;
      }

      id = R.id.row_actinver_content;
      View rowActinverContent = ViewBindings.findChildViewById(rootView, id);
      if (rowActinverContent == null) {
        break missingId;
      }
      // Same pattern as the header: the view found under this id is wrapped by its section
      // binding, and only the wrapper is passed on. The card and med rows below repeat it.
      ItemCreditSectionActinverBinding binding_rowActinverContent = ItemCreditSectionActinverBinding.bind(rowActinverContent);

      id = R.id.row_card_content;
      View rowCardContent = ViewBindings.findChildViewById(rootView, id);
      if (rowCardContent == null) {
        break missingId;
      }
      ItemCreditSectionCardsBinding binding_rowCardContent = ItemCreditSectionCardsBinding.bind(rowCardContent);

      id = R.id.row_med_content;
      View rowMedContent = ViewBindings.findChildViewById(rootView, id);
      if (rowMedContent == null) {
        break missingId;
      }
      ItemCreditSectionMedBinding binding_rowMedContent = ItemCreditSectionMedBinding.bind(rowMedContent);

      id = R.id.scroll_v_home_cards_credit;
      NestedScrollView scrollVHomeCardsCredit = ViewBindings.findChildViewById(rootView, id);
      if (scrollVHomeCardsCredit == null) {
        break missingId;
      }

      id = R.id.scrollV_home_error_credit;
      ScrollView scrollVHomeErrorCredit = ViewBindings.findChildViewById(rootView, id);
      if (scrollVHomeErrorCredit == null) {
        break missingId;
      }

      id = R.id.tablely_credit_sections;
      TableLayout tablelyCreditSections = ViewBindings.findChildViewById(rootView, id);
      if (tablelyCreditSections == null) {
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

      id = R.id.tv_error_screen_title;
      TextView tvErrorScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorScreenTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_actinver;
      TextView tvSubtitleActinver = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleActinver == null) {
        break missingId;
      }

      id = R.id.tv_title_actinver;
      TextView tvTitleActinver = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleActinver == null) {
        break missingId;
      }

      // Last lookup; once it passes, every required view has been found and control reaches the
      // constructor call.
      id = R.id.view_back_modal_update;
      View viewBackModalUpdate = ViewBindings.findChildViewById(rootView, id);
      if (viewBackModalUpdate == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all lookups succeed. A root of
      // another type fails with a ClassCastException instead of the missing-view exception. The
      // arguments follow the constructor's parameter order one for one.
      return new FragmentCreditHomeBinding((ConstraintLayout) rootView, actinverCardImg, activaRow,
          btnErrorScreenKeepBuying, btnErrorScreenKeepBuyingTied, btnOpenActinver, cardRow,
          cardviewActinverMaintenance, clProgressBar, creditUpdateModalCloseButton,
          creditUpdateModalImage, creditUpdateModalScreen, creditUpdateModalText1,
          creditUpdateModalText2, creditUpdateModalTitle, creditUpdateModalUpdateButton,
          binding_headerCredit2, lottieErrorScreen, lyBtnErrorKeepBuyingTied, medRow, rlyCard,
          binding_rowActinverContent, binding_rowCardContent, binding_rowMedContent,
          scrollVHomeCardsCredit, scrollVHomeErrorCredit, tablelyCreditSections,
          tvErrorScreenDescription, tvErrorScreenNeedHelp, tvErrorScreenNeedHelpPhone,
          tvErrorScreenSubtitle, tvErrorScreenTitle, tvSubtitleActinver, tvTitleActinver,
          viewBackModalUpdate);
    }
    // Converts the numeric id into its full resource name, in package:type/entry form, so the
    // message identifies the view in the layout. The Resources come from rootView. getResourceName
    // throws Resources.NotFoundException if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return type honest: a caller never
    // receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
