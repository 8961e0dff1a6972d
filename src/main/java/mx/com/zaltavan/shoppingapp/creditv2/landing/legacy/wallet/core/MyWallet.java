/*
 * Keeps the device's stored enrolled cards in step with the current profile and the remote wallet
 * service. All reads, saves and deletes go through one SecureStorageHandler fetched from the
 * shared core instance when the wallet is built. A save goes to storage first, then to the server,
 * and only after the server replies are cards of other profiles purged. Lookups match profile and
 * card ids ignoring case, except the last fallback scan in getCardByIdV2, which compares exactly.
 * Remote removal reports back through a listener and leaves local storage as it is.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.params.credit.RemoveEnrollParams;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.models.SourceLiverpool;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.model.EnrolledCardModel;
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.storage.SecureStorageHandler;
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities;

/**
 * This class manage the user cards
 * Is responsible of getting cards stored in memory-storage device
 */
public class MyWallet {

    /**
     * Storage shared with the core instance; every operation in this class reads or writes through
     * it.
     */
    private final SecureStorageHandler handler;

    /**
     * The application's core instance must already be reachable, because the handler is fetched
     * here at construction.
     */
    public MyWallet() {
        handler = ShoppingAppApplication.getEzioInstance().getStorageHandler();
    }

    /**
     * Deletes every stored card whose profile id is set and differs from profile, ignoring case;
     * cards with no profile id are kept. For profile "A", cards tagged "a" or null stay and a card
     * tagged "B" is deleted.
     */
    public void removeCardsWithOtherProfileId(String profile){
        List<EnrolledCardModel> cardsEnrolled = handler.getAllCards();
        for (EnrolledCardModel cardEnrolled : cardsEnrolled) {
            if (Strings.isNullOrEmpty(cardEnrolled.getProfileId())
                    || cardEnrolled.getProfileId().equalsIgnoreCase(profile)) {
                // no aplica para remover
            }else {
                // Each card is deleted under both its card id and its encrypted card number, so a
                // record stored under either key is removed.
                deleteCardById(cardEnrolled.getCardId(), cardEnrolled.getProfileId());
                deleteCardById(cardEnrolled.getEncryptedCardNumber(), cardEnrolled.getProfileId());
            }
        }
    }

    public EnrolledCardModel getCardById(String id, String profileId) {
        return handler.getCardById(id, profileId);
    }

    /**
     * Tries the handler lookup with encryptedCardNumber, then id, then cardNumber, all for the
     * same profile, and returns the first hit. If all three miss, it scans every card for a
     * matching encrypted number and profile and returns null if that also fails.
     */
    public EnrolledCardModel getCardByIdV2(String id, String encryptedCardNumber, String cardNumber, String profileId) {
        EnrolledCardModel card = handler.getCardById(encryptedCardNumber, profileId);
        if (card == null){
            card = handler.getCardById(id, profileId);
            if (card == null){
                card = handler.getCardById(cardNumber, profileId);
                if (card == null){
                    card = getCardByEncryptedAndProfile(encryptedCardNumber, profileId);
                    return card;
                }else{
                    return card;
                }
            }else {
                return card;
            }
        }else {
            return card;
        }
    }

    /**
     * Linear scan that compares with case-sensitive equals, unlike the case-insensitive matching
     * elsewhere, and returns the first match.
     */
    private EnrolledCardModel getCardByEncryptedAndProfile(String encryptedCardNumber, String profileId) {
        List<EnrolledCardModel> cardsEnrolled = handler.getAllCards();
        for (EnrolledCardModel cardEnrolled : cardsEnrolled) {
            if (cardEnrolled.getEncryptedCardNumber().equals(encryptedCardNumber)
                    && cardEnrolled.getProfileId().equals(profileId)) {
                return cardEnrolled;
            }
        }
        return null;
    }

    public void deleteCardById(String id, String profileId) {
        handler.deleteCardById(id, profileId);
    }

    public List<EnrolledCardModel> getAllCards() {
        return handler.getAllCards();
    }

    public void saveCardV3(final EnrolledCardModel card, final OnSaveListener saveListener) {
        // The handler returns null on success or an error text; on error the server is never
        // called and the text goes to onSavedError.
        final String error = handler.saveCardV3(card);
        if (error == null){
            // The encrypted card number is sent both as the card number and as the encrypted card
            // number, with status Enrolled.
            updateEnrollV3(card.getEncryptedCardNumber(), card.getEncryptedCardNumber(), card.getSource(), card.getDeviceId(), card.getActivityId(), CreditUtilities.WalletStatus.Enrolled,
                    new OnUpdateEnrollListener() {
                        @Override
                        public void onUpdatedEnroll() {
                            // Runs only after the server replies, so from then on the saved card's
                            // profile is the only profile left in storage, besides cards that have
                            // none.
                            removeCardsWithOtherProfileId(card.getProfileId());
                            onEnrollsUpdated();
                        }

                        private void onEnrollsUpdated() {
                            if (saveListener != null) {
                                saveListener.onSavedSuccess();
                            }
                        }
                    });
        }else if (saveListener != null) {
            saveListener.onSavedError(error);
        }
    }

    /**
     * Sends the wallet status to the server. The listener fires on success and on error alike, so
     * callers carry on whatever the server answered.
     */
    public void updateEnrollV3(String cardNumber, String encryptedCardNumber, String source, String deviceID, String mfaID, final CreditUtilities.WalletStatus wallet, final OnUpdateEnrollListener listener) {
        WebServicesManager.getInstance().updateWalletV3(
                cardNumber,
                encryptedCardNumber,
                wallet,
                source,
                deviceID,
                mfaID,
                new AtgAdapterClientController.AtgAdapterClientListener() {
                    @Override
                    public void onSuccessResponse(final AtgAdapterClient.Operation operation, final AtgAdapterDto dto) {
                        if (listener != null)
                            listener.onUpdatedEnroll();
                    }

                    @Override
                    public void onErrorResponse(final AtgAdapterClient.Operation operation, final AtgAdapterDto dto) {
                        if (listener != null)
                            listener.onUpdatedEnroll();
                    }
                });
    }

    public interface OnSaveListener {
        void onSavedSuccess();

        void onSavedError(String error);
    }

    public interface OnUpdateEnrollListener {
        void onUpdatedEnroll();
    }

    public interface OnRemoveListener {
        void onRemoved(String idCard, String profileID);
        void onRemoveFailed();
    }

    /**
     * Asks the server to remove the enrollment without deleting anything locally; onRemoved
     * receives the encrypted card number and profile id the caller needs for that.
     */
    public void removeRemoteEnroll(final EnrolledCardModel cardEvent, SourceLiverpool source, final OnRemoveListener listener) {
        final RemoveEnrollParams removeEnrollParams = new RemoveEnrollParams();
        removeEnrollParams.setCardId(cardEvent.getCardId());
        removeEnrollParams.setEncryptedCardNumber(cardEvent.getEncryptedCardNumber());
        removeEnrollParams.setProfileAtg(cardEvent.getProfileId());
        removeEnrollParams.setRucActive(true);

        // Generate data in removeEnrollParams
        removeEnrollParams.setSource(source.getSource());
        // The device id comes from the app utilities, not from the card's stored deviceId.
        removeEnrollParams.setDeviceId(Utilities.getRucAndroidDeviceID());
        removeEnrollParams.setCardId(cardEvent.getEncryptedCardNumber());

        WebServicesManager.getInstance().requestRemoveDataEnroll(new AtgAdapterClientController.AtgAdapterClientListener() {
            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto data) {
                if (listener != null) {
                    listener.onRemoved(cardEvent.getEncryptedCardNumber(), cardEvent.getProfileId());
                }
            }

            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto data) {
                if (listener != null) {
                    listener.onRemoveFailed();
                }
            }
        }, removeEnrollParams);

    }

    /**
     * True when the profile has a card whose id equals cardId and whose type is "digitalWallet",
     * both ignoring case. A card with a null id or type never matches.
     */
    public boolean checkMedIsEnrolled(String profileId, String cardId){
        List<EnrolledCardModel> cardsForProf = getCardsAssociated(profileId);
        if(cardsForProf.size()>0){
            for(EnrolledCardModel model:cardsForProf){
                if(model.getCardId() != null){
                    if(model.getCardId().equalsIgnoreCase(cardId)){
                        if(model.getCardType() != null){
                            if(model.getCardType().equalsIgnoreCase("digitalWallet")){
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same match as checkMedIsEnrolled, but returns the first matching card or null.
     */
    public EnrolledCardModel getMedEnrolled(String profileId,String cardId){
        List<EnrolledCardModel> cardsForProf = getCardsAssociated(profileId);
        if(cardsForProf.size()>0){
            for(EnrolledCardModel model:cardsForProf){
                if(model.getCardId() != null){
                    if(model.getCardId().equalsIgnoreCase(cardId)){
                        if(model.getCardType() != null){
                            if(model.getCardType().equalsIgnoreCase("digitalWallet")){
                                return model;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns a new list, which is empty when profileId is null or empty. Cards without a profile
     * id are skipped, and profiles are compared ignoring case.
     */
    public List<EnrolledCardModel> getCardsAssociated(String profileId){
        List<EnrolledCardModel> cardsForProfile = new ArrayList<>();
        if(!Strings.isNullOrEmpty(profileId)){
            List<EnrolledCardModel> cardsEnrolled = handler.getAllCards();
            for (EnrolledCardModel cardEnrolled : cardsEnrolled) {
                if (!Strings.isNullOrEmpty(cardEnrolled.getProfileId()) && cardEnrolled.getProfileId().equalsIgnoreCase(profileId)) {
                    cardsForProfile.add(cardEnrolled);
                }
            }
        }
        return cardsForProfile;
    }
}
