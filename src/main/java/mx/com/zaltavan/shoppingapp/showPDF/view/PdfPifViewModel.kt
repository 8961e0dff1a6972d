/*
 * Loads a PDF's bytes into LiveData from whichever source a Bundle provides: a Base64 string, a
 * raw byte array, a remote URL with headers, or a local file path. It can then write those bytes
 * either to a private folder for sharing or to the public Downloads folder, where the file is
 * registered with DownloadManager. Every load and export sets inProgress to true, then back to
 * false when it finishes, and reports failures or success through titleAndMessageAlert as a title
 * and message pair. sharePdf and downloadPdf write whatever pdfBytesArray holds, so a load must
 * have succeeded first or the export reports an error. The top-level sharePdfFile hands the
 * written file to other apps through a FileProvider URI.
 */
package mx.com.zaltavan.shoppingapp.showPDF.view

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.util.Base64

import androidx.activity.ComponentActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import mx.com.zaltavan.credit.network.interceptors.EncodingInterceptor
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.common.CreditTokenService
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.ModalWebViewNavigationActivity
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The constructor's context supplies string resources, filesDir and the DownloadManager service,
 * and KoinComponent allows the lazy inject() calls in the URL download.
 */
class PdfPifViewModel(private val context: Context) : ViewModel(), KoinComponent {

    private val _inProgress = MutableLiveData<Boolean>()
    val inProgress: LiveData<Boolean> get() = _inProgress

    /**
     * Holds the current PDF and is the only source of bytes for download(); it stays null until a
     * load succeeds.
     */
    private val _pdfBytesArray = MutableLiveData<ByteArray>()
    val pdfBytesArray: LiveData<ByteArray> get() = _pdfBytesArray

    /**
     * Set only for the file-name and file-path Bundle sources.
     */
    private val _pdfName = MutableLiveData<String?>()
    private val pdfName: LiveData<String?> get() = _pdfName

    private val _errorMessage = MutableLiveData<String?>()
    @Suppress("UNUSED")
    private val errorMessage: LiveData<String?> get() = _errorMessage

    /**
     * First is the alert title, second the message; it carries the success alert from downloadPdf
     * as well as errors.
     */
    private val _titleAndMessageAlert = MutableLiveData<Pair<String, String>>()
    val titleAndMessageAlert: LiveData<Pair<String, String>> get() = _titleAndMessageAlert

    /**
     * Reset to false on each Bundle load and set back to true only when the file-name (URL) source
     * is chosen.
     */
    private var isUrl = true

    private var dirPdf: File = File(context.filesDir, context.getString(R.string.folder_pdf))

    /**
     * mkdir creates only the last directory level and its result is not checked.
     */
    init {
        if (!dirPdf.exists()) dirPdf.mkdir()
    }

    override fun onCleared() {
        deleteFileInPdfFolder()
        super.onCleared()
    }

    /**
     * listFiles returns null when the folder is missing or unreadable, so nothing is deleted then;
     * subfolders are left in place.
     */
    private fun deleteFileInPdfFolder() {
        val files = dirPdf.listFiles()
        files?.forEach {
            if (it.isFile) it.delete()
        }
    }

    /**
     * Tries sources in a fixed order and stops at the first usable one: a non-empty "base64_pdf",
     * then any "base64_byte_array" (even an empty one), then a non-empty "base64_pdf_file_name"
     * fetched as a URL, then a non-empty "PDF_FILE_PATH". For example, a Bundle with base64_pdf
     * set to "" and a byte array present shows the byte array. If none match, the load alert is
     * posted.
     */
    fun getArrayBytesPdfFromBundle(bundle: Bundle){
        isUrl = false
        val base64Pdf = bundle?.getString("base64_pdf")
        base64Pdf?.let {
            if (it.isNotEmpty()) {
                getArrayBytesPdfFromBase64(it)
                return
            }
        }

        val byteArray = bundle?.getByteArray("base64_byte_array")
        byteArray?.let {
            showFromByteArrays(it)
            return
        }

        val base64PdfFileName = bundle?.getString("base64_pdf_file_name")
        base64PdfFileName?.let {
            if (it.isNotEmpty()){
                isUrl = true
                _pdfName.value = it

                getArrayBytesPdfFromUrlString(it,bundle)
                return
            }
        }

        val pdfFilePathString = bundle?.getString("PDF_FILE_PATH")
        pdfFilePathString?.let {
            if (it.isNotEmpty()){
                _pdfName.value = it

                getArrayBytesPdfFromPathString(it)
                return
            }
        }

        _titleAndMessageAlert.value = Pair(context.getString(R.string.error),context.getString(
            R.string.txt_cant_load_pdf))
    }

    /**
     * viewModelScope runs on the main dispatcher, so the LiveData values can be set directly;
     * malformed Base64 makes decode throw IllegalArgumentException, which ends in the load alert.
     */
    fun getArrayBytesPdfFromBase64(pdfBase64String: String?) = viewModelScope.launch {
        try {
            _inProgress.value = true
            _pdfBytesArray.value = Base64.decode(pdfBase64String,Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                _titleAndMessageAlert.value = Pair(
                    context.getString(R.string.error),
                    context.getString(
                        R.string.txt_cant_load_pdf
                    )
                )
            }
        } finally {
            withContext(Dispatchers.Main) {
                _inProgress.value = false
            }
        }
    }

    fun showFromByteArrays(pdfBase64: ByteArray?) = viewModelScope.launch {
        try {
            _inProgress.value = true
            _pdfBytesArray.value = pdfBase64
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                _titleAndMessageAlert.value = Pair(
                    context.getString(R.string.error),
                    context.getString(
                        R.string.txt_cant_load_pdf
                    )
                )
            }
        } finally {
            withContext(Dispatchers.Main) {
                _inProgress.value = false
            }
        }
    }

    fun getArrayBytesPdfFromPathString(pdfFilePathString: String) = viewModelScope.launch {
        try {
            _inProgress.value = true
            val file = File(pdfFilePathString.replace("file://",""))
            // A missing or unreadable file throws here and leads to the load alert instead of new
            // bytes.
            _pdfBytesArray.value = file.readBytes()
        } catch (e: Exception) {
            e.printStackTrace()
            _titleAndMessageAlert.value = Pair(
                context.getString(R.string.error),
                context.getString(
                    R.string.txt_cant_load_pdf
                )
            )
        } finally {
            withContext(Dispatchers.Main) {
                _inProgress.value = false
            }
        }
    }

    /**
     * The headers are set on the injected interceptor before downloadPdfFile runs. Any result
     * other than Result.Success, and any exception, posts the download alert rather than the load
     * alert.
     */
    fun getArrayBytesPdfFromUrlString(pdfUrlString : String, headers : ArrayList<HashMap<String, String>>?) {
        viewModelScope.launch {
            _inProgress.value = true
            try {
                val encoding : EncodingInterceptor by inject()
                encoding.setHeaders(headers)

                val creditTokenService : CreditTokenService by inject()
                when (val res = CreditUtilities .downloadPdfFile(pdfUrlString, creditTokenService)) {
                    is Result.Success -> {
                        // res.data is cast to File; a different type throws ClassCastException,
                        // which the catch turns into the download alert.
                        val file = File((res.data as File).absolutePath)
                        _pdfBytesArray.value = file.readBytes()
                        // The downloaded file is deleted once its bytes are in memory.
                        file.delete()
                    }
                    else -> {
                        _titleAndMessageAlert.value = Pair(
                            context.getString(R.string.error),
                            context.getString(
                                R.string.txt_cant_download_pdf
                            )
                        )
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                _titleAndMessageAlert.value = Pair(
                    context.getString(R.string.error),
                    context.getString(
                        R.string.txt_cant_download_pdf
                    )
                )
            } finally {
                withContext(Dispatchers.Main) {
                    _inProgress.value = false
                }
            }
        }
    }

    /**
     * Reads "PDF_HEADERS" as a list of header maps; a missing key gives null headers.
     */
    private fun getArrayBytesPdfFromUrlString(pdfUrlString : String, bundle: Bundle) {
        getArrayBytesPdfFromUrlString(pdfUrlString, bundle.getSerializable("PDF_HEADERS") as ArrayList<HashMap<String, String>>?)
    }

    /**
     * The callback receives the private file written by download(true), for example to pass to
     * sharePdfFile. It runs on the collecting main dispatcher, because flowOn affects only the
     * upstream.
     */
    fun sharePdf(callback: (file: File?) -> Unit) = viewModelScope.launch {
        _inProgress.value = true
        // download emits exactly one value, so this body runs once and always clears inProgress.
        download(true).collect { resultFlow ->
            if(resultFlow != null) {
                callback(resultFlow)
            } else {
                _titleAndMessageAlert.value = Pair(
                    context.getString(R.string.error),
                    context.getString(
                        R.string.txt_personal_loans_share_error
                    )
                )
            }
            _inProgress.value = false
        }
    }

    fun downloadPdf() = viewModelScope.launch {
        _inProgress.value = true
        // A non-null file means the bytes were written and registered, so the success title and
        // message are shown.
        download(false).collect {
            if(it != null) {
                _titleAndMessageAlert.value = Pair(
                    context.getString(R.string.pdf_download_complete),
                    context.getString(
                        R.string.txt_success_download_pdf
                    )
                )
            } else {
                _titleAndMessageAlert.value = Pair(
                    context.getString(R.string.error),
                    context.getString(
                        R.string.txt_cant_load_pdf
                    )
                )
            }
            _inProgress.value = false
        }
    }

    /**
     * Emits the written file or null. Any exception, including a null pdfBytesArray making write
     * throw, closes the stream, deletes the partial file and emits null. Because the emit sits in
     * finally, collectors always get exactly one value, and the work runs on the IO dispatcher.
     */
    private fun download(isForShare: Boolean): Flow<File?> = flow {
        var file: File? = null
        var output: FileOutputStream? = null
        try {
            file = getFileTemp(isForShare)
            output = FileOutputStream(file, true)
            if (isForShare) {
                output.write(_pdfBytesArray.value)
                output.flush()
                output.close()
            } else {
                val bufferedOutputStream = BufferedOutputStream(output)
                bufferedOutputStream.write(_pdfBytesArray.value)
                bufferedOutputStream.flush()
                bufferedOutputStream.close()
                val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // Registers the finished file with DownloadManager, using its name as both title
                // and description, marking it media-scannable and showing a notification.
                manager.addCompletedDownload(file.name, file.name, true, "application/pdf", file.absolutePath, file.length(), true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Close errors are ignored so that the partial file is still deleted.
            try {
                output?.close()
            } catch (ignored: Exception) {
            }
            if (file != null && file.exists()) {
                file.delete()
            }
            // a failed write is reported as no file
            file = null
        } finally {
            emit(file)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * The name is a resource prefix, then getDate(), then a resource extension, so files written
     * within the same getDate() value share a name.
     */
    private fun getFileBaseString(): String {
        val resources = context.resources
        return resources.getString(R.string.base_format_save_pdf) +
                ModalWebViewNavigationActivity.getDate() +
                resources.getString(R.string.format_pdf)
    }

    /**
     * Sharing writes under filesDir/PDF; downloading writes to the public Downloads directory.
     */
    private fun getFileTemp(isForShare: Boolean): File {
        val path = if (isForShare) context.filesDir.path + "/PDF" else Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS).path
        return File(path, getFileBaseString())
    }
}

/**
 * Shares file as a FileProvider content URI through the system chooser. The authority must match a
 * declared FileProvider, or getUriForFile throws IllegalArgumentException.
 */
internal fun sharePdfFile(activity: ComponentActivity, file: File) {
    // Authority is the package name followed by ".provider".
    val authority = activity.applicationContext.packageName + ".provider"
    val intent = Intent(Intent.ACTION_SEND)
    val uri = FileProvider.getUriForFile(activity, authority, file)
    intent.type = "application/pdf"
    // The query matches on action and MIME type only, because EXTRA_STREAM has not been added yet.
    val resInfoList = activity.packageManager.queryIntentActivities(
        intent,
        PackageManager.MATCH_DEFAULT_ONLY
    )
    // The chooser's target is not known in advance, so every other app that handles the intent is
    // granted read and write access to the URI beforehand.
    for (resInfo in resInfoList) {
        val packageName = resInfo.activityInfo.packageName
        if (packageName != activity.packageName) {
            activity.grantUriPermission(
                packageName,
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        }
    }

    intent.putExtra(Intent.EXTRA_STREAM, uri)
    // The read flag on the intent itself grants access to whichever app the user picks.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    activity.startActivity(
        Intent.createChooser(
            intent,
            activity.resources.getString(R.string.share_prepare_string)
        )
    )
}
