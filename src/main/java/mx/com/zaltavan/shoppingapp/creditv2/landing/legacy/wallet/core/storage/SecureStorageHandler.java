/*
 * Stores enrolled-card models as JSON in SecureStorage under a URL-encoded card value, and reads
 * them back. Saving uses the encoded encrypted card number as the key. Reading and deleting encode
 * the caller's label the same way, so a label equal to the saved encrypted number finds the same
 * entry. Deleting also clears per-card flags in the "Micredito" shared preferences and removes the
 * OATH token whose label enrolledCardLabel builds from an encoded id and the profile id. A failed
 * token removal is logged and does not stop the storage removal.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.welrotec.idp.mobile.core.IdpException;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.CoreEzioSingleton;
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.model.EnrolledCardModel;

import timber.log.Timber;

public class SecureStorageHandler {


    /**
     * Built from the singleton passed to the constructor. Token removal does not use that
     * argument: it reaches the token manager through CoreEzioSingleton.getInstance().
     */
    private final SecureStorage mStorage;

    public SecureStorageHandler(CoreEzioSingleton mCoreEzioSingleton) {
        mStorage = new SecureStorage(mCoreEzioSingleton);
    }

    /**
     * Builds the token label from both ids, e.g. cardId "12" and profileId "p1" give
     * "card_id_12_profile_id_p1".
     */
    private static String enrolledCardLabel(String cardId, String profileId) {

        // token label of an enrolled card
        return String.format("card_id_%s_profile_id_%s", cardId, profileId);
    }

    /**
     * Parses every stored value and keeps only usable cards, so the result can be empty but is not
     * null.
     */
    public List<EnrolledCardModel> getAllCards() {
        List<EnrolledCardModel> cards = new ArrayList<>();
        for (String allCard : mStorage.getAllValues()) {
            EnrolledCardModel ec = new Gson().fromJson(allCard, EnrolledCardModel.class);
            // && binds tighter than ||, so a card is kept if it has a non-empty encrypted number,
            // or if its type is "digitalWallet" (any case) with a non-empty card id.
            if (ec!= null && !TextUtils.isEmpty(ec.getEncryptedCardNumber())
                    || ec!= null && ec.getCardType() != null && ec.getCardType().equalsIgnoreCase("digitalWallet") && !TextUtils.isEmpty(ec.getCardId())) {
                cards.add(ec);
            }
        }
        return cards;
    }

    /**
     * Needs a non-null encrypted card number, because that number is the storage key. It returns
     * writeString's result, or a fixed error text when the input is rejected.
     */
    public String saveCard(EnrolledCardModel creditCard) {
        if (creditCard != null && creditCard.getEncryptedCardNumber() != null) {
            String cardData = new Gson().toJson(creditCard);
            return mStorage.writeString(cardData, getEncryptedEncode(creditCard.getEncryptedCardNumber()));
        } else {
            return "Error, no data passed";
        }
    }
    /**
     * Same steps and key as saveCard. Both methods serialize the whole model.
     */
    public String saveCardV3(EnrolledCardModel creditCardV3) {
        if (creditCardV3 != null && creditCardV3.getEncryptedCardNumber() != null) {
            String cardData = new Gson().toJson(creditCardV3);
            return mStorage.writeString(cardData, getEncryptedEncode(creditCardV3.getEncryptedCardNumber()));
        } else {
            return "Error, no data passed";
        }
    }

    /**
     * The label is encoded before the lookup, so it must be the raw value that was used when
     * saving. Returns null when the label is null or nothing is stored under it.
     */
    public EnrolledCardModel getCardById(String label, String type) {
        EnrolledCardModel card = null;
        if (label != null) {
            String cardData = mStorage.readString(getEncryptedEncode(label));
            if (cardData != null)
                card = new Gson().fromJson(cardData, EnrolledCardModel.class);
        }
        return card;
    }

    /**
     * Returns "" when label or profileId is null. Otherwise it returns the result of removing the
     * stored entry.
     */
    public String deleteCardById(String label, String profileId) {
        String result = "";
        if (label != null && profileId != null) {
            EnrolledCardModel card = getCardById(label, profileId);

            // The preference keys mix the plain card number and the encrypted number, so both
            // fields must be present to clear all three flags.
            if (card != null && card.getCardNumber() != null && !card.getCardNumber().equalsIgnoreCase("")){
                SharedPreferences settings = AppContext.getInstance().getCurrentActivity().getSharedPreferences("Micredito", Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = settings.edit();
                editor.remove("isAutoenrollment" + card.getCardNumber());
                editor.remove("isSeguros" + card.getEncryptedCardNumber());
                editor.remove("setAutoEnrollment" + card.getEncryptedCardNumber());
                editor.apply();
            }

            // The IdpException is caught here so the storage removal below still runs when the
            // token cannot be removed.
            try {
                CoreEzioSingleton.getInstance().getOathService().getTokenManager().removeToken(enrolledCardLabel(getEncryptedEncode(label), profileId));
            } catch (IdpException e) {
                Timber.e("Exception in deleteCardById: %s",e.getMessage());
            }
            result = mStorage.removeValue(getEncryptedEncode(label));
        }
        return result;
    }

    /**
     * Works from the given model without reading storage first, so it can delete entries whose
     * stored JSON is missing or stale.
     */
    public String deleteCardById(EnrolledCardModel enrolledCardModel, String profileId) {
        String result = "";
        if (enrolledCardModel != null && profileId != null) {
            if (enrolledCardModel != null && enrolledCardModel.getCardNumber() != null && !enrolledCardModel.getCardNumber().equalsIgnoreCase("")){
                SharedPreferences settings = AppContext.getInstance().getCurrentActivity().getSharedPreferences("Micredito", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.remove("isAutoenrollment" + enrolledCardModel.getCardNumber());
                editor.remove("isSeguros" + enrolledCardModel.getEncryptedCardNumber());
                editor.remove("setAutoEnrollment" + enrolledCardModel.getEncryptedCardNumber());
                editor.apply();
            }

            // Removal runs in order: encrypted number, then card id, then card number. A null
            // result stops the chain, and the step reached decides which id labels the token to
            // remove. A missing card id also stops the chain after the encrypted number.
            // The value returned is the result of the last removal attempted.
            result = mStorage.removeValue(getEncryptedEncode(enrolledCardModel.getEncryptedCardNumber()));

            if(result!= null && enrolledCardModel.getCardId() != null){
                String aux = mStorage.removeValue(getEncryptedEncode(enrolledCardModel.getCardId()));
                if(aux!= null){
                    try {
                        CoreEzioSingleton.getInstance().getOathService().getTokenManager().removeToken(enrolledCardLabel(getEncryptedEncode(enrolledCardModel.getCardNumber()), profileId));
                    } catch (IdpException e) {
                        Timber.e("Exception in deleteCardById: %s",e.getMessage());
                    }
                    return mStorage.removeValue(getEncryptedEncode(enrolledCardModel.getCardNumber()));
                }else{
                    try {
                        CoreEzioSingleton.getInstance().getOathService().getTokenManager().removeToken(enrolledCardLabel(getEncryptedEncode(enrolledCardModel.getCardId()), profileId));
                        return aux;
                    } catch (IdpException e) {
                        Timber.e("Exception in deleteCardById: %s",e.getMessage());
                        return aux;
                    }
                }


            }else{
                try {
                    CoreEzioSingleton.getInstance().getOathService().getTokenManager().removeToken(enrolledCardLabel(getEncryptedEncode(enrolledCardModel.getEncryptedCardNumber()), profileId));
                    return result;
                } catch (IdpException e) {
                    Timber.e("Exception in deleteCardById: %s",e.getMessage());
                    return result;
                }

            }

        }
        return result;
    }

    /**
     * URL-encodes a raw value into a storage key, e.g. "ab c/d" becomes "ab+c%2Fd". If UTF-8
     * encoding is reported unsupported, the raw value is returned unchanged.
     */
    private String getEncryptedEncode(String pan){
        String value = pan;
        try {
            value = URLEncoder.encode(pan, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException ex) {
            Log.e("NO CONVERSION", "NO CONVERSION: " + ex.getMessage());
        }
        return value;
    }

    /**
     * Returns the unencoded label, e.g. ("12","p1") gives "card_id_12_profile_id_p1".
     * deleteCardById encodes the id before building its label, so ids with reserved characters
     * give different labels there.
     */
    public String getEnrolledMask(String cardId, String profileId) {
        return enrolledCardLabel(cardId, profileId);
    }
}
