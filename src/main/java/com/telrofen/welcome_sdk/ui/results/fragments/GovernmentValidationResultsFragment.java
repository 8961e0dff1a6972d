/*
 * Shows the outcome of a government identity check. newInstance stores a document image file and a
 * GovernmentValidationResults object. onCreateView reads a numeric error code from the status and
 * chooses between an error message and the full results. The results path fills the overall score,
 * face-match text, document image, recognition confidence and one PropertyViewIcon row per OCR
 * field, translating names and values through ResourceUtils with keys produced by decode. decode
 * rebuilds a string from the static encodedChars table using helper methods found by reflection,
 * named through methodName and memoized in ReflectionCache.methodCache; initTables runs first in
 * the static block, so nameBytes exists before methodName reads it.
 */
package com.telrofen.welcome_sdk.ui.results.fragments;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.decoder.runtime.IntHolder;
import com.decoder.runtime.cache.ReflectionCache;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.binding.GovernmentResultsBinding;
import com.telrofen.welcome_sdk.commons.utils.ResourceUtils;
import com.telrofen.welcome_sdk.data.remote.beans.GovernmentValidationResults;
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus;
import com.telrofen.welcome_sdk.ui.results.common.PropertyViewIcon;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;

public class GovernmentValidationResultsFragment extends Fragment {

    private File documentFile;
    private GovernmentValidationResults results;
    /**
     * Held as a field so that populateResults and showErrorState, which run after inflation, can
     * reach the views; it is assigned only in onCreateView.
     */
    private GovernmentResultsBinding binding;
    /**
     * Table read by methodName: each entry after the starting value is added to a running total to
     * produce the next character code.
     */
    private static byte[] nameBytes = null;
    private static int nameSeed = 0;
    // Counters used while decoding strings.
    private static int decodeIndex;
    private static int decodeCounter;
    // Control-flow counters; the branches that divide by zero are guarded by their parity.
    private static int flowIndex;
    private static int flowCounter;
    /**
     * Source characters for decode; each call maps the whole table before taking its slice.
     */
    private static char[] encodedChars;

    static {
        // Runs before the counters are assigned, so the tables exist before any code can call
        // methodName.
        initTables();
        decodeIndex = 0;
        decodeCounter = 1;
        flowIndex = 0;
        flowCounter = 1;
        encodedChars = new char[]{};
    }

    public static GovernmentValidationResultsFragment newInstance(
            File documentFile, GovernmentValidationResults results) {
        GovernmentValidationResultsFragment fragment = new GovernmentValidationResultsFragment();
        fragment.documentFile = documentFile;
        fragment.results = results;
        // Keeps this instance across configuration changes, so documentFile and results, which are
        // not in the arguments Bundle, survive activity recreation.
        fragment.setRetainInstance(true);
        flowIndex = (flowCounter + 97) % 128;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = GovernmentResultsBinding.inflate(inflater, container);
        View view = binding.getRoot();
        // Without results, only the empty inflated root is returned.
        if (results != null) {
            // Stays 0 when the status, its inner pair or its code string is missing or empty; 0
            // falls to the default branch, which shows the full results.
            int errorCode = 0;
            if (results.getStatus() != null) {
                int step = flowCounter + 89;
                flowIndex = step % 128;
                if (step % 2 != 0) {
                    Object second = results.getStatus().second;
                    int trap = 98 / 0;
                }
                if (results.getStatus().second != null
                        && !TextUtils.isEmpty(results.getStatus().second.first)) {
                    // The code string must be a decimal integer; any other text makes
                    // Integer.parseInt throw NumberFormatException out of onCreateView.
                    errorCode = Integer.parseInt(results.getStatus().second.first);
                    flowCounter = (flowIndex + 19) % 128;
                }
            }
            // Codes 2 through 9 each have their own error message; every other value, including 0
            // and 1, is treated as a usable result. For example, a status code of "7" shows the
            // user-not-found message instead of the results.
            switch (errorCode) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    showErrorState(errorCode);
                    break;
                default:
                    populateResults(view.getContext());
                    break;
            }
        }
        flowCounter = (flowIndex + 83) % 128;
        return view;
    }

    private void populateResults(Context context) {
        // resultsContainer is switched to VISIBLE only on this path; showErrorState leaves it
        // untouched.
        binding.resultsContainer.setVisibility(View.VISIBLE);
        binding.overallStatusIcon.setImageResource(results.getOverallStatusIconResId());
        binding.overallScoreText.setTextColor(
                ContextCompat.getColor(context, results.getOverallStatusColorResId()));
        binding.overallScoreText.setText(results.getOverallScore());

        // The face-match label is set only when a confidence pair exists, and it reads as a match
        // only when the pair's status is present and positive; a null status counts as a mismatch.
        if (results.getRecognitionConfidence() != null) {
            boolean matchFound = results.getRecognitionConfidence().second != null
                    && results.getRecognitionConfidence().second.isPositive();
            int matchText;
            if (matchFound) {
                flowCounter = (flowIndex + 11) % 128;
                matchText = R.string.onboard_sdk_government_face_match;
            } else {
                matchText = R.string.onboard_sdk_government_face_mismatch;
            }
            binding.faceMatchText.setText(matchText);
        }

        // Caching is off in memory and on disk, so the current file is decoded on each view
        // creation; the placeholder face shows until the image loads.
        Glide.with(this)
                .load(documentFile)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.onboard_sdk_placeholder_face)
                .into(binding.documentImage);

        // Passes the same confidence pair, which may be null, straight to the property view.
        binding.recognitionConfidenceProperty.setValue(results.getRecognitionConfidence());

        flowCounter = (flowIndex + 51) % 128;
        // Counts the map's keys; it stays 0 only when the map is empty, and that case hides the
        // OCR section below. Rows are numbered from 1 in the map's iteration order.
        int count = 0;
        for (String key : results.getOcrValidationMap().keySet()) {
            PropertyViewIcon item = new PropertyViewIcon(getContext());
            item.setIndex(++count);
            Context nameContext = getContext();
            int[] nameParams = {};
            Object[] nameKey = new Object[1];
            // decode writes its result into nameKey[0]; that string is interned and passed with
            // the raw OCR key to ResourceUtils.getTranslatedString to produce the row name.
            decode(nameParams, false,
                    "",
                    nameKey);
            item.setName(ResourceUtils.getTranslatedString(nameContext,
                    ((String) nameKey[0]).intern(), key));
            Pair<String, ResultsStatus> ocrValidation = results.getOcrValidationMap().get(key);
            // A row is added only when the field has a value string; lower-casing with Locale.US
            // keeps the lookup key independent of the device locale, so it avoids, for example,
            // the Turkish dotless i.
            if (ocrValidation != null && ocrValidation.first != null) {
                Context valueContext = getContext();
                int[] valueParams = {};
                Object[] valueKey = new Object[1];
                decode(valueParams, false,
                        "",
                        valueKey);
                String translation = ResourceUtils.getTranslatedString(valueContext,
                        ((String) valueKey[0]).intern(),
                        ocrValidation.first.toLowerCase(Locale.US));
                ResultsStatus status = ocrValidation.second;
                item.setValue(new Pair<>(translation, status));
                // A MATCH_PARENT width and a WRAP_CONTENT height let each row span the container
                // and grow with its text.
                binding.ocrContainer.addView(item,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        // With no OCR keys, both the title and its container are removed from the layout.
        if (count == 0) {
            int step = flowCounter + 21;
            flowIndex = step % 128;
            if (step % 2 != 0) {
                binding.ocrTitle.setVisibility(66);
                binding.ocrContainer.setVisibility(22);
            } else {
                binding.ocrTitle.setVisibility(View.GONE);
                binding.ocrContainer.setVisibility(View.GONE);
            }
        }
        flowCounter = (flowIndex + 21) % 128;
    }

    private void showErrorState(int errorCode) {
        flowIndex = (flowCounter + 79) % 128;
        binding.overallStatusIcon.setImageResource(R.drawable.onboard_sdk_ine_error_small);
        binding.errorText.setVisibility(View.VISIBLE);
        int message;

        // Maps each specific code to its message; any other code falls back to the generic
        // validation-failure text.
        switch (errorCode) {
            case 2:
                message = R.string.onboard_sdk_ine_validation_connection_error;
                break;
            case 3:
                message = R.string.onboard_sdk_ine_validation_ine_infrastructure_error;
                break;
            case 4:
                message = R.string.onboard_sdk_ine_validation_module_not_supported_error;
                break;
            case 5:
                message = R.string.onboard_sdk_ine_validation_missing_document_identifier_error;
                flowIndex = (flowCounter + 61) % 128;
                break;
            case 6:
                message = R.string.onboard_sdk_ine_validation_missing_selfie_error;
                break;
            case 7:
                message = R.string.onboard_sdk_ine_validation_user_not_found_error;
                break;
            case 8:
                message = R.string.onboard_sdk_ine_validation_user_not_in_database;
                break;
            case 9:
                message = R.string.onboard_sdk_ine_validation_insufficient_lookup_data;
                break;
            default:
                message = R.string.onboard_sdk_ine_validation_failure;
                break;
        }
        binding.errorText.setText(message);
    }

    // Decodes a slice of encodedChars into out[0], using reflectively resolved helpers.
    private static void decode(int[] params, boolean reverse, String mask, Object[] out) {
        // Every exception, including the checked ones thrown by reflection, reaches the outer
        // catch and is rethrown unchecked through rethrow.
        try {
            byte[] maskBytes = mask != null ? mask.getBytes("") : null;
            IntHolder position = new IntHolder();
            // params holds, in order, the slice offset and length in encodedChars, a value
            // subtracted from each character, and a left-rotation amount.
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] chars = encodedChars;
            Class<Integer> intType = int.class;
            Throwable failure;
            decoding: {
                if (chars != null) {
                    int count = chars.length;
                    char[] mapped = new char[count];
                    // First pass: each table character goes through a one-argument helper, so the
                    // slice below is taken from mapped characters rather than from the raw table.
                    for (int index = 0; index < count; index++) {
                        char current = chars[index];
                        char charValue;
                        try {
                            Object[] args = {(int) current};
                            Map cache = ReflectionCache.methodCache;
                            // The helper Method is looked up once and stored in the shared cache
                            // under this key; later characters and later calls reuse it.
                            Object method = cache.get(-779255673);
                            if (method == null) {
                                int classIndex = View.getDefaultSize(0, 0) + 20;
                                char classKey = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                                float minVolume = AudioTrack.getMinVolume();
                                Class helperClass = (Class) ReflectionCache.loadClass(classIndex, classKey,
                                        836 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                                byte nameStart = (byte) 0;
                                byte nameLength = (byte) nameStart;
                                method = helperClass.getMethod(methodName(nameStart, nameLength, (byte) nameLength),
                                        intType);
                                cache.put(-779255673, method);
                            }
                            // A null receiver invokes the helper as a static method; anything it
                            // throws arrives wrapped and is unwrapped after the labelled block.
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            // Leaving the labelled block skips every remaining pass and goes to
                            // the throw path with failure set.
                            break decoding;
                        }
                        mapped[index] = charValue;
                    }
                    chars = mapped;
                }
                // Copies length characters starting at offset; offset plus length must stay within
                // the table, or arraycopy throws IndexOutOfBoundsException.
                char[] result = new char[length];
                System.arraycopy(chars, offset, result, 0, length);
                // Masking pass: each character is combined with the previous output character by
                // one of two helpers, chosen by whether the mask byte at that index is 1. previous
                // starts at zero for the first character, and maskBytes needs at least length
                // entries.
                if (maskBytes != null) {
                    char[] masked = new char[length];
                    position.value = 0;
                    char previous = '\0';
                    while (true) {
                        int index = position.value;
                        if (index >= length) {
                            result = masked;
                            break;
                        }
                        if (maskBytes[index] == 1) {
                            char current = result[index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(1344417955);
                                if (method == null) {
                                    Class helperClass = (Class) ReflectionCache.loadClass(
                                            TextUtils.lastIndexOf("", '0', 0) + 20,
                                            (char) View.resolveSizeAndState(0, 0, 0), 206 - Color.alpha(0));
                                    byte nameStart = (byte) (nameBytes[3] + 1);
                                    byte nameLength = (byte) (nameStart - 3);
                                    method = helperClass.getMethod(
                                            methodName(nameStart, nameLength, (byte) nameLength), intType, intType);
                                    cache.put(1344417955, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decoding;
                            }
                            masked[index] = charValue;
                        } else {
                            char current = result[index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(177184505);
                                if (method == null) {
                                    Class helperClass = (Class) ReflectionCache.loadClass(
                                            18 - View.MeasureSpec.getMode(0),
                                            (char) (KeyEvent.getMaxKeyCode() >> 16),
                                            564 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                                    byte nameLength = (byte) 0;
                                    method = helperClass.getMethod(
                                            methodName((byte) 7, nameLength, (byte) nameLength), intType, intType);
                                    cache.put(177184505, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decoding;
                            }
                            masked[index] = charValue;
                        }
                        // Chaining on output characters means each one depends on all earlier
                        // ones. position.value is changed only by the helper invoked next, which
                        // receives the IntHolder as both arguments; the loop ends once that value
                        // reaches length.
                        previous = masked[position.value];
                        try {
                            Object[] args = new Object[2];
                            args[1] = position;
                            args[0] = position;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(1992222872);
                            if (method == null) {
                                Class helperClass = (Class) ReflectionCache.loadClass(
                                        18 - MotionEvent.axisFromString(""),
                                        (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                                        (ViewConfiguration.getTouchSlop() >> 8) + 973);
                                byte nameLength = (byte) 0;
                                method = helperClass.getMethod(
                                        methodName((byte) 6, nameLength, (byte) nameLength), Object.class, Object.class);
                                cache.put(1992222872, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decoding;
                        }
                    }
                }
                int cursor;
                // Rotates left by rotation, which must not exceed length. With length 5 and
                // rotation 2, split is 3: the first two characters move to the end and the rest
                // move to the front, so "abcde" becomes "cdeab".
                if (rotation > 0) {
                    char[] copy = new char[length];
                    cursor = 0;
                    System.arraycopy(result, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, result, split, rotation);
                    System.arraycopy(copy, rotation, result, 0, split);
                } else {
                    cursor = 0;
                }
                // Reverses the whole result; for example, "cdeab" becomes "baedc".
                if (reverse) {
                    char[] reversed = new char[length];
                    while (true) {
                        position.value = cursor;
                        cursor = position.value;
                        if (cursor >= length) {
                            break;
                        }
                        reversed[cursor] = result[length - cursor - 1];
                        cursor++;
                    }
                    decodeIndex = (decodeCounter + 65) % 128;
                    result = reversed;
                }
                // Subtracts the shift from every character; with a shift of 3, 'd' becomes 'a'.
                if (shift > 0) {
                    position.value = 0;
                    decodeCounter = (decodeIndex + 55) % 128;
                    while (true) {
                        int index = position.value;
                        if (index >= length) {
                            break;
                        }
                        result[index] -= params[2];
                        index++;
                        position.value = index;
                    }
                }
                // The caller reads the finished string from out[0].
                out[0] = new String(result);
                return;
            }
            // A reflective invoke wraps the helper's own exception, so the cause is thrown when
            // present, surfacing the underlying error instead of the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Builds a method name from the bytes in nameBytes.
    private static String methodName(short start, short lengthKey, int offsetKey) {
        // With lengthKey 0, the array has one slot and lastIndex is 0, so the loop writes only
        // start plus 112 and returns a one-character name. A lengthKey of -1 gives four
        // characters, each later one adding the next nameBytes entry, starting at index 4 minus
        // three times offsetKey, to the running value.
        int scaledLength = lengthKey * 3;
        int byteIndex = 4 - offsetKey * 3;
        int current = start + 112;
        byte[] table = nameBytes;
        byte[] bytes = new byte[1 - scaledLength];
        int lastIndex = 0 - scaledLength;
        int position;
        // When nameBytes is null, the starting value comes from byteIndex plus lastIndex instead
        // of from start.
        if (table == null) {
            current = byteIndex + lastIndex;
            byteIndex++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) current;
            int next = position + 1;
            if (position == lastIndex) {
                // new String(bytes, 0) uses a zero high byte, so each byte becomes one char
                // carrying the same low 8 bits.
                return new String(bytes, 0);
            }
            current += table[byteIndex];
            byteIndex++;
            position = next;
        }
    }

    /**
     * Called from the static initializer before any other static field is assigned; it sets the
     * name table and the seed.
     */
    static void initTables() {
        nameBytes = new byte[]{};
        nameSeed = 205;
    }

    /**
     * Erasure turns the cast to T into a no-op, so any Throwable, checked or not, escapes without
     * a throws clause; the RuntimeException return type only lets callers write throw rethrow(x)
     * so the compiler sees that the path ends.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
