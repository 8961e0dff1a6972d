/*
 * Implements the DelayedOnboardingDao contract over a Room database for DelayedOnboardingEntity
 * rows, which hold an id, a second long, a flow config id, completed and synced flags and a
 * nullable result code. The write methods (insert, update, deleteAll) wrap Room statement helpers
 * in RxJava Single or Completable callables, and each callable runs one database transaction when
 * the source is subscribed. The read methods first build a RoomSQLiteQuery whose SQL text is
 * produced at run time by a decoder, then hand RxRoom or Maybe a Callable that opens a cursor and
 * maps rows to entities. Each anonymous helper and callable keeps its own static counters and
 * decoding routines. Those routines look up their working methods through the shared
 * ReflectionCache.methods map, keyed by integers, and fill that map on first use.
 * findCompletedUnsynced goes through the static dispatch entry, which forwards this instance to
 * createAllSingle.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding.dao;

import com.telrofen.welcome_sdk.data.local.db.onboarding.DelayedOnboardingDao;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.guard.reflect.BlockCipher;
import com.guard.reflect.CursorContext;
import com.guard.reflect.DecodeCursor;
import com.guard.reflect.IndexHolder;
import com.guard.reflect.tables.ReflectionCache;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The DAO keeps one RoomDatabase and three statement helpers, all built in the constructor. Every
 * Rx source returned by the public methods captures this instance, so the database is touched when
 * a source is subscribed, not when the method is called.
 */
public final class DelayedOnboardingDao_Impl implements DelayedOnboardingDao {
    /**
     * Byte table that the outer decryptKey reads as a running sum, one entry for each output byte
     * after the first. initKeys assigns it in the static block, and decryptString reads its length
     * when a reflected method is first looked up.
     */
    private static byte[] keyBytes = null;
    private static int keySeed;
    /**
     * counterA and counterB form a state pair that decryptString steps on each block and round.
     * Every update reduces modulo 128, so once changed both stay between 0 and 127.
     */
    private static int counterA;
    private static int counterB;
    /**
     * sequenceA and sequenceB are stepped by the public methods after each one builds its Rx
     * source, again modulo 128. The parity of the stepped sum picks which branch some of those
     * methods take before returning.
     */
    private static int sequenceA;
    private static int sequenceB;
    /**
     * Source array for decryptString's round keys. Each entry is passed through a reflected
     * int-to-int method, and the mapped values are copied into the key array used for every block.
     */
    private static int[] emptyIds;
    /**
     * Database used for every transaction and query. The callables reach it through the enclosing
     * instance or through a captured dao or this1 local.
     */
    final RoomDatabase db;
    /**
     * Used only by insert(). Room compiles the SQL from its createQuery() once and reuses the
     * statement, rebinding six parameters for each entity.
     */
    final EntityInsertionAdapter<DelayedOnboardingEntity> insertAdapter;
    /**
     * Used by update() through handle(). Its bind fills seven parameters, with the entity id bound
     * both first and last, so the SQL it supplies has to declare seven placeholders in that order.
     */
    final EntityDeletionOrUpdateAdapter<DelayedOnboardingEntity> deleteAdapter;
    /**
     * Parameterless statement run by deleteAll(). acquire and release must come in pairs, and
     * deleteAllRows releases in its finally block so the statement goes back to the pool even when
     * the update throws.
     */
    final SharedSQLiteStatement deleteAllStatement;

    static {
        // initKeys runs before the counters are set, so keyBytes and keySeed hold their values
        // before any static method of this class can be reached from outside.
        initKeys();
        // Counter pairs start at 0 and 1. Each later update takes one member of a pair from the
        // other plus a fixed step, then reduces it modulo 128.
        counterA = 0;
        counterB = 1;
        sequenceA = 0;
        sequenceB = 1;
        // Key source for decryptString. It is replaced by a mapped copy inside that method and is
        // never written back here.
        emptyIds = new int[] {};
    }

    /**
     * Static entry point that ignores its three int arguments and forwards the array to
     * createAllSingle. That method expects the DAO instance in slot 0 and returns the Single of
     * mapped rows. findCompletedUnsynced is the caller shown here.
     */
    public static Object dispatch(Object[] obj, int paramInt2, int paramInt3, int tag) {
        return createAllSingle(obj);
    }

    /**
     * Builds all three statement helpers eagerly. Each anonymous subclass receives
     * paramRoomDatabase, which the Room base classes keep so they can compile their statements on
     * first use.
     */
    public DelayedOnboardingDao_Impl(RoomDatabase paramRoomDatabase) {
        db = paramRoomDatabase;

        // Insert helper. Room takes the SQL from createQuery() when it first prepares the
        // statement and calls bind() for each entity before executing it; insertAndReturnId then
        // reports the new row id.
        insertAdapter = new EntityInsertionAdapter<DelayedOnboardingEntity>(paramRoomDatabase) {
            // Class-local key table, seed and counters. They shadow the outer fields of the same
            // names, so decodeString and decryptKey in this helper read only these.
            private static byte[] keyBytes = null;
            private static int keySeed;
            private static int counterA;
            private static int counterB;
            private static int stateIndex;
            private static int nextState;
            // Four char constants that feed the mixing in decodeString. charKeyA and charKeyC are
            // XORed with a 64-bit constant and narrowed back to char. charKeyB and encodedChars go
            // in directly as the fourth argument of the reflected round method.
            private static char charKeyA;
            private static char charKeyB;
            private static char charKeyC;
            private static char encodedChars;

            static {
                // keySeed is zeroed here and set again by initKeys. decodeString later narrows it
                // to a byte to build the name of the cursor-step method.
                keySeed = 0;
                initKeys();
                counterA = 0;
                counterB = 1;
                stateIndex = 0;
                nextState = 1;
                charKeyA = '\u41ac';
                charKeyB = '\uf8cf';
                charKeyC = '\u3e46';
                encodedChars = '\u352b';
            }

            // Delegates all binding to INLINED_bindEntity after stepping the state pair by 83
            // modulo 128. The step's parity is computed before the binding runs.
            @Override
            public void bind(SupportSQLiteStatement paramSupportSQLiteStatement, DelayedOnboardingEntity paramRecentUseEntity) {
                int index = stateIndex + 83;
                nextState = index % 128;
                int parity = index % 2;
                INLINED_bindEntity(paramSupportSQLiteStatement, paramRecentUseEntity);
                if (parity == 0) {
                    throw null;
                }
            }

            // Room calls this to obtain the insert SQL. The stepped counter's parity picks one of
            // two decode lengths; KeyEvent.normalizeMetaState(0) adds 0, so the lengths are 24338
            // or 160. The result is interned, so calls that decode the same text return the same
            // String instance.
            @Override
            public String createQuery() {
                int keyLength = nextState + 1;
                stateIndex = keyLength % 128;
                // One-slot array through which decodeString hands back its String in slot 0. This
                // lets the decoder stay static and return void.
                Object[] stringBuilder = new Object[1];
                if (keyLength % 2 != 0) {
                    decodeString("", KeyEvent.normalizeMetaState(0) + 24338, stringBuilder);
                } else {
                    decodeString("", KeyEvent.normalizeMetaState(0) + 160, stringBuilder);
                }
                return ((String) stringBuilder[0]).intern();
            }

            // Binds parameters in column order. 1 is the id and 2 is a second long, both read
            // through DelayedOnboardingEntity.dispatch with fixed selector pairs and the entity's
            // identity hash. 3 is the flow config id, 4 and 5 are completed and synced as 1 or 0,
            // and 6 is the result code or SQL NULL.
            private static void INLINED_bindEntity(SupportSQLiteStatement paramSupportSQLiteStatement, DelayedOnboardingEntity paramRecentUseEntity) {
                // dispatch returns an Object. The cast to Long and the longValue() call unbox it,
                // so a null return throws NullPointerException here, before any parameter is
                // bound.
                long id = ((Long) DelayedOnboardingEntity.dispatch(new Object[] {paramRecentUseEntity}, 1120588846, -1120588846, System.identityHashCode(paramRecentUseEntity))).longValue();
                // isSynced starts at 1 and is cleared only in the not-synced branch, so parameter
                // 5 is 1 exactly when isSynced() is true.
                int isSynced = 1;
                paramSupportSQLiteStatement.bindLong(1, id);
                paramSupportSQLiteStatement.bindLong(2, (Long) DelayedOnboardingEntity.dispatch(new Object[] {paramRecentUseEntity}, -1838582738, 1838582739, System.identityHashCode(paramRecentUseEntity)));
                paramSupportSQLiteStatement.bindLong(3, paramRecentUseEntity.getFlowConfigId());
                // completed starts at 0 and is raised only when isCompleted() is true. Booleans
                // are stored as 0 or 1 integers, which matches the getInt(...) != 0 reads in the
                // query callables.
                int completed = 0;
                if (paramRecentUseEntity.isCompleted()) {
                    nextState = (stateIndex + 55) % 128;
                    completed = 1;
                }
                paramSupportSQLiteStatement.bindLong(4, completed);
                if (paramRecentUseEntity.isSynced()) {
                    nextState = (stateIndex + 21) % 128;
                } else {
                    stateIndex = (nextState + 45) % 128;
                    isSynced = 0;
                }
                paramSupportSQLiteStatement.bindLong(5, isSynced);
                // A null result code is bound as SQL NULL rather than skipped, so parameter 6 does
                // not keep a value left over from the previous entity bound to this reused
                // statement. Readers map NULL back to null through isNull.
                if (paramRecentUseEntity.getResultCode() == null) {
                    paramSupportSQLiteStatement.bindNull(6);
                    stateIndex = (nextState + 59) % 128;
                    if (stateIndex % 2 != 0) {
                        throw null;
                    }
                } else {
                    paramSupportSQLiteStatement.bindString(6, paramRecentUseEntity.getResultCode());
                }
            }

            // Decodes pairs of characters with 16 reflective mixing rounds each.
            private static void decodeString(String str, int index, Object[] out) {
                // All the work sits in one try block, so checked Throwables from the reflective
                // calls can leave through sneakyThrow without a throws clause.
                try {
                    Object stringChars;
                    // A null str is passed on unchanged. chars then becomes null and the first
                    // length check throws NullPointerException, which reaches the caller through
                    // the outer catch.
                    if (str != null) {
                        counterB = (counterA + 101) % 128;
                        stringChars = str.toCharArray();
                    } else {
                        stringChars = str;
                    }
                    char[] chars = (char[]) stringChars;
                    // cursor.position is the read index for the pair loop. This loop never
                    // advances it directly; the reflected call at the end of each pair does, so
                    // the loop ends only through that call.
                    DecodeCursor cursor = new DecodeCursor();
                    // The output buffer has the input's length, and only its first index chars
                    // become the result.
                    char[] buffer = new char[chars.length];
                    cursor.position = 0;
                    char[] temp = new char[2];
                    Class<Integer> intType = int.class;
                    // Input is consumed two chars at a time: temp[0] from the cursor position and
                    // temp[1] from the next slot. An odd-length input therefore reads one past the
                    // end and throws ArrayIndexOutOfBoundsException.
                    while (true) {
                        int cursorA = cursor.position;
                        if (cursorA >= chars.length) {
                            break;
                        }
                        temp[0] = chars[cursorA];
                        cursorA++;
                        temp[1] = chars[cursorA];
                        counterB = (counterA + 83) % 128;
                        // The round key starts at 58224 and falls by 40503 after each of the 16
                        // rounds, in int arithmetic. After round 1 it is 17721, after round 2 it
                        // is -22782, and after all 16 it is -589824. That is outside char range,
                        // but the key only feeds int sums.
                        int key = 58224;
                        for (int i = 0; i < 16; ++i) {
                            counterB = (counterA + 113) % 128;
                            char second = temp[1];
                            char first = temp[0];
                            // By Java precedence this is (first + key) ^ ((first << 4) + k), where
                            // k is charKeyC XORed with the 64-bit constant and narrowed to char.
                            // first is promoted to int, so nothing is truncated until the
                            // reflected call returns a Character.
                            int mixed = first + key ^ (first << 4) + (char) (int) (charKeyC ^ 0xa6b177bc10828712L);
                            // shifted is first shifted right by 5 without sign. Since first is at
                            // most 0xFFFF, it lies between 0 and 2047.
                            int shifted = first >>> 5;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) encodedChars;
                                args[2] = shifted;
                                args[1] = mixed;
                                args[0] = (int) second;
                                // ReflectionCache.methods is shared by every decoder in this file,
                                // and the key -638041110 names this round method. On a miss the
                                // Method is loaded once and stored, so later rounds and later
                                // calls skip the reflective lookup.
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-638041110);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0, 0) + 17,
                                            (char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                                            TextUtils.indexOf("", '0', 0, 0) + 18)).getMethod("", intType, intType, intType, intType);
                                    cache.put(-638041110, method);
                                }
                                // The reflected method returns a boxed Character. It is written
                                // back into temp[1] before the second half runs, so that half
                                // mixes the updated value; swapping the two halves would change
                                // every output.
                                temp[1] = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }

                            // The second half mirrors the first with the roles swapped: temp[1] is
                            // mixed with the same round key and charKeyA, and the reflected call
                            // updates temp[0] using charKeyB.
                            char first1 = temp[0];
                            char second1 = temp[1];
                            int mixed2 = second1 + key ^ (second1 << 4) + (char) (int) (charKeyA ^ 0xa6b177bc10828712L);
                            int shifted2 = second1 >>> 5;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) charKeyB;
                                args[2] = shifted2;
                                args[1] = mixed2;
                                args[0] = (int) first1;
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-638041110);
                                if (method == null) {
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    method = ((Class) ReflectionCache.loadClass(17
                                            - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                            (char) TextUtils.getCapsMode("", 0, 0), 17 - KeyEvent.keyCodeFromString("")))
                                            .getMethod("", intType, intType, intType, intType);
                                    cache.put(-638041110, method);
                                }
                                temp[0] = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            // Steps the round key so each of the 16 rounds mixes with a different
                            // value.
                            key -= 40503;
                        }
                        // The decoded pair is written at the cursor's current position before the
                        // reflected step moves the cursor, so buffer and input stay aligned pair
                        // by pair.
                        int cursorB = cursor.position;
                        buffer[cursorB] = temp[0];
                        buffer[cursorB + 1] = temp[1];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(1933128352);
                            if (method == null) {
                                int classId = 19 - (ViewConfiguration.getTapTimeout() >> 16);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                Class type = (Class) ReflectionCache.loadClass(classId,
                                        (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                        TextUtils.indexOf("", "", 0, 0) + 1190);
                                // The cursor-step method name comes from decryptKey, fed keySeed
                                // narrowed to a byte in all three arguments. Changing keySeed in
                                // initKeys changes which method is looked up.
                                byte seed = (byte) keySeed;
                                byte seedCopy = (byte) seed;
                                method = type.getMethod(decryptKey(seed, seedCopy, (byte) seedCopy), Object.class, Object.class);
                                cache.put(1933128352, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                    }
                    // Only the first index chars of buffer form the result. An index larger than
                    // the input length makes the String constructor throw
                    // StringIndexOutOfBoundsException.
                    out[0] = new String(buffer, 0, index);
                } catch (Throwable failure) {
                    // sneakyThrow rethrows any Throwable unchecked, so failures inside the
                    // reflective calls reach the caller unchanged without decodeString declaring
                    // them.
                    throw sneakyThrow(failure);
                }
            }

            // Builds a byte string by a running sum. The first byte is 2*start + 109, each next
            // byte adds the next keyBytes entry, and reading starts at keyBytes[4*offset + 4]. It
            // yields 2*length + 1 bytes, so a length of 0 returns one byte without reading
            // keyBytes. The String(byte[], 0) constructor turns each byte into the char with that
            // unsigned value.
            private static String decryptKey(int offset, byte length, int start) {
                int index = offset * 4 + 4;
                int size = length * 2;
                int value = start * 2 + 109;
                byte[] source = keyBytes;
                byte[] result = new byte[size + 1];
                int written;
                if (source == null) {
                    int previous = index;
                    written = 0;
                    index++;
                    value = previous + size;
                } else {
                    written = 0;
                }
                while (true) {
                    result[written] = (byte) value;
                    if (written == size) {
                        return new String(result, 0);
                    }
                    byte delta = source[index];
                    written++;
                    index++;
                    value += delta;
                }
            }

            // Fills this helper's key table and seed. The static block calls it, so decodeString
            // and decryptKey see the values on first use.
            static void initKeys() {
                keyBytes = new byte[] {};
                keySeed = 0;
            }
        };

        // Helper used by update(). handle() calls bind() and executes the statement whose SQL
        // comes from createQuery().
        deleteAdapter = new EntityDeletionOrUpdateAdapter<DelayedOnboardingEntity>(paramRoomDatabase) {
            // Class-local key table, seed and counter pairs, kept apart from the outer class and
            // from the other helpers.
            private static byte[] keyBytes = null;
            private static int keySeed;
            private static int counterA;
            private static int counterB;
            private static int flowStateA;
            private static int flowStateB;
            // charTable holds the characters that decodeString expands. longKey is the 64-bit
            // value passed to the reflected mixer together with each character.
            private static char[] charTable;
            private static long longKey;

            static {
                initKeys();
                counterA = 0;
                counterB = 1;
                flowStateA = 0;
                flowStateB = 1;
                charTable = new char[] {};
                longKey = 1095007441033598808L;
            }

            // Delegates to INLINED_bindEntity. flowStateA is stepped from flowStateB before and
            // after binding, each time modulo 128.
            @Override
            public void bind(SupportSQLiteStatement paramSupportSQLiteStatement, DelayedOnboardingEntity paramRecentUseEntity) {
                int index = flowStateB + 81;
                flowStateA = index % 128;
                int parity = index % 2;
                INLINED_bindEntity(paramSupportSQLiteStatement, paramRecentUseEntity);
                if (parity != 0) {
                    throw null;
                }
                int next = flowStateB + 67;
                flowStateA = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
            }

            // The stepped counter's parity picks one of two argument sets for decodeString. In
            // both, the offset comes from Color.alpha on a value below 256, which is 0, and the
            // length and key come from platform values and KeyEvent.keyCodeFromString. The decoded
            // text is interned before it is returned.
            @Override
            public String createQuery() {
                int result = flowStateA + 71;
                flowStateB = result % 128;
                Object[] stringBuilder = new Object[1];
                if (result % 2 == 0) {
                    int alpha = Color.alpha(1);
                    int length = 25119 >>> (ViewConfiguration.getJumpTapTimeout() >> 67);
                    char key = (char) (17489 << KeyEvent.keyCodeFromString(""));
                    decodeString(alpha, length, key, stringBuilder);
                } else {
                    int alpha = Color.alpha(0);
                    int length = (ViewConfiguration.getJumpTapTimeout() >> 16) + 162;
                    char key = (char) (KeyEvent.keyCodeFromString("") + 13573);
                    decodeString(alpha, length, key, stringBuilder);
                }
                String query = ((String) stringBuilder[0]).intern();
                int next = flowStateB + 121;
                flowStateA = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return query;
            }

            // Binds seven parameters: the same six columns as the insert helper, then the id again
            // as parameter 7. That last id is read by a second dispatch call rather than reusing
            // the first value.
            private static void INLINED_bindEntity(SupportSQLiteStatement paramSupportSQLiteStatement, DelayedOnboardingEntity paramRecentUseEntity) {
                flowStateA = (flowStateB + 93) % 128;
                long id = ((Long) DelayedOnboardingEntity.dispatch(new Object[] {paramRecentUseEntity}, 1120588846, -1120588846, System.identityHashCode(paramRecentUseEntity))).longValue();
                paramSupportSQLiteStatement.bindLong(1, id);
                paramSupportSQLiteStatement.bindLong(2, (Long) DelayedOnboardingEntity.dispatch(new Object[] {paramRecentUseEntity}, -1838582738, 1838582739, System.identityHashCode(paramRecentUseEntity)));
                paramSupportSQLiteStatement.bindLong(3, paramRecentUseEntity.getFlowConfigId());
                // Flags become 1 or 0 inline here, the same encoding the insert helper writes, so
                // readers can treat any non-zero int as true.
                paramSupportSQLiteStatement.bindLong(4, paramRecentUseEntity.isCompleted() ? 1 : 0);
                boolean isSynced = false;
                if (paramRecentUseEntity.isSynced()) {
                    flowStateA = (flowStateB + 35) % 128;
                    isSynced = true;
                    flowStateB = (flowStateA + 1) % 128;
                }
                paramSupportSQLiteStatement.bindLong(5, isSynced ? 1 : 0);
                if (paramRecentUseEntity.getResultCode() == null) {
                    flowStateA = (flowStateB + 79) % 128;
                    if (flowStateA % 2 != 0) {
                        paramSupportSQLiteStatement.bindNull(58);
                    } else {
                        paramSupportSQLiteStatement.bindNull(6);
                    }
                } else {
                    paramSupportSQLiteStatement.bindString(6, paramRecentUseEntity.getResultCode());
                }
                // A fresh dispatch call supplies the id for parameter 7. The trailing parameter
                // carries the same id as parameter 1 whenever dispatch returns the same value for
                // both calls.
                id = ((Long) DelayedOnboardingEntity.dispatch(new Object[] {paramRecentUseEntity}, 1120588846, -1120588846, System.identityHashCode(paramRecentUseEntity))).longValue();
                paramSupportSQLiteStatement.bindLong(7, id);
            }

            // Expands each table character into a long through reflective calls, then narrows back to chars.
            private static void decodeString(int c, int len, char c2, Object[] datas) {
                // Works in two passes over len positions. The first pass turns each table
                // character into a long through two reflected calls, and the second narrows each
                // long back to a char. cursorContext.position drives both passes and is advanced
                // only by a reflected step method.
                try {
                    CursorContext cursorContext = new CursorContext();
                    // One long per output character. Every slot must be filled in the first pass
                    // before the second pass reads it.
                    long[] longs = new long[len];
                    cursorContext.position = 0;
                    Class<Integer> intType = int.class;
                    while (true) {
                        int count = cursorContext.position;
                        if (count >= len) {
                            break;
                        }
                        // The state pair's parity picks between two copies of the same three
                        // calls. The copies differ in the table index, c >> count versus c +
                        // count, and in how the class-loading arguments are computed.
                        int parity = counterB + 101;
                        counterA = parity % 128;
                        Map cache = ReflectionCache.methods;
                        Long value;
                        long key;
                        if (parity % 2 != 0) {
                            // With c at 0 this branch reads charTable[0] at every position, while
                            // the other branch reads charTable[count]. A table shorter than the
                            // needed index throws ArrayIndexOutOfBoundsException.
                            char character = charTable[c >> count];
                            try {
                                Object[] args = {(int) character};
                                Object method = cache.get(2125236548);
                                if (method == null) {
                                    int classId = View.MeasureSpec.getMode(0) + 18;
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    Class type = (Class) ReflectionCache.loadClass(classId,
                                            (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 27883),
                                            Color.argb(0, 0, 0, 0) + 546);
                                    byte zero = (byte) 0;
                                    byte minusOne = (byte) (zero - 1);
                                    method = type.getMethod(decryptKey(zero, minusOne, (byte) (minusOne & 8)), intType);
                                    cache.put(2125236548, method);
                                }
                                // A reflected int-to-long method widens the character. The
                                // discarded longValue() call unboxes the result once, so a null
                                // result fails here rather than later.
                                value = (Long) ((Method) method).invoke(null, args);
                                value.longValue();
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            // The position and longKey travel with the value into the
                            // four-argument mixer, so the same character decodes differently at
                            // different positions. c2 is the fourth argument, passed as an int.
                            long cursorPosition = cursorContext.position;
                            long keyValue = longKey;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) c2;
                                args[2] = keyValue;
                                args[1] = cursorPosition;
                                args[0] = value;
                                Object method = cache.get(-2117570209);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass(20 - KeyEvent.normalizeMetaState(0),
                                            (char) Color.alpha(0), 1209 - TextUtils.getOffsetAfter("", 0));
                                    byte zero = (byte) 0;
                                    byte minusOne = (byte) (zero - 1);
                                    String name = decryptKey(zero, minusOne, (byte) (minusOne & 9));
                                    Class<Long> longType = long.class;
                                    method = type.getMethod(name, longType, longType, longType, intType);
                                    cache.put(-2117570209, method);
                                }
                                key = (Long) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            // Each mixed long is stored at the current count before the step call
                            // moves the cursor to the next position.
                            longs[count] = key;
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursorContext;
                                args[0] = cursorContext;
                                Object method = cache.get(-349473206);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass(-16777197 - Color.rgb(0, 0, 0),
                                            (char) (-1 - TextUtils.indexOf("", '0', 0, 0)), 713 - Color.red(0));
                                    byte zero = (byte) 0;
                                    byte minusOne = (byte) (zero - 1);
                                    method = type.getMethod(decryptKey(zero, minusOne, (byte) (minusOne + 1)), Object.class, Object.class);
                                    cache.put(-349473206, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                        } else {
                            char character = charTable[c + count];
                            try {
                                Object[] args = {(int) character};
                                Object method = cache.get(2125236548);
                                if (method == null) {
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    Class type = (Class) ReflectionCache.loadClass((complexToFraction > 0.0F ? 1
                                            : complexToFraction == 0.0F ? 0 : -1) + 18, (char) (Color.blue(0) + 27884),
                                            546 - KeyEvent.getDeadChar(0, 0));
                                    byte zero = (byte) 0;
                                    byte minusOne = (byte) (zero - 1);
                                    method = type.getMethod(decryptKey(zero, minusOne, (byte) (minusOne & 8)), intType);
                                    cache.put(2125236548, method);
                                }
                                value = (Long) ((Method) method).invoke(null, args);
                                value.longValue();
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            long cursorPosition = cursorContext.position;
                            long keyValue = longKey;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) c2;
                                args[2] = keyValue;
                                args[1] = cursorPosition;
                                args[0] = value;
                                Object method = cache.get(-2117570209);
                                if (method == null) {
                                    float minVolume = AudioTrack.getMinVolume();
                                    Class type = (Class) ReflectionCache.loadClass(20
                                            - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                            (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                            1209 - (KeyEvent.getMaxKeyCode() >> 16));
                                    byte zero = (byte) 0;
                                    byte minusOne = (byte) (zero - 1);
                                    String name = decryptKey(zero, minusOne, (byte) (minusOne & 9));
                                    Class<Long> longType = long.class;
                                    method = type.getMethod(name, longType, longType, longType, intType);
                                    cache.put(-2117570209, method);
                                }
                                key = (Long) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            longs[count] = key;
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursorContext;
                                args[0] = cursorContext;
                                Object method = cache.get(-349473206);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass(19 - View.MeasureSpec.getMode(0),
                                            (char) (-1 - ExpandableListView.getPackedPositionChild(0L)),
                                            AndroidCharacter.getMirror('0') + 665);
                                    byte zero = (byte) 0;
                                    byte minusOne = (byte) (zero - 1);
                                    method = type.getMethod(decryptKey(zero, minusOne, (byte) (minusOne + 1)), Object.class, Object.class);
                                    cache.put(-349473206, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                        }
                    }
                    // Second pass: resets the cursor to 0 and narrows each stored long to a char.
                    char[] cb = new char[len];
                    cursorContext.position = 0;
                    while (true) {
                        int count = cursorContext.position;
                        if (count >= len) {
                            break;
                        }
                        int parity = counterA + 39;
                        counterB = parity % 128;
                        if (parity % 2 == 0) {
                            // The (char)(int) cast keeps the low 16 bits of the long, so high bits
                            // produced by the mixer never reach the output.
                            cb[count] = (char) (int) longs[count];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursorContext;
                                args[0] = cursorContext;
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-349473206);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass(TextUtils.indexOf("", '0') + 20,
                                            (char) TextUtils.getOffsetAfter("", 0),
                                            713 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                                    byte zero = (byte) 0;
                                    byte minusOne = (byte) (zero - 1);
                                    method = type.getMethod(decryptKey(zero, minusOne, (byte) (minusOne + 1)), Object.class, Object.class);
                                    cache.put(-349473206, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            int weatherInt = 26 / 0;
                        } else {
                            cb[count] = (char) (int) longs[count];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursorContext;
                                args[0] = cursorContext;
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-349473206);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass(TextUtils.getCapsMode("", 0, 0) + 19,
                                            (char) (android.os.Process.myTid() >> 22),
                                            712 - ImageFormat.getBitsPerPixel(0));
                                    byte zero = (byte) 0;
                                    byte minusOne = (byte) (zero - 1);
                                    method = type.getMethod(decryptKey(zero, minusOne, (byte) (minusOne + 1)), Object.class, Object.class);
                                    cache.put(-349473206, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                        }
                        counterB = (counterA + 123) % 128;
                    }
                    // The whole cb array becomes the result, so the output length equals len.
                    datas[0] = new String(cb);
                } catch (Throwable failure) {
                    throw sneakyThrow(failure);
                }
            }

            // Running-sum decoder. The result holds 1 - 2*length bytes, so a length of 0 gives one
            // byte and each step down in length adds two more. The first byte is 111 - start, and
            // each next byte adds keyBytes read from index offset + 5 upward. The bytes become
            // chars through the String constructor with high byte 0.
            private static String decryptKey(byte length, byte offset, int start) {
                int index = offset + 4;
                byte[] source = keyBytes;
                int value = 111 - start;
                int doubled = length * 2;
                byte[] result = new byte[1 - doubled];
                int last = 0 - doubled;
                int written;
                if (source == null) {
                    written = 0;
                    value = last + value;
                } else {
                    written = 0;
                }
                while (true) {
                    result[written] = (byte) value;
                    index++;
                    if (written == last) {
                        return new String(result, 0);
                    }
                    written++;
                    value += source[index];
                }
            }

            // Sets this helper's key table and seed, read by its decodeString and decryptKey.
            static void initKeys() {
                keyBytes = new byte[] {};
                keySeed = 221;
            }
        };

        // Statement helper for deleteAll(). Its createQuery() supplies a parameterless SQL string;
        // deleteAllRows acquires the compiled statement, executes it and releases it.
        deleteAllStatement = new SharedSQLiteStatement(paramRoomDatabase) {
            private static byte[] keyBytes = null;
            private static int keySeed;
            private static int counterA;
            private static int counterB;
            private static int stateIndex;
            private static int stateCounter;
            // Four char constants that feed the two halves of each mixing round in decodeString,
            // in the same roles as the insert helper's constants.
            private static char charKeyA;
            private static char charKeyB;
            private static char charKeyC;
            private static char charKeyD;

            static {
                initKeys();
                counterA = 0;
                counterB = 1;
                stateIndex = 0;
                stateCounter = 1;
                charKeyA = '\u3333';
                charKeyB = '\u1d3b';
                charKeyC = '\uc9af';
                charKeyD = '\ue341';
            }

            // Decodes pairs of characters with 16 reflective mixing rounds each.
            private static void decodeString(String str, int index, Object[] out) {
                // Same pairwise scheme as the insert helper's decoder with its own constants; it
                // differs in how each pair is read.
                try {
                    Object stringChars;
                    if (str != null) {
                        counterA = (counterB + 119) % 128;
                        stringChars = str.toCharArray();
                    } else {
                        stringChars = str;
                    }
                    char[] chars = (char[]) stringChars;
                    DecodeCursor cursor = new DecodeCursor();
                    char[] buffer = new char[chars.length];
                    cursor.position = 0;
                    char[] temp = new char[2];
                    Class<Integer> intType = int.class;
                    while (true) {
                        int cursorA = cursor.position;
                        if (cursorA >= chars.length) {
                            break;
                        }
                        // The parity branch decides whether a fresh second char is read. In one
                        // branch temp[0] is set twice and temp[1] keeps its value from the
                        // previous pair; in the other both chars come from consecutive slots.
                        int parity = counterB + 89;
                        counterA = parity % 128;
                        if (parity % 2 != 0) {
                            temp[0] = chars[cursorA];
                            temp[0] = chars[cursorA];
                        } else {
                            temp[0] = chars[cursorA];
                            cursorA++;
                            temp[1] = chars[cursorA];
                        }

                        // Same round-key schedule as the insert helper: 16 rounds starting at
                        // 58224, stepping down by 40503.
                        int key = 58224;
                        for (int i = 0; i < 16; ++i) {
                            char second = temp[1];
                            char first = temp[0];
                            int mixed = first + key ^ (first << 4) + (char) (int) (charKeyC ^ 0xa6b177bc10828712L);
                            int shifted = first >>> 5;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) charKeyD;
                                args[2] = shifted;
                                args[1] = mixed;
                                args[0] = (int) second;
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-638041110);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(17 - Drawable.resolveOpacity(0, 0),
                                            (char) (-16777216 - Color.rgb(0, 0, 0)), Color.green(0) + 17))
                                            .getMethod("", intType, intType, intType, intType);
                                    cache.put(-638041110, method);
                                }
                                temp[1] = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }

                            char first1 = temp[0];
                            char second1 = temp[1];
                            int mixed2 = second1 + key ^ (second1 << 4) + (char) (int) (charKeyA ^ 0xa6b177bc10828712L);
                            int shifted2 = second1 >>> 5;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) charKeyB;
                                args[2] = shifted2;
                                args[1] = mixed2;
                                args[0] = (int) first1;
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-638041110);
                                if (method == null) {
                                    int classId = Color.rgb(0, 0, 0) + 16777233;
                                    char classKey = (char) (MotionEvent.axisFromString("") + 1);
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    method = ((Class) ReflectionCache.loadClass(classId, classKey,
                                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 16))
                                            .getMethod("", intType, intType, intType, intType);
                                    cache.put(-638041110, method);
                                }
                                temp[0] = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            key -= 40503;
                        }
                        // Writes both chars at the cursor position and the slot after it. A cursor
                        // on the last slot makes the second store throw
                        // ArrayIndexOutOfBoundsException.
                        int cursorB = cursor.position;
                        buffer[cursorB] = temp[0];
                        buffer[cursorB + 1] = temp[1];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(1933128352);
                            if (method == null) {
                                int classId = ExpandableListView.getPackedPositionType(0L) + 19;
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                Class type = (Class) ReflectionCache.loadClass(classId,
                                        (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                                        1190 - (ViewConfiguration.getTapTimeout() >> 16));
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                // The step method's name is built by decryptKey from three zero
                                // arguments, so it depends only on keyBytes and the constants
                                // inside decryptKey.
                                method = type.getMethod(decryptKey(zero, zeroCopy, (byte) zeroCopy), Object.class, Object.class);
                                cache.put(1933128352, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                    }
                    // Only the first index chars of buffer form the result; an index above the
                    // input length throws.
                    out[0] = new String(buffer, 0, index);
                } catch (Throwable failure) {
                    throw sneakyThrow(failure);
                }
            }

            // Room calls this to prepare the delete-all statement. The parity of the stepped
            // counter picks a decode length, computed by comparing AudioTrack.getMinVolume() with
            // 1.0 in one branch and with 0.0 in the other.
            @Override
            public String createQuery() {
                int index = stateIndex + 95;
                stateCounter = index % 128;
                Object[] stringBuilder = new Object[1];
                if (index % 2 == 0) {
                    ViewConfiguration.getKeyRepeatTimeout();
                    float minVolume = AudioTrack.getMinVolume();
                    int i1 = (minVolume > 1.0F ? 1 : minVolume == 1.0F ? 0 : -1) + 117;
                    decodeString("", i1, stringBuilder);
                } else {
                    ViewConfiguration.getKeyRepeatTimeout();
                    float minVolume = AudioTrack.getMinVolume();
                    int i1 = 30 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    decodeString("", i1, stringBuilder);
                }
                return ((String) stringBuilder[0]).intern();
            }

            // Running-sum decoder. The result has 4*b1 + 1 bytes and the first is 2*s + 109; each
            // next byte subtracts a keyBytes entry read from index 4*i + 4 upward. A b1 of 0
            // returns one byte without reading keyBytes.
            private static String decryptKey(byte b1, short s, int i) {
                byte[] source = keyBytes;
                int size = b1 * 4 + 1;
                int index = i * 4 + 4;
                int start = s * 2 + 109;
                byte[] result = new byte[size];
                int value;
                int written;
                if (source == null) {
                    value = -start + index++;
                    written = 0;
                } else {
                    value = start;
                    written = 0;
                }
                while (true) {
                    int next = written + 1;
                    result[written] = (byte) value;
                    if (next == size) {
                        return new String(result, 0);
                    }
                    byte delta = source[index];
                    index++;
                    value = -delta + value;
                    written = next;
                }
            }

            // Sets this helper's key table and seed, read by its decoders.
            static void initKeys() {
                keyBytes = new byte[] {};
                keySeed = 44;
            }
        };
    }

    // Decodes an obfuscated string by running the block cipher over pairs of words.
    private static void decryptString(int[] bArr, int i, Object[] objArr) {
        // Produces the SQL text for the three outer query builders. It runs a 16-round split-word
        // cipher over the input, two ints per block, and keeps only the first i chars of the
        // output.
        try {
            // blockCipher carries the two 32-bit halves and the read position between the rounds
            // and the reflected helpers. Its position field is advanced only by the reflected step
            // call at the end of each block.
            BlockCipher blockCipher = new BlockCipher();
            char[] block = new char[4];
            // Each input int yields two chars, so output holds twice as many chars as bArr has
            // ints.
            char[] output = new char[bArr.length * 2];
            int[] iArr2 = emptyIds;
            Class<Integer> intType = int.class;
            // Both key arrays come from emptyIds. Each entry goes through the reflected int-to-int
            // method cached under 1982192932, and the mapped copy replaces the local reference,
            // leaving emptyIds itself unchanged.
            if (iArr2 != null) {
                int length2 = iArr2.length;
                int[] mapped = new int[length2];
                for (int i1 = 0; i1 < length2; i1++) {
                    int entry = iArr2[i1];
                    int intValue;
                    try {
                        Object[] args = {entry};
                        Map cache = ReflectionCache.methods;
                        Object method = cache.get(1982192932);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass(18 - android.os.Process.getGidForName(""),
                                    (char) (AndroidCharacter.getMirror('0') - 48),
                                    638 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                            // The method name's arguments come from keyBytes.length narrowed to a
                            // byte, so resizing keyBytes changes which method is looked up.
                            byte nameBase = (byte) keyBytes.length;
                            byte nameOffset = (byte) (nameBase - 4);
                            method = type.getMethod(decryptKey(nameBase, nameOffset, (byte) nameOffset), intType);
                            cache.put(1982192932, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    mapped[i1] = intValue;
                }
                iArr2 = mapped;
            }
            int length = iArr2.length;
            int[] iArr = new int[length];
            int[] iArr3 = emptyIds;
            if (iArr3 != null) {
                int length3 = iArr3.length;
                int[] mapped = new int[length3];
                for (int i1 = 0; i1 < length3; i1++) {
                    int entry = iArr3[i1];
                    int intValue;
                    try {
                        Object[] args = {entry};
                        Map cache = ReflectionCache.methods;
                        Object method = cache.get(1982192932);
                        if (method == null) {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class type = (Class) ReflectionCache.loadClass((globalActionKeyTimeout < 0L ? -1
                                    : globalActionKeyTimeout == 0L ? 0 : 1) + 18,
                                    (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                                    Color.blue(0) + 638);
                            byte nameBase = (byte) keyBytes.length;
                            byte nameOffset = (byte) (nameBase - 4);
                            method = type.getMethod(decryptKey(nameBase, nameOffset, (byte) nameOffset), intType);
                            cache.put(1982192932, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    mapped[i1] = intValue;
                }
                iArr3 = mapped;
            }
            // iArr receives a copy of the mapped keys, sized by the first mapped array.
            // reorderKeys then works on this copy, so emptyIds is not reordered.
            System.arraycopy(iArr3, 0, iArr, 0, length);
            blockCipher.position = 0;
            while (true) {
                int position = blockCipher.position;
                if (position >= bArr.length) {
                    break;
                }
                counterB = (counterA + 93) % 128;
                // Each block reads two ints. The high and low halves of bArr[position] and
                // bArr[position + 1] give four chars, which are recombined into the 32-bit left
                // and right words; an input with an odd int count reads past the end.
                int word = bArr[position];
                char c1 = block[0] = (char) (word >> 16);
                char c2 = block[1] = (char) word;
                char c3 = block[2] = (char) (bArr[position + 1] >> 16);
                position++;
                char c4 = block[3] = (char) bArr[position];
                blockCipher.left = (c1 << 16) + c2;
                blockCipher.right = (c3 << 16) + c4;
                // reorderKeys runs on iArr before the rounds and again after the block is written.
                // iArr is shared across blocks, so each block starts from the order the previous
                // pair of calls left it in.
                BlockCipher.reorderKeys(iArr);
                int round = 0;
                // Each round XORs left with iArr[round] and passes it through BlockCipher.round
                // and a reflected combiner that also receives blockCipher. It then moves right
                // into left and the combiner's result into right.
                while (round < 16) {
                    int parity = counterB + 123;
                    counterA = parity % 128;
                    if (parity % 2 != 0) {
                        int mixed = BlockCipher.round(blockCipher.left ^= iArr[round]);
                        int intValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = blockCipher;
                            args[2] = blockCipher;
                            args[1] = mixed;
                            args[0] = blockCipher;
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(182168448);
                            if (method == null) {
                                int classId = TextUtils.indexOf("", '0', 0) + 20;
                                float complexToFloat = TypedValue.complexToFloat(0);
                                Class type = (Class) ReflectionCache.loadClass(classId,
                                        (char) (3504
                                        - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                                        ExpandableListView.getPackedPositionChild(0L) + 1152);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = type.getMethod(decryptKey(zero, zeroCopy, (byte) zeroCopy), Object.class, intType,
                                        Object.class, Object.class);
                                cache.put(182168448, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        // The Feistel-style swap: the old right word becomes left and the
                        // combiner's output becomes right, ready for the next round key.
                        blockCipher.left = blockCipher.right;
                        blockCipher.right = intValue;
                        round += 14;
                        continue;
                    }
                    int mixed = BlockCipher.round(blockCipher.left ^= iArr[round]);
                    int intValue;
                    try {
                        Object[] args = new Object[4];
                        args[3] = blockCipher;
                        args[2] = blockCipher;
                        args[1] = mixed;
                        args[0] = blockCipher;
                        Map cache = ReflectionCache.methods;
                        Object method = cache.get(182168448);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass(Color.blue(0) + 19,
                                    (char) (Color.rgb(0, 0, 0) + 16780720),
                                    1151 - (ViewConfiguration.getLongPressTimeout() >> 16));
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            method = type.getMethod(decryptKey(zero, zeroCopy, (byte) zeroCopy), Object.class, intType,
                                    Object.class, Object.class);
                            cache.put(182168448, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    blockCipher.left = blockCipher.right;
                    blockCipher.right = intValue;
                    round++;
                }
                // After the rounds the halves are swapped back and whitened with iArr[16] and
                // iArr[17], so the key array needs at least 18 entries.
                int left = blockCipher.left;
                int swapped = blockCipher.left = blockCipher.right;
                blockCipher.right = left;
                int newRight = left ^ iArr[16];
                blockCipher.right = newRight;
                int newLeft = swapped ^ iArr[17];
                blockCipher.left = newLeft;
                // The two words are split into four 16-bit chars, high half first, in the same
                // order they were read.
                block[0] = (char) (newLeft >>> 16);
                block[1] = (char) newLeft;
                block[2] = (char) (newRight >>> 16);
                block[3] = (char) newRight;
                BlockCipher.reorderKeys(iArr);
                // The four chars land at twice the block's read position, because each input int
                // yields two chars.
                int outPosition = blockCipher.position;
                output[outPosition * 2] = block[0];
                output[outPosition * 2 + 1] = block[1];
                output[outPosition * 2 + 2] = block[2];
                output[outPosition * 2 + 3] = block[3];
                try {
                    Object[] args = new Object[2];
                    args[1] = blockCipher;
                    args[0] = blockCipher;
                    Map cache = ReflectionCache.methods;
                    Object method = cache.get(-1707687609);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionGroup(0L) + 18,
                                (char) (ViewConfiguration.getTouchSlop() >> 8),
                                582 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                        byte one = (byte) 1;
                        byte zero = (byte) (one - 1);
                        method = type.getMethod(decryptKey(one, zero, (byte) zero), Object.class, Object.class);
                        cache.put(-1707687609, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
            // Only the first i chars form the result. The output array is twice the input's int
            // count long, and a larger i throws StringIndexOutOfBoundsException.
            objArr[0] = new String(output, 0, i);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Nothing is written when this method returns. Single.fromCallable runs the callable on each
     * subscription, so subscribing twice inserts the entity twice.
     */
    @Override
    public final Single<Long> insert(DelayedOnboardingEntity paramRecentUseEntity) {
        Callable<Long> callable = new Callable<Long>() {
            private static int counterA;
            // Each callable class has its own counter pair, starting at 0 and 1, stepped modulo
            // 128 on every call.
            private static int counterB = 1;

            // call() steps this callable's counter pair around insertEntity and returns the row id
            // that insertEntity produces.
            @Override
            public Long call() throws Exception {
                int parity = counterB + 39;
                counterA = parity % 128;
                if (parity % 2 != 0) {
                    insertEntity();
                    throw null;
                }
                Long result = insertEntity();
                counterB = (counterA + 5) % 128;
                return result;
            }

            // Runs the insert inside a transaction. setTransactionSuccessful is reached only when
            // insertAndReturnId returns, so a thrown exception ends the transaction in
            // endTransaction without committing.
            private Long insertEntity() throws Exception {
                counterA = (counterB + 37) % 128;
                db.beginTransaction();
                Long id;
                try {
                    // insertAndReturnId binds the entity through insertAdapter.bind and returns
                    // the id SQLite reports for the new row, which is then boxed for the Single.
                    long insertAndReturnId = insertAdapter.insertAndReturnId(paramRecentUseEntity);
                    db.setTransactionSuccessful();
                    id = insertAndReturnId;
                } finally {
                    // endTransaction sits in finally so the transaction is closed on every path,
                    // committed only when it was marked successful.
                    db.endTransaction();
                }
                int result = counterA + 95;
                counterB = result % 128;
                if (result % 2 == 0) {
                    throw null;
                }
                return id;
            }
        };
        // sequenceA is stepped after the Single is built. The Single captures only the callable,
        // so this step does not affect what a subscription does.
        Single<Long> single = Single.fromCallable(callable);
        sequenceA = (sequenceB + 17) % 128;
        return single;
    }

    /**
     * Deferred like insert(): each subscription to the Completable runs updateEntity once, inside
     * its own transaction.
     */
    @Override
    public final Completable update(DelayedOnboardingEntity paramRecentUseEntity) {
        Callable<Void> callable = new Callable<Void>() {
            private static int counterA;
            private static int counterB = 1;

            @Override
            public Void call() throws Exception {
                int count = counterB + 87;
                counterA = count % 128;
                if (count % 2 != 0) {
                    Void result = updateEntity();
                    int i = 97 / 0;
                    return result;
                }
                return updateEntity();
            }

            // Both branches run the same transaction around deleteAdapter.handle. The count handle
            // returns is discarded, so a row that matches nothing raises no error of its own.
            private Void updateEntity() throws Exception {
                int count = counterA + 95;
                counterB = count % 128;
                if (count % 2 != 0) {
                    db.beginTransaction();
                    try {
                        // handle binds the seven parameters through the helper's bind and executes
                        // its statement.
                        deleteAdapter.handle(paramRecentUseEntity);
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                    counterA = (counterB + 41) % 128;
                    return null;
                }
                db.beginTransaction();
                try {
                    deleteAdapter.handle(paramRecentUseEntity);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                throw null;
            }
        };
        // Completable.fromCallable ignores the callable's Void result and completes once the call
        // returns.
        Completable completable = Completable.fromCallable(callable);
        int key = sequenceA + 31;
        sequenceB = key % 128;
        if (key % 2 == 0) {
            throw null;
        }
        return completable;
    }

    /**
     * Deferred execution of the delete-all statement; the work happens on each subscription, not
     * when this method returns.
     */
    @Override
    public final Completable deleteAll() {
        Callable<Void> callable = new Callable<Void>() {
            private static int counterA;
            private static int counterB = 1;

            @Override
            public Void call() throws Exception {
                int count = counterA + 119;
                counterB = count % 128;
                if (count % 2 == 0) {
                    deleteAllRows();
                    throw null;
                }
                Void result = deleteAllRows();
                counterA = (counterB + 17) % 128;
                return result;
            }

            // The statement is acquired before the transaction starts and released in the finally
            // block after endTransaction. The shared statement is therefore returned even when
            // executeUpdateDelete throws.
            private Void deleteAllRows() throws Exception {
                counterA = (counterB + 75) % 128;
                SupportSQLiteStatement statement = deleteAllStatement.acquire();
                db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    deleteAllStatement.release(statement);
                }
                counterA = (counterB + 101) % 128;
                return null;
            }
        };
        // The Completable is built before the sequence counter moves, so the step has no effect on
        // the deferred work.
        Completable completable = Completable.fromCallable(callable);
        sequenceA = (sequenceB + 113) % 128;
        return completable;
    }

    /**
     * Builds the Single behind findCompletedUnsynced. It decodes the SQL with decryptString and
     * acquires a query with no arguments; when subscribed, it maps every cursor row to an entity.
     */
    private static Object createAllSingle(Object[] obj) {
        // The instance arrives in slot 0 of the array that dispatch forwards; any other object
        // there fails with ClassCastException.
        DelayedOnboardingDao_Impl this1 = (DelayedOnboardingDao_Impl) obj[0];
        ExpandableListView.getPackedPositionForGroup(0);
        int[] iArr = {};
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // ViewConfiguration.getScrollFriction() is compared with 0, so the decode length is 73
        // when friction is positive and 74 when it is zero.
        int i1 = 74 - (scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1));
        Object[] objArr = new Object[1];
        decryptString(iArr, i1, objArr);
        // No bind arguments, so the decoded SQL must have no placeholders. The interned query is
        // held by the callable until finalize releases it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(((String) objArr[0]).intern(), 0);
        Single<List<DelayedOnboardingEntity>> observable2 = RxRoom.createSingle(new Callable<List<DelayedOnboardingEntity>>() {
            @Override
            public List<DelayedOnboardingEntity> call() throws Exception {
                // DBUtil.query with false does not copy the cursor into memory, and the null
                // argument means no cancellation signal.
                Cursor cursor = DBUtil.query(this1.db, query, false, null);
                try {
                    // Presizes the list with the row count, so it does not regrow while rows are
                    // added.
                    List<DelayedOnboardingEntity> entities = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Columns are read in the entity constructor's order.
                        String resultCode = cursor.isNull(5) ? null : cursor.getString(5);
                        // Columns are read by fixed position 0 to 5, so the SELECT must list the
                        // id, the second long, the flow config id, completed, synced and the
                        // result code in that order. Any non-zero int counts as true for the
                        // flags.
                        entities.add(new DelayedOnboardingEntity(cursor.getLong(0), cursor.getLong(1),
                                cursor.getLong(2), cursor.getInt(3) != 0, cursor.getInt(4) != 0, resultCode));
                    }
                    return entities;
                } finally {
                    // The cursor is closed in finally, so a failing row read still frees it before
                    // the exception reaches the Single.
                    cursor.close();
                }
            }

            // Releases the pooled RoomSQLiteQuery only when the callable is garbage collected. The
            // Single can be subscribed many times, and each run needs the query still bound.
            @Override
            protected void finalize() {
                query.release();
            }
        });
        // The sequence counter is stepped after the Single is built, and its parity decides the
        // return path.
        int count = sequenceA + 37;
        sequenceB = count % 128;
        if (count % 2 == 0) {
            throw null;
        }
        return observable2;
    }

    /**
     * Returns a Single that emits the first column of the first row as a Long. When there is no
     * row or that value is NULL, the callable throws EmptyResultSetException with a decoded prefix
     * and the query's SQL as its message.
     */
    @Override
    public final Single<Long> findFlowConfigId(long configResult) {
        ViewConfiguration.getFadingEdgeLength();
        int[] iArr = {};
        int length = 58 - TextUtils.indexOf("", "");
        Object[] objArr = new Object[1];
        decryptString(iArr, length, objArr);
        // One bind argument: configResult fills placeholder 1 before the Single is built, and
        // every subscription reuses that binding.
        RoomSQLiteQuery result = RoomSQLiteQuery.acquire(((String) objArr[0]).intern(), 1);
        result.bindLong(1, configResult);
        // Local alias captured by the anonymous callable to reach db.
        DelayedOnboardingDao_Impl dao = this;
        Single<Long> single = RxRoom.createSingle(new Callable<Long>() {
            private static byte[] keyBytes = null;
            private static int keySeed;
            private static int counterA;
            private static int counterB;
            private static int stateIndex;
            private static int stateCounter;
            private static char[] charTable;

            static {
                initKeys();
                counterA = 0;
                counterB = 1;
                stateIndex = 0;
                stateCounter = 1;
                charTable = new char[] {};
            }

            // Decodes a slice of the character table with an optional mask, rotation, reversal and shift.
            private static void decodeString(int[] params, boolean reverse, String mask, Object[] out) {
                // params holds offset, length, shift and rotation in that order. Mask bytes, when
                // present, mark for each position which of two reflected char functions decodes
                // it.
                try {
                    Object maskSource = mask;
                    int counter = counterA;
                    int parity = counter + 77;
                    counterB = parity % 128;
                    if (parity % 2 == 0) {
                        int trap = 0 / 0;
                        if (mask != null) {
                            counter += 37;
                            counterB = counter % 128;
                            maskSource = mask.getBytes("");
                        }
                    } else if (mask != null) {
                        counter += 37;
                        counterB = counter % 128;
                        maskSource = mask.getBytes("");
                    }
                    byte[] maskBytes = (byte[]) maskSource;
                    IndexHolder cursor = new IndexHolder();
                    int offset = params[0];
                    int length = params[1];
                    int shift = params[2];
                    int rotation = params[3];
                    char[] table = charTable;
                    Class<Integer> intType = int.class;
                    // The whole charTable is mapped char by char through a reflected int-to-char
                    // method into a new array, before the slice is taken; charTable itself is left
                    // untouched.
                    if (table != null) {
                        int tableParity = counterA + 53;
                        counterB = tableParity % 128;
                        char[] mapped;
                        int tableLength;
                        if (tableParity % 2 == 0) {
                            tableLength = table.length;
                            mapped = new char[tableLength];
                        } else {
                            tableLength = table.length;
                            mapped = new char[tableLength];
                        }
                        for (int index = 0; index < tableLength; index++) {
                            char entry = table[index];
                            char charValue;
                            try {
                                Object[] args = {(int) entry};
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-779255673);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass(19 - TextUtils.indexOf("", '0'),
                                            (char) ExpandableListView.getPackedPositionType(0L), Color.alpha(0) + 836);
                                    byte zero = (byte) 0;
                                    method = type.getMethod(decryptKey(zero, (byte) (zero | 7), zero), intType);
                                    cache.put(-779255673, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            mapped[index] = charValue;
                        }
                        table = mapped;
                    }
                    char[] chars = new char[length];
                    // Copies length chars starting at offset. An offset plus length beyond the
                    // table throws ArrayIndexOutOfBoundsException.
                    System.arraycopy(table, offset, chars, 0, length);
                    // Mask decoding: positions whose mask byte is 1 use the method cached under
                    // 1344417955, others the one under 177184505. Both take the current char and
                    // the previously decoded char, starting from '\0', so each output depends on
                    // the one before it.
                    if (maskBytes != null) {
                        counterB = (counterA + 121) % 128;
                        char[] decoded = new char[length];
                        cursor.position = 0;
                        char previous = '\0';
                        while (true) {
                            int position = cursor.position;
                            if (position >= length) {
                                break;
                            }
                            if (maskBytes[position] == 1) {
                                int maskParity = counterA + 125;
                                counterB = maskParity % 128;
                                if (maskParity % 2 == 0) {
                                    char current = chars[position];
                                    char charValue;
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = (int) previous;
                                        args[0] = (int) current;
                                        Map cache = ReflectionCache.methods;
                                        Object method = cache.get(1344417955);
                                        if (method == null) {
                                            float minVolume = AudioTrack.getMinVolume();
                                            Class type = (Class) ReflectionCache.loadClass((minVolume > 0.0F ? 1
                                                    : minVolume == 0.0F ? 0 : -1) + 19,
                                                    (char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                                                    TextUtils.indexOf("", "") + 206);
                                            byte tableSize = (byte) keyBytes.length;
                                            method = type.getMethod(decryptKey((byte) 0, tableSize, (byte) (tableSize - 4)), intType, intType);
                                            cache.put(1344417955, method);
                                        }
                                        charValue = (Character) ((Method) method).invoke(null, args);
                                    } catch (Throwable t) {
                                        Throwable cause = t.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw t;
                                    }
                                    decoded[position] = charValue;
                                    int trap = 61 / 0;
                                } else {
                                    char current = chars[position];
                                    char charValue;
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = (int) previous;
                                        args[0] = (int) current;
                                        Map cache = ReflectionCache.methods;
                                        Object method = cache.get(1344417955);
                                        if (method == null) {
                                            Class type = (Class) ReflectionCache.loadClass(19 - Color.blue(0),
                                                    (char) (-1 - TextUtils.indexOf("", '0')),
                                                    View.combineMeasuredStates(0, 0) + 206);
                                            byte tableSize = (byte) keyBytes.length;
                                            method = type.getMethod(decryptKey((byte) 0, tableSize, (byte) (tableSize - 4)), intType, intType);
                                            cache.put(1344417955, method);
                                        }
                                        charValue = (Character) ((Method) method).invoke(null, args);
                                    } catch (Throwable t) {
                                        Throwable cause = t.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw t;
                                    }
                                    decoded[position] = charValue;
                                }
                            } else {
                                char current = chars[position];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Map cache = ReflectionCache.methods;
                                    Object method = cache.get(177184505);
                                    if (method == null) {
                                        float pointLength = PointF.length(0.0F, 0.0F);
                                        float minVolume = AudioTrack.getMinVolume();
                                        Class type = (Class) ReflectionCache.loadClass(18
                                                - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                                (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                                View.combineMeasuredStates(0, 0) + 564);
                                        byte zero = (byte) 0;
                                        byte zeroCopy = (byte) zero;
                                        method = type.getMethod(decryptKey(zero, zeroCopy, (byte) zeroCopy), intType, intType);
                                        cache.put(177184505, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                }
                                decoded[position] = charValue;
                            }
                            // The freshly decoded char becomes previous for the next position, so
                            // decoding has to run left to right.
                            previous = decoded[cursor.position];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(1992222872);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass(19 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                            (char) (Color.rgb(0, 0, 0) + 16777216),
                                            973 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                                    byte zero = (byte) 0;
                                    byte one = (byte) (zero + 1);
                                    method = type.getMethod(decryptKey(zero, one, (byte) (one - 1)), Object.class, Object.class);
                                    cache.put(1992222872, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            counterB = (counterA + 39) % 128;
                        }
                        chars = decoded;
                    }
                    // Rotates left by rotation: for length 5 and rotation 2, "abcde" becomes
                    // "cdeab", because copy[0..2) moves to the tail and copy[2..5) to the front. A
                    // rotation above length gives a negative split, and the copy throws.
                    if (rotation > 0) {
                        counterB = (counterA + 1) % 128;
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        int split = length - rotation;
                        System.arraycopy(copy, 0, chars, split, rotation);
                        System.arraycopy(copy, rotation, chars, 0, split);
                        counterB = (counterA + 33) % 128;
                    }
                    // Reversal writes chars[length - 1 - position] into each position, so "abc"
                    // becomes "cba".
                    if (reverse) {
                        char[] reversed = new char[length];
                        cursor.position = 0;
                        while (true) {
                            int position = cursor.position;
                            if (position >= length) {
                                break;
                            }
                            counterA = (counterB + 69) % 128;
                            reversed[position] = chars[length - position - 1];
                            position++;
                            cursor.position = position;
                        }
                        chars = reversed;
                    }
                    if (shift > 0) {
                        cursor.position = 0;
                        while (true) {
                            int position = cursor.position;
                            if (position >= length) {
                                break;
                            }
                            int shiftParity = counterA + 125;
                            counterB = shiftParity % 128;
                            if (shiftParity % 2 == 0) {
                                chars[position] >>>= params[2];
                            } else {
                                chars[position] -= params[2];
                                position++;
                            }
                            cursor.position = position;
                        }
                    }
                    // The result spans all length chars after every enabled step.
                    out[0] = new String(chars);
                } catch (Throwable failure) {
                    throw sneakyThrow(failure);
                }
            }

            // call() steps the counter pair around callLong and returns its Long unchanged.
            @Override
            public Long call() throws Exception {
                stateCounter = (stateIndex + 121) % 128;
                Long entity = callLong();
                stateIndex = (stateCounter + 59) % 128;
                return entity;
            }

            // Both parity branches run the same DBUtil.query call, without copying the cursor and
            // without a cancellation signal.
            private Long callLong() throws Exception {
                int count = stateCounter + 21;
                stateIndex = count % 128;
                Long dispatch = null;
                Cursor query;
                if (count % 2 != 0) {
                    query = DBUtil.query(dao.db, result, false, null);
                } else {
                    query = DBUtil.query(dao.db, result, false, null);
                }
                try {
                    // Only the first row's first column is read. An empty cursor or a NULL value
                    // leaves dispatch null.
                    if (query.moveToFirst() && !query.isNull(0)) {
                        stateCounter = (stateIndex + 97) % 128;
                        dispatch = query.getLong(0);
                    }
                    // A null result becomes EmptyResultSetException, whose message joins the
                    // decoded prefix with result.getSql(). The finally block still closes the
                    // cursor.
                    if (dispatch == null) {
                        int[] iArr = {};
                        Object[] message = new Object[1];
                        decodeString(iArr, false, "", message);
                        throw new EmptyResultSetException(new StringBuilder().append(((String) message[0]).intern()).append(result.getSql()).toString());
                    }
                } finally {
                    query.close();
                }
                stateIndex = (stateCounter + 27) % 128;
                return dispatch;
            }

            // Releases the bound query back to Room's pool when the callable is collected; until
            // then every subscription reuses it.
            @Override
            protected void finalize() {
                int count = stateCounter + 27;
                stateIndex = count % 128;
                if (count % 2 != 0) {
                    result.release();
                    int i = 61 / 0;
                    return;
                }
                result.release();
            }

            // Running-sum decoder. The byte count is 1 - 2*i2 and the first byte is 119 - i1; each
            // next byte subtracts a keyBytes entry read from index 4 - 3*i upward. An i2 of 0
            // returns one byte.
            private static String decryptKey(int i, int i1, int i2) {
                int value = 119 - i1;
                int doubled = i2 * 2;
                byte[] source = keyBytes;
                int index = 3 - i * 3;
                byte[] bytes = new byte[1 - doubled];
                int last = 0 - doubled;
                int written;
                if (source == null) {
                    written = 0;
                    value += -last;
                } else {
                    written = 0;
                }
                while (true) {
                    index++;
                    bytes[written] = (byte) value;
                    if (written == last) {
                        return new String(bytes, 0);
                    }
                    written++;
                    value += -source[index];
                }
            }

            // Sets this callable's key table and seed for its decoders.
            static void initKeys() {
                keyBytes = new byte[] {};
                keySeed = 126;
            }
        });
        // The outer sequence counter moves after the Single is built; the Single itself carries
        // only the callable and the bound query.
        sequenceA = (sequenceB + 83) % 128;
        return single;
    }

    /**
     * Returns a Maybe that queries by paramLong on each subscription and emits the entity from the
     * first row. When there is no row it completes empty, because Maybe.fromCallable treats a null
     * result as empty.
     */
    @Override
    public final Maybe<DelayedOnboardingEntity> findById(long paramLong) {
        TextUtils.indexOf("", "", 0);
        int[] iArr = {};
        // View.MeasureSpec.getMode(0) is 0, so the decode length is 45.
        int i1 = View.MeasureSpec.getMode(0) + 45;
        Object[] objArr = new Object[1];
        decryptString(iArr, i1, objArr);
        // One bind argument holding paramLong. The query stays bound for every subscription until
        // finalize releases it.
        RoomSQLiteQuery result = RoomSQLiteQuery.acquire(((String) objArr[0]).intern(), 1);
        result.bindLong(1, paramLong);
        DelayedOnboardingDao_Impl dao = this;
        Maybe<DelayedOnboardingEntity> maybe = Maybe.fromCallable(new Callable<DelayedOnboardingEntity>() {
            private static byte[] keyBytes = null;
            private static int keySeed;
            private static int counterA;
            private static int counterB;
            private static int stateIndex;
            private static int stateCounter;
            private static char[] charTable;

            static {
                initKeys();
                counterA = 0;
                counterB = 1;
                stateIndex = 0;
                stateCounter = 1;
                charTable = new char[] {};
            }

            // Decodes a slice of the character table with an optional mask, rotation, reversal and shift.
            private static void decodeString(int[] params, boolean reverse, String mask, Object[] out) {
                // This decoder steps its counters at fewer points than the one in
                // findFlowConfigId, but it runs the same steps in the same order: map the table,
                // take the slice, apply the mask chain, rotate, reverse, shift.
                try {
                    byte[] maskBytes = (byte[]) (mask != null ? mask.getBytes("") : mask);
                    IndexHolder cursor = new IndexHolder();
                    int offset = params[0];
                    int length = params[1];
                    int shift = params[2];
                    int rotation = params[3];
                    char[] table = charTable;
                    Class<Integer> intType = int.class;
                    if (table != null) {
                        int tableLength = table.length;
                        char[] mapped = new char[tableLength];
                        for (int index = 0; index < tableLength; index++) {
                            char entry = table[index];
                            char charValue;
                            try {
                                Object[] args = {(int) entry};
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-779255673);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass(20 - Color.blue(0),
                                            (char) (-1 - MotionEvent.axisFromString("")),
                                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 836);
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    method = type.getMethod(decryptKey(zero, zeroCopy, (byte) zeroCopy), intType);
                                    cache.put(-779255673, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            mapped[index] = charValue;
                        }
                        table = mapped;
                    }
                    char[] chars = new char[length];
                    System.arraycopy(table, offset, chars, 0, length);
                    if (maskBytes != null) {
                        counterB = (counterA + 79) % 128;
                        char[] decoded = new char[length];
                        cursor.position = 0;
                        char previous = '\0';
                        while (true) {
                            int position = cursor.position;
                            if (position >= length) {
                                chars = decoded;
                                break;
                            }
                            int maskParity = counterA + 47;
                            int nextCounter = maskParity % 128;
                            counterB = nextCounter;
                            // Both arms of the conditional test the same mask byte, so only
                            // maskBytes[position] == 1 chooses between the two reflected char
                            // functions.
                            if (maskParity % 2 == 0 ? maskBytes[position] == 1 : maskBytes[position] == 1) {
                                nextCounter += 85;
                                counterA = nextCounter % 128;
                                if (nextCounter % 2 != 0) {
                                    char current = chars[position];
                                    char charValue;
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = (int) previous;
                                        args[0] = (int) current;
                                        Map cache = ReflectionCache.methods;
                                        Object method = cache.get(1344417955);
                                        if (method == null) {
                                            float pointLength = PointF.length(0.0F, 0.0F);
                                            Class type = (Class) ReflectionCache.loadClass((pointLength > 0.0F ? 1
                                                    : pointLength == 0.0F ? 0 : -1) + 19,
                                                    (char) (-1 - TextUtils.indexOf("", '0', 0)),
                                                    205 - ImageFormat.getBitsPerPixel(0));
                                            byte zero = (byte) 0;
                                            byte zeroCopy = (byte) zero;
                                            method = type.getMethod(decryptKey(zero, zeroCopy, (byte) (zeroCopy + 3)), intType, intType);
                                            cache.put(1344417955, method);
                                        }
                                        charValue = (Character) ((Method) method).invoke(null, args);
                                    } catch (Throwable t) {
                                        Throwable cause = t.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw t;
                                    }
                                    decoded[position] = charValue;
                                    int trap = 9 / 0;
                                } else {
                                    char current = chars[position];
                                    char charValue;
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = (int) previous;
                                        args[0] = (int) current;
                                        Map cache = ReflectionCache.methods;
                                        Object method = cache.get(1344417955);
                                        if (method == null) {
                                            Class type = (Class) ReflectionCache.loadClass(19 - TextUtils.indexOf("", "", 0, 0),
                                                    (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                                    206 - (KeyEvent.getMaxKeyCode() >> 16));
                                            byte zero = (byte) 0;
                                            byte zeroCopy = (byte) zero;
                                            method = type.getMethod(decryptKey(zero, zeroCopy, (byte) (zeroCopy + 3)), intType, intType);
                                            cache.put(1344417955, method);
                                        }
                                        charValue = (Character) ((Method) method).invoke(null, args);
                                    } catch (Throwable t) {
                                        Throwable cause = t.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw t;
                                    }
                                    decoded[position] = charValue;
                                }
                                counterB = (counterA + 89) % 128;
                            } else {
                                char current = chars[position];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Map cache = ReflectionCache.methods;
                                    Object method = cache.get(177184505);
                                    if (method == null) {
                                        int classId = View.MeasureSpec.getSize(0) + 18;
                                        char classKey = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                        Class type = (Class) ReflectionCache.loadClass(classId, classKey,
                                                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 563);
                                        byte zero = (byte) 0;
                                        byte zeroCopy = (byte) zero;
                                        method = type.getMethod(decryptKey(zero, zeroCopy, (byte) (zeroCopy | 7)), intType, intType);
                                        cache.put(177184505, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                }
                                decoded[position] = charValue;
                            }
                            // The decoded char becomes previous for the next position, chaining
                            // each output to the one before it.
                            previous = decoded[cursor.position];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(1992222872);
                                if (method == null) {
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    Class type = (Class) ReflectionCache.loadClass(19
                                            - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                            (char) (ViewConfiguration.getEdgeSlop() >> 16),
                                            TextUtils.indexOf("", "") + 973);
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    method = type.getMethod(decryptKey(zero, zeroCopy, (byte) (zeroCopy | 6)), Object.class, Object.class);
                                    cache.put(1992222872, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                        }
                    }
                    // Left rotation as in the findFlowConfigId decoder: the first rotation chars
                    // move to the end.
                    if (rotation > 0) {
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        int split = length - rotation;
                        System.arraycopy(copy, 0, chars, split, rotation);
                        System.arraycopy(copy, rotation, chars, 0, split);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        cursor.position = 0;
                        while (true) {
                            int position = cursor.position;
                            if (position >= length) {
                                break;
                            }
                            reversed[position] = chars[length - position - 1];
                            position++;
                            cursor.position = position;
                            counterB = (counterA + 33) % 128;
                        }
                        chars = reversed;
                    }
                    // One parity branch shifts each char left by params[2] and the other subtracts
                    // it; both results wrap within 16 bits.
                    if (shift > 0) {
                        cursor.position = 0;
                        while (true) {
                            int position = cursor.position;
                            if (position >= length) {
                                break;
                            }
                            int shiftParity = counterA + 41;
                            counterB = shiftParity % 128;
                            if (shiftParity % 2 == 0) {
                                chars[position] <<= params[2];
                            } else {
                                chars[position] -= params[2];
                                position++;
                            }
                            cursor.position = position;
                        }
                    }
                    out[0] = new String(chars);
                } catch (Throwable failure) {
                    throw sneakyThrow(failure);
                }
            }

            // call() steps the counter pair around queryEntity and returns the entity, or null
            // when no row matched.
            @Override
            public DelayedOnboardingEntity call() throws Exception {
                stateCounter = (stateIndex + 21) % 128;
                DelayedOnboardingEntity entity = queryEntity();
                stateIndex = (stateCounter + 69) % 128;
                return entity;
            }

            // Resolves six column indexes by decoded names, then reads at most the first row.
            // getColumnIndexOrThrow throws IllegalArgumentException when a decoded name is not a
            // column of the result.
            private DelayedOnboardingEntity queryEntity() throws Exception {
                stateIndex = (stateCounter + 119) % 128;
                RoomDatabase database = dao.db;
                RoomSQLiteQuery query = result;
                String resultCode = null;
                DelayedOnboardingEntity delayedOnboardingEntity = null;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int[] iArr1 = {};
                    Object[] name1 = new Object[1];
                    decodeString(iArr1, false, "", name1);
                    // Each column name is decoded on demand and interned. The reverse flag differs
                    // between names, so the second and third are read back to front from their
                    // table slices.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, ((String) name1[0]).intern());
                    int[] iArr2 = {};
                    Object[] name2 = new Object[1];
                    decodeString(iArr2, true, "", name2);
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, ((String) name2[0]).intern());
                    int[] iArr3 = {};
                    Object[] name3 = new Object[1];
                    decodeString(iArr3, true, "", name3);
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, ((String) name3[0]).intern());
                    int[] iArr4 = {};
                    Object[] name4 = new Object[1];
                    decodeString(iArr4, false, "", name4);
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, ((String) name4[0]).intern());
                    int[] iArr5 = {};
                    Object[] name5 = new Object[1];
                    decodeString(iArr5, false, "", name5);
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, ((String) name5[0]).intern());
                    int[] iArr6 = {};
                    Object[] name6 = new Object[1];
                    decodeString(iArr6, false, "", name6);
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, ((String) name6[0]).intern());
                    // Only the first row is mapped. When the cursor is empty the method returns
                    // null and the Maybe completes empty.
                    if (cursor.moveToFirst()) {
                        int j = stateCounter + 87;
                        stateIndex = j % 128;
                        if (j % 2 != 0) {
                            cursor.getLong(columnIndexOrThrow);
                            cursor.getLong(columnIndexOrThrow2);
                            cursor.getLong(columnIndexOrThrow3);
                            cursor.getInt(columnIndexOrThrow4);
                            throw null;
                        }
                        // Values are read in constructor order: entity id, session config id, flow
                        // config id, completed, synced and result code.
                        long entityId = cursor.getLong(columnIndexOrThrow);
                        long sessionConfigId = cursor.getLong(columnIndexOrThrow2);
                        long flowConfigId = cursor.getLong(columnIndexOrThrow3);
                        boolean completed;
                        // The completed flag is true for any non-zero stored int.
                        if (cursor.getInt(columnIndexOrThrow4) == 0) {
                            completed = false;
                        } else {
                            stateIndex = (stateCounter + 75) % 128;
                            completed = true;
                        }
                        boolean synced = cursor.getInt(columnIndexOrThrow5) != 0;
                        // A NULL result code leaves resultCode null, restoring the NULL that the
                        // bind helpers write for a missing code.
                        if (!cursor.isNull(columnIndexOrThrow6)) {
                            resultCode = cursor.getString(columnIndexOrThrow6);
                            stateCounter = (stateIndex + 117) % 128;
                        }
                        delayedOnboardingEntity = new DelayedOnboardingEntity(entityId, sessionConfigId, flowConfigId, completed, synced, resultCode);
                    }
                } finally {
                    // The cursor is closed in finally, so a missing column or a failing read still
                    // frees it.
                    cursor.close();
                }
                return delayedOnboardingEntity;
            }

            // Releases the bound query when the callable is collected, after which the Maybe
            // cannot run the query again.
            @Override
            protected void finalize() {
                int count = stateIndex + 63;
                stateCounter = count % 128;
                if (count % 2 == 0) {
                    result.release();
                    throw null;
                }
                result.release();
                count = stateCounter + 71;
                stateIndex = count % 128;
                if (count % 2 != 0) {
                    int i = 54 / 0;
                }
            }

            // Running-sum decoder. It yields 4*s + 1 bytes, starts from b1 + 112 and subtracts
            // keyBytes entries read from index 3*s1 + 4 upward. An s of 0 returns a single byte.
            private static String decryptKey(short s, short s1, byte b1) {
                int value = b1 + 112;
                int index = s1 * 3 + 4;
                int last = s * 4;
                byte[] source = keyBytes;
                byte[] bytes = new byte[last + 1];
                int written;
                if (source == null) {
                    int nextIndex = index;
                    nextIndex++;
                    value = -index + last;
                    index = nextIndex;
                    written = 0;
                } else {
                    written = 0;
                }
                while (true) {
                    bytes[written] = (byte) value;
                    if (written == last) {
                        return new String(bytes, 0);
                    }
                    written++;
                    byte delta = source[index];
                    index++;
                    value = -delta + value;
                }
            }

            // Sets this callable's key table and seed for its decoders.
            static void initKeys() {
                keyBytes = new byte[] {};
                keySeed = 130;
            }
        });
        // The sequence counter is stepped after the Maybe is built, and its parity decides the
        // return path.
        int i4 = sequenceA + 55;
        sequenceB = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return maybe;
    }

    /**
     * Returns the shared immutable list from Collections.emptyList(), so callers cannot add to it.
     * The sequence counters are stepped before and after the list is taken.
     */
    public static List<Class<?>> nonTransparent() {
        sequenceA = (sequenceB + 109) % 128;
        List<Class<?>> collections = Collections.emptyList();
        int count = sequenceB + 7;
        sequenceA = count % 128;
        if (count % 2 != 0) {
            throw null;
        }
        return collections;
    }

    /**
     * Delegates through dispatch with this instance. dispatch ignores the three int arguments, so
     * the result is the Single built by createAllSingle.
     */
    @Override
    public final Single<List<DelayedOnboardingEntity>> findCompletedUnsynced() {
        return (Single) dispatch(new Object[] {this}, 1737427281, -1737427281, System.identityHashCode(this));
    }

    /**
     * Running-sum decoder. It yields 1 - 4*i2 bytes, starts from 71 - i and subtracts keyBytes
     * entries read from index 4 - 3*i1 upward. An i2 of 0 returns one byte without reading
     * keyBytes.
     */
    private static String decryptKey(int i, int i1, byte i2) {
        int value = 71 - i;
        byte[] bArr2 = keyBytes;
        int size = 1 - i2 * 4;
        int position = 4 - i1 * 3;
        byte[] bArr = new byte[size];
        int written;
        if (bArr2 == null) {
            value = -value + size;
            position++;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            int next = written + 1;
            bArr[written] = (byte) value;
            if (next == size) {
                return new String(bArr, 0);
            }
            value = -bArr2[position] + value;
            position++;
            written = next;
        }
    }

    /**
     * Assigns the outer key table and seed. The static block calls it before any counter is set.
     */
    static void initKeys() {
        keyBytes = new byte[] {};
        keySeed = 146;
    }

    /**
     * Generic rethrow: because T is erased, the cast is unchecked and the original Throwable
     * propagates unchanged. The RuntimeException return type lets callers write throw
     * sneakyThrow(t), so the compiler treats that path as ending.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
