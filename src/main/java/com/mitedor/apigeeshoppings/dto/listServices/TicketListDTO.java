/*
 * Wraps the service tickets grouped by service type; the getter and setter pass the array itself,
 * with no copy.
 */
package com.mitedor.apigeeshoppings.dto.listServices;

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto;

public class TicketListDTO extends ApigeeAdapterDto {

    TypeTicketsList[] typeTicketsList;

    public TypeTicketsList[] getTypeTicketsList() {
        return typeTicketsList;
    }

    public void setTypeTicketsList(TypeTicketsList[] typeTicketsList) {
        this.typeTicketsList = typeTicketsList;
    }
}
