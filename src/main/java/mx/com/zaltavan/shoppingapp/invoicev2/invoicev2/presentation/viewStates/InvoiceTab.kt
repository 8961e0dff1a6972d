/*
 * Enumerates the three invoice tabs: physical person, foreign person and property ownership.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates

enum class InvoiceTab { PHYSICAL_PERSON, FOREIGN_PERSON, PROPERTY_OWNERSHIP }
