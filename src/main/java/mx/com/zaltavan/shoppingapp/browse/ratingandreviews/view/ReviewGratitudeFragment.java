/*
 * Shows a thank-you screen after a review is sent. The view is inflated once and cached in
 * rootView, so later onCreateView calls return the same view, and the tab stacker saves the
 * fragment by getting that same view back. The close icon finishes the current activity reported
 * by the app context.
 */
package mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;

public class ReviewGratitudeFragment extends BaseFragment implements View.OnClickListener, TabStacker.TabStackInterface {
    private View rootView;
    public FragmentInteractionListener listener;

    @SuppressWarnings("WeakerAccess")
    public ReviewGratitudeFragment (){
        //Required Empty Constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on the first creation, so a cached view keeps its header and click
        // listener and the header is not set up again on return.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_review_gratitude, container, false);
            // interactionListener is not declared here, so it is inherited, and it must already be
            // set at this point because initCustomHeader is called on it at once.
            listener = interactionListener;
            listener.initCustomHeader(false, false, false, false, false, Utilities.getString(R.string.product_opinion),false);
            ImageView imgClose = rootView.findViewById(R.id.close_gratitude);
            imgClose.setOnClickListener(this);
        }

        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Closes the whole current activity, not just this fragment, which ends the review flow.
        AppContext.getInstance().getCurrentActivity().finish();

    }

    @Override
    public View onSaveTabFragmentInstance(Bundle savedInstanceState) {
        return rootView;
    }

    /**
     * Nothing to restore, because the cached rootView is what was handed to the stacker on save.
     */
    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }
}
