/*
 * Holds typed references to the fragment_logs layout: its root ConstraintLayout, which is exposed
 * again as main, a RecyclerView and a title TextView. inflate builds the view tree and hands it to
 * bind. bind throws a NullPointerException naming the first required child it cannot find.
 */
package mx.com.zaltavan.logsinapp.databinding;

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

import mx.com.zaltavan.logsinapp.R;

public final class FragmentLogsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; it is taken from the root itself rather than looked up by id.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final RecyclerView rvLogs;

    @NonNull
    public final TextView tvTitle;

    private FragmentLogsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout main,
            @NonNull RecyclerView rvLogs, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.main = main;
        this.rvLogs = rvLogs;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLogsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLogsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives the inflated root; parent must be non-null
        // when attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_logs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLogsBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id for the error message.
        int id;
        missingId: {
            // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException instead of the missing-view error.
            ConstraintLayout main = (ConstraintLayout) rootView;

            // rv_logs is checked before tv_title, which decides which id is reported if both are
            // absent.
            id = R.id.rv_logs;
            RecyclerView rvLogs = ViewBindings.findChildViewById(rootView, id);
            if (rvLogs == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new FragmentLogsBinding((ConstraintLayout) rootView, main, rvLogs, tvTitle);
        }
        // Resolves the id of the failed lookup to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
