/*
 * Holds direct references to the views of the fragment_pif2 layout, so callers use fields instead
 * of looking each view up by id. A caller gets an instance from inflate, which builds the tree
 * from R.layout.fragment_pif2 and passes its root to bind, or calls bind on a tree it already has.
 * bind looks up the required views by id in a fixed order. Only when all twenty-eight are found
 * does it call the private constructor, which stores them in final fields. getRoot then returns
 * the top ConstraintLayout.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentPif2Binding implements ViewBinding {
  /**
   * Top of the bound tree; bind casts the passed root to ConstraintLayout, so a layout whose root
   * is another type fails with ClassCastException before this field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and non-null, set once by bind from inside the root's tree;
   * the layout must contain every one of these ids or no instance is created.
   */
  @NonNull
  public final Button btnAccept;

  @NonNull
  public final CardView btnNextStep;

  @NonNull
  public final ConstraintLayout clTrySubcontent;

  @NonNull
  public final CardView cvPifComparatorItem;

  @NonNull
  public final CardView cvTitle;

  @NonNull
  public final ImageView ivMembershipIcon;

  @NonNull
  public final LinearLayout llContentItemsPif;

  @NonNull
  public final LinearLayout llDataPif;

  @NonNull
  public final RadioButton rbBenefitsAccept;

  @NonNull
  public final RadioButton rbBenefitsDecline;

  @NonNull
  public final RadioGroup rgBenefits;

  @NonNull
  public final Spinner spPifRelationship;

  @NonNull
  public final ScrollView svMain;

  @NonNull
  public final TextInputEditText tietMembershipFullName;

  @NonNull
  public final TabLayout tlPifOptions;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvInitialSubtext;

  @NonNull
  public final TextView tvInitialText;

  @NonNull
  public final TextView tvMembershipData;

  @NonNull
  public final TextView tvMembershipMessage;

  @NonNull
  public final TextView tvMembershipRegister;

  @NonNull
  public final TextView tvMembershipRequiredData;

  @NonNull
  public final TextView tvPifMembershipCost;

  @NonNull
  public final TextView tvPifMembershipPlan;

  @NonNull
  public final TextView tvPifTryDescription;

  @NonNull
  public final TextView tvPifTrySubtitle;

  @NonNull
  public final TextView tvPifTryTitle;

  @NonNull
  public final ViewPager2 vpPif;

  /**
   * Private, so bind is the only way in; the argument order here must match bind's constructor
   * call exactly, since many parameters share a type (nine CardView-or-TextView neighbours) and a
   * swap would still compile.
   */
  private FragmentPif2Binding(@NonNull ConstraintLayout rootView, @NonNull Button btnAccept,
      @NonNull CardView btnNextStep, @NonNull ConstraintLayout clTrySubcontent,
      @NonNull CardView cvPifComparatorItem, @NonNull CardView cvTitle,
      @NonNull ImageView ivMembershipIcon, @NonNull LinearLayout llContentItemsPif,
      @NonNull LinearLayout llDataPif, @NonNull RadioButton rbBenefitsAccept,
      @NonNull RadioButton rbBenefitsDecline, @NonNull RadioGroup rgBenefits,
      @NonNull Spinner spPifRelationship, @NonNull ScrollView svMain,
      @NonNull TextInputEditText tietMembershipFullName, @NonNull TabLayout tlPifOptions,
      @NonNull TextView tvFooter, @NonNull TextView tvInitialSubtext, @NonNull TextView tvInitialText,
      @NonNull TextView tvMembershipData, @NonNull TextView tvMembershipMessage,
      @NonNull TextView tvMembershipRegister, @NonNull TextView tvMembershipRequiredData,
      @NonNull TextView tvPifMembershipCost, @NonNull TextView tvPifMembershipPlan,
      @NonNull TextView tvPifTryDescription, @NonNull TextView tvPifTrySubtitle,
      @NonNull TextView tvPifTryTitle, @NonNull ViewPager2 vpPif) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnNextStep = btnNextStep;
    this.clTrySubcontent = clTrySubcontent;
    this.cvPifComparatorItem = cvPifComparatorItem;
    this.cvTitle = cvTitle;
    this.ivMembershipIcon = ivMembershipIcon;
    this.llContentItemsPif = llContentItemsPif;
    this.llDataPif = llDataPif;
    this.rbBenefitsAccept = rbBenefitsAccept;
    this.rbBenefitsDecline = rbBenefitsDecline;
    this.rgBenefits = rgBenefits;
    this.spPifRelationship = spPifRelationship;
    this.svMain = svMain;
    this.tietMembershipFullName = tietMembershipFullName;
    this.tlPifOptions = tlPifOptions;
    this.tvFooter = tvFooter;
    this.tvInitialSubtext = tvInitialSubtext;
    this.tvInitialText = tvInitialText;
    this.tvMembershipData = tvMembershipData;
    this.tvMembershipMessage = tvMembershipMessage;
    this.tvMembershipRegister = tvMembershipRegister;
    this.tvMembershipRequiredData = tvMembershipRequiredData;
    this.tvPifMembershipCost = tvPifMembershipCost;
    this.tvPifMembershipPlan = tvPifMembershipPlan;
    this.tvPifTryDescription = tvPifTryDescription;
    this.tvPifTrySubtitle = tvPifTrySubtitle;
    this.tvPifTryTitle = tvPifTryTitle;
    this.vpPif = vpPif;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout type, so callers need no cast to
   * reach layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's layout_* attributes have no parent to produce
   * LayoutParams from; use the three-argument form when a container is known.
   */
  @NonNull
  public static FragmentPif2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPif2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here even when attachToParent is true: parent is still given so it can
    // build LayoutParams for root, and root stays the returned view that bind needs, rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_pif2, parent, false);
    // Attaching by hand after inflation keeps root as the bound view; attachToParent true with a
    // null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required view in declaration order and stops at the first one absent. With all
   * present it returns a new binding; otherwise it throws rather than returning null, so callers
   * never see a half-filled instance.
   */
  @NonNull
  public static FragmentPif2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before every lookup so that, after a break, it still names the view that failed;
      // for example, if btnAccept is found but btn_next_step is not, id holds R.id.btn_next_step.
      id = R.id.btnAccept;
      // The view found must also be of the declared type: the generic return is assigned to a
      // Button, so a different view class under this id throws ClassCastException instead of
      // breaking out.
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_next_step;
      CardView btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.cl_try_subcontent;
      ConstraintLayout clTrySubcontent = ViewBindings.findChildViewById(rootView, id);
      if (clTrySubcontent == null) {
        break missingId;
      }

      id = R.id.cv_pif_comparator_item;
      CardView cvPifComparatorItem = ViewBindings.findChildViewById(rootView, id);
      if (cvPifComparatorItem == null) {
        break missingId;
      }

      id = R.id.cv_title;
      CardView cvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvTitle == null) {
        break missingId;
      }

      id = R.id.iv_membership_icon;
      ImageView ivMembershipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMembershipIcon == null) {
        break missingId;
      }

      id = R.id.ll_content_items_pif;
      LinearLayout llContentItemsPif = ViewBindings.findChildViewById(rootView, id);
      if (llContentItemsPif == null) {
        break missingId;
      }

      id = R.id.ll_data_pif;
      LinearLayout llDataPif = ViewBindings.findChildViewById(rootView, id);
      if (llDataPif == null) {
        break missingId;
      }

      id = R.id.rb_benefits_accept;
      RadioButton rbBenefitsAccept = ViewBindings.findChildViewById(rootView, id);
      if (rbBenefitsAccept == null) {
        break missingId;
      }

      id = R.id.rb_benefits_decline;
      RadioButton rbBenefitsDecline = ViewBindings.findChildViewById(rootView, id);
      if (rbBenefitsDecline == null) {
        break missingId;
      }

      id = R.id.rg_benefits;
      RadioGroup rgBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rgBenefits == null) {
        break missingId;
      }

      id = R.id.sp_pif_relationship;
      Spinner spPifRelationship = ViewBindings.findChildViewById(rootView, id);
      if (spPifRelationship == null) {
        break missingId;
      }

      id = R.id.sv_main;
      ScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }

      id = R.id.tiet_membership_full_name;
      TextInputEditText tietMembershipFullName = ViewBindings.findChildViewById(rootView, id);
      if (tietMembershipFullName == null) {
        break missingId;
      }

      id = R.id.tl_pif_options;
      TabLayout tlPifOptions = ViewBindings.findChildViewById(rootView, id);
      if (tlPifOptions == null) {
        break missingId;
      }

      id = R.id.tv_footer;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tv_initial_subtext;
      TextView tvInitialSubtext = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialSubtext == null) {
        break missingId;
      }

      id = R.id.tv_initial_text;
      TextView tvInitialText = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialText == null) {
        break missingId;
      }

      id = R.id.tv_membership_data;
      TextView tvMembershipData = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipData == null) {
        break missingId;
      }

      id = R.id.tv_membership_message;
      TextView tvMembershipMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipMessage == null) {
        break missingId;
      }

      id = R.id.tv_membership_register;
      TextView tvMembershipRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipRegister == null) {
        break missingId;
      }

      id = R.id.tv_membership_required_data;
      TextView tvMembershipRequiredData = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipRequiredData == null) {
        break missingId;
      }

      id = R.id.tv_pif_membership_cost;
      TextView tvPifMembershipCost = ViewBindings.findChildViewById(rootView, id);
      if (tvPifMembershipCost == null) {
        break missingId;
      }

      id = R.id.tv_pif_membership_plan;
      TextView tvPifMembershipPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPifMembershipPlan == null) {
        break missingId;
      }

      id = R.id.tv_pif_try_description;
      TextView tvPifTryDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPifTryDescription == null) {
        break missingId;
      }

      id = R.id.tv_pif_try_subtitle;
      TextView tvPifTrySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPifTrySubtitle == null) {
        break missingId;
      }

      id = R.id.tv_pif_try_title;
      TextView tvPifTryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPifTryTitle == null) {
        break missingId;
      }

      // Last check; reaching the return below means none of the twenty-eight lookups returned
      // null.
      id = R.id.vp_pif;
      ViewPager2 vpPif = ViewBindings.findChildViewById(rootView, id);
      if (vpPif == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing view is reported before a
      // root of the wrong type would be.
      return new FragmentPif2Binding((ConstraintLayout) rootView, btnAccept, btnNextStep,
          clTrySubcontent, cvPifComparatorItem, cvTitle, ivMembershipIcon, llContentItemsPif,
          llDataPif, rbBenefitsAccept, rbBenefitsDecline, rgBenefits, spPifRelationship, svMain,
          tietMembershipFullName, tlPifOptions, tvFooter, tvInitialSubtext, tvInitialText,
          tvMembershipData, tvMembershipMessage, tvMembershipRegister, tvMembershipRequiredData,
          tvPifMembershipCost, tvPifMembershipPlan, tvPifTryDescription, tvPifTrySubtitle,
          tvPifTryTitle, vpPif);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message names the layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with that name; for a missing tv_footer the message ends with
    // id/tv_footer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
