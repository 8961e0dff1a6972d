package com.telrofen.recogkitandroid;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Map;
import java.util.zip.ZipFile;

public class SelfieFaceQualityKitAndroid {
    private static long decodeKeyA;
    private static long decodeKeyB;
    private static char decodeMask;
    public static final String TAG = "";
    private static int decodeOffsetA;
    private static int decodeState;
    private static int decodeOffsetC;
    private static int decodeOffsetD;
    private static short[] decodeShorts;
    private static int decodeOffsetB;
    private static byte[] decodeBytes;
    private static byte[] decodeTable;
    private static int decodeIndex;
    private static int decodeStep;

    static {
        initDecodeTables();
        decodeIndex = 0;
        decodeStep = 1;
        initDecodeValues();
        initDecodeKeys();
        load: {
            try {
                byte[] table = decodeTable;
                byte entry5 = table[5];
                byte entry15 = (byte) table[15];
                Object[] out = new Object[1];
                decodeKeyString((byte) -entry5, entry15, (byte) -entry5, out);
                loadLibrary((String) out[0]);
            } catch (UnsatisfiedLinkError e) {
                Log.e("", "");
                break load;
            }
            int step = decodeIndex + 53;
            decodeStep = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
        }
    }

    public SelfieFaceQualityKitAndroid(String path, float compressionParam) throws RecogKitInitException {
        this.loadModel(path, compressionParam);
    }

    // Wraps the library stream in a decoding stream keyed from decodeKeyB.
    private static InputStream wrapStream(InputStream in, int stringIndex, int pacakgeBound, int unMaskedKeysCount, byte[] unMaskedKeys)
            throws IOException {
        long key = decodeKeyB;
        int[] keys = new int[]{(int) (key >>> 32) ^ unMaskedKeysCount, unMaskedKeysCount ^ (int) key};
        boolean shortIndex = stringIndex <= 6;
        int countlength = pacakgeBound;
        return new UtilData(in, keys, unMaskedKeys, stringIndex, shortIndex, countlength);
    }

    // Decodes an obfuscated string into decodeStringLength[0].
    private static void decodeString(final String str0, final String str1, final int key, final char mask, final String tag, final Object[] decodeStringLength) {
        try {
            char[] cc = tag != null ? tag.toCharArray() : null;
            char[] dd = str1 != null ? str1.toCharArray() : null;
            char[] bb = str0 != null ? str0.toCharArray() : null;
            AnalysisEvents events = new AnalysisEvents();
            int bLength = bb.length;
            char[] bContainer = new char[bLength];
            int dLength = dd.length;
            char[] dContainer = new char[dLength];
            System.arraycopy(bb, 0, bContainer, 0, bLength);
            System.arraycopy(dd, 0, dContainer, 0, dLength);
            bContainer[0] ^= mask;
            dContainer[2] += (char) key;
            int cLength = cc.length;
            char[] cContainer = new char[cLength];
            events.position = 0;
            while (events.position < cLength) {
                Throwable e;
                failed: {
                    Map cache;
                    int keyA;
                    int keyC;
                    try {
                        Object[] firstArgs = {events};
                        cache = ReflectionCache.methods;
                        Object firstMethod = cache.get(-1885431702);
                        if (firstMethod == null) {
                            firstMethod = ((Class) ReflectionCache.resolveClass((char) View.MeasureSpec.makeMeasureSpec(0, 0),
                                    ViewConfiguration.getScrollBarFadeDuration() >> 16,
                                    KeyEvent.normalizeMetaState(0) + 59)).getMethod("", Object.class);
                            cache.put(-1885431702, firstMethod);
                        }
                        keyA = (Integer) ((Method) firstMethod).invoke(null, firstArgs);
                        Object[] secondArgs = {events};
                        Object secondMethod = cache.get(-1674080789);
                        if (secondMethod == null) {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            secondMethod = ((Class) ReflectionCache.resolveClass((char) (packedPositionForGroup
                                    < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), Color.argb(0, 0, 0, 0),
                                    59 - View.resolveSizeAndState(0, 0, 0))).getMethod("", Object.class);
                            cache.put(-1674080789, secondMethod);
                        }
                        keyC = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    } catch (Throwable t) {
                        e = t;
                        break failed;
                    }
                    int scrambled = bContainer[events.position % 4] * 32718;
                    char bValue = dContainer[keyA];
                    Object[] mixArgs;
                    Object mixMethod;
                    try {
                        mixArgs = new Object[3];
                        mixArgs[2] = (int) bValue;
                        mixArgs[1] = scrambled;
                        mixArgs[0] = events;
                        mixMethod = cache.get(597815624);
                    } catch (Throwable t) {
                        e = t;
                        break failed;
                    }
                    Class<Integer> intType = int.class;
                    try {
                        if (mixMethod == null) {
                            char classKey = (char) (android.os.Process.myPid() >> 22);
                            int classOffset = TextUtils.indexOf("", "", 0, 0);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            mixMethod = ((Class) ReflectionCache.resolveClass(classKey, classOffset,
                                    60 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                                    .getMethod("", Object.class, intType, intType);
                            cache.put(597815624, mixMethod);
                        }
                        ((Method) mixMethod).invoke(null, mixArgs);
                    } catch (Throwable t) {
                        e = t;
                        break failed;
                    }
                    int cValue = bContainer[keyC] * 32718;
                    char eValue = dContainer[keyA];
                    char charValue;
                    try {
                        Object[] charArgs = new Object[2];
                        charArgs[1] = (int) eValue;
                        charArgs[0] = cValue;
                        Object charMethod = cache.get(1957134743);
                        if (charMethod == null) {
                            char classKey = (char) (48 - AndroidCharacter.getMirror('0'));
                            int classOffset = android.os.Process.myTid() >> 22;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            charMethod = ((Class) ReflectionCache.resolveClass(classKey, classOffset,
                                    60 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)))
                                    .getMethod("", intType, intType);
                            cache.put(1957134743, charMethod);
                        }
                        charValue = (Character) ((Method) charMethod).invoke(null, charArgs);
                    } catch (Throwable t) {
                        e = t;
                        break failed;
                    }
                    dContainer[keyC] = charValue;
                    char current = bContainer[keyC] = events.current;
                    int resultIndex = events.position;
                    cContainer[resultIndex] = (char) (int) (current ^ cc[resultIndex] ^ (decodeKeyA ^ 0x88f04e28416a33dL)
                            ^ (int) (decodeOffsetD ^ 0x88f04e28416a33dL)
                            ^ (char) (int) (decodeMask ^ 0x88f04e28416a33dL));
                    events.position = resultIndex + 1;
                    continue;
                }
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            decodeStringLength[0] = new String(cContainer);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Decodes an obfuscated string from decodeBytes or decodeShorts into decodeTextLength[0].
    private static void decodeText(final byte tag, final int key, final int keyB, final short category, final int targetLength, final Object[] decodeTextLength) {
        try {
            TextDecodeState stopRecording = new TextDecodeState();
            StringBuilder stringbuilder = new StringBuilder();
            int offsetB = decodeOffsetB;
            Throwable e;
            failed: {
                Object[] lengthArgs;
                Map cache;
                Object lengthMethod;
                try {
                    lengthArgs = new Object[2];
                    lengthArgs[1] = offsetB;
                    lengthArgs[0] = targetLength;
                    cache = ReflectionCache.methods;
                    lengthMethod = cache.get(2099685852);
                } catch (Throwable t) {
                    e = t;
                    break failed;
                }
                Class<Integer> intType = int.class;
                int length;
                try {
                    if (lengthMethod == null) {
                        lengthMethod = ((Class) ReflectionCache.resolveClass((char) (android.os.Process.myPid()
                                >> 22), Color.blue(0), 59 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                .getMethod("", intType, intType);
                        cache.put(2099685852, lengthMethod);
                    }
                    length = (Integer) ((Method) lengthMethod).invoke(null, lengthArgs);
                } catch (Throwable t) {
                    e = t;
                    break failed;
                }
                int lengthMissing;
                if (length == -1) {
                    lengthMissing = 1;
                } else {
                    lengthMissing = 0;
                }
                if (lengthMissing != 0) {
                    byte[] bytes = decodeBytes;
                    if (bytes != null) {
                        int count = bytes.length;
                        byte[] copy = new byte[count];
                        for (int i = 0; i < count; i++) {
                            byte value = bytes[i];
                            byte converted;
                            try {
                                Object[] byteArgs = {(int) value};
                                Map byteCache = ReflectionCache.methods;
                                Object byteMethod = byteCache.get(-426324633);
                                if (byteMethod == null) {
                                    char classKey = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    byteMethod = ((Class) ReflectionCache.resolveClass(classKey,
                                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1,
                                            View.resolveSizeAndState(0, 0, 0) + 59)).getMethod("", intType);
                                    byteCache.put(-426324633, byteMethod);
                                }
                                converted = (Byte) ((Method) byteMethod).invoke(null, byteArgs);
                            } catch (Throwable t) {
                                e = t;
                                break failed;
                            }
                            copy[i] = converted;
                        }
                        bytes = copy;
                    }
                    if (bytes != null) {
                        byte[] table = decodeBytes;
                        int offsetA = decodeOffsetA;
                        int position;
                        try {
                            Object[] positionArgs = new Object[2];
                            positionArgs[1] = offsetA;
                            positionArgs[0] = keyB;
                            Map positionCache = ReflectionCache.methods;
                            Object positionMethod = positionCache.get(2099685852);
                            if (positionMethod == null) {
                                char classKey = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                                int deadChar = KeyEvent.getDeadChar(0, 0);
                                float minVolume = AudioTrack.getMinVolume();
                                positionMethod = ((Class) ReflectionCache.resolveClass(classKey,
                                        deadChar, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 59))
                                        .getMethod("", intType, intType);
                                positionCache.put(2099685852, positionMethod);
                            }
                            position = (Integer) ((Method) positionMethod).invoke(null, positionArgs);
                        } catch (Throwable t) {
                            e = t;
                            break failed;
                        }
                        length = (byte) ((byte) (int) (table[position] ^ 0x1a11b9e40bcf2c47L)
                                + (int) (decodeOffsetB ^ 0x1a11b9e40bcf2c47L));
                    } else {
                        length = (short) ((short) (int) (decodeShorts[keyB
                                + (int) (decodeOffsetA ^ 0x1a11b9e40bcf2c47L)]
                                ^ 0x1a11b9e40bcf2c47L)
                                + (int) (decodeOffsetB ^ 0x1a11b9e40bcf2c47L));
                    }
                }
                if (length > 0) {
                    stopRecording.position = keyB + length - 2
                            + (int) (decodeOffsetA ^ 0x1a11b9e40bcf2c47L) + lengthMissing;
                    int offsetC = decodeOffsetC;
                    Object result;
                    try {
                        Object[] firstArgs = new Object[4];
                        firstArgs[3] = stringbuilder;
                        firstArgs[2] = offsetC;
                        firstArgs[1] = key;
                        firstArgs[0] = stopRecording;
                        Map firstCache = ReflectionCache.methods;
                        Object firstMethod = firstCache.get(-113004291);
                        if (firstMethod == null) {
                            char classKey = (char) (KeyEvent.getMaxKeyCode() >> 16);
                            int classOffset = ViewConfiguration.getPressedStateDuration() >> 16;
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            firstMethod = ((Class) ReflectionCache.resolveClass(classKey, classOffset,
                                    59 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                                    .getMethod("", Object.class, intType, intType, Object.class);
                            firstCache.put(-113004291, firstMethod);
                        }
                        result = ((Method) firstMethod).invoke(null, firstArgs);
                    } catch (Throwable t) {
                        e = t;
                        break failed;
                    }
                    ((StringBuilder) result).append(stopRecording.current);
                    stopRecording.previous = stopRecording.current;
                    byte[] bytes = decodeBytes;
                    if (bytes != null) {
                        int count = bytes.length;
                        byte[] copy = new byte[count];
                        for (int i = 0; i < count; i++) {
                            copy[i] = (byte) (int) (bytes[i] ^ 0x1a11b9e40bcf2c47L);
                        }
                        bytes = copy;
                    }
                    int next;
                    int useBytes;
                    if (bytes != null) {
                        next = 1;
                        useBytes = 1;
                    } else {
                        next = 1;
                        useBytes = 0;
                    }
                    while (true) {
                        stopRecording.count = next;
                        if (stopRecording.count >= length) {
                            break;
                        }
                        if (useBytes != 0) {
                            byte value = (byte) (int) (decodeBytes[stopRecording.position--]
                                    ^ 0x1a11b9e40bcf2c47L);
                            stopRecording.current = (char) (stopRecording.previous
                                    + ((byte) (value + category) ^ tag));
                        } else {
                            short value = (short) (int) (decodeShorts[stopRecording.position--]
                                    ^ 0x1a11b9e40bcf2c47L);
                            stopRecording.current = (char) (stopRecording.previous
                                    + ((short) (value + category) ^ tag));
                        }
                        stringbuilder.append(stopRecording.current);
                        stopRecording.previous = stopRecording.current;
                        next = stopRecording.count + 1;
                    }
                }
                decodeTextLength[0] = stringbuilder.toString();
                return;
            }
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Decodes a string from decodeTable into decodeKetStringLength[0].
    private static void decodeKeyString(final short byteKeyLength, final byte byteLengthg, final byte xORIndex, final Object[] decodeKetStringLength) {
        int current = 18 - byteKeyLength * 14;
        int xORPosition = 102 - xORIndex * 20;
        byte[] src = decodeTable;
        int dstLength = 15 - byteLengthg * 4;
        byte[] dst = new byte[dstLength];
        done: {
            int start;
            int written;
            if (src == null) {
                start = current;
                written = 0;
                xORPosition = dstLength;
            } else {
                int slot = 0;
                written = slot + 1;
                dst[slot] = (byte) xORPosition;
                if (written == dstLength) {
                    break done;
                }
                byte next = src[current];
                start = current;
                current = next;
            }
            while (true) {
                start++;
                xORPosition = xORPosition + -current - 3;
                int slot = written;
                written = slot + 1;
                dst[slot] = (byte) xORPosition;
                if (written == dstLength) {
                    break;
                }
                current = src[start];
            }
        }
        decodeKetStringLength[0] = new String(dst, 0);
    }

    static void initDecodeTables() {
        decodeTable = new byte[]{};
        decodeState = 61;
    }

    static void initDecodeValues() {
        decodeKeyA = 616717044898243389L;
        decodeOffsetD = -2078891203;
        decodeMask = '\ue870';
        decodeOffsetA = 740936045;
        decodeOffsetB = 198126685;
        decodeOffsetC = -1448102785;
        decodeBytes = new byte[]{};
    }

    static void initDecodeKeys() {
        decodeKeyB = 5698365778990587213L;
    }

    // Loads the native library; a packed library is decoded into a file, loaded from there and the file removed.
    private static void loadLibrary(String libraryName) {
        try {
            byte runtimeTag = (byte) (-1 - android.os.Process.getGidForName(""));
            int runtimeKey = 1570727983 - Gravity.getAbsoluteGravity(0, 0);
            float minVolume = AudioTrack.getMinVolume();
            int runtimeOffset = -669443348 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            short runtimeCategory = (short) (AndroidCharacter.getMirror('0') + 22);
            int runtimeLength = (KeyEvent.getMaxKeyCode() >> 16) - 27;
            Object[] runtimeOut = new Object[1];
            decodeText(runtimeTag, runtimeKey, runtimeOffset, runtimeCategory, runtimeLength, runtimeOut);
            String runtimeGetter = (String) runtimeOut[0];
            int dirKey = Color.red(0);
            char dirMask = (char) (14015 - TextUtils.lastIndexOf("", '0', 0, 0));
            Object[] dirOut = new Object[1];
            decodeString("", "\0\0\0\0", dirKey, dirMask,
                    "",
                    dirOut);
            String dirPath = (String) dirOut[0];
            Throwable e;
            failed: {
                Object directory;
                found: {
                    try {
                        Object[] dirArgs = {dirPath};
                        Class[] stringParam = {String.class};
                        directory = File.class.getDeclaredConstructor(stringParam).newInstance(dirArgs);
                        byte checkTag = (byte) View.MeasureSpec.makeMeasureSpec(0, 0);
                        int checkKey = TextUtils.indexOf("", "", 0, 0) + 1570727979;
                        int checkOffset = -669443370 - TextUtils.indexOf("", "", 0);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        short checkCategory = (short) (38 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                        int checkLength = -27 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        Object[] checkOut = new Object[1];
                        decodeText(checkTag, checkKey, checkOffset, checkCategory, checkLength, checkOut);
                        if ((Boolean) File.class.getMethod((String) checkOut[0], null).invoke(directory, null)) {
                            break found;
                        }
                    } catch (Throwable t) {
                        e = t;
                        break failed;
                    }
                    byte propertyTag = (byte) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    int propertyKey = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1570727986;
                    int propertyOffset = Color.rgb(0, 0, 0) - 652666146;
                    short propertyCategory = (short) (24 - (ViewConfiguration.getEdgeSlop() >> 16));
                    int propertyLength = -28 - TextUtils.indexOf("", '0', 0);
                    Object[] propertyOut = new Object[1];
                    decodeText(propertyTag, propertyKey, propertyOffset, propertyCategory, propertyLength, propertyOut);
                    String propertyName = (String) propertyOut[0];
                    String property = System.getProperty(propertyName, propertyName);
                    try {
                        Object[] dirArgs = {property};
                        Class[] stringParam = {String.class};
                        directory = File.class.getDeclaredConstructor(stringParam).newInstance(dirArgs);
                        byte checkTag = (byte) (ViewConfiguration.getTouchSlop() >> 8);
                        int checkKey = 1570727978 - ImageFormat.getBitsPerPixel(0);
                        int checkOffset = (ViewConfiguration.getJumpTapTimeout() >> 16) - 669443370;
                        short checkCategory = (short) (37 - TextUtils.getTrimmedLength(""));
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int checkLength = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 28;
                        Object[] checkOut = new Object[1];
                        decodeText(checkTag, checkKey, checkOffset, checkCategory, checkLength, checkOut);
                        if ((Boolean) File.class.getMethod((String) checkOut[0], null).invoke(directory, null)) {
                            break found;
                        }
                    } catch (Throwable t) {
                        e = t;
                        break failed;
                    }
                    throw new UnsatisfiedLinkError(libraryName);
                }
                ClassLoader classLoader = SelfieFaceQualityKitAndroid.class.getClassLoader();
                byte[] table = decodeTable;
                byte entry5 = table[5];
                byte entry15 = (byte) table[15];
                Object[] keyOut = new Object[1];
                decodeKeyString((byte) -entry5, entry15, (byte) -entry5, keyOut);
                String libraryKey = (String) keyOut[0];
                String libraryPath;
                try {
                    Object[] findArgs = {libraryKey};
                    byte shiftEntry = table[15];
                    byte negatedEntry = (byte) -table[5];
                    Object[] methodOut = new Object[1];
                    decodeKeyString((byte) shiftEntry, negatedEntry, (byte) shiftEntry, methodOut);
                    String findMethodName = (String) methodOut[0];
                    Class[] stringParam = {String.class};
                    Method declaredMethod = ClassLoader.class.getDeclaredMethod(findMethodName, stringParam);
                    declaredMethod.setAccessible(true);
                    libraryPath = (String) declaredMethod.invoke(classLoader, findArgs);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                Object targetFile;
                InputStream stream;
                opened: {
                    Class<Integer> intType;
                    try {
                        if (libraryPath == null) {
                            Object runtime = Runtime.class.getMethod(runtimeGetter, null).invoke(null, null);
                            Object[] loadArgs = {libraryName};
                            int loadKey = Drawable.resolveOpacity(0, 0) - 848316768;
                            char loadMask = (char) KeyEvent.normalizeMetaState(0);
                            Object[] loadOut = new Object[1];
                            decodeString("", "\0\0\0\0", loadKey, loadMask,
                                    "", loadOut);
                            String loadMethodName = (String) loadOut[0];
                            Class[] stringParam = {String.class};
                            Runtime.class.getMethod(loadMethodName, stringParam).invoke(runtime, loadArgs);
                            return;
                        }
                        Object[] substringArgs = new Object[1];
                        Object[] separatorArgs = {47};
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        byte separatorTag = (byte) (1
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                        int separatorKey = TextUtils.indexOf("", '0') + 1570727989;
                        int separatorOffset = -669443338 - (KeyEvent.getMaxKeyCode() >> 16);
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        short separatorCategory = (short) (13
                                - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1));
                        int separatorLength = -27 - Gravity.getAbsoluteGravity(0, 0);
                        Object[] separatorOut = new Object[1];
                        decodeText(separatorTag, separatorKey, separatorOffset, separatorCategory, separatorLength, separatorOut);
                        String separatorIndexMethodName = (String) separatorOut[0];
                        Class[] separatorParam = new Class[1];
                        intType = int.class;
                        separatorParam[0] = intType;
                        substringArgs[0] = ((Integer) String.class.getMethod(separatorIndexMethodName, separatorParam)
                                .invoke(libraryPath, separatorArgs)).intValue() + 1;
                        int substringKey = View.MeasureSpec.getSize(0) + 1274591144;
                        char substringMask = (char) (AndroidCharacter.getMirror('0') - 48);
                        Object[] substringOut = new Object[1];
                        decodeString("", "\0\0\0\0", substringKey, substringMask,
                                "", substringOut);
                        String substringMethodName = (String) substringOut[0];
                        Class[] substringParam = {intType};
                        Object fileName = String.class.getMethod(substringMethodName, substringParam).invoke(libraryPath, substringArgs);
                        Object[] fileArgs = new Object[2];
                        fileArgs[1] = fileName;
                        fileArgs[0] = directory;
                        Class[] fileParams = {File.class, String.class};
                        targetFile = File.class.getDeclaredConstructor(fileParams).newInstance(fileArgs);
                        Object[] markerArgs = {""};
                        int markerKey = Color.alpha(0);
                        char markerMask = (char) KeyEvent.getDeadChar(0, 0);
                        Object[] markerOut = new Object[1];
                        decodeString("", "\0\0\0\0", markerKey, markerMask,
                                "", markerOut);
                        String markerMethodName = (String) markerOut[0];
                        Class[] charSequenceParam = {CharSequence.class};
                        if (!(Boolean) String.class.getMethod(markerMethodName, charSequenceParam).invoke(libraryPath, markerArgs)) {
                            Object[] streamArgs = {libraryPath};
                            Class[] pathParam = {String.class};
                            stream = (InputStream) FileInputStream.class.getDeclaredConstructor(pathParam).newInstance(streamArgs);
                            break opened;
                        }
                    } catch (Throwable t) {
                        e = t;
                        break failed;
                    }
                    // The library sits inside an archive: read it from its entry.
                    StringBuilder urlBuilder = new StringBuilder();
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int prefixKey = -1374684647 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                    char prefixMask = (char) TextUtils.getTrimmedLength("");
                    Object[] prefixOut = new Object[1];
                    decodeString("", "\0\0\0\0", prefixKey, prefixMask,
                            "", prefixOut);
                    String url = urlBuilder.append((String) prefixOut[0]).append(libraryPath).toString();
                    String path = new URL(url).getPath();
                    String archivePath;
                    try {
                        Object[] markerArgs = {""};
                        byte markerTag = (byte) KeyEvent.getDeadChar(0, 0);
                        int markerKey = 1570727988 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        int markerOffset = -669443339 - TextUtils.indexOf("", '0', 0, 0);
                        float length = PointF.length(0.0F, 0.0F);
                        short markerCategory = (short) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 13);
                        int markerLength = -27 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        Object[] markerOut = new Object[1];
                        decodeText(markerTag, markerKey, markerOffset, markerCategory, markerLength, markerOut);
                        String markerMethodName = (String) markerOut[0];
                        Class[] stringParam = {String.class};
                        int markerIndex = ((Integer) String.class.getMethod(markerMethodName, stringParam).invoke(path, markerArgs)).intValue();
                        Object[] rangeArgs = new Object[2];
                        rangeArgs[1] = markerIndex;
                        rangeArgs[0] = 5;
                        int rangeKey = 1274591144 - (android.os.Process.myPid() >> 22);
                        float zeroLength = PointF.length(0.0F, 0.0F);
                        char rangeMask = (char) (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1);
                        Object[] rangeOut = new Object[1];
                        decodeString("", "\0\0\0\0", rangeKey, rangeMask,
                                "", rangeOut);
                        String rangeMethodName = (String) rangeOut[0];
                        Class[] rangeParams = {intType, intType};
                        archivePath = (String) String.class.getMethod(rangeMethodName, rangeParams).invoke(path, rangeArgs);
                    } catch (Throwable t) {
                        e = t;
                        break failed;
                    }
                    ZipFile file = new ZipFile(archivePath);
                    String entryName;
                    try {
                        Object[] entryStartArgs = new Object[1];
                        Object[] markerArgs = {""};
                        byte markerTag = (byte) (ViewConfiguration.getFadingEdgeLength() >> 16);
                        int markerKey = 1570727988 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        int markerOffset = -669443338 - TextUtils.indexOf("", "", 0);
                        short markerCategory = (short) (View.resolveSize(0, 0) + 13);
                        int markerLength = Color.rgb(0, 0, 0) + 16777189;
                        Object[] markerOut = new Object[1];
                        decodeText(markerTag, markerKey, markerOffset, markerCategory, markerLength, markerOut);
                        String markerMethodName = (String) markerOut[0];
                        Class[] stringParam = {String.class};
                        entryStartArgs[0] = ((Integer) String.class.getMethod(markerMethodName, stringParam).invoke(libraryPath, markerArgs)).intValue();
                        int sliceKey = 1274591144 - TextUtils.indexOf("", "", 0);
                        char sliceMask = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
                        Object[] sliceOut = new Object[1];
                        decodeString("", "\0\0\0\0", sliceKey, sliceMask,
                                "", sliceOut);
                        String sliceMethodName = (String) sliceOut[0];
                        Class[] sliceParam = {intType};
                        Object entryPart = String.class.getMethod(sliceMethodName, sliceParam).invoke(libraryPath, entryStartArgs);
                        Object[] skipArgs = {2};
                        int skipKey = android.os.Process.getGidForName("") + 1274591145;
                        char skipMask = (char) (ViewConfiguration.getTouchSlop() >> 8);
                        Object[] skipOut = new Object[1];
                        decodeString("", "\0\0\0\0", skipKey, skipMask,
                                "", skipOut);
                        String skipMethodName = (String) skipOut[0];
                        Class[] skipParam = {intType};
                        entryName = (String) String.class.getMethod(skipMethodName, skipParam).invoke(entryPart, skipArgs);
                    } catch (Throwable t) {
                        e = t;
                        break failed;
                    }
                    stream = file.getInputStream(file.getEntry(entryName));
                }
                BufferedInputStream buffered = new BufferedInputStream(stream);
                InputStream decrypted = wrapStream(buffered, (android.os.Process.myTid() >> 22) + 3,
                        KeyEvent.getDeadChar(0, 0) + 2, TextUtils.indexOf("", '0', 0, 0) + 2072163248,
                        new byte[]{});
                if (buffered != decrypted) {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    byte wrapperTag = (byte) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1);
                    int wrapperKey = 1570727986 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    int wrapperOffset = -669443327 - (ViewConfiguration.getTapTimeout() >> 16);
                    short wrapperCategory = (short) (ExpandableListView.getPackedPositionChild(0L) + 55);
                    int wrapperLength = (ViewConfiguration.getPressedStateDuration() >> 16) - 27;
                    Object[] wrapperOut = new Object[1];
                    decodeText(wrapperTag, wrapperKey, wrapperOffset, wrapperCategory, wrapperLength, wrapperOut);
                    Class<?> wrapperClass = Class.forName((String) wrapperOut[0]);
                    byte paramTag = (byte) Color.blue(0);
                    int paramKey = Color.green(0) + 1570727986;
                    int paramOffset = -669443294 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    short paramCategory = (short) (-12 - TextUtils.getCapsMode("", 0, 0));
                    int paramLength = (ViewConfiguration.getLongPressTimeout() >> 16) - 27;
                    Class[] wrapperParams = new Class[1];
                    Object[] paramOut = new Object[1];
                    decodeText(paramTag, paramKey, paramOffset, paramCategory, paramLength, paramOut);
                    wrapperParams[0] = Class.forName((String) paramOut[0]);
                    InputStream wrapped = (InputStream) wrapperClass.getConstructor(wrapperParams).newInstance(decrypted);
                    decrypted = new BufferedInputStream(wrapped);
                }
                if (buffered == decrypted) {
                    // The library needs no decoding: load it from where it is.
                    decrypted.close();
                    loadFailed: {
                        Object runtime;
                        Exception failure;
                        try {
                            runtime = Runtime.class.getMethod(runtimeGetter, null).invoke(null, null);
                        } catch (Throwable t) {
                            try {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            } catch (Exception inner) {
                                failure = inner;
                                break loadFailed;
                            }
                        }
                        try {
                            ClassLoader loader = SelfieFaceQualityKitAndroid.class.getClassLoader();
                            try {
                                Object[] loadArgs = new Object[2];
                                loadArgs[1] = loader;
                                loadArgs[0] = libraryPath;
                                int loadKey = ViewConfiguration.getJumpTapTimeout() >> 16;
                                char loadMask = (char) (56287 - TextUtils.lastIndexOf("", '0'));
                                Object[] loadOut = new Object[1];
                                decodeString("", "\0\0\0\0", loadKey, loadMask, "", loadOut);
                                String loadMethodName = (String) loadOut[0];
                                Class[] loaderParams = {String.class, ClassLoader.class};
                                Method declaredMethod = Runtime.class.getDeclaredMethod(loadMethodName, loaderParams);
                                declaredMethod.setAccessible(true);
                                declaredMethod.invoke(runtime, loadArgs);
                                return;
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                        } catch (Exception t) {
                            failure = t;
                        }
                    }
                    try {
                        if (Build.VERSION.SDK_INT <= 27) {
                            Object runtime;
                            try {
                                runtime = Runtime.class.getMethod(runtimeGetter, null).invoke(null, null);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            ClassLoader loader = SelfieFaceQualityKitAndroid.class.getClassLoader();
                            try {
                                Object[] loadArgs = new Object[2];
                                loadArgs[1] = loader;
                                loadArgs[0] = libraryPath;
                                int loadKey = ExpandableListView.getPackedPositionChild(0L) + 1;
                                char loadMask = (char) (4385 - (ViewConfiguration.getTapTimeout() >> 16));
                                Object[] loadOut = new Object[1];
                                decodeString("", "\0\0\0\0", loadKey, loadMask,
                                        "", loadOut);
                                String loadMethodName = (String) loadOut[0];
                                Class[] loaderParams = {String.class, ClassLoader.class};
                                Method declaredMethod = Runtime.class.getDeclaredMethod(loadMethodName, loaderParams);
                                declaredMethod.setAccessible(true);
                                declaredMethod.invoke(runtime, loadArgs);
                                return;
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                        }
                    } catch (NoSuchMethodException ignored) {}
                    Object runtime;
                    try {
                        runtime = Runtime.class.getMethod(runtimeGetter, null).invoke(null, null);
                    } catch (Throwable t) {
                        e = t;
                        break failed;
                    }
                    ClassLoader loader = SelfieFaceQualityKitAndroid.class.getClassLoader();
                    synchronized (runtime) {
                        String error;
                        try {
                            Object[] loadArgs = new Object[2];
                            loadArgs[1] = loader;
                            loadArgs[0] = libraryPath;
                            byte loadTag = (byte) TextUtils.getOffsetBefore("", 0);
                            int loadKey = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1570727990;
                            int loadOffset = (KeyEvent.getMaxKeyCode() >> 16) - 669443275;
                            short loadCategory = (short) ((android.os.Process.getThreadPriority(0) + 20 >> 6) - 105);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int loadLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 28;
                            Object[] loadOut = new Object[1];
                            decodeText(loadTag, loadKey, loadOffset, loadCategory, loadLength, loadOut);
                            String loadMethodName = (String) loadOut[0];
                            Class[] loaderParams = {String.class, ClassLoader.class};
                            Method declaredMethod = Runtime.class.getDeclaredMethod(loadMethodName, loaderParams);
                            declaredMethod.setAccessible(true);
                            error = (String) declaredMethod.invoke(runtime, loadArgs);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        if (error != null) {
                            throw new UnsatisfiedLinkError(error);
                        }
                    }
                    return;
                }
                OutputStream fileStream;
                try {
                    Object[] outputArgs = {targetFile};
                    Class[] fileParam = {File.class};
                    fileStream = (OutputStream) FileOutputStream.class.getDeclaredConstructor(fileParam).newInstance(outputArgs);
                } catch (Throwable t) {
                    e = t;
                    break failed;
                }
                OutputStream output = new BufferedOutputStream(fileStream);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = decrypted.read(buffer);
                    if (read >= 0) {
                        output.write(buffer, 0, read);
                        continue;
                    }
                    output.flush();
                    try {
                        int descriptorKey = View.MeasureSpec.getMode(0) - 1325556666;
                        char descriptorMask = (char) (59304 - View.MeasureSpec.getMode(0));
                        Object[] descriptorOut = new Object[1];
                        decodeString("", "\0\0\0\0", descriptorKey, descriptorMask, "", descriptorOut);
                        Object descriptor = FileOutputStream.class.getMethod((String) descriptorOut[0], null).invoke(fileStream, null);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int descriptorCallKey = 1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                        char descriptorCallMask = (char) (ExpandableListView.getPackedPositionGroup(0L) + 4250);
                        Object[] descriptorCallOut = new Object[1];
                        decodeString("", "\0\0\0\0", descriptorCallKey, descriptorCallMask, "", descriptorCallOut);
                        FileDescriptor.class.getMethod((String) descriptorCallOut[0], null).invoke(descriptor, null);
                    } catch (Throwable t) {
                        e = t;
                        break;
                    }
                    output.close();
                    decrypted.close();
                    loaded: {
                        loadFailed: {
                            Object runtime;
                            Exception failure;
                            try {
                                runtime = Runtime.class.getMethod(runtimeGetter, null).invoke(null, null);
                            } catch (Throwable t) {
                                try {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                } catch (Exception inner) {
                                    failure = inner;
                                    break loadFailed;
                                }
                            }
                            Object filePath;
                            try {
                                int pathKey = 154663234 - Color.alpha(0);
                                char pathMask = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 42308);
                                Object[] pathOut = new Object[1];
                                decodeString("", "\0\0\0\0", pathKey, pathMask,
                                        "",
                                        pathOut);
                                filePath = File.class.getMethod((String) pathOut[0], null).invoke(targetFile, null);
                            } catch (Throwable t) {
                                try {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                } catch (Exception inner) {
                                    failure = inner;
                                    break loadFailed;
                                }
                            }
                            try {
                                ClassLoader loader = SelfieFaceQualityKitAndroid.class.getClassLoader();
                                try {
                                    Object[] loadArgs = new Object[2];
                                    loadArgs[1] = loader;
                                    loadArgs[0] = filePath;
                                    int loadKey = android.os.Process.getThreadPriority(0) + 20 >> 6;
                                    char loadMask = (char) (56288 - Color.red(0));
                                    Object[] loadOut = new Object[1];
                                    decodeString("", "\0\0\0\0", loadKey, loadMask, "", loadOut);
                                    String loadMethodName = (String) loadOut[0];
                                    Class[] loaderParams = {String.class, ClassLoader.class};
                                    Method declaredMethod = Runtime.class.getDeclaredMethod(loadMethodName, loaderParams);
                                    declaredMethod.setAccessible(true);
                                    declaredMethod.invoke(runtime, loadArgs);
                                    break loaded;
                                } catch (Throwable t) {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                }
                            } catch (Exception t) {
                                failure = t;
                            }
                        }
                        try {
                            if (Build.VERSION.SDK_INT <= 27) {
                                Object runtime;
                                try {
                                    runtime = Runtime.class.getMethod(runtimeGetter, null).invoke(null, null);
                                } catch (Throwable t) {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                }
                                Object filePath;
                                try {
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    int pathKey = 154663235 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                    char pathMask = (char) (42308 - Gravity.getAbsoluteGravity(0, 0));
                                    Object[] pathOut = new Object[1];
                                    decodeString("", "\0\0\0\0", pathKey, pathMask,
                                            "",
                                            pathOut);
                                    filePath = File.class.getMethod((String) pathOut[0], null).invoke(targetFile, null);
                                } catch (Throwable t) {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                }
                                ClassLoader loader = SelfieFaceQualityKitAndroid.class.getClassLoader();
                                try {
                                    Object[] loadArgs = new Object[2];
                                    loadArgs[1] = loader;
                                    loadArgs[0] = filePath;
                                    int loadKey = -1 - TextUtils.indexOf("", '0', 0);
                                    char loadMask = (char) (TextUtils.getTrimmedLength("") + 4385);
                                    Object[] loadOut = new Object[1];
                                    decodeString("", "\0\0\0\0", loadKey, loadMask,
                                            "", loadOut);
                                    String loadMethodName = (String) loadOut[0];
                                    Class[] loaderParams = {String.class, ClassLoader.class};
                                    Method declaredMethod = Runtime.class.getDeclaredMethod(loadMethodName, loaderParams);
                                    declaredMethod.setAccessible(true);
                                    declaredMethod.invoke(runtime, loadArgs);
                                    break loaded;
                                } catch (Throwable t) {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                }
                            }
                        } catch (NoSuchMethodException ignored) {}
                        Object runtime;
                        Object filePath;
                        try {
                            runtime = Runtime.class.getMethod(runtimeGetter, null).invoke(null, null);
                            int pathKey = (android.os.Process.myPid() >> 22) + 154663234;
                            char pathMask = (char) (42308 - TextUtils.getOffsetBefore("", 0));
                            Object[] pathOut = new Object[1];
                            decodeString("", "\0\0\0\0", pathKey, pathMask,
                                    "",
                                    pathOut);
                            filePath = File.class.getMethod((String) pathOut[0], null).invoke(targetFile, null);
                        } catch (Throwable t) {
                            e = t;
                            break;
                        }
                        ClassLoader loader = SelfieFaceQualityKitAndroid.class.getClassLoader();
                        synchronized (runtime) {
                            String error;
                            try {
                                Object[] loadArgs = new Object[2];
                                loadArgs[1] = loader;
                                loadArgs[0] = filePath;
                                byte loadTag = (byte) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                int loadKey = 1570727990 - KeyEvent.getDeadChar(0, 0);
                                int loadOffset = -669443276 - TextUtils.indexOf("", '0', 0);
                                short loadCategory = (short) (-105 - TextUtils.indexOf("", ""));
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int loadLength = -26 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                                Object[] loadOut = new Object[1];
                                decodeText(loadTag, loadKey, loadOffset, loadCategory, loadLength, loadOut);
                                String loadMethodName = (String) loadOut[0];
                                Class[] loaderParams = {String.class, ClassLoader.class};
                                Method declaredMethod = Runtime.class.getDeclaredMethod(loadMethodName, loaderParams);
                                declaredMethod.setAccessible(true);
                                error = (String) declaredMethod.invoke(runtime, loadArgs);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            if (error != null) {
                                throw new UnsatisfiedLinkError(error);
                            }
                        }
                    }
                    try {
                        int cleanupKey = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                        char cleanupMask = (char) (View.MeasureSpec.getSize(0) + 47556);
                        Object[] cleanupOut = new Object[1];
                        decodeString("", "\0\0\0\0", cleanupKey, cleanupMask, "", cleanupOut);
                        Boolean result = (Boolean) File.class.getMethod((String) cleanupOut[0], null).invoke(targetFile, null);
                        return;
                    } catch (Throwable t) {
                        try {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                }
            }
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public SelfieFaceQualityKitAndroid() {}

    public native QualityResult estimateFaceQuality(Bitmap bitmap, float first, float second, float third, float fourth, float fifth,
            float sixth, float seventh, float eighth, float ninth, float tenth) throws RecogKitInvalidInputException,
            RecogKitProcessException;

    public native int getVersion();

    public native void loadModel(String path, float compressionParam) throws RecogKitInitException;

    public native void removeCPPObject();

    public native void setNumThreads(int first, int second);

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
