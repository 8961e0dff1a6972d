package com.core.commons.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/**
 * Reads a content or file URI into memory with the name and MIME type the upload sends.
 */
class FileGenerator(private val context: Context) {

    data class FileInfo(val fileName: String, val mimeType: String, val bytes: ByteArray)

    fun uriToFileInfo(uri: Uri): FileInfo {
        val resolver = context.contentResolver
        val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: ByteArray(0)
        var fileName = uri.lastPathSegment ?: "file"
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0)?.let { fileName = it }
        }
        val mimeType = resolver.getType(uri) ?: "application/octet-stream"
        return FileInfo(fileName, mimeType, bytes)
    }
}
