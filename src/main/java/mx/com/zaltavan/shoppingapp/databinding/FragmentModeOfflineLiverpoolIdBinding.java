/*
 * Binds the offline ID layout by finding 24 required child views under a ConstraintLayout root and
 * keeping them as public final fields. Among them are eight Guideline views, a card, an image and
 * several text views. inflate inflates without attaching, adds the root to the parent when asked,
 * and calls bind. bind checks every id in a fixed order and throws a NullPointerException naming
 * the first missing view, so a binding object exists only when the layout has all of them.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

/**
 * A view binding class for the layout file {@code fragment_mode_offline_liverpool_id.xml}.
 */
public final class FragmentModeOfflineLiverpoolIdBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardBarcodeId;

  @NonNull
  public final ConstraintLayout constraintLoginLiverId;

  @NonNull
  public final ConstraintLayout contraitGuestLiverpoolId;

  /**
   * Guideline is a ConstraintLayout helper with no drawn content; it is still looked up and
   * required like any other view.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final Guideline guideline14;

  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final Guideline guideline16;

  @NonNull
  public final Guideline guideline17;

  @NonNull
  public final ImageView imageBarcodeCard;

  @NonNull
  public final LinearLayout linearOfflineEventsDetails;

  @NonNull
  public final RelativeLayout relativeFirstInfo;

  /**
   * Typed as AppCompatTextView, so the view with this id must be one; otherwise the cast at its
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView txtDescriptionLiverId;

  @NonNull
  public final TextView txtGestLiveriId;

  @NonNull
  public final TextView txtIdeventBottom;

  @NonNull
  public final TextView txtItemTitleEventOffline;

  @NonNull
  public final TextView txtLiverIdSub;

  @NonNull
  public final TextView txtLiverIdUse1;

  @NonNull
  public final TextView txtLiverIdUse2;

  @NonNull
  public final TextView txtLiverIdUse3;

  @NonNull
  public final AppCompatTextView txtLiverIdUsername;

  @NonNull
  public final TextView txtLiveriId;

  /**
   * Private: instances come only from bind, after every lookup has returned a view.
   */
  private FragmentModeOfflineLiverpoolIdBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardBarcodeId, @NonNull ConstraintLayout constraintLoginLiverId,
      @NonNull ConstraintLayout contraitGuestLiverpoolId, @NonNull Guideline guideline10,
      @NonNull Guideline guideline11, @NonNull Guideline guideline12,
      @NonNull Guideline guideline13, @NonNull Guideline guideline14,
      @NonNull Guideline guideline15, @NonNull Guideline guideline16,
      @NonNull Guideline guideline17, @NonNull ImageView imageBarcodeCard,
      @NonNull LinearLayout linearOfflineEventsDetails, @NonNull RelativeLayout relativeFirstInfo,
      @NonNull AppCompatTextView txtDescriptionLiverId, @NonNull TextView txtGestLiveriId,
      @NonNull TextView txtIdeventBottom, @NonNull TextView txtItemTitleEventOffline,
      @NonNull TextView txtLiverIdSub, @NonNull TextView txtLiverIdUse1,
      @NonNull TextView txtLiverIdUse2, @NonNull TextView txtLiverIdUse3,
      @NonNull AppCompatTextView txtLiverIdUsername, @NonNull TextView txtLiveriId) {
    // Fields are assigned once here and never reassigned, since all are final.
    this.rootView = rootView;
    this.cardBarcodeId = cardBarcodeId;
    this.constraintLoginLiverId = constraintLoginLiverId;
    this.contraitGuestLiverpoolId = contraitGuestLiverpoolId;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.guideline13 = guideline13;
    this.guideline14 = guideline14;
    this.guideline15 = guideline15;
    this.guideline16 = guideline16;
    this.guideline17 = guideline17;
    this.imageBarcodeCard = imageBarcodeCard;
    this.linearOfflineEventsDetails = linearOfflineEventsDetails;
    this.relativeFirstInfo = relativeFirstInfo;
    this.txtDescriptionLiverId = txtDescriptionLiverId;
    this.txtGestLiveriId = txtGestLiveriId;
    this.txtIdeventBottom = txtIdeventBottom;
    this.txtItemTitleEventOffline = txtItemTitleEventOffline;
    this.txtLiverIdSub = txtLiverIdSub;
    this.txtLiverIdUse1 = txtLiverIdUse1;
    this.txtLiverIdUse2 = txtLiverIdUse2;
    this.txtLiverIdUse3 = txtLiverIdUse3;
    this.txtLiverIdUsername = txtLiverIdUsername;
    this.txtLiveriId = txtLiveriId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No overload without a parent exists here, so callers pass the parent, which may be null when
   * attachToParent is false.
   */
  @NonNull
  public static FragmentModeOfflineLiverpoolIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root, which bind expects; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_mode_offline_liverpool_id, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModeOfflineLiverpoolIdBinding bind(@NonNull View rootView) {
    // Holds the id currently being checked; after a break it is the one that was not found.
    int id;
    // Labeled block: each failed lookup jumps to the code after it, skipping the return.
    missingId: {
      // The order of these checks decides which id is reported. If card_barcode_id and
      // txt_liveri_id are both absent, only card_barcode_id appears in the message.
      id = R.id.card_barcode_id;
      // findChildViewById searches rootView's descendants and returns null when no view has the
      // id.
      CardView cardBarcodeId = ViewBindings.findChildViewById(rootView, id);
      if (cardBarcodeId == null) {
        break missingId;
      }

      id = R.id.constraint_login_liver_id;
      ConstraintLayout constraintLoginLiverId = ViewBindings.findChildViewById(rootView, id);
      if (constraintLoginLiverId == null) {
        break missingId;
      }

      id = R.id.contrait_guest_liverpool_id;
      ConstraintLayout contraitGuestLiverpoolId = ViewBindings.findChildViewById(rootView, id);
      if (contraitGuestLiverpoolId == null) {
        break missingId;
      }

      // The eight guideline lookups, guideline10 through guideline17, each need their own id in
      // the layout; removing one from the XML makes bind throw.
      id = R.id.guideline10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline12;
      Guideline guideline12 = ViewBindings.findChildViewById(rootView, id);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.guideline13;
      Guideline guideline13 = ViewBindings.findChildViewById(rootView, id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.guideline14;
      Guideline guideline14 = ViewBindings.findChildViewById(rootView, id);
      if (guideline14 == null) {
        break missingId;
      }

      id = R.id.guideline15;
      Guideline guideline15 = ViewBindings.findChildViewById(rootView, id);
      if (guideline15 == null) {
        break missingId;
      }

      id = R.id.guideline16;
      Guideline guideline16 = ViewBindings.findChildViewById(rootView, id);
      if (guideline16 == null) {
        break missingId;
      }

      id = R.id.guideline17;
      Guideline guideline17 = ViewBindings.findChildViewById(rootView, id);
      if (guideline17 == null) {
        break missingId;
      }

      // Typed as ImageView; any ImageView subclass with this id also satisfies the cast.
      id = R.id.image_barcode_card;
      ImageView imageBarcodeCard = ViewBindings.findChildViewById(rootView, id);
      if (imageBarcodeCard == null) {
        break missingId;
      }

      // linear_offline_events_details is required like the rest; a layout variant lacking it
      // cannot be bound with this class.
      id = R.id.linear_offline_events_details;
      LinearLayout linearOfflineEventsDetails = ViewBindings.findChildViewById(rootView, id);
      if (linearOfflineEventsDetails == null) {
        break missingId;
      }

      id = R.id.relative_first_info;
      RelativeLayout relativeFirstInfo = ViewBindings.findChildViewById(rootView, id);
      if (relativeFirstInfo == null) {
        break missingId;
      }

      // Resource names keep their mixed case, such as txt_description_Liver_id. The id in the
      // layout must match this spelling exactly, while the field name is camel case.
      id = R.id.txt_description_Liver_id;
      AppCompatTextView txtDescriptionLiverId = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionLiverId == null) {
        break missingId;
      }

      id = R.id.txt_gest_liveri_id;
      TextView txtGestLiveriId = ViewBindings.findChildViewById(rootView, id);
      if (txtGestLiveriId == null) {
        break missingId;
      }

      id = R.id.txt_idevent_bottom;
      TextView txtIdeventBottom = ViewBindings.findChildViewById(rootView, id);
      if (txtIdeventBottom == null) {
        break missingId;
      }

      id = R.id.txt_item_title_event_offline;
      TextView txtItemTitleEventOffline = ViewBindings.findChildViewById(rootView, id);
      if (txtItemTitleEventOffline == null) {
        break missingId;
      }

      // Ids from txt_Liver_id_sub through txt_Liver_id_username also use the capital L in their
      // resource names.
      id = R.id.txt_Liver_id_sub;
      TextView txtLiverIdSub = ViewBindings.findChildViewById(rootView, id);
      if (txtLiverIdSub == null) {
        break missingId;
      }

      id = R.id.txt_Liver_id_use1;
      TextView txtLiverIdUse1 = ViewBindings.findChildViewById(rootView, id);
      if (txtLiverIdUse1 == null) {
        break missingId;
      }

      id = R.id.txt_Liver_id_use2;
      TextView txtLiverIdUse2 = ViewBindings.findChildViewById(rootView, id);
      if (txtLiverIdUse2 == null) {
        break missingId;
      }

      id = R.id.txt_Liver_id_use3;
      TextView txtLiverIdUse3 = ViewBindings.findChildViewById(rootView, id);
      if (txtLiverIdUse3 == null) {
        break missingId;
      }

      id = R.id.txt_Liver_id_username;
      AppCompatTextView txtLiverIdUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtLiverIdUsername == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 24 views were found.
      id = R.id.txt_liveri_id;
      TextView txtLiveriId = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveriId == null) {
        break missingId;
      }

      // The cast of rootView fails with ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new FragmentModeOfflineLiverpoolIdBinding((ConstraintLayout) rootView, cardBarcodeId,
          constraintLoginLiverId, contraitGuestLiverpoolId, guideline10, guideline11, guideline12,
          guideline13, guideline14, guideline15, guideline16, guideline17, imageBarcodeCard,
          linearOfflineEventsDetails, relativeFirstInfo, txtDescriptionLiverId, txtGestLiveriId,
          txtIdeventBottom, txtItemTitleEventOffline, txtLiverIdSub, txtLiverIdUse1, txtLiverIdUse2,
          txtLiverIdUse3, txtLiverIdUsername, txtLiveriId);
    }
    // getResourceName gives the readable name of the missing id, such as the package followed by
    // :id/guideline13. It throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not an IllegalStateException, is what callers of bind receive for a
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
