/*
 * Exposes the views of the item_gift_by_amount_checkout layout as final fields: a ConstraintLayout
 * root holding a ComposeView, an image, a radio button, several text views and two plain Views.
 * inflate builds the tree from the layout resource and forwards the root to bind. bind resolves
 * eleven children by id, one after another, and constructs the binding only when every one is
 * present. Otherwise it throws a NullPointerException carrying the resource name of the first
 * absent id, so callers get either a fully populated binding or an exception, never a partial one.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

/**
 * DataBinding util class for the layout file <I>res/layout/item_gift_by_amount_checkout.xml</I>.
 */
@SuppressWarnings("javadoc")
public final class ItemGiftByAmountCheckoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ComposeView, so Jetpack Compose content can be set into this spot of an otherwise view-based
   * item.
   */
  @NonNull
  public final ComposeView composeIndicadorBanner;

  @NonNull
  public final ImageView imageviewGbaItemGiftImage;

  @NonNull
  public final TextView moreDetail;

  @NonNull
  public final RadioButton radiobuttonGbaItemSelector;

  @NonNull
  public final TextView textviewGbaItemGiftDescription;

  @NonNull
  public final TextView textviewGbaItemRestrictions;

  @NonNull
  public final TextView textviewGwpItemHeader;

  @NonNull
  public final TextView tvGbaItemValidate;

  /**
   * Typed as plain View, so any widget with this id satisfies the lookup; only its presence is
   * checked.
   */
  @NonNull
  public final View view26;

  @NonNull
  public final View viewGwtSeparator;

  /**
   * Declared as TextView, so the lookup for view_participating_products assigns into a TextView
   * variable, and a different widget type under that id would fail with ClassCastException.
   */
  @NonNull
  public final TextView viewParticipatingProducts;

  private ItemGiftByAmountCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeIndicadorBanner, @NonNull ImageView imageviewGbaItemGiftImage,
      @NonNull TextView moreDetail, @NonNull RadioButton radiobuttonGbaItemSelector,
      @NonNull TextView textviewGbaItemGiftDescription,
      @NonNull TextView textviewGbaItemRestrictions, @NonNull TextView textviewGwpItemHeader,
      @NonNull TextView tvGbaItemValidate, @NonNull View view26, @NonNull View viewGwtSeparator,
      @NonNull TextView viewParticipatingProducts) {
    this.rootView = rootView;
    this.composeIndicadorBanner = composeIndicadorBanner;
    this.imageviewGbaItemGiftImage = imageviewGbaItemGiftImage;
    this.moreDetail = moreDetail;
    this.radiobuttonGbaItemSelector = radiobuttonGbaItemSelector;
    this.textviewGbaItemGiftDescription = textviewGbaItemGiftDescription;
    this.textviewGbaItemRestrictions = textviewGbaItemRestrictions;
    this.textviewGwpItemHeader = textviewGwpItemHeader;
    this.tvGbaItemValidate = tvGbaItemValidate;
    this.view26 = view26;
    this.viewGwtSeparator = viewGwtSeparator;
    this.viewParticipatingProducts = viewParticipatingProducts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater never attaches the view itself, so it returns the layout's own top view for bind,
   * while a non-null parent still supplies layout params. When attachToParent is true, the root is
   * added to parent by hand, which then must be non-null.
   */
  @NonNull
  public static ItemGiftByAmountCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift_by_amount_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftByAmountCheckoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Because id is updated before every lookup, a layout missing both moreDetail and view26 is
    // reported as missing moreDetail, since that one is checked first.
    missingId: {
      id = R.id.compose_indicador_banner;
      ComposeView composeIndicadorBanner = ViewBindings.findChildViewById(rootView, id);
      if (composeIndicadorBanner == null) {
        break missingId;
      }

      id = R.id.imageview_gbaItem_GiftImage;
      ImageView imageviewGbaItemGiftImage = ViewBindings.findChildViewById(rootView, id);
      if (imageviewGbaItemGiftImage == null) {
        break missingId;
      }

      id = R.id.moreDetail;
      TextView moreDetail = ViewBindings.findChildViewById(rootView, id);
      if (moreDetail == null) {
        break missingId;
      }

      id = R.id.radiobutton_gbaItem_Selector;
      RadioButton radiobuttonGbaItemSelector = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonGbaItemSelector == null) {
        break missingId;
      }

      id = R.id.textview_gbaItem_GiftDescription;
      TextView textviewGbaItemGiftDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewGbaItemGiftDescription == null) {
        break missingId;
      }

      id = R.id.textview_gbaItem_Restrictions;
      TextView textviewGbaItemRestrictions = ViewBindings.findChildViewById(rootView, id);
      if (textviewGbaItemRestrictions == null) {
        break missingId;
      }

      id = R.id.textview_gwpItem_Header;
      TextView textviewGwpItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (textviewGwpItemHeader == null) {
        break missingId;
      }

      id = R.id.tvGbaItemValidate;
      TextView tvGbaItemValidate = ViewBindings.findChildViewById(rootView, id);
      if (tvGbaItemValidate == null) {
        break missingId;
      }

      id = R.id.view26;
      View view26 = ViewBindings.findChildViewById(rootView, id);
      if (view26 == null) {
        break missingId;
      }

      id = R.id.view_gwtSeparator;
      View viewGwtSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewGwtSeparator == null) {
        break missingId;
      }

      id = R.id.view_participating_products;
      TextView viewParticipatingProducts = ViewBindings.findChildViewById(rootView, id);
      if (viewParticipatingProducts == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the root cast requires a ConstraintLayout at the top of the
      // inflated tree.
      return new ItemGiftByAmountCheckoutBinding((ConstraintLayout) rootView,
          composeIndicadorBanner, imageviewGbaItemGiftImage, moreDetail, radiobuttonGbaItemSelector,
          textviewGbaItemGiftDescription, textviewGbaItemRestrictions, textviewGwpItemHeader,
          tvGbaItemValidate, view26, viewGwtSeparator, viewParticipatingProducts);
    }
    // Turns the int id into a name such as mx.com.zaltavan.shoppingapp:id/view26 for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
