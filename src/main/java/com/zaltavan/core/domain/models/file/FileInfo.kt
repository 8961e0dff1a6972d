/*
 * Carries a file's name, MIME type and raw bytes; as a plain class, two instances compare equal
 * only by reference.
 */
package com.zaltavan.core.domain.models.file

class FileInfo(val fileName :String,
                    val mimeType :String,
                    val bytes: ByteArray,
                    )
