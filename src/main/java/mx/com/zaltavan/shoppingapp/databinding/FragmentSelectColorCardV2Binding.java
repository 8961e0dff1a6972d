/*
 * Binds the fragment_select_color_card_v2 layout to typed fields, so callers reach its seventeen
 * child views without repeated id lookups. Callers either inflate the layout through one of the
 * two inflate methods, both of which end in bind, or pass an existing view tree straight to bind.
 * bind looks up each required child by id and throws at the first one that is absent. Otherwise it
 * passes the root and all the children to the private constructor. The object holds only final
 * references, so the views it exposes stay fixed for its lifetime.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentSelectColorCardV2Binding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot. bind casts the root to RelativeLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView btnNextStep;

  @NonNull
  public final MaterialButton buttonNextStep;

  @NonNull
  public final LinearLayout buttonsColor;

  @NonNull
  public final ComposeView covColorItems;

  @NonNull
  public final CardView cvSelectCardCardLogo;

  @NonNull
  public final TextView greenText;

  @NonNull
  public final TextView greyText;

  @NonNull
  public final LinearLayout ivCreditHeaderResumeSel;

  @NonNull
  public final ImageView ivSelectCardLogo;

  @NonNull
  public final LinearLayout linearTest;

  @NonNull
  public final TextView purpleText;

  @NonNull
  public final ScrollView svResumeSel;

  @NonNull
  public final TextView tvMessageColorAccepted;

  @NonNull
  public final TextView tvNameList;

  @NonNull
  public final TextView tvSelectCardUserName;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances come only from bind, and only after every child lookup has returned a
   * non-null view.
   */
  private FragmentSelectColorCardV2Binding(@NonNull RelativeLayout rootView,
      @NonNull CardView btnNextStep, @NonNull MaterialButton buttonNextStep,
      @NonNull LinearLayout buttonsColor, @NonNull ComposeView covColorItems,
      @NonNull CardView cvSelectCardCardLogo, @NonNull TextView greenText,
      @NonNull TextView greyText, @NonNull LinearLayout ivCreditHeaderResumeSel,
      @NonNull ImageView ivSelectCardLogo, @NonNull LinearLayout linearTest,
      @NonNull TextView purpleText, @NonNull ScrollView svResumeSel,
      @NonNull TextView tvMessageColorAccepted, @NonNull TextView tvNameList,
      @NonNull TextView tvSelectCardUserName, @NonNull TextView txtDescription,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.buttonNextStep = buttonNextStep;
    this.buttonsColor = buttonsColor;
    this.covColorItems = covColorItems;
    this.cvSelectCardCardLogo = cvSelectCardCardLogo;
    this.greenText = greenText;
    this.greyText = greyText;
    this.ivCreditHeaderResumeSel = ivCreditHeaderResumeSel;
    this.ivSelectCardLogo = ivSelectCardLogo;
    this.linearTest = linearTest;
    this.purpleText = purpleText;
    this.svResumeSel = svResumeSel;
    this.tvMessageColorAccepted = tvMessageColorAccepted;
    this.tvNameList = tvNameList;
    this.tvSelectCardUserName = tvSelectCardUserName;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  /**
   * Narrows the return type from View to RelativeLayout, so callers need no cast to use the root
   * as its real type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectColorCardV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectColorCardV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A given parent still supplies layout params, and
    // attaching is done by addView below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_select_color_card_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths share bind's checks, so a layout missing any required id fails here, at
    // inflation time.
    return bind(root);
  }

  @NonNull
  public static FragmentSelectColorCardV2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, with its id in `id`.
    int id;
    // Each step sets id before its lookup, so a break leaves the missing view's id behind. For
    // example, if every view before green_text is present but green_text is absent, the block
    // exits with id equal to R.id.green_text and the later ids are never looked up. Only the first
    // missing id in this order is reported.
    missingId: {
      id = R.id.btn_next_step;
      CardView btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.button_next_step;
      MaterialButton buttonNextStep = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextStep == null) {
        break missingId;
      }

      id = R.id.buttons_color;
      LinearLayout buttonsColor = ViewBindings.findChildViewById(rootView, id);
      if (buttonsColor == null) {
        break missingId;
      }

      id = R.id.cov_color_items;
      ComposeView covColorItems = ViewBindings.findChildViewById(rootView, id);
      if (covColorItems == null) {
        break missingId;
      }

      id = R.id.cv_select_card_card_logo;
      CardView cvSelectCardCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (cvSelectCardCardLogo == null) {
        break missingId;
      }

      id = R.id.green_text;
      TextView greenText = ViewBindings.findChildViewById(rootView, id);
      if (greenText == null) {
        break missingId;
      }

      id = R.id.grey_text;
      TextView greyText = ViewBindings.findChildViewById(rootView, id);
      if (greyText == null) {
        break missingId;
      }

      id = R.id.iv_credit_header_resume_sel;
      LinearLayout ivCreditHeaderResumeSel = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditHeaderResumeSel == null) {
        break missingId;
      }

      id = R.id.iv_select_card_logo;
      ImageView ivSelectCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectCardLogo == null) {
        break missingId;
      }

      id = R.id.linearTest;
      LinearLayout linearTest = ViewBindings.findChildViewById(rootView, id);
      if (linearTest == null) {
        break missingId;
      }

      id = R.id.purple_text;
      TextView purpleText = ViewBindings.findChildViewById(rootView, id);
      if (purpleText == null) {
        break missingId;
      }

      id = R.id.sv_resume_sel;
      ScrollView svResumeSel = ViewBindings.findChildViewById(rootView, id);
      if (svResumeSel == null) {
        break missingId;
      }

      id = R.id.tv_message_color_accepted;
      TextView tvMessageColorAccepted = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageColorAccepted == null) {
        break missingId;
      }

      id = R.id.tv_name_list;
      TextView tvNameList = ViewBindings.findChildViewById(rootView, id);
      if (tvNameList == null) {
        break missingId;
      }

      id = R.id.tv_select_card_user_name;
      TextView tvSelectCardUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCardUserName == null) {
        break missingId;
      }

      id = R.id.txt_description;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new FragmentSelectColorCardV2Binding((RelativeLayout) rootView, btnNextStep,
          buttonNextStep, buttonsColor, covColorItems, cvSelectCardCardLogo, greenText, greyText,
          ivCreditHeaderResumeSel, ivSelectCardLogo, linearTest, purpleText, svResumeSel,
          tvMessageColorAccepted, tvNameList, tvSelectCardUserName, txtDescription, txtTitle);
    }
    // Turns the numeric id into its resource name, so the exception message names the missing view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
