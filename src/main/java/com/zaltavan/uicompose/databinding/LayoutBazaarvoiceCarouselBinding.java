/*
 * Wraps the carousel layout and its child views in one object. inflate builds the layout without
 * attaching it, adds it to the parent only when asked, then hands the view to bind. bind looks up
 * each required child by ID and returns a holder whose root view also serves as bvMainContent. If
 * any child is absent, bind fails with a NullPointerException naming that ID.
 */
package com.zaltavan.uicompose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltavan.uicompose.R;

public final class LayoutBazaarvoiceCarouselBinding implements ViewBinding {
    /**
     * The same ConstraintLayout instance as rootView, since bind passes the root for both.
     */
    @NonNull
    public final ConstraintLayout bvMainContent;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final RecyclerView rvBazarvoice;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvViewMore;

    private LayoutBazaarvoiceCarouselBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bvMainContent, @NonNull ImageView ivArrow, @NonNull RecyclerView rvBazarvoice, @NonNull TextView tvDescription, @NonNull TextView tvTitle, @NonNull TextView tvViewMore) {
        this.rootView = rootView;
        this.bvMainContent = bvMainContent;
        this.ivArrow = ivArrow;
        this.rvBazarvoice = rvBazarvoice;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.tvViewMore = tvViewMore;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutBazaarvoiceCarouselBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {

	View inflate = layoutInflater.inflate(R.layout.layout_bazaarvoice_carousel, viewGroup, false);
    if (z) {

	viewGroup.addView(inflate);}






        return bind(inflate);
    }

    @NonNull
    public static LayoutBazaarvoiceCarouselBinding bind(@NonNull View view) {
        // Throws ClassCastException if the view passed in is not a ConstraintLayout.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;


	// The variable i always holds the ID being looked up, so the final exception names the first
	// missing view. For example, if tv_title is absent, the message names tv_title and
	// tv_view_more is never looked up.
	int i = R.id.iv_arrow;
	ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
	if (imageView != null) {

	    i = R.id.rv_bazarvoice;
	    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
	    if (recyclerView != null) {

		i = R.id.tv_description;
		TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
		if (textView != null) {

		    i = R.id.tv_title;
		    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
		    if (textView2 != null) {

			i = R.id.tv_view_more;
			TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
			if (textView3 != null) {

			    return new LayoutBazaarvoiceCarouselBinding(constraintLayout, constraintLayout, imageView, recyclerView, textView, textView2, textView3);
			}
		    }
		}
	    }
	}
	// Reached only when one of the nested lookups returns null.
	throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
