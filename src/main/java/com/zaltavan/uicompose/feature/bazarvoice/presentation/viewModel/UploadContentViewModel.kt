/*
 * Holds the state for picking media, entering personal data and uploading each item through the
 * repository. onImagesSelected filters picked URIs by size, fills the slots left out of four and
 * appends them to the observable media list after building video thumbnails off the main thread.
 * uploadImageAsFlow sends the items one by one with the personal data fields, removes each item
 * that uploaded, and sets uploadState to Completed or Warning. setLoaderScreen is a separate call
 * that sets Loading; the upload itself never sets it.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.viewModel

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltavan.core.domain.networking.Result
import com.zaltavan.core.domain.useCase.user.ValidateEmailUseCase
import com.zaltavan.uicompose.feature.bazarvoice.domain.repository.UploadBazaarItemRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

class UploadContentViewModel(
    // validate email
    private val emailUseCase: ValidateEmailUseCase,
    // upload files
    private val repository: UploadBazaarItemRepository
) : ViewModel() {
    ///////////////////////////////////////UPLOAD CONTENT///////////////////////////////////////
    private var uiState by mutableStateOf(UploadContentState())
    /**
     * Private state. The selected count is recomputed from the media list after each addition and
     * removal.
     */
    data class UploadContentState(
        val hasGalleryPermission: Boolean = false,
        val selectedImageCount: Int = 0
    )
    /**
     * Compose-observable backing list. It is changed only on the main thread, because the addition
     * after thumbnail work switches to Main first.
     */
    private val _mediaItems = mutableStateListOf<UploadMedia>()
    val mediaItems: List<UploadMedia> = _mediaItems
    sealed class UploadState {
        data object Idle : UploadState()
        data object Loading : UploadState()
        data object Completed : UploadState()
        data class Error(val message: String) : UploadState()
        data class Warning(val message: String) : UploadState()
    }
    private val _uploadState = mutableStateOf<UploadState>(UploadState.Idle)
    fun clearUploadState() {
        _uploadState.value = UploadState.Idle
    }
    val uploadState: State<UploadState> = _uploadState
    var pendingGalleryLaunch by mutableStateOf(false)
    fun onImagesSelected(uris: List<Uri>, context: Context) {
        val currentCount = _mediaItems.size
        // Counted when the call starts. For example, with 3 items stored, remaining is 1, so only
        // the first valid URI of the selection is kept.
        val remaining = 4 - currentCount
        if (remaining <= 0) return

        // Validation runs on every picked URI before take, so an oversized file beyond the free
        // slots can still set the error state.
        val validatedUris = uris.filter { uri ->
            try {
                // A null descriptor counts as size 0 and passes.
                val fileSize = context.contentResolver.openAssetFileDescriptor(uri, "r")
                    ?.use { it.length } ?: 0L
                // 30 MiB is 31,457,280 bytes. A larger file sets an Error state, but the other
                // valid files in the same selection are still added.
                if (fileSize > 30 * 1024 * 1024) {
                    _uploadState.value =
                        UploadState.Error("El archivo supera los 30MB. Intenta con otro")
                    false
                } else {
                    true
                }
            } catch (_: Exception) {
                false
            }
        }.take(remaining)

        if (validatedUris.isEmpty()) return

        // Runs on IO because content resolver queries and frame extraction block.
        viewModelScope.launch(Dispatchers.IO) {
            val enriched = validatedUris.map { uri ->
                val isVideo = context.isVideo(uri)
                val thumbnail = if (isVideo) {
                    try {
                        val retriever = MediaMetadataRetriever()
                        try {
                            retriever.setDataSource(context, uri)
                            // The time is in microseconds, so this takes a frame near one second.
                            // The result may be null, which leaves the item without a thumbnail.
                            val frame = retriever.getFrameAtTime(1_000_000)
                            frame
                        } finally {
                            // Released in finally so the retriever is freed even when
                            // setDataSource throws.
                            retriever.release()
                        }
                    } catch (_: Exception) {
                        null
                    }
                } else null
                UploadMedia(uri = uri, thumbnail = thumbnail, isVideo = isVideo)
            }

            withContext(Dispatchers.Main) {
                _mediaItems.addAll(enriched)
                uiState = uiState.copy(selectedImageCount = _mediaItems.size)
            }
        }
    }
    /**
     * A URI with no reported MIME type is treated as an image.
     */
    fun Context.isVideo(uri: Uri): Boolean {
        val mimeType = contentResolver.getType(uri) ?: return false
        return mimeType.startsWith("video")
    }
    fun onPermissionResult(accessGranted: Boolean) {
        uiState = uiState.copy(hasGalleryPermission = accessGranted)
    }
    fun updateDescription(index: Int, text: String) {
        // An out-of-range index is ignored without any error.
        if (index in _mediaItems.indices) {
            _mediaItems[index] = _mediaItems[index].copy(description = text)
        }
    }
    fun removeMediaItem(uri: Uri) {
        // Removes every entry with an equal URI, including duplicates.
        _mediaItems.removeAll { it.uri == uri }
        uiState = uiState.copy(selectedImageCount = _mediaItems.size)
    }

    ///////////////////////////////////////PERSONAL DATA///////////////////////////////////////
    var nameField by mutableStateOf("")
        private set

    var emailField by mutableStateOf("")
        private set

    var socialMediaField by mutableStateOf("")
        private set

    fun onNameChanged(value: String) {
        nameField = value
    }
    fun onEmailChanged(value: String) {
        emailField = value
    }
    fun onSocialMediaChanged(value: String) {
        socialMediaField = value
    }
    /**
     * Recomputed on each read from the observable fields, so composables reading it update as the
     * user types.
     */
    val personalDataFilled: Boolean
        get() {
            if (nameField.isBlank()) return false
            return when (emailUseCase(emailField)) {
                is ValidateEmailUseCase.ValidationResult.Success -> true
                is ValidateEmailUseCase.ValidationResult.Error -> false
            }
        }
    fun setLoaderScreen() {
        _uploadState.value = UploadState.Loading
    }
    /**
     * Items are sent one at a time in list order. Successful URIs are collected locally and
     * removed only after the whole flow ends.
     */
    fun uploadImageAsFlow(idAtg: String?) {
        val uploaded = mutableListOf<Uri>()

        viewModelScope.launch {
            mediaItems.asFlow()
                .onEach { media ->
                    val authorMap = mapOf(
                        "name" to socialMediaField,
                        "author" to nameField,
                        "email" to emailField,
                        "description" to media.description
                    )
                    // A null idAtg is sent as an empty profile.
                    when (val result = repository.postUploadItemBazaarVoice(
                        uri = media.uri.toString(),
                        fileMetadata = authorMap,
                        profile = idAtg ?: ""
                    )) {
                        is Result.Error -> {
                            // A failed item is only logged and stays in the list for a later
                            // retry.
                            Log.e("UploadContentViewModel", result.error.toString())
                        }

                        is Result.Success -> uploaded.add(media.uri)
                    }
                }
                .catch { e -> Log.e("UploadContentViewModel", "Error uploading file", e) }
                .collect()

            // Remove successful ones
            uploaded.forEach { removeMediaItem(it) }
            // Resets to Idle before the final state is chosen.
            clearUploadState()
            // Any item left, whether failed or not reached after an exception, yields a Warning
            // instead of Completed.
            if (mediaItems.isNotEmpty()) {
                _uploadState.value = UploadState.Warning("Error al subir contenido")
            } else {
                _uploadState.value = UploadState.Completed
            }
        }
    }

    data class UploadMedia(
        val uri: Uri,
        val description: String = "",
        val thumbnail: Bitmap? = null,
        val isVideo: Boolean = false
    )

    companion object
}
