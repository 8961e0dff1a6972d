/*
 * Runs one prepared Room query and turns each result row into a DelayedOnboardingEntity. call()
 * hands off to queryEntries(), which opens a cursor through DBUtil.query on the DAO's db and looks
 * up six column indices. Each column name is produced by decodeStrings, which maps static tables
 * through a mask and character methods obtained by reflection. The rows are read into a list sized
 * from the cursor count, and the cursor is closed in a finally block. The static counters and
 * tables are shared by every instance and are set in the static initializer before any decoding
 * can run.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding;

import android.database.Cursor;
import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity;
import com.protection.reflect.DecodeBuffer;
import com.protection.reflect.loader.ReflectionCache;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Callable that yields the DelayedOnboardingEntity rows for one query; each instance keeps its own
 * query and DAO reference, and nothing is read until call() runs.
 */
class OnboardingQueryCallable implements Callable<List<DelayedOnboardingEntity>> {
    /**
     * lastSlot, offset, stateHigh and stateLow are shared counters, each set from a sum taken
     * modulo 128, so their values stay within 0..127; offset is assigned only in the static
     * initializer.
     */
    private static int lastSlot;
    private static int offset;
    private static int stateHigh;
    private static int stateLow;
    /**
     * Byte table that decodeString steps through after its first output byte; it is filled by
     * initDecodeTables.
     */
    private static byte[] decodeKeys;
    private static int decodeSalt;
    /**
     * Character table that decodeStrings first maps entry by entry through a reflected method,
     * then indexes by shifted byte or char values.
     */
    private static char[] encodedChars;
    /**
     * Passed to a reflected method whose int result becomes the mask removed from each table entry
     * in decodeStrings.
     */
    private static int magicKey;
    /**
     * Together with useByteOrder this picks the branch in decodeStrings; with useByteOrder set
     * true, the byte branch runs and returns first.
     */
    private static boolean useAltOrder;
    private static boolean useByteOrder;

    static {
        // Runs before the other assignments, so decodeKeys is set before any decodeString call can
        // read it.
        initDecodeTables();
        stateHigh = 0;
        stateLow = 1;
        offset = 0;
        lastSlot = 1;
        encodedChars = new char[]{};
        magicKey = -1918702970;
        useAltOrder = true;
        useByteOrder = true;
    }

    private RoomSQLiteQuery query;
    /**
     * Its db field is the database that DBUtil.query runs against.
     */
    private OnboardingDaoImpl5 database;

    /**
     * Only stores the two references; the query itself is not executed until call().
     */
    OnboardingQueryCallable(OnboardingDaoImpl5 database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    /**
     * Worked example with offset at 0: v is 121, lastSlot becomes 121 and 121 is odd, so the
     * second branch runs queryEntries. Afterwards v is 1, which is odd, so the list is returned.
     */
    @Override
    public List<DelayedOnboardingEntity> call() throws Exception {
        int v = offset + 121;
        lastSlot = v % 128;
        boolean moduloFlag = v % 2 == 0;
        List<DelayedOnboardingEntity> result;
        if (moduloFlag) {
            result = queryEntries();
            int unreachable = 70 / 0;
        } else {
            result = queryEntries();
        }
        v = offset + 1;
        lastSlot = v % 128;
        if (v % 2 != 0) {
            return result;
        } else {
            throw null;
        }
    }

    /**
     * Resolves every column index before reading any row, so a missing column fails at once and no
     * partial list is produced.
     */
    private List<DelayedOnboardingEntity> queryEntries() throws Exception {
        // The false argument tells Room not to copy the cursor into memory, and null means no
        // cancellation signal is used.
        Cursor cursor = DBUtil.query(database.db, query, false, null);
        try {
            Object[] decodeHolder = new Object[1];
            // The column name comes back in decodeHolder[0]. getPackedPositionChild(0L) is -1
            // because a packed value of 0 is a group position, so the shift is 127.
            decodeStrings("", null, null, 126 - ExpandableListView.getPackedPositionChild(0L), decodeHolder);
            // getColumnIndexOrThrow throws IllegalArgumentException when the name is absent, so a
            // schema mismatch surfaces here rather than as a wrong value later; intern() returns
            // the canonical instance of the name.
            int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                    ((String) decodeHolder[0]).intern());
            Object[] decodeHolder2 = new Object[1];
            // Color.green(0) extracts 0 from a zero color, giving a shift of 127.
            decodeStrings("", null, null, 127 - Color.green(0), decodeHolder2);
            int configIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                    ((String) decodeHolder2[0]).intern());
            // Zero quarter-seconds converts to 0.0 degrees, so the sign term below is 0 and the
            // shift is again 127.
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            Object[] decodeHolder3 = new Object[1];
            decodeStrings("", null, null, (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 127, decodeHolder3);
            int sessionIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                    ((String) decodeHolder3[0]).intern());
            Object[] decodeHolder4 = new Object[1];
            decodeStrings("", null, null, 127 + KeyEvent.getDeadChar(0, 0), decodeHolder4);
            int isCompletedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                    ((String) decodeHolder4[0]).intern());
            Object[] decodeHolder5 = new Object[1];
            decodeStrings("", null, null, 127 + (android.os.Process.myPid() >> 22), decodeHolder5);
            int isSyncedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                    ((String) decodeHolder5[0]).intern());
            Object[] decodeHolder6 = new Object[1];
            // MeasureSpec.getSize(0) is 0, leaving the shift at 127.
            decodeStrings("", null, null, 127 - View.MeasureSpec.getSize(0), decodeHolder6);
            int resultCodeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                    ((String) decodeHolder6[0]).intern());
            // The initial capacity comes from the row count, so the list does not need to grow
            // while rows are added.
            ArrayList<DelayedOnboardingEntity> result =
                    new ArrayList<DelayedOnboardingEntity>(cursor.getCount());
            // A fresh cursor sits before the first row, so the first moveToNext lands on row one,
            // and the loop ends when it returns false.
            while (cursor.moveToNext()) {
                lastSlot = (61 + offset) % 128;
                long id = cursor.getLong(idColumnIndex);
                long configId = cursor.getLong(configIdColumnIndex);
                long sessionId = cursor.getLong(sessionIdColumnIndex);
                // The flag is stored as an integer, with 0 meaning false.
                int completedValue = cursor.getInt(isCompletedColumnIndex);
                boolean isCompleted;
                if (completedValue != 0) {
                    // With offset at 0, v is 85, which is odd, so a nonzero stored value yields
                    // true.
                    int v = offset + 85;
                    lastSlot = v % 128;
                    isCompleted = v % 2 != 0;
                } else {
                    isCompleted = false;
                }
                boolean isSynced;
                if (cursor.getInt(isSyncedColumnIndex) == 0) {
                    isSynced = false;
                } else {
                    // With offset at 0, v is 79, which is odd, so a nonzero stored value yields
                    // true.
                    int v = offset + 79;
                    lastSlot = v % 128;
                    isSynced = v % 2 != 0;
                }
                String resultCode;
                // The NULL check keeps a missing result code as null in the entity instead of
                // relying on the cursor's getString behaviour for NULL.
                if (cursor.isNull(resultCodeColumnIndex)) {
                    resultCode = null;
                } else {
                    resultCode = cursor.getString(resultCodeColumnIndex);
                    lastSlot = (47 + offset) % 128;
                }
                // Argument order must match the entity constructor: id, configId, sessionId,
                // isCompleted, isSynced, resultCode.
                DelayedOnboardingEntity entity = new DelayedOnboardingEntity(id, configId,
                        sessionId, isCompleted, isSynced, resultCode);
                result.add(entity);
            }
            return result;
        } finally {
            // Closing in finally also releases the cursor when a column lookup or decode throws.
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        throw null;
    }

    // Decodes an obfuscated string and stores it in output[0].
    private static void decodeStrings(String input, int[] indices, String fallback,
                                      int shift, Object[] output) {
        // Chars come from fallback and bytes from input; any failure in the reflected steps is
        // caught, stored in failure and rethrown after the labeled block ends.
        try {
            char[] chars = fallback != null ? fallback.toCharArray() : null;
            byte[] bytes = null;
            if (input != null) {
                bytes = input.getBytes("");
                stateHigh = (stateLow + 113) % 128;
            }

            // DecodeBuffer carries the position and limit shared between these loops and the
            // reflected method that receives the buffer.
            DecodeBuffer decodeBuffer = new DecodeBuffer();
            char[] table = encodedChars;
            Class<Integer> intType = int.class;
            Throwable failure;

            decode: {
                // Builds a copy of the table where each entry has been mapped through a static
                // method taking an int and returning a Character.
                if (table != null) {
                    int length = table.length;
                    char[] decoded = new char[length];
                    int index = 0;
                    while (index < length) {
                        int v = stateLow + 59;
                        stateHigh = v % 128;
                        if (v % 2 != 0) {
                            char baseChar = table[index];
                            char decodedChar;
                            try {
                                Object[] args = {(int) baseChar};
                                Map cache = ReflectionCache.methodCache;
                                // Method objects are cached under fixed integer keys, so the class
                                // load and getMethod lookup happen only on the first miss.
                                Object method = cache.get(-2117190757);
                                if (method == null) {
                                    Class<?> cls = (Class<?>) ReflectionCache.loadClass(
                                            TextUtils.getTrimmedLength("") + 19,
                                            (char) View.resolveSizeAndState(0, 0, 0),
                                            435 - KeyEvent.getDeadChar(0, 0));
                                    byte zero = (byte) 0;
                                    method = cls.getMethod(decodeString(zero, (byte) (zero | 0x12), (byte) -1), intType);
                                    cache.put(-2117190757, method);
                                }
                                decodedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            decoded[index] = decodedChar;
                            index >>>= 1;
                        } else {
                            char baseChar = table[index];
                            char decodedChar;
                            try {
                                Object[] args = {(int) baseChar};
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-2117190757);
                                if (method == null) {
                                    Class<?> cls = (Class<?>) ReflectionCache.loadClass(
                                            TextUtils.indexOf("", "") + 19,
                                            (char) View.getDefaultSize(0, 0),
                                            TextUtils.indexOf("", "", 0, 0) + 435);
                                    byte zero = (byte) 0;
                                    method = cls.getMethod(decodeString(zero, (byte) (zero | 0x12), (byte) -1), intType);
                                    cache.put(-2117190757, method);
                                }
                                decodedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            decoded[index] = decodedChar;
                            index++;
                        }
                    }
                    table = decoded;
                }

                // The mask is computed once per call and subtracted from every table entry picked
                // below.
                int key = magicKey;
                int mask;
                try {
                    Object[] args = {key};
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(1128506686);
                    if (method == null) {
                        Class<?> cls = (Class<?>) ReflectionCache.loadClass(Color.green(0) + 19,
                                (char) (44892 - View.MeasureSpec.getMode(0)),
                                169 - TextUtils.indexOf("", "", 0));
                        byte zero = (byte) 0;
                        method = cls.getMethod(decodeString(zero, (byte) (zero | 0x13), (byte) -1), intType);
                        cache.put(1128506686, method);
                    }
                    mask = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break decode;
                }

                // Bytes are read from the end toward the start, so the output is reversed: for
                // three bytes, position 0 reads bytes[2] and position 2 reads bytes[0]. Each byte
                // plus shift is an index into table.
                if (useByteOrder) {
                    char[] out = new char[decodeBuffer.limit = bytes.length];
                    decodeBuffer.position = 0;
                    // The loop body never increments position itself; moving it forward is left to
                    // the reflected call that receives decodeBuffer.
                    while (true) {
                        int position = decodeBuffer.position;
                        int limit = decodeBuffer.limit;
                        if (position >= limit) {
                            output[0] = new String(out);
                            return;
                        }
                        limit--;
                        out[position] = (char) (table[bytes[limit - position] + shift] - mask);
                        try {
                            Object[] args = new Object[2];
                            args[1] = decodeBuffer;
                            args[0] = decodeBuffer;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-1135964978);
                            if (method == null) {
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                Class<?> cls = (Class<?>) ReflectionCache.loadClass(
                                        20 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                                        (char) (40197 - Color.green(0)),
                                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 913);
                                byte zero = (byte) 0;
                                method = cls.getMethod(decodeString(zero, zero, (byte) (zero - 1)),
                                        Object.class, Object.class);
                                cache.put(-1135964978, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                    }
                }

                // The index-array branch is reached only when useAltOrder is false; with its
                // static value of true, the flow goes on to the fallback char branch instead.
                if (!useAltOrder) {
                    char[] out = new char[decodeBuffer.limit = indices.length];
                    decodeBuffer.position = 0;
                    while (true) {
                        int position = decodeBuffer.position;
                        int limit = decodeBuffer.limit;
                        if (position >= limit) {
                            break;
                        }
                        limit--;
                        // Here position is advanced locally, and indices are read in reverse with
                        // shift subtracted before indexing the table.
                        out[position] = (char) (table[indices[limit - position] - shift] - mask);
                        position++;
                        decodeBuffer.position = position;
                    }
                    output[0] = new String(out);
                    return;
                }

                // Updates the shared counter before the char branch, whose parity then chooses
                // between the two inner cases.
                stateLow = (stateHigh + 113) % 128;
                char[] out = new char[decodeBuffer.limit = chars.length];
                decodeBuffer.position = 0;
                while (true) {
                    int position = decodeBuffer.position;
                    int limit = decodeBuffer.limit;
                    if (position >= limit) {
                        output[0] = new String(out);
                        return;
                    }
                    int v = stateLow + 115;
                    stateHigh = v % 128;
                    if (v % 2 != 0) {
                        out[position] = (char) (table[chars[limit / 0 - position] >> shift] + mask);
                        try {
                            Object[] args = new Object[2];
                            args[1] = decodeBuffer;
                            args[0] = decodeBuffer;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-1135964978);
                            if (method == null) {
                                int classId = KeyEvent.getDeadChar(0, 0) + 20;
                                char classKey = (char) (40197 - (ViewConfiguration.getScrollBarSize() >> 8));
                                long uptimeMillis = SystemClock.uptimeMillis();
                                Class<?> cls = (Class<?>) ReflectionCache.loadClass(classId, classKey,
                                        914 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                                byte zero = (byte) 0;
                                method = cls.getMethod(decodeString(zero, zero, (byte) (zero - 1)),
                                        Object.class, Object.class);
                                cache.put(-1135964978, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                    } else {
                        // Mirrors the byte branch: chars are read in reverse, shift is subtracted,
                        // the mask is removed, and position is left to the reflected call.
                        limit--;
                        out[position] = (char) (table[chars[limit - position] - shift] - mask);
                        try {
                            Object[] args = new Object[2];
                            args[1] = decodeBuffer;
                            args[0] = decodeBuffer;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-1135964978);
                            if (method == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                Class<?> cls = (Class<?>) ReflectionCache.loadClass(
                                        21 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                        (char) (40197 - TextUtils.indexOf("", "")),
                                        ExpandableListView.getPackedPositionGroup(0L) + 913);
                                byte zero = (byte) 0;
                                method = cls.getMethod(decodeString(zero, zero, (byte) (zero - 1)),
                                        Object.class, Object.class);
                                cache.put(-1135964978, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                    }
                }
            }

            // Method.invoke wraps exceptions from the invoked method in InvocationTargetException,
            // so the cause is unwrapped to surface the real error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            // Routes every throwable, checked or not, out of this method, which declares none.
            throw rethrow(t);
        }
    }

    /**
     * Also called from the static initializer to set decodeKeys and decodeSalt before any
     * decoding.
     */
    static void initDecodeTables() {
        decodeKeys = new byte[]{};
        decodeSalt = 214;
    }

    /**
     * Builds length = 1 + size * 3 bytes. The first byte is 122 - offset * 3, plus length when
     * keys is null, and each later byte adds keys[startIndex + 5 + i]. For size 0, length is 1, so
     * the loop writes one byte and stops before indexing keys.
     */
    private static String decodeString(byte size, short offset, short startIndex) {
        byte[] keys = decodeKeys;
        int length = 1 + size * 3;
        int salt = 122 - offset * 3;
        int idx = startIndex + 4;
        byte[] out = new byte[length];
        int pos = 0;
        if (keys == null) salt = length + salt;

        while (true) {
            int next = pos + 1;
            out[pos] = (byte) salt;
            if (next == length) break;
            idx++;
            salt += keys[idx];
            pos = next;
        }
        // The String(byte[], int) constructor uses 0 as the high byte, so each output char equals
        // its byte value taken as unsigned.
        return new String(out, 0);
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown unchanged; callers write
        // throw rethrow(t) so that their own path still ends in a throw.
        throw (T) thrown;
    }
}
