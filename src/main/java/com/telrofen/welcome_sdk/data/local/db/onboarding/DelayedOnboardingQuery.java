/*
 * Reads the rows of a Room query into a list of DelayedOnboardingEntity objects, packaged as a
 * Callable so a caller can run it on another thread. call delegates to loadItems, which runs the
 * stored RoomSQLiteQuery against the DAO's database, resolves six column indexes by name and turns
 * each cursor row into one entity. The column names are not written as literals: each is built at
 * run time by decodeString from a seed string, a shift byte and a length, using helper methods
 * found by reflection and cached in CachedReflector.methods. Static counters are shared by all
 * instances and change as these methods run, and finalize releases the query.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.guard.runtime.DecodeState3;
import com.guard.runtime.reflect.CachedReflector;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

class DelayedOnboardingQuery implements Callable {
    /**
     * stateIndex and nextStateIndex are static and are written only by decodeString, so every
     * instance and every decoded name shares them.
     */
    private static int stateIndex;
    private static int nextStateIndex = 1;
    /**
     * counterA and counterG are written by call, loadItems and finalize; each update takes a sum
     * modulo 128, and the parity of that sum picks a branch.
     */
    private static int counterA;
    private static int counterG = 1;
    /**
     * Source table for decodeString: each entry is passed through a reflected method, and the
     * resulting array is the one that output characters are looked up in.
     */
    private static char[] encodedChars = {};
    /**
     * Passed through the same reflected method to give gridWidth, the row width that turns a row
     * and column pair into an index into the table.
     */
    private static char xorKey = '\u52b4';
    /**
     * Supplies the database (dao.db) that the query runs against.
     */
    private OnboardingDaoImpl5 dao;
    /**
     * The query to run; finalize releases it.
     */
    private RoomSQLiteQuery query;

    DelayedOnboardingQuery(OnboardingDaoImpl5 onboardingDaoImpl5, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = onboardingDaoImpl5;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        // The sum is stored modulo 128; for example, counterA 10 gives i 57 and counterG 57, an
        // odd value.
        int i = counterA + 47;
        counterG = i % 128;
        List<DelayedOnboardingEntity> items;
        if (i % 2 == 0) {
            items = loadItems();
            int i2 = 62 / 0;
        } else {
            items = loadItems();
        }
        // The same kind of update runs after loading, this time from counterG into counterA.
        int i3 = counterG + 43;
        counterA = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return items;
    }

    private List<DelayedOnboardingEntity> loadItems() throws Exception {
        // Room's DBUtil.query is called with maybeCopy false and no cancellation signal, so rows
        // are read straight from the database cursor.
        Cursor cursorQuery = DBUtil.query(this.dao.db, this.query, false, null);
        // The finally block closes the cursor even when a column lookup or a row read throws.
        try {
            float maxVolume = AudioTrack.getMaxVolume();
            // The sign test yields -1, 0 or 1, so the shift byte is 49, 50 or 51 depending on the
            // value the platform reports.
            byte bitsPerPixel = (byte) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 50);
            Object[] objArr = new Object[1];
            String str = "";
            decodeString(str, bitsPerPixel, 1 - ImageFormat.getBitsPerPixel(0), objArr);
            // getColumnIndexOrThrow throws IllegalArgumentException if the decoded name is not a
            // column of the result, so a wrong name fails here rather than producing bad rows.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, ((String) objArr[0]).intern());
            // When the duration is below 65536, the right shift by 16 gives 0, so the shift byte
            // is 40.
            int scrollBarFadeDuration = 40 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            Object[] objArr2 = new Object[1];
            decodeString(str, (byte) scrollBarFadeDuration, 17 - (ViewConfiguration.getTapTimeout() >> 16), objArr2);
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, ((String) objArr2[0]).intern());
            float complexToFloat = TypedValue.complexToFloat(0);
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            Object[] objArr3 = new Object[1];
            // A normal thread time is not below -1, so the sign term is 1 and the length is 15 - 1
            // = 14.
            decodeString(str, (byte) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 105), 15 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), objArr3);
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, ((String) objArr3[0]).intern());
            Object[] objArr4 = new Object[1];
            decodeString(str, (byte) (9 - Process.getGidForName(str)), TextUtils.indexOf(str, str, 0, 0) + 12, objArr4);
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, ((String) objArr4[0]).intern());
            byte b = (byte) (37 - (ViewConfiguration.getTapTimeout() >> 16));
            Object[] objArr5 = new Object[1];
            decodeString(str, b, 9 - TextUtils.getCapsMode(str, 0, 0), objArr5);
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, ((String) objArr5[0]).intern());
            long elapsedCpuTime = Process.getElapsedCpuTime();
            Object[] objArr6 = new Object[1];
            decodeString(str, (byte) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 25), 10 - TextUtils.lastIndexOf(str, '0'), objArr6);
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, ((String) objArr6[0]).intern());
            // The list is sized to the cursor's row count up front, so it does not need to grow
            // while rows are added.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                // Each row advances counterG, and the parity of the sum decides which branch
                // handles the row.
                int i = counterA + 21;
                counterG = i % 128;
                if (i % 2 != 0) {
                    long j = cursorQuery.getLong(columnIndexOrThrow);
                    long j2 = cursorQuery.getLong(columnIndexOrThrow2);
                    long j3 = cursorQuery.getLong(columnIndexOrThrow3);
                    boolean z;
                    // A non-zero int in the fourth column gives true only when the updated counter
                    // sum is even; a zero value always gives false.
                    if (cursorQuery.getInt(columnIndexOrThrow4) != 0) {
                        int i2 = counterG + 39;
                        counterA = i2 % 128;
                        z = i2 % 2 == 0;
                    } else {
                        z = false;
                    }
                    // Column order matches the constructor: three longs, two ints read as booleans
                    // (non-zero means true), then a string; isNull is checked first so that SQL
                    // NULL becomes Java null.
                    arrayList.add(new DelayedOnboardingEntity(j, j2, j3, z, cursorQuery.getInt(columnIndexOrThrow5) != 0, cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6)));
                    // The counter update is stored and is not read again in this iteration.
                    counterG = (counterA + 117) % 128;
                    continue;
                }
                cursorQuery.getLong(columnIndexOrThrow);
                cursorQuery.getLong(columnIndexOrThrow2);
                cursorQuery.getLong(columnIndexOrThrow3);
                cursorQuery.getInt(columnIndexOrThrow4);
                throw null;
            }
            // If the query matched no rows, the list returned is empty.
            return arrayList;
        } finally {
            cursorQuery.close();
        }
    }

    @Override
    protected void finalize() {
        // The RoomSQLiteQuery is released only here, once the garbage collector finalizes this
        // instance; no other method releases it.
        counterA = (counterG + 19) % 128;
        this.query.release();
        int i = counterG + 37;
        counterA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    // Decodes an obfuscated string and stores the result in objArr[0].
    private static void decodeString(String obj, byte b, int i, Object[] objArr) {
        char[] charArray;
        try {
            // Both branches turn the seed into a char array; a null seed gives a null array.
            int i2 = stateIndex + 5;
            nextStateIndex = i2 % 128;
            if (i2 % 2 == 0) {
                int i3 = 8 / 0;
                charArray = obj == null ? null : obj.toCharArray();
            } else {
                charArray = obj == null ? null : obj.toCharArray();
            }
            // One DecodeState3 instance holds the position, current pair, row, column, keyI and
            // nextState. It is passed many times to the reflected methods, and the code reads its
            // fields back after each call.
            DecodeState3 decodeState3 = new DecodeState3();
            char[] table = encodedChars;
            // The lookup key -1930102742 is resolved once and then cached in the shared map, so
            // later calls skip resolveClass and getMethod.
            if (table != null) {
                char[] cArr = new char[table.length];
                for (int i4 = 0; i4 < table.length; i4++) {
                    try {
                        Map methods = CachedReflector.methods;
                        Object method = methods.get(-1930102742);
                        if (method == null) {
                            method = ((Class) CachedReflector.resolveClass((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 16,
                                    (char) (49990 - View.MeasureSpec.getMode(0)), 135 - Color.argb(0, 0, 0, 0)))
                                    .getMethod("", int.class);
                            methods.put(-1930102742, method);
                        }
                        cArr[i4] = (Character) ((Method) method).invoke(null, new Object[]{(int) table[i4]});
                    } catch (Throwable th) {
                        // Method.invoke wraps exceptions from the target in
                        // InvocationTargetException; throwing the cause passes the target's own
                        // exception on to the caller.
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }
                table = cArr;
            }
            char gridWidth;
            try {
                Map methods = CachedReflector.methods;
                Object method = methods.get(-1930102742);
                if (method == null) {
                    method = ((Class) CachedReflector.resolveClass(16 - View.combineMeasuredStates(0, 0),
                            (char) (Color.rgb(0, 0, 0) + 16827206),
                            ExpandableListView.getPackedPositionType(0L) + 135)).getMethod("", int.class);
                    methods.put(-1930102742, method);
                }
                // gridWidth comes from xorKey through the same cached method as the table entries.
                gridWidth = (Character) ((Method) method).invoke(null, new Object[]{(int) xorKey});
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // An odd length leaves one unpaired final character, which gets only the shift b. For
            // example, i = 9 sets cArr2[8] from charArray[8] and leaves pairs 0 to 7 for the loop;
            // charArray must hold at least i characters.
            char[] cArr2 = new char[i];
            int i5;
            if (i % 2 != 0) {
                i5 = i - 1;
                cArr2[i5] = (char) (charArray[i5] - b);
            } else {
                i5 = i;
            }
            // Pairs are handled only when at least two characters remain, so i = 1 gives i5 = 0
            // and skips this loop.
            if (i5 > 1) {
                decodeState3.pos = 0;
                while (decodeState3.pos < i5) {
                    decodeState3.cur = charArray[decodeState3.pos];
                    decodeState3.nxt = charArray[decodeState3.pos + 1];
                    // When both characters of a pair are equal, each is simply shifted down by b,
                    // with no table lookup.
                    if (decodeState3.cur == decodeState3.nxt) {
                        cArr2[decodeState3.pos] = (char) (decodeState3.cur - b);
                        cArr2[decodeState3.pos + 1] = (char) (decodeState3.nxt - b);
                    } else {
                        // For an unequal pair, a reflected method fed the state and gridWidth
                        // returns gridIndex, which is compared with nextState as it stands after
                        // that call.
                        Map methods = CachedReflector.methods;
                        int gridIndex;
                        try {
                            Object[] args = {decodeState3, decodeState3, (int) gridWidth, decodeState3, decodeState3,
                                    (int) gridWidth, decodeState3, decodeState3, (int) gridWidth, decodeState3,
                                    decodeState3, (int) gridWidth, decodeState3};
                            Object method = methods.get(-731968015);
                            if (method == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                Class decoderClass = (Class) CachedReflector.resolveClass((ViewConfiguration.getWindowTouchSlop() >> 8) + 17,
                                        (char) (49495 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                                        51 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                                method = decoderClass.getMethod("", Object.class, Object.class, int.class, Object.class,
                                        Object.class, int.class, Object.class, Object.class, int.class, Object.class,
                                        Object.class, int.class, Object.class);
                                methods.put(-731968015, method);
                            }
                            gridIndex = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                        int nextState = decodeState3.nextState;
                        // On a match, a second reflected method gives the first index. The second
                        // index is col * gridWidth + nextState; for example, gridWidth 5, col 2
                        // and nextState 3 give 13.
                        if (gridIndex == nextState) {
                            int pairIndex;
                            try {
                                Object[] args = {decodeState3, decodeState3, (int) gridWidth, (int) gridWidth,
                                        decodeState3, decodeState3, (int) gridWidth, (int) gridWidth, decodeState3,
                                        (int) gridWidth, decodeState3};
                                Object method = methods.get(494649780);
                                if (method == null) {
                                    float length = PointF.length(0.0F, 0.0F);
                                    Class decoderClass = (Class) CachedReflector.resolveClass(15 - TextUtils.indexOf("", '0', 0),
                                            (char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 36655),
                                            (ViewConfiguration.getDoubleTapTimeout() >> 16) + 34);
                                    method = decoderClass.getMethod("", Object.class, Object.class, int.class, int.class,
                                            Object.class, Object.class, int.class, int.class, Object.class, int.class,
                                            Object.class);
                                    methods.put(494649780, method);
                                }
                                pairIndex = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable th) {
                                Throwable cause = th.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw th;
                            }
                            int secondIndex = decodeState3.col * gridWidth + decodeState3.nextState;
                            cArr2[decodeState3.pos] = table[pairIndex];
                            cArr2[decodeState3.pos + 1] = table[secondIndex];
                        } else if (decodeState3.row == decodeState3.col) {
                            nextStateIndex = (stateIndex + 65) % 128;
                            // Equal row and column: keyI and nextState each step back one place,
                            // wrapping within the row; with gridWidth 5, keyI 0 becomes (0 + 5 -
                            // 1) % 5 = 4.
                            decodeState3.keyI = (decodeState3.keyI + gridWidth - 1) % gridWidth;
                            decodeState3.nextState = (nextState + gridWidth - 1) % gridWidth;
                            cArr2[decodeState3.pos] = table[decodeState3.row * gridWidth + decodeState3.keyI];
                            cArr2[decodeState3.pos + 1] = table[decodeState3.col * gridWidth + decodeState3.nextState];
                        } else {
                            // Otherwise each character takes its own row, with the column
                            // positions swapped: the first uses nextState and the second uses
                            // keyI.
                            cArr2[decodeState3.pos] = table[decodeState3.row * gridWidth + nextState];
                            cArr2[decodeState3.pos + 1] = table[decodeState3.col * gridWidth + decodeState3.keyI];
                        }
                    }
                    // The loop steps two characters at a time, so pos always points at the start
                    // of a pair.
                    decodeState3.pos += 2;
                }
            }
            stateIndex = (nextStateIndex + 81) % 128;
            // Every output character, including an unpaired final one, is XORed with the same
            // constant before the String is built.
            for (int i7 = 0; i7 < i; i7++) {
                cArr2[i7] = (char) (cArr2[i7] ^ 13722);
            }
            objArr[0] = new String(cArr2);
        } catch (Throwable th) {
            // Any failure is rethrown unchanged through rethrow, so decodeString declares no
            // checked exceptions, yet callers still see the original exception type.
            throw rethrow(th);
        }
    }

    // Throws the given throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is erased at run time, so the throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw rethrow(th) so that the compiler
        // sees the method end.
        throw (T) th;
    }
}
