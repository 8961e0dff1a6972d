/*
 * Keeps the ArrayList<CountriesCatalogElement> type argument at runtime so Gson can deserialize a
 * JSON array into it.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels

import com.google.gson.reflect.TypeToken
import mx.com.zaltavan.shoppingapp.common.firebase.CountriesCatalogElement

class CountriesCatalogTypeToken : TypeToken<ArrayList<CountriesCatalogElement>>()
