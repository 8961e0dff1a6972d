/*
 * Shows a dialog fragment that displays three recognition scores (spoof confidence, blurriness,
 * brightness) as formatted labels with a close button, and tells its host when it is dismissed.
 * newInstance packs the three values into the fragment arguments, onCreate reads them back into
 * fields, and onCreateView renders them, so the keys written and read must come out as the same
 * strings. Those keys, the number pattern for the labels and the attach error message are built at
 * run time by decodeString, which shifts and converts characters through reflectively resolved
 * methods, then may rotate and reverse them. The host Context must implement
 * RecogDataDialogListener; it is held from onAttach until onDetach.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie.recog_response_data;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import com.dynatrace.android.callback.Callback;
import com.guard.reflect.DecodeState4;
import com.guard.reflect.tables.ReflectionCache;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.binding.RecogDataBinding;

import java.lang.reflect.Method;
import java.util.Locale;

public class RecogDataDialog extends DialogFragment {

    /**
     * Byte table read by decodeMethodName; filled by initDecodeSeed from the static initializer,
     * so it is set before any decoding runs.
     */
    private static byte[] encodedStrings;
    private static int decodeSeed;
    /**
     * Second argument passed to the reflective per-character conversion in decodeString; set once
     * by initLookupSalt.
     */
    private static int converter;
    private static int cursorA;
    private static int cursorB;
    /**
     * Shared static counters that many methods update, each kept in 0..127 by taking the sum
     * modulo 128.
     */
    private static int stateI;
    private static int stateH;

    /**
     * Score fields filled from the arguments in onCreate; the fragment lifecycle runs onCreate
     * before onCreateView, so they are set by the time the labels are formatted.
     */
    private double spoofConfidence;
    private double brightness;
    private double blurriness;

    /**
     * Host callback captured in onAttach and cleared in onDetach, so onDismiss only notifies a
     * host that is still attached.
     */
    private RecogDataDialogListener listener;

    static {
        // Must run before initLookupSalt and before any decodeString call, because decoding reads
        // encodedStrings and decodeSeed.
        initDecodeSeed();
        cursorA = 0;
        cursorB = 1;
        stateI = 0;
        stateH = 1;
        // Sets converter, which every per-character conversion in decodeString passes along.
        initLookupSalt();
        TextUtils.indexOf("", "", 0);
        android.os.Process.myPid();
        AudioTrack.getMaxVolume();
        ViewConfiguration.getTapTimeout();
        TextUtils.lastIndexOf("", '0', 0);
        ViewConfiguration.getMaximumFlingVelocity();
        ViewConfiguration.getWindowTouchSlop();
        KeyEvent.getMaxKeyCode();
        Color.alpha(0);
        ViewConfiguration.getScrollBarFadeDuration();
        ViewConfiguration.getLongPressTimeout();
        AudioTrack.getMinVolume();
        stateI = (stateH + 69) % 128;
    }

    /**
     * Callers must use this factory rather than the constructor, since onCreate only loads the
     * scores when arguments are present.
     */
    public static RecogDataDialog newInstance(double spoofConfidence, double blurriness, double brightness) {
        RecogDataDialog dialog = new RecogDataDialog();
        Bundle args = new Bundle();
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Object[] spoofKey = new Object[1];
        // Decodes the key for the spoof value; complexToFraction(0, ...) yields 0, so the offset
        // is 117, which is also what onCreate computes as 117 minus that same sign.
        decodeString((fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 117, (android.os.Process.getThreadPriority(0) + 20 >> 6) + 18, false, View.MeasureSpec.getMode(0) + 10, "", spoofKey);
        // The double is autoboxed to a Double and stored as a Serializable; onCreate reads it back
        // with getDouble under the same interned key.
        args.putSerializable(((String) spoofKey[0]).intern(), spoofConfidence);
        long realtimeNanos = SystemClock.elapsedRealtimeNanos();
        Object[] blurKey = new Object[1];
        // A positive elapsed-realtime gives offset 121 and getMirror('0') returns 48 when the
        // digit has no mirror, giving length 13; onCreate must reproduce both numbers to find the
        // value.
        decodeString((realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1) + 120, AndroidCharacter.getMirror('0') - 35, true, Color.blue(0) + 7, "", blurKey);
        args.putSerializable(((String) blurKey[0]).intern(), blurriness);
        Object[] brightKey = new Object[1];
        decodeString(TextUtils.lastIndexOf("", '0', 0, 0) + 120, KeyEvent.getDeadChar(0, 0) + 13, false, (byte) KeyEvent.getModifierMetaStateMask() + 14, "", brightKey);
        args.putSerializable(((String) brightKey[0]).intern(), brightness);
        dialog.setArguments(args);
        int step = stateH + 37;
        stateI = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the three scores keep their default of 0.0.
        if (getArguments() != null) {
            stateH = (stateI + 111) % 128;
            Bundle spoofArgs = getArguments();
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            Object[] spoofKey = new Object[1];
            decodeString(117 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1), (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 18, false, 10 - TextUtils.getCapsMode("", 0, 0), "", spoofKey);
            spoofConfidence = spoofArgs.getDouble(((String) spoofKey[0]).intern());
            Bundle blurArgs = getArguments();
            long cpuTime = android.os.Process.getElapsedCpuTime();
            Object[] blurKey = new Object[1];
            // A positive CPU time gives 122 - 1 = 121, matching the blur key offset from
            // newInstance, and lastIndexOf on an empty string gives -1, so the length is 13.
            decodeString(122 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1), TextUtils.lastIndexOf("", '0') + 14, true, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 7, "", blurKey);
            blurriness = blurArgs.getDouble(((String) blurKey[0]).intern());
            Bundle brightArgs = getArguments();
            Object[] brightKey = new Object[1];
            decodeString(TextUtils.lastIndexOf("", '0', 0, 0) + 120, 13 - (ViewConfiguration.getKeyRepeatDelay() >> 16), false, 13 - Color.alpha(0), "", brightKey);
            brightness = brightArgs.getDouble(((String) brightKey[0]).intern());
            stateI = (stateH + 37) % 128;
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        stateI = (stateH + 115) % 128;
        // Inflates against the container without the caller attaching it; DialogFragment handles
        // placement.
        RecogDataBinding binding = RecogDataBinding.inflate(inflater, container);

        binding.spoofConfidenceText.setText(formatLabel(R.string.onboard_sdk_spoof_confidence, spoofConfidence));
        binding.blurrinessText.setText(formatLabel(R.string.onboard_sdk_blurriness, blurriness));
        binding.brightnessText.setText(formatLabel(R.string.onboard_sdk_brightness, brightness));

        // The click handler brackets dismissal with the Callback enter and exit calls; the finally
        // block makes the exit call run even if dismissal throws.
        binding.closeButton.setOnClickListener(view -> {
            Callback.onClick_enter(view);
            try {
                dismissDialog(view);
            } finally {
                Callback.onClick_exit();
            }
        });

        LinearLayout root = binding.getRoot();
        stateH = (stateI + 63) % 128;
        return root;
    }

    private void dismissDialog(View view) {
        int step = stateH + 33;
        stateI = step % 128;
        int parity = step % 2;
        // Dismissing triggers onDismiss below, which is where the host listener is told.
        dismiss();
        if (parity != 0) {
            int unused = 38 / 0;
        }
        stateH = (stateI + 17) % 128;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        stateI = (stateH + 95) % 128;
        super.onAttach(context);
        // Any host that does not implement the listener makes attachment fail with a
        // RuntimeException whose message is decoded at run time.
        if (context instanceof RecogDataDialogListener) {
            stateI = (stateH + 83) % 128;
            listener = (RecogDataDialogListener) context;
            return;
        }
        Object[] message = new Object[1];
        decodeString(114 - View.MeasureSpec.getSize(0), ImageFormat.getBitsPerPixel(0) + 48, true, TextUtils.lastIndexOf("", '0', 0) + 31, "", message);
        throw new RuntimeException(((String) message[0]).intern());
    }

    @Override
    public void onDetach() {
        int step = stateI + 65;
        stateH = step % 128;
        if (step % 2 == 0) {
            super.onDetach();
            // Dropping the reference keeps the detached fragment from holding on to the host
            // Context.
            listener = null;
            throw null;
        }
        super.onDetach();
        listener = null;
        int nextStep = stateI + 9;
        stateH = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The superclass is called first so the dialog is torn down before the host hears about
        // it.
        super.onDismiss(dialog);
        RecogDataDialogListener current = this.listener;
        if (current != null) {
            int step = stateI + 39;
            stateH = step % 128;
            if (step % 2 == 0) {
                current.onRecogDataDialogDismissed();
                throw null;
            }
            current.onRecogDataDialogDismissed();
        }
        stateI = (stateH + 73) % 128;
    }

    /**
     * Implemented by the host Context; its single method is called once per dismissal while the
     * dialog is attached.
     */
    public interface RecogDataDialogListener {
        void onRecogDataDialogDismissed();
    }

    /**
     * Formats the score with a decoded pattern in the default locale, then supplies that text as
     * the single format argument of the given string resource.
     */
    private String formatLabel(@StringRes int stringRes, double value) {
        stateH = (stateI + 89) % 128;
        Object[] formatArgs = new Object[1];
        Locale locale = Locale.getDefault();
        Object[] pattern = new Object[1];
        // The pattern has to accept one Double, since String.format receives exactly one argument.
        decodeString(73 - Color.alpha(0), 4 - View.MeasureSpec.getMode(0), false, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 4, "", pattern);
        formatArgs[0] = String.format(locale, ((String) pattern[0]).intern(), Double.valueOf(value));
        String label = getString(stringRes, formatArgs);
        stateI = (stateH + 87) % 128;
        return label;
    }

    // Decodes an obfuscated string into out[0]; per-char conversion and index stepping are resolved reflectively.
    private static void decodeString(int offset, int length, boolean reverse, int rotation, String encoded, Object[] out) {
        try {
            // Updates the shared cursors so they stay in 0..127.
            int step = cursorA + 95;
            cursorB = step % 128;
            if (step % 2 == 0) {
                int unused = 97 / 0;
            }
            char[] source = encoded == null ? null : encoded.toCharArray();
            DecodeState4 state = new DecodeState4();
            // Output buffer of the requested length; length must not exceed the characters
            // available in the source.
            char[] chars = new char[length];
            state.index = 0;
            while (state.index < length) {
                int index = state.index;
                cursorB = (cursorA + 109) % 128;
                // Each character is first shifted by adding offset, and the raw source value is
                // kept in state.value.
                char shifted = chars[index] = (char) (offset + (state.value = source[index]));
                // The conversion Method is looked up once via ReflectionCache under a fixed key
                // and reused on later calls and characters.
                Object convert = ReflectionCache.cache.get(-815497921);
                if (convert == null) {
                    int classKey = 20 - Drawable.resolveOpacity(0, 0);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Class<?> cls = (Class<?>) ReflectionCache.loadClass(classKey,
                            (char) (60030 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                            1131 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1));
                    byte zero = (byte) 0;
                    convert = cls.getMethod(decodeMethodName(zero, zero, zero), int.class, int.class);
                    ReflectionCache.cache.put(-815497921, convert);
                }
                // The shifted character and converter go to the reflective static method, whose
                // Character result replaces the shifted one.
                chars[index] = (Character) ((Method) convert).invoke(null, (int) shifted, converter);
                // The loop never increments state.index itself; it depends on this reflectively
                // resolved method to advance it, so a wrong method here would make the loop run
                // forever.
                Object advance = ReflectionCache.cache.get(-1693803558);
                if (advance == null) {
                    Class<?> cls = (Class<?>) ReflectionCache.loadClass(Gravity.getAbsoluteGravity(0, 0) + 19,
                            (char) Color.alpha(0), 205 - TextUtils.lastIndexOf("", '0', 0));
                    // decodeSeed is 43, and 43 & 5 is 1, so base is 1 and lengthFactor is 0, which
                    // asks decodeMethodName for a one-byte name.
                    byte base = (byte) (decodeSeed & 5);
                    byte lengthFactor = (byte) (base - 1);
                    advance = cls.getMethod(decodeMethodName(base, lengthFactor, lengthFactor), Object.class, Object.class);
                    ReflectionCache.cache.put(-1693803558, advance);
                }
                ((Method) advance).invoke(null, state, state);
            }
            // Rotates left by rotation: for "abcde" with shift 2, copy[2..5) moves to the front
            // and copy[0..2) to the end, giving "cdeab"; rotation must not exceed length.
            if (rotation > 0) {
                state.shift = rotation;
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - state.shift, state.shift);
                System.arraycopy(copy, state.shift, chars, 0, length - state.shift);
            }
            // Reversal runs after the rotation, so the two steps compose in that order.
            if (reverse) {
                int reverseStep = cursorA = (cursorB + 25) % 128;
                char[] reversed = new char[length];
                state.index = 0;
                cursorB = (reverseStep + 69) % 128;
                while (state.index < length) {
                    int index = state.index;
                    // Fills the result back to front; as in the first loop, the cached advance
                    // method is what moves state.index forward.
                    reversed[index] = chars[length - index - 1];
                    Object advance = ReflectionCache.cache.get(-1693803558);
                    if (advance == null) {
                        long realtime = SystemClock.elapsedRealtime();
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                        Class<?> cls = (Class<?>) ReflectionCache.loadClass(
                                (realtime < 0L ? -1 : realtime == 0L ? 0 : 1) + 18,
                                (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1),
                                (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 206);
                        byte base = (byte) (decodeSeed & 5);
                        byte lengthFactor = (byte) (base - 1);
                        advance = cls.getMethod(decodeMethodName(base, lengthFactor, lengthFactor), Object.class, Object.class);
                        ReflectionCache.cache.put(-1693803558, advance);
                    }
                    ((Method) advance).invoke(null, state, state);
                }
                chars = reversed;
            }
            // The caller reads the decoded text from out[0] and interns it before use.
            out[0] = new String(chars);
        } catch (Throwable thrown) {
            // Method.invoke wraps failures in InvocationTargetException, so its cause is unwrapped
            // and rethrown unchecked without declaring checked exceptions.
            Throwable cause = thrown.getCause();
            throw sneakyThrow(cause != null ? cause : thrown);
        }
    }

    static void initLookupSalt() {
        converter = -581663058;
    }

    /**
     * Rebuilds a method name from a running sum: the first byte is base * 2 + 104 and each later
     * byte adds the next delta from encodedStrings, starting at position offset * 4 + 4.
     */
    private static String decodeMethodName(short base, byte lengthFactor, int offset) {
        int position = offset * 4 + 4;
        int value = base * 2 + 104;
        byte[] data = encodedStrings;
        int scaled = lengthFactor * 4;
        // The name length is 1 - 4 * lengthFactor; with lengthFactor 0 it is one byte, and with
        // base 0 that byte is 104, so the loop returns right away without reading data.
        byte[] result = new byte[1 - scaled];
        int last = 0 - scaled;
        int index = 0;
        if (data == null) {
            value = position + last;
            position++;
        }
        // Stops once the byte at index last has been written; the String(byte[], int) constructor
        // turns each byte into a char with a zero high byte.
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                return new String(result, 0);
            }
            index++;
            byte delta = data[position];
            position++;
            value += delta;
        }
    }

    static void initDecodeSeed() {
        encodedStrings = new byte[]{};
        decodeSeed = 43;
    }

    /**
     * Uses erased generics so a checked Throwable can be thrown from a method that declares none;
     * the RuntimeException return type only lets callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
