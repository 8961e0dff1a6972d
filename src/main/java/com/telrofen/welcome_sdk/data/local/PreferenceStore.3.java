package com.telrofen.welcome_sdk.data.local;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import androidx.annotation.Nullable;
import com.telrofen.welcome_sdk.commons.annotations.ProvidedScope;
import com.telrofen.welcome_sdk.commons.utils.CipherUtils;
import com.telrofen.welcome_sdk.commons.utils.StringUtils;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import io.reactivex.disposables.CompositeDisposable;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import timber.log.Timber;

/*
 * Preference keys are not stored as literals; each one is decoded at runtime by decodeString.
 */
@ProvidedScope
public class PreferenceStore {
    /**
     * Shared by all instances and by the static helpers. Every update takes % 128 of a
     * non-negative sum, so both stay in 0..127, and the parity of each step picks the branch in
     * the methods below.
     */
    private static int rotationIndex;
    private static int cursor;
    private static long seed;
    private final Application application;
    private final SharedPreferences preferences;
    private final WelcomeDatabase database;
    private final CompositeDisposable disposables;

    /**
     * args[0] is the store and args[1] the value. With getSize(0) = 0 and a positive global-action
     * timeout, the key is decoded from offset 172, length 23, char 27666.
     */
    private static Object storeString(Object[] args) {
        PreferenceStore store = (PreferenceStore) args[0];
        String value = (String) args[1];
        cursor = (rotationIndex + 53) % 128;
        SharedPreferences.Editor editor = store.preferences.edit();
        int keyOffset = 172 - View.MeasureSpec.getSize(0);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int keyLength = 24 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
        char keyChar = (char) (ExpandableListView.getPackedPositionGroup(0L) + 27666);
        Object[] decoded = new Object[1];
        decodeString(keyOffset, keyLength, keyChar, decoded);
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // read right after sees the new value.
        editor.putString(((String) decoded[0]).intern(), value).apply();
        int next = cursor + 85;
        rotationIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    @Nullable
    public final String readString() {
        int next = rotationIndex + 57;
        cursor = next % 128;
        SharedPreferences prefs;
        Object key;
        if (next % 2 == 0) {
            prefs = this.preferences;
            int keyOffset = 28099 % TextUtils.getOffsetAfter("", 1);
            int keyLength = 93 >> ExpandableListView.getPackedPositionChild(0L);
            char keyChar = (char) (ViewConfiguration.getMaximumDrawingCacheSize() % 17);
            Object[] decoded = new Object[1];
            decodeString(keyOffset, keyLength, keyChar, decoded);
            key = decoded[0];
        } else {
            // The offset is 0 + 195 and the length is -1 + 14 = 13, because a packed position of 0
            // is a group, so its child index is -1. This matches the key storeOrRemoveString
            // writes when the char also shifts to 0.
            prefs = this.preferences;
            int keyOffset = TextUtils.getOffsetAfter("", 0) + 195;
            int keyLength = ExpandableListView.getPackedPositionChild(0L) + 14;
            char keyChar = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            Object[] decoded = new Object[1];
            decodeString(keyOffset, keyLength, keyChar, decoded);
            key = decoded[0];
        }
        return prefs.getString(((String) key).intern(), null);
    }

    /**
     * A blank value removes the key rather than storing it, so a later read returns null instead
     * of a blank string.
     */
    private static Object storeOrRemoveString(Object[] args) {
        PreferenceStore store = (PreferenceStore) args[0];
        String value = (String) args[1];
        int next = cursor + 37;
        rotationIndex = next % 128;
        if (next % 2 != 0) {
            StringUtils.isNotBlank(value);
            throw null;
        }
        if (StringUtils.isNotBlank(value)) {
            cursor = (rotationIndex + 47) % 128;
            SharedPreferences.Editor editor = store.preferences.edit();
            // lastIndexOf on an empty string gives -1, so the offset is 195 and the length 13.
            // complexToFloat(0) is 0, so the char is 0.
            int keyOffset = TextUtils.lastIndexOf("", '0', 0) + 196;
            int keyLength = TextUtils.getOffsetAfter("", 0) + 13;
            float complexToFloat = TypedValue.complexToFloat(0);
            char keyChar = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            Object[] decoded = new Object[1];
            decodeString(keyOffset, keyLength, keyChar, decoded);
            editor.putString(((String) decoded[0]).intern(), value).apply();
            return null;
        }
        SharedPreferences.Editor editor = store.preferences.edit();
        // A small timeout shifted right by 16 is 0, and thread priority + 20 is below 64, so this
        // is the same offset 195, length 13, char 0 as the store branch. Removal hits the key that
        // was written.
        int keyOffset = (ViewConfiguration.getJumpTapTimeout() >> 16) + 195;
        int keyLength = 13 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        char keyChar = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        Object[] decoded = new Object[1];
        decodeString(keyOffset, keyLength, keyChar, decoded);
        editor.remove(((String) decoded[0]).intern()).apply();
        return null;
    }

    /**
     * Reads the value saveEncrypted writes and decrypts it. A missing key, or any exception while
     * hashing, parsing or decrypting, is logged through Timber and gives null. Nothing is
     * rethrown.
     */
    private static Object readEncryptedValue(Object[] args) {
        int index = 0;
        PreferenceStore store = (PreferenceStore) args[0];
        String stored;
        Exception error;
        try {
            SharedPreferences prefs = store.preferences;
            // 208 - 0, then 58 - 48 because '0' has no mirror, then 39839 - 0. This is the same
            // offset 208, length 10, char 39839 that saveEncrypted uses, so reader and writer hash
            // the same key.
            int keyOffset = 208 - Color.blue(0);
            int keyLength = 58 - AndroidCharacter.getMirror('0');
            char keyChar = (char) (39839 - View.getDefaultSize(0, 0));
            Object[] decoded = new Object[1];
            decodeString(keyOffset, keyLength, keyChar, decoded);
            // The preference name is the SHA-1 hex of the decoded key, not the key itself. Any
            // writer of this entry must hash the same way.
            stored = prefs.getString(CipherUtils.sha1Hex(((String) decoded[0]).intern()), null);
            if (stored == null) {
                return null;
            }
        } catch (Exception ex) {
            error = ex;
            Timber.e(error);
            return null;
        }
        rotationIndex = (cursor + 19) % 128;
        // The value is stored as the Arrays.toString form of the encrypted bytes.
        String[] parts;
        byte[] bytes;
        try {
            // Strips the surrounding brackets, e.g. "[12, -5, 7]" becomes "12, -5, 7". A stored
            // empty string makes substring(1, -1) throw, which is caught and yields null.
            String inner = stored.substring(1, stored.length() - 1);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            // When CPU time is positive, this is offset 218, length 2, char 55265, the same
            // separator loadDecrypted decodes.
            int keyOffset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 217;
            int keyLength = 1 - MotionEvent.axisFromString("");
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            char keyChar = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 55264);
            Object[] decoded = new Object[1];
            decodeString(keyOffset, keyLength, keyChar, decoded);
            parts = inner.split(((String) decoded[0]).intern());
            // One byte per separated token. "[]" still yields one empty token, and Byte.parseByte
            // rejects it, so the result is null.
            bytes = new byte[parts.length];
        } catch (Exception ex) {
            error = ex;
            Timber.e(error);
            return null;
        }
        while (true) {
            parse: {
                String result;
                try {
                    // Decryption runs only once every token has been parsed into bytes.
                    if (index < parts.length) {
                        break parse;
                    }
                    result = CipherUtils.decrypt(bytes, CipherUtils.getSecretKey());
                } catch (Exception ex) {
                    error = ex;
                    break;
                }
                cursor = (rotationIndex + 103) % 128;
                return result;
            }
            int next = cursor + 67;
            rotationIndex = next % 128;
            int branch = next % 2;
            try {
                if (branch != 0) {
                    bytes[index] = Byte.parseByte(parts[index]);
                    index += 41;
                    continue;
                }
                bytes[index] = Byte.parseByte(parts[index]);
                index++;
            } catch (Exception ex) {
                error = ex;
                break;
            }
        }
        Timber.e(error);
        return null;
    }

    /**
     * Encrypts value and stores it under the hashed key as Arrays.toString text. A null or empty
     * value is written as is, without encryption.
     */
    public final void saveEncrypted(String value) {
        Exception error;
        try {
            if (false) {
                throw (NoSuchPaddingException) null;
            }
            if (false) {
                throw (InvalidKeyException) null;
            }
            if (false) {
                throw (IllegalBlockSizeException) null;
            }
            if (false) {
                throw (BadPaddingException) null;
            }
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            // TextUtils.isEmpty covers both null and "". putString with null removes the entry,
            // while "" is stored raw. Readers then see a value that does not parse as bytes.
            if (TextUtils.isEmpty(value)) {
                SharedPreferences.Editor editor = this.preferences.edit();
                // indexOf on an empty string is -1, so this is offset 208, length 10, char 39839,
                // matching the non-empty branch and readEncryptedValue.
                int keyOffset = TextUtils.indexOf("", '0', 0, 0) + 209;
                int keyLength = 10 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                char keyChar = (char) (TextUtils.indexOf("", "", 0, 0) + 39839);
                Object[] decoded = new Object[1];
                decodeString(keyOffset, keyLength, keyChar, decoded);
                editor.putString(CipherUtils.sha1Hex(((String) decoded[0]).intern()), value).apply();
                return;
            }
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException ex) {
            error = ex;
            Timber.e(error);
            return;
        }
        rotationIndex = (cursor + 43) % 128;
        try {
            if (false) {
                throw (NoSuchPaddingException) null;
            }
            if (false) {
                throw (InvalidKeyException) null;
            }
            if (false) {
                throw (IllegalBlockSizeException) null;
            }
            if (false) {
                throw (BadPaddingException) null;
            }
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            // Arrays.toString yields "[b0, b1, ...]" with ", " between signed byte values. Both
            // readers rely on that exact form.
            String encrypted = Arrays.toString((byte[]) CipherUtils.dispatch(new Object[]{value, CipherUtils.getSecretKey()}, -1561685195, 1561685196,
                    (int) System.currentTimeMillis()));
            SharedPreferences.Editor editor = this.preferences.edit();
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            // The packed position for group 0 is 0, which gives offset 208. The packed position
            // for child (0, 0) has the type bit set and is negative, which gives length 10.
            int keyOffset = 208 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            int keyLength = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 11;
            char keyChar = (char) (Color.blue(0) + 39839);
            Object[] decoded = new Object[1];
            decodeString(keyOffset, keyLength, keyChar, decoded);
            editor.putString(CipherUtils.sha1Hex(((String) decoded[0]).intern()), encrypted).apply();
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException ex) {
            error = ex;
            Timber.e(error);
            return;
        }
        int next = rotationIndex + 79;
        cursor = next % 128;
        if (next % 2 == 0) {
            int unreachable = 39 / 0;
        }
    }

    /**
     * Returns null when the key is missing or the stored text is shorter than two characters. Only
     * the listed checked exceptions are caught and logged, so a NumberFormatException from
     * Byte.parseByte reaches the caller.
     */
    @Deprecated
    @Nullable
    public final String loadDecrypted() {
        int next = rotationIndex + 59;
        cursor = next % 128;
        int branch = next % 2;
        notFound: {
            Exception error;
            failed: {
                int index;
                String stored;
                try {
                    if (false) {
                        throw (InvalidKeyException) null;
                    }
                    if (false) {
                        throw (NoSuchPaddingException) null;
                    }
                    if (false) {
                        throw (BadPaddingException) null;
                    }
                    if (false) {
                        throw (UnsupportedEncodingException) null;
                    }
                    if (false) {
                        throw (IllegalBlockSizeException) null;
                    }
                    index = 0;
                    if (branch == 0) {
                        SharedPreferences prefs = this.preferences;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int keyOffset = 6525 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int keyLength = 46 / (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                        char keyChar = (char) TextUtils.getOffsetBefore("", 0);
                        Object[] decoded = new Object[1];
                        decodeString(keyOffset, keyLength, keyChar, decoded);
                        stored = prefs.getString(CipherUtils.sha1Hex(((String) decoded[0]).intern()), null);
                        if (stored == null) {
                            break notFound;
                        }
                    } else {
                        SharedPreferences prefs = this.preferences;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // With positive uptime and zoom timeout this is offset 220, length 18,
                        // char 0, the same key saveOrClear writes and removes.
                        int keyOffset = 221 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int keyLength = 19 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                        char keyChar = (char) TextUtils.getOffsetBefore("", 0);
                        Object[] decoded = new Object[1];
                        decodeString(keyOffset, keyLength, keyChar, decoded);
                        stored = prefs.getString(CipherUtils.sha1Hex(((String) decoded[0]).intern()), null);
                        if (stored == null) {
                            break notFound;
                        }
                    }
                } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | BadPaddingException | UnsupportedEncodingException | IllegalBlockSizeException ex) {
                    error = ex;
                    break failed;
                }
                int nextIndex = cursor + 5;
                rotationIndex = nextIndex % 128;
                try {
                    // A length of at least 2 is needed before the brackets can be stripped. An
                    // empty string goes straight to the null return with nothing logged.
                    if (stored.length() > 1) {
                        // The value is stored as the Arrays.toString form of the encrypted bytes.
                        String inner = stored.substring(1, stored.length() - 1);
                        // combineMeasuredStates(0, 0) and complexToFraction(0, ...) are 0, giving
                        // offset 218, length 2, char 55265.
                        int keyOffset = 218 - View.combineMeasuredStates(0, 0);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int keyLength = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 2;
                        char keyChar = (char) (55265 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                        Object[] decoded = new Object[1];
                        decodeString(keyOffset, keyLength, keyChar, decoded);
                        String[] parts = inner.split(((String) decoded[0]).intern());
                        byte[] bytes = new byte[parts.length];
                        for (; index < parts.length; index++) {
                            bytes[index] = Byte.parseByte(parts[index]);
                        }
                        return CipherUtils.decrypt(bytes, CipherUtils.getSecretKey());
                    }
                    break notFound;
                } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | BadPaddingException | UnsupportedEncodingException | IllegalBlockSizeException ex) {
                    error = ex;
                }
            }
            Timber.e(error);
        }
        int tail = rotationIndex + 71;
        cursor = tail % 128;
        if (tail % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * A non-empty value is encrypted and stored. An empty or null one removes the entry, so
     * loadDecrypted then returns null.
     */
    @Deprecated
    public final void saveOrClear(String value) {
        int next = cursor + 29;
        rotationIndex = next % 128;
        int branch = next % 2;
        Exception error;
        done: {
            clear: {
                save: {
                    boolean empty;
                    try {
                        if (false) {
                            throw (NoSuchAlgorithmException) null;
                        }
                        if (false) {
                            throw (NoSuchPaddingException) null;
                        }
                        if (false) {
                            throw (InvalidKeyException) null;
                        }
                        if (false) {
                            throw (IllegalBlockSizeException) null;
                        }
                        if (false) {
                            throw (BadPaddingException) null;
                        }
                        if (false) {
                            throw (UnsupportedEncodingException) null;
                        }
                        if (branch == 0) {
                            if (!TextUtils.isEmpty(value)) {
                                break save;
                            }
                            break clear;
                        }
                        empty = TextUtils.isEmpty(value);
                    } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException ex) {
                        error = ex;
                        break done;
                    }
                    try {
                        if (false) {
                            throw (NoSuchAlgorithmException) null;
                        }
                        if (false) {
                            throw (NoSuchPaddingException) null;
                        }
                        if (false) {
                            throw (InvalidKeyException) null;
                        }
                        if (false) {
                            throw (IllegalBlockSizeException) null;
                        }
                        if (false) {
                            throw (BadPaddingException) null;
                        }
                        if (false) {
                            throw (UnsupportedEncodingException) null;
                        }
                        int unreachable = 45 / 0;
                    } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException ex) {
                        error = ex;
                        break done;
                    }
                    try {
                        if (false) {
                            throw (NoSuchAlgorithmException) null;
                        }
                        if (false) {
                            throw (NoSuchPaddingException) null;
                        }
                        if (false) {
                            throw (InvalidKeyException) null;
                        }
                        if (false) {
                            throw (IllegalBlockSizeException) null;
                        }
                        if (false) {
                            throw (BadPaddingException) null;
                        }
                        if (false) {
                            throw (UnsupportedEncodingException) null;
                        }
                        if (empty) {
                            break clear;
                        }
                    } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException ex) {
                        error = ex;
                        break done;
                    }
                }
                try {
                    if (false) {
                        throw (NoSuchPaddingException) null;
                    }
                    if (false) {
                        throw (InvalidKeyException) null;
                    }
                    if (false) {
                        throw (IllegalBlockSizeException) null;
                    }
                    if (false) {
                        throw (BadPaddingException) null;
                    }
                    if (false) {
                        throw (UnsupportedEncodingException) null;
                    }
                    String encrypted = Arrays.toString((byte[]) CipherUtils.dispatch(new Object[]{value, CipherUtils.getSecretKey()}, -1561685195, 1561685196,
                            (int) System.currentTimeMillis()));
                    SharedPreferences.Editor editor = this.preferences.edit();
                    // argb(0, 0, 0, 0) is 0 and elapsed realtime is positive, giving offset 220,
                    // length 18, char 0.
                    int keyOffset = Color.argb(0, 0, 0, 0) + 220;
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int keyLength = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 17;
                    char keyChar = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                    Object[] decoded = new Object[1];
                    decodeString(keyOffset, keyLength, keyChar, decoded);
                    editor.putString(CipherUtils.sha1Hex(((String) decoded[0]).intern()), encrypted).apply();
                    return;
                } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException ex) {
                    error = ex;
                    break done;
                }
            }
            try {
                if (false) {
                    throw (NoSuchPaddingException) null;
                }
                if (false) {
                    throw (InvalidKeyException) null;
                }
                if (false) {
                    throw (IllegalBlockSizeException) null;
                }
                if (false) {
                    throw (BadPaddingException) null;
                }
                if (false) {
                    throw (UnsupportedEncodingException) null;
                }
                SharedPreferences.Editor editor = this.preferences.edit();
                // Touch slop shifted right by 8 is 0, alpha(0) is 0, and an empty key-code name
                // maps to 0. The removed key is the same offset 220, length 18, char 0 that the
                // save branch wrote.
                int keyOffset = (ViewConfiguration.getWindowTouchSlop() >> 8) + 220;
                int keyLength = Color.alpha(0) + 18;
                char keyChar = (char) KeyEvent.keyCodeFromString("");
                Object[] decoded = new Object[1];
                decodeString(keyOffset, keyLength, keyChar, decoded);
                editor.remove(CipherUtils.sha1Hex(((String) decoded[0]).intern())).apply();
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException ex) {
                error = ex;
                break done;
            }
            cursor = (rotationIndex + 29) % 128;
            return;
        }
        Timber.e(error);
    }

    /**
     * Reads the plain, unhashed entry saveValue writes. Returns null if it was never set.
     */
    @Nullable
    public final String getStoredValue2() {
        cursor = (rotationIndex + 121) % 128;
        SharedPreferences prefs = this.preferences;
        // A thread id is below 2^22, so the shift gives 0. That makes offset 238, length 19, char
        // 38377, the same as in saveValue.
        int keyOffset = (android.os.Process.myTid() >> 22) + 238;
        int keyLength = TextUtils.getTrimmedLength("") + 19;
        char keyChar = (char) (38377 - ExpandableListView.getPackedPositionGroup(0L));
        Object[] decoded = new Object[1];
        decodeString(keyOffset, keyLength, keyChar, decoded);
        String string = prefs.getString(((String) decoded[0]).intern(), null);
        cursor = (rotationIndex + 13) % 128;
        return string;
    }

    public final void saveValue(String value) {
        cursor = (rotationIndex + 51) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        // The group of packed position 0 is 0 and its type is group (0), so this matches
        // getStoredValue2's offset 238, length 19, char 38377.
        int keyOffset = ExpandableListView.getPackedPositionGroup(0L) + 238;
        int keyLength = 19 - ExpandableListView.getPackedPositionType(0L);
        char keyChar = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 38377);
        Object[] decoded = new Object[1];
        decodeString(keyOffset, keyLength, keyChar, decoded);
        editor.putString(((String) decoded[0]).intern(), value).apply();
        rotationIndex = (cursor + 73) % 128;
    }

    public final void saveEntry(String value) {
        cursor = (rotationIndex + 63) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        // indexOf on an empty string is -1, so the length is 22 + 1 = 23 at offset 257, char
        // 44470.
        int keyOffset = 257 - ExpandableListView.getPackedPositionGroup(0L);
        int keyLength = 22 - TextUtils.indexOf("", '0', 0);
        char keyChar = (char) (View.MeasureSpec.getSize(0) + 44470);
        Object[] decoded = new Object[1];
        decodeString(keyOffset, keyLength, keyChar, decoded);
        editor.putString(((String) decoded[0]).intern(), value).apply();
        int next = cursor + 43;
        rotationIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * args[0] is the store. Returns the plain string under the decoded key, or null if it is
     * absent.
     */
    private static Object readValue(Object[] args) {
        PreferenceStore store = (PreferenceStore) args[0];
        int next = cursor + 79;
        rotationIndex = next % 128;
        int branch = next % 2;
        SharedPreferences prefs = store.preferences;
        Object key;
        if (branch != 0) {
            int keyOffset = 15397 % MotionEvent.axisFromString("");
            int keyLength = 106 - Color.blue(1);
            char keyChar = (char) (ViewConfiguration.getScrollDefaultDelay() % 45);
            Object[] decoded = new Object[1];
            decodeString(keyOffset, keyLength, keyChar, decoded);
            key = decoded[0];
        } else {
            // axisFromString("") is -1 and blue(0) is 0, so the key comes from offset 280, length
            // 18, char 0.
            int keyOffset = MotionEvent.axisFromString("") + 281;
            int keyLength = 18 - Color.blue(0);
            char keyChar = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
            Object[] decoded = new Object[1];
            decodeString(keyOffset, keyLength, keyChar, decoded);
            key = decoded[0];
        }
        String string = prefs.getString(((String) key).intern(), null);
        int tail = cursor + 113;
        rotationIndex = tail % 128;
        if (tail % 2 != 0) {
            throw null;
        }
        return string;
    }
}
