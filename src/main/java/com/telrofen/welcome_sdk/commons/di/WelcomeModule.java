/*
 * Supplies app-wide objects for the injection graph: SharedPreferences, two Room databases and a
 * BarcodeDetector, each built from the Application passed in. Each preference-file or database
 * name comes from an offset, a length and a key computed from platform calls. These go to map(),
 * which turns a slice of the static encodedChars table into a string. map() does this through
 * three static methods found by reflection via DecodeTables and cached by integer id, and error()
 * builds their names from nameBytes. The counters branchSeed and branchState, and decodeSeed and
 * decodeState inside map(), are stepped modulo 128 to choose branches.
 */
package com.telrofen.welcome_sdk.commons.di;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.Room;

import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabaseCallback;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import com.protection.runtime.IndexHolder;
import com.protection.runtime.reflect.DecodeTables;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Provides application-level dependencies; resource names are decoded at runtime.
 */
public class WelcomeModule {
    /**
     * The two paths build the file name from different arguments and open it with different modes.
     * With branchSeed at its initial 1 the sum is 122, so the first call takes the even path
     * below.
     */
    SharedPreferences provideSharedPreferences(Application application) {
        int i = branchSeed + 121;
        branchState = i % 128;
        if (i % 2 != 0) {
            int offset = ViewConfiguration.getEdgeSlop() + 102;
            int length = 13 << TextUtils.lastIndexOf("", 'z', 0, 1);
            float pointLength = PointF.length(1.0F, 1.0F);
            char key = (char) (pointLength > 2.0F ? 1 : pointLength == 2.0F ? 0 : -1);
            Object[] result = new Object[1];
            map(offset, length, key, result);
            return application.getSharedPreferences(((String) result[0]).intern(), 1);
        }
        // Shifting the edge slop right by 16 gives 0 for any slop below 65536, so the slice starts
        // at the beginning of the table.
        int offset = ViewConfiguration.getEdgeSlop() >> 16;
        int length = TextUtils.lastIndexOf("", '0', 0, 0) + 39;
        // PointF.length(0, 0) is 0, so the comparison yields 0 and the key char is 0.
        float pointLength = PointF.length(0.0F, 0.0F);
        char key = (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
        Object[] result = new Object[1];
        map(offset, length, key, result);
        // Mode 0 is Context.MODE_PRIVATE; intern() makes equal decoded names share one String
        // instance.
        return application.getSharedPreferences(((String) result[0]).intern(), 0);
    }

    WelcomeDatabase provideWelcomeDatabase(Application application) {
        branchSeed = (branchState + 57) % 128;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // currentThreadTimeMillis is a thread time and not negative, so the sign term is 1 and the
        // offset is 38.
        int offset = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 37;
        int length = 9 - TextUtils.lastIndexOf("", '0', 0);
        char key = (char) TextUtils.indexOf("", "");
        Object[] result = new Object[1];
        map(offset, length, key, result);
        // Room runs FIRST_MIGRATION and SECOND_MIGRATION when the stored schema version falls in
        // their ranges. If a version gap has no matching migration, Room fails when it opens the
        // database, because no destructive fallback is set here.
        WelcomeDatabase welcomeDatabase = (WelcomeDatabase) Room.databaseBuilder(application, WelcomeDatabase.class,
                ((String) result[0]).intern()).addMigrations(WelcomeDatabase.FIRST_MIGRATION)
                .addMigrations(WelcomeDatabase.SECOND_MIGRATION).build();
        branchSeed = (branchState + 73) % 128;
        return welcomeDatabase;
    }

    DelayedOnboardingDatabase provideDelayedOnboardingDatabase(Application application) {
        // For an edge slop below 65536 the shift gives 0, so the offset is 48.
        int offset = (ViewConfiguration.getEdgeSlop() >> 16) + 48;
        int length = 20 - TextUtils.indexOf("", '0', 0);
        char key = (char) (KeyEvent.getDeadChar(0, 0) + 4954);
        Object[] result = new Object[1];
        map(offset, length, key, result);
        // This database gets no migrations. It registers DelayedOnboardingDatabaseCallback, which
        // Room calls on the lifecycle events that class overrides.
        DelayedOnboardingDatabase delayedOnboardingDatabase = (DelayedOnboardingDatabase) Room.databaseBuilder(application,
                DelayedOnboardingDatabase.class, ((String) result[0]).intern())
                .addCallback(new DelayedOnboardingDatabaseCallback()).build();
        int i = branchSeed + 67;
        branchState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return delayedOnboardingDatabase;
    }

    public BarcodeDetector provideBarcodeDetector(Application application) {
        // No format filter is set on the builder, so the detector uses the builder's default
        // barcode formats.
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(application).build();
        int i = branchSeed + 27;
        branchState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return barcodeDetector;
    }

    /**
     * Byte table that error() reads to build the names of the reflective methods; initNameTable()
     * sets it.
     */
    private static byte[] nameBytes = null;
    private static int nameSeed = 0;
    /**
     * decodeSeed and decodeState are map()'s own counters; branchState and branchSeed are stepped
     * by the provider methods above.
     */
    private static int decodeSeed;
    private static int decodeState;
    private static int branchState;
    private static int branchSeed;
    /**
     * Character table that map() slices by offset and length; each char is decoded separately.
     */
    private static char[] encodedChars;
    /**
     * Passed unchanged as the third argument of the per-character transform in map().
     */
    private static long decodeKey;

    static {
        // The field initializers above run first, so the values set by initNameTable replace the
        // null and 0 they assigned.
        initNameTable();
        decodeSeed = 0;
        decodeState = 1;
        branchState = 0;
        branchSeed = 1;
        encodedChars = new char[]{};
        decodeKey = -5631638096797148043L;
    }

    static void initNameTable() {
        nameBytes = new byte[]{};
        nameSeed = 163;
    }

    /**
     * Decodes {@code length} characters of the encoded table starting at {@code offset}
     * and stores the resulting string in {@code result[0]}.
     */
    private static void map(int offset, int length, char key, Object[] result) {
        // The work is done in two passes over holder.index. The first pass fills values with one
        // transformed long per character. The second narrows each long to a char and builds the
        // string. A Throwable from any reflective call ends both passes, is unwrapped and rethrown
        // unchecked.
        try {
            // The index lives in an IndexHolder rather than a local variable because the third
            // reflective method receives the holder. The loop depends on that call changing
            // holder.index, since nothing else here increments it.
            IndexHolder holder = new IndexHolder();
            long[] values = new long[length];
            holder.index = 0;
            Throwable failure;
            while (true) {
                int index = holder.index;
                if (index < length) {
                    // decodeSeed is not written during this pass, so every character of one call
                    // takes the same path. On the first call decodeSeed is 0, giving 63, which is
                    // odd, so the offset + index path runs. The two paths differ in how the table
                    // position is computed and in the platform values passed to resolveClass.
                    int i2 = decodeSeed + 63;
                    decodeState = i2 % 128;
                    int i3 = i2 % 2;
                    Class<Long> longType = long.class;
                    Class<Integer> intType = int.class;
                    if (i3 == 0) {
                        char encoded = encodedChars[offset << index];
                        Map methodCache;
                        Long decoded;
                        try {
                            Object[] args = {(int) encoded};
                            // methodCache maps fixed integer ids to Method objects, so
                            // resolveClass and getMethod run only on the first lookup of each id
                            // and later characters reuse the cached Method.
                            methodCache = DecodeTables.methodCache;
                            Object method = methodCache.get(2125236548);
                            if (method == null) {
                                Class type = (Class) DecodeTables.resolveClass(Color.rgb(0, 0, 0) + 16777234,
                                        (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 27884),
                                        545 - TextUtils.indexOf("", '0', 0));
                                byte zero = (byte) 0;
                                byte zeroByte = (byte) zero;
                                method = type.getMethod(error(zero, zeroByte, (byte) (zeroByte + 1)), intType);
                                methodCache.put(2125236548, method);
                            }
                            // The method is static (invoked with a null receiver) and turns the
                            // character code into a Long. longValue() discards its result but
                            // unboxes, so a null return would throw here and end the decode.
                            decoded = (Long) ((Method) method).invoke(null, args);
                            decoded.longValue();
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        long indexValue = holder.index;
                        long keyValue = decodeKey;
                        long longValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) key;
                            // The argument order fixes the transform's signature (long, long,
                            // long, int): the decoded Long, the current index widened to long,
                            // decodeKey, and the key char as an int. Because the index is an
                            // argument, the same character at two positions can decode
                            // differently.
                            args[2] = keyValue;
                            args[1] = indexValue;
                            args[0] = decoded;
                            Object method = methodCache.get(-2117570209);
                            if (method == null) {
                                Class type = (Class) DecodeTables.resolveClass(20 - View.MeasureSpec.getMode(0),
                                        (char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1209);
                                byte zero = (byte) 0;
                                byte zeroByte = (byte) zero;
                                method = type.getMethod(error(zero, zeroByte, (byte) zeroByte), longType, longType, longType, intType);
                                methodCache.put(-2117570209, method);
                            }
                            longValue = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        values[index] = longValue;
                        try {
                            Object[] args = new Object[2];
                            // The same holder is passed as both arguments. This call is the only
                            // step in the pass that can move holder.index, so the pass ends once
                            // it has taken the index to length.
                            args[1] = holder;
                            args[0] = holder;
                            Object method = methodCache.get(-349473206);
                            if (method == null) {
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                Class type = (Class) DecodeTables.resolveClass(20
                                        - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                        (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                        713 - View.resolveSizeAndState(0, 0, 0));
                                byte zero = (byte) 0;
                                byte zeroByte = (byte) zero;
                                method = type.getMethod(error(zero, zeroByte, (byte) (zeroByte | 9)), Object.class, Object.class);
                                methodCache.put(-349473206, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    } else {
                        char encoded = encodedChars[offset + index];
                        Map methodCache;
                        Long decoded;
                        try {
                            Object[] args = {(int) encoded};
                            methodCache = DecodeTables.methodCache;
                            Object method = methodCache.get(2125236548);
                            if (method == null) {
                                int classSeed = 18 - Drawable.resolveOpacity(0, 0);
                                char classKey = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 27884);
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                Class type = (Class) DecodeTables.resolveClass(classSeed, classKey,
                                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 546);
                                byte zero = (byte) 0;
                                byte zeroByte = (byte) zero;
                                method = type.getMethod(error(zero, zeroByte, (byte) (zeroByte + 1)), intType);
                                methodCache.put(2125236548, method);
                            }
                            decoded = (Long) ((Method) method).invoke(null, args);
                            decoded.longValue();
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        long indexValue = holder.index;
                        long keyValue = decodeKey;
                        long longValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) key;
                            args[2] = keyValue;
                            args[1] = indexValue;
                            args[0] = decoded;
                            Object method = methodCache.get(-2117570209);
                            if (method == null) {
                                Class type = (Class) DecodeTables.resolveClass(20 - (ViewConfiguration.getEdgeSlop() >> 16),
                                        (char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                                        1208 - ImageFormat.getBitsPerPixel(0));
                                byte zero = (byte) 0;
                                byte zeroByte = (byte) zero;
                                method = type.getMethod(error(zero, zeroByte, (byte) zeroByte), longType, longType, longType, intType);
                                methodCache.put(-2117570209, method);
                            }
                            longValue = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        values[index] = longValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = holder;
                            args[0] = holder;
                            Object method = methodCache.get(-349473206);
                            if (method == null) {
                                Class type = (Class) DecodeTables.resolveClass(19 - View.MeasureSpec.getMode(0),
                                        (char) (android.os.Process.myTid() >> 22), TextUtils.lastIndexOf("", '0') + 714);
                                byte zero = (byte) 0;
                                byte zeroByte = (byte) zero;
                                method = type.getMethod(error(zero, zeroByte, (byte) (zeroByte | 9)), Object.class, Object.class);
                                methodCache.put(-349473206, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    // Recomputed from the unchanged decodeSeed, so after this pass decodeState is
                    // (0 + 33) % 128 = 33 on the first call; the second pass starts from it.
                    decodeState = (decodeSeed + 33) % 128;
                    continue;
                }
                // holder.index is reset so the second pass walks the same positions 0 to length -
                // 1 that the first pass filled.
                char[] chars = new char[length];
                holder.index = 0;
                while (true) {
                    int charIndex = holder.index;
                    if (charIndex >= length) {
                        // When length is 0 both passes are skipped and result[0] becomes an empty
                        // string.
                        result[0] = new String(chars);
                        return;
                    }
                    // Each iteration sets decodeSeed to decodeState + 5 and then decodeState to
                    // decodeSeed + 53, which adds 58 modulo 128 and keeps the parity. Every
                    // character of a pass therefore takes the same path. On the first call
                    // decodeState is 33, giving 38, which is even, so the else path runs.
                    int i2 = decodeState + 5;
                    decodeSeed = i2 % 128;
                    if (i2 % 2 != 0) {
                        chars[charIndex] = (char) (int) values[charIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = holder;
                            args[0] = holder;
                            Map methodCache = DecodeTables.methodCache;
                            Object method = methodCache.get(-349473206);
                            if (method == null) {
                                Class type = (Class) DecodeTables.resolveClass((ViewConfiguration.getPressedStateDuration() >> 16)
                                        + 19, (char) KeyEvent.keyCodeFromString(""), 713 - TextUtils.indexOf("", "", 0));
                                byte zero = (byte) 0;
                                byte zeroByte = (byte) zero;
                                method = type.getMethod(error(zero, zeroByte, (byte) (zeroByte | 9)), Object.class, Object.class);
                                methodCache.put(-349473206, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        int i3 = 44 / 0;
                    } else {
                        // Narrowing keeps only the low 16 bits of each long, so any higher bits
                        // from the transform do not reach the string.
                        chars[charIndex] = (char) (int) values[charIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = holder;
                            args[0] = holder;
                            Map methodCache = DecodeTables.methodCache;
                            Object method = methodCache.get(-349473206);
                            if (method == null) {
                                Class type = (Class) DecodeTables.resolveClass(19 - View.resolveSizeAndState(0, 0, 0),
                                        (char) TextUtils.indexOf("", "", 0), 713 - View.resolveSize(0, 0));
                                byte zero = (byte) 0;
                                byte zeroByte = (byte) zero;
                                method = type.getMethod(error(zero, zeroByte, (byte) (zeroByte | 9)), Object.class, Object.class);
                                methodCache.put(-349473206, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    decodeState = (decodeSeed + 53) % 128;
                }
                break;
            }
            // Reflective invoke wraps an exception thrown by the target in
            // InvocationTargetException, so getCause() rethrows the target's own exception. A
            // failure with no cause, such as one from getMethod, is rethrown as it is.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // rethrow lets a checked Throwable escape this method without a throws clause, so
            // callers see the original exception rather than a wrapper.
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds a method name from the name byte table.
     */
    private static String error(byte offsetByte, byte lengthByte, byte startByte) {
        // The output holds lengthByte * 4 + 1 bytes. The first byte is startByte + 102, and each
        // later byte subtracts the next nameBytes entry, starting at index 4 - 4 * offsetByte.
        // Every call in map() passes 0 for offsetByte and lengthByte, so lastIndex is 0. The
        // method then returns the single byte startByte + 102 before it reads nameBytes at all.
        int value = startByte + 102;
        int lastIndex = lengthByte * 4;
        int position = 3 - offsetByte * 4;
        byte[] table = nameBytes;
        byte[] out = new byte[lastIndex + 1];
        int index;
        if (table == null) {
            index = 0;
            value += -lastIndex;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            position++;
            if (index == lastIndex) {
                // The String constructor with hibyte 0 maps each byte to a char in the range 0 to
                // 255, using the byte's unsigned value.
                return new String(out, 0);
            }
            index++;
            value += -table[position];
        }
    }

    /**
     * The cast to T is erased and unchecked, so the original Throwable is rethrown unchanged. The
     * RuntimeException return type lets callers write throw rethrow(...), so the compiler sees
     * that path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
