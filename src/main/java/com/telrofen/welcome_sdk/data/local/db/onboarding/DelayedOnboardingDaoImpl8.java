/*
 * Stores ProcessIdEntity rows through Room and exposes insert, delete-all, update and lookup-by-id
 * as RxJava Single, Completable and Maybe values. Each row holds a process id and two boolean
 * flags. The constructor builds three Room helpers over one RoomDatabase, and each helper produces
 * its SQL text in createQuery by running a private decode routine rather than holding a literal.
 * Each write opens a transaction on the shared database, marks it successful only after the
 * statement returns, and then ends it, so a failing write rolls back. Database work runs only when
 * the returned Rx value is subscribed, except that getById builds its query text and binds the id
 * eagerly.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.codec.reflect.DecodeBuffer;
import com.codec.reflect.DecodeState2;
import com.codec.reflect.DecodeState5;
import com.codec.reflect.IntHolder;
import com.codec.reflect.tables.DecodeTables;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.entity.ProcessIdEntity;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The three Room helpers and the database are package-visible final fields, so
 * InsertOnboardingCallable in the same package can drive database and deletionOrUpdateAdapter
 * directly. Every one of them is assigned once in the constructor.
 */
@SuppressWarnings("ALL")
public final class DelayedOnboardingDaoImpl8 implements DelayedOnboardingDaoBase {
    /**
     * Key bytes read by decodeName when it builds a reflective method name. decodeSequence also
     * reads the length of this array to derive decodeName's arguments. initStatics assigns it from
     * the static initializer.
     */
    private static byte[] nameKey = null;
    private static int nameKeySeed;
    /**
     * Counters updated as (other counter + constant) % 128. They start at 0 and 1 and only ever
     * receive such remainders, so they stay within 0..127. The methods branch on the parity of the
     * sum before the modulo.
     */
    private static int decodeStepEven;
    private static int decodeStepOdd;
    private static int stepEven;
    private static int stepOdd;
    /**
     * Source table that decodeSequence slices. When non-null, every entry is first remapped
     * through a reflective per-char method, and the requested segment is copied from the remapped
     * copy.
     */
    private static char[] charTable;
    /**
     * Database shared by all helpers and callables. insert, deleteAll and update each open and end
     * one transaction on it per subscription.
     */
    final RoomDatabase database;
    /**
     * Binds three parameters per entity for insertAndReturnId. The SQL text is built lazily by the
     * adapter's createQuery.
     */
    final EntityInsertionAdapter<ProcessIdEntity> insertionAdapter;
    /**
     * Pooled statement that deleteAll acquires and releases on each run, so one compiled statement
     * can be reused across calls.
     */
    final SharedSQLiteStatement deleteAllStatement;
    /**
     * Binds four parameters, with the process id both first and last. InsertOnboardingCallable
     * drives it through handle, which returns the number of affected rows.
     */
    final EntityDeletionOrUpdateAdapter<ProcessIdEntity> deletionOrUpdateAdapter;

    static {
        // Runs before the other assignments, so nameKey and nameKeySeed are set before any decode
        // path can reach decodeName.
        initStatics();
        decodeStepEven = 0;
        decodeStepOdd = 1;
        stepEven = 0;
        stepOdd = 1;
        charTable = new char[]{};
    }

    /**
     * Static entry point used by update. Only args is read; key, inverseKey and identity do not
     * affect the result. args must hold the DAO at index 0 and the entity at index 1 to match the
     * casts in the handler.
     */
    public static Object dispatch(Object[] args, int key, int inverseKey, int identity) {
        return EntityDeletionOrUpdateAdapter_handle__Completable_int_Object_ProcessIdEntity(args);
    }

    /**
     * None of the helpers issues SQL here. Room asks each one for createQuery when it first
     * compiles its statement, so decode failures surface on the first write rather than at
     * construction.
     */
    public DelayedOnboardingDaoImpl8(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Room compiles the text from createQuery once and calls bind for each entity before
        // executing the insert.
        this.insertionAdapter = new EntityInsertionAdapter<ProcessIdEntity>(roomDatabase) {
            private static byte[] nameKey = null;
            private static int nameKeySeed;
            private static int decodeStepEven;
            private static int decodeStepOdd;
            private static int stepEven;
            private static int stepOdd;
            // XORed with a fixed constant in decode, and only the combined value reaches the
            // output. Changing either number changes every decoded char.
            private static long mask;

            static {
                // Assigns nameKey before any decode call can read it through decodeName.
                initStatics();
                decodeStepEven = 0;
                decodeStepOdd = 1;
                stepEven = 0;
                stepOdd = 1;
                mask = 7434321513778875476L;
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ProcessIdEntity value) {
                stepOdd = (stepEven + 89) % 128;
                statement.bindLong(1, value.getProcessId());
                int _tmp;
                if (value.isFirstFlag()) {
                    _tmp = 1;
                } else {
                    stepOdd = (stepEven + 107) % 128;
                    _tmp = 0;
                }
                statement.bindLong(2, _tmp);
                int _tmp_1;
                if (value.isSecondFlag()) {
                    stepOdd = (stepEven + 37) % 128;
                    _tmp_1 = 1;
                } else {
                    _tmp_1 = 0;
                }
                statement.bindLong(3, _tmp_1);
                stepOdd = (stepEven + 125) % 128;
            }

            @Override
            public String createQuery() {
                stepOdd = (stepEven + 83) % 128;
                // View.MeasureSpec.getSize(0) keeps the low 30 bits of 0, which is 0, so seed is
                // 57037 on every call.
                int seed = 57037 - View.MeasureSpec.getSize(0);
                Object[] result = new Object[1];
                decode("", seed, result);
                // intern returns the canonical pooled instance, so every call hands Room the same
                // String object for equal text.
                String query = ((String) result[0]).intern();
                int next = stepOdd + 109;
                stepEven = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return query;
            }

            // Decodes the query text through the reflectively resolved char mixers.
            private static void decode(String encoded, int seed, Object[] result) {
                // The first pass turns each input char into a long through a reflective call that
                // takes the char and the shared buffer. It XORs that long with mask and a
                // constant, then calls a second reflective method on the buffer. The second pass
                // narrows each long to a char. Any throwable from a reflective call ends both
                // loops and is rethrown, unwrapped to its cause when it has one.
                try {
                    int next = decodeStepOdd + 119;
                    decodeStepEven = next % 128;
                    if (next % 2 != 0) {
                        throw null;
                    }
                    char[] chars = encoded != null ? encoded.toCharArray() : null;
                    DecodeBuffer buffer = new DecodeBuffer();
                    buffer.seed = seed;
                    // The mixed array is sized to the input, so the output string has exactly one
                    // char per input char.
                    int length = chars.length;
                    long[] mixed = new long[length];
                    buffer.index = 0;
                    Throwable failure;
                    // The loop index lives in buffer.index rather than a local, because the
                    // reflective helpers receive the buffer and are the ones that move it. The
                    // loop rereads it on every turn, so a helper that did not advance it would
                    // never reach the exit test.
                    while (true) {
                        int index = buffer.index;
                        if (index >= chars.length) {
                            char[] decoded = new char[length];
                            buffer.index = 0;
                            while (true) {
                                int position = buffer.index;
                                if (position >= chars.length) {
                                    result[0] = new String(decoded);
                                    return;
                                }
                                int step = decodeStepEven + 29;
                                decodeStepOdd = step % 128;
                                if (step % 2 == 0) {
                                    // Casting through int keeps only the low 16 bits of the mixed
                                    // long, and any higher bits are dropped.
                                    decoded[position] = (char) (int) mixed[position];
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = buffer;
                                        args[0] = buffer;
                                        Map cache = DecodeTables.methodCache;
                                        // Resolved methods are cached in the shared
                                        // DecodeTables.methodCache under an int key. Class
                                        // resolution and getMethod therefore run only on the first
                                        // miss, and any code in this file using the same key
                                        // reuses the cached Method.
                                        Object method = cache.get(1887609901);
                                        if (method == null) {
                                            int classLength = 16 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                            method = ((Class) DecodeTables.resolveClass(classLength,
                                                    (char) ((complexToFraction > 0.0F ? 1
                                                    : complexToFraction == 0.0F ? 0 : -1) + 36655),
                                                    35 - (globalActionKeyTimeout < 0L ? -1
                                                    : globalActionKeyTimeout == 0L ? 0 : 1)))
                                                    .getMethod("", Object.class, Object.class);
                                            cache.put(1887609901, method);
                                        }
                                        ((Method) method).invoke(null, args);
                                    } catch (Throwable thrown) {
                                        failure = thrown;
                                        break;
                                    }
                                    throw null;
                                }
                                decoded[position] = (char) (int) mixed[position];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = buffer;
                                    args[0] = buffer;
                                    Map cache = DecodeTables.methodCache;
                                    Object method = cache.get(1887609901);
                                    if (method == null) {
                                        float minVolume = AudioTrack.getMinVolume();
                                        method = ((Class) DecodeTables.resolveClass(16 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                                (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 36655),
                                                34 - Color.red(0))).getMethod("", Object.class, Object.class);
                                        cache.put(1887609901, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break;
                                }
                                decodeStepOdd = (decodeStepEven + 31) % 128;
                            }
                            break;
                        }
                        char current = chars[index];
                        Map cache;
                        long value;
                        try {
                            Object[] args = new Object[3];
                            args[2] = buffer;
                            args[1] = buffer;
                            args[0] = (int) current;
                            cache = DecodeTables.methodCache;
                            Object method = cache.get(-1844831685);
                            if (method == null) {
                                int classLength = 19 - ExpandableListView.getPackedPositionType(0L);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                Class decoderClass = (Class) DecodeTables.resolveClass(classLength,
                                        (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                        638 - View.resolveSize(0, 0));
                                // The name bytes come from nameKey[3] plus one, and all three
                                // decodeName arguments take that same byte value.
                                byte first = (byte) (nameKey[3] + 1);
                                byte second = (byte) first;
                                method = decoderClass.getMethod(decodeName(first, second, (byte) second), int.class, Object.class, Object.class);
                                cache.put(-1844831685, method);
                            }
                            value = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        // XOR is its own inverse, so applying the same combined value again would
                        // restore the long returned by the helper.
                        mixed[index] = value ^ (mask ^ 0x98864539846d8770L);
                        try {
                            Object[] args = new Object[2];
                            args[1] = buffer;
                            args[0] = buffer;
                            Object method = cache.get(1887609901);
                            if (method == null) {
                                int classLength = 15 - TextUtils.lastIndexOf("", '0', 0);
                                char classKey = (char) (36654 - MotionEvent.axisFromString(""));
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                method = ((Class) DecodeTables.resolveClass(classLength, classKey,
                                        35 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(1887609901, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable thrown) {
                            failure = thrown;
                        }
                        break;
                    }
                    // Method.invoke wraps an exception thrown inside the target in
                    // InvocationTargetException, whose getCause is that original error. Failures
                    // such as a missing method carry no cause and are thrown unchanged.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                } catch (Throwable undeclared) {
                    // rethrow lets checked exceptions leave a method that declares none. The cause
                    // thrown just above is caught here too and passes through rethrow unchanged.
                    throw rethrow(undeclared);
                }
            }

            // Builds a reflective method name from the key bytes.
            private static String decodeName(short first, int second, short third) {
                // Writes last + 1 bytes, where last = third * 4. The first byte is first * 2 +
                // 108, and each later byte adds key[keyIndex], with keyIndex starting at 4 -
                // second * 4. With a null key, the first byte is raised by last and keyIndex
                // starts one higher. Example: third 0 gives last 0, so a one-byte name is returned
                // before any key read.
                byte[] key = nameKey;
                int last = third * 4;
                int value = first * 2 + 108;
                int keyIndex = 4 - second * 4;
                byte[] out = new byte[last + 1];
                int position;
                if (key == null) {
                    position = 0;
                    value += last;
                    keyIndex++;
                } else {
                    position = 0;
                }
                while (true) {
                    out[position] = (byte) value;
                    if (position == last) {
                        // The String(byte[], int) constructor uses its second argument as each
                        // char's high byte, here 0, so byte b becomes char (b & 0xFF) without any
                        // charset.
                        return new String(out, 0);
                    }
                    position++;
                    value += key[keyIndex];
                    keyIndex++;
                }
            }

            // Called once from the static initializer, before any other static field of this
            // adapter is assigned.
            static void initStatics() {
                nameKey = new byte[]{};
                nameKeySeed = 55;
            }
        };
        // Room binds each entity with bind, executes the statement from createQuery, and handle
        // returns the affected row count.
        this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<ProcessIdEntity>(roomDatabase) {
            private static byte[] nameKey = null;
            private static int nameKeySeed;
            private static int decodeStepEven;
            private static int decodeStepOdd;
            private static int stepEven;
            private static int stepOdd;
            private static char[] charTable;
            // Seed passed to a reflective int method whose result is subtracted from every decoded
            // char.
            private static int charShift;
            // Select which encoded source decode reads. With fromBytes true, the byte path returns
            // before chars or ints are consulted.
            private static boolean fromChars;
            private static boolean fromBytes;

            static {
                initStatics();
                decodeStepEven = 0;
                decodeStepOdd = 1;
                stepEven = 0;
                stepOdd = 1;
                charTable = new char[]{};
                charShift = -1918702790;
                fromChars = true;
                fromBytes = true;
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ProcessIdEntity value) {
                // Binds the id at 1, the flags as 1 or 0 at 2 and 3, and the id again at 4, so the
                // last placeholder in createQuery's text is also matched by id. The order must
                // match that text.
                int next = stepEven + 93;
                stepOdd = next % 128;
                int parity = next % 2;
                statement.bindLong(1, value.getProcessId());
                int _tmp;
                if (!value.isFirstFlag()) {
                    stepOdd = (stepEven + 97) % 128;
                    _tmp = 0;
                } else {
                    _tmp = 1;
                }
                statement.bindLong(2, _tmp);
                int _tmp_1;
                if (value.isSecondFlag()) {
                    stepEven = (stepOdd + 115) % 128;
                    _tmp_1 = 1;
                } else {
                    _tmp_1 = 0;
                }
                statement.bindLong(3, _tmp_1);
                statement.bindLong(4, value.getProcessId());
                stepEven = (stepOdd + 75) % 128;
                if (parity == 0) {
                    throw null;
                }
            }

            @Override
            public String createQuery() {
                stepEven = (stepOdd + 33) % 128;
                // Shifting right by 16 leaves 0 for any duration below 65536, so offset is 127 in
                // that case.
                int offset = 127 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                Object[] result = new Object[1];
                // The ints and chars arguments are null, so only the byte path has input.
                decode("", null, null, offset, result);
                String query = ((String) result[0]).intern();
                stepEven = (stepOdd + 39) % 128;
                return query;
            }

            // Decodes text from bytes, chars or ints by walking the char table backwards.
            private static void decode(String encodedBytes, int[] encodedInts, String encodedChars, int offset, Object[] result) {
                // The routine converts encodedChars to chars and encodedBytes to ISO-8859-1 bytes,
                // and optionally remaps the char table through a reflective per-char method. It
                // then gets shift from charShift and fills the output from the end of the input:
                // output[i] = table[input[n-1-i] ± offset] - shift. A reflective call on state
                // advances state.index after each char.
                try {
                    Object bytesSource = encodedBytes;
                    int next = decodeStepEven + 111;
                    decodeStepOdd = next % 128;
                    Object charsSource;
                    if (next % 2 == 0) {
                        int unused = 96 / 0;
                        if (encodedChars == null) {
                            charsSource = encodedChars;
                        } else {
                            charsSource = encodedChars.toCharArray();
                            decodeStepOdd = (decodeStepEven + 73) % 128;
                        }
                    } else if (encodedChars == null) {
                        charsSource = encodedChars;
                    } else {
                        charsSource = encodedChars.toCharArray();
                        decodeStepOdd = (decodeStepEven + 73) % 128;
                    }
                    char[] chars = (char[]) charsSource;
                    if (encodedBytes != null) {
                        int step = decodeStepEven + 39;
                        decodeStepOdd = step % 128;
                        if (step % 2 == 0) {
                            // ISO-8859-1 maps each char 0..255 to one byte of the same value, so
                            // values above 127 come back negative as Java bytes. bytes + offset
                            // must still land inside the table.
                            encodedBytes.getBytes("ISO-8859-1");
                            throw null;
                        }
                        bytesSource = encodedBytes.getBytes("ISO-8859-1");
                    }
                    byte[] bytes = (byte[]) bytesSource;
                    // DecodeState2 carries index and length. The reflective helpers receive it
                    // twice and move state.index.
                    DecodeState2 state = new DecodeState2();
                    char[] table = charTable;
                    Class<Integer> intType = int.class;
                    Throwable failure;
                    decoding: {
                        if (table != null) {
                            decodeStepOdd = (decodeStepEven + 103) % 128;
                            int length = table.length;
                            char[] decodedTable = new char[length];
                            int index = 0;
                            while (index < length) {
                                int step = decodeStepEven + 7;
                                decodeStepOdd = step % 128;
                                if (step % 2 == 0) {
                                    char current = table[index];
                                    char decodedChar;
                                    try {
                                        // The char is boxed to Integer because invoke takes Object
                                        // arguments, and reflection unboxes it for the int
                                        // parameter.
                                        Object[] args = {(int) current};
                                        Map cache = DecodeTables.methodCache;
                                        Object method = cache.get(-2117190757);
                                        if (method == null) {
                                            int classLength = 19 - ExpandableListView.getPackedPositionGroup(0L);
                                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                            Class decoderClass = (Class) DecodeTables.resolveClass(classLength,
                                                    (char) (1 - (currentThreadTimeMillis < -1L ? -1
                                                    : currentThreadTimeMillis == -1L ? 0 : 1)),
                                                    AndroidCharacter.getMirror('0') + 387);
                                            byte first = (byte) 0;
                                            byte second = (byte) first;
                                            method = decoderClass.getMethod(decodeName(first, second, (byte) (second | 0x12)), intType);
                                            cache.put(-2117190757, method);
                                        }
                                        decodedChar = (Character) ((Method) method).invoke(null, args);
                                    } catch (Throwable thrown) {
                                        failure = thrown;
                                        break decoding;
                                    }
                                    decodedTable[index] = decodedChar;
                                    index /= 0;
                                    continue;
                                }
                                char current = table[index];
                                char decodedChar;
                                try {
                                    Object[] args = {(int) current};
                                    Map cache = DecodeTables.methodCache;
                                    Object method = cache.get(-2117190757);
                                    if (method == null) {
                                        Class decoderClass = (Class) DecodeTables.resolveClass((ViewConfiguration.getJumpTapTimeout() >> 16) + 19,
                                                (char) (ViewConfiguration.getTapTimeout() >> 16),
                                                435 - TextUtils.indexOf("", "", 0));
                                        byte first = (byte) 0;
                                        byte second = (byte) first;
                                        method = decoderClass.getMethod(decodeName(first, second, (byte) (second | 0x12)), intType);
                                        cache.put(-2117190757, method);
                                    }
                                    decodedChar = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break decoding;
                                }
                                decodedTable[index] = decodedChar;
                                index++;
                            }
                            // Only the local copy is remapped; charTable keeps its content, so the
                            // remap repeats on every call.
                            table = decodedTable;
                        }
                        int shiftSeed = charShift;
                        int shift;
                        try {
                            Object[] args = {shiftSeed};
                            Map cache = DecodeTables.methodCache;
                            Object method = cache.get(1128506686);
                            if (method == null) {
                                Class decoderClass = (Class) DecodeTables.resolveClass(19 - (ViewConfiguration.getTouchSlop() >> 8),
                                        (char) (TextUtils.getOffsetAfter("", 0) + 44892),
                                        168 - TextUtils.lastIndexOf("", '0', 0, 0));
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                method = decoderClass.getMethod(decodeName(first, second, (byte) (second | 0x13)), intType);
                                cache.put(1128506686, method);
                            }
                            // shift is computed once per call and subtracted from every output
                            // char on all three paths.
                            shift = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decoding;
                        }
                        if (fromBytes) {
                            // state.length is assigned inside the array size, so the loop bound
                            // and the output size always match.
                            char[] decoded = new char[state.length = bytes.length];
                            state.index = 0;
                            while (true) {
                                int index = state.index;
                                int last = state.length;
                                if (index >= last) {
                                    result[0] = new String(decoded);
                                    return;
                                }
                                last--;
                                // Example: with three bytes, last becomes 2, so index 0 reads
                                // bytes[2], index 1 reads bytes[1] and index 2 reads bytes[0],
                                // reversing the input. The table index is the byte plus offset.
                                decoded[index] = (char) (table[bytes[last - index] + offset] - shift);
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Map cache = DecodeTables.methodCache;
                                    Object method = cache.get(-1135964978);
                                    if (method == null) {
                                        Class decoderClass = (Class) DecodeTables.resolveClass(20 - (android.os.Process.myTid() >> 22),
                                                (char) (40197 - Drawable.resolveOpacity(0, 0)),
                                                913 - ExpandableListView.getPackedPositionGroup(0L));
                                        byte first = (byte) 0;
                                        byte second = (byte) first;
                                        method = decoderClass.getMethod(decodeName(first, second, (byte) second), Object.class, Object.class);
                                        cache.put(-1135964978, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break decoding;
                                }
                            }
                        }
                        if (fromChars) {
                            char[] decoded = new char[state.length = chars.length];
                            state.index = 0;
                            while (true) {
                                int index = state.index;
                                int last = state.length;
                                if (index >= last) {
                                    result[0] = new String(decoded);
                                    return;
                                }
                                last--;
                                // The char path subtracts offset from the char code, where the
                                // byte path adds it, so encoded chars and encoded bytes need
                                // different ranges.
                                decoded[index] = (char) (table[chars[last - index] - offset] - shift);
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Map cache = DecodeTables.methodCache;
                                    Object method = cache.get(-1135964978);
                                    if (method == null) {
                                        int classLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 20;
                                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                        Class decoderClass = (Class) DecodeTables.resolveClass(classLength,
                                                (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 40196),
                                                TextUtils.indexOf("", '0', 0, 0) + 914);
                                        byte first = (byte) 0;
                                        byte second = (byte) first;
                                        method = decoderClass.getMethod(decodeName(first, second, (byte) second), Object.class, Object.class);
                                        cache.put(-1135964978, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break decoding;
                                }
                            }
                        }
                        // Reached only when neither earlier path returned. It reads encodedInts in
                        // reverse and keeps the loop index in state.
                        char[] decoded = new char[state.length = encodedInts.length];
                        state.index = 0;
                        while (true) {
                            int index = state.index;
                            int last = state.length;
                            if (index >= last) {
                                break;
                            }
                            int step = decodeStepEven + 51;
                            decodeStepOdd = step % 128;
                            if (step % 2 == 0) {
                                decoded[index] = (char) (table[encodedInts[last * index] - offset] - shift);
                            } else {
                                last--;
                                decoded[index] = (char) (table[encodedInts[last - index] - offset] - shift);
                                index++;
                            }
                            // Writing the index back to state lets the exit test at the top see
                            // the new value.
                            state.index = index;
                        }
                        result[0] = new String(decoded);
                        return;
                    }
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            // Builds a reflective method name from the key bytes.
            private static String decodeName(short first, byte second, short third) {
                int last = second * 4;
                byte[] key = nameKey;
                int keyIndex = 3 - first * 3;
                int value = 122 - third * 3;
                byte[] out = new byte[last + 1];
                int position;
                if (key == null) {
                    value = keyIndex + value;
                    position = 0;
                } else {
                    position = 0;
                }
                while (true) {
                    out[position] = (byte) value;
                    if (position == last) {
                        return new String(out, 0);
                    }
                    position++;
                    keyIndex++;
                    value += key[keyIndex];
                }
            }

            static void initStatics() {
                nameKey = new byte[]{};
                nameKeySeed = 99;
            }
        };
        // Room builds this statement from createQuery's text and hands it out through acquire;
        // deleteAll executes it and returns it with release.
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            private static byte[] nameKey = null;
            private static int nameKeySeed;
            // Step tables read backwards by decode. byteTable is used when non-null, otherwise
            // shortTable.
            private static short[] shortTable;
            private static int decodeStepEven;
            private static int decodeStepOdd;
            private static int stepEven;
            private static int stepOdd;
            // Keys paired with startIndex, lengthSeed and appendSeed in reflective two-int calls,
            // and XORed with a constant where the length is read from a table.
            private static int indexKey;
            private static int lengthKey;
            private static int appendKey;
            private static byte[] byteTable;

            static {
                initStatics();
                decodeStepEven = 0;
                decodeStepOdd = 1;
                stepEven = 0;
                stepOdd = 1;
                indexKey = -1995294419;
                lengthKey = 545796686;
                appendKey = 1072809701;
                byteTable = new byte[]{};
            }

            @Override
            public String createQuery() {
                stepEven = (stepOdd + 105) % 128;
                TextUtils.indexOf("", '0', 0);
                AudioTrack.getMinVolume();
                AudioTrack.getMaxVolume();
                ViewConfiguration.getScrollFriction();
                Color.alpha(0);
                // makeMeasureSpec(0, 0) is 0, so lengthSeed is -102.
                int lengthSeed = -102 - View.MeasureSpec.makeMeasureSpec(0, 0);
                short delta = (short) (ViewConfiguration.getTapTimeout() >> 16);
                // getMode(0) is 0, so appendSeed is -528086163.
                int appendSeed = View.MeasureSpec.getMode(0) - 528086163;
                byte xorKey = (byte) (KeyEvent.getDeadChar(0, 0) - 119);
                float complexToFloat = TypedValue.complexToFloat(0);
                // complexToFloat(0) is 0.0, so the sign term is 0 and startIndex is 1449522401.
                int startIndex = 1449522401 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                Object[] result = new Object[1];
                decode(lengthSeed, delta, appendSeed, xorKey, startIndex, result);
                String query = ((String) result[0]).intern();
                stepOdd = (stepEven + 91) % 128;
                return query;
            }

            // Decodes text as a running sum over the byte or short table.
            private static void decode(int lengthSeed, short delta, int appendSeed, byte xorKey, int startIndex, Object[] result) {
                // Gets the length from a reflective two-int call on lengthSeed and lengthKey; a
                // result of -1 means the length is read from the table instead. For a positive
                // length, a reflective call produces the first char, and each later char is the
                // previous char plus ((next table entry + delta) XOR xorKey), walking the table
                // backwards. A zero or negative length yields an empty string.
                try {
                    DecodeState5 state = new DecodeState5();
                    StringBuilder builder = new StringBuilder();
                    int lengthMask = lengthKey;
                    Throwable failure;
                    decoding: {
                        Object[] args;
                        Map cache;
                        Object method;
                        try {
                            args = new Object[2];
                            args[1] = lengthMask;
                            args[0] = lengthSeed;
                            cache = DecodeTables.methodCache;
                            method = cache.get(-281139680);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decoding;
                        }
                        Class<Integer> intType = int.class;
                        int length;
                        try {
                            if (method == null) {
                                method = ((Class) DecodeTables.resolveClass((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 16,
                                        (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 36655),
                                        34 - (ViewConfiguration.getKeyRepeatTimeout() >> 16))).getMethod("", intType, intType);
                                cache.put(-281139680, method);
                            }
                            length = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decoding;
                        }
                        int lengthFlag;
                        if (length == -1) {
                            lengthFlag = 1;
                        } else {
                            decodeStepEven = (decodeStepOdd + 103) % 128;
                            lengthFlag = 0;
                        }
                        // (lengthFlag ^ 1) != 1 holds only when lengthFlag is 1, that is, when the
                        // first call returned -1.
                        if ((lengthFlag ^ 1) != 1) {
                            byte[] bytes = byteTable;
                            if (bytes != null) {
                                int tableLength = bytes.length;
                                byte[] decodedBytes = new byte[tableLength];
                                for (int index = 0; index < tableLength; index++) {
                                    decodeStepEven = (decodeStepOdd + 119) % 128;
                                    byte current = bytes[index];
                                    byte decodedByte;
                                    try {
                                        Object[] byteArgs = {(int) current};
                                        Map byteCache = DecodeTables.methodCache;
                                        Object byteMethod = byteCache.get(1704374954);
                                        if (byteMethod == null) {
                                            Class decoderClass = (Class) DecodeTables.resolveClass(20
                                                    - (ViewConfiguration.getLongPressTimeout() >> 16),
                                                    (char) (TextUtils.getTrimmedLength("") + 60029),
                                                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1131);
                                            byte first = (byte) 0;
                                            byte second = (byte) first;
                                            byteMethod = decoderClass.getMethod(decodeName(first, second, (byte) second), intType);
                                            byteCache.put(1704374954, byteMethod);
                                        }
                                        decodedByte = (Byte) ((Method) byteMethod).invoke(null, byteArgs);
                                    } catch (Throwable thrown) {
                                        failure = thrown;
                                        break decoding;
                                    }
                                    decodedBytes[index] = decodedByte;
                                }
                                bytes = decodedBytes;
                            }
                            if (bytes != null) {
                                byte[] rawBytes = byteTable;
                                int indexMask = indexKey;
                                int keyIndex;
                                try {
                                    Object[] indexArgs = new Object[2];
                                    indexArgs[1] = indexMask;
                                    indexArgs[0] = startIndex;
                                    Map indexCache = DecodeTables.methodCache;
                                    Object indexMethod = indexCache.get(-281139680);
                                    if (indexMethod == null) {
                                        indexMethod = ((Class) DecodeTables.resolveClass(ExpandableListView.getPackedPositionChild(0L) + 17,
                                                (char) ((byte) KeyEvent.getModifierMetaStateMask() + 36656),
                                                34 - (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                                .getMethod("", intType, intType);
                                        indexCache.put(-281139680, indexMethod);
                                    }
                                    keyIndex = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break decoding;
                                }
                                // Casting the long XOR result to byte keeps its low 8 bits, so
                                // only the constant's low byte affects the value. The short path
                                // below keeps the low 16.
                                length = (byte) ((byte) (int) (rawBytes[keyIndex] ^ 0x1cff6c6b20883232L)
                                        + (int) (lengthKey ^ 0x1cff6c6b20883232L));
                            } else {
                                length = (short) ((short) (int) (shortTable[startIndex + (int) (indexKey ^ 0x1cff6c6b20883232L)]
                                        ^ 0x1cff6c6b20883232L) + (int) (lengthKey ^ 0x1cff6c6b20883232L));
                            }
                        }
                        if (length > 0) {
                            decodeStepOdd = (decodeStepEven + 69) % 128;
                            // lengthFlag, 0 or 1, is added to the start, so a table-read length
                            // starts the walk one entry higher. Example: length 3 and flag 1 give
                            // startIndex + 2 + the unmasked indexKey.
                            state.position = startIndex + length - 2 + (int) (indexKey ^ 0x1cff6c6b20883232L) + lengthFlag;
                            int appendMask = appendKey;
                            Object appended;
                            try {
                                Object[] appendArgs = new Object[4];
                                appendArgs[3] = builder;
                                appendArgs[2] = appendMask;
                                appendArgs[1] = appendSeed;
                                appendArgs[0] = state;
                                Map appendCache = DecodeTables.methodCache;
                                Object appendMethod = appendCache.get(-1761541573);
                                if (appendMethod == null) {
                                    Class decoderClass = (Class) DecodeTables.resolveClass(ExpandableListView.getPackedPositionType(0L) + 20,
                                            (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                            Gravity.getAbsoluteGravity(0, 0) + 1011);
                                    byte first = (byte) 0;
                                    byte second = (byte) first;
                                    appendMethod = decoderClass.getMethod(decodeName(first, second, (byte) (second + 1)), Object.class, intType, intType, Object.class);
                                    appendCache.put(-1761541573, appendMethod);
                                }
                                appended = ((Method) appendMethod).invoke(null, appendArgs);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decoding;
                            }
                            ((StringBuilder) appended).append(state.current);
                            // previous becomes the base for the next char, so each output char is
                            // a delta from the one before it.
                            state.previous = state.current;
                            byte[] bytes = byteTable;
                            if (bytes != null) {
                                int tableLength = bytes.length;
                                byte[] maskedBytes = new byte[tableLength];
                                for (int index = 0; index < tableLength; index++) {
                                    // The masked copy only decides hasBytes. The loop below reads
                                    // byteTable directly and masks each entry as it goes.
                                    maskedBytes[index] = (byte) (int) (bytes[index] ^ 0x1cff6c6b20883232L);
                                }
                                bytes = maskedBytes;
                            }
                            int hasBytes = bytes != null ? 1 : 0;
                            state.index = 1;
                            // Starts at 1 because the first char is already out. Example: length 3
                            // runs indexes 1 and 2, giving three chars in total.
                            while (state.index < length) {
                                if ((hasBytes ^ 1) != 1) {
                                    int step = decodeStepEven + 63;
                                    decodeStepOdd = step % 128;
                                    byte current = (byte) (int) (step % 2 == 0 ? byteTable[state.position = state.position] | 0x1cff6c6b20883232L
                                            : byteTable[state.position--] ^ 0x1cff6c6b20883232L);
                                    // Example: previous 100, entry plus delta 5 and xorKey 1 give
                                    // 5 ^ 1 = 4, so current is 104. The cast to char wraps results
                                    // within 16 bits.
                                    state.current = (char) (state.previous + ((byte) (current + delta) ^ xorKey));
                                } else {
                                    short current = (short) (int) (shortTable[state.position--] ^ 0x1cff6c6b20883232L);
                                    state.current = (char) (state.previous + ((short) (current + delta) ^ xorKey));
                                    decodeStepOdd = (decodeStepEven + 101) % 128;
                                }
                                builder.append(state.current);
                                state.previous = state.current;
                                state.index++;
                            }
                        }
                        result[0] = builder.toString();
                        return;
                    }
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            // Builds a reflective method name from the key bytes.
            private static String decodeName(byte first, short second, byte third) {
                // Builds 1 - second * 4 bytes. The first byte is third + 100, and each later byte
                // adds key[keyIndex] starting at first * 4 + 4. With a null key, the first byte is
                // raised by last and the key start moves one higher. Example: second 0 gives one
                // byte and no key read.
                int keyIndex = first * 4 + 4;
                int value = third + 100;
                byte[] key = nameKey;
                int count = second * 4;
                byte[] out = new byte[1 - count];
                int last = 0 - count;
                int position;
                if (key == null) {
                    keyIndex++;
                    value += last;
                    position = 0;
                } else {
                    position = 0;
                }
                while (true) {
                    out[position] = (byte) value;
                    int nextPosition = position + 1;
                    if (position == last) {
                        return new String(out, 0);
                    }
                    byte step = key[keyIndex];
                    keyIndex++;
                    value += step;
                    position = nextPosition;
                }
            }

            // Called once from the static initializer, before the other statics of this statement
            // are assigned.
            static void initStatics() {
                nameKey = new byte[]{};
                nameKeySeed = 63;
            }
        };
    }

    @SuppressWarnings("ALL")
    @Override
    public final Single<Long> insert(final ProcessIdEntity processIdEntity) {
        // Single.fromCallable defers the insert until subscription and emits the row id. An
        // exception from the callable becomes an error signal instead of reaching the caller of
        // insert.
        final Single result = Single.fromCallable(new Callable<Long>() {
            private static int stepEven;
            private static int stepOdd = 1;

            @Override
            public Long call() throws Exception {
                int next = stepOdd + 123;
                stepEven = next % 128;
                if (next % 2 != 0) {
                    insertInTransaction();
                    throw null;
                }
                return insertInTransaction();
            }

            // setTransactionSuccessful is reached only after insertAndReturnId returns, and
            // endTransaction runs in finally, so a thrown insert rolls the transaction back.
            private Long insertInTransaction() throws Exception {
                stepOdd = (stepEven + 111) % 128;
                database.beginTransaction();
                final Long _result;
                try {
                    long insertedId = insertionAdapter.insertAndReturnId(processIdEntity);
                    database.setTransactionSuccessful();
                    _result = insertedId;
                } finally {
                    database.endTransaction();
                }
                stepEven = (stepOdd + 31) % 128;
                return _result;
            }
        });
        int next = stepEven + 11;
        stepOdd = next % 128;
        if (next % 2 == 0) {
            int unused = 32 / 0;
        }
        return result;
    }

    @SuppressWarnings("ALL")
    @Override
    public final Completable deleteAll() {
        // Completable.fromCallable ignores the returned null and completes, or signals an error if
        // the delete throws.
        final Completable result = Completable.fromCallable(new Callable<Void>() {
            private static int stepOdd = 1;
            private static int stepEven;

            @Override
            public Void call() throws Exception {
                int next = stepEven + 75;
                stepOdd = next % 128;
                Void value;
                if (next % 2 == 0) {
                    value = deleteInTransaction();
                    int unused = 58 / 0;
                } else {
                    value = deleteInTransaction();
                }
                int again = stepEven + 75;
                stepOdd = again % 128;
                if (again % 2 == 0) {
                    int unused = 31 / 0;
                }
                return value;
            }

            private Void deleteInTransaction() throws Exception {
                stepEven = (stepOdd + 87) % 128;
                // The statement is acquired before the transaction begins. release runs in finally
                // after endTransaction, so the statement goes back to the shared slot even when
                // the delete throws and later acquires can reuse it.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    // The count of deleted rows returned here is not used.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(_stmt);
                }
                stepEven = (stepOdd + 89) % 128;
                return null;
            }
        });
        int next = stepOdd + 9;
        stepEven = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return result;
    }

    @SuppressWarnings("ALL")
    @Override
    public final Completable update(final ProcessIdEntity processIdEntity) {
        // Passes this and the entity to dispatch. The two int keys and the identity hash are not
        // read there, so only the array order matters.
        return (Completable) dispatch(new Object[]{this, processIdEntity}, 473788509, -473788509, System.identityHashCode(this));
    }

    @SuppressWarnings("ALL")
    @Override
    public final Maybe<ProcessIdEntity> getById(final long processId) {
        // decodeSequence reads the first four entries of this array as start, length, shift and
        // rotation.
        int[] encodedSql = {};
        Object[] decodedSql = new Object[1];
        decodeSequence(encodedSql, false, "", decodedSql);
        // Takes a pooled query sized for one bind argument. It is released in the callable's
        // finalize rather than after each call, so every subscription reuses the same bound id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(((String) decodedSql[0]).intern(), 1);
        int _argIndex = 1;
        // Room argument indexes are 1-based, and the single placeholder receives the id.
        _statement.bindLong(_argIndex, processId);
        // Maybe.fromCallable completes empty when the callable returns null and emits success for
        // a value, so a missing row gives an empty Maybe.
        final Maybe<ProcessIdEntity> result = Maybe.fromCallable(new Callable<ProcessIdEntity>() {
            private static byte[] nameKey = null;
            private static int nameKeySeed;
            private static int decodeStepEven;
            private static int decodeStepOdd;
            private static int stepEven;
            private static int stepOdd;
            private static char[] charTable;
            private static int charShift;
            private static boolean fromChars;
            private static boolean fromBytes;

            static {
                initStatics();
                decodeStepEven = 0;
                decodeStepOdd = 1;
                stepEven = 0;
                stepOdd = 1;
                charTable = new char[]{};
                charShift = -1918702768;
                fromChars = true;
                fromBytes = true;
            }

            // Decodes a column name from bytes, chars or ints through the char table.
            private static void decode(String encodedBytes, int[] encodedInts, String encodedChars, int offset, Object[] result) {
                // Works like the deletion adapter's decode: it remaps the table, gets shift from
                // charShift, and reads the chosen source in reverse with offset applied. Here the
                // source is chosen by fromBytes first, then fromChars, then the int array.
                try {
                    decodeStepOdd = (decodeStepEven + 17) % 128;
                    char[] chars = encodedChars != null ? encodedChars.toCharArray() : null;
                    byte[] bytes = encodedBytes != null ? encodedBytes.getBytes("ISO-8859-1") : null;
                    DecodeState2 state = new DecodeState2();
                    char[] table = charTable;
                    Class<Integer> intType = int.class;
                    Throwable failure;
                    decoding: {
                        if (table != null) {
                            int length = table.length;
                            char[] decodedTable = new char[length];
                            decodeStepEven = (decodeStepOdd + 37) % 128;
                            int index = 0;
                            while (index < length) {
                                int step = decodeStepEven + 73;
                                decodeStepOdd = step % 128;
                                if (step % 2 == 0) {
                                    char current = table[index];
                                    char decodedChar;
                                    try {
                                        Object[] args = {(int) current};
                                        Map cache = DecodeTables.methodCache;
                                        Object method = cache.get(-2117190757);
                                        if (method == null) {
                                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                            Class decoderClass = (Class) DecodeTables.resolveClass(19
                                                    - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                                    (char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                                    435 - (ViewConfiguration.getPressedStateDuration() >> 16));
                                            byte first = (byte) 0;
                                            byte second = (byte) (first + 1);
                                            method = decoderClass.getMethod(decodeName(first, second, (byte) (second - 1)), intType);
                                            cache.put(-2117190757, method);
                                        }
                                        decodedChar = (Character) ((Method) method).invoke(null, args);
                                    } catch (Throwable thrown) {
                                        failure = thrown;
                                        break decoding;
                                    }
                                    decodedTable[index] = decodedChar;
                                    index--;
                                    continue;
                                }
                                char current = table[index];
                                char decodedChar;
                                try {
                                    Object[] args = {(int) current};
                                    Map cache = DecodeTables.methodCache;
                                    Object method = cache.get(-2117190757);
                                    if (method == null) {
                                        int classLength = (ViewConfiguration.getTapTimeout() >> 16) + 19;
                                        char classKey = (char) (KeyEvent.getMaxKeyCode() >> 16);
                                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                        Class decoderClass = (Class) DecodeTables.resolveClass(classLength, classKey,
                                                436 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                                        byte first = (byte) 0;
                                        byte second = (byte) (first + 1);
                                        method = decoderClass.getMethod(decodeName(first, second, (byte) (second - 1)), intType);
                                        cache.put(-2117190757, method);
                                    }
                                    decodedChar = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break decoding;
                                }
                                decodedTable[index] = decodedChar;
                                index++;
                            }
                            table = decodedTable;
                        }
                        int shiftSeed = charShift;
                        int shift;
                        try {
                            Object[] args = {shiftSeed};
                            Map cache = DecodeTables.methodCache;
                            Object method = cache.get(1128506686);
                            if (method == null) {
                                Class decoderClass = (Class) DecodeTables.resolveClass(ExpandableListView.getPackedPositionGroup(0L) + 19,
                                        (char) (TextUtils.getTrimmedLength("") + 44892), Color.blue(0) + 169);
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                method = decoderClass.getMethod(decodeName(first, second, (byte) second), intType);
                                cache.put(1128506686, method);
                            }
                            shift = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decoding;
                        }
                        // Without fromBytes, the chars path runs when fromChars is set, and the
                        // ints path runs otherwise.
                        if (!fromBytes) {
                            if (fromChars) {
                                char[] decoded = new char[state.length = chars.length];
                                state.index = 0;
                                while (true) {
                                    int index = state.index;
                                    int last = state.length;
                                    if (index >= last) {
                                        result[0] = new String(decoded);
                                        return;
                                    }
                                    last--;
                                    // Example: for four chars, index 0 reads chars[3] and index 3
                                    // reads chars[0]. The char code minus offset picks the table
                                    // entry.
                                    decoded[index] = (char) (table[chars[last - index] - offset] - shift);
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = state;
                                        args[0] = state;
                                        Map cache = DecodeTables.methodCache;
                                        Object method = cache.get(-1135964978);
                                        if (method == null) {
                                            Class decoderClass = (Class) DecodeTables.resolveClass(TextUtils.indexOf("", "", 0, 0) + 20,
                                                    (char) (TextUtils.indexOf("", '0') + 40198),
                                                    913 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                                            byte first = (byte) 0;
                                            method = decoderClass.getMethod(decodeName(first, (byte) (first | 0x13), first), Object.class, Object.class);
                                            cache.put(-1135964978, method);
                                        }
                                        ((Method) method).invoke(null, args);
                                    } catch (Throwable thrown) {
                                        failure = thrown;
                                        break decoding;
                                    }
                                }
                            }
                            char[] decoded = new char[state.length = encodedInts.length];
                            state.index = 0;
                            while (true) {
                                int index = state.index;
                                int last = state.length;
                                if (index >= last) {
                                    break;
                                }
                                last--;
                                decoded[index] = (char) (table[encodedInts[last - index] - offset] - shift);
                                index++;
                                state.index = index;
                                decodeStepOdd = (decodeStepEven + 59) % 128;
                            }
                            result[0] = new String(decoded);
                            return;
                        }
                        char[] decoded = new char[state.length = bytes.length];
                        state.index = 0;
                        while (true) {
                            int index = state.index;
                            int last = state.length;
                            if (index >= last) {
                                result[0] = new String(decoded);
                                return;
                            }
                            int step = decodeStepOdd + 9;
                            decodeStepEven = step % 128;
                            if (step % 2 != 0) {
                                last++;
                                decoded[index] = (char) (table[bytes[last << index] / offset] >> shift);
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Map cache = DecodeTables.methodCache;
                                    Object method = cache.get(-1135964978);
                                    if (method == null) {
                                        Class decoderClass = (Class) DecodeTables.resolveClass(20 - View.resolveSizeAndState(0, 0, 0),
                                                (char) (40197 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                                                TextUtils.getOffsetBefore("", 0) + 913);
                                        byte first = (byte) 0;
                                        method = decoderClass.getMethod(decodeName(first, (byte) (first | 0x13), first), Object.class, Object.class);
                                        cache.put(-1135964978, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break;
                                }
                            } else {
                                last--;
                                // Same reversal as the char path, but the byte is added to offset
                                // because ISO-8859-1 bytes above 127 are negative in Java.
                                decoded[index] = (char) (table[bytes[last - index] + offset] - shift);
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Map cache = DecodeTables.methodCache;
                                    Object method = cache.get(-1135964978);
                                    if (method == null) {
                                        Class decoderClass = (Class) DecodeTables.resolveClass(Color.rgb(0, 0, 0) + 16777236,
                                                (char) (40197 - ExpandableListView.getPackedPositionGroup(0L)),
                                                (android.os.Process.myPid() >> 22) + 913);
                                        byte first = (byte) 0;
                                        method = decoderClass.getMethod(decodeName(first, (byte) (first | 0x13), first), Object.class, Object.class);
                                        cache.put(-1135964978, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break;
                                }
                            }
                        }
                    }
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                } catch (Throwable undeclared) {
                    throw DelayedOnboardingDaoImpl8.rethrow(undeclared);
                }
            }

            @Override
            public ProcessIdEntity call() throws Exception {
                stepEven = (stepOdd + 31) % 128;
                ProcessIdEntity entity = queryEntity();
                int next = stepOdd + 113;
                stepEven = next % 128;
                if (next % 2 != 0) {
                    int unused = 74 / 0;
                }
                return entity;
            }

            private ProcessIdEntity queryEntity() throws Exception {
                try {
                    stepEven = (stepOdd + 15) % 128;
                    ProcessIdEntity _result = null;
                    // DBUtil.query with no copy and no cancellation signal returns the live
                    // cursor. It must be closed on every path, which the two catch blocks and the
                    // final close do.
                    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                    reading: {
                        boolean _tmpIsSecondFlag;
                        long _tmpProcessId;
                        boolean _tmpIsFirstFlag;
                        int _tmp_1;
                        try {
                            // getLongPressTimeout() >> 16 is 0 for any timeout below 65536, giving
                            // offset 127 for the first column name.
                            int processIdOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 127;
                            _tmpIsSecondFlag = true;
                            Object[] processIdColumn = new Object[1];
                            decode("", null, null, processIdOffset, processIdColumn);
                            // getColumnIndexOrThrow throws IllegalArgumentException when a column
                            // is missing, so a schema mismatch fails before any row is read.
                            final int _cursorIndexOfProcessId = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    ((String) processIdColumn[0]).intern());
                            int firstFlagOffset = KeyEvent.keyCodeFromString("") + 127;
                            Object[] firstFlagColumn = new Object[1];
                            decode("", null, null, firstFlagOffset, firstFlagColumn);
                            final int _cursorIndexOfFirstFlag = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    ((String) firstFlagColumn[0]).intern());
                            int secondFlagOffset = TextUtils.indexOf("", "") + 127;
                            Object[] secondFlagColumn = new Object[1];
                            decode("", null, null, secondFlagOffset, secondFlagColumn);
                            final int _cursorIndexOfSecondFlag = CursorUtil.getColumnIndexOrThrow(_cursor,
                                    ((String) secondFlagColumn[0]).intern());
                            // With no row, the block exits with _result still null, so call
                            // returns null and the Maybe completes empty.
                            if (!_cursor.moveToFirst()) {
                                break reading;
                            }
                            // Only the first row is read, and any further rows are ignored.
                            _tmpProcessId = _cursor.getLong(_cursorIndexOfProcessId);
                            // Stored integers become booleans through != 0, the inverse of the 1
                            // or 0 binding in the adapters.
                            _tmpIsFirstFlag = _cursor.getInt(_cursorIndexOfFirstFlag) != 0;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfSecondFlag);
                        } catch (Throwable thrown) {
                            // Closes the cursor before rethrowing, because the normal close below
                            // is skipped when an exception leaves the block.
                            _cursor.close();
                            throw thrown;
                        }
                        if (_tmp_1 != 0) {
                            int next = stepEven + 15;
                            stepOdd = next % 128;
                            if (next % 2 == 0) {
                                _tmpIsSecondFlag = false;
                            }
                        } else {
                            // A stored 0 always yields false for the second flag.
                            _tmpIsSecondFlag = false;
                        }
                        try {
                            _result = new ProcessIdEntity(_tmpProcessId, _tmpIsFirstFlag, _tmpIsSecondFlag);
                            break reading;
                        } catch (Throwable thrown) {
                            _cursor.close();
                            throw thrown;
                        }
                    }
                    _cursor.close();
                    int next = stepOdd + 5;
                    stepEven = next % 128;
                    if (next % 2 != 0) {
                        int unused = 55 / 0;
                    }
                    // _result is the entity built from the first row, or null when the cursor had
                    // none.
                    return _result;
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            // Returns the pooled RoomSQLiteQuery to Room's pool when this callable is collected.
            // The collector decides when that happens, so the query can stay out of the pool for
            // some time.
            @Override
            protected void finalize() {
                int next = stepOdd + 41;
                stepEven = next % 128;
                if (next % 2 != 0) {
                    _statement.release();
                    throw null;
                }
                _statement.release();
                stepOdd = (stepEven + 105) % 128;
            }

            // Builds a reflective method name from the key bytes.
            private static String decodeName(byte first, int second, byte third) {
                // Builds 1 - third * 3 bytes. The first byte is second * 3 + 65, and each later
                // byte subtracts key[keyIndex], with keyIndex starting one past 3 - first * 3.
                // With a null key, the first byte becomes keyIndex minus that value. Example:
                // third 0 gives one byte and no key read.
                int value = second * 3 + 65;
                byte[] key = nameKey;
                int count = third * 3;
                int keyIndex = 3 - first * 3;
                byte[] out = new byte[1 - count];
                int last = 0 - count;
                int position = -1;
                if (key == null) {
                    value = keyIndex + -value;
                }
                while (true) {
                    position++;
                    out[position] = (byte) value;
                    if (position == last) {
                        return new String(out, 0);
                    }
                    keyIndex++;
                    value += -key[keyIndex];
                }
            }

            // Called once from the static initializer, before the other statics of this callable
            // are assigned.
            static void initStatics() {
                nameKey = new byte[]{};
                nameKeySeed = 238;
            }

            // The erased cast lets a checked throwable leave call and queryEntity without being
            // declared.
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        stepEven = (stepOdd + 121) % 128;
        return result;
    }

    /**
     * Builds a Completable over an InsertOnboardingCallable for the DAO in objArr[0] and the
     * entity in objArr[1]. Nothing touches the database until it is subscribed.
     */
    private static Object EntityDeletionOrUpdateAdapter_handle__Completable_int_Object_ProcessIdEntity(Object[] objArr) {
        DelayedOnboardingDaoImpl8 dao = (DelayedOnboardingDaoImpl8) objArr[0];
        ProcessIdEntity entity = (ProcessIdEntity) objArr[1];
        Completable completable = Completable.fromCallable(new InsertOnboardingCallable(dao, entity));
        int next = stepEven + 65;
        stepOdd = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return completable;
    }

    // Decodes a segment of the char table: optional per-char mixing, rotation, reversal and shift.
    private static void decodeSequence(int[] segment, boolean reverse, String flags, Object[] result) {
        // segment must hold at least four ints: start, length, shift and rotation. The steps run
        // in order: remap the table if it is set, copy table[start, start + length), optionally
        // chain each char with flags, rotate left by rotation, reverse if asked, then subtract
        // shift. Changing the order changes the output.
        try {
            Object flagsSource = flags;
            // flags become ISO-8859-1 bytes, one per char. A byte equal to 1 selects one mixing
            // method and any other value selects the other, so flags must be at least length long.
            if (flags != null) {
                decodeStepEven = (decodeStepOdd + 99) % 128;
                flagsSource = flags.getBytes("ISO-8859-1");
            }
            byte[] flagBytes = (byte[]) flagsSource;
            IntHolder cursor = new IntHolder();
            // Reading index 3 requires segment to have at least four entries, or an
            // ArrayIndexOutOfBoundsException is thrown here.
            int start = segment[0];
            int length = segment[1];
            int shift = segment[2];
            int rotation = segment[3];
            char[] table = charTable;
            Class<Integer> intType = int.class;
            Throwable failure;
            decoding: {
                if (table != null) {
                    decodeStepOdd = (decodeStepEven + 53) % 128;
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    for (int index = 0; index < tableLength; index++) {
                        decodeStepOdd = (decodeStepEven + 21) % 128;
                        char current = table[index];
                        char decodedChar;
                        try {
                            Object[] args = {(int) current};
                            Map cache = DecodeTables.methodCache;
                            Object method = cache.get(-779255673);
                            if (method == null) {
                                Class decoderClass = (Class) DecodeTables.resolveClass(20 - Color.red(0),
                                        (char) (ExpandableListView.getPackedPositionChild(0L) + 1),
                                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 836);
                                byte first = (byte) 0;
                                method = decoderClass.getMethod(decodeName(first, (byte) (first | 7), first), intType);
                                cache.put(-779255673, method);
                            }
                            decodedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decoding;
                        }
                        decodedTable[index] = decodedChar;
                    }
                    table = decodedTable;
                }
                char[] chars = new char[length];
                // arraycopy throws IndexOutOfBoundsException when start + length exceeds the
                // table, so segment must name a range inside charTable.
                System.arraycopy(table, start, chars, 0, length);
                if (flagBytes != null) {
                    char[] decoded = new char[length];
                    cursor.value = 0;
                    // previous starts at '\0' and then takes each output char, so each mixed char
                    // depends on the one before it.
                    char previous = '\0';
                    while (true) {
                        int index = cursor.value;
                        if (index >= length) {
                            chars = decoded;
                            break;
                        }
                        if (flagBytes[index] == 1) {
                            int step = decodeStepEven + 119;
                            decodeStepOdd = step % 128;
                            if (step % 2 == 0) {
                                char current = chars[index];
                                char decodedChar;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Map cache = DecodeTables.methodCache;
                                    Object method = cache.get(1344417955);
                                    if (method == null) {
                                        int classLength = 19 - (ViewConfiguration.getEdgeSlop() >> 16);
                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        Class decoderClass = (Class) DecodeTables.resolveClass(classLength,
                                                (char) ((zoomControlsTimeout < 0L ? -1
                                                : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                                                ExpandableListView.getPackedPositionType(0L) + 206);
                                        byte keyLength = (byte) nameKey.length;
                                        method = decoderClass.getMethod(decodeName((byte) 0, keyLength, (byte) (keyLength - 4)), intType, intType);
                                        cache.put(1344417955, method);
                                    }
                                    decodedChar = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break decoding;
                                }
                                decoded[index] = decodedChar;
                                throw null;
                            }
                            char current = chars[index];
                            char decodedChar;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = DecodeTables.methodCache;
                                Object method = cache.get(1344417955);
                                if (method == null) {
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    int classLength = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 18;
                                    char classKey = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    Class decoderClass = (Class) DecodeTables.resolveClass(classLength, classKey,
                                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 205);
                                    byte keyLength = (byte) nameKey.length;
                                    method = decoderClass.getMethod(decodeName((byte) 0, keyLength, (byte) (keyLength - 4)), intType, intType);
                                    cache.put(1344417955, method);
                                }
                                decodedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decoding;
                            }
                            decoded[index] = decodedChar;
                        } else {
                            char current = chars[index];
                            char decodedChar;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = DecodeTables.methodCache;
                                Object method = cache.get(177184505);
                                if (method == null) {
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    Class decoderClass = (Class) DecodeTables.resolveClass(18
                                            - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                            (char) (convertQuartSecToDecDegrees > 0.0 ? 1
                                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1), Color.red(0) + 564);
                                    byte first = (byte) 0;
                                    byte second = (byte) first;
                                    method = decoderClass.getMethod(decodeName(first, second, (byte) second), intType, intType);
                                    cache.put(177184505, method);
                                }
                                decodedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decoding;
                            }
                            decoded[index] = decodedChar;
                        }
                        // previous is read before the reflective call below, which is what
                        // advances cursor.value.
                        previous = decoded[cursor.value];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map cache = DecodeTables.methodCache;
                            Object method = cache.get(1992222872);
                            if (method == null) {
                                Class decoderClass = (Class) DecodeTables.resolveClass(19 - View.MeasureSpec.getSize(0),
                                        (char) (Color.rgb(0, 0, 0) + 16777216),
                                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 973);
                                byte first = (byte) 0;
                                byte second = (byte) (first + 1);
                                method = decoderClass.getMethod(decodeName(first, second, (byte) (second - 1)), Object.class, Object.class);
                                cache.put(1992222872, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decoding;
                        }
                    }
                }
                // Example: abcde with rotation 2 gives tailStart 3. copy[0..1] moves to positions
                // 3..4 and copy[2..4] to 0..2, giving cdeab. rotation must not exceed length, or
                // tailStart turns negative and arraycopy throws.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int tailStart = length - rotation;
                    System.arraycopy(copy, 0, chars, tailStart, rotation);
                    System.arraycopy(copy, rotation, chars, 0, tailStart);
                }
                // Reversal runs after rotation, so cdeab becomes baedc.
                if (reverse) {
                    char[] reversed = new char[length];
                    cursor.value = 0;
                    while (true) {
                        int index = cursor.value;
                        if (index >= length) {
                            break;
                        }
                        reversed[index] = chars[length - index - 1];
                        index++;
                        cursor.value = index;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    decodeStepEven = (decodeStepOdd + 125) % 128;
                    cursor.value = 0;
                    while (true) {
                        int index = cursor.value;
                        if (index >= length) {
                            break;
                        }
                        // Subtracts segment[2], the same value as shift, from each char. Char
                        // arithmetic wraps, so a char smaller than shift turns into a high code.
                        chars[index] -= segment[2];
                        index++;
                        cursor.value = index;
                    }
                }
                result[0] = new String(chars);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Collections.EMPTY_LIST is the shared immutable empty list, so adding to the result throws
     * UnsupportedOperationException.
     */
    public static List<Class<?>> emptyClassList() {
        List list = Collections.EMPTY_LIST;
        int next = stepOdd + 63;
        stepEven = next % 128;
        if (next % 2 != 0) {
            int unused = 27 / 0;
        }
        return list;
    }

    // Builds a reflective method name from the key bytes.
    private static String decodeName(int first, int second, int third) {
        // Builds count = 1 - third * 4 bytes. The first byte is 119 - second, and each later byte
        // subtracts key[keyIndex], starting at first * 3 + 4. With a null key, the first byte is
        // keyIndex - count and the key start moves one higher. Example: third 0 gives one byte and
        // returns before any key read.
        byte[] key = nameKey;
        int count = 1 - third * 4;
        int keyIndex = first * 3 + 4;
        int value = 119 - second;
        byte[] out = new byte[count];
        int position;
        if (key == null) {
            int previousIndex = keyIndex;
            position = 0;
            keyIndex++;
            value = previousIndex + -count;
        } else {
            position = 0;
        }
        while (true) {
            out[position] = (byte) value;
            if (++position == count) {
                return new String(out, 0);
            }
            byte step = key[keyIndex];
            keyIndex++;
            value += -step;
        }
    }

    /**
     * Called from the static initializer before the counters and charTable are assigned.
     */
    static void initStatics() {
        nameKey = new byte[]{};
        nameKeySeed = 133;
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased generic cast lets a checked throwable escape undeclared. The RuntimeException
        // return type lets callers write throw rethrow(x), so the compiler sees the path end.
        throw (T) thrown;
    }
}
