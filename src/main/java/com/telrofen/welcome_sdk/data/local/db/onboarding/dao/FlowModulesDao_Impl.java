/*
 * Implements data access for FlowModule rows on top of Room. The constructor builds an insertion
 * adapter and a shared delete statement, and each gets its SQL text at run time from its own
 * decodeString routine. insert goes through dispatch to insertCompletable, which wraps an
 * InsertFlowModuleCallable in a Completable. deleteAll, findByFlowConfigId and findModuleId wrap
 * their work in Completable or Maybe callables, so no database work happens until a subscriber
 * arrives. The query methods acquire and bind a RoomSQLiteQuery on the calling thread, and the
 * callable's finalize releases it. Every reflective method lookup in the decoders is stored in a
 * shared map under an int key, so later calls reuse the resolved Method.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding.dao;


import com.telrofen.welcome_sdk.data.local.db.onboarding.FlowModulesDao;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModule;
import com.obfuscation.runtime.CharDecoder;
import com.obfuscation.runtime.DecodeCursor;
import com.obfuscation.runtime.IndexHolder;
import com.obfuscation.runtime.IntHolder;
import com.obfuscation.runtime.tables.DecodeTables;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class FlowModulesDao_Impl implements FlowModulesDao {
    /**
     * Byte table that buildName steps through when it forms a name longer than one character;
     * initNameData sets it before any other static code in this class runs.
     */
    private static byte[] nameData = null;
    private static int nameSeed = 0;
    /**
     * Counter pair updated inside decodeString, always as the other counter plus a constant,
     * modulo 128, so each stays in 0..127.
     */
    private static int decodeIndex;
    private static int decodeStep;
    // Counters driving opaque branch conditions
    private static int branchIndex;
    /**
     * Partner of branchIndex: each update sets one of the pair from the other plus a constant,
     * modulo 128.
     */
    private static int branchStep;
    /**
     * Source table for the outer decodeString, indexed at offset plus position, so a caller's
     * offset plus length must fit inside it.
     */
    private static char[] encodedChars;
    /**
     * Passed unchanged as the third argument of the per-character key function in the outer
     * decodeString.
     */
    private static long decodeKey;
    /**
     * Database whose transactions every callable in this class and InsertFlowModuleCallable opens
     * and closes.
     */
    final RoomDatabase __db;
    /**
     * Package-visible so InsertFlowModuleCallable can call insert on it directly inside its own
     * transaction.
     */
    final EntityInsertionAdapter<FlowModule> __insertionAdapterOfFlowModule;
    /**
     * One compiled delete statement shared across deleteAll calls; every acquire must be paired
     * with a release.
     */
    final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    static {
        // Runs before the counters and key are assigned, so nameData is in place before any decode
        // code can read it.
        initNameData();
        decodeIndex = 0;
        decodeStep = 1;
        branchIndex = 0;
        branchStep = 1;
        encodedChars = new char[]{};
        decodeKey = -1325306574728413094L;
    }

    /**
     * Ignores selector, check and hash and always forwards to insertCompletable; insert passes an
     * array whose order must be dao first, then the FlowModule.
     */
    public static Object dispatch(Object[] args, int selector, int check, int hash) {
        return insertCompletable(args);
    }

    /**
     * Both helpers are bound to the same database, and each produces its SQL only through
     * createQuery.
     */
    public FlowModulesDao_Impl(RoomDatabase database) {
        __db = database;
        // This anonymous class declares its own static fields, which shadow the outer ones, so its
        // counters, nameData and keys are separate from the outer class's.
        __insertionAdapterOfFlowModule = new EntityInsertionAdapter<FlowModule>(database) {
            private static byte[] nameData = null;
            private static int nameSeed = 0;
            private static int decodeIndex;
            private static int decodeStep;
            private static int branchIndex;
            private static int branchStep;
            private static char key0;
            private static char key1;
            private static char key2;
            private static char key3;

            static {
                initNameData();
                decodeIndex = 0;
                decodeStep = 1;
                branchIndex = 0;
                branchStep = 1;
                // The four key characters are constant and feed the two half-rounds of
                // decodeString: key2 and key3 for the first half, key0 and key1 for the second.
                key0 = '\u4805';
                key1 = '\uc7af';
                key2 = '\u999d';
                key3 = '\u80ae';
            }

            // Delegates all binding to bindFlowModule; the counter updates around it do not touch
            // the statement.
            @Override
            public void bind(SupportSQLiteStatement stmt, FlowModule value) {
                branchStep = (branchIndex + 99) % 128;
                bindFlowModule(stmt, value);
                int i = branchStep + 41;
                branchIndex = i % 128;
                if (i % 2 != 0) {
                    throw null;
                }
            }

            // The parity of branchIndex + 15 picks one of two length expressions for the same
            // encoded input, and the decoded text is interned so every call returns one canonical
            // String instance.
            @Override
            public String createQuery() {
                int i = branchIndex + 15;
                branchStep = i % 128;
                Object query;
                if (i % 2 == 0) {
                    int length = 21684 << TextUtils.indexOf("", 'E', 0);
                    Object[] result = new Object[1];
                    decodeString("",
                            length, result);
                    query = result[0];
                } else {
                    int length = TextUtils.indexOf("", '0', 0) + 136;
                    Object[] result = new Object[1];
                    decodeString("",
                            length, result);
                    query = result[0];
                }
                return ((String) query).intern();
            }

            // Binds the five insert parameters by position: id, flowConfigId, moduleTypeName,
            // moduleId, then a fifth value obtained through FlowModule.dispatch. The order must
            // match the placeholder order in the SQL from createQuery.
            private static void bindFlowModule(SupportSQLiteStatement stmt, FlowModule value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getFlowConfigId());
                // A null type name goes through bindNull, so the column receives SQL NULL rather
                // than a string.
                if (value.getModuleTypeName() == null) {
                    branchIndex = (branchStep + 95) % 128;
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getModuleTypeName());
                    branchStep = (branchIndex + 123) % 128;
                }
                stmt.bindLong(4, value.getModuleId());
                // The value, a selector and its negation, and the object's identity hash go to
                // FlowModule.dispatch. The result is cast to Integer, so any other return type
                // fails with ClassCastException. It is then widened to long for bindLong.
                stmt.bindLong(5, ((Integer) FlowModule.dispatch(new Object[]{value},
                        -1411394114, 1411394114, System.identityHashCode(value))).intValue());
            }

            // Decodes an obfuscated string two chars at a time through reflective round functions
            private static void decodeString(String encoded, int length, Object[] result) {
                try {
                    Object source;
                    // A null input is passed on as a null source, so it fails at chars.length with
                    // NullPointerException, which the outer catch rethrows.
                    if (encoded != null) {
                        decodeStep = (decodeIndex + 91) % 128;
                        source = encoded.toCharArray();
                    } else {
                        source = encoded;
                    }
                    char[] chars = (char[]) source;
                    // The loop never changes cursor.index itself. Progress depends on the method
                    // invoked with the cursor after each pair is written.
                    DecodeCursor cursor = new DecodeCursor();
                    char[] decoded = new char[chars.length];
                    cursor.index = 0;
                    // Characters are handled two at a time, so an odd-length input makes
                    // chars[index] one past the end throw ArrayIndexOutOfBoundsException.
                    char[] pair = new char[2];
                    pairs: while (true) {
                        int index = cursor.index;
                        if (index >= chars.length) {
                            break;
                        }
                        decodeIndex = (decodeStep + 55) % 128;
                        pair[0] = chars[index];
                        index++;
                        pair[1] = chars[index];
                        // sum starts at 58224 and drops by 40503 after each of 16 rounds. Worked:
                        // 17721 after round one, and -589824 after round sixteen.
                        int sum = 58224;
                        int round = 0;
                        Throwable failure;
                        while (true) {
                            if (round < 16) {
                                decodeIndex = (decodeStep + 95) % 128;
                                char second = pair[1];
                                char first = pair[0];
                                // Because + binds tighter than ^, this is (first + sum) XOR
                                // ((first << 4) + k). Here k is key2 XORed with the long constant,
                                // truncated first to int and then to the low 16 bits by the char
                                // cast.
                                int mixed = first + sum ^ (first << 4) + (char) (int) (key2 ^ 0xa6b177bc10828712L);
                                // first is a char and therefore never negative, so the unsigned
                                // shift equals a signed one here.
                                int shifted = first >>> 5;
                                char roundKey = key3;
                                Object[] args;
                                Map cache;
                                Object method;
                                try {
                                    args = new Object[4];
                                    args[3] = (int) roundKey;
                                    args[2] = shifted;
                                    args[1] = mixed;
                                    args[0] = (int) second;
                                    cache = DecodeTables.methodCache;
                                    // Both half-rounds look up the same key, -638041110, so they
                                    // share one four-int static method.
                                    method = cache.get(-638041110);
                                } catch (Throwable e) {
                                    failure = e;
                                    break;
                                }
                                Class<Integer> intType = int.class;
                                char nextSecond;
                                try {
                                    // On a miss, the class comes from DecodeTables.loadClass and
                                    // the four-int method is resolved and cached, so later rounds
                                    // and pairs skip the reflection.
                                    if (method == null) {
                                        method = ((Class) DecodeTables.loadClass(16 - MotionEvent.axisFromString(""),
                                                (char) (TextUtils.indexOf("", '0') + 1),
                                                TextUtils.indexOf("", '0', 0, 0) + 18)).getMethod("", intType, intType, intType, intType);
                                        cache.put(-638041110, method);
                                    }
                                    // Called with a null receiver, so the method must be static.
                                    // Its boxed result is unboxed by the Character cast.
                                    nextSecond = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break;
                                }
                                pair[1] = nextSecond;
                                char firstValue = pair[0];
                                // The second half mirrors the first: it mixes the new second
                                // character with key0 and key1 to produce a new first character.
                                int mixedSecond = nextSecond + sum ^ (nextSecond << 4) + (char) (int) (key0 ^ 0xa6b177bc10828712L);
                                int shiftedSecond = nextSecond >>> 5;
                                char secondKey = key1;
                                char nextFirst;
                                try {
                                    Object[] secondArgs = new Object[4];
                                    secondArgs[3] = (int) secondKey;
                                    secondArgs[2] = shiftedSecond;
                                    secondArgs[1] = mixedSecond;
                                    secondArgs[0] = (int) firstValue;
                                    Object secondMethod = cache.get(-638041110);
                                    if (secondMethod == null) {
                                        secondMethod = ((Class) DecodeTables.loadClass(17 - (android.os.Process.myPid() >> 22),
                                                (char) Color.red(0), 16 - TextUtils.indexOf("", '0', 0, 0)))
                                                .getMethod("", intType, intType, intType, intType);
                                        cache.put(-638041110, secondMethod);
                                    }
                                    nextFirst = (Character) ((Method) secondMethod).invoke(null, secondArgs);
                                } catch (Throwable e) {
                                    failure = e;
                                    break;
                                }
                                pair[0] = nextFirst;
                                sum -= 40503;
                                round++;
                                continue;
                            }
                            // After 16 rounds, the pair is written back at cursor.index and the
                            // next slot, before the cursor is advanced.
                            int position = cursor.index;
                            decoded[position] = pair[0];
                            decoded[position + 1] = pair[1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Map cache = DecodeTables.methodCache;
                                // Passes the cursor as both arguments to the method under key
                                // 1933128352. On success, control resumes at the next pair.
                                Object method = cache.get(1933128352);
                                if (method == null) {
                                    Class type = (Class) DecodeTables.loadClass(19 - ExpandableListView.getPackedPositionType(0L),
                                            (char) TextUtils.getTrimmedLength(""), MotionEvent.axisFromString("") + 1191);
                                    byte first = (byte) 0;
                                    byte second = (byte) first;
                                    method = type.getMethod(buildName(first, second, (byte) second), Object.class, Object.class);
                                    cache.put(1933128352, method);
                                }
                                ((Method) method).invoke(null, args);
                                continue pairs;
                            } catch (Throwable e) {
                                failure = e;
                            }
                            break;
                        }
                        // Method.invoke wraps anything the target throws in
                        // InvocationTargetException. Unwrapping with getCause lets the original
                        // exception propagate; otherwise the failure itself is thrown.
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    }
                    // Only the first length decoded chars become the result, so length must not
                    // exceed the input length or new String throws
                    // StringIndexOutOfBoundsException.
                    result[0] = new String(decoded, 0, length);
                } catch (Throwable t) {
                    throw FlowModulesDao_Impl.rethrow(t);
                }
            }

            // Builds a name of 2 × third + 1 bytes. The first byte is 109 − 3 × second, and each
            // later byte subtracts the next nameData entry. Worked: the only caller here passes
            // (0, 0, 0), giving last 0 and a single byte of value 109; the loop returns before
            // reading nameData.
            private static String buildName(short first, int second, int third) {
                int last = third * 2;
                int value = 109 - second * 3;
                byte[] data = nameData;
                int position = 3 - first * 4;
                byte[] name = new byte[last + 1];
                int index;
                if (data == null) {
                    index = 0;
                    value += -last;
                } else {
                    index = 0;
                }
                while (true) {
                    position++;
                    name[index] = (byte) value;
                    if (index == last) {
                        // The hibyte constructor makes each char (0 << 8) | (byte & 0xff), so each
                        // char is the unsigned byte value.
                        return new String(name, 0);
                    }
                    index++;
                    value += -data[position];
                }
            }

            // Called from the static block before the counters are assigned.
            static void initNameData() {
                nameData = new byte[]{};
                nameSeed = 216;
            }
        };
        // Another anonymous class with its own shadowing statics: its nameData, counters and
        // encoded table are independent of the outer class.
        __preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            private static byte[] nameData = null;
            private static int nameSeed;
            private static int decodeIndex;
            private static int decodeStep;
            private static int branchIndex;
            private static int branchStep;
            private static char[] encodedChars;

            static {
                // nameSeed is set to 0 and then overwritten to 239 by initNameData, so later masks
                // see 239.
                nameSeed = 0;
                initNameData();
                decodeIndex = 0;
                decodeStep = 1;
                branchIndex = 0;
                branchStep = 1;
                encodedChars = new char[]{};
            }

            // Asks decodeString to reverse the decoded slice, with no params values, and interns
            // the result.
            @Override
            public String createQuery() {
                branchIndex = (branchStep + 59) % 128;
                int[] params = {};
                Object[] result = new Object[1];
                decodeString(params, true,
                        "",
                        result);
                String query = ((String) result[0]).intern();
                int i = branchIndex + 87;
                branchStep = i % 128;
                if (i % 2 == 0) {
                    throw null;
                }
                return query;
            }

            // Decodes a slice of the encoded table, then unmasks, rotates, reverses and shifts it
            private static void decodeString(int[] params, boolean reverse, String mask, Object[] result) {
                try {
                    Object maskData = mask;
                    if (mask != null) {
                        int i = decodeStep + 111;
                        decodeIndex = i % 128;
                        if (i % 2 != 0) {
                            maskData = mask.getBytes("");
                            int i1 = 42 / 0;
                        } else {
                            maskData = mask.getBytes("");
                        }
                    }
                    byte[] bytes = (byte[]) maskData;
                    IndexHolder cursor = new IndexHolder();
                    // params holds offset, length, shift and rotation in that order, so it must
                    // have at least four entries or the read throws
                    // ArrayIndexOutOfBoundsException.
                    int offset = params[0];
                    int length = params[1];
                    int shift = params[2];
                    int rotation = params[3];
                    char[] source = encodedChars;
                    Class<Integer> intType = int.class;
                    Throwable failure;
                    decode: {
                        // Every table character is first mapped through a one-int function into a
                        // new array. The encodedChars field itself is left unchanged.
                        if (source != null) {
                            int count = source.length;
                            char[] mapped = new char[count];
                            for (int k = 0; k < count; k++) {
                                char value = source[k];
                                char charValue;
                                try {
                                    Object[] args = {(int) value};
                                    Map cache = DecodeTables.methodCache;
                                    Object method = cache.get(-779255673);
                                    if (method == null) {
                                        int size = View.combineMeasuredStates(0, 0) + 20;
                                        char seed = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        Class type = (Class) DecodeTables.loadClass(size, seed,
                                                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                                + 836);
                                        // With nameSeed 239, 239 & 0x17 = 0b11101111 & 0b00010111
                                        // = 7, so buildName receives (7, 0, 0). That gives a
                                        // single byte of value 119 − 7 = 112.
                                        byte first = (byte) (nameSeed & 0x17);
                                        byte second = (byte) 0;
                                        method = type.getMethod(buildName(first, second, (byte) second), intType);
                                        cache.put(-779255673, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                mapped[k] = charValue;
                            }
                            source = mapped;
                        }
                        char[] chars = new char[length];
                        // Copies the requested slice; offset + length beyond the mapped table
                        // makes arraycopy throw IndexOutOfBoundsException.
                        System.arraycopy(source, offset, chars, 0, length);
                        // Each output character depends on the character and the previously
                        // unmasked one, so the result is a chain and a wrong early value corrupts
                        // the rest. Which mask byte value picks the first function depends on the
                        // parity of decodeStep + 11.
                        if (bytes != null) {
                            decodeIndex = (decodeStep + 29) % 128;
                            char[] unmasked = new char[length];
                            cursor.index = 0;
                            char previous = '\0';
                            while (true) {
                                int position = cursor.index;
                                if (position >= length) {
                                    chars = unmasked;
                                    break;
                                }
                                int i4 = decodeStep + 11;
                                decodeIndex = i4 % 128;
                                if (i4 % 2 != 0 ? bytes[position] == 0 : bytes[position] == 1) {
                                    char value = chars[position];
                                    char charValue;
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = (int) previous;
                                        args[0] = (int) value;
                                        Map cache = DecodeTables.methodCache;
                                        Object method = cache.get(1344417955);
                                        if (method == null) {
                                            int size = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 19;
                                            char seed = (char) KeyEvent.getDeadChar(0, 0);
                                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                            Class type = (Class) DecodeTables.loadClass(size, seed,
                                                    207 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                                            // The name arguments come from the table length, so
                                            // this lookup's method name depends on nameData.
                                            byte first = (byte) nameData.length;
                                            byte second = (byte) (first - 4);
                                            method = type.getMethod(buildName(first, second, (byte) second), intType, intType);
                                            cache.put(1344417955, method);
                                        }
                                        charValue = (Character) ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        failure = e;
                                        break decode;
                                    }
                                    unmasked[position] = charValue;
                                } else {
                                    char value = chars[position];
                                    char charValue;
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = (int) previous;
                                        args[0] = (int) value;
                                        Map cache = DecodeTables.methodCache;
                                        Object method = cache.get(177184505);
                                        if (method == null) {
                                            Class type = (Class) DecodeTables.loadClass(18
                                                    - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                                    (char) (ViewConfiguration.getTouchSlop() >> 8),
                                                    (ViewConfiguration.getScrollBarSize() >> 8) + 564);
                                            byte first = (byte) 0;
                                            byte second = (byte) first;
                                            method = type.getMethod(buildName(first, second, (byte) second), intType, intType);
                                            cache.put(177184505, method);
                                        }
                                        charValue = (Character) ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        failure = e;
                                        break decode;
                                    }
                                    unmasked[position] = charValue;
                                }
                                // Read before the cursor is advanced, so the next position chains
                                // on the character just produced.
                                previous = unmasked[cursor.index];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = cursor;
                                    args[0] = cursor;
                                    Map cache = DecodeTables.methodCache;
                                    Object method = cache.get(1992222872);
                                    if (method == null) {
                                        int size = 19 - (ViewConfiguration.getLongPressTimeout() >> 16);
                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                        Class type = (Class) DecodeTables.loadClass(size,
                                                (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                                973 - View.getDefaultSize(0, 0));
                                        // 239 & 1 = 1 and 1 − 1 = 0, giving buildName(1, 0, 0), a
                                        // single byte of value 118.
                                        byte first = (byte) (nameSeed & 1);
                                        byte second = (byte) (first - 1);
                                        method = type.getMethod(buildName(first, second, (byte) second), Object.class, Object.class);
                                        cache.put(1992222872, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                            }
                        }
                        // Rotates left by rotation places. Worked: length 5, rotation 2, split 3
                        // turns "abcde" into "cdeab". A rotation above length gives a negative
                        // split, and arraycopy throws.
                        if (rotation > 0) {
                            char[] copy = new char[length];
                            System.arraycopy(chars, 0, copy, 0, length);
                            int split = length - rotation;
                            System.arraycopy(copy, 0, chars, split, rotation);
                            System.arraycopy(copy, rotation, chars, 0, split);
                            decodeIndex = (decodeStep + 29) % 128;
                        }
                        // Rebuilds the characters back to front into a new array, then swaps it
                        // in.
                        if (reverse) {
                            decodeStep = (decodeIndex + 85) % 128;
                            char[] reversed = new char[length];
                            cursor.index = 0;
                            while (true) {
                                int position = cursor.index;
                                if (position >= length) {
                                    break;
                                }
                                reversed[position] = chars[length - position - 1];
                                position++;
                                cursor.index = position;
                            }
                            chars = reversed;
                        }
                        // Subtracts shift from every character. char arithmetic wraps modulo
                        // 65536, so 100 with shift 3 gives 97, and 1 with shift 3 gives 65534.
                        if (shift > 0) {
                            cursor.index = 0;
                            while (true) {
                                int position = cursor.index;
                                if (position >= length) {
                                    break;
                                }
                                chars[position] -= params[2];
                                position++;
                                cursor.index = position;
                            }
                        }
                        result[0] = new String(chars);
                        return;
                    }
                    // Same unwrapping as the other decoder: the exception thrown inside an invoked
                    // method surfaces, not its reflective wrapper.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                } catch (Throwable t) {
                    throw FlowModulesDao_Impl.rethrow(t);
                }
            }

            // Builds 4 × second + 1 bytes. The first byte is 119 − first, and each later byte adds
            // the next nameData entry, starting at index 4 × third + 4. With second 0, a single
            // byte results and nameData is not read: (0, 0, 0) gives 119.
            private static String buildName(byte first, byte second, short third) {
                byte[] data = nameData;
                int value = 119 - first;
                int last = second * 4;
                int position = third * 4 + 4;
                byte[] name = new byte[last + 1];
                int index;
                if (data == null) {
                    position++;
                    value += last;
                    index = 0;
                } else {
                    index = 0;
                }
                while (true) {
                    name[index] = (byte) value;
                    int nextIndex = index + 1;
                    if (index == last) {
                        return new String(name, 0);
                    }
                    byte step = data[position];
                    position++;
                    value += step;
                    index = nextIndex;
                }
            }

            // Sets this class's table and seed; the 239 seed feeds the & 0x17 and & 1 masks above.
            static void initNameData() {
                nameData = new byte[]{};
                nameSeed = 239;
            }
        };
    }

    /**
     * Expects args[0] to be the DAO and args[1] the FlowModule, as insert passes them. The insert
     * itself runs only when the returned Completable is subscribed.
     */
    private static Object insertCompletable(Object[] args) {
        FlowModulesDao_Impl dao = (FlowModulesDao_Impl) args[0];
        FlowModule flowModule = (FlowModule) args[1];
        Completable completable = Completable.fromCallable(new InsertFlowModuleCallable(dao, flowModule));
        int i = branchStep + 65;
        branchIndex = i % 128;
        if (i % 2 != 0) {
            int i1 = 44 / 0;
        }
        return completable;
    }

    // Decodes a slice of the encoded table through reflective key functions
    private static void decodeString(int offset, int length, char key, Object[] result) {
        // Works in two phases: the first fills values for every position, the second turns each
        // value into a char and builds the string.
        try {
            IntHolder cursor = new IntHolder();
            // One long per output character, produced by the key function before any narrowing to
            // char.
            long[] values = new long[length];
            cursor.index = 0;
            decodeIndex = (decodeStep + 37) % 128;
            Throwable failure;
            while (true) {
                int position = cursor.index;
                if (position >= length) {
                    char[] chars = new char[length];
                    cursor.index = 0;
                    while (true) {
                        int index = cursor.index;
                        if (index >= length) {
                            String s = new String(chars);
                            decodeStep = (decodeIndex + 27) % 128;
                            result[0] = s;
                            return;
                        }
                        // The double cast keeps only the low 16 bits of each computed long.
                        chars[index] = (char) (int) values[index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map cache = DecodeTables.methodCache;
                            Object method = cache.get(-349473206);
                            if (method == null) {
                                Class type = (Class) DecodeTables.loadClass((ViewConfiguration.getLongPressTimeout() >> 16) + 19,
                                        (char) KeyEvent.normalizeMetaState(0),
                                        TextUtils.lastIndexOf("", '0', 0, 0) + 714);
                                byte first = (byte) (nameData[1] - 1);
                                byte second = (byte) first;
                                method = type.getMethod(buildName(first, second, (byte) (second | 9)), Object.class, Object.class);
                                cache.put(-349473206, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                    break;
                }
                // Reads the table at offset + position, so the whole slice [offset, offset +
                // length) must lie inside encodedChars.
                char encoded = encodedChars[offset + position];
                Object[] args;
                Map cache;
                Object method;
                try {
                    args = new Object[]{(int) encoded};
                    cache = DecodeTables.methodCache;
                    method = cache.get(2125236548);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                Class<Integer> intType = int.class;
                Long mapped;
                try {
                    if (method == null) {
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class type = (Class) DecodeTables.loadClass((elapsedRealtimeNanos < 0L ? -1
                                : elapsedRealtimeNanos == 0L ? 0 : 1) + 17,
                                (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                + 27883), 546 - TextUtils.getOffsetBefore("", 0));
                        byte base = nameData[1];
                        byte lowered = (byte) (base - 1);
                        method = type.getMethod(buildName(lowered, (byte) lowered, (byte) base), intType);
                        cache.put(2125236548, method);
                    }
                    // The one-int mapping returns a boxed Long, which becomes the first argument
                    // of the key function.
                    mapped = (Long) ((Method) method).invoke(null, args);
                    mapped.longValue();
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                // The cursor position is an argument of the key function, so the same table
                // character can yield different output at different positions.
                long cursorIndex = cursor.index;
                long keyValue = FlowModulesDao_Impl.decodeKey;
                long decodedValue;
                try {
                    Object[] keyArgs = new Object[4];
                    keyArgs[3] = (int) key;
                    keyArgs[2] = keyValue;
                    keyArgs[1] = cursorIndex;
                    keyArgs[0] = mapped;
                    Object keyMethod = cache.get(-2117570209);
                    if (keyMethod == null) {
                        Class type = (Class) DecodeTables.loadClass(View.combineMeasuredStates(0, 0) + 20,
                                (char) (ViewConfiguration.getTouchSlop() >> 8), Gravity.getAbsoluteGravity(0, 0) + 1209);
                        byte first = (byte) (nameData[1] - 1);
                        byte second = (byte) first;
                        String name = buildName(first, second, (byte) second);
                        Class[] parameterTypes = new Class[4];
                        Class<Long> longType = long.class;
                        parameterTypes[0] = longType;
                        parameterTypes[1] = longType;
                        parameterTypes[2] = longType;
                        parameterTypes[3] = intType;
                        keyMethod = type.getMethod(name, parameterTypes);
                        cache.put(-2117570209, keyMethod);
                    }
                    decodedValue = (Long) ((Method) keyMethod).invoke(null, keyArgs);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                values[position] = decodedValue;
                try {
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = cursor;
                    advanceArgs[0] = cursor;
                    // Uses the same cache key, -349473206, as the advance call in the second
                    // phase, so both loops share one resolved Method.
                    Object advanceMethod = cache.get(-349473206);
                    if (advanceMethod == null) {
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class type = (Class) DecodeTables.loadClass((complexToFraction > 0.0F ? 1
                                : complexToFraction == 0.0F ? 0 : -1) + 19,
                                (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                713
                                - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
                        byte first = (byte) (nameData[1] - 1);
                        byte second = (byte) first;
                        advanceMethod = type.getMethod(buildName(first, second, (byte) (second | 9)), Object.class, Object.class);
                        cache.put(-349473206, advanceMethod);
                    }
                    ((Method) advanceMethod).invoke(null, advanceArgs);
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                break;
            }
            // Unwraps reflective wrappers so the caller sees the original failure, rethrown
            // unchecked.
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
     * Each subscription acquires the shared delete statement and runs it inside a transaction.
     * setTransactionSuccessful is reached only if executeUpdateDelete returns, so a failing delete
     * is rolled back. The finally block ends the transaction and releases the statement in every
     * case.
     */
    @Override
    public final Completable deleteAll() {
        // Anonymous callable with its own pair of static counters.
        Completable completable = Completable.fromCallable(new Callable() {
            private static int branchIndex;
            private static int branchStep = 1;

            @Override
            public Object call() throws Exception {
                branchStep = (branchIndex + 13) % 128;
                Void result = deleteAllInTransaction();
                branchStep = (branchIndex + 53) % 128;
                return result;
            }

            private Void deleteAllInTransaction() throws Exception {
                branchIndex = (branchStep + 35) % 128;
                // Acquired before the transaction opens and released in the finally, so the shared
                // statement is returned for reuse even when the update throws.
                SupportSQLiteStatement stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(stmt);
                }
                int i = branchIndex + 97;
                branchStep = i % 128;
                if (i % 2 == 0) {
                    throw null;
                }
                return null;
            }
        });
        // Updates the outer counters after the Completable is built; no database work has happened
        // yet.
        branchIndex = (branchStep + 1) % 128;
        return completable;
    }

    /**
     * Decodes a 51-character slice, since Color.alpha(0) is 0, and uses it as SQL with one
     * placeholder. That placeholder is bound to flowConfigId on the calling thread. The returned
     * Maybe runs the query on each subscription with the same bound statement, which is released
     * only when the callable is finalized.
     */
    @Override
    public final Maybe<List<FlowModule>> findByFlowConfigId(long flowConfigId) {
        // These calls' results are discarded.
        ExpandableListView.getPackedPositionType(0L);
        ExpandableListView.getPackedPositionChild(0L);
        android.os.Process.getThreadPriority(0);
        int offset = ExpandableListView.getPackedPositionGroup(0L);
        int length = Color.alpha(0) + 51;
        char key = (char) (51619 - KeyEvent.getDeadChar(0, 0));
        Object[] objArr = new Object[1];
        decodeString(offset, length, key, objArr);
        // The 1 tells Room how many arguments the statement holds, matching the single bindLong
        // below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(((String) objArr[0]).intern(), 1);
        _statement.bindLong(1, flowConfigId);
        // The callable declares its own statics and its own decodeKey, separate from the outer
        // class's.
        Maybe maybe = Maybe.fromCallable(new Callable() {
            private static byte[] nameData = null;
            private static int nameSeed = 0;
            private static int decodeIndex;
            private static int decodeStep;
            private static int branchIndex;
            private static int branchStep;
            private static long decodeKey;

            static {
                initNameData();
                decodeIndex = 0;
                decodeStep = 1;
                branchIndex = 0;
                branchStep = 1;
                decodeKey = 1662572353648688534L;
            }

            // Decodes a column name through reflective per-char key functions
            private static void decodeString(String encoded, int length, Object[] result) {
                try {
                    int i1 = decodeStep + 81;
                    decodeIndex = i1 % 128;
                    Object source;
                    if (i1 % 2 != 0) {
                        int i2 = 31 / 0;
                        if (encoded == null) {
                            source = encoded;
                        } else {
                            source = encoded.toCharArray();
                        }
                    } else if (encoded == null) {
                        source = encoded;
                    } else {
                        source = encoded.toCharArray();
                    }
                    char[] chars = (char[]) source;
                    CharDecoder decoder = new CharDecoder();
                    // The decoded array's first four entries act as a repeating key, and the
                    // characters to decode start at index 4.
                    char[] decoded = CharDecoder.decode(decodeKey ^ 0xd21631b666bd947dL, chars, length);
                    decoder.index = 4;
                    decodeStep = (decodeIndex + 45) % 128;
                    while (true) {
                        int index = decoder.index;
                        if (index >= decoded.length) {
                            break;
                        }
                        // position counts from 0 for the first real character and is passed as the
                        // offset argument of the key function.
                        int position = decoder.position = index - 4;
                        // Mixes each character with one of the four leading entries. Worked: index
                        // 9 uses decoded[1], and index 12 uses decoded[0].
                        long mixed = decoded[index] ^ decoded[index % 4];
                        long offset = position;
                        long key = decodeKey;
                        Throwable failure;
                        step: {
                            Map cache;
                            char charValue;
                            try {
                                Object[] args = new Object[3];
                                args[2] = key;
                                args[1] = offset;
                                args[0] = mixed;
                                cache = DecodeTables.methodCache;
                                Object method = cache.get(1366391711);
                                if (method == null) {
                                    int size = KeyEvent.normalizeMetaState(0) + 18;
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    Class type = (Class) DecodeTables.loadClass(size,
                                            (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                                            564 - View.MeasureSpec.getSize(0));
                                    byte first = (byte) 0;
                                    byte second = (byte) first;
                                    String name = buildName(first, second, (byte) second);
                                    Class[] parameterTypes = new Class[3];
                                    Class<Long> longType = long.class;
                                    parameterTypes[0] = longType;
                                    parameterTypes[1] = longType;
                                    parameterTypes[2] = longType;
                                    method = type.getMethod(name, parameterTypes);
                                    cache.put(1366391711, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break step;
                            }
                            // Writes over the current entry in place. Since index is at least 4,
                            // the four key entries are never overwritten and stay fixed for the
                            // whole loop.
                            decoded[index] = charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = decoder;
                                args[0] = decoder;
                                // Advances the decoder through the method cached under 1620781711,
                                // with the decoder as both arguments.
                                Object method = cache.get(1620781711);
                                if (method == null) {
                                    Class type = (Class) DecodeTables.loadClass((ViewConfiguration.getScrollDefaultDelay() >> 16) + 19,
                                            (char) (TextUtils.indexOf("", "", 0) + 44892),
                                            View.MeasureSpec.getSize(0) + 169);
                                    byte first = (byte) 0;
                                    byte second = (byte) (first + 1);
                                    method = type.getMethod(buildName(first, second, (byte) (second - 1)), Object.class, Object.class);
                                    cache.put(1620781711, method);
                                }
                                ((Method) method).invoke(null, args);
                                continue;
                            } catch (Throwable e) {
                                failure = e;
                            }
                        }
                        // Unwraps reflective failures as in the other decoders.
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    }
                    // Drops the four key entries, so decoded must hold at least four chars.
                    result[0] = new String(decoded, 4, decoded.length - 4);
                } catch (Throwable t) {
                    throw FlowModulesDao_Impl.rethrow(t);
                }
            }

            // Both parity branches run the same query; the list comes from queryInTransaction.
            @Override
            public Object call() throws Exception {
                int i = branchIndex + 23;
                branchStep = i % 128;
                List<FlowModule> list;
                if (i % 2 == 0) {
                    list = queryInTransaction();
                    int i1 = 73 / 0;
                } else {
                    list = queryInTransaction();
                }
                branchStep = (branchIndex + 1) % 128;
                return list;
            }

            // Runs the read inside a transaction that is marked successful only after every row is
            // mapped. The inner finally closes the cursor before the outer one ends the
            // transaction, so the cursor never outlives it.
            private List<FlowModule> queryInTransaction() throws Exception {
                __db.beginTransaction();
                try {
                    // The false flag asks DBUtil.query not to copy the cursor, so rows are read
                    // straight from the database cursor.
                    Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int idLength = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
                        Object[] objArr1 = new Object[1];
                        decodeString("", idLength, objArr1);
                        // Column positions are resolved once, before the row loop.
                        // getColumnIndexOrThrow throws IllegalArgumentException if a decoded name
                        // is not in the result.
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor,
                                ((String) objArr1[0]).intern());
                        int moduleIdLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 1;
                        Object[] objArr2 = new Object[1];
                        decodeString("",
                                moduleIdLength, objArr2);
                        int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor,
                                ((String) objArr2[0]).intern());
                        int nameLength = 1 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        Object[] objArr3 = new Object[1];
                        decodeString("",
                                nameLength, objArr3);
                        int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor,
                                ((String) objArr3[0]).intern());
                        int dataLength = -TextUtils.indexOf("", '0');
                        Object[] objArr4 = new Object[1];
                        decodeString("", dataLength,
                                objArr4);
                        int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor,
                                ((String) objArr4[0]).intern());
                        int stateLength = Gravity.getAbsoluteGravity(0, 0) + 1;
                        Object[] objArr5 = new Object[1];
                        decodeString("",
                                stateLength, objArr5);
                        int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor,
                                ((String) objArr5[0]).intern());
                        // Sized to the row count so adding every row does not grow the list.
                        List<FlowModule> _result = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            int i2 = branchStep + 73;
                            branchIndex = i2 % 128;
                            if (i2 % 2 != 0) {
                                _cursor.getLong(_cursorIndexOfId);
                                _cursor.getLong(_cursorIndexOfModuleId);
                                _cursor.isNull(_cursorIndexOfName);
                                throw null;
                            }
                            long _tmpId = _cursor.getLong(_cursorIndexOfId);
                            long _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
                            String _tmpName;
                            // Checks isNull first so an SQL NULL becomes a Java null name instead
                            // of going through getString.
                            if (!_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            } else {
                                branchStep = (branchIndex + 35) % 128;
                                _tmpName = null;
                            }
                            long _tmpData = _cursor.getLong(_cursorIndexOfData);
                            int _tmpState = _cursor.getInt(_cursorIndexOfState);
                            // Builds each FlowModule from five values in this order: id, module
                            // id, name, the long value, then the int state.
                            _result.add(new FlowModule(_tmpId, _tmpModuleId, _tmpName, _tmpData, _tmpState));
                            branchStep = (branchIndex + 97) % 128;
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // Releases the query statement when the callable is garbage collected, so release
            // timing depends on the collector, not on when the query finishes.
            @Override
            protected void finalize() {
                branchIndex = (branchStep + 117) % 128;
                _statement.release();
                int i2 = branchStep + 21;
                branchIndex = i2 % 128;
                if (i2 % 2 != 0) {
                    throw null;
                }
            }

            // Builds 4 × first + 1 bytes starting from 99 + 6 × second, adding nameData entries
            // after the first. index starts at −1 because it is incremented before each write.
            // Worked: (0, 0, 0) gives one byte of value 99, and (0, 1, 0) gives 105, with no table
            // read.
            private static String buildName(byte first, short second, int third) {
                int last = first * 4;
                int value = second * 6 + 99;
                int position = 3 - third * 4;
                byte[] data = nameData;
                byte[] name = new byte[last + 1];
                int index = -1;
                if (data == null) {
                    value += position;
                    index = -1;
                }
                while (true) {
                    index++;
                    name[index] = (byte) value;
                    if (index == last) {
                        return new String(name, 0);
                    }
                    position++;
                    value += data[position];
                }
            }

            // Sets the callable's own table and seed before its counters and key are assigned.
            static void initNameData() {
                nameData = new byte[]{};
                nameSeed = 97;
            }
        });
        // Runs after the Maybe is built and before it is returned; no query has run yet.
        int i1 = branchStep + 43;
        branchIndex = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return maybe;
    }

    /**
     * Decodes an 84-character slice, since PointF.length(0, 0) is 0, as SQL with two placeholders.
     * They are bound to flowConfigId and name before the Maybe is built.
     */
    @Override
    public final Maybe<Long> findModuleId(long flowConfigId, String name) {
        branchStep = (branchIndex + 117) % 128;
        ExpandableListView.getPackedPositionGroup(0L);
        ViewConfiguration.getJumpTapTimeout();
        ViewConfiguration.getJumpTapTimeout();
        int offset = TextUtils.indexOf("", "", 0) + 51;
        float length = PointF.length(0.0F, 0.0F);
        int size = 84 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        char key = (char) (-16753351 - Color.rgb(0, 0, 0));
        Object[] objArr = new Object[1];
        decodeString(offset, size, key, objArr);
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(((String) objArr[0]).intern(), 2);
        _statement.bindLong(1, flowConfigId);
        // A null name is bound as SQL NULL through bindNull.
        if (name == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, name);
            branchIndex = (branchStep + 93) % 128;
        }
        // When no row matches or the first column is NULL, the callable returns null. RxJava's
        // Maybe.fromCallable then completes without emitting a value.
        return Maybe.fromCallable(new Callable() {
            private static int branchIndex;
            private static int branchStep = 1;

            @Override
            public Object call() throws Exception {
                int i = branchStep + 107;
                branchIndex = i % 128;
                if (i % 2 != 0) {
                    queryModuleId();
                    throw null;
                }
                return queryModuleId();
            }

            // Reads only column 0 of the first row; any further rows are ignored.
            private Long queryModuleId() throws Exception {
                int i2 = branchStep + 65;
                branchIndex = i2 % 128;
                Cursor _cursor;
                // The boolean decides whether DBUtil.query copies the cursor. In both cases the
                // cursor is closed in the finally below.
                if (i2 % 2 != 0) {
                    _cursor = DBUtil.query(__db, _statement, true, null);
                } else {
                    _cursor = DBUtil.query(__db, _statement, false, null);
                }
                Long _result = null;
                try {
                    // moveToFirst returns false on an empty result, which leaves _result null.
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            _result = _cursor.getLong(0);
                        }
                    }
                } finally {
                    _cursor.close();
                }
                branchStep = (branchIndex + 93) % 128;
                return _result;
            }

            // As with the other query, the statement is released only when this callable is
            // collected.
            @Override
            protected void finalize() {
                int i2 = branchStep + 83;
                branchIndex = i2 % 128;
                if (i2 % 2 != 0) {
                    _statement.release();
                    throw null;
                }
                _statement.release();
                int i3 = branchIndex + 3;
                branchStep = i3 % 128;
                if (i3 % 2 == 0) {
                    throw null;
                }
            }
        });
    }

    /**
     * Returns the shared immutable empty list, meaning this DAO declares no type converters.
     */
    public static List<Class<?>> getConverters() {
        List list = Collections.EMPTY_LIST;
        int index = FlowModulesDao_Impl.branchIndex;
        int i = index + 117;
        branchStep = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        index += 99;
        branchStep = index % 128;
        return list;
    }

    /**
     * Routes through dispatch with this and the entity; insertCompletable casts args[0] and
     * args[1] in exactly that order.
     */
    @Override
    public final Completable insert(FlowModule flowModule) {
        return (Completable) dispatch(new Object[]{this, flowModule}, 1488994495, -1488994495, System.identityHashCode(this));
    }

    /**
     * Outer name builder: 4 × second + 1 bytes, the first of value third + 102, then each byte
     * adds the nameData entry at 4 − 4 × first onward. With second 0, it returns one byte without
     * reading the table.
     */
    private static String buildName(byte first, byte second, short third) {
        int position = 4 - first * 4;
        byte[] data = nameData;
        int value = third + 102;
        int last = second * 4;
        byte[] name = new byte[last + 1];
        int index;
        if (data == null) {
            index = 0;
            value = position + value;
            position++;
        } else {
            index = 0;
        }
        while (true) {
            name[index] = (byte) value;
            if (index == last) {
                return new String(name, 0);
            }
            index++;
            value += data[position];
            position++;
        }
    }

    /**
     * Called first in the static block so nameData exists before any decoding.
     */
    static void initNameData() {
        nameData = new byte[]{};
        nameSeed = 29;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
