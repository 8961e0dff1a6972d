/*
 * Implements FaceMatchDao on Room. Writes go through three helpers: an insertion adapter, an
 * update adapter and a shared clear-all statement. findById runs a one-parameter query and turns
 * the first row of the result into a FaceMatchEntity. Each public operation returns an RxJava
 * Single, Completable or Maybe that does its database work only when subscribed, inside a
 * transaction on __db that is begun, marked successful and ended. SQL text, column names and
 * stored match-type strings are built at run time by decode helpers that call reflected methods
 * cached in ReflectionCache.methodCache. Two static converters translate FaceMatch.MatchType to
 * and from its stored text.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding.dao;

import com.telrofen.welcome_sdk.data.local.db.onboarding.FaceMatchDao;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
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

import com.cipher.runtime.BlockCipherState;
import com.cipher.runtime.GridCipherState;
import com.cipher.runtime.LongCipherState;
import com.cipher.runtime.MixCipherState;
import com.cipher.runtime.ShiftCipherState;
import com.cipher.runtime.reflect.ReflectionCache;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchEntity;
import com.telrofen.welcome_sdk.modules.FaceMatch;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class FaceMatchDao_Impl implements FaceMatchDao {
    /**
     * methodName reads its per-character deltas from these bytes, so initNameData must have filled
     * them before any reflected lookup runs.
     */
    private static byte[] nameData = null;
    private static int nameSeed = 0;
    /**
     * Counters shared by the static methods of this class and advanced modulo 128 on most paths,
     * so each update leaves them in 0..127; they carry no database data.
     */
    private static int decodeTick;
    private static int decodeTock;
    private static int branchState;
    private static int branchToggle;
    /**
     * decodeString hands this fixed key, unchanged, as the second int argument of its reflected
     * per-character transform.
     */
    private static int cipherKey;
    /**
     * Owns every transaction used here: each write path begins, marks and ends a transaction on
     * it, and findById's read queries through it.
     */
    final RoomDatabase __db;
    /**
     * invokeInsertSingle's callable uses this adapter; insertAndReturnId binds the entity through
     * bindValue, executes the statement and returns the new row id.
     */
    final EntityInsertionAdapter<FaceMatchEntity> __insertionAdapterOfFaceMatchEntity;
    /**
     * update's callable passes each entity to handle, which binds it through the adapter's
     * bindValue and executes the prepared statement.
     */
    final EntityDeletionOrUpdateAdapter<FaceMatchEntity> __updateAdapterOfFaceMatchEntity;
    /**
     * A statement with no bound parameters; deleteAll acquires it, executes it and releases it in
     * the same finally that ends its transaction, so Room can reuse it.
     */
    final SharedSQLiteStatement __preparedStmtOfClearAll;

    static {
        // methodName reads nameData, so it has to be filled before any decode runs; running
        // initNameData in the static initializer does that when the class loads.
        initNameData();
        decodeTick = 0;
        decodeTock = 1;
        branchState = 0;
        branchToggle = 1;
        cipherKey = -581663079;
    }

    /**
     * Builds the Single returned by insert. args[0] is the DAO and args[1] is the entity, and both
     * are captured by the callable. No database work happens here: each subscription runs the
     * callable, which inserts the entity inside a transaction and emits the id returned by
     * insertAndReturnId.
     */
    public static Object invokeInsertSingle(Object[] args, int selector, int selectorComplement, int identity) {
        final FaceMatchDao_Impl dao = (FaceMatchDao_Impl) args[0];
        final FaceMatchEntity entity = (FaceMatchEntity) args[1];
        Single<Long> single = Single.fromCallable(new Callable<Long>() {
            // Counters of this anonymous callable, separate from the DAO's own; each update keeps
            // them within 0..127.
            private static int tick;
            private static int tock = 1;

            @Override
            public Long call() throws Exception {
                int next = tock + 13;
                tick = next % 128;
                if (next % 2 != 0) {
                    insertEntity();
                    throw null;
                }
                return insertEntity();
            }

            // endTransaction commits only if setTransactionSuccessful was reached. An exception
            // from insertAndReturnId skips that call, so the insert rolls back and the exception
            // reaches the Single's subscriber. rowId is assigned inside try so the value survives
            // the finally block.
            private Long insertEntity() throws Exception {
                tock = (tick + 31) % 128;
                dao.__db.beginTransaction();
                Long rowId;
                try {
                    long insertAndReturnId = dao.__insertionAdapterOfFaceMatchEntity.insertAndReturnId(entity);
                    dao.__db.setTransactionSuccessful();
                    rowId = insertAndReturnId;
                } finally {
                    dao.__db.endTransaction();
                }
                tick = (tock + 43) % 128;
                return rowId;
            }
        });
        branchState = (branchToggle + 15) % 128;
        return single;
    }

    /**
     * Creates the three statement helpers once per DAO, each bound to the same database. Room asks
     * each helper for its SQL through createQuery when it first prepares that helper's statement.
     */
    public FaceMatchDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFaceMatchEntity = new EntityInsertionAdapter<FaceMatchEntity>(__db) {
            private static byte[] nameData = null;
            private static int nameSeed = 0;
            private static int decodeTick;
            private static int decodeTock;
            private static int tick;
            private static int tock;
            // decode reads encoded at offset + index for each output position; longKey is passed
            // unchanged to the reflected mixing method at every position.
            private static char[] encoded;
            private static long longKey;

            static {
                initNameData();
                decodeTick = 0;
                decodeTock = 1;
                tick = 0;
                tock = 1;
                encoded = new char[]{};
                longKey = 6523111860841567825L;
            }

            // Room calls bind with the acquired statement before executing it. Parameter indexes
            // are 1-based and follow the placeholder order of the SQL that createQuery returns.
            @Override
            public void bind(SupportSQLiteStatement stmt, FaceMatchEntity value) {
                int next = tock + 35;
                tick = next % 128;
                int parity = next % 2;
                bindValue(stmt, value);
                if (parity != 0) {
                    throw null;
                }
            }

            // Decodes the statement SQL and interns it, so equal text from repeated calls is the
            // same String instance. Color.rgb(0, 0, 0) is opaque black, -16777216, so the length
            // works out to 16777326 - 16777216 = 110 characters.
            @Override
            public String createQuery() {
                tick = (tock + 31) % 128;
                int indexOf = TextUtils.indexOf("", "", 0);
                int length = Color.rgb(0, 0, 0) + 16777326;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Signum of elapsedRealtime minus one: 0 when the clock reads a positive value,
                // which is what decode then receives as keyChar.
                char keyChar = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1);
                Object[] out = new Object[1];
                decode(indexOf, length, keyChar, out);
                String query = ((String) out[0]).intern();
                tock = (tick + 93) % 128;
                return query;
            }

            // Parameter layout: 1 is rowId; 2 is the match type as text, or SQL NULL when it is
            // absent; 3 and 4 are isCompleted and isSuccess as 0 or 1, because SQLite stores
            // booleans as integers. The text comes from matchTypeToString, and findById reverses
            // it with stringToMatchType.
            private void bindValue(SupportSQLiteStatement stmt, FaceMatchEntity value) {
                long rowId = value.getRowId();
                // completed starts at 1 and is cleared only in the not-completed branch, so the
                // value bound to parameter 3 is 1 exactly when isCompleted() is true.
                int completed = 1;
                stmt.bindLong(1, rowId);
                if (value.getMatchType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, FaceMatchDao_Impl.matchTypeToString(value.getMatchType()));
                }
                if (value.isCompleted()) {
                    tock = (tick + 33) % 128;
                } else {
                    tock = (tick + 61) % 128;
                    completed = 0;
                }
                stmt.bindLong(3, completed);
                stmt.bindLong(4,
                        (long) (value.isSuccess() ? 1 : 0));
            }

            // Decodes in two passes over length positions. The first pass turns each encoded char
            // into a Long through a reflected one-int method, then mixes it with the position,
            // longKey and keyChar through a second reflected method, storing the result in
            // decoded. The second pass narrows each long to a char. Neither loop changes
            // state.index except through the reflected step call, so both passes depend on that
            // call to advance it.
            private static void decode(int offset, int length, char keyChar, Object[] out) {
                try {
                    LongCipherState state = new LongCipherState();
                    long[] decoded = new long[length];
                    state.index = 0;
                    Throwable failure;
                    while (true) {
                        int index = state.index;
                        if (index < length) {
                            decodeTick = (decodeTock + 33) % 128;
                            char current = encoded[offset + index];
                            Object[] args;
                            Map cache;
                            Object method;
                            try {
                                args = new Object[]{(int) current};
                                cache = ReflectionCache.methodCache;
                                // Every reflected method is looked up once and cached in
                                // ReflectionCache.methodCache under a fixed int key, so later
                                // characters and later decodes skip getMethod. The cache is shared
                                // by all decoders in this class.
                                method = cache.get(2125236548);
                            } catch (Throwable e) {
                                failure = e;
                                break;
                            }
                            Class<Integer> intType = int.class;
                            Long transformed;
                            try {
                                if (method == null) {
                                    // Only on a cache miss are the owner class resolved through
                                    // ReflectionCache.resolveClass and the name built by
                                    // methodName. The platform calls inside the arguments are used
                                    // only for their return values.
                                    Class owner = (Class) ReflectionCache.resolveClass(18 - TextUtils.getOffsetBefore("", 0),
                                            (char) (TextUtils.indexOf("", '0', 0) + 27885),
                                            546 - ExpandableListView.getPackedPositionGroup(0L));
                                    byte first = (byte) 0;
                                    byte second = (byte) (first + 1);
                                    method = owner.getMethod(methodName(first, second, (byte) (second - 1)), intType);
                                    cache.put(2125236548, method);
                                }
                                transformed = (Long) ((Method) method).invoke(null, args);
                                transformed.longValue();
                            } catch (Throwable e) {
                                failure = e;
                                break;
                            }
                            // The boxed arguments go in the order transformed, position, longKey,
                            // keyChar, matching the long, long, long, int parameter types
                            // requested from getMethod below.
                            long position = state.index;
                            long keyValue = longKey;
                            long decodedValue;
                            try {
                                Object[] mixArgs = new Object[4];
                                mixArgs[3] = (int) keyChar;
                                mixArgs[2] = keyValue;
                                mixArgs[1] = position;
                                mixArgs[0] = transformed;
                                Object mixMethod = cache.get(-2117570209);
                                if (mixMethod == null) {
                                    Class owner = (Class) ReflectionCache.resolveClass(19 - android.os.Process.getGidForName(""),
                                            (char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                            1209 - TextUtils.getTrimmedLength(""));
                                    byte first = (byte) 0;
                                    byte second = (byte) first;
                                    String name = methodName(first, second, (byte) second);
                                    Class[] types = new Class[4];
                                    Class<Long> longType = long.class;
                                    types[0] = longType;
                                    types[1] = longType;
                                    types[2] = longType;
                                    types[3] = intType;
                                    mixMethod = owner.getMethod(name, types);
                                    cache.put(-2117570209, mixMethod);
                                }
                                decodedValue = (Long) ((Method) mixMethod).invoke(null, mixArgs);
                            } catch (Throwable e) {
                                failure = e;
                                break;
                            }
                            decoded[index] = decodedValue;
                            try {
                                Object[] stepArgs = new Object[2];
                                stepArgs[1] = state;
                                stepArgs[0] = state;
                                Object stepMethod = cache.get(-349473206);
                                if (stepMethod == null) {
                                    int classIndex = TextUtils.indexOf("", '0', 0, 0) + 20;
                                    char classKey = (char) View.combineMeasuredStates(0, 0);
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    Class owner = (Class) ReflectionCache.resolveClass(classIndex, classKey,
                                            (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 712);
                                    byte first = (byte) 0;
                                    // The step method is stored under the same cache key that the
                                    // second pass uses, so whichever pass resolves it first saves
                                    // the lookup for the other.
                                    stepMethod = owner.getMethod(methodName(first, (byte) (first | 9), first), Object.class, Object.class);
                                    cache.put(-349473206, stepMethod);
                                }
                                ((Method) stepMethod).invoke(null, stepArgs);
                            } catch (Throwable e) {
                                failure = e;
                                break;
                            }
                            decodeTick = (decodeTock + 83) % 128;
                            continue;
                        }
                        // Second pass: state.index is reset to 0 so the same step method walks the
                        // positions again.
                        char[] chars = new char[length];
                        state.index = 0;
                        while (true) {
                            int position = state.index;
                            if (position >= length) {
                                out[0] = new String(chars);
                                return;
                            }
                            decodeTick = (decodeTock + 77) % 128;
                            // The cast keeps only the low 16 bits of each decoded long; for
                            // example a value of 0x10041 becomes the char 0x0041.
                            chars[position] = (char) (int) decoded[position];
                            try {
                                Object[] stepArgs = new Object[2];
                                stepArgs[1] = state;
                                stepArgs[0] = state;
                                Map cache = ReflectionCache.methodCache;
                                Object stepMethod = cache.get(-349473206);
                                if (stepMethod == null) {
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    int classIndex = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 18;
                                    char classKey = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    Class owner = (Class) ReflectionCache.resolveClass(classIndex, classKey,
                                            714
                                            - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                                    byte first = (byte) 0;
                                    stepMethod = owner.getMethod(methodName(first, (byte) (first | 9), first), Object.class, Object.class);
                                    cache.put(-349473206, stepMethod);
                                }
                                ((Method) stepMethod).invoke(null, stepArgs);
                            } catch (Throwable e) {
                                failure = e;
                                break;
                            }
                        }
                        // This break is reached only after an inner failure break, so failure is
                        // always assigned when the code below reads it.
                        break;
                    }
                    // A reflected call wraps whatever its target threw in an
                    // InvocationTargetException. Throwing getCause() surfaces the target's own
                    // exception, and the wrapper itself is thrown only when it has no cause.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                } catch (Throwable undeclared) {
                    // sneakyThrow rethrows the Throwable unchanged, checked or not, so decode
                    // needs no throws clause.
                    throw sneakyThrow(undeclared);
                }
            }

            // Builds a reflected method name from nameData.
            private static String methodName(int start, byte base, int size) {
                // The first char is base + 102, and each later char adds the next nameData byte,
                // starting at index 4 - 2 * start. The array length is 1 - 3 * size, so size 0,
                // used by both calls in this adapter, gives a one-character name. new
                // String(bytes, 0) is the String(byte[], hibyte) constructor, which turns each
                // byte into a char whose high byte is zero.
                int scaled = size * 3;
                int value = base + 102;
                byte[] data = nameData;
                int position = 4 - start * 2;
                byte[] result = new byte[1 - scaled];
                int last = 0 - scaled;
                int index;
                if (data == null) {
                    int previous = position;
                    index = 0;
                    position++;
                    value += previous;
                } else {
                    index = 0;
                }
                while (true) {
                    result[index] = (byte) value;
                    if (index == last) {
                        return new String(result, 0);
                    }
                    index++;
                    byte delta = data[position];
                    position++;
                    value += delta;
                }
            }

            // Called from this adapter's static initializer, so nameData is set before decode can
            // call methodName.
            static void initNameData() {
                nameData = new byte[]{};
                nameSeed = 41;
            }
        };
        this.__updateAdapterOfFaceMatchEntity = new EntityDeletionOrUpdateAdapter<FaceMatchEntity>(__db) {
            private static byte[] nameData = null;
            private static int nameSeed = 0;
            private static int decodeTick;
            private static int decodeTock;
            private static int tick;
            private static int tock;
            // Source of the round keys: decode passes each entry through a reflected int-to-int
            // method before the block rounds use the results.
            private static int[] encodedKeys;

            static {
                initNameData();
                decodeTick = 0;
                decodeTock = 1;
                tick = 0;
                tock = 1;
                encodedKeys = new int[]{};
            }

            // Delegates to bindValue; handle then executes the statement once for each entity it
            // receives.
            @Override
            public void bind(SupportSQLiteStatement stmt, FaceMatchEntity value) {
                int next = tick + 85;
                tock = next % 128;
                int parity = next % 2;
                bindValue(stmt, value);
                if (parity == 0) {
                    throw null;
                }
            }

            // Decodes the update SQL and interns it. TypedValue.complexToFraction(0, 0, 0) is 0.0,
            // so its signum adds nothing and the decoded text is 108 characters long.
            @Override
            public String createQuery() {
                tick = (tock + 31) % 128;
                int[] data = {};
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int length = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 108;
                Object[] out = new Object[1];
                decode(data, length, out);
                String query = ((String) out[0]).intern();
                int next = tock + 101;
                tick = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return query;
            }

            // The first four parameters match the insertion adapter's bindValue. Parameter 5 binds
            // getRowId() a second time, so the statement's fifth placeholder receives the key of
            // the entity being handled.
            private void bindValue(SupportSQLiteStatement stmt, FaceMatchEntity value) {
                long rowId = value.getRowId();
                // completed stays 1 unless isCompleted() is false; the counter updates in the true
                // branch do not touch it.
                int completed = 1;
                stmt.bindLong(1, rowId);
                if (value.getMatchType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, FaceMatchDao_Impl.matchTypeToString(value.getMatchType()));
                }
                if (value.isCompleted()) {
                    tick = ((tock = (tick + 71) % 128) + 63) % 128;
                } else {
                    completed = 0;
                }
                stmt.bindLong(3, completed);
                stmt.bindLong(4,
                        (long) (value.isSuccess() ? 1 : 0));
                stmt.bindLong(5, value.getRowId());
            }

            // Decodes blocks of four chars. Each pair of ints data[i] and data[i + 1] is split
            // into four 16-bit halves and packed into state.left and state.right. The halves go
            // through 16 rounds and two final key XORs, then are written back as four chars at
            // output[2 * i]. Round keys come from encodedKeys through a reflected int-to-int
            // method, and BlockCipherState.mixKeys is applied to them before and after each block.
            // The returned String keeps only the first length chars of output.
            private static void decode(int[] data, int length, Object[] out) {
                try {
                    BlockCipherState state = new BlockCipherState();
                    char[] block = new char[4];
                    char[] output = new char[data.length * 2];
                    int[] keys = encodedKeys;
                    Class<Integer> intType = int.class;
                    Throwable failure;
                    decoding: {
                        // First pass: decodes every key, and the length of the decoded array sets
                        // keyCount for roundKeys.
                        if (keys != null) {
                            int keyCount = keys.length;
                            int[] decodedKeys = new int[keyCount];
                            for (int k = 0; k < keyCount; k++) {
                                decodeTock = (decodeTick + 75) % 128;
                                int encodedKey = keys[k];
                                int keyValue;
                                try {
                                    Object[] args = {encodedKey};
                                    Map cache = ReflectionCache.methodCache;
                                    Object method = cache.get(1982192932);
                                    if (method == null) {
                                        Class owner = (Class) ReflectionCache.resolveClass(19 - TextUtils.getOffsetAfter("", 0),
                                                (char) (ExpandableListView.getPackedPositionChild(0L) + 1),
                                                638 - Color.argb(0, 0, 0, 0));
                                        byte first = (byte) 0;
                                        byte second = (byte) first;
                                        method = owner.getMethod(methodName(first, second, (byte) second), intType);
                                        cache.put(1982192932, method);
                                    }
                                    keyValue = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decoding;
                                }
                                decodedKeys[k] = keyValue;
                            }
                            keys = decodedKeys;
                        }
                        int keyCount = keys.length;
                        int[] roundKeys = new int[keyCount];
                        int[] sourceKeys = encodedKeys;
                        if (sourceKeys != null) {
                            int sourceCount = sourceKeys.length;
                            int[] decodedKeys = new int[sourceCount];
                            int k = 0;
                            while (k < sourceCount) {
                                int next = decodeTick + 95;
                                decodeTock = next % 128;
                                if (next % 2 == 0) {
                                    int encodedKey = sourceKeys[k];
                                    int keyValue;
                                    try {
                                        Object[] args = {encodedKey};
                                        Map cache = ReflectionCache.methodCache;
                                        Object method = cache.get(1982192932);
                                        if (method == null) {
                                            Class owner = (Class) ReflectionCache.resolveClass((ViewConfiguration.getPressedStateDuration()
                                                    >> 16) + 19, (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                                                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 638);
                                            byte first = (byte) 0;
                                            byte second = (byte) first;
                                            method = owner.getMethod(methodName(first, second, (byte) second), intType);
                                            cache.put(1982192932, method);
                                        }
                                        keyValue = (Integer) ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        failure = e;
                                        break decoding;
                                    }
                                    decodedKeys[k] = keyValue;
                                    k <<= 1;
                                    continue;
                                }
                                int encodedKey = sourceKeys[k];
                                int keyValue;
                                try {
                                    Object[] args = {encodedKey};
                                    Map cache = ReflectionCache.methodCache;
                                    Object method = cache.get(1982192932);
                                    if (method == null) {
                                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                        Class owner = (Class) ReflectionCache.resolveClass((elapsedRealtimeNanos < 0L ? -1
                                                : elapsedRealtimeNanos == 0L ? 0 : 1) + 18,
                                                (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                                TextUtils.lastIndexOf("", '0', 0) + 639);
                                        byte first = (byte) 0;
                                        byte second = (byte) first;
                                        method = owner.getMethod(methodName(first, second, (byte) second), intType);
                                        cache.put(1982192932, method);
                                    }
                                    keyValue = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decoding;
                                }
                                decodedKeys[k] = keyValue;
                                k++;
                            }
                            sourceKeys = decodedKeys;
                        }
                        // The rounds read roundKeys[0] to roundKeys[15] and the finish reads
                        // roundKeys[16] and roundKeys[17]. With fewer than 18 keys an
                        // ArrayIndexOutOfBoundsException escapes through the outer catch and
                        // sneakyThrow.
                        System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount);
                        state.index = 0;
                        blocks: while (true) {
                            int index = state.index;
                            if (index >= data.length) {
                                out[0] = new String(output, 0, length);
                                return;
                            }
                            decodeTock = (decodeTick + 117) % 128;
                            int word = data[index];
                            // Each int supplies its high 16 bits and its low 16 bits as separate
                            // chars; for example 0x00410042 gives 0x0041 and 0x0042. Reading
                            // data[index + 1] requires index + 1 to be inside data.
                            char high = block[0] = (char) (word >> 16);
                            char low = block[1] = (char) word;
                            char nextHigh = block[2] = (char) (data[index + 1] >> 16);
                            index++;
                            char nextLow = block[3] = (char) data[index];
                            // (high << 16) + low rebuilds the original int, because each char half
                            // lies within 0..0xFFFF and the two halves do not overlap.
                            state.left = (high << 16) + low;
                            state.right = (nextHigh << 16) + nextLow;
                            BlockCipherState.mixKeys(roundKeys);
                            // Each round XORs the left half with that round's key and passes it
                            // through transformHalf and a reflected combining method. Then the
                            // halves shift: the old right half becomes left and the method's
                            // result becomes right.
                            for (int round = 0; round < 16; round++) {
                                int mixed = BlockCipherState.transformHalf(state.left ^= roundKeys[round]);
                                int result;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = state;
                                    args[2] = state;
                                    args[1] = mixed;
                                    args[0] = state;
                                    Map cache = ReflectionCache.methodCache;
                                    Object method = cache.get(182168448);
                                    if (method == null) {
                                        Class owner = (Class) ReflectionCache.resolveClass(ImageFormat.getBitsPerPixel(0) + 20,
                                                (char) (3504 - ExpandableListView.getPackedPositionType(0L)),
                                                1151 - Drawable.resolveOpacity(0, 0));
                                        byte first = (byte) 0;
                                        method = owner.getMethod(methodName(first, (byte) first, (byte) nameData.length), Object.class, intType,
                                                Object.class, Object.class);
                                        cache.put(182168448, method);
                                    }
                                    result = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break blocks;
                                }
                                state.left = state.right;
                                state.right = result;
                            }
                            // After the last round the halves are swapped back. The right half is
                            // XORed with roundKeys[16] and the left with roundKeys[17], then each
                            // half is split into a high char and a low char.
                            int left = state.left;
                            int swapped = state.left = state.right;
                            state.right = left;
                            int right = left ^ roundKeys[16];
                            state.right = right;
                            int finalLeft = swapped ^ roundKeys[17];
                            state.left = finalLeft;
                            block[0] = (char) (finalLeft >>> 16);
                            block[1] = (char) finalLeft;
                            block[2] = (char) (right >>> 16);
                            block[3] = (char) right;
                            BlockCipherState.mixKeys(roundKeys);
                            // The output position is 2 * state.index, because each int of data
                            // supplies two chars.
                            int position = state.index;
                            output[position * 2] = block[0];
                            output[position * 2 + 1] = block[1];
                            output[position * 2 + 2] = block[2];
                            output[position * 2 + 3] = block[3];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1707687609);
                                if (method == null) {
                                    int classIndex = (ViewConfiguration.getFadingEdgeLength() >> 16) + 18;
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    Class owner = (Class) ReflectionCache.resolveClass(classIndex,
                                            (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                            581 - TextUtils.indexOf("", '0', 0));
                                    byte first = (byte) 0;
                                    byte second = (byte) first;
                                    method = owner.getMethod(methodName(first, second, (byte) (second + 3)), Object.class, Object.class);
                                    cache.put(-1707687609, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break;
                            }
                            decodeTick = (decodeTock + 1) % 128;
                        }
                    }
                    // As in the other decoders, the target's own exception is rethrown when the
                    // reflected call wrapped it; otherwise the wrapper is thrown.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }

            // Builds a reflected method name from nameData.
            private static String methodName(int size, int start, short base) {
                // The first char is base + 67, and each later char subtracts the next nameData
                // byte, starting at index 4 - 4 * start. The length is 1 - 2 * size; every call in
                // this adapter passes size 0, which gives one character.
                byte[] data = nameData;
                int value = base + 67;
                int position = 4 - start * 4;
                int scaled = size * 2;
                byte[] result = new byte[1 - scaled];
                int last = 0 - scaled;
                int index;
                if (data == null) {
                    index = 0;
                    value += -last;
                    position++;
                } else {
                    index = 0;
                }
                while (true) {
                    result[index] = (byte) value;
                    if (index == last) {
                        return new String(result, 0);
                    }
                    index++;
                    value += -data[position];
                    position++;
                }
            }

            // Run from the adapter's static initializer, before decode can reach methodName.
            static void initNameData() {
                nameData = new byte[]{};
                nameSeed = 106;
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
            private static int decodeTick;
            private static int decodeTock = 1;
            private static int tock = 1;
            private static int tick;
            // decode reads alphabet as a grid stored row by row with width columns. encodedWidth
            // is itself passed through the reflected char method to produce that width.
            private static char[] alphabet = {};
            private static char encodedWidth = '\u52b4';

            // Decodes the SQL that deleteAll executes. For any maximum fling velocity below 65536
            // the shift is 122. PointF.length(0, 0) is 0.0, so the length is 22 characters.
            @Override
            public String createQuery() {
                tock = (tick + 125) % 128;
                TextUtils.indexOf("", "", 0, 0);
                ViewConfiguration.getMaximumFlingVelocity();
                byte shift = (byte) (122 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                float pointLength = PointF.length(0.0F, 0.0F);
                int length = 22 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                Object[] out = new Object[1];
                decode("",
                        shift, length, out);
                String query = ((String) out[0]).intern();
                tock = (tick + 25) % 128;
                return query;
            }

            // Decodes pairs of input chars through a grid with width columns. If the two chars
            // share a column, a reflected index method places them. If they share a row, each
            // takes the cell one column to the left, wrapping around. Otherwise the two swap
            // columns, taking the chars at the other corners of their rectangle. An unpaired last
            // char is only lowered by shift, and every output char is finally XORed with 0x359a.
            private static void decode(String source, byte shift, int length, Object[] out) {
                try {
                    decodeTock = (decodeTick + 13) % 128;
                    // A null source stays null here, and input[...] then throws
                    // NullPointerException, which the outer catch rethrows.
                    char[] input = (char[]) (source != null ? source.toCharArray() : source);
                    GridCipherState state = new GridCipherState();
                    char[] grid = alphabet;
                    Class<Integer> intType = int.class;
                    Throwable failure;
                    decoding: {
                        if (grid != null) {
                            int size = grid.length;
                            char[] decodedGrid = new char[size];
                            int k = 0;
                            while (k < size) {
                                int next = decodeTick + 17;
                                decodeTock = next % 128;
                                if (next % 2 == 0) {
                                    char encodedChar = grid[k];
                                    char charValue;
                                    try {
                                        Object[] args = {(int) encodedChar};
                                        Map cache = ReflectionCache.methodCache;
                                        Object method = cache.get(-1930102742);
                                        if (method == null) {
                                            method = ((Class) ReflectionCache.resolveClass((ViewConfiguration.getJumpTapTimeout() >> 16) + 16,
                                                    (char) (49990 - (ViewConfiguration.getTapTimeout() >> 16)),
                                                    135 - View.resolveSize(0, 0))).getMethod("", intType);
                                            cache.put(-1930102742, method);
                                        }
                                        charValue = (Character) ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        failure = e;
                                        break decoding;
                                    }
                                    decodedGrid[k] = charValue;
                                    k = 0;
                                    continue;
                                }
                                char encodedChar = grid[k];
                                char charValue;
                                try {
                                    Object[] args = {(int) encodedChar};
                                    Map cache = ReflectionCache.methodCache;
                                    Object method = cache.get(-1930102742);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.resolveClass(TextUtils.getTrimmedLength("") + 16,
                                                (char) (49989 - ImageFormat.getBitsPerPixel(0)),
                                                135 - Drawable.resolveOpacity(0, 0))).getMethod("", intType);
                                        cache.put(-1930102742, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decoding;
                                }
                                decodedGrid[k] = charValue;
                                k++;
                            }
                            grid = decodedGrid;
                        }
                        // The width is decoded through the same cached char method as the grid
                        // entries, so it must be resolved before any row-major index is computed.
                        char widthSource = encodedWidth;
                        char width;
                        try {
                            Object[] args = {(int) widthSource};
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-1930102742);
                            if (method == null) {
                                method = ((Class) ReflectionCache.resolveClass(16 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                        (char) (49990 - KeyEvent.keyCodeFromString("")), 135 - Color.argb(0, 0, 0, 0)))
                                        .getMethod("", intType);
                                cache.put(-1930102742, method);
                            }
                            width = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                        char[] output = new char[length];
                        int pairEnd;
                        // With an odd length the last char has no partner, so it is decoded alone
                        // by subtracting shift. For example, with length 21, index 20 is handled
                        // here and the pairs cover indexes 0 to 19.
                        if (length % 2 != 0) {
                            pairEnd = length - 1;
                            output[pairEnd] = (char) (input[pairEnd] - shift);
                        } else {
                            pairEnd = length;
                        }
                        // Skips the pair loop when fewer than two chars remain to pair.
                        if (pairEnd > 1) {
                            state.index = 0;
                            while (true) {
                                int index = state.index;
                                if (index >= pairEnd) {
                                    break;
                                }
                                int next = (decodeTock + 67) % 128;
                                decodeTick = next;
                                char first = input[index];
                                state.firstChar = first;
                                char second = input[index + 1];
                                state.secondChar = second;
                                if (first == second) {
                                    next += 55;
                                    decodeTock = next % 128;
                                    if (next % 2 == 0) {
                                        output[index] = (char) (first / shift);
                                        output[index] = (char) (second * shift);
                                    } else {
                                        output[index] = (char) (first - shift);
                                        index++;
                                        output[index] = (char) (second - shift);
                                    }
                                } else {
                                    // The 13-argument reflected call receives state and width in a
                                    // fixed pattern, and its int result is compared with
                                    // state.secondColumn. The row and column fields read below are
                                    // set in state only by these reflected calls.
                                    Map cache;
                                    int columnResult;
                                    try {
                                        Object[] args = new Object[13];
                                        args[12] = state;
                                        args[11] = (int) width;
                                        args[10] = state;
                                        args[9] = state;
                                        args[8] = (int) width;
                                        args[7] = state;
                                        args[6] = state;
                                        args[5] = (int) width;
                                        args[4] = state;
                                        args[3] = state;
                                        args[2] = (int) width;
                                        args[1] = state;
                                        args[0] = state;
                                        cache = ReflectionCache.methodCache;
                                        Object method = cache.get(-731968015);
                                        if (method == null) {
                                            Class owner = (Class) ReflectionCache.resolveClass(17
                                                    - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                                    (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 49495),
                                                    KeyEvent.normalizeMetaState(0) + 50);
                                            Class[] types = new Class[13];
                                            types[0] = Object.class;
                                            types[1] = Object.class;
                                            Class<Integer> argType = int.class;
                                            types[2] = argType;
                                            types[3] = Object.class;
                                            types[4] = Object.class;
                                            types[5] = argType;
                                            types[6] = Object.class;
                                            types[7] = Object.class;
                                            types[8] = argType;
                                            types[9] = Object.class;
                                            types[10] = Object.class;
                                            types[11] = argType;
                                            types[12] = Object.class;
                                            method = owner.getMethod("", types);
                                            cache.put(-731968015, method);
                                        }
                                        columnResult = (Integer) ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        failure = e;
                                        break decoding;
                                    }
                                    int secondColumn = state.secondColumn;
                                    if (columnResult == secondColumn) {
                                        decodeTick = (decodeTock + 7) % 128;
                                        int shiftedIndex;
                                        try {
                                            Object[] args = new Object[11];
                                            args[10] = state;
                                            args[9] = (int) width;
                                            args[8] = state;
                                            args[7] = (int) width;
                                            args[6] = (int) width;
                                            args[5] = state;
                                            args[4] = state;
                                            args[3] = (int) width;
                                            args[2] = (int) width;
                                            args[1] = state;
                                            args[0] = state;
                                            Object method = cache.get(494649780);
                                            if (method == null) {
                                                Class owner = (Class) ReflectionCache.resolveClass(View.resolveSize(0, 0) + 16,
                                                        (char) (TextUtils.getTrimmedLength("") + 36655),
                                                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 34);
                                                Class[] types = new Class[11];
                                                types[0] = Object.class;
                                                types[1] = Object.class;
                                                Class<Integer> argType = int.class;
                                                types[2] = argType;
                                                types[3] = argType;
                                                types[4] = Object.class;
                                                types[5] = Object.class;
                                                types[6] = argType;
                                                types[7] = argType;
                                                types[8] = Object.class;
                                                types[9] = argType;
                                                types[10] = Object.class;
                                                method = owner.getMethod("", types);
                                                cache.put(494649780, method);
                                            }
                                            shiftedIndex = (Integer) ((Method) method).invoke(null, args);
                                        } catch (Throwable e) {
                                            failure = e;
                                            break decoding;
                                        }
                                        // Grid cells are stored row by row, so a cell's index is
                                        // row * width + column; with width 5, row 2 column 3 is
                                        // index 13.
                                        int secondIndex = state.secondRow * width + state.secondColumn;
                                        int position = state.index;
                                        output[position] = grid[shiftedIndex];
                                        output[position + 1] = grid[secondIndex];
                                    } else {
                                        int firstRow = state.firstRow;
                                        int secondRow = state.secondRow;
                                        if (firstRow == secondRow) {
                                            decodeTick = (decodeTock + 11) % 128;
                                            // Adding width - 1 before the modulo moves one column
                                            // left without going negative. With width 5, column 0
                                            // becomes (0 + 4) % 5 = 4, the last column of the same
                                            // row.
                                            int firstColumn = state.firstColumn = (state.firstColumn + width - 1) % width;
                                            int shiftedSecondColumn = state.secondColumn = (secondColumn + width - 1) % width;
                                            int position = state.index;
                                            output[position] = grid[firstRow * width + firstColumn];
                                            output[position + 1] = grid[secondRow * width + shiftedSecondColumn];
                                        } else {
                                            // Rectangle case: each char keeps its own row and
                                            // takes the other char's column.
                                            int secondIndex = secondRow * width + state.firstColumn;
                                            int position = state.index;
                                            output[position] = grid[firstRow * width + secondColumn];
                                            output[position + 1] = grid[secondIndex];
                                        }
                                    }
                                }
                                // Each pair advances the index by exactly two, so the loop stops
                                // at pairEnd.
                                state.index += 2;
                            }
                        }
                        for (int k = 0; k < length; k++) {
                            // The XOR is applied to every position, including an unpaired last
                            // char, after all pairs are placed.
                            output[k] ^= 0x359a;
                        }
                        out[0] = new String(output);
                        return;
                    }
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }
        };
    }

    // Resolves an obfuscated string through reflected helper methods.
    private static void decodeString(int offset, int length, boolean reverse, int rotation, String source, Object[] out) {
        // Shifts each source char up by offset and passes it, with cipherKey, to a reflected
        // two-int method whose char result replaces it; a reflected step then advances
        // state.index. After that, the buffer is rotated left by rotation when rotation is
        // positive, and reversed when reverse is true, with the rotation done first. The result is
        // always length chars long.
        try {
            Object sourceChars;
            if (source != null) {
                decodeTock = (decodeTick + 23) % 128;
                sourceChars = source.toCharArray();
            } else {
                sourceChars = source;
            }
            char[] input = (char[]) sourceChars;
            ShiftCipherState state = new ShiftCipherState();
            char[] output = new char[length];
            state.index = 0;
            decodeTick = (decodeTock + 81) % 128;
            Throwable failure;
            decoding: while (true) {
                int index = state.index;
                if (index < length) {
                    // offset + char is computed as an int and cast back, so it wraps modulo 65536;
                    // for example offset 131 on char 0xFFF0 gives 0x0073.
                    char shifted = output[index] = (char) (offset + (state.current = input[index]));
                    int key = cipherKey;
                    Map cache;
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = key;
                        args[0] = (int) shifted;
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(-815497921);
                        if (method == null) {
                            int classIndex = 20 - TextUtils.indexOf("", "", 0, 0);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            Class owner = (Class) ReflectionCache.resolveClass(classIndex,
                                    (char) (60029 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                                    1131 - (android.os.Process.myPid() >> 22));
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            String name = methodName(first, second, (byte) (second + 1));
                            Class[] types = new Class[2];
                            types[1] = types[0] = int.class;
                            method = owner.getMethod(name, types);
                            cache.put(-815497921, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    output[index] = charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = cache.get(-1693803558);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.resolveClass(19 - TextUtils.indexOf("", "", 0),
                                    (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                    (ViewConfiguration.getWindowTouchSlop() >> 8) + 206);
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            method = owner.getMethod(methodName(first, second, (byte) second), Object.class, Object.class);
                            cache.put(-1693803558, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    decodeTick = (decodeTock + 7) % 128;
                    continue;
                }
                // Rotates left: with length 5 and rotation 2, abcde becomes cdeab, because
                // copy[2..5) moves to the front and copy[0..2) to the end. A rotation larger than
                // length makes System.arraycopy throw.
                if (rotation > 0) {
                    decodeTick = (decodeTock + 5) % 128;
                    state.rotation = rotation;
                    char[] copy = new char[length];
                    System.arraycopy(output, 0, copy, 0, length);
                    int split = state.rotation;
                    System.arraycopy(copy, 0, output, length - split, split);
                    int rest = state.rotation;
                    System.arraycopy(copy, rest, output, 0, length - rest);
                }
                // Reversal reads the already rotated buffer from the end, so abcde with rotation 2
                // and reverse set yields baedc.
                if (reverse) {
                    char[] reversed = new char[length];
                    state.index = 0;
                    while (true) {
                        int position = state.index;
                        if (position >= length) {
                            output = reversed;
                            break;
                        }
                        decodeTick = (decodeTock + 97) % 128;
                        reversed[position] = output[length - position - 1];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-1693803558);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.resolveClass((ViewConfiguration.getDoubleTapTimeout() >> 16) + 19,
                                        (char) ExpandableListView.getPackedPositionGroup(0L),
                                        206 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                method = owner.getMethod(methodName(first, second, (byte) second), Object.class, Object.class);
                                cache.put(-1693803558, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                    }
                }
                out[0] = new String(output);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns a Completable that, on each subscription, updates the entity through the update
     * adapter inside a transaction. Exceptions from handle skip setTransactionSuccessful, so the
     * change rolls back and the error reaches the subscriber.
     */
    @Override
    public final Completable update(final FaceMatchEntity entity) {
        Completable completable = Completable.fromCallable(new Callable<Void>() {
            private static int tick;
            private static int tock = 1;

            @Override
            public Void call() throws Exception {
                tock = (tick + 63) % 128;
                Void result = updateEntity();
                tock = (tick + 7) % 128;
                return result;
            }

            private Void updateEntity() throws Exception {
                int next = tick + 107;
                tock = next % 128;
                if (next % 2 != 0) {
                    // handle binds the entity through bindValue and executes the statement.
                    // endTransaction in finally commits only when setTransactionSuccessful was
                    // reached.
                    __db.beginTransaction();
                    try {
                        __updateAdapterOfFaceMatchEntity.handle(entity);
                        __db.setTransactionSuccessful();
                    } finally {
                        __db.endTransaction();
                    }
                    return null;
                }
                __db.beginTransaction();
                try {
                    __updateAdapterOfFaceMatchEntity.handle(entity);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                throw null;
            }
        });
        int next = branchToggle + 101;
        branchState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return completable;
    }

    /**
     * Returns a Completable that runs the shared clear-all statement each time it is subscribed.
     */
    @Override
    public final Completable deleteAll() {
        Completable completable = Completable.fromCallable(new Callable<Void>() {
            private static int tock = 1;
            private static int tick;

            @Override
            public Void call() throws Exception {
                int next = tock + 73;
                tick = next % 128;
                if (next % 2 != 0) {
                    clearAll();
                    throw null;
                }
                return clearAll();
            }

            private Void clearAll() throws Exception {
                tick = (tock + 65) % 128;
                // The statement is acquired before the transaction and released in the same
                // finally that ends it. It therefore returns to the SharedSQLiteStatement even
                // when executeUpdateDelete throws, and a later acquire can reuse it.
                SupportSQLiteStatement stmt = __preparedStmtOfClearAll.acquire();
                __db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClearAll.release(stmt);
                }
                int next = tick + 109;
                tock = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
                return null;
            }
        });
        branchState = (branchToggle + 79) % 128;
        return completable;
    }

    /**
     * Builds the query and binds its argument at call time; the read itself waits for a
     * subscription to the Maybe. The SQL is decoded with offset 131 minus the signum of
     * uptimeMillis, so 130 when uptime is positive. Color.argb(0, 0, 0, 0) is 0, so the length is
     * 37. For any key repeat delay below 65536 the rotation is 23.
     */
    @Override
    public final Maybe<FaceMatchEntity> findById(long rowId) {
        ViewConfiguration.getLongPressTimeout();
        ExpandableListView.getPackedPositionType(0L);
        android.os.Process.getGidForName("");
        long uptimeMillis = SystemClock.uptimeMillis();
        int offset = 131 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        int length = 37 - Color.argb(0, 0, 0, 0);
        int rotation = 23 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
        Object[] out = new Object[1];
        decodeString(offset, length, false, rotation,
                "",
                out);
        // acquire declares one argument. The statement is released in the callable's finalize, not
        // after the query, so every subscription of the returned Maybe reuses the same bound
        // statement.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(((String) out[0]).intern(), 1);
        int _argIndex = 1;
        // rowId fills placeholder 1, the only argument declared in acquire.
        _statement.bindLong(_argIndex, rowId);
        Maybe<FaceMatchEntity> maybe = Maybe.fromCallable(new Callable<FaceMatchEntity>() {
            private static byte[] nameData = null;
            private static int nameSeed;
            private static int decodeTick;
            private static int decodeTock;
            private static int tick;
            private static int tock;
            // longKey, intKey and charKey are each XORed with one fixed mask and folded into every
            // output char of decode. None of them changes, so they add the same bits at every
            // position.
            private static long longKey;
            private static int intKey;
            private static char charKey;

            static {
                nameSeed = 0;
                initNameData();
                decodeTick = 0;
                decodeTock = 1;
                tick = 0;
                tock = 1;
                longKey = -2008248507959908776L;
                intKey = 1180132952;
                charKey = '\uaa79';
            }

            // Rebuilds a column name from source using a copy of keySource, whose first char is
            // XORed with keyXor, and a copy of tableSource, whose third char is raised by
            // tableShift. For each position, two reflected calls pick a table index and a key
            // index from state, and a third updates state from a key product and a table char. A
            // fourth mixes a product with a table char into a new table entry. The output char is
            // state.mixed XOR the input char XOR the folded static keys.
            private static void decode(String keySource, char keyXor, String tableSource, int tableShift, String source,
                    Object[] out) {
                try {
                    Object sourceChars;
                    if (source != null) {
                        int next = decodeTock + 29;
                        decodeTick = next % 128;
                        if (next % 2 != 0) {
                            source.toCharArray();
                            throw null;
                        }
                        sourceChars = source.toCharArray();
                    } else {
                        sourceChars = source;
                    }
                    char[] input = (char[]) sourceChars;
                    char[] table = (char[]) (tableSource != null ? tableSource.toCharArray() : tableSource);
                    Object keyChars;
                    if (keySource != null) {
                        int next = decodeTock + 27;
                        decodeTick = next % 128;
                        if (next % 2 != 0) {
                            keySource.toCharArray();
                            throw null;
                        }
                        keyChars = keySource.toCharArray();
                    } else {
                        keyChars = keySource;
                    }
                    char[] keyInput = (char[]) keyChars;
                    MixCipherState state = new MixCipherState();
                    // For four or more input chars the key needs at least four entries, since
                    // key[state.index % 4] cycles through indexes 0 to 3. The table needs at least
                    // three, because mixTable[2] is adjusted.
                    int keyLength = keyInput.length;
                    char[] key = new char[keyLength];
                    int tableLength = table.length;
                    char[] mixTable = new char[tableLength];
                    System.arraycopy(keyInput, 0, key, 0, keyLength);
                    System.arraycopy(table, 0, mixTable, 0, tableLength);
                    key[0] ^= keyXor;
                    // The cast keeps only the low 16 bits of tableShift, and the char addition
                    // wraps modulo 65536.
                    mixTable[2] += (char) tableShift;
                    int length = input.length;
                    char[] output = new char[length];
                    state.index = 0;
                    while (state.index < length) {
                        Throwable failure;
                        step: {
                            Map cache;
                            int tableIndex;
                            int keyIndex;
                            try {
                                Object[] args = {state};
                                cache = ReflectionCache.methodCache;
                                Object method = cache.get(-825059902);
                                if (method == null) {
                                    float minVolume = AudioTrack.getMinVolume();
                                    Class owner = (Class) ReflectionCache.resolveClass((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)
                                            + 18, (char) (TextUtils.indexOf("", "", 0, 0) + 27884),
                                            (ViewConfiguration.getScrollBarSize() >> 8) + 546);
                                    byte first = (byte) 0;
                                    byte second = (byte) (first - 1);
                                    method = owner.getMethod(methodName(first, second, (byte) (second + 1)), Object.class);
                                    cache.put(-825059902, method);
                                }
                                tableIndex = (Integer) ((Method) method).invoke(null, args);
                                Object[] indexArgs = {state};
                                Object indexMethod = cache.get(793057651);
                                if (indexMethod == null) {
                                    Class owner = (Class) ReflectionCache.resolveClass((ViewConfiguration.getKeyRepeatDelay() >> 16) + 20,
                                            (char) (-1 - TextUtils.lastIndexOf("", '0', 0)),
                                            1110 - TextUtils.lastIndexOf("", '0', 0, 0));
                                    byte first = (byte) (nameSeed & 5);
                                    byte second = (byte) -first;
                                    indexMethod = owner.getMethod(methodName(first, second, (byte) (second + 1)), Object.class);
                                    cache.put(793057651, indexMethod);
                                }
                                keyIndex = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                            } catch (Throwable e) {
                                failure = e;
                                break step;
                            }
                            // The int product cannot overflow: a char is at most 65535, and 65535
                            // * 32718 = 2144174130, below Integer.MAX_VALUE.
                            int keyProduct = key[state.index % 4] * 32718;
                            char tableChar = mixTable[tableIndex];
                            Object[] args;
                            Object method;
                            try {
                                args = new Object[3];
                                args[2] = (int) tableChar;
                                args[1] = keyProduct;
                                args[0] = state;
                                method = cache.get(-127784154);
                            } catch (Throwable e) {
                                failure = e;
                                break step;
                            }
                            Class<Integer> intType = int.class;
                            try {
                                if (method == null) {
                                    method = ((Class) ReflectionCache.resolveClass(KeyEvent.normalizeMetaState(0) + 17,
                                            (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 34565),
                                            TextUtils.indexOf("", '0') + 68)).getMethod("", Object.class, intType, intType);
                                    cache.put(-127784154, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break step;
                            }
                            int mixedProduct = key[keyIndex] * 32718;
                            char tableValue = mixTable[tableIndex];
                            char charValue;
                            try {
                                Object[] mixArgs = new Object[2];
                                mixArgs[1] = (int) tableValue;
                                mixArgs[0] = mixedProduct;
                                Object mixMethod = cache.get(1811629050);
                                if (mixMethod == null) {
                                    Class owner = (Class) ReflectionCache.resolveClass((KeyEvent.getMaxKeyCode() >> 16) + 19,
                                            (char) TextUtils.getOffsetBefore("", 0), 750 - Gravity.getAbsoluteGravity(0, 0));
                                    byte first = (byte) (nameSeed >>> 2);
                                    byte second = (byte) -1;
                                    mixMethod = owner.getMethod(methodName(first, second, (byte) (second + 1)), intType, intType);
                                    cache.put(1811629050, mixMethod);
                                }
                                charValue = (Character) ((Method) mixMethod).invoke(null, mixArgs);
                            } catch (Throwable e) {
                                failure = e;
                                break step;
                            }
                            mixTable[keyIndex] = charValue;
                            // The key entry at keyIndex is replaced by state.mixed, so later
                            // positions see the updated key; the same value feeds this position's
                            // output.
                            char mixed = key[keyIndex] = state.mixed;
                            int index = state.index;
                            output[index] = (char) (int) (mixed ^ input[index] ^ (longKey ^ 0xe421449f46576658L)
                                    ^ (int) (intKey ^ 0xe421449f46576658L) ^ (char) (int) (charKey ^ 0xe421449f46576658L));
                            // The index is advanced here rather than through a reflected step, so
                            // the loop ends after input.length chars.
                            state.index = index + 1;
                            continue;
                        }
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    }
                    out[0] = new String(output);
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }

            // Each subscription runs loadEntity again against the same statement, bound once in
            // findById.
            @Override
            public FaceMatchEntity call() throws Exception {
                tick = (tock + 51) % 128;
                FaceMatchEntity entity = loadEntity();
                tock = (tick + 89) % 128;
                return entity;
            }

            // All four column indexes are looked up by name before the cursor moves, so a missing
            // column makes getColumnIndexOrThrow throw even when no row matches. Only the first
            // row is read. With no row the result stays null and the Maybe completes without a
            // value. The cursor is closed in finally on every path.
            private FaceMatchEntity loadEntity() throws Exception {
                tock = (tick + 119) % 128;
                FaceMatchEntity _result = null;
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    char rowIdSeed = (char) (45186
                            - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    // A positive zoom-controls timeout has signum 1, so rowIdShift is 0; the same
                    // reasoning makes successSeed below 0.
                    int rowIdShift = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1;
                    Object[] rowIdName = new Object[1];
                    decode("", rowIdSeed, "", rowIdShift, "", rowIdName);
                    int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) rowIdName[0]).intern());
                    char matchTypeSeed = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int matchTypeShift = convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1;
                    Object[] matchTypeName = new Object[1];
                    decode("", matchTypeSeed, "", matchTypeShift,
                            "", matchTypeName);
                    int _cursorIndexOfMatchType = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) matchTypeName[0]).intern());
                    char completedSeed = (char) View.combineMeasuredStates(0, 0);
                    int completedShift = ViewConfiguration.getDoubleTapTimeout() >> 16;
                    Object[] completedName = new Object[1];
                    decode("", completedSeed, "", completedShift,
                            "", completedName);
                    int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) completedName[0]).intern());
                    long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
                    char successSeed = (char) (1 - (zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1));
                    // Thread priorities lie in -20..19, so (priority + 20) >> 6 is 0 and
                    // successShift keeps the constant unchanged.
                    int successShift = -686888355 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    Object[] successName = new Object[1];
                    decode("", successSeed, "", successShift,
                            "", successName);
                    int _cursorIndexOfIsSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) successName[0]).intern());
                    // moveToFirst returns false on an empty result, which leaves _result null.
                    if (_cursor.moveToFirst()) {
                        int next = tock + 97;
                        tick = next % 128;
                        int parity = next % 2;
                        long _tmpRowId;
                        FaceMatch.MatchType _tmpMatchType;
                        boolean _tmpIsCompleted;
                        boolean _tmpIsSuccess;
                        if (parity != 0) {
                            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
                            _tmpMatchType = FaceMatchDao_Impl.stringToMatchType(_cursor.getString(_cursorIndexOfMatchType));
                            int _tmp = _cursor.getInt(_cursorIndexOfIsCompleted);
                            int trap = 49 / 0;
                            _tmpIsCompleted = _tmp != 0;
                        } else {
                            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
                            _tmpMatchType = FaceMatchDao_Impl.stringToMatchType(_cursor.getString(_cursorIndexOfMatchType));
                            _tmpIsCompleted = _cursor.getInt(_cursorIndexOfIsCompleted) != 0;
                        }
                        // Any nonzero stored integer reads as true, which matches the 0 or 1
                        // written by the adapters' bindValue.
                        if (_cursor.getInt(_cursorIndexOfIsSuccess) == 0) {
                            _tmpIsSuccess = false;
                        } else {
                            tock = (tick + 125) % 128;
                            _tmpIsSuccess = true;
                        }
                        // The entity is built from the four column values in the same order the
                        // adapters bind them.
                        _result = new FaceMatchEntity(_tmpRowId, _tmpMatchType, _tmpIsCompleted, _tmpIsSuccess);
                    }
                } finally {
                    _cursor.close();
                }
                return _result;
            }

            // Releases the RoomSQLiteQuery only when the callable is garbage collected, so the
            // bound statement stays usable for every subscription while the Maybe is reachable.
            @Override
            protected void finalize() {
                int next = tick + 25;
                tock = next % 128;
                if (next % 2 == 0) {
                    _statement.release();
                    int trap = 4 / 0;
                    return;
                }
                _statement.release();
            }

            // Builds a reflected method name from nameData.
            private static String methodName(byte base, int start, int size) {
                // The length is 3 * size + 1 and the first char is 120 - 3 * base. position is
                // incremented before each read, so the first nameData byte used is at start + 5.
                // Every call in this callable passes size 0, which gives one character.
                int position = start + 4;
                int count = size * 3 + 1;
                byte[] data = nameData;
                int value = 120 - base * 3;
                byte[] result = new byte[count];
                int index;
                if (data == null) {
                    value += -position;
                    index = 0;
                } else {
                    index = 0;
                }
                while (true) {
                    int nextIndex = index + 1;
                    result[index] = (byte) value;
                    position++;
                    if (nextIndex == count) {
                        return new String(result, 0);
                    }
                    value += -data[position];
                    index = nextIndex;
                }
            }

            // Run from the callable's static block after nameSeed is set to 0, so the later value
            // here is the one the index lookups mask and shift.
            static void initNameData() {
                nameData = new byte[]{};
                nameSeed = 75;
            }
        });
        branchState = (branchToggle + 125) % 128;
        return maybe;
    }

    /**
     * Collections.emptyList() is immutable, so callers cannot add classes to the returned list.
     */
    public static List<Class<?>> getEntityClasses() {
        List<Class<?>> list = Collections.<Class<?>>emptyList();
        int state = branchState;
        int next = state + 75;
        branchToggle = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        state += 57;
        branchToggle = state % 128;
        return list;
    }

    /**
     * Maps each MatchType constant to its stored text by decoding a per-constant string with
     * decodeString; a null value returns null. Any other constant throws IllegalArgumentException,
     * whose message is a decoded prefix followed by the constant. stringToMatchType inverts this
     * mapping for the three constants handled here.
     */
    static String matchTypeToString(FaceMatch.MatchType value) {
        int next = branchToggle + 69;
        int state = next % 128;
        branchState = state;
        nullCheck: {
            if (next % 2 != 0) {
                int trap = 16 / 0;
                if (value != null) {
                    break nullCheck;
                }
            } else if (value != null) {
                break nullCheck;
            }
            state += 21;
            branchToggle = state % 128;
            if (state % 2 == 0) {
                throw null;
            }
            return null;
        }
        switch (value) {
            case ID_SELFIE:
                {
                    float maxVolume = AudioTrack.getMaxVolume();
                    // AudioTrack.getMaxVolume() is 1.0, so the offset is 131.
                    // AndroidCharacter.getMirror('0') returns '0' itself, 48, because the digit
                    // has no mirror, so the length is 9.
                    int offset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 130;
                    int length = AndroidCharacter.getMirror('0') - 39;
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int rotation = 9 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                    Object[] out = new Object[1];
                    decodeString(offset, length, true, rotation, "", out);
                    return ((String) out[0]).intern();
                }
            case NFC_SELFIE:
                {
                    // For a touch slop below 256 the offset is 131, and since getMaxKeyCode() is
                    // below 65536 the length is 10.
                    int offset = 131 - (ViewConfiguration.getTouchSlop() >> 8);
                    int length = (KeyEvent.getMaxKeyCode() >> 16) + 10;
                    int rotation = (byte) KeyEvent.getModifierMetaStateMask() + 5;
                    Object[] out = new Object[1];
                    decodeString(offset, length, false, rotation, "", out);
                    return ((String) out[0]).intern();
                }
            case NFC_3_WAY:
                {
                    int offset = KeyEvent.getDeadChar(0, 0) + 133;
                    int length = 9 - TextUtils.getCapsMode("", 0, 0);
                    int rotation = KeyEvent.getDeadChar(0, 0) + 9;
                    Object[] out = new Object[1];
                    decodeString(offset, length, false, rotation, "", out);
                    return ((String) out[0]).intern();
                }
            default:
                {
                    // The message is the decoded prefix followed by the enum's toString, so an
                    // unexpected constant is named in the exception.
                    StringBuilder builder = new StringBuilder();
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int offset = 149 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                    int length = 50 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    int rotation = -16777171 - Color.rgb(0, 0, 0);
                    Object[] out = new Object[1];
                    decodeString(offset, length, true, rotation,
                            "",
                            out);
                    String message = builder.append(((String) out[0]).intern()).append(value).toString();
                    throw new IllegalArgumentException(message);
                }
        }
    }

    /**
     * value.hashCode() selects at most one candidate, and equals against its decoded text confirms
     * it, so a different string with the same hash ends with match -1. Match 0, 1 and 2 map to
     * ID_SELFIE, NFC_SELFIE and NFC_3_WAY; -1 throws IllegalArgumentException with a decoded
     * prefix followed by the value. A null value returns null.
     */
    static FaceMatch.MatchType stringToMatchType(String value) {
        int state = (branchState + 105) % 128;
        branchToggle = state;
        // A null column value, which the adapters write for a null match type, comes back as null
        // here.
        if (value == null) {
            state += 39;
            branchState = state % 128;
            return null;
        }
        int hashCode = value.hashCode();
        int match;
        if (hashCode != 298133775) {
            if (hashCode != 307608844) {
                if (hashCode == 1544010396) {
                    int offset = 131 - Color.argb(0, 0, 0, 0);
                    // Color.argb(0, 0, 0, 0) and Color.alpha(0) are both 0, giving offset 131 and
                    // length 10. PointF.length(0, 0) is 0.0, so the rotation is 4.
                    int length = 10 - Color.alpha(0);
                    float pointLength = PointF.length(0.0F, 0.0F);
                    int rotation = 4 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                    Object[] out = new Object[1];
                    decodeString(offset, length, false, rotation, "", out);
                    if (value.equals(((String) out[0]).intern())) {
                        branchState = (branchToggle + 111) % 128;
                        match = 1;
                    } else {
                        match = -1;
                    }
                } else {
                    match = -1;
                }
            } else {
                int offset = 130 - (byte) KeyEvent.getModifierMetaStateMask();
                int length = View.MeasureSpec.getMode(0) + 9;
                int rotation = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 9;
                Object[] out = new Object[1];
                decodeString(offset, length, true, rotation, "", out);
                if (value.equals(((String) out[0]).intern())) {
                    branchToggle = (branchState + 23) % 128;
                    match = 0;
                } else {
                    match = -1;
                }
            }
        } else {
            int offset = 133 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            int length = (ViewConfiguration.getJumpTapTimeout() >> 16) + 9;
            int rotation = ImageFormat.getBitsPerPixel(0) + 10;
            Object[] out = new Object[1];
            decodeString(offset, length, false, rotation, "", out);
            if (value.equals(((String) out[0]).intern())) {
                branchState = (branchToggle + 111) % 128;
                match = 2;
            } else {
                match = -1;
            }
        }
        // match keeps the result of the hash and equals checks apart from the enum lookup; any
        // string that failed both leaves -1 and reaches the exception below.
        if (match != 0) {
            if (match != 1) {
                if (match == 2) {
                    return FaceMatch.MatchType.NFC_3_WAY;
                }
                StringBuilder builder = new StringBuilder();
                int offset = 148 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                int length = ExpandableListView.getPackedPositionType(0L) + 44;
                float minVolume = AudioTrack.getMinVolume();
                int rotation = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 20;
                Object[] out = new Object[1];
                decodeString(offset, length, true, rotation,
                        "",
                        out);
                String message = builder.append(((String) out[0]).intern()).append(value).toString();
                throw new IllegalArgumentException(message);
            }
            return FaceMatch.MatchType.NFC_SELFIE;
        }
        return FaceMatch.MatchType.ID_SELFIE;
    }

    /**
     * Packs the DAO at index 0 and the entity at index 1, the order in which invokeInsertSingle
     * unpacks them.
     */
    @Override
    public final Single<Long> insert(final FaceMatchEntity entity) {
        return (Single) invokeInsertSingle(new Object[]{this, entity}, -2072778107, 2072778107, System.identityHashCode(this));
    }

    // Builds a reflected method name from nameData.
    private static String methodName(int size, short start, short base) {
        // The length is 2 * size + 1 and the first char is 106 - 2 * base; each later char adds
        // the next nameData byte, starting at 4 - 3 * start. Every call from decodeString passes
        // size 0, which gives one character.
        int last = size * 2;
        int position = 4 - start * 3;
        int value = 106 - base * 2;
        byte[] data = nameData;
        byte[] result = new byte[last + 1];
        int index = -1;
        if (data == null) {
            value = position++ + value;
        }
        while (true) {
            index++;
            result[index] = (byte) value;
            if (index == last) {
                return new String(result, 0);
            }
            byte delta = data[position];
            position++;
            value += delta;
        }
    }

    /**
     * Called from the static initializer, so decodeString's calls to methodName always see this
     * nameData.
     */
    static void initNameData() {
        nameData = new byte[]{};
        nameSeed = 102;
    }

    /**
     * The cast to the type variable T is unchecked and erased, so the Throwable is rethrown as it
     * is, checked or not, and callers need no throws clause. The RuntimeException return type lets
     * callers write throw sneakyThrow(e), so the compiler sees that path end there.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
