/*
 * Holds direct references to the views of the item_recomendation_ia layout: a card with an image,
 * a title, a color palette view and a group of list and promo prices. A caller either calls
 * inflate, which builds the layout and passes its root on to bind, or passes an already inflated
 * root straight to bind. bind looks up seven children by id and creates the object only when it
 * finds all of them. A binding that bind returns therefore never holds a null view field.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.utils.customviews.icpview.ItemColorPaletteView;

@SuppressWarnings("unused")
public final class ItemRecomendationIaBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root it is given to CardView, so the layout's top element
   * must be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView ListPrice;

  @NonNull
  public final Flow flowListPrices;

  @NonNull
  public final ItemColorPaletteView icpCarruselRecommendationAdapterSmooshes;

  @NonNull
  public final ImageView imageItem;

  @NonNull
  public final ConstraintLayout prices;

  @NonNull
  public final TextView promoPrice;

  @NonNull
  public final TextView titleItem;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has succeeded.
   */
  private ItemRecomendationIaBinding(@NonNull CardView rootView, @NonNull TextView ListPrice,
      @NonNull Flow flowListPrices,
      @NonNull ItemColorPaletteView icpCarruselRecommendationAdapterSmooshes,
      @NonNull ImageView imageItem, @NonNull ConstraintLayout prices, @NonNull TextView promoPrice,
      @NonNull TextView titleItem) {
    this.rootView = rootView;
    this.ListPrice = ListPrice;
    this.flowListPrices = flowListPrices;
    this.icpCarruselRecommendationAdapterSmooshes = icpCarruselRecommendationAdapterSmooshes;
    this.imageItem = imageItem;
    this.prices = prices;
    this.promoPrice = promoPrice;
    this.titleItem = titleItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecomendationIaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply the root's layout params while
    // still returning the new item root rather than the parent. Attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.item_recomendation_ia, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecomendationIaBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the id that failed. For example, if promoPrice is absent, the loop breaks with id
    // equal to R.id.promoPrice and the message names that resource.
    missingId: {
      id = R.id.ListPrice;
      TextView ListPrice = ViewBindings.findChildViewById(rootView, id);
      if (ListPrice == null) {
        break missingId;
      }

      id = R.id.flowListPrices;
      Flow flowListPrices = ViewBindings.findChildViewById(rootView, id);
      if (flowListPrices == null) {
        break missingId;
      }

      id = R.id.icp_carruselRecommendationAdapter_smooshes;
      ItemColorPaletteView icpCarruselRecommendationAdapterSmooshes = ViewBindings.findChildViewById(rootView, id);
      if (icpCarruselRecommendationAdapterSmooshes == null) {
        break missingId;
      }

      id = R.id.image_item;
      ImageView imageItem = ViewBindings.findChildViewById(rootView, id);
      if (imageItem == null) {
        break missingId;
      }

      id = R.id.prices;
      ConstraintLayout prices = ViewBindings.findChildViewById(rootView, id);
      if (prices == null) {
        break missingId;
      }

      id = R.id.promoPrice;
      TextView promoPrice = ViewBindings.findChildViewById(rootView, id);
      if (promoPrice == null) {
        break missingId;
      }

      id = R.id.title_item;
      TextView titleItem = ViewBindings.findChildViewById(rootView, id);
      if (titleItem == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CardView, even when all seven children were
      // found.
      return new ItemRecomendationIaBinding((CardView) rootView, ListPrice, flowListPrices,
          icpCarruselRecommendationAdapterSmooshes, imageItem, prices, promoPrice, titleItem);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
