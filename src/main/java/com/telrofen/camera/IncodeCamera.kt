package com.telrofen.camera

import android.content.Context
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.telrofen.camera.analysis.FrameAnalyzerWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow

/**
 * The SDK's camera: binds a preview and an analysis use case to [lifecycleOwner] and hands the
 * analysis frames to [analyzer], whose events come out of [analysisEvents].
 */
class IncodeCamera<T>(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val analyzer: FrameAnalyzerWrapper<T>?,
) {
    class Config(
        val cameraSelector: IncodeCameraSelector,
        val previewResolutionSelector: ResolutionSelector,
        val analysisResolutionSelector: ResolutionSelector,
        val analyzerFormat: Int = ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888,
    )

    /** The bound camera's info and controls. */
    internal class InstanceHolder(val cameraInfo: CameraInfo, val cameraControl: CameraControl)

    lateinit var config: Config

    private val mutableCameraState = MutableStateFlow<IncodeCameraState>(IncodeCameraState.NotInitialized)
    val cameraState: StateFlow<IncodeCameraState> = mutableCameraState

    val previewView: PreviewView by lazy { PreviewView(context) }
    val imagePreview: Preview = Preview.Builder().build()
    private var holder: InstanceHolder? = null

    val analysisEvents: Flow<T> get() = analyzer?.events ?: emptyFlow()
    val events: Flow<T> get() = analysisEvents

    fun startCamera(config: Config) {
        this.config = config
        val future = ProcessCameraProvider.getInstance(context)
        future.addListener({
            try {
                val provider = future.get()
                val analysis = ImageAnalysis.Builder()
                    .setResolutionSelector(config.analysisResolutionSelector)
                    .setOutputImageFormat(config.analyzerFormat)
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                analyzer?.let { analysis.setAnalyzer(ContextCompat.getMainExecutor(context), it) }
                imagePreview.setSurfaceProvider(previewView.surfaceProvider)
                provider.unbindAll()
                val camera = provider.bindToLifecycle(
                    lifecycleOwner, config.cameraSelector.toCameraSelector(), imagePreview, analysis
                )
                holder = InstanceHolder(camera.cameraInfo, camera.cameraControl)
                mutableCameraState.value = IncodeCameraState.Initialized(camera)
            } catch (e: Exception) {
                mutableCameraState.value = IncodeCameraState.Error(e)
            }
        }, ContextCompat.getMainExecutor(context))
    }

    private fun <R> withCamera(default: R, block: (InstanceHolder) -> R): R = holder?.let(block) ?: default

    fun isZoomSupported(): Boolean = withCamera(false, ZoomSupportedLambda())

    fun isExposureCompensationSupported(): Boolean = withCamera(false, ExposureCompensationSupportedLambda())

    fun getExposureCompensationIndex(): Int = withCamera(0, ExposureCompensationIndexLambda())

    val maxExposureCompensationIndex: Int
        get() = withCamera(0) { it.cameraInfo.exposureState.exposureCompensationRange.upper }

    val minExposureCompensationIndex: Int
        get() = withCamera(0) { it.cameraInfo.exposureState.exposureCompensationRange.lower }

    fun setExposureCompensationIndex(index: Int) {
        withCamera(Unit) { it.cameraControl.setExposureCompensationIndex(index); Unit }
    }

    fun setExposure(exposure: Int) = setExposureCompensationIndex(exposure)

    fun setMaxExposureCompensation() = setExposureCompensationIndex(maxExposureCompensationIndex)

    fun setMinExposureCompensation() = setExposureCompensationIndex(minExposureCompensationIndex)

    fun setLinearZoom(zoom: Float) {
        withCamera(null, SetLinearZoomLambda(zoom))
    }

    fun resetCameraZoom() = setLinearZoom(0f)

    fun zoomCameraToMax() {
        withCamera(null, ZoomCameraToMaxLambda())
    }

    fun toggleTorch() {
        withCamera(null, ToggleTorchLambda())
    }
}
