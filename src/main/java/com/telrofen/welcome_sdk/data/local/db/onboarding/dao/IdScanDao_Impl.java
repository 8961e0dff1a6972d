/*
 * Stores and reads delayed onboarding records in a Room database for the IdScanDao interface, and
 * wraps each operation in a lazily run RxJava Completable, Single or Maybe. The constructor builds
 * an insertion adapter, a ten-placeholder deletion-or-update adapter and a shared clear statement.
 * Each of these decodes its SQL text on demand through its own decodeQuery routine, whose
 * reflective helpers are looked up once and then kept in DecodeTables.methodCache. Writes run
 * inside a transaction that commits only when setTransactionSuccessful was reached. Reads resolve
 * column indices from decoded names, map rows into DelayedOnboardingRecord in the same nine-column
 * order the adapters bind, and close the cursor before returning or rethrowing.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding.dao;

import com.telrofen.welcome_sdk.data.local.db.onboarding.IdScanDao;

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
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.guard.runtime.BlockCipher;
import com.guard.runtime.DecodeBuffer;
import com.guard.runtime.DecodeCursor;
import com.guard.runtime.DecodeState2;
import com.guard.runtime.IntHolder;
import com.guard.runtime.reflect.DecodeTables;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.EnumOrdinalConverter;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.entity2.DelayedOnboardingRecord;
import com.telrofen.welcome_sdk.data.remote.beans.CaptureMode;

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
 * Implements the IdScanDao operations over one RoomDatabase. The transactions and cursor reads run
 * only when the returned RxJava source is subscribed, and each new subscription repeats that work.
 * Query text and helper lookups are shared through static state in this class and in each
 * anonymous helper class.
 */
public final class IdScanDao_Impl implements IdScanDao {
    /**
     * Byte deltas that decodeName walks to build reflective method names. They are assigned by
     * initNameBytes in the static initializer, so they are set before any static decoder in this
     * class can be called.
     */
    private static byte[] nameBytes = null;
    private static int nameSeed = 0;
    /**
     * decodeQuery recomputes decodeIndex from decodeStep plus a constant, reduced modulo 128.
     * Because decodeStep starts at 1 and only non-negative sums are reduced, both values stay
     * within 0..127.
     */
    private static int decodeIndex;
    private static int decodeStep;
    /**
     * flowIndex and flowStep do the same job for the DAO methods. Each update takes the other
     * counter plus an odd constant modulo 128, and getDependencies branches on whether the
     * unreduced sum is even.
     */
    private static int flowIndex;
    private static int flowStep;
    /**
     * Masked character table that the outer decodeQuery unmasks one entry at a time and then
     * slices, using the offset and count from the header of its encoded argument.
     */
    private static char[] charTable;
    /**
     * Database that every operation here runs against. Writes wrap their statement in
     * beginTransaction and endTransaction on it, and reads pass it to DBUtil.query with a pooled
     * RoomSQLiteQuery.
     */
    final RoomDatabase database;
    /**
     * Compiles its statement from decoded text and binds placeholders 1 to 9 from a record.
     * insert() calls insertAndReturnId on it inside a transaction and emits the returned row id.
     */
    final EntityInsertionAdapter<DelayedOnboardingRecord> insertAdapter;
    /**
     * Adapter whose bind fills placeholders 1 to 9 with the record's columns and placeholder 10
     * with the local id a second time. update0, reached through update(), runs it with handle
     * inside a transaction.
     */
    final EntityDeletionOrUpdateAdapter<DelayedOnboardingRecord> deleteAdapter;
    /**
     * Statement shared across deleteAll calls. acquire hands out the compiled statement and
     * release must follow, so later calls can reuse it instead of compiling again.
     */
    final SharedSQLiteStatement clearStatement;
    /**
     * Turns a CaptureMode into the integer bound at placeholder 7, and through fromOrdinal turns
     * the stored integer back into a CaptureMode when rows are read. One instance per DAO is
     * shared by both adapters and both read callables.
     */
    final EnumOrdinalConverter converter = new EnumOrdinalConverter();

    static {
        // Runs once when the class loads. The name deltas are filled first, then both counter
        // pairs start at 0 and 1 and the character table is assigned, all before any static
        // decoder of this class can run.
        initNameBytes();
        decodeIndex = 0;
        decodeStep = 1;
        flowIndex = 0;
        flowStep = 1;
        charTable = new char[]{};
    }

    /**
     * Builds the Completable behind update(). args[0] must be the DAO and args[1] the record; both
     * are cast here, so an array in the wrong order fails with ClassCastException before any work
     * is deferred.
     */
    public static Object update0(Object[] args, int token, int negatedToken, int identityHash) {
        IdScanDao_Impl dao = (IdScanDao_Impl) args[0];
        DelayedOnboardingRecord record = (DelayedOnboardingRecord) args[1];
        // fromCallable defers the body until subscription, and every new subscriber runs the
        // transaction again with the same captured record.
        Completable completable = Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // beginTransaction pairs with the endTransaction in finally.
                // setTransactionSuccessful is reached only when handle returns normally, so an
                // exception from handle leaves the transaction unmarked and endTransaction rolls
                // it back.
                dao.database.beginTransaction();
                try {
                    // handle acquires the adapter's statement, binds the record through bind and
                    // executes it. The affected-row count it returns is discarded, so a statement
                    // that changes zero rows still completes normally.
                    dao.deleteAdapter.handle(record);
                    dao.database.setTransactionSuccessful();
                    return null;
                } finally {
                    dao.database.endTransaction();
                }
            }
        });
        // Advances the class-wide counter after the Completable is built. The transaction itself
        // has not run yet at this point.
        flowStep = (flowIndex + 43) % 128;
        return completable;
    }

    /**
     * Creates the three statement helpers, each bound to the given database. Every anonymous class
     * declares its own static decoding state, separate from the outer class's fields of the same
     * names, so decoding one statement never moves another class's counters or tables.
     */
    public IdScanDao_Impl(RoomDatabase database) {
        this.database = database;
        // Insertion adapter. Room calls createQuery when it compiles the statement, and calls bind
        // for each record passed to insertAndReturnId before executing.
        this.insertAdapter = new EntityInsertionAdapter<DelayedOnboardingRecord>(database) {
            private static byte[] nameBytes = null;
            private static int nameSeed = 0;
            private static int decodeIndex;
            private static int decodeStep;
            private static int flowIndex;
            private static int flowStep;
            // Masked round keys. decodeQuery unmasks each entry through a reflective int-to-int
            // helper before use. Indices 16 and 17 are read after the rounds, so the unmasked
            // array needs at least 18 entries.
            private static int[] keyTable;

            static {
                // Initializes this adapter class's own name deltas, counters and key table when
                // the anonymous class is loaded.
                initNameBytes();
                decodeIndex = 0;
                decodeStep = 1;
                flowIndex = 0;
                flowStep = 1;
                keyTable = new int[]{};
            }

            // Room invokes bind on a freshly acquired statement just before executing the insert.
            // This method passes the column mapping to bindRecord and advances this class's
            // counters around the call.
            @Override
            public void bind(SupportSQLiteStatement statement, DelayedOnboardingRecord record) {
                flowStep = (flowIndex + 33) % 128;
                bindRecord(statement, record);
                int next = flowStep + 101;
                flowIndex = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
            }

            // Produces this adapter's SQL text by decoding an encoded int array. The parity of
            // flowIndex + 111 picks which of two length expressions is passed. The text is
            // interned, so equal decoded texts share one String instance.
            @Override
            public String createQuery() {
                int next = flowIndex + 111;
                flowStep = next % 128;
                Object decoded;
                if (next % 2 == 0) {
                    int[] encoded = {};
                    int length = 31639 >>> android.os.Process.myTid() / 101;
                    Object[] out = new Object[1];
                    decodeQuery(encoded, length, out);
                    decoded = out[0];
                } else {
                    int[] encoded = {};
                    int length = (android.os.Process.myTid() >> 22) + 199;
                    Object[] out = new Object[1];
                    decodeQuery(encoded, length, out);
                    decoded = out[0];
                }
                return ((String) decoded).intern();
            }

            // Binds a record to placeholders 1 to 9 in this order: id, interviewId, token,
            // configurationId, completed, dataPath, captureMode, uploaded, synced. The read
            // callables pass cursor values to the DelayedOnboardingRecord constructor in the same
            // order.
            private void bindRecord(SupportSQLiteStatement statement, DelayedOnboardingRecord record) {
                // The local id comes from a static accessor that takes the record inside an Object
                // array and returns a boxed Long. The Long is unboxed here before binding at
                // placeholder 1.
                long localDbId = ((Long) DelayedOnboardingRecord.getLocalDbId(new Object[]{record},
                        -717675482, 717675482, System.identityHashCode(record))).longValue();
                statement.bindLong(1, localDbId);
                // Nullable text columns go through bindNull when the getter returns null and
                // through bindString otherwise, so an absent value is stored as SQL NULL.
                if (record.getInterviewId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, record.getInterviewId());
                }
                if (record.getToken() == null) {
                    int next = flowIndex + 109;
                    flowStep = next % 128;
                    if (next % 2 == 0) {
                        statement.bindNull(2);
                    } else {
                        statement.bindNull(3);
                    }
                } else {
                    statement.bindString(3, record.getToken());
                }
                if (record.getConfigurationId() == null) {
                    int next = flowIndex + 17;
                    flowStep = next % 128;
                    if (next % 2 == 0) {
                        statement.bindNull(2);
                    } else {
                        statement.bindNull(4);
                    }
                } else {
                    statement.bindString(4, record.getConfigurationId());
                }
                // Booleans are stored as integers. completedValue becomes 1 for a completed record
                // and 0 otherwise, and is bound at placeholder 5. The read path treats any
                // non-zero stored value as true.
                boolean completed = record.isCompleted();
                int uploadedValue = 0;
                int completedValue;
                if (completed) {
                    flowIndex = (flowStep + 35) % 128;
                    completedValue = 1;
                } else {
                    completedValue = 0;
                }
                statement.bindLong(5, completedValue);
                if (record.getDataPath() == null) {
                    int next = flowStep + 83;
                    flowIndex = next % 128;
                    if (next % 2 != 0) {
                        statement.bindNull(74);
                    } else {
                        statement.bindNull(6);
                    }
                } else {
                    statement.bindString(6, record.getDataPath());
                }
                // The capture mode is stored as whatever integer the converter returns. The read
                // callables turn it back with converter.fromOrdinal.
                statement.bindLong(7, IdScanDao_Impl.this.converter.toOrdinal(record.getCaptureMode()));
                if (record.isUploaded()) {
                    int next = flowIndex + 121;
                    flowStep = next % 128;
                    uploadedValue = next % 2 == 0 ? 0 : 1;
                }
                statement.bindLong(8, uploadedValue);
                // synced is stored as 1 or 0 at placeholder 9.
                statement.bindLong(9, (long) (record.isSynced() ? 1 : 0));
            }

            // Decrypts the insert statement block by block with reflectively loaded round helpers.
            private static void decodeQuery(int[] encoded, int length, Object[] out) {
                // Decodes an int array as a series of two-int blocks. Each block is split into
                // four 16-bit chars, run through a 16-round Feistel network keyed by the unmasked
                // keyTable, and written back as four chars; the first length chars become out[0].
                // Helpers are fetched from DecodeTables.methodCache and stored there on first use.
                // Any failure ends decoding and is rethrown unchanged.
                try {
                    BlockCipher cipher = new BlockCipher();
                    char[] block = new char[4];
                    // Each 32-bit input int yields a high and a low 16-bit half, so n ints give 2n
                    // output chars. Only the first length of them are kept when the String is
                    // built.
                    char[] result = new char[encoded.length * 2];
                    int[] keys = keyTable;
                    Class<Integer> intType = int.class;
                    Throwable failure;
                    decoding: {
                        // First pass: each masked key is passed to the helper under cache key
                        // 1982192932 and the returned int is stored. The resulting array only
                        // supplies keyCount, which sizes roundKeys below.
                        if (keys != null) {
                            int next = decodeStep + 107;
                            decodeIndex = next % 128;
                            int keyCount;
                            int[] unmasked;
                            if (next % 2 != 0) {
                                keyCount = keys.length;
                                unmasked = new int[keyCount];
                            } else {
                                keyCount = keys.length;
                                unmasked = new int[keyCount];
                            }
                            int position = 0;
                            while (position < keyCount) {
                                int key = keys[position];
                                int value;
                                try {
                                    Object[] args = {key};
                                    Map methodCache = DecodeTables.methodCache;
                                    Object method = methodCache.get(1982192932);
                                    // On a cache miss, the helper class is loaded through
                                    // DecodeTables.loadClass and its single-int method is looked
                                    // up by a name built with decodeName. The Method is then
                                    // stored, so later calls and other decoders using the same key
                                    // skip the lookup.
                                    if (method == null) {
                                        Class<?> type = (Class<?>) DecodeTables.loadClass(
                                                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 19,
                                                (char) (-16777216 - Color.rgb(0, 0, 0)),
                                                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 638);
                                        byte zero = (byte) 0;
                                        method = type.getMethod(decodeName(zero, zero, (byte) nameBytes.length), intType);
                                        methodCache.put(1982192932, method);
                                    }
                                    // Method.invoke wraps any exception thrown by the helper in an
                                    // InvocationTargetException. It is caught just below as
                                    // failure and later unwrapped with getCause before being
                                    // rethrown.
                                    value = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable error) {
                                    // Breaking out of the labelled block skips every remaining
                                    // step and lands on the rethrow code that follows the block.
                                    failure = error;
                                    break decoding;
                                }
                                unmasked[position] = value;
                                position++;
                                decodeStep = (decodeIndex + 19) % 128;
                            }
                            keys = unmasked;
                        }
                        // roundKeys takes its length from the first pass and its values from the
                        // second pass over keyTable.
                        int keyCount = keys.length;
                        int[] roundKeys = new int[keyCount];
                        int[] sourceKeys = keyTable;
                        // Second pass: the same helper unmasks keyTable again. These values, not
                        // the first-pass array, are the ones copied into roundKeys.
                        if (sourceKeys != null) {
                            decodeIndex = (decodeStep + 23) % 128;
                            int sourceCount = sourceKeys.length;
                            int[] unmasked = new int[sourceCount];
                            for (int position = 0; position < sourceCount; position++) {
                                int key = sourceKeys[position];
                                int value;
                                try {
                                    Object[] args = {key};
                                    Map methodCache = DecodeTables.methodCache;
                                    Object method = methodCache.get(1982192932);
                                    if (method == null) {
                                        int classLength = 19 - (ViewConfiguration.getTapTimeout() >> 16);
                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        Class<?> type = (Class<?>) DecodeTables.loadClass(classLength,
                                                (char) (1
                                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                                638 - View.MeasureSpec.getSize(0));
                                        byte zero = (byte) 0;
                                        method = type.getMethod(decodeName(zero, zero, (byte) nameBytes.length), intType);
                                        methodCache.put(1982192932, method);
                                    }
                                    value = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable error) {
                                    failure = error;
                                    break decoding;
                                }
                                unmasked[position] = value;
                            }
                            decodeIndex = (decodeStep + 65) % 128;
                            sourceKeys = unmasked;
                        }
                        System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount);
                        // cipher.index is read at the top of each block and is not changed
                        // anywhere in the loop body shown here. The helper invoked with cipher
                        // after each block is what can move it forward, and the loop ends once the
                        // index reaches encoded.length.
                        cipher.index = 0;
                        blocks: while (true) {
                            int index = cipher.index;
                            if (index >= encoded.length) {
                                out[0] = new String(result, 0, length);
                                return;
                            }
                            // Each block reads encoded[index] and encoded[index + 1], so from any
                            // start index the array must hold a second element, or the read goes
                            // out of bounds.
                            int first = encoded[index];
                            // Casting to char keeps only the low 16 bits. For 0x00410042, first >>
                            // 16 gives the high half 0x0041 and (char) first gives the low half
                            // 0x0042.
                            char high0 = block[0] = (char) (first >> 16);
                            char low0 = block[1] = (char) first;
                            char high1 = block[2] = (char) (encoded[index + 1] >> 16);
                            index++;
                            char low1 = block[3] = (char) encoded[index];
                            // The halves are recombined into two 32-bit ints. Because low0 is an
                            // unsigned 16-bit value, 0x0041 << 16 plus 0x0042 gives back
                            // 0x00410042.
                            cipher.left = (high0 << 16) + low0;
                            cipher.right = (high1 << 16) + low1;
                            // Round keys are reversed before the rounds and reversed back after
                            // the block, so every block starts from the same key order. Dropping
                            // either call would make the key order alternate between blocks.
                            BlockCipher.reverseKeys(roundKeys);
                            // In each round the left half is XORed with the round key and passed
                            // through BlockCipher.roundFunction. The helper then receives that
                            // mixed value with the cipher state and returns the new right half,
                            // while the old right half moves into left.
                            for (int round = 0; round < 16; round++) {
                                int mixed = BlockCipher.roundFunction(cipher.left ^= roundKeys[round]);
                                int value;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = cipher;
                                    args[2] = cipher;
                                    args[1] = mixed;
                                    args[0] = cipher;
                                    Map methodCache = DecodeTables.methodCache;
                                    Object method = methodCache.get(182168448);
                                    if (method == null) {
                                        Class<?> type = (Class<?>) DecodeTables.loadClass(
                                                18 - TextUtils.indexOf("", '0', 0, 0),
                                                (char) (3504 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                                                1151 - ExpandableListView.getPackedPositionGroup(0L));
                                        byte zero = (byte) 0;
                                        method = type.getMethod(decodeName(zero, zero, zero), Object.class, intType,
                                                Object.class, Object.class);
                                        methodCache.put(182168448, method);
                                    }
                                    value = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable error) {
                                    failure = error;
                                    break blocks;
                                }
                                cipher.left = cipher.right;
                                cipher.right = value;
                            }
                            // After 16 rounds the last swap is undone. The old left half, XORed
                            // with roundKeys[16], becomes the new right half, and the old right
                            // half, XORed with roundKeys[17], becomes the new left half.
                            int left = cipher.left;
                            int swapped = cipher.left = cipher.right;
                            cipher.right = left;
                            int rightOut = left ^ roundKeys[16];
                            cipher.right = rightOut;
                            int leftOut = swapped ^ roundKeys[17];
                            cipher.left = leftOut;
                            // Unsigned shifts split the outputs back into chars, so a negative int
                            // still gives its top 16 bits; 0xFFFF0001 >>> 16 is 0xFFFF.
                            block[0] = (char) (leftOut >>> 16);
                            block[1] = (char) leftOut;
                            block[2] = (char) (rightOut >>> 16);
                            block[3] = (char) rightOut;
                            BlockCipher.reverseKeys(roundKeys);
                            int position = cipher.index;
                            // Block output goes to result starting at twice cipher.index, four
                            // chars at a time. result was sized at two chars per input int to hold
                            // it.
                            result[position * 2] = block[0];
                            result[position * 2 + 1] = block[1];
                            result[position * 2 + 2] = block[2];
                            result[position * 2 + 3] = block[3];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cipher;
                                args[0] = cipher;
                                Map methodCache = DecodeTables.methodCache;
                                // After each block, the helper under -1707687609 receives the
                                // cipher state twice. The loop then re-reads cipher.index to find
                                // the next block or to finish.
                                Object method = methodCache.get(-1707687609);
                                if (method == null) {
                                    int classLength = 17 - ExpandableListView.getPackedPositionChild(0L);
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    Class<?> type = (Class<?>) DecodeTables.loadClass(classLength,
                                            (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                            582 - TextUtils.indexOf("", "", 0, 0));
                                    byte zero = (byte) 0;
                                    method = type.getMethod(decodeName(zero, zero, (byte) (zero + 1)), Object.class,
                                            Object.class);
                                    methodCache.put(-1707687609, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break;
                            }
                            decodeStep = (decodeIndex + 67) % 128;
                        }
                    }
                    // Reached only through a break after a reflective step failed. The helper's
                    // own exception is rethrown when the failure wraps one; otherwise the failure
                    // itself is rethrown.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                } catch (Throwable thrown) {
                    // rethrow lets any Throwable, checked or not, leave this method without
                    // wrapping or declaring it.
                    throw IdScanDao_Impl.rethrow(thrown);
                }
            }

            // Builds a reflective method name from the name bytes.
            private static String decodeName(int offset, byte count, short base) {
                // Builds a method name from nameBytes. It starts from 71 - base and subtracts each
                // further delta from the running value. The array has 1 - 3 * count slots, so
                // count 0 gives a single byte and count -1 gives four. The String(byte[], int)
                // constructor with high byte 0 turns each byte into a char with that byte's
                // unsigned value.
                int scaledCount = count * 3;
                int current = 71 - base;
                byte[] source = nameBytes;
                int position = 4 - offset * 3;
                byte[] name = new byte[1 - scaledCount];
                int last = 0 - scaledCount;
                int index;
                // When nameBytes is null, the start position and value are shifted instead. With
                // count 0 the loop returns before reading source, so a null array only matters for
                // longer names.
                if (source == null) {
                    index = 0;
                    position++;
                    current += -last;
                } else {
                    index = 0;
                }
                // Each pass stores the running value, stops when index reaches last, and otherwise
                // reads the next delta. With offset 0 and count -1 it stores at indices 0..3 and
                // reads source[4], source[5] and source[6] in between.
                while (true) {
                    name[index] = (byte) current;
                    if (index == last) {
                        // The second argument is the high byte placed above every byte. With 0,
                        // each char equals its byte masked to 0..255, so a byte of -1 becomes char
                        // 255.
                        return new String(name, 0);
                    }
                    index++;
                    byte delta = source[position];
                    position++;
                    current += -delta;
                }
            }

            // Assigns this class's name deltas and seed. It is called from the static initializer
            // before any decoder of this class runs.
            static void initNameBytes() {
                nameBytes = new byte[]{};
                nameSeed = 32;
            }
        };
        // Adapter run by handle(). Its bind fills ten placeholders, with the tenth repeating the
        // local id bound at the first, and its createQuery supplies the statement text.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DelayedOnboardingRecord>(database) {
            private static byte[] nameBytes = null;
            private static int nameSeed = 0;
            private static int decodeIndex;
            private static int decodeStep;
            private static int flowIndex;
            private static int flowStep;
            private static char[] charTable;

            static {
                // Initializes this adapter class's own decoding state and character table when the
                // class loads.
                initNameBytes();
                decodeIndex = 0;
                decodeStep = 1;
                flowIndex = 0;
                flowStep = 1;
                charTable = new char[]{};
            }

            // Called by handle() on each acquired statement. It delegates to bindRecord and
            // advances this class's counters before and after the call.
            @Override
            public void bind(SupportSQLiteStatement statement, DelayedOnboardingRecord record) {
                flowStep = (flowIndex + 19) % 128;
                bindRecord(statement, record);
                int next = flowStep + 121;
                flowIndex = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
            }

            // Decodes the statement text with no mask. The parity of flowStep + 19 decides only
            // whether decodeQuery reverses the decoded characters. The result is interned before
            // it is returned.
            @Override
            public String createQuery() {
                int next = flowStep + 19;
                flowIndex = next % 128;
                Object decoded;
                if (next % 2 != 0) {
                    int[] encoded = {};
                    Object[] out = new Object[1];
                    decodeQuery(encoded, false, null, out);
                    decoded = out[0];
                } else {
                    int[] encoded = {};
                    Object[] out = new Object[1];
                    decodeQuery(encoded, true, null, out);
                    decoded = out[0];
                }
                String query = ((String) decoded).intern();
                flowStep = (flowIndex + 61) % 128;
                return query;
            }

            // Fills placeholders 1 to 9 in the same column order as the insertion adapter's
            // bindRecord, then binds the local id again at placeholder 10.
            private void bindRecord(SupportSQLiteStatement statement, DelayedOnboardingRecord record) {
                int next = flowIndex + 89;
                flowStep = next % 128;
                int parity = next % 2;
                int completedValue = 0;
                if (parity == 0) {
                    statement.bindLong(0,
                            ((Long) DelayedOnboardingRecord.getLocalDbId(new Object[]{record},
                            -717675482, 717675482, System.identityHashCode(record))).longValue());
                    if (record.getInterviewId() != null) {
                        statement.bindString(2, record.getInterviewId());
                    } else {
                        statement.bindNull(2);
                    }
                } else {
                    statement.bindLong(1,
                            ((Long) DelayedOnboardingRecord.getLocalDbId(new Object[]{record},
                            -717675482, 717675482, System.identityHashCode(record))).longValue());
                    if (record.getInterviewId() != null) {
                        statement.bindString(2, record.getInterviewId());
                    } else {
                        statement.bindNull(2);
                    }
                }
                // A null string binds SQL NULL and a non-null one binds its text. configurationId
                // and dataPath below follow the same pattern.
                if (record.getToken() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, record.getToken());
                }
                if (record.getConfigurationId() == null) {
                    int check = flowIndex + 37;
                    flowStep = check % 128;
                    int checkParity = check % 2;
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, record.getConfigurationId());
                }
                // completedValue starts at 0 and becomes 1 only for a completed record, before it
                // is bound at placeholder 5.
                if (record.isCompleted()) {
                    flowIndex = (flowStep + 75) % 128;
                    completedValue = 1;
                } else {
                    flowStep = (flowIndex + 81) % 128;
                }
                statement.bindLong(5, completedValue);
                if (record.getDataPath() == null) {
                    int check = flowStep + 55;
                    flowIndex = check % 128;
                    if (check % 2 != 0) {
                        statement.bindNull(65);
                    } else {
                        statement.bindNull(6);
                    }
                } else {
                    statement.bindString(6, record.getDataPath());
                }
                // Placeholders 7 to 9 take the converted capture mode, then uploaded and synced,
                // each stored as 1 or 0.
                statement.bindLong(7, IdScanDao_Impl.this.converter.toOrdinal(record.getCaptureMode()));
                statement.bindLong(8, (long) (record.isUploaded() ? 1 : 0));
                statement.bindLong(9, (long) (record.isSynced() ? 1 : 0));
                // The local id is read through the static accessor a second time for placeholder
                // 10, so each record binds it twice.
                statement.bindLong(10,
                        ((Long) DelayedOnboardingRecord.getLocalDbId(new Object[]{record},
                        -717675482, 717675482, System.identityHashCode(record))).longValue());
            }

            // Decodes the update statement from the character table through reflectively loaded helpers.
            private static void decodeQuery(int[] encoded, boolean reverse, String mask, Object[] out) {
                // Decodes text from this class's character table. The header in encoded gives
                // offset, count, shift and rotation. The table is unmasked, count characters are
                // copied from offset, and the copy is then mixed against a mask, rotated, reversed
                // and shifted, each step only when asked for and in that order. The result is
                // placed in out[0].
                try {
                    Object original = mask;
                    int next = decodeStep + 35;
                    decodeIndex = next % 128;
                    if (next % 2 != 0) {
                        throw null;
                    }
                    // A mask string, when given, becomes its bytes, and each byte then selects
                    // which of two helpers mixes the character at that index. With a null mask the
                    // mixing stage is skipped entirely.
                    byte[] maskBytes = (byte[]) (mask != null ? mask.getBytes("") : original);
                    DecodeCursor cursor = new DecodeCursor();
                    // The first four ints are a header: encoded[0] is the start offset into the
                    // table, encoded[1] the character count, encoded[2] the amount subtracted from
                    // each character, and encoded[3] the rotation. The array therefore needs at
                    // least four entries.
                    int offset = encoded[0];
                    int count = encoded[1];
                    int shift = encoded[2];
                    int rotation = encoded[3];
                    char[] table = charTable;
                    Class<Integer> intType = int.class;
                    Throwable failure;
                    decoding: {
                        // Every table character is unmasked through the single-int helper under
                        // -779255673 before slicing, so offset and count refer to positions in the
                        // unmasked copy.
                        if (table != null) {
                            decodeIndex = (decodeStep + 1) % 128;
                            int length = table.length;
                            char[] unmasked = new char[length];
                            for (int position = 0; position < length; position++) {
                                char source = table[position];
                                char value;
                                try {
                                    Object[] args = {(int) source};
                                    Map methodCache = DecodeTables.methodCache;
                                    Object method = methodCache.get(-779255673);
                                    if (method == null) {
                                        int classLength = (android.os.Process.myTid() >> 22) + 20;
                                        float complexToFloat = TypedValue.complexToFloat(0);
                                        Class<?> type = (Class<?>) DecodeTables.loadClass(classLength,
                                                (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                                835 - TextUtils.indexOf("", '0', 0, 0));
                                        byte zero = (byte) 0;
                                        method = type.getMethod(decodeName(zero, (byte) (zero | 7), zero), intType);
                                        methodCache.put(-779255673, method);
                                    }
                                    value = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable error) {
                                    failure = error;
                                    break decoding;
                                }
                                unmasked[position] = value;
                            }
                            table = unmasked;
                        }
                        char[] chars = new char[count];
                        // Copies count characters starting at offset. offset + count must not
                        // exceed the table length, or arraycopy throws IndexOutOfBoundsException.
                        System.arraycopy(table, offset, chars, 0, count);
                        if (maskBytes != null) {
                            char[] mixed = new char[count];
                            cursor.index = 0;
                            char previous = '\0';
                            while (true) {
                                int index = cursor.index;
                                if (index >= count) {
                                    chars = mixed;
                                    break;
                                }
                                decodeStep = (decodeIndex + 29) % 128;
                                // Mask byte 1 picks the helper under 1344417955 and any other byte
                                // picks the one under 177184505. Both receive the current
                                // character and the previously produced one, so each output
                                // depends on the one before it, starting from a zero char.
                                if (maskBytes[index] == 1) {
                                    char current = chars[index];
                                    char value;
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = (int) previous;
                                        args[0] = (int) current;
                                        Map methodCache = DecodeTables.methodCache;
                                        Object method = methodCache.get(1344417955);
                                        if (method == null) {
                                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                            Class<?> type = (Class<?>) DecodeTables.loadClass(
                                                    20 - (currentThreadTimeMillis < -1L ? -1
                                                    : currentThreadTimeMillis == -1L ? 0 : 1),
                                                    (char) (ImageFormat.getBitsPerPixel(0) + 1),
                                                    206 - TextUtils.indexOf("", "", 0));
                                            byte nameLength = (byte) nameBytes.length;
                                            method = type.getMethod(decodeName((byte) 0, nameLength, (byte) (nameLength - 4)),
                                                    intType, intType);
                                            methodCache.put(1344417955, method);
                                        }
                                        value = (Character) ((Method) method).invoke(null, args);
                                    } catch (Throwable error) {
                                        failure = error;
                                        break decoding;
                                    }
                                    mixed[index] = value;
                                } else {
                                    char current = chars[index];
                                    char value;
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = (int) previous;
                                        args[0] = (int) current;
                                        Map methodCache = DecodeTables.methodCache;
                                        Object method = methodCache.get(177184505);
                                        if (method == null) {
                                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                            Class<?> type = (Class<?>) DecodeTables.loadClass(
                                                    18 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                                    (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                                                    (ViewConfiguration.getTapTimeout() >> 16) + 564);
                                            byte zero = (byte) 0;
                                            method = type.getMethod(decodeName(zero, zero, zero), intType, intType);
                                            methodCache.put(177184505, method);
                                        }
                                        value = (Character) ((Method) method).invoke(null, args);
                                    } catch (Throwable error) {
                                        failure = error;
                                        break decoding;
                                    }
                                    mixed[index] = value;
                                }
                                // previous is read from mixed at cursor.index, which is the output
                                // just written, before the cursor helper moves the index on.
                                previous = mixed[cursor.index];
                                // The helper under 1992222872 receives the cursor twice. The loop
                                // re-reads cursor.index after it returns to decide whether another
                                // character remains.
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = cursor;
                                    args[0] = cursor;
                                    Map methodCache = DecodeTables.methodCache;
                                    Object method = methodCache.get(1992222872);
                                    if (method == null) {
                                        int classLength = 18 - TextUtils.indexOf("", '0', 0, 0);
                                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                        Class<?> type = (Class<?>) DecodeTables.loadClass(classLength,
                                                (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                                973 - (ViewConfiguration.getTouchSlop() >> 8));
                                        byte zero = (byte) 0;
                                        byte one = (byte) (zero + 1);
                                        method = type.getMethod(decodeName(zero, one, (byte) (one - 1)), Object.class,
                                                Object.class);
                                        methodCache.put(1992222872, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable error) {
                                    failure = error;
                                    break decoding;
                                }
                            }
                        }
                        // Rotates left by rotation places. With count 5, rotation 2 and chars
                        // abcde, the first two move to the end and the rest move to the front,
                        // giving cdeab. rotation must not exceed count, because split would then
                        // be negative.
                        if (rotation > 0) {
                            decodeStep = (decodeIndex + 83) % 128;
                            char[] copy = new char[count];
                            System.arraycopy(chars, 0, copy, 0, count);
                            int split = count - rotation;
                            System.arraycopy(copy, 0, chars, split, rotation);
                            System.arraycopy(copy, rotation, chars, 0, split);
                        }
                        // Reverses the characters, so cdeab becomes baedc. The loop stores
                        // position into the cursor and reads it back each time, so the cursor ends
                        // equal to count.
                        if (reverse) {
                            decodeIndex = (decodeStep + 105) % 128;
                            char[] reversed = new char[count];
                            int position = 0;
                            while (true) {
                                cursor.index = position;
                                position = cursor.index;
                                if (position >= count) {
                                    break;
                                }
                                reversed[position] = chars[count - position - 1];
                                position++;
                            }
                            chars = reversed;
                        }
                        // Subtracts encoded[2] from every character, wrapping within char range. A
                        // shift of 3 turns code 100 into 97 and code 1 into 65534.
                        if (shift > 0) {
                            cursor.index = 0;
                            while (true) {
                                int index = cursor.index;
                                if (index >= count) {
                                    break;
                                }
                                chars[index] -= encoded[2];
                                index++;
                                cursor.index = index;
                            }
                        }
                        out[0] = new String(chars);
                        return;
                    }
                    // Same failure exit as the other decoders: the helper's own exception is
                    // preferred over its InvocationTargetException wrapper.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                } catch (Throwable thrown) {
                    throw IdScanDao_Impl.rethrow(thrown);
                }
            }

            // Builds a reflective method name from the name bytes.
            private static String decodeName(short count, int base, byte offset) {
                // Builds a name starting from 119 - base and adds each following delta from
                // nameBytes, beginning at index 4 - 2 * offset. The array has 4 * count + 1 slots,
                // so count 0 yields one byte and count 7 yields 29.
                byte[] source = nameBytes;
                int current = 119 - base;
                int position = 4 - offset * 2;
                int last = count * 4;
                byte[] name = new byte[last + 1];
                int index;
                if (source == null) {
                    current += position;
                    position++;
                    index = 0;
                } else {
                    index = 0;
                }
                // With count 0 the first stored value is returned at once and no delta is read.
                // Every further byte costs one read from source.
                while (true) {
                    name[index] = (byte) current;
                    if (index == last) {
                        return new String(name, 0);
                    }
                    index++;
                    current = source[position] + current;
                    position++;
                }
            }

            // Assigns this adapter class's own name deltas and seed at class load.
            static void initNameBytes() {
                nameBytes = new byte[]{};
                nameSeed = 146;
            }
        };
        // Shared statement behind deleteAll. createQuery decodes its SQL when Room compiles it,
        // and no placeholders are bound before executeUpdateDelete runs.
        this.clearStatement = new SharedSQLiteStatement(database) {
            private static byte[] nameBytes = null;
            private static int nameSeed = 0;
            private static int decodeIndex;
            private static int decodeStep;
            private static int flowIndex;
            private static int flowStep;
            private static char[] charTable;
            // Masked key. decodeQuery unmasks it once per call through a reflective helper and
            // subtracts the result from every table character it emits.
            private static int charKey;
            // These two switches select which input decodeQuery reads. With useBytes true, as the
            // static initializer sets it, the byte input is used; otherwise useChars chooses
            // between the char input and the int input.
            private static boolean useChars;
            private static boolean useBytes;

            static {
                // Initializes this class's name deltas, counters, character table, key and input
                // switches when the class loads, before createQuery can run.
                initNameBytes();
                decodeIndex = 0;
                decodeStep = 1;
                flowIndex = 0;
                flowStep = 1;
                charTable = new char[]{};
                charKey = -1918702806;
                useChars = true;
                useBytes = true;
            }

            // Decodes the clear statement from the character table, read in reverse order.
            private static void decodeQuery(String encodedBytes, int[] encodedInts, String encodedChars, int offset,
                    Object[] out) {
                // Decodes one of three inputs into out[0]: bytes taken from a string, an int
                // array, or chars taken from a string. Output position i reads input element
                // length - 1 - i, adjusts it by offset, looks the result up in the unmasked table,
                // and subtracts the unmasked key.
                try {
                    Object bytesSource = encodedBytes;
                    // encodedChars is turned into an array only when it is non-null. A null stays
                    // null and is read only on the char path.
                    char[] chars = (char[]) (encodedChars != null ? encodedChars.toCharArray() : encodedChars);
                    // When encodedBytes is given, it is converted with getBytes and the bytes
                    // replace the String in bytesSource.
                    if (encodedBytes != null) {
                        int next = decodeStep + 83;
                        decodeIndex = next % 128;
                        if (next % 2 != 0) {
                            encodedBytes.getBytes("");
                            throw null;
                        }
                        bytesSource = encodedBytes.getBytes("");
                    }
                    byte[] bytes = (byte[]) bytesSource;
                    DecodeState2 state = new DecodeState2();
                    char[] table = charTable;
                    Class<Integer> intType = int.class;
                    Throwable failure;
                    decoding: {
                        // Every table character is unmasked through the helper under -2117190757
                        // before any lookup, so all indices into table refer to this unmasked
                        // copy.
                        if (table != null) {
                            int next = decodeStep + 55;
                            decodeIndex = next % 128;
                            int length;
                            char[] unmasked;
                            if (next % 2 != 0) {
                                length = table.length;
                                unmasked = new char[length];
                            } else {
                                length = table.length;
                                unmasked = new char[length];
                            }
                            for (int position = 0; position < length; position++) {
                                char source = table[position];
                                char value;
                                try {
                                    Object[] args = {(int) source};
                                    Map methodCache = DecodeTables.methodCache;
                                    Object method = methodCache.get(-2117190757);
                                    if (method == null) {
                                        int classLength = 19 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        float minVolume = AudioTrack.getMinVolume();
                                        Class<?> type = (Class<?>) DecodeTables.loadClass(classLength,
                                                (char) (packedPositionForGroup < 0L ? -1
                                                : packedPositionForGroup == 0L ? 0 : 1),
                                                435 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                                        byte zero = (byte) 0;
                                        method = type.getMethod(decodeName((byte) 18, zero, (byte) zero), intType);
                                        methodCache.put(-2117190757, method);
                                    }
                                    value = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable error) {
                                    failure = error;
                                    break decoding;
                                }
                                unmasked[position] = value;
                            }
                            table = unmasked;
                        }
                        // The key is unmasked once per call through the helper under 1128506686,
                        // and the same keyValue is subtracted from every output character. For
                        // example, a table value of 120 with keyValue 20 yields code 100.
                        int key = charKey;
                        int keyValue;
                        try {
                            Object[] args = {key};
                            Map methodCache = DecodeTables.methodCache;
                            Object method = methodCache.get(1128506686);
                            if (method == null) {
                                float minVolume = AudioTrack.getMinVolume();
                                Class<?> type = (Class<?>) DecodeTables.loadClass(
                                        19 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                        (char) (44892 - KeyEvent.keyCodeFromString("")),
                                        TextUtils.indexOf("", '0', 0, 0) + 170);
                                byte zero = (byte) 0;
                                method = type.getMethod(decodeName((byte) 19, zero, (byte) zero), intType);
                                methodCache.put(1128506686, method);
                            }
                            keyValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break decoding;
                        }
                        // useBytes true goes straight to the byte loop below. Otherwise useChars
                        // true reads encodedChars and useChars false reads encodedInts.
                        if (!useBytes) {
                            if (useChars) {
                                decodeStep = (decodeIndex + 119) % 128;
                                char[] result = new char[state.length = chars.length];
                                state.index = 0;
                                while (true) {
                                    int index = state.index;
                                    int last = state.length;
                                    if (index >= last) {
                                        out[0] = new String(result);
                                        return;
                                    }
                                    last--;
                                    // Reads the chars input from the end: for length 3, index 0
                                    // uses chars[2], index 1 uses chars[1] and index 2 uses
                                    // chars[0]. Each value minus offset indexes the table, and
                                    // state.index is moved by the helper called after each
                                    // character.
                                    result[index] = (char) (table[chars[last - index] - offset] - keyValue);
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = state;
                                        args[0] = state;
                                        Map methodCache = DecodeTables.methodCache;
                                        Object method = methodCache.get(-1135964978);
                                        if (method == null) {
                                            int classLength = 20 - View.MeasureSpec.getSize(0);
                                            float minVolume = AudioTrack.getMinVolume();
                                            Class<?> type = (Class<?>) DecodeTables.loadClass(classLength,
                                                    (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 40197),
                                                    913 - Drawable.resolveOpacity(0, 0));
                                            byte zero = (byte) 0;
                                            method = type.getMethod(decodeName(zero, zero, (byte) zero), Object.class,
                                                    Object.class);
                                            methodCache.put(-1135964978, method);
                                        }
                                        ((Method) method).invoke(null, args);
                                    } catch (Throwable error) {
                                        failure = error;
                                        break decoding;
                                    }
                                }
                            }
                            // Int path: the same reversed read with offset subtracted, but here
                            // the index is advanced inline instead of through a helper.
                            char[] result = new char[state.length = encodedInts.length];
                            state.index = 0;
                            while (true) {
                                int index = state.index;
                                int last = state.length;
                                if (index >= last) {
                                    break;
                                }
                                last--;
                                result[index] = (char) (table[encodedInts[last - index] - offset] - keyValue);
                                index++;
                                state.index = index;
                            }
                            out[0] = new String(result);
                            return;
                        }
                        // Byte path, taken when useBytes is true. result gets one char per input
                        // byte.
                        char[] result = new char[state.length = bytes.length];
                        state.index = 0;
                        while (true) {
                            int index = state.index;
                            int last = state.length;
                            if (index >= last) {
                                String decoded = new String(result);
                                decodeStep = (decodeIndex + 81) % 128;
                                out[0] = decoded;
                                return;
                            }
                            int next = decodeIndex + 7;
                            decodeStep = next % 128;
                            if (next % 2 == 0) {
                                result[index] = (char) (table[bytes[0] * offset] / keyValue);
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Map methodCache = DecodeTables.methodCache;
                                    Object method = methodCache.get(-1135964978);
                                    if (method == null) {
                                        int classLength = (ViewConfiguration.getTouchSlop() >> 8) + 20;
                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        Class<?> type = (Class<?>) DecodeTables.loadClass(classLength,
                                                (char) (40198
                                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                                913 - Color.green(0));
                                        byte zero = (byte) 0;
                                        method = type.getMethod(decodeName(zero, zero, (byte) zero), Object.class,
                                                Object.class);
                                        methodCache.put(-1135964978, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable error) {
                                    failure = error;
                                    break;
                                }
                            } else {
                                last--;
                                // Here offset is added to the byte value before indexing the
                                // table, where the other paths subtract it. Java bytes are signed,
                                // so a byte of -1 with offset 127 indexes table entry 126.
                                result[index] = (char) (table[bytes[last - index] + offset] - keyValue);
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Map methodCache = DecodeTables.methodCache;
                                    Object method = methodCache.get(-1135964978);
                                    if (method == null) {
                                        Class<?> type = (Class<?>) DecodeTables.loadClass(
                                                20 - (ViewConfiguration.getTouchSlop() >> 8),
                                                (char) (Color.blue(0) + 40197),
                                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 913);
                                        byte zero = (byte) 0;
                                        method = type.getMethod(decodeName(zero, zero, (byte) zero), Object.class,
                                                Object.class);
                                        methodCache.put(-1135964978, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable error) {
                                    failure = error;
                                    break;
                                }
                            }
                        }
                    }
                    // A failed helper call lands here. The helper's own exception is rethrown in
                    // preference to its reflective wrapper.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                } catch (Throwable thrown) {
                    throw IdScanDao_Impl.rethrow(thrown);
                }
            }

            // Builds the offset, decodes the statement from the byte input, and returns the
            // interned text, which Room compiles for this shared statement.
            @Override
            public String createQuery() {
                flowIndex = (flowStep + 45) % 128;
                TextUtils.getOffsetAfter("", 0);
                // The offset passed to the byte path is 127 minus a platform value. decodeQuery
                // adds it to each signed byte before the table lookup.
                int offset = 127 - KeyEvent.normalizeMetaState(0);
                Object[] out = new Object[1];
                decodeQuery("",
                        null, null, offset, out);
                String query = ((String) out[0]).intern();
                int next = flowIndex + 73;
                flowStep = next % 128;
                if (next % 2 == 0) {
                    int check = 69 / 0;
                }
                return query;
            }

            // Builds a reflective method name from the name bytes.
            private static String decodeName(short base, int count, short offset) {
                // Starts from 122 - 3 * base and adds each delta read from nameBytes, beginning at
                // index 4 - 3 * offset. The array has 1 - 3 * count slots, so with count 0 the
                // name is the single byte 122 - 3 * base and no delta is read.
                int position = 4 - offset * 3;
                int scaledCount = count * 3;
                byte[] source = nameBytes;
                int current = 122 - base * 3;
                byte[] name = new byte[1 - scaledCount];
                int last = 0 - scaledCount;
                int index;
                if (source == null) {
                    current += position;
                    position++;
                    index = 0;
                } else {
                    index = 0;
                }
                while (true) {
                    name[index] = (byte) current;
                    if (index == last) {
                        return new String(name, 0);
                    }
                    index++;
                    current += source[position];
                    position++;
                }
            }

            // Assigns this statement class's own name deltas and seed at class load.
            static void initNameBytes() {
                nameBytes = new byte[]{};
                nameSeed = 138;
            }
        };
    }

    /**
     * Returns a Single that, when subscribed, inserts the record in a transaction and emits the
     * row id returned by the insertion adapter.
     */
    @Override
    public final Single<Long> insert(final DelayedOnboardingRecord onboardingRecord) {
        Single<Long> single = Single.fromCallable(new Callable<Long>() {
            // These counters are static fields of the callable class, so every callable that
            // insert() creates shares them.
            private static int flowIndex;
            private static int flowStep = 1;

            // Runs the insert through insertInTransaction. The parity of flowStep + 25 selects
            // between two paths around that call.
            @Override
            public Long call() throws Exception {
                int next = flowStep + 25;
                flowIndex = next % 128;
                if (next % 2 != 0) {
                    Long id = insertInTransaction();
                    int check = 95 / 0;
                    return id;
                }
                return insertInTransaction();
            }

            // Begins a transaction, inserts through insertAndReturnId, marks success and ends the
            // transaction in finally. A failed insert is therefore rolled back, and its exception
            // reaches the Single as an error.
            private Long insertInTransaction() throws Exception {
                flowIndex = (flowStep + 27) % 128;
                IdScanDao_Impl.this.database.beginTransaction();
                Long id;
                try {
                    // insertAndReturnId acquires the adapter's statement, binds the record through
                    // bind, executes the insert and returns the row id the statement reports.
                    long insertAndReturnId = IdScanDao_Impl.this.insertAdapter.insertAndReturnId(onboardingRecord);
                    IdScanDao_Impl.this.database.setTransactionSuccessful();
                    id = insertAndReturnId;
                } finally {
                    // endTransaction runs whether or not the insert threw. It commits only when
                    // setTransactionSuccessful was reached first.
                    IdScanDao_Impl.this.database.endTransaction();
                }
                int next = flowIndex + 65;
                flowStep = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
                return id;
            }
        });
        // Advances the outer counters once the Single is built. No insert has happened at this
        // point.
        flowIndex = (flowStep + 103) % 128;
        return single;
    }

    // Decodes a query string from the character table through reflectively loaded helpers.
    private static void decodeQuery(int[] encoded, boolean reverse, String mask, Object[] out) {
        // Outer copy of the table-slice decoder, working on this class's charTable and counters.
        // It unmasks the table, copies count chars from offset, optionally mixes them against the
        // mask, rotates, optionally reverses and then subtracts the shift. findById and findSynced
        // call it to get their query text.
        try {
            byte[] maskBytes = (byte[]) (mask != null ? mask.getBytes("") : mask);
            DecodeCursor cursor = new DecodeCursor();
            // Same header layout as the other table decoders: start offset, character count,
            // per-character shift and rotation, in the first four ints.
            int offset = encoded[0];
            int count = encoded[1];
            int shift = encoded[2];
            int rotation = encoded[3];
            char[] table = IdScanDao_Impl.charTable;
            Class<Integer> intType = int.class;
            Throwable failure;
            decoding: {
                // The whole table is unmasked before slicing, through the helper under -779255673
                // that other decoders also store under the same cache key.
                if (table != null) {
                    int next = decodeStep + 33;
                    decodeIndex = next % 128;
                    int length;
                    char[] unmasked;
                    if (next % 2 != 0) {
                        length = table.length;
                        unmasked = new char[length];
                    } else {
                        length = table.length;
                        unmasked = new char[length];
                    }
                    int position = 0;
                    while (position < length) {
                        int check = decodeStep + 99;
                        decodeIndex = check % 128;
                        if (check % 2 != 0) {
                            char source = table[position];
                            char value;
                            try {
                                Object[] args = {(int) source};
                                Map methodCache = DecodeTables.methodCache;
                                Object method = methodCache.get(-779255673);
                                if (method == null) {
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    Class<?> type = (Class<?>) DecodeTables.loadClass(20
                                            - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                            (char) ExpandableListView.getPackedPositionType(0L),
                                            836 - TextUtils.getOffsetBefore("", 0));
                                    byte zero = (byte) 0;
                                    method = type.getMethod(decodeName((byte) 7, zero, (byte) (zero - 1)), intType);
                                    methodCache.put(-779255673, method);
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break decoding;
                            }
                            unmasked[position] = value;
                            position %= 0;
                        } else {
                            char source = table[position];
                            char value;
                            try {
                                Object[] args = {(int) source};
                                Map methodCache = DecodeTables.methodCache;
                                Object method = methodCache.get(-779255673);
                                if (method == null) {
                                    int classLength = 20 - KeyEvent.keyCodeFromString("");
                                    char classKey = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    Class<?> type = (Class<?>) DecodeTables.loadClass(classLength, classKey,
                                            (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 835);
                                    byte zero = (byte) 0;
                                    method = type.getMethod(decodeName((byte) 7, zero, (byte) (zero - 1)), intType);
                                    methodCache.put(-779255673, method);
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break decoding;
                            }
                            unmasked[position] = value;
                            position++;
                        }
                    }
                    table = unmasked;
                }
                // Copies count characters starting at offset. offset + count must stay within the
                // table, or arraycopy throws IndexOutOfBoundsException.
                char[] chars = new char[count];
                System.arraycopy(table, offset, chars, 0, count);
                if (maskBytes != null) {
                    char[] mixed = new char[count];
                    cursor.index = 0;
                    char previous = '\0';
                    while (true) {
                        int index = cursor.index;
                        if (index >= count) {
                            chars = mixed;
                            break;
                        }
                        int next = decodeStep + 77;
                        decodeIndex = next % 128;
                        // Both parities test the same condition, so the mask byte alone decides
                        // which mixing helper runs. A byte of 1 selects the first helper and any
                        // other value the second.
                        if (next % 2 != 0 ? maskBytes[index] == 1 : maskBytes[index] == 1) {
                            char current = chars[index];
                            char value;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map methodCache = DecodeTables.methodCache;
                                Object method = methodCache.get(1344417955);
                                if (method == null) {
                                    Class<?> type = (Class<?>) DecodeTables.loadClass(18 - MotionEvent.axisFromString(""),
                                            (char) View.resolveSize(0, 0), View.MeasureSpec.getMode(0) + 206);
                                    byte nameLength = (byte) nameBytes.length;
                                    byte nameCount = (byte) (nameLength - 4);
                                    method = type.getMethod(decodeName(nameLength, nameCount, (byte) (nameCount - 1)),
                                            intType, intType);
                                    methodCache.put(1344417955, method);
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break decoding;
                            }
                            mixed[index] = value;
                        } else {
                            char current = chars[index];
                            char value;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map methodCache = DecodeTables.methodCache;
                                Object method = methodCache.get(177184505);
                                if (method == null) {
                                    Class<?> type = (Class<?>) DecodeTables.loadClass(View.MeasureSpec.getSize(0) + 18,
                                            (char) Drawable.resolveOpacity(0, 0), AndroidCharacter.getMirror('0') + 516);
                                    byte zero = (byte) 0;
                                    method = type.getMethod(decodeName(zero, zero, (byte) (zero - 1)), intType, intType);
                                    methodCache.put(177184505, method);
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break decoding;
                            }
                            mixed[index] = value;
                        }
                        // The character just produced becomes previous for the next index, which
                        // links each output to the one before it.
                        previous = mixed[cursor.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map methodCache = DecodeTables.methodCache;
                            Object method = methodCache.get(1992222872);
                            if (method == null) {
                                Class<?> type = (Class<?>) DecodeTables.loadClass(TextUtils.lastIndexOf("", '0', 0, 0) + 20,
                                        (char) KeyEvent.getDeadChar(0, 0), 972 - TextUtils.lastIndexOf("", '0', 0, 0));
                                byte one = (byte) 1;
                                byte zero = (byte) (one - 1);
                                method = type.getMethod(decodeName(one, zero, (byte) (zero - 1)), Object.class,
                                        Object.class);
                                methodCache.put(1992222872, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break decoding;
                        }
                    }
                }
                // Left rotation: with count 4, rotation 1 and chars wxyz, the first char moves to
                // the end, giving xyzw. A rotation larger than count makes split negative, and
                // arraycopy then throws.
                if (rotation > 0) {
                    char[] copy = new char[count];
                    System.arraycopy(chars, 0, copy, 0, count);
                    int split = count - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                // Reverses the sliced characters, so xyzw becomes wzyx. The cursor is reused as
                // the loop index.
                if (reverse) {
                    char[] reversed = new char[count];
                    cursor.index = 0;
                    while (true) {
                        int index = cursor.index;
                        if (index >= count) {
                            break;
                        }
                        reversed[index] = chars[count - index - 1];
                        index++;
                        cursor.index = index;
                    }
                    chars = reversed;
                }
                // Subtracts encoded[2] from each character when the shift is positive. A shift of
                // 5 turns code 70 into 65, and results below zero wrap to the top of the char
                // range.
                if (shift > 0) {
                    cursor.index = 0;
                    while (true) {
                        int index = cursor.index;
                        if (index >= count) {
                            break;
                        }
                        chars[index] -= encoded[2];
                        index++;
                        cursor.index = index;
                    }
                }
                out[0] = new String(chars);
                return;
            }
            // A failed reflective step lands here with failure set. The helper's own exception is
            // rethrown in preference to the reflective wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // rethrow passes the Throwable on unchanged, including checked exceptions that this
            // method does not declare.
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns a Completable that, on each subscription, runs the shared clear statement inside a
     * transaction.
     */
    @Override
    public final Completable deleteAll() {
        // Nothing runs until subscription. Each subscriber executes the statement again in a
        // transaction of its own.
        Completable completable = Completable.fromCallable(new Callable<Void>() {
            private static int flowIndex;
            private static int flowStep = 1;

            @Override
            public Void call() throws Exception {
                flowIndex = (flowStep + 7) % 128;
                Void result = clearInTransaction();
                flowIndex = (flowStep + 11) % 128;
                return result;
            }

            // Acquires the shared statement before the transaction begins and releases it in
            // finally after endTransaction. The statement goes back whether or not
            // executeUpdateDelete throws.
            private Void clearInTransaction() throws Exception {
                flowIndex = (flowStep + 41) % 128;
                SupportSQLiteStatement statement = IdScanDao_Impl.this.clearStatement.acquire();
                IdScanDao_Impl.this.database.beginTransaction();
                try {
                    // The returned count of affected rows is ignored. A statement that touches
                    // zero rows completes the same way as one that touches many.
                    statement.executeUpdateDelete();
                    IdScanDao_Impl.this.database.setTransactionSuccessful();
                } finally {
                    // endTransaction comes first, so the statement is handed back only after the
                    // transaction has been committed or rolled back.
                    IdScanDao_Impl.this.database.endTransaction();
                    IdScanDao_Impl.this.clearStatement.release(statement);
                }
                flowStep = (flowIndex + 13) % 128;
                // Callable<Void> requires a return value, so null is returned; the Completable
                // ignores it.
                return null;
            }
        });
        flowStep = (flowIndex + 89) % 128;
        return completable;
    }

    /**
     * Decodes the query text, binds localDbId as its only argument, and returns a Maybe. The Maybe
     * emits the record built from the first row, or completes without a value when there is no
     * row.
     */
    @Override
    public final Maybe<DelayedOnboardingRecord> findById(long localDbId) {
        // The SQL comes from the outer decodeQuery with a mask and no reversal, and it is decoded
        // on every findById call before the query is acquired.
        int[] encoded = {};
        Object[] out = new Object[1];
        decodeQuery(encoded, false,
                "",
                out);
        // acquire returns a pooled query sized for one argument. It is released in the callable's
        // finalize rather than after the read, so the same bound query serves every subscription.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(((String) out[0]).intern(), 1);
        // SQLite arguments are numbered from 1, so the id goes to position 1.
        roomQuery.bindLong(1, localDbId);
        // Maybe.fromCallable treats a null return as empty, which is how a missing row is reported
        // to the subscriber.
        Maybe<DelayedOnboardingRecord> maybe = Maybe.fromCallable(new Callable<DelayedOnboardingRecord>() {
            private static byte[] nameBytes = null;
            private static int nameSeed = 0;
            private static int decodeIndex;
            private static int decodeStep;
            private static int flowIndex;
            private static int flowStep;
            // Combined with a fixed constant and XORed into each helper result in decodeColumn.
            // Only the low 16 bits of the outcome survive the later cast to char.
            private static long xorKey;

            static {
                initNameBytes();
                decodeIndex = 0;
                decodeStep = 1;
                flowIndex = 0;
                flowStep = 1;
                xorKey = 1950926685727929319L;
            }

            // Decodes a column name character by character through reflectively loaded helpers.
            private static void decodeColumn(String encoded, int key, Object[] out) {
                // Runs in two passes over the encoded characters. The first turns each character,
                // together with the buffer that holds key, into a long through a helper and XORs
                // it with the derived mask; the second narrows each long to a char. Both passes
                // call the helper under 1887609901 after each element so that buffer.index can
                // move on.
                try {
                    int next = (decodeStep + 47) % 128;
                    decodeIndex = next;
                    Object charsSource;
                    if (encoded != null) {
                        next += 53;
                        decodeStep = next % 128;
                        if (next % 2 == 0) {
                            encoded.toCharArray();
                            throw null;
                        }
                        charsSource = encoded.toCharArray();
                    } else {
                        charsSource = encoded;
                    }
                    char[] chars = (char[]) charsSource;
                    // The caller's key is stored in the buffer that every helper call in both
                    // passes receives.
                    DecodeBuffer buffer = new DecodeBuffer();
                    buffer.key = key;
                    int length = chars.length;
                    // One long is kept per input character. The output char array is allocated
                    // later with the same length.
                    long[] values = new long[length];
                    buffer.index = 0;
                    Throwable failure;
                    while (true) {
                        int index = buffer.index;
                        if (index >= chars.length) {
                            // The second pass starts once every character has a long. buffer.index
                            // is reset to 0 so the same advancing helper can walk the array again.
                            char[] result = new char[length];
                            buffer.index = 0;
                            while (true) {
                                int position = buffer.index;
                                if (position >= chars.length) {
                                    out[0] = new String(result);
                                    return;
                                }
                                int check = decodeStep + 9;
                                decodeIndex = check % 128;
                                if (check % 2 != 0) {
                                    result[position] = (char) (int) values[position];
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = buffer;
                                        args[0] = buffer;
                                        Map methodCache = DecodeTables.methodCache;
                                        Object method = methodCache.get(1887609901);
                                        if (method == null) {
                                            float maxVolume = AudioTrack.getMaxVolume();
                                            method = ((Class<?>) DecodeTables.loadClass(17
                                                    - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                                    (char) (View.resolveSize(0, 0) + 36655),
                                                    34 - (ViewConfiguration.getLongPressTimeout() >> 16)))
                                                    .getMethod("", Object.class, Object.class);
                                            methodCache.put(1887609901, method);
                                        }
                                        ((Method) method).invoke(null, args);
                                    } catch (Throwable error) {
                                        failure = error;
                                        break;
                                    }
                                    throw null;
                                }
                                // The (char) (int) cast keeps only the low 16 bits, so a value of
                                // 0x10041 becomes char 0x0041.
                                result[position] = (char) (int) values[position];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = buffer;
                                    args[0] = buffer;
                                    Map methodCache = DecodeTables.methodCache;
                                    Object method = methodCache.get(1887609901);
                                    if (method == null) {
                                        int classLength = 16 - Color.alpha(0);
                                        char classKey = (char) (36654 - TextUtils.indexOf("", '0', 0));
                                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                        method = ((Class<?>) DecodeTables.loadClass(classLength, classKey,
                                                35 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)))
                                                .getMethod("", Object.class, Object.class);
                                        methodCache.put(1887609901, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable error) {
                                    failure = error;
                                    break;
                                }
                            }
                            break;
                        }
                        // Per-character step: the helper under -1844831685 receives the character
                        // code and the buffer twice, and returns a boxed long.
                        decodeIndex = (decodeStep + 89) % 128;
                        char current = chars[index];
                        Map methodCache;
                        long value;
                        try {
                            Object[] args = new Object[3];
                            args[2] = buffer;
                            args[1] = buffer;
                            args[0] = (int) current;
                            methodCache = DecodeTables.methodCache;
                            Object method = methodCache.get(-1844831685);
                            if (method == null) {
                                int classLength = 19 - TextUtils.indexOf("", "");
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                Class<?> type = (Class<?>) DecodeTables.loadClass(classLength,
                                        (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                        + 1), 637 - TextUtils.indexOf("", '0'));
                                // The name arguments for this helper come from nameBytes[3] + 1,
                                // so nameBytes needs at least four entries whenever this lookup
                                // runs.
                                byte nameOffset = (byte) (nameBytes[3] + 1);
                                method = type.getMethod(decodeName(nameOffset, nameOffset, (byte) nameOffset), int.class,
                                        Object.class, Object.class);
                                methodCache.put(-1844831685, method);
                            }
                            value = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break;
                        }
                        // Only the low 16 bits of value XOR (xorKey XOR constant) matter, because
                        // the second pass narrows each entry to a char.
                        values[index] = value ^ (xorKey ^ 0x98864539846d8770L);
                        try {
                            Object[] args = new Object[2];
                            args[1] = buffer;
                            args[0] = buffer;
                            Object method = methodCache.get(1887609901);
                            if (method == null) {
                                int classLength = 16 - (KeyEvent.getMaxKeyCode() >> 16);
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = ((Class<?>) DecodeTables.loadClass(classLength,
                                        (char) (36655 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                                        (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 33))
                                        .getMethod("", Object.class, Object.class);
                                methodCache.put(1887609901, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable error) {
                            failure = error;
                        }
                        break;
                    }
                    // A failed helper call lands here. The helper's own exception is rethrown in
                    // preference to the reflective wrapper.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                } catch (Throwable thrown) {
                    throw IdScanDao_Impl.rethrow(thrown);
                }
            }

            // Runs readRecord, with the parity of flowIndex + 95 selecting between two paths
            // around the call.
            @Override
            public DelayedOnboardingRecord call() throws Exception {
                int next = flowIndex + 95;
                flowStep = next % 128;
                if (next % 2 == 0) {
                    readRecord();
                    throw null;
                }
                return readRecord();
            }

            // Queries with the bound RoomSQLiteQuery, resolves each column index from a decoded
            // name, and builds at most one DelayedOnboardingRecord from the first row. It returns
            // null when the cursor is empty.
            private DelayedOnboardingRecord readRecord() throws Exception {
                try {
                    flowIndex = (flowStep + 105) % 128;
                    RoomDatabase database = IdScanDao_Impl.this.database;
                    RoomSQLiteQuery query = roomQuery;
                    String dataPath = null;
                    DelayedOnboardingRecord record = null;
                    // DBUtil.query runs the query against the database. The false argument asks
                    // for no copied cursor, and null passes no cancellation signal.
                    Cursor cursor = DBUtil.query(database, query, false, null);
                    // The nested labels stand in for if/else chains. break found jumps to closing
                    // the cursor with a built record, while break notFound also reaches the close
                    // but leaves record null.
                    found: {
                        notFound: {
                            int completedIndex;
                            int dataPathIndex;
                            int captureModeIndex;
                            int uploadedIndex;
                            int syncedIndex;
                            long localDbId;
                            String interviewId;
                            String token;
                            String configurationId;
                            Throwable failure;
                            configurationRead: {
                                try {
                                    // Each column name is decoded with its own key before the
                                    // lookup. The keys are built from constants adjusted by
                                    // platform values.
                                    int idKey = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 33547;
                                    Object[] idOut = new Object[1];
                                    decodeColumn("", idKey, idOut);
                                    // getColumnIndexOrThrow throws IllegalArgumentException when
                                    // the decoded name is not a cursor column. The catch below
                                    // closes the cursor before passing the exception on.
                                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                                            ((String) idOut[0]).intern());
                                    int interviewIdKey = AndroidCharacter.getMirror('0') + 35789;
                                    Object[] interviewIdOut = new Object[1];
                                    decodeColumn("",
                                            interviewIdKey, interviewIdOut);
                                    int interviewIdIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                                            ((String) interviewIdOut[0]).intern());
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    int tokenKey = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 17106;
                                    Object[] tokenOut = new Object[1];
                                    decodeColumn("",
                                            tokenKey, tokenOut);
                                    int tokenIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                                            ((String) tokenOut[0]).intern());
                                    int configurationIdKey = 13266 - TextUtils.indexOf("", '0', 0, 0);
                                    Object[] configurationIdOut = new Object[1];
                                    decodeColumn("", configurationIdKey, configurationIdOut);
                                    int configurationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                                            ((String) configurationIdOut[0]).intern());
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    int completedKey = (convertQuartSecToDecDegrees > 0.0 ? 1
                                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 14243;
                                    Object[] completedOut = new Object[1];
                                    decodeColumn("", completedKey,
                                            completedOut);
                                    completedIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                                            ((String) completedOut[0]).intern());
                                    int dataPathKey = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 46301;
                                    Object[] dataPathOut = new Object[1];
                                    decodeColumn("", dataPathKey, dataPathOut);
                                    dataPathIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                                            ((String) dataPathOut[0]).intern());
                                    int captureModeKey = 63772 - TextUtils.indexOf("", '0', 0);
                                    Object[] captureModeOut = new Object[1];
                                    decodeColumn("", captureModeKey,
                                            captureModeOut);
                                    captureModeIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                                            ((String) captureModeOut[0]).intern());
                                    int uploadedKey = 5208 - TextUtils.lastIndexOf("", '0', 0);
                                    Object[] uploadedOut = new Object[1];
                                    decodeColumn("", uploadedKey,
                                            uploadedOut);
                                    uploadedIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                                            ((String) uploadedOut[0]).intern());
                                    int syncedKey = 56299 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                    Object[] syncedOut = new Object[1];
                                    decodeColumn("", syncedKey, syncedOut);
                                    syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                                            ((String) syncedOut[0]).intern());
                                    // moveToFirst returns false for an empty result. That sends
                                    // control to the path that returns null, so the Maybe
                                    // completes empty.
                                    if (!cursor.moveToFirst()) {
                                        break notFound;
                                    }
                                    localDbId = cursor.getLong(idIndex);
                                    // Nullable text columns are checked with isNull first, so a
                                    // NULL stays null instead of being read through getString.
                                    interviewId = cursor.isNull(interviewIdIndex) ? null
                                            : cursor.getString(interviewIdIndex);
                                    token = cursor.isNull(tokenIndex) ? null
                                            : cursor.getString(tokenIndex);
                                    if (!cursor.isNull(configurationIdIndex)) {
                                        configurationId = cursor.getString(configurationIdIndex);
                                        break configurationRead;
                                    }
                                } catch (Throwable error) {
                                    // The cursor is closed before the failure is rethrown, so an
                                    // error in column lookup or reading does not leave it open.
                                    failure = error;
                                    cursor.close();
                                    throw failure;
                                }
                                int next = flowIndex + 33;
                                flowStep = next % 128;
                                int parity = next % 2;
                                try {
                                    if (parity == 0) {
                                        int check = 95 / 0;
                                    }
                                    configurationId = null;
                                } catch (Throwable error) {
                                    failure = error;
                                    cursor.close();
                                    throw failure;
                                }
                            }
                            boolean completed;
                            dataPathRead: {
                                try {
                                    // Integer columns become booleans by comparing with 0, so any
                                    // non-zero stored value, 2 included, reads as true.
                                    completed = cursor.getInt(completedIndex) != 0;
                                    if (!cursor.isNull(dataPathIndex)) {
                                        dataPath = cursor.getString(dataPathIndex);
                                        break dataPathRead;
                                    }
                                } catch (Throwable error) {
                                    failure = error;
                                    cursor.close();
                                    throw failure;
                                }
                                flowStep = (flowIndex + 69) % 128;
                            }
                            CaptureMode captureMode;
                            boolean uploaded;
                            uploadedRead: {
                                try {
                                    // The stored integer goes back through converter.fromOrdinal,
                                    // the counterpart of the toOrdinal call used when binding.
                                    int ordinal = cursor.getInt(captureModeIndex);
                                    captureMode = IdScanDao_Impl.this.converter.fromOrdinal(ordinal);
                                    // A stored 0 leaves uploaded false; any other value falls
                                    // through the labelled block and sets it true.
                                    if (cursor.getInt(uploadedIndex) == 0) {
                                        uploaded = false;
                                        break uploadedRead;
                                    }
                                } catch (Throwable error) {
                                    failure = error;
                                    cursor.close();
                                    throw failure;
                                }
                                flowIndex = (flowStep + 111) % 128;
                                uploaded = true;
                            }
                            try {
                                boolean synced = cursor.getInt(syncedIndex) != 0;
                                // Constructor arguments follow the placeholder order used by the
                                // adapters' bindRecord: id, interviewId, token, configurationId,
                                // completed, dataPath, captureMode, uploaded, synced.
                                record = new DelayedOnboardingRecord(localDbId, interviewId, token,
                                        configurationId, completed, dataPath, captureMode, uploaded, synced);
                                break found;
                            } catch (Throwable error) {
                                failure = error;
                            }
                            cursor.close();
                            throw failure;
                        }
                        flowStep = (flowIndex + 85) % 128;
                    }
                    // Both outcomes, a built record and no row, arrive here. The cursor is closed
                    // before record, possibly null, is returned.
                    cursor.close();
                    return record;
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            // Releases the pooled query when the garbage collector finalizes the callable. Until
            // then the query stays bound, so repeated subscriptions to the Maybe can run it again.
            @Override
            protected void finalize() {
                flowIndex = (flowStep + 23) % 128;
                roomQuery.release();
                int next = flowStep + 89;
                flowIndex = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
            }

            // Builds a reflective method name from the name bytes.
            private static String decodeName(int offset, int count, byte base) {
                // Starts from 108 - 2 * base and subtracts each delta read from nameBytes,
                // beginning at index 2 * offset + 4. The array has 3 * count + 1 slots, so count 2
                // produces seven bytes from six deltas.
                int current = 108 - base * 2;
                int position = offset * 2 + 4;
                byte[] source = nameBytes;
                int last = count * 3;
                byte[] name = new byte[last + 1];
                int index;
                if (source == null) {
                    int nextPosition = position;
                    nextPosition++;
                    current = -position + last;
                    position = nextPosition;
                    index = 0;
                } else {
                    index = 0;
                }
                while (true) {
                    name[index] = (byte) current;
                    if (index == last) {
                        return new String(name, 0);
                    }
                    byte delta = source[position];
                    index++;
                    position++;
                    current = -delta + current;
                }
            }

            // Assigns this callable class's own name deltas and seed at class load.
            static void initNameBytes() {
                nameBytes = new byte[]{};
                nameSeed = 137;
            }

            // The unchecked cast to T is erased, so the original Throwable propagates unchanged
            // without being declared. The RuntimeException return type lets callers write throw
            // rethrow(x), which the compiler treats as ending that path.
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        flowIndex = (flowStep + 81) % 128;
        return maybe;
    }

    /**
     * Decodes a parameterless query and returns a Single that, on subscription, reads every row it
     * yields into a list. The list is empty, not an error, when no rows come back.
     */
    @Override
    public final Single<List<DelayedOnboardingRecord>> findSynced() {
        int[] encoded = {};
        Object[] out = new Object[1];
        decodeQuery(encoded, false,
                "",
                out);
        // Acquired with zero arguments, so nothing is bound before the query runs.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(((String) out[0]).intern(), 0);
        // RxRoom.createSingle wraps the callable, so the read runs only when the Single is
        // subscribed.
        Single<List<DelayedOnboardingRecord>> single = RxRoom.createSingle(new Callable<List<DelayedOnboardingRecord>>() {
            private static byte[] nameBytes = null;
            private static int nameSeed = 0;
            private static int decodeIndex;
            private static int decodeStep;
            private static int flowIndex;
            private static int flowStep;
            private static char[] charTable;
            // Four 16-bit keys for decodeColumn's rounds, each XORed with a fixed constant before
            // use. Two feed the update of the right char and two the update of the left char.
            private static char rightAddKey;
            private static char rightShiftKey;
            private static char leftAddKey;
            private static char leftShiftKey;

            static {
                // Initializes this callable class's own table, round keys, name deltas and
                // counters when the class loads.
                initNameBytes();
                decodeIndex = 0;
                decodeStep = 1;
                flowIndex = 0;
                flowStep = 1;
                charTable = new char[]{};
                rightAddKey = '\uc234';
                rightShiftKey = '\u49b5';
                leftAddKey = '\u2cae';
                leftShiftKey = '\u89d9';
            }

            // Decodes a column name pairwise in 16 rounds through reflectively loaded helpers.
            private static void decodeColumn(String encoded, int length, Object[] out) {
                // Takes the encoded string two characters at a time. In each of 16 rounds the
                // right char is recomputed from the left, then the left from the new right, using
                // a sum that starts at 58224 and drops by 40503 per round. The decoded pairs fill
                // result, and out[0] receives its first length chars.
                try {
                    Object charsSource;
                    if (encoded != null) {
                        int next = decodeStep + 43;
                        decodeIndex = next % 128;
                        if (next % 2 != 0) {
                            charsSource = encoded.toCharArray();
                            int check = 20 / 0;
                        } else {
                            charsSource = encoded.toCharArray();
                        }
                    } else {
                        charsSource = encoded;
                    }
                    char[] chars = (char[]) charsSource;
                    IntHolder holder = new IntHolder();
                    char[] result = new char[chars.length];
                    holder.index = 0;
                    // The input is read in pairs, so it needs an even length; with an odd length
                    // the last pair reads one char past the end.
                    char[] pair = new char[2];
                    pairs: while (true) {
                        int index = holder.index;
                        if (index >= chars.length) {
                            break;
                        }
                        decodeStep = (decodeIndex + 85) % 128;
                        pair[0] = chars[index];
                        index++;
                        pair[1] = chars[index];
                        // sum is a plain int and is not reduced to 16 bits. After one round it is
                        // 17721, after two -22782, and after sixteen -589824.
                        int sum = 58224;
                        int round = 0;
                        Throwable failure;
                        while (true) {
                            if (round < 16) {
                                char right = pair[1];
                                char left = pair[0];
                                // Operator precedence groups this as (left + sum) XOR ((left << 4)
                                // + k), because + binds tighter than ^. k is the low 16 bits of
                                // leftAddKey XORed with the constant.
                                int mixed = left + sum ^ (left << 4) + (char) (int) (leftAddKey ^ 0xa6b177bc10828712L);
                                int shifted = left >>> 5;
                                char shiftKey = leftShiftKey;
                                Object[] args;
                                Map methodCache;
                                Object method;
                                try {
                                    args = new Object[4];
                                    args[3] = (int) shiftKey;
                                    args[2] = shifted;
                                    args[1] = mixed;
                                    args[0] = (int) right;
                                    methodCache = DecodeTables.methodCache;
                                    method = methodCache.get(-638041110);
                                } catch (Throwable error) {
                                    failure = error;
                                    break;
                                }
                                Class<Integer> intType = int.class;
                                char value;
                                try {
                                    if (method == null) {
                                        method = ((Class<?>) DecodeTables.loadClass((android.os.Process.myPid() >> 22) + 17,
                                                (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                                                17 - View.MeasureSpec.makeMeasureSpec(0, 0))).getMethod("", intType, intType,
                                                intType, intType);
                                        methodCache.put(-638041110, method);
                                    }
                                    // The helper under -638041110 receives the right char, the
                                    // mixed value, left >>> 5 and the shift key, and returns the
                                    // new right char.
                                    value = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable error) {
                                    failure = error;
                                    break;
                                }
                                pair[1] = value;
                                char leftValue = pair[0];
                                // The second half-round repeats the pattern with the new right
                                // char and the right-side keys to produce the new left char.
                                int mixedRight = value + sum ^ (value << 4) + (char) (int) (rightAddKey ^ 0xa6b177bc10828712L);
                                int shiftedRight = value >>> 5;
                                char rightShift = rightShiftKey;
                                char newLeft;
                                try {
                                    Object[] rightArgs = new Object[4];
                                    rightArgs[3] = (int) rightShift;
                                    rightArgs[2] = shiftedRight;
                                    rightArgs[1] = mixedRight;
                                    rightArgs[0] = (int) leftValue;
                                    Object rightMethod = methodCache.get(-638041110);
                                    if (rightMethod == null) {
                                        rightMethod = ((Class<?>) DecodeTables.loadClass(
                                                17 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                                (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                                17 - Color.green(0))).getMethod("", intType, intType, intType, intType);
                                        methodCache.put(-638041110, rightMethod);
                                    }
                                    newLeft = (Character) ((Method) rightMethod).invoke(null, rightArgs);
                                } catch (Throwable error) {
                                    failure = error;
                                    break;
                                }
                                pair[0] = newLeft;
                                // Each round lowers sum by the same step, so every round of every
                                // pair sees the same sequence of sum values.
                                sum -= 40503;
                                round++;
                                continue;
                            }
                            int position = holder.index;
                            // Writes the finished pair at holder.index and holder.index + 1. The
                            // helper under 1933128352 then receives the holder before the next
                            // pair is read.
                            result[position] = pair[0];
                            result[position + 1] = pair[1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = holder;
                                args[0] = holder;
                                Map methodCache = DecodeTables.methodCache;
                                Object method = methodCache.get(1933128352);
                                if (method == null) {
                                    Class<?> type = (Class<?>) DecodeTables.loadClass(TextUtils.lastIndexOf("", '0', 0, 0) + 20,
                                            (char) (android.os.Process.myTid() >> 22),
                                            TextUtils.indexOf("", "", 0, 0) + 1190);
                                    byte zero = (byte) 0;
                                    method = type.getMethod(decodeName(zero, zero, (byte) (zero - 1)), Object.class,
                                            Object.class);
                                    methodCache.put(1933128352, method);
                                }
                                ((Method) method).invoke(null, args);
                                continue pairs;
                            } catch (Throwable error) {
                                failure = error;
                            }
                            break;
                        }
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    }
                    // Decoded chars past length are dropped. length must not exceed the encoded
                    // length, or the String constructor throws.
                    out[0] = new String(result, 0, length);
                } catch (Throwable thrown) {
                    throw IdScanDao_Impl.rethrow(thrown);
                }
            }

            // Decodes a column name from the character table through reflectively loaded helpers.
            private static void decodeQuery(int[] encoded, boolean reverse, String mask, Object[] out) {
                // This class's own copy of the table-slice decoder, used for some column names. It
                // unmasks, slices, optionally mixes against a mask, rotates, optionally reverses
                // and shifts, in the same order as the outer decodeQuery.
                try {
                    byte[] maskBytes = (byte[]) (mask != null ? mask.getBytes("") : mask);
                    DecodeCursor cursor = new DecodeCursor();
                    int offset = encoded[0];
                    int count = encoded[1];
                    int shift = encoded[2];
                    int rotation = encoded[3];
                    char[] table = charTable;
                    Class<Integer> intType = int.class;
                    Throwable failure;
                    decoding: {
                        // The table is unmasked entry by entry through the helper stored under
                        // -779255673, the same cache key the outer decoder uses.
                        if (table != null) {
                            int length = table.length;
                            char[] unmasked = new char[length];
                            int position = 0;
                            while (position < length) {
                                int next = decodeStep + 95;
                                decodeIndex = next % 128;
                                if (next % 2 != 0) {
                                    char source = table[position];
                                    char value;
                                    try {
                                        Object[] args = {(int) source};
                                        Map methodCache = DecodeTables.methodCache;
                                        Object method = methodCache.get(-779255673);
                                        if (method == null) {
                                            Class<?> type = (Class<?>) DecodeTables.loadClass(20 - TextUtils.indexOf("", "", 0),
                                                    (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                                    TextUtils.getOffsetAfter("", 0) + 836);
                                            byte zero = (byte) 0;
                                            byte three = (byte) (zero + 3);
                                            method = type.getMethod(decodeName(zero, three, (byte) (three - 4)), intType);
                                            methodCache.put(-779255673, method);
                                        }
                                        value = (Character) ((Method) method).invoke(null, args);
                                    } catch (Throwable error) {
                                        failure = error;
                                        break decoding;
                                    }
                                    unmasked[position] = value;
                                    position >>= 1;
                                } else {
                                    char source = table[position];
                                    char value;
                                    try {
                                        Object[] args = {(int) source};
                                        Map methodCache = DecodeTables.methodCache;
                                        Object method = methodCache.get(-779255673);
                                        if (method == null) {
                                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                            Class<?> type = (Class<?>) DecodeTables.loadClass(
                                                    21 - (currentThreadTimeMillis < -1L ? -1
                                                    : currentThreadTimeMillis == -1L ? 0 : 1),
                                                    (char) TextUtils.getOffsetAfter("", 0),
                                                    836 - TextUtils.indexOf("", "", 0, 0));
                                            byte zero = (byte) 0;
                                            byte three = (byte) (zero + 3);
                                            method = type.getMethod(decodeName(zero, three, (byte) (three - 4)), intType);
                                            methodCache.put(-779255673, method);
                                        }
                                        value = (Character) ((Method) method).invoke(null, args);
                                    } catch (Throwable error) {
                                        failure = error;
                                        break decoding;
                                    }
                                    unmasked[position] = value;
                                    position++;
                                }
                            }
                            table = unmasked;
                        }
                        // Copies count characters from offset in the unmasked table. Every later
                        // stage works on this slice only.
                        char[] chars = new char[count];
                        System.arraycopy(table, offset, chars, 0, count);
                        if (maskBytes != null) {
                            char[] mixed = new char[count];
                            cursor.index = 0;
                            decodeStep = (decodeIndex + 45) % 128;
                            char previous = '\0';
                            while (true) {
                                int index = cursor.index;
                                if (index >= count) {
                                    chars = mixed;
                                    break;
                                }
                                if (maskBytes[index] == 1) {
                                    char current = chars[index];
                                    char value;
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = (int) previous;
                                        args[0] = (int) current;
                                        Map methodCache = DecodeTables.methodCache;
                                        Object method = methodCache.get(1344417955);
                                        if (method == null) {
                                            Class<?> type = (Class<?>) DecodeTables.loadClass(
                                                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 19,
                                                    (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1),
                                                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 206);
                                            byte zero = (byte) 0;
                                            method = type.getMethod(decodeName(zero, (byte) (zero | 6), (byte) -1), intType,
                                                    intType);
                                            methodCache.put(1344417955, method);
                                        }
                                        value = (Character) ((Method) method).invoke(null, args);
                                    } catch (Throwable error) {
                                        failure = error;
                                        break decoding;
                                    }
                                    mixed[index] = value;
                                } else {
                                    char current = chars[index];
                                    char value;
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = (int) previous;
                                        args[0] = (int) current;
                                        Map methodCache = DecodeTables.methodCache;
                                        Object method = methodCache.get(177184505);
                                        if (method == null) {
                                            float maxVolume = AudioTrack.getMaxVolume();
                                            Class<?> type = (Class<?>) DecodeTables.loadClass(19
                                                    - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                                    (char) (-1 - TextUtils.indexOf("", '0', 0)),
                                                    564 - View.MeasureSpec.makeMeasureSpec(0, 0));
                                            byte zero = (byte) 0;
                                            method = type.getMethod(decodeName(zero, (byte) (zero | 0xa), (byte) -1), intType,
                                                    intType);
                                            methodCache.put(177184505, method);
                                        }
                                        value = (Character) ((Method) method).invoke(null, args);
                                    } catch (Throwable error) {
                                        failure = error;
                                        break decoding;
                                    }
                                    mixed[index] = value;
                                    decodeIndex = (decodeStep + 35) % 128;
                                }
                                previous = mixed[cursor.index];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = cursor;
                                    args[0] = cursor;
                                    Map methodCache = DecodeTables.methodCache;
                                    Object method = methodCache.get(1992222872);
                                    if (method == null) {
                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                        long uptimeMillis = SystemClock.uptimeMillis();
                                        Class<?> type = (Class<?>) DecodeTables.loadClass((elapsedRealtime < 0L ? -1
                                                : elapsedRealtime == 0L ? 0 : 1) + 18,
                                                (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                                973 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                                        byte zero = (byte) 0;
                                        method = type.getMethod(decodeName(zero, (byte) (zero | 9), (byte) -1), Object.class,
                                                Object.class);
                                        methodCache.put(1992222872, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable error) {
                                    failure = error;
                                    break decoding;
                                }
                            }
                        }
                        // Left rotation by encoded[3]. With count 3, rotation 1 and chars pqr, the
                        // result is qrp.
                        if (rotation > 0) {
                            char[] copy = new char[count];
                            System.arraycopy(chars, 0, copy, 0, count);
                            int split = count - rotation;
                            System.arraycopy(copy, 0, chars, split, rotation);
                            System.arraycopy(copy, rotation, chars, 0, split);
                        }
                        // Reversal is requested per call, so readRecords can decode different
                        // column names from the same decoder by passing true or false.
                        if (reverse) {
                            char[] reversed = new char[count];
                            cursor.index = 0;
                            while (true) {
                                int index = cursor.index;
                                if (index >= count) {
                                    break;
                                }
                                int next = decodeIndex + 39;
                                decodeStep = next % 128;
                                if (next % 2 == 0) {
                                    reversed[index] = chars[(count + index) / 0];
                                } else {
                                    reversed[index] = chars[count - index - 1];
                                    index++;
                                }
                                cursor.index = index;
                            }
                            chars = reversed;
                        }
                        // Subtracts the header shift from each character. A shift of 2 turns code
                        // 99 into 97.
                        if (shift > 0) {
                            decodeStep = (decodeIndex + 41) % 128;
                            cursor.index = 0;
                            while (true) {
                                int index = cursor.index;
                                if (index >= count) {
                                    break;
                                }
                                chars[index] -= encoded[2];
                                index++;
                                cursor.index = index;
                            }
                        }
                        out[0] = new String(chars);
                        return;
                    }
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                } catch (Throwable thrown) {
                    throw IdScanDao_Impl.rethrow(thrown);
                }
            }

            // Reads all rows through readRecords and returns the list, advancing this class's
            // counters around the call.
            @Override
            public List<DelayedOnboardingRecord> call() throws Exception {
                flowStep = (flowIndex + 3) % 128;
                List<DelayedOnboardingRecord> records = readRecords();
                int next = flowIndex + 29;
                flowStep = next % 128;
                if (next % 2 == 0) {
                    int check = 61 / 0;
                }
                return records;
            }

            // Resolves all nine column indices up front, then walks the cursor with moveToNext and
            // appends one record per row. The cursor is closed both on the normal return and on
            // the error exit.
            private List<DelayedOnboardingRecord> readRecords() throws Exception {
                try {
                    // Same DBUtil.query call as findById, with no copied cursor and no
                    // cancellation signal.
                    Cursor cursor = DBUtil.query(IdScanDao_Impl.this.database, roomQuery, false, null);
                    int idIndex;
                    int interviewIdIndex;
                    int tokenIndex;
                    int configurationIdIndex;
                    int completedIndex;
                    int dataPathIndex;
                    int captureModeIndex;
                    int uploadedIndex;
                    int syncedIndex;
                    List<DelayedOnboardingRecord> records;
                    Throwable failure;
                    // Column names come from two decoders. Some use the table decoder with
                    // different reverse flags; others use decodeColumn with a length argument that
                    // cuts the decoded text to that many characters.
                    try {
                        int[] idEncoded = {};
                        Object[] idOut = new Object[1];
                        decodeQuery(idEncoded, false, "", idOut);
                        idIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) idOut[0]).intern());
                        int interviewIdLength = 19 - View.resolveSize(0, 0);
                        Object[] interviewIdOut = new Object[1];
                        decodeColumn("",
                                interviewIdLength, interviewIdOut);
                        interviewIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) interviewIdOut[0]).intern());
                        int tokenLength = 18 - Color.green(0);
                        Object[] tokenOut = new Object[1];
                        decodeColumn("",
                                tokenLength, tokenOut);
                        tokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) tokenOut[0]).intern());
                        int configurationIdLength = 7 - (android.os.Process.myTid() >> 22);
                        Object[] configurationIdOut = new Object[1];
                        decodeColumn("", configurationIdLength, configurationIdOut);
                        configurationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                                ((String) configurationIdOut[0]).intern());
                        int[] completedEncoded = {};
                        Object[] completedOut = new Object[1];
                        decodeQuery(completedEncoded, true, "", completedOut);
                        completedIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) completedOut[0]).intern());
                        int[] dataPathEncoded = {};
                        Object[] dataPathOut = new Object[1];
                        decodeQuery(dataPathEncoded, false, "", dataPathOut);
                        dataPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) dataPathOut[0]).intern());
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int captureModeLength = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 11;
                        Object[] captureModeOut = new Object[1];
                        decodeColumn("", captureModeLength, captureModeOut);
                        captureModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) captureModeOut[0]).intern());
                        int[] uploadedEncoded = {};
                        Object[] uploadedOut = new Object[1];
                        decodeQuery(uploadedEncoded, true, "", uploadedOut);
                        uploadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) uploadedOut[0]).intern());
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int syncedLength = 10 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                        Object[] syncedOut = new Object[1];
                        decodeColumn("", syncedLength, syncedOut);
                        syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) syncedOut[0]).intern());
                        // The list is created with cursor.getCount as its initial capacity.
                        records = new ArrayList<>(cursor.getCount());
                    } catch (Throwable error) {
                        failure = error;
                        cursor.close();
                        throw failure;
                    }
                    // The outer while loop handles one row per pass. continue after a successful
                    // add moves to the next row, break rows ends after the last row, and a plain
                    // break from any catch leaves the loop with failure set.
                    while (true) {
                        rows: {
                            long localDbId;
                            String interviewId;
                            String token;
                            String configurationId;
                            configurationRead: {
                                try {
                                    // A fresh cursor sits before the first row, so the first
                                    // moveToNext lands on row 0. A false result marks the end, and
                                    // for an empty cursor that happens on the first call.
                                    if (!cursor.moveToNext()) {
                                        break rows;
                                    }
                                    localDbId = cursor.getLong(idIndex);
                                    interviewId = cursor.isNull(interviewIdIndex) ? null
                                            : cursor.getString(interviewIdIndex);
                                    token = cursor.isNull(tokenIndex) ? null
                                            : cursor.getString(tokenIndex);
                                    if (cursor.isNull(configurationIdIndex)) {
                                        configurationId = null;
                                        break configurationRead;
                                    }
                                    configurationId = cursor.getString(configurationIdIndex);
                                } catch (Throwable error) {
                                    failure = error;
                                    break;
                                }
                                flowIndex = (flowStep + 109) % 128;
                            }
                            boolean completed;
                            String dataPath;
                            dataPathRead: {
                                try {
                                    completed = cursor.getInt(completedIndex) != 0;
                                    if (cursor.isNull(dataPathIndex)) {
                                        dataPath = null;
                                        break dataPathRead;
                                    }
                                    dataPath = cursor.getString(dataPathIndex);
                                } catch (Throwable error) {
                                    failure = error;
                                    break;
                                }
                                flowIndex = (flowStep + 53) % 128;
                            }
                            CaptureMode captureMode;
                            boolean uploaded;
                            uploadedRead: {
                                try {
                                    int ordinal = cursor.getInt(captureModeIndex);
                                    captureMode = IdScanDao_Impl.this.converter.fromOrdinal(ordinal);
                                    if (cursor.getInt(uploadedIndex) == 0) {
                                        uploaded = false;
                                        break uploadedRead;
                                    }
                                } catch (Throwable error) {
                                    failure = error;
                                    break;
                                }
                                flowIndex = (flowStep + 33) % 128;
                                uploaded = true;
                            }
                            try {
                                boolean synced = cursor.getInt(syncedIndex) != 0;
                                // Constructor arguments follow the placeholder order of the
                                // adapters' bindRecord, so each column lands in the same field it
                                // was written from.
                                records.add(new DelayedOnboardingRecord(localDbId, interviewId, token,
                                        configurationId, completed, dataPath, captureMode, uploaded, synced));
                                continue;
                            } catch (Throwable error) {
                                failure = error;
                                break;
                            }
                        }
                        // Normal exit after the last row: the cursor is closed and the filled list
                        // is returned.
                        cursor.close();
                        return records;
                    }
                    // Error exit: the cursor is closed before the stored failure is thrown.
                    cursor.close();
                    throw failure;
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            // Releases the pooled query when the callable is finalized, so the query stays usable
            // for repeated subscriptions until then.
            @Override
            protected void finalize() {
                int next = flowStep + 3;
                flowIndex = next % 128;
                if (next % 2 != 0) {
                    roomQuery.release();
                    throw null;
                }
                roomQuery.release();
            }

            // Builds a reflective method name from the name bytes.
            private static String decodeName(short count, byte base, short offset) {
                // Starts from base + 109 and adds each delta from nameBytes, beginning at index
                // offset + 5 because position is incremented before the first read. The array has
                // 2 * count + 1 slots, so count 3 yields seven bytes.
                int last = count * 2;
                int position = offset + 4;
                int current = base + 109;
                byte[] source = nameBytes;
                byte[] name = new byte[last + 1];
                int index = -1;
                if (source == null) {
                    current += position;
                    index = -1;
                }
                while (true) {
                    index++;
                    position++;
                    name[index] = (byte) current;
                    if (index == last) {
                        return new String(name, 0);
                    }
                    current = source[position] + current;
                }
            }

            // Assigns this callable class's own name deltas and seed at class load.
            static void initNameBytes() {
                nameBytes = new byte[]{};
                nameSeed = 246;
            }

            // Lets readRecords rethrow a checked exception from the cursor or the helpers without
            // wrapping it.
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        flowStep = (flowIndex + 43) % 128;
        return single;
    }

    /**
     * Returns the shared immutable list from Collections.emptyList, so a caller that tries to add
     * to it gets UnsupportedOperationException.
     */
    public static List<Class<?>> getDependencies() {
        List<Class<?>> dependencies = Collections.emptyList();
        int next = flowStep + 15;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            int check = 26 / 0;
        }
        return dependencies;
    }

    /**
     * Delegates to update0, passing this DAO and the record in an Object array in the order
     * update0 casts them.
     */
    @Override
    public final Completable update(DelayedOnboardingRecord onboardingRecord) {
        return (Completable) update0(new Object[]{this, onboardingRecord}, 1132081074, -1132081074,
                System.identityHashCode(this));
    }

    // Builds a reflective method name from the name bytes.
    private static String decodeName(int base, byte count, short offset) {
        // Starts from 119 - base and adds deltas from nameBytes, beginning at index offset + 5.
        // The array has 1 - 3 * count slots, so count 0 gives a single byte and count -2 gives
        // seven.
        int current = 119 - base;
        int scaledCount = count * 3;
        byte[] source = nameBytes;
        int position = offset + 4;
        byte[] name = new byte[1 - scaledCount];
        int last = 0 - scaledCount;
        int index = -1;
        // When nameBytes is null the start value is shifted by last. With count 0 that shift is
        // zero and the loop returns before reading any delta.
        if (source == null) {
            current = last + current;
        }
        while (true) {
            index++;
            position++;
            name[index] = (byte) current;
            if (index == last) {
                return new String(name, 0);
            }
            current += source[position];
        }
    }

    /**
     * Assigns the outer class's name deltas and seed. It is called first in the static
     * initializer.
     */
    static void initNameBytes() {
        nameBytes = new byte[]{};
        nameSeed = 20;
    }

    /**
     * The unchecked cast to T is erased, so the original Throwable leaves unchanged and
     * undeclared. The RuntimeException return type lets decodeQuery write throw rethrow(x) as the
     * last statement of its catch.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
