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

import com.facebook.shimmer.ShimmerFrameLayout;

import mx.com.zaltavan.shoppingapp.R;

/**
 * Holds the views of R.layout.fragment_credit_resume_sel, looked up by id in bind; every field is
 * non-null whenever bind returns.
 */
public final class FragmentCreditResumeSelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnResumeSelCancel;

  @NonNull
  public final TextView btnResumeSelContinue;

  @NonNull
  public final TextView btnResumeSelFinish;

  @NonNull
  public final ImageView ivCreditHeaderResumeSel;

  @NonNull
  public final ImageView ivCreditHeaderResumeSelSkeleton;

  @NonNull
  public final ImageView ivResumeSelCardLogo;

  @NonNull
  public final ShimmerFrameLayout shimmerLyResumeSel;

  @NonNull
  public final View svResumeSel;

  @NonNull
  public final TextView tvResumeSelDescriptionP2;

  @NonNull
  public final TextView tvResumeSelGreeting;

  @NonNull
  public final TextView tvResumeSelPreferenceP4;

  @NonNull
  public final TextView tvResumeSelQuestionsP3;

  @NonNull
  public final TextView tvResumeSelStatusP1;

  private FragmentCreditResumeSelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnResumeSelCancel, @NonNull TextView btnResumeSelContinue,
      @NonNull TextView btnResumeSelFinish, @NonNull ImageView ivCreditHeaderResumeSel,
      @NonNull ImageView ivCreditHeaderResumeSelSkeleton, @NonNull ImageView ivResumeSelCardLogo,
      @NonNull ShimmerFrameLayout shimmerLyResumeSel, @NonNull View svResumeSel,
      @NonNull TextView tvResumeSelDescriptionP2, @NonNull TextView tvResumeSelGreeting,
      @NonNull TextView tvResumeSelPreferenceP4, @NonNull TextView tvResumeSelQuestionsP3,
      @NonNull TextView tvResumeSelStatusP1) {
    this.rootView = rootView;
    this.btnResumeSelCancel = btnResumeSelCancel;
    this.btnResumeSelContinue = btnResumeSelContinue;
    this.btnResumeSelFinish = btnResumeSelFinish;
    this.ivCreditHeaderResumeSel = ivCreditHeaderResumeSel;
    this.ivCreditHeaderResumeSelSkeleton = ivCreditHeaderResumeSelSkeleton;
    this.ivResumeSelCardLogo = ivResumeSelCardLogo;
    this.shimmerLyResumeSel = shimmerLyResumeSel;
    this.svResumeSel = svResumeSel;
    this.tvResumeSelDescriptionP2 = tvResumeSelDescriptionP2;
    this.tvResumeSelGreeting = tvResumeSelGreeting;
    this.tvResumeSelPreferenceP4 = tvResumeSelPreferenceP4;
    this.tvResumeSelQuestionsP3 = tvResumeSelQuestionsP3;
    this.tvResumeSelStatusP1 = tvResumeSelStatusP1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditResumeSelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditResumeSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credit_resume_sel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditResumeSelBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.btn_resume_sel_cancel;
      TextView btnResumeSelCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnResumeSelCancel == null) {
        break missingId;
      }

      id = R.id.btn_resume_sel_continue;
      TextView btnResumeSelContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnResumeSelContinue == null) {
        break missingId;
      }

      id = R.id.btn_resume_sel_finish;
      TextView btnResumeSelFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnResumeSelFinish == null) {
        break missingId;
      }

      id = R.id.iv_credit_header_resume_sel;
      ImageView ivCreditHeaderResumeSel = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditHeaderResumeSel == null) {
        break missingId;
      }

      id = R.id.iv_credit_header_resume_sel_skeleton;
      ImageView ivCreditHeaderResumeSelSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditHeaderResumeSelSkeleton == null) {
        break missingId;
      }

      id = R.id.iv_resume_sel_card_logo;
      ImageView ivResumeSelCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivResumeSelCardLogo == null) {
        break missingId;
      }

      id = R.id.shimmer_ly_resume_sel;
      ShimmerFrameLayout shimmerLyResumeSel = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLyResumeSel == null) {
        break missingId;
      }

      id = R.id.sv_resume_sel;
      View svResumeSel = ViewBindings.findChildViewById(rootView, id);
      if (svResumeSel == null) {
        break missingId;
      }

      id = R.id.tv_resume_sel_description_p2;
      TextView tvResumeSelDescriptionP2 = ViewBindings.findChildViewById(rootView, id);
      if (tvResumeSelDescriptionP2 == null) {
        break missingId;
      }

      id = R.id.tv_resume_sel_greeting;
      TextView tvResumeSelGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvResumeSelGreeting == null) {
        break missingId;
      }

      id = R.id.tv_resume_sel_preference_p4;
      TextView tvResumeSelPreferenceP4 = ViewBindings.findChildViewById(rootView, id);
      if (tvResumeSelPreferenceP4 == null) {
        break missingId;
      }

      id = R.id.tv_resume_sel_questions_p3;
      TextView tvResumeSelQuestionsP3 = ViewBindings.findChildViewById(rootView, id);
      if (tvResumeSelQuestionsP3 == null) {
        break missingId;
      }

      id = R.id.tv_resume_sel_status_p1;
      TextView tvResumeSelStatusP1 = ViewBindings.findChildViewById(rootView, id);
      if (tvResumeSelStatusP1 == null) {
        break missingId;
      }

      return new FragmentCreditResumeSelBinding((ConstraintLayout) rootView, btnResumeSelCancel,
          btnResumeSelContinue, btnResumeSelFinish, ivCreditHeaderResumeSel,
          ivCreditHeaderResumeSelSkeleton, ivResumeSelCardLogo, shimmerLyResumeSel, svResumeSel,
          tvResumeSelDescriptionP2, tvResumeSelGreeting, tvResumeSelPreferenceP4,
          tvResumeSelQuestionsP3, tvResumeSelStatusP1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
