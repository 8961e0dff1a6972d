/*
 * Runs a full-screen camera scanner for member cards and returns the first valid recognised result
 * to the calling activity. onCreate wires two view-model LiveData streams: recognised text
 * finishes the activity with a result, and crop percentages redraw a dimmed overlay with a clear
 * rounded window. Once camera permission is held, setUpCamera obtains the camera provider
 * asynchronously and bindCameraUseCases attaches a preview and a TextAnalyzer. TextAnalyzer runs
 * on a single background executor and writes into the same view-model LiveData the activity
 * observes.
 */
package com.zaltavan.card_scanner

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zaltavan.card_scanner.analizer.TextAnalyzer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min

class MemberCardScannerActivity : AppCompatActivity() {
    private val viewModel: CardScannerViewModel by viewModels()
    /**
     * One thread, so frames are analysed one at a time; it is shut down in onDestroy.
     */
    private val cameraExecutor: ExecutorService by lazy {
        Executors.newSingleThreadExecutor()
    }
    private lateinit var surfaceView: PreviewView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = this

        setContentView(R.layout.member_card_scanner_activity)

        surfaceView = findViewById<PreviewView>(R.id.view_finder)

        val overlaySurfaceView = findViewById<SurfaceView>(R.id.surface_view)
        overlaySurfaceView.setZOrderOnTop(true)
        overlaySurfaceView.holder.setFormat(PixelFormat.TRANSPARENT)

        overlaySurfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                // Draws an initial window with a 10% horizontal and 65% vertical margin before any
                // crop percentages arrive from the view model.
                drawOverlay(holder, 10, 65)
            }

            // Redraws are driven by the crop-percentage observer.
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
            }
        })

        // Fires on every value TextAnalyzer posts; results that are null or fail isValid are
        // ignored, so scanning continues.
        viewModel.sourceText.observe(this) {
            if (it?.isValid() == true) {
                val resultIntent = Intent().apply {
                    putExtra(MEMBER_CARD_RESULT_KEY, it)
                }
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }
        }

        // Each pair is (horizontal margin %, vertical margin %), and the overlay is redrawn
        // whenever it changes.
        viewModel.imageCropPercentages.observe(this) {
            drawOverlay(overlaySurfaceView.holder, it.first, it.second)
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            // Posting defers setup until the view is attached, so bindCameraUseCases can read the
            // display for metrics and rotation.
            surfaceView.post {
                activity.setUpCamera()
            }
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.CAMERA
            )
        ) {
            // Pressing OK returns REQUIRED_PERMISSION_RESULT_CODE so the caller can react, while
            // Cancel finishes without setting a result.
            val dialog = AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.camera_rationale_permissions_message))
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    setResult(REQUIRED_PERMISSION_RESULT_CODE)
                    finish()
                }
                .setNegativeButton(android.R.string.cancel) { _, _ ->
                    finish()
                }
                .create()

            dialog.show()

        } else {
            ActivityCompat.requestPermissions(
                this,
                REQUIRED_PERMISSIONS,
                CAMERA_REQUEST_CODE
            )
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CAMERA_REQUEST_CODE) {
            // Checks the current permission state rather than grantResults, and any denial closes
            // the scanner.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
            ) {
                val activity = this

                surfaceView.post {
                    activity.setUpCamera()
                }
            } else {
                finish()
            }
        }
    }

    private fun setUpCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        val activity = this
        // The provider future completes asynchronously, and the listener runs on the main thread,
        // where binding must happen.
        cameraProviderFuture.addListener(
            {
                activity.bindCameraUseCases(cameraProviderFuture.get())
            },
            ContextCompat.getMainExecutor(this)
        )
    }

    private fun bindCameraUseCases(cameraProvider: ProcessCameraProvider?) {
        cameraProvider ?: error("Camera initialization failed.")

        val metrics = DisplayMetrics().also { surfaceView.display.getRealMetrics(it) }
        val screenAspectRatio = aspectRatio(metrics.widthPixels, metrics.heightPixels)
        val rotation = surfaceView.display.rotation

        val preview = Preview.Builder()
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .build()

        // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy, so analysis
        // never queues up behind the camera.
        val imageAnalysis = ImageAnalysis.Builder()
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()

        val sourceText = viewModel.sourceText;

        // The analyzer gets both LiveData objects, so it can publish recognised text and crop
        // percentages that the observers in onCreate react to.
        val analysis = TextAnalyzer(
            this,
            lifecycle,
            sourceText,
            viewModel.imageCropPercentages
        )

        imageAnalysis.setAnalyzer(cameraExecutor, analysis)

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        try {
            // Clearing earlier bindings first means a repeat call, for example after a permission
            // grant, starts from a clean state.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis)
            preview.setSurfaceProvider(surfaceView.surfaceProvider)
        } catch (exc: IllegalStateException) {
            // Binding throws IllegalStateException when called off the main thread, and the error
            // is only logged, which leaves the preview blank.
            Log.e(TAG, "Use case binding failed. This must be running on main thread.", exc)
        }
    }
    
    private fun drawOverlay(holder: SurfaceHolder, horizontalMarginPercentage: Int, verticalMarginPercentage: Int) {
        // lockCanvas returns null when the surface is not ready, in which case nothing is drawn.
        val canvas: Canvas = holder.lockCanvas() ?: return
        // The default colour is black, so alpha 140 gives a translucent dark veil over the whole
        // preview.
        val paint = Paint().apply { alpha = 140 }
        canvas.drawPaint(paint)

        // CLEAR mode punches a fully transparent hole through the veil, so the live preview shows
        // through the scan window.
        val eraser = Paint().apply {
            xfermode = PorterDuffXfermode(
                PorterDuff.Mode.CLEAR
            )
            style = Paint.Style.FILL
            color = Color.WHITE
        }

        val paintStyle = Paint().apply {
            style = Paint.Style.STROKE
            color = Color.WHITE
            strokeWidth = 4F
        }

        val surfaceWidth = holder.surfaceFrame.width()
        val surfaceHeight = holder.surfaceFrame.height()


        // Half of each margin percentage goes to each side, so for a 1000 px wide surface and a
        // 10% margin, the left edge sits at 50 px and the right edge at 950 px.
        val verticalOffset = ((surfaceHeight * verticalMarginPercentage / 2) / 100F)
        val horizontalOffset = (surfaceWidth * horizontalMarginPercentage / 2) / 100F
        val cornerRadius = 25F

        val rect = RectF(
            horizontalOffset,
            verticalOffset,
            surfaceWidth * (1 - horizontalMarginPercentage / 2 / 100f),
            surfaceHeight * (1 - verticalMarginPercentage / 2 / 100f)
        )

        // The hole is cleared first and the white outline is drawn over it, so the outline stays
        // visible.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, eraser)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paintStyle)

        val textPaint = Paint().apply {
            color = Color.WHITE
            textSize = 50F
        }

        val bounds = Rect()
        textPaint.getTextBounds(getString(R.string.overlay_help), 0, getString(R.string.overlay_help).length, bounds)
        // Centres the help text horizontally and places its baseline one text height plus 15 px
        // below the window.
        val x: Float = (surfaceWidth - bounds.width()) / 2f
        val y = rect.bottom + bounds.height() + 15

        canvas.drawText(getString(R.string.overlay_help), x, y, textPaint)

        holder.unlockCanvasAndPost(canvas)
    }

    // Picks the closer of 4:3 and 16:9, compared on a log scale.
    private fun aspectRatio(width: Int, height: Int): Int {
        val previewRatio = ln(max(width, height).toDouble() / min(width, height))
        if (abs(previewRatio - ln(RATIO_4_3_VALUE)) <= abs(previewRatio - ln(RATIO_16_9_VALUE))) {
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }

    companion object {

        private const val TAG = "CardScannerFragment"
        private const val MEMBER_CARD_RESULT_KEY = "member_card"
        /**
         * This is a result code rather than a request code, and it is sent to the caller only from
         * the rationale dialog.
         */
        private const val REQUIRED_PERMISSION_RESULT_CODE = 1002
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0

        /**
         * Matched in onRequestPermissionsResult, so that only this activity's camera request
         * triggers setup or finish.
         */
        private const val CAMERA_REQUEST_CODE = 1001
        private val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
    }
}
