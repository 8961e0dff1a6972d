/*
 * Runs a prepared Room query against the DAO's database and turns each cursor row into a
 * DocumentScan2, returning the rows as a list when the callable is invoked. Before reading rows,
 * queryItems builds six column names through decodeChars and resolves each name to a cursor index.
 * decodeChars relies on decodeString and on Method objects cached in ReflectionCache. Static
 * counters are shared by all instances and stepped as methods run. The query object stays held
 * until finalize releases it.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document.DocumentScan2;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType;
import com.strings.decode.DecodeState4;
import com.strings.decode.cache.ReflectionCache;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

class DocumentRecordQuery implements Callable<List<DocumentScan2>> {
    /**
     * Key table read by decodeString; initStringKeys sets it from the static initializer.
     */
    private static byte[] stringKeyBytes = null;
    private static int stringKeyOffset = 0;
    /**
     * Counter pairs shared by all instances. Each update takes a non-negative sum modulo 128, so
     * values stay in 0..127, and their parity selects branches in call, decodeChars and finalize.
     */
    private static int decodeFlow;
    private static int decodeFlowSeed;
    private static int callFlow;
    private static int callFlowSeed;
    /**
     * Passed as the second int argument to the reflected per-character transform in decodeChars.
     */
    private static int charKey;
    private DelayedOnboardingDao2 dao;
    /**
     * Released in finalize rather than after call, so the same query can serve repeated calls
     * until this object is collected.
     */
    private RoomSQLiteQuery query;

    static {
        // Runs before any decoding, so decodeString finds stringKeyBytes already set.
        initStringKeys();
        decodeFlow = 0;
        decodeFlowSeed = 1;
        callFlow = 0;
        callFlowSeed = 1;
        charKey = -581663072;
    }

    // Decodes an obfuscated column name; each character is shifted, transformed and
    // stepped through reflected helpers, then optionally rotated and reversed.
    private static void decodeChars(int px, int i, boolean z, int py, String keyStr, Object[] result) {
        try {
            char[] keyChars;
            if (keyStr != null) {
                int i2 = decodeFlowSeed + 111;
                decodeFlow = i2 % 128;
                if (i2 % 2 != 0) {
                    keyStr.toCharArray();
                    throw null;
                }
                keyChars = keyStr.toCharArray();
            } else {
                keyChars = null;
            }
            // decodeState4 carries the loop index and the current character. The loops only end if
            // the reflected step method advances index, since nothing in this method increments
            // it.
            DecodeState4 decodeState4 = new DecodeState4();
            char[] chars = new char[i];
            decodeState4.index = 0;
            decodeFlow = (decodeFlowSeed + 75) % 128;
            while (decodeState4.index < i) {
                int i3 = decodeState4.index;
                char shifted = chars[i3] = (char) (px + (decodeState4.value = keyChars[i3]));
                int key = charKey;
                Map methods;
                char transformed;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) shifted;
                    methods = ReflectionCache.methods;
                    // Method objects are cached in ReflectionCache.methods under fixed int keys,
                    // so class resolution and getMethod run only on a cache miss. Later characters
                    // and later calls reuse the cached Method.
                    Object transform = methods.get(-815497921);
                    if (transform == null) {
                        Class owner = (Class) ReflectionCache.resolveClass(Color.argb(0, 0, 0, 0) + 20,
                                (char) (60029 - Color.alpha(0)),
                                1130 - TextUtils.lastIndexOf("", '0', 0));
                        byte nameSeed = (byte) 0;
                        byte nameStart = (byte) (nameSeed - 1);
                        String name = decodeString(nameSeed, nameStart, (byte) (nameStart + 1));
                        Class[] parameterTypes = new Class[2];
                        // The transform takes two int parameters, the shifted char and charKey,
                        // and its result is cast to a boxed Character.
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        transform = owner.getMethod(name, parameterTypes);
                        methods.put(-815497921, transform);
                    }
                    transformed = (Character) ((Method) transform).invoke(null, args);
                } catch (Throwable e) {
                    // Reflective calls wrap failures in InvocationTargetException. Rethrowing the
                    // cause surfaces the underlying exception, and any Throwable without a cause
                    // is rethrown unchanged.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The transformed char replaces the shifted one at the same position before the
                // state is stepped.
                chars[i3] = transformed;
                try {
                    Object[] args = new Object[2];
                    // The same state object is passed as both arguments to the step method.
                    args[1] = decodeState4;
                    args[0] = decodeState4;
                    Object step = methods.get(-1693803558);
                    if (step == null) {
                        Class owner = (Class) ReflectionCache.resolveClass(View.getDefaultSize(0, 0) + 19,
                                (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                TextUtils.indexOf("", '0', 0, 0) + 207);
                        byte nameSeed = (byte) 1;
                        byte nameStart = (byte) -nameSeed;
                        step = owner.getMethod(decodeString(nameSeed, nameStart, (byte) (nameStart + 1)),
                                Object.class, Object.class);
                        methods.put(-1693803558, step);
                    }
                    ((Method) step).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }

            // Rotates left by py using a copy. With i 13 and py 10, chars[0..2] take copy[10..12]
            // and chars[3..12] take copy[0..9]. A py above i makes an arraycopy length negative,
            // and the copy throws.
            if (py > 0) {
                decodeFlowSeed = (decodeFlow + 49) % 128;
                decodeState4.rotation = py;
                char[] copy = new char[i];
                System.arraycopy(chars, 0, copy, 0, i);
                int shift = decodeState4.rotation;
                System.arraycopy(copy, 0, chars, i - shift, shift);
                shift = decodeState4.rotation;
                System.arraycopy(copy, shift, chars, 0, i - shift);
            }
            if (z) {
                int i9 = decodeFlow + 5;
                decodeFlowSeed = i9 % 128;
                char[] chars2;
                if (i9 % 2 == 0) {
                    chars2 = new char[i];
                    decodeState4.index = 1;
                } else {
                    chars2 = new char[i];
                    decodeState4.index = 0;
                }
                // Reversal: chars2[k] takes chars[i - k - 1], so with i 3 the order abc becomes
                // cba. The reflected step again advances the index.
                while (decodeState4.index < i) {
                    int i10 = decodeState4.index;
                    chars2[i10] = chars[i - i10 - 1];
                    try {
                        Object[] args = new Object[2];
                        args[1] = decodeState4;
                        args[0] = decodeState4;
                        Map methods = ReflectionCache.methods;
                        Object step = methods.get(-1693803558);
                        if (step == null) {
                            float length = PointF.length(0.0F, 0.0F);
                            // Uses the same cache key as the first loop, so whichever lookup
                            // resolves first fills the cache for both.
                            Class owner = (Class) ReflectionCache.resolveClass(
                                    19 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                    (char) View.combineMeasuredStates(0, 0),
                                    205 - ExpandableListView.getPackedPositionChild(0L));
                            byte nameSeed = (byte) 1;
                            byte nameStart = (byte) -nameSeed;
                            step = owner.getMethod(decodeString(nameSeed, nameStart, (byte) (nameStart + 1)),
                                    Object.class, Object.class);
                            methods.put(-1693803558, step);
                        }
                        ((Method) step).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decodeFlow = (decodeFlowSeed + 83) % 128;
                }
                chars = chars2;
            }
            // The string is handed back through the one-slot array because the method returns
            // void.
            result[0] = new String(chars);
        } catch (Throwable undeclared) {
            // rethrow lets checked throwables from reflection escape without a throws clause or
            // wrapping.
            throw rethrow(undeclared);
        }
    }

    DocumentRecordQuery(DelayedOnboardingDao2 dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public List<DocumentScan2> call() throws Exception {
        // Executes queryItems on the caller's thread and returns its list; the callFlow pair is
        // stepped before and after.
        int i2 = callFlowSeed + 89;
        callFlow = i2 % 128;
        List<DocumentScan2> __result;
        if (i2 % 2 != 0) {
            __result = queryItems();
            int i3 = 51 / 0;
        } else {
            __result = queryItems();
        }
        int i4 = callFlow + 61;
        callFlowSeed = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return __result;
    }

    private List<DocumentScan2> queryItems() throws Exception {
        // DBUtil.query runs the statement on dao.database without copying the cursor (false) and
        // without a cancellation signal (null).
        Cursor _cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // Each column name comes from decodeChars, fed an offset, length and rotation computed
            // from platform calls on fixed input. The name is then interned and resolved to an
            // index. getColumnIndexOrThrow throws IllegalArgumentException if the result set lacks
            // the column, and this happens before any row is read.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int idOffset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 102;
            int idLength = 2 - Color.blue(0);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int idRotation = 3 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
            Object[] idName = new Object[1];
            decodeChars(idOffset, idLength, false, idRotation, "", idName);
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) idName[0]).intern());

            int fileNameOffset = (ViewConfiguration.getEdgeSlop() >> 16) + 107;
            int fileNameLength = 13 - ExpandableListView.getPackedPositionGroup(0L);
            int fileNameRotation = 10 - (KeyEvent.getMaxKeyCode() >> 16);
            Object[] fileNameName = new Object[1];
            decodeChars(fileNameOffset, fileNameLength, false, fileNameRotation, "", fileNameName);
            int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor,
                    ((String) fileNameName[0]).intern());

            int documentTypeOffset = View.resolveSizeAndState(0, 0, 0) + 109;
            int documentTypeLength = 13 - TextUtils.getOffsetAfter("", 0);
            int documentTypeRotation = ExpandableListView.getPackedPositionChild(0L) + 7;
            Object[] documentTypeName = new Object[1];
            decodeChars(documentTypeOffset, documentTypeLength, false, documentTypeRotation, "", documentTypeName);
            int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor,
                    ((String) documentTypeName[0]).intern());

            int documentIdOffset = 108 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
            int documentIdLength = Gravity.getAbsoluteGravity(0, 0) + 9;
            int documentIdRotation = 3 - View.resolveSizeAndState(0, 0, 0);
            Object[] documentIdName = new Object[1];
            decodeChars(documentIdOffset, documentIdLength, false, documentIdRotation, "", documentIdName);
            int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor,
                    ((String) documentIdName[0]).intern());

            int verificationScanOffset = ImageFormat.getBitsPerPixel(0) + 108;
            int verificationScanLength = TextUtils.getOffsetBefore("", 0) + 12;
            int verificationScanRotation = 9 - Color.alpha(0);
            Object[] verificationScanName = new Object[1];
            decodeChars(verificationScanOffset, verificationScanLength, false, verificationScanRotation, "",
                    verificationScanName);
            int _cursorIndexOfVerificationScan = CursorUtil.getColumnIndexOrThrow(_cursor,
                    ((String) verificationScanName[0]).intern());

            int invalidChipsOffset = View.combineMeasuredStates(0, 0) + 107;
            int invalidChipsLength = 9 - View.resolveSize(0, 0);
            int invalidChipsRotation = 1 - TextUtils.getCapsMode("", 0, 0);
            Object[] invalidChipsName = new Object[1];
            // Unlike the other five names, this one is also reversed, since z is true.
            decodeChars(invalidChipsOffset, invalidChipsLength, true, invalidChipsRotation, "", invalidChipsName);
            int _cursorIndexOfDocumentContainInvalidChips = CursorUtil.getColumnIndexOrThrow(_cursor,
                    ((String) invalidChipsName[0]).intern());

            // getCount presizes the list to the row count, so it does not grow while iterating.
            List<DocumentScan2> arrayList = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                long id = _cursor.getLong(_cursorIndexOfId);
                String fileName;
                // fileName and documentId are checked with isNull, so a SQL NULL becomes Java null
                // instead of being read as a string.
                if (!_cursor.isNull(_cursorIndexOfFileName)) {
                    fileName = _cursor.getString(_cursorIndexOfFileName);
                } else {
                    callFlow = (callFlowSeed + 35) % 128;
                    fileName = null;
                }
                // The type column is read as text and converted by the DAO's stringToDocumentType.
                // It is not null-checked here.
                DocumentType documentType = DelayedOnboardingDao2.stringToDocumentType(
                        _cursor.getString(_cursorIndexOfDocumentType));
                String documentId = _cursor.isNull(_cursorIndexOfDocumentId) ? null
                        : _cursor.getString(_cursorIndexOfDocumentId);
                // Integer columns become booleans by a non-zero test: 1 or 2 give true, and 0
                // gives false.
                boolean verificationScan = _cursor.getInt(_cursorIndexOfVerificationScan) != 0;
                boolean documentContainInvalidChips;
                if (_cursor.getInt(_cursorIndexOfDocumentContainInvalidChips) != 0) {
                    documentContainInvalidChips = true;
                } else {
                    callFlow = (callFlowSeed + 35) % 128;
                    documentContainInvalidChips = false;
                }
                DocumentScan2 _item = new DocumentScan2(id, fileName, documentType, documentId, verificationScan,
                        documentContainInvalidChips);
                arrayList.add(_item);
            }
            return arrayList;
        } finally {
            // The cursor is closed on every exit, including exceptions from column lookup or row
            // mapping.
            _cursor.close();
        }
    }

    @Override
    protected void finalize() {
        // When this object is collected, the callFlow pair is stepped and the RoomSQLiteQuery is
        // released back to Room.
        callFlowSeed = (callFlow + 35) % 128;
        this.query.release();
        int i2 = callFlowSeed + 87;
        callFlow = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 66 / 0;
        }
    }

    private static String decodeString(int i, byte i2, byte i3) {
        // Fills last + 1 bytes, where last is twice i3. The first byte is derived from i, and each
        // later byte subtracts the next stringKeyBytes entry. The key index starts at i2 + 4 and
        // advances once per byte. String(byte[], int) with high byte 0 turns each byte into one
        // char.
        int last = i3 * 2;
        int value = i * 2 + 104;
        int keyIndex = i2 + 4;
        byte[] key = stringKeyBytes;
        byte[] bArr = new byte[last + 1];
        int i7 = 0;
        if (key == null) {
            value = last + -keyIndex;
        }
        while (true) {
            bArr[i7] = (byte) value;
            keyIndex++;
            if (i7 == last) {
                return new String(bArr, 0);
            }
            i7++;
            value += -key[keyIndex];
        }
    }

    static void initStringKeys() {
        stringKeyBytes = new byte[]{};
        stringKeyOffset = 110;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
