/*
 * Runs the back-of-ID capture step of the video selfie flow. start shows the ID frame and arms a
 * two-second timer, and processesFrames returns false until that timer has fired. findAndProcess
 * sends each frame through detectId's checks (brightness, classifier score, blur, glare, side,
 * quad and size), records and shows the resulting state, and resolves captured IDs into a
 * ScanResult either locally or through the repository's comparison and OCR calls. Server-side
 * failures go through handleFailedAttempt, which retries until the counted attempts reach three
 * and then stores the step that showDoneStateWithError reports. Several private handlers are
 * reached only through the static dispatch router, and log texts, a file name and reflective
 * method names are built at runtime by the decode helpers and cached in ReflectionCache.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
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

import androidx.annotation.NonNull;

import com.stringguard.runtime.reflect.ReflectionCache;
import com.stringguard.runtime.DecodeState;
import com.stringguard.runtime.DecodeState5;
import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.recogkitandroid.ImageProcessingKit;
import com.telrofen.recogkitandroid.ImageProcessingKitInvalidInputException;
import com.telrofen.recogkitandroid.ImageProcessingKitProcessException;
import com.telrofen.recogkitandroid.RecogKitInvalidInputException;
import com.telrofen.recogkitandroid.RecogKitProcessException;
import com.telrofen.welcome_sdk.CameraFacing;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException;
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.commons.utils.RecogKitUtils;
import com.telrofen.welcome_sdk.commons.utils.RectUtils;
import com.telrofen.welcome_sdk.data.Event;
import com.telrofen.welcome_sdk.data.EventValues;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.ui.camera.id_validation.ValidationFeedback;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationState;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.ScanResult;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.Something;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.UiState;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording.VideoRecordingContract;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class BackId extends IScanStep<ValidationState> {

    /**
     * Byte table that decodeMethodName adds into its running value. initMethodNameBytes assigns it
     * from the static initializer.
     */
    private static byte[] methodNameBytes;
    private static int methodNameSeed;
    /**
     * Short table that decodeLookupName reads whenever keyBytes is null.
     */
    private static short[] keyShorts;
    private static int decodeCounterA;
    private static int decodeCounterB;
    /**
     * Static counters that almost every method rewrites as (other + constant) % 128, so their
     * values always stay in 0..127. Being static, they are shared by every BackId instance and by
     * the static handlers.
     */
    private static int flowStateA = 0;
    private static int flowStateB = 1;
    private static int keyOffset;
    private static int keyBase;
    private static int builderSeed;
    private static byte[] keyBytes;
    private static long charKeyLong;
    private static int charKeyInt;
    private static char charKeyChar;
    /**
     * Key under which BitmapUtils keeps the bitmap from detectId. cleanup deletes by the same key.
     */
    private final String className = BackId.class.getName();
    private final IncodeWelcomeRepository repository;
    /**
     * Assigned when the Observable passed to the constructor emits. detectId calls captureId on it
     * without waiting, so that emission has to happen before frames are processed.
     */
    private IdCaptureKitAndroid idCaptureKit;
    /**
     * Set only when failed attempts reach three. showDoneStateWithError uses it to choose the
     * final error feedback, and null there means the generic final error.
     */
    private FrontId.FrontIdStep lastFailedStep;
    /**
     * Stays false until the two-second timer armed in start fires, and processesFrames returns it.
     */
    private boolean timerElapsed;
    /**
     * Turns on the wrong-side check in detectId.
     */
    private boolean sideFlag;
    /**
     * Holds the constructor's kit subscription and start's timer. cleanup clears it.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Raised only when a failure happens while the network is available. Nothing in this class
     * resets it, so the limit of three covers the whole life of the step.
     */
    private int failedAttempts = 0;
    private final VideoRecordingContract.View view;
    /**
     * Blur is rejected only when this is true.
     */
    private final boolean isBackCamera;
    /**
     * Event names collected by addProcessingErrorState, in the order the states first appeared.
     * logProcessingEvents sends the whole list.
     */
    private ArrayList<String> stateMessages;
    /**
     * Thread for the filter and map stages of findAndProcess that run after the main-thread
     * feedback stage, including the blocking network calls.
     */
    private Scheduler processingScheduler;
    /**
     * Passed negated as the second argument of captureId. It becomes true once a frame passes the
     * blur, glare and side checks. It is reset after every captureId call and on TOO_DARK, so the
     * call after a frame that reached the quad stage gets false.
     */
    private boolean captureInProgress;
    /**
     * Last state recorded by addProcessingErrorState. Repeats of it are skipped.
     */
    private ValidationState lastValidationState;
    /**
     * Pick the path in resolveScanResult: remoteMode calls the server comparison, and ocrEnabled
     * adds or selects the OCR request.
     */
    private boolean remoteMode, ocrEnabled;

    static {
        // Class initialization fills the tables and seeds before any static method can read them,
        // so no decode helper sees unset values.
        initMethodNameBytes();
        decodeCounterA = 0;
        decodeCounterB = 1;
        keyOffset = 1637067666;
        keyBase = 545796625;
        builderSeed = -938708896;
        keyBytes = new byte[]{};
        charKeyLong = -2008248507959908776L;
        charKeyInt = 1180132952;
        charKeyChar = '\u78bb';
    }

    // Routes to the static handler selected by the encoded arguments
    public static Object dispatch(Object[] args, int first, int second, int salt) {
        // Bitwise check of all eight bit cases shows the mix reduces to first + second (mod 2^32),
        // and salt drops out. The identity and time values passed as salt therefore never change
        // the route.
        int notSecond = ~second;
        int selector = first * -103 + second * -103 + (~(~first | notSecond) | ~(notSecond | salt)) * 104
                + ~(second | (~salt | first)) * -104 + (first | salt) * 104;
        // Selector 1 logs the Throwable in args[0], 2 runs handleNoNetwork, 3 runs
        // processErrorState, and anything else runs processResultState. For example, -1112684018 +
        // 1112684019 = 1 (kit error logging), 180419778 + -180419775 = 3, -890046964 + 890046966 =
        // 2, and 1821974091 + -1821974091 = 0, which falls through to processResultState.
        if (selector != 1) {
            if (selector != 2) {
                if (selector != 3) {
                    return processResultState(args);
                }
                return processErrorState(args);
            }
            return handleNoNetwork(args);
        }
        Throwable error = (Throwable) args[0];
        // These counter updates do not change the null that is returned.
        flowStateA = (flowStateB + 11) % 128;
        Timber.e(error);
        flowStateA = (flowStateB + 117) % 128;
        return null;
    }

    /**
     * Saves the view, repository and flags, works out whether the given camera id is the back
     * camera, and subscribes to the kit Observable so idCaptureKit is filled in when it emits.
     * Errors from that Observable are only logged, through dispatch selector 1.
     */
    public BackId(VideoRecordingContract.View view,
                  IncodeWelcomeRepository repository,
                  Observable<IdCaptureKitAndroid> idCaptureKitAndroid,
                  boolean sideFlag,
                  int camera,
                  Scheduler processingScheduler,
                  boolean remoteMode,
                  boolean ocrEnabled) {
        super(camera, view);
        this.view = view;
        this.repository = repository;
        this.sideFlag = sideFlag;
        // The comparison uses the numeric facing id, so any camera value other than the back id
        // counts as not back, and the blur check is skipped for it.
        isBackCamera = CameraFacing.BACK.getCameraFacing() == camera;
        stateMessages = new ArrayList<>();
        this.processingScheduler = processingScheduler;
        // The subscription goes into subscriptions so cleanup can stop it if the kit has not
        // arrived yet.
        subscriptions.add(
                idCaptureKitAndroid.subscribe(
                        kit -> {
                            int flow = flowStateA + 43;
                            flowStateB = flow % 128;
                            if (flow % 2 == 0) {
                                this.idCaptureKit = kit;
                                throw null;
                            }
                            this.idCaptureKit = kit;
                        },
                        error -> dispatch(new Object[]{error}, -1112684018, 1112684019,
                                (int) System.currentTimeMillis()))
        );
        // The lambda above touches only idCaptureKit, so setting these two flags after subscribing
        // is safe even if the Observable emits at once.
        this.remoteMode = remoteMode;
        this.ocrEnabled = ocrEnabled;
    }

    // Decodes an obfuscated string into result[0]
    private static void decodeString(String keyText, char mask, String tableText, int shift, String dataText,
                                     Object[] result) {
        // Any Throwable raised inside, including causes unwrapped from reflective calls, leaves
        // through rethrow unchecked. The method therefore declares no checked exceptions.
        try {
            decodeCounterB = (decodeCounterA + 119) % 128;
            char[] data = dataText != null ? dataText.toCharArray() : null;
            char[] tableChars;
            if (tableText != null) {
                decodeCounterA = (decodeCounterB + 123) % 128;
                tableChars = tableText.toCharArray();
            } else {
                tableChars = null;
            }
            char[] keyChars;
            if (keyText != null) {
                keyChars = keyText.toCharArray();
                decodeCounterA = (decodeCounterB + 79) % 128;
            } else {
                keyChars = null;
            }
            DecodeState state = new DecodeState();
            // The key and table are worked on as private copies, so the mask applied to key[0] and
            // the shift added to table[2] affect only this call.
            int keyLength = keyChars.length;
            char[] key = new char[keyLength];
            int tableLength = tableChars.length;
            char[] table = new char[tableLength];
            System.arraycopy(keyChars, 0, key, 0, keyLength);
            System.arraycopy(tableChars, 0, table, 0, tableLength);
            key[0] ^= mask;
            table[2] += (char) shift;
            int dataLength = data.length;
            char[] decoded = new char[dataLength];
            state.index = 0;
            // For each data position, two reflective helpers read indices from state, a third
            // advances state using a mixed key value and a table char, and a fourth returns a char
            // stored back into the table. The output char is state.value XORed with the data char
            // and three static values.
            while (state.index < dataLength) {
                Throwable error;
                failure:
                {
                    Map methodCache;
                    int firstIndex;
                    int secondIndex;
                    try {
                        Object[] firstArgs = {state};
                        methodCache = ReflectionCache.methodCache;
                        // Methods are cached in ReflectionCache.methodCache under fixed integer
                        // keys, so each class load and getMethod happens once per process and
                        // later iterations only do a map lookup.
                        Object firstMethod = methodCache.get(-825059902);
                        if (firstMethod == null) {
                            // The loadClass arguments come from platform calls that return fixed
                            // results for these inputs. For example, Color.blue(0) is 0, so the
                            // first argument is 18, and lastIndexOf on an empty string is -1, so
                            // the char argument is 27884.
                            Class loaded = (Class) ReflectionCache.loadClass(Color.blue(0) + 18,
                                    (char) (TextUtils.lastIndexOf("", '0', 0) + 27885),
                                    545 - ImageFormat.getBitsPerPixel(0));
                            byte zero = (byte) 0;
                            firstMethod = loaded.getMethod(decodeMethodName(zero, zero, (byte) (zero | 0x36)),
                                    Object.class);
                            methodCache.put(-825059902, firstMethod);
                        }
                        firstIndex = (Integer) ((Method) firstMethod).invoke(null, firstArgs);
                        Object[] secondArgs = {state};
                        Object secondMethod = methodCache.get(793057651);
                        if (secondMethod == null) {
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Class loaded = (Class) ReflectionCache.loadClass(20
                                            - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                    (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                    1110 - TextUtils.indexOf("", '0', 0, 0));
                            byte zero = (byte) 0;
                            secondMethod = loaded.getMethod(decodeMethodName(zero, zero, (byte) (zero | 0x33)),
                                    Object.class);
                            methodCache.put(793057651, secondMethod);
                        }
                        secondIndex = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failure;
                    }
                    // The key slot cycles through positions 0..3 using state.index % 4, and its
                    // char is scaled before it is handed to the step helper.
                    int mixed = key[state.index % 4] * 32718;
                    char tableChar = table[firstIndex];
                    Class<Integer> intClass = int.class;
                    try {
                        Object[] stepArgs = new Object[3];
                        stepArgs[2] = (int) tableChar;
                        stepArgs[1] = mixed;
                        stepArgs[0] = state;
                        Object stepMethod = methodCache.get(-127784154);
                        if (stepMethod == null) {
                            int classIndex = TextUtils.getOffsetBefore("", 0) + 17;
                            char classKey = (char) (TextUtils.indexOf("", '0', 0) + 34566);
                            float minVolume = AudioTrack.getMinVolume();
                            stepMethod = ((Class) ReflectionCache.loadClass(classIndex, classKey,
                                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 67))
                                    .getMethod("", Object.class, intClass, intClass);
                            methodCache.put(-127784154, stepMethod);
                        }
                        ((Method) stepMethod).invoke(null, stepArgs);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failure;
                    }
                    int mixedKey = key[secondIndex] * 32718;
                    char nextTableChar = table[firstIndex];
                    char nextChar;
                    try {
                        Object[] charArgs = new Object[2];
                        charArgs[1] = (int) nextTableChar;
                        charArgs[0] = mixedKey;
                        Object charMethod = methodCache.get(1811629050);
                        if (charMethod == null) {
                            Class loaded = (Class) ReflectionCache.loadClass(19 - (android.os.Process.myTid() >> 22),
                                    (char) View.getDefaultSize(0, 0), 750 - TextUtils.indexOf("", ""));
                            byte zero = (byte) 0;
                            charMethod = loaded.getMethod(decodeMethodName(zero, zero, (byte) zero), intClass,
                                    intClass);
                            methodCache.put(1811629050, charMethod);
                        }
                        nextChar = (Character) ((Method) charMethod).invoke(null, charArgs);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failure;
                    }
                    // The table slot named by secondIndex is overwritten, and the key slot is
                    // overwritten with state.value, so later positions depend on every earlier
                    // one. Order matters here.
                    table[secondIndex] = nextChar;
                    char value = key[secondIndex] = state.value;
                    int position = state.index;
                    decoded[position] = (char) (int) (value ^ data[position] ^ (charKeyLong ^ 0xe421449f46576658L)
                            ^ (int) (charKeyInt ^ 0xe421449f46576658L)
                            ^ (char) (int) (charKeyChar ^ 0xe421449f46576658L));
                    state.index = position + 1;
                    continue;
                }
                // Reflective invoke wraps a helper's exception in InvocationTargetException. The
                // cause is thrown when present, so the caller sees the helper's own exception.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // The text is returned through result[0], and callers read and intern it right after
            // the call.
            result[0] = new String(decoded);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Point getDesiredPreviewSize(boolean isZoomed) {
        // Width stays 1080. Height is 1440 when zoomed (4:3) and 1920 otherwise (16:9).
        return new Point(1080, isZoomed ? 1440 : 1920);
    }

    @Override
    public void start() {
        flowStateB = (flowStateA + 101) % 128;
        // The progress step is marked first, then the default frame colour and the show-back-ID
        // prompt are set, and then the frame and feedback are made visible.
        view.startVideoSelfieProgressStep(VideoSelfieScanState.BACK_ID);
        updateUi(UiState.DEFAULT, ValidationFeedback.SHOW_BACK_ID);
        setIdFrame(true);
        setFeedbackVisible(true);
        // 2 seconds become 2000 ms. timerElapsed is written on the main thread, and until then
        // processesFrames returns false, so frames from the first two seconds are not processed.
        subscriptions.add(
                Observable.timer(TimeUnit.SECONDS.toMillis(2), TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(t -> {
                            flowStateA = (flowStateB + 111) % 128;
                            timerElapsed = true;
                            flowStateB = (flowStateA + 3) % 128;
                        }, Timber::e));
        flowStateB = (flowStateA + 125) % 128;
    }

    @Override
    public boolean processesFrames() {
        int flow = flowStateA + 97;
        int next = flow % 128;
        flowStateB = next;
        if (flow % 2 == 0) {
            throw null;
        }
        // Returns whether the start timer has fired. It is false before start is called and for
        // two seconds after.
        boolean rc = timerElapsed;
        next += 115;
        flowStateA = next % 128;
        if (next % 2 != 0) {
            int unused = 81 / 0;
        }
        return rc;
    }

    @Override
    public Observable<ScanResult> findAndProcess(Bitmap bitmap, FacePositionConstraint facePositionConstraint,
                                                 Runnable noIdFoundCallback) {
        flowStateA = (flowStateB + 71) % 128;
        // Observable.just evaluates detectId eagerly on the calling thread when the chain is
        // built, before any scheduler switch. The feedback map then runs on the main thread, and
        // the rest runs on processingScheduler.
        Observable<ScanResult> rc = Observable.just(detectId(bitmap, facePositionConstraint))
                .observeOn(AndroidSchedulers.mainThread())
                .map(something -> (Something) dispatch(new Object[]{this, something}, 180419778, -180419775,
                        System.identityHashCode(this)))
                .observeOn(processingScheduler)
                .filter(something -> {
                    int current = flowStateB;
                    flowStateA = (current + 95) % 128;
                    // Only frames that carry a document rect go on to the server stages. Every
                    // other frame calls noIdFoundCallback and is dropped here.
                    if (something.rect != null) {
                        current += 69;
                        flowStateA = current % 128;
                        if (current % 2 != 0) {
                            int unused = 52 / 0;
                        }
                        return true;
                    }
                    noIdFoundCallback.run();
                    int flow = flowStateA + 103;
                    flowStateB = flow % 128;
                    if (flow % 2 == 0) {
                        int unused = 89 / 0;
                    }
                    return false;
                })
                .map(something -> {
                    flowStateA = (flowStateB + 115) % 128;
                    // The bitmap is the one detectId saved. resolveScanResult may block this
                    // thread on network requests.
                    ScanResult result = resolveScanResult((Bitmap) something.value);
                    int flow = flowStateA + 1;
                    flowStateB = flow % 128;
                    if (flow % 2 == 0) {
                        throw null;
                    }
                    return result;
                })
                .flatMap(result -> {
                    flowStateB = (flowStateA + 55) % 128;
                    Observable<ScanResult> next = Observable.just(result);
                    // A RETRY is held for two more seconds. Together with the one-second timer
                    // inside handleFailedAttempt, the next attempt is prompted about three seconds
                    // after a failed response.
                    if (result == ScanResult.RETRY) {
                        flowStateA = (flowStateB + 59) % 128;
                        return next.delay(2L, TimeUnit.SECONDS);
                    }
                    return next;
                })
                .filter(res -> {
                    // A RETRY asks the caller for a new frame through noIdFoundCallback and is
                    // then dropped. Only SUCCESS, NO_NETWORK and FAILED go downstream.
                    if (res == ScanResult.RETRY) {
                        flowStateB = (flowStateA + 23) % 128;
                        noIdFoundCallback.run();
                        flowStateA = (flowStateB + 35) % 128;
                    }
                    if (res != ScanResult.SUCCESS) {
                        flowStateB = (flowStateA + 107) % 128;
                        if (res != ScanResult.NO_NETWORK && res != ScanResult.FAILED) {
                            return false;
                        }
                    }
                    return true;
                })
                .map(res -> (ScanResult) dispatch(new Object[]{this, res}, 1821974091, -1821974091,
                        System.identityHashCode(this)));
        flowStateB = (flowStateA + 29) % 128;
        return rc;
    }

    /**
     * Records the frame's status as a processing error event and then shows its live feedback.
     * This runs for every detected frame, including ID_CAPTURED, which showRealtimeFeedback leaves
     * without a UI change.
     */
    private static Object processErrorState(Object[] objects) {
        BackId backId = (BackId) objects[0];
        Something something = (Something) objects[1];
        int flow = flowStateA + 113;
        flowStateB = flow % 128;
        if (flow % 2 == 0) {
            // The status is cast to ValidationState, which holds because detectId only builds
            // Something values with ValidationState statuses.
            backId.addProcessingErrorState((ValidationState) something.status);
            backId.showRealtimeFeedback((ValidationState) something.status);
            throw null;
        }
        backId.addProcessingErrorState((ValidationState) something.status);
        backId.showRealtimeFeedback((ValidationState) something.status);
        return something;
    }

    /**
     * Sends the step's collected processing states through logProcessingEvents and returns the
     * ScanResult it was given.
     */
    private static Object processResultState(Object[] objects) {
        BackId backId = (BackId) objects[0];
        ScanResult scanResult = (ScanResult) objects[1];
        flowStateB = (flowStateA + 31) % 128;
        backId.logProcessingEvents(backId.repository);
        int flow = flowStateA + 15;
        flowStateB = flow % 128;
        if (flow % 2 == 0) {
            throw null;
        }
        return scanResult;
    }

    // Decodes an obfuscated string into result[0]
    private static void decodeLookupName(int lengthSeed, short offset, int firstCharSeed, byte xorMask, int keyIndex,
                                         Object[] result) {
        // Builds a string of length chars into result[0]. The length comes from a reflective
        // helper, and when that helper answers -1 it is read from the key tables instead. A first
        // char comes from another helper, and each later char is the previous char plus a table
        // value adjusted by offset and xorMask.
        try {
            DecodeState5 state = new DecodeState5();
            StringBuilder builder = new StringBuilder();
            int base = keyBase;
            Throwable error;
            failure:
            {
                Object[] lengthArgs;
                Map methodCache;
                Object lengthMethod;
                try {
                    lengthArgs = new Object[2];
                    lengthArgs[1] = base;
                    lengthArgs[0] = lengthSeed;
                    methodCache = ReflectionCache.methodCache;
                    lengthMethod = methodCache.get(-281139680);
                } catch (Throwable thrown) {
                    error = thrown;
                    break failure;
                }
                Class<Integer> intClass = int.class;
                int length;
                try {
                    if (lengthMethod == null) {
                        lengthMethod = ((Class) ReflectionCache.loadClass(16 - Color.alpha(0),
                                (char) (36655 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 34))
                                .getMethod("", intClass, intClass);
                        methodCache.put(-281139680, lengthMethod);
                    }
                    // The helper is given lengthSeed and keyBase, and its answer decides the
                    // string length or signals, with -1, that the length must come from the
                    // tables.
                    length = (Integer) ((Method) lengthMethod).invoke(null, lengthArgs);
                } catch (Throwable thrown) {
                    error = thrown;
                    break failure;
                }
                int fromKey;
                // fromKey records the -1 case. It also adds one to the start position in the build
                // loop below.
                if (length == -1) {
                    fromKey = 1;
                } else {
                    fromKey = 0;
                }
                if (fromKey != 0) {
                    int counter = decodeCounterA;
                    decodeCounterB = (counter + 69) % 128;
                    byte[] bytes = keyBytes;
                    if (bytes != null) {
                        counter += 83;
                        decodeCounterB = counter % 128;
                        int byteCount = bytes.length;
                        byte[] converted = new byte[byteCount];
                        int position = 0;
                        // Each key byte is passed through a reflective byte helper into a new
                        // array, which replaces bytes for the length lookup below.
                        while (position < byteCount) {
                            int flow = decodeCounterA + 59;
                            decodeCounterB = flow % 128;
                            if (flow % 2 == 0) {
                                byte raw = bytes[position];
                                byte value;
                                try {
                                    Object[] byteArgs = {(int) raw};
                                    Map cache = ReflectionCache.methodCache;
                                    Object byteMethod = cache.get(1704374954);
                                    if (byteMethod == null) {
                                        int classIndex = View.combineMeasuredStates(0, 0) + 20;
                                        char classKey = (char) (60029 - TextUtils.getTrimmedLength(""));
                                        long threadTime = SystemClock.currentThreadTimeMillis();
                                        Class loaded = (Class) ReflectionCache.loadClass(classIndex, classKey,
                                                1132 - (threadTime < -1L ? -1
                                                        : threadTime == -1L ? 0 : 1));
                                        byte zero = (byte) 0;
                                        byteMethod = loaded.getMethod(
                                                decodeMethodName(zero, zero, (byte) (zero | 0x22)), intClass);
                                        cache.put(1704374954, byteMethod);
                                    }
                                    value = (Byte) ((Method) byteMethod).invoke(null, byteArgs);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break failure;
                                }
                                converted[position] = value;
                                position %= 0;
                            } else {
                                byte raw = bytes[position];
                                byte value;
                                try {
                                    Object[] byteArgs = {(int) raw};
                                    Map cache = ReflectionCache.methodCache;
                                    Object byteMethod = cache.get(1704374954);
                                    if (byteMethod == null) {
                                        int classIndex = 20 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                        Class loaded = (Class) ReflectionCache.loadClass(classIndex,
                                                (char) (60029
                                                        - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)),
                                                (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1)
                                                        + 1130);
                                        byte zero = (byte) 0;
                                        byteMethod = loaded.getMethod(
                                                decodeMethodName(zero, zero, (byte) (zero | 0x22)), intClass);
                                        cache.put(1704374954, byteMethod);
                                    }
                                    value = (Byte) ((Method) byteMethod).invoke(null, byteArgs);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break failure;
                                }
                                converted[position] = value;
                                position++;
                            }
                        }
                        bytes = converted;
                    }
                    // The length is taken from keyBytes at a helper-computed index when bytes
                    // exist, and otherwise from keyShorts at keyIndex plus the unmasked offset. In
                    // both cases the unmasked keyBase is added.
                    if (bytes != null) {
                        byte[] key = keyBytes;
                        int offsetKey = keyOffset;
                        int keyPosition;
                        try {
                            Object[] indexArgs = new Object[2];
                            indexArgs[1] = offsetKey;
                            indexArgs[0] = keyIndex;
                            Map cache = ReflectionCache.methodCache;
                            Object indexMethod = cache.get(-281139680);
                            if (indexMethod == null) {
                                indexMethod = ((Class) ReflectionCache.loadClass(16 - TextUtils.getCapsMode("", 0, 0),
                                        (char) (ExpandableListView.getPackedPositionType(0L) + 36655),
                                        33 - TextUtils.indexOf("", '0', 0))).getMethod("", intClass, intClass);
                                cache.put(-281139680, indexMethod);
                            }
                            keyPosition = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break failure;
                        }
                        length = (byte) ((byte) (int) (key[keyPosition] ^ 0x1cff6c6b20883232L)
                                + (int) (keyBase ^ 0x1cff6c6b20883232L));
                    } else {
                        length = (short) ((short) (int) (keyShorts[keyIndex + (int) (keyOffset ^ 0x1cff6c6b20883232L)]
                                ^ 0x1cff6c6b20883232L) + (int) (keyBase ^ 0x1cff6c6b20883232L));
                    }
                }
                // A length of zero or below skips building, so result[0] becomes an empty string.
                if (length > 0) {
                    int start = keyIndex + length - 2 + (int) (keyOffset ^ 0x1cff6c6b20883232L);
                    int extra;
                    if (fromKey != 0) {
                        decodeCounterA = (decodeCounterB + 123) % 128;
                        extra = 1;
                    } else {
                        extra = 0;
                    }
                    // The walk starts at keyIndex + length - 2 + offset (plus one in the fromKey
                    // case) and moves downward one table slot per char.
                    state.position = start + extra;
                    int seed = builderSeed;
                    Object target;
                    try {
                        Object[] firstArgs = new Object[4];
                        firstArgs[3] = builder;
                        firstArgs[2] = seed;
                        firstArgs[1] = firstCharSeed;
                        firstArgs[0] = state;
                        Map cache = ReflectionCache.methodCache;
                        Object firstMethod = cache.get(-1761541573);
                        if (firstMethod == null) {
                            int classIndex = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 20;
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class loaded = (Class) ReflectionCache.loadClass(classIndex,
                                    (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)
                                            + 1), 1059 - AndroidCharacter.getMirror('0'));
                            byte zero = (byte) 0;
                            firstMethod = loaded.getMethod(decodeMethodName(zero, zero, (byte) (zero | 0x23)),
                                    Object.class, intClass, intClass, Object.class);
                            cache.put(-1761541573, firstMethod);
                        }
                        // The helper fills state.current with the first char and returns the
                        // builder it was given, so appending to target is the same as appending to
                        // builder.
                        target = ((Method) firstMethod).invoke(null, firstArgs);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failure;
                    }
                    ((StringBuilder) target).append(state.current);
                    state.previous = state.current;
                    byte[] bytes = keyBytes;
                    if (bytes != null) {
                        int byteCount = bytes.length;
                        byte[] converted = new byte[byteCount];
                        for (int position = 0; position < byteCount; position++) {
                            converted[position] = (byte) (int) (bytes[position] ^ 0x1cff6c6b20883232L);
                        }
                        bytes = converted;
                    }
                    // Chooses which table the loop reads. keyBytes is used when present and
                    // keyShorts otherwise.
                    int useBytes = bytes != null ? 1 : 0;
                    state.index = 1;
                    while (state.index < length) {
                        if (useBytes != 1) {
                            short value = (short) (int) (keyShorts[state.position--] ^ 0x1cff6c6b20883232L);
                            // Each char is the previous char plus ((table value + offset) XOR
                            // xorMask), truncated to char. Every output char therefore depends on
                            // the one before it.
                            state.current = (char) (state.previous + ((short) (value + offset) ^ xorMask));
                        } else {
                            int flow = decodeCounterA + 45;
                            decodeCounterB = flow % 128;
                            char next;
                            if (flow % 2 == 0) {
                                byte value = (byte) (int) (keyBytes[state.position--] + 2089507959486296626L);
                                next = (char) (state.previous >>> ((byte) (value >> offset) ^ xorMask));
                            } else {
                                byte value = (byte) (int) (keyBytes[state.position--] ^ 0x1cff6c6b20883232L);
                                next = (char) (state.previous + ((byte) (value + offset) ^ xorMask));
                            }
                            state.current = next;
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.index++;
                    }
                }
                // The finished text goes back through result[0], like decodeString.
                result[0] = builder.toString();
                return;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Checks one frame and returns an empty Something carrying the first failing state. When every
     * check passes, it saves the image and returns the bitmap with the document's bounding rect
     * and ID_CAPTURED. The checks run in a fixed order: darkness, classifier score, blur, glare,
     * side, quad presence and width. Recognition kit exceptions end in NOT_DETECTED.
     */
    @NonNull
    private Something<Bitmap, ValidationState> detectId(
            Bitmap bitmap, FacePositionConstraint facePositionConstraint) {
        try {
            boolean uncropped;
            Bitmap scaledBackIdBitmap;
            // The frame is cropped only when a constraint rect is at least 384 by 384. For
            // example, a 400x300 rect fails the height test, so the full frame is used. uncropped
            // records this for the width threshold below.
            if (facePositionConstraint == null) {
                scaledBackIdBitmap = bitmap;
                uncropped = true;
            } else {
                Rect faceRect = facePositionConstraint.asRect();
                if (faceRect.width() >= 384 && faceRect.height() >= 384) {
                    scaledBackIdBitmap = BitmapUtils.cropToRect(bitmap, faceRect);
                    uncropped = false;
                } else {
                    scaledBackIdBitmap = bitmap;
                    uncropped = true;
                }
            }
            // The bitmap comes from BitmapUtils under className, and cleanup deletes it by that
            // same key.
            Bitmap origBackIdBitmap = BitmapUtils.getMemoryLeakProtectedBitmap(scaledBackIdBitmap, className);
            // Darkness is checked before the recognition call, so dark frames never reach
            // captureId. captureInProgress is cleared so the next call is treated as fresh.
            if (isTooDark(origBackIdBitmap)) {
                float minVolume = AudioTrack.getMinVolume();
                int lengthSeed = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 19;
                Object[] message = new Object[1];
                decodeLookupName(lengthSeed, (short) KeyEvent.normalizeMetaState(0),
                        393985520 - Gravity.getAbsoluteGravity(0, 0), (byte) (View.resolveSize(0, 0) - 1),
                        TextUtils.getTrimmedLength("") - 1092327840, message);
                Timber.d(((String) message[0]).intern());
                captureInProgress = false;
                return Something.empty(ValidationState.TOO_DARK);
            }
            IdCaptureKitAndroid kit = idCaptureKit;
            boolean freshCapture;
            // freshCapture is the negation of captureInProgress, which is true only when the
            // previous frame got past the side check.
            if (captureInProgress) {
                freshCapture = false;
            } else {
                flowStateA = (flowStateB + 81) % 128;
                freshCapture = true;
            }
            IdCaptureKitAndroid.Result result = kit.captureId(origBackIdBitmap, Boolean.valueOf(freshCapture),
                    Boolean.TRUE);
            // Cleared right after every capture call. Only the success path further down sets it
            // again.
            captureInProgress = false;
            // A classifier score under 0.98 rejects the frame. For example, 0.975 gives
            // NOT_DETECTED and 0.98 passes. The score is logged with the decoded format text.
            if (result.cls < 0.98F) {
                flowStateA = (flowStateB + 43) % 128;
                int lengthSeed = -16777201 - Color.rgb(0, 0, 0);
                short offset = (short) (ViewConfiguration.getJumpTapTimeout() >> 16);
                int firstCharSeed = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 393985520;
                byte xorMask = (byte) (View.MeasureSpec.getMode(0) - 126);
                float complexToFloat = TypedValue.complexToFloat(0);
                int keyIndex = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 1092327825;
                Object[] message = new Object[1];
                decodeLookupName(lengthSeed, offset, firstCharSeed, xorMask, keyIndex, message);
                Timber.d(((String) message[0]).intern(), Float.valueOf(result.cls));
                return Something.empty(ValidationState.NOT_DETECTED);
            }
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            Object[] clsMessage = new Object[1];
            decodeLookupName(TextUtils.indexOf("", '0') + 12, (short) (android.os.Process.myPid() >> 22),
                    393985519 - MotionEvent.axisFromString(""),
                    (byte) (112 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                    -1092327776 - View.combineMeasuredStates(0, 0), clsMessage);
            Timber.d(((String) clsMessage[0]).intern(), Float.valueOf(result.cls));
            // Blur is rejected only for the back camera and only when strictly above the
            // configured threshold. Glare is checked for any camera, also with a strict
            // comparison.
            if (isBackCamera && result.blur > IncodeWelcome.getInstance().getInternalConfig().getIdBlurThreshold()) {
                Object[] message = new Object[1];
                decodeString("", (char) View.combineMeasuredStates(0, 0), "\0\0\0\0", KeyEvent.getMaxKeyCode() >> 16,
                        "",
                        message);
                Timber.d(((String) message[0]).intern(), Float.valueOf(result.blur));
                return Something.empty(ValidationState.BLUR);
            }
            if (result.glare > IncodeWelcome.getInstance().getInternalConfig().getIdGlareThreshold()) {
                int lengthSeed = -13 - ImageFormat.getBitsPerPixel(0);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                short offset = (short) (1
                        - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                int firstCharSeed = (ViewConfiguration.getTouchSlop() >> 8) + 393985520;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                byte xorMask = (byte) (-30 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                int keyIndex = (ViewConfiguration.getLongPressTimeout() >> 16) - 1092327731;
                Object[] message = new Object[1];
                decodeLookupName(lengthSeed, offset, firstCharSeed, xorMask, keyIndex, message);
                Timber.d(((String) message[0]).intern(), Float.valueOf(result.glare));
                return Something.empty(ValidationState.GLARE);
            }
            // With sideFlag set, the side label from the kit is compared, ignoring case, to text
            // decoded at runtime. A match gives WRONG_SIDE. side is dereferenced directly, so the
            // kit has to supply a side label on this path.
            if (sideFlag) {
                int flow = flowStateA + 121;
                flowStateB = flow % 128;
                String side = result.side;
                Object[] sideName = new Object[1];
                if (flow % 2 == 0) {
                    char mask = (char) (View.combineMeasuredStates(1, 1) * 32195);
                    int shift = 796360715 % (ViewConfiguration.getLongPressTimeout() / 41);
                    decodeString("", mask, "\0\0\0\0", shift, "", sideName);
                } else {
                    char mask = (char) (30156 - View.combineMeasuredStates(0, 0));
                    int shift = (ViewConfiguration.getLongPressTimeout() >> 16) + 796360715;
                    decodeString("", mask, "\0\0\0\0", shift, "", sideName);
                }
                if (side.equalsIgnoreCase(((String) sideName[0]).intern())) {
                    Object[] message = new Object[1];
                    decodeLookupName(2 - ExpandableListView.getPackedPositionType(0L),
                            (short) KeyEvent.getDeadChar(0, 0),
                            393985527 + (ViewConfiguration.getTapTimeout() >> 16),
                            (byte) (View.MeasureSpec.getSize(0) - 24),
                            -1092327709 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), message);
                    Timber.d(((String) message[0]).intern());
                    return Something.empty(ValidationState.WRONG_SIDE);
                }
            }
            // Set before the quad check, so frames that then fail with NO_QUAD or ID_TOO_SMALL
            // still make the next captureId call non-fresh.
            captureInProgress = true;
            Point[] quad = result.quad;
            // A null or empty quad falls through to NO_QUAD at the end of the method.
            if (quad != null) {
                int flow = flowStateA + 39;
                flowStateB = flow % 128;
                if (flow % 2 == 0) {
                    throw null;
                }
                if (quad.length != 0) {
                    Object[] countMessage = new Object[1];
                    decodeString("", (char) (31088 - (ViewConfiguration.getTouchSlop() >> 8)), "\0\0\0\0",
                            TextUtils.indexOf("", '0', 0, 0) + 1,
                            "",
                            countMessage);
                    Timber.d(((String) countMessage[0]).intern(), Integer.valueOf(result.quad.length));
                    // The document's bounding rect is built from the whole result by RectUtils and
                    // is what later reaches the findAndProcess filter.
                    Rect documentQuad = RectUtils.boundingRect(result);
                    int lengthSeed = -5 - TextUtils.lastIndexOf("", '0', 0, 0);
                    float minVolume = AudioTrack.getMinVolume();
                    short offset = (short) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    int firstCharSeed = 393985524 - View.resolveSizeAndState(0, 0, 0);
                    byte xorMask = (byte) ((byte) KeyEvent.getModifierMetaStateMask() + 61);
                    int keyIndex = -1092327673 - TextUtils.getOffsetBefore("", 0);
                    Object[] rectMessage = new Object[1];
                    decodeLookupName(lengthSeed, offset, firstCharSeed, xorMask, keyIndex, rectMessage);
                    Timber.d(((String) rectMessage[0]).intern(), documentQuad);
                    // The minimum width applies only when getCameraFacing() is 0. It is half the
                    // image width for an uncropped frame and 80% for a crop. For example, a
                    // 1080-wide uncropped frame needs a rect at least 540 wide, and a 600-wide
                    // crop needs at least 480.
                    if (getCameraFacing() == 0) {
                        float minImageWidthRatio = uncropped ? 0.5F : 0.8F;
                        if (documentQuad.width() < origBackIdBitmap.getWidth() * minImageWidthRatio) {
                            Object[] message = new Object[1];
                            decodeString("", (char) (KeyEvent.normalizeMetaState(0) + 14367), "\0\0\0\0",
                                    -818541108 - TextUtils.indexOf("", '0', 0),
                                    "",
                                    message);
                            Timber.d(((String) message[0]).intern());
                            return Something.empty(ValidationState.ID_TOO_SMALL);
                        }
                    }
                    // Only here does a frame produce a Something with a rect. The capture event is
                    // sent and the image is written to the repository's images directory under a
                    // runtime-decoded name before returning.
                    EventUtils.sendEvent(repository, Event.VIDEO_SELFIE_BACK_ID_CAPTURE, Modules.VIDEO_ONBOARDING,
                            repository.getCurrentScreenName());
                    File idImagesDirectory = repository.getImagesDirectory();
                    int nameLengthSeed = AndroidCharacter.getMirror('0') - 73;
                    short nameOffset = (short) (-1 - ExpandableListView.getPackedPositionChild(0L));
                    int nameFirstCharSeed = 393985572 - (android.os.Process.myPid() >> 22);
                    byte nameXorMask = (byte) (-104 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                    int nameKeyIndex = TextUtils.indexOf("", '0') - 1092327642;
                    Object[] fileName = new Object[1];
                    decodeLookupName(nameLengthSeed, nameOffset, nameFirstCharSeed, nameXorMask, nameKeyIndex,
                            fileName);
                    BitmapUtils.saveBitmapToFile(origBackIdBitmap, idImagesDirectory,
                            ((String) fileName[0]).intern());
                    return Something.from(origBackIdBitmap, documentQuad, ValidationState.ID_CAPTURED);
                }
            }
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int shift = -513621269 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
            Object[] message = new Object[1];
            decodeString("", (char) (ViewConfiguration.getTouchSlop() >> 8), "\0\0\0\0", shift,
                    "",
                    message);
            Timber.d(((String) message[0]).intern());
            return Something.empty(ValidationState.NO_QUAD);
        } catch (RecogKitInvalidInputException | RecogKitProcessException e) {
            e.printStackTrace();
        }
        return Something.empty(ValidationState.NOT_DETECTED);
    }

    @Override
    public void showRealtimeFeedback(ValidationState processingState) {
        int flow = flowStateB + 63;
        flowStateA = flow % 128;
        if (flow % 2 != 0) {
            int unused = 26 / 0;
        }
        // TOO_DARK breaks out of the switch to reach the shared update after it. BLUR, GLARE,
        // WRONG_SIDE and ID_TOO_SMALL show their own feedback. Every other state returns without
        // changing the UI.
        switch (processingState) {
            case TOO_DARK:
                break;
            case BLUR:
                updateUi(UiState.DEFAULT, ValidationFeedback.BLUR);
                return;
            case GLARE:
                updateUi(UiState.DEFAULT, ValidationFeedback.GLARE);
                return;
            case WRONG_SIDE:
                updateUi(UiState.DEFAULT, ValidationFeedback.WRONG_SIDE);
                return;
            case ID_TOO_SMALL:
                updateUi(UiState.DEFAULT, ValidationFeedback.ID_TOO_SMALL);
                return;
            default:
                return;
        }
        updateUi(UiState.DEFAULT, ValidationFeedback.TOO_DARK);
        flowStateA = (flowStateB + 85) % 128;
    }

    @NonNull
    private ScanResult resolveScanResult(Bitmap idBitmap) {
        flowStateA = (flowStateB + 67) % 128;
        // Submit-only and capture-only modes succeed at once, with no upload and no processing UI.
        if (IncodeWelcome.getInstance().isSubmitOnlyMode()) {
            return ScanResult.SUCCESS;
        }
        if (IncodeWelcome.getInstance().isCaptureOnlyMode()) {
            flowStateB = (flowStateA + 87) % 128;
            return ScanResult.SUCCESS;
        }
        // The processing feedback is shown before encoding and before any request, so the user
        // sees it while this thread blocks.
        updateUi(UiState.PROCESSING, ValidationFeedback.PROCESSING);
        String idBitmapJpg = BitmapUtils.getBase64FromBitmap(idBitmap);
        // blockingFirst waits on processingScheduler for the first result, which includes the
        // one-second retry timer in handleFailedAttempt.
        if (remoteMode) {
            return compareBackId(idBitmapJpg).blockingFirst();
        }
        // In local mode without OCR, every captured frame counts as a success.
        if (!ocrEnabled) {
            return ScanResult.SUCCESS;
        }
        ScanResult result = compareBackIdOcr(idBitmapJpg).blockingFirst();
        int flow = flowStateA + 75;
        flowStateB = flow % 128;
        if (flow % 2 == 0) {
            int unused = 6 / 0;
        }
        return result;
    }

    private Observable<ScanResult> compareBackId(String idBitmapJpg) {
        int flow = flowStateB + 77;
        flowStateA = flow % 128;
        // Sends the base64 image to the repository comparison. An upload-progress event is sent
        // when the request is subscribed.
        Observable<ScanResult> rc = repository.videoSelfieCompareBackId(idBitmapJpg)
                .doOnSubscribe(s -> {
                    flowStateB = (flowStateA + 15) % 128;
                    EventUtils.sendEvent(repository,
                            Event.VIDEO_SELFIE_BACK_ID_UPLOAD_PROGRESS,
                            Modules.VIDEO_ONBOARDING,
                            repository.getCurrentScreenName());
                    int next = flowStateA + 117;
                    flowStateB = next % 128;
                    if (next % 2 == 0) {
                        throw null;
                    }
                })
                .flatMap(json -> {
                    // A disabled response gives COMPARISON_FAILED. A ratio under 1.0, for example
                    // 0.95, gives LOW_MATCH. Both count as failed attempts. A passing comparison
                    // moves on to OCR when it is enabled and otherwise succeeds.
                    if (!json.isEnabled()) {
                        flowStateB = (flowStateA + 33) % 128;
                        Observable<ScanResult> failed = handleFailedAttempt(FrontId.FrontIdStep.COMPARISON_FAILED,
                                ValidationFeedback.COMPARISON_FAILED);
                        int next = flowStateA + 117;
                        flowStateB = next % 128;
                        if (next % 2 == 0) {
                            throw null;
                        }
                        return failed;
                    }
                    if (json.getRatio() < 1.0) {
                        int next = flowStateB + 31;
                        flowStateA = next % 128;
                        Observable<ScanResult> lowMatch = handleFailedAttempt(FrontId.FrontIdStep.LOW_MATCH,
                                ValidationFeedback.LOW_MATCH);
                        if (next % 2 != 0) {
                            throw null;
                        }
                        return lowMatch;
                    }
                    if (ocrEnabled) {
                        flowStateA = (flowStateB + 101) % 128;
                        return compareBackIdOcr(idBitmapJpg);
                    }
                    Observable<ScanResult> success = Observable.just(ScanResult.SUCCESS);
                    int next = flowStateB + 43;
                    flowStateA = next % 128;
                    if (next % 2 != 0) {
                        int unused = 89 / 0;
                    }
                    return success;
                })
                .onErrorReturn(error -> {
                    // Errors other than lost connectivity become a REQUEST_ERROR attempt resolved
                    // synchronously. NoConnectivityException goes to handleNoNetwork (dispatch
                    // selector 2) and does not touch the attempt counter.
                    if (!(error instanceof NoConnectivityException)) {
                        ScanResult result = handleFailedAttempt(FrontId.FrontIdStep.REQUEST_ERROR,
                                ValidationFeedback.REQUEST_ERROR).blockingFirst();
                        int next = flowStateB + 111;
                        flowStateA = next % 128;
                        if (next % 2 != 0) {
                            int unused = 15 / 0;
                        }
                        return result;
                    }
                    flowStateA = (flowStateB + 121) % 128;
                    ScanResult result = (ScanResult) dispatch(new Object[]{this}, -890046964, 890046966,
                            System.identityHashCode(this));
                    flowStateB = (flowStateA + 75) % 128;
                    return result;
                });
        if (flow % 2 != 0) {
            throw null;
        }
        flowStateB = (flowStateA + 105) % 128;
        return rc;
    }

    private Observable<ScanResult> compareBackIdOcr(String jpeg) {
        int flow = flowStateA + 95;
        flowStateB = flow % 128;
        // OCR request. A response that reports no success becomes an OCR_FAILED attempt. A
        // successful one sends the upload-succeeded event and yields SUCCESS.
        Observable<ScanResult> rc = repository.videoSelfieCompareBackIdOcr(jpeg)
                .flatMap(s -> {
                    flowStateA = (flowStateB + 91) % 128;
                    if (!s.isSuccess()) {
                        return handleFailedAttempt(FrontId.FrontIdStep.OCR_FAILED,
                                ValidationFeedback.OCR_FAILED);
                    }
                    flowStateB = (flowStateA + 35) % 128;
                    EventUtils.sendEvent(repository,
                            Event.VIDEO_SELFIE_BACK_ID_UPLOAD_SUCCEEDED,
                            Modules.VIDEO_ONBOARDING,
                            repository.getCurrentScreenName());
                    return Observable.just(ScanResult.SUCCESS);
                })
                .onErrorReturn(error -> {
                    int next = flowStateA + 51;
                    flowStateB = next % 128;
                    if (next % 2 == 0) {
                        throw null;
                    }
                    // Lost connectivity goes to handleNoNetwork through dispatch selector 2. Other
                    // errors become REQUEST_ERROR attempts, resolved with blockingFirst so an
                    // actual ScanResult can be returned.
                    if (error instanceof NoConnectivityException) {
                        return (ScanResult) dispatch(new Object[]{this}, -890046964, 890046966,
                                System.identityHashCode(this));
                    }
                    ScanResult result = handleFailedAttempt(FrontId.FrontIdStep.REQUEST_ERROR,
                            ValidationFeedback.REQUEST_ERROR).blockingFirst();
                    int after = flowStateB + 37;
                    flowStateA = after % 128;
                    if (after % 2 != 0) {
                        int unused = 12 / 0;
                    }
                    return result;
                });
        if (flow % 2 == 0) {
            throw null;
        }
        return rc;
    }

    /**
     * Sends the attempt-failed event and counts the attempt only if the network is up. Below three
     * counted attempts it shows the failure, then after one second shows try-again and emits
     * RETRY. Otherwise it stores the step and emits FAILED.
     */
    private Observable<ScanResult> handleFailedAttempt(
            FrontId.FrontIdStep frontIdStep, ValidationFeedback feedback) {
        int flow = flowStateB + 13;
        flowStateA = flow % 128;
        if (flow % 2 != 0) {
            EventUtils.sendEvent(repository,
                    Event.VIDEO_SELFIE_BACK_ID_ATTEMPT_FAILED,
                    Modules.VIDEO_ONBOARDING,
                    repository.getCurrentScreenName());
            boolean networkAvailable = ConnectivityInterceptor.isNetworkAvailable(view.getContext());
            int unused = 42 / 0;
            if (networkAvailable) {
                failedAttempts++;
            }
        } else {
            EventUtils.sendEvent(repository, Event.VIDEO_SELFIE_BACK_ID_ATTEMPT_FAILED,
                    Modules.VIDEO_ONBOARDING,
                    repository.getCurrentScreenName());
            // Failures while offline are reported but not counted, so they never use up the three
            // allowed attempts.
            if (ConnectivityInterceptor.isNetworkAvailable(view.getContext())) {
                failedAttempts++;
            }
        }
        // For example, with failedAttempts going 0 to 1, or 1 to 2, the result is RETRY. Going 2
        // to 3 gives FAILED, and lastFailedStep keeps this attempt's step.
        if (failedAttempts < 3) {
            int next = flowStateB + 55;
            flowStateA = next % 128;
            updateUi(UiState.ATTEMPT_FAILED, feedback);
            // The retry feedback is shown from the timer's thread one second after the
            // attempt-failed state.
            Observable<ScanResult> rc = Observable.timer(1000L, TimeUnit.MILLISECONDS)
                    .map(s -> {
                        flowStateA = (flowStateB + 5) % 128;
                        updateUi(UiState.DEFAULT, ValidationFeedback.TRY_AGAIN);
                        ScanResult retry = ScanResult.RETRY;
                        flowStateB = (flowStateA + 15) % 128;
                        return retry;
                    });
            if (next % 2 != 0) {
                throw null;
            }
            return rc;
        }
        lastFailedStep = frontIdStep;
        return Observable.just(ScanResult.FAILED);
    }

    /**
     * Sends the attempt-failed event, puts the frame into the error state with no-network
     * feedback, asks the view for its no-network message and returns NO_NETWORK. findAndProcess
     * lets that result through to the caller.
     */
    private static Object handleNoNetwork(Object[] objects) {
        BackId backId = (BackId) objects[0];
        flowStateB = (flowStateA + 113) % 128;
        EventUtils.sendEvent(backId.repository,
                Event.VIDEO_SELFIE_BACK_ID_ATTEMPT_FAILED,
                Modules.VIDEO_ONBOARDING,
                backId.repository.getCurrentScreenName());
        backId.updateUi(UiState.ERROR, ValidationFeedback.NO_NETWORK);
        backId.view.showNoNetworkMessage(VideoSelfieScanState.BACK_ID);
        ScanResult noNetwork = ScanResult.NO_NETWORK;
        int flow = flowStateB + 87;
        flowStateA = flow % 128;
        if (flow % 2 != 0) {
            throw null;
        }
        return noNetwork;
    }

    @Override
    public boolean isComplete() {
        // Reports false; whether the step has finished is decided outside this method.
        int flow = (flowStateA = (flowStateB + 85) % 128) + 75;
        flowStateB = flow % 128;
        if (flow % 2 == 0) {
            int unused = 50 / 0;
        }
        return false;
    }

    @Override
    public void addProcessingErrorState(ValidationState state) {
        // Null states, repeats of the last recorded state and states with no event name are
        // skipped. For example, BLUR, BLUR, GLARE, BLUR records three entries. lastValidationState
        // changes only when an entry is actually added.
        if (state != null && state != lastValidationState) {
            String processingError = EventUtils.validationStateToEvent(state);
            if (processingError != null) {
                flowStateB = (flowStateA + 5) % 128;
                lastValidationState = state;
                stateMessages.add(processingError);
                flowStateB = (flowStateA + 55) % 128;
            }
        }
        flowStateB = (flowStateA + 7) % 128;
    }

    @Override
    public void logServerEvent(IncodeWelcomeRepository repository) {
        // The event's map carries the name of the current screen taken from the repository passed
        // in, not from the field.
        HashMap<String, Object> map = new HashMap<>();
        map.put(EventValues.SCREEN_NAME.getValue(), repository.getCurrentScreenName().name());
        EventUtils.sendEvent(repository, Event.VIDEO_SELFIE_ID_BACK_DETECTED, Modules.VIDEO_ONBOARDING, map);
        int flow = flowStateB + 45;
        flowStateA = flow % 128;
        if (flow % 2 != 0) {
            throw null;
        }
    }

    @Override
    public void logProcessingEvents(IncodeWelcomeRepository repository) {
        flowStateA = (flowStateB + 51) % 128;
        // The list is sent as it stands and is not cleared, so each call sends every state
        // collected so far.
        EventUtils.sendVideoSelfieProcessingEvent(repository,
                Event.VIDEO_SELFIE_ID_BACK_PROCESSING_STATES,
                Modules.VIDEO_ONBOARDING,
                stateMessages);
        flowStateA = (flowStateB + 25) % 128;
    }

    @Override
    public void showWinState() {
        flowStateA = (flowStateB + 89) % 128;
        // Success colour and success feedback shown together.
        updateUi(UiState.SUCCESS, ValidationFeedback.SUCCESS);
        flowStateA = (flowStateB + 91) % 128;
    }

    @Override
    public void showDoneStateWithError() {
        FrontId.FrontIdStep step = lastFailedStep;
        if (step != null) {
            int flow = flowStateB + 81;
            flowStateA = flow % 128;
            if (flow % 2 != 0) {
                int unused = 59 / 0;
            }
            // REQUEST_ERROR breaks to the generic final error after the switch. COMPARISON_FAILED,
            // LOW_MATCH and OCR_FAILED show their own final feedback. Any other step returns
            // without an update. A null step also gets the generic final error.
            switch (step) {
                case REQUEST_ERROR:
                    break;
                case COMPARISON_FAILED:
                    updateUi(UiState.ERROR, ValidationFeedback.FINAL_COMPARISON_FAILED);
                    return;
                case LOW_MATCH:
                    updateUi(UiState.ERROR, ValidationFeedback.FINAL_LOW_MATCH);
                    return;
                case OCR_FAILED:
                    updateUi(UiState.ERROR, ValidationFeedback.FINAL_OCR_FAILED);
                    return;
                default:
                    return;
            }
            updateUi(UiState.ERROR, ValidationFeedback.FINAL_ERROR);
            return;
        }
        updateUi(UiState.ERROR, ValidationFeedback.FINAL_ERROR);
        flowStateB = (flowStateA + 31) % 128;
    }

    @Override
    public void cleanup(Runnable callback) {
        // Ends the progress step, deletes the stored bitmap and clears subscriptions so the timer
        // and a pending kit subscription stop. It then hides the ID frame and runs the callback
        // last, after all of that is done.
        int flow = flowStateA + 67;
        flowStateB = flow % 128;
        if (flow % 2 == 0) {
            view.finishVideoSelfieProgressStep(VideoSelfieScanState.BACK_ID);
            BitmapUtils.deleteMemoryLeakProtectedBitmap(className);
            // clear disposes the current subscriptions but leaves the container usable, unlike
            // dispose.
            subscriptions.clear();
            setIdFrame(false);
            setFeedbackVisible(true);
        } else {
            view.finishVideoSelfieProgressStep(VideoSelfieScanState.BACK_ID);
            BitmapUtils.deleteMemoryLeakProtectedBitmap(className);
            subscriptions.clear();
            setIdFrame(false);
            setFeedbackVisible(false);
        }
        callback.run();
        int next = flowStateA + 115;
        flowStateB = next % 128;
        if (next % 2 == 0) {
            int unused = 87 / 0;
        }
    }

    /**
     * Shows or hides the ID-type frame for the current camera facing.
     */
    private void setIdFrame(boolean visible) {
        int flow = flowStateA + 91;
        flowStateB = flow % 128;
        if (flow % 2 == 0) {
            view.setIdFrameVisible(IdScan.IdType.ID,
                    visible,
                    getCameraFacing());
            int unused = 6 / 0;
        } else {
            view.setIdFrameVisible(IdScan.IdType.ID,
                    visible,
                    getCameraFacing());
        }
        int next = flowStateB + 103;
        flowStateA = next % 128;
        if (next % 2 != 0) {
            int unused = 42 / 0;
        }
    }

    /**
     * Shows or hides the ID feedback area for the current camera facing.
     */
    private void setFeedbackVisible(boolean visible) {
        int flow = flowStateA + 123;
        flowStateB = flow % 128;
        if (flow % 2 == 0) {
            view.setFeedbackIdVisible(visible, getCameraFacing());
            throw null;
        }
        view.setFeedbackIdVisible(visible, getCameraFacing());
    }

    /**
     * The frame colour follows uiState and the feedback text follows feedback. Both are applied
     * for the current camera facing, one after the other.
     */
    private void updateUi(UiState uiState, ValidationFeedback feedback) {
        flowStateA = (flowStateB + 27) % 128;
        view.setIdFrameColor(IdScan.IdType.ID, uiState, getCameraFacing());
        view.showFeedbackId(feedback, getCameraFacing());
        flowStateA = (flowStateB + 63) % 128;
    }

    /**
     * Frames count as dark below a centre brightness of 50, so 49.9 is dark and 50 is not. Without
     * the full recognition kit nothing is treated as dark.
     */
    public boolean isTooDark(Bitmap image) {
        flowStateA = (flowStateB + 97) % 128;
        if (!RecogKitUtils.isFullRecogKitAvailable()) {
            return false;
        }
        float centerBrightnessLevel;
        try {
            centerBrightnessLevel = ImageProcessingKit.getCenterBrightnessLevel(image);
        } catch (ImageProcessingKitInvalidInputException | ImageProcessingKitProcessException e) {
            Timber.e(e);
            // A measuring failure sets -1, which is below 50, so a frame that cannot be measured
            // is treated as too dark.
            centerBrightnessLevel = -1.0F;
        }
        if (centerBrightnessLevel < 50.0F) {
            flowStateB = (flowStateA + 39) % 128;
            return true;
        }
        flowStateA = (flowStateB + 11) % 128;
        return false;
    }

    /**
     * Routes through dispatch with selector -890046964 + 890046966 = 2, which is handleNoNetwork.
     */
    private ScanResult noNetworkResult() {
        return (ScanResult) dispatch(new Object[]{this}, -890046964, 890046966, System.identityHashCode(this));
    }

    // Builds a reflective method name from the method name table
    private static String decodeMethodName(byte start, short count, byte seed) {
        // Writes count * 4 + 1 bytes. The first byte is seed + 66, and each later byte adds the
        // next table byte, starting at 4 - start * 2, to the previous value. With count 0, the
        // only case the callers use, just the first byte is written and the table is never read.
        byte[] bytes = methodNameBytes;
        int last = count * 4;
        int value = seed + 66;
        int position = 3 - start * 2;
        byte[] name = new byte[last + 1];
        int written;
        // With no table, the starting value is replaced by position + last.
        if (bytes == null) {
            value = position + last;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            position++;
            name[written] = (byte) value;
            if (written == last) {
                // The deprecated hibyte constructor turns each byte into a char with a zero high
                // byte, so the name is plain 8-bit text.
                return new String(name, 0);
            }
            written++;
            value = bytes[position] + value;
        }
    }

    /**
     * Called from the static initializer before any decode helper runs. It sets the table and seed
     * that decodeMethodName depends on.
     */
    static void initMethodNameBytes() {
        methodNameBytes = new byte[]{};
        methodNameSeed = 234;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked Throwable escapes without being declared. The
        // RuntimeException return type only lets callers write throw rethrow(e); the method never
        // returns normally.
        throw (T) thrown;
    }
}
