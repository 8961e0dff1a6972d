/*
 * Holds typed references to the ten child views of the fragment_in_progress layout and to its
 * ConstraintLayout root. Both inflate overloads inflate the layout and pass the root to bind. bind
 * resolves each child by its R.id constant and calls the private constructor only when every child
 * is found. A missing child stops binding with a NullPointerException that names its resource.
 * getRoot returns the root so the caller can install it as the screen's view.
 */
package mx.com.zaltavan.sel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.sel.R;

public final class FragmentInProgressBinding implements ViewBinding {
    @NonNull
    public final Button btSubmit;
    @NonNull
    public final ConstraintLayout clInProgressBottomContainer;
    @NonNull
    public final ConstraintLayout clInProgressContainer;
    @NonNull
    public final ImageView ivAsset;
    @NonNull
    public final LinearLayout llCardContainer;
    /**
     * Private because callers reach the root through getRoot, which satisfies the ViewBinding
     * contract.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvAlert;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvFooter;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that instances come only from bind, which guarantees every argument is a non-null
     * view found under rootView.
     */
    private FragmentInProgressBinding(@NonNull ConstraintLayout rootView, @NonNull Button btSubmit, @NonNull ConstraintLayout clInProgressBottomContainer, @NonNull ConstraintLayout clInProgressContainer, @NonNull ImageView ivAsset, @NonNull LinearLayout llCardContainer, @NonNull TextView tvAlert, @NonNull TextView tvDescription, @NonNull TextView tvFooter, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btSubmit = btSubmit;
        this.clInProgressBottomContainer = clInProgressBottomContainer;
        this.clInProgressContainer = clInProgressContainer;
        this.ivAsset = ivAsset;
        this.llCardContainer = llCardContainer;
        this.tvAlert = tvAlert;
        this.tvDescription = tvDescription;
        this.tvFooter = tvFooter;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentInProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: without a parent the inflated root gets no
        // parent-derived layout params and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so the returned view is the layout's own root
        // rather than parent. Passing parent still lets the inflater build layout params for that
        // container.
        View root = inflater.inflate(R.layout.fragment_in_progress, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation keeps root as the view handed to bind; if this
            // method attached during inflation, bind would receive the parent instead.
            parent.addView(root);
        }
        // bind can still throw here if the inflated layout lacks any of the expected children.
        return bind(root);
    }

    @NonNull
    public static FragmentInProgressBinding bind(@NonNull View rootView) {
        // id always holds the resource id of the lookup in progress, so when a lookup returns null
        // and control falls out of the nested ifs, id names the view that was missing.
        int id = R.id.bt_submit;
        // The lookup searches below rootView, not rootView itself, so the root's own id is never
        // matched here.
        Button btSubmit = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btSubmit != null) {
            id = R.id.cl_in_progress_bottom_container;
            ConstraintLayout clInProgressBottomContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clInProgressBottomContainer != null) {
                id = R.id.cl_in_progress_container;
                ConstraintLayout clInProgressContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (clInProgressContainer != null) {
                    id = R.id.iv_asset;
                    ImageView ivAsset = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivAsset != null) {
                        id = R.id.ll_card_container;
                        LinearLayout llCardContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (llCardContainer != null) {
                            id = R.id.tv_alert;
                            TextView tvAlert = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvAlert != null) {
                                id = R.id.tv_description;
                                TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvDescription != null) {
                                    id = R.id.tv_footer;
                                    TextView tvFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvFooter != null) {
                                        id = R.id.tv_subtitle;
                                        TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvSubtitle != null) {
                                            id = R.id.tv_title;
                                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvTitle != null) {
                                                // The cast requires the layout's root element to be
                                                // a ConstraintLayout; any other root type fails with
                                                // ClassCastException even when all children are
                                                // present.
                                                return new FragmentInProgressBinding((ConstraintLayout) rootView, btSubmit, clInProgressBottomContainer, clInProgressContainer, ivAsset, llCardContainer, tvAlert, tvDescription, tvFooter, tvSubtitle, tvTitle);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tv_alert is absent, the chain stops after tv_alert's lookup with id still
        // equal to R.id.tv_alert. getResourceName then returns its full package:type/name string
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
