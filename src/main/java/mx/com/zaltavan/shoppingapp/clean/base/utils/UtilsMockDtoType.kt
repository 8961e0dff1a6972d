package mx.com.zaltavan.shoppingapp.clean.base.utils

import com.google.gson.reflect.TypeToken

/**
 * Utilizado para decodear
 *
 * @constructor Create empty Utils mock dto type
 */
class UtilsMockDtoType: TypeToken<MockClass>() {
}
