/*
 * Builds the list of cash-style payment options, Efectivo, Transferencia and CIEBancomer in that
 * order, from a GetCieDto response and two sets of switches. It then manages which option is
 * default, open and selected. The *FirebaseEnable flags decide whether each entry is added at all,
 * while the *Enable flags (plus, for cash, the response's eligibility) decide whether an added
 * entry is enabled. wrapperCashModel must run first, since it rebuilds arrayPayments from scratch;
 * setPaymentDefault and verifyMethodSlected then act on the entries it made.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model;

import android.text.TextUtils;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.dto.checkout.step2.GetCieDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step2.StoreAvailable;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.OptionsMenu;

import org.apache.commons.lang3.BooleanUtils;

public class PaymentCashModel {

    private String cieType = "Efectivo";
    /**
     * All six switches default to true, so every entry is added and the transfer and CIE entries
     * are enabled unless told otherwise.
     */
    private boolean cashEnable = true;
    private boolean speiEnable = true;
    private boolean cieEnable = true;
    private boolean cashFirebaseEnable = true;
    private boolean speiFirebaseEnable = true;
    private boolean cieFirebaseEnable = true;
    private boolean elegibleForTotal = false;
    private String paymentDefault = "";

    /**
     * Position in this list follows the add order, so index 0 is the first entry whose
     * *FirebaseEnable flag is on.
     */
    private ArrayList<CashModel> arrayPayments = new ArrayList<>();

    public void setCashEnable(boolean cashEnable) {
        this.cashEnable = cashEnable;
    }

    public void setSpeiEnable(boolean speiEnable) {
        this.speiEnable = speiEnable;
    }

    public void setCieEnable(boolean cieEnable) {
        this.cieEnable = cieEnable;
    }

    public boolean isCashFirebaseEnable() {
        return cashFirebaseEnable;
    }

    public void setCashFirebaseEnable(boolean cashFirebaseEnable) {
        this.cashFirebaseEnable = cashFirebaseEnable;
    }

    public boolean isSpeiFirebaseEnable() {
        return speiFirebaseEnable;
    }

    public void setSpeiFirebaseEnable(boolean speiFirebaseEnable) {
        this.speiFirebaseEnable = speiFirebaseEnable;
    }

    public boolean isCieFirebaseEnable() {
        return cieFirebaseEnable;
    }

    public void setCieFirebaseEnable(boolean cieFirebaseEnable) {
        this.cieFirebaseEnable = cieFirebaseEnable;
    }

    public void setElegibleForTotal(boolean elegibleForTotal) {
        this.elegibleForTotal = elegibleForTotal;
    }

    public ArrayList<CashModel> getArrayPayments() {
        return arrayPayments;
    }

    public void wrapperCashModel(GetCieDto getCieDto, ArrayList<OptionsMenu> options) {

        String expirationTime = "";
        boolean isEnableCash;
        // Clearing drops any default, open or selected state from earlier entries; all rebuilt
        // entries start closed and unselected.
        arrayPayments.clear();

        // The expiration time stays empty when the response, its Openpay info or the time itself
        // is missing; the same value becomes the date of every entry.
        if (getCieDto != null && getCieDto.getOpenpayInfo() != null && !TextUtils.isEmpty(getCieDto.getOpenpayInfo().getExpirationTime())) {
            expirationTime = getCieDto.getOpenpayInfo().getExpirationTime();
        }

        if (isCashFirebaseEnable()) {
            // Cash is enabled only when cashEnable is set and the response says its cash option is
            // eligible for the total; a null anywhere in the chain counts as not eligible.
            isEnableCash = cashEnable && BooleanUtils.isTrue(getCieDto != null && getCieDto.getOpenpayInfo() != null && getCieDto.getOpenpayInfo().getPagoEffectivo() != null && getCieDto.getOpenpayInfo().getPagoEffectivo().isEligibleForTotal());

            CashModel cashModel = new CashModel();
            cashModel.setSelected(false);
            cashModel.setOpen(false);
            cashModel.setCieType("Efectivo");
            cashModel.setEnable(isEnableCash);
            cashModel.setViewMoreUrl(getCieDto != null && getCieDto.getOpenpayInfo() != null && getCieDto.getOpenpayInfo().getPagoEffectivo() != null && !TextUtils.isEmpty(getCieDto.getOpenpayInfo().getPagoEffectivo().getViewMoreURL()) ? getCieDto.getOpenpayInfo().getPagoEffectivo().getViewMoreURL() : "");
            // The expiry message wins over the general warning; with no cash info in the response,
            // the warning keeps its empty default.
            if (getCieDto != null && getCieDto.getOpenpayInfo() != null && getCieDto.getOpenpayInfo().getPagoEffectivo() != null) {
                if (!TextUtils.isEmpty(getCieDto.getOpenpayInfo().getPagoEffectivo().getExpiryMessage())) {
                    cashModel.setWarningMessage(getCieDto.getOpenpayInfo().getPagoEffectivo().getExpiryMessage());
                } else {
                    cashModel.setWarningMessage(getCieDto.getOpenpayInfo().getPagoEffectivo().getPagoEffectivoWarnning());
                }
            }
            cashModel.setDate(expirationTime);

            // Stores are copied in the response's order along with their priority, and nothing
            // here sorts them; only a true eligibility counts, and a missing image URL or name
            // becomes an empty string.
            if (getCieDto != null && getCieDto.getOpenpayInfo() != null && getCieDto.getOpenpayInfo().getPagoEffectivo() != null && getCieDto.getOpenpayInfo().getPagoEffectivo().getStoreList() != null) {
                cashModel.getArrayStores().clear();

                for (StoreAvailable storeAvailable : getCieDto.getOpenpayInfo().getPagoEffectivo().getStoreList()) {

                    ConvenienceStoreModel convenienceStoreModel = new ConvenienceStoreModel();
                    convenienceStoreModel.setEligibleForTotal(BooleanUtils.isTrue(storeAvailable.isEligibleForTotal()));
                    convenienceStoreModel.setImageId(storeAvailable.getImageId());
                    convenienceStoreModel.setImageURL(!TextUtils.isEmpty(storeAvailable.getImageURL()) ? storeAvailable.getImageURL() : "");
                    convenienceStoreModel.setName(!TextUtils.isEmpty(storeAvailable.getName()) ? storeAvailable.getName() : "");
                    convenienceStoreModel.setPriority(storeAvailable.getPriority());

                    cashModel.getArrayStores().add(convenienceStoreModel);
                }
            }

            // The same options list object is given to every entry built in this call.
            cashModel.setOptions(options);
            arrayPayments.add(cashModel);
        }

        if (isSpeiFirebaseEnable()) {
            CashModel speiModel = new CashModel();
            speiModel.setSelected(false);
            speiModel.setOpen(false);
            speiModel.setCieType("Transferencia");
            // Unlike cash, the transfer entry's enabled state depends on speiEnable alone, not on
            // the response.
            speiModel.setEnable(speiEnable);
            speiModel.setWarningMessage(getCieDto != null && getCieDto.getOpenpayInfo() != null && getCieDto.getOpenpayInfo().getTransferencia() != null && !TextUtils.isEmpty(getCieDto.getOpenpayInfo().getTransferencia().getExpirtyMessage()) ? getCieDto.getOpenpayInfo().getTransferencia().getExpirtyMessage() : "");
            speiModel.setDate(expirationTime);
            speiModel.setOptions(options);
            arrayPayments.add(speiModel);
        }

        if (isCieFirebaseEnable()) {

            CashModel cieModel = new CashModel();
            cieModel.setSelected(false);
            cieModel.setOpen(false);
            cieModel.setCieType("CIEBancomer");
            cieModel.setEnable(cieEnable);
            cieModel.setOptions(options);
            // The CIE entry reuses the transfer expiry message.
            cieModel.setWarningMessage(getCieDto != null && getCieDto.getOpenpayInfo() != null && getCieDto.getOpenpayInfo().getTransferencia() != null && !TextUtils.isEmpty(getCieDto.getOpenpayInfo().getTransferencia().getExpirtyMessage()) ? getCieDto.getOpenpayInfo().getTransferencia().getExpirtyMessage() : "");
            cieModel.setDate(expirationTime);
            cieModel.getArrayStores().clear();


            // Three fixed store rows, each with a bundled logo and priority 1, are added to the
            // CIE entry rather than stores from the response.
            ConvenienceStoreModel convenienceStoreModel = new ConvenienceStoreModel();
            convenienceStoreModel.setEligibleForTotal(true);
            convenienceStoreModel.setImageId(R.drawable.logo_bancomer2);
            convenienceStoreModel.setImageURL("");
            convenienceStoreModel.setName("CIEBancomer");
            convenienceStoreModel.setPriority(1);

            cieModel.getArrayStores().add(convenienceStoreModel);


            ConvenienceStoreModel cieStoreModel = new ConvenienceStoreModel();
            cieStoreModel.setEligibleForTotal(true);
            cieStoreModel.setImageId(R.drawable.logo_cie);
            cieStoreModel.setImageURL("");
            cieStoreModel.setName("Efectivo");
            cieStoreModel.setPriority(1);

            cieModel.getArrayStores().add(cieStoreModel);


            ConvenienceStoreModel transferStoreModel = new ConvenienceStoreModel();
            transferStoreModel.setEligibleForTotal(true);
            transferStoreModel.setImageId(R.drawable.logo_spei2);
            transferStoreModel.setImageURL("");
            transferStoreModel.setName("Transferencia");
            transferStoreModel.setPriority(1);

            cieModel.getArrayStores().add(transferStoreModel);

            arrayPayments.add(cieModel);
        }
    }

    public void resetDefauls() {
        // Only the default flags are cleared; open and selected states stay as they are.
        for (CashModel cieModel : arrayPayments) {
            cieModel.setDefault(false);
        }
    }

    public void setPaymentDefault(String paymentDefault) {
        this.paymentDefault = paymentDefault;
        for (CashModel cieModel : arrayPayments) {
            // An entry is default when either text contains the other, ignoring case; for example,
            // "efectivo" marks the Efectivo entry, and an empty text marks none. paymentDefault
            // must not be null.
            cieModel.setDefault(!paymentDefault.isEmpty() && (paymentDefault.toLowerCase().contains(cieModel.getCieType().toLowerCase()) || cieModel.getCieType().toLowerCase().contains(paymentDefault.toLowerCase())));
            // A default entry is opened and selected only if it is also enabled; every other
            // entry, a disabled default included, is closed and unselected.
            if (cieModel.isDefault() && cieModel.isEnable()) {
                cieModel.setOpen(true);
                cieModel.setSelected(true);
            } else {
                cieModel.setOpen(false);
                cieModel.setSelected(false);
            }
        }
    }

    public String getPaymentDefault() {
        return paymentDefault;
    }

    public void verifyMethodSlected() {
        for (CashModel cieModel : arrayPayments) {
            // An entry that is enabled, selected and open counts as a choice already made, and
            // nothing changes.
            if (cieModel.isEnable() && cieModel.isSelected() && cieModel.isOpen()) {
                return;
            }
        }

        // Otherwise the first entry is opened and selected without checking its enabled flag, and
        // an empty list is left alone; for example, when cashFirebaseEnable was false at build
        // time, index 0 is the Transferencia entry.
        if (arrayPayments.size() > 0) {
            CashModel cieModel = arrayPayments.get(0);
            cieModel.setOpen(true);
            cieModel.setSelected(true);
        }
    }

}
