package com.telrofen.welcome_sdk.data.local;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.telrofen.welcome_sdk.SessionConfig;
import com.telrofen.welcome_sdk.commons.annotations.ProvidedScope;
import com.telrofen.welcome_sdk.commons.utils.NetworkAddressHelper;
import com.telrofen.welcome_sdk.commons.utils.StringUtils;
import com.telrofen.welcome_sdk.data.DeviceFingerprint;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import com.telrofen.welcome_sdk.data.remote.beans.ConfigBean;
import com.telrofen.welcome_sdk.results.IdScanResult;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;

import org.json.JSONException;
import org.json.JSONObject;

@ProvidedScope
public class PreferenceStore {
    private static int flowIndex;
    private static int flowState;
    private static long timestampSeed;
    private final Application application;
    private final WelcomeDatabase database;
    private final SharedPreferences preferences;
    private final CompositeDisposable disposables;

    // Preference keys are kept encoded and decoded at runtime through decryptString.
    @NonNull
    public final ConfigBean readStoredState() {
        int offset1 = TextUtils.lastIndexOf("", '0', 0) + 2003;
        int length1 = 28 - KeyEvent.getDeadChar(0, 0);
        long threadTime1 = SystemClock.currentThreadTimeMillis();
        char seed1 = (char) ((threadTime1 < -1L ? -1 : threadTime1 == -1L ? 0 : 1) - 1);
        Object[] key1 = new Object[1];
        decryptString(offset1, length1, seed1, key1);
        int storedInt1 = preferences.getInt(((String) key1[0]).intern(), -1);

        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        int offset2 = 2031 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
        long threadTime2 = SystemClock.currentThreadTimeMillis();
        int length2 = 31 - (threadTime2 < -1L ? -1 : threadTime2 == -1L ? 0 : 1);
        char seed2 = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 44228);
        Object[] key2 = new Object[1];
        decryptString(offset2, length2, seed2, key2);
        int storedInt2 = preferences.getInt(((String) key2[0]).intern(), -1);

        int offset3 = 2060 - View.getDefaultSize(0, 0);
        int length3 = TextUtils.indexOf("", '0', 0, 0) + 33;
        char seed3 = (char) (48444 - (android.os.Process.myPid() >> 22));
        Object[] key3 = new Object[1];
        decryptString(offset3, length3, seed3, key3);
        int storedInt3 = preferences.getInt(((String) key3[0]).intern(), -1);

        int offset4 = 2092 - Color.green(0);
        int length4 = 28 - KeyEvent.normalizeMetaState(0);
        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
        char seed4 = (char) (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1);
        Object[] key4 = new Object[1];
        decryptString(offset4, length4, seed4, key4);
        int storedInt4 = preferences.getInt(((String) key4[0]).intern(), -1);

        int offset5 = Color.alpha(0) + 2120;
        int length5 = (android.os.Process.myTid() >> 22) + 32;
        char seed5 = (char) KeyEvent.getDeadChar(0, 0);
        Object[] key5 = new Object[1];
        decryptString(offset5, length5, seed5, key5);
        int storedInt5 = preferences.getInt(((String) key5[0]).intern(), -1);

        int offset6 = 2152 - Color.green(0);
        int length6 = 23 - TextUtils.lastIndexOf("", '0', 0);
        char seed6 = (char) (TextUtils.indexOf("", "", 0, 0) + 5375);
        Object[] key6 = new Object[1];
        decryptString(offset6, length6, seed6, key6);
        boolean storedFlag = preferences.getBoolean(((String) key6[0]).intern(), false);

        int offset7 = (ViewConfiguration.getScrollBarSize() >> 8) + 2176;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int length7 = 29 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        char seed7 = (char) (62132 - View.getDefaultSize(0, 0));
        Object[] key7 = new Object[1];
        decryptString(offset7, length7, seed7, key7);
        String storedString = preferences.getString(((String) key7[0]).intern(), null);

        ConfigBean configBean = new ConfigBean(storedInt1, storedInt2, storedInt3, storedInt4, storedInt5, storedFlag, storedString);
        int exitBranch = flowIndex + 83;
        flowState = exitBranch % 128;
        if (exitBranch % 2 == 0) {
            throw null;
        }
        return configBean;
    }

    @NonNull
    public final DeviceFingerprint buildDeviceFingerprint() {
        Context context = application;
        int offset1 = 2204 - (ViewConfiguration.getScrollBarSize() >> 8);
        int length1 = KeyEvent.getDeadChar(0, 0) + 8;
        char seed1 = (char) (65262 - Color.alpha(0));
        Object[] key1 = new Object[1];
        decryptString(offset1, length1, seed1, key1);
        ActivityManager activityManager = (ActivityManager) context.getSystemService(((String) key1[0]).intern());
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        JSONObject osDetails = new JSONObject();
        try {
            int offset2 = (ViewConfiguration.getTouchSlop() >> 8) + 2212;
            float maxVolume = AudioTrack.getMaxVolume();
            int length2 = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 7;
            float fraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            char seed2 = (char) (fraction2 > 0.0F ? 1 : fraction2 == 0.0F ? 0 : -1);
            Object[] key2 = new Object[1];
            decryptString(offset2, length2, seed2, key2);
            String flagKey = ((String) key2[0]).intern();
            flowState = (flowIndex + 39) % 128;
            osDetails.put(flagKey, true);

            int offset3 = 2220 - (ViewConfiguration.getLongPressTimeout() >> 16);
            int length3 = 8 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            char seed3 = (char) ((childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1) + 1);
            Object[] key3 = new Object[1];
            decryptString(offset3, length3, seed3, key3);
            osDetails.put(((String) key3[0]).intern(), memoryInfo.totalMem);

            float fraction4 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int offset4 = 2228 - (fraction4 > 0.0F ? 1 : fraction4 == 0.0F ? 0 : -1);
            int length4 = 12 - (android.os.Process.myTid() >> 22);
            char seed4 = (char) (21358 - TextUtils.indexOf("", '0', 0));
            Object[] key4 = new Object[1];
            decryptString(offset4, length4, seed4, key4);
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
        decryptString(offset5, length5, seed5, key5);
        String firstLabel = ((String) key5[0]).intern();

        String deviceName = Build.MODEL;
        ContentResolver contentResolver = application.getContentResolver();
        int offset6 = TextUtils.indexOf("", '0', 0, 0) + 2248;
        int length6 = 9 - MotionEvent.axisFromString("");
        char seed6 = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
        Object[] key6 = new Object[1];
        decryptString(offset6, length6, seed6, key6);
        String deviceHash = Settings.Secure.getString(contentResolver, ((String) key6[0]).intern());
        String ip = NetworkAddressHelper.getLocalIpAddress();
        int sdkVersion = Build.VERSION.SDK_INT;

        int offset7 = ImageFormat.getBitsPerPixel(0) + 2258;
        int length7 = 6 - View.resolveSizeAndState(0, 0, 0);
        char seed7 = (char) (ViewConfiguration.getScrollBarSize() >> 8);
        Object[] key7 = new Object[1];
        decryptString(offset7, length7, seed7, key7);
        String lastLabel = ((String) key7[0]).intern();
        return new DeviceFingerprint(details, firstLabel, deviceName, deviceHash, ip, sdkVersion, lastLabel);
    }

    public final boolean isEnabledFlag() {
        int branch = flowIndex + 67;
        flowState = branch % 128;
        if (branch % 2 == 0) {
            int offset = 3516 >> ExpandableListView.getPackedPositionType(0L);
            int length = 38 % TextUtils.indexOf("", 'c', 0);
            char seed = (char) (10983 << View.combineMeasuredStates(1, 0));
            Object[] key = new Object[1];
            decryptString(offset, length, seed, key);
            return preferences.getBoolean(((String) key[0]).intern(), true);
        }
        int offset = 2263 - ExpandableListView.getPackedPositionType(0L);
        int length = 27 - TextUtils.indexOf("", '0', 0);
        char seed = (char) (View.combineMeasuredStates(0, 0) + 23209);
        Object[] key = new Object[1];
        decryptString(offset, length, seed, key);
        return preferences.getBoolean(((String) key[0]).intern(), false);
    }

    public final void setEnabledFlag(boolean value) {
        flowIndex = (flowState + 99) % 128;
        SharedPreferences.Editor editor = preferences.edit();
        int offset = 2263 - View.MeasureSpec.getMode(0);
        int length = TextUtils.indexOf("", "", 0) + 28;
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        char seed = (char) (23210 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1));
        Object[] key = new Object[1];
        decryptString(offset, length, seed, key);
        editor.putBoolean(((String) key[0]).intern(), value).apply();
        flowIndex = (flowState + 3) % 128;
    }

    public final void setOptionalString(@Nullable String value) {
        int branch = flowState + 61;
        flowIndex = branch % 128;
        if (branch % 2 != 0) {
            throw null;
        }
        if (value == null) {
            SharedPreferences.Editor editor = preferences.edit();
            long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            int offset = 2290 - (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int length = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 20;
            char seed = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
            Object[] key = new Object[1];
            decryptString(offset, length, seed, key);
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
        decryptString(offset, length, seed, key);
        editor.putString(((String) key[0]).intern(), value).apply();
        flowState = (flowIndex + 49) % 128;
    }

    public final String getStoredString() {
        int branch = flowIndex + 93;
        flowState = branch % 128;
        Object key;
        if (branch % 2 == 0) {
            int offset = 19330 % TextUtils.getOffsetAfter("", 1);
            int length = 68 >>> (android.os.Process.myPid() >> 47);
            char seed = (char) (ViewConfiguration.getScrollBarSize() + 72);
            Object[] decoded = new Object[1];
            decryptString(offset, length, seed, decoded);
            key = decoded[0];
        } else {
            int offset = 2291 - TextUtils.getOffsetAfter("", 0);
            int length = 21 - (android.os.Process.myPid() >> 22);
            char seed = (char) (ViewConfiguration.getScrollBarSize() >> 8);
            Object[] decoded = new Object[1];
            decryptString(offset, length, seed, decoded);
            key = decoded[0];
        }
        String value = preferences.getString(((String) key).intern(), null);
        flowIndex = (flowState + 53) % 128;
        return value;
    }

    public final void storeNonBlank(String value) {
        flowIndex = (flowState + 25) % 128;
        if (StringUtils.isBlank(value)) {
            flowIndex = (flowState + 121) % 128;
            SharedPreferences.Editor editor = preferences.edit();
            int offset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 2312;
            int length = 23 - Color.red(0);
            char seed = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
            Object[] key = new Object[1];
            decryptString(offset, length, seed, key);
            editor.remove(((String) key[0]).intern()).apply();
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        int offset = TextUtils.getTrimmedLength("") + 2312;
        int length = 23 - TextUtils.getTrimmedLength("");
        char seed = (char) Color.green(0);
        Object[] key = new Object[1];
        decryptString(offset, length, seed, key);
        editor.putString(((String) key[0]).intern(), value).apply();
    }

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
            decryptString(offset, length, seed, decoded);
            key = decoded[0];
        } else {
            int offset = 2312 - View.getDefaultSize(0, 0);
            int length = 23 - Color.red(0);
            char seed = (char) View.getDefaultSize(0, 0);
            Object[] decoded = new Object[1];
            decryptString(offset, length, seed, decoded);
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
        return (Boolean) dispatch(new Object[]{this}, 1503489540, -1503489517, System.identityHashCode(this));
    }

    public final boolean isActive() {
        return (Boolean) dispatch(new Object[]{this}, 13554501, -13554479, System.identityHashCode(this));
    }

    public final void setBoolValue(boolean value) {
        dispatch(new Object[]{this, Boolean.valueOf(value)}, -961540670, 961540675, System.identityHashCode(this));
    }

    public final boolean isEnabledState() {
        return (Boolean) dispatch(new Object[]{this}, -723975489, 723975503, System.identityHashCode(this));
    }

    @Nullable
    public final IdScanResult getIdScanResult() {
        return (IdScanResult) dispatch(new Object[]{this}, -1583312348, 1583312366, System.identityHashCode(this));
    }

    public final void setSessionConfig(@Nullable SessionConfig sessionConfig) {
        dispatch(new Object[]{this, sessionConfig}, -172451956, 172451985, System.identityHashCode(this));
    }

    @Nullable
    public final String getSessionToken() {
        return (String) dispatch(new Object[]{this}, -22283791, 22283795, System.identityHashCode(this));
    }

    @Nullable
    public final String getUserId() {
        return (String) dispatch(new Object[]{this}, -898712976, 898712983, System.identityHashCode(this));
    }

    public final void setUserId(String value) {
        dispatch(new Object[]{this, value}, -1563346055, 1563346058, System.identityHashCode(this));
    }

    public final void setSessionKey(String value) {
        dispatch(new Object[]{this, value}, -1017490249, 1017490262, System.identityHashCode(this));
    }

    public final void setDeviceId(String value) {
        dispatch(new Object[]{this, value}, 11465923, -11465892, System.identityHashCode(this));
    }

    public final void setAccessToken(String value) {
        dispatch(new Object[]{this, value}, -841067974, 841067984, System.identityHashCode(this));
    }

    @Nullable
    public final String getRefreshToken() {
        return (String) dispatch(new Object[]{this}, 895180980, -895180954, System.identityHashCode(this));
    }

    public final void setRefreshToken(String value) {
        dispatch(new Object[]{this, value}, -1398112343, 1398112351, System.identityHashCode(this));
    }

    public final void setTransactionId(String value) {
        dispatch(new Object[]{this, value}, 723520411, -723520405, System.identityHashCode(this));
    }

    @Nullable
    public final String getCustomerId() {
        return (String) dispatch(new Object[]{this}, -1297747233, 1297747245, System.identityHashCode(this));
    }

    public final void setLanguage(String value) {
        dispatch(new Object[]{this, value}, -311202758, 311202769, System.identityHashCode(this));
    }

    @Nullable
    public final String getRegion() {
        return (String) dispatch(new Object[]{this}, 913767405, -913767390, System.identityHashCode(this));
    }

    @Nullable
    public final String getConfigJson() {
        return (String) dispatch(new Object[]{this}, -2035576886, 2035576913, System.identityHashCode(this));
    }

    public final void setConfigJson(String value) {
        dispatch(new Object[]{this, value}, 1524478825, -1524478816, System.identityHashCode(this));
    }

    @Nullable
    public final String getProfileName() {
        return (String) dispatch(new Object[]{this}, 1638274158, -1638274139, System.identityHashCode(this));
    }

    public final void setProfileName(String value) {
        dispatch(new Object[]{this, value}, 490862133, -490862133, System.identityHashCode(this));
    }

    public final void setEnvironment(String value) {
        dispatch(new Object[]{this, value}, 2011252836, -2011252835, System.identityHashCode(this));
    }

    @Nullable
    public final String getEnvironment() {
        return (String) dispatch(new Object[]{this}, 1519135734, -1519135714, System.identityHashCode(this));
    }

    @Nullable
    public final String getLastError() {
        return (String) dispatch(new Object[]{this}, 1288484323, -1288484299, System.identityHashCode(this));
    }

    @Nullable
    public final String getLastStep() {
        return (String) dispatch(new Object[]{this}, -1302721236, 1302721264, System.identityHashCode(this));
    }

    @Nullable
    public final String getLocale() {
        return (String) dispatch(new Object[]{this}, -516370068, 516370085, System.identityHashCode(this));
    }

    public final void setAppVersion(String value) {
        dispatch(new Object[]{this, value}, -1975998959, 1975998989, System.identityHashCode(this));
    }

    public final void setSdkVersion(String value) {
        dispatch(new Object[]{this, value}, -809747532, 809747548, System.identityHashCode(this));
    }

    public final void setApiKey(String value) {
        dispatch(new Object[]{this, value}, -1996601283, 1996601308, System.identityHashCode(this));
    }

    @Nullable
    public final String getUploadStatus() {
        return (String) dispatch(new Object[]{this}, -890974764, 890974785, System.identityHashCode(this));
    }

    public final Completable clearCache(FaceLoginAttempt faceLoginAttempt) {
        return (Completable) dispatch(new Object[]{this, faceLoginAttempt}, -197321179, 197321181, System.identityHashCode(this));
    }

    private static byte[] cipherKey = null;
    private static int cipherSeed = 0;

    // Rebuilds a string from running sums over the byte table.
    private static String decodeBytes(short count, short start, byte base) {
        int value = 111 - base;
        int last = count * 2;
        int index = start + 4;
        byte[] table = cipherKey;
        byte[] out = new byte[last + 1];
        int position;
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
                return new String(out, 0);
            }
            byte delta = table[index];
            position++;
            value += delta;
        }
    }

    static void initCipherKeys() {
        cipherKey = new byte[]{};
        cipherSeed = 126;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
