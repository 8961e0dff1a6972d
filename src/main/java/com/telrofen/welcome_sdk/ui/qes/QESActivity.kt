/*
 * Hosts a qualified-electronic-signature flow. It inflates the binding, reads an auto-proceed flag
 * from the launching intent, wires the document list, checkboxes and upload section to
 * QESViewModel, and redraws the screen for each QESScreenState that uiState emits. Results go
 * through onAnyResultReady to the SDK's qesBus, and the activity finishes whenever
 * moduleResultProcessedState emits. Intent keys, actions and MIME types are rebuilt at runtime by
 * three companion decoders, which write into a one-element out array and delegate per-character
 * steps to reflected helpers cached in ReflectionCache by integer key.
 */
package com.telrofen.welcome_sdk.ui.qes

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.CompoundButton
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.guard.runtime.CharCursor
import com.guard.runtime.PairCursor
import com.guard.runtime.StreamCursor
import com.guard.runtime.reflect.ReflectionCache
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.extensions.setUnderlinedText
import com.telrofen.welcome_sdk.commons.extensions.visible
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.commons.utils.LinkTextUtils
import com.telrofen.welcome_sdk.commons.utils.createRequestBody
import com.telrofen.welcome_sdk.commons.utils.getFileName
import com.telrofen.welcome_sdk.databinding.ActivityQesBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.QESResult
import java.lang.reflect.Method
import kotlinx.coroutines.launch

class QESActivity : BaseActivity() {

    /**
     * A var because updateViewState reassigns it before each sendScreenOpened, so the later
     * sendScreenClosed from btnContinue reports whichever screen was set last.
     */
    override var screenName = ScreenName.QES_PRESIGN
    override val module = Modules.QE_SIGNATURE

    /**
     * All three lateinit fields are assigned in safeOnCreate; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityQesBinding
    private lateinit var viewModel: QESViewModel
    /**
     * Must exist before collectUiState starts, because every uiState emission calls submitList on
     * it.
     */
    private lateinit var rvAdapter: QESDocumentsAdapter

    /**
     * The order matters: the binding must exist before any setup, and setupDocumentList creates
     * rvAdapter before collectUiState can use it. onViewCreated runs only after the collectors are
     * registered.
     */
    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = ActivityQesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Every decoder returns its text by writing out[0]; the caller casts that slot to String
        // and interns it.
        val keyOut = arrayOfNulls<Any>(1)
        decodeTable(intArrayOf(), false, "", keyOut)
        // Defaults to false when the extra is absent. start writes the flag under a key built by
        // decodePairs, so the flag only arrives if both decoders yield the same text.
        val autoProceed = intent.getBooleanExtra((keyOut[0] as String).intern(), false)
        viewModel = QESViewModel.get(this)
        setupDocumentList()
        bindUploadSection()
        collectUiState()
        viewModel.onViewCreated(autoProceed, ::onAnyResultReady)
        // This collector has no repeatOnLifecycle, so it runs until the scope is destroyed and
        // finishes the activity on every emission, even while stopped.
        lifecycleScope.launch { viewModel.moduleResultProcessedState.collect { finish() } }
    }

    private fun setupDocumentList() {
        // The callback reads uiState.value at click time, so the index must still be valid for the
        // current pdfDocuments list or the lookup throws.
        rvAdapter = QESDocumentsAdapter { index ->
            val uiState = viewModel.uiState.value
            openPDFDocument(uiState.pdfDocuments[index].document.url)
        }
        binding.rvDocuments.layoutManager = LinearLayoutManager(this)
        binding.rvDocuments.adapter = rvAdapter
        // One listener serves both checkboxes and tells them apart by identity of the button that
        // fired.
        val checkListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
            if (button == binding.cbTermsAndConditions) {
                viewModel.onTermsAndConditionsIsChecked(isChecked)
            } else if (button == binding.cbGenerateCertificate) {
                viewModel.onSignGenerateCertificateIsChecked(isChecked)
            }
        }
        // Args and integer selectors go to a dispatcher whose result must be a SpannableString, or
        // the cast throws ClassCastException.
        binding.tvTermsAndConditions.text = LinkTextUtils.dispatch(
            arrayOf<Any?>(this, binding.tvTermsAndConditions.text.toString()),
            -1228379136, 1228379136, System.currentTimeMillis().toInt()
        ) as SpannableString
        // Without LinkMovementMethod the clickable spans in this text would not react to taps.
        binding.tvTermsAndConditions.movementMethod = LinkMovementMethod.getInstance()
        binding.cbTermsAndConditions.setOnCheckedChangeListener(checkListener)
        binding.cbGenerateCertificate.setOnCheckedChangeListener(checkListener)
        // The close event is sent with the current screenName before the view model is told, so
        // analytics records the screen being left.
        binding.btnContinue.setOnClickListener {
            EventUtils.sendScreenClosed(repo, screenName, module)
            viewModel.onContinueButtonClicked()
        }

        binding.btnContinueAndFinish.setOnClickListener {
            viewModel.onContinueAndFinishButtonClicked()
        }
    }

    private fun bindUploadSection() {
        // Both upload labels are shown underlined; which one is visible is decided later in the
        // UploadDocument branch.
        binding.uploadLayout.tvAddDocument.setUnderlinedText(
            R.string.onboard_sdk_aes_upload_screen_add_document_label
        )
        binding.uploadLayout.tvRemoveDocument.setUnderlinedText(
            R.string.onboard_sdk_aes_upload_screen_remove_label
        )

        binding.uploadLayout.tvRemoveDocument.setOnClickListener {
            viewModel.onRemovePDFClicked()
        }
        binding.uploadLayout.tvAddDocument.setOnClickListener {
            openFilePicker()
        }
        binding.uploadLayout.btnUploadContinue.setOnClickListener {
            viewModel.onQESUploadContinueBtnClicked()
        }
    }

    /**
     * The action and MIME type both come from decodeTable. The picked file comes back in
     * onActivityResult under REQUEST_CODE_PDF.
     */
    private fun openFilePicker() {
        val actionOut = arrayOfNulls<Any>(1)
        decodeTable(intArrayOf(), false, "", actionOut)
        Intent((actionOut[0] as String).intern()).apply {
            val typeOut = arrayOfNulls<Any>(1)
            decodeTable(intArrayOf(), false, "", typeOut)
            type = (typeOut[0] as String).intern()
        }.also { startActivityForResult(it, REQUEST_CODE_PDF) }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a matching request code, RESULT_OK and non-null data are handled. A result whose
        // data.data is null is dropped without feedback.
        if (requestCode == REQUEST_CODE_PDF && resultCode == RESULT_OK && data != null) {
            data.data?.let { uri ->
                val type = contentResolver.getType(uri)
                val typeOut = arrayOfNulls<Any>(1)
                decodeTable(intArrayOf(), false, "", typeOut)
                // A MIME mismatch only shows a toast and leaves the view model untouched. A match
                // passes the Uri on for upload.
                if (type != (typeOut[0] as String).intern()) {
                    Toast.makeText(
                        this,
                        R.string.onboard_sdk_qes_upload_screen_error_file_type,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    viewModel.onPDFSelected(uri)
                }
            }
        }
    }

    /**
     * Passed to onViewCreated as the result callback; the view model publishes each result onto
     * the shared SDK bus.
     */
    private fun onAnyResultReady(result: QESResult) {
        viewModel.publishResult(IncodeWelcome.getInstance().qesBus, result)
    }

    private fun collectUiState() {
        // repeatOnLifecycle stops collecting below STARTED and relaunches the collector every time
        // the activity reaches STARTED again.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    rvAdapter.submitList(uiState.pdfDocuments)
                    updateViewState(uiState.screenState)
                }
            }
        }
    }

    /**
     * Only errorLayout is reset on every call. All other visibilities carry over from earlier
     * states, so each branch sets just the views it changes.
     */
    private fun updateViewState(state: QESScreenState) {
        with(binding) {
            errorLayout.visible(false)
            when (state) {
                // The four in-progress states hide the upload form and show the loading overlay.
                QESScreenState.GeneratingUploadLink, QESScreenState.UploadingDocument,
                QESScreenState.UploadingSuccess, QESScreenState.FetchingUnsignedDocuments -> {
                    uploadLayout.uploadContainer.visible(false)
                    loadingLayout.visible(true)
                }

                QESScreenState.SigningDocument -> {
                    loadingLayout.visible(true)
                    tvSigning.visible(true)
                }

                QESScreenState.UnsignedDocumentsFetched -> {
                    loadingLayout.visible(false)
                    documentsScrollView.visible(true)
                }

                QESScreenState.FetchingSignedDocuments -> {
                    // Switches the analytics screen to the confirmation details before sending the
                    // open event.
                    screenName = ScreenName.QES_CONFIRMED_SIGNATURE_DETAILS
                    EventUtils.sendScreenOpened(repo, screenName, module)
                    loadingLayout.visible(true)
                }

                QESScreenState.SignedDocumentsFetched -> {
                    loadingLayout.visible(false)
                }

                // When a download is offered, the guideline moves to 40% of the parent instead of
                // 50%; with download false, guidePercent is 0.5 and only the success message is
                // shown.
                QESScreenState.SigningSuccess -> {
                    loadingLayout.visible(false)
                    val download = viewModel.uiState.value.downloadDocument
                    val params = guideline.layoutParams as ConstraintLayout.LayoutParams
                    params.guidePercent = if (download) 0.4f else 0.5f
                    guideline.layoutParams = params
                    if (download) {
                        screenName = ScreenName.QES_SIGNED
                        EventUtils.sendScreenOpened(repo, screenName, module)
                        showSignedDocument(viewModel.uiState.value.downloadUrl)
                    } else {
                        screenName = ScreenName.QES_SUCCESS
                        EventUtils.sendScreenOpened(repo, screenName, module)
                        successLayout.visible(true)
                        tvSuccessMessage.visible(true)
                        signedDocumentLayout.visible(false)
                        btnFinish.visible(false)
                    }
                }

                is QESScreenState.NoInternetConnection -> {
                    showNoNetworkMessage { viewModel.retryLastNetworkCall() }
                }

                // Every failure state shares one error screen and reports QES_FAILED before
                // showing it.
                QESScreenState.FetchingUnsignedDocumentsFailed, QESScreenState.SigningFailed,
                QESScreenState.FetchingSignedDocumentsFailed, QESScreenState.GeneratingUploadLinkFailed,
                QESScreenState.UploadingFailed -> {
                    screenName = ScreenName.QES_FAILED
                    EventUtils.sendScreenOpened(repo, screenName, module)
                    loadingLayout.visible(false)
                    errorLayout.visible(true)
                }

                // isQesUploadContinueBtnEnabled decides between two layouts: with it true the
                // chosen file name is shown at full opacity with the remove link; otherwise an
                // empty label at half opacity with the add link.
                QESScreenState.UploadDocument -> {
                    documentsScrollView.visible(false)
                    val upload = uploadLayout
                    upload.uploadContainer.visible(true)
                    if (viewModel.uiState.value.isQesUploadContinueBtnEnabled) {
                        upload.tvFileName.text = contentResolver.getFileName(viewModel.uiState.value.pdfToUpload)
                        upload.tvFileName.alpha = 1.0f
                        upload.ivFileIcon.visible(true)
                        upload.tvAddDocument.visible(false)
                        upload.tvRemoveDocument.visible(true)
                    } else {
                        upload.tvFileName.text = getString(R.string.onboard_sdk_aes_upload_screen_empty_label)
                        upload.tvFileName.alpha = 0.5f
                        upload.ivFileIcon.visible(false)
                        upload.tvAddDocument.visible(true)
                        upload.tvRemoveDocument.visible(false)
                    }
                }

                // An empty result shows the error layout and hides every content section.
                QESScreenState.EmptyState -> {
                    loadingLayout.visible(false)
                    errorLayout.visible(true)
                    documentsScrollView.visible(false)
                    uploadLayout.uploadContainer.visible(false)
                    successLayout.visible(false)
                }

                // The upload body is built only while requestBody is still null, so a repeated
                // emission of this state does not rebuild it. If createRequestBody returns null,
                // nothing is reported and the state stays as it is.
                QESScreenState.GeneratingUploadLinkSuccess -> {
                    if (viewModel.uiState.value.requestBody == null) {
                        val body = contentResolver.createRequestBody(viewModel.uiState.value.pdfToUpload)
                        if (body != null) {
                            viewModel.onUploadRequestBodyBuilt(body)
                        }
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Replaces the document list with the signed-document panel. Open launches the viewer on
     * downloadUrl, and Finish ends the flow the same way btnContinueAndFinish does.
     */
    private fun showSignedDocument(downloadUrl: String) {
        binding.documentsScrollView.visible(false)
        binding.tvSuccessMessage.visible(false)
        binding.successLayout.visible(true)
        binding.signedDocumentLayout.visible(true)
        binding.btnOpenDocument.setOnClickListener { openPDFDocument(downloadUrl) }
        binding.btnFinish.visible(true)
        binding.btnFinish.setOnClickListener { viewModel.onContinueAndFinishButtonClicked() }
    }

    /**
     * The action comes from decodeStream and the MIME type from decodeTable. Assigning flags
     * replaces any existing flags with the read-grant flag alone.
     */
    private fun openPDFDocument(downloadUrl: String) {
        val actionOut = arrayOfNulls<Any>(1)
        // Each argument is a constant offset combined with the result of a platform call. They
        // fill decodeStream's seed, shift, mode, mask and start parameters in that order.
        decodeStream(
            -32 - TextUtils.indexOf("", '0'),
            (-38 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toShort(),
            AndroidCharacter.getMirror('0').code - 1047138414,
            (39 - ImageFormat.getBitsPerPixel(0)).toByte(),
            -1873970219 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
            actionOut
        )
        Intent((actionOut[0] as String).intern()).apply {
            val uri = Uri.parse(downloadUrl)
            val typeOut = arrayOfNulls<Any>(1)
            decodeTable(intArrayOf(), false, "", typeOut)
            setDataAndType(uri, (typeOut[0] as String).intern())
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }.also { intent ->
            if (intent.resolveActivity(packageManager) != null) startActivity(intent)
            else Toast.makeText(this, R.string.onboard_sdk_qes_open_pdf_error, Toast.LENGTH_LONG)
                .show()
        }
    }

    companion object {
        /**
         * Pairs startActivityForResult in openFilePicker with the check in onActivityResult.
         */
        private const val REQUEST_CODE_PDF = 76

        // Encoded data for the string decoders below
        private val methodNameBytes: ByteArray? = byteArrayOf()
        private val tableChars: CharArray? = charArrayOf()
        private val streamBytes: ByteArray? = byteArrayOf()
        private val streamShorts: ShortArray? = null
        private val pairMethodNameBytes: ByteArray? = byteArrayOf()
        private const val STREAM_INDEX_KEY = 1329247769
        private const val STREAM_LENGTH_KEY = 545796652
        private const val STREAM_CHAR_KEY = 518136493
        /**
         * STREAM_INDEX_KEY and STREAM_LENGTH_KEY enter the position and length arithmetic only
         * after an XOR with STREAM_XOR. STREAM_LENGTH_KEY and STREAM_CHAR_KEY are also passed raw
         * into reflected calls.
         */
        private const val STREAM_XOR = 0x1cff6c6b20883232L
        private const val PAIR_METHOD_NAME_BASE = 3
        private const val PAIR_ROUND_KEY_SECOND = '\u263e'
        private const val PAIR_MIX_KEY_SECOND = '\ub870'
        private const val PAIR_ROUND_KEY_FIRST = '\ud025'
        private const val PAIR_MIX_KEY_FIRST = '\ue5f1'
        /**
         * The two round keys are XORed with PAIR_XOR and cut to a char before use. The two mix
         * keys go raw into the reflected helper.
         */
        private val PAIR_XOR = 0xa6b177bc10828712uL.toLong()

        @JvmStatic
        fun start(context: Context, autoProceed: Boolean) {
            // Builds an explicit intent for this activity. The extra key comes from decodePairs,
            // with a length of 21 minus a platform meta-state result.
            val intent = Intent(context, QESActivity::class.java)
            val keyOut = arrayOfNulls<Any>(1)
            decodePairs("", 21 - KeyEvent.normalizeMetaState(0), keyOut)
            intent.putExtra((keyOut[0] as String).intern(), autoProceed)
            context.startActivity(intent)
        }

        // Looks up a reflected helper method once, caches it and calls it statically;
        // failures surface as the underlying cause when there is one.
        private fun invokeCached(key: Int, args: Array<Any?>, lookup: () -> Method): Any? {
            try {
                val methods = ReflectionCache.methods
                var method = methods[key]
                // The lookup lambda runs only on a cache miss. Later calls with the same key reuse
                // the stored Method without resolving the class again.
                if (method == null) {
                    method = lookup()
                    methods[key] = method
                }
                // A null receiver means the helper must be a static method.
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // Reflection wraps a helper's own exception in InvocationTargetException;
                // rethrowing its cause surfaces the original error. Exceptions without a cause are
                // rethrown unchanged.
                throw e.cause ?: e
            }
        }

        // Rebuilds a string from the shared char table: decode, mask, rotate, reverse and shift.
        private fun decodeTable(key: IntArray, reverse: Boolean, mask: String?, out: Array<Any?>) {
            val maskBytes = mask?.toByteArray(charset(""))
            val cursor = CharCursor()
            // key holds offset, length, shift and rotation in that order, so it needs at least
            // four entries.
            val offset = key[0]
            val length = key[1]
            val shift = key[2]
            val rotation = key[3]
            var table = tableChars
            val intType = Int::class.javaPrimitiveType
            // The whole shared table is first passed char by char through a one-argument reflected
            // helper. This happens on every call; the decoded table is not kept.
            if (table != null) {
                val decoded = CharArray(table.size)
                for (index in table.indices) {
                    decoded[index] = invokeCached(-779255673, arrayOf<Any?>(table[index].code)) {
                        val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
                        val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val first: Byte = -1
                        (ReflectionCache.resolveClass(
                            groupPosition.compareTo(0L) + 20,
                            (1 - actionKeyTimeout.compareTo(0L)).toChar(),
                            836 - (Process.myTid() shr 22)
                        ) as Class<*>).getMethod(methodName(first, (first.toInt() and 7).toByte(), 0), intType)
                    } as Char
                }
                table = decoded
            }
            var chars = CharArray(length)
            // Takes length chars starting at offset, so offset plus length must stay within the
            // table.
            System.arraycopy(table, offset, chars, 0, length)
            if (maskBytes != null) {
                val decoded = CharArray(length)
                cursor.index = 0
                var previous = '\u0000'
                while (cursor.index < length) {
                    val index = cursor.index
                    // A mask byte of 1 picks one two-argument helper and any other value picks the
                    // other. Both receive the current char and the previously decoded one, so each
                    // output depends on the one before it.
                    if (maskBytes[index].toInt() == 1) {
                        decoded[index] = invokeCached(1344417955, arrayOf<Any?>(chars[index].code, previous.code)) {
                            val cpuTime = Process.getElapsedCpuTime()
                            val nameLength = methodNameBytes!!.size.toByte()
                            (ReflectionCache.resolveClass(
                                TextUtils.lastIndexOf("", '0', 0, 0) + 20,
                                (cpuTime.compareTo(0L) - 1).toChar(),
                                206 - TextUtils.getOffsetAfter("", 0)
                            ) as Class<*>).getMethod(
                                methodName(-1, nameLength, (nameLength - 4).toByte()), intType, intType
                            )
                        } as Char
                    } else {
                        decoded[index] = invokeCached(177184505, arrayOf<Any?>(chars[index].code, previous.code)) {
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val first: Byte = -1
                            val second = (first + 1).toByte()
                            (ReflectionCache.resolveClass(
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 18,
                                View.MeasureSpec.getMode(0).toChar(),
                                (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 564
                            ) as Class<*>).getMethod(methodName(first, second, second), intType, intType)
                        } as Char
                    }
                    previous = decoded[cursor.index]
                    // cursor.index changes only inside this reflected call, so the loop relies on
                    // it to move the index on or it never ends.
                    invokeCached(1992222872, arrayOf<Any?>(cursor, cursor)) {
                        val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        val first: Byte = -1
                        val second = (-first).toByte()
                        (ReflectionCache.resolveClass(
                            19 - (ViewConfiguration.getTapTimeout() shr 16),
                            (childPosition.compareTo(0L) + 1).toChar(),
                            ((Process.getThreadPriority(0) + 20) shr 6) + 973
                        ) as Class<*>).getMethod(
                            methodName(first, second, (second - 1).toByte()), Any::class.java, Any::class.java
                        )
                    }
                }
                chars = decoded
            }
            // Rotates left by rotation places: for length 5 and rotation 2, split is 3, copy[0..1]
            // lands at 3..4 and copy[2..4] at 0..2, so "abcde" becomes "cdeab".
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Reversal happens after rotation, and the order matters: with rotation 2 and reverse
            // on, "abcde" becomes "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    reversed[cursor.index] = chars[length - cursor.index - 1]
                    cursor.index++
                }
                chars = reversed
            }
            // Subtracts the shift from every char, so 'd' with a shift of 3 becomes 'a'.
            if (shift > 0) {
                cursor.index = 0
                while (cursor.index < length) {
                    chars[cursor.index] = chars[cursor.index] - key[2]
                    cursor.index++
                }
            }
            out[0] = String(chars)
        }

        // Rebuilds a string by walking the encoded byte (or short) stream backwards.
        private fun decodeStream(seed: Int, shift: Short, mode: Int, mask: Byte, start: Int, out: Array<Any?>) {
            val cursor = StreamCursor()
            val builder = StringBuilder()
            val intType = Int::class.javaPrimitiveType
            // A reflected two-int helper maps the seed and length key to a count. A result of -1
            // switches to reading the length from the encoded stream.
            var count = invokeCached(-281139680, arrayOf<Any?>(seed, STREAM_LENGTH_KEY)) {
                val minVolume = AudioTrack.getMinVolume()
                val elapsed = SystemClock.elapsedRealtime()
                (ReflectionCache.resolveClass(
                    16 - KeyEvent.getDeadChar(0, 0),
                    ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 36655).toChar(),
                    elapsed.compareTo(0L) + 33
                ) as Class<*>).getMethod("", intType, intType)
            } as Int
            // fromTable is 1 or 0 and is later added to the start position, so the table-length
            // path starts the walk one slot further along.
            val fromTable = if (count == -1) 1 else 0
            if (fromTable != 0) {
                var bytes = streamBytes
                if (bytes != null) {
                    val decoded = ByteArray(bytes.size)
                    for (index in bytes.indices) {
                        decoded[index] = invokeCached(1704374954, arrayOf<Any?>(bytes[index].toInt())) {
                            val nanos = SystemClock.elapsedRealtimeNanos()
                            val first: Byte = -1
                            (ReflectionCache.resolveClass(
                                Drawable.resolveOpacity(0, 0) + 20,
                                (60030 - nanos.compareTo(0L)).toChar(),
                                1131 - Gravity.getAbsoluteGravity(0, 0)
                            ) as Class<*>).getMethod(methodName(first, (first.toInt() and 0x13).toByte(), 0), intType)
                        } as Byte
                    }
                    bytes = decoded
                }
                // The length comes from the raw streamBytes entry at lengthIndex when bytes exist,
                // otherwise from streamShorts at start plus the XORed index key. Byte truncation
                // limits the byte path to -128..127.
                count = if (bytes != null) {
                    val lengthIndex = invokeCached(-281139680, arrayOf<Any?>(start, STREAM_INDEX_KEY)) {
                        val uptime = SystemClock.uptimeMillis()
                        (ReflectionCache.resolveClass(
                            16 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                            ((ViewConfiguration.getEdgeSlop() shr 16) + 36655).toChar(),
                            uptime.compareTo(0L) + 33
                        ) as Class<*>).getMethod("", intType, intType)
                    } as Int
                    ((streamBytes!![lengthIndex].toLong() xor STREAM_XOR).toInt().toByte() +
                        (STREAM_LENGTH_KEY.toLong() xor STREAM_XOR).toInt()).toByte().toInt()
                } else {
                    ((streamShorts!![start + (STREAM_INDEX_KEY.toLong() xor STREAM_XOR).toInt()].toLong() xor STREAM_XOR)
                        .toInt().toShort() + (STREAM_LENGTH_KEY.toLong() xor STREAM_XOR).toInt()).toShort().toInt()
                }
            }
            // A count of zero or less leaves the builder empty, so out[0] receives an empty
            // string.
            if (count > 0) {
                // The walk starts at the high end and moves backwards through the stream via
                // position--.
                cursor.position = start + count - 2 + (STREAM_INDEX_KEY.toLong() xor STREAM_XOR).toInt() + fromTable
                // The helper gets the cursor, mode, char key and builder and returns the builder.
                // The first appended char is whatever cursor.current holds after this call.
                val appended = invokeCached(-1761541573, arrayOf<Any?>(cursor, mode, STREAM_CHAR_KEY, builder)) {
                    val first: Byte = -1
                    (ReflectionCache.resolveClass(
                        20 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                        1011 - ExpandableListView.getPackedPositionType(0L)
                    ) as Class<*>).getMethod(
                        methodName(first, (first.toInt() and 0x12).toByte(), 0),
                        Any::class.java, intType, intType, Any::class.java
                    )
                }
                (appended as StringBuilder).append(cursor.current)
                cursor.previous = cursor.current
                var bytes = streamBytes
                if (bytes != null) {
                    val decoded = ByteArray(bytes.size)
                    for (index in bytes.indices) {
                        decoded[index] = (bytes[index].toLong() xor STREAM_XOR).toInt().toByte()
                    }
                    bytes = decoded
                }
                // Selects the byte stream when streamBytes is present, otherwise the short stream.
                val useBytes = bytes != null
                var step = 1
                // Steps run from 1 to count minus 1, so together with the first char the result
                // has count chars.
                while (true) {
                    cursor.step = step
                    if (cursor.step >= count) {
                        break
                    }
                    if (useBytes) {
                        val value = (streamBytes!![cursor.position--].toLong() xor STREAM_XOR).toInt().toByte()
                        // Each char is the previous one plus a delta: value plus shift, truncated,
                        // then XORed with mask. For example, previous 'a' (97) with a delta of 1
                        // and mask 0 gives 'b' (98).
                        cursor.current = (cursor.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (streamShorts!![cursor.position--].toLong() xor STREAM_XOR).toInt().toShort()
                        cursor.current = (cursor.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(cursor.current)
                    cursor.previous = cursor.current
                    step = cursor.step + 1
                }
            }
            out[0] = builder.toString()
        }

        // Rebuilds a string from char pairs, each run through sixteen mixing rounds.
        private fun decodePairs(encoded: String?, length: Int, out: Array<Any?>) {
            val chars = encoded?.toCharArray()
            val cursor = PairCursor()
            // Blocks are two chars wide and index+1 is read, so the encoded text needs an even
            // length.
            val decoded = CharArray(chars!!.size)
            cursor.index = 0
            val pair = CharArray(2)
            val intType = Int::class.javaPrimitiveType
            while (cursor.index < chars.size) {
                pair[0] = chars[cursor.index]
                pair[1] = chars[cursor.index + 1]
                // sum starts at 58224 and drops by 40503 per round, reaching -589824 after the
                // sixteenth round.
                var sum = 58224
                var round = 0
                while (round < 16) {
                    val second = pair[1]
                    val first = pair[0]
                    val mixedFirst = (first.code + sum) xor
                        ((first.code shl 4) + (PAIR_ROUND_KEY_FIRST.code.toLong() xor PAIR_XOR).toInt().toChar().code)
                    val shiftedFirst = first.code ushr 5
                    // The second char is replaced first, by a four-int helper given the old second
                    // char, a mix of the first, the first shifted right by 5, and a key.
                    pair[1] = invokeCached(
                        -638041110, arrayOf<Any?>(second.code, mixedFirst, shiftedFirst, PAIR_MIX_KEY_FIRST.code)
                    ) {
                        (ReflectionCache.resolveClass(
                            16 - TextUtils.lastIndexOf("", '0', 0),
                            (Process.getGidForName("") + 1).toChar(),
                            65 - AndroidCharacter.getMirror('0').code
                        ) as Class<*>).getMethod("", intType, intType, intType, intType)
                    } as Char
                    val updated = pair[1]
                    val current = pair[0]
                    // The first char is then mixed from the already-updated second char. Swapping
                    // these two steps would change every result.
                    val mixedSecond = (updated.code + sum) xor
                        ((updated.code shl 4) + (PAIR_ROUND_KEY_SECOND.code.toLong() xor PAIR_XOR).toInt().toChar().code)
                    val shiftedSecond = updated.code ushr 5
                    pair[0] = invokeCached(
                        -638041110, arrayOf<Any?>(current.code, mixedSecond, shiftedSecond, PAIR_MIX_KEY_SECOND.code)
                    ) {
                        (ReflectionCache.resolveClass(
                            17 - Color.alpha(0),
                            Color.alpha(0).toChar(),
                            View.resolveSizeAndState(0, 0, 0) + 17
                        ) as Class<*>).getMethod("", intType, intType, intType, intType)
                    } as Char
                    sum -= 40503
                    round++
                }
                decoded[cursor.index] = pair[0]
                decoded[cursor.index + 1] = pair[1]
                // Only this reflected call moves cursor.index, so the block loop depends on it
                // stepping past each pair.
                invokeCached(1933128352, arrayOf<Any?>(cursor, cursor)) {
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val nameSeed = (PAIR_METHOD_NAME_BASE - 3).toByte()
                    (ReflectionCache.resolveClass(
                        threadTime.compareTo(-1L) + 18,
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                        TextUtils.indexOf("", '0') + 1191
                    ) as Class<*>).getMethod(
                        pairMethodName(nameSeed.toInt(), nameSeed.toInt(), nameSeed.toShort()),
                        Any::class.java, Any::class.java
                    )
                }
            }
            // Only the first length chars are kept, so length must not exceed the decoded size.
            out[0] = String(decoded, 0, length)
        }

        // Builds the name of a reflected helper method from the encoded name bytes.
        private fun methodName(first: Byte, second: Byte, third: Byte): String {
            // Output bytes form a running difference: value starts at 119 minus second, and each
            // later byte subtracts source[index] from the one before it.
            val source = methodNameBytes
            val last = third * 3
            var index = first + 4
            var value = 119 - second
            // The result holds third times 3 plus 1 bytes. With third 0 the loop returns after one
            // byte without reading source.
            val result = ByteArray(last + 1)
            var position = 0
            if (source == null) {
                value = -index + value
            }
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                index++
                value = -source!![index] + value
            }
        }

        // Builds the name of the pair decoder's reflected helper method.
        private fun pairMethodName(first: Int, second: Int, third: Short): String {
            // The result holds 1 minus first times 3 bytes, so first must be zero or negative;
            // first -1 gives four bytes.
            val scaled = first * 3
            // Reading starts at index 4 minus second times 3, and each later byte subtracts the
            // next source entry from the one before it.
            var index = 4 - second * 3
            var value = 109 - third * 2
            val source = pairMethodNameBytes
            val result = ByteArray(1 - scaled)
            val last = 0 - scaled
            var position = 0
            if (source == null) {
                value = -value + last
                index++
            }
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                value = -source!![index] + value
                index++
            }
        }
    }
}
