/*
 * Shows the delivery policy as HTML in one text view. newInstance puts the text in the argument
 * bundle, and onCreateView inflates the layout and renders it. A fragment created without
 * arguments shows a bundled string resource instead.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.servicesInstall;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;

public class ServicesDeliveryFragment extends BaseFragment {

    /**
     * Bundle key that only this class writes and reads.
     */
    private static final String ARG_POLICIES_DEVLIVERY = "ARG_POLICIES_DEVLIVERY";
    private TextView tvDescription;
    private View rootView;


    public static ServicesDeliveryFragment newInstance(String pPolicies) {
        ServicesDeliveryFragment fragment = new ServicesDeliveryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_POLICIES_DEVLIVERY, pPolicies);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_services_delivery, container, false);

        initViews();

        return rootView;
    }

    private void initViews() {

        String policies;
        // Fragments made by newInstance always have arguments, so the resource fallback is used
        // only when the fragment is constructed some other way.
        if (getArguments() != null) {
            policies = getArguments().getString(ARG_POLICIES_DEVLIVERY);
        } else {
            policies = getString(R.string.txt_services_delivery_description_text);
        }
        tvDescription = rootView.findViewById(R.id.txt_description);

        // Compact mode separates block elements with single line breaks; this overload needs API
        // level 24 or newer.
        tvDescription.setText(Html.fromHtml(policies, Html.FROM_HTML_MODE_COMPACT));

    }

}
