/*
 * Drives the closing step screen of a gift registry. getOpeninClosingGift asks the web services
 * manager for the registry's gift details with the CLOSING type and passes this controller as the
 * callback, so the reply comes back through onSuccessResponse. From that reply the addresses and
 * the first SKU are handed to the fragment. The controller also owns the bank-account list
 * adapter, fills the step label and formats today's date in Spanish.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.closing.controller;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EmployeeCardInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetOpeninClosingGiftDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.OpenAddressInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.OpeningGiftDetailsForEventInfo;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.SkuInfoOpening;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.OpeninClosingGiftParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.closing.view.ClosingF1Fragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.earlywithdraw.earlyselecttype.controller.BankAccountRvAdapter;

public class ClosingF1Controller extends BaseController {

    /**
     * Taken from the fragment's activity at construction, so it reflects the activity at that
     * moment.
     */
    private Context mContext;
    private ClosingF1Fragment mView;

    /**
     * This list is given to the adapter in the constructor; later updates go through setAccounts,
     * which calls the adapter's setItems.
     */
    private List<EmployeeCardInfo> mAccounts = new ArrayList<>();
    private BankAccountRvAdapter mRvAccountsAdapter;

    public ClosingF1Controller(ClosingF1Fragment view) {
        mContext = view.getActivity();
        mView = view;
        mRvAccountsAdapter = new BankAccountRvAdapter(getContext(), getView(), mAccounts);
    }

    public static String getDate() {
        // The quoted 'de' parts are literal text, so the result reads as day, Spanish month name
        // and year joined by "de". A new formatter is built on every call.
        return new SimpleDateFormat("dd 'de' MMMM 'de' yyyy", new Locale("es", "ES")).format(new Date());
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto)
    {
        // The base handling runs first, before this screen's own handling.
        super.onSuccessResponse(operation, atgAdapterDto);
        if (operation != null)
        {
            switch (operation)
            {
                // Only this operation is handled here, and the cast assumes its reply is a
                // GetOpeninClosingGiftDto; any other operation is ignored.
                case GetOpeninClosingGift:
                {
                    handleOpeningClosingGiftResponse((GetOpeninClosingGiftDto) atgAdapterDto);
                    break;
                }
            }
        }
    }

    private void handleOpeningClosingGiftResponse(GetOpeninClosingGiftDto dto) {
        // A null reply or a missing fragment ends handling without touching the screen.
        if (dto == null || mView == null) {
            return;
        }

        OpeningGiftDetailsForEventInfo openingGiftDetailsForEventInfo = dto.getOpeningGiftDetailsForEventInfo();
        if (openingGiftDetailsForEventInfo != null) {
            List<OpenAddressInfo> addressInfo = openingGiftDetailsForEventInfo.getAddressInfo();

            List<SkuInfoOpening> skuInfo = openingGiftDetailsForEventInfo.getSkuInfo();
            SkuInfoOpening currentSkuInfo = null;

            // Only the first SKU is used; any further ones are ignored.
            if (skuInfo != null && !skuInfo.isEmpty()) {
                currentSkuInfo = skuInfo.get(0);
            }

            // The fragment is updated only when there is at least one address and a SKU; otherwise
            // the screen keeps what it showed before.
            if (addressInfo != null && !addressInfo.isEmpty() && currentSkuInfo != null) {
                mView.setClousureGiftData(addressInfo, currentSkuInfo);
            }
        }
    }

    /**
     * With currentStep "2" and totalSteps "3", both are put into the
     * gift_text_step_early_withdrawal string. A null view or a missing text view means nothing is
     * set.
     */
    public void setCurrentStep(View view, String currentStep, String totalSteps) {
        if(view != null){
            TextView textStepEarlyWithdrawal = view.findViewById(R.id.text_step_early_withdrawal);
            if (textStepEarlyWithdrawal != null) {
                textStepEarlyWithdrawal.setText(getContext().getString(R.string.gift_text_step_early_withdrawal,
                        currentStep, totalSteps));
            }
        }
    }

    public void setAccounts(List<EmployeeCardInfo> accounts) {
        mRvAccountsAdapter.setItems(accounts);
    }

    public BankAccountRvAdapter getRvAccountsAdapter() {
        return mRvAccountsAdapter;
    }

    public Context getContext() {
        return mContext;
    }

    public ClosingF1Fragment getView() {
        return mView;
    }

    public void getOpeninClosingGift(String idGiftRegistry) {
        getWebServicesManager().requestGetOpeninClosingGift(idGiftRegistry, OpeninClosingGiftParams.GiftType.CLOSING, this);
    }

}
