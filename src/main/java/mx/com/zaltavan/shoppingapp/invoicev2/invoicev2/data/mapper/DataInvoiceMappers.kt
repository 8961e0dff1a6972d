/*
 * Maps the invoice lookup response DTOs to domain models. The response's client list is converted
 * element by element, and each client's fields are copied one to one into ClientDataInvoice.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.mapper

import com.mitedor.apigeeshoppings.dto.getInvoice.ClientDTO
import com.mitedor.apigeeshoppings.dto.getInvoice.GetInvoicesDTO

import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.ClientDataInvoice
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.DataInvoice

/**
 * Convierte un [GetInvoicesDTO] (respuesta del endpoint de facturas)
 * a su equivalente del dominio [DataInvoice].
 */
fun GetInvoicesDTO.toDomain(): DataInvoice {
    // A null client list stays null. A null element inside the list throws NullPointerException
    // from the !! assertion, and a non-null result is a mutable list.
    return DataInvoice(
        clients = clients?.map { it!!.toDomain() }?.toMutableList()
    )
}

fun ClientDTO.toDomain(): ClientDataInvoice {
    // Field names match on both sides and no value is transformed, so every value passes through
    // exactly as received.
    return ClientDataInvoice(
        idClient      = idClient,
        firstName     = firstName,
        secondName    = secondName,
        paternalName  = paternalName,
        maternalName  = maternalName,
        businessName  = businessName,
        postalCode    = postalCode,
        email         = email,
        rfc           = rfc,
        regime        = regime,
        date          = date
    )
}
