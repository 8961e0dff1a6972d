/*
 * Holds a status record of three strings (code, name and description) read from a JSON object by
 * parse, which is the only way to create one because the constructor is private. parse gets each
 * JSON key at run time from decode, reads it with optString and passes the three values to the
 * constructor. decode turns an input sequence into text by reading it back to front, indexing a
 * character table and subtracting a shift, and it caches the methods it resolves by reflection in
 * a shared map under integer keys. The static initializer fills nameBytes and the table through
 * initNameTable and initAlphabet before decode or decodeName can run.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

import com.guard.reflect.DecodeBuffer;
import com.guard.reflect.DecodeTables.ReflectionCache;

public class StatusDetails {

    /**
     * Byte table read by decodeName; it stays null until initNameTable runs in the static
     * initializer.
     */
    private static byte[] nameBytes = null;
    private static int nameSeed = 0;
    /**
     * Passed as the only argument of a reflectively resolved method, whose int result becomes the
     * shift that decode subtracts from each table entry.
     */
    private static int offsetSeed;
    /**
     * Base character table that decode copies and maps entry by entry before use; decode reassigns
     * only its local reference, never this field.
     */
    private static char[] alphabet;
    /**
     * Selects the byte-input path in decode; when set, that path either returns the text or fails,
     * so the paths after it are not reached.
     */
    private static boolean decodeBytes;
    /**
     * Selects the char-input path, which decode tries only when the byte path is skipped.
     */
    private static boolean decodeChars;
    // Counters driving the decoder's control flow
    private static int decodeCounter;
    private static int decodeMix;
    // Counters driving the getters' control flow
    private static int flowCounter;
    private static int flowMix;

    /**
     * Set only through the constructor; parse passes an empty string when the JSON key is absent.
     */
    private String code;
    private String name;
    private String description;

    static {
        // Must run before any decode call, since decodeName reads the table this creates.
        initNameTable();
        decodeCounter = 0;
        decodeMix = 1;
        flowCounter = 0;
        flowMix = 1;
        // Fills alphabet, offsetSeed and both path flags that decode reads.
        initAlphabet();
        ViewConfiguration.getPressedStateDuration();
        flowMix = (flowCounter + 17) % 128;
    }

    /**
     * Private so that instances come only from parse.
     */
    private StatusDetails(String code, String name, String description) {
        this.code = code;
        this.name = name;
        this.description = description;
    }

    public final String getName() {
        int step = flowMix + 87;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            String name = this.name;
            int trap = 88 / 0;
            return name;
        }
        return name;
    }

    public final String getDescription() {
        int step = flowCounter + 81;
        flowMix = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return description;
    }

    /**
     * Besides returning the code, advances flowMix from the current flowCounter.
     */
    public final String getCode() {
        int counter = flowCounter;
        String code = this.code;
        flowMix = (counter + 91) % 128;
        return code;
    }

    /**
     * Decodes three key names in turn and reads each one from data; the keys are decoded again on
     * every call, not cached.
     */
    public static StatusDetails parse(JSONObject data) {
        int codeKeyLength = TextUtils.getCapsMode("", 0, 0) + 127;
        Object[] codeKey = new Object[1];
        decode("", null, null, codeKeyLength, codeKey);
        // optString yields an empty string when the key is missing, so code is never null from
        // this path.
        String code = data.optString(((String) codeKey[0]).intern());
        float pointLength = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is zero, so its sign adds nothing and the offset passed to decode is
        // 127.
        int nameKeyLength = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 127;
        Object[] nameKey = new Object[1];
        decode("", null, null, nameKeyLength, nameKey);
        String name = data.optString(((String) nameKey[0]).intern());
        int descriptionKeyLength = 127 - TextUtils.getOffsetAfter("", 0);
        Object[] descriptionKey = new Object[1];
        decode("", null, null, descriptionKeyLength, descriptionKey);
        String description = data.optString(((String) descriptionKey[0]).intern());
        // All three strings are read before the object is built, so a failure in any decode call
        // leaves no partly built instance.
        StatusDetails details = new StatusDetails(code, name, description);
        int step = flowMix + 37;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return details;
    }

    // Decodes a string by mapping its bytes, chars or ints through the alphabet in reverse order; the result goes to out[0]
    private static void decode(String byteSource, int[] intSource, String charSource, int offset, Object[] out) {
        try {
            Object source = byteSource;
            // A null charSource stays null; only the char path reads it.
            char[] chars = (char[]) (charSource != null ? charSource.toCharArray() : charSource);
            if (byteSource != null) {
                source = byteSource.getBytes("");
                decodeCounter = (decodeMix + 41) % 128;
            }
            byte[] bytes = (byte[]) source;
            // The buffer's position and limit are shared with the reflectively invoked advance
            // method, which moves position forward between characters.
            DecodeBuffer buffer = new DecodeBuffer();
            char[] alphabet = StatusDetails.alphabet;
            Class<Integer> intType = int.class;
            Throwable failure;
            decoding: {
                // Each table entry is replaced, in a new array, by the char returned from a
                // reflective call that takes the entry as an int; an empty table yields an empty
                // mapped array.
                if (alphabet != null) {
                    int length = alphabet.length;
                    char[] mapped = new char[length];
                    decodeMix = (decodeCounter + 107) % 128;
                    for (int index = 0; index < length; index++) {
                        char entry = alphabet[index];
                        char mappedValue;
                        try {
                            Object[] args = {(int) entry};
                            Map methods = ReflectionCache.methods;
                            // Method objects are cached in ReflectionCache.methods under fixed
                            // integer keys, so the class and method lookup happens only on the
                            // first call.
                            Object method = methods.get(-2117190757);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.resolveClass(19
                                        - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                        (char) ExpandableListView.getPackedPositionGroup(0L),
                                        View.resolveSize(0, 0) + 435);
                                byte zero = (byte) 0;
                                method = type.getMethod(decodeName((byte) 18, zero, (byte) zero), intType);
                                methods.put(-2117190757, method);
                            }
                            // A failure in lookup or invocation jumps out of the decoding block
                            // with failure set, skipping every path below.
                            mappedValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                        mapped[index] = mappedValue;
                    }
                    // Only the local reference changes, so the static alphabet keeps its original
                    // entries for the next call.
                    alphabet = mapped;
                }
                int seed = offsetSeed;
                int shift;
                try {
                    Object[] args = {seed};
                    Map methods = ReflectionCache.methods;
                    Object method = methods.get(1128506686);
                    if (method == null) {
                        int classIndex = (ViewConfiguration.getScrollBarSize() >> 8) + 19;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Class type = (Class) ReflectionCache.resolveClass(classIndex,
                                (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 44891),
                                169 - (ViewConfiguration.getLongPressTimeout() >> 16));
                        byte first = (byte) (nameBytes[0] - 1);
                        byte zero = (byte) 0;
                        method = type.getMethod(decodeName(first, zero, (byte) zero), intType);
                        methods.put(1128506686, method);
                    }
                    // The shift is recomputed on every decode call from offsetSeed.
                    shift = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decoding;
                }
                if (decodeBytes) {
                    decodeCounter = (decodeMix + 31) % 128;
                    // The result and buffer.limit both take the input length, so each input byte
                    // yields exactly one char.
                    char[] result = new char[buffer.limit = bytes.length];
                    buffer.position = 0;
                    while (true) {
                        int position = buffer.position;
                        int limit = buffer.limit;
                        if (position >= limit) {
                            out[0] = new String(result);
                            return;
                        }
                        limit--;
                        // Reads the input back to front: with three bytes, position 0 reads
                        // bytes[2], position 1 reads bytes[1] and position 2 reads bytes[0]. Each
                        // byte plus offset indexes the mapped table, and the shift is subtracted
                        // from that entry.
                        result[position] = (char) (alphabet[bytes[limit - position] + offset] - shift);
                        // Position is not incremented here; the reflective call on the buffer must
                        // advance it, or the loop would keep rewriting the same slot.
                        try {
                            Object[] args = new Object[2];
                            args[1] = buffer;
                            args[0] = buffer;
                            Map methods = ReflectionCache.methods;
                            Object method = methods.get(-1135964978);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.resolveClass(TextUtils.indexOf("", "", 0, 0) + 20,
                                        (char) (MotionEvent.axisFromString("") + 40198),
                                        KeyEvent.keyCodeFromString("") + 913);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = type.getMethod(decodeName(zero, zeroCopy, (byte) zeroCopy),
                                        Object.class, Object.class);
                                methods.put(-1135964978, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                    }
                }
                if (decodeChars) {
                    // Same scheme as the byte path but over chars, reached only when decodeBytes
                    // is false.
                    char[] result = new char[buffer.limit = chars.length];
                    buffer.position = 0;
                    while (true) {
                        int position = buffer.position;
                        int limit = buffer.limit;
                        if (position >= limit) {
                            out[0] = new String(result);
                            return;
                        }
                        decodeCounter = (decodeMix + 29) % 128;
                        limit--;
                        // Here offset is subtracted from the input char before indexing, whereas
                        // the byte path adds it.
                        result[position] = (char) (alphabet[chars[limit - position] - offset] - shift);
                        try {
                            Object[] args = new Object[2];
                            args[1] = buffer;
                            args[0] = buffer;
                            Map methods = ReflectionCache.methods;
                            Object method = methods.get(-1135964978);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.resolveClass(MotionEvent.axisFromString("") + 21,
                                        (char) (40245 - AndroidCharacter.getMirror('0')),
                                        913 - Drawable.resolveOpacity(0, 0));
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = type.getMethod(decodeName(zero, zeroCopy, (byte) zeroCopy),
                                        Object.class, Object.class);
                                methods.put(-1135964978, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                    }
                }
                // The int path advances position itself instead of calling the reflective advance
                // method.
                char[] result = new char[buffer.limit = intSource.length];
                buffer.position = 0;
                while (true) {
                    int position = buffer.position;
                    int limit = buffer.limit;
                    if (position >= limit) {
                        break;
                    }
                    limit--;
                    result[position] = (char) (alphabet[intSource[limit - position] - offset] - shift);
                    position++;
                    buffer.position = position;
                }
                out[0] = new String(result);
                return;
            }
            // Reflective invoke wraps a thrown exception in InvocationTargetException, so the
            // underlying cause is rethrown when present.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Rethrows any failure unchanged, checked exceptions included, without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    static void initAlphabet() {
        alphabet = new char[]{};
        offsetSeed = -1918702956;
        decodeChars = true;
        decodeBytes = true;
    }

    // Builds a reflective method name from nameBytes
    private static String decodeName(short seed, byte start, byte offset) {
        // Builds a name of 1 - 4 * offset bytes, starting from 122 - 3 * seed and subtracting
        // successive table bytes from tableIndex 3 - 2 * start onward. With offset 0 the array has
        // one byte and the loop returns after writing the first value, so no table entry is read.
        int tableIndex = 3 - start * 2;
        int value = 122 - seed * 3;
        byte[] table = nameBytes;
        int lastIndex = offset * 4;
        byte[] name = new byte[1 - lastIndex];
        int end = 0 - lastIndex;
        int position;
        if (table == null) {
            // A null table flips the start value and adds tableIndex; this happens only if
            // initNameTable has not run.
            value = -value + tableIndex;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            name[position] = (byte) value;
            tableIndex++;
            if (position == end) {
                // The String(byte[], int hibyte) constructor with hibyte 0 turns each byte into a
                // char holding its low 8 bits.
                return new String(name, 0);
            }
            position++;
            value = -table[tableIndex] + value;
        }
    }

    /**
     * Replaces nameBytes with an empty array, so decodeName finds a non-null table afterwards.
     */
    static void initNameTable() {
        nameBytes = new byte[]{};
        nameSeed = 108;
    }

    /**
     * Casting to an unchecked type variable lets a checked Throwable escape without a throws
     * clause; callers write throw sneakyThrow(...) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
