package com.telrofen.welcome_sdk.data.local;
import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import androidx.annotation.Nullable;
import com.telrofen.welcome_sdk.commons.annotations.ProvidedScope;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import com.telrofen.welcome_sdk.data.remote.beans.ConfigBean;
import com.telrofen.welcome_sdk.modules.IdScan;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import java.util.Map;

import timber.log.Timber;

/**
 * Keeps SDK settings in shared preferences and feature flags in the local database.
 * Preference keys are stored encoded and resolved through decodeString.
 */
@ProvidedScope
public class PreferenceStore {
    // Counters updated on every call; their parity picks between equivalent branches.
    private static int state;
    private static int step;
    private static long seed;
    private final Application application;
    private final SharedPreferences preferences;
    private final WelcomeDatabase database;
    private final CompositeDisposable disposables;

    /**
     * Reads a boolean preference; when the key has never been written the result is true.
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
     * Writes through apply(), so the new value is visible to readers in this process at once and
     * reaches disk asynchronously; no success or failure is reported back.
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
     * Static form of a boolean read that takes its receiver as args[0]. The array must hold a
     * PreferenceStore at index 0, or the cast throws ClassCastException. An absent key reads as
     * true.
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
     * Stores one boolean under its own key with apply(); the call returns before the disk write
     * finishes.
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
     * Both branches resolve a key and read it as an int. A missing key yields 5. If the same key
     * holds a non-int value, getInt throws ClassCastException.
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
     * Overwrites the stored int with apply(). A later read in this process sees the value even
     * before it is flushed to disk.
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
     * Stores a boolean with apply(). Its read counterpart treats an absent key as true, so writing
     * true and never writing look the same to readers.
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
     * Reads a boolean that defaults to true when unset.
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
     * A null type removes the key rather than writing a marker, which lets readIdType report null
     * again. A non-null type is stored by ordinal, so reordering or inserting IdType constants
     * changes what earlier saved values mean.
     */
    public final void saveIdType(IdScan.IdType type) {
        int current = (state + 23) % 128;
        step = current;
        if (type == null) {
            // Null path: the entry is cleared and the method returns early, skipping the ordinal
            // write below.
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
     * Returns null when no type has been saved. -1 is the absence marker because no real ordinal
     * is negative.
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
        // A stored ordinal at or beyond IdType.values().length makes the array lookup throw
        // ArrayIndexOutOfBoundsException. This can happen if constants are removed after a value
        // was saved.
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
     * Unlike the other boolean reads in this class, an unset key here reads as false.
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
     * Writes a boolean with apply(). Readers in this process see it immediately, and the disk
     * write happens later.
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
     * Builds a name-to-enabled map from every stored flag row. Nothing runs until the returned
     * Single is subscribed. An empty table gives an empty map, and if two rows share a key the
     * later one wins in toMap.
     */
    public final Single<Map<String, Boolean>> loadFlagMap() {
        state = (step + 1) % 128;
        Single single = database.flagDao().getAll().flatMapObservable(Observable::fromIterable).toMap(flag -> {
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
     * Replaces the whole flag table: andThen makes the inserts start only after deleteAll
     * completes, so old and new rows never mix. The work runs on the io scheduler and this method
     * returns before it finishes. The map's entry set is iterated later on that thread, so the
     * caller must not modify the map until the work is done.
     */
    public final void persistFlags(Map<String, Boolean> map) {
        state = (step + 125) % 128;
        // Registering the subscription in the composite means disposing it cancels deletion or
        // inserts that are still pending.
        disposables.add(database.flagDao().deleteAll().andThen(Observable.fromIterable(map.entrySet())).subscribeOn(Schedulers.io())
                .subscribe(entry -> {
            // Each row is inserted through its own subscription. A failing insert is only logged
            // and does not stop the remaining entries. Nothing waits for the inserts, so
            // persistFlags gives no signal of when the table is complete.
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
     * Deletes every flag row on the io scheduler. The table may still hold rows when this returns.
     * The completion callback only advances the counters.
     */
    public final void clearFlags() {
        int current = state + 53;
        step = current % 128;
        if (current % 2 == 0) {
            // Both branches register the same delete. A failure is logged and is not rethrown to
            // the caller.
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
     * Copies ConfigBean fields into preferences. All puts are chained on one editor and published
     * by a single apply(), so readers in this process see either none of the new values or all of
     * them.
     */
    public final void saveConfig(ConfigBean config) {
        step = (state + 83) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        int limitOffset = KeyEvent.normalizeMetaState(0) + 2002;
        int limitLength = TextUtils.indexOf("", "", 0, 0) + 28;
        long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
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
        // The dispatch result is cast to Boolean and unboxed for putBoolean. A null result throws
        // NullPointerException, and nothing from this editor is applied.
        SharedPreferences.Editor afterFlag = afterInterval.putBoolean(((String) flagOut[0]).intern(),
                (Boolean) ConfigBean.dispatch(new Object[]{config}, 317923030, -317923029, System.identityHashCode(config)));
        int modeOffset = 2176 - KeyEvent.normalizeMetaState(0);
        int modeLength = Color.rgb(0, 0, 0) + 16777244;
        char modeKey = (char) (62131 - (byte) KeyEvent.getModifierMetaStateMask());
        Object[] modeOut = new Object[1];
        decodeString(modeOffset, modeLength, modeKey, modeOut);
        // putString with a null mode removes that key instead of storing a value. This is the only
        // apply() for the whole chain, so every earlier put depends on reaching it.
        afterFlag.putString(((String) modeOut[0]).intern(), config.getMode()).apply();
        step = (state + 55) % 128;
    }
}
