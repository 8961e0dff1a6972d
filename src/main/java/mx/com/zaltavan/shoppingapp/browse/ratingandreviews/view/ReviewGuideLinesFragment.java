/*
 * Shows the review guidelines with the same header title as the review screens. Like the gratitude
 * screen it caches its view in rootView and gives it back to the tab stacker. Unlike that screen,
 * it attaches the close listener on every onCreateView, and closing pops the fragment back stack
 * instead of finishing the activity.
 */
package mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.Objects;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;

public class ReviewGuideLinesFragment extends BaseFragment implements View.OnClickListener, TabStacker.TabStackInterface {
    private View rootView;
    public FragmentInteractionListener listener;

    @SuppressWarnings("WeakerAccess")
    public ReviewGuideLinesFragment (){
        //Required Empty Constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_review_guide_lines, container, false);
            listener = interactionListener;
            listener.initCustomHeader(false, false, false, false, false, Utilities.getString(R.string.product_opinion),false);
        }
        // This sits outside the null check, so each reuse of the cached view installs a new
        // listener over the old one; the behaviour stays the same.
        ImageView backButton = rootView.findViewById(R.id.image_view_close_guide_lines);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack,
                // not only this fragment. requireNonNull throws if the fragment is no longer
                // attached to an activity.
                Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });
        return rootView;

    }

    @Override
    public View onSaveTabFragmentInstance(Bundle savedInstanceState) {
        return rootView;
    }

    /**
     * Nothing to restore, because the stacker keeps the cached rootView returned on save.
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
