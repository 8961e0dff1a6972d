/*
 * Shows two switches for the promotions and payment limit notification preferences and writes each
 * change straight to AppContext under the keys "promotions" and "paymentlimit". The view is
 * inflated once and cached in rootView, so later onCreateView calls, such as when TabStacker
 * brings the tab back, return the same view with its switch states and listeners. The switches are
 * set from the stored preferences only on that first inflation. The view is handed to TabStacker
 * through onSaveTabFragmentInstance.
 */
package mx.com.zaltavan.shoppingapp.notifications.view;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;

/**
 * Lets the user toggle the promotions and payment limit notification preferences.
 */
public class NotificationPreferencesFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, TabStacker.TabStackInterface {

    private OnFragmentInteractionListener mListener;

    private View rootView;
    Switch btnPromotions;
    Switch btnPaymentLimit;
    public FragmentInteractionListener listener;

    public NotificationPreferencesFragment() { }


    public static NotificationPreferencesFragment newInstance() {
        return new NotificationPreferencesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The switches are set from the stored values before the listeners are attached, so this
        // first setChecked does not write the preferences back.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_notification_preferences, container, false);
            btnPromotions = rootView.findViewById(R.id.btnPromotions);
            btnPaymentLimit = rootView.findViewById(R.id.btnPaymetLimit);

            btnPromotions.setChecked(AppContext.getNotificationPreference("promotions"));
            btnPaymentLimit.setChecked(AppContext.getNotificationPreference("paymentlimit"));

            btnPromotions.setOnCheckedChangeListener(this);
            btnPaymentLimit.setOnCheckedChangeListener(this);
        }

        return rootView;
    }

    /**
     * Forwards the URI only when mListener is set; otherwise the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the interaction listener so the detached fragment keeps no reference to it.
        mListener = null;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Buttons are told apart by view id, and each one writes only its own preference key; any
        // other id changes nothing.
        if(compoundButton.getId() == R.id.btnPromotions){
            AppContext.setNotificationPreference("promotions", isChecked);
        }else if(compoundButton.getId() == R.id.btnPaymetLimit){
            AppContext.setNotificationPreference("paymentlimit", isChecked);
        }
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle state) {
        return rootView;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle state) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    /**
     * Receives interaction events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
