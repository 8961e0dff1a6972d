/*
 * Holds one chat message (text, timestamp and author) and converts it to and from a JSON string.
 * fromMessage reads the text and author fields and stamps the message with the current time, while
 * toMessage writes only text and author, so the timestamp does not survive a round trip. Every
 * JSON key and toString label is built at run time by decodeString from an encoded string and an
 * integer seed. decodeString resolves two helper methods through ReflectionCache, caches them
 * under fixed integer keys and unmasks their results with decodeKey. The static counters are
 * shared by all instances and change as these calls run.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoder.reflect.DecodeState2;
import com.decoder.reflect.tables.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a chat message, holding {@link VideoConferenceChatMessageAuthor} and chat message content.
 */
public class VideoConferenceChatMessage
{
    /**
     * Byte table read by decodeMethodName; initTables fills it from the static initializer.
     */
    private static byte[] methodNameBytes;
    private static int methodNameSeed;
    private static int decodeCounterA;
    private static int decodeCounterB;
    private static int flowCounterA;
    private static int flowCounterB;
    /**
     * Combined with a fixed constant in decodeString to unmask each per-character value; set once
     * in the static block.
     */
    private static long decodeKey;
    public String text;
    /**
     * When built by fromMessage, this is milliseconds since the epoch from new Date().getTime();
     * the constructor stores any value a caller passes unchanged.
     */
    public long timestamp;
    public VideoConferenceChatMessageAuthor author;

    static {
        // initTables runs before the counters and key are set, so the tables exist before any
        // decode call.
        initTables();
        decodeCounterA = 0;
        decodeCounterB = 1;
        flowCounterA = 0;
        flowCounterB = 1;
        decodeKey = -5655588226569583634L;
    }

    public VideoConferenceChatMessage(String text, long timestamp, VideoConferenceChatMessageAuthor author)
    {
        this.text = text;
        this.timestamp = timestamp;
        this.author = author;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        // Shifting a millisecond delay right by 16 bits gives 0 for any delay below 65536, so the
        // seed is then 2897.
        int textLabelSeed = 2897 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        Object[] textLabel = new Object[1];
        // decodeString writes the label into textLabel[0]; the cast and intern expect a String
        // there.
        decodeString("",
                textLabelSeed, textLabel);
        StringBuilder withText = builder.append(((String) textLabel[0]).intern()).append(text).append('\'');
        // getOffsetAfter on an empty string at offset 0 returns the length 0, so the seed is
        // 64091.
        int timestampLabelSeed = 64091 - TextUtils.getOffsetAfter("", 0);
        Object[] timestampLabel = new Object[1];
        decodeString("", timestampLabelSeed, timestampLabel);
        StringBuilder withTimestamp = withText.append(((String) timestampLabel[0]).intern()).append(timestamp);
        // getDefaultSize(0, 0) treats spec 0 as unspecified and returns the size 0, so the seed is
        // 25717.
        int authorLabelSeed = View.getDefaultSize(0, 0) + 25717;
        Object[] authorLabel = new Object[1];
        decodeString("", authorLabelSeed, authorLabel);
        // The author is appended through its own toString, and a closing brace ends the text.
        String result = withTimestamp.append(((String) authorLabel[0]).intern()).append(author).append('}').toString();
        // Only changes the shared counter; the returned string does not depend on it.
        flowCounterA = (flowCounterB + 119) % 128;
        return result;
    }

    /**
     * Gets a {@link VideoConferenceChatMessage} from the given JSON string.
     *
     * @param message a JSON String containing information of a Chat Message.
     * @return the {@link VideoConferenceChatMessage} containing said Chat Message information,
     * or {@code null} if the JSON cannot be parsed or names no known author.
     */
    public static VideoConferenceChatMessage fromMessage(String message)
    {
        String text;
        VideoConferenceChatMessageAuthor author;
        try {
            // A malformed string throws JSONException, which the catch below handles.
            JSONObject msgJson = new JSONObject(message);
            // resolveOpacity returns its first argument when both are equal, so the seed is 51659,
            // the same seed toMessage uses for the text key, so both methods use the same key.
            int textKeySeed = 51659 - Drawable.resolveOpacity(0, 0);
            Object[] textKey = new Object[1];
            decodeString("", textKeySeed, textKey);
            // getString throws JSONException when the key is missing.
            text = msgJson.getString(((String) textKey[0]).intern());
            // The seed is 49481 whenever the pressed duration is below 65536, matching the author
            // key seed in toMessage.
            int authorKeySeed = (ViewConfiguration.getPressedStateDuration() >> 16) + 49481;
            Object[] authorKey = new Object[1];
            decodeString("", authorKeySeed, authorKey);
            // valueOf throws IllegalArgumentException for a name that is not one of the author
            // constants.
            author = VideoConferenceChatMessageAuthor.valueOf(msgJson.getString(((String) authorKey[0]).intern()));
        } catch (JSONException | IllegalArgumentException e) {
            // Both parse failures and unknown author names are logged and reported as null instead
            // of propagating.
            e.printStackTrace();
            return null;
        }
        flowCounterB = (flowCounterA + 23) % 128;
        // The timestamp is the local time of parsing, not a value from the JSON.
        VideoConferenceChatMessage chatMessage = new VideoConferenceChatMessage(text, new Date().getTime(), author);
        flowCounterB = (flowCounterA + 85) % 128;
        return chatMessage;
    }

    public String toMessage()
    {
        JSONObject msgJson = new JSONObject();
        try {
            // The seed resolves to 51659, the seed fromMessage uses for the text key, so the field
            // written here is the one read back there.
            int textKeySeed = 51659 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            Object[] textKey = new Object[1];
            decodeString("", textKeySeed, textKey);
            msgJson.put(((String) textKey[0]).intern(), text);
            int authorKeySeed = 49481 - TextUtils.getOffsetAfter("", 0);
            Object[] authorKey = new Object[1];
            decodeString("", authorKeySeed, authorKey);
            // The author is put as an object, and fromMessage turns this field back into an author
            // with valueOf.
            msgJson.put(((String) authorKey[0]).intern(), author);
        } catch (JSONException e) {
            e.printStackTrace();
            // On failure the partly filled object is still serialized and returned rather than
            // null.
            return msgJson.toString();
        }
        // Only changes the shared counter; the returned JSON does not depend on it.
        flowCounterB = (flowCounterA + 93) % 128;
        return msgJson.toString();
    }

    /**
     * Decodes an obfuscated string with the given seed through reflectively resolved helpers and
     * stores the result in {@code out[0]}.
     */
    private static void decodeString(String encoded, int seed, Object[] out)
    {
        try {
            // A null input leaves chars null, so chars.length throws NullPointerException, which
            // the outer catch rethrows.
            char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            // The state carries the seed and the current index that the reflected helpers read and
            // update.
            DecodeState2 state = new DecodeState2();
            state.seed = seed;
            int length = chars.length;
            // Holds one unmasked value per input character from the first pass, which the second
            // pass copies out.
            long[] mixed = new long[length];
            state.index = 0;
            Throwable failure;
            // First pass: for each character, a helper is called with the character code and the
            // state, its long result is unmasked, then a second helper moves state.index on.
            while (true) {
                int index = state.index;
                if (index < chars.length) {
                    decodeCounterA = (decodeCounterB + 117) % 128;
                    char current = chars[index];
                    Map cache;
                    long value;
                    try {
                        Object[] args = new Object[3];
                        args[2] = state;
                        args[1] = state;
                        args[0] = (int) current;
                        cache = ReflectionCache.cache;
                        // The resolved Method is cached under a fixed key, so reflection runs only
                        // when the cache has no entry; later calls reuse it.
                        Object method = cache.get(-1844831685);
                        if (method == null) {
                            Class target = (Class) ReflectionCache.resolve(TextUtils.indexOf("", "") + 19,
                                    (char) ExpandableListView.getPackedPositionType(0L),
                                    638 - (ViewConfiguration.getLongPressTimeout() >> 16));
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            method = target.getMethod(decodeMethodName(zero, zeroCopy, (byte) zeroCopy), int.class, Object.class, Object.class);
                            cache.put(-1844831685, method);
                        }
                        // The helper must return a boxed Long; any other type raises
                        // ClassCastException, which the catch records as the failure.
                        value = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Any reflective or helper failure ends decoding; it is rethrown after the
                        // loops.
                        failure = e;
                        break;
                    }
                    // Both XORs commute, so this equals value ^ decodeKey ^ the constant in any
                    // order.
                    mixed[index] = value ^ (VideoConferenceChatMessage.decodeKey ^ 0x98864539846d8770L);
                    // advances the decode state to the next character
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = cache.get(1887609901);
                        if (method == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            method = ((Class) ReflectionCache.resolve((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 16,
                                    (char) (36655 - TextUtils.getCapsMode("", 0, 0)),
                                    ImageFormat.getBitsPerPixel(0) + 35)).getMethod("", Object.class, Object.class);
                            cache.put(1887609901, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    decodeCounterA = (decodeCounterB + 123) % 128;
                    continue;
                }
                // Second pass: keeps the low 16 bits of each unmasked value as a char, advancing
                // state.index through the same helper.
                char[] decoded = new char[length];
                // Reset because the first pass left the index at the end of the input.
                state.index = 0;
                while (true) {
                    int position = state.index;
                    if (position >= chars.length) {
                        // The result is stored only after every position has been written.
                        out[0] = new String(decoded);
                        return;
                    }
                    int counter = decodeCounterA + 71;
                    decodeCounterB = counter % 128;
                    // The parity of decodeCounterA + 71 picks a branch; both write the same char,
                    // but the even branch ends with throw null, a NullPointerException.
                    if (counter % 2 == 0) {
                        decoded[position] = (char) (int) mixed[position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map cache = ReflectionCache.cache;
                            Object method = cache.get(1887609901);
                            if (method == null) {
                                method = ((Class) ReflectionCache.resolve(16 - Color.argb(0, 0, 0, 0),
                                        (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 36655),
                                        34 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(1887609901, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        throw null;
                    }
                    decoded[position] = (char) (int) mixed[position];
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Map cache = ReflectionCache.cache;
                        Object method = cache.get(1887609901);
                        if (method == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            long elapsedRealtime1 = SystemClock.elapsedRealtime();
                            method = ((Class) ReflectionCache.resolve((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 15,
                                    (char) ((elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1) + 36654),
                                    33 - android.os.Process.getGidForName("")))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(1887609901, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                }
                break;
            }
            // Reflection wraps a helper's own exception in InvocationTargetException, so the cause
            // is rethrown when present.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // sneakyThrow rethrows the Throwable as is; the throw on its return value is never
            // reached but makes the statement complete for the compiler.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds the name of a reflectively looked up method from the method name table.
     */
    private static String decodeMethodName(byte offsetSeed, byte valueSeed, short lengthSeed)
    {
        // The start index, length and first byte come from the three seeds; for example, seeds 1,
        // 2 and 3 give index 2, length 13 and first value 112.
        int position = 4 - offsetSeed * 2;
        int length = lengthSeed * 4 + 1;
        byte[] table = methodNameBytes;
        int value = valueSeed * 2 + 108;
        byte[] result = new byte[length];
        int count;
        // With no table, the first value is reduced by the start index and the index steps forward
        // by one.
        if (table == null) {
            int next = position;
            next++;
            value = -position + value;
            position = next;
            count = 0;
        } else {
            count = 0;
        }
        // Each later byte is the previous one minus the table entry at the current index, a
        // running difference, until length bytes are written.
        while (true) {
            result[count] = (byte) value;
            if (++count == length) {
                // String(byte[], int) with a high byte of 0 maps each byte b to the char b & 0xff.
                return new String(result, 0);
            }
            byte delta = table[position];
            position++;
            value = -delta + value;
        }
    }

    static void initTables()
    {
        methodNameBytes = new byte[]{};
        methodNameSeed = 47;
    }

    /**
     * The cast to the type parameter T is unchecked, so a checked exception passes through callers
     * that do not declare it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
