/*
 * Room-style data access for DelayedOnboarding rows: insert returns the new row id as a Single,
 * and deleteAll clears the table as a Completable. The constructor builds two helpers that share
 * the given RoomDatabase. One is an insertion adapter that binds twelve columns. The other is a
 * shared delete statement. Each helper produces its SQL text at run time through a local decode
 * routine that looks up helper methods by reflection and caches them in DecodeTables.methodCache.
 * Both public operations are deferred, so no database work happens until the returned Rx type is
 * subscribed.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.onboarding;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.entity2.DelayedOnboarding;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import com.protection.runtime.DecodeCursor;
import com.protection.runtime.LongDecodeState;
import com.protection.runtime.reflect.DecodeTables;

@SuppressWarnings({"deprecation", "rawtypes"})
public final class DelayedOnboardingDaoImpl implements DelayedOnboardingDao {
    // Class-wide counters that the generated methods keep updating modulo 128, so each stays in
    // 0..127. With step 1, entityClasses sets counter to (1 + 111) % 128 = 112.
    private static int counter;
    private static int step = 1;

    // Every transaction begin, success mark and end in this class goes through this one database,
    // so the adapter and the statement take part in the same transactions.
    final RoomDatabase database;

    // Package-visible so the anonymous Callable in insert can reach it; it owns the insert SQL and
    // the column binding.
    final EntityInsertionAdapter<DelayedOnboarding> insertionAdapter;

    // Reused across deleteAll calls; each use must acquire a statement and later release it back
    // to this object.
    final SharedSQLiteStatement deleteStatement;

    // The RoomDatabase given here is passed to both helpers and kept for transaction control;
    // nothing here touches the database until insert or deleteAll runs.
    public DelayedOnboardingDaoImpl(RoomDatabase database) {
        this.database = database;
        // The adapter asks createQuery for its SQL, compiles it, and calls bind once per entity
        // before executing.
        this.insertionAdapter = new EntityInsertionAdapter<DelayedOnboarding>(database) {

            // Filled by initNameBytes from the static initializer, so decodeName always sees a
            // non-null array and takes its plain branch.
            private static byte[] nameBytes = null;
            private static int nameSeed;
            private static int decodeCounter;
            private static int decodeStep;
            private static int counter;
            private static int step;
            // Four 16-bit keys used by decodeString; each mix key is XORed with a 64-bit constant
            // and truncated to char before it is added into a round.
            private static char secondMixKey;
            private static char secondRoundKey;
            private static char firstMixKey;
            private static char firstRoundKey;

            static {
                initNameBytes();
                decodeCounter = 0;
                decodeStep = 1;
                counter = 0;
                step = 1;
                secondMixKey = '\ub1e6';
                secondRoundKey = '\u419c';
                firstMixKey = '\uc45e';
                firstRoundKey = '\u08d3';
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DelayedOnboarding delayedOnboarding) {
                // With step 1 this sets counter to (1 + 101) % 128 = 102 before the columns are
                // bound.
                counter = (step + 101) % 128;
                bindFields(supportSQLiteStatement, delayedOnboarding);
                int next = counter + 29;
                step = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
            }

            // Chooses one of two decode lengths from the parity of counter + 73 and the current
            // thread priority, decodes the insert SQL, and stores the parity result in step.
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                int next = counter + 73;
                step = next % 128;
                Object decoded;
                if (next % 2 == 0) {
                    // The length is derived from Process.getThreadPriority for the calling thread,
                    // so it varies with the priority of the thread that compiles the statement.
                    int length = 3803 - (Process.getThreadPriority(0) + 4);
                    Object[] result = new Object[1];
                    decodeString("",
                            length, result);
                    decoded = result[0];
                } else {
                    int length = (Process.getThreadPriority(0) + 20 >> 6) + 237;
                    Object[] result = new Object[1];
                    decodeString("",
                            length, result);
                    decoded = result[0];
                }
                // Interning returns the canonical String instance for the decoded text.
                String obj = ((String) decoded).intern();
                step = (counter + 107) % 128;
                return obj;
            }

            // Binds the entity to positions 1 through 12 in a fixed order, which must match the
            // placeholder order of the SQL from createQuery. For example, createdAt always goes to
            // slot 2 and payload to slot 12.
            private static void bindFields(final SupportSQLiteStatement supportSQLiteStatement, final DelayedOnboarding delayedOnboarding) {
                supportSQLiteStatement.bindLong(1, delayedOnboarding.getId());
                supportSQLiteStatement.bindLong(2, delayedOnboarding.getCreatedAt());
                // Nullable string columns bind SQL NULL instead of passing null to bindString.
                if (delayedOnboarding.getSessionId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, delayedOnboarding.getSessionId());
                }
                // Booleans are stored as integers, so a completed row binds 1 and an incomplete
                // one binds 0.
                supportSQLiteStatement.bindLong(4, delayedOnboarding.isCompleted() ? 1 : 0);
                supportSQLiteStatement.bindLong(5, delayedOnboarding.isUploaded() ? 1 : 0);
                if (delayedOnboarding.getStatus() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, delayedOnboarding.getStatus());
                }
                if (delayedOnboarding.getStep() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, delayedOnboarding.getStep());
                }
                supportSQLiteStatement.bindLong(8, delayedOnboarding.getUpdatedAt());
                if (delayedOnboarding.getResult() == null) {
                    counter = (step + 35) % 128;
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, delayedOnboarding.getResult());
                    counter = (step + 65) % 128;
                }
                // Column 10 is read through DelayedOnboarding.dispatch with a fixed pair of ids
                // and the entity's identity hash. The call is made twice, once for the null test
                // and once for the bind, so both calls must return the same value.
                if ((String) DelayedOnboarding.dispatch(new Object[]{delayedOnboarding}, -278093889, 278093891, System.identityHashCode(delayedOnboarding)) == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, (String) DelayedOnboarding.dispatch(new Object[]{delayedOnboarding}, -278093889, 278093891, System.identityHashCode(delayedOnboarding)));
                }
                // Column 11 is read the same way with a different id pair; a null result takes the
                // parity-based bindNull branch.
                if ((String) DelayedOnboarding.dispatch(new Object[]{delayedOnboarding}, -1263536282, 1263536283, System.identityHashCode(delayedOnboarding)) == null) {
                    int next = step + 53;
                    counter = next % 128;
                    if (next % 2 != 0) {
                        supportSQLiteStatement.bindNull(44);
                    } else {
                        supportSQLiteStatement.bindNull(11);
                    }
                } else {
                    supportSQLiteStatement.bindString(11, (String) DelayedOnboarding.dispatch(new Object[]{delayedOnboarding}, -1263536282, 1263536283, System.identityHashCode(delayedOnboarding)));
                    counter = (step + 59) % 128;
                }
                // The payload is the last column; a null payload binds NULL at slot 12.
                if (delayedOnboarding.getPayload() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, delayedOnboarding.getPayload());
                    counter = (step + 19) % 128;
                }
            }

            // Decodes an obfuscated string block by block through reflectively resolved helpers.
            private static void decodeString(String encoded, int length, Object[] result) {
                // The source is processed two chars at a time, and each decoded pair is written
                // back at the same offset. The input therefore needs an even length, or reading
                // source[position + 1] runs past the end.
                char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
                DecodeCursor cursor = new DecodeCursor();
                char[] decoded = new char[source.length];
                cursor.index = 0;
                // Holds the current pair; block[0] and block[1] are updated alternately in each
                // round, each from the other.
                char[] block = new char[2];
                blocks:
                while (true) {
                    int position = cursor.index;
                    if (position >= source.length) {
                        break;
                    }
                    block[0] = source[position];
                    position++;
                    block[1] = source[position];
                    // Each pair starts from sum 58224, which drops by 40503 per round over 16
                    // rounds: 58224, then 17721, then -22782, and so on.
                    int sum = 58224;
                    int round = 0;
                    Throwable failure;
                    while (true) {
                        if (round < 16) {
                            decodeStep = (decodeCounter + 75) % 128;
                            char right = block[1];
                            char left = block[0];
                            // The left half, the sum and the shifted first mix key are combined
                            // here. The right half is then updated by a reflective helper that
                            // also receives left >>> 5 and firstRoundKey.
                            int mixed = left + sum ^ (left << 4) + (char) (int) (firstMixKey ^ 0xa6b177bc10828712L);
                            int shifted = left >>> 5;
                            char roundKey = firstRoundKey;
                            Object[] arguments;
                            Map cache;
                            Object method;
                            try {
                                arguments = new Object[4];
                                arguments[3] = (int) roundKey;
                                arguments[2] = shifted;
                                arguments[1] = mixed;
                                arguments[0] = (int) right;
                                // The helper is looked up under a fixed integer key in the shared
                                // cache, so only the first call pays for loadClass and getMethod.
                                cache = DecodeTables.methodCache;
                                method = cache.get(-638041110);
                            } catch (Throwable e) {
                                failure = e;
                                break;
                            }
                            Class<Integer> intType = int.class;
                            char newRight;
                            try {
                                // On a cache miss, the class is loaded from numeric arguments
                                // built from platform calls, and its four-int static method is
                                // stored under the same key.
                                if (method == null) {
                                    method = ((Class) DecodeTables.loadClass(17 - KeyEvent.normalizeMetaState(0),
                                            (char) TextUtils.getOffsetBefore("", 0), Color.red(0) + 17))
                                            .getMethod("", intType, intType, intType, intType);
                                    cache.put(-638041110, method);
                                }
                                newRight = (Character) ((Method) method).invoke(null, arguments);
                            } catch (Throwable e) {
                                failure = e;
                                break;
                            }
                            // The right half must be replaced before the left-half step, because
                            // the second mix is computed from the new right value.
                            block[1] = newRight;
                            char currentLeft = block[0];
                            // The mirror step uses the new right half, the same sum and
                            // secondMixKey; the helper returns the new left half.
                            int mixedRight = newRight + sum ^ (newRight << 4) + (char) (int) (secondMixKey ^ 0xa6b177bc10828712L);
                            int shiftedRight = newRight >>> 5;
                            char secondKey = secondRoundKey;
                            char newLeft;
                            try {
                                Object[] secondArguments = new Object[4];
                                secondArguments[3] = (int) secondKey;
                                secondArguments[2] = shiftedRight;
                                secondArguments[1] = mixedRight;
                                secondArguments[0] = (int) currentLeft;
                                Object secondMethod = cache.get(-638041110);
                                if (secondMethod == null) {
                                    int classId = 17 - View.MeasureSpec.getMode(0);
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    secondMethod = ((Class) DecodeTables.loadClass(classId,
                                            (char) (1
                                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                                            18 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)))
                                            .getMethod("", intType, intType, intType, intType);
                                    // Stores the method under the same key as the first lookup;
                                    // later rounds of both half-steps reuse this one cached entry.
                                    cache.put(-638041110, secondMethod);
                                }
                                newLeft = (Character) ((Method) secondMethod).invoke(null, secondArguments);
                            } catch (Throwable e) {
                                failure = e;
                                break;
                            }
                            block[0] = newLeft;
                            // The sum changes only after both halves are updated, so both steps of
                            // a round see the same sum.
                            sum -= 40503;
                            round++;
                            continue;
                        }
                        // After 16 rounds, the pair is written to the output at the cursor index.
                        // The cursor is then advanced only through the reflective helper, which is
                        // passed the cursor twice.
                        int offset = cursor.index;
                        decoded[offset] = block[0];
                        decoded[offset + 1] = block[1];
                        try {
                            Object[] arguments = new Object[2];
                            arguments[1] = cursor;
                            arguments[0] = cursor;
                            Map cache = DecodeTables.methodCache;
                            Object method = cache.get(1933128352);
                            if (method == null) {
                                int classId = 19 - View.MeasureSpec.makeMeasureSpec(0, 0);
                                char classKey = (char) (TextUtils.indexOf("", '0', 0) + 1);
                                float minVolume = AudioTrack.getMinVolume();
                                Class owner = (Class) DecodeTables.loadClass(classId, classKey,
                                        (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1190);
                                byte first = (byte) 0;
                                byte second = first;
                                // The helper's name comes from decodeName with arguments 0, 0 and
                                // -1, which produce a one-character name.
                                method = owner.getMethod(decodeName(first, second, (byte) (second - 1)), Object.class, Object.class);
                                cache.put(1933128352, method);
                            }
                            ((Method) method).invoke(null, arguments);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        decodeCounter = (decodeStep + 15) % 128;
                        continue blocks;
                    }
                    // Reflective failures usually wrap the real error, so the cause is rethrown
                    // when present; otherwise the caught Throwable itself is rethrown. Neither
                    // path declares a checked exception.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(failure);
                }
                // The result is cut to the requested length, not to the decoded length; a length
                // larger than the decoded array fails here.
                result[0] = new String(decoded, 0, length);
            }

            // Builds a helper method name from nameBytes.
            private static String decodeName(int base, byte size, byte start) {
                // With size 0 the count is 1, so the loop stores one byte and returns before it
                // reads any nameBytes entry.
                int count = 1 - size * 4;
                byte[] source = nameBytes;
                int index = start + 4;
                int value = base * 2 + 109;
                byte[] name = new byte[count];
                int position;
                // If nameBytes were null, the start index would also be added to the first value.
                // Both branches begin writing at position 0.
                if (source == null) {
                    value += index;
                    position = 0;
                } else {
                    position = 0;
                }
                // Each byte after the first adds the next source byte to a running value; the
                // index is advanced before each write.
                while (true) {
                    index++;
                    name[position] = (byte) value;
                    if (++position == count) {
                        return new String(name, 0);
                    }
                    value += source[index];
                }
            }

            // Called only from the static initializer, before any decodeName call in this class.
            static void initNameBytes() {
                nameBytes = new byte[]{};
                nameSeed = 48;
            }
        };
        // The shared delete statement compiles the decoded SQL once and hands out the same
        // compiled statement to later acquire calls.
        this.deleteStatement = new SharedSQLiteStatement(database) {

            private static byte[] nameBytes = null;
            private static int nameSeed;
            private static int decodeCounter;
            private static int decodeStep;
            private static int counter;
            private static int step;
            // Combined with a second 64-bit constant by XOR; the result masks every value the
            // per-character helper returns.
            private static long xorKey;

            static {
                initNameBytes();
                decodeCounter = 0;
                decodeStep = 1;
                counter = 0;
                step = 1;
                xorKey = -36909767089632328L;
            }

            // Decodes an obfuscated string character by character through reflectively resolved helpers.
            private static void decodeString(String encoded, int seed, Object[] result) {
                // Unlike the insert decoder, this one works one char at a time, so any input
                // length is accepted.
                char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
                // The state carries the seed and the read index; the helper calls receive it, and
                // the loop exit depends only on its index field.
                LongDecodeState state = new LongDecodeState();
                state.seed = seed;
                int length = source.length;
                long[] values = new long[length];
                state.index = 0;
                Throwable failure;
                // First pass: each character is turned into a long by a reflective helper that
                // gets the char code and the state, then is masked with the key, then the state is
                // advanced.
                while (true) {
                    int position = state.index;
                    if (position < source.length) {
                        decodeCounter = (decodeStep + 87) % 128;
                        char current = source[position];
                        Map cache;
                        long value;
                        try {
                            Object[] arguments = new Object[3];
                            arguments[2] = state;
                            arguments[1] = state;
                            arguments[0] = (int) current;
                            cache = DecodeTables.methodCache;
                            Object method = cache.get(-1844831685);
                            if (method == null) {
                                int classId = 19 - Color.blue(0);
                                char classKey = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                Class owner = (Class) DecodeTables.loadClass(classId, classKey,
                                        (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 637);
                                byte first = (byte) 0;
                                byte second = first;
                                method = owner.getMethod(decodeName(first, second, second), int.class, Object.class, Object.class);
                                cache.put(-1844831685, method);
                            }
                            value = (Long) ((Method) method).invoke(null, arguments);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        // Masking happens after the helper call, so a change to either xorKey or
                        // its paired constant changes every decoded character.
                        values[position] = value ^ (xorKey ^ 0x98864539846d8770L);
                        try {
                            Object[] arguments = new Object[2];
                            arguments[1] = state;
                            arguments[0] = state;
                            Object method = cache.get(1887609901);
                            if (method == null) {
                                int classId = (Process.myTid() >> 22) + 16;
                                char classKey = (char) (36655 - Color.red(0));
                                float pointLength = PointF.length(0.0F, 0.0F);
                                method = ((Class) DecodeTables.loadClass(classId, classKey,
                                        34 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(1887609901, method);
                            }
                            ((Method) method).invoke(null, arguments);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        decodeStep = (decodeCounter + 33) % 128;
                        continue;
                    }
                    // Second pass: the stored longs are narrowed to char and the state is advanced
                    // again; the index must be reset first, or the pass would start at the end and
                    // return an empty result.
                    char[] decoded = new char[length];
                    state.index = 0;
                    while (true) {
                        int index = state.index;
                        if (index >= source.length) {
                            result[0] = new String(decoded);
                            return;
                        }
                        // Narrowing keeps only the low 16 bits of each long.
                        decoded[index] = (char) (int) values[index];
                        try {
                            Object[] arguments = new Object[2];
                            arguments[1] = state;
                            arguments[0] = state;
                            Map cache = DecodeTables.methodCache;
                            Object method = cache.get(1887609901);
                            if (method == null) {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                method = ((Class) DecodeTables.loadClass((globalActionKeyTimeout < 0L ? -1
                                        : globalActionKeyTimeout == 0L ? 0 : 1) + 15,
                                        (char) (36655 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                                        34 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(1887609901, method);
                            }
                            ((Method) method).invoke(null, arguments);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                    break;
                }
                // Any reflective failure in either pass ends up here; the wrapped cause is
                // preferred, as in the insert decoder.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(failure);
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // With counter 0, step becomes (0 + 101) % 128 = 101; later parity checks read
                // this value.
                step = (counter + 101) % 128;
                ExpandableListView.getPackedPositionType(0L);
                // The seed comes from TextUtils.indexOf on an empty string, so it depends only on
                // that call's result.
                int seed = 33012 - TextUtils.indexOf("", '0');
                Object[] result = new Object[1];
                decodeString("",
                        seed, result);
                // The interned text is what SharedSQLiteStatement compiles and reuses for every
                // acquire.
                String obj = ((String) result[0]).intern();
                int next = step + 5;
                counter = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return obj;
            }

            // Builds a helper method name from nameBytes.
            private static String decodeName(int start, int base, byte size) {
                // With size 0, last is 0 and the name is one byte long, so the loop returns at the
                // first check without reading nameBytes.
                int last = size * 4;
                byte[] source = nameBytes;
                int index = start * 4 + 4;
                int value = base * 4 + 108;
                byte[] name = new byte[last + 1];
                int position;
                // The null branch starts from index + last and moves the index forward; the normal
                // branch keeps the base value.
                if (source == null) {
                    int previous = index;
                    position = 0;
                    index++;
                    value = previous + last;
                } else {
                    position = 0;
                }
                // The position is compared before it is incremented, so the array of last + 1
                // bytes is filled exactly.
                while (true) {
                    name[position] = (byte) value;
                    if (position == last) {
                        return new String(name, 0);
                    }
                    position++;
                    byte delta = source[index];
                    index++;
                    value += delta;
                }
            }

            // Runs once from the static initializer, so decodeName never sees a null array.
            static void initNameBytes() {
                nameBytes = new byte[]{};
                nameSeed = 105;
            }
        };
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // T is inferred as RuntimeException at each call site, so checked exceptions pass without
        // being declared. The return type lets callers write throw rethrow(...) so the compiler
        // sees that the path ends.
        throw (T) throwable;
    }

    @Override // com.telrofen.welcome_sdk.data.local.db.onboarding.DelayedOnboardingDao
    public final Single<Long> insert(final DelayedOnboarding delayedOnboarding) {
        // Nothing runs at this point; each subscription calls call(), which runs a fresh insert.
        Single<Long> fromCallable = Single.fromCallable(new Callable<Long>() {
            private static int counter;
            private static int step = 1;

            @Override // java.util.concurrent.Callable
            public Long call() throws Exception {
                counter = (step + 107) % 128;
                Long rowId = insertNow();
                counter = (step + 9) % 128;
                return rowId;
            }

            // The insert runs inside its own transaction. If insertAndReturnId throws,
            // setTransactionSuccessful is skipped and endTransaction still runs, so the row is
            // rolled back and the exception becomes the Single's error.
            private Long insertNow() throws Exception {
                counter = (step + 113) % 128;
                DelayedOnboardingDaoImpl.this.database.beginTransaction();
                Long valueOf;
                try {
                    // Binding goes through the adapter's bind and bindFields, and the SQL comes
                    // from its createQuery on first use.
                    long rowId = DelayedOnboardingDaoImpl.this.insertionAdapter.insertAndReturnId(delayedOnboarding);
                    DelayedOnboardingDaoImpl.this.database.setTransactionSuccessful();
                    valueOf = rowId;
                } finally {
                    // Ending the transaction in finally keeps begin and end paired even when the
                    // insert fails.
                    DelayedOnboardingDaoImpl.this.database.endTransaction();
                }
                step = (counter + 71) % 128;
                return valueOf;
            }
        });
        int next = step + 105;
        counter = next % 128;
        if (next % 2 != 0) {
            int ignored = 75 / 0;
        }
        return fromCallable;
    }

    @Override // com.telrofen.welcome_sdk.data.local.db.onboarding.DelayedOnboardingDao
    public final Completable deleteAll() {
        // Deferred like insert; each subscription runs the delete again, and the null Void result
        // completes the Completable.
        Completable fromCallable = Completable.fromCallable(new Callable<Void>() {
            private static int counter = 1;
            private static int step;

            @Override // java.util.concurrent.Callable
            public Void call() throws Exception {
                int next = step + 121;
                counter = next % 128;
                if (next % 2 == 0) {
                    deleteAllRows();
                    throw null;
                }
                Void result = deleteAllRows();
                counter = (step + 13) % 128;
                return result;
            }

            private Void deleteAllRows() throws Exception {
                counter = (step + 85) % 128;
                // Acquire must come before the transaction and be matched by release, so the
                // compiled statement goes back to the shared object for the next call.
                SupportSQLiteStatement statement = DelayedOnboardingDaoImpl.this.deleteStatement.acquire();
                DelayedOnboardingDaoImpl.this.database.beginTransaction();
                try {
                    // executeUpdateDelete runs the decoded delete SQL; its affected-row count is
                    // not used.
                    statement.executeUpdateDelete();
                    DelayedOnboardingDaoImpl.this.database.setTransactionSuccessful();
                } finally {
                    DelayedOnboardingDaoImpl.this.database.endTransaction();
                    // Release follows endTransaction in the same finally block, so the statement
                    // is returned even when the delete throws.
                    DelayedOnboardingDaoImpl.this.deleteStatement.release(statement);
                }
                int next = step + 101;
                counter = next % 128;
                if (next % 2 == 0) {
                    int ignored = 76 / 0;
                }
                return null;
            }
        });
        int next = counter + 17;
        step = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return fromCallable;
    }

    // Always returns the immutable empty list from Collections.emptyList, so callers cannot add to
    // it.
    public static List<Class<?>> entityClasses() {
        counter = (step + 111) % 128;
        List<Class<?>> emptyList = Collections.emptyList();
        step = (counter + 13) % 128;
        return emptyList;
    }
}
