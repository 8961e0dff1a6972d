/*
 * Maps card block code strings to constants and answers whether a code means blocked or switched
 * off. Lookup is by exact match on each constant's code string, and any code with no match is
 * treated like CARD_NOT_BLOCKED.
 */
package mx.com.zaltavan.shoppingapp.common.blockcodes;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.Arrays;
import java.util.Optional;

public enum CardBlockCode {
    CARD_BLOCK_OFF("T, 1"), //Card Off
    CARD_BLOCK_A("A"),
    CARD_BLOCK_K("K"),
    CARD_BLOCK_Q("Q"),
    CARD_BLOCK_O("0"),
    CARD_BLOCK_B("B"),
    CARD_BLOCK_C("C"),
    CARD_BLOCK_H("H"),
    CARD_BLOCK_F("F"),
    CARD_BLOCK_EXPIRED_G("G"), //Expired card
    CARD_BLOCK_R("R"),
    CARD_BLOCK_INACTIVE_N("N"), //Inactive card
    CARD_BLOCK_D("D"),
    CARD_BLOCK_E("E"),
    CARD_BLOCK_J("J"),
    CARD_BLOCK_M("M"),
    CARD_BLOCK_P("P"),
    CARD_BLOCK_S("S"),
    CARD_BLOCK_T("T"),
    CARD_BLOCK_V("V"),
    CARD_BLOCK_Y("Y"),
    CARD_BLOCK_Z("Z"),
    CARD_BLOCK_NOT_FOUND_CLIENT_L("L"), //Client not found
    CARD_NOT_BLOCKED("NB"); //Card not found in services, not blocked

    private final String value;

    CardBlockCode(final String value) {
        this.value = value;
    }

    /**
     * Streams need API level 24. Example: "G" matches CARD_BLOCK_EXPIRED_G and gives true. An
     * unlisted code such as "X", a null code and "NB" all resolve to CARD_NOT_BLOCKED and give
     * false. Matching is case-sensitive, so "g" gives false.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static boolean isCardBlocked(final String blockCode) {
        final CardBlockCode block = Arrays.stream(CardBlockCode.values())
                .filter(cardBlockCode -> cardBlockCode.value.equals(blockCode)).findFirst().orElse(CARD_NOT_BLOCKED);

        return !CARD_NOT_BLOCKED.equals(block);
    }

    /**
     * Compares against the whole string "T, 1", ignoring case, so "t, 1" counts as off while "T"
     * alone is not off. Null gives false.
     */
    public static boolean isCardOff(String blockCode) {
        return CARD_BLOCK_OFF.value.equalsIgnoreCase(blockCode);
    }
}
