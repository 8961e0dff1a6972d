/*
 * Binds the fragment_activa_faq_item_adapter layout, a title text above a list, to typed final
 * fields. inflate builds the layout and passes the root to bind, which checks both views in order
 * and throws with the resource name of the first one that is absent. Only when both are found is
 * an instance built.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentActivaFaqItemAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFaq;

  @NonNull
  public final TextView tvAvtivaTitleFaq;

  /**
   * Private; called only from bind once both lookups have returned non-null views.
   */
  private FragmentActivaFaqItemAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFaq, @NonNull TextView tvAvtivaTitleFaq) {
    this.rootView = rootView;
    this.rvFaq = rvFaq;
    this.tvAvtivaTitleFaq = tvAvtivaTitleFaq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivaFaqItemAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it, if at all, on the next
    // lines.
    View root = inflater.inflate(R.layout.fragment_activa_faq_item_adapter, parent, false);
    // With attachToParent set to true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivaFaqItemAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break skips the return and reaches the throw with id still set to the failed lookup's id.
    missingId: {
      id = R.id.rv_faq;
      RecyclerView rvFaq = ViewBindings.findChildViewById(rootView, id);
      if (rvFaq == null) {
        break missingId;
      }

      // Example: if rv_faq is found but this title is not, id holds R.id.tv_avtiva_title_faq and
      // the message names it.
      id = R.id.tv_avtiva_title_faq;
      TextView tvAvtivaTitleFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvAvtivaTitleFaq == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new FragmentActivaFaqItemAdapterBinding((ConstraintLayout) rootView, rvFaq,
          tvAvtivaTitleFaq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
