/*
 * Runs a prepared Room query against the owner's database and maps each cursor row into a
 * SelfieScan2 item. call() delegates to queryItems(), which resolves six column indexes by name,
 * reads each row, converts a JSON text column through the owner's float-map converter and an
 * integer column through its enum converter, and feeds two integer flag columns into the item's
 * boolean arguments. Column names are not literals: decryptName rebuilds each one from
 * encodedChars by invoking helper methods looked up reflectively and cached in
 * DecodeTables.methodCache, whose names come from decodeName. The query object is released only in
 * finalize.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding;

import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Process;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face.SelfieScan2;
import com.telrofen.welcome_sdk.data.remote.beans.CaptureMode;
import com.protection.runtime.IndexHolder;
import com.protection.runtime.tables.DecodeTables;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Query room database for list
 */
class OnboardingItemsCallable implements Callable<List<SelfieScan2>> {
    /**
     * Byte deltas read by decodeName; set by initNameTable from the static initializer, before any
     * name is decoded.
     */
    private static byte[] nameTable = null;
    private static int nameTableSeed;
    // Counters updated while decoding strings
    private static int decodeStep;
    private static int decodeState;
    // Counters updated along the query and release paths
    private static int flowStep;
    private static int flowState;
    /**
     * Source characters for decryptName; each decoded string is a contiguous run starting at the
     * offset it is given.
     */
    private static char[] encodedChars;
    /**
     * Passed unchanged to the mixing method for every character of every string.
     */
    private static long decodeKey;
    /**
     * Provides the database plus the converters that turn stored columns into map and enum values.
     */
    private OnboardingDaoImpl2 owner;
    /**
     * Held for the callable's whole lifetime and released only in finalize, so repeated call()
     * invocations reuse the same query.
     */
    private RoomSQLiteQuery query;

    /**
     * Decodes the string at the given offset of the encoded character table into out[0].
     */
    private static void decryptName(int offset, int length, char keyChar, Object[] out) {
        // Decoding runs in two passes: the first turns each encoded character into a long and
        // mixes it with its position, decodeKey and keyChar; the second narrows each long to a
        // char.
        try {
            // The index lives in a holder object because it is advanced by a reflectively invoked
            // method that takes the holder, not by an index++ here.
            IndexHolder holder = new IndexHolder();
            long[] decoded = new long[length];
            holder.index = 0;
            while (holder.index < length) {
                int position = holder.index;
                decodeState = (decodeStep + 57) % 128;
                char encoded = encodedChars[offset + position];
                // Each helper method is looked up once per key and cached, so later characters and
                // later strings skip loadClass and getMethod.
                Object toLong = DecodeTables.methodCache.get(2125236548);
                if (toLong == null) {
                    Class source = (Class) DecodeTables.loadClass(18 - View.combineMeasuredStates(0, 0),
                            (char) (Color.blue(0) + 27884),
                            546 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                    byte zero = (byte) 0;
                    toLong = source.getMethod(decodeName(zero, (byte) (zero | 8), zero), int.class);
                    DecodeTables.methodCache.put(2125236548, toLong);
                }
                long encodedValue = ((Long) ((Method) toLong).invoke(null, (int) encoded)).longValue();
                Object mix = DecodeTables.methodCache.get(-2117570209);
                if (mix == null) {
                    Class source = (Class) DecodeTables.loadClass(Color.alpha(0) + 20,
                            (char) Gravity.getAbsoluteGravity(0, 0),
                            1209 - View.combineMeasuredStates(0, 0));
                    byte zero = (byte) 0;
                    mix = source.getMethod(decodeName(zero, (byte) (zero | 9), zero),
                            long.class, long.class, long.class, int.class);
                    DecodeTables.methodCache.put(-2117570209, mix);
                }
                // Position and keyChar both feed the mix, so the same encoded character can decode
                // differently at different offsets or under different keys.
                decoded[position] = (Long) ((Method) mix).invoke(null, encodedValue, (long) holder.index,
                        decodeKey, (int) keyChar);
                Object advance = DecodeTables.methodCache.get(-349473206);
                if (advance == null) {
                    Class source = (Class) DecodeTables.loadClass(18 - TextUtils.indexOf("", '0', 0),
                            (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                            713 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                    byte zero = (byte) 0;
                    advance = source.getMethod(decodeName(zero, zero, zero), Object.class, Object.class);
                    DecodeTables.methodCache.put(-349473206, advance);
                }
                ((Method) advance).invoke(null, holder, holder);
            }
            char[] chars = new char[length];
            holder.index = 0;
            while (holder.index < length) {
                int position = holder.index;
                int step = decodeStep + 115;
                decodeState = step % 128;
                // Only the low 16 bits of each mixed value survive the cast to char.
                chars[position] = (char) (int) decoded[position];
                if (step % 2 == 0) {
                    Object advance = DecodeTables.methodCache.get(-349473206);
                    if (advance == null) {
                        Class source = (Class) DecodeTables.loadClass(TextUtils.lastIndexOf("", '0', 0, 0) + 20,
                                (char) TextUtils.getCapsMode("", 0, 0),
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 713);
                        byte zero = (byte) 0;
                        advance = source.getMethod(decodeName(zero, zero, zero), Object.class, Object.class);
                        DecodeTables.methodCache.put(-349473206, advance);
                    }
                    ((Method) advance).invoke(null, holder, holder);
                    throw null;
                }
                Object advance = DecodeTables.methodCache.get(-349473206);
                if (advance == null) {
                    Class source = (Class) DecodeTables.loadClass(Gravity.getAbsoluteGravity(0, 0) + 19,
                            (char) View.MeasureSpec.getSize(0),
                            713 - TextUtils.indexOf("", "", 0, 0));
                    byte zero = (byte) 0;
                    advance = source.getMethod(decodeName(zero, zero, zero), Object.class, Object.class);
                    DecodeTables.methodCache.put(-349473206, advance);
                }
                ((Method) advance).invoke(null, holder, holder);
            }
            // The method returns nothing, so the decoded string is handed back through the
            // caller's one-element array.
            out[0] = new String(chars);
        } catch (Throwable thrown) {
            // Reflection failures are rethrown as their underlying cause
            Throwable cause = thrown.getCause();
            // Reflective calls wrap the real failure in an InvocationTargetException, so
            // unwrapping lets callers see the original exception, and sneakyThrow lets checked
            // ones escape without a throws clause.
            throw sneakyThrow(cause != null ? cause : thrown);
        }
    }

    static {
        // The name table has to be filled before any decodeName call, and this initializer runs
        // before any instance exists.
        initNameTable();
        decodeStep = 0;
        decodeState = 1;
        flowStep = 0;
        flowState = 1;
        encodedChars = new char[]{};
        decodeKey = -3980976597860353006L;
    }

    /**
     * Constructor
     * @param owner parent
     * @param query query to execute
     */
    OnboardingItemsCallable(OnboardingDaoImpl2 owner, RoomSQLiteQuery query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public List<SelfieScan2> call() throws Exception {
        flowState = (flowStep + 45) % 128;
        List<SelfieScan2> items = queryItems();
        flowState = (flowStep + 45) % 128;
        return items;
    }

    /**
     * Load results of query
     * @return loaded results
     * @throws Exception if the query fails
     */
    private List<SelfieScan2> queryItems() throws Exception {
        // Passing false means the cursor is not copied into memory first, and null supplies no
        // cancellation signal.
        Cursor query = DBUtil.query(this.owner.database, this.query, false, null);
        List<SelfieScan2> arrayList;
        try {
            Object[] objArr = new Object[1];
            // Each column name is decoded, interned, then resolved once before the loop;
            // getColumnIndexOrThrow throws if the cursor lacks that column, so a schema mismatch
            // fails before any row is read.
            decryptName(View.resolveSize(0, 0), 3 - Long.signum(Process.getElapsedCpuTime()),
                    (char) (ViewConfiguration.getEdgeSlop() >> 16), objArr);
            String str = (String) objArr[0];
            String str2 = str.intern();
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, str2);
            Object[] objArr2 = new Object[1];
            decryptName(1 - TextUtils.indexOf("", '0', 0), 10 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                    (char) (Color.blue(0) + 25144), objArr2);
            String str3 = (String) objArr2[0];
            String str4 = str3.intern();
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, str4);
            Object[] objArr3 = new Object[1];
            decryptName(Long.signum(Process.getElapsedCpuTime()) + 11, 16 - Color.blue(0),
                    (char) (View.MeasureSpec.getMode(0) + 25185), objArr3);
            String str5 = (String) objArr3[0];
            String str6 = str5.intern();
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, str6);
            Object[] objArr4 = new Object[1];
            float minVolume = AudioTrack.getMinVolume();
            decryptName(TextUtils.getOffsetAfter("", 0) + 28, 12 - Color.argb(0, 0, 0, 0),
                    (char) (41292 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)), objArr4);
            String str7 = (String) objArr4[0];
            String str8 = str7.intern();
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, str8);
            Object[] objArr5 = new Object[1];
            decryptName(40 - Long.signum(ExpandableListView.getPackedPositionForGroup(0)),
                    View.MeasureSpec.getSize(0) + 12, (char) (Process.getGidForName("") + 35570), objArr5);
            String str9 = (String) objArr5[0];
            String str10 = str9.intern();
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, str10);
            Object[] objArr6 = new Object[1];
            decryptName(52 - ExpandableListView.getPackedPositionGroup(0L), (ViewConfiguration.getEdgeSlop() >> 16) + 9,
                    (char) (Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) + 65284), objArr6);
            String str11 = (String) objArr6[0];
            String str12 = str11.intern();
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, str12);
            // The capacity is the row count, so the list does not need to grow while rows are
            // appended.
            arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // The first column is read with no null check, unlike the two text columns below,
                // which turn SQL NULL into a Java null.
                long j = query.getLong(columnIndexOrThrow);
                String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String json;
                if (query.isNull(columnIndexOrThrow3)) {
                    flowStep = (flowState + 37) % 128;
                    json = null;
                } else {
                    json = query.getString(columnIndexOrThrow3);
                }
                // A null JSON string is still handed to the converter, which decides what a
                // missing value becomes.
                Map<String, Float> jsonToFloatMap = this.owner.floatMapConverter.jsonToFloatMap(json);
                // The stored integer is an ordinal that the owner's enum converter maps to a
                // CaptureMode.
                CaptureMode fromOrdinal = this.owner.enumConverter.fromOrdinal(query.getInt(columnIndexOrThrow4));
                boolean z;
                if (query.getInt(columnIndexOrThrow5) != 0) {
                    int i = flowState + 19;
                    flowStep = i % 128;
                    z = i % 2 == 0;
                } else {
                    z = false;
                }
                boolean z2;
                if (query.getInt(columnIndexOrThrow6) != 0) {
                    flowState = (flowStep + 27) % 128;
                    flowStep = (flowState + 69) % 128;
                    z2 = true;
                } else {
                    z2 = false;
                }
                // Values go into the constructor positionally, so changing the column set or the
                // constructor's parameter order means updating this call as well.
                arrayList.add(new SelfieScan2(j, string, jsonToFloatMap, fromOrdinal, z, z2));
            }
        } catch (Throwable th) {
            // On any failure the cursor is closed before the exception propagates; the normal path
            // closes it just below.
            query.close();
            throw th;
        }
        query.close();
        int i = flowState + 25;
        flowStep = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return arrayList;
    }

    /**
     * Releasing the RoomSQLiteQuery hands it back to Room's shared query pool, which here happens
     * only when this callable is garbage-collected.
     */
    @Override // java.lang.Object
    protected void finalize() {
        int i = flowState + 79;
        flowStep = i % 128;
        if (i % 2 != 0) {
            this.query.release();
            throw null;
        }
        this.query.release();
    }

    /**
     * Decodes a reflection method name from the name table.
     */
    private static String decodeName(int count, short start, short offset) {
        // Builds a string of 1 - 4*count bytes, starting from 111 - start and reading deltas from
        // index 4 - 2*offset; each later byte is the previous one minus the next table entry. With
        // count 0 the result has one byte, last is 0, and the loop returns right after writing it
        // without reading the table.
        int current = 111 - start;
        int index = 4 - offset * 2;
        byte[] table = nameTable;
        int scaled = count * 4;
        byte[] result = new byte[1 - scaled];
        int last = 0 - scaled;
        int position = 0;
        if (table == null) {
            // With no table set, reading starts one entry later and the first value is negated and
            // shifted by last.
            index++;
            current = -current + last;
        }
        while (true) {
            result[position] = (byte) current;
            if (position == last) {
                // The hibyte constructor with 0 turns each byte into the char of its unsigned
                // value.
                return new String(result, 0);
            }
            position++;
            byte next = table[index];
            index++;
            current = -next + current;
        }
    }

    /**
     * Runs from the static initializer, so the table and seed are set before any decoding happens.
     */
    static void initNameTable() {
        nameTable = new byte[]{};
        nameTableSeed = 189;
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is rethrown unchanged; the RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
