/*
 * Read-only view of one listed service ticket: its two ticket identifiers, current status, date of
 * service, the contact and address it was booked with, and the related order number. Every getter
 * returns the stored value as is, with no formatting or defaults applied.
 */
package com.mitedor.apigeeshoppings.dto.listServices;

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto;
import com.mitedor.apigeeshoppings.dto.initService.ContactInfo;
import com.mitedor.apigeeshoppings.dto.trackItem.Address;

public class DetailTicket extends ApigeeAdapterDto {

    String ticketId;
    String siebelTicketId;
    String currentStatus;
    String dateOfService;
    ContactInfo contactInfo;
    Address address;
    String pedidoNumber;

    public String getTicketId() {
        return ticketId;
    }

    public String getSiebelTicketId() {
        return siebelTicketId;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public String getDateOfService() {
        return dateOfService;
    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public Address getAddress() {
        return address;
    }

    public String getPedidoNumber() {
        return pedidoNumber;
    }
}
