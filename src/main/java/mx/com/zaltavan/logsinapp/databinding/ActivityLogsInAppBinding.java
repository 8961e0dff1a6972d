/*
 * Holds typed references to the views of the activity_logs_in_app layout: the root
 * ConstraintLayout, a modal FrameLayout, the navigation host, a background view, a progress bar
 * and a toolbar with its title. Both inflate overloads end in bind. bind looks up each required
 * child by id and throws a NullPointerException naming the first one that is missing, so a
 * returned binding never has a null field.
 */
package mx.com.zaltavan.logsinapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.logsinapp.R;

public final class ActivityLogsInAppBinding implements ViewBinding {
    /**
     * Returned by getRoot; every public field is a view found beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flModalContainer;

    @NonNull
    public final FragmentContainerView navHost;

    @NonNull
    public final View pbBackground;

    @NonNull
    public final ProgressBar pbModule;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvToolbarTitle;

    private ActivityLogsInAppBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flModalContainer, @NonNull FragmentContainerView navHost, @NonNull View pbBackground, @NonNull ProgressBar pbModule, @NonNull Toolbar toolbar, @NonNull TextView tvToolbarTitle) {
        this.rootView = rootView;
        this.flModalContainer = flModalContainer;
        this.navHost = navHost;
        this.pbBackground = pbBackground;
        this.pbModule = pbModule;
        this.toolbar = toolbar;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLogsInAppBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogsInAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // the parent, which is what bind needs; parent still supplies layout parameters. Attaching
        // is done by hand afterwards, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_logs_in_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLogsInAppBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id for the error message.
        int id;
        // Lookups run in field order, so when several views are missing only the first one in this
        // order is reported.
        missingId: {
            id = R.id.fl_modal_container;
            // findChildViewById searches the root's descendants and returns null when no view has
            // this id.
            FrameLayout flModalContainer = ViewBindings.findChildViewById(rootView, id);
            if (flModalContainer == null) {
                break missingId;
            }

            id = R.id.nav_host;
            FragmentContainerView navHost = ViewBindings.findChildViewById(rootView, id);
            if (navHost == null) {
                break missingId;
            }

            id = R.id.pb_background;
            View pbBackground = ViewBindings.findChildViewById(rootView, id);
            if (pbBackground == null) {
                break missingId;
            }

            id = R.id.pb_module;
            ProgressBar pbModule = ViewBindings.findChildViewById(rootView, id);
            if (pbModule == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_toolbar_title;
            TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarTitle == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the cast throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new ActivityLogsInAppBinding((ConstraintLayout) rootView, flModalContainer,
                    navHost, pbBackground, pbModule, toolbar, tvToolbarTitle);
        }
        // id still holds the failed lookup's value, and getResourceName turns it into the
        // resource's full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
