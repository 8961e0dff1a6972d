/*
 * Turns a verification response body into a bundle of optional result sections: status, ID
 * verification, liveness, facial recognition, government validation and a map of extras.
 * fromResponse passes the body through dispatch to parseResponse, which reads the whole body as
 * JSON. It looks up each section under a key produced at run time by decode and leaves a section
 * null when its key is absent or its value is not an object. decode unscrambles text in two-char
 * blocks over 16 rounds, calling a mixing function that is resolved by reflection and cached in a
 * shared map. Getters expose the sections, and getStatusMessage turns the status pair into display
 * text.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.core.util.Pair;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.utils.ResultsJsonUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import com.guard.reflect.DecodeCursor;
import com.guard.reflect.DecodeTables.ReflectionCache;

public class VerificationBundle {

    /**
     * Byte table read by decodeName, filled by initNameTable in the static initializer.
     */
    private static byte[] nameBytes = null;
    private static int nameSeed = 0;
    // Counters driving the decoder's control flow
    private static int decodeCounter;
    private static int decodeMix;
    // Counters driving the getters' control flow
    private static int flowCounter;
    private static int flowMix;
    // Round keys used by decode
    private static char secondKeyLow;
    private static char secondKeyHigh;
    private static char firstKeyLow;
    private static char firstKeyHigh;

    /**
     * first holds the text formatted into the status message and second the status value; the pair
     * is null when the response has no status section.
     */
    private Pair<String, ResultsStatus> statusPair;
    private IdVerificationResults idVerification;
    private LivenessCheckResults livenessCheck;
    private FacialRecognitionResults facialRecognition;
    private GovernmentValidationResults governmentValidation;
    /**
     * Built by ResultsJsonUtils.parseExtras from the whole response object.
     */
    private Map<String, Object> extras;

    static {
        // initNameTable runs first, so the name table exists before any decode call in this class
        // can reach decodeName.
        initNameTable();
        decodeCounter = 0;
        decodeMix = 1;
        flowCounter = 0;
        flowMix = 1;
        secondKeyLow = '\u3b94';
        secondKeyHigh = '\u0e40';
        firstKeyLow = '\u0b78';
        firstKeyHigh = '\u57ef';
    }

    /**
     * Forwards args to parseResponse, which expects args[0] to be a ResponseBody and returns a
     * VerificationBundle.
     */
    public static Object dispatch(Object[] args, int selector, int mask, int timestamp) {
        return parseResponse(args);
    }

    private VerificationBundle(Pair<String, ResultsStatus> statusPair,
                               IdVerificationResults idVerification,
                               LivenessCheckResults livenessCheck,
                               FacialRecognitionResults facialRecognition,
                               GovernmentValidationResults governmentValidation,
                               Map<String, Object> extras) {
        this.statusPair = statusPair;
        this.idVerification = idVerification;
        this.livenessCheck = livenessCheck;
        this.facialRecognition = facialRecognition;
        this.governmentValidation = governmentValidation;
        this.extras = extras;
    }

    /**
     * Returns null without a status section, the needs-review resource string when the status is
     * MANUAL, and otherwise a decoded format pattern filled with statusPair.first.
     */
    public final String getStatusMessage(Context context) {
        int counter = (flowMix + 21) % 128;
        flowCounter = counter;
        if (statusPair != null) {
            // MANUAL is checked first, so its localized text wins over the formatted message even
            // when first is set.
            if (statusPair.second == ResultsStatus.MANUAL) {
                String needsReview = context.getString(R.string.onboard_sdk_results_needs_review);
                flowMix = (flowCounter + 81) % 128;
                return needsReview;
            }
            float maxVolume = AudioTrack.getMaxVolume();
            int formatLength = 7 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
            Object[] format = new Object[1];
            decode("", formatLength, format);
            // String.format fills the decoded pattern with the first element of the pair.
            String message = String.format(((String) format[0]).intern(), statusPair.first);
            int step = flowCounter + 99;
            flowMix = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            return message;
        }
        counter += 95;
        flowMix = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Returns the second element of statusPair, or null when there is no status section.
     */
    public final ResultsStatus getStatus() {
        int mix = flowMix;
        flowCounter = (mix + 61) % 128;
        if (statusPair != null) {
            ResultsStatus status = statusPair.second;
            mix += 7;
            flowCounter = mix % 128;
            return status;
        }
        return null;
    }

    /**
     * Returns idVerification, which is null when the response lacked that section, and advances
     * both counters.
     */
    public final IdVerificationResults getIdVerification() {
        int mix = flowMix = (flowCounter + 125) % 128;
        IdVerificationResults idVerification = this.idVerification;
        flowCounter = (mix + 57) % 128;
        return idVerification;
    }

    public final LivenessCheckResults getLivenessCheck() {
        int step = flowMix + 3;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return livenessCheck;
    }

    public final FacialRecognitionResults getFacialRecognition() {
        int step = flowCounter + 29;
        int mix = step % 128;
        flowMix = mix;
        if (step % 2 == 0) {
            throw null;
        }
        FacialRecognitionResults facialRecognition = this.facialRecognition;
        mix += 75;
        flowCounter = mix % 128;
        if (mix % 2 != 0) {
            int trap = 6 / 0;
        }
        return facialRecognition;
    }

    public final GovernmentValidationResults getGovernmentValidation() {
        int counter = flowCounter = (flowMix + 117) % 128;
        GovernmentValidationResults governmentValidation = this.governmentValidation;
        int step = counter + 93;
        flowMix = step % 128;
        if (step % 2 == 0) {
            int trap = 27 / 0;
        }
        return governmentValidation;
    }

    public final Map<String, Object> getExtras() {
        int step = flowMix + 111;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return extras;
    }

    /**
     * Leaves every field null; only parseResponse fills them, through the private constructor.
     */
    public VerificationBundle(){

    }

    /**
     * ResponseBody.string() consumes the whole body, so the body cannot be read again afterwards.
     * The JSONObject constructor throws JSONException when the text is not a JSON object.
     */
    private static Object parseResponse(Object[] args) {
        try {
            String responseStr = ((ResponseBody) args[0]).string();
            JSONObject object = new JSONObject(responseStr);
            int statusKeyLength = 7 - TextUtils.getTrimmedLength("");
            Object[] statusKey = new Object[1];
            decode("", statusKeyLength, statusKey);
            Pair<String, ResultsStatus> statusPair = null;
            // optJSONObject returns null for a missing key or a non-object value, so statusPair
            // stays null in either case.
            JSONObject json = object.optJSONObject(((String) statusKey[0]).intern());
            if (json != null) {
                int step = flowCounter + 25;
                flowMix = step % 128;
                if (step % 2 == 0) {
                    ResultsJsonUtils.parseStatus(json);
                    throw null;
                }
                // ResultsJsonUtils.parseStatus turns the section into the text and status pair
                // used by getStatusMessage and getStatus.
                statusPair = ResultsJsonUtils.parseStatus(json);
            }
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int idKeyLength = 13 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
            Object[] idKey = new Object[1];
            decode("", idKeyLength, idKey);
            IdVerificationResults idVerification = null;
            // Same pattern as the status section: a decoded key, then a parse only when an object
            // is present.
            JSONObject idVerificationJson = object.optJSONObject(((String) idKey[0]).intern());
            if (idVerificationJson != null) {
                idVerification = IdVerificationResults.parse(idVerificationJson);
            }
            int livenessKeyLength = 7 - android.os.Process.getGidForName("");
            Object[] livenessKey = new Object[1];
            decode("", livenessKeyLength, livenessKey);
            LivenessCheckResults livenessCheck = null;
            JSONObject livenessCheckJson = object.optJSONObject(((String) livenessKey[0]).intern());
            if (livenessCheckJson != null) {
                livenessCheck = LivenessCheckResults.parse(livenessCheckJson);
            }
            int facialKeyLength = TextUtils.getCapsMode("", 0, 0) + 15;
            Object[] facialKey = new Object[1];
            decode("", facialKeyLength, facialKey);
            FacialRecognitionResults facialRecognition = null;
            JSONObject facialRecognitionJson = object.optJSONObject(((String) facialKey[0]).intern());
            if (facialRecognitionJson != null) {
                int step = flowCounter + 5;
                flowMix = step % 128;
                if (step % 2 == 0) {
                    FacialRecognitionResults.parse(facialRecognitionJson);
                    throw null;
                }
                facialRecognition = FacialRecognitionResults.parse(facialRecognitionJson);
            }
            float complexToFloat = TypedValue.complexToFloat(0);
            int governmentKeyLength = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 20;
            Object[] governmentKey = new Object[1];
            decode("", governmentKeyLength, governmentKey);
            GovernmentValidationResults governmentValidation = null;
            JSONObject governmentValidationJson = object.optJSONObject(((String) governmentKey[0]).intern());
            if (governmentValidationJson != null) {
                governmentValidation = GovernmentValidationResults.parse(governmentValidationJson);
            }
            // Extras are parsed from the whole response object, and they are computed even when
            // every section is null.
            return new VerificationBundle(statusPair,
                    idVerification,
                    livenessCheck,
                    facialRecognition,
                    governmentValidation,
                    ResultsJsonUtils.parseExtras(object));
        } catch (Throwable thrown) {
            // Rethrows failures unchanged, so an IOException from reading the body and a
            // JSONException from parsing reach fromResponse callers as those types.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes an encrypted string in two-char blocks over 16 rounds; the first length chars go to out[0]
    private static void decode(String encoded, int length, Object[] out) {
        try {
            // A null encoded string stays null and then fails with NullPointerException at
            // source.length.
            char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            DecodeCursor cursor = new DecodeCursor();
            // The result is as long as the input, and out[0] takes only its first length chars.
            char[] result = new char[source.length];
            cursor.index = 0;
            char[] block = new char[2];
            // Each block pass reads two chars, so the input length must be even; an odd length
            // reads past the end and throws.
            blocks: while (true) {
                int index = cursor.index;
                if (index >= source.length) {
                    break;
                }
                int counter = decodeCounter;
                decodeMix = (counter + 65) % 128;
                block[0] = source[index];
                index++;
                block[1] = source[index];
                decodeMix = (counter + 5) % 128;
                // sum starts at 58224 and drops by 40503 per round: it is 17721 after round one
                // and 58224 - 16 * 40503 = -589824 after round sixteen, which stays within int
                // range.
                int sum = 58224;
                int round = 0;
                Throwable failure;
                while (true) {
                    if (round < 16) {
                        decodeMix = (decodeCounter + 53) % 128;
                        char right = block[1];
                        char left = block[0];
                        // Evaluates as (left + sum) ^ ((left << 4) + k), because + binds tighter
                        // than ^; k is the low 16 bits of firstKeyLow xor the constant.
                        int mixedLeft = left + sum ^ (left << 4) + (char) (int) (firstKeyLow ^ 0xa6b177bc10828712L);
                        int shiftedLeft = left >>> 5;
                        char keyHigh = firstKeyHigh;
                        Object[] firstArgs;
                        Map methods;
                        Object firstMethod;
                        try {
                            firstArgs = new Object[4];
                            // The cached method receives the right char, the mixed value, the
                            // shifted left char and the high key half, and returns the new right
                            // char.
                            firstArgs[3] = (int) keyHigh;
                            firstArgs[2] = shiftedLeft;
                            firstArgs[1] = mixedLeft;
                            firstArgs[0] = (int) right;
                            methods = ReflectionCache.methods;
                            firstMethod = methods.get(-638041110);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        Class<Integer> intType = int.class;
                        char rightValue;
                        try {
                            // Resolved once and cached under -638041110; both half-rounds share
                            // this cache entry.
                            if (firstMethod == null) {
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                firstMethod = ((Class) ReflectionCache.resolveClass((packedPositionForChild < 0L ? -1
                                        : packedPositionForChild == 0L ? 0 : 1) + 18,
                                        (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1),
                                        17 - View.MeasureSpec.makeMeasureSpec(0, 0)))
                                        .getMethod("", intType, intType, intType, intType);
                                methods.put(-638041110, firstMethod);
                            }
                            rightValue = (Character) ((Method) firstMethod).invoke(null, firstArgs);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        // block[1] is updated before the second half-round so that its mixing uses
                        // the new right char.
                        block[1] = rightValue;
                        char leftChar = block[0];
                        int mixedRight = rightValue + sum ^ (rightValue << 4)
                                + (char) (int) (secondKeyLow ^ 0xa6b177bc10828712L);
                        int shiftedRight = rightValue >>> 5;
                        char secondHigh = secondKeyHigh;
                        char leftValue;
                        try {
                            Object[] secondArgs = new Object[4];
                            secondArgs[3] = (int) secondHigh;
                            secondArgs[2] = shiftedRight;
                            secondArgs[1] = mixedRight;
                            secondArgs[0] = (int) leftChar;
                            // Uses the same cache key as the first half-round, so after the first
                            // lookup both calls reach the same method.
                            Object secondMethod = methods.get(-638041110);
                            if (secondMethod == null) {
                                float maxVolume = AudioTrack.getMaxVolume();
                                secondMethod = ((Class) ReflectionCache.resolveClass(
                                        18 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                        (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                                        17 - (ViewConfiguration.getWindowTouchSlop() >> 8)))
                                        .getMethod("", intType, intType, intType, intType);
                                methods.put(-638041110, secondMethod);
                            }
                            leftValue = (Character) ((Method) secondMethod).invoke(null, secondArgs);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        block[0] = leftValue;
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    // The finished block is written at the cursor's current index. The reflective
                    // advance call then moves cursor.index, and the outer loop needs that to make
                    // progress.
                    int position = cursor.index;
                    result[position] = block[0];
                    result[position + 1] = block[1];
                    try {
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = cursor;
                        advanceArgs[0] = cursor;
                        Map methods = ReflectionCache.methods;
                        Object advanceMethod = methods.get(1933128352);
                        if (advanceMethod == null) {
                            Class type = (Class) ReflectionCache.resolveClass(
                                    (ViewConfiguration.getWindowTouchSlop() >> 8) + 19,
                                    (char) (ViewConfiguration.getEdgeSlop() >> 16), Color.argb(0, 0, 0, 0) + 1190);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            advanceMethod = type.getMethod(decodeName(zero, zeroCopy, (byte) zeroCopy),
                                    Object.class, Object.class);
                            methods.put(1933128352, advanceMethod);
                        }
                        ((Method) advanceMethod).invoke(null, advanceArgs);
                        continue blocks;
                    } catch (Throwable e) {
                        failure = e;
                    }
                    break;
                }
                // Reflective invoke wraps thrown exceptions in InvocationTargetException, so the
                // cause is rethrown when present.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // new String(result, 0, length) throws when length exceeds the decoded char count.
            out[0] = new String(result, 0, length);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The declared IOException and JSONException come from parseResponse, which rethrows them
     * without wrapping.
     */
    public static VerificationBundle fromResponse(ResponseBody response) throws IOException, JSONException {
        return (VerificationBundle) dispatch(new Object[]{response}, -500466444, 500466444,
                (int) System.currentTimeMillis());
    }

    // Builds a reflective method name from nameBytes
    private static String decodeName(int offset, int start, short seed) {
        // Produces a name of 1 - 4 * offset bytes, starting from 109 - 4 * seed and subtracting
        // table bytes from index 3 * start + 4 onward. With offset 0 it writes one byte and
        // returns before reading the table.
        int lastIndex = offset * 4;
        byte[] table = nameBytes;
        int tableIndex = start * 3 + 4;
        int value = 109 - seed * 4;
        byte[] name = new byte[1 - lastIndex];
        int end = 0 - lastIndex;
        int position = -1;
        if (table == null) {
            // A null table flips the start value and adds tableIndex; this happens only before
            // initNameTable runs.
            value = tableIndex + -value;
            tableIndex++;
        }
        while (true) {
            position++;
            name[position] = (byte) value;
            if (position == end) {
                // The hibyte-0 String constructor maps each byte to a char holding its low 8 bits.
                return new String(name, 0);
            }
            value += -table[tableIndex];
            tableIndex++;
        }
    }

    /**
     * Replaces nameBytes with an empty array so decodeName finds a non-null table.
     */
    static void initNameTable() {
        nameBytes = new byte[]{};
        nameSeed = 14;
    }

    /**
     * Lets any checked Throwable escape without a throws clause; callers write throw
     * sneakyThrow(...) so the compiler treats the path as ending.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
