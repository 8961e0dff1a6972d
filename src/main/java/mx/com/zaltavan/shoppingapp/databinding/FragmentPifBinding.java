/*
 * Binds the fragment_pif layout to twenty-three typed view fields. inflate builds the tree from
 * R.layout.fragment_pif and hands the root to bind, or a caller passes an existing root to bind
 * directly. bind resolves the ids one after another and either throws on the first one missing or
 * passes all of them to the private constructor. getRoot returns the stored ConstraintLayout.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputEditText;

import mx.com.zaltavan.shoppingapp.R;

public final class FragmentPifBinding implements ViewBinding {
  /**
   * Root view stored as given to bind after a cast to ConstraintLayout; any other root type makes
   * bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * None of the public fields may be null: an instance exists only after bind found all
   * twenty-three views in the root's tree.
   */
  @NonNull
  public final Button btnAccept;

  @NonNull
  public final CardView btnNextStep;

  @NonNull
  public final CardView cardBenefitsPif;

  @NonNull
  public final CheckBox cbBenefits;

  @NonNull
  public final CardView cvPifComparatorItem;

  @NonNull
  public final ImageView ivMembershipIcon;

  @NonNull
  public final LinearLayout llDataPif;

  @NonNull
  public final RecyclerView rvPIFBenefits;

  @NonNull
  public final ShimmerFrameLayout shDataSkeleton;

  @NonNull
  public final Spinner spPifRelationship;

  @NonNull
  public final ScrollView svMain;

  @NonNull
  public final TextInputEditText tietMembershipFullName;

  @NonNull
  public final TextInputEditText tietMembershipFullNameS;

  @NonNull
  public final TextView tvBenefitsInitialText;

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

  /**
   * Called only from bind, with arguments in this same order; tietMembershipFullName and
   * tietMembershipFullNameS share a type, as do the many TextViews, so swapped arguments would
   * compile and bind the wrong views.
   */
  private FragmentPifBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAccept,
      @NonNull CardView btnNextStep, @NonNull CardView cardBenefitsPif, @NonNull CheckBox cbBenefits,
      @NonNull CardView cvPifComparatorItem, @NonNull ImageView ivMembershipIcon,
      @NonNull LinearLayout llDataPif, @NonNull RecyclerView rvPIFBenefits,
      @NonNull ShimmerFrameLayout shDataSkeleton, @NonNull Spinner spPifRelationship,
      @NonNull ScrollView svMain, @NonNull TextInputEditText tietMembershipFullName,
      @NonNull TextInputEditText tietMembershipFullNameS, @NonNull TextView tvBenefitsInitialText,
      @NonNull TextView tvFooter, @NonNull TextView tvInitialSubtext, @NonNull TextView tvInitialText,
      @NonNull TextView tvMembershipData, @NonNull TextView tvMembershipMessage,
      @NonNull TextView tvMembershipRegister, @NonNull TextView tvMembershipRequiredData,
      @NonNull TextView tvPifMembershipCost, @NonNull TextView tvPifMembershipPlan) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnNextStep = btnNextStep;
    this.cardBenefitsPif = cardBenefitsPif;
    this.cbBenefits = cbBenefits;
    this.cvPifComparatorItem = cvPifComparatorItem;
    this.ivMembershipIcon = ivMembershipIcon;
    this.llDataPif = llDataPif;
    this.rvPIFBenefits = rvPIFBenefits;
    this.shDataSkeleton = shDataSkeleton;
    this.spPifRelationship = spPifRelationship;
    this.svMain = svMain;
    this.tietMembershipFullName = tietMembershipFullName;
    this.tietMembershipFullNameS = tietMembershipFullNameS;
    this.tvBenefitsInitialText = tvBenefitsInitialText;
    this.tvFooter = tvFooter;
    this.tvInitialSubtext = tvInitialSubtext;
    this.tvInitialText = tvInitialText;
    this.tvMembershipData = tvMembershipData;
    this.tvMembershipMessage = tvMembershipMessage;
    this.tvMembershipRegister = tvMembershipRegister;
    this.tvMembershipRequiredData = tvMembershipRequiredData;
    this.tvPifMembershipCost = tvPifMembershipCost;
    this.tvPifMembershipPlan = tvPifMembershipPlan;
  }

  /**
   * Returns the same object on every call; the covariant ConstraintLayout type spares callers a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Short form with a null parent and no attaching; without a parent, the root's layout_*
   * attributes yield no LayoutParams.
   */
  @NonNull
  public static FragmentPifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on: inflating with false keeps root as the returned view, while
    // a non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_pif, parent, false);
    // Adds root to the container only on request; a null parent with attachToParent true fails at
    // addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * On success returns a binding holding all views; on the first absent id throws
   * NullPointerException naming that id, so the order of the checks decides which id is reported
   * when several are absent.
   */
  @NonNull
  public static FragmentPifBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigning id before each lookup leaves it pointing at the failing view when the block is
      // left, e.g. R.id.cb_benefits if the first three views are found and the checkbox is not.
      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_next_step;
      CardView btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.card_benefits_pif;
      CardView cardBenefitsPif = ViewBindings.findChildViewById(rootView, id);
      if (cardBenefitsPif == null) {
        break missingId;
      }

      id = R.id.cb_benefits;
      CheckBox cbBenefits = ViewBindings.findChildViewById(rootView, id);
      if (cbBenefits == null) {
        break missingId;
      }

      id = R.id.cv_pif_comparator_item;
      CardView cvPifComparatorItem = ViewBindings.findChildViewById(rootView, id);
      if (cvPifComparatorItem == null) {
        break missingId;
      }

      id = R.id.iv_membership_icon;
      ImageView ivMembershipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMembershipIcon == null) {
        break missingId;
      }

      id = R.id.ll_data_pif;
      LinearLayout llDataPif = ViewBindings.findChildViewById(rootView, id);
      if (llDataPif == null) {
        break missingId;
      }

      // The resource names keep their own casing, so R.id.rv_PIF_benefits and
      // R.id.tv_Benefits_initial_text must match the layout ids exactly.
      id = R.id.rv_PIF_benefits;
      RecyclerView rvPIFBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rvPIFBenefits == null) {
        break missingId;
      }

      id = R.id.sh_data_skeleton;
      ShimmerFrameLayout shDataSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (shDataSkeleton == null) {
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

      // A second TextInputEditText, looked up separately; the layout must contain both ids for
      // bind to succeed.
      id = R.id.tiet_membership_full_name_s;
      TextInputEditText tietMembershipFullNameS = ViewBindings.findChildViewById(rootView, id);
      if (tietMembershipFullNameS == null) {
        break missingId;
      }

      id = R.id.tv_Benefits_initial_text;
      TextView tvBenefitsInitialText = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitsInitialText == null) {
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

      // All twenty-three lookups succeeded; the cast of rootView happens only now, so a missing id
      // is reported ahead of a wrong root type.
      return new FragmentPifBinding((ConstraintLayout) rootView, btnAccept, btnNextStep,
          cardBenefitsPif, cbBenefits, cvPifComparatorItem, ivMembershipIcon, llDataPif,
          rvPIFBenefits, shDataSkeleton, spPifRelationship, svMain, tietMembershipFullName,
          tietMembershipFullNameS, tvBenefitsInitialText, tvFooter, tvInitialSubtext, tvInitialText,
          tvMembershipData, tvMembershipMessage, tvMembershipRegister, tvMembershipRequiredData,
          tvPifMembershipCost, tvPifMembershipPlan);
    }
    // Uses the root's Resources to turn the integer id into its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing sh_data_skeleton the message reads Missing required view with ID: followed by
    // the name ending in id/sh_data_skeleton.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
