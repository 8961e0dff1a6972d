/*
 * Loads the digital wallet through WebServicesManager, with this presenter as the callback, and
 * turns the result into a single view call. Success and error for GetDigitalWallet both go to
 * handleWallet, an error as null; other operations and a null operation fall through to
 * BasePresenter.
 */
package mx.com.zaltavan.shoppingapp.digitalwallet;

import android.text.TextUtils;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.wallet.GetDigitalWalletDto;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

/**
 * Presenter used by {@link DigitalWalletAccountFragment}.
 */
class DigitalWalletAccountPresenter extends BasePresenter<DigitalWalletAccountView> {


    /**
     * Default constructor needs a {@link DigitalWalletAccountView} object.
     *
     * @param view {@link DigitalWalletAccountView} implementation.
     */
    public DigitalWalletAccountPresenter(DigitalWalletAccountView view) {
        super(view);
    }

    /**
     * showLoader false gives a silent refresh; handleWallet hides the progress dialog either way.
     */
    public void callingBalanceService(boolean showLoader) {
        if (showLoader) {
            getView().showProgressDialog(null);
        }
        WebServicesManager.getInstance().getDigitalWallet(this);
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto data) {
        // A null operation is sent to super before the switch, since switching on a null enum
        // throws NullPointerException.
        if (operation != null) {
            switch (operation) {
                case GetDigitalWallet:
                    handleWallet((GetDigitalWalletDto) data);
                    break;
                default:
                    super.onSuccessResponse(operation, data);
                    break;
            }
        } else {
            super.onSuccessResponse(operation, data);
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto data) {
        if (operation != null) {
            switch (operation) {
                case GetDigitalWallet:
                    // Passing null sends handleWallet down its error branch.
                    handleWallet(null);
                    break;
                default:
                    super.onErrorResponse(operation, data);
                    break;
            }
        } else {
            super.onErrorResponse(operation, data);
        }
    }

    /**
     * Picks the view callback: a non-empty balance gives setInfoWallet, an empty or missing one
     * setErrorWallet; the account comes from the response, or from AppContext when it is empty or
     * the response is null. E.g. balance "" with account "" calls setErrorWallet with the
     * AppContext number.
     */
    private void handleWallet(GetDigitalWalletDto data) {
        getView().hideProgressDialog();
        if (data != null) {
            String balance = "";
            String account = "";

            if (!TextUtils.isEmpty(data.getBalance())) {
                balance = data.getBalance();
            }

            if (!TextUtils.isEmpty(data.getAccountNumber())) {
                account = data.getAccountNumber();
            } else {
                account = AppContext.getInstance().getMonederoAccNumber();
            }

            if (balance.isEmpty()) {
                getView().setErrorWallet(account);
            } else {
                getView().setInfoWallet(balance, account);
            }
        } else {
            String account = AppContext.getInstance().getMonederoAccNumber();
            getView().setErrorWallet(account);
        }
    }

}
