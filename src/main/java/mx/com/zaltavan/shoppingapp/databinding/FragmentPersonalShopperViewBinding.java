/*
 * Holds typed references to the ten child views of the personal shopper layout, plus its
 * ConstraintLayout root. inflate builds R.layout.fragment_personal_shopper_view and hands the
 * result to bind. bind looks each view up by ID and throws if one is missing, so a returned
 * instance always has every field set. Only the three-argument inflate exists here, so callers
 * always state the parent and whether to attach.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentPersonalShopperViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a LinearLayout, not a text field; the editable input is messageEditText.
   */
  @NonNull
  public final LinearLayout edtSearch;

  @NonNull
  public final ImageView headColor;

  @NonNull
  public final TextView linearBeta;

  @NonNull
  public final EditText messageEditText;

  /**
   * Two RecyclerViews are bound here. Nothing in this class gives either one an adapter or a
   * layout manager, so the holder of the binding must supply them before any items appear.
   */
  @NonNull
  public final RecyclerView messageRecyclerView;

  @NonNull
  public final TextView psMsRecomendation;

  @NonNull
  public final RecyclerView searchOptionsGrid;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final TextView titleGreeting;

  @NonNull
  public final LinearLayout welcome;

  private FragmentPersonalShopperViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout edtSearch, @NonNull ImageView headColor, @NonNull TextView linearBeta,
      @NonNull EditText messageEditText, @NonNull RecyclerView messageRecyclerView,
      @NonNull TextView psMsRecomendation, @NonNull RecyclerView searchOptionsGrid,
      @NonNull ImageButton sendButton, @NonNull TextView titleGreeting,
      @NonNull LinearLayout welcome) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.headColor = headColor;
    this.linearBeta = linearBeta;
    this.messageEditText = messageEditText;
    this.messageRecyclerView = messageRecyclerView;
    this.psMsRecomendation = psMsRecomendation;
    this.searchOptionsGrid = searchOptionsGrid;
    this.sendButton = sendButton;
    this.titleGreeting = titleGreeting;
    this.welcome = welcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalShopperViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_personal_shopper_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalShopperViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Uses the same first-missing-view scheme: id always holds the ID of the most recent lookup.
    // If sendButton is absent, for example, the seven lookups before it succeed, the break leaves
    // id at R.id.sendButton, and the error names sendButton.
    missingId: {
      id = R.id.edt_search;
      LinearLayout edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.head_color;
      ImageView headColor = ViewBindings.findChildViewById(rootView, id);
      if (headColor == null) {
        break missingId;
      }

      id = R.id.linearBeta;
      TextView linearBeta = ViewBindings.findChildViewById(rootView, id);
      if (linearBeta == null) {
        break missingId;
      }

      id = R.id.messageEditText;
      EditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.messageRecyclerView;
      RecyclerView messageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (messageRecyclerView == null) {
        break missingId;
      }

      id = R.id.ps_ms_recomendation;
      TextView psMsRecomendation = ViewBindings.findChildViewById(rootView, id);
      if (psMsRecomendation == null) {
        break missingId;
      }

      id = R.id.search_options_grid;
      RecyclerView searchOptionsGrid = ViewBindings.findChildViewById(rootView, id);
      if (searchOptionsGrid == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.title_greeting;
      TextView titleGreeting = ViewBindings.findChildViewById(rootView, id);
      if (titleGreeting == null) {
        break missingId;
      }

      id = R.id.welcome;
      LinearLayout welcome = ViewBindings.findChildViewById(rootView, id);
      if (welcome == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException after
      // all children were found.
      return new FragmentPersonalShopperViewBinding((ConstraintLayout) rootView, edtSearch,
          headColor, linearBeta, messageEditText, messageRecyclerView, psMsRecomendation,
          searchOptionsGrid, sendButton, titleGreeting, welcome);
    }
    // Turns the ID left in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
