/*
 * Shows the static CVV help layout inside TabStacker tab stacks. It inflates once in onCreateView
 * and keeps the view in a field. It returns that same view when TabStacker saves the fragment, and
 * the other tab callbacks do nothing.
 */
package mx.com.zaltavan.shoppingapp.airtime.cvvhelp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;

public class HelpCvvFragment extends BaseFragment implements TabStacker.TabStackInterface {

    View view;
    /**
     * Shared by all instances; the constructor passes it to setTAG so every instance reports under
     * the HELP_CVV tracking tag.
     */
    private static String TagTracking = Constants.TagsTracking.HELP_CVV.tag();

    public HelpCvvFragment() {
        setTAG(TagTracking);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*
         * Inflate the layout for this fragment
         */
        view = inflater.inflate(R.layout.fragment_mobile_recharge_cvv_help, container, false);

        // Keeps the soft keyboard hidden while this screen shows; getActivity is non-null here
        // because the view is being created for an attached activity.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        return view;
    }


    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // Returns null if called before onCreateView has run.
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {
    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {
    }


}
