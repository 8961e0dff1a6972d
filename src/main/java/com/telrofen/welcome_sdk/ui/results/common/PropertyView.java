/*
 * A row view with index, name, value and status icon. Its name and index can come from XML
 * attributes, and its value is a label coloured and iconed by a ResultsStatus. setValue stores the
 * label and status, then bindStatus writes them to the bound views. setIndex formats the index
 * with a pattern that decodeString builds at run time. decodeString walks its data characters and
 * calls helper methods found by reflection; it caches them in ReflectionCache under integer keys.
 * It combines key, table and helper-state values into each output character. The static
 * initializer fills the name table and the constants that decodeName and decodeString read.
 */
package com.telrofen.welcome_sdk.ui.results.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.protect.reflect.DecodeState;
import com.protect.reflect.cache.ReflectionCache;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.binding.PropertyViewBinding;
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;

public class PropertyView extends LinearLayout {

    /**
     * Read by decodeName. Once the class is initialized it holds an empty array, so decodeName's
     * null branch is not taken.
     */
    private static byte[] nameBytes = null;
    /**
     * decodeString masks this value with 0x77 to form one method-name seed.
     */
    private static int nameSeed;
    /**
     * mixLong, mixInt and mixChar are each XORed with the same 64-bit mask and folded into every
     * character decodeString produces. They are set only in the static initializer.
     */
    private static long mixLong;
    private static int mixInt;
    private static char mixChar;

    static {
        // Must come before initNameTables, because that call overwrites nameSeed; swapping the two
        // lines would leave the seed at 0.
        nameSeed = 0;
        initNameTables();
        mixLong = -2008248507959908776L;
        mixInt = 1180132952;
        mixChar = '\ufb5d';
    }

    public PropertyView(Context context) {
        // The shorter constructors chain down with null attrs and style 0, so initViews runs
        // exactly once for every constructor path.
        this(context, null);
    }

    public PropertyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PropertyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    public PropertyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(attrs);
    }

    private PropertyViewBinding binding;

    private String label;
    /**
     * label and status stay null until setValue assigns them. bindStatus dereferences status, so
     * it runs only after that assignment.
     */
    private ResultsStatus status;

    private void initViews(AttributeSet attrs) {

        // inflate with this as root attaches the layout's children to this view and returns this
        // view, so the binding looks up child views inside it.
        binding = PropertyViewBinding.bind(
                inflate(getContext(), R.layout.onboard_sdk_results_property_view, this)
        );

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.onboard_sdk_PropertyView, 0, 0);
            // The index defaults to 0 when the attribute is absent. Any view created with
            // attributes therefore always runs setIndex.
            setIndex(a.getInteger(R.styleable.onboard_sdk_PropertyView_onboard_sdk_index, 0));

            int nameResourceId = a.getResourceId(R.styleable.onboard_sdk_PropertyView_onboard_sdk_name, 0);
            // A resource id of 0 means the attribute was not set, and the layout's own name text
            // is kept.
            if(nameResourceId != 0) {
                binding.nameText.setText(nameResourceId);
            }
            // Recycled only after every attribute has been read.
            a.recycle();
        }
    }

    public void setIndex(int index) {
        TextView indexView = binding.indexText;
        Locale locale = Locale.US;
        char keyChar = (char) (57795 - (KeyEvent.getMaxKeyCode() >> 16));
        int tableOffset = TextUtils.indexOf("", "", 0);
        Object[] decoded = new Object[1];
        decodeString("", keyChar, "\0\0\0\0", tableOffset, "", decoded);
        // Locale.US keeps number formatting the same on every device. intern() returns the
        // canonical copy of the pattern decodeString produced.
        indexView.setText(String.format(locale, ((String) decoded[0]).intern(), index));
    }

    public void setName(String name) {
        binding.nameText.setText(name);
    }

    public void setName(@StringRes int name) {
        binding.nameText.setText(name);
    }

    /**
     * No null check here: the Pair and its status must both be non-null, because bindStatus reads
     * status directly.
     */
    public void setValue(Pair<String, ResultsStatus> value) {
        label = value.first;
        status = value.second;

        bindStatus();
    }

    private void bindStatus() {
        binding.statusIcon.setImageResource(status.getIconResId());
        // The colour resource is resolved against this view's context.
        binding.valueText.setTextColor(ContextCompat.getColor(getContext(), status.getColorResId()));
        binding.valueText.setText(label);
    }

    // Decodes an obfuscated string into out[0], using reflectively looked-up helper methods.
    private static void decodeString(String keyText, char keyChar, String tableText, int tableOffset, String dataText, Object[] out) {
        // Any throwable raised inside, including checked reflection exceptions, reaches
        // sneakyThrow at the end and is thrown unchanged to the caller.
        try {
            char[] data = dataText != null ? dataText.toCharArray() : null;
            char[] table = tableText != null ? tableText.toCharArray() : null;
            char[] key = keyText != null ? keyText.toCharArray() : null;
            DecodeState state = new DecodeState();
            int keyLength = key.length;
            // The loop rewrites slots in both arrays, so it works on these copies.
            char[] keyCopy = new char[keyLength];
            int tableLength = table.length;
            char[] tableCopy = new char[tableLength];
            System.arraycopy(key, 0, keyCopy, 0, keyLength);
            System.arraycopy(table, 0, tableCopy, 0, tableLength);
            // Only the first key character and the third table character take the caller's
            // adjustments. The table therefore needs at least three characters, and the key at
            // least four, because key slots are read at state.index % 4.
            keyCopy[0] ^= keyChar;
            tableCopy[2] += (char) tableOffset;
            int dataLength = data.length;
            char[] result = new char[dataLength];
            state.index = 0;
            // Produces one output character per data character, so result is exactly as long as
            // data.
            while (state.index < dataLength) {
                Throwable failure;
                // Each catch stores its throwable and breaks out of this labelled block to the
                // rethrow below. A successful pass ends with continue and skips the rethrow.
                invoke: {
                    Map methods;
                    int firstIndex;
                    int secondIndex;
                    try {
                        Object[] args = {state};
                        methods = ReflectionCache.methods;
                        // Each helper Method is found with getMethod only on first use and stored
                        // in ReflectionCache.methods under a fixed integer key. Later iterations
                        // and later calls reuse the cached Method.
                        Object method = methods.get(-825059902);
                        if (method == null) {
                            int classIndex = Color.green(0) + 18;
                            char classKey = (char) (27884 - View.combineMeasuredStates(0, 0));
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class type = (Class) ReflectionCache.loadClass(classIndex, classKey,
                                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 545);
                            byte zero = (byte) 0;
                            method = type.getMethod(decodeName((byte) 18, zero, zero), Object.class);
                            methods.put(-825059902, method);
                        }
                        // The first helper's result indexes the table. The second helper's result
                        // picks the key slot and the table slot that this iteration overwrites.
                        firstIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] secondArgs = {state};
                        Object secondMethod = methods.get(793057651);
                        if (secondMethod == null) {
                            Class type = (Class) ReflectionCache.loadClass(Color.rgb(0, 0, 0) + 16777236,
                                    (char) View.resolveSizeAndState(0, 0, 0), TextUtils.getOffsetBefore("", 0) + 1111);
                            byte nameKey = (byte) (nameSeed & 0x77);
                            byte zero = (byte) 0;
                            secondMethod = type.getMethod(decodeName(nameKey, zero, zero), Object.class);
                            methods.put(793057651, secondMethod);
                        }
                        secondIndex = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break invoke;
                    }
                    // Key slots cycle through positions 0 to 3 as state.index advances.
                    int mixed = keyCopy[state.index % 4] * 32718;
                    char tableChar = tableCopy[firstIndex];
                    Object[] mixArgs;
                    Object mixMethod;
                    try {
                        mixArgs = new Object[3];
                        mixArgs[2] = (int) tableChar;
                        mixArgs[1] = mixed;
                        mixArgs[0] = state;
                        mixMethod = methods.get(-127784154);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break invoke;
                    }
                    Class<Integer> intType = int.class;
                    try {
                        if (mixMethod == null) {
                            mixMethod = ((Class) ReflectionCache.loadClass((android.os.Process.myTid() >> 22) + 17, (char) (Color.red(0) + 34565),
                                    67 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                                    .getMethod("", Object.class, intType, intType);
                            methods.put(-127784154, mixMethod);
                        }
                        ((Method) mixMethod).invoke(null, mixArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break invoke;
                    }
                    int nextMixed = keyCopy[secondIndex] * 32718;
                    char nextTableChar = tableCopy[firstIndex];
                    char decodedChar;
                    try {
                        Object[] charArgs = new Object[2];
                        charArgs[1] = (int) nextTableChar;
                        charArgs[0] = nextMixed;
                        Object charMethod = methods.get(1811629050);
                        if (charMethod == null) {
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            Class type = (Class) ReflectionCache.loadClass((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 18,
                                    (char) Color.blue(0), 750 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                            byte zero = (byte) 0;
                            charMethod = type.getMethod(decodeName(zero, zero, zero), intType, intType);
                            methods.put(1811629050, charMethod);
                        }
                        // The character this helper returns replaces tableCopy at secondIndex, so
                        // later iterations see the rewritten table.
                        decodedChar = (Character) ((Method) charMethod).invoke(null, charArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break invoke;
                    }
                    tableCopy[secondIndex] = decodedChar;
                    // state.current is both stored into the key slot and used as the base of this
                    // output character.
                    char stateChar = keyCopy[secondIndex] = state.current;
                    int position = state.index;
                    // The output character is the state character XOR the data character XOR the
                    // three masked constants. Only the low 16 bits survive the char cast.
                    result[position] = (char) (int) (stateChar ^ data[position] ^ (mixLong ^ 0xe421449f46576658L) ^ (int) (mixInt ^ 0xe421449f46576658L)
                            ^ (char) (int) (mixChar ^ 0xe421449f46576658L));
                    // position was captured before this line, so the result was written at the
                    // index that was current when this iteration began.
                    state.index = position + 1;
                    continue;
                }
                // Unwrap reflection failures before rethrowing
                Throwable cause = failure.getCause();
                // Method.invoke wraps a helper's exception in an InvocationTargetException.
                // Throwing the cause passes on the helper's own exception, and failures with no
                // cause are thrown as they are.
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // out[0] is set only when every character was produced. Any failure leaves it
            // untouched and throws instead.
            out[0] = new String(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a method name from the name byte table.
    private static String decodeName(byte seed, short lengthKey, short offsetKey) {
        // Every call in this class passes 0 for both lengthKey and offsetKey, which gives length 1
        // and offset 4.
        int value = seed * 3 + 66;
        int length = 1 - lengthKey * 2;
        int offset = 4 - offsetKey * 2;
        byte[] source = nameBytes;
        byte[] decoded = new byte[length];
        int position;
        // After class initialization nameBytes is never null, so the else branch runs.
        if (source == null) {
            value = -value + offset;
            offset++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            // The first byte is stored before the length check. With length 1 the method returns
            // after that one byte and never reads the table.
            decoded[position] = (byte) value;
            if (next == length) {
                // With hibyte 0, each byte becomes a character from 0 to 255.
                return new String(decoded, 0);
            }
            // Each further byte subtracts the next table entry from the running value.
            value = -source[offset] + value;
            offset++;
            position = next;
        }
    }

    /**
     * Called from the static initializer. It sets an empty table and seed 25, and calling it again
     * resets both.
     */
    static void initNameTables() {
        nameBytes = new byte[]{};
        nameSeed = 25;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked throwables pass without a
        // throws clause. The return type lets callers write throw sneakyThrow(...), so the path is
        // seen as ending there.
        throw (T) thrown;
    }
}
