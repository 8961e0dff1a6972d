/*
 * Downloads a PDF with Volley and saves it to disk. The constructor builds the GET URL from the
 * environment base URL and the operation path. parseNetworkResponse writes the raw response body
 * to a timestamped file in the public Downloads directory. deliverResponse then hands that File to
 * the listener. A write failure becomes a VolleyError, which Volley routes to the error listener.
 */
package com.mitedor.apigeeshoppings

import android.os.Environment
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * GET request whose URL is the base URL plus serviceContext, with its "{{orderId}}" placeholder
 * replaced by orderId.
 */
class PdfDownloadRequest(
    orderId: String,
    environment: ApigeeAdapterClientController.Environment,
    operation: ApigeeAdapterClient.Operation,
    private val headers: Map<String, String>,
    private val listener: Response.Listener<File>,
    errorListener: Response.ErrorListener
) : Request<File>(
    Method.GET,
    environment.getEnvironmentBaseUrl() + operation.serviceContext.replace("{{orderId}}", orderId),
    errorListener
) {
    override fun getHeaders(): Map<String, String> {
        return headers
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<File> {
        // The name has one-second resolution. A second download in the same second gets the same
        // name, and FileOutputStream replaces the earlier file.
        val filename = "liverpool_" + getDate() + ".pdf"
        val file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            filename
        )
        return try {
            FileOutputStream(file).use { fos ->
                fos.write(response.data)
            }
            // The cache entry is built from the response headers, so Volley's caching rules apply
            // to the downloaded PDF.
            Response.success(file, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: IOException) {
            // Wrapping the IOException lets Volley deliver it through the errorListener given to
            // the constructor.
            Response.error(VolleyError(e))
        }
    }

    fun getDate(): String {
        val now = Date()
        // Fields are zero-padded and H is the 24-hour clock. For example, day 5 of month 3 of
        // 2024 at 14:07:09 gives "20240305_140709".
        val sdf = SimpleDateFormat("yyyyMMdd_HHmmss", Locale("es", "MX"))
        return sdf.format(now)
    }

    override fun deliverResponse(response: File) {
        listener.onResponse(response)
    }

    override fun getBodyContentType(): String {
        return "application/pdf"
    }
}
