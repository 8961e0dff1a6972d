package com.core.networking

/**
 * A route that already contains baseUrl is returned unchanged, as an absolute URL.
 */
fun urlRoute(baseUrl: String, route: String): String = when {
    route.contains(baseUrl) -> route
    // The leading slash is dropped, so "api/" + "/items" gives "api/items".
    route.startsWith("/") -> baseUrl + route.substring(1)
    else -> baseUrl + route
}

/**
 * Receiver form of [urlRoute], for callers that write baseUrl.urlRoute(route).
 */
@JvmName("urlRouteOf")
fun String.urlRoute(route: String): String = urlRoute(this, route)
