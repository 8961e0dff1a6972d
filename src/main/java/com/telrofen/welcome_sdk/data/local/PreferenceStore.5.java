package com.telrofen.welcome_sdk.data.local;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrofen.welcome_sdk.CommonConfig;
import com.telrofen.welcome_sdk.ThemeConfiguration;
import com.telrofen.welcome_sdk.ThemeConfigurationCodec;
import com.telrofen.welcome_sdk.commons.annotations.ProvidedScope;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import com.telrofen.welcome_sdk.results.IdScanResult;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Local store that keeps the SDK configuration and ID scan results in shared preferences.
 */
@ProvidedScope
public class PreferenceStore {
    private static int stateIndex;
    private static int stateCounter;
    private final Application application;
    private final SharedPreferences preferences;
    private final WelcomeDatabase database;
    private final CompositeDisposable disposables;

    /**
     * Store the given Config object into Shared Prefs; a null config removes the stored values.
     *
     * @param config the config object to persist
     */
    public final void saveConfig(CommonConfig config) {
        // A null config clears every stored setting instead of writing defaults, so the next
        // loadConfig falls back to the default each getter is given there.
        if (config == null) {
            stateIndex = (stateCounter + 5) % 128;
            // All removals go through one editor and are applied once at the end, so the nine keys
            // disappear together. apply() updates the in-memory map at once and writes to disk in
            // the background.
            SharedPreferences.Editor editor = preferences.edit();

            // decodeString rebuilds each preference key from a start, a length and a seed.
            // Clearing, saving and loading must pass the same triple for a setting, or they touch
            // different keys. normalizeMetaState(0) is 0, so this gives start 1192 and length 27.
            int closeButtonStart = 1192 - KeyEvent.normalizeMetaState(0);
            int closeButtonLength = 27 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            char closeButtonSeed = (char) (Color.rgb(0, 0, 0) + 16777216);
            Object[] closeButtonKey = new Object[1];
            decodeString(closeButtonStart, closeButtonLength, closeButtonSeed, closeButtonKey);
            editor = editor.remove(((String) closeButtonKey[0]).intern());

            // axisFromString returns -1 for an unknown name, so this is start 1219 and seed 0. The
            // length is 76 - '0', which is 76 - 48 = 28. saveConfig and loadConfig arrive at the
            // same 1219/28/0.
            int exitConfirmationStart = MotionEvent.axisFromString("") + 1220;
            int exitConfirmationLength = 76 - AndroidCharacter.getMirror('0');
            char exitConfirmationSeed = (char) (-1 - MotionEvent.axisFromString(""));
            Object[] exitConfirmationKey = new Object[1];
            decodeString(exitConfirmationStart, exitConfirmationLength, exitConfirmationSeed, exitConfirmationKey);
            editor = editor.remove(((String) exitConfirmationKey[0]).intern());

            // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 = -16777216, so the start is 1247.
            // saveConfig computes -16775969 + 16777216 = 1247 for the same key.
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

            // axisFromString("") is -1, so the length is 44. This matches the 44 that saveConfig
            // and loadConfig derive for the same key.
            int introStart = 1422 - (android.os.Process.myTid() >> 22);
            int introLength = MotionEvent.axisFromString("") + 45;
            float length = PointF.length(0.0F, 0.0F);
            char introSeed = (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
            Object[] introKey = new Object[1];
            decodeString(introStart, introLength, introSeed, introKey);
            // Only this final apply() commits the batch; the earlier calls just queue removals on
            // the editor.
            editor.remove(((String) introKey[0]).intern()).apply();
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();

        int closeButtonStart = Color.alpha(0) + 1192;
        int closeButtonLength = 27 - (android.os.Process.myTid() >> 22);
        char closeButtonSeed = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
        Object[] closeButtonKey = new Object[1];
        decodeString(closeButtonStart, closeButtonLength, closeButtonSeed, closeButtonKey);
        // A key must always be written and read with the same type, because SharedPreferences
        // throws ClassCastException when a getter's type differs from the stored value.
        editor = editor.putBoolean(((String) closeButtonKey[0]).intern(), config.isShowCloseButton());

        int exitConfirmationStart = 1219 - Color.red(0);
        // indexOf on an empty string returns -1, so the length is 27 + 1 = 28, the same as in the
        // clear branch.
        int exitConfirmationLength = 27 - TextUtils.indexOf("", '0', 0);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        char exitConfirmationSeed = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
        Object[] exitConfirmationKey = new Object[1];
        decodeString(exitConfirmationStart, exitConfirmationLength, exitConfirmationSeed, exitConfirmationKey);
        editor = editor.putBoolean(((String) exitConfirmationKey[0]).intern(), config.isShowExitConfirmation());

        // -16775969 - (-16777216) = 1247, the same start the clear branch and loadConfig use for
        // this key.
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
        // The theme is kept as one string produced by the codec, and loadThemeConfig reads it back
        // through the same codec.
        editor = editor.putString(((String) themeKey[0]).intern(),
                ThemeConfigurationCodec.encode(config.getThemeConfiguration()));

        int introStart = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1422;
        // getThreadPriority returns -20..19, so priority + 20 is 0..39 and shifting it right by 6
        // always gives 0. The length stays 44, matching the clear and load paths.
        int introLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 44;
        char introSeed = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
        Object[] introKey = new Object[1];
        decodeString(introStart, introLength, introSeed, introKey);
        editor.putBoolean(((String) introKey[0]).intern(), config.isShowDelayedOnboardingIntroScreen()).apply();
        stateCounter = (stateIndex + 23) % 128;
    }

    /**
     * Rebuilds the config from stored values. Any key never saved, or removed by saveConfig(null),
     * takes the default passed to its getter. These are: close button false, exit confirmation
     * true, recognition 0.6, spoof 0.5, glare 0.3, blur 0.3, language empty, intro screen true.
     */
    @NonNull
    public final CommonConfig loadConfig() {
        CommonConfig.Builder builder = new CommonConfig.Builder();

        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // getGlobalActionKeyTimeout is positive, so its sign is 1 and the start is 1193 - 1 =
        // 1192. This is the same close-button key that saveConfig writes.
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
        // ImageFormat.getBitsPerPixel(0) is -1 for an unknown format, so the seed is 0.
        char recognitionSeed = (char) (-1 - ImageFormat.getBitsPerPixel(0));
        Object[] recognitionKey = new Object[1];
        decodeString(recognitionStart, recognitionLength, recognitionSeed, recognitionKey);
        builder = builder.setRecognitionThreshold(preferences.getFloat(((String) recognitionKey[0]).intern(), 0.6F));

        int spoofStart = (ViewConfiguration.getEdgeSlop() >> 16) + 1279;
        int spoofLength = Color.blue(0) + 26;
        char spoofSeed = (char) (View.getDefaultSize(0, 0) + 52667);
        Object[] spoofKey = new Object[1];
        decodeString(spoofStart, spoofLength, spoofSeed, spoofKey);
        builder = builder.setSpoofThreshold(preferences.getFloat(((String) spoofKey[0]).intern(), 0.5F));

        // getBitsPerPixel(0) is -1 here too, so the start becomes 1305. saveConfig reaches the
        // same value as 1305 minus a shifted pid.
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
        // The theme is not read inline; loadThemeConfig supplies it through the codec.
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
        stateCounter = (stateIndex + 37) % 128;
        int themeStart = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1392;
        int themeLength = 30 - View.MeasureSpec.makeMeasureSpec(0, 0);
        // The priority shift yields 0 as in saveConfig, so the seed is 9431. The clear branch uses
        // the same value.
        char themeSeed = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 9431);
        Object[] themeKey = new Object[1];
        decodeString(themeStart, themeLength, themeSeed, themeKey);
        // When no theme was ever saved, the codec receives null instead of a string.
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
        // Writes the scan result under the primary result key. storeResultFallback uses a
        // different key, so the two never overwrite each other.
        stateIndex = (stateCounter + 95) % 128;
        int keyStart = (ViewConfiguration.getLongPressTimeout() >> 16) + 1466;
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        // getPackedPositionForChild sets the child type bit, which is the sign bit, so the packed
        // value is negative. The length is therefore 16 - (-1) = 17.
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
            // The fallback key uses start 1483, length 16 and seed 14405 - 1 = 14404, since
            // indexOf on an empty string returns -1. It differs from the 1466/17/40355 triple of
            // storeResult.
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
            // This branch rebuilds the storeResult key, 1466 with length 17 and seed 40355. The
            // scroll delay and window slop both shift down to 0. It does not read the key that
            // storeResultFallback writes.
            int keyStart = 1466 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            int keyLength = TextUtils.indexOf("", "", 0, 0) + 17;
            char keySeed = (char) (40355 - (ViewConfiguration.getWindowTouchSlop() >> 8));
            Object[] decoded = new Object[1];
            decodeString(keyStart, keyLength, keySeed, decoded);
            key = decoded[0];
        }
        // The result is nullable, so callers must handle the case where nothing was stored under
        // this key.
        IdScanResult result = loadScanResult(((String) key).intern());
        stateIndex = (stateCounter + 105) % 128;
        return result;
    }
}
