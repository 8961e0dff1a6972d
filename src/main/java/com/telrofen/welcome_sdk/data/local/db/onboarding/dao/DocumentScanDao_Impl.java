/*
 * Room data access for DocumentScan2 rows: it inserts, updates, looks up one scan by id and lists
 * all scans, returning RxJava Single, Completable and Maybe values so the database work runs when
 * subscribed. Writes go through the two entity adapters built in the constructor, each call
 * wrapped in a database transaction, while reads build a RoomSQLiteQuery whose SQL text and column
 * names are produced at run time by the decode helpers. Those helpers share static counters and
 * the method cache in ReflectionCache.methods, and every decoded string is interned before use.
 * DocumentType values are turned into stored text and back by documentTypeToString and
 * stringToDocumentType, which the bind and read code call.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding.dao;

import com.telrofen.welcome_sdk.data.local.db.onboarding.DocumentScanDao;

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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.guard.runtime.BlockCipher;
import com.guard.runtime.IndexCipher;
import com.guard.runtime.LongCharCipher;
import com.guard.runtime.PairCipher;
import com.guard.runtime.ShiftCipher;
import com.guard.runtime.reflect.ReflectionCache;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document.DocumentScan2;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class DocumentScanDao_Impl implements DocumentScanDao {
    /**
     * Byte table that methodName walks, adding or subtracting one entry per output byte;
     * initCipher assigns it from the static initializer before any helper can run.
     */
    private static byte[] nameBytes = null;
    private static int nameSeed = 0;
    // Counters driving the opaque branch checks
    private static int cipherRound;
    /**
     * Every write to these four counters is reduced mod 128, so each stays in 0..127 once written;
     * decodeBlocks and decodeShifted advance cipherRound and cipherTurn, the DAO methods advance
     * callRound and callTurn.
     */
    private static int cipherTurn;
    private static int callRound;
    private static int callTurn;
    /**
     * Key words for decodeBlocks; each entry passes through a cached int-to-int method before it
     * is copied into the round key array.
     */
    private static int[] blockKeys;
    /**
     * Passed as the second int argument, next to each shifted character, to the per-character
     * method in decodeShifted.
     */
    private static int shiftKey;
    /**
     * Database used for the write transactions in insert and update and for the cursor in
     * findById.
     */
    final RoomDatabase database;
    /**
     * Binds seven parameters per entity; update calls its handle method inside a transaction.
     */
    final EntityDeletionOrUpdateAdapter<DocumentScan2> deleteOrUpdateAdapter;
    /**
     * Binds six parameters per entity; insert calls insertAndReturnId on it inside a transaction.
     */
    final EntityInsertionAdapter<DocumentScan2> insertAdapter;

    static {
        // initCipher runs before the counters are reset, so nameBytes is set before any decode
        // helper builds a method name.
        initCipher();
        cipherRound = 0;
        cipherTurn = 1;
        callRound = 0;
        callTurn = 1;
        blockKeys = new int[]{};
        shiftKey = -581663215;
    }

    /**
     * Builds the Single for getAll: it decodes the SQL text, acquires a RoomSQLiteQuery with no
     * bind arguments and wraps an AllScansCallable over this DAO and that query. Only args[0] is
     * read, and it must be the DAO instance, since it is cast to DocumentScanDao_Impl. No query
     * runs here; the callable runs when the Single is subscribed.
     */
    public static Object dispatch(Object[] args, int key, int keyComplement, int identity) {
        DocumentScanDao_Impl dao = (DocumentScanDao_Impl) args[0];
        View.resolveSizeAndState(0, 0, 0);
        int[] encoded = {};
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        // convertQuartSecToDecDegrees(0) returns 0.0, so the sign term is 0 and 77 chars are kept
        // from the decoded output.
        int length = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 77;
        Object[] result = new Object[1];
        decodeBlocks(encoded, length, result);
        // The interned decoded text is the SQL; the second argument, 0, is the number of bind
        // arguments the query holds.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(((String) result[0]).intern(), 0);
        Single single = RxRoom.createSingle(new AllScansCallable(dao, query));
        callTurn = (callRound + 31) % 128;
        return single;
    }

    /**
     * Sets the database first, then builds both entity adapters over the same database; each
     * anonymous adapter keeps its own static decode tables, keys and counters, apart from the
     * outer class's.
     */
    public DocumentScanDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<DocumentScan2>(roomDatabase) {
            private static byte[] nameBytes = null;
            private static int nameSeed = 0;
            private static int cipherRound;
            private static int cipherTurn;
            private static int bindRound;
            private static int bindTurn;
            private static long charKey;

            static {
                initCipher();
                cipherRound = 0;
                cipherTurn = 1;
                bindRound = 0;
                bindTurn = 1;
                charKey = -8031206717717280231L;
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DocumentScan2 entity) {
                int round = bindTurn + 77;
                bindRound = round % 128;
                int parity = round % 2;
                bindEntity(statement, entity);
                if (parity != 0) {
                    throw null;
                }
            }

            @Override
            public String createQuery() {
                int round = bindRound + 33;
                bindTurn = round % 128;
                Object query;
                if (round % 2 == 0) {
                    // MeasureSpec.getSize(0) is 0, so decoding starts at offset 0.
                    int size = View.MeasureSpec.getSize(0);
                    Object[] result = new Object[1];
                    decodeChars("",
                            size, result);
                    query = result[0];
                } else {
                    int size = View.MeasureSpec.getSize(0);
                    Object[] result = new Object[1];
                    decodeChars("",
                            size, result);
                    query = result[0];
                }
                // Interning lets repeated calls share one String instance for the statement text.
                return ((String) query).intern();
            }

            // Decodes an obfuscated string; the helper methods are resolved reflectively and cached.
            private static void decodeChars(String encoded, int offset, Object[] result) {
                try {
                    cipherTurn = (cipherRound + 81) % 128;
                    char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
                    LongCharCipher cipher = new LongCharCipher();
                    // charKey is xored with a fixed constant before prepare sees it; the loop
                    // below passes the raw charKey instead.
                    char[] decoded = LongCharCipher.prepare(charKey ^ 0xd21631b666bd947dL, chars, offset);
                    // The first four chars are never replaced; they serve only as xor partners,
                    // since index mod 4 always falls in 0..3.
                    cipher.index = 4;
                    while (true) {
                        int index = cipher.index;
                        if (index >= decoded.length) {
                            break;
                        }
                        cipherRound = (cipherTurn + 41) % 128;
                        int position = cipher.offset = index - 4;
                        // For example, at index 6 the char is xored with decoded[2], and position
                        // is 2.
                        long mixed = decoded[index] ^ decoded[index % 4];
                        long positionValue = position;
                        long key = charKey;
                        Throwable error;
                        decode: {
                            Map methods;
                            char decodedChar;
                            try {
                                Object[] args = new Object[3];
                                args[2] = key;
                                args[1] = positionValue;
                                args[0] = mixed;
                                methods = ReflectionCache.methods;
                                // ReflectionCache.methods is keyed by a fixed int per helper; on a
                                // miss the class comes from ReflectionCache.findClass, the method
                                // is found by name and three long parameters and stored, so later
                                // calls skip the lookup.
                                Object method = methods.get(1366391711);
                                if (method == null) {
                                    int nameLength = KeyEvent.keyCodeFromString("") + 18;
                                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    Class type = (Class) ReflectionCache.findClass(nameLength,
                                            (char) (degrees > 0.0 ? 1
                                            : degrees == 0.0 ? 0 : -1),
                                            ExpandableListView.getPackedPositionType(0L) + 564);
                                    byte zero = (byte) 0;
                                    byte same = (byte) zero;
                                    String name = methodName(zero, same, (byte) same);
                                    Class[] parameterTypes = new Class[3];
                                    Class<Long> longType = long.class;
                                    parameterTypes[0] = longType;
                                    parameterTypes[1] = longType;
                                    parameterTypes[2] = longType;
                                    method = type.getMethod(name, parameterTypes);
                                    methods.put(1366391711, method);
                                }
                                // Invoking with a null target works only for a static method; the
                                // boxed Character result is unboxed into the array.
                                decodedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                            decoded[index] = decodedChar;
                            try {
                                Object[] args = new Object[2];
                                args[1] = cipher;
                                args[0] = cipher;
                                Object method = methods.get(1620781711);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.findClass(Color.rgb(0, 0, 0) + 16777235,
                                            (char) (44892 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                                            169 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                                    byte zero = (byte) 0;
                                    byte one = (byte) (zero + 1);
                                    method = type.getMethod(methodName(zero, one, (byte) (one - 1)), Object.class, Object.class);
                                    methods.put(1620781711, method);
                                }
                                ((Method) method).invoke(null, args);
                                // Goes back to the loop test with the index the step method left
                                // in cipher.
                                continue;
                            } catch (Throwable e) {
                                error = e;
                            }
                        }
                        // Method.invoke wraps a thrown exception in InvocationTargetException, so
                        // the cause is thrown when present; errors with no cause, such as a failed
                        // lookup, are thrown as they are.
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    // Skips the four leading chars, so the string holds decoded.length - 4 chars.
                    result[0] = new String(decoded, 4, decoded.length - 4);
                } catch (Throwable thrown) {
                    // rethrow lets a checked Throwable leave this method without a throws clause.
                    throw rethrow(thrown);
                }
            }

            // Binds the six insert placeholders in order: the id value from
            // DocumentScan2.dispatch, path, document type text, scan id, and the approved and
            // stored flags as 0 or 1. Both parity branches bind columns 1 and 2 the same way; the
            // branch choice only moves the counter.
            private void bindEntity(SupportSQLiteStatement statement, DocumentScan2 entity) {
                int turn = bindTurn;
                int stored = 1;
                int round = turn + 1;
                bindRound = round % 128;
                if (round % 2 != 0) {
                    // The Long returned by DocumentScan2.dispatch for this entity is unboxed into
                    // placeholder 1.
                    statement.bindLong(1,
                            ((Long) DocumentScan2.dispatch(new Object[]{entity},
                            -1145705976, 1145705976, System.identityHashCode(entity))).longValue());
                    // A null path binds SQL NULL rather than text.
                    if (entity.getPath() != null) {
                        statement.bindString(2, entity.getPath());
                    } else {
                        statement.bindNull(2);
                    }
                } else {
                    statement.bindLong(1,
                            ((Long) DocumentScan2.dispatch(new Object[]{entity},
                            -1145705976, 1145705976, System.identityHashCode(entity))).longValue());
                    if (entity.getPath() != null) {
                        statement.bindString(2, entity.getPath());
                    } else {
                        statement.bindNull(2);
                    }
                }
                // A null type binds NULL; otherwise documentTypeToString gives the stored text,
                // and a constant it does not handle throws IllegalArgumentException out of the
                // bind.
                if (entity.getDocumentType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, DocumentScanDao_Impl.documentTypeToString(entity.getDocumentType()));
                }
                if (entity.getScanId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getScanId());
                }
                // Booleans are stored as integers: true becomes 1 and false 0.
                statement.bindLong(5, (long) (entity.isApproved() ? 1 : 0));
                // stored starts at 1 and drops to 0 only when isStored is false; each branch also
                // moves one counter.
                if (entity.isStored()) {
                    bindRound = (bindTurn + 43) % 128;
                } else {
                    bindTurn = (bindRound + 79) % 128;
                    stored = 0;
                }
                statement.bindLong(6, stored);
            }

            // Builds a name of length*4+1 bytes. The first byte is base*6+99 and each later byte
            // adds the next nameBytes entry, starting at index 4-offset*3. With length 0 the name
            // is one byte long and no table entry is read. The String(byte[], int) constructor
            // with high byte 0 maps each byte to the char with that low byte.
            private static String methodName(short offset, short base, int length) {
                byte[] bytes = nameBytes;
                int value = base * 6 + 99;
                int position = 4 - offset * 3;
                int size = length * 4 + 1;
                byte[] out = new byte[size];
                int count;
                // When the table is null the read position moves one further and the first byte
                // grows by the output size; otherwise both keep their computed values.
                if (bytes == null) {
                    count = 0;
                    position++;
                    value += size;
                } else {
                    count = 0;
                }
                while (true) {
                    out[count] = (byte) value;
                    // The size test comes before the next table read, so a name of n bytes reads
                    // exactly n-1 table entries.
                    if (++count == size) {
                        return new String(out, 0);
                    }
                    byte delta = bytes[position];
                    position++;
                    value += delta;
                }
            }

            // Sets this adapter's own table and seed; it runs from the adapter's static
            // initializer before the counters are reset.
            static void initCipher() {
                nameBytes = new byte[]{};
                nameSeed = 163;
            }
        };
        // Update adapter: its statement binds the six row values and then the entity's key again
        // as a seventh parameter.
        this.deleteOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<DocumentScan2>(roomDatabase) {
            private static byte[] nameBytes = null;
            private static int nameSeed = 0;
            private static int cipherRound;
            private static int cipherTurn;
            private static int bindRound;
            private static int bindTurn;
            private static char[] encodedChars;
            private static long charKey;

            static {
                initCipher();
                cipherRound = 0;
                cipherTurn = 1;
                bindRound = 0;
                bindTurn = 1;
                encodedChars = new char[]{};
                charKey = 3637517099231616104L;
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DocumentScan2 entity) {
                int round = bindRound + 81;
                bindTurn = round % 128;
                int parity = round % 2;
                bindEntity(statement, entity);
                if (parity == 0) {
                    int trap = 19 / 0;
                }
            }

            // Decodes an obfuscated string; the helper methods are resolved reflectively and cached.
            private static void decodeIndexed(int start, int length, char key, Object[] result) {
                try {
                    IndexCipher cipher = new IndexCipher();
                    long[] values = new long[length];
                    cipher.index = 0;
                    Throwable error;
                    while (true) {
                        int index = cipher.index;
                        if (index >= length) {
                            // All longs are ready at this point, so the index is reset to 0 for
                            // the narrowing pass.
                            char[] chars = new char[length];
                            cipher.index = 0;
                            cipherRound = (cipherTurn + 21) % 128;
                            while (true) {
                                int charIndex = cipher.index;
                                if (charIndex >= length) {
                                    String decoded = new String(chars);
                                    int round = cipherRound + 67;
                                    cipherTurn = round % 128;
                                    if (round % 2 == 0) {
                                        throw null;
                                    }
                                    // The finished string goes back through result[0], since the
                                    // method returns nothing.
                                    result[0] = decoded;
                                    return;
                                }
                                cipherTurn = (cipherRound + 47) % 128;
                                // Casting the long to int and then to char keeps only its low 16
                                // bits; for example, 65601 becomes char 65.
                                chars[charIndex] = (char) (int) values[charIndex];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = cipher;
                                    args[0] = cipher;
                                    Map methods = ReflectionCache.methods;
                                    Object method = methods.get(-349473206);
                                    if (method == null) {
                                        int nameLength = (android.os.Process.myTid() >> 22) + 19;
                                        long packed = ExpandableListView.getPackedPositionForChild(0, 0);
                                        Class type = (Class) ReflectionCache.findClass(nameLength,
                                                (char) ((packed < 0L ? -1
                                                : packed == 0L ? 0 : 1) + 1), 713 - Color.red(0));
                                        byte zero = (byte) 0;
                                        byte same = (byte) zero;
                                        method = type.getMethod(methodName(zero, same, (byte) same), Object.class, Object.class);
                                        methods.put(-349473206, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break;
                                }
                            }
                            break;
                        }
                        // Reads from start + index, so encodedChars must hold at least start +
                        // length entries.
                        char encoded = encodedChars[start + index];
                        Object[] args;
                        Map methods;
                        Object method;
                        try {
                            // The char is widened to an int because the cached method takes one
                            // int parameter.
                            args = new Object[]{(int) encoded};
                            methods = ReflectionCache.methods;
                            method = methods.get(2125236548);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                        Class<Integer> intType = int.class;
                        Long value;
                        try {
                            if (method == null) {
                                Class type = (Class) ReflectionCache.findClass((byte) KeyEvent.getModifierMetaStateMask() + 19,
                                        (char) (View.resolveSize(0, 0) + 27884), -16776670 - Color.rgb(0, 0, 0));
                                byte first = (byte) (nameBytes[0] + 1);
                                byte zero = (byte) 0;
                                method = type.getMethod(methodName(first, zero, (byte) zero), intType);
                                methods.put(2125236548, method);
                            }
                            value = (Long) ((Method) method).invoke(null, args);
                            value.longValue();
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                        // The position is passed as a long because the four-argument method takes
                        // three longs followed by an int.
                        long position = cipher.index;
                        long keyValue = charKey;
                        long decodedValue;
                        try {
                            Object[] callArgs = new Object[4];
                            // key is widened from char to int for the last parameter.
                            callArgs[3] = (int) key;
                            callArgs[2] = keyValue;
                            callArgs[1] = position;
                            callArgs[0] = value;
                            Object decodeMethod = methods.get(-2117570209);
                            if (decodeMethod == null) {
                                float friction = ViewConfiguration.getScrollFriction();
                                int nameLength = 21 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1);
                                char classKey = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                Class type = (Class) ReflectionCache.findClass(nameLength, classKey,
                                        (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)
                                        + 1209);
                                byte zero = (byte) 0;
                                String name = methodName((byte) 9, zero, (byte) zero);
                                Class[] parameterTypes = new Class[4];
                                Class<Long> longType = long.class;
                                parameterTypes[0] = longType;
                                parameterTypes[1] = longType;
                                parameterTypes[2] = longType;
                                parameterTypes[3] = intType;
                                decodeMethod = type.getMethod(name, parameterTypes);
                                methods.put(-2117570209, decodeMethod);
                            }
                            decodedValue = (Long) ((Method) decodeMethod).invoke(null, callArgs);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                        // The result is stored before the step call, so a failing step leaves this
                        // value in place but ends decoding.
                        values[index] = decodedValue;
                        try {
                            Object[] stepArgs = new Object[2];
                            stepArgs[1] = cipher;
                            stepArgs[0] = cipher;
                            Object stepMethod = methods.get(-349473206);
                            if (stepMethod == null) {
                                long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                int nameLength = (timeout < 0L ? -1 : timeout == 0L ? 0 : 1) + 18;
                                char classKey = (char) TextUtils.getTrimmedLength("");
                                float complex = TypedValue.complexToFloat(0);
                                Class type = (Class) ReflectionCache.findClass(nameLength, classKey,
                                        (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1) + 713);
                                byte zero = (byte) 0;
                                byte same = (byte) zero;
                                stepMethod = type.getMethod(methodName(zero, same, (byte) same), Object.class, Object.class);
                                methods.put(-349473206, stepMethod);
                            }
                            ((Method) stepMethod).invoke(null, stepArgs);
                            continue;
                        } catch (Throwable e) {
                            error = e;
                        }
                        break;
                    }
                    // Method.invoke wraps a thrown exception in InvocationTargetException, so the
                    // cause is rethrown when there is one.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public String createQuery() {
                int round = bindRound + 75;
                bindTurn = round % 128;
                Object query;
                if (round % 2 == 0) {
                    int start = ViewConfiguration.getLongPressTimeout() >> 75;
                    int length = 13013 >>> KeyEvent.getMaxKeyCode() / 15;
                    char key = (char) (43914 >> (ViewConfiguration.getKeyRepeatTimeout() << 2));
                    Object[] result = new Object[1];
                    decodeIndexed(start, length, key, result);
                    query = result[0];
                } else {
                    int start = ViewConfiguration.getLongPressTimeout() >> 16;
                    int length = 150 - (KeyEvent.getMaxKeyCode() >> 16);
                    char key = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 43914);
                    Object[] result = new Object[1];
                    decodeIndexed(start, length, key, result);
                    query = result[0];
                }
                return ((String) query).intern();
            }

            // Binds the seven update placeholders: the id value, path, type text, scan id and the
            // two flags as in the insert adapter, then the id value again in placeholder 7.
            // DocumentScan2.dispatch is called twice, once for each id placeholder.
            private void bindEntity(SupportSQLiteStatement statement, DocumentScan2 entity) {
                long id = ((Long) DocumentScan2.dispatch(new Object[]{entity},
                        -1145705976, 1145705976, System.identityHashCode(entity))).longValue();
                int stored = 1;
                statement.bindLong(1, id);
                int round;
                // Null path binds NULL; each branch adds a different amount to bindRound before
                // the mod 128 below.
                if (entity.getPath() == null) {
                    statement.bindNull(2);
                    round = bindRound + 77;
                } else {
                    statement.bindString(2, entity.getPath());
                    round = bindRound + 101;
                }
                bindTurn = round % 128;
                if (entity.getDocumentType() == null) {
                    statement.bindNull(3);
                    bindRound = (bindTurn + 111) % 128;
                } else {
                    statement.bindString(3, DocumentScanDao_Impl.documentTypeToString(entity.getDocumentType()));
                }
                if (entity.getScanId() == null) {
                    int next = bindTurn + 33;
                    bindRound = next % 128;
                    int parity = next % 2;
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getScanId());
                }
                // Booleans are stored as integers, 1 for true and 0 for false.
                statement.bindLong(5, (long) (entity.isApproved() ? 1 : 0));
                // stored stays 1 only when isStored is true.
                if (entity.isStored()) {
                    bindRound = (bindTurn + 11) % 128;
                } else {
                    stored = 0;
                }
                statement.bindLong(6, stored);
                // Placeholder 7 gets the same kind of value as placeholder 1, read again from the
                // entity.
                statement.bindLong(7,
                        ((Long) DocumentScan2.dispatch(new Object[]{entity},
                        -1145705976, 1145705976, System.identityHashCode(entity))).longValue());
            }

            // Builds a name of length*4+1 bytes. The first byte is 111-base and each later byte
            // adds the next nameBytes entry, starting at index 4-offset*4. With length 0 the loop
            // writes one byte and returns before reading the table. When the table is null the
            // first byte grows by length*4 and the read position moves one further.
            private static String methodName(byte base, short length, int offset) {
                int last = length * 4;
                byte[] bytes = nameBytes;
                int position = 4 - offset * 4;
                int value = 111 - base;
                byte[] out = new byte[last + 1];
                int count;
                if (bytes == null) {
                    count = 0;
                    value += last;
                    position++;
                } else {
                    count = 0;
                }
                while (true) {
                    out[count] = (byte) value;
                    // Stops after writing index last, so last+1 bytes are written and last table
                    // entries are read.
                    if (count == last) {
                        return new String(out, 0);
                    }
                    count++;
                    value += bytes[position];
                    position++;
                }
            }

            // Sets this adapter's own table and seed; it runs from the adapter's static
            // initializer.
            static void initCipher() {
                nameBytes = new byte[]{};
                nameSeed = 20;
            }
        };
    }

    // Decodes an obfuscated string from 32-bit blocks; the helper methods are resolved reflectively and cached.
    private static void decodeBlocks(int[] encoded, int length, Object[] result) {
        try {
            BlockCipher cipher = new BlockCipher();
            char[] block = new char[4];
            char[] output = new char[encoded.length * 2];
            int[] keys = DocumentScanDao_Impl.blockKeys;
            Class<Integer> intType = int.class;
            Throwable error;
            decode: {
                if (keys != null) {
                    int keyCount = keys.length;
                    int[] decodedKeys = new int[keyCount];
                    for (int k = 0; k < keyCount; k++) {
                        int encodedKey = keys[k];
                        int decodedKey;
                        try {
                            Object[] args = {encodedKey};
                            Map methods = ReflectionCache.methods;
                            Object method = methods.get(1982192932);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.findClass(19
                                        - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                        (char) TextUtils.getOffsetBefore("", 0),
                                        TextUtils.lastIndexOf("", '0', 0) + 639);
                                byte zero = (byte) 0;
                                byte same = (byte) zero;
                                method = type.getMethod(methodName(zero, same, (byte) same), intType);
                                methods.put(1982192932, method);
                            }
                            decodedKey = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        decodedKeys[k] = decodedKey;
                    }
                    keys = decodedKeys;
                }
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                int[] sourceKeys = DocumentScanDao_Impl.blockKeys;
                if (sourceKeys != null) {
                    int round = cipherTurn = (cipherRound + 103) % 128;
                    int sourceCount = sourceKeys.length;
                    int[] decodedSource = new int[sourceCount];
                    cipherRound = (round + 105) % 128;
                    for (int k = 0; k < sourceCount; k++) {
                        int encodedKey = sourceKeys[k];
                        int decodedKey;
                        try {
                            Object[] args = {encodedKey};
                            Map methods = ReflectionCache.methods;
                            Object method = methods.get(1982192932);
                            if (method == null) {
                                int nameLength = Color.blue(0) + 19;
                                long nanos = SystemClock.elapsedRealtimeNanos();
                                Class type = (Class) ReflectionCache.findClass(nameLength,
                                        (char) ((nanos < 0L ? -1 : nanos == 0L ? 0 : 1)
                                        - 1), (ViewConfiguration.getWindowTouchSlop() >> 8) + 638);
                                byte zero = (byte) 0;
                                byte same = (byte) zero;
                                method = type.getMethod(methodName(zero, same, (byte) same), intType);
                                methods.put(1982192932, method);
                            }
                            decodedKey = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        decodedSource[k] = decodedKey;
                    }
                    sourceKeys = decodedSource;
                }
                System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount);
                cipher.index = 0;
                blocks: while (true) {
                    int index = cipher.index;
                    if (index < encoded.length) {
                        int first = encoded[index];
                        char high = block[0] = (char) (first >> 16);
                        char low = block[1] = (char) first;
                        char nextHigh = block[2] = (char) (encoded[index + 1] >> 16);
                        index++;
                        char nextLow = block[3] = (char) encoded[index];
                        cipher.left = (high << 16) + low;
                        cipher.right = (nextHigh << 16) + nextLow;
                        BlockCipher.mixKeys(roundKeys);
                        for (int r = 0; r < 16; r++) {
                            int mixed = BlockCipher.round(cipher.left ^= roundKeys[r]);
                            int next;
                            try {
                                Object[] args = new Object[4];
                                args[3] = cipher;
                                args[2] = cipher;
                                args[1] = mixed;
                                args[0] = cipher;
                                Map methods = ReflectionCache.methods;
                                Object method = methods.get(182168448);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.findClass(19 - TextUtils.indexOf("", "", 0, 0),
                                            (char) (ExpandableListView.getPackedPositionGroup(0L) + 3504),
                                            1151 - KeyEvent.keyCodeFromString(""));
                                    byte count = (byte) nameBytes.length;
                                    method = type.getMethod(methodName((byte) 0, count, (byte) (count - 4)), Object.class, intType,
                                            Object.class, Object.class);
                                    methods.put(182168448, method);
                                }
                                next = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break blocks;
                            }
                            cipher.left = cipher.right;
                            cipher.right = next;
                        }
                        int left = cipher.left;
                        int swapped = cipher.left = cipher.right;
                        cipher.right = left;
                        int right = left ^ roundKeys[16];
                        cipher.right = right;
                        int newLeft = swapped ^ roundKeys[17];
                        cipher.left = newLeft;
                        block[0] = (char) (newLeft >>> 16);
                        block[1] = (char) newLeft;
                        block[2] = (char) (right >>> 16);
                        block[3] = (char) right;
                        BlockCipher.mixKeys(roundKeys);
                        int position = cipher.index;
                        output[position * 2] = block[0];
                        output[position * 2 + 1] = block[1];
                        output[position * 2 + 2] = block[2];
                        output[position * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cipher;
                            args[0] = cipher;
                            Map methods = ReflectionCache.methods;
                            Object method = methods.get(-1707687609);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.findClass((android.os.Process.getThreadPriority(0) + 20 >> 6)
                                        + 18, (char) TextUtils.getCapsMode("", 0, 0),
                                        582 - Drawable.resolveOpacity(0, 0));
                                byte zero = (byte) 0;
                                byte three = (byte) (zero + 3);
                                method = type.getMethod(methodName(zero, three, (byte) (three - 3)), Object.class, Object.class);
                                methods.put(-1707687609, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    }
                    result[0] = new String(output, 0, length);
                    return;
                }
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes an obfuscated string by offset, rotation and optional reversal; helper methods are resolved reflectively.
    private static void decodeShifted(int offset, int length, boolean reverse, int shift, String encoded, Object[] result) {
        try {
            cipherTurn = (cipherRound + 67) % 128;
            char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            ShiftCipher cipher = new ShiftCipher();
            char[] decoded = new char[length];
            cipher.index = 0;
            Throwable error;
            decode: while (true) {
                int index = cipher.index;
                if (index >= length) {
                    if (shift > 0) {
                        cipher.shift = shift;
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        int tail = cipher.shift;
                        System.arraycopy(copy, 0, decoded, length - tail, tail);
                        int head = cipher.shift;
                        System.arraycopy(copy, head, decoded, 0, length - head);
                    }
                    if (reverse) {
                        int round = cipherRound + 69;
                        cipherTurn = round % 128;
                        char[] reversed;
                        if (round % 2 == 0) {
                            reversed = new char[length];
                            cipher.index = 1;
                        } else {
                            reversed = new char[length];
                            cipher.index = 0;
                        }
                        while (true) {
                            int position = cipher.index;
                            if (position >= length) {
                                decoded = reversed;
                                break;
                            }
                            cipherRound = (cipherTurn + 49) % 128;
                            reversed[position] = decoded[length - position - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cipher;
                                args[0] = cipher;
                                Map methods = ReflectionCache.methods;
                                Object method = methods.get(-1693803558);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.findClass((ViewConfiguration.getMinimumFlingVelocity() >> 16)
                                            + 19, (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                                            206 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                                    byte zero = (byte) 0;
                                    method = type.getMethod(methodName(zero, (byte) (zero | 0x27), zero), Object.class, Object.class);
                                    methods.put(-1693803558, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                        }
                    }
                    result[0] = new String(decoded);
                    return;
                }
                cipherRound = (cipherTurn + 121) % 128;
                char shifted = decoded[index] = (char) (offset + (cipher.current = chars[index]));
                int key = DocumentScanDao_Impl.shiftKey;
                Map methods;
                char decodedChar;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) shifted;
                    methods = ReflectionCache.methods;
                    Object method = methods.get(-815497921);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.findClass((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 20,
                                (char) (60029 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                                1130 - MotionEvent.axisFromString(""));
                        byte zero = (byte) 0;
                        String name = methodName(zero, (byte) (zero | 0x25), zero);
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = type.getMethod(name, parameterTypes);
                        methods.put(-815497921, method);
                    }
                    decodedChar = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                decoded[index] = decodedChar;
                try {
                    Object[] args = new Object[2];
                    args[1] = cipher;
                    args[0] = cipher;
                    Object method = methods.get(-1693803558);
                    if (method == null) {
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        float minVolume = AudioTrack.getMinVolume();
                        Class type = (Class) ReflectionCache.findClass(19
                                - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), 206 - Color.red(0));
                        byte zero = (byte) 0;
                        method = type.getMethod(methodName(zero, (byte) (zero | 0x27), zero), Object.class, Object.class);
                        methods.put(-1693803558, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable e) {
                    error = e;
                }
                break;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Single<Long> insert(DocumentScan2 entity) {
        DocumentScanDao_Impl dao = this;
        Single<Long> single = Single.fromCallable(new Callable<Long>() {
            private static int stepCount;
            private static int stepBase = 1;

            @Override
            public Long call() throws Exception {
                // stepBase starts at 1, so round is 64 and stepCount gets 64 on the first call.
                int round = stepBase + 63;
                stepCount = round % 128;
                if (round % 2 != 0) {
                    insertEntity();
                    throw null;
                }
                return insertEntity();
            }

            private Long insertEntity() throws Exception {
                stepCount = (stepBase + 5) % 128;
                // beginTransaction comes before the try so that endTransaction is reached only for
                // a transaction that began.
                dao.database.beginTransaction();
                Long id;
                try {
                    // If this throws, setTransactionSuccessful is skipped and endTransaction rolls
                    // the insert back.
                    long insertedId = dao.insertAdapter.insertAndReturnId(entity);
                    dao.database.setTransactionSuccessful();
                    id = insertedId;
                } finally {
                    dao.database.endTransaction();
                }
                int round = stepBase + 109;
                stepCount = round % 128;
                if (round % 2 != 0) {
                    throw null;
                }
                return id;
            }
        });
        // Building the Single runs no SQL; only the counter moves here.
        callRound = (callTurn + 11) % 128;
        return single;
    }

    @Override
    public final Completable update(DocumentScan2 entity) {
        DocumentScanDao_Impl dao = this;
        Completable completable = Completable.fromCallable(new Callable<Void>() {
            private static int stepCount = 1;
            private static int stepBase;

            @Override
            public Void call() throws Exception {
                // The counter is updated the same way before and after the update.
                stepCount = (stepBase + 67) % 128;
                Void result = updateEntity();
                stepCount = (stepBase + 67) % 128;
                return result;
            }

            private Void updateEntity() throws Exception {
                try {
                    // stepBase starts at 0, so round is 7, which is odd and selects the first
                    // branch on the first call.
                    int round = stepBase + 7;
                    stepCount = round % 128;
                    Throwable error;
                    if (round % 2 != 0) {
                        dao.database.beginTransaction();
                        try {
                            // handle binds the entity through the update adapter's bindEntity and
                            // runs the update statement.
                            dao.deleteOrUpdateAdapter.handle(entity);
                            dao.database.setTransactionSuccessful();
                        } catch (Throwable e) {
                            error = e;
                            dao.database.endTransaction();
                            throw error;
                        }
                        // On success endTransaction commits, because setTransactionSuccessful ran
                        // first.
                        dao.database.endTransaction();
                        stepBase = (stepCount + 39) % 128;
                        return null;
                    }
                    dao.database.beginTransaction();
                    try {
                        dao.deleteOrUpdateAdapter.handle(entity);
                        dao.database.setTransactionSuccessful();
                    } catch (Throwable e) {
                        error = e;
                        dao.database.endTransaction();
                        throw error;
                    }
                    dao.database.endTransaction();
                    throw null;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // Generic cast that throws any Throwable unchecked; at each throw rethrow(...) site T
            // is inferred as RuntimeException, so checked throwables need no declaration.
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        callRound = (callTurn + 23) % 128;
        return completable;
    }

    @Override
    public final Maybe<DocumentScan2> findById(long id) {
        AudioTrack.getMaxVolume();
        int[] encoded = {};
        long nanos = SystemClock.elapsedRealtimeNanos();
        // elapsedRealtimeNanos counts time since boot and is positive, so the sign term is 1 and
        // the length is 40.
        int length = 41 - (nanos < 0L ? -1 : nanos == 0L ? 0 : 1);
        Object[] result = new Object[1];
        decodeBlocks(encoded, length, result);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(((String) result[0]).intern(), 1);
        // Placeholders are numbered from 1, so the id fills the first and only one.
        query.bindLong(1, id);
        DocumentScanDao_Impl dao = this;
        Maybe<DocumentScan2> maybe = Maybe.fromCallable(new Callable<DocumentScan2>() {
            private static byte[] nameBytes = null;
            private static int nameSeed = 0;
            private static int cipherRound;
            private static int cipherTurn;
            private static int stepCount;
            private static int stepBase;
            private static char secondAddKey;
            private static char secondMixKey;
            private static char firstAddKey;
            private static char firstMixKey;

            static {
                initCipher();
                cipherRound = 0;
                cipherTurn = 1;
                stepCount = 0;
                stepBase = 1;
                secondAddKey = '\u421f';
                secondMixKey = '\u0f3f';
                firstAddKey = '\u51c8';
                firstMixKey = '\u95b7';
            }

            // Decodes an obfuscated string two characters at a time; the helper methods are resolved reflectively.
            private static void decodePairs(String encoded, int length, Object[] result) {
                try {
                    Object source;
                    if (encoded != null) {
                        int round = cipherRound + 51;
                        cipherTurn = round % 128;
                        if (round % 2 == 0) {
                            encoded.toCharArray();
                            throw null;
                        }
                        source = encoded.toCharArray();
                    } else {
                        source = encoded;
                    }
                    // A null input stays null here, and reading its length below fails with
                    // NullPointerException.
                    char[] chars = (char[]) source;
                    PairCipher cipher = new PairCipher();
                    char[] decoded = new char[chars.length];
                    cipher.index = 0;
                    char[] pair = new char[2];
                    pairs: while (true) {
                        int index = cipher.index;
                        if (index >= chars.length) {
                            break;
                        }
                        pair[0] = chars[index];
                        index++;
                        // The second char of a pair is read at index + 1, so the input needs an
                        // even number of chars.
                        pair[1] = chars[index];
                        int sum = 58224;
                        int step = 0;
                        Throwable error;
                        while (true) {
                            if (step < 16) {
                                char right = pair[1];
                                char left = pair[0];
                                // Addition binds tighter than xor, so this is (left + sum) xor
                                // ((left << 4) + k), where k is the low 16 bits of firstAddKey
                                // xored with a fixed long.
                                int mixed = left + sum ^ (left << 4) + (char) (int) (firstAddKey ^ 0xa6b177bc10828712L);
                                int shifted = left >>> 5;
                                char mixKey = firstMixKey;
                                Object[] args;
                                Map methods;
                                Object method;
                                try {
                                    args = new Object[4];
                                    args[3] = (int) mixKey;
                                    args[2] = shifted;
                                    args[1] = mixed;
                                    args[0] = (int) right;
                                    methods = ReflectionCache.methods;
                                    method = methods.get(-638041110);
                                } catch (Throwable e) {
                                    error = e;
                                    break;
                                }
                                Class<Integer> intType = int.class;
                                char newRight;
                                try {
                                    if (method == null) {
                                        float minVolume = AudioTrack.getMinVolume();
                                        int nameLength = 17 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                        char classKey = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                                        long packed = ExpandableListView.getPackedPositionForGroup(0);
                                        method = ((Class) ReflectionCache.findClass(nameLength, classKey,
                                                17
                                                - (packed < 0L ? -1 : packed == 0L ? 0 : 1)))
                                                .getMethod("", intType, intType, intType, intType);
                                        methods.put(-638041110, method);
                                    }
                                    newRight = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break;
                                }
                                pair[1] = newRight;
                                char currentLeft = pair[0];
                                int mixedRight = newRight + sum ^ (newRight << 4) + (char) (int) (secondAddKey ^ 0xa6b177bc10828712L);
                                int shiftedRight = newRight >>> 5;
                                char secondKey = secondMixKey;
                                char newLeft;
                                try {
                                    Object[] callArgs = new Object[4];
                                    callArgs[3] = (int) secondKey;
                                    callArgs[2] = shiftedRight;
                                    callArgs[1] = mixedRight;
                                    callArgs[0] = (int) currentLeft;
                                    Object leftMethod = methods.get(-638041110);
                                    if (leftMethod == null) {
                                        int nameLength = TextUtils.indexOf("", '0', 0, 0) + 18;
                                        long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                        leftMethod = ((Class) ReflectionCache.findClass(nameLength,
                                                (char) ((timeout < 0L ? -1
                                                : timeout == 0L ? 0 : 1) - 1),
                                                View.resolveSizeAndState(0, 0, 0) + 17)).getMethod("", intType, intType, intType, intType);
                                        methods.put(-638041110, leftMethod);
                                    }
                                    newLeft = (Character) ((Method) leftMethod).invoke(null, callArgs);
                                } catch (Throwable e) {
                                    error = e;
                                    break;
                                }
                                pair[0] = newLeft;
                                // The first round uses sum 58224, the second 17721 (58224 -
                                // 40503); later rounds go negative, which int arithmetic handles
                                // without error.
                                sum -= 40503;
                                step++;
                                cipherRound = (cipherTurn + 27) % 128;
                                continue;
                            }
                            int position = cipher.index;
                            // Both chars go back to the pair's own positions, so decoded matches
                            // the input length.
                            decoded[position] = pair[0];
                            decoded[position + 1] = pair[1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cipher;
                                args[0] = cipher;
                                Map methods = ReflectionCache.methods;
                                Object method = methods.get(1933128352);
                                if (method == null) {
                                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    Class type = (Class) ReflectionCache.findClass(20
                                            - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1),
                                            (char) (android.os.Process.myPid() >> 22), 1190 - Color.alpha(0));
                                    byte zero = (byte) 0;
                                    byte same = (byte) zero;
                                    method = type.getMethod(methodName(zero, same, (byte) same), Object.class, Object.class);
                                    methods.put(1933128352, method);
                                }
                                ((Method) method).invoke(null, args);
                                // Starts the next pair with the index left by the step call.
                                continue pairs;
                            } catch (Throwable e) {
                                error = e;
                            }
                            break;
                        }
                        // Method.invoke wraps a thrown exception in InvocationTargetException, so
                        // the cause is rethrown when there is one.
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    // Trims to length chars, which must not exceed the input length.
                    result[0] = new String(decoded, 0, length);
                } catch (Throwable thrown) {
                    throw DocumentScanDao_Impl.rethrow(thrown);
                }
            }

            @Override
            public DocumentScan2 call() throws Exception {
                int round = stepBase + 41;
                stepCount = round % 128;
                if (round % 2 != 0) {
                    queryEntity();
                    throw null;
                }
                return queryEntity();
            }

            // Runs the bound query through DBUtil.query and finds six column indexes by decoded
            // names; getColumnIndexOrThrow throws if a column is absent. Only the first row is
            // read: id, nullable path, type text converted by stringToDocumentType, nullable scan
            // id and two integer flags. Returns null when the cursor has no rows. The cursor is
            // closed on every exit, normal or failing.
            private DocumentScan2 queryEntity() throws Exception {
                try {
                    stepBase = (stepCount + 91) % 128;
                    RoomDatabase roomDatabase = dao.database;
                    RoomSQLiteQuery roomQuery = query;
                    String scanId = null;
                    DocumentScan2 entity = null;
                    // false asks Room not to copy the cursor into memory first, and null means no
                    // cancellation signal.
                    Cursor cursor = DBUtil.query(roomDatabase, roomQuery, false, null);
                    read: {
                        int typeIndex;
                        int scanIdIndex;
                        int approvedIndex;
                        int storedIndex;
                        long entityId;
                        String path;
                        Throwable error;
                        pathRead: {
                            try {
                                // getBitsPerPixel returns -1 for format 0, so the first name has
                                // length 2.
                                int idLength = ImageFormat.getBitsPerPixel(0) + 3;
                                Object[] idName = new Object[1];
                                decodePairs("", idLength, idName);
                                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                                        ((String) idName[0]).intern());
                                long nanos = SystemClock.elapsedRealtimeNanos();
                                int pathLength = (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 12;
                                Object[] pathName = new Object[1];
                                decodePairs("",
                                        pathLength, pathName);
                                int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                                        ((String) pathName[0]).intern());
                                // Color.rgb(0, 0, 0) is -16777216 (opaque black), so the length is
                                // 13.
                                int typeLength = Color.rgb(0, 0, 0) + 16777229;
                                Object[] typeName = new Object[1];
                                decodePairs("",
                                        typeLength, typeName);
                                typeIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                                        ((String) typeName[0]).intern());
                                long packed = ExpandableListView.getPackedPositionForGroup(0);
                                int scanIdLength = (packed < 0L ? -1 : packed == 0L ? 0 : 1) + 9;
                                Object[] scanIdName = new Object[1];
                                decodePairs("", scanIdLength, scanIdName);
                                scanIdIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                                        ((String) scanIdName[0]).intern());
                                // Scroll bar sizes below 256 shift to 0, giving length 12.
                                int approvedLength = (ViewConfiguration.getScrollBarSize() >> 8) + 12;
                                Object[] approvedName = new Object[1];
                                decodePairs("", approvedLength, approvedName);
                                approvedIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                                        ((String) approvedName[0]).intern());
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                // currentThreadTimeMillis is never below 0, so the comparison with
                                // -1 gives 1 and the length is 9.
                                int storedLength = 10
                                        - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                                Object[] storedName = new Object[1];
                                decodePairs("", storedLength, storedName);
                                storedIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                                        ((String) storedName[0]).intern());
                                // An empty result leaves entity null; the cursor is still closed
                                // after the read block.
                                if (!cursor.moveToFirst()) {
                                    break read;
                                }
                                entityId = cursor.getLong(idIndex);
                                // A SQL NULL path falls through to the assignment of null below.
                                if (!cursor.isNull(pathIndex)) {
                                    path = cursor.getString(pathIndex);
                                    break pathRead;
                                }
                            } catch (Throwable e) {
                                error = e;
                                cursor.close();
                                throw error;
                            }
                            stepBase = (stepCount + 113) % 128;
                            path = null;
                        }
                        DocumentType type;
                        typeRead: {
                            try {
                                // A NULL type column gives a null string, which
                                // stringToDocumentType maps to null; text it does not know throws
                                // IllegalArgumentException, which closes the cursor and
                                // propagates.
                                type = DocumentScanDao_Impl.stringToDocumentType(cursor.getString(typeIndex));
                                if (!cursor.isNull(scanIdIndex)) {
                                    scanId = cursor.getString(scanIdIndex);
                                    break typeRead;
                                }
                            } catch (Throwable e) {
                                error = e;
                                cursor.close();
                                throw error;
                            }
                            stepCount = (stepBase + 57) % 128;
                        }
                        try {
                            // Any nonzero integer counts as true.
                            boolean approved = cursor.getInt(approvedIndex) != 0;
                            boolean stored = cursor.getInt(storedIndex) != 0;
                            // Constructor order is id, path, type, scan id, approved, stored.
                            entity = new DocumentScan2(entityId, path, type, scanId,
                                    approved, stored);
                            break read;
                        } catch (Throwable e) {
                            error = e;
                        }
                        // Reached only when building the entity failed; the cursor is closed
                        // before the error is rethrown.
                        cursor.close();
                        throw error;
                    }
                    cursor.close();
                    return entity;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            protected void finalize() {
                int round = stepCount + 19;
                stepBase = round % 128;
                if (round % 2 == 0) {
                    query.release();
                    throw null;
                }
                query.release();
            }

            // Builds a name of length*3+1 bytes. The first byte is 109-base*2 and each later byte
            // adds a nameBytes entry, reading from index 4-offset*4, because the position is
            // incremented before each read. When the table is null the first byte becomes position
            // + last instead. With length 0 one byte is written and the table is not read.
            private static String methodName(int offset, int length, int base) {
                int position = 3 - offset * 4;
                byte[] bytes = nameBytes;
                int value = 109 - base * 2;
                int last = length * 3;
                byte[] out = new byte[last + 1];
                int count;
                if (bytes == null) {
                    value = position + last;
                    count = 0;
                } else {
                    count = 0;
                }
                while (true) {
                    position++;
                    out[count] = (byte) value;
                    int next = count + 1;
                    if (count == last) {
                        return new String(out, 0);
                    }
                    value += bytes[position];
                    count = next;
                }
            }

            // Sets this callable's own table and seed; it runs from the callable's static
            // initializer.
            static void initCipher() {
                nameBytes = new byte[]{};
                nameSeed = 163;
            }

            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        callTurn = (callRound + 71) % 128;
        return maybe;
    }

    /**
     * Returns an empty list, so no extra type-converter classes are declared for this DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        callRound = (callTurn + 5) % 128;
        List<Class<?>> list = Collections.emptyList();
        callTurn = (callRound + 121) % 128;
        return list;
    }

    /**
     * Maps each DocumentType constant to its stored text, decoded per case by decodeShifted or
     * decodeBlocks and interned. A null type returns null, and a constant with no case throws
     * IllegalArgumentException whose message is a decoded prefix followed by the constant.
     * stringToDocumentType must map each of these texts back to the same constant, since stored
     * rows are read through it.
     */
    static String documentTypeToString(DocumentType type) {
        if (type == null) {
            callTurn = (callRound + 33) % 128;
            return null;
        }
        switch (type) {
            case NONE:
                {
                    int offset = (byte) KeyEvent.getModifierMetaStateMask() + 253;
                    // getOffsetAfter on an empty string at 0 returns 0, so length is 4.
                    int length = TextUtils.getOffsetAfter("", 0) + 4;
                    long packed = ExpandableListView.getPackedPositionForChild(0, 0);
                    int shift = (packed < 0L ? -1 : packed == 0L ? 0 : 1) + 4;
                    Object[] result = new Object[1];
                    decodeShifted(offset, length, false, shift, "", result);
                    return ((String) result[0]).intern();
                }
            case FRONT_ID:
                {
                    int[] encoded = {};
                    int length = ExpandableListView.getPackedPositionType(0L) + 8;
                    Object[] result = new Object[1];
                    decodeBlocks(encoded, length, result);
                    return ((String) result[0]).intern();
                }
            case BACK_ID:
                {
                    long packed = ExpandableListView.getPackedPositionForGroup(0);
                    int offset = 248 - (packed < 0L ? -1 : packed == 0L ? 0 : 1);
                    int length = 6 - (byte) KeyEvent.getModifierMetaStateMask();
                    // resolveOpacity(0, 0) returns 0, so the rotation is 5.
                    int shift = Drawable.resolveOpacity(0, 0) + 5;
                    Object[] result = new Object[1];
                    decodeShifted(offset, length, true, shift, "", result);
                    return ((String) result[0]).intern();
                }
            case ADDRESS_STATEMENT:
                {
                    int offset = ImageFormat.getBitsPerPixel(0) + 253;
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int length = 17 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                    int shift = 7 - (KeyEvent.getMaxKeyCode() >> 16);
                    Object[] result = new Object[1];
                    decodeShifted(offset, length, false, shift,
                            "",
                            result);
                    return ((String) result[0]).intern();
                }
            case PAYMENT_PROOF:
                {
                    // getDefaultSize(0, 0) is 0, so the offset added to each char is 255.
                    int offset = View.getDefaultSize(0, 0) + 255;
                    int length = (ViewConfiguration.getScrollBarSize() >> 8) + 13;
                    int shift = View.resolveSizeAndState(0, 0, 0) + 13;
                    Object[] result = new Object[1];
                    decodeShifted(offset, length, false, shift, "", result);
                    return ((String) result[0]).intern();
                }
            case MEDICAL_DOC:
                {
                    float maxVolume = AudioTrack.getMaxVolume();
                    int offset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 248;
                    float lengthVolume = AudioTrack.getMaxVolume();
                    int length = (lengthVolume > 0.0F ? 1 : lengthVolume == 0.0F ? 0 : -1) + 10;
                    // Color.rgb(0, 0, 0) is -16777216, so the shift is 5.
                    int shift = -16777211 - Color.rgb(0, 0, 0);
                    Object[] result = new Object[1];
                    decodeShifted(offset, length, false, shift, "", result);
                    // The string is decoded and interned before the counter step.
                    String value = ((String) result[0]).intern();
                    int round = callRound + 61;
                    callTurn = round % 128;
                    if (round % 2 == 0) {
                        int trap = 30 / 0;
                    }
                    return value;
                }
            case OTHER_DOCUMENT_1:
                {
                    float minVolume = AudioTrack.getMinVolume();
                    int offset = 253 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    // normalizeMetaState(0) is 0, so length is 16.
                    int length = 16 - KeyEvent.normalizeMetaState(0);
                    float shiftVolume = AudioTrack.getMinVolume();
                    int shift = 9 - (shiftVolume > 0.0F ? 1 : shiftVolume == 0.0F ? 0 : -1);
                    Object[] result = new Object[1];
                    decodeShifted(offset, length, true, shift,
                            "",
                            result);
                    return ((String) result[0]).intern();
                }
            case OTHER_DOCUMENT_2:
                {
                    int offset = TextUtils.getTrimmedLength("") + 253;
                    int length = 16 - (ViewConfiguration.getLongPressTimeout() >> 16);
                    long packed = ExpandableListView.getPackedPositionForChild(0, 0);
                    int shift = 10 - (packed < 0L ? -1 : packed == 0L ? 0 : 1);
                    Object[] result = new Object[1];
                    decodeShifted(offset, length, true, shift,
                            "",
                            result);
                    return ((String) result[0]).intern();
                }
            case OTHER_DOCUMENT_3:
                {
                    int[] encoded = {};
                    int length = 16 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    Object[] result = new Object[1];
                    decodeBlocks(encoded, length, result);
                    return ((String) result[0]).intern();
                }
            case PASSPORT:
                {
                    int[] encoded = {};
                    long uptime = SystemClock.uptimeMillis();
                    int length = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 7;
                    Object[] result = new Object[1];
                    decodeBlocks(encoded, length, result);
                    return ((String) result[0]).intern();
                }
            default:
                {
                    // The message is the decoded prefix with the constant's toString appended.
                    StringBuilder builder = new StringBuilder();
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    int offset = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 267;
                    int length = 50 - View.resolveSize(0, 0);
                    int shift = 15 - View.MeasureSpec.getSize(0);
                    Object[] result = new Object[1];
                    decodeShifted(offset, length, true, shift,
                            "",
                            result);
                    String message = builder.append(((String) result[0]).intern()).append(type).toString();
                    throw new IllegalArgumentException(message);
                }
        }
    }

    /**
     * Converts stored text back to a DocumentType. The first switch picks a case by
     * value.hashCode(), then equals against the decoded text confirms it, because different
     * strings can share a hash code. A hash hit with unequal text, or an unlisted hash, sets index
     * to -1. The second switch maps indexes 0 to 9 to constants, and -1 throws
     * IllegalArgumentException naming the value. A null value returns null before any hashing.
     */
    static DocumentType stringToDocumentType(String value) {
        if (value == null) {
            return null;
        }
        int hashCode = value.hashCode();
        // index starts at 4; the 1508470155 case leaves it there on a match, which maps to
        // PAYMENT_PROOF.
        int index = 4;
        switch (hashCode) {
            case -1949300036:
                {
                    int offset = 253 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    int length = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 16;
                    int shift = 8 - (byte) KeyEvent.getModifierMetaStateMask();
                    Object[] result = new Object[1];
                    decodeShifted(offset, length, true, shift,
                            "",
                            result);
                    // The interned decoded text is compared with equals, so value need not be
                    // interned.
                    if (!value.equals(((String) result[0]).intern())) {
                        index = -1;
                        break;
                    }
                    callTurn = (callRound + 37) % 128;
                    index = 6;
                    break;
                }
            case -1949300035:
                {
                    int offset = TextUtils.lastIndexOf("", '0', 0, 0) + 254;
                    int length = TextUtils.indexOf("", "", 0, 0) + 16;
                    int shift = 11 - (KeyEvent.getMaxKeyCode() >> 16);
                    Object[] result = new Object[1];
                    decodeShifted(offset, length, true, shift,
                            "",
                            result);
                    if (!value.equals(((String) result[0]).intern())) {
                        index = -1;
                        break;
                    }
                    index = 7;
                    break;
                }
            case -1949300034:
                {
                    int[] encoded = {};
                    int length = 16 - ExpandableListView.getPackedPositionType(0L);
                    Object[] result = new Object[1];
                    decodeBlocks(encoded, length, result);
                    if (value.equals(((String) result[0]).intern())) {
                        index = 8;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -460136687:
                {
                    int[] encoded = {};
                    // getMirror('0') returns '0' itself, 48, because the digit has no mirror, so
                    // length is 8.
                    int length = AndroidCharacter.getMirror('0') - 40;
                    Object[] result = new Object[1];
                    decodeBlocks(encoded, length, result);
                    if (!value.equals(((String) result[0]).intern())) {
                        index = -1;
                        break;
                    }
                    callTurn = (callRound + 13) % 128;
                    index = 1;
                    break;
                }
            case -310362550:
                {
                    int offset = 248 - ExpandableListView.getPackedPositionChild(0L);
                    int length = 11 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    int shift = 5 - (ViewConfiguration.getLongPressTimeout() >> 16);
                    Object[] result = new Object[1];
                    decodeShifted(offset, length, false, shift, "", result);
                    if (value.equals(((String) result[0]).intern())) {
                        callRound = (callTurn + 1) % 128;
                        index = 5;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 2402104:
                {
                    int offset = 252 - (ViewConfiguration.getLongPressTimeout() >> 16);
                    int length = (ViewConfiguration.getPressedStateDuration() >> 16) + 4;
                    int shift = (ViewConfiguration.getTapTimeout() >> 16) + 3;
                    Object[] result = new Object[1];
                    decodeShifted(offset, length, false, shift, "", result);
                    // A match selects index 0, which maps to NONE.
                    if (value.equals(((String) result[0]).intern())) {
                        index = 0;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 370799475:
                {
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int offset = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 248;
                    int length = TextUtils.lastIndexOf("", '0') + 8;
                    int shift = View.MeasureSpec.makeMeasureSpec(0, 0) + 5;
                    Object[] result = new Object[1];
                    decodeShifted(offset, length, true, shift, "", result);
                    if (value.equals(((String) result[0]).intern())) {
                        index = 2;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1508470155:
                {
                    int offset = 255 - View.MeasureSpec.makeMeasureSpec(0, 0);
                    int length = (ViewConfiguration.getWindowTouchSlop() >> 8) + 13;
                    int shift = 13 - TextUtils.getTrimmedLength("");
                    Object[] result = new Object[1];
                    decodeShifted(offset, length, false, shift, "", result);
                    if (value.equals(((String) result[0]).intern())) {
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1999404050:
                {
                    int[] encoded = {};
                    int length = 8 - Color.alpha(0);
                    Object[] result = new Object[1];
                    decodeBlocks(encoded, length, result);
                    if (value.equals(((String) result[0]).intern())) {
                        index = 9;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 2085790372:
                {
                    int offset = 252 - (ViewConfiguration.getLongPressTimeout() >> 16);
                    int length = 17 - View.getDefaultSize(0, 0);
                    int shift = -16777209 - Color.rgb(0, 0, 0);
                    Object[] result = new Object[1];
                    decodeShifted(offset, length, false, shift,
                            "",
                            result);
                    if (value.equals(((String) result[0]).intern())) {
                        int round = callRound + 3;
                        callTurn = round % 128;
                        if (round % 2 == 0) {
                            break;
                        }
                        index = 3;
                        break;
                    }
                    index = -1;
                    break;
                }
            default:
                index = -1;
                break;
        }
        // Translates the index chosen above into a constant; only -1 or an index outside 0..9
        // reaches the exception.
        switch (index) {
            case 0:
                return DocumentType.NONE;
            case 1:
                return DocumentType.FRONT_ID;
            case 2:
                return DocumentType.BACK_ID;
            case 3:
                return DocumentType.ADDRESS_STATEMENT;
            case 4:
                return DocumentType.PAYMENT_PROOF;
            case 5:
                return DocumentType.MEDICAL_DOC;
            case 6:
                return DocumentType.OTHER_DOCUMENT_1;
            case 7:
                return DocumentType.OTHER_DOCUMENT_2;
            case 8:
                return DocumentType.OTHER_DOCUMENT_3;
            case 9:
                return DocumentType.PASSPORT;
            default:
                {
                    StringBuilder builder = new StringBuilder();
                    int offset = -16776948 - Color.rgb(0, 0, 0);
                    int length = (ViewConfiguration.getTouchSlop() >> 8) + 44;
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    int shift = 29 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                    Object[] result = new Object[1];
                    decodeShifted(offset, length, false, shift,
                            "",
                            result);
                    // The message is the decoded prefix followed by the unrecognized text.
                    String message = builder.append(((String) result[0]).intern()).append(value).toString();
                    throw new IllegalArgumentException(message);
                }
        }
    }

    @Override
    public final Single<List<DocumentScan2>> getAll() {
        return (Single) dispatch(new Object[]{this}, -1361219457, 1361219457, System.identityHashCode(this));
    }

    /**
     * Builds a name of 1-base*4 bytes, so base must be 0 or negative; base 0 gives one byte. The
     * first byte is offset+67, or position plus base*4 when the table is null. Each later byte
     * subtracts the next nameBytes entry, starting at index 4-start*2.
     */
    private static String methodName(byte base, int offset, short start) {
        int value = offset + 67;
        int position = 3 - start * 2;
        byte[] bytes = nameBytes;
        int scaled = base * 4;
        byte[] out = new byte[1 - scaled];
        int last = 0 - scaled;
        int count = -1;
        if (bytes == null) {
            value = position + -last;
        }
        while (true) {
            // count starts at -1 and is incremented before each write, so writing begins at index
            // 0.
            count++;
            out[count] = (byte) value;
            if (count == last) {
                return new String(out, 0);
            }
            position++;
            value += -bytes[position];
        }
    }

    /**
     * Sets the outer table and seed; the static initializer calls it before the counters are
     * reset.
     */
    static void initCipher() {
        nameBytes = new byte[]{};
        nameSeed = 92;
    }

    /**
     * Generic cast that throws any Throwable unchecked; at each throw rethrow(...) site T is
     * inferred as RuntimeException, so callers need no throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
