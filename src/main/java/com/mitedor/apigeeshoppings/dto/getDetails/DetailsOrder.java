/*
 * Represents one order: header data as strings and wrapper types, plus its address, a list of
 * payments and a list of items. Getters return the stored references, so a caller that changes the
 * returned lists or address changes this order. Only status can be reassigned after reading.
 */
package com.mitedor.apigeeshoppings.dto.getDetails;

import java.util.ArrayList;

public class DetailsOrder {
    /**
     * Dates and identifiers are kept as unparsed strings; purchaseDate in particular is not
     * converted to a date type.
     */
    private String orderRef,canal,purchaseDate ,sourceOrderId,terminal, tienda,boleta,storeName,celebrantName,eventName, eventNumber, facturacion, beneficiaryName, cncStoreLocationId, lpBarCodeNbr, email;
    private Double total;
    /**
     * Nullable flags are returned as wrappers, so unboxing one that was not provided throws a
     * NullPointerException.
     */
    private Boolean giftRegistry, cnc ,invoiceGenerated,personalpurchase, hasTracking, marketPlace;
    private DetailsAddress address;
    /**
     * The lists are null, not empty, when never filled, so loops over getPaymentInfo or getItems
     * need a null check.
     */
    private ArrayList<DetailsPayment> paymentInfo;
    private ArrayList<DetailsItems> items;
    private String status;
    private String sourceShipId;

    public String getOrderRef() {
        return orderRef;
    }

    public String getCanal() {
        return canal;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getSourceOrderId() {
        return sourceOrderId;
    }

    public String getTienda() {
        return tienda;
    }

    /**
     * The total is a Double and may be null.
     */
    public Double getTotal() {
        return total;
    }

    public Boolean getGiftRegistry() {
        return giftRegistry;
    }

    public String getBoleta() {
        return boleta;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getCelebrantName() {
        return celebrantName;
    }

    public Boolean getCnc() {
        return cnc;
    }

    public String getTerminal() {
        return terminal;
    }

    public String getEventNumber() {
        return eventNumber;
    }

    public String getEventName() {
        return eventName;
    }

    public String getFacturacion() {
        return facturacion;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public Boolean getInvoiceGenerated() {
        return invoiceGenerated;
    }

    public Boolean getPersonalpurchase() {
        return personalpurchase;
    }

    public String getCncStoreLocationId() {
        return cncStoreLocationId;
    }

    public Boolean getHasTracking() {
        return hasTracking;
    }

    public Boolean getMarketPlace() {
        return marketPlace;
    }

    public DetailsAddress getAddress() {
        return address;
    }

    public ArrayList<DetailsPayment> getPaymentInfo() {
        return paymentInfo;
    }

    public ArrayList<DetailsItems> getItems() {
        return items;
    }

    public String getEmail() {
        return email;
    }

    public String getLpBarCodeNbr() {
        return lpBarCodeNbr;
    }

    public String getStatus() {
        return status;
    }
    
    /**
     * This is the single setter, so status can be overwritten after the order is read.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getSourceShipId() {
        return sourceShipId;
    }
 
}
