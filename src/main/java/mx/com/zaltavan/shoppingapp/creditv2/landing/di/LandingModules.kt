/*
 * Groups both landing Koin modules so they load together.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.di

val landingModules = listOf(
    landingViewModelModule,
    landingModelModules
)
