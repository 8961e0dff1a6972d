/*
 * Retrofit callback that turns a PDF download into one Result delivered to a suspended coroutine.
 * A successful response with a body is written to the destination file in a new IO-dispatcher
 * coroutine, which then resumes with Success holding that file, or with an Error. A missing body,
 * a status outside 200–299 or a transport failure each resume at once with an Error carrying a
 * Spanish message. Each path resumes the continuation once.
 */
package mx.com.zaltavan.shoppingapp.creditv2.utilities

import java.io.File

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import mx.com.zaltavan.data.Result

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PdfDownloadCallback(
    private val continuation: CancellableContinuation<Result<File>>,
    private val destinationFile: File
) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            // The let block yields a Job, never null, so the elvis branch runs only when the body
            // itself is null.
            response.body()?.let { body ->
                // The write runs on the IO dispatcher without holding the callback thread, and
                // Success is only sent once the file is fully written.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // A false return and a thrown exception both end in Error, but only the
                        // exception path keeps the original cause and its message.
                        val writtenToDisk = CreditUtilities.writeToFile(body, destinationFile)
                        if (writtenToDisk) {
                            continuation.resume(
                                Result.Success(destinationFile)
                            )
                        } else {
                            continuation.resume(
                                Result.Error(Exception("Error al escribir el archivo PDF"))
                            )
                        }
                    } catch (e: Exception) {
                        continuation.resume(
                            Result.Error(Exception("Error al escribir el archivo PDF: ${e.message}", e))
                        )
                    }
                }
            } ?: continuation.resume(
                Result.Error(Exception("Error al descargar el archivo PDF: No se recibió el cuerpo de la respuesta"))
            )
        } else {
            // The status code is appended to the message, so a 404 yields a message ending in 404.
            continuation.resume(
                Result.Error(Exception("Error al descargar el archivo PDF: Respuesta no exitosa: ${response.code()}"))
            )
        }
    }

    /**
     * Runs for transport errors or cancellation. If t.message is null, the message ends with the
     * text null, while t is still kept as the cause.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        continuation.resume(
            Result.Error(Exception("Error al descargar el archivo PDF: ${t.message}", t))
        )
    }
}
