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
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import androidx.annotation.Nullable;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.commons.annotations.ProvidedScope;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.results.IdScanResult;
import io.reactivex.disposables.CompositeDisposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Persists ID scan results and the chosen ID type per category in SharedPreferences. Every key
 * comes from decodeString, so a writer and its reader must pass the same start, length and seed.
 */
@ProvidedScope
public class PreferenceStore {

    // Rolling counters, updated on each call.
    private static int rotationIndex;

    private static int cursor;

    private final Application application;

    private final SharedPreferences preferences;

    private final WelcomeDatabase database;

    private final CompositeDisposable disposables;

    // Stores the scan result as JSON; the JSON keys are decoded at runtime by decodeString.
    private void putScanResult(String key, IdScanResult idScanResult) {
        // Writing a null string is the same as removing the key in SharedPreferences, so a later
        // loadScanResult for this key returns null.
        if (idScanResult==null) {
            preferences.edit().putString(key, null).apply();

        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                int start;
                int length;
                char seed;
                Object[] decoded;

                // Each field key is chosen by start, length and seed. loadScanResult has to derive
                // the same three values for that field, or the stored value is silently missed and
                // its default is read.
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
                // Optional fields are written only when non-null. On load, a missing key becomes
                // "" from optString or 0 from optInt, so null does not survive the round trip.
                if (idScanResult.chosenIdType!=null) {
                    start = View.MeasureSpec.getSize(0) + 1549;
                    length = TextUtils.indexOf("", '0', 0, 0) + 13;
                    seed = (char) TextUtils.indexOf("", "", 0, 0);
                    decoded = new Object[1];
                    decodeString(start, length, seed, decoded);
                    // Enums are stored by ordinal. Reordering IdScan.IdType or IdCategory changes
                    // what previously stored data means.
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
                    int counter = rotationIndex + 87;
                    cursor = counter % 128;
                    if (counter % 2 == 0) {
                        start = 19194 / AndroidCharacter.getMirror('\u001b');
                        length = TextUtils.getTrimmedLength("") + 126;
                        seed = (char) ExpandableListView.getPackedPositionGroup(1L);
                    } else {
                        // getMirror('0') is '0' (48), so start is 1604 and length is 11. These are
                        // the same values loadScanResult derives for countryCode.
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
                    // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so length is 10.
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
                    // TextUtils.indexOf on an empty string returns -1, so length is 8.
                    length = TextUtils.indexOf("", '0') + 9;
                    seed = (char) TextUtils.indexOf("", "", 0);
                    decoded = new Object[1];
                    decodeString(start, length, seed, decoded);
                    jsonObject.put(((String) decoded[0]).intern(), idScanResult.metadata);
                }

                // Reached only if every put succeeded. After a JSONException nothing is written,
                // and whatever was stored under the key before stays.
                preferences.edit().putString(key, jsonObject.toString()).apply();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Nullable
    private IdScanResult loadScanResult(String key) {
        String data = preferences.getString(key, null);
        // No entry, or an entry removed by storing null, means no result.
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
            // Defaults to -1 when the key is absent.
            int scanStatus = jsonObject.optInt(((String) decoded[0]).intern(), -1);

            IdScan.IdType[] idTypes = IdScan.IdType.values();
            start = (ViewConfiguration.getTouchSlop() >> 8) + 1549;
            length = 12 - TextUtils.indexOf("", "");
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            seed = (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
            decoded = new Object[1];
            decodeString(start, length, seed, decoded);
            // An absent key gives ordinal 0, the first IdType. An ordinal outside the enum throws
            // ArrayIndexOutOfBoundsException, which the JSONException handler does not catch.
            IdScan.IdType idType = idTypes[jsonObject.optInt(((String) decoded[0]).intern(), 0)];

            // indexOf on "" returns -1, so start is 1533, matching the key putScanResult wrote
            // classifiedIdType under.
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
            // Same rule as idType: absent gives the first IdCategory, and an out-of-range ordinal
            // throws outside the catch.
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
            // optInt returns 0 when absent, so issueYear is never null after loading even if it
            // was null when saved.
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
            // skipBackIdCapture is always written, and false is the default if the key is missing.
            boolean skipBackIdCapture = jsonObject.optBoolean(((String) decoded[0]).intern());

            long metadataCpuTime = android.os.Process.getElapsedCpuTime();
            // With CPU time above zero, start is 1642. lastIndexOf on "" is -1, so length is 8.
            // Both match the metadata key written in putScanResult.
            start = 1643 - (metadataCpuTime < 0L ? -1 : metadataCpuTime == 0L ? 0 : 1);
            length = 7 - TextUtils.lastIndexOf("", '0', 0);
            seed = (char) View.MeasureSpec.getMode(0);
            decoded = new Object[1];
            decodeString(start, length, seed, decoded);
            String metadata = jsonObject.optString(((String) decoded[0]).intern());

            idScanResult = new IdScanResult(idImagePath, idImageBase64, scanStatus, idType, classifiedIdType, idCategory, croppedFacePath, issueName, issueYear, countryCode, failReason, skipBackIdCapture, null, metadata);
        } catch (JSONException e) {
            // Malformed stored JSON is treated like a missing entry.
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

    @Nullable
    public final IdScan.IdType getIdScanResult(IdCategory idCategory) {
        int counter = cursor + 93;
        rotationIndex = counter % 128;
        if (counter % 2 != 0) {
            preferences.getInt(buildCategoryKey(idCategory), -1);
            throw null;
        }
        // -1 means unset, since enum ordinals start at 0.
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

    public final void setIdType(@Nullable IdScan.IdType idType, IdCategory idCategory) {
        if (idType == null) {
            cursor = (rotationIndex+39)%128;
            // A null type removes the category's entry, so getIdScanResult returns null for it
            // afterwards.
            preferences.edit().remove(buildCategoryKey(idCategory)).apply();
            cursor = (rotationIndex+17)%128;
            return;
        }
        preferences.edit().putInt(buildCategoryKey(idCategory), idType.ordinal()).apply();
    }

    @Nullable
    private static String buildCategoryKey(IdCategory idCategory) {
        // A null category produces a null key.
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
        // One entry per category: a fixed prefix followed by the category's toString().
        return TextUtils.concat(((String) decoded[0]).intern(), idCategory.toString()).toString();
    }

    public final void setPreferenceFlag(boolean flag) {
        cursor = (rotationIndex+25)%128;
        // getDefaultSize(0, 0) is 0 and indexOf on "" is -1, so start is 1670 and length is 23.
        // getPreferenceFlag must arrive at the same values to read this flag.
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

    public final boolean getPreferenceFlag() {
        rotationIndex = (cursor+53)%128;
        int start = 1670 - View.resolveSize(0, 0);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int length = 24 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        char seed = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        Object[] decoded = new Object[1];
        decodeString(start, length, seed, decoded);
        // Returns false when the flag was never set.
        boolean z = preferences.getBoolean(((String) decoded[0]).intern(), false);
        int counter = rotationIndex + 107;
        cursor = counter % 128;
        if (counter % 2 == 0) {
            int fault = 1 / 0;
        }
        return z;
    }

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

    public final void setAltPrefFlag(boolean flag) {
        cursor = (rotationIndex+15)%128;
        // start is 1737, length is 42 (lastIndexOf on "" is -1) and seed is 9392. getAltPrefFlag
        // derives the same key.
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

    public final boolean getAltPrefFlag() {
        cursor = (rotationIndex+65)%128;
        int start = (ViewConfiguration.getLongPressTimeout() >> 16) + 1737;
        int length = View.resolveSize(0, 0) + 42;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // Thread CPU time is never below 0, so it always compares above -1 and seed becomes 9393 -
        // 1 = 9392, matching setAltPrefFlag.
        char seed = (char) (9393 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
        Object[] decoded = new Object[1];
        decodeString(start, length, seed, decoded);
        // Returns false when the flag was never set.
        boolean flag = preferences.getBoolean(((String) decoded[0]).intern(), false);
        int counter = cursor + 81;
        rotationIndex = counter % 128;
        if (counter % 2 != 0) {
            int fault = 16 / 0;
        }
        return flag;
    }
}
