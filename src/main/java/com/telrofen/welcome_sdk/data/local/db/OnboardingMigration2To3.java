package com.telrofen.welcome_sdk.data.local.db;

import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.protection.runtime.DecodeState;
import com.protection.runtime.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Map;

class OnboardingMigration2To3 extends Migration {
    public OnboardingMigration2To3() {
        super(2, 3);
    }

    private static byte[] nameTable = null;
    private static int nameTableSeed = 0;
    private static int decodeCounter;
    private static int decodeSeed;
    private static int flowSeed;
    private static int flowCounter;
    private static long xorLong;
    private static int xorInt;
    private static char xorChar;

    static {
        initTables();
        decodeCounter = 0;
        decodeSeed = 1;
        flowSeed = 0;
        flowCounter = 1;
        xorLong = -2008248507959908776L;
        xorInt = -1253373983;
        xorChar = '\u6658';
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        int i = flowSeed + 61;
        flowCounter = i % 128;
        Object sql;
        if (i % 2 == 0) {
            char c = (char) (18068 % (ViewConfiguration.getKeyRepeatTimeout() % 127));
            long nanos = SystemClock.elapsedRealtimeNanos();
            int shift = -1 >>> (nanos < 1L ? -1 : nanos == 1L ? 0 : 1);
            Object[] objArr = new Object[1];
            decryptString("", c, "\0\0\0\0", shift,
                    "",
                    objArr);
            sql = objArr[0];
        } else {
            char c = (char) (6241 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
            long nanos = SystemClock.elapsedRealtimeNanos();
            int shift = (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) - 1;
            Object[] objArr = new Object[1];
            decryptString("", c, "\0\0\0\0", shift,
                    "",
                    objArr);
            sql = objArr[0];
        }
        database.execSQL(((String) sql).intern());
    }

    // Decodes an obfuscated string; the decoded value is stored in result[0].
    private static void decryptString(String in, char key1, String key2, int key3, String strIn, Object[] result) {
        try {
            char[] chars1 = strIn != null ? strIn.toCharArray() : null;
            char[] chars2 = key2 != null ? key2.toCharArray() : null;
            char[] chars3;
            if (in != null) {
                int count = decodeSeed + 9;
                decodeCounter = count % 128;
                if (count % 2 != 0) {
                    in.toCharArray();
                    throw null;
                }
                chars3 = in.toCharArray();
            } else {
                chars3 = null;
            }
            DecodeState state = new DecodeState();
            char[] cryptoChars1 = new char[chars3.length];
            char[] tblChars = new char[chars2.length];
            System.arraycopy(chars3, 0, cryptoChars1, 0, cryptoChars1.length);
            System.arraycopy(chars2, 0, tblChars, 0, tblChars.length);
            cryptoChars1[0] = (char) (cryptoChars1[0] ^ key1);
            tblChars[2] = (char) (tblChars[2] + (char) key3);
            char[] cryptoChars2 = new char[chars1.length];
            state.index = 0;
            while (state.index < cryptoChars2.length) {
                decodeSeed = (decodeCounter + 119) % 128;
                try {
                    Object[] blockArray = new Object[1];
                    blockArray[0] = state;
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(-825059902);
                    if (method == null) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        float pointLength = PointF.length(0.0F, 0.0F);
                        method = ((Class) ReflectionCache.resolveClass(
                                19 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 27884),
                                (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 546))
                                .getMethod(decryptName((byte) 0, (byte) 0, (byte) 0), Object.class);
                        cache.put(-825059902, method);
                    }
                    int first = (Integer) ((Method) method).invoke(null, blockArray);

                    Object[] blockArray2 = new Object[1];
                    blockArray2[0] = state;
                    Object method2 = cache.get(793057651);
                    if (method2 == null) {
                        int classIndex = (android.os.Process.myTid() >> 22) + 20;
                        char classKey = (char) (KeyEvent.getMaxKeyCode() >> 16);
                        float minVolume = AudioTrack.getMinVolume();
                        method2 = ((Class) ReflectionCache.resolveClass(classIndex, classKey,
                                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1111))
                                .getMethod(decryptName((byte) 0, (byte) 0, (byte) 1), Object.class);
                        cache.put(793057651, method2);
                    }
                    int second = (Integer) ((Method) method2).invoke(null, blockArray2);

                    int charValue = cryptoChars1[state.index % 4] * 32718;
                    char intChar = tblChars[first];
                    Object[] blockArray3 = new Object[3];
                    blockArray3[0] = state;
                    blockArray3[1] = charValue;
                    blockArray3[2] = (int) intChar;
                    Object method3 = cache.get(-127784154);
                    if (method3 == null) {
                        method3 = ((Class) ReflectionCache.resolveClass(17 - (ViewConfiguration.getScrollBarSize() >> 8),
                                (char) (34565 - (KeyEvent.getMaxKeyCode() >> 16)),
                                67 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                                .getMethod("", Object.class, int.class, int.class);
                        cache.put(-127784154, method3);
                    }
                    ((Method) method3).invoke(null, blockArray3);

                    int mixedValue = cryptoChars1[second] * 32718;
                    char tableChar = tblChars[first];
                    Object[] blockArray4 = new Object[2];
                    blockArray4[0] = mixedValue;
                    blockArray4[1] = (int) tableChar;
                    Object method4 = cache.get(1811629050);
                    if (method4 == null) {
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        long uptime = SystemClock.uptimeMillis();
                        method4 = ((Class) ReflectionCache.resolveClass(
                                (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 19,
                                (char) (1 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1)),
                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 750))
                                .getMethod(decryptName((byte) 0, (byte) 0, (byte) 18), int.class, int.class);
                        cache.put(1811629050, method4);
                    }
                    char secondChar = (Character) ((Method) method4).invoke(null, blockArray4);
                    tblChars[second] = secondChar;
                    char keyChar = cryptoChars1[second] = state.value;
                    int index = state.index;
                    cryptoChars2[index] = (char) (int) (keyChar ^ chars1[index] ^ (xorLong ^ 0xe421449f46576658L)
                            ^ (int) (xorInt ^ 0xe421449f46576658L)
                            ^ (char) (int) (xorChar ^ 0xe421449f46576658L));
                    state.index = index + 1;
                } catch (Throwable ex) {
                    Throwable th = ex;
                    throw rethrow(th.getCause() != null ? th.getCause() : th);
                }
            }
            result[0] = new String(cryptoChars2);
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    private static String decryptName(byte lengthKey, byte offsetKey, int valueKey) {
        byte[] bArr = nameTable;
        int lastIndex = lengthKey * 4;
        int d = 120 - (valueKey * 3);
        int tableIndex = (offsetKey * 2) + 4;
        byte[] bArr2 = new byte[lastIndex + 1];
        int ordinal;
        if (bArr == null) {
            int next = tableIndex;
            next++;
            d = -tableIndex + d;
            tableIndex = next;
            ordinal = 0;
        } else {
            ordinal = 0;
        }
        while (true) {
            bArr2[ordinal] = (byte) d;
            if (ordinal == lastIndex) {
                return new String(bArr2, 0);
            }
            ordinal++;
            byte step = bArr[tableIndex];
            tableIndex++;
            d = -step + d;
        }
    }

    static void initTables() {
        nameTable = new byte[]{};
        nameTableSeed = 188;
    }

    private static <E extends Throwable> RuntimeException rethrow(Throwable ex) throws E {
        throw (E) ex;
    }

}
