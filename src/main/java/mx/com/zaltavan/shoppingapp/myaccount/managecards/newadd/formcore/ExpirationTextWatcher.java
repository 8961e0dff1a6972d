/*
 * Limits an expiry input to MM/YY as it is typed. After each edit the whole text is matched
 * against the pattern for its length. When it fails, buildCorrectString trims or regroups it, and
 * the replace runs this watcher again on the new text. The callback then gets the text in its
 * corrected form.
 */
package mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Pattern;

public class ExpirationTextWatcher implements TextWatcher {

    /**
     * Each pattern must match the whole text at one length from one to five characters: first
     * month digit 0 or 1, then month 01 to 12, the slash, a year digit 2 to 9, and a two-digit
     * year 21 to 99.
     */
    public static final Pattern FIRST_ELEMENT = Pattern.compile("([0-1])");
    public static final Pattern SECOND_ELEMENT = Pattern.compile("(0[1-9]|1[0-2])");
    public static final Pattern THIRD_ELEMENT = Pattern.compile("(0[1-9]|1[0-2])/");
    public static final Pattern FOUR_ELEMENT = Pattern.compile("(0[1-9]|1[0-2])/([2-9])");
    public static final Pattern FIVE_ELEMENT = Pattern.compile("(0[1-9]|1[0-2])/(2[1-9]|[3-9][0-9])");

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Failing text is corrected in place. Typing "13" fails SECOND_ELEMENT and becomes "1",
        // and "12/1" becomes "12/" because the year must start with 2 to 9.
        if (!isInputCorrect(s)) {
            s.replace(0, s.length(), buildCorrectString(s));
        }
        if (callback != null) {
            callback.afterTextChanged(s);
        }
    }

    private boolean isInputCorrect(Editable s) {
        // Empty text is valid and anything over five characters is not, so longer pasted text
        // loses one character on each pass through the watcher.
        if (s.length() == 0) {
            return true;
        } else {
            switch (s.length()) {
                case 1:
                    return FIRST_ELEMENT.matcher(s.toString()).matches();
                case 2:
                    return SECOND_ELEMENT.matcher(s.toString()).matches();
                case 3:
                    return THIRD_ELEMENT.matcher(s.toString()).matches();
                case 4:
                    return FOUR_ELEMENT.matcher(s.toString()).matches();
                case 5:
                    return FIVE_ELEMENT.matcher(s.toString()).matches();
                default:
                    return false;
            }
        }

    }

    /**
     * Usually drops the last character; length 1 drops the only one. Length 3 regroups digits, so
     * "123" becomes "12/3" and "1/2" becomes "12/", or drops the last when regrouping changes nothing.
     */
    private String buildCorrectString(Editable s) {
        StringBuilder builder = new StringBuilder(s);
        switch (s.length()) {
            case 1:
                return builder.deleteCharAt(0).toString();
            case 2:
                return builder.deleteCharAt(1).toString();
            case 3:
                String regrouped = buildCorrectString(getDigitArray(s, 4), 2, '/');
                return regrouped.equals(s.toString()) ? builder.deleteCharAt(2).toString() : regrouped;
            case 4:
                return builder.deleteCharAt(3).toString();
            case 5:
                return builder.deleteCharAt(4).toString();
            default:
                return builder.deleteCharAt(s.length() - 1).toString();
        }
    }


    /**
     * With four slots and position 2 this puts '/' after the second digit, so the digits 0, 5, 2
     * give "05/2".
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
     * Takes up to size digits in order. Unused slots stay the zero char and are skipped when the
     * string is rebuilt.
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

    public interface Callback {
        void afterTextChanged(Editable s);
    }

    /**
     * Optional; when it is null, afterTextChanged skips the call.
     */
    private Callback callback;

    public ExpirationTextWatcher(Callback callback){
        this.callback = callback;
    }
}
