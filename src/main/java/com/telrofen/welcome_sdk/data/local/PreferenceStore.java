/*
 * Keeps local state in SharedPreferences entries, app-owned directories, and face, login-attempt,
 * template and flag rows reached through the database DAOs as RxJava types or plain lists. No
 * preference key appears as a literal: each preference accessor computes a start, a length and a
 * key char and calls decodeString, which rebuilds the key from the static charTable through helper
 * methods found by reflection and cached in ReflectionBridge.methodCache. A reader stays paired
 * with its writer only because both sides derive the same start, length and key, even though they
 * write the arithmetic differently. If one side's arithmetic changes, data written by the other
 * side is no longer found. The static initializer must run initCipherKeys before methodName is
 * first used, and many methods also step shared static counters modulo 128 whose parity picks
 * between two branches.
 */
package com.telrofen.welcome_sdk.data.local;

import android.app.Application;
import android.content.SharedPreferences;
import com.telrofen.welcome_sdk.commons.annotations.ProvidedScope;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import io.reactivex.disposables.CompositeDisposable;
import java.nio.ByteBuffer;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import androidx.annotation.Nullable;
import com.telrofen.welcome_sdk.data.TemplateModel;
import com.shield.runtime.DecodeState;
import com.shield.runtime.bridge.ReflectionBridge;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import timber.log.Timber;
import android.text.AndroidCharacter;
import android.view.MotionEvent;
import com.telrofen.welcome_sdk.commons.utils.CipherUtils;
import com.telrofen.welcome_sdk.commons.utils.StringUtils;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import android.media.AudioTrack;
import android.view.Gravity;
import androidx.annotation.NonNull;
import com.telrofen.welcome_sdk.CommonConfig;
import com.telrofen.welcome_sdk.ThemeConfiguration;
import com.telrofen.welcome_sdk.ThemeConfigurationCodec;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.modules.IdScan;
import org.json.JSONException;
import org.json.JSONObject;
import com.telrofen.welcome_sdk.data.remote.beans.ConfigBean;
import io.reactivex.Observable;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import com.telrofen.welcome_sdk.SessionConfig;
import com.telrofen.welcome_sdk.commons.utils.NetworkAddressHelper;
import com.telrofen.welcome_sdk.data.DeviceFingerprint;

/**
 * One instance holds an Application, a SharedPreferences file and the database in final fields.
 * The counters, the char tables and the cipher key are static, so every instance and every thread
 * shares them.
 */
@ProvidedScope
public class PreferenceStore {
    private static final byte[] byteTable = null;
    private static final int byteTableSeed = 0;
    private static int outerCounter;
    private static int outerStep;
    private static int innerCounter;
    private static int innerStep;
    /**
     * The static initializer fills this with 2427 chars. They are read from an ISO-8859-1 byte
     * string two bytes at a time, in big-endian order.
     */
    private static char[] encodedChars;
    private static long decodeKey;

    private final Application application;
    private final SharedPreferences preferences;
    private final WelcomeDatabase database;
    /**
     * Holds the subscriptions that persistFlags and clearFlags start, so their lifetime is tied to
     * this store rather than left floating.
     */
    private final CompositeDisposable disposables;

    // Loads the encoded character table and its key used to decode the class's strings.
    static {
        try {
            // Runs before anything else in the class so that cipherKey is non-null when methodName
            // first reads it; the four counters are then reset to a known start.
            initCipherKeys();
            outerCounter = 0;
            outerStep = 1;
            innerCounter = 0;
            innerStep = 1;
            // asCharBuffer reads big-endian byte pairs, so filling 2427 chars consumes 4854 bytes.
            // ISO-8859-1 turns each char of the literal into exactly one byte, which keeps that
            // byte count fixed.
            char[] chars = new char[2427];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 2427);
            encodedChars = chars;
            decodeKey = 4195760752488525798L;
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves through rethrow without being wrapped here. The
            // JVM then reports it while initializing the class.
            throw rethrow(thrown);
        }
    }

    /**
     * Only stores its arguments, with no disk or database access until a method is called. Each
     * instance gets its own CompositeDisposable.
     */
    public PreferenceStore(Application application, SharedPreferences preferences, WelcomeDatabase database) {
        this.application = application;
        this.preferences = preferences;
        this.database = database;
        this.disposables = new CompositeDisposable();
    }

    // Counters driving the opaque branches of the string decoder.
    private static int stateZero;
    private static int stateOne;
    // Counters driving the opaque branches of the instance methods.
    private static int cursor;

    /**
     * Paired with cursor: most instance methods set one of the two from the other plus a small odd
     * constant, modulo 128, on entry and again on exit.
     */
    private static int rotationIndex;

    // Encoded character table and its seed, read by decodeString.
    private static char[] charTable;
    private static long seed;

    // Decodes len entries of the character table starting at start into out[0],
    // using helper methods that are looked up reflectively and cached by id.
    private static void decodeString(int start, int len, char key, Object[] out) {
        // Works in two passes. The first converts each encoded char and decodes it into data[].
        // The second narrows data[] to chars and builds the String. Both passes use decoder.index
        // as the loop variable, and only the reflected advance method moves it forward.
        try {
            DecodeState decoder = new DecodeState();
            // One long per output char. With len 0 both loops end at once and out[0] becomes a
            // zero-length string.
            long[] data = new long[len];
            decoder.index = 0;
            Throwable failure;
            while (true) {
                int index = decoder.index;
                // Reaching len ends the first pass; the index is then reset so the same
                // DecodeState can drive the copy pass.
                if (index >= len) {
                    char[] val = new char[len];
                    decoder.index = 0;
                    while (true) {
                        int charIndex = decoder.index;
                        if (charIndex >= len) {
                            // The result leaves through out[0] because the method returns void.
                            // Every caller interns it before using it as a key, a file name or a
                            // log message.
                            out[0] = new String(val);
                            return;
                        }
                        int step = stateZero + 53;
                        stateOne = step % 128;
                        if (step % 2 == 0) {
                            val[charIndex] = (char) (int) data[charIndex];
                            try {
                                Object[] advanceArgs = new Object[2];
                                advanceArgs[1] = decoder;
                                advanceArgs[0] = decoder;
                                // Methods are cached in a map shared through ReflectionBridge
                                // under fixed integer ids, so only the first lookup in the process
                                // pays for loadClass and getMethod. Three sites fill id
                                // -349473206, each with differently written loadClass arguments,
                                // and whichever runs first decides the cached Method.
                                Map cache = ReflectionBridge.methodCache;
                                Object advance = cache.get(-349473206);
                                if (advance == null) {
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    long cpuTime = android.os.Process.getElapsedCpuTime();
                                    // loadClass takes three computed arguments. The Class it
                                    // returns is searched for a public method that takes two
                                    // Object parameters, which are then both given the
                                    // DecodeState.
                                    Class owner = (Class) ReflectionBridge.loadClass(20
                                            - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                            (char) ((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) - 1),
                                            TextUtils.indexOf("", '0') + 714);
                                    byte zero = (byte) 0;
                                    byte minusOne = (byte) (zero - 1);
                                    // Passing a zero count makes methodName return a one-character
                                    // name built from the base byte alone, without reading the
                                    // byte table.
                                    advance = owner.getMethod(methodName(zero, minusOne, (byte) (minusOne + 1)),
                                            Object.class, Object.class);
                                    cache.put(-349473206, advance);
                                }
                                ((Method) advance).invoke(null, advanceArgs);
                            } catch (Throwable t) {
                                failure = t;
                                break;
                            }
                            throw null;
                        }
                        // The (char)(int) cast keeps only the low 16 bits of the decoded long; for
                        // example, 0x10041 becomes 0x0041.
                        val[charIndex] = (char) (int) data[charIndex];
                        try {
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = decoder;
                            advanceArgs[0] = decoder;
                            Map cache = ReflectionBridge.methodCache;
                            Object advance = cache.get(-349473206);
                            if (advance == null) {
                                Class owner = (Class) ReflectionBridge.loadClass(Color.red(0) + 19,
                                        (char) View.getDefaultSize(0, 0), TextUtils.indexOf("", "", 0) + 713);
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                advance = owner.getMethod(methodName(zero, minusOne, (byte) (minusOne + 1)),
                                        Object.class, Object.class);
                                cache.put(-349473206, advance);
                            }
                            ((Method) advance).invoke(null, advanceArgs);
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                    }
                    break;
                }
                stateZero = (stateOne + 21) % 128;
                // Callers must keep start + len within charTable. An index past its end throws
                // ArrayIndexOutOfBoundsException, which leaves through the outer catch and
                // rethrow.
                char encoded = charTable[start + index];
                Object[] charArgs;
                Map cache;
                Object toLong;
                try {
                    // The char is boxed as an Integer so that reflection can pass it to the int
                    // parameter looked up below.
                    charArgs = new Object[]{(int) encoded};
                    cache = ReflectionBridge.methodCache;
                    toLong = cache.get(2125236548);
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                Class<Integer> intType = int.class;
                Long charValue;
                try {
                    if (toLong == null) {
                        int classId = 18 - (android.os.Process.myPid() >> 22);
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        Class owner = (Class) ReflectionBridge.loadClass(classId,
                                (char) (27885 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1)),
                                (android.os.Process.myTid() >> 22) + 546);
                        byte zero = (byte) 0;
                        byte minusOne = (byte) (zero - 1);
                        // getMethod matches parameter types exactly, so int.class here and
                        // long.class below must be the helper's declared primitive types; boxed
                        // classes would not be found.
                        toLong = owner.getMethod(methodName(zero, minusOne, (byte) (minusOne & 8)), intType);
                        cache.put(2125236548, toLong);
                    }
                    // The helper returns a boxed Long. The unboxing call makes a null result fail
                    // here, before it reaches the decode step.
                    charValue = (Long) ((Method) toLong).invoke(null, charArgs);
                    charValue.longValue();
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                long position = decoder.index;
                long seedValue = PreferenceStore.seed;
                long decoded;
                try {
                    // Arguments are passed in this order: the converted value, the position within
                    // the string, the static seed, and the caller's key char widened to int.
                    Object[] decodeArgs = new Object[4];
                    decodeArgs[3] = (int) key;
                    decodeArgs[2] = seedValue;
                    decodeArgs[1] = position;
                    decodeArgs[0] = charValue;
                    Object decode = cache.get(-2117570209);
                    if (decode == null) {
                        Class owner = (Class) ReflectionBridge.loadClass(20 - KeyEvent.keyCodeFromString(""),
                                (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                TextUtils.getTrimmedLength("") + 1209);
                        byte zero = (byte) 0;
                        byte minusOne = (byte) (zero - 1);
                        String name = methodName(zero, minusOne, (byte) (minusOne & 9));
                        Class[] paramTypes = new Class[4];
                        Class<Long> longType = long.class;
                        paramTypes[0] = longType;
                        paramTypes[1] = longType;
                        paramTypes[2] = longType;
                        paramTypes[3] = intType;
                        // The decode helper is looked up with the signature (long, long, long,
                        // int) and then cached under id -2117570209 for every later char and call.
                        decode = owner.getMethod(name, paramTypes);
                        cache.put(-2117570209, decode);
                    }
                    decoded = (Long) ((Method) decode).invoke(null, decodeArgs);
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                // data[index] is written only after the decode call returns, so a failure leaves
                // the slot unset and breaks out with failure recorded.
                data[index] = decoded;
                try {
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = decoder;
                    advanceArgs[0] = decoder;
                    Object advance = cache.get(-349473206);
                    if (advance == null) {
                        long uptime = SystemClock.elapsedRealtime();
                        Class owner = (Class) ReflectionBridge.loadClass((uptime < 0L ? -1 : uptime == 0L ? 0 : 1)
                                + 18, (char) View.resolveSizeAndState(0, 0, 0), 713 - Drawable.resolveOpacity(0, 0));
                        byte zero = (byte) 0;
                        byte minusOne = (byte) (zero - 1);
                        advance = owner.getMethod(methodName(zero, minusOne, (byte) (minusOne + 1)),
                                Object.class, Object.class);
                        cache.put(-349473206, advance);
                    }
                    ((Method) advance).invoke(null, advanceArgs);
                    // On success, control returns to the loop head, which rereads decoder.index as
                    // the advance helper left it.
                    continue;
                } catch (Throwable t) {
                    failure = t;
                }
                break;
            }
            // Reflective calls wrap the helper's own exception in InvocationTargetException, and
            // rethrowing its cause brings the original error to the surface. Failures without a
            // cause, such as a failed method lookup, are rethrown as they are.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // rethrow lets a checked Throwable leave a method that declares no throws clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns a folder under the app's external Pictures directory whose name is decoded from the
     * table. getTrimmedLength("") is 0, so start is 0, length 6 and key 37746. It returns null
     * when the folder cannot be created.
     */
    @Nullable
    public final File getPicturesDir() {
        rotationIndex = (cursor + 19) % 128;
        String type = Environment.DIRECTORY_PICTURES;
        int start = TextUtils.getTrimmedLength("");
        int length = 6 - TextUtils.getTrimmedLength("");
        char key = (char) (37746 - TextUtils.getTrimmedLength(""));
        Object[] out = new Object[1];
        decodeString(start, length, key, out);
        // The decoded name is interned so repeated calls pass the same String instance to File;
        // resolveExternalDir creates the folder on first use.
        File file = resolveExternalDir(type, ((String) out[0]).intern());
        int step = rotationIndex + 93;
        cursor = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return file;
    }

    /**
     * Same pattern as getPicturesDir, but under the Movies directory. PointF.length(0, 0) is 0, so
     * the length sign term adds nothing and the length is 22.
     */
    @Nullable
    public final File getMoviesDir() {
        rotationIndex = (cursor + 69) % 128;
        String type = Environment.DIRECTORY_MOVIES;
        int start = 6 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        float origin = PointF.length(0.0F, 0.0F);
        int length = (origin > 0.0F ? 1 : origin == 0.0F ? 0 : -1) + 22;
        char key = (char) (50463 - (ViewConfiguration.getTapTimeout() >> 16));
        Object[] out = new Object[1];
        decodeString(start, length, key, out);
        File file = resolveExternalDir(type, ((String) out[0]).intern());
        int step = rotationIndex + 63;
        cursor = step % 128;
        if (step % 2 == 0) {
            int unused = 68 / 0;
        }
        return file;
    }

    /**
     * A second folder under the external Movies directory. makeMeasureSpec(0, 0) and argb(0, 0, 0,
     * 0) are both 0, so the length is 21 and the key 2490, a different slice from getMoviesDir's.
     */
    @Nullable
    public final File getMoviesCacheDir() {
        rotationIndex = (cursor + 31) % 128;
        String type = Environment.DIRECTORY_MOVIES;
        int start = 28 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        int length = 21 - View.MeasureSpec.makeMeasureSpec(0, 0);
        char key = (char) (2490 - Color.argb(0, 0, 0, 0));
        Object[] out = new Object[1];
        decodeString(start, length, key, out);
        File file = resolveExternalDir(type, ((String) out[0]).intern());
        rotationIndex = (cursor + 77) % 128;
        return file;
    }

    /**
     * In the else branch, ImageFormat.getBitsPerPixel(0) returns -1 for the unknown format, so the
     * key is 37746. With start 0 and length 6 (while the fling velocity shifted by 16 is 0), this
     * is the triple getPicturesDir passes. The Downloads folder therefore gets the same child name
     * as the Pictures one.
     */
    @Nullable
    public final File getDownloadsDir() {
        int step = rotationIndex + 63;
        cursor = step % 128;
        String type;
        Object decoded;
        if (step % 2 == 0) {
            type = Environment.DIRECTORY_DOWNLOADS;
            int start = ExpandableListView.getPackedPositionType(0L);
            int length = 34 % (ViewConfiguration.getMaximumFlingVelocity() * 19);
            char key = (char) (37747 - ImageFormat.getBitsPerPixel(1));
            Object[] out = new Object[1];
            decodeString(start, length, key, out);
            decoded = out[0];
        } else {
            type = Environment.DIRECTORY_DOWNLOADS;
            int start = ExpandableListView.getPackedPositionType(0L);
            int length = 6 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            char key = (char) (ImageFormat.getBitsPerPixel(0) + 37747);
            Object[] out = new Object[1];
            decodeString(start, length, key, out);
            decoded = out[0];
        }
        File file = resolveExternalDir(type, ((String) decoded).intern());
        int exitStep = rotationIndex + 27;
        cursor = exitStep % 128;
        if (exitStep % 2 == 0) {
            throw null;
        }
        return file;
    }

    @Nullable
    private File resolveExternalDir(String type, String child) {
        File file = new File(this.application.getExternalFilesDir(type), child);
        if (!file.exists()) {
            rotationIndex = (cursor + 5) % 128;
            if (!file.mkdirs()) {
                rotationIndex = (cursor + 9) % 128;
                int start = 49 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                int length = 27 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                char key = (char) ((fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 30684);
                Object[] out = new Object[1];
                decodeString(start, length, key, out);
                // The decoded string is the Timber format and the absolute path its only argument.
                Timber.e(((String) out[0]).intern(), file.getAbsolutePath());
                rotationIndex = (cursor + 73) % 128;
                return null;
            }
        }
        return file;
    }

    /**
     * Builds the same child name inside the app-private files directory. resolveOpacity(0, 0)
     * returns its equal inputs, 0, so start is 0. complexToFloat(0) is 0, so length is 6. With
     * positive uptime the key is 37747 - 1 = 37746, matching getPicturesDir.
     */
    @Nullable
    public final File getInternalDir() {
        File filesDir = this.application.getFilesDir();
        int start = Drawable.resolveOpacity(0, 0);
        float complexValue = TypedValue.complexToFloat(0);
        int length = 6 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1);
        long uptime = SystemClock.elapsedRealtime();
        char key = (char) (37747 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1));
        Object[] out = new Object[1];
        decodeString(start, length, key, out);
        File file = new File(filesDir, ((String) out[0]).intern());
        if (!file.exists()) {
            int step = cursor + 9;
            rotationIndex = step % 128;
            boolean created;
            if (step % 2 != 0) {
                created = file.mkdirs();
                int unused = 38 / 0;
            } else {
                created = file.mkdirs();
            }
            // When mkdirs reports failure, a decoded message is logged with the path and null is
            // returned, so callers must handle a missing directory.
            if (!created) {
                int errorStart = 76 - (ViewConfiguration.getLongPressTimeout() >> 16);
                int errorLength = 43 - (byte) KeyEvent.getModifierMetaStateMask();
                char errorKey = (char) (Color.blue(0) + 59977);
                Object[] errorOut = new Object[1];
                decodeString(errorStart, errorLength, errorKey, errorOut);
                Timber.e(((String) errorOut[0]).intern(), file.getAbsolutePath());
                rotationIndex = (cursor + 93) % 128;
                return null;
            }
        }
        int exitStep = cursor + 117;
        rotationIndex = exitStep % 128;
        if (exitStep % 2 != 0) {
            int unused2 = 38 / 0;
        }
        return file;
    }

    /**
     * Reads the string storePreference writes. getOffsetAfter on an empty string is 0, and
     * getPackedPositionChild(0L) is -1 for a group position, so start is 120 and length 20 + 1 =
     * 21, the start and length the writer derives. Returns null when nothing is stored.
     */
    @Nullable
    public final String readPreference() {
        cursor = (rotationIndex + 103) % 128;
        int start = 120 - TextUtils.getOffsetAfter("", 0);
        int length = 20 - ExpandableListView.getPackedPositionChild(0L);
        char key = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 63396);
        Object[] out = new Object[1];
        decodeString(start, length, key, out);
        String string = this.preferences.getString(((String) out[0]).intern(), null);
        int step = rotationIndex + 95;
        cursor = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return string;
    }

    /**
     * resolveSize(0, 0) is 0 for an unspecified spec and MeasureSpec.getSize(0) is 0, so this
     * writes at start 120, length 21, key 63396. apply() updates memory at once and disk later, so
     * a following readPreference already sees the value.
     */
    public final void storePreference(String value) {
        cursor = (rotationIndex + 9) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        int start = (ViewConfiguration.getTapTimeout() >> 16) + 120;
        int length = 21 - View.resolveSize(0, 0);
        char key = (char) (63396 - View.MeasureSpec.getSize(0));
        Object[] out = new Object[1];
        decodeString(start, length, key, out);
        editor.putString(((String) out[0]).intern(), value).apply();
        int step = rotationIndex + 69;
        cursor = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns a plain List rather than an Rx type, so the DAO query runs on whichever thread calls
     * this.
     */
    public final List<TemplateModel> getTemplates() {
        cursor = (rotationIndex + 41) % 128;
        List<TemplateModel> templates = this.database.templateDao().findAll();
        rotationIndex = (cursor + 81) % 128;
        return templates;
    }

    /**
     * Synchronous like getTemplates; the DAO's findFirst query decides which row counts as first.
     */
    public final TemplateModel getTemplate() {
        cursor = (rotationIndex + 13) % 128;
        TemplateModel template = this.database.templateDao().findFirst();
        int step = cursor + 99;
        rotationIndex = step % 128;
        if (step % 2 != 0) {
            int unused = 39 / 0;
        }
        return template;
    }

    /**
     * Returns the DAO's insert Completable without a scheduler, unlike loadFaces, so the thread is
     * chosen by whoever subscribes.
     */
    public final Completable saveFace(FaceInfo faceInfo) {
        int step = rotationIndex + 65;
        cursor = step % 128;
        if (step % 2 == 0) {
            this.database.faceInfoDao().insert(faceInfo);
            throw null;
        }
        return this.database.faceInfoDao().insert(faceInfo);
    }

    /**
     * faceId is handed to deleteByCustomerUuid as its lookup value. The scheduling is left to the
     * subscriber.
     */
    public final Completable deleteFaceById(String faceId) {
        cursor = (rotationIndex + 9) % 128;
        Completable completable = this.database.faceInfoDao().deleteByCustomerUuid(faceId);
        cursor = (rotationIndex + 59) % 128;
        return completable;
    }

    /**
     * Delegates to the DAO's clearAll. saveFaces, by contrast, empties the table with deleteAll
     * before inserting.
     */
    public final Completable clearFaces() {
        cursor = (rotationIndex + 13) % 128;
        Completable completable = this.database.faceInfoDao().clearAll();
        rotationIndex = (cursor + 85) % 128;
        return completable;
    }

    /**
     * Replaces the stored faces. andThen subscribes to insertAll only after deleteAll completes
     * and skips it if deleteAll errors, so the inserts never start while the delete is still
     * running. An empty list leaves the table empty.
     */
    public final Completable saveFaces(List<FaceInfo> list) {
        cursor = (rotationIndex + 85) % 128;
        Completable andThen = this.database.faceInfoDao().deleteAll().andThen(this.database.faceInfoDao().insertAll(list));
        int step = rotationIndex + 49;
        cursor = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return andThen;
    }

    /**
     * subscribeOn(Schedulers.io()) moves the DAO query off the subscriber's thread. The Maybe
     * emits whatever findAll yields.
     */
    public final Maybe<List<FaceInfo>> loadFaces() {
        int step = cursor + 99;
        rotationIndex = step % 128;
        if (step % 2 != 0) {
            this.database.faceInfoDao().findAll().subscribeOn(Schedulers.io());
            throw null;
        }
        return this.database.faceInfoDao().findAll().subscribeOn(Schedulers.io());
    }

    /**
     * Same scheduling as loadFaces, with key passed to findByCustomerUuid as the filter value.
     */
    public final Maybe<List<FaceInfo>> loadFacesBy(String key) {
        cursor = (rotationIndex + 117) % 128;
        Maybe<List<FaceInfo>> subscribeOn = this.database.faceInfoDao().findByCustomerUuid(key).subscribeOn(Schedulers.io());
        rotationIndex = (cursor + 29) % 128;
        return subscribeOn;
    }

    /**
     * Looks up the value findCustomerUuidByTemplateId returns for key on the io scheduler. As a
     * Maybe, a miss can complete without emitting.
     */
    public final Maybe<String> loadFaceToken(String key) {
        int step = rotationIndex + 53;
        cursor = step % 128;
        if (step % 2 == 0) {
            this.database.faceInfoDao().findCustomerUuidByTemplateId(key).subscribeOn(Schedulers.io());
            throw null;
        }
        return this.database.faceInfoDao().findCustomerUuidByTemplateId(key).subscribeOn(Schedulers.io());
    }

    /**
     * Inserts one login attempt. Unlike the face reads, no scheduler is set on this Completable.
     */
    public final Completable saveEntry(FaceLoginAttempt faceLoginAttempt) {
        rotationIndex = (cursor + 97) % 128;
        Completable completable = this.database.faceLoginAttemptDao().insert(faceLoginAttempt);
        int step = cursor + 103;
        rotationIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return completable;
    }

    /**
     * Returns attempts whose sync status is in the given list. The Single comes straight from the
     * DAO with no scheduler applied.
     */
    public final Single<List<FaceLoginAttempt>> loadEntries(List<AttemptStatus> list) {
        cursor = (rotationIndex + 37) % 128;
        Single<List<FaceLoginAttempt>> single = this.database.faceLoginAttemptDao().findBySyncStatus(list);
        cursor = (rotationIndex + 3) % 128;
        return single;
    }

    /**
     * Narrows the status filter of loadEntries further to the given row ids, again with no
     * scheduler.
     */
    public final Single<List<FaceLoginAttempt>> loadEntriesByIds(List<AttemptStatus> list, List<Long> ids) {
        int step = rotationIndex + 109;
        cursor = step % 128;
        if (step % 2 == 0) {
            this.database.faceLoginAttemptDao().findBySyncStatusAndIds(list, ids);
            throw null;
        }
        return this.database.faceLoginAttemptDao().findBySyncStatusAndIds(list, ids);
    }

    /**
     * Called from dispatch when op + magic equals 2, which clearCache produces. args[0] must be
     * the store and args[1] the attempt, and the DAO's delete Completable is returned without
     * subscribing.
     */
    private static Object deleteEntryTask(Object[] args) {
        PreferenceStore preferenceStore = (PreferenceStore) args[0];
        FaceLoginAttempt faceLoginAttempt = (FaceLoginAttempt) args[1];
        int step = cursor + 109;
        rotationIndex = step % 128;
        Completable completable;
        if (step % 2 != 0) {
            completable = preferenceStore.database.faceLoginAttemptDao().delete(faceLoginAttempt);
            int unused = 54 / 0;
        } else {
            completable = preferenceStore.database.faceLoginAttemptDao().delete(faceLoginAttempt);
        }
        int exitStep = rotationIndex + 97;
        cursor = exitStep % 128;
        if (exitStep % 2 == 0) {
            throw null;
        }
        return completable;
    }

    /**
     * In the else branch, Color.rgb(0, 0, 0) is 0xFF000000, that is -16777216, so the key char is
     * 16809919 - 16777216 = 32703. With start 141 and length 16 (positive scroll friction adds 1
     * to 15), this is the triple storeCacheValue builds.
     */
    @Nullable
    public final String readStoredValue() {
        int step = rotationIndex + 37;
        cursor = step % 128;
        Object decoded;
        if (step % 2 == 0) {
            int start = 2846 % View.resolveSizeAndState(1, 0, 1);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int length = 80 % (scrollFriction > 1.0F ? 1 : scrollFriction == 1.0F ? 0 : -1);
            char key = (char) (16809919 / Color.rgb(0, 0, 0));
            Object[] out = new Object[1];
            decodeString(start, length, key, out);
            decoded = out[0];
        } else {
            int start = 141 - View.resolveSizeAndState(0, 0, 0);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int length = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 15;
            char key = (char) (Color.rgb(0, 0, 0) + 16809919);
            Object[] out = new Object[1];
            decodeString(start, length, key, out);
            decoded = out[0];
        }
        // Returns null when nothing has been stored under the decoded key.
        return this.preferences.getString(((String) decoded).intern(), null);
    }

    /**
     * Writer for readStoredValue. getPackedPositionForGroup(0) is 0, so start stays 141. A
     * positive elapsedRealtimeNanos turns 17 into 16. getDeadChar(0, 0) is 0, leaving key 32703.
     */
    public final void storeCacheValue(String value) {
        cursor = (rotationIndex + 7) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
        int start = 141 - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1);
        long uptimeNanos = SystemClock.elapsedRealtimeNanos();
        int length = 17 - (uptimeNanos < 0L ? -1 : uptimeNanos == 0L ? 0 : 1);
        char key = (char) (32703 - KeyEvent.getDeadChar(0, 0));
        Object[] out = new Object[1];
        decodeString(start, length, key, out);
        editor.putString(((String) out[0]).intern(), value).apply();
        int step = cursor + 41;
        rotationIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Static form that takes the store in args[0]. It reads the slice at 157 of length 15 with key
     * 47185, because indexOf with an empty needle, combineMeasuredStates(0, 0) and red(0) are all
     * 0.
     */
    private static Object readStoredValueTask(Object[] args) {
        PreferenceStore preferenceStore = (PreferenceStore) args[0];
        cursor = (rotationIndex + 83) % 128;
        int start = 157 - TextUtils.indexOf("", "", 0, 0);
        int length = 15 - View.combineMeasuredStates(0, 0);
        char key = (char) (47185 - Color.red(0));
        Object[] out = new Object[1];
        decodeString(start, length, key, out);
        String string = preferenceStore.preferences.getString(((String) out[0]).intern(), null);
        int step = cursor + 81;
        rotationIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return string;
    }

    /**
     * Reads start 172 plus a touch-slop shift, length 23 and key 27666. keyCodeFromString on an
     * empty string is KEYCODE_UNKNOWN, which is 0. storeString derives the same triple.
     */
    @Nullable
    public final String readCachedValue() {
        rotationIndex = (cursor + 51) % 128;
        int start = (ViewConfiguration.getTouchSlop() >> 8) + 172;
        int length = 23 - TextUtils.indexOf("", "", 0);
        char key = (char) (KeyEvent.keyCodeFromString("") + 27666);
        Object[] out = new Object[1];
        decodeString(start, length, key, out);
        String string = this.preferences.getString(((String) out[0]).intern(), null);
        cursor = (rotationIndex + 65) % 128;
        return string;
    }

    /**
     * Writer for readCachedValue. A positive global-action timeout turns 24 into 23 and
     * getPackedPositionGroup(0L) is 0, so the key is 27666. args[1] is stored as given, and a null
     * value removes the entry.
     */
    private static Object storeString(Object[] args) {
        PreferenceStore store = (PreferenceStore) args[0];
        String value = (String) args[1];
        cursor = (rotationIndex + 53) % 128;
        SharedPreferences.Editor editor = store.preferences.edit();
        int keyOffset = 172 - View.MeasureSpec.getSize(0);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int keyLength = 24 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
        char keyChar = (char) (ExpandableListView.getPackedPositionGroup(0L) + 27666);
        Object[] decoded = new Object[1];
        decodeString(keyOffset, keyLength, keyChar, decoded);
        editor.putString(((String) decoded[0]).intern(), value).apply();
        int next = cursor + 85;
        rotationIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * In the else branch, start is 195 and length 14 + (-1) = 13. storeOrRemoveString writes or
     * removes that slice.
     */
    @Nullable
    public final String readString() {
        int next = rotationIndex + 57;
        cursor = next % 128;
        SharedPreferences prefs;
        Object key;
        if (next % 2 == 0) {
            prefs = this.preferences;
            int keyOffset = 28099 % TextUtils.getOffsetAfter("", 1);
            int keyLength = 93 >> ExpandableListView.getPackedPositionChild(0L);
            char keyChar = (char) (ViewConfiguration.getMaximumDrawingCacheSize() % 17);
            Object[] decoded = new Object[1];
            decodeString(keyOffset, keyLength, keyChar, decoded);
            key = decoded[0];
        } else {
            prefs = this.preferences;
            int keyOffset = TextUtils.getOffsetAfter("", 0) + 195;
            int keyLength = ExpandableListView.getPackedPositionChild(0L) + 14;
            char keyChar = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            Object[] decoded = new Object[1];
            decodeString(keyOffset, keyLength, keyChar, decoded);
            key = decoded[0];
        }
        return prefs.getString(((String) key).intern(), null);
    }

    /**
     * Values that StringUtils.isNotBlank accepts are stored. Others remove the entry, so
     * readString then returns null rather than the rejected text.
     */
    private static Object storeOrRemoveString(Object[] args) {
        PreferenceStore store = (PreferenceStore) args[0];
        String value = (String) args[1];
        int next = cursor + 37;
        rotationIndex = next % 128;
        if (next % 2 != 0) {
            StringUtils.isNotBlank(value);
            throw null;
        }
        if (StringUtils.isNotBlank(value)) {
            cursor = (rotationIndex + 47) % 128;
            SharedPreferences.Editor editor = store.preferences.edit();
            // lastIndexOf on an empty string is -1, so the start is 195. complexToFloat(0) is 0,
            // making the key char 0.
            int keyOffset = TextUtils.lastIndexOf("", '0', 0) + 196;
            int keyLength = TextUtils.getOffsetAfter("", 0) + 13;
            float complexToFloat = TypedValue.complexToFloat(0);
            char keyChar = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            Object[] decoded = new Object[1];
            decodeString(keyOffset, keyLength, keyChar, decoded);
            editor.putString(((String) decoded[0]).intern(), value).apply();
            return null;
        }
        SharedPreferences.Editor editor = store.preferences.edit();
        // The removal path rebuilds the same key. Thread priority runs from -20 to 19, so
        // (priority + 20) >> 6 is 0 and the length stays 13.
        int keyOffset = (ViewConfiguration.getJumpTapTimeout() >> 16) + 195;
        int keyLength = 13 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        char keyChar = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        Object[] decoded = new Object[1];
        decodeString(keyOffset, keyLength, keyChar, decoded);
        editor.remove(((String) decoded[0]).intern()).apply();
        return null;
    }

    /**
     * Reads the entry saveEncrypted writes. The preference name is the SHA-1 hex of a decoded
     * string: start 208, length 58 - getMirror('0'), which is 58 - 48 = 10, and key 39839. The
     * stored text is then turned back into bytes and decrypted with CipherUtils.getSecretKey(). A
     * missing entry returns null silently, while any exception is logged before null is returned.
     */
    private static Object readEncryptedValue(Object[] args) {
        int index = 0;
        PreferenceStore store = (PreferenceStore) args[0];
        String stored;
        Exception error;
        try {
            SharedPreferences prefs = store.preferences;
            int keyOffset = 208 - Color.blue(0);
            int keyLength = 58 - AndroidCharacter.getMirror('0');
            char keyChar = (char) (39839 - View.getDefaultSize(0, 0));
            Object[] decoded = new Object[1];
            decodeString(keyOffset, keyLength, keyChar, decoded);
            stored = prefs.getString(CipherUtils.sha1Hex(((String) decoded[0]).intern()), null);
            if (stored == null) {
                return null;
            }
        } catch (Exception ex) {
            error = ex;
            Timber.e(error);
            return null;
        }
        rotationIndex = (cursor + 19) % 128;
        // The value is stored as the Arrays.toString form of the encrypted bytes.
        String[] parts;
        byte[] bytes;
        try {
            // An empty stored string makes substring(1, -1) throw. The catch below logs that and
            // returns null.
            String inner = stored.substring(1, stored.length() - 1);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            // With positive CPU time this is 218. The length is 1 - axisFromString("") = 2, since
            // axisFromString gives -1 for an unknown name. This is the same delimiter slice
            // loadDecrypted uses.
            int keyOffset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 217;
            int keyLength = 1 - MotionEvent.axisFromString("");
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            char keyChar = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 55264);
            Object[] decoded = new Object[1];
            decodeString(keyOffset, keyLength, keyChar, decoded);
            parts = inner.split(((String) decoded[0]).intern());
            // One byte slot per split part. Byte.parseByte rejects parts outside -128..127 or with
            // stray characters, which ends in the logged null path.
            bytes = new byte[parts.length];
        } catch (Exception ex) {
            error = ex;
            Timber.e(error);
            return null;
        }
        while (true) {
            parse: {
                String result;
                try {
                    if (index < parts.length) {
                        break parse;
                    }
                    // Decryption runs only once index has reached parts.length, that is, after
                    // every part has been parsed into bytes.
                    result = CipherUtils.decrypt(bytes, CipherUtils.getSecretKey());
                } catch (Exception ex) {
                    error = ex;
                    break;
                }
                cursor = (rotationIndex + 103) % 128;
                return result;
            }
            int next = cursor + 67;
            rotationIndex = next % 128;
            int branch = next % 2;
            try {
                if (branch != 0) {
                    bytes[index] = Byte.parseByte(parts[index]);
                    index += 41;
                    continue;
                }
                bytes[index] = Byte.parseByte(parts[index]);
                index++;
            } catch (Exception ex) {
                error = ex;
                break;
            }
        }
        Timber.e(error);
        return null;
    }

    /**
     * Empty or null input skips encryption and is written under the hashed name as is, and
     * putString with null removes the entry. Any other value is encrypted through
     * CipherUtils.dispatch and its byte[] rendered with Arrays.toString, for example "[3, -7]",
     * under the same hashed name. Exceptions from the listed crypto families are logged and
     * nothing is written.
     */
    public final void saveEncrypted(String value) {
        Exception error;
        try {
            if (false) {
                throw (NoSuchPaddingException) null;
            }
            if (false) {
                throw (InvalidKeyException) null;
            }
            if (false) {
                throw (IllegalBlockSizeException) null;
            }
            if (false) {
                throw (BadPaddingException) null;
            }
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            if (TextUtils.isEmpty(value)) {
                SharedPreferences.Editor editor = this.preferences.edit();
                // indexOf on an empty string is -1, giving 208. The length 10 and key 39839 also
                // match readEncryptedValue.
                int keyOffset = TextUtils.indexOf("", '0', 0, 0) + 209;
                int keyLength = 10 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                char keyChar = (char) (TextUtils.indexOf("", "", 0, 0) + 39839);
                Object[] decoded = new Object[1];
                decodeString(keyOffset, keyLength, keyChar, decoded);
                editor.putString(CipherUtils.sha1Hex(((String) decoded[0]).intern()), value).apply();
                return;
            }
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException ex) {
            error = ex;
            Timber.e(error);
            return;
        }
        rotationIndex = (cursor + 43) % 128;
        try {
            if (false) {
                throw (NoSuchPaddingException) null;
            }
            if (false) {
                throw (InvalidKeyException) null;
            }
            if (false) {
                throw (IllegalBlockSizeException) null;
            }
            if (false) {
                throw (BadPaddingException) null;
            }
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            // CipherUtils.dispatch receives the plaintext and the secret key in one Object array,
            // and its result is cast to byte[] before being turned into text for a string
            // preference.
            String encrypted = Arrays.toString((byte[]) CipherUtils.dispatch(new Object[]{value, CipherUtils.getSecretKey()}, -1561685195, 1561685196,
                    (int) System.currentTimeMillis()));
            SharedPreferences.Editor editor = this.preferences.edit();
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            // getPackedPositionForGroup(0) is 0, so start is 208. getPackedPositionForChild(0, 0)
            // sets the top type bit and is negative, so the length is -1 + 11 = 10, the same as in
            // the empty-value branch.
            int keyOffset = 208 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            int keyLength = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 11;
            char keyChar = (char) (Color.blue(0) + 39839);
            Object[] decoded = new Object[1];
            decodeString(keyOffset, keyLength, keyChar, decoded);
            editor.putString(CipherUtils.sha1Hex(((String) decoded[0]).intern()), encrypted).apply();
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException ex) {
            error = ex;
            Timber.e(error);
            return;
        }
        int next = rotationIndex + 79;
        cursor = next % 128;
        if (next % 2 == 0) {
            int unreachable = 39 / 0;
        }
    }

    /**
     * Deprecated reader paired with saveOrClear. In the else branch the hashed name comes from
     * start 221 minus a positive uptime sign, 220, and length 19 - 1 = 18, the slot saveOrClear
     * writes. A stored value of one character or fewer returns null without logging, and the
     * listed crypto exceptions are logged and also give null.
     */
    @Deprecated
    @Nullable
    public final String loadDecrypted() {
        int next = rotationIndex + 59;
        cursor = next % 128;
        int branch = next % 2;
        notFound: {
            Exception error;
            failed: {
                int index;
                String stored;
                try {
                    if (false) {
                        throw (InvalidKeyException) null;
                    }
                    if (false) {
                        throw (NoSuchPaddingException) null;
                    }
                    if (false) {
                        throw (BadPaddingException) null;
                    }
                    if (false) {
                        throw (UnsupportedEncodingException) null;
                    }
                    if (false) {
                        throw (IllegalBlockSizeException) null;
                    }
                    index = 0;
                    if (branch == 0) {
                        SharedPreferences prefs = this.preferences;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int keyOffset = 6525 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int keyLength = 46 / (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                        char keyChar = (char) TextUtils.getOffsetBefore("", 0);
                        Object[] decoded = new Object[1];
                        decodeString(keyOffset, keyLength, keyChar, decoded);
                        stored = prefs.getString(CipherUtils.sha1Hex(((String) decoded[0]).intern()), null);
                        if (stored == null) {
                            break notFound;
                        }
                    } else {
                        SharedPreferences prefs = this.preferences;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int keyOffset = 221 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int keyLength = 19 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                        char keyChar = (char) TextUtils.getOffsetBefore("", 0);
                        Object[] decoded = new Object[1];
                        decodeString(keyOffset, keyLength, keyChar, decoded);
                        stored = prefs.getString(CipherUtils.sha1Hex(((String) decoded[0]).intern()), null);
                        if (stored == null) {
                            break notFound;
                        }
                    }
                } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | BadPaddingException | UnsupportedEncodingException | IllegalBlockSizeException ex) {
                    error = ex;
                    break failed;
                }
                int nextIndex = cursor + 5;
                rotationIndex = nextIndex % 128;
                try {
                    if (stored.length() > 1) {
                        // The value is stored as the Arrays.toString form of the encrypted bytes.
                        String inner = stored.substring(1, stored.length() - 1);
                        int keyOffset = 218 - View.combineMeasuredStates(0, 0);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int keyLength = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 2;
                        char keyChar = (char) (55265 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                        Object[] decoded = new Object[1];
                        decodeString(keyOffset, keyLength, keyChar, decoded);
                        // Same delimiter slice as readEncryptedValue: start 218, and length 2
                        // because complexToFraction(0, 0, 0) is 0.
                        String[] parts = inner.split(((String) decoded[0]).intern());
                        byte[] bytes = new byte[parts.length];
                        for (; index < parts.length; index++) {
                            bytes[index] = Byte.parseByte(parts[index]);
                        }
                        return CipherUtils.decrypt(bytes, CipherUtils.getSecretKey());
                    }
                    break notFound;
                } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | BadPaddingException | UnsupportedEncodingException | IllegalBlockSizeException ex) {
                    error = ex;
                }
            }
            Timber.e(error);
        }
        int tail = rotationIndex + 71;
        cursor = tail % 128;
        if (tail % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Deprecated writer. A non-empty value is encrypted and stored like saveEncrypted but under a
     * different hashed name (start 220, length 18). An empty or null value removes that entry
     * instead. Exceptions from the listed crypto families are logged and the call returns without
     * writing.
     */
    @Deprecated
    public final void saveOrClear(String value) {
        int next = cursor + 29;
        rotationIndex = next % 128;
        int branch = next % 2;
        Exception error;
        done: {
            clear: {
                save: {
                    boolean empty;
                    try {
                        if (false) {
                            throw (NoSuchAlgorithmException) null;
                        }
                        if (false) {
                            throw (NoSuchPaddingException) null;
                        }
                        if (false) {
                            throw (InvalidKeyException) null;
                        }
                        if (false) {
                            throw (IllegalBlockSizeException) null;
                        }
                        if (false) {
                            throw (BadPaddingException) null;
                        }
                        if (false) {
                            throw (UnsupportedEncodingException) null;
                        }
                        if (branch == 0) {
                            if (!TextUtils.isEmpty(value)) {
                                break save;
                            }
                            break clear;
                        }
                        empty = TextUtils.isEmpty(value);
                    } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException ex) {
                        error = ex;
                        break done;
                    }
                    try {
                        if (false) {
                            throw (NoSuchAlgorithmException) null;
                        }
                        if (false) {
                            throw (NoSuchPaddingException) null;
                        }
                        if (false) {
                            throw (InvalidKeyException) null;
                        }
                        if (false) {
                            throw (IllegalBlockSizeException) null;
                        }
                        if (false) {
                            throw (BadPaddingException) null;
                        }
                        if (false) {
                            throw (UnsupportedEncodingException) null;
                        }
                        int unreachable = 45 / 0;
                    } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException ex) {
                        error = ex;
                        break done;
                    }
                    try {
                        if (false) {
                            throw (NoSuchAlgorithmException) null;
                        }
                        if (false) {
                            throw (NoSuchPaddingException) null;
                        }
                        if (false) {
                            throw (InvalidKeyException) null;
                        }
                        if (false) {
                            throw (IllegalBlockSizeException) null;
                        }
                        if (false) {
                            throw (BadPaddingException) null;
                        }
                        if (false) {
                            throw (UnsupportedEncodingException) null;
                        }
                        if (empty) {
                            break clear;
                        }
                    } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException ex) {
                        error = ex;
                        break done;
                    }
                }
                try {
                    if (false) {
                        throw (NoSuchPaddingException) null;
                    }
                    if (false) {
                        throw (InvalidKeyException) null;
                    }
                    if (false) {
                        throw (IllegalBlockSizeException) null;
                    }
                    if (false) {
                        throw (BadPaddingException) null;
                    }
                    if (false) {
                        throw (UnsupportedEncodingException) null;
                    }
                    String encrypted = Arrays.toString((byte[]) CipherUtils.dispatch(new Object[]{value, CipherUtils.getSecretKey()}, -1561685195, 1561685196,
                            (int) System.currentTimeMillis()));
                    SharedPreferences.Editor editor = this.preferences.edit();
                    // argb(0, 0, 0, 0) is 0, so 220, and a positive elapsedRealtimeNanos makes the
                    // length 18. The long-press timeout shifted by 16 gives key char 0.
                    int keyOffset = Color.argb(0, 0, 0, 0) + 220;
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int keyLength = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 17;
                    char keyChar = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                    Object[] decoded = new Object[1];
                    decodeString(keyOffset, keyLength, keyChar, decoded);
                    editor.putString(CipherUtils.sha1Hex(((String) decoded[0]).intern()), encrypted).apply();
                    return;
                } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException ex) {
                    error = ex;
                    break done;
                }
            }
            try {
                if (false) {
                    throw (NoSuchPaddingException) null;
                }
                if (false) {
                    throw (InvalidKeyException) null;
                }
                if (false) {
                    throw (IllegalBlockSizeException) null;
                }
                if (false) {
                    throw (BadPaddingException) null;
                }
                if (false) {
                    throw (UnsupportedEncodingException) null;
                }
                SharedPreferences.Editor editor = this.preferences.edit();
                // The removal path derives start 220 and length 18 from alpha(0) = 0.
                // keyCodeFromString("") gives key char 0, matching the write above, so removal and
                // writes hash the same name.
                int keyOffset = (ViewConfiguration.getWindowTouchSlop() >> 8) + 220;
                int keyLength = Color.alpha(0) + 18;
                char keyChar = (char) KeyEvent.keyCodeFromString("");
                Object[] decoded = new Object[1];
                decodeString(keyOffset, keyLength, keyChar, decoded);
                editor.remove(CipherUtils.sha1Hex(((String) decoded[0]).intern())).apply();
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException ex) {
                error = ex;
                break done;
            }
            cursor = (rotationIndex + 29) % 128;
            return;
        }
        Timber.e(error);
    }

    /**
     * Plain string read at start 238 (while the thread id shifted by 22 is 0), length 19 and key
     * 38377. saveValue writes the same triple.
     */
    @Nullable
    public final String getStoredValue2() {
        cursor = (rotationIndex + 121) % 128;
        SharedPreferences prefs = this.preferences;
        int keyOffset = (android.os.Process.myTid() >> 22) + 238;
        int keyLength = TextUtils.getTrimmedLength("") + 19;
        char keyChar = (char) (38377 - ExpandableListView.getPackedPositionGroup(0L));
        Object[] decoded = new Object[1];
        decodeString(keyOffset, keyLength, keyChar, decoded);
        String string = prefs.getString(((String) decoded[0]).intern(), null);
        cursor = (rotationIndex + 13) % 128;
        return string;
    }

    /**
     * getPackedPositionGroup(0L), getPackedPositionType(0L) and makeMeasureSpec(0, 0) are all 0,
     * so this writes exactly the slot getStoredValue2 reads.
     */
    public final void saveValue(String value) {
        cursor = (rotationIndex + 51) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        int keyOffset = ExpandableListView.getPackedPositionGroup(0L) + 238;
        int keyLength = 19 - ExpandableListView.getPackedPositionType(0L);
        char keyChar = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 38377);
        Object[] decoded = new Object[1];
        decodeString(keyOffset, keyLength, keyChar, decoded);
        editor.putString(((String) decoded[0]).intern(), value).apply();
        rotationIndex = (cursor + 73) % 128;
    }

    /**
     * This String overload is separate from the login-attempt insert. It writes a plain string at
     * start 257, length 22 - (-1) = 23 and key 44470.
     */
    public final void saveEntry(String value) {
        cursor = (rotationIndex + 63) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        int keyOffset = 257 - ExpandableListView.getPackedPositionGroup(0L);
        int keyLength = 22 - TextUtils.indexOf("", '0', 0);
        char keyChar = (char) (View.MeasureSpec.getSize(0) + 44470);
        Object[] decoded = new Object[1];
        decodeString(keyOffset, keyLength, keyChar, decoded);
        editor.putString(((String) decoded[0]).intern(), value).apply();
        int next = cursor + 43;
        rotationIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Static form that takes the store in args[0]. In the else branch axisFromString("") is -1, so
     * start is 280 and length 18. That is the slice right after the one saveEntry(String) writes
     * (257 + 23 = 280).
     */
    private static Object readValue(Object[] args) {
        PreferenceStore store = (PreferenceStore) args[0];
        int next = cursor + 79;
        rotationIndex = next % 128;
        int branch = next % 2;
        SharedPreferences prefs = store.preferences;
        Object key;
        if (branch != 0) {
            int keyOffset = 15397 % MotionEvent.axisFromString("");
            int keyLength = 106 - Color.blue(1);
            char keyChar = (char) (ViewConfiguration.getScrollDefaultDelay() % 45);
            Object[] decoded = new Object[1];
            decodeString(keyOffset, keyLength, keyChar, decoded);
            key = decoded[0];
        } else {
            int keyOffset = MotionEvent.axisFromString("") + 281;
            int keyLength = 18 - Color.blue(0);
            char keyChar = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
            Object[] decoded = new Object[1];
            decodeString(keyOffset, keyLength, keyChar, decoded);
            key = decoded[0];
        }
        String string = prefs.getString(((String) key).intern(), null);
        int tail = cursor + 113;
        rotationIndex = tail % 128;
        if (tail % 2 != 0) {
            throw null;
        }
        return string;
    }

    /**
     * This field and branchState are the counter pair used by the numbered accessors from
     * getPreference637 through putPreference893.
     */
    private static int branchCounter;
    private static int branchState;
    /**
     * In the else branch, start is 637 and, with positive CPU time, length 18 + 1 = 19. The key,
     * 64393 plus an edge-slop shift, matches putPreference637, where a positive uptime adds 1 to
     * 64392.
     */
    @Nullable
    public final String getPreference637() {
        int branch = branchCounter + 113;
        branchState = branch % 128;
        SharedPreferences prefs;
        Object key;
        if (branch % 2 == 0) {
            prefs = this.preferences;
            int offset = 24188 >>> Color.green(1);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int length = 16 / (elapsedCpuTime < 1L ? -1 : elapsedCpuTime == 1L ? 0 : 1);
            char mask = (char) (64393 >>> ViewConfiguration.getEdgeSlop() % 98);
            Object[] out = new Object[1];
            decodeString(offset, length, mask, out);
            key = out[0];
        } else {
            prefs = this.preferences;
            int offset = 637 - Color.green(0);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int length = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 18;
            char mask = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 64393);
            Object[] out = new Object[1];
            decodeString(offset, length, mask, out);
            key = out[0];
        }
        return prefs.getString(((String) key).intern(), null);
    }

    /**
     * Writer for getPreference637. Start and length stay at 637 and 19 only while the scrollbar
     * size shifted by 8 and the scroll delay shifted by 16 are 0.
     */
    public final void putPreference637(String value) {
        branchCounter = (branchState + 63) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        int offset = 637 - (ViewConfiguration.getScrollBarSize() >> 8);
        int length = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 19;
        long uptimeMillis = SystemClock.uptimeMillis();
        char mask = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 64392);
        Object[] out = new Object[1];
        decodeString(offset, length, mask, out);
        editor.putString(((String) out[0]).intern(), value).apply();
        int branch = branchState + 31;
        branchCounter = branch % 128;
        if (branch % 2 != 0) {
            throw null;
        }
    }

    /**
     * MeasureSpec.getSize(0), makeMeasureSpec(0, 0) and normalizeMetaState(0) are all 0, so the
     * triple is start 656, length 27, key 0.
     */
    public final void putPreference656(String value) {
        branchState = (branchCounter + 85) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        int offset = 656 - View.MeasureSpec.getSize(0);
        int length = View.MeasureSpec.makeMeasureSpec(0, 0) + 27;
        char mask = (char) KeyEvent.normalizeMetaState(0);
        Object[] out = new Object[1];
        decodeString(offset, length, mask, out);
        editor.putString(((String) out[0]).intern(), value).apply();
        branchCounter = (branchState + 75) % 128;
    }

    /**
     * getBitsPerPixel(0) is -1, turning 684 into 683. axisFromString("") is -1, making the length
     * 9. The key 27387 matches putPreference683.
     */
    @Nullable
    public final String getPreference683() {
        branchCounter = (branchState + 95) % 128;
        SharedPreferences prefs = this.preferences;
        int offset = ImageFormat.getBitsPerPixel(0) + 684;
        int length = 8 - MotionEvent.axisFromString("");
        char mask = (char) (27387 - ExpandableListView.getPackedPositionType(0L));
        Object[] out = new Object[1];
        decodeString(offset, length, mask, out);
        String string = prefs.getString(((String) out[0]).intern(), null);
        int branch = branchState + 117;
        branchCounter = branch % 128;
        if (branch % 2 != 0) {
            throw null;
        }
        return string;
    }

    /**
     * AudioTrack.getMaxVolume() returns 1.0, so the length is 10 - 1 = 9. getTrimmedLength("") is
     * 0, keeping key 27387 in step with getPreference683.
     */
    public final void putPreference683(String value) {
        branchState = (branchCounter + 93) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        int offset = 683 - (ViewConfiguration.getTouchSlop() >> 8);
        float maxVolume = AudioTrack.getMaxVolume();
        int length = 10 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        char mask = (char) (27387 - TextUtils.getTrimmedLength(""));
        Object[] out = new Object[1];
        decodeString(offset, length, mask, out);
        editor.putString(((String) out[0]).intern(), value).apply();
        int branch = branchCounter + 85;
        branchState = branch % 128;
        if (branch % 2 == 0) {
            throw null;
        }
    }

    /**
     * In the else branch, start is 709 and length 11 - (-1) = 12. The key is 56876 minus a
     * positive CPU-time sign, 56875, which putPreference709 also yields.
     */
    @Nullable
    public final String getPreference709() {
        int branch = branchState + 15;
        branchCounter = branch % 128;
        SharedPreferences prefs;
        Object key;
        if (branch % 2 != 0) {
            prefs = this.preferences;
            int offset = 10181 - (ViewConfiguration.getMaximumFlingVelocity() >>> 100);
            int length = ExpandableListView.getPackedPositionChild(0L) + 16;
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            char mask = (char) (56876 >>> (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
            Object[] out = new Object[1];
            decodeString(offset, length, mask, out);
            key = out[0];
        } else {
            prefs = this.preferences;
            int offset = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 709;
            int length = 11 - ExpandableListView.getPackedPositionChild(0L);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            char mask = (char) (56876 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
            Object[] out = new Object[1];
            decodeString(offset, length, mask, out);
            key = out[0];
        }
        String string = prefs.getString(((String) key).intern(), null);
        int nextBranch = branchCounter + 81;
        branchState = nextBranch % 128;
        if (nextBranch % 2 == 0) {
            throw null;
        }
        return string;
    }

    /**
     * getPackedPositionForGroup(0) is 0, so the key is 56875. The pressed-state duration shifted
     * by 16 keeps the length at 12, in step with getPreference709.
     */
    public final void putPreference709(String value) {
        branchState = (branchCounter + 103) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        int offset = 709 - View.combineMeasuredStates(0, 0);
        int length = 12 - (ViewConfiguration.getPressedStateDuration() >> 16);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        char mask = (char) (56875 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
        Object[] out = new Object[1];
        decodeString(offset, length, mask, out);
        editor.putString(((String) out[0]).intern(), value).apply();
        branchState = (branchCounter + 115) % 128;
    }

    /**
     * Start 721 plus a fling-velocity shift, and length 20 because PointF.length(0, 0) is 0. The
     * key char is the scrollbar size shifted right by 8.
     */
    public final void putPreference721(String value) {
        branchState = (branchCounter + 123) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        int offset = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 721;
        float pointLength = PointF.length(0.0F, 0.0F);
        int length = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 20;
        char mask = (char) (ViewConfiguration.getScrollBarSize() >> 8);
        Object[] out = new Object[1];
        decodeString(offset, length, mask, out);
        editor.putString(((String) out[0]).intern(), value).apply();
        branchState = (branchCounter + 37) % 128;
    }

    /**
     * In the else branch, getPackedPositionForChild(0, 0) is negative, so the length is 9 + 1 =
     * 10. The key getMirror('0') - 48 is 0.
     */
    @Nullable
    public final String getPreference741() {
        int branch = branchState + 15;
        branchCounter = branch % 128;
        SharedPreferences prefs;
        Object key;
        if (branch % 2 != 0) {
            prefs = this.preferences;
            int offset = 12985 << TextUtils.indexOf("", "", 0, 1);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(1, 0);
            int length = 2 % (packedPositionForChild < 1L ? -1 : packedPositionForChild == 1L ? 0 : 1);
            char mask = (char) (AndroidCharacter.getMirror('@') + 72);
            Object[] out = new Object[1];
            decodeString(offset, length, mask, out);
            key = out[0];
        } else {
            prefs = this.preferences;
            int offset = 741 - TextUtils.indexOf("", "", 0, 0);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            int length = 9 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
            char mask = (char) (AndroidCharacter.getMirror('0') - 48);
            Object[] out = new Object[1];
            decodeString(offset, length, mask, out);
            key = out[0];
        }
        return prefs.getString(((String) key).intern(), null);
    }

    /**
     * getCapsMode with no requested modes returns 0, leaving key 55980. getOffsetBefore on an
     * empty string is 0, so the length is 18. The start adds the process id shifted right by 22 to
     * 751.
     */
    public final void putPreference751(String value) {
        branchState = (branchCounter + 3) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        int offset = (android.os.Process.myPid() >> 22) + 751;
        int length = TextUtils.getOffsetBefore("", 0) + 18;
        char mask = (char) (55980 - TextUtils.getCapsMode("", 0, 0));
        Object[] out = new Object[1];
        decodeString(offset, length, mask, out);
        editor.putString(((String) out[0]).intern(), value).apply();
        int branch = branchCounter + 3;
        branchState = branch % 128;
        if (branch % 2 == 0) {
            int trap = 81 / 0;
        }
    }

    // Reflective entry point: args[0] is the store.
    private static Object readPreference769(Object[] args) {
        // In the else branch, the triple is 769 minus a touch-slop shift, length 10 - 1 = 9 from
        // getMaxVolume(), and key 0 from the priority shift. writePreference769 derives the same
        // triple.
        PreferenceStore store = (PreferenceStore) args[0];
        int branch = branchCounter + 41;
        branchState = branch % 128;
        int parity = branch % 2;
        SharedPreferences prefs = store.preferences;
        Object key;
        if (parity == 0) {
            int offset = 20495 >> (ViewConfiguration.getTouchSlop() >> 5);
            float maxVolume = AudioTrack.getMaxVolume();
            int length = 88 >> (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
            char mask = (char) (android.os.Process.getThreadPriority(1) >> 56 << 94);
            Object[] out = new Object[1];
            decodeString(offset, length, mask, out);
            key = out[0];
        } else {
            int offset = 769 - (ViewConfiguration.getTouchSlop() >> 8);
            float maxVolume = AudioTrack.getMaxVolume();
            int length = 10 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
            char mask = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
            Object[] out = new Object[1];
            decodeString(offset, length, mask, out);
            key = out[0];
        }
        String string = prefs.getString(((String) key).intern(), null);
        int nextBranch = branchCounter + 59;
        branchState = nextBranch % 128;
        if (nextBranch % 2 == 0) {
            throw null;
        }
        return string;
    }

    // Reflective entry point: args[0] is the store, args[1] the value.
    private static Object writePreference769(Object[] args) {
        // A positive scroll friction turns 768 into 769, and the key-repeat values shifted by 16
        // give length 9 and key 0. This is the entry readPreference769 reads.
        PreferenceStore store = (PreferenceStore) args[0];
        String value = (String) args[1];
        branchState = (branchCounter + 71) % 128;
        SharedPreferences.Editor editor = store.preferences.edit();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int offset = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 768;
        int length = 9 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        char mask = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
        Object[] out = new Object[1];
        decodeString(offset, length, mask, out);
        editor.putString(((String) out[0]).intern(), value).apply();
        int branch = branchState + 77;
        branchCounter = branch % 128;
        if (branch % 2 != 0) {
            int trap = 25 / 0;
        }
        return null;
    }

    /**
     * indexOf on an empty string is -1, so the start is 778. The length is 17 plus a fling shift,
     * and the key is green(0), which is 0.
     */
    public final void putPreference778(String value) {
        branchState = (branchCounter + 23) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        int offset = 777 - TextUtils.indexOf("", '0');
        int length = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 17;
        char mask = (char) Color.green(0);
        Object[] out = new Object[1];
        decodeString(offset, length, mask, out);
        editor.putString(((String) out[0]).intern(), value).apply();
        branchState = (branchCounter + 89) % 128;
    }

    /**
     * In the else branch, the triple is start 795, length 15 and key 504 plus a fling-velocity
     * shift. writePreference795 writes that entry.
     */
    @Nullable
    public final String getPreference795() {
        int branch = branchCounter + 61;
        branchState = branch % 128;
        SharedPreferences prefs;
        Object key;
        if (branch % 2 == 0) {
            prefs = this.preferences;
            int offset = 14706 % View.combineMeasuredStates(1, 1);
            int length = 72 / TextUtils.getOffsetAfter("", 1);
            char mask = (char) (ViewConfiguration.getMaximumFlingVelocity() % 106 + 9546);
            Object[] out = new Object[1];
            decodeString(offset, length, mask, out);
            key = out[0];
        } else {
            prefs = this.preferences;
            int offset = View.combineMeasuredStates(0, 0) + 795;
            int length = TextUtils.getOffsetAfter("", 0) + 15;
            char mask = (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 504);
            Object[] out = new Object[1];
            decodeString(offset, length, mask, out);
            key = out[0];
        }
        return prefs.getString(((String) key).intern(), null);
    }

    // Reflective entry point: args[0] is the store, args[1] the value.
    private static Object writePreference795(Object[] args) {
        // A positive zoom-controls timeout turns 16 into 15, and getAbsoluteGravity(0, 0) is 0.
        // This matches the slice getPreference795 reads.
        PreferenceStore store = (PreferenceStore) args[0];
        String value = (String) args[1];
        branchCounter = (branchState + 101) % 128;
        SharedPreferences.Editor editor = store.preferences.edit();
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int offset = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 795;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int length = 16 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        char mask = (char) (Gravity.getAbsoluteGravity(0, 0) + 504);
        Object[] out = new Object[1];
        decodeString(offset, length, mask, out);
        editor.putString(((String) out[0]).intern(), value).apply();
        int branch = branchCounter + 103;
        branchState = branch % 128;
        if (branch % 2 == 0) {
            int trap = 29 / 0;
        }
        return null;
    }

    /**
     * Reads start 833, with length 11 while the drawing-cache size shifted by 24 is 0, and key
     * char 0. Returns null when absent.
     */
    @Nullable
    public final String getPreference833() {
        branchCounter = (branchState + 1) % 128;
        SharedPreferences prefs = this.preferences;
        int offset = 833 - TextUtils.getTrimmedLength("");
        int length = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 11;
        char mask = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
        Object[] out = new Object[1];
        decodeString(offset, length, mask, out);
        String string = prefs.getString(((String) out[0]).intern(), null);
        branchCounter = (branchState + 17) % 128;
        return string;
    }

    /**
     * Writes with the triple 844, 19 and key indexOf("", '0', 0) + 1, which is -1 + 1 = 0.
     */
    public final void putPreference844(String value) {
        branchCounter = (branchState + 103) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        int offset = 844 - View.MeasureSpec.getSize(0);
        int length = 19 - View.resolveSize(0, 0);
        char mask = (char) (TextUtils.indexOf("", '0', 0) + 1);
        Object[] out = new Object[1];
        decodeString(offset, length, mask, out);
        editor.putString(((String) out[0]).intern(), value).apply();
        branchState = (branchCounter + 117) % 128;
    }

    /**
     * In the else branch, -16777200 - Color.rgb(0, 0, 0) is -16777200 + 16777216 = 16, and rgb +
     * 16777216 is 0. That gives start 863, length 16 and key 0, the triple putPreference863's else
     * branch uses.
     */
    @Nullable
    public final String getPreference863() {
        int branch = branchState + 113;
        branchCounter = branch % 128;
        SharedPreferences prefs;
        Object key;
        if (branch % 2 != 0) {
            prefs = this.preferences;
            float pointLength = PointF.length(0.0F, 0.0F);
            int offset = (pointLength > 2.0F ? 1 : pointLength == 2.0F ? 0 : -1) + 15109;
            int length = -16777200 << Color.rgb(0, 0, 0);
            char mask = (char) (16777216 % Color.rgb(1, 1, 0));
            Object[] out = new Object[1];
            decodeString(offset, length, mask, out);
            key = out[0];
        } else {
            prefs = this.preferences;
            float pointLength = PointF.length(0.0F, 0.0F);
            int offset = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 863;
            int length = -16777200 - Color.rgb(0, 0, 0);
            char mask = (char) (Color.rgb(0, 0, 0) + 16777216);
            Object[] out = new Object[1];
            decodeString(offset, length, mask, out);
            key = out[0];
        }
        return prefs.getString(((String) key).intern(), null);
    }

    /**
     * resolveSize(0, 0) returns 0 for an unspecified spec, so the key char is 0. In the else
     * branch, green(0) = 0 gives length 16 at start 863.
     */
    public final void putPreference863(String value) {
        int branch = branchState + 117;
        branchCounter = branch % 128;
        SharedPreferences.Editor editor;
        Object key;
        if (branch % 2 != 0) {
            editor = this.preferences.edit();
            int offset = 24675 << ViewConfiguration.getTapTimeout() + 110;
            int length = 111 >> Color.green(0);
            char mask = (char) View.resolveSize(0, 0);
            Object[] out = new Object[1];
            decodeString(offset, length, mask, out);
            key = out[0];
        } else {
            editor = this.preferences.edit();
            int offset = (ViewConfiguration.getTapTimeout() >> 16) + 863;
            int length = Color.green(0) + 16;
            char mask = (char) View.resolveSize(0, 0);
            Object[] out = new Object[1];
            decodeString(offset, length, mask, out);
            key = out[0];
        }
        editor.putString(((String) key).intern(), value).apply();
        branchCounter = (branchState + 51) % 128;
    }

    /**
     * A positive global-action timeout makes the start 879 and the key 44891. lastIndexOf on an
     * empty string is -1, so the length is 14.
     */
    @Nullable
    public final String getPreference879() {
        branchState = (branchCounter + 67) % 128;
        SharedPreferences prefs = this.preferences;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int offset = 880 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
        int length = 13 - TextUtils.lastIndexOf("", '0', 0);
        long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
        char mask = (char) (44892 - (globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1));
        Object[] out = new Object[1];
        decodeString(offset, length, mask, out);
        String string = prefs.getString(((String) out[0]).intern(), null);
        int branch = branchCounter + 113;
        branchState = branch % 128;
        if (branch % 2 == 0) {
            throw null;
        }
        return string;
    }

    /**
     * Writer for getPreference879. A positive elapsed time gives length 14, and the scroll delay
     * shifted by 16 leaves key 44891.
     */
    public final void putPreference879(String value) {
        branchState = (branchCounter + 5) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        int offset = 879 - View.getDefaultSize(0, 0);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int length = 15 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        char mask = (char) (44891 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
        Object[] out = new Object[1];
        decodeString(offset, length, mask, out);
        editor.putString(((String) out[0]).intern(), value).apply();
        branchState = (branchCounter + 11) % 128;
    }

    /**
     * In the else branch, getBitsPerPixel(0) is -1, so the start is 893 and the length 22 with key
     * 0.
     */
    @Nullable
    public final String getPreference893() {
        int branch = branchCounter + 89;
        branchState = branch % 128;
        SharedPreferences prefs;
        Object key;
        if (branch % 2 == 0) {
            prefs = this.preferences;
            int offset = ImageFormat.getBitsPerPixel(1) * 9514;
            int length = ImageFormat.getBitsPerPixel(1) * 4;
            char mask = (char) (ViewConfiguration.getScrollDefaultDelay() % 58);
            Object[] out = new Object[1];
            decodeString(offset, length, mask, out);
            key = out[0];
        } else {
            prefs = this.preferences;
            int offset = 892 - ImageFormat.getBitsPerPixel(0);
            int length = 21 - ImageFormat.getBitsPerPixel(0);
            char mask = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
            Object[] out = new Object[1];
            decodeString(offset, length, mask, out);
            key = out[0];
        }
        String string = prefs.getString(((String) key).intern(), null);
        int nextBranch = branchCounter + 111;
        branchState = nextBranch % 128;
        if (nextBranch % 2 == 0) {
            int trap = 37 / 0;
        }
        return string;
    }

    /**
     * The thread time is compared with -1, so any non-negative value contributes 1 and the start
     * is 893, matching getPreference893. The key-repeat delay shifted by 16 gives key 0.
     */
    public final void putPreference893(String value) {
        branchCounter = (branchState + 27) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int offset = 894 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
        int length = ExpandableListView.getPackedPositionGroup(0L) + 22;
        char mask = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
        Object[] out = new Object[1];
        decodeString(offset, length, mask, out);
        editor.putString(((String) out[0]).intern(), value).apply();
        int branch = branchCounter + 23;
        branchState = branch % 128;
        if (branch % 2 == 0) {
            throw null;
        }
    }

    /**
     * This field and stateCounter are the counter pair used by the config and scan-result methods
     * below.
     */
    private static int stateIndex;
    private static int stateCounter;
    /**
     * Store the given Config object into Shared Prefs; a null config removes the stored values.
     *
     * @param config the config object to persist
     */
    public final void saveConfig(CommonConfig config) {
        // The null path removes the eight entries on a single chained editor and commits them with
        // one apply, so loadConfig afterwards falls back to all its defaults.
        if (config == null) {
            stateIndex = (stateCounter + 5) % 128;
            SharedPreferences.Editor editor = preferences.edit();

            int closeButtonStart = 1192 - KeyEvent.normalizeMetaState(0);
            int closeButtonLength = 27 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            char closeButtonSeed = (char) (Color.rgb(0, 0, 0) + 16777216);
            Object[] closeButtonKey = new Object[1];
            decodeString(closeButtonStart, closeButtonLength, closeButtonSeed, closeButtonKey);
            editor = editor.remove(((String) closeButtonKey[0]).intern());

            int exitConfirmationStart = MotionEvent.axisFromString("") + 1220;
            int exitConfirmationLength = 76 - AndroidCharacter.getMirror('0');
            char exitConfirmationSeed = (char) (-1 - MotionEvent.axisFromString(""));
            Object[] exitConfirmationKey = new Object[1];
            decodeString(exitConfirmationStart, exitConfirmationLength, exitConfirmationSeed, exitConfirmationKey);
            editor = editor.remove(((String) exitConfirmationKey[0]).intern());

            // Color.rgb(0, 0, 0) is -16777216, so this start is 1247. That is the recognition slot
            // the non-null path computes as -16775969 + 16777216.
            int recognitionStart = Color.rgb(0, 0, 0) + 16778463;
            int recognitionLength = 32 - TextUtils.getOffsetBefore("", 0);
            char recognitionSeed = (char) (android.os.Process.myTid() >> 22);
            Object[] recognitionKey = new Object[1];
            decodeString(recognitionStart, recognitionLength, recognitionSeed, recognitionKey);
            editor = editor.remove(((String) recognitionKey[0]).intern());

            int spoofStart = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1279;
            int spoofLength = 26 - View.resolveSizeAndState(0, 0, 0);
            char spoofSeed = (char) (TextUtils.getOffsetAfter("", 0) + 52667);
            Object[] spoofKey = new Object[1];
            decodeString(spoofStart, spoofLength, spoofSeed, spoofKey);
            editor = editor.remove(((String) spoofKey[0]).intern());

            int glareStart = 1304 - TextUtils.lastIndexOf("", '0', 0, 0);
            int glareLength = 28 - (ViewConfiguration.getJumpTapTimeout() >> 16);
            char glareSeed = (char) (TextUtils.getCapsMode("", 0, 0) + 12581);
            Object[] glareKey = new Object[1];
            decodeString(glareStart, glareLength, glareSeed, glareKey);
            editor = editor.remove(((String) glareKey[0]).intern());

            int blurStart = ExpandableListView.getPackedPositionType(0L) + 1333;
            int blurLength = (ViewConfiguration.getScrollBarSize() >> 8) + 27;
            char blurSeed = (char) Gravity.getAbsoluteGravity(0, 0);
            Object[] blurKey = new Object[1];
            decodeString(blurStart, blurLength, blurSeed, blurKey);
            editor = editor.remove(((String) blurKey[0]).intern());

            // getMirror('0') is 48, so the start is 1360 and the length 32. This is the language
            // slot used on save and on load.
            int languageStart = AndroidCharacter.getMirror('0') + 1312;
            int languageLength = 80 - AndroidCharacter.getMirror('0');
            char languageSeed = (char) View.resolveSizeAndState(0, 0, 0);
            Object[] languageKey = new Object[1];
            decodeString(languageStart, languageLength, languageSeed, languageKey);
            editor = editor.remove(((String) languageKey[0]).intern());

            int themeStart = KeyEvent.getDeadChar(0, 0) + 1392;
            int themeLength = View.getDefaultSize(0, 0) + 30;
            char themeSeed = (char) (9431 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
            Object[] themeKey = new Object[1];
            decodeString(themeStart, themeLength, themeSeed, themeKey);
            editor = editor.remove(((String) themeKey[0]).intern());

            int introStart = 1422 - (android.os.Process.myTid() >> 22);
            int introLength = MotionEvent.axisFromString("") + 45;
            float length = PointF.length(0.0F, 0.0F);
            char introSeed = (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
            Object[] introKey = new Object[1];
            decodeString(introStart, introLength, introSeed, introKey);
            editor.remove(((String) introKey[0]).intern()).apply();
            return;
        }
        // Each put returns the editor and only the last call applies, so all eight values land in
        // one commit.
        SharedPreferences.Editor editor = preferences.edit();

        int closeButtonStart = Color.alpha(0) + 1192;
        int closeButtonLength = 27 - (android.os.Process.myTid() >> 22);
        char closeButtonSeed = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
        Object[] closeButtonKey = new Object[1];
        decodeString(closeButtonStart, closeButtonLength, closeButtonSeed, closeButtonKey);
        editor = editor.putBoolean(((String) closeButtonKey[0]).intern(), config.isShowCloseButton());

        int exitConfirmationStart = 1219 - Color.red(0);
        int exitConfirmationLength = 27 - TextUtils.indexOf("", '0', 0);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        char exitConfirmationSeed = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
        Object[] exitConfirmationKey = new Object[1];
        decodeString(exitConfirmationStart, exitConfirmationLength, exitConfirmationSeed, exitConfirmationKey);
        editor = editor.putBoolean(((String) exitConfirmationKey[0]).intern(), config.isShowExitConfirmation());

        // -16775969 - (-16777216) = 1247, which matches loadConfig's recognition start of 1247
        // plus an edge-slop shift.
        int recognitionStart = -16775969 - Color.rgb(0, 0, 0);
        int recognitionLength = 32 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        char recognitionSeed = (char) (ViewConfiguration.getEdgeSlop() >> 16);
        Object[] recognitionKey = new Object[1];
        decodeString(recognitionStart, recognitionLength, recognitionSeed, recognitionKey);
        editor = editor.putFloat(((String) recognitionKey[0]).intern(), config.getRecognitionThreshold());

        int spoofStart = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1279;
        int spoofLength = KeyEvent.normalizeMetaState(0) + 26;
        char spoofSeed = (char) (TextUtils.getOffsetAfter("", 0) + 52667);
        Object[] spoofKey = new Object[1];
        decodeString(spoofStart, spoofLength, spoofSeed, spoofKey);
        editor = editor.putFloat(((String) spoofKey[0]).intern(), config.getSpoofThreshold());

        int glareStart = 1305 - (android.os.Process.myPid() >> 22);
        int glareLength = ExpandableListView.getPackedPositionChild(0L) + 29;
        char glareSeed = (char) (12581 - Color.green(0));
        Object[] glareKey = new Object[1];
        decodeString(glareStart, glareLength, glareSeed, glareKey);
        editor = editor.putFloat(((String) glareKey[0]).intern(), config.getIdGlareThreshold());

        int blurStart = TextUtils.indexOf("", "") + 1333;
        int blurLength = TextUtils.getTrimmedLength("") + 27;
        char blurSeed = (char) Gravity.getAbsoluteGravity(0, 0);
        Object[] blurKey = new Object[1];
        decodeString(blurStart, blurLength, blurSeed, blurKey);
        editor = editor.putFloat(((String) blurKey[0]).intern(), config.getIdBlurThreshold());

        int languageStart = 1360 - (ViewConfiguration.getTapTimeout() >> 16);
        int languageLength = View.resolveSize(0, 0) + 32;
        char languageSeed = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
        Object[] languageKey = new Object[1];
        decodeString(languageStart, languageLength, languageSeed, languageKey);
        editor = editor.putString(((String) languageKey[0]).intern(), config.getLocalizationLanguage());

        int themeStart = 1392 - View.combineMeasuredStates(0, 0);
        int themeLength = 30 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        char themeSeed = (char) (9430 - (byte) KeyEvent.getModifierMetaStateMask());
        Object[] themeKey = new Object[1];
        decodeString(themeStart, themeLength, themeSeed, themeKey);
        // The theme object is turned into a string by ThemeConfigurationCodec.encode.
        // loadThemeConfig reverses it with decode from the same slot at 1392.
        editor = editor.putString(((String) themeKey[0]).intern(),
                ThemeConfigurationCodec.encode(config.getThemeConfiguration()));

        int introStart = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1422;
        int introLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 44;
        char introSeed = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
        Object[] introKey = new Object[1];
        decodeString(introStart, introLength, introSeed, introKey);
        editor.putBoolean(((String) introKey[0]).intern(), config.isShowDelayedOnboardingIntroScreen()).apply();
        stateCounter = (stateIndex + 23) % 128;
    }

    /**
     * Builds a CommonConfig from the eight entries, using defaults for missing values. Those
     * defaults are false, true, 0.6, 0.5, 0.3, 0.3, an empty language and true, and the theme
     * comes from loadThemeConfig. SharedPreferences throws ClassCastException if a value of
     * another type sits under one of these keys.
     */
    @NonNull
    public final CommonConfig loadConfig() {
        CommonConfig.Builder builder = new CommonConfig.Builder();

        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int closeButtonStart = 1193 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
        float complexToFloat = TypedValue.complexToFloat(0);
        int closeButtonLength = 27 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        char closeButtonSeed = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
        Object[] closeButtonKey = new Object[1];
        decodeString(closeButtonStart, closeButtonLength, closeButtonSeed, closeButtonKey);
        builder = builder.setShowCloseButton(preferences.getBoolean(((String) closeButtonKey[0]).intern(), false));

        float complexToFloatSecond = TypedValue.complexToFloat(0);
        int exitConfirmationStart = 1219 - (complexToFloatSecond > 0.0F ? 1 : complexToFloatSecond == 0.0F ? 0 : -1);
        int exitConfirmationLength = 28 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
        char exitConfirmationSeed = (char) (android.os.Process.myTid() >> 22);
        Object[] exitConfirmationKey = new Object[1];
        decodeString(exitConfirmationStart, exitConfirmationLength, exitConfirmationSeed, exitConfirmationKey);
        builder = builder.setShowExitConfirmation(preferences.getBoolean(((String) exitConfirmationKey[0]).intern(), true));

        int recognitionStart = (ViewConfiguration.getEdgeSlop() >> 16) + 1247;
        int recognitionLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 32;
        char recognitionSeed = (char) (-1 - ImageFormat.getBitsPerPixel(0));
        Object[] recognitionKey = new Object[1];
        decodeString(recognitionStart, recognitionLength, recognitionSeed, recognitionKey);
        // The recognition threshold defaults to 0.6. The spoof, glare and blur thresholds below
        // default to 0.5, 0.3 and 0.3.
        builder = builder.setRecognitionThreshold(preferences.getFloat(((String) recognitionKey[0]).intern(), 0.6F));

        int spoofStart = (ViewConfiguration.getEdgeSlop() >> 16) + 1279;
        int spoofLength = Color.blue(0) + 26;
        char spoofSeed = (char) (View.getDefaultSize(0, 0) + 52667);
        Object[] spoofKey = new Object[1];
        decodeString(spoofStart, spoofLength, spoofSeed, spoofKey);
        builder = builder.setSpoofThreshold(preferences.getFloat(((String) spoofKey[0]).intern(), 0.5F));

        int glareStart = 1304 - ImageFormat.getBitsPerPixel(0);
        int glareLength = 28 - TextUtils.getCapsMode("", 0, 0);
        char glareSeed = (char) (TextUtils.getOffsetBefore("", 0) + 12581);
        Object[] glareKey = new Object[1];
        decodeString(glareStart, glareLength, glareSeed, glareKey);
        builder = builder.setIdGlareThreshold(preferences.getFloat(((String) glareKey[0]).intern(), 0.3F));

        int blurStart = 1333 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        int blurLength = 27 - View.getDefaultSize(0, 0);
        char blurSeed = (char) (ViewConfiguration.getTouchSlop() >> 8);
        Object[] blurKey = new Object[1];
        decodeString(blurStart, blurLength, blurSeed, blurKey);
        builder = builder.setIdBlurThreshold(preferences.getFloat(((String) blurKey[0]).intern(), 0.3F));

        int languageStart = View.MeasureSpec.getMode(0) + 1360;
        int languageLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 32;
        char languageSeed = (char) Color.argb(0, 0, 0, 0);
        Object[] languageKey = new Object[1];
        decodeString(languageStart, languageLength, languageSeed, languageKey);
        builder = builder.setLocalizationLanguage(preferences.getString(((String) languageKey[0]).intern(), ""))
                .setThemeConfiguration(loadThemeConfig());

        int introStart = 1422 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int introLength = 44 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
        char introSeed = (char) KeyEvent.getDeadChar(0, 0);
        Object[] introKey = new Object[1];
        decodeString(introStart, introLength, introSeed, introKey);
        CommonConfig config = builder.setShowDelayedOnboardingIntroScreen(preferences.getBoolean(((String) introKey[0]).intern(),
                true)).build();

        int next = stateCounter + 23;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return config;
    }

    // Load the theme configuration
    @NonNull
    private ThemeConfiguration loadThemeConfig() {
        // Reads the encoded theme at start 1392 and length 30, with key 9431 because the priority
        // shift is 0, and hands it to ThemeConfigurationCodec.decode. When nothing is stored, null
        // is passed and the codec decides the result.
        stateCounter = (stateIndex + 37) % 128;
        int themeStart = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1392;
        int themeLength = 30 - View.MeasureSpec.makeMeasureSpec(0, 0);
        char themeSeed = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 9431);
        Object[] themeKey = new Object[1];
        decodeString(themeStart, themeLength, themeSeed, themeKey);
        ThemeConfiguration configuration = ThemeConfigurationCodec.decode(preferences.getString(((String) themeKey[0]).intern(), null));
        int next = stateIndex + 21;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return configuration;
    }

    /**
     * Persist the success scan result of Welcome SDK
     *
     * @param idScanResult result from welcome
     */
    public final void storeResult(IdScanResult idScanResult) {
        // Writes at start 1466 plus a long-press shift, length 16 - (-1) = 17, and key 40355
        // because getDeadChar(0, 0) is 0. loadResult reads this slot.
        stateIndex = (stateCounter + 95) % 128;
        int keyStart = (ViewConfiguration.getLongPressTimeout() >> 16) + 1466;
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        int keyLength = 16 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
        char keySeed = (char) (40355 - KeyEvent.getDeadChar(0, 0));
        Object[] key = new Object[1];
        decodeString(keyStart, keyLength, keySeed, key);
        putScanResult(((String) key[0]).intern(), idScanResult);
        stateCounter = (stateIndex + 125) % 128;
    }

    /**
     * Persist the current result
     *
     * @param fallbackId result from id scan
     */
    public final void storeResultFallback(IdScanResult fallbackId) {
        // In the else branch, the result is written under start 1483, length 16 and key 14405 +
        // (-1) = 14404. The JSON format is the same one storeResult produces.
        int next = stateCounter + 91;
        stateIndex = next % 128;
        Object key;
        if (next % 2 != 0) {
            int keyStart = 23433 >> TextUtils.getOffsetBefore("", 1);
            int keyLength = 119 << ExpandableListView.getPackedPositionType(1L);
            char keySeed = (char) (19712 % TextUtils.indexOf("", '=', 1, 1));
            Object[] decoded = new Object[1];
            decodeString(keyStart, keyLength, keySeed, decoded);
            key = decoded[0];
        } else {
            int keyStart = TextUtils.getOffsetBefore("", 0) + 1483;
            int keyLength = ExpandableListView.getPackedPositionType(0L) + 16;
            char keySeed = (char) (TextUtils.indexOf("", '0', 0, 0) + 14405);
            Object[] decoded = new Object[1];
            decodeString(keyStart, keyLength, keySeed, decoded);
            key = decoded[0];
        }
        putScanResult(((String) key).intern(), fallbackId);
    }

    /**
     * Load the IdScanResult from preferences
     *
     * @return scan result
     */
    @Nullable
    public final IdScanResult loadResult() {
        // In the else branch, the triple is start 1466, length 17 and key 40355 minus a touch-slop
        // shift, the slot storeResult writes. loadScanResult then parses it.
        int next = stateIndex + 3;
        stateCounter = next % 128;
        Object key;
        if (next % 2 == 0) {
            int keyStart = 15220 >> (ViewConfiguration.getScrollDefaultDelay() >> 99);
            int keyLength = 124 >>> TextUtils.indexOf("", "", 1, 1);
            char keySeed = (char) (40355 << (ViewConfiguration.getWindowTouchSlop() >> 13));
            Object[] decoded = new Object[1];
            decodeString(keyStart, keyLength, keySeed, decoded);
            key = decoded[0];
        } else {
            int keyStart = 1466 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            int keyLength = TextUtils.indexOf("", "", 0, 0) + 17;
            char keySeed = (char) (40355 - (ViewConfiguration.getWindowTouchSlop() >> 8));
            Object[] decoded = new Object[1];
            decodeString(keyStart, keyLength, keySeed, decoded);
            key = decoded[0];
        }
        IdScanResult result = loadScanResult(((String) key).intern());
        stateIndex = (stateCounter + 105) % 128;
        return result;
    }

    // Stores the scan result as JSON; the JSON keys are decoded at runtime by decodeString.
    private void putScanResult(String key, IdScanResult idScanResult) {
        // A null result writes null, which SharedPreferences treats as removal, so a later
        // loadResult returns null.
        if (idScanResult==null) {
            preferences.edit().putString(key, null).apply();

        } else {
            // The paths, image data, status, classified type and skip flag are always written. The
            // enums are stored as ordinals, and the remaining strings and metadata only when
            // non-null. loadScanResult reads every slot with opt* defaults, so absent fields
            // return as empty strings, 0 or -1.
            JSONObject jsonObject = new JSONObject();
            try {
                int start;
                int length;
                char seed;
                Object[] decoded;

                // Worked pairing: complexToFloat(0) is 0, so the start is 1499.
                // normalizeMetaState(0) is 0, so the length is 11. A positive nanosecond clock
                // makes the key 53758. loadScanResult reaches 1499, 11 and 53758 through different
                // arithmetic.
                float complexToFloat = TypedValue.complexToFloat(0);
                start = 1499 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                length = 11 - KeyEvent.normalizeMetaState(0);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                seed = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 53757);
                decoded = new Object[1];
                decodeString(start, length, seed, decoded);
                jsonObject.put(((String) decoded[0]).intern(), idScanResult.idImagePath);

                start = 1510 - TextUtils.getOffsetAfter("", 0);
                long uptimeMillis = SystemClock.uptimeMillis();
                length = 14 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                seed = (char) (26596 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                decoded = new Object[1];
                decodeString(start, length, seed, decoded);
                jsonObject.put(((String) decoded[0]).intern(), idScanResult.idImageBase64);

                start = 1523 - (ViewConfiguration.getTapTimeout() >> 16);
                length = 10 - Color.red(0);
                seed = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 64974);
                decoded = new Object[1];
                decodeString(start, length, seed, decoded);
                jsonObject.put(((String) decoded[0]).intern(), idScanResult.scanStatus);

                start = View.MeasureSpec.makeMeasureSpec(0, 0) + 1533;
                length = 16 - View.MeasureSpec.makeMeasureSpec(0, 0);
                seed = (char) TextUtils.getOffsetAfter("", 0);
                decoded = new Object[1];
                decodeString(start, length, seed, decoded);
                jsonObject.put(((String) decoded[0]).intern(), idScanResult.classifiedIdType);
                // Ordinals rather than names are stored, so reordering IdScan.IdType or IdCategory
                // changes what previously saved entries load as.
                if (idScanResult.chosenIdType!=null) {
                    start = View.MeasureSpec.getSize(0) + 1549;
                    length = TextUtils.indexOf("", '0', 0, 0) + 13;
                    seed = (char) TextUtils.indexOf("", "", 0, 0);
                    decoded = new Object[1];
                    decodeString(start, length, seed, decoded);
                    jsonObject.put(((String) decoded[0]).intern(), idScanResult.chosenIdType.ordinal());
                }

                if (idScanResult.idCategory!=null) {
                    start = ExpandableListView.getPackedPositionType(0L) + 1561;
                    length = 10 - View.MeasureSpec.getSize(0);
                    seed = (char) (ExpandableListView.getPackedPositionType(0L) + 65104);
                    decoded = new Object[1];
                    decodeString(start, length, seed, decoded);
                    jsonObject.put(((String) decoded[0]).intern(), idScanResult.idCategory.ordinal());
                }

                if (idScanResult.croppedFacePath!=null) {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    start = 1572 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                    length = 15 - ExpandableListView.getPackedPositionGroup(0L);
                    float pointLength = PointF.length(0.0F, 0.0F);
                    seed = (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                    decoded = new Object[1];
                    decodeString(start, length, seed, decoded);
                    jsonObject.put(((String) decoded[0]).intern(), idScanResult.croppedFacePath);
                }

                if (idScanResult.issueName!=null) {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    start = 1586 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                    length = 9 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    seed = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 65006);
                    decoded = new Object[1];
                    decodeString(start, length, seed, decoded);
                    jsonObject.put(((String) decoded[0]).intern(), idScanResult.issueName);
                }

                if (idScanResult.issueYear!=null) {
                    start = 1595 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    length = ImageFormat.getBitsPerPixel(0) + 10;
                    seed = (char) TextUtils.indexOf("", "", 0, 0);
                    decoded = new Object[1];
                    decodeString(start, length, seed, decoded);
                    jsonObject.put(((String) decoded[0]).intern(), idScanResult.issueYear);
                }

                if (idScanResult.countryCode!=null) {
                    // In the else branch, getMirror('0') is 48, so the start is 1604 and the
                    // length 11 with key 0, as loadScanResult computes for this field.
                    int counter = rotationIndex + 87;
                    cursor = counter % 128;
                    if (counter % 2 == 0) {
                        start = 19194 / AndroidCharacter.getMirror('\u001b');
                        length = TextUtils.getTrimmedLength("") + 126;
                        seed = (char) ExpandableListView.getPackedPositionGroup(1L);
                    } else {
                        start = 1652 - AndroidCharacter.getMirror('0');
                        length = TextUtils.getTrimmedLength("") + 11;
                        seed = (char) ExpandableListView.getPackedPositionGroup(0L);
                    }
                    decoded = new Object[1];
                    decodeString(start, length, seed, decoded);
                    jsonObject.put(((String) decoded[0]).intern(), idScanResult.countryCode);
                }

                if (idScanResult.failReason!=null) {
                    cursor = (rotationIndex+17)%128;
                    start = 1615 - Color.blue(0);
                    // rgb(0, 0, 0) + 16777226 is 10, giving length 10 at start 1615.
                    length = Color.rgb(0, 0, 0) + 16777226;
                    seed = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                    decoded = new Object[1];
                    decodeString(start, length, seed, decoded);
                    jsonObject.put(((String) decoded[0]).intern(), idScanResult.failReason);
                }

                start = ExpandableListView.getPackedPositionChild(0L) + 1626;
                float maxVolume = AudioTrack.getMaxVolume();
                length = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 16;
                float pointLength = PointF.length(0.0F, 0.0F);
                seed = (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                decoded = new Object[1];
                decodeString(start, length, seed, decoded);
                jsonObject.put(((String) decoded[0]).intern(), idScanResult.skipBackIdCapture);
                if (idScanResult.metadata != null) {
                    start = Color.alpha(0) + 1642;
                    length = TextUtils.indexOf("", '0') + 9;
                    seed = (char) TextUtils.indexOf("", "", 0);
                    decoded = new Object[1];
                    decodeString(start, length, seed, decoded);
                    jsonObject.put(((String) decoded[0]).intern(), idScanResult.metadata);
                }

                // The JSON text is stored under the caller's key with apply. A JSONException skips
                // this line, leaving any previous entry in place.
                preferences.edit().putString(key, jsonObject.toString()).apply();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the JSON putScanResult wrote back into an IdScanResult. Missing strings become empty
     * strings, scanStatus becomes -1, issueYear becomes 0, and both enum ordinals become 0, the
     * first constant. Unparsable text is printed and gives null.
     */
    @Nullable
    private IdScanResult loadScanResult(String key) {
        String data = preferences.getString(key, null);
        if (data==null) {
            int counter = cursor + 73;
            rotationIndex = counter % 128;
            if (counter % 2 != 0) {
                int fault = 19 / 0;
            }
            return null;
        }

        IdScanResult idScanResult;
        try {
            JSONObject jsonObject = new JSONObject(data);
            int start;
            int length;
            char seed;
            Object[] decoded;

            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            start = 1500 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
            length = 11 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            seed = (char) (53757 - TextUtils.lastIndexOf("", '0'));
            decoded = new Object[1];
            decodeString(start, length, seed, decoded);
            String idImagePath = jsonObject.optString(((String) decoded[0]).intern());

            start = 1510 - ExpandableListView.getPackedPositionGroup(0L);
            length = 12 - ExpandableListView.getPackedPositionChild(0L);
            seed = (char) (26596 - View.MeasureSpec.getSize(0));
            decoded = new Object[1];
            decodeString(start, length, seed, decoded);
            String idImageBase64 = jsonObject.optString(((String) decoded[0]).intern());

            start = 1523 - Gravity.getAbsoluteGravity(0, 0);
            length = (ViewConfiguration.getScrollBarSize() >> 8) + 10;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            seed = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 64973);
            decoded = new Object[1];
            decodeString(start, length, seed, decoded);
            int scanStatus = jsonObject.optInt(((String) decoded[0]).intern(), -1);

            // The stored ordinal must lie within IdScan.IdType.values(); a missing ordinal maps to
            // index 0.
            IdScan.IdType[] idTypes = IdScan.IdType.values();
            start = (ViewConfiguration.getTouchSlop() >> 8) + 1549;
            length = 12 - TextUtils.indexOf("", "");
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            seed = (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
            decoded = new Object[1];
            decodeString(start, length, seed, decoded);
            IdScan.IdType idType = idTypes[jsonObject.optInt(((String) decoded[0]).intern(), 0)];

            start = 1532 - TextUtils.indexOf("", '0');
            length = 16 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            seed = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
            decoded = new Object[1];
            decodeString(start, length, seed, decoded);
            String classifiedIdType = jsonObject.optString(((String) decoded[0]).intern());

            IdCategory[] idCategories = IdCategory.values();
            start = 1561 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            length = (android.os.Process.myTid() >> 22) + 10;
            long categoryZoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            seed = (char) ((categoryZoomTimeout < 0L ? -1 : categoryZoomTimeout == 0L ? 0 : 1) + 65103);
            decoded = new Object[1];
            decodeString(start, length, seed, decoded);
            IdCategory idCategory = idCategories[jsonObject.optInt(((String) decoded[0]).intern(), 0)];

            start = Color.argb(0, 0, 0, 0) + 1571;
            length = 15 - TextUtils.getCapsMode("", 0, 0);
            seed = (char) View.combineMeasuredStates(0, 0);
            decoded = new Object[1];
            decodeString(start, length, seed, decoded);
            String croppedFacePath = jsonObject.optString(((String) decoded[0]).intern());

            start = View.resolveSizeAndState(0, 0, 0) + 1586;
            length = 9 - View.resolveSize(0, 0);
            seed = (char) (AndroidCharacter.getMirror('0') + 64958);
            decoded = new Object[1];
            decodeString(start, length, seed, decoded);
            String issueName = jsonObject.optString(((String) decoded[0]).intern());

            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            start = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 1594;
            length = 9 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
            seed = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
            decoded = new Object[1];
            decodeString(start, length, seed, decoded);
            // optInt returns 0 for a missing key, so a result saved without an issue year loads
            // with year 0, not null.
            Integer issueYear = jsonObject.optInt(((String) decoded[0]).intern());

            start = 1604 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
            length = View.resolveSizeAndState(0, 0, 0) + 11;
            float maxVolume = AudioTrack.getMaxVolume();
            seed = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
            decoded = new Object[1];
            decodeString(start, length, seed, decoded);
            String countryCode = jsonObject.optString(((String) decoded[0]).intern());

            start = (ViewConfiguration.getPressedStateDuration() >> 16) + 1615;
            long failReasonZoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            length = (failReasonZoomTimeout < 0L ? -1 : failReasonZoomTimeout == 0L ? 0 : 1) + 9;
            long uptimeMillis = SystemClock.uptimeMillis();
            seed = (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
            decoded = new Object[1];
            decodeString(start, length, seed, decoded);
            String failReason = jsonObject.optString(((String) decoded[0]).intern());

            start = 1624 - TextUtils.lastIndexOf("", '0');
            length = TextUtils.indexOf("", "", 0) + 17;
            seed = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
            decoded = new Object[1];
            decodeString(start, length, seed, decoded);
            boolean skipBackIdCapture = jsonObject.optBoolean(((String) decoded[0]).intern());

            long metadataCpuTime = android.os.Process.getElapsedCpuTime();
            start = 1643 - (metadataCpuTime < 0L ? -1 : metadataCpuTime == 0L ? 0 : 1);
            length = 7 - TextUtils.lastIndexOf("", '0', 0);
            seed = (char) View.MeasureSpec.getMode(0);
            decoded = new Object[1];
            decodeString(start, length, seed, decoded);
            String metadata = jsonObject.optString(((String) decoded[0]).intern());

            // The thirteenth constructor argument is passed as null because putScanResult writes
            // no slot for it.
            idScanResult = new IdScanResult(idImagePath, idImageBase64, scanStatus, idType, classifiedIdType, idCategory, croppedFacePath, issueName, issueYear, countryCode, failReason, skipBackIdCapture, null, metadata);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        int counter = cursor + 99;
        rotationIndex = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return idScanResult;
    }

    /**
     * Reads the ordinal setIdType stored under the category's key. The default -1 means nothing is
     * stored and returns null. Any non-negative value indexes IdScan.IdType.values().
     */
    @Nullable
    public final IdScan.IdType getIdScanResult(IdCategory idCategory) {
        int counter = cursor + 93;
        rotationIndex = counter % 128;
        if (counter % 2 != 0) {
            preferences.getInt(buildCategoryKey(idCategory), -1);
            throw null;
        }
        int ordinal = preferences.getInt(buildCategoryKey(idCategory), -1);
        if (ordinal >= 0) {
            return IdScan.IdType.values()[ordinal];
        }
        int nextCounter = cursor + 103;
        rotationIndex = nextCounter % 128;
        if (nextCounter % 2 != 0) {
            int fault = 38 / 0;
        }
        return null;
    }

    /**
     * A null type removes the category's entry rather than writing -1, so getIdScanResult then
     * falls back to its default and returns null.
     */
    public final void setIdType(@Nullable IdScan.IdType idType, IdCategory idCategory) {
        if (idType == null) {
            cursor = (rotationIndex+39)%128;
            preferences.edit().remove(buildCategoryKey(idCategory)).apply();
            cursor = (rotationIndex+17)%128;
            return;
        }
        preferences.edit().putInt(buildCategoryKey(idCategory), idType.ordinal()).apply();
    }

    /**
     * Appends idCategory.toString() to a decoded prefix at start 1650 and length 20, giving one
     * key per category. A null category returns null before any decoding.
     */
    @Nullable
    private static String buildCategoryKey(IdCategory idCategory) {
        if (idCategory == null) {
            cursor = (rotationIndex+31)%128;
            rotationIndex = (cursor+71)%128;
            return null;
        }
        int start = TextUtils.lastIndexOf("", '0', 0) + 1651;
        int length = 19 - TextUtils.indexOf("", '0');
        char seed = (char) Gravity.getAbsoluteGravity(0, 0);
        Object[] decoded = new Object[1];
        decodeString(start, length, seed, decoded);
        return TextUtils.concat(((String) decoded[0]).intern(), idCategory.toString()).toString();
    }

    /**
     * Writes a boolean at start 1670, length -1 + 24 = 23 and key 0. getPreferenceFlag reads it
     * with default false.
     */
    public final void setPreferenceFlag(boolean flag) {
        cursor = (rotationIndex+25)%128;
        int start = 1670 - View.getDefaultSize(0, 0);
        int length = TextUtils.indexOf("", '0', 0, 0) + 24;
        char seed = (char) TextUtils.indexOf("", "", 0, 0);
        Object[] decoded = new Object[1];
        decodeString(start, length, seed, decoded);
        preferences.edit().putBoolean(((String) decoded[0]).intern(), flag).apply();
        int i = rotationIndex + 11;
        cursor = i%128;
        if (i%2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * A positive scroll friction makes the length 24 - 1 = 23, matching setPreferenceFlag. A
     * missing entry reads as false.
     */
    public final boolean getPreferenceFlag() {
        rotationIndex = (cursor+53)%128;
        int start = 1670 - View.resolveSize(0, 0);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int length = 24 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        char seed = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        Object[] decoded = new Object[1];
        decodeString(start, length, seed, decoded);
        boolean flag = preferences.getBoolean(((String) decoded[0]).intern(), false);
        int counter = rotationIndex + 107;
        cursor = counter % 128;
        if (counter % 2 == 0) {
            int fault = 1 / 0;
        }
        return flag;
    }

    /**
     * Writes at start 1693 minus a tap-timeout shift, with length 44 because getBitsPerPixel(0) is
     * -1. The key is 0 when CPU time is positive.
     */
    public final void setAuxPrefFlag(boolean flag) {
        rotationIndex = (cursor+11)%128;
        int start = 1693 - (ViewConfiguration.getTapTimeout() >> 16);
        int length = ImageFormat.getBitsPerPixel(0) + 45;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        char seed = (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
        Object[] decoded = new Object[1];
        decodeString(start, length, seed, decoded);
        preferences.edit().putBoolean(((String) decoded[0]).intern(), flag).apply();
        int i = cursor + 31;
        rotationIndex = i%128;
        if (i%2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * Writes at start 1737 with length 42, since lastIndexOf on an empty string is -1, and key
     * 9392 because red(0) is 0. getAltPrefFlag derives the same triple.
     */
    public final void setAltPrefFlag(boolean flag) {
        cursor = (rotationIndex+15)%128;
        int start = 1737 - ExpandableListView.getPackedPositionType(0L);
        int length = TextUtils.lastIndexOf("", '0') + 43;
        char seed = (char) (9392 - Color.red(0));
        Object[] decoded = new Object[1];
        decodeString(start, length, seed, decoded);
        preferences.edit().putBoolean(((String) decoded[0]).intern(), flag).apply();
        int i = rotationIndex + 19;
        cursor = i%128;
        if (i%2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * The thread time is compared with -1, so any non-negative value gives key 9393 - 1 = 9392. A
     * missing entry reads as false.
     */
    public final boolean getAltPrefFlag() {
        cursor = (rotationIndex+65)%128;
        int start = (ViewConfiguration.getLongPressTimeout() >> 16) + 1737;
        int length = View.resolveSize(0, 0) + 42;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        char seed = (char) (9393 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
        Object[] decoded = new Object[1];
        decodeString(start, length, seed, decoded);
        boolean flag = preferences.getBoolean(((String) decoded[0]).intern(), false);
        int counter = cursor + 81;
        rotationIndex = counter % 128;
        if (counter % 2 != 0) {
            int fault = 16 / 0;
        }
        return flag;
    }

    // Counters updated on every call; their parity picks between equivalent branches.
    private static int state;
    private static int step;
    /**
     * Reads a boolean at start 1779, length 40 and key 0 for a non-negative thread time,
     * defaulting to true when absent.
     */
    public final boolean isFlagEnabled() {
        step = (state + 53) % 128;
        SharedPreferences prefs = this.preferences;
        int offset = 1779 - View.getDefaultSize(0, 0);
        int length = TextUtils.getOffsetAfter("", 0) + 40;
        long threadTime = SystemClock.currentThreadTimeMillis();
        char key = (char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
        Object[] out = new Object[1];
        decodeString(offset, length, key, out);
        boolean value = prefs.getBoolean(((String) out[0]).intern(), true);
        int next = step + 27;
        state = next % 128;
        if (next % 2 != 0) {
            int fault = 0 / 0;
        }
        return value;
    }

    /**
     * lastIndexOf on an empty string is -1, so the start is 1819 and resolveOpacity(0, 0) = 0
     * gives length 45, with key 59485. isFlagActive reads the same entry.
     */
    public final void saveFlag(boolean value) {
        step = (state + 63) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        int offset = TextUtils.lastIndexOf("", '0') + 1820;
        int length = Drawable.resolveOpacity(0, 0) + 45;
        char key = (char) (59485 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
        Object[] out = new Object[1];
        decodeString(offset, length, key, out);
        editor.putBoolean(((String) out[0]).intern(), value).apply();
        state = (step + 113) % 128;
    }

    /**
     * Static reader that takes the store in args[0]. (priority + 20) >> 6 is 0 and
     * getPackedPositionForChild(0, 0) is negative, giving 1819 and 45. That is the entry saveFlag
     * writes, read with default true.
     */
    private static Object isFlagActive(Object[] args) {
        PreferenceStore store = (PreferenceStore) args[0];
        step = (state + 55) % 128;
        SharedPreferences prefs = store.preferences;
        int offset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1819;
        long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        int length = (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1) + 46;
        char key = (char) (59485 - (ViewConfiguration.getJumpTapTimeout() >> 16));
        Object[] out = new Object[1];
        decodeString(offset, length, key, out);
        boolean value = prefs.getBoolean(((String) out[0]).intern(), true);
        int next = state + 7;
        step = next % 128;
        if (next % 2 == 0) {
            int fault = 99 / 0;
            return value;
        }
        return value;
    }

    /**
     * Writes a boolean at start 1864, length 27 - (-1) = 28 and key 26236 plus a scrollbar shift.
     */
    public final void saveFlagValue(boolean value) {
        step = (state + 41) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        int offset = 1864 - (ViewConfiguration.getLongPressTimeout() >> 16);
        int length = 27 - TextUtils.indexOf("", '0', 0, 0);
        char key = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 26236);
        Object[] out = new Object[1];
        decodeString(offset, length, key, out);
        editor.putBoolean(((String) out[0]).intern(), value).apply();
        step = (state + 45) % 128;
    }

    /**
     * In the else branch, a non-negative thread time gives start 1892, length 25 and key 38202. It
     * returns 5 when saveInt has never run.
     */
    public final int readStoredInt() {
        int current = state + 63;
        step = current % 128;
        SharedPreferences prefs;
        Object decoded;
        if (current % 2 == 0) {
            prefs = this.preferences;
            long threadTime = SystemClock.currentThreadTimeMillis();
            int offset = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) * 2474;
            int length = 76 >> TextUtils.indexOf("", "", 0);
            char key = (char) (38202 % (ViewConfiguration.getMaximumDrawingCacheSize() >>> 70));
            Object[] out = new Object[1];
            decodeString(offset, length, key, out);
            decoded = out[0];
        } else {
            prefs = this.preferences;
            long threadTime = SystemClock.currentThreadTimeMillis();
            int offset = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 1891;
            int length = TextUtils.indexOf("", "", 0) + 25;
            char key = (char) (38202 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
            Object[] out = new Object[1];
            decodeString(offset, length, key, out);
            decoded = out[0];
        }
        int value = prefs.getInt(((String) decoded).intern(), 5);
        int next = state + 117;
        step = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * A positive elapsed time gives 1892, while red(0) and indexOf with an empty needle are 0, so
     * the length is 25 and the key 38202, matching readStoredInt.
     */
    public final void saveInt(int value) {
        state = (step + 119) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        long elapsed = SystemClock.elapsedRealtime();
        int offset = (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 1891;
        int length = Color.red(0) + 25;
        char key = (char) (38202 - TextUtils.indexOf("", "", 0, 0));
        Object[] out = new Object[1];
        decodeString(offset, length, key, out);
        editor.putInt(((String) out[0]).intern(), value).apply();
        int next = state + 25;
        step = next % 128;
        if (next % 2 == 0) {
            int fault = 59 / 0;
        }
    }

    /**
     * getMaxVolume() is 1.0, so the length is 26 at start 1917 with key 0. isFlagOn reads this
     * entry.
     */
    public final void storeFlag(boolean value) {
        step = (state + 29) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        int offset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1917;
        float maxVolume = AudioTrack.getMaxVolume();
        int length = 27 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        char key = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
        Object[] out = new Object[1];
        decodeString(offset, length, key, out);
        editor.putBoolean(((String) out[0]).intern(), value).apply();
        state = (step + 111) % 128;
    }

    /**
     * resolveSizeAndState(0, 0, 0) and getOffsetBefore("", 0) are 0, giving start 1917 and length
     * 26 with key 0. A missing entry reads as true.
     */
    public final boolean isFlagOn() {
        step = (state + 107) % 128;
        SharedPreferences prefs = this.preferences;
        int offset = 1917 - View.resolveSizeAndState(0, 0, 0);
        int length = TextUtils.getOffsetBefore("", 0) + 26;
        char key = (char) KeyEvent.normalizeMetaState(0);
        Object[] out = new Object[1];
        decodeString(offset, length, key, out);
        boolean value = prefs.getBoolean(((String) out[0]).intern(), true);
        state = (step + 87) % 128;
        return value;
    }

    /**
     * Stores the type's ordinal at start 1943 and length 21. A null type removes the entry
     * instead, so readIdType then returns null.
     */
    public final void saveIdType(IdScan.IdType type) {
        int current = (state + 23) % 128;
        step = current;
        if (type == null) {
            current += 75;
            state = current % 128;
            SharedPreferences.Editor editor = this.preferences.edit();
            int offset = TextUtils.indexOf("", "", 0) + 1943;
            int length = 21 - ExpandableListView.getPackedPositionType(0L);
            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            char key = (char) (1 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1));
            Object[] out = new Object[1];
            decodeString(offset, length, key, out);
            editor.remove(((String) out[0]).intern()).apply();
            return;
        }
        SharedPreferences.Editor editor = this.preferences.edit();
        int offset = 1943 - (ViewConfiguration.getTouchSlop() >> 8);
        int length = 21 - View.MeasureSpec.getSize(0);
        char key = (char) (ViewConfiguration.getTouchSlop() >> 8);
        Object[] out = new Object[1];
        decodeString(offset, length, key, out);
        editor.putInt(((String) out[0]).intern(), type.ordinal()).apply();
        int next = step + 11;
        state = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Returns null for the default -1. A non-negative ordinal indexes IdScan.IdType.values(), so
     * stored ordinals must stay in range if the enum changes.
     */
    @Nullable
    public final IdScan.IdType readIdType() {
        step = (state + 33) % 128;
        SharedPreferences prefs = this.preferences;
        int offset = 1942 - (byte) KeyEvent.getModifierMetaStateMask();
        int length = 21 - TextUtils.getCapsMode("", 0, 0);
        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
        char key = (char) (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1);
        Object[] out = new Object[1];
        decodeString(offset, length, key, out);
        int ordinal = prefs.getInt(((String) out[0]).intern(), -1);
        if (ordinal >= 0) {
            step = (state + 121) % 128;
            IdScan.IdType type = IdScan.IdType.values()[ordinal];
            int next = step + 5;
            state = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return type;
        }
        return null;
    }

    /**
     * In the else branch, the triple is start 1964, length 38 and, with positive uptime, key
     * 51117, read with default false. saveEnabled writes that entry.
     */
    public final boolean readFlagOff() {
        int current = step + 117;
        state = current % 128;
        SharedPreferences prefs;
        Object decoded;
        if (current % 2 != 0) {
            prefs = this.preferences;
            int offset = 13355 % TextUtils.getOffsetAfter("", 1);
            int length = 43 % Color.red(1);
            long elapsed = SystemClock.elapsedRealtime();
            char key = (char) (51118 % (elapsed < 1L ? -1 : elapsed == 1L ? 0 : 1));
            Object[] out = new Object[1];
            decodeString(offset, length, key, out);
            decoded = out[0];
        } else {
            prefs = this.preferences;
            int offset = 1964 - TextUtils.getOffsetAfter("", 0);
            int length = Color.red(0) + 38;
            long elapsed = SystemClock.elapsedRealtime();
            char key = (char) (51118 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1));
            Object[] out = new Object[1];
            decodeString(offset, length, key, out);
            decoded = out[0];
        }
        boolean value = prefs.getBoolean(((String) decoded).intern(), false);
        state = (step + 47) % 128;
        return value;
    }

    /**
     * resolveOpacity(0, 0) and getAbsoluteGravity(0, 0) are 0, giving start 1964 and key 51117,
     * with length 38 while the key-repeat timeout shifted by 16 is 0.
     */
    public final void saveEnabled(boolean value) {
        step = (state + 97) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        int offset = Drawable.resolveOpacity(0, 0) + 1964;
        int length = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 38;
        char key = (char) (Gravity.getAbsoluteGravity(0, 0) + 51117);
        Object[] out = new Object[1];
        decodeString(offset, length, key, out);
        editor.putBoolean(((String) out[0]).intern(), value).apply();
        state = (step + 53) % 128;
    }

    /**
     * Turns the DAO's rows into a map keyed by flag key. flatMapObservable emits each row, and
     * toMap collects them into a map where a later duplicate key overwrites an earlier one. An
     * empty list yields an empty map, and no scheduler is applied.
     */
    public final Single<Map<String, Boolean>> loadFlagMap() {
        state = (step + 1) % 128;
        Single single = database.flagDao().findAll().flatMapObservable(Observable::fromIterable).toMap(flag -> {
            int next = step + 115;
            state = next % 128;
            int parity = next % 2;
            String name = flag.getKey();
            if (parity != 0) {
                int fault = 76 / 0;
            }
            state = (step + 73) % 128;
            return name;
        }, flag -> {
            step = (state + 107) % 128;
            Boolean enabled = flag.getValue();
            state = (step + 81) % 128;
            return enabled;
        });
        step = (state + 115) % 128;
        return single;
    }

    /**
     * Empties the flag table, then, once deleteAll completes, inserts one FlagEntity with id 0 per
     * map entry, all on Schedulers.io(). Only the outer subscription is added to disposables. Each
     * insert has its own subscription and error handler, so one failed insert is logged without
     * stopping the others.
     */
    public final void persistFlags(Map<String, Boolean> map) {
        state = (step + 125) % 128;
        disposables.add(database.flagDao().deleteAll().andThen(Observable.fromIterable(map.entrySet())).subscribeOn(Schedulers.io())
                .subscribe(entry -> {
            database.flagDao().insert(new FlagEntity(0L, entry.getKey(), (Boolean) entry.getValue())).subscribe(id -> {
                int next = step + 17;
                state = next % 128;
                if (next % 2 != 0) {
                    int fault = 47 / 0;
                }
            }, error -> {
                int next = state + 77;
                step = next % 128;
                if (next % 2 == 0) {
                    int offset = ViewConfiguration.getTapTimeout() % 103 * 13275;
                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int length = 36 >>> (zoomTimeout < 1L ? -1 : zoomTimeout == 1L ? 0 : 1);
                    char key = (char) KeyEvent.keyCodeFromString("");
                    Object[] out = new Object[1];
                    decodeString(offset, length, key, out);
                    Timber.e(error, ((String) out[0]).intern());
                } else {
                    // A failed insert is logged with a decoded message at start 2380 and length 48
                    // - 1 = 47, with key 0. The outer error handler's else branch derives the same
                    // slice.
                    int offset = (ViewConfiguration.getTapTimeout() >> 16) + 2380;
                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int length = 48 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
                    char key = (char) KeyEvent.keyCodeFromString("");
                    Object[] out = new Object[1];
                    decodeString(offset, length, key, out);
                    Timber.e(error, ((String) out[0]).intern());
                }
                state = (step + 25) % 128;
            });
            state = (step + 25) % 128;
        }, error -> {
            int next = step + 7;
            state = next % 128;
            if (next % 2 != 0) {
                int offset = 11597 - ViewConfiguration.getScrollBarFadeDuration() * 117;
                long groupPosition = ExpandableListView.getPackedPositionForGroup(1);
                int length = (groupPosition < 1L ? -1 : groupPosition == 1L ? 0 : 1) + 70;
                char key = (char) Drawable.resolveOpacity(0, 1);
                Object[] out = new Object[1];
                decodeString(offset, length, key, out);
                Timber.e(error, ((String) out[0]).intern(), new Object[1]);
            } else {
                // The outer handler's else branch builds start 2380, length 0 + 47 and key 0 from
                // resolveOpacity(0, 0), the same message as the insert-error path.
                int offset = 2380 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                int length = (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) + 47;
                char key = (char) Drawable.resolveOpacity(0, 0);
                Object[] out = new Object[1];
                decodeString(offset, length, key, out);
                Timber.e(error, ((String) out[0]).intern());
            }
            int after = step + 1;
            state = after % 128;
            if (after % 2 != 0) {
                throw null;
            }
        }));
        int next = state + 5;
        step = next % 128;
        if (next % 2 == 0) {
            int fault = 60 / 0;
        }
    }

    /**
     * Deletes all flag rows on Schedulers.io() and adds the subscription to disposables. Failures
     * are logged with a decoded message at start 2336 minus a positive uptime sign, that is 2335,
     * with length 45.
     */
    public final void clearFlags() {
        int current = state + 53;
        step = current % 128;
        if (current % 2 == 0) {
            disposables.add(database.flagDao().deleteAll().subscribeOn(Schedulers.io()).subscribe(() -> step = (state + 89) % 128, error -> {
                int next = step + 27;
                state = next % 128;
                int parity = next % 2;
                long uptime = SystemClock.uptimeMillis();
                if (parity != 0) {
                    int length = 99 >> TextUtils.indexOf("", "", 0, 0);
                    char key = (char) (14310 % TextUtils.getTrimmedLength(""));
                    Object[] out = new Object[1];
                    decodeString(23991 >> (uptime < 1L ? -1 : uptime == 1L ? 0 : 1), length, key, out);
                    Timber.e(error, ((String) out[0]).intern(), new Object[1]);
                    return;
                }
                int length = TextUtils.indexOf("", "", 0, 0) + 45;
                char key = (char) (18765 - TextUtils.getTrimmedLength(""));
                Object[] out = new Object[1];
                decodeString(2336 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1), length, key, out);
                Timber.e(error, ((String) out[0]).intern());
            }));
            int fault = 69 / 0;
        } else {
            disposables.add(database.flagDao().deleteAll().subscribeOn(Schedulers.io()).subscribe(() -> step = (state + 89) % 128, error -> {
                int next = step + 27;
                state = next % 128;
                int parity = next % 2;
                long uptime = SystemClock.uptimeMillis();
                if (parity != 0) {
                    int length = 99 >> TextUtils.indexOf("", "", 0, 0);
                    char key = (char) (14310 % TextUtils.getTrimmedLength(""));
                    Object[] out = new Object[1];
                    decodeString(23991 >> (uptime < 1L ? -1 : uptime == 1L ? 0 : 1), length, key, out);
                    Timber.e(error, ((String) out[0]).intern(), new Object[1]);
                    return;
                }
                int length = TextUtils.indexOf("", "", 0, 0) + 45;
                char key = (char) (18765 - TextUtils.getTrimmedLength(""));
                Object[] out = new Object[1];
                decodeString(2336 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1), length, key, out);
                Timber.e(error, ((String) out[0]).intern());
            }));
        }
        int next = state + 87;
        step = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Writes seven ConfigBean values on one chained editor with a single apply: five ints, a
     * boolean obtained through ConfigBean.dispatch, and the mode string. readStoredState reads
     * them back in the same order.
     */
    public final void saveConfig(ConfigBean config) {
        step = (state + 83) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        int limitOffset = KeyEvent.normalizeMetaState(0) + 2002;
        int limitLength = TextUtils.indexOf("", "", 0, 0) + 28;
        long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        // getPackedPositionForChild(0, 0) is negative, so -1 - (-1) gives key char 0 with start
        // 2002 and length 28.
        char limitKey = (char) (-1 - (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1));
        Object[] limitOut = new Object[1];
        decodeString(limitOffset, limitLength, limitKey, limitOut);
        SharedPreferences.Editor afterLimit = editor.putInt(((String) limitOut[0]).intern(), config.getLimit());
        int thresholdOffset = 2030 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        int thresholdLength = 30 - (android.os.Process.myTid() >> 22);
        char thresholdKey = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 44228);
        Object[] thresholdOut = new Object[1];
        decodeString(thresholdOffset, thresholdLength, thresholdKey, thresholdOut);
        SharedPreferences.Editor afterThreshold = afterLimit.putInt(((String) thresholdOut[0]).intern(), config.getThreshold());
        int timeoutOffset = TextUtils.getCapsMode("", 0, 0) + 2060;
        int timeoutLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 32;
        char timeoutKey = (char) (48444 - View.MeasureSpec.getSize(0));
        Object[] timeoutOut = new Object[1];
        decodeString(timeoutOffset, timeoutLength, timeoutKey, timeoutOut);
        SharedPreferences.Editor afterTimeout = afterThreshold.putInt(((String) timeoutOut[0]).intern(), config.getTimeout());
        int retriesOffset = TextUtils.getOffsetBefore("", 0) + 2092;
        long elapsed = SystemClock.elapsedRealtime();
        int retriesLength = 29 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1);
        long retriesChildPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        char retriesKey = (char) (-1 - (retriesChildPosition < 0L ? -1 : retriesChildPosition == 0L ? 0 : 1));
        Object[] retriesOut = new Object[1];
        decodeString(retriesOffset, retriesLength, retriesKey, retriesOut);
        SharedPreferences.Editor afterRetries = afterTimeout.putInt(((String) retriesOut[0]).intern(), config.getRetries());
        int intervalOffset = 2120 - View.MeasureSpec.getMode(0);
        long elapsedNanos = SystemClock.elapsedRealtimeNanos();
        int intervalLength = 33 - (elapsedNanos < 0L ? -1 : elapsedNanos == 0L ? 0 : 1);
        char intervalKey = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        Object[] intervalOut = new Object[1];
        decodeString(intervalOffset, intervalLength, intervalKey, intervalOut);
        SharedPreferences.Editor afterInterval = afterRetries.putInt(((String) intervalOut[0]).intern(), config.getInterval());
        int flagOffset = Color.alpha(0) + 2152;
        int flagLength = (ViewConfiguration.getTapTimeout() >> 16) + 24;
        char flagKey = (char) (5374 - TextUtils.indexOf("", '0', 0, 0));
        Object[] flagOut = new Object[1];
        decodeString(flagOffset, flagLength, flagKey, flagOut);
        SharedPreferences.Editor afterFlag = afterInterval.putBoolean(((String) flagOut[0]).intern(),
                (Boolean) ConfigBean.dispatch(new Object[]{config}, 317923030, -317923029, System.identityHashCode(config)));
        int modeOffset = 2176 - KeyEvent.normalizeMetaState(0);
        // rgb(0, 0, 0) + 16777244 is 28, giving length 28 at start 2176. readStoredState reaches
        // 28 as 29 minus a positive elapsed-time sign.
        int modeLength = Color.rgb(0, 0, 0) + 16777244;
        char modeKey = (char) (62131 - (byte) KeyEvent.getModifierMetaStateMask());
        Object[] modeOut = new Object[1];
        decodeString(modeOffset, modeLength, modeKey, modeOut);
        afterFlag.putString(((String) modeOut[0]).intern(), config.getMode()).apply();
        step = (state + 55) % 128;
    }

    /**
     * This field and flowState are the counter pair used by the fingerprint and remaining string
     * and flag methods.
     */
    private static int flowIndex;
    private static int flowState;
    private static long timestampSeed;
    // Preference keys are kept encoded and decoded at runtime through decodeString.
    @NonNull
    public final ConfigBean readStoredState() {
        // Rebuilds a ConfigBean from the seven entries saveConfig(ConfigBean) writes. Missing ints
        // default to -1, the flag to false and the mode string to null. lastIndexOf on an empty
        // string is -1, so this start is 2002, and a non-negative thread time makes the key char 1
        // - 1 = 0.
        int offset1 = TextUtils.lastIndexOf("", '0', 0) + 2003;
        int length1 = 28 - KeyEvent.getDeadChar(0, 0);
        long threadTime1 = SystemClock.currentThreadTimeMillis();
        char seed1 = (char) ((threadTime1 < -1L ? -1 : threadTime1 == -1L ? 0 : 1) - 1);
        Object[] key1 = new Object[1];
        decodeString(offset1, length1, seed1, key1);
        int storedInt1 = preferences.getInt(((String) key1[0]).intern(), -1);

        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        int offset2 = 2031 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
        long threadTime2 = SystemClock.currentThreadTimeMillis();
        int length2 = 31 - (threadTime2 < -1L ? -1 : threadTime2 == -1L ? 0 : 1);
        char seed2 = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 44228);
        Object[] key2 = new Object[1];
        decodeString(offset2, length2, seed2, key2);
        int storedInt2 = preferences.getInt(((String) key2[0]).intern(), -1);

        int offset3 = 2060 - View.getDefaultSize(0, 0);
        int length3 = TextUtils.indexOf("", '0', 0, 0) + 33;
        char seed3 = (char) (48444 - (android.os.Process.myPid() >> 22));
        Object[] key3 = new Object[1];
        decodeString(offset3, length3, seed3, key3);
        int storedInt3 = preferences.getInt(((String) key3[0]).intern(), -1);

        int offset4 = 2092 - Color.green(0);
        int length4 = 28 - KeyEvent.normalizeMetaState(0);
        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
        char seed4 = (char) (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1);
        Object[] key4 = new Object[1];
        decodeString(offset4, length4, seed4, key4);
        int storedInt4 = preferences.getInt(((String) key4[0]).intern(), -1);

        int offset5 = Color.alpha(0) + 2120;
        int length5 = (android.os.Process.myTid() >> 22) + 32;
        char seed5 = (char) KeyEvent.getDeadChar(0, 0);
        Object[] key5 = new Object[1];
        decodeString(offset5, length5, seed5, key5);
        int storedInt5 = preferences.getInt(((String) key5[0]).intern(), -1);

        int offset6 = 2152 - Color.green(0);
        int length6 = 23 - TextUtils.lastIndexOf("", '0', 0);
        char seed6 = (char) (TextUtils.indexOf("", "", 0, 0) + 5375);
        Object[] key6 = new Object[1];
        decodeString(offset6, length6, seed6, key6);
        boolean storedFlag = preferences.getBoolean(((String) key6[0]).intern(), false);

        int offset7 = (ViewConfiguration.getScrollBarSize() >> 8) + 2176;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int length7 = 29 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        char seed7 = (char) (62132 - View.getDefaultSize(0, 0));
        Object[] key7 = new Object[1];
        decodeString(offset7, length7, seed7, key7);
        String storedString = preferences.getString(((String) key7[0]).intern(), null);

        ConfigBean configBean = new ConfigBean(storedInt1, storedInt2, storedInt3, storedInt4, storedInt5, storedFlag, storedString);
        int exitBranch = flowIndex + 83;
        flowState = exitBranch % 128;
        if (exitBranch % 2 == 0) {
            throw null;
        }
        return configBean;
    }

    /**
     * Collects device data into a DeviceFingerprint. Memory totals from the ActivityManager,
     * fetched by a decoded service name, go into a JSON object with one boolean set to true, and
     * that JSON text becomes the first field. The model, a Settings.Secure value read by a decoded
     * name, the local IP, the SDK level and two decoded labels fill the rest. A JSONException is
     * printed, and the partly filled JSON is still used.
     */
    @NonNull
    public final DeviceFingerprint buildDeviceFingerprint() {
        Context context = application;
        int offset1 = 2204 - (ViewConfiguration.getScrollBarSize() >> 8);
        int length1 = KeyEvent.getDeadChar(0, 0) + 8;
        char seed1 = (char) (65262 - Color.alpha(0));
        Object[] key1 = new Object[1];
        decodeString(offset1, length1, seed1, key1);
        ActivityManager activityManager = (ActivityManager) context.getSystemService(((String) key1[0]).intern());
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the MemoryInfo object passed in, and totalMem and availMem are byte
        // counts read from it afterwards.
        activityManager.getMemoryInfo(memoryInfo);
        JSONObject osDetails = new JSONObject();
        try {
            int offset2 = (ViewConfiguration.getTouchSlop() >> 8) + 2212;
            float maxVolume = AudioTrack.getMaxVolume();
            int length2 = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 7;
            float fraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            char seed2 = (char) (fraction2 > 0.0F ? 1 : fraction2 == 0.0F ? 0 : -1);
            Object[] key2 = new Object[1];
            decodeString(offset2, length2, seed2, key2);
            String flagKey = ((String) key2[0]).intern();
            flowState = (flowIndex + 39) % 128;
            osDetails.put(flagKey, true);

            int offset3 = 2220 - (ViewConfiguration.getLongPressTimeout() >> 16);
            int length3 = 8 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            char seed3 = (char) ((childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1) + 1);
            Object[] key3 = new Object[1];
            decodeString(offset3, length3, seed3, key3);
            osDetails.put(((String) key3[0]).intern(), memoryInfo.totalMem);

            float fraction4 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int offset4 = 2228 - (fraction4 > 0.0F ? 1 : fraction4 == 0.0F ? 0 : -1);
            int length4 = 12 - (android.os.Process.myTid() >> 22);
            char seed4 = (char) (21358 - TextUtils.indexOf("", '0', 0));
            Object[] key4 = new Object[1];
            decodeString(offset4, length4, seed4, key4);
            osDetails.put(((String) key4[0]).intern(), memoryInfo.availMem);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String details = osDetails.toString();

        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int offset5 = 2241 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1);
        int length5 = View.MeasureSpec.getSize(0) + 7;
        char seed5 = (char) Drawable.resolveOpacity(0, 0);
        Object[] key5 = new Object[1];
        decodeString(offset5, length5, seed5, key5);
        String firstLabel = ((String) key5[0]).intern();

        String deviceName = Build.MODEL;
        ContentResolver contentResolver = application.getContentResolver();
        int offset6 = TextUtils.indexOf("", '0', 0, 0) + 2248;
        int length6 = 9 - MotionEvent.axisFromString("");
        char seed6 = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
        Object[] key6 = new Object[1];
        decodeString(offset6, length6, seed6, key6);
        String deviceHash = Settings.Secure.getString(contentResolver, ((String) key6[0]).intern());
        String ip = NetworkAddressHelper.getLocalIpAddress();
        int sdkVersion = Build.VERSION.SDK_INT;

        int offset7 = ImageFormat.getBitsPerPixel(0) + 2258;
        int length7 = 6 - View.resolveSizeAndState(0, 0, 0);
        char seed7 = (char) (ViewConfiguration.getScrollBarSize() >> 8);
        Object[] key7 = new Object[1];
        decodeString(offset7, length7, seed7, key7);
        String lastLabel = ((String) key7[0]).intern();
        return new DeviceFingerprint(details, firstLabel, deviceName, deviceHash, ip, sdkVersion, lastLabel);
    }

    /**
     * In the else branch, the triple is start 2263, length 27 - (-1) = 28 and key 23209, read with
     * default false. setEnabledFlag writes this entry.
     */
    public final boolean isEnabledFlag() {
        int branch = flowIndex + 67;
        flowState = branch % 128;
        if (branch % 2 == 0) {
            int offset = 3516 >> ExpandableListView.getPackedPositionType(0L);
            int length = 38 % TextUtils.indexOf("", 'c', 0);
            char seed = (char) (10983 << View.combineMeasuredStates(1, 0));
            Object[] key = new Object[1];
            decodeString(offset, length, seed, key);
            return preferences.getBoolean(((String) key[0]).intern(), true);
        }
        int offset = 2263 - ExpandableListView.getPackedPositionType(0L);
        int length = 27 - TextUtils.indexOf("", '0', 0);
        char seed = (char) (View.combineMeasuredStates(0, 0) + 23209);
        Object[] key = new Object[1];
        decodeString(offset, length, seed, key);
        return preferences.getBoolean(((String) key[0]).intern(), false);
    }

    /**
     * A positive zoom-controls timeout gives key 23210 - 1 = 23209. indexOf with an empty needle
     * is 0, so the length is 28.
     */
    public final void setEnabledFlag(boolean value) {
        flowIndex = (flowState + 99) % 128;
        SharedPreferences.Editor editor = preferences.edit();
        int offset = 2263 - View.MeasureSpec.getMode(0);
        int length = TextUtils.indexOf("", "", 0) + 28;
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        char seed = (char) (23210 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1));
        Object[] key = new Object[1];
        decodeString(offset, length, seed, key);
        editor.putBoolean(((String) key[0]).intern(), value).apply();
        flowIndex = (flowState + 3) % 128;
    }

    /**
     * A null value removes the entry and any other string is stored. Both paths build start 2291,
     * length 21 and key 0, which getStoredString reads.
     */
    public final void setOptionalString(@Nullable String value) {
        int branch = flowState + 61;
        flowIndex = branch % 128;
        if (branch % 2 != 0) {
            throw null;
        }
        if (value == null) {
            SharedPreferences.Editor editor = preferences.edit();
            long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            // getPackedPositionForChild(0, 0) is negative, so the start is 2290 - (-1) = 2291. A
            // positive elapsed time makes the length 21, and the key is -1 - (-1) = 0.
            int offset = 2290 - (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int length = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 20;
            char seed = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
            Object[] key = new Object[1];
            decodeString(offset, length, seed, key);
            editor.remove(((String) key[0]).intern()).apply();
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        int offset = (ViewConfiguration.getScrollBarSize() >> 8) + 2291;
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int length = 21 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
        float seedFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        char seed = (char) (seedFraction > 0.0F ? 1 : seedFraction == 0.0F ? 0 : -1);
        Object[] key = new Object[1];
        decodeString(offset, length, seed, key);
        editor.putString(((String) key[0]).intern(), value).apply();
        flowState = (flowIndex + 49) % 128;
    }

    /**
     * In the else branch, the triple is start 2291, length 21 while the pid shifted by 22 is 0,
     * and key from the scrollbar size shifted by 8. Returns null when absent.
     */
    public final String getStoredString() {
        int branch = flowIndex + 93;
        flowState = branch % 128;
        Object key;
        if (branch % 2 == 0) {
            int offset = 19330 % TextUtils.getOffsetAfter("", 1);
            int length = 68 >>> (android.os.Process.myPid() >> 47);
            char seed = (char) (ViewConfiguration.getScrollBarSize() + 72);
            Object[] decoded = new Object[1];
            decodeString(offset, length, seed, decoded);
            key = decoded[0];
        } else {
            int offset = 2291 - TextUtils.getOffsetAfter("", 0);
            int length = 21 - (android.os.Process.myPid() >> 22);
            char seed = (char) (ViewConfiguration.getScrollBarSize() >> 8);
            Object[] decoded = new Object[1];
            decodeString(offset, length, seed, decoded);
            key = decoded[0];
        }
        String value = preferences.getString(((String) key).intern(), null);
        flowIndex = (flowState + 53) % 128;
        return value;
    }

    /**
     * Values StringUtils.isBlank accepts remove the entry. Others are stored at start 2312, length
     * 23 and key 0, the slot getStoredValue reads.
     */
    public final void storeNonBlank(String value) {
        flowIndex = (flowState + 25) % 128;
        if (StringUtils.isBlank(value)) {
            flowIndex = (flowState + 121) % 128;
            SharedPreferences.Editor editor = preferences.edit();
            int offset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 2312;
            int length = 23 - Color.red(0);
            char seed = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
            Object[] key = new Object[1];
            decodeString(offset, length, seed, key);
            editor.remove(((String) key[0]).intern()).apply();
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        int offset = TextUtils.getTrimmedLength("") + 2312;
        int length = 23 - TextUtils.getTrimmedLength("");
        char seed = (char) Color.green(0);
        Object[] key = new Object[1];
        decodeString(offset, length, seed, key);
        editor.putString(((String) key[0]).intern(), value).apply();
    }

    /**
     * In the else branch, getDefaultSize(0, 0) and red(0) are 0, so the start is 2312, the length
     * 23 and the key 0, matching storeNonBlank.
     */
    @Nullable
    public final String getStoredValue() {
        int branch = flowState + 21;
        flowIndex = branch % 128;
        Object key;
        if (branch % 2 != 0) {
            int offset = 5882 - View.getDefaultSize(1, 0);
            int length = 125 >>> Color.red(0);
            char seed = (char) View.getDefaultSize(0, 0);
            Object[] decoded = new Object[1];
            decodeString(offset, length, seed, decoded);
            key = decoded[0];
        } else {
            int offset = 2312 - View.getDefaultSize(0, 0);
            int length = 23 - Color.red(0);
            char seed = (char) View.getDefaultSize(0, 0);
            Object[] decoded = new Object[1];
            decodeString(offset, length, seed, decoded);
            key = decoded[0];
        }
        String value = preferences.getString(((String) key).intern(), null);
        int exitBranch = flowState + 59;
        flowIndex = exitBranch % 128;
        if (exitBranch % 2 != 0) {
            throw null;
        }
        return value;
    }

    // The members below route through the shared dispatcher with per-member codes.
    public final boolean isReady() {
        // Every wrapper packs this and its argument into an array and passes an op and magic pair
        // whose sum is its code. The 32 wrappers use the codes 0 to 31 once each. Here the code is
        // 1503489540 - 1503489517 = 23, which dispatch answers with UnsupportedOperationException.
        return (Boolean) dispatch(new Object[]{this}, 1503489540, -1503489517, System.identityHashCode(this));
    }

    public final boolean isActive() {
        // Code 13554501 - 13554479 = 22.
        return (Boolean) dispatch(new Object[]{this}, 13554501, -13554479, System.identityHashCode(this));
    }

    public final void setBoolValue(boolean value) {
        // Code -961540670 + 961540675 = 5, with the boolean boxed into args[1].
        dispatch(new Object[]{this, Boolean.valueOf(value)}, -961540670, 961540675, System.identityHashCode(this));
    }

    public final boolean isEnabledState() {
        // Code -723975489 + 723975503 = 14.
        return (Boolean) dispatch(new Object[]{this}, -723975489, 723975503, System.identityHashCode(this));
    }

    @Nullable
    public final IdScanResult getIdScanResult() {
        // Code -1583312348 + 1583312366 = 18. This parameterless overload is separate from
        // getIdScanResult(IdCategory), which reads preferences directly.
        return (IdScanResult) dispatch(new Object[]{this}, -1583312348, 1583312366, System.identityHashCode(this));
    }

    public final void setSessionConfig(@Nullable SessionConfig sessionConfig) {
        // Code -172451956 + 172451985 = 29; a null sessionConfig is placed in args[1] as is.
        dispatch(new Object[]{this, sessionConfig}, -172451956, 172451985, System.identityHashCode(this));
    }

    @Nullable
    public final String getSessionToken() {
        // Code -22283791 + 22283795 = 4.
        return (String) dispatch(new Object[]{this}, -22283791, 22283795, System.identityHashCode(this));
    }

    @Nullable
    public final String getUserId() {
        // Code -898712976 + 898712983 = 7.
        return (String) dispatch(new Object[]{this}, -898712976, 898712983, System.identityHashCode(this));
    }

    public final void setUserId(String value) {
        // Code -1563346055 + 1563346058 = 3.
        dispatch(new Object[]{this, value}, -1563346055, 1563346058, System.identityHashCode(this));
    }

    public final void setSessionKey(String value) {
        // Code -1017490249 + 1017490262 = 13.
        dispatch(new Object[]{this, value}, -1017490249, 1017490262, System.identityHashCode(this));
    }

    public final void setDeviceId(String value) {
        // Code 11465923 - 11465892 = 31, the highest code used.
        dispatch(new Object[]{this, value}, 11465923, -11465892, System.identityHashCode(this));
    }

    public final void setAccessToken(String value) {
        // Code -841067974 + 841067984 = 10.
        dispatch(new Object[]{this, value}, -841067974, 841067984, System.identityHashCode(this));
    }

    @Nullable
    public final String getRefreshToken() {
        // Code 895180980 - 895180954 = 26.
        return (String) dispatch(new Object[]{this}, 895180980, -895180954, System.identityHashCode(this));
    }

    public final void setRefreshToken(String value) {
        // Code -1398112343 + 1398112351 = 8.
        dispatch(new Object[]{this, value}, -1398112343, 1398112351, System.identityHashCode(this));
    }

    public final void setTransactionId(String value) {
        // Code 723520411 - 723520405 = 6.
        dispatch(new Object[]{this, value}, 723520411, -723520405, System.identityHashCode(this));
    }

    @Nullable
    public final String getCustomerId() {
        // Code -1297747233 + 1297747245 = 12.
        return (String) dispatch(new Object[]{this}, -1297747233, 1297747245, System.identityHashCode(this));
    }

    public final void setLanguage(String value) {
        // Code -311202758 + 311202769 = 11.
        dispatch(new Object[]{this, value}, -311202758, 311202769, System.identityHashCode(this));
    }

    @Nullable
    public final String getRegion() {
        // Code 913767405 - 913767390 = 15.
        return (String) dispatch(new Object[]{this}, 913767405, -913767390, System.identityHashCode(this));
    }

    @Nullable
    public final String getConfigJson() {
        // Code -2035576886 + 2035576913 = 27.
        return (String) dispatch(new Object[]{this}, -2035576886, 2035576913, System.identityHashCode(this));
    }

    public final void setConfigJson(String value) {
        // Code 1524478825 - 1524478816 = 9.
        dispatch(new Object[]{this, value}, 1524478825, -1524478816, System.identityHashCode(this));
    }

    @Nullable
    public final String getProfileName() {
        // Code 1638274158 - 1638274139 = 19.
        return (String) dispatch(new Object[]{this}, 1638274158, -1638274139, System.identityHashCode(this));
    }

    public final void setProfileName(String value) {
        // Code 490862133 - 490862133 = 0, the lowest code used.
        dispatch(new Object[]{this, value}, 490862133, -490862133, System.identityHashCode(this));
    }

    public final void setEnvironment(String value) {
        // Code 2011252836 - 2011252835 = 1.
        dispatch(new Object[]{this, value}, 2011252836, -2011252835, System.identityHashCode(this));
    }

    @Nullable
    public final String getEnvironment() {
        // Code 1519135734 - 1519135714 = 20.
        return (String) dispatch(new Object[]{this}, 1519135734, -1519135714, System.identityHashCode(this));
    }

    @Nullable
    public final String getLastError() {
        // Code 1288484323 - 1288484299 = 24.
        return (String) dispatch(new Object[]{this}, 1288484323, -1288484299, System.identityHashCode(this));
    }

    @Nullable
    public final String getLastStep() {
        // Code -1302721236 + 1302721264 = 28.
        return (String) dispatch(new Object[]{this}, -1302721236, 1302721264, System.identityHashCode(this));
    }

    @Nullable
    public final String getLocale() {
        // Code -516370068 + 516370085 = 17.
        return (String) dispatch(new Object[]{this}, -516370068, 516370085, System.identityHashCode(this));
    }

    public final void setAppVersion(String value) {
        // Code -1975998959 + 1975998989 = 30.
        dispatch(new Object[]{this, value}, -1975998959, 1975998989, System.identityHashCode(this));
    }

    public final void setSdkVersion(String value) {
        // Code -809747532 + 809747548 = 16.
        dispatch(new Object[]{this, value}, -809747532, 809747548, System.identityHashCode(this));
    }

    public final void setApiKey(String value) {
        // Code -1996601283 + 1996601308 = 25.
        dispatch(new Object[]{this, value}, -1996601283, 1996601308, System.identityHashCode(this));
    }

    @Nullable
    public final String getUploadStatus() {
        // Code -890974764 + 890974785 = 21.
        return (String) dispatch(new Object[]{this}, -890974764, 890974785, System.identityHashCode(this));
    }

    public final Completable clearCache(FaceLoginAttempt faceLoginAttempt) {
        // Code -197321179 + 197321181 = 2, so dispatch runs deleteEntryTask with this store and
        // the attempt and returns the DAO's delete Completable.
        return (Completable) dispatch(new Object[]{this, faceLoginAttempt}, -197321179, 197321181, System.identityHashCode(this));
    }

    // Routes the accessors above by op + magic. Only the face-login delete (2) has its body in
    // this copy of the class; which hidden key each other accessor uses is not known, so they refuse.
    private static Object dispatch(Object[] args, int op, int magic, int hash) {
        // Routing depends only on op + magic. The identity hash passed by each wrapper plays no
        // part in choosing the target.
        if (op + magic == 2) {
            return deleteEntryTask(args);
        }
        // The message carries the computed code, for example 23 for isReady, which identifies
        // which wrapper was called.
        throw new UnsupportedOperationException("PreferenceStore accessor " + (op + magic) + " is not available");
    }

    /**
     * Set to an empty array by initCipherKeys during class initialization, before methodName first
     * reads it.
     */
    private static byte[] cipherKey = null;
    private static int cipherSeed = 0;

    // Rebuilds a string from running sums over the byte table.
    private static String methodName(short count, short start, byte base) {
        // value starts at 111 - base, and the output holds count * 2 + 1 bytes. Each later byte
        // adds table[index] to the running value, with index starting at start + 5 on the first
        // read. With count 0 the loop writes one byte and returns before reading the table, so the
        // empty cipherKey serves the decodeString callers.
        int value = 111 - base;
        int last = count * 2;
        int index = start + 4;
        byte[] table = cipherKey;
        byte[] out = new byte[last + 1];
        int position;
        // With a null table, last is added to the starting value. initCipherKeys makes the table
        // non-null, so after class initialization the else path is the one taken.
        if (table == null) {
            position = 0;
            value = last + value;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            out[position] = (byte) value;
            if (position == last) {
                // new String(bytes, 0) is the hibyte constructor: each char is (0 << 8) | (b &
                // 0xFF), so every byte maps to a char in 0..255.
                return new String(out, 0);
            }
            byte delta = table[index];
            position++;
            value += delta;
        }
    }

    /**
     * Called first in the static initializer. It installs an empty key table and seed 126, so
     * methodName never sees a null table once the class is loaded.
     */
    static void initCipherKeys() {
        cipherKey = new byte[]{};
        cipherSeed = 126;
    }

    /**
     * A generic rethrow: the cast to T is erased, so a checked Throwable is thrown unchanged
     * without a throws clause. The RuntimeException return type lets callers write throw
     * rethrow(t) to satisfy flow analysis, though the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
