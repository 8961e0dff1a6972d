/*
 * Marker type for failure codes in auto login results, such as AutoError.
 */
package mx.com.zaltavan.shoppingapp.myaccount.login.domain.use_case

interface Error
