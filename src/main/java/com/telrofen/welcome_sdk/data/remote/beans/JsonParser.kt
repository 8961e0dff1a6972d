package com.telrofen.welcome_sdk.data.remote.beans

import okhttp3.ResponseBody

/** Reads a reply body into its bean; the beans' companions implement it. */
interface JsonParser<T> {
    fun parse(body: ResponseBody): T
}
