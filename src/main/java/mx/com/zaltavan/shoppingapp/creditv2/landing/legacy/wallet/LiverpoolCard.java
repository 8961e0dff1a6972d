/*
 * Catalog of card kinds: each constant ties a type id string to drawables for the card's front and
 * back, a text color resource, a masked flag and a display name. fromType turns an id into a
 * constant by a case-insensitive scan of values() and falls back to NONE, so callers always get a
 * non-null constant with usable resources. Several ids share one look, for example DILISA and
 * DILISA_LIVERPOOL, so different inputs can render identically while staying distinct constants.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet;

import androidx.annotation.DrawableRes;

import mx.com.zaltavan.shoppingapp.R;

public enum LiverpoolCard {
    NONE("NONE", R.drawable.ic_credit_departamental_zaltavan, R.drawable.ic_card_back_purple, R.color.white, true, "Zaltavan"),
    /**
     * WALLET and DIGITAL_WALLET are the only constants whose masked flag is false.
     */
    WALLET("WALLET", R.drawable.ic_credit_med, R.drawable.ic_monedero_electronico_back, R.color.black, false, "MED"),
    /**
     * The id is mixed case, but matching ignores case, so "DIGITALWALLET" also resolves here.
     */
    DIGITAL_WALLET("digitalWallet", R.drawable.ic_med_white, R.drawable.ic_monedero_electronico_back, R.color.black, false, "MED"),
    DILISA("DIL-LIV", R.drawable.ic_credit_departamental, R.drawable.ic_card_back_pink, R.color.white, true, "Zaltavan"),
    DILISA_LIVERPOOL("liverpool", R.drawable.ic_credit_departamental, R.drawable.ic_card_back_pink, R.color.white, true, "Zaltavan"),
    DILISA_GRIS("DIL-LIV-GRIS", R.drawable.ic_credit_dilisa_gray, R.drawable.ic_card_back_black, R.color.white, true, "Zaltavan"),
    DILISA_LIVERTU("DIL-LIVERT", R.drawable.ic_credit_livertu, R.drawable.ic_livertu_back, R.color.black, true, "Zaltavan"),
    DILISA_FABRICATE("DIL-FABRIC", R.drawable.ic_credit_fabricate, R.drawable.ic_card_back_pink, R.color.white, true, "Zaltavan"),
    DILISA_FF("DIL-FF", R.drawable.ic_credit_fabricas, R.drawable.ic_card_back_black, R.color.white, true, "Zaltavan"),
    DILISA_FF_2("fabricasDeFrancia", R.drawable.ic_credit_fabricas, R.drawable.ic_card_back_black, R.color.white, true, "Zaltavan"),
    LPC("LPC", R.drawable.ic_credit_lpc_black, R.drawable.ic_card_back_black, R.color.white, true, "Zaltavan"),
    LPC_BLACK("LPC-NEGRA", R.drawable.ic_credit_lpc_black, R.drawable.ic_card_back_black, R.color.white, true, "Zaltavan VISA"),
    LPC_ROSA("LPC-ROSA", R.drawable.ic_credit_lpc_pink, R.drawable.ic_card_back_pink, R.color.white, true, "Zaltavan VISA"),

    SB_DEPTAL("SB_DEPTAL", R.drawable.ic_credit_departamental_zaltavan, R.drawable.ic_lpc_back_sbb_transferencia, R.color.white, true, "Zaltavan"),
    SB_VISA("SB_VISA", R.drawable.ic_visa_sbb, R.drawable.ic_lpc_vuelta_gris_transferencia, R.color.white, true, "Zaltavan"),

    DIL_GARANTIZADA("DIL-GARANTIZADA", R.drawable.ic_garantizada_frente, R.drawable.ic_garantizada_atras, R.color.white, true, "Liverpool Garantizada"),
    /**
     * These short codes reuse the drawables of older ids in several cases, for example L08 looks
     * like DIL-LIV-GRIS, but carry their own display names.
     */
    DILISA_ROSA_CREDITO2("L04", R.drawable.ic_dilisa, R.drawable.ic_dilisa_back, R.color.white, true, "Liverpool Departamental"),
    DILISA_GRIS_CREDITO2("L08", R.drawable.ic_credit_dilisa_gray, R.drawable.ic_card_back_black, R.color.white, true, "Liverpool Departamental"),
    LPC_GRIS_CREDITO2("L01", R.drawable.ic_credit_lpc_black, R.drawable.ic_card_back_black, R.color.white, true, "Liverpool VISA"),
    LPC_ROSA_CREDITO2("L02", R.drawable.ic_credit_lpc_pink, R.drawable.ic_card_back_pink, R.color.white, true, "Liverpool VISA"),
    DILISA_LIVERTU_CREDITO2("L06", R.drawable.ic_credit_livertu, R.drawable.ic_livertu_back, R.color.black, true, "Tarjeta Livert\u00fa"),
    DIL_GARANTIZADA_CREDIT2("L09", R.drawable.ic_garantizada_frente, R.drawable.ic_garantizada_atras, R.color.white, true, "Liverpool Garantizada"),

    SBB_DILISA_CREDITO2("K02", R.drawable.ic_dilisa_sbb, R.drawable.ic_dilisa_sbb_back, R.color.white, true, "Zaltavan Departamental"),
    SBB_VISA_CREDITO2("K01", R.drawable.ic_visa_sbb, R.drawable.ic_visa_sbb_back, R.color.white, true, "Zaltavan Visa");

    private String id;
    @DrawableRes
    private int drawableFront;
    @DrawableRes
    private int drawableBack;
    /**
     * Holds a color resource, R.color.white or R.color.black in the constants above, for text
     * drawn over the card.
     */
    @DrawableRes
    private int colorTextCard;
    private boolean masked;
    private String cardName;


    LiverpoolCard(String id, @DrawableRes int drawableFront, @DrawableRes int drawableBack, int colorTextCard, boolean masked, String cardName) {
        this.id = id;
        this.drawableFront = drawableFront;
        this.drawableBack = drawableBack;
        this.colorTextCard = colorTextCard;
        this.masked = masked;
        this.cardName = cardName;
    }

    /**
     * Walks values() in declaration order and returns the first constant whose id equals value
     * ignoring case; the ids differ even ignoring case, so at most one can match. Example:
     * "lpc-negra" gives LPC_BLACK, while "XYZ" or null gives NONE, since equalsIgnoreCase returns
     * false for null.
     */
    public static LiverpoolCard fromType(String value) {
        for (LiverpoolCard type : values()) {
            if (type.getId().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return NONE;
    }

    public String getId() {
        return id;
    }

    public int getDrawableFront() {
        return drawableFront;
    }

    public int getDrawableBack() {
        return drawableBack;
    }

    public int getColorTextCard() {
        return colorTextCard;
    }

    public boolean isMasked() {
        return masked;
    }
}
