/*
 * Signals a module list whose order breaks a module's placement rules, carrying either a
 * caller-supplied message or a default one rebuilt at runtime. The default path derives a shift
 * and a length from the signs of two clocks and hands them to decode. decode first turns a stored
 * table and row width into plain values one entry at a time through cached reflective helpers. It
 * then maps characters two at a time by their table cells and finally XORs every character with a
 * constant. A shared DecodeState carries the pair index, characters, rows and columns between
 * those helpers and this code, and any failure is unwrapped and rethrown unchanged through
 * sneakyThrow.
 */
package com.telrofen.welcome_sdk.modules.exceptions;

import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.strings.DecodeState;
import com.guard.strings.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Map;

/**
* <p>
* An exception thrown by the SDK in case of invalid modules order.
* </p>
*/
public class InvalidModuleOrderException extends ModuleConfigurationException {
    /**
     * Table entries in stored form; decode converts each one through a reflected helper before use
     * and never writes the result back here.
     */
    private static char[] encodedTable = {};
    /**
     * Row width of the table in stored form, converted by the same helper as the table entries.
     */
    private static char encodedWidth = '\u52b4';

    /**
     * The message goes straight to ModuleConfigurationException.
     */
    public InvalidModuleOrderException(String incorrectOrderError) {
        super(incorrectOrderError);
    }

    /**
     * The default message is rebuilt on every construction, because defaultMessage caches nothing.
     */
    public InvalidModuleOrderException() {
        super(defaultMessage());
    }

    /* the default message is stored encoded and decoded at runtime */
    private static String defaultMessage() {
        long uptimeMillis = SystemClock.uptimeMillis();
        // The sign of the uptime clock plus 53, so a positive uptime gives a shift of 54.
        byte shift = (byte) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 53);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // 59 minus the sign of the realtime clock, so a positive realtime gives 58 characters to
        // produce.
        int length = 59 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        Object[] result = new Object[1];
        // decode returns nothing and stores its string in result[0].
        decode("",
                shift, length, result);
        // result[0] is set only on decode's success path; on failure decode throws, so this cast
        // never sees an unset slot.
        return ((String) result[0]).intern();
    }

    /* pairwise table cipher; the table and its width are decoded through reflected helpers */
    private static void decode(String encoded, byte shift, int length, Object[] result) {
        try {
            char[] input = encoded != null ? encoded.toCharArray() : null;
            // One state object is handed to every pair helper, and this code reads the rows and
            // columns back from it after each call.
            DecodeState state = new DecodeState();
            char[] table = InvalidModuleOrderException.encodedTable;
            Class<Integer> intType = int.class;
            Throwable failure;
            // Each helper failure breaks out of this block and skips the success return, landing
            // on the rethrow below it.
            decoding: {
                // Decoding fills a fresh array, so the static field keeps its stored form and
                // every call repeats this work.
                if (table != null) {
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    for (int index = 0; index < tableLength; index++) {
                        char entry = table[index];
                        char decodedEntry;
                        try {
                            Object[] args = {(int) entry};
                            Map cache = ReflectionCache.methodCache;
                            // Reflected methods are cached by integer key, so a class is loaded
                            // and the method looked up only on the first miss.
                            Object method = cache.get(-1930102742);
                            if (method == null) {
                                int nameLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 16;
                                char key = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 49990);
                                float minVolume = AudioTrack.getMinVolume();
                                method = ((Class) ReflectionCache.loadClass(nameLength, key,
                                        135 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                        .getMethod("", intType);
                                // The width conversion below looks up the same key, so whichever
                                // lookup runs first fills the cache for both.
                                cache.put(-1930102742, method);
                            }
                            // Invoked as a static method with a null receiver; the boxed Character
                            // result is unboxed into the new table entry.
                            decodedEntry = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decoding;
                        }
                        decodedTable[index] = decodedEntry;
                    }
                    // Only the local reference switches to the decoded copy; the pair mapping
                    // below indexes this copy.
                    table = decodedTable;
                }
                char encodedWidth = InvalidModuleOrderException.encodedWidth;
                char width;
                try {
                    Object[] args = {(int) encodedWidth};
                    Map cache = ReflectionCache.methodCache;
                    // Same key as the table-entry lookup, so in that case this reuses the already
                    // cached method.
                    Object method = cache.get(-1930102742);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(15 - TextUtils.indexOf("", '0'),
                                (char) (49990 - Drawable.resolveOpacity(0, 0)), 135 - TextUtils.getCapsMode("", 0, 0)))
                                .getMethod("", intType);
                        cache.put(-1930102742, method);
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decoding;
                }
                // The output is sized by length, not by the input, so every input index read below
                // must be under length.
                char[] output = new char[length];
                int pairedLength;
                // With an odd length the last character has no partner and is only shifted: for
                // length 59, pairedLength is 58 and output[58] is input[58] minus shift.
                if (length % 2 != 0) {
                    pairedLength = length - 1;
                    output[pairedLength] = (char) (input[pairedLength] - shift);
                } else {
                    pairedLength = length;
                }
                // A length of 0 or 1 skips pair mapping entirely and leaves only the XOR pass.
                if (pairedLength > 1) {
                    state.index = 0;
                    while (true) {
                        int position = state.index;
                        if (position >= pairedLength) {
                            break;
                        }
                        char first = input[position];
                        state.firstChar = first;
                        char second = input[position + 1];
                        state.secondChar = second;
                        // Two equal characters skip the table and are each just shifted; with
                        // shift 54, two chars of code 200 both become 146.
                        if (first == second) {
                            output[position] = (char) (first - shift);
                            position++;
                            output[position] = (char) (second - shift);
                        } else {
                            Map cache;
                            int column;
                            try {
                                // The argument order must match parameterTypes exactly, with the
                                // width at positions 2, 5, 8 and 11 and the state in every other
                                // slot, or getMethod or invoke fails.
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) width;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) width;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) width;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) width;
                                args[1] = state;
                                args[0] = state;
                                cache = ReflectionCache.methodCache;
                                Object method = cache.get(-731968015);
                                if (method == null) {
                                    Class helperClass = (Class) ReflectionCache.loadClass(
                                            (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 17,
                                            (char) (49495 - (ViewConfiguration.getTouchSlop() >> 8)),
                                            50 - KeyEvent.getDeadChar(0, 0));
                                    Class[] parameterTypes = new Class[13];
                                    parameterTypes[0] = Object.class;
                                    parameterTypes[1] = Object.class;
                                    Class<Integer> intParameter = int.class;
                                    parameterTypes[2] = intParameter;
                                    parameterTypes[3] = Object.class;
                                    parameterTypes[4] = Object.class;
                                    parameterTypes[5] = intParameter;
                                    parameterTypes[6] = Object.class;
                                    parameterTypes[7] = Object.class;
                                    parameterTypes[8] = intParameter;
                                    parameterTypes[9] = Object.class;
                                    parameterTypes[10] = Object.class;
                                    parameterTypes[11] = intParameter;
                                    parameterTypes[12] = Object.class;
                                    method = helperClass.getMethod("", parameterTypes);
                                    cache.put(-731968015, method);
                                }
                                // The helper's return is used as a column and compared with the
                                // second character's column.
                                column = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decoding;
                            }
                            // This code never sets secondColumn itself, so it relies on the helper
                            // call above having filled it in state.
                            int secondColumn = state.secondColumn;
                            // Equal columns select the same-column branch; otherwise the rows
                            // decide between the same-row and rectangle cases.
                            if (column == secondColumn) {
                                int sameColumnIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) width;
                                    args[8] = state;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = state;
                                    args[0] = state;
                                    // Reuses the cache map fetched in the previous try, which this
                                    // branch reaches only when that try succeeded.
                                    Object method = cache.get(494649780);
                                    if (method == null) {
                                        int nameLength = 16 - (android.os.Process.myPid() >> 22);
                                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        Class helperClass = (Class) ReflectionCache.loadClass(nameLength,
                                                (char) ((packedPositionForGroup < 0L ? -1
                                                : packedPositionForGroup == 0L ? 0 : 1) + 36655),
                                                34 - (ViewConfiguration.getLongPressTimeout() >> 16));
                                        Class[] parameterTypes = new Class[11];
                                        parameterTypes[0] = Object.class;
                                        parameterTypes[1] = Object.class;
                                        Class<Integer> intParameter = int.class;
                                        parameterTypes[2] = intParameter;
                                        parameterTypes[3] = intParameter;
                                        parameterTypes[4] = Object.class;
                                        parameterTypes[5] = Object.class;
                                        parameterTypes[6] = intParameter;
                                        parameterTypes[7] = intParameter;
                                        parameterTypes[8] = Object.class;
                                        parameterTypes[9] = intParameter;
                                        parameterTypes[10] = Object.class;
                                        method = helperClass.getMethod("", parameterTypes);
                                        cache.put(494649780, method);
                                    }
                                    sameColumnIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break decoding;
                                }
                                // Cells are addressed row-major as row times width plus column, so
                                // with width 5, row 3 and column 2 give index 17.
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                int target = state.index;
                                // The first character comes from the index the helper returned and
                                // the second from its own cell as held in state.
                                output[target] = table[sameColumnIndex];
                                output[target + 1] = table[secondIndex];
                            } else {
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                if (firstRow == secondRow) {
                                    // same row: shift both columns by one
                                    int firstColumn = state.firstColumn = (state.firstColumn + width - 1) % width;
                                    // Adding width before subtracting one keeps the operand
                                    // non-negative, so the result stays in 0..width-1: with width
                                    // 5, column 0 becomes 4 and column 3 becomes 2.
                                    int shiftedSecondColumn = state.secondColumn = (secondColumn + width - 1) % width;
                                    int target = state.index;
                                    output[target] = table[firstRow * width + firstColumn];
                                    output[target + 1] = table[secondRow * width + shiftedSecondColumn];
                                } else {
                                    // rectangle: swap the columns
                                    int secondIndex = secondRow * width + state.firstColumn;
                                    // Each character takes the other's column and keeps its own
                                    // row: with width 5, first at (1,0) and second at (3,2), the
                                    // outputs come from indexes 7 and 15.
                                    int target = state.index;
                                    output[target] = table[firstRow * width + secondColumn];
                                    output[target + 1] = table[secondIndex];
                                }
                            }
                        }
                        // The pair always advances by two here; the position++ in the
                        // equal-characters branch changes only the local copy.
                        state.index += 2;
                    }
                }
                for (int index = 0; index < length; index++) {
                    // The XOR covers every character, including shifted pairs and any lone odd
                    // character.
                    output[index] ^= 0x359a;
                }
                result[0] = new String(output);
                return;
            }
            // Method.invoke wraps a target's exception in InvocationTargetException, so the cause
            // is rethrown to surface the helper's own exception; failures without a cause are
            // rethrown as they are.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // The outer catch also receives the rethrows above and any runtime exception from
            // array indexing, and passes each on as the same object.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast is unchecked and erased at runtime, so a checked throwable passes through although
     * decode declares none.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw sneakyThrow(...) so the
        // compiler sees that the statement ends; the method itself never returns.
        throw (T) thrown;
    }
}
