package com.telrofen.welcome_sdk.data.local;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import androidx.annotation.Nullable;
import com.telrofen.welcome_sdk.commons.annotations.ProvidedScope;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Stores string values in shared preferences. The preference keys are kept encoded
 * and are decoded at runtime from an offset, a length and a mask.
 */
@ProvidedScope
public class PreferenceStore {
    /**
     * Static and shared by every instance. Each update takes a sum mod 128, so after any call both
     * counters stay in 0..127, and their parity picks the path each getter takes.
     */
    private static int branchCounter;
    private static int branchState;
    private final Application application;
    private final SharedPreferences preferences;
    private final WelcomeDatabase database;
    private final CompositeDisposable disposables;

    @Nullable
    public final String getPreference637() {
        // With branchCounter in 0..127 the sum is 113..240. Its parity, not its value, selects
        // which offset, length and mask go to decodeString.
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
            // Color.green(0) is (0 >> 8) & 0xFF = 0, so the offset is 637. The length is 19 once
            // the process has used CPU time, and the mask is 64393 for any edge slop below 65536.
            int offset = 637 - Color.green(0);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int length = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 18;
            char mask = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 64393);
            Object[] out = new Object[1];
            decodeString(offset, length, mask, out);
            key = out[0];
        }
        // Null comes back when nothing has been stored under this key.
        return prefs.getString(((String) key).intern(), null);
    }

    public final void putPreference637(String value) {
        branchCounter = (branchState + 63) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        // This must give the same triple as the read path, or the value lands under another key. A
        // scroll bar size under 256 gives 637, a delay under 65536 gives 19, and a positive uptime
        // gives 64392 + 1 = 64393.
        int offset = 637 - (ViewConfiguration.getScrollBarSize() >> 8);
        int length = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 19;
        long uptimeMillis = SystemClock.uptimeMillis();
        char mask = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 64392);
        Object[] out = new Object[1];
        decodeString(offset, length, mask, out);
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // following getPreference637 sees the value before it is persisted.
        editor.putString(((String) out[0]).intern(), value).apply();
        int branch = branchState + 31;
        branchCounter = branch % 128;
        if (branch % 2 != 0) {
            throw null;
        }
    }

    public final void putPreference656(String value) {
        branchState = (branchCounter + 85) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        // MeasureSpec.getSize(0) and makeMeasureSpec(0, 0) are both 0, giving offset 656 and
        // length 27. The mask is 0 because normalizeMetaState(0) has no meta bits to keep.
        int offset = 656 - View.MeasureSpec.getSize(0);
        int length = View.MeasureSpec.makeMeasureSpec(0, 0) + 27;
        char mask = (char) KeyEvent.normalizeMetaState(0);
        Object[] out = new Object[1];
        decodeString(offset, length, mask, out);
        editor.putString(((String) out[0]).intern(), value).apply();
        branchCounter = (branchState + 75) % 128;
    }

    @Nullable
    public final String getPreference683() {
        branchCounter = (branchState + 95) % 128;
        SharedPreferences prefs = this.preferences;
        // getBitsPerPixel(0) is -1 for an unknown format and axisFromString("") is -1 for no
        // match, so the offset is 684 - 1 = 683 and the length is 8 + 1 = 9. Packed position 0 is
        // a group, type 0, which leaves the mask at 27387.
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

    public final void putPreference683(String value) {
        branchState = (branchCounter + 93) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        // These values match the read side. A touch slop under 256 gives 683, the maximum track
        // volume 1.0 has signum 1 so the length is 9, and trimming "" leaves 27387.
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
            // Only this path reproduces the key written by putPreference709. A fling velocity
            // under 65536 gives 709, the child index of group position 0 is -1 so the length is
            // 12, and a positive CPU time gives mask 56875.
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

    public final void putPreference709(String value) {
        branchState = (branchCounter + 103) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        // getPackedPositionForGroup(0) is 0, whose signum 0 keeps the mask at 56875, the same as
        // the getter.
        int offset = 709 - View.combineMeasuredStates(0, 0);
        int length = 12 - (ViewConfiguration.getPressedStateDuration() >> 16);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        char mask = (char) (56875 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
        Object[] out = new Object[1];
        decodeString(offset, length, mask, out);
        editor.putString(((String) out[0]).intern(), value).apply();
        branchState = (branchCounter + 115) % 128;
    }

    public final void putPreference721(String value) {
        branchState = (branchCounter + 123) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        // PointF.length(0, 0) is 0, so the length is 20. A scroll bar size under 256 makes the
        // mask 0.
        int offset = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 721;
        float pointLength = PointF.length(0.0F, 0.0F);
        int length = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 20;
        char mask = (char) (ViewConfiguration.getScrollBarSize() >> 8);
        Object[] out = new Object[1];
        decodeString(offset, length, mask, out);
        editor.putString(((String) out[0]).intern(), value).apply();
        branchState = (branchCounter + 37) % 128;
    }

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
            // getPackedPositionForChild sets the sign bit, so its signum is -1 and the length
            // becomes 10. '0' has no mirror, so the mask is '0' - 48 = 0.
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

    public final void putPreference751(String value) {
        branchState = (branchCounter + 3) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        // Linux caps process ids below 2^22, so the shift adds 0 and the offset is 751.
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
            // Thread priority lies in -20..19, so adding 20 gives 0..39 and the shift by 6 yields
            // mask 0. Offset 769 and length 10 - 1 = 9 match writePreference769.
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
        PreferenceStore store = (PreferenceStore) args[0];
        String value = (String) args[1];
        branchState = (branchCounter + 71) % 128;
        SharedPreferences.Editor editor = store.preferences.edit();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // Scroll friction is positive, so the offset is 768 + 1 = 769. A key repeat timeout and
        // delay under 65536 give length 9 and mask 0.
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
            // combineMeasuredStates(0, 0) is 0, giving offset 795. The mask is 504 while the
            // maximum fling velocity is under 65536.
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
        PreferenceStore store = (PreferenceStore) args[0];
        String value = (String) args[1];
        branchCounter = (branchState + 101) % 128;
        SharedPreferences.Editor editor = store.preferences.edit();
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // complexToFraction(0, ...) is 0 and the zoom controls timeout is positive, so the offset
        // is 795 and the length is 15. Absolute gravity of 0 is 0, giving mask 504, as in
        // getPreference795.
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

    @Nullable
    public final String getPreference833() {
        branchCounter = (branchState + 1) % 128;
        SharedPreferences prefs = this.preferences;
        int offset = 833 - TextUtils.getTrimmedLength("");
        int length = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 11;
        // This uses the same mask rule as readPreference769: priority + 20 is 0..39, which shifts
        // down to 0.
        char mask = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
        Object[] out = new Object[1];
        decodeString(offset, length, mask, out);
        String string = prefs.getString(((String) out[0]).intern(), null);
        branchCounter = (branchState + 17) % 128;
        return string;
    }

    public final void putPreference844(String value) {
        branchCounter = (branchState + 103) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        int offset = 844 - View.MeasureSpec.getSize(0);
        // resolveSize(0, 0) reads an unspecified spec of size 0 and returns 0, so the length is
        // 19. indexOf("", '0', 0) is -1, so the mask is 0.
        int length = 19 - View.resolveSize(0, 0);
        char mask = (char) (TextUtils.indexOf("", '0', 0) + 1);
        Object[] out = new Object[1];
        decodeString(offset, length, mask, out);
        editor.putString(((String) out[0]).intern(), value).apply();
        branchState = (branchCounter + 117) % 128;
    }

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
            // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 = -16777216. The length is therefore
            // -16777200 + 16777216 = 16 and the mask wraps to 0, the same 863, 16, 0 that
            // putPreference863 derives.
            int length = -16777200 - Color.rgb(0, 0, 0);
            char mask = (char) (Color.rgb(0, 0, 0) + 16777216);
            Object[] out = new Object[1];
            decodeString(offset, length, mask, out);
            key = out[0];
        }
        return prefs.getString(((String) key).intern(), null);
    }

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
            // A tap timeout under 65536 and Color.green(0) = 0 give offset 863 and length 16,
            // matching getPreference863.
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

    @Nullable
    public final String getPreference879() {
        branchState = (branchCounter + 67) % 128;
        SharedPreferences prefs = this.preferences;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // A positive global-action timeout gives offset 879 and mask 44891. lastIndexOf("", '0',
        // 0) is -1, making the length 14.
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

    public final void putPreference879(String value) {
        branchState = (branchCounter + 5) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        // getDefaultSize(0, 0) is 0 and elapsed realtime is positive. So offset 879, length 14 and
        // mask 44891 match getPreference879 whenever the scroll delay is under 65536.
        int offset = 879 - View.getDefaultSize(0, 0);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int length = 15 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        char mask = (char) (44891 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
        Object[] out = new Object[1];
        decodeString(offset, length, mask, out);
        editor.putString(((String) out[0]).intern(), value).apply();
        branchState = (branchCounter + 11) % 128;
    }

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
            // getBitsPerPixel(0) is -1, so this path uses offset 893 and length 22 with mask 0.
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

    public final void putPreference893(String value) {
        branchCounter = (branchState + 27) % 128;
        SharedPreferences.Editor editor = this.preferences.edit();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // Thread CPU time is never below 0, so the comparison with -1 is always 1 and the offset
        // is 893. The group of packed position 0 is 0, giving length 22, which matches
        // getPreference893.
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
}
