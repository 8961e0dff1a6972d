/*
 * Keeps a card-number input as up to sixteen digits in groups of four separated by spaces, and
 * starts card-type lookups through a CardTypeProvider. The constructor sends a web-service request
 * that may replace the default threshold of six digits in binValidate with a length set by the
 * server. Each edit goes first to the listener. The text is then either rebuilt into the grouped
 * format or, once well formed, compared with binValidate. Long enough numbers call findCardType,
 * and shorter ones reset the provider to WAITING and call onRemoveCardType. The provider state and
 * cardNumberLast keep later edits from querying the same prefix again.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.BinConfigurationsDTO;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.providers.CardTypeProvider;

public class CardNumberTextWatcher implements TextWatcher {

    private CardTypeProvider provider;
    private final Callback listener;

    public interface Callback {
        void afterTextChanged(Editable s);
        void onRemoveCardType();
    }

    public CardNumberTextWatcher(CardTypeProvider.Callback providerListener, Callback listener) {
        this.listener = listener;
        this.provider = new CardTypeProvider(providerListener);
        // Lookups use the default of 6 until this request answers.
        getBinConfiguration();
    }

    /**
     * Digits needed before a lookup starts; 6 unless the server turns on another length.
     */
    private int binValidate = 6;
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    private void getBinConfiguration() {
        WebServicesManager.getInstance().getBinConfiguration(new AtgAdapterClientController.AtgAdapterClientListener() {
            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
                // A numeric cardBinLength is used only when enableBinLength is "true" in any
                // letter case, so "8" delays lookups until eight digits are typed. A failed check,
                // cast or parse, such as a number too large for an int, or an error response, sets
                // the value back to 6.
                if (dto != null && dto.getStatus() != null && dto.getStatus().getStatusCode() == 0) {
                    try {
                        BinConfigurationsDTO response = (BinConfigurationsDTO) dto;
                        if (response.getBinConfigurations() != null &&
                                !TextUtils.isEmpty(response.getBinConfigurations().getCardBinLength())
                                && !TextUtils.isEmpty(response.getBinConfigurations().getEnableBinLength())
                                && response.getBinConfigurations().getEnableBinLength().equalsIgnoreCase("true")
                                && response.getBinConfigurations().getCardBinLength().matches("[0-9]+")) {
                            binValidate =  Integer.parseInt(response.getBinConfigurations().getCardBinLength());
                        } else {
                            binValidate =  6;
                        }
                    } catch (Exception e) {
                        binValidate =  6;
                    }
                } else {
                    binValidate =  6;
                }
            }

            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
                binValidate =  6;
            }
        });
    }

    /**
     * Digits of the number last passed to findCardType; null until the first lookup.
     */
    private String cardNumberLast = null;
    @Override
    public void afterTextChanged(Editable s) {
        // The listener is called before any correction, so it may see text that is not yet
        // formatted.
        if (listener != null) {
            listener.afterTextChanged(s);
        }
        // Valid text has at most 19 characters, spaces at indexes 4, 9 and 14 and digits
        // elsewhere. Any other text is rebuilt from its first 16 digits, so "12345" becomes "1234
        // 5". The replace runs this watcher again, and the rebuilt text then takes the else
        // branch.
        if (!isInputCorrect(s, 19, 5, ' ')) {
            s.replace(0, s.length(), buildCorrectString(getDigitArray(s, 16), 4, ' '));
        } else {
            String cardNumber= s.toString().replace(" ", "");
            if (cardNumber.length() >= binValidate) {
                // A new lookup starts only when no lookup is REQUESTED or FOUNDED. The number is
                // recorded so later edits can be compared with it.
                if (!provider.getState().equals(CardTypeProvider.CardTypeState.REQUESTED) && !provider.getState().equals(CardTypeProvider.CardTypeState.FOUNDED)) {
                    provider.findCardType(cardNumber);
                    cardNumberLast = cardNumber;
                } else {
                    // With a lookup pending or done, query again only when the first (up to) six
                    // digits differ from the last queried number.
                    if (!provider.getState().equals(CardTypeProvider.CardTypeState.WAITING) && cardNumberLast != null)
                        if (!cardNumber.substring(0, Math.min(6, cardNumber.length())).equals(cardNumberLast.substring(0, Math.min(6, cardNumberLast.length())))) {
                            provider.setState(CardTypeProvider.CardTypeState.WAITING);
                            provider.findCardType(cardNumber);
                            cardNumberLast = cardNumber;
                        }
                }
            } else {
                // Below the threshold the provider goes back to WAITING, so the next long enough
                // number queries again. onRemoveCardType is called on every such edit.
                if (!provider.getState().equals(CardTypeProvider.CardTypeState.WAITING)) {
                    provider.setState(CardTypeProvider.CardTypeState.WAITING);
                }
                if (listener != null) {
                    listener.onRemoveCardType();
                }
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Checks the length cap and that each dividerPosition-th character is the divider. With size
     * 19 and position 5, "1234 5678 9012 3456" passes.
     */
    private boolean isInputCorrect(Editable s, int size, int dividerPosition, char divider) {
        boolean isCorrect = s.length() <= size;
        for (int i = 0; i < s.length(); i++) {
            if (i > 0 && (i + 1) % dividerPosition == 0) {
                isCorrect &= divider == s.charAt(i);
            } else {
                isCorrect &= Character.isDigit(s.charAt(i));
            }
        }
        return isCorrect;
    }

    /**
     * Skips empty slots and adds the divider after each dividerPosition-th slot except the last
     * one. Exactly 16 digits therefore end without a space, while four digits out of 16 slots give
     * "1234 ".
     */
    private String buildCorrectString(char[] digits, int dividerPosition, char divider) {
        final StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length; i++) {
            if (digits[i] != 0) {
                formatted.append(digits[i]);
                if (i > 0 && i < (digits.length - 1) && (((i + 1) % dividerPosition) == 0)) {
                    formatted.append(divider);
                }
            }
        }
        return formatted.toString();
    }

    /**
     * Collects at most size digits in order and ignores other characters. Unused slots stay the
     * zero char, and buildCorrectString skips them.
     */
    private char[] getDigitArray(final Editable s, final int size) {
        char[] digits = new char[size];
        int index = 0;
        for (int i = 0; i < s.length() && index < size; i++) {
            char current = s.charAt(i);
            if (Character.isDigit(current)) {
                digits[index] = current;
                index++;
            }
        }
        return digits;
    }

}
