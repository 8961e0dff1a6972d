/*
 * Read-only record of one service ticket's state: its two identifiers, a status string, a count of
 * tickets in process and a closed-tickets flag.
 */
package com.mitedor.apigeeshoppings.dto.getOrders;

public class ConsultingServiceTickets {

    private String ticketId;
    private String siebelTicketId;
    private Integer ticketsInProcess;
    private String status;
    private Boolean closedTickets;

    public String getTicketId() {
        return ticketId;
    }

    public String getSiebelTicketId() {
        return siebelTicketId;
    }

    /**
     * Returns null, not zero, when no count was set; the other boxed getters behave the same way.
     */
    public Integer getTicketsInProcess() {
        return ticketsInProcess;
    }

    public String getStatus() {
        return status;
    }

    public Boolean getClosedTickets() {
        return closedTickets;
    }

}
