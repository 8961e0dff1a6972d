/*
 * Binds a card layout to its seven child views: a barrier, two guidelines, an image and three text
 * views. Callers pass an already-inflated root view to bind(), which looks up each child by id and
 * wraps them all in one immutable holder. The class has no inflate method, so the caller must
 * inflate the layout. If any required child is absent, bind() fails with the resource name of the
 * first missing one.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class ContentCardBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot(). bind() stores the very view it was
   * given here, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final TextView cardNickname;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline20;

  @NonNull
  public final ImageView imagePayment;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvCardNumber;

  /**
   * The constructor is private, so bind() is the only way to get an instance. That guarantees that
   * every field was non-null when it was stored.
   */
  private ContentCardBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier3,
      @NonNull TextView cardNickname, @NonNull Guideline guideline,
      @NonNull Guideline guideline20, @NonNull ImageView imagePayment, @NonNull TextView total,
      @NonNull TextView tvCardNumber) {
    this.rootView = rootView;
    this.barrier3 = barrier3;
    this.cardNickname = cardNickname;
    this.guideline = guideline;
    this.guideline20 = guideline20;
    this.imagePayment = imagePayment;
    this.total = total;
    this.tvCardNumber = tvCardNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCardBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // Lookups run in a fixed order, and id is set before each one. A break therefore leaves id
    // holding the first missing child, and later children are not looked up at all.
    missingId: {
      id = R.id.barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.cardNickname;
      TextView cardNickname = ViewBindings.findChildViewById(rootView, id);
      if (cardNickname == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline20;
      Guideline guideline20 = ViewBindings.findChildViewById(rootView, id);
      if (guideline20 == null) {
        break missingId;
      }

      id = R.id.imagePayment;
      ImageView imagePayment = ViewBindings.findChildViewById(rootView, id);
      if (imagePayment == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      // The cast happens only after all seven children were found. A root that is not a
      // ConstraintLayout then fails with ClassCastException rather than the missing-view error.
      return new ContentCardBinding((ConstraintLayout) rootView, barrier3, cardNickname, guideline,
          guideline20, imagePayment, total, tvCardNumber);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
