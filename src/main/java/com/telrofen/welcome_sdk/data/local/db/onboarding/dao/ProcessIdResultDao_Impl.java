/*
 * Stores and clears process-id result rows in a Room database behind an RxJava interface. insert
 * binds one entity's six columns through an insertion adapter and returns the new row id;
 * deleteAll runs a shared delete statement. Each of these does its work inside a transaction, and
 * only when the returned Single or Completable is subscribed. Neither helper holds its SQL as
 * plain text: each one builds it at runtime by mapping characters through static methods. It finds
 * those methods by reflection and caches them in the shared ReflectionCache.methods map under
 * integer keys. Each class keeps its own static counters, advances them modulo 128 on most calls,
 * and uses their parity to pick between code paths.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding.dao;

import com.telrofen.welcome_sdk.data.local.db.onboarding.ProcessIdResultDao;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.Converters;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.entity.ProcessIdResultEntity;

import com.runtime.decoder.DecodeState4;
import com.runtime.decoder.IntHolder;
import com.runtime.decoder.cache.ReflectionCache;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Every method of this class runs its work against the one database passed to the constructor, so
 * insert and deleteAll share its transaction state.
 */
public final class ProcessIdResultDao_Impl implements ProcessIdResultDao {
    /**
     * These counters are shared by all instances. deleteAll and emptyClassList read and advance
     * them, and every assignment keeps them in 0..127.
     */
    private static int rotationIndex;
    private static int rotationIndexB = 1;
    final Converters converter = new Converters();
    /**
     * The Room database that both helpers are built against; insert and deleteAll open and close
     * their transactions on it.
     */
    final RoomDatabase database;
    /**
     * Binds one entity to the compiled insert statement; insertAndReturnId executes it and returns
     * the new row id.
     */
    final EntityInsertionAdapter<ProcessIdResultEntity> insertAdapter;
    /**
     * A statement that Room compiles once and hands out through acquire; each acquire must be
     * matched by a release.
     */
    final SharedSQLiteStatement deleteStatement;

    /**
     * Builds both helpers against the same database. Each anonymous class runs its static
     * initializer once, the first time it is instantiated, and later instances reuse those static
     * fields.
     */
    public ProcessIdResultDao_Impl(RoomDatabase database) {
        this.database = database;
        // The insertion helper keeps its own static decoding state, separate from the delete
        // helper's fields of the same names.
        this.insertAdapter = new EntityInsertionAdapter(database) {
            // Holds the key bytes read by decodeName. It stays null until initCipher runs from the
            // static block.
            private static byte[] cipherKey = null;
            // Set by initCipher; decodeString reads it through cipherSeed & 5 when it builds a
            // method name.
            private static int cipherSeed;
            private static int decodeIndex;
            private static int decodeIndexB;
            private static int rotationIndex;
            private static int rotationIndexB;
            // The source character table for decodeString. Each character passes through a
            // reflective decoder before the params offset and length slice it.
            private static char[] encodedChars;

            static {
                // initCipher runs after this assignment, so the seed it sets replaces this 0; the
                // counters are reset only after initCipher returns.
                cipherSeed = 0;
                initCipher();
                decodeIndex = 0;
                decodeIndexB = 1;
                rotationIndex = 0;
                rotationIndexB = 1;
                encodedChars = new char[]{};
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                // Room calls bind once per insert. The entity is cast without a check, so passing
                // any other type throws ClassCastException.
                rotationIndex = (rotationIndexB + 33) % 128;
                bindEntity(supportSQLiteStatement, (ProcessIdResultEntity) entity);
                int branch = rotationIndexB + 113;
                rotationIndex = branch % 128;
                if (branch % 2 != 0) {
                    throw null;
                }
            }

            @Override
            public String createQuery() {
                // Room asks for the INSERT text when it first compiles the statement. The text is
                // produced into objArr[0], which serves as an out-parameter.
                rotationIndexB = (rotationIndex + 13) % 128;
                int[] params = {};
                Object[] objArr = new Object[1];
                decodeString(params, false,
                        "",
                        objArr);
                // Interning makes repeated calls return one shared String instance for equal text.
                String str = ((String) objArr[0]).intern();
                int branch = rotationIndex + 71;
                rotationIndexB = branch % 128;
                if (branch % 2 == 0) {
                    int unused = 52 / 0;
                }
                return str;
            }

            // Binds columns in the statement's placeholder order: 1 row id, 2 process id, 3 and 4
            // the serialized OCR payloads, 5 result code, 6 error. A null string value binds SQL
            // NULL rather than an empty string.
            private void bindEntity(SupportSQLiteStatement supportSQLiteStatement,
                    ProcessIdResultEntity entity) {
                rotationIndexB = (rotationIndex + 3) % 128;
                // Both ids are bound as longs, so they always carry a value and never take NULL.
                supportSQLiteStatement.bindLong(1, entity.getRowId());
                supportSQLiteStatement.bindLong(2, entity.getProcessId());
                // The OCR object is first turned into a string by Converters.serialize; a null
                // result becomes NULL in column 3.
                String ocrData = Converters.serialize(entity.getOcrData());
                if (ocrData == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, ocrData);
                }
                String extendedOcrData = Converters.serialize(entity.getExtendedOcrData());
                if (extendedOcrData == null) {
                    int branch = rotationIndex + 79;
                    rotationIndexB = branch % 128;
                    if (branch % 2 == 0) {
                        supportSQLiteStatement.bindNull(2);
                    } else {
                        supportSQLiteStatement.bindNull(4);
                    }
                } else {
                    supportSQLiteStatement.bindString(4, extendedOcrData);
                }
                // The result code is bound as text, or as NULL when the entity has none.
                if (entity.getResultCode() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, entity.getResultCode());
                }
                // A null error binds NULL to column 6 and returns early; the counter is updated
                // first so both exits advance it.
                if (entity.getError() == null) {
                    rotationIndex = (rotationIndexB + 17) % 128;
                    supportSQLiteStatement.bindNull(6);
                    return;
                }
                supportSQLiteStatement.bindString(6,
                        entity.getError());
                int branch = rotationIndexB + 45;
                rotationIndex = branch % 128;
                if (branch % 2 != 0) {
                    throw null;
                }
            }

            // Decodes an embedded string through the reflective decoder runtime.
            private static void decodeString(int[] params, boolean reverse, String mask, Object[] objArr) {
                // A non-null mask is turned into bytes; the checked UnsupportedEncodingException
                // is rethrown unchecked through rethrow. A null mask skips the masking pass
                // entirely.
                Object maskSource = mask;
                if (mask != null) {
                    decodeIndexB = (decodeIndex + 61) % 128;
                    try {
                        maskSource = mask.getBytes("");
                    } catch (UnsupportedEncodingException ex) {
                        throw rethrow(ex);
                    }
                }
                // One mask byte per output position: a value of 1 selects the first two-argument
                // decoder, and any other value selects the second.
                byte[] maskBytes = (byte[]) maskSource;
                // A mutable position shared with the reflective step method. The masking loop
                // reads holder.value as its index and relies on that call to advance it.
                IntHolder holder = new IntHolder();
                // params layout: [0] start offset into the table, [1] output length, [2] amount
                // subtracted from every char, [3] left rotation amount.
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = encodedChars;
                Class<Integer> intType = int.class;
                Throwable failure;
                // Any reflective failure leaves this labeled block with failure set and reaches
                // the rethrow path at the end. Normal completion returns from inside the block.
                decode: {
                    if (table != null) {
                        int tableLength = table.length;
                        char[] decoded = new char[tableLength];
                        // Every table character is replaced by the decoder's result before any
                        // slicing, so offset and length apply to the decoded table.
                        for (int k = 0; k < tableLength; k++) {
                            char source = table[k];
                            char charValue;
                            try {
                                Object[] args = {(int) source};
                                Map methods = ReflectionCache.methods;
                                // The Method is resolved by class and name only on first use and
                                // then stored under this key. Later calls, including calls from
                                // other instances, reuse the cached object.
                                Object method = methods.get(-779255673);
                                if (method == null) {
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    int classIndex = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 20;
                                    char classKey = (char) (KeyEvent.getMaxKeyCode() >> 16);
                                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    Class decoderClass = (Class) ReflectionCache.resolveClass(classIndex, classKey,
                                            (degrees > 0.0 ? 1
                                            : degrees == 0.0 ? 0 : -1) + 836);
                                    byte nameKey = (byte) 0;
                                    method = decoderClass.getMethod(decodeName((byte) 7, nameKey, (byte) nameKey), intType);
                                    methods.put(-779255673, method);
                                }
                                // invoke wraps exceptions thrown by the target in
                                // InvocationTargetException. The catch records it, and the end of
                                // the method unwraps the cause.
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable ex) {
                                failure = ex;
                                break decode;
                            }
                            decoded[k] = charValue;
                        }
                        table = decoded;
                    }
                    // Takes length chars starting at offset. If offset + length exceeds the table,
                    // arraycopy throws IndexOutOfBoundsException.
                    char[] chars = new char[length];
                    System.arraycopy(table, offset, chars, 0, length);
                    // Masking pass: each output char is computed from the current input char and
                    // the previous output char, so each position depends on all earlier ones.
                    if (maskBytes != null) {
                        char[] masked = new char[length];
                        holder.value = 0;
                        // The first position is paired with '\0' because no output precedes it.
                        char previous = '\0';
                        while (true) {
                            int position = holder.value;
                            if (position >= length) {
                                chars = masked;
                                break;
                            }
                            decodeIndex = (decodeIndexB + 39) % 128;
                            if (maskBytes[position] == 1) {
                                char current = chars[position];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Map methods = ReflectionCache.methods;
                                    Object method = methods.get(1344417955);
                                    if (method == null) {
                                        Class decoderClass = (Class) ReflectionCache.resolveClass(TextUtils.lastIndexOf("", '0', 0, 0) + 20,
                                                (char) Color.alpha(0), 206 - View.MeasureSpec.getMode(0));
                                        byte nameKey = (byte) cipherKey.length;
                                        byte nameStart = (byte) (nameKey - 4);
                                        method = decoderClass.getMethod(decodeName(nameKey, nameStart, (byte) nameStart), intType, intType);
                                        methods.put(1344417955, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable ex) {
                                    failure = ex;
                                    break decode;
                                }
                                masked[position] = charValue;
                            } else {
                                char current = chars[position];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Map methods = ReflectionCache.methods;
                                    Object method = methods.get(177184505);
                                    if (method == null) {
                                        int classIndex = ExpandableListView.getPackedPositionGroup(0L) + 18;
                                        char classKey = (char) KeyEvent.normalizeMetaState(0);
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        Class decoderClass = (Class) ReflectionCache.resolveClass(classIndex, classKey,
                                                565 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                                        byte nameKey = (byte) 0;
                                        byte nameStart = (byte) nameKey;
                                        method = decoderClass.getMethod(decodeName(nameKey, nameStart, (byte) nameStart), intType, intType);
                                        methods.put(177184505, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable ex) {
                                    failure = ex;
                                    break decode;
                                }
                                masked[position] = charValue;
                            }
                            // The char just written becomes the chaining input for the next
                            // position. It is read before the step call, which changes
                            // holder.value.
                            previous = masked[holder.value];
                            // The loop has no increment of its own; it ends only when this
                            // reflective step moves holder.value to length or beyond.
                            try {
                                Object[] args = new Object[2];
                                args[1] = holder;
                                args[0] = holder;
                                Map methods = ReflectionCache.methods;
                                Object method = methods.get(1992222872);
                                if (method == null) {
                                    int classIndex = 19 - Color.red(0);
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    Class stepClass = (Class) ReflectionCache.resolveClass(classIndex,
                                            (char) ((currentThreadTimeMillis < -1L ? -1
                                            : currentThreadTimeMillis == -1L ? 0 : 1) - 1),
                                            972 - (byte) KeyEvent.getModifierMetaStateMask());
                                    byte nameKey = (byte) (cipherSeed & 5);
                                    byte nameStart = (byte) (nameKey - 1);
                                    method = stepClass.getMethod(decodeName(nameKey, nameStart, (byte) nameStart), Object.class, Object.class);
                                    methods.put(1992222872, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable ex) {
                                failure = ex;
                                break decode;
                            }
                        }
                    }
                    if (rotation > 0) {
                        int branch = decodeIndexB + 71;
                        decodeIndex = branch % 128;
                        if (branch % 2 != 0) {
                            char[] copy = new char[length];
                            System.arraycopy(chars, 0, copy, 1, length);
                            System.arraycopy(copy, 1, chars, length + rotation, rotation);
                            System.arraycopy(copy, rotation, chars, 0, length >>> rotation);
                        } else {
                            // Left-rotates by rotation. For example, length 5 and rotation 2 turn
                            // "abcde" into "cdeab": the first two chars move to the end and the
                            // rest shift to the front.
                            char[] copy = new char[length];
                            System.arraycopy(chars, 0, copy, 0, length);
                            int split = length - rotation;
                            System.arraycopy(copy, 0, chars, split, rotation);
                            System.arraycopy(copy, rotation, chars, 0, split);
                        }
                    }
                    // Reverses the whole buffer into a new array; for example "abc" becomes "cba".
                    if (reverse) {
                        char[] reversed = new char[length];
                        holder.value = 0;
                        while (true) {
                            int position = holder.value;
                            if (position >= length) {
                                break;
                            }
                            reversed[position] = chars[length - position - 1];
                            position++;
                            holder.value = position;
                        }
                        chars = reversed;
                    }
                    // Subtracts params[2] from every char, with char wraparound below zero. For
                    // example, a shift of 3 turns 'd' into 'a'.
                    if (shift > 0) {
                        holder.value = 0;
                        while (true) {
                            int position = holder.value;
                            if (position >= length) {
                                break;
                            }
                            chars[position] -= params[2];
                            position++;
                            holder.value = position;
                        }
                    }
                    // The result is returned through objArr[0] because the method itself returns
                    // void.
                    objArr[0] = new String(chars);
                    return;
                }
                // An InvocationTargetException carries the real exception as its cause, so that
                // cause is thrown when present; otherwise the recorded throwable is thrown itself.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(failure);
            }

            // Builds a method name byte by byte. The first byte comes from base, and each later
            // byte adds the negated next key byte, starting at index 4 - 3*start. The array length
            // is 1 - 3*count, so count must be 0 or negative. With count 0 the loop stores one
            // byte, 119 - base, and returns at once.
            private static String decodeName(int base, short start, short count) {
                byte[] key = cipherKey;
                int span = count * 3;
                int value = 119 - base;
                int index = 4 - start * 3;
                byte[] name = new byte[1 - span];
                int last = 0 - span;
                int position;
                if (key == null) {
                    int previous = index;
                    position = 0;
                    index++;
                    value = previous + -last;
                } else {
                    position = 0;
                }
                while (true) {
                    name[position] = (byte) value;
                    if (position == last) {
                        // The String(byte[], int) constructor uses each byte as the low eight bits
                        // of a char, with 0 as the high byte, so no charset is involved.
                        return new String(name, 0);
                    }
                    position++;
                    int step = -key[index];
                    index++;
                    value += step;
                }
            }

            // Called from the static block before the counters are set, so key and seed are in
            // place before any decoding runs.
            static void initCipher() {
                cipherKey = new byte[]{};
                cipherSeed = 19;
            }
        };
        // The delete helper has its own static decoding state. Room calls createQuery on the first
        // acquire and reuses the compiled statement afterward.
        this.deleteStatement = new SharedSQLiteStatement(database) {
            private static byte[] cipherKey = null;
            private static int cipherSeed = 0;
            private static int decodeIndex;
            private static int decodeIndexB;
            private static int rotationIndex;
            private static int rotationIndexB;
            private static int charKey;

            static {
                initCipher();
                decodeIndex = 0;
                decodeIndexB = 1;
                rotationIndex = 0;
                rotationIndexB = 1;
                // Passed as the second int argument to the per-character decoder in decryptChars,
                // together with each shifted char.
                charKey = -581663169;
            }

            @Override
            public String createQuery() {
                // The parity of the advanced counter chooses between two argument sets for
                // decryptChars. Either way the text is delivered in objArr[0] and interned.
                int branch = rotationIndex + 95;
                rotationIndexB = branch % 128;
                Object query;
                if (branch % 2 == 0) {
                    ViewConfiguration.getTapTimeout();
                    ViewConfiguration.getGlobalActionKeyTimeout();
                    ViewConfiguration.getScrollDefaultDelay();
                    // The offset, length and rotation are built from platform calls combined with
                    // constants. The sign of the scroll friction is folded to -1, 0 or 1 before it
                    // is subtracted.
                    int charOffset = 12557 >>> Color.blue(1);
                    int length = ExpandableListView.getPackedPositionChild(0L) * 76;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int rotation = 78 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    Object[] objArr = new Object[1];
                    decryptChars(charOffset, length, true, rotation,
                            "",
                            objArr);
                    query = objArr[0];
                } else {
                    ViewConfiguration.getTapTimeout();
                    ViewConfiguration.getGlobalActionKeyTimeout();
                    ViewConfiguration.getScrollDefaultDelay();
                    int charOffset = Color.blue(0) + 249;
                    int length = 28 - ExpandableListView.getPackedPositionChild(0L);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int rotation = 26 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    Object[] objArr = new Object[1];
                    decryptChars(charOffset, length, true, rotation,
                            "",
                            objArr);
                    query = objArr[0];
                }
                return ((String) query).intern();
            }

            // Decodes an embedded string through the reflective decoder runtime.
            private static void decryptChars(int charOffset, int length, boolean reverse, int rotation, String str, Object[] objArr) {
                // A non-null str is split into chars; each one is shifted by charOffset and then
                // decoded.
                Object sourceChars;
                if (str != null) {
                    decodeIndexB = (decodeIndex + 7) % 128;
                    sourceChars = str.toCharArray();
                } else {
                    sourceChars = str;
                }
                char[] chars = (char[]) sourceChars;
                // Carries the loop index, the current source char and the rotation between this
                // method and the reflective step method, which advances state.index.
                DecodeState4 state = new DecodeState4();
                char[] result = new char[length];
                state.index = 0;
                decodeIndex = (decodeIndexB + 47) % 128;
                Throwable failure;
                // Per-character loop: shift by charOffset, pass through the decoder with charKey,
                // then call the step method. A failure breaks out of the labeled loop to the
                // rethrow path.
                decode: while (true) {
                    int index = state.index;
                    if (index >= length) {
                        // Left-rotates the finished buffer by state.rotation. For example, length
                        // 4 and rotation 1 turn "abcd" into "bcda".
                        if (rotation > 0) {
                            decodeIndex = (decodeIndexB + 63) % 128;
                            state.rotation = rotation;
                            char[] copy = new char[length];
                            System.arraycopy(result, 0, copy, 0, length);
                            int shift = state.rotation;
                            System.arraycopy(copy, 0, result, length - shift, shift);
                            int shiftAgain = state.rotation;
                            System.arraycopy(copy, shiftAgain, result, 0, length - shiftAgain);
                        }
                        // Reverses the buffer. This inner loop also depends on the reflective step
                        // call to advance state.index past length.
                        if (reverse) {
                            char[] reversed = new char[length];
                            state.index = 0;
                            while (true) {
                                int position = state.index;
                                if (position >= length) {
                                    decodeIndex = (decodeIndexB + 77) % 128;
                                    result = reversed;
                                    break;
                                }
                                decodeIndexB = (decodeIndex + 29) % 128;
                                reversed[position] = result[length - position - 1];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Map methods = ReflectionCache.methods;
                                    Object method = methods.get(-1693803558);
                                    if (method == null) {
                                        Class stepClass = (Class) ReflectionCache.resolveClass(67 - AndroidCharacter.getMirror('0'),
                                                (char) ExpandableListView.getPackedPositionType(0L),
                                                206 - ExpandableListView.getPackedPositionType(0L));
                                        byte nameKey = (byte) (cipherKey[3] + 1);
                                        byte nameStart = (byte) nameKey;
                                        method = stepClass.getMethod(decodeName(nameKey, nameStart, (byte) nameStart), Object.class, Object.class);
                                        methods.put(-1693803558, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable ex) {
                                    failure = ex;
                                    break decode;
                                }
                            }
                        }
                        objArr[0] = new String(result);
                        return;
                    }
                    // Stores the source char in state.current and writes charOffset plus that
                    // char. For example, an offset of 5 and the char 'a' (97) give 102 before
                    // decoding.
                    char shifted = result[index] = (char) (charOffset + (state.current = chars[index]));
                    int key = charKey;
                    Map methods;
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = key;
                        args[0] = (int) shifted;
                        methods = ReflectionCache.methods;
                        Object method = methods.get(-815497921);
                        if (method == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int classIndex = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 19;
                            char classKey = (char) (Color.argb(0, 0, 0, 0) + 60029);
                            float minVolume = AudioTrack.getMinVolume();
                            Class decoderClass = (Class) ReflectionCache.resolveClass(classIndex, classKey,
                                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1131);
                            // The name parameters depend on cipherKey[3], so decoding needs a key
                            // of at least four bytes.
                            byte nameKey = (byte) -cipherKey[3];
                            byte nameStart = (byte) (nameKey - 1);
                            String methodName = decodeName(nameKey, nameStart, (byte) nameStart);
                            Class[] parameterTypes = new Class[2];
                            // The decoder is looked up as taking two int parameters, matching the
                            // shifted char and charKey in args.
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = decoderClass.getMethod(methodName, parameterTypes);
                            methods.put(-815497921, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable ex) {
                        failure = ex;
                        // The decoder failed: leaves the loop with failure set, so the step call
                        // is skipped for this position.
                        break;
                    }
                    result[index] = charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        // Reuses the map fetched above. The step method is cached under the same
                        // key as the one used by the reverse pass, so whichever runs first
                        // resolves it.
                        Object method = methods.get(-1693803558);
                        if (method == null) {
                            Class stepClass = (Class) ReflectionCache.resolveClass(Color.rgb(0, 0, 0) + 16777235, (char) Color.blue(0),
                                    254 - AndroidCharacter.getMirror('0'));
                            byte nameKey = (byte) (cipherKey[3] + 1);
                            byte nameStart = (byte) nameKey;
                            method = stepClass.getMethod(decodeName(nameKey, nameStart, (byte) nameStart), Object.class, Object.class);
                            methods.put(-1693803558, method);
                        }
                        ((Method) method).invoke(null, args);
                        // A successful step moves to the next index; reaching the break below
                        // means the step threw.
                        continue;
                    } catch (Throwable ex) {
                        failure = ex;
                    }
                    break;
                }
                // Unwraps the InvocationTargetException cause when present, as decodeString does.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(failure);
            }

            // A variant name builder. The first byte is 106 - 2*base, each later byte adds the
            // next key byte without negation, starting at index 4*count + 4, and the length is 1 -
            // 2*start. With start 0 it yields a single byte.
            private static String decodeName(byte base, int start, int count) {
                int index = count * 4 + 4;
                int value = 106 - base * 2;
                int span = start * 2;
                byte[] key = cipherKey;
                byte[] name = new byte[1 - span];
                int last = 0 - span;
                int position;
                if (key == null) {
                    int previous = index;
                    position = 0;
                    index++;
                    value += previous;
                } else {
                    position = 0;
                }
                while (true) {
                    name[position] = (byte) value;
                    if (position == last) {
                        return new String(name, 0);
                    }
                    position++;
                    byte step = key[index];
                    index++;
                    value += step;
                }
            }

            // Runs first in the static block, before the counters and charKey are assigned.
            static void initCipher() {
                cipherKey = new byte[]{};
                cipherSeed = 166;
            }
        };
    }

    // Rethrows any throwable without a checked-exception declaration.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // T is inferred as an unchecked type at each call site, so a checked throwable passes
        // through without a throws clause. The RuntimeException return type lets callers write
        // throw rethrow(x), so the compiler treats the branch as ending.
        throw (T) throwable;
    }

    @Override
    public final Single<Long> insert(ProcessIdResultEntity entity) {
        Single<Long> single = Single.fromCallable(new Callable<Long>() {
            // These counters belong to this anonymous Callable class and are separate from the
            // outer class's fields of the same names.
            private static int rotationIndex;
            private static int rotationIndexB = 1;

            @Override
            public Long call() throws Exception {
                int branch = rotationIndex + 21;
                rotationIndexB = branch % 128;
                Long id;
                if (branch % 2 == 0) {
                    id = insertInTransaction();
                    int unused = 19 / 0;
                } else {
                    id = insertInTransaction();
                }
                rotationIndex = (rotationIndexB + 65) % 128;
                return id;
            }

            // setTransactionSuccessful runs only after the insert returns. If the insert throws,
            // endTransaction in the finally block rolls the work back, and id is never assigned.
            private Long insertInTransaction() throws Exception {
                rotationIndexB = (rotationIndex + 45) % 128;
                database.beginTransaction();
                Long id;
                try {
                    long insertedId = insertAdapter.insertAndReturnId(entity);
                    database.setTransactionSuccessful();
                    id = insertedId;
                } finally {
                    // endTransaction runs even when the insert throws, so the transaction never
                    // stays open.
                    database.endTransaction();
                }
                rotationIndex = (rotationIndexB + 101) % 128;
                return id;
            }
        });
        // Only the counter changes here; the database is untouched until a subscriber arrives.
        rotationIndexB = (rotationIndex + 31) % 128;
        return single;
    }

    @Override
    public final Completable deleteAll() {
        Completable completable = Completable.fromCallable(new Callable<Void>() {
            private static int rotationIndex;
            private static int rotationIndexB = 1;

            @Override
            public Void call() throws Exception {
                rotationIndex = (rotationIndexB + 7) % 128;
                Void result = deleteInTransaction();
                rotationIndex = (rotationIndexB + 123) % 128;
                return result;
            }

            private Void deleteInTransaction() throws Exception {
                rotationIndexB = (rotationIndex + 89) % 128;
                // The statement is acquired before the transaction starts and released in the
                // finally block after endTransaction. It therefore returns to the shared slot even
                // when the delete throws.
                SupportSQLiteStatement statement = deleteStatement.acquire();
                database.beginTransaction();
                try {
                    // The affected row count is discarded; callers only learn whether the delete
                    // completed or failed.
                    statement.executeUpdateDelete();
                    // Marks the transaction as committed only after the delete succeeds; a failure
                    // leaves it unmarked, so endTransaction rolls it back.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    deleteStatement.release(statement);
                }
                int branch = rotationIndex + 31;
                rotationIndexB = branch % 128;
                if (branch % 2 == 0) {
                    int unused = 81 / 0;
                }
                return null;
            }
        });
        int branch = rotationIndexB + 103;
        rotationIndex = branch % 128;
        if (branch % 2 != 0) {
            throw null;
        }
        return completable;
    }

    public static List<Class<?>> emptyClassList() {
        // Returns the shared immutable empty list through a raw type; any attempt to add to it
        // throws UnsupportedOperationException.
        List list = Collections.EMPTY_LIST;
        int state = rotationIndex;
        int branch = state + 25;
        rotationIndexB = branch % 128;
        if (branch % 2 == 0) {
            throw null;
        }
        // Adds to the value read from rotationIndex at entry, not to the counter stored just
        // above.
        state += 49;
        rotationIndexB = state % 128;
        return list;
    }
}
