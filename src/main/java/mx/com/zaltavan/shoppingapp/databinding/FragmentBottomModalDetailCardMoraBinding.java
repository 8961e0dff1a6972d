/*
 * Gives typed access to the eight child views of the fragment_bottom_modal_detail_card_mora layout
 * and to its ConstraintLayout root. inflate creates the tree and passes it to bind, and bind can
 * also be called on any tree that contains these IDs. The lookups run in a fixed order, and the
 * first missing ID stops construction with a NullPointerException, so a returned binding never has
 * a null field. Only the three-argument inflate is offered, so callers always state the parent and
 * whether to attach.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentBottomModalDetailCardMoraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnModalCardMoraPay;

  /**
   * cl_header is a separate ConstraintLayout inside the root, not rootView itself. The anti-fraud
   * binding resolves the same R.id.cl_header, but each lookup searches only the tree it is given,
   * so the two do not clash.
   */
  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView ivCloseModalMoraCard;

  @NonNull
  public final ImageView ivTitleIcon;

  @NonNull
  public final TextView tvModalCardMoraDescription;

  @NonNull
  public final TextView tvModalCardMoraHeader;

  @NonNull
  public final TextView tvModalCardMoraSubtitle;

  @NonNull
  public final TextView tvModalCardMoraTitle;

  private FragmentBottomModalDetailCardMoraBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnModalCardMoraPay, @NonNull ConstraintLayout clHeader,
      @NonNull ImageView ivCloseModalMoraCard, @NonNull ImageView ivTitleIcon,
      @NonNull TextView tvModalCardMoraDescription, @NonNull TextView tvModalCardMoraHeader,
      @NonNull TextView tvModalCardMoraSubtitle, @NonNull TextView tvModalCardMoraTitle) {
    this.rootView = rootView;
    this.btnModalCardMoraPay = btnModalCardMoraPay;
    this.clHeader = clHeader;
    this.ivCloseModalMoraCard = ivCloseModalMoraCard;
    this.ivTitleIcon = ivTitleIcon;
    this.tvModalCardMoraDescription = tvModalCardMoraDescription;
    this.tvModalCardMoraHeader = tvModalCardMoraHeader;
    this.tvModalCardMoraSubtitle = tvModalCardMoraSubtitle;
    this.tvModalCardMoraTitle = tvModalCardMoraTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomModalDetailCardMoraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent is used only for layout parameters. A null
    // parent works when attachToParent is false, but with true the addView call below fails.
    View root = inflater.inflate(R.layout.fragment_bottom_modal_detail_card_mora, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomModalDetailCardMoraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order matters only for the error: when several views are missing, the exception
      // names the earliest one in this sequence, starting with btn_modal_card_mora_pay.
      id = R.id.btn_modal_card_mora_pay;
      MaterialButton btnModalCardMoraPay = ViewBindings.findChildViewById(rootView, id);
      if (btnModalCardMoraPay == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      // The close icon is looked up under iv_close_modal_mora_card, not iv_close, so a layout that
      // uses the shorter ID fails here.
      id = R.id.iv_close_modal_mora_card;
      ImageView ivCloseModalMoraCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseModalMoraCard == null) {
        break missingId;
      }

      id = R.id.iv_title_icon;
      ImageView ivTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.tv_modal_card_mora_description;
      TextView tvModalCardMoraDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvModalCardMoraDescription == null) {
        break missingId;
      }

      id = R.id.tv_modal_card_mora_header;
      TextView tvModalCardMoraHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvModalCardMoraHeader == null) {
        break missingId;
      }

      id = R.id.tv_modal_card_mora_subtitle;
      TextView tvModalCardMoraSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModalCardMoraSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_modal_card_mora_title;
      TextView tvModalCardMoraTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModalCardMoraTitle == null) {
        break missingId;
      }

      // The argument is cast to ConstraintLayout only after every lookup succeeds. A tree that has
      // every ID but a different root class therefore throws ClassCastException instead of the
      // missing-view error.
      return new FragmentBottomModalDetailCardMoraBinding((ConstraintLayout) rootView,
          btnModalCardMoraPay, clHeader, ivCloseModalMoraCard, ivTitleIcon,
          tvModalCardMoraDescription, tvModalCardMoraHeader, tvModalCardMoraSubtitle,
          tvModalCardMoraTitle);
    }
    // The resource name replaces the raw integer, so the message shows which of the eight entries
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
