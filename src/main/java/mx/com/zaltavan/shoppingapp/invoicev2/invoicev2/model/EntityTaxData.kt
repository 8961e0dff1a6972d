/*
 * Holds a client's tax and contact fields, each nullable and null by default; Serializable allows
 * Java serialization of the whole record.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.model

import java.io.Serializable

data class EntityTaxData(
  var idClient: String? = null,
  var email: String? = null,
  var rfc: String? = null,
  var regime: String? = null,
  var postalCode: String? = null,
  var firstName: String? = null,
  var secondName: String? = null,
  var paternalName: String? = null,
  var businessName: String? = null,
  var maternalName: String? = null,

) : Serializable
