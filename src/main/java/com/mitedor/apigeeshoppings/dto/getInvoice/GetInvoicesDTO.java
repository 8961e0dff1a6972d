package com.mitedor.apigeeshoppings.dto.getInvoice;

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto;

import java.util.List;

/**
 * Billing clients found for an RFC or e-mail.
 */
public class GetInvoicesDTO extends ApigeeAdapterDto {
    private List<ClientDTO> clients;

    public List<ClientDTO> getClients() {
        return clients;
    }
}
