/*
 * Gives typed access to the item_buy_again_card layout, whose MaterialCardView root holds an
 * add-to-cart Button, a buy-again MaterialButton, four TextViews and a product ImageView. inflate
 * builds the tree and hands it to bind, which resolves the seven child views by id in a fixed
 * order. The card itself is not looked up; the root is reused as buyAgainCard, so getRoot and
 * buyAgainCard return the same object. Any missing child stops bind with a NullPointerException
 * naming its id.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import mx.com.zaltavan.shoppingapp.R;

public final class ItemBuyAgainCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button addToCartButton;

  @NonNull
  public final MaterialButton buyAgainButton;

  @NonNull
  public final MaterialCardView buyAgainCard;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView dateTitleText;

  @NonNull
  public final TextView detailProductText;

  @NonNull
  public final TextView nameProductText;

  @NonNull
  public final ImageView productImageView;

  private ItemBuyAgainCardBinding(@NonNull MaterialCardView rootView,
      @NonNull Button addToCartButton, @NonNull MaterialButton buyAgainButton,
      @NonNull MaterialCardView buyAgainCard, @NonNull TextView dateText,
      @NonNull TextView dateTitleText, @NonNull TextView detailProductText,
      @NonNull TextView nameProductText, @NonNull ImageView productImageView) {
    this.rootView = rootView;
    this.addToCartButton = addToCartButton;
    this.buyAgainButton = buyAgainButton;
    this.buyAgainCard = buyAgainCard;
    this.dateText = dateText;
    this.dateTitleText = dateTitleText;
    this.detailProductText = detailProductText;
    this.nameProductText = nameProductText;
    this.productImageView = productImageView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyAgainCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent only lends layout params. It is attached below
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_buy_again_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyAgainCardBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.addToCartButton;
      // Each result is assigned to its declared type. A view of an unrelated class under this id
      // therefore throws ClassCastException here instead of coming back null.
      Button addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      id = R.id.buyAgainButton;
      MaterialButton buyAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (buyAgainButton == null) {
        break missingId;
      }

      // The root is taken as the card with no lookup and no null check. id still holds
      // buyAgainButton's id, but the next step overwrites it before any break can use it. A root
      // that is not a MaterialCardView throws ClassCastException here, before the remaining
      // lookups run.
      MaterialCardView buyAgainCard = (MaterialCardView) rootView;

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.dateTitleText;
      TextView dateTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dateTitleText == null) {
        break missingId;
      }

      id = R.id.detailProductText;
      TextView detailProductText = ViewBindings.findChildViewById(rootView, id);
      if (detailProductText == null) {
        break missingId;
      }

      id = R.id.nameProductText;
      TextView nameProductText = ViewBindings.findChildViewById(rootView, id);
      if (nameProductText == null) {
        break missingId;
      }

      id = R.id.productImageView;
      ImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      // The four TextView arguments sit side by side and share a type, so a swap would compile.
      // Their order must match the constructor parameters: date, date title, detail, name.
      return new ItemBuyAgainCardBinding((MaterialCardView) rootView, addToCartButton,
          buyAgainButton, buyAgainCard, dateText, dateTitleText, detailProductText, nameProductText,
          productImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
