/*
 * A Room row holding one stored ID-processing outcome, tagged with its process id. The OCR maps
 * are stored through Converters, and the result code and error are kept as nullable strings.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.Converters

@Entity(tableName = "process_id_result")
class ProcessIdResultEntity(
    @ColumnInfo(name = "process_id") val processId: Long,
    @TypeConverters(Converters::class) @ColumnInfo(name = "ocr_data") val ocrData: Map<String, String>?,
    @TypeConverters(Converters::class) @ColumnInfo(name = "extended_ocr_data") val extendedOcrData: Map<String, String>?,
    @ColumnInfo(name = "result_code") val resultCode: String?,
    @ColumnInfo(name = "error") val error: String?
) {
    /**
     * Left at 0 so Room generates the key on insert, since processId is not the key and several
     * rows may share it.
     */
    @PrimaryKey(autoGenerate = true)
    var rowId: Long = 0
}
