package com.telrofen.welcome_sdk.commons.httpinterceptors

import com.telrofen.welcome_sdk.commons.exceptions.IncodeHttpException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

/** API call failures reach the callers as IncodeHttpException with the server's error body; others pass through. */
class HttpExceptionMapperTest {

    @Test
    fun httpErrorsBecomeIncodeHttpExceptions() {
        val body = """{"status":400}"""
        val mapped = HttpExceptionMapper.mapThrowable(HttpException(Response.error<Any>(400, body.toResponseBody())))
        assertTrue(mapped is IncodeHttpException)
        assertEquals(body, (mapped as IncodeHttpException).errorDescription())

        val other = IllegalStateException("offline")
        assertSame(other, HttpExceptionMapper.mapThrowable(other))
    }
}
