/*
 * Schedules and runs JobScheduler jobs that upload recordings. The companion's schedule functions
 * store a module name, a file path and a job-type value in the job's extras, and onStartJob reads
 * these extras to choose between uploading one session recording and processing modules through
 * RecordingModule. Both paths build an RxJava chain on the io scheduler, keep its Disposable in
 * disposable so that onStopJob can cancel it, and call jobFinished from doFinally once the chain
 * ends. The session path hands shared Ref holders to small function objects, so the URL step, the
 * sender, the result handler and the failure handler all see the same file name, error flag and
 * attempt count. Extras keys, log texts and the system service name are built at runtime by the
 * companion's decoders, which call helper methods looked up by reflection and cached in
 * MethodCache.methods.
 */
package com.telrofen.welcome_sdk.commons.video_upload

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.PersistableBundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.work.Configuration
import com.guard.runtime.BlockCipherState
import com.guard.runtime.ShuffleState
import com.guard.runtime.XorCipherState
import com.guard.runtime.cache.MethodCache
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.RxBus
import com.telrofen.welcome_sdk.commons.RxEvent
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.commons.utils.RxUtils
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.EventValues
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.UploadUrlResponse
import com.telrofen.welcome_sdk.modules.RecordingModule
import io.reactivex.Completable
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Method
import kotlin.jvm.internal.Ref
import kotlin.time.TimeSource
import okhttp3.ResponseBody
import timber.log.Timber

/**
 * Runs [block] and rethrows the cause of any failure, so that exceptions raised inside
 * reflectively invoked methods surface unwrapped.
 */
private inline fun <T> unwrapInvocation(block: () -> T): T = try {
    block()
} catch (e: Throwable) {
    // Method.invoke wraps an exception thrown by the target method in InvocationTargetException,
    // whose cause is the real error, so callers see the original type. A Throwable without a cause
    // is rethrown unchanged.
    throw e.cause ?: e
}

/**
 * onStartJob and onStopJob are JobService callbacks that run on the main thread, so all network
 * and file work is moved to Schedulers.io(). Returning true from onStartJob keeps the job alive
 * until jobFinished is called.
 */
class VideoUploadJobService : JobService() {

    /**
     * Subscription of the chain that the latest onStartJob started. It is replaced on each start
     * and is read and disposed by onStopJob.
     */
    private var disposable: Disposable? = null

    /** Time mark taken when the video upload starts; used to log the upload duration. */
    internal var uploadStart: TimeSource.Monotonic.ValueTimeMark? = null

    /**
     * Set at the start of each onStartJob from the SDK component. The upload paths and sendEvent
     * copy it into a local and skip their work when it is null.
     */
    private var repository: IncodeWelcomeRepository? = null

    /**
     * Builds a WorkManager Configuration that limits job ids to the range 1000 through 50000 each
     * time an instance is created.
     */
    init {
        Configuration.Builder().setJobSchedulerJobIdRange(1000, 50000).build()
    }

    /**
     * A monotonic clock is unaffected by wall-clock changes. UploadResultAction subtracts
     * uploadStart from markNow() on this source to get the upload duration.
     */
    internal val timeSource = TimeSource.Monotonic

    @Suppress("ReturnCount")
    override fun onStartJob(params: JobParameters): Boolean {
        // With no initialized SDK there is no component to read the repository from. The job is
        // finished with wantsReschedule false, so JobScheduler does not run it again on its own.
        if (!IncodeWelcome.isInitialized) {
            Timber.w(
                xorDecode(
                    "",
                    AudioTrack.getMinVolume().compareTo(0f).toChar(),
                    "",
                    TypedValue.complexToFloat(0).compareTo(0f),
                    ""
                ).intern()
            )
            jobFinished(params, false)
            return false
        }

        try {
            // Any exception while resolving the component is logged, and the job ends without a
            // reschedule. The repository field then keeps its earlier value.
            repository = IncodeWelcome.instance.incodeWelcomeRepositoryComponent.incodeRepository
        } catch (exception: Exception) {
            Timber.e(
                exception,
                xorDecode(
                    "",
                    (TextUtils.indexOf("", "", 0, 0) + 26690).toChar(),
                    "",
                    -314099796 - TextUtils.indexOf("", '0', 0),
                    ""
                ).intern()
            )
            jobFinished(params, false)
            return false
        }

        // The value read here selects the path below. It is null when the job's extras lack this
        // key.
        val sdkName = params.extras.getString(
            xorDecode(
                "",
                (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                "",
                1012893469 - (ViewConfiguration.getLongPressTimeout() shr 16),
                ""
            ).intern()
        )
        // Decoded constant that marks a session upload. Kotlin == on strings is equals, so
        // intern() does not affect the comparison.
        val sessionUploadName = shiftDecode(
            137 - TypedValue.complexToFraction(0, 0f, 0f).compareTo(0f),
            View.resolveSize(0, 0) + 6,
            true,
            KeyEvent.getDeadChar(0, 0) + 2,
            ""
        ).intern()

        // The returned subscription is stored, whichever path is taken, so onStopJob can cancel
        // it.
        disposable = if (sdkName == sessionUploadName) {
            startSessionUpload(params)
        } else {
            val uploadJobName = xorDecode(
                "",
                ExpandableListView.getPackedPositionForGroup(0).compareTo(0L).toChar(),
                "",
                ViewConfiguration.getZoomControlsTimeout().compareTo(0L) - 1665891372,
                ""
            ).intern()
            // Any other value, null included, makes check throw IllegalStateException out of
            // onStartJob. The message is the received value followed by a decoded suffix, and a
            // missing value prints as "null".
            check(sdkName == uploadJobName) {
                sdkName + xorDecode(
                    "",
                    TextUtils.indexOf("", "", 0).toChar(),
                    "",
                    ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                    ""
                ).intern()
            }
            startUploadJob(params)
        }
        // Tells JobScheduler that the work goes on in another thread. The chain's doFinally
        // reports the end through jobFinished.
        return true
    }

    /**
     * Processes one module, or calls processAll when no module name is in the extras, inside a
     * Completable on the io scheduler. Errors go to Bridge.errorCallback. doFinally calls
     * jobFinished(params, false) after completion, error or disposal, so a failed run is never
     * rescheduled from here.
     */
    private fun startUploadJob(
        params: JobParameters
    ): Disposable = Completable.create { emitter ->
            val repository = this.repository
            if (repository != null) {
                val sdkName = params.extras.getString(
                    shiftDecode(
                        138 - (ViewConfiguration.getPressedStateDuration() shr 16),
                        ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 10,
                        true,
                        ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 3,
                        ""
                    ).intern()
                )
                // valueOf throws IllegalArgumentException for a name that matches no constant.
                // Completable.create catches an exception thrown inside its block and signals it
                // as onError, so it reaches the error callback instead of onStartJob.
                val sdk = sdkName?.let { RecordingModule.valueOf(it) }
                // A null name means no single module was requested, so RecordingModule.processAll
                // runs with the repository.
                if (sdk == null) {
                    RecordingModule.processAll(repository)
                } else {
                    sdk.process(repository)
                }
                // Completes only after process or processAll has returned, so jobFinished is
                // called after that work ends.
                emitter.onComplete()
            } else {
                // With no repository nothing can be processed. The warning is logged and the
                // Completable still completes, so the job finishes normally.
                Timber.w(
                    xorDecode(
                        "",
                        (SystemClock.uptimeMillis().compareTo(0L) - 1).toChar(),
                        "",
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16) - 892449858,
                        ""
                    ).intern()
                )
                emitter.onComplete()
            }
        }
            .subscribeOn(Schedulers.io())
            .doFinally { jobFinished(params, false) }
            .subscribe(RxUtils.emptyAction, Bridge.errorCallback)

    /**
     * Uploads one session recording: it asks the repository for an upload URL, sends the file
     * there and reports start and finish events, all on the io scheduler. The module name and the
     * relative path must be in the extras. If either is missing, !! throws NullPointerException on
     * the calling thread before any work starts, even when the repository is null.
     */
    @Suppress("LongMethod")
    private fun startSessionUpload(params: JobParameters): Disposable {
        val sdkName = params.extras.getString(
            shiftDecode(
                ExpandableListView.getPackedPositionType(0L) + 138,
                CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0) + 11,
                true,
                3 - (ViewConfiguration.getEdgeSlop() shr 16),
                ""
            ).intern()
        )!!
        // valueOf runs on the calling thread, so an unknown module name makes
        // IllegalArgumentException leave onStartJob.
        val sdk = RecordingModule.valueOf(sdkName)
        val relativeFilePath = params.extras.getString(
            shiftDecode(
                136 - TextUtils.indexOf("", '0'),
                TextUtils.indexOf("", '0', 0, 0) + 13,
                true,
                -TextUtils.lastIndexOf("", '0', 0),
                ""
            ).intern()
        )!!
        // Mutable holders shared by the function objects below. isError starts false and is read
        // when the last doFinally runs. attempt starts from the extra, or 0 when it is absent.
        // fileName starts null.
        val isError = Ref.BooleanRef()
        val attempt = Ref.IntRef()
        attempt.element = params.extras.getInt(
            shiftDecode(
                138 - Color.green(0),
                10 - (ViewConfiguration.getTouchSlop() shr 8),
                true,
                4 - Process.getElapsedCpuTime().compareTo(0L),
                ""
            ).intern(),
            0
        )
        val fileName = Ref.ObjectRef<String>()

        val repository = this.repository
        if (repository != null) {
            // Runs with the URL response before the upload. It ignores the response and sends the
            // module's upload-started event for relativeFilePath.
            val onUrlGenerated: (UploadUrlResponse) -> Unit =
                SessionUploadAction(this, relativeFilePath, sdk)
            // Maps the URL response to the Single that performs the upload. It receives fileName,
            // which UploadResultAction later requires to be non-null.
            val sendVideo: (UploadUrlResponse) -> SingleSource<ResponseBody> =
                VideoUploadSender(fileName, sdk, repository, this)
            val onUploaded: (ResponseBody) -> Unit =
                UploadResultAction(this, fileName, relativeFilePath, sdk)
            // onFinished receives the upload response after UploadResultAction has run. onFailed
            // receives any error from URL generation, from the upload, or from a doOnSuccess step
            // that throws, and it is the only object given isError and params.
            val onFinished: (ResponseBody) -> Unit = VideoUploadFinisher(sdk, repository)
            val onFailed: (Throwable) -> Unit = VideoUploadFinisher2(
                isError, attempt, sdk, repository, params, this,
                relativeFilePath
            )

            // The first doFinally posts UploadUrlRequestFinished for the module once the URL
            // Single has delivered its result downstream, failed or been disposed. This means the
            // event is sent on every outcome of the URL request.
            return repository.generateSessionRecordingUploadUrl(
                relativeFilePath,
                sdk.uploadType()
            ).doFinally {
                RxBus.send(RxEvent.UploadUrlRequestFinished(sdk))
            }
                .doOnSuccess(onUrlGenerated)
                .flatMap(sendVideo)
                .doOnSuccess(onUploaded)
                .subscribeOn(Schedulers.io())
                .doFinally {
                    // isError is read at this point, after onFinished or onFailed has run, because
                    // Single.doFinally runs its action after the terminal signal has reached the
                    // consumer. Its value decides whether JobScheduler reschedules the job.
                    jobFinished(params, isError.element)
                }
                .subscribe(onFinished, onFailed)
        }

        // Reached only when the repository is null. The code logs, finishes the job without a
        // reschedule and returns an empty Disposable so that onStartJob still has a value to
        // store.
        Timber.w(
            xorDecode(
                "",
                (16933 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar(),
                "",
                Color.rgb(0, 0, 0) + 16777216,
                ""
            ).intern()
        )
        jobFinished(params, false)
        return Disposables.empty()
    }

    /**
     * Sends event for videoId through the custom-token helper. The current screen name is added
     * under EventValues.SCREEN_NAME when one is known; otherwise extras is null. Nothing is sent
     * when repository is null.
     */
    internal fun sendEvent(videoId: String, event: Event) {
        val repository = this.repository
        if (repository != null) {
            val screenName = repository.currentScreenName?.name
            val extras = screenName?.let { hashMapOf(EventValues.SCREEN_NAME.value to it) }
            EventUtils.sendEventUsingCustomToken(videoId, repository, event, null, extras)
        }
    }

    override fun onStopJob(params: JobParameters): Boolean {
        // Computed before disposing. A null disposable gives true, because null != true, and a
        // live one gives true, while one already disposed gives false. Disposing first would make
        // the result false in every case.
        val needReschedule = disposable?.isDisposed != true
        // Disposing cancels the Rx chain. Its doFinally actions still run on disposal, so
        // jobFinished is called for the cancelled work as well.
        disposable?.takeIf { !it.isDisposed }?.dispose()
        return needReschedule
    }

    /**
     * Holds the scheduling entry points, the completion listener, and the decoders with their
     * constants and tables, which the instance code and the nested classes also use.
     */
    companion object {

        /**
         * Constants mixed into xorDecode's last step. XOR_MASK is xored with each of the other
         * three before they are combined.
         */
        private const val XOR_KEY_LONG = -2008248507959908776L
        private const val XOR_KEY_INT = 1180132952
        private const val XOR_KEY_CHAR = '\ua413'
        private const val XOR_MASK = -0x1bdebb60b9a899a8L
        /**
         * Passed as the second argument of the per-character transform in shiftDecode.
         * SCHEDULE_SHIFT_KEY has the same role in scheduleShiftDecode.
         */
        private const val SHIFT_KEY = -581663041
        private const val SCHEDULE_SHIFT_KEY = -581663102

        /**
         * Difference tables read by methodName and scheduleMethodName. BLOCK_KEYS feeds
         * blockDecode's round keys, which need at least 18 entries because the rounds use indices
         * 0 to 15 and the final step uses 16 and 17.
         */
        private val NAME_BYTES = byteArrayOf()
        private val SCHEDULE_NAME_BYTES = byteArrayOf()
        private val BLOCK_KEYS = intArrayOf()

        /** Receives the uploaded file name once a session recording upload completes. */
        @set:JvmStatic
        var listener: VideoUploadListener? = null

        /**
         * Schedules a session upload for one module that runs once any network is available. The
         * job id is the module's ordinal, so a second call for the same module replaces that
         * module's scheduled job, and JobScheduler stops the job if it is running. The extras
         * carry the module name, the relative file path and a job-type value.
         */
        @JvmStatic
        fun scheduleSessionUpload(context: Context, sdk: RecordingModule, relativeFilePath: String) {
            val name = ComponentName(context, VideoUploadJobService::class.java)
            val bundle = PersistableBundle()
            bundle.putString(
                blockDecode(intArrayOf(), KeyEvent.getModifierMetaStateMask().toByte() + 12).intern(),
                sdk.name
            )
            bundle.putString(
                blockDecode(intArrayOf(), (ViewConfiguration.getDoubleTapTimeout() shr 16) + 12).intern(),
                relativeFilePath
            )
            val jobTypeKey =
                blockDecode(intArrayOf(), (ViewConfiguration.getPressedStateDuration() shr 16) + 7).intern()
            bundle.putString(
                jobTypeKey,
                scheduleShiftDecode(
                    142 - KeyEvent.keyCodeFromString(""),
                    6 - TypedValue.complexToFraction(0, 0f, 0f).compareTo(0f),
                    true,
                    5 - PointF.length(0f, 0f).compareTo(0f),
                    ""
                ).intern()
            )
            // Session jobs take ids 0 to size-1, one per module, while scheduleUpload uses
            // values().size + 1, so the two kinds never share an id. With three modules, session
            // jobs get 0, 1 and 2 and the general job gets 4.
            val job = JobInfo.Builder(sdk.ordinal, name)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setExtras(bundle)
                .build()
            // The decoded name goes to getSystemService and the result is cast to JobScheduler. A
            // null result or another service type throws at the cast.
            val serviceName =
                blockDecode(intArrayOf(), 12 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).intern()
            (context.getSystemService(serviceName) as JobScheduler).schedule(job)
        }

        /**
         * Requests processing with no specific module by passing null.
         */
        fun scheduleUpload(context: Context) {
            scheduleUpload(context, null)
        }

        /**
         * Schedules the general job under one fixed id, so repeated calls replace a single
         * scheduled job instead of queuing several. A null sdk stores a null module name in the
         * extras.
         */
        fun scheduleUpload(context: Context, sdk: RecordingModule?) {
            val name = ComponentName(context, VideoUploadJobService::class.java)
            val bundle = PersistableBundle()
            val jobTypeKey =
                blockDecode(intArrayOf(), 7 - (ViewConfiguration.getWindowTouchSlop() shr 8)).intern()
            bundle.putString(
                jobTypeKey,
                blockDecode(intArrayOf(), TextUtils.indexOf("", '0', 0) + 8).intern()
            )
            val sdkKey = blockDecode(intArrayOf(), TextUtils.indexOf("", '0', 0, 0) + 12).intern()
            bundle.putString(sdkKey, sdk?.name)
            val job = JobInfo.Builder(RecordingModule.values().size + 1, name)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setExtras(bundle)
                .build()
            val serviceName = blockDecode(intArrayOf(), (KeyEvent.getMaxKeyCode() shr 16) + 12).intern()
            (context.getSystemService(serviceName) as JobScheduler).schedule(job)
        }

        /** Builds the name of a runtime method that is looked up reflectively. */
        private fun methodName(first: Byte, count: Byte, offset: Short): String {
            // The name has count*3+1 bytes, so count 0 gives one byte and count 2 gives seven. The
            // first byte is 120 - offset. Each later byte subtracts the next NAME_BYTES entry from
            // the previous byte, and the first entry read is at 4 - 2*first because index is
            // increased before each read.
            val length = count * 3 + 1
            var value = 120 - offset
            var index = 3 - first * 2
            val bytes = ByteArray(length)
            var position = 0
            while (true) {
                index++
                bytes[position] = value.toByte()
                position++
                if (position == length) {
                    // ISO-8859-1 maps each byte to the char with the same unsigned value, so
                    // negative bytes become chars 128 to 255.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = -NAME_BYTES[index] + value
            }
        }

        /** Builds the name of a runtime method used by the scheduling decoders. */
        private fun scheduleMethodName(last: Short, start: Byte, offset: Byte): String {
            // Produces last*3+1 bytes, starting from start + 67 and adding SCHEDULE_NAME_BYTES
            // entries from index 4 - 2*offset. With last 0 the loop writes one byte and returns
            // before it reads the table.
            var value = start + 67
            var index = 3 - offset * 2
            val end = last * 3
            val bytes = ByteArray(end + 1)
            var position = 0
            while (true) {
                index++
                bytes[position] = value.toByte()
                val next = position + 1
                if (position == end) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += SCHEDULE_NAME_BYTES[index]
                position = next
            }
        }

        /** Decodes an obfuscated string; each step runs through reflectively loaded runtime methods. */
        private fun xorDecode(
            keyText: String,
            keyChar: Char,
            seedText: String,
            seedOffset: Int,
            encoded: String
        ): String {
            val data = encoded.toCharArray()
            val seed = seedText.toCharArray()
            val key = keyText.toCharArray()
            val state = XorCipherState()
            // Working copies leave the caller's arrays untouched while the loop overwrites key and
            // seed slots. keyCopy needs at least four chars, because index % 4 selects from it,
            // and seedCopy needs at least three, because slot 2 is written.
            val keyCopy = CharArray(key.size)
            val seedCopy = CharArray(seed.size)
            System.arraycopy(key, 0, keyCopy, 0, key.size)
            System.arraycopy(seed, 0, seedCopy, 0, seed.size)
            keyCopy[0] = (keyCopy[0].code xor keyChar.code).toChar()
            seedCopy[2] = seedCopy[2] + seedOffset
            val result = CharArray(data.size)
            state.index = 0
            // The two cached methods take state and return Int values used as slot indices. Apart
            // from the last assignment in the body, which moves state.index forward by one, only
            // these calls see or change the state.
            while (state.index < data.size) {
                val first = unwrapInvocation {
                    // The method is looked up when its id is missing from the cache: the owner
                    // class comes from MethodCache.loadClass, the name from methodName, and the
                    // result is stored under the id. Later calls reuse the stored Method, and any
                    // lookup with the same id gets it whatever name that lookup would build.
                    var method = MethodCache.methods[-825059902]
                    if (method == null) {
                        val owner = MethodCache.loadClass(
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 18,
                            (ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 27883).toChar(),
                            545 - TextUtils.indexOf("", '0', 0, 0)
                        ) as Class<*>
                        val zero: Byte = 0
                        method = owner.getMethod(methodName(zero, zero, zero.toShort()), Any::class.java)
                        MethodCache.methods[-825059902] = method
                    }
                    (method as Method).invoke(null, state) as Int
                }
                val second = unwrapInvocation {
                    var method = MethodCache.methods[793057651]
                    if (method == null) {
                        val owner = MethodCache.loadClass(
                            20 - TextUtils.getTrimmedLength(""),
                            (TextUtils.indexOf("", '0', 0, 0) + 1).toChar(),
                            ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 1111
                        ) as Class<*>
                        val zero: Byte = 0
                        method = owner.getMethod(methodName(zero, zero, (zero + 3).toShort()), Any::class.java)
                        MethodCache.methods[793057651] = method
                    }
                    (method as Method).invoke(null, state) as Int
                }
                // keyMix scales the key char at index mod 4. It goes, with the seed char at first,
                // to a method that also receives state. That call's return value is ignored, so
                // its effect can only come through state.
                val keyMix = keyCopy[state.index % 4].code * 32718
                val seedChar = seedCopy[first]
                unwrapInvocation {
                    var method = MethodCache.methods[-127784154]
                    if (method == null) {
                        method = (MethodCache.loadClass(
                            16 - TextUtils.indexOf("", '0', 0, 0),
                            (34565 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L)).toChar(),
                            67 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                        ) as Class<*>).getMethod("", Any::class.java, Int::class.java, Int::class.java)
                        MethodCache.methods[-127784154] = method
                    }
                    (method as Method).invoke(null, state, keyMix, seedChar.code)
                }
                val secondMix = keyCopy[second].code * 32718
                val secondSeedChar = seedCopy[first]
                // seedCopy[second] becomes the Char computed from the scaled key char at second
                // and the seed char at first.
                seedCopy[second] = unwrapInvocation {
                    var method = MethodCache.methods[1811629050]
                    if (method == null) {
                        val owner = MethodCache.loadClass(
                            19 - View.MeasureSpec.getMode(0),
                            Color.blue(0).toChar(),
                            TextUtils.getOffsetBefore("", 0) + 750
                        ) as Class<*>
                        val zero: Byte = 0
                        method = owner.getMethod(
                            methodName(zero, zero, (zero.toInt() or 0x36).toShort()),
                            Int::class.java,
                            Int::class.java
                        )
                        MethodCache.methods[1811629050] = method
                    }
                    (method as Method).invoke(null, secondMix, secondSeedChar.code) as Char
                }
                // state.key, as left by the calls above, is stored in the key slot at second, so
                // later steps that read that slot depend on this one.
                keyCopy[second] = state.key
                val position = state.index
                // toInt().toChar() keeps only the low 16 bits, so only the low 16 bits of each
                // constant term affect the output. The constant terms do not change inside the
                // loop, so each position is xored with its key char and the same fixed value.
                result[position] = ((keyCopy[second].code xor data[position].code).toLong()
                    xor (XOR_KEY_LONG xor XOR_MASK)
                    xor (XOR_KEY_INT.toLong() xor XOR_MASK).toInt().toLong()
                    xor (XOR_KEY_CHAR.code.toLong() xor XOR_MASK).toInt().toChar().code.toLong())
                    .toInt().toChar()
                state.index = position + 1
            }
            return String(result)
        }

        /** Decodes an obfuscated string by shifting, rotating and optionally reversing its characters. */
        private fun shiftDecode(offset: Int, length: Int, reverse: Boolean, rotation: Int, encoded: String): String {
            // Reads exactly length chars from encoded, so encoded must be at least that long; any
            // further chars are ignored.
            val source = encoded.toCharArray()
            val state = ShuffleState()
            var result = CharArray(length)
            state.index = 0
            // Nothing in this loop increments state.index itself. The loop relies on the second
            // cached method, which receives state twice, to move it forward, and does not end
            // otherwise.
            while (state.index < length) {
                val position = state.index
                state.current = source[position]
                // Adds offset to the char code and keeps the low 16 bits through toChar. The
                // cached method then maps that value with SHIFT_KEY to the final char, which
                // overwrites the first write.
                val shifted = (offset + state.current.code).toChar()
                result[position] = shifted
                result[position] = unwrapInvocation {
                    var method = MethodCache.methods[-815497921]
                    if (method == null) {
                        val owner = MethodCache.loadClass(
                            20 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                            (Color.blue(0) + 60029).toChar(),
                            1131 - Color.blue(0)
                        ) as Class<*>
                        val zero: Byte = 0
                        method = owner.getMethod(
                            methodName(zero, zero, (zero.toInt() or 0x10).toShort()),
                            Int::class.java,
                            Int::class.java
                        )
                        MethodCache.methods[-815497921] = method
                    }
                    (method as Method).invoke(null, shifted.code, SHIFT_KEY) as Char
                }
                unwrapInvocation {
                    var method = MethodCache.methods[-1693803558]
                    if (method == null) {
                        val owner = MethodCache.loadClass(
                            19 - View.getDefaultSize(0, 0),
                            Color.argb(0, 0, 0, 0).toChar(),
                            TextUtils.getOffsetAfter("", 0) + 206
                        ) as Class<*>
                        val zero: Byte = 0
                        method = owner.getMethod(
                            methodName(zero, zero, (zero.toInt() or 0xe).toShort()),
                            Any::class.java,
                            Any::class.java
                        )
                        MethodCache.methods[-1693803558] = method
                    }
                    (method as Method).invoke(null, state, state)
                }
            }
            // Rotates left by rotation places: with length 5 and rotation 2, "abcde" becomes
            // "cdeab". rotation must not exceed length or arraycopy throws, and a zero or negative
            // rotation skips this step.
            if (rotation > 0) {
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, result, 0, length - state.shift)
            }
            // Reversal comes after rotation, so the example above ends as "baedc". state.index
            // again moves forward only through the cached method.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = result[length - state.index - 1]
                    unwrapInvocation {
                        // This id is the same one the per-character step uses, so the Method
                        // stored there is reused and this lookup runs only when the cache lacks
                        // it.
                        var method = MethodCache.methods[-1693803558]
                        if (method == null) {
                            val owner = MethodCache.loadClass(
                                18 - ImageFormat.getBitsPerPixel(0),
                                KeyEvent.getDeadChar(0, 0).toChar(),
                                206 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                            ) as Class<*>
                            val zero: Byte = 0
                            method = owner.getMethod(
                                methodName(zero, zero, (zero.toInt() or 0xe).toShort()),
                                Any::class.java,
                                Any::class.java
                            )
                            MethodCache.methods[-1693803558] = method
                        }
                        (method as Method).invoke(null, state, state)
                    }
                }
                result = reversed
            }
            return String(result)
        }

        /** Decodes an obfuscated string stored as pairs of ints with a 16-round block cipher. */
        private fun blockDecode(encoded: IntArray, length: Int): String {
            // Each pair of ints is one block, split into four 16-bit chars and run through 16
            // Feistel rounds. The round keys come from BLOCK_KEYS. The result keeps only the first
            // length chars, so any chars past length in the last block are dropped.
            val state = BlockCipherState()
            val block = CharArray(4)
            val result = CharArray(encoded.size * 2)
            val sourceKeys = BLOCK_KEYS
            val expandedKeys = IntArray(sourceKeys.size)
            // Both key loops call the same cached method on each BLOCK_KEYS entry. roundKeys is
            // filled from the second loop's output, and expandedKeys sets the copy length.
            for (i in sourceKeys.indices) {
                expandedKeys[i] = unwrapInvocation {
                    var method = MethodCache.methods[1982192932]
                    if (method == null) {
                        val owner = MethodCache.loadClass(
                            KeyEvent.keyCodeFromString("") + 19,
                            (1 - Process.getElapsedCpuTime().compareTo(0L)).toChar(),
                            638 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                        ) as Class<*>
                        val zero: Byte = 0
                        method = owner.getMethod(scheduleMethodName(zero.toShort(), zero, zero), Int::class.java)
                        MethodCache.methods[1982192932] = method
                    }
                    (method as Method).invoke(null, sourceKeys[i]) as Int
                }
            }
            val roundKeys = IntArray(expandedKeys.size)
            val currentKeys = IntArray(BLOCK_KEYS.size)
            for (i in BLOCK_KEYS.indices) {
                currentKeys[i] = unwrapInvocation {
                    var method = MethodCache.methods[1982192932]
                    if (method == null) {
                        val owner = MethodCache.loadClass(
                            18 - Process.getGidForName(""),
                            (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                            ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 639
                        ) as Class<*>
                        val zero: Byte = 0
                        method = owner.getMethod(scheduleMethodName(zero.toShort(), zero, zero), Int::class.java)
                        MethodCache.methods[1982192932] = method
                    }
                    (method as Method).invoke(null, BLOCK_KEYS[i]) as Int
                }
            }
            System.arraycopy(currentKeys, 0, roundKeys, 0, expandedKeys.size)
            state.index = 0
            while (state.index < encoded.size) {
                val position = state.index
                val high = encoded[position]
                // Splits each int into its high and low 16 bits, so 0x12345678 gives 0x1234 and
                // 0x5678, then rebuilds left and right from those halves. Reading position + 1
                // requires an even number of ints.
                block[0] = (high shr 16).toChar()
                block[1] = high.toChar()
                block[2] = (encoded[position + 1] shr 16).toChar()
                block[3] = encoded[position + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // roundKeys is permuted in place before and after every block, so each block
                // starts from the key order the previous block left behind, and blocks must be
                // processed in order.
                BlockCipherState.permuteKeys(roundKeys)
                for (round in 0 until 16) {
                    // Each round xors left with its round key and applies roundFunction. A cached
                    // method that also receives state then yields the new right half, and the old
                    // right becomes the new left.
                    state.left = state.left xor roundKeys[round]
                    val mixed = BlockCipherState.roundFunction(state.left)
                    val next = unwrapInvocation {
                        var method = MethodCache.methods[182168448]
                        if (method == null) {
                            val owner = MethodCache.loadClass(
                                View.resolveSize(0, 0) + 19,
                                (3504 - KeyEvent.keyCodeFromString("")).toChar(),
                                (Process.myTid() shr 22) + 1151
                            ) as Class<*>
                            val size = SCHEDULE_NAME_BYTES.size.toByte()
                            method = owner.getMethod(
                                scheduleMethodName(0, size, (size - 4).toByte()),
                                Any::class.java,
                                Int::class.java,
                                Any::class.java,
                                Any::class.java
                            )
                            MethodCache.methods[182168448] = method
                        }
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    }
                    state.left = state.right
                    state.right = next
                }
                // Undoes the swap made by the last round, then xors the right half with
                // roundKeys[16] and the left half with roundKeys[17] before splitting both back
                // into chars.
                val left = state.left
                state.left = state.right
                val swappedLeft = state.left
                state.right = left
                val right = left xor roundKeys[16]
                state.right = right
                val newLeft = swappedLeft xor roundKeys[17]
                state.left = newLeft
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (right ushr 16).toChar()
                block[3] = right.toChar()
                BlockCipherState.permuteKeys(roundKeys)
                // Writes four chars starting at twice the current index. state.index changes only
                // through the cached method below, which must advance it for the loop to end.
                val out = state.index
                result[out * 2] = block[0]
                result[out * 2 + 1] = block[1]
                result[out * 2 + 2] = block[2]
                result[out * 2 + 3] = block[3]
                unwrapInvocation {
                    var method = MethodCache.methods[-1707687609]
                    if (method == null) {
                        val owner = MethodCache.loadClass(
                            18 - TextUtils.indexOf("", "", 0, 0),
                            KeyEvent.keyCodeFromString("").toChar(),
                            583 - SystemClock.currentThreadTimeMillis().compareTo(-1L)
                        ) as Class<*>
                        val zero: Byte = 0
                        val three = (zero + 3).toByte()
                        method = owner.getMethod(
                            scheduleMethodName(zero.toShort(), three, (three - 3).toByte()),
                            Any::class.java,
                            Any::class.java
                        )
                        MethodCache.methods[-1707687609] = method
                    }
                    (method as Method).invoke(null, state, state)
                }
            }
            // Throws StringIndexOutOfBoundsException if length is larger than the number of
            // decoded chars.
            return String(result, 0, length)
        }

        /** Shift decoder used while scheduling jobs. */
        private fun scheduleShiftDecode(
            offset: Int,
            length: Int,
            reverse: Boolean,
            rotation: Int,
            encoded: String
        ): String {
            // Uses the same shift, rotate and reverse steps as shiftDecode. The per-character
            // transform receives SCHEDULE_SHIFT_KEY, and method names come from
            // scheduleMethodName.
            val source = encoded.toCharArray()
            val state = ShuffleState()
            var result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val position = state.index
                state.current = source[position]
                val shifted = (offset + state.current.code).toChar()
                result[position] = shifted
                result[position] = unwrapInvocation {
                    // This cache id is shared with shiftDecode and UploadResultAction.decode, so
                    // whichever runs first fixes the Method all three use. The name built here
                    // matters only on that first lookup.
                    var method = MethodCache.methods[-815497921]
                    if (method == null) {
                        val owner = MethodCache.loadClass(
                            20 - Color.red(0),
                            (60029 - (ViewConfiguration.getTouchSlop() shr 8)).toChar(),
                            1131 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                        ) as Class<*>
                        val zero: Byte = 0
                        method = owner.getMethod(
                            scheduleMethodName(zero.toShort(), (zero.toInt() or 0x25).toByte(), zero),
                            Int::class.java,
                            Int::class.java
                        )
                        MethodCache.methods[-815497921] = method
                    }
                    (method as Method).invoke(null, shifted.code, SCHEDULE_SHIFT_KEY) as Char
                }
                unwrapInvocation {
                    var method = MethodCache.methods[-1693803558]
                    if (method == null) {
                        val owner = MethodCache.loadClass(
                            ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 18,
                            KeyEvent.keyCodeFromString("").toChar(),
                            206 - ExpandableListView.getPackedPositionType(0L)
                        ) as Class<*>
                        val zero: Byte = 0
                        method = owner.getMethod(
                            scheduleMethodName(zero.toShort(), (zero.toInt() or 0x27).toByte(), zero),
                            Any::class.java,
                            Any::class.java
                        )
                        MethodCache.methods[-1693803558] = method
                    }
                    (method as Method).invoke(null, state, state)
                }
            }
            // Same left rotation as in shiftDecode, for example length 5 and rotation 2 turn
            // "abcde" into "cdeab". rotation must not exceed length.
            if (rotation > 0) {
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, result, 0, length - state.shift)
            }
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = result[length - state.index - 1]
                    unwrapInvocation {
                        var method = MethodCache.methods[-1693803558]
                        if (method == null) {
                            val owner = MethodCache.loadClass(
                                TextUtils.lastIndexOf("", '0', 0, 0) + 20,
                                TextUtils.getCapsMode("", 0, 0).toChar(),
                                207 - AudioTrack.getMaxVolume().compareTo(0f)
                            ) as Class<*>
                            val zero: Byte = 0
                            method = owner.getMethod(
                                scheduleMethodName(zero.toShort(), (zero.toInt() or 0x27).toByte(), zero),
                                Any::class.java,
                                Any::class.java
                            )
                            MethodCache.methods[-1693803558] = method
                        }
                        (method as Method).invoke(null, state, state)
                    }
                }
                result = reversed
            }
            return String(result)
        }
    }

    /**
     * Passed to doOnSuccess on the URL response. It ignores the response and reports the upload
     * start for the module, using the relative file path as videoId.
     */
    private class SessionUploadAction(
        private val service: VideoUploadJobService,
        private val videoId: String,
        private val sdk: RecordingModule,
    ) : (UploadUrlResponse) -> Unit {

        override fun invoke(
            ignore: UploadUrlResponse,
        ) {
            service.sendEvent(videoId, RecordingModule.uploadStartedEvent(sdk))
        }
    }

    /**
     * Runs in doOnSuccess after the upload Single succeeds: it logs the file name and elapsed
     * time, sends the upload-finished event and notifies listener. Whatever it throws becomes
     * onError and goes to the failure handler instead of onFinished. This includes the
     * NullPointerException from an unset uploadStart and UninitializedPropertyAccessException from
     * a null fileName.
     */
    private class UploadResultAction(
        private val service: VideoUploadJobService,
        private val fileName: Ref.ObjectRef<String>,
        private val videoId: String,
        private val sdk: RecordingModule,
    ) : (ResponseBody) -> Unit {

        override fun invoke(
            resultBody: ResponseBody,
        ) {
            // The monotonic time between the uploadStart mark and now, as a Duration.
            val elapsed = service.timeSource.markNow() - service.uploadStart!!
            val uploadedName = fileName.element ?: throw UninitializedPropertyAccessException()
            val duration = elapsed.toString()
            val prefix = decode(
                156 - View.MeasureSpec.makeMeasureSpec(0, 0),
                22 - TextUtils.indexOf("", "", 0, 0),
                true,
                AudioTrack.getMaxVolume().compareTo(0f) + 13,
                ""
            ).intern()
            val separator = decode(
                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 109,
                1 - TextUtils.lastIndexOf("", '0', 0, 0),
                false,
                3 - SystemClock.elapsedRealtime().compareTo(0L),
                ""
            ).intern()
            // The debug line is made of a decoded prefix, the file name, a decoded separator and
            // the Duration's text.
            Timber.d(prefix + uploadedName + separator + duration)
            service.sendEvent(videoId, RecordingModule.uploadFinishedEvent(sdk))
            // The static field is read once into a local, so a change to it between the null check
            // and the call cannot take effect.
            val listener = VideoUploadJobService.listener
            if (listener != null) {
                listener.onVideoUploadComplete(
                    fileName.element ?: throw UninitializedPropertyAccessException()
                )
            }
        }

        private companion object {

            /**
             * Passed as the second argument of the per-character transform in decode.
             */
            private const val RESULT_SHIFT_KEY = -581663007

            private val RESULT_NAME_BYTES = byteArrayOf()

            /** Builds the name of a runtime method that is looked up reflectively. */
            private fun buildMethodName(first: Byte, count: Int, offset: Int): String {
                // The name length is count*4+1 and the first byte is 106 - 2*first. Each later
                // byte adds a RESULT_NAME_BYTES entry, starting at index 4 - 2*offset. decode
                // calls this with count 0, so one byte is produced and the table is never read.
                val length = count * 4 + 1
                var value = 106 - first * 2
                var index = 3 - offset * 2
                val bytes = ByteArray(length)
                var position = 0
                while (true) {
                    index++
                    bytes[position] = value.toByte()
                    if (++position == length) {
                        return String(bytes, Charsets.ISO_8859_1)
                    }
                    value += RESULT_NAME_BYTES[index]
                }
            }

            /** Decodes an obfuscated string by shifting, rotating and optionally reversing its characters. */
            private fun decode(offset: Int, length: Int, reverse: Boolean, rotation: Int, encoded: String): String {
                // Same shift, rotate and reverse steps as shiftDecode, with RESULT_SHIFT_KEY as
                // the transform's second argument. encoded must hold at least length chars.
                val source = encoded.toCharArray()
                val state = ShuffleState()
                var result = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val position = state.index
                    state.current = source[position]
                    val shifted = (offset + state.current.code).toChar()
                    result[position] = shifted
                    result[position] = unwrapInvocation {
                        // Shares its cache id with shiftDecode and scheduleShiftDecode, so a
                        // Method already stored by either is reused and the name built here is
                        // ignored.
                        var method = MethodCache.methods[-815497921]
                        if (method == null) {
                            val owner = MethodCache.loadClass(
                                19 - MotionEvent.axisFromString(""),
                                (60028 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                                Color.argb(0, 0, 0, 0) + 1131
                            ) as Class<*>
                            val one: Byte = 1
                            val zero = (one - 1).toByte()
                            method = owner.getMethod(
                                buildMethodName(one, zero.toInt(), zero.toInt()),
                                Int::class.java,
                                Int::class.java
                            )
                            MethodCache.methods[-815497921] = method
                        }
                        (method as Method).invoke(null, shifted.code, RESULT_SHIFT_KEY) as Char
                    }
                    // The loop ends only because this call, which receives state twice, moves
                    // state.index forward.
                    unwrapInvocation {
                        var method = MethodCache.methods[-1693803558]
                        if (method == null) {
                            val owner = MethodCache.loadClass(
                                20 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
                                (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                                206 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L)
                            ) as Class<*>
                            val zero: Byte = 0
                            method = owner.getMethod(
                                buildMethodName(zero, zero.toInt(), zero.toInt()),
                                Any::class.java,
                                Any::class.java
                            )
                            MethodCache.methods[-1693803558] = method
                        }
                        (method as Method).invoke(null, state, state)
                    }
                }
                // Rotates left by rotation places, as in shiftDecode, and requires rotation not to
                // exceed length.
                if (rotation > 0) {
                    state.shift = rotation
                    val copy = CharArray(length)
                    System.arraycopy(result, 0, copy, 0, length)
                    System.arraycopy(copy, 0, result, length - state.shift, state.shift)
                    System.arraycopy(copy, state.shift, result, 0, length - state.shift)
                }
                if (reverse) {
                    val reversed = CharArray(length)
                    state.index = 0
                    while (state.index < length) {
                        reversed[state.index] = result[length - state.index - 1]
                        unwrapInvocation {
                            var method = MethodCache.methods[-1693803558]
                            if (method == null) {
                                val owner = MethodCache.loadClass(
                                    20 - SystemClock.uptimeMillis().compareTo(0L),
                                    ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                                    ExpandableListView.getPackedPositionGroup(0L) + 206
                                ) as Class<*>
                                val zero: Byte = 0
                                method = owner.getMethod(
                                    buildMethodName(zero, zero.toInt(), zero.toInt()),
                                    Any::class.java,
                                    Any::class.java
                                )
                                MethodCache.methods[-1693803558] = method
                            }
                            (method as Method).invoke(null, state, state)
                        }
                    }
                    result = reversed
                }
                return String(result)
            }
        }
    }
}
