/*
 * Single request: load the geolocation initial data.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

sealed class LocationRucV2Action {
    object GetGeolocationInitialData : LocationRucV2Action()
}
