/*
 * First step of the wallet transfer flow, offering two options. newInstance stores the card list
 * and the from-credit flag as arguments; building the views wires both options to this fragment's
 * onClick and publishes a begin-transfer analytics event. Choosing rlDigitalWallet jumps straight
 * to step 3 with no cards, while rlDigitalWalletCard hands the same arguments to step 2; both are
 * shown through the current activity in AppContext.
 */
package mx.com.zaltavan.shoppingapp.digitalwallet.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;

import java.util.ArrayList;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.digitalwallet.transfer.Step2.Step2TransferWalletFragment;
import mx.com.zaltavan.shoppingapp.digitalwallet.transfer.Step3.Step3TransferWalletFragment;
import mx.com.zaltavan.shoppingapp.digitalwallet.transfer.utils.TransferWalletCardModel;

public class Step1TransferWalletFragment extends BaseFragment {
    private View rootView;
    private RelativeLayout rlOption1,rlOption2;

    public static Step1TransferWalletFragment newInstance(ArrayList<TransferWalletCardModel> digitalWalletCards,
                                                          boolean fromCredit) {
        Step1TransferWalletFragment fragment = new Step1TransferWalletFragment();
        Bundle args = new Bundle();
        // The cards use Step2's own argument key, so the whole bundle can be forwarded to step 2
        // unchanged in onClick.
        args.putParcelableArrayList(Step2TransferWalletFragment.ARG_CARDS_WALLET, digitalWalletCards);
        // Read back in onClick, defaulting to false.
        args.putBoolean("ARG_FROM_CREDIT", fromCredit);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_step1_transfer_wallet, container, false);
        initViews();
        return rootView;
    }
    
    private void initViews() {
        rlOption1 = rootView.findViewById(R.id.rlDigitalWallet);
        rlOption2 = rootView.findViewById(R.id.rlDigitalWalletCard);
        
        // The fragment is the click listener for both rows; clicks arrive in onClick below.
        rlOption1.setOnClickListener(this);
        rlOption2.setOnClickListener(this);
        
        // Published each time onCreateView runs, so every newly created view logs another
        // begin-transfer event.
        Bundle logEvent = new Bundle();
        logEvent.putString(getString(R.string.value_category),getString(R.string.value_category_wallet));
        logEvent.putString(getString(R.string.value_action),getString(R.string.value_action_transfer));
        logEvent.putString(getString(R.string.value_label),getString(R.string.value_label_begin_transfer));
        LiverpoolAnalytics.publish(getString(R.string.event_digital_wallet),logEvent, ShoppingAppApplication.getAppContext());
    }
    
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Ids other than the two rows are left to super.onClick only.
        switch (view.getId()){
            case R.id.rlDigitalWallet:
                // Step 3 gets null in place of a card list, plus the from-credit flag.
                Step3TransferWalletFragment fragment = Step3TransferWalletFragment
                    .newInstance(null,getArguments().getBoolean("ARG_FROM_CREDIT",false));
                AppContext.getInstance().getCurrentActivity().displayFragment(fragment);
                break;
            case R.id.rlDigitalWalletCard:
                Step2TransferWalletFragment step2Transfer = Step2TransferWalletFragment
                    .newInstance(getArguments());
                AppContext.getInstance().getCurrentActivity().displayFragment(step2Transfer);
                break;
        }
    }
}
