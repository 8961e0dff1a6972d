package com.telrofen.welcome_sdk.data.local;

import android.app.Application;
import android.content.SharedPreferences;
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
import com.telrofen.welcome_sdk.commons.annotations.ProvidedScope;
import com.telrofen.welcome_sdk.data.TemplateModel;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import com.shield.runtime.DecodeState;
import com.shield.runtime.bridge.ReflectionBridge;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Storage facade for one app: directories under the app's files areas, a few SharedPreferences
 * strings, and template, face and login-attempt rows in WelcomeDatabase. Each preference key and
 * directory name comes from decodeString at call time rather than from a literal.
 */
@ProvidedScope
public class PreferenceStore {
    private final SharedPreferences preferences;
    private final WelcomeDatabase database;
    private final Application application;
    private final CompositeDisposable disposables;

    /**
     * Nothing is read or written here. The three collaborators are used only when the individual
     * methods run.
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
    private static int rotationIndex;
    // Encoded character table and its seed, read by decodeString.
    private static char[] charTable;
    private static long seed;

    // Decodes len entries of the character table starting at start into out[0],
    // using helper methods that are looked up reflectively and cached by id.
    private static void decodeString(int start, int len, char key, Object[] out) {
        try {
            // decoder.index is the loop position for both passes. It is reset to 0 before each
            // pass and moves forward only through the reflective advance call.
            DecodeState decoder = new DecodeState();
            // The first pass fills data with one decoded value per position, and the second pass
            // narrows each value to a char. A len of zero skips both passes and yields a
            // zero-length string.
            long[] data = new long[len];
            decoder.index = 0;
            Throwable failure;
            while (true) {
                int index = decoder.index;
                if (index >= len) {
                    char[] val = new char[len];
                    decoder.index = 0;
                    while (true) {
                        int charIndex = decoder.index;
                        if (charIndex >= len) {
                            // out[0] is the only output. Callers pass a fresh one-element array
                            // and cast the slot to String.
                            out[0] = new String(val);
                            return;
                        }
                        // Worked example: stateZero of 100 gives a step of 153, so stateOne
                        // becomes 25.
                        int step = stateZero + 53;
                        stateOne = step % 128;
                        if (step % 2 == 0) {
                            val[charIndex] = (char) (int) data[charIndex];
                            try {
                                Object[] advanceArgs = new Object[2];
                                advanceArgs[1] = decoder;
                                advanceArgs[0] = decoder;
                                Map cache = ReflectionBridge.methodCache;
                                // Each method is looked up once per id and kept in
                                // ReflectionBridge.methodCache, so later calls skip loadClass and
                                // getMethod. An id must always map to a method with the same
                                // signature, because the cached object is cast and invoked without
                                // a check.
                                Object advance = cache.get(-349473206);
                                if (advance == null) {
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    long cpuTime = android.os.Process.getElapsedCpuTime();
                                    Class owner = (Class) ReflectionBridge.loadClass(20
                                            - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                            (char) ((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) - 1),
                                            TextUtils.indexOf("", '0') + 714);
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
                            throw null;
                        }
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
                // This keeps stateZero within 0..127. For example, a stateOne of 120 gives 141 %
                // 128 = 13.
                stateZero = (stateOne + 21) % 128;
                // start plus len must stay inside charTable. An out-of-range index is not caught
                // here and leaves through the outer handler.
                char encoded = charTable[start + index];
                Object[] charArgs;
                Map cache;
                Object toLong;
                try {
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
                        toLong = owner.getMethod(methodName(zero, minusOne, (byte) (minusOne & 8)), intType);
                        cache.put(2125236548, toLong);
                    }
                    // The intermediate value is boxed as a Long. If the cached method returns
                    // another type, the cast fails and the decode ends.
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
                    // Each entry depends on its position, the shared seed and the caller's key.
                    // The same slice decodes to different output if any of these change.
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
                        decode = owner.getMethod(name, paramTypes);
                        cache.put(-2117570209, decode);
                    }
                    decoded = (Long) ((Method) decode).invoke(null, decodeArgs);
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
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
                    // This is the only normal route back to the top of the first pass. Any
                    // exception in the steps above breaks out with failure set.
                    continue;
                } catch (Throwable t) {
                    failure = t;
                }
                break;
            }
            // Reflective invocation wraps errors thrown by the invoked method. The cause is
            // rethrown when present, so callers see the original exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Checked exceptions are rethrown without being declared, so callers of the directory
            // and preference methods can receive them unannounced.
            throw sneakyThrow(undeclared);
        }
    }

    @Nullable
    public final File getPicturesDir() {
        // The counters are static and shared by every instance. Each update keeps them in 0..127
        // through % 128.
        rotationIndex = (cursor + 19) % 128;
        String type = Environment.DIRECTORY_PICTURES;
        int start = TextUtils.getTrimmedLength("");
        int length = 6 - TextUtils.getTrimmedLength("");
        char key = (char) (37746 - TextUtils.getTrimmedLength(""));
        Object[] out = new Object[1];
        decodeString(start, length, key, out);
        // The decoded name is interned before use, and resolveExternalDir creates the folder if it
        // is missing.
        File file = resolveExternalDir(type, ((String) out[0]).intern());
        int step = rotationIndex + 93;
        cursor = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return file;
    }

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
        // Both branches resolve into the Downloads folder of the app's external files area. They
        // differ only in how start, length and key are computed.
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
                Timber.e(((String) out[0]).intern(), file.getAbsolutePath());
                rotationIndex = (cursor + 73) % 128;
                return null;
            }
        }
        return file;
    }

    /**
     * This follows the same create-or-null contract as resolveExternalDir, but under the app's
     * internal files directory.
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
     * Returns null when no value is stored under the decoded key.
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
     * apply updates the in-memory preferences at once and writes to disk in the background. A read
     * right after sees the new value, but a process kill before the write finishes can lose it.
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
     * The list is returned directly, so the query has finished on the calling thread by the time
     * this returns.
     */
    public final List<TemplateModel> getTemplates() {
        cursor = (rotationIndex + 41) % 128;
        List<TemplateModel> templates = this.database.templateDao().getAll();
        rotationIndex = (cursor + 81) % 128;
        return templates;
    }

    public final TemplateModel getTemplate() {
        cursor = (rotationIndex + 13) % 128;
        TemplateModel template = this.database.templateDao().getTemplate();
        int step = cursor + 99;
        rotationIndex = step % 128;
        if (step % 2 != 0) {
            int unused = 39 / 0;
        }
        return template;
    }

    /**
     * No subscribeOn is applied here, unlike the face load methods. The subscriber decides which
     * thread the write runs on.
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

    public final Completable deleteFaceById(String faceId) {
        cursor = (rotationIndex + 9) % 128;
        Completable completable = this.database.faceInfoDao().deleteById(faceId);
        cursor = (rotationIndex + 59) % 128;
        return completable;
    }

    public final Completable clearFaces() {
        cursor = (rotationIndex + 13) % 128;
        Completable completable = this.database.faceInfoDao().clear();
        rotationIndex = (cursor + 85) % 128;
        return completable;
    }

    public final Completable saveFaces(List<FaceInfo> list) {
        cursor = (rotationIndex + 85) % 128;
        // andThen subscribes to the insert only after deleteAll completes. If the delete fails,
        // the insert is skipped and the error reaches the subscriber.
        Completable andThen = this.database.faceInfoDao().deleteAll().andThen(this.database.faceInfoDao().insertAll(list));
        int step = rotationIndex + 49;
        cursor = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return andThen;
    }

    public final Maybe<List<FaceInfo>> loadFaces() {
        int step = cursor + 99;
        rotationIndex = step % 128;
        if (step % 2 != 0) {
            this.database.faceInfoDao().getAll().subscribeOn(Schedulers.io());
            throw null;
        }
        // subscribeOn moves the query subscription to the io scheduler. Results are delivered
        // there unless the caller adds observeOn.
        return this.database.faceInfoDao().getAll().subscribeOn(Schedulers.io());
    }

    public final Maybe<List<FaceInfo>> loadFacesBy(String key) {
        cursor = (rotationIndex + 117) % 128;
        // Like loadFaces, the lookup subscribes on the io scheduler, whatever thread the caller
        // subscribes from.
        Maybe<List<FaceInfo>> subscribeOn = this.database.faceInfoDao().findBy(key).subscribeOn(Schedulers.io());
        rotationIndex = (cursor + 29) % 128;
        return subscribeOn;
    }

    public final Maybe<String> loadFaceToken(String key) {
        int step = rotationIndex + 53;
        cursor = step % 128;
        if (step % 2 == 0) {
            this.database.faceInfoDao().findToken(key).subscribeOn(Schedulers.io());
            throw null;
        }
        return this.database.faceInfoDao().findToken(key).subscribeOn(Schedulers.io());
    }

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
     * No scheduler is applied here, unlike the face queries. The caller chooses where the Single
     * subscribes.
     */
    public final Single<List<FaceLoginAttempt>> loadEntries(List<AttemptStatus> list) {
        cursor = (rotationIndex + 37) % 128;
        Single<List<FaceLoginAttempt>> single = this.database.faceLoginAttemptDao().findByStatus(list);
        cursor = (rotationIndex + 3) % 128;
        return single;
    }

    public final Single<List<FaceLoginAttempt>> loadEntriesByIds(List<AttemptStatus> list, List<Long> ids) {
        int step = rotationIndex + 109;
        cursor = step % 128;
        if (step % 2 == 0) {
            this.database.faceLoginAttemptDao().findByStatusAndIds(list, ids);
            throw null;
        }
        return this.database.faceLoginAttemptDao().findByStatusAndIds(list, ids);
    }

    /**
     * This is a static entry point that takes its arguments as an array. args[0] must be a
     * PreferenceStore and args[1] a FaceLoginAttempt, or the casts throw ClassCastException.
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
        // Returns null if nothing is stored under the decoded key.
        return this.preferences.getString(((String) decoded).intern(), null);
    }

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
        // apply makes the new value visible to reads at once, while the disk write happens later.
        editor.putString(((String) out[0]).intern(), value).apply();
        int step = cursor + 41;
        rotationIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * This uses the same array convention, so args[0] must be a PreferenceStore. It returns null
     * when the decoded key holds no value.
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

    @Nullable
    public final String readCachedValue() {
        rotationIndex = (cursor + 51) % 128;
        int start = (ViewConfiguration.getTouchSlop() >> 8) + 172;
        int length = 23 - TextUtils.indexOf("", "", 0);
        char key = (char) (KeyEvent.keyCodeFromString("") + 27666);
        Object[] out = new Object[1];
        decodeString(start, length, key, out);
        // The null default means a missing entry comes back as null rather than an empty value.
        String string = this.preferences.getString(((String) out[0]).intern(), null);
        cursor = (rotationIndex + 65) % 128;
        return string;
    }
}
