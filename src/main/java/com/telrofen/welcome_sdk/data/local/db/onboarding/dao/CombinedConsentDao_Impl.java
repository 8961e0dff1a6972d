/*
 * Implements CombinedConsentDao on Room for CombinedConsent2 rows. insert returns a Single with
 * the new row id, update and deleteAll return Completables, and findById returns a Maybe that
 * reads at most one row. Each write runs inside a transaction on the shared RoomDatabase, using
 * one of three statement helpers built in the constructor; those helpers also copy entity fields
 * into numbered statement parameters. SQL text and column names are not held as literals but
 * rebuilt at run time by private static decoders. The decoders call static methods found by
 * reflection, cache them in ReflectionCache.methodCache, and rethrow any failure unchecked,
 * preferring its cause.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding.dao;


import com.telrofen.welcome_sdk.data.local.db.onboarding.CombinedConsentDao;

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

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.BooleanMapConverter;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.consent.CombinedConsent2;

import com.reflect.decode.DecodeBuffer;
import com.reflect.decode.DecodeState3;
import com.reflect.decode.DecodeState4;
import com.reflect.decode.DecodeState5;
import com.reflect.decode.tables.ReflectionCache;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class CombinedConsentDao_Impl implements CombinedConsentDao {
    /**
     * decodeTable and decodeOffset are assigned by initTables. decodeString reads decodeTable as a
     * list of byte steps, so initTables has to run before any decode that reaches the table.
     */
    private static byte[] decodeTable;
    private static int decodeOffset;
    /**
     * Source of step values for decodeRecord when byteTable is null; each entry is XORed with the
     * same 64-bit mask as byteTable and narrowed to a short before use.
     */
    private static short[] shortTable;
    /**
     * Counters kept in 0..127 by taking % 128 after every update. They carry no entity, row or
     * query data.
     */
    private static int stateA;
    private static int stateB;
    private static int sequenceIndex;
    private static int sequenceCounter;
    /**
     * Fixed integers fed to decodeRecord. keyB is the key for the first reflected call and the
     * offset added to the character count. keyA seeds both the table index and the start position.
     * keyC is the offset handed to the call that emits the first character.
     */
    private static int keyA;
    private static int keyB;
    private static int keyC;
    /**
     * Byte steps for decodeRecord. While it is non-null, the byte path is used: entries are passed
     * through a reflected method or XORed with the 64-bit mask before use.
     */
    private static byte[] byteTable;
    /**
     * Shared by every operation. Each write brackets its work in beginTransaction,
     * setTransactionSuccessful and endTransaction on this object, and findById runs its query
     * through it.
     */
    final RoomDatabase database;
    /**
     * Writes new rows. Its bind fills parameters 1 to 5, and insertAndReturnId hands the new row
     * id back to InsertCallable, which becomes the value of the Single from insert().
     */
    final EntityInsertionAdapter<CombinedConsent2> insertAdapter;
    /**
     * Converts the entity's Boolean map to JSON for both writers and back again in findById. It is
     * an instance field, so the anonymous adapters and callables reach it through the enclosing
     * instance.
     */
    final BooleanMapConverter converter = BooleanMapConverter.INSTANCE;
    /**
     * Used by update(). handle() binds five column values plus the row id again at index 6, then
     * executes the statement.
     */
    final EntityDeletionOrUpdateAdapter<CombinedConsent2> deleteOrUpdateAdapter;
    /**
     * Holds one reusable compiled statement for deleteAll(). Each use must pair acquire() with
     * release(); otherwise the shared statement stays checked out.
     */
    final SharedSQLiteStatement deleteAllStatement;

    static {
        // initTables runs first, so decodeTable is set before any static decoder can read it. The
        // remaining fields are plain constants and may follow in any order.
        initTables();
        stateA = 0;
        stateB = 1;
        sequenceIndex = 0;
        sequenceCounter = 1;
        keyA = 424930519;
        keyB = 545796690;
        keyC = -1008488588;
        byteTable = new byte[]{};
    }

    // Routes the obfuscated call to the insert implementation.
    public static Object dispatch(Object[] objArr, int i, int i1, int i2) {
        // The three ints are ignored. objArr has to be {dao, entity} in that order, as insert()
        // builds it, or the casts in createInsertSingle throw ClassCastException.
        return createInsertSingle(objArr);
    }

    /**
     * Builds the three statement helpers against the same RoomDatabase. Room compiles each
     * helper's SQL lazily from createQuery when the statement is first acquired, so the string
     * decoders inside the helpers run on first use rather than here.
     */
    public CombinedConsentDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<CombinedConsent2>(roomDatabase) {
            // stateA and stateB are touched only inside decryptQuery; lastState and nextState only
            // by bind, createQuery and bindValues. None of them feeds a bound value.
            private static int stateA;
            private static int stateB = 1;
            private static int lastState;
            private static int nextState = 1;
            // Source grid for decryptQuery. Each entry is mapped through a cached reflected char
            // method before use, and the mapped copy is indexed as row * width + column.
            private static char[] encodedChars = {};
            // Mapped through the same reflected char method to give the grid width, charValue,
            // used in every row * width + column index and in the column wraparound.
            private static char keyChar = '\u52b6';

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CombinedConsent2 combinedConsent2) {
                int i = lastState + 43;
                nextState = i % 128;
                int i1 = i % 2;
                bindValues(supportSQLiteStatement, combinedConsent2);
                if (i1 == 0) {
                    int i2 = 6 / 0;
                }
            }

            @Override
            public String createQuery() {
                lastState = (nextState + 19) % 128;
                byte b = (byte) (TextUtils.lastIndexOf("", '0', 0) + 73);
                int i = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 138;
                Object[] objArr = new Object[1];
                decryptQuery("", b, i, objArr);
                String str = ((String) objArr[0]).intern();
                lastState = (nextState + 93) % 128;
                return str;
            }

            // Fills the five insert parameters in order: row id at 1, language consent id or NULL
            // at 2, the JSON of the entity's map or NULL at 3, completed at 4 and synced at 5.
            // Both parity branches bind exactly the same first two values, so what is written
            // never depends on the counter.
            private void bindValues(SupportSQLiteStatement supportSQLiteStatement, CombinedConsent2 combinedConsent2) {
                int i = lastState + 29;
                nextState = i % 128;
                int i1 = i % 2;
                int i2 = 1;
                if (i1 == 0) {
                    supportSQLiteStatement.bindLong(1, combinedConsent2.getRowId());
                    if (combinedConsent2.getLanguageConsentId() != null) {
                        supportSQLiteStatement.bindString(2, combinedConsent2.getLanguageConsentId());
                    } else {
                        supportSQLiteStatement.bindNull(2);
                    }
                } else {
                    supportSQLiteStatement.bindLong(1, combinedConsent2.getRowId());
                    if (combinedConsent2.getLanguageConsentId() != null) {
                        supportSQLiteStatement.bindString(2, combinedConsent2.getLanguageConsentId());
                    } else {
                        supportSQLiteStatement.bindNull(2);
                    }
                }
                // The Map comes from CombinedConsent2.dispatch with the entity as its only element
                // and is turned into JSON by the shared BooleanMapConverter. A null JSON result is
                // bound as SQL NULL, not as a string.
                String json = CombinedConsentDao_Impl.this.converter.toJson((Map) CombinedConsent2.dispatch(
                        new Object[]{combinedConsent2}, 2001206025, -2001206024,
                        System.identityHashCode(combinedConsent2)));
                if (json == null) {
                    supportSQLiteStatement.bindNull(3);
                    lastState = (nextState + 59) % 128;
                } else {
                    supportSQLiteStatement.bindString(3, json);
                }
                int i3;
                // Booleans are stored as integers, 1 for true and 0 for false. findById reads them
                // back with != 0, so any nonzero stored value also reads as true.
                if (combinedConsent2.isCompleted()) {
                    lastState = (nextState + 99) % 128;
                    i3 = 1;
                } else {
                    i3 = 0;
                }
                supportSQLiteStatement.bindLong(4, i3);
                // i2 stays 1 from its initialisation, so synced is written as 1 when true and 0
                // otherwise, matching how completed is written at index 4.
                supportSQLiteStatement.bindLong(5, !combinedConsent2.isSynced() ? 0 : i2);
            }

            // Decodes an obfuscated string; the result is stored in objArr[0].
            private static void decryptQuery(String str, byte b, int i, Object[] objArr) {
                // Works in three stages. First, encodedChars is mapped into a lookup grid and
                // keyChar into the grid width. Next, a pairwise grid substitution over charArray
                // is undone. Finally, every output character is XORed with a fixed mask. Each
                // reflected Method is cached in ReflectionCache.methodCache under a fixed int key,
                // so its class lookup and getMethod happen only while that key is absent.
                char[] charArray = str != null ? str.toCharArray() : null;
                DecodeState3 state = new DecodeState3();
                char[] table = encodedChars;
                Class<Integer> intClass = int.class;
                // error collects any Throwable raised by a reflected lookup or call. break decode
                // jumps past the labeled block to the rethrow code at the end, so a failure yields
                // no partial result in objArr.
                Throwable error;
                decode: {
                    if (table != null) {
                        int i1 = stateB + 105;
                        stateA = i1 % 128;
                        int length;
                        char[] decoded;
                        int i2;
                        if (i1 % 2 != 0) {
                            length = table.length;
                            decoded = new char[length];
                            i2 = 1;
                        } else {
                            length = table.length;
                            decoded = new char[length];
                            i2 = 0;
                        }
                        // Each grid entry is replaced by the cached static method's result for its
                        // char code; a failure on any entry abandons the whole decode.
                        for (; i2 < length; i2++) {
                            char c = table[i2];
                            char charValue;
                            try {
                                Object[] args = {(int) c};
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1930102742);
                                if (method == null) {
                                    int i3 = 16 - Color.blue(0);
                                    float length1 = PointF.length(0.0F, 0.0F);
                                    method = ((Class) ReflectionCache.lookup(i3,
                                            (char) (49990 - (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1)),
                                            View.resolveSizeAndState(0, 0, 0) + 135)).getMethod("", intClass);
                                    cache.put(-1930102742, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable th) {
                                error = th;
                                break decode;
                            }
                            decoded[i2] = charValue;
                        }
                        table = decoded;
                    }
                    // The grid width charValue is taken from keyChar through the same cached
                    // method as the grid entries, under the same cache key.
                    char key = keyChar;
                    char charValue;
                    try {
                        Object[] args = {(int) key};
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-1930102742);
                        if (method == null) {
                            method = ((Class) ReflectionCache.lookup(-16777200 - Color.rgb(0, 0, 0),
                                    (char) (49990 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                                    135 - Color.red(0))).getMethod("", intClass);
                            cache.put(-1930102742, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        error = th;
                        break decode;
                    }
                    // result has length i, set by the caller and not by charArray, so charArray
                    // has to hold at least i characters.
                    char[] result = new char[i];
                    int i1;
                    // An odd length leaves one unpaired last character. It is decoded alone by
                    // subtracting b, and the pair loop then covers only the first i - 1 positions.
                    // For i = 7, indexes 0 to 5 go through the loop in three pairs and index 6 is
                    // handled here.
                    if (i % 2 != 0) {
                        int i2 = stateB;
                        stateA = (i2 + 83) % 128;
                        i1 = i - 1;
                        result[i1] = (char) (charArray[i1] - b);
                        stateA = (i2 + 63) % 128;
                    } else {
                        i1 = i;
                    }
                    if (i1 > 1) {
                        state.index = 0;
                        while (true) {
                            int index = state.index;
                            if (index >= i1) {
                                break;
                            }
                            int i2 = (stateA + 107) % 128;
                            stateB = i2;
                            char first = charArray[index];
                            state.first = first;
                            char second = charArray[index + 1];
                            state.second = second;
                            // A pair of two equal characters cannot be looked up in the grid, so
                            // each character is only shifted back by b.
                            if (first == second) {
                                i2 += 5;
                                stateA = i2 % 128;
                                result[index] = (char) (first - b);
                                index++;
                                result[index] = (char) (second - b);
                            } else {
                                Map cache;
                                int intValue;
                                // For unequal characters, the first reflected call receives state
                                // and the width. Its return is compared with state.secondCol to
                                // detect a shared column. The row and column fields of state read
                                // below are never written in this method.
                                try {
                                    Object[] args = new Object[13];
                                    args[12] = state;
                                    args[11] = (int) charValue;
                                    args[10] = state;
                                    args[9] = state;
                                    args[8] = (int) charValue;
                                    args[7] = state;
                                    args[6] = state;
                                    args[5] = (int) charValue;
                                    args[4] = state;
                                    args[3] = state;
                                    args[2] = (int) charValue;
                                    args[1] = state;
                                    args[0] = state;
                                    cache = ReflectionCache.methodCache;
                                    Object method = cache.get(-731968015);
                                    if (method == null) {
                                        Class cls = (Class) ReflectionCache.lookup(17
                                                - (ViewConfiguration.getScrollBarSize() >> 8),
                                                (char) ((android.os.Process.myPid() >> 22) + 49495),
                                                50 - (ViewConfiguration.getTouchSlop() >> 8));
                                        Class[] types = new Class[13];
                                        types[0] = Object.class;
                                        types[1] = Object.class;
                                        Class<Integer> intType = int.class;
                                        types[2] = intType;
                                        types[3] = Object.class;
                                        types[4] = Object.class;
                                        types[5] = intType;
                                        types[6] = Object.class;
                                        types[7] = Object.class;
                                        types[8] = intType;
                                        types[9] = Object.class;
                                        types[10] = Object.class;
                                        types[11] = intType;
                                        types[12] = Object.class;
                                        method = cls.getMethod("", types);
                                        cache.put(-731968015, method);
                                    }
                                    intValue = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable th) {
                                    error = th;
                                    break decode;
                                }
                                int secondCol = state.secondCol;
                                // Shared-column case: a second reflected call returns the grid
                                // index for the first output character. The second output uses
                                // secondRow * width + secondCol directly.
                                if (intValue == secondCol) {
                                    stateB = (stateA + 87) % 128;
                                    int intValue1;
                                    try {
                                        Object[] args = new Object[11];
                                        args[10] = state;
                                        args[9] = (int) charValue;
                                        args[8] = state;
                                        args[7] = (int) charValue;
                                        args[6] = (int) charValue;
                                        args[5] = state;
                                        args[4] = state;
                                        args[3] = (int) charValue;
                                        args[2] = (int) charValue;
                                        args[1] = state;
                                        args[0] = state;
                                        Object method = cache.get(494649780);
                                        if (method == null) {
                                            int i3 = (ViewConfiguration.getPressedStateDuration() >> 16) + 16;
                                            long elapsedRealtime = SystemClock.elapsedRealtime();
                                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                            Class cls = (Class) ReflectionCache.lookup(i3,
                                                    (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)
                                                    + 36654),
                                                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                                    + 33);
                                            Class[] types = new Class[11];
                                            types[0] = Object.class;
                                            types[1] = Object.class;
                                            Class<Integer> intType = int.class;
                                            types[2] = intType;
                                            types[3] = intType;
                                            types[4] = Object.class;
                                            types[5] = Object.class;
                                            types[6] = intType;
                                            types[7] = intType;
                                            types[8] = Object.class;
                                            types[9] = intType;
                                            types[10] = Object.class;
                                            method = cls.getMethod("", types);
                                            cache.put(494649780, method);
                                        }
                                        intValue1 = (Integer) ((Method) method).invoke(null, args);
                                    } catch (Throwable th) {
                                        error = th;
                                        break decode;
                                    }
                                    int i3 = state.secondRow * charValue + state.secondCol;
                                    int index1 = state.index;
                                    result[index1] = table[intValue1];
                                    result[index1 + 1] = table[i3];
                                } else {
                                    int firstRow = state.firstRow;
                                    int secondRow = state.secondRow;
                                    // Shared-row case: both columns move one to the left with
                                    // wraparound, (col + width - 1) % width. With width 5, column
                                    // 0 becomes 4 and column 3 becomes 2. The shifted columns are
                                    // also stored back into state.
                                    if (firstRow == secondRow) {
                                        stateA = (stateB + 39) % 128;
                                        int i3 = state.firstCol = (state.firstCol + charValue - 1) % charValue;
                                        int i4 = state.secondCol = (secondCol + charValue - 1) % charValue;
                                        int index1 = state.index;
                                        result[index1] = table[firstRow * charValue + i3];
                                        result[index1 + 1] = table[secondRow * charValue + i4];
                                    } else {
                                        int i3 = secondRow * charValue + state.firstCol;
                                        int index1 = state.index;
                                        result[index1] = table[firstRow * charValue + secondCol];
                                        result[index1 + 1] = table[i3];
                                    }
                                }
                            }
                            // Advances by a whole pair. i1 is always even at this point, because
                            // an odd length was reduced by one above, so index lands exactly on i1
                            // and never one past it.
                            state.index += 2;
                        }
                    }
                    // The final pass XORs every character with the same 16-bit mask, including the
                    // unpaired last one written before the pair loop.
                    int i2 = 0;
                    while (i2 < i) {
                        result[i2] ^= 0x359a;
                        i2++;
                        stateB = (stateA + 79) % 128;
                    }
                    objArr[0] = new String(result);
                    return;
                }
                // Method.invoke wraps a callee's exception in InvocationTargetException, so the
                // cause is rethrown when there is one; otherwise the lookup or cast error itself
                // is rethrown. sneakyThrow lets either escape without a throws clause.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(error);
            }
        };
        this.deleteOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<CombinedConsent2>(roomDatabase) {
            private static byte[] decodeTable;
            private static int decodeOffset;
            private static short[] shortTable;
            private static int stateA;
            private static int stateB;
            private static int lastState;
            private static int nextState;
            // Keys for decodeSql. xorKey is the key for the first reflected call and the offset
            // added to the count. seedInt seeds the table index and start position. offsetKey goes
            // to the call that emits the first character.
            private static int seedInt;
            private static int xorKey;
            private static int offsetKey;
            private static byte[] encodedBytes;

            static {
                // initTables runs before the other assignments so decodeTable is ready for
                // decodeString; encodedBytes is assigned last.
                initTables();
                stateA = 0;
                stateB = 1;
                lastState = 0;
                nextState = 1;
                seedInt = 2081630456;
                xorKey = -1869941679;
                offsetKey = 885150067;
                encodedBytes = new byte[]{};
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CombinedConsent2 combinedConsent2) {
                int i = nextState + 81;
                lastState = i % 128;
                int i2 = i % 2;
                bindValues(supportSQLiteStatement, combinedConsent2);
                if (i2 != 0) {
                    throw null;
                }
            }

            @Override
            public String createQuery() {
                nextState = (lastState + 53) % 128;
                int i = 1341995559 - Color.red(0);
                short s = (short) (TextUtils.lastIndexOf("", '0') + 1);
                int i2 = -340419308 - (android.os.Process.myPid() >> 22);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                byte b = (byte) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 56);
                int i3 = -1553668810 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                Object[] objArr = new Object[1];
                decodeSql(i, s, i2, b, i3, objArr);
                String str = ((String) objArr[0]).intern();
                int i4 = nextState + 21;
                lastState = i4 % 128;
                if (i4 % 2 != 0) {
                    throw null;
                }
                return str;
            }

            // Binds the same five column values as the insert adapter, in the same order and with
            // the same NULL and 1/0 rules, then binds the row id a second time at index 6. A null
            // language consent id is stored as NULL, so findById returns null rather than an empty
            // string.
            private void bindValues(SupportSQLiteStatement supportSQLiteStatement, CombinedConsent2 combinedConsent2) {
                long rowId = combinedConsent2.getRowId();
                int i = 1;
                supportSQLiteStatement.bindLong(1, rowId);
                if (combinedConsent2.getLanguageConsentId() == null) {
                    nextState = (lastState + 69) % 128;
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, combinedConsent2.getLanguageConsentId());
                }
                String json = CombinedConsentDao_Impl.this.converter.toJson((Map) CombinedConsent2.dispatch(
                        new Object[]{combinedConsent2}, 2001206025, -2001206024,
                        System.identityHashCode(combinedConsent2)));
                if (json == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, json);
                    nextState = (lastState + 11) % 128;
                }
                supportSQLiteStatement.bindLong(4, (long) (combinedConsent2.isCompleted() ? 1 : 0));
                if (combinedConsent2.isSynced()) {
                    lastState = (nextState + 39) % 128;
                } else {
                    i = 0;
                }
                supportSQLiteStatement.bindLong(5, i);
                // The second row id binding comes after all five column values. The statement
                // therefore needs exactly six placeholders in this order; reordering the binds
                // above would put values into the wrong placeholders.
                supportSQLiteStatement.bindLong(6, combinedConsent2.getRowId());
            }

            // Decodes an obfuscated string; the result is stored in objArr[0].
            private static void decodeSql(int i, short s, int i2, byte b, int i3, Object[] objArr) {
                // Builds the string as a running sum. A first reflected call picks between a
                // table-derived count and its own return value. A start position is computed from
                // the tables and keys. A second reflected call emits the first character into
                // builder, and each further character is the previous one plus a step read
                // backwards from a table.
                DecodeState5 state = new DecodeState5();
                StringBuilder builder = new StringBuilder();
                int key = xorKey;
                Throwable error;
                decode: {
                    Object[] args;
                    Map cache;
                    Object method;
                    try {
                        args = new Object[2];
                        args[1] = key;
                        args[0] = i;
                        cache = ReflectionCache.methodCache;
                        method = cache.get(-281139680);
                    } catch (Throwable th) {
                        error = th;
                        break decode;
                    }
                    Class<Integer> intClass = int.class;
                    int intValue;
                    try {
                        if (method == null) {
                            method = ((Class) ReflectionCache.lookup(16 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    (char) (36655 - View.getDefaultSize(0, 0)), MotionEvent.axisFromString("") + 35))
                                    .getMethod("", intClass, intClass);
                            cache.put(-281139680, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        error = th;
                        break decode;
                    }
                    int i4;
                    // A return of -1 from the first reflected call selects the table path and sets
                    // i4 = 1. Any other value is kept as the character count. i4 is also added
                    // into the start position further down.
                    if (intValue == -1) {
                        stateA = (stateB + 37) % 128;
                        i4 = 1;
                    } else {
                        i4 = 0;
                    }
                    if (i4 != 0) {
                        byte[] bytes = encodedBytes;
                        if (bytes != null) {
                            int length = bytes.length;
                            byte[] decoded = new byte[length];
                            stateB = (stateA + 61) % 128;
                            // Each byte of encodedBytes is mapped through a cached reflected
                            // method into a copy; the original array is left unchanged.
                            for (int i5 = 0; i5 < length; i5++) {
                                byte b2 = bytes[i5];
                                byte byteValue;
                                try {
                                    Object[] args1 = {(int) b2};
                                    Map cache1 = ReflectionCache.methodCache;
                                    Object method1 = cache1.get(1704374954);
                                    if (method1 == null) {
                                        Class cls = (Class) ReflectionCache.lookup((ViewConfiguration.getJumpTapTimeout() >> 16)
                                                + 20, (char) (60029 - TextUtils.getTrimmedLength("")),
                                                TextUtils.lastIndexOf("", '0', 0, 0) + 1132);
                                        byte b3 = (byte) 0;
                                        byte b4 = (byte) (b3 + 1);
                                        method1 = cls.getMethod(decodeString(b3, b4, (byte) (b4 - 1)), intClass);
                                        cache1.put(1704374954, method1);
                                    }
                                    byteValue = (Byte) ((Method) method1).invoke(null, args1);
                                } catch (Throwable th) {
                                    error = th;
                                    break decode;
                                }
                                decoded[i5] = byteValue;
                            }
                            bytes = decoded;
                        }
                        // On the byte path the count is one table entry. Its position comes from a
                        // reflected call on i3 and seedInt. The entry is XORed with the 64-bit
                        // mask, which leaves only its low byte after the casts, then offset by
                        // xorKey and narrowed to a byte.
                        if (bytes != null) {
                            byte[] encoded = encodedBytes;
                            int seed = seedInt;
                            int index;
                            try {
                                Object[] args1 = new Object[2];
                                args1[1] = seed;
                                args1[0] = i3;
                                Map cache1 = ReflectionCache.methodCache;
                                Object method1 = cache1.get(-281139680);
                                if (method1 == null) {
                                    int i5 = KeyEvent.normalizeMetaState(0) + 16;
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    method1 = ((Class) ReflectionCache.lookup(i5,
                                            (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 36654),
                                            TextUtils.getTrimmedLength("") + 34)).getMethod("", intClass, intClass);
                                    cache1.put(-281139680, method1);
                                }
                                index = (Integer) ((Method) method1).invoke(null, args1);
                            } catch (Throwable th) {
                                error = th;
                                break decode;
                            }
                            intValue = (byte) ((byte) (int) (encoded[index] ^ 0x1cff6c6b20883232L)
                                    + (int) (xorKey ^ 0x1cff6c6b20883232L));
                            stateB = (stateA + 71) % 128;
                        } else {
                            intValue = (short) ((short) (int) (shortTable[i3 + (int) (seedInt ^ 0x1cff6c6b20883232L)]
                                    ^ 0x1cff6c6b20883232L) + (int) (xorKey ^ 0x1cff6c6b20883232L));
                        }
                    }
                    // A count of zero or less skips all output, and objArr[0] receives an empty
                    // string.
                    if (intValue > 0) {
                        stateB = (stateA + 41) % 128;
                        // pos starts at i3 + count - 2 plus the seed term and i4, then drops by
                        // one for each further character, so the table is read in reverse.
                        state.pos = i3 + intValue - 2 + (int) (seedInt ^ 0x1cff6c6b20883232L) + i4;
                        int offset = offsetKey;
                        Object result;
                        try {
                            Object[] args1 = new Object[4];
                            args1[3] = builder;
                            args1[2] = offset;
                            args1[1] = i2;
                            args1[0] = state;
                            Map cache1 = ReflectionCache.methodCache;
                            Object method1 = cache1.get(-1761541573);
                            if (method1 == null) {
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Class cls = (Class) ReflectionCache.lookup((complexToFraction > 0.0F ? 1
                                        : complexToFraction == 0.0F ? 0 : -1) + 20,
                                        (char) KeyEvent.normalizeMetaState(0),
                                        1011 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                                byte b2 = (byte) 0;
                                byte b3 = (byte) b2;
                                method1 = cls.getMethod(decodeString(b2, b3, (byte) b3), Object.class, intClass, intClass,
                                        Object.class);
                                cache1.put(-1761541573, method1);
                            }
                            result = ((Method) method1).invoke(null, args1);
                        } catch (Throwable th) {
                            error = th;
                            break decode;
                        }
                        ((StringBuilder) result).append(state.ch);
                        // The first character is produced by the reflected call, read from
                        // state.ch and appended through the returned builder. prevCh then anchors
                        // the running sum for the rest.
                        state.prevCh = state.ch;
                        byte[] bytes = encodedBytes;
                        if (bytes != null) {
                            stateA = (stateB + 65) % 128;
                            int length = bytes.length;
                            byte[] decoded = new byte[length];
                            for (int i5 = 0; i5 < length; i5++) {
                                decoded[i5] = (byte) (int) (bytes[i5] ^ 0x1cff6c6b20883232L);
                            }
                            bytes = decoded;
                        }
                        int i5;
                        int i6;
                        if (bytes != null) {
                            i5 = 1;
                            i6 = 1;
                        } else {
                            i5 = 1;
                            i6 = 0;
                        }
                        // Characters 2 up to the count each add ((step + s) ^ b) to the previous
                        // character. The step comes from encodedBytes when i6 is set and from
                        // shortTable otherwise. Example: prevCh 100 with step 3, s 0 and b 0 gives
                        // 103, and the next step builds on 103.
                        while (true) {
                            state.counter = i5;
                            if (state.counter >= intValue) {
                                break;
                            }
                            if (i6 != 0) {
                                byte b2 = (byte) (int) (encodedBytes[state.pos--] ^ 0x1cff6c6b20883232L);
                                state.ch = (char) (state.prevCh + ((byte) (b2 + s) ^ b));
                            } else {
                                short s1 = (short) (int) (shortTable[state.pos--] ^ 0x1cff6c6b20883232L);
                                state.ch = (char) (state.prevCh + ((short) (s1 + s) ^ b));
                            }
                            builder.append(state.ch);
                            state.prevCh = state.ch;
                            i5 = state.counter + 1;
                        }
                    }
                    objArr[0] = builder.toString();
                    return;
                }
                // Unwraps an invocation failure to its cause, as in decryptQuery, before
                // rethrowing unchecked.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(error);
            }

            // Produces 1 - 3 * b2 bytes. The first is 101 - s, and each later one subtracts the
            // next decodeTable entry, starting at index 4 - 2 * b. Both call sites pass b2 = 0, so
            // one byte is produced and the table is never read. new String(out, 0) turns each byte
            // into a char with a zero high byte.
            private static String decodeString(byte b, short s, byte b2) {
                int i = 101 - s;
                int i2 = 4 - b * 2;
                int i3 = b2 * 3;
                byte[] table = decodeTable;
                byte[] out = new byte[1 - i3];
                int i4 = 0 - i3;
                int i5 = -1;
                if (table == null) {
                    int i6 = i2;
                    i2++;
                    i = i4 + -i6;
                }
                while (true) {
                    i5++;
                    out[i5] = (byte) i;
                    if (i5 == i4) {
                        return new String(out, 0);
                    }
                    byte b3 = table[i2];
                    i2++;
                    i += -b3;
                }
            }

            // Assigns decodeTable and decodeOffset. It is called from the static initializer
            // before the other static fields are assigned.
            static void initTables() {
                decodeTable = new byte[]{};
                decodeOffset = 112;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            private static byte[] decodeTable;
            private static int decodeOffset;
            private static int stateA;
            private static int stateB;
            private static int lastState;
            private static int nextState;
            // Second argument of the per-character reflected call in decodeQuery.
            private static int seed;

            static {
                // decodeOffset is zeroed here and then overwritten by initTables, so its value
                // during decoding is 159.
                decodeOffset = 0;
                initTables();
                stateA = 0;
                stateB = 1;
                lastState = 0;
                nextState = 1;
                seed = -581663176;
            }

            // Decodes an obfuscated string; the result is stored in objArr[0].
            private static void decodeQuery(int i, int i1, boolean z, int i2, String str, Object[] objArr) {
                // Decodes i1 characters in three passes. First, each source char plus i is mapped
                // with seed through a reflected call. Second, the result is rotated left by i2
                // positions when i2 > 0. Third, the result is reversed when z is true.
                char[] chars;
                if (str != null) {
                    stateA = (stateB + 81) % 128;
                    chars = str.toCharArray();
                    stateB = (stateA + 3) % 128;
                } else {
                    chars = null;
                }
                DecodeState4 state = new DecodeState4();
                // The output length is i1 from the caller, so chars has to hold at least i1
                // entries; shorter input ends in an index failure.
                char[] result = new char[i1];
                state.index = 0;
                Throwable error;
                decode: while (true) {
                    // state.index is advanced only by the reflected call on state at the end of
                    // each step. The loop ends once that call has moved it to i1.
                    int index = state.index;
                    if (index >= i1) {
                        // Left rotation by state.shift moves the first shift characters to the
                        // end. For i1 = 5 and shift 2, abcde becomes cdeab. shift must not exceed
                        // i1, or arraycopy throws.
                        if (i2 > 0) {
                            state.shift = i2;
                            char[] copy = new char[i1];
                            System.arraycopy(result, 0, copy, 0, i1);
                            int shift = state.shift;
                            System.arraycopy(copy, 0, result, i1 - shift, shift);
                            int shift1 = state.shift;
                            System.arraycopy(copy, shift1, result, 0, i1 - shift1);
                        }
                        // Reversal writes result[i1 - k - 1] into position k of a new array. Here
                        // too state.index moves only through the reflected call.
                        if (z) {
                            char[] reversedChars = new char[i1];
                            state.index = 0;
                            while (true) {
                                int index1 = state.index;
                                if (index1 >= i1) {
                                    result = reversedChars;
                                    break;
                                }
                                reversedChars[index1] = result[i1 - index1 - 1];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Map cache = ReflectionCache.methodCache;
                                    Object method = cache.get(-1693803558);
                                    if (method == null) {
                                        Class cls = (Class) ReflectionCache.lookup(18 - TextUtils.indexOf("", '0', 0),
                                                (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                                                TextUtils.lastIndexOf("", '0', 0) + 207);
                                        byte b1 = (byte) 0;
                                        byte b2 = (byte) b1;
                                        method = cls.getMethod(decodeString(b1, b2, (byte) b2), Object.class, Object.class);
                                        cache.put(-1693803558, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable th) {
                                    error = th;
                                    break decode;
                                }
                            }
                        }
                        objArr[0] = new String(result);
                        return;
                    }
                    stateB = (stateA + 97) % 128;
                    // Each source char is offset by i and stored before the reflected call. The
                    // call's return then overwrites the same slot.
                    char c = result[index] = (char) (i + (state.sourceChar = chars[index]));
                    int seedValue = seed;
                    Map cache;
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = seedValue;
                        args[0] = (int) c;
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(-815497921);
                        if (method == null) {
                            int i3 = View.MeasureSpec.makeMeasureSpec(0, 0) + 20;
                            char c1 = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 60029);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class cls = (Class) ReflectionCache.lookup(i3, c1,
                                    1132 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                            // With decodeOffset at 159 the mask gives b1 = 1 and b2 = 0.
                            // decodeString then yields a one-byte method name without reading
                            // decodeTable.
                            byte b1 = (byte) (decodeOffset & 1);
                            byte b2 = (byte) (b1 - 1);
                            String name = decodeString(b1, b2, (byte) b2);
                            Class[] types = new Class[2];
                            types[1] = types[0] = int.class;
                            method = cls.getMethod(name, types);
                            cache.put(-815497921, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        error = th;
                        // A failed character call leaves the loop with error set and reaches the
                        // unwrap-and-rethrow code below.
                        break;
                    }
                    result[index] = charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = cache.get(-1693803558);
                        if (method == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class cls = (Class) ReflectionCache.lookup(20
                                    - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                    (char) TextUtils.getOffsetAfter("", 0),
                                    206 - View.MeasureSpec.makeMeasureSpec(0, 0));
                            byte b1 = (byte) 0;
                            byte b2 = (byte) b1;
                            method = cls.getMethod(decodeString(b1, b2, (byte) b2), Object.class, Object.class);
                            cache.put(-1693803558, method);
                        }
                        ((Method) method).invoke(null, args);
                        // The loop continues only after both reflected calls succeed. A failure of
                        // the advancing call falls through to the break with error set.
                        continue;
                    } catch (Throwable th) {
                        error = th;
                    }
                    break;
                }
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(error);
            }

            @Override
            public String createQuery() {
                lastState = (nextState + 45) % 128;
                KeyEvent.keyCodeFromString("");
                ExpandableListView.getPackedPositionType(0L);
                android.os.Process.getGidForName("");
                int i = 242 - (KeyEvent.getMaxKeyCode() >> 16);
                int i1 = TextUtils.getOffsetAfter("", 0) + 28;
                int i2 = 12 - View.MeasureSpec.makeMeasureSpec(0, 0);
                Object[] objArr = new Object[1];
                decodeQuery(i, i1, true, i2, "", objArr);
                String str = ((String) objArr[0]).intern();
                int i3 = lastState + 89;
                nextState = i3 % 128;
                if (i3 % 2 == 0) {
                    throw null;
                }
                return str;
            }

            // Yields 1 - 4 * s2 bytes. The first is 106 - 2 * s, and each later one subtracts the
            // next decodeTable entry, read from index 4 - 2 * s1 onward. Every call site passes s2
            // = 0, so only the first byte is made.
            private static String decodeString(short s, short s1, short s2) {
                int i = 106 - s * 2;
                int i1 = s2 * 4;
                int i2 = 3 - s1 * 2;
                byte[] table = decodeTable;
                byte[] out = new byte[1 - i1];
                int i3 = 0 - i1;
                int i4;
                if (table == null) {
                    i = -i + i3;
                    i4 = 0;
                } else {
                    i4 = 0;
                }
                while (true) {
                    i2++;
                    out[i4] = (byte) i;
                    if (i4 == i3) {
                        return new String(out, 0);
                    }
                    i4++;
                    i = -table[i2] + i;
                }
            }

            // Assigns decodeTable and decodeOffset; the static initializer calls it after zeroing
            // decodeOffset, so this value wins.
            static void initTables() {
                decodeTable = new byte[]{};
                decodeOffset = 159;
            }
        };
    }

    /**
     * Wraps the insert in Single.fromCallable, so the database is untouched until subscription,
     * and each subscription inserts the entity again. The Single emits the id returned by
     * InsertCallable.
     */
    private static Object createInsertSingle(Object[] objArr) {
        CombinedConsentDao_Impl dao = (CombinedConsentDao_Impl) objArr[0];
        CombinedConsent2 combinedConsent2 = (CombinedConsent2) objArr[1];
        Single single = Single.fromCallable(new InsertCallable(dao, combinedConsent2));
        int i = sequenceCounter + 17;
        sequenceIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return single;
    }

    @Override
    public final Completable update(final CombinedConsent2 combinedConsent2) {
        final CombinedConsentDao_Impl dao = this;
        Completable fromCallable = Completable.fromCallable(new Callable<Void>() {
            private static int stateA = 1;
            private static int stateB;

            @Override
            public Void call() throws Exception {
                stateB = (stateA + 9) % 128;
                Void result = updateInTransaction();
                int i = stateB + 97;
                stateA = i % 128;
                if (i % 2 == 0) {
                    throw null;
                }
                return result;
            }

            // handle() binds and executes the update statement. setTransactionSuccessful runs only
            // if handle() returns normally; otherwise endTransaction rolls back. The affected-row
            // count is discarded, so a missing row still completes normally.
            private Void updateInTransaction() throws Exception {
                stateA = (stateB + 77) % 128;
                dao.database.beginTransaction();
                try {
                    dao.deleteOrUpdateAdapter.handle(combinedConsent2);
                    dao.database.setTransactionSuccessful();
                } finally {
                    dao.database.endTransaction();
                }
                int i = stateA + 115;
                stateB = i % 128;
                if (i % 2 != 0) {
                    throw null;
                }
                return null;
            }
        });
        int i = sequenceIndex + 113;
        sequenceCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return fromCallable;
    }

    @Override
    public final Completable deleteAll() {
        final CombinedConsentDao_Impl dao = this;
        Completable fromCallable = Completable.fromCallable(new Callable<Void>() {
            private static int stateA = 1;
            private static int stateB;

            @Override
            public Void call() throws Exception {
                stateB = (stateA + 23) % 128;
                Void result = deleteAllInTransaction();
                int i = stateB + 49;
                stateA = i % 128;
                if (i % 2 == 0) {
                    throw null;
                }
                return result;
            }

            // acquire() happens before the transaction begins, and release() happens in the
            // finally block after endTransaction. The shared statement is therefore returned even
            // when executeUpdateDelete throws. The affected-row count is ignored.
            private Void deleteAllInTransaction() throws Exception {
                stateB = (stateA + 15) % 128;
                SupportSQLiteStatement statement = dao.deleteAllStatement.acquire();
                dao.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    dao.database.setTransactionSuccessful();
                } finally {
                    dao.database.endTransaction();
                    dao.deleteAllStatement.release(statement);
                }
                stateA = (stateB + 69) % 128;
                return null;
            }
        });
        sequenceIndex = (sequenceCounter + 21) % 128;
        return fromCallable;
    }

    @Override
    public final Maybe<CombinedConsent2> findById(long id) {
        View.combineMeasuredStates(0, 0);
        Drawable.resolveOpacity(0, 0);
        CdmaCellLocation.convertQuartSecToDecDegrees(0);
        ViewConfiguration.getScrollBarSize();
        android.os.Process.getElapsedCpuTime();
        int i = (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 53;
        short s = (short) (112 - TextUtils.lastIndexOf("", '0'));
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int i2 = 479486734 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        float scrollFriction1 = ViewConfiguration.getScrollFriction();
        byte b = (byte) ((scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1) - 1);
        int i3 = -970710758 - ImageFormat.getBitsPerPixel(0);
        Object[] objArr = new Object[1];
        // decodeRecord writes the SQL text into objArr from the five values computed above.
        decodeRecord(i, s, i2, b, i3, objArr);
        // RoomSQLiteQuery.acquire takes a query object from Room's shared pool and sizes it for
        // one bind argument. It goes back to the pool only when release() is called, which this
        // code does in the callable's finalize.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(((String) objArr[0]).intern(), 1);
        query.bindLong(1, id);
        Maybe<CombinedConsent2> fromCallable = Maybe.fromCallable(new Callable<CombinedConsent2>() {
            private static byte[] decodeTable;
            private static int decodeOffset;
            private static int stateA;
            private static int stateB;
            private static int stateIdx;
            private static int seedValue;
            private static char[] charTable;
            private static int keyValue;
            // reversed and byteMode pick decryptString's path. They are set only in this static
            // block, and byteMode is true, so the byte path runs and reversed is never consulted.
            private static boolean reversed;
            private static boolean byteMode;

            static {
                decodeOffset = 0;
                initTables();
                stateA = 0;
                stateB = 1;
                stateIdx = 0;
                seedValue = 1;
                charTable = new char[]{};
                // Mapped through a reflected int method into the value that is subtracted from
                // every decoded character.
                keyValue = -1918702597;
                reversed = true;
                byteMode = true;
            }

            // Decodes an obfuscated string; the result is stored in objArr[0].
            private static void decryptString(String str, int[] iArr, String str1, int i1, Object[] objArr)
                    throws Throwable {
                // Builds the output from table lookups. charTable is first mapped entry by entry
                // through a reflected char method, and keyValue is mapped to an int offset. Each
                // output char is then a table entry minus that offset. The table index comes from
                // str1's chars, from iArr or from str's bytes, depending on byteMode and reversed.
                char[] chars = str1 != null ? str1.toCharArray() : null;
                byte[] bytes = str != null ? str.getBytes("") : null;
                DecodeBuffer buffer = new DecodeBuffer();
                char[] table = charTable;
                Class<Integer> intClass = int.class;
                Throwable error;
                decode: {
                    if (table != null) {
                        int length = table.length;
                        char[] decoded = new char[length];
                        int i2 = 0;
                        // Maps each charTable entry through the cached method under key
                        // -2117190757 into a copy; the copy becomes the lookup table.
                        while (i2 < length) {
                            int i3 = stateA + 35;
                            stateB = i3 % 128;
                            if (i3 % 2 == 0) {
                                char c = table[i2];
                                char charValue;
                                try {
                                    Object[] args = {(int) c};
                                    Map cache = ReflectionCache.methodCache;
                                    Object method = cache.get(-2117190757);
                                    if (method == null) {
                                        int i4 = 18 - ExpandableListView.getPackedPositionChild(0L);
                                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                        method = ((Class) ReflectionCache.lookup(i4,
                                                (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                                                View.resolveSizeAndState(0, 0, 0) + 435))
                                                .getMethod(decodeString((byte) -1, (byte) decodeOffset, (byte) 0), intClass);
                                        cache.put(-2117190757, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable th) {
                                    error = th;
                                    break decode;
                                }
                                decoded[i2] = charValue;
                                i2 = 0;
                                continue;
                            }
                            char c = table[i2];
                            char charValue;
                            try {
                                Object[] args = {(int) c};
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-2117190757);
                                if (method == null) {
                                    int i4 = (ViewConfiguration.getWindowTouchSlop() >> 8) + 19;
                                    char c1 = (char) (android.os.Process.myTid() >> 22);
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    method = ((Class) ReflectionCache.lookup(i4, c1,
                                            436
                                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)))
                                            .getMethod(decodeString((byte) -1, (byte) decodeOffset, (byte) 0), intClass);
                                    cache.put(-2117190757, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable th) {
                                error = th;
                                break decode;
                            }
                            decoded[i2] = charValue;
                            i2++;
                        }
                        stateB = (stateA + 91) % 128;
                        table = decoded;
                    }
                    int key = keyValue;
                    int intValue;
                    try {
                        Object[] args = {key};
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(1128506686);
                        if (method == null) {
                            Class cls = (Class) ReflectionCache.lookup(19 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                    (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 44892),
                                    KeyEvent.keyCodeFromString("") + 169);
                            byte b2 = (byte) -1;
                            method = cls.getMethod(decodeString(b2, (byte) (b2 & 0x13), (byte) 0), intClass);
                            cache.put(1128506686, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        error = th;
                        break decode;
                    }
                    // The byte path below runs whenever byteMode is set. The char and int paths
                    // are reached only when it is clear.
                    if (!byteMode) {
                        if (reversed) {
                            // Reads str1's chars from the end. Output k uses chars[length - 1 - k]
                            // minus i1 as its table index, and the reflected call on buffer
                            // advances buffer.index.
                            char[] result = new char[buffer.length = chars.length];
                            buffer.index = 0;
                            while (true) {
                                int index = buffer.index;
                                int length = buffer.length;
                                if (index >= length) {
                                    objArr[0] = new String(result);
                                    return;
                                }
                                length--;
                                result[index] = (char) (table[chars[length - index] - i1] - intValue);
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = buffer;
                                    args[0] = buffer;
                                    Map cache = ReflectionCache.methodCache;
                                    Object method = cache.get(-1135964978);
                                    if (method == null) {
                                        int i2 = 20 - KeyEvent.keyCodeFromString("");
                                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                        Class cls = (Class) ReflectionCache.lookup(i2,
                                                (char) (40198
                                                - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                                                TextUtils.indexOf("", '0') + 914);
                                        byte b3 = (byte) -1;
                                        byte b4 = (byte) (b3 + 1);
                                        method = cls.getMethod(decodeString(b3, b4, (byte) b4), Object.class, Object.class);
                                        cache.put(-1135964978, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable th) {
                                    error = th;
                                    break decode;
                                }
                            }
                        }
                        // Indexes the table with iArr read from the end and advances the index
                        // itself. For an iArr of length 3, output 0 uses iArr[2] and output 2 uses
                        // iArr[0].
                        char[] result = new char[buffer.length = iArr.length];
                        buffer.index = 0;
                        while (true) {
                            int index = buffer.index;
                            int length = buffer.length;
                            if (index >= length) {
                                break;
                            }
                            length--;
                            result[index] = (char) (table[iArr[length - index] - i1] - intValue);
                            index++;
                            buffer.index = index;
                        }
                        objArr[0] = new String(result);
                        return;
                    }
                    // Output length equals the byte count of str. On the branch that decrements
                    // length, output k is table[bytes[length - 1 - k] + i1] minus the key offset,
                    // and the reflected call on buffer advances buffer.index.
                    int i2 = stateA + 35;
                    stateB = i2 % 128;
                    char[] result;
                    if (i2 % 2 == 0) {
                        result = new char[buffer.length = bytes.length];
                        buffer.index = 1;
                    } else {
                        result = new char[buffer.length = bytes.length];
                        buffer.index = 0;
                    }
                    while (true) {
                        int index = buffer.index;
                        int length = buffer.length;
                        if (index >= length) {
                            objArr[0] = new String(result);
                            return;
                        }
                        int i3 = stateB + 79;
                        stateA = i3 % 128;
                        if (i3 % 2 != 0) {
                            result[index] = (char) (table[bytes[length << index] * i1] - intValue);
                            try {
                                Object[] args = new Object[2];
                                args[1] = buffer;
                                args[0] = buffer;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1135964978);
                                if (method == null) {
                                    Class cls = (Class) ReflectionCache.lookup((ViewConfiguration.getMinimumFlingVelocity() >> 16)
                                            + 20, (char) (40245 - AndroidCharacter.getMirror('0')),
                                            912 - (byte) KeyEvent.getModifierMetaStateMask());
                                    byte b3 = (byte) -1;
                                    byte b4 = (byte) (b3 + 1);
                                    method = cls.getMethod(decodeString(b3, b4, (byte) b4), Object.class, Object.class);
                                    cache.put(-1135964978, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable th) {
                                error = th;
                                break;
                            }
                        } else {
                            length--;
                            result[index] = (char) (table[bytes[length - index] + i1] - intValue);
                            try {
                                Object[] args = new Object[2];
                                args[1] = buffer;
                                args[0] = buffer;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1135964978);
                                if (method == null) {
                                    float minVolume = AudioTrack.getMinVolume();
                                    Class cls = (Class) ReflectionCache.lookup((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)
                                            + 20, (char) (40197 - View.resolveSizeAndState(0, 0, 0)),
                                            -16776303 - Color.rgb(0, 0, 0));
                                    byte b3 = (byte) -1;
                                    byte b4 = (byte) (b3 + 1);
                                    method = cls.getMethod(decodeString(b3, b4, (byte) b4), Object.class, Object.class);
                                    cache.put(-1135964978, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable th) {
                                error = th;
                                break;
                            }
                        }
                    }
                }
                // Rethrows without sneakyThrow, which is allowed because the method declares
                // throws Throwable; queryConsent's outer catch then passes it on through
                // sneakyThrow.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }

            @Override
            public CombinedConsent2 call() throws Exception {
                stateIdx = (seedValue + 85) % 128;
                CombinedConsent2 consent = queryConsent();
                int i = seedValue + 27;
                stateIdx = i % 128;
                if (i % 2 != 0) {
                    throw null;
                }
                return consent;
            }

            // Runs the bound query through DBUtil.query with no cancellation signal. It resolves
            // the five column indexes by decoded names and reads the first row if one exists.
            // Every try block closes the cursor before rethrowing, and the normal exit closes it
            // after the read block, so the cursor is closed on all paths.
            private CombinedConsent2 queryConsent() throws Exception {
                try {
                    RoomDatabase database = CombinedConsentDao_Impl.this.database;
                    String consentsJson = null;
                    CombinedConsent2 combinedConsent2 = null;
                    Cursor cursor = DBUtil.query(database, query, false, null);
                    read: {
                        int rowIdIndex;
                        int languageConsentIdIndex;
                        int consentsIndex;
                        int completedIndex;
                        int syncedIndex;
                        try {
                            int i = Color.rgb(0, 0, 0) + 16777343;
                            Object[] objArr1 = new Object[1];
                            decryptString("", null, null, i, objArr1);
                            // getColumnIndexOrThrow throws when the cursor has no column with the
                            // decoded name. A schema mismatch therefore fails here instead of
                            // reading the wrong data.
                            rowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) objArr1[0]).intern());
                            int i2 = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 127;
                            Object[] objArr2 = new Object[1];
                            decryptString("", null, null, i2, objArr2);
                            languageConsentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) objArr2[0]).intern());
                            int i3 = (ViewConfiguration.getScrollBarSize() >> 8) + 127;
                            Object[] objArr3 = new Object[1];
                            decryptString("", null, null, i3, objArr3);
                            consentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) objArr3[0]).intern());
                            int i4 = 126 - MotionEvent.axisFromString("");
                            Object[] objArr4 = new Object[1];
                            decryptString("", null, null, i4, objArr4);
                            completedIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) objArr4[0]).intern());
                            int i5 = Color.green(0) + 127;
                            Object[] objArr5 = new Object[1];
                            decryptString("", null, null, i5, objArr5);
                            syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) objArr5[0]).intern());
                            // An empty cursor leaves the read block with combinedConsent2 still
                            // null, which the Maybe turns into an empty completion.
                            if (!cursor.moveToFirst()) {
                                break read;
                            }
                        } catch (Throwable th) {
                            cursor.close();
                            throw th;
                        }
                        // Only the first row is read; any further rows the cursor holds are
                        // ignored.
                        stateIdx = (seedValue + 49) % 128;
                        long rowId;
                        String languageConsentId;
                        json: {
                            try {
                                rowId = cursor.getLong(rowIdIndex);
                                // A NULL language consent id comes back as null, not as an empty
                                // string.
                                languageConsentId = cursor.isNull(languageConsentIdIndex) ? null
                                        : cursor.getString(languageConsentIdIndex);
                                // consentsJson stays null when the column is NULL, and that null
                                // is passed to fromJson unchanged.
                                if (!cursor.isNull(consentsIndex)) {
                                    consentsJson = cursor.getString(consentsIndex);
                                    break json;
                                }
                            } catch (Throwable th) {
                                cursor.close();
                                throw th;
                            }
                            int i = stateIdx + 57;
                            seedValue = i % 128;
                            int i1 = i % 2;
                            try {
                                if (i1 == 0) {
                                    throw null;
                                }
                            } catch (Throwable th) {
                                cursor.close();
                                throw th;
                            }
                        }
                        Map<String, Boolean> consents;
                        boolean completed;
                        boolean synced;
                        flags: {
                            try {
                                // completed and synced are stored as integers, and any nonzero
                                // value reads as true, mirroring the 1/0 written by both adapters.
                                consents = CombinedConsentDao_Impl.this.converter.fromJson(consentsJson);
                                completed = cursor.getInt(completedIndex) != 0;
                                if (cursor.getInt(syncedIndex) != 0) {
                                    synced = true;
                                    break flags;
                                }
                            } catch (Throwable th) {
                                cursor.close();
                                throw th;
                            }
                            seedValue = (stateIdx + 121) % 128;
                            synced = false;
                        }
                        try {
                            // The constructor takes values in the order row id, language consent
                            // id, map, completed, synced, the same order bindValues writes them.
                            combinedConsent2 = new CombinedConsent2(rowId, languageConsentId, consents, completed, synced);
                            break read;
                        } catch (Throwable th) {
                            cursor.close();
                            throw th;
                        }
                    }
                    cursor.close();
                    return combinedConsent2;
                } catch (Throwable undeclared) {
                    // Any Throwable, including ones that are not Exceptions, leaves call()
                    // unwrapped through sneakyThrow.
                    throw sneakyThrow(undeclared);
                }
            }

            @Override
            protected void finalize() {
                int i = seedValue + 43;
                stateIdx = i % 128;
                if (i % 2 != 0) {
                    query.release();
                    int i2 = 65 / 0;
                } else {
                    query.release();
                }
                int i2 = seedValue + 45;
                stateIdx = i2 % 128;
                if (i2 % 2 != 0) {
                    throw null;
                }
            }

            // Yields 1 - 2 * i2 bytes. The first is 122 - 3 * s, and each later one subtracts the
            // next decodeTable entry, read from index i1 + 5 onward. Every call site in this
            // callable passes i2 = 0, so one byte is made and the table is not read.
            private static String decodeString(int i1, short s, int i2) {
                int i3 = 1 - i2 * 2;
                int i4 = 122 - s * 3;
                int i5 = i1 + 4;
                byte[] table = decodeTable;
                byte[] out = new byte[i3];
                int i6;
                if (table == null) {
                    i4 = -i5 + i4;
                    i6 = 0;
                } else {
                    i6 = 0;
                }
                while (true) {
                    int i7 = i6 + 1;
                    out[i6] = (byte) i4;
                    if (i7 == i3) {
                        return new String(out, 0);
                    }
                    i5++;
                    i4 = -table[i5] + i4;
                    i6 = i7;
                }
            }

            // Assigns decodeTable and decodeOffset. The static block zeroes decodeOffset first,
            // then calls this, so decodeOffset ends at 18 before decryptString passes it as a
            // byte.
            static void initTables() {
                decodeTable = new byte[]{};
                decodeOffset = 18;
            }

            // Rethrows a checked exception without declaring it.
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        sequenceIndex = (sequenceCounter + 125) % 128;
        return fromCallable;
    }

    // Decodes an obfuscated string; the result is stored in objArr[0].
    private static void decodeRecord(int i, short s, int i1, byte b, int i2, Object[] objArr) {
        // Uses the same running-sum scheme as decodeSql in the update adapter. keyB, keyA and keyC
        // take the roles of xorKey, seedInt and offsetKey, and byteTable takes the place of
        // encodedBytes. The outer try sends every Throwable, including the unwrapped cause,
        // through sneakyThrow.
        try {
            DecodeState5 state = new DecodeState5();
            StringBuilder builder = new StringBuilder();
            int key = keyB;
            Throwable error;
            decode: {
                Object[] args;
                Map cache;
                Object method;
                try {
                    args = new Object[2];
                    args[1] = key;
                    args[0] = i;
                    cache = ReflectionCache.methodCache;
                    method = cache.get(-281139680);
                } catch (Throwable th) {
                    error = th;
                    break decode;
                }
                Class<Integer> intClass = int.class;
                int intValue;
                try {
                    if (method == null) {
                        method = ((Class) ReflectionCache.lookup(TextUtils.lastIndexOf("", '0') + 17,
                                (char) (36655 - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 34)).getMethod("", intClass, intClass);
                        cache.put(-281139680, method);
                    }
                    intValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    error = th;
                    break decode;
                }
                int i3;
                // -1 selects the table path. The 1 stored in i3 is also added into the start
                // position below.
                if (intValue == -1) {
                    stateA = (stateB + 95) % 128;
                    i3 = 1;
                } else {
                    i3 = 0;
                }
                if (i3 != 0) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        int i4 = stateB + 75;
                        stateA = i4 % 128;
                        int length;
                        byte[] decoded;
                        if (i4 % 2 != 0) {
                            length = bytes.length;
                            decoded = new byte[length];
                        } else {
                            length = bytes.length;
                            decoded = new byte[length];
                        }
                        int i5 = 0;
                        // Each byteTable entry is mapped through the cached method under key
                        // 1704374954 into a copy; a failure on any entry aborts the decode.
                        while (i5 < length) {
                            int i6 = stateA + 43;
                            stateB = i6 % 128;
                            if (i6 % 2 == 0) {
                                byte b1 = bytes[i5];
                                byte byteValue;
                                try {
                                    Object[] args1 = {(int) b1};
                                    Map cache1 = ReflectionCache.methodCache;
                                    Object method1 = cache1.get(1704374954);
                                    if (method1 == null) {
                                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                        int i7 = (packedPosition < 0L ? -1
                                                : packedPosition == 0L ? 0 : 1) + 21;
                                        char c = (char) (TextUtils.lastIndexOf("", '0') + 60030);
                                        long packedPosition1 = ExpandableListView.getPackedPositionForChild(0, 0);
                                        Class cls = (Class) ReflectionCache.lookup(i7, c,
                                                1130 - (packedPosition1 < 0L ? -1
                                                : packedPosition1 == 0L ? 0 : 1));
                                        byte b2 = (byte) 1;
                                        byte b3 = (byte) -b2;
                                        method1 = cls.getMethod(decodeString(b2, b3, (byte) (b3 + 1)), intClass);
                                        cache1.put(1704374954, method1);
                                    }
                                    byteValue = (Byte) ((Method) method1).invoke(null, args1);
                                } catch (Throwable th) {
                                    error = th;
                                    break decode;
                                }
                                decoded[i5] = byteValue;
                                i5 = 0;
                            } else {
                                byte b1 = bytes[i5];
                                byte byteValue;
                                try {
                                    Object[] args1 = {(int) b1};
                                    Map cache1 = ReflectionCache.methodCache;
                                    Object method1 = cache1.get(1704374954);
                                    if (method1 == null) {
                                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                        int i7 = 19 - (packedPosition < 0L ? -1
                                                : packedPosition == 0L ? 0 : 1);
                                        char c = (char) (TextUtils.getOffsetAfter("", 0) + 60029);
                                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                        Class cls = (Class) ReflectionCache.lookup(i7, c,
                                                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                                + 1130);
                                        byte b2 = (byte) 1;
                                        byte b3 = (byte) -b2;
                                        method1 = cls.getMethod(decodeString(b2, b3, (byte) (b3 + 1)), intClass);
                                        cache1.put(1704374954, method1);
                                    }
                                    byteValue = (Byte) ((Method) method1).invoke(null, args1);
                                } catch (Throwable th) {
                                    error = th;
                                    break decode;
                                }
                                decoded[i5] = byteValue;
                                i5++;
                            }
                        }
                        bytes = decoded;
                    }
                    if (bytes != null) {
                        byte[] table = byteTable;
                        int seed = keyA;
                        int index;
                        try {
                            Object[] args1 = new Object[2];
                            args1[1] = seed;
                            args1[0] = i2;
                            Map cache1 = ReflectionCache.methodCache;
                            Object method1 = cache1.get(-281139680);
                            if (method1 == null) {
                                method1 = ((Class) ReflectionCache.lookup(AndroidCharacter.getMirror('0') - 32,
                                        (char) (TextUtils.indexOf("", "") + 36655),
                                        34 - View.combineMeasuredStates(0, 0))).getMethod("", intClass, intClass);
                                cache1.put(-281139680, method1);
                            }
                            index = (Integer) ((Method) method1).invoke(null, args1);
                        } catch (Throwable th) {
                            error = th;
                            break decode;
                        }
                        // The count is one byteTable entry. Its position comes from a reflected
                        // call on i2 and keyA, and the entry is XORed with the mask, offset by
                        // keyB and narrowed to a byte.
                        intValue = (byte) ((byte) (int) (table[index] ^ 0x1cff6c6b20883232L)
                                + (int) (keyB ^ 0x1cff6c6b20883232L));
                    } else {
                        intValue = (short) ((short) (int) (shortTable[i2 + (int) (keyA ^ 0x1cff6c6b20883232L)] ^ 0x1cff6c6b20883232L)
                                + (int) (keyB ^ 0x1cff6c6b20883232L));
                    }
                }
                // A count of zero or less appends nothing, so objArr[0] is an empty string.
                if (intValue > 0) {
                    stateB = (stateA + 69) % 128;
                    // Example: i2 = 10, count 4, a seed term of 0 and i3 = 1 give pos 13. The loop
                    // then reads positions 13, 12 and 11 for characters 2 to 4.
                    state.pos = i2 + intValue - 2 + (int) (keyA ^ 0x1cff6c6b20883232L) + i3;
                    int offset = keyC;
                    Object result;
                    try {
                        Object[] args1 = new Object[4];
                        args1[3] = builder;
                        args1[2] = offset;
                        args1[1] = i1;
                        args1[0] = state;
                        Map cache1 = ReflectionCache.methodCache;
                        Object method1 = cache1.get(-1761541573);
                        if (method1 == null) {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int i4 = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 20;
                            char c = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            Class cls = (Class) ReflectionCache.lookup(i4, c,
                                    (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1011);
                            byte b1 = (byte) 0;
                            byte b2 = (byte) (b1 - 1);
                            method1 = cls.getMethod(decodeString(b1, b2, (byte) (b2 + 1)), Object.class, intClass, intClass,
                                    Object.class);
                            cache1.put(-1761541573, method1);
                        }
                        result = ((Method) method1).invoke(null, args1);
                    } catch (Throwable th) {
                        error = th;
                        break decode;
                    }
                    ((StringBuilder) result).append(state.ch);
                    state.prevCh = state.ch;
                    // i4 records whether a byte table exists, and that selects byte steps or short
                    // steps in the loop below.
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        int length = bytes.length;
                        byte[] decoded = new byte[length];
                        for (int i4 = 0; i4 < length; i4++) {
                            decoded[i4] = (byte) (int) (bytes[i4] ^ 0x1cff6c6b20883232L);
                        }
                        bytes = decoded;
                    }
                    int i4;
                    if (bytes != null) {
                        stateB = (stateA + 95) % 128;
                        i4 = 1;
                    } else {
                        i4 = 0;
                    }
                    // Characters 2 up to the count each add ((step + s) ^ b) to the previous
                    // character, reading the chosen table backwards from pos.
                    int i5 = 1;
                    while (true) {
                        state.counter = i5;
                        if (state.counter >= intValue) {
                            break;
                        }
                        int i6 = stateB + 49;
                        stateA = i6 % 128;
                        if (i6 % 2 != 0) {
                            int i7 = 72 / 0;
                            if (i4 == 0) {
                                short s1 = (short) (int) (shortTable[state.pos--] ^ 0x1cff6c6b20883232L);
                                state.ch = (char) (state.prevCh + ((short) (s1 + s) ^ b));
                            } else {
                                byte b1 = (byte) (int) (byteTable[state.pos--] ^ 0x1cff6c6b20883232L);
                                state.ch = (char) (state.prevCh + ((byte) (b1 + s) ^ b));
                            }
                        } else if (i4 == 0) {
                            short s1 = (short) (int) (shortTable[state.pos--] ^ 0x1cff6c6b20883232L);
                            state.ch = (char) (state.prevCh + ((short) (s1 + s) ^ b));
                        } else {
                            byte b1 = (byte) (int) (byteTable[state.pos--] ^ 0x1cff6c6b20883232L);
                            state.ch = (char) (state.prevCh + ((byte) (b1 + s) ^ b));
                        }
                        builder.append(state.ch);
                        state.prevCh = state.ch;
                        i5 = state.counter + 1;
                    }
                }
                // builder receives the characters appended in the loop after the first one,
                // emitted through the reflected call.
                objArr[0] = builder.toString();
                return;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns the shared immutable list from Collections.emptyList, so callers cannot add to it.
     */
    public static List<Class<?>> emptyClassList() {
        List emptyList = Collections.emptyList();
        int i = sequenceCounter + 73;
        int i1 = i % 128;
        sequenceIndex = i1;
        if (i % 2 != 0) {
            throw null;
        }
        i1 += 123;
        sequenceCounter = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return emptyList;
    }

    @Override
    public final Single<Long> insert(CombinedConsent2 combinedConsent2) {
        return (Single) dispatch(new Object[]{this, combinedConsent2}, 827589821, -827589821, System.identityHashCode(this));
    }

    /**
     * Yields 1 - 2 * s1 bytes. The first is 101 - i1, and each later one adds the next decodeTable
     * entry, read from index s + 5 onward. Both calls in decodeRecord pass s1 = 0, so one byte
     * results and the table is not read.
     */
    private static String decodeString(int i1, short s, short s1) {
        int i2 = s1 * 2;
        int i3 = 101 - i1;
        byte[] table = decodeTable;
        int i4 = s + 4;
        byte[] out = new byte[1 - i2];
        int i5 = 0 - i2;
        int i6;
        if (table == null) {
            i6 = 0;
            i3 = i4 + i5;
        } else {
            i6 = 0;
        }
        while (true) {
            i4++;
            out[i6] = (byte) i3;
            if (i6 == i5) {
                return new String(out, 0);
            }
            byte b1 = table[i4];
            i6++;
            i3 += b1;
        }
    }

    /**
     * Assigns decodeTable and decodeOffset; the static initializer calls it before any other
     * static field is set.
     */
    static void initTables() {
        decodeTable = new byte[]{};
        decodeOffset = 68;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
