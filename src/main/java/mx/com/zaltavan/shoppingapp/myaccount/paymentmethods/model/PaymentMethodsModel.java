/*
 * Turns a PaymentMethodsDto into the model used by the payment methods screen. The first entry of
 * the DTO's payment method list becomes the card detail, built by getPaymentMethodModel and
 * getInfoCard. The sub menu of the second entry becomes the list of selectable methods, filtered
 * by remote flags from FirebaseManager. The flags are read each time fromDto runs, so the same DTO
 * can give different lists as the flags change.
 */
package mx.com.zaltavan.shoppingapp.myaccount.paymentmethods.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.account.paymentmethods.InfoCardDto;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentmethods.PaymentMethodDto;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentmethods.PaymentMethodsDto;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentmethods.constants.Action;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentmethods.constants.Type;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;

import org.apache.commons.lang3.BooleanUtils;

public class PaymentMethodsModel {
    private String sectionTitle;
    private List<PaymentMethodModel> paymentMethod;

    private PaymentMethodModel paymentCardDetail;

    public List<PaymentMethodModel> getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(List<PaymentMethodModel> paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public PaymentMethodModel getPaymentCardDetail() {
        return paymentCardDetail;
    }

    public void setPaymentCardDetail(PaymentMethodModel paymentCardDetail) {
        this.paymentCardDetail = paymentCardDetail;
    }

    /**
     * BooleanUtils.isTrue treats a null flag as false, so the wallet entry is hidden unless the
     * flag is explicitly true.
     */
    private static boolean switchWalletCheckoutActive() {
        return BooleanUtils.isTrue(FirebaseManager.getInstance().isWalletCheckoutActive());
    }

    public static PaymentMethodsModel fromDto(@NonNull PaymentMethodsDto dto){
        PaymentMethodsModel model = new PaymentMethodsModel();
        model.setSectionTitle(dto.getSectionTitle());
        List<PaymentMethodModel> paymentArray = new ArrayList<>();

        // Entry 0 describes the card detail. It is built only when the list exists and that entry
        // is not null; otherwise paymentCardDetail stays null.
        if (dto.getPaymentMethodDto() != null && dto.getPaymentMethodDto().get(0) != null)
            model.setPaymentCardDetail(getPaymentMethodModel(dto));

        // Selectable methods come only from entry 1's sub menu. With fewer than two entries, or a
        // null or empty sub menu, the loop is skipped and an empty list is still set.
        if (dto.getPaymentMethodDto() != null && dto.getPaymentMethodDto().size() > 1 && dto.getPaymentMethodDto().get(1).getSubMenu() != null && !dto.getPaymentMethodDto().get(1).getSubMenu().isEmpty()) {
            for (PaymentMethodDto paymentMethodDto : dto.getPaymentMethodDto().get(1).getSubMenu()) {
                // In effect, an entry named "CIE" is dropped only while the CIE flag is off. Every
                // other name passes this check.
                if (!(paymentMethodDto.getName().equals("CIE") && (paymentMethodDto.getName().equals("CIE") && !FirebaseManager.getInstance().isMethodCieEnabled()))) {
                    PaymentMethodModel paymentMethodModel = new PaymentMethodModel();
                    paymentMethodModel.setId(paymentMethodDto.getId());
                    paymentMethodModel.setDefault(paymentMethodDto.isDefault());
                    paymentMethodModel.setName(paymentMethodDto.getName());
                    // The entry with id "6" is kept only while wallet checkout is active. It is
                    // added with only id, default and name set, with no type or action.
                    if (paymentMethodDto.getId().equalsIgnoreCase("6")) {
                        if (switchWalletCheckoutActive()) {
                            paymentArray.add(paymentMethodModel);
                        }
                    } else {
                        // A points entry is tagged POINTS_BBVA when that flag is enabled.
                        // Otherwise continue drops it before it reaches the list.
                        if (paymentMethodDto.getActionId() != null && paymentMethodDto.getActionId().equalsIgnoreCase(Action.POINTS_BBVA.getIdentifier())) {
                            if (FirebaseManager.getInstance().isEnablePuntosBBVA()) {
                                paymentMethodModel.setType(PaymentMethodModel.Type.POINTS_BBVA);
                            }else{
                                continue;
                            }
                        }
                        // An empty type maps to NONE, a type equal to the INFO constant maps to
                        // QUESTION, and any other value maps to SHOW_MENU. A null type leaves the
                        // action unset.
                        if (paymentMethodDto.getType() != null)
                            paymentMethodModel.setAction(paymentMethodDto.getType().isEmpty() ? PaymentMethodModel.Action.NONE : paymentMethodDto.getType().equals(Type.INFO.getType()) ? PaymentMethodModel.Action.QUESTION : PaymentMethodModel.Action.SHOW_MENU);

                        paymentArray.add(paymentMethodModel);
                    }
                }
            }
        }
        // The list is always set, possibly empty, so getPaymentMethod never returns null after
        // fromDto.
        model.setPaymentMethod(paymentArray);
        return model;
    }

    private static PaymentMethodModel getPaymentMethodModel(PaymentMethodsDto dto){
        PaymentMethodDto payment = (PaymentMethodDto) dto.getPaymentMethodDto().get(0);
        PaymentMethodModel paymentCardDetail = new PaymentMethodModel();
        InfoCardDto infoCardDto = payment.getInfoCardDto();
        paymentCardDetail.setId(payment.getId());
        paymentCardDetail.setDefault(payment.isDefault());
        paymentCardDetail.setName(payment.getName());
        // Card info is attached only when card type, name and number are all present. The card id
        // may still be null.
        if (infoCardDto != null && infoCardDto.getCardType() != null && infoCardDto.getNameCard() != null && infoCardDto.getNumberCard() != null) {
            paymentCardDetail.setInfoCard(getInfoCard(infoCardDto));
        }
        return paymentCardDetail;
    }

    private static InfoCard getInfoCard(InfoCardDto infoCardDto){
        InfoCard infoCard1 = new InfoCard();
        infoCard1.setIdCard(infoCardDto.getIdCard());
        infoCard1.setCardType(infoCardDto.getCardType());
        infoCard1.setNameCard(infoCardDto.getNameCard());
        infoCard1.setNumberCard(infoCardDto.getNumberCard());
        // A missing card status defaults to true.
        infoCard1.setLpCardStatus(infoCardDto.getLpCardStatus() != null ? infoCardDto.getLpCardStatus() : true);
        return infoCard1;
    }

}
