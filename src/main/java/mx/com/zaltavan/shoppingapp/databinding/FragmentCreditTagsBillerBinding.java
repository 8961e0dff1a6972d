/*
 * Wraps an inflated tag-number entry layout, rooted at a ConstraintLayout, with typed references
 * to seven descendants: a next button, a TextInputLayout, a TextInputEditText, two images and two
 * texts. inflate creates the tree and passes it to bind. bind checks each id in order and either
 * builds the binding or throws, naming the first id it could not find.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentCreditTagsBillerBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns it as a ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnTeleviaNext;

  @NonNull
  public final TextInputEditText edtTagsNumber;

  @NonNull
  public final ImageView ivCreditHeaderTagsBiller;

  @NonNull
  public final ImageView ivTagsLogo;

  @NonNull
  public final TextInputLayout tilTagsNumber;

  @NonNull
  public final TextView tvTagsFooter;

  @NonNull
  public final TextView tvTagsSubtitle;

  /**
   * Reachable only from bind, which has already rejected any null view, so the fields hold no
   * nulls.
   */
  private FragmentCreditTagsBillerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnTeleviaNext, @NonNull TextInputEditText edtTagsNumber,
      @NonNull ImageView ivCreditHeaderTagsBiller, @NonNull ImageView ivTagsLogo,
      @NonNull TextInputLayout tilTagsNumber, @NonNull TextView tvTagsFooter,
      @NonNull TextView tvTagsSubtitle) {
    this.rootView = rootView;
    this.btnTeleviaNext = btnTeleviaNext;
    this.edtTagsNumber = edtTagsNumber;
    this.ivCreditHeaderTagsBiller = ivCreditHeaderTagsBiller;
    this.ivTagsLogo = ivTagsLogo;
    this.tilTagsNumber = tilTagsNumber;
    this.tvTagsFooter = tvTagsFooter;
    this.tvTagsSubtitle = tvTagsSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent together with attachToParent true fails at parent.addView with a
   * NullPointerException before any binding happens.
   */
  @NonNull
  public static FragmentCreditTagsBillerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root itself, which is what bind
    // needs; parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_credit_tags_biller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditTagsBillerBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.btn_televia_next;
      MaterialButton btnTeleviaNext = ViewBindings.findChildViewById(rootView, id);
      if (btnTeleviaNext == null) {
        break missingId;
      }

      // tilTagsNumber and edtTagsNumber are each looked up separately by id; the binding does not
      // derive one from the other.
      id = R.id.edt_tags_number;
      TextInputEditText edtTagsNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtTagsNumber == null) {
        break missingId;
      }

      id = R.id.iv_credit_header_tags_biller;
      ImageView ivCreditHeaderTagsBiller = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditHeaderTagsBiller == null) {
        break missingId;
      }

      id = R.id.iv_tags_logo;
      ImageView ivTagsLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTagsLogo == null) {
        break missingId;
      }

      id = R.id.til_tags_number;
      TextInputLayout tilTagsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilTagsNumber == null) {
        break missingId;
      }

      id = R.id.tv_tags_footer;
      TextView tvTagsFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvTagsFooter == null) {
        break missingId;
      }

      id = R.id.tv_tags_subtitle;
      TextView tvTagsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTagsSubtitle == null) {
        break missingId;
      }

      // A layout whose root is not a ConstraintLayout passes every lookup and then fails on this
      // cast.
      return new FragmentCreditTagsBillerBinding((ConstraintLayout) rootView, btnTeleviaNext,
          edtTagsNumber, ivCreditHeaderTagsBiller, ivTagsLogo, tilTagsNumber, tvTagsFooter,
          tvTagsSubtitle);
    }
    // For example, if only iv_tags_logo is absent, the break happens on the fourth lookup, and
    // this resolves its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
