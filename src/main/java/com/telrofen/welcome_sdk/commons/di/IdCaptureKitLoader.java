/*
 * Supplies a recognition kit built from a bundled segmentation model, plus an Observable that
 * builds that kit away from the main thread. createKit works out a thread count, picks external or
 * internal app storage, and asks ImageCacheFileUtils.dispatch for the model file, passing along
 * whether the stored model version differs from the current one. If the file exists it constructs
 * the kit, and on a version change it deletes the file tied to the old version and stores the new
 * version in SharedPreferences. Every log message, preference key, file name and version value is
 * built at run time by decodeString or decodeIndexedString from static tables. Their per-character
 * transforms are resolved by reflection and cached in DecodeTables.methodCache. The
 * flowState/flowPhase and decoderState/decoderPhase counters are updated modulo 128 throughout,
 * and their parity chooses a branch in a few places.
 */
package com.telrofen.welcome_sdk.commons.di;

import android.app.Application;
import android.content.SharedPreferences;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.runtime.DecodeBuffer;
import com.guard.runtime.IntHolder;
import com.guard.runtime.cache.DecodeTables;
import com.telrofen.core_light.R;
import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.recogkitandroid.RecogKitInitException;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.annotations.ProvidedScope;
import com.telrofen.welcome_sdk.commons.utils.ImageCacheFileUtils;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Map;

import timber.log.Timber;

/**
 * Holds no instance state: the two provider methods read only their arguments and the static
 * decoding tables, which the static initializer fills once.
 */
public class IdCaptureKitLoader {
    // Byte table from which reflective method names are built
    private static byte[] methodNameBytes;
    /**
     * Assigned in initializeStaticBytes.
     */
    private static int methodNameSeed;
    /**
     * When true, decodeString uses the char-array input path; when false it uses the int-index
     * path. It is only checked if useByteInput has not already returned a result.
     */
    private static boolean useCharInput;
    /**
     * Source alphabet for decodeString. Each entry is first passed through a reflected
     * one-argument transform into a fresh array, so this array itself is never modified.
     */
    private static char[] primaryTable;
    /**
     * Raw key for decodeString. A reflected transform turns it into the keyValue that is
     * subtracted from every output character.
     */
    private static int charKey;
    /**
     * Checked first in decodeString. When true, the byte path runs and returns, so neither of the
     * other two input paths is reached.
     */
    private static boolean useByteInput;
    /**
     * Source alphabet for decodeIndexedString, which copies a slice of its transformed form using
     * the start and length taken from params.
     */
    private static char[] secondaryTable;
    // Counters mixed into the string decoders' control flow
    private static int decoderState;
    private static int decoderPhase;
    // Counters mixed into the loader's control flow
    private static int flowState;
    private static int flowPhase;

    static {
        // Must run first, because buildMethodName reads methodNameBytes whenever a reflective
        // transform is resolved for the first time.
        initializeStaticBytes();
        decoderState = 0;
        decoderPhase = 1;
        flowState = 0;
        flowPhase = 1;
        // Fills the decoding tables and flags. Every later decode call depends on this, so both
        // initializers finish before either provider method can be invoked.
        initializeStaticFields();
        // flowState is 0 at this point, so flowPhase becomes (0 + 119) % 128 = 119.
        flowPhase = (flowState + 119) % 128;
    }

    /**
     * Returns the kit, or null in two cases: when the model file given back by dispatch does not
     * exist, or when the IdCaptureKitAndroid constructor throws RecogKitInitException. If
     * setNumThreads or a later step in the try block throws that exception, the kit is already
     * assigned and is still returned. Any other exception propagates to the caller.
     */
    @ProvidedScope
    IdCaptureKitAndroid createKit(Application application, SharedPreferences sharedPreferences) {
        flowPhase = (flowState + 105) % 128;
        Object[] coresLogArgs = new Object[1];
        // Leaves four processors free, with a floor of two threads. For example, 8 processors give
        // 4 threads, 6 give 2, and 4 would give 0 but are raised to 2.
        int coresCount = Math.max(Runtime.getRuntime().availableProcessors() - 4, 2);
        // TextUtils.indexOf finds no '0' in an empty string and returns -1, so the offset handed
        // to decodeString is 126 - (-1) = 127.
        int coresOffset = 126 - TextUtils.indexOf("", '0', 0);
        Object[] decodedCoresMessage = new Object[1];
        decodeString("", null, null, coresOffset, decodedCoresMessage);
        // The decoder returns its result through the one-element out array. The string is interned
        // so that repeated decodes of the same text share one instance.
        String coresMessage = ((String) decodedCoresMessage[0]).intern();
        coresLogArgs[0] = coresCount;
        Timber.d(coresMessage, coresLogArgs);

        File modelFolder;
        // Prefers the app-specific directory on external storage when it is mounted, and otherwise
        // falls back to internal app storage.
        if (ImageCacheFileUtils.isExternalStorageMounted()) {
            flowState = (flowPhase + 67) % 128;
            modelFolder = application.getExternalFilesDir(null);
            flowState = (flowPhase + 37) % 128;
        } else {
            modelFolder = application.getFilesDir();
        }
        // Packs the application, the chosen folder, a decoded file name, the raw resource id and
        // the version-changed flag as the five arguments for dispatch. The two integer constants
        // and the resource id select what dispatch does, and the result is cast to File.
        Object[] modelFileArgs = new Object[5];
        modelFileArgs[0] = application;
        modelFileArgs[1] = modelFolder;
        // Read once, before syncModelFile can update the stored version, so dispatch and the later
        // sync both act on the same flag.
        boolean versionChanged = isModelVersionChanged(sharedPreferences);
        int[] modelNameParams = {};
        Object[] decodedModelName = new Object[1];
        decodeIndexedString(modelNameParams, false, "", decodedModelName);
        modelFileArgs[2] = ((String) decodedModelName[0]).intern();
        int modelResId = R.raw.id_segmentation_v3_1_0_f16;
        modelFileArgs[3] = modelResId;
        modelFileArgs[4] = versionChanged;
        File modelFile = (File) ImageCacheFileUtils.dispatch(modelFileArgs, 1961919297, -1961919296,
                modelResId);

        // A missing file returns null without logging anything and without updating the stored
        // model version.
        if (modelFile.exists()) {
            IdCaptureKitAndroid kit = null;
            try {
                // The path string comes from the File produced by dispatch. The four floats are
                // fixed construction parameters for the kit.
                kit = new IdCaptureKitAndroid(modelFile.getPath(), 0.7F, 0.8F, 0.5F, 0.5F);
                // Applies the thread count computed at the top of this method.
                kit.setNumThreads(coresCount, 0);
                // The sync happens only after the kit has been constructed. If construction
                // throws, the stored version is left unchanged and the next call still sees a
                // version change.
                if (versionChanged) {
                    syncModelFile(sharedPreferences, modelFolder);
                }
                // When the SDK singleton enables install-size optimization, one decoded child file
                // is removed from the model folder. The boolean result of the deletion is logged.
                if (IncodeWelcome.getInstance().isEnabledInstallSizeOptimization()) {
                    flowState = (flowPhase + 35) % 128;
                    int[] moduleNameParams = {};
                    Object[] deleteLogArgs = new Object[1];
                    Object[] decodedModuleName = new Object[1];
                    decodeIndexedString(moduleNameParams, false, "", decodedModuleName);
                    boolean deleteResult = ImageCacheFileUtils.deleteChildFile(modelFolder,
                            ((String) decodedModuleName[0]).intern());
                    int[] deleteMessageParams = {};
                    Object[] decodedDeleteMessage = new Object[1];
                    decodeIndexedString(deleteMessageParams, true, "", decodedDeleteMessage);
                    String deleteMessage = ((String) decodedDeleteMessage[0]).intern();
                    deleteLogArgs[0] = deleteResult;
                    Timber.d(deleteMessage, deleteLogArgs);
                }
            } catch (RecogKitInitException e) {
                // The decode offset here depends on the group id returned for an empty name.
                int errorOffset = android.os.Process.getGidForName("") + 128;
                Object[] decodedError = new Object[1];
                decodeString("", null, null, errorOffset, decodedError);
                // Logs the failure together with its throwable. Execution then falls through to
                // return the kit, which is null if the constructor failed.
                Timber.e(e, ((String) decodedError[0]).intern());
            }
            return kit;
        }
        return null;
    }

    /**
     * Wraps the lazily provided kit so that building it does not block the caller. Through the
     * Dagger Lazy, the kit is created on the first get and reused on later subscriptions.
     */
    @ProvidedScope
    Observable<IdCaptureKitAndroid> createKitObservable(Lazy<IdCaptureKitAndroid> kitLazy) {
        flowState = (flowPhase + 73) % 128;
        // fromCallable defers kitLazy.get() until subscription, so the file work and kit
        // construction in createKit run only when someone subscribes.
        Observable<IdCaptureKitAndroid> observable = Observable.fromCallable(() -> {
            int next = flowPhase + 85;
            flowState = next % 128;
            int parity = next % 2;
            IdCaptureKitAndroid kit = kitLazy.get();
            if (parity != 0) {
                throw null;
            }
            flowPhase = (flowState + 103) % 128;
            return kit;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        flowPhase = (flowState + 35) % 128;
        return observable;
    }

    // Removes the model file that belongs to the stored version, then stores the current version
    private static void syncModelFile(SharedPreferences sharedPreferences, File modelFolder) {
        // Reads the previously stored version, using a decoded default when the key is absent.
        int[] keyParams = {};
        Object[] decodedKey = new Object[1];
        decodeIndexedString(keyParams, false, "", decodedKey);
        String versionKey = ((String) decodedKey[0]).intern();
        int[] defaultParams = {};
        Object[] decodedDefault = new Object[1];
        decodeIndexedString(defaultParams, true, "", decodedDefault);
        String lastVersion = sharedPreferences.getString(versionKey, ((String) decodedDefault[0]).intern());
        // Follows the usual two-stage string switch. The hash narrows the candidates to one, and
        // an equals check then guards against hash collisions. The stored version is mapped to a
        // case number from 0 to 4, or to -1 when it matches none.
        int hashCode = lastVersion.hashCode();
        int versionCase;
        if (hashCode != -869133439) {
            if (hashCode != -868207997) {
                if (hashCode != -868207036) {
                    if (hashCode != 3707) {
                        if (hashCode == 3708) {
                            int[] caseParams = {};
                            Object[] decodedCase = new Object[1];
                            decodeIndexedString(caseParams, true, "", decodedCase);
                            if (lastVersion.equals(((String) decodedCase[0]).intern())) {
                                flowState = (flowPhase + 37) % 128;
                                versionCase = 1;
                            } else {
                                versionCase = -1;
                            }
                        } else {
                            versionCase = -1;
                        }
                    } else {
                        int[] caseParams = {};
                        Object[] decodedCase = new Object[1];
                        decodeIndexedString(caseParams, true, "", decodedCase);
                        if (lastVersion.equals(((String) decodedCase[0]).intern())) {
                            flowState = (flowPhase + 93) % 128;
                            versionCase = 0;
                        } else {
                            versionCase = -1;
                        }
                    }
                } else {
                    int[] caseParams = {};
                    Object[] decodedCase = new Object[1];
                    decodeIndexedString(caseParams, false, "", decodedCase);
                    if (lastVersion.equals(((String) decodedCase[0]).intern())) {
                        versionCase = 4;
                    } else {
                        versionCase = -1;
                    }
                }
            } else {
                int caseOffset = 127 - ExpandableListView.getPackedPositionType(0L);
                Object[] decodedCase = new Object[1];
                decodeString("", null, null, caseOffset, decodedCase);
                if (lastVersion.equals(((String) decodedCase[0]).intern())) {
                    versionCase = 3;
                } else {
                    versionCase = -1;
                }
            }
        } else {
            int[] caseParams = {};
            Object[] decodedCase = new Object[1];
            decodeIndexedString(caseParams, true, "", decodedCase);
            if (lastVersion.equals(((String) decodedCase[0]).intern())) {
                versionCase = 2;
            } else {
                versionCase = -1;
            }
        }

        // Each known case deletes the one decoded file name belonging to that version. Case -1
        // deletes nothing, but execution still continues to overwrite the stored version below.
        if (versionCase != 0) {
            if (versionCase != 1) {
                if (versionCase != 2) {
                    if (versionCase != 3) {
                        if (versionCase == 4) {
                            int[] fileParams = {};
                            Object[] decodedFile = new Object[1];
                            decodeIndexedString(fileParams, false, "", decodedFile);
                            ImageCacheFileUtils.deleteChildFile(modelFolder, ((String) decodedFile[0]).intern());
                            flowState = (flowPhase + 3) % 128;
                        }
                    } else {
                        // TextUtils.getOffsetBefore returns 0 for offset 0, so the decode offset
                        // is 127.
                        int fileOffset = 127 - TextUtils.getOffsetBefore("", 0);
                        Object[] decodedFile = new Object[1];
                        decodeString("", null, null, fileOffset, decodedFile);
                        ImageCacheFileUtils.deleteChildFile(modelFolder, ((String) decodedFile[0]).intern());
                    }
                } else {
                    int[] fileParams = {};
                    Object[] decodedFile = new Object[1];
                    decodeIndexedString(fileParams, true, "", decodedFile);
                    ImageCacheFileUtils.deleteChildFile(modelFolder, ((String) decodedFile[0]).intern());
                }
            } else {
                // With a measure spec of 0 (UNSPECIFIED), View.resolveSize returns the requested
                // size 0, so the decode offset is 127.
                int fileOffset = 127 - View.resolveSize(0, 0);
                Object[] decodedFile = new Object[1];
                decodeString("", null, null, fileOffset, decodedFile);
                ImageCacheFileUtils.deleteChildFile(modelFolder, ((String) decodedFile[0]).intern());
            }
        } else {
            int[] fileParams = {};
            Object[] decodedFile = new Object[1];
            decodeIndexedString(fileParams, true, "", decodedFile);
            ImageCacheFileUtils.deleteChildFile(modelFolder, ((String) decodedFile[0]).intern());
        }

        // The stored version is rewritten whichever case matched. apply() writes asynchronously,
        // but the in-memory preferences reflect the new value straight away.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int[] putKeyParams = {};
        Object[] decodedPutKey = new Object[1];
        decodeIndexedString(putKeyParams, false, "", decodedPutKey);
        String putKey = ((String) decodedPutKey[0]).intern();
        int[] putValueParams = {};
        Object[] decodedPutValue = new Object[1];
        decodeIndexedString(putValueParams, false, "", decodedPutValue);
        editor.putString(putKey, ((String) decodedPutValue[0]).intern()).apply();
    }

    /**
     * Returns true when the decoded current version differs, ignoring case, from the stored value,
     * or from the decoded default when nothing is stored. Any difference counts, including a
     * downgrade.
     */
    private static boolean isModelVersionChanged(SharedPreferences sharedPreferences) {
        flowState = (flowPhase + 113) % 128;
        int[] currentParams = {};
        Object[] decodedCurrent = new Object[1];
        decodeIndexedString(currentParams, false, "", decodedCurrent);
        String currentVersion = ((String) decodedCurrent[0]).intern();
        int[] keyParams = {};
        Object[] decodedKey = new Object[1];
        decodeIndexedString(keyParams, false, "", decodedKey);
        String versionKey = ((String) decodedKey[0]).intern();
        int[] defaultParams = {};
        Object[] decodedDefault = new Object[1];
        decodeIndexedString(defaultParams, true, "", decodedDefault);
        if (!currentVersion.equalsIgnoreCase(sharedPreferences.getString(versionKey,
                ((String) decodedDefault[0]).intern()))) {
            flowState = (flowPhase + 73) % 128;
            return true;
        }
        flowPhase = (flowState + 51) % 128;
        return false;
    }

    // Decodes a string from bytes, indices or chars through the primary char table
    private static void decodeString(String byteSource, int[] indexSource, String charSource, int offset,
            Object[] out) {
        // Every exception, whether checked or from reflection, ends in sneakyThrow, so the method
        // declares no throws clause.
        try {
            Object source = byteSource;
            // Exactly one input form is meant to be present. The char array stays null when
            // charSource is null.
            char[] chars = (char[]) (charSource != null ? charSource.toCharArray() : charSource);
            if (byteSource != null) {
                decoderPhase = (decoderState + 77) % 128;
                // The argument to getBytes is a charset name. Any UnsupportedEncodingException
                // propagates through sneakyThrow.
                source = byteSource.getBytes("");
                decoderPhase = (decoderState + 51) % 128;
            }
            byte[] bytes = (byte[]) source;
            // Carries the loop position and length. In the byte and char paths nothing in this
            // method advances position; progress depends on the reflected two-argument call that
            // receives the buffer.
            DecodeBuffer buffer = new DecodeBuffer();
            char[] table = primaryTable;
            Class<Integer> intType = int.class;
            Throwable failure;
            decode: {
                // Builds a transformed copy of the table one character at a time. The reflected
                // method is resolved on first use, stored in methodCache under a fixed integer
                // key, and reused on every later call.
                if (table != null) {
                    int tableLength = table.length;
                    char[] mapped = new char[tableLength];
                    for (int index = 0; index < tableLength; index++) {
                        decoderState = (decoderPhase + 87) % 128;
                        char original = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) original};
                            Map cache = DecodeTables.methodCache;
                            Object method = cache.get(-2117190757);
                            // The class is resolved from three integers computed from framework
                            // calls. The method name comes from buildMethodName, and the method
                            // takes one int parameter.
                            if (method == null) {
                                Class type = (Class) DecodeTables.resolveClass(19
                                        - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                        (char) TextUtils.getTrimmedLength(""), KeyEvent.normalizeMetaState(0) + 435);
                                byte zero = (byte) 0;
                                method = type.getMethod(buildMethodName((byte) 54, zero, (byte) zero), intType);
                                cache.put(-2117190757, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        mapped[index] = charValue;
                    }
                    table = mapped;
                }
                // keyValue is resolved the same way through a second cached method and is
                // subtracted from every output character.
                int key = charKey;
                int keyValue;
                try {
                    Object[] args = {key};
                    Map cache = DecodeTables.methodCache;
                    Object method = cache.get(1128506686);
                    if (method == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Class type = (Class) DecodeTables.resolveClass(20 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                (char) (44892 - KeyEvent.getDeadChar(0, 0)), 169 - View.resolveSize(0, 0));
                        byte first = (byte) (methodNameBytes[2] + 1);
                        byte zero = (byte) 0;
                        method = type.getMethod(buildMethodName(first, zero, (byte) zero), intType);
                        cache.put(1128506686, method);
                    }
                    keyValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                // Output length equals the byte count, and bytes are read from the end. With
                // length 3, position 0 reads bytes[2] and position 2 reads bytes[0], so the output
                // is reversed. Each byte is signed, so with offset 127 a byte value of -5 reads
                // table[122].
                if (useByteInput) {
                    char[] result = new char[buffer.length = bytes.length];
                    buffer.position = 0;
                    decoderState = (decoderPhase + 91) % 128;
                    while (true) {
                        int position = buffer.position;
                        int length = buffer.length;
                        if (position >= length) {
                            out[0] = new String(result);
                            return;
                        }
                        length--;
                        result[position] = (char) (table[bytes[length - position] + offset] - keyValue);
                        try {
                            Object[] args = new Object[2];
                            args[1] = buffer;
                            args[0] = buffer;
                            Map cache = DecodeTables.methodCache;
                            Object method = cache.get(-1135964978);
                            if (method == null) {
                                Class type = (Class) DecodeTables.resolveClass(TextUtils.lastIndexOf("", '0', 0) + 21,
                                        (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 40197),
                                        913 - View.combineMeasuredStates(0, 0));
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = type.getMethod(buildMethodName(zero, zeroCopy, (byte) zeroCopy), Object.class,
                                        Object.class);
                                cache.put(-1135964978, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }
                // Here indices are read from the end with offset subtracted, and the position is
                // advanced inline rather than by reflection. For example, index 130 with offset
                // 127 reads table[3].
                if (!useCharInput) {
                    char[] result = new char[buffer.length = indexSource.length];
                    buffer.position = 0;
                    while (true) {
                        int position = buffer.position;
                        int length = buffer.length;
                        if (position >= length) {
                            break;
                        }
                        length--;
                        result[position] = (char) (table[indexSource[length - position] - offset] - keyValue);
                        position++;
                        buffer.position = position;
                    }
                    out[0] = new String(result);
                    return;
                }
                // The char path: for each position, the parity of decoderState + 121 picks one of
                // two index formulas. Both then subtract keyValue and hand the buffer to the same
                // cached advancing method.
                char[] result = new char[buffer.length = chars.length];
                buffer.position = 0;
                while (true) {
                    int position = buffer.position;
                    int length = buffer.length;
                    if (position >= length) {
                        out[0] = new String(result);
                        return;
                    }
                    int next = decoderState + 121;
                    decoderPhase = next % 128;
                    if (next % 2 == 0) {
                        length--;
                        result[position] = (char) (table[chars[length >>> position] / offset] - keyValue);
                        try {
                            Object[] args = new Object[2];
                            args[1] = buffer;
                            args[0] = buffer;
                            Map cache = DecodeTables.methodCache;
                            Object method = cache.get(-1135964978);
                            if (method == null) {
                                int classSeed = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 20;
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Class type = (Class) DecodeTables.resolveClass(classSeed,
                                        (char) (40198 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 912);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = type.getMethod(buildMethodName(zero, zeroCopy, (byte) zeroCopy), Object.class,
                                        Object.class);
                                cache.put(-1135964978, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            // A plain break leaves only the while loop, which is also the end of
                            // the labeled block, so control still reaches the rethrow below.
                            break;
                        }
                    } else {
                        length--;
                        result[position] = (char) (table[chars[length - position] - offset] - keyValue);
                        try {
                            Object[] args = new Object[2];
                            args[1] = buffer;
                            args[0] = buffer;
                            Map cache = DecodeTables.methodCache;
                            Object method = cache.get(-1135964978);
                            if (method == null) {
                                int classSeed = (android.os.Process.myPid() >> 22) + 20;
                                char charSeed = (char) (TextUtils.indexOf("", "") + 40197);
                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                Class type = (Class) DecodeTables.resolveClass(classSeed, charSeed,
                                        (convertQuartSecToDecDegrees > 0.0 ? 1
                                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 913);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = type.getMethod(buildMethodName(zero, zeroCopy, (byte) zeroCopy), Object.class,
                                        Object.class);
                                cache.put(-1135964978, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                }
            }
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException.
            // Rethrowing the cause surfaces the original error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes a slice of the secondary char table: unmasks, rotates, optionally reverses and shifts it
    private static void decodeIndexedString(int[] params, boolean reverse, String maskSource, Object[] out) {
        try {
            // A null maskSource gives a null mask, which skips the unmasking stage entirely.
            byte[] mask = (byte[]) (maskSource != null ? maskSource.getBytes("") : maskSource);
            IntHolder counter = new IntHolder();
            // Four entries of params are read: the start of the slice, its length, a per-character
            // shift and a rotation amount.
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = secondaryTable;
            Class<Integer> intType = int.class;
            Throwable failure;
            decode: {
                if (table != null) {
                    int next = decoderPhase + 65;
                    decoderState = next % 128;
                    char[] mapped;
                    int tableLength;
                    if (next % 2 != 0) {
                        tableLength = table.length;
                        mapped = new char[tableLength];
                    } else {
                        tableLength = table.length;
                        mapped = new char[tableLength];
                    }
                    // Each secondary-table character goes through a reflected one-argument
                    // transform cached under its own key. Only the local copy is replaced.
                    for (int index = 0; index < tableLength; index++) {
                        char original = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) original};
                            Map cache = DecodeTables.methodCache;
                            Object method = cache.get(-779255673);
                            if (method == null) {
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Class type = (Class) DecodeTables.resolveClass((complexToFraction > 0.0F ? 1
                                        : complexToFraction == 0.0F ? 0 : -1) + 20,
                                        (char) KeyEvent.keyCodeFromString(""), 836 - View.resolveSize(0, 0));
                                byte zero = (byte) 0;
                                method = type.getMethod(buildMethodName((byte) 10, zero, (byte) zero), intType);
                                cache.put(-779255673, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        mapped[index] = charValue;
                    }
                    table = mapped;
                }
                char[] result = new char[length];
                // Copies characters start through start + length - 1. A slice that runs past the
                // table end throws ArrayIndexOutOfBoundsException, which is rethrown through
                // sneakyThrow.
                System.arraycopy(table, start, result, 0, length);
                // Each output character depends on the already-unmasked character before it,
                // starting from '\0'. A mask byte of 1 selects one two-argument transform, and any
                // other value selects another.
                if (mask != null) {
                    char[] unmasked = new char[length];
                    counter.value = 0;
                    decoderPhase = (decoderState + 11) % 128;
                    char previous = '\0';
                    while (true) {
                        int position = counter.value;
                        if (position >= length) {
                            result = unmasked;
                            break;
                        }
                        if (mask[position] == 1) {
                            char current = result[position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = DecodeTables.methodCache;
                                Object method = cache.get(1344417955);
                                if (method == null) {
                                    Class type = (Class) DecodeTables.resolveClass(19
                                            - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                            (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 206);
                                    byte zero = (byte) 0;
                                    method = type.getMethod(buildMethodName((byte) 7, zero, (byte) zero), intType,
                                            intType);
                                    cache.put(1344417955, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            unmasked[position] = charValue;
                        } else {
                            char current = result[position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = DecodeTables.methodCache;
                                Object method = cache.get(177184505);
                                if (method == null) {
                                    int classSeed = 18 - (ViewConfiguration.getTapTimeout() >> 16);
                                    float minVolume = AudioTrack.getMinVolume();
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    Class type = (Class) DecodeTables.resolveClass(classSeed,
                                            (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                            565 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                                    byte first = (byte) 3;
                                    byte zero = (byte) (first - 3);
                                    method = type.getMethod(buildMethodName(first, zero, (byte) zero), intType,
                                            intType);
                                    cache.put(177184505, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            unmasked[position] = charValue;
                        }
                        // Feeds this position's unmasked result into the next step, which chains
                        // the characters in order. Reordering this assignment would change every
                        // later character.
                        previous = unmasked[counter.value];
                        // The counter is advanced only by this reflected call, so the loop
                        // terminates only if that method increments counter.value.
                        try {
                            Object[] args = new Object[2];
                            args[1] = counter;
                            args[0] = counter;
                            Map cache = DecodeTables.methodCache;
                            Object method = cache.get(1992222872);
                            if (method == null) {
                                int classSeed = 19 - TextUtils.indexOf("", "", 0, 0);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                Class type = (Class) DecodeTables.resolveClass(classSeed,
                                        (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 973);
                                byte first = (byte) methodNameBytes.length;
                                byte seed = (byte) (first - 4);
                                method = type.getMethod(buildMethodName(first, seed, (byte) seed), Object.class,
                                        Object.class);
                                cache.put(1992222872, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }
                // Rotates left by rotation places. For example, "abcde" with rotation 2 becomes
                // "cdeab": the first two characters move to indices 3 and 4, and the rest shift to
                // the front. Rotation must not exceed length.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(result, 0, copy, 0, length);
                    int remaining = length - rotation;
                    System.arraycopy(copy, 0, result, remaining, rotation);
                    System.arraycopy(copy, rotation, result, 0, remaining);
                }
                // Builds the mirrored order into a new array. In the branch that reads
                // result[length - position - 1], position 0 with length 4 takes result[3].
                if (reverse) {
                    decoderState = (decoderPhase + 47) % 128;
                    char[] reversed = new char[length];
                    counter.value = 0;
                    while (true) {
                        int position = counter.value;
                        if (position >= length) {
                            break;
                        }
                        int next = decoderState + 23;
                        decoderPhase = next % 128;
                        if (next % 2 == 0) {
                            reversed[position] = result[length - position];
                        } else {
                            reversed[position] = result[length - position - 1];
                            position++;
                        }
                        counter.value = position;
                    }
                    result = reversed;
                }
                // Subtracts the shift from every character. For example, a shift of 3 turns 'd'
                // into 'a'.
                if (shift > 0) {
                    counter.value = 0;
                    while (true) {
                        int position = counter.value;
                        if (position >= length) {
                            break;
                        }
                        result[position] -= params[2];
                        position++;
                        counter.value = position;
                    }
                }
                out[0] = new String(result);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Assigns both alphabets, the key and the two path flags. The flags decide which input path
     * decodeString takes.
     */
    static void initializeStaticFields() {
        primaryTable = new char[]{};
        charKey = -1918702699;
        useCharInput = true;
        useByteInput = true;
        secondaryTable = new char[]{};
    }

    // Builds a method name by accumulating deltas from the method name byte table
    private static String buildMethodName(byte first, byte lengthSeed, byte offsetSeed) {
        // A lengthSeed of 0 gives a one-byte name and -1 gives three bytes. An offsetSeed of 0
        // starts reading the table at index 4.
        int length = 1 - lengthSeed * 2;
        byte[] bytes = methodNameBytes;
        // The first output byte is 122 - first. Each later byte adds the next table delta to the
        // previous byte, truncated to a byte when stored.
        int value = 122 - first;
        int index = 4 - offsetSeed * 4;
        byte[] result = new byte[length];
        int written;
        if (bytes == null) {
            int previousIndex = index;
            index++;
            value = length + previousIndex;
            written = 0;
        } else {
            written = 0;
        }
        // When both seeds are 0, length is 1, so the loop writes the single byte 122 - first and
        // returns before reading the table.
        while (true) {
            int nextWritten = written + 1;
            result[written] = (byte) value;
            if (nextWritten == length) {
                // The deprecated String(byte[], int hibyte) constructor with hibyte 0 maps each
                // byte b to the char (b & 0xFF), so every name character is in the range 0 to 255.
                return new String(result, 0);
            }
            byte delta = bytes[index];
            index++;
            value += delta;
            written = nextWritten;
        }
    }

    /**
     * Must run before any reflective transform is resolved, because buildMethodName indexes
     * methodNameBytes.
     */
    static void initializeStaticBytes() {
        methodNameBytes = new byte[]{};
        methodNameSeed = 177;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
