/*
 * Marker type for success codes in auto login results, such as AutoSuccess.
 */
package mx.com.zaltavan.shoppingapp.myaccount.login.domain.use_case

interface Success
