/*
 * Backs the early-withdrawal wallet screen and holds the state it shares with that screen: the
 * fragment it was built for, that fragment's activity as its context, and one bank-account adapter
 * created over a list that starts empty. The fragment attaches the adapter to its recycler, later
 * replaces the adapter's items, and calls setCurrentStep to fill in the step label.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.withdrawalwallet;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EmployeeCardInfo;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.earlyselecttype.controller.BankAccountRvAdapter;

public class EarlyWithdrawWalletController extends BaseController {

    //List of employee card accounts
    private List<EmployeeCardInfo> mAccounts;
    private BankAccountRvAdapter mRvAccountsAdapter;
    private EarlyWithdrawWalletFragment mView;
    private Context mContext;


    public EarlyWithdrawWalletController(EarlyWithdrawWalletFragment mView) {
        this.mAccounts = new ArrayList<>();
        // The activity is read once, here, so the controller must be built after the fragment is
        // attached, as it is in the fragment's onCreate.
        this.mContext = mView.getActivity();
        this.mView = mView;
        this.mRvAccountsAdapter = new BankAccountRvAdapter(getContext(), getView(), mAccounts);
    }


    public void setCurrentStep(final View view, final String currentStep, final String totalSteps) {
        if (view != null) {
            TextView mTextShowStep = view.findViewById(R.id.text_step_early_withdrawal);
            if (mTextShowStep != null) {
                // Fills the step format string with both values; the fragment's first screen
                // passes "1" and "2".
                mTextShowStep.setText(getContext().getString(R.string.gift_text_step_early_withdrawal, currentStep, totalSteps));
            }
        }
    }


    public BankAccountRvAdapter getRvAccountsAdapter() {
        return mRvAccountsAdapter;
    }

    public Context getContext() {
        return mContext;
    }

    public EarlyWithdrawWalletFragment getView() {
        return mView;
    }
}
