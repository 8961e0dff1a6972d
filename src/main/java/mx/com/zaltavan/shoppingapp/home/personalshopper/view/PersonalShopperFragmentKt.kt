package mx.com.zaltavan.shoppingapp.home.personalshopper.view

import mx.com.zaltavan.shoppingapp.home.personalshopper.view.adapter.RecomendedAdapter

/**
 * Shared across this package. Reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
internal lateinit var customAdapter: RecomendedAdapter
