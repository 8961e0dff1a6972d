package com.zaltavan.uicompose.feature.bazarvoice.presentation.viewModel

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.core.networking.KtorHttpClientFactory
import com.sun.net.httpserver.HttpServer
import com.zaltavan.core.domain.useCase.user.ValidateEmailUseCase
import com.zaltavan.uicompose.feature.bazarvoice.data.repository.UploadBazaarItemRepositoryImpl
import java.io.ByteArrayInputStream
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A picked file, with name and email filled in, is posted through the upload repository to a local server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UploadContentViewModelTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun pickedMediaIsUploadedThroughTheRepository() {
        var profile: String? = null
        var body = ""
        server.createContext("/v1/upload") { exchange ->
            profile = exchange.requestHeaders.getFirst("profile")
            body = exchange.requestBody.readBytes().decodeToString()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, 2)
            exchange.responseBody.use { it.write("{}".toByteArray()) }
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        // A picked photo: a provider that knows its type, and its bytes as the resolver's stream.
        Robolectric.setupContentProvider(PickedMediaProvider::class.java, "picked.media")
        val uri = Uri.parse("content://picked.media/photo.jpg")
        shadowOf(context.contentResolver).registerInputStream(uri, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        val repository = UploadBazaarItemRepositoryImpl(
            KtorHttpClientFactory().buildNoTokenRequired(), "http://127.0.0.1:${server.address.port}/", context
        )
        val viewModel = UploadContentViewModel(ValidateEmailUseCase(), repository)

        viewModel.onImagesSelected(listOf(uri), context)
        waitUntil { viewModel.mediaItems.size == 1 }
        viewModel.onNameChanged("Ana")
        viewModel.onEmailChanged("ana@example.com")
        assertTrue(viewModel.personalDataFilled)
        viewModel.uploadImageAsFlow("atg-7")
        waitUntil { viewModel.uploadState.value != UploadContentViewModel.UploadState.Idle }

        assertEquals(UploadContentViewModel.UploadState.Completed, viewModel.uploadState.value)
        assertEquals("atg-7", profile)
        assertTrue(body.contains("ana@example.com"))
        assertTrue(viewModel.mediaItems.isEmpty())
    }

    class PickedMediaProvider : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/jpeg"
        override fun openAssetFile(uri: Uri, mode: String): AssetFileDescriptor? = null
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
