/*
 * Declares a Retrofit service for a document-signing flow. It starts a process, lists unsigned and
 * signed documents, signs documents in two modes and requests an upload URL. Every call is a
 * suspend function that returns the raw ResponseBody, so callers parse the result themselves. All
 * calls except startProcess send the token in the hardware-id header.
 */
package com.telrofen.welcome_sdk.data.remote.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface DocumentApi {

    /**
     * This is the only call that sends no header token. Its body is sent exactly as the caller
     * builds it.
     */
    @POST("omni/start")
    suspend fun startProcess(
        @Body request: RequestBody
    ): ResponseBody

    @GET("omni/es/documents/unsigned")
    suspend fun getUnsignedDocuments(
        @Header("X-Incode-Hardware-Id") token: String
    ): ResponseBody

    @POST("omni/es/process/sign")
    suspend fun signDocuments(
        @Header("X-Incode-Hardware-Id") token: String,
        @Body request: RequestBody
    ): ResponseBody

    /**
     * Takes the same header and body as signDocuments but posts to the separate signQes endpoint.
     */
    @POST("omni/es/process/signQes")
    suspend fun signDocumentsQes(
        @Header("X-Incode-Hardware-Id") token: String,
        @Body request: RequestBody
    ): ResponseBody

    @POST("omni/es/generateDocumentUploadUrl")
    suspend fun generateUploadUrl(
        @Header("X-Incode-Hardware-Id") token: String
    ): ResponseBody

    @GET("omni/es/documents/signed")
    suspend fun getSignedDocuments(
        @Header("X-Incode-Hardware-Id") token: String
    ): ResponseBody
}
