/*
 * Uploads one file, identified by a URI string, as a multipart POST to the "v1/upload" route and
 * reduces the outcome to a Result with no data or a network error kind. The one method works in
 * two stages. It first reads the file's name, MIME type and bytes, then builds the form parts and
 * headers and executes the request; any exception in this stage is reported to Dynatrace and
 * returned at once as an error. Only then does it map the response's status and content type to a
 * Result.
 */
package com.zaltavan.uicompose.feature.bazarvoice.data.repository

import android.content.Context
import android.net.Uri
import com.core.commons.utils.FileGenerator
import com.core.networking.urlRoute
import com.dynatrace.android.agent.Dynatrace
import com.zaltavan.core.domain.networking.DataError
import com.zaltavan.core.domain.networking.Result
import com.zaltavan.core.domain.networking.asEmptyDataResult
import com.zaltavan.uicompose.feature.bazarvoice.domain.repository.UploadBazaarItemRepository
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.serialization.JsonConvertException
import io.ktor.utils.io.core.buildPacket
import io.ktor.utils.io.core.writeFully
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException

class UploadBazaarItemRepositoryImpl(
    private val httpClient: HttpClient,
    private val baseUrl: String,
    private val context: Context
) : UploadBazaarItemRepository {
    override suspend fun postUploadItemBazaarVoice(
        uri: String,
        fileMetadata: Map<String, String>,
        profile: String
    ): Result<Unit, DataError.Network> {
        // The file is read outside both try blocks, so an exception from parsing or reading the
        // URI reaches the caller instead of becoming an error Result.
        val fileInfo = FileGenerator(context).uriToFileInfo(Uri.parse(uri))
        // A fixed brand value plus the caller's profile; each entry becomes a request header in
        // the loop inside the builder below.
        val requestHeaders = mapOf("brand" to "SB", "profile" to profile)
        val route = "v1/upload"

        // Sending the request: failures are reported to Dynatrace
        val response = try {
            val url = urlRoute(baseUrl, route)
            val parts = formData {

                // Each metadata entry becomes a plain form field, appended before the file part.
                fileMetadata.forEach { (key, value) ->
                    append(key, value)
                }
                // The file part sits under the "file" key, with its name in Content-Disposition
                // and its type taken from the MIME type read earlier.
                appendInput(
                    key = "file",
                    headers = Headers.build {
                        append(HttpHeaders.ContentDisposition, "filename=\"${fileInfo.fileName}\"")
                        append(HttpHeaders.ContentType, fileInfo.mimeType)
                    }
                ) {
                    // The whole byte array was already read into memory, so the packet just wraps
                    // it.
                    buildPacket { writeFully(fileInfo.bytes) }
                }
            }
            val request = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                setBody(MultiPartFormDataContent(parts))
                url(url)
                requestHeaders.forEach { (key, value) ->
                    header(key, value)
                }
            }
            // The response is kept for the mapping stage below; the catch blocks return early, so
            // that stage only runs after a successful send.
            HttpStatement(request, httpClient).execute()
        } catch (e: UnresolvedAddressException) {
            Dynatrace.reportError(route, e)
            e.printStackTrace()
            return Result.Error(DataError.Network.NO_INTERNET).asEmptyDataResult()
        } catch (e: SerializationException) {
            Dynatrace.reportError(route, e)
            e.printStackTrace()
            return Result.Error(DataError.Network.SERIALIZATION_ERROR).asEmptyDataResult()
        } catch (e: JsonConvertException) {
            Dynatrace.reportError(route, e)
            e.printStackTrace()
            return Result.Error(DataError.Network.SERIALIZATION_ERROR).asEmptyDataResult()
        } catch (e: Exception) {
            Dynatrace.reportError(route, e)
            // Runs after the Dynatrace report. If the coroutine was cancelled this rethrows
            // instead of returning UNKNOWN, so cancellation still propagates.
            currentCoroutineContext().ensureActive()
            e.printStackTrace()
            return Result.Error(DataError.Network.UNKNOWN).asEmptyDataResult()
        }

        // Mapping the response to a result
        val result: Result<Unit, DataError.Network> = try {
            // For example, 204 with a JSON content type gives Success, 404 falls to UNKNOWN, and
            // 503 gives SERVER_ERROR.
            when (val status = response.status.value) {
                in 200..299 -> {
                    val contentType = response.contentType()
                    // A 2xx response with no Content-Type, or one such as
                    // application/octet-stream, maps to SERIALIZATION_ERROR.
                    if (contentType != null && (
                            contentType.match(ContentType.Application.Json) ||
                                contentType.match(ContentType.Text.Html) ||
                                contentType.match(ContentType.Text.Plain)
                            )
                    ) {
                        Result.Success(response.body<Unit>())
                    } else {
                        Result.Error(DataError.Network.SERIALIZATION_ERROR)
                    }
                }
                401 -> Result.Error(DataError.Network.UNAUTHORIZED)
                408 -> Result.Error(DataError.Network.REQUEST_TIMEOUT)
                409 -> Result.Error(DataError.Network.CONFLICTS)
                429 -> Result.Error(DataError.Network.TOO_MANY_REQUESTS)
                else -> if (status in 500..599) {
                    Result.Error(DataError.Network.SERVER_ERROR)
                } else {
                    Result.Error(DataError.Network.UNKNOWN)
                }
            }
        } catch (e: UnresolvedAddressException) {
            e.printStackTrace()
            Result.Error(DataError.Network.NO_INTERNET)
        } catch (e: SerializationException) {
            e.printStackTrace()
            Result.Error(DataError.Network.SERIALIZATION_ERROR)
        } catch (e: NoTransformationFoundException) {
            e.printStackTrace()
            Result.Error(DataError.Network.NO_CONTENT)
        } catch (e: Exception) {
            // On the JVM, coroutine cancellation uses this same exception class, so rethrowing
            // keeps a cancelled caller from receiving UNKNOWN.
            if (e is CancellationException) throw e
            e.printStackTrace()
            Result.Error(DataError.Network.UNKNOWN)
        }
        // Errors from this stage are not reported to Dynatrace.
        return result.asEmptyDataResult()
    }
}
