/*
 * Wraps a layout whose root is a ConstraintLayout and exposes its single TextView. There is no
 * inflate method, so callers inflate or include the layout themselves and pass its root to bind,
 * which throws NullPointerException naming tv_card_virtual if that child is absent.
 */
package mx.com.zaltavan.shoppingapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mx.com.zaltavan.shoppingapp.R;

/**
 * This class holds all views in the tag card virtual.
 */
public final class TagCardVirtualBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCardVirtual;

    private TagCardVirtualBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCardVirtual) {
        this.rootView = rootView;
        this.tvCardVirtual = tvCardVirtual;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TagCardVirtualBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_card_virtual;
            TextView tvCardVirtual = ViewBindings.findChildViewById(rootView, id);
            if (tvCardVirtual == null) {
                break missingId;
            }

            // The root is cast only here, so passing a root of another class throws
            // ClassCastException instead of the missing-view error.
            return new TagCardVirtualBinding((ConstraintLayout) rootView, tvCardVirtual);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
